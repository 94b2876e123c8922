/*
 * Renders each accounting catalogue and report template from hand-built value objects and checks
 * the extracted PDF text through Texto, which also rejects a PDF that a reader must rebuild. Most
 * tests start from the shared header of BalanzasTest.encabezado, add rows with setTabla and
 * sometimes a total with setTotal, and then list the strings that must appear. The builders
 * catalogo and transferencia are package-visible, and each call returns a fresh VO, so a test that
 * changes one cannot affect another. Several tests require createPdf to throw when a required part
 * is absent or a row has the wrong type, rather than return a partial PDF.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import edu.ixlavel.secadministracion.contabilidad.objetos.AuxiliarDeBancosVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.CLCPorClavePresupuestalMes;
import edu.ixlavel.secadministracion.contabilidad.objetos.CLCPorClavePresupuestalVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.CLCdirectasDetalle;
import edu.ixlavel.secadministracion.contabilidad.objetos.CLCdirectasVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.CuentasContablesVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.DependenciaPolitecnicaVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.DetalleOperacionBancariaCLCDVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.DetallePolizasCpVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.DetalleRelacionOPVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.GenericoContaVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.MovimientoInventarioVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.OperacionBancariaCLCDirectaVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.PptoEjercidoVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.RelPolizasVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.TransferenciaInventarioVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.FooterHeaderVO;

/**
 * Catalogues, bank auxiliaries, CLC lists, budget spent, payment-order and poliza relations, inventory transfers.
 */
class CatalogosTest {

	static GenericoContaVO catalogo() {
		GenericoContaVO vo = BalanzasTest.encabezado();
		vo.setTabla(cuentaContable(1, "1.1.1.2", "BANCOS/TESORERIA", "1", "No"));
		vo.setTabla(cuentaContable(0, "1.1.1.3", "CAJA GENERAL", "2", "Si"));
		return vo;
	}

	/**
	 * Only tipo, the first segment, the description, the level and the last-level flag vary. The
	 * year stays 2013, the second segment stays "0002", and segments three to six stay at the
	 * "-----" filler, so a difference between two rendered rows comes from the arguments.
	 */
	private static CuentasContablesVO cuentaContable(int tipo, String ctan1, String descripcion, String nivel, String ultimo) {
		CuentasContablesVO cuenta = new CuentasContablesVO();
		cuenta.setTipo(tipo);
		cuenta.setAnio("2013");
		cuenta.setCtan1(ctan1);
		cuenta.setCtan2("0002");
		cuenta.setCtan3("-----");
		cuenta.setCtan4("-----");
		cuenta.setCtan5("-----");
		cuenta.setCtan6("-----");
		cuenta.setDescripcion(descripcion);
		cuenta.setNivel(nivel);
		cuenta.setUltimoNivel(ultimo);
		return cuenta;
	}

	/**
	 * These are the codes and descriptions of both rows built by catalogo(), in pairs. The four
	 * catalogue templates are held to the same expected text.
	 */
	private static final String[] CUENTAS = { "1.1.1.2", "BANCOS/TESORERIA", "1.1.1.3", "CAJA GENERAL" };

	@Test
	void catCuentasContables() throws Exception {
		Texto.muestra(new CatCuentasContables(), catalogo(), CUENTAS);
	}

	@Test
	void catCuentasContablesDep() throws Exception {
		Texto.muestra(new CatCuentasContablesDep(), catalogo(), CUENTAS);
	}

	@Test
	void catalogoCuentasContables() throws Exception {
		Texto.muestra(new CatalogoCuentasContables(), catalogo(), CUENTAS);
	}

	@Test
	void catalogoCuentasContables2013() throws Exception {
		Texto.muestra(new CatalogoCuentasContables2013(), catalogo(), CUENTAS);
	}

