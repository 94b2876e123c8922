/*
 * Stamps a "PÁGINA n DE total" label plus header and footer tables onto every page of a finished
 * PDF held in a byte stream, then replaces the stream's contents with the stamped result.
 * getPageProperties stores four layout coordinates from a Document in shared static state, so it
 * must be called before either print method. The two print methods differ only in how far below
 * the bottom edge the page label sits.
 */
package edu.ixlavel.secadministracion.FICDT.pdf.plantillas;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;

import java.io.ByteArrayOutputStream;

class PageContent {
	/**
	 * Holds the left margin, right edge, page top and bottom edge, in that order; indexes 0 to 3
	 * serve as the x and y positions used below.
	 */
	private static float[] documentProperties;

	public static void getPageProperties(Document document) {

		documentProperties = new float[] { document.leftMargin(), document.right(), document.getPageSize().getTop(),
				document.bottom() };

	}

	public static void printPageProperties(ByteArrayOutputStream baos, PdfPTable header, PdfPTable footer) {
		
		
		
		try {
			

			// toByteArray copies the bytes, so the reader keeps the finished PDF; the stamped copy
			// then replaces them in the stream.
			PdfReader reader = new PdfReader(baos.toByteArray());
			ByteArrayOutputStream sellado = new ByteArrayOutputStream();
			PdfStamper stamper = new PdfStamper(reader, sellado);

			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.WINANSI, false);
			

			int number_of_pages = reader.getNumberOfPages();

			// PDF pages are numbered from 1, so the loop runs from 1 through the page count
			// inclusive.
			for (int page = 1; page <= number_of_pages; page++) {
				PdfContentByte over = stamper.getOverContent(page);
				over.beginText();

				over.setFontAndSize(bf, 5);
				// Puts the label 43 points left of the right edge and 85 points below the bottom
				// edge; for example, a right edge of 550 and a bottom of 36 give (507, -49).
				over.setTextMatrix(documentProperties[1] - 43, documentProperties[3] - 85);
				over.showText("P\u00c1GINA " + page + " DE " + number_of_pages);

				over.endText();

				// Row range 0 to -1 writes every row; the header's top sits 15 points under the
				// page top, at the left margin.
				header.writeSelectedRows(0, -1, documentProperties[0], documentProperties[2] - 15, over);
				footer.writeSelectedRows(0, -1, documentProperties[0], documentProperties[3] - 5, over);

			}

			// Closing the stamper writes the stamped PDF into sellado, so it must happen before
			// sellado is copied back into baos.
			stamper.close();
			baos.reset();
			sellado.writeTo(baos);
			reader.close();

		
			
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}



	public static void printPagePropertiesMovimientoInventario(ByteArrayOutputStream baos, PdfPTable header, PdfPTable footer) {
		
		try {
			

			PdfReader reader = new PdfReader(baos.toByteArray());
			ByteArrayOutputStream sellado = new ByteArrayOutputStream();
			PdfStamper stamper = new PdfStamper(reader, sellado);

			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.WINANSI, false);
			

			int number_of_pages = reader.getNumberOfPages();

			for (int page = 1; page <= number_of_pages; page++) {
				PdfContentByte over = stamper.getOverContent(page);
				over.beginText();

				over.setFontAndSize(bf, 5);
				// The label sits 125 points below the bottom edge here, not 85.
				over.setTextMatrix(documentProperties[1] - 43, documentProperties[3] - 125);
				over.showText("P\u00c1GINA " + page + " DE " + number_of_pages);

				over.endText();

				header.writeSelectedRows(0, -1, documentProperties[0], documentProperties[2] - 15, over);
				
				footer.writeSelectedRows(0, -1, documentProperties[0], documentProperties[3] - 5, over);

			}

			stamper.close();
			baos.reset();
			sellado.writeTo(baos);
			reader.close();

		
			
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

}
