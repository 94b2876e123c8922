package edu.ixlavel.secadministracion.contabilidad.objetos;

import java.util.ArrayList;

/**
 * One section of the statement of activities (incomes, operating expenses, other expenses): its lines and its total.
 */
public class EdoActVO
{
    private ArrayList<Detalle> detalles = new ArrayList<Detalle>();
    /**
     * The total is text, kept apart from the lines and not summed from them. Its getter has no
     * "get" prefix, so JavaBeans property lookups will not find it.
     */
    private String totalIngresos = "";

    public int numDetalles()
    {
        return detalles.size();
    }

    public Detalle obtenDetalle(int i)
    {
        // i must be in 0 to numDetalles()-1.
        return detalles.get(i);
    }

    public void addDetalle(Detalle detalle)
    {
        this.detalles.add(detalle);
    }

    public String totalIngresos()
    {
        return totalIngresos;
    }

    public void setTotalIngresos(String totalIngresos)
    {
        this.totalIngresos = totalIngresos;
    }
}
