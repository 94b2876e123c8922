/*
 * Builds a cheque payment slip as PDF bytes from a FichaChequeVO. The same slip is drawn twice,
 * labelled "ORIGINAL" and then "COPIA", and a dashed separating line is drawn across the page
 * afterwards. createPdf stores the value object in the ficha field and fills the fonts array, then
 * calls the title and content builders, which read both fields; Fuentes must therefore run before
 * any content method. Each slip is a title row followed by a nested table of bordered boxes for
 * the dependency, order number, beneficiary, amount, cheque data, signatures and print details.
 * Errors in the content step propagate to the caller, while a failure in the title row is ignored.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.FichaChequeVO;

import java.io.ByteArrayOutputStream;

/**
 * No page event method is overridden here; the class does its work through createPdf.
 */
public class FichaCheques extends PdfPageEventHelper implements PdfBuilder {
	
	/**
	 * Set on every createPdf call and read by GCContenido, so two concurrent calls on one instance
	 * would overwrite each other's slip data.
	 */
	private FichaChequeVO ficha;
	
	/**
	 * Indexed by role throughout: 0 is the large title, 1 bold labels, 2 body text, 3 underlined
	 * values and 4 the small caption; Fuentes fills them with sizes 40, 12, 9, 9 and 6.
	 */
	private Font[] fonts = new Font[5];
	
