/*
 * Holds one row keyed by ClaveUR and NombreUr, with income and IVA amounts split into two columns
 * plus their totals. All values are strings, set and read through accessors.
 */
package edu.ixlavel.secadministracion.contabilidad.objetos;

public class ProductosGravadosMensualVO{

  /**
   * ClaveUR and NombreUr are public, so callers can write them directly and bypass the setters;
   * the other fields are reachable only through accessors.
   */
  public String ClaveUR;
  public String NombreUr;
  private String ingresos16;
  private String ingresos11;
  /**
   * The totals are stored, not computed, and nothing checks them against the two income or IVA
   * columns, so the caller must keep them consistent.
   */
  private String totalIngresos;
  private String iva16;
  private String iva11;
  private String ivaTotal;

  /** getter Nombre UR
   * @return NombreUR
   */
  public String getNombreUr(){
    return NombreUr;
  }
  /**setter Nombre UR
   *@param nombreUr
   */
  public void setNombreUr(String nombreUr){
    NombreUr = nombreUr;
  }
  /** getter Clave UR
   * @return ClaveUR
   */
  public String getClaveUR(){
    return ClaveUR;
  }
  /**setter Clave UR
   *@param claveUr
   */
  public void setClaveUR(String claveUr){
    ClaveUR = claveUr;
  }

  public String getIngresos16(){
    return ingresos16;
  }
  public void setIngresos16(String ingr){
    ingresos16 = ingr;
  }
  public String getIngresos11(){
    return ingresos11;
  }
  public void setIngresos11(String ingr){
    ingresos11 = ingr;
  }
  public String getTotalIngresos(){
    return totalIngresos;
  }
  public void setTotalIngresos(String ingresos){
    totalIngresos = ingresos;
  }
  public String getIva16(){
    return iva16;
  }
  public void setIva16(String iva){
    iva16 = iva;
  }
  public String getIva11(){
    return iva11;
  }
  public void setIva11(String iva){
    iva11 = iva;
  }
  public String getIvaTotal(){
    return ivaTotal;
  }
  public void setIvaTotal(String ivaT){
    ivaTotal = ivaT;
  }
}
