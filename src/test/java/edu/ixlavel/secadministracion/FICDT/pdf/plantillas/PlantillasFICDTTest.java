/*
 * Renders the FICDT accounting templates to PDF and checks the extracted text: the trial balance,
 * the detailed trial balance, the chart of accounts, the balance sheet and the list of policies.
 * Each test builds its value objects with the static helpers, calls createPdf, passes the result
 * to PdfTexto.de, and asserts that given substrings are present or absent. A report without its
 * total is expected to make createPdf throw. Every helper builds new objects on each call, so a
 * test can change what it gets without touching another test.
 */
package edu.ixlavel.secadministracion.FICDT.pdf.plantillas;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import edu.ixlavel.secadministracion.PdfTexto;
import edu.ixlavel.secadministracion.FICDT.pdf.objetos.BalanceGeneral;
import edu.ixlavel.secadministracion.FICDT.pdf.objetos.BalanzaDetVO;
import edu.ixlavel.secadministracion.FICDT.pdf.objetos.BalanzaVO;
import edu.ixlavel.secadministracion.FICDT.pdf.objetos.DetalleBalanceVO;
import edu.ixlavel.secadministracion.FICDT.pdf.objetos.ElementoBalanceGrl;
import edu.ixlavel.secadministracion.FICDT.pdf.objetos.GenericoContaVO;
import edu.ixlavel.secadministracion.FICDT.pdf.objetos.RelacionPolizasVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.CuentaOrdenVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.CuentasContablesVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.PolizaRPVO;

class PlantillasFICDTTest {

	/** Reporte de la dependencia (tipoHeader 2) con las filas dadas. */
	static GenericoContaVO generico(int tipoHeader, Object... filas) {
		// The header fields are fixed test values, so the assertions can look for the dependency,
		// the printer line and the digital chain. Rows go in through setTabla in argument order,
		// and with no rows the table stays empty.
		GenericoContaVO vo = new GenericoContaVO();
		vo.setTipoHeader(tipoHeader);
		vo.setDependencia("02A00 - ESCUELA DE PRUEBA");
		vo.setFechaIni("1 de enero de 2013");
		vo.setFechaFin("31 de enero de 2013");
		vo.setImprimio("IMPRIMIO: ANA RUIZ");
		vo.setFechaImp("01/02/2013");
		vo.setAnio("2013");
		vo.setCadenaDigital("CADENA-PRUEBA-01");
		for (Object fila : filas)
			vo.setTabla(fila);
		return vo;
	}

	/**
	 * Each value is checked on its own, so the failure message names the first missing value and
	 * shows the whole extracted text; with no values the check passes trivially.
	 */
	static void contiene(String texto, String... valores) {
		for (String valor : valores)
			assertTrue(texto.contains(valor), valor + " no esta en:\n" + texto);
	}

	/**
	 * Only the account, the name, the previous debit and the current credit vary. The movements
	 * are fixed at 7.00 and 3.00 and the other two columns at 0.00, so the numbers the tests
	 * assert come from the arguments: balanza("1101", "BANCOS", "150.00", "154.00") puts 150.00
	 * and 154.00 in the row.
	 */
	private static BalanzaVO balanza(String cuenta, String nombre, String dAnterior, String hActual) {
		BalanzaVO b = new BalanzaVO();
		b.setCuenta(cuenta);
		b.setNombre(nombre);
		b.setDAnterior(dAnterior);
		b.setHAnterior("0.00");
		b.setDMovimiento("7.00");
		b.setHMovimiento("3.00");
		b.setDActual("0.00");
		b.setHActual(hActual);
		return b;
	}

