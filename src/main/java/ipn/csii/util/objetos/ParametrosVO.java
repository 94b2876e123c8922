/*
 * Holds one name and value pair. The constructor sets both, and since neither field is final the
 * setters can change either one later.
 */
package ipn.csii.util.objetos;

/**
 * Un parametro del reporte, nombre y valor, que forma la leyenda "nombre=valor||...".
 */
public class ParametrosVO {
	
	private String nombreParametro;
	
	private String valorParametro;
	
	/**
	 * Neither argument is checked, so a null name or value is stored as given.
	 */
	public ParametrosVO(String nombreParametro, String valorParametro) {
		this.nombreParametro = nombreParametro;
		this.valorParametro = valorParametro;
	}

	public String getNombreParametro() {
		return nombreParametro;
	}

	public void setNombreParametro(String nombreParametro) {
		this.nombreParametro = nombreParametro;
	}

	public String getValorParametro() {
		return valorParametro;
	}

	public void setValorParametro(String valorParametro) {
		this.valorParametro = valorParametro;
	}
}
