/*
 * Builds a print-only, encrypted A4 PDF that lists finance relations handed to accounting, and
 * returns it as an in-memory byte stream. createPdf sets the order of work: first a three-column
 * header table, then a seven-column body whose two side-by-side relation tables read one shared
 * iterator, then a seven-column signature footer. Each table is added once, after the document is
 * opened. Every table is built from cells made by newCell and filled through addText and
 * cellBorder, with fonts taken by index from the array getFuentes builds on each call.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import com.lowagie.text.Document;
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
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.CantidadesVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.OpEntregadasVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.RelacionFinanzasVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.util.Iterator;

/**
 * No page-event callbacks are overridden here; the report is produced entirely through createPdf.
 */
public class RelacionOPContabilidad extends PdfPageEventHelper implements PdfBuilder {

	/**
	 * Builds the whole report into memory. Any exception inside the try is printed and passed on
	 * to the caller.
	 */
	public ByteArrayOutputStream createPdf(Object o) throws Exception {

		// The argument must be an OpEntregadasVO; any other type fails with ClassCastException
		// before anything is written.
		OpEntregadasVO opEntregadas = (OpEntregadasVO) o;
		PdfWriter writer = null;
		Document document = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		try {
			Rectangle rect = PageSize.A4;
			document = new Document(rect, 30, 30, 30, 10);
			// The writer streams into baos, so the returned bytes are complete only after close()
			// has run.
			writer = PdfWriter.getInstance(document, baos);
			// Null user and owner passwords with AES-128 mean viewers open the file without a
			// prompt, but printing is the only permission granted.
			writer.setEncryption(null, null, PdfWriter.ALLOW_PRINTING, PdfWriter.ENCRYPTION_AES_128);
			document.addTitle("RELACION DE ORDEN DE PAGO");
			document.addCreator("SECRETARÍA DE ADMINISTRACIÓN");
			document.addAuthor("DIRECCIÓN DE RECURSOS FINANCIEROS");
			// Content can be added only after open(); the three tables go in top to bottom in this
			// order.
			document.open();
			
			document.add(getDocumentHeader());
			document.add(getDocBody(opEntregadas));
			document.add(getFooter(opEntregadas));
			
			// close() flushes the last page and the encryption data into baos, so without it the
			// caller would get a truncated file.
			document.close();
		}
		catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return baos;
	}
	
	/**
	 * Loads the shield image from the location stored under a fixed property key and scales it to
	 * fit 50x50 points; if the lookup or load fails, the exception is swallowed and the cell comes
	 * back without an image.
	 */
	private PdfPCell getImagenIPN(PdfPCell celdita) {
		try {
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
			img.scaleToFit(50, 50);
			celdita.addElement(img);
			return celdita;
		}
		catch (Exception e) {	}
		return celdita;
	}	
	
	private PdfPTable getDocumentHeader() {

		PdfPTable tabla = new PdfPTable(3);
		Font[] fuentes = getFuentes();
		// The relative widths sum to 1.2, so the columns take 25%, 50% and 25% of the page; the
		// empty third cell keeps the text block centered.
		float[] medidaCeldas = { 0.30f, 0.60f, 0.30f };
		
		try {

			tabla.setWidths(medidaCeldas);
			tabla.setWidthPercentage(100);
			PdfPCell celdita = getImagenIPN(newCell());
			tabla.addCell(celdita);

			// Five stacked paragraphs go in one cell, each with its own font: bold at 9, 8, 7 and
			// 6 points, then regular at 6.
			celdita = addText(newCell(), "INSTITUTO POLITÉCNICO NACIONAL", fuentes[4], Element.ALIGN_CENTER);
			celdita = addText(celdita, "SECRETARÍA DE ADMINISTRACIÓN", fuentes[5], Element.ALIGN_CENTER);
			celdita = addText(celdita, "DIRECCIÓN DE RECURSOS FINANCIEROS", fuentes[6], Element.ALIGN_CENTER);
			celdita = addText(celdita, "DIVISIÓN DE FINANZAS", fuentes[7], Element.ALIGN_CENTER);
			celdita = addText(celdita, "DEPARTAMENTO DE TESORERÍA", fuentes[3], Element.ALIGN_CENTER);
			tabla.addCell(celdita);
			tabla.addCell(newCell());
			celdita = newCell();
			celdita.setPaddingTop(5);
			// Spanning all three columns starts a new row for the report title.
			celdita.setColspan(3);
			celdita = addText(celdita, "RELACIÓN DE OP's ENTREGADAS A LA DIVISIÓN DE CONTABILIDAD", fuentes[9], Element.ALIGN_CENTER);
			tabla.addCell(celdita);
			
		}
		catch (Exception e) { }
		
		// Any exception from setWidths or from building cells is swallowed, so the returned table
		// may hold only the cells added before the failure.
		return tabla;
	}	

