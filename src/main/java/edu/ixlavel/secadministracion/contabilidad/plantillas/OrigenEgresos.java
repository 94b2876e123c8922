/*
 * Builds a letter-size PDF report from an OrigenEgresosVO: a repeating title header, a
 * bank-account section, an expense section grouped by chapter, and a signature block. createPdf is
 * the single entry point. It fills the shared font array, stores the value object in a field that
 * every section builder reads, and lays all content out as one 8-column table. It then draws the
 * three signature images on the last page and re-reads the finished bytes to stamp page numbers.
 * The section builders append rows to that one table in a fixed order, so each must leave complete
 * 8-column rows for the next to start cleanly.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.GrayColor;
import com.lowagie.text.pdf.PdfCell;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.contabilidad.objetos.OrigenEgresosCtasVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.OrigenEgresosRealesVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.OrigenEgresosVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.DetalleOPVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.util.Collection;
import java.util.Iterator;

/**
 * Keeps the report data and fonts in instance fields that createPdf overwrites on each call, so
 * calls on one instance must not overlap.
 */
public class OrigenEgresos extends PdfPageEventHelper implements PdfBuilder {

	/**
	 * Set by createPdf and read by every section builder, so none of them can run before that
	 * assignment.
	 */
	private OrigenEgresosVO ori;
	/**
	 * Slots 0 to 8 are filled by Fuentes and slot 9 stays null, so any font index passed to
	 * formatoNumero must be 0 to 8.
	 */
	private Font[] fonts = new Font[10];

	public OrigenEgresos() {
	}

	/**
	 * Builds the whole report into memory and returns the stamped bytes. Any failure while building
	 * is passed on to the caller.
	 */
	public ByteArrayOutputStream createPdf(Object object) throws Exception {	
		// Crea el documento PDF con tamaño carta y una cierta distribucion de
		// margenes
		Document document = new Document(PageSize.LETTER, 40, 30, 10, 40);
		// Must run before Contenido, since every builder reads the fonts.
		this.Fuentes();
		// A non-OrigenEgresosVO argument throws ClassCastException here, before anything is
		// written.
		ori = (OrigenEgresosVO) object;

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		try {
			// Se guardan los cambios realizados en el documento en el flujo baos
			PdfWriter writer = PdfWriter.getInstance(document, baos);					
			// Se abre el documento y se establece el contenido con el metodo
			// contenido()
			document.open();
			
			// Contenido adds the table to the document and also returns it, so its laid-out height
			// can be used to place the signatures.
			PdfPTable table = this.Contenido(document);			
			
			// posicion vertical de las firmas en la ultima pagina
			float y = table.getTotalHeight() - table.getHeaderHeight() - 165;
			// Vertical gap in points between the two rows of signature images.
			int i = 70;
			// The 165 subtracted above equals the 155-point signature cell plus the 10-point
			// closing row from Contenido, so y starts as the body height above the signatures.
			// When y divided by 672 exceeds the number of pages before the current one, the
			// remainder is kept; otherwise y becomes 0. Example: total 600 and header 80 give y =
			// 355; on page 1, 355/672 = 0.53 > 0, so y stays 355.
			if (y / 672 > writer.getPageNumber() - 1) {
				y = y % 672;
			} else {
				y = 0;
			}
			// Continuing the example, alto = 792 - 80 - 10 = 702 and y = 702 - 355 = 347, so the
			// images land at 347 - 70 = 277 and 347 - 135 = 212.
			float alto = PageSize.LETTER.getHeight() - table.getHeaderHeight() - 10;
			y = alto - y;			
			
			// The left and right signatures share one height. The director's sits 65 points lower
			// (135 versus 70) and is centered at x = 235. Drawing goes to the current page, which
			// is the last one because the whole table has already been added.
			this.imagenFirma(writer, y - i, 110, ori.getJefeDepto().geUrlFirma());			
			this.imagenFirma(writer, y - i, 360, ori.getDirAdmo().geUrlFirma());		
			this.imagenFirma(writer, y - 2 * i + 5, 235, ori.getDirector().geUrlFirma());				
		} catch (Exception e) {
			// Rethrowing skips document.close and page numbering, so on failure the caller gets
			// only the exception.
			throw e;
		}
		// se cierra el documento
		document.close();
		// Page numbers need the final page count, so they are stamped only after close, by
		// re-reading the finished bytes.
		this.pagina(baos);
		return baos;
	}

