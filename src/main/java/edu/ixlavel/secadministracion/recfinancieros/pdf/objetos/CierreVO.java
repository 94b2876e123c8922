package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

/**
 * The closing period (year and month) a document belongs to.
 */
public class CierreVO {

	/**
	 * Both values are kept as text, as given; nothing here checks the year or the month.
	 */
	private String anio;
	private String mes;

	public CierreVO() {
	}

	public String getAnio() { return anio; }
	public void setAnio(String anio) { this.anio = anio; }
	public String getMes() { return mes; }
	public void setMes(String mes) { this.mes = mes; }
}
