/*
 * Builds a digital tax invoice by hand, renders it through the multi-page invoice template and
 * checks the extracted text. A second test checks that a malformed concept row yields null instead
 * of a PDF. The template receives info.getInstance() rather than the info object itself.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import edu.ixlavel.secadministracion.PdfTexto;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.InfoComprobanteFiscalDigital;

class FacturaPdfMultiPaginasTest {

	@Test
	void laFacturaMuestraLosDosConceptosYElSello() throws Exception {
		InfoComprobanteFiscalDigital info = new InfoComprobanteFiscalDigital();
		info.setNombreR("RECEPTOR DE PRUEBA");
		info.setRfcR("XAXX010101000");
		info.setSerie("A");
		info.setFolio("0042");
		info.setFecha("2011-05-02T10:00:00");
		// Each concept row is a six-entry array, and each setConcepto call adds one row. The
		// amounts 100.00 and 200.00 make the 300.00 subtotal, and the 348.00 total adds 48.00,
		// which is 16 percent of it.
		info.setConcepto(new String[] { "1", "PZA", "C-01", "ASESORIA TECNICA", "100.00", "100.00" });
		info.setConcepto(new String[] { "2", "PZA", "C-02", "DICTAMEN DE PROYECTO", "100.00", "200.00" });
		info.setSubTotal("300.00");
		info.setTotal("348.00");
		info.setTotalLetra("TRESCIENTOS CUARENTA Y OCHO PESOS 00/100 M.N.");
		info.setNoCertificado("10001000000000000001");
		info.setSelloDigital("U0VMTE8gREUgUFJVRUJB");

		String texto = PdfTexto.de(new FacturaPdfMultiPaginas().createPdf(info.getInstance()));

		// "A0042" is the series and the folio printed together with no separator between them.
		for (String valor : new String[] { "RECEPTOR DE PRUEBA", "A0042", "ASESORIA TECNICA", "DICTAMEN DE PROYECTO", "348.00", "U0VMTE8gREUgUFJVRUJB" })
			assertTrue(texto.contains(valor), valor + " no esta en:\n" + texto);
	}

	/** A concept row without its code column cannot be laid out: no invoice comes back, rather than one without its body. */
	@Test
	void unConceptoSinClaveNoDaFactura() throws Exception {
		InfoComprobanteFiscalDigital info = new InfoComprobanteFiscalDigital();
		info.setNombreR("RECEPTOR DE PRUEBA");
		info.setRfcR("XAXX010101000");
		info.setSerie("A");
		info.setFolio("0042");
		info.setFecha("2011-05-02T10:00:00");
		// This row has five entries, one fewer than the rows in the first test. The 116.00 total
		// is the 100.00 subtotal plus 16 percent.
		info.setConcepto(new String[] { "1", "PZA", "ASESORIA TECNICA", "100.00", "100.00" });
		info.setSubTotal("100.00");
		info.setTotal("116.00");
		info.setTotalLetra("CIENTO DIECISEIS PESOS 00/100 M.N.");
		info.setNoCertificado("10001000000000000001");
		info.setSelloDigital("U0VMTE8gREUgUFJVRUJB");

		assertNull(new FacturaPdfMultiPaginas().createPdf(info.getInstance()));
	}
}
