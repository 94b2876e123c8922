/*
 * Builds the printed PDF rendering of a CFDI 3.2 invoice for the trust fund from a
 * CFDIdocumentFideicomiso and returns it as an in-memory byte stream. createPdf stores the data
 * object in a field and adds two top-level tables: the body from cuerpo(), which itself embeds the
 * header from encabezado() as its first row, and the footer from pie(). All three read that field.
 * Once the document is closed, setPageNumbers reopens the bytes with a PdfStamper to stamp "PÁGINA
 * i DE n" on every page, and pagina passes the result through one more stamper. Fonts live in a
 * static array that every constructor call refills, so all instances share the same Font objects.
 */
package edu.ixlavel.secadministracion.cfdi.pdf.plantillas;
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
import com.lowagie.text.pdf.PdfCell;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.cfdi.objetos.CFDIdocumentFideicomiso;
import edu.ixlavel.secadministracion.cfdi.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.text.DecimalFormat;

/**
 * Clase FacturaPdfFideicomiso32v3 extends PdfPageEventHelper implements
 * PdfBuilder
 * 
 * @category FacturaPdfFideicomiso32v3
 * @see Clase para generar el PDF de la representación impresa de un
 *      CFDI 3.2
 */
public class FacturaPdfFideicomiso32v3 extends PdfPageEventHelper implements PdfBuilder  {


	/**
	 * Tiene las configuraciones de fuente
	 * */
	private static final Font[] font = new Font[13];

	/**
	 * Tiene las especificaciones de la ubicación y tamaño del encabezado del
	 * documento
	 * */
	private static float[] encabezadoDimension = { 0.13f, 0.65f, 0.22f };

	/**
	 * Tiene las especificaciones de la ubicación y tamaño del cuerpo del
	 * documento
	 * */
	private static float[] cuerpoDimension = { 0.075f,
			0.075f, 0.475f , 0.15f, 0.15f };

	/**
	 * Tiene las especificaciones de la ubicación y tamaño del pie del
	 * documento
	 * */
	private static float[] pieDimension = { 0.225f, 0.475f, 0.225f };

	/**
	 * Tiene las proporciones del cuerpo del documento
	 * */
	private float[] proporcion = { 130f, 380f };

	/**
	 * Tiene las proporciones de los márgenes
	 * */
	private static float[] margenes = { 15f, 15f };

	/**
	 * Tipo de bordes de las celdas
	 * */
	private static final int[] cellBorderType = { Rectangle.NO_BORDER,
			Rectangle.TOP, Rectangle.BOTTOM, Rectangle.LEFT, Rectangle.BOTTOM | Rectangle.LEFT };

	/**
	 * Tiene la estructura llena con los atributos de la factura.
	 * */

	private CFDIdocumentFideicomiso datos;

	/**
	 * Objeto que contiene las rutas de los recursos físicos que se usarán en el PDF.
	 * */
	private static Resources localResoruces = new Resources();
	/**
	 * Pattern ###,###.00 groups thousands and always prints exactly two decimals, using the
	 * default locale's symbols; with a comma-and-dot locale 1234.5 prints as 1,234.50. A value
	 * below one gets no leading zero, so 0.5 prints as .50. DecimalFormat rounds HALF_EVEN by
	 * default, so a third decimal is rounded to the nearest even cent. This instance is used by
	 * both cuerpo and pie.
	 */
	DecimalFormat df = new DecimalFormat("###,###.00");
	
	/**
	 * Encargado de inicializar los atributos de la clase
	 * */

	public FacturaPdfFideicomiso32v3() {
		// The index into font[] is the key used everywhere else: 0 to 3 are the larger heading
		// styles (11 to 14 pt) and 4 to 12 are the body sizes (3 to 9 pt). Every style passes the
		// same family value 8, and the second argument is the point size, so font[9] is 6 pt and
		// font[7] is 5 pt. Because the array is static, a new instance replaces the shared objects
		// with identical values.
		font[0] = new Font(8, 12, Font.BOLD);
		font[1] = new Font(8, 14, Font.BOLD);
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

	}

	/**
	 * Se encarga de crear el archivo PDF con la representación impresa de los
	 * datos de la factura.
	 * 
	 * @param obj
	 *            Es la estructura donde se encuentran todos los datos de la
	 *            factura
	 * @return Un objeto ByteArrayOutputStream que contiene el archivo PDF
	 *         creado.
	 * @throws DocumentException
	 * @throws IOException
	 */
	@Override
	public ByteArrayOutputStream createPdf(Object obj)
			throws DocumentException, IOException {
		
		// The whole PDF is built in memory and nothing is written to disk by this method.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Letter page with 15 pt left, right and top margins and a 25 pt bottom margin. The bottom
		// margin leaves room below the content box for the page stamp.
		Document document = new Document(PageSize.LETTER, margenes[0],
				margenes[1], margenes[1], 25f);
		// Stored in a field that encabezado(), cuerpo() and pie() all read, so it has to be
		// assigned before any of them runs.
		datos = (CFDIdocumentFideicomiso) obj;
		// The page-number position is taken from the content box before any content exists. On
		// Letter (612 x 792 pt) with these margins, right() is 612 - 15 = 597, so x = 597 - 43 =
		// 554, and bottom() is 25, so y = 25 - 7.5 = 17.5. That puts the stamp 7.5 pt below the
		// lowest line of content.
		float x = document.right() - 43f;
		float y = document.bottom() - 7.5f;
		
		// The writer has to be registered before open(), so that the document has a listener that
		// writes into baos.
		PdfWriter writer = PdfWriter.getInstance(document, baos);
		document.open();
		// The title embeds the internal folio; if getFolioIPN() returns null, string concatenation
		// puts the text null in the title.
		document.addTitle("COMPROBANTE FISCAL DIGITAL POR INTERNET CON FOLIO INTERNO: "+datos.getFolioIPN());
		document.addCreator("SISTEMA INSTITUCIONAL DE GESTIÓN ADMINISTRATIVA DEL IPN - SIGA");
		document.addAuthor("FONDO DE INVESTIGACIÓN CIENTÍFICA Y DESARROLLO TECNOLÓGICO DEL INSTITUTO POLITÉCNICO NACIONAL");
		// Only two elements are added, because cuerpo() already places the header at the top of
		// its own table.
		document.add(cuerpo());
		document.add(pie());
		// Closing the document completes the PDF bytes in baos. setPageNumbers needs a complete
		// file, since PdfReader parses it from those bytes.
		document.close();
		
		// baos now points to the stamped and rewritten copy; the first buffer was closed inside
		// setPageNumbers.
		baos = setPageNumbers(baos, x, y);
		
		writer.close();
		// Closing a ByteArrayOutputStream has no effect on its contents, so the caller can still
		// call toByteArray() on the returned stream.
		baos.close();
		document.close();
		return baos;
	}

	/**
	 * Encargado de crear el encabezado del documento
	 * 
	 * @return tabla El contenido del encabezado del documento
	 * @throws DocumentException
	 * @throws MalformedURLException
	 * @throws IOException
	 */

