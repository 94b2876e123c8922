/*
 * Holds one period of the accounting movements auxiliary as text totals and balances, plus an
 * ordered list of detail rows. Detail rows go in one at a time through addDetalle and come out
 * only through an iterator, so readers walk them in insertion order.
 */
package edu.ixlavel.secadministracion.contabilidad.objetos;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * One period of the accounting movements auxiliary: its name, debit and credit totals, balances and detail rows.
 */
public class PeriodoVO
{
    private String nombrePeriodo = "";
    /**
     * debe, haber and the two balances are stored as given. None of them is derived here from the
     * detail rows.
     */
    private String debe = "";
    private String haber = "";
    private String saldoDeudor = "";
    private String saldoAcreedor = "";
    private ArrayList<DetallePeriodoVO> detalles = new ArrayList<DetallePeriodoVO>();

    public String getNombrePeriodo()
    {
        return nombrePeriodo;
    }

    public void setNombrePeriodo(String nombrePeriodo)
    {
        this.nombrePeriodo = nombrePeriodo;
    }

    public String getDebe()
    {
        return debe;
    }

    public void setDebe(String debe)
    {
        this.debe = debe;
    }

    public String getHaber()
    {
        return haber;
    }

    public void setHaber(String haber)
    {
        this.haber = haber;
    }

    public String getSaldoDeudor()
    {
        return saldoDeudor;
    }

    public void setSaldoDeudor(String saldoDeudor)
    {
        this.saldoDeudor = saldoDeudor;
    }

    public String getSaldoAcreedor()
    {
        return saldoAcreedor;
    }

    public void setSaldoAcreedor(String saldoAcreedor)
    {
        this.saldoAcreedor = saldoAcreedor;
    }

    /**
     * Each call returns a fresh iterator positioned at the first detail. Its remove deletes from
     * the period itself. If a detail is added while the iterator is in use, its next step throws
     * ConcurrentModificationException.
     */
    public Iterator<DetallePeriodoVO> getDetalles()
    {
        return detalles.iterator();
    }

    public void addDetalle(DetallePeriodoVO detalle)
    {
        this.detalles.add(detalle);
    }
}