	@Test
	void elNivelPedidoSaleEnLaCabeceraSoloSiSeDa() throws Exception {
		// Setting the level on a fresh catalogue has to put "NIVEL: 3" in the header. The second
		// catalogo() call builds a VO with no level, and its raw text is checked through Texto.de,
		// so the label must then be absent entirely.
		GenericoContaVO vo = catalogo();
		vo.setNivel("3");
		Texto.muestra(new CatalogoCuentasContables(), vo, "NIVEL: 3");
		assertFalse(Texto.de(new CatalogoCuentasContables(), catalogo()).contains("NIVEL:"));
	}

	@Test
	void catalogoDependenciasPolitecnicas() throws Exception {
		GenericoContaVO vo = BalanzasTest.encabezado();
		// Each triple is key, short description and long description, in the order the setters
		// below read them.
		for (String[] d : new String[][] { { "O2A000", "ESIME", "ESCUELA SUPERIOR DE INGENIERIA MECANICA" }, { "O2B000", "ESCOM", "ESCUELA SUPERIOR DE COMPUTO" } }) {
			DependenciaPolitecnicaVO dep = new DependenciaPolitecnicaVO();
			dep.setClave(d[0]);
			dep.setDesCorta(d[1]);
			dep.setDesLarga(d[2]);
			dep.setNivel("1");
			dep.setVigente("S");
			vo.setTabla(dep);
		}
		Texto.muestra(new CatalogoDependenciasPolitecnicas(), vo, "O2A000", "ESIME", "O2B000", "ESCOM");
	}

	@Test
	void auxiliarDeBancos() throws Exception {
		GenericoContaVO vo = BalanzasTest.encabezado();
		vo.setTabla(auxiliar("P-101", "OP-55", "PAGO DE LUZ", "1500.00"));
		vo.setTabla(auxiliar("P-102", "OP-56", "PAGO DE AGUA", "730.00"));
		// The total row reuses the row builder with empty policy, order and concept, so debit,
		// credit and balance all read 2230.00, which is 1500.00 plus 730.00.
		vo.setTotal(auxiliar("", "", "", "2230.00"));
		Texto.muestra(new AuxiliarDeBancos(), vo, "P-101", "PAGO DE LUZ", "P-102", "PAGO DE AGUA", "1500.00", "2230.00");
	}

	@Test
	void unAuxiliarDeBancosSinTotalFallaEnVezDeSalirSinTotales() {
		GenericoContaVO vo = BalanzasTest.encabezado();
		vo.setTabla(auxiliar("P-101", "OP-55", "PAGO DE LUZ", "1500.00"));
		// With rows but no setTotal call, createPdf must throw, so a bank auxiliary is never
		// produced with its totals left out.
		assertThrows(Exception.class, () -> new AuxiliarDeBancos().createPdf(vo));
	}

	/**
	 * The date, the bank operation number "9001" and the three amounts are filled the same way for
	 * each row. The single amount is written to debit, credit and balance alike.
	 */
	private static AuxiliarDeBancosVO auxiliar(String poliza, String orden, String concepto, String importe) {
		AuxiliarDeBancosVO aux = new AuxiliarDeBancosVO();
		aux.setFechaPoliza("01/02/2013");
		aux.setNumPoliza(poliza);
		aux.setNumOperacionBancaria("9001");
		aux.setOrdenPago(orden);
		aux.setConcepto(concepto);
		aux.setDebe(importe);
		aux.setHaber(importe);
		aux.setSaldo(importe);
		return aux;
	}

	@Test
	void clcPorClavePresupuestal() throws Exception {
		GenericoContaVO vo = BalanzasTest.encabezado();
		// the last row holds the totals
		for (String[] c : new String[][] { { "F-01", "2013-O2B-3111", "1500.00" }, { "F-02", "2013-O2B-3112", "730.00" }, { "", "", "2230.00" } }) {
			CLCPorClavePresupuestalVO clc = new CLCPorClavePresupuestalVO();
			clc.setFolios(c[0]);
			clc.setCvePres(c[1]);
			// Month and totals each get their own CLCPorClavePresupuestalMes built from the same
			// amount, so each row carries one value in both places. The third row gives "Total:
			// 2230.00".
			clc.setMes(mes(c[2]));
			clc.setTotales(mes(c[2]));
			vo.setTabla(clc);
		}
		Texto.muestra(new CLCPorClavePresupuestal(), vo, "2013-O2B-3111", "2013-O2B-3112", "1500.00", "730.00", "Total: 2230.00");
	}

