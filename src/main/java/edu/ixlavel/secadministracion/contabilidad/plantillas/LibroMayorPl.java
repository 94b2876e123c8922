/*
 * Builds a letter-size ledger report PDF from a LibroMayorVO in two passes. createPdf keeps the
 * input in ori and registers a FormatMaker page event carrying the heading and signature data. It
 * then writes one outer single-column table whose three rows come from getHeader,
 * pintaDatosRenglones and pintaTotalesRenglones. Once the document is closed and the page count is
 * known, pagina reopens the bytes with PdfStamper and stamps every page with its number out of the
 * total, a QR image from getQRCode and the seal chain text, then puts the result back into the
 * same buffer. The static fonts array must be filled by Fuentes before any table method runs.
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
import com.lowagie.text.Rectangle;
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
 * Serves PdfBuilder's createPdf, whose Object argument is cast to LibroMayorVO, so any other type
 * fails with ClassCastException before anything is written.
 */
public class LibroMayorPl extends PdfPageEventHelper implements PdfBuilder{
	
	/**
	 * Report being rendered; createPdf overwrites it on each call and pagina, pintaDatosRenglones
	 * and pintaTotalesRenglones all read it, so one instance renders one report at a time.
	 */
	private LibroMayorVO ori;
	/**
	 * Static, so every instance shares these seven fonts; index 4 (4 points) is used for row
	 * values and the seal chain, index 5 (7 points) for column titles.
	 */
	private static com.lowagie.text.Font fonts [] = new com.lowagie.text.Font[7];
	
	/**
	 * Rebuilds all seven entries on every call, replacing the previous Font objects; family code 8
	 * is passed through as given.
	 */
	private static void Fuentes(){
		fonts [0]= new Font(Font.HELVETICA, 10f,Font.BOLD);
		fonts [1]= new Font(Font.HELVETICA, 11f, Font.BOLD);
		fonts [2]= new Font(8, 9f, Font.BOLD);
		fonts [3]= new Font(8, 10f);
		fonts [4]= new Font(8, 4f);
		fonts [5]= new Font(8, 7f);
		fonts [6]= new Font(Font.HELVETICA, 8f);
	}
	
