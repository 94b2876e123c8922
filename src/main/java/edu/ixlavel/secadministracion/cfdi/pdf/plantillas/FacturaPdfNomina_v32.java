/*
 * Renders a payroll CFDI as a letter-size PDF in memory using the com.lowagie (iText) API.
 * createPdf stores the incoming document, plus a ComplementoNomina built from its nómina data, in
 * instance fields. It then adds three tables in order: cuerpo, which nests the header from
 * encabezado above the concept rows and totals; percepcionesDeducciones, with the paired income
 * and deduction lines; and pie, with the signature, seals and QR code. The closed PDF then goes
 * through two stamping passes: setPageNumbers writes a footer legend and page count on every page,
 * and pagina calls WaterMark to place a half-transparent image under every page. The builder
 * methods read the fields set by createPdf, so they only work after it has assigned them.
 */
package edu.ixlavel.secadministracion.cfdi.pdf.plantillas;
import edu.ixlavel.secadministracion.contabilidad.plantillas.RoundRectangle;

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

import edu.ixlavel.secadministracion.cfdi.objetos.CFDIdocument;
import edu.ixlavel.secadministracion.cfdi.objetos.ComplementoNomina;
import edu.ixlavel.secadministracion.cfdi.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;
import edu.ixlavel.sectecnica.utils.qrcode.BarcodeQRCode;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * ESTA CLASE TIENE LOS METODOS PARA LLENAR EL FORMATO DE LA FACTURA EN PDF
 * 
 */
public class FacturaPdfNomina_v32 extends PdfPageEventHelper implements PdfBuilder {

	/**
	 * Shared by every instance and refilled by each constructor call. The index chosen at each use
	 * picks size and style, from 14 points at index 1 down to 3 points at index 11.
	 */
	private static final Font font[] = new Font[13];
	/**
	 * Relative widths of the header's three columns: logo, institution text with addresses, and
	 * certification data. They sum to 1, so the columns take 13%, 65% and 22% of the width.
	 */
	private static final float encabezadoDimension[] = { 0.13f, 0.65f, 0.22f };
	/**
	 * Relative widths of the five concept columns. PdfPTable normalizes relative widths, so with a
	 * sum of 0.925 the description column gets about 51% (0.475 / 0.925).
	 */
	private static final float cuerpoDimension[] = { 0.075f, 0.075f, 0.475f,
			0.15f, 0.15f };
	/**
	 * Widths of the four-column totals row. The amount-in-words block spans the first three
	 * columns (0.625 of 0.925, about 68%), and the fourth column holds the totals box (about 32%).
	 */
	private static final float cuerpoDimensionIMP[] = { 0.075f, 0.075f, 0.475f,
			0.30f };
	/**
	 * Widths of the three-column table holding the amount in words, payment form, payment method
	 * and legend. Every cell added to that table spans all three columns.
	 */
	private static final float cuerpoDimensionCant[] = { 0.075f, 0.075f, 0.475f };
	/**
	 * Widths of the footer's three columns. The seals cell spans the first two (0.225 + 0.545 =
	 * 77% of the width) and the QR code takes the third (23%).
	 */
	private static final float pieDimension[] = { 0.225f, 0.545f, 0.23f };
	/**
	 * Index 0 is the minimum height, in points, of the header cells built in encabezado.
	 */
	private final float proporcion[] = { 130f, 380f };
	/**
	 * Horizontal page margins in points; createPdf also uses index 1 as the top margin.
	 */
	private static final float margenes[] = { 15f, 15f };
	/**
	 * Border bitmasks for setBorder, built from the library side flags TOP=1, BOTTOM=2, LEFT=4 and
	 * RIGHT=8. Callers pick one by index: cellBorderType[0] draws nothing, [2] only a bottom line,
	 * [3] (0x04) only the left side, [4] (0x06) bottom and left, and [8] only the right side.
	 */
	private static final int cellBorderType[] = { 0x00, 0x01, 0x02, 0x04, 0x06,
			0x03, 0x05, 0x07, 0x08, 0x09 };
	/**
	 * State of this instance, written by createPdf and read by every builder method.
	 */
	private CFDIdocument datos;
	/**
	 * Wraps the nómina data of datos and is replaced on every createPdf call. encabezado, cuerpo
	 * and percepcionesDeducciones read the CURP, payment dates, line items and deduction subtotal
	 * from it.
	 */
	private ComplementoNomina nodoNomina;
	/**
	 * Property source for the locations of the logo image in encabezado and the background image
	 * in WaterMark.
	 */
	private Resources r;

	/** Creates a new instance of FacturaPdfNomina_v32 */
	public FacturaPdfNomina_v32() {
		// Each construction replaces the shared Font objects with new ones that have the same
		// settings.
		font[0] = new Font(8, 13f, 1);
		font[1] = new Font(Font.TIMES_ROMAN, 14f, 1);
		font[1].setColor(new Color(0x9f0000));
		font[2] = new Font(8, 11f, 2);
		font[3] = new Font(8, 11f, 1);
		font[4] = new Font(8, 9f);
		font[5] = new Font(8, 8f, 1);
		font[6] = new Font(8, 7f);
		font[7] = new Font(8, 5f);
		font[8] = new Font(8, 5f, 1);
		font[9] = new Font(8, 6f);
		font[10] = new Font(8, 6f, 1);
		font[11] = new Font(8, 3f);
		font[12] = new Font(8, 4f);
		r = new Resources();
	}

	/**
	 * Builds the whole PDF in one call and returns a stream holding the final bytes, after the
	 * page numbers and watermark have been stamped; call toByteArray on it to read them.
	 */
	@Override
	public ByteArrayOutputStream createPdf(Object datos)
			throws DocumentException, IOException {
		ByteArrayOutputStream pdfBytes;
		pdfBytes = new ByteArrayOutputStream();
		Document document;
		// Letter page (612 by 792 points) with 15-point left, right and top margins and a 25-point
		// bottom margin. The footer text stamped later is placed inside that bottom margin.
		document = new Document(PageSize.LETTER, FacturaPdfNomina_v32.margenes[0],
				FacturaPdfNomina_v32.margenes[1], FacturaPdfNomina_v32.margenes[1], 25f);
		PdfWriter writer;
		// Any argument other than a CFDIdocument fails this cast with ClassCastException before
		// any PDF output exists.
		this.datos = (CFDIdocument) datos;
		// nodoNomina is rebuilt from datos.getNomina() on every call, so a reused instance reads
		// the current document's payroll lines.
		this.nodoNomina = new ComplementoNomina();
		this.nodoNomina.setNomina(this.datos.getNomina());
		// x is half the right edge of the text area: 612 - 15 = 597, so x = 298.5, near the page
		// center. y = 25 - 7.5 = 17.5, inside the bottom margin. setPageNumbers places the footer
		// with these two values.
		float x = document.right() / 2f;
		float y = document.bottom() - 7.5f;
		// The writer is attached before open so that every element added below is written into
		// pdfBytes.
		writer = PdfWriter.getInstance(document, pdfBytes);
		document.open();
		document.addTitle("COMPROBANTE FISCAL DIGITAL");
		document.addCreator("SECRETARÍA DE ADMINISTRACIÓN");
		document.addAuthor("XEIPN - CANAL11");
		// The header is not added separately; cuerpo nests encabezado's table in its own first
		// cell.
		document.add(this.cuerpo());
		document.add(this.percepcionesDeducciones());
		document.add(this.pie());
		// Closing the document finishes the PDF inside pdfBytes. setPageNumbers reads those bytes,
		// so this call has to come first.
		document.close();
		// From here on pdfBytes refers to the stamped stream carrying page numbers and watermark,
		// not the stream the writer filled.
		pdfBytes = setPageNumbers(pdfBytes, x, y);
		writer.close();
		// ByteArrayOutputStream.close has no effect, so the returned stream can still be read with
		// toByteArray.
		pdfBytes.close();
		document.close();
		return pdfBytes;
	}

	/**
	 * Este método reemplaza las vocales acentuadas y la ñ de la cadena por
	 * sus equivalentes en escape unicode.
	 */
	private String hacerCadenaValida(String cadena) {
		// Each replace returns a new string; a null argument throws NullPointerException at this
		// first call.
		String sina = cadena.replace("á", "\u00E1");
		String sine = sina.replace("é", "\u00E9");
		String sini = sine.replace("í", "\u00ED");
		String sino = sini.replace("ó", "\u00F3");
		String sinu = sino.replace("ú", "\u00FA");
		String sinA = sinu.replace("Á", "\u00C1");
		String sinE = sinA.replace("É", "\u00C9");
		String sinI = sinE.replace("Í", "\u00CD");
		String sinO = sinI.replace("Ó", "\u00D3");
		String sinU = sinO.replace("Ú", "\u00DA");
		String sinn = sinU.replace("ñ", "\u00F1");
		String sinN = sinn.replace("Ñ", "\u00D1");
		return sinN;
	}

