/*
 * Page event that draws a header table at each page start, 75 points above the top margin. When a
 * footer was given, it draws the footer 5 points below the bottom margin at each page end and
 * counts those pages for getNoPages.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;

class HeaderFooter extends PdfPageEventHelper {
	 /** Agrega un encabezado y un pie de pagina a cada hoja. */
	

    PdfPTable header;
    PdfPTable footer= null;
    private int paginas;

    public void onStartPage(PdfWriter writer, Document document) {
        PdfContentByte cb = writer.getDirectContent();
        header.writeSelectedRows(0, -1,document.leftMargin(), document.top() + 75, cb);
        
    }

    public void onEndPage(PdfWriter writer, Document document) {
        if (footer!=null) {
            PdfContentByte cb = writer.getDirectContent();
            footer.writeSelectedRows(0, -1, document.leftMargin(), document.bottom() - 5, cb);
            paginas++;
        }
    }
    
    public Integer getNoPages() {
        return new Integer(paginas);
    }

	public HeaderFooter(PdfPTable header, PdfPTable footer) {
	        super();
	        this.header = header;
	        this.footer = footer;
	    }

	/**
	 * With this constructor the footer stays null, so no footer is drawn and getNoPages stays 0.
	 * The header must not be null, since onStartPage uses it unchecked.
	 */
	public HeaderFooter(PdfPTable header) {
		super();
        this.header = header;
		
	}
   
}
