/*
 * Collects arbitrary objects in a Vector created on the first addOrden call. getOrdenes returns an
 * Enumeration over them in insertion order, or null if nothing was added.
 */
package edu.ixlavel.secadministracion.FICDT.pdf.objetos;

import java.util.Enumeration;
import java.util.Vector;

public class ObjetosVO 
{
    Vector<Object> datos = null;


    public void addOrden(Object newOrden) {
        if (datos == null) {
            datos = new Vector<Object>();
        }
        datos.add(newOrden);
    }

    public Enumeration<Object> getOrdenes() {
        if (datos != null) {
            return datos.elements();
        } else {
            return null;
        }
    }
}
