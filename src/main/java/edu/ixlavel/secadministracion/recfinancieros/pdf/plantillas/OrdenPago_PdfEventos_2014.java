/*
 * Counts pages as iText ends each one; numeroPaginas returns the count so far and resets it to
 * zero, ready for the next document.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;

class OrdenPago_PdfEventos_2014 extends PdfPageEventHelper {
    private int pageCount = 0;

    public void onEndPage(PdfWriter writer, Document document) {
        pageCount++;
    }

    public Integer numeroPaginas() {
        int temp = pageCount;
        pageCount = 0;
        return new Integer(temp);
    }
}
