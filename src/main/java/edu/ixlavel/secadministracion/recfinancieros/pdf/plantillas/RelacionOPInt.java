/*
 * Builds a landscape A4 PDF listing payment orders, with an image and title band, column headings,
 * one row per RelacionOPVO in the TramPptalVO passed in, and then a legend and a record count.
 * createPdf first stores the fonts, the report object and a copy of its rows in static fields.
 * Contenido and tituloCP read those fields while laying the table into an in-memory document.
 * pagina then reopens the finished bytes and stamps a footer on every page. The helpers izquierda,
 * centro, derecha and icMiddle style each cell by a row-kind code: 1 for a plain row, 2 for
 * headings and the grand total, and 3 for a shaded row.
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
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.RelacionOPVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.TramPptalVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * createPdf takes a plain Object to fit PdfBuilder; anything other than a TramPptalVO fails at the
 * cast with a ClassCastException.
 */
public class RelacionOPInt extends PdfPageEventHelper implements PdfBuilder {
	
	/**
	 * These are static, as are tram and tableData. Every call to createPdf overwrites them, so
	 * createPdf holds the class lock and builds one report at a time.
	 */
	private static Font fonts[] = new Font[5];
	/**
	 * Report parameters and footer data; tituloCP, Contenido and pagina all read this field, so it
	 * must be set before any of them runs.
	 */
	private static TramPptalVO tram;
	/**
	 * Holds a new ArrayList made from tram.getTabla(), so the rows iterate from their own list; a
	 * null getTabla() makes the ArrayList constructor throw.
	 */
	private static Collection tableData;
	
 	
	/**
	 * Builds the whole report into memory: the table is laid out first, then pagina() reopens the
	 * finished bytes to stamp the footers. Exceptions thrown while laying out the table are
	 * thrown to the caller.
	 */
	public ByteArrayOutputStream createPdf(Object object) throws Exception {
		// The lock also covers pagina, which reads tram for the footer text after the layout is
		// done.
		synchronized (RelacionOPInt.class) {
		// Margins are left 30, right 30, top 20 and bottom 40 points; the 40-point bottom margin
		// keeps the area free where pagina stamps footer text at y=30.
		Document document = new Document(PageSize.A4.rotate(), 30, 30, 20, 40);
		// Must run before Contenido, because every paragraph takes its font from the fonts array.
		Fuentes();
		tram = (TramPptalVO)object;
		tableData = new ArrayList(tram.getTabla());
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		boolean pag = true;
		
		try {
			PdfWriter.getInstance(document, baos);
			document.open();
			Contenido(document);
		}catch(Exception e) {
			throw e;
		}
		// Reached only when layout succeeds; the PDF bytes in baos are complete only after close,
		// and pagina needs complete bytes.
		document.close();
		// pagina rewrites baos in place; if stamping fails before the reset, baos still holds the
		// unstamped report.
		pagina(baos);		
	    return baos; 	 	
		}
	}
	

//METODO PARA CREAR LAS FUENTES    
	private static void Fuentes() {	     	 
		 // The indexes are used as follows: 1 and 2 (7 bold and 5 bold) in the title, 3 (8 plain)
		 // in data cells and the legend, and 4 (8 bold) in column headings and the total label.
		 fonts[0]=new Font(8,7f);        
		 fonts[1]=new Font(8,7f,Font.BOLD );
		 fonts[2]=new Font(8,5f,Font.BOLD );
		 fonts[3] = new Font(8,8f);
		 fonts[4] = new Font(8,8f,Font.BOLD );
    }


	/**
	 * Returns one cell with three centred paragraphs. The third joins the tram getters with no
	 * separators, so each value must carry its own spacing or label; a null value appends as the
	 * text "null". Any exception is swallowed, and the cell keeps only the paragraphs added so
	 * far.
	 */
	private static PdfPCell tituloCP(){
	    PdfPCell cell = new PdfPCell();
		try{
		    Paragraph titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL",fonts[1]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo);
		    titulo = new Paragraph("SECRETARÍA DE ADMINISTRACION\nDIRECCIÓN DE RECURSOS FINANCIEROS\n\n",fonts[2]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo);
			String subtitulo = new StringBuffer().append("RELACIÓN DE LA SITUACIÓN DE LAS ORDENES DE PAGO REGISTRADAS DEL ")
													.append(tram.getFechaIni()).append(" AL ").append(tram.getFechaFin()).append("\n")
													.append(tram.getDep()).append(tram.getNivel()).toString();	
	
		    String datoInforme = new StringBuffer().append(subtitulo).append("\n").append(tram.getRecurso()).append(tram.getLea()).append(tram.getProyecto())
		    											.append(tram.getActividad()).append(tram.getPartida()).append(tram.getConcepto()).append(tram.getCapitulo()).append("\n\n\n").toString();
		    titulo = new Paragraph (datoInforme,fonts[2]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo);
		}catch(Exception ex){
	    }
		return cell; 
	}		
	
	
	/**
	 * Loads the image named by the url.img.escudo.ipn property and scales it to fit 50x50 points,
	 * keeping its aspect ratio; on any failure the cell stays empty and the report still builds.
	 */
	private static void imagen(PdfPCell cell) {
		try{				    	
			Resources r = Resources.getInstance();   	 
			Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
			img.scaleToFit(50,50);
			cell.addElement(img);
		
		} catch (Exception e) {
		}
	}

