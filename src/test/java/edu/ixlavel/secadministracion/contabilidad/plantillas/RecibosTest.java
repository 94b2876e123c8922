/*
 * Renders each accounting template from sample value objects and checks its output text. It covers
 * receipts and their state legends, registered-receipt lists, cashier closes with their page split
 * and signature sizes, the expenditure report, budget-affectation lists, the account-balance
 * integration and the dependency pre-receipt. Builders such as recibo, cierre, egresos and
 * afectaciones assemble the data. Each test passes a template, its data and the strings expected
 * in it to Texto.muestra, and some tests search the returned text again for strings that must be
 * absent. The signature test reads image placement straight from the first page's content stream
 * instead of the text.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.lowagie.text.Document;
import com.lowagie.text.PageSize;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.contabilidad.objetos.AfectacionPresupuestalVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.ColeccionIntegracionSaldoCuentas;
import edu.ixlavel.secadministracion.contabilidad.objetos.InfoReciboSecuencia;
import edu.ixlavel.secadministracion.contabilidad.objetos.InfoReciboVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.IntegracionSaldoCuentas;
import edu.ixlavel.secadministracion.contabilidad.objetos.ReciboCAEVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.ReciboVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.RecibosConceptoVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.RecibosRegistradosVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.RelacionAfectacionesPresupuestales;
import edu.ixlavel.secadministracion.contabilidad.objetos.ReporteCierreCajeroVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.ReporteEgresosVo;

/**
 * Receipts, registered receipts, cashier closes, expenditure report, budget affectations and the
 * account-balance integration.
 */
class RecibosTest {

	/**
	 * Builds a receipt whose two concept lines, 1500.00 and 730.00, add up to the 2230.00 set as
	 * subtotal and total. The estado argument picks the state legend, and the 500.00 in pago is
	 * the amount the partial-payment legend quotes for state 3.
	 */
	static InfoReciboVO recibo(int estado) {
		InfoReciboVO data = new InfoReciboVO();
		data.setAnio("2013");
		data.setNoRecibo("O2C01801");
		data.setDependencia("ESCUELA SUPERIOR DE COMPUTO");
		data.setArea("Area de Finanzas");
		data.setFecha("16 de Mayo de 2013");
		data.setNombreRazonSocial("LAURA PEREZ ORTIZ");
		data.setRfcBoleta("PEOL800101XX1");
		data.setCalle("AV. JUAN DE DIOS BATIZ");
		data.setColonia("LINDAVISTA");
		data.setCp("07738");
		data.setDelMunic("GUSTAVO A. MADERO");
		data.setCantLetra("DOS MIL DOSCIENTOS TREINTA PESOS 00/100");
		data.setSubtotal("2230.00");
		data.setIva("0.00");
		data.setTotal("2230.00");
		data.setFechaPago("16/05/2013");
		data.setServicio("Servicio");
		data.setTurno("Matutino");
		data.setObservaciones("sin observaciones");
		data.setPago("500.00");
		data.setEstadoRecibo(estado);
		data.setLeyendaSello("SELLO-RECIBO");
		data.setFechaPrint("16/05/2013 21:47");
		data.setPrinter("AUXILIAR CONTABLE 1");
		data.setElabora(LibrosTest.empleado());
		data.setAutoriza(LibrosTest.empleado());
		data.setVb(LibrosTest.empleado());
		data.addSecuencias(concepto("1", "CONSTANCIA DE ESTUDIOS", "1500.00"));
		data.addSecuencias(concepto("2", "CREDENCIAL", "730.00"));
		return data;
	}

	/**
	 * Quantity is always "1", so price and amount carry the same figure.
	 */
	private static InfoReciboSecuencia concepto(String id, String denominacion, String importe) {
		InfoReciboSecuencia s = new InfoReciboSecuencia();
		s.setId(id);
		s.setCantidad("1");
		s.setDenominacion(denominacion);
		s.setPrecio(importe);
		s.setImporte(importe);
		return s;
	}

	/**
	 * Strings every rendering of recibo(...) must contain: the number, the payer, both concepts,
	 * both amounts and their 2230.00 total.
	 */
	private static final String[] RECIBO = { "O2C01801", "LAURA PEREZ ORTIZ", "CONSTANCIA DE ESTUDIOS", "CREDENCIAL", "1500.00", "730.00", "2230.00" };

