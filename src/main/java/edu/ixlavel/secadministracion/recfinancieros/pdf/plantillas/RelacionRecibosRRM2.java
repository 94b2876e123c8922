/*
 * Renders a receipt report object as a landscape A4 PDF in two passes and returns the bytes.
 * createPdf stores the report in the static rrVO field and refills the static fonts. Contenido
 * then lays out one outer table: its first row (logos and title) repeats as a header, and its
 * second row holds a block per reason with its receipts and subtotals, followed by grand totals
 * and a legend. After the document is closed, pagina reopens the bytes with a PdfReader and stamps
 * every page with the page number, report date, header frames, QR code, signers, digital string
 * and signature lines. The helpers read fonts and rrVO instead of taking parameters, so both must
 * be set before Contenido and pagina run.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.GrayColor;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfGState;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ReciboVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.RelacionMotivoReciboVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.RelacionRecibosVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;
import edu.ixlavel.sectecnica.utils.qrcode.BarcodeQRCode;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Builds the landscape A4 receipt listing. The static font array and report object are shared by
 * every call, so createPdf holds the class lock for the whole build, stamping included.
 */
public class RelacionRecibosRRM2 extends PdfPageEventHelper implements PdfBuilder {
	/**
	 * The helpers pick fonts by position: 1 for bold headings and signer text, 2 for column and
	 * total labels, 3 for the department lines, 4 for spacers, concepts and the version, 5 for
	 * receipt rows, 6 for counts and amounts, and 7 for the digital string.
	 */
	private static Font fonts[] = new Font[8];
	/**
	 * createPdf sets this before any helper runs, and tituloCP, Contenido, Firmantes and pagina
	 * read it; the reference stays in place after the call returns.
	 */
	private static RelacionRecibosVO rrVO;