	private PdfPTable getDocBody(OpEntregadasVO opEntregadas) {

		PdfPTable tabla = new PdfPTable(7);
		Font[] fuentes = getFuentes();
		// Three columns of width 1.0 on each side and a narrow 0.10 gutter in the middle let the
		// two relation tables sit side by side.
		float[] medidaCeldas = { 1.00f, 1.00f, 1.00f, 0.10f, 1.00f, 1.00f, 1.00f };
		try {

			tabla.setWidths(medidaCeldas);
			tabla.setWidthPercentage(100);

			PdfPCell celdita = newCell();
			celdita.setPaddingTop(9);
			celdita.setPaddingBottom(5);
			celdita = addText(celdita, "FOLIO:", fuentes[9], Element.ALIGN_RIGHT);
			tabla.addCell(celdita);
			celdita = newCell();
			celdita.setPaddingTop(9);
			celdita.setPaddingBottom(5);
			celdita = addText(celdita, opEntregadas.getFolio(), fuentes[9], Element.ALIGN_LEFT);
			tabla.addCell(celdita);
			// This blank spans three columns, including the gutter, and pushes FECHA into the
			// right half; the first row fills exactly 2 + 3 + 2 = 7 columns.
			celdita = newCell();
			celdita.setColspan(3);
			tabla.addCell(celdita);
			celdita = newCell();
			celdita.setPaddingTop(9);
			celdita.setPaddingBottom(5);
			celdita = addText(celdita, "FECHA:", fuentes[9], Element.ALIGN_RIGHT);
			tabla.addCell(celdita);
			celdita = newCell();
			celdita.setPaddingTop(9);
			celdita.setPaddingBottom(5);
			celdita = addText(celdita, opEntregadas.getFecha(), fuentes[9], Element.ALIGN_LEFT);
			tabla.addCell(celdita);		
			
			// Both getContent calls share one iterator, so the left table takes up to the first 28
			// relations and the right table continues from the 29th; with 10 relations the right
			// table holds only blank rows.
			Iterator relaciones = opEntregadas.getRelacionesFinanzas();
			celdita = newCell();
			celdita.setColspan(3);
			celdita.addElement(getContent(relaciones));
			tabla.addCell(celdita);
			// A single blank cell fills the gutter column between the two relation tables.
			tabla.addCell(newCell());
			celdita = newCell();
			celdita.setColspan(3);
			celdita.addElement(getContent(relaciones));
			tabla.addCell(celdita);
			// A full-width empty row with its bottom padding removed separates the tables from the
			// total.
			celdita = newCell();
			celdita.setColspan(7);
			celdita.setPaddingBottom(0);
			tabla.addCell(celdita);
			// Five blank columns push the label and the boxed total into the last two columns.
			celdita = newCell();
			celdita.setColspan(5);
			tabla.addCell(celdita);
			celdita = newCell();
			celdita = addText(celdita, "TOTAL DE RELACIONES", fuentes[9], Element.ALIGN_RIGHT);
			tabla.addCell(celdita);
			celdita = newCell();
			// The figure comes from totalRelaciones() rather than from the rows printed, and it is
			// boxed with a 1-point border on all four sides.
			celdita = addText(celdita, String.valueOf(opEntregadas.totalRelaciones()), fuentes[2], Element.ALIGN_CENTER);
			celdita = cellBorder(celdita, 2 , 2, 2, 2);
			tabla.addCell(celdita);			
			
		}
		catch (Exception e) { throw new ExceptionConverter(e); }
		
		return tabla;
	}
	
