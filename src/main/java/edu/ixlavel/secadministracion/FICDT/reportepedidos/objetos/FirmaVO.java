package edu.ixlavel.secadministracion.FICDT.reportepedidos.objetos;

/**
 * One signer of the order: name, post and the role in the signature block (ELABORÓ, REVISÓ, ...).
 */
public class FirmaVO {
	/**
	 * All three fields start empty, so an unset signer yields "" from every getter, not null.
	 */
	private String nombre = "";
	private String cargo = "";
	private String funcion = "";
	
	public String getNombre() {
		return nombre;
	}
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
	public String getCargo() {
		return cargo;
	}
	public void setCargo(String cargo) {
		this.cargo = cargo;
	}
	public String getFuncion() {
		return funcion;
	}
	public void setFuncion(String funcion) {
		this.funcion = funcion;
	}
}
