/*
 * Carries data for one report: two growing collections, col and tamMes, along with date and title
 * strings, a year, an int flag and five EmpleadoVO roles. Both collections are created empty with
 * the object and only grow, because setCol and setTamMes append one item per call and no method
 * removes or replaces items. The getters return the live collections, so callers see later
 * additions and can change the contents themselves.
 */
package edu.ixlavel.secadministracion.contabilidad.objetos;

import java.util.ArrayList;
import java.util.Collection;

import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;

public class AutogeneradosVO {
	/**
	 * Raw Collection with no element type, so any Object is accepted and readers must cast each
	 * element back to whatever the caller stored.
	 */
	private Collection col=new ArrayList();
	private Collection tamMes=new ArrayList();
	private String fechaImp;
	private String fechaIni;
	private String fechaFin;
	private String titulo;
	private String formato;
	private String anio;
	/**
	 * Starts at 0 until setBandera is called.
	 */
	private int bandera;
	private EmpleadoVO elabora1;
	private EmpleadoVO elabora2;
	private EmpleadoVO elabora3;
	private EmpleadoVO autoriza;
	private EmpleadoVO revisa;
	
	/**
	 * Nothing to initialise here; both collections are created by their field declarations.
	 */
	public AutogeneradosVO(){
		
	}
	
	public Collection getTamMes() {
		return tamMes;
	}

	/**
	 * Despite the setter name, this adds one element: calling it twice keeps both values, and a
	 * null argument is appended as a null element.
	 */
	public void setTamMes(Object tamMes) 
	{
		this.tamMes.add(tamMes);
	}
	
	public Collection getCol() {
		return col;
	}

	/**
	 * Appends one row per call, like setTamMes.
	 */
	public void setCol(Object fila) 
	{
		this.col.add(fila);
	}
	
	public String getFechaImp() {
		return fechaImp;
	}

	public void setFechaImp(String fechaImp) {
		this.fechaImp = fechaImp;
	}

	public String getFechaIni() {
		return fechaIni;
	}
	
	public void setFechaIni(String fechaIni) {
		this.fechaIni = fechaIni;
	}
	
	public String getFechaFin() {
		return fechaFin;
	}

	public void setFechaFin(String fechaFin) {
		this.fechaFin = fechaFin;
	}
	
	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public String getFormato() {
		return formato;
	}

	public void setFormato(String formato) {
		this.formato = formato;
	}

	public EmpleadoVO getElabora1() {
		return elabora1;
	}

	public void setElabora1(EmpleadoVO elabora1) {
		this.elabora1 = elabora1;
	}
	
	public EmpleadoVO getElabora2() {
		return elabora2;
	}

	public void setElabora2(EmpleadoVO elabora2) {
		this.elabora2 = elabora2;
	}

	public EmpleadoVO getElabora3() {
		return elabora3;
	}

	public void setElabora3(EmpleadoVO elabora3) {
		this.elabora3 = elabora3;
	}

	public EmpleadoVO getAutoriza() {
		return autoriza;
	}
	
	public void setAutoriza(EmpleadoVO autoriza) {
		this.autoriza = autoriza;
	}

	public EmpleadoVO getRevisa() {
		return revisa;
	}

	public void setRevisa(EmpleadoVO revisa) {
		this.revisa = revisa;
	}
	
	public int getBandera() {
		return bandera;
	}

	public void setBandera(int bandera) {
		this.bandera = bandera;
	}

	public String getAnio() {
		return anio;
	}

	public void setAnio(String anio) {
		this.anio = anio;
	}
}