	public ByteArrayOutputStream createPdf(Object object) throws Exception {
		synchronized (RelacionRecibosRRM2.class) {

		// Rotated A4 gives a landscape page of 842 by 595 points; the next line replaces the
		// margins passed here.
		Document document = new Document(PageSize.A4.rotate(), 30, 30, 10, 30);
		// The margins are left 35, right 30, top 6 and bottom 100. The 100-point bottom margin
		// keeps the flowing tables above the signature block, which pagina later stamps between y
		// 10 and y 95.
		document.setMargins(35, 30, 6, 100);

		// Rebuilt on each call while the class lock is held, so the shared array is filled before
		// Contenido reads it.
		Fuentes();

		// An argument of any other type fails here with ClassCastException, before the writer is
		// created.
		rrVO = (RelacionRecibosVO) object;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			// Creacion del PdfWriter para empezar a escribir en el Documento
			@SuppressWarnings("unused")
			PdfWriter writer = PdfWriter.getInstance(document, baos);

			// Abriendo el documento para comenzar
			document.open();
			// Integrando todo el contenido

			Contenido(document);

		} catch (Exception ex) {
			// The failure propagates without closing the document, so pagina never runs on a
			// partial build.
			throw ex;
		}
		// The document is closed before stamping because PdfReader needs the finished bytes.
		document.close();
		// pagina rereads these bytes and puts the stamped copy in the same stream in their place.
		pagina(baos);
		// By now the stream holds the stamped PDF, not the plain layout.
		return baos;
		}
	}

	/**
	 * Loads the image named by the url.img.escudo.ipn property into the given cell, scaled to fit
	 * 60 by 70 points with its aspect ratio kept. Any failure leaves the cell empty and the report
	 * still builds.
	 */
	private static void imagen(PdfPCell cell) {
		try {
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
			img.scaleToFit(60, 70);
			img.setAbsolutePosition(50, 510);
			cell.addElement(img);
		} catch (Exception e) {
		}

	}

	/**
	 * Same as imagen, but reads the url.img.escudo.sep property and fills the right-hand header
	 * cell.
	 */
	private static void imagen2(PdfPCell cell) {
		try {
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
			img.scaleToFit(60, 70);
			img.setAbsolutePosition(50, 510);
			cell.addElement(img);
		} catch (Exception e) {
		}

	}

	/**
	 * Encodes s as a QR image through BarcodeQRCode. If encoding throws, the stack trace is
	 * printed and null is returned, which Firmantes treats as no QR code.
	 */
	public static Image getQRCode(String s) {

		if (s != "") {
			BarcodeQRCode qrcode = new BarcodeQRCode(s, 1, 1, null);

			try {
				return qrcode.getImage();
			} catch (Exception e) {

				e.printStackTrace();
			}
		}

		return null;
	}

	/**
	 * Recreates all eight fonts each time; the values are fixed, so repeated calls give the same
	 * set.
	 */
	private static void Fuentes() {
		fonts[0] = new Font(Font.BOLD, 10);
		fonts[1] = new Font(Font.BOLD, 10, Font.BOLD);
		fonts[2] = new Font(8, 9, Font.BOLD);
		fonts[3] = new Font(8, 9);
		fonts[4] = new Font(8, 5);
		fonts[5] = new Font(8, 7);
		fonts[6] = new Font(8, 7, Font.BOLD);
		fonts[7] = new Font(8, 4);
	}

	/**
	 * Fills the centre header cell with the institution heading, the department lines, a small
	 * spacer paragraph and the report title, built from the year and date range in rrVO. If an
	 * exception occurs, the cell keeps only the paragraphs added before it.
	 */
	private static void tituloCP(PdfPCell cell) {
		try {
			Paragraph titulo = new Paragraph("INSTITUTO POLIT\u00c9CNICO NACIONAL\nSECRETAR"
					+ "\u00cdA DE ADMINISTRACI\u00d3N\n", fonts[1]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo);
			titulo = new Paragraph("DIRECCI\u00d3N DE RECURSOS FINANCIEROS\nDIVISI\u00d3N DE FINANZAS\n", fonts[3]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo);
			titulo = new Paragraph(" ", fonts[4]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo);
			titulo = new Paragraph("RELACI\u00d3N DE RECIBOS DE CAJA EJERCICIO FISCAL "
					+ rrVO.getAnio() + "\n" + "DEL " + rrVO.getFechaIni() + " AL "
					+ rrVO.getFechaFin() + "\n\n", fonts[2]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo);

		} catch (Exception ex) {

		}

	}

	/**
	 * Draws on one stamped page's over-content. Three 200-point lines at y 52 sit under the signer
	 * columns Firmantes uses (130 to 337, 370 to 577, 610 to 810), and a double rule at y 92 and y
	 * 95 spans 130 to 810 above the whole signature block.
	 */
	private static void LineasFirmas(PdfStamper writer, int numeroPagina) {
		PdfContentByte cb = writer.getOverContent(numeroPagina);
		cb.setLineWidth(1f); // Line width
		cb.moveTo(130, 52); // Start of the line
		cb.lineTo(330, 52); // End of the line
		cb.moveTo(370, 52); // Start of the line
		cb.lineTo(570, 52); // End of the line
		cb.moveTo(610, 52); // Start of the line
		cb.lineTo(810, 52); // End of the line
		cb.stroke();

		cb.setLineWidth(1f); // Line width
		cb.moveTo(130, 92); // Start of the line
		cb.lineTo(810, 92); // End of the line
		cb.moveTo(130, 95); // Start of the line
		cb.lineTo(810, 95); // End of the line
		cb.stroke();

		cb.closePathStroke();
		cb.closePath();
	}

	/**
	 * Draws the QR code, the three signers, the digital string and the version on page
	 * numeroPagina. A null from getQRCode leaves out only the QR code.
	 */
	private static void Firmantes(PdfStamper writer, int numeroPagina) {
		// This is the same over-content layer LineasFirmas draws on later. An exception anywhere
		// in the try silently stops the rest of this page's signer block, while pagina still draws
		// the lines and moves on to later pages.
		PdfContentByte cb = writer.getOverContent(numeroPagina);

		// Codigo QR con la leyenda del sello
		try {
			// Full opacity applies only around the image, through saveState and restoreState, so
			// the text that follows is unaffected.
			PdfGState gstate = new PdfGState();
			gstate.setFillOpacity(1);
			gstate.setStrokeOpacity(1);
			Image imgQR = getQRCode(rrVO.getLeyendaSello());
			if (imgQR != null) {
			imgQR.setGrayFill(0.9f);
			imgQR.setAlignment(Image.TEXTWRAP);
			cb.saveState();
			cb.setGState(gstate);
			// The matrix scales the image to a 78 by 78 point square with its lower-left corner at
			// (35, 25), just left of the signer columns.
			cb.addImage(imgQR, 78, 0, 0, 78, 35, 25);
			cb.restoreState();
			}

			ColumnText ct = new ColumnText(cb);
			// Each column box runs from y 40 to y 90 with 10-point leading. The label and its four
			// line breaks push the name appended next toward the bottom of the box, leaving room
			// to sign. go() draws and consumes the text, so ct can be reset for the next column.
			ct.setSimpleColumn(new Phrase("ELABOR\u00d3\n\n\n\n",
					fonts[1]), 130, 40, 337, 90, 10, Element.ALIGN_CENTER);
			String datosFirmante = rrVO.getElabora();
			ct.addText(new Phrase(datosFirmante, fonts[1]));
			ct.go();
			ct.setSimpleColumn(
					new Phrase("SUPERVIS\u00d3\n\n\n\n", fonts[1]),
					370, 40, 577, 90, 10, Element.ALIGN_CENTER);
			datosFirmante = rrVO.getSupervisa();
			ct.addText(new Phrase(datosFirmante, fonts[1]));
			ct.go();

			datosFirmante = rrVO.getRevisa();
			ct.setSimpleColumn(
					new Phrase("REVIS\u00d3\n\n\n\n", fonts[1]),
					610, 40, 810, 90, 10, Element.ALIGN_CENTER);
			ct.addText(new Phrase(datosFirmante, fonts[1]));
			ct.go();
			ct.setSimpleColumn(new Phrase("CADENA DIGITAL: ", fonts[7]), 40,
					10, 78, 27, 5, Element.ALIGN_LEFT);
			ct.go();
			// Concatenating with an empty string prints a null value as the text null instead of
			// throwing.
			String cd=rrVO.getCadOriginal()+"";
			// The wide box from x 78 to x 810 with 5-point leading lets a long string wrap in the
			// size-4 font. Text that does not fit the 17-point height is not drawn by this go
			// call.
			ct.setSimpleColumn(new Phrase("", fonts[7]), 78, 10, 810, 27, 5,
					Element.ALIGN_LEFT);
			ct.addText(new Phrase(cd, fonts[7]));
			ct.go();

			// Right-aligned in the box from x 700 to x 810, so the label and the version text end
			// at the right edge.
			ct.setSimpleColumn(new Phrase("Versi" + (char) 243 + "n :  ",
					fonts[4]), 700, 10, 810, 25, 10, Element.ALIGN_RIGHT);
			ct.addText(new Phrase(rrVO.getVersionReporte(), fonts[4]));
			ct.go();
			cb.closePath();

		} catch (Exception de) {
		}
	}

	/**
	 * Second pass: reads the closed document, draws on each page's over-content, then moves the
	 * result into baos.
	 */
	private static void pagina(ByteArrayOutputStream baos) {
		try {
			PdfReader reader = new PdfReader(baos.toByteArray());
			// The stamper writes to a stream of its own; the stamped copy then replaces the bytes
			// the reader copied from.
			ByteArrayOutputStream sellado = new ByteArrayOutputStream();
			PdfStamper stamper = new PdfStamper(reader, sellado);
			// Standard Helvetica in CP1252 without embedding; the accented letter in the page
			// label is a CP1252 character, so this encoding can show it.
			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA,
					BaseFont.CP1252, false);

			int j = reader.getNumberOfPages();

			// PdfReader numbers pages from 1, so the loop covers 1 to j inclusive.
			for (int i = 1; i <= j; i++) {

				PdfContentByte over = stamper.getOverContent(i);
				over.beginText();
				over.setFontAndSize(bf, 8);
				// The page label goes at (690, 505) and the report date 10 points lower; for
				// example, page 3 shows No. 3.
				over.setTextMatrix(690, 505);
				over.showText("P" + (char) 225 + "gina No. " + (i));
				over.setTextMatrix(670, 495);
				over.showText("Fecha del Reporte :  " + rrVO.getFechaReporte());

				over.endText();
				// Two rounded frames with a 10-point corner radius in the header area: 550 by 60
				// points from (150, 520), and 450 by 30 points from (200, 487).
				over.roundRectangle(150, 520, 550, 60, 10);
				over.stroke();

				over.roundRectangle(200, 487, 450, 30, 10);
				over.stroke();
				over.closePathStroke();
				over.closePath();
				// Signer text is drawn before the lines, both on the same over-content as the
				// header stamp.
				Firmantes(stamper, i);
				LineasFirmas(stamper, i);
			}
			// Closing the stamper writes the finished PDF to sellado; only after this is it
			// complete enough to copy.
			stamper.close();
			// Reset clears the old bytes so that, after writeTo, baos holds only the stamped
			// document.
			baos.reset();
			sellado.writeTo(baos);
			reader.close();
		} catch (Exception ex) {
			// Wrapped as an unchecked exception, so a stamping failure reaches the caller of
			// createPdf.
			throw new RuntimeException(ex);
		}

	}

	/**
	 * Lays out the whole body as one outer table, added to the document once at the end.
	 */
	private static void Contenido(Document document) {

		try {
			// Creamos la tabla donde se insertaran los datos de tipo Tabla
			PdfPTable tableGeneral = new PdfPTable(1);
			// The first row, with logos and title, repeats at the top of each page the outer table
			// spans.
			tableGeneral.setHeaderRows(1);
			tableGeneral.setWidthPercentage(100);
			// With splitLate off, the large second row starts splitting on the current page
			// instead of being pushed whole to the next page.
			tableGeneral.setSplitLate(false);
			PdfPTable tablePrincipal = new PdfPTable(3);
			tablePrincipal.setWidthPercentage(100);

			// Relative widths of 1:12:1 give each logo column 1/14 of the width and the title
			// 12/14.
			float[] widthsIni = { 1, 12, 1 };
			tablePrincipal.setWidths(widthsIni);
			PdfPCell cellP = new PdfPCell();
			// CELDA IMAGEN IPN
			imagen(cellP);
			cellP.setBorder(Rectangle.NO_BORDER);
			tablePrincipal.addCell(cellP);

			// CELDA TITULO
			cellP = new PdfPCell();
			tituloCP(cellP);
			cellP.setBorder(Rectangle.NO_BORDER);
			tablePrincipal.addCell(cellP);
			// CELDA IMAGEN S.E.P.
			cellP = new PdfPCell();
			imagen2(cellP);
			cellP.setBorder(Rectangle.NO_BORDER);
			tablePrincipal.addCell(cellP);

			// The logo and title table is wrapped in a borderless cell that becomes the repeating
			// header row.
			PdfPCell cellG = new PdfPCell();
			cellG.setBorder(Rectangle.NO_BORDER);
			cellG.addElement(tablePrincipal);
			tableGeneral.addCell(cellG);
			cellG = new PdfPCell();
			cellG = new PdfPCell(new Paragraph("", fonts[4]));
			cellG.setBorder(Rectangle.NO_BORDER);
			// A one-column table that collects one cell per reason, followed by the totals and
			// legend rows.
			tablePrincipal = new PdfPTable(1);
			tablePrincipal.setWidthPercentage(100);
			tablePrincipal.setSplitLate(false);
			// Copies the collection for iteration; a null value throws, and Contenido passes the
			// error on.
			Collection tablaCol = new ArrayList(rrVO.getContenido());
			// The same 0.9 gray shades cancelled receipt cells, the total labels and the legend
			// swatch, so the legend matches the rows.
			float grayColor = 0.9f;
			// Each reason becomes one cell holding its heading, a six-column receipt table and a
			// right-aligned subtotal table. An empty collection adds no reason cells, but the
			// grand totals are still printed.
			for (Iterator it4 = tablaCol.iterator(); it4.hasNext();) {
				RelacionMotivoReciboVO rmr = (RelacionMotivoReciboVO) it4.next();
				Paragraph motivo = new Paragraph(rmr.getMotivo(), fonts[1]);
				motivo.setAlignment(Element.ALIGN_LEFT);
				motivo.setSpacingBefore(10);
				PdfPCell cellMvo = new PdfPCell();
				cellMvo.setBorder(Rectangle.NO_BORDER);
				cellMvo.addElement(motivo);
				PdfPTable table = new PdfPTable(6);
				// The relative widths sum to 16.8, so beneficiary and concept each get about 36
				// percent of the width and the number column about 4 percent.
				float[] widths = { 0.6f, 1f, 1.2f, 6f, 2f, 6f };
				table.setWidths(widths);
				table.setWidthPercentage(100);
				table.setHorizontalAlignment(Element.ALIGN_CENTER);
				table.setSpacingBefore(4);
				PdfPCell cell = new PdfPCell(new Paragraph("NO.", fonts[2])); // NO.
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);

				table.addCell(cell);
				cell = new PdfPCell(new Paragraph("RECIBO", fonts[2])); // RECIBO
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				table.addCell(cell);
				cell = new PdfPCell(new Paragraph("FECHA", fonts[2])); // FECHA
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				table.addCell(cell);
				cell = new PdfPCell(new Paragraph("BENEFICIARIO/UNIDAD",
						fonts[2])); // BENEFICIARIO/UNIDAD
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				table.addCell(cell);
				cell = new PdfPCell(new Paragraph("CANTIDAD", fonts[2])); // CANTIDAD
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				table.addCell(cell);
				cell = new PdfPCell(new Paragraph("CONCEPTO", fonts[2])); // CONCEPTO
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				table.addCell(cell);

				// A borderless full-width row whose top border draws a rule under the column
				// headers.
				cell = new PdfPCell(new Paragraph("", fonts[4]));
				cell.setColspan(6);
				cell.setBorder(Rectangle.NO_BORDER);
				cell.setBorderWidthTop(1f);
				table.addCell(cell);
				// Numbering restarts at 1 for each reason; a group with three receipts shows 1, 2
				// and 3.
				int i = 1;
				Collection rows = new ArrayList(rmr.getRecibos());
				for (Iterator it2 = rows.iterator(); it2.hasNext();) {
					ReciboVO rec = (ReciboVO) it2.next();
					cell = new PdfPCell(new Paragraph(i + "", fonts[5]));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					// State 3 shades all six cells of the row, so such a receipt shows as a gray
					// band across the table.
					if (rec.getEdoRecibo() == 3) {// cancelado
						cell.setBackgroundColor(new GrayColor(grayColor));
					}
					table.addCell(cell);
					cell = new PdfPCell(new Paragraph(rec.getNumrec(),
							fonts[5]));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					if (rec.getEdoRecibo() == 3) {// cancelado
						cell.setBackgroundColor(new GrayColor(grayColor));
					}
					table.addCell(cell);
					cell = new PdfPCell(new Paragraph(rec.getFecha(), fonts[5]));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					if (rec.getEdoRecibo() == 3) {// cancelado
						cell.setBackgroundColor(new GrayColor(grayColor));
					}
					table.addCell(cell);

					cell = new PdfPCell(new Paragraph(rec.getRecibi(),
							fonts[5]));
					if (rec.getEdoRecibo() == 3) {// cancelado
						cell.setBackgroundColor(new GrayColor(grayColor));
					}
					table.addCell(cell);
					cell = new PdfPCell(new Paragraph(rec.getImporte(),
							fonts[5]));
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					if (rec.getEdoRecibo() == 3) {// cancelado
						cell.setBackgroundColor(new GrayColor(grayColor));
					}
					table.addCell(cell);
					cell = new PdfPCell(new Paragraph(rec.getConcepto(),
							fonts[4]));
					if (rec.getEdoRecibo() == 3) {// cancelado
						cell.setBackgroundColor(new GrayColor(grayColor));
					}
					table.addCell(cell);
					// AGREGAR FILA EN BLANCO
					cell = new PdfPCell(new Paragraph("", fonts[4]));
					// A blank full-width row without borders separates consecutive receipts.
					cell.setColspan(6);
					cell.setBorder(Rectangle.NO_BORDER);
					table.addCell(cell);

					i++;
				}
				// A subtotal strip at half width, right-aligned, holding in order the label, the
				// case count, a second label and the amount.
				PdfPTable tableM = new PdfPTable(4);
				tableM.setWidthPercentage(50);
				tableM.setHorizontalAlignment(Element.ALIGN_RIGHT);
				PdfPCell cellM = new PdfPCell();
				cellM.setBorder(Rectangle.NO_BORDER);
				// Each label is a nested one-cell table placed inside a borderless cell with zero
				// padding.
				PdfPTable tableM2 = new PdfPTable(1);

				PdfPCell cellM2 = new PdfPCell(new Paragraph("NO. DE CASOS",
						fonts[2]));
				cellM2.setBackgroundColor(new GrayColor(grayColor));

				tableM2.addCell(cellM2);
				cellM.setPadding(0);
				cellM.addElement(tableM2);
				tableM.addCell(cellM);
				// Counts and totals are printed as the strings supplied; nothing is summed here.
				cellM = new PdfPCell(new Paragraph(rmr.getCasos(), fonts[6]));
				cellM.setHorizontalAlignment(Element.ALIGN_CENTER);
				tableM.addCell(cellM);
				cellM = new PdfPCell();
				cellM.setBorder(Rectangle.NO_BORDER);
				tableM2 = new PdfPTable(1);
				cellM2 = new PdfPCell(new Paragraph("TOTAL", fonts[2]));
				cellM2.setBackgroundColor(new GrayColor(grayColor));

				tableM2.addCell(cellM2);
				cellM.setPadding(0);
				cellM.addElement(tableM2);
				tableM.addCell(cellM);
				// The amount cell puts a borderless dollar sign on the left and the total
				// right-aligned, with widths split 1:10.
				tableM2 = new PdfPTable(2);
				float[] widths2 = { 1f, 10f };
				tableM2.setWidths(widths2);

				tableM2.setWidthPercentage(100);
				cellM2 = new PdfPCell(new Paragraph("$", fonts[6]));

				cellM2.setHorizontalAlignment(Element.ALIGN_LEFT);
				cellM2.setBorder(Rectangle.NO_BORDER);
				tableM2.addCell(cellM2);

				cellM2 = new PdfPCell(new Paragraph(rmr.getTotal(), fonts[6]));
				cellM2.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cellM2.setBorder(Rectangle.NO_BORDER);
				tableM2.addCell(cellM2);
				cellM = new PdfPCell(tableM2);
				tableM.addCell(cellM);
				cellMvo.setBorder(Rectangle.NO_BORDER);
				// The receipt table and the subtotal go under the heading in the same cell, so
				// each reason's block stays in one row of tablePrincipal.
				cellMvo.addElement(table);
				cellMvo.addElement(tableM);

				tablePrincipal.addCell(cellMvo);

			}
			// The bottom border draws a rule after the last reason, followed by a blank 10-point
			// row.
			cellP = new PdfPCell(new Paragraph("", fonts[4]));
			cellP.setColspan(6);
			cellP.setMinimumHeight(10);
			cellP.setBorder(Rectangle.NO_BORDER);
			cellP.setBorderWidthBottom(1f);
			tablePrincipal.addCell(cellP);

			cellP = new PdfPCell(new Paragraph("", fonts[4]));
			cellP.setColspan(6);
			cellP.setMinimumHeight(10);
			cellP.setBorder(Rectangle.NO_BORDER);
			tablePrincipal.addCell(cellP);

			// Grand totals use two right-aligned tables at 40 percent width, case count first and
			// then the overall amount, each wrapped in a borderless cell with zero padding.
			PdfPTable table2 = new PdfPTable(2);
			table2.setWidthPercentage(40);
			table2.setHorizontalAlignment(Element.ALIGN_RIGHT);
			table2.setSpacingBefore(10);
			PdfPCell celda = new PdfPCell(new Paragraph("TOTAL DE CASOS",
					fonts[2])); // CASOS
			celda.setBackgroundColor(new GrayColor(grayColor));

			celda.setHorizontalAlignment(Element.ALIGN_CENTER);
			table2.addCell(celda);
			celda = new PdfPCell(new Paragraph(rrVO.getTotalCasos(), fonts[6]));
			celda.setHorizontalAlignment(Element.ALIGN_CENTER);
			table2.addCell(celda);
			cellP = new PdfPCell();
			cellP.setColspan(3);
			cellP.setBorder(Rectangle.NO_BORDER);
			cellP.setPadding(0);
			cellP.setPaddingBottom(0);
			cellP.addElement(table2);
			tablePrincipal.addCell(cellP);

			PdfPTable table3 = new PdfPTable(2);
			table3.setWidthPercentage(40);
			table3.setHorizontalAlignment(Element.ALIGN_RIGHT);
			table3.setSpacingBefore(0);
			PdfPCell celda2 = new PdfPCell(new Paragraph("MONTO TOTAL",
					fonts[2]));
			celda2.setBackgroundColor(new GrayColor(grayColor));

			celda2.setHorizontalAlignment(Element.ALIGN_CENTER);
			table3.addCell(celda2);
			celda2 = new PdfPCell(
					new Paragraph(rrVO.getTotalGral(), fonts[6]));
			celda2.setHorizontalAlignment(Element.ALIGN_CENTER);
			table3.addCell(celda2);
			cellP = new PdfPCell();
			cellP.setColspan(3);
			cellP.setBorder(Rectangle.NO_BORDER);
			cellP.setPadding(0);
			cellP.setPaddingBottom(0);
			cellP.addElement(table3);
			tablePrincipal.addCell(cellP);

			// The legend is a narrow left-aligned table that pairs an empty gray swatch with the
			// word CANCELADOS.
			PdfPTable table4 = new PdfPTable(2);
			table4.setWidthPercentage(15);
			table4.setHorizontalAlignment(Element.ALIGN_LEFT);
			table4.setSpacingBefore(0);
			// celda de color que marca los recibos cancelados
			PdfPCell celda3 = new PdfPCell();
			celda3.setBackgroundColor(new GrayColor(grayColor));
			celda3.setHorizontalAlignment(Element.ALIGN_CENTER);
			table4.addCell(celda3);

			celda3 = new PdfPCell(new Paragraph("CANCELADOS", fonts[6]));
			celda3.setHorizontalAlignment(Element.ALIGN_CENTER);
			table4.addCell(celda3);
			cellP = new PdfPCell();
			cellP.setColspan(3);
			cellP.setBorder(Rectangle.NO_BORDER);
			cellP.setPadding(0);
			cellP.setPaddingBottom(0);
			cellP.addElement(table4);
			tablePrincipal.addCell(cellP);

			// The body becomes the second row of the outer table, under the repeating header.
			cellG.addElement(tablePrincipal);

			tableGeneral.addCell(cellG);
			// Agregamos la tabla al documento generado
			document.add(tableGeneral);

		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}

	}

}
