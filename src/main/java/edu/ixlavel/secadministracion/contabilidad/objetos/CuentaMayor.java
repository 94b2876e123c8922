package edu.ixlavel.secadministracion.contabilidad.objetos;

/**
 * Detalle de la Cuenta Mayor de un Libro Mayor
 */
public class CuentaMayor {
	
	private String descripcion = null; //descripcion de la cuentaMayor
	/**
	 * Both amounts are kept as text, so nothing here checks their format or adds them up.
	 */
	private String entradaUno = null; //cantidad uno
	private String entradaDos = null; //cantidad dos
	
	
	
	/**
	 * Establece la descripcion de la CuentaMayor
	 */
	public void setDescripcion_CMayor(String descrp) {
		this.descripcion = descrp;		
	}
		
	
	/**
	 * Obtiene la descripcion de la CuentaMayor
	 */
	public String getDescripcion_CMayor(){
		return this.descripcion;
	}
	

	/**
	 * Establece la entradaUno de la CuentaMayor
	 */
	public void setEntradaUno(String entrada) {
		this.entradaUno = entrada;		
	}
		
	
	/**
	 * Obtiene la entradaUno de la CuentaMayor
	 */
	public String getEntradaUno(){
		return this.entradaUno;
	}
	
	

	/**
	 * Establece la entradaDos de la CuentaMayor
	 */
	public void setEntradaDos(String entrada) {
		this.entradaDos = entrada;		
	}
		
	
	/**
	 * Obtiene la entradaDos de la CuentaMayor
	 */
	public String getEntradaDos(){
		return this.entradaDos;
	}
	
	
}
