/*
 * Builds a letter-size PDF pre-receipt from a ReciboVO and returns it as an in-memory byte stream.
 * createPdf stores the receipt in the static datos field and fills the static fonts array, then
 * renders four pages (one original and three copies). Each page is built in two stages: helpers
 * that add tables through the Document flow (title, concept box with the info cell, detail grid,
 * total), then helpers that draw at fixed coordinates through the PdfWriter (signature lines and
 * names, heading, copy label, state watermark, QR code). Every helper reads datos and fonts, so
 * both must be set before any helper runs; a class lock keeps that shared state to one render at a
 * time.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import com.lowagie.text.Document;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.GrayColor;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ReciboDetalleVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ReciboVO;
import edu.ixlavel.sectecnica.utils.qrcode.BarcodeQRCode;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Collection;
import java.util.Iterator;

/**
 * Implements PdfBuilder through createPdf. Everything else is static, so the instance holds no
 * state of its own.
 */
public class PreReciboDependencia_QR2014 extends PdfPageEventHelper implements PdfBuilder {
	/**
	 * Eleven fonts shared by all helpers and filled by Fuentes; a helper picks one by index, and
	 * style 1 (bold) marks the headings.
	 */
	private static com.lowagie.text.Font fonts[] = new com.lowagie.text.Font[11];
	/**
	 * Receipt being rendered. It is set once per createPdf call and read by every helper while the
	 * pages are built.
	 */
	private static ReciboVO datos;
	/**
	 * Index 0 is the right-border width of the gray label cells in CeldaInformacion. Content and
	 * Detalles declare locals with the same names that hide this field and grayColor.
	 */
	private static float bG[] = { 0.01F, 1.2F };
	private static float grayColor = 0.9F;

	public ByteArrayOutputStream createPdf(Object object) throws Exception {
		synchronized (PreReciboDependencia_QR2014.class) {

		// The builder keeps the receipt in a static field that every helper reads, so calls on
		// all instances are serialised to keep one render from overwriting another's data.
		datos = (ReciboVO) object;
		// An empty ReciboVO stands in for a null argument, so the helpers call getters on an
		// object instead of failing on datos itself.
		if (datos == null) {
			datos = new ReciboVO();
		}

		Document document = null;
		// Margins are 30 points left and right and 10 top and bottom. Mirroring swaps left and
		// right on even pages, which changes nothing here because both are 30.
		document = new Document(PageSize.LETTER, 30F, 30F, 10F, 10F);
		document.setMarginMirroring(true);
		// Must run before any helper, since they all index into fonts.
		Fuentes();
		// One label per page; its length matches the four iterations of the loop below.
		String[] texto = { "ORIGINAL", "COPIA", "COPIA", "COPIA" };
		com.lowagie.text.pdf.PdfWriter writer;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		try {
			// The writer is bound to baos before open, so every page is written into the returned
			// stream.
			writer = com.lowagie.text.pdf.PdfWriter.getInstance(document, baos);
			document.open();
			// Each pass produces one page. The flow helpers run first, then the direct-content
			// helpers, which draw at absolute positions wherever the flow content ended.
			for (int j = 0; j < 4; j++) {
				RInfoPDF(document);
				tituloR(document);
				Content(document);
				Detalles(document);
				LineasFirmas(writer);
				Firmas(writer);
				TipoDoc(writer, texto[j]);
				// State 3 adds the CANCELADO watermark and state 1 adds SIN VALIDEZ. Any other
				// state leaves the page without a watermark.
				if (datos.getEstado() == 3) {
					WaterMark(writer); // Marca CANCELADO
				}
				if (datos.getEstado() == 1) {
					WaterMark2(writer); // Marca SIN VALIDEZ
				}

				getImagenQR(writer);

				document.newPage();
			}

		} catch(Exception e) {
			throw e;
		}
		// Any exception inside the loop is passed on to the caller instead of returning a
		// stream that holds only the pages finished before the failure.
		document.close();
		return baos;
		}
	}

	private static void RInfoPDF(Document document) {
		document.addTitle("PRERECIBO");
		document.addCreator(datos.getDep());
		document.addAuthor(datos.getDep());
	}

	private static void imagen(Document document) {
		try {
			// Loads the left logo from a fixed path. If loading fails, the empty catch lets the
			// page go on without it.
			Image img = Image.getInstance("C:/logoSep_2013.png");

			// Coordinates are in points from the bottom-left corner. scaleToFit keeps the aspect
			// ratio inside a 150 by 50 box.
			img.setAbsolutePosition(35F, 722F);
			img.scaleToFit(150F, 50);
			document.add(img);
		} catch(Exception e) {
		}
	}