	@Test
	void infoRecibo() throws Exception {
		Texto.muestra(new InfoRecibo(), recibo(0), RECIBO);
	}

	@Test
	void infoReciboQR() throws Exception {
		Texto.muestra(new InfoReciboQR(), recibo(0), RECIBO);
	}

	@Test
	void unReciboSinCajeroNoSeDaPorHecho() throws Exception {
		InfoReciboVO sinCajero = recibo(0);
		// With elabora null the template is expected to fail with a RuntimeException rather than
		// produce a receipt without its preparer.
		sinCajero.setElabora(null);
		assertThrows(RuntimeException.class, () -> new InfoRecibo().createPdf(sinCajero));
	}

	@Test
	void elEstadoDelReciboDaSuLeyenda() throws Exception {
		// State 3 quotes the 500.00 from pago and state 1 gives the no-validity legend; state 0,
		// checked next, must show neither of them.
		Texto.muestra(new InfoReciboQR(), recibo(3), "ESTE RECIBO HA SIDO PARCIALMENTE PAGADO POR UNA CANTIDAD DE: 500.00");
		Texto.muestra(new InfoReciboQR(), recibo(1), "ESTE DOCUMENTO CARECE DE VALIDEZ OFICIAL");
		String vigente = Texto.de(new InfoReciboQR(), recibo(0));
		assertFalse(vigente.contains("PARCIALMENTE") || vigente.contains("CARECE DE VALIDEZ"), vigente);
	}

	@Test
	void recibosRegistrados() throws Exception {
		RecibosRegistradosVO vo = new RecibosRegistradosVO();
		vo.setFechaImpresion("30/03/2013 22:22:22");
		vo.setPeriodo("Marzo de 2013");
		vo.setTipoHeader(2);
		vo.setDependencia("ESCUELA SUPERIOR DE COMPUTO");
		vo.setNivel("Nivel Superior");
		RecibosConceptoVO concepto = new RecibosConceptoVO();
		// Two rows under one concept, 1500.00 and 730.00, whose subtotals and totals are set as
		// already formatted strings making $2,230.00.
		concepto.addRecibo(registrado("O2K000459", "CONSTANCIA DE ESTUDIOS", "$1,500.00"));
		concepto.addRecibo(registrado("O2K000460", "CREDENCIAL", "$730.00"));
		concepto.setSubtotalImporteSinIva("$2,230.00");
		concepto.setSubtotalIva("$0.00");
		concepto.setSubtotalExcedente("$0.00");
		concepto.setSubtotalImportePagado("$2,230.00");
		vo.addReciboConcepto(concepto);
		vo.setTotalImporteSinIva("$2,230.00");
		vo.setTotalIva("$0.00");
		vo.setTotalExcedente("$0.00");
		vo.setTotalImportePagado("$2,230.00");
		Texto.muestra(new RecibosRegistrados(), vo, "O2K000459", "CONSTANCIA DE ESTUDIOS", "O2K000460", "CREDENCIAL", "$1,500.00", "$730.00", "$2,230.00");
	}

	/**
	 * Shared by the registered-receipt list and the cashier close; its turno "TM" is one of the
	 * values the close report is expected to print.
	 */
	private static ReciboVO registrado(String numero, String concepto, String importe) {
		ReciboVO r = new ReciboVO();
		r.setConsecutivo("1");
		r.setclaveDep("O2K000");
		r.setConcepto(concepto);
		r.setNoRecibo(numero);
		r.setNombreDepartamento("CONTROL ESCOLAR");
		r.setFecha("14/11/2013");
		r.setCliente("ANA GOMEZ RUIZ");
		r.setNoFactura("F-1");
		r.setEstado("PAGADO");
		r.setCantidad("1");
		r.setImporteSinIva(importe);
		r.setIva("$0.00");
		r.setExcedente("$0.00");
		r.setImportePagado(importe);
		r.setTurno("TM");
		return r;
	}

