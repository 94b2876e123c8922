/*
 * Holds a folio, a date, an fpf string, four EmpleadoVO references and a list of
 * RelacionFinanzasVO items that grows through addOP. The list is never replaced.
 * getRelacionesFinanzas iterates every item added so far in insertion order, and totalRelaciones
 * gives their count. The iterator runs over the live ArrayList, so calling addOP while iterating
 * makes the next iterator step throw ConcurrentModificationException.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class OpEntregadasVO 
{
	private String folio;
	private String fecha;
	private String fpf;
	private EmpleadoVO elaboro;
	private EmpleadoVO superviso;
	private EmpleadoVO autorizo;
	private EmpleadoVO recibio;
	private Collection relacionOPs = new ArrayList();
	
	/**
	 * The setter is spelled setFoliio, while getFolio reads the same field.
	 */
	public void setFoliio (String folio) { this.folio = folio; }
	public void setFecha (String fecha) { this.fecha = fecha; }
	public void setFPF (String fpf) { this.fpf = fpf; }
	public void setElaboro (EmpleadoVO elaboro) { this.elaboro = elaboro; }
	public void setSuperviso (EmpleadoVO superviso) { this.superviso = superviso; }
	public void setAutorizo (EmpleadoVO autorizo) { this.autorizo = autorizo; }
	public void setRecibio (EmpleadoVO recibio) { this.recibio = recibio; }
	public void addOP (RelacionFinanzasVO rf) { this.relacionOPs.add(rf); }
	
	public String getFPF () { return this.fpf; }
	public EmpleadoVO getElaboro () { return this.elaboro; }
	public EmpleadoVO getSuperviso () { return this.superviso; }
	public EmpleadoVO getAutorizo () { return this.autorizo; }
	public EmpleadoVO getRecibio () { return this.recibio; }
	public Iterator getRelacionesFinanzas() { return this.relacionOPs.iterator(); }
	public String getFecha() { return this.fecha; }
	public String getFolio() { return this.folio; }
	public int totalRelaciones() { return relacionOPs.size(); }

}
