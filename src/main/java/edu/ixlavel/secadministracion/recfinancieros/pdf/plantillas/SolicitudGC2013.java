/*
 * Builds a letter-size request form for expenses to be verified, as a PDF in memory, from a
 * SolicitudGCVO. createPdf stores the value object and a CLABE-length flag in static fields and
 * fills the static font array. It then runs the layout helpers in a fixed order: logos and
 * headings, metadata, flowing tables, direct-content underlines, signature blocks, filled-in
 * values and the status footer. The helpers read that shared static state rather than parameters.
 * Underlines and filled values sit at absolute coordinates matched to where the flowing tables
 * land, and several of them shift when the flag is set.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EtiquetaEstadoVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.SolicitudGCVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * All state and helpers are static, so an instance carries nothing of its own; it only provides
 * the PdfBuilder entry point.
 */
public class SolicitudGC2013 extends PdfPageEventHelper implements PdfBuilder {
	/**
	 * Value object of the build in progress; set by createPdf and read by the content, signature,
	 * filling and status helpers.
	 */
	private static SolicitudGCVO datos;
	/**
	 * 1 when the CLABE has 18 characters; it adds the CLABE label, underline and value, lowers the
	 * signature blocks by 20 and the concept column top by 27.
	 */
	private static int flagTipoOB = 0;
	/**
	 * Index 0 is regular 9 pt, 1 bold 10 pt, 2 bold 9 pt and 3 regular 7 pt; refilled by Fuentes
	 * on each build.
	 */
	private static Font fonts[] = new Font[4];

	/**
	 * Construye un PDF de un formato de Solicitud de Gastos por Comprobar, a
	 * partir de un objeto.
	 * 
	 * @param o
	 *            Objeto para generar el PDF
	 * @return ByteArrayOutputStream con el contenido del documento PDF.
	 * @throws ClassCastException
	 *             si el objeto no es compatible con la clase que implementa el
	 *             objeto para Formato
	 */
	@Override
	public ByteArrayOutputStream createPdf(Object o) throws Exception {
		// The fields above are shared by every caller, so the class lock keeps a second build from
		// replacing datos, the flag or the fonts halfway through another.
		synchronized (SolicitudGC2013.class) {
		datos = (SolicitudGCVO) o;
		String trans = datos.getClabe();
		// An 18-character CLABE gives flag 1; any other length, including an empty string, gives
		// 0. A null CLABE throws NullPointerException before any document exists.
		if (trans.length() == 18) {
			flagTipoOB = 1;
		} else {
			flagTipoOB = 0;
		}
		// Letter page with margins of 60 left, 50 right, 30 top and 30 bottom.
		Document document = new Document(PageSize.LETTER, 60, 50, 30, 30);

		// With mirroring, the left and right margins swap on even pages.
		document.setMarginMirroring(true);

		// Must run before any helper, since all of them index into fonts.
		Fuentes();

		// step 2
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		try {
			// step 3
			PdfWriter writer = PdfWriter.getInstance(document, baos);

			// No se permiten modificaciones ni cambiar pwd.
			writer.setEncryption(null, null, PdfWriter.ALLOW_PRINTING,
					PdfWriter.ENCRYPTION_AES_128);

			// step 4
			document.open();

			// step 5
			GCTitulo(document);
			// Direct-content drawing below lands on whichever page is current after the flowing
			// content, so its absolute coordinates assume GCContenido ended on the first page.
			GCInfoPDF(document);
			GCContenido(document);
			GCLineas(writer);
			GCLineasFirmas(writer);
			GCFirmas(writer, document);
			// Writes the values over the underlines that GCLineas drew at matching heights.
			GCLlenado(writer);
			GCEstado(writer);

			// step 6
			document.close();
		} catch (Exception e) {
			throw e;
		}

		// Reached only when the try block succeeds; an exception there is thrown to the caller.
		document.close();
		// After close the stream holds the complete AES-encrypted PDF, which only allows printing.
		return baos;
		}
	}

