/*
 * Groups the rows and footer data for a budget exercise report: a Vector of EjercicioP rows, three
 * EmpleadoVO slots, the name of the employee who printed, title strings, two flags, and
 * cadOriginal and leyendaSello text. The constructor creates the Vector and the three employee
 * objects, and setEjercicioP depends on that Vector existing. Rows are only ever appended. Every
 * text field starts empty except banderaPie, which starts as "0".
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

import java.util.Vector;

public class EjercicioPObj {
	
  /**
   * A raw Vector, so it takes elements of any type; only setEjercicioP restricts additions to
   * EjercicioP.
   */
  Vector ejercicioP;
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
	/**
	 * Returns the Vector itself, not a copy, so changes a caller makes to it change this report's
	 * rows.
	 */
	public Vector getEjercicioP() {
    return ejercicioP;
  }
  /**
   * Despite the name, this adds to the list instead of replacing it: each call appends one row,
   * duplicates are kept, and Vector also accepts a null row.
   */
  public void setEjercicioP(EjercicioP ejercicio) {
    this.ejercicioP.addElement(ejercicio);
  }

  /**
   * Reads the field elabora; the accessor pair is named Elaboro, so the field and the property
   * names differ.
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
  public void setEmpVO( EmpleadoVO empVO ) {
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

  public EjercicioPObj()
  {
  	super();
    ejercicioP = new Vector();
    // The three employee slots get separate empty objects, so their getters return non-null values
    // until a setter is passed null.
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
    // Starts as "0" rather than empty.
    banderaPie = "0";
  }
} // fin clase EjercicioPObj
