package edu.ixlavel.secadministracion.contabilidad.objetos;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Elemento del Balance General
 */
public class ElementoBalanceGrl {

   
 	/** Contiene las cuentas o elementos individuales del balance. */
 	private Collection cuentas = null;
 	
 	/** Titulo de la cuenta */
 	private String tituloCuenta = "";

 	/** Contiene la cantidad total de la cuenta de un elemento
 	 */
 	private String totalCuenta = "";
 	
 	/** Leyenda que se imprime despues del total de la cuenta
 	 */
 	private String leyendaTotal = "";
 	
 	
 	/** Nivel del elemento dentro del balance
 	 */
 	private int nivel = 0;
 	
 	/**
 	 * Total del elemento el cual puede ser vacio.
 	 */
 	private String total = "";
 	

 	
/**
 	 * @return el total del elemento.
 	 */
 	public String getTotal() {
		return total;
	}

 	
 	
 	/**
	 * @param total El total a establecer.
	 */
	public void setTotal(String total) {
		this.total = total;
	}

	
	/**
 	 * @return la variable nivel
 	 */
 	public int getNivel() {
		return nivel;
	}
	
 	/**
	 * @param nivel Nivel del elemento a establecer.
	 */
	public void setNivel(int nivel) {
		this.nivel= nivel;
	}

	public String getTituloCuenta() {
		return tituloCuenta;
	}

	public void setTituloCuenta(String tituloCuenta) {
		this.tituloCuenta = tituloCuenta;
	}

	public String getTotalCuenta() {
		return totalCuenta;
	}

	public void setTotalCuenta(String totalCuenta) {
		this.totalCuenta = totalCuenta;
	}

	/**
	 * @return iterador de las cuentas, o null si no hay cuentas
	 */
	public Iterator getCuentas() {
		// The list is created on the first setCuenta call, so before any cuenta is added this
		// returns null and not an empty iterator. Callers must check for null before iterating.
		if (cuentas != null)
			return cuentas.iterator();
		else 
			return null;
 	}
 	
 	
 	/**
 	 * Agrega una cuenta
 	 */
 	public void setCuenta (DetalleBalanceVO cuenta) {
 		// The list is created lazily here on the first add, and later calls append to it in the
 		// order they arrive.
 		if (cuentas == null) {
			cuentas = new ArrayList();
		}
		cuentas.add(cuenta);
 	}

 	public void setLeyendaTotal(String leyendaTotal) {
		this.leyendaTotal = leyendaTotal;
	}
	public String getLeyendaTotal() {
		return leyendaTotal;
	}

}
