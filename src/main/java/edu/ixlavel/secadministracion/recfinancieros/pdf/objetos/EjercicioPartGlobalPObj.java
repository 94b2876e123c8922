/*
 * Gathers everything needed to print the report: the EjercicioPartGlobalP rows, plus the people,
 * titles, flags and seal text shown around them. The no-argument constructor makes every reference
 * non-null, so a report can be printed from a fresh object without null checks. Callers then add
 * rows one at a time and set the header and footer values.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

import java.util.Vector;

/**
 *Encapsula el Objeto que almacenara todos lo datos necesarios para poder imprimir el reporte
*/
public class EjercicioPartGlobalPObj{

	/**
	 * Rows are kept in the order they were added. getEjercicioPartGlobalP returns this same
	 * Vector, so changes made through it show up here.
	 */
	Vector ejercicioPartGlobalP;
	EmpleadoVO elabora;
	EmpleadoVO reviso;
	EmpleadoVO empVO;
	String empImprimio;
	String titSecretaria;
	String titDireccion;
	String titTitulo1;
	String titTitulo2;
	String titTitulo3;
	String banderaPie;
	String banderaDigito;
	private String cadOriginal = "";
	private String leyendaSello = "";

	public String getCadOriginal() {
		return cadOriginal;
	}
	public void setCadOriginal(String cadOriginal) {
		this.cadOriginal = cadOriginal;
	}
	public String getLeyendaSello() {
		return leyendaSello;
	}
	public void setLeyendaSello(String leyendaSello) {
		this.leyendaSello = leyendaSello;
	}
	/**
	 * banderaPie starts at "1", while every other flag and title starts empty. The three
	 * EmpleadoVO holders are separate new objects, not one shared object.
	 */
	public EjercicioPartGlobalPObj(){
		ejercicioPartGlobalP = new Vector();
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
		banderaPie = "1";
	}
	public Vector getEjercicioPartGlobalP() {
		return ejercicioPartGlobalP;
	}
	/**
	 * Despite its name, this appends one row rather than replacing the list, so calling it twice
	 * keeps two rows, duplicates included.
	 */
	public void setEjercicioPartGlobalP(EjercicioPartGlobalP ejercicio) {
		this.ejercicioPartGlobalP.addElement(ejercicio);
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
	public String getBanderaPie() {
		return banderaPie;
	}
	public void setBanderaPie(String banderaCont) {
		this.banderaPie = banderaCont;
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
