package edu.ixlavel.secadministracion.contabilidad.objetos;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
  * Objeto de Valor utilizado como abstarion de la informacion de Conceptos registrados en
  * los recibos registrados en UDI
  */
public class RecibosConceptoVO{

  /**
   * The subtotals are strings set by the caller. They are never summed from the receipts in the
   * collection, so adding a receipt leaves them unchanged.
   */
  private String subtotalImporteSinIva;
  private String subtotalIva;
  private String subtotalExcedente;
  private String subtotalImportePagado;
  /**
   * The collection starts as an empty ArrayList, so addRecibo and getRecibos work on a new
   * instance.
   */
  private Collection<ReciboVO> recibos = new ArrayList<ReciboVO>();

  /** setter del atributo subtotalImporteSinIva
	 * @pre setsubtotalImporteSinIva Recibe indicador de tipo String
	 * @post subtotalImporteSinIva
	 * @param imp cadena de caracteres que indica el importe sin Iva
	 */
  public void setSubtotalImporteSinIva(String imp){
    subtotalImporteSinIva = imp;
  }
  /** getter del atributo subtotalImporteSinIva
	 * @return subtotalImporteSinIva
	 */
  public String getSubtotalImporteSinIva(){
    return subtotalImporteSinIva;
  }
  /** setter del atributo subtotalIva
	 * @pre setSubtotalIva Recibe indicador de tipo String
	 * @post subtotalIva
	 * @param iva cadena de caracteres que indica el valor de Iva
	 */
  public void setSubtotalIva(String iva){
    subtotalIva = iva;
  }
  /** Getter del atributo Subtotal Iva
	 * @return subtotalIva
	 */
  public String getSubtotalIva(){
    return subtotalIva;
  }
  /** setter del atributo subtotal Excedente
	 * @pre setSubtotalExcediente Recibe indicador de tipo String
	 * @post subtotalExcedente
	 * @param exc  Indica el valor del excedente
	 */
   public void setSubtotalExcedente(String exc){
     subtotalExcedente = exc;
   }
   /** Getter del atributo Subtotal Excedente
 	 * @return subtotalExcedente
 	 */
   public String getSubtotalExcedente(){
     return subtotalExcedente;
   }
   /** setter del atributo subtotalImportePagado
	 * @pre setSubtotalImportePagado Recibe indicador de tipo String
	 * @post subtotalImportePagado
	 * @param imp Indica el valor del Importe Pagado
	 */
   public void setSubtotalImportePagado(String imp){
     subtotalImportePagado = imp;
   }
   /** Getter del atributo subtotalImportePagado
 	 * @return subtotalImportePagado
 	 */
   public String getSubtotalImportePagado(){
     return subtotalImportePagado;
   }
   /** setter del atributo recibos
	  * @param s Indica una coleccion de recibos.
	  */
	public void setRecibos(Collection<ReciboVO> s){
		// The instance keeps the reference it is given rather than a copy, so later changes made
		// by the caller show through here. Passing null makes addRecibo and getRecibos throw
		// NullPointerException.
		recibos = s;
	}
  /** Getter del atributo Recibos
	 * @return Iterator sobre objetos de Tipo ReciboVO
	 */
	@SuppressWarnings("unchecked")
	public Iterator getRecibos(){
		// Returns a raw Iterator, so callers must cast each element to ReciboVO. Its remove()
		// changes the internal collection.
		return recibos.iterator();
	}
  /** Permite adicionar Objetos de tipo ReciboVO a la coleccion
	 * @param recibo Objeto de tipo ReciboVO
	 */
	public void addRecibo(ReciboVO recibo){
		// Appends even if the same receipt is already present, so duplicates are kept.
		recibos.add(recibo);
	}
}