	/* (non-Javadoc)
	 * @see edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder#createPdf(java.lang.Object)
	 */
	public ByteArrayOutputStream createPdf(Object object) throws Exception{
		
		// Any argument other than a FichaChequeVO fails here with a ClassCastException before a
		// document is created.
		ficha = (FichaChequeVO)object;
		
		// step 1: creation of a document-object  
		Document document = new Document(PageSize.LETTER, 30, 30, 10, 10);
		// Mirrors the left and right margins on alternate pages; because both are 30 points, the
		// layout does not change.
		document.setMarginMirroring(true);
		// step 2:  we create a fonts 
		Fuentes();
		
		// step 3:  we create a ByteArrayOutputStream object to contain the pdf  
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			// The writer streams into baos as content is added; the bytes form a complete PDF only
			// after document.close().
			PdfWriter writer = PdfWriter.getInstance(document, baos);
			// step 4: we open the document  
			document.open();			
			
			// step 5: we add the contents  					
			
			//INFORMACION DEL PDF
			GCInfoPDF(document);
			//ORIGINAL Y COPIA
			String tipo = "ORIGINAL";
			// The two passes draw identical slips; only the label passed to GCContenido differs.
			for(int i=0;i<2;i++){
			GCTitulo(document);
			float aux = GCContenido(document,tipo);
			tipo = "COPIA";
			
			// Only the first slip gets a spacer before the copy: a slip taller than 290 points
			// gets one blank line instead of two, for example 300 gives "\n" and 280 gives "\n\n".
			if(i==0){
				String espacio = "\n\n";
				if(aux>290)
					espacio="\n";
				Paragraph titulo = new Paragraph(espacio, fonts[2]);
				titulo.setAlignment(Paragraph.ALIGN_CENTER);
				document.add(titulo);
			}
			
			
			
			}
			// The dashed line is drawn after both slips are added, on whichever page is current at
			// that moment.
			LineaMitad(writer);
			
			document.close();
		}catch (Exception e) {
			throw e;
		}
		// Reached only when the try block succeeds, so the stream holds the complete PDF.
		document.close();
		return baos;
	}
	
	private void GCTitulo(Document document) {
		// Exceptions from building or adding this table are caught and dropped, so the slip goes
		// on without its title row.
		try{
			// Two equal, borderless columns: a large bold label on the left and a 12-point name on
			// the right.
			PdfPTable table = new PdfPTable(2);
			float[] widths = { 5.0f, 5.0f};
			table.setWidths(widths);
			table.setWidthPercentage(100);
			PdfPCell cell = new PdfPCell(new Paragraph("IPN", fonts[0]));
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			cell.setBorder(Rectangle.NO_BORDER);
	    	table.addCell(cell);
	    	cell = new PdfPCell(new Paragraph("BANCOMER S.A.", fonts[1]));
	    	cell.setHorizontalAlignment(Element.ALIGN_LEFT);
	    	cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
	    	cell.setBorder(Rectangle.NO_BORDER);
	    	table.addCell(cell);
	    	
	    	document.add(table);
	    	
			
		}catch(Exception e){
			
		}
		
	}

	/**
	 * Fills the PDF's title, creator and author metadata.
	 */
	private void GCInfoPDF(Document document){
		document.addTitle("Ficha para Cheques");	
		document.addCreator("SECRETARÍA DE ADMINISTRACIÓN");	
		document.addAuthor("DIRECCIÓN DE RECURSOS FINANCIEROS");
	}
	
	/**
	 * Returns the height of the slip table; if any step fails, for example a null field in
	 * ficha, the error is thrown to the caller.
	 */
	private float GCContenido(Document document, String tipo) {
		try{
			// Border width shared by every bordered box of the slip.
			float bg = 1.5f;			
			// Outer two-column table, with widths 6:3, holding all the boxes; cells spanning both
			// columns make full-width rows.
			PdfPTable table2 = new PdfPTable(2);
			
			table2.setSpacingBefore(10);
			table2.setWidthPercentage(100);
			PdfPCell cell2 = new PdfPCell();
			
			cell2.setColspan(2);
			cell2.setBorderWidth(bg);
			cell2.setPadding(10);
			
			
			
			// Four-column row holding a label, the dependency name, an order label and the order
			// number, at widths 2:5.3:1.3:1.
			PdfPTable table = new PdfPTable(4);
			float[] widths = { 2.0f, 5.3f, 1.3f, 1.0f};
			float[] widths2 = { 6.0f, 3.0f};
			table2.setWidths(widths2);
			
			
			table.setWidths(widths);
			table.setWidthPercentage(100);
			PdfPCell cell = new PdfPCell(new Paragraph("Dependencia Politécnica:", fonts[2]));
	    	cell.setBorder(Rectangle.NO_BORDER);
	    	table.addCell(cell);
	    	
			Paragraph x = new Paragraph(ficha.getDep().getNombre(),fonts[3]);
			cell = new PdfPCell(x);
	    	cell.setBorder(Rectangle.NO_BORDER);
	    	table.addCell(cell);
	    	
			cell = new PdfPCell(new Paragraph("Orden de Pago:\n", fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
	    	cell.setBorder(Rectangle.NO_BORDER);
	    	table.addCell(cell);
	    	
	    	cell = new PdfPCell(new Paragraph(ficha.getCheque().getNoOp(), fonts[3]));
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
	    	cell.setBorder(Rectangle.NO_BORDER);
	    	table.addCell(cell);
	    	
	    	cell2.addElement(table);
	    	
	    	
	    	table2.addCell(cell2);
	    	
	    	// A borderless spacer row at least 15 points tall separates the top box from the
	    	// beneficiary box.
	    	cell2 = new PdfPCell();
	    	cell2.setBorder(Rectangle.NO_BORDER);
	    	cell2.setColspan(2);
	    	cell2.setMinimumHeight(15);
	    	table2.addCell(cell2);
		    
	    	cell2 = new PdfPCell();
	    	cell2.setColspan(2);
	    	cell2.setPadding(10);
	    	cell2.setPaddingTop(2);
	    	cell2.setBorderWidth(bg);
	    	x = new Paragraph("Nombre del Beneficiario:",fonts[2]);
			cell2.addElement(x);
			x = new Paragraph(ficha.getCheque().getBeneficiario(),fonts[3]);
			cell2.addElement(x);
			table2.addCell(cell2);
			
			// Left box of the next row; it has no top or right border, so it joins the beneficiary
			// box above and the signature box beside it.
			cell2 = new PdfPCell();
	    	cell2.setBorderWidth(bg);
	    	cell2.setBorderWidthTop(0);
	    	cell2.setBorderWidthRight(0);
	    	cell2.setPadding(10);
	    	// Amount section: the figure sits underlined in column 2, the amount in words spans
	    	// all three columns, and a small caption follows.
	    	table = new PdfPTable(3);
	    	table.setWidthPercentage(100);
	    	table.setHorizontalAlignment(Element.ALIGN_CENTER);
	    	float[] widths3 = { 0.7f, 2.3f, 3.0f};
	    	table.setWidths(widths3);
	    	cell = new PdfPCell(new Paragraph("Importe:", fonts[2]));
	    	cell.setBorder(Rectangle.NO_BORDER);
	    	table.addCell(cell);
	    	
	    	cell = new PdfPCell(new Paragraph(ficha.getCheque().getCantidad(), fonts[2]));
	    	cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	    	cell.setBorder(Rectangle.NO_BORDER);
	    	cell.setBorderWidthBottom(1);
	    	table.addCell(cell);
	    	
	    	cell = new PdfPCell();
	    	cell.setBorder(Rectangle.NO_BORDER);
	    	table.addCell(cell);
		    
	    	// The leading newline places the amount in words one line below the figure.
	    	cell = new PdfPCell(new Paragraph("\n"+ficha.getCheque().getCantidadLetra(), fonts[2]));
	    	cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	    	cell.setColspan(3);
	    	cell.setBorder(Rectangle.NO_BORDER);
	    	cell.setBorderWidthBottom(1);
	    	table.addCell(cell); 
	    	
	    	cell = new PdfPCell(new Paragraph("(Importe en Letra)", fonts[4]));
	    	cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	    	cell.setColspan(3);
	    	cell.setBorder(Rectangle.NO_BORDER);
	    	table.addCell(cell);
	    	
	    	
	    	cell2.addElement(table);
	    	
	    	
			float[] widths4 = { 1.0f, 2.0f};
			float[] widths5 = { 2.5f, 2.0f};
			float[] widths6 = { 2.1f, 2.0f};
				
				//tabla para el cheque
				table = new PdfPTable(2);
				table.setSpacingBefore(20);
				table.setHorizontalAlignment(Element.ALIGN_LEFT);
				table.setWidthPercentage(50);
				table.setWidths(widths4);
				cell = new PdfPCell(new Paragraph("Cheque No.:", fonts[2]));
		    	cell.setBorder(Rectangle.NO_BORDER);
		    	table.addCell(cell);
		    	cell = new PdfPCell(new Paragraph(ficha.getMovBancario(), fonts[2]));
		    	cell.setBorder(Rectangle.NO_BORDER);
		    	cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		    	cell.setBorderWidthBottom(1);
		    	table.addCell(cell);
		    	
		    	cell2.addElement(table);
		    	
		    	table = new PdfPTable(2);
				table.setHorizontalAlignment(Element.ALIGN_LEFT);
				table.setWidthPercentage(50);
				table.setWidths(widths5);
				cell = new PdfPCell(new Paragraph("Fecha de Elaboración:", fonts[2]));
		    	cell.setBorder(Rectangle.NO_BORDER);
		    	table.addCell(cell);
		    	cell = new PdfPCell(new Paragraph(ficha.getCheque().getFecha(), fonts[2]));
		    	cell.setBorder(Rectangle.NO_BORDER);
		    	cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		    	cell.setBorderWidthBottom(1);
		    	table.addCell(cell);
		    	
		    	cell2.addElement(table);
		    	
		    	table = new PdfPTable(2);
				table.setHorizontalAlignment(Element.ALIGN_LEFT);
				table.setWidthPercentage(50);
				table.setWidths(widths6);
				cell = new PdfPCell(new Paragraph("Fecha de Entrega:", fonts[2]));
		    	cell.setBorder(Rectangle.NO_BORDER);
		    	table.addCell(cell);
		    	cell = new PdfPCell(new Paragraph(ficha.getFechaEntrega(), fonts[2]));
		    	cell.setBorder(Rectangle.NO_BORDER);
		    	cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		    	cell.setBorderWidthBottom(1);
		    	table.addCell(cell);
		    	
		    	cell = new PdfPCell(new Paragraph("", fonts[2]));
		    	cell.setBorder(Rectangle.NO_BORDER);
		    	table.addCell(cell);
		    	
		    	cell2.addElement(table);
	    	table2.addCell(cell2);
	    	
	    	// Right box of the same row; with no top border it closes under the beneficiary box,
	    	// and its 100-point cell leaves room above the rule for a stamp and signature.
	    	cell2 = new PdfPCell();
	    	cell2.setBorderWidth(bg);
	    	cell2.setBorderWidthTop(0);
	    	cell2.setPadding(10);
	    	table = new PdfPTable(1);
	    	table.setWidthPercentage(100);
	    	
	    	cell = new PdfPCell(new Paragraph("Sello y Rublica de Elaboración", fonts[2]));
	    	cell.setMinimumHeight(100);
	    	cell.setBorder(Rectangle.NO_BORDER);
	    	cell.setBorderWidthBottom(1);
	    	cell.setVerticalAlignment(Element.ALIGN_TOP);
	    	cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	        table.addCell(cell);
	        
	        cell = new PdfPCell(new Paragraph("Recibí", fonts[2]));
	    	cell.setBorder(Rectangle.NO_BORDER);
	    	cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	        table.addCell(cell);
	    	
	    	
	    	cell2.addElement(table);
	    	 table2.addCell(cell2);
	    	 // Borderless cell in the left column showing tipo ("ORIGINAL" or "COPIA") beside the
	    	 // bordered form title.
	    	 cell2 = new PdfPCell(new Paragraph(tipo, fonts[1]));
	    	 cell2.setMinimumHeight(50);
	        cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
	        cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
	    	cell2.setBorder(Rectangle.NO_BORDER);
	        table2.addCell(cell2);
	        cell2 = new PdfPCell(new Paragraph("Ficha para Trámite de Pago", fonts[2]));
	        cell2.setBorderWidth(bg);
	        cell2.setVerticalAlignment(Element.ALIGN_BOTTOM);
	        cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
	        
	        table2.addCell(cell2);
	        
	        // Borderless row showing who printed the slip and when.
	        cell2 = new PdfPCell();
	        
	        table = new PdfPTable(4);
	    	float[] widths7 = { 0.8f, 3.2f, 1.2f, 1.8f};
	    	table.setWidthPercentage(100);
	    	table.setWidths(widths7);
	    	cell = new PdfPCell(new Paragraph("Imprimió: ", fonts[2]));
	    	cell.setBorder(Rectangle.NO_BORDER);
	        table.addCell(cell);
	        cell = new PdfPCell(new Paragraph(ficha.getImprimio(), fonts[3]));
	    	cell.setBorder(Rectangle.NO_BORDER);
	        table.addCell(cell);
	        
	        cell = new PdfPCell(new Paragraph("Fecha y Hora: ", fonts[2]));
	    	cell.setBorder(Rectangle.NO_BORDER);
	        table.addCell(cell);
	        cell = new PdfPCell(new Paragraph(ficha.getFechaImp(), fonts[3]));
	    	cell.setBorder(Rectangle.NO_BORDER);
	    	
	    	
	        table.addCell(cell);
	        
	        cell2.addElement(table);
	        cell2.setBorder(Rectangle.NO_BORDER);
	        table2.addCell(cell2);
	        
	    	
	    	// This empty cell fills the second column of the last row; PdfPTable renders only
	    	// complete rows, so without it the print-details row would be dropped.
	    	cell2 = new PdfPCell();
	    	cell2.setBorder(Rectangle.NO_BORDER);
	        table2.addCell(cell2);
	        
	       
	    	
	    	document.add(table2);
	    	// In createPdf this height decides whether one or two blank lines follow the first
	    	// slip.
	    	return table2.getTotalHeight();
		}catch(Exception e){
			throw new RuntimeException(e);
		}
		
	}
	
	private void Fuentes(){
		fonts[0] = new Font(8, 40, Font.BOLD);
		fonts[1] = new Font(8, 12, Font.BOLD);
		fonts[2] = new Font(8, 9);
		fonts[3] = new Font(8, 9, Font.UNDERLINE);
		fonts[4] = new Font(8, 6);
		
	}
	/**
	 * Strokes a dashed 2-point line at y 415 from x 0 to 700, beyond both edges of the 612-point
	 * letter page, between the two slips.
	 */
	private static void LineaMitad(PdfWriter writer){
		PdfContentByte cb = writer.getDirectContent(); 
        cb.setLineWidth(2f);  
        cb.setLineDash(6, 3); //6 on, 3 off, repeating.  
        cb.moveTo(0,415); cb.lineTo(700,415); cb.stroke();
        cb.closePathStroke();
        cb.closePath();
	}
}