	// Numera cada pagina y le estampa el codigo QR y la cadena digital del sello
	private void pagina(ByteArrayOutputStream baos, Integer tipoContabilidad){
    	// Runs after document.close, because the reader needs a finished PDF and the total page
    	// count.
    	PdfReader reader;
    	try {
    		reader = new PdfReader(baos.toByteArray());
        	// The stamped output goes to a separate buffer, since baos is only reset after the
        	// stamper has finished.
        	ByteArrayOutputStream sellado = new ByteArrayOutputStream();
        	PdfStamper stamper = new PdfStamper(reader, sellado);
        	// Helvetica with CP1252 encoding, not embedded, used for the page number text.
        	BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA,BaseFont.CP1252, false);
        	int numPaginas = reader.getNumberOfPages();
        	// These start at 0 and only the two known accounting types move them, so any other
        	// value draws the page numbers at the page origin; a null tipoContabilidad fails on
        	// unboxing and is rethrown below as a RuntimeException.
        	Integer inicioX = 0, inicioY = 0;
        	// Type 1 puts the page numbers 12 points higher than type 2 (y 734 against 722), both
        	// at x 486, inside the 140-point top margin that starts at y 652.
        	if(tipoContabilidad==1){
        		inicioX = 486;
        		inicioY = 734;
        	}else if(tipoContabilidad==2){
        		inicioX = 486;
        		inicioY = 722;
        	}
        	// PdfStamper pages are 1-based, so the loop runs from 1 through numPaginas inclusive.
        	for (int i = 1; i <= numPaginas; i++) {
        		PdfContentByte over = stamper.getOverContent(i);
        		over.beginText();
        		over.setFontAndSize(bf, 6);
        		over.setTextMatrix(inicioX, inicioY);
        		// The page number and the "de N" part are drawn separately, the second 9 points to
        		// the right; for page 3 of 12, "3" starts at x 486 and "de 12" at x 495.
        		over.showText(""+i);
        		over.setTextMatrix(inicioX+9, inicioY);
        		over.showText("de "+numPaginas);
        		over.endText();
        		// The QR image is rebuilt for every page from the same legend; a null result
        		// (empty legend or a generation failure) just leaves that page without a QR.
        		Image imgQR = getQRCode(ori.getLeyendaSello());
                if (imgQR != null) {
                imgQR.setGrayFill(0.9f);
                imgQR.setAlignment(Image.TEXTWRAP);
                over.saveState();
                // The transform scales the image to 87 by 87 points with its lower-left corner at
                // (27, 33), so it reaches y 120, below the 130-point bottom margin where the table
                // body ends.
                over.addImage(imgQR, 87, 0, 0, 87, 27, 33);
                over.restoreState();
                }
                over.beginText();
                over.setFontAndSize(bf, 4);
                over.setTextMatrix(30, 20);
                over.endText();
                // The label sits at (26, 25), to the left of where the chain column starts at x
                // 63.
                ColumnText.showTextAligned(over, Element.ALIGN_LEFT, new Phrase("CADENA DIGITAL: ", fonts[4]), 26, 25, 0);	
                ColumnText ct = new ColumnText(over);
                // The chain is laid into a column from x 63 to x 582 (letter height 792 minus 210)
                // between y 10 and y 30 with 5-point leading, so the 4-point text wraps inside
                // that band and whatever does not fit after one go() is not drawn.
                ct.setSimpleColumn(new Phrase(ori.getCadenaSello(), fonts[4]), 63, 30, PageSize.LETTER.getHeight() - 210f, 10f, 5f, Element.ALIGN_LEFT);
                ct.go();
        	}
        	// Closing the stamper is what writes the stamped PDF into sellado, so it must come
        	// before the copy back.
        	stamper.close();
        	// Resetting and refilling the same buffer lets createPdf return the object it created,
        	// now holding the stamped bytes.
        	baos.reset();
        	sellado.writeTo(baos);
        	reader.close();
		} catch (Exception e) {
			// Any failure here, including font creation, reaches the caller unchecked with the
			// cause kept.
			throw new RuntimeException(e);
		}
    }
	
	public ByteArrayOutputStream createPdf(Object object) throws Exception {
		// Letter page with 30-point side margins and 140-point top and 130-point bottom margins,
		// which keep the table body clear of the page numbers and the QR and chain band stamped
		// later.
		Document document = new Document(PageSize.LETTER, 30f, 30f, 140f, 130f);
		// Fonts must exist before any cell is built, since every table method reads the fonts
		// array.
		Fuentes();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ori = (LibroMayorVO)object;
		try {
			PdfWriter writer = PdfWriter.getInstance(document, baos);
			// The page event gets the heading, watermark flag, signature people and date data; the
			// watermark flag goes through Boolean.valueOf.
			writer.setPageEvent(new FormatMaker(ori.getDependencia(), ori.getTituloFormato(), ori.getSubTitulo(), Boolean.valueOf(ori.getBanMarcAgua()), ori.getElaboro(), ori.getSuperviso(), 
					ori.getAutorizo(), ori.getImprimio(), ori.getFecha(), ori.getHora(), ori.getFechaImpresion(), ori.getAnio()));
			document.open();
			pintaTablaDats(document);
		} catch (Exception e) {
			throw e;
		}
		// Closing completes the PDF in baos, which pagina needs before it can count pages and
		// stamp them.
		document.close();
		pagina(baos, ori.getTipoContabilidad());
		return baos;
	}

	/**
	 * Wraps the three parts in one full-width, single-column table so header, rows and totals
	 * share one width.
	 */
	private void pintaTablaDats(Document document){
		RoundRectangle border = new RoundRectangle();
		PdfPTable tlbGeneral = new PdfPTable(1);
		tlbGeneral.setWidthPercentage(100f);
		// The first row (the column titles) is a header row, so PdfPTable repeats it at the top of
		// each page the outer table continues onto.
		tlbGeneral.setHeaderRows(1);
		PdfPCell cellGeneral = new PdfPCell(getHeader());
		cellGeneral.setPaddingLeft(2);
		cellGeneral.setPaddingRight(2);
		cellGeneral.setPaddingTop(0);
		cellGeneral.setPaddingBottom(0);
		cellGeneral.setBorder(Rectangle.NO_BORDER);
		// The same RoundRectangle event object is attached to the header and row cells; the totals
		// cell below gets none.
		cellGeneral.setCellEvent(border);
		tlbGeneral.addCell(cellGeneral);
		cellGeneral = new PdfPCell(pintaDatosRenglones());
		cellGeneral.setPaddingLeft(2);
		cellGeneral.setPaddingRight(2);
		cellGeneral.setPaddingTop(0);
		cellGeneral.setPaddingBottom(0);
		cellGeneral.setBorder(Rectangle.NO_BORDER);
		cellGeneral.setCellEvent(border);
		tlbGeneral.addCell(cellGeneral);
		// The totals row uses 1-point side padding instead of 2.
		cellGeneral = new PdfPCell(pintaTotalesRenglones());
		cellGeneral.setBorder(Rectangle.NO_BORDER);
		cellGeneral.setPaddingLeft(1);
		cellGeneral.setPaddingRight(1);
		cellGeneral.setPaddingTop(0);
		cellGeneral.setPaddingBottom(0);
		tlbGeneral.addCell(cellGeneral);
		try{
			// An error while adding the table is printed and dropped, so createPdf still closes
			// and stamps whatever was written.
			document.add(tlbGeneral);
		}catch (Exception ex){ ex.printStackTrace();}
	}
	
	/**
	 * Six relative column widths of 10, 10, 35, 15, 15 and 15, the same as pintaDatosRenglones, so
	 * titles and values line up; the cells fill exactly one row: three single cells, the amount
	 * block spanning two and the balance cell.
	 */
	private  PdfPTable getHeader(){
		float[] widths = {10f, 10f, 35f, 15f, 15f, 15f};
		PdfPTable tableCabColm = new PdfPTable(widths);
		tableCabColm.setWidthPercentage(100f);
		try{
			PdfPCell cell = new PdfPCell();
			// Nested block that puts the MONTO title above a two-column row for the debit and
			// credit titles.
			PdfPTable tlbMonto = new PdfPTable(1);
			cell = new PdfPCell (new Paragraph("MONTO", fonts[5]));
			cell.setBorderWidthBottom(0.5f);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setPadding(4f);
			tlbMonto.addCell(cell);
			PdfPTable tlbTipCodigo = new PdfPTable(2);
			cell = new PdfPCell (new Paragraph("DEBE", fonts[5]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBorderWidthLeft(0.5f);
			cell.setPadding(4f);
			tlbTipCodigo.addCell(cell);
			cell = new PdfPCell (new Paragraph("HABER", fonts[5]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBorderWidthLeft(0.5f);
			cell.setPadding(4f);
			tlbTipCodigo.addCell(cell);
			tlbMonto.addCell(new PdfPCell (tlbTipCodigo));
			cell = new PdfPCell (new Paragraph("FECHA", fonts[5]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBorderWidthLeft(0);
			cell.setBorderWidthTop(0);
			cell.setBorderWidthBottom(0);
			cell.setPadding(4f);
			tableCabColm.addCell(cell);
			cell = new PdfPCell (new Paragraph("NO. DE EVENTO", fonts[5]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBorderWidthLeft(0.5f);
			cell.setPadding(4f);
			tableCabColm.addCell(cell);
			// The title text is kept exactly as these escapes give it.
			cell = new PdfPCell (new Paragraph("DESCRIPCI\u00c3\u201cN", fonts[5]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBorderWidthLeft(0.5f);
			cell.setPadding(4f);
			tableCabColm.addCell(cell);
			cell = new PdfPCell(tlbMonto);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBorderWidthLeft(0.5f);
			// Spans the fourth and fifth columns, where the debit and credit values sit in each
			// data row.
			cell.setColspan(2);
			cell.setPadding(0f);
			tableCabColm.addCell(cell);
			cell = new PdfPCell (new Paragraph("SALDO", fonts[5]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBorderWidthLeft(0.5f);
			cell.setBorderWidthRight(0);
			cell.setPadding(4f);
			tableCabColm.addCell(cell);
		}catch(Exception ex){ ex.printStackTrace();}
		return tableCabColm;
	}
	
	/**
	 * Produces one six-cell row per ledger entry under a first row of six empty, zero-padded
	 * cells, declared as this table's header row.
	 */
	private PdfPTable pintaDatosRenglones(){
		float[] widths = {10f, 10f, 35f, 15f, 15f, 15f};
		PdfPTable tableColmDats = new PdfPTable(widths);
		tableColmDats.setWidthPercentage(100f);
		tableColmDats.setHeaderRows(1);
		PdfPCell cell = new PdfPCell (new Paragraph("", fonts[5]));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setVerticalAlignment(Element.ALIGN_CENTER);
		cell.setPadding(0f);
        // Only the first of the empty cells has a fixed 1-point height; the others have no padding
        // and no text, which keeps that first row thin.
        cell.setFixedHeight(1f);
        cell.setBorderWidthTop(0);
		cell.setBorderWidthLeft(0);
		cell.setBorderWidthBottom(0);
		tableColmDats.addCell(cell);
		cell = new PdfPCell (new Paragraph("", fonts[5]));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setVerticalAlignment(Element.ALIGN_CENTER);
		cell.setPadding(0f);
		cell.setBorderWidthTop(0);
		cell.setBorderWidthBottom(0);
		tableColmDats.addCell(cell);
		cell = new PdfPCell (new Paragraph("", fonts[5]));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setVerticalAlignment(Element.ALIGN_CENTER);
		cell.setPadding(0f);
		cell.setBorderWidthTop(0);
		cell.setBorderWidthBottom(0);
		tableColmDats.addCell(cell);
		cell = new PdfPCell (new Paragraph("", fonts[5]));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setVerticalAlignment(Element.ALIGN_CENTER);
		cell.setPadding(0f);
		cell.setBorderWidthTop(0);
		cell.setBorderWidthBottom(0);
		tableColmDats.addCell(cell);
		cell = new PdfPCell (new Paragraph("", fonts[5]));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setVerticalAlignment(Element.ALIGN_CENTER);
		cell.setPadding(0f);
		cell.setBorderWidthTop(0);
		cell.setBorderWidthBottom(0);
		tableColmDats.addCell(cell);
		cell = new PdfPCell (new Paragraph("", fonts[5]));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setVerticalAlignment(Element.ALIGN_CENTER);
		cell.setPadding(0f);
		cell.setBorderWidthTop(0);
		cell.setBorderWidthRight(0);
		cell.setBorderWidthBottom(0);
		tableColmDats.addCell(cell);
		int i = ori.getElementosLibroMayor().size()-1;
		// Raw iterator, so each element is cast; an element that is not an EntradaLibroMayorVO
		// throws ClassCastException, and an empty list leaves only the thin first row.
		Iterator it = ori.getElementosLibroMayor().iterator();
		while (it.hasNext()){
			EntradaLibroMayorVO entraPr = (EntradaLibroMayorVO)it.next();
			// Entries appear in list order, each giving date, event number, description, debit,
			// credit and balance cells in the six columns.
			cell = new PdfPCell (new Paragraph(entraPr.getFecha(), fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setPadding(4f);
			cell.setBorderWidthTop(0);
			cell.setBorderWidthLeft(0);
			tableColmDats.addCell(cell);
			// Uses the getter under its own name, geNoEvento.
			cell = new PdfPCell (new Paragraph(entraPr.geNoEvento(), fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setPadding(4f);
			cell.setBorderWidthTop(0);
			tableColmDats.addCell(cell);
			cell = new PdfPCell (new Paragraph(entraPr.getDescripcion(), fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setPadding(4f);
			cell.setBorderWidthTop(0);
			tableColmDats.addCell(cell);
			// Amounts arrive as already-formatted strings and are only right-aligned here; no
			// totals are computed from them.
			cell = new PdfPCell (new Paragraph(entraPr.getDebe(), fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setPadding(4f);
			cell.setBorderWidthTop(0);
			tableColmDats.addCell(cell);
			cell = new PdfPCell (new Paragraph(entraPr.getHaber(), fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setPadding(4f);
			cell.setBorderWidthTop(0);
			tableColmDats.addCell(cell);
			cell = new PdfPCell (new Paragraph(entraPr.getSaldo(), fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setPadding(4f);
			cell.setBorderWidthTop(0);
			// The last column drops its right border, as the header's last cell does.
			cell.setBorderWidthRight(0);
			tableColmDats.addCell(cell);
			i++;
		}
		cell = new PdfPCell (new Paragraph("", fonts[4]));
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.setVerticalAlignment(Element.ALIGN_CENTER);
		cell.setPadding(4f);
		cell.setBorderWidthTop(0);
		cell.setBorderWidthRight(0);
		tableColmDats.addCell(cell);
		return tableColmDats;
	}
	
	/**
	 * Lays out one row of 11 columns: a blank cell spanning the first 8 and the totals block
	 * spanning the last 3, whose widths 11, 8 and 8 make up 27 of the 99 width units, about 27
	 * percent on the right.
	 */
	private PdfPTable pintaTotalesRenglones(){
		RoundRectangle border = new RoundRectangle();
		// Inner totals grid of three columns (40, 30, 30): label, debit, credit, in two rows for
		// the subtotal and the total.
		float[] widthsMn = {40, 30, 30};
		float[] widths = {8, 9, 9, 10, 9, 9, 9, 9, 11, 8, 8};
		PdfPTable tableColmDats = new PdfPTable(widths);
		PdfPTable tableTotales = new PdfPTable(widthsMn);
		tableColmDats.setWidthPercentage(100f);
		tableTotales.setWidthPercentage(100f);
		PdfPCell cell = new PdfPCell (new Paragraph("", fonts[4]));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setVerticalAlignment(Element.ALIGN_CENTER);
		cell.setPadding(4f);
		cell.setColspan(8);
		cell.setBorder(Rectangle.NO_BORDER);
		tableColmDats.addCell(cell);
		PdfPCell cellTotales = new PdfPCell (new Paragraph("SUBTOTAL", fonts[5]));
		cellTotales.setHorizontalAlignment(Element.ALIGN_CENTER);
		cellTotales.setVerticalAlignment(Element.ALIGN_CENTER);
		cellTotales.setPadding(4f);
		// Outer edges of the 2-by-3 grid are switched off cell by cell (top row no top, bottom row
		// no bottom, first column no left, last column no right), leaving only the inner lines
		// drawn by the cells.
		cellTotales.setBorderWidthLeft(0f);
		cellTotales.setBorderWidthTop(0f);
		tableTotales.addCell(cellTotales);
		// Subtotals and totals are printed as the strings stored in the report; nothing is summed
		// here.
		cellTotales = new PdfPCell (new Paragraph(ori.getSubTotalDebe(), fonts[4]));
		cellTotales.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cellTotales.setVerticalAlignment(Element.ALIGN_CENTER);
		cellTotales.setPadding(4f);
		cellTotales.setBorderWidthTop(0f);
		tableTotales.addCell(cellTotales);
		cellTotales = new PdfPCell (new Paragraph(ori.getSubTotalHaber(), fonts[4]));
		cellTotales.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cellTotales.setVerticalAlignment(Element.ALIGN_CENTER);
		cellTotales.setPadding(4f);
		cellTotales.setBorderWidthRight(0f);
		cellTotales.setBorderWidthTop(0f);
		tableTotales.addCell(cellTotales);
		cellTotales = new PdfPCell (new Paragraph("TOTAL", fonts[5]));
		cellTotales.setHorizontalAlignment(Element.ALIGN_CENTER);
		cellTotales.setVerticalAlignment(Element.ALIGN_CENTER);
		cellTotales.setPadding(4f);
		cellTotales.setBorderWidthLeft(0f);
		cellTotales.setBorderWidthBottom(0f);
		tableTotales.addCell(cellTotales);
		cellTotales = new PdfPCell (new Paragraph(ori.getTotalDebe(), fonts[4]));
		cellTotales.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cellTotales.setVerticalAlignment(Element.ALIGN_CENTER);
		cellTotales.setPadding(4f);
		cellTotales.setBorderWidthBottom(0f);
		tableTotales.addCell(cellTotales);
		cellTotales = new PdfPCell (new Paragraph(ori.getTotalHaber(), fonts[4]));
		cellTotales.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cellTotales.setVerticalAlignment(Element.ALIGN_CENTER);
		cellTotales.setPadding(4f);
		cellTotales.setBorderWidthRight(0f);
		cellTotales.setBorderWidthBottom(0f);
		tableTotales.addCell(cellTotales);
		cell = new PdfPCell (tableTotales);
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setVerticalAlignment(Element.ALIGN_CENTER);
		cell.setColspan(3);
		cell.setBorder(Rectangle.NO_BORDER);
		// This cell gets its own RoundRectangle event object.
		cell.setCellEvent(border);
		tableColmDats.addCell(cell);
		return tableColmDats;
	}
	
	/**
	 * Returns null when the text is the empty string or when building the image throws, in which
	 * case the exception is printed; pagina then skips the QR.
	 */
	public static Image getQRCode(String cadenaCodific) {
        if (!"".equals(cadenaCodific)) {
                BarcodeQRCode qrcode = new BarcodeQRCode(cadenaCodific, 1, 1, null);
                try {
                        return qrcode.getImage();
                } catch (Exception e) {e.printStackTrace();
                }
        }
        return null;
	}
	
	/**
	 * Builds sample report data, renders it through createPdf and opens the written file.
	 */
	public static void main(String[] args) throws MalformedURLException, IOException, DocumentException {
		FileOutputStream fos = null;
		fos = new FileOutputStream("D:\\libroMayor.pdf");
		try {
			LibroMayorVO libroMayor = new LibroMayorVO();
			libroMayor.setTipoContabilidad(2); //1-escuela,2-administrativa
			// The accounting type picks the dependency text, and pagina picks the page-number
			// position from the same value.
			if(libroMayor.getTipoContabilidad()==1)
				libroMayor.setDependencia("ESCUELA SUPERIOR DE INGENIER\u00c3\ufffdA MEC\u00c3\ufffdNICA Y EL\u00c3\u2030CTRICA UNIDAD CULHUAC\u00c3\ufffdN");
			else if (libroMayor.getTipoContabilidad()==2){
				libroMayor.setDependencia("SECRETAR\u00c3\ufffdA DE ADMINISTRACI\u00c3\u201cN\nDIRECCI\u00c3\u201cN DE RECURSOS FINANCIEROS\nDIVISI\u00c3\u201cN DE CONTABILIDAD\nDEPARTAMENTO DE CONTABILIDAD GENERAL");
			}
			libroMayor.setTituloFormato("LIBRO MAYOR");
			libroMayor.setSubTitulo("1.1.1.2 Bancos/Tesoreria");
			libroMayor.setAnio("2011");
			// The legend string feeds the QR image and the seal chain string feeds the printed
			// chain text, both in pagina.
			libroMayor.setLeyendaSello("CONCEPTO=Reintegro OP||NUMREIN=K000003||ANIOH=2011||FECHAIMPR=26/04/2012||FECHA=25/04/2012||DEPENDENCIA=ESCUELA SUPERIOR DE C\u00ef\u00bf\u00bdMPUTO||US_RECIBIO=Mario Fuentes Ortega||IMPORTE=1000||US_REVISO=Sin valor||NUMREC=04411||cadenaDigital=Q09OQ0VQVE89UmVpbnRlZ3JvIE9QfHxOVU1SRUlOPUswMDAwMDN8fEFOSU9IPTIwMTF8fEZFQ0hBSU1QUj0yNi8wNC8yMDEyfHxGRUNIQT0yNS8wNC8yMDEyfHxERVBFTkRFTkNJQT1FU0NVRUxBIFNVUEVSSU9SIERFIEPTTVBVVE98fFVTX1JFQ0lCSU89Q2FybG9zIFJlc2VuZGl6IENydXp8fElNUE9SVEU9MTAwMHx8VVNfUkVWSVNPPVNpbiB2YWxvcnx8TlVNUkVDPTA0NDEx");
			libroMayor.setCadenaSello("Q09OQ0VQVE89UmVpbnRlZ3JvIE9QfE9mVpbnRlZ3JvIE9QfHxOVU1SRUlOPUswMDAwMDN8fEFOSDVE89UmVpbnRlZ3JvIE9QfHxOVU1SRUlOPUswMDAwMDN8fEFOSN8fEFOSU9IPTIwMTF8fEZFQ0Q09OQ0VQVE89UmVpbnRlZ3JvIE9QfHxOVU1SRUlOPUswMDAwMDN8fEFOSU9IPTIwMTF8fEZFQ0");
			libroMayor.setBanMarcAgua(true);
			libroMayor.setFecha("01/01/2010");
			libroMayor.setHora("15:00");
			libroMayor.setFechaImpresion("09/09/2012");
			// One employee object is used for all four signature roles.
			EmpleadoVO empleadoFirma = new EmpleadoVO();
			empleadoFirma.setTitulo("M. EN C.");
			empleadoFirma.setNombre("LAURA");
			empleadoFirma.setApellidoP("GOMEZ");
			empleadoFirma.setApellidoM("RIVAS");
			empleadoFirma.setPuesto("ENCARGADA DEL DEPTO DE SERVICIOS ADMINISTRATIVOS");
			EntradaLibroMayorVO entraLM = new EntradaLibroMayorVO();
			entraLM.setFecha("25-09-XX");
			entraLM.setNoEvento("2506");
			entraLM.setDescripcion("Por la contrataci\u00ef\u00bf\u00bdn de Servicios b\u00ef\u00bf\u00bdsicos telefonia tradicional");
			entraLM.setDebe("10,000.00");
			entraLM.setHaber("0.00");
			entraLM.setSaldo("1000.00");
			EntradaLibroMayorVO entraLM2 = new EntradaLibroMayorVO();
			entraLM2.setFecha("");
			entraLM2.setNoEvento("");
			entraLM2.setDescripcion("");
			entraLM2.setDebe("");
			entraLM2.setHaber("");
			entraLM2.setSaldo("50.00");
			libroMayor.setAutorizo(empleadoFirma);
			libroMayor.setSuperviso(empleadoFirma);
			libroMayor.setElaboro(empleadoFirma);
			libroMayor.setImprimio(empleadoFirma);
			libroMayor.setEntradaL(entraLM);
			// The same two entry objects are passed many times to give a long list of rows, the
			// second one with only a balance value.
			libroMayor.setElementoLibroMayor(entraLM);
			libroMayor.setElementoLibroMayor(entraLM);
			libroMayor.setElementoLibroMayor(entraLM);
			libroMayor.setElementoLibroMayor(entraLM);
			libroMayor.setElementoLibroMayor(entraLM);
			libroMayor.setElementoLibroMayor(entraLM);
			libroMayor.setElementoLibroMayor(entraLM);
			libroMayor.setElementoLibroMayor(entraLM);
			libroMayor.setElementoLibroMayor(entraLM);
			libroMayor.setElementoLibroMayor(entraLM);
			libroMayor.setElementoLibroMayor(entraLM);
			libroMayor.setElementoLibroMayor(entraLM);
			libroMayor.setElementoLibroMayor(entraLM);
			libroMayor.setElementoLibroMayor(entraLM);
			libroMayor.setElementoLibroMayor(entraLM);
			libroMayor.setElementoLibroMayor(entraLM);
			libroMayor.setElementoLibroMayor(entraLM);
			libroMayor.setElementoLibroMayor(entraLM);
			libroMayor.setElementoLibroMayor(entraLM);
			libroMayor.setElementoLibroMayor(entraLM);
			libroMayor.setElementoLibroMayor(entraLM);
			libroMayor.setElementoLibroMayor(entraLM);
			libroMayor.setElementoLibroMayor(entraLM);
			libroMayor.setElementoLibroMayor(entraLM);
			libroMayor.setElementoLibroMayor(entraLM);
			libroMayor.setElementoLibroMayor(entraLM);
			libroMayor.setElementoLibroMayor(entraLM2);
			libroMayor.setElementoLibroMayor(entraLM2);
			libroMayor.setElementoLibroMayor(entraLM2);
			libroMayor.setElementoLibroMayor(entraLM2);
			libroMayor.setElementoLibroMayor(entraLM2);
			libroMayor.setElementoLibroMayor(entraLM2);
			libroMayor.setElementoLibroMayor(entraLM2);
			libroMayor.setElementoLibroMayor(entraLM2);
			libroMayor.setElementoLibroMayor(entraLM2);
			libroMayor.setElementoLibroMayor(entraLM2);
			libroMayor.setElementoLibroMayor(entraLM2);
			libroMayor.setElementoLibroMayor(entraLM2);
			libroMayor.setElementoLibroMayor(entraLM2);
			libroMayor.setElementoLibroMayor(entraLM2);
			libroMayor.setElementoLibroMayor(entraLM2);
			libroMayor.setElementoLibroMayor(entraLM2);
			libroMayor.setElementoLibroMayor(entraLM2);
			libroMayor.setElementoLibroMayor(entraLM2);
			libroMayor.setElementoLibroMayor(entraLM2);
			libroMayor.setElementoLibroMayor(entraLM2);
			libroMayor.setElementoLibroMayor(entraLM2);
			libroMayor.setElementoLibroMayor(entraLM2);
			// Totals are set directly as strings and are not derived from the entries.
			libroMayor.setSubTotalDebe("100.00");
			libroMayor.setSubTotalHaber("0.00");
			libroMayor.setTotalDebe("100.00");
			libroMayor.setTotalHaber("0.00");
			LibroMayorPl report = new LibroMayorPl();
			// createPdf returns the buffer already stamped by pagina, so the file receives the
			// numbered, sealed pages.
			fos.write(report.createPdf(libroMayor).toByteArray());  
			fos.close();  
			Executable.openDocument("D:\\libroMayor.pdf");
		} catch (Exception ex) { ex.printStackTrace(); }
	}

}
