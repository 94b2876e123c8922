/*
 * Holds report header and footer texts that are read only when output is built, so the setters
 * must run first. setHeader returns a borderless table whose single row holds an image cell, a
 * centered block of institution and title text, and a second image cell. pagina takes a PDF
 * already fully written into a byte stream, stamps a print line and a page count on every page,
 * and puts the stamped result back into the same stream.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;

import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;

public class Encabezados{
	
	/**
	 * Text fields start as empty strings, so an unset one adds nothing to the concatenated header
	 * and footer lines.
	 */
	private String secretaria="", departamento="";
	private String tituloPrincipal="",usuario="",fechaImp="",horaImp="";
	private Font[] fonts;
	private String tituloPrincipal2="",tituloPrincipal3="";
	
	public Encabezados() {
		fonts = new Font[5];
	}
	
	public void setSecretaria(String secretaria){
		this.secretaria = secretaria;
	}
	public void setDepartamento(String departamento){
		this.departamento = departamento;
	}
	public void setTituloPrincipal(String tituloPrincipal){
		this.tituloPrincipal = tituloPrincipal;
	}
	public void setUsuario(String usuario){
		this.usuario = usuario;
	}
	public void setFechaImp(String fechaImp){
		this.fechaImp = fechaImp;
	}
	public void setHoraImp(String horaImp){
		this.horaImp = horaImp;
	}
	public void setTituloPrincipal2(String tituloPrincipal2){
		this.tituloPrincipal2 = tituloPrincipal2;
	}
	public void setTituloPrincipal3(String tituloPrincipal3){
		this.tituloPrincipal3 = tituloPrincipal3;
	}
	
	public String getSecretaria(){
		return this.secretaria;
	}
	public String getDepartamento(){
		return this.departamento;
	}
	public String getTituloPrincipal(){
		return this.tituloPrincipal;
	}
	public String getUsuario(){
		return this.usuario;
	}
	public String getFechaImp(){
		return this.fechaImp;
	}
	public String getHoraImp(){
		return this.horaImp;
	}
	public String getTituloPrincipal2(){
		return this.tituloPrincipal2;
	}
	public String getTituloPrincipal3(){
		return this.tituloPrincipal3;
	}
	
	/**
	 * Indices 0 to 2 are bold Helvetica at 9, 7 and 5 points; indices 3 to 5 repeat those sizes
	 * with font family code 8. setHeader reads only index 1 and index 5.
	 */
	private Font[] getHFFonts(){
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
	 * Base cell for every header piece: no border, 5 points of space below and none above, content
	 * centered vertically.
	 */
	private PdfPCell getNewCell(){
		PdfPCell cell = new PdfPCell();
		cell.setBorder(Rectangle.NO_BORDER);
		cell.setPaddingTop(0f);
		cell.setPaddingBottom(5f);
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		
		return cell;
	}
	
	/**
	 * Any failure while reading the property or loading the image is swallowed, so the method
	 * still returns a cell and the three-column row is completed, just without the picture.
	 */
	private PdfPCell getIPNimage(){
		PdfPCell cell = getNewCell();
		
		try{
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
			img.scaleToFit(50f, 50f);
			img.setGrayFill(.9f);
			img.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(img);
			cell.setPaddingTop(5f);
			cell.setPaddingBottom(0f);
		}catch(Exception e){
		}		
		return cell;
	}	
	
	/**
	 * Adds to the given cell and returns it, so calls can be chained; each paragraph gets 5 points
	 * of space before it.
	 */
	private PdfPCell addText(PdfPCell cell, String text, Font font, int align){
		Paragraph paragraph = null;
		
		paragraph = new Paragraph(text, font);		
		paragraph.setAlignment(align);
		paragraph.setSpacingBefore(5f);
		
		cell.addElement(paragraph);
        
		return cell;
	}
	
	private PdfPCell getSEPimage(){
		PdfPCell cell = getNewCell();
	
		try{
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
			img.scaleToFit(50f, 50f);
			img.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(img);
			cell.setPaddingTop(5f);
			cell.setPaddingBottom(0f);
		}catch(Exception e){}	
		
		return cell;
	}
	
	public PdfPTable setHeader() {

		RoundRectangleE roundRectangle = new RoundRectangleE();
		float widths[];
		
		
		Font[] fonts = getHFFonts();
		
		PdfPTable header = new PdfPTable(1);	
		
		widths = new float[]{1f};
		try { header.setWidths(widths); } catch (Exception de) {}
		header.setWidthPercentage(100);
		header.setTotalWidth(782);	
		
		
		PdfPTable innerTable = new PdfPTable(3);
		// Relative widths sum to 1.2, so each image column gets one sixth of the row and the text
		// column two thirds.
		widths = new float[]{.2f, .8f, .2f};
		try { innerTable.setWidths(widths); } catch (Exception de) {}
		innerTable.setWidthPercentage(100);
		
		
		//Agrego el escudo del IPN a la tabla.
		innerTable.addCell(getIPNimage());
		
		
		//Agrego texto del medio.
		PdfPCell cell = getNewCell();		
		cell = addText(cell,"INSTITUTO POLITÉCNICO NACIONAL", fonts[1], Element.ALIGN_CENTER);	
		// Lines are joined with newlines, so empty titles still leave blank lines in the block.
		cell = addText(cell,getSecretaria()+"\n"+getDepartamento(), fonts[5], Element.ALIGN_CENTER);
		cell = addText(cell,getTituloPrincipal()+"\n"+getTituloPrincipal2()+"\n"+getTituloPrincipal3(), fonts[5], Element.ALIGN_CENTER);
		innerTable.addCell(cell);
		
		
		//Agrego el escudo de la SEP.
		innerTable.addCell(getSEPimage());
		
		
		cell = getNewCell();
		cell.addElement(innerTable);		
		header.addCell(cell);
		
		return header;
	}
	
	/**
	 * Reads baos as a complete PDF, so the document writing into it must already be closed. Any
	 * exception is swallowed; one raised before the reset leaves baos as it was.
	 */
	public void pagina(ByteArrayOutputStream baos){
		PdfReader reader;
		PdfStamper stamper;
		
		try{
			
			// The bytes are copied out first, so the reader works on a snapshot; the stamper's
			// output then replaces them in baos.
			reader = new PdfReader(baos.toByteArray());
			ByteArrayOutputStream sellado = new ByteArrayOutputStream();
			stamper = new PdfStamper(reader, sellado);		
			
			// Built-in Helvetica with Windows-1252 encoding, not embedded, which covers the
			// accented letters in the labels.
			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);
			int pageCount = reader.getNumberOfPages();
	        for (int page = 1; page <= pageCount; page++) {
	            PdfContentByte over = stamper.getOverContent(page);
	            over.beginText();
	            over.setFontAndSize(bf, 7);
	            // The three items are placed at 32, 230 and 760 points from the left, all 30
	            // points above the page bottom.
	            over.setTextMatrix(32, 30);
	            over.showText("Imprimió:  "+getUsuario());
	            over.setTextMatrix(230, 30);
	            over.showText("Fecha y Hora de Impresión: "+getFechaImp()+" "+getHoraImp());
	            over.setTextMatrix(760, 30);
	            over.showText("Página "+page+" de "+pageCount);
	            over.endText();
	        }
	        // Closing the stamper is what writes the stamped PDF into sellado, so it has to come
	        // before the copy back into baos.
	        stamper.close();
	        baos.reset();
	        sellado.writeTo(baos);
			reader.close();
		}catch(Exception e){}		
	}
}