	private static CLCPorClavePresupuestalMes mes(String monto) {
		CLCPorClavePresupuestalMes mes = new CLCPorClavePresupuestalMes();
		mes.setMonto(monto);
		return mes;
	}

	@Test
	void clcDirectas() throws Exception {
		GenericoContaVO vo = BalanzasTest.encabezado();
		for (String[] c : new String[][] { { "CLC-01", "1500.00" }, { "CLC-02", "730.00" } }) {
			CLCdirectasVO clc = new CLCdirectasVO();
			clc.setFolio(c[0]);
			clc.setCon("PAGO A PROVEEDOR");
			clc.setFechaCapt("01/02/2013");
			clc.setSt("A");
			clc.setCta("0123456789");
			clc.setSubtotal(c[1]);
			clc.setTotal(c[1]);
			CLCdirectasDetalle det = new CLCdirectasDetalle();
			det.setSec("1");
			det.setCvePresupuestal("2013-O2B-3111");
			det.setMonto(c[1]);
			det.setFechaDep("02/02/2013");
			det.setPeriodo("2");
			// Each CLC gets one detail line with the same budget key. That is why "2013-O2B-3111"
			// is expected even though it is set on both rows.
			clc.setDetalle(det);
			vo.setTabla(clc);
		}
		// Here the total is a plain string. The bank auxiliary and budget-spent reports instead
		// take a row object through setTotal.
		vo.setTotal("2230.00");
		Texto.muestra(new CLCdirectas(), vo, "CLC-01", "CLC-02", "2013-O2B-3111", "1500.00", "730.00", "2230.00");
	}

	@Test
	void operacionesBancariasCLCDirectas() throws Exception {
		GenericoContaVO vo = BalanzasTest.encabezado();
		for (String[] o : new String[][] { { "0123456789", "OB-1", "1500.00" }, { "9876543210", "OB-2", "730.00" } }) {
			OperacionBancariaCLCDirectaVO op = new OperacionBancariaCLCDirectaVO();
			op.setCuentaBancaria(o[0]);
			op.setNumeroOperacion(o[1]);
			op.setFecha("01/02/2013");
			op.setMontoDeposito(o[2]);
			op.setSubtotal(o[2]);
			DetalleOperacionBancariaCLCDVO det = new DetalleOperacionBancariaCLCDVO();
			det.setAnio("2013");
			// The folio is derived from the operation number, so the first operation's detail
			// shows "F-OB-1", which the test expects.
			det.setFolio("F-" + o[1]);
			det.setConsecutivo("1");
			det.setFechaCaptura("01/02/2013");
			det.setMonto(o[2]);
			op.addDetalle(det);
			vo.setTabla(op);
		}
		Texto.muestra(new OperacionesBancariasCLCDirectas(), vo, "0123456789", "OB-1", "9876543210", "OB-2", "F-OB-1", "1500.00", "730.00");
	}

	@Test
	void presupuestoEjercido() throws Exception {
		GenericoContaVO vo = BalanzasTest.encabezado();
		vo.setTabla(ppto("2013-O2B-3111", "1500.00"));
		vo.setTabla(ppto("2013-O2B-3112", "730.00"));
		// The total is a row object whose key is "TOTAL" and whose three balances are all 2230.00.
		vo.setTotal(ppto("TOTAL", "2230.00"));
		Texto.muestra(new PresupuestoEjercido(), vo, "2013-O2B-3111", "2013-O2B-3112", "1500.00", "730.00", "2230.00");
	}

