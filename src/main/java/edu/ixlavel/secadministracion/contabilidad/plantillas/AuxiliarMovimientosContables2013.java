/*
 * Builds a Letter-size PDF "Auxiliar de Movimientos Contables" report from an
 * AuxMovimientoContableVO and returns it as an in-memory byte stream. createPdf chooses one of two
 * header tables by the header type, pairs it with a footer table in a HeaderFooter page event, and
 * adds one 15-column body table from getContent. After the document is closed, setPageNumbers
 * reads the finished bytes back and stamps "Página i de j" on every page. The small helpers
 * (getNewCell, addText, setCellBorder, getFonts and the two image cells) are shared by every table
 * builder.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;
import edu.ixlavel.secadministracion.FICDT.pdf.plantillas.RoundRecLine;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.tools.Executable;

import edu.ixlavel.secadministracion.contabilidad.objetos.AuxMovimientoContableVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.DetallePeriodoVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.PeriodoVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Iterator;

public class AuxiliarMovimientosContables2013 implements PdfBuilder{

	@Override
	public ByteArrayOutputStream createPdf(Object value) throws Exception {
		Document document = new Document(PageSize.LETTER, 30, 30, 90, 30);
		
		AuxMovimientoContableVO movimiento = (AuxMovimientoContableVO) value;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		try {
			PdfWriter writer = PdfWriter.getInstance(document, baos);
			
			// Header type 1 selects setHeader1; any other value selects setHeaderDependencia. Both
			// share the same footer.
			if(movimiento.getTipoHeader()==1)
				writer.setPageEvent(new HeaderFooter(setHeader1(movimiento), setFooter(movimiento)));
			else
				writer.setPageEvent(new HeaderFooter(setHeaderDependencia(movimiento), setFooter(movimiento)));
			
			document.open();
			document.add(getContent(movimiento));
			
			// The page-number anchor comes from the margins: on Letter (612 x 792) with 30-point
			// side and bottom margins, right() is 582 and bottom() is 30, so x = 539 and y = 17.5.
			float x = document.right() - 43;
			float y = document.bottom() - 12.5f;			
			document.close();
			// Numbering runs only after close, because the page total is known only once every
			// page has been written.
			setPageNumbers(baos, x, y);
			
		} catch (Exception e) {
			// Closes the document before rethrowing so the writer is not left open; the caller
			// then receives the exception, not a stream.
			document.close();
			throw e;
		}
		
		return baos;
	}
	
	/**
	 * Builds a single-cell outer table holding a four-column row: SEP image, institution lines,
	 * title block and IPN image, with relative widths 28/32/32/8.
	 */
	private PdfPTable setHeader1(AuxMovimientoContableVO movimiento) {
		RoundRecLine round = new RoundRecLine();
		Font fonts[] = getFonts();
		
		PdfPTable header = new PdfPTable(1);
		header.setWidthPercentage(100);
		// An absolute width of 552 points is the 612-point Letter width less the two 30-point
		// margins.
		header.setTotalWidth(552);
		
		PdfPTable innerTable = new PdfPTable(4);
		float widths1[] = {28,32,32,8};
		try {
			innerTable.setWidths(widths1);
		} catch (Exception e) {}
		innerTable.setWidthPercentage(100);
		
		innerTable.addCell(getSEPimage());//SEP
		PdfPCell cell = getNewCell();		
		cell = addText(cell, "INSTITUTO POLITÉCNICO NACIONAL", fonts[1], Element.ALIGN_CENTER);
		cell = addText(cell, "SECRETARÍA DE ADMINISTRACIÓN\nDIRECCIÓN DE RECURSOS FINANCIEROS", fonts[2], Element.ALIGN_CENTER);
		cell = addText(cell, "DIVISIÓN DE CONTABILIDAD", fonts[2], Element.ALIGN_CENTER);
		innerTable.addCell(cell);
		
		PdfPTable tituloTabla = new PdfPTable(1);
		tituloTabla.setWidthPercentage(100);
		
		cell = addText(getNewCell(), "Auxiliar de Movimientos Contables", fonts[1], Element.ALIGN_CENTER);
		tituloTabla.addCell(cell);
		// Optional lines appear only when their value is non-null. For example, cuenta "00000 -
		// 0000" with no subcuenta, nivel or dependencia gives "Cuenta 00000 - 0000" then "Periodo:
		// Marzo de 2013".
		String info = "Cuenta " + movimiento.getCuenta() + "\n";
		info += (movimiento.getSubcuenta() != null ? movimiento.getSubcuenta() + "\n" : ""); 
		info += (movimiento.getNivel() != null ? movimiento.getNivel() + "\n" : ""); 
		info += (movimiento.getDependencia() != null ? movimiento.getDependencia() + "\n" : ""); 
		info += "Periodo: " + movimiento.getPtdae();
		cell = addText(getNewCell(), info, fonts[5], Element.ALIGN_CENTER);
		tituloTabla.addCell(cell);
		
		cell = getNewCell();
		cell.addElement(tituloTabla);
		innerTable.addCell(cell);
		
		innerTable.addCell(getIPNimage());//IPN
		
		cell = getNewCell();
		cell.addElement(innerTable);
		// The rounded outline is attached to the outer cell, so it wraps the whole four-column
		// row, not each column.
		cell.setCellEvent(round);
		
		header.addCell(cell);		
		return header;
	}
	
	/**
	 * Lays out two boxed halves separated by a narrow spacer column (widths 1, 0.05, 1). The left
	 * box holds the IPN image and institution lines; the right box holds the title block next to
	 * the SEP image.
	 */
	private PdfPTable setHeader(AuxMovimientoContableVO movimiento) {
		RoundRectangle round = new RoundRectangle();
		Font fonts[] = getFonts();
		
		PdfPTable header = new PdfPTable(3);
		float widths[] = {1,0.05f,1};
		try {
			header.setWidths(widths);
		} catch (Exception e) {}
		header.setWidthPercentage(100);
		header.setTotalWidth(552);
		
		PdfPTable innerTable = new PdfPTable(2);
		widths = new float[]{0.2f,0.8f};
		try {
			innerTable.setWidths(widths);
		} catch (Exception e) {}
		innerTable.setWidthPercentage(100);
		
		innerTable.addCell(getIPNimage());
		PdfPCell cell = getNewCell();
		
		cell = addText(cell, "INSTITUTO POLITÉCNICO NACIONAL", fonts[1], Element.ALIGN_CENTER);
		cell = addText(cell, "SECRETARÍA DE ADMINISTRACIÓN\nDIRECCIÓN DE RECURSOS FINANCIEROS", fonts[2], Element.ALIGN_CENTER);
		cell = addText(cell, "DIVISIÓN DE CONTABILIDAD", fonts[2], Element.ALIGN_CENTER);
		
		innerTable.addCell(cell);
		
		cell = getNewCell();
		cell.setPaddingBottom(5);
		cell.addElement(innerTable);
		cell.setCellEvent(round);
		header.addCell(cell);
		// An empty cell fills the 0.05 spacer column between the two boxes.
		header.addCell(getNewCell());
		
		innerTable = new PdfPTable(1);
		widths = new float[]{1};
		try {
			innerTable.setWidths(widths);
		} catch (Exception e) {}
		innerTable.setWidthPercentage(100);
		
		cell = addText(getNewCell(), "Auxiliar de Movimientos Contables", fonts[1], Element.ALIGN_CENTER);
		innerTable.addCell(cell);
		String info = "Cuenta " + movimiento.getCuenta() + "\n";
		info += (movimiento.getSubcuenta() != null ? movimiento.getSubcuenta() + "\n" : ""); 
		info += (movimiento.getNivel() != null ? movimiento.getNivel() + "\n" : ""); 
		info += (movimiento.getDependencia() != null ? movimiento.getDependencia() + "\n" : ""); 
		info += "Periodo: " + movimiento.getPtdae();
		cell = addText(getNewCell(), info, fonts[5], Element.ALIGN_CENTER);
		innerTable.addCell(cell);
		
		// Nested 80/20 table that puts the title block beside the SEP image inside the right-hand
		// box.
		PdfPTable imageSEP = new PdfPTable(new float[]{0.8f,0.2f});
		imageSEP.setWidthPercentage(100);
		
		cell = getNewCell();
		cell.addElement(innerTable);
		imageSEP.addCell(cell);
		
		imageSEP.addCell(getSEPimage());
		
		cell = getNewCell();
		cell.addElement(imageSEP);
		cell.setCellEvent(round);
		header.addCell(cell);	
		
		return header;
	}
	
	/**
	 * Variant for a specific dependency. Columns are SEP image, dependency name, IPN image and
	 * title block (widths 30/25/10/35). Dependencia has its own cell here, so it is left out of
	 * the title text.
	 */
	private PdfPTable setHeaderDependencia(AuxMovimientoContableVO movimiento) {
		RoundRecLine round = new RoundRecLine();
		Font fonts[] = getFonts();
		
		PdfPTable header = new PdfPTable(1);
		header.setWidthPercentage(100);
		header.setTotalWidth(552);
		
		PdfPTable innerTable = new PdfPTable(4);
		float widths1[] = {30,25,10,35};
		try {
			innerTable.setWidths(widths1);
		} catch (Exception e) {}
		innerTable.setWidthPercentage(100);
		
		innerTable.addCell(getSEPimage());//SEP

		PdfPCell cell = getNewCell();		
		cell = addText(cell, movimiento.getDependencia() + "\n", fonts[2], Element.ALIGN_CENTER);
		innerTable.addCell(cell);
		
		innerTable.addCell(getIPNimage());//IPN
		
		PdfPTable tituloTabla = new PdfPTable(1);
		tituloTabla.setWidthPercentage(100);
		
		cell = addText(getNewCell(), "Auxiliar de Movimientos Contables", fonts[1], Element.ALIGN_CENTER);
		tituloTabla.addCell(cell);
		String info = "Cuenta " + movimiento.getCuenta() + "\n";
		info += (movimiento.getSubcuenta() != null ? movimiento.getSubcuenta() + "\n" : ""); 
		info += (movimiento.getNivel() != null ? movimiento.getNivel() + "\n" : ""); 
		info += "Periodo: " + movimiento.getPtdae();
		cell = addText(getNewCell(), info, fonts[5], Element.ALIGN_CENTER);
		tituloTabla.addCell(cell);
		
		cell = getNewCell();
		cell.addElement(tituloTabla);
		innerTable.addCell(cell);
		
		cell = getNewCell();
		cell.addElement(innerTable);
		cell.setCellEvent(round);
		
		header.addCell(cell);
		
		return header;
	}
	
	/**
	 * Four footer columns with widths 3/3/1/1: printer serie, note, print date and an empty cell,
	 * all in the 5-point font, wrapped in one rounded-outline cell 552 points wide.
	 */
	private PdfPTable setFooter(AuxMovimientoContableVO movimiento) {
		RoundRectangle round = new RoundRectangle();
		Font fonts[] = getFonts();
		
		PdfPTable innerTable = new PdfPTable(4);
		float widths[] = {3,3,1,1};
		try {
			innerTable.setWidths(widths);
		} catch (Exception e) {}
		innerTable.setWidthPercentage(100);
		PdfPCell cell = addText(getNewCell(), "Imprimió: " + movimiento.getSerie(), fonts[0], Element.ALIGN_LEFT);
		innerTable.addCell(cell);
		// The leading space keeps the cell text non-empty when the note is blank.
		cell = addText(getNewCell(), " " + movimiento.getNota(), fonts[0], Element.ALIGN_CENTER);
		innerTable.addCell(cell);
		cell = addText(getNewCell(), movimiento.getFechaImpresion(), fonts[0], Element.ALIGN_CENTER);
		innerTable.addCell(cell);
		innerTable.addCell(getNewCell());
				
		PdfPTable footer = new PdfPTable(1);
		widths = new float[]{1};
		try {
			footer.setWidths(widths);
		} catch (Exception e) {}
		footer.setWidthPercentage(100);
		footer.setTotalWidth(552);
		cell = getNewCell();
		cell.addElement(innerTable);
		cell.setCellEvent(round);
		footer.addCell(cell);
		
		return footer;
	}
	
	/**
	 * The 15 columns alternate data columns with thin 0.1 spacers. Data sits in even indices 0 to
	 * 14: Periodo, Póliza, Tipo, Concepto, Debe, Haber, Deudor and Acreedor. Every row must add up
	 * to exactly 15 spans, or later cells shift into the wrong columns.
	 */
	private PdfPTable getContent(AuxMovimientoContableVO movimiento) {
		PdfPTable table = new PdfPTable(15);
		Font fonts[] = getFonts();
		float[] widths = {0.5f,0.1f,0.4f,0.1f,0.3f,0.1f,2.6f,0.1f,1f,0.1f,1f,0.1f,1f,0.1f,1f};
		try {
			table.setWidths(widths);
		} catch (Exception e) {}
		table.setWidthPercentage(100);
		// The first two rows ("Saldos" caption and column titles) are header rows, so they repeat
		// at the top of each page the table spans.
		table.setHeaderRows(2);
		
		PdfPCell cell = getNewCell();
		// Blank span over columns 0 to 11, so "Saldos" (span 3) sits over Deudor, spacer and
		// Acreedor: 12 + 3 = 15.
		cell.setColspan(12);
		table.addCell(cell);
		
		cell = addText(getNewCell(), "Saldos", fonts[5], Element.ALIGN_CENTER);
		cell.setColspan(3);
		// Column titles get only a 1-point bottom rule; setCellBorder maps the value 2 to width 1.
		cell = setCellBorder(cell, 0, 0, 0, 2);
		table.addCell(cell);
		
		cell = addText(getNewCell(), "Periodo", fonts[5], Element.ALIGN_CENTER);
		cell = setCellBorder(cell, 0, 0, 0, 2);
		table.addCell(cell);
		table.addCell(getNewCell());
		
		cell = addText(getNewCell(), "Póliza", fonts[5], Element.ALIGN_CENTER);
		cell = setCellBorder(cell, 0, 0, 0, 2);
		table.addCell(cell);
		table.addCell(getNewCell());
		
		cell = addText(getNewCell(), "Tipo", fonts[5], Element.ALIGN_CENTER);
		cell = setCellBorder(cell, 0, 0, 0, 2);
		table.addCell(cell);
		table.addCell(getNewCell());
		
		cell = addText(getNewCell(), "Concepto", fonts[5], Element.ALIGN_CENTER);
		cell = setCellBorder(cell, 0, 0, 0, 2);
		table.addCell(cell);
		table.addCell(getNewCell());
		
		cell = addText(getNewCell(), "Debe", fonts[5], Element.ALIGN_CENTER);
		cell = setCellBorder(cell, 0, 0, 0, 2);
		table.addCell(cell);
		table.addCell(getNewCell());
		
		cell = addText(getNewCell(), "Haber", fonts[5], Element.ALIGN_CENTER);
		cell = setCellBorder(cell, 0, 0, 0, 2);
		table.addCell(cell);
		table.addCell(getNewCell());
		
		cell = addText(getNewCell(), "Deudor", fonts[5], Element.ALIGN_CENTER);
		cell = setCellBorder(cell, 0, 0, 0, 2);
		table.addCell(cell);
		table.addCell(getNewCell());
		
		cell = addText(getNewCell(), "Acreedor", fonts[5], Element.ALIGN_CENTER);
		cell = setCellBorder(cell, 0, 0, 0, 2);
		table.addCell(cell);
		
		// Opening-balance row: label span 7, blank span 5, then deudor, spacer and acreedor cells,
		// which gives 7 + 5 + 3 = 15.
		cell = addText(getNewCell(), "SALDO INICIAL:", fonts[2], Element.ALIGN_RIGHT);
		cell.setColspan(7);
		cell.setPaddingTop(5);
		cell.setPaddingBottom(10);
		table.addCell(cell);
		cell = getNewCell();
		cell.setColspan(5);
		table.addCell(cell);
		cell = addText(getNewCell(), movimiento.getSaldoInicialDeudor(), fonts[2], Element.ALIGN_RIGHT);
		table.addCell(cell);
		table.addCell(getNewCell());
		cell = addText(getNewCell(), movimiento.getSaldoInicialAcreedor(), fonts[2], Element.ALIGN_RIGHT);
		table.addCell(cell);
		
		Iterator<PeriodoVO> it = movimiento.getPeriodos();
		while (it.hasNext()) {
			PeriodoVO periodo = it.next();
			// Each period opens with its name in column 0 and a spacer in column 1; details then
			// fill columns 2 to 14 on the same row.
			cell = addText(getNewCell(), periodo.getNombrePeriodo(), fonts[5], Element.ALIGN_LEFT);
			cell.setVerticalAlignment(Element.ALIGN_TOP);
			table.addCell(cell);
			table.addCell(getNewCell());
			
			// A period without details has its row closed by a 13-column blank, so the sum row
			// still starts at column one.
			Iterator<DetallePeriodoVO> itDetalles = periodo.getDetalles();
			if (!itDetalles.hasNext()) {
				cell = getNewCell();
				cell.setColspan(13);
				table.addCell(cell);
			}
			// A detail row uses nine cells (Póliza to Haber, columns 2 to 10) plus a blank span 4
			// over columns 11 to 14, which gives 2 + 9 + 4 = 15.
			while (itDetalles.hasNext()) {
				DetallePeriodoVO detalle = itDetalles.next();
				cell = addText(getNewCell(), detalle.getPoliza(), fonts[5], Element.ALIGN_LEFT);
				cell.setVerticalAlignment(Element.ALIGN_TOP);
				table.addCell(cell);
				table.addCell(getNewCell());
				
				cell = addText(getNewCell(), detalle.getTipoPoliza(), fonts[5], Element.ALIGN_CENTER);
				cell.setVerticalAlignment(Element.ALIGN_TOP);
				table.addCell(cell);
				table.addCell(getNewCell());
				
				cell = addText(getNewCell(), detalle.getConcepto(), fonts[3], Element.ALIGN_JUSTIFIED);
				cell.setVerticalAlignment(Element.ALIGN_TOP);
				table.addCell(cell);
				table.addCell(getNewCell());
				
				cell = addText(getNewCell(), detalle.getDebe(), fonts[3], Element.ALIGN_RIGHT);
				cell.setVerticalAlignment(Element.ALIGN_TOP);
				table.addCell(cell);
				table.addCell(getNewCell());
				
				cell = addText(getNewCell(), detalle.getHaber(), fonts[3], Element.ALIGN_RIGHT);
				cell.setVerticalAlignment(Element.ALIGN_TOP);
				table.addCell(cell);
				cell = getNewCell();
				cell.setColspan(4);
				table.addCell(cell);
				// Before each further detail, a blank span 2 fills columns 0 and 1 under the
				// period name. After the last detail it is skipped, because the sum row starts a
				// new row itself.
				if (itDetalles.hasNext()) {
					cell = getNewCell();
					cell.setColspan(2);
					table.addCell(cell);
				}
			}
			
			// Sum row: label span 7 over columns 0 to 6, then spacer, Debe, spacer, Haber, spacer,
			// Deudor, spacer and Acreedor, so the totals line up with the column titles: 7 + 8 =
			// 15.
			cell = getNewCell();
			cell.setColspan(7);
			cell = addText(cell, "Suma de movimientos del periodo:  ", fonts[2], Element.ALIGN_RIGHT);
			cell.setPaddingBottom(15);
			table.addCell(cell);
			table.addCell(getNewCell());
			
			cell = addText(getNewCell(), periodo.getDebe(), fonts[2], Element.ALIGN_RIGHT);
			// A 0.6-point top rule sets the period totals for Debe and Haber apart from the detail
			// amounts above them.
			cell = setCellBorder(cell, 0, 0, 1, 0);
			cell.setPaddingBottom(15);
			table.addCell(cell);
			table.addCell(getNewCell());
			
			cell = addText(getNewCell(), periodo.getHaber(), fonts[2], Element.ALIGN_RIGHT);
			cell = setCellBorder(cell, 0, 0, 1, 0);
			cell.setPaddingBottom(15);
			table.addCell(cell);
			table.addCell(getNewCell());
			
			cell = addText(getNewCell(), periodo.getSaldoDeudor(), fonts[2], Element.ALIGN_RIGHT);
			cell.setPaddingBottom(15);
			table.addCell(cell);
			table.addCell(getNewCell());
			
			cell = addText(getNewCell(), periodo.getSaldoAcreedor(), fonts[2], Element.ALIGN_RIGHT);
			cell.setPaddingBottom(15);
			table.addCell(cell);
		}
			
		return table;
	}
	
	/**
	 * Re-opens the finished PDF from the stream's bytes and draws 5-point Helvetica Bold "Página i
	 * de j" at (x, y) on each page's over-content layer. Any exception is caught and not passed
	 * on, so createPdf still returns the stream.
	 */
	private void setPageNumbers(ByteArrayOutputStream baos, float x, float y) {
		try {
			// toByteArray returns a copy, so the reader keeps its own input after the stream is
			// reset.
			PdfReader reader = new PdfReader(baos.toByteArray());
			// the stamped copy replaces the original bytes
			baos.reset();
			PdfStamper stamper = new PdfStamper(reader, baos);
			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.CP1252, false);
			
			int j = reader.getNumberOfPages();
			// PDF pages are numbered from 1, so the loop runs from 1 to the page count inclusive.
			for (int i = 1; i <= j; i++) {
				PdfContentByte over = stamper.getOverContent(i);
				over.beginText();
				over.setFontAndSize(bf, 5);
				over.setTextMatrix(x, y);
				over.showText("Página " + i + " de " + j);
				over.endText();
			}

			stamper.close();
			reader.close();
		} catch (Exception e) {}
	}
	
	/**
	 * Builds a fresh font set on each call. The builders use index 0 for the footer, 1 for titles,
	 * 2 for labels and totals, 3 for detail text and 5 for column titles and the period block.
	 */
	private Font[] getFonts(){
		Font fonts[] = new Font[7];
		
		fonts[0]=new Font(Font.BOLD, 5, Font.BOLD);
		fonts[1]=new Font(Font.BOLD, 9, Font.BOLD);
		fonts[2]=new Font(8, 7, Font.BOLD);
		fonts[3]=new Font(8, 6);
		fonts[4]=new Font(8, 8, Font.BOLD | Font.UNDERLINE);
		fonts[5]=new Font(8, 6, Font.BOLD);
		
		return fonts;
	}
	
	/**
	 * Base cell used everywhere: no border, no top padding and middle vertical alignment. Callers
	 * override these as needed.
	 */
	private PdfPCell getNewCell() {
		PdfPCell cell = new PdfPCell();
		cell.setBorder(Rectangle.NO_BORDER);
		cell.setPaddingTop(0);
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		return cell;
	}
	
	/**
	 * Loads the IPN image from the path in the "url.img.escudo.ipn2013" property and scales it to
	 * fit 50 x 50 points. On any failure the cell stays empty, so the row keeps its column count.
	 */
	private PdfPCell getIPNimage() {
		PdfPCell cell = getNewCell();
		try {
			Resources r = Resources.getInstance();
	        Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn2013"));
	        img.scaleToFit(50, 50);
	        
	        img.setAlignment(Image.MIDDLE);
	        cell.addElement(img);
	        cell.setPaddingTop(5);
		} catch (Exception e) {}		
		
		return cell;
	}
	
	/**
	 * Each side takes a code: 0 gives no line, 1 a 0.6-point line, and any other value a 1-point
	 * line. For example, (0, 0, 0, 2) draws only a 1-point bottom rule, and (0, 0, 1, 0) only a
	 * 0.6-point top rule.
	 */
	private PdfPCell setCellBorder(PdfPCell cell, int left, int rigth, int top, int bottom) {
		if (left == 0)
			cell.setBorderWidthLeft(0);
		else if (left == 1)
			cell.setBorderWidthLeft(0.6f);
		else
			cell.setBorderWidthLeft(1);
		
		if (rigth == 0)
			cell.setBorderWidthRight(0);
		else if (rigth == 1)
			cell.setBorderWidthRight(0.6f);
		else
			cell.setBorderWidthRight(1);
		
		if (top == 0)
			cell.setBorderWidthTop(0);
		else if (top == 1)
			cell.setBorderWidthTop(0.6f);
		else
			cell.setBorderWidthTop(1);
		
		
		if (bottom == 0)
			cell.setBorderWidthBottom(0);
		else if (bottom == 1)
			cell.setBorderWidthBottom(0.6f);
		else
			cell.setBorderWidthBottom(1);
		
		return cell;
	}
	
	/**
	 * Same as getIPNimage, but it uses the "url.img.escudo.sep2013" property and a 150 x 150 fit
	 * box. A missing image leaves an empty cell.
	 */
	private PdfPCell getSEPimage() {
		PdfPCell cell = getNewCell();
		try {
			Resources r = Resources.getInstance();
	        Image img = Image.getInstance(r.getProperty("url.img.escudo.sep2013"));
	        img.scaleToFit(150, 150);
	        
	        img.setAlignment(Image.MIDDLE);
	        cell.addElement(img);
	        cell.setPaddingBottom(0);
		} catch (Exception e) {}
		return cell;
	}
	
	/**
	 * Appends a paragraph with 5 points of space before it and returns the same cell. Repeated
	 * calls stack paragraphs in one cell, as the header institution lines do.
	 */
	private PdfPCell addText(PdfPCell cell, String text, Font font, int align) {
		Paragraph paragraph = new Paragraph(text, font);
		paragraph.setAlignment(align);
		paragraph.setSpacingBefore(5);
		cell.addElement(paragraph);		
		return cell;
	}
	
	/**
	 * Manual check: fills a sample record with header type 1, writes the generated PDF to a local
	 * file and opens it with the library's document-opening helper.
	 */
	public static void main(String[] args) throws MalformedURLException, IOException, DocumentException {
		FileOutputStream fos = null;
		fos = new FileOutputStream("D:\\AuxMovContable.pdf");
		try {
			
			AuxMovimientoContableVO auxMovContable = new AuxMovimientoContableVO();
			auxMovContable.setFechaImpresion("30/03/2013 22:22:22");
			auxMovContable.setPtdae("Marzo de 2013");
			auxMovContable.setCuenta("00000 - 0000");
			auxMovContable.setSaldoInicialDeudor("1,000.00");
			auxMovContable.setTipoHeader(1);
			
			PeriodoVO periodo = new PeriodoVO();
			// The sample gives each detail its loop index as the póliza number, with tipo "D" and
			// only a haber amount.
			for (int i=0; i<5; i++){
				periodo.setNombrePeriodo("3-2013");
				periodo.setDebe("10,999.99");
				periodo.setHaber("10,999.99");
				periodo.setSaldoDeudor("10,999.99");
				auxMovContable.addPeriodo(periodo);
				
				DetallePeriodoVO detalle = new DetallePeriodoVO();
				detalle.setConcepto("Concepto");
				detalle.setPoliza(Integer.toString(i));
				detalle.setDebe(" ");
				detalle.setHaber("99,999.00");
				detalle.setTipoPoliza("D");
				periodo.addDetalle(detalle);
			}
			periodo.setNombrePeriodo("1-2013");
			periodo.setDebe("10,999.99");
			periodo.setHaber("10,999.99");
			auxMovContable.addPeriodo(periodo);
			
			AuxiliarMovimientosContables2013 reporte = new AuxiliarMovimientosContables2013();
			fos.write(reporte.createPdf(auxMovContable).toByteArray());
			fos.close();
			
			Executable.openDocument("D:\\AuxMovContable.pdf");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
