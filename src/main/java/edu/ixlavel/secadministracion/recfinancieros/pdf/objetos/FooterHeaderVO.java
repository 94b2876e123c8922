/*
 * Holds the header and footer data of a report: the same people, titles, printer name and digit
 * flag that EjercicioPartGlobalPObj carries, without the rows, banderaPie or seal text. Fill it
 * either with the no-argument constructor and setters, or all at once through the full
 * constructor.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

/**
 *Encapsula los datos de encabezado y pie de página necesarios para poder imprimir un reporte
*/
public class FooterHeaderVO{

	EmpleadoVO elabora;
	EmpleadoVO reviso;
	EmpleadoVO empVO;
	String empImprimio;
	String titSecretaria;
	String titDireccion;
	String titTitulo1;
	String titTitulo2;
	String titTitulo3;
	String banderaDigito;

	/**
	 * Every reference starts non-null: three separate new EmpleadoVO objects and empty strings, so
	 * a fresh instance can be printed without null checks.
	 */
	public FooterHeaderVO(){
		elabora = new EmpleadoVO();
		reviso = new EmpleadoVO();
		empVO = new EmpleadoVO();
		titSecretaria = "";
		titDireccion = "";
		titTitulo1 = "";
		titTitulo2 = "";
		titTitulo3 = "";
		empImprimio = "";
		banderaDigito = "";
	}
	/**
	 * Stores each argument as given, nulls included, so unlike the no-argument constructor it can
	 * leave fields null. empImprimio and banderaDigito come after the three titles, so the
	 * argument order differs from the field order above, and all-String arguments swapped by
	 * mistake still compile.
	 */
	public FooterHeaderVO(EmpleadoVO elabora, EmpleadoVO reviso,
			EmpleadoVO empVO, String titSecretaria, String titDireccion,
			String titTitulo1, String titTitulo2, String titTitulo3,
			String empImprimio, String banderaDigito) {
		super();
		this.elabora = elabora;
		this.reviso = reviso;
		this.empVO = empVO;
		this.titSecretaria = titSecretaria;
		this.titDireccion = titDireccion;
		this.titTitulo1 = titTitulo1;
		this.titTitulo2 = titTitulo2;
		this.titTitulo3 = titTitulo3;
		this.empImprimio = empImprimio;
		this.banderaDigito = banderaDigito;
	}
	/**
	 * The Elaboro accessors read and write the field named elabora.
	 */
	public EmpleadoVO getElaboro() {
		return elabora;
	}
	public void setElaboro(EmpleadoVO elaboro) {
		this.elabora = elaboro;
	}
	public EmpleadoVO getReviso() {
		return reviso;
	}
	public void setReviso(EmpleadoVO reviso) {
		this.reviso = reviso;
	}
	
	public EmpleadoVO getEmpVO() {
		return empVO;
	}
	public void setEmpVO(EmpleadoVO empVO) {
		this.empVO = empVO;
	}
	public String getEmpleadoImprimio() {
		return empImprimio;
	}
	public void setEmpleadoImprimio(String empImprimio) {
		this.empImprimio = empImprimio;
	}
	public String getBanderaDigito() {
		return banderaDigito;
	}
	public String getTitSecretaria() {
		return titSecretaria;
	}
	public String getTitDireccion() {
		return titDireccion;
	}
	public String getTitTitulo1() {
		return titTitulo1;
	}
	public String getTitTitulo2() {
		return titTitulo2;
	}
	public String getTitTitulo3() {
		return titTitulo3;
	}
	public void setBanderaDigito(String banderaDigito) {
		this.banderaDigito = banderaDigito;
	}
	public void setTitSecretaria(String titSecretaria) {
		this.titSecretaria = titSecretaria;
	}
	public void setTitDireccion(String titDireccion) {
		this.titDireccion = titDireccion;
	}
	public void setTitTitulo1(String titTitulo1) {
		this.titTitulo1 = titTitulo1;
	}
	public void setTitTitulo2(String titTitulo2) {
		this.titTitulo2 = titTitulo2;
	}
	public void setTitTitulo3(String titTitulo3) {
		this.titTitulo3 = titTitulo3;
	}
	
	

}
