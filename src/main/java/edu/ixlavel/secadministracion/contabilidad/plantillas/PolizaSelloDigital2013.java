/*
 * Builds a Letter-size accounting voucher PDF from a GenericoContaVO and returns it as bytes in a
 * ByteArrayOutputStream. createPdf lays out all content in one pass through Contenido. That
 * content is a boxed header from setHeader that repeats on every page, followed by one 8-column
 * account table per ConceptoPolizaVO. Each table has repeating column titles and a repeating
 * totals and signature footer. Because this instance is also the page event, onEndPage adds a
 * watermark under every page when the status is "1". Two stamping passes then re-read the finished
 * bytes: pagina adds the digital string and QR code, then setPageNumbers adds "Página i de j",
 * each replacing the contents of the same stream.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;
import edu.ixlavel.secadministracion.FICDT.pdf.plantillas.RoundRecLine;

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
import edu.ixlavel.secadministracion.contabilidad.objetos.PolizaVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;
import edu.ixlavel.sectecnica.utils.qrcode.BarcodeQRCode;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Iterator;
import java.util.Vector;

/**
 * Serves as both the PdfBuilder and its own page event helper. Each createPdf call resets the
 * fields cont, fonts and estPoliza, and the layout methods and onEndPage then read them, so one
 * instance builds one document at a time.
 */
public class PolizaSelloDigital2013 extends PdfPageEventHelper implements PdfBuilder {

	/**
	 * Source data for the whole document. createPdf replaces it with its argument, and the header,
	 * content, stamping and digital-string builders all read it.
	 */
	private GenericoContaVO cont = new GenericoContaVO();
	/**
	 * Filled by Fuentes before any cell is built. Contenido picks index 4 or 6 and
	 * imprimeEncabezado picks 5, 7, 10 or 12 by arithmetic, so reordering the entries changes
	 * which style those rows get.
	 */
	private Font[] fonts = new Font[14]; 
	/**
	 * createPdf registers this same instance as page event, so onEndPage reads the value set
	 * through setEstPoliza. Each instance keeps its own status.
	 */
	private String estPoliza = "0";

