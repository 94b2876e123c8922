/*
 * Generic container for an accounting report: dates, month and year, titles, dependency, nivel,
 * estatus, the tipoPoliza, tipoHeader and tipoHoja codes, digital string and QR text, a
 * FooterHeaderVO, a total object and a list of row objects. Rows are added one at a time through
 * setTabla, which appends to a list created with the object. As a result getTabla never returns
 * null and always hands out the live list. Strings start empty except nivel, datoAuxiliar and
 * responsableImpresion, which start null; the int codes start at 0.
 */
package edu.ixlavel.secadministracion.FICDT.pdf.objetos;

import java.util.ArrayList;
import java.util.Collection;

public class GenericoContaVO
{
    public String getImprimio()
    {
        return imprimio;
    }

    public void setImprimio(String imprimio)
    {
        this.imprimio = imprimio;
    }

    private String fecha="";
    private String imprimio="";
    private String fechaIni="";
    private String fechaFin="";
    private String fechaImp="";
    private String tituloDet="";
    private String mes="";
    private String anio="";
    /**
     * Typed as Object so rows of any class can be mixed; readers must cast each element.
     */
    private Collection<Object> tabla=new ArrayList<Object>();
    /**
     * Starts null; getTotal returns null until setTotal is called.
     */
    private Object total;
    private String dependencia="";
    private String nivel=null;
    private String datoAuxiliar=null;
    /**
     * Starts as an empty FooterHeaderVO so getfhvo is usable before setfhvo. setfhvo replaces the
     * reference and does not merge the two objects.
     */
    private FooterHeaderVO fhvo=new FooterHeaderVO();
    private int tipoHeader;
    private String estatus="";
    private int tipoPoliza=0;
    /**
     * Read and written through getTitulo and setTitulo, not through accessors named after the
     * field.
     */
    private String TipoMovTitulo="";
    private int tipoHoja;
    private String cadenaDigital = "";
    private String codigoQR = "";
    private String responsableImpresion;


    public String getCadenaDigital(){
        return cadenaDigital;
    }
    public void setCadenaDigital(String cadenaDigital){
       this. cadenaDigital = cadenaDigital;
    }
    public String getCodigoQR(){
        return codigoQR;
    }
    public void setCodigoQR(String CodigoQR){
        codigoQR = CodigoQR;
    }

    public String getTitulo() {
        return TipoMovTitulo;
    }

    public void setTitulo(String titulo) {
        TipoMovTitulo = titulo;
    }

    public int getTipoPoliza(){
        return tipoPoliza;
    }
    public void setTipoPoliza(int tipoPoliza){
        this.tipoPoliza=tipoPoliza;
    }
    public String getEstatus(){
        return estatus;
    }
    public void setEstatus(String estatus){
        this.estatus=estatus;
    }
    public String getNivel(){
        return nivel;
    }

    public void setNivel(String nivel){
        this.nivel=nivel;
    }
    public String getDatoAuxiliar(){
        return datoAuxiliar;
    }
    public void setDatoAuxiliar(String datoAuxiliar){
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
    public Collection<Object> getTabla() {
        return tabla;
    }
    /**
     * Appends one object per call. No method here clears or replaces the list; only the collection
     * returned by getTabla can.
     */
    public void setTabla(Object tabla) {
        this.tabla.add(tabla);
    }
    public Object getTotal() {
        return total;
    }
    public void setTotal(Object total) {
        this.total = total;
    }
    public void setDependencia(String dependencia){
        this.dependencia=dependencia;
    }
    public String  getDependencia(){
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
    public int  getTipoHeader(){
        return tipoHeader;
    }
    public void setTipoHoja(int tipoHoja){
        this.tipoHoja=tipoHoja;
    }
    public int  getTipoHoja(){
        return tipoHoja;
    }

    public String getResponsableImpresion() {
        return responsableImpresion;
    }
    /**
     * Returns the value just stored, so a caller can assign it and use it in one expression.
     */
    public String setResponsableImpresion(String responsableImpresion) {
        return this.responsableImpresion = responsableImpresion;
    }
}
