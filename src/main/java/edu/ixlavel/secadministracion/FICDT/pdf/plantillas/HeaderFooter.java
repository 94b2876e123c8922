package edu.ixlavel.secadministracion.FICDT.pdf.plantillas;

import com.lowagie.text.Document;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;

/**
* Page event that adds a header and a footer.
*/
class HeaderFooter extends PdfPageEventHelper {
	PdfPTable header = null;
	PdfPTable footer = null;
	
	private int pageCount;
	
	public HeaderFooter(PdfPTable header, PdfPTable footer) {
		this.header = header;
		this.footer = footer;
	}
	
	public HeaderFooter(PdfPTable header) {
		this.header = header;
	}
    
    /**
     * Writes the header at the top of the page.
     * @see com.lowagie.text.pdf.PdfPageEventHelper#onStartPage(
     *com.lowagie.text.pdf.PdfWriter, com.lowagie.text.Document)
     */
    public void onStartPage(PdfWriter writer, Document document) {
    	if( header != null ) {
    		PdfContentByte cb = writer.getDirectContent();
    		Rectangle size = document.getPageSize();
    		// The header's top edge sits 15 points below the page top, inside the 90-point top
    		// margin.
    		float y = size.getTop() - 15;
    		
    		header.writeSelectedRows( 0, -1, document.leftMargin(), y, cb );
    	}
    }
    
    /**
     * Writes the footer and increases the page count.
     * @see com.lowagie.text.pdf.PdfPageEventHelper#onEndPage(
     *com.lowagie.text.pdf.PdfWriter, com.lowagie.text.Document)
     */
    public void onEndPage(PdfWriter writer, Document document) {
    	if( footer != null ) {
    		//Footer
    		PdfContentByte cb = writer.getDirectContent();
    		// The footer's top edge is 5 points under the body's bottom margin line.
    		footer.writeSelectedRows( 0, -1, document.leftMargin(), document.bottom() - 5 , cb );
    		// Pages are counted only when a footer exists, so with a header alone getNoPages stays
    		// 0.
    		pageCount ++;
    	}
    }
    
    
    public Integer getNoPages() {
    	return new Integer(pageCount);
    }
    
}
