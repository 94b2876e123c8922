/*
 * Builds a one-page letter-size PDF receipt from a ReciboVO and returns its bytes in an in-memory
 * stream. createPdf stores the receipt in a static field and rebuilds the static font table. It
 * then adds flowing content in reading order: metadata, a header with two emblems, a date and
 * number box, a bordered form of labeled fields, and a fixed fifteen-row payment table. After that
 * it draws at absolute page coordinates the signature lines, signature and seal images, a QR code,
 * footer text and an optional status watermark. Every helper reads the shared static state, so a
 * build must go through createPdf, which holds the class lock for the whole run.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.ExceptionConverter;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.GrayColor;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfGState;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ReciboDetalleVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ReciboVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;
import edu.ixlavel.sectecnica.utils.qrcode.BarcodeQRCode;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Collection;
import java.util.Iterator;

/**
 * Callers get the PDF through the PdfBuilder method createPdf; none of the PdfPageEventHelper
 * callbacks are overridden here.
 */
public class ReciboQRCorreoDev extends PdfPageEventHelper implements PdfBuilder{
/**
 * Ten fonts indexed by position, filled by Fuentes on each createPdf call and read by every layout
 * helper; being static, the table is shared by all instances.
 */
private static Font[] fonts = new Font[10];
/**
 * The receipt being rendered, set at the start of createPdf and read by Contenido, Detalles and
 * Firmas; a second build overwrites it, so builds must not overlap.
 */
private static ReciboVO datos;	

	/**
	 * @param vo
	 * @return ByteArrayOutputStream
	 */
	public ByteArrayOutputStream createPdf(Object vo) throws Exception {
		// Both fields are static, so two concurrent builds without this class-wide lock could mix
		// one receipt's data or fonts into another's PDF.
		synchronized (ReciboQRCorreoDev.class) {
		datos = (ReciboVO) vo;
		// A null argument is rendered from a default-constructed ReciboVO instead of failing here.
		if (datos==null){datos = new ReciboVO();}
		// Letter is 612 by 792 points, with margins of 20 left and right and 10 top and bottom;
		// all absolute coordinates in the drawing helpers assume this page size.
		Document document = new Document(PageSize.LETTER, 20, 20, 10, 10);
		// Mirroring swaps left and right margins on even pages, so it only matters if content
		// spills onto a second page.
		document.setMarginMirroring(true);
		// Must run before any layout helper, since each of them reads fonts[] by index.
		Fuentes();
		ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
		try {
			// The writer must be bound to the document before open so the content is written into
			// baos.
			PdfWriter writer = PdfWriter.getInstance(document, baos);
			writer.setFullCompression();
			document.open(); 
            // Flowing elements stack top to bottom in this order; the writer-based calls that
            // follow draw on the current page at fixed coordinates, independent of where the flow
            // ended.
            RInfoPDF(document);
            tituloR(document);
            Contenido(document);
            Detalles(document);
            LineasFirmas(writer);
            Firmas(writer);
            // Marks this copy as ORIGINAL in the lower right box.
            TipoDoc(writer,"ORIGINAL");
            // estado 3 draws the CANCELADO watermark and estado 1 draws RECIBO SIN VALIDEZ
            // OFICIAL; any other value, such as the 2 used by getVO, draws no watermark.
            if(datos.getEstado()==3)
				{WaterMark(writer);}
            if(datos.getEstado()==1)
				{WaterMark2(writer);}
            
    		document.newPage();
		} catch (Exception e) {
			throw e;
		} 		
		// Closing finishes writing the PDF into baos, so the returned stream holds a complete file
		// only after this call.
		document.close();
		return baos;
		}
	}
	
	/**
	 * Fills the document information title, creator and author entries.
	 */
	private static void RInfoPDF(Document document){
		document.addTitle("RECIBO");
		document.addCreator("SECRETARÍA DE ADMINISTRACIÓN");
		document.addAuthor("DIRECCIÓN DE RECURSOS FINANCIEROS");
	}
	
	/**
	 * Genera la imagen QR Code con el contenido especificado
	 * @param contenido
	 */
	public static Image getQRCode(String contenido){
		// Returns null for the empty string, and also when image creation throws, after printing
		// the stack trace; callers must check for null, as Firmas does.
		if(!"".equals(contenido)){
			BarcodeQRCode qrcode = new BarcodeQRCode(contenido,1, 1, null);
			try {
			   	return qrcode.getImage();
			}
			catch( Exception e){
				e.printStackTrace();
			}
		}
		return null;
	}
	
	/**
	 * Se muestra la imagen
	 * @param document
	 */
	private static void imagen (Document document){
		// Places the left emblem at x 40, y 735 near the top of the 792-point page, stretched to
		// 35 by 50 points regardless of its aspect ratio; the file path comes from the Resources
		// property. Any failure, such as a missing property or unreadable file, is swallowed, and
		// the header renders without the emblem.
		try {
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
			img.setAbsolutePosition(40,735);
			img.scaleAbsolute(35, 50);
			document.add(img);
		} catch (Exception e) {} 
	}
	private static void imagen2 (Document document){
		// Right-hand counterpart of imagen at x 530, stretched to 35 by 45 points; failures are
		// swallowed in the same way.
		try {
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
			img.setAbsolutePosition(530,735);
			img.scaleAbsolute(35, 45);
			document.add(img);
		} catch (Exception e) {} 
	}
	
