/*
 * Holds one bank account's figures for apartado 1 of the income statement as preformatted text,
 * plus two lists of month movements that start empty. Every text field starts as an empty string
 * rather than null, so a report that reads an unset field prints nothing. Movements go in one
 * element at a time through the add methods and are read back whole through the list getters.
 */
package edu.ixlavel.secadministracion.contabilidad.objetos;

import java.util.ArrayList;

/**
 * One bank account of apartado 1 of the income statement: opening balance, income, expenses, taxes, provision, available balance and the month movements.
 */
public class OrigenIngresosCtasVO
{
    /**
     * Amounts are kept as text exactly as given. No method here parses, formats or adds them, so
     * saldoDisponible and disponible are not computed from the other figures.
     */
    private String tipoCta = "";
    private String numCta = "";
    private String saldoInicial = "";
    private String ingresos = "";
    private String egresos = "";
    private String impuestos = "";
    private String provision = "";
    private String disponible = "";
    private String saldoDisponible = "";
    /**
     * movConcepto and movCantidad are two separate lists and nothing keeps them the same length.
     * Pairing concept i with amount i holds only if callers add both for every movement, in the
     * same order.
     */
    private ArrayList<String> movConcepto = new ArrayList<String>();
    private ArrayList<String> movCantidad = new ArrayList<String>();

    public String getTipoCta()
    {
        return tipoCta;
    }

    public void setTipoCta(String tipoCta)
    {
        this.tipoCta = tipoCta;
    }

    public String getNumCta()
    {
        return numCta;
    }

    public void setNumCta(String numCta)
    {
        this.numCta = numCta;
    }

    public String getSaldoInicial()
    {
        return saldoInicial;
    }

    public void setSaldoInicial(String saldoInicial)
    {
        this.saldoInicial = saldoInicial;
    }

    public String getIngresos()
    {
        return ingresos;
    }

    public void setIngresos(String ingresos)
    {
        this.ingresos = ingresos;
    }

    public String getEgresos()
    {
        return egresos;
    }

    public void setEgresos(String egresos)
    {
        this.egresos = egresos;
    }

    public String getImpuestos()
    {
        return impuestos;
    }

    public void setImpuestos(String impuestos)
    {
        this.impuestos = impuestos;
    }

    public String getProvision()
    {
        return provision;
    }

    public void setProvision(String provision)
    {
        this.provision = provision;
    }

    public String getDisponible()
    {
        return disponible;
    }

    public void setDisponible(String disponible)
    {
        this.disponible = disponible;
    }

    public String getSaldoDisponible()
    {
        return saldoDisponible;
    }

    public void setSaldoDisponible(String saldoDisponible)
    {
        this.saldoDisponible = saldoDisponible;
    }

    /**
     * Returns the live list, not a copy, so adding or removing through the result changes this
     * account.
     */
    public ArrayList getMovConcepto()
    {
        return movConcepto;
    }

    public void addMovConcepto(String concepto)
    {
        this.movConcepto.add(concepto);
    }

    public ArrayList getMovCantidad()
    {
        return movCantidad;
    }

    public void addMovCantidad(String cantidad)
    {
        this.movCantidad.add(cantidad);
    }
}
