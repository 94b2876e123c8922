/*
 * Builds a letter-size PDF payment-control report from a ControlPagosVO and returns it as an
 * in-memory byte stream. createPdf copies the value object's fields into static fields, then opens
 * an iText document whose page events are handled by a second instance of the same class. That
 * instance reads the same statics: on open it creates the total-pages template and font, and on
 * each page end it draws the header block and the footer. The body is one table with repeating
 * column headers and signature blocks, one row per detail, three total rows and an optional
 * legend. All rendering state is static, so createPdf serializes calls on the class lock.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.ExceptionConverter;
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
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ControlPagosDet;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ControlPagosVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.Iterator;

public class ControlPagos2013 extends PdfPageEventHelper implements PdfBuilder {

	/**
	 * Font slots shared by every builder method: 0 is body text at 9pt, 1 is bold 8pt for titles
	 * and names, 2 is bold 6pt for labels, 3 is plain 6pt for small boxes. Fuentes must fill them
	 * before any table is built.
	 */
	private static Font fonts[] = new Font[5];

	/**
	 * Report data copied from the value object by createPdf. It is static so the separate
	 * page-event instance can read it inside onEndPage.
	 */
	private static ControlPagosVO datosControl;
	private static String direccion;
	private static String tituloDoc;
	private static String dia;
	private static String mes;
	private static String anio;
	private static String rel;
	private static String ctaorigen;
	private static String tipdoc;
	/**
	 * Movement type: 1 drops the destination-account column and widens the beneficiary cell; 2
	 * adds the third signature block and the legend row.
	 */
	private static int tipMov;
	private static String elaboro;
	private static String cargoElab;
	private static String superviso;
	private static String cargoSuper;
	private static String autorizo;
	private static String cargoAuto;
	private static String leyenda;
	private static String usuElab;
	/**
	 * Last image loaded by any imagen* method. On a load failure, that method returns whatever
	 * this held before, which is null if nothing has loaded yet.
	 */
	private static Image img;
	/**
	 * Header table rebuilt from scratch on every page end. It is kept only as a field.
	 */
	private static PdfPTable tableheader;
	/**
	 * Placeholder drawn on every page footer and filled with the final page count only when the
	 * document closes.
	 */
	private static PdfTemplate total;
	/**
	 * Footer font created in onOpenDocument. Paginas and onCloseDocument need it to be set first.
	 */
	private static BaseFont helv;

	/**
	 * A value of "1" adds the bank-movement column, giving 6 table columns instead of 5.
	 */
	private static String banderaMov;

	/**
	 * Set by Paginas to the x where the centered page text ends. posy holds the footer baseline.
	 */
	private float posx;

	private float posy;

	/**
	 * Locks on the class because every field the page events read is static, so two concurrent
	 * reports would overwrite each other's data. The order matters: fonts and fields must be set
	 * before document.open(), because opening fires onOpenDocument and the first page end reads
	 * them. A null elaboro, superviso or autorizo throws NullPointerException here, which is
	 * printed and rethrown. In that case document.close() is skipped and no stream is returned.
	 */
	@Override
	public ByteArrayOutputStream createPdf(Object object) throws Exception {
		synchronized (ControlPagos2013.class) {

		datosControl = (ControlPagosVO) object;
		banderaMov = datosControl.getBanderaMovimiento();

		ArrayList al = new ArrayList();
		// The 200pt top margin leaves room for the header table that onEndPage writes 40pt below
		// the page top. The 35pt bottom margin sits above the footer line.
		Document document = new Document(PageSize.LETTER, 45, 52, 200, 35);

		Fuentes();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		Collection colpagdet;
		if (datosControl.getDetalle() != null) {

			// Copies the detail collection, so later changes to the value object do not affect
			// this report. A null detail collection gives an empty table body.
			colpagdet = new ArrayList(datosControl.getDetalle());
		} else {
			colpagdet = new ArrayList();
		}
		try {
			al = new ArrayList();
			Iterator it = colpagdet.iterator();
			while (it.hasNext()) {

				// Each element must be a ControlPagosDet, or the cast throws ClassCastException
				// and ends the report.
				ControlPagosDet detalles = (ControlPagosDet) it.next();
				al.add(detalles);
			}

			direccion = datosControl.getDireccion();
			tituloDoc = datosControl.getTituloDoc();
			dia = datosControl.getDia();
			mes = datosControl.getMes();
			anio = datosControl.getAnio();
			rel = datosControl.getRelacion();
			ctaorigen = datosControl.getCtaorigen();
			tipdoc = datosControl.getTipDoc();
			tipMov = datosControl.getTipMov();
			elaboro = datosControl.getElaboro().toString();
			cargoElab = datosControl.getElaboro().getPuesto();
			superviso = datosControl.getSuperviso().toString();
			cargoSuper = datosControl.getSuperviso().getPuesto();
			autorizo = datosControl.getAutorizo().toString();
			cargoAuto = datosControl.getAutorizo().getPuesto();
			leyenda = datosControl.getLeyenda();
			usuElab = datosControl.getUsuElab();

			PdfWriter writer = PdfWriter.getInstance(document, baos);
			// A fresh instance receives the page events. It shares this call's data only through
			// the static fields set above.
			writer.setPageEvent(new ControlPagos2013());
			// Se abre el documento
			document.open();
			OPInfoPdf(document);

			DetallesControl(writer, document, al);

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

		document.close();

		return baos;
		}
	}

	/**
	 * Recreates the five shared fonts on each report. Slot 4 is a bold 10pt font.
	 */
	private static void Fuentes() {

		fonts[0] = new Font(Font.HELVETICA, 9);
		fonts[1] = new Font(Font.HELVETICA, 8, Font.BOLD);
		fonts[2] = new Font(Font.HELVETICA, 6, Font.BOLD);
		fonts[3] = new Font(Font.HELVETICA, 6);
		fonts[4] = new Font(Font.HELVETICA, 10, Font.BOLD);
	}

	/**
	 * Sets the PDF metadata. The author field is the direccion value, so it must already be
	 * copied.
	 */
	private static void OPInfoPdf(Document document) {

		document.addTitle("Cheque Ordenes de Pago");
		document.addCreator("SECRETARIA DE ADMINISTRACI\ufffdN");
		document.addAuthor(direccion);
		document.addCreationDate();
	}

	/**
	 * Builds the body table and adds it to the document in one call. Every row's colspans must add
	 * up to cols. Example with banderaMov "1" and tipMov 1: the header gives Documento 1 +
	 * Movimiento 1 + Nombre 3 + Importe 1 = 6. Each detail row gives 1 + 0 (no account) + 1 + 3 +
	 * 1 = 6.
	 */
	private static void DetallesControl(PdfWriter writer, Document document, ArrayList det) {
		// The three total values pair by index with the labels in destotales.
		String totales[] = { datosControl.getSumRel(), datosControl.getSumCan(), datosControl.getTotal() };
		String destotales[] = { "Suma Relaci\u00ef\u00bf\u00bdn: ", "Suma Cancelados: ", "Total: " };

		try {
			int cols = 6;

			String datos[] = { "Documento\n Origen", "Cuenta\nDestino", "Movimiento\n Bancario",
					"Nombre del beneficiario", "Importe" };
			String datos2[] = { "Documento\n Origen", "Cuenta\nDestino", "Nombre del beneficiario", "Importe" };
			float grayColor = (float).90;

			float widths2[] = { (float) 2.7, (float) 4.8, (float) 3.1, (float) 4.7, (float) 3.0, (float) 3.5 };
			// The 0.01 width makes a nearly invisible fifth column. A cell spanning 2 columns then
			// renders as one visible column in the 5-column layout.
			float widths22[] = { (float) 2.7, (float) 4.8, (float) 10.9, (float) 0.01, (float) 3.5 };
			String datos3[];
			float widths3[];
			if (banderaMov.equals("1")) {
				cols = 6;
				datos3 = datos;
				widths3 = widths2;

			} else {
				cols = 5;
				datos3 = datos2;
				widths3 = widths22;
			}
			PdfPTable table = new PdfPTable(cols);

			/* borde interior, exterior, inferior */
			float bG[] = { (float) .5, (float) 1.2, (float) .5 };

			// Fijamos el ancho de las celdas

			table.setWidths(widths3);
			// fijamos el espacio antes y el porcentaje del ancho
			table.setSpacingBefore(10);
			table.setWidthPercentage(100);
			table.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
			// With 2 header rows and 1 footer row, iText repeats the column-header row at the top
			// of each page. It treats the last header row (the signatures) as a footer repeated at
			// the bottom of each page.
			table.setHeaderRows(2);
			table.setFooterRows(1);
			table.setHeadersInEvent(true);
			// ------------encabezados------------------
			for (int i = 0; i < cols - 1; i++) {
				if (tipMov == 1) {
					if (i != 1) {
						PdfPCell cell = new PdfPCell(new Paragraph(datos3[i], fonts[2]));
						if (i == datos3.length - 2) {
							cell.setColspan(3);
						}
						cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
						cell.setPaddingTop(5);
						cell.setPaddingBottom(7);
						cell.setBorderWidth(bG[1]);
						cell.setBackgroundColor(new GrayColor(grayColor));
						table.addCell(cell);
					}
				} else {
					PdfPCell cell = new PdfPCell(new Paragraph(datos3[i], fonts[2]));
					if (i == 3) {
						cell.setColspan(2);
					}
					cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
					cell.setPaddingTop(5);
					cell.setPaddingBottom(7);
					cell.setBorderWidth(bG[1]);
					cell.setBackgroundColor(new GrayColor(grayColor));
					table.addCell(cell);
				}

			}

			// ------------encabezados------------------

			PdfPCell cell = new PdfPCell(Firmas());
			// The signature row spans all columns and is the second header row.
			cell.setColspan(cols);
			cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);

			// Stretches the final row to fill the rest of the last page.
			table.setExtendLastRow(true);

			// --------------------------Detalles---------------------
			int grueso = 0;
			for (int j = 0; j < det.size(); j++) {

				String estado = " ";
				String docorigen = " ";
				String ctaDes = " ";
				String movBan = " ";
				String benef = " ";
				String importe = " ";

				ControlPagosDet detalle = null;

				if (j < det.size()) {
					detalle = (ControlPagosDet) det.get(j);
				}
				if (detalle != null) {
					estado = detalle.getEstado();
					docorigen = detalle.getDocOrigen();
					ctaDes = detalle.getCtaDes();
					movBan = detalle.getMovBan();
					benef = detalle.getNomBenef();
					importe = detalle.getImporte();
				}

				// Only the last detail row gets the thick 1.2 bottom border, closing the outer
				// frame above the totals.
				if (j == det.size() - 1) {
					bG[2] = (float) 1.2;
				}

				cell = new PdfPCell(new Paragraph(docorigen, fonts[0]));
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				cell.setBorderWidthTop(grueso);
				cell.setBorderWidthRight((float) 0);
				cell.setBorderWidthBottom(bG[2]);
				cell.setBorderWidthLeft(bG[1]);
				// Rows whose estado is "C" are shaded gray across every cell.
				if (estado.equals("C")) {

					cell.setBackgroundColor(new GrayColor(grayColor));
				}
				table.addCell(cell);
				// The account cell exists only when tipMov is not 1. The header loop follows the
				// same rule, so column counts stay aligned.
				if (tipMov != 1) {
					cell = new PdfPCell(new Paragraph(ctaDes, fonts[0]));
					cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
					cell.setBorderWidthTop(grueso);
					cell.setBorderWidthRight((float) 0);
					cell.setBorderWidthBottom(bG[2]);
					cell.setBorderWidthLeft(bG[0]);
					if (estado.equals("C")) {

						cell.setBackgroundColor(new GrayColor(grayColor));
					}
					table.addCell(cell);
				}

				cell = new PdfPCell(new Paragraph(movBan, fonts[0]));
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				cell.setBorderWidthTop(grueso);
				cell.setBorderWidthRight((float) 0);
				cell.setBorderWidthBottom(bG[2]);
				cell.setBorderWidthLeft(bG[0]);
				if (estado.equals("C")) {

					cell.setBackgroundColor(new GrayColor(grayColor));
				}
				// The movement cell is always built but added only when banderaMov is "1". That
				// matches the extra column in the 6-column layout.
				if (banderaMov.equals("1")) {
					table.addCell(cell);
				}

				cell = new PdfPCell(new Paragraph(benef, fonts[0]));

				// The beneficiary cell absorbs the columns left free by the skipped account cell:
				// 3 with tipMov 1, 2 otherwise.
				if (tipMov == 1) {
					cell.setColspan(3);
				} else {
					cell.setColspan(2);
				}
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				cell.setBorderWidthTop(grueso);
				cell.setBorderWidthRight((float) 0);
				cell.setBorderWidthBottom(bG[2]);
				cell.setBorderWidthLeft(bG[0]);
				if (estado.equals("C")) {

					cell.setBackgroundColor(new GrayColor(grayColor));
				}
				table.addCell(cell);

				cell = new PdfPCell(new Paragraph(importe, fonts[0]));
				cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
				cell.setBorderWidthTop(grueso);
				cell.setBorderWidthRight(bG[1]);
				cell.setBorderWidthBottom(bG[2]);
				cell.setBorderWidthLeft(bG[0]);
				if (estado.equals("C")) {

					cell.setBackgroundColor(new GrayColor(grayColor));
				}
				table.addCell(cell);
			}
			// --------------------------Detalles---------------------

			bG[2] = (float) .5;
			// Builds three total rows. Each one fills cols-3 borderless blank cells, then a
			// 2-column label and a 1-column value, so it spans exactly cols. For example, with 6
			// columns there are 3 blanks.
			for (int j = 0; j < 3; j++) {

				for (int i = 0; i < cols - 3; i++) {

					cell = new PdfPCell(new Paragraph("", fonts[0]));
					cell.setBorder(0);
					table.addCell(cell);
				}

				// Only the last total row gets the thick bottom border.
				if (j == 2) {
					bG[2] = (float) 1.2;
				}
				cell = new PdfPCell(new Paragraph(destotales[j], fonts[2]));
				cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
				cell.setPaddingTop(4);
				cell.setPaddingBottom(6);
				cell.setBorderWidthTop((float) 0);
				cell.setBorderWidthRight((float) 0);
				cell.setBorderWidthBottom(bG[2]);
				cell.setBorderWidthLeft(bG[1]);
				cell.setColspan(2);
				table.addCell(cell);

				cell = new PdfPCell(new Paragraph(totales[j], fonts[0]));
				cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
				cell.setPaddingTop(4);
				cell.setPaddingBottom(6);
				cell.setBorderWidthTop((float) 0);
				cell.setBorderWidthRight(bG[1]);
				cell.setBorderWidthBottom(bG[2]);
				cell.setBorderWidthLeft(bG[0]);
				table.addCell(cell);

			}

			// tipMov 1 ends the table with an empty full-width row and tipMov 2 with the legend.
			// Any other value adds no final row.
			if (tipMov == 1) {
				cell = new PdfPCell(new Paragraph("", fonts[2]));
				cell.setColspan(cols);
				cell.setHorizontalAlignment(Element.ALIGN_LEFT);
				cell.setBorder(0);
				table.addCell(cell);
			} else if (tipMov == 2) {
				cell = new PdfPCell(new Paragraph(leyenda, fonts[2]));
				cell.setColspan(cols);
				cell.setHorizontalAlignment(Element.ALIGN_LEFT);
				cell.setBorder(0);
				table.addCell(cell);
			}

			document.add(table);

		} catch (Exception e) {
			// Wraps checked iText exceptions as an unchecked exception, so callers of createPdf
			// see it.
			throw new ExceptionConverter(e);
		}
	}

	// Esto crea una plantilla donde estableceremos el n?mero total de p?ginas.

	public void onOpenDocument(PdfWriter writer, Document document) {

		// Creates the template that each page's footer places after "of". Nothing is written into
		// it until onCloseDocument runs.
		total = writer.getDirectContent().createTemplate(500, 600);
		total.setBoundingBox(new Rectangle(-20, -20, 100, 100));

		try {
			// Standard Helvetica with CP1252 encoding, not embedded. It is used for width
			// measurement and footer text.
			helv = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);

		} catch (Exception e) {

			throw new ExceptionConverter(e);
		}
	}

	// Este m?todo ser? llamado cuando cada p?gina se cierre.

	public void onEndPage(PdfWriter writer, Document document) {
		// Runs on every page end. It rebuilds and draws the header directly on the page content,
		// outside the body table's flow, then writes the footer.
		try {

			Rectangle page = document.getPageSize();
			PdfPCell imgIPN = new PdfPCell(imagenIPN());
			PdfPCell imgSEP = new PdfPCell(imagenSEP());

			imgIPN.setBorder(Rectangle.NO_BORDER);
			imgIPN.setHorizontalAlignment(Element.ALIGN_RIGHT);
			imgSEP.setBorder(Rectangle.NO_BORDER);
			imgSEP.setHorizontalAlignment(Element.ALIGN_RIGHT);

			// Three relative column widths. Row one holds the left logo, the title block and the
			// right logo. Row two puts the date/relation box on the right. Row three has the
			// origin account on the left and the document type on the right.
			float[] tamheader = { 100, 140, 60 };
			tableheader = new PdfPTable(tamheader);
			tableheader.getDefaultCell().setBorder(Rectangle.NO_BORDER);
			tableheader.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
			tableheader.addCell(imgSEP);
			tableheader.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
			tableheader.addCell(titulo());
			tableheader.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
			tableheader.addCell(imgIPN);

			tableheader.addCell(" ");
			tableheader.addCell(" ");
			tableheader.addCell(Contenido());

			tableheader.addCell(Contenido2());
			tableheader.addCell(" ");
			tableheader.addCell(Contenido3());

			// ajustar la tabla al ancho
			tableheader.setTotalWidth(page.getWidth() - document.leftMargin() - document.rightMargin());

			// Draws all rows (0 to -1) with the top edge 40pt below the letter page height. This
			// stays inside the 200pt top margin.
			tableheader.writeSelectedRows(0, -1, document.leftMargin(), PageSize.LETTER.getHeight() - 40,
					writer.getDirectContent());

			Paginas(writer, document, page);

		} catch (Exception e) {
			throw new ExceptionConverter(e);
		}
	}

	// Llamado cuando se cierre el documento

	public void onCloseDocument(PdfWriter writer, Document document) {
		// Runs once at close. At that point the page number is one past the last page, so
		// subtracting 1 gives the total page count shown on every page.
		total.beginText();
		total.setFontAndSize(helv, 9);
		total.setTextMatrix(0, 0);
		total.showText(String.valueOf(writer.getPageNumber() - 1));
		total.endText();
	}

	/**
	 * Loads the image named by the resource key and scales it to fit 55x55. Failures are only
	 * printed, and the shared img is returned unchanged.
	 */
	public Image imagenIPN() {

		try {

			Resources r = Resources.getInstance();
			img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
			img.setAbsolutePosition(525, 756);
			img.scaleToFit(55, 55);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return img;
	}

	/**
	 * Loads the image for the header's left cell, scaled to fit 180x180. Failures are printed and
	 * the previous img is returned.
	 */
	public Image imagenSEP() {

		try {

			Resources r = Resources.getInstance();
			img = Image.getInstance(r.getProperty("url.img.escudo.sep2013"));
			img.scaleToFit(180, 180);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return img;
	}

	/**
	 * Loads the same resource key and scaling as imagenSEP, through the shared img field.
	 */
	public static Image imagenElab() {

		try {

			Resources r = Resources.getInstance();
			img = Image.getInstance(r.getProperty("url.img.escudo.sep2013"));
			img.scaleToFit(180, 180);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return img;
	}

	/**
	 * Same loading and scaling as imagenSEP, through the shared img field.
	 */
	public static Image imagenSuper() {

		try {

			Resources r = Resources.getInstance();
			img = Image.getInstance(r.getProperty("url.img.escudo.sep2013"));
			img.scaleToFit(180, 180);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return img;
	}

	/**
	 * Same loading and scaling as imagenSEP, through the shared img field.
	 */
	public static Image imagenAutori() {

		try {

			Resources r = Resources.getInstance();
			img = Image.getInstance(r.getProperty("url.img.escudo.sep2013"));
			img.scaleToFit(180, 180);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return img;
	}

	/**
	 * Builds a one-column stack: two fixed heading lines, direccion, a 12pt spacer, the underlined
	 * document title, and two blank rows. The blank rows add space below.
	 */
	public PdfPTable titulo() {

		PdfPTable title = new PdfPTable(1);
		PdfPCell cell = new PdfPCell(new Paragraph("                            INSTITUTO POLIT\u00ef\u00bf\u00bdCNICO NACIONAL",
				fonts[1]));
		cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
		cell.setBorder(Rectangle.NO_BORDER);
		title.addCell(cell);

		cell = new PdfPCell(
				new Paragraph("                            SECRETARIA DE ADMINISTRACI\u00ef\u00bf\u00bdN", fonts[1]));
		cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
		cell.setBorder(Rectangle.NO_BORDER);
		title.addCell(cell);

		cell = new PdfPCell(new Paragraph(direccion, fonts[1]));
		cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
		cell.setBorder(Rectangle.NO_BORDER);
		title.addCell(cell);

		cell = new PdfPCell(new Paragraph(" ", fonts[1]));
		cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
		cell.setBorder(Rectangle.NO_BORDER);
		cell.setFixedHeight(12);
		title.addCell(cell);

		Chunk subra = new Chunk(tituloDoc);
		// The underline is 0.2pt thick, drawn 1.2pt below the baseline.
		subra.setUnderline((float) 0.2, (float) -1.2);
		subra.setFont(fonts[1]);
		cell = new PdfPCell(new Paragraph(subra));
		cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
		cell.setBorder(Rectangle.NO_BORDER);
		title.addCell(cell);

		for (int i = 0; i < 2; i++) {
			cell = new PdfPCell(new Paragraph(" ", fonts[1]));
			cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			cell.setBorder(Rectangle.NO_BORDER);
			title.addCell(cell);
		}

		return title;
	}

	/**
	 * Builds the small right-aligned box with the print date and relation: a gray label row, then
	 * a nested 3-column day/month/year table and the relation value. The catch is empty, so on an
	 * error the box keeps only the cells added before the failure.
	 */
	public PdfPTable Contenido() {
		PdfPTable table = new PdfPTable(2);
		try {

			float grayColor = (float).90;

			float widths2[] = { (float) 5, (float) 5 };

			float bG[] = { (float) .01, (float) 1.2 };

			// Fijamos el ancho de las celdas
			table.setWidths(widths2);
			// fijamos el espacio antes y el porcentaje del ancho
			table.setSpacingBefore(20);
			table.setWidthPercentage(30);
			table.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);

			PdfPCell cell = new PdfPCell(new Paragraph("Fecha impresi\u00ef\u00bf\u00bdn", fonts[2]));
			cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			cell.setPaddingTop(2);
			cell.setPaddingBottom(4);
			cell.setBorderWidth(bG[1]);
			cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph("Relaci\u00ef\u00bf\u00bdn", fonts[2]));
			cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			cell.setPaddingTop(2);
			cell.setPaddingBottom(4);
			cell.setColspan(2);
			cell.setBorderWidth(bG[1]);
			cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell);

			// Se crea una tabla auxiliar para la fecha de impresion
			PdfPTable tableaux = new PdfPTable(3); // tres columnas
			float widthsaux[] = { (float) 3, (float) 3, (float) 3 };

			// Se agregan los anchos a la tabla aux
			tableaux.setWidths(widthsaux);
			// mini encabezado

			cell = new PdfPCell(new Paragraph("D\u00ef\u00bf\u00bda", fonts[3]));
			cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			tableaux.addCell(cell);
			cell = new PdfPCell(new Paragraph("Mes", fonts[3]));
			cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			tableaux.addCell(cell);
			cell = new PdfPCell(new Paragraph("A\u00ef\u00bf\u00bdo", fonts[3]));
			cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			tableaux.addCell(cell);

			// datos contenidos a la tabla auxiliar

			cell = new PdfPCell(new Paragraph(dia, fonts[3]));
			cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			tableaux.addCell(cell);
			cell = new PdfPCell(new Paragraph(mes, fonts[3]));
			cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			tableaux.addCell(cell);
			cell = new PdfPCell(new Paragraph(anio, fonts[3]));
			cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			tableaux.addCell(cell);

			PdfPCell cell2 = new PdfPCell(tableaux);
			cell2.setBorderWidth(bG[1]);
			table.addCell(cell2);

			cell = new PdfPCell(new Paragraph(rel, fonts[1]));
			cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBorderWidth(bG[1]);
			table.addCell(cell);

		} catch (Exception de) {
		}
		return table;
	}

	/**
	 * Builds a left-aligned, bottom-aligned "Cuenta Origen" label followed by the account value.
	 * The two leading newlines push the text down within the header row.
	 */
	public PdfPTable Contenido2() {
		PdfPTable table = new PdfPTable(1);

		try {

			// fijamos el espacio antes y el porcentaje del ancho
			table.setSpacingBefore(25);
			table.setWidthPercentage(100);

			// The spaces and trailing period are part of the underlined chunk, so the line extends
			// past the value on both sides.
			Chunk subra = new Chunk("      " + ctaorigen + "     .");
			subra.setUnderline((float) 0.2, (float) -1);
			subra.setFont(fonts[3]);

			Paragraph p1 = new Paragraph("\n\nCuenta Origen:", fonts[3]);
			p1.add(subra);

			PdfPCell cell = new PdfPCell(p1);
			cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
			cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
		} catch (Exception de) {
			de.printStackTrace();
		}
		return table;
	}

	/**
	 * Same layout as Contenido2 but for the document type, aligned to the right.
	 */
	public PdfPTable Contenido3() {
		PdfPTable table = new PdfPTable(1);

		try {

			// fijamos el espacio antes y el porcentaje del ancho
			table.setSpacingBefore(25);
			table.setWidthPercentage(100);

			Chunk subra = new Chunk("      " + tipdoc + "      .");
			subra.setUnderline((float) 0.2, (float) -1);
			subra.setFont(fonts[3]);

			Paragraph p1 = new Paragraph("\n\nTipo Documento:", fonts[3]);
			p1.add(subra);

			PdfPCell cell = new PdfPCell(p1);
			cell = new PdfPCell(p1);
			cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
			cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
		} catch (Exception de) {
			de.printStackTrace();
		}
		return table;
	}

	/**
	 * Writes the footer 20pt below the body's bottom edge: the user at the left, "Page N of "
	 * centered, and date and time at the right. The total-pages template is placed right after the
	 * centered text. saveState and restoreState keep these font and text settings off the rest of
	 * the page.
	 */
	public void Paginas(PdfWriter writer, Document document, Rectangle page) {
		PdfContentByte cb = writer.getDirectContent();
		cb.saveState();

		String textPag = "P\u00ef\u00bf\u00bdgina " + writer.getPageNumber() + " de ";

		String textElab = usuElab;

		Calendar calendario = GregorianCalendar.getInstance();
		// The hh pattern with the a marker prints a 12-hour clock with an AM/PM suffix.
		SimpleDateFormat formatoDeFecha = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a");
		String textFecha = "Fecha/Hora: " + formatoDeFecha.format(calendario.getTime());
		float textBase = document.bottom() - 20;
		float textSize = helv.getWidthPoint(textPag, 9);
		float texelab = helv.getWidthPoint(textPag, 9);
		float sizefecha = helv.getWidthPoint(textFecha, 9);
		// On letter paper with a 52pt right margin, right() is 612-52 = 560, so posicion is 280.
		// With a 60pt-wide text, the text runs from 250 to 310, and the template is placed at 310.
		float posicion = (document.right() / 2);
		float adjust = helv.getWidthPoint("0", 9);
		cb.beginText();
		cb.setFontAndSize(helv, 9);
		cb.setTextMatrix(document.left(), textBase);
		cb.showText(textElab);
		cb.setTextMatrix(posicion - textSize / 2, textBase);
		cb.showText(textPag);
		// Right-aligns the date, leaving a one-digit-wide gap before the right edge.
		cb.setTextMatrix(document.right() - sizefecha - adjust, textBase);
		cb.showText(textFecha);

		cb.endText();
		posx = posicion - textSize / 2 + textSize;
		posy = textBase;
		cb.addTemplate(total, posicion + textSize / 2, textBase);
		cb.restoreState();

	}

	/**
	 * Builds the signature blocks. Reviewer and supervisor sit side by side, and for tipMov 2 the
	 * authorizer gets a full-width row below. Each block is a label, a 50pt blank for the
	 * signature, the underlined name and the job title. It is static because the static
	 * DetallesControl calls it. Errors are swallowed, leaving a partial table.
	 */
	public static PdfPTable Firmas() {

		PdfPTable table = new PdfPTable(2);

		try {

			float grayColor = (float).90;

			float widths2[] = { (float) 5, (float) 5 };

			float bG[] = { (float) .01, (float) 1.2 };

			// Fijamos el ancho de las celdas
			table.setWidths(widths2);
			// fijamos el espacio antes y el porcentaje del ancho
			table.setSpacingBefore(20);
			table.setWidthPercentage(30);
			table.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);

			// -----------------------------------ELABORO------------------------------------------

			PdfPTable tableElab = new PdfPTable(1);

			PdfPCell cell = new PdfPCell(new Paragraph("REVIS\u00ef\u00bf\u00bd", fonts[2]));
			cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			cell.setBorder(Rectangle.NO_BORDER);
			tableElab.addCell(cell);

			cell = new PdfPCell(new Paragraph(" ", fonts[2]));
			cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			cell.setFixedHeight(50);
			cell.setBorder(Rectangle.NO_BORDER);
			tableElab.addCell(cell);

			Chunk subra = new Chunk(elaboro);
			// An underline offset of +8 draws the line above the baseline, over the name, where it
			// serves as the signature line.
			subra.setUnderline((float) 0.2, 8);
			subra.setFont(fonts[1]);

			Paragraph titulo = new Paragraph(subra);
			titulo.setAlignment(Paragraph.ALIGN_CENTER);
			cell = new PdfPCell(titulo);
			cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			cell.setBorder(Rectangle.NO_BORDER);
			tableElab.addCell(cell);

			cell = new PdfPCell(new Paragraph(cargoElab, fonts[2]));
			cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			cell.setBorder(Rectangle.NO_BORDER);
			tableElab.addCell(cell);

			cell = new PdfPCell(tableElab);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);

			// -----------------------------------SUPERVISO------------------------------------------

			PdfPTable tableSuper = new PdfPTable(1);

			cell = new PdfPCell(new Paragraph("Vo.Bo.", fonts[2]));
			cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			cell.setBorder(Rectangle.NO_BORDER);
			tableSuper.addCell(cell);

			cell = new PdfPCell(new Paragraph(" ", fonts[2]));
			cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			cell.setBorder(Rectangle.NO_BORDER);
			cell.setFixedHeight(50);
			tableSuper.addCell(cell);

			subra = new Chunk(superviso);
			subra.setUnderline((float) 0.2, 8);
			subra.setFont(fonts[1]);

			titulo = new Paragraph(subra);
			titulo.setAlignment(Paragraph.ALIGN_CENTER);
			cell = new PdfPCell(titulo);
			cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			cell.setBorder(Rectangle.NO_BORDER);
			tableSuper.addCell(cell);

			cell = new PdfPCell(new Paragraph(cargoSuper, fonts[2]));
			cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			cell.setBorder(Rectangle.NO_BORDER);
			tableSuper.addCell(cell);

			cell = new PdfPCell(tableSuper);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);

			// -----------------------------------AUTORIZADO------------------------------------------
			if (tipMov == 2) {

				PdfPTable tableAuto = new PdfPTable(1);

				cell = new PdfPCell(new Paragraph("AUTORIZ\u00ef\u00bf\u00bd", fonts[2]));
				cell.setBorder(Rectangle.NO_BORDER);
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				tableAuto.addCell(cell);

				cell = new PdfPCell(new Paragraph(" ", fonts[2]));
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				cell.setFixedHeight(50);
				cell.setBorder(Rectangle.NO_BORDER);
				tableAuto.addCell(cell);

				subra = new Chunk(autorizo);
				subra.setUnderline((float) 0.2, 8);
				subra.setFont(fonts[1]);

				titulo = new Paragraph(subra);
				titulo.setAlignment(Paragraph.ALIGN_CENTER);
				cell = new PdfPCell(titulo);
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				cell.setBorder(Rectangle.NO_BORDER);
				tableAuto.addCell(cell);

				cell = cell = new PdfPCell(new Paragraph(cargoAuto, fonts[2]));
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				cell.setBorder(Rectangle.NO_BORDER);
				tableAuto.addCell(cell);

				cell = new PdfPCell(tableAuto);
				cell.setBorder(Rectangle.NO_BORDER);
				// Spanning both columns makes the authorizer block fill a row of the 2-column
				// table on its own.
				cell.setColspan(2);
				table.addCell(cell);
			}

			// -----------------------------------AUTORIZADO------------------------------------------

		} catch (Exception de) {
		}
		return table;
	}

	/**
	 * Builds a sample report: ten detail objects passed through setDetalle, tipMov 2 and
	 * banderaMov "1". It writes the bytes to a fixed local file and prints any error.
	 */
	public static void main(String[] args) {

		FileOutputStream fos = null;
		ControlPagos2013 reporte = new ControlPagos2013();
		try {
			fos = new FileOutputStream("c:\\svnJavaSIGA\\controlPagos2013.pdf");

			ControlPagosVO cpVO = new ControlPagosVO();

			for (int i = 0; i < 10; i++) {
				ControlPagosDet det = new ControlPagosDet();
				det.setEstado("");
				det.setCtaDes("stadgagd");
				det.setDocOrigen("T4M0948");
				det.setPasivo("sfsdfs");

				cpVO.setDetalle(det);
			}
			cpVO.setTipMov(2);

			cpVO.setDireccion("                            xxx");
			cpVO.setBanderaMovimiento("1");
			// The returned value is not used.
			cpVO.getDireccion();
			cpVO.setTituloDoc("");
			cpVO.setTituloDoc2("");
			cpVO.setDia("");
			cpVO.setMes("");
			cpVO.setAnio("");
			cpVO.setRelacion("");
			cpVO.setCtaorigen("");
			cpVO.setTipDoc("");
			cpVO.setElaboro(new EmpleadoVO());
			cpVO.getElaboro().setNombre("elaboro...");
			cpVO.getElaboro().setPuesto("");
			cpVO.setSuperviso(new EmpleadoVO());
			cpVO.getSuperviso().setNombre("superviso...");
			cpVO.getSuperviso().setPuesto("");
			cpVO.setAutorizo(new EmpleadoVO());
			cpVO.getAutorizo().setNombre("autorizo...");
			cpVO.getAutorizo().setPuesto("");
			cpVO.setLeyenda("");
			cpVO.setUsuElab("");

			fos.write(reporte.createPdf(cpVO).toByteArray());

		} catch (FileNotFoundException ex) {

			ex.printStackTrace();

		} catch (Exception ex) {

			ex.printStackTrace();

		}
	}
}
