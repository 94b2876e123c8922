/*
 * Carries a clave and three balance values, all as strings, filled through setters and read back
 * through getters.
 */
package edu.ixlavel.secadministracion.contabilidad.objetos;

public class PptoEjercidoVO{

  private String clave;
  private String saldosAnual;
  private String saldosMov;
  private String saldosMes;
  public PptoEjercidoVO(){
    // The clave starts as a single space rather than null, so getClave never returns null before
    // setClave runs; the three balances stay null until set.
    clave = " ";
  }
  /** getter Clave
	 * @return Clave
	 */
  public String getClave(){
     return clave;
  }
  /** setter Clave
	 * @param cl Clave a establecer
	 */
  public void setClave(String cl){
    clave = cl;
  }

  public String getSaldosAnual(){
    return saldosAnual;
  }
  public void setSaldosAnual(String saldo){
    saldosAnual = saldo;
  }
  public String getSaldosMov(){
    return saldosMov;
  }
  public void setSaldosMov(String saldo){
    saldosMov = saldo;
  }
  public String getSaldosMes(){
    return saldosMes;
  }
  public void setSaldosMes(String saldo){
    saldosMes = saldo;
  }

}
