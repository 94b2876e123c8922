/*
 * Renders each QR-footed template with sample data and checks two things: its footer text holds
 * the expected digital string, and rendering prints no "Unbalanced begin/end text operators"
 * message. plantillas pairs every template with a value object from the factories of the sibling
 * test classes and with the footer fragment to find. sinCadenaQR repeats most of those pairs after
 * blanking the QR string, or cadOriginal, so the footer must still show the digital string. The
 * first test sends System.out and System.err to an in-memory buffer while rendering and then
 * searches what was printed; text matching goes through the Muestras helpers texto and muestra.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import static edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas.Muestras.*;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.stream.Stream;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ControlPagosVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EdoPtalxDepVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EjercicioPObj;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ReciboVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ReintegroGCVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ReintegroOPVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.TramPptalVOQR;

/** The QR templates close their footer (QR and digital string) without an unbalanced end of text. */
class PieQRTest {

	/**
	 * Each entry is template, value object and expected footer fragment. Every entry calls its
	 * factory anew, so blanking the QR string for one template never reaches another template's
	 * object. ControlPagos2012 and ControlPagosQR get the control object with a blank QR string,
	 * and their expected fragment has no space after the colon.
	 */
	static Stream<Arguments> plantillas() {
		return Stream.of(
				Arguments.of(new ControlPagosQR2014(), ControlPagosTest.control(2), "Cadena Digital: UkVMQUNJT049UDEwMDQy"),
				Arguments.of(new ControlPagos2012(), sinQR(ControlPagosTest.control(2)), "Cadena Digital:UkVMQUNJT049UDEwMDQy"),
				Arguments.of(new ControlPagosQR(), sinQR(ControlPagosTest.control(2)), "Cadena Digital:UkVMQUNJT049UDEwMDQy"),
				Arguments.of(new EdoGralGC_QR2014(), TramitesTest.tramQR(TramitesTest.gasto("K000001", "MARTA LUNA", "1,111.00")), "Cadena Digital: UkVQT1JURT1LMDAwMDA2"),
				Arguments.of(new EdoPtalSCExt_QR2014(), EdoPtalTest.calendarizado(), "Cadena Digital: UkVQT1JURT1TQUxET1M="),
				Arguments.of(new EjercicioPPtlOf_QR2014(), EjercicioTest.ejercicio(), "Cadena Digital: UkVQT1JURT1FSkVSQ0lDSU8="),
				Arguments.of(new Recibo_QR2014(), RecibosTest.recibo("01606", 2), "UkVDSUJPPTAxNjA2"),
				Arguments.of(new PreReciboDependencia_QR2014(), RecibosTest.recibo("01606", 2), "UkVDSUJPPTAxNjA2"),
				Arguments.of(new ReintegroOPQR(), TramitesTest.tramQR(TramitesTest.reintegroOP("R000003", "P000001", "333.00")), "Cadena digital: REPORTE=K000006"),
				Arguments.of(new ReintegroGC_formatoQR(), GastosPorComprobarTest.reintegro(0), "Cadena Digital: UkVJTlRFR1JPPTAwMDAwMQ=="),
				Arguments.of(new ReintegroGC_formatoQR2013(), GastosPorComprobarTest.reintegro(0), "Cadena Digital: UkVJTlRFR1JPPTAwMDAwMQ=="),
				Arguments.of(new ReintegroOP_formatoQR(), OrdenesPagoTest.reintegro(0), "Cadena digital: UkVJTlRFR1JPPVIwMDAwMDk="),
				Arguments.of(new ReintegroOP_formatoQR2013(), OrdenesPagoTest.reintegro(0), "Cadena digital: UkVJTlRFR1JPPVIwMDAwMDk="));
	}

	/**
	 * Blanks cadenaQR on the given object and returns that same object, so it can wrap a factory
	 * call inline.
	 */
	static ControlPagosVO sinQR(ControlPagosVO c) {
		c.setCadenaQR("");
		return c;
	}