	/**
	 * Draws a seal image on the layer under the page content. The image is stretched to 80 by 100
	 * points with its lower-left corner at (x, y). Errors are printed, not thrown, so a bad path
	 * leaves the seal area blank and the rest of Firmas continues.
	 */
	private static void imagenSello(PdfWriter writer,String imgUrl,int x,int y){
		  try {
			  PdfContentByte cb = writer.getDirectContentUnder();
			  PdfGState gstate= new PdfGState();
			  gstate.setFillOpacity(1.0f);
			  gstate.setStrokeOpacity(1.0f);
			  Image image = Image.getInstance(imgUrl);
			  // saveState and restoreState keep this graphics state from carrying into later
			  // drawing on the same under-layer, such as the watermark.
			  cb.saveState();
			  cb.setGState(gstate);
			  // The matrix scales the unit image to 80 wide and 100 high and moves it to (x, y);
			  // with Firmas passing (288, 98), the seal spans x 288 to 368 and y 98 to 198.
			  cb.addImage(image,80,0,0,100,x,y);
			  cb.restoreState();
			  
		  } catch (Exception e) {
			  e.printStackTrace();
			  System.out.println("S"+e.toString()+"S");
		  }

	}
	
	/**
	 * Same drawing as imagenSello but stretched to 120 by 80 points; Firmas' first call at (140,
	 * 60) covers x 140 to 260 and y 60 to 140, across the signature line at y 68.
	 */
	private static void imagenFirma(PdfWriter writer,String imgUrl,int x,int y){
		  try {
			  PdfContentByte cb = writer.getDirectContentUnder();
			  PdfGState gstate= new PdfGState();
			  gstate.setFillOpacity(1.0f);
			  gstate.setStrokeOpacity(1.0f);
			  Image image = Image.getInstance(imgUrl);
			  cb.saveState();
			  cb.setGState(gstate);
			  cb.addImage(image,120,0,0,80,x,y);
			  cb.restoreState();
			  
		  } catch (Exception e) {
			  e.printStackTrace();
			  System.out.println("S"+e.toString()+"S");
		  }

	}
	
	
	/**
	 *  Se definen las fuentes que se van a utilizar.
	 */
	private static void Fuentes(){
	// Indices map to sizes: 0 is 8pt, 1 is 9pt bold, 2 is 8pt bold, 3 is 6pt, 4 is 10pt bold, 5 is
	// 5pt, 6 is 12pt bold, 7 is 7pt, 8 is 7pt bold and 9 is 3.5pt, all with family code 8.
	fonts[0] = new Font(8,8);
	fonts[1] = new Font(8,9,Font.BOLD);
	fonts[2] = new Font(8,8,Font.BOLD);
	fonts[3] = new Font(8,6);
	fonts[4] = new Font(8,10,Font.BOLD);
	fonts[5] = new Font(8,5);
	fonts[6] = new Font(8,12,Font.BOLD);
	fonts[7] = new Font(8,7);
	fonts[8] = new Font(8,7,Font.BOLD);
	fonts[9] = new Font(8,3.5f);
	
	}
	
