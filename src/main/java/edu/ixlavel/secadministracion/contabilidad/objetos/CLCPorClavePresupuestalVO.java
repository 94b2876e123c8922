/*
 * Groups the Folios and Cve_pres text with two lists of CLCPorClavePresupuestalMes, Meses and
 * Totales. Each list is created empty and grows by one element per setMes or setTotales call.
 */
package edu.ixlavel.secadministracion.contabilidad.objetos;

import java.util.ArrayList;
import java.util.Collection;

public class CLCPorClavePresupuestalVO
{
    private String Folios = "";
    private String Cve_pres = "";
    private Collection Meses = new ArrayList();
    private Collection Totales = new ArrayList();

    public String getFolios()
    {
        return Folios;
    }

    public void setFolios(String Folios)
    {
        this.Folios = Folios;
    }

    public String getCvePres()
    {
        return Cve_pres;
    }

    public void setCvePres(String Cve_Pres)
    {
        this.Cve_pres = Cve_Pres;
    }

    public Collection getMeses()
    {
        return this.Meses;
    }

    public void setMes(CLCPorClavePresupuestalMes Obj)
    {
        this.Meses.add(Obj);
    }

    public Collection getTotales()
    {
        return this.Totales;
    }

    public void setTotales(CLCPorClavePresupuestalMes Obj)
    {
        this.Totales.add(Obj);
    }

    /**
     * Counts the elements added through setMes, so three setMes calls give 3. Entries added
     * through setTotales are not counted.
     */
    public int getNumeroMeses()
    {
        return this.Meses.size();
    }
}
