/*
 * Builds a letter-size PDF of accounting vouchers from an ObjetosVO and returns it as bytes.
 * createPdf walks the vouchers, stores each in the shared datos field, and has Contenido lay out
 * one main table per voucher whose title row and per-concept tables repeat across pages. A second
 * instance of the class acts as page-event listener: it counts ended pages and, for status "1",
 * draws a diagonal watermark, and createPdf collects that count after each voucher. After the
 * document closes, pintaNumeroPagina reopens the bytes with a stamper and writes per-voucher page
 * numbers. Fuentes must run before any layout method, because they all index into the fonts array.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.ExceptionConverter;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.GrayColor;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfGState;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.tools.Executable;

import edu.ixlavel.secadministracion.contabilidad.objetos.ConceptoPolizaVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.GenericoContaVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ObjetosVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.PolizaVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.sectecnica.utils.qrcode.BarcodeQRCode;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

/**
 * Plays two roles: the instance given to createPdf lays out content, while a fresh instance
 * registered by createPdf receives page events, so the two keep separate copies of every field.
 */
public class PolizaVector extends PdfPageEventHelper implements PdfBuilder {
	/**
	 * Voucher being laid out. createPdf replaces it for each entry, and Contenido, the title
	 * helpers and cadenaDigital all read it, so they must run while it holds the intended voucher.
	 */
	private GenericoContaVO datos = new GenericoContaVO();
	/**
	 * Filled by Fuentes, indexes 0 to 13. The pairs are arranged so that adding 2 moves to the
	 * underlined form, 5 to 7 and 6 to 8, which imprimeEncabezado relies on.
	 */
	private Font[] fonts = new Font[14];
	/**
	 * Status read in onEndPage; createPdf sets it on the separate listener instance, so each build
	 * has its own. "1" turns the watermark on.
	 */
	private String estPoliza = "0";
	/**
	 * Pages ended since the last numeroPaginas call; only the listener instance's copy changes,
	 * since onEndPage is invoked on it.
	 */
	private int i = 0;

	/**
	 * Returns the count gathered by onEndPage and resets it to zero, so each call yields the pages
	 * ended since the previous call. For example, if three pages end while a voucher is written,
	 * the call returns 3 and the next voucher starts again from 0.
	 */
	public Integer numeroPaginas() {
		int temp = i;
		i = 0;
		return new Integer(temp);
	}

