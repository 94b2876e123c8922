/*
 * Builds a letter-size PDF listing payment orders from a GenericoContaVO and returns the bytes in
 * a ByteArrayOutputStream. createPdf registers a HeaderFooter page event made from the setHeader
 * and setFooter tables, then adds one wrapping cell that holds the twelve-column detail table from
 * getContent. getContent writes a repeating gray header row, one row per DetalleRelacionOPVO, and
 * two summary rows whose values come from the last detail item. Small helpers supply fonts,
 * borderless base cells, border styling, paragraphs and the two logo cells loaded through
 * Resources properties.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;
import edu.ixlavel.secadministracion.FICDT.pdf.plantillas.RoundCorner;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.GrayColor;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.contabilidad.objetos.DetalleRelacionOPVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.GenericoContaVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;

/**
 * The class holds no fields, so every call builds its own document, tables and fonts.
 */
public class RelacionOP implements PdfBuilder {
	
	/**
	 * The argument must be a GenericoContaVO; any other type fails the cast before the document is
	 * opened.
	 */
	public ByteArrayOutputStream createPdf(Object obj) throws Exception {
		// Margins are left 30, right 30, top 110, bottom 30 points; the larger top margin keeps
		// body content 110 points below the page top.
		Document doc = new Document(PageSize.LETTER,30, 30,110, 30);
		GenericoContaVO infoReporte = (GenericoContaVO) obj;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PdfWriter writer = null;
		try{
			writer = PdfWriter.getInstance(doc, baos);
			// The event is registered before doc.open() so it is in place from the first page.
			writer.setPageEvent(new HeaderFooter(setHeader(infoReporte), setFooter(infoReporte)));
			doc.open();
							
			// The inner catch rethrows unchanged; the outer catch then closes the document before
			// rethrowing.
			try{
				PdfPTable contenido = new PdfPTable(1);
	        	RoundCorner round = new RoundCorner();
				contenido.setWidths(new float[] {1});
			    contenido.setWidthPercentage(100);
			    
	            PdfPCell cell = getNewCell();
	            cell.setVerticalAlignment(Element.ALIGN_TOP);
	            cell.addElement(getContent(infoReporte));
	            cell.setCellEvent(round);
	            contenido.addCell(cell);
	           
			    doc.add(contenido);
			}catch(Exception e){
				throw e;
			}
				
			float llx = doc.right() - 43;
			float lly = doc.bottom() - 12.5f;
			doc.close();
		} catch (Exception e) {
			doc.close();
			throw e;
		}
		// The caller receives the stream itself and reads the PDF bytes from it.
		return baos;
	}

