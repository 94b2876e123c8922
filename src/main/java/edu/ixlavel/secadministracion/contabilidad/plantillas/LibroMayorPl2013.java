/*
 * Builds a letter-size ledger PDF from a LibroMayorVO in two passes. createPdf lays out one outer
 * table (column header, entry rows, totals box) with iText and registers a FormatMaker2013 page
 * event. pagina then re-reads the finished bytes and stamps a page counter, a QR image and the
 * seal string onto every page. The VO lives in the field ori between these calls, so createPdf
 * must store it before the table builders and pagina read it. The static fonts array is shared by
 * all instances and is refilled at the start of each createPdf call. main builds sample data and
 * writes one report to a local file.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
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
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.tools.Executable;

import edu.ixlavel.secadministracion.contabilidad.objetos.EntradaLibroMayorVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.LibroMayorVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;
import edu.ixlavel.sectecnica.utils.qrcode.BarcodeQRCode;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Iterator;

/**
 * Each createPdf call overwrites ori, so two calls running at the same time on one instance would
 * share and replace each other's data.
 */
public class LibroMayorPl2013 extends PdfPageEventHelper implements PdfBuilder {

	/* Objeto que contiene la informacion */
	private LibroMayorVO ori;
	/**
	 * Shared across all instances and filled by Fuentes. The builders read index 4 for entry
	 * values, amounts and the seal text, and index 5 for column labels. Until Fuentes has run,
	 * every slot is null.
	 */
	private static Font fonts[] = new Font[7];

	/**
	 * Replaces all seven slots with new Font objects. createPdf calls it first, so the table
	 * builders and pagina never find an empty slot.
	 */
	private static void Fuentes() {
		fonts[0] = new Font(Font.HELVETICA, 10, Font.BOLD);
		fonts[1] = new Font(Font.HELVETICA, 11, Font.BOLD);
		fonts[2] = new Font(8, 9, Font.BOLD);
		fonts[3] = new Font(8, 10);
		fonts[4] = new Font(8, 4);
		fonts[5] = new Font(8, 7);
		fonts[6] = new Font(Font.HELVETICA, 8);
	}

