package edu.ixlavel.secadministracion.contabilidad.objetos;

import java.util.ArrayList;

/**
 * One line of the statement of activities: a name, an amount and its own sub-lines, which the template prints nested.
 */
public class Detalle
{
    private String nombre = "";
    private String importe = "";
    /**
     * Sub-lines are Detalle objects themselves, so nesting can go to any depth. Each starts with
     * an empty list.
     */
    private ArrayList<Detalle> detalles = new ArrayList<Detalle>();

    public String getNombre()
    {
        return nombre;
    }

    public void setNombre(String nombre)
    {
        this.nombre = nombre;
    }

    public String getImporte()
    {
        return importe;
    }

    public void setImporte(String importe)
    {
        this.importe = importe;
    }

    public int tamLista()
    {
        return detalles.size();
    }

    public Detalle obtenDetalle(int i)
    {
        // i must be in 0 to tamLista()-1, or ArrayList throws IndexOutOfBoundsException.
        return detalles.get(i);
    }

    public void addDetalle(Detalle detalle)
    {
        this.detalles.add(detalle);
    }
}
