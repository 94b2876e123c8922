package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Report header plus its table rows; the single datoP and datoPExt objects are separate from the
 * row collections.
 */
public class EdoPtalSCVO {

	//Datos del encabezado del reporte
	private String partida = "";
	private String proyecto = "";
	private String lea = "";
	private String actividad = "";
	
	//Los datos de la tabla pueden ser mas de uno por eso se usa el objeto TableEdoPtalSCVO
	private TableEdoPtalSCVO datoP = new TableEdoPtalSCVO();	
	private TableEdoPtalSCVOExt datoPExt = new TableEdoPtalSCVOExt();	
	
	/**
	 * Raw collections; callers must cast each element when reading, TableEdoPtalSCVO here and
	 * TableEdoPtalSCVOExt in the Ext collection.
	 */
	private Collection tableDatos = new ArrayList();	
	private Collection tableDatosExt = new ArrayList();
	
	/**
	 * @param actividad The actividad to set.
	 */
	public void setActividad(String actividad) {
		this.actividad=actividad;
	}
	/**
	 * @return Returns the actividad.
	 */
	public String getActividad() {
		return actividad;
	}
	/**
	 * @return Returns the lea.
	 */
	public String getLea() {
		return lea;
	}
	/**
	 * @param lea The lea to set.
	 */
	public void setLea(String lea) {
		this.lea=lea;
	}
	/**
	 * @return Returns the proyecto.
	 */
	public String getProyecto() {
		return proyecto;
	}
	/**
	 * @param proyecto The proyecto to set.
	 */
	public void setProyecto(String proyecto) {
		this.proyecto=proyecto;
	}
	
	/**
	 * obtiene la partida
	 * @return partida
	 */
	public String getPartida()
	{
		return partida;
	}
	/**
	 * Establece el valor de la partida
	 * @param partida
	 */
	public void setPartida( String partida )
	{
		this.partida=partida;
	}
	/**
	 * Obtiene el objeto TableEdoPtalSCVO
	 * @return Objeto de datos administrativos del reporte
	 */
	public TableEdoPtalSCVO getDatoP() {
		return datoP;
	}
	/**
	 * Establece los datos administrativos del reporte
	 * @param dP Datos administrativos del reporte
	 */
	public void setDatoP(TableEdoPtalSCVO dP) {
		this.datoP=dP;
	}
	
	/**
	 * Obtiene la collecion de datos administrativos del reporte
	 * @return
	 */
	public Collection getTableDatos() {
		// Returns the live list, so changes made by the caller show up in this object.
		return tableDatos;
	}
	/**
	 * Obtiene la coleccion de datos administrativos del reporte
	 * @return
	 */
	public Collection getTableDatosExt() {
		return tableDatosExt;
	}
	/**
	 * Asigna el objeto de los datos administrativos del reporte
	 * @param dP Los Datos administrativos del reporte
	 */
	public void setTableDatos(TableEdoPtalSCVO dP) {
		// Despite the name this appends rather than replaces; calling it twice adds two rows, and
		// duplicates are kept.
		tableDatos.add( dP );
	}
	/**
	 * Asigna el objeto de los datos administrativos del reporte
	 * @param dPExt Los Datos administrativos del reporte
	 */
	public void setTableDatosExt(TableEdoPtalSCVOExt dPExt) {
		tableDatosExt.add( dPExt );
	}
	/**
	 * @return Returns the estado.
	 */
	public int getEstado() {
		return estado;
	}
	/**
	 * @return Returns the datoPExt.
	 */
	public TableEdoPtalSCVOExt getDatoPExt() {
		return datoPExt;
	}
	/**
	 * @param estado The estado to set.
	 */
	public void setEstado(int estado) {
		this.estado=estado;
	}
	/**
	 * Declared late but still initialised before any constructor body runs, so getEstado returns 0
	 * until set.
	 */
	private int estado = 0;
	/**
	 * @param datoPExt The datoPExt to set.
	 */
	public void setDatoPExt(TableEdoPtalSCVOExt datoPExt) {
		this.datoPExt=datoPExt;
	}
}