	/**
	 * Loads the image path from a Resources property, places its lower-left corner at (60, 705)
	 * and scales it within 180x180, keeping its aspect ratio. Any failure is printed and the page
	 * is built without the image.
	 */
	private static void imagen(Document document) {
		try {
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.sep2013"));
			// Se indica en que posicion sera mostrada la imagen
			img.setAbsolutePosition(60, 705);
			// Se indica el tamanio maximo de la imagen
			img.scaleToFit(180, 180);
			document.add(img);
		} catch (Exception e) {
			System.out.println("S" + e.toString() + "S");
		}

	}

	/**
	 * Same pattern for the right-hand logo, placed at (525, 705) and fitted within 55x55.
	 */
	private static void imagen2(Document document) {
		try {
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
			// Se indica en que posicion sera mostrada la imagen
			img.setAbsolutePosition(525, 705);
			// Se indica el tamanio maximo de la imagen
			img.scaleToFit(55, 55);

			document.add(img);
		} catch (Exception e) {
			System.out.println("S" + e.toString() + "S");
		}

	}

	/**
	 * Logos are placed absolutely, so they don't move the flowing headings. Trailing spaces in the
	 * right-aligned headings pull their text leftward from the right margin. Any exception is
	 * swallowed.
	 */
	private static void GCTitulo(Document document) {
		imagen(document);
		imagen2(document);

		Paragraph titulo;

		try {

			titulo = new Paragraph(
					"INSTITUTO POLIT\u00c3\u2030CNICO NACIONAL                                 ", fonts[1]);
			titulo.setAlignment(Paragraph.ALIGN_RIGHT);
			document.add(titulo);
			titulo = new Paragraph(
					"SECRETAR\u00c3\ufffdA DE ADMINISTRACI\u00c3\u201cN                                          \nDIRECCI\u00c3\u201cN DE RECURSOS FINANCIEROS                                    ",
					fonts[2]);
			titulo.setAlignment(Paragraph.ALIGN_RIGHT);
			document.add(titulo);

			titulo = new Paragraph(
					"S O L I C I T U D   D E  G A S T O S   P O R   C O M P R O B A R",
					fonts[2]);
			titulo.setAlignment(Paragraph.ALIGN_CENTER);
			titulo.setSpacingBefore(23);
			document.add(titulo);
		} catch (Exception e) {

		}
	}

	private static void GCInfoPDF(Document document) {
		// we add some document information
		document.addTitle("Solicitud de Gastos por Comprobar");
		document.addCreator("SECRETAR\u00c3\ufffdA DE ADMINISTRACI\u00c3\u201cN");
		document.addAuthor("DIRECCI\u00c3\u201cN DE RECURSOS FINANCIEROS");
	}

