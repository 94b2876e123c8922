/*
 * Renders a fiscal receipt (CFDI) held in a CFDIdocumentFideicomiso as a letter-size PDF in memory
 * and returns its bytes. createPdf stores the data object in the datos field, then adds two tables
 * to an iText Document: cuerpo, which nests the header from encabezado above the concept table and
 * the amount and tax boxes, and pie, which holds payment details, the signature line, the digital
 * seals and the QR image. After the document closes, the finished bytes are read back twice with
 * PdfStamper: setPageNumbers writes a legend and "PÁGINA i DE n" on each page, then pagina and
 * WaterMark lay a translucent image under each page. Every builder reads datos and the shared font
 * array, so they work only after the constructor and the start of createPdf have run.
 */
package edu.ixlavel.secadministracion.cfdi.pdf.plantillas;
import edu.ixlavel.secadministracion.contabilidad.plantillas.RoundRectangle;

import com.lowagie.text.Cell;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.ExceptionConverter;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfGState;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.cfdi.objetos.CFDIdocumentFideicomiso;
import edu.ixlavel.secadministracion.cfdi.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;
import mx.gob.sat.cfd.x3.ComprobanteDocument.Comprobante.Impuestos.Retenciones.Retencion;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * ESTRUTURA DE DATOS PDF FACTURA
 * 
 */
public class FacturaPdfFideicomisoEst32v2 extends PdfPageEventHelper implements PdfBuilder {
	/**
	 * Static, so it is shared by every instance; each constructor call refills all thirteen
	 * entries. Builders pick a size by index, for example font[7] (5 pt) for most data cells and
	 * font[10] and font[9] (6 pt bold and regular) for the header's label and value lines.
	 */
	private static final Font[] font = new Font[13];
	
	/**
	 * Relative column widths of the header: logo, title with beneficiary data, and fiscal data.
	 * They sum to 1, so each value is a plain fraction of the table width.
	 */
	private static float[] encabezadoDimension = { .13f, .65f, .22f };
	/**
	 * Concept table columns in the order quantity, unit, description, unit value and amount. They
	 * sum to .925, and iText scales relative widths, so the description gets .475/.925, about 51%
	 * of the width.
	 */
	private static float[] cuerpoDimension = { .075f, .075f, .475f, .150f, .150f };
	/**
	 * Layout under the concept table. The first three fractions match the concept table, so the
	 * amount-in-words box, which spans three columns, ends where the description column ends. The
	 * .300 equals the unit value and amount columns together, so the tax box sits under those two,
	 * at about 32% of the width.
	 */
	private static float[] cuerpoDimensionIMP = { .075f, .075f, .475f, .300f };
	/**
	 * Inner table of the amount-in-words box. Its only cell spans all three columns, so only the
	 * column count matters here.
	 */
	private static float[] cuerpoDimensionCant = { .075f, .075f, .475f };
	/**
	 * Footer columns. The seal text spans the first two (.225 + .545 = .77 of the width), and the
	 * QR image takes the last .23.
	 */
	private static float[] pieDimension = { .225f, .545f, .230f };
	
	/**
	 * Only the first entry is read: the minimum height, in points, of the logo cell in encabezado.
	 */
	private float[] proporcion = { 130f, 380f }; // Proporcion (alto) de la tabla encabezados
	/**
	 * Margins in points. In createPdf the first is the left margin, and the second serves as both
	 * the right and the top margin.
	 */
	private static float[] margenes = { 15f, 15f }; // Margenes del documento
	/**
	 * Border masks picked by index: 0 none, 1 top, 2 bottom (used as an underline under header
	 * values), 3 left, 4 bottom plus left (used for the separators in the concept headings and the
	 * tax box).
	 */
	private static final int[] borderTypes = { 0, Rectangle.TOP, Rectangle.BOTTOM, Rectangle.LEFT, Rectangle.BOTTOM | Rectangle.LEFT };
	
	/**
	 * datos and r belong to each instance, so separate instances render independently; each
	 * createPdf call depends on datos set at its own start.
	 */
	private CFDIdocumentFideicomiso datos;
	/**
	 * Its getProperty results are passed to Image.getInstance in encabezado and WaterMark to load
	 * the logo and background images.
	 */
	private Resources r;
	
	/**
	 * Replaces every entry of the static font array with new Font objects and creates a fresh
	 * Resources lookup. The settings are always the same, so a later construction leaves earlier
	 * instances with equal fonts.
	 */
	public FacturaPdfFideicomisoEst32v2() {
		font[0] = new Font(8, 13, Font.BOLD);
		font[1] = new Font(2, 14, Font.BOLD);
		font[1].setColor(new Color(159, 0, 0));
		font[2] = new Font(8, 11, Font.ITALIC);
		font[3] = new Font(8, 11, Font.BOLD);
		font[4] = new Font(8, 9);
		font[5] = new Font(8, 8, Font.BOLD);
		font[6] = new Font(8, 7);
		font[7] = new Font(8, 5);
		font[8] = new Font(8, 5, Font.BOLD);
		font[9] = new Font(8, 6);
		font[10] = new Font(8, 6, Font.BOLD);
		font[11] = new Font(8, 3);
		font[12] = new Font(8, 4);

		r = new Resources();
	}

	/**
	 * Casts the argument to CFDIdocumentFideicomiso before the writer exists, so any other type
	 * fails with ClassCastException before anything is written. The stream returned is the
	 * watermarked copy, not the one first written to.
	 */
	@Override
	public ByteArrayOutputStream createPdf(Object object) throws DocumentException, IOException {
		ByteArrayOutputStream pdfBytes = new ByteArrayOutputStream();

		// Arguments are page size, then left, right, top and bottom margins: 15 pt on three sides
		// and 25 pt at the bottom. This leaves room for the stamped legend drawn at 17.5 pt on the
		// 612 x 792 pt letter page.
		Document document = new Document(PageSize.LETTER, margenes[0], margenes[1], margenes[1], 25f);
		datos = (CFDIdocumentFideicomiso)object;

		// Taken from the margins before open. right() is 612 - 15 = 597, so x = 298.5, the
		// reference point for the stamped legend and page number.
		float x = (document.right() / 2);
		// bottom() is the 25 pt margin, so y = 25 - 7.5 = 17.5 pt, inside the bottom margin and
		// below the laid-out content.
		float y = (document.bottom() - 7.5f);		

		// The writer streams into pdfBytes as content is added. The bytes form a complete PDF only
		// once the document is closed.
		PdfWriter writer = PdfWriter.getInstance(document, pdfBytes);
		document.open();
		document.addTitle("COMPROBANTE FISCAL DIGITAL");
		document.addCreator("SECRETARÍA DE ADMINISTRACIÓN");
		document.addAuthor("FONDO DE INVESTIGACIÓN CIENTÍFICA Y DESARROLLO TECNOLÓGICO DEL INSTITUTO POLITÉCNICO NACIONAL");

		// CONSTRUCCION DEL PDF
		document.add(cuerpo());
		// The footer goes after the body table, so it flows below the body, or onto a following
		// page when it does not fit.
		document.add(pie());
		// Cierre del documento
		document.close();
		// Se agregan numeros de pagina y marca de agua
		pdfBytes = setPageNumbers(pdfBytes, x, y);
		// The document was already closed, which completed the first stream before setPageNumbers
		// read it back. pdfBytes now refers to the stamped copy. ByteArrayOutputStream.close has
		// no effect, so closing it still leaves the returned bytes readable.
		writer.close();
		pdfBytes.close();
		document.close();

		return pdfBytes;
	}

