/*
 * A page event that draws an optional header table 15 points below the page top when each page
 * starts, and an optional footer 5 points below the bottom margin when it ends.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;

import com.lowagie.text.Document;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;

class HeaderFooter extends PdfPageEventHelper {

	PdfPTable header = null;
	PdfPTable footer = null;

	/**
	 * Only pages that received a footer are counted, so without a footer getNoPages returns 0.
	 */
	private int pages;

	public void onStartPage(PdfWriter writer, Document document) {
		if (header != null) {
			PdfContentByte cb = writer.getDirectContent();
			Rectangle size = document.getPageSize();
			header.writeSelectedRows(0, -1, document.leftMargin(), size
					.getTop() - 15, cb);
		}
	}

	public void onEndPage(PdfWriter writer, Document document) {
		if (footer != null) {
			PdfContentByte cb = writer.getDirectContent();
			footer.writeSelectedRows(0, -1, document.leftMargin(), document
					.bottom() - 5, cb);
			pages++;
		}

	}

	public Integer getNoPages() {
		return new Integer(pages);
	}

	public HeaderFooter(PdfPTable header, PdfPTable footer) {
		this.header = header;
		this.footer = footer;
	}

	public HeaderFooter(PdfPTable header) {
		this.header = header;
	}

} // end of class HeaderFooter
