/*
 * Builds a landscape letter PDF of general journal rows from a LibroDiarioVO and returns its
 * bytes. createPdf sets a 183-point top and 70-point bottom margin and opens the document. It then
 * adds a fourteen-column table, where each row's tipoRenglon picks a layout, followed by a one-row
 * table of carried-forward subtotals. After close, pagina reopens the bytes and, on the first page
 * only, draws a shaded box, a border and the heading texts beneath the existing content. The
 * constructor fills the fonts array once, while each createPdf call replaces ori and clears its
 * row list during layout.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lowagie.text.BadElementException;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.GrayColor;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Calendar;

public class LibroDiarioPl2013 extends PdfPageEventHelper implements PdfBuilder {

	// fonts to be used in the document
	private Font[] fonts;
	// Object with all the information.
	private LibroDiarioVO ori;

	/**
	 * Default Constructor, sets the default fonts.
	 */
	public LibroDiarioPl2013() {
		// Each instance has its own fonts array, so creating a new instance leaves the fonts of
		// a build already running untouched.
		fonts = new Font[12];
		Fuentes();
	}

	/**
	 * Sets the fonts
	 */
	private void Fuentes() {
		// Family 1 is Helvetica and 0 is Courier, with style 1 bold; index 7 (Helvetica 5) serves
		// the headings and amounts, and index 5 (Courier 7) the detail cells.
		fonts[0] = new Font(1, 11F, 1);
		fonts[1] = new Font(1, 7F, 1);
		fonts[2] = new Font(1, 7F);
		fonts[3] = new Font(1, 7F, 1);
		fonts[4] = new Font(1, 8F, 1);
		fonts[5] = new Font(0, 7F);
		fonts[6] = new Font(1, 6F, 1);
		fonts[7] = new Font(1, 5F);
		fonts[8] = new Font(1, 5F, 1);
		fonts[9] = new Font(1, 6F, 1);
		fonts[10] = new Font(1, 10F, 1);
		fonts[11] = new Font(1, 6F, 1);
	}

	/**
	 * Stamps the heading information on the first page of the built document.
	 * 
	 * @param pdfA
	 *            ByteArrayOutputStream containing the document being build.
	 * @param page
	 *            sheet number shown in the heading.
	 */
	private void pagina(ByteArrayOutputStream pdfA, Integer page) {
		try {
			// The reader works on a copy of pdfA's bytes; the stamped result goes to a separate
			// buffer and is copied back into pdfA at the end.
			PdfReader reader = new PdfReader(pdfA.toByteArray());
			// the stamped document replaces the original content
			ByteArrayOutputStream stamped = new ByteArrayOutputStream();
			PdfStamper stamper = new PdfStamper(reader, stamped);
			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, "Cp1252",
					false);
			// Only page 1 receives the heading; later pages keep just the table.
			for (int i = 1; i <= 1; i++) {

				// Under content is drawn beneath what the page already holds, so the gray box does
				// not cover the table text.
				PdfContentByte canvas = stamper.getUnderContent(i);
				PdfContentByte hoja = stamper.getUnderContent(i);
				PdfContentByte cb = stamper.getUnderContent(i);
				// The saveState and restoreState pairs keep the gray fill and the border stroke
				// from carrying over to the text drawn next, which stays in the default black.
				canvas.saveState();
				canvas.setColorFill(new GrayColor(0.95f));
				canvas.rectangle(35f, 183f, 532f, 422f);
				canvas.fill();
				PdfContentByte cb2 = stamper.getUnderContent(i);
				cb2.saveState();
				cb2.rectangle(23.5f, 18f, 558f, 785f);
				cb2.stroke();
				cb2.restoreState();
				canvas.restoreState();

				hoja.beginText();
				hoja.setFontAndSize(bf, 5F);
				hoja.setTextMatrix(500, 615);
				hoja.showText("H O J A ");
				// page is the writer's page number taken just before close, so a three-page build
				// prints "_____3".
				String hojaG = "_____" + page;
				hoja.setFontAndSize(bf, 6F);
				hoja.setTextMatrix(525, 615);
				hoja.showText(hojaG);
				hoja.endText();

				cb.beginText();
				String tit = ori.getClaveUres();
				cb.setFontAndSize(bf, 6F);
				cb.setTextMatrix(70, 595);
				cb.showText("CLAVE U.R._________________");
				cb.setFontAndSize(bf, 7F);
				cb.setTextMatrix(115, 595);
				cb.showText(tit);
                cb.endText();
                
                cb.beginText();
                // Shifts the next heading 2 points for each character the key falls short of 25; a
                // 5-character key gives (25 - 5) * 2 = 40, so the text starts at x = 155. Keys
                // longer than 25 give a negative shift.
                int long1 = tit.length();
    		    int remaining = 25 - long1;
    		    int des = remaining * 2;
                String sispp = "SISTEMA PLURIANUAL PRESUPUESTAL";
				cb.setFontAndSize(bf, 5F);
				cb.setTextMatrix(115+des, 595);
				cb.showText(sispp);
                cb.endText();

                cb.beginText();
                String sispp2 = "---------------------------";
				cb.setFontAndSize(bf, 5F);
				cb.setTextMatrix(115+des, 592);
				cb.showText(sispp2);
                cb.endText();
                
                // f, f1 and f2 chain the headings left to right from that shifted start; with f =
                // 155, MOVIMIENTOS CREDITO and the dependency name go to 210, DIARIO GENERAL to
                // 299 and the month to 329.
                int f = 115+des;
				cb.beginText();
				String tit1 = "MOVIMIENTOS CREDITO";
				
				cb.setFontAndSize(bf, 5F);
				cb.setTextMatrix((f + 55), 595);
				cb.showText(tit1);
                cb.endText();
				
				cb.beginText();
				String tit2 = ori.getNomdepend();
				cb.setFontAndSize(bf, 7F);
				cb.setTextMatrix(f + 55, 585);
				cb.showText(tit2);
				cb.endText();	

				int f1 = f + 55;
				cb.beginText();
				String tit3 = "DIARIO GENERAL";
				
				cb.setFontAndSize(bf, 5F);
				cb.setTextMatrix((f1 + 89), 595);
				cb.showText(tit3);
                cb.endText();
                
                cb.beginText();
                String tit4 = "---------------------------";
				cb.setFontAndSize(bf, 5F);
				cb.setTextMatrix(f1+89, 592);
				cb.showText(tit4);
                cb.endText();
                
                cb.beginText();
                String tit5 = "PERIODO MENSUAL";
				cb.setFontAndSize(bf, 5F);
				cb.setTextMatrix(f1+90, 582);
				cb.showText(tit5);
                cb.endText();
                
                int f2 = f1+89;
 				cb.beginText();
 				// When the value object holds no month, the month name comes from the current
 				// system date.
 				Calendar cal = Calendar.getInstance();
 				// Calendar.MONTH counts from 0, so adding 1 maps January to case 1.
 				int month = cal.get(Calendar.MONTH);
 				month +=1;
 				if (ori.getMes() == null || ori.getMes().isEmpty())
 					switch (month){
				case 1: ori.setMes("ENERO");
				break;
				case 2: ori.setMes("FEBRERO");
				break;
				case 3: ori.setMes("MARZO");
				break;
				case 4: ori.setMes("ABRIL");
				break;
				case 5: ori.setMes("MAYO");
				break;
				case 6: ori.setMes("JUNIO");
				break;
				case 7: ori.setMes("JULIO");
				break;
				case 8: ori.setMes("AGOSTO");
				break;
				case 9: ori.setMes("SEPTIEMBRE");
				break;
				case 10: ori.setMes("OCTUBRE");
				break;
				case 11: ori.setMes("NOVIEMBRE");
				break;
				case 12: ori.setMes("DICIEMBRE");
				break;
			}
				
 				// A month set by the fallback is stored back in ori, so this line and the CORRIDO
 				// line below print the same name.
 				String tit6 = ori.getMes();
 				cb.setFontAndSize(bf, 7F);
 				cb.setTextMatrix(f2+30, 585);
 				cb.showText(tit6);
 				cb.endText();
                
                // 137 - 103 = 34 puts the fiscal year at the same x as the heading and CORRIDO
                // lines.
                int step = 103;
                cb.beginText();
                String headers = "DIARIO GENERAL DEL EJERCICIO" ;
                headers += "---------------------------     ---";
                headers += "---";
				cb.setFontAndSize(bf, 6F);
				cb.setTextMatrix(34, 603);
				cb.showText(headers);
				cb.endText();
				
				cb.beginText();
				String headers1 = ori.getEjercicioFiscal();
				cb.setFontAndSize(bf, 7F);
				cb.setTextMatrix(137-step, 595);
				cb.showText(headers1);
				cb.endText();
				
				// cor1 is 0, so CORRIDO and its month line are drawn at x 34 and 30.
				int cor1 = 0;
				cb.beginText();
				String tcor = "CORRIDO";
				cb.setFontAndSize(bf, 6F);
				cb.setTextMatrix(34-cor1, 583);
				cb.showText(tcor);
				cb.endText();

				cb.beginText();
				String dcor = "                 " + ori.getMes() + "     ____________     ______";
				cb.setFontAndSize(bf, 6F);
				cb.setTextMatrix(30-cor1, 575);
				cb.showText(dcor);
				cb.endText();
			}
			// Closing the stamper finishes writing stamped, and only then is pdfA cleared and
			// refilled with the stamped bytes.
			stamper.close();
			reader.close();
			pdfA.reset();
			stamped.writeTo(pdfA);
		} catch (Exception ex) {
			// Any failure is wrapped in an unchecked RuntimeException.
			throw new RuntimeException(ex);
		}
	}

	@Override
	public ByteArrayOutputStream createPdf(Object object) throws Exception {
		// definitions
		Document document = new Document(PageSize.LETTER.rotate());
		// An argument that is not a LibroDiarioVO fails with ClassCastException, before any
		// output.
		this.ori = (LibroDiarioVO) object;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		// Margins are set before open, so they already apply to the first page.
		pintaTablaDats(document);
		PdfWriter writer = PdfWriter.getInstance(document, baos);
		writer.setPageEvent(this);
		document.open();

		// contenido
		PdfPTable table = pintaDatosRenglones();
		document.add(table);

		PdfPTable totall = pintaTotalesRenglones();
		document.add(totall);

		// Read before close to get the last page number, which pagina prints as the sheet number.
		int numPage = writer.getPageNumber();
		document.close();
		pagina(baos, numPage);
		return baos;
	}

	public static void main(String[] args) throws MalformedURLException,
			IOException, DocumentException {

	}

	/*
	 * Methods for body
	 */

	private void pintaTablaDats(Document document) {
		// Margins of 35 left, 35 right, 183 top and 70 bottom points; mirroring is off, so odd and
		// even pages share them.
		document.setMargins(35, 35, 183, 70);
		document.setMarginMirroring(false);
	}

	private PdfPTable getHeader() {
		return null;
	}

	private PdfPTable pintaDatosRenglones() {
		// there are fourteen columns
		int columnsNumber = 14;
		// Width of the columns
		float[] columnsW = { 1.0F, 1.0F, 0.7F, 0.7F, 1.0F, 1F, 5.9F, 2.5F,
				0.7F, 0.7F, 1.7F, 1.7F, 1.7F, 1.7F };

		// create a table with "columsNumber" columns
		PdfPTable table = new PdfPTable(columnsNumber);
		table.setTotalWidth(523f);

		PdfPCell cell;
		try {
			// and set the widths
			table.setTotalWidth(523f);
			// The width is locked at 523 points, so setWidthPercentage has no effect and setWidths
			// splits those 523 points by ratio. The ratios sum to 22, so a 1.0 column is about
			// 23.8 points and the 5.9 description column about 140.3.
			table.setWidths(columnsW);
			table.setWidthPercentage(100);
			table.setSpacingBefore(0);
			table.setLockedWidth(true);

		} catch (Exception e) {
		}

		// Create the header
		String[] headers = { "FECHA", "No. POL.", "UR", "COG", "NIVEL PARCIAL",
				"PARTIDA GENÉRICA", "PARTIDA ESPECÍFICA / DEPTO.",
				"NOMBRE DE LA PARTIDA / No. EMPLEADO / PAG.", "L.U.",
				"CVE. ADM.", "PARCIAL", "DEBE", "HABER", "SALDOS" };
		// Heading row of 14 right-aligned, bottom-aligned cells; no header rows are declared, so
		// it prints once rather than on each page.
		for (int i = 0; i < headers.length; i++) {

			cell = new PdfPCell(new Paragraph(headers[i], fonts[7]));
			cell.setHorizontalAlignment(2);
			cell.setMinimumHeight(13f);
			cell.setPaddingBottom(2f);
			cell.setPaddingTop(0f);
			cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
			table.addCell(cell);
		}

		// Content
		for (int i = 0; i < ori.getEncb().size(); i++) {
			LibroDiarioPartidasVO part = ori.getEncb().get(i);
			int font = 5;// Adjust the font.
			// Row layout by tipoRenglon: 3 is one text cell over all 14 columns and 4 a blank
			// full-width cell. 5 and 6 are a label over 11 columns plus three amounts, and 2 is
			// one cell per column. Any other value adds nothing, so that row is skipped.
			switch (part.getTipoRenglon()) {
			case 3: // Level partial
				// a single cell spans all the columns.
				cell = new PdfPCell(new Paragraph(part.getAux2(), fonts[7]));
				cell.setUseBorderPadding(true);
				cell.setColspan(columnsNumber);
				cell.setHorizontalAlignment(Element.ALIGN_LEFT);
				cell.setMinimumHeight(11f);
				table.addCell(cell);
				break;
			case 4: // blank
				cell = new PdfPCell();
				cell.setColspan(columnsNumber);
				cell.setMinimumHeight(11f);
				table.addCell(cell);
				break;
			case 5: // Account total
				cell = new PdfPCell(new Paragraph("Total por partida",
						fonts[font]));
				// font changes only after the label is built, so the label prints in fonts[5] and
				// the three amounts in fonts[7].
				font = 7;
				cell.setUseBorderPadding(true);
				// 11 + 3 = 14 cells, so the label plus aux1, debe and haber fill exactly one row,
				// with the amounts in the last three columns.
				cell.setColspan(columnsNumber - 3);
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell.setMinimumHeight(11f);
				cell.setFixedHeight(11f);
				table.addCell(cell);

				cell = new PdfPCell(new Paragraph(part.getAux1(), fonts[font]));
				cell.setMinimumHeight(11f);
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell.setFixedHeight(11f);
				table.addCell(cell);

				cell = new PdfPCell(new Paragraph(part.getDebe(), fonts[font]));
				cell.setMinimumHeight(11f);
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell.setFixedHeight(11f);
				table.addCell(cell);

				cell = new PdfPCell(new Paragraph(part.getHaber(), fonts[font]));
				cell.setMinimumHeight(11f);
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell.setFixedHeight(11f);
				table.addCell(cell);

				break;
			case 2: // Detail
				// Fourteen cells in heading order complete one row; each value is printed as given
				// and right-aligned.
				cell = new PdfPCell(new Paragraph(part.getFecha(), fonts[font]));
				cell.setMinimumHeight(11f);
				cell.setHorizontalAlignment(2);
				table.addCell(cell);

				cell = new PdfPCell(new Paragraph(part.getNumPol(), fonts[font]));
				cell.setMinimumHeight(11f);
				cell.setHorizontalAlignment(2);
				table.addCell(cell);

				cell = new PdfPCell(new Paragraph(part.getUr(), fonts[font]));
				cell.setMinimumHeight(11f);
				cell.setHorizontalAlignment(2);
				table.addCell(cell);

				cell = new PdfPCell(new Paragraph(part.getCog(), fonts[font]));
				cell.setMinimumHeight(11f);
				cell.setHorizontalAlignment(2);
				table.addCell(cell);

				cell = new PdfPCell(new Paragraph(part.getNivelParcial(),
						fonts[font]));
				cell.setMinimumHeight(11f);
				cell.setHorizontalAlignment(2);
				table.addCell(cell);

				cell = new PdfPCell(new Paragraph(part.getPartidaGenerica(),
						fonts[font]));
				cell.setMinimumHeight(11f);
				cell.setHorizontalAlignment(2);
				table.addCell(cell);

				cell = new PdfPCell(new Paragraph(part.getPartidaEspecifica(),
						fonts[font]));
				cell.setMinimumHeight(11f);
				cell.setHorizontalAlignment(2);
				table.addCell(cell);

				cell = new PdfPCell(new Paragraph(part.getNombrePartida(),
						fonts[font]));
				cell.setMinimumHeight(11f);
				cell.setHorizontalAlignment(2);
				table.addCell(cell);

				cell = new PdfPCell(new Paragraph(part.getLineaUsuario(),
						fonts[font]));
				cell.setMinimumHeight(11f);
				cell.setHorizontalAlignment(2);
				table.addCell(cell);

				cell = new PdfPCell(new Paragraph(part.getClaveAdmva(),
						fonts[font]));
				cell.setMinimumHeight(11f);
				cell.setHorizontalAlignment(2);
				table.addCell(cell);

				cell = new PdfPCell(new Paragraph(part.getParcial(), fonts[font]));
				cell.setMinimumHeight(11f);
				cell.setHorizontalAlignment(2);
				table.addCell(cell);

				cell = new PdfPCell(new Paragraph(part.getDebe(), fonts[font]));
				cell.setMinimumHeight(11f);
				cell.setHorizontalAlignment(2);
				table.addCell(cell);

				cell = new PdfPCell(new Paragraph(part.getHaber(), fonts[font]));
				cell.setMinimumHeight(11f);
				cell.setHorizontalAlignment(2);
				table.addCell(cell);

				cell = new PdfPCell(new Paragraph(part.getSaldos(), fonts[font]));
				cell.setMinimumHeight(11f);
				cell.setHorizontalAlignment(2);
				table.addCell(cell);

				break;

			case 6: // Carried forward total

				// Same cell pattern as case 5 with a different label, using fixed heights and
				// border padding on every cell.
				cell = new PdfPCell(
						new Paragraph("Paso a siguiente", fonts[font]));
				font = 7;
				cell.setUseBorderPadding(true);
				cell.setColspan(columnsNumber - 3);
				cell.setFixedHeight(11f);
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				table.addCell(cell);
				cell = new PdfPCell(new Paragraph(part.getAux1(), fonts[font]));
				cell.setUseBorderPadding(true);
				cell.setFixedHeight(11f);
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				table.addCell(cell);

				cell = new PdfPCell(new Paragraph(part.getDebe(), fonts[font]));
				cell.setUseBorderPadding(true);
				cell.setFixedHeight(11f);
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				table.addCell(cell);

				cell = new PdfPCell(new Paragraph(part.getHaber(), fonts[font]));
				cell.setUseBorderPadding(true);
				cell.setFixedHeight(11f);
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);

				table.addCell(cell);
				break;

			default:
				break;
			}

		}

		// The row list is dropped from ori once the table holds all rows.
		ori.setEncb(null);
		return table;
	}

	private PdfPTable pintaTotalesRenglones() {
		// there are fourteen columns
		int columnsNumber = 14;
		// Width of the columns
		float[] columnsW = { 1.0F, 1.0F, 0.7F, 0.7F, 1.0F, 1F, 5.9F, 2.5F,
				0.7F, 0.7F, 1.7F, 1.7F, 1.7F, 1.7F };

		// create a table with "columsNumber" columns
		PdfPTable table = new PdfPTable(columnsNumber);
		// Same 523-point locked width and column ratios as the body table, so the total's amounts
		// line up under the last three body columns.
		table.setTotalWidth(523f);

		PdfPCell cell;
		try {
			// and set the widths
			table.setTotalWidth(523f);
			table.setWidths(columnsW);
			table.setWidthPercentage(100);
			table.setSpacingBefore(0);
			table.setLockedWidth(true);

		} catch (Exception e) {
		}

		// Content

		LibroDiarioPartidasVO part = new LibroDiarioPartidasVO();
		// The temporary row object only carries aux1 and the subtotals into the cells; its row
		// type is not read here.
		part.setTipoRenglon(6);
		part.setAux1(ori.getAux1());
		part.setDebe(ori.getSubTotalDebe());
		part.setHaber(ori.getSubTotalHaber());
		int font = 7;// Adjust the font.
		// Unlike the body's type 6 rows, the label here uses fonts[7], like the amounts.
		cell = new PdfPCell(new Paragraph("Paso a siguiente", fonts[font]));
		cell.setUseBorderPadding(true);
		cell.setColspan(columnsNumber - 3);
		cell.setFixedHeight(11f);
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		table.addCell(cell);
		cell = new PdfPCell(new Paragraph(part.getAux1(), fonts[font]));
		cell.setUseBorderPadding(true);
		cell.setFixedHeight(11f);
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		table.addCell(cell);

		cell = new PdfPCell(new Paragraph(part.getDebe(), fonts[font]));
		cell.setUseBorderPadding(true);
		cell.setFixedHeight(11f);
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		table.addCell(cell);

		cell = new PdfPCell(new Paragraph(part.getHaber(), fonts[font]));
		cell.setUseBorderPadding(true);
		cell.setFixedHeight(11f);
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		table.addCell(cell);

		ori.setEncb(null);
		return table;
	}

	/**
	 * Encodes x as a 250 by 250 QR code matrix, turns it into a BufferedImage and wraps it as an
	 * iText Image; an encoding or conversion failure returns null instead of throwing.
	 */
	public static Image getQRCode(String x) {

		try {
			com.google.zxing.Writer wr = null;
			wr = new QRCodeWriter();

			BitMatrix m = wr.encode(x, BarcodeFormat.QR_CODE, 250, 250);

			BufferedImage img = MatrixToImageWriter.toBufferedImage(m);

			return Image.getInstance(img, null);

		} catch (com.google.zxing.WriterException ex) {
		} catch (IOException ex) {
		} catch (BadElementException ex) {
		}
		return null;
	}

}