	/**
	 * The argument must be a GenericoContaVO, or the cast below throws ClassCastException. Margins
	 * are 14 pt left and right, 20 pt top and 30 pt bottom.
	 */
	public ByteArrayOutputStream createPdf(Object object) throws Exception {
		Document document = new Document(PageSize.LETTER, 14.0f, 14.0f, 20.0f, 30.0f);
		// Fonts must exist before Contenido creates the first Paragraph.
		Fuentes();
		cont = (GenericoContaVO) object;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			PdfWriter writer = PdfWriter.getInstance(document, baos);
			// The page event is this instance. It only uses estPoliza, so the status must be set
			// before the first page ends.
			writer.setPageEvent(this);
			document.open();
			setEstPoliza(cont.getEstatus());
			Contenido(document);
			Paragraph titulo = new Paragraph("", fonts[1]);
			document.add(titulo);
			document.close();
		} catch (Exception e) {
			throw e;
		}
		// Stamping needs the finished bytes, so it runs only after close. pagina overwrites baos
		// with its stamped copy, and setPageNumbers then stamps that result again.
		pagina(baos);
		document.close();
		// Page numbers go at x=550, y=700 in points measured from the lower-left corner of each
		// page.
		setPageNumbers(baos, 550f, 700f);
		return baos;
	}

	/**
	 * PdfWriter calls this as each page finishes. Only status "1" triggers the watermark, and any
	 * failure is printed so the page is still written.
	 */
	public void onEndPage(PdfWriter writer, Document document) {
		try {
			if("1".equals(getEstPoliza())){
				WaterMark2(writer);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads the image named by the property url.img.escudo.ipn2013 and fits it within 50×50 pt.
	 * Any failure is dropped and the empty borderless cell is returned, so that header column
	 * stays blank.
	 */
	private PdfPCell getIPNimage() {
		PdfPCell cell = getNewCell();
		try {
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn2013"));
			img.scaleToFit(50, 50);
			img.setAlignment(Image.ALIGN_CENTER);
			cell.addElement(img);
			cell.setPaddingTop(5f);
			cell.setPaddingBottom(0f);
		} catch (Exception e) {
		}
		return cell;
	}

	/**
	 * Same as getIPNimage but with the property url.img.escudo.sep2013, fitted within 150×150 pt.
	 * It sits in the 28% column, so the column width limits it further.
	 */
	private PdfPCell getSEPimage() {
		PdfPCell cell = getNewCell();
		try {
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.sep2013"));
			img.scaleToFit(150, 150);
			img.setAlignment(Image.ALIGN_CENTER);
			cell.addElement(img);
			cell.setPaddingTop(5f);
			cell.setPaddingBottom(0f);
		} catch (Exception e) {
		}
		return cell;
	}

	/**
	 * Base for every header cell: no border, 0 pt top and 5 pt bottom padding, vertically centred.
	 * Image cells change the padding afterwards.
	 */
	private PdfPCell getNewCell() {
		PdfPCell cell = new PdfPCell();
		cell.setBorder(Rectangle.NO_BORDER);
		cell.setPaddingTop(0f);
		cell.setPaddingBottom(5f);
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		return cell;
	}

	/**
	 * Index 0 is 10 pt and index 1 is 9 pt bold. Indexes 2 to 13 all pass family code 8, at sizes
	 * 8 bold, 6, 5, 6, 6 bold, 6 underlined, 6 bold underlined, 8, 5 bold, 5 underlined, 7 and 7
	 * bold.
	 */
	private void Fuentes() {
		fonts[0] = new Font(Font.HELVETICA, 10);
		fonts[1] = new Font(Font.HELVETICA, 9, Font.BOLD);
		fonts[2] = new Font(8, 8, Font.BOLD);
		fonts[3] = new Font(8, 6);
		fonts[4] = new Font(8, 5);
		fonts[5] = new Font(8, 6);
		fonts[6] = new Font(8, 6, Font.BOLD);
		fonts[7] = new Font(8, 6, Font.UNDERLINE);
		fonts[8] = new Font(8, 6, Font.BOLD + Font.UNDERLINE);
		fonts[9] = new Font(8, 8);
		fonts[10] = new Font(8, 5, Font.BOLD);
		fonts[11] = new Font(8, 5, Font.UNDERLINE);
		fonts[12] = new Font(8, 7);
		fonts[13] = new Font(8, 7, Font.BOLD);
	}

	/**
	 * Title block used when getTipoHeader is 1. It holds three centred paragraphs at 9 pt bold, 8
	 * pt bold and 6 pt. Any exception is dropped, and the cell keeps whatever was already added.
	 */
	private PdfPCell tituloGeneral() {
		PdfPCell cell = getNewCell();
		try {
			Paragraph titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL" + "\n", fonts[1]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo);
			titulo = new Paragraph("\nSECRETARÍA DE ADMINISTRACIÓN" + "\n", fonts[2]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo);
			titulo = new Paragraph("DIRECCIÓN DE RECURSOS FINANCIEROS" + "\n" + "DIVISIÓN DE CONTABILIDAD" + "\n", fonts[3]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo);
		} catch (Exception e) {
		}
		return cell;
	}
	
	/**
	 * Used for any header type other than 1. It prints getDependencia centred in 9 pt bold.
	 */
	private PdfPCell tituloGeneralDependencia() {
		PdfPCell cell = getNewCell();
		try {
			Paragraph titulo = new Paragraph(cont.getDependencia() + "\n", fonts[1]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBorder(Rectangle.NO_BORDER);
			cell.addElement(titulo);
		} catch (Exception e) {
		}
		return cell;
	}

	/**
	 * Maps getTipoPoliza 1, 2 and 3 to Diario, Ingresos and Egresos. Any other value leaves the
	 * suffix empty, so the cell reads just "Póliza ".
	 */
	private PdfPCell tituloCP() {
		PdfPCell cell = getNewCell();
		try {
			String tituloDet = new String();
			if (cont.getTipoPoliza() == 1) {
				tituloDet = "de Diario";
			} else if (cont.getTipoPoliza() == 2) {
				tituloDet = "de Ingresos";
			} else if (cont.getTipoPoliza() == 3) {
				tituloDet = "de Egresos";
			}
			Paragraph titulo = new Paragraph("Póliza " + tituloDet, fonts[1]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.addElement(titulo);
		} catch (Exception e) {
		}
		return cell;
	}
	
	/**
	 * Re-reads the closed document and stamps each page with the digital string and the QR code.
	 * Any exception ends stamping for all remaining pages and is passed on to the caller.
	 */
	private void pagina(ByteArrayOutputStream baos) {
		try {
			// The reader copies the bytes at this point, so baos can be reset and overwritten at
			// the end.
			PdfReader reader = new PdfReader(baos.toByteArray());
			ByteArrayOutputStream sellado = new ByteArrayOutputStream();
			PdfStamper stamper = new PdfStamper(reader, sellado);
			BaseFont.createFont("Helvetica-Bold", "Cp1252", false);
			int j = reader.getNumberOfPages();
			for (int i = 1; i <= j; i++) {
				PdfContentByte over = stamper.getOverContent(i);
				PdfContentByte under = stamper.getUnderContent(i);
				// A fresh table is built for each page. Rows 0 to -1 means all rows, placed with
				// the table's top-left corner at x=10, y=24 near the page bottom and drawn
				// downward.
				cadenaDigital().writeSelectedRows(0, -1, 10f, 24f, over);
				// getQRCode returns null when getCodigoQR is empty; the page then gets no QR code.
				Image imgQR = getQRCode(cont.getCodigoQR());
				// The QR image is rebuilt for each page from the same string. It is drawn at 65×65
				// pt with its lower-left corner at (10, 30), just above the digital string.
				if (imgQR != null) {
				imgQR.setGrayFill(0.90f);
				imgQR.setAlignment(Image.TEXTWRAP);
				// Saving and restoring the state keeps the image's graphics changes from reaching
				// later drawing on the page.
				over.saveState();
				over.addImage(imgQR, 65, 0, 0, 65, 10f, 30f );
				over.restoreState();
				}
				under.closePathStroke();
				under.closePath();
			}
			// Closing the stamper completes the output in sellado; only then are its bytes ready
			// to copy.
			stamper.close();
			// Reset then writeTo replaces the unstamped PDF inside the caller's stream, so the
			// baos that createPdf returns holds the stamped version.
			baos.reset();
			sellado.writeTo(baos);
			reader.close();
		} catch (Exception e) {
			throw new ExceptionConverter(e);
		}
	}

	/**
	 * Builds the boxed page header as a 1-column table with a fixed total width of 552 pt. Its
	 * single cell nests a 4-column table holding the SEP image, the title, the voucher type and
	 * the IPN image. The relative widths 28/32/32/8 add up to 100, so they act as percentages.
	 */
	private PdfPTable setHeader() {
		RoundRecLine round = new RoundRecLine();
		PdfPTable header = new PdfPTable(1);
		header.setWidthPercentage(100f);
		header.setTotalWidth(552);
		PdfPTable innerTable = new PdfPTable(4);
		float[] widths = new float[] { 28f, 32f, 32f, 8f };
		try {
			innerTable.setWidths(widths);
		} catch (Exception e) {
		}
		PdfPCell cell = getNewCell();
		innerTable.setWidthPercentage(100f);
		innerTable.addCell(getSEPimage());
		if(cont.getTipoHeader() == 1){
			innerTable.addCell(tituloGeneral());
		}else{
			innerTable.addCell(tituloGeneralDependencia());
		}
		innerTable.addCell(tituloCP());
		innerTable.addCell(getIPNimage());
		cell = getNewCell();
		cell.addElement(innerTable);

		// The cell event runs when this cell is rendered, so it applies to the whole header box.
		cell.setCellEvent(round);
		header.addCell(cell);
		return header;
	}
	
	/**
	 * Lays out the body as one 1-column table. Row 1 holds the header and repeats on each page
	 * through setHeaderRows(1). Each ConceptoPolizaVO in cont.getTabla() then adds one tall row
	 * holding its own 8-column table. Checked exceptions are rethrown wrapped in the unchecked
	 * ExceptionConverter.
	 */
	private void Contenido(Document document) {
		PdfPTable tablePrincipal = new PdfPTable(1);
		tablePrincipal.setHeaderRows(1);
		float border = 0.6f;
		// With split-late off, a concept row that does not fit starts on the current page and
		// continues on the next, rather than first moving to a new page.
		tablePrincipal.setSplitLate(false);
		tablePrincipal.setWidthPercentage(100);
		tablePrincipal.setExtendLastRow(true);
		PdfPCell cellP = new PdfPCell();
		cellP.addElement(setHeader());
		cellP.setPadding(-1f);
		cellP.setBorder(0);
		tablePrincipal.addCell(cellP);
		try {
			// table.size() counts rows. Ancestor rows are reprinted once the row count reaches
			// 52, then 100, 148 and so on (48 apart; after a reprint, the first of them above the
			// rows written). They print before the first row from there on that sits at its
			// nivMax level.
			int kid = 52;
			for (Iterator jt = cont.getTabla().iterator(); jt.hasNext();) {
				ConceptoPolizaVO con = (ConceptoPolizaVO) jt.next();
//				segmento de impresion del contenido de la tabla principal
				PdfPTable table = new PdfPTable(8);
				table.setWidthPercentage(100);
				float[] widths = new float[] { 1.5f, 5.8f, 1.5f, 2f, 2f, 2f, 2f, 2f };
				table.setWidths(widths);
				// The header count includes the footer rows. Of the first three rows, row 1
				// (column titles) repeats at the top of each page, and rows 2 and 3 (totals and
				// signature block) repeat at the bottom.
				table.setHeaderRows(3);
				table.setFooterRows(2);
				String[] titulos = { "Cta", "Descripción", "", "Parcial", "Parcial","Parcial", "Debe", "Haber" };
				// There are eight titles but only seven cells: index 2 is skipped and Descripción
				// spans two columns, so the title row still fills eight columns. Cta and
				// Descripción are left-aligned and the rest are centred.
				for (int i = 0; i < titulos.length; i++) {
					PdfPCell cell = new PdfPCell(new Paragraph(titulos[i], fonts[2]));
					if (i != 2) {
						if (i < 2) {
							cell.setHorizontalAlignment(Element.ALIGN_LEFT);
						} else {
							cell.setHorizontalAlignment(Element.ALIGN_CENTER);
						}
						cell.setBorderColor(new GrayColor(border));
						if (i == 1) {
							cell.setColspan(2);
						}
						cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
						table.addCell(cell);
					}
				}

				PolizaVO total = con.getTotal();
				// Totals row: a label spanning 6 columns plus Debe and Haber. Each amount shows
				// blank only when it is exactly "0.00"; for example, "990,000.00" prints as is.
				PdfPCell cell = new PdfPCell(new Paragraph("Sumas Iguales: ", fonts[6]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell.setColspan(6);
				cell.setBorderColor(new GrayColor(border));
				table.addCell(cell);
				if ("0.00".equals(total.getDebe())) {
					cell = new PdfPCell(new Paragraph("", fonts[6]));
				} else {
					cell = new PdfPCell(new Paragraph(total.getDebe(), fonts[6]));
				}
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell.setBackgroundColor(new GrayColor(0.90f));
				cell.setBorderColor(new GrayColor(border));
				table.addCell(cell);
				if ("0.00".equals(total.getHaber())) {
					cell = new PdfPCell(new Paragraph("", fonts[6]));
				} else {
					cell = new PdfPCell(new Paragraph(total.getHaber(), fonts[6]));
				}
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell.setBackgroundColor(new GrayColor(0.90f));
				cell.setBorderColor(new GrayColor(border));
				table.addCell(cell);
				
//				Bloque de llenado del pie de la descripcion
				cell = new PdfPCell();
				cell.setPadding(0f);
				cell.setColspan(8);
				cell.setBorder(0);
				cell.setBorderColor(new GrayColor(border));
				// Seven columns at 88% of the cell width, right-aligned, so the block is indented
				// from the left edge.
				PdfPTable tablePie = new PdfPTable(7);
				float[] widthsPie = new float[] { 4f, 4f, 4f, 1.2f, 1.2f, 1.5f, 1.1f };
				tablePie.setWidthPercentage(88);
				tablePie.setHorizontalAlignment(Element.ALIGN_RIGHT);
				tablePie.setWidths(widthsPie);
//				se implementa efecto de sangría a la celda 
				PdfPTable tableConcepto = new PdfPTable(2);
				float[] widthsConcepto = new float[] { 1.6f, 15.6f };
				tableConcepto.setWidthPercentage(100f);
				tableConcepto.setWidths(widthsConcepto);
				tableConcepto.setSkipFirstHeader(true);
				PdfPCell cellConcepto = new PdfPCell(new Paragraph("Concepto:", fonts[13]));
				cellConcepto.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cellConcepto.setBackgroundColor(new GrayColor(0.85f));
				cellConcepto.setBorder(0);
				cellConcepto.setVerticalAlignment(Element.ALIGN_TOP);
				tableConcepto.addCell(cellConcepto);
				cellConcepto = new PdfPCell(new Paragraph(con.getConcepto(), fonts[12]));
				cellConcepto.setHorizontalAlignment(Element.ALIGN_LEFT);
				cellConcepto.setBackgroundColor(new GrayColor(0.85f));
				cellConcepto.setBorder(0);
				// With a fixed 30 pt height, concept text too long for the cell is cut off instead
				// of growing the row.
				cellConcepto.setFixedHeight(30);
				cellConcepto.setVerticalAlignment(Element.ALIGN_TOP);
				tableConcepto.addCell(cellConcepto);
				PdfPCell cellPie = new PdfPCell();
				cellPie.setColspan(8);
				cellPie.setBorderColor(new GrayColor(border));
				cellPie.setBorderColorBottom(new GrayColor(0.85f));
				cellPie.addElement(tableConcepto);
				tablePie.addCell(cellPie);
				String[] titulosPie = { "Elaboró", "Revisó", "Supervisó", "Estatus", "Fecha de Elaboración", "Mes y Año afectación", "No. Póliza" };
				// Title row. When the reviewer's name is the empty string, the Revisó title is
				// replaced by a blank shaded cell, while its value cell below is still added.
				for (int k = 0; k < titulosPie.length; k++) {
					if(k == 1 && "".equals(con.getReviso().getNombre())) {
						cellPie = new PdfPCell();
						cellPie.setBackgroundColor(new GrayColor(0.85f));
						cellPie.setBorderColor(new GrayColor(border));
						tablePie.addCell(cellPie);
					}else{
						cellPie = new PdfPCell(new Paragraph(titulosPie[k], fonts[10]));
						cellPie.setHorizontalAlignment(Element.ALIGN_CENTER);
						cellPie.setBackgroundColor(new GrayColor(0.85f));
						cellPie.setBorderColor(new GrayColor(border));
						tablePie.addCell(cellPie);
					}
				}
				// Value row in title order: registro, reviewer, getAutorizo under Supervisó, then
				// status, date, month and number. Registro's fixed 30 pt gives the row at least
				// that height, with names aligned to the bottom.
				cellPie = new PdfPCell(new Paragraph(con.getRegistro(),fonts[5]));
				cellPie.setHorizontalAlignment(Element.ALIGN_CENTER);
				cellPie.setBackgroundColor(new GrayColor(0.85f));
				cellPie.setBorderColor(new GrayColor(border));
				cellPie.setVerticalAlignment(Element.ALIGN_BOTTOM);
				cellPie.setFixedHeight(30);
				tablePie.addCell(cellPie);
//				Concatenar Titulo+nombre+apellidP+apellidM
				String reviso = con.getReviso().getTitulo() + " " + con.getReviso().getNombre() + " " + con.getReviso().getApellidoP() + " " + con.getReviso().getApellidoM();
				cellPie = new PdfPCell(new Paragraph(reviso,fonts[5]));
				cellPie.setHorizontalAlignment(Element.ALIGN_CENTER);
				cellPie.setBackgroundColor(new GrayColor(0.85f));
				cellPie.setBorderColor(new GrayColor(border));
				cellPie.setVerticalAlignment(Element.ALIGN_BOTTOM);
				tablePie.addCell(cellPie);
//				Concatenar Titulo+nombre+apellidP+apellidM
				String autorizo = con.getAutorizo().getTitulo() + " " + con.getAutorizo().getNombre() + " " + con.getAutorizo().getApellidoP() + " " + con.getAutorizo().getApellidoM();
				cellPie = new PdfPCell(new Paragraph(autorizo, fonts[6]));
				cellPie.setHorizontalAlignment(Element.ALIGN_CENTER);
				cellPie.setBackgroundColor(new GrayColor(0.85f));
				cellPie.setBorderColor(new GrayColor(border));
				cellPie.setVerticalAlignment(Element.ALIGN_BOTTOM);
				tablePie.addCell(cellPie);
				cellPie = new PdfPCell(new Paragraph(con.getEstatus(), fonts[5]));
				cellPie.setHorizontalAlignment(Element.ALIGN_CENTER);
				cellPie.setBackgroundColor(new GrayColor(0.85f));
				cellPie.setBorderColor(new GrayColor(border));
				cellPie.setVerticalAlignment(Element.ALIGN_MIDDLE);
				tablePie.addCell(cellPie);
				cellPie = new PdfPCell(new Paragraph(con.getFecha(),fonts[5]));
				cellPie.setHorizontalAlignment(Element.ALIGN_CENTER);
				cellPie.setBackgroundColor(new GrayColor(0.85f));
				cellPie.setBorderColor(new GrayColor(border));
				cellPie.setVerticalAlignment(Element.ALIGN_MIDDLE);
				tablePie.addCell(cellPie);
				cellPie = new PdfPCell(new Paragraph(con.getMesAfec(),fonts[5]));
				cellPie.setHorizontalAlignment(Element.ALIGN_CENTER);
				cellPie.setBackgroundColor(new GrayColor(0.85f));
				cellPie.setBorderColor(new GrayColor(border));
				cellPie.setVerticalAlignment(Element.ALIGN_MIDDLE);
				tablePie.addCell(cellPie);
				cellPie = new PdfPCell(new Paragraph(con.getNumPol(),fonts[5]));
				cellPie.setHorizontalAlignment(Element.ALIGN_CENTER);
				cellPie.setBackgroundColor(new GrayColor(0.85f));
				cellPie.setBorderColor(new GrayColor(border));
				cellPie.setVerticalAlignment(Element.ALIGN_MIDDLE);
				tablePie.addCell(cellPie);
				
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell.addElement(tablePie);
				table.addCell(cell);

//				segmento de impresion del contenido mediante iteracion DATA y TABLA
				cell = new PdfPCell();
				cell.setPadding(0f);
				cell.setBorder(0);
				cell.setColspan(8);
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				
				table.addCell(cell);
//				InicializacionN1
				int n1 = 0, bndCtaHead = 0, bndCH = 0;
				// Holds copies of rows that imprimeEncabezado reprints once the row count reaches
				// kid.
				Vector vecPolA = new Vector();

				for (Iterator it = con.getData().iterator(); it.hasNext();) {
					PolizaVO pol = (PolizaVO) it.next();
					int negrita = 5, subrayado = 0;
					float pad = 0;
					// ctaMay picks the font for account and description: fonts[4] (5 pt) by
					// default, or fonts[6] (6 pt bold) for tipo 1.
					int ctaMay = 4;;
					// The left indent grows 5 pt per level: tipo 1 gets 5, tipo 6 gets 30, and any
					// other value gets 0.
					if (pol.getTipo() == 1) {						
						negrita = 6;
						pad = 5f;
						ctaMay = 6;
						bndCtaHead++;
					}
					if (pol.getTipo() == 2) {
						pad = 10f;
					}
					if (pol.getTipo() == 3) {
						pad = 15f;						
					}
					if (pol.getTipo() == 4) {
						pad = 20f;
					}
					if (pol.getTipo() == 5) {
						pad = 25f;
					}
					if (pol.getTipo() == 6) {
						pad = 30f;
					}
					if (pol.getSubray() == 1) {
						subrayado = 2;
					}
					
					// A new tipo-1 row clears the kept rows, so a reprint shows only rows seen
					// since the latest top-level account.
					if(bndCH != bndCtaHead){
						vecPolA.removeAllElements();
						bndCH = bndCtaHead;
					}
// Si la posición es diferente de una cuenta mayor, guarde el elemento en un vector					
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
//					En caso que el tamaño de la tabla alcance el límite kid se imprime el encabezado
					if (table.size() >= kid && pol.getNivMax() == pol.getTipo()) {
						imprimeEncabezado(vecPolA, table);
						while (table.size() >= kid) kid += 48;
					}
					// Eight cells per data row, matching the eight columns. Top and bottom borders
					// are zeroed, so only vertical rules separate the rows' columns.
					cell = new PdfPCell(new Paragraph(pol.getCuenta(), fonts[ctaMay]));
					cell.setHorizontalAlignment(Element.ALIGN_LEFT);
					cell.setBorderWidthTop(0);
					cell.setBorderWidthBottom(0);
					cell.setBorderWidthRight(0);
					cell.setPaddingLeft(pad);
					cell.setBorderColor(new GrayColor(border));
					table.addCell(cell);
					cell = new PdfPCell(new Paragraph(pol.getDescripcion(), fonts[ctaMay]));
					cell.setHorizontalAlignment(Element.ALIGN_LEFT);
					cell.setBorder(0);
					cell.setBorderWidthTop(0);
					cell.setBorderWidthBottom(0);
					cell.setBorderWidthRight(0);
					cell.setBorderColor(new GrayColor(border));
					table.addCell(cell);
					cell = new PdfPCell(new Paragraph(pol.getPartidaDependencia(), fonts[5]));
					cell.setBorder(0);
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell.setBorderWidthTop(0);
					cell.setBorderWidthBottom(0);
					cell.setBorderWidthRight(0.5f);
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
					// A getBndFin other than 0 underlines Parcial1 with fonts[7].
					if (pol.getBndFin() == 0) {
						cell = new PdfPCell(new Paragraph(pol.getParcial1(),fonts[5]));
					}else{
						cell = new PdfPCell(new Paragraph(pol.getParcial1(),fonts[7]));
					}
					cell.setBorder(0);
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					table.addCell(cell);
					// Debe and Haber print blank only for exactly "0.00"; other strings such as
					// "0" or "0.0" print as given.
					if ("0.00".equals(pol.getDebe())) {
						cell = new PdfPCell(new Paragraph("", fonts[6]));
					} else {
						cell = new PdfPCell(new Paragraph(pol.getDebe(),fonts[6]));
					}
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell.setBorderColor(new GrayColor(border));
					cell.setBorderWidthTop(0);
					cell.setBorderWidthBottom(0);
					cell.setBorderWidthRight(0);
					table.addCell(cell);
					// Haber keeps both its left and right borders, which closes the table's right
					// edge.
					if ("0.00".equals(pol.getHaber())) {
						cell = new PdfPCell(new Paragraph("", fonts[6]));
					} else {
						cell = new PdfPCell(new Paragraph(pol.getHaber(),fonts[6]));
					}
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell.setBorderColor(new GrayColor(border));
					cell.setBorderWidthTop(0);
					cell.setBorderWidthBottom(0);
					table.addCell(cell);
				}
				
				// The last row stretches to the bottom of the page, and its cells' vertical
				// borders stretch with it.
				table.setExtendLastRow(true);
				cellP = new PdfPCell();
				cellP.setPadding(0f);
				// Each concept occupies at least 600 pt, with 20 pt of space above its table.
				cellP.setMinimumHeight(600f);
				cellP.setPaddingTop(20f);
				cellP.setBorder(0);
				cellP.addElement(table);
				tablePrincipal.addCell(cellP);
			}
			// The table is added once after all concepts, so page breaks and the writer's
			// onEndPage calls all happen during this call.
			document.add(tablePrincipal);
		} catch (Exception e) {
			throw new ExceptionConverter(e);
		}
	}

	/**
	 * Appends one 8-column row per kept row in vecPolA. Account and description share a 2-column
	 * cell, so each row still fills eight columns. Unlike the data rows in Contenido, Debe and
	 * Haber print as given, including "0.00".
	 */
	private void imprimeEncabezado(Vector vecPolA, PdfPTable table) {
		float border = 0.6f;
//		Inicializacion
		
		int negrita = 5, subrayado = 0;
		float pad = 20f;
		for (int i = 0; i < vecPolA.size(); i++) {
			PolizaVO poliz = (PolizaVO) vecPolA.elementAt(i);

			if (poliz.getTipo() == 1) {
				negrita = 10;
				pad = 10f;
			}
			if (poliz.getTipo() == 2) {
				pad = 15f;
			}
			if (poliz.getTipo() == 3) {
				pad = 25f;
			}
			if (poliz.getSubray() == 1) {
				subrayado = 2;
			}
			// Account and description share one cell, separated by a space.
			PdfPCell cell = new PdfPCell(new Paragraph(poliz.getCuenta() + " " + poliz.getDescripcion(),
					fonts[negrita]));
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			cell.setBorderWidthTop(0);
			cell.setBorderWidthBottom(0);
			cell.setBorderWidthRight(0);
			cell.setColspan(2);
			cell.setPaddingLeft(pad);
			cell.setBorderColor(new GrayColor(border));
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph(poliz.getPartidaDependencia(), fonts[4]));
			cell.setBorder(0);
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderWidthTop(0);
			cell.setBorderWidthBottom(0);
			cell.setBorderWidthRight(0.5f);
			cell.setBorderColor(new GrayColor(border));
			table.addCell(cell);
			// Index example: tipo 1 without underline gives fonts[10] (5 pt bold); with getSubray
			// 1 it gives fonts[12] (7 pt). A later tipo-2 row in the same call keeps that index.
			cell = new PdfPCell(new Paragraph(poliz.getParcial3(), fonts[negrita + subrayado]));
			cell.setBorder(0);
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			table.addCell(cell);
			// Parcial2 always uses the underlined fonts[7].
			cell = new PdfPCell(new Paragraph(poliz.getParcial2(), fonts[7]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorder(0);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph(poliz.getParcial1(), fonts[negrita + subrayado]));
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
	 * Draws the status text under the page content in 55 pt Helvetica, gray at 20% fill and stroke
	 * opacity. It is centred 15 pt right of the Letter page centre and rotated 45°. A font failure
	 * becomes an ExceptionConverter, which onEndPage catches and prints.
	 */
	private static void WaterMark2( PdfWriter writer ) {
	    Color color = Color.GRAY;
	    BaseFont helv;
		try {
			helv = BaseFont.createFont( BaseFont.HELVETICA, BaseFont.WINANSI, false );
		} catch (Exception e) {
			throw new ExceptionConverter( e );
		}
	    PdfGState gstate = new PdfGState();
	    gstate.setFillOpacity(0.2f);
	    gstate.setStrokeOpacity(0.2f);
	    PdfContentByte contentunder = writer.getDirectContentUnder();
	    // Saving and restoring the state keeps the opacity and colour from applying to later
	    // drawing under the page.
	    contentunder.saveState();
	    contentunder.setGState( gstate );
	    contentunder.setColorFill( color );
	    contentunder.beginText();
	    contentunder.setFontAndSize( helv, 55 );
	    contentunder.showTextAligned( PdfContentByte.ALIGN_CENTER, "PÃ“LIZA REGISTRADA", PageSize.LETTER.getWidth()/2+15, PageSize.LETTER.getHeight()/2, 45 );
	    contentunder.endText();
	    contentunder.restoreState();
	}

	public void setEstPoliza(String estPoliza) {
		this.estPoliza = estPoliza;
	}

	public String getEstPoliza() {
		return estPoliza;
	}
	
	/**
	 * Returns null for an empty string, or when getImage throws (the stack trace is printed).
	 * Callers must check for null, as pagina does.
	 */
	public static Image getQRCode(String path) {
		if (!"".equals(path)) {
			BarcodeQRCode qrcode = new BarcodeQRCode(path, 1, 1, null);
			try {
				return qrcode.getImage();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	/**
	 * One-row table with a "CADENA DIGITAL:" label and cont's value spanning the other nine
	 * columns. writeSelectedRows in pagina needs the locked total width of 592 pt. With ten equal
	 * columns, the label gets 59.2 pt and the value 532.8 pt. Long values wrap in 5 pt text,
	 * making the row taller.
	 */
	private PdfPTable cadenaDigital(){
		PdfPTable table = new PdfPTable(10);
		table.setTotalWidth(592);
		table.setLockedWidth(true);
		Font tipoFuente = new Font(Font.HELVETICA, 5);
		PdfPCell cell = new PdfPCell(new Paragraph("CADENA DIGITAL:", tipoFuente));
		cell.setHorizontalAlignment(Element.ALIGN_LEFT);
		cell.setBorder(0);
		table.addCell(cell);
		cell = new PdfPCell(new Paragraph(cont.getCadenaDigital(), tipoFuente));
		cell.setHorizontalAlignment(Element.ALIGN_LEFT);
		cell.setColspan(9);
		cell.setBorder(0);
		table.addCell(cell);
		return table;
	}
	
	/**
	 * Second stamping pass after pagina. It writes "Página i de j" in 5 pt at (x, y) on every
	 * page; createPdf passes (550, 700). Errors are passed on to the caller.
	 */
	private void setPageNumbers(ByteArrayOutputStream baos, float x, float y) {
		try {
			PdfReader reader = new PdfReader(baos.toByteArray());
			ByteArrayOutputStream sellado = new ByteArrayOutputStream();
			PdfStamper stamper = new PdfStamper(reader, sellado);
			// Cp1252 covers the á in "Página".
			BaseFont bf = BaseFont.createFont("Helvetica-Bold", "Cp1252", false);
			int j = reader.getNumberOfPages();
			// Example: with 3 pages, page 2 shows "Página 2 de 3".
			for (int i = 1; i <= j; i++) {
				PdfContentByte over = stamper.getOverContent(i);
				over.beginText();
				over.setFontAndSize(bf, 5);
				// Places the start of the text at (x, y) on each page; the text runs rightward
				// from there.
				over.setTextMatrix(x, y);
				over.showText("Página " + i + " de " + j);
				over.endText();
			}
			stamper.close();
			// As in pagina, this replaces the caller's bytes with the numbered copy.
			baos.reset();
			sellado.writeTo(baos);
			reader.close();
		} catch (Exception e) {
			throw new ExceptionConverter(e);
		}
	}
	
	/**
	 * Demo entry point. It builds sample data, writes the PDF to a fixed local file and opens it
	 * with the system viewer through Executable.openDocument.
	 */
	public static void main(String[] args) throws MalformedURLException, IOException, DocumentException {
		FileOutputStream fos = null;
		fos = new FileOutputStream("D:\\Poliza.pdf");
		try {
			GenericoContaVO contenedor = new GenericoContaVO();
			ConceptoPolizaVO conceptoPoliza = new ConceptoPolizaVO();
			contenedor.setFechaImp("30/03/2013");
			contenedor.setFechaIni("1 de Enero de 2011");
			contenedor.setFechaFin("1 de Enero de 2011");
			contenedor.setFecha("30/25/2011");
			contenedor.setConsecutivo("Imprimió: cuentas contables contador");
			contenedor.setNota("");
			contenedor.setMes("MARZO");
			contenedor.setAnio("2013");
			// Status "2" is not "1", so onEndPage adds no watermark.
			contenedor.setEstatus("2");
			// TipoPoliza 2 prints "Póliza de Ingresos", and TipoHeader 2 selects the dependency
			// title showing the name set below.
			contenedor.setTipoPoliza(2);
			contenedor.setTipoHeader(2);
			contenedor.setDependencia("TODAS LAS DEPENDENCIAS");
			conceptoPoliza.setConcepto("Concepto.....");
			conceptoPoliza.setEstatus("Aplicada");
			conceptoPoliza.setFecha("12/02/2013");
			conceptoPoliza.setMesAfec("FEBRERO 2013");
			conceptoPoliza.setNumPol("5555");
			conceptoPoliza.setRegistro("AAAAA BBBBB CCCCC");
			// Adds 151 identical rows, each with Debe and Haber both "100.00", so they print in
			// the data rows.
			for (int i=0; i<151; i++){
				PolizaVO poliza = new PolizaVO();
				poliza.setDescripcion("Descripcion,,,,,,");
				poliza.setCuenta("1.1.1.2");
				poliza.setDebe("100.00");
				poliza.setHaber("100.00");
				conceptoPoliza.setTabla(poliza);
			}
			PolizaVO poliza = new PolizaVO();
			poliza.setDebe("990,000.00");
			poliza.setHaber("990,000.00");
			// The total set here prints in the footer's Debe and Haber cells. It is not computed
			// from the rows.
			conceptoPoliza.setTotal(poliza);
			contenedor.setTabla(conceptoPoliza);
			PolizaSelloDigital2013 reporte = new PolizaSelloDigital2013();
			fos.write(reporte.createPdf(contenedor).toByteArray());
			fos.close();
			Executable.openDocument("D:\\Poliza.pdf");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
