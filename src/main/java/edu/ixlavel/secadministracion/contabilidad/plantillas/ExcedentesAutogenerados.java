/*
 * Builds a landscape letter-size PDF from an AutogeneradosVO: a table with one row per dependency,
 * six monthly income columns, per-row totals and a semester total, followed by signature blocks.
 * createPdf loads the fonts and stores the value object in fields, has Contenido build and add the
 * table, derives where the signatures go from the table's height, and draws the signers' text,
 * images and lines. It then closes the document and stamps every page with a format label and a
 * page counter. The helpers read the auto and fonts fields, so those must be set first.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;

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
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.contabilidad.objetos.AutogeneradosVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.DetalleAutogeneradoVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.IngresosVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.MesAutogeneradoVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;

/**
 * Implements PdfBuilder through createPdf. The auto and fonts fields are overwritten on each call,
 * so an instance builds one PDF at a time.
 */
public class ExcedentesAutogenerados extends PdfPageEventHelper implements
		PdfBuilder {

	private AutogeneradosVO auto;
	/**
	 * Ten slots, of which Fuentes fills indices 0 to 7. Only those eight are ever read.
	 */
	private Font[] fonts = new Font[10];

	/**
	 * Expects an AutogeneradosVO; any exception while building the body is thrown to the caller.
	 */
	public ByteArrayOutputStream createPdf(Object obj) throws Exception {
		// Letter size rotated to landscape (612 points tall), with margins of left 30, right 10,
		// top 10 and bottom 20.
		Document document = new Document(PageSize.LETTER.rotate(), 30, 10, 10,
				20);
		// Must run before Contenido, Firmas or the title helpers, because they all build text from
		// the fonts array.
		Fuentes();
		auto = (AutogeneradosVO) obj;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			PdfWriter writer = PdfWriter.getInstance(document, baos);
			document.open();
			PdfPTable table = Contenido(document);

			// Gives the body height without the repeated heading rows and without the 150-point
			// blank row that Contenido appends last. Example: a total of 600 and a heading of 100
			// give 350.
			float ubica = table.getTotalHeight() - table.getHeaderHeight()
					- 150;
			// The remainder modulo 464 is kept only while height / 464 exceeds the current page
			// number minus one; otherwise the offset becomes 0. Example: 350 on page 1 gives about
			// 0.75 > 0, so 350 stays. 1000 on page 2 gives about 2.16 > 1, so the offset is 1000 %
			// 464 = 72.
			if (ubica / 464 > writer.getPageNumber() - 1)
				ubica = ubica % 464;
			else
				ubica = 0;

			// LETTER's width, 612, is the height of the rotated page, so this yields a y
			// coordinate from the bottom. Continuing the example: 612 - 100 - 10 - 350 = 152.
			ubica = PageSize.LETTER.getWidth() - table.getHeaderHeight() - 10
					- ubica;
			// Datos pie
			Firmas(writer, ubica - 5);
			LineasFirmas(writer, ubica - 48);
		} catch (Exception e) {
			// Rethrowing skips document.close and the page stamping, so the caller gets no stream.
			throw e;
		}
		document.close();
		// Replaces the contents of baos with the stamped copy, so the returned stream is the same
		// object the writer filled.
		pagina(baos);
		return baos;
	}

	/**
	 * Loads the image named by the url.img.escudo.ipn property, shrinks it to fit 50 by 60 points
	 * and adds it to the cell. If loading fails, the cell stays empty. imagen2 does the same with
	 * the sep property at 60 by 70.
	 */
	private void imagen(PdfPCell celda) {
		try {
			Resources r = Resources.getInstance();
			Image img;
			img = Image.getInstance(r
					.getProperty("url.img.escudo.ipn"));
			img.scaleToFit(50, 60);
			img.setGrayFill(0.9f);
			img.setAbsolutePosition(50, 510);
			celda.addElement(img);
		} catch (Exception e) {
		}
	}

	private void imagen2(PdfPCell celda) {
		try {
			Resources r = Resources.getInstance();
			Image img;
			img = Image.getInstance(r
					.getProperty("url.img.escudo.sep"));
			img.scaleToFit(60, 70);
			img.setAbsolutePosition(50, 510);
			celda.addElement(img);
		} catch (Exception e) {
		}
	}

	/**
	 * Sizes run from 9 down to 3 points. Index 5 is Courier and the rest are Helvetica.
	 */
	private void Fuentes() {
		fonts[0] = new Font(Font.HELVETICA, 9, Font.BOLD);
		fonts[1] = new Font(Font.HELVETICA, 8, Font.BOLD);
		fonts[2] = new Font(Font.HELVETICA, 7);
		fonts[3] = new Font(Font.HELVETICA, 6, Font.BOLD);
		fonts[4] = new Font(Font.HELVETICA, 5, Font.BOLD);
		fonts[5] = new Font(Font.COURIER, 5);
		fonts[6] = new Font(Font.HELVETICA, 4);
		fonts[7] = new Font(Font.HELVETICA, 3, Font.BOLD);
	}

	/**
	 * Stacks five fixed centered lines in fonts[0] to fonts[4], each smaller than the last, then
	 * the title from auto in Courier. An exception silently stops the remaining lines.
	 */
	private void tituloGeneral(PdfPCell celdaGen) {
		try {
			Paragraph titulo;

			titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL", fonts[0]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			celdaGen.addElement(titulo);

			titulo = new Paragraph("SECRETARÍA DE ADMINISTRACIÓN", fonts[1]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			celdaGen.addElement(titulo);

			titulo = new Paragraph("DIRECCIÓN DE RECURSOS FINANCIEROS",
					fonts[2]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			celdaGen.addElement(titulo);

			titulo = new Paragraph("DIVISIÓN DE CONTABILIDAD", fonts[3]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			celdaGen.addElement(titulo);

			titulo = new Paragraph(
					"DEPARTAMENTO DE INGRESOS AUTOGENERADOS", fonts[4]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			celdaGen.addElement(titulo);

			titulo = new Paragraph(auto.getTitulo(), fonts[5]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			celdaGen.addElement(titulo);
		} catch (Exception e) {
		}
	}

	/**
	 * Re-reads the finished PDF and draws, in 7-point Helvetica bold on every page, the format
	 * label at the bottom left and an "i - j" counter near the right edge. Page 2 of 3 shows "2 -
	 * 3". The total page count exists only once the first pass is closed.
	 */
	private void pagina(ByteArrayOutputStream baos) {
		try {
			PdfReader reader = new PdfReader(baos.toByteArray());
			// el estampado se escribe aparte para no anexarlo al PDF original
			ByteArrayOutputStream salida = new ByteArrayOutputStream();
			PdfStamper stamper = new PdfStamper(reader, salida);
			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA_BOLD,
					BaseFont.CP1252, false);
			int j = reader.getNumberOfPages();
			for (int i = 1; i <= j; i++) {
				PdfContentByte over = stamper.getOverContent(i);
				over.beginText();
				over.setFontAndSize(bf, 7);
				over.setTextMatrix(30, 10);
				over.showText(auto.getFormato());

				over.setTextMatrix(760, 10);
				over.showText(i + " - " + j);
				over.endText();
				over.closePath();
			}
			stamper.close();
			reader.close();
			// If any earlier step fails, the exception is swallowed and baos keeps the unstamped
			// PDF.
			baos.reset();
			salida.writeTo(baos);
		} catch (Exception ex) {
		}
	}

	/**
	 * Lays out 13 columns: key, dependency, a narrow spacer, six months, three totals and the
	 * semester total. The first three rows (title block, print date, column headings) form the
	 * repeated heading. One row follows per element of auto.getCol(), then a blank row. The table
	 * is returned so createPdf can measure it.
	 */
	private PdfPTable Contenido(Document document) {
		PdfPTable tabGen = new PdfPTable(13);

		tabGen.setHeaderRows(3); // asi se repite el encabezado en cada pagina
		float[] widthsIni = { 0.5f, 2.4f, 0.1f, 2.1f, 2.1f, 2.1f, 2.1f, 2.1f,
				2.1f, 0.8f, 0.8f, 0.7f, 1.0f };
		tabGen.setWidthPercentage(100);
		try {
			tabGen.setWidths(widthsIni);
		} catch (Exception e) {
		}
		// Row 1 is a single borderless cell across all 13 columns. It holds a nested table with
		// two shields and the title text in a 1:7:1 ratio.
		PdfPCell celdaGen = new PdfPCell();
		celdaGen.setBorder(Rectangle.NO_BORDER);
		celdaGen.setPadding(0);
		celdaGen.setColspan(13);

		// Imagenes y texto del encabezado
		PdfPTable tabTit = new PdfPTable(3);
		tabTit.setWidthPercentage(100);
		float[] widthsTit = { 1.0f, 7.0f, 1.0f };
		try {
			tabTit.setWidths(widthsTit);
		} catch (Exception e) {
		}

		PdfPCell celdaTit = new PdfPCell();
		imagen(celdaTit);
		celdaTit.setPadding(7.0f);
		celdaTit.setBorder(Rectangle.NO_BORDER);
		tabTit.addCell(celdaTit);

		celdaTit = new PdfPCell();
		tituloGeneral(celdaTit);
		celdaTit.setBorder(Rectangle.NO_BORDER);
		tabTit.addCell(celdaTit);

		celdaTit = new PdfPCell();
		imagen2(celdaTit);
		celdaTit.setPadding(7.0f);
		celdaTit.setBorder(Rectangle.NO_BORDER);
		tabTit.addCell(celdaTit);

		celdaGen.addElement(tabTit);
		tabGen.addCell(celdaGen);

		// Fecha de impresion
		celdaGen = new PdfPCell(new Paragraph("FECHA", fonts[7]));
		celdaGen.setBorder(Rectangle.NO_BORDER);
		// The date label spans 12 columns, so the date itself lands in the semester-total column.
		celdaGen.setColspan(12);
		celdaGen.setHorizontalAlignment(Element.ALIGN_RIGHT);
		tabGen.addCell(celdaGen);

		celdaGen = new PdfPCell(new Paragraph(auto.getFechaImp(), fonts[6]));
		celdaGen.setBorder(Rectangle.NO_BORDER);
		celdaGen.setHorizontalAlignment(Element.ALIGN_CENTER);
		tabGen.addCell(celdaGen);

		// Columnas
		String[] meses = { "ENERO", "FEBRERO", "MARZO", "ABRIL", "MAYO",
				"JUNIO", "JULIO", "AGOSTO", "SEPTIEMBRE", "OCTUBRE",
				"NOVIEMBRE", "DICIEMBRE" };
		String[] titulos = { "", "DEPENDENCIA", "" };

		// A bandera of 1 starts month names at index 6, so i = 0 prints JULIO and the semester
		// label reads 2DO. Any other value gives ENERO to JUNIO and 1ER.
		int inicial = 0;
		if (auto.getBandera() == 1)
			inicial = 6;

		for (int i = 0; i < 3; i++) {
			celdaGen = new PdfPCell();
			tabTit = new PdfPTable(1);
			tabTit.setWidthPercentage(100);
			celdaTit = new PdfPCell(new Paragraph(titulos[i], fonts[7]));
			celdaTit.setMinimumHeight(20);
			celdaTit.setHorizontalAlignment(Element.ALIGN_CENTER);
			celdaTit.setVerticalAlignment(Element.ALIGN_BOTTOM);
			celdaTit.setPaddingBottom(3f);
			tabTit.addCell(celdaTit);
			celdaGen.addElement(tabTit);
			celdaGen.setPadding(1.4f);
			if (i > 0) {
				celdaGen.setBorderWidthLeft(0f);
				celdaGen.setPaddingLeft(0.7f);
			}
			celdaGen.setBorderWidthRight(0f);
			celdaGen.setPaddingRight(0.7f);
			tabGen.addCell(celdaGen);
		}
		for (int i = 0; i < 6; i++) {
			celdaGen = new PdfPCell();
			int tam = 2;
			// The column count comes from the getTamMes entry whose getMes equals i, which is the
			// position 0 to 5 within the semester rather than the calendar month. With no entry it
			// stays 2; with several, the last one wins.
			Iterator it = auto.getTamMes().iterator();
			while (it.hasNext()) {
				MesAutogeneradoVO mes = (MesAutogeneradoVO) it.next();
				if (mes.getMes() == i)
					tam = mes.getTamanio();
			}
			tabTit = new PdfPTable(tam);
			tabTit.setWidthPercentage(100);
			celdaTit = new PdfPCell(new Paragraph(meses[(i + inicial)],
					fonts[7]));
			celdaTit.setColspan(tam);
			celdaTit.setMinimumHeight(8);
			celdaTit.setHorizontalAlignment(Element.ALIGN_CENTER);
			tabTit.addCell(celdaTit);
			celdaTit = new PdfPCell(new Paragraph("PRODUCTOS", fonts[7]));
			celdaTit.setMinimumHeight(12);
			celdaTit.setHorizontalAlignment(Element.ALIGN_CENTER);
			tabTit.addCell(celdaTit);
			celdaTit = new PdfPCell(new Paragraph("DERECHOS", fonts[7]));
			celdaTit.setMinimumHeight(12);
			celdaTit.setHorizontalAlignment(Element.ALIGN_CENTER);
			tabTit.addCell(celdaTit);
			// The third heading appears only for counts above 2, and the detail rows apply the
			// same test when adding the third amount.
			if (tam > 2) {
				celdaTit = new PdfPCell(new Paragraph("APROVECHAMIENTOS",
						fonts[7]));
				celdaTit.setMinimumHeight(12);
				celdaTit.setHorizontalAlignment(Element.ALIGN_CENTER);
				tabTit.addCell(celdaTit);
			}
			celdaGen.addElement(tabTit);
			celdaGen.setPadding(1.4f);
			celdaGen.setBorderWidthLeft(0f);
			celdaGen.setPaddingLeft(0.7f);
			celdaGen.setBorderWidthRight(0f);
			celdaGen.setPaddingRight(0.7f);
			tabGen.addCell(celdaGen);
		}

		// Celdas de totales
		celdaGen = new PdfPCell();
		// The totals heading always shows three sub-columns, whatever the month counts.
		celdaGen.setColspan(3);
		tabTit = new PdfPTable(3);
		tabTit.setWidthPercentage(100);
		celdaTit = new PdfPCell(new Paragraph("TOTAL", fonts[7]));
		celdaTit.setColspan(3);
		celdaTit.setMinimumHeight(8);
		celdaTit.setHorizontalAlignment(Element.ALIGN_CENTER);
		tabTit.addCell(celdaTit);
		celdaTit = new PdfPCell(new Paragraph("PRODUCTOS", fonts[7]));
		celdaTit.setMinimumHeight(12);
		celdaTit.setHorizontalAlignment(Element.ALIGN_CENTER);
		tabTit.addCell(celdaTit);
		celdaTit = new PdfPCell(new Paragraph("DERECHOS", fonts[7]));
		celdaTit.setMinimumHeight(12);
		celdaTit.setHorizontalAlignment(Element.ALIGN_CENTER);
		tabTit.addCell(celdaTit);
		celdaTit = new PdfPCell(new Paragraph("APROVECHAMIENTOS", fonts[7]));
		celdaTit.setMinimumHeight(12);
		celdaTit.setHorizontalAlignment(Element.ALIGN_CENTER);
		tabTit.addCell(celdaTit);
		celdaGen.addElement(tabTit);
		celdaGen.setBorderWidthLeft(0f);
		celdaGen.setPadding(1.4f);
		celdaGen.setPaddingLeft(0.7f);
		celdaGen.setBorderWidthRight(0f);
		celdaGen.setPaddingRight(0.7f);
		tabGen.addCell(celdaGen);

		// With bandera 1 this cell reads TOTAL, a blank line, then 2DO SEMESTRE followed by
		// getAnio().
		celdaGen = new PdfPCell();
		tabTit = new PdfPTable(1);
		tabTit.setWidthPercentage(100);
		String texto = "1ER ";
		if (auto.getBandera() == 1)
			texto = "2DO ";
		celdaTit = new PdfPCell(
				new Paragraph("TOTAL\n\n" + texto + "SEMESTRE "
						+ auto.getAnio(), fonts[7]));
		celdaTit.setHorizontalAlignment(Element.ALIGN_CENTER);
		celdaTit.setMinimumHeight(20);
		tabTit.addCell(celdaTit);
		celdaGen.addElement(tabTit);
		celdaGen.setBorderWidthLeft(0f);
		celdaGen.setPadding(1.4f);
		celdaGen.setPaddingLeft(0.7f);
		tabGen.addCell(celdaGen);

		// Detalle de las columnas
		Iterator it = auto.getCol().iterator();
		// Each row gets 13 cells: 3 identifying cells, 6 month cells and 4 totals.
		while (it.hasNext()) {
			IngresosVO ingreso;
			Iterator it2;
			int font = 6;
			DetalleAutogeneradoVO det = (DetalleAutogeneradoVO) it.next();
			// An empty dependency marks a totals row, printed in bold fonts[7] with TOTAL in place
			// of the key and name. Other rows use fonts[6].
			if (det.getDependencia().length() != 0) {
				celdaGen = new PdfPCell(new Paragraph(det.getClave(), fonts[font]));
				celdaGen.setHorizontalAlignment(Element.ALIGN_RIGHT);
				tabGen.addCell(celdaGen);
				celdaGen = new PdfPCell(new Paragraph(det.getDependencia(), fonts[font]));
				tabGen.addCell(celdaGen);
			} else {
				font = 7;
				celdaGen = new PdfPCell(new Paragraph("", fonts[font]));
				tabGen.addCell(celdaGen);
				celdaGen = new PdfPCell(new Paragraph("TOTAL", fonts[font]));
				tabGen.addCell(celdaGen);
			}
			celdaGen = new PdfPCell(new Paragraph("", fonts[font]));
			tabGen.addCell(celdaGen);

			int mesAux = 0;
			it2 = det.getCol().iterator();
			// At most six month cells are written. If det.getCol() has fewer, empty cells fill the
			// remaining month columns.
			while (it2.hasNext() && mesAux < 6) {
				// Each month cell shows the month's own element of det.getCol().
				ingreso = (IngresosVO) it2.next();
				// Here the default is 2 as in the heading loop, but the first match wins.
				int tam = 2;
				Iterator it3 = auto.getTamMes().iterator();
				while (it3.hasNext()) {
					MesAutogeneradoVO mes = (MesAutogeneradoVO) it3.next();
					if (mes.getMes() == mesAux) {
						tam = mes.getTamanio();
						break;
					}
				}
				// Zero padding lets the nested table of tam amounts fill the month column. With
				// tam 3, the third amount is getAprovechamiento().
				celdaGen = new PdfPCell();
				celdaGen.setPadding(0f);
				tabTit = new PdfPTable(tam);
				tabTit.setWidthPercentage(100);
				celdaTit = new PdfPCell(new Paragraph(ingreso.getProductos(),
						fonts[font]));
				celdaTit.setHorizontalAlignment(Element.ALIGN_RIGHT);
				tabTit.addCell(celdaTit);
				celdaTit = new PdfPCell(new Paragraph(ingreso.getDerechos(),
						fonts[font]));
				celdaTit.setHorizontalAlignment(Element.ALIGN_RIGHT);
				tabTit.addCell(celdaTit);
				if (tam > 2) {
					celdaTit = new PdfPCell(new Paragraph(
							ingreso.getAprovechamiento(), fonts[font]));
					celdaTit.setHorizontalAlignment(Element.ALIGN_RIGHT);
					tabTit.addCell(celdaTit);
				}
				celdaGen.addElement(tabTit);
				tabGen.addCell(celdaGen);
				mesAux++;
			}
			while (mesAux < 6) {
				tabGen.addCell(new PdfPCell(new Paragraph("", fonts[font])));
				mesAux++;
			}
			// getProductos, getDerechos and getAprovechamiento fill the three TOTAL columns, and
			// getTotal fills the semester column.
			IngresosVO ingreso2 = det.getTotalIng();
			celdaGen = new PdfPCell(new Paragraph(ingreso2.getProductos(),
					fonts[font]));
			celdaGen.setHorizontalAlignment(Element.ALIGN_RIGHT);
			tabGen.addCell(celdaGen);
			celdaGen = new PdfPCell(new Paragraph(ingreso2.getDerechos(),
					fonts[font]));
			celdaGen.setHorizontalAlignment(Element.ALIGN_RIGHT);
			tabGen.addCell(celdaGen);
			celdaGen = new PdfPCell(new Paragraph(ingreso2
					.getAprovechamiento(), fonts[font]));
			celdaGen.setHorizontalAlignment(Element.ALIGN_RIGHT);
			tabGen.addCell(celdaGen);
			celdaGen = new PdfPCell(new Paragraph(ingreso2.getTotal(),
					fonts[font]));
			celdaGen.setHorizontalAlignment(Element.ALIGN_RIGHT);
			tabGen.addCell(celdaGen);
			tabGen.completeRow();
		}

		// createPdf subtracts the same 150 when placing the signatures, so the two values must
		// change together.
		celdaGen = new PdfPCell();
		celdaGen.setFixedHeight(150);
		celdaGen.setColspan(13);
		celdaGen.setBorder(Rectangle.NO_BORDER);
		tabGen.addCell(celdaGen);

		// The exception is wrapped as unchecked because this method declares none, and createPdf's
		// catch rethrows it.
		try {
			document.add(tabGen);
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
		return tabGen;
	}

	/**
	 * Writes three text columns: ELABORARON with three stacked signers at x 140-240, REVISÓ at
	 * 300-400 and AUTORIZÓ at 420-520. Each runs between ubica and y = 20 with 10-point leading,
	 * and the signature images follow. Any exception, for example from a null signer, silently
	 * skips the rest.
	 */
	private void Firmas(PdfWriter writer, float ubica) {
		PdfContentByte cb = writer.getDirectContent();
		try {
			EmpleadoVO firmante;
			String datosFirmante;
			ColumnText ct = new ColumnText(cb);
			ct.setSimpleColumn(new Phrase("ELABORARON", fonts[7]), 140, ubica,
					240, 20, 10, Element.ALIGN_CENTER);
			firmante = auto.getElabora1();
			// Each block is three line breaks, then getTitulo, getNombre, getApellidoP and
			// getApellidoM joined by spaces, with getPuesto on the next line.
			datosFirmante = "\n\n\n" + firmante.getTitulo() + " "
					+ firmante.getNombre() + " " + firmante.getApellidoP() + " "
					+ firmante.getApellidoM() + "\n" + firmante.getPuesto();
			ct.addText(new Phrase(datosFirmante, fonts[6]));

			firmante = auto.getElabora2();
			datosFirmante = "\n\n\n" + firmante.getTitulo() + " "
					+ firmante.getNombre() + " " + firmante.getApellidoP() + " "
					+ firmante.getApellidoM() + "\n" + firmante.getPuesto();
			ct.addText(new Phrase(datosFirmante, fonts[6]));

			firmante = auto.getElabora3();
			datosFirmante = "\n\n\n" + firmante.getTitulo() + " "
					+ firmante.getNombre() + " " + firmante.getApellidoP() + " "
					+ firmante.getApellidoM() + "\n" + firmante.getPuesto();
			ct.addText(new Phrase(datosFirmante, fonts[6]));
			ct.go();
			ct.setSimpleColumn(new Phrase("REVISÓ", fonts[7]), 300, ubica,
					400, 20, 10, Element.ALIGN_CENTER);
			firmante = auto.getRevisa();
			datosFirmante = "\n\n\n" + firmante.getTitulo() + " "
					+ firmante.getNombre() + " " + firmante.getApellidoP() + " "
					+ firmante.getApellidoM() + "\n" + firmante.getPuesto();
			ct.addText(new Phrase(datosFirmante, fonts[6]));
			ct.go();

			firmante = auto.getAutoriza();
			datosFirmante = "\n\n\n" + firmante.getTitulo() + " "
					+ firmante.getNombre() + " " + firmante.getApellidoP() + " "
					+ firmante.getApellidoM() + "\n" + firmante.getPuesto();
			ct.setSimpleColumn(new Phrase("AUTORIZÓ", fonts[7]), 420, ubica,
					520, 20, 10, Element.ALIGN_CENTER);
			ct.addText(new Phrase(datosFirmante, fonts[6]));
			ct.go();
			cb.closePath();

			// Ingresar imagenes
			imagen(writer, ubica, 130, auto.getElabora1().geUrlFirma());
			// Images sit 10 points left of their text column. The ELABORARON ones step down 40
			// points, the same spacing as the lines LineasFirmas draws.
			imagen(writer, ubica - 40, 130, auto.getElabora2().geUrlFirma());
			imagen(writer, ubica - 80, 130, auto.getElabora3().geUrlFirma());
			imagen(writer, ubica, 290, auto.getRevisa().geUrlFirma());
			imagen(writer, ubica, 410, auto.getAutoriza().geUrlFirma());

		} catch (Exception ex) {
		}
	}

	/**
	 * Draws 0.2-point lines: three 100-point lines at x 140-240, spaced 40 apart going down from
	 * ubica, and one each at x 300-400 and 420-520 level with the first.
	 */
	private static void LineasFirmas(PdfWriter writer, float ubica) {
		PdfContentByte cb = writer.getDirectContent();
		cb.setLineWidth(0.2f);

		cb.moveTo(140, ubica);
		cb.lineTo((140 + 100), ubica);
		cb.moveTo(140, (ubica - 40f));
		cb.lineTo((140 + 100), (ubica - 40f));
		cb.moveTo(140, (ubica - 80f));
		cb.lineTo((140 + 100), (ubica - 80f));
		cb.moveTo((140 + 160), ubica);
		cb.lineTo((140 + 260), ubica);
		cb.moveTo((140 + 280), ubica);
		cb.lineTo((140 + 380), ubica);
		cb.stroke();
		cb.closePathStroke();
		cb.closePath();
	}

	/**
	 * Scales the image at ruta to 120 by 40 points with its lower-left corner at (x, ubica - 50),
	 * on the layer beneath text and lines. A load failure leaves no image. With 147, it spans y 97
	 * to 137, crossing the line at 104.
	 */
	private void imagen(PdfWriter writer, float ubica, int x, String ruta) {
		PdfContentByte under = writer.getDirectContentUnder();
		try {
			Image img;
			img = Image.getInstance(ruta);
			under.addImage(img, 120, 0, 0, 40, x, (ubica - 50f));
		} catch (Exception e) {
		}
	}
}
