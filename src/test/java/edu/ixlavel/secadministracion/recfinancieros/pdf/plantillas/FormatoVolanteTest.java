/*
 * Renders rejection slips through the volante template and checks the extracted text. The slip VO
 * is wrapped in a relation VO that carries the titles and signature captions, and createPdf takes
 * the relation.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import edu.ixlavel.secadministracion.PdfTexto;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.RelacionVolanteVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.VolanteVO;

class FormatoVolanteTest {

	@Test
	void elVolanteDeRechazoMuestraFolioBeneficiarioYMotivo() throws Exception {
		VolanteVO volante = new VolanteVO();
		volante.setTipoVolante(1);
		volante.setFolio("F-0042");
		volante.setFechaEntrada("07/10/2010");
		volante.setBeneficiario("Laura Perez Ortiz");
		volante.setTipoTramite("Reembolso");
		volante.setMotivoRechazo("Falta la factura original");
		RelacionVolanteVO relacion = new RelacionVolanteVO();
		relacion.setTituloIPN("INSTITUTO POLITECNICO NACIONAL");
		relacion.setTituloVolante("VOLANTE DE RECHAZO");
		relacion.setFirmaDeptoEjercicio("Departamento del ejercicio");
		relacion.setFirmaAreaResponsable("Area responsable");
		relacion.setVolante(volante);

		String texto = PdfTexto.de(new FormatoVolante().createPdf(relacion));

		for (String valor : new String[] { "F-0042", "Laura Perez Ortiz", "Reembolso", "Falta la factura original", "VOLANTE DE RECHAZO" })
			assertTrue(texto.contains(valor), valor + " no esta en:\n" + texto);
	}

	/** A reason of 270 characters or more is printed too, its rest on the third line. */
	@Test
	void unMotivoLargoSeImprime() throws Exception {
		VolanteVO volante = new VolanteVO();
		volante.setTipoVolante(1);
		volante.setFolio("F-0043");
		// "Falta la factura original. " is 27 characters long, so ten copies fill exactly 270
		// characters and "FIN DEL MOTIVO" starts at the 271st. Finding it in the text shows that
		// the part past 270 is printed.
		volante.setMotivoRechazo("Falta la factura original. ".repeat(10) + "FIN DEL MOTIVO");
		// This relation sets only the slip title, so the template must render with the institute
		// title and both signature captions unset.
		RelacionVolanteVO relacion = new RelacionVolanteVO();
		relacion.setTituloVolante("VOLANTE DE RECHAZO");
		relacion.setVolante(volante);

		String texto = PdfTexto.de(new FormatoVolante().createPdf(relacion));

		for (String valor : new String[] { "F-0043", "Falta la factura original", "FIN DEL MOTIVO" })
			assertTrue(texto.contains(valor), valor + " no esta en:\n" + texto);
	}
}
