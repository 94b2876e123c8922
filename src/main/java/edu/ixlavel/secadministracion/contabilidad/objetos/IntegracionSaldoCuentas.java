/*
 * Mutable row of index, account, description, dependencia and nivel strings, plus a double importe
 * that starts at 0.0. Setters fill it and getters read it back.
 */
package edu.ixlavel.secadministracion.contabilidad.objetos;

public class IntegracionSaldoCuentas {
	private String indice = "";
	private String cuenta = "";
	private String descripcion = "";
	private String dependencia = null;
	private String nivel         = null;
	private double importe = 0.0;		
	public void setIndice(String indice){
		this.indice = indice;
	}
	public void setCuenta(String cuenta){
		this.cuenta = cuenta;
	}
	public void setDependencia(String dependencia){
		// Concatenation turns any input into a string: "12" stays "12", but null is stored as the
		// text "null". As a result, getDependencia returns null only before this setter is first
		// called.
		this.dependencia = "" + dependencia;
	}
	public void setNivel(String nivel){
		// Stores the value as given, so getNivel returns e.g. "3" for input "3", and
		// null for null.
		this.nivel = nivel;
	}
	public void setImporte(double importe){
		this.importe = importe;
	}
	public void setDescripcion(String descripcion){
		this.descripcion = descripcion;	
	}	
	public String getdescripcion(){
		return descripcion;
	}
	public String getIndice(){
		return indice;
	}
	public String getCuenta(){
		return cuenta;
	}
	public String getDependencia(){
		return dependencia;
	}
	public String getNivel(){
		return nivel;
	}
	public double getImporte(){
		return importe;
	}
}
