package edu.ixlavel.secadministracion.contabilidad.plantillas;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;

import com.lowagie.text.pdf.PdfReader;

import edu.ixlavel.secadministracion.PdfTexto;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;

/**
 * Renders a template and checks that its text shows the given values.
 */
final class Texto {

	private Texto() {
	}

	/**
	 * Renders vo with the template, fails if the bytes need rebuilding to be read, and returns the
	 * text with whitespace collapsed.
	 */
	static String de(PdfBuilder plantilla, Object vo) throws Exception {
		ByteArrayOutputStream pdf = plantilla.createPdf(vo);
		// a stamping pass that writes after the bytes it read leaves two files in one, which a
		// reader has to rebuild
		assertFalse(new PdfReader(pdf.toByteArray()).isRebuilt(), plantilla.getClass().getSimpleName() + ": el PDF trae dos archivos en uno");
		// Line breaks and runs of spaces become one space, so a value the layout wraps still
		// matches.
		return PdfTexto.de(pdf).replaceAll("\\s+", " ");
	}

	static String muestra(PdfBuilder plantilla, Object vo, String... valores) throws Exception {
		String texto = de(plantilla, vo);
		for (String valor : valores)
			assertTrue(texto.contains(valor), plantilla.getClass().getSimpleName() + ": " + valor + " no esta en:\n" + texto);
		return texto;
	}
}
