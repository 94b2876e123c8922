/*
 * Builds a landscape A4 PDF report with one or more pages per budget statement, then reopens the
 * result to stamp a footer with user, print date and page numbers on every page. createPdf walks
 * the statements and keeps the current one, plus a copy of its rows, in static fields that
 * tituloCP, Contenido and pagina read. Contenido prints one page of rows and puts the leftover
 * rows back into tablePAP, and the caller repeats until that field is null. The fonts, the current
 * statement and the pending rows are static, so createPdf holds the class lock for the whole
 * build, and Fuentes must run before any text is added.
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
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EdoPtalVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EdoPtalxDepVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.TableEdoPtalPGoPAPVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class EdoPtalPAP extends PdfPageEventHelper implements PdfBuilder {
	
	/**
	 * Shared fonts filled by Fuentes: index 1 for the top heading, 2 for the subheadings, 3 for
	 * plain data rows, and 4 for column headers, rows with estado 1 and the total row.
	 */
	private static Font[] fonts = new Font[5];
	/**
	 * Statement currently being drawn; tituloCP, Contenido and pagina all read it, so pagina
	 * stamps the footer of every page with the last statement processed.
	 */
	private static EdoPtalVO ePAP;
	/**
	 * Rows still waiting to be printed for the current statement; Contenido replaces it with the
	 * overflow list, or with null once every row up to the total has been placed.
	 */
	private static Collection tablePAP;

	/* (non-Javadoc)
	 * @see edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder#createPdf(java.lang.Object)
	 */
	public ByteArrayOutputStream createPdf(Object data) throws Exception {
		// The lock covers the whole build because two concurrent calls would otherwise overwrite
		// each other's fonts, ePAP and tablePAP.
		synchronized (EdoPtalPAP.class) {
		Document document = new Document(
                PageSize.A4.rotate(), 30, 30, 20, 20);
		Fuentes();
		// The argument must be an EdoPtalxDepVO; any other type fails here with a
		// ClassCastException.
		EdoPtalxDepVO ePxDep = (EdoPtalxDepVO) data;
		Collection edos = ePxDep.getEdosPtales();
		Iterator it = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Stays true only if the collection is empty, which triggers the filler paragraph after
		// the loop.
		boolean pag = true;
		
		try {
		PdfWriter.getInstance(document, baos);
		document.open();
		it = edos.iterator();
		
		  while(it.hasNext()){
			ePAP = (EdoPtalVO) it.next();
			// The rows are copied into a new list, so Contenido's reassignment of tablePAP never
			// touches the statement's own collection.
			tablePAP = new ArrayList(ePAP.getTabla());
			
			// Each pass draws one page with the heading and up to 36 rows. Contenido always places
			// at least the first pending row, so the list shrinks and the loop ends; an empty row
			// list still yields one page with only the headers.
			while (tablePAP != null) {
				tituloCP(document);
				Contenido(document);
				document.newPage();
			}
			
			document.newPage();
			
			pag = false;
			
		  }  // Fin del while
		} catch(Exception e) { throw e; }
		
		// With no statements nothing has been written, so a single blank-line paragraph gives the
		// document content before it is closed.
		if (pag) {
            Paragraph titulo = new Paragraph("\n", fonts[1]);
            document.add(titulo);
          }
		
		document.close();
		// The footer needs the final page count, so it can only be stamped after close, onto the
		// finished bytes.
		this.pagina(baos);
		return baos;
		
		}
	} //FIN de CreatePDF
		
	/**
	 * Places the two logos from the paths in the Resources properties at fixed absolute
	 * coordinates near the top-left and top-right corners of the rotated page, each scaled to fit
	 * 50 by 50 points. If either image fails to load, the exception is discarded and the heading
	 * continues without it.
	 */
	private static void imagen(Document document){
		try {

			Resources r = Resources.getInstance();
            //Insertando la primera imagen
            Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn")); 
            img.setAbsolutePosition(40, 525);
            img.scaleToFit(50, 50);
            document.add(img);
            
            //Insertando la  segunda imagen
            Image img2 = Image.getInstance(r.getProperty("url.img.escudo.sep"));
            img2.setAbsolutePosition(770, 525);
            img2.scaleToFit(50, 50);
            document.add(img2);
            
		} catch(Exception e) { }
	} // FIN DE IMAGEN
	
	
	/**
	 * Rebuilt on every createPdf call. The first argument of each Font is the family and the
	 * second is the point size, so the sizes run from 5 to 7 points.
	 */
	private static void Fuentes() {
		fonts[0] = new Font(8, 7f);
		fonts[1] = new Font(8, 7f, Font.BOLD);
		fonts[2] = new Font(8, 5f, Font.BOLD);
		fonts[3] = new Font(8, 6f);
		fonts[4] = new Font(8, 6f, Font.BOLD);
	}
	
	/**
	 * Draws the page heading: logos, three centred title lines, then the period and the
	 * statement's identifying fields. Any exception is discarded, so the page keeps whatever was
	 * added before the failure.
	 */
	private static void tituloCP(Document document) {
		String datoInforme = null;
		String fecha = "";
		imagen(document);
        try {
        	Paragraph titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL", fonts[1]);
            titulo.setAlignment( Element.ALIGN_CENTER );
            document.add(titulo);
            titulo = new Paragraph("SECRETARÍA DE ADMINISTRACIÓN\nDIRECCIÓN DE RECURSOS FINANCIEROS\n\n", fonts[2]);
            titulo.setAlignment( Element.ALIGN_CENTER );
            document.add(titulo);
            titulo = new Paragraph("ESTADO PRESUPUESTAL POR PROYECTO Y PARTIDA", fonts[2]);
            titulo.setAlignment( Element.ALIGN_CENTER );
            document.add(titulo);
            
            // A non-null year means a monthly close, shown as month and year; otherwise the report
            // covers the range between the start and end dates.
            if (EdoPtalPAP.ePAP.getAnio()!=null){
                fecha = " AL CIERRE MENSUAL DE " + EdoPtalPAP.ePAP.getMes() +
                " DE " + EdoPtalPAP.ePAP.getAnio(); 
              } else {
                fecha = " DEL "+EdoPtalPAP.ePAP.getFechaIni() +
                " AL "+EdoPtalPAP.ePAP.getFechaFin(); 
              }
            
            // The getters are joined with no separators, so any spacing or labels must already be
            // inside the returned strings.
            datoInforme = EdoPtalPAP.ePAP.getRecurso() + fecha + "\n"
            			+ EdoPtalPAP.ePAP.getDep() + EdoPtalPAP.ePAP.getNivel() + "\n"
            			+ EdoPtalPAP.ePAP.getLea() + EdoPtalPAP.ePAP.getProyecto()
            			+ EdoPtalPAP.ePAP.getActividad() + EdoPtalPAP.ePAP.getPartida()
            			+ EdoPtalPAP.ePAP.getConcepto() + EdoPtalPAP.ePAP.getCapitulo();
            
    		titulo = new Paragraph(datoInforme, fonts[2]);
            titulo.setAlignment( Element.ALIGN_CENTER );
            document.add(titulo);
		} catch(Exception e) { }
	}
		
	/**
	 * Adds one 16-column table for the current page: a header row, then rows taken from tablePAP
	 * until the page limit or the total row, leaving the rest in tablePAP for the next call.
	 * Errors are rethrown unchecked, so a failure here stops the whole build.
	 */
	private static void Contenido(Document document) {
		try {
			PdfPTable table = new PdfPTable(16);
			PdfPCell cell;
			String textoMes;
			// The period suffix appended to the CALENDARIO and SALDO headers, e.g. " A " plus the
			// month, or " AL " plus the end date in upper case.
			if(EdoPtalPAP.ePAP.getAnio()!=null) textoMes = " A " + EdoPtalPAP.ePAP.getMes();
			else { 
				textoMes = " AL " + EdoPtalPAP.ePAP.getFechaFin();
				textoMes = textoMes.toUpperCase();
			}
			
			int e = 4;
			float grayColor = 0.90f;
			float[] bG = {0.01f, 1.20f};
			// Sixteen relative widths: the four code columns are about half as wide as each of the
			// twelve amount columns.
			float[] widths = {0.50f, 0.60f, 0.50f, 0.50f, 1.00f, 1.00f, 1.00f, 1.00f, 1.00f, 1.00f, 1.00f, 1.00f, 1.00f, 1.00f, 1.00f, 1.00f }; //crea las columnas
			table.setWidths(widths);
			table.setSpacingBefore(20);
			table.setWidthPercentage(100);
			
		    // agrega las celdas
			cell = new PdfPCell(new Paragraph("PY", fonts[4]));
		    cell.setHorizontalAlignment( Element.ALIGN_CENTER );
		    // Every header cell uses izquierda, and the last one uses derecha, so all header
		    // columns get a full grey box with separators.
		    cell = izquierda(cell, 0, true);
		    table.addCell(cell);
		    cell = new PdfPCell(new Paragraph("LEA", fonts[4]));
		    cell.setHorizontalAlignment( Element.ALIGN_CENTER );
		    cell = izquierda(cell, 0, true);
		    table.addCell(cell);
		    cell = new PdfPCell(new Paragraph("AI", fonts[4]));
		    cell.setHorizontalAlignment( Element.ALIGN_CENTER );
		    cell = izquierda(cell, 0, true);
		    table.addCell(cell);
		    cell = new PdfPCell(new Paragraph("PTDA", fonts[4]));
		    cell.setHorizontalAlignment( Element.ALIGN_CENTER );
		    cell = izquierda(cell, 0, true);
		    table.addCell(cell);
		    cell = new PdfPCell(new Paragraph("ASIGNACIÓN ORIGINAL", fonts[4]));
		    cell.setHorizontalAlignment( Element.ALIGN_CENTER );
		    cell = izquierda(cell, 0, true);
		    table.addCell(cell);
		    cell = new PdfPCell(new Paragraph("ASIGNACIÓN MODIFICADA", fonts[4]));
		    cell.setHorizontalAlignment( Element.ALIGN_CENTER );
		    cell = izquierda(cell, 0, true);
		    table.addCell(cell);
		    cell = new PdfPCell(new Paragraph("CALENDARIO"+textoMes, fonts[4]));
		    cell.setHorizontalAlignment( Element.ALIGN_CENTER );
		    cell = izquierda(cell, 0, true);
		    table.addCell(cell);
		    cell = new PdfPCell(new Paragraph("PRESUPUESTO EJERCIDO", fonts[4]));
		    cell.setHorizontalAlignment( Element.ALIGN_CENTER );
		    cell = izquierda(cell, 0, true);
		    table.addCell(cell);
		    cell = new PdfPCell(new Paragraph("EJERCIDO PENDIENTE", fonts[4]));
		    cell.setHorizontalAlignment( Element.ALIGN_CENTER );
		    cell = izquierda(cell, 0, true);
		    table.addCell(cell);
		    cell = new PdfPCell(new Paragraph("TOTAL EJERCIDO", fonts[4]));
		    cell.setHorizontalAlignment( Element.ALIGN_CENTER );
		    cell = izquierda(cell, 0, true);
		    table.addCell(cell);
		    cell = new PdfPCell(new Paragraph("COMPROMETIDO", fonts[4]));
		    cell.setHorizontalAlignment( Element.ALIGN_CENTER );
		    cell = izquierda(cell, 0, true);
		    table.addCell(cell);
		    cell = new PdfPCell(new Paragraph("COMPROBADO", fonts[4]));
		    cell.setHorizontalAlignment( Element.ALIGN_CENTER );
		    cell = izquierda(cell, 0, true);
		    table.addCell(cell);
		    cell = new PdfPCell(new Paragraph("COMPROBADO PENDIENTE", fonts[4]));
		    cell.setHorizontalAlignment( Element.ALIGN_CENTER );
		    cell = izquierda(cell, 0, true);
		    table.addCell(cell);
		    cell = new PdfPCell(new Paragraph("POR COMPROBAR", fonts[4]));
		    cell.setHorizontalAlignment( Element.ALIGN_CENTER );
		    cell = izquierda(cell, 0, true);
		    table.addCell(cell);
		    cell = new PdfPCell(new Paragraph("SALDO"+textoMes, fonts[4]));
		    cell.setHorizontalAlignment( Element.ALIGN_CENTER );
		    cell = izquierda(cell, 0, true);
		    table.addCell(cell);
		    cell = new PdfPCell(new Paragraph("SALDO A DICIEMBRE", fonts[4]));
		    cell.setHorizontalAlignment( Element.ALIGN_CENTER );
		    cell = derecha(cell, 0, true);
		    table.addCell(cell);
		    
		    // Agrega hasta 36 renglones (o el total en el 37); el resto queda para la siguiente página
		    int c = 1;
		    ArrayList al = null;
		    Iterator it = EdoPtalPAP.tablePAP.iterator();
		    while ( it.hasNext() ) {
		    	boolean total = false;
		    	TableEdoPtalPGoPAPVO tab = (TableEdoPtalPGoPAPVO) it.next();
		    	// Rows 1 to 36 are always printed. Row 37 is printed only if it is the total, so a
		    	// statement of 36 rows plus its total fits on one page. For example, with 50 rows
		    	// ending in a total, rows 1 to 36 print here, rows 37 to 50 go to the next page,
		    	// and there the total lands at position 14.
		    	if (c<37 || (c==37 && tab.getEstado()==2)){
		    		float borde = 0;
		    		// A thin bottom border closes the last regular row of a full page.
		    		if (c==36) borde = 0.10f;
		    		int font = 3;
		    		if (tab.getEstado()==1) font = 4;
		    		// Estado 2 marks the total row: one grey cell spanning the four code columns
		    		// replaces the project, LEA, AI and partida cells, and the amount cells below
		    		// it use the boxed grey style.
		    		if (tab.getEstado()==2){
		    			borde = 0.10f;
			    		cell = new PdfPCell(new Paragraph("TOTAL GENERAL", fonts[font]));
					    cell.setHorizontalAlignment( Element.ALIGN_CENTER );
					    cell.setColspan(4);
					    font = 4;
					    total = true;
					    cell = izquierda(cell, borde, total);
					    table.addCell(cell);
			    	}
		    		else {
					    // PROYECTO
					    cell = new PdfPCell(new Paragraph(tab.getProyecto(), fonts[font]));
					    cell.setHorizontalAlignment( Element.ALIGN_CENTER );
					    cell = izquierda(cell, borde, total);
					    table.addCell(cell);
					    // LEA
					    cell = new PdfPCell(new Paragraph(tab.getLea(), fonts[font]));
					    cell.setHorizontalAlignment( Element.ALIGN_CENTER );
					    cell = centro(cell, borde, total);
					    table.addCell(cell);
					    // AI
					    cell = new PdfPCell(new Paragraph(tab.getActividad(), fonts[font]));
					    cell.setHorizontalAlignment( Element.ALIGN_CENTER );
					    cell = centro(cell, borde, total);
					    table.addCell(cell);
					    // PTDA
					    cell = new PdfPCell(new Paragraph(tab.getPartida(), fonts[font]));
					    cell.setHorizontalAlignment( Element.ALIGN_CENTER );
					    cell = centro(cell, borde, total);
					    table.addCell(cell);
					}
		    	    // ASIGNACION ORIGINAL
				    cell = new PdfPCell(new Paragraph(tab.getAsignacionOriginal(), fonts[font]));
				    cell.setHorizontalAlignment( Element.ALIGN_RIGHT );
				    // izquierda starts a column group with a left rule and centro adds none, so
				    // vertical lines appear only before the original assignment, exercised,
				    // committed and month balance columns and after the December balance.
				    cell = izquierda(cell, borde, total);
				    table.addCell(cell);
				    // ASIGNACIÓN MODIFICADA
				    cell = new PdfPCell(new Paragraph(tab.getAsignacionModificada(), fonts[font]));
				    cell.setHorizontalAlignment( Element.ALIGN_RIGHT );
				    cell = centro(cell, borde, total);
				    table.addCell(cell);
				    // CALENDARIO
				    cell = new PdfPCell(new Paragraph(tab.getCalendarioMes(), fonts[font]));
				    cell.setHorizontalAlignment( Element.ALIGN_RIGHT );
				    cell = centro(cell, borde, total);
				    table.addCell(cell);
				    // PRESUPUESTO EJERCIDO
				    cell = new PdfPCell(new Paragraph(tab.getPresupuestoEjercido(), fonts[font]));
				    cell.setHorizontalAlignment( Element.ALIGN_RIGHT );
				    cell = izquierda(cell, borde, total);
				    table.addCell(cell);
				    // EJERCIDO PENDIENTE
				    cell = new PdfPCell(new Paragraph(tab.getEjercidoPendiente(), fonts[font]));
				    cell.setHorizontalAlignment( Element.ALIGN_RIGHT );
				    cell = centro(cell, borde, total);
				    table.addCell(cell);
				    // TOTAL EJERCIDO
				    cell = new PdfPCell(new Paragraph(tab.getTotalEjercido(), fonts[font]));
				    cell.setHorizontalAlignment( Element.ALIGN_RIGHT );
				    // The amount columns from TOTAL EJERCIDO onward get 4 points of extra bottom
				    // padding.
				    cell.setPaddingBottom(e);
				    cell = centro(cell, borde, total);
				    table.addCell(cell);
				    // COMPROMETIDO
				    cell = new PdfPCell(new Paragraph(tab.getComprometido(), fonts[font]));
				    cell.setHorizontalAlignment( Element.ALIGN_RIGHT );
				    cell.setPaddingBottom(e);
				    cell = izquierda(cell, borde, total);
				    table.addCell(cell);
				    // COMPROBADO
				    cell = new PdfPCell(new Paragraph(tab.getComprobado(), fonts[font]));
				    cell.setHorizontalAlignment( Element.ALIGN_RIGHT );
				    cell.setPaddingBottom(e);
				    cell = centro(cell, borde, total);
				    table.addCell(cell);
				    // COMPROBADO PENDIENTE
				    cell = new PdfPCell(new Paragraph(tab.getComprobadoPendiente(), fonts[font]));
				    cell.setHorizontalAlignment( Element.ALIGN_RIGHT );
				    cell.setPaddingBottom(e);
				    cell = centro(cell, borde, total);
				    table.addCell(cell); 
				    // SALDO COMPROMISO
				    cell = new PdfPCell(new Paragraph(tab.getSaldoCompromiso(), fonts[font]));
				    cell.setHorizontalAlignment( Element.ALIGN_RIGHT );
				    cell.setPaddingBottom(e);
				    cell = centro(cell, borde, total);
				    table.addCell(cell);
				    // SALDO MES
				    cell = new PdfPCell(new Paragraph(tab.getSaldoMes(), fonts[font]));
				    cell.setHorizontalAlignment( Element.ALIGN_RIGHT );
				    cell.setPaddingBottom(e);
				    cell = izquierda(cell, borde, total);
				    table.addCell(cell);
				    // SALDO DICIEMBRE
				    cell = new PdfPCell(new Paragraph(tab.getSaldoDiciembre(), fonts[font]));
				    cell.setPaddingBottom(e);
				    cell.setHorizontalAlignment( Element.ALIGN_RIGHT);
				    cell = derecha(cell, borde, total);
				    table.addCell(cell);
				    // The total ends the page; any rows after it in the list are neither printed
				    // nor carried over.
				    if (tab.getEstado() == 2){
			    		break;
			    	}
				}
				else{
		    		// Overflow rows keep their order, and the list stays null when nothing
		    		// overflows, which ends the loop in createPdf.
		    		if(al == null) al = new ArrayList();
		    		al.add(tab);
		    	}
		    	c++;
		    } // Fin del while
		    document.add(table);
		    EdoPtalPAP.tablePAP = al;
	       
		} catch(Exception e) { throw new RuntimeException(e); }
	}
			
	/*** Bordes y fondo de las celdas ***/

	private static PdfPCell izquierda(PdfPCell cell, float bottom, boolean total){
		// Left-rule cell style. A total cell is grey and boxed on every side except the right;
		// otherwise it gets only the left rule and the requested bottom width.
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		if (total) {
			float grayColor = 0.90f;
			GrayColor gc = new GrayColor( grayColor );
			cell.setBackgroundColor(gc);
		    cell.setBorderWidthBottom(1);
		    cell.setBorderWidthLeft(1);
			cell.setBorderWidthRight(0);
		    cell.setBorderWidthTop(1);
		} else {
		    cell.setBorderWidthBottom(bottom);
			cell.setBorderWidthLeft(1);
			cell.setBorderWidthRight(0);
		    cell.setBorderWidthTop(0);
		}
	    return cell;
	}
	/**
	 * Same as izquierda, but a regular cell has no left rule, so it continues the group of the
	 * cell before it.
	 */
	private static PdfPCell centro(PdfPCell cell, float bottom, boolean total){
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		if (total) {
			float grayColor = 0.90f;
			GrayColor gc = new GrayColor( grayColor );
			cell.setBackgroundColor(gc);
		    cell.setBorderWidthBottom(1);
		    cell.setBorderWidthLeft(1);
			cell.setBorderWidthRight(0);
		    cell.setBorderWidthTop(1);
		} else {
		    cell.setBorderWidthBottom(bottom);
			cell.setBorderWidthLeft(0);
			cell.setBorderWidthRight(0);
		    cell.setBorderWidthTop(0);
		}
		return cell;
	}
	/**
	 * Closing style for the last column: a regular cell keeps only the right rule, and a total or
	 * header cell is boxed on all four sides.
	 */
	private static PdfPCell derecha(PdfPCell cell, float bottom, boolean total){
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		if (total) {
			float grayColor = 0.90f;
			GrayColor gc = new GrayColor( grayColor );
			cell.setBackgroundColor(gc);
		    cell.setBorderWidthBottom(1);
		    cell.setBorderWidthLeft(1);
			cell.setBorderWidthRight(1);
		    cell.setBorderWidthTop(1);
		} else {
		    cell.setBorderWidthBottom(bottom);
			cell.setBorderWidthLeft(0);
			cell.setBorderWidthRight(1);
		    cell.setBorderWidthTop(0);
		}
		return cell;
	}
	/** Para las paginas */
	private static void pagina(ByteArrayOutputStream baos){
	    try{
	      // The closed document is parsed again so that every page can be stamped once the total
	      // page count is known.
	      PdfReader reader = new PdfReader(baos.toByteArray());
	      ByteArrayOutputStream sellado = new ByteArrayOutputStream();
	      PdfStamper stamper = new PdfStamper(reader, sellado);
	      int i = 0;
	      int j = 0;
	      // Built-in Helvetica with WinAnsi encoding, not embedded; WinAnsi covers the accented
	      // "ó" in the footer text.
	      BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.WINANSI, false);
	      PdfContentByte over;
	      j = reader.getNumberOfPages();
	      for (i=1 ;i<=j;i++) {
	          over = stamper.getOverContent(i);
	          over.beginText();
	          over.setFontAndSize(bf,7);
	          // The three footer items share the baseline 25 points above the bottom edge, at x
	          // positions 32, 150 and 760.
	          over.setTextMatrix(32,25);
	          over.showText("Usuario:  "+ EdoPtalPAP.ePAP.getUsuario());
	          over.setTextMatrix(150,25);
	          over.showText("Fecha y Hora de Impresión: "+ EdoPtalPAP.ePAP.getFechaImp()+" "+EdoPtalPAP.ePAP.getHoraImp());
	          over.setTextMatrix(760,25);
	          over.showText("Página "+ i+" de "+j);
	          over.endText();
	      }
	      // Cerrando archivo PDF
	      stamper.close();
	      // The caller's stream is emptied and refilled with the stamped copy, so the object
	      // returned by createPdf holds the final PDF. If any earlier step throws, the exception
	      // is discarded and the stream keeps the unstamped document.
	      baos.reset();
	      sellado.writeTo(baos);
	      reader.close();
	    }catch(Exception ex) { }
	  }
}
