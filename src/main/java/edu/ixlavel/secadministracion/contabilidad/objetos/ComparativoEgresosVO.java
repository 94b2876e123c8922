/*
 * Carries DetalleComparativoVO concept rows, total strings, three EmpleadoVO references, a year, a
 * dependency name and an int flag. The collection setters append instead of replacing, and the
 * getters return the live lists, so callers can read or change them directly.
 */
package edu.ixlavel.secadministracion.contabilidad.objetos;

import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;

import java.util.ArrayList;
import java.util.Collection;

public class ComparativoEgresosVO
{
	private Collection conceptos = new ArrayList();
	private Collection total = new ArrayList();
	private EmpleadoVO jefeDepto;
	private EmpleadoVO director;
	private EmpleadoVO dirAdmo;
	private String anio;
	private String dependencia;
	private int bandera;
	
	public Collection getConceptos() 
	{
		return conceptos;
	}
	/**
	 * Each call adds one row; two calls leave two rows, and nothing here removes entries.
	 */
	public void setConceptos(DetalleComparativoVO conceptos) 
	{
		this.conceptos.add(conceptos);
	}
	
	public Collection getTotal() 
	{
		return total;
	}
	/**
	 * Totals are kept as strings in the order they were added.
	 */
	public void setTotal(String total)
	{
		this.total.add(total);
	}
	
	public int getBandera() 
	{
		return bandera;
	}
	public void setBandera(int bandera) 
	{
		this.bandera = bandera;
	}
	public EmpleadoVO getJefeDepto() 
	{
		return jefeDepto;
	}
	public void setJefeDepto(EmpleadoVO jefeDepto) 
	{
		this.jefeDepto = jefeDepto;
	}
	public EmpleadoVO getDirector() 
	{
		return director;
	}
	public void setDirector(EmpleadoVO director) 
	{
		this.director = director;
	}
	public EmpleadoVO getDirAdmo() 
	{
		return dirAdmo;
	}
	public void setDirAdmo(EmpleadoVO dirAdmo) 
	{
		this.dirAdmo = dirAdmo;
	}
	
	public String getAnio() 
	{
		return anio;
	}
	public void setAnio(String anio) 
	{
		this.anio = anio;
	}
	public String getDependencia() 
	{
		return dependencia;
	}
	public void setDependencia(String dependencia) 
	{
		this.dependencia = dependencia;
	}
}
