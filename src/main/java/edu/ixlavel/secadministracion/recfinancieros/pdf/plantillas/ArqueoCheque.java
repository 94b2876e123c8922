/*
 * Builds a landscape letter-size PDF report of cheque counts and amounts from one RelCheqFecVO and
 * returns it as an in-memory byte stream. createPdf stores the value object in an instance field
 * and refills the shared font array. It then lays out one outer table: its repeating header row
 * holds two images and the title block, and its single content cell stacks four nested tables.
 * Those tables are account and date, cheques on hand by year, cheques pending by year, and a
 * bottom row with signatures beside the cut-off totals. Each section builder reads the stored
 * object and catches its own errors, so a section that throws is left out. After the document
 * closes, the bytes are read back and each page is stamped with its number and the total.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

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
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ChequeConteo;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.RelCheqFecVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;

/**
 * Only createPdf is public; every other method is a step it calls, and the layout methods share
 * the rel field and the static fonts array instead of taking them as parameters.
 */
@SuppressWarnings("deprecation")
public class ArqueoCheque extends PdfPageEventHelper implements PdfBuilder {

	/**
	 * Six styles indexed by role: 0 subtitle, 1 institution heading and account number, 2 headers
	 * and totals, 3 body rows, 4 heading sub-lines, 5 signature block.
	 */
	private static Font[] fonts = new Font[6];
	/**
	 * Set at the start of each createPdf call and read by every section builder; it is never
	 * cleared, so it keeps the last report's data between calls.
	 */
	private RelCheqFecVO rel;

