package edu.ixlavel.secadministracion.contabilidad.plantillas;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.contabilidad.objetos.AuxMovimientoContableVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.DetallePeriodoVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.PeriodoVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;

/**
 * Build the PDF file that represent the movements made to some accounting
 * account.
 * 
 */
public class AuxiliarMovimientosContables implements PdfBuilder {

	/**
	 * Create a PDF of the data characterized by the type AuxMovimientoContableVO
	 * 
	 * @param object
	 *            - AuxMovimientoContableVO - The data to place in the PDF file
	 * @return - ByteArrayOutputStream - Array with the PDF document built
	 * @throws Exception
	 *             - No PDF document built
	 */
	public ByteArrayOutputStream createPdf(Object object) throws Exception {
		Document document = new Document(PageSize.LETTER, 30f, 30f, 90f, 30f);
		AuxMovimientoContableVO movimiento = (AuxMovimientoContableVO) object;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {

			PdfWriter writer = PdfWriter.getInstance(document, baos);
			// A header type of 1 selects the institutional header; any other value uses the header
			// that names the dependency.
			if (movimiento.getTipoHeader() == 1)
				writer.setPageEvent(new HeaderFooter(this
						.setHeader(movimiento), this.setFooter(movimiento)));
			else
				writer.setPageEvent(new HeaderFooter(this
						.setHeaderDependencia(movimiento), this
						.setFooter(movimiento)));

			document.open();

			document.add(getContent(movimiento));

			// The page-number position is read before close, while the document still reports its
			// margins. x is 43 points left of the right margin and y is 12.5 points under the
			// bottom margin.
			float x = document.right() - 43;
			float y = document.bottom() - 12.5f;
			document.close();
			// Page numbers need the total page count, which is known only after the document is
			// closed, so they are stamped in a second pass over the finished bytes.
			this.setPageNumbers(baos, x, y);

		} catch (Exception e) {

			// Any failure is swallowed here; the caller receives whatever bytes were written so
			// far, possibly an incomplete PDF, instead of an exception.
			document.close();
		}
		return baos;
	}

	/**
	 * Set the header section of the PDF document
	 * 
	 * @param movimiento
	 *            - AuxMovimientoContableVO - Account movement
	 * @return PdfPTable - Table object
	 */
	private PdfPTable setHeader(AuxMovimientoContableVO movimiento) {

		RoundRectangle round = new RoundRectangle();
		Font fonts[] = getFonts();
		PdfPTable header = new PdfPTable(3);
		float widths[] = { 1f, .05f, 1f };
		try {
			header.setWidths(widths);
		} catch (Exception e) {
			// cannot be set the widths
		}
		header.setWidthPercentage(100);
		// An absolute total width is needed because the header table is written by the page event
		// outside the normal flow. 552 equals the letter width of 612 less the 30 + 30 side
		// margins.
		header.setTotalWidth(552);

		PdfPTable innerTable = new PdfPTable(2);
		widths = new float[] { .2f, .8f };
		try {
			innerTable.setWidths(widths);
		} catch (Exception e) {
			// cannot be set the widths
		}
		innerTable.setWidthPercentage(100);

		innerTable.addCell(getIPNimage());

		PdfPCell cell = getNewCell();
		cell = addText(cell, "INSTITUTO POLITÉCNICO NACIONAL", fonts[1],
				Element.ALIGN_CENTER);
		cell = addText(cell, "SECRETARÍA DE ADMINISTRACIÓN\nDIRECCIÓN DE"
				+ " RECURSOS FINANCIEROS", fonts[2], Element.ALIGN_CENTER);
		cell = addText(cell, "DIVISIÓN DE CONTABILIDAD", fonts[2],
				Element.ALIGN_CENTER);

		innerTable.addCell(cell);

		cell = getNewCell();
		cell.setPaddingBottom(5);
		cell.addElement(innerTable);
		cell.setCellEvent(round);
		header.addCell(cell);

		header.addCell(getNewCell());

		innerTable = new PdfPTable(1);
		widths = new float[] { 1f };
		try {
			innerTable.setWidths(widths);
		} catch (Exception e) {
			// cannot be set the widths
		}
		innerTable.setWidthPercentage(100);

		cell = addText(getNewCell(), "Auxiliar de Movimientos Contables",
				fonts[1], Element.ALIGN_CENTER);
		innerTable.addCell(cell);

		String info = "Cuenta " + movimiento.getCuenta() + "\n";
		info += (movimiento.getSubcuenta() != null) ? movimiento.getSubcuenta()
				+ "\n" : "";
		info += (movimiento.getNivel() != null) ? movimiento.getNivel() + "\n"
				: "";
		info += (movimiento.getDependencia() != null) ? movimiento
				.getDependencia()
				+ "\n" : "";
		// Subcuenta, Nivel and Dependencia are each printed on their own line only when not null;
		// Cuenta and Periodo are always printed.
		info = info + "Periodo: " + movimiento.getPtdae();

		cell = addText(getNewCell(), info, fonts[5], Element.ALIGN_CENTER);
		innerTable.addCell(cell);

		PdfPTable imageSEP = new PdfPTable(new float[] { .8f, .2f });
		imageSEP.setWidthPercentage(100);

		cell = getNewCell();
		cell.addElement(innerTable);
		imageSEP.addCell(cell);
		imageSEP.addCell(getSEPimage());

		cell = getNewCell();
		cell.addElement(imageSEP);
		cell.setCellEvent(round);
		header.addCell(cell);

		return header;
	}

