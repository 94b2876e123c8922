/*
 * Checks that ScaleImage sizes images in proportion and writes a medium and a small copy of a JPEG
 * under the _mm and _sm suffixes.
 */
package edu.ixlavel.sectecnica.utils.images;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

class ScaleImageTest {

	@Test
	void lasDimensionesConservanLaProporcion() {
		ScaleImage si = new ScaleImage();

		// With a 400 by 300 limit, 800 by 400 halves by width to 400 by 200, and 300 by 600 halves
		// by height to 150 by 300.
		assertArrayEquals(new int[] { 400, 200 }, si.getDimensionesEscala(400, 300, 800, 400));
		assertArrayEquals(new int[] { 150, 300 }, si.getDimensionesEscala(400, 300, 300, 600));
	}

	@Test
	void unaImagenMenorQueElLimiteNoSeAgranda() {
		// 200 by 100 already fits within 400 by 300 and is returned unchanged.
		assertArrayEquals(new int[] { 200, 100 }, new ScaleImage().getDimensionesEscala(400, 300, 200, 100));
	}

	@Test
	void escribeLasCopiasMedianaYChica() throws Exception {
		// Relative to the working directory; the path is passed with a trailing separator and the
		// file name separately.
		File dir = new File("escala");
		dir.mkdirs();
		ImageIO.write(new BufferedImage(800, 400, BufferedImage.TYPE_INT_RGB), "jpg", new File(dir, "foto.jpg"));

		new ScaleImage().createImagesProdProv(dir.getPath() + File.separator, "foto.jpg");

		BufferedImage mediana = ImageIO.read(new File(dir, "foto_mm.jpg"));
		BufferedImage chica = ImageIO.read(new File(dir, "foto_sm.jpg"));
		// Both copies keep the 2:1 ratio of the 800 by 400 source: 400 by 200 and 100 by 50.
		assertEquals(400, mediana.getWidth());
		assertEquals(200, mediana.getHeight());
		assertEquals(100, chica.getWidth());
		assertEquals(50, chica.getHeight());
	}
}