	/**
	 * Common cashier-close data with no receipts, so each caller adds its own. Receipts and
	 * reported amount are both 2230.00 and the final amount is 0.00, consistent with the 1500.00
	 * and 730.00 receipts the tests add.
	 */
	static ReporteCierreCajeroVO cierre() {
		ReporteCierreCajeroVO datos = new ReporteCierreCajeroVO();
		datos.setTituloDependencia("DIRECCION DE SERVICIOS ESTUDIANTILES");
		datos.setTituloReporte("CIERRE DE PISO DE VENTA");
		datos.setNombreArea("CAE");
		datos.setNombreCAE("CENTRO DE APOYO A ESTUDIANTES");
		datos.setNombreDepartamento("DEPARTAMENTO DE OPERACION DE CENTROS DE APOYO");
		datos.setMontoRecibos("2230.00");
		datos.setMontoReportado("2230.00");
		datos.setMontoFinal("0.00");
		datos.setNumRegTabla(25);
		datos.setTituloMontoRecibos("Importe de Recibos");
		datos.setTituloMontoReportado("Importe Reportado");
		datos.setTituloMontoCancelado("Monto Total Cancelado");
		datos.setTituloMontoFinal("Monto Final");
		// the logos are not in c:\ here: the templates print the rest
		datos.setImagenIPN("logo.jpg");
		datos.setImagenDSE("sepvertical.jpg");
		datos.setFechaReporte("24/01/2012 14:23");
		datos.setElaboro(LibrosTest.empleado());
		datos.setAutoriza(LibrosTest.empleado());
		return datos;
	}

	@Test
	void reporteCierreCajero() throws Exception {
		ReporteCierreCajeroVO datos = cierre();
		// The concept is left empty because the close report is only checked for number, shift,
		// amounts and titles.
		datos.addRecibo(registrado("Q200001", "", "1500.00"));
		datos.addRecibo(registrado("Q200002", "", "730.00"));
		Texto.muestra(new ReporteCierreCajero(), datos, "CIERRE DE PISO DE VENTA", "Q200001", "Q200002", "TM", "1500.00", "730.00", "Importe de Recibos", "2230.00");
	}

	@Test
	void reporteCierreRecibos() throws Exception {
		ReporteCierreCajeroVO datos = cierre();
		datos.addRecibo(cae("Q2209876", "FOTOCOPIAS", "$1,500.00"));
		datos.addRecibo(cae("Q2209877", "ENGARGOLADO", "$730.00"));
		Texto.muestra(new ReporteCierreRecibos(), datos, "Q2209876", "FOTOCOPIAS", "Q2209877", "ENGARGOLADO", "$1,500.00", "$730.00");
	}

	@Test
	void laFirmaDelCierreLlenaSuRecuadro(@TempDir File dir) throws Exception {
		File firma = new File(dir, "firma.png");
		// A blank 300 by 100 pixel image has a 3:1 ratio, so fitting it to a 37-point height gives
		// 37 × 3 = 111 points of width.
		ImageIO.write(new BufferedImage(300, 100, BufferedImage.TYPE_INT_RGB), "png", firma);
		ReporteCierreCajeroVO datos = cierre();
		datos.getElaboro().setUrlFirma(firma.getPath());
		datos.getAutoriza().setUrlFirma(firma.getPath());
		// width, 0, 0, height of each image drawn: the 44-point cell leaves 37 points under its padding
		assertEquals(List.of("111 0 0 37", "111 0 0 37"), imagenes(new ReporteCierreCajero().createPdf(datos)));
		// Draws the signature table alone into a fresh letter-size document, so the same sizes are
		// checked when the table is built outside createPdf. The document must be open before add
		// and closed before its bytes are read.
		ByteArrayOutputStream pdf = new ByteArrayOutputStream();
		Document doc = new Document();
		PdfWriter.getInstance(doc, pdf);
		doc.open();
		doc.add(new HeaderFooterCierreRecibos(datos, PageSize.LETTER, "horizontal").tablaFirmas());
		doc.close();
		assertEquals(List.of("111 0 0 37", "111 0 0 37"), imagenes(pdf));
	}