	/**
	 * Set the header section of the PDF document
	 * 
	 * @param movimiento
	 *            - AuxMovimientoContableVO - Account movement
	 * @return PdfPTable - Table object
	 */
	private PdfPTable setHeaderDependencia(AuxMovimientoContableVO movimiento) {

		RoundRectangle round = new RoundRectangle();
		Font fonts[] = getFonts();
		PdfPTable header = new PdfPTable(3);
		float widths[] = { 1f, .05f, 1f };
		try {
			header.setWidths(widths);
		} catch (Exception e) {
			// cannot be set the widths
		}
		header.setWidthPercentage(100);
		header.setTotalWidth(552);

		PdfPTable innerTable = new PdfPTable(3);
		widths = new float[] { .2f, .6f, .2f };
		try {
			innerTable.setWidths(widths);
		} catch (Exception e) {
			// cannot be set the widths
		}
		innerTable.setWidthPercentage(100);

		// Add the top left image to the table
		innerTable.addCell(getIPNimage());

		// Add the name of the dependency
		PdfPCell cell = getNewCell();
		// Unlike the other header, the dependency is printed without a null check, so a null value
		// appears as the text "null".
		cell = addText(cell, movimiento.getDependencia() + "\n", fonts[2],
				Element.ALIGN_CENTER);
		innerTable.addCell(cell);

		// Add the top right image to the table
		innerTable.addCell(getSEPimage());

		cell = getNewCell();
		cell.setPaddingBottom(5);
		cell.addElement(innerTable);
		cell.setCellEvent(round);
		header.addCell(cell);

		header.addCell(getNewCell());

		innerTable = new PdfPTable(1);
		widths = new float[] { 1f };
		try {
			innerTable.setWidths(widths);
		} catch (Exception e) {
			// cannot be set the widths
		}
		innerTable.setWidthPercentage(100);

		cell = addText(getNewCell(), "Auxiliar de Movimientos Contables",
				fonts[1], Element.ALIGN_CENTER);
		innerTable.addCell(cell);

		// Format "Cuenta" + "Subcuenta" + "Nivel" + "Periodo"
		String info = "Cuenta " + movimiento.getCuenta() + "\n";
		info += (movimiento.getSubcuenta() != null) ? movimiento.getSubcuenta()
				+ "\n" : "";
		info += (movimiento.getNivel() != null) ? movimiento.getNivel() + "\n"
				: "";
		info = info + "Periodo: " + movimiento.getPtdae();

		cell = addText(getNewCell(), info, fonts[5], Element.ALIGN_CENTER);
		innerTable.addCell(cell);

		cell = getNewCell();
		cell.addElement(innerTable);
		cell.setCellEvent(round);
		header.addCell(cell);

		return header;
	}