	// INICIO ENCABEZADO
	private PdfPTable encabezado() throws DocumentException, MalformedURLException, IOException {
		// Relative widths of the eight beneficiary columns, alternating label and value: NOMBRE(S)
		// 3/4, APELLIDO PATERNO 5.2/4, APELLIDO MATERNO 5.2/4, R.F.C. 2/5. The total is 32.4, so a
		// name value gets 4/32.4, about 12% of the row.
		float[] widths = { 3f, 4f, 5.2f, 4f, 5.2f, 4f, 2f, 5f };
		// Columns for the issuer address, a second address, and the place and date of issue. The
		// middle width of 0 gives the second column no horizontal space.
		float[] domicilios = { 1.5f, 0f, 1f };

		PdfPCell celda = null;
		Paragraph parrafo = null;

		// Outer three-column header. The 20 pt spacing after it separates it from the concept
		// table that cuerpo places next. setSplitLate(false) lets a row split across pages instead
		// of moving whole to the next page.
		PdfPTable tablaN1 = new PdfPTable(3);
		tablaN1.setSpacingAfter(20f);
		tablaN1.setWidthPercentage(100);
		tablaN1.setSplitLate(false);
		tablaN1.setWidths(encabezadoDimension);

		celda = new PdfPCell();
		celda.setMinimumHeight(proporcion[0]);
		celda.setBorder(PdfPCell.NO_BORDER);
		celda.setHorizontalAlignment(Element.ALIGN_LEFT);
		celda.setVerticalAlignment(Element.ALIGN_MIDDLE);

		// Creamos la imagen con una resolucion XY y la guardamos dentro de la celda
		Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
		img.scaleToFit(80, 100);
		img.setGrayFill(1);
		img.setAlignment(Image.ALIGN_CENTER);
		celda.addElement(img);

		tablaN1.addCell(celda);

		// Middle cell, holding the title and a 5 pt blank line. The beneficiary table is appended
		// to it later, before the cell itself is added to tablaN1.
		celda = new PdfPCell();
		celda.setBorder(borderTypes[0]);
		celda.setVerticalAlignment(Element.ALIGN_CENTER);

		parrafo = new Paragraph("FONDO DE INVESTIGACIÓN CIENTÍFICA \n" + "Y DESARROLLO TECNOLÓGICO\n" + "DEL INSTITUTO POLITÉCNICO NACIONAL", font[0]);
		parrafo.setAlignment(Element.ALIGN_CENTER);
		celda.addElement(parrafo);

		parrafo = new Paragraph(" ", font[7]);
		parrafo.setAlignment(Element.ALIGN_CENTER);
		celda.addElement(parrafo);

		// Celda del titulo que recibe despues la tabla de datos
		PdfPCell celdaTitulo = celda;

		// Eight-column grid. The address block takes the whole first row, and label/value pairs
		// follow. PdfPTable fills cells left to right and starts a new row after every eight
		// columns of span.
		PdfPTable tablaN2 = new PdfPTable(8);
		tablaN2.setWidthPercentage(100);
		tablaN2.setWidths(widths);
		PdfPTable tablaDomicilios = new PdfPTable(3);
		tablaDomicilios.setWidthPercentage(100);
		tablaDomicilios.setWidths(domicilios);
		// Each of the three address strings gets its own borderless cell, and together they
		// exactly fill the three columns of tablaDomicilios.
		celda = new PdfPCell(new Paragraph(datos.getDomicilioE(), font[9]));
		celda.setHorizontalAlignment(Element.ALIGN_LEFT);
		celda.setBorder(borderTypes[0]);
		tablaDomicilios.addCell(celda);

		celda = new PdfPCell(new Paragraph(datos.getDomicilioEC(), font[9]));
		celda.setHorizontalAlignment(Element.ALIGN_LEFT);
		celda.setBorder(borderTypes[0]);
		tablaDomicilios.addCell(celda);
		celda = new PdfPCell(new Paragraph("LUGAR DE EXPEDICIÓN:\n" + datos.getDomicilioExpEn() + "\n\nFECHA Y HORA DE EXPEDICIÓN:\n" + datos.getFechaExpedicion(), font[9]));
		celda.setHorizontalAlignment(Element.ALIGN_LEFT);
		celda.setBorder(borderTypes[0]);
		tablaDomicilios.addCell(celda);
		// Wrapping the address table in a cell that spans 8 columns gives it a full row of the
		// grid.
		celda = new PdfPCell();
		celda.addElement(tablaDomicilios);
		celda.setColspan(8);
		celda.setBorder(0);
		tablaN2.addCell(celda);

		// Section heading spanning the full row, so the label/value pairs start on a fresh row.
		celda = new PdfPCell(new Paragraph("DATOS DEL BENEFICIARIO", font[5]));
		celda.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
		celda.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		celda.setBorder(borderTypes[0]);
		celda.setColspan(8);
		tablaN2.addCell(celda);

		// Must hold at least three entries. Indices 0, 1 and 2 are printed as given name, first
		// surname and second surname; a shorter array throws ArrayIndexOutOfBoundsException and
		// stops the PDF.
		String arrayNombre[] = datos.getNombreReceptor();

		celda = new PdfPCell(new Paragraph("NOMBRE(S): ", font[7]));
		celda.setVerticalAlignment(Cell.ALIGN_CENTER);
		celda.setHorizontalAlignment(Cell.ALIGN_LEFT);
		celda.setBorder(borderTypes[0]);
		tablaN2.addCell(celda);
		// Value cells carry only a bottom border, which draws an underline beneath the text. The
		// four label/value pairs fill exactly the eight columns of one row.
		celda = new PdfPCell(new Paragraph(arrayNombre[0], font[7]));
		celda.setVerticalAlignment(Cell.ALIGN_CENTER);
		celda.setHorizontalAlignment(Cell.ALIGN_CENTER);
		celda.setBorder(borderTypes[2]);
		tablaN2.addCell(celda);

		celda = new PdfPCell(new Paragraph("APELLIDO PATERNO: ", font[7]));
		celda.setVerticalAlignment(Cell.ALIGN_CENTER);
		celda.setHorizontalAlignment(Cell.ALIGN_LEFT);
		celda.setBorder(borderTypes[0]);
		tablaN2.addCell(celda);
		celda = new PdfPCell(new Paragraph(arrayNombre[1], font[7]));
		celda.setVerticalAlignment(Cell.ALIGN_CENTER);
		celda.setHorizontalAlignment(Cell.ALIGN_CENTER);
		celda.setBorder(borderTypes[2]);
		tablaN2.addCell(celda);

		celda = new PdfPCell(new Paragraph("APELLIDO MATERNO: ", font[7]));
		celda.setVerticalAlignment(Cell.ALIGN_CENTER);
		celda.setHorizontalAlignment(Cell.ALIGN_LEFT);
		celda.setBorder(borderTypes[0]);
		tablaN2.addCell(celda);
		celda = new PdfPCell(new Paragraph(arrayNombre[2], font[7]));
		celda.setVerticalAlignment(Cell.ALIGN_CENTER);
		celda.setHorizontalAlignment(Cell.ALIGN_CENTER);
		celda.setBorder(borderTypes[2]);
		tablaN2.addCell(celda);

		celda = new PdfPCell(new Paragraph("R.F.C.: ", font[7]));
		celda.setVerticalAlignment(Cell.ALIGN_CENTER);
		celda.setHorizontalAlignment(Cell.ALIGN_LEFT);
		celda.setBorder(borderTypes[0]);
		tablaN2.addCell(celda);
		celda = new PdfPCell(new Paragraph(datos.getRfcR(), font[7]));
		celda.setVerticalAlignment(Cell.ALIGN_CENTER);
		celda.setHorizontalAlignment(Cell.ALIGN_CENTER);
		celda.setBorder(borderTypes[2]);
		tablaN2.addCell(celda);
		
		// Address rows are added only when this flag is set. getDomicilioR must then be non-null,
		// because its length is read without a check.
		if (datos.getVisualizarDomicilioReceptor()) {
			celda = new PdfPCell(new Paragraph("DOMICILIO: ", font[7]));
			celda.setVerticalAlignment(Cell.ALIGN_CENTER);
			celda.setHorizontalAlignment(Cell.ALIGN_LEFT);
			celda.setBorder(borderTypes[0]);
			tablaN2.addCell(celda);
			// With a non-empty address, the label (1 column) plus the address (span 7) complete a
			// row of eight.
			if (datos.getDomicilioR().length() > 0) {
				celda = new PdfPCell(new Paragraph(datos.getDomicilioR(), font[7]));
				celda.setVerticalAlignment(Cell.ALIGN_CENTER);
				celda.setHorizontalAlignment(Cell.ALIGN_LEFT);
				celda.setBorder(borderTypes[2]);
				celda.setColspan(7);
				tablaN2.addCell(celda);
			}
			// Same condition as the test above. It places a blank cell in the first column so the
			// second address line starts under the address, not under the label.
			if (datos.getDomicilioR().length() != 0) {
				celda = new PdfPCell(new Paragraph("", font[7]));
				celda.setVerticalAlignment(Cell.ALIGN_CENTER);
				celda.setHorizontalAlignment(Cell.ALIGN_LEFT);
				celda.setBorder(borderTypes[0]);
				tablaN2.addCell(celda);
			}
			
			// After the filler cell, a span of 7 completes the row (1 + 7 = 8). Without a first
			// address, this line follows the DOMICILIO label directly.
			if (datos.getDomicilioRC().length() > 0) {
				celda = new PdfPCell(new Paragraph(datos.getDomicilioRC(), font[7]));
				celda.setVerticalAlignment(Cell.ALIGN_CENTER);
				celda.setHorizontalAlignment(Cell.ALIGN_LEFT);
				celda.setBorder(borderTypes[2]);
				if (datos.getDomicilioR().length() > 0)
					celda.setColspan(7);
				else
					celda.setColspan(10);
				tablaN2.addCell(celda);
			}
		}
		
		// The middle cell is added only now, after every row is in place, so it lands in the
		// second header column right after the logo.
		celdaTitulo.addElement(tablaN2);
		tablaN1.addCell(celdaTitulo);

		// Right header column: a one-column table of stacked lines. The empty first cell adds
		// space above the document type.
		tablaN2 = new PdfPTable(1);
		float[] widthsOne = { 1f };
		tablaN2.setWidthPercentage(100);
		tablaN2.setWidths(widthsOne);
		celda = new PdfPCell(new Paragraph("", font[4]));
		celda.setBorder(borderTypes[0]);
		tablaN2.addCell(celda);

		// Tipo de documento
		celda = new PdfPCell(new Paragraph(datos.getTipoDeDocumento(), font[3]));
		celda.setBorder(borderTypes[0]);
		celda.setVerticalAlignment(Cell.ALIGN_CENTER);
		celda.setHorizontalAlignment(Cell.ALIGN_CENTER);
		tablaN2.addCell(celda);

		// Espacio entre el TIPO DE DOCUMENTO y el FOLIO FISCAL
		celda = new PdfPCell(new Paragraph(" ", font[4]));
		celda.setBorder(borderTypes[0]);
		tablaN2.addCell(celda);

		// Folio Fiscal
		celda = new PdfPCell(new Paragraph("FOLIO FISCAL: ", font[10]));
		celda.setHorizontalAlignment(Cell.ALIGN_RIGHT);
		celda.setBorder(borderTypes[0]);
		tablaN2.addCell(celda);
		celda = new PdfPCell(new Paragraph(datos.getFolioFiscal(), font[9]));
		celda.setHorizontalAlignment(Cell.ALIGN_RIGHT);
		celda.setBorder(borderTypes[0]);
		tablaN2.addCell(celda);

		celda = new PdfPCell(new Paragraph("No. SERIE DEL CERTIFICADO DEL SAT: ", font[10]));
		celda.setHorizontalAlignment(Cell.ALIGN_RIGHT);
		celda.setBorder(borderTypes[0]);
		tablaN2.addCell(celda);
		celda = new PdfPCell(new Paragraph(datos.getNoCertificadoSAT(), font[9]));
		celda.setHorizontalAlignment(Cell.ALIGN_RIGHT);
		celda.setBorder(borderTypes[0]);
		tablaN2.addCell(celda);

		celda = new PdfPCell(new Paragraph("FECHA Y HORA DE CERTIFICACIÓN: ", font[10]));
		celda.setHorizontalAlignment(Cell.ALIGN_RIGHT);
		celda.setBorder(borderTypes[0]);
		tablaN2.addCell(celda);
		celda = new PdfPCell(new Paragraph(datos.getFechaCertificacion(), font[9]));
		celda.setHorizontalAlignment(Cell.ALIGN_RIGHT);
		celda.setBorder(borderTypes[0]);
		tablaN2.addCell(celda);

		celda = new PdfPCell(new Paragraph("No. CERTIFICADO DEL FIDEICOMISO:", font[10]));
		celda.setHorizontalAlignment(Cell.ALIGN_RIGHT);
		celda.setBorder(borderTypes[0]);
		tablaN2.addCell(celda);
		celda = new PdfPCell(new Paragraph(datos.getNoCertificado(), font[9]));
		celda.setHorizontalAlignment(Cell.ALIGN_RIGHT);
		celda.setBorder(borderTypes[0]);
		tablaN2.addCell(celda);
		
		celda = new PdfPCell(new Paragraph("SECUENCIA DEL FIDEICOMISO: ", font[10]));
		celda.setHorizontalAlignment(Cell.ALIGN_RIGHT);
		celda.setBorder(borderTypes[0]);
		tablaN2.addCell(celda);
		celda = new PdfPCell(new Paragraph(datos.getFolioIPN(), font[9]));
		celda.setHorizontalAlignment(Cell.ALIGN_RIGHT);
		celda.setBorder(borderTypes[0]);
		tablaN2.addCell(celda);

		// Wraps the stacked table as the third cell of tablaN1, completing the header row.
		celda = new PdfPCell();
		celda.addElement(tablaN2);
		celda.setVerticalAlignment(Cell.ALIGN_RIGHT);
		celda.setHorizontalAlignment(Cell.ALIGN_RIGHT);
		celda.setBorder(borderTypes[0]);
		tablaN1.addCell(celda);

		// Returned unattached. cuerpo adds it as the first row of the body table.
		return tablaN1;
	}

