package edu.ixlavel.secadministracion.recfinancieros.utils.Resources;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

import com.lowagie.text.Image;

class ResourcesTest {

	@Test
	void elEscudoCargaComoImagenFueraDeLaRaizDelProyecto() throws Exception {
		// surefire runs the tests in target/, not in the project root
		assertTrue(new File("").getAbsolutePath().endsWith("target"));
		// The property must resolve from the working directory checked above, not from the project
		// root.
		Image escudo = Image.getInstance(Resources.getInstance().getProperty("url.img.escudo.ipn"));
		assertTrue(escudo.getWidth() > 0);
	}
}