	private PdfPTable encabezado() throws DocumentException,
			MalformedURLException, IOException {

		float[] widths = { 2.5f, 10.3f, 1.3f, 3.4f };
		float[] domicilios = {1.5f, 0f, 1f };
		float[] widths2 = { 1f };
		// The outer header row has three columns weighted by encabezadoDimension: 13% for the
		// logo, 65% for the emitter and client data, and 22% for the fiscal identifiers.
		PdfPTable tablaN1 = new PdfPTable(3);
		tablaN1.setWidthPercentage(100);
		// With setSplitLate(false), a row that does not fit the space left on the page starts
		// there and splits, instead of moving whole to the next page.
		tablaN1.setSplitLate(false);
		tablaN1.setWidths(encabezadoDimension);
		PdfPCell celdaN1;
		// Datos del emisor y logotipo de la empresa
		celdaN1 = new PdfPCell();
		// proporcion[0] (130 pt) is the minimum height of the logo cell, and so of the whole
		// header row.
		celdaN1.setMinimumHeight(proporcion[0]);
		celdaN1.setBorder(Rectangle.NO_BORDER);
		celdaN1.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		celdaN1.setVerticalAlignment(Element.ALIGN_MIDDLE);
		//Obtiene lo logos.
		Image img = Image.getInstance(localResoruces.getProperty("url.img.escudo.ipn"));
		img.scaleToFit(80f, 100f);
		img.setGrayFill(1f);
		img.setAlignment(Image.ALIGN_CENTER);
		celdaN1.addElement(img);
		tablaN1.addCell(celdaN1);
		//Datos del emisor
		celdaN1 = new PdfPCell();
		// cellBorderType is indexed by position: 0 means no border, 1 top, 2 bottom, 3 left, and 4
		// bottom plus left.
		celdaN1.setBorder(cellBorderType[0]);
		celdaN1.setVerticalAlignment(Element.ALIGN_CENTER);
		Paragraph parrafo = new Paragraph(
				"FONDO DE INVESTIGACIÓN CIENTÍFICA Y DESARROLLO TECNOLÓGICO DEL INSTITUTO POLITÉCNICO NACIONAL",
				font[1]);
		parrafo.setAlignment(Element.ALIGN_CENTER);
		celdaN1.addElement(parrafo);
		// A single-space paragraph at 5 pt serves as a small vertical gap under the title.
		parrafo = new Paragraph(" ", font[7]);
		parrafo.setAlignment(Element.ALIGN_CENTER);
		celdaN1.addElement(parrafo);
		
		// Nested client table with four columns. The address row spans all four, then label and
		// value cells fill the columns left to right, so every row depends on the cells being
		// added in exactly this order.
		PdfPTable tablaN2 = new PdfPTable(4);
		tablaN2.setWidthPercentage(100);
		tablaN2.setWidths(widths);

		PdfPTable tablaDomicilios = new PdfPTable(3);
		tablaDomicilios.setWidthPercentage(100);
		tablaDomicilios.setWidths(domicilios);
		
		// The address getters are printed as given; this class does no address assembly.
		PdfPCell celdaN2 = new PdfPCell(new Paragraph(datos.getDomicilioE(),
				font[9]));
		celdaN2.setHorizontalAlignment(PdfCell.ALIGN_LEFT);
		celdaN2.setBorder(cellBorderType[0]);
		tablaDomicilios.addCell(celdaN2);
		
		celdaN2 = new PdfPCell(new Paragraph(datos.getDomicilioEC(),
				font[9]));
		celdaN2.setHorizontalAlignment(PdfCell.ALIGN_LEFT);
		celdaN2.setBorder(cellBorderType[0]);
		tablaDomicilios.addCell(celdaN2);
		
		// The expedition place and date share one cell, separated by line breaks, with a blank
		// line between the two parts.
		celdaN2 = new PdfPCell(new Paragraph("LUGAR DE EXPEDICION:\n"+datos.getDomicilioExpEn() +"\n\nFECHA Y HORA DE EXPEDICIÓN:\n"+datos.getFechaExpedicion(),
				font[9]));
		celdaN2.setHorizontalAlignment(PdfCell.ALIGN_LEFT);
		celdaN2.setBorder(cellBorderType[0]);
		tablaDomicilios.addCell(celdaN2);
		
		// Wrapping tablaDomicilios in a cell with colspan 4 makes the three address columns span
		// the full width of the client table.
		celdaN2 = new PdfPCell();
		celdaN2.addElement(tablaDomicilios);
		celdaN2.setColspan(4);
		celdaN2.setBorder(Rectangle.NO_BORDER);
		tablaN2.addCell(celdaN2);

		celdaN2 = new PdfPCell(new Paragraph(
				"DATOS DEL CLIENTE", font[5]));
		celdaN2.setVerticalAlignment(Element.ALIGN_CENTER);
		celdaN2.setHorizontalAlignment(PdfCell.ALIGN_LEFT);
		celdaN2.setBorder(cellBorderType[0]);
		celdaN2.setColspan(4);
		tablaN2.addCell(celdaN2);

		// Labels have no border and values use a bottom border (cellBorderType[2]), so each value
		// reads as an underlined field.
		celdaN2 = new PdfPCell(new Paragraph("RAZÓN SOCIAL: ", font[9]));
		celdaN2.setVerticalAlignment(Element.ALIGN_CENTER);
		celdaN2.setHorizontalAlignment(PdfCell.ALIGN_LEFT);
		celdaN2.setBorder(cellBorderType[0]);
		tablaN2.addCell(celdaN2);

		celdaN2 = new PdfPCell(new Paragraph(datos.getNombreR(), font[9]));
		celdaN2.setVerticalAlignment(Element.ALIGN_CENTER);
		celdaN2.setHorizontalAlignment(PdfCell.ALIGN_LEFT);
		celdaN2.setBorder(cellBorderType[2]);
		tablaN2.addCell(celdaN2);

		celdaN2 = new PdfPCell(new Paragraph("R.F.C.: ", font[9]));
		celdaN2.setVerticalAlignment(Element.ALIGN_CENTER);
		celdaN2.setHorizontalAlignment(PdfCell.ALIGN_LEFT);
		celdaN2.setBorder(cellBorderType[0]);
		tablaN2.addCell(celdaN2);

		celdaN2 = new PdfPCell(new Paragraph(datos.getRfcR(), font[9]));
		celdaN2.setVerticalAlignment(Element.ALIGN_CENTER);
		celdaN2.setHorizontalAlignment(PdfCell.ALIGN_CENTER);
		celdaN2.setBorder(cellBorderType[2]);
		tablaN2.addCell(celdaN2);

		celdaN2 = new PdfPCell(new Paragraph("DOMICILIO: ", font[9]));
		celdaN2.setVerticalAlignment(Element.ALIGN_CENTER);
		celdaN2.setHorizontalAlignment(PdfCell.ALIGN_LEFT);
		celdaN2.setBorder(cellBorderType[0]);
		tablaN2.addCell(celdaN2);

		// When the client address is non-empty it spans the three columns after the DOMICILIO
		// label and completes that row. The blank cell below then starts the next row under the
		// label column. Both blocks test the same condition, so with an empty address neither cell
		// is added. getDomicilioR() must not be null, since length() is called on it.
		if (datos.getDomicilioR().length() > 0) {
			celdaN2 = new PdfPCell(new Paragraph(datos.getDomicilioR(),
					font[9]));
			celdaN2.setVerticalAlignment(Element.ALIGN_CENTER);
			celdaN2.setHorizontalAlignment(PdfCell.ALIGN_LEFT);
			celdaN2.setBorder(cellBorderType[2]);
			celdaN2.setColspan(3);
			tablaN2.addCell(celdaN2);
		}

		if (datos.getDomicilioR().length() != 0) {

			celdaN2 = new PdfPCell(new Paragraph("", font[7]));
			celdaN2.setVerticalAlignment(Element.ALIGN_CENTER);
			celdaN2.setHorizontalAlignment(PdfCell.ALIGN_LEFT);
			celdaN2.setBorder(cellBorderType[0]);
			tablaN2.addCell(celdaN2);
		}

		// The second address line spans three columns when an address exists, which completes the
		// row after the blank cell. Otherwise it is given colspan 6 and follows directly after the
		// DOMICILIO label.
		celdaN2 = new PdfPCell(new Paragraph(datos.getDomicilioRC(), font[9]));
		celdaN2.setVerticalAlignment(Element.ALIGN_CENTER);
		celdaN2.setHorizontalAlignment(PdfCell.ALIGN_LEFT);
		celdaN2.setBorder(cellBorderType[2]);
		if (datos.getDomicilioR().length() > 0) {
			celdaN2.setColspan(3);
		}
		else{
			celdaN2.setColspan(6);
		}
		tablaN2.addCell(celdaN2);

		// The finished client table goes inside the middle header cell, beneath the title and the
		// gap.
		celdaN1.addElement(tablaN2);
		tablaN1.addCell(celdaN1);
		// The right header column is a one-column table that stacks the document type and then
		// label and value lines for the fiscal identifiers, most of them right aligned.
		tablaN2 = new PdfPTable(1);
		tablaN2.setWidthPercentage(100);
		tablaN2.setWidths(widths2);
		celdaN2 = new PdfPCell(new Paragraph("", font[4]));
		celdaN2.setBorder(cellBorderType[0]);
		tablaN2.addCell(celdaN2);
		// The leading newline pushes the document type down one line inside its cell.
		celdaN2 = new PdfPCell(new Paragraph("\n"+datos.getTipoDeDocumento(), font[3]));
		celdaN2.setBorder(cellBorderType[0]);
		celdaN2.setVerticalAlignment(Element.ALIGN_CENTER);
		celdaN2.setHorizontalAlignment(PdfCell.ALIGN_CENTER);
		tablaN2.addCell(celdaN2);
		
		celdaN2 = new PdfPCell(new Paragraph(" ", font[4]));
		celdaN2.setBorder(cellBorderType[0]);
		tablaN2.addCell(celdaN2);
		
		celdaN2 = new PdfPCell(new Paragraph("FOLIO FISCAL: ", font[10]));
		celdaN2.setHorizontalAlignment(PdfCell.ALIGN_RIGHT);
		celdaN2.setBorder(cellBorderType[0]);
		tablaN2.addCell(celdaN2);

		celdaN2 = new PdfPCell(new Paragraph(datos.getFolioFiscal(), font[9]));
		celdaN2.setHorizontalAlignment(PdfCell.ALIGN_RIGHT);
		celdaN2.setBorder(cellBorderType[0]);
		tablaN2.addCell(celdaN2);

		celdaN2 = new PdfPCell(new Paragraph("No. SERIE DEL CERTIFICADO DEL SAT: ", font[10]));
		celdaN2.setHorizontalAlignment(PdfCell.ALIGN_RIGHT);
		celdaN2.setBorder(cellBorderType[0]);
		tablaN2.addCell(celdaN2);

		celdaN2 = new PdfPCell(new Paragraph(datos.getNoCertificadoSAT(), font[9]));
		celdaN2.setHorizontalAlignment(PdfCell.ALIGN_RIGHT);
		celdaN2.setBorder(cellBorderType[0]);
		tablaN2.addCell(celdaN2);

		celdaN2 = new PdfPCell(new Paragraph("FECHA Y HORA DE CERTIFICACIÓN: ",font[10]));
		celdaN2.setHorizontalAlignment(PdfCell.ALIGN_RIGHT);
		celdaN2.setBorder(cellBorderType[0]);
		tablaN2.addCell(celdaN2);

		celdaN2 = new PdfPCell(new Paragraph(datos.getFechaCertificacion(),font[9]));
		celdaN2.setHorizontalAlignment(PdfCell.ALIGN_RIGHT);
		celdaN2.setBorder(cellBorderType[0]);
		tablaN2.addCell(celdaN2);
		
		celdaN2 = new PdfPCell(new Paragraph("No. CERTIFICADO DEL FIDEICOMISO:",font[10]));
		celdaN2.setHorizontalAlignment(PdfCell.ALIGN_RIGHT);
		celdaN2.setBorder(cellBorderType[0]);
		tablaN2.addCell(celdaN2);

		celdaN2 = new PdfPCell(new Paragraph(datos.getNoCertificado(),font[9]));
		celdaN2.setHorizontalAlignment(PdfCell.ALIGN_RIGHT);
		celdaN2.setBorder(cellBorderType[0]);
		tablaN2.addCell(celdaN2);

		celdaN2 = new PdfPCell(new Paragraph("SECUENCIA DEL FIDEICOMISO: ", font[10]));
		celdaN2.setHorizontalAlignment(PdfCell.ALIGN_RIGHT);
		celdaN2.setBorder(cellBorderType[0]);
		tablaN2.addCell(celdaN2);

		// The sequence line shows the same folio that createPdf puts in the PDF title.
		celdaN2 = new PdfPCell(new Paragraph(datos.getFolioIPN(), font[9]));
		celdaN2.setHorizontalAlignment(PdfCell.ALIGN_RIGHT);
		celdaN2.setBorder(cellBorderType[0]);
		tablaN2.addCell(celdaN2);
		
		celdaN1 = new PdfPCell();
		celdaN1.addElement(tablaN2);
		celdaN1.setVerticalAlignment(PdfPCell.ALIGN_RIGHT);
		celdaN1.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		celdaN1.setBorder(cellBorderType[0]);
		tablaN1.addCell(celdaN1);

		// The caller, cuerpo(), places this table as the first row of the body.
		return tablaN1;
	}

