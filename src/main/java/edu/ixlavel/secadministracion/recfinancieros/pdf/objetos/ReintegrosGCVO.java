/*
 * Holds one row of a reintegro listing: text fields for the number, state, amounts and siglas, an
 * int edo, and a list of movement strings. The list is created in the constructor, filled one item
 * at a time through setMovBancario, and read through getMovBancario, which writes a placeholder
 * into it when it is empty.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

import java.util.ArrayList;
import java.util.Collection;

public class ReintegrosGCVO {
	private String
	numReintegro,
	estado,
	numGC;
	/**
	 * Raw Collection created in the constructor; it holds only the Strings added here.
	 */
	private Collection  movBancario;
	private String
	importeGC,
	importeRein;
	/**
	 * Separate from the String estado above; starts at 0 and is never derived from it.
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

	public String getNumGC() {
		return numGC;
	}

	public void setNumGC(String numGC) {
		this.numGC = numGC;
	}

	/**
	 * Reading an empty list adds "PENDIENTE" to it and keeps it there. For example, a new object
	 * read once holds ["PENDIENTE"], and a later setMovBancario("X") gives ["PENDIENTE", "X"].
	 */
	public Collection getMovBancario(){
		if(movBancario.isEmpty())
    	movBancario.add("PENDIENTE");
		return movBancario;
	}
	/**
	 * Appends rather than replaces, so calling it twice with the same value stores a duplicate.
	 */
	public void setMovBancario(String movBancario){
    this.movBancario.add(movBancario);
	}

	public String getImporteGC() {
		return importeGC;
	}
	public void setImporteGC(String importeGC) {
		this.importeGC = importeGC;
	}

	public String getImporteRein() {
		return importeRein;
	}
	public void setImporteRein(String importeRein) {
		this.importeRein = importeRein;
	}

	/**
	 * Creating the list here means getMovBancario and setMovBancario never see a null collection.
	 */
	public ReintegrosGCVO(){
		movBancario=new ArrayList();

	}


}
