/*
 * Builds a landscape A4 budget report as a PDF, with one page group for each statement in the
 * input collection, and returns it in memory. createPdf walks the statements and stores the
 * current one and a copy of its rows in static fields. tituloCP, Contenido and pagina read those
 * fields instead of taking parameters. Contenido lays out a 12-column table whose cell borders and
 * shading come from izquierda, centro and derecha according to each row's state code. After the
 * document closes, pagina reopens the finished bytes and stamps a footer on every page. Fuentes
 * must run before any text is built, so the whole build holds a lock on the class.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import com.lowagie.text.Document;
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

public class EdoPtalPG2Digito extends PdfPageEventHelper implements PdfBuilder  {
	
	/**
	 * Slots 0 to 4 are filled by Fuentes. tituloCP uses slots 1 and 2, the body rows use 3
	 * (normal) or 4 (bold), and the headings use 4.
	 */
	private static Font fonts[] = new Font[5];
	/**
	 * Reassigned for each statement in createPdf. pagina runs after the loop, so the footer of
	 * every page shows the fields of the last statement processed.
	 */
	private static EdoPtalVO ePG;
	private static Collection tablePG;
	
	/**
	 * Takes an EdoPtalxDepVO; any other type fails the cast with ClassCastException. It returns a
	 * stream that already holds the stamped PDF.
	 */
	public ByteArrayOutputStream createPdf(Object vo) throws Exception {
		// ePG, tablePG and fonts are static and shared by all instances. Two builds running at
		// once would overwrite each other's current statement without this lock.
		synchronized (EdoPtalPG2Digito.class) {

		//Tamaño de hoja A4 con orientacion Horizontal
		Document document = new Document (PageSize.A4.rotate(), 30, 30, 20, 40);
		
		Fuentes();
		
		EdoPtalxDepVO ePxDep = (EdoPtalxDepVO) vo;
		Collection edos = ePxDep.getEdosPtales();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		boolean pag = true;

		try {
			// The writer must be attached before open() so that the document's content is written
			// into baos.
			PdfWriter.getInstance(document, baos);
			document.open();
			for (Iterator it = edos.iterator();it.hasNext();) {
				
				ePG = (EdoPtalVO) it.next();
				// If getTabla returns null, the ArrayList constructor throws NullPointerException,
				// which is rethrown by the catch below.
				tablePG = new ArrayList(ePG.getTabla());
				
				Contenido(document);
				
				// Each statement starts on a new page. pag turns false as soon as one statement
				// has been written.
				document.newPage();
				pag = false;
			}
			
		} catch (Exception e) {
			throw e;
		}
		
		// When the collection is empty, nothing has been added. This single bold line gives the
		// document some content before it is closed.
		if (pag) {
			Paragraph titulo = new Paragraph("\n", fonts[1]);
			document.add(titulo);
		}
		
		document.close();
		
		// Runs only after close() so the page count is final. It replaces the contents of baos in
		// place, so the same object is returned.
		pagina(baos);
		return baos;
		}
	}	
	
	/**
	 * Reads the image location from the resource property and scales it to fit a 50x50 point box,
	 * keeping its aspect ratio. Any failure is swallowed and leaves the cell empty.
	 */
	private static void imagen(PdfPCell cell){
    	try{
    		Resources resources = Resources.getInstance();
    		Image img = Image.getInstance(resources.getProperty("url.img.escudo.ipn"));
    		img.scaleToFit(50f,50f);
    		cell.addElement(img);	
    	} catch (Exception e) {
    	}
    }
	
	/**
	 * Same as imagen but with a different property and right-aligned. A failure again leaves the
	 * cell empty.
	 */
	private static void imagen2(PdfPCell cell){
    	try{
    		Resources resources = Resources.getInstance();
    		Image img = Image.getInstance(resources.getProperty("url.img.escudo.sep"));
    		img.scaleToFit(50f,50f);
    		img.setAlignment(Rectangle.ALIGN_RIGHT);
       		cell.addElement(img);	
        } catch (Exception e) {
    	}
    }
	
	/* Tipos de Fuente para el documento*/
	private static void Fuentes(){
		
		//Tipo 0 Cuerpo normal
		fonts[0] = new Font (8,7f);
		
		//Tipo 1 Cuerpo Negritas
		fonts[1] = new Font (8,7f, Font.BOLD);
		
		//Tipo 2 Subtitulo Negritas
		fonts[2] = new Font (8,5f, Font.BOLD);

		//Tipo 3 Cuerpo normal
		fonts[3] = new Font (8,6f);
		
		//Tipo 4 Cuerpo Negritas
		fonts[4] = new Font (8,6f, Font.BOLD);
	}
	
	/* Informacion del encabezado de la hoja*/
	private static PdfPCell tituloCP(){
		
		// Returned with default borders; Contenido removes them and spans the cell over the 10
		// middle columns.
		PdfPCell cell = new PdfPCell();
		
		try{
			
			//IPN	
			Paragraph titulo = new Paragraph ("INSTITUTO POLITÉCNICO NACIONAL", fonts[1]);
			titulo.setAlignment(Rectangle.ALIGN_CENTER);			
			cell.addElement(titulo);
			
			//Secretaria de Administracion
			titulo = new Paragraph ("SECRETARÍA DE ADMINISTRACIÓN\nDIRECCIÓN DE RECURSOS FINANCIEROS\n\n", fonts[2]);
			titulo.setAlignment(Rectangle.ALIGN_CENTER);
			cell.addElement(titulo);
			
			//Tipo de informe
			titulo = new Paragraph ("ESTADO PRESUPUESTAL POR PARTIDA", fonts[2]);
			titulo.setAlignment(Rectangle.ALIGN_CENTER);			
			cell.addElement(titulo);
			
			//Fechas del periodo del reporte
			String fecha = "";
			
			// A non-null year selects the "monthly closing" wording; otherwise the start and end
			// dates are used as a range.
			if (ePG.getAnio() != null){
				
				fecha = " AL CIERRE MENSUAL DE "+ePG.getMes()+" DE "+ePG.getAnio();
				
			} else {
				
				fecha = " DEL "+ePG.getFechaIni()+" AL "+ePG.getFechaFin();
			}
			
			// Fields are joined with no separators, so any spacing or labels must already be in
			// the returned values. A null getter prints as "null".
			String datoInforme = ePG.getRecurso()+fecha+"\n"+
								ePG.getDep()+ePG.getNivel()+"\n"+
								ePG.getLea()+ePG.getProyecto()+ePG.getActividad()+
								ePG.getPartida()+ePG.getConcepto()+ePG.getCapitulo()+"\n\n\n";

			titulo = new Paragraph (datoInforme, fonts[2]);
			titulo.setAlignment(Rectangle.ALIGN_CENTER);
			cell.addElement(titulo);
		
		} catch(Exception e){
		}
		
		return cell;
		
	}
	
	/* Cuerpo del docuemto*/
	private static void Contenido(Document document){
    	
        // Any DocumentException from the table calls is wrapped at the end, so this method needs
        // no throws clause.
        try {

			//Adicionamos una tabla al documento con 12 columnas
			PdfPTable table = new PdfPTable(12);
			String textoMes;
			int paddingBottom = 4;
			float grayColor = (float).9;
			
			// textoMes is appended to the CALENDARIO and SALDO headings. Only the date-range
			// branch is uppercased.
			if (ePG.getAnio() != null){
				
				textoMes = " A "+ePG.getMes();
				
			} else {
				
				textoMes = " AL "+ePG.getFechaFin();
				textoMes = textoMes.toUpperCase();
			}
			
			//Establecer el tamaño de las columnas
			float[] borderWidths = {(float)(.01), (float)1.2};
			// These are relative widths summing to 14.4. The description column gets 4/14.4, about
			// 27.8% of the page width. Each amount column gets about 6.9%, and the two code
			// columns about 4.9% each.
			float[] widths = {(float).7, (float).7, 4, 1, 1, 1, 1, 1, 1, 1, 1, 1};
			
			//Asignamos las columnas con sus respectivos anchos
			table.setWidths(widths);
			table.setSpacingBefore(20);
			table.setWidthPercentage(100);
			// The footer rows are taken from the header rows. Rows 1 and 2 (logos with title, then
			// the column headings) repeat at the top of each page. Row 3, the thin separator added
			// below, repeats at the bottom of each page.
			table.setHeaderRows(3);
			table.setFooterRows(1);
			
			PdfPCell cell;
			
			//Logotipo IPN
			cell = new PdfPCell();
			cell.setBorder(0);
			imagen(cell);
			cell.setVerticalAlignment(cell.ALIGN_TOP);
			cell.setHorizontalAlignment(cell.ALIGN_LEFT);
			table.addCell(cell);
			
			//Encabezado de la hoja
			cell = tituloCP();
			cell.setColspan(10);
			cell.setBorder(0);
			table.addCell(cell);
			
			//SEP
			cell = new PdfPCell();
			cell.setBorder(0);

			//Logotipo SEP
			imagen2(cell);
			table.addCell(cell);
			
			//Partida
			cell = new PdfPCell (new Paragraph ("PARTIDA", fonts[4]));
			cell.setHorizontalAlignment(cell.ALIGN_CENTER);
			// With total 2, izquierda gives the heading style: gray fill and top, bottom and left
			// borders.
			cell = izquierda(cell, 2);
			cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell);   
			
			//Digito
			cell = new PdfPCell (new Paragraph ("DÍGITO", fonts[4]));
			cell.setHorizontalAlignment(cell.ALIGN_CENTER);
			cell = izquierda(cell, 2);
			cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell);   
			
			//Descripcion
			cell = new PdfPCell (new Paragraph ("DESCRIPCIÓN", fonts[4]));
			cell.setHorizontalAlignment(cell.ALIGN_CENTER);
			cell = izquierda(cell, 2);
			cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell);
			
			//Asignacion Original
			cell = new PdfPCell (new Paragraph ("ASIGNACIÓN ORIGINAL", fonts[4]));
			cell.setHorizontalAlignment(cell.ALIGN_CENTER);
			cell = izquierda(cell, 2);
			table.addCell(cell);
			
			//Asignacion Modificada
			cell = new PdfPCell (new Paragraph ("ASIGNACIÓN MODIFICADA", fonts[4]));
			cell.setHorizontalAlignment(cell.ALIGN_CENTER);
			cell = izquierda(cell, 2);
			table.addCell(cell);
			
			//Calendario a la fecha
			cell = new PdfPCell (new Paragraph ("CALENDARIO"+textoMes, fonts[4]));
			cell.setHorizontalAlignment(cell.ALIGN_CENTER);
			cell = izquierda(cell, 2);
			table.addCell(cell);
		
			//Ejercido a la fecha
			cell = new PdfPCell (new Paragraph ("PRESUPUESTO EJERCIDO", fonts[4]));
			cell.setHorizontalAlignment(cell.ALIGN_CENTER);
			cell = izquierda(cell, 2);
			table.addCell(cell);
			
			//Ejercido Pendiente
			cell = new PdfPCell (new Paragraph ("EJERCIDO PENDIENTE", fonts[4]));
			cell.setHorizontalAlignment(cell.ALIGN_CENTER);
			cell = izquierda(cell, 2);
			table.addCell(cell);
			
			//Total Ejercido
			cell = new PdfPCell (new Paragraph ("TOTAL EJERCIDO", fonts[4]));
			cell.setHorizontalAlignment(cell.ALIGN_CENTER);
			cell = izquierda(cell, 2);
			table.addCell(cell);

			//POR COMPROBAR
			cell = new PdfPCell (new Paragraph ("POR COMPROBAR", fonts[4]));
			cell.setHorizontalAlignment(cell.ALIGN_CENTER);
			cell = izquierda(cell, 2);
			table.addCell(cell);

			//Saldo a la fecha
			cell = new PdfPCell (new Paragraph ("SALDO"+textoMes, fonts[4]));
			cell.setHorizontalAlignment(cell.ALIGN_CENTER);
			cell = izquierda(cell, 2);
			table.addCell(cell);
			
			//Saldo Diciembre
			cell = new PdfPCell (new Paragraph ("SALDO A DICIEMBRE", fonts[4]));
			cell.setHorizontalAlignment(cell.ALIGN_CENTER);
			// derecha also draws the right border, which closes the table's right edge on the last
			// column.
			cell = derecha(cell, 2);
			table.addCell(cell);
			
			// Rectangle.TOP is 1, so this empty, zero-padding row draws only a horizontal rule
			// across all 12 columns.
			cell = new PdfPCell();
			cell.setColspan(12);
			cell.setPadding(0);
			cell.setBorder(1);			
			table.addCell(cell);
			int total;
			//Imprimir cuerpo de la tabla
			for (Iterator it = tablePG.iterator();it.hasNext();) {

			   	TableEdoPtalPGoPAPVO tab = (TableEdoPtalPGoPAPVO)it.next();
			   	// Style code: 1 is a plain row, 2 is gray and fully boxed, 3 is the gray
			   	// grand-total row. For example, state 0 gives font 3 and style 1, state 1 gives
			   	// bold with the plain style, and state 2 gives bold with the gray box.
			   	total = 1;
			   	int font = 3;	

			   	if (tab.getEstado()>0){
					
					font = 4;					
				}
				if (tab.getEstado()==2){
					
					total = 2;					
				}
				// The single "TOTAL GENERAL" cell spans 3 columns in place of code, digit and
				// description, so the row still fills 12 columns.
				if (tab.getEstado()==3){
					
					cell = new PdfPCell (new Paragraph ("TOTAL GENERAL", fonts[font]));
					cell.setHorizontalAlignment(cell.ALIGN_CENTER);
				   	cell.setColspan(3);				
					font=4;
					total = 3;
					cell = izquierda(cell, total);
					table.addCell(cell);   
						
				} else {
					
					cell = new PdfPCell (new Paragraph (tab.getPartida(), fonts[font]));
					cell.setHorizontalAlignment(cell.ALIGN_CENTER);
					cell = izquierda(cell, total);
					table.addCell(cell);   
					
					cell = new PdfPCell (new Paragraph (tab.getDigito(), fonts[font]));
					cell.setHorizontalAlignment(cell.ALIGN_CENTER);
					cell = izquierda(cell, total);
					table.addCell(cell);   
					
					cell = new PdfPCell (new Paragraph (tab.getDescripcion(), fonts[font]));
					cell.setHorizontalAlignment(cell.ALIGN_JUSTIFIED);
					cell.setPaddingLeft(4f);	
					cell = izquierda(cell, total);
					table.addCell(cell);					
				}

				cell = new PdfPCell (new Paragraph (tab.getAsignacionOriginal(), fonts[font]));
			   	cell.setHorizontalAlignment(cell.ALIGN_RIGHT);
			   	cell = izquierda(cell, total);
			   	table.addCell(cell);
				
			   	cell = new PdfPCell (new Paragraph (tab.getAsignacionModificada(), fonts[font]));
			   	cell.setHorizontalAlignment(cell.ALIGN_RIGHT);
			   	// centro draws no left border on plain rows. Asignación modificada and calendario
			   	// therefore read as one block with asignación original, and the two ejercido
			   	// columns read as one block with presupuesto ejercido.
			   	cell = centro(cell, total);
			   	table.addCell(cell);

			   	cell = new PdfPCell (new Paragraph (tab.getCalendarioMes(), fonts[font]));
			   	cell.setHorizontalAlignment(cell.ALIGN_RIGHT);
			   	cell = centro(cell, total);
			   	table.addCell(cell);

			   	cell = new PdfPCell (new Paragraph ((tab.getPresupuestoEjercido()),fonts[font]));
			   	cell.setHorizontalAlignment(cell.ALIGN_RIGHT);
			   	cell = izquierda(cell, total);
			   	table.addCell(cell);
			   	
			   	cell = new PdfPCell (new Paragraph (tab.getEjercidoPendiente(), fonts[font]));
			   	cell.setHorizontalAlignment(cell.ALIGN_RIGHT);
			   	cell = centro(cell, total);
			   	table.addCell(cell);

			   	cell = new PdfPCell (new Paragraph (tab.getTotalEjercido(), fonts[font]));
			   	cell.setHorizontalAlignment(cell.ALIGN_RIGHT);
			   	// Extra bottom padding applies only to the last four columns. The row height
			   	// follows the tallest cell, so the whole row gains the space.
			   	cell.setPaddingBottom(paddingBottom);
			   	cell = centro(cell, total);
			   	table.addCell(cell);
			   	
			   	// The column headed POR COMPROBAR is filled from getSaldoCompromiso.
			   	cell = new PdfPCell (new Paragraph (tab.getSaldoCompromiso(), fonts[font]));
			   	cell.setHorizontalAlignment(cell.ALIGN_RIGHT);
			   	cell.setPaddingBottom(paddingBottom);
			   	cell = izquierda(cell, total);
			   	table.addCell(cell);
			   	
			   	cell = new PdfPCell (new Paragraph (tab.getSaldoMes(), fonts[font]));
			   	cell.setHorizontalAlignment(cell.ALIGN_RIGHT);
			   	cell.setPaddingBottom(paddingBottom);
			   	cell = izquierda(cell, total);
			   	table.addCell(cell);
			   	
			   	cell = new PdfPCell (new Paragraph (tab.getSaldoDiciembre(), fonts[font]));
			   	cell.setPaddingBottom(paddingBottom);
			   	cell.setHorizontalAlignment(cell.ALIGN_RIGHT);
			   	cell = derecha(cell, total);
			   	table.addCell(cell);

    			// The loop stops after the grand-total row, so any rows listed after it are not
    			// printed.
    			if (tab.getEstado()==3){	
    				
    				break;
    			}
			} //Fin for
			
			// A closing rule under the last body row, drawn like the separator above.
			cell = new PdfPCell();
			cell.setColspan(12);
			cell.setPadding(0);
			cell.setBorder(1);	
			table.addCell(cell);
			
			//Agregamos la tabla al docuemnto
			document.add(table);

		} catch (Exception e) {
			throw new RuntimeException(e);
		}
    }	
	
	/**
	 * Returns the same cell it was given. For a code other than 1, 2 or 3, only the vertical
	 * alignment changes and the borders stay as they were.
	 */
	private static PdfPCell izquierda(PdfPCell cell, int total){
		
		cell.setVerticalAlignment(cell.ALIGN_MIDDLE);

		if (total==2){
			
			float grayColor = (float).9;
			cell.setBackgroundColor(new GrayColor(grayColor));
			cell.setBorderWidthBottom(1);
			cell.setBorderWidthLeft(1);
			cell.setBorderWidthRight(0);
			cell.setBorderWidthTop(1);
		}		
		
		if (total==1){
			
			cell.setBorderWidthBottom(0);
			cell.setBorderWidthLeft(1);
			cell.setBorderWidthRight(0);
			cell.setBorderWidthTop(0);			
		}
		
		if (total==3){
			float grayColor = (float).9;
			cell.setBackgroundColor(new GrayColor(grayColor));
			cell.setBorderWidthBottom(1);
			cell.setBorderWidthLeft(1);
			cell.setBorderWidthRight(0);
			cell.setBorderWidthTop(0);			
		}
		return cell;
		
	}
	
	/**
	 * Differs from izquierda only for plain rows: with code 1 all four borders are set to zero.
	 */
	private static PdfPCell centro(PdfPCell cell, int total){
		
		cell.setVerticalAlignment(cell.ALIGN_MIDDLE);
		
		if (total==2){
			float grayColor = (float).9;
			cell.setBackgroundColor(new GrayColor(grayColor));
			cell.setBorderWidthBottom(1);
			cell.setBorderWidthLeft(1);
			cell.setBorderWidthRight(0);
			cell.setBorderWidthTop(1);
		}

		if (total==1){
			
			cell.setBorderWidthBottom(0);
			cell.setBorderWidthLeft(0);
			cell.setBorderWidthRight(0);
			cell.setBorderWidthTop(0);			
		}
		
		if (total==3){
			float grayColor = (float).9;
			cell.setBackgroundColor(new GrayColor(grayColor));
			cell.setBorderWidthBottom(1);
			cell.setBorderWidthLeft(1);
			cell.setBorderWidthRight(0);
			cell.setBorderWidthTop(0);			
		}
		
		return cell;		
	}

	/**
	 * Keeps a right border of width 1 for codes 1, 2 and 3, so the table's right edge stays closed
	 * on every row.
	 */
	private static PdfPCell derecha(PdfPCell cell, int total){
		
		cell.setVerticalAlignment(cell.ALIGN_MIDDLE);
		
		if (total==2){
			
			float grayColor = (float).9;
			cell.setBackgroundColor(new GrayColor(grayColor));
			cell.setBorderWidthBottom(1);
			cell.setBorderWidthLeft(1);
			cell.setBorderWidthRight(1);
			cell.setBorderWidthTop(1);
		}

		if (total==1){
			
			cell.setBorderWidthBottom(0);
			cell.setBorderWidthLeft(0);
			cell.setBorderWidthRight(1);
			cell.setBorderWidthTop(0);			
		}
		
		if (total==3){
			
			float grayColor = (float).9;
			cell.setBackgroundColor(new GrayColor(grayColor));
			cell.setBorderWidthBottom(1);
			cell.setBorderWidthLeft(1);
			cell.setBorderWidthRight(1);
			cell.setBorderWidthTop(0);			
		}
		
		return cell;		
	}	
	
