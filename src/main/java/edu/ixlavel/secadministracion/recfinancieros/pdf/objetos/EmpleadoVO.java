package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

/**
 * Objeto Transporte Contabilidad de Generales
 */
public class EmpleadoVO{
			
	/**
	 * Every field starts as null, and toString skips the null ones.
	 */
	private String titulo;
	private String nombre;
	private String apellidoP;
	private String apellidoM;
	private String puesto;
	private String rfc;
	private String urlFirma;

	public EmpleadoVO() {
	}
	
	/**
	 * @return the titulo
	 */
	public String getTitulo() {
		return titulo;
	}
	/**
	 * @param titulo the titulo to set
	 */
	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}
	/**
	 * @return the nombre
	 */
	public String getNombre() {
		return nombre;
	}
	/**
	 * @param nombre the nombre to set
	 */
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
	/**
	 * @return the apellidoP
	 */
	public String getApellidoP() {
		return apellidoP;
	}
	/**
	 * @param apellidoP the apellidoP to set
	 */
	public void setApellidoP(String apellidoP) {
		this.apellidoP = apellidoP;
	}
	/**
	 * @return the apellidoM
	 */
	public String getApellidoM() {
		return apellidoM;
	}
	/**
	 * @param apellidoM the apellidoM to set
	 */
	public void setApellidoM(String apellidoM) {
		this.apellidoM = apellidoM;
	}
	/**
	 * @return the puesto
	 */
	public String getPuesto() {
		return puesto;
	}
	/**
	 * @param puesto the puesto to set
	 */
	public void setPuesto(String puesto) {
		this.puesto = puesto;
	}
	/**
	 * @return the rfc
	 */
	public String getRfc() {
		return rfc;
	}
	/**
	 * @param rfc the rfc to set
	 */
	public void setRfc(String rfc) {
		this.rfc = rfc;
	}
	/**
	 * @return the urlFirma
	 */
	public String geUrlFirma() {
		return urlFirma;
	}
	/**
	 * @param urlFirma the urlFirma to set
	 */
	public void setUrlFirma(String urlFirma) {
		this.urlFirma = urlFirma;
	}
	
	@Override
	public String toString(){
		String res = "";
		if(titulo!=null)
			res+=titulo+" ";
		if(nombre!=null)
			res+=nombre+" ";
		if(apellidoP!=null)
			res+=apellidoP+" ";
		if(apellidoM!=null)
			res+=apellidoM;
		return res;
		
	}
}
