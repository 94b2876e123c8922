/*
 * Plain record of one line entry: id, income type, rubro, denominacion, quantity, tax, amount and
 * price, all stored as strings, so no arithmetic or formatting happens here. Every field starts as
 * an empty string, and each setter replaces one field with the value as given.
 */
package edu.ixlavel.secadministracion.contabilidad.objetos;

public class InfoReciboSecuencia {
	private String id = "";
	private String tipo_ingreso = "";
	private String rubro = "";
	private String denominacion = "";
	private String cantidad = "";
	private String iva = "";
	private String importe = "";
    /**
     * Kept independent of cantidad and importe; nothing here derives one from the others.
     */
    private String precio="";
	public void setId(String id){
		this.id = id;
	}
	public void setTipoIngreso(String tipo_ingreso){
		this.tipo_ingreso = tipo_ingreso;
	}
	public void setRubro(String rubro){
		this.rubro = rubro;
	}
	public void setDenominacion(String denominacion){
		this.denominacion = denominacion;
	}
	public void setCantidad(String cantidad){
		this.cantidad = cantidad;
	}
	public void setIva(String iva){
		this.iva = iva;
	}
	public void setImporte(String importe){
		this.importe = importe;
	}
	public String getId(){
		return id;
	}
	public String getTipoIngreso(){
		return tipo_ingreso;
	}
	public String getRubro(){
		return rubro;
	}
	public String getDenominacion(){
		return denominacion;
	}
	public String getCantidad(){
		return cantidad;
	}
	public String getIva(){
		return iva;
	}
	public String getImporte(){
		return importe;
	}
    public String getPrecio() {
        return precio;
    }

    public void setPrecio(String precio) {
        this.precio=precio;
    }
}