	private static void imagen2(Document document) {
		try {
			Image img = Image.getInstance("C:/ipn.jpg");

			// The letter page is 612 points wide, so the 55-point box starts at x = 547 and ends
			// 10 points from the right edge.
			img.setAbsolutePosition(PageSize.LETTER.getWidth() - 65F, 715f);
			img.scaleToFit(55F, 55F);
			document.add(img);
		} catch(Exception e) {
		}
	}

	private static void imagenSello(Document document) {
		try {
			// The stamp path comes from the receipt. x = 612 / 2 + 60 = 366 puts the stamp right
			// of centre, at height 155.
			Image img = Image.getInstance(datos.getRutaSello());
			img.setAbsolutePosition(PageSize.LETTER.getWidth() / 2.0F + 60F, 155F);
			img.scaleToFit(90F, 90F);
			document.add(img);
		} catch(Exception e) {
		}
	}

	/**
	 * Recreates all eleven fonts on every call. Each is built from family code 8 with a size, and
	 * style 1 is bold.
	 */
	private static void Fuentes() {
		fonts[0] = new com.lowagie.text.Font(8, 8F);
		fonts[1] = new com.lowagie.text.Font(8, 9F, 1);
		fonts[2] = new com.lowagie.text.Font(8, 8F, 1);
		fonts[3] = new com.lowagie.text.Font(8, 6F);
		fonts[4] = new com.lowagie.text.Font(8, 10F, 1);
		fonts[5] = new com.lowagie.text.Font(8, 5F);
		fonts[6] = new com.lowagie.text.Font(8, 12F, 1);
		fonts[8] = new com.lowagie.text.Font(8, 4F);
		fonts[7] = new com.lowagie.text.Font(8, 7F);
		fonts[9] = new com.lowagie.text.Font(8, 16F, 1);
		fonts[10] = new com.lowagie.text.Font(8, 6F, 1);
	}

