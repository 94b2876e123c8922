/*
 * Renders budget-status reports by project, activity and item as one A4 landscape PDF and returns
 * its bytes. createPdf walks each report in the input, and for each page calls tituloCP to draw
 * the logos and heading, then Contenido to draw up to 36 data rows plus a closing total row,
 * repeating until Contenido leaves no rows pending. The current report and its pending rows live
 * in static fields that the private static methods read and replace, so those methods only work
 * correctly when called under the class lock taken in createPdf. After the document closes, pagina
 * reopens the bytes and stamps a footer with user, print time and "page x of y" on every page.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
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

/**
 * Builds the budget-status PDF by project and item (A4 landscape). The report data is held in
 * static fields shared by all calls, so createPdf builds one report at a time across all threads.
 */
public class EdoPtalPAP2 extends PdfPageEventHelper implements PdfBuilder {

	/**
	 * Filled again by Fuentes on every call; index 0 is size 7, 1 bold 7, 2 bold 5, 3 size 6, 4
	 * bold 6 (the second constructor argument is the point size).
	 */
	private static Font[] fonts = new Font[5];
	/**
	 * Report currently being written; tituloCP and Contenido read it per page, and pagina reads it
	 * after the loop, when it holds the last report in the input.
	 */
	private static EdoPtalVO ePAP;
	/**
	 * Rows still to be printed for the current report; Contenido replaces it with the rows that
	 * did not fit, or with null once all are printed.
	 */
	private static Collection tablePAP; 
	/**
	 * Expects an EdoPtalxDepVO (any other type fails the cast) and returns a stream holding the
	 * finished, footer-stamped PDF.
	 */
	public ByteArrayOutputStream createPdf(Object object) throws Exception {
		synchronized (EdoPtalPAP2.class) {

		// Margins are left, right, top and bottom in points; rotate() turns A4 into landscape,
		// about 842 by 595 points.
		Document document = new Document(PageSize.A4.rotate(), 30, 30, 20, 20); 

		Fuentes();

		EdoPtalxDepVO ePxDep = (EdoPtalxDepVO)object;							
        Collection edos = ePxDep.getEdosPtales();        
        ByteArrayOutputStream baos = new ByteArrayOutputStream();	
        boolean pag = true;  
        
		// Any exception here is passed on to the caller, so no partial PDF is returned as a
		// success.
		try {
            PdfWriter.getInstance(document, baos);
			document.open(); 

			
			// Each report starts on its own page, with its own heading and table.
			for (Iterator it = edos.iterator(); it.hasNext();) {
				ePAP = (EdoPtalVO) it.next();
				
				// A copy, so reassigning tablePAP never alters the report's own collection; an
				// empty table still gives one page with the heading and column titles only.
				tablePAP = new ArrayList(ePAP.getTabla());
				
				// Contenido leaves in tablePAP the rows that did not fit on the page, or null when done
				while(tablePAP != null){
				
					tituloCP(document);
					
					Contenido(document);
					document.newPage();	
				}	    
				// iText ignores newPage on a page that is still empty, so this adds no blank page
				// after the inner loop's newPage.
				document.newPage();				
				
				// Marks that at least one report was written.
				pag = false;				
			}		
			
		}catch (Exception e) { throw e; }

		// With no reports nothing was added, and iText cannot close a document without pages, so a
		// single blank line gives it one.
		if(pag){
			Paragraph titulo = new Paragraph("\n", fonts[1]);
			document.add(titulo);
		}
		
        document.close();
        
        // Must run after close, since it stamps the finished PDF bytes.
        pagina(baos);	
        
		return baos;
		}
	}
	
	/**
	 * Draws the two logos at fixed absolute positions near the top corners of the landscape page,
	 * each scaled to fit a 50 by 50 point box; a failure loading either image is ignored, so the
	 * page is then built without that logo.
	 */
	private static void imagen(Document document){
		
		try{
			
			Resources r = Resources.getInstance();
		    
		    Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));  
		    img.setAbsolutePosition(40, 525);  
			img.scaleToFit(50,50); 
			document.add(img);  
				
		    Image img2 = Image.getInstance(r.getProperty("url.img.escudo.sep"));  
		    img2.setAbsolutePosition(770, 525);  
			img2.scaleToFit(50,50); 
				