	/**
	 * Adds the flowing part of the form. First comes a right-aligned header table at 47% width
	 * with columns in a 7:8:7 ratio, labels in one row and values in the next. Below it come the
	 * label box, the concept heading, an empty concept box and the closing legend.
	 */
	private static void GCContenido(Document document) {
		try {
			// Tabla para No. de Gasto por Comprobar.
			PdfPTable table = new PdfPTable(3);

			// Tamanio de columnas
			float[] widths2 = { 7f, 8f, 7f };
			// Index 0 is the thin inner border and index 1 the thick outer border. For example,
			// the first header cell gets thick top and left and thin right and bottom.
			float[] borderWidths = { 0.5F, 1.5F };
			table.setWidths(widths2);
			table.setSpacingBefore(40);
			table.setWidthPercentage(47);
			table.setHorizontalAlignment(Paragraph.ALIGN_RIGHT);

			PdfPCell cell = new PdfPCell(new Paragraph("GASTO POR COMPROBAR", fonts[2]));
			cell.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
			cell.setPaddingTop(2);
			cell.setPaddingBottom(4);
			cell.setBorderWidthTop(borderWidths[1]);
			cell.setBorderWidthRight(borderWidths[0]);
			cell.setBorderWidthBottom(borderWidths[0]);
			cell.setBorderWidthLeft(borderWidths[1]);
			table.addCell(cell);


			cell = new PdfPCell(new Paragraph("TIPO DE OPERACI\u00c3\u201cN", fonts[2]));
			cell.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
			cell.setPaddingTop(2);
			cell.setPaddingBottom(4);
			cell.setBorderWidthTop(borderWidths[1]);
			cell.setBorderWidthRight(borderWidths[0]);
			cell.setBorderWidthBottom(borderWidths[0]);
			cell.setBorderWidthLeft(0);
			table.addCell(cell);


			cell = new PdfPCell(new Paragraph("FECHA DE ELABORACI\u00c3\u201cN", fonts[2]));
			cell.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
			cell.setPaddingTop(2);
			cell.setPaddingBottom(4);
			cell.setBorderWidthTop(borderWidths[1]);
			cell.setBorderWidthRight(borderWidths[1]);
			cell.setBorderWidthBottom(borderWidths[0]);
			cell.setBorderWidthLeft(0);
			table.addCell(cell);


			// Value row cells have no top border, so the label row's thin bottom line is the
			// separator, and a thick bottom closes the box.
			cell = new PdfPCell(new Paragraph(datos.getNumGC(), fonts[2]));
			cell.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
			cell.setPaddingTop(2);
			cell.setPaddingBottom(4);
			cell.setBorderWidthTop(0);
			cell.setBorderWidthRight(borderWidths[0]);
			cell.setBorderWidthBottom(borderWidths[1]);
			cell.setBorderWidthLeft(borderWidths[1]);
			table.addCell(cell);


			cell = new PdfPCell(new Paragraph(datos.getTipoOB(), fonts[0]));
			cell.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
			cell.setPaddingTop(2);
			cell.setPaddingBottom(4);
			cell.setBorderWidthTop(0);
			cell.setBorderWidthRight(borderWidths[0]);
			cell.setBorderWidthBottom(borderWidths[1]);
			cell.setBorderWidthLeft(0);
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph(datos.getFechaE(), fonts[0]));
			cell.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
			cell.setPaddingTop(2);
			cell.setPaddingBottom(4);
			cell.setBorderWidthTop(0);
			cell.setBorderWidthRight(borderWidths[1]);
			cell.setBorderWidthBottom(borderWidths[1]);
			cell.setBorderWidthLeft(0);
			table.addCell(cell);

			document.add(table);
			// Reuses the last value cell after it has been added to the table. Its right and
			// bottom are already thick, so making left and top thick gives the label box a thick
			// frame on every side.
			cell.setBorderWidthLeft(borderWidths[1]);
			cell.setBorderWidthTop(borderWidths[1]);

			table = new PdfPTable(1);
			table.setSpacingBefore(20);
			table.setWidthPercentage(100);

			String extra = "";
			if (flagTipoOB == 1) {
				extra = "CLABE DESTINO:\n\n";
			}
			// The blank lines reserve the vertical space where GCLineas draws the underlines and
			// GCLlenado writes the values at absolute positions.
			String text = "UNIDAD:\n\nBENEFICIARIO:\n\n\nIMPORTE:\n\n" + extra;

			Paragraph p = new Paragraph(text, fonts[2]);
			cell.addElement(p);
			table.addCell(cell);

			document.add(table);

			p = new Paragraph("CONCEPTO:\n", fonts[2]);
			document.add(p);

			table = new PdfPTable(1);
			table.setSpacingBefore(5);
			table.setWidthPercentage(100);
			// Eleven empty lines make a tall thick-bordered box that GCLlenado fills with the
			// concept text.
			cell = new PdfPCell(
					new Paragraph(
							"\n\n\n\n\n\n\n\n\n\n\n"));
			cell.setBorderWidth(borderWidths[1]);
			table.addCell(cell);

			document.add(table);

			p = new Paragraph(
					"ASUMIENDO LA RESPONSABILIDAD DE EFECTUAR LA COMPROBACI\u00c3\u201cN DE LOS MISMOS, EN UN TERMINO NO MAYOR A 10 D\u00c3\ufffdAS, CONTADOS A PARTIR DE LA FECHA DE RECEPCI\u00c3\u201cN DE LOS RECURSOS ANTE LA DIVISION DE FINANZAS.",
					fonts[3]);
			document.add(p);
		} catch (Exception e) {
			// Unlike the other helpers, failures here are wrapped and propagate, aborting
			// createPdf.
			throw new RuntimeException(e);
		}

	}

	/**
	 * Thin underlines at fixed heights: 565 for the unit, 538 and 524 for the two beneficiary
	 * lines, 497 for the amount, and 470 for the CLABE only when the flag is set. One stroke
	 * paints every subpath.
	 */
	private static void GCLineas(PdfWriter writer) {
		// get the direct content for recurring use
		PdfContentByte cb = writer.getDirectContent();
		cb.setLineWidth(0.5f);
		cb.moveTo(110, 565);
		cb.lineTo(550, 565);
		cb.moveTo(140, 538);
		cb.lineTo(550, 538);
		cb.moveTo(140, 524);
		cb.lineTo(550, 524);

		cb.moveTo(115, 497);
		cb.lineTo(550, 497);
		if (flagTipoOB != 0) {
			cb.moveTo(140, 470);
			cb.lineTo(550, 470);
		}
		cb.stroke();
		cb.closePathStroke();
		cb.closePath();
	}

	/**
	 * Two side-by-side signature lines and one lower centred line. With the flag set, each moves
	 * 20 down, for example 200 to 180 and 100 to 80.
	 */
	private static void GCLineasFirmas(PdfWriter writer) {
		// get the direct content for recurring use
		PdfContentByte cb = writer.getDirectContent();

		int offset = 0;

		if (flagTipoOB != 0) {
			offset = 20;
		}
		cb.setLineWidth(1f);
		cb.moveTo(110, 200 - offset);
		cb.lineTo(260, 200 - offset);
		cb.moveTo(360, 200 - offset);
		cb.lineTo(520, 200 - offset);

		cb.moveTo(230, 100 - offset);
		cb.lineTo(380, 100 - offset);
		cb.stroke();
		cb.closePathStroke();
		cb.closePath();
	}

	/**
	 * Scales the image to exactly 120x40, regardless of aspect ratio, with its lower-left corner
	 * at the given point. Any failure, such as an unreadable URL, silently leaves no image.
	 */
	private static void imagenFirma(Document document, String imgUrl, int x, int y) {
		try {
			Resources.getInstance();
			Image img = Image.getInstance(imgUrl);

			// Se indica en que posicion sera mostrada la imagen
			img.setAbsolutePosition(x, y);
			// Se indica el tamanio de la imagen
			img.scaleAbsolute(120, 40);
			document.add(img);
		} catch (Exception e) {

		}

	}

	/**
	 * Three column blocks, each made of a heading, the signer's name, post and RFC, then FIRMA
	 * after blank lines so it falls below the signature line. On the 612-point-wide letter page,
	 * the left block spans x 60 to 306 and the right block 306 to 572, both from y 100 to 280
	 * minus the offset. Vo.Bo. spans the middle third, 204 to 408, from y 50 to 170 minus the
	 * offset.
	 */
	private static void GCFirmas(PdfWriter writer, Document document) {

		PdfContentByte cb = writer.getDirectContent();

		int offset = 0;

		if (flagTipoOB != 0) {
			offset = 20;
		}

		try {
			ColumnText ct = new ColumnText(cb);
			ct.setSimpleColumn(new Phrase("ELABOR\u00c3\u201c\n", fonts[2]), 60, 100,
					PageSize.LETTER.getWidth() / 2.0f, 280 - offset, 10, Element.ALIGN_CENTER);

			EmpleadoVO firmante = datos.getElabora();
			String datosFirmante = firmante.getTitulo() + " " + firmante.getNombre()
					+ " " + firmante.getApellidoP() + " " + firmante.getApellidoM()
					+ "\n" + firmante.getPuesto() + "\nRFC. " + firmante.getRfc();
			// The image's bottom edge sits on the left signature line, at the same height
			// GCLineasFirmas used.
			imagenFirma(document, firmante.geUrlFirma(), 125, 200 - offset);
			ct.addText(new Phrase(datosFirmante, fonts[3]));
			ct.addText(new Phrase("\n\n\n\n\nFIRMA", fonts[2]));
			ct.go();

			// setSimpleColumn replaces both the rectangle and the text, so one ColumnText is
			// reused for each block.
			ct.setSimpleColumn(new Phrase("AUTORIZ\u00c3\u201c\n", fonts[2]), PageSize.LETTER
					.getWidth() / 2.0f, 100, PageSize.LETTER.getWidth() - 40,
					280 - offset, 10, Element.ALIGN_CENTER);
			firmante = datos.getAutoriza();
			imagenFirma(document, firmante.geUrlFirma(), 375, 200 - offset);
			datosFirmante = firmante.getTitulo() + " " + firmante.getNombre() + " "
					+ firmante.getApellidoP() + " " + firmante.getApellidoM() + "\n"
					+ firmante.getPuesto() + "\nRFC. " + firmante.getRfc();
			ct.addText(new Phrase(datosFirmante, fonts[3]));
			ct.addText(new Phrase("\n\n\n\n\nFIRMA", fonts[2]));
			ct.go();

			// Recuadro tercera columna
			firmante = datos.getVb();

			// The Vo.Bo. signer gets no RFC line.
			imagenFirma(document, firmante.geUrlFirma(), 245, 100 - offset);
			datosFirmante = firmante.getTitulo() + " " + firmante.getNombre() + " "
					+ firmante.getApellidoP() + " " + firmante.getApellidoM() + "\n"
					+ firmante.getPuesto();

			ct.setSimpleColumn(new Phrase("Vo.Bo.\n", fonts[2]), PageSize.LETTER
					.getWidth() / 3.0f, 50,
					(2.0f * PageSize.LETTER.getWidth()) / 3.0f, 170 - offset, 10,
					Element.ALIGN_CENTER);
			ct.addText(new Phrase(datosFirmante, fonts[3]));
			ct.addText(new Phrase("\n\n\n\n\nFIRMA", fonts[2]));
			ct.go();

			cb.closePath();
		} catch (Exception e) {
		}
	}

	private static void Fuentes() {
		fonts[0] = new Font(8, 9F);
		fonts[1] = new Font(8, 10F, Font.BOLD);
		fonts[2] = new Font(8, 9F, Font.BOLD);
		fonts[3] = new Font(8, 7F);
	}

	/**
	 * Writes the variable values over the underlines. The unit name is drawn directly in
	 * Helvetica, and its size shrinks by length: up to 80 characters stays at 9, 81 to 86 becomes
	 * 8.25, and 87 or more becomes 7.5. For example, an 85-character name prints at 8.25.
	 */
	private static void GCLlenado(PdfWriter writer) {
		PdfContentByte cb;
		try {
			cb = writer.getDirectContent();

			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, "Cp1252",
					BaseFont.NOT_EMBEDDED);
			String unidad = datos.getDependencia().getNombre();

			// The amount shows the quantity followed by its wording in parentheses.
			String importe = datos.getImporte().getCantidad() + " ("
					+ datos.getImporte().getCantidadLetra() + ")";
			float tsize = 9f;
			float isize = 9f;

			if (unidad.length() > 80) {
				if (unidad.length() < 87) {
					tsize = 8.25F;
				} else {
					tsize = 7.5F;
				}
			}

			cb.setFontAndSize(bf, tsize);
			cb.saveState();

			cb.beginText();
			// The baseline is 2 points above the 565 underline; the CLABE likewise goes at 472
			// over its 470 line.
			cb.moveText(115, 567);

			cb.showText(unidad);
			cb.endText();
			cb.setFontAndSize(bf, isize);
			if (flagTipoOB != 0) {
				cb.setFontAndSize(bf, isize);
				cb.beginText();
				cb.moveText(145, 472);
				cb.showText(datos.getClabe());
				cb.endText();

			}
			cb.restoreState();
			ColumnText ct = new ColumnText(cb);
			Phrase frase = new Phrase(datos.getBeneficiario(), fonts[0]);
			// The beneficiary wraps inside x 145 to 550 and y 515 to 554 with leading 14, covering
			// the 538 and 524 underlines.
			ct.setSimpleColumn(frase, 145, 515, 550, 554, 14,
					Paragraph.ALIGN_LEFT);
			ct.go();

			ct = new ColumnText(cb);
			int aux = 0;
			// With a CLABE present, the concept column's top drops from 467 to 440 while its
			// bottom stays at 325.
			if (flagTipoOB == 1) {
				aux = 27;
			}
			frase = new Phrase(datos.getConcepto(), fonts[0]);
			ct.setSimpleColumn(frase, 65, 325, 550, 467 - aux, 12,
					Paragraph.ALIGN_JUSTIFIED);
			ct.go();

			frase = new Phrase(importe, fonts[0]);
			// The amount box spans y 485 to 511 and sits over the 497 underline.
			ct.setSimpleColumn(frase, 120, 485, 550, 511, 12,
					Paragraph.ALIGN_LEFT);
			ct.go();

		} catch (Exception e) {
		}
	}

	/**
	 * Prints a status label at (60, 30), looked up by form name and numeric state. A legend goes
	 * at (60, 20) only when it is non-null and non-empty. Any exception is swallowed.
	 */
	private static void GCEstado(PdfWriter writer) {
		try {
			PdfContentByte cb = writer.getDirectContent();

			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, "Cp1252",
					BaseFont.NOT_EMBEDDED);
			EtiquetaEstadoVO eevo = new EtiquetaEstadoVO();
			String estado = eevo.getEtiqueta("Gasto a Comprobar",
					datos.getEstado());
			float tsize = 9f;

			cb.setFontAndSize(bf, tsize);
			cb.saveState();

			cb.beginText();
			cb.moveText(60, 30);

			cb.showText(estado);
			cb.endText();
			if (datos.getLeyenda() != null && datos.getLeyenda().length() > 0) {
				cb.beginText();
				estado = datos.getLeyenda();
				cb.moveText(60, 20);
				cb.showText(estado);
				cb.endText();

			}

			cb.restoreState();
		} catch (Exception e) {
		}
	}

	/**
	 * Builds a sample form and writes its bytes to a local file, printing any error.
	 */
	public static void main(String args[]) {
		FileOutputStream fos = null;

		try {
			fos = new FileOutputStream("c:\\svnJavaSIGA\\GC2013.pdf");
			SolicitudGC2013 gc = new SolicitudGC2013();
			fos.write(gc.createPdf(getVO()).toByteArray());
			fos.close();
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Sample data that sets only the form number and state.
	 */
	public static SolicitudGCVO getVO() {
		//Objeto para alimentar una plantilla
		SolicitudGCVO objSolicitudVO = new SolicitudGCVO();
		objSolicitudVO.setNumGC("1212");
		objSolicitudVO.setEstado(1);
		return objSolicitudVO;
	}

}
