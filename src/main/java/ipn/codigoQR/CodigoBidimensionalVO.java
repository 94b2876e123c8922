package ipn.codigoQR;

/**
 * Datos de un codigo QR: el texto que lleva y la ruta del archivo PNG donde se escribe.
 */
public class CodigoBidimensionalVO {
	
	/**
	 * Both fields start null; nothing here checks them before CodigoBidimensional passes them on.
	 */
	private String informacion;
	
	private String rutaFinalImagen;

	public String getInformacion() {
		return informacion;
	}

	public void setInformacion(String informacion) {
		this.informacion = informacion;
	}

	public String getRutaFinalImagen() {
		return rutaFinalImagen;
	}

	public void setRutaFinalImagen(String rutaFinalImagen) {
		this.rutaFinalImagen = rutaFinalImagen;
	}
}
