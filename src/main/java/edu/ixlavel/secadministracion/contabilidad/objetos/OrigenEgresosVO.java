/*
 * Builds the expense half of the statement from scalar header fields, three signers and two lists
 * that grow one row per setter call. The total is text set by the caller and is never summed from
 * the apartado 5 chapters or the apartado 4 accounts. A builder appends accounts and chapters in
 * print order, and the report reads them back through getApartado4 and getApartado5.
 */
package edu.ixlavel.secadministracion.contabilidad.objetos;

import java.util.ArrayList;
import java.util.Collection;

import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;

/**
 * Expense half of the self-generated income statement: the bank accounts of apartado 4, the budget chapters of apartado 5, total and signers.
 */
public class OrigenEgresosVO
{
    /**
     * The dependency and date here are independent of the same-named fields in
     * OrigenAutogeneradosVO and are never copied from them.
     */
    private String dependencia = "";
    private String fecha = "";
    /**
     * The month and year of the yield are stored as text, as given, with no range check.
     */
    private String mesRendimiento = "";
    private String anioRendimiento = "";
    /**
     * Stays empty until set. It is not recalculated when rows are appended.
     */
    private String total = "";
    /**
     * The signers start null. A report reading a name from an unset one gets null.
     */
    private EmpleadoVO director = null;
    private EmpleadoVO dirAdmo = null;
    private EmpleadoVO jefeDepto = null;
    /**
     * Both lists start empty, so a statement without accounts or chapters still returns empty
     * collections.
     */
    private ArrayList<OrigenEgresosCtasVO> apartado4 = new ArrayList<OrigenEgresosCtasVO>();
    private ArrayList<OrigenEgresosRealesVO> apartado5 = new ArrayList<OrigenEgresosRealesVO>();

    public String getDependencia()
    {
        return dependencia;
    }

    public void setDependencia(String dependencia)
    {
        this.dependencia = dependencia;
    }

    public String getFecha()
    {
        return fecha;
    }

    public void setFecha(String fecha)
    {
        this.fecha = fecha;
    }

    public String getMesRendimiento()
    {
        return mesRendimiento;
    }

    public void setMesRendimiento(String mesRendimiento)
    {
        this.mesRendimiento = mesRendimiento;
    }

    public String getAnioRendimiento()
    {
        return anioRendimiento;
    }

    public void setAnioRendimiento(String anioRendimiento)
    {
        this.anioRendimiento = anioRendimiento;
    }

    public String getTotal()
    {
        return total;
    }

    public void setTotal(String total)
    {
        this.total = total;
    }

    public EmpleadoVO getDirector()
    {
        return director;
    }

    public void setDirector(EmpleadoVO director)
    {
        this.director = director;
    }

    public EmpleadoVO getDirAdmo()
    {
        return dirAdmo;
    }

    public void setDirAdmo(EmpleadoVO dirAdmo)
    {
        this.dirAdmo = dirAdmo;
    }

    public EmpleadoVO getJefeDepto()
    {
        return jefeDepto;
    }

    public void setJefeDepto(EmpleadoVO jefeDepto)
    {
        this.jefeDepto = jefeDepto;
    }

    /**
     * Both list setters append one row per call.
     */
    public Collection getApartado4()
    {
        // Returns the list itself, not a copy, as a raw Collection.
        return apartado4;
    }

    public void setApartado4(OrigenEgresosCtasVO cuenta)
    {
        // Rows keep their insertion order, and duplicates or null are not rejected.
        this.apartado4.add(cuenta);
    }

    public Collection getApartado5()
    {
        return apartado5;
    }

    public void setApartado5(OrigenEgresosRealesVO capitulo)
    {
        // Chapters are printed in the order they were added, so callers must append them already
        // sorted.
        this.apartado5.add(capitulo);
    }
}
