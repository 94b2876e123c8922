/*
 * Holds one row of an OP listing: text fields for the number, beneficiary, state and amounts, an
 * int edo, siglas, and a list of bank operation strings that is created in the constructor and
 * added to one string at a time.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

import java.util.ArrayList;
import java.util.Collection;

public class RelacionOPVO {
	private String
	numeroOP,
	beneficiario,
	estado;
	/**
	 * Created in the constructor, so it is never null for instances built with new RelacionOPVO().
	 */
	private Collection  opBancaria;
	private String
	importe,
	reintegro,
	ejercido;
	private String siglas;
	/**
	 * Starts at 0, independent of the String estado.
	 */
	private int edo=0;

	public String getSiglas(){return this.siglas;}
	public void setSiglas(String siglas){this.siglas=siglas;}

	public int getEdo() { return edo; }
	public void setEdo(int edo) { this.edo = edo; }

	public String getNumeroOP() {
		return numeroOP;
	}
	public void setNumeroOP(String numeroOP) {
		this.numeroOP = numeroOP;
	}
	public String getBeneficiario() {
		return beneficiario;
	}
	public void setBeneficiario(String beneficiario) {
		this.beneficiario = beneficiario;
	}
	public String getEstado(){
		return this.estado;
	}
	public void setEstado(String estado){
      this.estado=estado;
	}

	/**
	 * Returns the list exactly as filled; an empty list stays empty and gets no "PENDIENTE" entry,
	 * unlike getMovBancario in the reintegro classes.
	 */
	public Collection getOpBancaria(){
		return this.opBancaria;
	}
	/**
	 * Each call appends one string, keeping earlier entries and duplicates.
	 */
	public void setOpBancaria(String opBancaria){

      this.opBancaria.add(opBancaria);
	}

	public String getImporte() {
		return importe;
	}
	public void setImporte(String importe) {
		this.importe = importe;
	}
	public String getReintegro() {
		return reintegro;
	}
	public void setReintegro(String reintegro) {
		this.reintegro = reintegro;
	}
	public String getEjercido() {
		return ejercido;
	}
	public void setEjercido(String ejercido) {
		this.ejercido = ejercido;
	}

	public RelacionOPVO(){
		opBancaria=new ArrayList();

	}


}
