/*
 * Tests that the receipt templates and the receipt-relation templates render their data into PDF
 * text. Builders at the top fill value objects with fixed sample data, each test creates a
 * template with its no-argument constructor and passes the object to texto from Muestras, and
 * muestra then checks the listed strings. The tests cover one receipt paid in two parts, a
 * concentrated set of receipts, relations grouped by reason or by month, missing legends and image
 * paths, and a null payment, which must surface as an ExceptionConverter.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import static edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas.Muestras.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import java.nio.charset.StandardCharsets;
import java.util.stream.Stream;

import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;
import org.junit.jupiter.params.provider.ValueSource;

import com.lowagie.text.ExceptionConverter;
import com.lowagie.text.pdf.PdfReader;

import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ObjetosConcentradoVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.PagosMotivoRecibosVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ReciboDetalleVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ReciboVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.RelacionMotivoReciboVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.RelacionRecibosVO;

/** Cash receipts (single, concentrated, pre-receipt) and the relations of receipts. */
class RecibosTest {

	/**
	 * Builds one payment line with a fixed reason, account and date, so only the bank, reference
	 * and amount vary between the payments of a receipt.
	 */
	static ReciboDetalleVO pago(String banco, String referencia, String importe) {
		ReciboDetalleVO d = new ReciboDetalleVO();
		d.setMotivoDet("INTERESES");
		d.setBanco(banco);
		d.setCuenta("0136086012");
		d.setPago("TRANSFERENCIA");
		d.setFecha("11/04/2012");
		d.setReferencia(referencia);
		d.setImporte(importe);
		d.setCuentaInst("9100144721446");
		return d;
	}

	/** A receipt paid in two parts. */
	static ReciboVO recibo(String numero, int estado) {
		// Tests expect state 3 to print the CANCELADO watermark and state 2 not to, so callers
		// pick the state to choose between a cancelled and a valid receipt.
		ReciboVO r = new ReciboVO();
		r.setNumrec(numero);
		r.setAnio("2012");
		r.setFecha("31/12/2011");
		r.setFechaImpr("26/04/2012");
		r.setDep("CENTRO DE INVESTIGACION EN COMPUTACION");
		r.setRecibi("P0L000 - CENTRO DE INVESTIGACION EN COMPUTACION");
		r.setConcepto("INTERESES DEL MES DE MARZO");
		r.setDocumento("DOCUMENTO");
		r.setMotivo("MOTIVO");
		r.setImporte("3,000.00");
		r.setImporteLetra("TRES MIL PESOS 00/100 M.N.");
		r.setEstado(estado);
		r.setTipoRecibo(1);
		r.setTipoRecurso("FEDERAL");
		r.setNumPoliza("PZ-77");
		r.setNumReintegro("K000003");
		r.setNombreRecibio("ANA LOPEZ DIAZ");
		r.setNombreReviso("PEDRO GOMEZ RUIZ");
		r.setNombreSupervisor("ROSA VEGA SOTO");
		r.setCadOriginal("RECIBO=" + numero);
		// The legend is non-empty here. Tests that need no QR code blank it to an empty string in
		// sinLeyendaNiImagenes.
		r.setLeyendaSello("UkVDSUJPPTAxNjA2");
		r.setCadenaQR("RECIBO=" + numero);
		r.setCadenaDigi("UkVDSUJPPTAxNjA2");
		r.setRuta("C:/no/");
		r.setRutaSello("C:/no/sello.jpg");
		r.setUrlFirmaRecibio("C:/no/firma.jpg");
		r.setUrlFirmaReviso("C:/no/firma.jpg");
		// setDetalles is called twice and elReciboMuestraSusDatosYSusPagos expects both banks in
		// the output, so each call adds a payment rather than replacing the previous one; 1,000.00
		// plus 2,000.00 matches the 3,000.00 total.
		r.setDetalles(pago("BANAMEX", "049017030", "1,000.00"));
		r.setDetalles(pago("BANORTE", "049017031", "2,000.00"));
		return r;
	}

	/**
	 * Two valid receipts, 01606 and 01607, so a concentrated template must print more than its
	 * first element.
	 */
	static ObjetosConcentradoVO concentrado() {
		ObjetosConcentradoVO c = new ObjetosConcentradoVO();
		c.addElemento(recibo("01606", 2));
		c.addElemento(recibo("01607", 2));
		return c;
	}