	private static PptoEjercidoVO ppto(String clave, String importe) {
		PptoEjercidoVO p = new PptoEjercidoVO();
		p.setClave(clave);
		p.setSaldosAnual(importe);
		p.setSaldosMov(importe);
		p.setSaldosMes(importe);
		return p;
	}

	@Test
	void relacionOP() throws Exception {
		GenericoContaVO vo = BalanzasTest.encabezado();
		for (String[] o : new String[][] { { "OP-55", "PAGO DE LUZ", "1500.00" }, { "OP-56", "PAGO DE AGUA", "730.00" } }) {
			DetalleRelacionOPVO op = new DetalleRelacionOPVO();
			op.setOrdenPago(o[0]);
			op.setCon(o[1]);
			op.setPeriodo("2");
			op.setNoPoliza("P-1");
			op.setFechaExp("01/02/2013");
			op.setStatus("PAGADA");
			op.setUsuario("contador");
			op.setOperBancPagada("9001");
			op.setTotal(o[2]);
			op.setObservacion("sin observaciones");
			op.setTotalOP("2");
			// Both rows carry the same order count "2" and the same final total "2230.00", which
			// is the sum of 1500.00 and 730.00.
			op.setTotalFinal("2230.00");
			vo.setTabla(op);
		}
		Texto.muestra(new RelacionOP(), vo, "OP-55", "PAGO DE LUZ", "OP-56", "PAGO DE AGUA", "1500.00", "2230.00");
	}

	@Test
	void cadaRelacionOPGuardaSusTotales() throws Exception {
		// The second VO is built but never rendered. Its final total "9,999.00" can only reach the
		// first PDF if rows of different relations share state, and that is what the assertion
		// rules out.
		GenericoContaVO primera = BalanzasTest.encabezado(), segunda = BalanzasTest.encabezado();
		for (GenericoContaVO vo : new GenericoContaVO[] { primera, segunda }) {
			DetalleRelacionOPVO op = new DetalleRelacionOPVO();
			op.setOrdenPago(vo == primera ? "OP-55" : "OP-56");
			op.setTotal("100.00");
			op.setTotalOP(vo == primera ? "1" : "7");
			op.setTotalFinal(vo == primera ? "1,500.00" : "9,999.00");
			vo.setTabla(op);
		}
		String texto = Texto.muestra(new RelacionOP(), primera, "OP-55", "1,500.00");
		assertFalse(texto.contains("9,999.00"), texto);
	}

	@Test
	void relacionPolizasCP() throws Exception {
		GenericoContaVO vo = BalanzasTest.encabezado();
		// The auxiliary datum holds the grand total 2230.00 that the template prints. The rows
		// themselves carry only their own amounts.
		vo.setDatoAuxiliar("2230.00");
		for (String[] p : new String[][] { { "2013-O2B-3111", "OP-55", "1500.00" }, { "2013-O2B-3112", "OP-56", "730.00" } }) {
			DetallePolizasCpVO pol = new DetallePolizasCpVO();
			pol.setClavePresupuestal(p[0]);
			pol.setNoOP(p[1]);
			pol.setCon("PAGO");
			pol.setPeriodo("2");
			pol.setPoliza("P-1");
			pol.setImporte(p[2]);
			vo.setTabla(pol);
		}
		Texto.muestra(new RelacionPolizasCP(), vo, "2013-O2B-3111", "OP-55", "2013-O2B-3112", "OP-56", "1500.00", "2230.00");
	}

	@Test
	void unaRelacionPolizasCPConUnaFilaAjenaFallaEnVezDeSalirTruncada() {
		GenericoContaVO vo = BalanzasTest.encabezado();
		vo.setDatoAuxiliar("1500.00");
		// A RelPolizasVO is the row type of RelPolxCvePptal, not of this template. createPdf must
		// throw on it instead of producing a relation cut short at that row.
		vo.setTabla(new RelPolizasVO());
		assertThrows(Exception.class, () -> new RelacionPolizasCP().createPdf(vo));
	}

