/*
 * Renders balance-sheet data through each balance template and checks the text of the resulting
 * PDF. balanceGeneral builds a fresh BalanceGeneral for the templates that carry a seal, and
 * balanceFecha builds a fresh BalanceGralVO for the dated and comparative ones. Because each call
 * returns a new object, a test can change its own copy, such as clearing the QR code or a
 * subtotal, without affecting the others. Most tests pass a template, the data and the expected
 * strings to Texto.muestra. Others search the string that Texto.de returns, or expect createPdf to
 * throw. The shared arrays hold the strings that every template of one kind must show.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import edu.ixlavel.secadministracion.contabilidad.objetos.BalanceGeneral;
import edu.ixlavel.secadministracion.contabilidad.objetos.BalanceGralVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.CuentaOrdenVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.DetalleBalanceVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.ElementoBalanceGrl;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;

/**
 * Balance sheets: the general balance with seal (BalanceGeneral) and the balance at a date or compared (BalanceGralVO).
 */
class BalancesTest {

	/**
	 * Each call returns a new balance with two accounts: a level 1 account under the assets title
	 * and a level 2 account under the liabilities title. Each total matches the single amount
	 * beneath it, 1500.00 and 730.00.
	 */
	static BalanceGeneral balanceGeneral() {
		BalanceGeneral balance = new BalanceGeneral();
		balance.setTituloReporte("BALANCE GENERAL");
		balance.setTipoHeader(2);
		balance.setDependencia("ESCUELA SUPERIOR DE COMPUTO");
		balance.setConsecutivo("IMPRIMIO: contador");
		balance.setFecha("15 DE FEBRERO DE 2013");
		balance.setFechaImp("18/02/2013");
		// setCuentasGeneral is called once per account, and the tests expect both accounts to
		// appear, so they rely on each call adding an entry.
		balance.setCuentasGeneral(elemento(1, "ACTIVO CIRCULANTE", "BANCOS TESORERIA", "1500.00"));
		balance.setCuentasGeneral(elemento(2, "PASIVO CIRCULANTE", "PROVEEDORES", "730.00"));
		balance.setCadenaDigital("CADENA||DIGITAL||BALANCE");
		balance.setCodigoQR("QR-BALANCE");
		balance.setElaboro("Marta Ochoa Rivas");
		balance.setCargoElab("Contadora");
		balance.setSuperviso("Diana Herrera Mora");
		balance.setCargoSuper("Jefa");
		balance.setAutorizo("Sofia Luna Prieto");
		balance.setCargoAutorizo("Directora");
		balance.setLeyendaTotalActivo("Total Activos");
		balance.setTotalActivo("1500.00");
		balance.setLeyendaTotalPasivo("Total Pasivos");
		balance.setTotalPasivo("730.00");
		return balance;
	}

	/**
	 * Wraps one DetalleBalanceVO in an ElementoBalanceGrl. The element's total is the account's
	 * own amount, and its legend is "Total " plus the title, for example "Total ACTIVO
	 * CIRCULANTE".
	 */
	private static ElementoBalanceGrl elemento(int nivel, String titulo, String cuenta, String importe) {
		DetalleBalanceVO detalle = new DetalleBalanceVO();
		detalle.setNombre(cuenta);
		detalle.setCantidadActual(importe);
		ElementoBalanceGrl elemento = new ElementoBalanceGrl();
		elemento.setNivel(nivel);
		elemento.setCuenta(detalle);
		elemento.setTituloCuenta(titulo);
		elemento.setLeyendaTotal("Total " + titulo);
		elemento.setTotalCuenta(importe);
		return elemento;
	}

	/**
	 * These are the strings every BalanceGeneral template must show for the unchanged fixture:
	 * both titles, both accounts, both amounts and both total legends.
	 */
	private static final String[] GENERAL = { "ACTIVO CIRCULANTE", "BANCOS TESORERIA", "PASIVO CIRCULANTE", "PROVEEDORES", "1500.00", "730.00", "Total Activos", "Total Pasivos" };

	@Test
	void balanceGeneralPlantilla() throws Exception {
		Texto.muestra(new BalanceGeneralPlantilla(), balanceGeneral(), GENERAL);
	}

	@Test
	void sinCodigoQRElBalanceSaleConPieYPaginas() throws Exception {
		BalanceGeneral balance = balanceGeneral();
		// An empty QR code sends the template down its path without a QR. The account, the print
		// line and the page count are still expected to appear.
		balance.setCodigoQR("");
		Texto.muestra(new BalanceGeneralPlantilla(), balance, "BANCOS TESORERIA", "IMPRIMIO: contador", "P\u00e1gina 1 de 1");
	}

	@Test
	void plantillaBalanceGeneral() throws Exception {
		Texto.muestra(new PlantillaBalanceGeneral(), balanceGeneral(), GENERAL);
	}

