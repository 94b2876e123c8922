/*
 * Builds a landscape letter-size PDF report that lists the polizas of a RelacionPolizasVO in an
 * eleven-column table and returns the bytes in memory. createPdf picks one of two header layouts
 * from the report's header type and pairs it with a footer in a HeaderFooter page event. It then
 * adds the whole listing as one rounded-cell table and closes the document. Finally it reopens the
 * finished bytes to stamp "Página i de j" on every page. The private helpers share the cell
 * defaults of getNewCell and the paragraph stacking of addText, so every table is built the same
 * way.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;
import edu.ixlavel.secadministracion.FICDT.pdf.plantillas.RoundRecLine;
import edu.ixlavel.secadministracion.FICDT.pdf.plantillas.RoundCorner;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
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
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.tools.Executable;

import edu.ixlavel.secadministracion.contabilidad.objetos.PolizaRPVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.RelacionPolizasVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Iterator;

public class RelacionPolizas2013 implements PdfBuilder{
	
	/**
	 * Takes the report as Object to fit the PdfBuilder signature and casts it to
	 * RelacionPolizasVO, so any other type fails with ClassCastException. The returned stream
	 * holds the stamped document, not the first rendering.
	 */
	public ByteArrayOutputStream createPdf(Object reporteVO)
			throws Exception {
		
		// Rotating LETTER gives a 792 x 612 point page; the margins are 30 left and right, 100 top
		// and 32 bottom.
		Document document = new Document(PageSize.LETTER.rotate(), 30, 30, 100, 32);
		RelacionPolizasVO relacion = (RelacionPolizasVO) reporteVO;
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			PdfWriter writer = PdfWriter.getInstance(document, baos);
			
			// Header type 1 selects setHeader; any other value, including the 2 used by main,
			// selects setHeaderDependencia. Both share the same footer.
			if(relacion.getTipoHeader() == 1)
				writer.setPageEvent(new HeaderFooter(this.setHeader(relacion), this.setFooter(relacion)));
			else
				writer.setPageEvent(new HeaderFooter(this.setHeaderDependencia(relacion), this.setFooter(relacion)));
			
			document.open();

			try {

				// Wraps the listing in a single full-width cell so the RoundCorner cell event can
				// act on the cell that holds the whole table.
				PdfPTable contenido = new PdfPTable(1);
				RoundCorner round = new RoundCorner();
				contenido.setWidths(new float[] { 1 });
				contenido.setWidthPercentage(100);
				contenido.setSpacingAfter(0);
				contenido.setSpacingBefore(0);

				PdfPCell cell = this.getNewCell();
				cell.setVerticalAlignment(Element.ALIGN_TOP);
				cell.addElement(this.getContent(relacion));
				cell.setCellEvent(round);
				contenido.addCell(cell);
				document.add(contenido);

			} catch (Exception exception) {
				throw exception;
			}
			
			// Computed while the document is still open. With the rotated page and 30-point right
			// margin, right() is 762, so x is 719. With the 32-point bottom margin y is 19.5,
			// which puts the page label inside the bottom margin.
			float x = document.right()  - 43; 
	 	    float y = document.bottom() - 12.5f; 

			// The document must be closed before stamping, because the PDF bytes in baos are only
			// complete after close.
			document.close();
			setPageNumbers(baos, x, y);
		}
		catch(Exception exception){
			document.close();
			throw exception;
		}
		
		return baos;
	}

	/**
	 * Builds the listing table: one gray header row, then one row per poliza from the report's
	 * iterator, eleven cells per row. Any failure is rethrown unchecked, so createPdf sees it as
	 * an Exception.
	 */
	private PdfPTable getContent(RelacionPolizasVO relacion) {

		Font fonts[] = this.getContentFonts();
		PdfPTable contenido = new PdfPTable(11);
		PdfPCell cell = null;
		Iterator<?> relacionPolizas = null;

		try {
			// The relative widths sum to 24.7, so Concepto gets 10/24.7, about 40% of the width.
			// The last 0.2 column is an empty filler cell in every row.
			contenido.setWidths(new float[] { 1f, 1.2f, 1f, 2f, 1.3f, 1f, 10f, 2.5f, 2.5f, 2f ,0.2f });
			contenido.setWidthPercentage(100);
			// Marks the first row as the header, so the table repeats it on each page it spans.
			contenido.setHeaderRows(1);
			
			// Passing 2 for the top side gives the header cells a 2.0-point top border in gray
			// 0.8, because no side equals 1.
			cell = this.addText(this.setCellBorder(this.getNewCell(), 0, 0, 2, 0), "Año", fonts[0], Element.ALIGN_CENTER); 
			cell.setGrayFill(0.8f);
			contenido.addCell(cell);
			cell = this.addText(this.setCellBorder(this.getNewCell(), 0, 0, 2, 0), "Periodo", fonts[0], Element.ALIGN_CENTER); 
			cell.setGrayFill(0.8f);
			contenido.addCell(cell);
			cell = this.addText(this.setCellBorder(this.getNewCell(), 0, 0, 2, 0), "No.", fonts[0], Element.ALIGN_CENTER); 
			cell.setGrayFill(0.8f);
			contenido.addCell(cell);
			cell = this.addText(this.setCellBorder(this.getNewCell(), 0, 0, 2, 0), "Fecha", fonts[0], Element.ALIGN_CENTER); 
			cell.setGrayFill(0.8f);
			contenido.addCell(cell);
			cell = this.addText(this.setCellBorder(this.getNewCell(), 0, 0, 2, 0), "Tipo", fonts[0], Element.ALIGN_CENTER); 
			cell.setGrayFill(0.8f);
			contenido.addCell(cell);
			cell = this.addText(this.setCellBorder(this.getNewCell(), 0, 0, 2, 0), "Estado", fonts[0], Element.ALIGN_CENTER); 
			cell.setGrayFill(0.8f);
			contenido.addCell(cell);
			cell = this.addText(this.setCellBorder(this.getNewCell(), 0, 0, 2, 0), "Concepto", fonts[0], Element.ALIGN_LEFT); 
			cell.setGrayFill(0.8f);
			contenido.addCell(cell);
			cell = this.addText(this.setCellBorder(this.getNewCell(), 0, 0, 2, 0), "Debe", fonts[0], Element.ALIGN_CENTER); 
			cell.setGrayFill(0.8f);
			contenido.addCell(cell);
			cell = this.addText(this.setCellBorder(this.getNewCell(), 0, 0, 2, 0), "Haber", fonts[0], Element.ALIGN_CENTER); 
			cell.setGrayFill(0.8f);
			contenido.addCell(cell);
			cell = this.addText(this.setCellBorder(this.getNewCell(), 0, 0, 2, 0), "Elaboró", fonts[0], Element.ALIGN_CENTER ); 
			cell.setGrayFill(0.8f);
			contenido.addCell(cell);
			cell = this.addText(this.setCellBorder(this.getNewCell(), 0, 0, 2, 0), " ", fonts[0], Element.ALIGN_CENTER);                      
			cell.setGrayFill(0.8f);
			contenido.addCell(cell);
			
			// The iterator is consumed here, so a second call with the same report would find it
			// exhausted; an empty iterator leaves only the header row.
			relacionPolizas = relacion.getRelacionPolizas();
			while(relacionPolizas.hasNext()){
				PolizaRPVO poliza = (PolizaRPVO)relacionPolizas.next();
				
				// Top value 1 gives each data row a 0.6-point top border in the lighter gray 0.95.
				// Only fonts[0] and fonts[3] of getContentFonts are used in this table.
				cell = this.addText(this.setCellBorder(this.getNewCell(), 0, 0, 1, 0), poliza.getAnio(), fonts[3], Element.ALIGN_CENTER);      
				contenido.addCell(cell);
				cell = this.addText(this.setCellBorder(this.getNewCell(), 0, 0, 1, 0), poliza.getPeriodo(), fonts[3], Element.ALIGN_CENTER); 
				contenido.addCell(cell);
				cell = this.addText(this.setCellBorder(this.getNewCell(), 0, 0, 1, 0), poliza.getNumero(), fonts[3], Element.ALIGN_CENTER); 
				contenido.addCell(cell);
				cell = this.addText(this.setCellBorder(this.getNewCell(), 0, 0, 1, 0), poliza.getFecha(), fonts[3], Element.ALIGN_CENTER); 
				contenido.addCell(cell);
				cell = this.addText(this.setCellBorder(this.getNewCell(), 0, 0, 1, 0), poliza.getTipo(), fonts[3], Element.ALIGN_CENTER);  
				contenido.addCell(cell);
				cell = this.addText(this.setCellBorder(this.getNewCell(), 0, 0, 1, 0), poliza.getStatus(), fonts[3], Element.ALIGN_CENTER );  
				contenido.addCell(cell);
				cell = this.addText(this.setCellBorder(this.getNewCell(), 0, 0, 1, 0), poliza.getConcepto(), fonts[3], Element.ALIGN_JUSTIFIED); 
				contenido.addCell(cell);
				cell = this.addText(this.setCellBorder(this.getNewCell(), 0, 0, 1, 0), poliza.getDebe(), fonts[3], Element.ALIGN_RIGHT); 
				contenido.addCell(cell);
				cell = this.addText(this.setCellBorder(this.getNewCell(), 0, 0, 1, 0), poliza.getHaber(), fonts[3], Element.ALIGN_RIGHT); 
				contenido.addCell(cell);
				cell = this.addText(this.setCellBorder(this.getNewCell(), 0, 0, 1, 0), poliza.getElaboro(), fonts[3], Element.ALIGN_CENTER);  
				contenido.addCell(cell);
				// Adds the empty filler cell so each row still has eleven cells and the next
				// poliza starts on a new row.
				contenido.addCell(this.setCellBorder(this.getNewCell(), 0, 0, 1, 0));
			}

		} catch (Exception x) {
			throw new RuntimeException(x);
		}

		return contenido;
	}

	/**
	 * Builds the header with four columns: left image, centered heading text, title block, and
	 * right image. The inner table sits in one cell that carries the RoundRecLine cell event.
	 */
	private PdfPTable setHeader(RelacionPolizasVO relacion) {

		 RoundRecLine round = new RoundRecLine();	
		 Font fonts[]       = this.getHFFonts();
		 PdfPTable header   = new PdfPTable(1);
		 
		 header.setWidthPercentage(100);
		 // 732 is the 792-point rotated page minus the two 30-point side margins. A total width is
		 // needed for a table that is drawn outside the normal flow.
		 header.setTotalWidth(732f); 
		 
		 PdfPTable innerTable = new PdfPTable(4);
		 // The relative widths sum to 100, so they read as percentages; the title block gets 42%
		 // and the right image 10%.
		 float widths[]       = {22, 26, 42, 10};
		 PdfPCell cell        = null;			
		 
		 try {
		      innerTable.setWidths(widths);
		 }
		 catch(Exception x){
		 }
		 
		 innerTable.setWidthPercentage(100);
		 innerTable.addCell(this.getSEPimage());
		 
		 cell = this.getNewCell();
		 cell = this.addText(cell, "INSTITUTO POLITÉCNICO NACIONAL", fonts[0], Element.ALIGN_CENTER);
		 cell = this.addText(cell, "SECRETARÍA DE ADMINISTRACIÓN\nDIRECCIÓN DE RECURSOS FINANCIEROS", fonts[1], Element.ALIGN_CENTER);
		 cell = this.addText(cell, "DIVISIÓN DE CONTABILIDAD", fonts[1], Element.ALIGN_CENTER);
		 innerTable.addCell(cell);
		 
		 PdfPTable tituloTabla = new PdfPTable(1);
		 tituloTabla.setWidthPercentage(100);
		 
		 cell = this.addText(this.getNewCell(), "Relación de Pólizas", fonts[0], Element.ALIGN_CENTER);  
		 tituloTabla.addCell(cell); 
		 
		 // Dependencia and Nivel lines appear only when non-null, while Año and Periodo share one
		 // line. For example, anio "2013", periodo "MARZO", estatus "Registrada" and both optional
		 // fields null give "Año: 2013 Periodo: MARZO\nEstado: Registrada".
		 String info = (relacion.getDependencia() != null ? "Dependencia: " + relacion.getDependencia() + "\n" : "")
		 		     + (relacion.getNivel() != null ?     "Nivel: "       + relacion.getNivel() + "\n" : "")
		 		     + ("Año: " + relacion.getAnio() + " ")
		 		     + ("Periodo: " + relacion.getPeriodo())
		 		     + ("\nEstado: " + relacion.getEstatus());  
		 cell = this.addText(this.getNewCell(), info, fonts[2], Element.ALIGN_CENTER); 
		 
		 tituloTabla.addCell(cell);
		 cell = this.getNewCell();
		 cell.addElement(tituloTabla);
		 innerTable.addCell(cell);
		 
		 innerTable.addCell(this.getIPNimage());
		 
		 cell = this.getNewCell();
		 cell.addElement(innerTable);
		 cell.setCellEvent(round);
		 header.addCell(cell);
		 
		 return header; 

	}
	
	/**
	 * Variant header for header types other than 1. It puts the dependencia under the heading,
	 * moves the right image to the third column, and places the title block last.
	 */
	private PdfPTable setHeaderDependencia(RelacionPolizasVO relacion) {

		 RoundRecLine round = new RoundRecLine();	
		 Font fonts[]       = this.getHFFonts();
		 PdfPTable header   = new PdfPTable(1);
		 
		 header.setWidthPercentage(100);
		 header.setTotalWidth(732f); 
		 
		 PdfPTable innerTable = new PdfPTable(4);
		 // Same 100-unit total as setHeader, but the 42 share now goes to the fourth column, which
		 // holds the title block.
		 float widths[]       = {22, 26, 10, 42};
		 PdfPCell cell        = null;			
		 
		 try {
		      innerTable.setWidths(widths);
		 }
		 catch(Exception x){
		 }
		 
		 innerTable.setWidthPercentage(100);
		 innerTable.addCell(this.getSEPimage());
		 
		 cell = this.getNewCell();
		 cell = this.addText(cell, "INSTITUTO POLITÉCNICO NACIONAL", fonts[7], Element.ALIGN_CENTER);
		 cell = this.addText(cell, relacion.getDependencia() + "\n", fonts[1], Element.ALIGN_CENTER);
		 innerTable.addCell(cell);
		 
		 innerTable.addCell(this.getIPNimage());
		 
		 PdfPTable tituloTabla = new PdfPTable(1);
		 tituloTabla.setWidthPercentage(100);
		 
		 cell = this.addText(this.getNewCell(), "Relación de Pólizas", fonts[0], Element.ALIGN_CENTER);  
		 tituloTabla.addCell(cell); 
		 
		 // Leaves out the Dependencia line, since this layout already shows it in the heading
		 // cell.
		 String info = (relacion.getNivel() != null ? "Nivel: " + relacion.getNivel() + "\n" : "")
		 		     + ("Año: " + relacion.getAnio() + " ")
		 		     + ("Periodo: " + relacion.getPeriodo())
		 		     + ("\nEstado: " + relacion.getEstatus());  
		 cell = this.addText(this.getNewCell(), info, fonts[1], Element.ALIGN_CENTER); 
		 
		 tituloTabla.addCell(cell);
		 cell = this.getNewCell();
		 cell.addElement(tituloTabla);
		 innerTable.addCell(cell);
		 
		 cell = this.getNewCell();
		 cell.addElement(innerTable);
		 cell.setCellEvent(round);
		 header.addCell(cell);
		 
		 return header; 

	}
	
	/**
	 * Loads the image from the path under a Resources property and scales it to fit a 150 x 150
	 * point box, keeping its aspect ratio. If loading fails, the cell comes back empty with
	 * getNewCell's padding.
	 */
	private PdfPCell getSEPimage() {
		
		PdfPCell cell = this.getNewCell();
		
		try {
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.sep2013")); 
			img.scaleToFit(150f, 150f);
			img.setAlignment(Image.MIDDLE);
			cell.addElement(img); 
			
			cell.setPaddingTop(5);
			cell.setPaddingBottom(0);
		}
		catch(Exception x){
		}
		
		
		return cell;

	}
	
	/**
	 * Builds a four-column footer row: serie on the left, nota centered with six times the width
	 * of each other column, print date, and an empty last column. It is wrapped in a 732-point
	 * single-cell table with a rounded cell event.
	 */
	private PdfPTable setFooter(RelacionPolizasVO relacion) {

		RoundRectangle round = new RoundRectangle();			
		Font fonts[] = this.getHFFonts();
		
		PdfPTable innerTable = new PdfPTable(4);
		float widths[]       = {1, 6, 1, 1};
		PdfPCell cell        = null;			
		 
		try {
			innerTable.setWidths(widths);
		}
		catch(Exception x){
		}
	
		innerTable.setWidthPercentage(100);
		
		cell = this.addText(this.getNewCell(), relacion.getSerie(), fonts[2], Element.ALIGN_LEFT);   
		cell.setPaddingBottom(2);
		innerTable.addCell(cell);
		cell = this.addText(this.getNewCell(), relacion.getNota(), fonts[2], Element.ALIGN_CENTER);   
		cell.setPaddingBottom(2);
		innerTable.addCell(cell);
		cell = this.addText(this.getNewCell(), relacion.getFechaImpresion(), fonts[2], Element.ALIGN_CENTER);  
		cell.setPaddingBottom(2);
		innerTable.addCell(cell);
		cell = this.getNewCell();
		cell.setPaddingBottom(0);
		innerTable.addCell(cell);
	
		PdfPTable footer = new PdfPTable(1);
		widths = new float[]{1};
		
		try {
			footer.setWidths(widths);
		}
		catch(Exception x){
		}
	
		footer.setWidthPercentage(100);
		footer.setTotalWidth(732f); 
					
		cell = this.getNewCell();
		cell.setPaddingBottom(2);
		cell.addElement(innerTable);
		
		cell.setCellEvent(round);
		footer.addCell(cell);
		 
		return footer;
	
	}

	/**
	 * Stamps "Página i de j" in 5-point Helvetica Bold at (x, y) over the content of every page,
	 * numbering from 1 to the page count.
	 */
	private void setPageNumbers(ByteArrayOutputStream baos, float x, float y) {
	
		 try {
			 // The reader must take its copy of the bytes before the reset below; otherwise the
			 // stamper would overwrite the very data it reads.
			 PdfReader  reader = new PdfReader (baos.toByteArray());
			 // the stamped document replaces the original one in the stream
			 baos.reset();
			 PdfStamper stamper = new PdfStamper(reader, baos);
			 BaseFont   bf = BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.CP1252, false);
		 
			 int j = reader.getNumberOfPages();
		 
		 	 for(int i = 1; i <= j; i++){
		 		PdfContentByte over = stamper.getOverContent(i);
		 		over.beginText();
		 		over.setFontAndSize(bf, 5);
		 		over.setTextMatrix(x, y);
		 		over.showText("Página " + i + " de " + j);
		 		over.endText();
		 	 }
		
		 	 stamper.close();
		 	 reader.close();
		 }
		 catch(Exception ex){
		 } 
	
	}
	
	/**
	 * Content fonts by index: 0 to 2 are Helvetica bold at 6, 7 and 8 points, and 3 to 5 use
	 * family code 8 at the same sizes.
	 */
	private Font[] getContentFonts() {
		
		Font fonts[] = new Font[6];
		
		fonts[0] = new Font(Font.HELVETICA, 6, Font.BOLD);
		fonts[1] = new Font(Font.HELVETICA, 7, Font.BOLD);
		fonts[2] = new Font(Font.HELVETICA, 8, Font.BOLD);
		fonts[3] = new Font(8, 6);
		fonts[4] = new Font(8, 7);
		fonts[5] = new Font(8, 8);

		return fonts;
	}
	
	/**
	 * Header and footer fonts by index; setHeader uses 0, 1 and 2, setHeaderDependencia uses 0, 1
	 * and 7, and setFooter uses 2.
	 */
	private Font[] getHFFonts() {
		
		Font fonts[] = new Font[8];

		fonts[0] = new Font(Font.HELVETICA, 9, Font.BOLD);
		fonts[1] = new Font(Font.HELVETICA, 7, Font.BOLD);
		fonts[2] = new Font(Font.HELVETICA, 5, Font.BOLD);
		fonts[3] = new Font(8, 9);
		fonts[4] = new Font(8, 7);
		fonts[5] = new Font(8, 5);
		fonts[6] = new Font(Font.HELVETICA, 6, Font.BOLD);
		fonts[7] = new Font(Font.HELVETICA, 8, Font.BOLD);
				
		return fonts;
	}
	
    /**
     * Every cell in the report starts from these defaults: no border, no top padding, 5 points of
     * bottom padding, and vertical centering. Callers override them as needed.
     */
    private PdfPCell getNewCell() {
		
		PdfPCell  cell = new PdfPCell();
		cell.setBorder(0);
		cell.setPaddingTop(0);
		cell.setPaddingBottom(5);
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		
		return cell;
	
	}	
	
	/**
	 * Same as getSEPimage but for a second image property, fitted into a 50 x 50 point box.
	 */
	private PdfPCell getIPNimage() {
		
		PdfPCell cell = this.getNewCell();
		
		try {
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn2013")); 
			img.scaleToFit(50f, 50f);
			img.setAlignment(Image.MIDDLE);
			cell.addElement(img); 
			
			cell.setPaddingTop(5);
			cell.setPaddingBottom(0);
		}
		catch(Exception x){
		}
			
		
		return cell;

	}
    
    /**
     * Each side code maps to a width: 0 gives no border, 1 gives 0.6 points, and any other value
     * gives 2.0 points. The color is gray 0.95 if any side is 1, else gray 0.8. For example,
     * (0,0,2,0) gives a 2.0 top border in gray 0.8.
     */
    private PdfPCell setCellBorder(PdfPCell cell, int left, int rigth, int top, int bottom) {
		
		if(left == 1 || rigth == 1 || top == 1 || bottom == 1)
			cell.setBorderColor(new GrayColor(0.95f));
		else
			cell.setBorderColor(new GrayColor(0.8f));
		
		if(left == 0)
			cell.setBorderWidthLeft(0);
		else if(left == 1)
			cell.setBorderWidthLeft(0.6f);
		else
			cell.setBorderWidthLeft(2.0f);		
		
		if(rigth == 0)
			cell.setBorderWidthRight(0);
		else if(rigth == 1)
			cell.setBorderWidthRight(0.6f);
		else
			cell.setBorderWidthRight(2.0f);		
		
		if(top == 0)
			cell.setBorderWidthTop(0);
		else if(top == 1)
			cell.setBorderWidthTop(0.6f);
		else
			cell.setBorderWidthTop(2.0f);		
		
		if(bottom == 0)
			cell.setBorderWidthBottom(0);
		else if(bottom == 1)
			cell.setBorderWidthBottom(0.6f);
		else
			cell.setBorderWidthBottom(2.0f);	
		
		return cell;
	
	}

	/**
	 * Appends a new paragraph to the cell rather than replacing its content, so repeated calls
	 * stack lines; each paragraph gets 5 points of space before it.
	 */
	private PdfPCell addText (PdfPCell cell, String text, Font font, int align) {
		
		Paragraph parrafo = new Paragraph(text, font);
		
		parrafo.setAlignment(align);
		parrafo.setSpacingBefore(5);
		cell.addElement(parrafo);
		
		return cell;
		
	}
	
	/**
	 * Builds a sample report with header type 2 and 50 identical polizas, writes the PDF to a
	 * local file and opens it. The sample is enough to span several pages.
	 */
	public static void main(String[] args) throws MalformedURLException, IOException, DocumentException {
		
		FileOutputStream fos = null;
		fos = new FileOutputStream("D:\\RelacionPoliza.pdf");
		try {
			
			RelacionPolizasVO relacion = new RelacionPolizasVO();
			relacion.setAnio("2013");
			relacion.setPeriodo("MARZO");
			relacion.setTipoHeader(2);
			relacion.setNivel("XXXXXX");
			relacion.setDependencia("ESCUELA SUPERIOR DE INGENIERÍA MECÁNICA Y ELÉCTRICA UNIDAD AZCAPOTZALCO");
			relacion.setEstatus("Registrada");
			relacion.setFechaImpresion("01/MARZO/2013");
			
			for (int i = 0; i < 50; i++) {
				PolizaRPVO poliza = new PolizaRPVO();
				
				poliza.setAnio("2013");
				poliza.setPeriodo("02");
				poliza.setNumero("00001");
				poliza.setFecha("12/12/2013");
				poliza.setTipo("D");
				poliza.setStatus("1");
				poliza.setConcepto("Descripción....");
				poliza.setDebe("10,999.99");
				poliza.setHaber("10,999.99");
				poliza.setElaboro("Elaboro");
				
				relacion.addPoliza(poliza);
			}
			
			RelacionPolizas2013 reporte = new RelacionPolizas2013();
			// The stream is closed before the file is opened, so the bytes are flushed first.
			fos.write(reporte.createPdf(relacion).toByteArray());

			fos.close();
			Executable.openDocument("D:\\RelacionPoliza.pdf");
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		

	}

}
