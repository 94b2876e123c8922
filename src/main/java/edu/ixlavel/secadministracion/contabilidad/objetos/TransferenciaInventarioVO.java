/*
 * Carries eight text values for one record through plain getter and setter pairs, with no
 * validation, conversion or calculation between them.
 */
package edu.ixlavel.secadministracion.contabilidad.objetos;

public class TransferenciaInventarioVO {
	
	/**
	 * Every field starts as null and stays null until its setter runs. Quantities and amounts are
	 * kept as strings, so callers handle any numeric checks and formatting.
	 */
	private String no;
	private String numArticulos;
	private String descripcion;
	private String unidad;
	private String cantArticulos;
	private String costoInt;
	private String recibi;
	private String subtotal;
	
	
	public String getNo() {
		return no;
	}
	public void setNo(String no) {
		this.no = no;
	}
	public String getNumArticulos() {
		return numArticulos;
	}
	public void setNumArticulos(String numArticulos) {
		this.numArticulos = numArticulos;
	}
	public String getDescripcion() {
		return descripcion;
	}
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
	public String getUnidad() {
		return unidad;
	}
	public void setUnidad(String unidad) {
		this.unidad = unidad;
	}
	public String getCantArticulos() {
		return cantArticulos;
	}
	public void setCantArticulos(String cantArticulos) {
		this.cantArticulos = cantArticulos;
	}
	public String getCostoInt() {
		return costoInt;
	}
	public void setCostoInt(String costoInt) {
		this.costoInt = costoInt;
	}
	public String getRecibi() {
		return recibi;
	}
	public void setRecibi(String recibi) {
		this.recibi = recibi;
	}
	public String getSubtotal() {
		return subtotal;
	}
	/**
	 * The subtotal is stored as given. Nothing here derives it from cantArticulos or costoInt, so
	 * a caller that changes either of those must set it again.
	 */
	public void setSubtotal(String subtotal) {
		this.subtotal = subtotal;
	}
	
}
