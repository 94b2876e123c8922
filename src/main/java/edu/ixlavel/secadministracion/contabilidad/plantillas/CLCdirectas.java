/*
 * Builds a letter-size PDF report of direct CLC records in memory and returns its bytes. createPdf
 * casts the report to GenericoContaVO and registers a page event built from a header table (one of
 * two layouts, chosen by getTipoHeader) and a footer table. It then adds one framed block per
 * CLCdirectasVO and a grand-total row. After closing the document it reads the bytes back, stamps
 * "Página i de n" on every page and replaces the stream contents with the result. Small helpers
 * supply fonts, borderless cells, crest images and paragraph text for every section.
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
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.contabilidad.objetos.CLCdirectasDetalle;
import edu.ixlavel.secadministracion.contabilidad.objetos.CLCdirectasVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.GenericoContaVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;

/**
 * Class for generating PDF document of CLCdirectas
 */
public class CLCdirectas implements PdfBuilder {

	/**
	 * @see edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder#createPdf(java.lang.Object)
	 */
	public ByteArrayOutputStream createPdf(Object reporte) throws Exception {
		//Define document dimension
		Document document = new Document(PageSize.LETTER, 30, 30, 90, 30);
		// The cast is outside the try, so a wrong argument type fails before any writer is created
		// or the document is opened.
		GenericoContaVO infoReporte = (GenericoContaVO) reporte;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			//Creates the writer for the document
			PdfWriter writer = PdfWriter.getInstance(document, baos);
			//Define header and footer
			if(infoReporte.getTipoHeader() == 1)
				writer.setPageEvent(new HeaderFooter(setHeader(infoReporte), setFooter(infoReporte)));
			else writer.setPageEvent(new HeaderFooter(setHeaderDependencia(infoReporte), setFooter(infoReporte)));

			//Opens document
			document.open();
			// Each element must be a CLCdirectasVO, or the cast throws and the catch below closes
			// the document and rethrows. An empty list yields a report with only the total row.
			Iterator it = infoReporte.getTabla().iterator();
			while (it.hasNext()) {
				CLCdirectasVO tabla = (CLCdirectasVO) it.next();
				document.add(getContent(tabla));
			}
			// The ratio 5.5:1.5:3 sums to 10, so the label takes 55%, the amount 15% and a blank
			// filler 30%.
			PdfPTable total =  new PdfPTable(3);
			Font [] fonts = getContentFonts();
			total.setWidths(new float[] {5.5f,1.5f,3});
			total.setWidthPercentage(100);
			//Add an auxiliar table to save the last fields of the document
			PdfPTable tab_auxiliar = new PdfPTable(1);
			// Wrapping the total in a 90% single-column table matches the 90% width of each CLC
			// block, so the total lines up under them.
			tab_auxiliar.setWidthPercentage(90);
			tab_auxiliar.setSpacingBefore(0);
			PdfPCell cell_auxiliar = new PdfPCell();
			// The last argument is a paragraph alignment: 0 left, 1 center, 2 right. The amount is
			// right-aligned like the amounts in each block.
			PdfPCell cell = addText(getNewCell(), "Importe total del reporte: ", fonts[2], 2);
			cell.setGrayFill(0.8f);
			total.addCell(cell);
			// String concatenation turns whatever getTotal returns into text; a null value would
			// print as "null".
			cell = addText(getNewCell(), "" + infoReporte.getTotal(), fonts[2], 2);
			cell.setGrayFill(0.8f);
			total.addCell(cell);
			cell = addText(getNewCell(), "", fonts[2], 2);
			cell.setGrayFill(0.8f);
			total.addCell(cell);
			cell_auxiliar.addElement(total);
			cell_auxiliar.setBorderWidth(0);
			tab_auxiliar.addCell(cell_auxiliar);
			document.add(tab_auxiliar);
			// The stamp position comes from the page margins: on a 612-point letter page with
			// 30-point margins, right() is 582 and bottom() is 30, giving x = 539 and y = 17.5,
			// inside the bottom margin near the right edge.
			float x = document.right() - 43;
			float y = document.bottom() - 12.5f;

			//Closes document
			document.close();
			// Numbering happens only after close, because the final page count is known only once
			// the whole PDF exists. This call rewrites baos in place.
			setPageNumbers(baos, x, y);
		} catch (Exception e) {
			// Any failure while building closes the document and passes the exception on to the
			// caller.
			document.close();
			throw e;
		}
		return baos;
	}

	/**
	 * Builds one CLC block. A five-field line (folio, con, capture date, status, account) sits
	 * above a thin-bordered table with column headings, one row per detail and a subtotal row. The
	 * bordered table is nested in a one-cell table, which is stacked under the field line inside a
	 * borderless 90% outer table. Any exception is swallowed, so a partly filled block can still
	 * be returned.
	 */
	private PdfPTable getContent(CLCdirectasVO infoReporteTabla) {
		Font [] fonts = getContentFonts();
		PdfPTable contenido = new PdfPTable(5);
		PdfPTable tabla_auxiliar = new PdfPTable(1);
		PdfPTable tabla_general = new PdfPTable(1);
		PdfPCell cell_auxiliar = new PdfPCell();
		PdfPCell cell_general = new PdfPCell();
		try {
			// Relative widths sum to 10: Sec 10%, budget key 45%, and amount, deposit date and
			// period 15% each.
			contenido.setWidths(new float [] {1f,4.5f,1.5f,1.5f,1.5f});
			contenido.setWidthPercentage(100);
			contenido.setSpacingBefore(0);
			contenido.setSpacingAfter(0);
			tabla_auxiliar.setSpacingBefore(0);
			tabla_auxiliar.setSpacingAfter(0);
			tabla_auxiliar.setWidthPercentage(100);
			// The 10 points before each outer table separate consecutive CLC blocks.
			tabla_general.setSpacingBefore(10);
			tabla_general.setSpacingAfter(0);
			tabla_general.setWidthPercentage(90);
			PdfPTable cabecera =  new PdfPTable(5);
			// Widths sum to 8: folio and con get 12.5% each, and the three remaining fields 25%
			// each.
			cabecera.setWidths(new float[] {1f,1f,2f,2f,2f});
			cabecera.setWidthPercentage(100);

			PdfPCell cell2 = addText(getNewCell(), "Folio: " + infoReporteTabla.getFolio(),fonts[2], 0);
			cell2.setBorderWidth(0);
			cabecera.addCell(cell2);
			cell2 = addText(getNewCell(), "Con: " + infoReporteTabla.getCon(), fonts[2], 0);
			cell2.setBorderWidth(0);
			cabecera.addCell(cell2);
			cell2 = addText(getNewCell(), "Fecha de cap: " + infoReporteTabla.getFechaCapt(), fonts[2], 1);
			cell2.setBorderWidth(0);
			cabecera.addCell(cell2);
			cell2 = addText(getNewCell(), "St.: " + infoReporteTabla.getSt(), fonts[2], 2);
			cell2.setBorderWidth(0);
			cabecera.addCell(cell2);
			cell2 = addText(getNewCell(), "Cta. ban.: " + infoReporteTabla.getCta(),fonts[2], 2);
			cell2.setBorderWidth(0);
			cabecera.addCell(cell2);

			PdfPCell cell = addText(getNewCell(), "Sec.", fonts[1], 1);
			cell.setGrayFill(0.8f);
			contenido.addCell(cell);
			cell = addText(getNewCell(), "Clave Presupuestal", fonts[1], 0);
			cell.setGrayFill(0.8f);
			contenido.addCell(cell);
			cell = addText(getNewCell(), "Monto", fonts[1], 2);
			cell.setGrayFill(0.8f);
			contenido.addCell(cell);
			cell = addText(getNewCell(), "Fecha dep.", fonts[1], 1);
			cell.setGrayFill(0.8f);
			contenido.addCell(cell);
			cell = addText(getNewCell(), "Periodo", fonts[1], 1);
			cell.setGrayFill(0.8f);
			contenido.addCell(cell);
			Iterator clcdetalles = infoReporteTabla.getDetalle().iterator();
			while (clcdetalles.hasNext()) {
				CLCdirectasDetalle detalle = (CLCdirectasDetalle) clcdetalles.next();
				// Each detail cell asks for only a 0.6-point top line in light gray, giving thin
				// rules between rows. The detail values go straight into addText as text.
				cell = (addText(setCellBorder(getNewCell(),0,0,1,0), detalle.getSec(), fonts[0], 1));
				contenido.addCell(cell);
				cell = (addText(setCellBorder(getNewCell(),0,0,1,0), detalle.getCvePresupuestal(), fonts[0], 0));
				contenido.addCell(cell);
				cell = (addText(setCellBorder(getNewCell(),0,0,1,0), detalle.getMonto(), fonts[0], 2));
				contenido.addCell(cell);
				cell = (addText(setCellBorder(getNewCell(),0,0,1,0), detalle.getFechaDep(), fonts[0], 1));
				contenido.addCell(cell);
				cell = (addText(setCellBorder(getNewCell(),0,0,1,0), detalle.getPeriodo(), fonts[0], 1));
				contenido.addCell(cell);
			}
			// The column spans are 2 + 1 + 2, which fill the five columns. Changing a span without
			// adjusting the others would leave the subtotal row incomplete.
			cell = addText(getNewCell(), "Subtotal por CLC:", fonts[2], 2);
			cell.setGrayFill(0.8f);
			cell.setColspan(2);
			contenido.addCell(cell);
			cell = addText(getNewCell(), infoReporteTabla.getSubtotal(), fonts[2], 2);
			cell.setGrayFill(0.8f);
			contenido.addCell(cell);
			cell = addText(getNewCell(), "", fonts[2], 2);
			cell.setGrayFill(0.8f);
			cell.setColspan(2);
			contenido.addCell(cell);
			cell_auxiliar.addElement(contenido);
			// The 0.1-point border on the wrapping cell draws the thin frame around the detail
			// table.
			cell_auxiliar.setBorderWidth(0.1f);
			tabla_auxiliar.addCell(cell_auxiliar);
			cell_general.addElement(cabecera);
			cell_general.addElement(tabla_auxiliar);
			cell_general.setBorderWidth(0);
			tabla_general.addCell(cell_general);
		} catch (Exception e) {
		}
		// Returned even after a swallowed exception, so the caller always gets a table to add.
		return tabla_general;
		
	}
	
	/**
	 * Builds the standard header as two rounded boxes separated by a narrow empty column. The left
	 * box holds the institute crest beside three lines of institute text. The right box holds the
	 * report title and year beside the SEP crest.
	 */
	private PdfPTable setHeader(GenericoContaVO infoReporte) {
		// RoundRectangle border
	    RoundRectangle round = new RoundRectangle();
		Font [] fonts = getHFFonts();
		//Main table headerTable
		PdfPTable header = new PdfPTable(3);
		// The spacer column is 0.05 of the width, against 1 for each box.
		float [] widths = new float[] {1,.05f,1};
		try {
			header.setWidths(widths);
		} catch (Exception e1) {
		}
		header.setWidthPercentage(100);
		// 552 is the 612-point letter width minus the two 30-point side margins, so the header
		// spans exactly the text area.
		header.setTotalWidth(552);

		//InnerTable for institute info
		PdfPTable innerTable = new PdfPTable(2);
		widths = new float[] {.2f,.8f};
		try {
			innerTable.setWidths(widths);
		} catch (Exception e1) {
		}
		innerTable.setWidthPercentage(100);
		
		PdfPCell cell = getIPNimage();
		innerTable.addCell(cell);
		
		cell = getNewCell();
		
		// Each addText call appends another paragraph to the same cell, stacking the three text
		// lines in the center of the box.
		cell = addText(cell, "INSTITUTO POLITÉCNICO NACIONAL", fonts[0], 1);
		cell = addText(cell, "SECRETARÍA DE ADMINISTRACIÓN\nDIRECCIÓN DE RECURSOS FINANCIEROS", fonts[1], 1);
		cell = addText(cell, "DIVISIÓN DE CONTABILIDAD", fonts[1], 1);
		

		innerTable.addCell(cell);
		cell = getNewCell();
		cell.addElement(innerTable);
		cell.setCellEvent(round);
		header.addCell(cell);

		//Space between tables
		header.addCell(getNewCell());

		//InnerTable for title
		innerTable = new PdfPTable(1);
		widths = new float [] {1f};
		try {
			innerTable.setWidths(widths);
		} catch (Exception e1) {
		}
		innerTable.setWidthPercentage(100);

		cell = addText(getNewCell(), "CLC directas", fonts[0], 1);

		innerTable.addCell(cell);
		String info = "Año: " + infoReporte.getAnio();
		cell = addText(getNewCell(), info, fonts[1], 1);
		innerTable.addCell(cell);
		
		
		
		// An 80/20 two-column table puts the title block to the left of the SEP crest.
		PdfPTable imageSEP = new PdfPTable(new float[]{.8f,.2f});
		imageSEP.setWidthPercentage(100);
		imageSEP.addCell(innerTable);
		imageSEP.addCell(getSEPimage());
		
		cell = getNewCell();
		cell.addElement(imageSEP);
		cell.setCellEvent(round);
		header.addCell(cell);

		return header;
	}
	
	/**
	 * Variant header used when getTipoHeader is not 1. The left box shows the dependency name
	 * between the two crests, split 20/60/20. The right box holds only the title and year, with no
	 * crest.
	 */
	private PdfPTable setHeaderDependencia(GenericoContaVO infoReporte) {
		// RoundRectangle border
	    RoundRectangle round = new RoundRectangle();
		Font [] fonts = getHFFonts();
		//Main table headerTable
		PdfPTable header = new PdfPTable(3);
		float [] widths = new float[] {1,.05f,1};
		try {
			header.setWidths(widths);
		} catch (Exception e1) {
		}
		header.setWidthPercentage(100);
		header.setTotalWidth(552);

		//InnerTable for institute info
		PdfPTable innerTable = new PdfPTable(3);
		widths = new float[] {.2f,.6f,.2f};
		try {
			innerTable.setWidths(widths);
		} catch (Exception e1) {
		}
		innerTable.setWidthPercentage(100);
		
		PdfPCell cell = getIPNimage();
		innerTable.addCell(cell);
		
		cell = getNewCell();
		
		cell = addText(cell, infoReporte.getDependencia() + "\n", fonts[1], 1);
		

		innerTable.addCell(cell);
	    innerTable.addCell(getSEPimage());
		cell = getNewCell();
		cell.addElement(innerTable);
		cell.setCellEvent(round);
		header.addCell(cell);

		//Space between tables
		header.addCell(getNewCell());

		//InnerTable for title
		innerTable = new PdfPTable(1);
		widths = new float [] {1f};
		try {
			innerTable.setWidths(widths);
		} catch (Exception e1) {
		}
		innerTable.setWidthPercentage(100);

		cell = addText(getNewCell(), "CLC directas", fonts[0], 1);

		innerTable.addCell(cell);
		String info = "Año: " + infoReporte.getAnio();
		cell = addText(getNewCell(), info, fonts[1], 1);
		innerTable.addCell(cell);
		
		cell = getNewCell();
		cell.addElement(innerTable);
		cell.setCellEvent(round);
		header.addCell(cell);

		return header;
	}

	/**
	 * Builds a single-column footer, 552 points wide, holding one rounded box. Inside, a
	 * four-column row with widths 1:6:1:1 (of 9) shows the consecutive number, the note, the print
	 * date and an empty last cell.
	 */
	private PdfPTable setFooter(GenericoContaVO infoReporte) {
		RoundRectangle round = new RoundRectangle();
		Font [] fonts = getHFFonts();
		//InnerTable for footer comments
		PdfPTable innerTable = new PdfPTable(4);
		float[] widths = new float[] {1,6,1,1};
		try {
			innerTable.setWidths(widths);
		} catch (Exception e) {
		}
		innerTable.setWidthPercentage(100);
		
		PdfPCell cell = addText(getNewCell(), infoReporte.getConsecutivo() , fonts[2], 0);
		cell.setPaddingBottom(2);
		innerTable.addCell(cell);
		
		cell = addText(getNewCell(), infoReporte.getNota() , fonts[2], 1);
		cell.setPaddingBottom(2);
		innerTable.addCell(cell);
		
		cell = addText(getNewCell(), infoReporte.getFechaImp() , fonts[2], 1);
		cell.setPaddingBottom(2);
		innerTable.addCell(cell);

		// The empty fourth cell keeps the row complete; it reserves the space to the right of the
		// print date.
		cell = getNewCell();
		cell.setPaddingBottom(0);
		innerTable.addCell(cell);

		//Main table footerTable
		PdfPTable footer = new PdfPTable(1);
		widths = new float[] {1};
		try {
			footer.setWidths(widths);
		} catch (Exception e) {
		}

		footer.setWidthPercentage(100);
		footer.setTotalWidth(552);

		cell = getNewCell();
		cell.setPaddingBottom(2);
		cell.addElement(innerTable);
		cell.setCellEvent(round);
		footer.addCell(cell);

		return footer;
	}
	
	/**
	 * Reads the finished PDF, writes "Página i de n" on each page's over-content in 5-point
	 * Helvetica Bold at (x, y), and swaps the stamped bytes into baos. For example, page 3 of 7
	 * reads "Página 3 de 7". Any failure before the reset is swallowed and leaves the unnumbered
	 * PDF in place.
	 */
	private void setPageNumbers(ByteArrayOutputStream baos, float x, float y){
		//Page numbers
		try {
			PdfReader reader = new PdfReader(baos.toByteArray());
			// The reader has copied the bytes via toByteArray() and the stamper writes to a stream of
			// its own, so the stamped output replaces the original bytes.
			ByteArrayOutputStream sellado = new ByteArrayOutputStream();
			PdfStamper stamper = new PdfStamper(reader, sellado);
			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.WINANSI,false);
			// Pages are numbered from 1, so the loop runs from 1 to the page count inclusive.
			int j = reader.getNumberOfPages();
			for (int i = 1; i <= j; i++) {
				PdfContentByte over = stamper.getOverContent(i);
				over.beginText();
				over.setFontAndSize(bf, 5);
				over.setTextMatrix(x, y);
				over.showText("Página " + i +" de "+j+"");
				over.endText();
			}
			//close the stamper
			stamper.close();
			// The stamper must be closed first so that sellado holds the complete stamped file
			// before it replaces baos.
			baos.reset();
			sellado.writeTo(baos);
			reader.close();
		} catch (Exception e) {
		}
	}

	/**
	 * Content fonts: slot 0 at 6 points for detail rows, slot 1 at 7 points for column headings,
	 * slot 2 at 8 points for block fields and totals. Slots 3 to 5 are not read by this class.
	 */
	private Font[] getContentFonts() {
		Font [] fonts = new Font[6];
		fonts[0] = new Font(Font.HELVETICA, 6, Font.BOLD);
		fonts[1] = new Font(Font.HELVETICA, 7, Font.BOLD);
		fonts[2] = new Font(Font.HELVETICA, 8, Font.BOLD);
		fonts[4] = new Font(8, 6);
		fonts[3] = new Font(8, 6);
		fonts[5] = new Font(8, 8);
		return fonts;
	}

	/**
	 * Header and footer fonts: 9 points for titles, 7 for subtitles and year, 5 for footer text.
	 * As with the content fonts, only slots 0 to 2 are read here.
	 */
	private Font[] getHFFonts() {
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
	 * Every cell starts from this base: no border, no top padding, 5 points of bottom padding and
	 * vertical centering. Callers override these settings where needed.
	 */
	private PdfPCell getNewCell() {
		PdfPCell cell = new PdfPCell();
		cell.setBorder(Rectangle.NO_BORDER);
		cell.setPaddingTop(0);
		cell.setPaddingBottom(5);
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		return cell;
	}
	
	/**
	 * The image path comes from the url.img.escudo.ipn resource property. The image is scaled to
	 * fit a 50x50 box while keeping its proportions. If loading fails, the empty cell is still
	 * returned, so the header renders without the crest.
	 */
	private PdfPCell getIPNimage(){
		PdfPCell cell = getNewCell();
		try {
			Resources r = Resources.getInstance();
	    	Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
			img.scaleToFit(50, 50);
			img.setGrayFill(0.9f);
			img.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(img);
			cell.setPaddingTop(5);
			cell.setPaddingBottom(0);
		} catch (Exception e) {
		}
		return cell;
	}
	
	/**
	 * Same as the institute crest but reads url.img.escudo.sep and applies no gray fill.
	 */
	private PdfPCell getSEPimage(){
		PdfPCell cell = getNewCell();
		try {
			Resources r = Resources.getInstance();
	    	Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
			img.scaleToFit(50, 50);
			img.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(img);
			cell.setPaddingTop(5);
			cell.setPaddingBottom(0);
		} catch (Exception e) {
		}
		return cell;
	}
	
	/**
	 * Each side code maps to a width: 0 gives none, 1 gives 0.6 points, and any other value gives
	 * 1 point. The color is always light gray at 0.95.
	 */
	private PdfPCell setCellBorder(PdfPCell cell,int left, int rigth, int top, int bottom) {
		cell.setBorderColor(new GrayColor(0.95f));
		if(left == 0 ) cell.setBorderWidthLeft(0);
		else if( left == 1) cell.setBorderWidthLeft(0.6f);
		else cell.setBorderWidthLeft(1);
		if(rigth == 0 ) cell.setBorderWidthRight(0);
		else if( rigth == 1) cell.setBorderWidthRight(0.6f);
		else cell.setBorderWidthRight(1);
		if(top == 0 ) cell.setBorderWidthTop(0);
		else if( top == 1) cell.setBorderWidthTop(0.6f);
		else cell.setBorderWidthTop(1);
		if(bottom == 0 ) cell.setBorderWidthBottom(0);
		else if( bottom == 1) cell.setBorderWidthBottom(0.6f);
		else cell.setBorderWidthBottom(1);
		return cell;
	}
	
	/**
	 * Wraps the text in a paragraph with 5 points of space before it and appends it to the cell,
	 * so repeated calls on one cell stack lines. The cell itself is returned to allow chaining.
	 */
	private PdfPCell addText(PdfPCell cell, String text,	Font font, int align) {
		Paragraph paragraph = new Paragraph(text, font);
		paragraph.setAlignment(align);
		paragraph.setSpacingBefore(5);
		cell.addElement(paragraph);
		return cell;
	}
}
