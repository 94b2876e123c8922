package edu.ixlavel.secadministracion.contabilidad.objetos;

public class DetallePeriodoVO {
	/**
	 * All fields default to "", so an entry that has not been filled in returns an empty string
	 * from each getter.
	 */
	private String poliza="";
	private String concepto="";
	/**
	 * debe and haber are kept as separate text amounts, and nothing here checks that they balance.
	 */
	private String debe="";
	private String haber="";
	private String tipoPoliza="";
	
	
	
	
	/**
	 * @return Returns the tipoPoliza.
	 */
	public String getTipoPoliza() {
		return tipoPoliza;
	}
	/**
	 * @param tipoPoliza The tipoPoliza to set.
	 */
	public void setTipoPoliza(String tipoPoliza) {
		this.tipoPoliza = tipoPoliza;
	}
	/**
	 * @return Returns the poliza.
	 */
	public String getPoliza() {
		return poliza;
	}
	/**
	 * @return Returns the concepto.
	 */
	public String getConcepto() {
		return concepto;
	}
	/**
	 * @return Returns the debe.
	 */
	public String getDebe() {
		return debe;
	}
	/**
	 * @return Returns the haber.
	 */
	public String getHaber() {
		return haber;
	}
	/**
	 * @param poliza The poliza to set.
	 */
	public void setPoliza(String poliza) {
		this.poliza = poliza;
	}
	/**
	 * @param concepto The concepto to set.
	 */
	public void setConcepto(String concepto) {
		this.concepto = concepto;
	}
	/**
	 * @param debe The debe to set.
	 */
	public void setDebe(String debe) {
		this.debe = debe;
	}
	/**
	 * @param haber The haber to set.
	 */
	public void setHaber(String haber) {
		this.haber = haber;
	} 
	
	

}
