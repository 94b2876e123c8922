/*
 * Gathers objects in a Vector created by the first addOrden; getOrdenes returns null, not an empty
 * Enumeration, until something has been added.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

import java.util.Enumeration;
import java.util.Vector;

public class ObjetosVO
{
	Vector datos = null;
	
	public void addOrden(Object newOrden)
	{
		if (datos==null)
			datos = new Vector();
		datos.add(newOrden);
	}
	
	public Enumeration getOrdenes () 
	{
		if (datos!=null)
			return datos.elements();
		return null;
	}

}
