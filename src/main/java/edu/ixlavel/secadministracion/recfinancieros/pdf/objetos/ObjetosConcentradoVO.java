/*
 * Collects objects in a Vector created on the first addElemento; getElemento enumerates them in
 * insertion order, or returns null if none were added.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

import java.util.Enumeration;
import java.util.Vector;

public class ObjetosConcentradoVO 
{
	Vector datos = null;
	
	public void addElemento(Object newElemento)
	{
		if (datos==null)
			datos = new Vector();
		datos.add(newElemento);
	}
	
	public Enumeration getElemento () 
	{
		if (datos!=null)
			return datos.elements();
		return null;
	}

}