	// metodo para obtener el escudo y agregarlo como imagen al pdf
	private void imagen(PdfPCell cell) {
		// Any failure loading the crest from the configured path is swallowed and the cell stays
		// empty. The 0.90 gray fill is applied only here, not in imagen2.
		try {
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
			img.scaleToFit(40, 50);
			img.setGrayFill(0.90f);
			img.setAbsolutePosition(50, 510);
			cell.addElement(img);
		} catch (Exception e) {
		}
	}

	/**
	 * Same as imagen but with the other configured crest and no gray fill.
	 */
	private void imagen2(PdfPCell cell) {
		try {
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
			img.scaleToFit(40, 50);
			img.setAbsolutePosition(50, 510);
			cell.addElement(img);
		} catch (Exception e) {
		}
	}

	/**
	 * Sizes run from 9 down to 4 points. Index 7 matches index 2 but is white, for text on the
	 * dark 0.1-gray total row. Index 8 is the 6-point bold used in the signature block.
	 */
	private void Fuentes() {
		this.fonts[0] = new Font(Font.HELVETICA, 9, Font.BOLD);
		this.fonts[1] = new Font(Font.HELVETICA, 8, Font.BOLD);
		this.fonts[2] = new Font(Font.HELVETICA, 7, Font.BOLD);
		this.fonts[3] = new Font(Font.HELVETICA, 7);
		this.fonts[4] = new Font(Font.HELVETICA, 6);
		this.fonts[5] = new Font(Font.HELVETICA, 5);
		this.fonts[6] = new Font(Font.HELVETICA, 4);
		this.fonts[7] = new Font(Font.HELVETICA, 7, Font.BOLD);
		this.fonts[7].setColor(255, 255, 255);
		this.fonts[8] = new Font(Font.HELVETICA, 6, Font.BOLD);
	}

	/**
	 * Stacks four centered lines in the middle title cell. Dependencia and fecha come from ori,
	 * and a failure is swallowed, leaving the lines added so far.
	 */
	private void tituloGeneral(PdfPCell cell) {
		try {
			Paragraph titulo = new Paragraph("INSTITUTO POLIT\u00c9CNICO NACIONAL", this.fonts[0]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo);
			titulo = new Paragraph("ESTADO SOBRE LA APLICACI\u00d3N DE LOS INGRESOS AUTOGENERADOS", this.fonts[2]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo);
			titulo = new Paragraph(ori.getDependencia(), this.fonts[1]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo);
			titulo = new Paragraph("AL " + ori.getFecha(), this.fonts[2]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo);
		} catch (Exception e) {
		}
	}

	private void pagina(ByteArrayOutputStream baos) {

		try {
			// Reads a copy of the finished bytes, then resets the same stream so the stamped
			// output replaces the original in place. If the reader fails, the stream keeps the
			// unnumbered PDF. A failure after the reset is swallowed and leaves whatever the
			// stamper had written.
			PdfReader reader = new PdfReader(baos.toByteArray());
			// el documento estampado sustituye al original
			baos.reset();
			PdfStamper stamper = new PdfStamper(reader, baos);
			BaseFont bf = BaseFont.createFont("Helvetica-Bold", "Cp1252", false);
			int j = reader.getNumberOfPages();

			// Pages are 1-based, and each one gets "i - j" in 7-point bold at (570, 15), for
			// example "2 - 3" on the second of three pages.
			for (int i = 1; i <= j; i++) {
				PdfContentByte over = stamper.getOverContent(i);
				// numero de pagina
				over.beginText();
				over.setFontAndSize(bf, 7);
				over.setTextMatrix(570, 15);
				over.showText(i + " - " + j);
				over.endText();
				over.closePath();
			}
			stamper.close();
			reader.close();
		} catch (Exception ex) {
		}
	}