	@Test
	void laBalanzaMuestraCuentasTotalYPaginas() throws Exception {
		GenericoContaVO vo = generico(2, balanza("1101", "BANCOS", "150.00", "154.00"), balanza("2102", "PROVEEDORES", "80.00", "84.00"));
		// The total row reuses the BalanzaVO shape with an empty account and name, and the test
		// supplies the sums itself: 150.00 + 80.00 = 230.00 and 154.00 + 84.00 = 238.00.
		vo.setTotal(balanza("", "", "230.00", "238.00"));

		String texto = PdfTexto.de(new BalanzaComprobacion2013().createPdf(vo));

		// This template is expected to print "de" in lower case in its page count, while the
		// detailed balance and the catalog expect "DE", so copy the case exactly for each
		// template.
		contiene(texto, "1101", "BANCOS", "150.00", "154.00", "2102", "PROVEEDORES", "80.00", "84.00",
				"Total", "230.00", "238.00", "02A00 - ESCUELA DE PRUEBA", "IMPRIMIO: ANA RUIZ", "CADENA-PRUEBA-01", "P\u00c1GINA 1 de 1");
	}

	@Test
	void elTipoDeEncabezadoUnoEsElInstitucional() throws Exception {
		// Header type 1 is expected to print the accounting division's title block in place of the
		// dependency header the other tests use.
		GenericoContaVO vo = generico(1, balanza("1101", "BANCOS", "150.00", "154.00"));
		vo.setTotal(balanza("", "", "150.00", "154.00"));

		String texto = PdfTexto.de(new BalanzaComprobacion2013().createPdf(vo));

		// the title block has its own column, so the title prints on one line
		contiene(texto, "DIVISI\u00d3N DE CONTABILIDAD", "BALANZA DE COMPROBACI\u00d3N", "1101");
		// The text stops before the accented letter, so this check does not depend on how that
		// letter comes out of the extractor.
		assertFalse(texto.contains("FONDO DE INVESTIGACI"), texto);
	}

	@Test
	void unaBalanzaSinTotalNoSaleTruncada() {
		// No setTotal call is made, so the total stays unset. The test expects createPdf to throw
		// rather than produce a document without its total row, and any Exception type passes.
		GenericoContaVO vo = generico(2, balanza("1101", "BANCOS", "150.00", "154.00"));

		assertThrows(Exception.class, () -> new BalanzaComprobacion2013().createPdf(vo));
	}

	@Test
	void sinCadenaDigitalElPieSaleSinQR() throws Exception {
		GenericoContaVO vo = generico(2, balanza("1101", "BANCOS", "150.00", "154.00"));
		vo.setTotal(balanza("", "", "150.00", "154.00"));
		// An empty digital chain is expected to drop only the QR code: the rows, the printer line
		// and the page count must still appear. The same case is then repeated for the detailed
		// balance, the catalog and the balance sheet, with vo rebuilt each time.
		vo.setCadenaDigital("");
		contiene(PdfTexto.de(new BalanzaComprobacion2013().createPdf(vo)), "1101", "BANCOS", "Total", "IMPRIMIO: ANA RUIZ", "P\u00c1GINA 1 de 1");

		BalanzaDetVO bloque = new BalanzaDetVO();
		bloque.setTabla(detalle("P0N001", "CAJA CHICA", "11.50"));
		vo = generico(2, bloque);
		vo.setTotal(detalle("", "", "11.50"));
		vo.setCadenaDigital("");
		contiene(PdfTexto.de(new BalanzaComprobacionDet().createPdf(vo)), "P0N001", "CAJA CHICA", "IMPRIMIO: ANA RUIZ", "P\u00c1GINA 1 DE 1");

		vo = generico(2, cuenta("1.1.1.2", "BANCOS/TESORERIA", "Si"));
		vo.setCadenaDigital("");
		contiene(PdfTexto.de(new CatalogoCuentasContables2013().createPdf(vo)), "1.1.1.2", "BANCOS/TESORERIA", "IMPRIMIO: ANA RUIZ", "P\u00c1GINA 1 DE 1");

		BalanceGeneral b = balance();
		// The balance sheet takes its QR content from the separate codigoQR field, so that is the
		// field emptied here. Its cadenaDigital stays set and is still expected to print.
		b.setCodigoQR("");
		contiene(PdfTexto.de(new PlantillaBalanceGeneral2013().createPdf(b)), "Bancos", "500.00", "CADENA-PRUEBA-02", "P\u00c1GINA 1 de 1");
	}

