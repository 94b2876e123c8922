/*
 * Renders each accounting balance and statement template from shared fixtures and checks the
 * extracted text through Texto: muestra asserts that values appear, and de returns the text.
 * encabezado sets the header, and balanza, balanzaDetalle, analiticas and resultados add rows on
 * top of it. Other tests cover pagination with 120 extra rows, the header type, a single signer,
 * and createPdf throwing when a total, the rows or an amount is missing.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;

import org.junit.jupiter.api.Test;

import com.lowagie.text.pdf.PdfReader;

import edu.ixlavel.secadministracion.PdfTexto;
import edu.ixlavel.secadministracion.contabilidad.objetos.BalanzaAnaliticaVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.BalanzaDetVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.BalanzaVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.EstadoResultadosVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.GenericoContaVO;

/**
 * Trial balances (plain, by dependency, trust, detailed, analytic) and the income statement.
 */
class BalanzasTest {

	static GenericoContaVO encabezado() {
		// tipoHeader is 2 here, so the institutional header is off by default; the header-type
		// test depends on this.
		GenericoContaVO vo = new GenericoContaVO();
		vo.setDependencia("ESCUELA SUPERIOR DE COMPUTO");
		vo.setFechaImp("05/03/2013");
		vo.setFecha("28/02/2013");
		vo.setFechaIni("1 de Enero de 2013");
		vo.setFechaFin("28 de Febrero de 2013");
		vo.setConsecutivo("Imprimio: contador");
		vo.setAnio("2013");
		vo.setMes("FEBRERO");
		vo.setTituloDet("Del 1 de enero al 28 de febrero");
		vo.setTipoHeader(2);
		return vo;
	}

	static GenericoContaVO balanza() {
		GenericoContaVO vo = encabezado();
		vo.setTabla(cuenta("1112", "BANCOS TESORERIA", "1500.00", "250.00"));
		vo.setTabla(cuenta("2111", "PROVEEDORES", "730.00", "90.00"));
		// The total row uses an empty account, and the test supplies the sums itself: 1500.00 +
		// 730.00 = 2230.00 and 250.00 + 90.00 = 340.00.
		vo.setTotal(cuenta("", "TOTAL", "2230.00", "340.00"));
		return vo;
	}

	private static BalanzaVO cuenta(String cuenta, String nombre, String debe, String haber) {
		// The same debit amount goes into the previous, movement and current debit columns, and
		// the same credit amount into the three credit columns.
		BalanzaVO bal = new BalanzaVO();
		bal.setCuenta(cuenta);
		bal.setNombre(nombre);
		bal.setDAnterior(debe);
		bal.setHAnterior(haber);
		bal.setDMovimiento(debe);
		bal.setHMovimiento(haber);
		bal.setDActual(debe);
		bal.setHActual(haber);
		return bal;
	}

	/**
	 * Only the debit amounts and the total are checked; "2111" and the credit amounts are not.
	 */
	private static final String[] CUENTAS = { "1112", "BANCOS TESORERIA", "PROVEEDORES", "1500.00", "730.00", "2230.00" };

	@Test
	void balanzaComprobacion() throws Exception {
		Texto.muestra(new BalanzaComprobacion(), balanza(), CUENTAS);
	}

	@Test
	void balanzaComprobacion2013() throws Exception {
		Texto.muestra(new BalanzaComprobacion2013(), balanza(), CUENTAS);
	}

	@Test
	void balanzaComprobacionDep() throws Exception {
		Texto.muestra(new BalanzaComprobacionDep(), balanza(), CUENTAS);
	}

	@Test
	void balanzaComprobacionFID() throws Exception {
		Texto.muestra(new BalanzaComprobacionFID(), balanza(), CUENTAS);
	}

	@Test
	void laBalanzaFIDRepiteSoloLaCabeceraEnCadaPagina() throws Exception {
		GenericoContaVO vo = balanza();
		// 120 extra rows, with accounts "50" to "5119", push the report past one page.
		for (int i = 0; i < 120; i++)
			vo.setTabla(cuenta("5" + i, "GASTO " + i, "1.00", "1.00"));
		String texto = Texto.de(new BalanzaComprobacionFID(), vo);
		assertTrue(texto.contains("Página 2 de"), texto);
		// split with limit -1 keeps trailing empty pieces, so the number of pieces minus one
		// counts the occurrences even at the end of the text. A count of one means only the column
		// header repeats on later pages, not the first account.
		assertEquals(1, texto.split("BANCOS TESORERIA", -1).length - 1, "la primera cuenta se repite");
	}

