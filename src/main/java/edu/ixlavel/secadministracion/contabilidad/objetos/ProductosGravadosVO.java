package edu.ixlavel.secadministracion.contabilidad.objetos;

/**
 * Same shape as the monthly class but with 15 and 10 fields. Nothing links the two classes.
 */
public class ProductosGravadosVO{

  /**
   * All six amounts are independent strings. The totals are never computed from their parts, so a
   * caller that changes ingresos15 or ingresos10 must also update totalIngresos, and likewise for
   * the IVA fields.
   */
  private String ingresos15;
  private String ingresos10;
  private String totalIngresos;
  private String iva15;
  private String iva10;
  private String ivaTotal;

  /**
   * Empty constructor; every field stays null until its setter runs.
   */
  public ProductosGravadosVO(){ }
  /**getter Ingresos 15
		* @return ingresos15
		*/
  public String getIngresos15(){
    return ingresos15;
  }
  /**setter Ingresos 15
		*@param ingr15 Acepta un valor
		*/
  public void setIngresos15(String ingr15){
    ingresos15 = ingr15;
  }
  /** getter Ingresos 10
		* @return Ingresos10
		*/
  public String getIngresos10(){
    return ingresos10;
  }
  /**setter ingresos 10
		*@param ingr10 Acepta un valor
		*/
  public void setIngresos10(String ingr10){
    ingresos10 = ingr10;
  }
  /**getter Totales de ingresos
		* @return Totales de ingresos
		*/
  public String getTotalIngresos(){
    return totalIngresos;
  }
  /**setter Totales de ingresos
		*@param ingresos Acepta un valor
		*/
  public void setTotalIngresos(String ingresos){
    totalIngresos = ingresos;
  }
  /** getter Iva 15
		* @return iva15
		*/
  public String getIva15(){
    return iva15;
  }
  /**setter Iva 15
		*@param iva Acepta un valor
		*/
  public void setIva15(String iva){
    iva15 = iva;
  }
  /**getter Iva 10
		* @return iva10
		*/
  public String getIva10(){
    return iva10;
  }
  /**setter Iva 10
		*@param iva Acepta un valor
		*/
  public void setIva10(String iva){
    iva10 = iva;
  }
  /** getter Iva total
		* @return ivaTotal
		*/
  public String getIvaTotal(){
    return ivaTotal;
  }
  /**setter Iva total
		*@param ivaT Acepta un valor
		*/
  public void setIvaTotal(String ivaT){
    ivaTotal = ivaT;
  }
}
