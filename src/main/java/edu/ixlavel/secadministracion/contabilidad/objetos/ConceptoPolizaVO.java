package edu.ixlavel.secadministracion.contabilidad.objetos;

import java.util.ArrayList;
import java.util.Collection;

import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;

/**
 * Objeto Transporte Conceptos de Poliza
 */
public class ConceptoPolizaVO{
	
	private String concepto;
	private String registro;
	/**
	 * reviso and autorizo start as empty EmpleadoVO objects, so a fresh instance never returns
	 * null from their getters; a setter given null replaces that default.
	 */
	private EmpleadoVO reviso = new EmpleadoVO();
	private EmpleadoVO autorizo = new EmpleadoVO();
	private String estatus;
	private String fecha;
	private String mesAfec;
	private String numPol;
	/**
	 * The getter returns this live list, so any change the caller makes to it also changes this
	 * object.
	 */
	private Collection data = new ArrayList();
	private PolizaVO total = new PolizaVO();
	
	
	
	
	/**
	 * @return the concepto
	 */
	public String getConcepto() {
		return concepto;
	}
	/**
	 * @param concepto the concepto to set
	 */
	public void setConcepto(String concepto) {
		this.concepto = concepto;
	}
	/**
	 * @return the registro
	 */
	public String getRegistro() {
		return registro;
	}
	/**
	 * @param registro the registro to set
	 */
	public void setRegistro(String registro) {
		this.registro = registro;
	}
	/**
	 * @return the reviso
	 */
	public EmpleadoVO getReviso() {
		return reviso;
	}
	/**
	 * @param reviso the reviso to set
	 */
	public void setReviso(EmpleadoVO reviso) {
		this.reviso = reviso;
	}
	/**
	 * @return the autorizo
	 */
	public EmpleadoVO getAutorizo() {
		return autorizo;
	}
	/**
	 * @param autorizo the autorizo to set
	 */
	public void setAutorizo(EmpleadoVO autorizo) {
		this.autorizo = autorizo;
	}
	/**
	 * @return the estatus
	 */
	public String getEstatus() {
		return estatus;
	}
	/**
	 * @param estatus the estatus to set
	 */
	public void setEstatus(String estatus) {
		this.estatus = estatus;
	}
	/**
	 * @return the fecha
	 */
	public String getFecha() {
		return fecha;
	}
	/**
	 * @param fecha the fecha to set
	 */
	public void setFecha(String fecha) {
		this.fecha = fecha;
	}
	/**
	 * @return the mesAfec
	 */
	public String getMesAfec() {
		return mesAfec;
	}
	/**
	 * @param mesAfec the mesAfec to set
	 */
	public void setMesAfec(String mesAfec) {
		this.mesAfec = mesAfec;
	}
	/**
	 * @return the numPol
	 */
	public String getNumPol() {
		return numPol;
	}
	/**
	 * @param numPol the numPol to set
	 */
	public void setNumPol(String numPol) {
		this.numPol = numPol;
	}
	/**
	 * @return the data
	 */
	public Collection getData() {
		return data;
	}
	/**
	 * @param data elemento que se agrega a data
	 */
	public void setTabla(PolizaVO data) {
		this.data.add(data);
	}
	/**
	 * @return the total
	 */
	public PolizaVO getTotal() {
		return total;
	}
	/**
	 * @param total the total to set
	 */
	public void setTotal(PolizaVO total) {
		this.total = total;
	}
	
	

}
