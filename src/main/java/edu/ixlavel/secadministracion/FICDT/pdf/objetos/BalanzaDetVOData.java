/*
 * Public-field form of a balance detail row. Its only constructor sets account, description, key,
 * type and tabla, so the amount fields and Nivel stay null and nivMax and flagLine stay 0 until
 * assigned directly.
 */
package edu.ixlavel.secadministracion.FICDT.pdf.objetos;

import java.util.Collection;

public class BalanzaDetVOData
{
  public String cuenta;
  public String descripcion;
  public String DAnterior;
  public String HAnterior;
  public String DMovimiento;
  public String HMovimiento;
  public String DActual;
  public String HActual;
  public String Nivel;
  public int pkCuenta;
  public int tipo;
  public int nivMax;
    public Collection tabla;
    public int flagLine;

   public BalanzaDetVOData(String cuenta, String descripcion, int pkCuenta, int tipo, Collection tabla){
    this.cuenta=cuenta;
    this.descripcion=descripcion;
    this.pkCuenta=pkCuenta;
    this.tipo=tipo;
    // Keeps a reference to the caller's collection, so later changes to that collection show up
    // here.
    this.tabla=tabla;
  }
}