	/**
	 * Only the account, the description and the current debit are set, and the other amounts keep
	 * their defaults.
	 */
	private static BalanzaDetVO detalle(String cuenta, String descripcion, String dActual) {
		BalanzaDetVO b = new BalanzaDetVO();
		b.setCuenta(cuenta);
		b.setDescripcion(descripcion);
		b.setDActual(dActual);
		return b;
	}

	@Test
	void laBalanzaADetalleMuestraCuentasYTotal() throws Exception {
		// The detailed balance takes one block whose own table holds the rows, so both rows go
		// into the block and the block is the report's only table entry.
		BalanzaDetVO bloque = new BalanzaDetVO();
		bloque.setTabla(detalle("P0N001", "CAJA CHICA", "11.50"));
		bloque.setTabla(detalle("P0N002", "DEUDORES", "22.75"));
		GenericoContaVO vo = generico(2, bloque);
		// The test supplies the total itself: 11.50 + 22.75 = 34.25.
		vo.setTotal(detalle("", "", "34.25"));

		String texto = PdfTexto.de(new BalanzaComprobacionDet().createPdf(vo));

		contiene(texto, "P0N001", "CAJA CHICA", "11.50", "P0N002", "DEUDORES", "22.75", "Total", "34.25",
				"BALANZA DE COMPROBACI\u00d3N A DETALLE", "P\u00c1GINA 1 DE 1");
	}

	/**
	 * The year, the second segment "0002" and level "2" are fixed. ultimoNivel is printed as
	 * given, which is why "Si" and "No" appear among the expected texts.
	 */
	private static CuentasContablesVO cuenta(String ctan1, String descripcion, String ultimoNivel) {
		CuentasContablesVO c = new CuentasContablesVO();
		c.setAnio("2013");
		c.setCtan1(ctan1);
		c.setCtan2("0002");
		c.setDescripcion(descripcion);
		c.setNivel("2");
		c.setUltimoNivel(ultimoNivel);
		return c;
	}

	@Test
	void elCatalogoMuestraLasCuentas() throws Exception {
		GenericoContaVO vo = generico(2, cuenta("1.1.1.2", "BANCOS/TESORERIA", "Si"), cuenta("2.1.1.5", "ACREEDORES DIVERSOS", "No"));

		String texto = PdfTexto.de(new CatalogoCuentasContables2013().createPdf(vo));

		contiene(texto, "1.1.1.2", "BANCOS/TESORERIA", "2.1.1.5", "ACREEDORES DIVERSOS", "0002", "Si", "No",
				"A\u00d1O: 2013", "CADENA-PRUEBA-01", "P\u00c1GINA 1 DE 1");
	}

	/**
	 * Wraps one detail line in a group whose legend and total are derived from the arguments:
	 * grupo(1, "Circulante", "Bancos", "500.00") gives the legend "Total Circulante" and the total
	 * "$ 500.00".
	 */
	private static ElementoBalanceGrl grupo(int nivel, String titulo, String nombre, String cantidad) {
		DetalleBalanceVO d = new DetalleBalanceVO();
		d.setNombre(nombre);
		d.setCantidadActual(cantidad);
		ElementoBalanceGrl e = new ElementoBalanceGrl();
		e.setNivel(nivel);
		e.setTituloCuenta(titulo);
		e.setCuenta(d);
		e.setLeyendaTotal("Total " + titulo);
		e.setTotalCuenta("$ " + cantidad);
		return e;
	}

	/**
	 * No memorandum accounts are added here, so the plain balance sheet is expected to leave out
	 * that section.
	 */
	static BalanceGeneral balance() {
		BalanceGeneral b = new BalanceGeneral();
		b.setTituloReporte("BALANCE GENERAL");
		b.setDependencia("02A00 - ESCUELA DE PRUEBA");
		b.setFecha("31 DE ENERO DE 2013");
		b.setCadenaDigital("CADENA-PRUEBA-02");
		b.setCodigoQR("QR-PRUEBA");
		b.setCuentasGeneral(grupo(1, "Circulante", "Bancos", "500.00"));
		b.setCuentasGeneral(grupo(2, "Corto plazo", "Proveedores", "300.00"));
		b.setLeyendaTotalActivo("Total Activos");
		b.setTotalActivo("$ 500.00");
		b.setLeyendaTotalPasivo("Total Pasivos");
		b.setTotalPasivo("$ 300.00");
		b.setElaboro("LUIS PRADO");
		b.setSuperviso("RITA SOSA");
		return b;
	}

