package ipn.csii.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Forma Base64 (UTF-8) de la cadena de parametros de un reporte, y su inversa.
 */
public class Base64Coder {

	public static String encodeString(String s) {
		// A null string throws NullPointerException.
		return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
	}

	public static String decodeString(String s) {
		// Text that is not valid Base64 throws IllegalArgumentException.
		return new String(Base64.getDecoder().decode(s), StandardCharsets.UTF_8);
	}
}