    /**
     * Se muestra la información del título del PDF.
     * @param document
     */
	private static void tituloR (Document document){
		// The emblems are absolutely positioned, so drawing them before and after the paragraphs
		// does not shift the three centered header lines; a failure while adding the paragraphs is
		// swallowed.
		imagen(document);	
		Paragraph titulo;
		try {
			titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL",fonts[1]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			document.add(titulo);
			titulo = new Paragraph("SECRETARÍA DE ADMINISTRACIÓN\nDIRECCIÓN DE RECURSOS FINANCIEROS",fonts[2]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			document.add(titulo);
			titulo = new Paragraph("Miguel Othón de Mendizabal S/N Col. La Escalera, C.P.07738, México D.F.",fonts[3]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			titulo.setSpacingBefore(5);
			document.add(titulo);
		} catch (Exception e) {}
		imagen2(document);
	}
      
	/**
	 * Adds two blocks: a small right-aligned box with the receipt date, number and year, then a
	 * framed seven-column form of labeled fields. Any exception is rethrown wrapped in the
	 * unchecked ExceptionConverter, so createPdf sees it.
	 */
	private static void Contenido(Document document){
		try {
			PdfPTable table = new PdfPTable(2);
			PdfPCell cell;
			float grayColor=0.9F;
			float[] widths2={1f,1f};
			// bG[0] (0.01 pt) draws a near-invisible underline under values; bG[1] (1.2 pt) draws
			// box borders.
			float[] bG = {0.010f,1.200f};
			table.setWidths(widths2);
			table.setSpacingBefore(15);
			// The date box takes 35 percent of the text width and sits against the right margin.
			table.setWidthPercentage(35);
			table.setHorizontalAlignment(Element.ALIGN_RIGHT);
			    cell = new PdfPCell(new Paragraph("FECHA",fonts[2]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setPaddingTop(2f);
				cell.setColspan(2);
				cell.setPaddingBottom(4f);
				cell.setBorderWidth(bG[1]);
				cell.setBackgroundColor(new GrayColor(grayColor));
				table.addCell(cell);
				cell = new PdfPCell(new Paragraph(datos.getFecha(),fonts[4]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
				cell.setColspan(2);
				cell.setBorderWidth(bG[1]);
				table.addCell(cell);
				cell.setColspan(1);
				
				cell = new PdfPCell(new Paragraph("RECIBO No.",fonts[2]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setPaddingTop(2f);
				cell.setPaddingBottom(4f);
				cell.setBorderWidth(bG[1]);
				cell.setBackgroundColor(new GrayColor(grayColor));
				table.addCell(cell);
				cell = new PdfPCell(new Paragraph("AÑO",fonts[2]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setPaddingTop(2f);
				cell.setPaddingBottom(4f);
				cell.setColspan(2);
				cell.setBorderWidth(bG[1]);
				cell.setBackgroundColor(new GrayColor(grayColor));
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph(datos.getNumrec(),fonts[4]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setVerticalAlignment(Element.ALIGN_MIDDLE);

				cell.setBorderWidth(bG[1]);
				table.addCell(cell);
				cell = new PdfPCell(new Paragraph(datos.getAnio(),fonts[4]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setPaddingTop(2f);
				cell.setPaddingBottom(4f);
				cell.setBorderWidth(bG[1]);
				table.addCell(cell);
			document.add(table);
			
/*
 * Aqui se agregara tabla
 */
			PdfPTable table2 = new PdfPTable(1);
			table2.setWidthPercentage(100);
			table2.setSpacingBefore(20);
			
			table = new PdfPTable(7);
			// Columns 1, 3 and 5 are thin spacers; the widths total 7.2, so the label column gets
			// 1.5/7.2, about 21 percent. Each field row is a label cell, a spacer cell and a value
			// cell spanning five columns, for seven cells in all.
			float[] widths={1.5f,0.1f,3f,0.1f,1.2f,0.1f,1.2f};
			table.setWidths(widths);
			table.setHorizontalAlignment(Element.ALIGN_CENTER);

			String text = "\n";				

			Paragraph p = new Paragraph(text, fonts[3]);

			// Reuses the last cell object from the date box, made borderless and seven columns
			// wide, as the form's first row.
			cell.setBorder(0);
			cell.setColspan(7);

			cell.addElement(p);
			table.addCell(cell);		
				
			// Each label is a nested one-column table with a shaded label cell over an empty
			// borderless cell, so the gray box sits at the top of the label area.
			PdfPTable tableC= new PdfPTable(1);
			cell = new PdfPCell(new Paragraph("DEPENDENCIA:",fonts[0]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBackgroundColor(new GrayColor(grayColor));
			tableC.addCell(cell);
			
			cell = new PdfPCell();
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorder(0);
			tableC.addCell(cell);
			
			cell = new PdfPCell(tableC);
			cell.setBorder(0);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("",fonts[0]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorder(0);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(datos.getDep(),fonts[0]));
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			// Values are bottom-aligned and drawn with only a hairline bottom border, so they read
			// as text on a line.
			cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
			cell.setColspan(5);
			cell.setBorder(0);
			cell.setBorderWidthBottom(bG[0]);
			table.addCell(cell);
			
			// A full-width blank row separates one field from the next; the same spacer follows
			// each field.
			cell = new PdfPCell(new Paragraph("\n",fonts[2]));
			cell.setColspan(7);
			cell.setBorder(0);
			table.addCell(cell);
			
			// The RECIBÍ DE row and its spacer appear only when getRecibi() is not the empty
			// string; otherwise the form goes straight from DEPENDENCIA to EL IMPORTE DE.
			if(!"".equals(datos.getRecibi())){
			tableC= new PdfPTable(1);
			cell = new PdfPCell(new Paragraph("RECIBÍ DE:",fonts[0]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBackgroundColor(new GrayColor(grayColor));
			tableC.addCell(cell);
			
			cell = new PdfPCell();
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorder(0);
			tableC.addCell(cell);
			
			cell = new PdfPCell(tableC);
			cell.setBorder(0);
			table.addCell(cell);
			
			
			cell = new PdfPCell(new Paragraph("",fonts[0]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorder(0);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph(datos.getRecibi(),fonts[0]));
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
			cell.setColspan(5);
			cell.setBorder(0);
			cell.setBorderWidthBottom(bG[0]);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("\n",fonts[2]));
			cell.setColspan(7);
			cell.setBorder(0);
			table.addCell(cell);
			}
			
			
			tableC= new PdfPTable(1);
			cell = new PdfPCell(new Paragraph("EL IMPORTE DE:",fonts[0]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBackgroundColor(new GrayColor(grayColor));
			tableC.addCell(cell);
			
			cell = new PdfPCell();
			cell.setBorder(0);
			tableC.addCell(cell);
			
			cell = new PdfPCell(tableC);
			cell.setBorder(0);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("",fonts[0]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorder(0);
			table.addCell(cell);
			// Prints the numeric amount, three spaces, then the amount in words in parentheses;
			// for example, importe $10.00 with words DIEZ PESOS prints as $10.00   (DIEZ PESOS).
			cell = new PdfPCell(new Paragraph(datos.getImporte()+"   ("+datos.getImporteLetra()+")",fonts[0]));
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
			cell.setColspan(5);
			cell.setBorder(0);
			cell.setBorderWidthBottom(bG[0]);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("\n",fonts[2]));
			cell.setColspan(7);
			cell.setBorder(0);
			table.addCell(cell);
			
			tableC= new PdfPTable(1);
			cell = new PdfPCell(new Paragraph("POR CONCEPTO DE:",fonts[0]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBackgroundColor(new GrayColor(grayColor));
			tableC.addCell(cell);
			
			// This lower cell holds a newline, which makes the concept label block taller than the
			// other labels.
			cell = new PdfPCell(new Paragraph("\n",fonts[0]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorder(0);
			tableC.addCell(cell);
			
			cell = new PdfPCell(tableC);
			cell.setBorder(0);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("",fonts[0]));
			cell.setBorder(0);
			table.addCell(cell);
			// Unlike the other values, the concept cell keeps the default border, so it is drawn
			// fully boxed.
			cell = new PdfPCell(new Paragraph(datos.getConcepto(),fonts[0]));
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			cell.setColspan(5);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph("\n",fonts[2]));
			cell.setColspan(14);
			cell.setBorder(0);
			table.addCell(cell);
			
			tableC= new PdfPTable(1);
			cell = new PdfPCell(new Paragraph("DEVOLUCIÓN:",fonts[0]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBackgroundColor(new GrayColor(grayColor));
			tableC.addCell(cell);
			
			cell = new PdfPCell();
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorder(0);
			tableC.addCell(cell);
			
			cell = new PdfPCell(tableC);
			cell.setBorder(0);
			table.addCell(cell);
			
			
			cell = new PdfPCell(new Paragraph("",fonts[0]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorder(0);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph(datos.getDocumento(),fonts[0]));
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
			cell.setColspan(5);
			cell.setBorder(0);
			cell.setBorderWidthBottom(bG[0]);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("\n",fonts[2]));
			cell.setColspan(7);
			cell.setBorder(0);
			table.addCell(cell);

			//Agarra la tabla anterior						
			PdfPCell cell2 = new PdfPCell(table);
			cell2.setBorderWidth(bG[1]);
			
			cell2.setPadding(7f);
			table2.addCell(cell2);

			// The second row of table2 is the last blank spacer cell created above.
			table2.addCell(cell);

			document.add(table2);
			
		} catch (Exception e1) {throw new ExceptionConverter(e1);}
	}
	/**
	 * Adds the payment table: a header row, exactly fifteen data rows, then a TOTAL row. Detail
	 * items after the fifteenth are not shown, and fewer items leave the remaining rows blank.
	 * Exceptions are rethrown wrapped in ExceptionConverter.
	 */
	private static void Detalles(Document document){
		// total and col are read from the static receipt before the try block, because inside it a
		// local array also named datos hides the field for the rest of the method.
		String total=datos.getImporte();
		// getDetalles must return a non-null collection; otherwise iterator() below throws.
		Collection col=datos.getDetalles();
			try {
				String []datos={"MOTIVO","BANCO","CUENTA INSTITUCIONAL","CUENTA","FORMA DE PAGO","FECHA","REFERENCIA","IMPORTE"};
				PdfPTable table = new PdfPTable(datos.length);
				PdfPCell cell;
				float grayColor=0.9F;
				float[] bG = {0.500f,1.200f};
				
				// The relative widths total 3.8, so MOTIVO gets 0.7/3.8, about 18 percent, and
				// FECHA gets the smallest share, about 8 percent.
				float[] widths={0.7f,0.6f,0.5f,0.4f,0.5f,0.3f,0.35f,0.45f};
				float grueso=0.00f;
				table.setWidthPercentage(100);
				table.setHorizontalAlignment(Element.ALIGN_RIGHT);
				table.setWidths(widths);
				
				// Each header cell draws its own left border, and only the last one also draws a
				// right border, so neighboring cells do not draw doubled vertical rules.
				for(int i=0;i<datos.length;i++){
					cell = new PdfPCell(new Paragraph(datos[i],fonts[8]));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell.setBorderWidth(bG[1]);
					cell.setBackgroundColor(new GrayColor(grayColor));
					cell.setPaddingTop(3f);
					cell.setPaddingBottom(5f);
					cell.setBorderWidthTop(bG[1]);
					cell.setBorderWidthBottom(bG[1]);
					cell.setBorderWidthLeft(bG[1]);
					if(i==datos.length-1){
						cell.setBorderWidthRight(bG[1]);
					}
					else{
						cell.setBorderWidthRight(0f);
					}
					table.addCell(cell);
				}
				
				String motivoDet,cuenta,cuentaInst,banco,formaPago,fecha,importe,referencia;
				Iterator it=col.iterator();
				// The loop always emits fifteen rows, so the table height stays the same whatever
				// the detail count. With one detail, row 1 is filled and rows 2 to 15 keep the
				// newline placeholders, which hold each blank row at one line of height.
				for(int rows=0;rows<15;rows++){
					 motivoDet="\n";
					 banco="\n";
					 cuenta="\n";
					 cuentaInst="\n";
					 formaPago="\n";
					 fecha="\n";
					 referencia="\n";
					 importe="\n";
				if(it.hasNext()){
					// The fields are assigned so that the cells below follow the header order:
					// motivo, banco, cuenta institucional, cuenta, forma de pago, fecha,
					// referencia, importe.
					ReciboDetalleVO recdet=(ReciboDetalleVO)it.next();
					motivoDet=recdet.getMotivoDet();
					banco=recdet.getBanco();
					cuenta=recdet.getCuenta();
					formaPago=recdet.getPago();
					fecha=recdet.getFecha();
					referencia=recdet.getReferencia();
					importe=recdet.getImporte();
					cuentaInst=recdet.getCuentaInst();
				}
					
					cell = new PdfPCell(new Paragraph(motivoDet,fonts[7]));
					cell.setHorizontalAlignment(Element.ALIGN_LEFT);
					cell.setPaddingTop(3f);
					cell.setPaddingBottom(5F);
					cell.setPaddingLeft(10);
					// Rows are divided by 0.5-point top borders with no bottom border. Only the
					// first column draws a 1.2-point left edge and only the last draws a 1.2-point
					// right edge, forming the outer frame.
					cell.setBorderWidthTop(bG[0]);
					cell.setBorderWidthRight(0f);
					cell.setBorderWidthBottom(grueso);
					cell.setBorderWidthLeft(bG[1]);
					table.addCell(cell);
					
					cell = new PdfPCell(new Paragraph(banco,fonts[7]));
					cell.setHorizontalAlignment(Element.ALIGN_LEFT);
					cell.setPaddingTop(3f);
					cell.setPaddingBottom(5F);
					cell.setBorderWidthTop(bG[0]);
					cell.setBorderWidthRight(0f);
					cell.setBorderWidthBottom(grueso);
					cell.setBorderWidthLeft(bG[0]);
					table.addCell(cell);
					
					cell = new PdfPCell(new Paragraph(cuentaInst,fonts[0]));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell.setPaddingTop(3f);
					cell.setPaddingBottom(5F);
					cell.setBorderWidthTop(bG[0]);
					cell.setBorderWidthRight(0f);
					cell.setBorderWidthBottom(grueso);
					cell.setBorderWidthLeft(bG[0]);
					table.addCell(cell);
					
					cell = new PdfPCell(new Paragraph(cuenta,fonts[0]));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell.setPaddingTop(3f);
					cell.setPaddingBottom(5F);
					cell.setBorderWidthTop(bG[0]);
					cell.setBorderWidthRight(0f);
					cell.setBorderWidthBottom(grueso);
					cell.setBorderWidthLeft(bG[0]);
					table.addCell(cell);
					
					cell = new PdfPCell(new Paragraph(formaPago,fonts[0]));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell.setPaddingTop(3f);
					cell.setPaddingBottom(5F);
					cell.setBorderWidthTop(bG[0]);
					cell.setBorderWidthRight(0f);
					cell.setBorderWidthBottom(grueso);
					cell.setBorderWidthLeft(bG[0]);
					
					table.addCell(cell);
					
					cell = new PdfPCell(new Paragraph(fecha,fonts[0]));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell.setPaddingTop(3f);
					cell.setPaddingBottom(5F);
					cell.setBorderWidthTop(bG[0]);
					cell.setBorderWidthRight(0f);
					cell.setBorderWidthBottom(grueso);
					cell.setBorderWidthLeft(bG[0]);
					table.addCell(cell);
					
					cell = new PdfPCell(new Paragraph(referencia,fonts[0]));
					cell.setHorizontalAlignment(Element.ALIGN_LEFT);
					cell.setPaddingTop(3f);
					cell.setPaddingBottom(5F);
					cell.setPaddingLeft(10);
					cell.setBorderWidthTop(bG[0]);
					cell.setBorderWidthRight(0f);
					cell.setBorderWidthBottom(grueso);
					cell.setBorderWidthLeft(bG[0]);
					table.addCell(cell);
					
					cell = new PdfPCell(new Paragraph(importe,fonts[0]));
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell.setPaddingTop(3f);
					cell.setPaddingBottom(5F);
					cell.setPaddingLeft(10);
					cell.setBorderWidthTop(bG[0]);
					cell.setBorderWidthRight(bG[1]);
					cell.setBorderWidthBottom(grueso);
					table.addCell(cell);
				}

				// Six blank cells (length 8 minus 2) carry a heavy top border that closes the
				// frame under the first six columns; TOTAL and the amount then fill the last two,
				// completing the eight-cell row. Bottom padding is length minus 1, or 7 points.
				for(int i=0;i<datos.length-2;i++){
					cell = new PdfPCell(new Paragraph(" ",fonts[0]));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell.setPaddingTop(3f);
					cell.setPaddingBottom(datos.length-1);
					cell.setBorderWidth(0);
					cell.setBorderWidthTop(bG[1]);
					table.addCell(cell);
				}
				
				cell = new PdfPCell(new Paragraph("TOTAL",fonts[2]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setPaddingTop(3f);
				cell.setPaddingBottom(datos.length-1);
				cell.setBorderWidth(bG[1]);
				cell.setBorderWidthTop(bG[1]);
				cell.setBorderWidthBottom(bG[1]);
				cell.setBorderWidthLeft(bG[1]);
				cell.setBorderWidthRight(bG[1]);
				table.addCell(cell);
				
				// The amount shown is the receipt's own importe string, not a sum of the detail
				// amounts.
				cell = new PdfPCell(new Paragraph(total,fonts[2]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell.setPaddingTop(3f);
				cell.setPaddingRight(10);
				cell.setPaddingBottom(datos.length-1);
				cell.setBorderWidth(bG[1]);
				cell.setBorderWidthTop(bG[1]);
				cell.setBorderWidthBottom(bG[1]);
				cell.setBorderWidthLeft(0);
				cell.setBorderWidthRight(bG[1]);
				table.addCell(cell);
				
				
				
				document.add(table);
		} catch (Exception e) {throw new ExceptionConverter(e);}
	}
	/**
	 * Draws four rules: two signature lines at y 68 (x 150–250 and 390–490), the supervisor line
	 * at y 31 from x 125 to 585, and a header rule at y 738 between the emblems (x 85–520). The
	 * single stroke() paints all four subpaths.
	 */
	private static void LineasFirmas(PdfWriter writer){
		PdfContentByte cb = writer.getDirectContent();
		cb.setLineWidth(.5f);//grosor de la linea
		cb.moveTo(150.f,68.f);cb.lineTo(250.f,68.f);//**********primera
		cb.moveTo(390.f,68.f);cb.lineTo(490.f,68.f);//**********segunda
		cb.moveTo(125.f,31.f);cb.lineTo(585.f,31.f);//**********Supervisor
		cb.moveTo(85.f,738.f);cb.lineTo(520.f,738.f);//**********linea
		
		
		cb.stroke();
		cb.closePathStroke();  
		cb.closePath();
	}
	/**
	 * Draws the absolutely positioned lower part of the page: QR code, signature images, RECIBIÓ
	 * and REVISÓ columns, seal, supervisor name, note, digital string and print date. Any
	 * exception is swallowed, and everything after the failing step is not drawn.
	 */
	private static void Firmas (PdfWriter writer){
		PdfContentByte cb = writer.getDirectContent();
		try {
			PdfGState gstate= new PdfGState();
			gstate.setFillOpacity(1.0f);
			gstate.setStrokeOpacity(1.0f);
			
			/**
			 * Imagen QR Code
			 */
			Image imgQR = getQRCode(datos.getLeyendaSello());
			if (imgQR != null) {
			
			imgQR.setGrayFill(0.90f);
			imgQR.setAlignment(Image.TEXTWRAP);
        	cb.saveState();
          	cb.setGState(gstate);
        	cb.addImage(imgQR,100f,0,0,100,20,20);//(imagen,ancho,rotacion,rotacion,largo,posX,posY)
        	cb.restoreState(); 
			}
			ColumnText ct = new ColumnText(cb);
			
			String firma=datos.getUrlFirmaRecibio();			
			// A path of one character or less means there is no signature image. A null path
			// is skipped the same way.
			if(firma != null && firma.length()>1){
				imagenFirma(writer,firma,140,60);
			}

			// The left column runs from x 100 to half the page width (306), between y 40 and 160
			// with a leading of 10. The five newlines push the name and NOMBRE Y FIRMA below the
			// RECIBIÓ label.
			ct.setSimpleColumn(new Phrase("\n\nRECIBIÓ\n",fonts[2]),100,40,PageSize.LETTER.getWidth()/2 , 160, 10,Element.ALIGN_CENTER);
			ct.addText(new Phrase("\n\n\n\n\n"+datos.getNombreRecibio()+"\nNOMBRE Y FIRMA\n",fonts[0]));
			ct.go();
			
			firma=datos.getUrlFirmaReviso();
			if(firma != null && firma.length()>1){
				imagenFirma(writer,firma,380,60);
			}
			
			// The right column mirrors the left, from x 316 to 572 (page width minus 40).
			ct.setSimpleColumn(new Phrase("\n\n REVISÓ\n",fonts[2]),PageSize.LETTER.getWidth()/2+10,40,PageSize.LETTER.getWidth()-40,160,10,Element.ALIGN_CENTER);
			ct.addText(new Phrase("\n\n\n\n\n"+datos.getNombreReviso()+"\nNOMBRE Y FIRMA",fonts[0]));
			ct.go();
			
			String sello=datos.getRutaSello();

			// The seal is skipped when its path is null or at most one character long, the same
			// rule used for the signature images.
			if(sello != null && sello.length()>1){
				imagenSello(writer,sello,288,98);
			}

			// The SELLO label sits in a narrow box from x 296 to 356 and y 80 to 120, inside the
			// area covered by the seal image at x 288 to 368.
			ct.setSimpleColumn(new Phrase("\n\nSELLO\n",fonts[2]),PageSize.LETTER.getWidth()/2-10,80,PageSize.LETTER.getWidth()/2+50, 120, 10,Element.ALIGN_CENTER);
			ct.go();
			ct.setSimpleColumn(new Phrase("SUPERVISOR:  "+datos.getNombreSupervisor(),fonts[0]),125,32,350, 36, 10,Element.ALIGN_LEFT);
			ct.go();
			String pie="\nNOTA: ESTE RECIBO NO SERÁ VÁLIDO SI NO CUENTA CON EL SELLO DE LA DIVISIÓN Y FIRMA DE QUIEN RECIBE, SI "
					+ "PRESENTA TACHADURAS O ENMENDADURAS";
			ct.setSimpleColumn(new Phrase(pie,fonts[5]), 125, 45, PageSize.LETTER.getWidth(), 20,10,Element.ALIGN_LEFT);
			ct.go();
			// The CADENA DIGITAL label takes x 25 to 59, and the string follows from x 59 to 585
			// in 3.5pt type with a leading of 5 inside y 5 to 23. Text that does not fit in that
			// box is not drawn, since go is called once.
			ct.setSimpleColumn(new Phrase("CADENA DIGITAL: ",fonts[9]), 25, 5, 59, 23,5,Element.ALIGN_LEFT);
			ct.go();
			// Concatenating with "" turns a null value into the text null instead of throwing.
			String cd=datos.getCadOriginal()+"";
			ct.setSimpleColumn(new Phrase(cd,fonts[9]), 59, 5, 585, 23,5,Element.ALIGN_LEFT);
			ct.go();
			String fi="Fecha de Impresion: "+datos.getFechaImpr();
			ct.setSimpleColumn(new Phrase(fi,fonts[5]), 480, 33, 585, 43,10,Element.ALIGN_CENTER);
			ct.go();
			
			cb.closePath();				
		} catch (Exception e2) {}
	}
	/**
	 * Draws the given text in 12pt bold, centered in the box from x 480 to 585 and y 40 to 50.
	 */
	private static void TipoDoc(PdfWriter writer,String text){
		PdfContentByte cb = writer.getDirectContent();
		try {
			ColumnText ct = new ColumnText(cb);
			ct.setSimpleColumn(new Phrase(text,fonts[6]), 480, 40, 585, 50,10,Element.ALIGN_CENTER);
			ct.go();
			cb.closePath();				
		} catch (Exception e2) {
		}
	}
	/**
	 * Draws CANCELADO in 80pt Helvetica (CP1252, not embedded), gray at 30 percent opacity, on the
	 * layer under the page content. It is centered at x 356 (half width plus 50), y 396, and
	 * rotated 45 degrees. A font creation failure is rethrown unchecked.
	 */
	private static void WaterMark(PdfWriter writer) {
	    Color color = Color.GRAY;
	    BaseFont helv;
	    try {
	        helv = BaseFont.createFont(BaseFont.HELVETICA,BaseFont.CP1252,false);
	    } catch (Exception e) {
	        throw new ExceptionConverter(e);
	    }
	    PdfGState gstate= new PdfGState();
	    gstate.setFillOpacity(0.3f);
	    gstate.setStrokeOpacity(0.3f);
	 
	    PdfContentByte contentunder = writer.getDirectContentUnder();
	    contentunder.saveState();
	    contentunder.setGState(gstate);
	    contentunder.setColorFill(color);
	 
	    contentunder.beginText();
	    contentunder.setFontAndSize(helv, 80);
	 
	    contentunder.showTextAligned(Element.ALIGN_CENTER, "CANCELADO "
	                , (PageSize.LETTER.getWidth()/2)+50, PageSize.LETTER.getHeight()/2
	                , 45);
	    contentunder.endText();
	    contentunder.restoreState();
	}
	
/**
 * Same as WaterMark but writes RECIBO SIN VALIDEZ OFICIAL at 50pt, because the longer text needs a
 * smaller size to fit the page diagonally.
 */
private static void WaterMark2(PdfWriter writer) {
	    Color color = Color.GRAY;
	    BaseFont helv;
	    try {
	        helv = BaseFont.createFont(BaseFont.HELVETICA,BaseFont.CP1252,false);
	    } catch (Exception e) {
	        throw new ExceptionConverter(e);
	    }
	    PdfGState gstate= new PdfGState();
	    gstate.setFillOpacity(0.3f);
	    gstate.setStrokeOpacity(0.3f);
	 
	    PdfContentByte contentunder = writer.getDirectContentUnder();
	    contentunder.saveState();
	    contentunder.setGState(gstate);
	    contentunder.setColorFill(color);
	 
	    contentunder.beginText();
	    contentunder.setFontAndSize(helv, 50);
	    contentunder.showTextAligned(Element.ALIGN_CENTER, "RECIBO SIN VALIDEZ OFICIAL    "
	                , (PageSize.LETTER.getWidth()/2)+50, PageSize.LETTER.getHeight()/2
	                , 45);
	    contentunder.endText();
	    contentunder.restoreState();
	}

	/**
	 * Renders the sample receipt from getVO to a fixed local file; any error is printed rather
	 * than rethrown.
	 */
	public static void main(String[] args) {
		FileOutputStream fos = null;
		try{
			fos = new FileOutputStream("C:\\Aqui\\ReciboCorreoDev.pdf");
			ReciboQRCorreoDev cc = new ReciboQRCorreoDev();
			fos.write(cc.createPdf(getVO()).toByteArray());
			fos.close();
		}
		catch (FileNotFoundException ex){
			ex.printStackTrace();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}	
	}
	
	/**
	 * Builds a sample receipt with estado 2, so no watermark is drawn. It has one payment detail,
	 * a QR legend, a digital string, and signature and seal image paths; main passes it to
	 * createPdf.
	 */
	public static ReciboVO getVO(){
		ReciboVO rvo = new ReciboVO();
		rvo.setAnio("2012");
		rvo.setConcepto("INTERESES CORRESPONDIENTES AL MES DE MARZO DEL 2012");
		rvo.setDocumento("documento");
		rvo.setImporte("$1,500,000.00");
		rvo.setImporteLetra("UN MILLON QUINIENTOS MIL PESOS 00/100 M.N.");
		rvo.setMotivo("motivo");
		rvo.setEstado(2);
		rvo.setDep("CENTRO DE INVESTIGACION EN COMPUTACION");
		rvo.setNumrec("01606");
		rvo.setRecibi("P0L000 - CENTRO DE INVESTIGACION EN COMPUTACION");
		rvo.setFecha("31/12/2011");
		rvo.setNombreSupervisor("PEDRO GOMEZ LUNA");
		rvo.setNombreRecibio("MARIA LOPEZ SOTO");
		rvo.setFechaImpr("26-04-2012");
		rvo.setLeyendaSello("CONCEPTO=Reintegro OP||NUMREIN=K000003||ANIOH=2011||FECHAIMPR=26/04/2012||FECHA=25/04/2012||DEPENDENCIA=ESCUELA SUPERIOR DE CÓMPUTO||US_RECIBIO=Jorge Ramos Diaz||IMPORTE=1000||US_REVISO=Sin valor||NUMREC=04411||cadenaDigital=Q09OQ0VQVE89UmVpbnRlZ3JvIE9QfHxOVU1SRUlOPUswMDAwMDN8fEFOSU9IPTIwMTF8fEZFQ0hBSU1QUj0yNi8wNC8yMDEyfHxGRUNIQT0yNS8wNC8yMDEyfHxERVBFTkRFTkNJQT1FU0NVRUxBIFNVUEVSSU9SIERFIEPTTVBVVE98fFVTX1JFQ0lCSU89Q2FybG9zIFJlc2VuZGl6IENydXp8fElNUE9SVEU9MTAwMHx8VVNfUkVWSVNPPVNpbiB2YWxvcnx8TlVNUkVDPTA0NDEx");
		rvo.setCadOriginal("Q09OQ0VQVE89UmVpbnRlZ3JvIE9QfHxOVU1SRUlOPUswMDAwMDN8fEFOSU9IPTIwMTF8fEZFQ0hBSU1QUj0yNi8wNC8yMDEyfHxGRUNIQT0yNS8wNC8yMDEyfHxERVBFTkRFTkNJQT1FU0NVRUxBIFNVUEVSSU9SIERFIEPTTVBVVE98fFVTX1JFQ0lCSU89Q2FybG9zIFJlc2VuZGl6IENydXp8fElNUE9SVEU9MTAwMHx8VVNfUkVWSVNPPVNpbiB2YWxvcnx8TlVNUkVDPTA0NDExMDEyfHxGRUNIQT0yNS8wNC8yMDEyfHxERVBFTkRFTkNJQT1FU0NVRUxBIFNVUEVSSU9SIERFIEPTTVBVVE98fFVTX1JFQ0lCSU89Q2FybG9zIFJlc2VuZGl6IENydXp8fElNUE9SVEU9MTAwMHx8VVNfUkVWSVNPPVNpbiB2YWxvcnx8TlVNUkVDPTA0NDEx");
		rvo.setRuta("C:\\Aqui\\");
		rvo.setUrlFirmaRecibio("C:\\Aqui\\firma.jpg");
		rvo.setUrlFirmaReviso("C:\\Aqui\\firma.jpg");
		rvo.setRutaSello("d://ipn.jpg");
		ReciboDetalleVO rdvo = new ReciboDetalleVO();
		rdvo.setBanco("BBVA BANCOME");
		rdvo.setCuenta("0136086012");
		rdvo.setImporte("$1,500,000.00");
		rdvo.setPago("transferencia");
		rdvo.setFecha("11/04/2012");
		rdvo.setReferencia("049017030");
		rdvo.setCuentaInst("9100144721446");
		rvo.setDetalles(rdvo);
		return rvo;
	}
	


}
