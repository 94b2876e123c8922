/*
 * Models one bank operation and its ordered detail rows. Rows are added one at a time with
 * addDetalle and read back only through an iterator. The deposit amount and the subtotal are text
 * set by the caller and are not computed from the rows.
 */
package edu.ixlavel.secadministracion.contabilidad.objetos;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * One bank operation of the direct CLCs: bank account, operation number, date, deposit, its detail rows and subtotal.
 */
public class OperacionBancariaCLCDirectaVO
{
    private String cuentaBancaria = "";
    private String numeroOperacion = "";
    private String fecha = "";
    /**
     * Both amounts start empty and are printed as set. The subtotal is not checked against the
     * detail rows.
     */
    private String montoDeposito = "";
    private String subtotal = "";
    /**
     * Starts empty, so an operation with no details yields an iterator with no elements.
     */
    private ArrayList<DetalleOperacionBancariaCLCDVO> detalles = new ArrayList<DetalleOperacionBancariaCLCDVO>();

    public String getCuentaBancaria()
    {
        return cuentaBancaria;
    }

    public void setCuentaBancaria(String cuentaBancaria)
    {
        this.cuentaBancaria = cuentaBancaria;
    }

    public String getNumeroOperacion()
    {
        return numeroOperacion;
    }

    public void setNumeroOperacion(String numeroOperacion)
    {
        this.numeroOperacion = numeroOperacion;
    }

    public String getFecha()
    {
        return fecha;
    }

    public void setFecha(String fecha)
    {
        this.fecha = fecha;
    }

    public String getMontoDeposito()
    {
        return montoDeposito;
    }

    public void setMontoDeposito(String montoDeposito)
    {
        this.montoDeposito = montoDeposito;
    }

    public String getSubtotal()
    {
        return subtotal;
    }

    public void setSubtotal(String subtotal)
    {
        this.subtotal = subtotal;
    }

    public Iterator getDetalles()
    {
        // Each call returns a new raw Iterator over the live list. Its remove() deletes rows from
        // this object, and calling addDetalle during the iteration makes the iterator's next call
        // throw ConcurrentModificationException.
        return detalles.iterator();
    }

    public void addDetalle(DetalleOperacionBancariaCLCDVO detalle)
    {
        // Rows keep their insertion order, and duplicates and null are accepted.
        this.detalles.add(detalle);
    }
}