	/**
	 * Set the footer section of the PDF document
	 * 
	 * @param movimiento
	 *            - AuxMovimientoContableVO - Account movement
	 * @return PdfPTable - Table object
	 */
	private PdfPTable setFooter(AuxMovimientoContableVO movimiento) {
		RoundRectangle round = new RoundRectangle();
		Font fonts[] = getFonts();
		PdfPTable innerTable = new PdfPTable(4);
		float widths[] = { 3f, 3f, 1f, 1f };
		try {
			innerTable.setWidths(widths);
		} catch (Exception e) {
			// cannot be set the widths
		}
		innerTable.setWidthPercentage(100);

		PdfPCell cell = addText(getNewCell(), "Imprimió: "
				+ movimiento.getSerie(), fonts[0], Element.ALIGN_LEFT);
		innerTable.addCell(cell);
		cell = addText(getNewCell(), "Nota " + movimiento.getNota(), fonts[0],
				Element.ALIGN_CENTER);
		innerTable.addCell(cell);
		cell = addText(getNewCell(), movimiento.getFechaImpresion(), fonts[0],
				Element.ALIGN_CENTER);
		innerTable.addCell(cell);
		innerTable.addCell(getNewCell());

		PdfPTable footer = new PdfPTable(1);
		widths = new float[] { 1f };
		try {
			footer.setWidths(widths);
		} catch (Exception e) {
			// cannot be set the widths
		}
		footer.setWidthPercentage(100);
		footer.setTotalWidth(552);

		cell = getNewCell();
		cell.addElement(innerTable);
		cell.setCellEvent(round);
		footer.addCell(cell);

		return footer;
	}

