/*
 * Holds the header values and the collected rows of a report, ready for a PDF template to read
 * back through the getters. Every string field starts as "" and every int as 0, so getters never
 * return null unless a plain setter is given null. The label setters (recurso, proyecto, partida,
 * actividad, concepto, capitulo, lea) store a formatted label only when their input passes a
 * length or positive check; otherwise the earlier value stays. Rows are added one per setTabla
 * call and read back through getTabla.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

import java.util.ArrayList;
import java.util.Collection;

public class TramPptalVO {

	  public int getEstado() {
			return estado;
		}

		public void setEstado(int estado) {
			this.estado = estado;
		}

	public TramPptalVO(){
	    
	  } 

	  public void setNumRegistros(int numRegistros) {
			this.numRegistros = numRegistros;
		}

		public int getNumRegistros() {
			return numRegistros;
		}

		public String getDep() {
			return dep;
		}

		public void setDep(String dep) {
			this.dep = dep;
		}

		public String getUsuario() {
			return usuario;
		}

		public void setUsuario(String usuario) {
			this.usuario = usuario;
		}

		public String getRecurso() {
			return recurso;
		}

		public void setRecurso(String recurso) {
			// Only values longer than one character are stored, so "" or "7" keeps the previous
			// value; null throws NullPointerException. Example: "12" becomes "RECURSO 12  ", with
			// two trailing spaces so labels can be joined side by side.
			if(recurso.length()>1)
			this.recurso = new StringBuffer("RECURSO ").append(recurso).append("  ").toString();
		}

		public String getFechaIni() {
			return fechaIni;
		}

		public void setFechaIni(String fechaIni) {
			this.fechaIni = fechaIni;
		}

		public String getFechaImp() {
			return fechaImp;
		}

		public void setFechaImp(String fechaImp) {
			this.fechaImp = fechaImp;
		}

		public String getHoraImp() {
			return horaImp;
		}

		public void setHoraImp(String horaImp) {
			this.horaImp = horaImp;
		}

		public String getFechaFin() {
			return fechaFin;
		}

		public void setFechaFin(String fechaFin) {
			this.fechaFin = fechaFin;
		}

		public String getNivel() {
			return nivel;
		}

		public void setNivel(String nivel) {
			this.nivel = nivel;
		}

		public String getProyecto() {
			return proyecto;
		}

		public void setProyecto(String proyecto) {
			if(proyecto.length()>1)
			this.proyecto =  new StringBuffer("PROYECTO ").append(proyecto).append("  ").toString();
		}

		public String getPartida() {
			return partida;
		}

		public void setPartida(int partida) {
			// Zero or negative input leaves the earlier value (initially ""); 5 becomes "PARTIDA 5
			// ". The same positive check applies to actividad and concepto.
			if(partida>0)
			this.partida =  new StringBuffer("PARTIDA ").append(String.valueOf(partida)).append("  ").toString();
		}

		public String getActividad() {
			return actividad;
		}

		public void setActividad(int actividad) {
			if(actividad>0)
			this.actividad =  new StringBuffer("ACTIVIDAD ").append(String.valueOf(actividad)).append("  ").toString();
		}

		public String getConcepto() {
			return concepto;
		}

		public void setConcepto(int concepto) {
			if(concepto>0)
			this.concepto =  new StringBuffer("CONCEPTO ").append(String.valueOf(concepto)).append("  ").toString();
		}

		public String getCapitulo() {
			return capitulo;
		}

		public void setCapitulo(int capitulo) {
			// Unlike the other labels, no trailing spaces are added: 3 becomes "CAPITULO 3".
			if(capitulo>0)
			this.capitulo=  new StringBuffer("CAPITULO ").append(String.valueOf(capitulo)).toString();
		}

		/**
		 * Appends rather than replaces: each call adds one row and duplicates are kept, so a
		 * report with n rows needs n calls.
		 */
		public void setTabla(Object fila) {
			this.tabla.add(fila);
		}

		/**
		 * Returns the field itself, so rows a caller adds or removes through it change this
		 * object.
		 */
		public Collection getTabla() {
			return tabla;
		}
		private String lea="";
		private String recurso="";
		private String fechaIni="";
		private String fechaFin="";
		private String fechaImp="";
		private String horaImp="";
		private String nivel="";
		private String proyecto="";
		private String partida="";
		private String actividad="";
		private String concepto="";
		private String capitulo="";
	    private Collection tabla=new ArrayList();
	    private String dep="";
	    private String usuario="";
	    private int estado=0;
	    private int numRegistros=0;
		public String getLea() {
			return lea;
		}

		public void setLea(String lea) {
			// The threshold here is length greater than zero, not one, so a single character is
			// accepted: "A" becomes "LEA A  ".
			if(lea.length()>0)
			this.lea =  new StringBuffer("LEA ").append(lea).append("  ").toString();
		}
	   
	    


}
