package edu.ixlavel.secadministracion.contabilidad.objetos;

import java.util.ArrayList;
import java.util.Collection;

/**
  * Objeto de Valor utilizado como abstarion de la informacion de la Relacion de Afectaciones Presupuestales.
  */
  public class RelacionAfectacionesPresupuestales{

  /**
   * Report data for a budget-affectation listing. Apart from the two flags and detalle, every
   * field starts as null.
   */
  private String direccion;
  private String tituloDoc;
  private String tituloDoc2;
  private String dia;
  private String mes;
  private String anio;
  private String relacion;
  private String ctaorigen;
  private String tipDoc;
  /**
   * tipMov is an int and defaults to 0, while tipDoc is a String, so the two are not
   * interchangeable.
   */
  private int tipMov;
  /**
   * sumRel, sumCan and total are strings. total is not computed from the two sums here.
   */
  private String sumRel;
  private String sumCan;
  private String total;
  private String elaboro;
  private String cargoElab;
  private String superviso;
  private String cargoSuper;
  private String autorizo;
  private String cargoAuto;
  private String leyenda;
  private String usuElab;
  /**
   * The flag is kept as text with a default of "0". Its other values are not defined here.
   */
  private String banderaMovimiento = "0";
  /**
   * Raw collection that always starts empty. It only grows through setDetalle.
   */
  private Collection detalle = new ArrayList();
  /**
   * Defaults to 1, which the field comment says means requisition; 0 means invoice. No other
   * values are checked.
   */
  private int banderaTipoDocumento = 1; // 0:Factura ; 1:Requisición

  /** setter del atributo banderaMovimiento
	 * @pre setBanderaMovimiento recibe indicador de tipo String
	 * @post banderaMovimiento
	 * @param bandMovimiento cadenas de caracteres que indica el tipo de movimiento
*/
  public void setBanderaMovimiento(String bandMovimiento){
    banderaMovimiento = bandMovimiento;
  }
  /** getter del atributo banderaMovimiento
	 * @return banderaMovimiento
	 */
   public String  getBanderaMovimiento(){
     return banderaMovimiento;
   }
  /** setter del atributo dir
	 * @pre setDireccion debe de recibir un parametro de tipo String
	 * @post dir
	 * @param dir dir es  la direccion
*/
  public void setDireccion(String dir){
    direccion=dir;
  }
  /** getter del atributo dir
	 * @return dir
	 */
  public String  getDireccion(){
    return direccion;
  }

  /** setter del atributo tituloDoc
	 * debe de recibir un dato de tipo String
	 * Guarda el titulo del documento
	 * @post tituloDoc
	 * @param tit
	 */
  public void setTituloDoc(String tit){
    tituloDoc=tit;
  }
  /** getter del atributo tituloDoc
	 * @return tituloDoc
	 */
  public String  getTituloDoc(){
    return tituloDoc;
  }

  /** setter del atributo titulo del documento
	 * @pre setTituloDoc2 debe de recibir un parametro de tipo String
	 * @post tituloDoc2
	 * @param tit titulo del documento
	 */
  public void setTituloDoc2(String tit){
    tituloDoc2=tit;
  }
  /** getter del atributo tituloDoc2
	 * @return tituloDoc2
	 */
  public String  getTituloDoc2(){
    return tituloDoc2;
  }

/** setter del atributo dia
	 * @pre setDia debe de recibir un dato de tipo String
	 * @post dia
	 * @param d dia
	 */
  public void setDia(String d){
    dia=d;
  }
  /** getter del atributo dia
	 * @return dia
	 */
  public String  getDia(){
    return dia;
  }

/** setter del atributo mes
	 * @pre setMes() debe de recibir un dato de tipo String
	 * @post mes
	 * @param m mes
	 */
  public void setMes(String m){
    mes=m;
  }
  /** getter del atributo mes
	 * @return mes
	 */
  public String  getMes(){
    return mes;
  }

  /** setter del atributo anio
	 * @pre setAnio() debe de recibir un dato de tipo String
	 * @post anio
	 * @param a año
	 */
  public void setAnio(String a){
    anio=a;
  }
  /** getter del atributo anio
	 * @return anio
	 */
  public String  getAnio(){
    return anio;
  }
/** setter del atributo relacion
	 * @pre setRelacion() debe de recibir un dato de tipo String
	 * @post relacion
	 * @param rel
	 */
  public void setRelacion(String rel){
    relacion=rel;
  }
  /** getter del atributo relacion
	 * @return relacion
	 */
  public String  getRelacion(){
    return relacion;
  }

  /** setter del atributo ctaorigen
	 * @pre setCtaorigen datebe de recibir un dato de tipo String
	 * @post ctaorigen
	 * @param ctaor Cuenta de Origen
	 */
  public void setCtaorigen(String ctaor){
    ctaorigen=ctaor;
  }
  /** getter del atributo ctaorigen
	 * @return ctaorigen
	 */
  public String  getCtaorigen(){
    return ctaorigen;
  }
/** setter del atributo tipoDoc
	 * @pre setTipDoc datebe de recibir un dato de tipo String
	 * @post tipDoc
	 * @param tipoD Tipo de Documento
	 */
  public void setTipDoc(String tipoD){
    tipDoc=tipoD;
  }
  /** getter del atributo tipoDoc
	 * @return tipDoc
	 */
  public String  getTipDoc(){
    return tipDoc;
  }
/** setter del atributo tipoMovimiento
	 * @pre setTipMov datebe de recibir un dato de tipo int
	 * @post tipMov
	 * @param tipoMov Tipo de Movimiento
	 */
  public void setTipMov(int tipoMov){
    tipMov=tipoMov;
  }
  /** getter del atributo tipoMovimiento
	 * @return tipMov
	 */
  public int  getTipMov(){
    return tipMov;
  }
/** setter del atributo sum recibos
	 * @pre setSumRel datebe de recibir un dato de tipo String
	 * @post sumRel
	 * @param sumR Sumatoria de Recibos
	 */
  public void setSumRel(String sumR){
    sumRel=sumR;
  }
  /** getter del atributo sumRel
	 * @return sumRel
	 */
  public String  getSumRel(){
    return sumRel;
  }
/** setter del atributo sumCan
	 * @pre setSumCan datebe de recibir un dato de tipo String
	 * @post sumCan
	 * @param sCan  Canceladas
	 */
  public void setSumCan(String sCan){
    sumCan=sCan;
  }
  /** getter del atributo sumCan
	 * @return sumCan
	 */
  public String  getSumCan(){
    return sumCan;
  }
/** setter del atributo total
	 * @pre setTotal datebe de recibir un dato de tipo String
	 * @post total
	 * @param tot
	 */
  public void setTotal(String tot){
    total=tot;
  }
  /** getter del atributo total
	 * @return total
	 */
  public String  getTotal(){
    return total;
  }
/** setter del atributo elaboro
	 * @pre setElaboro datebe de recibir un dato de tipo String
	 * @post elaboro
	 * @param elab
	 */
  public void setElaboro(String elab){
    elaboro=elab;
  }
  /** getter del atributo elaboro
	 * @return elaboro
	 */
  public String  getElaboro(){
    return elaboro;
  }
/** setter del atributo cargoElab
	 * @pre setCargoElab datebe de recibir un dato de tipo String
	 * @post cargoElab
	 * @param cargoE
	 */
  public void setCargoElab(String cargoE){
    cargoElab=cargoE;
  }
  /** getter del atributo cargoElab
	 * @return cargoElab
	 */
  public String  getCargoElab(){
    return cargoElab;
  }
  /** setter del atributo superviso
	 * @pre setSuperviso datebe de recibir un dato de tipo String
	 * @post superviso
	 * @param supervisor
	 */
  public void setSuperviso(String supervisor){
    superviso=supervisor;
  }
  /** getter del atributo superviso
	 * @return superviso
	 */
  public String  getSuperviso(){
    return superviso;
  }
/** setter del atributo cargoSuper
	 * @pre setCargoSuper datebe de recibir un dato de tipo String
	 * @post cargoSuper
	 * @param cargoS
	 */
  public void setCargoSuper(String cargoS){
    cargoSuper=cargoS;
  }
  /** getter del atributo cargoSuper
	 * @return cargoSuper
	 */
  public String  getCargoSuper(){
    return cargoSuper;
  }
  /** setter del atributo autorizo
	 * @pre setAutorizo datebe de recibir un dato de tipo String
	 * @post autorizo
	 * @param aut
	 */
  public void setAutorizo(String aut){
    autorizo=aut;
  }
  /** getter del atributo autorizo
	 * @return autorizo
	 */
  public String  getAutorizo(){
    return autorizo;
  }
  /** setter del atributo cargoAuto
	 * @pre setCargoAuto datebe de recibir un dato de tipo String
	 * @post cargoAuto
	 * @param cargoA
	 */
  public void setCargoAuto(String cargoA){
    cargoAuto=cargoA;
  }
  /** getter del atributo cargoAuto
	 * @return cargoAuto
	 */
  public String  getCargoAuto(){
    return cargoAuto;
  }
  /** setter del atributo leyenda
	 * @pre setLeyenda datebe de recibir un dato de tipo String
	 * @post leyenda
	 * @param ley
	 */
  public void setLeyenda(String ley){
    leyenda=ley;
  }
  /** getter del atributo leyenda
	 * @return leyenda
	 */
  public String  getLeyenda(){
    return leyenda;
  }
  /** setter del atributo usuElab
	 * @pre setUsuElab datebe de recibir un dato de tipo String
	 * @post usuElab
	 * @param usuE
	 */
  public void setUsuElab(String usuE){
    usuElab=usuE;
  }
  /** getter del atributo usuElab
	 * @return usuElab
	 */
  public String  getUsuElab(){
    return usuElab;
  }
  /** Agrega un elemento al detalle
	 * @pre setDetalle debe recibir dato de tipo AfectacionPresupuestalVO
	 * @post detalle
	 * @param detalle
	 */
  @SuppressWarnings("unchecked")  public void setDetalle(AfectacionPresupuestalVO detalle){
    // Despite its setter name, this appends to the list instead of replacing it. Each call adds
    // one item, so calling it twice with the same object stores it twice.
    this.detalle.add(detalle);
  }
  /** getter
	  * @return Detalle
	  */
  public Collection  getDetalle(){
	// Returns the live raw collection, not a copy, so callers can modify the detail list directly.
	return detalle;
  }

  /**
   * setter del atributo banderaTipoDocumento.
   */
  public void setBanderaTipoDocumento(int tipoDoc){
    // The value is stored unchecked; only 0 and 1 have a meaning given in the field comment.
    this.banderaTipoDocumento=tipoDoc;
  }

  /**
   * getter del atributo banderaTipoDocumento.
   */
  public int getBanderaTipoDocumento(){
    return banderaTipoDocumento;
  }


}