	@Test
	void unaBalanzaSinTotalFallaEnVezDeSalirTruncada() {
		GenericoContaVO vo = balanza();
		// With the total set to null, each template is expected to throw rather than write a
		// document without its total; any Exception type passes.
		vo.setTotal(null);
		assertThrows(Exception.class, () -> new BalanzaComprobacion().createPdf(vo));
		assertThrows(Exception.class, () -> new BalanzaComprobacion2013().createPdf(vo));
		assertThrows(Exception.class, () -> new BalanzaComprobacionFID().createPdf(vo));
		GenericoContaVO det = balanzaDetalle();
		det.setTotal(null);
		assertThrows(Exception.class, () -> new BalanzaComprobacionDet2013().createPdf(det));
	}

	@Test
	void unSoloFirmanteSaleEnLaBalanza2013() throws Exception {
		GenericoContaVO vo = balanza();
		// LibrosTest.empleado supplies one signer, who is expected under "ELABORÓ" in both 2013
		// templates.
		vo.setTablaFirmas(LibrosTest.empleado());
		Texto.muestra(new BalanzaComprobacion2013(), vo, "ELABORÓ", "MARIO SANCHEZ DIAZ");
		GenericoContaVO det = balanzaDetalle();
		det.setTablaFirmas(LibrosTest.empleado());
		Texto.muestra(new BalanzaComprobacionDet2013(), det, "ELABORÓ", "MARIO SANCHEZ DIAZ");
	}

	@Test
	void soloElTipoHeader1LlevaLaCabeceraInstitucional() throws Exception {
		GenericoContaVO vo = balanza();
		vo.setTipoHeader(1);
		// The same fixture is rendered with header type 1 and then with the default 2, so only the
		// header type differs between the two checks.
		assertTrue(Texto.de(new BalanzaComprobacion(), vo).contains("DIVISIÓN DE CONTABILIDAD"));
		assertFalse(Texto.de(new BalanzaComprobacion(), balanza()).contains("DIVISIÓN DE CONTABILIDAD"));
	}

	@Test
	void cadaPaginaLlevaSuNumeroYElTotalDePaginas() throws Exception {
		GenericoContaVO vo = balanza();
		for (int i = 0; i < 120; i++)
			vo.setTabla(cuenta("5" + i, "GASTO " + i, "1.00", "1.00"));
		ByteArrayOutputStream pdf = new BalanzaComprobacion().createPdf(vo);
		// The page count is read from the PDF itself, so the test does not assume how many pages
		// 120 rows take. The first and last footers must both carry that count.
		int paginas = new PdfReader(pdf.toByteArray()).getNumberOfPages();
		String texto = PdfTexto.de(pdf);
		assertTrue(paginas > 1);
		assertTrue(texto.contains("Página 1 de " + paginas) && texto.contains("Página " + paginas + " de " + paginas), texto);
	}

	@Test
	void unaBalanzaSinCuentasImprimeSoloLosTotales() throws Exception {
		// No rows, only a zero total: the report is expected to fit on one page.
		GenericoContaVO vo = encabezado();
		vo.setTotal(cuenta("", "TOTAL", "0.00", "0.00"));
		Texto.muestra(new BalanzaComprobacion(), vo, "0.00", "Página 1 de 1");
	}

	static GenericoContaVO balanzaDetalle() {
		GenericoContaVO vo = encabezado();
		// Rows go into a BalanzaDetVO group, and the group is the report's only table entry. The
		// rows have tipo 6 and the total has tipo 0.
		BalanzaDetVO grupo = new BalanzaDetVO();
		grupo.setTabla(detalle(6, "P0N000", "BANCOS TESORERIA", "1500.00"));
		grupo.setTabla(detalle(6, "P0N001", "CAJA GENERAL", "730.00"));
		vo.setTabla(grupo);
		vo.setTotal(detalle(0, "", "", "2230.00"));
		return vo;
	}

