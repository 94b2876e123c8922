/*
 * Collects the data for one report: header values such as dates, period, titles and status, a
 * FooterHeaderVO, integer layout selectors, and two row collections. Rows reach tabla and
 * tablaFirmas one at a time through setTabla and setTablaFirmas, which append instead of
 * replacing, so the collections grow with each call while the report is built. Every other setter
 * overwrites a single field, and every getter returns the stored value or reference directly.
 */
package edu.ixlavel.secadministracion.contabilidad.objetos;

import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.FooterHeaderVO;

import java.util.ArrayList;
import java.util.Collection;

public class reporteBalanzaComprobacion2014Vo {

	private String consecutivo="";
	private String nota="";
	private String fecha="";
	private String fechaIni="", fechaFin="", fechaImp="";
	private String tituloDet="", mes="", anio="";
	/**
	 * Raw collections accept any object, so callers decide the row type. getTabla and
	 * getTablaFirmas return these same instances, so changes made through a returned collection
	 * show up here, and no method in this class clears them.
	 */
	private Collection tabla= new ArrayList();
	private Collection tablaFirmas = new ArrayList();
	/**
	 * total is untyped and null until set; getTotal returns whatever object was stored.
	 */
	private Object total ;
	private String dependencia="";	
	/**
	 * nivel and datoAuxiliar default to null, unlike the other text fields, which start empty.
	 * Readers must expect null when these were never set.
	 */
	private String nivel=null;		
	private String datoAuxiliar=null;
	/**
	 * A FooterHeaderVO is created at construction, so getfhvo returns a non-null value unless
	 * setfhvo is given null.
	 */
	private FooterHeaderVO fhvo=new FooterHeaderVO();
	/**
	 * tipoHeader and tipoHoja are plain ints that read as 0 until their setters run.
	 */
	private int tipoHeader;
	private String estatus="";
	private int tipoPoliza=0;
	/**
	 * This field is read and written through getTitulo and setTitulo, not through accessors named
	 * after it.
	 */
	private String  TipoMovTitulo="";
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

	public String getTitulo(){
		return this.TipoMovTitulo;
	}
	public void setTitulo(String titulo){
		this.TipoMovTitulo=titulo;
	}
	public int getTipoPoliza(){
		return this.tipoPoliza;
	}
	public void setTipoPoliza(int tipoPoliza){
		this.tipoPoliza=tipoPoliza;
	}	
	

	public String getEstatus(){
		return this.estatus;
	}
	public void setEstatus(String estatus){
		this.estatus=estatus;
	}
	
	
	public String getNivel(){
		return this.nivel;
	}
	public void setNivel(String nivel){
		this.nivel=nivel;
	}
	
	public String getDatoAuxiliar(){
		return this.datoAuxiliar;
	}
	public void setDatoAuxiliar(String datoAuxiliar){
		this.datoAuxiliar=datoAuxiliar;
	}
	
	/**
	 * @return anio
	 */
	public String getAnio()
	{
		return anio;
	}
	
	/**
	 * @param anio
	 */
	public void setAnio(String anio)
	{
		this.anio = anio;
	}
	
	/**
	 * @return mes
	 */
	public String getMes()
	{
		return mes;
	}
	
	/**
	 * @param mes
	 */
	public void setMes(String mes)
	{
		this.mes = mes;
	}
	
	/**
	 * @return tituloDet
	 */
	public String getTituloDet()		
	{
		return tituloDet;
	}
	
	/**
	 * @param tituloDet
	 */
	public void setTituloDet(String tituloDet)
	{
		this.tituloDet = tituloDet;
	}
	
	
	
	/**
	 * @return fechaIni
	 */
	public String getFechaIni()
	{
		return fechaIni;
	}
	
	/**
	 * @param fechaIni
	 */
	public void setFechaIni(String fechaIni)
	{
		this.fechaIni = fechaIni;
	}
	
	/**
	 * @return fechaFin
	 */
	public String getFechaFin()
	{
		return fechaFin;
	}
	
	/**
	 * @param fechaFin
	 */
	public void setFechaFin(String fechaFin)
	{
		this.fechaFin = fechaFin;
	}
	
	
	/**
	 * @return consecutivo
	 */
	public String getConsecutivo(){
		return this.consecutivo;
	}
	/**
	 * @param consecutivo
	 */
	public void setConsecutivo(String consecutivo){
		this.consecutivo=consecutivo;
	}
	
	/**
	 * @return nota
	 */
	public String getNota(){
		return this.nota;
	}
	/**
	 * @param nota
	 */
	public void setNota(String nota){
		this.nota=nota;
	}
	
	
	/**
	 * @return fecha
	 */
	public String getFecha(){
		return this.fecha;
	}
	/**
	 * @param fecha
	 */
	public void setFecha(String fecha){
		this.fecha=fecha;
	}
	
	
	
	/**
	 * @return fecha de impresion del reporte
	 */
	public String getFechaImp(){
		return this.fechaImp;
	}
	/**
	 * @param fechaImp
	 */
	public void setFechaImp(String fechaImp){
		this.fechaImp=fechaImp;
	}
	
	
	
	/**
	 * @return tabla
	 */
	public Collection getTabla(){
		return this.tabla;
	}
	/**
	 * Agrega un renglon a la tabla.
	 * @param tabla
	 */
	public void setTabla(Object tabla){
		// Each call appends its argument. Calling it twice with the same object adds it twice, and
		// a null argument is appended as well, since ArrayList allows both.
		this.tabla.add(tabla);
	}

	
	public Collection getTablaFirmas() {
		return tablaFirmas;
	}

	/**
	 * Appends to tablaFirmas the same way setTabla does for tabla, never replacing earlier
	 * entries.
	 */
	public void setTablaFirmas(Object tabla) {
		this.tablaFirmas.add(tabla);
	}

	/**
	 * @return total
	 */
	public Object getTotal(){
		return this.total;
	}
	/**
	 * @param total
	 */
	public void setTotal(Object total){
		this.total = total;
	}
				
	public void setDependencia(String dependencia){
		this.dependencia=dependencia;
	}
	public String getDependencia(){
		return this.dependencia;
	}
	public void setfhvo(FooterHeaderVO fhvo){
		this.fhvo=fhvo;
	}
	public void setTipoHeader(int tipoHeader)
	{
		this.tipoHeader=tipoHeader;
	}
	public FooterHeaderVO getfhvo(){
		return this.fhvo;
	}
	public int getTipoHeader()
	{
		return this.tipoHeader;
	}
	
	public void setTipoHoja(int tipoHoja)
	{
		this.tipoHoja=tipoHoja;
	}
	public int getTipoHoja()
	{
		return this.tipoHoja;
	}
	
}
