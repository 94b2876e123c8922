package ipn.codigoQR;

import ipn.csii.util.SeguridadReportes;

/**
 * Escribe la imagen PNG del codigo QR de la informacion en la ruta final del VO.
 */
public class CodigoBidimensional {

	public void generaCodigoBidimensional(CodigoBidimensionalVO codigo) throws Exception {
		// The image is always 200 by 200; exceptions from writing it go to the caller.
		SeguridadReportes.escribeImagen2D(codigo.getInformacion(), 200, 200, codigo.getRutaFinalImagen());
	}
}
