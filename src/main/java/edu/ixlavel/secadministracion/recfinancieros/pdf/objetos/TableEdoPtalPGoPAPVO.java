package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

/**
 * Value object for one row of a budget statement. Amounts are held as preformatted Strings, so no
 * arithmetic happens here.
 */
public class TableEdoPtalPGoPAPVO {
	private String proyecto;
	private String actividad;
	private String partida;
	private String lea;
	private String asignacionOriginal;
	private String asignacionModificada;
	private String calendarioMes;
	private String presupuestoEjercido;
	private String ejercidoPendiente;
	private String totalEjercido;
	private String comprometido;
	private String comprobado;
	private String comprobadoPendiente;
	private String saldoCompromiso;
	private String saldoMes;
	private String saldoDiciembre;
	private int    estado;
	private String descripcion;
	private String digito;
	
	/**
	 * Only the four key columns start empty; every amount, descripcion and digito stays null until
	 * set, and estado stays 0.
	 */
	public TableEdoPtalPGoPAPVO() {
		proyecto = "";
		actividad = "";
		partida ="";
		lea="";
	}
	/**
	 * @return the lea
	 */
	public String getLea() {
		return lea;
	}
	/**
	 * @param lea the lea to set
	 */
	public void setLea(String lea) {
		this.lea = lea;
	}
	/**
	 * @return the proyecto
	 */
	public String getProyecto() {
		return proyecto;
	}
	/**
	 * @param proyecto the proyecto to set
	 */
	public void setProyecto(String proyecto) {
		this.proyecto = proyecto;
	}
	/**
	 * @return the actividad
	 */
	public String getActividad() {
		return actividad;
	}
	/**
	 * @param actividad the actividad to set
	 */
	public void setActividad(String actividad) {
		this.actividad = actividad;
	}
	/**
	 * @return the partida
	 */
	public String getPartida() {
		return partida;
	}
	/**
	 * @param partida the partida to set
	 */
	public void setPartida(String partida) {
		this.partida = partida;
	}
	/**
	 * @return the asignacionOriginal
	 */
	public String getAsignacionOriginal() {
		return asignacionOriginal;
	}
	/**
	 * @param asignacionOriginal the asignacionOriginal to set
	 */
	public void setAsignacionOriginal(String asignacionOriginal) {
		this.asignacionOriginal = asignacionOriginal;
	}
	/**
	 * @return the asignacionModificada
	 */
	public String getAsignacionModificada() {
		return asignacionModificada;
	}
	/**
	 * @param asignacionModificada the asignacionModificada to set
	 */
	public void setAsignacionModificada(String asignacionModificada) {
		this.asignacionModificada = asignacionModificada;
	}
	/**
	 * @return the calendarioMes
	 */
	public String getCalendarioMes() {
		return calendarioMes;
	}
	/**
	 * @param calendarioMes the calendarioMes to set
	 */
	public void setCalendarioMes(String calendarioMes) {
		this.calendarioMes = calendarioMes;
	}
	/**
	 * @return the presupuestoEjercido
	 */
	public String getPresupuestoEjercido() {
		return presupuestoEjercido;
	}
	/**
	 * @param presupuestoEjercido the presupuestoEjercido to set
	 */
	public void setPresupuestoEjercido(String presupuestoEjercido) {
		this.presupuestoEjercido = presupuestoEjercido;
	}
	/**
	 * @return the ejercidoPendiente
	 */
	public String getEjercidoPendiente() {
		return ejercidoPendiente;
	}
	/**
	 * @param ejercidoPendiente the ejercidoPendiente to set
	 */
	public void setEjercidoPendiente(String ejercidoPendiente) {
		this.ejercidoPendiente = ejercidoPendiente;
	}
	/**
	 * @return the totalEjercido
	 */
	public String getTotalEjercido() {
		return totalEjercido;
	}
	/**
	 * @param totalEjercido the totalEjercido to set
	 */
	public void setTotalEjercido(String totalEjercido) {
		this.totalEjercido = totalEjercido;
	}
	/**
	 * @return the comprometido
	 */
	public String getComprometido() {
		return comprometido;
	}
	/**
	 * @param comprometido the comprometido to set
	 */
	public void setComprometido(String comprometido) {
		this.comprometido = comprometido;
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
	 * @return the comprobadoPendiente
	 */
	public String getComprobadoPendiente() {
		return comprobadoPendiente;
	}
	/**
	 * @param comprobadoPendiente the comprobadoPendiente to set
	 */
	public void setComprobadoPendiente(String comprobadoPendiente) {
		this.comprobadoPendiente = comprobadoPendiente;
	}
	/**
	 * @return the saldoCompromiso
	 */
	public String getSaldoCompromiso() {
		return saldoCompromiso;
	}
	/**
	 * @param saldoCompromiso the saldoCompromiso to set
	 */
	public void setSaldoCompromiso(String saldoCompromiso) {
		this.saldoCompromiso = saldoCompromiso;
	}
	/**
	 * @return the saldoMes
	 */
	public String getSaldoMes() {
		return saldoMes;
	}
	/**
	 * @param saldoMes the saldoMes to set
	 */
	public void setSaldoMes(String saldoMes) {
		this.saldoMes = saldoMes;
	}
	/**
	 * @return the saldoDiciembre
	 */
	public String getSaldoDiciembre() {
		return saldoDiciembre;
	}
	/**
	 * @param saldoDiciembre the saldoDiciembre to set
	 */
	public void setSaldoDiciembre(String saldoDiciembre) {
		this.saldoDiciembre = saldoDiciembre;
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
	/**
	 * @return the descripcion
	 */
	public String getDescripcion() {
		return descripcion;
	}
	/**
	 * @param descripcion the descripcion to set
	 */
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
	/**
	 * @return the digito
	 */
	public String getDigito() {
		// A subclass hides this field with its own digito, so the value read depends on which
		// class's accessor runs.
		return digito;
	}
	/**
	 * @param digito the digito to set
	 */
	public void setDigito(String digito) {
		this.digito = digito;
	}	
}