			document.add(img2);
			
		}catch (Exception e) {}		
	}
	
	private static void Fuentes(){
		
		fonts[0] = new Font(8, 7);
		fonts[1] = new Font(8, 7, Font.BOLD);
		fonts[2] = new Font(8, 5, Font.BOLD);
		fonts[3] = new Font(8, 6);
		fonts[4] = new Font(8, 6, Font.BOLD);
	}
	
	/**
	 * Writes the page heading; called once per page, so every continuation page repeats the logos
	 * and the report description.
	 */
	private static void tituloCP(Document document){	
		
		imagen(document);
		
		try{
			
			Paragraph titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL", fonts[1]);
			titulo.setAlignment(Element.ALIGN_CENTER);
	        document.add(titulo);
	        
	        titulo = new Paragraph("SECRETARÍA DE ADMINISTRACIÓN\n" +
	        		"DIRECCIÓN DE RECURSOS FINANCIEROS\n\n", fonts[2]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			document.add(titulo);
				
			titulo = new Paragraph("ESTADO PRESUPUESTAL POR PROYECTO Y PARTIDA", fonts[2]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			document.add(titulo); 
			
			String fecha = "";
			
			// A non-null year selects the monthly-close wording; otherwise the heading shows the
			// start and end dates of the period.
			if(ePAP.getAnio() != null){
				fecha = " AL CIERRE MENSUAL DE "+ ePAP.getMes() +" DE "+ ePAP.getAnio();
			}else{
				fecha = " DEL " + ePAP.getFechaIni() + " AL " + ePAP.getFechaFin(); 
			}
			
			// The report fields are joined exactly as their getters return them, with no
			// separators added here.
			String datoInforme = ePAP.getRecurso()+ fecha + "\n" + ePAP.getDep() + ePAP.getNivel() + "\n" + ePAP.getLea() + 
			ePAP.getProyecto() + ePAP.getActividad() + ePAP.getPartida() + ePAP.getConcepto() + ePAP.getCapitulo();
			
			titulo = new Paragraph(datoInforme, fonts[2]);
			titulo.setAlignment(Element.ALIGN_CENTER);
	        document.add(titulo); 
			
		}catch(Exception e){}
	}
	
	/**
	 * Adds one page's table: a shaded title row, then rows from tablePAP until 36 have been
	 * placed. The total row (estado 2) may take a 37th place, and it ends the table. Rows that do
	 * not fit are collected and left in tablePAP for the next page. Any failure is rethrown
	 * unchecked, so createPdf fails instead of returning a partial PDF.
	 */
	private static void Contenido(Document document){

		try{

			PdfPTable table = new PdfPTable(13);
			
			String textoMes;
			
			// textoMes is appended to the CALENDARIO and SALDO column titles, naming the month or
			// the end date of the period.
			if(ePAP.getAnio() != null){
				textoMes = " A " + ePAP.getMes();
			}else{
				textoMes = " AL " + ePAP.getFechaFin();
				textoMes = textoMes.toUpperCase();
			}
						
			PdfPCell cell;											
			int paddingBottom = 4;
			float borde;
			
			float grayColor = 0.9f;
			

			float[] bG = new float[2];
			bG[0] = 0.01f;
			bG[1] = 1.2f;
			
			// Relative widths: the four code columns are narrow and the nine amount columns share
			// the remaining width equally.
			float[] widths = new float[]{0.5f, 0.6f, 0.5f, 0.5f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f};	
			table.setWidths(widths);
			table.setSpacingBefore(20);
            table.setWidthPercentage(100);
            
            // Title cells pass total=true so they get the shaded background and full top and
            // bottom borders; only the last one uses derecha to close the right edge.
            cell = new PdfPCell(new Paragraph("PY",fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell = izquierda(cell,0f,true);
			table.addCell(cell);	
            
			cell = new PdfPCell(new Paragraph("LEA",fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell = izquierda(cell,0f,true);
			table.addCell(cell);				
			
			cell = new PdfPCell(new Paragraph("AI",fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell = izquierda(cell,0f,true);
			table.addCell(cell);	
			
			cell = new PdfPCell(new Paragraph("PTDA",fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell = izquierda(cell,0f,true);
			table.addCell(cell);	
			
			cell = new PdfPCell(new Paragraph("ASIGNACIÓN ORIGINAL",fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell = izquierda(cell,0f,true);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("ASIGNACIÓN MODIFICADA",fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell = izquierda(cell,0f,true);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("CALENDARIO" + textoMes ,fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell = izquierda(cell,0f,true);
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph("PRESUPUESTO EJERCIDO",fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell = izquierda(cell,0f,true);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("EJERCIDO PENDIENTE",fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell = izquierda(cell,0f,true);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("TOTAL EJERCIDO",fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell = izquierda(cell,0f,true);
			table.addCell(cell);
						
			cell = new PdfPCell(new Paragraph("POR COMPROBAR",fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell = izquierda(cell,0f,true);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("SALDO" + textoMes ,fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell = izquierda(cell,0f,true);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("SALDO A DICIEMBRE",fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			
			cell = derecha(cell,0f,true);
			table.addCell(cell);	
			
			ArrayList al = null;
			
			int i = 1; 
			for (Iterator it = tablePAP.iterator(); it.hasNext();) {		
				TableEdoPtalPGoPAPVO tab = (TableEdoPtalPGoPAPVO) it.next();	
								
				// 36 rows per page; the total row may still take the 37th place
				if(i<37 || ( i==37 && tab.getEstado()==2)){
					
					boolean total = false;
					borde = 0f;
					
					// The 36th row is the last on a full page, so it gets a thin bottom border to
					// close the table.
					if(i == 36){
						borde = 0.1f;
					}
														
					int font = 3;

					// Rows with estado 1 use the bold size-6 font instead of the plain one.
					if(tab.getEstado() == 1) font = 4;
					
					if(tab.getEstado() == 2){
												
						borde = 0.1f;
						
						cell = new PdfPCell(new Paragraph("TOTAL GENERAL",fonts[font]));
						cell.setHorizontalAlignment(Element.ALIGN_CENTER);
						// The total label spans the four code columns, keeping 13 cells per row.
						cell.setColspan(4);
						font = 4;
						total = true;
						
						cell = izquierda(cell,borde,total);
						table.addCell(cell);
					}else{
						cell = new PdfPCell(new Paragraph(tab.getProyecto(),fonts[font]));
						cell.setHorizontalAlignment(Element.ALIGN_CENTER);
						cell = izquierda(cell,borde,total);
						table.addCell(cell);	
						
						cell = new PdfPCell(new Paragraph(tab.getLea(),fonts[font]));
						cell.setHorizontalAlignment(Element.ALIGN_CENTER);
						cell = centro(cell,borde,total);
						table.addCell(cell);	
						
						cell = new PdfPCell(new Paragraph(tab.getActividad(),fonts[font]));
						cell.setHorizontalAlignment(Element.ALIGN_CENTER);
						cell = centro(cell,borde,total);
						table.addCell(cell);	
						
						cell = new PdfPCell(new Paragraph(tab.getPartida(),fonts[font]));
						cell.setHorizontalAlignment(Element.ALIGN_CENTER);
						cell = centro(cell,borde,total);
						table.addCell(cell);	
					}
										
					// The left border from izquierda marks the start of a column group; centro
					// cells have no side borders.
					cell = new PdfPCell(new Paragraph(tab.getAsignacionOriginal(),fonts[font]));
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell = izquierda(cell,borde,total);
					table.addCell(cell);

					cell = new PdfPCell(new Paragraph(tab.getAsignacionModificada(),fonts[font]));
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell = centro(cell,borde,total);
					table.addCell(cell);

					cell = new PdfPCell(new Paragraph(tab.getCalendarioMes(),fonts[font]));
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell = centro(cell,borde,total);
					table.addCell(cell);

					cell = new PdfPCell(new Paragraph(tab.getPresupuestoEjercido(),fonts[font]));
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell = izquierda(cell,borde,total);
					table.addCell(cell);

					cell = new PdfPCell(new Paragraph(tab.getEjercidoPendiente(),fonts[font]));
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell = centro(cell,borde,total);
					table.addCell(cell);

					cell = new PdfPCell(new Paragraph(tab.getTotalEjercido(),fonts[font]));
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					// Extra bottom padding is applied only to the last four amount columns.
					cell.setPaddingBottom(paddingBottom);
					cell = centro(cell,borde,total);
					table.addCell(cell);

					cell = new PdfPCell(new Paragraph(tab.getSaldoCompromiso(),fonts[font]));
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell.setPaddingBottom(paddingBottom);
					cell = izquierda(cell,borde,total);
					table.addCell(cell);

					cell = new PdfPCell(new Paragraph(tab.getSaldoMes(),fonts[font]));
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell.setPaddingBottom(paddingBottom);
					cell = izquierda(cell,borde,total);
					table.addCell(cell);

					cell = new PdfPCell(new Paragraph(tab.getSaldoDiciembre(),fonts[font]));
					cell.setPaddingBottom(paddingBottom);
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell = derecha(cell,borde,total);
					table.addCell(cell);
					
					// Nothing after the total row is drawn or carried to the next page.
					if(tab.getEstado()==2) break;					
				}else{
					if(al == null) al = new ArrayList();					
					al.add(tab);
				}	
				i++;
			}

			document.add(table);
			// Stays null when every row fit, which tells createPdf this report is finished.
			tablePAP = al;
			
		}catch(Exception e){ throw new RuntimeException(e); }
	}
	
	/**
	 * Opens a column group with a left border; for title and total cells it adds a 0.9 gray
	 * background with top and bottom borders, otherwise the bottom border width is taken from the
	 * caller.
	 */
	private static PdfPCell izquierda(PdfPCell cell, float bottom, boolean total){

		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		
		if(total){
			float grayColor = 0.9f; 
			cell.setBackgroundColor(new GrayColor(grayColor));
			cell.setBorderWidthBottom(1);
			cell.setBorderWidthLeft(1);
			cell.setBorderWidthRight(0);
			cell.setBorderWidthTop(1);
		}else{
			cell.setBorderWidthBottom(bottom);
			cell.setBorderWidthLeft(1);
			cell.setBorderWidthRight(0f);
			cell.setBorderWidthTop(0f);
		}
		
		return cell;		
	}

	/**
	 * Inner cell: shaded and boxed on three sides when total is set; otherwise only the caller's
	 * bottom border.
	 */
	private static PdfPCell centro(PdfPCell cell, float bottom, boolean total){

		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		
		if(total){
			float grayColor = 0.9f; 
			cell.setBackgroundColor(new GrayColor(grayColor));
			cell.setBorderWidthBottom(1);			
			cell.setBorderWidthTop(1);
			cell.setBorderWidthLeft(1);
			cell.setBorderWidthRight(0f);
		}else{
			cell.setBorderWidthBottom(bottom);
			cell.setBorderWidthTop(0f);
			cell.setBorderWidthLeft(0f);
			cell.setBorderWidthRight(0f);
		}
		
		return cell;
	}

	/**
	 * Last column: always draws the right border, which closes the table's right edge.
	 */
	private static PdfPCell derecha(PdfPCell cell, float bottom, boolean total){

		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		
		if(total){
			float grayColor = 0.9f; 
			cell.setBackgroundColor(new GrayColor(grayColor));
			cell.setBorderWidthBottom(1);
			cell.setBorderWidthTop(1);
			cell.setBorderWidthLeft(1);			
			cell.setBorderWidthRight(1);
		}else{
			cell.setBorderWidthBottom(bottom);
			cell.setBorderWidthTop(0f);
			cell.setBorderWidthLeft(0f);			
			cell.setBorderWidthRight(1);
		}
		
		return cell;
	}

    /**
     * Reopens the finished PDF and writes a 7-point Helvetica footer at 25 points from the bottom
     * of each page, with the user on the left, the print date and time next to it, and "page i of
     * j" on the right.
     */
    private static void pagina(ByteArrayOutputStream baos){
		try{
    	
			PdfReader reader = new PdfReader(baos.toByteArray());
			ByteArrayOutputStream stamped = new ByteArrayOutputStream();
	        PdfStamper stamper = new PdfStamper(reader,stamped);
	        BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA,BaseFont.CP1252,false);
	        // Pages are numbered from 1 in PdfStamper, so i is incremented before use.
	        int i = 0,j = reader.getNumberOfPages();
	        PdfContentByte over;
	        
			while ( i < j){
				i++;
			    over = stamper.getOverContent(i);
			    over.beginText();
		        over.setFontAndSize(bf, 7);
	
		        over.setTextMatrix(32, 25);
		        over.showText("Usuario:  " + ePAP.getUsuario());
		        over.setTextMatrix(150, 25);
		        over.showText("Fecha y Hora de Impresión: " + ePAP.getFechaImp() + " " + ePAP.getHoraImp());
		        over.setTextMatrix(760, 25);
		        over.showText("Página " + i + " de " + j);
		        over.endText();
			}
	        stamper.close();
	        reader.close();  
	        // replace the unstamped document with the stamped one
	        baos.reset();
	        stamped.writeTo(baos);
		}catch(Exception ex){}
    }
}
