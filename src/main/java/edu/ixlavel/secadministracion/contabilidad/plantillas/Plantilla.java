/*
 * Builds the parts of a PDF report with the iText (com.lowagie) API. pintaTablaDats adds a
 * full-width outer table to a Document; its single cell holds the eleven-column grid from
 * pintaDatosRenglones and carries a RoundRectangle cell event. pintaDatosRenglones calls Fuentes
 * first, because every grid cell takes its font from the static fonts array. pagina works on the
 * bytes of a PDF that is already written: it stamps page numbers and the seal string from the
 * static datosEntrada onto each page and puts the result back into the same stream. getQRCode is a
 * separate helper that turns text into a QR code image.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;

import edu.ixlavel.sectecnica.utils.qrcode.BarcodeQRCode;

import java.io.ByteArrayOutputStream;

/**
 * All members are static, so every caller of the class shares the fonts array and datosEntrada.
 */
public class Plantilla {

	/**
	 * Supplies the seal text: pagina calls getCadenaSello on it once per page, so it must hold a
	 * value before pagina runs.
	 */
	private static DatosEntrada datosEntrada;
	/**
	 * Has seven slots, all null until Fuentes runs; pintaDatosRenglones uses fonts[5] for every
	 * cell it creates.
	 */
	private static Font[] fonts = new Font[7];
	
