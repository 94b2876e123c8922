/*
 * Holds a header of seven String fields (folio, con, fecha_capt, st, cta, subtotal and total), all
 * empty by default. It also holds a detalle list that grows by one element per setDetalle call.
 */
package edu.ixlavel.secadministracion.contabilidad.objetos;

import java.util.ArrayList;
import java.util.Collection;

public class CLCdirectasVO
{
    private String folio = "";
    private String con = "";
    private String fecha_capt = "";
    private String st = "";
    private String cta = "";
    private String subtotal = "";
    private String total = "";
    /**
     * Created empty at construction, so getDetalle never returns null. It returns the live list
     * itself.
     */
    private Collection detalle = new ArrayList();

    public CLCdirectasVO() {

    }

    public String getFolio()
    {
        return this.folio;
    }

    public void setFolio(String folio)
    {
        this.folio = folio;
    }

    public String getCon()
    {
        return this.con;
    }

    public void setCon(String con)
    {
        this.con = con;
    }

    public String getFechaCapt()
    {
        return this.fecha_capt;
    }

    public void setFechaCapt(String fecha_capt)
    {
        this.fecha_capt = fecha_capt;
    }

    public String getSt()
    {
        return this.st;
    }

    public void setSt(String st)
    {
        this.st = st;
    }

    public String getCta()
    {
        return this.cta;
    }

    public void setCta(String cta)
    {
        this.cta = cta;
    }

    public String getSubtotal()
    {
        return this.subtotal;
    }

    /**
     * subtotal and total are stored as given; nothing here derives them from the detalle entries.
     */
    public void setSubtotal(String subtotal)
    {
        this.subtotal = subtotal;
    }

    public String getTotal()
    {
        return this.total;
    }

    public void setTotal(String total)
    {
        this.total = total;
    }

    public java.util.Collection getDetalle()
    {
        return this.detalle;
    }

    /**
     * Appends rather than replaces, and accepts any Object, so callers reading detalle must cast
     * each element.
     */
    public void setDetalle(Object tabla)
    {
        this.detalle.add(tabla);
    }


}