	/**
	 * Width ratios sum to 11, so each 0.1 edge column takes about 0.9% of the width and acts as a
	 * blank margin beside the data columns.
	 */
	private PdfPTable getContent(GenericoContaVO infoReporte){
		RoundRectangle rrect = new RoundRectangle();
		Font[] fonts = getContentFonts();
	    PdfPTable contenido = new PdfPTable(12); 
	    
		try{
		    contenido.setWidths(new float[] { 0.1f, 1f, 0.5f, 0.8f, 1f, 1f, 1f, 1f, 1f, 1f, 2.5f, 0.1f });
		    contenido.setWidthPercentage(100);
		    // Marking one header row makes the first row repeat on every page the table spans.
		    contenido.setHeaderRows(1);
		    
		    // Table Header.
	    	PdfPCell cell = addText(setCellBorder(getNewCell(), 0, 0, 0, 2), "Orden Pago", fonts[0], Element.ALIGN_CENTER);
	    	cell.setGrayFill(0.8f);
	    	cell.setColspan(2);
	    	contenido.addCell(cell);
	    	cell = addText(setCellBorder(getNewCell(), 0, 0, 0, 2), "Con.", fonts[0], Element.ALIGN_CENTER);
	    	cell.setGrayFill(0.8f);
	    	contenido.addCell(cell);
	    	cell = addText(setCellBorder(getNewCell(), 0, 0, 0, 2), "Periodo", fonts[0], Element.ALIGN_CENTER);
	    	cell.setGrayFill(0.8f);
	    	contenido.addCell(cell);
	    	cell = addText(setCellBorder(getNewCell(), 0, 0, 0, 2), "No. de Poliza", fonts[0], Element.ALIGN_CENTER);
	    	cell.setGrayFill(0.8f);
	    	contenido.addCell(cell);
	    	cell = addText(setCellBorder(getNewCell(), 0, 0, 0, 2), "Fecha exp. OP", fonts[0], Element.ALIGN_CENTER);
	    	cell.setGrayFill(0.8f);
	    	contenido.addCell(cell);
	    	cell = addText(setCellBorder(getNewCell(), 0, 0, 0, 2), "Status", fonts[0], Element.ALIGN_CENTER);
	    	cell.setGrayFill(0.8f);
	    	contenido.addCell(cell);
	    	cell = addText(setCellBorder(getNewCell(), 0, 0, 0, 2), "Usuario", fonts[0], Element.ALIGN_CENTER);
	    	cell.setGrayFill(0.8f);
	    	contenido.addCell(cell);
	    	cell = addText(setCellBorder(getNewCell(), 0, 0, 0, 2), "Oper. banc. pagada", fonts[0], Element.ALIGN_CENTER);
	    	cell.setGrayFill(0.8f);
	    	contenido.addCell(cell);
	    	cell = addText(setCellBorder(getNewCell(), 0, 0, 0, 2), "Total", fonts[0], Element.ALIGN_CENTER);
	    	cell.setGrayFill(0.8f);
	    	contenido.addCell(cell);
	    	cell = addText(setCellBorder(getNewCell(), 0, 0, 0, 2), "Observación", fonts[0], Element.ALIGN_CENTER);
	    	cell.setGrayFill(0.8f);
	    	cell.setColspan(2);
	    	contenido.addCell(cell);
	    	
			// The list is read with a raw iterator, so each element is cast; a wrong type throws
			// and is wrapped at the catch below.
			Iterator it = infoReporte.getTabla().iterator();
			// Both start empty, so an empty list still prints the two summary rows, with blank
			// values.
			String total = "";
			String noOP = "";
			while (it.hasNext()) {
				DetalleRelacionOPVO orden = (DetalleRelacionOPVO) it.next();
				// Overwritten on each pass, so only the last item's totals reach the summary; with
				// three rows the third row's values are printed.
				total = orden.getTotalFinal();
				noOP = orden.getTotalOP();
				// Each detail cell gets a 0.6-point top border in 0.95 gray; the empty cells at
				// both ends fill the edge columns so each row spans 12 cells.
				contenido.addCell(setCellBorder(getNewCell(), 0, 0, 1, 0));
				cell = addText(setCellBorder(getNewCell(), 0, 0, 1, 0), orden.getOrdenPago(), fonts[3], Element.ALIGN_JUSTIFIED);
				contenido.addCell(cell);
				cell = addText(setCellBorder(getNewCell(), 0, 0, 1, 0), orden.getCon(), fonts[3], Element.ALIGN_LEFT);
				contenido.addCell(cell);
				cell = addText(setCellBorder(getNewCell(), 0, 0, 1, 0), orden.getPeriodo(), fonts[3], Element.ALIGN_JUSTIFIED);
				contenido.addCell(cell);
				cell = addText(setCellBorder(getNewCell(), 0, 0, 1, 0), orden.getNoPoliza(), fonts[3], Element.ALIGN_CENTER);
				contenido.addCell(cell);
				cell = addText(setCellBorder(getNewCell(), 0, 0, 1, 0), orden.getFechaExp(), fonts[3], Element.ALIGN_CENTER);
				contenido.addCell(cell);
				cell = addText(setCellBorder(getNewCell(), 0, 0, 1, 0), orden.getStatus(), fonts[3], Element.ALIGN_CENTER);
				contenido.addCell(cell);
				cell = addText(setCellBorder(getNewCell(), 0, 0, 1, 0), orden.getUsuario(), fonts[3], Element.ALIGN_CENTER);
				contenido.addCell(cell);
				cell = addText(setCellBorder(getNewCell(), 0, 0, 1, 0), orden.getOperBancPagada(), fonts[3], Element.ALIGN_CENTER);
				contenido.addCell(cell);
				cell = addText(setCellBorder(getNewCell(), 0, 0, 1, 0), orden.getTotal(), fonts[3], Element.ALIGN_CENTER);
				contenido.addCell(cell);
				cell = addText(setCellBorder(getNewCell(), 0, 0, 1, 0), orden.getObservacion(), fonts[3], Element.ALIGN_CENTER);
				contenido.addCell(cell);
				contenido.addCell(setCellBorder(getNewCell(), 0, 0, 1, 0));
			}
			// Spanning 9 columns puts the value in column index 9, directly under the "Total"
			// header; the final 2-column cell fills out the row.
			cell = addText(getNewCell(), "Total", fonts[0], Element.ALIGN_RIGHT);
	    	cell.setGrayFill(0.95f);
	    	cell.setColspan(9);
	    	contenido.addCell(cell);
			cell = addText(getNewCell(), total, fonts[0], Element.ALIGN_RIGHT);
			cell.setGrayFill(0.95f);
			contenido.addCell(cell);
			cell = getNewCell();
			cell.setColspan(2);
			cell.setGrayFill(0.95f);
			contenido.addCell(cell);
			cell = addText(getNewCell(), "Número de OP's", fonts[0], Element.ALIGN_RIGHT);
	    	cell.setGrayFill(0.95f);
	    	cell.setColspan(9);
	    	contenido.addCell(cell);
			cell = addText(getNewCell(), noOP, fonts[0], Element.ALIGN_RIGHT);
			cell.setGrayFill(0.95f);
			contenido.addCell(cell);
			cell = getNewCell();
			cell.setColspan(2);
			cell.setGrayFill(0.95f);
			contenido.addCell(cell);
		}catch(Exception e){
			// Checked exceptions, such as a width array that does not match the column count,
			// become unchecked and propagate through createPdf.
			throw new RuntimeException(e);
		}
	    return contenido;
	}
	
