package edu.ixlavel.secadministracion.contabilidad.plantillas;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;

import java.io.ByteArrayOutputStream;

class PageContent {
	
	/**
	 * Indices are 0 = left margin, 1 = right edge, 2 = page top and 3 = bottom edge.
	 * getPageProperties must run before either print method, or the array is null when the loops
	 * read it. It is kept per thread: a build calls both on its own thread, so concurrent builds of
	 * reports with other page sizes or margins do not overwrite it.
	 */
	private static final ThreadLocal<float[]> documentProperties = new ThreadLocal<float[]>();
	
	//Guarda margen izquierdo, limite derecho, limite superior e inferior de la pagina
	public static void getPageProperties(Document document){
		documentProperties.set(new float[] { document.leftMargin(), document.right(), document.getPageSize().getTop(), document.bottom() });
	}
	
	/**
	 * Stamps "Página i de n" and both tables onto every page of the finished PDF in baos. The
	 * stamped output replaces the bytes in the same stream.
	 */
	public static void printPageProperties(ByteArrayOutputStream baos, PdfPTable columnas01, PdfPTable columnas) {
		float[] documentProperties = PageContent.documentProperties.get();
		try {
			//Configuracion de fuentes
			PdfReader reader = new PdfReader(baos.toByteArray());
			// The reader already holds its own copy of the bytes from toByteArray(); the stamper
			// writes to a stream of its own, which then replaces baos.
			ByteArrayOutputStream sellado = new ByteArrayOutputStream();
			PdfStamper stamper = new PdfStamper(reader, sellado); // creating a reader-stamper pair to read/write from one same PDF file 
			BaseFont font = BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.CP1252, false);
			
			//Numero de paginas
			int pages = reader.getNumberOfPages();
			for (int i=1; i <= pages; i++) {
				PdfContentByte cb = stamper.getOverContent(i);//Get page content
				
				cb.beginText();
				cb.setFontAndSize(font, 5.0f);
				// The page label sits 43 points left of the right edge and 12.5 below the bottom
				// margin. For example, right 560 and bottom 36 give the point (517, 23.5).
				cb.setTextMatrix(documentProperties[1] - 43, documentProperties[3] - 12.5f);
				cb.showText("Página "+i+" de "+pages);
				cb.endText();
				// Rows 0 to -1 writes every row. The header table hangs from 15 points below the
				// page top, and the second table from 5 below the bottom margin.
				columnas01.writeSelectedRows(0, -1, documentProperties[0], documentProperties[2] - 15,  cb);
				columnas.writeSelectedRows(0, -1, documentProperties[0], documentProperties[3] - 5, cb);
			}
			
			stamper.close();
			baos.reset();
			sellado.writeTo(baos);
			reader.close();
		}
		catch(Exception e) {
			throw new RuntimeException(e);
		}
	}
	public static void printPagePropertiesMovimientoInventario(ByteArrayOutputStream baos, PdfPTable columnas01, PdfPTable columnas) {
		float[] documentProperties = PageContent.documentProperties.get();
		try {
			//Configuracion de fuentes
			PdfReader reader = new PdfReader(baos.toByteArray());
			ByteArrayOutputStream sellado = new ByteArrayOutputStream();
			PdfStamper stamper = new PdfStamper(reader, sellado); // creating a reader-stamper pair to read/write from one same PDF file 
			BaseFont font = BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.CP1252, false);
			
			//Numero de paginas
			int pages = reader.getNumberOfPages();
			for (int i=1; i <= pages; i++) {
				PdfContentByte cb = stamper.getOverContent(i);//Get page content
				
				cb.beginText();
				cb.setFontAndSize(font, 5.0f);
				// This is the only difference from printPageProperties: the page label goes 125
				// points below the bottom margin instead of 12.5.
				cb.setTextMatrix(documentProperties[1] - 43, documentProperties[3] - 125);
				cb.showText("Página "+i+" de "+pages);
				cb.endText();
				columnas01.writeSelectedRows(0, -1, documentProperties[0], documentProperties[2] - 15,  cb);
				columnas.writeSelectedRows(0, -1, documentProperties[0], documentProperties[3] - 5, cb);
			}
			
			stamper.close();
			baos.reset();
			sellado.writeTo(baos);
			reader.close();
		}
		catch(Exception e) {
			throw new RuntimeException(e);
		}
	}
}
