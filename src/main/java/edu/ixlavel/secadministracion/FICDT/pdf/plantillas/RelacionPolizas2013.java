/*
 * Builds a landscape letter PDF that lists accounting entries in an eleven-column table, with a
 * boxed header and a footer carrying a QR code and the digital string. createPdf is the entry
 * point. It first builds the header and footer tables and hands them to a page event. It then adds
 * the entry table inside one rounded-border cell, closes the document and runs a second pass that
 * stamps page numbers. The builders share the getNewCell, setCellBorder and addText helpers and
 * per-section font arrays, where each index is a fixed style.
 */
package edu.ixlavel.secadministracion.FICDT.pdf.plantillas;
import edu.ixlavel.secadministracion.contabilidad.plantillas.RoundRectangle;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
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

import edu.ixlavel.secadministracion.contabilidad.objetos.PolizaRPVO;
import edu.ixlavel.secadministracion.FICDT.pdf.objetos.RelacionPolizasVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.GenericoContaVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.sectecnica.utils.qrcode.BarcodeQRCode;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Iterator;

public class RelacionPolizas2013 implements PdfBuilder {

	

	/**
	 * Expects a RelacionPolizasVO and returns the page-numbered PDF bytes; any other argument type
	 * fails at the cast with a ClassCastException.
	 */
	@Override
	public ByteArrayOutputStream createPdf(Object object) throws Exception {

		// On the 792 by 612 point page the margins are 30 left and right, 100 top and 110 bottom,
		// so the body is 732 points wide, the same total width the footer table uses.
		Document document = new Document(PageSize.LETTER.rotate(), 30, 30, 100,
				110);
		RelacionPolizasVO relacion = (RelacionPolizasVO) object;

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			PdfWriter writer = PdfWriter.getInstance(document, baos);
			// The page event is registered before open so it is in place when the first page
			// starts; both tables it receives are built from the same value object.
			writer.setPageEvent(new HeaderFooter(setHeaderDependencia(relacion),
					setFooter(relacion)));
			document.open();
			PdfPTable contenido;
			try {
				contenido = new PdfPTable(1);
				// The entry table sits in the single cell of a one-column, full-width table so
				// that RoundCorner can draw one rounded frame around it in place of a cell border.
				RoundCorner round = new RoundCorner();
				float[] columnWidths = { (float) 1 };
				contenido.setWidths(columnWidths);
				contenido.setWidthPercentage(100.0f);
				contenido.setSpacingAfter(0);
				contenido.setSpacingBefore(0);
				PdfPCell cell = getNewCell();
				cell.setVerticalAlignment(Element.ALIGN_TOP);
				cell.addElement(getContent(relacion));
				cell.setCellEvent(round);
				contenido.addCell(cell);
				document.add(contenido);
			} catch (Exception e) {
				throw e;
			}

			// Taken while the document is still open: right() is 792 - 30 = 762 and bottom() is
			// 110, so the page number goes at x = 719, y = 25, inside the bottom margin near the
			// right edge.
			float x = document.right() - 43;
			float y = document.bottom() - 85;

			document.close();
			// Page numbers come after close because the total page count is only known once the
			// whole document is written; setPageNumbers puts the stamped copy back into baos.
			setPageNumbers(baos, x, y);
		} catch (Exception e) {
			document.close();
			throw e;
		}
		document.close();
		return baos;

	}

	/**
	 * Builds the entry table: one grey header row, then one row of eleven cells per entry from the
	 * iterator; with no entries only the header row remains. A DocumentException from setWidths,
	 * for instance when the width array length differs from the column count, is rethrown
	 * unchecked.
	 */
	private PdfPTable getContent(RelacionPolizasVO relacion) {
		Font[] fonts = this.getContentFonts();
		PdfPTable contenido = new PdfPTable(11);
		PdfPCell cell;

		try {
			// Widths are relative and sum to 24.7, so Concepto gets 10 / 24.7, about 40 percent of
			// the width, and the trailing blank column under 1 percent.
			contenido.setWidths(new float[] { 1.0f, 1.2f, 1.0f, 2.0f, 1.3f,
					1.0f, 10.0f, 2.5f, 2.5f, 2.0f, .2f });

			contenido.setWidthPercentage(100);
			// Marks the first row as the header, so iText repeats it at the top of every page the
			// table runs onto.
			contenido.setHeaderRows(1);

			// Header cells get a thick top rule and a 0.8 grey fill; data rows use code 1 instead
			// for a thin top line.
			cell = this.addText(this.setCellBorder(getNewCell(), 0, 0, 2, 0),
					"Año", fonts[0], Element.ALIGN_CENTER);
			cell.setGrayFill(.80f);
			contenido.addCell(cell);
			cell = this.addText(this.setCellBorder(getNewCell(), 0, 0, 2, 0),
					"Periodo", fonts[0], Element.ALIGN_CENTER);
			cell.setGrayFill(.80f);
			contenido.addCell(cell);
			cell = this.addText(this.setCellBorder(getNewCell(), 0, 0, 2, 0),
					"No.", fonts[0], Element.ALIGN_CENTER);
			cell.setGrayFill(.80f);
			contenido.addCell(cell);
			cell = this.addText(this.setCellBorder(getNewCell(), 0, 0, 2, 0),
					"Fecha", fonts[0], Element.ALIGN_CENTER);
			cell.setGrayFill(.80f);
			contenido.addCell(cell);
			cell = this.addText(this.setCellBorder(getNewCell(), 0, 0, 2, 0),
					"Tipo", fonts[0], Element.ALIGN_CENTER);
			cell.setGrayFill(.80f);
			contenido.addCell(cell);
			cell = this.addText(this.setCellBorder(getNewCell(), 0, 0, 2, 0),
					"Estado", fonts[0], Element.ALIGN_CENTER);
			cell.setGrayFill(.80f);
			contenido.addCell(cell);
			cell = this.addText(this.setCellBorder(getNewCell(), 0, 0, 2, 0),
					"Concepto", fonts[0], Element.ALIGN_LEFT);
			cell.setGrayFill(.80f);
			contenido.addCell(cell);
			cell = this.addText(this.setCellBorder(getNewCell(), 0, 0, 2, 0),
					"Debe", fonts[0], Element.ALIGN_CENTER);
			cell.setGrayFill(.80f);
			contenido.addCell(cell);
			cell = this.addText(this.setCellBorder(getNewCell(), 0, 0, 2, 0),
					"Haber", fonts[0], Element.ALIGN_CENTER);
			cell.setGrayFill(.80f);
			contenido.addCell(cell);
			cell = this.addText(this.setCellBorder(getNewCell(), 0, 0, 2, 0),
					"Elaboró", fonts[0], Element.ALIGN_CENTER);
			cell.setGrayFill(.80f);
			contenido.addCell(cell);
			// Columna adicional en blanco, solo cosmética
			cell = this.addText(this.setCellBorder(getNewCell(), 0, 0, 2, 0),
					" ", fonts[0], Element.ALIGN_CENTER);
			cell.setGrayFill(.80f);
			contenido.addCell(cell);

			Iterator<PolizaRPVO> relacionPolizas = relacion
					.getRelacionPolizas();
			// Each pass must add exactly eleven cells, one per column, or later cells shift into
			// the wrong columns.
			while (relacionPolizas.hasNext()) {
				PolizaRPVO poliza = relacionPolizas.next();

				cell = this.addText(this.setCellBorder(getNewCell(), 0, 0, 1, 0), poliza.getAnio(), fonts[3],
						Element.ALIGN_CENTER);
				contenido.addCell(cell);

				cell = this
						.addText(this.setCellBorder(getNewCell(), 0, 0, 1, 0), poliza.getPeriodo(), fonts[3],
								Element.ALIGN_CENTER);
				contenido.addCell(cell);
				cell = this.addText(this.setCellBorder(getNewCell(), 0, 0, 1, 0), poliza.getNumero(),
						fonts[3], Element.ALIGN_CENTER);
				contenido.addCell(cell);
				cell = this.addText(this.setCellBorder(getNewCell(), 0, 0, 1, 0), poliza.getFecha(),
						fonts[3], Element.ALIGN_CENTER);
				contenido.addCell(cell);
				cell = this.addText(this.setCellBorder(getNewCell(), 0, 0, 1, 0), poliza.getTipo(),
						fonts[3], Element.ALIGN_CENTER);
				contenido.addCell(cell);
				cell = this.addText(this.setCellBorder(getNewCell(), 0, 0, 1, 0), poliza.getStatus(),
						fonts[3], Element.ALIGN_CENTER);
				contenido.addCell(cell);
				cell = this.addText(this.setCellBorder(getNewCell(), 0, 0, 1, 0), poliza.getConcepto(),
						fonts[3], Element.ALIGN_JUSTIFIED);
				contenido.addCell(cell);
				cell = this.addText(this.setCellBorder(getNewCell(), 0, 0, 1, 0), poliza.getDebe(),
						fonts[3], Element.ALIGN_RIGHT);
				contenido.addCell(cell);
				cell = this.addText(this.setCellBorder(getNewCell(), 0, 0, 1, 0), poliza.getHaber(),
						fonts[3], Element.ALIGN_RIGHT);
				contenido.addCell(cell);
				cell = this.addText(this.setCellBorder(getNewCell(), 0, 0, 1, 0), poliza.getElaboro(),
						fonts[3], Element.ALIGN_CENTER);
				contenido.addCell(cell);
				// Columna adicional en blanco, solo cosmética
				contenido.addCell(this.setCellBorder(getNewCell(), 0, 0, 1, 0));
			}

			return contenido;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Builds the page header as three columns weighted 1, 0.05 and 1: two equal boxes, each
	 * outlined by RoundRecLine, with an empty gap of about 2.4 percent between them.
	 */
	private PdfPTable setHeaderDependencia(RelacionPolizasVO relacion) {
		RoundRecLine round = new RoundRecLine();
		Font[] fonts = this.getHFFonts();

		PdfPTable header = new PdfPTable(3);
		float[] widths = new float[] { 1f, .05f, 1f };
		try {
			header.setWidths(widths);
		} catch (Exception e) {
		}
		header.setWidthPercentage(100);
		header.setTotalWidth(722);

		PdfPTable innerTable = new PdfPTable(3);
		// The 20/60/20 split keeps the institution title centred between the logo and an empty
		// cell of the same width.
		widths = new float[] { .2f, .6f, .2f };
		try {
			innerTable.setWidths(widths);
		} catch (Exception e) {
		}
		innerTable.setWidthPercentage(100);
		innerTable.addCell(getIPNimage());
		PdfPCell cell = this.getNewCell();
		cell = this
				.addText(
						cell,
						"FONDO DE INVESTIGACIÓN CIENTIFICA Y DESARROLLO TECNOLÓGICO\n"
								+ "DEL INSTITUTO POLITÉCNICO NACIONAL",
						fonts[7], Element.ALIGN_CENTER);
		innerTable.addCell(cell);
		innerTable.addCell(getNewCell());

		cell = getNewCell();
		cell.addElement(innerTable);
		cell.setCellEvent(round);

		header.addCell(cell);
		header.addCell(this.getNewCell());

		innerTable = new PdfPTable(1);
		widths = new float[] { 1f };
		try {
			innerTable.setWidths(widths);
		} catch (Exception e) {
		}
		innerTable.setWidthPercentage(100);
		cell = this.addText(this.getNewCell(), "RELACIÓN DE POLIZAS",
				fonts[1], Element.ALIGN_CENTER);
		innerTable.addCell(cell);
		// The unit name is listed only when present; period and status are uppercased without a
		// null check, so both must be set.
		String info = "";
		if (relacion.getDependencia() != null)
			info += relacion.getDependencia().toUpperCase() + "\n";
		info += relacion.getPeriodo().toUpperCase();

		info += "\nESTADO: " + relacion.getEstatus().toUpperCase();

		cell = this.addText(this.getNewCell(), info, fonts[1],
				Element.ALIGN_CENTER);
		innerTable.addCell(cell);

		cell = getNewCell();
		cell.addElement(innerTable);
		cell.setCellEvent(round);

		header.addCell(cell);

		return header;
	}

	/**
	 * Builds the footer as a five-column row weighted 1, 1, 4, 2 and 1 of a total 9 (QR code,
	 * series, note, print date, empty cell), followed by the digital string, all wrapped in a
	 * one-column table.
	 */
	private PdfPTable setFooter(RelacionPolizasVO relacion) {
		new RoundRectangle();
		Font[] fonts = this.getHFFonts();
		PdfPCell cell;

		PdfPTable innerTable = new PdfPTable(5);
		float[] widths = new float[] { 1f, 1f, 4f, 2f, 1f };
		try {
			innerTable.setWidths(widths);
		} catch (Exception e) {
		}
		innerTable.setWidthPercentage(100);
		Image imgQR = getQRCode(relacion.getCadenaDigital());
		// getQRCode may return null; the QR cell is then added empty, so the row still gets its
		// cell in that position.
		if (imgQR != null)
			imgQR.scaleToFit(120, 120);
	        
		cell = new PdfPCell();

		cell.setBorder(Rectangle.NO_BORDER);
		cell.setPaddingTop(5f);
		cell.setPaddingBottom(5f);
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		cell.setFixedHeight(82f);
		if (imgQR != null)
			cell.addElement(imgQR);
		innerTable.addCell(cell);
		cell = this.addText(this.getNewCell(), relacion.getSerie(),
				fonts[2], Element.ALIGN_LEFT);
		cell.setPaddingBottom(2f);
		cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
		innerTable.addCell(cell);

		cell.setBorder(Rectangle.TOP);
		cell = this.addText(this.getNewCell(), relacion.getNota(),
				fonts[2], Element.ALIGN_CENTER);
		cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
		innerTable.addCell(cell);
		cell = this.addText(this.getNewCell(), "FECHA DE IMPRESIÓN:"
				+ relacion.getFechaImpresion(), fonts[2], Element.ALIGN_CENTER);
		cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
		innerTable.addCell(cell);
		cell = this.getNewCell();
		cell.setPaddingBottom(0);
		innerTable.addCell(cell);
		cell = this
				.addText(this.getNewCell(), "CADENA DIGITAL:   "
						+ relacion.getCadenaDigital(), fonts[2],
						Element.ALIGN_BOTTOM);
		cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
		cell.setHorizontalAlignment(Element.ALIGN_LEFT);
		cell.setColspan(6);
		cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
		innerTable.addCell(cell);

		PdfPTable footer = new PdfPTable(1);
		widths = new float[] { 1f };
		try {
			footer.setWidths(widths);
		} catch (Exception e) {
		}
		footer.setWidthPercentage(100);
		// 732 points is the body width between the 30-point side margins of the 792-point
		// landscape page.
		footer.setTotalWidth(732);
		cell = getNewCell();
		cell.setPaddingBottom(2f);
		cell.addElement(innerTable);
		footer.addCell(cell);

		return footer;
	}

	/**
	 * Second pass: it reads the finished bytes and writes "PÁGINA i de N" in 5-point
	 * Helvetica-Bold at (x, y) over each page's content, counting pages from 1.
	 */
	private void setPageNumbers(ByteArrayOutputStream baos, float x, float y) {
		try {
			PdfReader reader = new PdfReader(baos.toByteArray());
			ByteArrayOutputStream sellado = new ByteArrayOutputStream();
			PdfStamper stamper = new PdfStamper(reader, sellado);
			PdfContentByte cb;
			// Cp1252 lets the accented Á in the label be encoded with this standard font.
			BaseFont bf = BaseFont.createFont("Helvetica-Bold", "Cp1252",
					false);

			int totalPages = reader.getNumberOfPages();

			for (int i = 1; i <= totalPages; i++) {
				cb = stamper.getOverContent(i);
				cb.beginText();
				cb.setFontAndSize(bf, 5);
				cb.setTextMatrix(x, y);
				cb.showText("PÁGINA " + i + " de " + totalPages);
				cb.endText();
			}

			// The stamper writes its output when closed, so it must close before sellado is
			// copied; baos is reset first so it ends up holding only the stamped copy.
			stamper.close();
			baos.reset();
			sellado.writeTo(baos);
			reader.close();
		} catch (Exception e) {

		}
	}

	/**
	 * getContent uses index 0 for the header row and index 3 for data rows. Indexes 0 to 2 are
	 * bold Helvetica at 6, 7 and 8 points, and 3 to 5 use the two-argument constructor at the same
	 * sizes.
	 */
	private Font[] getContentFonts() {
		Font[] fonts = new Font[6];

		fonts[0] = new Font(Font.HELVETICA, 6, Font.BOLD);
		fonts[1] = new Font(Font.HELVETICA, 7, Font.BOLD);
		fonts[2] = new Font(Font.HELVETICA, 8, Font.BOLD);

		fonts[3] = new Font(8, 6);
		fonts[4] = new Font(8, 7);
		fonts[5] = new Font(8, 8);

		return fonts;
	}

	/**
	 * The header uses index 7 for the institution title and index 1 for the report title and info;
	 * the footer uses index 2 for its 5-point text.
	 */
	private Font[] getHFFonts() {
		Font[] fonts = new Font[8];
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
	 * Base cell for every builder: no border, no top padding, 5 points of bottom padding and
	 * middle vertical alignment; callers override what they need.
	 */
	private PdfPCell getNewCell() {
		PdfPCell cell = new PdfPCell();

		cell.setBorder(Rectangle.NO_BORDER);
		cell.setPaddingTop(0f);
		cell.setPaddingBottom(5f);
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);

		return cell;
	}

	/**
	 * Loads the logo from the location in the url.img.escudo.ipn resource property and scales it
	 * to fit a 50 by 50 box; if loading fails, the empty cell is returned and the header still
	 * builds.
	 */
	private PdfPCell getIPNimage() {
		PdfPCell cell = getNewCell();

		try {
			Resources r = Resources.getInstance();

			Image img = Image.getInstance(r
					.getProperty("url.img.escudo.ipn"));
			img.scaleToFit(50, 50);
			img.setAlignment(Image.ALIGN_CENTER);
			cell.addElement(img);
			cell.setPaddingTop(5f);
			cell.setPaddingBottom(0f);
		} catch (Exception e) {

		}

		return cell;
	}

	/**
	 * Each side takes a code: 0 means no line, 1 a 0.6-point line and any other value a 2-point
	 * line. The colour is grey 0.8 when no side has code 1, otherwise the lighter 0.95, so (0, 0,
	 * 2, 0) gives a 2-point top line in grey 0.8.
	 */
	private PdfPCell setCellBorder(PdfPCell cell, int left, int right, int top,
			int bottom) {

		if (left != 1 && right != 1 && top != 1 && bottom != 1)
			cell.setBorderColor(new GrayColor(.8f));
		else
			cell.setBorderColor(new GrayColor(.95f));

		if (left == 0)
			cell.setBorderWidthLeft(0f);
		else if (left == 1)
			cell.setBorderWidthLeft(.6f);
		else
			cell.setBorderWidthLeft(2f);

		if (right == 0)
			cell.setBorderWidthRight(0f);
		else if (right == 1)
			cell.setBorderWidthRight(.6f);
		else
			cell.setBorderWidthRight(2f);

		if (top == 0)
			cell.setBorderWidthTop(0f);
		else if (top == 1)
			cell.setBorderWidthTop(.6f);
		else
			cell.setBorderWidthTop(2f);

		if (bottom == 0)
			cell.setBorderWidthBottom(0f);
		else if (bottom == 1)
			cell.setBorderWidthBottom(.6f);
		else
			cell.setBorderWidthBottom(2f);

		return cell;
	}

	/**
	 * Adds the text as a paragraph with 5 points of space before it; because it goes in through
	 * addElement, the paragraph's alignment sets the horizontal placement, not the cell's.
	 */
	private PdfPCell addText(PdfPCell cell, String text, Font font, int align) {
		Paragraph paragraph = new Paragraph(text, font);
		paragraph.setAlignment(align);
		paragraph.setSpacingBefore(5);

		cell.addElement(paragraph);
		return cell;
	}

	/**
	 * Returns null for an empty string, and also when getImage throws, after printing the stack
	 * trace.
	 */
	public static Image getQRCode(String cadenaDigital) {
		if (!"".equals(cadenaDigital)) {
			BarcodeQRCode qrcode = new BarcodeQRCode(cadenaDigital, 1, 1, null);
			Image img;
			try {
				img = qrcode.getImage();
				return img;
			} catch (Exception e) {
				e.printStackTrace();

			}
		}
		return null;
	}

	/**
	 * Builds a sample with fifty identical entries and writes the generated PDF to a local file,
	 * which gives a way to check the layout by hand.
	 */
	public static void main(String[] args) throws MalformedURLException,
			IOException, DocumentException {
		FileOutputStream fos = null;

		fos = new FileOutputStream("D:\\RelacionPoliza.pdf");
		try {
			new GenericoContaVO();
			RelacionPolizasVO relacion = new RelacionPolizasVO();
			relacion.setAnio("2013");
			relacion.setPeriodo("MARZO");
			relacion.setTipoHeader(2);
			relacion.setNivel("XXXXXX");

			relacion
					.setDependencia("ESCUELA SUPERIOR DE INGENIERÍA MECÁNICA Y ELÉCTRICA UNIDAD AZCAPOTZALCO");
			relacion.setEstatus("Registrada");
			relacion.setFechaImpresion("01/03/2013 10:25:30 A.M.");

			relacion
					.setCadenaDigital("XXX2352345f6scv43rfzcxf3f54asdxasdvfasdvcasxcqfe43gsdfvxcz<XXXXX2352345f6scv43rfzcxf3f54asdxasdvfasdvcasxcqfe43gsdfvxcz<XX==");
			relacion.setCodigoQR("YYYYYYY");
			relacion
					.setNota("IMPRIMIO: USUARIO DE PRUEBA");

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

			fos.write(reporte.createPdf(relacion).toByteArray());
			fos.close();

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

}