	/**
	 * esta funcion inicializa todos los elementos del encabezado en el pdf:
	 * logo, datos del instituto, domicilios, datos de certificacion y datos
	 * del beneficiario.
	 * 
	 * la informacion de cada tabla se coloca dentro de una celda,
	 * posteriormente cada celda / tabla se agrega a la tabla
	 * n1(ordenado horizontalmente)
	 * 
	 * el numero en el nombre de las tablas y celdas (Nx) indica el nivel
	 * (profundidad) de la tabla padre que se usa para ordenar celdas hijas.
	 */
	private PdfPTable encabezado() throws DocumentException,
			MalformedURLException, IOException, ParseException {
		// tablaN2 below receives a single cell spanning all ten columns, so that one cell
		// completes its only row.
		float[] widths = { 5f, 4f, 5.2f, 4f, 5.2f, 4f, 2f, 5f, 2f, 6f };
		// Relative widths 1.5, 0 and 1 give the first address column 60% and the third 40% of the
		// table; the middle column gets no width.
		float[] domicilios = { 1.5f,0f,1f};
		Image img;
		PdfPCell celdaN0;
		PdfPTable tablaN0;
		PdfPCell celdaN1;
		Paragraph parrafo;
		PdfPCell celdaN2;
		// Outer single-column table with one row for the logo, institution and certification block
		// and a second row for the beneficiary data. setSplitLate(false) lets a row that does not
		// fit be split on the current page instead of moving whole to the next one.
		tablaN0 = new PdfPTable(1);
		tablaN0.setSpacingAfter(5);
		tablaN0.setWidthPercentage(100);
		tablaN0.setSplitLate(false);
		float widthT[] = {1};
		tablaN0.setWidths(widthT);
		celdaN0 = new PdfPCell();
		// The 130 points from proporcion[0] set the minimum height of the top block.
		celdaN0.setMinimumHeight(proporcion[0]);
		celdaN0.setBorder(0);
		PdfPTable tablaN1;
		tablaN1 = new PdfPTable(3); // tabla de 3 columnas
		tablaN1.setWidthPercentage(100);
		tablaN1.setWidths(FacturaPdfNomina_v32.encabezadoDimension);
		// tablaLogo stacks a blank spacer row above the logo inside the left header column.
		PdfPTable tablaLogo = new PdfPTable(1);
		tablaN1.setWidthPercentage(100);
		tablaN1.setWidths(FacturaPdfNomina_v32.encabezadoDimension);
		celdaN1 = new PdfPCell();
		celdaN1.setMinimumHeight(proporcion[0]);
		celdaN1.setBorder(0);
		celdaN1.setHorizontalAlignment(Element.ALIGN_LEFT);
		celdaN1.setVerticalAlignment(Element.ALIGN_MIDDLE);
		PdfPCell celdaLogo = new PdfPCell();
		celdaLogo.setBorder(0);
		parrafo = new Paragraph(" ", FacturaPdfNomina_v32.font[0]);
		parrafo.setAlignment(Element.ALIGN_CENTER);
		celdaLogo.addElement(parrafo);
		// celdaLogo is passed to addCell here, and again after the logo image has been appended to
		// it.
		tablaLogo.addCell(celdaLogo);
		// The image location is read from Resources under a property key. A missing or unreadable
		// image throws here, and cuerpo rethrows the failure wrapped in ExceptionConverter.
		img = Image.getInstance(r.getProperty("url.img.escudo.onceIPNLogo"));
		// scaleToFit keeps the aspect ratio while fitting the image inside 80 by 100 points.
		img.scaleToFit(80f, 100f);
		img.setGrayFill(1f);
		img.setAlignment(Element.ALIGN_CENTER);
		celdaLogo.addElement(img);
		tablaLogo.addCell(celdaLogo);
		celdaN1.addElement(tablaLogo); //[tablaN1]:{tablaLogo}	
		tablaN1.addCell(celdaN1);
		celdaN1 = new PdfPCell();
		celdaN1.setBorder(FacturaPdfNomina_v32.cellBorderType[0]);
		celdaN1.setVerticalAlignment(Element.ALIGN_CENTER);
		parrafo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL",FacturaPdfNomina_v32.font[0]);
		parrafo.setAlignment(Element.ALIGN_CENTER);
		celdaN1.addElement(parrafo);
		parrafo = new Paragraph("\"La Técnica al Servicio de la Patria\"",FacturaPdfNomina_v32.font[2]);
		parrafo.setAlignment(Element.ALIGN_CENTER);
		celdaN1.addElement(parrafo);
		parrafo = new Paragraph("ESTACIÓN DE TELEVISIÓN XE IPN CANAL ONCE DEL DISTRITO FEDERAL",FacturaPdfNomina_v32.font[4]);
		parrafo.setAlignment(Element.ALIGN_CENTER);
		celdaN1.addElement(parrafo);
		parrafo = new Paragraph(" ",FacturaPdfNomina_v32.font[7]);
		parrafo.setAlignment(Element.ALIGN_CENTER);
		celdaN1.addElement(parrafo); // [celdaN1] : {parrafos}
		// Three address blocks side by side: the issuer address, a second issuer address, and the
		// place plus date and time of issue.
		PdfPTable tablaDomicilios;
		tablaDomicilios = new PdfPTable(3);
		tablaDomicilios.setWidthPercentage(100);
		tablaDomicilios.setWidths(domicilios);
		celdaN2 = new PdfPCell(new Paragraph(this.datos.getDomicilioE(),FacturaPdfNomina_v32.font[9]));
		celdaN2.setHorizontalAlignment(Element.ALIGN_LEFT);
		celdaN2.setBorder(FacturaPdfNomina_v32.cellBorderType[0]);
		tablaDomicilios.addCell(celdaN2);
		celdaN2 = new PdfPCell(new Paragraph(this.datos.getDomicilioEC(),FacturaPdfNomina_v32.font[9]));
		celdaN2.setHorizontalAlignment(Element.ALIGN_LEFT);
		celdaN2.setBorder(FacturaPdfNomina_v32.cellBorderType[0]);
		tablaDomicilios.addCell(celdaN2);
		celdaN2 = new PdfPCell(
				new Paragraph("LUGAR DE EXPEDICIÓN:\n"
						+ this.datos.getDomicilioExpEn()+"\n\nFECHA Y HORA DE EXPEDICIÓN:\n"
						+ this.datos.getFechaExpedicion(),
						FacturaPdfNomina_v32.font[9]));
		celdaN2.setHorizontalAlignment(Element.ALIGN_LEFT);
		celdaN2.setBorder(FacturaPdfNomina_v32.cellBorderType[0]);
		tablaDomicilios.addCell(celdaN2);
		celdaN2 = new PdfPCell();
		celdaN2.addElement(tablaDomicilios);
		celdaN2.setColspan(10);
		celdaN2.setBorder(0);
		// The address table goes into a cell spanning all ten columns of tablaN2. That table is
		// then placed in the middle header cell, below the institution paragraphs.
		PdfPTable tablaN2 = new PdfPTable(10);
		tablaN2.setWidthPercentage(100);
		tablaN2.setWidths(widths);
		tablaN2.addCell(celdaN2);
		celdaN1.addElement(tablaN2);// [celdaN1] : {tablaFchas}
		tablaN1.addCell(celdaN1); // [tablaN1] : {tablaLogo},{celdaN1},{tablaFchas}
		// Right header column: a single column in which each label row sits directly above its
		// value row, after a blank row and the document type.
		tablaN2 = new PdfPTable(1); // tipo de documento y folios
		float widths2[] = { 1 };
		tablaN2.setWidthPercentage(100);
		tablaN2.setWidths(widths2);
		celdaN2 = new PdfPCell(new Paragraph("",FacturaPdfNomina_v32.font[4]));
		celdaN2.setBorder(FacturaPdfNomina_v32.cellBorderType[0]);
		tablaN2.addCell(celdaN2);
		celdaN2 = new PdfPCell(new Paragraph(this.datos.getTipoDeDocumento(),FacturaPdfNomina_v32.font[3]));
		celdaN2.setBorder(FacturaPdfNomina_v32.cellBorderType[0]);
		celdaN2.setVerticalAlignment(Element.ALIGN_CENTER);
		celdaN2.setHorizontalAlignment(Element.ALIGN_CENTER);
		tablaN2.addCell(celdaN2);
		celdaN2 = new PdfPCell(new Paragraph(" ",FacturaPdfNomina_v32.font[4]));
		celdaN2.setBorder(FacturaPdfNomina_v32.cellBorderType[0]);
		tablaN2.addCell(celdaN2);
		// Labels use the bold 6-point font[10] and values the plain 6-point font[9], all
		// right-aligned.
		celdaN2 = new PdfPCell(new Paragraph("FOLIO FISCAL: ",FacturaPdfNomina_v32.font[10]));
		celdaN2.setHorizontalAlignment(Element.ALIGN_RIGHT);
		celdaN2.setBorder(FacturaPdfNomina_v32.cellBorderType[0]);
		tablaN2.addCell(celdaN2);
		celdaN2 = new PdfPCell(new Paragraph(datos.getFolioFiscal(),FacturaPdfNomina_v32.font[9]));
		celdaN2.setHorizontalAlignment(Element.ALIGN_RIGHT);
		celdaN2.setBorder(FacturaPdfNomina_v32.cellBorderType[0]);
		tablaN2.addCell(celdaN2);
		celdaN2 = new PdfPCell(new Paragraph("No. SERIE DEL CERTIFICADO DEL SAT: ",FacturaPdfNomina_v32.font[10]));
		celdaN2.setHorizontalAlignment(Element.ALIGN_RIGHT);
		celdaN2.setBorder(FacturaPdfNomina_v32.cellBorderType[0]);
		tablaN2.addCell(celdaN2);
		celdaN2 = new PdfPCell(new Paragraph(datos.getNoCertificadoSAT(),FacturaPdfNomina_v32.font[9]));
		celdaN2.setHorizontalAlignment(Element.ALIGN_RIGHT);
		celdaN2.setBorder(FacturaPdfNomina_v32.cellBorderType[0]);
		tablaN2.addCell(celdaN2);
		celdaN2 = new PdfPCell(new Paragraph("FECHA Y HORA DE CERTIFICACIÓN: ",FacturaPdfNomina_v32.font[10]));
		celdaN2.setHorizontalAlignment(Element.ALIGN_RIGHT);
		celdaN2.setBorder(FacturaPdfNomina_v32.cellBorderType[0]);
		tablaN2.addCell(celdaN2);
		celdaN2 = new PdfPCell(new Paragraph(datos.getFechaCertificacion(),FacturaPdfNomina_v32.font[9]));
		celdaN2.setHorizontalAlignment(Element.ALIGN_RIGHT);
		celdaN2.setBorder(FacturaPdfNomina_v32.cellBorderType[0]);
		tablaN2.addCell(celdaN2);
		celdaN2 = new PdfPCell(new Paragraph("No. CERTIFICADO DEL IPN:",FacturaPdfNomina_v32.font[10]));
		celdaN2.setHorizontalAlignment(Element.ALIGN_RIGHT);
		celdaN2.setBorder(FacturaPdfNomina_v32.cellBorderType[0]);
		tablaN2.addCell(celdaN2);
		celdaN2 = new PdfPCell(new Paragraph(datos.getNoCertificado(),FacturaPdfNomina_v32.font[9]));
		celdaN2.setHorizontalAlignment(Element.ALIGN_RIGHT);
		celdaN2.setBorder(FacturaPdfNomina_v32.cellBorderType[0]);
		tablaN2.addCell(celdaN2);
		celdaN2 = new PdfPCell(new Paragraph("SECUENCIA: ",FacturaPdfNomina_v32.font[10]));
		celdaN2.setHorizontalAlignment(Element.ALIGN_RIGHT);
		celdaN2.setBorder(FacturaPdfNomina_v32.cellBorderType[0]);
		tablaN2.addCell(celdaN2);
		// The sequence joins serie and folio with a hyphen; with serie NOMC11 and folio 0001 it
		// reads NOMC11-0001.
		celdaN2 = new PdfPCell(new Paragraph(this.datos.getSerie() + "-"+ this.datos.getFolio(),FacturaPdfNomina_v32.font[9]));
		celdaN2.setHorizontalAlignment(Element.ALIGN_RIGHT);
		celdaN2.setBorder(FacturaPdfNomina_v32.cellBorderType[0]);
		tablaN2.addCell(celdaN2);
		celdaN1 = new PdfPCell();
		celdaN1.addElement(tablaN2);
		celdaN1.setVerticalAlignment(Element.ALIGN_RIGHT);
		celdaN1.setHorizontalAlignment(Element.ALIGN_RIGHT);
		celdaN1.setBorder(FacturaPdfNomina_v32.cellBorderType[0]);
		tablaN1.addCell(celdaN1);
		celdaN0.addElement(tablaN1);// [tablaN0] : {celdaN0} : {tablaN1}
		tablaN0.addCell(celdaN0);
		// A fresh borderless cell forms the second row of tablaN0, which holds the beneficiary
		// grid.
		celdaN0 = new PdfPCell();
		celdaN0.setBorder(0);
		// Beneficiary grid of nine equal columns, so every row must add up to nine spans. The name
		// row uses three label cells of span 1 and three value cells of span 2 (3 + 6 = 9). The
		// next row has four label/value pairs plus one blank cell (8 + 1 = 9).
		PdfPTable tablaN3 = new PdfPTable(9);
		tablaN3.setWidthPercentage(100);
		celdaN2 = new PdfPCell(new Paragraph("DATOS DEL BENEFICIARIO",FacturaPdfNomina_v32.font[5]));
		celdaN2.setVerticalAlignment(Element.ALIGN_CENTER);
		celdaN2.setHorizontalAlignment(Element.ALIGN_LEFT);
		celdaN2.setBorder(FacturaPdfNomina_v32.cellBorderType[0]);
		celdaN2.setColspan(9);
		tablaN3.addCell(celdaN2);
		// getNombreReceptor must return at least three parts (given names, paternal and maternal
		// surnames); fewer throws ArrayIndexOutOfBoundsException.
		String arrayNombre[] = this.datos.getNombreReceptor();
		celdaN2 = new PdfPCell(new Paragraph("NOMBRE(S): ",FacturaPdfNomina_v32.font[7]));
		celdaN2.setVerticalAlignment(Element.ALIGN_CENTER);
		celdaN2.setHorizontalAlignment(Element.ALIGN_RIGHT);
		celdaN2.setBorder(FacturaPdfNomina_v32.cellBorderType[0]);
		tablaN3.addCell(celdaN2);
		celdaN2 = new PdfPCell(new Paragraph(arrayNombre[0],FacturaPdfNomina_v32.font[7]));
		celdaN2.setVerticalAlignment(Element.ALIGN_CENTER);
		celdaN2.setHorizontalAlignment(Element.ALIGN_CENTER);
		// cellBorderType[2] draws only a bottom line, so each value appears underlined like a form
		// field.
		celdaN2.setBorder(FacturaPdfNomina_v32.cellBorderType[2]);
		celdaN2.setColspan(2);
		tablaN3.addCell(celdaN2);
		celdaN2 = new PdfPCell(new Paragraph("APELLIDO PATERNO: ",FacturaPdfNomina_v32.font[7]));
		celdaN2.setVerticalAlignment(Element.ALIGN_CENTER);
		celdaN2.setHorizontalAlignment(Element.ALIGN_RIGHT);
		celdaN2.setBorder(FacturaPdfNomina_v32.cellBorderType[0]);
		tablaN3.addCell(celdaN2);
		celdaN2 = new PdfPCell(new Paragraph(arrayNombre[1],FacturaPdfNomina_v32.font[7]));
		celdaN2.setVerticalAlignment(Element.ALIGN_CENTER);
		celdaN2.setHorizontalAlignment(Element.ALIGN_CENTER);
		celdaN2.setBorder(FacturaPdfNomina_v32.cellBorderType[2]);
		celdaN2.setColspan(2);
		tablaN3.addCell(celdaN2);
		celdaN2 = new PdfPCell(new Paragraph("APELLIDO MATERNO: ",FacturaPdfNomina_v32.font[7]));
		celdaN2.setVerticalAlignment(Element.ALIGN_CENTER);
		celdaN2.setHorizontalAlignment(Element.ALIGN_RIGHT);
		celdaN2.setBorder(FacturaPdfNomina_v32.cellBorderType[0]);
		tablaN3.addCell(celdaN2);
		celdaN2 = new PdfPCell(new Paragraph(arrayNombre[2],FacturaPdfNomina_v32.font[7]));
		celdaN2.setVerticalAlignment(Element.ALIGN_CENTER);
		celdaN2.setHorizontalAlignment(Element.ALIGN_CENTER);
		celdaN2.setBorder(FacturaPdfNomina_v32.cellBorderType[2]);
		celdaN2.setColspan(2);
		tablaN3.addCell(celdaN2);
		celdaN2 = new PdfPCell(new Paragraph("R.F.C.: ",FacturaPdfNomina_v32.font[7]));
		celdaN2.setVerticalAlignment(Element.ALIGN_CENTER);
		celdaN2.setHorizontalAlignment(Element.ALIGN_RIGHT);
		celdaN2.setBorder(FacturaPdfNomina_v32.cellBorderType[0]);
		tablaN3.addCell(celdaN2);
		celdaN2 = new PdfPCell(new Paragraph(this.datos.getRfcR(),FacturaPdfNomina_v32.font[7]));
		celdaN2.setVerticalAlignment(Element.ALIGN_CENTER);
		celdaN2.setHorizontalAlignment(Element.ALIGN_CENTER);
		celdaN2.setBorder(FacturaPdfNomina_v32.cellBorderType[2]);
		tablaN3.addCell(celdaN2);
		celdaN2 = new PdfPCell(new Paragraph("CURP: ",FacturaPdfNomina_v32.font[7]));
		celdaN2.setVerticalAlignment(Element.ALIGN_CENTER);
		celdaN2.setHorizontalAlignment(Element.ALIGN_RIGHT);
		celdaN2.setBorder(FacturaPdfNomina_v32.cellBorderType[0]);
		tablaN3.addCell(celdaN2);
		celdaN2 = new PdfPCell(new Paragraph(this.nodoNomina.getCurp(),FacturaPdfNomina_v32.font[7]));
		celdaN2.setVerticalAlignment(Element.ALIGN_CENTER);
		celdaN2.setHorizontalAlignment(Element.ALIGN_CENTER);
		celdaN2.setBorder(FacturaPdfNomina_v32.cellBorderType[2]);
		tablaN3.addCell(celdaN2);
		celdaN2 = new PdfPCell(new Paragraph("PERIODO DE PAGO: ",FacturaPdfNomina_v32.font[7]));
		celdaN2.setVerticalAlignment(Element.ALIGN_CENTER);
		celdaN2.setHorizontalAlignment(Element.ALIGN_RIGHT);
		celdaN2.setBorder(FacturaPdfNomina_v32.cellBorderType[0]);
		tablaN3.addCell(celdaN2);
		// The payment period prints the initial and final dates from nodoNomina joined by " - ".
		celdaN2 = new PdfPCell(new Paragraph(this.nodoNomina.getFechaInicialPago()+" - " + this.nodoNomina.getFechaFinalPago(),FacturaPdfNomina_v32.font[7]));
		celdaN2.setVerticalAlignment(Element.ALIGN_CENTER);
		celdaN2.setHorizontalAlignment(Element.ALIGN_CENTER);
		celdaN2.setBorder(FacturaPdfNomina_v32.cellBorderType[2]);
		tablaN3.addCell(celdaN2);
		  celdaN2 = new PdfPCell(new Paragraph("FECHA DE PAGO",FacturaPdfNomina_v32.font[7]));
		  celdaN2.setVerticalAlignment(Element.ALIGN_CENTER);
		  celdaN2.setHorizontalAlignment(Element.ALIGN_RIGHT);
		  celdaN2.setBorder(FacturaPdfNomina_v32.cellBorderType[0]);
		  tablaN3.addCell(celdaN2);
		  celdaN2 = new PdfPCell(new Paragraph(nodoNomina.getFechaPago(),FacturaPdfNomina_v32.font[7]));
		  celdaN2.setVerticalAlignment(Element.ALIGN_CENTER);
		  celdaN2.setHorizontalAlignment(Element.ALIGN_CENTER);
		  celdaN2.setBorder(FacturaPdfNomina_v32.cellBorderType[2]);
		  tablaN3.addCell(celdaN2);
		// Fills the ninth column of the last row; without it that row would hold only eight of its
		// nine cells.
		celdaN2 = new PdfPCell(new Paragraph("",FacturaPdfNomina_v32.font[7]));
		celdaN2.setBorder(FacturaPdfNomina_v32.cellBorderType[0]);
		tablaN3.addCell(celdaN2);
		celdaN0.addElement(tablaN3);
		tablaN0.addCell(celdaN0); // [tablaN0] : {celdaN0} : {tablaN3}
		return tablaN0;
	}

