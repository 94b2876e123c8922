/*
 * Accumulates String values in a list created by the constructor; setIngreso appends rather than
 * replaces, so getIngreso returns all values given, in order.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

import java.util.ArrayList;
import java.util.Collection;

public class PagosMotivoRecibosVO 
{
	private Collection ingreso;

	public Collection getIngreso() {
		return ingreso;
	}

	public void setIngreso(String valor) {
		this.ingreso.add(valor);
	}
	
	public PagosMotivoRecibosVO () {
		ingreso = new ArrayList();
	}

}