	/**
	 * Same as imagen but with the url.img.escudo.sep property; this image goes in the top-right
	 * corner of the table.
	 */
	private static void imagen2(PdfPCell cell) {
		try{	
			Resources r = Resources.getInstance();   	 
			Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
			img.scaleToFit(50,50);
			cell.addElement(img);
		} catch (Exception e) {
		}
	}
	
/**
 * El contenido de nuestro pdf
 * 
 * */
	private static void Contenido(Document document) {
		try{				    	
		    PdfPTable table = new PdfPTable(8); 
		    PdfPCell cell ;					
		    int total = 4;			 
			
		    float grayColor = 0.9F;
		    float borderSize[] = {0.01f, 1.2f};
			// The ratios sum to 10, so the beneficiary column gets 25% of the page width, the
			// status column 15%, and each other column 10%.
			float widths []= {1, 1, 2.5f, 1.5f, 1, 1, 1, 1};		
			table.setWidths(widths);
			table.setSpacingBefore(20);
			table.setWidthPercentage(100); 	
			// With one footer row, iText takes the last of these three rows, the thin rule row, as
			// a footer at each page break. The logo and title row and the column-heading row
			// repeat at the top of every page.
			table.setHeaderRows(3);
			table.setFooterRows(1);
			
			
//			imagen
			cell = new PdfPCell();
			cell.setBorder(Rectangle.NO_BORDER);
			imagen(cell);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			table.addCell(cell);
			
//			titulo
			cell = new PdfPCell();
			// The cell from tituloCP replaces the one just created.
			cell = tituloCP();
			// Six spanned columns plus the two image cells fill all eight columns of the first
			// row.
			cell.setColspan(6);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
			
//			imagen2
			PdfPTable tableImgSep = new PdfPTable(2); 
			float[] widthsAux = {1f,1f};
			tableImgSep.setWidths(widthsAux);
			tableImgSep.setWidthPercentage(100);			
			
			PdfPCell cellaux = new PdfPCell(new Paragraph("",fonts[2]));
			cellaux.setBorder(Rectangle.NO_BORDER);
			tableImgSep.addCell(cellaux);						
			
			cellaux = new PdfPCell();
			imagen2(cellaux);
			cellaux.setBorder(Rectangle.NO_BORDER);
			tableImgSep.addCell(cellaux);
			
			cell = new PdfPCell(tableImgSep);
			cell.setColspan(1);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
			
				
//		 	Encabezado de la tabla
			cell = new PdfPCell(new Paragraph("NÚMERO DE\nORDEN DE PAGO",fonts[4] ));
			// The value 1 is Element.ALIGN_CENTER; 2 later means right and 3 means justified.
			cell.setHorizontalAlignment(1);
			cell.setPaddingBottom(5);
			// For kind 2 this gives a gray fill and 1-point top, bottom and left borders; only
			// derecha also closes the right side.
			cell = izquierda(cell,2);
			cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell); 
	
			
			cell = new PdfPCell(new Paragraph("DEPENDENCIA\nPOLITÉCNICA",fonts[4]));
			cell.setHorizontalAlignment(1);
			cell = izquierda(cell,2);
			cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell); 
	
		
			cell = new PdfPCell(new Paragraph("NOMBRE DEL BENEFICIARIO",fonts[4] ));
			cell.setHorizontalAlignment(1);
			cell = izquierda(cell,2);
			cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell);
			
			
			cell = new PdfPCell(new Paragraph("ESTADO DE LA\nORDEN DE PAGO",fonts[4] ));
			cell.setHorizontalAlignment(1);
			cell = izquierda(cell,2);
			cell.setPaddingBottom(5);
			table.addCell(cell);
			
			
			cell = new PdfPCell(new Paragraph("OPERACIÓN\nBANCARIA",fonts[4]));
			cell.setHorizontalAlignment(1);
			cell = izquierda(cell,2);
			cell.setPaddingBottom(5);
			table.addCell(cell);
			
			
			cell = new PdfPCell(new Paragraph("IMPORTE",fonts[4]));
			cell.setHorizontalAlignment(1);
			cell = izquierda(cell,2);
			cell.setPaddingBottom(5);
			table.addCell(cell);
			
			
			cell = new PdfPCell(new Paragraph("REINTEGROS\nEN CAJA",fonts[4]));
			cell.setHorizontalAlignment(1);
			cell = centro(cell,2);
			cell.setPaddingBottom(5);
			table.addCell(cell);
			
			
			cell = new PdfPCell(new Paragraph("EJERCIDO\nNETO",fonts[4]));
			cell.setHorizontalAlignment(1);
			cell = derecha(cell,2);
			cell.setPaddingBottom(5);
			table.addCell(cell);
		

