package edu.ixlavel.secadministracion.contabilidad.objetos;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Detalle del Contenido de un Estado de Resultados
 */
public class Cuenta {
	
	/**
	 * The fields start as null, so the getters return null until their setters are called.
	 */
	private String descripcion = null; //descripcion de la cuenta
	private String totalUno = null;
	private String totalDos = null;
	private String leyendaTotal = null;
	/**
	 * Each setElementosCuenta call appends to this list; it is never replaced or cleared here.
	 */
	private Collection elementosCuenta = new ArrayList(); //elementos que se agregan a la cuenta
	
	
	
	/**
	 * Establece la leyenda del total de la Cuenta
	 */
	public void setLeyendaTotal(String leyenda){
		this.leyendaTotal = leyenda;
	}
	
	
	/**
	 * Obtiene la leyenda del total de la Cuenta
	 */
	public String getLeyendaTotal(){
		return this.leyendaTotal;
	}
	
	
	/**
	 * Establece el primer total de la Cuenta
	 */
	public void setTotalUno(String totalUno){
		this.totalUno = totalUno;
	}
	
	
	public String getTotalUno(){
		return this.totalUno;
	}
	
	
	public void setTotalDos(String totalDos){
		this.totalDos = totalDos;
	}
	
	
	public String getTotalDos(){
		return this.totalDos;
	}
	
	
	/**
	 * Establece la descripcion de la Cuenta
	 */
	public void setDescripcion_Cuenta(String descrp) {
		this.descripcion = descrp;		
	}
		
	
	/**
	 * Obtiene la descripcion de la Cuenta
	 */
	public String getDescripcion_Cuenta(){
		return this.descripcion;
	}
	
	
	/**
	 * Obtiene los elementos de una cuenta
	 */
	public Collection getElementosCuenta(){
		return this.elementosCuenta;
	}
	
	
	/**
	 * Agrega un elemento a la Cuenta
	 */
	public void setElementosCuenta(CuentaDetalle entrada) {
		elementosCuenta.add(entrada);		
	}

}
