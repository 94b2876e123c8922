package edu.ixlavel.secadministracion.contabilidad.objetos;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Detalle del Contenido de un Estado de Resultados
 */
public class CuentaDetalle {
	
	private String descripcion = null; //descripcion de la cuentaDetalle
	/**
	 * Holds CuentaMayor entries, appended one per call and never cleared here.
	 */
	private Collection elementosCuentaDetalle = new ArrayList(); //elementos que se agregan a la cuentaDetalle
	
	
	
	/**
	 * Establece la descripcion de la CuentaDetalle
	 */
	public void setDescripcion_CDetalle(String descrp) {
		this.descripcion = descrp;		
	}
		
	
	/**
	 * Obtiene la descripcion de la CuentaDetalle
	 */
	public String getDescripcion_CDetalle(){
		return this.descripcion;
	}
	
	
	/**
	 * Obtiene los elementos de una cuentaDetalle
	 */
	public Collection getElemenosCuentaDetalle(){
		return this.elementosCuentaDetalle;
	}
	
	
	/**
	 * Agrega un elemento a la CuentaDetalle
	 */
	public void setElemenosCuentaDetalle(CuentaMayor entrada) {
		elementosCuentaDetalle.add(entrada);		
	}

}
