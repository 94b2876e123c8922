package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Value object for a receipts report. The no-argument constructor leaves every String field empty
 * rather than null, so callers can read any getter without a null check until a setter stores
 * null.
 */
public class RelacionRecibosVO {
	private String fechaIni;
	private String fechaFin;
	private String fechaReporte;
	/**
	 * Raw, untyped collection; elements are whatever callers pass to setContenido, so readers must
	 * cast each element themselves.
	 */
	private Collection contenido;
	private String elabora;
	private String revisa;
	private String supervisa;
	private String anio;
	private String totalCasos;
	private String totalGral;
	private String leyendaSello;
	private String cadOriginal;
	private String versionReporte; 
	
	public RelacionRecibosVO() {
		fechaIni="";
		fechaFin="";
		fechaReporte="";
		// Starts as an empty list so setContenido can append without a prior null check.
		contenido = new ArrayList();
		elabora="";
		revisa="";
		supervisa="";
		anio="";
		totalCasos="";
		totalGral="";
		leyendaSello="";
		cadOriginal="";
		versionReporte="";
	}

	/**
	 * @return the versionReporte
	 */
	public String getVersionReporte() {
		return versionReporte;
	}

	/**
	 * @param versionReporte the versionReporte to set
	 */
	public void setVersionReporte(String versionReporte) {
		this.versionReporte = versionReporte;
	}

	/**
	 * @return the cadOriginal
	 */
	public String getCadOriginal() {
		return cadOriginal;
	}

	/**
	 * @param cadOriginal the cadOriginal to set
	 */
	public void setCadOriginal(String cadOriginal) {
		this.cadOriginal = cadOriginal;
	}

	/**
	 * @return the leyendaSello
	 */
	public String getLeyendaSello() {
		return leyendaSello;
	}

	/**
	 * @param leyendaSello the leyendaSello to set
	 */
	public void setLeyendaSello(String leyendaSello) {
		this.leyendaSello = leyendaSello;
	}

	/**
	 * @return the totalCasos
	 */
	public String getTotalCasos() {
		return totalCasos;
	}

	/**
	 * @param totalCasos the totalCasos to set
	 */
	public void setTotalCasos(String totalCasos) {
		this.totalCasos = totalCasos;
	}

	/**
	 * @return the totalGral
	 */
	public String getTotalGral() {
		return totalGral;
	}

	/**
	 * @param totalGral the totalGral to set
	 */
	public void setTotalGral(String totalGral) {
		this.totalGral = totalGral;
	}

	/**
	 * @return the anio
	 */
	public String getAnio() {
		return anio;
	}

	/**
	 * @param anio the anio to set
	 */
	public void setAnio(String anio) {
		this.anio = anio;
	}

	/**
	 * @return the elabora
	 */
	public String getElabora() {
		return elabora;
	}

	/**
	 * @param elabora the elabora to set
	 */
	public void setElabora(String elabora) {
		this.elabora = elabora;
	}

	/**
	 * @return the revisa
	 */
	public String getRevisa() {
		return revisa;
	}

	/**
	 * @param revisa the revisa to set
	 */
	public void setRevisa(String revisa) {
		this.revisa = revisa;
	}

	/**
	 * @return the supervisa
	 */
	public String getSupervisa() {
		return supervisa;
	}

	/**
	 * @param supervisa the supervisa to set
	 */
	public void setSupervisa(String supervisa) {
		this.supervisa = supervisa;
	}

	/**
	 * @return the contenido
	 */
	public Collection getContenido() {
		// Returns the live internal collection, not a copy; changes made through it alter this
		// object's contents.
		return contenido;
	}

	/**
	 * @param obj the element to add to contenido
	 */
	public void setContenido(Object obj) {
		// Despite its name this appends one element rather than replacing the collection; calling
		// it twice with the same object stores it twice.
		contenido.add(obj);
	}
	

	/**
	 * @return the fechaIni
	 */
	public String getFechaIni() {
		return fechaIni;
	}

	/**
	 * @param fechaIni the fechaIni to set
	 */
	public void setFechaIni(String fechaIni) {
		this.fechaIni = fechaIni;
	}

	/**
	 * @return the fechaFin
	 */
	public String getFechaFin() {
		return fechaFin;
	}

	/**
	 * @param fechaFin the fechaFin to set
	 */
	public void setFechaFin(String fechaFin) {
		this.fechaFin = fechaFin;
	}

	/**
	 * @return the fechaReporte
	 */
	public String getFechaReporte() {
		return fechaReporte;
	}

	/**
	 * @param fechaReporte the fechaReporte to set
	 */
	public void setFechaReporte(String fechaReporte) {
		this.fechaReporte = fechaReporte;
	}
}