	/**
	 * Three columns give a left panel, a narrow 0.05 gap and a right panel of equal width.
	 */
	public PdfPTable setHeader(GenericoContaVO infoReporte){
		RoundRectangle rrect = new RoundRectangle();
		Font[] fonts = getHFFonts();
		
		PdfPTable header = new PdfPTable(3);
		float widths[] = new float[] {1.0f, 0.05f, 1.0f };
		try{       
			header.setWidths(widths);
		}catch(Exception e){}
		header.setWidthPercentage(100);
		// 552 is the letter width of 612 points minus the 30-point left and right margins,
		// matching the body width.
		header.setTotalWidth(552F);
		
		PdfPTable innerTable = new PdfPTable(2);
		widths = new float[] { 0.2f, 0.8f };
		try{
			innerTable.setWidths(widths);
		}catch(Exception e){}
		innerTable.setWidthPercentage(100);
		
		// The left panel's inner table gives 20% to the logo and 80% to the stacked titles.
		innerTable.addCell(getIPNimage());
		PdfPCell cell = getNewCell();
		// addText appends to the same cell, so these three calls stack three paragraphs in one
		// cell.
		cell = addText(cell,"INSTITUTO POLITÉCNICO NACIONAL",fonts[0], Element.ALIGN_CENTER);
		cell = addText(cell,"SECRETARÍA DE ADMINISTRACIÓN\nDIRECCIÓN DE RECURSOS FINANCIEROS",fonts[1], Element.ALIGN_CENTER);
		cell = addText(cell,"DIVISIÓN DE CONTABILIDAD",fonts[1], Element.ALIGN_CENTER);
		innerTable.addCell(cell);
		cell = getNewCell();
		cell.addElement(innerTable);
		cell.setCellEvent(rrect);
		header.addCell(cell);
		
		header.addCell(getNewCell());
		
		innerTable = new PdfPTable(1);
		widths = new float[] { 1.0f };
		try{
			innerTable.setWidths(widths);
		}catch(Exception e){}
		innerTable.setWidthPercentage(100);
		cell = addText(getNewCell(),"Relación de Órdenes de Pago",fonts[0], Element.ALIGN_CENTER);
		cell.setBorder(0);
		innerTable.addCell(cell);
		// Lines are joined with "\n" inside one paragraph; the dependency line is added only when
		// non-null, while the title and auxiliary lines are always appended.
		String info = "Fecha Inicial: " + infoReporte.getFechaIni() + "\t" +
					  "Fecha Final: " + infoReporte.getFechaFin();
		info += "\nPeriodo: " + infoReporte.getMes() + "/" + infoReporte.getAnio();
		info += infoReporte.getDependencia() != null ? "\n" + infoReporte.getDependencia():"";
		info += "\n" + infoReporte.getTituloDet();
		info += "\n" + infoReporte.getDatoAuxiliar();
		cell = addText(getNewCell(),info,fonts[1], Element.ALIGN_CENTER);
		innerTable.addCell(cell);
		
		// The right panel puts the title text at 80% and the second logo at 20%; zero padding
		// keeps the nested table flush with its cell.
		PdfPTable imageSEP = new PdfPTable(new float[] { 0.8f, 0.2f });
		imageSEP.setWidthPercentage(100);
		cell = getNewCell();
		cell.addElement(innerTable);
		cell.setPadding(0);
		imageSEP.addCell(cell);
		imageSEP.addCell(getSEPimage());
		cell = getNewCell();
		cell.addElement(imageSEP);
		cell.setCellEvent(rrect);
		header.addCell(cell);
		return header;
	}
	
