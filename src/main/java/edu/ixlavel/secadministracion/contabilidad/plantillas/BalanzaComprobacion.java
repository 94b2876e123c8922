package edu.ixlavel.secadministracion.contabilidad.plantillas;
import edu.ixlavel.secadministracion.FICDT.pdf.plantillas.RoundCorner;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.GrayColor;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.tools.Executable;

import edu.ixlavel.secadministracion.contabilidad.objetos.BalanzaVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.GenericoContaVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Iterator;

public class BalanzaComprobacion implements PdfBuilder {

	/**
	 * clase que ajusta las celdas del cuerpo del reporte en su forma final,
	 * pasada por PDF
	 * 
	 * @param object
	 *            recibe un objeto de tipo GenericoContavo el cual debe de ser
	 *            un objeto vo con informacion a colocar en el archivo pdf
	 * @return regresa un outpuStream del pdf que se creo 
	 */
	@Override
	public ByteArrayOutputStream createPdf(Object object) throws Exception {

		// Margins are left, right, top and bottom in points. The 90-point top margin reserves the
		// band where the page event draws the header.
		Document document = new Document(PageSize.LETTER, 30, 30, 90, 30);
		GenericoContaVO infoReporte = (GenericoContaVO) object;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			PdfWriter writer = PdfWriter.getInstance(document, baos);
			// Only tipoHeader 1 uses the institutional header. Any other value uses the dependency
			// header.
			if (infoReporte.getTipoHeader() == 1) {
				writer.setPageEvent(new HeaderFooter(setHeader(infoReporte), setFooter(infoReporte)));
			} else {
				writer.setPageEvent(new HeaderFooter(setHeaderDependencia(infoReporte), setFooter(infoReporte)));
			}
			document.open();
			try {
				PdfPTable contenido = new PdfPTable(1);
				// The rounded-corner cell event draws the frame around the whole body table.
				RoundCorner round = new RoundCorner();
				contenido.setWidths(new float[] { 1 });
				contenido.setWidthPercentage(100);
				PdfPCell cell = getNewCell();
				cell.setVerticalAlignment(PdfPCell.ALIGN_TOP);
				cell.addElement(getContent(infoReporte));
				cell.setCellEvent(round);
				contenido.addCell(cell);
				document.add(contenido);
			} catch (Exception e) {
				throw e;
			}
			// Both values are page coordinates in points taken from the letter page and its
			// margins. The right edge is 612 - 30 = 582, so x = 539. The bottom edge is 30, so y =
			// 17.5. This places the page number in the bottom margin, below the body, near the
			// right edge.
			float x = document.right() - 43;
			float y = document.bottom() - 12.5f;
			document.close();
			// si no se pudo numerar se conserva el pdf sin numeros de pagina
			ByteArrayOutputStream numerado = setPageNumbers(baos, x, y);
			if (numerado != null) {
				baos = numerado;
			}

		} catch (Exception ex) {
			document.close();
			throw ex;
		}
		return baos;
	}

	/**
	 * metodo que configura el cuerpo del reporte pdf
	 * 
	 * @param infoReporte
	 *            objeto Vo con la informacion a colocar en el cuerpo pdf
	 * 
	 */
	private PdfPTable getContent(GenericoContaVO infoReporte) {
		PdfPCell cell;
		Font[] fonts = getContentFonts();
		// Ten columns: a thin spacer, CUENTA, NOMBRE, six amount columns and a closing spacer. The
		// widths are relative and sum to 21.2. Every row below must fill exactly ten columns,
		// counting colspans, or the cells shift into the wrong columns.
		PdfPTable contenido = new PdfPTable(new float[] { 0.1f, 1f, 4f, 2f, 2f, 2f, 2f, 2f, 2f, 0.1f });
		try {
			contenido.setWidthPercentage(100);
			// The first row is the column header, and it repeats at the top of every page the
			// table breaks onto.
			contenido.setHeaderRows(1);
			/******************* encabezado **************************/
			cell = setCellBorder(getNewCell(), 0, 0, 1, 0);
			// A gray fill of 0.80 marks header cells. Total cells use the lighter 0.95.
			cell.setGrayFill(0.80f);
			contenido.addCell(cell);
			// cuenta
			cell = addText(setCellBorder(getNewCell(), 0, 0, 0, 2), "CUENTA", fonts[0], Element.ALIGN_CENTER);
			cell.setGrayFill(0.80f);
			cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
			contenido.addCell(cell);
			// nombre
			cell = addText(setCellBorder(getNewCell(), 0, 0, 0, 2), "NOMBRE", fonts[0], Element.ALIGN_CENTER);
			cell.setGrayFill(0.80f);
			cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
			contenido.addCell(cell);
			
			// Tabla interna para saldo inicial
			PdfPTable inner = new PdfPTable(new float[] { 1, 1 });
			inner.setWidthPercentage(100);
			cell = addText(setCellBorder(getNewCell(), 0, 0, 0, 2), "SALDO INICIAL", fonts[0], Element.ALIGN_CENTER);
			cell.setGrayFill(0.80f);
			cell.setColspan(2);
			inner.addCell(cell);
			cell = addText(setCellBorder(getNewCell(), 0, 0, 0, 2), "DEBE", fonts[0], Element.ALIGN_CENTER);
			cell.setGrayFill(0.80f);
			inner.addCell(cell);
			cell = addText(setCellBorder(getNewCell(), 0, 0, 0, 2), "HABER", fonts[0], Element.ALIGN_CENTER);
			cell.setGrayFill(0.80f);
			inner.addCell(cell);
			// The wrapper spans two body columns with no padding. This keeps the DEBE/HABER split
			// of the nested table aligned with the two amount columns beneath it.
			cell = getNewCell();
			cell.setColspan(2);
			cell.setPadding(0);
			cell.addElement(inner);
			contenido.addCell(cell);
			// Tabla interna para movimientos
			inner = new PdfPTable(new float[] { 1, 1 });
			inner.setWidthPercentage(100);
			cell = addText(setCellBorder(getNewCell(), 0, 0, 0, 2), "MOVIMIENTOS", fonts[0], Element.ALIGN_CENTER);
			cell.setGrayFill(0.80f);
			cell.setColspan(2);
			inner.addCell(cell);
			cell = addText(setCellBorder(getNewCell(), 0, 0, 0, 2), "DEBE", fonts[0], Element.ALIGN_CENTER);
			cell.setGrayFill(0.80f);
			inner.addCell(cell);
			cell = addText(setCellBorder(getNewCell(), 0, 0, 0, 2), "HABER", fonts[0], Element.ALIGN_CENTER); 
			cell.setGrayFill(0.80f);
			inner.addCell(cell);
			cell = getNewCell();
			cell.setColspan(2);
			cell.setPadding(0);
			cell.addElement(inner);
			contenido.addCell(cell);
			// Tabla interna para saldo final
			inner = new PdfPTable(new float[] { 1, 1 });
			inner.setWidthPercentage(100);
			cell = addText(setCellBorder(getNewCell(), 0, 0, 0, 2), "SALDO FINAL", fonts[0], Element.ALIGN_CENTER);
			cell.setGrayFill(0.80f);
			cell.setColspan(2);
			inner.addCell(cell);
			cell = addText(setCellBorder(getNewCell(), 0, 0, 0, 2), "DEBE", fonts[0], Element.ALIGN_CENTER);
			cell.setGrayFill(0.80f);
			inner.addCell(cell);
			cell = addText(setCellBorder(getNewCell(), 0, 0, 0, 2), "HABER", fonts[0], Element.ALIGN_CENTER);
			cell.setGrayFill(0.80f);
			inner.addCell(cell);
			cell = getNewCell();
			cell.setColspan(2);
			cell.setPadding(0);
			cell.addElement(inner);
			contenido.addCell(cell);
			cell = setCellBorder(getNewCell(), 0, 0, 1, 0);
			cell.setGrayFill(0.80f);
			contenido.addCell(cell);

			// Each element of the table list is cast to BalanzaVO. Any other type throws, and the
			// catch below passes the failure on to the caller.
			for (Iterator<?> iterator = infoReporte.getTabla().iterator(); iterator.hasNext();) {
				BalanzaVO detalle = (BalanzaVO) iterator.next();

				// linea
				contenido.addCell(setCellBorder(getNewCell(), 0, 0, 1, 0));
				// cuenta
				cell = addText(setCellBorder(getNewCell(), 0, 0, 1, 0), detalle.getCuenta(), fonts[4], Element.ALIGN_LEFT);
				contenido.addCell(cell);
				// nombre
				cell = addText(setCellBorder(getNewCell(), 0, 0, 1, 0), detalle.getNombre(), fonts[4], Element.ALIGN_LEFT);
				contenido.addCell(cell);
				// debe anterior
				cell = addText(setCellBorder(getNewCell(), 0, 0, 1, 0), detalle.getDAnterior(), fonts[3],
						Element.ALIGN_RIGHT);
				contenido.addCell(cell);
				// haber anterior
				cell = addText(setCellBorder(getNewCell(), 0, 0, 1, 0), detalle.getHAnterior(), fonts[3],
						Element.ALIGN_RIGHT);
				contenido.addCell(cell);
				// debe movimiento
				cell = addText(setCellBorder(getNewCell(), 0, 0, 1, 0), detalle.getDMovimiento(), fonts[3],
						Element.ALIGN_RIGHT);
				contenido.addCell(cell);
				// haber movimiento
				cell = addText(setCellBorder(getNewCell(), 0, 0, 1, 0), detalle.getHMovimiento(), fonts[3],
						Element.ALIGN_RIGHT);
				contenido.addCell(cell);
				// debe actual
				cell = addText(setCellBorder(getNewCell(), 0, 0, 1, 0), detalle.getDActual(), fonts[3],
						Element.ALIGN_RIGHT);
				contenido.addCell(cell);
				// haber actual
				cell = addText(setCellBorder(getNewCell(), 0, 0, 1, 0), detalle.getHActual(), fonts[3],
						Element.ALIGN_RIGHT);
				contenido.addCell(cell);
				// linea
				contenido.addCell(setCellBorder(getNewCell(), 0, 0, 1, 0));

			}
			// para el total
			BalanzaVO total = (BalanzaVO) infoReporte.getTotal();
			// Total
			cell = addText(setCellBorder(getNewCell(), 0, 0, 1, 0), "Total", fonts[4], Element.ALIGN_RIGHT);
			// The label spans the leading spacer, CUENTA and NOMBRE. With six amounts and the
			// closing spacer, the total row also fills ten columns.
			cell.setColspan(3);
			cell.setGrayFill(0.95f);
			contenido.addCell(cell);
			// total debe anterior
			cell = addText(setCellBorder(getNewCell(), 0, 0, 1, 0), total.getDAnterior(), fonts[3], Element.ALIGN_RIGHT);
			cell.setGrayFill(0.95f);
			contenido.addCell(cell);
			// total haber anterior
			cell = addText(setCellBorder(getNewCell(), 0, 0, 1, 0), total.getHAnterior(), fonts[3], Element.ALIGN_RIGHT);
			cell.setGrayFill(0.95f);
			contenido.addCell(cell);
			// total debe movimientos
			cell = addText(setCellBorder(getNewCell(), 0, 0, 1, 0), total.getDMovimiento(), fonts[3],
					Element.ALIGN_RIGHT);
			cell.setGrayFill(0.95f);
			contenido.addCell(cell);
			// total haber movimientos
			cell = addText(setCellBorder(getNewCell(), 0, 0, 1, 0), total.getHMovimiento(), fonts[3],
					Element.ALIGN_RIGHT);
			cell.setGrayFill(0.95f);
			contenido.addCell(cell);
			// total debe actual
			cell = addText(setCellBorder(getNewCell(), 0, 0, 1, 0), total.getDActual(), fonts[3], Element.ALIGN_RIGHT);
			cell.setGrayFill(0.95f);
			contenido.addCell(cell);
			// total haber actual
			cell = addText(setCellBorder(getNewCell(), 0, 0, 1, 0), total.getHActual(), fonts[3], Element.ALIGN_RIGHT);
			cell.setGrayFill(0.95f);
			contenido.addCell(cell);
			// linea
			cell = setCellBorder(getNewCell(), 0, 0, 1, 0);
			cell.setGrayFill(0.95f);
			contenido.addCell(cell);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return contenido;
	}

	/****************************************** HEADERS FOOTERS ************************************************************/
	/**
	 * metodo para ajustar el encabezado del reporte
	 * 
	 * @param infoReporte
	 *            contiene la informacion a colocar en el cuerpo del reporte,
	 *            debe de ser de tipo GenericoContable.
	 * 
	 */
	private PdfPTable setHeader(GenericoContaVO infoReporte) {

		RoundRectangle round = new RoundRectangle();
		Font[] fonts = getHFFonts();
		PdfPCell cell;
		PdfPTable header = new PdfPTable(3), Inner;
		float[] widths = new float[] { 1, 0.05f, 1 };
		try {
			header.setWidths(widths);
		} catch (Exception e) {
		}
		header.setWidthPercentage(100);
		// 552 is the letter width, 612, minus the two 30-point side margins. This gives the header
		// a fixed width so it can be drawn outside the document flow.
		header.setTotalWidth(552);

		Inner = new PdfPTable(2);
		widths = new float[] { 0.2f, 0.8f };
		try {
			Inner.setWidths(widths);
		} catch (Exception e) {
		}
		Inner.setWidthPercentage(100);

		Inner.addCell(getIPNimage());
		cell = getNewCell();
		cell = addText(cell, "INSTITUTO POLIT\u00c9CNICO NACIONAL", fonts[0], Element.ALIGN_CENTER);
		cell = addText(cell, "SECRETAR\u00cdA DE ADMINISTRACI\u00d3N\nDIRECCI\u00d3N DE RECURSOS FINANCIEROS",
				fonts[1], Element.ALIGN_CENTER);
		cell = addText(cell, "DIVISI\u00d3N DE CONTABILIDAD", fonts[1], Element.ALIGN_CENTER);
		Inner.addCell(cell);
		cell = getNewCell();
		cell.addElement(Inner);
		cell.setCellEvent(round);
		header.addCell(cell);
		header.addCell(getNewCell());

		Inner = new PdfPTable(1);
		widths = new float[] { 1 };
		try {
			Inner.setWidths(widths);
		} catch (Exception e) {
		}
		Inner.setWidthPercentage(100);

		cell = addText(getNewCell(), "BALANZA DE COMPROBACI\u00d3N", fonts[0], Element.ALIGN_CENTER);
		Inner.addCell(cell);

		String info = "DEL " + infoReporte.getFechaIni() + " AL " + infoReporte.getFechaFin() + "\n";
		// Clasificación and dependencia lines appear only when their values are non-null.
		info = info + ((infoReporte.getNivel() != null) ? "CLASIFICACI\u00d3N: " + infoReporte.getNivel() + "\n" : "");
		info = info
				+ ((infoReporte.getDependencia() != null) ? "DEPENDENCIA: " + infoReporte.getDependencia() + "\n" : "");
		cell = addText(getNewCell(), info, fonts[1], Element.ALIGN_CENTER);
		Inner.addCell(cell);

		PdfPTable imageSEP = new PdfPTable(new float[] { 0.8f, 0.2f });
		imageSEP.setWidthPercentage(100);

		cell = getNewCell();
		cell.setPadding(0);
		cell.addElement(Inner);
		imageSEP.addCell(cell);
		imageSEP.addCell(getSEPimage());
		cell = getNewCell();
		cell.addElement(imageSEP);
		cell.setCellEvent(round);
		header.addCell(cell);

		return header;
	}

	/**
	 * metodo para ajustar el encabezado del reporte tipoReport dependenciaBc
	 * (debe)
	 * 
	 * @param infoReporte
	 *            contiene la informacion a colocar en el cuerpo del reporte,
	 *            debe de ser de tipo GenericoContable.
	 * 
	 */
	private PdfPTable setHeaderDependencia(GenericoContaVO infoReporte) {

		RoundRectangle round = new RoundRectangle();
		Font[] fonts = getHFFonts();
		PdfPCell cell;
		PdfPTable header = new PdfPTable(3), Inner;
		float[] widths = new float[] { 1, 0.05f, 1 };
		try {
			header.setWidths(widths);
		} catch (Exception e) {
		}
		header.setWidthPercentage(100);
		header.setTotalWidth(552);

		Inner = new PdfPTable(3);
		widths = new float[] { 0.2f, 0.6f, 0.2f };
		try {
			Inner.setWidths(widths);
		} catch (Exception e) {
		}
		Inner.setWidthPercentage(100);

		Inner.addCell(getIPNimage());
		cell = getNewCell();
		// The dependency name takes the center of the left block, between the two seals, in a
		// 0.2/0.6/0.2 split.
		cell = addText(cell, infoReporte.getDependencia() + "\n", fonts[1], Element.ALIGN_CENTER);
		Inner.addCell(cell);
		Inner.addCell(getSEPimage());
		cell = getNewCell();
		cell.addElement(Inner);
		cell.setCellEvent(round);
		header.addCell(cell);

		header.addCell(getNewCell());

		Inner = new PdfPTable(1);
		widths = new float[] { 1 };
		try {
			Inner.setWidths(widths);
		} catch (Exception e) {
		}
		Inner.setWidthPercentage(100);
		cell = addText(getNewCell(), "BALANZA DE COMPROBACI\u00d3N", fonts[1], Element.ALIGN_CENTER);
		Inner.addCell(cell);
		String info = "DEL " + infoReporte.getFechaIni() + " AL " + infoReporte.getFechaFin() + "\n";
		// This header labels the level "Nivel:" rather than "CLASIFICACIÓN:" and omits the
		// dependency line, because the dependency is already shown in the left block.
		info += ((infoReporte.getNivel() != null) ? "Nivel: " + infoReporte.getNivel() + "\n" : "");
		cell = addText(getNewCell(), info, fonts[1], Element.ALIGN_CENTER);
		Inner.addCell(cell);
		cell = getNewCell();
		cell.addElement(Inner);
		cell.setCellEvent(round);
		header.addCell(cell);
		return header;
	}

	/**
	 * metodo que ajusta el pie de pagina del reporte
	 * 
	 * @param infoReporte
	 *            contiene la informacion a colocar en el pie de pagina del
	 *            reporte, debe de ser de tipo GenericoContable.
	 * @return regresa un objeto pdfPTable con toda la configuracion del pie de
	 *         pagina
	 */
	private PdfPTable setFooter(GenericoContaVO infoReporte) {

		RoundRectangle round = new RoundRectangle();

		Font[] fonts = getHFFonts();
		PdfPCell cell;
		PdfPTable Inner = new PdfPTable(4), footer;
		float[] widths = new float[] { 3, 3, 2, 1 };
		try {
			Inner.setWidths(widths);
		} catch (Exception e) {
		}
		Inner.setWidthPercentage(100);
		// The footer has four cells in a 3:3:2:1 ratio: consecutivo, nota, print date, and an
		// empty last cell left clear for the stamped page number.
		cell = addText(getNewCell(), infoReporte.getConsecutivo(), fonts[2], Element.ALIGN_LEFT);
		cell.setPaddingBottom(2f);
		Inner.addCell(cell);
		cell = addText(getNewCell(), infoReporte.getNota(), fonts[2], Element.ALIGN_CENTER);
		cell.setPaddingBottom(2f);
		Inner.addCell(cell);
		cell = addText(getNewCell(), infoReporte.getFechaImp(), fonts[2], Element.ALIGN_CENTER);
		cell.setPaddingBottom(2f);
		Inner.addCell(cell);
		cell = getNewCell();
		cell.setPaddingBottom(0);
		Inner.addCell(cell);

		footer = new PdfPTable(1);
		widths = new float[] { 1 };
		try {
			footer.setWidths(widths);
		} catch (Exception e) {
		}
		footer.setWidthPercentage(100);
		// The same 552-point width as the header, so both bands line up with the body.
		footer.setTotalWidth(552);

		cell = getNewCell();
		cell.setPaddingBottom(2f);
		cell.addElement(Inner);
		cell.setCellEvent(round);
		footer.addCell(cell);

		return footer;
	}

	/******************************************* NUMBER PAGE ************************************************************/

	/**
	 * Metodo que escribe en la posicion pasada como parametro el numero de cada
	 * una las paginas
	 * 
	 * @param reader
	 *            contiene la informacion generada por el metodo createPDF, debe
	 *            de ser un OutputStream
	 * @param x
	 *            posicion sobre eje las , donde se va a colocar la numeracion
	 *            de las hojas
	 * @param y
	 *            posicion sobre el eje

	 * @return retorna un objeto output stream con la informacion del pdf y los
	 *         numeros de pagina pasada para su impresion, o null si falla
	 */
	private ByteArrayOutputStream setPageNumbers(ByteArrayOutputStream reader, float x, float y) {
		// Stamps "Página n de j" on every page at the fixed point (x, y), counting from 1. It
		// returns null on any failure so the caller can keep the original bytes.
		PdfReader pdfReader;
		PdfStamper pdfStamper;
		PdfContentByte over;
		BaseFont bf;
		int n, j;
		ByteArrayOutputStream BO = new ByteArrayOutputStream();

		try {
			pdfReader = new PdfReader(reader.toByteArray());
			pdfStamper = new PdfStamper(pdfReader, BO);
			// Helvetica Bold in WinAnsi is a built-in font, so nothing is embedded. It covers the
			// accented "á".
			bf = BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.WINANSI, false);
			j = pdfReader.getNumberOfPages();
			for (n = 1; n <= j; n++) {
				over = pdfStamper.getOverContent(n);
				over.beginText();
				// At 5 points the number stays inside the 30-point bottom margin.
				over.setFontAndSize(bf, 5.0f);
				over.setTextMatrix(x, y);
				over.showText("P\u00e1gina " + n + " de " + j);
				over.endText();
			}
			pdfStamper.close();
			// The stamper is closed first, because closing it is what writes the stamped PDF into
			// BO.
			pdfReader.close();
		} catch (Exception ex) {
			return null;
		}
		return BO;
	}

	/**************************************************** APOYO ******************************************************************/

	/**
	 * contiene todas las fuentes generales a usar en el cuerpo del reporte
	 * 
	 * @return regresa  un vector de fuentes usadas en el cuerpo del reporte
	 */
	private Font[] getContentFonts() {
		// Slots 3 and 4 hold the body text fonts: regular for amounts and bold for account and
		// name. Slot 0 is the column header font. The array is indexed by position, so reordering
		// it changes which text gets which font.
		Font[] fonts = new Font[6];
		fonts[0] = new Font(Font.HELVETICA, 6, Font.BOLD);
		fonts[1] = new Font(Font.HELVETICA, 7, Font.BOLD);
		fonts[2] = new Font(Font.HELVETICA, 8, Font.BOLD);
		fonts[4] = new Font(8, 6, Font.BOLD);
		fonts[3] = new Font(8, 6);
		fonts[5] = new Font(8, 8);
		return fonts;
	}

	/**
	 * contiene todas las fuentes generales a usar en el encabezado y pie de
	 * pagina del reporte pdf
	 * 
	 * @return regresa  un vector de fuentes usadas en el encabezado y pie de pagina
	 */
	private Font[] getHFFonts() {
		// Slot 0 is used for titles, slot 1 for the header detail lines and slot 2 for the 5-point
		// footer text.
		Font[] fonts = new Font[6];
		fonts[0] = new Font(Font.HELVETICA, 9, Font.BOLD);
		fonts[1] = new Font(Font.HELVETICA, 7, Font.BOLD);
		fonts[2] = new Font(Font.HELVETICA, 5, Font.BOLD);
		fonts[3] = new Font(8, 9);
		fonts[4] = new Font(8, 7);
		fonts[5] = new Font(8, 5);
		return fonts;
	}

	/**
	 * clase generica para todas las celdas del cuerpo del reporte
	 * 
	 * @return regresa  un objeto pdfPCell para ser usao como base de las celdas del reporte
	 */
	private PdfPCell getNewCell() {
		// Every cell starts borderless with zero top padding and 5 bottom padding. Callers
		// override borders through setCellBorder and padding where they need to.
		PdfPCell cell = new PdfPCell();
		cell.setBorder(Rectangle.NO_BORDER);
		cell.setPaddingTop(0);
		cell.setPaddingBottom(5);
		cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
		return cell;
	}

	/**
	 * genera la celda que se coloca dentro del encabezado con la imagen del IPN
	 * 
	 * 
	 * @return retorna un objeto pdfPCell con la imagen del IPN para ser colocada en el encabezado del reporte
	 */
	private PdfPCell getIPNimage() {
		// If the image property or file cannot be loaded, an empty cell is still returned, so the
		// header keeps its column count.
		PdfPCell cell = getNewCell();
		try {

			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
			// The seal is scaled to fit within 50×50 points while keeping its aspect ratio.
			img.scaleToFit(50, 50);
			img.setGrayFill(0.9f);
			img.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(img);
			cell.setPaddingTop(5f);
			cell.setPaddingBottom(0);
		} catch (Exception ex) {
		}
		return cell;
	}

	/**
	 * genera la celda que se coloca dentro del encabezado con la imagen de la SEP
	 * 
	 * @return retorna un objeto pdfPCell con la imagen del SEP para ser colocada en el encabezado del reporte
	 */
	private PdfPCell getSEPimage() {
		// On a load failure an empty cell is returned, so the table layout stays intact.
		PdfPCell cell = getNewCell();
		try {
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
			img.scaleToFit(50, 50);
			img.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(img);
			cell.setPaddingTop(5f);
			cell.setPaddingBottom(0);
		} catch (Exception ex) {
		}
		return cell;
	}

	/**
	 * genera un cuadrante con borde cual debe de ser usado para colocar la informacion dentro del cuerpo del reporte
	 * 
	 * @param cell celda base para crear el cuadrante con su formato
	 * @param left indica si la celda especificara que se modificara el borde del lado izquierdo de la celda
	 * @param rigth indica si la celda especificara que se modificara el borde del lado derecho de la celda
	 * @param top indica si la celda especificara que se modificara el borde de la parte superior de la celda
	 * @param bottom indica si la celda especificara que se modificara el borde del lado inferior de la celda
	 * @return retorna un objeto pdfPCell que contendra el ancho del borde para cada cara de celda
	 */
	private PdfPCell setCellBorder(PdfPCell cell, int left, int rigth, int top, int bottom) {
		// Each side takes 0 for no border, 1 for a 0.6-point line, or any other value for 1.5
		// points. The color is shared by all four sides, so any side above 1 darkens the whole
		// cell's border from 0.95 to 0.80 gray.
		cell.setBorderColor(new GrayColor(0.95f));
		if (left == 0)
			cell.setBorderWidthLeft(0);
		else if (left == 1)
			cell.setBorderWidthLeft(0.6f);
		else {
			cell.setBorderColor(new GrayColor(0.80f));
			cell.setBorderWidthLeft(1.5f);
		}
		if (rigth == 0)
			cell.setBorderWidthRight(0);
		else if (rigth == 1)
			cell.setBorderWidthRight(0.6f);
		else {
			cell.setBorderColor(new GrayColor(0.80f));
			cell.setBorderWidthRight(1.5f);
		}
		if (top == 0)
			cell.setBorderWidthTop(0);
		else if (top == 1)
			cell.setBorderWidthTop(0.6f);
		else {
			cell.setBorderColor(new GrayColor(0.80f));
			cell.setBorderWidthTop(1.5f);
		}
		if (bottom == 0)
			cell.setBorderWidthBottom(0);
		else if (bottom == 1)
			cell.setBorderWidthBottom(0.6f);
		else {
			cell.setBorderColor(new GrayColor(0.80f));
			cell.setBorderWidthBottom(1.5f);
		}
		return cell;
	}

	/**
	 * agrega el texto como linea a la celda especificada
	 * 
	 * @param cell
	 *            celda base a la cual se le va a agregar la informacion de
	 *            texto, se regresa de la misma clase para su modificacion
	 * @return regresa el objeto pdfPcell con la informacion agregada y el
	 *         formato especificado
	 */
	private PdfPCell addText(PdfPCell cell, String text, Font font, int align) {
		// Each call appends a new paragraph rather than replacing text, so repeated calls stack
		// lines in the same cell. Each paragraph adds 5 points of space before it.
		Paragraph paragraph = new Paragraph(text, font);
		paragraph.setAlignment(align);
		paragraph.setSpacingBefore(5);
		cell.addElement(paragraph);
		return cell;
	}
	
	public static void main(String[] args) throws MalformedURLException, IOException, DocumentException {

		FileOutputStream fos = null;
		fos = new FileOutputStream("C:\\Users\\usuario\\workspace\\DesarrolloJava\\src\\BalanzaComp.pdf");
		try {

			GenericoContaVO BalanzaComprobacion1 = new GenericoContaVO();
			BalanzaVO bal = new BalanzaVO();
			BalanzaComprobacion1.setFechaImp("30/30/20");
			BalanzaComprobacion1.setFechaIni("1 de Enero de 2011");
			BalanzaComprobacion1.setFechaFin("1 de Enero de 2011");
			BalanzaComprobacion1.setFecha("30/25/2011");
			BalanzaComprobacion1.setConsecutivo("Imprimi\u00f3: cuentas contables contador");
			BalanzaComprobacion1.setTipoHeader(2);
			for (int i = 0; i < 91; i++) {
				bal.setCuenta("avbu");
				bal.setNombre("BANCOS TESORERIA");
				bal.setDAnterior("10");
				bal.setHAnterior("5");
				bal.setDMovimiento("10");
				bal.setHMovimiento("10");
				bal.setHActual("20");
				bal.setDActual("20");
				BalanzaComprobacion1.setTabla(bal); 
			}
			BalanzaComprobacion1.setTotal(bal);
			BalanzaComprobacion Balanza = new BalanzaComprobacion();

			fos.write(Balanza.createPdf(BalanzaComprobacion1).toByteArray());
			fos.close();

			Executable.openDocument("C:\\Users\\usuario\\workspace\\DesarrolloJava\\src\\BalanzaComp.pdf");

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