	static RelacionRecibosVO relacion() {
		RelacionRecibosVO r = new RelacionRecibosVO();
		r.setFechaIni("12/05/2011");
		r.setFechaFin("12/05/2012");
		r.setAnio("2012");
		r.setFechaReporte("15/05/2012");
		r.setElabora("Carlos Ramirez");
		r.setSupervisa("Luis Ortega");
		r.setRevisa("Elena Torres");
		r.setCadOriginal("RELACION=2012");
		r.setLeyendaSello("UkVMQUNJT049MjAxMg==");
		r.setVersionReporte("1");
		r.setTotalCasos("150");
		r.setTotalGral("59,334.99");
		return r;
	}

	/** Receipts grouped by two reasons, two receipts each. */
	static RelacionRecibosVO porMotivo() {
		RelacionRecibosVO r = relacion();
		for (String motivo : new String[] { "CHEQUE", "EFECTIVO" }) {
			RelacionMotivoReciboVO m = new RelacionMotivoReciboVO();
			m.setMotivo(motivo);
			m.setCasos("2");
			// The total is derived from the reason's length, for example CHEQUE has 6 letters and
			// gives 600.00, and EFECTIVO gives 800.00.
			m.setTotal(motivo.length() + "00.00");
			for (String n : new String[] { "1", "2" }) {
				ReciboVO rec = new ReciboVO();
				// Adding a char to a String yields a String, so CHEQUE gives C-101 and C-102, and
				// EFECTIVO gives E-101 and E-102.
				rec.setNumrec(motivo.charAt(0) + "-10" + n);
				rec.setFecha("12/04/2012");
				rec.setRecibi("J00000 - DIRECCION GENERAL");
				// The amounts are 152.41 and 152.42, so a check for 152.42 proves that the second
				// receipt of a reason is printed.
				rec.setImporte("152.4" + n);
				rec.setConcepto("REINTEGRO " + motivo);
				m.setRecibos(rec);
			}
			r.setContenido(m);
		}
		return r;
	}

	/** A heading and two rows of income by reason and month. */
	static RelacionRecibosVO ingresos() {
		RelacionRecibosVO r = relacion();
		// The first row is the heading of reasons and months, and the two later rows hold one
		// amount per month. Each value of a row is added in order through setIngreso.
		for (String[] fila : new String[][] { { "MOTIVO", "ENERO", "FEBRERO" }, { "CHEQUE", "1,111.00", "2,222.00" }, { "EFECTIVO", "3,333.00", "4,444.00" } }) {
			PagosMotivoRecibosVO p = new PagosMotivoRecibosVO();
			for (String valor : fila)
				p.setIngreso(valor);
			r.setContenido(p);
		}
		return r;
	}

	@ParameterizedTest
	@ValueSource(classes = { Recibo.class, Recibo2013.class, ReciboQR.class, ReciboQRCorreo.class, ReciboQRCorreoDev.class, ReciboQRDev.class, ReciboQRDEVP.class, ReciboQRDEVP_2015.class,
			Recibo_QR2014.class, PreReciboDependencia_QR2014.class })
	void elReciboMuestraSusDatosYSusPagos(Class<? extends PdfBuilder> plantilla) throws Exception {
		// The expected strings include the reference and amount of the second payment, so a
		// template that printed only the first payment would fail.
		muestra(texto(plantilla.getDeclaredConstructor().newInstance(), recibo("01606", 2)), "01606", "INTERESES DEL MES DE MARZO", "3,000.00", "TRES MIL PESOS", "BANAMEX", "BANORTE",
				"049017031", "2,000.00");
	}

	@ParameterizedTest
	@ValueSource(classes = { ReciboQRConcentrado.class, ReciboQRConcentrado_2014.class })
	void elConcentradoMuestraCadaRecibo(Class<? extends PdfBuilder> plantilla) throws Exception {
		muestra(texto(plantilla.getDeclaredConstructor().newInstance(), concentrado()), "01606", "01607", "BANORTE", "2,000.00");
	}

	@Test
	void unReciboCanceladoLlevaLaMarcaDeAgua() throws Exception {
		muestra(texto(new Recibo(), recibo("01606", 3)), "CANCELADO");
		// Same receipt with state 2, so the watermark depends on the state alone.
		assertFalse(texto(new Recibo(), recibo("01606", 2)).contains("CANCELADO"));
	}

	@Test
	void unReciboSinPagosSeImprimeIgual() throws Exception {
		ReciboVO r = recibo("01608", 2);
		// Empties the list returned by getDetalles, so the receipt keeps its total but has no
		// payment rows.
		r.getDetalles().clear();
		muestra(texto(new ReciboQR(), r), "01608", "TRES MIL PESOS");
	}

