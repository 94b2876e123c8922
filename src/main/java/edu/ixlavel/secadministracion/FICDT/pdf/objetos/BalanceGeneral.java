/*
 * Holds the data for a balance sheet report: header text such as title, dates, years, consecutivo,
 * nota, dependencia and nivel, the names and positions of who made and who checked it, asset and
 * liability totals with their captions, a digital string and QR text, and two lists of line items.
 * One list holds ElementoBalanceGrl groups and the other CuentaOrdenVO entries. Both start as null
 * and are created on the first call to their appending setters. Their getters return iterators, or
 * null when nothing was ever added, so readers must check for null before looping. Amounts and
 * dates are kept as strings, so no arithmetic happens here.
 */
package edu.ixlavel.secadministracion.FICDT.pdf.objetos;

import edu.ixlavel.secadministracion.contabilidad.objetos.CuentaOrdenVO;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class BalanceGeneral {
    /**
     * Stays null until setCuentaOrden is first called, and getCuentasOrden relies on that to
     * return null for a report with no entries.
     */
    private Collection<CuentaOrdenVO> cuentasOrden = null;
    private Collection<ElementoBalanceGrl> cuentasGeneral = null;
    private String totalPasivo="";
    private String leyendaTotalPasivo="";
    private String totalActivo="";
    private String leyendaTotalActivo="";
    private String anioActual="";
    private String anioAnterior="";
    private String consecutivo="";
    /**
     * Starts as the literal text "Nota" rather than empty, so getNota returns that word unless
     * setNota replaces it.
     */
    private String nota="Nota";
    private String fecha="";
    private String fechaImp="";
    private String tituloReporte="";
    /**
     * dependencia and nivel start as null, unlike the other strings here, which start empty;
     * reading them without setting them gives null.
     */
    private String dependencia=null;
    private String nivel=null;
    /**
     * Left at the int default of 0 until setTipoHeader is called.
     */
    private int tipoHeader;
    private String elaboro ="";
    private String cargoElab="";
    private String superviso="";
    private String cargoSuper="";
    private String cadenaDigital = "";
    private String codigoQR = "";
    
    public String getCadenaDigital(){
        return this.cadenaDigital;
    }
    public void setCadenaDigital(String cadenaDigital){
        this.cadenaDigital = cadenaDigital;
    }
    public String getCodigoQR(){
        return this.codigoQR;
    }
    public void setCodigoQR(String CodigoQR){
       this. codigoQR = CodigoQR; 
    }

    /**
     * Returns a new iterator over the live list in insertion order, or null if setCuentasGeneral
     * was never called; adding a group while an iterator is in use makes its next step throw
     * ConcurrentModificationException.
     */
    public Iterator<ElementoBalanceGrl> getCuentasGeneral() {
        if(cuentasGeneral!=null)
            return cuentasGeneral.iterator();
        return null;
    }

    /**
     * Despite the set prefix this appends: each call adds one more group and creates the list on
     * first use, so passing the same object twice lists it twice.
     */
    public void setCuentasGeneral(ElementoBalanceGrl cuenta) {
        if(cuentasGeneral==null)
            cuentasGeneral = new ArrayList<ElementoBalanceGrl>();
        cuentasGeneral.add(cuenta);
    }

    /**
     * Same contract as getCuentasGeneral: null until setCuentaOrden has added at least one entry.
     */
    public Iterator<CuentaOrdenVO> getCuentasOrden() {
        if(cuentasOrden!=null)
            return cuentasOrden.iterator();
        return null;
    }

    /**
     * Appends one entry per call and creates the list on first use; duplicate and null arguments
     * are kept as given.
     */
    public void setCuentaOrden(CuentaOrdenVO cuenta) {
        if(cuentasOrden==null)
            cuentasOrden = new ArrayList<CuentaOrdenVO>();
        cuentasOrden.add(cuenta);
    }

    public String getElaboro() {
        return elaboro;
    }

    public void setElaboro(String elaboro) {
        this.elaboro = elaboro;
    }

    public String getCargoElab() {
        return cargoElab;
    }

    public void setCargoElab(String cargoElab) {
        this.cargoElab = cargoElab;
    }

    public String getSuperviso() {
        return superviso;
    }

    public void setSuperviso(String superviso) {
        this.superviso = superviso;
    }

    public String getCargoSuper() {
        return cargoSuper;
    }

    public void setCargoSuper(String cargoSuper) {
        this.cargoSuper = cargoSuper;
    }

    public String getNivel() {
        return nivel;
    }

    public void setNivel(String nivel) {
        this.nivel = nivel;
    }

    public String getConsecutivo() {
        return consecutivo;
    }

    public void setConsecutivo(String consecutivo) {
        this.consecutivo = consecutivo;
    }

    public String getNota() {
        return nota;
    }

    public void setNota(String nota) {
        this.nota = nota;
    }

    public String getFechaImp() {
        return fechaImp;
    }

    public void setFechaImp(String fechaImp) {
        this.fechaImp = fechaImp;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getAnioActual() {
        return anioActual;
    }

    public void setAnioActual(String anio) {
        this.anioActual = anio;
    }

    public String getAnioAnterior() {
        return anioAnterior;
    }

    public void setAnioAnterior(String anio) {
        this.anioAnterior = anio;
    }

    public void setDependencia(String dependencia){
        this.dependencia=dependencia;
    }
    public void setTipoHeader(int tipoHeader){
        this.tipoHeader=tipoHeader;
    }
    public String  getDependencia(){
        return dependencia;
    }
    public int  getTipoHeader(){
        return tipoHeader;
    }
    public void setTituloReporte(String tituloReporte)
  {
    this.tituloReporte = tituloReporte;
  }

  public String getTituloReporte()
  {
    return this.tituloReporte;
  }

  public String getTotalPasivo() {
    return this.totalPasivo;
  }

  public void setTotalPasivo(String totalPasivo)
  {
    this.totalPasivo = totalPasivo;
  }

  public String getLeyendaTotalPasivo()
  {
    return this.leyendaTotalPasivo;
  }

  public void setLeyendaTotalPasivo(String leyendaTotalPasivo)
  {
    this.leyendaTotalPasivo = leyendaTotalPasivo;
  }

  public String getTotalActivo()
  {
    return this.totalActivo;
  }

  public void setTotalActivo(String totalActivo)
  {
    this.totalActivo = totalActivo;
  }

  public String getLeyendaTotalActivo()
  {
    return this.leyendaTotalActivo;
  }

  public void setLeyendaTotalActivo(String leyendaTotalActivo)
  {
    this.leyendaTotalActivo = leyendaTotalActivo;
  }
}