	/**
	 * Second pass over a finished PDF. It reads the bytes from baos, stamps every page into a
	 * separate stream, then empties baos and copies the stamped bytes into it, so the caller's
	 * stream object ends up holding the result. Any exception is rethrown wrapped in a
	 * RuntimeException.
	 */
	private void pagina(ByteArrayOutputStream baos, Integer tipoContabilidad) {
		PdfContentByte over;
		PdfReader reader;
		PdfStamper stamper;

		try {
			// The PDF has to be complete here, which is why createPdf closes the document before
			// calling this method.
			reader = new PdfReader(baos.toByteArray());
			// Stamping goes to its own stream, so baos still holds the unstamped PDF if anything
			// fails before the reset below.
			ByteArrayOutputStream sellado = new ByteArrayOutputStream();
			stamper = new PdfStamper(reader, sellado);
			// Standard Helvetica with CP1252 encoding, not embedded. It is used only for the page
			// counter text.
			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA,
					BaseFont.CP1252, BaseFont.NOT_EMBEDDED);

			int totalPaginas = reader.getNumberOfPages();// para obtener las
															// paginas

			Integer inicioX = 0;
			Integer inicioY = 0;

			// The ledger type sets the counter position: 1 places it at (486, 736), 2 at (486,
			// 722), and any other value leaves (0, 0), the bottom-left corner. A null type fails
			// on unboxing and comes back as a RuntimeException.
			if (tipoContabilidad == 1) {
				inicioX = 486;
				inicioY = 736;
			} else if (tipoContabilidad == 2) {
				inicioX = 486;
				inicioY = 722;

			}
			// PdfReader numbers pages from 1, so the loop runs through totalPaginas inclusive.
			for (int i = 1; i <= totalPaginas; i++) {
				over = stamper.getOverContent(i);
				over.beginText();
				over.setFontAndSize(bf, 6);
				// For page 3 of 10 with type 1, this draws "3" at x 486 and "de 10" at x 495, 9
				// points to the right at font size 6.
				over.setTextMatrix(inicioX, inicioY);
				over.showText(new StringBuilder().append(i).toString());
				over.setTextMatrix(inicioX + 9, inicioY);
				over.showText(new StringBuilder("de ").append(totalPaginas)
						.toString());
				over.endText();

				/* CODIGO QR CON FONDO EN GRIS DEL 90% */
				Image imgQR = getQRCode(ori.getLeyendaSello());
				if (imgQR != null) {
				// Sets a gray fill value of 0.9 on the image.
				imgQR.setGrayFill(0.9f);
				imgQR.setAlignment(4);

				// saveState and restoreState bracket the image so graphics state changes made
				// while drawing it do not carry over to the seal text drawn next.
				over.saveState();

				// Tamaño del QR, ubicacion X, ubicacion Y
				over.addImage(imgQR, 87f, 0, 0, 87f, 27f, 33f);
				over.restoreState();
				}
				over.beginText();
				over.setFontAndSize(bf, 4);
				over.setTextMatrix(30, 20);
				over.endText();
				/* LA CADENA DIGITAL */
				ColumnText.showTextAligned(over, Element.ALIGN_LEFT,
						new Phrase("CADENA DIGITAL: ", fonts[4]), 26, 25, 0);
				ColumnText ct = new ColumnText(over);
				// The column runs from x 63 to x 582 (letter height 792 minus 210) between y 10
				// and 30. A 5-point leading lets the long seal string wrap over several short
				// lines at font size 4.
				ct.setSimpleColumn(new Phrase(ori.getCadenaSello(), fonts[4]),
						63, 30, PageSize.LETTER.getHeight() - 210, 10,
						5, Element.ALIGN_LEFT);
				ct.go();
			}
			// Closing the stamper is what writes the full stamped PDF into sellado, so it must
			// come before the copy back.
			stamper.close();
			// reset followed by writeTo swaps the contents in place instead of returning a new
			// stream.
			baos.reset();
			sellado.writeTo(baos);
			reader.close();
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Genera un documento PDF con la plantilla del libro mayor basado en la
	 * clase VO.
	 * 
	 * @param object
	 *            Un objeto LibroMayorVO con todos los elementos de la vista
	 *            de impresion del libro mayor
	 */
	@Override
	public ByteArrayOutputStream createPdf(Object object) throws Exception {
		// Letter page with 30-point side margins, a 140-point top margin and a 130-point bottom
		// margin. The bottom margin leaves room for the QR code and seal that pagina stamps later.
		Document document = new Document(PageSize.LETTER, 30f, 30f, 140f, 130f);
		// Must run before pintaTablaDats and pagina, which both read the fonts array.
		Fuentes();

		// Crea el outputStream
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// An argument of any other type throws ClassCastException here. A null argument passes the
		// cast and then fails at the first getter call below.
		ori = (LibroMayorVO) object;// aqui van mis datos
		// Instancia del PDF
		try {
			PdfWriter writer = PdfWriter.getInstance(document, baos);
			// The page event is built from the VO's heading, signer, date and year fields. It is
			// registered before document.open so that it applies from the first page.
			writer.setPageEvent(new FormatMaker2013(ori.getDependencia(), ori
					.getTituloFormato(), ori.getSubTitulo(), Boolean.valueOf(ori
					.getBanMarcAgua()), ori.getElaboro(), ori.getSuperviso(),
					ori.getAutorizo(), ori.getImprimio(), ori.getFecha(), ori
							.getHora(), ori.getFechaImpresion(), ori.getAnio()));

			document.open();

			// Content can only be added after open. The whole body of the report is one table
			// added here.
			pintaTablaDats(document);

		} catch (Exception ex) {
			// Rethrows unchanged; on this path the document is not closed and pagina is not
			// reached.
			throw ex;
		}// Fin try - catch
		// Closing flushes the complete PDF into baos, which pagina needs in order to read it back.
		document.close();

		// On return, baos holds the stamped version rather than the version that was just written.
		pagina(baos, ori.getTipoContabilidad());

		return baos;
	}// Fin de creaPdf

	/**
	 * Metodo para realizar las diferentes pruebas de la generacion del pdf
	 * 
	 * @param args
	 * @throws IOException
	 * @throws DocumentException
	 * @throws MalformedURLException
	 */
	public static void main(String[] args) throws MalformedURLException,
			IOException, DocumentException {
		// Sample run that writes one report to a local file and opens it.
		FileOutputStream fos = null;
		fos = new FileOutputStream("D:\\libroMayor.pdf");
		try {
			LibroMayorVO libroMayr = new LibroMayorVO();
			
			// Type 1 picks the single-line dependencia text below and the higher page-counter
			// position in pagina.
			libroMayr.setTipoContabilidad(1);
			
			if (libroMayr.getTipoContabilidad() == 1)// culhuacan
				libroMayr
						.setDependencia("ESCUELA SUPERIOR DE INGENIER\u00cdA MEC\u00c1NICA Y EL\u00c9CTRICA UNIDAD CULHUAC\u00c1N");
			else if (libroMayr.getTipoContabilidad() == 2)// auxiliar
				libroMayr
						.setDependencia("SECRETAR\u00cdA DE ADMINISTRACI\u00d3N\nDIRECCI\u00d3N DE RECURSOS FINANCIEROS\nDIVISI\u00d3N DE CONTABILIDAD\nDEPARTAMENTO DE CONTABILIDAD GENERAL");
			libroMayr.setTituloFormato("LIBRO MAYOR");
			libroMayr.setSubTitulo("1.1.1.2 Bancos/Tesoreria");

			libroMayr.setAnio("2011");

			// The legend becomes the QR content on every page.
			libroMayr
					.setLeyendaSello("CONCEPTO=Reintegro OP||NUMREIN=K000003||ANIOH=2011||FECHAIMPR=26/04/2012||FECHA=25/04/2012||DEPENDENCIA=ESCUELA SUPERIOR DE C\u00ef\u00bf\u00bdMPUTO||US_RECIBIO=Mario Torres Vega||IMPORTE=1000||US_REVISO=Sin valor||NUMREC=04411||cadenaDigital=Q09OQ0VQVE89UmVpbnRlZ3JvIE9QfHxOVU1SRUlOPUswMDAwMDN8fEFOSU9IPTIwMTF8fEZFQ0hBSU1QUj0yNi8wNC8yMDEyfHxGRUNIQT0yNS8wNC8yMDEyfHxERVBFTkRFTkNJQT1FU0NVRUxBIFNVUEVSSU9SIERFIEPTTVBVVE98fFVTX1JFQ0lCSU89Q2FybG9zIFJlc2VuZGl6IENydXp8fElNUE9SVEU9MTAwMHx8VVNfUkVWSVNPPVNpbiB2YWxvcnx8TlVNUkVDPTA0NDEx");
			// The seal string is printed as wrapped text in the bottom margin.
			libroMayr
					.setCadenaSello("Q09OQ0VQVE89UmVpbnRlZ3JvIE9QfE9mVpbnRlZ3JvIE9QfHxOVU1SRUlOPUswMDAwMDN8fEFOSDVE89UmVpbnRlZ3JvIE9QfHxOVU1SRUlOPUswMDAwMDN8fEFOSN8fEFOSU9IPTIwMTF8fEZFQ0Q09OQ0VQVE89UmVpbnRlZ3JvIE9QfHxOVU1SRUlOPUswMDAwMDN8fEFOSU9IPTIwMTF8fEZFQ0");

			libroMayr.setBanMarcAgua(false);

			libroMayr.setFecha("01/01/2010");
			libroMayr.setHora("15:00");
			libroMayr.setFechaImpresion("09/09/2012");

			EmpleadoVO empleado = new EmpleadoVO();
			empleado.setTitulo("M. EN C.");
			empleado.setNombre("LAURA");
			empleado.setApellidoP("GOMEZ");
			empleado.setApellidoM("RUIZ");
			empleado
					.setPuesto("ENCARGADA DEL DEPTO DE SERVICIOS ADMINISTRATIVOS");
			// A fully filled entry, used for most of the sample rows.
			EntradaLibroMayorVO entraLM;
			entraLM = new EntradaLibroMayorVO();

			entraLM.setFecha("25-09-XX");
			entraLM.setNoEvento("2506");
			entraLM.setDescripcion("Por la contrataci\u00ef\u00bf\u00bdn de Servicios b\u00ef\u00bf\u00bdsicos telefonia tradicional");
			entraLM.setDebe("10,000.00");
			entraLM.setHaber("0.00");
			entraLM.setSaldo("1000.00");
			
			EntradaLibroMayorVO entraLM2;
			// An entry with only a balance, used to show rows whose other cells are empty.
			entraLM2 = new EntradaLibroMayorVO();

			entraLM2.setFecha("");
			entraLM2.setNoEvento("");
			entraLM2.setDescripcion("");
			entraLM2.setDebe("");
			entraLM2.setHaber("");
			entraLM2.setSaldo("50.00");

			libroMayr.setAutorizo(empleado);
			libroMayr.setSuperviso(empleado);
			libroMayr.setElaboro(empleado);
			libroMayr.setImprimio(empleado);
			libroMayr.setEntradaL(entraLM);
			// 26 calls pass entraLM and the 22 after them pass entraLM2. The same two instances
			// are passed every time, so any rows drawn from them repeat identical values.
			libroMayr.setElementoLibroMayor(entraLM);
			libroMayr.setElementoLibroMayor(entraLM);
			libroMayr.setElementoLibroMayor(entraLM);
			libroMayr.setElementoLibroMayor(entraLM);
			libroMayr.setElementoLibroMayor(entraLM);
			libroMayr.setElementoLibroMayor(entraLM);
			libroMayr.setElementoLibroMayor(entraLM);
			libroMayr.setElementoLibroMayor(entraLM);
			libroMayr.setElementoLibroMayor(entraLM);
			libroMayr.setElementoLibroMayor(entraLM);
			libroMayr.setElementoLibroMayor(entraLM);
			libroMayr.setElementoLibroMayor(entraLM);
			libroMayr.setElementoLibroMayor(entraLM);
			libroMayr.setElementoLibroMayor(entraLM);
			libroMayr.setElementoLibroMayor(entraLM);
			libroMayr.setElementoLibroMayor(entraLM);
			libroMayr.setElementoLibroMayor(entraLM);
			libroMayr.setElementoLibroMayor(entraLM);
			libroMayr.setElementoLibroMayor(entraLM);
			libroMayr.setElementoLibroMayor(entraLM);
			libroMayr.setElementoLibroMayor(entraLM);
			libroMayr.setElementoLibroMayor(entraLM);
			libroMayr.setElementoLibroMayor(entraLM);
			libroMayr.setElementoLibroMayor(entraLM);
			libroMayr.setElementoLibroMayor(entraLM);
			libroMayr.setElementoLibroMayor(entraLM);
			libroMayr.setElementoLibroMayor(entraLM2);
			libroMayr.setElementoLibroMayor(entraLM2);
			libroMayr.setElementoLibroMayor(entraLM2);
			libroMayr.setElementoLibroMayor(entraLM2);
			libroMayr.setElementoLibroMayor(entraLM2);
			libroMayr.setElementoLibroMayor(entraLM2);
			libroMayr.setElementoLibroMayor(entraLM2);
			libroMayr.setElementoLibroMayor(entraLM2);
			libroMayr.setElementoLibroMayor(entraLM2);
			libroMayr.setElementoLibroMayor(entraLM2);
			libroMayr.setElementoLibroMayor(entraLM2);
			libroMayr.setElementoLibroMayor(entraLM2);
			libroMayr.setElementoLibroMayor(entraLM2);
			libroMayr.setElementoLibroMayor(entraLM2);
			libroMayr.setElementoLibroMayor(entraLM2);
			libroMayr.setElementoLibroMayor(entraLM2);
			libroMayr.setElementoLibroMayor(entraLM2);
			libroMayr.setElementoLibroMayor(entraLM2);
			libroMayr.setElementoLibroMayor(entraLM2);
			libroMayr.setElementoLibroMayor(entraLM2);
			libroMayr.setElementoLibroMayor(entraLM2);
			libroMayr.setElementoLibroMayor(entraLM2);
			
			
			// Totals are plain strings printed as given. Nothing here or in pintaTotalesRenglones
			// adds them up from the entries.
			libroMayr.setSubTotalDebe("100.00");
			libroMayr.setSubTotalHaber("0.00");
			libroMayr.setTotalDebe("100.00");
			libroMayr.setTotalHaber("0.00");

			LibroMayorPl2013 report = new LibroMayorPl2013();
			// createPdf returns the stream after stamping, so the file gets page numbers, the QR
			// code and the seal.
			fos.write(report.createPdf(libroMayr).toByteArray());
			fos.close();
			Executable.openDocument("D:\\libroMayor.pdf");
		} catch (Exception ex) {
			// Errors in the sample run are only printed.
			ex.printStackTrace();
		}

	}

	/**
	 * Pinta los datos de la el encabezado, los datos y los totales
	 * 
	 * */
	private void pintaTablaDats(Document document) {

		// One-column outer table with three stacked cells: column header, entry rows and totals.
		// The header and entry cells share one border cell event, and the totals cell gets none.
		// Because setHeaderRows(1) marks the header cell's row as the header row, it repeats at
		// the top of each page the table continues on.
		RoundRectangle border = new RoundRectangle();
		PdfPTable tlbGeneral = new PdfPTable(1);
		tlbGeneral.setWidthPercentage(100.00f);
		tlbGeneral.setHeaderRows(1);

		/* Encabezado Renglones */
		PdfPCell cellGeneral = new PdfPCell(getHeader());
		cellGeneral.setPaddingLeft(2);
		cellGeneral.setPaddingRight(2);
		cellGeneral.setPaddingTop(0);
		cellGeneral.setPaddingBottom(0);
		cellGeneral.setBorder(0);

		cellGeneral.setCellEvent(border);
		tlbGeneral.addCell(cellGeneral);

		/* Datos Renglones */
		cellGeneral = new PdfPCell(pintaDatosRenglones());
		cellGeneral.setPaddingLeft(2);
		cellGeneral.setPaddingRight(2);
		cellGeneral.setPaddingTop(0);
		cellGeneral.setPaddingBottom(0);
		cellGeneral.setBorder(0);
		cellGeneral.setCellEvent(border);
		tlbGeneral.addCell(cellGeneral);

		/* Totales Renglones */
		cellGeneral = new PdfPCell(pintaTotalesRenglones());
		cellGeneral.setBorder(0);
		cellGeneral.setPaddingLeft(1);
		cellGeneral.setPaddingRight(1);
		cellGeneral.setPaddingTop(0);
		cellGeneral.setPaddingBottom(0);
		tlbGeneral.addCell(cellGeneral);

		try {
			// A failure while adding the table is printed and swallowed, so createPdf still closes
			// and stamps a document without it.
			document.add(tlbGeneral);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Six relative widths that add up to 100, the same as in pintaDatosRenglones, so the header
	 * labels line up over the entry columns. The row is FECHA, NO. DE EVENTO, DESCRIPCIÓN, a MONTO
	 * cell spanning the two 15-width columns, and SALDO.
	 */
	private PdfPTable getHeader() {
		float[] widths = { 10f, 10f, 35f, 15f, 15f, 15f };
		PdfPTable cabColm = new PdfPTable(widths);
		cabColm.setWidthPercentage(100.00f);

		try {
			// This first cell is replaced right away. Each label gets its own new cell.
			PdfPCell cell = new PdfPCell();

			// One-column table that stacks MONTO above the DEBE and HABER sub-header.
			PdfPTable tlbMonto = new PdfPTable(1);

			/* Primera columna */
			cell = new PdfPCell(new Paragraph("MONTO", fonts[5]));
			cell.setBorderWidthBottom(.5f);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setPadding(4);

			tlbMonto.addCell(cell);

			PdfPTable tlbTipCodigo = new PdfPTable(2);
			/* Primera columna */
			cell = new PdfPCell(new Paragraph("DEBE", fonts[5]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBorderWidthLeft(.5f);
			cell.setPadding(4);
			tlbTipCodigo.addCell(cell);

			/* Segunda columna */
			cell = new PdfPCell(new Paragraph("HABER", fonts[5]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBorderWidthLeft(.5f);
			cell.setPadding(4);
			tlbTipCodigo.addCell(cell);

			// The two-column sub-header is wrapped in a cell so it sits as the second row under
			// MONTO.
			tlbMonto.addCell(new PdfPCell(tlbTipCodigo));

			/* Q columna */
			cell = new PdfPCell(new Paragraph("FECHA", fonts[5]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			// The leftmost label has no left, top or bottom border, so inside this table only the
			// separators between columns are drawn by the cells.
			cell.setBorderWidthLeft(0);
			cell.setBorderWidthTop(0f);
			cell.setBorderWidthBottom(0f);
			cell.setPadding(4);
			cabColm.addCell(cell);

			/* R columna */
			cell = new PdfPCell(new Paragraph("NO. DE EVENTO", fonts[5]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBorderWidthLeft(.5f);
			cell.setPadding(4);
			cabColm.addCell(cell);

			/* S columna */
			cell = new PdfPCell(new Paragraph("DESCRIPCI\u00d3N", fonts[5]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBorderWidthLeft(.5f);
			cell.setPadding(4);
			cabColm.addCell(cell);

			/* S,T columna */
			cell = new PdfPCell(tlbMonto);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBorderWidthLeft(.5f);
			// Spans the DEBE and HABER data columns (15 + 15 of the 100 width units), so the
			// nested labels sit directly above them.
			cell.setColspan(2);
			// Zero padding makes the nested table's own cell borders meet the edges of this cell.
			cell.setPadding(0f);
			cabColm.addCell(cell);

			/* U columna */
			cell = new PdfPCell(new Paragraph("SALDO", fonts[5]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBorderWidthLeft(.5f);
			// The rightmost label drops its right border, matching the rightmost data column.
			cell.setBorderWidthRight(0);
			cell.setPadding(4);
			cabColm.addCell(cell);

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return cabColm;
	}

	/*
	 * Datos de los renglones
	 */
	private PdfPTable pintaDatosRenglones() {
		// Columns and widths are the same as in getHeader, so each entry value falls under its
		// label.
		float[] widths = { 10f, 10f, 35f, 15f, 15f, 15f };
		PdfPTable colmDats = new PdfPTable(widths);
		colmDats.setWidthPercentage(100.00f);
		// The first row of six empty, unpadded cells is the header row, so it also repeats if this
		// table continues onto another page.
		colmDats.setHeaderRows(1);

		PdfPCell cell = new PdfPCell(new Paragraph("", fonts[5]));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setVerticalAlignment(Element.ALIGN_CENTER);
		cell.setPadding(0);
		// A fixed height of 1 point keeps this spacer row almost invisible.
		cell.setFixedHeight(1);
		cell.setBorderWidthTop(0);
		cell.setBorderWidthLeft(0);
		cell.setBorderWidthBottom(0);
		colmDats.addCell(cell);

		/* Q columna */
		cell = new PdfPCell(new Paragraph("", fonts[5]));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setVerticalAlignment(Element.ALIGN_CENTER);
		cell.setPadding(0);
		cell.setBorderWidthTop(0);
		cell.setBorderWidthBottom(0);
		colmDats.addCell(cell);

		/* R columna */
		cell = new PdfPCell(new Paragraph("", fonts[5]));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setVerticalAlignment(Element.ALIGN_CENTER);
		cell.setPadding(0);
		cell.setBorderWidthTop(0);
		cell.setBorderWidthBottom(0);
		colmDats.addCell(cell);

		/* S columna */
		cell = new PdfPCell(new Paragraph("", fonts[5]));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setVerticalAlignment(Element.ALIGN_CENTER);
		cell.setPadding(0);
		cell.setBorderWidthTop(0);
		cell.setBorderWidthBottom(0);
		colmDats.addCell(cell);

		/* T columna */
		cell = new PdfPCell(new Paragraph("", fonts[5]));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setVerticalAlignment(Element.ALIGN_CENTER);
		cell.setPadding(0);
		cell.setBorderWidthTop(0);
		cell.setBorderWidthBottom(0);
		colmDats.addCell(cell);

		/* U columna */
		cell = new PdfPCell(new Paragraph("", fonts[5]));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setVerticalAlignment(Element.ALIGN_CENTER);
		cell.setPadding(0);
		cell.setBorderWidthTop(0);
		cell.setBorderWidthRight(0);
		cell.setBorderWidthBottom(0);
		colmDats.addCell(cell);

		

		int i = ori.getElementosLibroMayor().size() - 1;
		// Raw Iterator: each element is cast to EntradaLibroMayorVO, so an element of any other
		// type throws ClassCastException. An empty list produces no entry rows.
		Iterator it = ori.getElementosLibroMayor().iterator();
		while (it.hasNext()) {

			EntradaLibroMayorVO entraPr = (EntradaLibroMayorVO) it.next();

			/* O columna */
			cell = new PdfPCell(new Paragraph(entraPr.getFecha(), fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setPadding(4);
			cell.setBorderWidthTop(0);
			cell.setBorderWidthLeft(0);
			colmDats.addCell(cell);

			/* P columna */
			cell = new PdfPCell(new Paragraph(entraPr.geNoEvento(), fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setPadding(4);
			cell.setBorderWidthTop(0);
			colmDats.addCell(cell);

			/* Q columna */
			cell = new PdfPCell(
					new Paragraph(entraPr.getDescripcion(), fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setPadding(4);
			cell.setBorderWidthTop(0);
			colmDats.addCell(cell);

			/* R columna */
			cell = new PdfPCell(new Paragraph(entraPr.getDebe(), fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setPadding(4);
			cell.setBorderWidthTop(0);
			colmDats.addCell(cell);

			/* S columna */
			cell = new PdfPCell(new Paragraph(entraPr.getHaber(), fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setPadding(4);
			cell.setBorderWidthTop(0);
			colmDats.addCell(cell);

			/* T columna */
			cell = new PdfPCell(new Paragraph(entraPr.getSaldo(), fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setPadding(4);
			cell.setBorderWidthTop(0);
			cell.setBorderWidthRight(0);
			colmDats.addCell(cell);

			i++;

		}
		
		cell = new PdfPCell(new Paragraph("", fonts[4]));
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.setVerticalAlignment(Element.ALIGN_CENTER);
		cell.setPadding(4);
		cell.setBorderWidthTop(0);
		cell.setBorderWidthRight(0);
		colmDats.addCell(cell);

		return colmDats;
	}

	/*
	 * Totales de los renglones
	 */
	private PdfPTable pintaTotalesRenglones() {
		// The outer table has 11 relative widths summing to 99. An empty cell spanning the first 8
		// (72 units) pushes the totals box into the last 3 (11 + 8 + 8 = 27 units), so the box
		// fills about the right quarter of the width.
		RoundRectangle border = new RoundRectangle();
		float[] widthsMn = { 40f, 30f, 30f };
		float[] widths = { 8, 9, 9, 10, 9, 9, 9, 9, 11, 8, 8 };
		PdfPTable colmDats = new PdfPTable(widths);
		// Nested totals box with a label column at 40% and DEBE and HABER amount columns at 30%
		// each, in two rows: SUBTOTAL and TOTAL.
		PdfPTable tableTotales = new PdfPTable(widthsMn);
		colmDats.setWidthPercentage(100.00f);
		tableTotales.setWidthPercentage(100.00f);

		PdfPCell cell = new PdfPCell(new Paragraph("", fonts[4]));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setVerticalAlignment(Element.ALIGN_CENTER);
		cell.setPadding(4);
		cell.setColspan(8);
		cell.setBorder(0);
		colmDats.addCell(cell);

		PdfPCell cellTotales = new PdfPCell(new Paragraph("SUBTOTAL",
				fonts[5]));
		cellTotales.setHorizontalAlignment(Element.ALIGN_CENTER);
		cellTotales.setVerticalAlignment(Element.ALIGN_CENTER);
		cellTotales.setPadding(4);
		// Borders on the box's outer edges are removed cell by cell: left on the label cells, top
		// on the first row, bottom on the second row, right on the HABER cells.
		cellTotales.setBorderWidthLeft(0);
		cellTotales.setBorderWidthTop(0);
		tableTotales.addCell(cellTotales);

		cellTotales = new PdfPCell(
				new Paragraph(ori.getSubTotalDebe(), fonts[4]));
		cellTotales.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cellTotales.setVerticalAlignment(Element.ALIGN_CENTER);
		cellTotales.setPadding(4);
		cellTotales.setBorderWidthTop(0);
		tableTotales.addCell(cellTotales);

		cellTotales = new PdfPCell(new Paragraph(ori.getSubTotalHaber(),
				fonts[4]));
		cellTotales.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cellTotales.setVerticalAlignment(Element.ALIGN_CENTER);
		cellTotales.setPadding(4);
		cellTotales.setBorderWidthRight(0);
		cellTotales.setBorderWidthTop(0);

		tableTotales.addCell(cellTotales);

		cellTotales = new PdfPCell(new Paragraph("TOTAL", fonts[5]));
		cellTotales.setHorizontalAlignment(Element.ALIGN_CENTER);
		cellTotales.setVerticalAlignment(Element.ALIGN_CENTER);
		cellTotales.setPadding(4);
		cellTotales.setBorderWidthLeft(0);
		cellTotales.setBorderWidthBottom(0);
		tableTotales.addCell(cellTotales);
		
		cellTotales = new PdfPCell(
				new Paragraph(ori.getTotalDebe(), fonts[4]));
		cellTotales.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cellTotales.setVerticalAlignment(Element.ALIGN_CENTER);
		cellTotales.setPadding(4);
		cellTotales.setBorderWidthBottom(0);
		tableTotales.addCell(cellTotales);

		cellTotales = new PdfPCell(new Paragraph(ori.getTotalHaber(),
				fonts[4]));
		cellTotales.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cellTotales.setVerticalAlignment(Element.ALIGN_CENTER);
		cellTotales.setPadding(4);
		cellTotales.setBorderWidthRight(0);
		cellTotales.setBorderWidthBottom(0);

		tableTotales.addCell(cellTotales);

		cell = new PdfPCell(tableTotales);
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setVerticalAlignment(Element.ALIGN_CENTER);
		// The box cell has no border of its own. Its outline comes only from the border cell
		// event, unlike the spacer cell before it.
		cell.setColspan(3);
		cell.setBorder(0);
		cell.setCellEvent(border);

		colmDats.addCell(cell);

		return colmDats;
	}
	
	/**
	 * Genera la imgen del codigo QR a partir de la cadena de Texto recibida.
	 * 
	 * @param texto
	 *            Cadena de texto a partir de la cual se generara el codigo QR.
	 * @return Regresa una imagen del codigo QR si no existio algun problema.
	 */
	public static Image getQRCode(String texto) {

		if (texto != "") {
			// Encodes the text into a QR barcode object, then converts it to an image below.
			BarcodeQRCode qrcode = new BarcodeQRCode(texto, 1, 1, null);

			// Lo transfiere a una imagen.
			try {
				// Any exception from image creation is printed and turned into null, so callers
				// must allow for a missing image, as pagina does.
				return qrcode.getImage();

			} catch (Exception e) {
				e.printStackTrace();
				return null;

			}
		}
		// Null is also returned whenever the guard above is not met.
		return null;
	}
}