	/**
	 * Four columns at ratios 1:6:1:1 hold the sequence number, note, print date and an empty
	 * filler cell, all in the 5-point bold font.
	 */
	private PdfPTable setFooter(GenericoContaVO infoReporte){
		RoundRectangle rrect = new RoundRectangle();
		Font[] fonts = getHFFonts();
		PdfPTable innerTable = new PdfPTable(4);
		float widths[] = new float[] { 1f, 6f, 1f, 1f };
		try{
			innerTable.setWidths(widths);
		}catch(Exception e){}
		innerTable.setWidthPercentage(100);
		
		PdfPCell cell = addText(getNewCell(),infoReporte.getConsecutivo(),fonts[2], Element.ALIGN_LEFT);
		cell.setPaddingBottom(2);
		innerTable.addCell(cell);
		cell = addText(getNewCell(),infoReporte.getNota(),fonts[2], Element.ALIGN_CENTER);
		cell.setPaddingBottom(2);
		innerTable.addCell(cell);
		cell = addText(getNewCell(),infoReporte.getFechaImp(),fonts[2], Element.ALIGN_CENTER);
		cell.setPaddingBottom(2);
		innerTable.addCell(cell);
		
		cell = getNewCell();
		cell.setPaddingBottom(0);
		innerTable.addCell(cell);
		
		PdfPTable footer = new PdfPTable(1);
		widths = new float[] { 1.0f };
		try{
			footer.setWidths(widths);
		}catch(Exception e){}
		footer.setWidthPercentage(100);
		// The same 552-point total width as the header keeps both bands aligned with the body.
		footer.setTotalWidth(552F);
		
		cell = getNewCell();
		cell.setPaddingBottom(2);
		cell.addElement(innerTable);
		cell.setCellEvent(rrect);
		footer.addCell(cell);
		return footer;
	}
	
