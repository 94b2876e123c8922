/*
 * Holds one receiving unit as independent properties, each with its own getter and setter. There
 * is no validation, no derived value and no ordering between calls.
 */
package edu.ixlavel.secadministracion.FICDT.reportepedidos.objetos;

/**
 * Receiving unit (UR) of an order: its acronym, name, address, contact data and the quantity
 * delivered to it.
 */
public class UR_VO {
	/**
	 * The text fields default to empty strings, so a unit filled only in part still prints blanks
	 * instead of null.
	 */
	private String siglaUR = "";
	private String nombre = "";
	private String domicilio = "";
	private String nombreContacto = "";
	/**
	 * The phone number and extension are kept as text, so leading zeros and separators survive
	 * exactly as they were set.
	 */
	private String telefono = "";
	private String extension = "";
	/**
	 * Defaults to 0 when the quantity delivered to this unit is never set.
	 */
	private int cantidad;
	
	public String getSiglaUR() {
		return siglaUR;
	}
	public void setSiglaUR(String siglaUR) {
		this.siglaUR = siglaUR;
	}
	public String getNombre() {
		return nombre;
	}
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
	public String getDomicilio() {
		return domicilio;
	}
	public void setDomicilio(String domicilio) {
		this.domicilio = domicilio;
	}
	public String getNombreContacto() {
		return nombreContacto;
	}
	public void setNombreContacto(String nombreContacto) {
		this.nombreContacto = nombreContacto;
	}
	public String getTelefono() {
		return telefono;
	}
	public void setTelefono(String telefono) {
		this.telefono = telefono;
	}
	public String getExtension() {
		return extension;
	}
	public void setExtension(String extension) {
		this.extension = extension;
	}
	public int getCantidad() {
		return cantidad;
	}
	public void setCantidad(int cantidad) {
		this.cantidad = cantidad;
	}
}