	// INICIO CUERPO
	private PdfPTable cuerpo() {
		// Builds the full body: header, concept table with rounded border, amount in words and tax
		// breakdown. Any exception is rethrown unchecked, so no partial table is returned.
		PdfPTable tablaCuerpo = null;
		PdfPCell celdaN1 = null;
		// A single cell event instance is attached to the concept cell, the amount-in-words cell
		// and the tax box cell. iText calls it once per cell with that cell's drawn bounds.
		final RoundRectangle round = new RoundRectangle();
		// One column, with one row per part: header, concept table, then the amount and tax row.
		tablaCuerpo = new PdfPTable(1);
		tablaCuerpo.setSpacingAfter(5.0f);
		try {
			/* TABLA DE CONCEPTOS */
			PdfPTable tablaN1 = new PdfPTable(5);
			tablaN1.setWidthPercentage(100);
			tablaN1.setWidths(cuerpoDimension);

			// In the heading row, CANTIDAD has only a bottom line and the other headings have
			// bottom plus left lines, so the vertical separators start at the second column.
			celdaN1 = new PdfPCell(new Paragraph("CANTIDAD", font[6]));
			celdaN1.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
			celdaN1.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			celdaN1.setBorder(borderTypes[2]);
			celdaN1.setBorderWidth(0.5f);
			tablaN1.addCell(celdaN1);

			celdaN1 = new PdfPCell(new Paragraph("UNIDAD", font[6]));
			celdaN1.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
			celdaN1.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			celdaN1.setBorder(borderTypes[4]);
			tablaN1.addCell(celdaN1);

			celdaN1 = new PdfPCell(new Paragraph("DESCRIPCIÓN", font[6]));
			celdaN1.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
			celdaN1.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			celdaN1.setBorder(borderTypes[4]);
			tablaN1.addCell(celdaN1);

			celdaN1 = new PdfPCell(new Paragraph("VALOR UNITARIO", font[6]));
			celdaN1.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
			celdaN1.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			celdaN1.setBorder(borderTypes[4]);
			tablaN1.addCell(celdaN1);

			celdaN1 = new PdfPCell(new Paragraph("IMPORTE", font[6]));
			celdaN1.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
			celdaN1.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			celdaN1.setBorder(borderTypes[4]);
			celdaN1.setBorderWidth(0.5f);
			tablaN1.addCell(celdaN1);

			String concepto[];
			int auxFicticio;
			// lenConceptos() is read again on each pass, and each concept adds one full row of
			// five cells.
			for (int x = 0; x < datos.lenConceptos(); x++) {
				concepto = datos.getConcepto(x);
				// Each concept is read as exactly five strings in the column order quantity, unit,
				// description, unit value, amount; a shorter array throws and stops the PDF.
				for (int y = 0; y < 5; y++) {
					// The description gets a two-space prefix and is left-aligned. Unit value and
					// amount are right-aligned, and the rest stay centered.
					if (y == 2)
						celdaN1 = new PdfPCell(new Paragraph("  " + concepto[y], font[6]));
					else
						celdaN1 = new PdfPCell(new Paragraph(concepto[y], font[6]));

					celdaN1.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
					celdaN1.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
					// Only the left edge keeps its 0.5 pt width, and that too is zeroed for the
					// first column. The result is thin vertical lines between columns, with no
					// horizontal rules between concept rows.
					celdaN1.setBorderWidth(0.5f);
					celdaN1.setBorderWidthBottom(0f);
					celdaN1.setBorderWidthTop(0f);
					celdaN1.setBorderWidthRight(0f);
					if (y == 4)
						celdaN1.setBorderWidthRight(0f);
					if (y == 0)
						celdaN1.setBorderWidthLeft(0f);
					if (y == 2)
						celdaN1.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
					if (y == 3 | y == 4)
						celdaN1.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
					tablaN1.addCell(celdaN1);
				}
			}

			// Renglones vacios hasta completar 15
			if (datos.lenConceptos() < 15) {
				// Pads the table to 15 rows with blank rows drawn like concept rows. For example,
				// 4 concepts add 11 blank rows, while 15 or more add none and the table grows with
				// the data.
				auxFicticio = 15 - datos.lenConceptos();
				for (int x = 0; x < auxFicticio; x++) {
					for (int y = 0; y < 5; y++) {
						celdaN1 = new PdfPCell(new Paragraph(" ", font[6]));
						celdaN1.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
						celdaN1.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
						celdaN1.setBorderWidth(0.5f);
						celdaN1.setBorderWidthBottom(0f);
						celdaN1.setBorderWidthTop(0f);
						celdaN1.setBorderWidthRight(0f);
						if (y == 4)
							celdaN1.setBorderWidthRight(0f);
						if (y == 0)
							celdaN1.setBorderWidthLeft(0f);
						if (y == 3 | y == 4)
							celdaN1.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
						tablaN1.addCell(celdaN1);
					}
				}
			}
			// Optional legend row across all five columns; a null or empty legend adds nothing.
			// Only its top border remains, at the default width, giving a line under the last
			// concept row.
			if (datos.getLeyendaFactura() != null && !datos.getLeyendaFactura().equals("")) {
				celdaN1 = new PdfPCell(new Paragraph(datos.getLeyendaFactura(), font[7]));
				celdaN1.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				celdaN1.setColspan(5);
				celdaN1.setBorderWidthBottom(0f);
				celdaN1.setBorderWidthRight(0f);
				celdaN1.setBorderWidthLeft(0f);
				tablaN1.addCell(celdaN1);
			}

			tablaCuerpo.setWidthPercentage(100);
			tablaCuerpo.setSplitLate(false);

			// First body row: the header from encabezado, with no border. An exception thrown
			// while building it, such as a missing logo, ends in the catch below.
			celdaN1 = new PdfPCell();
			celdaN1.addElement(encabezado());
			celdaN1.setBorder(0);
			tablaCuerpo.addCell(celdaN1);

			// Second body row: the concept table. The shared cell event receives this cell's
			// rectangle when it is drawn.
			celdaN1 = new PdfPCell();
			celdaN1.addElement(tablaN1);
			celdaN1.setBorder(0);
			celdaN1.setCellEvent(round);
			tablaCuerpo.addCell(celdaN1);

			float[] widthT = { 1 };
			float[] widths = { .5f, .5f };
			PdfPTable tablaN2 = new PdfPTable(1);
			tablaN2.setWidthPercentage(100);
			tablaN2.setSplitLate(false);
			tablaN2.setWidths(widthT);

			// Container for the third row, laid out as cuerpoDimensionIMP describes: the amount in
			// words across three columns and the tax box in the fourth.
			PdfPTable tablaN4 = new PdfPTable(4);
			tablaN4.setWidthPercentage(100);
			tablaN4.setSplitLate(false);
			tablaN4.setWidths(cuerpoDimensionIMP);

			PdfPCell celdaN2 = new PdfPCell();
			PdfPTable tablaN5 = null;

			// Chooses the tax box layout. Exactly 1 gives the summary built from the totals in
			// datos; any other value, including 0 or 2, gives the per-tax retention breakdown.
			int noIvas = datos.getNoIvas();

			tablaN5 = new PdfPTable(3);
			tablaN5.setWidthPercentage(100);
			tablaN5.setSplitLate(false);
			tablaN5.setWidths(cuerpoDimensionCant);

			// The run of spaces in the literal is the gap between the caption and the amount in
			// words. The 18 pt minimum height keeps the box from collapsing when the text is
			// short.
			celdaN1 = new PdfPCell(new Paragraph("     CANTIDAD CON LETRA:                                " + datos.getTotalLetra(), font[7]));
			celdaN1.setVerticalAlignment(Cell.ALIGN_CENTER);
			celdaN1.setHorizontalAlignment(Cell.ALIGN_LEFT);
			celdaN1.setBorder(borderTypes[0]);
			celdaN1.setColspan(3);
			celdaN1.setCellEvent(round);
			celdaN1.setMinimumHeight(18.0f);
			tablaN5.addCell(celdaN1);

			// Two empty, borderless rows of full span below the amount. They add only their cell
			// padding as vertical space.
			for (int mn = 1; mn <= 2; mn++) {
				celdaN1 = new PdfPCell();
				celdaN1.setColspan(3);
				celdaN1.setBorder(0);
				tablaN5.addCell(celdaN1);
			}
			// Zero padding lets the inner table line up with the edges of its three-column cell.
			celdaN1 = new PdfPCell();
			celdaN1.addElement(tablaN5);
			celdaN1.setColspan(3);
			celdaN1.setBorder(borderTypes[0]);
			celdaN1.setPadding(0f);
			tablaN4.addCell(celdaN1);

			// Desglose con un solo IVA
			if (noIvas == 1) {
				// Box for the one-IVA layout. Rows: Incentivo from getSubTotal, an IVA row only
				// when getSizeTraslado() > 0, an ISR row only when getSizeRetencion() > 0, and
				// Total pagado. The amounts are printed as the strings given; nothing is summed
				// here.
				celdaN1 = new PdfPCell();
				celdaN1.setBorder(borderTypes[0]);
				celdaN1.setVerticalAlignment(Cell.ALIGN_TOP);

				tablaN2 = new PdfPTable(2);
				tablaN2.setWidthPercentage(100);
				tablaN2.setSplitLate(false);
				tablaN2.setWidths(widths);

				celdaN2 = new PdfPCell(new Paragraph("Incentivo", font[6]));
				celdaN2.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
				celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				celdaN2.setBorder(borderTypes[0]);
				celdaN2.setMinimumHeight(15.0f);
				tablaN2.addCell(celdaN2);

				celdaN2 = new PdfPCell(new Paragraph(datos.getSubTotal(), font[6]));
				celdaN2.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
				celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
				celdaN2.setBorder(borderTypes[4]);
				tablaN2.addCell(celdaN2);

				if (datos.getSizeTraslado() > 0) {
					// The rate text comes from getIvaLetra, so "16" prints as "I.V.A. [16 %]".
					celdaN2 = new PdfPCell(new Paragraph("I.V.A. [" + datos.getIvaLetra() + " %]", font[6]));
					celdaN2.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
					celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
					celdaN2.setBorder(borderTypes[1]);
					celdaN2.setMinimumHeight(15.0f);
					tablaN2.addCell(celdaN2);

					celdaN2 = new PdfPCell(new Paragraph(datos.getTotalImpuestosTrasladados(), font[6]));
					celdaN2.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
					celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
					celdaN2.setBorder(borderTypes[4]);
					tablaN2.addCell(celdaN2);
				}
				if (datos.getSizeRetencion() > 0) {
					celdaN2 = new PdfPCell(new Paragraph("Retención ISR", font[6]));
					celdaN2.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
					celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
					celdaN2.setBorder(borderTypes[1]);
					celdaN2.setMinimumHeight(15.0f);
					tablaN2.addCell(celdaN2);

					celdaN2 = new PdfPCell(new Paragraph(datos.getTotalImpuestosRetenidos(), font[6]));
					celdaN2.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
					celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
					celdaN2.setBorder(borderTypes[4]);
					tablaN2.addCell(celdaN2);
				}
				celdaN2 = new PdfPCell(new Paragraph("Total pagado", font[6]));
				celdaN2.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
				celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				celdaN2.setBorder(borderTypes[1]);
				celdaN2.setMinimumHeight(15.0f);
				tablaN2.addCell(celdaN2);

				celdaN2 = new PdfPCell(new Paragraph(datos.getTotal(), font[6]));
				celdaN2.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
				celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
				celdaN2.setBorder(borderTypes[3]);
				tablaN2.addCell(celdaN2);

				celdaN1.addElement(tablaN2);
				celdaN1.setPadding(0f);

				// The box cell, carrying the cell event, is wrapped in a one-column table. That
				// table then goes into the fourth column of tablaN4 through a borderless, unpadded
				// cell.
				PdfPTable tablaRedonda = new PdfPTable(1);
				tablaRedonda.setWidthPercentage(100);
				celdaN1.setCellEvent(round);
				tablaRedonda.addCell(celdaN1);

				celdaN1 = new PdfPCell();
				celdaN1.setBorder(0);

				celdaN1 = new PdfPCell(new Paragraph("", font[6]));
				celdaN1.setBorder(0);
				celdaN1.addElement(tablaRedonda);
				celdaN1.setPadding(0f);

				tablaN4.addCell(celdaN1);
			}

			// Desglose con retencion de ISR e IVA
			else {
				// Breakdown layout: Incentivo from getSubTotal, ISR and IVA retentions summed from
				// the XML by importeRetenido, and Total pagado from getTotal. Both retention rows
				// always appear and show 0.00 when the XML has no retention for that tax.
				celdaN1 = new PdfPCell();
				celdaN1.setBorder(borderTypes[0]);
				tablaN2 = new PdfPTable(2);
				tablaN2.setWidthPercentage(100);
				tablaN2.setSplitLate(false);
				tablaN2.setWidths(widths);

				celdaN2 = new PdfPCell(new Paragraph("Incentivo", font[6]));
				celdaN2.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
				celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				celdaN2.setBorder(borderTypes[2]);
				celdaN2.setMinimumHeight(15.0f);
				tablaN2.addCell(celdaN2);

				celdaN2 = new PdfPCell(new Paragraph(datos.getSubTotal(), font[6]));
				celdaN2.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
				celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
				celdaN2.setBorder(borderTypes[4]);
				tablaN2.addCell(celdaN2);

				celdaN2 = new PdfPCell(new Paragraph("Retención ISR", font[6]));
				celdaN2.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
				celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				celdaN2.setBorder(0);
				celdaN2.setMinimumHeight(10.0f);
				tablaN2.addCell(celdaN2);

				// In this form the ISR and VAT retention rows show the amounts retained in the XML
				// for each tax.
				celdaN2 = new PdfPCell(new Paragraph(importeRetenido(Retencion.Impuesto.ISR), font[6]));
				celdaN2.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
				celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
				celdaN2.setBorder(borderTypes[3]);
				tablaN2.addCell(celdaN2);

				// The rate in this label comes from getIvaLetraDos, not from the rate used in the
				// one-IVA layout.
				celdaN2 = new PdfPCell(new Paragraph("Retención IVA" + " [" + datos.getIvaLetraDos() + " %]", font[6]));
				celdaN2.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
				celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				celdaN2.setBorder(0);
				celdaN2.setMinimumHeight(15.0f);
				tablaN2.addCell(celdaN2);

				celdaN2 = new PdfPCell(new Paragraph(importeRetenido(Retencion.Impuesto.IVA), font[6]));
				celdaN2.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
				celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
				celdaN2.setBorder(borderTypes[4]);
				tablaN2.addCell(celdaN2);

				celdaN2 = new PdfPCell(new Paragraph("Total pagado ", font[6]));
				celdaN2.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
				celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				celdaN2.setBorder(borderTypes[1]);
				celdaN2.setMinimumHeight(15.0f);
				tablaN2.addCell(celdaN2);

				celdaN2 = new PdfPCell(new Paragraph(datos.getTotal(), font[6]));
				celdaN2.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
				celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
				celdaN2.setBorder(borderTypes[3]);
				tablaN2.addCell(celdaN2);

				celdaN1.addElement(tablaN2);
				celdaN1.setPadding(0f);

				PdfPTable tablaRedonda = new PdfPTable(1);
				celdaN1.setCellEvent(round);
				tablaRedonda.addCell(celdaN1);
				celdaN1 = new PdfPCell();

				tablaRedonda.setWidthPercentage(100);

				celdaN1 = new PdfPCell(new Paragraph("", font[6]));
				celdaN1.setBorder(0);
				celdaN1.addElement(tablaRedonda);
				celdaN1.setPadding(0f);

				tablaN4.addCell(celdaN1);
			}

			// Third body row, completing the three parts of tablaCuerpo.
			celdaN1 = new PdfPCell();
			celdaN1.addElement(tablaN4);
			celdaN1.setBorder(0);
			celdaN1.setPadding(0f);
			tablaCuerpo.addCell(celdaN1);

			// Asks iText to start the whole body on a new page rather than split it when it does
			// not fit the remaining space. A body taller than a full page still splits.
			tablaCuerpo.setKeepTogether(true);
		} catch (Exception e) {
			throw new ExceptionConverter(e);
		}
		// Devolver tabla correspondiente
		return tablaCuerpo;
	}

