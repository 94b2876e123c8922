package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Groups several report bodies under one footer and header.
 */
public class EdoPtalxDepVO 
{
	private Collection edosPtales = new ArrayList();
	private FooterHeaderVO fhvo;
	/**
	 * Package-private and null until set, unlike the other text fields, which start empty.
	 */
	String banderaPie;
	private String cadOriginal = "";
	private String leyendaSello = "";
	/**
	 * @return the cadOriginal
	 */
	public String getCadOriginal() {
		return cadOriginal;
	}
	/**
	 * @param cadOriginal the cadOriginal to set
	 */
	public void setCadOriginal(String cadOriginal) {
		this.cadOriginal = cadOriginal;
	}
	/**
	 * @return the leyendaSello
	 */
	public String getLeyendaSello() {
		return leyendaSello;
	}
	/**
	 * @param leyendaSello the leyendaSello to set
	 */
	public void setLeyendaSello(String leyendaSello) {
		this.leyendaSello = leyendaSello;
	}
	
	/**
	 * @return Returns the banderaPie.
	 */
	public String getBanderaPie() {
		return banderaPie;
	}
	/**
	 * @param banderaPie The banderaPie to set.
	 */
	public void setBanderaPie(String banderaPie) {
		this.banderaPie = banderaPie;
	}
	
    public EdoPtalxDepVO() {
		super();
		// Created here so getfhvo is not null on a new instance; setfhvo can still replace it with
		// null.
		fhvo = new FooterHeaderVO();
	}
    
    /**
     * Appends rather than replaces; order of calls is the order kept in the collection.
     */
    public void setEdosPtales( EdoPtalVO edo ){
    	edosPtales.add( edo );
    }
    
    public Collection getEdosPtales() {
    	return edosPtales;
    }
    
	public void setfhvo( FooterHeaderVO hfvo ) {
		fhvo = hfvo;
	}
	public FooterHeaderVO getfhvo() {
		return fhvo;
	}
} // fin clase EdoPtalxDepVO
