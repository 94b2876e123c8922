/*
 * Holds one row of a compromiso listing as text fields plus an int edo. Each setter stores its
 * argument and each getter returns it. The amounts are kept as strings and no code here relates
 * them to each other or checks their format.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

public class RelacionCompVO {
	/**
	 * All of these start as null. The comprometido, comprobado, comprobadopdte and porComprobar
	 * amounts are never computed from one another here, so callers must supply values that agree.
	 */
	private String
	numCompromiso,
	estado,
	lea,
	proyecto,
	actividad,
	partida,
	recurso,
	tipoCompromiso,
	comprometido,
	comprobado,
	comprobadopdte,
	porComprobar;
	/**
	 * Starts at 0 and is kept apart from the String estado; setting one does not change the other.
	 */
	private int edo=0;
	/**
	 * Null until setSiglas is called.
	 */
	private String siglas;

	public String getSiglas(){return this.siglas;}
	public void setSiglas(String siglas){this.siglas=siglas;}

	public int getEdo() { return edo; }
	public void setEdo(int edo) { this.edo = edo; }

	public String getNumCompromiso(){
		return this.numCompromiso;
	}
	public void setNumCompromiso(String numCompromiso){
    this.numCompromiso=numCompromiso;
	}

	public String getEstado() {
		return this.estado;
	}
	public void setEstado(String estado) {
		this.estado = estado;
	}


	public String getLea(){
		return this.lea;
	}

	public void setLea(String lea){
    this.lea=lea;
	}

	public String getProyecto() {
		return proyecto;
	}
	public void setProyecto(String proyecto) {
		this.proyecto = proyecto;
	}

	public String getActividad() {
		return actividad;
	}
	public void setActividad(String actividad) {
		this.actividad = actividad;
	}
	public String getPartida() {
		return partida;
	}
	public void setPartida(String partida) {
		this.partida = partida;
	}
	public String getRecurso() {
		return recurso;
	}
	public void setRecurso(String recurso) {
		this.recurso = recurso;
	}
	public String getTipoCompromiso() {
		return tipoCompromiso;
	}
	public void setTipoCompromiso(String tipoCompromiso) {
		this.tipoCompromiso = tipoCompromiso;
	}
	public String getComprometido() {
		return comprometido;
	}
	public void setComprometido(String comprometido) {
		this.comprometido = comprometido;
	}
	public String getComprobado() {
		return comprobado;
	}
	public void setComprobado(String comprobado) {
		this.comprobado = comprobado;
	}
	public String getComprobadopdte() {
		return comprobadopdte;
	}
	public void setComprobadopdte(String comprobadopdte) {
		this.comprobadopdte = comprobadopdte;
	}
	public String getPorComprobar() {
		return porComprobar;
	}
	public void setPorComprobar(String porComprobar) {
		this.porComprobar = porComprobar;
	}





}
