/*
 * Renders payment-control lists through five template classes and checks the extracted PDF text
 * for documents, amounts and signers. The control builder fills a list VO with two paid documents.
 * Tests then vary the movement type, add a line with no state, set the movement flag or empty the
 * list before rendering.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import static edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas.Muestras.*;

import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ControlPagosDet;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ControlPagosVO;

/** The payment-control lists, with and without QR. */
class ControlPagosTest {

	/**
	 * The bank-movement and liability values are derived from the document, so "T4M0948" yields
	 * "MBT4M0948", which the flag test looks for. Every line shares one destination account, and
	 * the movement-type 1 test expects that account to be absent.
	 */
	static ControlPagosDet detalle(String doc, String beneficiario, String importe) {
		ControlPagosDet d = new ControlPagosDet();
		// The state is empty rather than null here. The no-state test sets null on an extra line
		// to cover the other case.
		d.setEstado("");
		d.setDocOrigen(doc);
		d.setNomBenet(beneficiario);
		d.setImporte(importe);
		d.setCtaDes("0011223344");
		d.setMovBan("MB" + doc);
		d.setPasivo("PAS" + doc);
		return d;
	}

	/** Two paid documents and three signers. */
	static ControlPagosVO control(int tipMov) {
		ControlPagosVO c = new ControlPagosVO();
		// setDetalle is called twice, and the expected text holds both documents, so each call
		// adds a line. Their amounts, 1,250.00 and 2,500.00, add up to the 3,750.00 set as sum and
		// total.
		c.setDetalle(detalle("T4M0948", "PAPELERIA DEL CENTRO", "1,250.00"));
		c.setDetalle(detalle("T4M0949", "LIMPIEZA TOTAL", "2,500.00"));
		c.setTipMov(tipMov);
		c.setDireccion("DIRECCION DE RECURSOS FINANCIEROS");
		c.setTituloDoc("CONTROL DE PAGOS");
		c.setTituloDoc2("RELACION DE PAGO");
		c.setDia("13");
		c.setMes("FEBRERO");
		c.setAnio("2012");
		c.setRelacion("P10042");
		c.setCtaorigen("9100152137828");
		c.setTipDoc("PASIVOS");
		c.setSumRel("3,750.00");
		c.setSumCan("0.00");
		c.setTotal("3,750.00");
		c.setTotaldocumentos(2);
		c.setElaboro(empleado("Laura", "JEFA DE EJERCICIO"));
		c.setSuperviso(empleado("Carmen", "JEFA DE CONTROL"));
		c.setAutorizo(empleado("Patricia", "DIRECTORA"));
		c.setLeyenda("Ordenes de pago fiscalizadas");
		c.setUsuElab("Elaboro: JORGE CRUZ");
		c.setCadenaQR("RELACION=P10042||TOTAL=3750.00");
		c.setCadenaDigi("UkVMQUNJT049UDEwMDQy");
		return c;
	}

	@ParameterizedTest
	@ValueSource(classes = { ControlPagos.class, ControlPagos2012.class, ControlPagos2013.class, ControlPagosQR.class, ControlPagosQR2014.class })
	void laListaMuestraLosPagosYLosFirmantes(Class<? extends PdfBuilder> plantilla) throws Exception {
		String texto = texto(plantilla.getDeclaredConstructor().newInstance(), control(2));
		muestra(texto, "T4M0948", "T4M0949", "PAPELERIA DEL CENTRO", "2,500.00", "P10042", "3,750.00", "Laura", "JEFA DE EJERCICIO", "Carmen", "JEFA DE CONTROL", "Patricia", "DIRECTORA");
	}

	@ParameterizedTest
	@ValueSource(classes = { ControlPagos.class, ControlPagosQR.class })
	void unPasivoABancosNoLlevaCuentaDestinoNiAutorizo(Class<? extends PdfBuilder> plantilla) throws Exception {
		String texto = texto(plantilla.getDeclaredConstructor().newInstance(), control(1));
		muestra(texto, "T4M0948", "Laura");
		// Both absences are checked in one assertion, with the whole text as its message, so a
		// failure shows what was rendered.
		assertFalse(texto.contains("0011223344") || texto.contains("Patricia"), texto);
	}

	@ParameterizedTest
	@ValueSource(classes = { ControlPagos.class, ControlPagosQR.class })
	void unPagoSinEstadoSeImprimeConLosDemas(Class<? extends PdfBuilder> plantilla) throws Exception {
		ControlPagosVO c = control(2);
		ControlPagosDet d = detalle("T4M0950", "FERRETERIA SUR", "50.00");
		// This third line has a null state. The expected total stays 3,750.00 because the text is
		// checked against the total field set by the builder, not against a new sum.
		d.setEstado(null);
		c.setDetalle(d);
		muestra(texto(plantilla.getDeclaredConstructor().newInstance(), c), "T4M0948", "FERRETERIA SUR", "3,750.00");
	}

	@Test
	void laBanderaDeMovimientoAgregaElMovimientoBancarioYElTipo2LaLeyenda() throws Exception {
		ControlPagosVO c = control(2);
		// Setting the flag makes the movement values of both lines expected in the text, next to
		// the legend that movement type 2 carries.
		c.setBanderaMovimiento("1");
		muestra(texto(new ControlPagos(), c), "MBT4M0948", "MBT4M0949", "Ordenes de pago fiscalizadas");
	}

	@Test
	void sinDetallesLaListaConservaSusFirmantes() throws Exception {
		ControlPagosVO c = control(2);
		// Empties the already filled detail list in place, leaving only header and signer data to
		// render.
		c.getDetalle().clear();
		muestra(texto(new ControlPagos2013(), c), "P10042", "Laura");
	}
}
