package edu.ixlavel.secadministracion.contabilidad.objetos;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Concentrate of NA polizas: the state code of the report and its PolizaNAVO rows.
 */
public class ConcentradoPolizaNAVO
{
    private String descEstado = "";
    /**
     * This is a raw Collection. setData stores the caller's own collection, not a copy, so later
     * changes to it show here. null is taken as is.
     */
    private Collection data = new ArrayList();

    public String getDescEstado()
    {
        return descEstado;
    }

    public void setDescEstado(String descEstado)
    {
        this.descEstado = descEstado;
    }

    public Collection getData()
    {
        return data;
    }

    public void setData(Collection data)
    {
        this.data = data;
    }
}
