/*
 * Holds one order line for a report, with each field set and read through its own accessor pair.
 * The quantity and the two prices are stored apart and never checked against each other. The two
 * ...Format getters turn the stored doubles into grouped, two-decimal text.
 */
package edu.ixlavel.secadministracion.FICDT.reportepedidos.objetos;

import java.text.DecimalFormat;

/**
 * One material line of the order: partida, CABM key, description, unit, quantity and the unit and
 * total prices, which the report prints through the two ...Format getters.
 */
public class DetallePedidoVO {
	/**
	 * The string fields start empty, so a line built without calling a setter prints blanks rather
	 * than null.
	 */
	private String partida = "";
	private String clave = "";
	private String descripcion = "";
	private String unidades = "";
	/**
	 * Defaults to 0. Nothing here links it to the prices: precioTotal is set by the caller and is
	 * not computed as cantidad times precioUnitario.
	 */
	private int cantidad;
	private double precioUnitario;
	private double precioTotal;
	
	public String getPartida() {
		return partida;
	}
	public void setPartida(String partida) {
		this.partida = partida;
	}
	public String getClave() {
		return clave;
	}
	public void setClave(String clave) {
		this.clave = clave;
	}
	public String getDescripcion() {
		return descripcion;
	}
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
	public String getUnidades() {
		return unidades;
	}
	public void setUnidades(String unidades) {
		this.unidades = unidades;
	}
	public int getCantidad() {
		return cantidad;
	}
	public void setCantidad(int cantidad) {
		this.cantidad = cantidad;
	}
	public double getPrecioUnitario() {
		return precioUnitario;
	}
	public void setPrecioUnitario(double precioUnitario) {
		this.precioUnitario = precioUnitario;
	}
	public double getPrecioTotal() {
		return precioTotal;
	}
	public void setPrecioTotal(double precioTotal) {
		this.precioTotal = precioTotal;
	}
	/**
	 * Builds a new DecimalFormat on each call, using the default locale's symbols. With comma
	 * grouping and dot decimals, 1234.5 becomes "1,234.50" and 0 becomes "0.00".
	 */
	public String getPrecioUnitarioFormat() {
		return new DecimalFormat("#,##0.00").format(precioUnitario);
	}
	public String getPrecioTotalFormat() {
		return new DecimalFormat("#,##0.00").format(precioTotal);
	}
}
