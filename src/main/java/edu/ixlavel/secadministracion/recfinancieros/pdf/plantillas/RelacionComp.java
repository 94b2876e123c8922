/*
 * Builds a landscape A4 PDF that lists registered commitments for a period and returns it as an
 * in-memory byte stream. createPdf stores the incoming TramPptalVO and a copy of its rows in
 * static fields and fills the static font array. Contenido then lays out a 12-column table whose
 * headings, body rows and totals row are styled by izquierda, centro and derecha. After the
 * document is closed, pagina reopens the bytes and stamps a footer on every page into the same
 * stream. The helpers read the static fields, so the whole build runs under a lock on the class
 * and concurrent calls cannot overwrite each other's data.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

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
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.RelacionCompVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.TramPptalVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class RelacionComp extends PdfPageEventHelper implements PdfBuilder{
	/**
	 * Shared by every helper and refilled by Fuentes at the start of each build, so Fuentes must
	 * run before any cell is created.
	 */
	private static Font fonts[] = new Font[5];
	/**
	 * Holds the current request's data for the static helpers; it is only consistent while the
	 * class lock in createPdf is held.
	 */
	private static TramPptalVO tram;
	private static Collection tableData;
	
    public ByteArrayOutputStream createPdf(Object object) throws Exception {
		// Serialises builds because tram, tableData and fonts are static and would be overwritten
		// by a concurrent call.
		synchronized (RelacionComp.class) {
		// Margins are left 30, right 30, top 20 and bottom 40 points; the larger bottom margin
		// leaves room for the footer that pagina stamps at y = 30.
		Document document = new Document(PageSize.A4.rotate(),30,30,20,40);
		Fuentes();
		tram = (TramPptalVO)object;
		// Copies the row references into a new list, so Contenido iterates over the rows as they
		// were when the build started.
		tableData = new ArrayList(tram.getTabla());
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		boolean pag = true;
		try{
			// Binds the writer to baos, so everything added to the document ends up in that
			// stream.
			PdfWriter.getInstance(document, baos);			
			document.open();
			Contenido(document);		
		}catch(Exception e){
			throw e;
		}
		// Closing has to come before pagina, because pagina parses baos as a complete PDF.
		document.close();
		pagina(baos);
        return baos;
		}
    }

	/**
	 * Sizes are 7, 7 bold, 5 bold, 8 and 8 bold points; body data uses index 3 and the column
	 * headings and totals label use index 4.
	 */
	private static void Fuentes(){

		fonts[0] = new Font(8, 7.0f);//texto normal
		fonts[1] = new Font(8, 7.0f,Font.BOLD);//Titulo 1
	    fonts[2] = new Font(8, 5.0f,Font.BOLD);// Titulo 2
	    fonts[3] = new Font(8, 8.0f); // datos de la tabla
	    fonts[4] = new Font(8, 8.0f,Font.BOLD); //ENCABEZADOS

	}

	/**
	 * Returns a cell with three centered paragraphs: two heading lines, then a subtitle built from
	 * the report period and the filter values in tram. The filter values are concatenated without
	 * separators, so each getter's string must carry its own label and spacing. If anything
	 * throws, the cell is still returned with whatever paragraphs were added before the failure.
	 */
	private static PdfPCell tituloCP(){
		PdfPCell cell = new PdfPCell();
		try{

			Paragraph titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL",fonts[1]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo);
			titulo = new Paragraph("SECRETARÍA DE ADMINISTRACIÓN\nDIRECCIÓN DE RECURSOS FINANCIEROS\n\n",fonts[2]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo);
            String subtitulo = "RELACIÓN DE COMPROMISOS REGISTRADOS DEL "+tram.getFechaIni()+" AL "+tram.getFechaFin()+"\n"+tram.getDep()+tram.getNivel();
            String DatoInforme = subtitulo+"\n"+tram.getRecurso()+tram.getLea()+tram.getProyecto()+tram.getActividad()+tram.getPartida()+tram.getConcepto()+tram.getCapitulo()+"\n\n\n";
			titulo = new Paragraph(DatoInforme,fonts[2]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo);
		}catch(Exception e){
			
		}
		return cell;
	}

	/**
	 * Adds the image found at the location given by the property url.img.escudo.ipn, scaled to fit
	 * a 50 by 50 point box while keeping its aspect ratio; on any failure the cell is left without
	 * an image.
	 */
	private static void imagen(PdfPCell cell){

		try{
		    Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
			img.scaleToFit(50,50);
			cell.addElement(img);
		}catch(Exception e){

		}
	}
	
	/**
	 * Same as imagen but reads the location from url.img.escudo.sep.
	 */
	private static void imagen2(PdfPCell cell){

		try{
		    Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
			img.scaleToFit(50,50);
			cell.addElement(img);
		}catch(Exception e){

		}
	}

	/**
	 * Adds the main table and the trailing legend table to the open document; any exception is
	 * wrapped in a RuntimeException, so it reaches the caller of createPdf.
	 */
	private static void Contenido(Document document){
		try{ 
			PdfPTable table = new PdfPTable(12);
			int espacio = 4;
			float grayColor = 0.9f;
			float bordes[] = {0.01f, 1.2f};
			// Relative widths that sum to 11.1; for example, the second column gets 1.5/11.1,
			// about 13.5% of the page width.
			float[] widths = { 1f, 1.5f, 0.5f,0.7f, 0.7f, 0.7f, 0.9f, 1f, 1.1f, 1f,1f,1f };
			table.setWidths(widths);
			table.setSpacingBefore(20);
			table.setWidthPercentage(100);
			// With three header rows, the last of which is the footer row, the logo/title row and
			// the headings row repeat at the top of every page. The third row, a full-width cell
			// with only a top border, repeats at the bottom of each page to close the boxed
			// columns.
			table.setHeaderRows(3);
			table.setFooterRows(1);
			PdfPCell cell = new PdfPCell();
			cell.setBorder(0);
			imagen(cell);
			cell.setVerticalAlignment(Element.ALIGN_TOP);
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			// First row: logo (1 column) + title (10 columns) + SEP image (1 column) = 12, which
			// fills exactly one row.
			table.addCell(cell);
			
			cell = new PdfPCell();
			cell = tituloCP();
			cell.setColspan(10);
			cell.setBorder(0);
			table.addCell(cell);
			
            // The SEP image sits in the right half of a two-column nested table whose left half is
            // empty, which pushes it away from the title.
            PdfPTable tableImgSep = new PdfPTable(2);
			float[] widthsAux = { 1f, 1f};
			tableImgSep.setWidths(widthsAux);
			tableImgSep.setWidthPercentage(100);
			PdfPCell cellaux = new PdfPCell(new Paragraph("",fonts[2]));
			cellaux.setBorder(0);
			tableImgSep.addCell(cellaux);
			cellaux = new PdfPCell();
			imagen2(cellaux);
			cellaux.setBorder(0);
			tableImgSep.addCell(cellaux);
			
			cell = new PdfPCell(tableImgSep);
			cell.setColspan(1);
			cell.setBorder(0);
			table.addCell(cell);
			

			// Second row: twelve column headings, each styled as type 2 (gray fill, top and bottom
			// borders) through the helper that matches its position.
			cell = new PdfPCell(new Paragraph("NÚMERO DE\nCOMPROMISO", fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setPaddingBottom(5);
			cell = izquierda(cell, 2);
			cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("ESTADO DEL\nCOMPROMISO", fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell = izquierda(cell, 2);
			cell.setPaddingBottom(5);
			cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell);
			
            cell = new PdfPCell(new Paragraph("LEA", fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell = izquierda(cell, 2);
			cell.setPaddingBottom(5);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("PROYECTO", fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell = izquierda(cell, 2);
			cell.setPaddingBottom(5);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("ACTIVIDAD", fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell = izquierda(cell, 2);
			cell.setPaddingBottom(5);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("PARTIDA", fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell = centro(cell, 2);
			cell.setPaddingBottom(5);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("TIPO DE\nRECURSO", fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell = centro(cell, 2);
			cell.setPaddingBottom(5);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("TIPO DE\nCOMPROMISO", fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell = centro(cell, 2);
			cell.setPaddingBottom(5);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("COMPROMETIDO", fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell = centro(cell, 2);
			cell.setPaddingBottom(5);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("PAGADO", fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell = centro(cell, 2);
			cell.setPaddingBottom(5);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("PENDIENTE\nDE PAGO", fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell = centro(cell, 2);
			cell.setPaddingBottom(5);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("SALDO DEL\nCOMPROMISO", fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell = derecha(cell, 2);
			cell.setPaddingBottom(5);
			table.addCell(cell);
            
			
			// Third header row, which becomes the repeated footer row described at setHeaderRows.
			cell = new PdfPCell();
			cell.setColspan(12);
			cell.setPadding(0);
			cell.setBorder(Rectangle.TOP);
			table.addCell(cell);
			
		    Iterator it=tableData.iterator();
		    while (it.hasNext()){
		    	
		    	RelacionCompVO tab = (RelacionCompVO)it.next();
		    	// 1 = renglón normal, 2 = total general, 3 = compromiso cancelado
		    	int total = 1;
		    	// A row with no commitment number is treated as the grand total. Its label spans
		    	// the first 8 columns, so the four amount cells added below land in columns 9 to
		    	// 12.
		    	if(tab.getNumCompromiso() == null){
		    		total = 2;
		    		cell = new PdfPCell(new Paragraph("TOTAL GENERAL", fonts[4]));
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell.setColspan(8);					
					cell = izquierda(cell, total);
					table.addCell(cell);
		    		
		    	}else{
		    		// Cancelled rows are grayed only when the report's own estado is below 6. For
		    		// example, report estado 3 with row edo 7 gives type 3, while report estado 6
		    		// leaves every row as type 1.
		    		if(tab.getEdo() > 5 && tram.getEstado() < 6) total = 3;
		    		cell = new PdfPCell(new Paragraph(tab.getNumCompromiso(), fonts[3]));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell = izquierda(cell, total);
					table.addCell(cell);
					
					cell = new PdfPCell(new Paragraph(tab.getEstado(),fonts[3]));
					cell.setHorizontalAlignment(Element.ALIGN_LEFT);
					cell.setPaddingLeft(4);
					cell = centro(cell, total);
					table.addCell(cell);
					
					cell = new PdfPCell(new Paragraph(tab.getLea(),fonts[3]));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell = centro(cell, total);
					table.addCell(cell);
					
					cell = new PdfPCell(new Paragraph(tab.getProyecto(),fonts[3]));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell = centro(cell, total);
					table.addCell(cell);
					
					cell = new PdfPCell(new Paragraph(tab.getActividad(),fonts[3]));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell = centro(cell, total);
					table.addCell(cell);
					
					cell = new PdfPCell(new Paragraph(tab.getPartida(),fonts[3]));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell = centro(cell, total);
					table.addCell(cell);
					
					cell = new PdfPCell(new Paragraph(tab.getRecurso(),fonts[3]));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell = centro(cell, total);
					table.addCell(cell);
					
					cell = new PdfPCell(new Paragraph(tab.getTipoCompromiso(),fonts[3]));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell = centro(cell, total);
					table.addCell(cell);

		    	}
				// Shared by every row type: comprometido, comprobado, comprobadopdte and
				// porComprobar fill the last four columns in that order, right-aligned, and the
				// last one uses derecha to draw the table's right edge.
				cell = new PdfPCell(new Paragraph(tab.getComprometido(),fonts[3]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell = centro(cell, total);
				table.addCell(cell);

				cell = new PdfPCell(new Paragraph(tab.getComprobado(),fonts[3]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell = centro(cell, total);
				table.addCell(cell);

				cell = new PdfPCell(new Paragraph(tab.getComprobadopdte(),fonts[3]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell = centro(cell, total);
				table.addCell(cell);

				cell = new PdfPCell(new Paragraph(tab.getPorComprobar(),fonts[3]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell = derecha(cell, total);
				table.addCell(cell);
		    }
		    
			// Empty, borderless full-width row added after the data rows.
			cell = new PdfPCell();
			cell.setColspan(12);
			cell.setPadding(0);
			cell.setBorder(0);
			table.addCell(cell);
			
			
			document.add(table);

		    // The legend for the gray swatch appears only under the same estado < 6 condition that
		    // allows type 3 rows; otherwise only the record count is printed.
		    if(tram.getEstado() < 6){
		    	PdfPTable tablex = new PdfPTable(3);
		    	// Relative widths .5, 10 and 10.5 out of 21 make the gray swatch about 2.4% of the
		    	// width.
		    	float[] widthsx = {.5f, 10f, 10.5f};
		    	tablex.setWidthPercentage(100);
		    	tablex.setHorizontalAlignment(Element.ALIGN_LEFT);
		    	tablex.setWidths(widthsx);
		    	
		    	// Blank spacer across all three columns, placed above the legend.
		    	PdfPCell cellx = new PdfPCell(new Paragraph("\n" , fonts[3]));
				cellx.setBorder(0);
				cellx.setColspan(3);
				tablex.addCell(cellx);
				
		    	cellx = new PdfPCell(new Paragraph("" , fonts[3]));
				cellx.setBorder(0);
				cellx.setBackgroundColor(new GrayColor(grayColor));
				tablex.addCell(cellx);
				
				cellx = new PdfPCell(new Paragraph("Compromiso Cancelado" , fonts[3]));
				cellx.setBorder(0);
				tablex.addCell(cellx);
				
		    	cellx = new PdfPCell(new Paragraph("Número de Registros: "+String.valueOf(tram.getNumRegistros()) , fonts[3]));
				cellx.setBorder(0);
				cellx.setHorizontalAlignment(Element.ALIGN_RIGHT);
				tablex.addCell(cellx);
				document.add(tablex);
		    }else{
		    	PdfPTable tablex = new PdfPTable(1);
		    	tablex.setWidthPercentage(100);
		    	cell = new PdfPCell(new Paragraph("Número de Registros: "+String.valueOf(tram.getNumRegistros()) , fonts[3]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell.setBorder(0);
				tablex.addCell(cell);
				document.add(tablex);
		    }
		}catch(Exception e){
			throw new RuntimeException(e);
		}		
	}

	/**
	 * Styles a left-side cell. Type 2 gives gray fill with top, bottom and left borders; type 1
	 * gives only a left border of 1; type 3 gives the same left border with gray fill. Any other
	 * value only sets vertical centering. It is used for the first column of body rows and for the
	 * first five headings.
	 */
	private static PdfPCell izquierda(PdfPCell cell, int total){
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        if(total == 2){
        	float grayColor = 0.9f;
        	cell.setBackgroundColor(new GrayColor(grayColor));
			cell.setBorderWidthBottom(1);
	    	cell.setBorderWidthLeft(1);
	    	cell.setBorderWidthRight(0);
	    	cell.setBorderWidthTop(1);
        }if(total == 1){
			cell.setBorderWidthBottom(0);
	    	cell.setBorderWidthLeft(1);
	    	cell.setBorderWidthRight(0);
	    	cell.setBorderWidthTop(0);			
		}if(total == 3){
        	float grayColor = 0.9f;
        	cell.setBackgroundColor(new GrayColor(grayColor));
			cell.setBorderWidthBottom(0);
	    	cell.setBorderWidthLeft(1);
	    	cell.setBorderWidthRight(0);
	    	cell.setBorderWidthTop(0);			
		}
		return cell;
	}

	/**
	 * Middle-column variant: type 1 draws a hairline left border of 0.01 and type 3 one of 0.1,
	 * which separates columns more lightly than the outer edge of 1.
	 */
	private static PdfPCell centro(PdfPCell cell, int total){
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        if(total == 2){
        	float grayColor = 0.9f;
        	cell.setBackgroundColor(new GrayColor(grayColor));
			cell.setBorderWidthBottom(1);
	    	cell.setBorderWidthLeft(1);
	    	cell.setBorderWidthRight(0);
	    	cell.setBorderWidthTop(1);
        }if(total == 1){
			cell.setBorderWidthBottom(0);
	    	cell.setBorderWidthLeft(0.01f);
	    	cell.setBorderWidthRight(0);
	    	cell.setBorderWidthTop(0);			
		}if(total == 3){
        	float grayColor = 0.9f;
        	cell.setBackgroundColor(new GrayColor(grayColor));
			cell.setBorderWidthBottom(0);
	    	cell.setBorderWidthLeft(0.1f);
	    	cell.setBorderWidthRight(0);
	    	cell.setBorderWidthTop(0);			
		}
		return cell;
	}

	/**
	 * Last-column variant: it matches centro but draws a right border of 1 for types 1 to 3,
	 * closing the table on the right.
	 */
	private static PdfPCell derecha(PdfPCell cell, int total){
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        if(total == 2){
        	float grayColor = 0.9f;
        	cell.setBackgroundColor(new GrayColor(grayColor));
			cell.setBorderWidthBottom(1);
	    	cell.setBorderWidthLeft(1);
	    	cell.setBorderWidthRight(1);
	    	cell.setBorderWidthTop(1);
        }if(total == 1){
			cell.setBorderWidthBottom(0);
	    	cell.setBorderWidthLeft(0.01f);
	    	cell.setBorderWidthRight(1);
	    	cell.setBorderWidthTop(0);			
		}if(total == 3){
        	float grayColor = 0.9f;
        	cell.setBackgroundColor(new GrayColor(grayColor));
			cell.setBorderWidthBottom(0);
	    	cell.setBorderWidthLeft(0.1f);
	    	cell.setBorderWidthRight(1);
	    	cell.setBorderWidthTop(0);			
		}
		return cell;
	}

	// Estampa el pie de página (usuario, fecha de impresión y número de página) en cada hoja
	private static void pagina(ByteArrayOutputStream baos){
		try{
		// The bytes are copied out before reset, since reset discards the buffer; the stamper then
		// writes the stamped PDF back into the same stream.
		PdfReader reader = new PdfReader(baos.toByteArray());
			baos.reset();
			PdfStamper stamper = new PdfStamper(reader, baos);
			// Helvetica with CP1252 encoding covers the accented characters in the labels, and the
			// font is not embedded.
			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);
			int numPaginas = reader.getNumberOfPages();
			// Pages are numbered from 1. Text goes at y = 30 points from the bottom, inside the
			// 40-point bottom margin, and x = 760 puts the page counter near the right edge of the
			// 842-point-wide landscape page.
			for (int i = 1; i <= numPaginas; i++) {
				PdfContentByte over = stamper.getOverContent(i);
				over.beginText();
				over.setFontAndSize(bf, 7);
				over.setTextMatrix(32, 30);
				over.showText("Usuario:" + "  " + tram.getUsuario());
				over.setTextMatrix(230, 30);
	            over.showText("Fecha y Hora de Impresión: "+ tram.getFechaImp() +" "+ tram.getHoraImp());
				over.setTextMatrix(760, 30);
				over.showText("Página " + i  + " de " + numPaginas);
				over.endText();

			}
			stamper.close();
			reader.close();
		}catch(Exception ex){

		}
	}		
}
