/*
 * Collects the header values and table rows for a budget status report. Several setters store a
 * labelled version of their argument rather than the raw value, and they skip the assignment when
 * the input is too short or not positive, so the field keeps its earlier value (an empty string at
 * first). Table rows build up through setTabla, which appends on each call, and getTabla hands
 * back that same collection. The Encabezados instance is stored and returned unchanged, and the
 * other fields are plain text holders.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

import edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas.Encabezados;

import java.util.ArrayList;
import java.util.Collection;

public class EdoPtalVO
{
//---------------------------------------Datos del Reporte------------   
    private String       recurso        = "";
    private String       fechaIni       = "";
    private String       fechaFin       = "";
    private String       fechaImp       = "";
    private String       horaImp		   = "";
    private String       nivel		   = "";
    private String       proyecto	   = "";
    private String       partida		   = "";
    private String       actividad	   = "";
    private String       lea		   = "";
    private String       concepto	   = "";
    private String       capitulo	   = "";
    private String 		 mes 	       = "";
    /**
     * Starts null, unlike the other text fields, so getAnio returns null until setAnio is called.
     */
    private String 	 anio		   = null;
    /**
     * Raw collection that accepts any object type; nothing here checks what is added.
     */
    private Collection 	 tabla         = new ArrayList();    
    private String 		 dep  		   = "";
    private String 		 usuario  		   = "";
    private Encabezados  cabecera;		//Instancia de la clase Encabezados
    
    
//---------------------------------------Sets/Gets del Reporte------------
    
	/**
	 * @return Returns the lea.
	 */
	public String getLea() {
		return lea;
	}
	/**
	 * @param lea The lea to set.
	 */
	public void setLea(String lea) {
		// A value of length 0 or 1 is ignored and the field keeps its earlier value, and a null
		// argument throws NullPointerException on length(). For example, "07" becomes " LEA 07  ".
		if(lea.length() > 1)
			this.lea = new StringBuffer().append(" LEA ").append(lea).append("  ").toString();
	}
    /**
	 * @return Returns the dep.
	 */
	public String getDep() {
		return dep;
	}
	/**
	 * @param dep The dep to set.
	 */
	public void setDep(String dep) {
		this.dep = dep;
	}
	/**
	 * @return Returns the usuario.
	 */
	public String getUsuario() {
		return usuario;
	}
	/**
	 * @param usuario The usuario to set.
	 */
	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}
	public String getAnio() {
		return anio;
	}
	public void setAnio( String str ) {
		anio = str;
	}
    
    public String getMes() {
		return mes;
	}
	public void setMes( String str ) {
		mes = str;
	}
    
    public String getRecurso() {
		return recurso;
	}
	public void setRecurso( String recurso ) {
		// Uses the same length rule as setLea but adds no trailing spaces, so "11" becomes
		// "RECURSO 11".
		if(recurso.length() > 1)
			this.recurso = new StringBuffer().append("RECURSO ").append(recurso).toString();
	}
	
	public String getFechaIni() {
		return fechaIni;
	}
	public void setFechaIni(String fi) {
		fechaIni = fi;
	}
	
	public String getFechaImp() {
		return fechaImp;
	}
	public void setFechaImp(String fi) {
		fechaImp = fi;
	}
	public String getHoraImp() {
		return horaImp;
	}
	public void setHoraImp(String fi) {
		horaImp = fi;
	}
	
	public String getFechaFin() {
		return fechaFin;
	}
	public void setFechaFin(String ff) {
		fechaFin = ff;
	}
	
	public String getNivel() {
		return nivel;
	}
	public void setNivel(String n) {
		nivel = n;
	}
	
	public String getProyecto() {
		return proyecto;
	}
	public void setProyecto(String proy) {
		// Same length rule, so "123" is stored as "PROYECTO 123  " and a single character leaves
		// the field unchanged.
		if(proy.length() > 1)
			proyecto = new StringBuffer().append("PROYECTO ").append(proy).append("  ").toString();
	}
	
	public void setCabecera( Encabezados en ) {
		cabecera = en;
	}	
	
	public String getPartida() {
		return partida;
	}
	public void setPartida(int m) {
		// Zero or a negative value leaves the field as it was; 2101 is stored as "PARTIDA 2101  ".
		// setActividad and setConcepto follow the same rule with their own labels.
		if(m>0)
		partida =  new StringBuffer().append("PARTIDA ").append(String.valueOf(m)).append("  ").toString();
	}
	
	public String getActividad() {
		return actividad;
	}
	public void setActividad(int m) {
		if(m>0)
		actividad =  new StringBuffer().append("ACTIVIDAD ").append(String.valueOf(m)).append("  ").toString();
	}
	
	public String getConcepto() {
		return concepto;
	}
	public void setConcepto(int m) {
		if(m>0)
		concepto =  new StringBuffer().append("CONCEPTO ").append(String.valueOf(m)).append("  ").toString();
	}
	
	public String getCapitulo() {
		return capitulo;
	}
	public void setCapitulo(int m) {
		// Unlike the other numeric setters, no trailing spaces are added, so 5 becomes "CAPITULO
		// 5".
		if(m>0)
		capitulo =  new StringBuffer().append("CAPITULO ").append(String.valueOf(m)).toString();
	}
	
	public void setTabla( Object obj ){
		// Each call adds one more row, duplicates included, and nothing in this class removes
		// rows.
		tabla.add(obj);
	}
	
	public Collection getTabla(){
		// Returns the field itself, so anything a caller adds to or removes from it changes this
		// report's rows.
		return tabla;
	}
	
	public Encabezados getCabecera() {
		return cabecera;
	}	
}
