/*
 * Wraps a single Monto string, empty by default, that CLCPorClavePresupuestalVO appends to its
 * Meses and Totales lists.
 */
package edu.ixlavel.secadministracion.contabilidad.objetos;

public class CLCPorClavePresupuestalMes
{
    private String Monto = "";
    public CLCPorClavePresupuestalMes()
    {

    }

    public String getMonto()
    {
        return Monto;
    }

    public void setMonto(String Monto)
    {
        this.Monto = Monto;
    }


}