	@Override
	public ByteArrayOutputStream createPdf(Object object) throws Exception {
		// Letter page with margins of 14 points left and right, 20 top and 30 bottom.
		Document document = new Document(PageSize.LETTER, 14, 14, 20, 30);
		// Fonts must exist before Contenido and the title helpers use them.
		Fuentes();
		ObjetosVO vector = (ObjetosVO) object;
		Vector paginas = new Vector();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			// A separate listener instance, so its page counter and status never touch this
			// instance's fields.
			PolizaVector eventos = new PolizaVector();
			PdfWriter writer = PdfWriter.getInstance(document, baos);
			writer.setPageEvent(eventos);
			document.open();
			Enumeration e = vector.getOrdenes();
			while (e.hasMoreElements()) {
				datos = (GenericoContaVO) e.nextElement();
				// Status is set before the voucher's pages are written, because onEndPage reads it
				// as each page ends.
				eventos.setEstPoliza(datos.getEstatus());
				Contenido(document);
				Paragraph titulo = new Paragraph("", fonts[1]);
				document.add(titulo);
				// One count per voucher, in getOrdenes order, which pintaNumeroPagina relies on
				// when it pairs counts with vouchers.
				paginas.add(eventos.numeroPaginas());
			}
			document.close();
		} catch (Exception e) {
			throw e;
		}
		document.close();
		// Works on the finished bytes; baos is replaced by the stamped copy before it is returned.
		pintaNumeroPagina(baos, vector, paginas);
		return baos;
	}

	/**
	 * Called by the writer as each page ends. It counts the page, then draws the watermark when
	 * the status is "1". A failure while drawing is printed, and the page still completes.
	 */
	public void onEndPage(PdfWriter writer, Document document) {
		i++;
		try {
			if ("1".equals(getEstPoliza())) {
				WaterMark2(writer);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads the image named by the url.img.escudo.ipn property, fits it into 50 by 60 points and
	 * adds it to the cell. Any failure is swallowed and leaves the cell without an image.
	 */
	private void imagen(PdfPCell cell) {
		try {
			edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources files = edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources
					.getInstance();

			Image img1 = Image.getInstance(files.getProperty("url.img.escudo.ipn"));
			img1.scaleToFit(50, 60);
			img1.setGrayFill(0.9f);
			img1.setAbsolutePosition(50, 510);
			cell.addElement(img1);
		} catch (Exception e) {
		}
	}

	/**
	 * Same as imagen, but with the url.img.escudo.sep image fitted into 60 by 70 points and
	 * without the gray fill.
	 */
	private void imagen2(PdfPCell cell) {
		try {
			edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources files = edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources
					.getInstance();
			Image img = Image.getInstance(files.getProperty("url.img.escudo.sep"));
			img.scaleToFit(60, 70);
			img.setAbsolutePosition(50, 510);
			cell.addElement(img);
		} catch (Exception e) {
		}
	}

	/**
	 * Rebuilds all fourteen fonts, in sizes 5 to 10. Style values 4 and 5 are the library's
	 * underline and bold-underline flags.
	 */
	private void Fuentes() {
		fonts[0] = new Font(Font.HELVETICA, 10);
		fonts[1] = new Font(Font.HELVETICA, 9, Font.BOLD);
		fonts[2] = new Font(8, 8, Font.BOLD);
		fonts[3] = new Font(8, 6);
		fonts[4] = new Font(8, 5);
		fonts[5] = new Font(8, 6);
		fonts[6] = new Font(8, 6, Font.BOLD);
		fonts[7] = new Font(8, 6, 4);
		fonts[8] = new Font(8, 6, 5);
		fonts[9] = new Font(8, 8);
		fonts[10] = new Font(8, 5, Font.BOLD);
		fonts[11] = new Font(8, 5, 4);
		fonts[12] = new Font(8, 7);
		fonts[13] = new Font(8, 7, Font.BOLD);
	}

	/**
	 * Header used when tipoHeader is 1: three centered lines in fonts 1, 2 and 3, from largest to
	 * smallest.
	 */
	private void tituloGeneral(PdfPCell cell) {
		try {
			Paragraph titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL\n",
					fonts[1]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo);
			titulo = new Paragraph("\nSECRETARÍA DE ADMINISTRACIÓN\n",
					fonts[2]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo);
			titulo = new Paragraph("DIRECCIÓN DE RECURSOS FINANCIEROS"
					+ "\nDIVISIÓN DE CONTABILIDAD\n", fonts[3]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo);
		} catch (Exception e) {
		}
	}

	/**
	 * Header used for any tipoHeader other than 1: only the dependency name from datos, centered
	 * in the cell.
	 */
	private void tituloGeneralDependencia(PdfPCell cell) {
		try {
			Paragraph titulo = new Paragraph(datos.getDependencia() + "\n",
					fonts[1]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.addElement(titulo);

		} catch (Exception e) {
		}
	}

	/**
	 * Titles the voucher by tipoPoliza. 1 gives "Póliza de Diario", 2 "de Ingresos" and 3 "de
	 * Egresos"; any other value leaves just "Póliza ".
	 */
	private void tituloCP(PdfPCell cell) {
		try {
			String tituloDet = new String();
			if (datos.getTipoPoliza() == 1)
				tituloDet = "de Diario";
			else if (datos.getTipoPoliza() == 2)
				tituloDet = "de Ingresos";
			else if (datos.getTipoPoliza() == 3)
				tituloDet = "de Egresos";
			Paragraph titulo = new Paragraph("Póliza " + tituloDet, fonts[1]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.addElement(titulo);
		} catch (Exception e) {
		}
	}

	/**
	 * Stamps every page of the bytes in baos: two gray rounded boxes beneath the content, then the
	 * cadenaDigital line at (10, 24) and a 65 by 65 point QR image at (10, 30) on top. On success
	 * baos is replaced by the stamped copy. Any exception is swallowed and baos keeps its bytes,
	 * including the null image returned for an empty code.
	 */
	private void pagina(ByteArrayOutputStream baos) {
		try {
			PdfReader reader = new PdfReader(baos.toByteArray());
			ByteArrayOutputStream sellado = new ByteArrayOutputStream();
			PdfStamper stamper = new PdfStamper(reader, sellado);
			BaseFont.createFont(BaseFont.HELVETICA_BOLD,
					BaseFont.CP1252, false);
			PdfContentByte under = null;
			PdfContentByte over = null;
			// Reader and stamper pages are numbered from 1, hence the loop from 1 to the page
			// count.
			int j = reader.getNumberOfPages();
			for (int i = 1; i <= j; i++) {
				over = stamper.getOverContent(i);
				under = stamper.getUnderContent(i);
				cadenaDigital().writeSelectedRows(0, -1, 10, 24, over);

				// Two boxes of 285 by 80 points with corner radius 10, at x 16 and x 310, both at
				// y 690.
				under.setColorFill(new GrayColor((float) 0.85));
				under.roundRectangle(16, 690, 285, 80, 10);
				under.fill();
				under.roundRectangle(310, 690, 285, 80, 10);
				under.fill();
				Image imgQR = getQRCode(datos.getCodigoQR());

				imgQR.setGrayFill(0.9f);
				imgQR.setAlignment(Image.TEXTWRAP);
				over.saveState();
				over.addImage(imgQR, 65f, 0, 0, 65f, 10, 30);
				over.restoreState();
				under.closePathStroke();
				under.closePath();
			}
			stamper.close();
			baos.reset();
			sellado.writeTo(baos);
			reader.close();
		} catch (Exception e) {
		}
	}

	/**
	 * Lays out one voucher as a three-column table: a logo and title row that repeats on each
	 * page, a blank spacer row, then one full-width row per concept that holds an eight-column
	 * table. Failures in the concept section are rethrown unchecked through ExceptionConverter, so
	 * they reach createPdf's caller.
	 */
	private void Contenido(Document document) {
		// ////////////Tabla Principal//////////
		PdfPTable tablePrincipal = new PdfPTable(3);
		// Only the first row (logo, title, voucher type) is a header, repeated at the top of each
		// page.
		tablePrincipal.setHeaderRows(1);
		float[] widthsIni = { 0.8f, 5f, 6f };
		float border = 0.6f;
		// A row that does not fit is split on the current page rather than moved whole to the
		// next, which lets the tall concept rows begin right after the title.
		tablePrincipal.setSplitLate(false);
		tablePrincipal.setWidthPercentage(100);
		tablePrincipal.setExtendLastRow(true);

		try {
			tablePrincipal.setWidths(widthsIni);
		} catch (Exception e) {
		}

		PdfPCell cellP = new PdfPCell();
		// número de filas a partir del cual se repiten las cuentas superiores
		int kid = 52;
		imagen(cellP);
		cellP.setPadding(10);
		cellP.setBorder(PdfPCell.NO_BORDER);
		tablePrincipal.addCell(cellP);

		cellP = new PdfPCell();
		// Chooses which header text fills the middle title cell.
		if (datos.getTipoHeader() == 1)
			tituloGeneral(cellP);
		else
			tituloGeneralDependencia(cellP);
		cellP.setBorder(0);
		tablePrincipal.addCell(cellP);

		cellP = new PdfPCell();
		tituloCP(cellP);
		cellP.setBorder(0);
		tablePrincipal.addCell(cellP);

		// Empty full-width spacer row between the title row and the concepts.
		cellP = new PdfPCell();
		cellP.setBorder(PdfPCell.NO_BORDER);
		cellP.setColspan(3);
		tablePrincipal.addCell(cellP);

		try {
			// Each concept becomes its own eight-column table inside one row of the main table.
			Iterator jt = datos.getTabla().iterator();
			while (jt.hasNext()) {
				ConceptoPolizaVO con = (ConceptoPolizaVO) jt.next();
				PdfPTable table = new PdfPTable(8);
				table.setWidthPercentage(100);
				float[] widths = { 1.5f, 5.8f, 1.5f, 2f, 2f, 2f, 2f, 2f };
				table.setWidths(widths);
				// títulos, sumas y pie; las dos últimas filas forman el pie
				table.setHeaderRows(3);
				table.setFooterRows(2);

				String[] titulos = { "Cta", "Descripción", "", "Parcial",
						"Parcial", "Parcial", "Debe", "Haber" };
				// Seven title cells fill eight columns: the empty third title is skipped because
				// "Descripción" spans two columns.
				for (int i = 0; i < titulos.length; i++) {
					PdfPCell cell = new PdfPCell(new Paragraph(titulos[i],
							fonts[2]));
					if (i == 2) {

					} else {
						if (i < 2)
							cell.setHorizontalAlignment(Element.ALIGN_LEFT);
						else
							cell.setHorizontalAlignment(Element.ALIGN_CENTER);

						cell.setBorderColor(new GrayColor(border));
						if (i == 1)
							cell.setColspan(2);

						cell.setBackgroundColor(new GrayColor((float) 0.9));
						cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
						table.addCell(cell);
					}
				}

				PolizaVO total = con.getTotal();
				// Totals row: the label spans six columns, followed by total debe and haber. Only
				// the exact text "0.00" prints as blank, so "0.0" or "0" would still show.
				PdfPCell cell = new PdfPCell(
						new Paragraph("Sumas Iguales: ", fonts[6]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell.setBackgroundColor(new GrayColor((float) 0.9));
				cell.setColspan(6);
				cell.setBorderColor(new GrayColor(border));
				table.addCell(cell);

				if ("0.00".equals(total.getDebe()))
					cell = new PdfPCell(new Paragraph("", fonts[6]));
				else
					cell = new PdfPCell(new Paragraph(total.getDebe(), fonts[6]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell.setBackgroundColor(new GrayColor((float) 0.9));
				cell.setBorderColor(new GrayColor(border));
				table.addCell(cell);

				if ("0.00".equals(total.getHaber()))
					cell = new PdfPCell(new Paragraph("", fonts[6]));
				else
					cell = new PdfPCell(new Paragraph(total.getHaber(), fonts[6]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell.setBackgroundColor(new GrayColor((float) 0.9));
				cell.setBorderColor(new GrayColor(border));
				table.addCell(cell);

				// Full-width cell that will hold tablePie; it is added to the table only after
				// tablePie is filled.
				cell = new PdfPCell();
				cell.setPadding(0);
				cell.setColspan(8);
				cell.setBorder(0);
				cell.setBorderColor(new GrayColor(border));

				// //////////////PIE DE TABLA/////////////

				PdfPTable tablePie = new PdfPTable(7);
				// Signature block of seven columns at 88% of the cell width, right-aligned, with
				// rows for the concept text, the column titles and the values.
				float[] widthsPie = { 4f, 4f, 4f, 1.2f, 1.2f, 1.5f, 1.1f };
				tablePie.setWidthPercentage(88f);
				tablePie.setHorizontalAlignment(Element.ALIGN_RIGHT);
				tablePie.setWidths(widthsPie);

				// Concept text beside a "Concepto:" label. The fixed 30-point height cuts off text
				// that needs more room.
				PdfPTable tableConcepto = new PdfPTable(2);
				float[] widthsConcepto = { 1.6f, 15.6f };
				tableConcepto.setWidthPercentage(100);
				tableConcepto.setWidths(widthsConcepto);
				tableConcepto.setSkipFirstHeader(true);
				PdfPCell cellConcepto = new PdfPCell(new Paragraph("Concepto:",
						fonts[13]));
				cellConcepto.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cellConcepto.setBackgroundColor(new GrayColor((float) 0.85));
				cellConcepto.setBorder(0);
				cellConcepto.setVerticalAlignment(Element.ALIGN_TOP);
				tableConcepto.addCell(cellConcepto);
				cellConcepto = new PdfPCell(new Paragraph(con.getConcepto(),
						fonts[12]));
				cellConcepto.setHorizontalAlignment(Element.ALIGN_LEFT);
				cellConcepto.setBackgroundColor(new GrayColor((float) 0.85));
				cellConcepto.setBorder(0);
				cellConcepto.setFixedHeight(30);
				cellConcepto.setVerticalAlignment(Element.ALIGN_TOP);
				tableConcepto.addCell(cellConcepto);

				// The concept table is wrapped in a cell and becomes the first row of tablePie.
				PdfPCell cellPie = new PdfPCell();
				cellPie.setColspan(8);
				cellPie.setBorderColor(new GrayColor(border));
				cellPie.setBorderColorBottom(new GrayColor((float) 0.85));
				cellPie.addElement(tableConcepto);
				tablePie.addCell(cellPie);

				String[] titulosPie = { "Registró", "Revisó", "Supervisó",
						"Status", "Fecha", "Mes afectación", "No. Póliza" };
				for (int k = 0; k < titulosPie.length; k++) {
					// When the reviewer's name is the empty string, the "Revisó" title is replaced
					// by a blank cell. The value cell below is still added, so the row keeps seven
					// cells.
					if (k == 1 && "".equals(con.getReviso().getNombre())) {
						cellPie = new PdfPCell();
						cellPie.setBackgroundColor(new GrayColor((float) 0.85));
						cellPie.setBorderColor(new GrayColor(border));
						tablePie.addCell(cellPie);
					} else {
						cellPie = new PdfPCell(new Paragraph(titulosPie[k],
								fonts[6]));
						cellPie.setHorizontalAlignment(Element.ALIGN_CENTER);
						cellPie.setBackgroundColor(new GrayColor((float) 0.85));
						cellPie.setBorderColor(new GrayColor(border));
						tablePie.addCell(cellPie);
					}
				}

				// Values follow the order of the titles. The first cell's fixed 30-point height
				// sets the row height, and the bottom-aligned names leave the space above them
				// empty.
				cellPie = new PdfPCell(new Paragraph(con.getRegistro(), fonts[5]));
				cellPie.setHorizontalAlignment(Element.ALIGN_CENTER);
				cellPie.setBackgroundColor(new GrayColor((float) 0.85));
				cellPie.setBorderColor(new GrayColor(border));
				cellPie.setVerticalAlignment(Element.ALIGN_BOTTOM);
				cellPie.setFixedHeight(30);
				tablePie.addCell(cellPie);
				// Title, given name and both surnames, joined with single spaces.
				String reviso = con.getReviso().getTitulo() + " "
						+ con.getReviso().getNombre() + " "
						+ con.getReviso().getApellidoP() + " "
						+ con.getReviso().getApellidoM();
				cellPie = new PdfPCell(new Paragraph(reviso, fonts[5]));
				cellPie.setHorizontalAlignment(Element.ALIGN_CENTER);
				cellPie.setBackgroundColor(new GrayColor((float) 0.85));
				cellPie.setBorderColor(new GrayColor(border));
				cellPie.setVerticalAlignment(Element.ALIGN_BOTTOM);
				tablePie.addCell(cellPie);

				// Printed under "Supervisó" in bold font 6, unlike the other values, which use
				// font 5.
				String autorizo = con.getAutorizo().getTitulo() + " "
						+ con.getAutorizo().getNombre() + " "
						+ con.getAutorizo().getApellidoP() + " "
						+ con.getAutorizo().getApellidoM();
				cellPie = new PdfPCell(new Paragraph(autorizo, fonts[6]));
				cellPie.setHorizontalAlignment(Element.ALIGN_CENTER);
				cellPie.setBackgroundColor(new GrayColor((float) 0.85));
				cellPie.setBorderColor(new GrayColor(border));
				cellPie.setVerticalAlignment(Element.ALIGN_BOTTOM);
				tablePie.addCell(cellPie);

				cellPie = new PdfPCell(new Paragraph(con.getEstatus(), fonts[5]));
				cellPie.setHorizontalAlignment(Element.ALIGN_CENTER);
				cellPie.setBackgroundColor(new GrayColor((float) 0.85));
				cellPie.setBorderColor(new GrayColor(border));
				cellPie.setVerticalAlignment(Element.ALIGN_MIDDLE);
				tablePie.addCell(cellPie);

				cellPie = new PdfPCell(new Paragraph(con.getFecha(), fonts[5]));
				cellPie.setHorizontalAlignment(Element.ALIGN_CENTER);
				cellPie.setBackgroundColor(new GrayColor((float) 0.85));
				cellPie.setBorderColor(new GrayColor(border));
				cellPie.setVerticalAlignment(Element.ALIGN_MIDDLE);
				tablePie.addCell(cellPie);

				cellPie = new PdfPCell(new Paragraph(con.getMesAfec(), fonts[5]));
				cellPie.setHorizontalAlignment(Element.ALIGN_CENTER);
				cellPie.setBackgroundColor(new GrayColor((float) 0.85));
				cellPie.setBorderColor(new GrayColor(border));
				cellPie.setVerticalAlignment(Element.ALIGN_MIDDLE);
				tablePie.addCell(cellPie);

				cellPie = new PdfPCell(new Paragraph(con.getNumPol(), fonts[5]));
				cellPie.setHorizontalAlignment(Element.ALIGN_CENTER);
				cellPie.setBackgroundColor(new GrayColor((float) 0.85));
				cellPie.setBorderColor(new GrayColor(border));
				cellPie.setVerticalAlignment(Element.ALIGN_MIDDLE);
				tablePie.addCell(cellPie);

				// The pie cell, now filled, becomes the third fixed row.
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell.addElement(tablePie);
				table.addCell(cell);

				// Fourth fixed row, empty and full width. It is not one of the repeated rows, but
				// it counts toward table.size().
				cell = new PdfPCell();
				cell.setPadding(0);
				cell.setBorder(0);
				cell.setColspan(8);
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				table.addCell(cell);

				// /////////////Cuerpo del la tabla////////

				int bndCta = 0, bndCtaHead = 0, bndCH = 0;

				// Ancestor rows under the current top-level account, reprinted by
				// imprimeEncabezado once enough rows have been written.
				Vector vecPolA = new Vector();
				Iterator it = con.getData().iterator();
				while (it.hasNext()) {
					PolizaVO pol = (PolizaVO) it.next();
					// Body rows use font 5, or bold font 6 for tipo 1. The indent grows by 5
					// points per level, from 5 for tipo 1 to 30 for tipo 6, and stays 0 for any
					// other value.
					int negrita = 5;
					int subrayado = 0;
					float pad = 0;
					int ctaMay = 5;
					if (pol.getTipo() == 1) {
						negrita = 6;
						pad = 5;
						ctaMay = 6;
						bndCtaHead++;
					}
					if (pol.getTipo() == 2) {
						pad = 10;
					}
					if (pol.getTipo() == 3) {
						pad = 15;
					}
					if (pol.getTipo() == 4) {
						pad = 20;
					}
					if (pol.getTipo() == 5) {
						pad = 25;
					}
					if (pol.getTipo() == 6) {
						pad = 30;
					}
					if (pol.getSubray() == 1) {
						subrayado = 2;
					}

					// A new tipo 1 row empties the list before that row may itself be added, so
					// the list always starts at the current top-level account.
					if (bndCH != bndCtaHead) {
						vecPolA.removeAllElements();
						bndCH = bndCtaHead;
					}
					// Copies non-leaf rows of levels 1 to 3 field by field into new PolizaVO
					// objects. Leaves, where tipo equals nivMax, and levels 4 and deeper are never
					// kept.
					if (pol.getTipo() < 4 && pol.getTipo() != pol.getNivMax()) {
						PolizaVO polA = new PolizaVO();
						polA.setTipo(pol.getTipo());
						polA.setSubray(pol.getSubray());
						polA.setCuenta(pol.getCuenta());
						polA.setNivMax(pol.getNivMax());
						polA.setDescripcion(pol.getDescripcion());
						polA.setPartidaDependencia(pol.getPartidaDependencia());
						polA.setParcial1(pol.getParcial1());
						polA.setParcial2(pol.getParcial2());
						polA.setParcial3(pol.getParcial3());
						polA.setDebe(pol.getDebe());
						polA.setHaber(pol.getHaber());
						polA.setTipo(pol.getTipo());
						vecPolA.addElement(polA);
					}

					// table.size() counts rows, including the four fixed rows. At the first leaf
					// row once the count has reached kid, the ancestor rows are reprinted. The next
					// trigger is the first of 100, 148 and so on (48 apart) above the rows written.
					if (table.size() >= kid && pol.getNivMax() == pol.getTipo()) {
						imprimeEncabezado(vecPolA, table);
						while (table.size() >= kid) kid = kid + 48;
					}

					// Eight cells per row match the eight columns: account, description, partida,
					// the three partial amounts in the order 3, 2, 1, then debe and haber. Top and
					// bottom border widths are zero, so the rows join without horizontal rules.
					cell = new PdfPCell(new Paragraph(pol.getCuenta(),
							fonts[ctaMay]));
					cell.setHorizontalAlignment(Element.ALIGN_LEFT);
					cell.setBorderWidthTop(0);
					cell.setBorderWidthBottom(0);
					cell.setBorderWidthRight(0);
					cell.setPaddingLeft(pad);
					cell.setBorderColor(new GrayColor(border));
					table.addCell(cell);

					cell = new PdfPCell(new Paragraph(pol.getDescripcion(),
							fonts[ctaMay]));
					cell.setHorizontalAlignment(Element.ALIGN_LEFT);
					cell.setBorder(0);
					cell.setBorderWidthTop(0);
					cell.setBorderWidthBottom(0);
					cell.setBorderWidthRight(0);
					cell.setBorderColor(new GrayColor(border));
					table.addCell(cell);

					cell = new PdfPCell(new Paragraph(
							pol.getPartidaDependencia(), fonts[5]));
					cell.setBorder(0);
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell.setBorderWidthTop(0);
					cell.setBorderWidthBottom(0);
					cell.setBorderWidthRight(0.50f);
					cell.setBorderColor(new GrayColor(border));
					table.addCell(cell);

					cell = new PdfPCell(new Paragraph(pol.getParcial3(), fonts[5]));
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell.setBorder(0);
					table.addCell(cell);

					cell = new PdfPCell(new Paragraph(pol.getParcial2(), fonts[5]));
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell.setBorder(0);
					table.addCell(cell);

					// Rows whose bndFin is not 0 underline the first partial amount with font 7.
					if (pol.getBndFin() == 0) {
						cell = new PdfPCell(new Paragraph(pol.getParcial1(),
								fonts[5]));
					} else
						cell = new PdfPCell(new Paragraph(pol.getParcial1(),
								fonts[7]));
					cell.setBorder(0);
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					table.addCell(cell);
					// Amounts equal to "0.00" print blank, as in the totals row.
					if ("0.00".equals(pol.getDebe()))
						cell = new PdfPCell(new Paragraph("", fonts[6]));
					else
						cell = new PdfPCell(new Paragraph(pol.getDebe(), fonts[6]));
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell.setBorderColor(new GrayColor(border));
					cell.setBorderWidthTop(0);
					cell.setBorderWidthBottom(0);
					cell.setBorderWidthRight(0);
					table.addCell(cell);
					if ("0.00".equals(pol.getHaber()))
						cell = new PdfPCell(new Paragraph("", fonts[6]));
					else
						cell = new PdfPCell(new Paragraph(pol.getHaber(), fonts[6]));
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell.setBorderColor(new GrayColor(border));
					cell.setBorderWidthTop(0);
					cell.setBorderWidthBottom(0);
					table.addCell(cell);

				}

				// Stretches the table's last row to fill the space left on its final page.
				table.setExtendLastRow(true);

				cellP = new PdfPCell();
				cellP.setPadding(0);
				// Each concept row is at least 600 points tall, most of the 742-point text area of
				// a letter page, with 20 points of space above the table.
				cellP.setMinimumHeight(600);
				cellP.setPaddingTop(20);
				cellP.setBorder(0);
				cellP.setColspan(3);
				cellP.addElement(table);
				tablePrincipal.addCell(cellP);
			}
			document.add(tablePrincipal);
		} catch (Exception e) {
			throw new ExceptionConverter(e);
		}
	}

	/**
	 * Appends one row per saved ancestor, in the order saved, with account and description merged
	 * across two columns. The indent is 10 for tipo 1, 15 for tipo 2 and 25 for tipo 3. Partial
	 * amounts 3 and 1 use fonts[negrita + subrayado]: bold tipo 1 with subrayado set gives 6 + 2 =
	 * 8, bold underlined, and a plain entry gives 5. Debe and haber print as stored, with "0.00"
	 * included.
	 */
	private void imprimeEncabezado(Vector vecPolA, PdfPTable table) {
		float border = 0.6f;
		int negrita = 5;
		int subrayado = 0;
		float pad = 20;
		for (int i = 0; i < vecPolA.size(); i++) {
			PolizaVO poliz = (PolizaVO) vecPolA.elementAt(i);

			if (poliz.getTipo() == 1) {
				negrita = 6;
				pad = 10;
			}
			if (poliz.getTipo() == 2) {
				pad = 15;
			}
			if (poliz.getTipo() == 3) {
				pad = 25;
			}
			if (poliz.getSubray() == 1) {
				subrayado = 2;
			}

			PdfPCell cell = new PdfPCell(new Paragraph(poliz.getCuenta()
					+ " " + poliz.getDescripcion(), fonts[negrita]));
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			cell.setBorderWidthTop(0);
			cell.setBorderWidthBottom(0);
			cell.setBorderWidthRight(0);
			cell.setColspan(2);
			cell.setPaddingLeft(pad);
			cell.setBorderColor(new GrayColor(border));
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph(poliz.getPartidaDependencia(),
					fonts[4]));
			cell.setBorder(0);
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderWidthTop(0);
			cell.setBorderWidthBottom(0);
			cell.setBorderWidthRight(0.50f);
			cell.setBorderColor(new GrayColor(border));
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph(poliz.getParcial3(), fonts[negrita
					+ subrayado]));
			cell.setBorder(0);
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph(poliz.getParcial2(), fonts[7]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorder(0);
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph(poliz.getParcial1(), fonts[negrita
					+ subrayado]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorder(0);
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph(poliz.getDebe(), fonts[6]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderColor(new GrayColor(border));
			cell.setBorderWidthTop(0);
			cell.setBorderWidthBottom(0);
			cell.setBorderWidthRight(0);
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph(poliz.getHaber(), fonts[6]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderColor(new GrayColor(border));
			cell.setBorderWidthTop(0);
			cell.setBorderWidthBottom(0);
			table.addCell(cell);
		}
	}

	/**
	 * Draws "PÓLIZA REGISTRADA" beneath the page content in 55-point gray Helvetica at 20%
	 * opacity. It is centered at (321, 396), 15 points right of the letter page's middle, and
	 * turned 45 degrees. A font failure is rethrown unchecked, and onEndPage catches it and prints
	 * it.
	 */
	private static void WaterMark2(PdfWriter writer) {
		Color color = Color.GRAY;
		final BaseFont helv;
		try {
			helv = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);
		} catch (Exception e) {
			throw new ExceptionConverter(e);
		}

		float fontSize = 55;
		PdfContentByte contentunder;

		PdfGState gstate = new PdfGState();
		gstate.setFillOpacity(0.2f);
		gstate.setStrokeOpacity(0.2f);

		contentunder = writer.getDirectContentUnder();
		// saveState and restoreState keep the opacity and color from carrying into later drawing
		// on the under layer.
		contentunder.saveState();
		contentunder.setGState(gstate);
		contentunder.setColorFill(color);
		contentunder.beginText();
		contentunder.setFontAndSize(helv, fontSize);
		contentunder.showTextAligned(Element.ALIGN_CENTER, "PÓLIZA REGISTRADA",
				(PageSize.LETTER.getWidth()) / 2 + 15,
				(PageSize.LETTER.getHeight()) / 2, 45);
		contentunder.endText();
		contentunder.restoreState();
	}

	/**
	 * Set by createPdf before each voucher is written.
	 */
	public void setEstPoliza(String estPoliza) {
		this.estPoliza = estPoliza;
	}

	public String getEstPoliza() {
		return estPoliza;
	}

	/**
	 * Returns a QR image for the code, or null when the code is the empty string or image creation
	 * fails; a failure is also printed.
	 */
	public static Image getQRCode(String clave) {
		if (!"".equals(clave)) {
			BarcodeQRCode qrcode = new BarcodeQRCode(clave, 1, 1, null);
			try {
				return qrcode.getImage();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * One-line table, 592 points wide with locked width so writeSelectedRows can place it
	 * absolutely. A label cell is followed by the digital string from datos across the other nine
	 * columns.
	 */
	private PdfPTable cadenaDigital() {
		PdfPTable table = new PdfPTable(10);
		table.setTotalWidth(592);
		table.setLockedWidth(true);
		Font tipoFuente = new Font(Font.HELVETICA, 5);
		PdfPCell cell = null;

		cell = new PdfPCell(new Paragraph("CADENA DIGITAL:", tipoFuente));
		cell.setHorizontalAlignment(Element.ALIGN_LEFT);
		cell.setBorder(0);
		table.addCell(cell);
		cell = new PdfPCell(new Paragraph(datos.getCadenaDigital(), tipoFuente));
		cell.setHorizontalAlignment(Element.ALIGN_LEFT);
		cell.setColspan(9);
		cell.setBorder(0);
		table.addCell(cell);

		return table;
	}

	/**
	 * Writes "Página i de n" at (550, 700) on each page. paginaActual runs across the whole file
	 * while i restarts per voucher. For counts 2 and 3: pages 1 and 2 read 1 de 2 and 2 de 2, and
	 * pages 3 to 5 read 1 de 3 through 3 de 3. A missing or short count list ends the pass with an
	 * exception that is passed on.
	 */
	private static void pintaNumeroPagina(ByteArrayOutputStream baos,
			ObjetosVO vector, Vector paginas) {
		try {
			PdfReader reader = new PdfReader(baos.toByteArray());
			// Stamps a copy of the stream the reader was built from; the stamped output then replaces
			// the original bytes in baos.
			ByteArrayOutputStream sellado = new ByteArrayOutputStream();
			PdfStamper stamper = new PdfStamper(reader, sellado);
			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA,
					BaseFont.CP1252, false);
			PdfContentByte over = null;
			// Absolute page in the whole file, advanced once per stamped page.
			int paginaActual = 1;
			Enumeration pags = paginas.elements();
			Enumeration e = vector.getOrdenes();
			while (e.hasMoreElements()) {
				GenericoContaVO datos = (GenericoContaVO) e.nextElement();
				// Counts are taken in step with the vouchers, so paginas must hold one entry per
				// voucher in the same order.
				int j = (Integer) pags.nextElement();
				System.out.println("No de paginas calculado: " + j);
				for (int i = 1; i <= j; i++) {
					over = stamper.getOverContent(paginaActual);
					over.beginText();
					over.setFontAndSize(bf, 5);
					// Fixed spot near the top right of the page, in 5-point Helvetica.
					over.setTextMatrix(550, 700);
					over.showText("Página " + i + " de " + j);
					over.endText();
					paginaActual++;
				}
			}
			// Closing the stamper writes the stamped file into sellado; only then is baos cleared
			// and refilled.
			stamper.close();
			baos.reset();
			sellado.writeTo(baos);
			reader.close();
		} catch (Exception e) {
			throw new ExceptionConverter(e);
		}
	}

	// ///////////////////////////////TEST//////////////////
	public static void main(String[] args) throws MalformedURLException,
			IOException, DocumentException {
		// Sample run: builds two type 2 (Ingresos) vouchers with status "1", renders them through
		// createPdf, writes the bytes to a local file and opens it.
		FileOutputStream fos = null;
		fos = new FileOutputStream("D:\\VectorPoliza.pdf");
		try {
			GenericoContaVO contenedor = new GenericoContaVO();
			ConceptoPolizaVO concepto = new ConceptoPolizaVO();
			contenedor.setConsecutivo("cnrtsdss");
			contenedor.setFechaImp("29/06/2013");
			contenedor.setFechaIni(" Junio 2013");
			contenedor.setFechaFin(" Junio 2013");
			contenedor.setFecha("29/06/2013");
			contenedor.setMes("Julio");
			contenedor.setAnio("2013");
			contenedor.setEstatus("1");
			contenedor.setTipoHeader(1);
			contenedor.setTipoPoliza(2);
			concepto.setConcepto("Poliza Prueba");
			concepto.setEstatus("Registrada");
			concepto.setFecha("25/06/2013");
			concepto.setMesAfec("JULIO");
			concepto.setNumPol("2");
			concepto.setRegistro("JUAN PEREZ");
			PolizaVO pol;
			// Fifteen level-2 rows. Debe "0.0" is not the blanked "0.00", so it prints.
			for (int i = 0; i < 15; i++) {
				pol = new PolizaVO();
				pol.setBndFin(0);
				pol.setTipo(2);
				pol.setDescripcion("Cuenta prueba cuenta prueba");
				pol.setCuenta("2.2.5");
				pol.setDebe("0.0");
				pol.setHaber("0.1");
				concepto.setTabla(pol);
			}
			pol = new PolizaVO();
			// Totals shown in the Sumas Iguales row.
			pol.setDebe("$ 999,999.00");
			pol.setHaber("$ 999,999.00");
			concepto.setTotal(pol);
			contenedor.setTabla(concepto);

			ObjetosVO vectorPolizas = new ObjetosVO();

			vectorPolizas.addOrden(contenedor);

			GenericoContaVO contenedor1 = new GenericoContaVO();
			ConceptoPolizaVO concepto1 = new ConceptoPolizaVO();
			contenedor1.setConsecutivo("cnrtsdss");
			contenedor1.setFechaImp("29/06/2013");
			contenedor1.setFechaIni(" Junio 2013");
			contenedor1.setFechaFin(" Junio 2013");
			contenedor1.setFecha("29/06/2013");
			contenedor1.setMes("Enero");
			contenedor1.setAnio("2000");
			contenedor1.setEstatus("1");
			contenedor1.setTipoHeader(1);
			contenedor1.setTipoPoliza(2);
			concepto1.setConcepto("Poliza Prueba");
			concepto1.setEstatus("Aplicada");
			concepto1.setFecha("25/06/2013");
			concepto1.setMesAfec("JULIO");
			concepto1.setNumPol("2");
			concepto1.setRegistro("JUAN PEREZ");
			for (int i = 0; i < 15; i++) {
				pol = new PolizaVO();
				pol.setBndFin(0);
				pol.setTipo(2);
				pol.setDescripcion("Cuenta XXXXXXXXXXXXXXXXXXXXXXXXXX");
				pol.setCuenta("2.2.5");
				pol.setDebe("0.0");
				pol.setHaber("0.1");
				concepto.setTabla(pol);
			}
			pol = new PolizaVO();
			pol.setDebe("$ 999,999.00");
			pol.setHaber("$ 999,999.00");
			concepto1.setTotal(pol);

			contenedor1.setTabla(concepto1);
			vectorPolizas.addOrden(contenedor1);

			PolizaVector reporte = new PolizaVector();
			fos.write(reporte.createPdf(vectorPolizas).toByteArray());

			fos.close();
			// Opens the written file with the system's default viewer.
			Executable.openDocument("D:\\VectorPoliza.pdf");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