	//Fuentes
	private static void Fuentes(){
		// Slots 0 and 1 are bold Helvetica at 10 and 11 points. Slots 2 to 5 use family code 8 at
		// sizes 9, 10, 5 and 7, and slot 2 is bold. Slot 6 is plain Helvetica at 8. Each call
		// creates new Font objects and overwrites the shared slots.
		fonts[0] = new Font(Font.HELVETICA, 10, Font.BOLD);
		fonts[1] = new Font(Font.HELVETICA, 11, Font.BOLD);
		fonts[2] = new Font(8, 9, Font.BOLD);
		fonts[3] = new Font(8, 10);
		fonts[4] = new Font(8, 5);
		fonts[5] = new Font(8, 7);
		fonts[6] = new Font(Font.HELVETICA, 8);
	}
	//Numerar Paginas	
			private static void pagina(ByteArrayOutputStream baos) {
				// Reads the finished PDF from baos and draws over every page through a stamper
				// that writes to a second stream, then copies that stream back into baos. Any
				// exception is caught here and not rethrown. If it happens before baos.reset(),
				// baos keeps its original bytes.
				try {
					//Configuracion de fuentes
					PdfReader reader = new PdfReader(baos.toByteArray());
					ByteArrayOutputStream sellado = new ByteArrayOutputStream();
					PdfStamper stamper = new PdfStamper(reader, sellado); // creating a reader-stamper pair to read/write from one same PDF file 
					// Plain Helvetica in the CP1252 encoding with embedding off, so the stamped
					// strings must fit that code page.
					BaseFont font = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);
					
					//Numero de paginas
					int pages = reader.getNumberOfPages();
					// PDF pages are numbered from 1, so the loop runs from 1 to pages inclusive.
					for (int i=1; i <= pages; i++) {
						// getOverContent returns a layer drawn above the page's existing content,
						// so the stamps sit on top of the tables.
						PdfContentByte cb = stamper.getOverContent(i);//Get page content
						
						cb.beginText();
						cb.setFontAndSize(font, 6.0f);
						// Coordinates are absolute points from the page's lower-left corner and
						// ignore the page size and margins. On page 3 of 7, "3" goes at x=491 and
						// "de 7" at x=500, both at y=733.
						cb.setTextMatrix(491, 733);
						cb.showText(""+i);
						cb.setTextMatrix(500, 733);
						cb.showText("de "+pages);
						cb.endText();
						
						//Sello
						cb.beginText();
				        // A second text block writes the seal string at (100, 100) on every page,
				        // in the same 6-point font.
				        cb.setFontAndSize(font, 6.0f);
				        cb.setTextMatrix(100, 100);
				        cb.showText("CADENA DIGITAL:" + datosEntrada.getCadenaSello());
				        cb.endText();
					}
					
					// The stamper must be closed before sellado is copied, because closing writes
					// out the complete stamped file. reset then empties baos, so the stamped copy
					// replaces the old bytes instead of being appended after them.
					stamper.close();
					baos.reset();
					sellado.writeTo(baos);
					reader.close();
				}
				catch(Exception e) {
				}
			}
	/**
	 * Returns null for an empty string without building a barcode. Otherwise it builds a
	 * BarcodeQRCode from the text and returns its image. If getImage throws, the stack trace is
	 * printed and null is returned, so callers must handle null in both cases.
	 */
	public static Image getQRCode(String textoQRCode) {
		Image barcodeQRCode = null;
		BarcodeQRCode barcodeQRCode2 = null;
		if (!"".equals(textoQRCode)){
			barcodeQRCode2 = new BarcodeQRCode(textoQRCode, 1,1,null);
			try {
				barcodeQRCode = barcodeQRCode2.getImage();
			} catch (Exception e) {
			
				e.printStackTrace();
			}
			return barcodeQRCode;
		}
		return null;
		
	}
	/**
	 * Wraps the grid in a one-column table at 100% of the usable width. Its single borderless cell
	 * holds the whole grid, and the RoundRectangle event receives that cell's bounds. A failure in
	 * document.add is printed and not rethrown, so the document continues without the table.
	 */
	private static void pintaTablaDats(Document document) {
		RoundRectangle event = new RoundRectangle();
		PdfPTable tlbGeneral = new PdfPTable(1);

		tlbGeneral.setWidthPercentage(100f);

		
		PdfPCell celdaGeneral = new PdfPCell(pintaDatosRenglones());
		celdaGeneral.setBorder(PdfPCell.NO_BORDER);
		celdaGeneral.setCellEvent(event);
		tlbGeneral.addCell(celdaGeneral);

		try {
			document.add(tlbGeneral);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Builds the grid in this order: one header row of empty cells, one borderless footer row,
	 * then 60 runs of eleven body cells labelled 1 to 11. All cells use fonts[5].
	 */
	private static PdfPTable pintaDatosRenglones() {
		// anchos de columnas
		float[] columnWidths = { 8, 9, 9, 10, 9, 9, 9, 9, 11, 8, 8  };
		// Must run before any cell is created; on the first call fonts[5] is still null until this
		// runs.
		Fuentes();

		PdfPTable tableColmDats = new PdfPTable(columnWidths);		
		tableColmDats.setWidthPercentage(100);

		// Of the two header rows, the last one serves as the footer. Row 0 repeats at the top of
		// every page the table spans, and row 1 is drawn at the bottom of each page instead of at
		// its position in the data.
		tableColmDats.setHeaderRows(2);
		tableColmDats.setFooterRows(1);

		// Row 0 has eleven empty cells with zero padding and no top or bottom border, so only
		// vertical lines are drawn. The first cell also drops its left border and fixes its height
		// at 1 point; the last cell drops its right border.
		PdfPCell celdaCantidad = new PdfPCell(new Paragraph("", fonts[5]));
		celdaCantidad.setHorizontalAlignment(Element.ALIGN_CENTER);
		celdaCantidad.setVerticalAlignment(Element.ALIGN_CENTER);
		celdaCantidad.setPadding(0);
		celdaCantidad.setFixedHeight(1);
		celdaCantidad.setBorderWidthTop(0f);
		celdaCantidad.setBorderWidthLeft(0f);
		celdaCantidad.setBorderWidthBottom(0f);
		tableColmDats.addCell(celdaCantidad);
		celdaCantidad = new PdfPCell(new Paragraph("", fonts[5]));
		celdaCantidad.setHorizontalAlignment(Element.ALIGN_CENTER);
		celdaCantidad.setVerticalAlignment(Element.ALIGN_CENTER);
		celdaCantidad.setPadding(0);
		celdaCantidad.setBorderWidthTop(0f);
		celdaCantidad.setBorderWidthBottom(0f);
		tableColmDats.addCell(celdaCantidad);
		celdaCantidad = new PdfPCell(new Paragraph("", fonts[5]));
		celdaCantidad.setHorizontalAlignment(Element.ALIGN_CENTER);
		celdaCantidad.setVerticalAlignment(Element.ALIGN_CENTER);
		celdaCantidad.setPadding(0);
		celdaCantidad.setBorderWidthTop(0f);
		celdaCantidad.setBorderWidthBottom(0f);
		tableColmDats.addCell(celdaCantidad);
		celdaCantidad = new PdfPCell(new Paragraph("", fonts[5]));
		celdaCantidad.setHorizontalAlignment(Element.ALIGN_CENTER);
		celdaCantidad.setVerticalAlignment(Element.ALIGN_CENTER);
		celdaCantidad.setPadding(0);
		celdaCantidad.setBorderWidthTop(0f);
		celdaCantidad.setBorderWidthBottom(0f);
		tableColmDats.addCell(celdaCantidad);
		celdaCantidad = new PdfPCell(new Paragraph("", fonts[5]));
		celdaCantidad.setHorizontalAlignment(Element.ALIGN_CENTER);
		celdaCantidad.setVerticalAlignment(Element.ALIGN_CENTER);
		celdaCantidad.setPadding(0);
		celdaCantidad.setBorderWidthTop(0f);
		celdaCantidad.setBorderWidthBottom(0f);
		tableColmDats.addCell(celdaCantidad);
		celdaCantidad = new PdfPCell(new Paragraph("", fonts[5]));
		celdaCantidad.setHorizontalAlignment(Element.ALIGN_CENTER);
		celdaCantidad.setVerticalAlignment(Element.ALIGN_CENTER);
		celdaCantidad.setPadding(0);
		celdaCantidad.setBorderWidthTop(0f);
		celdaCantidad.setBorderWidthBottom(0f);
		tableColmDats.addCell(celdaCantidad);
		celdaCantidad = new PdfPCell(new Paragraph("", fonts[5]));
		celdaCantidad.setHorizontalAlignment(Element.ALIGN_CENTER);
		celdaCantidad.setVerticalAlignment(Element.ALIGN_CENTER);
		celdaCantidad.setPadding(0);
		celdaCantidad.setBorderWidthTop(0f);
		celdaCantidad.setBorderWidthBottom(0f);
		tableColmDats.addCell(celdaCantidad);
		celdaCantidad = new PdfPCell(new Paragraph("", fonts[5]));
		celdaCantidad.setHorizontalAlignment(Element.ALIGN_CENTER);
		celdaCantidad.setVerticalAlignment(Element.ALIGN_CENTER);
		celdaCantidad.setPadding(0);
		celdaCantidad.setBorderWidthTop(0f);
		celdaCantidad.setBorderWidthBottom(0f);
		tableColmDats.addCell(celdaCantidad);
		celdaCantidad = new PdfPCell(new Paragraph("", fonts[5]));
		celdaCantidad.setHorizontalAlignment(Element.ALIGN_CENTER);
		celdaCantidad.setVerticalAlignment(Element.ALIGN_CENTER);
		celdaCantidad.setPadding(0);
		celdaCantidad.setBorderWidthTop(0f);
		celdaCantidad.setBorderWidthBottom(0f);
		tableColmDats.addCell(celdaCantidad);
		celdaCantidad = new PdfPCell(new Paragraph("", fonts[5]));
		celdaCantidad.setHorizontalAlignment(Element.ALIGN_CENTER);
		celdaCantidad.setVerticalAlignment(Element.ALIGN_CENTER);
		celdaCantidad.setPadding(0);
		celdaCantidad.setBorderWidthTop(0f);
		celdaCantidad.setBorderWidthBottom(0f);
		tableColmDats.addCell(celdaCantidad);
		celdaCantidad = new PdfPCell(new Paragraph("", fonts[5]));
		celdaCantidad.setHorizontalAlignment(Element.ALIGN_CENTER);
		celdaCantidad.setVerticalAlignment(Element.ALIGN_CENTER);
		celdaCantidad.setPadding(0);
		celdaCantidad.setBorderWidthTop(0f);
		celdaCantidad.setBorderWidthRight(0f);
		celdaCantidad.setBorderWidthBottom(0f);
		tableColmDats.addCell(celdaCantidad);
		// Row 1, the footer: the first cell sets all four border widths to zero and fixes its
		// height at 5 points. The other ten use NO_BORDER, so this row draws no lines.
		celdaCantidad = new PdfPCell(new Paragraph("", fonts[5]));
		celdaCantidad.setHorizontalAlignment(Element.ALIGN_CENTER);
		celdaCantidad.setVerticalAlignment(Element.ALIGN_CENTER);
		celdaCantidad.setPadding(0);
		celdaCantidad.setFixedHeight(5);
		celdaCantidad.setBorderWidthTop(0f);
		celdaCantidad.setBorderWidthLeft(0f);
		celdaCantidad.setBorderWidthRight(0f);
		celdaCantidad.setBorderWidthBottom(0f);
		tableColmDats.addCell(celdaCantidad);
		celdaCantidad = new PdfPCell(new Paragraph("", fonts[5]));
		celdaCantidad.setHorizontalAlignment(Element.ALIGN_CENTER);
		celdaCantidad.setVerticalAlignment(Element.ALIGN_CENTER);
		celdaCantidad.setPadding(0);
		celdaCantidad.setBorder(PdfPCell.NO_BORDER);
		tableColmDats.addCell(celdaCantidad);
		celdaCantidad = new PdfPCell(new Paragraph("", fonts[5]));
		celdaCantidad.setHorizontalAlignment(Element.ALIGN_CENTER);
		celdaCantidad.setVerticalAlignment(Element.ALIGN_CENTER);
		celdaCantidad.setPadding(0);
		celdaCantidad.setBorder(PdfPCell.NO_BORDER);
		tableColmDats.addCell(celdaCantidad);
		celdaCantidad = new PdfPCell(new Paragraph("", fonts[5]));
		celdaCantidad.setHorizontalAlignment(Element.ALIGN_CENTER);
		celdaCantidad.setVerticalAlignment(Element.ALIGN_CENTER);
		celdaCantidad.setPadding(0);
		celdaCantidad.setBorder(PdfPCell.NO_BORDER);
		tableColmDats.addCell(celdaCantidad);
		celdaCantidad = new PdfPCell(new Paragraph("", fonts[5]));
		celdaCantidad.setHorizontalAlignment(Element.ALIGN_CENTER);
		celdaCantidad.setVerticalAlignment(Element.ALIGN_CENTER);
		celdaCantidad.setPadding(0);
		celdaCantidad.setBorder(PdfPCell.NO_BORDER);
		tableColmDats.addCell(celdaCantidad);
		celdaCantidad = new PdfPCell(new Paragraph("", fonts[5]));
		celdaCantidad.setHorizontalAlignment(Element.ALIGN_CENTER);
		celdaCantidad.setVerticalAlignment(Element.ALIGN_CENTER);
		celdaCantidad.setPadding(0);
		celdaCantidad.setBorder(PdfPCell.NO_BORDER);
		tableColmDats.addCell(celdaCantidad);
		celdaCantidad = new PdfPCell(new Paragraph("", fonts[5]));
		celdaCantidad.setHorizontalAlignment(Element.ALIGN_CENTER);
		celdaCantidad.setVerticalAlignment(Element.ALIGN_CENTER);
		celdaCantidad.setPadding(0);
		celdaCantidad.setBorder(PdfPCell.NO_BORDER);
		tableColmDats.addCell(celdaCantidad);
		celdaCantidad = new PdfPCell(new Paragraph("", fonts[5]));
		celdaCantidad.setHorizontalAlignment(Element.ALIGN_CENTER);
		celdaCantidad.setVerticalAlignment(Element.ALIGN_CENTER);
		celdaCantidad.setPadding(0);
		celdaCantidad.setBorder(PdfPCell.NO_BORDER);
		tableColmDats.addCell(celdaCantidad);
		celdaCantidad = new PdfPCell(new Paragraph("", fonts[5]));
		celdaCantidad.setHorizontalAlignment(Element.ALIGN_CENTER);
		celdaCantidad.setVerticalAlignment(Element.ALIGN_CENTER);
		celdaCantidad.setPadding(0);
		celdaCantidad.setBorder(PdfPCell.NO_BORDER);
		tableColmDats.addCell(celdaCantidad);
		celdaCantidad = new PdfPCell(new Paragraph("", fonts[5]));
		celdaCantidad.setHorizontalAlignment(Element.ALIGN_CENTER);
		celdaCantidad.setVerticalAlignment(Element.ALIGN_CENTER);
		celdaCantidad.setPadding(0);
		celdaCantidad.setBorder(PdfPCell.NO_BORDER);
		tableColmDats.addCell(celdaCantidad);
		celdaCantidad = new PdfPCell(new Paragraph("", fonts[5]));
		celdaCantidad.setHorizontalAlignment(Element.ALIGN_CENTER);
		celdaCantidad.setVerticalAlignment(Element.ALIGN_CENTER);
		celdaCantidad.setPadding(0);
		celdaCantidad.setBorder(PdfPCell.NO_BORDER);
		tableColmDats.addCell(celdaCantidad);
		celdaCantidad = new PdfPCell(new Paragraph("", fonts[5]));
		celdaCantidad.setHorizontalAlignment(Element.ALIGN_CENTER);
		celdaCantidad.setVerticalAlignment(Element.ALIGN_CENTER);
		celdaCantidad.setPadding(0);
		celdaCantidad.setBorder(PdfPCell.NO_BORDER);
		tableColmDats.addCell(celdaCantidad);
		
			// Adds 60 runs of eleven cells labelled 1 to 11, each with 4 points of padding and no
			// top border, so only the bottom line is drawn between entries. The cell labelled 1
			// drops its left border and the one labelled 11 drops its right.
			for (int c = 0; c < 60; c++) {
				PdfPCell celdaDats1 = new PdfPCell(new Paragraph("1", fonts[5]));
				celdaDats1.setHorizontalAlignment(Element.ALIGN_CENTER);
				celdaDats1.setVerticalAlignment(Element.ALIGN_CENTER);
				celdaDats1.setPadding(4);
				celdaDats1.setBorderWidthTop(0f);
				celdaDats1.setBorderWidthLeft(0f);
				tableColmDats.addCell(celdaDats1);
				celdaDats1 = new PdfPCell(new Paragraph("2", fonts[5]));
				celdaDats1.setHorizontalAlignment(Element.ALIGN_CENTER);
				celdaDats1.setVerticalAlignment(Element.ALIGN_CENTER);
				celdaDats1.setPadding(4);
				celdaDats1.setBorderWidthTop(0f);
				tableColmDats.addCell(celdaDats1);
				celdaDats1 = new PdfPCell(new Paragraph("3", fonts[5]));
				celdaDats1.setHorizontalAlignment(Element.ALIGN_CENTER);
				celdaDats1.setVerticalAlignment(Element.ALIGN_CENTER);
				celdaDats1.setPadding(4);
				celdaDats1.setBorderWidthTop(0f);
				tableColmDats.addCell(celdaDats1);
				celdaDats1 = new PdfPCell(new Paragraph("4", fonts[5]));
				celdaDats1.setHorizontalAlignment(Element.ALIGN_CENTER);
				celdaDats1.setVerticalAlignment(Element.ALIGN_CENTER);
				celdaDats1.setPadding(4);
				celdaDats1.setBorderWidthTop(0f);
				tableColmDats.addCell(celdaDats1);
				celdaDats1 = new PdfPCell(new Paragraph("5", fonts[5]));
				celdaDats1.setHorizontalAlignment(Element.ALIGN_CENTER);
				celdaDats1.setVerticalAlignment(Element.ALIGN_CENTER);
				celdaDats1.setPadding(4);
				celdaDats1.setBorderWidthTop(0f);
				tableColmDats.addCell(celdaDats1);
				celdaDats1 = new PdfPCell(new Paragraph("6", fonts[5]));
				celdaDats1.setHorizontalAlignment(Element.ALIGN_CENTER);
				celdaDats1.setVerticalAlignment(Element.ALIGN_CENTER);
				celdaDats1.setPadding(4);
				celdaDats1.setBorderWidthTop(0f);
				tableColmDats.addCell(celdaDats1);
				celdaDats1 = new PdfPCell(new Paragraph("7", fonts[5]));
				celdaDats1.setHorizontalAlignment(Element.ALIGN_CENTER);
				celdaDats1.setVerticalAlignment(Element.ALIGN_CENTER);
				celdaDats1.setPadding(4);
				celdaDats1.setBorderWidthTop(0f);
				tableColmDats.addCell(celdaDats1);
				celdaDats1 = new PdfPCell(new Paragraph("8", fonts[5]));
				celdaDats1.setHorizontalAlignment(Element.ALIGN_CENTER);
				celdaDats1.setVerticalAlignment(Element.ALIGN_CENTER);
				celdaDats1.setPadding(4);
				celdaDats1.setBorderWidthTop(0f);
				tableColmDats.addCell(celdaDats1);
				
				celdaDats1 = new PdfPCell(new Paragraph("9", fonts[5]));
				celdaDats1.setHorizontalAlignment(Element.ALIGN_CENTER);
				celdaDats1.setVerticalAlignment(Element.ALIGN_CENTER);
				celdaDats1.setPadding(4);
				celdaDats1.setBorderWidthTop(0f);
				tableColmDats.addCell(celdaDats1);
				celdaDats1 = new PdfPCell(new Paragraph("10", fonts[5]));
				celdaDats1.setHorizontalAlignment(Element.ALIGN_CENTER);
				celdaDats1.setVerticalAlignment(Element.ALIGN_CENTER);
				celdaDats1.setPadding(4);
				celdaDats1.setBorderWidthTop(0f);
				tableColmDats.addCell(celdaDats1);
				celdaDats1 = new PdfPCell(new Paragraph("11", fonts[5]));
				celdaDats1.setHorizontalAlignment(Element.ALIGN_CENTER);
				celdaDats1.setVerticalAlignment(Element.ALIGN_CENTER);
				celdaDats1.setPadding(4);
				celdaDats1.setBorderWidthTop(0f);
				celdaDats1.setBorderWidthRight(0f);
				tableColmDats.addCell(celdaDats1);
			}

		return tableColmDats;

	}

	/**
	 * Throws an Error as soon as it runs; it builds no document.
	 */
	public static void main(String[] args) {
		throw new Error("Unresolved compilation problem: \n\tThe constructor FormatMaker(String, String, String, boolean, boolean) is undefined\n");
	}
}
