/*
 * Mutable holder for a document's header text, address parts, group data, amount strings, print
 * details and three EmpleadoVO references. It is filled through setters and read through getters
 * without any computation or checks. Line entries are InfoReciboSecuencia objects kept in a
 * collection that can be grown one at a time with addSecuencias or swapped wholesale with
 * setSecuencias. Amounts such as subtotal, iva and total are stored as strings exactly as given,
 * so the caller must compute and format them.
 */
package edu.ixlavel.secadministracion.contabilidad.objetos;

import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;

import java.util.ArrayList;
import java.util.Collection;

public class InfoReciboVO {
	/**
	 * Fields initialized with "" read back as empty strings before their setter runs. The fields
	 * from carrera through printer, plus leyendaSello, have no initializer, so they read back as
	 * null, and estadoRecibo reads back as 0.
	 */
	private String dependencia = "";
	private String fecha = "";
	private String titulo = "";
	private String lugarPrint = "";
	private String no_recibo = "";
	private String anio = "";
	private String mes = "";
	private String area = "";
	private String rfc_boleta = "";
	private String nombre_razonsocial = "";
	private String calle = "";
	private String no_ext = "";
	private String no_int = "";
	private String cp = "";
	private String colonia = "";
	private String del_munic = "";
	private String estado = "";
	private String servicio = "";
    /**
     * Starts as an empty ArrayList, so addSecuencias works without a prior setSecuencias call.
     */
    private Collection<InfoReciboSecuencia> secuencias = new ArrayList<InfoReciboSecuencia>() ;
	private String total = "";
	private String carrera;
	private String grupo;
	private String grado;
	private String turno;
	private String subtotal;
	private String iva;
	private String cantLetra;
	/**
	 * Plain int with default 0; no values are defined or checked here.
	 */
	private int estadoRecibo;
	private String observaciones;
	private String pago;
    private String fechaPrint;
    private String printer;
    private String fechaPago="";

    public void setFechaPago(String fechaPago) {
        this.fechaPago=fechaPago;
    }

    public String getFechaPago() {
        return fechaPago;
    }
    /**
     * Declared between methods but initialized like the other empty-string fields, so
     * getFolioFactura returns "" until it is set.
     */
    private String folioFactura="";
    private String leyendaSello;

    public String getLeyendaSello() {
        return leyendaSello;
    }

    public void setLeyendaSello(String leyendaSello) {
        this.leyendaSello=leyendaSello;
    }
    /**
     * All three signer references are null until their setters run, so readers must null-check
     * them before use.
     */
    private EmpleadoVO Elabora=null;
    private EmpleadoVO Autoriza=null;
    private EmpleadoVO VB=null;

