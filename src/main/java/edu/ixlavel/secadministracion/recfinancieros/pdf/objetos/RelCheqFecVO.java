/*
 * Gathers everything for one cheque relation: two lists of Cheque objects, two lists of
 * ChequeConteo rows, six single ChequeConteo totals, two EmpleadoVO references and text fields for
 * dates, user, account and totals. The lists grow only through their set methods, which append,
 * while the getters return the live collections, so items a caller adds through a getter also end
 * up in this object. Most references are created up front, so their getters return an object even
 * if never set, while numCta, dia, mes and subitulo stay null until assigned.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

import java.util.ArrayList;
import java.util.Collection;

public class RelCheqFecVO {

  /**
   * Read and written only through setSubtitulo and getSubtitulo.
   */
  private String subitulo;
  /**
   * Receives Cheque objects from setRelOP; relGC below receives them from setRelGC.
   */
  private Collection relOP=new ArrayList();
  private Collection relGC=new ArrayList();
  /**
   * All these strings start as empty text and tipo as "E", but numCta, dia and mes have no
   * initializer, so they are null until set.
   */
  private String fecEntrega="",
                 usuario="",
                 fechaImp="",
    			 total="",
    			 totalOP="",
    			 totalGC="",
		         tipo="E",numCta,
		         dia,mes;
  /**
   * Stays 0 until setAnio is called.
   */
  private int anio;
  
  /**
   * Both lists are created here and only ever appended to, one ChequeConteo per call.
   */
  private Collection existencia = new ArrayList();
  private Collection pendientes = new ArrayList();
  
  /**
   * Created here so getVb1 and getVb2 return an object before any setter runs; passing null to a
   * setter makes the getter return null.
   */
  private EmpleadoVO vb1 = new EmpleadoVO();
  private EmpleadoVO vb2 = new EmpleadoVO();

  /**
   * Each of these six totals starts as a new ChequeConteo, and its setter replaces the whole
   * object rather than copying values into it.
   */
  private ChequeConteo anterior = new ChequeConteo();
  private ChequeConteo entrada = new ChequeConteo();
  private ChequeConteo salida = new ChequeConteo();
  private ChequeConteo cancelado = new ChequeConteo();
  private ChequeConteo saldo = new ChequeConteo();
  private ChequeConteo pendienteT = new ChequeConteo();

  public void setSubtitulo(String subtitulo){
    subitulo=subtitulo;
  }

  public String getSubtitulo(){
    return subitulo;
  }

  public void setTipo(String tipo){
	  this.tipo=tipo;
  }

  public String getTipo(){
	  return this.tipo;
  }

  public void setTotalOP(String totalOP){
    this.totalOP=totalOP;
  }

  public String getTotalOP(){
    return this.totalOP;
  }

  public void setTotalGC(String totalGC){
    this.totalGC=totalGC;
  }

  public String getTotalGC(){
    return this.totalGC;
  }

  public void setTotal(String total){
    this.total=total;
  }

  public String getTotal(){
    return this.total;
  }

  public String getUsuario(){
	return this.usuario;
  }

  public void setUsuario(String usuario){
	this.usuario=usuario;
  }

  public String getFechaImp(){
	return this.fechaImp;
  }

  public void setFechaImp(String fechaImp){
   this.fechaImp = fechaImp;
  }

  /**
   * Appends to relOP; no method here removes or replaces entries.
   */
  public void setRelOP(Cheque obj){
    relOP.add(obj);
  }
  public void setRelGC(Cheque obj){
    relGC.add(obj);
  }

  /**
   * Returns the list itself, not a copy.
   */
  public Collection getRelOP(){
    return relOP;
  }
  public Collection getRelGC(){
    return relGC;
  }

  public void setFecEntrega(String fecEntrega){
	this.fecEntrega=fecEntrega;
  }

  public String getFecEntrega(){
	return this.fecEntrega;
  }

  public EmpleadoVO getVb1(){
	return this.vb1;
  }

  public void setVb1(EmpleadoVO vb1){
	this.vb1=vb1;
  }

  public EmpleadoVO getVb2(){
	return this.vb2;
  }

  public void setVb2(EmpleadoVO vb2){
	this.vb2=vb2;
  }

  public String getNumCta(){
	 return this.numCta;
  }

  public void setNumCta(String numCta){
	 this.numCta=numCta;
  }

  
  public String getDia(){
	 return this.dia;
  }
  
  public void setDia(String dia){
	 this.dia=dia;
  }
  
  public String getMes(){
	 return this.mes;
  }
  
  public void setMes(String mes){
	 this.mes=mes;
  }

  public int getAnio(){
	 return this.anio;
  }

  public void setAnio(int anio){
	 this.anio=anio;
  }

  public Collection getExistencia(){
	 return this.existencia;
  }

  /**
   * Adds one row per call to existencia rather than replacing the collection.
   */
  public void setExistencia(ChequeConteo existencia){
	 this.existencia.add(existencia);
  }

  public Collection getPendientes(){
	 return this.pendientes;
  }

  /**
   * Appends to pendientes, so repeated calls keep every row, duplicates included.
   */
  public void setPendientes(ChequeConteo pendientes){
	 this.pendientes.add(pendientes);
  }

  public ChequeConteo getAnterior(){
    return this.anterior;
  }

  public void setAnterior(ChequeConteo anterior){
    this.anterior=anterior;
  }

  public ChequeConteo getEntrada(){
    return this.entrada;
  }

  public void setEntrada(ChequeConteo entrada){
    this.entrada=entrada;
  }

  public ChequeConteo getSalida(){
    return this.salida;
  }

  public void setSalida(ChequeConteo salida){
    this.salida=salida;
  }

  public ChequeConteo getCancelado(){
    return this.cancelado;
  }

  public void setCancelado(ChequeConteo cancelado){
    this.cancelado=cancelado;
  }

  public ChequeConteo getSaldo(){
    return this.saldo;
  }

  public void setSaldo(ChequeConteo saldo){
    this.saldo=saldo;
  }

   public ChequeConteo getPendienteT(){
    return this.pendienteT;
  }

  public void setPendienteT(ChequeConteo pendienteT){
    this.pendienteT=pendienteT;
  }

  }
