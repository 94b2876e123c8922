/*
 * Builds a landscape letter-size PDF that compares monthly expense figures from a
 * ComparativoEgresosVO. The page has a header with two emblem images and title lines, a 12-column
 * table of concept rows and a total row, then three signature blocks drawn straight onto the last
 * page. createPdf fills the shared fonts array and sets comp before any content is built. It then
 * writes the table and signatures, closes the document, and reopens its bytes to stamp page
 * numbers. Most builder methods swallow their exceptions, so a failed image or bad value only
 * drops that piece of output.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.GrayColor;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.contabilidad.objetos.ComparativoEgresosVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.DetalleComparativoVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;

import java.io.ByteArrayOutputStream;
import java.util.Collection;
import java.util.Iterator;

public class CuadroComparativoEgresos extends PdfPageEventHelper implements PdfBuilder{
	
	/**
	 * Set by createPdf and read by tituloGeneral, Contenido, llenado and Firmas, so it must be
	 * assigned before any of them run.
	 */
	private ComparativoEgresosVO comp;
	/**
	 * Index roles: 0 to 2 are the header title sizes 11, 9 and 8; 3 is the 6pt table text; 4 is
	 * white bold for type 2 rows on a dark fill; 5 is bold for type 1 rows; 6 is signer text; 7 is
	 * used only for empty column placeholders. Slots 8 and 9 stay null.
	 */
	private Font[] fonts = new Font[10];	
	
	public ByteArrayOutputStream createPdf( Object object ) throws Exception {
		
		// Rotating LETTER gives a 792 by 612 landscape page; margins are 30 left, 10 right, 10 top
		// and 20 bottom.
		Document document = new Document(PageSize.LETTER.rotate(), 30, 10, 10, 20);
		Fuentes();
        comp=(ComparativoEgresosVO)object;        
        ByteArrayOutputStream baos = new ByteArrayOutputStream();        
        
        try {
        	PdfWriter writer = PdfWriter.getInstance(document, baos);
        	document.open();
        	Contenido(document);
        	// Firmas and LineasFirmas write absolute coordinates on the direct content of whatever
        	// page is current after the table, so the signatures land on the final page.
        	Firmas(writer,160);
        	LineasFirmas(writer, 130);
        } catch (Exception e) { throw e; }
        
		// The document must be closed before pagina, because PdfReader needs the complete PDF
		// bytes.
		document.close();    	
		pagina(baos);
		return baos;		
	}
	
	/**
	 * Loads the first emblem, scales it to fit 40 by 50 and adds it to the header cell; if loading
	 * fails, the cell stays empty.
	 */
	private void imagen( PdfPCell cell ){
		
	    try {
	        edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources res = edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources.getInstance();
		    Image img = Image.getInstance(res.getProperty("url.img.escudo.ipn") );
	        img.scaleToFit(40,50);
	        img.setGrayFill(0.9f);
	        img.setAbsolutePosition(50, 510);
	        cell.addElement(img);
	    } catch(Exception e) {
	    }
	    		
	}
	
   	private void imagen2( PdfPCell cell ){
   			
	    try {
	        edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources res = edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources.getInstance();
		    Image img = Image.getInstance(res.getProperty("url.img.escudo.sep"));
	        img.scaleToFit(40,50);
	        img.setAbsolutePosition(50, 510);
	        cell.addElement(img);
	    } 
	        catch(Exception e) {
	    }
	    		
	}
    	
    private void Fuentes(){
    	
    	fonts[0] = new Font(Font.BOLD, 11, Font.BOLD);	
    	fonts[1] = new Font(Font.BOLD, 9, Font.BOLD);  	
    	fonts[2] = new Font(Font.BOLD, 8);  
    	fonts[3] = new Font(Font.BOLD, 6);  
    	fonts[4] = new Font(Font.BOLD, 6, Font.BOLD);
    	fonts[4].setColor(255, 255, 255);
    	fonts[5] = new Font(Font.BOLD, 6, Font.BOLD);
    	fonts[6] = new Font(Font.BOLD, 7);
    	fonts[7] = new Font(Font.BOLD, 7, Font.BOLD);
    	
    }
    
    /**
     * Adds three left-aligned lines: the fixed institution name, the dependency from comp, and the
     * report title ending in comp's year.
     */
    private void tituloGeneral(PdfPCell cell) {
    		
    		try{
    	        Paragraph titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL", fonts[0]);
    	        titulo.setAlignment( PdfPCell.ALIGN_LEFT );
    	        cell.addElement(titulo);
    	        titulo = new Paragraph(comp.getDependencia(), fonts[1]);
    	        titulo.setAlignment( PdfPCell.ALIGN_LEFT );
    	        cell.addElement(titulo);
    	        titulo = new Paragraph("CUADRO COMPARATIVO DEL INFORME REAL DE EGRESOS EJERCIDO "+comp.getAnio(), fonts[2]);
    	        titulo.setAlignment( PdfPCell.ALIGN_LEFT );
    	        cell.addElement(titulo);
    	        
    		}catch( Exception e){
    		}
    }
    
    /**
     * Stamps "page - total" in 7pt Helvetica bold on every page, so page 2 of 3 reads "2 - 3". If
     * any step throws, baos keeps the unnumbered document.
     */
    private void pagina(ByteArrayOutputStream baos){	
		
        try {
        	PdfReader reader = new PdfReader( baos.toByteArray() );
        	ByteArrayOutputStream salida = new ByteArrayOutputStream();
        	PdfStamper stamper = new PdfStamper( reader, salida );
        	BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.CP1252, false );
        	int totalPaginas = reader.getNumberOfPages(); 
        	for(int i=1;i <= totalPaginas; i++) {
        	    PdfContentByte over = stamper.getOverContent(i); 
        	    over.beginText(); 
        	    over.setFontAndSize(bf, 7); 
        	    over.setTextMatrix(30, 10);
        	    over.setTextMatrix(760, 10);
        	    // The text is drawn at the last matrix set, x 760 and y 10, which is the lower
        	    // right of the rotated page.
        	    over.showText(i +" - " + totalPaginas); 
        	    over.endText();
        	    over.closePath();
        	}				
     	    stamper.close();
     	    reader.close();
     	    // replace the original document with the numbered one
     	    baos.reset();
     	    salida.writeTo(baos);
		} 
        catch( Exception ex ){
		};	
    } 
    
    /**
     * Builds the whole report table and adds it to the document. setHeaderRows(4) makes the title
     * row, the column-heading row, the thick rule and the 10pt spacer repeat on every page. The
     * first column is twice as wide as each of the 11 numeric columns.
     */
    private PdfPTable Contenido(Document document){
    	
    	PdfPTable table = new PdfPTable(12);
    	table.setHeaderRows(4);
    	float[] widthsIni = new float[] {2f, 1f,1f,1f,1f,1f,1f,1f,1f,1f,1f,1f};
    	table.setWidthPercentage(100);    
    	try {
			table.setWidths(widthsIni);
		} catch (Exception e) {}    	
    	
    	
		PdfPCell cell;
		cell = new PdfPCell();
		cell.setBorder(PdfPCell.NO_BORDER);
		cell.setPadding(0);
		cell.setColspan(12);
		
		PdfPTable tabTit= new PdfPTable(3);
		tabTit.setWidthPercentage(100);
		float[] widthsTit = new float[] {.7f,7f,.7f};
		try {
			tabTit.setWidths(widthsTit);
		} catch (Exception e) {}
		
		PdfPCell cellT=new PdfPCell();
		imagen(cellT);
		cellT.setPadding(7);
		cellT.setBorder(PdfPCell.NO_BORDER);
		tabTit.addCell(cellT);
		cellT=new PdfPCell();
		tituloGeneral(cellT);
		cellT.setBorder(PdfPCell.NO_BORDER);
		tabTit.addCell(cellT);
		cellT=new PdfPCell();
	    imagen2(cellT);
	    cellT.setPadding(7);
	    cellT.setBorder(PdfPCell.NO_BORDER);
	    tabTit.addCell(cellT);
	    
	    cell.addElement(tabTit);
		table.addCell(cell);  
		
		String[] meses={"ENERO", "FEBRERO", "MARZO", "ABRIL", "MAYO", "JUNIO", "JULIO", "AGOSTO", "SEPTIEMBRE", "OCTUBRE", "NOVIEMBRE", "DICIEMBRE"};
		int inicial = 0; //0 es enero, 6 es julio
		
		// Bandera 1 selects the second half of the year; any other value starts at January.
		if( comp.getBandera() == 1  ) inicial = 6;
		
		cell = new PdfPCell(new Paragraph("CONCEPTO", fonts[3]));		
		cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
		cell.setPaddingBottom(3);
		table.addCell(cell);
		
		// Produces 11 heading cells after CONCEPTO: the first month alone, then each later month
		// followed by SUBTOTAL, with ACUMULADO after the sixth month. With bandera 1 the headings
		// are JULIO, AGOSTO, SUBTOTAL, SEPTIEMBRE, SUBTOTAL, and so on through DICIEMBRE,
		// ACUMULADO.
		for( int i = 0; i < 6; i++ ){
			
			cell = new PdfPCell(new Paragraph(meses[i+inicial], fonts[3]));		
			cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			cell.setPaddingBottom(.3f);
			table.addCell(cell);
			
			String titulo ="SUBTOTAL";
			
			if( i == 5 ) 
				titulo = "ACUMULADO";
				
			if( i > 0 ){
				cell = new PdfPCell(new Paragraph(titulo, fonts[3]));		
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				cell.setPaddingBottom(3);
				table.addCell(cell);
			}
					
		}
		
		cell = new PdfPCell();	
		cell.setPadding(0);
		cell.setBorderWidth(1.2f);
		cell.setColspan(12);
		table.addCell(cell);    			
	
		cell = new PdfPCell();	
		cell.setFixedHeight(10);
		cell.setColspan(12);
		cell.setBorder(PdfPCell.NO_BORDER);
		table.addCell(cell);    		
		
		cell = new PdfPCell();	
		cell.setPadding(0);
		cell.setBorder(PdfPCell.NO_BORDER);
		cell.setColspan(12);
		table.addCell(cell);    			
	
		llenado(comp.getConceptos(), table);
		
		cell = new PdfPCell();	
		cell.setFixedHeight(10);
		cell.setColspan(12);
		cell.setBorder(PdfPCell.NO_BORDER);
		table.addCell(cell);    		
		
		cell = new PdfPCell(new Paragraph("TOTAL", fonts[3]));		
		cell.setBackgroundColor(new GrayColor(0.9f));
		cell.setPaddingBottom(3);		
		cell.setBorderWidthRight(0);
		table.addCell(cell);
		
		int i=0;
		// Takes at most 11 totals, which must be Strings or the cast throws out of createPdf. Each
		// value cell except the eleventh drops its right border, so the row reads as one shaded
		// band.
		for( Iterator it = comp.getTotal().iterator(); it.hasNext() && i< 11; i++ ){			

			String cantidad = ( String )it.next();
						
			cell = new PdfPCell(new Paragraph( cantidad, fonts[3]));
			cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);				
			cell.setBackgroundColor(new GrayColor(0.9f));			
			cell.setPaddingBottom(3);
			cell.setBorderWidthLeft(0);
			if( i < 10 )
				cell.setBorderWidthRight(0);

			table.addCell(cell);			
			
		}
		
		// Pads a short total row so it still fills 12 columns; with 8 totals, the filler spans 3
		// columns.
		if( i < 11 ){
			
			cell = new PdfPCell(new Paragraph(  " ", fonts[3]));
			cell.setBackgroundColor(new GrayColor(0.9f));
			cell.setColspan( 11 - i );
			cell.setBorderWidthLeft(0);
			table.addCell(cell);			
		}
		
		cell = new PdfPCell();	
		cell.setPadding(0);
		cell.setBorderWidth(1.2f);
		cell.setColspan(12);
		table.addCell(cell);     			

		// Blank 120pt cell that ends the table with empty space after the total row.
		cell = new PdfPCell();	
		cell.setFixedHeight(120);
		cell.setBorder(PdfPCell.NO_BORDER);
		cell.setColspan(12);
		table.addCell(cell);		
					
		try {
			document.add(table);
		} catch (Exception e) {}
    	
		return table;
		
    }

    /**
     * Writes one 12-cell row per DetalleComparativoVO: the detail text, then up to 11 String
     * values, then blank cells up to 11. Any exception stops the loop, and the remaining rows are
     * skipped.
     */
    private void llenado( Collection col, PdfPTable table  ) {
    
		try {
			
			for( Iterator itor = col.iterator() ; itor.hasNext() ; ) {
				
				DetalleComparativoVO det = ( DetalleComparativoVO )itor.next();
				
				float gray = .9f;
				int font = 3;
				boolean intercalar = true, bordes = true;
				
				// Type 1 rows are white section rows in bold with only a thick bottom border. Type
				// 2 rows are dark gray with white bold text. Neither type alternates shading.
				if( det.getTipo() == 1 ){					
					bordes = false;
					gray = 1;
					font = 5;
					intercalar = false;
				}
				if( det.getTipo() == 2 ){					
					font = 4;
					gray = .1f;
					intercalar = false;
					bordes = false;
				}
				
				PdfPCell cell = new PdfPCell(new Paragraph( det.getDetalle(), fonts[font]));
				cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
				cell.setBackgroundColor(new GrayColor(gray));
				cell.setPaddingBottom(3);
				if( !bordes ){					
					cell.setBorderWidthRight(0);
					cell.setBorderWidthBottom(1.2f);
				}
				
				table.addCell(cell);							
				int i=0;
				
				
				for( Iterator it = det.getDatos().iterator(); it.hasNext() && i < 11; i++ ){			

					// Value index i maps to the headings as 0 and 1 for the first two months, 2
					// for SUBTOTAL, 3 for a month, and so on up to 10 for ACUMULADO. Shading i =
					// 2, 4, 6 and 8 therefore tints only the SUBTOTAL columns.
					if( intercalar )
						if( i % 2 == 0 && i != 0 && i != 10 ) 
							gray = .9f;
						else
							gray = 1f;

					String cantidad = ( String )it.next();
								
					cell = new PdfPCell(new Paragraph( cantidad, fonts[font]));
					cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);				
					cell.setBackgroundColor(new GrayColor(gray));			
					cell.setPaddingBottom(3);
					if( !bordes ){
						cell.setBorderWidthLeft(0);
						cell.setBorderWidthBottom(1.2f);
						if( i < 10 )
							cell.setBorderWidthRight(0);
					}
					
					table.addCell(cell);
				}
				
				// Continues from where the data ran out, using the same shading and border rules,
				// so every row has exactly 11 value cells.
				for( ; i<11 ; i++ ){			

					if( intercalar )
						if( i % 2 == 0 && i != 0 && i != 10 ) 
							gray = .9f;
						else
							gray = 1f;


					cell = new PdfPCell(new Paragraph( " ", fonts[font]));
					cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
					cell.setBackgroundColor(new GrayColor(gray));
					cell.setPaddingBottom(3);
		
					if( !bordes ){
						cell.setBorderWidthLeft(0);
						cell.setBorderWidthBottom(1.2f);
						if( !bordes )
							if(  i < 10 )
								cell.setBorderWidthRight(0);
					}
					
					table.addCell(cell);
					
				}
			}
			
			
		} catch (Exception e) {}					
	}
    