	@Test
	void elBalanceMuestraActivoPasivoYFirmas() throws Exception {
		String texto = PdfTexto.de(new PlantillaBalanceGeneral2013().createPdf(balance()));

		contiene(texto, "ACTIVO", "Circulante", "Bancos", "500.00", "PASIVO", "Corto plazo", "Proveedores", "300.00",
				"Total Activos", "$ 500.00", "Total Pasivos", "$ 300.00", "LUIS PRADO", "RITA SOSA", "CADENA-PRUEBA-02");
		// The memorandum section is expected only after at least one CuentaOrdenVO is added, which
		// the next test checks.
		assertFalse(texto.contains("CUENTAS DE ORDEN"), texto);
	}

	@Test
	void lasCuentasDeOrdenSaleSoloSiHay() throws Exception {
		BalanceGeneral b = balance();
		// Each row uses the same amount for both the asset and the liability side, so both columns
		// show 1,000.00 or 2,000.00.
		for (String[] c : new String[][] { { "Bienes en comodato", "1,000.00" }, { "Fianzas recibidas", "2,000.00" } }) {
			CuentaOrdenVO orden = new CuentaOrdenVO();
			orden.setDescripcion(c[0]);
			orden.setActivo(c[1]);
			orden.setPasivo(c[1]);
			b.setCuentaOrden(orden);
		}

		String texto = PdfTexto.de(new PlantillaBalanceGeneral2013().createPdf(b));

		contiene(texto, "CUENTAS DE ORDEN", "Bienes en comodato", "1,000.00", "Fianzas recibidas", "2,000.00");
	}

	/**
	 * The debit and credit get the same amount, so every policy balances, and the date, type and
	 * preparer are fixed.
	 */
	private static PolizaRPVO poliza(String numero, String concepto, String debe) {
		PolizaRPVO p = new PolizaRPVO();
		p.setAnio("2013");
		p.setPeriodo("03");
		p.setNumero(numero);
		p.setFecha("15/03/2013");
		p.setTipo("D");
		p.setConcepto(concepto);
		p.setDebe(debe);
		p.setHaber(debe);
		p.setElaboro("JUAN");
		return p;
	}

	static RelacionPolizasVO relacion() {
		RelacionPolizasVO r = new RelacionPolizasVO();
		r.setAnio("2013");
		r.setPeriodo("MARZO");
		r.setEstatus("Registrada");
		r.setDependencia("02A00 - ESCUELA DE PRUEBA");
		r.setCadenaDigital("CADENA-PRUEBA-03");
		return r;
	}

	@Test
	void laRelacionDePolizasMuestraCadaPoliza() throws Exception {
		RelacionPolizasVO r = relacion();
		r.addPoliza(poliza("00017", "Pago de luz", "1,250.00"));
		r.addPoliza(poliza("00018", "Compra de papel", "430.10"));

		String texto = PdfTexto.de(new RelacionPolizas2013().createPdf(r));

		// The status is set as "Registrada" but is expected as "ESTADO: REGISTRADA", so the
		// template is expected to print it in upper case.
		contiene(texto, "00017", "Pago de luz", "1,250.00", "00018", "Compra de papel", "430.10", "15/03/2013", "JUAN",
				"MARZO", "ESTADO: REGISTRADA", "P\u00c1GINA 1 de 1");
	}

	@Test
	void unaRelacionSinPolizasSaleSinLista() throws Exception {
		String texto = PdfTexto.de(new RelacionPolizas2013().createPdf(relacion()));

		contiene(texto, "RELACI\u00d3N DE POLIZAS", "CADENA-PRUEBA-03", "P\u00c1GINA 1 de 1");
		// With no policies, the "Concepto" column header must be absent, so the list table is
		// expected to be left out entirely rather than printed empty.
		assertFalse(texto.contains("Concepto"), texto);
	}
}
