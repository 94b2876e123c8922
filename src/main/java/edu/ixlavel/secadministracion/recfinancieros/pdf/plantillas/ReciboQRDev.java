/*
 * Builds a four-page letter-size PDF receipt in memory from a ReciboVO, one page per copy labelled
 * ORIGINAL and then COPIA three times. createPdf stores the receipt in a static field and fills a
 * static font table. For each page it then calls the header, data box, detail grid, signature
 * lines, signature block and copy label in that order, and adds a diagonal watermark when the
 * state is 3 or 1. Every helper reads those static fields, so the whole build runs under a lock on
 * the class. Tables and paragraphs flow down the page, while lines, QR code, images, labels and
 * watermarks are drawn at fixed coordinates on the writer's content layers.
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
 * Implements PdfBuilder through createPdf; every other member is static and works on the two
 * shared fields below.
 */
public class ReciboQRDev extends PdfPageEventHelper implements PdfBuilder {
	/**
	 * Filled by Fuentes. Index 0 is 8pt body, 1 is 9pt bold title, 2 is 8pt bold labels, 3 is 6pt
	 * address, 4 is 10pt bold values, 5 is 5pt footer, 6 is 12pt bold copy label, 7 is 7pt detail
	 * text, 8 is 7pt bold detail headers and 9 is 3.5pt chain text.
	 */
	private static Font fonts[] = new Font[10];
	/**
	 * The receipt being rendered, set at the start of createPdf and read by every drawing helper,
	 * so those helpers only see the right data while createPdf holds the class lock.
	 */
	private static ReciboVO datos;
	@Override
	public ByteArrayOutputStream createPdf(Object data) throws Exception {
		// Both datos and fonts are static, so a second concurrent call would replace the receipt
		// under a page still being drawn; locking on the class serialises whole builds.
		synchronized (ReciboQRDev.class) {
		// An argument that is not a ReciboVO fails here with ClassCastException, and a null one is
		// replaced by a fresh ReciboVO so the helpers never dereference null datos.
		datos = (ReciboVO) data;
		if (datos == null)
			datos = new ReciboVO();
		// Margins are 20 points left and right and 10 top and bottom on a 612 by 792 point letter
		// page; the fixed coordinates used by the helpers assume this page size.
		Document document = new Document(PageSize.LETTER, 20, 20, 10, 10);
		document.setMarginMirroring(true);
		// Must run before any helper reads fonts, which is why it precedes opening the document.
		Fuentes();
		// Copy labels indexed by the page loop below, so page 1 reads ORIGINAL and pages 2 to 4
		// read COPIA.
		String[] texto = new String[4];
		texto[0] = "ORIGINAL";
		texto[1] = "COPIA";
		texto[2] = "COPIA";
		texto[3] = "COPIA";
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			PdfWriter writer = PdfWriter.getInstance(document, baos);
			writer.setFullCompression();
			document.open();
			// Each pass lays out one full page: flowing content first, then direct-content
			// drawing, then newPage starts the next copy.
			for (int j = 0; j < 4; j++) {
				RInfoPDF(document);
				tituloR(document);
				Contenido(document);
				Detalles(document);
				LineasFirmas(writer);
				Firmas(writer);
				TipoDoc(writer, texto[j]);
				// State 3 prints CANCELADO and state 1 prints the no-official-validity text; any
				// other state, such as 2 in getVO, gets no watermark.
				if (datos.getEstado()==3)
					WaterMark(writer);
				if (datos.getEstado()==1)
					WaterMark2(writer);
				document.newPage();
			}
		} catch (Exception e) {
			// Rethrowing skips document.close, so on failure the caller gets the exception and
			// never sees the partly written stream.
			throw e;
		}
		document.close();
		// The stream holds a complete PDF only because close ran on the line above.
		return baos;
		}
	}

	/**
	 * Sets the same title, creator and author metadata each time it is called, so calling it once
	 * per page changes nothing after the first.
	 */
	private static void RInfoPDF(Document document) {
		document.addTitle("RECIBO");
		document.addCreator("SECRETARÍA DE ADMINISTRACIÓN");
		document.addAuthor("DIRECCIÓN DE RECURSOS FINANCIEROS");
	}
	
	/**
	 * Returns a QR image of cad, or null when the check below rejects cad or getImage throws, so
	 * callers must test the result before drawing it.
	 */
	public static Image getQRCode(String cad){
		if (cad!=""){
			BarcodeQRCode barcodeQrCode = new BarcodeQRCode(cad, 1, 1, null);
			try {
				return barcodeQrCode.getImage();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Places the left crest at absolute point (40,735) scaled to 35 by 50 points, so it does not
	 * take flow space; a missing property or file leaves the header without it.
	 */
	private static void imagen(Document document) {
		try {
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
			img.setAbsolutePosition(40, 735);
			img.scaleAbsolute(35, 50);
			document.add(img);
		} catch (Exception e) {
		}
	}

	/**
	 * Right-hand crest at (530,735) scaled to 35 by 45, mirroring imagen; failures are silently
	 * skipped the same way.
	 */
	private static void imagen2(Document document) {
		try {
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
			img.setAbsolutePosition(530, 735);
			img.scaleAbsolute(35, 45);
			document.add(img);
		} catch (Exception e) {
		}
	}

	/**
	 * Draws on the under layer, so later text stays on top. The matrix 80,0,0,100 stretches the
	 * image to 80 by 100 points with its lower-left corner at (x,y), whatever its pixel size.
	 */
	private static void imagenSello(PdfWriter writer, String imgUrl, int x, int y) {
		try{
			PdfContentByte cb = writer.getDirectContentUnder();
			PdfGState gstate = new PdfGState();
			gstate.setFillOpacity(1f);
			gstate.setStrokeOpacity(1f);
			Image image = Image.getInstance(imgUrl);
			// saveState and restoreState keep the opacity state from leaking into later drawing on
			// the same layer.
			cb.saveState();
			cb.setGState(gstate);
			cb.addImage(image,80, 0, 0, 100,x, y);
		    cb.restoreState();
		}catch(Exception e){
			e.printStackTrace();
			System.out.println("S" + e.toString() + "S");
		}
	}
	
	/**
	 * Same as imagenSello but sized 120 by 80 points, wide enough to span a 100-point signature
	 * line.
	 */
	private static void imagenFirma(PdfWriter writer, String imgUrl, int x, int y) {
		try{
			PdfContentByte cb = writer.getDirectContentUnder();
			PdfGState gstate = new PdfGState();
			gstate.setFillOpacity(1f);
			gstate.setStrokeOpacity(1f);
			Image image = Image.getInstance(imgUrl);
			cb.saveState();
			cb.setGState(gstate);
			cb.addImage(image,120, 0, 0, 80,x, y);
		    cb.restoreState();
		}catch(Exception e){
			e.printStackTrace();
			System.out.println("S" + e.toString() + "S");
		}
	}

	/**
	 * Reassigns every slot on each call, so the table is rebuilt fresh for each receipt.
	 */
	private static void Fuentes() {
		fonts[0] = new Font(8, 8f);
		fonts[1] = new Font(8, 9f, Font.BOLD);
		fonts[2] = new Font(8, 8f, Font.BOLD);
		fonts[3] = new Font(8, 6f);
		fonts[4] = new Font(8, 10f, Font.BOLD);
		fonts[5] = new Font(8, 5f);
		fonts[6] = new Font(8, 12f, Font.BOLD);
		fonts[7] = new Font(8, 7f);
		fonts[8] = new Font(8, 7f, Font.BOLD);
		fonts[9] = new Font(8, 3.5f);
	}

	/**
	 * Crest images are absolutely positioned, so only the three centred paragraphs push later
	 * content down the page.
	 */
	private static void tituloR(Document document) {
		imagen(document);
		try {
			Paragraph titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL",
					fonts[1]);
			titulo.setAlignment(Paragraph.ALIGN_CENTER);
			document.add(titulo);
			titulo = new Paragraph(
					"SECRETARÍA DE ADMINISTRACIÓN\nDIRECCIÓN DE RECURSOS FINANCIEROS",
					fonts[2]);
			titulo.setAlignment(Paragraph.ALIGN_CENTER);
			document.add(titulo);
			titulo = new Paragraph(
					"Calle Ficticia 123, Colonia Ejemplo, C.P.00000, Ciudad Ejemplo", fonts[3]);
			titulo.setAlignment(Paragraph.ALIGN_CENTER);
			titulo.setSpacingBefore(5F);
			document.add(titulo);
		} catch (Exception e) {
		}
		imagen2(document);
	}

	/**
	 * Adds two blocks: a small right-aligned date and receipt-number table at 35% width, then a
	 * full-width bordered box of label and value rows.
	 */
	private static void Contenido(Document document) {
		try {
			PdfPTable table = new PdfPTable(2);
			float grayColor = 0.90f;
			float widths[] = { 1f, 1f };
			float borderWidths[] = { 0.01f, 1.2f };
			table.setWidths(widths);
			table.setSpacingBefore(15f);
			table.setWidthPercentage(35);
			table.setHorizontalAlignment(Paragraph.ALIGN_RIGHT);
			PdfPCell cell = new PdfPCell(new Paragraph("FECHA", fonts[2]));
			cell.setHorizontalAlignment(PdfPTable.ALIGN_CENTER);
			cell.setPaddingTop(2);
			cell.setColspan(2);
			cell.setPaddingBottom(4);
			cell.setBorderWidth(borderWidths[1]);
			cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell);
			// Date value spans both columns under the grey FECHA header.
			cell = new PdfPCell(new Paragraph(datos.getFecha(), fonts[4]));
			cell.setHorizontalAlignment(PdfPTable.ALIGN_CENTER);
			cell.setVerticalAlignment(PdfPTable.ALIGN_MIDDLE);
			cell.setColspan(2);
			cell.setBorderWidth(borderWidths[1]);
			table.addCell(cell);

			cell.setColspan(1);
			cell = new PdfPCell(new Paragraph("RECIBO No.", fonts[2]));
			cell.setHorizontalAlignment(PdfPTable.ALIGN_CENTER);
			cell.setPaddingTop(2);
			cell.setPaddingBottom(4);
			cell.setBorderWidth(borderWidths[1]);
			cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph("AÑO", fonts[2]));
			cell.setHorizontalAlignment(PdfPTable.ALIGN_CENTER);
			cell.setPaddingTop(2);
			cell.setPaddingBottom(4);
			cell.setColspan(2);
			cell.setBorderWidth(borderWidths[1]);
			cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell);

			// Receipt number and year values go in the row after the two grey headers.
			cell = new PdfPCell(new Paragraph(datos.getNumrec(), fonts[4]));
			cell.setHorizontalAlignment(PdfPTable.ALIGN_CENTER);
			cell.setVerticalAlignment(PdfPTable.ALIGN_MIDDLE);
			cell.setBorderWidth(borderWidths[1]);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph(datos.getAnio(), fonts[4]));
			cell.setHorizontalAlignment(PdfPTable.ALIGN_CENTER);
			cell.setPaddingTop(2);
			cell.setPaddingBottom(4);
			cell.setBorderWidth(borderWidths[1]);
			table.addCell(cell);

			document.add(table);

			PdfPTable table2 = new PdfPTable(1);
			table2.setWidthPercentage(100);
			table2.setSpacingBefore(20f);
			
			// Seven columns: label, spacer, then a value spanning five. The widths total 7.2, so
			// the label gets 1.5/7.2, about 21%, and the value gets 5.6/7.2, about 78%.
			PdfPTable table6 = new PdfPTable(7);
			float widths6[] = { 1.5f, .1f, 3f, .1f, 1.2f, .1f, 1.2f};
			table6.setWidths(widths6);
			table6.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
			String s1="\n";
			Paragraph par=new Paragraph(s1,fonts[3]);
			// Reuses the last cell with borders off and a newline paragraph, spanning all seven
			// columns as a leading blank row.
			cell.setBorder(0);
			cell.setColspan(7);
			cell.addElement(par);
			table6.addCell(cell);
			// A one-column nested table puts the grey label above an empty borderless cell, so the
			// label stays at the top of a row that the value may make taller.
			PdfPTable ta2 = new PdfPTable(1);
			cell = new PdfPCell(new Paragraph("DEPENDENCIA:", fonts[0]));
			cell.setHorizontalAlignment(PdfPTable.ALIGN_RIGHT);
			cell.setBackgroundColor(new GrayColor(grayColor));
			ta2.addCell(cell);
			cell = new PdfPCell();
			cell.setHorizontalAlignment(PdfPTable.ALIGN_RIGHT);
			cell.setBorder(0);
			ta2.addCell(cell);
			cell = new PdfPCell(ta2);
			cell.setBorder(0);
			table6.addCell(cell);
			cell = new PdfPCell(new Paragraph("", fonts[0]));
			cell.setHorizontalAlignment(PdfPTable.ALIGN_RIGHT);
			cell.setBorder(0);
			table6.addCell(cell);
			// The value spans the remaining five columns; the 0.01 bottom border is the only
			// border, drawn as a hairline underline.
			cell = new PdfPCell(new Paragraph(datos.getDep(), fonts[0]));
			cell.setHorizontalAlignment(PdfPTable.ALIGN_LEFT);
			cell.setVerticalAlignment(PdfPTable.ALIGN_BOTTOM);
			cell.setColspan(5);
			cell.setBorder(0);
			cell.setBorderWidthBottom(borderWidths[0]);
			table6.addCell(cell);
			s1="\n";
			// A newline row across all columns separates this field from the next; every field
			// below ends with the same spacer.
			PdfPCell cell3 = new PdfPCell(new Paragraph(s1, fonts[2]));
			cell3.setColspan(7);
			cell3.setBorder(0);
			table6.addCell(cell3);
			
			// The RECIBÍ DE row is skipped only when getRecibi returns the empty string, which
			// removes both the row and its spacer.
			if (!"".equals(datos.getRecibi())){
				ta2 = new PdfPTable(1);
				cell3 = new PdfPCell(new Paragraph("RECIBÍ DE:", fonts[0]));
				cell3.setHorizontalAlignment(PdfPTable.ALIGN_RIGHT);
				cell3.setBackgroundColor(new GrayColor(grayColor));
				ta2.addCell(cell3);
				cell3 = new PdfPCell();
				cell3.setHorizontalAlignment(PdfPTable.ALIGN_RIGHT);
				cell3.setBorder(0);
				ta2.addCell(cell3);
				cell3 = new PdfPCell(ta2);
				cell3.setBorder(0);
				table6.addCell(cell3);
				cell3 = new PdfPCell(new Paragraph("", fonts[0]));
				cell3.setHorizontalAlignment(PdfPTable.ALIGN_RIGHT);
				cell3.setBorder(0);
				table6.addCell(cell3);
				cell3 = new PdfPCell(new Paragraph(datos.getRecibi(), fonts[0]));
				cell3.setHorizontalAlignment(PdfPTable.ALIGN_LEFT);
				cell3.setVerticalAlignment(PdfPTable.ALIGN_BOTTOM);
				cell3.setColspan(5);
				cell3.setBorder(0);
				cell3.setBorderWidthBottom(borderWidths[0]);
				table6.addCell(cell3);
				s1="\n";
				cell3 = new PdfPCell(new Paragraph(s1, fonts[2]));
				cell3.setColspan(7);
				cell3.setBorder(0);
				table6.addCell(cell3);
			}
			
			ta2 = new PdfPTable(1);
			cell3 = new PdfPCell(new Paragraph("EL IMPORTE DE:", fonts[0]));
			cell3.setHorizontalAlignment(PdfPTable.ALIGN_RIGHT);
			cell3.setBackgroundColor(new GrayColor(grayColor));
			ta2.addCell(cell3);
			cell3 = new PdfPCell();
			cell3.setBorder(0);
			ta2.addCell(cell3);
			cell3 = new PdfPCell(ta2);
			cell3.setBorder(0);
			table6.addCell(cell3);
			cell3 = new PdfPCell(new Paragraph("", fonts[0]));
			cell3.setHorizontalAlignment(PdfPTable.ALIGN_RIGHT);
			cell3.setBorder(0);
			table6.addCell(cell3);
			// Amount and amount in words share one cell. getVO's data prints "$1,500,000.00   (UN
			// MILLON QUINIENTOS MIL PESOS 00/100 M.N.)".
			cell3 = new PdfPCell(new Paragraph(datos.getImporte()+"   ("+
					datos.getImporteLetra()+")", fonts[0]));
			cell3.setHorizontalAlignment(PdfPTable.ALIGN_LEFT);
			cell3.setVerticalAlignment(PdfPTable.ALIGN_BOTTOM);
			cell3.setColspan(5);
			cell3.setBorder(0);
			cell3.setBorderWidthBottom(borderWidths[0]);
			table6.addCell(cell3);
			s1="\n";
			cell3 = new PdfPCell(new Paragraph(s1, fonts[2]));
			cell3.setColspan(7);
			cell3.setBorder(0);
			table6.addCell(cell3);
			
			ta2 = new PdfPTable(1);
			cell3 = new PdfPCell(new Paragraph("POR CONCEPTO DE:", fonts[0]));
			cell3.setHorizontalAlignment(PdfPTable.ALIGN_RIGHT);
			cell3.setBackgroundColor(new GrayColor(grayColor));
			ta2.addCell(cell3);
			s1="\n";
			cell3 = new PdfPCell(new Paragraph(s1, fonts[0]));
			cell3.setHorizontalAlignment(PdfPTable.ALIGN_RIGHT);
			cell3.setBorder(0);
			ta2.addCell(cell3);
			cell3 = new PdfPCell(ta2);
			cell3.setBorder(0);
			table6.addCell(cell3);
			cell3 = new PdfPCell(new Paragraph("", fonts[0]));
			cell3.setBorder(0);
			table6.addCell(cell3);
			// Unlike the other values this cell keeps the default PdfPCell border, so the concept
			// text sits in a box rather than over an underline.
			cell3 = new PdfPCell(new Paragraph(datos.getConcepto(), fonts[0]));
			cell3.setHorizontalAlignment(PdfPTable.ALIGN_LEFT);
			cell3.setColspan(5);
			table6.addCell(cell3);
			s1="\n";
			cell3 = new PdfPCell(new Paragraph(s1, fonts[2]));
			cell3.setColspan(14);
			cell3.setBorder(0);
			table6.addCell(cell3);
			ta2 = new PdfPTable(1);
			// DEVOLUCIÓN row shows getDocumento with the same underlined layout as DEPENDENCIA.
			cell3 = new PdfPCell(new Paragraph("DEVOLUCIÓN:", fonts[0]));
			cell3.setHorizontalAlignment(PdfPTable.ALIGN_RIGHT);
			cell3.setBackgroundColor(new GrayColor(grayColor));
			ta2.addCell(cell3);
            cell3 = new PdfPCell();
            cell3.setHorizontalAlignment(PdfPTable.ALIGN_RIGHT);
            cell3.setBorder(0);
            ta2.addCell(cell3);
            cell3 = new PdfPCell(ta2);
            cell3.setBorder(0);
            table6.addCell(cell3);
            cell3 = new PdfPCell(new Paragraph("", fonts[0]));
            cell3.setHorizontalAlignment(PdfPTable.ALIGN_RIGHT);
            cell3.setBorder(0);
            table6.addCell(cell3);
			cell3 = new PdfPCell(new Paragraph(datos.getDocumento(), fonts[0]));
			cell3.setHorizontalAlignment(PdfPTable.ALIGN_LEFT);
			cell3.setVerticalAlignment(PdfPTable.ALIGN_BOTTOM);
			cell3.setColspan(5);
			cell3.setBorder(0);
			cell3.setBorderWidthBottom(borderWidths[0]);
			table6.addCell(cell3);
			s1="\n";
			cell3 = new PdfPCell(new Paragraph(s1, fonts[2]));
			cell3.setColspan(7);
			cell3.setBorder(0);
			table6.addCell(cell3);
			
			// Wraps the whole field grid in one cell with a 1.2-point border and 7 points of
			// padding, producing the framed box.
			cell = new PdfPCell(table6);
			cell.setBorderWidth(borderWidths[1]);
			cell.setPadding(7);

			table2.addCell(cell);
			// Adds the last newline spacer as a second row below the frame, leaving extra blank
			// space before the detail grid.
			table2.addCell(cell3);
			document.add(table2);
		} catch (Exception e) {
		}
	}
	/**
	 * Reads the total before the try block, because inside it a local array named datos hides the
	 * static receipt field.
	 */
	private static void Detalles(Document document){
		String total=datos.getImporte();
		Collection <ReciboDetalleVO> recdets= datos.getDetalles();
		try {
			// From here on datos is the header array. The eight widths total 3.8, so MOTIVO gets
			// .7/3.8, about 18%, and FECHA .3/3.8, about 8%.
			String[] datos={"MOTIVO","BANCO","CUENTA INSTITUCIONAL","CUENTA","FORMA DE PAGO","FECHA","REFERENCIA","IMPORTE"};
			PdfPTable table = new PdfPTable(datos.length);
			float grayColorDet = 0.90f;
			float borderWidthsDet[] = { 0.5f, 1.2f };
			float[] widthsDet = {.7f, .6f, .5f, .4f, .5f, .3f, .35f, .45f};
			float grosor = 0.0f;
			table.setWidthPercentage(100);
			table.setHorizontalAlignment(PdfPTable.ALIGN_RIGHT);
			table.setWidths(widthsDet);
			for (int i = 0; i < datos.length; i++) {
				PdfPCell cell2 = new PdfPCell(new Paragraph(datos[i], fonts[8]));
				cell2.setHorizontalAlignment(PdfPTable.ALIGN_CENTER);
				cell2.setBorderWidth(borderWidthsDet[1]);
				cell2.setBackgroundColor(new GrayColor(grayColorDet));
				cell2.setPaddingTop(3);
				cell2.setPaddingBottom(5);
				cell2.setBorderWidthTop(borderWidthsDet[1]);
				cell2.setBorderWidthBottom(borderWidthsDet[1]);
				cell2.setBorderWidthLeft(borderWidthsDet[1]);
				// Every header has a thick left border and only the last adds a right one, so
				// neighbouring cells never double a line and the outer frame is complete.
				if (i==datos.length-1) cell2.setBorderWidthRight(borderWidthsDet[1]);
				else cell2.setBorderWidthRight(0);
				table.addCell(cell2);
			}
			Iterator it = recdets.iterator();
			// Siempre se dibujan 15 renglones; los que no tienen detalle quedan vacios
			for (int i = 0; i < 15; i++) {
				String motivoDet="\n";
				String banco="\n";
				String cuenta="\n";
				String cuentaI="\n";
				String pago="\n";
				String fecha="\n";
				String referencia="\n";
				String importe="\n";
				if (it.hasNext()){
					ReciboDetalleVO recdet= (ReciboDetalleVO) it.next();
					motivoDet=recdet.getMotivoDet();
					banco=recdet.getBanco();
					cuenta=recdet.getCuenta();
					pago=recdet.getPago();
					fecha=recdet.getFecha();
					referencia=recdet.getReferencia();
					importe=recdet.getImporte();
					// Read last but placed third, under CUENTA INSTITUCIONAL, to match the header
					// order.
					cuentaI =recdet.getCuentaInst();
				}
				// Motivo and bank use the 7pt font; the remaining columns use the 8pt body font.
				PdfPCell cd = new PdfPCell(new Paragraph(motivoDet, fonts[7]));
				cd.setHorizontalAlignment(PdfPTable.ALIGN_LEFT);
				cd.setPaddingTop(3);
				cd.setPaddingBottom(5);
				cd.setPaddingLeft(10);
				cd.setBorderWidthTop(borderWidthsDet[0]);
				cd.setBorderWidthRight(0);
				cd.setBorderWidthBottom(grosor);
				// Rows use a 0.5 top border and no bottom one. The left border is 1.2 on the first
				// column and 0.5 between columns, and the right border is 1.2 on the last, so the
				// outside is thick and the inside thin.
				cd.setBorderWidthLeft(borderWidthsDet[1]);
				table.addCell(cd);
				
				cd = new PdfPCell(new Paragraph(banco, fonts[7]));
				cd.setHorizontalAlignment(PdfPTable.ALIGN_LEFT);
				cd.setPaddingTop(3);
				cd.setPaddingBottom(5);
				cd.setBorderWidthTop(borderWidthsDet[0]);
				cd.setBorderWidthRight(0);
				cd.setBorderWidthBottom(grosor);
				cd.setBorderWidthLeft(borderWidthsDet[0]);
				table.addCell(cd);
				
				cd = new PdfPCell(new Paragraph(cuentaI, fonts[0]));
				cd.setHorizontalAlignment(PdfPTable.ALIGN_CENTER);
				cd.setPaddingTop(3);
				cd.setPaddingBottom(5);
				cd.setBorderWidthTop(borderWidthsDet[0]);
				cd.setBorderWidthRight(0);
				cd.setBorderWidthBottom(grosor);
				cd.setBorderWidthLeft(borderWidthsDet[0]);
				table.addCell(cd);
				
				cd = new PdfPCell(new Paragraph(cuenta, fonts[0]));
				cd.setHorizontalAlignment(PdfPTable.ALIGN_CENTER);
				cd.setPaddingTop(3);
				cd.setPaddingBottom(5);
				cd.setBorderWidthTop(borderWidthsDet[0]);
				cd.setBorderWidthRight(0);
				cd.setBorderWidthBottom(grosor);
				cd.setBorderWidthLeft(borderWidthsDet[0]);
				table.addCell(cd);
				
				cd = new PdfPCell(new Paragraph(pago, fonts[0]));
				cd.setHorizontalAlignment(PdfPTable.ALIGN_CENTER);
				cd.setPaddingTop(3);
				cd.setPaddingBottom(5);
				cd.setBorderWidthTop(borderWidthsDet[0]);
				cd.setBorderWidthRight(0);
				cd.setBorderWidthBottom(grosor);
				cd.setBorderWidthLeft(borderWidthsDet[0]);
				table.addCell(cd);
				
				cd = new PdfPCell(new Paragraph(fecha, fonts[0]));
				cd.setHorizontalAlignment(PdfPTable.ALIGN_CENTER);
				cd.setPaddingTop(3);
				cd.setPaddingBottom(5);
				cd.setBorderWidthTop(borderWidthsDet[0]);
				cd.setBorderWidthRight(0);
				cd.setBorderWidthBottom(grosor);
				cd.setBorderWidthLeft(borderWidthsDet[0]);
				table.addCell(cd);
				
				cd = new PdfPCell(new Paragraph(referencia, fonts[0]));
				cd.setHorizontalAlignment(PdfPTable.ALIGN_LEFT);
				cd.setPaddingTop(3);
				cd.setPaddingBottom(5);
				cd.setPaddingLeft(10);
				cd.setBorderWidthTop(borderWidthsDet[0]);
				cd.setBorderWidthRight(0);
				cd.setBorderWidthBottom(grosor);
				cd.setBorderWidthLeft(borderWidthsDet[0]);
				table.addCell(cd);
				
				cd = new PdfPCell(new Paragraph(importe, fonts[0]));
				cd.setHorizontalAlignment(PdfPTable.ALIGN_RIGHT);
				cd.setPaddingTop(3);
				cd.setPaddingBottom(5);
				cd.setPaddingLeft(10);
				cd.setBorderWidthTop(borderWidthsDet[0]);
				cd.setBorderWidthRight(borderWidthsDet[1]);
				cd.setBorderWidthBottom(grosor);
				table.addCell(cd);
			}			
			// Six filler cells carry only a thick top border, which closes the grid and leaves
			// TOTAL in the REFERENCIA column and the amount under IMPORTE.
			for (int i = 0; i < datos.length - 2; i++) {
				PdfPCell cd = new PdfPCell(new Paragraph(" ", fonts[0]));
				cd.setHorizontalAlignment(PdfPTable.ALIGN_CENTER);
				cd.setPaddingTop(3);
				cd.setPaddingBottom(7);
				cd.setBorderWidth(0);
				cd.setBorderWidthTop(borderWidthsDet[1]);
				table.addCell(cd);
			}
			PdfPCell cd = new PdfPCell(new Paragraph("TOTAL", fonts[2]));
			cd.setHorizontalAlignment(PdfPTable.ALIGN_CENTER);
			cd.setPaddingTop(3);
			cd.setPaddingBottom(7);
			cd.setBorderWidth(borderWidthsDet[1]);
			cd.setBorderWidthTop(borderWidthsDet[1]);
			cd.setBorderWidthBottom(borderWidthsDet[1]);
			cd.setBorderWidthLeft(borderWidthsDet[1]);
			cd.setBorderWidthRight(borderWidthsDet[1]);
			table.addCell(cd);
			// Prints the receipt's importe as given; no sum of the detail amounts is computed.
			cd = new PdfPCell(new Paragraph(total, fonts[2]));
			cd.setHorizontalAlignment(PdfPTable.ALIGN_RIGHT);
			cd.setPaddingTop(3);
			cd.setPaddingRight(10);
			cd.setPaddingBottom(7);
			cd.setBorderWidth(borderWidthsDet[1]);
			cd.setBorderWidthTop(borderWidthsDet[1]);
			cd.setBorderWidthBottom(borderWidthsDet[1]);
			cd.setBorderWidthLeft(0);
			cd.setBorderWidthRight(borderWidthsDet[1]);
			table.addCell(cd);
			document.add(table);			
			return;
		}catch(Exception e){throw new ExceptionConverter(e);}
	}
	/**
	 * Two 100-point signature lines at y 68 (x 150 to 250 and 390 to 490), a footer rule at y 31
	 * from x 125 to 585, and a header rule at y 738 from x 85 to 520, between the crests.
	 */
	private static void LineasFirmas(PdfWriter writer) {
		PdfContentByte cb = writer.getDirectContent();
		cb.setLineWidth(.5f);
		cb.moveTo(150, 68);
		cb.lineTo(250, 68);
		cb.moveTo(390, 68);
		cb.lineTo(490, 68);
		cb.moveTo(125, 31);
		cb.lineTo(585, 31);
		cb.moveTo(85, 738);
		cb.lineTo(520, 738);
                
		// One stroke draws all four segments, since each moveTo starts a new subpath of the same
		// path.
		cb.stroke();
		cb.closePathStroke();
		cb.closePath();
	}

	/**
	 * Draws the QR code, signature images, signature captions, seal, supervisor, note, digital
	 * chain and print date at fixed points. Any exception stops the remaining drawing for that
	 * page without being reported.
	 */
	private static void Firmas(PdfWriter writer) {
		PdfContentByte cb = writer.getDirectContent();
		try {
			//Firma  electronica QR
			PdfGState gstateF = new PdfGState();
			gstateF.setFillOpacity(1f);
			gstateF.setStrokeOpacity(1f);
			// The QR encodes getLeyendaSello and is drawn 100 by 100 points with its lower-left
			// corner at (20,20), on the over layer in the bottom-left corner.
			Image imgQR = getQRCode(datos.getLeyendaSello());
			if (imgQR != null) {
			imgQR.setGrayFill(0.9f);
			imgQR.setAlignment(Image.TEXTWRAP);
			cb.saveState();
			cb.setGState(gstateF);
		    cb.addImage(imgQR, 100, 0, 0, 100, 20, 20);

		    cb.restoreState();
			}
			
			// One ColumnText is reused; each setSimpleColumn replaces the area and text, and
			// addText appends to that text before go renders it.
			ColumnText ct = new ColumnText(cb);
			
			String imgFirma = datos.getUrlFirmaRecibio();
			// The length check skips the image for null, empty or one-character paths.
			if(imgFirma != null && imgFirma.length() > 1)
				imagenFirma(writer, imgFirma, 140, 60);
			// Column from x 100 to 306 (half of the 612-point width), y 40 to 160, leading 10,
			// alignment 1, which is Element.ALIGN_CENTER.
			ct
			.setSimpleColumn(new Phrase("\n\nRECIBIÓ\n", fonts[2]), 100, 40,
					PageSize.LETTER.getWidth() / 2, 160, 10, 1);
			// The five newlines push the name and caption down below the signature image, near the
			// line.
			ct.addText(new Phrase("\n\n\n\n\n" + datos.getNombreRecibio() + "\nNOMBRE Y FIRMA\n", fonts[0]));
			ct.go();

			imgFirma = datos.getUrlFirmaReviso();
			if(imgFirma != null && imgFirma.length() > 1)
				imagenFirma(writer, imgFirma, 380, 60);
			
			// Right column runs from x 316 to 572 (612 minus 40), mirroring the left one.
			ct.setSimpleColumn(
					new Phrase("\n\n REVISÓ\n", fonts[2]),
					PageSize.LETTER.getWidth() / 2 + 10, 40,
					(PageSize.LETTER.getWidth()) - 40, 160, 10, 1);
			ct.addText(new Phrase("\n\n\n\n\n" + datos.getNombreReviso()+"\nNOMBRE Y FIRMA", fonts[0]));
			ct.go();
			//imagen del sello
			String imgSello = datos.getRutaSello();
			if(imgSello != null && imgSello.length() > 1)
				imagenSello(writer, imgSello, 288, 98);
			// SELLO caption box from x 296 to 356 and y 80 to 120, just below the seal image.
			ct.setSimpleColumn(
					new Phrase("\n\nSELLO\n", fonts[2]),
					PageSize.LETTER.getWidth() / 2 - 10, 80,
					PageSize.LETTER.getWidth() / 2 + 50, 120, 10, 1);
        	ct.go();
        	// Supervisor line sits in a box at y 32 to 36, immediately above the footer rule at y
        	// 31.
        	ct
			.setSimpleColumn(new Phrase("SUPERVISOR:  " + datos.getNombreSupervisor(), fonts[0]), 125, 32, 350, 36, 10, Element.ALIGN_LEFT);
			ct.go();
			String checkBox = "\n";
			// The leading newline from checkBox shifts the note down one line inside its box.
			String pie = checkBox + "NOTA: ESTE RECIBO NO SERÁ VÁLIDO SI NO CUENTA CON EL SELLO DE LA DIVISIÓN Y FIRMA DE QUIEN RECIBE, SI PRESENTA TACHADURAS O ENMENDADURAS";
			ct.setSimpleColumn(new Phrase(pie, fonts[5]), 125, 45, PageSize.LETTER.getWidth(), 20, 10,
					Element.ALIGN_LEFT);
			ct.go();
			// A 34-point wide label box at x 25 to 59; the chain text starts where it ends, at x
			// 59, and runs to 585.
			ct.setSimpleColumn(new Phrase("CADENA DIGITAL: ", fonts[9]), 25, 5,
                                          59, 23, 5, Element.ALIGN_LEFT);
			ct.go();
			// Concatenating with "" makes a null chain print as the text null instead of failing;
			// the print date below works the same way.
			String cd = datos.getCadOriginal()+"";
			
            ct.setSimpleColumn(new Phrase(cd, fonts[9]), 59, 5,
                    585, 23, 5, Element.ALIGN_LEFT);
            ct.go();
			String imprFecha="Fecha de Impresion: "+datos.getFechaImpr()+"";
			// Print date box at x 480 to 585, y 33 to 43, sits just under the copy label drawn by
			// TipoDoc.
			ct.setSimpleColumn(new Phrase(imprFecha, fonts[5]), 480, 33, 585, 43, 10, Element.ALIGN_CENTER);
			ct.go();		
			cb.closePath();
			
		} catch (Exception e) {
		}
	}

	/**
	 * Draws ORIGINAL or COPIA in 12pt bold, centred in the box x 480 to 585, y 40 to 50, above the
	 * print date.
	 */
	private static void TipoDoc(PdfWriter writer, String tipoDoc) {
		PdfContentByte cb = writer.getDirectContent();
		try {
			ColumnText ct = new ColumnText(cb);
			ct.setSimpleColumn(new Phrase(tipoDoc, fonts[6]), 480, 40,
					585, 50, 10, Element.ALIGN_CENTER);
			ct.go();
			cb.closePath();
		} catch (Exception e) {
		}
	}

	/**
	 * Draw a watermark
	 */
	private static void WaterMark(PdfWriter writer) {
		// Draws CANCELADO in 80pt gray at 30% opacity, rotated 45 degrees and centred at
		// (356,396), half the width plus 50 and half the height. It is drawn on the under layer so
		// the receipt stays legible, and a font failure aborts createPdf.
		Color color = Color.GRAY;
		BaseFont helv;
		try {
			// Standard Helvetica with CP1252 encoding and no embedding needs no font file, and the
			// encoding covers the text shown.
			helv = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252,
					false);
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
		contentunder.setFontAndSize(helv, 80);
		contentunder.showTextAligned(Element.ALIGN_CENTER, "CANCELADO ",
				(PageSize.LETTER.getWidth() / 2) + 50,
				(PageSize.LETTER.getHeight() / 2), 45);
		contentunder.endText();
		contentunder.restoreState();
	}
	
	/**
	 * Draw a watermark
	 */
	private static void WaterMark2(PdfWriter writer) {
		// Same as WaterMark but 50pt with a longer text. The trailing spaces count in the centred
		// width, so the visible words shift down and left along the 45-degree baseline.
		Color color = Color.GRAY;
		BaseFont helv;
		try {
			helv = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252,
					false);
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
		contentunder.showTextAligned(Element.ALIGN_CENTER, "RECIBO SIN VALIDEZ OFICIAL    ",
				(PageSize.LETTER.getWidth() / 2) + 50,
				(PageSize.LETTER.getHeight() / 2), 45);
		contentunder.endText();
		contentunder.restoreState();
	}
	
	/**
	 * Writes getVO's sample receipt to a fixed local file; errors are only printed.
	 */
	public static void main(String args[]) {
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream("C:\\Aqui\\ReciboQRDev.pdf");
			ReciboQRDev cc = new ReciboQRDev();
			fos.write(cc.createPdf(getVO()).toByteArray());
			fos.close();
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sample data with state 2, so neither watermark is drawn, and a single detail row that fills
	 * the first of the fifteen grid rows.
	 */
	public static ReciboVO getVO() {
		ReciboVO rvo = new ReciboVO();
		rvo.setAnio("2012");
		rvo
				.setConcepto("INTERESES CORRESPONDIENTES AL MES DE MARZO DEL 2012");
		rvo.setDocumento("documento");
		rvo.setImporte("$1,500,000.00");
		rvo.setImporteLetra("UN MILLON QUINIENTOS MIL PESOS 00/100 M.N.");
		rvo.setMotivo("motivo");
		rvo.setEstado(2);
		rvo.setDep("CENTRO DE INVESTIGACION EN COMPUTACION");
		rvo.setNumrec("01606");
		rvo.setRecibi("P0L000 - CENTRO DE INVESTIGACION EN COMPUTACION");
		rvo.setFecha("31/12/2011");
		rvo.setNombreSupervisor("LUIS PRUEBA MUESTRA");
		rvo.setNombreRecibio("ANA EJEMPLO MODELO");
		rvo.setFechaImpr("26-04-2012");
		rvo.setLeyendaSello("CONCEPTO=Reintegro OP||NUMREIN=K000003||ANIOH=2011||FECHAIMPR=26/04/2012||FECHA=25/04/2012||DEPENDENCIA=ESCUELA SUPERIOR DE CÓMPUTO||US_RECIBIO=Pedro Ficticio Demo||IMPORTE=1000||US_REVISO=Sin valor||NUMREC=04411||cadenaDigital=Q09OQ0VQVE89UmVpbnRlZ3JvIE9QfHxOVU1SRUlOPUswMDAwMDN8fEFOSU9IPTIwMTF8fEZFQ0hBSU1QUj0yNi8wNC8yMDEyfHxGRUNIQT0yNS8wNC8yMDEyfHxERVBFTkRFTkNJQT1FU0NVRUxBIFNVUEVSSU9SIERFIEPTTVBVVE98fFVTX1JFQ0lCSU89Q2FybG9zIFJlc2VuZGl6IENydXp8fElNUE9SVEU9MTAwMHx8VVNfUkVWSVNPPVNpbiB2YWxvcnx8TlVNUkVDPTA0NDEx"); 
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
