/*
 * Carries one order's number, types, nested CierreVO, CantidadesVO, DependenciaVO and
 * BeneficiarioVO objects, signer references, date strings, a watermark int, legend texts and a
 * list of detail entries. Most accessors read or write one field with no checks. The only behavior
 * beyond that is how the detail list is created, replaced and filled through iniDetalles,
 * setDetalles and addDetalles.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

import java.util.ArrayList;
import java.util.Collection;

public class OrdenPagoVO 
{
	private CierreVO cierre;
	private CantidadesVO importe;
	private String num_op_p;
	private DependenciaVO dependencia;
	private BeneficiarioVO persona_benef;
	private String tipo_orden;
	private String tipo_operacion;
	private String descripcion = "";
	private String estado = "";
	/**
	 * Starts as an empty raw ArrayList, so addDetalles works at once without calling iniDetalles
	 * first.
	 */
	private Collection detalles = new ArrayList();
	private EmpleadoVO elaboro, autorizo;
	private String fechaPago, imprimio, fechaFinanzas, fecha_impresion;
	/**
	 * Stored and returned as given with no range check; reads 0 until setMarcaAgua runs.
	 */
	private int marcaAgua = 0;
	private String recurso = "";
	private String fechaFiscalizacion;
	private String leyenda = "";
	private String fechaRegistro;
	/**
	 * Only gasto is initialized to null explicitly, while descripcion, estado, recurso, leyenda
	 * and nombreFinanciera start as empty strings, and fields with no initializer are null.
	 */
	private String gasto = null;
	private String nombreFinanciera = "";
	private String cadOriginal;
	private String leyendaSello;
	
	
	public String getLeyendaSello() {
		return leyendaSello;
	}

	public void setLeyendaSello(String leyendaSello) {
		this.leyendaSello = leyendaSello;
	}

	public void setLeyenda(String leyenda) {
		this.leyenda = leyenda;
	}

	public String getLeyenda() {
		return leyenda;
	}

	public int getMarcaAgua() {
		return marcaAgua;
	}

	public void setMarcaAgua(int marcaAgua) {
		this.marcaAgua = marcaAgua;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public CantidadesVO getImporte() {
		return importe;
	}

	public CierreVO getCierre() {
		return cierre;
	}

	public DependenciaVO getDependencia() {
		return dependencia;
	}

	public String getNum_op_p() {
		return num_op_p;
	}

	public BeneficiarioVO getPersona_benef() {
		return persona_benef;
	}

	public String getTipo_orden() {
		return tipo_orden;
	}

	public String getTipo_operacion() {
		return tipo_operacion;
	}
	
	/**
	 * Returns the live collection, not a copy, so callers see later additions and can change the
	 * list.
	 */
	public Collection getDetalles() {
		return detalles;
	}
	
	public EmpleadoVO getElaboro() {
		return elaboro;
	}

	public EmpleadoVO getAutorizo() {
		return autorizo;
	}

	public String getImprimio() {
		return imprimio;
	}

	public String getFecha_impresion() {
		return fecha_impresion;
	}

	public void setImporte(CantidadesVO importe) {
		this.importe = importe;
	}

	public void setCierre(CierreVO cierre) {
		this.cierre = cierre;
	}

	public void setDependencia(DependenciaVO dependencia) {
		this.dependencia = dependencia;
	}

	public void setNum_op_p(String num_op_p) {
		this.num_op_p = num_op_p;
	}

	public void setPersona_benef(BeneficiarioVO persona_benef) {
		this.persona_benef = persona_benef;
	}

	public void setTipo_orden(String tipo_orden) {
		this.tipo_orden = tipo_orden;
	}

	public void setTipo_operacion(String tipo_operacion) {
		this.tipo_operacion = tipo_operacion;
	}
	
	/**
	 * Drops every detail entry by swapping in a new empty list; a collection handed out earlier by
	 * getDetalles keeps its items and is no longer linked to this object.
	 */
	public void iniDetalles() {
		detalles = new ArrayList();
	}	
	
	/**
	 * Typed to take only DetalleOPVO, although getDetalles and setDetalles use a raw Collection.
	 */
	public void addDetalles(DetalleOPVO detalle) {
		detalles.add(detalle);
	}
	
	/**
	 * Keeps the caller's collection itself, so later addDetalles calls add into it; after null,
	 * addDetalles throws NullPointerException until iniDetalles runs.
	 */
	public void setDetalles(Collection detalles) {
		this.detalles = detalles;
	}

	public void setElaboro(EmpleadoVO elaboro) {
		this.elaboro = elaboro;
	}

	public void setAutorizo(EmpleadoVO autorizo) {
		this.autorizo = autorizo;
	}

	public void setImprimio(String imprimio) {
		this.imprimio = imprimio;
	}

	public void setFecha_impresion(String fecha_impresion) {
		this.fecha_impresion = fecha_impresion;
	}

	public String getRecurso() {
		return recurso;
	}

	public void setRecurso(String recurso) {
		this.recurso = recurso;
	}
	
	public String getGasto() {
		return gasto;
	}

	public String getFechaRegistro() {
		return fechaRegistro;
	}

	public String getFechaFiscalizacion() {
		return fechaFiscalizacion;
	}

	public String getFechaFinanzas() {
		return fechaFinanzas;
	}

	public String getFechaPago() {
		return fechaPago;
	}

	public void setGasto(String gasto) {
		this.gasto = gasto;
	}

	public void setFechaRegistro(String fechaRegistro) {
		this.fechaRegistro = fechaRegistro;
	}

	public void setFechaFiscalizacion(String fechaFiscalizacion) {
		this.fechaFiscalizacion = fechaFiscalizacion;
	}

	public void setFechaFinanzas(String fechaFinanzas) {
		this.fechaFinanzas = fechaFinanzas;
	}

	public void setFechaPago(String fechaPago) {
		this.fechaPago = fechaPago;
	}
	
	public String getNombreFinanciera() {
		return nombreFinanciera;
	}

	public void setNombreFinanciera(String nombreFinanciera) {
		this.nombreFinanciera = nombreFinanciera;
	}

	public String getCadOriginal() {
		return cadOriginal;
	}

	public void setCadOriginal(String cadOriginal) {
		this.cadOriginal = cadOriginal;
	}
}
