/*
 * Mutable holder that a caller fills through setters and later reads back through getters. No
 * method computes or checks anything; each stores or returns one field. Most text fields start as
 * empty strings, while nivel and datoAuxiliar start as null and the int fields start at 0. The two
 * collections behave differently from the other properties: their setters append one item per call
 * instead of replacing the value, so the getters return everything added so far, in insertion
 * order.
 */
package edu.ixlavel.secadministracion.contabilidad.objetos;

import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.FooterHeaderVO;

import java.util.ArrayList;
import java.util.Collection;

public class GenericoContaVO {

    private String consecutivo="";
    private String nota="";
    private String fecha="";
    private String fechaIni="";
    private String fechaFin="";
    private String fechaImp="";
    private String tituloDet="";
    private String mes="";
    private String anio="";
    /**
     * Starts as an empty ArrayList and is never replaced. setTabla adds to it, and getTabla hands
     * back this same live collection, so changes made through the returned reference show up here
     * too.
     */
    private Collection tabla=new ArrayList();
    private Collection tablaFirmas=new ArrayList();
    private Object total;
    private String dependencia="";
    /**
     * Unlike most text fields here, nivel and datoAuxiliar stay null until set, so readers must
     * handle null rather than an empty string.
     */
    private String nivel=null;
    private String datoAuxiliar=null;
    /**
     * Holds a fresh FooterHeaderVO from construction, so getfhvo returns a non-null object unless
     * setfhvo is given null.
     */
    private FooterHeaderVO fhvo=new FooterHeaderVO();
    private int tipoHeader;
    private String estatus="";
    private int tipoPoliza=0;
    private String TipoMovTitulo="";
    private int tipoHoja;
    private String cadenaDigital="";
    private String codigoQR="";
    


  public String getCadenaDigital() {
    return cadenaDigital;
  }

  public void setCadenaDigital(String cadenaDigital) {
    this.cadenaDigital = cadenaDigital;
  }

  public String getCodigoQR() {
    return codigoQR;
  }

  public void setCodigoQR(String CodigoQR) {
    this.codigoQR = CodigoQR;
  }

  /**
   * Reads the field TipoMovTitulo, and setTitulo writes it; there is no field named titulo in this
   * class.
   */
  public String getTitulo() {
    return TipoMovTitulo;
  }
  
    public void setTitulo(String titulo) {
        this.TipoMovTitulo=titulo;
    }

    
    public int getTipoPoliza() {
        return tipoPoliza;
    }

    public void setTipoPoliza(int tipoPoliza) {
        this.tipoPoliza=tipoPoliza;
    }
    
    public String getEstatus() {
        return estatus;
    }

    public void setEstatus(String estatus) {
        this.estatus=estatus;
    }
    
    public String getNivel() {
        return nivel;
    }

    public void setNivel(String nivel) {
        this.nivel=nivel;
    }

    public String getDatoAuxiliar() {
        return datoAuxiliar;
    }

    public void setDatoAuxiliar(String datoAuxiliar) {
        this.datoAuxiliar=datoAuxiliar;
    }
    
  public String getAnio() {
    return anio;
  }

  public void setAnio(String anio) {
    this.anio = anio;
  }

  public String getMes() {
    return mes;
  }

  public void setMes(String mes) {
    this.mes = mes;
  }
    
  public String getTituloDet() {
    return tituloDet;
  }

  public void setTituloDet(String tituloDet) {
    this.tituloDet = tituloDet;
  }

  public String getFechaIni() {
    return fechaIni;
  }

  public void setFechaIni(String fechaIni) {
    this.fechaIni = fechaIni;
  }

  public String getFechaFin() {
    return fechaFin;
  }

  public void setFechaFin(String fechaFin) {
    this.fechaFin = fechaFin;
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

  public String getFecha() {
    return fecha;
  }

  public void setFecha(String fecha) {
    this.fecha = fecha;
  }

  public String getFechaImp() {
    return fechaImp;
  }

  public void setFechaImp(String fechaImp) {
    this.fechaImp = fechaImp;
  }

  public Collection getTabla() {
    return tabla;
  }

  /**
   * Appends instead of replacing: calling it twice with rows A and B leaves getTabla holding [A,
   * B]. A collection passed here becomes a single element and is not merged in.
   */
  public void setTabla(Object tabla) {
    this.tabla.add(tabla);
  }

  public Collection getTablaFirmas() {
    return tablaFirmas;
  }

  /**
   * Appends in the same way as setTabla, but into tablaFirmas, which is a separate list.
   */
  public void setTablaFirmas(Object tabla) {
    this.tablaFirmas.add(tabla);
  }

  public Object getTotal() {
    return total;
  }

  public void setTotal(Object total) {
    this.total=total;
  }

  public void setDependencia(String dependencia) {
    this.dependencia=dependencia;
  }

  public String getDependencia() {
    return dependencia;
  }
  public void setfhvo(FooterHeaderVO fhvo){
      this.fhvo=fhvo;
  }
  public void setTipoHeader(int tipoHeader){
      this.tipoHeader=tipoHeader;
  }
  public FooterHeaderVO getfhvo(){
      return fhvo;
  }
  public int getTipoHeader(){
      return tipoHeader;
  }

    public void setTipoHoja(int tipoHoja) {
       this.tipoHoja=tipoHoja;
    }
   public int getTipoHoja(){
      return tipoHoja;
  }
   
}
