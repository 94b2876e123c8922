/*
 * Renders a letter-size PDF listing the PolizaNAVO entries of a ConcentradoPolizaNAVO, built in
 * memory for the PdfBuilder interface. createPdf casts the input and lets Contenido lay out a
 * three-column outer table. The last row of that table nests a seven-column table with one row per
 * entry. After closing the document, createPdf runs stamping passes over the finished bytes for
 * page numbers, the current date and gray rounded boxes. Each pass rereads the PDF from the same
 * ByteArrayOutputStream and writes its stamped copy back into it, so the passes only work after
 * document.close().
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;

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

import edu.ixlavel.secadministracion.contabilidad.objetos.ConcentradoPolizaNAVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.PolizaNAVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

public class PolizaNA implements PdfBuilder{
	/**
	 * Entries stay null until Fuentes runs. Each method that reads an entry either calls Fuentes
	 * first or runs after Contenido has done so.
	 */
	private Font fonts[] = new Font[11];
	/**
	 * Reassigned for every entry inside Contenido's loop, so after a call it holds the last entry
	 * listed.
	 */
	PolizaNAVO poliza =  new PolizaNAVO();
	/**
	 * Overwritten by each createPdf call; Contenido reads the title state and the entry list from
	 * it.
	 */
	ConcentradoPolizaNAVO infoPoliza =  new ConcentradoPolizaNAVO();


	/**
	 * Builds the report from a ConcentradoPolizaNAVO. Any other type fails the cast before the try
	 * block and the exception reaches the caller. Exceptions inside the try are passed on to the
	 * caller as well.
	 */
	public ByteArrayOutputStream createPdf(Object data) throws Exception {
		
		Document document = new Document(PageSize.LETTER, 30, 30, 20, 40);
		infoPoliza = (ConcentradoPolizaNAVO)data;
		ByteArrayOutputStream tmp = new ByteArrayOutputStream();
		
		try {
			PdfWriter.getInstance(document, tmp);
			document.open();
			Contenido(document);
			Paragraph p = new Paragraph("", fonts[1]);
            document.add(p);
			// With a page width of 612 and a right margin of 30, right() is 582, so x = 582 - 43 =
			// 539. With a bottom margin of 40, y = 40 - 12.5 = 27.5, which places the footer text
			// inside the bottom margin.
			float x = document.right()-43;
			float y = document.bottom()-12.5f;
			document.close();
			
			
			// The stamping passes run after close because each one parses the complete PDF held in
			// tmp.
			setPageNumbers(tmp,x,y);
			setdates(tmp,40,y);
			pagina(tmp);
		} catch (Exception e) {
			throw e;
		}
		document.close();
		pagina(tmp);
		return tmp;
	}
	
	/**
	 * Base cell for every data cell: no border, no top padding and 5 pt below the text.
	 */
	private PdfPCell getNewCell() {
		PdfPCell cell = new PdfPCell();
		cell.setBorder(0);
		cell.setPaddingTop(0.0f);
		cell.setPaddingBottom(5f);
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		return cell;
	}
	
	/**
	 * Reads the image path from the url.img.escudo.ipn property. If loading fails, the exception
	 * is swallowed and the plain cell comes back with no image and its original padding.
	 */
	private PdfPCell getIPNimage() {
		PdfPCell cell = getNewCell();
		try {
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
			img.scaleToFit(50, 50);
			img.setGrayFill(0.9f);
			img.setAlignment(Image.ALIGN_CENTER);
			cell.addElement(img);
			cell.setPaddingTop(5f);
			cell.setPaddingBottom(0.0f);
		} catch (Exception e) {
		}
		return cell;
	}
	
	/**
	 * Works like getIPNimage but uses the url.img.escudo.sep property and applies no gray fill.
	 */
	private PdfPCell getSEPimage() {
		PdfPCell cell = getNewCell();
		try {
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
			img.scaleToFit(50, 50);
			img.setAlignment(Image.ALIGN_CENTER);
			cell.addElement(img);
			cell.setPaddingTop(5f);
			cell.setPaddingBottom(0.0f);
		} catch (Exception e) {
		}
		return cell;
	}
	
	/**
	 * Each side code maps 0 to no border, 1 to 0.6 pt and any other value to 1 pt. For example,
	 * (cell,1,1,0,2) gives 0.6 pt left and right, no top and 1 pt bottom, all in a 0.95 gray.
	 */
	private PdfPCell setCellBorder(PdfPCell cell, int left, int rigth, int top, int bottom) {
		cell.setBorderColor(new GrayColor(0.95f));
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
	 * align takes Element constants; Contenido passes 1 (centre) or 0 (left). The 5 pt spacing
	 * above the paragraph pairs with getNewCell's bottom padding.
	 */
	private PdfPCell addText(PdfPCell cell, String text, Font font, int align) {
		Paragraph txt = new Paragraph(text,font);
		txt.setAlignment(align);
		txt.setSpacingBefore(5f);
		cell.addElement(txt);
		return cell;
	}
	
	/**
	 * Stamps a footer such as "Página 2 de 5" at (x, y) on each page, where j is the total page
	 * count.
	 */
	private void setPageNumbers(ByteArrayOutputStream tmp,float x,float y){
		try{
			PdfReader reader = new PdfReader(tmp.toByteArray());
			ByteArrayOutputStream sellado = new ByteArrayOutputStream();
			PdfStamper stamp = new PdfStamper(reader, sellado);
			BaseFont bf = BaseFont.createFont("Helvetica-Bold","Cp1252",BaseFont.NOT_EMBEDDED);
			PdfContentByte over;
			int j = reader.getNumberOfPages();
			for(int i=1; i<=j; i++){
				over = stamp.getOverContent(i);
				over.beginText();
				over.setFontAndSize(bf,5.0f);
				over.setTextMatrix(x,y);
				over.showText("P\u00e1gina "+i+" de "+j);
				over.endText();
			}
			stamp.close();
			// The reset comes only after stamp.close has written the stamped copy into sellado. An
			// exception thrown earlier is swallowed and leaves tmp holding the unstamped bytes.
			tmp.reset();
			sellado.writeTo(tmp);
			reader.close();
		}catch(Exception ex){
		}
	}
	
	/**
	 * Same read, stamp and write-back cycle as setPageNumbers, but places the current date at (x,
	 * y).
	 */
	private void setdates(ByteArrayOutputStream tmp,float x,float y){
		try{
			PdfReader reader = new PdfReader(tmp.toByteArray());
			ByteArrayOutputStream sellado = new ByteArrayOutputStream();
			PdfStamper stamp = new PdfStamper(reader, sellado);
			// The date is taken once per call, so every page shows the same day as
			// day/month/four-digit year.
			Date fecha_act = new Date();
			SimpleDateFormat cambiaformatofecha = new SimpleDateFormat("dd/MM/yyyy");			
			BaseFont bf = BaseFont.createFont("Helvetica-Bold","Cp1252",BaseFont.NOT_EMBEDDED);
			PdfContentByte over;
			int j = reader.getNumberOfPages();
			for(int i=1; i<=j; i++){
				over = stamp.getOverContent(i);
				over.beginText();
				over.setFontAndSize(bf,5.0f);
				over.setTextMatrix(x,y);
				String fecha= cambiaformatofecha.format(fecha_act);
				over.showText(fecha);
				over.endText();
			}
			stamp.close();
			tmp.reset();
			sellado.writeTo(tmp);
			reader.close();
		}catch(Exception ex){
		}
	}
	
	/**
	 * Builds the single header row of the seven-column table; the cell argument is replaced for
	 * each title.
	 */
	private void tituloCP1(PdfPCell cell, PdfPTable t) {
		String data = new String();
	
		// There is one title per column of the seven-column table. Because that table has one
		// header row, these titles repeat at the top of each page it spans.
		String[] tit = {"No.", "PERIODO","TIPO", "MOVIMIENTO","ESTADO","FECHA", "DESCRIPCI\u00d3N" };
		
		Fuentes();
		
		for (int i = 0; i < tit.length; i++) {
			data = tit[i];
			cell = new PdfPCell(new Paragraph(data,fonts[5]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorderColor(new GrayColor(1));
		    cell.setBackgroundColor(new GrayColor(0.90f));
		    cell.setVerticalAlignment(Element.ALIGN_CENTER);
		    t.addCell(cell);
		}
	}
	
	/**
	 * Stacks three centred paragraphs in fonts 1, 2 and 3 (9 pt bold, 8 pt bold, 6 pt).
	 */
	private void tituloGeneral(PdfPCell cell) {
		
		try {
			
			Fuentes();
			
			Paragraph txt = new Paragraph("INSTITUTO POLIT\u00c9CNICO NACIONAL\n",fonts[1]);
			txt.setAlignment(Paragraph.ALIGN_CENTER);
			cell.addElement(txt);
			
			txt = new Paragraph("\nSECRETAR\u00cdA DE ADMINISTRACI\u00d3N\n",fonts[2]);
			txt.setAlignment(Paragraph.ALIGN_CENTER);
			cell.addElement(txt);
			
			txt = new Paragraph("DIRECCI\u00d3N DE RECURSOS FINANCIEROS\nDIVISI\u00d3N DE CONTABILIDAD\n",fonts[3]);
			txt.setAlignment(Paragraph.ALIGN_CENTER);
			cell.addElement(txt);
			
		} catch (Exception e) {
		}
	}
	
	/**
	 * Recreates all eleven fonts on every call. The second argument is the size, and for indices 2
	 * to 10 the number 8 is passed as the family.
	 */
	private void Fuentes(){
		
		fonts[0] = new Font(Font.HELVETICA, 10);
		fonts[1] = new Font(Font.HELVETICA, 9, Font.BOLD);
		fonts[2] = new Font(8, 8, Font.BOLD);
		fonts[3] = new Font(8, 6);
		fonts[4] = new Font(8, 5);
		fonts[5] = new Font(8, 7, Font.BOLD);
		fonts[6] = new Font(8, 6, Font.BOLD);
		fonts[7] = new Font(8, 6, Font.UNDERLINE);
		fonts[8] = new Font(8, 6, Font.BOLD | Font.UNDERLINE);
		fonts[9] = new Font(8, 8);
		fonts[10] = new Font(8, 5, Font.BOLD);
	}
	
	
	// Draws the two gray rounded header boxes beneath every page
	private void pagina(ByteArrayOutputStream tmp) {
		
		try {
	
			
			PdfReader reader = new PdfReader(tmp.toByteArray());
			ByteArrayOutputStream sellado = new ByteArrayOutputStream();
			PdfStamper stamp = new PdfStamper(reader, sellado);

			BaseFont bf = BaseFont.createFont("Helvetica-Bold","Cp1252",BaseFont.NOT_EMBEDDED);
			PdfContentByte over;
			PdfContentByte under;
			int j = reader.getNumberOfPages();
			for(int i=1; i<=j; i++){
				over = stamp.getOverContent(i);
				under = stamp.getUnderContent(i);				
				
				// The boxes span x 30–305 and 310–585, and y 690–770, with a 10 pt corner radius.
				// Because they are drawn in the under layer, the page content prints on top of
				// them.
				under.setColorFill(new GrayColor(0.85f));
				under.roundRectangle( 30, 690, 275, 80, 10);
				under.fill();
				under.roundRectangle( 310, 690, 275, 80, 10);
				under.fill();
				under.closePathStroke();
				under.closePath();
			}
			
			stamp.close();
			tmp.reset();
			sellado.writeTo(tmp);
			reader.close();
	
		} catch (Exception ex) {			
		}		
		
	}
	
	/**
	 * Scales the image into 50 by 60 pt with a 0.9 gray fill. If loading fails, the cell stays
	 * empty.
	 */
	private void imagen(PdfPCell cell) {
	    
		try {
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
			img.scaleToFit(50, 60);
			img.setGrayFill(0.9f);
			img.setAbsolutePosition(50, 510);
			cell.addElement(img);			
	    } catch(Exception e){
	    }
	}
	
	/**
	 * Adds textit as one centred 9 pt bold paragraph, so a "\n" inside it produces a second title
	 * line.
	 */
	private void tituloCP(PdfPCell cell, String textit) {
		
		Fuentes();
		
		try {
			
			String data = new String();
			data=textit;
		
			Paragraph txt = new Paragraph(data,fonts[1]);				
			txt.setAlignment(Paragraph.ALIGN_CENTER);

			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.addElement(txt);
			
		} catch (Exception e) {
		}
	}
	
	private void Contenido(Document document){	
		
		int cont=1;
		String estPoliza = "";
		String textotitulo = "";
		
		PdfPTable tablapri = new PdfPTable(3);
		// The first two rows act as headers: the image and title row, then the spacer row below
		// it. Both repeat on every page the outer table spans.
		tablapri.setHeaderRows(2);
				
		// The widths are relative, so the columns take 0.8, 5 and 6 parts of 11.8. With 552 pt of
		// content width, the image column gets about 37 pt.
		float[] widthsini = {0.800000f, 5.000000f,6.000000f};
        // Because the whole entry list sits in one outer cell, this setting lets that row split at
        // a page break instead of being pushed whole to the next page.
        tablapri.setSplitLate(false);
        tablapri.setWidthPercentage(100);
        
        try{
            tablapri.setWidths(widthsini);
        }catch (Exception e){
        }
        
        PdfPCell cellp = new PdfPCell();
		
		imagen(cellp);
		cellp.setPadding(10);
		cellp.setBorder(Rectangle.NO_BORDER);	
		tablapri.addCell(cellp); 	   
        
	
		// A description state of "1" selects the registered title and "2" selects the applied
		// title. Anything else, null included, gets the bare heading.
		if("1".equals(infoPoliza.getDescEstado())){
			textotitulo = "CONCENTRADO DE P\u00d3LIZAS\nREGISTRADAS";
		} else if ("2".equals(infoPoliza.getDescEstado())){
			textotitulo = "CONCENTRADO DE P\u00d3LIZAS\nAPLICADAS";
		} else {
			textotitulo = "CONCENTRADO DE P\u00d3LIZAS\n";
		}
		
		cellp = new PdfPCell();
		tituloGeneral(cellp);	
		cellp.setBorder(Rectangle.NO_BORDER);
		tablapri.addCell(cellp);		
        
		cellp = new PdfPCell();
		tituloCP(cellp, textotitulo);	
		cellp.setBorder(Rectangle.NO_BORDER);
		tablapri.addCell(cellp);			
        
		// Empty full-width cell with 25 pt bottom padding that forms the second header row and
		// separates the titles from the list.
		cellp = new PdfPCell();
		cellp.setBorder(Rectangle.NO_BORDER);
		cellp.setColspan(3);
		cellp.setPaddingBottom(25);
		tablapri.addCell(cellp);
		
		try {
			Fuentes();			
	        Paragraph p = new Paragraph("", fonts[1]);
	        document.add(p);
	        
        	PdfPTable total = new PdfPTable(7);
            total.setHeaderRows(1);            
    		Fuentes();			
			// The widths sum to 14.8, so the description column takes 6.2/14.8, about 42% of the
			// width.
			total.setWidths(new float[]{0.6f, 1.2f, 1.8f, 2.8f, 1.2f, 1.0f, 6.2f});
			total.setWidthPercentage(100);
					
			PdfPCell cell = new PdfPCell();	
			tituloCP1(cell, total);		
			
			Iterator numResultados = infoPoliza.getData().iterator();
        	
            while(numResultados.hasNext()){
            	poliza = (PolizaNAVO)numResultados.next();
               	
            	// Appending "" turns each value into text, so a null field prints as "null".
            	// Alignment 1 centres the number and date columns, and 0 left-aligns the rest.
            	cell = addText(getNewCell(), poliza.getNoPoliza()+"", fonts[6],1);
            	total.addCell(cell);
            	
             	cell = addText(getNewCell(), poliza.getPeriodo()+"", fonts[3],0);
             	total.addCell(cell);
            	
             	cell = addText(getNewCell(), poliza.getTipoPoliza()+"", fonts[3],0);
             	total.addCell(cell);

             	cell = addText(getNewCell(), poliza.getOrigen()+"", fonts[3],0);
             	total.addCell(cell);
            	
             	// Only status 1 prints REGISTRADA; every other value prints APLICADA.
             	if(poliza.getEstatusPoliza() == 1){
             		estPoliza = "REGISTRADA";
             	} else {
             		estPoliza = "APLICADA";
             	}
             	cell = addText(getNewCell(), estPoliza+"", fonts[3],0);
             	total.addCell(cell);

            	cell = addText(getNewCell(), poliza.getFechaInicio()+"", fonts[3],1);
            	total.addCell(cell);
            	
            	cell = addText(getNewCell(), poliza.getDescripcion()+"", fonts[3],0);
            	total.addCell(cell);
               	                   	
            	cont++;
            }

            // The nested table becomes the third row of the outer table. With no entries, it holds
            // only its title row.
            cell = new PdfPCell(total); 
            cell.setColspan(3); 
            tablapri.addCell(cell);
            document.add(tablapri);
		} catch (Exception e) {
			// The document is closed before the exception is wrapped, and createPdf then rethrows
			// the resulting RuntimeException to its caller.
			document.close();
			throw new RuntimeException(e);
		}		
	}
}