	public InfoReciboVO(){
	}
	public void setNoRecibo(String no_recibo){
		this.no_recibo = no_recibo;
	}
	public void setDependencia(String dependencia){
		this.dependencia = dependencia;
	}
	public void setFecha(String fecha){
		this.fecha = fecha;
	}
	public void setAnio(String anio){
		this.anio = anio;
	}
	public void setMes(String mes){
		this.mes = mes;
	}
	public void setArea(String area){
		this.area = area;
	}
	public void setRfcBoleta(String rfc_boleta){
		this.rfc_boleta = rfc_boleta;
	}
	public void setNombreRazonSocial(String nombre_razonsocial){
		this.nombre_razonsocial = nombre_razonsocial;
	}
	public void setCalle(String calle){
		this.calle = calle;
	}
	public void setNoExt(String no_ext){
		this.no_ext = no_ext;
	}
        public void setNoInt(String no_int){
		this.no_int = no_int;
	}
        public void setCp(String cp){
		this.cp = cp;
	}
        public void setColonia(String colonia){
		this.colonia = colonia;
	}
        public void setDelMunic(String del_munic){
		this.del_munic = del_munic;
	}
        public void setEstado(String Estado){
		this.estado = Estado;
	}
        public void setServicio(String Servicio){
		this.servicio = Servicio;
	}
	/**
	 * Replaces the held reference rather than copying it. Later addSecuencias calls add into the
	 * caller's collection. Passing null makes the next addSecuencias throw NullPointerException,
	 * and an unmodifiable collection makes it throw UnsupportedOperationException.
	 */
	public void setSecuencias(Collection<InfoReciboSecuencia> secuencias){
		this.secuencias = secuencias;
	}
	public void setTotal(String total){
		this.total = total;
	}
	public void setElabora(EmpleadoVO Elabora){
		this.Elabora = Elabora;
	}
	public void setAutoriza(EmpleadoVO Autoriza){
		this.Autoriza = Autoriza;
	}
	public void setVb(EmpleadoVO VB){
		this.VB = VB;
	}
	public String getNoRecibo(){
		return no_recibo;
	}
	public String getDependencia(){
		return dependencia;
	}
	public String getFecha(){
		return fecha;
	}
	public String getAnio(){
		return anio;
	}
	public String getMes(){
		return mes;
	}
	public String getArea(){
		return area;
	}
	public String getRfcBoleta(){
		return rfc_boleta;
	}
	public String getNombreRazonSocial(){
		return nombre_razonsocial;
	}
	public String getCalle(){
		return calle;
	}
	public String getNoExt(){
		return no_ext;
	}
	public String getNoInt(){
		return no_int;
	}
	public String getCp(){
		return cp;
	}
	public String getColonia(){
		return colonia;
	}
	public String getDelMunic(){
		return del_munic;
	}
	public String getEstado(){
		return estado;
	}
	public String getServicio(){
		return servicio;
	}
	/**
	 * Returns the held collection itself, not a copy, so edits through it change this object's
	 * entries.
	 */
	public Collection<InfoReciboSecuencia> getSecuencias(){
		return secuencias;
	}
	/**
	 * Appends to whatever collection is currently held, keeping insertion order when it is the
	 * default ArrayList; duplicates are not rejected.
	 */
	public void addSecuencias(InfoReciboSecuencia secuencia){
		this.secuencias.add(secuencia);
	}
	public String getTotal(){
		return total;
	}
	public EmpleadoVO getElabora(){
		return Elabora;
	}
	public EmpleadoVO getAutoriza(){
		return Autoriza;
	}
	public EmpleadoVO getVb(){
		return VB;
	}
	public String getTitulo() {
		return titulo;
	}
	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}
	public String getLugarPrint() {
		return lugarPrint;
	}
	public void setLugarPrint(String lugar) {
		this.lugarPrint = lugar;
	}
	public String getCarrera() {
		return carrera;
	}
	public void setCarrera(String carrera) {
		this.carrera = carrera;
	}
	public String getGrupo() {
		return grupo;
	}
	public void setGrupo(String grupo) {
		this.grupo = grupo;
	}
	public String getGrado() {
		return grado;
	}
	public void setGrado(String grado) {
		this.grado = grado;
	}
	public String getTurno() {
		return turno;
	}
	public void setTurno(String turno) {
		this.turno = turno;
	}	
	public String getSubtotal() {
		return subtotal;
	}
	public void setSubtotal(String subtotal) {
		this.subtotal = subtotal;
	}
	public String getIva() {
		return iva;
	}
	public void setIva(String iva) {
		this.iva = iva;
	}
	public String getCantLetra() {
		return cantLetra;
	}
	public void setCantLetra(String cantLetra) {
		this.cantLetra = cantLetra;
	}
	public int getEstadoRecibo() {
		return estadoRecibo;
	}
	public void setEstadoRecibo(int estadoRecibo) {
		this.estadoRecibo = estadoRecibo;
	}	
	public String getObservaciones() {
		return observaciones;
	}
	public void setObservaciones(String observaciones) {
		this.observaciones = observaciones;
	}		
	public String getPago() {
		return pago;
	}
	public void setPago(String pago) {
		this.pago = pago;
	}

    /**
     * fechaPrint is separate from fecha and fechaPago; each has its own setter, and none is filled
     * from another.
     */
    public void setFechaPrint(String fechaPrint) {
        this.fechaPrint = fechaPrint;
    }

    public String getFechaPrint() {
        return fechaPrint;
    }

    public void setPrinter(String printer) {
        this.printer = printer;
    }

    public String getPrinter() {
        return printer;
    }
  
    public void setFolioFactura(String folioFactura) {
        this.folioFactura=folioFactura;
    }

    public String getFolioFactura() {
        return folioFactura;
    }
}
