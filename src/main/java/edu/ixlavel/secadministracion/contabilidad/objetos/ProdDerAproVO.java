package edu.ixlavel.secadministracion.contabilidad.objetos;

/**
 * The three totals are public fields, so code can write them directly without going through the
 * setters; both paths change the same value.
 */
public class ProdDerAproVO{

  public String TotalProductos;
  public String TotalDerechos;
  public String TotalAprovechamientos;

  /**
   * Empty constructor; every total stays null until assigned.
   */
  public ProdDerAproVO(){ }
  /** getter Total de Productos
		* @return TotalProductos
		*/
  public String getTotalProductos(){
    return TotalProductos;
  }
  /**setter Total de  Productos
		*@param totalProductos Acepta un valor
		*/
  public void setTotalProductos(String totalProductos){
    // The value is stored as given; nothing checks that the text is numeric.
    TotalProductos= totalProductos;
  }
  /** getter Total de Derechos
		* @return TotalDerechos
		*/
  public String getTotalDerechos(){
    return TotalDerechos;
  }
  /**setter Total de  Derechos
		*@param totalDerechos Acepta un valor
		*/
  public void setTotalDerechos(String totalDerechos){
    TotalDerechos= totalDerechos;
  }
  /**getter Total de Aprovechamientos
		* @return TotalAprovechamientos
		*/
  public String getTotalAprovechamientos(){
    return TotalAprovechamientos;
  }
  /**setter Total de Aprovechamientos
		*@param totalAprovechamientos Acepta un valor
		*/
  public void setTotalAprovechamientos(String totalAprovechamientos){
    TotalAprovechamientos=totalAprovechamientos;
  }
  }