	// Sum of the retentions of the given tax in Comprobante/Impuestos/Retenciones; 0.00 when
	// none is retained.
	private String importeRetenido(Retencion.Impuesto.Enum impuesto) {
		// Starting from "0.00" fixes the scale at 2 or more, since BigDecimal addition keeps the
		// larger scale. No matching retention prints "0.00"; retentions of 100.5 and 20.25 print
		// "120.75"; a single 5.5 prints "5.50". getComprobante() and getImpuestos() are read
		// without null checks, so only a missing Retenciones element is allowed.
		BigDecimal suma = new BigDecimal("0.00");
		// Each retention is compared by reference with the enum constant passed in, either ISR or
		// IVA from cuerpo, and only matching amounts are added.
		if (datos.getComprobante().getImpuestos().getRetenciones() != null)
			for (Retencion retencion : datos.getComprobante().getImpuestos().getRetenciones().getRetencionArray())
				if (retencion.getImpuesto() == impuesto)
					suma = suma.add(retencion.getImporte());
		return suma.toString();
	}

	// INICIO PIE
	private PdfPTable pie() {
		// Three-column footer built row by row: a 2 pt spacer, payment details, another spacer,
		// the receipt text, the signature line, then the seals beside the QR image.
		PdfPTable tablaN1 = new PdfPTable(3);

		Paragraph parrafo = null;
		String textoPie = "RECIBÍ A MI ENTERA CONFORMIDAD EL PAGO POR CONCEPTO DE INCENTIVO EXTRAORDINARIO POR EL IMPORTE ARRIBA REFERIDO Y ME DECLARO CONFORME CON EL INCENTIVO ECONÓMICO QUE RECIBÍ.\n\n";
		try {
			float[] widthT = { 1 };
			tablaN1.setWidthPercentage(100);
			tablaN1.setSplitLate(false);
			tablaN1.setWidths(pieDimension);

			// Spacer row spanning all three columns; its 2 pt minimum height sets the gap.
			PdfPCell celdaN1 = new PdfPCell();
			celdaN1.setMinimumHeight(2.0f);
			celdaN1.setColspan(3);
			celdaN1.setBorder(0);

			tablaN1.addCell(celdaN1);

			// The payment lines stack in tablaN2, which sits inside celdaN3, inside tablaN3,
			// inside a full-width footer row.
			PdfPTable tablaN2 = new PdfPTable(1);
			tablaN2.setWidthPercentage(100);
			tablaN2.setSplitLate(false);
			tablaN2.setWidths(widthT);

			PdfPTable tablaN3 = new PdfPTable(1);
			tablaN3.setWidthPercentage(100);
			tablaN3.setSplitLate(false);
			tablaN3.setWidths(widthT);

			PdfPCell celdaN3 = new PdfPCell();
			celdaN3.setBorder(0);
			celdaN3.setPadding(0f);

			// FormaDePago
			if (datos.getFormaDePago().toUpperCase().startsWith("PAGO EN")) {
				// Shown only when the form of payment, upper-cased, begins with "PAGO EN": "Pago
				// en parcialidades" is shown, while "Transferencia" is not. getFormaDePago must be
				// non-null, because toUpperCase is called on it.
				PdfPCell celdaN2 = new PdfPCell(new Paragraph("FORMA DE PAGO: " + datos.getFormaDePago(), font[7]));
				celdaN2.setVerticalAlignment(PdfPCell.ALIGN_JUSTIFIED);
				celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_JUSTIFIED);
				celdaN2.setBorder(0);
				celdaN2.setPaddingLeft(0f);
				tablaN2.addCell(celdaN2);
			}

			// Método de pago
			PdfPCell celdaN2 = new PdfPCell(new Paragraph("MÉTODO DE PAGO: " + datos.getMetodoPago(), font[7]));
			// Always printed. A null method of payment appears as the text "null" through string
			// concatenation.
			celdaN2.setVerticalAlignment(PdfPCell.ALIGN_JUSTIFIED);
			celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_JUSTIFIED);
			celdaN2.setPaddingLeft(0f);
			celdaN2.setBorder(0);
			tablaN2.addCell(celdaN2);