	// Contenido del pdf.
	private PdfPTable Contenido(Document document) {
		// Column widths are relative, 3,1,1,1,2,4,4,3 out of 19. The two header rows (the title
		// row and the 5-point ruled strip) repeat at the top of every page.
		PdfPTable table = new PdfPTable(8);
		table.setHeaderRows(2);
		float widthsIni[] = { 3f, 1f, 1f, 1f, 2f, 4f, 4f, 3f };
		table.setWidthPercentage(100);
		try {
			table.setWidths(widthsIni);
		} catch (Exception e) {
		}
		PdfPCell cell = new PdfPCell();
		cell.setBorder(Rectangle.NO_BORDER);
		cell.setPadding(0);
		cell.setColspan(8);
		// Tabla del titulo
		PdfPTable tabTit = new PdfPTable(3);
		tabTit.setWidthPercentage(100);
		// Crest, title and crest columns in a 0.7 : 7 : 0.7 ratio.
		float widthstit[] = { .7f, 7f, .7f };
		try {
			tabTit.setWidths(widthstit);
		} catch (Exception e) {
		}
		// imagen IPN
		PdfPCell cellT = new PdfPCell();
		this.imagen(cellT);
		cellT.setPadding(7);
		cellT.setBorder(Rectangle.NO_BORDER);
		tabTit.addCell(cellT);
		// Titulo
		cellT = new PdfPCell();
		this.tituloGeneral(cellT);
		cellT.setBorder(Rectangle.NO_BORDER);
		tabTit.addCell(cellT);
		// imagen SEP
		cellT = new PdfPCell();
		this.imagen2(cellT);
		cellT.setPadding(7);
		cellT.setBorder(Rectangle.NO_BORDER);
		tabTit.addCell(cellT);
		// se agregan las tablas a la celda
		cell.addElement(tabTit);
		// This first full-width row is header row one.
		table.addCell(cell);
		// fin titulo
		cell = new PdfPCell();
		cell.setFixedHeight(5);
		cell.setColspan(8);
		cell.setBorder(Rectangle.NO_BORDER);
		cell.setBorderWidthBottom(0.1f);
		// Header row two: a 5-point strip whose bottom border draws the rule under the title.
		table.addCell(cell);
		cell = new PdfPCell();
		cell.setPadding(0);
		cell.setColspan(8);
		// Two empty full-width rows come before the sections, the first with default borders and
		// the second borderless.
		table.addCell(cell);
		cell = new PdfPCell();
		cell.setPadding(0);
		cell.setBorder(Rectangle.NO_BORDER);
		cell.setColspan(8);
		table.addCell(cell);
		// apartado 4
		this.Apartado4(table);
		// fin apartado4
		cell = new PdfPCell();
		cell.setFixedHeight(10);
		cell.setBorder(Rectangle.NO_BORDER);
		cell.setColspan(8);
		table.addCell(cell);
		// apartado 5
		this.Apartado5(table);
		cell = new PdfPCell();
		cell.setFixedHeight(10);
		cell.setBorder(Rectangle.NO_BORDER);
		cell.setColspan(8);
		table.addCell(cell);
		// fin apartado5
		// tabla de firmas
		cell = new PdfPCell();
		// Fixed at 155 points. createPdf subtracts this height plus the 10-point row below to
		// locate the signatures, so a change to either height must be matched there.
		cell.setFixedHeight(155);
		cell.setPadding(0);
		cell.addElement(this.Firmas());
		cell.setColspan(8);
		table.addCell(cell);
		// fin tabla de firmas
		// se agrega una celda como margen
		cell = new PdfPCell(new Paragraph(" ", this.fonts[2]));
		cell.setBackgroundColor(new GrayColor(0.90f));
		cell.setFixedHeight(10);
		cell.setColspan(8);
		table.addCell(cell);
		// fin de margen
		try {
			// A failure adding the table is swallowed, and the table is still returned for
			// measuring.
			document.add(table);
		} catch (Exception e) {
		}
		return table;
	}