//			Encabezado fin
			cell = new PdfPCell();
			cell.setColspan(8);			
			cell.setPadding(0);
		  	// Border value 1 is Rectangle.TOP, so this unpadded cell draws only a rule across all
		  	// eight columns beneath the headings.
		  	cell.setBorder(1);
			table.addCell(cell);
				
			Iterator it = tableData.iterator();
			RelacionOPVO tab;
			while (it.hasNext()) {
				tab = (RelacionOPVO) it.next();
				// Each row starts as a plain row (kind 1), and the checks below can promote it to
				// kind 2 or 3.
				total= 1;
				
//				TOTAL GENERAL
		  		if (tab.getNumeroOP() == null) {  		
		  			total=2;
					cell = new PdfPCell(new Paragraph("TOTAL GENERAL",fonts[4] ));
					cell.setHorizontalAlignment(2);
					cell.setColspan(5);
					cell = izquierda(cell,total);
					table.addCell(cell);
				}else {
					
			  		// Orders with status 9 are shaded gray (kind 3) unless the whole report is for
			  		// status 9; the gray swatch in the legend built further down explains this
			  		// shading.
			  		if (tab.getEdo() == 9 && tram.getEstado() != 9 ) {
			  			total=3;
			  		} 
			  		//para todas la demas
			  		cell = new PdfPCell(new Paragraph(tab.getNumeroOP(),fonts[3]));
					cell.setHorizontalAlignment(1);
					cell = izquierda(cell,total);
					table.addCell(cell);
				 		
			  		cell = new PdfPCell(new Paragraph(tab.getSiglas(),fonts[3]));
					cell.setHorizontalAlignment(3);
			    	cell.setPaddingLeft(4);
					cell = centro(cell,total);
					table.addCell(cell);
					
					cell = new PdfPCell(new Paragraph(tab.getBeneficiario(),fonts[3] ));
					cell.setHorizontalAlignment(3);
					cell.setPaddingLeft(4);
					cell = centro(cell,total);
					table.addCell(cell);
					
					cell = new PdfPCell(new Paragraph(tab.getEstado(),fonts[3]));
					cell.setHorizontalAlignment(0);
					cell = centro(cell,total);
					table.addCell(cell);				
		
					
//	 					operacion bancaria		
					PdfPTable tableMB = new PdfPTable(1); 
					float[] widthsMB = {1f};
					tableMB.setWidths(widthsMB);
					tableMB.setSpacingBefore(0);
					tableMB.setWidthPercentage(100); 
					// Each bank operation becomes a borderless line in a nested one-column table,
					// so a single order can list several operations inside one cell. A null
					// getOpBancaria() throws, and the error is passed on to the caller.
					Iterator iterator = tab.getOpBancaria().iterator();while(iterator.hasNext()) {String opBancaria = (String) iterator.next();
						
						cell = new PdfPCell(new Paragraph (opBancaria,fonts[3]));
						cell.setHorizontalAlignment(Element.ALIGN_CENTER);
						cell.setBorder(Rectangle.NO_BORDER);
						// icMiddle strips the borders and repeats the row's gray shade for kinds 2
						// and 3, so the inner lines match the surrounding row.
						cell = icMiddle(cell,total);														
						tableMB.addCell(cell);
					}			
					cell.setHorizontalAlignment(1);
					cell = centro(cell,total);
					// Adding the nested table directly wraps it in a cell that uses the outer
					// table's default cell settings; only the inner cells carry the row's shade.
					table.addCell(tableMB);
				}
			
			
			
				// Amounts arrive as ready-formatted strings and are right-aligned with value 2;
				// both ordinary rows and the total row pass through these three cells.
				cell = new PdfPCell(new Paragraph(tab.getImporte(),fonts[3] ));
				cell.setHorizontalAlignment(2);
				cell = centro(cell,total);
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph(tab.getReintegro(),fonts[3]));
				cell.setHorizontalAlignment(2);
				cell = centro(cell,total);
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph(tab.getEjercido(),fonts[3] ));
				cell.setHorizontalAlignment(2);
				// derecha always gives the last column a 1-point right border, which draws the
				// table's outer right edge for every kind of row.
				cell = derecha(cell,total);
				table.addCell(cell);
			}			
		
			cell = new PdfPCell();
			cell.setColspan(8);
			cell.setPadding(0);
		  	cell.setBorder(0);
			table.addCell(cell);
			
			// The table is laid out here across as many pages as it needs, repeating the heading
			// rows on each page.
			document.add(table);
			
	
			if (tram.getEstado() != 9 ) {//si la orden de pago no esta cancelada
				PdfPTable tablex = new PdfPTable(3); 
				// The widths total 21, so the gray swatch column is about 2.4% of the width, next
				// to the legend text and the right-aligned record count.
				float widthsx [] = {0.5f, 10, 10.5f};
				tablex.setWidthPercentage(100);
				tablex.setHorizontalAlignment(0);
				tablex.setWidths(widthsx);
					
				cell = new PdfPCell(new Paragraph("\n",fonts[3]));
				cell.setBorder(Rectangle.NO_BORDER);
				cell.setColspan(3);
				tablex.addCell(cell);
					
				cell = new PdfPCell(new Paragraph("",fonts[3]));
				cell.setBorder(Rectangle.NO_BORDER);
				cell.setBackgroundColor(new GrayColor(grayColor));
				tablex.addCell(cell);
					
				cell = new PdfPCell(new Paragraph("Orden de Pago Cancelada",fonts[3]));
				cell.setBorder(Rectangle.NO_BORDER);
				tablex.addCell(cell);

				cell = new PdfPCell(new Paragraph(new StringBuffer().append("Número de Registros: ").append(String.valueOf(tram.getNumRegistros())).toString(),fonts[3]));
				cell.setBorder(Rectangle.NO_BORDER);
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				tablex.addCell(cell);
					
				document.add(tablex);
			}else {
				// When the report itself is for status 9, no rows are shaded, so only the record
				// count is shown.
				PdfPTable tablex = new PdfPTable(1); 
				tablex.setWidthPercentage(100);
					
				cell = new PdfPCell(new Paragraph(new StringBuffer().append("Número de Registros: ").append(String.valueOf(tram.getNumRegistros())).toString(),fonts[3]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);				
				cell.setBorder(Rectangle.NO_BORDER);
				tablex.addCell(cell);
					
				document.add(tablex);
			}			
		}catch(Exception ex){
			// Checked exceptions from setWidths and document.add are wrapped here, so createPdf
			// skips both close and stamping.
			throw new RuntimeException(ex);
			}
	}

	
	/**
	 * Styles the first column. Kind 2 gets a gray fill and 1-point top, bottom and left borders.
	 * Kinds 1 and 3 get a hairline bottom and a 1-point left border, which is the table's outer
	 * left edge, and kind 3 adds the gray fill. Any other value only sets vertical alignment.
	 */
	private static PdfPCell izquierda (PdfPCell cell,int total) {
		float grayColor = 0.9F;
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		
		if (total == 2) {			
			cell.setBackgroundColor(new GrayColor(grayColor));
			cell.setBorderWidthBottom(1);
			cell.setBorderWidthLeft(1);
			cell.setBorderWidthRight(0);
			cell.setBorderWidthTop(1);
		}
		if (total == 1) {			
			cell.setBorderWidthBottom(0.01f);
			cell.setBorderWidthLeft(1);
			cell.setBorderWidthRight(0);
			cell.setBorderWidthTop(0);
		}
		if (total == 3) {
			cell.setBackgroundColor(new GrayColor(grayColor));
			cell.setBorderWidthBottom(0.01f);
			cell.setBorderWidthLeft(1);
			cell.setBorderWidthRight(0);
			cell.setBorderWidthTop(0);
		}
		
		return cell;		
	}
	
	/**
	 * Same as izquierda except that kinds 1 and 3 get a hairline left border, so inner column
	 * separators are thin while the outer edge stays thick.
	 */
	private static PdfPCell centro (PdfPCell cell,int total) {
		float grayColor = 0.9F;
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		
		if (total == 2) {
			cell.setBackgroundColor(new GrayColor(grayColor));
			cell.setBorderWidthBottom(1);
			cell.setBorderWidthLeft(1);
			cell.setBorderWidthRight(0);
			cell.setBorderWidthTop(1);
		}
		if (total == 1) {
			cell.setBorderWidthBottom(0.01f);
			cell.setBorderWidthLeft(0.01f);
			cell.setBorderWidthRight(0);
			cell.setBorderWidthTop(0);
		}
		if (total == 3) {
			cell.setBackgroundColor(new GrayColor(grayColor));
			cell.setBorderWidthBottom(0.01f);
			cell.setBorderWidthLeft(0.01f);
			cell.setBorderWidthRight(0);
			cell.setBorderWidthTop(0);
		}
		
		return cell;		
	}
	
	/**
	 * Styles the last column: the right border is 1 point for every kind, and kind 2 has all four
	 * sides at 1 point.
	 */
	private static PdfPCell derecha (PdfPCell cell,int total) {
		float grayColor = 0.9F;
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		
		if (total == 2) {
			cell.setBackgroundColor(new GrayColor(grayColor));
			cell.setBorderWidthBottom(1);
			cell.setBorderWidthLeft(1);
			cell.setBorderWidthRight(1);
			cell.setBorderWidthTop(1);
		}
		if (total == 1) {
			cell.setBorderWidthBottom(0.01f);
			cell.setBorderWidthLeft(0.01f);
			cell.setBorderWidthRight(1);
			cell.setBorderWidthTop(0);
		}
			if (total == 3) {
			cell.setBackgroundColor(new GrayColor(grayColor));
			cell.setBorderWidthBottom(0.01f);
			cell.setBorderWidthLeft(0.01f);
			cell.setBorderWidthRight(1);
			cell.setBorderWidthTop(0);
		}
		return cell;		
	}
	
	
	/**
	 * Used only for lines inside the nested bank-operation table: no borders, with a gray fill for
	 * kinds 2 and 3.
	 */
	private static PdfPCell icMiddle (PdfPCell cell,int total) {
			float grayColor = 0.9F;
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBorder(Rectangle.NO_BORDER);
			
			if (total == 2 || total == 3 ) {
				cell.setBackgroundColor(new GrayColor(grayColor));
			}
			return cell;		
		}
	

	
	/**
	 * A second pass is needed because the footer's "Página i de j" needs the total page count,
	 * which is known only after layout. Text is Helvetica 7 point with CP1252 encoding, at y=30
	 * and x positions 32, 230 and 760 on the 842-point-wide landscape page. Exceptions are
	 * swallowed.
	 */
	private static void pagina(ByteArrayOutputStream baos) {		
		 try {
	        //Creamos lector con el documento existente
	        PdfReader reader = new PdfReader(baos.toByteArray());

	        //Instanciamos Stamper a partir del lector, escribiendo en un flujo aparte
	        ByteArrayOutputStream stamped = new ByteArrayOutputStream();
	        PdfStamper stamper = new PdfStamper(reader, stamped);
	        
	        // Manejador para fuentes
	        BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);

	        int j = reader.getNumberOfPages();
	        // Recorremos todas las hojas para agregarles el pie de página
	        for (int i = 1; i <= j; i++) {
	            // The over-content layer draws on top of what is already on each page.
	            PdfContentByte over = stamper.getOverContent(i);
	            over.beginText();
	            over.setFontAndSize(bf, 7);
	            over.setTextMatrix(32, 30);
	            over.showText(new StringBuffer().append("Usuario:  ").append(tram.getUsuario()).toString());                                  
	            over.setTextMatrix(230, 30);
	            over.showText(new StringBuffer().append("Fecha y Hora de Impresión: ").append(tram.getFechaImp()).append(" ").append(tram.getHoraImp()).toString());
	            over.setTextMatrix(760, 30);
	            over.showText(new StringBuffer().append("Página ").append(i).append(" de ").append(j).toString());	            
	            over.endText();            
	        }
	        // The stamper must be closed before the copy, because the stamped bytes are complete
	        // only after close.
	        stamper.close();
	        reader.close();
	        // Reemplazamos el documento original por el estampado
	        baos.reset();
	        stamped.writeTo(baos);
	    } catch (Exception ex) {
    }
	}
}
