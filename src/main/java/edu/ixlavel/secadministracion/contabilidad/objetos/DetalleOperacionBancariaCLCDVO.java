/*
 * Carries the details of one banking operation as plain strings: year, folio, sequence number,
 * capture date and amount. Values are stored exactly as set, with no parsing or validation.
 */
package edu.ixlavel.secadministracion.contabilidad.objetos;

/**
 * Objeto Transporte Contabilidad de Generales
 */
public class DetalleOperacionBancariaCLCDVO{
	/**
	 * All five fields start as empty strings, so getters return null only if a setter was passed
	 * null.
	 */
	private String anio="";
	private String folio="";
	private String consecutivo="";
	private String fechaCaptura="";
	private String monto="";
	   
	public String getAnio() {
		return anio;
	}

	public String getFolio() {
		return folio;
	}

	public String getConsecutivo() {
		return consecutivo;
	}

	public String getFechaCaptura() {
		return fechaCaptura;
	}

	public String getMonto() {
		return monto;
	}

	public void setAnio(String anio) {
		this.anio = anio;
	}

	/**
	 * @param string
	 */
	public void setFolio(String string) {
		folio = string;
	}

	/**
	 * @param string
	 */
	public void setConsecutivo(String string) {
		consecutivo = string;
	}

	/**
	 * @param string
	 */
	public void setFechaCaptura(String string) {
		fechaCaptura = string;
	}

	/**
	 * @param string
	 */
	public void setMonto(String string) {
		monto = string;
	}
	
	
   
}
