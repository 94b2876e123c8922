/*
 * Holds a title and a growing list of IntegracionSaldoCuentas entries; setTabla appends one per
 * call, and getData returns the live list, so changes made through it show in size.
 */
package edu.ixlavel.secadministracion.contabilidad.objetos;

import java.util.ArrayList;
import java.util.Collection;

public class 
	ColeccionIntegracionSaldoCuentas 

{
	private Collection data = null;
	private String Titulo="";
	public Collection getData(){
		return data;
	}

	public void setTitulo(String titulo){
		this.Titulo=titulo;
	}

	public void setTabla(IntegracionSaldoCuentas cuenta){
		data.add(cuenta);
	}

		
	public String getTitulo(){
		return Titulo;
	}

	public int size(){
		return data.size();
	}

public ColeccionIntegracionSaldoCuentas(){
		data = new ArrayList();
		
	}
}
