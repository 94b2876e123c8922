/*
 * Holds one detail line as five String fields: sec, cve_presupuestal, monto, fecha_dep and
 * periodo. Each is empty by default and is exposed through a getter and setter whose name drops
 * the underscore, such as getCvePresupuestal and getFechaDep.
 */
package edu.ixlavel.secadministracion.contabilidad.objetos;

public class CLCdirectasDetalle
{
    private String sec = "";
    private String cve_presupuestal = "";
    private String monto = "";
    private String fecha_dep = "";
    private String periodo = "";

    public CLCdirectasDetalle()
    {

    }

    public String getSec()
    {
        return this.sec;
    }

    public void setSec(String sec)
    {
        this.sec = sec;
    }

    public String getCvePresupuestal()
    {
        return this.cve_presupuestal;
    }

    public void setCvePresupuestal(String cve_presupuestal)
    {
        this.cve_presupuestal = cve_presupuestal;
    }

    public String getMonto()
    {
        return this.monto;
    }

    public void setMonto(String monto)
    {
        this.monto = monto;
    }

    public String getFechaDep()
    {
        return this.fecha_dep;
    }

    /**
     * The parameter is named fecha but is stored in fecha_dep, which getFechaDep reads back.
     */
    public void setFechaDep(String fecha)
    {
        this.fecha_dep = fecha;
    }

    public String getPeriodo()
    {
        return this.periodo;
    }

    public void setPeriodo(String periodo)
    {
        this.periodo = periodo;
    }







}
