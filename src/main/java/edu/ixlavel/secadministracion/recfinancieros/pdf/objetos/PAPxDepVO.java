/*
 * Pairs one DependenciaVO with rows of TableEdoPtalPGoPAPVO. setTabla appends rather than replaces
 * and creates the list on its first call, so getTabla returns null until a row has been added.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

import java.util.ArrayList;
import java.util.Collection;

public class PAPxDepVO {

	private DependenciaVO dep;
	private Collection tabla;
	
	public void setDep(DependenciaVO dep) { this.dep = dep; }
	public DependenciaVO getDep() { return dep; }
	
	public void setTabla(TableEdoPtalPGoPAPVO row) {
		if (this.tabla == null)
			this.tabla = new ArrayList();
		this.tabla.add(row);
	}
	public Collection getTabla() { return tabla; }
}