	/** A null payment stops the receipt with an error instead of leaving out the payments table and the total. */
	static Stream<Arguments> conUnPagoNulo() {
		ReciboVO r = recibo("01611", 2);
		// Going by the comment on this provider, this call adds a null payment next to the two
		// real ones instead of removing them.
		r.setDetalles(null);
		ObjetosConcentradoVO c = new ObjetosConcentradoVO();
		// The concentrated templates take a collection, so the same receipt is wrapped in one to
		// reach them as well.
		c.addElemento(r);
		return Stream.of(
				Arguments.of(new ReciboQRCorreoDev(), r),
				Arguments.of(new ReciboQR(), r),
				Arguments.of(new ReciboQRConcentrado(), c),
				Arguments.of(new ReciboQRConcentrado_2014(), c),
				Arguments.of(new ReciboQRCorreo(), r),
				Arguments.of(new ReciboQRDEVP(), r),
				Arguments.of(new ReciboQRDEVP_2015(), r),
				Arguments.of(new ReciboQRDev(), r),
				Arguments.of(new Recibo(), r),
				Arguments.of(new Recibo2013(), r),
				Arguments.of(new Recibo_QR2014(), r),
				Arguments.of(new PreReciboDependencia_QR2014(), r));
	}

	@ParameterizedTest
	@MethodSource("conUnPagoNulo")
	void unPagoNuloLlegaAlQueLlama(PdfBuilder plantilla, Object vo) {
		// ExceptionConverter is the runtime exception that OpenPDF uses to wrap checked
		// exceptions, so this checks that the failure reaches the caller instead of being
		// swallowed.
		assertThrows(ExceptionConverter.class, () -> plantilla.createPdf(vo));
	}

	/** With no seal legend there is no QR code, and with null image paths no images; the rest of the footer is still printed. */
	static ReciboVO sinLeyendaNiImagenes(String numero) {
		ReciboVO r = recibo(numero, 2);
		// An empty legend is the case that drops the QR code, and the three null paths drop the
		// signature and seal images.
		r.setLeyendaSello("");
		r.setUrlFirmaRecibio(null);
		r.setUrlFirmaReviso(null);
		r.setRutaSello(null);
		return r;
	}

	@ParameterizedTest
	@ValueSource(classes = { ReciboQR.class, ReciboQRCorreo.class, ReciboQRCorreoDev.class, ReciboQRDev.class, ReciboQRDEVP.class, ReciboQRDEVP_2015.class })
	void sinLeyendaNiImagenesElReciboMuestraFirmantesYNota(Class<? extends PdfBuilder> plantilla) throws Exception {
		// Each signer's name and the NOTA: text must still appear after the QR code and the images
		// are dropped.
		muestra(texto(plantilla.getDeclaredConstructor().newInstance(), sinLeyendaNiImagenes("01609")), "ANA LOPEZ DIAZ", "PEDRO GOMEZ RUIZ", "ROSA VEGA SOTO", "NOTA:");
	}

	@ParameterizedTest
	@ValueSource(classes = { ReciboQRConcentrado.class, ReciboQRConcentrado_2014.class })
	void sinLeyendaNiImagenesElConcentradoMuestraFirmantesYNota(Class<? extends PdfBuilder> plantilla) throws Exception {
		ObjetosConcentradoVO c = new ObjetosConcentradoVO();
		c.addElemento(sinLeyendaNiImagenes("01610"));
		muestra(texto(plantilla.getDeclaredConstructor().newInstance(), c), "ANA LOPEZ DIAZ", "PEDRO GOMEZ RUIZ", "ROSA VEGA SOTO", "NOTA:");
	}

	@Test
	void elPreReciboMuestraElNumeroDePoliza() throws Exception {
		// Only the pre-receipt template is expected to print the policy label followed by the
		// policy number from recibo.
		muestra(texto(new PreReciboDependencia_QR2014(), recibo("01606", 2)), "POLIZA No.", "PZ-77");
	}

	@ParameterizedTest
	@ValueSource(classes = { RelacionRecibosFormato2.class, RelacionRecibosFormato3.class, RelacionRecibosRRM.class, RelacionRecibosRRM2.class })
	void laRelacionPorMotivoMuestraCadaMotivoYSusRecibos(Class<? extends PdfBuilder> plantilla) throws Exception {
		// C-101 and E-102 come from different reasons, and 59,334.99 is the grand total set in
		// relacion, so the test covers both groups and the footer.
		muestra(texto(plantilla.getDeclaredConstructor().newInstance(), porMotivo()), "CHEQUE", "EFECTIVO", "C-101", "E-102", "152.42", "59,334.99");
	}