	/**
	 * Each real-expense entry becomes one row: its chapter cell, then a nested table of budget
	 * lines spanning seven columns. The seven headings fill eight columns because CONCEPTO (index
	 * 5) spans two.
	 */
	private void Apartado5(PdfPTable table) {
		PdfPCell cell;
		cell = new PdfPCell(new Paragraph("APARTADO.-5", this.fonts[2]));
		cell.setBackgroundColor(new GrayColor(0.90f));
		cell.setPaddingBottom(3);
		cell.setColspan(8);
		table.addCell(cell);

		cell = new PdfPCell(new Paragraph("EGRESOS REALES:", this.fonts[2]));
		cell.setPaddingBottom(3);
		cell.setColspan(8);
		table.addCell(cell);
		String titulos[] = { "CAPITULO", "LE", "AE", "CP", "PARTIDA", "CONCEPTO", "IMPORTE" };
		for (int i = 0; i < titulos.length; i++) {
			cell = new PdfPCell(new Paragraph(titulos[i], this.fonts[2]));
			cell.setPaddingBottom(3);
			if (i == 5) {
				cell.setColspan(2);
			}
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			table.addCell(cell);
		}
		Paragraph p;
		// Passing it.hasNext() makes Presupuesto append a blank spacer row after every group
		// except the last.
		for (Iterator it = ori.getApartado5().iterator(); it.hasNext();) {

			OrigenEgresosRealesVO reales = (OrigenEgresosRealesVO) it.next();
			cell = new PdfPCell();
			cell.setPaddingTop(0);

			p = new Paragraph(reales.getCapitulo(), this.fonts[3]);
			p.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(p);

			p = new Paragraph(reales.getNombreCapitulo(), this.fonts[6]);
			p.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(p);
			// Open on top, bottom and right, so consecutive chapter cells read as one continuous
			// column.
			cell.setBorderWidthTop(0f);
			cell.setBorderWidthBottom(0f);
			cell.setBorderWidthRight(0f);
			table.addCell(cell);

			cell = this.Presupuesto(reales.getPresupuesto(), it.hasNext());
			cell.setColspan(7);
			table.addCell(cell);
			// The row already holds 1 + 7 = 8 cells, so completeRow adds nothing here.
			table.completeRow();
		}

		// Closing row: an empty cell under the chapter column, the label over six columns and the
		// total in the last one, 1 + 6 + 1 = 8.
		cell = new PdfPCell();
		cell.setBorderWidthTop(0f);
		table.addCell(cell);

		cell = new PdfPCell(new Paragraph("TOTAL DE EGRESOS REALES", this.fonts[7]));
		cell.setBackgroundColor(new GrayColor(0.1f));
		cell.setPaddingBottom(3);
		cell.setColspan(6);
		table.addCell(cell);

		// Font 7 is white, to stand out on the dark background set next.
		cell = this.formatoNumero(ori.getTotal(), 7);
		cell.setBackgroundColor(new GrayColor(0.1f));
		table.addCell(cell);
		table.completeRow();
		cell = new PdfPCell(new Paragraph(" ", this.fonts[2]));
		cell.setBackgroundColor(new GrayColor(0.90f));
		cell.setPaddingBottom(3);
		cell.setColspan(8);
		table.addCell(cell);

	}