	/**
	 * Esta función crea el cuerpo de la factura. habitualmente donde se estan 
	 * los conceptos de venta
	 * 
	 * el ordenamiento es explicado en encabezado()
	 */
	private PdfPTable cuerpo()
	{
		// A single RoundRectangle is attached as the cell event of several cells below; what it
		// draws is defined in that class.
		RoundRectangle round = new RoundRectangle();
		PdfPTable tablaCuerpo;
		tablaCuerpo = new PdfPTable(1);
		tablaCuerpo.setSpacingAfter(5);
		// Every failure in this block, including those from encabezado, is rethrown wrapped in the
		// unchecked ExceptionConverter, so createPdf fails without output.
		try {
			PdfPTable tablaN1;
			// Concept grid whose five columns match the five header cells added next.
			tablaN1 = new PdfPTable(5);
			tablaN1.setWidthPercentage(100);
			tablaN1.setWidths(FacturaPdfNomina_v32.cuerpoDimension);
			PdfPCell celdaN1;
			celdaN1 = new PdfPCell(new Paragraph("CANTIDAD CLAVE",	FacturaPdfNomina_v32.font[6]));
			celdaN1.setVerticalAlignment(Element.ALIGN_CENTER);
			celdaN1.setHorizontalAlignment(Element.ALIGN_CENTER);
			// The first header cell has only a bottom line; the others use cellBorderType[4],
			// bottom plus left, which draws the column separators.
			celdaN1.setBorder(FacturaPdfNomina_v32.cellBorderType[2]);
			celdaN1.setBorderWidth(0.5f);
			tablaN1.addCell(celdaN1);
			celdaN1 = new PdfPCell(new Paragraph("UNIDAD",FacturaPdfNomina_v32.font[6]));
			celdaN1.setVerticalAlignment(Element.ALIGN_CENTER);
			celdaN1.setHorizontalAlignment(Element.ALIGN_CENTER);
			celdaN1.setBorder(FacturaPdfNomina_v32.cellBorderType[4]);
			tablaN1.addCell(celdaN1);
			celdaN1 = new PdfPCell(new Paragraph("DESCRIPCIÓN",	FacturaPdfNomina_v32.font[6]));
			celdaN1.setVerticalAlignment(Element.ALIGN_CENTER);
			celdaN1.setHorizontalAlignment(Element.ALIGN_CENTER);
			celdaN1.setBorder(FacturaPdfNomina_v32.cellBorderType[4]);
			tablaN1.addCell(celdaN1);
			celdaN1 = new PdfPCell(new Paragraph("VALOR UNITARIO",FacturaPdfNomina_v32.font[6]));
			celdaN1.setVerticalAlignment(Element.ALIGN_CENTER);
			celdaN1.setHorizontalAlignment(Element.ALIGN_CENTER);
			celdaN1.setBorder(FacturaPdfNomina_v32.cellBorderType[4]);
			tablaN1.addCell(celdaN1);
			celdaN1 = new PdfPCell(new Paragraph("IMPORTE",	FacturaPdfNomina_v32.font[6]));
			celdaN1.setVerticalAlignment(Element.ALIGN_CENTER);
			celdaN1.setHorizontalAlignment(Element.ALIGN_CENTER);
			celdaN1.setBorder(FacturaPdfNomina_v32.cellBorderType[4]);
			celdaN1.setBorderWidth(0.5f);
			tablaN1.addCell(celdaN1);
			int x = 0;
			// Each concept array is read in order with index 3 skipped, so a six-entry concept
			// fills exactly the five columns. For the concept built in main (1, SERVICIO, SUELDO,
			// 12905.12, 12905.12, 0), the row shows 1, SERVICIO, SUELDO, 12905.12 and 0. A concept
			// of another length shifts the following cells into the next row.
			while (x < datos.lenConceptos()) {
				String concepto[] = this.datos.getConcepto(x);
				for (int y = 0; y < this.datos.getConcepto(x).length; y++) {
					if (y != 3) {
						if (y == 3)
							celdaN1 = new PdfPCell(new Paragraph("  "+ concepto[y], FacturaPdfNomina_v32.font[6]));
						else
							celdaN1 = new PdfPCell(new Paragraph(concepto[y],FacturaPdfNomina_v32.font[6]));
						celdaN1.setVerticalAlignment(Element.ALIGN_CENTER);
						celdaN1.setHorizontalAlignment(Element.ALIGN_CENTER);
						//////// BORDERS//////////////////////////
						celdaN1.setBorderWidth(0.5f);
						celdaN1.setBorderWidthBottom(0f);
						celdaN1.setBorderWidthTop(0f);
						celdaN1.setBorderWidthRight(0f);
						if (y == 5)
							celdaN1.setBorderWidthRight(0f);
						if (y == 0)
							celdaN1.setBorderWidthLeft(0f);
						//////////////////////////////////////////
						if (y == 3) celdaN1.setHorizontalAlignment(Element.ALIGN_LEFT);
						// The cells for concept entries 4 and 5 (value and amount columns) are
						// right-aligned. The non-short-circuit | gives the same result as || for
						// these boolean tests.
						if (y == 4 | y == 5)celdaN1.setHorizontalAlignment(Element.ALIGN_RIGHT);
						tablaN1.addCell(celdaN1);
					}
				}
				x++;
			}
			// With fewer than 15 concepts, exactly one blank row is added (auxFicticio is 1),
			// using the same left-only borders.
			if (this.datos.lenConceptos() < 15) {
				int auxFicticio = 1;
				for (x = 0; x < auxFicticio; x++) {
					for (int y = 0; y < 5; y++) {
						celdaN1 = new PdfPCell(new Paragraph(" ",FacturaPdfNomina_v32.font[6]));
						celdaN1.setVerticalAlignment(Element.ALIGN_CENTER);
						celdaN1.setHorizontalAlignment(Element.ALIGN_CENTER);
						//////// BORDERS//////////////////////////
						celdaN1.setBorderWidth(0.5f);
						celdaN1.setBorderWidthBottom(0f);
						celdaN1.setBorderWidthTop(0f);
						celdaN1.setBorderWidthRight(0f);
						if (y == 4)
							celdaN1.setBorderWidthRight(0f);
						if (y == 0)
							celdaN1.setBorderWidthLeft(0f);
						//////////////////////////////////////////
						if (y == 3 | y == 4)celdaN1.setHorizontalAlignment(Element.ALIGN_RIGHT);
						tablaN1.addCell(celdaN1);
					}
				}
			}
			tablaCuerpo.setWidthPercentage(100);
			tablaCuerpo.setSplitLate(false);
			celdaN1 = new PdfPCell();
			// The header table goes in the first row of tablaCuerpo, so header, concepts and
			// totals form one table under one keep-together setting.
			celdaN1.addElement(this.encabezado());
			celdaN1.setBorder(0);
			tablaCuerpo.addCell(celdaN1);
			celdaN1 = new PdfPCell();
			celdaN1.addElement(tablaN1);
			celdaN1.setBorder(0);
			// The concept grid sits in a borderless cell whose only decoration comes from the
			// RoundRectangle cell event.
			celdaN1.setCellEvent(round);
			tablaCuerpo.addCell(celdaN1);
			PdfPTable tablaN2;
			float widthT[] = { 1 };
			float widths[] = { 0.5f, 0.5f };
			tablaN2 = new PdfPTable(1);
			tablaN2.setWidthPercentage(100);
			tablaN2.setSplitLate(false);
			tablaN2.setWidths(widthT);
			PdfPTable tablaN4;
			// Totals row: three columns spanned by the amount-in-words block, and a fourth holding
			// the totals box chosen by noIvas.
			tablaN4 = new PdfPTable(4);
			tablaN4.setWidthPercentage(100);
			tablaN4.setSplitLate(false);
			tablaN4.setWidths(FacturaPdfNomina_v32.cuerpoDimensionIMP);
			PdfPCell celdaN2;
			celdaN2 = new PdfPCell();
			// noIvas selects the totals box. A value of 1 shows SUBTOTAL, DESCUENTOS, optional
			// I.V.A. and RETENCIÓN ISR rows, then TOTAL PAGADO. Any other value shows
			// Percepciones, Deducciones and Total pagado. main sets 2, so it gets the second
			// layout.
			int noIvas = datos.getNoIvas();
			PdfPTable tablaN5;
			tablaN5 = new PdfPTable(3);
			tablaN5.setWidthPercentage(100);
			tablaN5.setSplitLate(false);
			tablaN5.setWidths(FacturaPdfNomina_v32.cuerpoDimensionCant);
			// The run of spaces pushes the amount in words to the right of its label within one
			// left-aligned paragraph. The cell keeps at least 18 points of height.
			celdaN1 = new PdfPCell(new Paragraph("     CANTIDAD CON LETRA:                                "+ this.datos.getTotalLetra(),FacturaPdfNomina_v32.font[7]));
			celdaN1.setVerticalAlignment(Element.ALIGN_CENTER);
			celdaN1.setHorizontalAlignment(Element.ALIGN_LEFT);
			celdaN1.setBorder(FacturaPdfNomina_v32.cellBorderType[0]);
			celdaN1.setColspan(3);
			celdaN1.setCellEvent(round);
			celdaN1.setMinimumHeight(18f);
			tablaN5.addCell(celdaN1);
			// The payment form is shown only when it starts with "PAGO EN", ignoring case. A null
			// value throws here and the PDF is not produced.
			if (this.datos.getFormaDePago().toUpperCase().startsWith("PAGO EN")) {
				celdaN1 = new PdfPCell(new Paragraph("FORMA DE PAGO: "+ this.datos.getFormaDePago(),FacturaPdfNomina_v32.font[7]));
				celdaN1.setVerticalAlignment(Element.ALIGN_JUSTIFIED);
				celdaN1.setHorizontalAlignment(Element.ALIGN_JUSTIFIED);
				celdaN1.setBorder(0);
				celdaN1.setPaddingLeft(0);
				celdaN1.setColspan(3);
				tablaN5.addCell(celdaN1);
			}
			// Unlike the payment form, the payment method row is always added.
			celdaN1 = new PdfPCell(new Paragraph("MÉTODO DE PAGO: "+ this.datos.getMetodoPago(),FacturaPdfNomina_v32.font[7]));
			celdaN1.setVerticalAlignment(Element.ALIGN_JUSTIFIED);
			celdaN1.setHorizontalAlignment(Element.ALIGN_JUSTIFIED);
			celdaN1.setPaddingLeft(0);
			celdaN1.setBorder(0);
			celdaN1.setColspan(3);
			tablaN5.addCell(celdaN1);
			
			
			celdaN1 = new PdfPCell(new Paragraph(this.datos.getLeyendaFactura(),FacturaPdfNomina_v32.font[5]));
			celdaN1.setVerticalAlignment(Element.ALIGN_JUSTIFIED);
			celdaN1.setHorizontalAlignment(Element.ALIGN_JUSTIFIED);
			celdaN1.setPaddingLeft(0);
			celdaN1.setBorder(0);
			celdaN1.setColspan(3);
			tablaN5.addCell(celdaN1);
			// tablaN5 goes into a zero-padding cell that spans the first three columns of tablaN4,
			// leaving the fourth column for the totals box.
			celdaN1 = new PdfPCell();
			celdaN1.addElement(tablaN5);
			celdaN1.setColspan(3);
			celdaN1.setBorder(FacturaPdfNomina_v32.cellBorderType[0]);
			celdaN1.setPadding(0);
			tablaN4.addCell(celdaN1);
				if (noIvas == 1) {
					celdaN1 = new PdfPCell();
					celdaN1.setBorder(FacturaPdfNomina_v32.cellBorderType[0]);
					celdaN1.setVerticalAlignment(Element.ALIGN_TOP);
					tablaN2 = new PdfPTable(2);
					tablaN2.setWidthPercentage(100);
					tablaN2.setSplitLate(false);
					tablaN2.setWidths(widths);
					// Each label cell keeps at least 15 points of height, which sets the row
					// height of the totals box.
					celdaN2 = new PdfPCell(new Paragraph("SUBTOTAL",FacturaPdfNomina_v32.font[6]));
					celdaN2.setVerticalAlignment(Element.ALIGN_CENTER);
					celdaN2.setHorizontalAlignment(Element.ALIGN_CENTER);
					celdaN2.setBorder(FacturaPdfNomina_v32.cellBorderType[0]);
					celdaN2.setMinimumHeight(15);
					tablaN2.addCell(celdaN2);
					celdaN2 = new PdfPCell(new Paragraph(this.datos.getSubTotal(),FacturaPdfNomina_v32.font[6]));
					celdaN2.setVerticalAlignment(Element.ALIGN_CENTER);
					celdaN2.setHorizontalAlignment(Element.ALIGN_RIGHT);
					celdaN2.setBorder(FacturaPdfNomina_v32.cellBorderType[4]);
					tablaN2.addCell(celdaN2);
					celdaN2 = new PdfPCell(new Paragraph("DESCUENTOS",FacturaPdfNomina_v32.font[6]));
					celdaN2.setVerticalAlignment(Element.ALIGN_CENTER);
					celdaN2.setHorizontalAlignment(Element.ALIGN_CENTER);
					celdaN2.setBorder(FacturaPdfNomina_v32.cellBorderType[1]);
					celdaN2.setMinimumHeight(15);
					tablaN2.addCell(celdaN2);
					// The deductions figure comes from nodoNomina, while subtotal and total come
					// from datos.
					celdaN2 = new PdfPCell(new Paragraph(nodoNomina.getSubTotalDeduccionesString(),FacturaPdfNomina_v32.font[6]));
					celdaN2.setVerticalAlignment(Element.ALIGN_CENTER);
					celdaN2.setHorizontalAlignment(Element.ALIGN_RIGHT);
					celdaN2.setBorder(FacturaPdfNomina_v32.cellBorderType[4]);
					tablaN2.addCell(celdaN2);
					// The I.V.A. row appears only when the document has transferred taxes; with
					// getIvaLetra returning 16, the label reads I.V.A. [16 %].
					if(this.datos.getSizeTraslado()>0){
						celdaN2 = new PdfPCell(new Paragraph("I.V.A. ["	+ this.datos.getIvaLetra()+ " %]", FacturaPdfNomina_v32.font[6]));
						celdaN2.setVerticalAlignment(Element.ALIGN_CENTER);
						celdaN2.setHorizontalAlignment(Element.ALIGN_CENTER);
						celdaN2.setBorder(FacturaPdfNomina_v32.cellBorderType[1]);
						celdaN2.setMinimumHeight(15);
						tablaN2.addCell(celdaN2);
						celdaN2 = new PdfPCell(new Paragraph(this.datos.getTotalImpuestosTrasladados(),FacturaPdfNomina_v32.font[6]));
						celdaN2.setVerticalAlignment(Element.ALIGN_CENTER);
						celdaN2.setHorizontalAlignment(Element.ALIGN_RIGHT);
						celdaN2.setBorder(FacturaPdfNomina_v32.cellBorderType[4]);
						tablaN2.addCell(celdaN2);
					}
					// The withholding row appears only when the document lists retentions, and it
					// shows getTotalImpuestosRetenidos.
					if(this.datos.getSizeRetencion()>0){
						celdaN2 = new PdfPCell(new Paragraph("RETENCIÓN ISR",  FacturaPdfNomina_v32.font[6]));
						celdaN2.setVerticalAlignment(Element.ALIGN_CENTER);
						celdaN2.setHorizontalAlignment(Element.ALIGN_CENTER);
						celdaN2.setBorder(FacturaPdfNomina_v32.cellBorderType[1]);
						celdaN2.setMinimumHeight(15);
						tablaN2.addCell(celdaN2);
						celdaN2 = new PdfPCell(new Paragraph(this.datos.getTotalImpuestosRetenidos(), FacturaPdfNomina_v32.font[6]));
						
						celdaN2.setVerticalAlignment(Element.ALIGN_CENTER);
						celdaN2.setHorizontalAlignment(Element.ALIGN_RIGHT);
						celdaN2.setBorder(FacturaPdfNomina_v32.cellBorderType[4]);
						tablaN2.addCell(celdaN2);
					}
					celdaN2 = new PdfPCell(new Paragraph("TOTAL PAGADO",FacturaPdfNomina_v32.font[6]));
					celdaN2.setVerticalAlignment(Element.ALIGN_CENTER);
					celdaN2.setHorizontalAlignment(Element.ALIGN_CENTER);
					celdaN2.setBorder(FacturaPdfNomina_v32.cellBorderType[1]);
					celdaN2.setMinimumHeight(15);
					tablaN2.addCell(celdaN2);
					celdaN2 = new PdfPCell(new Paragraph(this.datos.getTotal(),FacturaPdfNomina_v32.font[6]));
					celdaN2.setVerticalAlignment(Element.ALIGN_CENTER);
					celdaN2.setHorizontalAlignment(Element.ALIGN_RIGHT);
					// cellBorderType[3] (0x04) draws only the left side, next to the total amount.
					celdaN2.setBorder(FacturaPdfNomina_v32.cellBorderType[3]);
					tablaN2.addCell(celdaN2);
					// The totals table goes into a zero-padding cell carrying the RoundRectangle
					// event. That cell is wrapped in a one-column table, which is placed in a
					// borderless cell filling the fourth column of tablaN4.
					celdaN1.addElement(tablaN2);
					celdaN1.setPadding(0);
					PdfPTable tablaRedonda;
					tablaRedonda = new PdfPTable(1);
					tablaRedonda.setWidthPercentage(100);
					celdaN1.setCellEvent(round);
					tablaRedonda.addCell(celdaN1);
					celdaN1 = new PdfPCell();
					celdaN1.setBorder(0);
					celdaN1 = new PdfPCell(new Paragraph("", FacturaPdfNomina_v32.font[6]));
					celdaN1.setBorder(0);
					celdaN1.addElement(tablaRedonda);
					celdaN1.setPadding(0);
					tablaN4.addCell(celdaN1);
				} else {
					celdaN1 = new PdfPCell();
					celdaN1.setBorder(FacturaPdfNomina_v32.cellBorderType[0]);
					tablaN2 = new PdfPTable(2);
					tablaN2.setWidthPercentage(100);
					tablaN2.setSplitLate(false);
					tablaN2.setWidths(widths);
					celdaN2 = new PdfPCell(new Paragraph("Percepciones",FacturaPdfNomina_v32.font[6]));
					celdaN2.setVerticalAlignment(Element.ALIGN_CENTER);
					celdaN2.setHorizontalAlignment(Element.ALIGN_CENTER);
					celdaN2.setBorder(FacturaPdfNomina_v32.cellBorderType[2]);
					celdaN2.setMinimumHeight(15);
					tablaN2.addCell(celdaN2);
					// In this layout the Percepciones amount is the document subtotal and Total
					// pagado is the document total. With main's values, 12905.12 and 12855.12
					// differ by 50.00.
					celdaN2 = new PdfPCell(new Paragraph(this.datos.getSubTotal(),FacturaPdfNomina_v32.font[6]));
					celdaN2.setVerticalAlignment(Element.ALIGN_CENTER);
					celdaN2.setHorizontalAlignment(Element.ALIGN_RIGHT);
					celdaN2.setBorder(FacturaPdfNomina_v32.cellBorderType[4]);
					tablaN2.addCell(celdaN2);
					celdaN2 = new PdfPCell(new Paragraph("Deducciones", FacturaPdfNomina_v32.font[6]));
					celdaN2.setVerticalAlignment(Element.ALIGN_CENTER);
					celdaN2.setHorizontalAlignment(Element.ALIGN_CENTER);
					celdaN2.setBorder(0);
					celdaN2.setMinimumHeight(15);
					tablaN2.addCell(celdaN2);
					celdaN2 = new PdfPCell(new Paragraph(nodoNomina.getSubTotalDeduccionesString(),FacturaPdfNomina_v32.font[6]));
					celdaN2.setVerticalAlignment(Element.ALIGN_CENTER);
					celdaN2.setHorizontalAlignment(Element.ALIGN_RIGHT);
					celdaN2.setBorder(FacturaPdfNomina_v32.cellBorderType[4]);
					tablaN2.addCell(celdaN2);
					celdaN2 = new PdfPCell(new Paragraph("Total pagado ",FacturaPdfNomina_v32.font[6]));
					celdaN2.setVerticalAlignment(Element.ALIGN_CENTER);
					celdaN2.setHorizontalAlignment(Element.ALIGN_CENTER);
					celdaN2.setBorder(FacturaPdfNomina_v32.cellBorderType[1]);
					celdaN2.setMinimumHeight(15);
					tablaN2.addCell(celdaN2);
					celdaN2 = new PdfPCell(new Paragraph(this.datos.getTotal(),FacturaPdfNomina_v32.font[6]));
					celdaN2.setVerticalAlignment(Element.ALIGN_CENTER);
					celdaN2.setHorizontalAlignment(Element.ALIGN_RIGHT);
					celdaN2.setBorder(FacturaPdfNomina_v32.cellBorderType[3]);
					tablaN2.addCell(celdaN2);
					celdaN1.addElement(tablaN2);
					celdaN1.setPadding(0);
					PdfPTable tablaRedonda;
					tablaRedonda = new PdfPTable(1);
					celdaN1.setCellEvent(round);
					tablaRedonda.addCell(celdaN1);
					celdaN1 = new PdfPCell();
					tablaRedonda.setWidthPercentage(100);
					celdaN1 = new PdfPCell(new Paragraph("", FacturaPdfNomina_v32.font[6]));
					celdaN1.setBorder(0);
					celdaN1.addElement(tablaRedonda);
					celdaN1.setPadding(0);
					tablaN4.addCell(celdaN1);
				}
			celdaN1 = new PdfPCell();
			celdaN1.addElement(tablaN4);
			celdaN1.setBorder(0);
			celdaN1.setPadding(0);
			tablaCuerpo.addCell(celdaN1);
			// setKeepTogether moves the whole table to a new page when it does not fit in the
			// space left on the current one.
			tablaCuerpo.setKeepTogether(true);
		} catch (Exception e) {
			throw new ExceptionConverter(e);
		}
		return tablaCuerpo;
	}

