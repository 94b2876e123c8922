package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;

import edu.ixlavel.secadministracion.PdfTexto;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.DependenciaVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;

/**
 * Shared pieces of the template tests: signers, dependencies, and the check that a PDF's text shows values.
 */
final class Muestras {

	private Muestras() {
	}

	/** A signer whose signature image is missing, so every template that draws one goes through its missing-image branch. */
	static EmpleadoVO empleado(String nombre, String puesto) {
		EmpleadoVO e = new EmpleadoVO();
		e.setTitulo("Lic.");
		e.setNombre(nombre);
		e.setApellidoP("Ortiz");
		e.setApellidoM("Vega");
		e.setPuesto(puesto);
		e.setRfc("OIVL800101");
		e.setUrlFirma("C:/no/firma.jpg");
		return e;
	}

	/**
	 * The initials are fixed; tests look only for the name.
	 */
	static DependenciaVO dependencia(String nombre) {
		DependenciaVO d = new DependenciaVO();
		d.setNombre(nombre);
		d.setSiglas("ESC");
		return d;
	}

	/** Renders the VO through the template and returns the PDF's text. */
	static String texto(PdfBuilder plantilla, Object vo) throws Exception {
		ByteArrayOutputStream pdf = plantilla.createPdf(vo);
		return PdfTexto.de(pdf);
	}

	/**
	 * Each value is checked as a substring; the failure message carries the whole text so it shows
	 * what was rendered. No values means nothing is asserted.
	 */
	static void muestra(String texto, String... valores) {
		for (String valor : valores)
			assertTrue(texto.contains(valor), valor + " no esta en:\n" + texto);
	}
}
