/*
 * Builds a landscape PDF budget report in memory from the statements of an EdoPtalxDepVO, then
 * reopens the finished bytes to stamp a footer. createPdf sets fonts through Fuentes, then for
 * each statement stores it in ePAP and a copy of its rows in tablePAP. It calls tituloCP and
 * Contenido page by page until Contenido leaves tablePAP null. After the document is closed,
 * pagina rewrites the same stream with user, print time and page numbers taken from ePAP, which by
 * then holds the last statement rendered.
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
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.TableEdoPtalPGoPAPVO_Digito;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Renders each budget statement of an EdoPtalxDepVO as landscape A4 pages holding a 17-column
 * table, then stamps a footer on every page. All state is held in static fields, so createPdf
 * builds one report at a time under a class-wide lock to keep ePAP, tablePAP and fonts apart.
 */
public class EdoPtalPAP_Digito extends PdfPageEventHelper implements PdfBuilder {
	
	/**
	 * Filled by Fuentes at the start of each createPdf call, before any reader; index 1 is the
	 * bold 7pt face, 2 the bold 5pt heading face, 3 the regular 6pt row face and 4 the bold 6pt
	 * face for headers, subtotals and totals.
	 */
	private static Font[] fonts = new Font[5];
	/**
	 * Statement currently being rendered; read by tituloCP and Contenido for each page, and after
	 * the loop by pagina for the footer text.
	 */
	private static EdoPtalVO ePAP; 
	/**
	 * Rows still waiting for a page; a non-null value makes createPdf start another page, and
	 * Contenido replaces it with its overflow list or null.
	 */
	private static Collection tablePAP;
	
	/**
	 * objeto must be an EdoPtalxDepVO or the cast throws ClassCastException; the returned stream
	 * holds the footer-stamped PDF when stamping succeeds.
	 */
	public ByteArrayOutputStream createPdf( Object objeto) throws Exception {	 	
		// Locks on the class, not the instance, because the shared fields are static and any two
		// instances would otherwise overwrite each other's ePAP and tablePAP.
		synchronized (EdoPtalPAP_Digito.class) {
		// Rotated A4 gives an 842 x 595 pt page; the margins are left 30, right 30, top 20, bottom
		// 20.
		Document documento = new Document(PageSize.A4.rotate(),30f, 30f, 20f, 20f);
		Fuentes();
		EdoPtalxDepVO ePxDep = (EdoPtalxDepVO)objeto;
		Collection edos = ePxDep.getEdosPtales();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Stays true only when the statement collection is empty, which is the only case that adds
		// the blank paragraph below.
		boolean pag = true;
		try{
		  PdfWriter.getInstance(documento, baos);
		  documento.open();
		  for (Iterator it = edos.iterator(); it.hasNext();) {
			ePAP = (EdoPtalVO) it.next();
			// Copied so that Contenido can swap tablePAP for its overflow list without touching
			// the statement's own row collection.
			tablePAP = new ArrayList(ePAP.getTabla());
			// Contenido deja en tablePAP las filas que no cupieron en la página
			while(tablePAP != null) {
				// Example: 80 rows with no total give three passes: rows 1-36 are placed and 44
				// overflow, then 36 more are placed and 8 overflow, then the last 8 are placed and
				// tablePAP becomes null. An empty row list still gives one page with a header-only
				// table.
				tituloCP(documento);
				Contenido(documento);
				documento.newPage();
			}
			// iText ignores newPage on a page with no content, so this call right after the loop's
			// own newPage does not add a blank page.
			documento.newPage();
			pag = false;
		  }
		}catch(Exception e){
			// The document is not closed on this path, so pagina never runs and the caller gets
			// only the exception.
			throw e;
		}	 
		if(pag){
			// Gives the document some content, so it still closes into a one-page PDF when no
			// statement was rendered.
			Paragraph titulo = new Paragraph("\n",fonts[1]);
			documento.add(titulo) ;				
		}
		documento.close();
		// Must follow close, because pagina needs the complete PDF bytes and the final page count.
		pagina(baos);
		return baos;
		}
	}
   