	/**
	 * Build a Table object and place the data characterized by the type
	 * AuxMovimientoContableVO into it
	 * 
	 * @param movimiento
	 *            - AuxMovimientoContableVO - The data to place in the PDF file
	 * @return PdfPTable - Table
	 */
	private PdfPTable getContent(AuxMovimientoContableVO movimiento) {
		// The table has 15 columns: 8 data columns (Periodo, Póliza, Tipo, Concepto, Debe, Haber,
		// Deudor, Acreedor) separated by 7 narrow 0.1 spacer columns. Every row built below must
		// add up to exactly 15 column slots or later cells shift into the wrong columns.
		PdfPTable table = new PdfPTable(15);
		Font fonts[] = getFonts();
		float widths[] = { .5f, .1f, .4f, .1f, .3f, .1f, 2.6f, .1f, 
						   1f, .1f, 1f, .1f, 1f, .1f, 1f };
		try {
			table.setWidths(widths);
		} catch (Exception e) {
			// cannot be set the widths
		}
		table.setWidthPercentage(100);
		// The "Saldos" row and the column-name row repeat at the top of every page when the table
		// breaks across pages.
		table.setHeaderRows(2);

		// First row, the "Saldos" heading over the balance columns
		PdfPCell cell = getNewCell();
		// Twelve empty columns push the "Saldos" heading over the last three slots, which are
		// Deudor, spacer and Acreedor.
		cell.setColspan(12);
		table.addCell(cell);
		cell = addText(getNewCell(), "Saldos", fonts[5], Element.ALIGN_CENTER);
		cell.setColspan(3);
		cell = setCellBorder(cell, 0, 0, 0, 2);
		table.addCell(cell);

		// Second row, names of the columns of the table
		cell = addText(getNewCell(), "Periodo", fonts[5], Element.ALIGN_CENTER);
		cell = setCellBorder(cell, 0, 0, 0, 2);
		table.addCell(cell);
		table.addCell(getNewCell());
		cell = addText(getNewCell(), "Póliza", fonts[5], Element.ALIGN_CENTER);
		cell = setCellBorder(cell, 0, 0, 0, 2);
		table.addCell(cell);
		table.addCell(getNewCell());
		cell = addText(getNewCell(), "Tipo", fonts[5], Element.ALIGN_CENTER);
		cell = setCellBorder(cell, 0, 0, 0, 2);
		table.addCell(cell);
		table.addCell(getNewCell());
		cell = addText(getNewCell(), "Concepto", fonts[5], Element.ALIGN_CENTER);
		cell = setCellBorder(cell, 0, 0, 0, 2);
		table.addCell(cell);
		table.addCell(getNewCell());
		cell = addText(getNewCell(), "Debe", fonts[5], Element.ALIGN_CENTER);
		cell = setCellBorder(cell, 0, 0, 0, 2);
		table.addCell(cell);
		table.addCell(getNewCell());
		cell = addText(getNewCell(), "Haber", fonts[5], Element.ALIGN_CENTER);
		cell = setCellBorder(cell, 0, 0, 0, 2);
		table.addCell(cell);
		table.addCell(getNewCell());
		cell = addText(getNewCell(), "Deudor", fonts[5], Element.ALIGN_CENTER);
		cell = setCellBorder(cell, 0, 0, 0, 2);
		table.addCell(cell);
		table.addCell(getNewCell());
		cell = addText(getNewCell(), "Acreedor", fonts[5], Element.ALIGN_CENTER);
		cell = setCellBorder(cell, 0, 0, 0, 2);
		table.addCell(cell);

		cell = addText(getNewCell(), "SALDO INICIAL:", fonts[2], Element.ALIGN_RIGHT);
		// Seven slots plus the empty five below plus the two balances with their spacer make 7 + 5
		// + 1 + 1 + 1 = 15.
		cell.setColspan(7);
		cell.setPaddingTop(5);
		cell.setPaddingBottom(10);
		table.addCell(cell);
		cell = getNewCell();
		cell.setColspan(5);
		table.addCell(cell);

		cell = addText(getNewCell(), movimiento.getSaldoInicialDeudor(), fonts[2], Element.ALIGN_RIGHT);
		table.addCell(cell);
		table.addCell(getNewCell());
		cell = addText(getNewCell(), movimiento.getSaldoInicialAcreedor(), fonts[2], Element.ALIGN_RIGHT);
		table.addCell(cell);

		PeriodoVO periodo;
		DetallePeriodoVO detalle;
		Iterator it = movimiento.getPeriodos();
		while (it.hasNext()) {
			periodo = (PeriodoVO) it.next();
			cell = addText(getNewCell(), periodo.getNombrePeriodo(), fonts[5], Element.ALIGN_LEFT);
			cell.setVerticalAlignment(Element.ALIGN_TOP);
			table.addCell(cell);
			// The period name and its spacer take the first two slots only on the first detail row
			// of a period; the detail cells fill slots 3 through 11.
			table.addCell(getNewCell());
			Iterator itDetalles = periodo.getDetalles();
			if (!itDetalles.hasNext()) {
				cell = getNewCell();
				cell.setColspan(13);
				table.addCell(cell);
			}
			while (itDetalles.hasNext()) {
				detalle = (DetallePeriodoVO) itDetalles.next();
				cell = addText(getNewCell(), detalle.getPoliza(), fonts[5], Element.ALIGN_LEFT);
				cell.setVerticalAlignment(Element.ALIGN_TOP);
				table.addCell(cell);
				table.addCell(getNewCell());
				cell = addText(getNewCell(), detalle.getTipoPoliza(), fonts[5], Element.ALIGN_CENTER);
				cell.setVerticalAlignment(Element.ALIGN_TOP);
				table.addCell(cell);
				table.addCell(getNewCell());
				cell = addText(getNewCell(), detalle.getConcepto(), fonts[3], Element.ALIGN_JUSTIFIED);
				cell.setVerticalAlignment(Element.ALIGN_TOP);
				table.addCell(cell);
				table.addCell(getNewCell());
				cell = addText(getNewCell(), detalle.getDebe(), fonts[3], Element.ALIGN_RIGHT);
				cell.setVerticalAlignment(Element.ALIGN_TOP);
				table.addCell(cell);
				table.addCell(getNewCell());
				cell = addText(getNewCell(), detalle.getHaber(), fonts[3], Element.ALIGN_RIGHT);
				cell.setVerticalAlignment(Element.ALIGN_TOP);
				table.addCell(cell);
				cell = getNewCell();
				// Four empty slots cover spacer, Deudor, spacer and Acreedor, closing the row at
				// 15 slots because detail rows carry no balances.
				cell.setColspan(4);
				table.addCell(cell);
				// Every following detail row needs two empty slots under Periodo and its spacer.
				// They are added only when another detail follows, so the summary row starts at
				// column 1. A period with no details has its row closed by thirteen empty slots
				// before the loop, so its summary row also starts at column 1.
				if (itDetalles.hasNext()) {
					cell = getNewCell();
					cell.setColspan(2);
					table.addCell(cell);
				}
			}
			cell = getNewCell();
			// The label spans Periodo through Concepto (7 slots); with spacer, Debe, spacer,
			// Haber, spacer, Deudor, spacer and Acreedor the row totals 15.
			cell.setColspan(7);
			cell = addText(cell, "Suma de movimientos del periodo:  ",
					fonts[2], Element.ALIGN_RIGHT);
			cell.setPaddingBottom(15);
			table.addCell(cell);
			table.addCell(getNewCell());
			cell = addText(getNewCell(), periodo.getDebe(), fonts[2],
					Element.ALIGN_RIGHT);
			// A 0.6 top border draws the rule above the period totals for Debe and Haber only.
			cell = setCellBorder(cell, 0, 0, 1, 0);
			cell.setPaddingBottom(15);
			table.addCell(cell);
			table.addCell(getNewCell());
			cell = addText(getNewCell(), periodo.getHaber(), fonts[2],
					Element.ALIGN_RIGHT);
			cell = setCellBorder(cell, 0, 0, 1, 0);
			cell.setPaddingBottom(15);
			table.addCell(cell);
			table.addCell(getNewCell());
			cell = addText(getNewCell(), periodo.getSaldoDeudor(), fonts[2],
					Element.ALIGN_RIGHT);
			cell.setPaddingBottom(15);
			table.addCell(cell);
			table.addCell(getNewCell());
			cell = addText(getNewCell(), periodo.getSaldoAcreedor(), fonts[2],
					Element.ALIGN_RIGHT);
			cell.setPaddingBottom(15);
			table.addCell(cell);
		}

		return table;
	}