	private static List<String> imagenes(ByteArrayOutputStream pdf) throws Exception {
		List<String> imagenes = new ArrayList<>();
		// Each match is an image drawn after a concatenated matrix, as "111 0 0 37 36 500 cm /img1
		// Do", and group 1 keeps the first four operands, "111 0 0 37". ISO-8859-1 maps each
		// content byte to one char so the regex sees the stream unchanged; only page 1 is read.
		Matcher m = Pattern.compile("(\\S+ \\S+ \\S+ \\S+) \\S+ \\S+ cm\\s*/img\\d+ Do").matcher(new String(new PdfReader(pdf.toByteArray()).getPageContent(1), "ISO-8859-1"));
		while (m.find())
			imagenes.add(m.group(1));
		return imagenes;
	}

	@Test
	void cadaBloqueDeRecibosVaEnSuPropiaPagina() throws Exception {
		ReporteCierreCajeroVO datos = cierre();
		// One row per table with two receipts should give two pages, both in the count the data
		// reports after createPdf and in the PDF itself.
		datos.setNumRegTabla(1);
		datos.addRecibo(cae("Q2209876", "FOTOCOPIAS", "$1,500.00"));
		datos.addRecibo(cae("Q2209877", "ENGARGOLADO", "$730.00"));
		PdfReader reader = new PdfReader(new ReporteCierreRecibos().createPdf(datos).toByteArray());
		assertEquals(2, datos.getNumeroPaginas());
		assertEquals(2, reader.getNumberOfPages());
	}

	/**
	 * CAE receipt with neto equal to total and IVA as the text "16%", so the amounts checked are
	 * exactly the ones passed in.
	 */
	private static ReciboCAEVO cae(String clave, String articulo, String total) {
		ReciboCAEVO r = new ReciboCAEVO();
		r.setNumeroRecibo("1");
		r.setClaveRecibo(clave);
		r.setClave("W22010");
		r.setNombreDepartamento("CAE");
		r.setEstado("PAGADO");
		r.setNombreCajero("CAJERO UNO");
		r.setNumeroFactura("");
		r.setNombreServicio("COPIADORA");
		r.setNombreArticulo(articulo);
		r.setCantidad("1");
		r.setNeto(total);
		r.setIva("16%");
		r.setTotal(total);
		return r;
	}

	@Test
	void reporteEgresoPDF() throws Exception {
		// the constructor fills the sample rows a caller replaces; the QR image path does not exist here
		ReporteEgresosVo egresos = new ReporteEgresosVo();
		egresos.setPeriodo("Febrero");
		egresos.setElaboro("LAURA PEREZ ORTIZ");
		// O1P00001 and O1P00006 are expected from the constructor's sample rows, since only
		// periodo and elaboro are set here.
		Texto.muestra(new ReporteEgresoPDF(), egresos, "Febrero", "LAURA PEREZ ORTIZ", "O1P00001", "O1P00006");
	}

	/** One value per row in every list: the given expenditure and evidence key, elsewhere the field's first two letters and the row. */
	@SuppressWarnings("unchecked")
	private static ReporteEgresosVo egresos(String[]... filas) throws Exception {
		ReporteEgresosVo egresos = new ReporteEgresosVo();
		egresos.setPeriodo("Febrero");
		// Only fields declared exactly as ArrayList are refilled; each is cleared first so no
		// sample row survives, then gets one entry per row.
		for (Field f : ReporteEgresosVo.class.getDeclaredFields())
			if (f.getType() == ArrayList.class) {
				f.setAccessible(true);
				ArrayList<String> lista = (ArrayList<String>) f.get(egresos);
				lista.clear();
				for (int i = 0; i < filas.length; i++)
					lista.add(f.getName().equals("numEgreso") ? filas[i][0] : f.getName().equals("fkEvidencia") ? filas[i][1] : f.getName().substring(0, 2) + i);
			}
		return egresos;
	}

	@Test
	void unEgresoDeUnSoloRegistroSeImprime() throws Exception {
		// One row gives index 0 to every generated value, hence Fe0 and Pa0.
		Texto.muestra(new ReporteEgresoPDF(), egresos(new String[] { "O1P00077", "E1" }), "O1P00077", "Fe0", "Pa0");
	}