	/**
	 * Places the two logos at fixed coordinates near the top corners of the landscape page, scaled
	 * to fit 50 x 50 pt; their image paths come from Resources properties. Any failure is
	 * swallowed, so the heading text is still written without the images.
	 */
	private static void imagen(Document documento){
		try {
			Resources r =	Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
			img.setAbsolutePosition(40, 525); //Posición de la imagen en la página
			img.scaleToFit(50f, 50f); //tamaño
			documento.add(img);
			Image img2 = Image.getInstance(r.getProperty("url.img.escudo.sep")); 
			img2.setAbsolutePosition(770, 525); //Posición de la imagen en la página
			img2.scaleToFit(50f, 50f); //tamaño
			documento.add(img2);				
		} catch (Exception e) { 

		}
		
	}

	private static void Fuentes(){
		fonts[0] = new Font(8, 7f);
		fonts[1] = new Font(8, 7f, Font.BOLD);
		fonts[2] = new Font(8, 5f, Font.BOLD);
		fonts[3] = new Font(8, 6f);
		fonts[4] = new Font(8, 6f, Font.BOLD);
	}
    
	/**
	 * Writes the page heading, with the logos first and then four centered paragraphs; a failure
	 * is swallowed so Contenido still runs for the page.
	 */
	private static void tituloCP(Document documento){
		Paragraph titulo;
		imagen(documento);	
		try{
			titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL",fonts[1]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			documento.add(titulo) ;			
			titulo = new Paragraph("SECRETARÍA DE ADMINISTRACIÓN\nDIRECCIÓN DE RECURSOS FINANCIEROS\n\n",fonts[2]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			documento.add(titulo) ;			
			titulo = new Paragraph("ESTADO PRESUPUESTAL POR PROYECTO Y PARTIDA",fonts[2]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			documento.add(titulo) ;

			String fecha = "";
			// A non-null year selects the monthly-close wording; otherwise the period is printed
			// as the start and end dates.
			if (ePAP.getAnio() != null){
				fecha = " AL CIERRE MENSUAL DE "+ePAP.getMes()+" DE "+ePAP.getAnio();
			}else{
				fecha = " DEL "+ePAP.getFechaIni()+" AL "+ePAP.getFechaFin();
			}
			
			// The getters are joined with no separator between them, apart from the two line
			// breaks.
			String datoInforme = ePAP.getRecurso()+fecha+"\n"+ePAP.getDep()+ePAP.getNivel()+"\n"+ePAP.getLea()+
							ePAP.getProyecto()+ePAP.getActividad()+ePAP.getPartida()+ePAP.getConcepto()+ePAP.getCapitulo();
			titulo = new Paragraph(datoInforme,fonts[2]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			documento.add(titulo) ;
		}catch(Exception e){				
		}
	}
	
	/**
	 * Builds one page's 17-column table from tablePAP: a header row, then up to 36 data rows, or
	 * 37 when the 37th is the total. Rows that do not fit become the new tablePAP.
	 */
	private static void Contenido(Document documento){  
		PdfPTable table;
		PdfPCell cell;
		try {
			table = new PdfPTable(17);
	        String textoMes;
	        // Suffix shared by the CALENDARIO and SALDO headers, e.g. a month of ENERO gives
	        // "CALENDARIO A ENERO"; the end date is uppercased, the month is used as returned.
	        if (ePAP.getAnio() != null){
	        	textoMes = " A "+ePAP.getMes();
	        }else{
	        	textoMes = " AL "+ePAP.getFechaFin();
	        	textoMes = textoMes.toUpperCase();
	        }

	        int paddingBottom = 4;
	        float grayColor = 0.9F;
	        float[] bordes = new float[]{0.01F, 1.2F};
	        // Relative weights that must match the 17 columns: they sum to 14.6, so over the 782
	        // pt between margins each amount column gets about 53.6 pt and the narrowest code
	        // columns about 26.8 pt.
	        float[] widths = new float[]{0.5f, 0.6f, 0.5f, 0.5f, 0.5f,1f,1f,1f,1f,1f,1f,1f,1f,1f,1f,1f,1f};
	        table.setWidths(widths);
	        table.setSpacingBefore(20f);
			table.setWidthPercentage(100);
            
			// Header cells are passed with total set to true, so they get the gray fill and top,
			// left and bottom rules; the last header uses derecha, which also closes the right
			// edge.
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
			cell = new PdfPCell(new Paragraph("PTDA", fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell = izquierda(cell,0f,true);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph("DIGITO", fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell = izquierda(cell,0f,true);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph("ASIGNACIÓN ORIGINAL", fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell = izquierda(cell,0f,true);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph("ASIGNACIÓN MODIFICADA", fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell = izquierda(cell,0f,true);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph("CALENDARIO"+textoMes, fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell = izquierda(cell,0f,true);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph("PRESUPUESTO EJERCIDO", fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell = izquierda(cell,0f,true);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph("EJERCIDO PENDIENTE", fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell = izquierda(cell,0f,true);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph("TOTAL EJERCIDO", fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell = izquierda(cell,0f,true);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph("COMPROMETIDO", fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell = izquierda(cell,0f,true);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph("COMPROBADO", fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell = izquierda(cell,0f,true);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph("COMPROBADO PENDIENTE", fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell = izquierda(cell,0f,true);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph("POR COMPROBAR", fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell = izquierda(cell,0f,true);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph("SALDO"+textoMes, fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell = izquierda(cell,0f,true);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph("SALDO A DICIEMBRE", fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell = derecha(cell,0f,true);
			table.addCell(cell);

			// One-based position of each row on this page; it also counts rows that were sent to
			// overflow, so the page limit is reached only once.
			int indice = 1;
        	ArrayList overflow = null;
			for (Iterator it = tablePAP.iterator(); it.hasNext();){
				TableEdoPtalPGoPAPVO_Digito tab = (TableEdoPtalPGoPAPVO_Digito) it.next();
				// Hasta 36 filas por página; la fila 37 solo si es el total
				if (indice < 37 || (indice == 37 && tab.getEstado() == 2)){
					int font = 3;
					boolean total = false;
			        float borde = 0f;
					// Row 36 is the last ordinary row a page can hold, so it gets a thin bottom
					// rule to close the table there.
					if ((indice == 36)){
						borde = 0.1F;
					}
					// Estado 1 rows only switch to bold and keep the ordinary borders; estado 2 is
					// the total row handled below.
					if (tab.getEstado() == 1){
						font = 4;
					}
					if (tab.getEstado() == 2){
						borde = 0.1F; 
						// Created while font is still 3, so the label uses the regular face while
						// the following amount cells use bold; colspan 4 takes the place of the
						// four code cells, keeping the row at 17 cells.
						cell = new PdfPCell(new Paragraph("TOTAL GENERAL",fonts[font]));
						cell.setHorizontalAlignment(Element.ALIGN_CENTER);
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
						cell = new PdfPCell(new Paragraph(tab.getPartida(), fonts[font]));
						cell.setHorizontalAlignment(Element.ALIGN_CENTER);
						cell = centro(cell,borde,total);
						table.addCell(cell);
					}
					// From here both row kinds add the same 13 cells; izquierda draws a left rule,
					// so vertical lines fall before DIGITO, ASIGNACIÓN ORIGINAL, PRESUPUESTO
					// EJERCIDO, COMPROMETIDO and the month SALDO column, while centro cells draw
					// none.
					cell = new PdfPCell(new Paragraph(tab.getDigito(), fonts[font]));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell = izquierda(cell,borde,total);
					table.addCell(cell);
					cell = new PdfPCell(new Paragraph(tab.getAsignacionOriginal(), fonts[font]));
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell = izquierda(cell,borde,total);
					table.addCell(cell);
					cell = new PdfPCell(new Paragraph(tab.getAsignacionModificada(), fonts[font]));
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell = centro(cell,borde,total);
					table.addCell(cell);
					cell = new PdfPCell(new Paragraph(tab.getCalendarioMes(), fonts[font]));
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell = centro(cell,borde,total);
					table.addCell(cell);
					cell = new PdfPCell(new Paragraph(tab.getPresupuestoEjercido(), fonts[font]));
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell = izquierda(cell,borde,total);
					table.addCell(cell);
					cell = new PdfPCell(new Paragraph(tab.getEjercidoPendiente(), fonts[font]));
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell = centro(cell,borde,total);
					table.addCell(cell);
					cell = new PdfPCell(new Paragraph(tab.getTotalEjercido(), fonts[font]));
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					// Only the last seven amount columns get the extra 4 pt bottom padding.
					cell.setPaddingBottom(paddingBottom);
					cell = centro(cell,borde,total);
					table.addCell(cell);		
					cell = new PdfPCell(new Paragraph(tab.getComprometido(), fonts[font]));
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell.setPaddingBottom(paddingBottom);
					cell = izquierda(cell,borde,total);
					table.addCell(cell);
					cell = new PdfPCell(new Paragraph(tab.getComprobado(), fonts[font]));
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell.setPaddingBottom(paddingBottom);
					cell = centro(cell,borde,total);
					table.addCell(cell);
					cell = new PdfPCell(new Paragraph(tab.getComprobadoPendiente(), fonts[font]));
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell.setPaddingBottom(paddingBottom);
					cell = centro(cell,borde,total);
					table.addCell(cell);

					cell = new PdfPCell(new Paragraph(tab.getSaldoCompromiso(), fonts[font]));
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell.setPaddingBottom(paddingBottom);
					cell = centro(cell,borde,total);
					table.addCell(cell);

					cell = new PdfPCell(new Paragraph(tab.getSaldoMes(), fonts[font]));
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell.setPaddingBottom(paddingBottom);
					cell = izquierda(cell,borde,total);
					table.addCell(cell);
					cell = new PdfPCell(new Paragraph(tab.getSaldoDiciembre(), fonts[font])); 
					cell.setPaddingBottom(paddingBottom);
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell = derecha(cell,borde,total);
					table.addCell(cell);
					// Rows after the first total on a page are neither rendered nor added to
					// overflow.
					if (tab.getEstado() == 2){
						break;
					}
				}else{
		        	// Created only when a row does not fit, so it stays null on a page that holds
		        	// every remaining row, which ends the page loop in createPdf.
		        	if (overflow == null){
		        		overflow = new ArrayList();
		        	}
		        	overflow.add(tab);
				}
				indice++;
			}
			documento.add(table);
			// A null value here ends the page loop in createPdf. If this method throws before
			// reaching this line, the catch below sets tablePAP to null and passes the error on.
			tablePAP = overflow;
			
		}catch (Exception e){
			tablePAP = null;
			// Wraps checked iText exceptions, such as those from setWidths or add, so that
			// Contenido can keep a signature without throws.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Vertical rule on the cell's left edge only; for total and header cells it instead gives a
	 * 0.9 gray fill with left, top and bottom rules of 1 pt. bottom is the row's bottom rule
	 * width, 0 for most rows.
	 */
	private static PdfPCell izquierda(PdfPCell cell, float bottom, boolean total){
    	cell.setVerticalAlignment(Rectangle.ALIGN_MIDDLE);
    	if (total){
            float grayColor = 0.9F;
    		cell.setBackgroundColor(new GrayColor(grayColor));
    		cell.setBorderWidthBottom(1f);
    		cell.setBorderWidthLeft(1f);
    		cell.setBorderWidthRight(0f);
    		cell.setBorderWidthTop(1f);
    	}else{
        	cell.setBorderWidthBottom(bottom);
	        cell.setBorderWidthLeft(1f);		
	        cell.setBorderWidthRight(0f);	
	        cell.setBorderWidthTop(0f);
    	}
		return  cell;
	}

	/**
	 * Interior cells get no side rules, except in total and header rows, where every cell is boxed
	 * on top, left and bottom.
	 */
	private static PdfPCell centro(PdfPCell cell, float bottom, boolean total){
    	cell.setVerticalAlignment(Rectangle.ALIGN_MIDDLE);
    	if (total){
            float grayColor = 0.9F;
    		cell.setBackgroundColor(new GrayColor(grayColor));	        
    		cell.setBorderWidthBottom(1f);
    		cell.setBorderWidthLeft(1f);
    		cell.setBorderWidthRight(0f);
    		cell.setBorderWidthTop(1f);
    	}else{
        	cell.setBorderWidthBottom(bottom);	
	        cell.setBorderWidthLeft(0f);		
	        cell.setBorderWidthRight(0f);	
	        cell.setBorderWidthTop(0f);
    	}
		return  cell; 
	}
	
	/**
	 * Used for the last column, so the table's right edge always gets a 1 pt rule whatever the row
	 * kind.
	 */
	private static PdfPCell derecha(PdfPCell cell, float bottom, boolean total){
    	cell.setVerticalAlignment(Rectangle.ALIGN_MIDDLE);
    	if (total){
            float grayColor = 0.9F;
    		cell.setBackgroundColor(new GrayColor(grayColor));	        
    		cell.setBorderWidthBottom(1f);
    		cell.setBorderWidthLeft(1f);
    		cell.setBorderWidthRight(1f);
    		cell.setBorderWidthTop(1f);
    	}else{
        	cell.setBorderWidthBottom(bottom);	
	        cell.setBorderWidthLeft(0f);		
	        cell.setBorderWidthRight(1f);	
	        cell.setBorderWidthTop(0f);
    	}
		return  cell; 
	}

		
	/**
	 * Stamps the footer as a second pass over the closed PDF, because the total page count is only
	 * known once the document is finished. Any failure is swallowed; if it happens before the
	 * reset, the caller keeps the unstamped PDF.
	 */
	private static void pagina(ByteArrayOutputStream baos){		
		try{		    
		   PdfReader reader = new PdfReader(baos.toByteArray());
		   // el documento estampado reemplaza al original en el mismo flujo
		   ByteArrayOutputStream salida = new ByteArrayOutputStream();
		   PdfStamper stamper = new PdfStamper(reader, salida);
		   // CP1252 covers the accented characters in the footer labels; Helvetica is a standard
		   // font and is not embedded (false).
		   BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA,BaseFont.CP1252, false);
		   int totalPaginas = reader.getNumberOfPages();
		   for (int numPagina = 1; numPagina <= totalPaginas; numPagina++) {
		      PdfContentByte over = stamper.getOverContent(numPagina);
		      		  
		      over.beginText();
		      over.setFontAndSize(bf,7);
		      // Footer text sits 25 pt above the bottom edge, at x = 32, 150 and 760 pt from the
		      // left.
		      over.setTextMatrix(32,25);		      
		      over.showText("Usuario:  "+ePAP.getUsuario());
		      over.setTextMatrix(150,25);
		      over.showText("Fecha y Hora de Impresión: "+ePAP.getFechaImp()+" "+ePAP.getHoraImp());
		      
		      over.setTextMatrix(760,25);
		      over.showText("Página "+numPagina+" de "+totalPaginas);	
		      over.endText();	      
		   }
		   stamper.close();
		   // The reader works on the copy made by toByteArray, so resetting baos cannot disturb
		   // it; stamper.close must come first, since that is when the stamped PDF is written into
		   // salida.
		   baos.reset();
		   salida.writeTo(baos);
		   reader.close();
			
		  }catch (Exception ex) {
			
		  }	 
	 }
}