	/**
	 * Add the page number to the bottom right corner of the page
	 * 
	 * @param baos
	 *            - ByteArrayOutputStream - Array to place the PDF
	 * @param x
	 *            - float - The x value to place the text of the page number
	 * @param y
	 *            - float - The y value to place the text of the page number
	 */
	private void setPageNumbers(ByteArrayOutputStream baos, float x, float y) {

		try {
			// Add the page number
			PdfReader reader = new PdfReader(baos.toByteArray());
			// The stamped document replaces the original content
			baos.reset();
			PdfStamper stamper = new PdfStamper(reader, baos);
			// Helvetica-Bold with Cp1252 is a built-in font that is not embedded and can encode
			// the accented "Página".
			BaseFont bf = BaseFont.createFont("Helvetica-Bold", "Cp1252", false);
			int j = reader.getNumberOfPages();
			// PDF page numbers run from 1 to the page count inclusive.
			for (int i = 1; i <= j; i++) {
				PdfContentByte over = stamper.getOverContent(i);
				over.beginText();
				over.setFontAndSize(bf, 5);
				over.setTextMatrix(x, y);
				over.showText("Página " + i + " de " + j);
				over.endText();
			}
			stamper.close();
			reader.close();

		} catch (Exception e) {
			// we cannot set the page number
		}

	}

	/**
	 * Returns a Font array with the specified fonts
	 * 
	 * @return Font[] - Array of Font objects
	 */
	private Font[] getFonts() {
		// The array has seven slots, but only indexes 0 to 5 are filled; index 6 stays null.
		Font fonts[] = new Font[7];
		fonts[0] = new Font(Font.HELVETICA, 5, Font.BOLD);
		fonts[1] = new Font(Font.HELVETICA, 9, Font.BOLD);
		// Font family 8 is passed as a raw number here; sizes are 7 bold, 6 plain, 8 bold
		// underlined and 6 bold for indexes 2 to 5.
		fonts[2] = new Font(8, 7, Font.BOLD);
		fonts[3] = new Font(8, 6);
		fonts[4] = new Font(8, 8, Font.BOLD | Font.UNDERLINE);
		fonts[5] = new Font(8, 6, Font.BOLD);
		return fonts;
	}

