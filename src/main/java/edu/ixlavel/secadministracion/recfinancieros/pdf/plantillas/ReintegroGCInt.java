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
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ReintegrosGCVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.TramPptalVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class ReintegroGCInt extends PdfPageEventHelper implements PdfBuilder{
	
	
	private static Font[] fonts = new Font[5];
    private static TramPptalVO tram;
    private static Collection tableData;

    //crea PDF
	public ByteArrayOutputStream createPdf(Object object) throws Exception {
		synchronized (ReintegroGCInt.class) {
		Document document = new Document(PageSize.A4, 30, 30, 20, 40);
		// Fonts must be built before any cell uses fonts[...].
		Fuentes(); //fuentes
		
		// Report data are kept in static fields read by the helper methods, so calls run one at a
		// time under the class lock and never overwrite each other's data and fonts.
		tram = (TramPptalVO)object;
		tableData = new ArrayList(tram.getTabla()); //los datos dentro de la tabla
    
	    ByteArrayOutputStream baos = new ByteArrayOutputStream();
	    try {
	    	//instancia del escritor sobre el flujo de salida
	        PdfWriter.getInstance(document, baos);
	        document.open();
	        Contenido(document);   
	        
	    }
	    catch(Exception de) {
	    	throw de;
	    }
	    // Closing finishes the PDF in baos; pagina must run after this because it reads the
	    // finished bytes.
	    document.close();
	    // Page totals are known only once the whole document is laid out, so the footer is stamped
	    // in a second pass.
	    pagina(baos);
	    return baos;
		}
	}
	
	//agregar imagen de escudo
	private static void imagen(PdfPCell cell) {
		try {
			Resources r = Resources.getInstance();
	    	// imagen
		    Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
		    img.scaleToFit(50,50); //tamaño de imagen 
		    cell.addElement(img);
		}
		catch (Exception de) {
		}
	}
	
	//Agrega imagen de la SEP
	private static void imagen2(PdfPCell cell) {
		try {
			Resources r = Resources.getInstance();
	    	// imagen
		    Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
		    img.scaleToFit(50,50); //tamaño de imagen 
		    cell.addElement(img);
		}
		catch (Exception de) {
		}
	}
	
	// TIPOS DE LETRA
		private static void Fuentes() {
			// Font(8, size) selects the same built-in family at sizes 7, 5 and 8; index 2 (size 5)
			// is used for the title block.
			fonts[0] = new Font(8, 7);
			fonts[1] = new Font(8, 7, Font.BOLD);
			fonts[2] = new Font(8, 5, Font.BOLD);
			fonts[3] = new Font(8, 8);
			fonts[4] = new Font(8, 8, Font.BOLD); 
		}
		
		//TItulo de la celda de la imagen
		private static PdfPCell tituloCP() {
			// Any failure below leaves the cell with only the paragraphs added so far.
			PdfPCell cell = new PdfPCell();
			try{
				Paragraph titulo = new  Paragraph("INSTITUTO POLITÉCNICO NACIONAL", fonts[1]);
				titulo.setAlignment(Element.ALIGN_CENTER);
				cell.addElement(titulo);
    			
				titulo = new  Paragraph("SECRETARÍA DE ADMINISTRACIÓN\nDIRECCIÓN DE RECURSOS FINANCIEROS\n\n", fonts[2]);
				titulo.setAlignment(Element.ALIGN_CENTER);
		     	cell.addElement(titulo);
		     	
			// Dependency and level are joined with no separator between them.
			String subtitulo = "REINTEGROS A GASTOS POR COMPROBAR DEL " + tram.getFechaIni() + " AL " + tram.getFechaFin() + "\n" +  tram.getDep() + tram.getNivel();
			 String datoInforme = subtitulo + "\n\n\n";
			
			titulo = new  Paragraph(datoInforme, fonts[2]);
			titulo.setAlignment(Element.ALIGN_CENTER);	
			cell.addElement(titulo);
			} 
			catch(Exception de) {
				}
			return cell;
		}
		
		//Contenido principal del PDF
		private static void Contenido(Document document) {
			try {
				int col = 4;
				float grayColor = 0.9f;
				float medida2[] = new float[]{0.01f,1.2f};
				
				PdfPCell cell; //celdas 
				// Every row must add cells whose spans total 7; a short row is left pending and
				// may not be drawn.
				PdfPTable table = new PdfPTable(7); //se especifican las 7 columnas en la tabla
				float medida[] = new float[]{1f, 1f, 2f, 1f, 1f, 1f, 1f}; //tamaños de las celdas
				table.setWidths(medida);
				table.setSpacingBefore(20);//altura antes de iniciar
				table.setWidthPercentage(100);//ancho de la tabla 100%
				// The logo/title row, the column headers and the top-border separator are the
				// three rows repeated on each page. Adding or removing rows before the data shifts
				// what repeats.
				table.setHeaderRows(3);//los encabezados se repiten automáticamente en el salto de página :) 
				// The last row added (the borderless separator after the loop) is used as the
				// footer on every page.
				table.setFooterRows(1);

				//primera celda, logos del IPN y SEP
				cell = new PdfPCell();
				cell.setBorder(Rectangle.NO_BORDER);//Elimina la linea que marca las celdas
				imagen(cell); //manda llamar la imagen 1
				cell.setVerticalAlignment(Element.ALIGN_TOP);//Alinea la imagen arriba
				cell.setHorizontalAlignment(Element.ALIGN_LEFT);
				table.addCell(cell);
				
				// celda 2, CENTRADO
				cell = new PdfPCell();
				cell = tituloCP();
				// 1 + 5 + 1: left logo, title, right logo fill the seven columns.
				cell.setColspan(5);
				cell.setBorder(Rectangle.NO_BORDER);//Elimina la linea que marca las celdas
				table.addCell(cell);
				
				
				  //celda 3, imagenes 
				  PdfPTable tableImgSep = new PdfPTable(2); //se especifican las 2 colmnas en la tabla
				  float medidaAux[] = new float[]{1f, 1f}; 
				  tableImgSep.setWidths(medidaAux);
				  tableImgSep.setWidthPercentage(100); //ancho de la tabla 100% 
				  
				  // An empty left cell in a two-column table pushes the SEP logo into the right
				  // half of its column.
				  PdfPCell cellaux = new PdfPCell(new Paragraph("",fonts[2]));//añadimos un parrafo falso para centrar la imagen 
				  cellaux.setBorder(Rectangle.NO_BORDER);
				  tableImgSep.addCell(cellaux);
				  
				  cellaux = new PdfPCell();
				  imagen2(cellaux);
				  cellaux.setBorder(Rectangle.NO_BORDER);
				  tableImgSep.addCell(cellaux);//agregamos la segunda imagne
				  cell = new PdfPCell(tableImgSep);
				  cell.setColspan(1);
				  cell.setBorder(Rectangle.NO_BORDER);//Elimina la linea que marca las celdas 
				  table.addCell(cell);
			  
				  //Encabezados de la tabla gral
				cell = new PdfPCell(new Paragraph("NÚMERO DE\nREINTEGRO", fonts[4])); //se lee de izquierda a derecha
				cell.setHorizontalAlignment(Element.ALIGN_CENTER); //centrado horizontal
				cell.setPaddingBottom(5);
				cell = izquierda(cell, 2);
				cell.setBackgroundColor(new GrayColor(grayColor));
				table.addCell(cell); //agregar celda
				
				cell = new PdfPCell(new Paragraph("DEPENDENCIA\nPOLITÉCNICA", fonts[4])); //se lee de izquierda a derecha
				cell.setHorizontalAlignment(Element.ALIGN_CENTER); //centrado horizontal
				cell.setPaddingBottom(5);
				cell = izquierda(cell, 2);
				cell.setBackgroundColor(new GrayColor(grayColor));
				table.addCell(cell); //agregar celda
				
				// Unlike the first two headers, this one and the ones after it get their gray
				// background only from the style helper with code 2.
				cell = new PdfPCell(new Paragraph("ESTADO DEL\nREINTEGRO", fonts[4])); //se lee de izquierda a derecha
				cell.setHorizontalAlignment(Element.ALIGN_CENTER); //centrado horizontal
				cell = izquierda(cell, 2);
				cell.setPaddingBottom(5);
				table.addCell(cell); //agregar celda
				
				cell = new PdfPCell(new Paragraph("NÚMERO DE\nGASTO", fonts[4])); //se lee de izquierda a derecha
				cell.setHorizontalAlignment(Element.ALIGN_CENTER); //centrado horizontal
				cell = izquierda(cell, 2);
				cell.setPaddingBottom(5);
				table.addCell(cell); //agregar celda
				
				cell = new PdfPCell(new Paragraph("MOVIMIENTO\nBANCARIO", fonts[4])); //se lee de izquierda a derecha
				cell.setHorizontalAlignment(Element.ALIGN_CENTER); //centrado horizontal
				cell = izquierda(cell, 2);
				cell.setPaddingBottom(5);
				table.addCell(cell); //agregar celda
				
				cell = new PdfPCell(new Paragraph("IMPORTE DEL\nGASTO", fonts[4])); //se lee de izquierda a derecha
				cell.setHorizontalAlignment(Element.ALIGN_CENTER); //centrado horizontal
				cell = centro(cell, 2);
				cell.setPaddingBottom(5);
				table.addCell(cell); //agregar celda
				
				cell = new PdfPCell(new Paragraph("IMPORTE DEL\nREINTEGRO", fonts[4])); //se lee de izquierda a derecha
				cell.setHorizontalAlignment(Element.ALIGN_CENTER); //centrado horizontal
				cell = derecha(cell, 2);
				cell.setPaddingBottom(5);
				table.addCell(cell); //agregar celda
				
				cell = new PdfPCell();
				cell.setColspan(7);//7 columnas en base al header
				cell.setPadding(0); //alto de celda
				cell.setBorder(Rectangle.TOP); //solo borde superior
				table.addCell(cell); //agregar celda
				
				// Each row's style code: 1 plain, 2 total row (gray, full borders), 3 canceled row
				// (gray). The row whose getNumReintegro() is null is taken as the totals row and
				// fills columns one to five with a single cell.
				Iterator it = tableData.iterator();
				while(it.hasNext()){	
					ReintegrosGCVO tab = (ReintegrosGCVO) it.next();
					int total = 1;
					
					if (tab.getNumReintegro() == null) {//solo aplica para la fila de totales
						total = 2;
						cell = new PdfPCell(new Paragraph("TOTAL GENERAL", fonts[4])); //Incio columna cabecera
						cell.setHorizontalAlignment(Element.ALIGN_RIGHT); //alineado a la derecha
						// Spans the first five columns, so the totals row then adds only the two
						// amount cells below to close the seven columns.
						cell.setColspan(5);
						cell = izquierda(cell, total);
						table.addCell(cell); //agregar celda
					} 
					//los registros que tienen este estatus estan cancelados,
					// para una mejor visualización se les pone fondo gris
					else {
						// Rows with state 6 are grayed only when the report itself is not filtered
						// to state 6; in that case every row would be gray, so none is
						// highlighted.
						if(tab.getEdo() == 6 && tram.getEstado() != 6) {
							total = 3;
						} 
						
					cell = new PdfPCell(new Paragraph(tab.getNumReintegro(), fonts[3])); //Incio columna cabecera
					cell.setHorizontalAlignment(Element.ALIGN_CENTER); //centrado horizontal
					cell = izquierda(cell, total);
					table.addCell(cell); //agregar celda
					
					cell = new PdfPCell(new Paragraph(tab.getSiglas(), fonts[3])); //Incio columna cabecera
					cell.setHorizontalAlignment(Element.ALIGN_LEFT); //alineado a la izquierda
					cell = centro(cell, total);
					table.addCell(cell); //agregar celda
					
					cell = new PdfPCell(new Paragraph(tab.getEstado(), fonts[3])); //Incio columna cabecera
					cell.setHorizontalAlignment(Element.ALIGN_LEFT); //alineado a la izquierda
					cell = centro(cell, total);
					table.addCell(cell); //agregar celda
					
					
					cell = new PdfPCell(new Paragraph(tab.getNumGC(), fonts[3])); //Incio columna cabecera
					cell.setHorizontalAlignment(Element.ALIGN_CENTER); //centrado horizontal
					cell = centro(cell, total);
					table.addCell(cell); //agregar celda
					
					//Las celdas de movimientos bancarios requiere de una tabla maestra para sus datos internos
					PdfPTable tableMB = new PdfPTable(1); //tabla incluida en celda interna
					float medidaMB[] = new float[]{1f};
					tableMB.setWidths(medidaMB); //tamaño de columnas
					tableMB.setSpacingBefore(0); //altura antes de iniciar 
					tableMB.setWidthPercentage(100); //ancho de tabla 100%
					 
					// One inner row per bank movement. If the list is empty the inner table has no
					// rows, and cell still holds the previous column's cell.
					for(Iterator iterator= tab.getMovBancario().iterator(); iterator.hasNext(); ) {
						 String movBancario = (String)iterator.next();
			        	 cell = new PdfPCell(new Paragraph(movBancario, fonts[3]));//agregar datos
			        	 cell.setHorizontalAlignment(Element.ALIGN_CENTER); //centrado horizontal
			        	 cell = icMiddle(cell, total);
			        	 tableMB.addCell(cell); //agregar celda
					 }
					// These two calls restyle the last cell already added to tableMB (or the
					// previous column's cell if there were no movements); the inner table is added
					// as is.
					cell.setHorizontalAlignment(Element.ALIGN_CENTER); //centrado horizontal
					cell = centro(cell, total);
					// The nested table fills one column, so a record with several movements grows
					// taller without adding columns to the outer table.
					table.addCell(tableMB); //agregar celda
			
					}
					
					// Runs for both normal and totals rows; together with the next cell it closes
					// the row at seven columns.
					cell = new PdfPCell(new Paragraph(tab.getImporteGC(), fonts[3])); //Incio columna cabecera
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT); //alineado a la derecha
					cell = centro(cell, total);
					table.addCell(cell); //agregar celda
					
						
					cell = new PdfPCell(new Paragraph(tab.getImporteRein(), fonts[3])); //Incio columna cabecera
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT); //alineado a la derecha
					cell = derecha(cell, total);
					table.addCell(cell); //agregar celda
					
				}
				
				cell = new PdfPCell();
				cell.setColspan(7);
				cell.setPadding(0);
				cell.setBorder(Rectangle.NO_BORDER);
				table.addCell(cell);
				
				document.add(table);
				
				
				// When the report is not limited to state 6, a legend explains the gray rows;
				// otherwise only the record count is shown.
				if(tram.getEstado()!=6){
					PdfPTable tablex = new PdfPTable(3); //se especifican las 3 columnas en la tabla
					// Widths 0.5 : 10 : 10.5, so the gray legend square takes about 2% of the
					// width.
					float medidax[] = new float[]{0.5f, 10f, 10.5f}; 
					tablex.setWidthPercentage(100);//ancho de la tabla 
					tablex.setHorizontalAlignment(Element.ALIGN_LEFT);
					tablex.setWidths(medidax);
					
					//Renglon de separacion
					PdfPCell cellx = new PdfPCell(new Paragraph("\n", fonts[3]));
					cellx.setBorder(Rectangle.NO_BORDER);
					cellx.setColspan(3);
					tablex.addCell(cellx);
					
					//Cuadro gris y texto de reintegro cancelado
					cellx = new PdfPCell(new Paragraph("", fonts[3]));
					cellx.setBorder(Rectangle.NO_BORDER);
					cellx.setBackgroundColor(new GrayColor(grayColor));
					tablex.addCell(cellx); //agregar celda
					
					cellx = new PdfPCell(new Paragraph("Reintegro Cancelado", fonts[3]));
					cellx.setBorder(Rectangle.NO_BORDER);
					tablex.addCell(cellx); //agregar celda
					
					//Numero de Registros
					cellx = new PdfPCell(new Paragraph("Número de Registros: " + String.valueOf(tram.getNumRegistros()), fonts[3])); //se lee de izquierda a derecha
					cellx.setBorder(Rectangle.NO_BORDER);
					cellx.setHorizontalAlignment(Element.ALIGN_RIGHT);
					tablex.addCell(cellx); //agregar celda
					document.add(tablex); 
				}
				else{
			
					PdfPTable tablex = new PdfPTable(1);
					tablex.setWidthPercentage(100);//ancho de la tabla 100% 
					cell = new PdfPCell(new Paragraph("Número de Registros: " + String.valueOf(tram.getNumRegistros()), fonts[3])); //Incio columna cabecera
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT); //alineado a la derecha
					cell.setBorder(Rectangle.NO_BORDER);
					tablex.addCell(cell);
					document.add(tablex);
				}
			} catch(Exception de) { throw new RuntimeException(de); }
		}
		
		
		
		//MÉTODOS complementarios para colocar el texto a la izq, medio o derecha.
		private static PdfPCell izquierda(PdfPCell cell, int total) {
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			 if(total == 2) {//se limpian las cabecera, para el form final
		            float grayColor = 0.9f;
		            cell.setBackgroundColor(new GrayColor(grayColor));
					cell.setBorderWidthBottom(1);
					cell.setBorderWidthLeft(1);
					cell.setBorderWidthRight(0);
					cell.setBorderWidthTop(1);
			 }
			 if(total == 1) {
					cell.setBorderWidthBottom(0.01f);
					cell.setBorderWidthLeft(1);
					cell.setBorderWidthRight(0);
					cell.setBorderWidthTop(0);
			 }
			 if(total == 3) { //registro cancelado
				 float grayColor = 0.9f;
		         cell.setBackgroundColor(new GrayColor(grayColor));
					cell.setBorderWidthBottom(0.01f);
					cell.setBorderWidthLeft(1);
					cell.setBorderWidthRight(0);
					cell.setBorderWidthTop(0);
			 }
			 
			 return cell;
		}
		
		/**
		 * Inner columns use hairline left borders (0.01) in normal and canceled rows, so only the
		 * outer edges are thick.
		 */
		private static PdfPCell centro(PdfPCell cell, int total) {
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			 if(total == 2) {//se limpian las cabecera, para el form final
		            float grayColor = 0.9f;
		            cell.setBackgroundColor(new GrayColor(grayColor));
					cell.setBorderWidthBottom(1);
					cell.setBorderWidthLeft(1);
					cell.setBorderWidthRight(0);
					cell.setBorderWidthTop(1);
			 }
			 if(total == 1) {
					cell.setBorderWidthBottom(0.01f);
					cell.setBorderWidthLeft(0.01f);
					cell.setBorderWidthRight(0);
					cell.setBorderWidthTop(0);
			 }
			 if(total == 3) { //registro cancelado
				 float grayColor = 0.9f;
		         cell.setBackgroundColor(new GrayColor(grayColor));
					cell.setBorderWidthBottom(0.01f);
					cell.setBorderWidthLeft(0.01f);
					cell.setBorderWidthRight(0);
					cell.setBorderWidthTop(0);
			 }
			 return cell;
		}
		
		/**
		 * The last column closes the table with a right border of 1 in every style.
		 */
		private static PdfPCell derecha(PdfPCell cell, int total) {
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			 if(total == 2) {//se limpian las cabecera, para el form final
		            float grayColor = 0.9f;
		            cell.setBackgroundColor(new GrayColor(grayColor));
					cell.setBorderWidthBottom(1);
					cell.setBorderWidthLeft(1);
					cell.setBorderWidthRight(1);
					cell.setBorderWidthTop(1);
			 }
			 if(total == 1) {
					cell.setBorderWidthBottom(0.01f);
					cell.setBorderWidthLeft(0.01f);
					cell.setBorderWidthRight(1);
					cell.setBorderWidthTop(0);
			 }
			 if(total == 3) { //registro cancelado
				 float grayColor = 0.9f;
		         cell.setBackgroundColor(new GrayColor(grayColor));
					cell.setBorderWidthBottom(0.01f);
					cell.setBorderWidthLeft(0.01f);
					cell.setBorderWidthRight(1);
					cell.setBorderWidthTop(0);
			 }
			 return cell;
			 
		}
		
		/**
		 * Inner bank-movement cells have no borders; the enclosing column supplies the lines, and
		 * only the background follows the row style.
		 */
		private static PdfPCell icMiddle(PdfPCell cell, int total) {
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBorder(Rectangle.NO_BORDER);
			 if(total == 2 || total == 3) {//se limpian las cabecera, para el form final
		            float grayColor = 0.9f;
		            cell.setBackgroundColor(new GrayColor(grayColor));
			 }
			 return cell;
		}
		
		//Pie de pagina
		private static void pagina(ByteArrayOutputStream baos) {
	        try {
		    	// The whole PDF is read back from memory before the buffer is cleared for the
		    	// stamped output.
		    	PdfReader reader = new PdfReader(baos.toByteArray());
		        // Must come after the bytes are read, or the reader would get an empty array.
		        baos.reset(); //el documento estampado reemplaza al original
		        PdfStamper stamper = new PdfStamper(reader, baos);
		        BaseFont bf;
		        // Standard Helvetica, not embedded, CP1252; characters outside that code page in
		        // the user name may not print.
		        bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, BaseFont.NOT_EMBEDDED);
		        PdfContentByte over;
		        int j =  reader.getNumberOfPages();
		        // PDF pages are numbered from 1, so the loop runs 1..j inclusive.
		        for (int i = 1; i <= j; i++) {
		            over = stamper.getOverContent(i);
		            over.beginText();
		            over.setFontAndSize(bf, 7f);//tipo de letra de tamaño 7
		            // Positions are in points from the bottom-left corner; y = 30 falls in the
		            // 40-point bottom margin set in createPdf.
		            over.setTextMatrix(32,30);//Indica la posición en los ejes x y y.
		          
		            over.showText("Usuario:  "+ tram.getUsuario()); //nombre de usuarios
		            over.setTextMatrix(230,30);
		            over.showText("Fecha y Hora de Impresión: "+tram.getFechaImp()+" "+tram.getHoraImp());//Fecha de impresión
		            // x = 515 is near the right edge of an A4 page (about 595 pt wide); long user
		            // or date text at x = 230 can run into the page number.
		            over.setTextMatrix(515,30);
		            over.showText("Página "+i+" de "+j);//Número de página
		            over.endText();
		        }
		        stamper.close();
		        reader.close();
		       
	        }
			catch(Exception ex) {
			};
		}
		

}