	/**
	 * Inner widths 1,1,1,2,8,3 equal outer columns two to eight (1,1,1,2,4+4,3), so budget lines
	 * line up under the LE, AE, CP, PARTIDA, CONCEPTO and IMPORTE headings. Each DetalleOPVO adds
	 * one complete six-cell row. When the flag is true, one blank cell plus completeRow pads out a
	 * spacer row. Any failure is swallowed, and the outer cell is returned without the table.
	 */
	private PdfPCell Presupuesto(Collection pres, boolean last) {
		PdfPCell cellS = new PdfPCell();
		try {
			PdfPTable table = new PdfPTable(6);
			float widths[] = { 1f, 1f, 1f, 2f, 8f, 3f };
			table.setWidthPercentage(100);
			table.setWidths(widths);
			PdfPCell cell;
			for (Iterator it = pres.iterator(); it.hasNext();) {
				DetalleOPVO det = (DetalleOPVO) it.next();

				cell = new PdfPCell(new Paragraph(det.getLea(), this.fonts[3]));
				cell.setHorizontalAlignment(PdfCell.ALIGN_CENTER);
				table.addCell(cell);

				cell = new PdfPCell(new Paragraph(det.getActividad(), this.fonts[3]));
				cell.setHorizontalAlignment(PdfCell.ALIGN_CENTER);
				table.addCell(cell);

				cell = new PdfPCell(new Paragraph(det.getProyecto(), this.fonts[3]));
				cell.setHorizontalAlignment(PdfCell.ALIGN_CENTER);
				table.addCell(cell);

				cell = new PdfPCell(new Paragraph(det.getPartida(), this.fonts[3]));
				cell.setHorizontalAlignment(PdfCell.ALIGN_CENTER);
				table.addCell(cell);

				cell = new PdfPCell(new Paragraph(det.getConcepto(), this.fonts[4]));
				table.addCell(cell);

				cell = new PdfPCell(new Paragraph(det.getBruto(), this.fonts[4]));
				cell.setHorizontalAlignment(PdfCell.ALIGN_RIGHT);
				table.addCell(cell);

			}
			if (last) {
				cell = new PdfPCell(new Paragraph(" ", this.fonts[4]));
				cell.setHorizontalAlignment(PdfCell.ALIGN_RIGHT);
				table.addCell(cell);
				table.completeRow();
			}

			cellS.setPadding(0);
			cellS.addElement(table);
		} catch (Exception e) {
		}

		return cellS;
	}