	/**
	 * Returns a PdfPCell object with a set of default parameters
	 * 
	 * @return PdfPCell - Table cell
	 */
	private PdfPCell getNewCell() {
		PdfPCell newCell = new PdfPCell();
		// Cells start borderless; setCellBorder adds borders per side afterwards.
		newCell.setBorder(Rectangle.NO_BORDER);
		newCell.setPaddingTop(0);
		newCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		return newCell;
	}

	/**
	 * Returns a PdfPCell with the IPN image inside
	 * 
	 * @return PdfPCell - Table cell
	 */
	private PdfPCell getIPNimage() {
		PdfPCell cell = getNewCell();
		try {
			Resources r = Resources.getInstance();
			Image ipn = Image.getInstance(r
					.getProperty("url.img.escudo.ipn"));
			// The shields are scaled to fit within 50 by 50 points. If the image cannot be loaded,
			// an empty cell is still returned so the table keeps its column count.
			ipn.scaleToFit(50, 50);
			ipn.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(ipn);
			cell.setPaddingTop(5);
		} catch (Exception e) {
			// image not found
		}
		return cell;
	}

	/**
	 * Return the cell with a partial border. That mean, the border will have
	 * width just in some sides. All the parameter that defines the side will
	 * has the following meaning: 0 = there will be not border in this side 1 =
	 * border (0.6 thickness) 2 = default border (1 thickness)
	 * 
	 * @param cell
	 *            - PdfPCell
	 * @param left
	 *            - int - Value that indicate if execute the left border or not.
	 * @param rigth
	 *            - int - Value that indicate if execute the rigth border or
	 *            not.
	 * @param top
	 *            - int - Value that indicate if execute the up border or not.
	 * @param bottom
	 *            - int - Value that indicate if execute the bottom border or
	 *            not.
	 * @return PdfPCell - The table cell with the partial border settled
	 */
	private PdfPCell setCellBorder(PdfPCell cell, int left, int rigth, int top,
			int bottom) {
		// Left border
		if (left == 0) {
			// Any value other than 0 or 1 gives the full 1-point border, so 2 is only a
			// convention.
			cell.setBorderWidthLeft(0f);
		} else if (left == 1) {
			cell.setBorderWidthLeft(.6f);
		} else {
			cell.setBorderWidthLeft(1f);
		}
		// Rigth border
		if (rigth == 0) {
			cell.setBorderWidthRight(0f);
		} else if (rigth == 1) {
			cell.setBorderWidthRight(.6f);
		} else {
			cell.setBorderWidthRight(1f);
		}
		// Top border
		if (top == 0) {
			cell.setBorderWidthTop(0f);
		} else if (top == 1) {
			cell.setBorderWidthTop(.6f);
		} else {
			cell.setBorderWidthTop(1f);
		}
		// Bottom border
		if (bottom == 0) {
			cell.setBorderWidthBottom(0f);
		} else if (bottom == 1) {
			cell.setBorderWidthBottom(.6f);
		} else {
			cell.setBorderWidthBottom(1f);
		}
		return cell;
	}

	/**
	 * Returns a PdfPCell with the SEP image inside
	 * 
	 * @return PdfPCell - Table cell
	 */
	private PdfPCell getSEPimage() {
		PdfPCell cell = getNewCell();
		try {
			Resources r = Resources.getInstance();
			Image sep = Image.getInstance(r
					.getProperty("url.img.escudo.sep"));
			sep.scaleToFit(50, 50);
			sep.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(sep);
			cell.setPaddingBottom(0);
		} catch (Exception e) {
			// image not found
		}
		return cell;
	}

	/**
	 * Set the parameters of the cell, passed with argument
	 * 
	 * @param cell
	 *            - PdfPCell - Table cell
	 * @param text - String - Text
	 *            to place in the cell
	 * @param font
	 *            - Font - Font parameters of the text
	 * @param align
	 *            - int - Kind of alignment of the paragraph
	 * @return - PdfPCell - Table cell with the new content
	 */
	private PdfPCell addText(PdfPCell cell, String text, Font font, int align) {
		Paragraph paragraph = new Paragraph(text, font);
		paragraph.setAlignment(align);
		// Each paragraph gets 5 points of space before it, so stacked texts in one cell are spaced
		// apart.
		paragraph.setSpacingBefore(5);
		cell.addElement(paragraph);
		return cell;
	}

}
