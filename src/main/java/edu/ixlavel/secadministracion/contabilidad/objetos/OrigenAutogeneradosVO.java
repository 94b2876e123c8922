/*
 * Bundles the two halves of the self-generated income statement with its header, seal data and
 * three signers, as the root object of one report. It holds references to the income and expense
 * objects and does not copy them.
 */
package edu.ixlavel.secadministracion.contabilidad.objetos;

import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;

/**
 * Statement on the origin and use of self-generated income: its income and expense halves, dependency, date, signers and digital seal.
 */
public class OrigenAutogeneradosVO
{
    private String dependencia = "";
    private String fecha = "";
    /**
     * The digital chain and the QR code text are opaque strings. This class neither builds nor
     * checks them.
     */
    private String cadenaDigital = "";
    private String codigoQR = "";
    /**
     * Both halves start null and must be set before the report reads into them.
     */
    private OrigenIngresosVO ingreso = null;
    private OrigenEgresosVO egreso = null;
    /**
     * These signers are separate from the director, dirAdmo and jefeDepto fields of
     * OrigenEgresosVO. Setting one set does not update the other, so both must be filled when both
     * are printed.
     */
    private EmpleadoVO director = null;
    private EmpleadoVO dirAdmo = null;
    private EmpleadoVO jefeDepto = null;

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

    public String getCadenaDigital()
    {
        return cadenaDigital;
    }

    public void setCadenaDigital(String cadenaDigital)
    {
        this.cadenaDigital = cadenaDigital;
    }

    public String getCodigoQR()
    {
        return codigoQR;
    }

    public void setCodigoQR(String codigoQR)
    {
        this.codigoQR = codigoQR;
    }

    public OrigenIngresosVO getIngreso()
    {
        return ingreso;
    }

    public void setIngreso(OrigenIngresosVO ingreso)
    {
        this.ingreso = ingreso;
    }

    public OrigenEgresosVO getEgreso()
    {
        return egreso;
    }

    public void setEgreso(OrigenEgresosVO egreso)
    {
        this.egreso = egreso;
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
}
