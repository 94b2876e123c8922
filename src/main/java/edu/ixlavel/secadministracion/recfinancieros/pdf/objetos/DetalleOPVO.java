/*
 * Holds one detail row of a report as text fields, each starting as an empty string and read and
 * written through plain accessors. Only getCompromiso derives its result, by joining the
 * commitment value and the contract number with a newline so that one read yields both on two
 * lines. The float reintegro starts at 0, and subtotal and importeReintegro start null because
 * they have no initializer.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

public class DetalleOPVO
{
	private String lea = "";
	private String secuancia = "";
	private String clave_pres = "";
	private String concepto = "";
	private String tipo_doc = "";
	private String folios   = "";
	private String compromiso = ""; //aqui se concatena el No de Compromiso con el No. de Contrato
	private String proyecto = "";
	private String actividad = "";
	private String partida = "";
	private String mes = "";
	private String bruto = "";
	
	/**
	 * Has no getter of its own, so it reaches callers only through getCompromiso.
	 */
	private String numContrato = "";
	/**
	 * Numeric value kept apart from the text field importeReintegro; nothing in this class keeps
	 * the two in step.
	 */
	private float reintegro;
	/**
	 * Unlike the fields above, this field and importeReintegro start null, so reading them before
	 * their setters runs returns null.
	 */
	private String subtotal;
	private String importeReintegro;
	
	public String getSubtotal() {
		return subtotal;
	}
	public void setSubtotal(String subtotal) {
		this.subtotal = subtotal;
	}

	public String getImporteReintegro() {
		return importeReintegro;
	}
	public void setImporteReintegro(String importeReintegro) {
		this.importeReintegro = importeReintegro;
	}

	public DetalleOPVO() {
		super();
	}
	
	/**
	 * Changes what getCompromiso returns, which is the only place this value is used.
	 */
	public void setNumContrato( String asNumContrato){
	    this.numContrato = asNumContrato;
	}
	public void setSecuancia( String asSecuencia){
    	this.secuancia= asSecuencia;
	}
	public void setLea( String lea){
    	this.lea= lea;
	}

	public void setClave_pres( String clave_pres ){
		this.clave_pres= clave_pres;
	}

	public void setConcepto( String concepto ){
		this.concepto= concepto;
	}

	public void setTipo_doc( String tipo_doc ){
		this.tipo_doc= tipo_doc;
	}

	public void setFolios( String folios ){
		this.folios= folios;
	}

	public void setCompromiso( String compromiso ){
		this.compromiso= compromiso;
	}

	public void setProyecto( String proyecto ){
		this.proyecto= proyecto;
	}
	
	public void setActividad( String actividad ){
		this.actividad= actividad;
	}
	
	public void setPartida( String partida ){
		this.partida= partida;
	}
	
	public void setMes( String mes ){
		this.mes= mes;
	}
	
	public void setBruto( String bruto ){
		this.bruto= bruto;
	}
	
	public void setReintegro(float reintegro) {
		this.reintegro = reintegro;
	}
	
	public String getSecuancia() {
		return secuancia;
	}
	public String getLea() {
		return lea;
	}
	public String getClave_pres() {
		return clave_pres;
	}

	public String getConcepto() {
		return concepto;
	}

	public String getTipo_doc() {
		return tipo_doc;
	}

	public String getFolios() {
		return folios;
	}

	/**
	 * A new string is built on every call: compromiso "A12" with numContrato "C7" gives "A12\nC7",
	 * and with neither set the result is "\n", not an empty string.
	 */
	public String getCompromiso() {
		return (new String(compromiso +"\n"+numContrato));
	}

	public String getProyecto() {
		return proyecto;
	}

	public String getActividad() {
		return actividad;
	}

	public String getPartida() {
		return partida;
	}

	public String getMes() {
		return mes;
	}

	public String getBruto() {
		return bruto;
	}
	
	public float getReintegro() {
		return reintegro;
	}
}