	private static void tituloR(Document document) {
		// The left logo is added before the title table, and the right logo after it.
		imagen(document);

		RoundRecLine roun = new RoundRecLine();
		PdfPCell cell = null;
		PdfPTable table = null;

		try {
			table = new PdfPTable(1);
			float[] widths2 = { 1.0F };
			table.setWidths(widths2);
			table.setSpacingBefore(40F);
			// The title table takes 78% of the text width and is right-aligned (alignment 2),
			// leaving the left part for the logo.
			table.setWidthPercentage(78F);
			table.setHorizontalAlignment(2);

			cell = new PdfPCell(new Paragraph("INSTITUTO POLIT\311CNICO NACIONAL", fonts[9]));
			cell.setHorizontalAlignment(1);
			cell.setColspan(1);
			cell.setPaddingBottom(1F);
			cell.setPaddingTop(10F);
			cell.setBorder(0);
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph(datos.getDep(), fonts[2]));
			cell.setHorizontalAlignment(1);
			cell.setPaddingTop(1F);
			cell.setColspan(1);
			// The 35-point bottom padding separates the dependency name from the concept block
			// added by Content.
			cell.setPaddingBottom(35F);
			cell.setBorder(0);
			table.addCell(cell);

			document.add(table);
		} catch(Exception e) {
		}
		imagen2(document);
	}

	/**
	 * Builds a two-column label and value table for year, receipt number and date, plus return and
	 * policy rows when those values are non-empty. The table is wrapped in a padded cell that
	 * carries a RoundRecLine cell event. Returns null if any step throws.
	 */
	private static PdfPCell CeldaInformacion() {

		try {

			PdfPCell cell = null;

			RoundRecLine roun = new RoundRecLine();
			com.lowagie.text.pdf.PdfPTable table2;
			table2 = new PdfPTable(2);
			float[] widths3 = { 1F, 1F };
			table2.setWidths(widths3);
			table2.setSpacingBefore(5F);
			table2.setWidthPercentage(100F);
			table2.setHorizontalAlignment(1);

			// table2
			cell = new PdfPCell(new Paragraph("AÑO", fonts[10]));
			cell.setHorizontalAlignment(2);
			cell.setBorder(0);
			cell.setBorderWidthRight(bG[0]);
			cell.setBackgroundColor(new GrayColor(grayColor));
			table2.addCell(cell);

			cell = new PdfPCell(new Paragraph(datos.getAnio(), fonts[3]));
			cell.setHorizontalAlignment(0);
			cell.setBorder(0);
			table2.addCell(cell);

			cell = new PdfPCell(new Paragraph("RECIBO No.", fonts[10]));
			cell.setHorizontalAlignment(2);
			cell.setBorder(0);
			cell.setBorderWidthRight(bG[0]);
			cell.setBackgroundColor(new GrayColor(grayColor));
			table2.addCell(cell);

			cell = new PdfPCell(new Paragraph(datos.getNumrec(), fonts[3]));
			cell.setHorizontalAlignment(0);
			cell.setVerticalAlignment(5);
			cell.setBorder(0);
			table2.addCell(cell);

			cell = new PdfPCell(new Paragraph("FECHA", fonts[10]));
			cell.setHorizontalAlignment(2);
			cell.setBorder(0);
			cell.setBorderWidthRight(bG[0]);
			cell.setBackgroundColor(new GrayColor(grayColor));
			table2.addCell(cell);

			cell = new PdfPCell(new Paragraph(datos.getFecha(), fonts[3]));
			cell.setHorizontalAlignment(0);
			cell.setVerticalAlignment(5);
			cell.setBorder(0);
			table2.addCell(cell);

			cell.setColspan(1);

			// Each optional block adds exactly two cells, so every row of the two-column table
			// stays complete.
			if (datos.getNumReintegro().length() > 0) {
				cell = new PdfPCell(new Paragraph("DEVOLUCIÓN No.", fonts[10]));
				cell.setHorizontalAlignment(2);
				cell.setBorder(0);
				cell.setBorderWidthRight(bG[0]);
				cell.setBackgroundColor(new GrayColor(grayColor));
				table2.addCell(cell);

				cell = new PdfPCell(new Paragraph(datos.getNumReintegro(), fonts[3]));
				cell.setHorizontalAlignment(0);
				cell.setVerticalAlignment(5);
				cell.setBorder(0);
				table2.addCell(cell);
				cell.setColspan(1);
			}

			if (datos.getNumPoliza().length() > 0) {
				cell = new PdfPCell(new Paragraph("POLIZA No.", fonts[10]));
				cell.setHorizontalAlignment(2);
				cell.setBorder(0);
				cell.setBorderWidthRight(bG[0]);
				cell.setBackgroundColor(new GrayColor(grayColor));
				table2.addCell(cell);

				// The policy row shows its label and the policy number.
				cell = new PdfPCell(new Paragraph(datos.getNumPoliza(), fonts[3]));
				cell.setHorizontalAlignment(0);
				cell.setVerticalAlignment(5);
				cell.setBorder(0);
				table2.addCell(cell);
				cell.setColspan(1);
			}

			cell = new PdfPCell(table2);
			cell.setHorizontalAlignment(1);
			cell.setPadding(5F);
			cell.setCellEvent(roun);
			cell.setBorder(0);

			return cell;

		} catch(Exception e) {
		}

		// Reached only through the empty catch. Content then passes this null straight to addCell.
		return null;
	}

	/**
	 * Lays out a two-column block whose widths 4.6 and 1.4 split the page about 77% and 23%. The
	 * concept box is on the left and CeldaInformacion's cell on the right. Any exception is
	 * swallowed, which leaves that page without this block.
	 */
	private static void Content(Document document) {

		try {

			RoundRecLine roun = new RoundRecLine();
			PdfPTable tablaContenido = new PdfPTable(1);
			float[] widthContenido1 = { 1.0F };
			tablaContenido.setSpacingBefore(60F);
			tablaContenido.setWidths(widthContenido1);
			tablaContenido.setWidthPercentage(100F);
			tablaContenido.setHorizontalAlignment(1);

			float grayColor = 0.9F;
			float bG[] = { 0.01F, 1.2F };

			// Tabla Elemento
			PdfPTable tableElemento = new PdfPTable(3);
			tableElemento.setWidthPercentage(100F);
			// A wide label column, a narrow empty spacer and a wide text column. The concept cell
			// below asks for all three columns so it can use the full width.
			float[] widthsDependencia = { 1.2F, 0.1F, 3.8F };
			tableElemento.setWidths(widthsDependencia);

			PdfPCell cell = new PdfPCell(new Paragraph("POR CONCEPTO DE:", fonts[2]));
			cell.setHorizontalAlignment(2);
			cell.setBackgroundColor(new GrayColor(grayColor));
			cell.setBorder(0);
			tableElemento.addCell(cell);
			cell = new PdfPCell(new Paragraph("", fonts[0]));
			cell.setHorizontalAlignment(2);
			cell.setBorder(0);
			tableElemento.addCell(cell);

			cell = new PdfPCell(new Paragraph(datos.getConcepto(), fonts[7]));
			cell.setHorizontalAlignment(0);
			cell.setBorder(0);
			cell.setColspan(3);
			tableElemento.addCell(cell);

			cell = new PdfPCell(tableElemento);
			cell.setHorizontalAlignment(1);
			cell.setBorder(0);
			tablaContenido.addCell(cell);

			PdfPTable tablaGeneral = new PdfPTable(2);
			float[] widthContenido = { 4.6F, 1.4F };
			tablaGeneral.setSpacingBefore(15F);
			tablaGeneral.setWidths(widthContenido);
			tablaGeneral.setWidthPercentage(100F);
			tablaGeneral.setHorizontalAlignment(1);

			cell = new PdfPCell(tablaContenido);
			cell.setHorizontalAlignment(1);
			cell.setPadding(5F);
			cell.setBorder(0);
			cell.setCellEvent(roun);
			tablaGeneral.addCell(cell);

			// The info cell becomes the second column of the general table, so it sits to the
			// right of the concept box.
			tablaGeneral.addCell(CeldaInformacion());

			document.add(tablaGeneral);

		} catch(Exception e) {
		}
	}

	/**
	 * Draws the payment-detail grid with its amount-in-words footer, then a separate right-aligned
	 * box for the total. Errors are rethrown as ExceptionConverter, which createPdf passes on to
	 * its caller.
	 */
	private static void Detalles(Document document) {
		String total = datos.getImporte();
		Collection col = datos.getDetallesRecibo();
		RoundRecLine roun = new RoundRecLine();
		PdfPCell cell = null;
		PdfPTable tableGeneral = null;
		PdfPTable table = null;

		try {
			tableGeneral = new PdfPTable(1);
			tableGeneral.setSpacingBefore(15F);
			tableGeneral.setWidthPercentage(100F);
			tableGeneral.setHorizontalAlignment(1);

			String[] datostabla;
			// Receipt type 1 adds an institutional-account column, giving 8 columns instead of 7.
			// The row loop adds the cuentaInst cell only under the same condition, so each row's
			// cell count matches the header.
			if (datos.getTipoRecibo() == 1) {
				String[] datostabla1 = { "MOTIVO", "BANCO", "CUENTA INSTITUCIONAL", "CUENTA", "FORMA DE PAGO",
						"FECHA", "REFERENCIA", "IMPORTE" };
				datostabla = datostabla1;
			} else {
				String[] datostabla1 = { "MOTIVO", "BANCO", "CUENTA", "FORMA DE PAGO", "FECHA", "REFERENCIA",
						"IMPORTE" };
				datostabla = datostabla1;
			}

			cell = new PdfPCell(new Paragraph("Tipo de Recurso: " + datos.getTipoRecurso(), fonts[3]));
			cell.setHorizontalAlignment(2);
			cell.setBorder(0);
			tableGeneral.addCell(cell);

			table = new PdfPTable(datostabla.length);
			float grayColor = .9F;
			float bG[] = { .5F, 1.2F };
			table.setSpacingBefore(15F);
			table.setWidthPercentage(100F);
			table.setHorizontalAlignment(2);
			for (int i = 0; i < datostabla.length; i++) {
				cell = new PdfPCell(new Paragraph(datostabla[i], fonts[2]));
				cell.setHorizontalAlignment(1);
				cell.setPaddingTop(4F);
				cell.setBorder(0);
				// Every header cell except the last gets a right border, so no divider is drawn at
				// the grid's outer edge.
				if (i != datostabla.length - 1) {
					cell.setBorderWidthRight(0.5F);
				}
				cell.setBorderWidthBottom(0.5F);
				cell.setPaddingBottom(5F);
				cell.setBackgroundColor(new GrayColor(grayColor));
				table.addCell(cell);
			}

			float grueso = 0;
			Iterator it = col.iterator();
			// Siempre se dibujan 20 renglones; los que no tienen detalle quedan en blanco
			for (int rows = 0; rows < 20; rows++) {
				// Blank rows use a newline rather than empty text, so each still has one line of
				// height.
				String banco = "\n";
				String cuenta = "\n";
				String cuentaInst = "\n";
				String formaPago = "\n";
				String fecha = "\n";
				String referencia = "\n";
				String importe = "\n";
				String motivo = "\n";

				// Details are used in iteration order. With 3 details, rows 0 to 2 are filled and
				// rows 3 to 19 stay blank. Details after the twentieth are not drawn.
				if (it.hasNext()) {
					ReciboDetalleVO recdet = (ReciboDetalleVO) it.next();
					banco = recdet.getBanco();
					cuenta = recdet.getCuenta();
					formaPago = recdet.getPago();
					fecha = recdet.getFecha();
					referencia = recdet.getReferencia();
					importe = recdet.getImporte();
					cuentaInst = recdet.getCuentaInst();
					motivo = recdet.getMotivoDet();
				}

				cell = new PdfPCell(new Paragraph(motivo, fonts[3]));
				cell.setHorizontalAlignment(0);
				cell.setPaddingTop(3F);
				cell.setPaddingBottom(5F);
				cell.setPaddingLeft(5F);
				cell.setBorder(0);
				cell.setBorderWidthRight(0.5F);
				table.addCell(cell);
				cell = new PdfPCell(new Paragraph(banco, fonts[3]));
				cell.setHorizontalAlignment(0);
				cell.setPaddingTop(3F);
				cell.setPaddingBottom(5F);
				cell.setPaddingLeft(5F);
				cell.setBorder(0);
				cell.setBorderWidthRight(0.5F);
				table.addCell(cell);

				if (datos.getTipoRecibo() == 1) {
					cell = new PdfPCell(new Paragraph(cuentaInst, fonts[3]));
					cell.setHorizontalAlignment(1);
					cell.setPaddingTop(3F);
					cell.setPaddingBottom(5F);
					cell.setBorder(0);
					cell.setBorderWidthRight(0.5F);
					table.addCell(cell);
				}

				cell = new PdfPCell(new Paragraph(cuenta, fonts[3]));
				cell.setHorizontalAlignment(1);
				cell.setPaddingTop(3F);
				cell.setPaddingBottom(5F);
				cell.setBorder(0);
				cell.setBorderWidthRight(0.5F);
				table.addCell(cell);
				cell = new PdfPCell(new Paragraph(formaPago, fonts[3]));
				cell.setHorizontalAlignment(1);
				cell.setPaddingTop(3F);
				cell.setPaddingBottom(5F);
				cell.setBorder(0);
				cell.setBorderWidthRight(0.5F);
				table.addCell(cell);
				cell = new PdfPCell(new Paragraph(fecha, fonts[3]));
				cell.setHorizontalAlignment(1);
				cell.setPaddingTop(3F);
				cell.setPaddingBottom(5F);
				cell.setBorder(0);
				cell.setBorderWidthRight(0.5F);
				table.addCell(cell);
				cell = new PdfPCell(new Paragraph(referencia, fonts[3]));
				cell.setHorizontalAlignment(0);
				cell.setPaddingTop(3F);
				cell.setPaddingBottom(5F);
				cell.setPaddingLeft(5F);
				cell.setBorder(0);
				cell.setBorderWidthRight(0.5F);
				table.addCell(cell);
				cell = new PdfPCell(new Paragraph(importe, fonts[3]));
				cell.setHorizontalAlignment(2);
				cell.setPaddingTop(3F);
				cell.setPaddingBottom(5F);
				// The amount is right-aligned with extra right padding. As the last column it gets
				// no right border.
				cell.setPaddingRight(10F);
				cell.setBorder(0);
				table.addCell(cell);
			}

			cell = new PdfPCell(new Paragraph("CANTIAD CON LETRA: " + datos.getImporteLetra(), fonts[2]));
			cell.setHorizontalAlignment(0);
			// Spanning every column lets the amount in words fill the final row of the grid in
			// both 7- and 8-column layouts.
			cell.setColspan(datostabla.length);
			cell.setBorder(0);
			cell.setBorderWidthTop(0.5F);
			table.addCell(cell);

			cell = new PdfPCell(table);
			cell.setHorizontalAlignment(1);
			cell.setPadding(5F);
			cell.setBorder(0);
			cell.setCellEvent(roun);
			tableGeneral.addCell(cell);

			document.add(tableGeneral);

			// The total sits in its own table at 25% of the width, aligned right under the grid's
			// amount column.
			tableGeneral = new PdfPTable(1);
			tableGeneral.setSpacingBefore(15F);
			tableGeneral.setWidthPercentage(25F);
			tableGeneral.setHorizontalAlignment(2);

			table = new PdfPTable(2);
			table.setSpacingBefore(15F);
			table.setWidthPercentage(100F);
			float w[] = { 1F, 1F };
			table.setWidths(w);
			table.setHorizontalAlignment(1);

			cell = new PdfPCell(new Paragraph("TOTAL: ", fonts[2]));
			cell.setHorizontalAlignment(2);
			cell.setBorder(0);
			table.addCell(cell);

			// The total text comes from datos.getImporte() as given; nothing here adds up the
			// detail amounts.
			cell = new PdfPCell(new Paragraph(total, fonts[7]));
			cell.setHorizontalAlignment(2);
			cell.setBorder(0);
			table.addCell(cell);

			cell = new PdfPCell(table);
			cell.setHorizontalAlignment(1);
			cell.setPadding(5F);
			cell.setBorder(0);
			cell.setCellEvent(roun);
			tableGeneral.addCell(cell);

			document.add(tableGeneral);
		} catch(Exception e) {
			// Unlike the other helpers, this one does not swallow errors. It wraps them in an
			// unchecked exception, so a failed detail grid makes createPdf fail.
			throw new com.lowagie.text.ExceptionConverter(e);
		}
	}

	private static void LineasFirmas(com.lowagie.text.pdf.PdfWriter writer) {
		com.lowagie.text.pdf.PdfContentByte cb = writer.getDirectContent();
		cb.setLineWidth(0.5f);
		// Two signature lines at height 118, from 170 to 280 and from 445 to 555, sit inside the
		// ELABORÓ and AUTORIZÓ columns drawn by Firmas. A long rule at height 47 runs from 110 to
		// 585.
		cb.moveTo(170.0f, 118.0f);
		cb.lineTo(280.0f, 118.0f);
		cb.moveTo(445.0f, 118.0f);
		cb.lineTo(555.0f, 118.0f);
		cb.moveTo(110.0f, 47.0F);
		cb.lineTo(585.0f, 47.0F);

		cb.setLineWidth(0.3f);
		cb.stroke();
		cb.closePathStroke();
		cb.closePath();
	}

	private static void Firmas(com.lowagie.text.pdf.PdfWriter writer) {
		com.lowagie.text.pdf.PdfContentByte cb = writer.getDirectContent();
		try {
			com.lowagie.text.pdf.ColumnText ct = new com.lowagie.text.pdf.ColumnText(cb);
			// Centred column from x 150 to 300 and y 75 to 200. The four leading newlines push the
			// ELABORÓ label down toward the signature line at 118, and the name and NOMBRE are
			// appended below it.
			ct.setSimpleColumn(new Phrase("\n\n\n\nELABORÓ\n\n", fonts[2]), 150F, 75F, 300F, 200F, 10F, 1);
			ct.addText(new Phrase("\n" + datos.getNombreRecibio() + "\nNOMBRE\n", fonts[0]));
			ct.go();
			cb.closePath();

			ct = new com.lowagie.text.pdf.ColumnText(cb);
			// Same layout for AUTORIZÓ in the column from x 400 to 600.
			ct.setSimpleColumn(new Phrase("\n\n\n\nAUTORIZÓ\n\n", fonts[2]), 400F, 75F, 600F, 200F, 10F, 1);
			ct.addText(new Phrase("\n" + datos.getNombreReviso() + "\nNOMBRE\n", fonts[0]));
			ct.go();
			cb.closePath();

			ct = new com.lowagie.text.pdf.ColumnText(cb);
			// Type 1 prints the egresos heading, any other type the ingresos one. The left bound
			// is 612 × 0.23 = 140.76. The right bound is 584.46 for egresos and 578.34 for
			// ingresos, so the centred heading shifts about 3 points left for ingresos.
			if (datos.getTipoRecibo() == 1) {
				ct.setSimpleColumn(new Phrase("PRE-RECIBO DE EGRESOS", fonts[6]),
						PageSize.LETTER.getWidth() * 23.0F / 100.0F, 730, PageSize.LETTER.getWidth() * 955.0F / 1000.0F,
						0F, 10F, 1);
			} else {
				ct.setSimpleColumn(new Phrase("PRE-RECIBO DE INGRESOS", fonts[6]),
						PageSize.LETTER.getWidth() * 23.0F / 100.0F, 730, PageSize.LETTER.getWidth() * 945.0F / 1000.0F,
						0F, 10F, 1);
			}
			ct.go();
			cb.closePath();

		} catch(Exception e) {
		}
	}

	private static void TipoDoc(com.lowagie.text.pdf.PdfWriter writer, String text) {
		com.lowagie.text.pdf.PdfContentByte cb = writer.getDirectContent();
		try {
			com.lowagie.text.pdf.ColumnText ct = new com.lowagie.text.pdf.ColumnText(cb);
			// The copy label is right-aligned (alignment 2) between x = 80 and x = 612 − 30 = 582,
			// in the band from y 50 to 68.
			ct.setSimpleColumn(new Phrase(text, fonts[4]), 80.0F, 68F, PageSize.LETTER.getWidth() - 30F, 50F, 10F, 2);
			ct.go();

			// Reuses the same ColumnText with a new column starting at y = 60, so the print date
			// sits under the copy label in the 4-point font.
			ct.setSimpleColumn(new Phrase("Fecha de Impresion: " + datos.getFechaImpr(), fonts[8]), 80.0F, 60F,
					PageSize.LETTER.getWidth() - 30F, 50F, 10F, 2);
			ct.go();
			cb.closePath();
		} catch(Exception e) {
		}
	}

	/**
	 * Draws the cancellation text under the page content at 30% opacity. The font is Helvetica
	 * with Cp1252 and is not embedded. The text is 80 points high, centred at (356, 396) and
	 * rotated 45 degrees.
	 */
	private static void WaterMark(com.lowagie.text.pdf.PdfWriter writer) {

		Color color = Color.GRAY;
		String text = "CANCELADO ";
		com.lowagie.text.pdf.BaseFont helv = null;
		try {
			helv = com.lowagie.text.pdf.BaseFont.createFont("Helvetica", "Cp1252", false);
		} catch(Exception e) {
			throw new com.lowagie.text.ExceptionConverter(e);
		}
		com.lowagie.text.pdf.PdfGState gstate = new com.lowagie.text.pdf.PdfGState();
		gstate.setFillOpacity(0.3F);
		gstate.setStrokeOpacity(0.3F);
		com.lowagie.text.pdf.PdfContentByte contentunder = writer.getDirectContentUnder();
		// saveState and restoreState keep the reduced opacity and gray fill from affecting
		// anything else drawn under the page.
		contentunder.saveState();
		contentunder.setGState(gstate);
		contentunder.setColorFill(color);
		contentunder.beginText();
		contentunder.setFontAndSize(helv, 80F);
		contentunder.showTextAligned(1, text, PageSize.LETTER.getWidth() / 2.0F + 50F, PageSize.LETTER.getHeight() / 2.0F, 45F);
		contentunder.endText();
		contentunder.restoreState();

	}

	/**
	 * Same drawing as WaterMark but with the no-validity text at 40 points. The two calls are
	 * chosen by different states, so at most one runs per page.
	 */
	private static void WaterMark2(com.lowagie.text.pdf.PdfWriter writer) {

		Color color = Color.GRAY;
		String text = "RECIBO SIN VALIDEZ OFICIAL    ";
		com.lowagie.text.pdf.BaseFont helv = null;
		try {
			helv = com.lowagie.text.pdf.BaseFont.createFont("Helvetica", "Cp1252", false);
		} catch(Exception e) {
			throw new com.lowagie.text.ExceptionConverter(e);
		}
		com.lowagie.text.pdf.PdfGState gstate = new com.lowagie.text.pdf.PdfGState();
		gstate.setFillOpacity(0.3F);
		gstate.setStrokeOpacity(0.3F);
		com.lowagie.text.pdf.PdfContentByte contentunder = writer.getDirectContentUnder();
		contentunder.saveState();
		contentunder.setGState(gstate);
		contentunder.setColorFill(color);
		contentunder.beginText();
		contentunder.setFontAndSize(helv, 40F);
		contentunder.showTextAligned(1, text, PageSize.LETTER.getWidth() / 2.0F + 50F,
				PageSize.LETTER.getHeight() / 2.0F, 45F);
		contentunder.endText();
		contentunder.restoreState();

	}

	/**
	 * Draws the QR code and the digital string at the bottom-left of the current page. Failures
	 * are printed and the page keeps whatever was already drawn.
	 */
	private static void getImagenQR(PdfWriter writer) {
		PdfContentByte cb = writer.getDirectContent();
		ColumnText ct = new ColumnText(cb);
		int tamanoImagen = 80;
		try {
			// A blank QR string makes getQRCode_new return null; the QR code is then left out and
			// the digital string is still drawn.
			Image imgQR = getQRCode_new(datos.getCadenaQR());

			if (imgQR != null) {
			imgQR.setGrayFill(0.9F);
			imgQR.setAlignment(4);
			cb.saveState();

			// The matrix scales the unit-sized image to 80 by 80 points and places its lower-left
			// corner at (20, 40).
			cb.addImage(imgQR, tamanoImagen, 0.0F, 0.0F, tamanoImagen, 20F, 40F);
			cb.restoreState();
			}
			// The label starts at x = 28, and the string column starts at x = 58 so the string
			// sits after the label on the same 4-point lines, inside the band from y 16 to 45.
			ct.setSimpleColumn(new Phrase("Cadena Digital: ", fonts[8]), 28F, 45F,
					PageSize.LETTER.getWidth() - 27F, 16F, 4F, 0);
			ct.go();
			ct.setSimpleColumn(new Phrase(datos.getCadenaDigi(), fonts[8]), 58F, 45F,
					PageSize.LETTER.getWidth() - 27F, 16F, 4F, 0);
			ct.go();
			cb.stroke();
			cb.closePathStroke();
			cb.closePath();
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("S" + e.toString() + "S");
		}
	}

	/**
	 * Variant that draws onto a given content byte. It uses getQRCode, a 75-point image at (22,
	 * 25), and a single 7-point phrase whose column ends at A4 width minus 27.
	 */
	private static void getImagenQR(PdfContentByte cb) {

		ColumnText ct = new ColumnText(cb);

		int tamanoImagen = 75;
		try {
			Image imgQR = getQRCode(datos.getCadenaQR());

			imgQR.setGrayFill(0.9F);
			imgQR.setAlignment(4);
			cb.saveState();

			cb.addImage(imgQR, tamanoImagen, 0.0F, 0.0F, tamanoImagen, 22F, 25F);
			cb.restoreState();
			ct.setSimpleColumn(new Phrase("Cadena Digital: " + datos.getCadenaDigi(), fonts[7]), 95F, 19F,
					PageSize.A4.getWidth() - 27F, 35F, 4F, 0);
			ct.go();
			cb.stroke();
			cb.closePathStroke();
			cb.closePath();
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("S" + e.toString() + "S");
		}

	}

	/*
	 * Obtiene la imagen del objeto BarcodeQRCode
	 */
	public static Image getQRCode(String cf) {

		BarcodeQRCode qrcode;
		// la cadena debe estar llena para generar la imagen
		if (!"".equals(cf)) {
			// The two 1 arguments and the null are passed to BarcodeQRCode as they stand.
			qrcode = new BarcodeQRCode(cf, 1, 1, null);
			try {
				return qrcode.getImage();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Null means either an empty input string or a failure in getImage.
		return null;
	}

	/**
	 * Builds sample data with one detail. State 1 brings the no-validity watermark, type 1 brings
	 * the 8-column grid and the egresos heading, and a non-empty return number adds that row to
	 * the info cell.
	 */
	public static ReciboVO getVO() {
		ReciboVO rvo = new ReciboVO();
		rvo.setAnio("2011");
		rvo.setConcepto("concepto");
		rvo.setDocumento("documento");
		rvo.setImporte("importe");
		rvo.setImporteLetra("importe con letra");
		rvo.setMotivo("motivo");
		rvo.setEstado(1);
		rvo.setDep("dependencia");
		rvo.setNombreReviso("Dr. Profesor Patricio Estrella");
		rvo.setNumrec("000004");
		rvo.setRecibi("decibo de");
		rvo.setFecha("31/12/2011");
		rvo.setNombreSupervisor("Supervisor");
		rvo.setNombreRecibio("Dr. Profesor Patricio Estrella");
		rvo.setFechaImpr("10/07/2014");
		ReciboDetalleVO rdvo = new ReciboDetalleVO();
		rdvo.setBanco("banco");
		rdvo.setCuenta("cuenta");
		rdvo.setImporte("$ importe");
		rdvo.setPago("pago");
		rdvo.setFecha("31/12/2011");
		rdvo.setReferencia("referencia");
		rdvo.setCuentaInst("cuenta institucional");
		rdvo.setMotivoDet("ACTUALIZACIONES Y RECARGOS");
		// Passes a single detail object; Detalles later reads getDetallesRecibo() as a Collection.
		rvo.setDetallesRecibo(rdvo);
		rvo.setTipoRecibo(1);
		rvo.setRutaSello("C:/ipn.jpg");
		rvo.setCadenaQR(
				"FECHAIMPRESION=30/06/2012||NUMREINTEGRO=K000006||IMPORTE=1.05||ORDEN=K000001||cadenaDigital=RkVDSEFJTVBSRVNJT049MzAvMDYvMjAxMnx8TlVNUkVJTlRFR1JPPUswMDAwMDZ8fElNUE9SVEU9MS4wNXx8T1JERU49SzAwMDAwMQ== ");
		rvo.setCadenaDigi(
				"RkVDSEFJTVBSRVNJT049MzAvMDYvMjAxMnx8TlVNUkVJTlRFR1JPPUswMDAwMDZ8fElNUE9SVEU9MS4wNXx8T1JERU49SzAwMDAwMQ==RkVDSEFJTVBSRVNJT049MzAvMDYvMjAxMnx8TlVNUkVJTlRFR1JPPUswMDAwMDZ8fElNUE9SVEU9MS4wNXx8T1JERU49SzAwMDAwMQ==RkVDSEFJTVBSRVNJT049MzAvMDYvMjAxMnx8TlVNUkVJTlRFR1JPPUswMDAwMDZ8fElNUE9SVEU9MS4wNXx8T1JERU49SzAwMDAwMQ==");
		rvo.setNumReintegro("O10001");
		rvo.setTipoRecurso("RECURSO FEDERAL");
		return rvo;
	}

	/**
	 * Same logic as getQRCode. This is the version the writer-based getImagenQR calls during
	 * createPdf.
	 */
	public static Image getQRCode_new(String cf) {

		BarcodeQRCode qrcode;
		// la cadena debe estar llena para generar la imagen
		if (!"".equals(cf)) {
			qrcode = new BarcodeQRCode(cf, 1, 1, null);
			try {
				return qrcode.getImage();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Renders the sample receipt from getVO and writes the bytes to a fixed file path. Errors are
	 * only printed.
	 */
	public static void main(String[] args) {
		FileOutputStream fos = null;
		try {
			fos = new java.io.FileOutputStream("D:\\pdfs\\PreReciboDepenencia_QR2014.pdf");

			PreReciboDependencia_QR2014 cc = new PreReciboDependencia_QR2014();

			// createPdf passes on failures from its page loop; helpers that catch their own errors
			// can still leave a copy incomplete.
			fos.write(cc.createPdf(getVO()).toByteArray());
			fos.close();
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
