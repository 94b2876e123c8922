/*
 * Carries the header values and accumulated rows of a report for a PDF template, plus two extra
 * strings, cadenaDigi and cadenaQR, that are stored and returned exactly as given. String fields
 * default to "" and ints to 0, so a fresh object yields empty values rather than null. The label
 * setters turn their input into a prefixed label such as "PARTIDA 5  ", but only when the input
 * passes a length or positive check, and otherwise keep the earlier value. setTabla adds one row
 * per call to a list that getTabla returns directly.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

import java.util.ArrayList;
import java.util.Collection;

public class TramPptalVOQR {

	private String lea = "";
	private String recurso = "";
	private String fechaIni = "";
	private String fechaFin = "";
	private String fechaImp = "";
	private String horaImp = "";
	private String nivel = "";
	private String proyecto = "";
	private String partida = "";
	private String actividad = "";
	private String concepto = "";
	private String capitulo = "";
	private Collection tabla = new ArrayList();
	private String dep = "";
	private String usuario = "";
	private int estado = 0;
	private int numRegistros = 0;
	/**
	 * Both strings are kept verbatim with no prefix or check; a null passed in is stored and
	 * returned as null.
	 */
	private String cadenaDigi = "";
	private String cadenaQR = "";

	public String getCadenaDigi() {
		return cadenaDigi;
	}

	public void setCadenaDigi(String cadenaDigi) {
		this.cadenaDigi = cadenaDigi;
	}

	public String getCadenaQR() {
		return cadenaQR;
	}

	/**
	 * The value arrives as cadenaUR and is stored unchanged in cadenaQR.
	 */
	public void setCadenaQR(String cadenaUR) {
		this.cadenaQR = cadenaUR;
	}

	public int getEstado() {
		return estado;
	}

	public void setEstado(int estado) {
		this.estado = estado;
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
		// Needs more than one character, so "" or a single character keeps the old value; null
		// throws NullPointerException. "12" becomes "RECURSO 12  ".
		if (recurso.length() > 1)
			this.recurso = new StringBuilder("RECURSO ").append(recurso).append("  ").toString();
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
		// Same rule as recurso: more than one character is required; "A1" becomes "PROYECTO A1  ".
		if (proyecto.length() > 1)
			this.proyecto = new StringBuilder("PROYECTO ").append(proyecto).append("  ").toString();
	}

	public String getPartida() {
		return partida;
	}

	public void setPartida(int partida) {
		// Only positive numbers are stored; 0 or negative keeps the earlier value. 5 becomes
		// "PARTIDA 5  ".
		if (partida > 0)
			this.partida = new StringBuilder("PARTIDA ").append(String.valueOf(partida)).append("  ").toString();
	}

	public String getActividad() {
		return actividad;
	}

	public void setActividad(int actividad) {
		// Positive check as for partida; 0 leaves actividad as "" on a fresh object.
		if (actividad > 0)
			this.actividad = new StringBuilder("ACTIVIDAD ").append(String.valueOf(actividad)).append("  ").toString();
	}

	public String getConcepto() {
		return concepto;
	}

	public void setConcepto(int concepto) {
		// Positive check as for partida; 14 becomes "CONCEPTO 14  ".
		if (concepto > 0)
			this.concepto = new StringBuilder("CONCEPTO ").append(String.valueOf(concepto)).append("  ").toString();
	}

	public String getCapitulo() {
		return capitulo;
	}

	public void setCapitulo(int capitulo) {
		// No trailing spaces here, unlike the other labels: 3 becomes "CAPITULO 3".
		if (capitulo > 0)
			this.capitulo = new StringBuilder("CAPITULO ").append(String.valueOf(capitulo)).toString();
	}

	/**
	 * Appends one row per call and keeps duplicates; earlier rows are never replaced.
	 */
	public void setTabla(Object fila) {
		this.tabla.add(fila);
	}

	/**
	 * Returns the live list, so caller changes to it affect this object.
	 */
	public Collection getTabla() {
		return tabla;
	}

	public String getLea() {
		return lea;
	}

	public void setLea(String lea) {
		// Accepts any non-empty value, one character included: "A" becomes "LEA A  ".
		if (lea.length() > 0)
			this.lea = new StringBuilder("LEA ").append(lea).append("  ").toString();
	}

}
