package edu.ixlavel.secadministracion;

import java.io.ByteArrayOutputStream;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

/**
 * Text of every page of a PDF that a template wrote, for the tests to look for the values that went in.
 */
public final class PdfTexto {

	private PdfTexto() {
	}

	public static String de(ByteArrayOutputStream pdf) throws Exception {
		return de(pdf.toByteArray());
	}

	public static String de(byte[] pdf) throws Exception {
		// Pages are numbered from 1 to getNumberOfPages. Each page's text ends with a newline so
		// words on adjacent pages do not join.
		PdfReader reader = new PdfReader(pdf);
		PdfTextExtractor extractor = new PdfTextExtractor(reader);
		StringBuilder texto = new StringBuilder();
		for (int pagina = 1; pagina <= reader.getNumberOfPages(); pagina++)
			texto.append(extractor.getTextFromPage(pagina)).append('\n');
		return texto.toString();
	}
}