	@Test
	void plantillaBalanceGeneral2013() throws Exception {
		Texto.muestra(new PlantillaBalanceGeneral2013(), balanceGeneral(), GENERAL);
	}

	@Test
	void sinCodigoQRSeEstampanPaginasYCadenaDigital() throws Exception {
		BalanceGeneral balance = balanceGeneral();
		balance.setCodigoQR("");
		// Both templates are checked against the same altered balance. The page count is matched
		// without its total.
		Texto.muestra(new PlantillaBalanceGeneral(), balance, "Página 1 de", "CADENA||DIGITAL||BALANCE");
		Texto.muestra(new PlantillaBalanceGeneral2013(), balance, "Página 1 de", "CADENA||DIGITAL||BALANCE");
	}

	@Test
	void plantillaBalanceGeneral2014() throws Exception {
		Texto.muestra(new PlantillaBalanceGeneral2014(), balanceGeneral(), GENERAL);
	}

	@Test
	void lasCuentasDeOrdenSalenCuandoLasHay() throws Exception {
		BalanceGeneral balance = balanceGeneral();
		// Adds two memorandum accounts, each with the same amount as both activo and pasivo (see
		// orden). The test expects the heading and both accounts.
		balance.setCuentaOrden(orden("BIENES EN COMODATO", "300.00"));
		balance.setCuentaOrden(orden("JUICIOS EN PROCESO", "45.00"));
		Texto.muestra(new PlantillaBalanceGeneral(), balance, "CUENTAS DE ORDEN", "BIENES EN COMODATO", "JUICIOS EN PROCESO", "300.00", "45.00");
		// A fresh fixture has no memorandum accounts, so their names must be absent from its text.
		assertFalse(Texto.de(new PlantillaBalanceGeneral(), balanceGeneral()).contains("BIENES EN COMODATO"));
	}

	@Test
	void lasCuentasDeNivel1VanEnElActivoYLasDeNivel2EnElPasivo() throws Exception {
		String texto = Texto.de(new PlantillaBalanceGeneral2014(), balanceGeneral());
		// The search for PASIVO starts at activo + 6, because 6 is the length of "ACTIVO"; with
		// ACTIVO found at 40, PASIVO is searched from 46. The mixed-case "Total Pasivos" never
		// matches this upper-case search.
		int activo = texto.indexOf("ACTIVO"), pasivo = texto.indexOf("PASIVO", activo + 6);
		// Asserts the order ACTIVO, BANCOS TESORERIA (level 1), PASIVO, PROVEEDORES (level 2), and
		// uses the whole text as the failure message.
		assertTrue(activo < texto.indexOf("BANCOS TESORERIA") && texto.indexOf("BANCOS TESORERIA") < pasivo && pasivo < texto.indexOf("PROVEEDORES"), texto);
	}

	@Test
	void sinCodigoQRElBalance2014LlevaFirmasYNumeracion() throws Exception {
		BalanceGeneral balance = balanceGeneral();
		balance.setCodigoQR("");
		// Without a QR code, the template is expected to print all three signers, the digital
		// string and the page count.
		Texto.muestra(new PlantillaBalanceGeneral2014(), balance, "Marta Ochoa Rivas", "Diana Herrera Mora", "Sofia Luna Prieto", "CADENA||DIGITAL||BALANCE", "P\u00e1gina 1 de 1");
	}

	/**
	 * Puts the same amount in both activo and pasivo, so either column shows it.
	 */
	private static CuentaOrdenVO orden(String descripcion, String importe) {
		CuentaOrdenVO cuenta = new CuentaOrdenVO();
		cuenta.setDescripcion(descripcion);
		cuenta.setActivo(importe);
		cuenta.setPasivo(importe);
		return cuenta;
	}

