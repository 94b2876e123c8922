/*
 * Page event whose counter rises once per finished page. numeroPaginas hands back the count and
 * zeroes it, so a second read with no new pages gives 0.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;

class OrdenPago_PdfEventos extends PdfPageEventHelper {
	 /** Cuenta las paginas generadas; numeroPaginas() reinicia la cuenta. */
	private int paginas=0;
	  
	public void onEndPage(PdfWriter writer, Document document) {
	        paginas++;
	    }
	
	public Integer numeroPaginas() {
		int temp=paginas;
		paginas=0;
        return new Integer(temp);
    }
	   
}
