/*
 * Groups the lines of one balance sheet section: a title, a nivel, two total strings, a caption
 * and a list of DetalleBalanceVO lines. BalanceGeneral keeps these groups in its own list, and a
 * reader walks each group's lines through getCuentas.
 */
package edu.ixlavel.secadministracion.FICDT.pdf.objetos;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class ElementoBalanceGrl {
    private Collection<DetalleBalanceVO> cuentas = null;
    private String tituloCuenta="";
    /**
     * totalCuenta and total are separate fields with separate accessors; nothing here keeps them
     * in step.
     */
    private String totalCuenta="";
    private String leyendaTotal="";
    private int nivel=0;
    private String total="";

    /**
     * Returns null, not an empty iterator, when setCuenta was never called, so callers must check
     * before looping.
     */
    public Iterator<DetalleBalanceVO> getCuentas() {
        if(cuentas!=null)
            return cuentas.iterator();
        return null;
    }

    /**
     * Appends one line per call and creates the list on first use; lines come back from getCuentas
     * in the order they were added.
     */
    public void setCuenta(DetalleBalanceVO cuenta) {
        if(cuentas==null)
            cuentas = new ArrayList<DetalleBalanceVO>();
        cuentas.add(cuenta);
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public int getNivel() {
        return nivel;
    }

    public void setNivel(int nivel) {
        this.nivel = nivel;
    }

    public String getTituloCuenta() {
        return tituloCuenta;
    }

    public void setTituloCuenta(String tituloCuenta) {
        this.tituloCuenta = tituloCuenta;
    }


    public String getTotalCuenta() {
        return totalCuenta;
    }

    public void setTotalCuenta(String totalCuenta) {
        this.totalCuenta = totalCuenta;
    }

    public void setLeyendaTotal(String leyendaTotal)
    {
      this.leyendaTotal = leyendaTotal;
    }

    public String getLeyendaTotal()
    {
      return this.leyendaTotal;
    }
}