	/**
	 * Esta función crea el desglose del pago: percepciones y deducciones
	 * con sus totales.
	 * 
	 * el ordenamiento es explicado en encabezado()
	 */
	private PdfPTable percepcionesDeducciones()
	{
		// Laid out like cuerpo: an outer one-column table whose grid cell carries a RoundRectangle
		// cell event.
		RoundRectangle round = new RoundRectangle();
		PdfPTable tablaCuerpo;
		tablaCuerpo = new PdfPTable(1);
		tablaCuerpo.setSpacingAfter(5);
		try {
			PdfPTable tablaN1;
			// Six columns: clave, concept and amount for percepciones on the left, and the same
			// three for deducciones on the right.
			tablaN1 = new PdfPTable(6);
			tablaN1.setWidthPercentage(100);
			PdfPCell celdaN1;
			Rectangle rectangle = new Rectangle(0, 0, 100, 100);
			float arr[] = {5,25,20,5,25,20};
			
			// Widths 5, 25, 20, 5, 25, 20 sum to 100 against a rectangle 100 units wide. The table
			// therefore keeps 100% width, and each side gets 5%, 25% and 20%.
			tablaN1.setWidthPercentage(arr, rectangle);
			// The title row spans all six columns. PERCEPCIONES and DEDUCCIONES then each span
			// three, keeping the header rows aligned with the grid.
			celdaN1 = new PdfPCell(new Paragraph("DESGLOSE DEL PAGO",FacturaPdfNomina_v32.font[6]));
			celdaN1.setVerticalAlignment(Element.ALIGN_CENTER);
			celdaN1.setHorizontalAlignment(Element.ALIGN_CENTER);
			celdaN1.setBorder(FacturaPdfNomina_v32.cellBorderType[2]);
			celdaN1.setBorderWidth(0.5f);
			celdaN1.setColspan(6);
			tablaN1.addCell(celdaN1);
			celdaN1 = new PdfPCell(new Paragraph("PERCEPCIONES",	FacturaPdfNomina_v32.font[6]));
			celdaN1.setVerticalAlignment(Element.ALIGN_CENTER);
			celdaN1.setHorizontalAlignment(Element.ALIGN_CENTER);
			celdaN1.setBorder(FacturaPdfNomina_v32.cellBorderType[2]);
			celdaN1.setBorderWidth(0.5f);
			celdaN1.setColspan(3);
			tablaN1.addCell(celdaN1);
			celdaN1 = new PdfPCell(new Paragraph("DEDUCCIONES",	FacturaPdfNomina_v32.font[6]));
			celdaN1.setVerticalAlignment(Element.ALIGN_CENTER);
			celdaN1.setHorizontalAlignment(Element.ALIGN_CENTER);
			celdaN1.setBorder(FacturaPdfNomina_v32.cellBorderType[4]);
			celdaN1.setColspan(3);
			tablaN1.addCell(celdaN1);
			celdaN1.setVerticalAlignment(Element.ALIGN_CENTER);
			celdaN1.setHorizontalAlignment(Element.ALIGN_CENTER);
			celdaN1.setBorder(FacturaPdfNomina_v32.cellBorderType[2]);
			celdaN1.setBorderWidth(0.5f);
			celdaN1 = new PdfPCell(new Paragraph("CLAVE",FacturaPdfNomina_v32.font[6]));
			celdaN1.setVerticalAlignment(Element.ALIGN_CENTER);
			celdaN1.setHorizontalAlignment(Element.ALIGN_CENTER);
			celdaN1.setBorder(FacturaPdfNomina_v32.cellBorderType[2]);
			celdaN1.setBorderWidth(0.5f);
			tablaN1.addCell(celdaN1);
			celdaN1 = new PdfPCell(new Paragraph("CONCEPTO",FacturaPdfNomina_v32.font[6]));
			celdaN1.setVerticalAlignment(Element.ALIGN_CENTER);
			celdaN1.setHorizontalAlignment(Element.ALIGN_CENTER);
			celdaN1.setBorder(FacturaPdfNomina_v32.cellBorderType[4]);
			tablaN1.addCell(celdaN1);
			celdaN1 = new PdfPCell(new Paragraph("IMPORTE",	FacturaPdfNomina_v32.font[6]));
			celdaN1.setVerticalAlignment(Element.ALIGN_CENTER);
			celdaN1.setHorizontalAlignment(Element.ALIGN_CENTER);
			celdaN1.setBorder(FacturaPdfNomina_v32.cellBorderType[4]);
			tablaN1.addCell(celdaN1);
			celdaN1 = new PdfPCell(new Paragraph("CLAVE",FacturaPdfNomina_v32.font[6]));
			celdaN1.setVerticalAlignment(Element.ALIGN_CENTER);
			celdaN1.setHorizontalAlignment(Element.ALIGN_CENTER);
			celdaN1.setBorder(FacturaPdfNomina_v32.cellBorderType[4]);
			tablaN1.addCell(celdaN1);
			celdaN1 = new PdfPCell(new Paragraph("CONCEPTO",FacturaPdfNomina_v32.font[6]));
			celdaN1.setVerticalAlignment(Element.ALIGN_CENTER);
			celdaN1.setHorizontalAlignment(Element.ALIGN_CENTER);
			celdaN1.setBorder(FacturaPdfNomina_v32.cellBorderType[4]);
			celdaN1.setBorderWidth(0.5f);
			tablaN1.addCell(celdaN1);
			celdaN1 = new PdfPCell(new Paragraph("IMPORTE",	FacturaPdfNomina_v32.font[6]));
			celdaN1.setVerticalAlignment(Element.ALIGN_CENTER);
			celdaN1.setHorizontalAlignment(Element.ALIGN_CENTER);
			celdaN1.setBorder(FacturaPdfNomina_v32.cellBorderType[4]);
			celdaN1.setBorderWidth(0.5f);
			tablaN1.addCell(celdaN1);
			
			int nPercep = nodoNomina.getSizePercepciones();
			int nDed = nodoNomina.getSizeDeducciones();
			
			String arrPercepciones[] = new String[3];
			String arrDeducciones[] = new String[3];
			// se completan al menos 15 renglones, con celdas en blanco si faltan datos
			for(int x=0;x<Math.max(Math.max(nDed, nPercep),15);x++){
				if(x<nPercep){
					// getPercepcionesString must return at least three entries, shown under CLAVE,
					// CONCEPTO and IMPORTE in that order.
					arrPercepciones = nodoNomina.getPercepcionesString(x);
					celdaN1 = new PdfPCell(new Paragraph(arrPercepciones[0],FacturaPdfNomina_v32.font[6]));
					celdaN1.setVerticalAlignment(Element.ALIGN_CENTER);
					celdaN1.setHorizontalAlignment(Element.ALIGN_LEFT);
					celdaN1.setBorder(FacturaPdfNomina_v32.cellBorderType[0]);
					celdaN1.setBorderWidth(0.5f);
					tablaN1.addCell(celdaN1);
					celdaN1 = new PdfPCell(new Paragraph(arrPercepciones[1],FacturaPdfNomina_v32.font[6]));
					celdaN1.setVerticalAlignment(Element.ALIGN_CENTER);
					celdaN1.setHorizontalAlignment(Element.ALIGN_LEFT);
					celdaN1.setBorder(FacturaPdfNomina_v32.cellBorderType[0]);
					tablaN1.addCell(celdaN1);
					celdaN1 = new PdfPCell(new Paragraph(arrPercepciones[2],FacturaPdfNomina_v32.font[6]));
					celdaN1.setVerticalAlignment(Element.ALIGN_CENTER);
					celdaN1.setHorizontalAlignment(Element.ALIGN_RIGHT);
					// The right border on the percepción amount (cellBorderType[8]) and the left
					// border on the deducción clave (cellBorderType[3]) together draw the divider
					// between the two sides.
					celdaN1.setBorder(FacturaPdfNomina_v32.cellBorderType[8]);
					tablaN1.addCell(celdaN1);
				}else{
					// Blank cells keep the same borders as filled ones, so the divider runs down
					// every row.
					celdaN1 = new PdfPCell(new Paragraph(" ",FacturaPdfNomina_v32.font[6]));
					celdaN1.setVerticalAlignment(Element.ALIGN_CENTER);
					celdaN1.setHorizontalAlignment(Element.ALIGN_LEFT);
					celdaN1.setBorder(FacturaPdfNomina_v32.cellBorderType[0]);
					celdaN1.setBorderWidth(0.5f);
					tablaN1.addCell(celdaN1);
					celdaN1 = new PdfPCell(new Paragraph(" ",FacturaPdfNomina_v32.font[6]));
					celdaN1.setVerticalAlignment(Element.ALIGN_CENTER);
					celdaN1.setHorizontalAlignment(Element.ALIGN_CENTER);
					celdaN1.setBorder(FacturaPdfNomina_v32.cellBorderType[0]);
					tablaN1.addCell(celdaN1);
					celdaN1 = new PdfPCell(new Paragraph(" ",FacturaPdfNomina_v32.font[6]));
					celdaN1.setVerticalAlignment(Element.ALIGN_CENTER);
					celdaN1.setHorizontalAlignment(Element.ALIGN_RIGHT);
					celdaN1.setBorder(FacturaPdfNomina_v32.cellBorderType[8]);
					tablaN1.addCell(celdaN1);
				}
				if(x<nDed){
					// getDeduccionesString must likewise return at least three entries: clave,
					// concept and amount.
					arrDeducciones = nodoNomina.getDeduccionesString(x);
					celdaN1 = new PdfPCell(new Paragraph(arrDeducciones[0],FacturaPdfNomina_v32.font[6]));
					celdaN1.setVerticalAlignment(Element.ALIGN_CENTER);
					celdaN1.setHorizontalAlignment(Element.ALIGN_LEFT);
					celdaN1.setBorder(FacturaPdfNomina_v32.cellBorderType[3]);
					tablaN1.addCell(celdaN1);
					celdaN1 = new PdfPCell(new Paragraph(arrDeducciones[1],FacturaPdfNomina_v32.font[6]));
					celdaN1.setVerticalAlignment(Element.ALIGN_CENTER);
					celdaN1.setHorizontalAlignment(Element.ALIGN_LEFT);
					celdaN1.setBorder(FacturaPdfNomina_v32.cellBorderType[0]);
					celdaN1.setBorderWidth(0.5f);
					tablaN1.addCell(celdaN1);
					celdaN1 = new PdfPCell(new Paragraph(arrDeducciones[2],FacturaPdfNomina_v32.font[6]));
					celdaN1.setVerticalAlignment(Element.ALIGN_CENTER);
					celdaN1.setHorizontalAlignment(Element.ALIGN_RIGHT);
					celdaN1.setBorder(FacturaPdfNomina_v32.cellBorderType[0]);
					celdaN1.setBorderWidth(0.5f);
					tablaN1.addCell(celdaN1);
				}else{
					celdaN1 = new PdfPCell(new Paragraph(" ",FacturaPdfNomina_v32.font[6]));
					celdaN1.setVerticalAlignment(Element.ALIGN_CENTER);
					celdaN1.setHorizontalAlignment(Element.ALIGN_LEFT);
					celdaN1.setBorder(FacturaPdfNomina_v32.cellBorderType[3]);
					tablaN1.addCell(celdaN1);
					celdaN1 = new PdfPCell(new Paragraph(" ",FacturaPdfNomina_v32.font[6]));
					celdaN1.setVerticalAlignment(Element.ALIGN_CENTER);
					celdaN1.setHorizontalAlignment(Element.ALIGN_CENTER);
					celdaN1.setBorder(FacturaPdfNomina_v32.cellBorderType[0]);
					celdaN1.setBorderWidth(0.5f);
					tablaN1.addCell(celdaN1);
					celdaN1 = new PdfPCell(new Paragraph(" ",FacturaPdfNomina_v32.font[6]));
					celdaN1.setVerticalAlignment(Element.ALIGN_CENTER);
					celdaN1.setHorizontalAlignment(Element.ALIGN_RIGHT);
					celdaN1.setBorder(FacturaPdfNomina_v32.cellBorderType[0]);
					celdaN1.setBorderWidth(0.5f);
					tablaN1.addCell(celdaN1);
				}
				
			}
			
			// Totals row: on each side, TOTAL spans two columns and is followed by its amount, six
			// columns in all. These amounts come from datos.getComplementoNomina(), while the
			// lines above come from nodoNomina, so both must describe the same payroll for the
			// totals to match the lines.
			celdaN1 = new PdfPCell(new Paragraph("TOTAL:",FacturaPdfNomina_v32.font[6]));
			celdaN1.setVerticalAlignment(Element.ALIGN_CENTER);
			celdaN1.setHorizontalAlignment(Element.ALIGN_CENTER);
			celdaN1.setBorder(FacturaPdfNomina_v32.cellBorderType[1]);
			celdaN1.setBorderWidth(0.5f);
			celdaN1.setColspan(2);
			tablaN1.addCell(celdaN1);
			celdaN1 = new PdfPCell(new Paragraph(this.datos.getComplementoNomina().getTotalPercepciones(),FacturaPdfNomina_v32.font[6]));
			celdaN1.setVerticalAlignment(Element.ALIGN_CENTER);
			celdaN1.setHorizontalAlignment(Element.ALIGN_RIGHT);
			celdaN1.setBorder(FacturaPdfNomina_v32.cellBorderType[1]);
			tablaN1.addCell(celdaN1);
			
			celdaN1 = new PdfPCell(new Paragraph("TOTAL:",FacturaPdfNomina_v32.font[6]));
			celdaN1.setVerticalAlignment(Element.ALIGN_CENTER);
			celdaN1.setHorizontalAlignment(Element.ALIGN_CENTER);
			// cellBorderType[6] (0x05) draws top and left, continuing the divider on the
			// deducciones total.
			celdaN1.setBorder(FacturaPdfNomina_v32.cellBorderType[6]);
			celdaN1.setColspan(2);
			tablaN1.addCell(celdaN1);
			celdaN1 = new PdfPCell(new Paragraph(this.datos.getComplementoNomina().getTotalDeducciones(),FacturaPdfNomina_v32.font[6]));
			celdaN1.setVerticalAlignment(Element.ALIGN_CENTER);
			celdaN1.setHorizontalAlignment(Element.ALIGN_RIGHT);
			celdaN1.setBorder(FacturaPdfNomina_v32.cellBorderType[1]);
			tablaN1.addCell(celdaN1);

			
			tablaCuerpo.setWidthPercentage(100);
			tablaCuerpo.setSplitLate(false);
			// An empty borderless cell forms a first row ahead of the grid.
			celdaN1 = new PdfPCell();
			celdaN1.setBorder(0);
			tablaCuerpo.addCell(celdaN1);
			celdaN1 = new PdfPCell();
			celdaN1.addElement(tablaN1);
			celdaN1.setBorder(0);
			celdaN1.setCellEvent(round);
			tablaCuerpo.addCell(celdaN1);
			PdfPTable tablaN2;
			float widthT[] = { 1 };
			tablaN2 = new PdfPTable(1);
			tablaN2.setWidthPercentage(100);
			tablaN2.setSplitLate(false);
			tablaN2.setWidths(widthT);
			PdfPTable tablaN4;
			tablaN4 = new PdfPTable(4);
			tablaN4.setWidthPercentage(100);
			tablaN4.setSplitLate(false);
			tablaN4.setWidths(FacturaPdfNomina_v32.cuerpoDimensionIMP);
			PdfPTable tablaN5;
			tablaN5 = new PdfPTable(3);
			tablaN5.setWidthPercentage(100);
			tablaN5.setSplitLate(false);
			tablaN5.setWidths(FacturaPdfNomina_v32.cuerpoDimensionCant);
			// As in cuerpo, the breakdown moves to a new page when it does not fit in the space
			// left.
			tablaCuerpo.setKeepTogether(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tablaCuerpo;
	}	
	
	
	/**
	 * Esta función crea el pie de la factura habitualmente aquí se encuentra la
	 * leyenda de la recepción. el ordenamiento es explicado en encabezado()
	 */
	private PdfPTable pie() {
		PdfPTable tablaN1;
		// Three-column footer: thin spacer rows, the signature block across all columns, then the
		// seals cell over two columns beside the QR code.
		tablaN1 = new PdfPTable(3);
		try {
			PdfPTable tablaN2;
			PdfPTable tablaN3;
			float widthT[] = { 1 };
			tablaN1.setWidthPercentage(100);
			tablaN1.setSplitLate(false);
			tablaN1.setWidths(FacturaPdfNomina_v32.pieDimension);
			PdfPCell celdaN1;
			// A 2-point empty row spanning all three columns separates the footer from the table
			// above.
			celdaN1 = new PdfPCell();
			celdaN1.setMinimumHeight(2);
			celdaN1.setColspan(3);
			celdaN1.setBorder(0);
			tablaN1.addCell(celdaN1);
			tablaN2 = new PdfPTable(1);
			tablaN2.setWidthPercentage(100);
			tablaN2.setSplitLate(false);
			tablaN2.setWidths(widthT);
			tablaN3 = new PdfPTable(1);
			tablaN3.setWidthPercentage(100);
			tablaN3.setSplitLate(false);
			tablaN3.setWidths(widthT);
			celdaN1 = new PdfPCell();
			celdaN1.setBorder(0);
			celdaN1.setColspan(3);
			celdaN1.addElement(tablaN3);
			tablaN1.addCell(celdaN1);
			celdaN1 = new PdfPCell();
			celdaN1.setMinimumHeight(2);
			celdaN1.setColspan(3);
			celdaN1.setBorder(0);
			tablaN1.addCell(celdaN1);
			Paragraph parrafo=null;
			// The beneficiary name sits above a signature line. Padding of 40 points above and 35
			// below leaves room to sign.
			celdaN1 = new PdfPCell(new Paragraph(datos.getNombreR()+"\n_______________________________________________\n"+"NOMBRE Y FIRMA DEL BENEFICIARIO",FacturaPdfNomina_v32.font[7]));
			celdaN1.setVerticalAlignment(Element.ALIGN_CENTER);
			celdaN1.setHorizontalAlignment(Element.ALIGN_CENTER);
			celdaN1.setPaddingTop(40f);
			celdaN1.setPaddingBottom(35f);
			celdaN1.setBorder(0);
			celdaN1.setColspan(3);
			tablaN1.addCell(celdaN1);
			if(this.datos.getLeyendaFactura()!="" && this.datos.getLeyendaFactura()!=null){
				celdaN1 = new PdfPCell();
				celdaN1.setVerticalAlignment(Element.ALIGN_CENTER);
				celdaN1.setHorizontalAlignment(Element.ALIGN_CENTER);
				celdaN1.setColspan(3);
				celdaN1.setBorder(FacturaPdfNomina_v32.cellBorderType[0]);
				parrafo = new Paragraph(hacerCadenaValida(this.datos.getLeyendaFactura()),FacturaPdfNomina_v32.font[6]);
				tablaN1.addCell(celdaN1);
			}
			// The seals cell spans the first two columns (77% of the width), leaving the third for
			// the QR code.
			celdaN1 = new PdfPCell();
			celdaN1.setColspan(2);
			celdaN1.setBorder(FacturaPdfNomina_v32.cellBorderType[0]);
			celdaN1.setVerticalAlignment(Element.ALIGN_MIDDLE);
			celdaN1.setHorizontalAlignment(Element.ALIGN_LEFT);
			// Labels use the bold 5-point font[8] and the long seal strings the plain 5-point
			// font[7].
			parrafo = new Paragraph("SELLO ORIGINAL CFDI: ",FacturaPdfNomina_v32.font[8]);
			celdaN1.addElement(parrafo);
			parrafo = new Paragraph(this.datos.getSelloCFDI(),FacturaPdfNomina_v32.font[7]);
			celdaN1.addElement(parrafo);
			parrafo = new Paragraph("SELLO DEL SAT: ", FacturaPdfNomina_v32.font[8]);
			celdaN1.addElement(parrafo);
			parrafo = new Paragraph(this.datos.getSelloSAT(),FacturaPdfNomina_v32.font[7]);
			celdaN1.addElement(parrafo);
			parrafo = new Paragraph("CADENA ORIGINAL DEL COMPLEMENTO DEL SAT",FacturaPdfNomina_v32.font[8]);
			celdaN1.addElement(parrafo);
			parrafo = new Paragraph(this.datos.getCadenaComplementoSAT(),FacturaPdfNomina_v32.font[7]);
			celdaN1.addElement(parrafo);
			// A 3-point blank paragraph adds a small gap before the legal notice.
			celdaN1.addElement(new Paragraph(" ",FacturaPdfNomina_v32.font[11]));
			parrafo = new Paragraph("La reproducción no autorizada de este comprobante constituye un delito en los términos de las disposiciones fiscales.",FacturaPdfNomina_v32.font[7]);
			parrafo.setAlignment(Element.ALIGN_LEFT);
			celdaN1.addElement(parrafo);
			java.text.SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			java.text.SimpleDateFormat formatoFecha = new SimpleDateFormat("dd/MM/yyyy");
			Date fechaCer = null;
			String fechaCert = null;
			// The Calendar round trip keeps the same instant, so fechaCert is fechaCer printed as
			// day/month/year.
			Calendar cal = Calendar.getInstance();
			// The certification date must follow the yyyy-MM-dd'T'HH:mm:ss format; the T is
			// replaced to match the pattern. For example, "2014-11-08T14:02:44" is printed as
			// "08/11/2014". If parsing fails, an exception is thrown and the PDF is not produced.
			fechaCer = format.parse(this.datos.getFechaCertificacion().replace('T',' '));
		    cal.setTime(fechaCer);
		    fechaCert = formatoFecha.format(cal.getTime());
		    // The date printed in this notice is the certification date, reformatted.
		    parrafo = new Paragraph ("Este comprobante tendrá una vigencia de dos años contados a partir de la fecha de aprobación de la asignación de folios, la cual es: "+fechaCert,FacturaPdfNomina_v32.font[7]);
			parrafo.setAlignment(Element.ALIGN_LEFT);
		    celdaN1.addElement(parrafo);
			tablaN1.addCell(celdaN1);
			// The QR column is at least 100 points tall.
			celdaN1 = new PdfPCell(); // Código QR
			celdaN1.setMinimumHeight(100);
			celdaN1.setBorder(FacturaPdfNomina_v32.cellBorderType[0]);
			
			// getQRCode encodes the text from getRutaImagenCodigo. When it returns null,
			// setGrayFill throws NullPointerException and the catch below rethrows it wrapped, so
			// no PDF is produced.
			Image img = getQRCode(this.datos.getRutaImagenCodigo());
			img.setGrayFill(0.75f);
			// When added to the cell, the image is drawn at 75% of the cell width.
			img.setWidthPercentage(75f);
			img.setAlignment(Element.ALIGN_CENTER);
			celdaN1.addElement(img);
			tablaN1.addCell(celdaN1);
		} catch (Exception e) {
			throw new ExceptionConverter(e);
		}
		return tablaN1;
	}
	
	/**
	 * Este método genera la imagen de un código QR con el texto dado.
	 * @param path: (String): Texto que se codifica en el código QR.
	 * @return Image: Código QR, o null si el texto es vacío o falla la generación.
	 */	
	public static Image getQRCode(String path){
		if (path != ""){
			BarcodeQRCode qrcode = new BarcodeQRCode(path, 1, 1, null);
			try {
				return qrcode.getImage();
			} catch (Exception e) {
				// The stack trace goes to standard error, and the caller only sees the null
				// result.
				e.printStackTrace();
				return null;
			}
		}
		return null;	
	}
	
	/**
	 * Second-to-last stage: reopens the finished PDF bytes, writes the footer legend and page
	 * count over every page, and hands the result to pagina for the watermark. The incoming baos
	 * is read once and closed.
	 */
	private ByteArrayOutputStream setPageNumbers(ByteArrayOutputStream baos,
			float x, float y) throws IOException,
			DocumentException // *******************pie de página
	{
		ByteArrayOutputStream BA = new ByteArrayOutputStream();
		PdfReader reader = new PdfReader(baos.toByteArray());
		PdfStamper stamper = new PdfStamper(reader, BA);
		int i = 0, j;
		// Built-in Helvetica-Bold with Cp1252 encoding, not embedded. Cp1252 covers the accented
		// letters in the legend and in PÁGINA.
		BaseFont bf = BaseFont.createFont("Helvetica-Bold", "Cp1252", false);
		j = reader.getNumberOfPages();
		String leyenda;
		// The post-increment makes i run from 1 to j inside the body, matching PdfStamper's
		// 1-based pages. With j = 2 the body runs for pages 1 and 2, then the test 2 < 2 ends the
		// loop.
		while ((i++) < j) {
			PdfContentByte over = stamper.getOverContent(i);
			leyenda = "Este documento es una representación impresa de un CFDI";
			over.beginText();
			over.setFontAndSize(bf, 5);
			// The legend starts one point left of x per character: its 55 characters and x = 298.5
			// put it at 243.5 points, at height y = 17.5.
			over.setTextMatrix(x - leyenda.length(), y);
			over.showText(leyenda);
			// x * 2 - 47 = 597 - 47 = 550 points, which puts the count near the right margin, for
			// example PÁGINA 1 DE 2.
			over.setTextMatrix(x * 2 - 47, y);
			over.showText("PÁGINA " + i + " DE " + j);
			over.endText();
			over.closePath();
		}
		reader.close();
		baos.close();
		// stamper.close writes the stamped PDF into BA, so BA is complete only after this call,
		// and pagina reads it afterwards.
		stamper.close();
		return pagina(BA);
	}

	/**
	 * Calcula la posición del logo y le da el nivel de
	 * tranparencia para el fondo.
	 */
	private void WaterMark(PdfStamper stamper, int pag)
			throws DocumentException {
		// Draws the background image on one page of the stamper's output; pag is the 1-based page
		// number.
		PdfWriter writer = stamper.getWriter();
		try {
			float width = writer.getPageSize().getWidth();
			// The background image location is read from Resources; any failure is rethrown
			// wrapped by the catch below.
			Image img = Image.getInstance(r.getProperty("url.img.escudo.fondo"));
			img.setGrayFill(0.75f);
			float iWidth = img.getWidth();
			// Aligns the image's right edge with the page edge, 100 points above the bottom. With
			// a 612-point page and a 300-point image, x = 312.
			float x = width - iWidth;
			float y = 100;
			img.setAbsolutePosition(x, y);
			// ////////////////////salida a flujo de datos//////////////////////
			PdfContentByte contentunder;
			PdfGState gstate = new PdfGState();
			// Fill opacity 0.5 and stroke opacity 0.3 apply only between saveState and
			// restoreState. Drawing on the under-content keeps the page text on top of the image.
			gstate.setFillOpacity(0.5f);
			gstate.setStrokeOpacity(0.3f);
			contentunder = stamper.getUnderContent(pag);
			contentunder.saveState();
			contentunder.setGState(gstate);
			contentunder.addImage(img);
			contentunder.restoreState();
		} catch (Exception e) {
			throw new ExceptionConverter(e);
		}
	}

	/**
	 * Crea el pdf en un stream apartir del pdf que nercesita
	 * una insersion de imagen como fondo u otros datos hacia las páginas.
	 */
	private ByteArrayOutputStream pagina(ByteArrayOutputStream baos)
			throws IOException, DocumentException // agrega fondo
	{
		// Last stage: copies the PDF through a new stamper, calling WaterMark once per page with
		// the same 1-based loop as setPageNumbers, and returns the new stream.
		ByteArrayOutputStream BA = new ByteArrayOutputStream();
		PdfReader reader = new PdfReader(baos.toByteArray());
		PdfStamper stamper = new PdfStamper(reader, BA);
		int i = 0, j;
		j = reader.getNumberOfPages();
		while ((i++) < j) {
			WaterMark(stamper, i);
		}
		baos.close();
		// Closing the stamper writes the output into BA, so this must happen before BA is
		// returned.
		stamper.close();
		reader.close();
		return BA;
	}

	/**
	 * Genera un pdf de prueba con datos de ejemplo.
	 * @param args
	 * @throws Exception 
	 */
	public static void main(String[] args) throws Exception {
		// Builds a document with fixed values (one concept, one percepción and one deducción),
		// renders it and writes the bytes to a file on a local drive; rendering errors are
		// printed.
		CFDIdocument data = new CFDIdocument();
		data.setRutaImagenCodigo("d:\\codigoQR.jpg");
		data.setRfcE("IPN811229H26");
		data.setCalleE("AV. MIGUEL OTHÓN DE MENDIZABAL");
		data.setColoniaE("LA ESCALERA");	
		data.setPaisE("MÉXICO");
		data.setEstadoE("DISTRITO FEDERAL");
		data.setCodigoPostalE("07320");
		data.setMunicipioE("GUSTAVO A. MADERO");
		data.setCalleExpEn("PROLONGACIÓN DE CARPIO");
		data.setNoExteriorExpEn("475");
		data.setCodigoPostalExpEn("11340");
		data.setColoniaExpEn("CASCO STO TOMÁS");
		data.setMunicipioExpEn("MIGUEL HIDALGO");
		data.setEstadoExpEn("DISTRITO FEDERAL");
		data.setPaisExpEn("MÉXICO");
		data.setFechaExpedicion("MARTES, MARZO 18, 2014 23:00 HRS.");
		data.setFolioIPN("NOMC11-000001");
		data.setTipoDeComprobante("Egreso");
		// This payment form starts with PAGO EN, so cuerpo prints it.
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
		data.setRfcR("XAXX010101000");
		data.setNombreR("JUAN EJEMPLO MUESTRA");
		data.setCalleR("CENTRO 10");
		data.setNoInteriorR("164");
		data.setColoniaR("JUÁREZ");
		data.setCodigoPostalR("06600");
		data.setLocalidadR("CUAUHTÉMOC");
		data.setMunicipioR("DISTRITO FEDERAL");
		data.setPaisR("MÉXICO");
		// noIvas 2 selects the Percepciones, Deducciones and Total pagado box in cuerpo.
		data.setNoIvas(2);
		String conceptos[];
		for (int indice = 0; indice < 1; indice++) {
			// Six entries per concept, as cuerpo expects; the entry at index 3 is not printed.
			conceptos = new String[6];
			// cantidad,clave,unidad,descripcion,valor unitario, importe.
			conceptos[0] = "1";
			conceptos[1] = "SERVICIO";
			conceptos[2] = "SUELDO";
			conceptos[3] = "12905.12";
			conceptos[4] = "12905.12";
			conceptos[5] = "0";
			data.setConceptoPDF(conceptos);
		}
		data.setNumCtaPago("1259");
		// This retention would appear as the ISR row only in the noIvas 1 layout.
		data.setImpuestoRetenido("isr","2094.88",0);
		data.setTotalImpuestoRetenido("2094.88");
		data.addImpuestos();
		data.setMetodoPago("TRANSFERENCIA ELECTRÓNICA");
		data.setFechaCertificacion("2014-11-08T14:02:44");
		data.setIvaLetra("16");
		data.setTotalLetra("DOCE MIL OCHOCIENTOS CINCUENTA Y CINCO PESOS 12/100 M.N.");				
		data.setIvaLetraUno("16");
		data.setIvaLetraDos("16");
		data.setImpuestosTrasladadosUno("0");
		data.setImpuestosTrasladadosDos("50.00");
		data.setTotal("12855.12");
		data.setObservaciones("");
		data.setSelloSAT("BH8XiOmbRurFUPZxkhRDutZGVIkkbASbSMB8v/Q49QOMJYaTfKUU/zikZy2ai8whOgj2meP/eIgNoZm" +
				"KXPfPqyJNnzX0lv SLfQEmeFMreGP3rSjfmvEZnngE6BSjnwncmEoYmUzSBtREWYnLgkQ+Hrtk7EEX4EgBr+fPLFPViVo=");
		data.setSelloCFDI("LGA50eqCXRCuQvk24JtHs/3W7ubq7swvvjVMxT8TtlItGStpG6YFOeT6J6UgGOcYLKGrF9E5/DOh0" +
				"R0oU5zFEA/MJ5Po2TAxNprz5QoCiISNXhjNtkyFrEnuhFrcZ257XAvVuku9xIJ8DQrmVh4HK8Mq1jcjH1a82ctsZ0Z2tBQ=");
		data.setFolioFiscal("0154d731-3b4a-4166-b715-acc344d25d97");
		data.setVersionTimbre("1.0");
		data.setNoCertificadoSAT("00001000000203092957");
		
		StringBuilder cadenaCompleta=new StringBuilder("||");
		cadenaCompleta.append("1.0|");
		cadenaCompleta.append("0154d731-3b4a-4166-b715-acc344d25d97|");
		cadenaCompleta.append("2014-11-08T14:02:44|");
		cadenaCompleta.append("LGA50eqCXRCuQvk24JtHs/3W7ubq7swvvjVMxT8TtlItGStpG" +
				"6YFOeT6J6UgGOcYLKGrF9E5/DOh0R0oU5zFEA/MJ5Po2TAxNprz5QoCiISNXhjNtky" +
				"FrEnuhFrcZ257XAvVuku9xIJ8DQrmVh4HK8Mq1jcjH1a82ctsZ0Z2tBQ=|");
		cadenaCompleta.append("00001000000203092957");
		cadenaCompleta.append("||");
		data.setObservaciones(" ");
		data.setLeyendaFactura("Recuerda presentar en el mes de mayo tu Declaración de Modificación de Situación Patrimonial 2014, " +
				"la cual ya puedes rendir con tu RFC con homoclave.");			
		// The complement is built from data, filled, and attached back with setComplementoNomina
		// and addComplementoNomina. createPdf reads the totals through getComplementoNomina and
		// the lines through getNomina.
		ComplementoNomina complementoNomina = new ComplementoNomina(data);		
		complementoNomina.setNumeroEmpleado("1000");
		complementoNomina.setCURP("XEXX010101HNEXXXA4");
		complementoNomina.setTipoRegimen(9);
		complementoNomina.setNumSeguridadSocial("0000000");
		complementoNomina.setFechaPago("2014-02-01T00:00:00");
		complementoNomina.setFechaInicialPago("2014-02-01T00:00:00");
		complementoNomina.setFechaFinalPago("2014-02-01T00:00:00");
		complementoNomina.setNumDiasPagados("15");
		complementoNomina.setDepartamento("depto");
		complementoNomina.setClabe("00000000000000000");
		complementoNomina.setBanco("012");
		complementoNomina.setFechaInicioRelLaboral("2014-02-01T00:00:00");
		complementoNomina.setAntiguedad(1);
		complementoNomina.setPuesto("puesto");
		complementoNomina.setTipoContrato("contrato");
		complementoNomina.setTipoJornada("jornada");
		complementoNomina.setPeriodicidadDePago("quincena");
		complementoNomina.setSalarioBaseCotApor("15");
		complementoNomina.setRiesgoPuesto("riesgo");
		complementoNomina.setSalarioDiarioIntegrado("10.00");
		complementoNomina.setPercepciones("1.00", "1.00");
		complementoNomina.setDeducciones("1.00", "1.00");
		// The counts match the single deducción and single percepción added below.
		complementoNomina.setNumeroDeducicones(1);
		complementoNomina.setNumeroPercepciones(1);
		complementoNomina.setDeduccion("0007","0007","SUELDO BASE","4000.01","4000.01",0);
		complementoNomina.setPercepcion("0007","0007","SUELDO BASE","4000.00","4000.00",0);
		complementoNomina.agregarDeducciones();
		complementoNomina.agregarPercepciones();
		complementoNomina.setTotalDeducciones("50.00");
		complementoNomina.setTotalPercepciones("50.00");
		// These calls replace the period dates set a few lines above.
		complementoNomina.setFechaInicialPago("2014-01-14T00:00:00"); 
		complementoNomina.setFechaFinalPago("2014-01-31T00:00:00");

		data.setFolio("0001");
		data.setSerie("NOMC11");
		data.setComplementoNomina(complementoNomina);
		
		data.addComplementoNomina();
		FileOutputStream fos = null;
		data.setRegimenFiscal("PERSONA MORAL CON FINES NO LUCRATIVOS");
		fos = new FileOutputStream("D:\\NOMINA_CANAL_ONCE.pdf");
		FacturaPdfNomina_v32 pdf = new FacturaPdfNomina_v32();
		try {
			System.out.println("Comenzar a crear pdf.");
			// toByteArray on the returned stream yields the final stamped PDF.
			fos.write(pdf.createPdf(data).toByteArray());
			System.out.println("Creado pdf.");
			fos.close();
			System.out.println("Cerrando pdf.");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
