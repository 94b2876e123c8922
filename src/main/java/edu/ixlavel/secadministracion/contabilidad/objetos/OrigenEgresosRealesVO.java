/*
 * Groups the payment-order rows of one budget chapter under its number and name. Rows are appended
 * one by one and read back as a collection in insertion order.
 */
package edu.ixlavel.secadministracion.contabilidad.objetos;

import java.util.ArrayList;
import java.util.Collection;

import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.DetalleOPVO;

/**
 * One budget chapter of apartado 5 (real expenses): its number, name and payment-order rows.
 */
public class OrigenEgresosRealesVO
{
    private String capitulo = "";
    private String nombreCapitulo = "";
    /**
     * Starts empty, so a chapter with no rows returns an empty collection.
     */
    private ArrayList<DetalleOPVO> presupuesto = new ArrayList<DetalleOPVO>();

    public String getCapitulo()
    {
        return capitulo;
    }

    public void setCapitulo(String capitulo)
    {
        this.capitulo = capitulo;
    }

    public String getNombreCapitulo()
    {
        return nombreCapitulo;
    }

    public void setNombreCapitulo(String nombreCapitulo)
    {
        this.nombreCapitulo = nombreCapitulo;
    }

    public Collection getPresupuesto()
    {
        // Returns the live list as a raw Collection. Changes made through it affect this chapter.
        return presupuesto;
    }

    /**
     * Appends one row per call.
     */
    public void setPresupuesto(DetalleOPVO detalle)
    {
        // Duplicates and null are accepted, and the order of calls sets the print order.
        this.presupuesto.add(detalle);
    }
}
