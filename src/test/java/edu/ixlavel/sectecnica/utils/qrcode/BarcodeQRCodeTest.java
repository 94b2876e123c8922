/*
 * Round-trips a QR image through a PDF: it builds the image with BarcodeQRCode, places it in a
 * one-page document written to memory, renders that page with PDFBox and decodes it with ZXing,
 * expecting the original text back.
 */
package edu.ixlavel.sectecnica.utils.qrcode;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.junit.jupiter.api.Test;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lowagie.text.Document;
import com.lowagie.text.Image;
import com.lowagie.text.pdf.PdfWriter;

class BarcodeQRCodeTest {

	@Test
	void laImagenImpresaSeLeeDeVueltaComoElTexto() throws Exception {
		String texto = "||1.0|A1B2|2014-05-01|IPN||";
		Image img = new BarcodeQRCode(texto, 1, 1, null).getImage();
		// Scaled to 200 by 200 points so the rendered modules are big enough for the reader.
		img.scaleAbsolute(200, 200);
		ByteArrayOutputStream pdf = new ByteArrayOutputStream();
		Document documento = new Document();
		PdfWriter.getInstance(documento, pdf);
		documento.open();
		documento.add(img);
		documento.close();

		try (PDDocument leido = Loader.loadPDF(pdf.toByteArray())) {
			BinaryBitmap pagina = new BinaryBitmap(new HybridBinarizer(
					new BufferedImageLuminanceSource(new PDFRenderer(leido).renderImage(0))));
			assertEquals(texto, new QRCodeReader().decode(pagina).getText());
		}
	}
}
