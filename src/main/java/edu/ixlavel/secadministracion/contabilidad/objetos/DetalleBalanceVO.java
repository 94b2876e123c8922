/*
 * Holds one line of a balance report as four preformatted strings: the account name, the current
 * amount, the previous amount and their difference. No arithmetic happens here; the difference is
 * stored exactly as given.
 */
package edu.ixlavel.secadministracion.contabilidad.objetos;

public class DetalleBalanceVO {
	//Partida - Nombre de la cuenta
	private String nombre = " ";
	//Cantidad actual - Partida y cantidad
	private String cantidadActual = " ";
	//Cantidad anterior
	private String cantidadPasado = " ";
	//Diferencia
	private String cantidadDiferencia = " ";
	
	/**
	 * Each field starts as a single space rather than null or empty, so a getter returns " " for
	 * any value never set.
	 */
	public String getNombre() {
		return nombre;
	}
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
	public String getCantidadActual() {
		return cantidadActual;
	}
	public void setCantidadActual(String cantidadActual) {
		this.cantidadActual = cantidadActual;
	}
	public String getCantidadPasado() {
		return cantidadPasado;
	}
	public void setCantidadPasado(String cantidadPasado) {
		this.cantidadPasado = cantidadPasado;
	}
	public String getCantidadDiferencia() {
		return cantidadDiferencia;
	}
	public void setCantidadDiferencia(String cantidadDiferencia) {
		this.cantidadDiferencia = cantidadDiferencia;
	}

	
}
