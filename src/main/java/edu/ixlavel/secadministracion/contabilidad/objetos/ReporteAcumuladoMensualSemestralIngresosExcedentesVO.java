/*
 * Holds the header, body and signers of the half-year monthly accumulated surplus income report.
 * Unlike the other report objects, its fields are public, so code can read or assign them directly
 * as well as through the getters and setters, which simply mirror them. The constructor creates
 * both lists and both signer objects, so a fresh report never returns null for them. The four text
 * fields, however, start null.
 */
package edu.ixlavel.secadministracion.contabilidad.objetos;

import java.util.ArrayList;

import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;

/**
 * Header and body of the half-year monthly accumulated surplus income report: period, seal, who
 * printed it, one entry per dependency with its six months, and signers.
 */
public class ReporteAcumuladoMensualSemestralIngresosExcedentesVO {

	public String Mes;
	public String Anio;
	public String Sello;
	public String QuienImprimio;
	/**
	 * The list setters replace the whole list with the caller's own instance. Later changes the
	 * caller makes to that list therefore show up in the report, and the list built by the
	 * constructor is dropped.
	 */
	public ArrayList<AcumuladoMensualIngresosExcedentesVO> ListDependencias;
	public ArrayList<EmpleadoVO> Elaboraron;
	public EmpleadoVO Autorizo;
	public EmpleadoVO Reviso;
	public ReporteAcumuladoMensualSemestralIngresosExcedentesVO() {
		this.ListDependencias = new ArrayList<AcumuladoMensualIngresosExcedentesVO>();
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

	public ArrayList<AcumuladoMensualIngresosExcedentesVO> getListDependencias() {
		return ListDependencias;
	}

	public void setListDependencias(ArrayList<AcumuladoMensualIngresosExcedentesVO> ALIE) {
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

}
