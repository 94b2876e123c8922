package edu.ixlavel.secadministracion.contabilidad.objetos;

import java.util.ArrayList;
import java.util.List;

/**
 * Objeto Transporte Estado de Resultados Mensual
 */
public class EstadoResultadosVO{
	
	/**
	 * montos stays null until the first setMontos call, so getMontos can return null and not an
	 * empty list.
	 */
	private List<String> montos;
	private int tipo;
	
	/**
	 * Metodo get para la variable montos
	 */
	public List<String> getMontos() {
		return montos;
	}
	
	/**
	 * Agrega un monto a la variable montos
	 * @param monto
	 */
	public void setMontos(String monto) {
		// The list is created on the first add, and each later call appends one monto in order.
		if(montos == null) {
			montos = new ArrayList<String>();
		}
		montos.add(monto);
	}
	
	/**
	 * Metodo set para la variable tipo
	 * @param tipo
	 */
	public void setTipo(int tipo) {
		this.tipo = tipo;
	}
	
	/**
	 * Metodo get para la variable tipo
	 */
	public int getTipo() {
		return tipo;
	}
	
}