	private void setPageNumbers(ByteArrayOutputStream baos, float llx, float lly){
		try{
			PdfReader reader = new PdfReader(baos.toByteArray());
			ByteArrayOutputStream sellado = new ByteArrayOutputStream();
			PdfStamper stamper = new PdfStamper(reader, sellado);
			PdfContentByte over;
			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.CP1252, false);
			int j = reader.getNumberOfPages();
			for(int i = 1; i <= j; i++){
				over = stamper.getOverContent(i);
				over.beginText();
				over.setFontAndSize(bf, 5);
				over.setTextMatrix(llx, lly);
				over.showText("Página " + i + " de " + j);
				over.endText();
			}
			stamper.close();
			baos.reset();
			sellado.writeTo(baos);
			reader.close();
		}catch(Exception e){}
	}
	
	/**
	 * getContent uses only index 0 (Helvetica bold 6) for header and summary text and index 3
	 * (size 6) for detail cells.
	 */
	private Font[] getContentFonts() {
		Font[] fonts = new Font[6];
	    fonts[0] = new Font(Font.HELVETICA, 6, Font.BOLD);
	    fonts[1] = new Font(Font.HELVETICA, 7, Font.BOLD);
	    fonts[2] = new Font(Font.HELVETICA, 8, Font.BOLD);
	    fonts[4] = new Font(8, 6);
	    fonts[3] = new Font(8, 6);
	    fonts[5] = new Font(8, 8);
	    return fonts;
	}
	
	/**
	 * Index 0 (bold 9) is used for titles, index 1 (bold 7) for subtitles and the date block, and
	 * index 2 (bold 5) for the footer.
	 */
	private Font[] getHFFonts() {
		Font[] fonts = new Font[6];
	    fonts[0] = new Font(Font.HELVETICA, 9, Font.BOLD);
	    fonts[1] = new Font(Font.HELVETICA, 7, Font.BOLD);
	    fonts[2] = new Font(Font.HELVETICA, 5, Font.BOLD);
	    fonts[3] = new Font(8, 9);
	    fonts[4] = new Font(8, 7);
	    fonts[5] = new Font(8, 5);
	    return fonts;
	}
	
	/**
	 * Every cell in the report starts here: no border, no top padding, 5 points of bottom padding,
	 * vertically centered; callers override these as needed.
	 */
	private PdfPCell getNewCell(){
		PdfPCell cell = new PdfPCell();
        cell.setBorder(0);
        cell.setPaddingTop(0);
        cell.setPaddingBottom(5);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        return cell;
	}
	
	/**
	 * The image path comes from the "url.img.escudo.ipn" property and is scaled to fit within 50
	 * by 50 points with its aspect ratio kept; any failure leaves an empty cell, so the header
	 * still builds.
	 */
	private PdfPCell getIPNimage(){
		PdfPCell cell = getNewCell();
	    try{
	    	Resources r = Resources.getInstance();
	    	Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
	    	img.scaleToFit(50.0f, 50.0f);
	    	img.setGrayFill(0.9f);
	    	img.setAlignment(Image.ALIGN_CENTER);
	    	cell.addElement(img);
	    	cell.setPaddingTop(5);
	    	cell.setPaddingBottom(0);
	    }catch(Exception e){}
	    return cell;
	}
	
	/**
	 * Same as the other logo cell but reads "url.img.escudo.sep" and applies no gray fill; the
	 * padding changes only apply once the image loads.
	 */
	private PdfPCell getSEPimage(){
		PdfPCell cell = getNewCell();
	    try{
	    	Resources r = Resources.getInstance();
	    	Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
	    	img.scaleToFit(50.0f, 50.0f);
	    	img.setAlignment(Image.ALIGN_CENTER);
	    	cell.addElement(img);
	    	cell.setPaddingTop(5);
	    	cell.setPaddingBottom(0);
	    }catch(Exception e){}
	    return cell;
	}
	
	/**
	 * Each side code means 0 for no line, 1 for a 0.6-point line, and any other value for a
	 * 1.5-point line; border color is one setting for the whole cell, so one side coded 2 turns
	 * every drawn side 0.8 gray instead of 0.95.
	 */
	private PdfPCell setCellBorder(PdfPCell cell, int left, int rigth, int top, int bottom){
		cell.setBorderColor(new GrayColor(0.95f));
		if(left == 0){
			cell.setBorderWidthLeft(0f);
		}else if(left == 1){
			cell.setBorderWidthLeft(0.6f);
		}else{
			cell.setBorderColor(new GrayColor(0.8f));
			cell.setBorderWidthLeft(1.5f);
		}
		
		if(rigth == 0){
			cell.setBorderWidthRight(0f);
		}else if(rigth == 1){
			cell.setBorderWidthRight(0.6f);
		}else{
			cell.setBorderColor(new GrayColor(0.8f));
			cell.setBorderWidthRight(1.5f);
		}
		
		if(top == 0){
			cell.setBorderWidthTop(0f);
		}else if(top == 1){
			cell.setBorderWidthTop(0.6f);
		}else{
			cell.setBorderColor(new GrayColor(0.8f));
			cell.setBorderWidthTop(1.5f);
		}
		
		if(bottom == 0){
			cell.setBorderWidthBottom(0f);
		}else if(bottom == 1){
			cell.setBorderWidthBottom(0.6f);
		}else{
			cell.setBorderColor(new GrayColor(0.8f));
			cell.setBorderWidthBottom(1.5f);
		}
		
		return cell;
	}
	
	/**
	 * Each call adds a new paragraph with 5 points of space before it and returns the same cell,
	 * so calls can be chained or repeated to stack text.
	 */
	private PdfPCell addText(PdfPCell cell, String text, Font font, int align){
		Paragraph paragraph = new Paragraph(text, font);
		paragraph.setAlignment(align);
		paragraph.setSpacingBefore(5);
		cell.addElement(paragraph);
		return cell;
	}
}