	/**
	 * Uses the employee's signature string as a property key and loads the image stored under it,
	 * scaled to 50x50. The trim runs before the try, so a null signature string raises
	 * NullPointerException to the caller, while load errors are only printed.
	 */
	private PdfPCell setFirmas(PdfPCell celdita, EmpleadoVO empleado) {
		String url = empleado.geUrlFirma().trim();
		System.out.println("URL: " + url);
		
		try {
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty(url));
			img.scaleToFit(50, 50);
			celdita.addElement(img);
		}
		catch (Exception c) { c.printStackTrace(); }

		return celdita;
	}		
	
	private PdfPTable getContent(Iterator relaciones) {

		// Three equal columns; the result always has one header row plus 28 data rows, however
		// many items remain in the iterator.
		PdfPTable tabla = new PdfPTable(3);
		Font[] fuentes = getFuentes();
		float[] medidaCeldas = { 1.00f, 1.00f, 1.00f };
		int j = 1;
		try {

			tabla.setWidths(medidaCeldas);
			tabla.setWidthPercentage(100);
			// Header cells get a 0.90 gray fill and 1-point outer borders; the first two leave out
			// their right side, so the next cell's left border draws the shared line.
			PdfPCell celdita = addText(newCell(), "RELACIÓN FINANZAS", fuentes[2], Element.ALIGN_CENTER);
			celdita.setBackgroundColor(new GrayColor(0.90f));
			celdita = cellBorder(celdita, 2 , 0, 2, 2);
			tabla.addCell(celdita);
			celdita = addText(newCell(), "No. DE ÓRDENES QUE AMPARA", fuentes[2], Element.ALIGN_CENTER);
			celdita = cellBorder(celdita, 2, 0, 2, 2);
			celdita.setBackgroundColor(new GrayColor(0.90f));
			tabla.addCell(celdita);
			celdita = addText(newCell(), "IMPORTE", fuentes[2], Element.ALIGN_CENTER);
			celdita = cellBorder(celdita, 2 , 2, 2, 2);
			celdita.setBackgroundColor(new GrayColor(0.90f));
			tabla.addCell(celdita);				
			
			String relacionFinanzas, ordenesAmparadas, importe;
			
			// A fixed count of 28 rows keeps both halves the same height. Once the iterator runs
			// out, each remaining row gets single-space placeholders, so its borders are still
			// drawn.
			for (int i = 0; i < 28; i++) {
				
				if (relaciones.hasNext()) {
					// Each item must be a RelacionFinanzasVO whose getImporte() is not null, or
					// the exception ends the loop and building the report stops with it.
					RelacionFinanzasVO rf = (RelacionFinanzasVO) (relaciones.next());
					ordenesAmparadas = rf.getOrdenesAmparadas();
					relacionFinanzas = rf.getId();
					CantidadesVO cantidades = rf.getImporte();
					importe = cantidades.getCantidad();
				}
				else {
					ordenesAmparadas = " ";
					relacionFinanzas = " ";
					importe = " ";
				}
				
				celdita = newCell();
				// The bottom width follows j: thin (1) for rows 0 to 26, then thick (2) for row 27
				// after the increment at i == 26. The left column has a thick left edge and the
				// right column a thick right edge, which frames the table.
				celdita = cellBorder(celdita, 2 , 0, 0, j);
				celdita = addText(celdita, relacionFinanzas, fuentes[2], Element.ALIGN_CENTER);
				tabla.addCell(celdita);	
				celdita = newCell();
				celdita = cellBorder(celdita, 1 , 0, 0, j);			
				celdita = addText(celdita, ordenesAmparadas, fuentes[2], Element.ALIGN_CENTER);
				tabla.addCell(celdita);
				celdita = newCell();
				celdita = cellBorder(celdita, 1 , 2, 0, j);
				celdita = addText(celdita, importe, fuentes[2], Element.ALIGN_CENTER);
				tabla.addCell(celdita);
				
				// La última fila lleva borde inferior
				if (i == 26)
					j++;
			}
			
		}
		catch (Exception e) { throw new ExceptionConverter(e); }
		
		return tabla;
	}	
	
	/**
	 * Unlike setFirmas, this uses the signature string directly as the image location, with no
	 * property lookup. A null or blank string leaves the cell untouched, a failed load is printed
	 * and the cell returned without an image, and a null employee throws NullPointerException.
	 */
	private PdfPCell getSign(PdfPCell celdita, EmpleadoVO empleado) {
		
		String url = empleado.geUrlFirma();

		if (url != null && !url.trim().equalsIgnoreCase("")){
			try {
				Image img = Image.getInstance(empleado.geUrlFirma());
				img.scaleToFit(70, 70);
				// The padding is set only after the image loads, so signature cells without an
				// image keep newCell's defaults.
				celdita.setPaddingTop(5);
				celdita.setPaddingLeft(25);
				celdita.addElement(img);
			}
			catch (Exception c) { c.printStackTrace(); }

			return celdita;
		}
		else {
			return celdita;
		}
	}	
	
	/**
	 * Joins title, first name and both surnames, trimming each and skipping null or blank parts.
	 * Every part but the last keeps a trailing space, so title "T", first name "N", first surname
	 * "P" and no second surname give "T N P " with the trailing space; with no parts the result is
	 * the empty string.
	 */
	private String getFullName(EmpleadoVO empleado) {
		String fullName = "";
		String temp = "";

		temp = empleado.getTitulo() == null ? null : empleado.getTitulo().trim();
		if (temp != null && !temp.equalsIgnoreCase("")) {
			fullName += temp + " ";
		}

		temp = empleado.getNombre() == null ? null : empleado.getNombre().trim();
		if (temp != null && !temp.equalsIgnoreCase("")) {
			fullName += temp + " ";
		}

		temp = empleado.getApellidoP() == null ? null : empleado.getApellidoP().trim();
		if (temp != null && !temp.equalsIgnoreCase("")) {
			fullName += temp + " ";
		}

		temp = empleado.getApellidoM() == null ? null : empleado.getApellidoM().trim();
		if (temp != null && !temp.equalsIgnoreCase("")) {
			fullName += temp;
		}

		return fullName;
	}
	
	private PdfPTable getFooter(OpEntregadasVO opEntregadas) {

		PdfPTable tabla = new PdfPTable(7);
		Font[] fuentes = getFuentes();
		// Four signatory columns of width 1.0 at positions 0, 2, 4 and 6, separated by 0.20
		// gutters.
		float[] medidaCeldas = { 1.00f, 0.20f, 1.00f, 0.20f, 1.00f, 0.20f, 1.00f };
		
		try {

			tabla.setWidths(medidaCeldas);
			tabla.setWidthPercentage(100);

			PdfPCell celdita = newCell();
			celdita = addText(celdita, "ELABORÓ", fuentes[7], Element.ALIGN_CENTER);
			// The 45-point top padding leaves room above each role label.
			celdita.setPaddingTop(45);
			tabla.addCell(celdita);
			tabla.addCell(newCell());
			
			celdita = newCell();
			celdita = addText(celdita, "SUPERVISÓ", fuentes[7], Element.ALIGN_CENTER);
			celdita.setPaddingTop(45);
			tabla.addCell(celdita);
			tabla.addCell(newCell());
			
			celdita = newCell();
			celdita = addText(celdita, "AUTORIZÓ", fuentes[7], Element.ALIGN_CENTER);
			celdita.setPaddingTop(45);
			tabla.addCell(celdita);
			tabla.addCell(newCell());
			
			celdita = newCell();
			celdita = addText(celdita, "RECIBIÓ", fuentes[7], Element.ALIGN_CENTER);
			celdita.setPaddingTop(45);
			tabla.addCell(celdita);
		
			// In the signature row, images go in the four signatory columns. The gutter after the
			// first one holds a blank paragraph padded 35 points, which gives the row its height
			// even when no image loads.
			tabla.addCell(getSign(newCell(), opEntregadas.getElaboro()));		
			celdita = addText(newCell(), " ", fuentes[7], Element.ALIGN_CENTER);
			celdita.setPaddingTop(35);
			tabla.addCell(celdita);
			tabla.addCell(getSign(newCell(), opEntregadas.getSuperviso()));
			tabla.addCell(newCell());
			tabla.addCell(getSign(newCell(), opEntregadas.getAutorizo()));
			tabla.addCell(newCell());
			tabla.addCell(getSign(newCell(), opEntregadas.getRecibio()));
			
			celdita = newCell();
			// Names get only a thin top border, which draws the line the signature sits on.
			celdita = addText(celdita, getFullName(opEntregadas.getElaboro()).toUpperCase(),fuentes[3],Element.ALIGN_CENTER);
			celdita = cellBorder(celdita, 0, 0, 1, 0);
			tabla.addCell(celdita);
			tabla.addCell(newCell());
			
			celdita = newCell();
			celdita = addText(celdita, getFullName(opEntregadas.getSuperviso()).toUpperCase(),fuentes[3],Element.ALIGN_CENTER);
			celdita = cellBorder(celdita, 0, 0, 1, 0);
			tabla.addCell(celdita);
			tabla.addCell(newCell());
			
			celdita = newCell();
			celdita = addText(celdita, getFullName(opEntregadas.getAutorizo()).toUpperCase(),fuentes[3],Element.ALIGN_CENTER);
			celdita = cellBorder(celdita, 0, 0, 1, 0);
			tabla.addCell(celdita);
			tabla.addCell(newCell());
			
			celdita = newCell();
			celdita = addText(celdita, getFullName(opEntregadas.getRecibio()).toUpperCase(),fuentes[3],Element.ALIGN_CENTER);
			celdita = cellBorder(celdita, 0, 0, 1, 0);
			tabla.addCell(celdita);
		
			// Job titles are uppercased directly, so a null puesto or a null employee throws; the
			// empty catch then returns the table with only the cells added so far.
			tabla.addCell(addText(newCell(), opEntregadas.getElaboro().getPuesto().toUpperCase(), fuentes[7], Element.ALIGN_CENTER));
			tabla.addCell(newCell());
			tabla.addCell(addText(newCell(), opEntregadas.getSuperviso().getPuesto().toUpperCase(), fuentes[7], Element.ALIGN_CENTER));
			tabla.addCell(newCell());
			tabla.addCell(addText(newCell(), opEntregadas.getAutorizo().getPuesto().toUpperCase(), fuentes[7], Element.ALIGN_CENTER));
			tabla.addCell(newCell());
			tabla.addCell(addText(newCell(), opEntregadas.getRecibio().getPuesto().toUpperCase(), fuentes[7], Element.ALIGN_CENTER));
			
			// A full-width line in the 5-point bold font, padded 40 points below the job titles.
			celdita = addText(newCell(), opEntregadas.getFPF(), fuentes[10], Element.ALIGN_LEFT);
			celdita.setColspan(7);
			celdita.setPaddingTop(40);
			tabla.addCell(celdita);

		}
		catch (Exception e) { }
		
		return tabla;
	}

	private Font[] getFuentes() {

		// A new array is built on each call. Indexes 0 to 3 are regular at 9, 8, 7 and 6 points, 4
		// to 7 are the same sizes in bold, 8 and 9 are bold italic at 6 and 7, and 10 is bold at
		// 5. Every table picks fonts by these positions, so reordering them changes the type in
		// all of them.
		Font[] font = new Font[11];
		
		font[0] = new Font(8, 9F);
		font[1] = new Font(8, 8F);
		font[2] = new Font(8, 7F);
		font[3] = new Font(8, 6F);
		
		font[4] = new Font(8, 9F, Font.BOLD);
		font[5] = new Font(8, 8F, Font.BOLD);
		font[6] = new Font(8, 7F, Font.BOLD);
		font[7] = new Font(8, 6F, Font.BOLD);
		
		font[8] = new Font(8, 6F, Font.BOLDITALIC);
		font[9] = new Font(8, 7F, Font.BOLDITALIC);
		
		font[10] = new Font(8, 5F, Font.BOLD);
		
		return font;
	}

	/**
	 * Appends a paragraph to the cell's element list and returns the same cell so calls can be
	 * chained; because alignment is set on each paragraph, lines in one cell can align
	 * differently.
	 */
	private PdfPCell addText(PdfPCell c, String text, Font f, int alignment) {
		Paragraph p = new Paragraph(text, f);
		p.setAlignment(alignment);
		c.addElement(p);
		return c;
	}
	
	/**
	 * Base cell for every table: no borders, 0 top and 5 bottom padding, centered both ways;
	 * callers override what they need.
	 */
	private PdfPCell newCell() {
		PdfPCell p = new PdfPCell();
		p.setBorder(0);
		p.setPaddingTop(0);
		p.setPaddingBottom(5);
		p.setVerticalAlignment(Element.ALIGN_MIDDLE);
		p.setHorizontalAlignment(Element.ALIGN_CENTER);
		return p;
	}

	// 0 = sin borde, 1 = borde delgado, otro valor = borde grueso
	private PdfPCell cellBorder(PdfPCell c, int left, int rigth, int top, int bottom) {
		
		// The arguments run left, right, top, bottom. A value of 1 maps to 0.01 points and any
		// other nonzero value to 1 point, so cellBorder(c, 2, 0, 2, 2) draws a 1-point box without
		// its right side.
		if (left == 0)
			c.setBorderWidthLeft(0);
		else if (left == 1)
			c.setBorderWidthLeft(.01f);
		else
			c.setBorderWidthLeft(1f);

		if (rigth == 0)
			c.setBorderWidthRight(0);
		else if (rigth == 1)
			c.setBorderWidthRight(.01f);
		else
			c.setBorderWidthRight(1f);

		if (top == 0)
			c.setBorderWidthTop(0);
		else if (top == 1)
			c.setBorderWidthTop(.01f);
		else
			c.setBorderWidthTop(1f);

		if (bottom == 0)
			c.setBorderWidthBottom(0);
		else if (bottom == 1)
			c.setBorderWidthBottom(.01f);
		else
			c.setBorderWidthBottom(1f);

		return c;
	}	
	
	//Esta función es para marcas de aguas, no se utiliza por defecto.
	@SuppressWarnings("unused")
	private static void WaterMark(PdfWriter writer) {
		
		// Draws a faint gray word under the page content: Helvetica at 80 points, rotated 45
		// degrees, centered 50 points right of the middle of a Letter-sized page.
		Color color = Color.GRAY;
		BaseFont helv = null;
		try {
			helv = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.WINANSI, false);
		} catch (Exception e) {
			// ExceptionConverter is unchecked, so wrapping the font error lets the method do
			// without a throws clause.
			throw new ExceptionConverter(e);
		}
		// Fill and stroke opacity of 0.3 keeps the text faint behind the content.
		PdfGState gstate = new PdfGState();
		gstate.setFillOpacity(0.3f);
		gstate.setStrokeOpacity(0.3f);
		PdfContentByte contentunder = writer.getDirectContentUnder();
		// saveState and restoreState bracket the opacity and color so they do not carry over to
		// later drawing on the same layer.
		contentunder.saveState();
		contentunder.setGState(gstate);
		contentunder.setColorFill(color);
		contentunder.beginText();
		contentunder.setFontAndSize(helv, 80);
		contentunder.showTextAligned(Element.ALIGN_CENTER, "CANCELADO ", PageSize.LETTER.getWidth() / 2 + 50, PageSize.LETTER.getHeight() / 2, 45);
		contentunder.endText();
		contentunder.restoreState();
	}

}