			// Se imprime el número de cuenta
			if (null != datos.getNumCtaPago() && !datos.getNumCtaPago().trim().equals("")) {
				// Printed only when the account number is non-null and not blank after trimming,
				// so a value of "  " is skipped.
				celdaN2 = new PdfPCell(new Paragraph("NÚMERO DE CUENTA DE PAGO: " + datos.getNumCtaPago(), font[7]));
				celdaN2.setVerticalAlignment(PdfPCell.ALIGN_JUSTIFIED);
				celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_JUSTIFIED);
				celdaN2.setBorder(0);
				celdaN2.setPaddingLeft(0f);
				tablaN2.addCell(celdaN2);
			}

			celdaN2 = new PdfPCell(new Paragraph("PROYECTO: " + datos.getProyecto(), font[7]));
			celdaN2.setVerticalAlignment(PdfPCell.ALIGN_JUSTIFIED);
			celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_JUSTIFIED);
			celdaN2.setPaddingLeft(0f);
			celdaN2.setBorder(0);
			tablaN2.addCell(celdaN2);

			celdaN3.addElement(tablaN2);
			tablaN3.addCell(celdaN3);

			celdaN1 = new PdfPCell();
			celdaN1.setBorder(0);
			celdaN1.setColspan(3);
			celdaN1.addElement(tablaN3);
			tablaN1.addCell(celdaN1);

			celdaN1 = new PdfPCell();
			celdaN1.setMinimumHeight(2.0f);
			celdaN1.setColspan(3);
			celdaN1.setBorder(0);
			tablaN1.addCell(celdaN1);

			parrafo = null;
			celdaN1 = new PdfPCell();
			// The receipt text ends with two line breaks, which leave space before the signature
			// row.
			parrafo = new Paragraph(textoPie, font[7]);
			celdaN1.setBorder(borderTypes[0]);
			celdaN1.addElement(parrafo);
			celdaN1.setColspan(3);
			tablaN1.addCell(celdaN1);

			// getNombreR prints above the signature rule. The 45 pt top padding leaves room to
			// sign, and the 35 pt bottom padding separates the seals.
			celdaN1 = new PdfPCell(new Paragraph(datos.getNombreR() + "\n_______________________________________________\n" + "NOMBRE Y FIRMA DEL BENEFICIARIO", font[7]));
			celdaN1.setVerticalAlignment(Cell.ALIGN_CENTER);
			celdaN1.setHorizontalAlignment(Cell.ALIGN_CENTER);
			celdaN1.setPaddingTop(45.0f);
			celdaN1.setPaddingBottom(35.0f);
			celdaN1.setBorder(0);
			celdaN1.setColspan(3);
			tablaN1.addCell(celdaN1);

			// SELLOS DIGITALES Y QR

			celdaN1 = new PdfPCell();
			// The seal cell spans two of the three columns, leaving the last one for the QR image
			// so the row is complete.
			celdaN1.setColspan(2);
			celdaN1.setBorder(borderTypes[0]);
			celdaN1.setVerticalAlignment(Cell.ALIGN_MIDDLE);
			celdaN1.setHorizontalAlignment(Cell.ALIGN_LEFT);

			parrafo = new Paragraph("SELLO ORIGINAL CFDI: ", font[8]);
			celdaN1.addElement(parrafo);
			parrafo = new Paragraph(datos.getSelloCFDI(), font[7]);
			celdaN1.addElement(parrafo);

			parrafo = new Paragraph("SELLO DEL SAT: ", font[8]);
			celdaN1.addElement(parrafo);
			parrafo = new Paragraph(datos.getSelloSAT(), font[7]);
			celdaN1.addElement(parrafo);

			parrafo = new Paragraph("CADENA ORIGINAL DEL COMPLEMENTO DEL SAT", font[8]);
			celdaN1.addElement(parrafo);
			parrafo = new Paragraph(datos.getCadenaComplementoSAT(), font[7]);
			celdaN1.addElement(parrafo);

			parrafo = new Paragraph(" ", font[11]);
			celdaN1.addElement(parrafo);

			parrafo = new Paragraph("La reproducción no autorizada de este comprobante constituye un delito en los términos de las disposiciones fiscales.", font[7]);
			parrafo.setAlignment(Paragraph.ALIGN_LEFT);
			celdaN1.addElement(parrafo);

			// The first pattern parses the stored certification timestamp, and the second prints
			// it as day/month/year in the validity sentence.
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat formatoFecha = new SimpleDateFormat("dd/MM/yyyy");
			Date fechaCer = null;
			String fechaCert = null;
			Calendar cal = Calendar.getInstance();
			// Certification date must be "yyyy-MM-dd'T'HH:mm:ss"; replacing T with a space lets
			// the plain pattern parse it, e.g. "2013-11-08T14:02:44" prints as 08/11/2013. A parse
			// failure stops the PDF.
			fechaCer = format.parse(datos.getFechaCertificacion().replace('T', ' '));
			cal.setTime(fechaCer);
			fechaCert = formatoFecha.format(cal.getTime());
			// The formatted certification date is appended to the end of the validity sentence,
			// below the seals.
			parrafo = new Paragraph("Este comprobante tendrá una vigencia de dos años contados a partir de la fecha de aprobación de la asignación de folios, la cual es: " + fechaCert, font[7]);
			parrafo.setAlignment(Paragraph.ALIGN_LEFT);
			celdaN1.addElement(parrafo);
			tablaN1.addCell(celdaN1);

			celdaN1 = new PdfPCell();
			// The 100 pt minimum height reserves room for the QR image even when the image is
			// scaled smaller.
			celdaN1.setMinimumHeight(100.0f);
			celdaN1.setBorder(borderTypes[0]);

			// Loaded from the path in datos and scaled to 85% of the cell width. A missing file
			// throws, and the catch rethrows it unchecked.
			Image img = Image.getInstance(datos.getRutaImagenCodigo());
			img.setGrayFill(1.0f);
			img.setWidthPercentage(85.0f);
			img.setAlignment(Image.ALIGN_CENTER);

			celdaN1.addElement(img);
			tablaN1.addCell(celdaN1);
		} catch (Exception e) {
			throw new ExceptionConverter(e);
		}
		return tablaN1;
	}

	// METODO PARA LA IMPRESION DE LAS PAGINAS EN CADA HOJA USANDO UN STAMP
	private ByteArrayOutputStream setPageNumbers(ByteArrayOutputStream baos, float x, float y) throws IOException, DocumentException {
		// Second pass: reads the closed PDF back and writes on each page's over-content, so the
		// text lands above the layout. j is the page count, used both as the loop bound and as the
		// total in "DE j"; pages are numbered from 1.
		ByteArrayOutputStream BA = new ByteArrayOutputStream();
		PdfReader reader = new PdfReader(baos.toByteArray());
		PdfStamper stamper = new PdfStamper(reader, BA);
		// Built-in Helvetica Bold with CP1252 encoding, not embedded. CP1252 includes the accented
		// letters used in the legend and in "PÁGINA".
		BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.CP1252, false);
		int j = reader.getNumberOfPages();

		for (int i = 1; i <= j; i++) {
			PdfContentByte over = stamper.getOverContent(i);
			String leyenda = "Este documento es una representación impresa de un CFDI";
			over.beginText();
			over.setFontAndSize(bf, 5);
			// The legend starts left of x by its character count, which is 55 here, so with x =
			// 298.5 it starts at 243.5 pt. The page number starts at 2x - 47 = 597 - 47 = 550 pt,
			// near the right margin. Both sit at y = 17.5 pt.
			over.setTextMatrix(x - leyenda.length(), y);
			over.showText("" + leyenda);
			over.setTextMatrix((x * 2) - 47, y);
			over.showText("PÁGINA " + i + " DE " + j);
			over.endText();
			over.closePath();
		}
		reader.close();
		baos.close();
		// Closing the stamper writes the complete stamped PDF into BA, which must happen before
		// pagina reads BA back.
		stamper.close();
		// Chains into the watermark pass, whose result becomes the return value of createPdf.
		return pagina(BA);
	}

	// MARCA DE AGUA
	private void WaterMark(PdfStamper stamper, int pag) throws DocumentException {
		// Draws the image named by the "url.img.escudo.fondo" property under the existing content
		// of page pag, at 30% fill and stroke opacity.
		PdfWriter writer = stamper.getWriter();
		try {
			float width = writer.getPageSize().getWidth();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.fondo"));
			img.setGrayFill(0.75f);

			float iWidth = img.getWidth();
			// Right-aligns the image: its left edge is the page width minus the image width, for
			// example 612 - 200 = 412 for a 200 pt wide image on a 612 pt page. The bottom edge is
			// fixed at 100 pt.
			float x = (width - iWidth);
			int y = 100;
			img.setAbsolutePosition(x, y);
			PdfGState gstate = new PdfGState();
			gstate.setFillOpacity(0.3f);
			gstate.setStrokeOpacity(0.3f);
			PdfContentByte contentunder = stamper.getUnderContent(pag);
			// saveState and restoreState confine the translucent graphics state to this image, so
			// later under-content is drawn at full opacity.
			contentunder.saveState();
			contentunder.setGState(gstate);
			contentunder.addImage(img);
			contentunder.restoreState();
		} catch (Exception e) {
			throw new ExceptionConverter(e);
		}
	}

	/**
	 * Third pass: reads the numbered PDF back and calls WaterMark for pages 1 through the page
	 * count on one stamper. Closing the stamper writes the result into the returned stream.
	 */
	private ByteArrayOutputStream pagina(ByteArrayOutputStream baos) throws IOException, DocumentException {
		ByteArrayOutputStream BA = new ByteArrayOutputStream();
		PdfReader reader = new PdfReader(baos.toByteArray());
		PdfStamper stamper = new PdfStamper(reader, BA);
		int j = reader.getNumberOfPages();
		for (int i = 1; i <= j; i++) {
			WaterMark(stamper, i);
		}
		baos.close();
		stamper.close();
		reader.close();
		return BA;
	}

	/**
	 * Fills a sample data object and writes one PDF to a local file. Because setNoIvas(2) is not
	 * 1, the PDF uses the retention breakdown layout.
	 */
	public static void main(String[] args) throws Exception {
		CFDIdocumentFideicomiso data = new CFDIdocumentFideicomiso();
		
		// The shipped blank placeholder stands in for the QR image: a missing file stops the PDF.
		data.setRutaImagenCodigo(FacturaPdfFideicomisoEst32v2.class.getResource("/img/blanco.png").getPath());
		
		data.setRfcE("FIC000330LK9");
		
		data.setCalleE("AV. UNIVERSIDAD");
		
		data.setColoniaE("XOCO");
		
		data.setPaisE("MÉXICO");
		
		data.setEstadoE("DISTRITO FEDERAL");
		
		data.setCodigoPostalE("03339");
		
		data.setMunicipioE("BENITO JUÁREZ");
		
		data.setNoCertificado("00001000000202189564");
		
		data.setNoExteriorE("S/N");
		
		data.setCalleExpEn("AV. MIGUEL OTHÓN DE MENDIZABAL");
		
		data.setNoExteriorExpEn("S/N");
		
		
		data.setCodigoPostalExpEn("07738");
		
		// Colonia expedido en
		data.setColoniaExpEn("RESIDENCIAL LA ESCALERA");
		
		// Municipio expedido en
		data.setMunicipioExpEn("GUSTAVO A. MADERO");
		
		// Estado expedido en
		data.setEstadoExpEn("DISTRITO FEDERAL");
		data.setPaisExpEn("MÉXICO");
		data.setFechaExpedicion("LUNES, FEBRERO 10, 2013 14:01:18 HRS.");
		data.setReferenciaExpEn("ESQ. MIGUEL BERNAL");
		
		data.setFolioIPN("IEFF-T0000001");
		
		data.setTipoDeComprobante("Egreso");
		
		data.setFormaDePago("PAGO EN UNA SOLA EXHIBICIÓN");
		
		
		data.setMoneda("MXN");
		
		data.setNumeroPago("1");
		
		data.setSubtotalCompra("15000.00");
		data.setIvaCompra("0.00");
		
		data.setTotalCompra("0.00");
		
		data.setCondicionesDePago("---");
		
		data.setTipoDeDocumento("RECIBO DE PAGO");
				
		data.setSubTotal("12905.12");
		data.setDescuento("0.00");
				
		data.setTotal("15000.00");
		
		data.setRfcR("PEGJ800101AB1");
		
		data.setNombreR("PEREZ GOMEZ JUAN");
		
		data.setNombreReceptor("JUAN", "PEREZ", "GOMEZ");
		data.setCalleR("CALLE EJEMPLO 1");
		
		data.setNoInteriorR("10");
		
		data.setColoniaR("JUÁREZ");
		
		data.setCodigoPostalR("06600");
		
		data.setLocalidadR("CUAUHTÉMOC");
		
		data.setMunicipioR("DISTRITO FEDERAL");
		
		data.setPaisR("MÉXICO");
		
		// Any value other than 1 selects the retention breakdown branch in cuerpo.
		data.setNoIvas(2);
		
		// Runs exactly once. Each array holds five strings in the order cuerpo prints them:
		// quantity, unit, description, unit value and amount.
		for (int indice = 0; indice < 1; indice++){
			String[] conceptos = { "1", "NO APLICA", "INCENTIVO EXTRAORDINARIO CONFORME AL ARTÍCULO 50 DE LA LEY DE CIENCIA Y TECNOLOGÍA", "15000.00", "15000.00" };
			data.setConceptoPDF(conceptos);
		}
		
		data.setNumCtaPago("1259");
		
		data.setImpuestoRetenido("isr", "2094.88", 0);
		
		data.setTotalImpuestoRetenido("2094.88");
		data.addImpuestos();
		
		data.setProyecto("xxxxxxxxxxxx");
		
		data.setMetodoPago("TRANSFERENCIA ELECTRÓNICA");
		
		// Must have the yyyy-MM-dd'T'HH:mm:ss form that pie parses; any other shape stops
		// generation with a parse error.
		data.setFechaCertificacion("2013-11-08T14:02:44");
		
		data.setIvaLetra("16");
		
		data.setTotalLetra("QUINCE MIL 00/100 M.N.");
		
		data.setIvaLetraUno("16");
		
		data.setIvaLetraDos("16");
		
		data.setImpuestosTrasladadosUno("0");
		
		data.setImpuestosTrasladadosDos("50");
		
		data.setObservaciones(" ");
		
		data.setSelloSAT("BH8XiOmbRurFUPZxkhRDutZGVIkkbASbSMB8v/Q49QOMJYaTfKUU/zikZy2ai8whOgj2meP/eIgNoZmKXPfPqyJNnzX0lv"
				+ " SLfQEmeFMreGP3rSjfmvEZnngE6BSjnwncmEoYmUzSBtREWYnLgkQ+Hrtk7EEX4EgBr+fPLFPViVo=");
		
		data.setSelloCFDI("LGA50eqCXRCuQvk24JtHs/3W7ubq7swvvjVMxT8TtlItGStpG6YFOeT6J6UgGOcYLKGrF9E5/DOh0R0oU5zFEA/MJ5Po2TAxNprz5QoCiISNXhjNtky"
				+ "FrEnuhFrcZ257XAvVuku9xIJ8DQrmVh4HK8Mq1jcjH1a82ctsZ0Z2tBQ=");
		
		data.setFolioFiscal("0154d731-3b4a-4166-b715-acc344d25d97");
		data.setVersionTimbre("1.0");
		
		data.setNoCertificadoSAT("00001000000203092957");
		
		StringBuffer cadenaCompleta = new StringBuffer("||");
		cadenaCompleta.append("1.0|");
		cadenaCompleta.append("0154d731-3b4a-4166-b715-acc344d25d97|");
		cadenaCompleta.append("2013-11-08T14:02:44|");
		cadenaCompleta.append("LGA50eqCXRCuQvk24JtHs/3W7ubq7swvvjVMxT8TtlItGStpG6YFOeT6J6UgGOcYLKGrF9E5/DOh0R0oU5zFEA/MJ5Po2TAxNprz5QoCiISNXhjNtkyFrEnuhFrcZ257XAvVuku9xIJ8DQrmVh4HK8Mq1jcjH1a82ctsZ0Z2tBQ=|");
		cadenaCompleta.append("00001000000203092957");
		cadenaCompleta.append("||");
		
		data.setObservaciones(" ");
		
		FileOutputStream fos = null;
		
		data.setRegimenFiscal("PERSONA MORAL CON FINES NO LUCRATIVOS");

		// With the flag false, the header grid shows only the name and R.F.C. pairs, which fill
		// one eight-column row.
		data.setVisualizarDomicilioReceptor(false);

		fos = new FileOutputStream("D:\\FFID-O2D00020.pdf");
		FacturaPdfFideicomisoEst32v2 pdf = new FacturaPdfFideicomisoEst32v2();
		try {
			System.out.println("Comenzar a crear pdf.");
			// createPdf returns the in-memory bytes, which are written to the file in one call. An
			// exception from generation or writing is printed, and main then returns.
			fos.write(pdf.createPdf(data).toByteArray());
			System.out.println("Creado pdf.");
			fos.close();
			System.out.println("Cerrando pdf.");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