	@Test
	void unRegistroSinEvidenciaNoTomaLasClasificacionesDeLaSiguiente() throws Exception {
		// Rows 0 to 2 share expenditure O1P00010, but row 0 has no evidence key. The Fe values of
		// rows 1 and 3 must print and Fe0 must not, while the Pa value of every row must print.
		String[][] filas = { { "O1P00010", "" }, { "O1P00010", "E1" }, { "O1P00010", "E1" }, { "O1P00011", "E2" } };
		String texto = Texto.muestra(new ReporteEgresoPDF(), egresos(filas), "O1P00010", "O1P00011", "Fe1", "Fe3", "Pa0", "Pa1", "Pa2", "Pa3");
		assertFalse(texto.contains("Fe0"), texto);
		// an empty key made at run time is no evidence either
		filas[0][1] = new String("");
		texto = Texto.muestra(new ReporteEgresoPDF(), egresos(filas), "O1P00011", "Pa3");
		assertFalse(texto.contains("Fe0"), texto);
	}

	/**
	 * Two details of 1500.00 and 730.00 whose sum matches the $ 2230.00 in total and sumCan, with
	 * sumRel "2" matching the detail count; tipMov is the movement type the tests vary.
	 */
	static RelacionAfectacionesPresupuestales afectaciones(int tipMov) {
		RelacionAfectacionesPresupuestales vo = new RelacionAfectacionesPresupuestales();
		vo.setDetalle(afectacion("OF-O2B001", "O2B000", "$ 1500.00"));
		vo.setDetalle(afectacion("OF-O2A002", "O2A000", "$ 730.00"));
		vo.setTipMov(tipMov);
		vo.setDireccion("DIRECCION DE RECURSOS FINANCIEROS");
		vo.setBanderaMovimiento("1");
		vo.setTituloDoc("Relacion de Afectaciones Presupuestales Autogeneradas");
		vo.setTituloDoc2("");
		vo.setDia("25");
		vo.setMes("04");
		vo.setAnio("2011");
		vo.setRelacion("");
		vo.setCtaorigen("");
		vo.setTipDoc("TRANSFERENCIA PRESUPUESTAL");
		vo.setElaboro("elaboro");
		vo.setSuperviso("superviso");
		vo.setAutorizo("autorizo");
		vo.setLeyenda("LEYENDA DE AMPLIACION");
		vo.setUsuElab("Elaboro: contador");
		vo.setTotal("$ 2230.00");
		vo.setSumRel("2");
		vo.setSumCan("$ 2230.00");
		return vo;
	}

	/**
	 * The authorisation number is the request number with "AUT-" in front, so it contains the
	 * request number as a substring.
	 */
	private static AfectacionPresupuestalVO afectacion(String oficio, String dependencia, String monto) {
		AfectacionPresupuestalVO det = new AfectacionPresupuestalVO();
		det.setOficioSolicitud(oficio);
		det.setOficioAutorizacion("AUT-" + oficio);
		det.setDependencia(dependencia);
		det.setFecha("25/04/2011");
		det.setMontoAmpliacion(monto);
		det.setMontoReduccion(monto);
		return det;
	}

	@Test
	void relaAfectaAutorizadasPlantilla() throws Exception {
		Texto.muestra(new RelaAfectaAutorizadasPlantilla(), afectaciones(2), "TRANSFERENCIA PRESUPUESTAL", "AUT-OF-O2B001", "O2B000", "AUT-OF-O2A002", "O2A000", "$ 1500.00", "$ 730.00");
	}

	@Test
	void elTipoDeMovimiento2AgregaLaLeyendaYEl1QuitaElOficioDeSolicitud() throws Exception {
		Texto.muestra(new RelaAfectaAutorizadasPlantilla(), afectaciones(2), "LEYENDA DE AMPLIACION", "OF-O2B001");
		String tipo1 = Texto.de(new RelaAfectaAutorizadasPlantilla(), afectaciones(1));
		assertFalse(tipo1.contains("LEYENDA DE AMPLIACION"), tipo1);
		// Removing the authorisation number first leaves only a standalone request number to
		// detect, which type 1 must not print.
		assertFalse(tipo1.replace("AUT-OF-O2B001", "").contains("OF-O2B001"), tipo1);
	}

