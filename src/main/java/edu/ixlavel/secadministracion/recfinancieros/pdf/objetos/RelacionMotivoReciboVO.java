/*
 * Groups ReciboVO objects under a motivo, together with casos and total text. Recibos are added
 * one at a time and returned as the live list.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

import java.util.ArrayList;
import java.util.Collection;

public class RelacionMotivoReciboVO {
  
  private Collection recibos = new ArrayList();
  private String motivo;
  /**
   * casos and total are set independently; nothing here counts or sums the recibos list.
   */
  private String casos;
  private String total;

  public Collection getRecibos(){
    return recibos;
  }

  /**
   * Adds one ReciboVO per call rather than replacing the list.
   */
  public void setRecibos(ReciboVO recibo){
    this.recibos.add(recibo);
  }

  public String getMotivo(){
    return this.motivo;
  }

  public void setMotivo(String motivo){
    this.motivo = motivo;
  }

  public String getCasos(){
    return this.casos;
  }

  public void setCasos(String casos){
    this.casos = casos;
  }

  public String getTotal(){
    return this.total;
  }

  public void setTotal(String total){
    this.total = total;
  }

}