//  FIRMAS
	
    private void Firmas(PdfWriter writer, float ubica){
    	
    	PdfContentByte cb = writer.getDirectContent();		   	    	
    	try {			    		
   			String  datosFirmante= "";			    		
   			ColumnText ct = new ColumnText(cb);
   			// One ColumnText is reused for all three signers; each setSimpleColumn call resets the
   			// column to a new box with 10pt leading before go().
   			ct.setSimpleColumn(new Phrase("", fonts[7]),90,ubica,300,20,10,Element.ALIGN_CENTER);
   			   		   			
   			EmpleadoVO firmante = comp.getJefeDepto();
    		// The three leading newlines push the name and post below the top of the column, under
    		// the signature image. Names are joined by spaces, and the post goes on its own line.
    		datosFirmante="\n\n\n"+firmante.getTitulo()+" "+firmante.getNombre()+" "+firmante.getApellidoP()+" "+firmante.getApellidoM()+"\n"+firmante.getPuesto();   	
				  
			ct.addText(new Phrase(datosFirmante, fonts[6]));
			ct.go(); 
				
			// The director's block sits 60pt lower and between the other two, spanning x 310 to
			// 520.
			ct.setSimpleColumn(new Phrase("", fonts[7]),310,ubica - 60, 520,20,10,Element.ALIGN_CENTER);
			firmante = comp.getDirector();			
			datosFirmante="\n\n\n"+firmante.getTitulo()+" "+firmante.getNombre()+" "+firmante.getApellidoP()+" "+firmante.getApellidoM()+"\n"+firmante.getPuesto();
						
			ct.addText(new Phrase(datosFirmante, fonts[6]));
			ct.go();     	    				    	

			firmante = comp.getDirAdmo();
			datosFirmante="\n\n\n"+firmante.getTitulo()+" "+firmante.getNombre()+" "+firmante.getApellidoP()+" "+firmante.getApellidoM()+"\n"+firmante.getPuesto();

			ct.setSimpleColumn(new Phrase("", fonts[7]),530,ubica,740,20,10,Element.ALIGN_CENTER);
			ct.addText(new Phrase(datosFirmante, fonts[6]));
			ct.go();  
			cb.closePath();
			
			// Each image x is 1pt right of its text column's left edge; a null signer or failed
			// image throws into the catch, so later signers get no image.
			imagen(writer,ubica,91,comp.getJefeDepto().geUrlFirma());
			imagen(writer,ubica - 60,311, comp.getDirector().geUrlFirma());
			imagen(writer,ubica,531,comp.getDirAdmo().geUrlFirma());
     				    						
	    } catch (Exception e) {}    		
   		
    }
        
    /**
     * Draws three 190pt signature lines, each inset 10pt inside its text column. With ubica 130,
     * the outer lines are at y 130 and the middle one at y 70.
     */
    private static void LineasFirmas(PdfWriter writer, float ubica) 
    {
	    PdfContentByte cb = writer.getDirectContent();		   	    			    	
		cb.setLineWidth(.2f);		
		cb.moveTo(100,ubica);
        cb.lineTo(290,ubica);
		cb.moveTo(320,ubica - 60);
	    cb.lineTo(510,ubica - 60);			
		cb.moveTo(540,ubica);
		cb.lineTo(730,ubica);
		cb.stroke();
		cb.closePathStroke();
		cb.closePath();
    }

    
	/**
	 * The matrix passed to addImage draws the image at 189 by 63 whatever its native size, with
	 * its bottom 50pt below ubica. Drawing on the under-content layer keeps the lines and text on
	 * top; if loading fails, no image is drawn.
	 */
	private  void imagen(PdfWriter writer, float ubica, int x, String ruta){
    	
		PdfContentByte under = writer.getDirectContentUnder();
		try {			
			Image img = Image.getInstance( ruta );
	        under.addImage( img, 189f, 0, 0, 63f, x,ubica-50);
		} 
			catch (Exception e) {}   		
		
	}
	
}
