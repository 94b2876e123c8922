/*
 * Holds one row of a reintegro listing tied to an ordenPago: text fields for number, state and
 * amounts, an int edo, siglas, and a list of movement strings. The list is created with the field,
 * grows through setMovBancario, and gets a "PENDIENTE" entry when getMovBancario finds it empty.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

import java.util.ArrayList;
import java.util.Collection;

public class ReintegrosOpVO {
	private String
	numReintegro,
	estado,
	ordenPago;
	/**
	 * Created at declaration, so there is no constructor and the list is never null.
	 */
	private Collection  movBancario=new ArrayList();
	private String
	importeOP,
	importeRein;
	/**
	 * Starts at 0 and is stored independently of the String estado.
	 */
	private int edo=0;
	private String siglas;

	public String getSiglas(){return this.siglas;}
	public void setSiglas(String siglas){this.siglas=siglas;}

	public int getEdo() { return edo; }
	public void setEdo(int edo) { this.edo = edo; }

	public String getNumReintegro(){
		return this.numReintegro;
	}
	public void setNumReintegro(String numReintegro){
    this.numReintegro=numReintegro;
	}

	public String getEstado() {
		return this.estado;
	}
	public void setEstado(String estado) {
		this.estado = estado;
	}

	public String getOrdenPago() {
		return ordenPago;
	}

	public void setOrdenPago(String ordenPago) {
		this.ordenPago = ordenPago;
	}

	/**
	 * An empty list gets "PENDIENTE" added on read and keeps it. So after new ReintegrosOpVO(),
	 * getMovBancario() and setMovBancario("X"), the list is ["PENDIENTE", "X"].
	 */
	public Collection getMovBancario(){
		if(movBancario.isEmpty())
    	movBancario.add("PENDIENTE");
		return movBancario;
	}

	/**
	 * Each call adds one entry; earlier entries and duplicates remain.
	 */
	public void setMovBancario(String movBancario){
    this.movBancario.add(movBancario);
	}


	public String getImporteOP() {
		return importeOP;
	}
	public void setImporteOP(String importeOP) {
		this.importeOP = importeOP;
	}

	public String getImporteRein() {
		return importeRein;
	}
	public void setImporteRein(String importeRein) {
		this.importeRein = importeRein;
	}
}