	/**
	 * The argument must be a RelCheqFecVO, or the cast throws before any output is made. Errors
	 * from the writer are thrown to the caller; each section still catches its own and is left out.
	 */
	public ByteArrayOutputStream createPdf(Object object) throws Exception {
		// Locking on the class also serializes calls on one shared instance, so rel cannot be
		// replaced by another thread while its sections are still being laid out.
		synchronized (ArqueoCheque.class) {
		rel = (RelCheqFecVO) object;
		// Landscape letter page, 792 by 612 points, with 50-point side margins, a 20-point top
		// margin and a 10-point bottom margin.
		Document document = new Document(PageSize.LETTER.rotate(), 50, 50, 20, 10);
		document.setMarginMirroring(true);
		// The fonts array is static and shared by all instances, so it is refilled on every call
		// before any section reads it, and calls run one at a time under the class lock.
		Fuentes();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			// Binding the writer to the in-memory stream has to come before open; the PDF bytes
			// are only complete once the document is closed below.
			PdfWriter.getInstance(document, baos);
			document.open();
			CPInfoPDF(document);
			Contenido(document);
		}
		catch (Exception e) {
			throw e;
		}
		// Closing flushes the finished PDF into baos, which pagina needs before it can read the
		// pages back.
		document.close();
		// Any failure inside pagina is caught there, so this call never prevents the stream from
		// being returned.
		pagina(baos);
		return baos;
		}
	}

	/**
	 * Sets the document information entries (title, creator, author) that are written with the
	 * PDF.
	 */
	private static void CPInfoPDF(Document document) {
		document.addTitle("Arqueo de Cheques Existentes");
		document.addCreator("SECRETARÍA DE ADMINISTRACIÓN");
		document.addAuthor("DIRECCIÓN DE RECURSOS FINANCIEROS");
	}

	/**
	 * Style 5 on the first font combines Font.BOLD (1) and Font.UNDERLINE (4), so the report
	 * subtitle is bold and underlined; the other entries are plain or bold at 6, 7 or 9 points.
	 */
	private static void Fuentes() {
		// FONT_FAMILY, SIZE, BOLD = 1, NORMAL = 0 y ITALIC = 2
		fonts[0] = new Font(8, 7.0f, 5);
		fonts[1] = new Font(8, 9.0f, Font.BOLD);
		fonts[2] = new Font(8, 7.0f, Font.BOLD);
		fonts[3] = new Font(8, 7.0f);
		fonts[4] = new Font(8, 6.0f, Font.BOLD);
		fonts[5] = new Font(8, 6.0f);
	}

	/**
	 * Builds the centered title block for the middle header column: the institution name in the
	 * largest font, two administrative lines in the small bold font, then the underlined subtitle.
	 * The trailing newlines add blank lines that make the header row taller. If a paragraph fails,
	 * the cell keeps whatever was added before it.
	 */
	private PdfPCell tituloCP() {
		PdfPCell cell = new PdfPCell();

		try {
			Paragraph titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL", fonts[1]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo);

			titulo = new Paragraph("SECRETARÍA DE ADMINISTRACIÓN" + "\n" + "DIRECCIÓN DE RECURSOS FINANCIEROS" + "\n\n",
					fonts[4]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo);

			String subtitulo = "ARQUEO DE CHEQUES EXISTENTES" + "\n\n\n";

			titulo = new Paragraph(subtitulo, fonts[0]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo);
		}
		catch (Exception e) {
			//
		}

		return cell;
	}

	/**
	 * Loads the image whose location is the url.img.escudo.ipn resource property and scales it to
	 * fit a 50 by 50 point box while keeping its proportions; a 100 by 200 image becomes 25 by 50.
	 * On any failure, such as a missing property or an unreadable file, the cell is left empty and
	 * the header still renders.
	 */
	private static void imagen(PdfPCell cell) {
		try {
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
			img.scaleToFit(50, 50);
			cell.addElement(img);
		}
		catch (Exception e) {
			//
		}
	}

	/**
	 * Same as imagen but reads the url.img.escudo.sep property, for the right-hand header column.
	 */
	private static void imagen2(PdfPCell cell) {
		try {
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
			img.scaleToFit(50, 50);
			cell.addElement(img);
		}
		catch (Exception e) {
			//
		}
	}

	/**
	 * Assembles the whole page body as one outer table. An exception that escapes to this catch
	 * drops the entire table and leaves the PDF without content; failures inside the four section
	 * builders are caught there and never reach it.
	 */
	private void Contenido(Document document) {

		try {
			PdfPTable table = new PdfPTable(3);
			final float greyColor = 0.9f;

			// Relative widths 1 : 10 : 0.7 give the title column about 85 percent of the row (10
			// of 11.7 parts), with the two image columns on either side.
			float[] widths = new float[] { 1f, 10f, 0.7f };
			table.setWidths(widths);
			table.setSpacingBefore(30f);
			table.setWidthPercentage(100);
			// The first row, with the images and title, is a header row, so it repeats at the top
			// of every page the table spills onto.
			table.setHeaderRows(1);

			PdfPCell cell = new PdfPCell();
			cell.setBorder(Rectangle.NO_BORDER);
			imagen(cell);
			cell.setVerticalAlignment(Element.ALIGN_TOP);
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			table.addCell(cell);

			cell = new PdfPCell();
			cell = tituloCP();
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);

			cell = new PdfPCell();
			imagen2(cell);
			cell.setColspan(1);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);

			// celda para el contenido
			cell = new PdfPCell();
			// A single cell spanning all three columns holds the four sections; the order of the
			// calls below is the order they appear on the page, and zero padding gives the nested
			// tables the full width.
			cell.setColspan(3);
			cell.setPadding(0f);
			cell.setBorder(Rectangle.NO_BORDER);

			contentTitulo(cell);
			contentExistencias(cell);
			contentPendientes(cell);
			contentFinal(cell);
			table.addCell(cell);

			// Stretches the last row, the content cell, down to the bottom margin of the last page
			// it reaches, so the report fills the page even when the sections are short.
			table.setExtendLastRow(true);

			document.add(table);
		}
		catch (Exception e) {
			//
		}
	}

	/**
	 * Two equal-width columns side by side: signatures on the left and the cut-off totals on the
	 * right; either side stays empty if its builder fails.
	 */
	private void contentFinal(PdfPCell cellSal) {
		try {
			PdfPTable table = new PdfPTable(2);
			table.setSpacingBefore(30f);
			table.setWidthPercentage(100);

			PdfPCell cell = new PdfPCell();
			cell.setBorder(Rectangle.NO_BORDER);
			firmas(cell);
			table.addCell(cell);

			cell = new PdfPCell();
			cell.setBorder(Rectangle.NO_BORDER);
			corte(cell);
			cell.setPadding(0f);
			table.addCell(cell);

			cellSal.addElement(table);
		}
		catch (Exception e) {
			//
		}
	}

	/**
	 * Builds the cut-off summary: a dated title row, a header row, one row each for previous
	 * balance, entries, exits and cancellations, and a shaded current-balance row. The values are
	 * taken as given from rel, and nothing is added up here. If rel or any of its five
	 * ChequeConteo parts is null, the NullPointerException is caught and the whole summary is left
	 * out.
	 */
	private void corte(PdfPCell cellSal) {
		try {
			PdfPTable table = new PdfPTable(3);
			final float spacing = 4f;
			final float greyColor = 0.9f;

			float[] widths = new float[] { 3f, 2f, 2.5f };
			table.setWidths(widths);
			table.setWidthPercentage(100);

			// Day, month and year are concatenated as returned, with no formatting; the same three
			// values also head contentExistencias and fill the date grid in contentTitulo.
			PdfPCell cell = new PdfPCell(new Paragraph("CORTE AL " + rel.getDia() + " DE " + rel.getMes()
					+ " DE " + rel.getAnio(), fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(new GrayColor(greyColor));
			cell.setPaddingBottom(spacing);
			cell.setColspan(3);
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph("CONCEPTO", fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(new GrayColor(greyColor));
			cell.setPaddingBottom(spacing);
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph("CONTEO", fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(new GrayColor(greyColor));
			cell.setPaddingBottom(spacing);
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph("IMPORTE", fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(new GrayColor(greyColor));
			cell.setPaddingBottom(spacing);
			table.addCell(cell);

			ChequeConteo cont = rel.getAnterior();

			cell = new PdfPCell(new Paragraph("SALDO ANTERIOR", fonts[3]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph(cont.getConteo(), fonts[3]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph(cont.getImporte(), fonts[3]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			table.addCell(cell);

			cont = rel.getEntrada();

			cell = new PdfPCell(new Paragraph("ENTRADAS", fonts[3]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph(cont.getConteo(), fonts[3]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph(cont.getImporte(), fonts[3]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			table.addCell(cell);

			cont = rel.getSalida();

			cell = new PdfPCell(new Paragraph("SALIDAS", fonts[3]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph(cont.getConteo(), fonts[3]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph(cont.getImporte(), fonts[3]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			table.addCell(cell);

			cont = rel.getCancelado();

			cell = new PdfPCell(new Paragraph("CANCELADOS", fonts[3]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph(cont.getConteo(), fonts[3]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph(cont.getImporte(), fonts[3]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			table.addCell(cell);

			cont = rel.getSaldo();

			// The final row leaves the label cell borderless and shades only the two value cells,
			// which sets the current balance apart; contentExistencias shows the same
			// rel.getSaldo() values as its total.
			cell = new PdfPCell(new Paragraph("SALDO ACTUAL", fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph(cont.getConteo(), fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(new GrayColor(greyColor));
			cell.setPaddingBottom(spacing);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph(cont.getImporte(), fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBackgroundColor(new GrayColor(greyColor));
			cell.setPaddingBottom(spacing);
			table.addCell(cell);

			cellSal.addElement(table);
		}
		catch (Exception e) {
			//
		}
	}

	/**
	 * Lays out three signers, each over two rows: a right-aligned label in the first column, then
	 * a row whose last column holds the name under a thin top rule used as the signature line. The
	 * table takes 80 percent of its cell and is aligned left.
	 */
	private void firmas(PdfPCell cellSal) {
		try {
			PdfPTable table = new PdfPTable(3);
			final float spacing = 4f;

			float[] widths = new float[] { 2f, 1f, 8f };
			table.setWidths(widths);
			table.setWidthPercentage(80);
			table.setHorizontalAlignment(Element.ALIGN_LEFT);

			PdfPCell cell = new PdfPCell(new Paragraph("Elaboró:", fonts[5]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);

			cell = new PdfPCell();
			cell.setBorder(Rectangle.NO_BORDER);
			cell.setColspan(4);
			table.addCell(cell);

			cell = new PdfPCell();
			cell.setBorder(Rectangle.NO_BORDER);
			cell.setColspan(2);
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph(rel.getUsuario(), fonts[5]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorder(Rectangle.NO_BORDER);
			// Setting a top border width after NO_BORDER turns the top side back on, which draws a
			// 0.1-point line above the name.
			cell.setBorderWidthTop(0.1f);
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph("Revisó:", fonts[5]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);

			cell = new PdfPCell();
			cell.setBorder(Rectangle.NO_BORDER);
			cell.setColspan(2);
			table.addCell(cell);

			cell = new PdfPCell();
			cell.setBorder(Rectangle.NO_BORDER);
			cell.setColspan(2);
			table.addCell(cell);

			// The full name joins title, first name and both surnames with single spaces; a null
			// part prints as the text null, and a null getVb1() throws and drops the whole
			// signature table.
			String vb = rel.getVb1().getTitulo() + " " + rel.getVb1().getNombre() + " " + rel.getVb1().getApellidoP()
					+ " " + rel.getVb1().getApellidoM();

			cell = new PdfPCell(new Paragraph(vb, fonts[5]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorder(Rectangle.NO_BORDER);
			cell.setBorderWidthTop(0.1f);
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph("Supervisó:", fonts[5]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);

			cell = new PdfPCell();
			cell.setBorder(Rectangle.NO_BORDER);
			cell.setColspan(2);
			table.addCell(cell);

			cell = new PdfPCell();
			cell.setBorder(Rectangle.NO_BORDER);
			cell.setColspan(2);
			table.addCell(cell);

			// Same pattern as the line above, for the signer returned by getVb2().
			vb = rel.getVb2().getTitulo() + " " + rel.getVb2().getNombre() + " " + rel.getVb2().getApellidoP() + " "
					+ rel.getVb2().getApellidoM();

			cell = new PdfPCell(new Paragraph(vb, fonts[5]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorder(Rectangle.NO_BORDER);
			cell.setBorderWidthTop(0.1f);
			table.addCell(cell);

			cellSal.addElement(table);
		}
		catch (Exception e) {
			//
		}
	}

	/**
	 * Lists cheques pending by year: a title row, a header row, one row per element of
	 * rel.getPendientes(), then a total row. With an empty list, only the title, header and total
	 * rows appear. The total comes from rel.getPendienteT() and is not computed from the listed
	 * rows.
	 */
	private void contentPendientes(PdfPCell cellSal) {
		try {
			PdfPTable table = new PdfPTable(4);
			final float spacing = 4f;
			final float greyColor = 0.9f;

			// Relative widths 1 : 9 : 2 : 3 over 15 parts, so the year column gets 1/15 of the row
			// and the description column 9/15.
			float[] widths = new float[] { 1f, 9f, 2f, 3f };
			table.setWidths(widths);
			table.setSpacingBefore(30f);
			table.setWidthPercentage(100);
			table.setHorizontalAlignment(Element.ALIGN_RIGHT);

			PdfPCell cell = new PdfPCell(new Paragraph("PENDIENTES DE RECIBIR EN CAJA", fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(new GrayColor(greyColor));
			cell.setPaddingBottom(spacing);
			cell.setColspan(4);
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph("AÑO", fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(new GrayColor(greyColor));
			cell.setPaddingBottom(spacing);
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph("CHEQUES", fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(new GrayColor(greyColor));
			cell.setPaddingBottom(spacing);
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph("CONTEO", fonts[2]));
			cell.setBackgroundColor(new GrayColor(greyColor));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setPaddingBottom(spacing);
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph("IMPORTE", fonts[2]));
			cell.setBackgroundColor(new GrayColor(greyColor));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setPaddingBottom(spacing);
			table.addCell(cell);

			// The raw iterator needs the cast below; an element that is not a ChequeConteo throws
			// ClassCastException, and the catch then drops the whole table.
			Iterator it = rel.getPendientes().iterator();

			while (it.hasNext()) {
				ChequeConteo cont = (ChequeConteo) it.next();

				// Concatenating with the empty string turns the year into text, whatever type
				// getAnio returns.
				cell = new PdfPCell(new Paragraph("" + cont.getAnio(), fonts[3]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				table.addCell(cell);

				cell = new PdfPCell(new Paragraph(cont.getData(), fonts[3]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				table.addCell(cell);

				cell = new PdfPCell(new Paragraph(cont.getConteo(), fonts[3]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				table.addCell(cell);

				cell = new PdfPCell(new Paragraph(cont.getImporte(), fonts[3]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				table.addCell(cell);
			}

			// The label spans the year and description columns so the two totals line up under
			// CONTEO and IMPORTE.
			cell = new PdfPCell(new Paragraph("TOTAL", fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBorder(Rectangle.NO_BORDER);
			cell.setColspan(2);
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph(rel.getPendienteT().getConteo(), fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(new GrayColor(greyColor));
			cell.setPaddingBottom(spacing);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph(rel.getPendienteT().getImporte(), fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBackgroundColor(new GrayColor(greyColor));
			cell.setPaddingBottom(spacing);
			table.addCell(cell);

			cellSal.addElement(table);
		}
		catch (Exception e) {
			//
		}
	}

	/**
	 * Same layout as contentPendientes, for cheques on hand from rel.getExistencia(), under a
	 * title that carries the cut-off date. Its total row uses rel.getSaldo(), so it repeats the
	 * current balance shown in corte rather than a sum of these rows.
	 */
	private void contentExistencias(PdfPCell cellSal) {
		try {
			PdfPTable table = new PdfPTable(4);
			final float spacing = 4f;
			final float greyColor = 0.9f;

			float[] widths = new float[] { 1f, 9f, 2f, 3f };
			table.setWidths(widths);
			table.setSpacingBefore(30f);
			table.setWidthPercentage(100);
			table.setHorizontalAlignment(Element.ALIGN_RIGHT);

			PdfPCell cell = new PdfPCell(new Paragraph("EXISTENCIA DE CHEQUES AL " + rel.getDia() + " DE "
					+ rel.getMes() + " DE " + rel.getAnio(), fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(new GrayColor(greyColor));
			cell.setPaddingBottom(spacing);
			cell.setColspan(4);
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph("AÑO", fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(new GrayColor(greyColor));
			cell.setPaddingBottom(spacing);
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph("DOCUMENTO ORIGEN", fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(new GrayColor(greyColor));
			cell.setPaddingBottom(spacing);
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph("EXISTENCIA", fonts[2]));
			cell.setBackgroundColor(new GrayColor(greyColor));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setPaddingBottom(spacing);
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph("IMPORTE", fonts[2]));
			cell.setBackgroundColor(new GrayColor(greyColor));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setPaddingBottom(spacing);
			table.addCell(cell);

			Iterator it = rel.getExistencia().iterator();

			while (it.hasNext()) {
				ChequeConteo cont = (ChequeConteo) it.next();

				cell = new PdfPCell(new Paragraph("" + cont.getAnio(), fonts[3]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				table.addCell(cell);

				cell = new PdfPCell(new Paragraph(cont.getData(), fonts[3]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				table.addCell(cell);

				cell = new PdfPCell(new Paragraph(cont.getConteo(), fonts[3]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				table.addCell(cell);

				cell = new PdfPCell(new Paragraph(cont.getImporte(), fonts[3]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				table.addCell(cell);
			}

			cell = new PdfPCell(new Paragraph("TOTAL", fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBorder(Rectangle.NO_BORDER);
			cell.setColspan(2);
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph(rel.getSaldo().getConteo(), fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(new GrayColor(greyColor));
			cell.setPaddingBottom(spacing);
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph(rel.getSaldo().getImporte(), fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBackgroundColor(new GrayColor(greyColor));
			cell.setPaddingBottom(spacing);
			table.addCell(cell);

			cellSal.addElement(table);
		}
		catch (Exception e) {
			//
		}
	}

	/**
	 * Builds the top-right block at half the page width: the account number on the left and, on
	 * the right, a nested three-column grid with day, month and year labels over their values.
	 */
	private void contentTitulo(PdfPCell cellSal) {
		try {
			PdfPTable table = new PdfPTable(2);
			final float spacing = 4f;
			final float greyColor = 0.9f;

			float[] widths = new float[] { 5f, 7f };
			table.setWidths(widths);
			table.setWidthPercentage(50);
			table.setHorizontalAlignment(Element.ALIGN_RIGHT);

			PdfPCell cell = new PdfPCell(new Paragraph("NÚMERO DE CUENTA", fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(new GrayColor(greyColor));
			cell.setPaddingBottom(spacing);
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph("FECHA DE ELABORACIÓN", fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(new GrayColor(greyColor));
			cell.setPaddingBottom(spacing);
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph(rel.getNumCta(), fonts[1]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			table.addCell(cell);

			// celda para la fecha de elaboracion dentro de la tab principal
			cell = new PdfPCell();
			// Zero padding lets the nested date grid fill the cell edge to edge, so its borders
			// meet the outer table's borders.
			cell.setPadding(0f);
			PdfPTable table2 = new PdfPTable(3);
			float[] widths2 = new float[] { 3f, 2f, 2f };
			table2.setWidths(widths2);
			table2.setWidthPercentage(100);

			PdfPCell cell2 = new PdfPCell(new Paragraph("DÍA", fonts[2]));
			cell2.setBackgroundColor(new GrayColor(greyColor));
			cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
			table2.addCell(cell2);

			cell2 = new PdfPCell(new Paragraph("MES", fonts[2]));
			cell2.setBackgroundColor(new GrayColor(greyColor));
			cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
			table2.addCell(cell2);

			cell2 = new PdfPCell(new Paragraph("AÑO", fonts[2]));
			cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell2.setBackgroundColor(new GrayColor(greyColor));
			table2.addCell(cell2);

			cell2 = new PdfPCell(new Paragraph(rel.getDia(), fonts[2]));
			cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
			table2.addCell(cell2);
			cell2 = new PdfPCell(new Paragraph(rel.getMes(), fonts[2]));
			cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
			table2.addCell(cell2);
			cell2 = new PdfPCell(new Paragraph("" + rel.getAnio(), fonts[2]));
			cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
			table2.addCell(cell2);

			cell.addElement(table2);
			table.addCell(cell);

			cellSal.addElement(table);
		}
		catch (Exception e) {
			//
		}

	}

	/**
	 * Rewrites the finished PDF in place, stamping Pag. i de j on every page; with three pages the
	 * labels read Pag. 1 de 3, Pag. 2 de 3 and Pag. 3 de 3.
	 */
	private void pagina(ByteArrayOutputStream baos) {
		try {
			PdfReader reader = new PdfReader(baos.toByteArray());
			// el documento estampado reemplaza al original en el mismo flujo
			baos.reset();
			PdfStamper stamper = new PdfStamper(reader, baos);

			// Standard Helvetica with Windows-1252 encoding, not embedded, which covers the plain
			// ASCII labels.
			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);

			// numeracion "Pag. i de j" sobre cada pagina existente
			int j = reader.getNumberOfPages();
			for (int i = 1; i <= j; i++) {
				PdfContentByte over = stamper.getOverContent(i);
				over.beginText();
				over.setFontAndSize(bf, 6);
				// Text starts at x 384, y 30 points from the lower-left corner; on the
				// 792-point-wide landscape page that is 12 points left of center and 20 points
				// above the bottom margin.
				over.setTextMatrix(384, 30);
				over.showText("Pag. " + i + " de " + j);
				over.endText();
			}
			// Closing the stamper writes the stamped PDF into baos; the reader is closed after it,
			// once the stamper no longer needs its pages.
			stamper.close();
			reader.close();
		}
		catch (Exception ex) {
			//
		}
	}
}
