package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

/**
 * A dependency (school or office) of the institute: its name and acronym.
 */
public class DependenciaVO {

	/**
	 * Name and acronym are plain text with no checks; either stays null until it is set.
	 */
	private String nombre;
	private String siglas;

	public DependenciaVO() {
	}

	public String getNombre() { return nombre; }
	public void setNombre(String nombre) { this.nombre = nombre; }
	public String getSiglas() { return siglas; }
	public void setSiglas(String siglas) { this.siglas = siglas; }
}
