/*
 * Renders a receipt held in a ReciboVO as a four-page letter-size PDF in memory, one page per
 * copy, each marked ORIGINAL or COPIA. createPdf stores the receipt and a font table in static
 * fields, then calls the page helpers in a fixed order for each page. Flowing content goes through
 * the Document: the heading, the date and number box, the labelled fields and the 15-row detail
 * grid. Rules, signature blocks, the QR code, the stamp, the copy label and the watermarks are
 * drawn at absolute coordinates on the writer's direct content. Every helper reads the static
 * fields, so each must run inside createPdf's synchronized block, after Fuentes has filled the
 * fonts.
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

public class ReciboQRDEVP extends PdfPageEventHelper implements PdfBuilder{
	/**
	 * Shared by every helper and refilled by Fuentes on each createPdf call, so its contents are
	 * only meaningful inside that synchronized call.
	 */
	private static Font fonts[] = new Font[10];
	private static ReciboVO datos;
	@Override
	public ByteArrayOutputStream createPdf(Object object) throws Exception {
		synchronized (ReciboQRDEVP.class) {
		// The receipt is kept in a static field that every helper reads; calls on any instance
		// share this one value, so they are serialised on the class.
		datos = (ReciboVO)object;
		// A null argument is replaced by an empty ReciboVO, so the helpers still have an object to
		// read.
		if(datos==null)
			datos = new ReciboVO();
		// Letter is 612 by 792 points, with 20-point side margins and 10-point top and bottom
		// margins. Mirroring swaps left and right margins on even pages, which has no visible
		// effect here because both are 20.
		Document document = new Document(PageSize.LETTER, 20, 20, 10, 10);
		document.setMarginMirroring(true);
		Fuentes();
		
		// The array length sets the page count: four pages, the first labelled ORIGINAL and the
		// other three COPIA.
		String[] texto = {"ORIGINAL", "COPIA", "COPIA", "COPIA" };
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try{
			PdfWriter writer = PdfWriter.getInstance(document,baos);
			writer.setFullCompression();
			document.open();
			// Each page first adds the flowing content, then draws the absolute elements. This
			// must happen before newPage, because direct content belongs to the page that is open
			// when it is drawn.
			for(int j = 0; j < texto.length; j++){
				RInfoPDF(document);
				tituloR(document);
				Contenido(document);
				Detalles(document);
				LineasFirmas(writer);
				Firmas(writer);
				TipoDoc(writer,texto[j]);
				// Estado 3 adds the large CANCELADO watermark and estado 1 adds the "sin validez"
				// one; any other value, such as the 2 set in getVO, leaves the page unmarked.
				if(datos.getEstado() == 3){
					WaterMark(writer);
				}
				if(datos.getEstado() == 1){
					WaterMark2(writer);
				}
				
				document.newPage();
			}
		}catch(Exception e){ throw e; }
		document.close();
		
		return baos;
		}
	}
	/**
	 * Sets the document metadata; it runs once per page, writing the same three values each time.
	 */
	private static void RInfoPDF(Document document){
		document.addTitle("RECIBO");
		document.addCreator("SECRETAR\uFFFDA DE ADMINISTRACI\uFFFDN");
		document.addAuthor("DIRECCI\uFFFDN DE RECURSOS FINANCIEROS");
	}
	
	/**
	 * Builds a QR image from the text with the utility barcode class. Empty text, or a failure
	 * while rendering the image, makes it return null; the failure is printed first.
	 */
	public static Image getQRCode(String text){
		if(!"".equals(text)){
			BarcodeQRCode qrcode = new BarcodeQRCode( text, 1, 1, null );
			try {
				//Imagen de código QR
	            return qrcode.getImage();
	        }catch (Exception e) {
	        	e.printStackTrace();
	        }
		}
		return null;
	}
	/**
	 * Loads the left logo from the path under a Resources property key. It is drawn at (40,735)
	 * and scaled to 35 by 50 points, so it spans x 40–75 and y 735–785, just above the header rule
	 * drawn at y 738. A load failure leaves the page without it.
	 */
	private static void imagen(Document document){
		try
		{	
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));	
			img.setAbsolutePosition(40, 735);
			img.scaleAbsolute(35, 50);
			document.add(img);
		}catch(Exception ex){}
	}
	
	/**
	 * Right-hand logo at (530,735) scaled to 35 by 45 points, so it spans x 530–565. The header
	 * rule ends at x 520, just short of it.
	 */
	private static void imagen2(Document document){
		try
		{	
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));	
			img.setAbsolutePosition(530, 735);
			img.scaleAbsolute(35, 45);
			document.add(img);
		}catch(Exception ex){}
	}
	
	/**
	 * Draws the stamp image beneath page content at full opacity. In the addImage matrix, 80 and
	 * 100 are the drawn width and height, and x,y is the lower-left corner; the image is stretched
	 * to that box whatever its own size.
	 */
	private static void imagenSello(PdfWriter writer,String imgUrl,int x , int y){
		try{
			PdfContentByte cb = writer.getDirectContentUnder();
			PdfGState gstate = new PdfGState();
		    gstate.setFillOpacity(1);
		    gstate.setStrokeOpacity(1);
		    Image image = Image.getInstance(imgUrl);
		    cb.saveState();
		     cb.setGState(gstate);
		     cb.addImage(image, 80, 0, 0, 100, x, y);
		     cb.restoreState();
		}catch(Exception e){
			e.printStackTrace();
			System.out.println("S"+e.toString()+"S");
		}
	}
	
	/**
	 * Same as imagenSello, but the signature box is 120 wide by 80 high. For example, at (140,60)
	 * it covers x 140–260, enclosing the 150–250 signature line at y 68.
	 */
	private static void imagenFirma(PdfWriter writer,String imgUrl,int x , int y){
		try{
			PdfContentByte cb = writer.getDirectContentUnder();
			PdfGState gstate = new PdfGState();
		    gstate.setFillOpacity(1);
		    gstate.setStrokeOpacity(1);
		    Image image = Image.getInstance(imgUrl);
			cb.saveState();
		     cb.setGState(gstate);
		     cb.addImage(image, 120, 0, 0, 80, x, y);
		     cb.restoreState();		
		}catch(Exception e){
			e.printStackTrace();
			System.out.println("S"+e.toString()+"S");
		}
	}
	
	/**
	 * Index by role: 0 8-pt plain, 1 9-pt bold, 2 8-pt bold, 3 6-pt, 4 10-pt bold, 5 5-pt, 6 12-pt
	 * bold, 7 7-pt, 8 7-pt bold, 9 3.5-pt. The helpers refer to these slots by number, so a slot's
	 * size or style cannot change without checking every use.
	 */
	private static void Fuentes(){
		fonts[0] = new Font(8, 8);
		fonts[1] = new Font(8, 9, Font.BOLD);
		fonts[2] = new Font(8, 8, Font.BOLD);
		fonts[3] = new Font(8, 6);
		fonts[4] = new Font(8, 10, Font.BOLD);
		fonts[5] = new Font(8, 5);
		fonts[6] = new Font(8, 12, Font.BOLD);
		fonts[7] = new Font(8, 7);
		fonts[8] = new Font(8, 7, Font.BOLD);
		fonts[9] = new Font(8, 3.5F);
	}
	
	/**
	 * The two logos are placed at absolute positions, so calling them before and after the
	 * paragraphs does not affect the text flow. The three centred paragraphs stack at the top
	 * margin.
	 */
	private static void tituloR(Document document){
		imagen(document);
		try
		{
			Paragraph titulo = new Paragraph("ENTIDAD DE MUESTRA", fonts[1]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			document.add(titulo);
			
			titulo = new Paragraph("SECRETAR\uFFFDA DE ADMINISTRACI\uFFFDN\nDIRECCI\uFFFDN DE RECURSOS FINANCIEROS", fonts[2]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			document.add(titulo);
			
			titulo = new Paragraph("Calle Ejemplo S/N Col. Centro, C.P.00000, Ciudad Ficticia", fonts[3]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			titulo.setSpacingBefore(5);
			document.add(titulo);
		}catch(Exception ex){}
		imagen2(document);
	}
	
	private static void Contenido(Document document) {
		try{
			// Two-column box at 35% of the page width, pushed to the right margin. It holds the
			// date row, then the receipt number and year headings with their values below.
			PdfPTable table = new PdfPTable(2);
			float grayColor = 0.9F;
			float[] widths2 = {1, 1};
			float[] bG = {0.01F, 1.2F};
			table.setWidths(widths2);
			table.setSpacingBefore(15);
			table.setWidthPercentage(35);
			table.setHorizontalAlignment(Element.ALIGN_RIGHT);
			
			PdfPCell cell = new PdfPCell(new Paragraph("FECHA", fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setPaddingTop(2);
			cell.setColspan(2);
			cell.setPaddingBottom(4);
			cell.setBorderWidth(bG[1]);
			cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell);
			
			// The date value spans both columns; the cells that follow fill the number and year
			// row.
			cell = new PdfPCell(new Paragraph(datos.getFecha(), fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setColspan(2);
			cell.setBorderWidth(bG[1]);
			table.addCell(cell);
			cell.setColspan(1);
			
			cell = new PdfPCell(new Paragraph("RECIBO No.", fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setPaddingTop(2);
			cell.setPaddingBottom(4);
			cell.setBorderWidth(bG[1]);
			cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph("A\u00d1O", fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setPaddingTop(2);
			cell.setPaddingBottom(4);
			cell.setColspan(2);
			cell.setBorderWidth(bG[1]);
			cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(datos.getNumrec(), fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBorderWidth(bG[1]);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph(datos.getAnio(), fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setPaddingTop(2);
			cell.setPaddingBottom(4);
			cell.setBorderWidth(bG[1]);
			table.addCell(cell);
			
			document.add(table);
			
			// Single-column outer table at full width. It is filled at the end with one framed
			// cell holding the 7-column field table, plus a spacer row.
			PdfPTable table2 = new PdfPTable(1);
			table2.setWidthPercentage(100f);
			table2.setSpacingBefore(20f);
			
			
			table = new PdfPTable(7);
			// The seven widths sum to 7.2. A label takes 1.5/7.2, about 21%; the thin 0.1 column
			// gaps it from the value; the value spans the remaining five columns, 5.6/7.2, about
			// 78%.
			float[] widths = {1.5f, 0.1f, 3.0f, 0.1f, 1.2f, 0.1f, 1.2f};
			table.setWidths(widths);
			table.setHorizontalAlignment(Element.ALIGN_CENTER);
			
			String text="\n";
			Paragraph p = new Paragraph(text,fonts[3]);
			cell.setBorder(0);
			cell.setColspan(7);
			cell.addElement(p);
			table.addCell(cell);
			
			// Each label is a nested one-column table: a grey label cell over an empty borderless
			// cell. This gives the label extra height beneath it, so the value beside it, aligned
			// to the bottom, sits on its underline.
			PdfPTable tableC = new PdfPTable(1);
			cell = new PdfPCell(new Paragraph("DEPENDENCIA:", fonts[0]));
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
			
			cell = new PdfPCell(new Paragraph("", fonts[0]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorder(0);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(datos.getDep(), fonts[0]));
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
			cell.setColspan(5);
			cell.setBorder(0);
			// A bottom border of only 0.01 points draws a hairline under the value, acting as the
			// fill-in line.
			cell.setBorderWidthBottom(bG[0]);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("\n", fonts[2]));
			cell.setColspan(7);
			cell.setBorder(0);
			table.addCell(cell);
			
			// The "recibí de" row and its spacer are added only when that value is not the empty
			// string. Otherwise the table goes straight from the dependency row to the amount row.
			if(!"".equals(datos.getRecibi())){
				tableC = new PdfPTable(1);
				cell = new PdfPCell(new Paragraph("RECIB\uFFFD DE:", fonts[0]));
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
				
				cell = new PdfPCell(new Paragraph("", fonts[0]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell.setBorder(0);
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph(datos.getRecibi(), fonts[0]));
				cell.setHorizontalAlignment(Element.ALIGN_LEFT);
				cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
				cell.setColspan(5);
				cell.setBorder(0);
				cell.setBorderWidthBottom(bG[0]);
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph("\n", fonts[2]));
				cell.setColspan(7);
				cell.setBorder(0);
				table.addCell(cell);
			}
			tableC = new PdfPTable(1);
			cell = new PdfPCell(new Paragraph("EL IMPORTE DE:", fonts[0]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBackgroundColor(new GrayColor(grayColor));
			tableC.addCell(cell);
			cell = new PdfPCell();
			cell.setBorder(0);
			tableC.addCell(cell);
			
			cell = new PdfPCell(tableC);
			cell.setBorder(0);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("", fonts[0]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorder(0);
			table.addCell(cell);
			
			// The amount and its wording in letters share one cell, in the form "amount
			// (words)".
			cell = new PdfPCell(new Paragraph(datos.getImporte()+"   ("+datos.getImporteLetra()+")", fonts[0]));
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
			cell.setColspan(5);
			cell.setBorder(0);
			cell.setBorderWidthBottom(bG[0]);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("\n", fonts[2]));
			cell.setColspan(7);
			cell.setBorder(0);
			table.addCell(cell);
			
			tableC = new PdfPTable(1);
			cell = new PdfPCell(new Paragraph("POR CONCEPTO DE:", fonts[0]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBackgroundColor(new GrayColor(grayColor));
			tableC.addCell(cell);
			cell = new PdfPCell(new Paragraph("\n", fonts[0]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorder(0);
			tableC.addCell(cell);
			
			cell = new PdfPCell(tableC);
			cell.setBorder(0);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("", fonts[0]));
			cell.setBorder(0);
			table.addCell(cell);
			
			// Unlike the other values, the concept cell keeps its default border, so it shows as a
			// box rather than an underline.
			cell = new PdfPCell(new Paragraph(datos.getConcepto(), fonts[0]));
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			cell.setColspan(5);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("\n", fonts[2]));
			cell.setColspan(14);
			cell.setBorder(0);
			table.addCell(cell);
						
			tableC = new PdfPTable(1);
			cell = new PdfPCell(new Paragraph("DEVOLUCI\uFFFDN:", fonts[0]));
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
			
			cell = new PdfPCell(new Paragraph("", fonts[0]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorder(0);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(datos.getDocumento(), fonts[0]));
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
			cell.setColspan(5);
			cell.setBorder(0);
			cell.setBorderWidthBottom(bG[0]);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("\n", fonts[2]));
			cell.setColspan(7);
			cell.setBorder(0);
			table.addCell(cell);
			
			// Frames the whole field table in a 1.2-point border with 7 points of padding. The
			// last spacer cell then becomes a second, unframed row of the outer table.
			PdfPCell cell2 = new PdfPCell(table);	
			cell2.setBorderWidth(bG[1]);
			cell2.setPadding(7);
			table2.addCell(cell2);
			table2.addCell(cell);
			document.add(table2);
			
		}catch(Exception ex){}
	}
	
	/**
	 * Unlike the other flowing sections, exceptions here are wrapped in ExceptionConverter and
	 * escape to createPdf's caller.
	 */
	private static void Detalles(Document document){
		// The total and the detail collection are read from the receipt before the try block,
		// because inside it the name datos refers to the local heading array.
		String total = datos.getImporte();
		Collection col = datos.getDetalles();
		try{
			// This local array shadows the static receipt field. From here on, datos.length is 8,
			// giving the column count, the footer loop bound and the bottom padding (8 - 1 = 7).
			String[] datos = {"MOTIVO", "BANCO", "CONVENIO CIE", "CUENTA", "FORMA DE PAGO", "FECHA", "GUÍA CIE", "IMPORTE"};
			PdfPTable table = new PdfPTable(datos.length);
			float grayColor = 0.9F;
			float[] bG = {0.5F, 1.2F};
			float[] widths = {0.7f, 0.6f, 0.5f, 0.4f, 0.5f, 0.3f, 0.35f, 0.45f};
			float grueso=0;
			table.setWidthPercentage(100);
			table.setHorizontalAlignment(Element.ALIGN_RIGHT);
			table.setWidths(widths);

			// Every heading cell draws its own left border, and only the last draws a right one,
			// so adjacent cells do not double the 1.2-point vertical lines.
			for(int i = 0; i < datos.length; i++){
				PdfPCell cell = new PdfPCell(new Paragraph(datos[i], fonts[8]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);	
				cell.setBorderWidth(bG[1]);
				cell.setBackgroundColor(new GrayColor(grayColor));
				cell.setPaddingTop(3);
				cell.setPaddingBottom(5);
				cell.setBorderWidthTop(bG[1]);
				cell.setBorderWidthBottom(bG[1]);
				cell.setBorderWidthLeft(bG[1]);
				if(i == datos.length -1){
					cell.setBorderWidthRight(bG[1]);
				}else{
					cell.setBorderWidthRight(0f);
				}
				table.addCell(cell);
				
			}
			Iterator it = col.iterator();
			// The grid always has exactly 15 data rows. Fewer details leave rows holding "\n",
			// which keeps blank lines of the same height; details beyond the fifteenth are not
			// drawn.
			for(int rows = 0; rows < 15; rows++){
				String motivoDet = "\n";
				String banco = "\n";
				String cuenta = "\n"; 
				String cuentaInst = "\n";
				String formaPago = "\n";
				String fecha = "\n";
				String referencia = "\n";
				String importe = "\n";
				if(it.hasNext()){
					ReciboDetalleVO recdet = (ReciboDetalleVO)it.next();
					motivoDet = recdet.getMotivoDet();
					banco = recdet.getBanco();
					cuenta = recdet.getCuenta(); 
					formaPago = recdet.getPago();
					fecha = recdet.getFecha();
					referencia = recdet.getReferencia();
					importe = recdet.getImporte();
					cuentaInst=recdet.getCuentaInst();
				}			
				// Data cells follow the heading order. cuentaInst falls under CONVENIO CIE and
				// referencia under GUÍA CIE, not in the order the getters are read above.
				PdfPCell cell = new PdfPCell(new Paragraph(motivoDet, fonts[7]));
				cell.setHorizontalAlignment(Element.ALIGN_LEFT);
				cell.setPaddingTop(3);
				cell.setPaddingBottom(5);
				cell.setPaddingLeft(10);
				cell.setBorderWidthTop(bG[0]);
				cell.setBorderWidthRight(0f);
				// grueso is 0, so rows have no bottom border. Each row is separated only by the
				// 0.5-point top border of the row below, and the footer's 1.2-point top border
				// closes the last one.
				cell.setBorderWidthBottom(grueso);
				cell.setBorderWidthLeft(bG[1]);
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph(banco, fonts[7]));
				cell.setHorizontalAlignment(Element.ALIGN_LEFT);
				cell.setPaddingTop(3);
				cell.setPaddingBottom(5);
				cell.setBorderWidthTop(bG[0]);
				cell.setBorderWidthRight(0f);
				cell.setBorderWidthBottom(grueso);
				cell.setBorderWidthLeft(bG[0]);
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph(cuentaInst, fonts[0]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setPaddingTop(3);
				cell.setPaddingBottom(5);
				cell.setBorderWidthTop(bG[0]);
				cell.setBorderWidthRight(0f);
				cell.setBorderWidthBottom(grueso);
				cell.setBorderWidthLeft(bG[0]);
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph(cuenta, fonts[0]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setPaddingTop(3);
				cell.setPaddingBottom(5);
				cell.setBorderWidthTop(bG[0]);
				cell.setBorderWidthRight(0f);
				cell.setBorderWidthBottom(grueso);
				cell.setBorderWidthLeft(bG[0]);
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph(formaPago, fonts[0]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setPaddingTop(3);
				cell.setPaddingBottom(5);
				cell.setBorderWidthTop(bG[0]);
				cell.setBorderWidthRight(0f);
				cell.setBorderWidthBottom(grueso);
				cell.setBorderWidthLeft(bG[0]);
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph(fecha, fonts[0]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setPaddingTop(3);
				cell.setPaddingBottom(5);
				cell.setBorderWidthTop(bG[0]);
				cell.setBorderWidthRight(0f);
				cell.setBorderWidthBottom(grueso);
				cell.setBorderWidthLeft(bG[0]);
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph(referencia, fonts[0]));
				cell.setHorizontalAlignment(Element.ALIGN_LEFT);
				cell.setPaddingTop(3);
				cell.setPaddingBottom(5);
				cell.setPaddingLeft(10);
				cell.setBorderWidthTop(bG[0]);
				cell.setBorderWidthRight(0f);
				cell.setBorderWidthBottom(grueso);
				cell.setBorderWidthLeft(bG[0]);
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph(importe, fonts[0]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell.setPaddingTop(3);
				cell.setPaddingBottom(5);
				cell.setPaddingLeft(10);
				cell.setBorderWidthTop(bG[0]);
				cell.setBorderWidthRight(bG[1]);
				cell.setBorderWidthBottom(grueso);
				table.addCell(cell);
				
			}
			// Six empty cells (8 - 2) with only a top border close the grid under the first six
			// columns. The TOTAL label and the amount then take columns seven and eight, under
			// GUÍA CIE and IMPORTE.
			for(int i = 0; i < datos.length-2; i++){		
				PdfPCell cell = new PdfPCell(new Paragraph(" ", fonts[0]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setPaddingTop(3);
				cell.setPaddingBottom(datos.length-1);
				cell.setBorderWidth(0);
				cell.setBorderWidthTop(bG[1]);
				table.addCell(cell);
			}
			PdfPCell cell = new PdfPCell(new Paragraph("TOTAL", fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setPaddingTop(3);
			cell.setPaddingBottom(datos.length-1);
			cell.setBorderWidth(bG[1]);
			cell.setBorderWidthTop(bG[1]);
			cell.setBorderWidthBottom(bG[1]);
			cell.setBorderWidthLeft(bG[1]);
			cell.setBorderWidthRight(bG[1]);
			table.addCell(cell);
			// The amount shown is the receipt's own importe, not a sum of the detail rows.
			cell = new PdfPCell(new Paragraph(total, fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setPaddingTop(3);
			cell.setPaddingRight(10);
			cell.setPaddingBottom(datos.length-1);
			cell.setBorderWidth(bG[1]);
			cell.setBorderWidthTop(bG[1]);
			cell.setBorderWidthBottom(bG[1]);
			cell.setBorderWidthLeft(0f);
			cell.setBorderWidthRight(bG[1]);
			table.addCell(cell);
			document.add(table);
		}catch(Exception ex){ throw new ExceptionConverter(ex); }
	}
	
	/**
	 * Draws four lines in page points from the bottom-left corner: two signature lines at y 68 (x
	 * 150–250 and 390–490), a footer rule at y 31 (x 125–585), and a header rule at y 738 (x
	 * 85–520) between the two logos.
	 */
	private static void LineasFirmas(PdfWriter writer){
		PdfContentByte cb = writer.getDirectContent();
		cb.setLineWidth(0.5F);
		cb.moveTo(150,68);
		cb.lineTo(250,68);
		cb.moveTo(390,68);
		cb.lineTo(490,68);
		
		cb.moveTo(125,31);
		cb.lineTo(585,31);
		
		cb.moveTo(85,738);
		cb.lineTo(520,738);
		// A single stroke paints all four segments built by the moveTo and lineTo pairs above.
		cb.stroke();
		cb.closePathStroke();
		cb.closePath();
	}
	
	/**
	 * Fills the bottom of the page: the QR code, two signature blocks, the stamp area, the
	 * supervisor line, the validity note, the digital string and the print date. One ColumnText is
	 * reused, and each setSimpleColumn replaces both its bounds and its text before the next go.
	 */
	private static void Firmas(PdfWriter writer){
		PdfContentByte cb = writer.getDirectContent();
		try{
			PdfGState gstate = new PdfGState();
			gstate.setFillOpacity(1);//transparencia relativa a este elemento
			gstate.setStrokeOpacity(1);//transparencia relativa al borde de este elemento
			// If the stamp legend is empty, getQRCode returns null and only the QR code is left
			// out.
			Image imgQR = getQRCode(datos.getLeyendaSello());
			if(imgQR != null){
			imgQR.setGrayFill(.90F);
			imgQR.setAlignment(4);
			cb.saveState();
			cb.setGState(gstate);
			// The QR code is stretched to 100 by 100 points with its corner at (20,20), in the
			// bottom-left corner, left of the signature blocks.
			cb.addImage(imgQR, 100, 0, 0, 100, 20, 20);
			cb.restoreState();
			}
			ColumnText ct = new ColumnText(cb);
			String firma = datos.getUrlFirmaRecibio();
			// A signature image is drawn only when the path is longer than one character; a null
			// path is skipped.
			if(firma != null && firma.length() >1){
				imagenFirma(writer,firma,140,60);
			}
			// The left block occupies x 100 to 306, half the 612-point width, and y 40 to 160.
			// addText appends the name after five line breaks, so it lands below the heading near
			// the signature line.
			ct.setSimpleColumn(new Phrase("\n\nRECIBI\uFFFD\n", fonts[2]),100,40,PageSize.LETTER.getWidth()/2,160,10,Element.ALIGN_CENTER);
			ct.addText(new Phrase("\n\n\n\n\n"+datos.getNombreRecibio()+"\nNOMBRE Y FIRMA\n",fonts[0]));
			ct.go();
			String firma2 = datos.getUrlFirmaReviso();
			if(firma2 != null && firma2.length() >1){
				imagenFirma(writer,firma2,380,60);
			}
			// The right block mirrors the left, from 10 points past the page centre (316) to 40
			// points short of the right edge (572).
			ct.setSimpleColumn(new Phrase("\n\n REVIS\uFFFD\n", fonts[2]),PageSize.LETTER.getWidth()/2+10,40,PageSize.LETTER.getWidth()-40,160,10,Element.ALIGN_CENTER);
			ct.addText(new Phrase("\n\n\n\n\n"+datos.getNombreReviso()+"\nNOMBRE Y FIRMA", fonts[0]));
			ct.go();
			String sello = datos.getRutaSello();
			// The stamp image covers x 288–368 and y 98–198, centred above the small SELLO column
			// at x 296–356.
			if(sello != null && sello.length() >1){
				imagenSello(writer,sello,288,98);
			}
			ct.setSimpleColumn(new Phrase("\n\nSELLO\n", fonts[2]),PageSize.LETTER.getWidth()/2-10,80,PageSize.LETTER.getWidth()/2+50,120,10,Element.ALIGN_CENTER);
			ct.go();
			// The supervisor line is a 4-point-high column at y 32–36, just above the footer rule
			// at y 31.
			ct.setSimpleColumn(new Phrase("SUPERVISOR:  "+datos.getNombreSupervisor(), fonts[0]),125,32,350,36,10,Element.ALIGN_LEFT);
			ct.go();
			String pie = "\nNOTA: ESTE RECIBO NO SER\uFFFD V\uFFFDLIDO SI NO CUENTA CON EL SELLO DE LA DIVISI\uFFFDN Y FIRMA DE QUIEN RECIBE, SI PRESENTA TACHADURAS O ENMENDADURAS";
			ct.setSimpleColumn(new Phrase(pie, fonts[5]),125,45,PageSize.LETTER.getWidth(),20,10,Element.ALIGN_LEFT);
			ct.go();
			// The label uses the 3.5-point font in x 25–59. The string that follows starts at x 59
			// and runs to 585, so long values wrap within y 5–23.
			ct.setSimpleColumn(new Phrase("CADENA DIGITAL: ", fonts[9]),25,5,59,23,5,Element.ALIGN_LEFT);
			ct.go();
			String cd = datos.getCadOriginal();
			ct.setSimpleColumn(new Phrase(cd, fonts[9]), 59,5, 585, 23, 5, Element.ALIGN_LEFT);
			ct.go();
			String fi = "Fecha de Impresion: "+datos.getFechaImpr();
			// The print date sits at the bottom right, in x 480–585 and y 33–43, just below the
			// copy label that TipoDoc draws at y 40–50.
			ct.setSimpleColumn(new Phrase(fi, fonts[5]), 480,33, 585, 43, 10, Element.ALIGN_CENTER);
			ct.go();
			cb.closePath();
		}catch(Exception ex){}
	}
	
	/**
	 * Writes the copy label (ORIGINAL or COPIA) in 12-point bold, centred in the 480–585 by 40–50
	 * box.
	 */
	private static void TipoDoc(PdfWriter writer, String text){
		PdfContentByte cb = writer.getDirectContent();
		try{
			ColumnText ct = new ColumnText(cb);
			ct.setSimpleColumn(new Phrase(text, fonts[6]),480,40,585,50,10,Element.ALIGN_CENTER);
			ct.go();
			cb.closePath();
		}catch(Exception ex){}
	}
	
	/**
	 * Draws the text beneath page content in grey at 30% opacity, so the receipt stays readable
	 * over it. It is rotated 45 degrees and centred at (356,396), 50 points right of the page
	 * centre.
	 */
	private static void WaterMark(PdfWriter writer){
		Color color = Color.GRAY;
		BaseFont helv;
		try {
			// A font failure is rethrown unchecked, and createPdf passes it on to the caller.
			helv = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);
		} catch (Exception e) {
			throw new ExceptionConverter(e);
		}

		PdfGState gstate = new PdfGState();
		// Both fill and stroke opacity are lowered, so text drawn in either mode comes out faint.
		gstate.setFillOpacity(0.3f);
		gstate.setStrokeOpacity(0.3f);

		PdfContentByte contentunder = writer.getDirectContentUnder();
		contentunder.saveState();
		contentunder.setGState(gstate);
		contentunder.setColorFill(color);
		contentunder.beginText();
		contentunder.setFontAndSize(helv, 80);
		contentunder.showTextAligned(Element.ALIGN_CENTER, "CANCELADO ", PageSize.LETTER.getWidth()/2+50, PageSize.LETTER.getHeight()/2, 45);
		contentunder.endText();
		contentunder.restoreState();	
	}
	/**
	 * Same drawing as WaterMark, with longer text at 50 points. The trailing spaces widen the
	 * centred string, shifting the visible glyphs slightly to the left.
	 */
	private static void WaterMark2(PdfWriter writer){
		Color color = Color.GRAY;
		BaseFont helv;
		try {
			helv = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);
		} catch (Exception e) {
			throw new ExceptionConverter(e);
		}
		PdfGState gstate = new PdfGState();
		gstate.setFillOpacity(0.3f);
		gstate.setStrokeOpacity(0.3f);

		PdfContentByte contentunder = writer.getDirectContentUnder();
		contentunder.saveState();
		contentunder.setGState(gstate);
		contentunder.setColorFill(color);
		contentunder.beginText();
		contentunder.setFontAndSize(helv, 50);
		contentunder.showTextAligned(Element.ALIGN_CENTER, "RECIBO SIN VALIDEZ OFICIAL    ", PageSize.LETTER.getWidth()/2+50, PageSize.LETTER.getHeight()/2, 45);
		contentunder.endText();
		contentunder.restoreState();
	}
	
	/**
	 * Writes one sample receipt from getVO to a fixed local file path. Errors are only printed.
	 */
	static public void main(String[] args) {
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream("D:\\pdfs\\ReciboQRDEVP.pdf");
			ReciboQRDEVP cc = new ReciboQRDEVP();
			fos.write(cc.createPdf(getVO()).toByteArray());
			fos.close();
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
		} catch (Exception ex1) {
			ex1.printStackTrace();
		}
	}
	
	/**
	 * Builds a sample receipt with fixed values, enough to exercise every section of the layout.
	 */
	public static ReciboVO getVO(){
		ReciboVO rvo = new ReciboVO();
		rvo.setAnio("2012");
		rvo.setConcepto("INTERESES CORRESPONDIENTES AL MES DE MARZO DEL 2012");
		rvo.setDocumento("documento");
		rvo.setImporte("$1,500,000.00");
		rvo.setImporteLetra("UN MILLON QUINIENTOS MIL PESOS 00/100 M.N.");
		rvo.setMotivo("motivo");
		// Estado 2 matches neither watermark branch, so the sample pages have no watermark.
		rvo.setEstado(2);
		rvo.setDep("CENTRO DE INVESTIGACION EN COMPUTACION");
		rvo.setNumrec("01606");
		rvo.setRecibi("P0L000 - CENTRO DE INVESTIGACION EN COMPUTACION");
		rvo.setFecha("31/12/2011");
		rvo.setNombreSupervisor("PEDRO GOMEZ LARA");
		rvo.setNombreRecibio("MARIA LOPEZ RUIZ");
		rvo.setFechaImpr("26-04-2012");
		// The stamp legend is non-empty, so the sample produces a QR code.
		rvo.setLeyendaSello("CONCEPTO=Reintegro OP||NUMREIN=K000003||ANIOH=2011||FECHAIMPR=26/04/2012||FECHA=25/04/2012||DEPENDENCIA=ESCUELA SUPERIOR DE C\uFFFDMPUTO||US_RECIBIO=Luis Hernandez Soto||IMPORTE=1000||US_REVISO=Sin valor||NUMREC=04411||cadenaDigital=Q09OQ0VQVE89UmVpbnRlZ3JvIE9QfHxOVU1SRUlOPUswMDAwMDN8fEFOSU9IPTIwMTF8fEZFQ0hBSU1QUj0yNi8wNC8yMDEyfHxGRUNIQT0yNS8wNC8yMDEyfHxERVBFTkRFTkNJQT1FU0NVRUxBIFNVUEVSSU9SIERFIEPTTVBVVE98fFVTX1JFQ0lCSU89Q2FybG9zIFJlc2VuZGl6IENydXp8fElNUE9SVEU9MTAwMHx8VVNfUkVWSVNPPVNpbiB2YWxvcnx8TlVNUkVDPTA0NDEx");
		rvo.setCadOriginal("Q09OQ0VQVE89UmVpbnRlZ3JvIE9QfHxOVU1SRUlOPUswMDAwMDN8fEFOSU9IPTIwMTF8fEZFQ0hBSU1QUj0yNi8wNC8yMDEyfHxGRUNIQT0yNS8wNC8yMDEyfHxERVBFTkRFTkNJQT1FU0NVRUxBIFNVUEVSSU9SIERFIEPTTVBVVE98fFVTX1JFQ0lCSU89Q2FybG9zIFJlc2VuZGl6IENydXp8fElNUE9SVEU9MTAwMHx8VVNfUkVWSVNPPVNpbiB2YWxvcnx8TlVNUkVDPTA0NDExMDEyfHxGRUNIQT0yNS8wNC8yMDEyfHxERVBFTkRFTkNJQT1FU0NVRUxBIFNVUEVSSU9SIERFIEPTTVBVVE98fFVTX1JFQ0lCSU89Q2FybG9zIFJlc2VuZGl6IENydXp8fElNUE9SVEU9MTAwMHx8VVNfUkVWSVNPPVNpbiB2YWxvcnx8TlVNUkVDPTA0NDEx");
		rvo.setRuta("D:\\pdfs\\");
		// All three image paths are longer than one character, so the sample tries to draw both
		// signatures and the stamp.
		rvo.setUrlFirmaRecibio("C:\\ipn.jpg");
		rvo.setUrlFirmaReviso("C:\\ipn.jpg");
		rvo.setRutaSello("C:\\ipn.jpg");
		
		ReciboDetalleVO rdvo = new ReciboDetalleVO();
		rdvo.setBanco("BBVA BANCOME");
		rdvo.setCuenta("0136086012");
		rdvo.setImporte("$1,500,000.00");
		rdvo.setPago("transferencia");
		rdvo.setFecha("11/04/2012");
		rdvo.setReferencia("049017030");
		rdvo.setCuentaInst("9100144721446");
		
		// Only one detail is set, so the sample grid shows one filled row followed by 14 blank
		// ones.
		rvo.setDetalles(rdvo);
		return rvo;
	}
}
