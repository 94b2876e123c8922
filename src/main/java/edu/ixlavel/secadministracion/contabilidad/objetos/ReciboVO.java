package edu.ixlavel.secadministracion.contabilidad.objetos;

/**
  * Objeto de Valor utilizado como abstarion de la informacion de Recibos registrados en UDI
  */
public class ReciboVO{

  /**
   * Every field starts as null because there is no constructor. A caller that formats these values
   * must set each one first or handle null.
   */
  private String consecutivo;
  private String claveDep;
  private String noRecibo;
  private String concepto;
  private String nombreDepartamento;
  private String fecha;
  private String cliente;
  private String noFactura;
  private String estado;
  private String cantidad;
  /**
   * importeSinIva, iva, excedente and importePagado are independent strings. This class never
   * checks whether importePagado equals the sum of the others.
   */
  private String importeSinIva;
  private String iva;
  private String excedente;
  private String importePagado;
  private String turno;

  /** setter del atributo consecutivo
	 * @pre setConsecutivo debe de recibir un parametro
	 * @post consecutivo
	 * @param cons Consecutivo del recibo
	 */
  public void setConsecutivo(String cons){
    consecutivo = cons;
  }
  /** getter del atributo consecutivo
	 * @return consecutivo
	 */
  public String getConsecutivo(){
    return consecutivo;
  }
  /** setter del atributo claveDep
	 * @pre setclaveDep debe de recibir un parametro de tipo String
	 * @post claveDep
	 * @param cDep Clave de la dependencia
	 */
  public void setclaveDep(String cDep){
    // The name has a lower-case c after set and get, so bean-property lookups see the property as
    // "claveDep" only through these exact method names.
    claveDep = cDep;
  }
  /** getter del atributo claveDep
	 * @return claveDep
	 */
  public String getclaveDep(){
    // This is the getter matching setclaveDep. A rename to getClaveDep would break any caller that
    // uses this name.
    return claveDep;
  }

  /** setter del atributo noRecibo
	 * @pre setNorecibo debe de recibir un parametro de tipo String fndica el numero de recibo
	 * @post norecibo
	 * @param nRecibo Numero del recibo
	 */
  public void setNoRecibo(String nRecibo){
    noRecibo = nRecibo;
  }
  /** getter del atributo noRecibo
	 * @return norecibo
	 */
  public String getNoRecibo(){
    return noRecibo;
  }
  /** setter del atributo nombre Departamento
	 * @pre setNombreDepartamento debe de recibir un parametro de tipo String
	 * @post nombreDepartamento
	 * @param dep Nombre del departamento
	 */
  public void setNombreDepartamento(String dep){
    nombreDepartamento = dep;
  }
  /** getter del atributo nombre de Departamento
	 * @return nombreDepartamento
	 */
  public String getNombreDepartamento(){
    return nombreDepartamento;
  }
  /** setter del atributo fecha
	 * @pre setFecha debe de recibir un parametro de tipo String
	 * @post fecha
	 * @param date fecha
	 */
  public void setFecha(String date){
    fecha = date;
  }
  /** getter del atributo fecha
	 * @return fecha
	 */
  public String getFecha(){
    return fecha;
  }
  /** setter del atributo cliente
	 * @pre setCliente debe de recibir un parametro de tipo String indicando el nombre del cliente
	 * @post cliente
	 * @param client nombre del cliente
	 */
  public void setCliente(String client){
    cliente = client;
  }
  /** getter del atributo cliente
	 * @return cliente
	 */
  public String getCliente(){
    return cliente;
  }
  /** setter del atributo noFactura
	 * @pre setNoFactura debe de recibir un parametro de tipo String indica el numero de factura
	 * @post noFactura
	 * @param factura numero de la factura
	 */
  public void setNoFactura(String factura){
    noFactura = factura;
  }
  /** getter del atributo numero de Factura
	 * @return noFactura
	 */
  public String getNoFactura(){
    return noFactura;
  }
  /** setter del atributo estado
	 * @pre setEstado debe de recibir un parametro de tipo String indicando la clave de Estado
	 * @post estado
	 * @param est clave de estado
	 */
  public void setEstado(String est){
    estado = est;
  }
  /** getter del atributo estado
	 * @return estado
	 */
  public String getEstado(){
    return estado;
  }
  /** setter del atributo Iva
	 * @pre setIva recibe un parametro de tipo String donde se incluye el iva
	 * @post iva
	 * @param ivaTxt valor de iva
	 */
  public void setIva(String ivaTxt){
    iva = ivaTxt;
  }
  /** getter del atributo Iva
	 * @return iva (String)
	 */
  public String getIva(){
    return iva;
  }
  /** setter del atributo cantidad
	 * @pre setCantidad recibe un parametro de tipo String donde se incluye la cantidad de recibos
	 * @post cantidad
	 * @param cant cantidad de recibos
	 */
  public void setCantidad(String cant){
    cantidad = cant;
  }
  /** getter del atributo cantidad
	 * @return cantidad (String)
	 */
  public String getCantidad(){
    return cantidad;
  }
  /** setter del atributo importeSinIva
	 * @pre setImporteSinIva recibe un parametro de tipo String donde se incluye el importe sin Iva
	 * @post importSinIva
	 * @param impSin importe sin iva.
	 */
  public void setImporteSinIva(String impSin){
    importeSinIva = impSin;
  }
  /** getter del atributo importeSinIva
	 * @return importeSinIva (String)
	 */
  public String getImporteSinIva(){
    return importeSinIva;
  }
  /** setter del atributo excedente
	 * @pre setExedente recibe un parametro de tipo String donde se incluye el valor del excedente
	 * @post excedente
	 * @param exc valor del excedente.
	 */
  public void setExcedente(String exc){
    excedente = exc;
  }
  /** getter del atributo excedente
	 * @return excedente (String)
	 */
  public String getExcedente(){
    return excedente;
  }
  /** setter del atributo ImportePagado
	 * @pre setImportePagado recibe un parametro de tipo String donde se incluye el importe pagado
	 * @post importePagado
	 * @param impPag valor del impPag.
	 */
  public void setImportePagado(String impPag){
    importePagado = impPag;
  }
  /** getter del atributo importePagado
	 * @return importePagado (String)
	 */
  public String getImportePagado(){
    return importePagado;
  }
  /** setter del atributo concepto
	 * @pre setConcepto recibe un parametro de tipo String donde se incluye la etiqueta y su valor
	 * @post concepto
	 * @param ConcEtiq Etiqueta y valor del Concepto
	 */
  public void setConcepto(String ConcEtiq){
    // concepto may hold both a label and its value in one string, as the parameter documentation
    // says; it is stored without being split.
    concepto = ConcEtiq;
  }
  /** getter del atributo concepto
	 * @return concepto (String)
	 */
  public String getConcepto(){
    return concepto;
  }
  /** setter del atributo turno
	 * @param tur turno del cajero (TM, TV)
	 */
  public void setTurno(String tur){
    turno = tur;
  }
  /** getter del atributo turno
	 * @return turno (String)
	 */
  public String getTurno(){
    return turno;
  }
}
