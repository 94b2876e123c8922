package edu.ixlavel.secadministracion.contabilidad.objetos;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Objeto Transporte Detalle Comparativo Mensual
 */
public class DetalleComparativoVO{
	
	private String detalle;
	/**
	 * Items are appended one String per setDatos call, and getDatos returns the live list.
	 */
	private Collection datos=new ArrayList();
	/**
	 * tipo defaults to 0 when it is never set.
	 */
	private int tipo;
	/**
	 * @return the detalle
	 */
	public String getDetalle() {
		return detalle;
	}
	/**
	 * @param detalle the detalle to set
	 */
	public void setDetalle(String detalle) {
		this.detalle = detalle;
	}
	/**
	 * @return the datos
	 */
	public Collection getDatos() {
		return datos;
	}
	/**
	 * @param datos elemento que se agrega a datos
	 */
	public void setDatos(String datos) {
		this.datos.add(datos);
	}
	/**
	 * @return the tipo
	 */
	public int getTipo() {
		return tipo;
	}
	/**
	 * @param tipo the tipo to set
	 */
	public void setTipo(int tipo) {
		this.tipo = tipo;
	}
	
	
	
	

}