	@ParameterizedTest
	@ValueSource(classes = { RelacionRecibosFormato1.class, RelacionRecibosRIM.class })
	void laRelacionDeIngresosMuestraCadaMotivoPorMes(Class<? extends PdfBuilder> plantilla) throws Exception {
		muestra(texto(plantilla.getDeclaredConstructor().newInstance(), ingresos()), "FEBRERO", "CHEQUE", "EFECTIVO", "1,111.00", "4,444.00");
	}

	@Test
	void losRecibosDeUnMotivoSeNumeranUnoYDos() throws Exception {
		// Inside a reason each row starts with its position, so the first two receipts read "1
		// C-101" and "2 C-102".
		muestra(texto(new RelacionRecibosFormato2(), porMotivo()), "1 C-101", "2 C-102");
	}

	/** Three reasons of nine receipts take more than one page; each receipt is printed once. */
	@Test
	void enVariasPaginasCadaMotivoSeImprimeUnaVez() throws Exception {
		RelacionRecibosVO r = relacion();
		for (String motivo : new String[] { "CHEQUE", "EFECTIVO", "DEPOSITO" }) {
			RelacionMotivoReciboVO m = new RelacionMotivoReciboVO();
			m.setMotivo(motivo);
			m.setCasos("9");
			// The total is 9 × 152.44, which is 1,371.96.
			m.setTotal("1,371.96");
			for (int n = 1; n <= 9; n++) {
				ReciboVO rec = new ReciboVO();
				// n runs from 1 to 9, so numbers go from C-101 to C-109, and none of them contains
				// C-101 as part of a longer number.
				rec.setNumrec(motivo.charAt(0) + "-10" + n);
				rec.setFecha("12/04/2012");
				rec.setRecibi("J00000 - DIRECCION GENERAL");
				rec.setImporte("152.44");
				rec.setConcepto("REINTEGRO " + motivo);
				m.setRecibos(rec);
			}
			r.setContenido(m);
		}
		String texto = texto(new RelacionRecibosFormato2(), r);
		for (String recibo : new String[] { "C-101", "E-101", "D-101" })
			assertEquals(1, texto.split(recibo, -1).length - 1, recibo + " en:\n" + texto);
	}

	/** Without a seal legend the only images on the page are the two logos of the heading. */
	@ParameterizedTest
	@ValueSource(classes = { RelacionRecibosFormato3.class, RelacionRecibosRRM.class })
	void losEscudosSoloEstanEnElEncabezado(Class<? extends PdfBuilder> plantilla) throws Exception {
		RelacionRecibosVO r = porMotivo();
		r.setLeyendaSello("");
		byte[] pdf = plantilla.getDeclaredConstructor().newInstance().createPdf(r).toByteArray();
		// getPageContent returns the raw content stream of page 1. ISO-8859-1 maps each byte to
		// one character, so binary data cannot break the decoding.
		String contenido = new String(new PdfReader(pdf).getPageContent(1), StandardCharsets.ISO_8859_1);
		// " Do" is the PDF operator that paints an XObject such as an image, and \b stops longer
		// tokens from matching, so exactly two paint calls means only the two heading logos.
		assertEquals(2, contenido.split(" Do\\b", -1).length - 1);
	}

	static Stream<Arguments> sinLeyendaDeSello() {
		// Both relations lose their seal legend, so each template has to print its signers and
		// original string without the sealed block.
		RelacionRecibosVO motivos = porMotivo(), ingresos = ingresos();
		motivos.setLeyendaSello("");
		ingresos.setLeyendaSello("");
		// The three signer names and the original string come from relacion, so these strings are
		// the same for both the by-reason and the by-month relations.
		String[] firmasRelacion = { "Carlos Ramirez", "Luis Ortega", "Elena Torres", "RELACION=2012" };
		return Stream.of(
				Arguments.of(new RelacionRecibosFormato3(), motivos, firmasRelacion),
				Arguments.of(new RelacionRecibosRRM(), motivos, firmasRelacion),
				Arguments.of(new RelacionRecibosRRM2(), motivos, firmasRelacion),
				Arguments.of(new RelacionRecibosRIM(), ingresos, firmasRelacion));
	}

	@ParameterizedTest
	@MethodSource("sinLeyendaDeSello")
	void sinLeyendaDeSelloSeImprimenFirmasYCadena(PdfBuilder plantilla, Object vo, String[] firmas) throws Exception {
		// The String array fills muestra's varargs, so each template is checked against every
		// string in its row.
		muestra(texto(plantilla, vo), firmas);
	}
}