	/**
	 * Lists accounts in two passes over the same collection: tipo 0 under INGRESOS PROPIOS, any
	 * other tipo under OTRAS CUENTAS. Each group keeps the collection's order, and every account
	 * row fills 1 + 3 + 1 + 1 + 1 + 1 = 8 columns.
	 */
	private void Apartado4(PdfPTable table) {
		PdfPCell cell = new PdfPCell(new Paragraph("APARTADO.-4", this.fonts[2]));
		cell.setBackgroundColor(new GrayColor(0.90f));
		cell.setPaddingBottom(3);
		cell.setColspan(8);
		table.addCell(cell);

		cell = new PdfPCell(new Paragraph("RENDIMIENTO DE LAS CUENTAS BANCARIAS" + "DE LA U.R.", this.fonts[2]));
		cell.setPaddingBottom(3);
		cell.setColspan(8);
		table.addCell(cell);

		cell = new PdfPCell(new Paragraph("INGRESOS PROPIOS:", this.fonts[2]));
		cell.setPaddingBottom(3);
		cell.setColspan(8);
		cell.setBorderWidthBottom(0f);
		table.addCell(cell);
		// Six headings fill eight columns because BANCO spans three.
		String titulos[] = { "", "BANCO", "No. CTA", "SALDO EN\nLIBROS", "SALDO EN\nBANCOS", "RENDIMIENTO\nDEL MES" };
		for (int i = 0; i < titulos.length; i++) {
			cell = new PdfPCell(new Paragraph(titulos[i], this.fonts[2]));
			cell.setPaddingBottom(3);
			// Inner borders are dropped so the headings form one boxed band: only the first keeps
			// its left edge and only the last keeps its right.
			if (i < titulos.length - 1) {
				cell.setBorderWidthRight(0f);
			}
			if (i > 0) {
				cell.setBorderWidthLeft(0f);
			}
			cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			if (i == 1) {
				cell.setHorizontalAlignment(Element.ALIGN_LEFT);
				cell.setColspan(3);
			}

			table.addCell(cell);
		}
		OrigenEgresosCtasVO cta;
		// tipo 0 ingresos propios
		for (Iterator it = ori.getApartado4().iterator(); it.hasNext();) {
			cta = (OrigenEgresosCtasVO) it.next();
			if (cta.getTipo() == 0) {
				// Only the outer cells keep a side line (left here, right on the rendimiento
				// cell). The two amount cells from formatoNumero keep their default borders.
				cell = new PdfPCell(new Paragraph("", this.fonts[5]));
				cell.setBorder(Rectangle.NO_BORDER);
				cell.setBorderWidthLeft(0.1f);
				table.addCell(cell);

				cell = new PdfPCell(new Paragraph(cta.getBanco(), this.fonts[5]));
				cell.setBorder(Rectangle.NO_BORDER);
				cell.setColspan(3);
				table.addCell(cell);

				cell = new PdfPCell(new Paragraph(cta.getNumCta(), this.fonts[3]));
				cell.setBorder(Rectangle.NO_BORDER);
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				table.addCell(cell);

				cell = this.formatoNumero(cta.getSaldoLibros(), 3);
				table.addCell(cell);

				cell = this.formatoNumero(cta.getSaldoBancos(), 3);
				table.addCell(cell);

				cell = new PdfPCell(new Paragraph(cta.getRendimiento(), this.fonts[3]));
				cell.setBorder(Rectangle.NO_BORDER);
				cell.setBorderWidthRight(0.1f);
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				table.addCell(cell);
				// se agrega una celda vacia para separar datos
				cell = new PdfPCell();
				// Open top and bottom with the side borders kept, so the 7-point gap continues the
				// boxed area between account rows.
				cell.setFixedHeight(7);
				cell.setColspan(8);
				cell.setBorderWidthBottom(0f);
				cell.setBorderWidthTop(0f);
				table.addCell(cell);

			}
		}
		cell = new PdfPCell(new Paragraph("OTRAS CUENTAS:", this.fonts[2]));
		cell.setPaddingBottom(3);
		cell.setColspan(8);
		table.addCell(cell);

		// cuentas especiales
		for (Iterator it = ori.getApartado4().iterator(); it.hasNext();) {
			cta = (OrigenEgresosCtasVO) it.next();
			// Same row layout as the first pass, for every account whose tipo is not 0.
			if (cta.getTipo() != 0) {
				cell = new PdfPCell(new Paragraph("", this.fonts[5]));
				cell.setBorder(Rectangle.NO_BORDER);
				cell.setBorderWidthLeft(0.1f);
				table.addCell(cell);

				cell = new PdfPCell(new Paragraph(cta.getBanco(), this.fonts[5]));
				cell.setBorder(Rectangle.NO_BORDER);
				cell.setColspan(3);
				table.addCell(cell);

				cell = new PdfPCell(new Paragraph(cta.getNumCta(), this.fonts[3]));
				cell.setBorder(Rectangle.NO_BORDER);
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				table.addCell(cell);

				cell = this.formatoNumero(cta.getSaldoLibros(), 3);
				table.addCell(cell);

				cell = this.formatoNumero(cta.getSaldoBancos(), 3);
				table.addCell(cell);

				cell = new PdfPCell(new Paragraph(cta.getRendimiento(), this.fonts[3]));
				cell.setBorder(Rectangle.NO_BORDER);
				cell.setBorderWidthRight(0.1f);
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				table.addCell(cell);
				// se agrega una celda vacia para separar datos
				cell = new PdfPCell();
				cell.setFixedHeight(7);
				cell.setColspan(8);
				cell.setBorderWidthBottom(0f);
				cell.setBorderWidthTop(0f);
				table.addCell(cell);
			}
		}
		// Month and year are inserted exactly as ori returns them.
		cell = new PdfPCell(new Paragraph("RENDIMIENTO DEL MES DE " + ori.getMesRendimiento() + " DE " + ori.getAnioRendimiento(), this.fonts[5]));
		cell.setPaddingBottom(3);
		cell.setColspan(8);
		table.addCell(cell);
		cell = new PdfPCell(new Paragraph(" ", this.fonts[2]));
		cell.setPaddingBottom(3);
		cell.setColspan(8);
		cell.setBackgroundColor(new GrayColor(0.90f));
		table.addCell(cell);
	}

