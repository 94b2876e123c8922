/*
 * Checks that LeyendasReportes joins name=value pairs with "||" and appends a "cadenaDigital="
 * part, and that SeguridadReportes writes the joined pairs as a QR image file.
 */
package ipn.csii.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import ipn.csii.util.objetos.ParametrosVO;

class LeyendasReportesTest {

	private static List<ParametrosVO> dosParametros() {
		List<ParametrosVO> lista = new ArrayList<ParametrosVO>();
		lista.add(new ParametrosVO("a", "1"));
		lista.add(new ParametrosVO("b", "2"));
		return lista;
	}

	@Test
	void laLeyendaLlevaLosParametrosYSuCadenaDigital() {
		LeyendasReportes leyendas = new LeyendasReportes();

		// The expected legend is the pairs joined with "||", then "||cadenaDigital=" and an
		// encoded string; desencriptaCadena must turn that same string back into the joined pairs.
		assertEquals("a=1||b=2||cadenaDigital=YT0xfHxiPTI=", leyendas.cadenaParametrosMasEncriptacion(dosParametros()));
		assertEquals("a=1||b=2", leyendas.desencriptaCadena("YT0xfHxiPTI="));
	}

	@Test
	void sinParametrosLaLeyendaQuedaVacia() {
		// An empty list leaves only the separator and the label.
		assertEquals("||cadenaDigital=", new LeyendasReportes().cadenaParametrosMasEncriptacion(new ArrayList<ParametrosVO>()));
	}

	@Test
	void elCodigoQRDeLosParametrosSeLeeDeVuelta() throws Exception {
		// Writes leyenda.png under qr-leyendas relative to the working directory; the decoded
		// content is the joined pairs without the cadenaDigital part.
		new SeguridadReportes(200, 200, "qr-leyendas", "leyenda.png", dosParametros()).generaImagen2D();

		File imagen = new File("qr-leyendas", "leyenda.png");
		BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new BufferedImageLuminanceSource(ImageIO.read(imagen))));
		assertEquals("a=1||b=2", new QRCodeReader().decode(bitmap).getText());
	}
}
