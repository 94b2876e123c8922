package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Value object for a GC request. Display text fields start as "-" so unset values still print a
 * visible placeholder; clabe and the amount fields start empty instead.
 */
public class SolicitudGCVO {
	private String numGC;
	private String tipoOB;
	private String fechaE;
	private String oficio;
	private String beneficiario;
	private String concepto;
	private DependenciaVO dependencia;
	private CantidadesVO importe;
	private EmpleadoVO elabora;
	private EmpleadoVO autoriza;
	private EmpleadoVO vb;
	private String clabe;
	private int estado;
	private Collection movBancario;
	private String comprobado;
	private String enTramite;
	private String reintegro;
	private String porComprobar;
	private String siglas;
	private String leyenda;
	
	public SolicitudGCVO() {
		numGC="-";
		tipoOB="-";
		fechaE="-";
		oficio="-";
		beneficiario="-";
		concepto="-";
		clabe="";
		// A new request starts with estado 1 unless a setter changes it.
		estado=1;
		// Raw, untyped list filled one String at a time by setMovBancario.
		movBancario = new ArrayList();
		comprobado = "";
		enTramite = "";
		reintegro = "";
		porComprobar = "";
		leyenda = "";
	}
	
	public void setLeyenda(String leyenda){
		this.leyenda = leyenda;
	}
	
	public String getLeyenda(){
		return this.leyenda;
	}

	/**
	 * @return the siglas
	 */
	public String getSiglas() {
		return siglas;
	}


	/**
	 * @param siglas the siglas to set
	 */
	public void setSiglas(String siglas) {
		this.siglas = siglas;
	}


	/**
	 * @return the estado
	 */
	public int getEstado() {
		return estado;
	}


	/**
	 * @param estado the estado to set
	 */
	public void setEstado(int estado) {
		this.estado = estado;
	}


	public void setClabe(String clabe){
		this.clabe = clabe; 
	}
	
	public String getClabe(){
		return this.clabe;
	}

	/**
	 * @param numGC the numGC to set
	 */
	public void setNumGC(String numGC) {
		this.numGC = numGC;
	}


	/**
	 * @param tipoOB the tipoOB to set
	 */
	public void setTipoOB(String tipoOB) {
		this.tipoOB = tipoOB;
	}


	/**
	 * @param fechaE the fechaE to set
	 */
	public void setFechaE(String fechaE) {
		this.fechaE = fechaE;
	}


	/**
	 * @param oficio the oficio to set
	 */
	public void setOficio(String oficio) {
		this.oficio = oficio;
	}


	/**
	 * @param beneficiario the beneficiario to set
	 */
	public void setBeneficiario(String beneficiario) {
		// Stored upper-cased; a null argument throws NullPointerException, and the call uses the
		// default locale.
		this.beneficiario = beneficiario.toUpperCase();
	}


	/**
	 * @param concepto the concepto to set
	 */
	public void setConcepto(String concepto) {
		// Stored upper-cased like beneficiario, with the same NullPointerException on null.
		this.concepto = concepto.toUpperCase();
	}


	/**
	 * @param dependencia the dependencia to set
	 */
	public void setDependencia(DependenciaVO dependencia) {
		this.dependencia = dependencia;
	}


	/**
	 * @return the numGC
	 */
	public String getNumGC() {
		return numGC;
	}


	/**
	 * @return the tipoOB
	 */
	public String getTipoOB() {
		return tipoOB;
	}


	/**
	 * @return the fechaE
	 */
	public String getFechaE() {
		return fechaE;
	}


	/**
	 * @return the oficio
	 */
	public String getOficio() {
		return oficio;
	}


	/**
	 * @return the beneficiario
	 */
	public String getBeneficiario() {
		return beneficiario;
	}


	/**
	 * @return the concepto
	 */
	public String getConcepto() {
		return concepto;
	}




	/**
	 * @return the dependencia
	 */
	public DependenciaVO getDependencia() {
		return dependencia;
	}


	/**
	 * @return the importe
	 */
	public CantidadesVO getImporte() {
		return importe;
	}


	/**
	 * @param importe the importe to set
	 */
	public void setImporte(CantidadesVO importe) {
		this.importe = importe;
	}


	/**
	 * @return the elabora
	 */
	public EmpleadoVO getElabora() {
		return elabora;
	}


	/**
	 * @param elabora the elabora to set
	 */
	public void setElabora(EmpleadoVO elabora) {
		this.elabora = elabora;
	}


	/**
	 * @return the autoriza
	 */
	public EmpleadoVO getAutoriza() {
		return autoriza;
	}


	/**
	 * @param autoriza the autoriza to set
	 */
	public void setAutoriza(EmpleadoVO autoriza) {
		this.autoriza = autoriza;
	}


	/**
	 * @return the vb
	 */
	public EmpleadoVO getVb() {
		return vb;
	}


	/**
	 * @param vb the vb to set
	 */
	public void setVb(EmpleadoVO vb) {
		this.vb = vb;
	}

	/**
	 * @return the movBancario
	 */
	public Collection getMovBancario() {
		// Returns the live internal list; changes made through it alter this request.
		return movBancario;
	}

	/**
	 * @param movBancario the movement to add to movBancario
	 */
	public void setMovBancario(String movBancario) {
		// Appends one movement instead of replacing the list; duplicates are kept.
		this.movBancario.add(movBancario);
	}

	/**
	 * @return the comprobado
	 */
	public String getComprobado() {
		return comprobado;
	}

	/**
	 * @param comprobado the comprobado to set
	 */
	public void setComprobado(String comprobado) {
		this.comprobado = comprobado;
	}

	/**
	 * @return the enTramite
	 */
	public String getEnTramite() {
		return enTramite;
	}

	/**
	 * @param enTramite the enTramite to set
	 */
	public void setEnTramite(String enTramite) {
		this.enTramite = enTramite;
	}

	/**
	 * @return the reintegro
	 */
	public String getReintegro() {
		return reintegro;
	}

	/**
	 * @param reintegro the reintegro to set
	 */
	public void setReintegro(String reintegro) {
		this.reintegro = reintegro;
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


}