	/**
	 * The amounts add up within each group: 100.00 + 200.00 = 300.00 disponible, and total activo
	 * is 300.00 + 400.00 + 500.00 = 1200.00. Total pasivo is 600.00 + 700.00 = 1300.00. Subtotals
	 * and totals are details with an empty name.
	 */
	static BalanceGralVO balanceFecha() {
		BalanceGralVO bal = new BalanceGralVO();
		bal.setDependencia("ESCUELA SUPERIOR DE COMPUTO");
		bal.setTipoHeader(2);
		bal.setConsecutivo("IMPRIMIO: contador");
		bal.setNota("Nota");
		bal.setFecha("28 DE FEBRERO DE 2013");
		bal.setFechaImp("01/03/2013");
		bal.setAnioActual("2013");
		bal.setAnioAnterior("2012");
		bal.setElaboro("Marta Ochoa Rivas");
		bal.setCargoElab("Contadora");
		bal.setSuperviso("Diana Herrera Mora");
		bal.setCargoSuper("Jefa");
		bal.setActivoDisponible(detalle("CAJA", "100.00"));
		bal.setActivoDisponible(detalle("BANCOS", "200.00"));
		bal.setSubtDisponible(detalle("", "300.00"));
		bal.setActivoCirculante(detalle("DEUDORES DIVERSOS", "400.00"));
		bal.setSubtCirculante(detalle("", "400.00"));
		bal.setActivoFijo(detalle("MOBILIARIO", "500.00"));
		bal.setSubtFijo(detalle("", "500.00"));
		bal.setTotalActivo(detalle("", "1200.00"));
		bal.setPasivoCirculante(detalle("PROVEEDORES", "600.00"));
		bal.setSubtPasivo(detalle("", "600.00"));
		bal.setPatrimonio(detalle("PATRIMONIO", "700.00"));
		bal.setSubtPatrimonio(detalle("", "700.00"));
		bal.setTotalPasivo(detalle("", "1300.00"));
		bal.setCuentaOrden(orden("BIENES EN COMODATO", "800.00"));
		return bal;
	}

	private static DetalleBalanceVO detalle(String nombre, String importe) {
		DetalleBalanceVO d = new DetalleBalanceVO();
		d.setNombre(nombre);
		d.setCantidadActual(importe);
		// Every detail gets the same fixed values for the previous-year column and the difference
		// column.
		d.setCantidadPasado("1.00");
		d.setCantidadDiferencia("2.00");
		return d;
	}

	/**
	 * These are the strings every dated or comparative template must show. The disponible accounts
	 * and their subtotal are not among them.
	 */
	private static final String[] FECHA = { "DEUDORES DIVERSOS", "MOBILIARIO", "PROVEEDORES", "PATRIMONIO", "400.00", "500.00", "600.00", "700.00", "1300.00" };

	@Test
	void balanceGralFecha() throws Exception {
		Texto.muestra(new BalanceGralFecha(), balanceFecha(), FECHA);
	}

	@Test
	void unBalanceSinTotalesMuestraSusCuentas() throws Exception {
		BalanceGralVO bal = balanceFecha();
		// Even with no total of assets, the accounts are still expected to print.
		bal.setTotalActivo(null);
		Texto.muestra(new BalanceGralFecha(), bal, "DEUDORES DIVERSOS", "MOBILIARIO", "PROVEEDORES", "PATRIMONIO");
	}

	@Test
	void unBalanceSinSubtotalDeUnGrupoFallaEnVezDeSalirTruncado() {
		BalanceGralVO sinCirculante = balanceFecha();
		// Each copy drops one group's subtotal. Every template in the loop must throw for both
		// copies, and the failure message names the template and the side.
		sinCirculante.setSubtCirculante(null);
		BalanceGralVO sinPasivo = balanceFecha();
		sinPasivo.setSubtPasivo(null);
		for (PdfBuilder plantilla : new PdfBuilder[] { new BalanceGralFecha(), new BalanceGralFechaDep(), new BalanceGralFechaFID(), new BalanceGralComparativo() }) {
			assertThrows(Exception.class, () -> plantilla.createPdf(sinCirculante), plantilla.getClass().getSimpleName() + " activo");
			assertThrows(Exception.class, () -> plantilla.createPdf(sinPasivo), plantilla.getClass().getSimpleName() + " pasivo");
		}
	}

	@Test
	void unBalanceDeVariasPaginasMuestraTodasSusCuentas() throws Exception {
		BalanceGralVO bal = balanceFecha();
		// Sixty more rows push the assets past one page. "DEUDOR 1 " keeps its trailing space so
		// it cannot match inside "DEUDOR 10" through "DEUDOR 19"; "DEUDOR 60 " proves the last row
		// is printed.
		for (int i = 1; i <= 60; i++)
			bal.setActivoCirculante(detalle("DEUDOR " + i, "1.00"));
		Texto.muestra(new BalanceGralFechaDep(), bal, "DEUDOR 1 ", "DEUDOR 60 ", "PATRIMONIO", "1300.00");
		Texto.muestra(new BalanceGralFechaFID(), bal, "DEUDOR 1 ", "DEUDOR 60 ", "PATRIMONIO", "1300.00");
	}

	@Test
	void balanceGralComparativo() throws Exception {
		// The comparative template uses the same fixture and expected strings as the dated
		// template.
		Texto.muestra(new BalanceGralComparativo(), balanceFecha(), FECHA);
	}

	@Test
	void balanceGralFechaDep() throws Exception {
		Texto.muestra(new BalanceGralFechaDep(), balanceFecha(), FECHA);
	}

	@Test
	void balanceGralFechaFID() throws Exception {
		Texto.muestra(new BalanceGralFechaFID(), balanceFecha(), FECHA);
	}
}