	/**
	 * Seven columns with widths 1,3,1,2,1,3,1 hold, in order: a gray band, ELABORÓ and SUPERVISÓ
	 * labels, 30-point blank spaces, the department head's and administrative director's names and
	 * posts, AUTORIZÓ, a blank space over the middle three columns, and the director centered over
	 * five. Every row sums to seven. The images are drawn later by createPdf on the layer under
	 * the page content. Any exception, such as a null signer, stops the build and returns the rows
	 * added so far.
	 */
	private PdfPTable Firmas() {
		PdfPTable table = new PdfPTable(7);// columnas para las firmas
		try {
			float widths[] = { 1f, 3f, 1f, 2f, 1f, 3f, 1f };// anchos para las
															// firmas
			table.setWidthPercentage(100);
			table.setWidths(widths);
			PdfPCell cell;
			// ELABORO
			cell = new PdfPCell(new Paragraph(" ", this.fonts[8]));
			cell.setColspan(7);
			cell.setBackgroundColor(new GrayColor(0.90f));
			table.addCell(cell);

			cell = new PdfPCell();
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("\nELABOR\u00D3", this.fonts[8]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setColspan(2);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
			
			cell = new PdfPCell();
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("\nSUPERVIS\u00D3", this.fonts[8]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setColspan(2);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
			
			cell = new PdfPCell();
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
			
			cell = new PdfPCell();
			cell.setBorder(Rectangle.NO_BORDER);			
			table.addCell(cell);
			
			// espacios para las firmas
			
			cell = new PdfPCell();
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setMinimumHeight(30);
			cell.setBorder(Rectangle.NO_BORDER);
			cell.setColspan(2);
			table.addCell(cell);
			
			cell = new PdfPCell();
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
			
			cell = new PdfPCell();
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setMinimumHeight(30);
			cell.setBorder(Rectangle.NO_BORDER);
			cell.setColspan(2);
			table.addCell(cell);
			
			cell = new PdfPCell();
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
			
			// jefe de departamento
			EmpleadoVO firmante = ori.getJefeDepto();
			cell = new PdfPCell();
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
			
			cell = new PdfPCell();
			// Null name parts print as the text "null", since Java string concatenation converts
			// them that way.
			Paragraph datafirmante = new Paragraph(firmante.getTitulo() + " " + firmante.getNombre() + " " + 
			firmante.getApellidoP() + " " + firmante.getApellidoM(), this.fonts[3]);
			datafirmante.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(datafirmante);
			datafirmante = new Paragraph(firmante.getPuesto(), this.fonts[4]);
			datafirmante.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(datafirmante);

			cell.setPaddingTop(0);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setColspan(2);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
			
			cell = new PdfPCell();
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
			
			// director administrativo
			firmante = ori.getDirAdmo();
			cell = new PdfPCell();
			datafirmante = new Paragraph(firmante.getTitulo() + " " + firmante.getNombre() + " " + 
					firmante.getApellidoP() + " " + firmante.getApellidoM(), this.fonts[3]);
			datafirmante.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(datafirmante);
			datafirmante = new Paragraph(firmante.getPuesto(), this.fonts[4]);
			datafirmante.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(datafirmante);

			cell.setPaddingTop(0);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setColspan(2);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
			
			cell = new PdfPCell();
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
			
			// autorizo
			cell = new PdfPCell(new Paragraph("AUTORIZ\u00D3", this.fonts[8]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setColspan(7);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
			
			cell = new PdfPCell();
			cell.setBorder(Rectangle.NO_BORDER);
			cell.setColspan(2);
			table.addCell(cell);
			
			cell = new PdfPCell();
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setMinimumHeight(30);
			cell.setColspan(3);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
			
			cell = new PdfPCell();			
			cell.setColspan(2);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
			
			// The row already totals 2 + 3 + 2 = 7 cells, so completeRow adds nothing.
			table.completeRow();

			// director
			cell = new PdfPCell();
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
			
			firmante = ori.getDirector();
			cell = new PdfPCell();
			datafirmante = new Paragraph(firmante.getTitulo() + " " + firmante.getNombre() + " " + 
					firmante.getApellidoP() + " " + firmante.getApellidoM(), this.fonts[3]);
			datafirmante.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(datafirmante);
			// The two trailing line breaks add space below the director's post.
			datafirmante = new Paragraph(firmante.getPuesto() + "\n\n", this.fonts[4]);
			datafirmante.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(datafirmante);
			
			cell.setPaddingTop(0);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setColspan(5);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
			
			cell = new PdfPCell();
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
		} catch (Exception e) {}
		return table;
	}

	private void imagenFirma(PdfWriter writer, float ubica, int x, String ruta) {
		// Draws the image 150 points wide and 50 high with its lower-left corner at (x, ubica), on
		// the layer below the page content so table text prints over it. Any failure, such as an
		// unreadable path, is swallowed and that signature is absent.
		PdfContentByte under = writer.getDirectContentUnder();
		try {
			Image img = Image.getInstance(ruta);						
			under.addImage(img, 150, 0, 0, 50, x, ubica);
		} catch (Exception e) {
		}
	}
	
	private void imagenFirma(PdfPCell cell, String ruta) {
		// Places the image, scaled to fit 87 by 29 points, inside a one-column table at 55 percent
		// of the cell width. If loading fails, the empty table is still added.
		cell.setHorizontalAlignment(PdfCell.ALIGN_CENTER);
		cell.setPadding(0);
		PdfPTable table = new PdfPTable(1);
		table.setWidthPercentage(55);
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		try {
			PdfPCell cellImg = new PdfPCell();
			Image img = Image.getInstance(ruta);
			img.scaleToFit(87, 29);
			cellImg.addElement(img);
			cellImg.setBorder(Rectangle.NO_BORDER);
			table.addCell(cellImg);
		} catch (Exception e) {
		}
		cell.addElement(table);
	}


	/**
	 * Metodo que da formato a los montos, el monto recibido lo reparte en dos
	 * celdas para dar el efecto de colocar el signo de pesos de lado izquierdo
	 * 
	 * @param texto monto a mostrar
	 * @param font indice de la fuente a usar
	 * @return celda con el monto formateado
	 */
	private PdfPCell formatoNumero(String texto, int font) {
		// Example: "$1,250.00" puts "$" in the narrow left column and " 1,250.00" right-aligned in
		// the 1:10 wider column. "-500.00" gets the same split plus 7 points of right padding.
		// Text without "$" still gets the "$" prefix, while empty or null text skips the split and
		// becomes a single plain cell.
		PdfPCell cell = new PdfPCell();
		if (texto != null && texto.length() > 0) {
			String moneda = "$";
			// Every "$" in the amount becomes a space, so the sign shows only in the left column.
			if (texto.contains("$")) {
				moneda = "$";
				texto = texto.replace("$", " ");
			}
			cell.setPadding(0);
			// Text containing a minus sign is pulled 7 points in from the right edge.
			if (texto.contains("-")) {
				cell.setPaddingRight(7);
			}
			// tabla de 2 celdas
			PdfPTable tableF = new PdfPTable(2);
			// tamano de las celdas
			float widths[] = { 1f, 10f };
			try {
				tableF.setWidthPercentage(100);
				tableF.setWidths(widths);
				PdfPCell cellF = new PdfPCell(new Paragraph(moneda, this.fonts[font]));
				cellF.setBorder(Rectangle.NO_BORDER);
				tableF.addCell(cellF);
				// monto

				cellF = new PdfPCell(new Paragraph(texto, this.fonts[font]));
				cellF.setBorder(Rectangle.NO_BORDER);
				cellF.setHorizontalAlignment(PdfCell.ALIGN_RIGHT);
				tableF.addCell(cellF);
				cell.addElement(tableF);
			} catch (Exception e) {
			}
		} else {
			cell = new PdfPCell(new Paragraph(texto, this.fonts[font]));
		}
		return cell;
	}
}
