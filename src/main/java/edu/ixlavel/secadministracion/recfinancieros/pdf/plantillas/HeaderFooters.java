/*
 * Page event like HeaderFooter, but the header is drawn only when one was given, at the fixed
 * point (30, 580). A footer, when present, goes 5 points below the bottom margin, and each such
 * page is counted for getNoPages.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;

class HeaderFooters extends PdfPageEventHelper {
	 /** Agrega un encabezado y un pie de pagina a cada hoja. */
	

    PdfPTable header= null;
    PdfPTable footer= null;
    private int paginas;

    public void onStartPage(PdfWriter writer, Document document) {
    	
    	if (header!=null){
    		   PdfContentByte cb = writer.getDirectContent();
    	       // This position ignores the document margins, so changing the page size or margins
    	       // does not move the header.
    	       header.writeSelectedRows(0, -1, 30, 580, cb);
    	}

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

	public HeaderFooters(PdfPTable header, PdfPTable footer) {
	        super();
	        this.header = header;
	        this.footer = footer;
	    }

	public HeaderFooters(PdfPTable header) {
		super();
        this.header = header;
		
	}
   
}
