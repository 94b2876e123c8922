/*
 * Pairs an id and an ordenesAmparadas text with a CantidadesVO importe. All three fields start as
 * null, and each setter simply stores its argument.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

public class RelacionFinanzasVO {
  
  private String id;
  private String ordenesAmparadas;
  /**
   * Stored and returned as the same reference that was passed in.
   */
  private CantidadesVO importe;

  public void setId(String id){
    this.id = id;
  }

  public void setOrdenesAmparadas(String ordenesAmparadas){
    this.ordenesAmparadas = ordenesAmparadas;
  }

  public void setImporte(CantidadesVO importe){
    this.importe = importe;
  }

  public String getId(){
    return this.id;
  }

  public String getOrdenesAmparadas(){
    return this.ordenesAmparadas;
  }

  public CantidadesVO getImporte(){
    return this.importe;
  }

}