	@Test
	void elTipoDeMovimiento2FirmaQuienAutorizo() throws Exception {
		// AUTORIZÓ carries an accented letter, so the rendered text must keep the Ó for the match
		// to succeed.
		Texto.muestra(new RelaAfectaAutorizadasPlantilla(), afectaciones(2), "AUTORIZÓ", "autorizo");
	}

	@Test
	void laIntegracionDeSaldosSumaLosImportes() throws Exception {
		ColeccionIntegracionSaldoCuentas vo = new ColeccionIntegracionSaldoCuentas();
		vo.setTitulo("INTEGRACION DE SALDOS");
		vo.setTabla(saldo("1.1.2.3", "DEUDORES DIVERSOS", 1500.25));
		vo.setTabla(saldo("1.1.2.4", "ANTICIPOS", 730.5));
		// 1500.25 + 730.5 = 2230.75, checked after "Total" as $2,230.75. Each double is expected
		// with two decimals and a thousands comma, so 730.5 appears as $730.50.
		String texto = Texto.muestra(new PlantillaintegracionSaldoCuenta(), vo, "1.1.2.3", "DEUDORES DIVERSOS", "1.1.2.4", "ANTICIPOS", "$1,500.25", "$730.50");
		assertTrue(texto.contains("Total $2,230.75"), texto);
	}

	private static IntegracionSaldoCuentas saldo(String cuenta, String descripcion, double importe) {
		IntegracionSaldoCuentas s = new IntegracionSaldoCuentas();
		s.setCuenta(cuenta);
		s.setDescripcion(descripcion);
		s.setDependencia("ESCOM");
		s.setNivel("1");
		s.setIndice("1");
		s.setImporte(importe);
		return s;
	}

	@Test
	void preReciboDependencia_QR2014() throws Exception {
		// getVO supplies a sample pre-receipt, and each setDetallesRecibo call adds a detail row,
		// since both banks are expected in the output.
		edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ReciboVO pre = PreReciboDependencia_QR2014.getVO();
		pre.setNumrec("000077");
		pre.setDetallesRecibo(detalle("BANCO DEL NORTE", "$ 1500.00", "ACTUALIZACIONES"));
		pre.setDetallesRecibo(detalle("BANCO DEL SUR", "$ 730.00", "RECARGOS"));
		Texto.muestra(new PreReciboDependencia_QR2014(), pre, "PRE-RECIBO DE EGRESOS", "000077", "BANCO DEL NORTE", "$ 1500.00", "BANCO DEL SUR", "$ 730.00");
	}

	@Test
	void elPreReciboImprimeElNumeroDePoliza() throws Exception {
		edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ReciboVO pre = PreReciboDependencia_QR2014.getVO();
		pre.setNumPoliza("P-4321");
		Texto.muestra(new PreReciboDependencia_QR2014(), pre, "POLIZA No.", "P-4321");
	}

	@Test
	void elPreReciboSinCadenaQRLlevaLaCadenaDigital() throws Exception {
		edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ReciboVO pre = PreReciboDependencia_QR2014.getVO();
		// With cadenaQR empty the template is expected to print the digital string instead. That
		// value comes from getVO, because this test does not set it.
		pre.setCadenaQR("");
		Texto.muestra(new PreReciboDependencia_QR2014(), pre, "Cadena Digital: RkVDSEFJTVBSRVNJT049");
	}

	/**
	 * The recfinancieros ReciboVO and ReciboDetalleVO are written fully qualified because the
	 * contabilidad ReciboVO is already imported under the same simple name.
	 */
	private static edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ReciboDetalleVO detalle(String banco, String importe, String motivo) {
		edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ReciboDetalleVO d = new edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ReciboDetalleVO();
		d.setBanco(banco);
		d.setCuenta("0123456789");
		d.setImporte(importe);
		d.setPago("TRANSFERENCIA");
		d.setFecha("31/12/2011");
		d.setReferencia("REF-1");
		d.setCuentaInst("CUENTA INSTITUCIONAL");
		d.setMotivoDet(motivo);
		return d;
	}
}
