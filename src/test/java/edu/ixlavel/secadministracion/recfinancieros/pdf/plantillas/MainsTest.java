/*
 * Runs the sample main methods of four template classes and reads back the PDF each one writes to
 * its fixed path. Each test then checks for titles and sample values in the extracted text.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import static edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas.Muestras.muestra;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import edu.ixlavel.secadministracion.PdfTexto;

/** The sample mains write their PDF, under the literal name they give, in the working directory. */
class MainsTest {

	/**
	 * Files.readAllBytes throws when the file is missing, so a main that wrote nothing fails the
	 * test here.
	 */
	static String escrito(String nombre) throws Exception {
		return PdfTexto.de(Files.readAllBytes(Path.of(nombre)));
	}

	@Test
	void mainReintegrosEscribeElReintegroDeLaOrden() throws Exception {
		MainReintegros.main(new String[0]);
		muestra(escrito("c:\\FormatoReintegroOP.pdf"), "REINTEGRO A ORDEN DE PAGO", "Laura Ramirez Soto");
	}

	@Test
	void mainOrdenPagoVectorEscribeLaOrden() throws Exception {
		MainOrdenPagoVector.main(new String[0]);
		muestra(escrito("c:\\svnJavaSIGA\\OrdenPagoVector.pdf"), "O2B0001", "PATITO S.A. DE C.V.", "ESIME TICOMAN");
	}

	@Test
	void elMainDelReintegroAOrdenDePagoLeDaSuOrden() throws Exception {
		// This main and the next one write the same path. Each test reads the file right after its
		// own main runs, so the order in which the two tests run does not change what each reads.
		ReintegroOP_formato.main(new String[0]);
		muestra(escrito("d:\\recibo.pdf"), "REINTEGRO A ORDEN DE PAGO", "Nombre Dependencia", "MAYO", "15.00");
	}

	@Test
	void elMainDelReintegroDeGastoLeDaSusFirmantes() throws Exception {
		ReintegroGC_formato.main(new String[0]);
		muestra(escrito("d:\\recibo.pdf"), "REINTEGRO A GASTO POR COMPROBAR", "AUTORIZÓ", "apellido paterno");
	}
}