//	Pie de pagina
    private static void pagina(ByteArrayOutputStream baos){
    	
    	// Any failure is ignored. If it happens before reset, baos keeps the unstamped document.
    	try {
		    
    		// toByteArray returns a copy, so the reader holds the finished document; the stamped
    		// copy then replaces it in the same stream.
    		PdfReader reader = new PdfReader(baos.toByteArray());
    		ByteArrayOutputStream sellado = new ByteArrayOutputStream();
    		PdfStamper stamper = new PdfStamper(reader, sellado);
    		
    		PdfContentByte over;
	        // Standard Helvetica, not embedded, with the Cp1252 encoding so that accented text
	        // such as "Página" can be shown.
	        BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, "Cp1252", false);
	        
	        // Read from the finished file, which gives the total N in "Página i de N".
	        int numPaginas = reader.getNumberOfPages();
	        
	        for (int i = 1; i <= numPaginas; i++) { 
	        	
	            // Pages count from 1. The over-content layer draws on top of what is already on
	            // the page.
	            over = stamper.getOverContent(i);
	            
	            over.beginText();
	            over.setFontAndSize(bf, 7);
	            
	            // Coordinates are in points from the bottom-left corner. The rotated A4 page is
	            // about 842 by 595 points, so y 30 falls inside the 40-point bottom margin, and x
	            // 760 places the page number near the right edge.
	            over.setTextMatrix(32, 30);
	            over.showText("Usuario:  "+ePG.getUsuario());
	            
	            over.setTextMatrix(230,30);
	            over.showText("Fecha y Hora de Impresión: "+ePG.getFechaImp()+" "+ePG.getHoraImp());

	            over.setTextMatrix(760, 30);
	            over.showText("Página "+i+" de "+numPaginas);
	            
	            over.endText();
	        }
            // close() writes the stamped PDF into sellado. Only after that can baos be cleared and
            // refilled with it.
            stamper.close();
            baos.reset();
            sellado.writeTo(baos);
    		reader.close();	
		} catch (Exception ex) {
		}
    }
}
