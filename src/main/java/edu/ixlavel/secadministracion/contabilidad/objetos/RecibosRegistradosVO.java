package edu.ixlavel.secadministracion.contabilidad.objetos;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
  * Objeto de Valor utilizado como abstarion de la informacion de Conceptos registrados en
  * los recibos registrados en UDI
  */
public class RecibosRegistradosVO{

  /**
   * The totals are strings set by the caller and are never computed from recibosConcepto; they
   * must be kept in step by hand.
   */
  private String totalImporteSinIva;
  private String totalIva;
  private String totalExcedente;
  private String totalImportePagado;
  /**
   * The collection starts as an empty ArrayList, so adding and iterating work without calling the
   * setter first.
   */
  private Collection<RecibosConceptoVO> recibosConcepto = new ArrayList<RecibosConceptoVO>();
  private String fechaImpresion;
  private String periodo;
  /**
   * tipoHeader defaults to 0 until set. The values it can take are not defined in this class.
   */
  private int tipoHeader;
  private String dependencia;
  /**
   * impresoPor starts as "" and never reads as null unless null is set.
   */
  private String   impresoPor = "";
  private String nivel;

  /** setter del atributo totalImporteSinIva
	 * @pre setTotalImporteSinIva Recibe indicador de tipo String
	 * @post totalImporteSinIva
	 * @param imp cadena de caracteres que indica el importe sin Iva
	 */
  public void setTotalImporteSinIva(String imp){
    totalImporteSinIva = imp;
  }
  /** getter del atributo totalImporteSinIva
	 * @return totalImporteSinIva
	 */
  public String getTotalImporteSinIva(){
    return totalImporteSinIva;
  }
  /** setter del atributo totalIva
	 * @pre setTotalIva Recibe indicador de tipo String
	 * @post totalIva
	 * @param iva cadena de caracteres que indica el valor de Iva
	 */
  public void setTotalIva(String iva){
    totalIva = iva;
  }
  /** Getter del atributo Total Iva
	 * @return totalIva
	 */
  public String getTotalIva(){
    return totalIva;
  }
  /** setter del atributo Total Excedente
	 * @pre setTotalExcediente Recibe indicador de tipo String
	 * @post totalExcedente
	 * @param exc  Indica el valor del excedente
	 */
   public void setTotalExcedente(String exc){
     totalExcedente = exc;
   }
   /** Getter del atributo Total Excedente
 	 * @return totalExcedente
 	 */
   public String getTotalExcedente(){
     return totalExcedente;
   }
   /** setter del atributo totalImportePagado
	 * @pre setTotalImportePagado Recibe indicador de tipo String
	 * @post totalImportePagado
	 * @param imp Indica el valor del Importe Pagado
	 */
   public void setTotalImportePagado(String imp){
     totalImportePagado = imp;
   }
   /** Getter del atributo totalImportePagado
 	 * @return totalImportePagado
 	 */
   public String getTotalImportePagado(){
     return totalImportePagado;
   }
   /** setter del atributo RecibosConcepto
	  * @param s Indica una coleccion de recibos.
	  */
	public void setRecibosConcepto(Collection<RecibosConceptoVO> s){
		// Keeps the caller's reference. Passing null makes addReciboConcepto and
		// getRecibosConcepto throw NullPointerException.
		recibosConcepto = s;
	}
  /** Getter del atributo RecibosConcepto
	 * @return Iterator sobre objetos de Tipo RecibosConceptoVO
	 */
	@SuppressWarnings("unchecked")
	public Iterator getRecibosConcepto(){
		// Returns a raw Iterator over the live collection, so elements need a cast to
		// RecibosConceptoVO, and remove() changes this object.
		return recibosConcepto.iterator();
	}
  /** Permite adicionar Objetos de tipo RecibosConceptoVO a la coleccion
	 * @param recibo Objeto de tipo RecibosConceptoVO
	 */
	public void addReciboConcepto(RecibosConceptoVO recibo){
		// No duplicate check; the same group can be added twice.
		recibosConcepto.add(recibo);
	}
  /** Setter del atributo fechaImpresion
	 * @param fechaImpresion Indica la fecha de impresion
	 */
	public void setFechaImpresion(String fechaImpresion){
		this.fechaImpresion = fechaImpresion;
	}
  /** Getter del atributo fechaImpresion
	 * @return String Indica la fecha de impresion
	 */
	public String getFechaImpresion(){
		return fechaImpresion;
	}
  /** Setter del atributo periodo
	 * @param periodo Indica el valor de periodo
	 */
	public void setPeriodo(String periodo){
		this.periodo = periodo;
	}
  /** Getter del atributo periodo
	 * @return String Indica el valor de periodo
	 */
	public String getPeriodo(){
		return periodo;
	}
  /** Setter del atributo tipoHeader
	 * @param tipo Indica el tipo de header requerido
	 */
	public void setTipoHeader(int tipo){
		this.tipoHeader = tipo;
	}
  /** Getter del atributo tipoHeader
	 * @return int Indica el tipo de header requerido
	 */
	public int getTipoHeader(){
		return this.tipoHeader;
	}
  /** Setter del atributo dependencia
   * @param  dependencia String Indica la dependencia
   */
  public void setDependencia(String dependencia){
   this.dependencia = dependencia;
  }
  /** Getter del atributo dependencia
   * @return String Indica la dependencia
   */
  public String getDependencia(){
   return this.dependencia;
  }

  /** setter del atributo impresoPor
	 * @pre setImpresoPor Recibe indicador de tipo String
	 * @post impresoPor
	 * @param S Indica el usuario que imprime el reporte
	 */
   public void setImpresoPor(String S){
     impresoPor = S;
   }
   /** Getter del atributo impresoPor
 	 * @return impresoPor
 	 */
   public String getImpresoPor(){
     return impresoPor;
   }
  /** setter del atributo nivel Usuario
	 * @pre setNivel Recibe indicador de tipo String
	 * @post nivel
	 * @param nivel Indica el nivel
	 */
   public void setNivel(String nivel){
     this.nivel = nivel;
   }
   /** Getter del atributo nivel
 	 * @return nivel
 	 */
   public String getNivel(){
     return nivel;
   }

}