	/**
	 * Encargado de crear el cuerpo del documento
	 * 
	 * @return tabla El contenido del cuerpo del documento
	 */

	private PdfPTable cuerpo() {
		// This RoundRectangle is set as the cell event of the cell that holds the item table, so
		// it runs when that cell is rendered.
		RoundRectangle round = new RoundRectangle();
		// Single-column outer table: row one holds the header and row two the items, so both are
		// laid out as one block.
		PdfPTable tablaCuerpo = new PdfPTable(1);
		try {
			PdfPCell celdaN1;
			// The five item columns are weighted by cuerpoDimension: 7.5% quantity, 7.5% unit,
			// 47.5% description, 15% price and 15% amount.
			PdfPTable tablaN1 = new PdfPTable(5);
			tablaN1.setWidthPercentage(100);
			tablaN1.setWidths(cuerpoDimension);

			celdaN1 = new PdfPCell(new Paragraph("CANTIDAD", font[6]));
			celdaN1.setVerticalAlignment(Element.ALIGN_CENTER);
			celdaN1.setHorizontalAlignment(PdfCell.ALIGN_CENTER);
			celdaN1.setBorder(cellBorderType[2]);
			// setBorderWidth(0.5f) is set only on the first and last header cells; the three
			// middle ones keep the cell's default width.
			celdaN1.setBorderWidth(0.5f);
			tablaN1.addCell(celdaN1);

			celdaN1 = new PdfPCell(new Paragraph("UNIDAD", font[6]));
			celdaN1.setVerticalAlignment(Element.ALIGN_CENTER);
			celdaN1.setHorizontalAlignment(PdfCell.ALIGN_CENTER);
			celdaN1.setBorder(cellBorderType[4]);
			tablaN1.addCell(celdaN1);

			celdaN1 = new PdfPCell(new Paragraph("DESCRIPCIÓN", font[6]));
			celdaN1.setVerticalAlignment(Element.ALIGN_CENTER);
			celdaN1.setHorizontalAlignment(PdfCell.ALIGN_CENTER);
			celdaN1.setBorder(cellBorderType[4]);
			tablaN1.addCell(celdaN1);
			
			celdaN1 = new PdfPCell(new Paragraph("PRECIO", font[6]));
			celdaN1.setVerticalAlignment(Element.ALIGN_CENTER);
			celdaN1.setHorizontalAlignment(PdfCell.ALIGN_CENTER);
			celdaN1.setBorder(cellBorderType[4]);
			tablaN1.addCell(celdaN1);

			celdaN1 = new PdfPCell(new Paragraph("IMPORTE", font[6]));
			celdaN1.setVerticalAlignment(Element.ALIGN_CENTER);
			celdaN1.setHorizontalAlignment(PdfCell.ALIGN_CENTER);
			celdaN1.setBorder(cellBorderType[4]);
			celdaN1.setBorderWidth(0.5f);
			tablaN1.addCell(celdaN1);

			// Each concept is a five-element array in column order: 0 CANTIDAD, 1 UNIDAD, 2
			// DESCRIPCIÓN, 3 PRECIO, 4 IMPORTE. Fewer than five elements throws
			// ArrayIndexOutOfBoundsException, which the catch below rethrows, so no half-built
			// table is returned.
			for (int x = 0; x < datos.lenConceptos(); x++) {
				String[] concepto = datos.getConcepto(x);

				for (int y = 0; y < 5; y++) {
					// Column 2 (description) first gets alignment 3, Element.ALIGN_JUSTIFIED,
					// which the y == 2 check further down replaces with ALIGN_LEFT.
					if (y == 2) {
						celdaN1 = new PdfPCell(new Paragraph(concepto[y],
								font[6]));
						celdaN1.setHorizontalAlignment(3);
					} 
					else {

						// Columns 0 and 1 (quantity and unit) are centered and printed as given.
						// Calling toString() on a String returns the same value, so both branches
						// produce the same cell.
						if ((y != 4) && (y != 3)) {
							if(y==0){
							celdaN1 = new PdfPCell(new Paragraph(concepto[y].toString(),
									font[6]));
							celdaN1.setHorizontalAlignment(PdfCell.ALIGN_CENTER);
							}else{
								celdaN1 = new PdfPCell(new Paragraph(concepto[y],
										font[6]));
								celdaN1.setHorizontalAlignment(PdfCell.ALIGN_CENTER);
								}
						} else {
							// Price and amount are trimmed and parsed as BigDecimal, so they must
							// be plain decimal numbers. A null or non-numeric value throws and
							// aborts the whole body. For example 1400000000.00 prints as $
							// 1,400,000,000.00 with a comma-and-dot locale.
							BigDecimal sPrice = new BigDecimal(concepto[y].trim());
							String importeMoneda = df.format(sPrice);
							celdaN1 = new PdfPCell(new Paragraph(
									"$ " + importeMoneda, font[6]));
							celdaN1.setHorizontalAlignment(PdfCell.ALIGN_RIGHT);
						}
					}

					// Each item cell keeps only a 0.5 pt left border, which draws the rule between
					// columns. Column 0 then loses that border as well, so no line is drawn at the
					// left edge of the item block.
					celdaN1.setBorderWidth(0.5f);
					celdaN1.setBorderWidthBottom(0f);
					celdaN1.setBorderWidthTop(0f);
					celdaN1.setBorderWidthRight(0f);

					if (y == 4) {
						celdaN1.setBorderWidthRight(0f);
						
					}
					if (y == 0) {
						celdaN1.setBorderWidthLeft(0f);
					}
					if (y == 2){
						celdaN1.setHorizontalAlignment(PdfCell.ALIGN_LEFT);
					}
					

					// Bitwise | on two booleans evaluates both sides and gives the same result as
					// ||.
					if ((y == 3) | (y == 4)) {
						celdaN1.setHorizontalAlignment(PdfCell.ALIGN_RIGHT);
					}
					tablaN1.addCell(celdaN1);
				}
			}

			
			//Añadiendo celdas ficticias para que todas las facturas tengan la misma cantidad de celdas.
			
			if(datos.lenConceptos()<23)
			{
				// Pads the table to 23 item rows so that short invoices keep the same body height;
				// for example, 6 concepts get 17 blank rows. With 23 or more concepts nothing is
				// added, and the table grows past that height.
				int auxFicticio=23-datos.lenConceptos();
				for (int row = 0; row < auxFicticio; row++) {
					for (int y = 0; y < 5; y++) {
						// Blank cells get the same border widths as real items, so the column
						// rules continue down to the end of the padding.
						celdaN1 = new PdfPCell(new Paragraph(" ",
								font[6]));
						celdaN1.setVerticalAlignment(Element.ALIGN_CENTER);
						celdaN1.setHorizontalAlignment(PdfCell.ALIGN_CENTER);

						celdaN1.setBorderWidth(0.5f);
						celdaN1.setBorderWidthBottom(0f);
						celdaN1.setBorderWidthTop(0f);
						celdaN1.setBorderWidthRight(0f);

						if (y == 4) {
							celdaN1.setBorderWidthRight(0f);
						}
						if (y == 0) {
							celdaN1.setBorderWidthLeft(0f);
						}
						
						

						if ((y == 3) | (y == 4)) {
							celdaN1.setHorizontalAlignment(PdfCell.ALIGN_RIGHT);
						}
						tablaN1.addCell(celdaN1);
					}
				}
			}
			// obteniendo leyenda fiscal para el pdf en caso de que los tenga
			// obligados
			if(datos.getLeyendaFactura() != null && !datos.getLeyendaFactura().equals(""))
			{
				// The legend, when present, spans all five columns. Bottom, left and right widths
				// are set to 0, so only the default top border remains.
				celdaN1 = new PdfPCell(new Paragraph(datos.getLeyendaFactura(),font[7]));
				celdaN1.setHorizontalAlignment(PdfCell.ALIGN_CENTER);
				celdaN1.setColspan(5);
				celdaN1.setBorderWidthBottom(0f);
				celdaN1.setBorderWidthRight(0f);
				celdaN1.setBorderWidthLeft(0f);
				tablaN1.addCell(celdaN1);
			}
			// The form of payment selects the layout. A value starting with PAGO EN prints as a
			// one-line FORMA DE PAGO row, and any other value prints the instalment summary
			// instead. getFormaDePago() must not be null.
			if(datos.getFormaDePago().startsWith("PAGO EN"))
			{
				celdaN1 = new PdfPCell(new Paragraph("FORMA DE PAGO: "+datos.getFormaDePago(),
						font[9]));
			celdaN1.setVerticalAlignment(Element.ALIGN_LEFT);
			celdaN1.setColspan(5);
			celdaN1.setBorderWidthLeft(0f);
			celdaN1.setBorderWidthRight(0f);
			tablaN1.addCell(celdaN1);
			}
			else{
				celdaN1 = new PdfPCell(new Paragraph(" "));
				celdaN1.setColspan(3);
				celdaN1.setBorder(cellBorderType[0]);
				// A fresh five-column cell holds a one-column table of summary lines: payment
				// number, purchase subtotal, IVA and total.
				celdaN1 = new PdfPCell();
				
				celdaN1.setColspan(5);
				Paragraph parrafo = new Paragraph("PAGO\t\t"+datos.getNumeroPago()+" DE "+datos.getTotalNumeroPagos(),font[7]);
				parrafo.setAlignment(Element.ALIGN_CENTER);
				PdfPTable tablaN2 = new PdfPTable(1);
				PdfPCell celdaN2 = new PdfPCell(parrafo);
				eliminaBordesCelda(celdaN2);
				celdaN2.setHorizontalAlignment(PdfCell.ALIGN_CENTER);
				tablaN2.addCell(celdaN2);
				
				// Only the purchase subtotal is parsed and currency-formatted; the IVA and total
				// lines print their strings as given.
				BigDecimal importe = new BigDecimal(datos.getSubtotalCompra().trim());
				String importeSubtotal = df.format(importe);
				parrafo = new Paragraph("MONTO TOTAL DE LA OPERACION\t\t"+"$ "+importeSubtotal,font[7]);
				parrafo.setAlignment(Element.ALIGN_CENTER);
				celdaN2 = new PdfPCell(parrafo);
				eliminaBordesCelda(celdaN2);
				celdaN2.setHorizontalAlignment(PdfCell.ALIGN_CENTER);
				tablaN2.addCell(celdaN2);
				
				parrafo = new Paragraph("IVA (DEL TOTAL)\t\t"+datos.getIvaCompra(),font[7]);
				parrafo.setAlignment(Element.ALIGN_CENTER);
				celdaN2 = new PdfPCell(parrafo);
				eliminaBordesCelda(celdaN2);
				celdaN2.setHorizontalAlignment(PdfCell.ALIGN_CENTER);
				tablaN2.addCell(celdaN2);
				
				parrafo = new Paragraph("TOTAL\t"+datos.getTotalCompra(),font[7]);
				parrafo.setAlignment(Element.ALIGN_CENTER);
				celdaN2 = new PdfPCell(parrafo);
				eliminaBordesCelda(celdaN2);
				celdaN2.setHorizontalAlignment(PdfCell.ALIGN_CENTER);
				tablaN2.addCell(celdaN2);
				celdaN1.addElement(tablaN2);
				celdaN1.setHorizontalAlignment(PdfCell.ALIGN_CENTER);
				celdaN1.setBorderWidthLeft(0f);
				celdaN1.setBorderWidthRight(0f);
				tablaN1.setWidthPercentage(100);
				tablaN1.addCell(celdaN1);
			}
			// The amount in words spans all five columns. setBorder keeps only the top side, and
			// its width is then set to 0, so this cell draws no border.
			celdaN1 = new PdfPCell(new Paragraph("CANTIDAD CON LETRA: " + datos.getTotalLetra(), font[9]));
			celdaN1.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
			celdaN1.setBorder(cellBorderType[1]);
			celdaN1.setBorderWidthTop(0f);			
			celdaN1.setColspan(5);
			tablaN1.addCell(celdaN1);

			// The item table is complete before the outer table is filled, so encabezado() runs
			// last in this method even though its output appears first.
			tablaCuerpo.setWidthPercentage(100);
			tablaCuerpo.setSplitLate(false);

			celdaN1 = new PdfPCell();
			// The header is built here, inside the try, so any exception it throws (a missing logo
			// resource or a null field) is caught below and rethrown, so no body is returned.
			celdaN1.addElement(encabezado());
			celdaN1.setBorder(Rectangle.NO_BORDER);
			tablaCuerpo.addCell(celdaN1);

			celdaN1 = new PdfPCell();
			celdaN1.addElement(tablaN1);
			celdaN1.setBorder(Rectangle.NO_BORDER);
			// The frame event is attached only to the item cell, not to the header cell above it.
			celdaN1.setCellEvent(round);
			tablaCuerpo.addCell(celdaN1);

			// setKeepTogether(true) makes iText move the whole table to a new page rather than
			// split it, whenever it fits on one page.
			tablaCuerpo.setKeepTogether(true);
		} catch (Exception e) {
			// Every exception, checked or unchecked, is printed and wrapped, so callers of
			// createPdf see a RuntimeException instead of a DocumentException from this part.
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return tablaCuerpo;
	}

	/**
	 * Disables all four border sides, so the instalment summary lines are drawn with no frame.
	 */
	private void eliminaBordesCelda(PdfPCell celda) {
		celda.disableBorderSide(Rectangle.BOTTOM);
		celda.disableBorderSide(Rectangle.RIGHT);
		celda.disableBorderSide(Rectangle.TOP);
		celda.disableBorderSide(Rectangle.LEFT);
		
	}

	/**
	 * Creación del pie del documento
	 * 
	 * @return tabla El contenido del pie del documento
	 */

	private PdfPTable pie() {

		// Three-column footer weighted by pieDimension (22.5%, 47.5%, 22.5%). Several rows span
		// all three columns, then one row holds the code image, the seals and the totals.
		PdfPTable tablaN1 = new PdfPTable(3);
		// A ratio of 0.25 to 0.35 gives the totals label column 5/12 of the width and the amount
		// column 7/12.
		float[] widths = { 0.25f, .35f };
		float[] widthT = { 1f };

		try {
			PdfPCell celdaN1;
			tablaN1.setWidthPercentage(100);
			tablaN1.setSplitLate(false);
			tablaN1.setWidths(pieDimension);

			// A 2 pt empty row across the full width serves as spacing.
			celdaN1 = new PdfPCell();
			celdaN1.setMinimumHeight(2f);
			celdaN1.setColspan(3);
			celdaN1.setBorder(Rectangle.NO_BORDER);
			tablaN1.addCell(celdaN1);

			PdfPTable tablaN2 = new PdfPTable(1);
			tablaN2.setWidthPercentage(100);

			// The observations label and text sit in a borderless one-column table that is then
			// framed as a whole by a RoundRectangle.
			celdaN1 = new PdfPCell(new Paragraph("OBSERVACIONES:", font[9]));
			celdaN1.setBorderWidth(0f);
			tablaN2.addCell(celdaN1);

			celdaN1 = new PdfPCell(new Paragraph(datos.getObservaciones(),
					font[9]));
			celdaN1.setBorderWidth(0f);
			tablaN2.addCell(celdaN1);

			celdaN1 = new PdfPCell();
			celdaN1.setBorder(cellBorderType[0]);
			celdaN1.setColspan(3);
			celdaN1.addElement(tablaN2);
			// This RoundRectangle instance is also used later for the totals cell.
			RoundRectangle round = new RoundRectangle();
			celdaN1.setCellEvent(round);
			tablaN1.addCell(celdaN1);

			tablaN2 = new PdfPTable(1);
			tablaN2.setWidthPercentage(100);
			tablaN2.setSplitLate(false);
			tablaN2.setWidths(widthT);
			PdfPCell celdaN2;
			// The account number line is printed only when getNumCtaPago() is non-null and not
			// blank after trimming; otherwise only the payment method appears.
			if (datos.getNumCtaPago() != null
					&& !datos.getNumCtaPago().trim().equals(""))
				celdaN2 = new PdfPCell(new Paragraph("MÉTODO DE PAGO: "
						+ datos.getMetodoPago() + "\n"
						+ "NÚMERO DE CUENTA DE PAGO: " + datos.getNumCtaPago(),
						font[9]));
			else
				celdaN2 = new PdfPCell(new Paragraph("MÉTODO DE PAGO: "
						+ datos.getMetodoPago(), font[9]));

			celdaN2.setVerticalAlignment(Element.ALIGN_JUSTIFIED);
			celdaN2.setHorizontalAlignment(Element.ALIGN_JUSTIFIED);
			celdaN2.setBorder(Rectangle.NO_BORDER);
			tablaN2.addCell(celdaN2);

			// The project line follows the same rule: it is skipped when the value is null or
			// blank after trimming.
			if (datos.getProyecto() != null
					&& !datos.getProyecto().trim().equals("")) {
				celdaN2 = new PdfPCell(new Paragraph("PROYECTO: "
						+ datos.getProyecto(), font[9]));
				celdaN2.setVerticalAlignment(Element.ALIGN_JUSTIFIED);
				celdaN2.setHorizontalAlignment(Element.ALIGN_JUSTIFIED);
				celdaN2.setBorder(Rectangle.NO_BORDER);
				tablaN2.addCell(celdaN2);
			}

			celdaN1 = new PdfPCell();
			celdaN1.setBorder(Rectangle.NO_BORDER);
			celdaN1.setColspan(3);
			celdaN1.addElement(tablaN2);
			tablaN1.addCell(celdaN1);

			celdaN1 = new PdfPCell();
			celdaN1.setMinimumHeight(2f);
			celdaN1.setColspan(3);
			celdaN1.setBorder(Rectangle.NO_BORDER);
			tablaN1.addCell(celdaN1);

			celdaN1 = new PdfPCell();
			// A minimum height of 102 pt reserves space for the code image in the left column of
			// this row.
			celdaN1.setMinimumHeight(102f);
			celdaN1.setBorder(cellBorderType[0]);
			// The image is loaded from the path given in the data. A missing file makes
			// getInstance throw, and the catch then rethrows it, so no footer is returned
			// without the seals or totals.
			Image img = Image.getInstance(datos.getRutaImagenCodigo());
			img.setGrayFill(1f);
			img.setAlignment(Image.ALIGN_CENTER);
			celdaN1.addElement(img);
			tablaN1.addCell(celdaN1);

			celdaN1 = new PdfPCell();
			celdaN1.setBorder(cellBorderType[0]);
			celdaN1.setVerticalAlignment(Element.ALIGN_CENTER);
			celdaN1.setHorizontalAlignment(Element.ALIGN_LEFT);
			
			// Bold 6 pt labels are followed by their values in regular 6 pt. Long seal strings
			// wrap within the 47.5% middle column.
			Paragraph parrafo = new Paragraph("SELLO ORIGINAL CFDI: ", font[10]);
			celdaN1.addElement(parrafo);
			parrafo = new Paragraph(datos.getSelloCFDI(), font[9]);
			celdaN1.addElement(parrafo);

			parrafo = new Paragraph("SELLO DEL SAT: ", font[10]);
			celdaN1.addElement(parrafo);
			parrafo = new Paragraph(datos.getSelloSAT(), font[9]);
			celdaN1.addElement(parrafo);
			
			parrafo = new Paragraph("CADENA ORIGINAL DEL COMPLEMENTO DEL SAT:", font[10]);
			celdaN1.addElement(parrafo);
			parrafo = new Paragraph(datos.getCadenaComplementoSAT(), font[9]);
			celdaN1.addElement(parrafo);
			
			// A 3 pt blank paragraph leaves a small gap before the legal notice.
			celdaN1.addElement(new Paragraph(" ", font[11]));

			parrafo = new Paragraph(
					"LA REPRODUCCIÓN APÓCRIFA DE ESTE COMPROBANTE CONSTITUYE UN DELITO EN LOS TÉRMINOS DE LAS DISPOSICIONES FISCALES.",
					font[9]);
			parrafo.setAlignment(Element.ALIGN_LEFT);
			celdaN1.addElement(parrafo);
			parrafo.setAlignment(Element.ALIGN_LEFT);

			tablaN1.addCell(celdaN1);

			// getNoIvas() selects the totals layout. Exactly 1 prints one IVA line from
			// getIvaLetra() and getTotalImpuestosTrasladados(). Any other value, including 0,
			// prints two IVA lines from the Uno and Dos getters.
			int noIvas = datos.getNoIvas();
			if (noIvas == 1) {
				celdaN1 = new PdfPCell();
				celdaN1.setBorder(cellBorderType[0]);
				celdaN1.setVerticalAlignment(Element.ALIGN_TOP);

				// Two-column totals table with label on the left and amount on the right, weighted
				// by widths.
				tablaN2 = new PdfPTable(2);
				tablaN2.setWidthPercentage(100);
				tablaN2.setSplitLate(false);
				tablaN2.setWidths(widths);

				celdaN2 = new PdfPCell(new Paragraph("SUBTOTAL", font[6]));
				celdaN2.setVerticalAlignment(Element.ALIGN_CENTER);
				celdaN2.setHorizontalAlignment(PdfCell.ALIGN_CENTER);
				celdaN2.setBorder(cellBorderType[0]);
				celdaN2.setMinimumHeight(15f);
				tablaN2.addCell(celdaN2);

				// Each amount is trimmed, parsed as BigDecimal and formatted with df; for example
				// 5240000000.00 becomes $ 5,240,000,000.00. A blank or null value throws, and
				// pie() rethrows it as a RuntimeException.
				BigDecimal importe = new BigDecimal(datos.getSubTotal().trim());
				String importeSubtotal = df.format(importe);
				celdaN2 = new PdfPCell(new Paragraph("$ " + importeSubtotal,
						font[6]));
				celdaN2.setVerticalAlignment(Element.ALIGN_CENTER);
				celdaN2.setHorizontalAlignment(PdfCell.ALIGN_RIGHT);
				celdaN2.setBorder(cellBorderType[4]);
				tablaN2.addCell(celdaN2);

				celdaN2 = new PdfPCell(new Paragraph("I.V.A. ["
						+ datos.getIvaLetra() + " %]", font[6]));
				celdaN2.setVerticalAlignment(Element.ALIGN_CENTER);
				celdaN2.setHorizontalAlignment(PdfCell.ALIGN_CENTER);
				// Labels after the first get a top border and amounts a bottom plus left border,
				// which draws a grid inside the framed block.
				celdaN2.setBorder(cellBorderType[1]);
				celdaN2.setMinimumHeight(15f);
				tablaN2.addCell(celdaN2);
							
				importe = new BigDecimal(datos.getTotalImpuestosTrasladados().trim());
				String importeTrans = df.format(importe);
				celdaN2 = new PdfPCell(new Paragraph("$ " + importeTrans,
						font[6]));
				celdaN2.setVerticalAlignment(Element.ALIGN_CENTER);
				celdaN2.setHorizontalAlignment(PdfCell.ALIGN_RIGHT);
				celdaN2.setBorder(cellBorderType[4]);
				tablaN2.addCell(celdaN2);

				celdaN2 = new PdfPCell(new Paragraph("TOTAL "
						+ datos.getMoneda(), font[6]));
				celdaN2.setVerticalAlignment(Element.ALIGN_CENTER);
				celdaN2.setHorizontalAlignment(PdfCell.ALIGN_CENTER);
				celdaN2.setBorder(cellBorderType[1]);
				celdaN2.setMinimumHeight(15f);
				tablaN2.addCell(celdaN2);
							
				importe = new BigDecimal(datos.getTotal().trim());
				String total = df.format(importe);
				celdaN2 = new PdfPCell(new Paragraph("$ " + total, font[6]));
				celdaN2.setVerticalAlignment(Element.ALIGN_CENTER);
				celdaN2.setHorizontalAlignment(PdfCell.ALIGN_RIGHT);
				// The final TOTAL amount uses the left border only.
				celdaN2.setBorder(cellBorderType[3]);
				tablaN2.addCell(celdaN2);

				celdaN1.addElement(tablaN2);

				// tablaRedonda wraps the totals cell so that the round event frames it. The two
				// borderless blank rows after it sit beneath, keeping the framed block at the top
				// of the column.
				PdfPTable tablaRedonda = new PdfPTable(1);
				celdaN1.setCellEvent(round);
				tablaRedonda.addCell(celdaN1);

				celdaN1 = new PdfPCell();
				celdaN1.setBorder(Rectangle.NO_BORDER);
				tablaRedonda.addCell(celdaN1);
				tablaRedonda.addCell(celdaN1);
				tablaRedonda.setWidthPercentage(100);

				// The wrapper goes into the third column of the row that began with the image cell
				// and the seals cell.
				celdaN1 = new PdfPCell(new Paragraph("", font[7]));
				celdaN1.setBorder(Rectangle.NO_BORDER);
				celdaN1.addElement(tablaRedonda);
				tablaN1.addCell(celdaN1);
			}

			else {
				// Same structure as the single-IVA case, plus a second IVA label and amount pair.
				celdaN1 = new PdfPCell();
				celdaN1.setBorder(cellBorderType[0]);
				celdaN1.setVerticalAlignment(Element.ALIGN_TOP);
				tablaN2 = new PdfPTable(2);
				tablaN2.setWidthPercentage(100);
				tablaN2.setSplitLate(false);
				tablaN2.setWidths(widths);
				celdaN2 = new PdfPCell(new Paragraph("SUBTOTAL", font[6]));
				celdaN2.setVerticalAlignment(Element.ALIGN_CENTER);
				celdaN2.setHorizontalAlignment(PdfCell.ALIGN_CENTER);
				celdaN2.setBorder(cellBorderType[0]);
				celdaN2.setMinimumHeight(15f);
				tablaN2.addCell(celdaN2);
				
				BigDecimal importe = new BigDecimal(datos.getSubTotal().trim());
				String importeSubtotal = df.format(importe);
				celdaN2 = new PdfPCell(new Paragraph("$ " + importeSubtotal,
						font[6]));
				celdaN2.setVerticalAlignment(Element.ALIGN_CENTER);
				celdaN2.setHorizontalAlignment(PdfCell.ALIGN_RIGHT);
				celdaN2.setBorder(cellBorderType[4]);
				tablaN2.addCell(celdaN2);

				celdaN2 = new PdfPCell(new Paragraph("I.V.A. ["
						+ datos.getIvaLetraUno() + " %]", font[6]));
				celdaN2.setVerticalAlignment(Element.ALIGN_CENTER);
				celdaN2.setHorizontalAlignment(PdfCell.ALIGN_CENTER);
				celdaN2.setBorder(cellBorderType[1]);
				celdaN2.setMinimumHeight(15f);
				tablaN2.addCell(celdaN2);
				
				// Both IVA amounts must parse as decimals, so a null or blank value throws and no
				// footer is returned.
				importe = new BigDecimal(datos.getImpuestosTrasladadosUno().trim());
				String importeTrans1 = df.format(importe);
				celdaN2 = new PdfPCell(new Paragraph("$ " + importeTrans1,
						font[6]));
				celdaN2.setVerticalAlignment(Element.ALIGN_CENTER);
				celdaN2.setHorizontalAlignment(PdfCell.ALIGN_RIGHT);
				celdaN2.setBorder(cellBorderType[4]);
				tablaN2.addCell(celdaN2);
				
				celdaN2 = new PdfPCell(new Paragraph("I.V.A. ["
						+ datos.getIvaLetraDos() + " %]", font[6]));
				celdaN2.setVerticalAlignment(Element.ALIGN_CENTER);
				celdaN2.setHorizontalAlignment(PdfCell.ALIGN_CENTER);
				celdaN2.setBorder(cellBorderType[1]);
				celdaN2.setMinimumHeight(15f);
				tablaN2.addCell(celdaN2);
				
				importe = new BigDecimal(datos.getImpuestosTrasladadosDos().trim());
				String importeTrans2 = df.format(importe);
				celdaN2 = new PdfPCell(new Paragraph("$ " + importeTrans2,
						font[6]));
				celdaN2.setVerticalAlignment(Element.ALIGN_CENTER);
				celdaN2.setHorizontalAlignment(PdfCell.ALIGN_RIGHT);
				celdaN2.setBorder(cellBorderType[4]);
				tablaN2.addCell(celdaN2);

				celdaN2 = new PdfPCell(new Paragraph("TOTAL "
						+ datos.getMoneda(), font[6]));
				celdaN2.setVerticalAlignment(Element.ALIGN_CENTER);
				celdaN2.setHorizontalAlignment(PdfCell.ALIGN_CENTER);
				celdaN2.setBorder(cellBorderType[1]);
				celdaN2.setMinimumHeight(15f);
				tablaN2.addCell(celdaN2);
									
				importe = new BigDecimal(datos.getTotal().trim());
				String total = df.format(importe);
				celdaN2 = new PdfPCell(new Paragraph("$ " + total, font[6]));
				celdaN2.setVerticalAlignment(Element.ALIGN_CENTER);
				celdaN2.setHorizontalAlignment(PdfCell.ALIGN_RIGHT);
				celdaN2.setBorder(cellBorderType[3]);
				tablaN2.addCell(celdaN2);

				celdaN1.addElement(tablaN2);

				PdfPTable tablaRedonda = new PdfPTable(1);
				celdaN1.setCellEvent(round);
				tablaRedonda.addCell(celdaN1);

				celdaN1 = new PdfPCell();
				celdaN1.setBorder(Rectangle.NO_BORDER);
				tablaRedonda.addCell(celdaN1);
				tablaRedonda.addCell(celdaN1);
				tablaRedonda.setWidthPercentage(100);

				celdaN1 = new PdfPCell(new Paragraph("", font[7]));
				celdaN1.setBorder(Rectangle.NO_BORDER);
				celdaN1.addElement(tablaRedonda);
				tablaN1.addCell(celdaN1);
			}
			// The conformity statement spans all three columns under the image, seals and totals
			// row.
			celdaN1 = new PdfPCell();
			parrafo = new Paragraph(
					"RECIBÍ A MI ENTERA CONFORMIDAD LA MERCANCÍA O EL SERVICIO CUYO IMPORTE APARECE AL CALCE, EL CUAL PAGARÉ INCONDICIONALMENTE A LA ORDEN DEL FONDO DE INVESTIGACIÓN CIENTÍFICA Y DESARROLLO TECNOLÓGICO DEL INSTITUTO POLITÉCNICO NACIONAL EN SU DOMICILIO SOLIDARIAMENTE CON LA PERSONA QUE FIRME A MI RUEGO O EN MI NOMBRE",
					font[9]);
			celdaN1.setBorder(cellBorderType[0]);
			celdaN1.addElement(parrafo);
			celdaN1.setColspan(3);
			tablaN1.addCell(celdaN1);
			
			// The closing notice is centered across the full width as the last footer row.
			celdaN1 = new PdfPCell();
			celdaN1.setBorder(cellBorderType[0]);
			parrafo = new Paragraph(
					"ESTE DOCUMENTO ES UNA REPRESENTACIÓN IMPRESA DE UN CFDI",
					font[9]);
			parrafo.setAlignment(Element.ALIGN_CENTER);
			celdaN1.addElement(parrafo);
			celdaN1.setColspan(3);
			tablaN1.addCell(celdaN1);

		} catch (Exception e) {
			// Same handling as in cuerpo(): the exception is printed and wrapped as a
			// RuntimeException.
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return tablaN1;

	}

	/**
	 * Permite que se vayan añadiendo las marcas de números de página en todo el
	 * documento.
	 * 
	 * @param baos
	 *            El contenido del PDF que ya ha sido creado hasta el momento.
	 * @param x
	 *            la posición en "x" de la marca de la página en el pdf
	 * @param y
	 *            la posición en "Y" de la marca de la página en el pdf
	 * @return el PDF en un objeto ByteArrayOutputStream con las marcas de
	 *         número de página completas.
	 * @throws IOException
	 * @throws DocumentException
	 */

	private ByteArrayOutputStream setPageNumbers(ByteArrayOutputStream baos,
			float x, float y) throws IOException, DocumentException {
		// Stamped output goes to a new buffer. PdfReader receives a copy of the input bytes, so
		// baos can be closed later without affecting the reader.
		ByteArrayOutputStream BA = new ByteArrayOutputStream();

		PdfReader reader = new PdfReader(baos.toByteArray());
		PdfStamper stamper = new PdfStamper(reader, BA);

		// A continuación, establecemos una fuente y obtenemos el número total
		// de páginas :
		BaseFont bf = BaseFont.createFont("Helvetica-Bold", "Cp1252", false);
		// PdfReader numbers pages from 1, so the loop runs from 1 to j inclusive. For a two-page
		// invoice it writes PÁGINA 1 DE 2 and PÁGINA 2 DE 2. The built-in Helvetica-Bold font with
		// Cp1252 encoding can show the Á.
		int j = reader.getNumberOfPages();

		// Luego se recorre todas las páginas y escribir el texto "PÁGINA x DE y" :
		for (int i = 1; i <= j; i++) {
			// getOverContent draws above the existing page content, here in 5 pt type at the x and
			// y computed in createPdf.
			PdfContentByte over = stamper.getOverContent(i);
			over.beginText();
			over.setFontAndSize(bf, 5);
			over.setTextMatrix(x, y);
			over.showText("PÁGINA " + i + " DE " + j);
			over.endText();
			over.closePath();
		}

		// Por último, limpia todo y se guarda el resultado en el flujo de
		// salida :
		reader.close();
		baos.close();
		// Closing the stamper writes the stamped PDF into BA, so this must happen before BA is
		// handed to pagina.
		stamper.close();
		// The stamped copy goes through one more read-and-write pass before it is returned.
		return pagina(BA);

	}

	/**
	 * Vuelve a escribir el PDF por medio de un PdfStamper sin agregarle
	 * contenido.
	 * 
	 * @param baos
	 *            El contenido del PDF que ya ha sido creado hasta el momento.
	 * @return Regresa el PDF reescrito en un nuevo ByteArrayOutputStream.
	 * @throws IOException
	 * @throws DocumentException
	 */

	private ByteArrayOutputStream pagina(ByteArrayOutputStream baos)
			throws IOException, DocumentException {

		// Reads the PDF and writes it back through a stamper without adding anything, so the copy
		// has the same pages and content.
		ByteArrayOutputStream BA = new ByteArrayOutputStream();

		PdfReader reader = new PdfReader(baos.toByteArray());
		PdfStamper stamper = new PdfStamper(reader, BA);
		baos.close();
		// Closing the stamper is what writes the copy into BA.
		stamper.close();
		reader.close();
		return BA;
	}

	/**
	 * Fills a sample invoice, calls createPdf and writes the bytes to a fixed local file, so the
	 * layout can be run from the command line.
	 */
	public static void main(String[] args) throws Exception {

		CFDIdocumentFideicomiso data = new CFDIdocumentFideicomiso();

		// The shipped blank placeholder stands in for the QR image: a missing file stops the PDF.
		data.setRutaImagenCodigo(FacturaPdfFideicomiso32v3.class.getResource("/img/blanco.png").getPath());
		data.setRfcE("AAA010101AAA");
		data.setCalleE("CALLE EMISOR EJEMPLO");
		data.setNoExteriorE("100");
		data.setColoniaE("COLONIA EJEMPLO");
		data.setPaisE("MÉXICO");
		data.setEstadoE("DISTRITO FEDERAL");
		data.setCodigoPostalE("00000");
		data.setMunicipioE("MUNICIPIO EJEMPLO");
		data.setNoCertificado("00001000000202189564");
		data.setCalleExpEn("CALLE EXPEDICION EJEMPLO");
		data.setNoExteriorExpEn("S/N");
		data.setCodigoPostalExpEn("00000");
		data.setColoniaExpEn("COLONIA EJEMPLO");
		data.setMunicipioExpEn("MUNICIPIO EJEMPLO");
		data.setEstadoExpEn("DISTRITO FEDERAL");	
		data.setPaisExpEn("MÉXICO");		
		data.setFolioIPN("FFID-O2D00020");
		data.setTipoDeComprobante("INGRESO");
		data.setFormaDePago("PAGO EN UNA SOLA EXHIBICIÓN");
		data.setMoneda("MXN");
		data.setNumeroPago("1");
		data.setSubtotalCompra("5240000000.00");
		data.setIvaCompra("838400000.0");
		data.setTotalCompra("6078400000.00");
		data.setCondicionesDePago("---");
		data.setTipoDeDocumento("FACTURA");
		data.setSubTotal("5240000000.00");
		data.setDescuento("0.00");
		data.setTotal("6078400000.00");
		data.setRfcR("XAXX010101000");
		data.setNombreR("EMPRESA RECEPTORA EJEMPLO");
		data.setCalleR("CALLE RECEPTOR EJEMPLO");
		data.setNoInteriorR("200");
		data.setColoniaR("COLONIA EJEMPLO");
		data.setCodigoPostalR("00000");
		data.setLocalidadR("LOCALIDAD EJEMPLO");
		data.setMunicipioR("DISTRITO FEDERAL");
		data.setFechaExpedicion("VIERNES, NOVIEMBRE 08, 2013 14:01:18 HRS.");
		data.setPaisR("MÉXICO");
		// setNoIvas(1) selects the single-IVA totals layout in pie().
		data.setNoIvas(1);
		
		
		// BigDecimal.toString keeps the scale, so this quantity prints as 987654321.999000; cuerpo
		// does not pass the quantity column through df.
		BigDecimal big=new BigDecimal("987654321.999000");

		String conceptos[] = { big.toString(), "NO APLICA",
				"CONVENIO DE COLABORACION QUE CELEBRAN POR UNA PARTE, LA EMPRESA RECEPTORA EJEMPLO Y EL INSTITUTO POLITECNICO NACIONAL, CON LA PARTICIPACION DE LA ESCUELA SUPERIOR DE INGENIERIA MECANICA Y ELECTRICA UNIDAD ZACATENCO, DENOMINADO: LA COLABORACION CONJUNTA PARA ORGANIZAR, ASESORAR Y COORDINAR LOS ANALISIS TECNICOS, ECONOMICOS Y AMBIENTALES DE LOS PROYECTOS DE INVERSION QUE LA EMPRESA DETERMINE. SE ENTREGAN LOS DICTAMENES DE LOS SIGUIENTES PROYECTOS:   SLT 1820",
				"840000000.00", "840000000.00" };
		// Each array is one item row in the column order that cuerpo reads: quantity, unit,
		// description, price, amount.
		data.setConceptoPDF(conceptos);
		String conceptos1[] = { "1", "NO APLICA", "SLT 1821 DIVISION DE DISTRIBUCION", "1400000000.00",
		"1400000000.00" };
		data.setConceptoPDF(conceptos1);
		String conceptos2[] = { "1", "NO APLICA", "MPROYECTO DE AMPLIACION DE REDES DE DISTRIBUCION DEL VALLE DE MEXICO 2013-2015",
				"750000000.00", "750000000.00" };
		data.setConceptoPDF(conceptos2);
		String conceptos3[] = { "1", "NO APLICA", "PROYECTO DE AMPLIACION DE LINEAS Y SUBESTACIONES DE DISTRIBUCION DEL VALLE DE MEXICO 2012-2014",
				"750000000.00", "750000000.00" };
		data.setConceptoPDF(conceptos3);
		String conceptos4[] = { "1", "NO APLICA", "CONSTRUCCION Y AMPLIACION DE LINEAS Y SUBESTACIONES DE DISTRIBUCION",
				"750000000.00", "750000000.00" };
		data.setConceptoPDF(conceptos4);
		// The price 2394424.9 prints through df as $ 2,394,424.90.
		String conceptos5[] = { "1", "NO APLICA", " AMPLIACION DE REDES DE DISTRIBUCION", "2394424.9", "2394424.65" };
		data.setConceptoPDF(conceptos5);
		data.setMetodoPago("NO IDENTIFICADO");
		data.setTotalImpuestoTrasladado("838400000.00");
		data.setFechaCertificacion("2013-11-08T14:02:44");
		data.setIvaLetra("16");
		data.setTotalLetra("SEISCIENTOS SIETE MIL OCHOCIENTOS CUARENTA PESOS  00/100 M.N.");
		data.setIvaLetraUno("16");
		data.setIvaLetraDos("16");
		data.setObservaciones(" ");
		data.setSelloSAT("BH8XiOmbRurFUPZxkhRDutZGVIkkbASbSMB8v/Q49QOMJYaTfKUU/zikZy2ai8whOgj2meP/eIgNoZmKXPfPqyJNnzX0lv SLfQEmeFMreGP3rSjfmvEZnngE6BSjnwncmEoYmUzSBtREWYnLgkQ+Hrtk7EEX4EgBr+fPLFPViVo=");
		data.setSelloCFDI("LGA50eqCXRCuQvk24JtHs/3W7ubq7swvvjVMxT8TtlItGStpG6YFOeT6J6UgGOcYLKGrF9E5/DOh0R0oU5zFEA/MJ5Po2TAxNprz5QoCiISNXhjNtkyFrEnuhFrcZ257XAvVuku9xIJ8DQrmVh4HK8Mq1jcjH1a82ctsZ0Z2tBQ=");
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
		
		// The output directory must exist, otherwise the FileOutputStream constructor throws
		// FileNotFoundException before any PDF is built.
		fos = new FileOutputStream("D:\\FFID-O2D00020.pdf");

		FacturaPdfFideicomiso32v3 pdf = new FacturaPdfFideicomiso32v3();
		try {
			System.out.println("Comenzar a crear pdf.");
			// toByteArray() copies the finished PDF from the returned stream so that it can be
			// written to the file.
			fos.write(pdf.createPdf(data).toByteArray());
			System.out.println("Creado pdf.");
			 fos.close();
			System.out.println("Cerrando pdf.");
		} catch (Exception e) {
			// Exceptions from PDF creation or writing are printed, and main then returns normally.
			e.printStackTrace();
		}
	}
}
