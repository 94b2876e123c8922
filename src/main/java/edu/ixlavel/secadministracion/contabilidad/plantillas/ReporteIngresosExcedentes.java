/*
 * Builds a letter-size PDF report of excess income per dependency and returns its bytes. createPdf
 * casts the input to ReporteIngresosExcedentesVO and passes a header table and a footer table from
 * setHeader and setFooter to a HeaderFooter page event. It then adds the body table from Contenido
 * and closes the document, and only after that setPageNumbers stamps "Página i de n" on every
 * page. The header headings and the body and totals tables share the same six relative column
 * widths, so their columns line up. getNewCellB and addText build every cell.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;
import edu.ixlavel.secadministracion.FICDT.pdf.plantillas.RoundRecLine;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.contabilidad.objetos.IngresosExcedentesVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.ReporteIngresosExcedentesVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ReporteIngresosExcedentes implements PdfBuilder {

	@Override
	public ByteArrayOutputStream createPdf(Object object) throws Exception {
		// Any other argument type fails here with ClassCastException, before the try block runs.
		ReporteIngresosExcedentesVO reporte = (ReporteIngresosExcedentesVO) object;

		// Margins are left 50, right 40, top 155 and bottom 50 points, so the content width is 612
		// − 50 − 40 = 522 points on a letter page.
		Document document = new Document(PageSize.LETTER, 50f, 40f, 155f, 50f);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			PdfWriter writer = PdfWriter.getInstance(document, baos);

			// The header and footer tables are built once per call, so the print date in the
			// footer is fixed when the report starts.
			writer.setPageEvent(new HeaderFooter(setHeader(reporte),
					setFooter(reporte)));
			// The body is built before open(); a DocumentException from its setWidths calls lands
			// in the catch below.
			PdfPTable tablaPrincipal = Contenido(reporte);

			document.open();
			document.add(tablaPrincipal);

			// Read while the document is still open: right() is 612 − 40 = 572, so x = 529;
			// bottom() is 50, so y = 33.5. The page number therefore sits inside the bottom margin
			// near the right edge.
			float x = document.right() - 43f;
			float y = document.bottom() - 16.5f;

			// close() must come first, because setPageNumbers rereads baos as a complete PDF.
			document.close();
			// The stamped copy replaces the finished bytes in the same buffer.
			setPageNumbers(baos, x, y);
		} catch (Exception de) {
			// The exception is logged, the document is closed and the original exception is
			// rethrown, so the caller still sees the failure.
			System.out.println("Error");
			de.printStackTrace();
			document.close();
			throw de;
		}

		// Holds the numbered PDF, or the unnumbered one if stamping failed.
		return baos;
	}

	/**
	 * Metodo utilizado para definir las cabezas
	 * 
	 */
	private PdfPTable setHeader(ReporteIngresosExcedentesVO reporte) {
		// roundRect frames the title block and roundLine is the cell event for the row of column
		// headings.
		RoundRectangle roundRect = new RoundRectangle();
		RoundRecLine roundLine = new RoundRecLine();
		Font[] fonts = getHFFonts();
		PdfPTable header = new PdfPTable(1);
		float[] widths = new float[] { 1f };
		try {
			// setWidths throws only when the array length differs from the column count; here both
			// are 1, so the empty catch is not reached.
			header.setWidths(widths);
		} catch (Exception e) {
		}
		header.setWidthPercentage(100f);
		// 522 matches the width between the margins set in createPdf.
		header.setTotalWidth(522);

		// Definicion de tabla para el ENCABEZADO
		PdfPTable innerTable = new PdfPTable(2);
		// The ratio 0.1 : 0.7 gives the logo column 1/8 of the width and the title column 7/8.
		widths = new float[] { 0.1f, 0.7f };
		try {
			innerTable.setWidths(widths);
		} catch (Exception e) {
		}
		innerTable.setWidthPercentage(100f);

		PdfPTable tableCabeza = new PdfPTable(6);
		// These ratios are repeated as widthsIni in Contenido; they sum to 4.6, so DEPENDENCIA
		// gets about 43%. Changing one set without the other misaligns the headings and the data.
		widths = new float[] { 0.4f, 2f, 0.5f, 0.5f, 0.7f, 0.5f };
		try {
			tableCabeza.setWidths(widths);
		} catch (Exception e) {
		}
		tableCabeza.setWidthPercentage(100f);

		innerTable.addCell(getIPNimage());

		// One cell collects four stacked paragraphs in fonts of 10, 8, 6 and 5 points, from the
		// institution name down to the month and year line.
		PdfPCell cell = getNewCellB(0);
		cell = addText(
				cell,
				"INSTITUTO POLITÉCNICO NACIONAL\n SECRETARÍA DE ADMINISTRACIÓN",
				fonts[0], PdfPCell.ALIGN_CENTER);
		cell = addText(
				cell,
				"DIRECCIÓN DE RECURSOS FINANCIEROS\n DIVISIÓN DE FINAZAS",
				fonts[1], PdfPCell.ALIGN_CENTER);
		cell = addText(cell, "DEPARTAMENTO DE INGR" + "ESOS AUTOGENERADOS",
				fonts[2], PdfPCell.ALIGN_CENTER);
		cell = addText(
				cell,
				"R E P O R T E   D E  I N G R E S O S  E X E D E N T E S  D E L  M E S  D E  "
						+ reporte.getMes() + "  D E  " + reporte.getAnio(),
				fonts[3], PdfPCell.ALIGN_CENTER);
		innerTable.addCell(cell);

		// cell is reused: the title cell is already inside innerTable, and this new cell wraps
		// innerTable with the rounded frame.
		cell = getNewCellB(0);
		cell.addElement(innerTable);
		cell.setCellEvent(roundRect);
		// Rectangle.RIGHT draws a light-gray separator after each heading; the last heading,
		// TOTAL, gets border 0 and so none.
		tableCabeza.addCell(addText(getNewCellB(Rectangle.RIGHT),
				"CLAVE U.R.", fonts[2], PdfPCell.ALIGN_CENTER));
		tableCabeza.addCell(addText(getNewCellB(Rectangle.RIGHT),
				"DEPENDENCIA", fonts[2], PdfPCell.ALIGN_CENTER));
		tableCabeza.addCell(addText(getNewCellB(Rectangle.RIGHT),
				"PRODUCTOS", fonts[2], PdfPCell.ALIGN_CENTER));
		tableCabeza.addCell(addText(getNewCellB(Rectangle.RIGHT),
				"DERECHOS", fonts[2], PdfPCell.ALIGN_CENTER));
		tableCabeza.addCell(addText(getNewCellB(Rectangle.RIGHT),
				"APROVECHAMIENTOS", fonts[2], PdfPCell.ALIGN_CENTER));
		tableCabeza.addCell(addText(getNewCellB(0), "TOTAL", fonts[2],
				PdfPCell.ALIGN_CENTER));

		PdfPCell cellCabeza = getNewCellB(0);
		cellCabeza.addElement(tableCabeza);
		cellCabeza.setCellEvent(roundLine);

		// header has one column, so every addCell is a row: the title block, three empty spacer
		// rows and then the column headings.
		header.addCell(cell);
		header.addCell(getNewCellB(0));
		header.addCell(getNewCellB(0));
		header.addCell(getNewCellB(0));

		header.addCell(cellCabeza);

		return header;
	}

	/**
	 * Definicion del <code>PdfPTable</code> que contiene el PIE de pagina del
	 * reporte
	 * 
	 */
	private PdfPTable setFooter(ReporteIngresosExcedentesVO reporte) {

		RoundRectangle roundRect = new RoundRectangle();
		Font[] fonts = getHFFonts();

		float[] widths = new float[] { 1f };

		PdfPTable innerTable = new PdfPTable(1);
		try {
			innerTable.setWidths(widths);
		} catch (Exception e) {
		}
		innerTable.setWidthPercentage(100f);

		// Formatted as dd/MM/yyyy with the JVM's default time zone.
		Date fecha = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

		// Text is concatenated as is, so a null getQuienImprimio() prints as "null".
		PdfPCell cell = addText(getNewCellB(0), "IMPRIMIO: "
				+ reporte.getQuienImprimio() + "              FECHA IMPRESION: "
				+ sdf.format(fecha), fonts[2], PdfPCell.ALIGN_LEFT);

		innerTable.addCell(cell);

		PdfPTable selloTable = new PdfPTable(1);
		try {
			selloTable.setWidths(widths);
		} catch (Exception e) {
		}
		selloTable.setWidthPercentage(100f);

		cell = addText(getNewCellB(0), "SELLO: " + reporte.getSello(),
				fonts[3], PdfPCell.ALIGN_LEFT);

		selloTable.addCell(cell);

		// Definicion del objeto <code>PdfPTable</code> principal
		PdfPTable footer = new PdfPTable(1);
		try {
			footer.setWidths(widths);
		} catch (Exception e) {
		}
		footer.setWidthPercentage(100f);
		footer.setTotalWidth(524F);

		// Row one holds the print details inside the rounded frame; row two holds the seal line
		// without a frame.
		cell = getNewCellB(0);
		cell.addElement(innerTable);
		cell.setCellEvent(roundRect);

		footer.addCell(cell);

		cell = getNewCellB(0);
		cell.addElement(selloTable);

		footer.addCell(cell);

		return footer;
	}

	private PdfPTable Contenido(ReporteIngresosExcedentesVO reporte)

	throws DocumentException {

		// Definición de la tabla principal
		PdfPTable tablePrincipal = new PdfPTable(1);
		// Body and totals use the same six-column layout as the header headings in setHeader.
		PdfPTable tableCuerpo = new PdfPTable(6);
		PdfPTable tableTotales = new PdfPTable(6);

		PdfPTable tableFirmas = new PdfPTable(3);

		PdfPTable tableFirmasElaboro = new PdfPTable(1);
		PdfPTable tableFirmasReviso = new PdfPTable(1);
		PdfPTable tableFirmasAutorizo = new PdfPTable(1);

		RoundRecLine roundLine = new RoundRecLine();

		float[] widthsIni = new float[] { 0.4f, 2f, 0.5f, 0.5f, 0.7f, 0.5f };

		Font[] fonts = getHFFonts();

		// Definicion de tabla principal
		tablePrincipal.setSplitLate(false);
		// With split late turned off just above, a row that does not fit the space left on a page
		// is split there instead of moving whole to the next page; every table here uses the same
		// setting.
		tablePrincipal.setWidthPercentage(100f);

		// Definicion de tabla para cuerpo
		tableCuerpo.setSplitLate(false);
		tableCuerpo.setWidthPercentage(100f);
		// Unlike setHeader, a width mismatch here is not swallowed: DocumentException propagates
		// out of Contenido.
		tableCuerpo.setWidths(widthsIni);

		// Definicion de tabla para totales
		tableTotales.setSplitLate(false);
		tableTotales.setWidthPercentage(100f);
		tableTotales.setWidths(widthsIni);

		// Definicion de tabla firmas
		widthsIni = new float[] { 0.3f, 0.3f, 0.3f };
		tableFirmas.setSplitLate(false);
		tableFirmas.setWidthPercentage(100f);
		tableFirmas.setWidths(widthsIni);

		// Tabla de personas que firman el reporte
		widthsIni = new float[] { 1f };
		tableFirmasElaboro.setSplitLate(false);
		tableFirmasElaboro.setWidthPercentage(100f);
		tableFirmasElaboro.setWidths(widthsIni);

		widthsIni = new float[] { 1f };
		tableFirmasReviso.setSplitLate(false);
		tableFirmasReviso.setWidthPercentage(100f);
		tableFirmasReviso.setWidths(widthsIni);

		widthsIni = new float[] { 1f };
		tableFirmasAutorizo.setSplitLate(false);
		tableFirmasAutorizo.setWidthPercentage(100f);
		tableFirmasAutorizo.setWidths(widthsIni);

		// Ciclo para agregar dependencias
		for (int i = 0; i < reporte.ListDependencias.size(); i++) {

			// Each dependency adds exactly six cells, which fill one row in the order of the
			// headings. An empty list leaves tableCuerpo with no rows. The values are printed as
			// the strings the VO returns; nothing is summed here.
			tableCuerpo.addCell(addText(
					getNewCellB(Rectangle.RIGHT),
					reporte.getListDependencias()
							.get(i).getClaveUR(), fonts[2],
					PdfPCell.ALIGN_CENTER));
			tableCuerpo.addCell(addText(
					getNewCellB(Rectangle.RIGHT),
					reporte.getListDependencias()
							.get(i).getNombreUr(), fonts[2],
					PdfPCell.ALIGN_LEFT));
			tableCuerpo.addCell(addText(
					getNewCellB(Rectangle.RIGHT),
					reporte.getListDependencias()
							.get(i).getProductos(), fonts[2],
					PdfPCell.ALIGN_CENTER));
			tableCuerpo.addCell(addText(
					getNewCellB(Rectangle.RIGHT),
					reporte.getListDependencias()
							.get(i).getDerechos(), fonts[2],
					PdfPCell.ALIGN_CENTER));
			tableCuerpo.addCell(addText(
					getNewCellB(Rectangle.RIGHT),
					reporte.getListDependencias()
							.get(i).getAprovechamientos(), fonts[2],
					PdfPCell.ALIGN_CENTER));
			tableCuerpo.addCell(addText(getNewCellB(0),
					reporte.getListDependencias()
							.get(i).getIngreso(), fonts[2],
					PdfPCell.ALIGN_CENTER));

		}

		// The whole body goes into a single framed cell of tablePrincipal, followed by the totals
		// row.
		PdfPCell cellCuerpo = getNewCellB(0);
		cellCuerpo.addElement(tableCuerpo);
		cellCuerpo.setCellEvent(roundLine);
		tablePrincipal.addCell(cellCuerpo);

		// Tabla totales
		tableTotales.addCell(addText(getNewCellB(0), " ", fonts[2],
				PdfPCell.ALIGN_CENTER));
		tableTotales.addCell(addText(getNewCellB(Rectangle.RIGHT),
				"TOTAL", fonts[2], PdfPCell.ALIGN_CENTER));
		tableTotales.addCell(addText(getNewCellB(Rectangle.RIGHT),
				reporte.getTotalProductos(), fonts[2], PdfPCell.ALIGN_CENTER));
		tableTotales.addCell(addText(getNewCellB(Rectangle.RIGHT),
				reporte.getTotalDerechos(), fonts[2], PdfPCell.ALIGN_CENTER));
		tableTotales.addCell(addText(getNewCellB(Rectangle.RIGHT),
				reporte.getTotalAprovechamientos(), fonts[2],
				PdfPCell.ALIGN_CENTER));
		tableTotales.addCell(addText(getNewCellB(Rectangle.RIGHT),
				reporte.getTotalIngreso(), fonts[2], PdfPCell.ALIGN_CENTER));

		PdfPCell cellTotal = getNewCellB(0);
		cellTotal.addElement(tableTotales);
		cellTotal.setCellEvent(roundLine);

		tablePrincipal.addCell(cellTotal);

		// Three empty rows separate the totals from the signature block.
		tablePrincipal.addCell(getNewCellB(0));
		tablePrincipal.addCell(getNewCellB(0));
		tablePrincipal.addCell(getNewCellB(0));

		// Tabla firmas
		tableFirmas.addCell(addText(getNewCellB(0), "ELABORARON", fonts[2],
				PdfPCell.ALIGN_CENTER));
		tableFirmas.addCell(addText(getNewCellB(0), "REVISO", fonts[2],
				PdfPCell.ALIGN_CENTER));
		tableFirmas.addCell(addText(getNewCellB(0), "AUTORIZO", fonts[2],
				PdfPCell.ALIGN_CENTER));

		// One blank row under the three signature titles.
		tableFirmas.addCell(getNewCellB(0));
		tableFirmas.addCell(getNewCellB(0));
		tableFirmas.addCell(getNewCellB(0));

		// For each person who prepared the report, the single-column table gets an image row, a
		// name row and three blank rows. If the image fails to load, the error is printed and that
		// person's block is one row shorter.
		for (int ne = 0; ne < reporte.getElaboraron().size(); ne++) {

			try {
				Image imgFir;
				// geUrlFirma() supplies the image location; scaleToFit(40, 40) shrinks the image
				// to fit a 40-point box and keeps its aspect ratio.
				imgFir = Image.getInstance(reporte.getElaboraron()
						.get(ne).geUrlFirma());
				imgFir.scaleToFit(40f, 40f);
				imgFir.setGrayFill(0.9f);

				imgFir.setAlignment(Image.ALIGN_CENTER);
				PdfPCell cellImg = getNewCellB(0);
				cellImg.addElement(imgFir);

				tableFirmasElaboro.addCell(cellImg);

			} catch (Exception e) {
				e.printStackTrace();
			}

			PdfPCell cellAlineado = getNewCellB(0);
			cellAlineado.setVerticalAlignment(Element.ALIGN_TOP);
			cellAlineado.setUseAscender(true);

			// The underscores draw the signature line, with title, name and both surnames on the
			// next line and the position below that.
			tableFirmasElaboro.addCell(addText(cellAlineado,
					"______________________________" + "\n"
							+ reporte.getElaboraron().get(ne)
									.getTitulo()
							+ "  "
							+ reporte.getElaboraron().get(ne)
									.getNombre()
							+ " "
							+ reporte.getElaboraron().get(ne)
									.getApellidoP()
							+ " "
							+ reporte.getElaboraron().get(ne)
									.getApellidoM() + "\n"
							+ reporte.getElaboraron().get(ne)
									.getPuesto(), fonts[2],
					PdfPCell.ALIGN_CENTER));

			// Llenamos el resto de los datos de la tabla de Elaboraron
			tableFirmasElaboro.addCell(getNewCellB(0));
			tableFirmasElaboro.addCell(getNewCellB(0));
			tableFirmasElaboro.addCell(getNewCellB(0));

		}

		// All people who prepared the report stack in the first of the three signature columns.
		PdfPCell cellFirmasElaboro = getNewCellB(0);
		cellFirmasElaboro.addElement(tableFirmasElaboro);
		tableFirmas.addCell(cellFirmasElaboro);

		// There is a single reviewer; as with the preparers, a failed image load only drops the
		// image row.
		try {
			Image imgFir;
			imgFir = Image.getInstance(reporte.getReviso().geUrlFirma());
			imgFir.scaleToFit(40f, 40f);
			imgFir.setGrayFill(0.9f);

			imgFir.setAlignment(Image.ALIGN_CENTER);
			PdfPCell cellImg = getNewCellB(0);
			cellImg.addElement(imgFir);
			tableFirmasReviso.addCell(cellImg);

		} catch (Exception e) {
			e.printStackTrace();
		}

		PdfPCell cellAlineado = getNewCellB(0);
		cellAlineado.setVerticalAlignment(Element.ALIGN_TOP);
		cellAlineado.setUseAscender(true);

		tableFirmasReviso.addCell(addText(cellAlineado,
				"______________________________" + "\n"
						+ reporte.getReviso().getTitulo() + "  "
						+ reporte.getReviso().getNombre() + " "
						+ reporte.getReviso().getApellidoP() + " "
						+ reporte.getReviso().getApellidoM() + "\n"
						+ reporte.getReviso().getPuesto(), fonts[2],
				PdfPCell.ALIGN_CENTER));

		// Top alignment keeps the three signature columns level even when the preparers' column is
		// taller.
		PdfPCell cellFirmasReviso = getNewCellB(0);
		cellFirmasReviso.setVerticalAlignment(Element.ALIGN_TOP);
		cellFirmasReviso.setUseAscender(true);
		cellFirmasReviso.addElement(tableFirmasReviso);

		tableFirmas.addCell(cellFirmasReviso);

		// Nueva Tabla para Autorizo

		try {
			// The authorizer block repeats the reviewer pattern in the third column.
			Image imgFir;
			imgFir = Image.getInstance(reporte.getAutorizo().geUrlFirma());
			imgFir.scaleToFit(40f, 40f);
			imgFir.setGrayFill(0.9f);

			imgFir.setAlignment(Image.ALIGN_CENTER);
			PdfPCell cellImg = getNewCellB(0);
			cellImg.addElement(imgFir);
			tableFirmasAutorizo.addCell(cellImg);

		} catch (Exception e) {
			e.printStackTrace();
		}

		cellAlineado = getNewCellB(0);
		cellAlineado.setVerticalAlignment(Element.ALIGN_TOP);
		cellAlineado.setUseAscender(true);

		tableFirmasAutorizo.addCell(addText(cellAlineado,
				"______________________________" + "\n"
						+ reporte.getAutorizo().getTitulo() + "  "
						+ reporte.getAutorizo().getNombre() + " "
						+ reporte.getAutorizo().getApellidoP() + " "
						+ reporte.getAutorizo().getApellidoM() + "\n"
						+ reporte.getAutorizo().getPuesto(), fonts[2],
				PdfPCell.ALIGN_CENTER));

		PdfPCell cellFirmasAutorizo = getNewCellB(0);
		cellFirmasAutorizo.setVerticalAlignment(Element.ALIGN_TOP);
		cellFirmasAutorizo.setUseAscender(true);
		cellFirmasAutorizo.addElement(tableFirmasAutorizo);

		tableFirmas.addCell(cellFirmasAutorizo);

		// The three-column signature table becomes the last row of the body.
		PdfPCell cellFirmas = getNewCellB(0);
		cellFirmas.addElement(tableFirmas);
		tablePrincipal.addCell(cellFirmas);
		/******************************** FIN DE TABLA DE FIRMAS ************************************************************************************/

		return tablePrincipal;
	}

	/**
	 * Metodo para obtener las fuentes especificas para ser utilizadas en las
	 * cabezas y los pies de los <code>PdfPTables</code>
	 */
	private Font[] getHFFonts() {
		// Eight slots are allocated but only indexes 0 to 6 are filled, and this class reads only
		// 0 to 3. Each call creates new Font objects, and a report calls this three times.
		Font[] fonts = new Font[8];

		fonts[0] = new Font(Font.HELVETICA, 10f, Font.BOLD);
		fonts[1] = new Font(Font.HELVETICA, 8f, Font.BOLD);
		fonts[2] = new Font(Font.HELVETICA, 6f, Font.BOLD);
		fonts[3] = new Font(Font.HELVETICA, 5f, Font.BOLD);
		fonts[4] = new Font(8, 9f);
		fonts[5] = new Font(8, 7f);
		fonts[6] = new Font(8, 4f);
		return fonts;
	}

	/**
	 * Metodo utilizado para generar el numero de paginas de manera rapida
	 * utilizando un stamper del PDF
	 * 
	 * 
	 */
	private void setPageNumbers(ByteArrayOutputStream baos, float x, float y) {
		// Any stamping failure is swallowed and leaves the unnumbered PDF in the buffer.
		try {
			// The reader takes a copy of the bytes, and the stamper writes to a stream of its
			// own, so resetting baos afterwards does not disturb the stamped copy.
			PdfReader reader = new PdfReader(baos.toByteArray());
			ByteArrayOutputStream stamped = new ByteArrayOutputStream();
			PdfStamper stamper = new PdfStamper(reader, stamped);

			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA_BOLD,
					BaseFont.CP1252, false);
			PdfContentByte over;

			// The count comes from the finished PDF, so the "de n" part equals the real page
			// total.
			int pageCount = reader.getNumberOfPages();

			// iText numbers pages from 1, so the loop runs from 1 to pageCount inclusive.
			for (int i = 1; i <= pageCount; i++) {
				over = stamper.getOverContent(i);
				over.beginText();
				// The 5-point size matches the smallest header font, and every page uses the same
				// position (x, y) from createPdf.
				over.setFontAndSize(bf, 5);
				over.setTextMatrix(x, y);
				over.showText("Página " + i + " de " + pageCount);
				over.endText();
			}

			// Closing the stamper writes the output into stamped, so it must come before the copy
			// back into baos.
			stamper.close();
			reader.close();
			// se reemplaza el documento original por la copia numerada
			baos.reset();
			stamped.writeTo(baos);
		} catch (Exception exp) {

		}
	}

	/**
	 * Regresa la celda con el escudo del IPN
	 */
	private PdfPCell getIPNimage() {
		PdfPCell cell = getNewCellB(0);
		try {
			// The logo location comes from the url.img.escudo.ipn property. Any failure is
			// swallowed and an empty cell is returned, so the header still renders without the
			// logo.
			Resources resources = Resources.getInstance();
			Image img = Image.getInstance(resources
					.getProperty("url.img.escudo.ipn"));
			// The logo is scaled to fit an 80-point box with its aspect ratio kept.
			img.scaleToFit(80f, 80f);
			img.setGrayFill(0.90f);

			img.setAlignment(Image.ALIGN_CENTER);
			cell.addElement(img);
			cell.setPaddingTop(5f);
			cell.setPaddingBottom(0);
		} catch (Exception e) {
		}

		return cell;
	}

	/**
	 * Regresa la definicion de PdfPCell utilizada para la generacion de los
	 * PdfPTable de cabeza y pie de pagina
	 * 
	 */
	private PdfPCell getNewCellB(int border) {
		// border is a Rectangle side bitmask: 0 draws no border and Rectangle.RIGHT draws only the
		// right edge, in light gray.
		PdfPCell cell = new PdfPCell();
		cell.setBorder(border);
		cell.setBorderColor(Color.LIGHT_GRAY);
		
		// The 5-point bottom padding also gives the empty spacer cells used throughout their
		// height.
		cell.setPaddingBottom(5f);
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		return cell;
	}

	/**
	 * Metodo utilizado para insertar un nuevo parrafo dentro de un cell
	 * modificando la alineacion y la fuente
	 * 
	 */
	private PdfPCell addText(PdfPCell cell, String text, Font font, int align) {
		// Adding the paragraph as an element puts the cell in iText's composite mode, so alignment
		// comes from the paragraph rather than the cell. Each call stacks another paragraph with 5
		// points of space above it and returns the same cell, so calls can be chained.
		Paragraph paragraph = new Paragraph(text, font);
		paragraph.setAlignment(align);
		paragraph.setSpacingBefore(5);
		cell.addElement(paragraph);
		return cell;
	}

}
