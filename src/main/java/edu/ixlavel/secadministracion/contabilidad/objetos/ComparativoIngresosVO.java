/*
 * Groups DetalleComparativoVO rows into three separate lists, productos, derechos and
 * aprovechamientos, plus total strings, three EmpleadoVO references, a year, a dependency name and
 * an int flag. Each collection setter appends one element per call instead of replacing the list.
 * Each getter returns the live list, so callers can read or change it directly.
 */
package edu.ixlavel.secadministracion.contabilidad.objetos;

import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;

import java.util.ArrayList;
import java.util.Collection;

public class ComparativoIngresosVO
{
	private Collection productos = new ArrayList();
	private Collection derechos = new ArrayList();
	private Collection aprovechamientos = new ArrayList();
	private Collection total = new ArrayList();
	private EmpleadoVO jefeDepto;
	private EmpleadoVO director;
	private EmpleadoVO dirAdmo;
	private String anio;
	private String dependencia;
	/**
	 * Stays 0 until setBandera is called.
	 */
	private int bandera;
	
	public Collection getProductos() 
	{
		return productos;
	}
	/**
	 * Appends: two calls leave two rows in productos; setDerechos and setAprovechamientos do the
	 * same for their own lists.
	 */
	public void setProductos(DetalleComparativoVO productos) 
	{
		this.productos.add(productos);
	}
	public Collection getDerechos() 
	{
		return derechos;
	}
	public void setDerechos(DetalleComparativoVO derechos) 
	{
		this.derechos.add(derechos);
	}
	
	public Collection getAprovechamientos() 
	{
		return aprovechamientos;
	}
	public void setAprovechamientos(DetalleComparativoVO aprovechamientos) 
	{
		this.aprovechamientos.add(aprovechamientos);
	}
	
	public Collection getTotal() 
	{
		return total;
	}
	/**
	 * Each call adds one string; nothing here removes or replaces earlier totals.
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
