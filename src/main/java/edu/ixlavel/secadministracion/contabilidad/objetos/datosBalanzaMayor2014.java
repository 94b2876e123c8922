/*
 * Stores one line's cuenta, nombre and three d/h text pairs (Anterior, Movimiento, Actual), plus a
 * numeric tipo and two text tipo labels. Simple accessors set and read each field independently,
 * with no check that the pairs agree.
 */
package edu.ixlavel.secadministracion.contabilidad.objetos;

public class datosBalanzaMayor2014 {

	/**
	 * Text fields start as a single space rather than empty or null, so an unset field still
	 * yields a blank, non-empty value. Passing null to a setter replaces that default.
	 */
	private String cuenta=" ",nombre=" ",dAnterior=" ",hAnterior=" ",dMovimiento=" ";
	private String hMovimiento=" ",dActual=" ",hActual=" ";
	/**
	 * tipo defaults to 0. It is kept apart from the text fields tipoGeneral and tipoParticular,
	 * which also default to a single space.
	 */
	private int tipo=0;
	private String tipoGeneral=" ";
	private String tipoParticular=" ";
	
	public void setTipoGeneral(String tipoGen){
		this.tipoGeneral=tipoGen;
	}
	public String getTipoGeneral(){
		return this.tipoGeneral;
	}
	public void setTipoParticular(String tipoPar){
		this.tipoParticular=tipoPar;
	}
	public String getTipoParticular(){
		return this.tipoParticular;
	}
	public int getTipo(){
		return this.tipo;
	}
	public void setTipo(int tipo){
		this.tipo=tipo;
	}
	
	public String getCuenta(){
		return this.cuenta;
	}
	public void setCuenta(String cuenta	){
		this.cuenta=cuenta;
	}
	public String getNombre()
	{
		return this.nombre;
	}
	public void setNombre(String nombre){
		this.nombre=nombre;
	}
	public String getDAnterior()
	{
		return this.dAnterior;
	}
	public void setDAnterior(String dAnterior)
	{
		this.dAnterior=dAnterior;
	}
	public String getHAnterior()
	{
		return this.hAnterior;
	}
	public void setHAnterior(String hAnterior)
	{
		this.hAnterior=hAnterior;
	}
	public String getDMovimiento()
	{
		return this.dMovimiento;
	}
	public void setDMovimiento(String dMovimiento)
	{
		this.dMovimiento=dMovimiento;
	}
	public String getHMovimiento()
	{
		return this.hMovimiento;
	}
	public void setHMovimiento(String hMovimiento)
	{
		this.hMovimiento=hMovimiento;
	}
	public String getDActual()
	{
		return this.dActual;
	}
	public void setDActual(String dActual)
	{
		this.dActual=dActual;
	}
	public String getHActual()
	{
		return this.hActual;
	}
	public void setHActual(String hActual)
	{
		this.hActual=hActual;
	}	
}
