package edu.ixlavel.secadministracion.contabilidad.objetos;

/**
 * Entrada del Libro Diario para el Detalle
 */
public class EntradaLibroDiarioDt {
	
	/** Fecha de la transaccion*/
	private String fecha = null;
	
	/** Numero de evento */
	private String noEvento = null;
	
	/** Numero de asiento */
	private String noAsiento = null;
	
	/** Documento fuente */
	private String docFuente = null;
	
	/** Codigo de la cuenta que afecta */
	private String contCodigo = null;
	
	/** Nombre de la cuenta que afecta */
	private String contNombre = null;
	
	/** Codigo de la presupuestaria que afecta */
	private String presCodigo = null;
	
	/** presNombre de la presupuestaria que afecta */
	private String presNombre = null;

	/** Descripcion de la entrada al Libro Diario */
	private String descripcion = null;
	
	/** Cantidad del Debe de la entrada */
	private String debe = null;

	/** Cantidad del Haber de la entrada */
	private String haber = null;
	
	/**
	 * Pone la cantidad del Haber para la entrada 
	 */
	public void setHaber(String haber) {
		this.haber = haber;
	}
	/**
	 * Obtiene la cantidad del Haber para la entrada 
	 */
	public String getHaber() {
		return this.haber;
	}	
	
	/**
	 * Pone la cantidad del Debe para la entrada 
	 */
	public void setDebe(String debe) {
		this.debe = debe;
	}
	/**
	 * Obtiene la cantidad del Debe para la entrada 
	 */
	public String getDebe() {
		return this.debe;
	}	
	
	
	/**
	 * Pone la descripcion para la entrada del Libro Diario 
	 */
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
	/**
	 * Obtiene la descripcion de la entrada del Libro Diario 
	 */
	public String getDescripcion(){
		return this.descripcion;
	}
	
	
	/**
	 * Establece el codigo de la presupuestaria
	 */
	public void setPresCodigo(String pcodigo) {
		this.presCodigo = pcodigo;		
	}
		
	
	/**
	 * Obtiene el codigo del presupuesto
	 */
	public String getPresCodigo(){
		return this.presCodigo;
	}		
	
	
	/**
	 * Establece el nombre del presupuesto
	 */
	public void setPresNombre(String pnombre) {
		this.presNombre = pnombre;		
	}
		
	
	/**
	 * Obtiene el nombre del presupuesto
	 */
	public String getPresNombre(){
		return this.presNombre;
	}	
	
	
	/**
	 * Establece la fecha del Libro Diario
	 */
	public void setFecha (String fecha) {
		this.fecha = fecha;
	}
	
	/**
	 * Obtiene la fecha del Libro Diario
	 */
	public String getFecha () {
		return this.fecha;
	}
	
	
	/**
	 * Establece el numero de evento del Libro Diario
	 */
	public void setNoEvento (String evento) {
		this.noEvento = evento;
	}
	
	/**
	 * Obtiene el numero de evento del Libro Diario
	 */
	public String geNoEvento () {
		return this.noEvento;
	}

	/**
	 * Establece el numero de asiento del Libro Diario
	 */
	public void setNoAsiento (String asiento) {
		this.noAsiento = asiento;
	}
	
	/**
	 * Obtiene el numero de asiento del Libro Diario
	 */
	public String geNoAsiento () {
		return this.noAsiento;
	}
	
	
	/**
	 * Establece el documento fuente del Libro Diario
	 */
	public void setDocFuente (String fuente) {
		this.docFuente = fuente;
	}
	
	/**
	 * Obtiene el Documento fuente  del Libro Diario
	 */
	public String geDocFuente  () {
		return this.docFuente;
	}
	
	
	/**
	 * Establece el codigo de la cuenta que se afecta en el Libro Diario
	 */
	public void setContCodigo(String ccodigo) {
		this.contCodigo = ccodigo;
	}
	
	/**
	 * Obtiene el codigo de la cuenta
	 */
	public String geContCodigo  () {
		return this.contCodigo;
	}
	
	
	/**
	 * Establece el nombre de la cuenta que se afecta en el Libro Diario
	 */
	public void setContNombre(String cnombre) {
		this.contNombre = cnombre;
	}
	
	/**
	 * Obtiene el nombre de la cuenta que se afecta en el Libro Diario
	 */
	public String geContNombre  () {
		return this.contNombre;
	}
}
