/*
 * Carries one monthly report built from ProductosGravadosMensualVO entries, one per dependency,
 * with the same header and signer fields as ReporteIngresosExcedentesVO but no totals. Values are
 * set by callers.
 */
package edu.ixlavel.secadministracion.contabilidad.objetos;

import java.util.ArrayList;

import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;

public class ReporteProductosGravadosMensualVO {

	public String Mes;
	public String Anio;
	public String Sello;
	public String QuienImprimio;
	public ArrayList<ProductosGravadosMensualVO> ListDependencias;
	public ArrayList<EmpleadoVO> Elaboraron;
	public EmpleadoVO Autorizo;
	public EmpleadoVO Reviso;

	/**
	 * Builds the lists and signer objects up front, so callers can add entries or set signer
	 * details right away. Mes, Anio, Sello and QuienImprimio stay null until they are set.
	 */
	public ReporteProductosGravadosMensualVO() {
		this.ListDependencias = new ArrayList<ProductosGravadosMensualVO>();
		this.Elaboraron = new ArrayList<EmpleadoVO>();
		this.Autorizo = new EmpleadoVO();
		this.Reviso = new EmpleadoVO();
	}

	public String getMes() {
		return Mes;
	}

	public void setMes(String mes) {
		Mes = mes;
	}

	public String getAnio() {
		return Anio;
	}

	public void setAnio(String anio) {
		Anio = anio;
	}

	public String getSello() {
		return Sello;
	}

	public void setSello(String sello) {
		Sello = sello;
	}

	public String getQuienImprimio() {
		return QuienImprimio;
	}

	public void setQuienImprimio(String quienImprimio) {
		QuienImprimio = quienImprimio;
	}

	public ArrayList<ProductosGravadosMensualVO> getListDependencias() {
		return ListDependencias;
	}

	/**
	 * Stores the given list itself, not a copy, so later changes to it show through
	 * getListDependencias.
	 */
	public void setListDependencias(ArrayList<ProductosGravadosMensualVO> ALPG) {
		ListDependencias = ALPG;
	}

	public ArrayList<EmpleadoVO> getElaboraron() {
		return Elaboraron;
	}

	public void setElaboraron(ArrayList<EmpleadoVO> ALEE) {
		Elaboraron = ALEE;
	}

	public EmpleadoVO getAutorizo() {
		return Autorizo;
	}

	public void setAutorizo(EmpleadoVO EA) {
		Autorizo = EA;
	}

	public EmpleadoVO getReviso() {
		return Reviso;
	}

	public void setReviso(EmpleadoVO ER) {
		Reviso = ER;
	}
}