	@ParameterizedTest
	@MethodSource("plantillas")
	void elPieConQRSeCierraSinErrorDeTexto(PdfBuilder plantilla, Object vo, String pie) throws Exception {
		// The original streams are kept so the finally block can put them back.
		PrintStream out = System.out, err = System.err;
		ByteArrayOutputStream salida = new ByteArrayOutputStream();
		String texto;
		try {
			// Both streams write into the same buffer, so messages on either one end up in a
			// single string for the assertion.
			System.setOut(new PrintStream(salida, true));
			System.setErr(new PrintStream(salida, true));
			texto = texto(plantilla, vo);
		} finally {
			// Restored in finally so a failed render does not leave later tests printing into the
			// buffer.
			System.setOut(out);
			System.setErr(err);
		}
		// Runs outside the capture, so only output printed during rendering is searched.
		muestra(texto, pie);
		// The failure message names the template by its simple class name, for example
		// ReintegroOPQR, followed by everything captured.
		assertFalse(salida.toString().contains("Unbalanced begin/end text operators"), plantilla.getClass().getSimpleName() + " imprimio:\n" + salida);
	}

	/**
	 * Same templates as plantillas, except ReintegroOPQR, whose expected footer there is the QR
	 * string itself, and the two control variants that already render with a blank QR string. Each
	 * template gets its own value object.
	 */
	static Stream<Arguments> sinCadenaQR() {
		ReciboVO recibo = RecibosTest.recibo("01606", 2);
		ReintegroGCVO gasto = GastosPorComprobarTest.reintegro(0), gasto2013 = GastosPorComprobarTest.reintegro(0);
		ReintegroOPVO orden = OrdenesPagoTest.reintegro(0), orden2013 = OrdenesPagoTest.reintegro(0);
		ReciboVO prerecibo = RecibosTest.recibo("01606", 2);
		ControlPagosVO control = sinQR(ControlPagosTest.control(2));
		TramPptalVOQR tram = TramitesTest.tramQR(TramitesTest.gasto("K000001", "MARTA LUNA", "1,111.00"));
		EdoPtalxDepVO saldos = EdoPtalTest.calendarizado();
		EjercicioPObj ejercicio = EjercicioTest.ejercicio();
		// Every object has its QR string blanked; saldos and ejercicio are blanked through
		// setCadOriginal instead, and the control object already went through sinQR.
		recibo.setCadenaQR("");
		gasto.setCadenaQR("");
		gasto2013.setCadenaQR("");
		orden.setCadenaQR("");
		orden2013.setCadenaQR("");
		prerecibo.setCadenaQR("");
		tram.setCadenaQR("");
		saldos.setCadOriginal("");
		ejercicio.setCadOriginal("");
		// The expected fragments equal those in plantillas, so the footer text must not depend on
		// the QR string being present.
		return Stream.of(
				Arguments.of(new Recibo_QR2014(), recibo, "UkVDSUJPPTAxNjA2"),
				Arguments.of(new PreReciboDependencia_QR2014(), prerecibo, "UkVDSUJPPTAxNjA2"),
				Arguments.of(new ControlPagosQR2014(), control, "Cadena Digital: UkVMQUNJT049UDEwMDQy"),
				Arguments.of(new EdoGralGC_QR2014(), tram, "Cadena Digital: UkVQT1JURT1LMDAwMDA2"),
				Arguments.of(new EdoPtalSCExt_QR2014(), saldos, "Cadena Digital: UkVQT1JURT1TQUxET1M="),
				Arguments.of(new EjercicioPPtlOf_QR2014(), ejercicio, "Cadena Digital: UkVQT1JURT1FSkVSQ0lDSU8="),
				Arguments.of(new ReintegroGC_formatoQR(), gasto, "Cadena Digital: UkVJTlRFR1JPPTAwMDAwMQ=="),
				Arguments.of(new ReintegroGC_formatoQR2013(), gasto2013, "Cadena Digital: UkVJTlRFR1JPPTAwMDAwMQ=="),
				Arguments.of(new ReintegroOP_formatoQR(), orden, "Cadena digital: UkVJTlRFR1JPPVIwMDAwMDk="),
				Arguments.of(new ReintegroOP_formatoQR2013(), orden2013, "Cadena digital: UkVJTlRFR1JPPVIwMDAwMDk="));
	}

	/**
	 * No output capture here; this checks only the footer fragment.
	 */
	@ParameterizedTest
	@MethodSource("sinCadenaQR")
	void sinCadenaQRElPieLlevaLaCadenaDigital(PdfBuilder plantilla, Object vo, String pie) throws Exception {
		muestra(texto(plantilla, vo), pie);
	}
}
