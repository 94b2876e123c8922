/*
 * Holds the text values for one receipt: the issuing office, date, title and print place, receipt
 * number, year and month, and the payer's tax ID, name and address. It also holds the service, a
 * collection of InfoReciboSecuencia lines, amount strings, group and shift data, print and payment
 * details, and three EmpleadoVO references. The class does no formatting or validation. Callers
 * fill it through setters, and other code reads it back through getters.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

import java.util.ArrayList;
import java.util.Collection;

import edu.ixlavel.secadministracion.contabilidad.objetos.InfoReciboSecuencia;

public class InfoReciboVO 
{
	private String dependencia = "";	
	private String fecha = "";
	private String titulo="";
	private String lugarPrint = "";
    /*Informacion del Registro GRAL*/
	private String no_recibo = "";
	private String anio = "";
    private String mes = "";
    
    /* Informacion con ReciboBD*/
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
    
    /*Informacion con Reciboembarchado*/
    private String servicio = "";
    /**
     * Starts as an empty ArrayList, so addSecuencias works without a prior setSecuencias call; the
     * default list keeps duplicates and insertion order.
     */
    private Collection<InfoReciboSecuencia> secuencias = new ArrayList<InfoReciboSecuencia>();
    private String total = "";
    /**
     * Unlike the fields above, these fields and the ones down to fechaPago have no initializer, so
     * their getters return null (0 for estadoRecibo) until a setter runs.
     */
    private String carrera, grupo, grado, turno;
    private String subtotal, iva;
    private String cantLetra;
    /**
     * A plain int code that is stored and returned as given with no range check; it reads 0 until
     * set.
     */
    private int estadoRecibo;
    private String observaciones;
    private String pago;
    private String fechaPrint;
    private String printer;
    private String fechaPago;
    
    /*Informacion para el area de empleados*/
    private EmpleadoVO Elabora = null;
    private EmpleadoVO Autoriza = null; 
    private EmpleadoVO VB = null;
    
    /**
     * Setters store the argument as given, null included, so setting null here replaces the
     * empty-string default and the getter then returns null.
     */
    public void setNoRecibo(String s) { this.no_recibo = s;  }
    public void setDependencia(String s) { this.dependencia = s; }
    public void setFecha(String s) { this.fecha = s; }    
    public void setAnio(String i) { this.anio = i; }
    public void setMes(String i) { this.mes = i; }    
    public void setArea(String s) { this.area = s;  }
    public void setRfcBoleta(String s) { this.rfc_boleta = s;  }
    public void setNombreRazonSocial(String s) { this.nombre_razonsocial = s;  }
    public void setCalle(String s) { this.calle = s;  }
    public void setNoExt(String i) { this.no_ext = i;  }
    public void setNoInt(String i) { this.no_int = i;  }
    public void setCp(String i) { this.cp = i;  }
    public void setColonia(String s) { this.colonia = s;  }    
    public void setDelMunic(String s) { this.del_munic = s;  }
    public void setEstado(String s) { this.estado = s;  }
    
    public void setServicio(String s) { this.servicio = s;  }
    
    /**
     * Keeps the caller's collection itself rather than a copy, so later addSecuencias calls add
     * into it; after a null it throws NullPointerException, and after an unmodifiable collection
     * it throws UnsupportedOperationException.
     */
    public void setSecuencias(Collection<InfoReciboSecuencia> s) { this.secuencias = s;  }
    
    public void setTotal(String s) { this.total = s;  } 
    
    public void setElabora(EmpleadoVO e) { this.Elabora = e;  }
    public void setAutoriza(EmpleadoVO e) { this.Autoriza = e;  }
    public void setVb(EmpleadoVO e) { this.VB = e;  }
    
    
    public String getNoRecibo() { return this.no_recibo;  }
    public String getDependencia() { return this.dependencia; }
    public String getFecha() { return this.fecha; }    
    public String getAnio() { return this.anio; }
    public String getMes() { return this.mes; }    
    public String getArea() { return this.area;  }
    public String getRfcBoleta() { return this.rfc_boleta; }
    public String getNombreRazonSocial() { return this.nombre_razonsocial;  }
    public String getCalle() { return this.calle;  }
    public String getNoExt() { return this.no_ext;  }
    public String getNoInt() { return this.no_int;  }
    public String getCp() { return this.cp;  }
    public String getColonia() { return this.colonia; }    
    public String getDelMunic() { return this.del_munic;  }
    public String getEstado() { return this.estado;  }
    
    public String getServicio() { return this.servicio;  }
    
    /**
     * Returns the live collection, so changes made through it show up in this object and the other
     * way round.
     */
    public Collection<InfoReciboSecuencia> getSecuencias() { return this.secuencias;  }
    /**
     * Appends to whichever collection is current, either the default list or the one last passed
     * to setSecuencias.
     */
    public void addSecuencias(InfoReciboSecuencia s) { this.secuencias.add(s);  }
    
    public String getTotal() { return this.total;  }
    
    public EmpleadoVO getElabora() { return this.Elabora;  }
    public EmpleadoVO getAutoriza() { return this.Autoriza;  }
    public EmpleadoVO getVb() { return this.VB;  }
    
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
	
	public void setFechaPago(String fechaPago) {
		this.fechaPago = fechaPago;
	}
	
	public String getFechaPago() {
		return fechaPago;
	}
    

}
