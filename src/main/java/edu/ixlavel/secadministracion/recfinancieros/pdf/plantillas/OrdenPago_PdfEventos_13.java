/*
 * Counts pages as iText ends each one; numeroPaginas hands back the total and resets the counter
 * to zero, so the next document starts counting from nothing.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;

class OrdenPago_PdfEventos_13 extends PdfPageEventHelper {
    private int pageCount = 0;

    @Override
    public void onEndPage(PdfWriter writer, Document document) {
        this.pageCount++;
    }

    public Integer numeroPaginas() {
        int temp = this.pageCount;
        this.pageCount = 0;
        return new Integer(temp);
    }
}
