/*
 * Groups one compromiso's contracts with a totals row, a date and a user. Contracts are added one
 * per setContratos call and read back as the live list, while totales holds a single ContratoVO
 * given separately.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

import java.util.ArrayList;
import java.util.Collection;

public class RelacionContratosVO {

	/**
	 * compromiso, fecha and usuario start as empty text, so their getters return "" before being
	 * set.
	 */
	private String compromiso="";
    private String fecha="";
    private String usuario="";
    /**
     * Null until setTotales is called, and never derived from the contratos list.
     */
    private ContratoVO totales;
    private Collection  contratos = new ArrayList();
    
	public String getCompromiso() {
		return compromiso;
	}
	public void setCompromiso(String compromiso) {
		this.compromiso = compromiso;
	}
	public String getFecha() {
		return fecha;
	}
	public void setFecha(String fecha) {
		this.fecha = fecha;
	}
	public void setTotales(ContratoVO totales){
		this.totales=totales;
	}
	public ContratoVO getTotales(){
		return this.totales;
	}
	public Collection getContratos() {
		return contratos;
	}
	/**
	 * Appends, so each call adds one ContratoVO, repeats included.
	 */
	public void setContratos(ContratoVO obj) {
		this.contratos.add(obj);
	}
	public String getUsuario() {
		return usuario;
	}
	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}
    
   
}
