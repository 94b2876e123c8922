package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

/**
 * Value object for a summary row. Every amount starts as the formatted text "$0.00", so an unset
 * column still prints as zero.
 */
public class TableEdoPtalSCVO {
	private String modificada;
	private String totalEjercido;
	private String porComprobar;
	private String saldo; 
	
	public TableEdoPtalSCVO() {
		modificada="$0.00";
		totalEjercido="$0.00";
		porComprobar="$0.00";
		saldo="$0.00";
	}
	/**
	 * @return the modificada
	 */
	public String getModificada() {
		return modificada;
	}
	/**
	 * @param modificada the modificada to set
	 */
	public void setModificada(String modificada) {
		// Accepts any String; nothing here checks that it keeps the "$0.00" currency format.
		this.modificada = modificada;
	}
	/**
	 * @return the totalEjercido
	 */
	public String getTotalEjercido() {
		return totalEjercido;
	}
	/**
	 * @param totalEjercido the totalEjercido to set
	 */
	public void setTotalEjercido(String totalEjercido) {
		this.totalEjercido = totalEjercido;
	}
	/**
	 * @return the porComprobar
	 */
	public String getPorComprobar() {
		return porComprobar;
	}
	/**
	 * @param porComprobar the porComprobar to set
	 */
	public void setPorComprobar(String porComprobar) {
		this.porComprobar = porComprobar;
	}
	/**
	 * @return the saldo
	 */
	public String getSaldo() {
		return saldo;
	}
	/**
	 * @param saldo the saldo to set
	 */
	public void setSaldo(String saldo) {
		this.saldo = saldo;
	}
	
}
