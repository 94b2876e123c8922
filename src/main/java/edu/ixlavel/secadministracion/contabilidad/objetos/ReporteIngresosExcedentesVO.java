/*
 * Carries one income report: month, year, seal, who printed it, one IngresosExcedentesVO entry per
 * dependency, the EmpleadoVO signers who prepared, authorized and reviewed it, and four totals
 * kept as text. Nothing here computes the totals from the entries; callers fill every value
 * through the setters or the fields directly.
 */
package edu.ixlavel.secadministracion.contabilidad.objetos;

import java.util.ArrayList;

import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;

public class ReporteIngresosExcedentesVO {

	/**
	 * All fields are public, so code can read or replace them directly and skip the accessors
	 * below.
	 */
	public String Mes;
	public String Anio;
	public String Sello;
	public String QuienImprimio;
	public ArrayList<IngresosExcedentesVO> ListDependencias;
	public ArrayList<EmpleadoVO> Elaboraron;
	public EmpleadoVO Autorizo;
	public EmpleadoVO Reviso;
	public String TotalProductos;
	public String TotalDerechos;
	public String TotalAprovechamientos;
	public String TotalIngreso;

	/**
	 * Starts with empty lists and new EmpleadoVO signers, so those getters return non-null objects
	 * until a setter replaces them. The text fields and all four totals start as null.
	 */
	public ReporteIngresosExcedentesVO() {
		this.ListDependencias = new ArrayList<IngresosExcedentesVO>();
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

	public ArrayList<IngresosExcedentesVO> getListDependencias() {
		return ListDependencias;
	}

	/**
	 * Keeps the given list reference instead of copying it. Later changes to the argument list
	 * show through getListDependencias, and a null argument leaves the field null.
	 */
	public void setListDependencias(ArrayList<IngresosExcedentesVO> ALIE) {
		ListDependencias = ALIE;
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

	public String getTotalProductos() {
		return TotalProductos;
	}

	public void setTotalProductos(String totalProductos) {
		TotalProductos = totalProductos;
	}

	public String getTotalDerechos() {
		return TotalDerechos;
	}

	public void setTotalDerechos(String totalDerechos) {
		TotalDerechos = totalDerechos;
	}

	public String getTotalAprovechamientos() {
		return TotalAprovechamientos;
	}

	public void setTotalAprovechamientos(String totalAprovechamientos) {
		TotalAprovechamientos = totalAprovechamientos;
	}

	public String getTotalIngreso() {
		return TotalIngreso;
	}

	public void setTotalIngreso(String totalIngreso) {
		TotalIngreso = totalIngreso;
	}

}