	@Test
	void relPolxCvePptal() throws Exception {
		GenericoContaVO vo = BalanzasTest.encabezado();
		for (String[] p : new String[][] { { "2013-O2B-3111", "OP-55", "1500.00" }, { "2013-O2B-3112", "OP-56", "730.00" } }) {
			RelPolizasVO pol = new RelPolizasVO();
			pol.setClave(p[0]);
			pol.setNumOP(p[1]);
			pol.setCon("PAGO");
			pol.setPeriodo("2");
			pol.setPoliza("P-1");
			pol.setImporte(p[2]);
			vo.setTabla(pol);
		}
		Texto.muestra(new RelPolxCvePptal(), vo, "2013-O2B-3111", "OP-55", "2013-O2B-3112", "OP-56", "1500.00", "730.00");
	}

	/**
	 * Builds an inventory transfer of two items from ESIME to ESIQIE. The movement header goes in
	 * the total slot, and a FooterHeaderVO lists the same EmpleadoVO as preparer, reviewer and
	 * employee.
	 */
	static GenericoContaVO transferencia() {
		GenericoContaVO vo = BalanzasTest.encabezado();
		vo.setTabla(articulo("159-256", "LIBROS FISICA III", "12"));
		vo.setTabla(articulo("159-257", "MICROSCOPIO OPTICO", "3"));
		MovimientoInventarioVO mov = new MovimientoInventarioVO();
		mov.setOrigen("ESIME");
		mov.setDestino("ESIQIE");
		mov.setFecha("01/02/2013");
		mov.setHora("10:00");
		mov.setMotivo("SURTIDO");
		mov.setOficio("OF-77");
		// The movement data travels in the total slot of the generic VO, not as a row.
		vo.setTotal(mov);
		EmpleadoVO emp = new EmpleadoVO();
		emp.setNombre("Laura");
		emp.setApellidoP("Perez");
		emp.setApellidoM("Ortiz");
		// the signer image does not exist: the template prints the rest
		emp.setUrlFirma("no-existe/firma.jpg");
		FooterHeaderVO fhvo = new FooterHeaderVO();
		fhvo.setElaboro(emp);
		fhvo.setReviso(emp);
		fhvo.setEmpVO(emp);
		vo.setfhvo(fhvo);
		return vo;
	}

	/**
	 * Number, unit, unit cost "$123.05", receipt blank and subtotal "0" are fixed for each item.
	 * Only the article number, description and quantity come from the arguments.
	 */
	private static TransferenciaInventarioVO articulo(String numero, String descripcion, String cantidad) {
		TransferenciaInventarioVO t = new TransferenciaInventarioVO();
		t.setNo("1");
		t.setNumArticulos(numero);
		t.setDescripcion(descripcion);
		t.setUnidad("Piezas");
		t.setCantArticulos(cantidad);
		t.setCostoInt("$123.05");
		t.setRecibi("____");
		t.setSubtotal("0");
		return t;
	}

	@Test
	void movimientosInventario() throws Exception {
		Texto.muestra(new MovimientosInventario(), transferencia(), "159-256", "LIBROS FISICA III", "MICROSCOPIO OPTICO", "ESIME", "ESIQIE", "OF-77");
	}

	@Test
	void losFirmantesSinFirmaNoQuitanElCifrado() throws Exception {
		GenericoContaVO vo = transferencia();
		// the three signers are one employee with no signature file
		vo.getfhvo().getElaboro().setUrlFirma(null);
		// With one signer's URL null and none of the signature files present, the PDF still has to
		// open as encrypted. The reader runs on the bytes of a single createPdf call.
		assertTrue(new com.lowagie.text.pdf.PdfReader(new MovimientosInventario().createPdf(vo).toByteArray()).isEncrypted());
	}
}