	private static BalanzaDetVO detalle(int tipo, String cuenta, String descripcion, String importe) {
		BalanzaDetVO bal = new BalanzaDetVO();
		bal.setTipo(tipo);
		bal.setCuenta(cuenta);
		bal.setDescripcion(descripcion);
		bal.setDAnterior(importe);
		bal.setHAnterior(importe);
		bal.setDMovimiento(importe);
		bal.setHMovimiento(importe);
		bal.setDActual(importe);
		bal.setHActual(importe);
		return bal;
	}

	private static final String[] DETALLE = { "P0N000", "BANCOS TESORERIA", "CAJA GENERAL", "1500.00", "730.00", "2230.00" };

	@Test
	void balanzaComprobacionDet() throws Exception {
		Texto.muestra(new BalanzaComprobacionDet(), balanzaDetalle(), DETALLE);
	}

	@Test
	void balanzaComprobacionDet2013() throws Exception {
		Texto.muestra(new BalanzaComprobacionDet2013(), balanzaDetalle(), DETALLE);
	}

	static GenericoContaVO analiticas() {
		GenericoContaVO vo = encabezado();
		vo.setTabla(analitica(1, "ACTIVO CIRCULANTE", "1500.00"));
		vo.setTabla(analitica(0, "BANCOS", "730.00"));
		return vo;
	}

	private static BalanzaAnaliticaVO analitica(int tipo, String descripcion, String importe) {
		// The four account segments are fixed at 1, 1, 1 and 2, so only the type, the description
		// and the amounts tell the rows apart.
		BalanzaAnaliticaVO bal = new BalanzaAnaliticaVO();
		bal.setTipo(tipo);
		bal.setCtan1("1");
		bal.setCtan2("1");
		bal.setCtan3("1");
		bal.setCtan4("2");
		bal.setDescripcion(descripcion);
		bal.setSaldoInicial(importe);
		bal.setDebe(importe);
		bal.setHaber(importe);
		bal.setSaldoFinal(importe);
		return bal;
	}

	@Test
	void balanzaAnalitica() throws Exception {
		Texto.muestra(new BalanzaAnalitica(), analiticas(), "ACTIVO CIRCULANTE", "BANCOS", "1500.00", "730.00");
	}

	@Test
	void balanzaAnaliticaFID() throws Exception {
		Texto.muestra(new BalanzaAnaliticaFID(), analiticas(), "ACTIVO CIRCULANTE", "BANCOS", "1500.00", "730.00");
	}

	static GenericoContaVO resultados() {
		GenericoContaVO vo = encabezado();
		vo.setTipoHoja(1);
		// The first row is the column header and the last is the total. Both get tipo 1, and only
		// the middle row (i == 1) gets tipo 0. Each string is added with setMontos in order, so
		// the header row holds "CONCEPTO", "ENERO" and "FEBRERO".
		String[][] filas = { { "CONCEPTO", "ENERO", "FEBRERO" }, { "INGRESOS PROPIOS", "1500.00", "730.00" }, { "TOTAL", "1500.00", "730.00" } };
		for (int i = 0; i < filas.length; i++) {
			EstadoResultadosVO fila = new EstadoResultadosVO();
			fila.setTipo(i == 1 ? 0 : 1);
			for (String monto : filas[i])
				fila.setMontos(monto);
			vo.setTabla(fila);
		}
		return vo;
	}

	@Test
	void estadoResultados() throws Exception {
		Texto.muestra(new EstadoResultados(), resultados(), "ENERO", "FEBRERO", "INGRESOS PROPIOS", "1500.00", "730.00");
	}

	@Test
	void estadoResultadosFID() throws Exception {
		Texto.muestra(new EstadoResultadosFID(), resultados(), "ENERO", "FEBRERO", "INGRESOS PROPIOS", "1500.00", "730.00");
	}

	@Test
	void unEstadoDeResultadosSinFilasOConUnMontoVacioFalla() {
		// encabezado has no rows, so an empty table is expected to make createPdf throw.
		assertThrows(Exception.class, () -> new EstadoResultados().createPdf(encabezado()));
		// The next line adds a null amount to the second row, the data row, and both templates are
		// expected to throw on it.
		GenericoContaVO vo = resultados();
		((EstadoResultadosVO) vo.getTabla().toArray()[1]).setMontos(null);
		assertThrows(Exception.class, () -> new EstadoResultados().createPdf(vo));
		assertThrows(Exception.class, () -> new EstadoResultadosFID().createPdf(vo));
	}
}
