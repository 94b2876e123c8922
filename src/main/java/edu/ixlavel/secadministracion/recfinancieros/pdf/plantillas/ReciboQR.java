/*
 * Builds a four-page letter-size PDF receipt in memory from a ReciboVO, one page per copy, each
 * page labelled first ORIGINAL and then COPIA. createPdf opens a Document with a PdfWriter over a
 * byte buffer. For each page it flows the header, the date and number box, the framed content
 * table and the detail table through the Document. It then draws signature lines, the QR code,
 * signature and seal images, footer texts and the copy label straight onto the page at fixed point
 * coordinates. All helpers share the static fonts array, which Fuentes fills first, and the static
 * receipt field; when estado is 3 or 1 a diagonal watermark goes under the content.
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
 * Clase que genera la plantilla PDF de un Recibo
 * 
 */

public class ReciboQR extends PdfPageEventHelper implements PdfBuilder {

	// Grupos de Fuentes
	private static Font[] fonts = new Font[10];
	/**
	 * Receipt being rendered by the current createPdf call; every section helper reads its getters
	 * directly.
	 */
	private static ReciboVO datos;

	public ReciboQR() {
	}

	/**
	 * Returns the filled buffer after the document is closed. The argument must be a ReciboVO or
	 * null, since any other type fails the cast, and exceptions raised while writing are passed on
	 * to the caller.
	 */
	@Override
	public ByteArrayOutputStream createPdf(Object object) throws Exception {
		synchronized (ReciboQR.class) {

		// The renderer keeps the receipt in a static field, so calls to createPdf are serialised
		// on the class; every private helper below reads this field instead of taking a parameter.
		datos = (ReciboVO) object;
		// A null argument becomes a default ReciboVO so the helpers can still call getters; what
		// those getters then return depends on ReciboVO.
		if (datos == null) {
			datos = new ReciboVO();
		}

		// Letter page is 612 by 792 points, with 20-point side margins and 10-point top and bottom
		// margins. Mirroring swaps left and right margins between odd and even pages, and with
		// equal side margins the layout stays the same on every page.
		Document document = new Document(PageSize.LETTER, 20f, 20f, 10f, 10f);
		document.setMarginMirroring(true);
		// Must run before any helper below, because they all index into fonts.
		Fuentes();
		// Label per page; its four entries match the loop bound of 4, so index j always has a
		// label.
		String texto[] = {"ORIGINAL","COPIA","COPIA","COPIA"};

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			// The writer has to be bound to the document and buffer before open, or nothing is
			// written to baos.
			PdfWriter writer = PdfWriter.getInstance(document, baos);
			writer.setFullCompression();
			document.open();

			// Each pass renders one full receipt. Flowed sections come first, and the absolute
			// drawings are placed on whatever page is current when Detalles returns, so the flowed
			// content has to fit on one page to stay together.
			for (int j = 0; j < 4; j++) {
				
				RInfoPDF(document);
				tituloR(document);

				Contenido(document);
				Detalles(document);
				LineasFirmas(writer);
				Firmas(writer);
				TipoDoc(writer, texto[j]);
				// Estado 3 adds the large CANCELADO mark and estado 1 adds the smaller
				// invalid-receipt mark; since the checks use different values, at most one mark is
				// drawn, and any other estado draws none.
				if (datos.getEstado() == 3) {
					WaterMark(writer);
				}
				if (datos.getEstado() == 1) {
					WaterMark2(writer);
				}
				document.newPage();
			}
		} catch (Exception de) { throw de; }
		document.close();
		return baos;
		}
	}

	// Metodo que agrega la informacion de la creacion del PDF
	private static void RInfoPDF(Document document) {
		document.addTitle("RECIBO");
		document.addCreator("SECRETARÍA DE ADMINISTRACIÓN");
		document.addAuthor("DIRECCIÓN DE RECURSOS FINANCIEROS");
	}

	/**
	 * Public helper that Firmas uses to turn the seal legend into a QR image; the returned Image
	 * is placed by the caller.
	 */
	public static Image getQRCode(String contenido) {
		 // A null or empty string produces no code and the method returns null; a failure inside
		 // the barcode library is printed and also yields null.
		 if (contenido != null && !"".equals(contenido)) {
			 BarcodeQRCode qrcode = new BarcodeQRCode(contenido, 1, 1, null);
			 try {
				 return qrcode.getImage();
			 } catch (Exception e) {
				 e.printStackTrace();
			 }
		 }
		 return null;
	}

	/**
	 * Image location is read from the Resources property file and placed at x=40, y=735, near the
	 * top left of the 792-point page, scaled to 35 by 50 points. Any failure, such as a missing
	 * property or file, is swallowed and the page renders without the logo.
	 */
	private static void imagen(Document document) {
		try {
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
			img.setAbsolutePosition(40, 735);
			img.scaleAbsolute(35, 50);
			document.add(img);
		} catch (Exception e) {}
	}

	/**
	 * Right-hand logo at x=530, 35 by 45 points, so it ends at 565, inside the 592-point right
	 * margin edge; failures are swallowed like the left logo's.
	 */
	private static void imagen2(Document document) {
		try {
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
			img.setAbsolutePosition(530, 735); // x, y
			img.scaleAbsolute(35, 45);
			document.add(img);
		} catch (Exception e) {}
	}

	// Metodo que agrega el Sello de la Division
	private static void imagenSello(PdfWriter writer, String imgUrl, int x, int y) {
		try {
			PdfContentByte cb = writer.getDirectContentUnder();
			PdfGState gstate = new PdfGState();
			gstate.setFillOpacity(1f);
			gstate.setStrokeOpacity(1f);
			Image image = Image.getInstance(imgUrl);
			cb.saveState();
			cb.setGState(gstate);
			cb.addImage(image, 80, 0, 0, 100, x, y);// int x, int y
			cb.restoreState();
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("S" + e.toString() + "S");
		}
	}

	// Metodo que agrega una imagen de firma
	private static void imagenFirma(PdfWriter writer, String imgUrl, int x, int y) {
		try {
			PdfContentByte cb = writer.getDirectContentUnder();
			PdfGState gstate = new PdfGState();
			gstate.setFillOpacity(1f);
			gstate.setStrokeOpacity(1f);
			Image image = Image.getInstance(imgUrl);
			cb.saveState();
			cb.setGState(gstate);
			cb.addImage(image, 120, 0, 0, 80, x, y);
			cb.restoreState();
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("S" + e.toString() + "S");
		}
	}

	/**
	 * All fonts use family code 8 as given. Sizes by index: 0 is 8pt, 1 is 9pt bold, 2 is 8pt
	 * bold, 3 is 6pt, 4 is 10pt bold, 5 is 5pt, 6 is 12pt bold, 7 is 7pt, 8 is 7pt bold and 9 is
	 * 3.5pt.
	 */
	private static void Fuentes() {
		fonts[0] = new Font(8, 8f);
		fonts[1] = new Font(8, 9f, Font.BOLD);
		fonts[2] = new Font(8, 8f, Font.BOLD);
		fonts[3] = new Font(8, 6f);
		fonts[4] = new Font(8, 10f, Font.BOLD);
		fonts[5] = new Font(8, 5f);// notas
		fonts[6] = new Font(8, 12f, Font.BOLD);
		fonts[7] = new Font(8, 7f);
		fonts[8] = new Font(8, 7f, Font.BOLD);
		fonts[9] = new Font(8, 3.5f);///cadena digital
	}

	/**
	 * The two logos are absolutely positioned images, while the three centred paragraphs flow from
	 * the top margin between them. Paragraph errors are swallowed, and the right logo is still
	 * added afterwards.
	 */
	private static void tituloR(Document document) {
		imagen(document);
		try {
			Paragraph titulo;
			titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL",
					fonts[1]);
			titulo.setAlignment(Paragraph.ALIGN_CENTER);
			document.add(titulo);

			titulo = new Paragraph("SECRETARÍA DE ADMINISTRACIÓN\n"
					+ "DIRECCIÓN DE RECURSOS FINANCIEROS", fonts[2]);
			titulo.setAlignment(Paragraph.ALIGN_CENTER);

			document.add(titulo);
			titulo = new Paragraph(
					"Av. Ejemplo S/N Col. Centro, C.P.00000, Ciudad Ejemplo",
					fonts[3]);
			titulo.setAlignment(Paragraph.ALIGN_CENTER);
			titulo.setSpacingBefore(5);
			document.add(titulo);
		} catch (Exception e) {}
		imagen2(document);
	}

	/**
	 * Adds two tables. The first is a small right-aligned box, 35 percent of the width, holding
	 * date, receipt number and year with shaded headers and 1.2-point borders. The second is a
	 * full-width frame holding the labelled rows. Any exception ends the section silently and
	 * createPdf carries on with the details.
	 */
	private static void Contenido(Document document) {
		try {
			PdfPTable table = new PdfPTable(2);
			float grayColor = 0.9f;
			float widths2[] = {1.0f, 1.0f};
			float bG[] = {0.01f, 1.2f};// tamaño bordes Gruesos
			table.setWidths(widths2);
			table.setSpacingBefore(15);
			table.setWidthPercentage(35);
			table.setHorizontalAlignment(Element.ALIGN_RIGHT);

			PdfPCell cell = new PdfPCell(new Paragraph("FECHA", fonts[2]));

			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setPaddingTop(2f);
			cell.setColspan(2);
			cell.setPaddingBottom(4f);
			cell.setBorderWidth(bG[1]);
			cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell);

			// Date, number and year values use the 10pt bold font so they stand out from the 8pt
			// bold headings.
			cell = new PdfPCell(new Paragraph(datos.getFecha(), fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setColspan(2);
			cell.setBorderWidth(bG[1]);
			table.addCell(cell);
			// addCell stores a copy of the cell, so changing this object afterwards does not alter
			// the cell already placed in the table.
			cell.setColspan(1);

			cell = new PdfPCell(new Paragraph("RECIBO No.", fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setPaddingTop(2f);
			cell.setPaddingBottom(4f);
			cell.setBorderWidth(bG[1]);
			cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph("AÑO", fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setPaddingTop(2f);
			cell.setPaddingBottom(4f);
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
			cell.setPaddingTop(2f);
			cell.setPaddingBottom(4f);
			cell.setBorderWidth(bG[1]);
			table.addCell(cell);

			document.add(table);

			// Contenido del recibo
			PdfPTable table2 = new PdfPTable(1);
			table2.setWidthPercentage(100);
			table2.setSpacingBefore(20);

			table = new PdfPTable(7);
			// Relative widths add up to 7.2: a 1.5 label column, 0.1 gap columns, and a value area
			// over five columns of 3.0+0.1+1.2+0.1+1.2 = 5.6, about 78 percent of the table width.
			float[] widths = {1.5f, 0.1f, 3.0f, 0.1f, 1.2f, 0.1f, 1.2f};
			table.setWidths(widths);
			table.setHorizontalAlignment(Element.ALIGN_CENTER);

			String text = "\n";
			Paragraph p = new Paragraph(text, fonts[3]);
			// Reuses the year cell object, whose copy is already in the first table, as a
			// borderless spacer row spanning all seven columns at the top of the content table.
			cell.setBorder(0);
			cell.setColspan(7);
			cell.addElement(p);
			table.addCell(cell);

			// Dependencia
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
			cell.setBorderWidthBottom(bG[0]);
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph("\n", fonts[2]));
			cell.setColspan(7);
			cell.setBorder(0);
			table.addCell(cell);

			// The row is left out only when the value equals the empty string; a null value fails
			// that equality test, so the row is still drawn.
			if (!"".equals(datos.getRecibi())) {
				tableC = new PdfPTable(1);
				cell = new PdfPCell(new Paragraph("RECIBÍ DE:", fonts[0]));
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

			// Importe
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

			// Joins the numeric amount and the amount in words with three spaces and parentheses,
			// so the sample gives "$1,500,000.00   (UN MILLON QUINIENTOS MIL PESOS 00/100 M.N.)".
			cell = new PdfPCell(new Paragraph(datos.getImporte() + "   ("
					+ datos.getImporteLetra() + ")", fonts[0]));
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

			// Concepto
			tableC = new PdfPTable(1);
			cell = new PdfPCell(new Paragraph("POR CONCEPTO DE:", fonts[0]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBackgroundColor(new GrayColor(grayColor));
			tableC.addCell(cell);

			// Unlike the other labels, the blank cell under this label holds a newline, which
			// makes the label block taller so the longer concept text has room.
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

			// This value cell keeps the default PdfPCell box border, so the concept is shown boxed
			// rather than underlined.
			cell = new PdfPCell(new Paragraph(datos.getConcepto(), fonts[0]));
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			cell.setColspan(5);
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph("\n", fonts[2]));
			cell.setColspan(14);
			cell.setBorder(0);
			table.addCell(cell);

			// información adicional

			tableC = new PdfPTable(1);
			cell = new PdfPCell(new Paragraph("REINTEGRO:", fonts[0]));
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

			// The content table goes into a thick-bordered padded cell, and the last spacer cell
			// is then added to the wrapper as a blank row under the frame.
			PdfPCell cell2 = new PdfPCell(table);
			cell2.setBorderWidth(bG[1]);
			cell2.setPadding(7f);
			table2.addCell(cell2);
			table2.addCell(cell);

			document.add(table2);
		} catch (Exception e) {}
	}

	/**
	 * Builds an eight-column table: a header row, exactly 15 body rows, a filler row and a total
	 * row. Detail items beyond the fifteenth are not printed, and fewer items are padded with
	 * blank rows, so one detail gives one filled row and 14 blank ones. The total is the receipt's
	 * own importe, not a sum of the detail amounts, and any failure is rethrown unchecked to
	 * createPdf.
	 */
	private static void Detalles(Document document) {
		String total = datos.getImporte();
		// The detail collection is expected to hold ReciboDetalleVO items; a null collection
		// throws inside the try.
		Collection col = datos.getDetalles();
		try {
			String tM[] = {"MOTIVO", "BANCO", "CUENTA INSTITUCIONAL", "CUENTA",
					"FORMA DE PAGO", "FECHA", "REFERENCIA", "IMPORTE"};// tM
																		// --->
																		// Titulo
																		// Movimiento
			PdfPTable table = new PdfPTable(tM.length);
			float grayColor = 0.9f;
			float bG[] = {0.5f, 1.2f};// tamaño bordes Gruesos
			// Widths add up to 3.80, so for example MOTIVO gets 0.70/3.80, about 18 percent, of
			// the full page width.
			float[] widths = {0.70f, 0.60f, 0.50f, 0.40f, 0.50f, 0.30f, 0.35f,
					0.45f};
			float auxB = 0.0f;
			table.setWidthPercentage(100);
			table.setHorizontalAlignment(Element.ALIGN_RIGHT);
			table.setWidths(widths);

			// Header cells use 1.2-point borders on three sides, and only the last column gets a
			// right border, so neighbouring cells do not draw two thick lines where they meet.
			for (int i = 0; i < tM.length; i++) {// Crear los titulos de las
													// Columnas para el Detalle
				PdfPCell c1 = new PdfPCell(new Paragraph(tM[i], fonts[8]));
				c1.setHorizontalAlignment(Element.ALIGN_CENTER);

				c1.setBorderWidth(bG[1]);
				c1.setBackgroundColor(new GrayColor(grayColor));
				c1.setPaddingTop(3f);
				c1.setPaddingBottom(5f);
				c1.setBorderWidthTop(bG[1]);
				c1.setBorderWidthBottom(bG[1]);
				c1.setBorderWidthLeft(bG[1]);
				if (i == tM.length - 1) {
					c1.setBorderWidthRight(bG[1]);
				} else {
					c1.setBorderWidthRight(0f);
				}
				table.addCell(c1);
			}

			Iterator it = col.iterator();
			int rows = 0;
			int max = 15;
			// Loops a fixed 15 times whatever the collection size; once the iterator is exhausted,
			// each column keeps its newline placeholder so blank rows keep a line of height.
			while (rows < max) {
				String motivoDet = "\n";
				String banco = "\n";
				String cuenta = "\n";
				String cuentaInst = "\n";
				String formaPago = "\n";
				String fecha = "\n";
				String referencia = "\n";
				String importe = "\n";

				if (it.hasNext()) {
					ReciboDetalleVO recdet = (ReciboDetalleVO) it.next();

					// Values are read in getter order, but the cells below are added in header
					// order, with the institutional account before the account.
					motivoDet = recdet.getMotivoDet();
					banco = recdet.getBanco();
					cuenta = recdet.getCuenta();
					formaPago = recdet.getPago();
					fecha = recdet.getFecha();
					referencia = recdet.getReferencia();
					importe = recdet.getImporte();
					cuentaInst = recdet.getCuentaInst();
				}

				// Body cells have a 0.5 top border and no bottom or right border. The first column
				// gets a 1.2 left border and the last cell a 1.2 right border, which forms the
				// thick outer frame; motivo and banco use the 7pt font, the rest 8pt.
				PdfPCell c = new PdfPCell(new Paragraph(motivoDet, fonts[7]));
				c.setHorizontalAlignment(Element.ALIGN_LEFT);
				c.setPaddingTop(3f);
				c.setPaddingBottom(5f);
				c.setPaddingLeft(10f);
				c.setBorderWidthTop(bG[0]);
				c.setBorderWidthRight(auxB);
				c.setBorderWidthBottom(0f);
				c.setBorderWidthLeft(bG[1]);
				table.addCell(c);

				c = new PdfPCell(new Paragraph(banco, fonts[7]));
				c.setHorizontalAlignment(Element.ALIGN_LEFT);
				c.setPaddingTop(3f);
				c.setPaddingBottom(5f);
				c.setBorderWidthTop(bG[0]);
				c.setBorderWidthRight(auxB);
				c.setBorderWidthBottom(0f);
				c.setBorderWidthLeft(bG[0]);
				table.addCell(c);

				c = new PdfPCell(new Paragraph(cuentaInst, fonts[0]));
				c.setHorizontalAlignment(Element.ALIGN_CENTER);
				c.setPaddingTop(3f);
				c.setPaddingBottom(5f);
				c.setBorderWidthTop(bG[0]);
				c.setBorderWidthRight(auxB);
				c.setBorderWidthBottom(0f);
				c.setBorderWidthLeft(bG[0]);
				table.addCell(c);

				c = new PdfPCell(new Paragraph(cuenta, fonts[0]));
				c.setHorizontalAlignment(Element.ALIGN_CENTER);
				c.setPaddingTop(3f);
				c.setPaddingBottom(5f);
				c.setBorderWidthTop(bG[0]);
				c.setBorderWidthRight(auxB);
				c.setBorderWidthBottom(0f);
				c.setBorderWidthLeft(bG[0]);
				table.addCell(c);

				c = new PdfPCell(new Paragraph(formaPago, fonts[0]));
				c.setHorizontalAlignment(Element.ALIGN_CENTER);
				c.setPaddingTop(3f);
				c.setPaddingBottom(5f);
				c.setBorderWidthTop(bG[0]);
				c.setBorderWidthRight(auxB);
				c.setBorderWidthBottom(0f);
				c.setBorderWidthLeft(bG[0]);
				table.addCell(c);

				c = new PdfPCell(new Paragraph(fecha, fonts[0]));
				c.setHorizontalAlignment(Element.ALIGN_CENTER);
				c.setPaddingTop(3f);
				c.setPaddingBottom(5f);
				c.setBorderWidthTop(bG[0]);
				c.setBorderWidthRight(auxB);
				c.setBorderWidthBottom(0f);
				c.setBorderWidthLeft(bG[0]);
				table.addCell(c);

				c = new PdfPCell(new Paragraph(referencia, fonts[0]));
				c.setHorizontalAlignment(Element.ALIGN_LEFT);
				c.setPaddingTop(3f);
				c.setPaddingBottom(5f);
				c.setPaddingLeft(10f);
				c.setBorderWidthTop(bG[0]);
				c.setBorderWidthRight(auxB);
				c.setBorderWidthBottom(0f);
				c.setBorderWidthLeft(bG[0]);
				table.addCell(c);

				c = new PdfPCell(new Paragraph(importe, fonts[0]));
				c.setHorizontalAlignment(Element.ALIGN_RIGHT);
				c.setPaddingTop(3f);
				c.setPaddingBottom(5f);
				c.setPaddingLeft(10f);
				c.setBorderWidthTop(bG[0]);
				c.setBorderWidthRight(bG[1]);
				c.setBorderWidthBottom(0f);

				table.addCell(c);

				rows++;
			}
			// Datos faltantes
			for (int i = 0; i < tM.length - 2; i++) {
				PdfPCell c = new PdfPCell(new Paragraph(" ", fonts[0]));
				c.setHorizontalAlignment(Element.ALIGN_CENTER);
				c.setPaddingTop(3f);
				c.setPaddingBottom(tM.length - 1);
				c.setBorderWidth(0f);
				c.setBorderWidthTop(bG[1]);
				table.addCell(c);
			}

			// Filas de Totales
			PdfPCell c = new PdfPCell(new Paragraph("TOTAL", fonts[2]));
			c.setHorizontalAlignment(Element.ALIGN_CENTER);
			c.setPaddingTop(3f);
			c.setPaddingBottom(tM.length - 1);
			c.setBorderWidth(bG[1]);
			c.setBorderWidthTop(bG[1]);
			c.setBorderWidthBottom(bG[1]);
			c.setBorderWidthLeft(bG[1]);
			c.setBorderWidthRight(bG[1]);
			table.addCell(c);

			c = new PdfPCell(new Paragraph(total, fonts[2]));
			c.setHorizontalAlignment(Element.ALIGN_RIGHT);
			c.setPaddingTop(3f);
			c.setPaddingRight(10f);
			c.setPaddingBottom(tM.length - 1);
			c.setBorderWidth(bG[1]);
			c.setBorderWidthTop(bG[1]);
			c.setBorderWidthBottom(bG[1]);
			c.setBorderWidthLeft(0f);
			c.setBorderWidthRight(bG[1]);
			table.addCell(c);
			document.add(table);

		} catch (Exception e) { throw new ExceptionConverter(e); }
	}

	/**
	 * Coordinates are points from the bottom-left corner. Two 100-point signature lines sit at
	 * y=68, the supervisor line runs from 125 to 585 at y=31, and the header rule at y=738 runs
	 * from 85 to 520, between the left logo ending at 75 and the right logo starting at 530. All
	 * four segments are stroked as one path.
	 */
	private static void LineasFirmas(PdfWriter writer) {
		PdfContentByte cb = writer.getDirectContent();
		cb.setLineWidth(0.5f);// ancho del trazo

		// Firma de quien recibio
		cb.moveTo(150, 68);
		cb.lineTo(250, 68);

		// Firma de quien reviso
		cb.moveTo(390, 68);
		cb.lineTo(490, 68);

		// Supervisor
		cb.moveTo(125, 31);
		cb.lineTo(585, 31);

		// Encabezado
		cb.moveTo(85, 738);
		cb.lineTo(520, 738);

		cb.stroke();
		cb.closePathStroke();
		cb.closePath();

	}

	/**
	 * Draws the absolute-position lower block over the page content: QR code, signature columns,
	 * seal, supervisor, note, digital string and print date. Each setSimpleColumn call takes
	 * phrase, llx, lly, urx, ury, leading and alignment, and go renders it; any exception skips
	 * the rest of the block silently.
	 */
	private static void Firmas(PdfWriter writer) {
		PdfContentByte cb = writer.getDirectContent();
		try {
			PdfGState gstate = new PdfGState();
			gstate.setFillOpacity(1f);
			gstate.setStrokeOpacity(1f);

			// The QR code encodes the seal legend; an empty or missing legend gives no code and
			// only the QR image is left out.
			Image imgQR = getQRCode(datos.getLeyendaSello());
			if (imgQR != null) {
				imgQR.setGrayFill(0.9f);
				imgQR.setAlignment(Image.TEXTWRAP);

				cb.saveState();
				cb.setGState(gstate);
				// The matrix scales the QR image to 100 by 100 points with its lower-left corner
				// at (20, 20), filling the bottom-left corner below the RECIBIÓ column.
				cb.addImage(imgQR, 100, 0, 0, 100, 20, 20);// int x, int y
				cb.restoreState();
			}

			// Agregar textos
			ColumnText ct = new ColumnText(cb);
			String firma = datos.getUrlFirmaRecibio();

			// Signature, reviewer and seal images are added only when the path is longer than one
			// character; a null path is skipped like an empty one.
			if (firma != null && firma.length() > 1) {
				imagenFirma(writer, firma, 140, 60);
			}
			// RECIBIÓ column spans x 100 to 306, half the 612-point width, and y 40 to 160.
			// addText appends the name after five blank lines so it lands near the signature line
			// at y=68.
			ct.setSimpleColumn(
					new Phrase("\n\nRECIBIÓ\n", fonts[2]),
					100,
					40,
					(PageSize.LETTER.getWidth() / 2),
					160,
					10,
					Element.ALIGN_CENTER);
			ct.addText(new Phrase("\n\n\n\n\n"
					+ datos.getNombreRecibio() + "\nNOMBRE Y FIRMA\n",
					fonts[0]));
			ct.go();
			String firma2 = datos.getUrlFirmaReviso();
			if (firma2 != null && firma2.length() > 1) {
				imagenFirma(writer, firma2, 380, 60);
			}
			// REVISÓ column mirrors the first, from x 316 to 572, with the reviewer image drawn at
			// x=380 under its 390-to-490 line.
			ct.setSimpleColumn(
					new Phrase("\n\n REVISÓ\n", fonts[2]),
					(PageSize.LETTER.getWidth() / 2) + 10,
					40,
					PageSize.LETTER.getWidth() - 40,
					160,
					10,
					Element.ALIGN_CENTER);
			ct.addText(new Phrase(
					"\n\n\n\n\n" + datos.getNombreReviso()+ "\nNOMBRE Y FIRMA",
					fonts[0]));
			ct.go();
			String sello = datos.getRutaSello();
			if (sello != null && sello.length() > 1)
				imagenSello(writer, sello, 288, 98);
			// SELLO caption column spans x 296 to 356 and y 80 to 120, while the 80-by-100 seal
			// image at (288, 98) reaches to x 368 and y 198 behind it.
			ct.setSimpleColumn(
					new Phrase("\n\nSELLO\n", fonts[2]),
					(PageSize.LETTER.getWidth() / 2) - 10,
					80,
					((PageSize.LETTER.getWidth() / 2) + 50),
					120,
					10,
					Element.ALIGN_CENTER);

			ct.go();
			// Supervisor name is written just above the long line at y=31 drawn by LineasFirmas.
			ct.setSimpleColumn(
					new Phrase("SUPERVISOR:  "
							+ datos.getNombreSupervisor(), fonts[0]),
					125,
					32,
					350,
					36,
					10,
					Element.ALIGN_LEFT);
			ct.go();

			String pie = "\nNOTA: ESTE RECIBO NO SERÁ VÁLIDO SI NO CUENTA CON EL SELLO DE LA DIVISIÓN Y FIRMA DE QUIEN RECIBE, SI PRESENTA TACHADURAS O ENMENDADURAS";
			ct.setSimpleColumn(new Phrase(pie, fonts[5]),
					125, 45, PageSize.LETTER.getWidth(), 20, 10,
					Element.ALIGN_LEFT);
			ct.go();

			// Cadena Digital
			ct.setSimpleColumn(new Phrase("CADENA DIGITAL: ", fonts[9]), 25, 5, 59, 23, 5,0);
			ct.go();
			StringBuilder cd = new StringBuilder();
			cd.append(datos.getCadOriginal());
			ct.setSimpleColumn(new Phrase(cd.toString(), fonts[9]), 59, 5, 585, 23, 5, 0);
			ct.go();

			// Fecha impresion
			StringBuilder fi = new StringBuilder();
			fi.append("Fecha de Impresion: ");
			fi.append(datos.getFechaImpr());
			ct.setSimpleColumn(new Phrase(fi.toString(), fonts[5]), 480, 33,
					585, 43, 10, Element.ALIGN_CENTER);
			ct.go();
			cb.closePath();
		} catch (Exception e) {}
	}

	/**
	 * Writes the page's copy label in 12pt bold in the lower-right corner; failures are swallowed.
	 */
	private static void TipoDoc(PdfWriter writer, String text) {
		PdfContentByte cb = writer.getDirectContent();
		try {
			ColumnText ct = new ColumnText(cb);
			ct.setSimpleColumn(new Phrase(text, fonts[6]),
					480, 40, 585, 50, 10, Element.ALIGN_CENTER);
			ct.go();
			cb.closePath();
		} catch (Exception e) {}
	}

	// Agregar Marca de agua
	private static void WaterMark(PdfWriter writer) {
		Color color = Color.GRAY;
		BaseFont helv;
		try {
			helv = BaseFont
					.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);
		} catch (Exception e) {
			// A font failure is rethrown unchecked, and createPdf passes it on to the caller.
			throw new ExceptionConverter(e);
		}
		PdfGState gstate = new PdfGState();
		gstate.setFillOpacity(.3f);
		gstate.setStrokeOpacity(.3f);

		PdfContentByte contentunder = writer.getDirectContentUnder();
		contentunder.saveState();
		contentunder.setGState(gstate);
		contentunder.setColorFill(color);
		contentunder.beginText();
		contentunder.setFontAndSize(helv, 80);

		contentunder.showTextAligned(Element.ALIGN_CENTER, "CANCELADO ",
				(PageSize.LETTER.getWidth() / 2) + 50,
				PageSize.LETTER.getHeight() / 2, 45);//x posicion , y posicion
		contentunder.endText();
		contentunder.restoreState();
	}

	/**
	 * Same drawing as WaterMark but at 50pt with a longer phrase. The trailing spaces count toward
	 * centring, so the visible words shift slightly from the centre point along the rotated
	 * baseline.
	 */
	private static void WaterMark2(PdfWriter writer) {
		Color color = Color.GRAY;
		BaseFont helv;
		try {
			helv = BaseFont
					.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);
		} catch (Exception e) {
			throw new ExceptionConverter(e);
		}
		PdfGState gstate = new PdfGState();
		gstate.setFillOpacity(.3f);
		gstate.setStrokeOpacity(.3f);

		PdfContentByte contentunder = writer.getDirectContentUnder();
		contentunder.saveState();
		contentunder.setGState(gstate);
		contentunder.setColorFill(color);
		contentunder.beginText();
		contentunder.setFontAndSize(helv, 50);

		contentunder.showTextAligned(Element.ALIGN_CENTER,
				"RECIBO SIN VALIDEZ OFICIAL    ",
				(PageSize.LETTER.getWidth() / 2) + 50,
				PageSize.LETTER.getHeight() / 2, 45);//x posicion , y posicion
		contentunder.endText();
		contentunder.restoreState();
	}

	/**
	 * Renders the sample receipt from getVO and writes the bytes to a fixed local file path; any
	 * exception is only printed.
	 */
	public static void main(String[] args) {
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream("C:\\Aqui\\Recibo.pdf");
			ReciboQR cc = new ReciboQR();
			fos.write(cc.createPdf(getVO()).toByteArray());
			fos.close();
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Sample receipt with estado 2, so neither watermark is drawn, and with one detail item, so
	 * Detalles prints one filled row and 14 blank ones.
	 */
	public static ReciboVO getVO() {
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
		rvo.setNombreSupervisor("PEDRO GOMEZ RUIZ");
		rvo.setNombreRecibio("ANA LOPEZ DIAZ");
		rvo.setFechaImpr("26-04-2012");
		rvo.setLeyendaSello("CONCEPTO=Reintegro OP||NUMREIN=K000003||ANIOH=2011||FECHAIMPR=26/04/2012||FECHA=25/04/2012||DEPENDENCIA=ESCUELA SUPERIOR DE CÓMPUTO||US_RECIBIO=Luis Perez Soto||IMPORTE=1000||US_REVISO=Sin valor||NUMREC=04411||cadenaDigital=Q09OQ0VQVE89UmVpbnRlZ3JvIE9QfHxOVU1SRUlOPUswMDAwMDN8fEFOSU9IPTIwMTF8fEZFQ0hBSU1QUj0yNi8wNC8yMDEyfHxGRUNIQT0yNS8wNC8yMDEyfHxERVBFTkRFTkNJQT1FU0NVRUxBIFNVUEVSSU9SIERFIEPTTVBVVE98fFVTX1JFQ0lCSU89Q2FybG9zIFJlc2VuZGl6IENydXp8fElNUE9SVEU9MTAwMHx8VVNfUkVWSVNPPVNpbiB2YWxvcnx8TlVNUkVDPTA0NDEx");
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
