/*
 * Holds the data of one reintegro record as plain mutable state built around an OrdenPagoVO, a
 * number, a CierreVO and two EmpleadoVO references. Each setter stores its argument unchanged and
 * each getter hands back the stored reference, with no checks or computed values. Unlike
 * ReintegroGCVO it keeps no importe field.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

public class ReintegroOPVO {
  private OrdenPagoVO orden;
  private String num_rop;
  private CierreVO cierre_rop;
  private EmpleadoVO elaboro;
  private EmpleadoVO autorizo;
  private String imprimio;
  private String fecha_impresion;
  /**
   * Defaults to 1, not the int default 0, when setEstado is never called.
   */
  private int estado=1;
  private int marcaAgua=0;
  /**
   * Both cadena fields start as empty text, so their getters return "" rather than null before
   * being set.
   */
  private String cadenaDigi = "";
  private String cadenaQR = "";

  public String getCadenaDigi(){
    return this.cadenaDigi;
  }

  public void setCadenaDigi(String cadenaDigi){
    this.cadenaDigi = cadenaDigi;
  }

  public String getCadenaQR(){
    return this.cadenaQR;
  }

  /**
   * The argument, even null, overwrites cadenaQR directly.
   */
  public void setCadenaQR(String cadenaUR){
    this.cadenaQR = cadenaUR;
  }

  public int getEstado() {
    return estado;
  }

  public void setEstado(int estado) {
    this.estado = estado;
  }

  public OrdenPagoVO getOrden(){
		return this.orden;
	}

  public String getNum_rop(){
		return this.num_rop;
	}

  public CierreVO getCierre_rop(){
		return this.cierre_rop;
	}

  public EmpleadoVO getElaboro(){
		return this.elaboro;
	}

  public EmpleadoVO getAutorizo(){
		return this.autorizo;
	}

  public String getImprimio(){
		return this.imprimio;
	}

  public String getFecha_impresion(){
		return this.fecha_impresion;
	}

  public void setOrden(OrdenPagoVO orden){
		this.orden=orden;
	}

  public void setNum_rop(String num_rop){
		this.num_rop=num_rop;
	}

  public void setCierre_rop(CierreVO cierre_rop){
		this.cierre_rop=cierre_rop;
	}

  public void setElaboro(EmpleadoVO elaboro){
		this.elaboro=elaboro;
	}

  public void setAutorizo(EmpleadoVO autorizo){
		this.autorizo= autorizo;
	}

  public void setImprimio(String imprimio) {
    this.imprimio = imprimio;
  }

  public void setFecha_impresion(String fecha_impresion) {
    this.fecha_impresion = fecha_impresion;
  }

  public int getMarcaAgua() {
    return this.marcaAgua;
  }

  public void setMarcaAgua(int marcaAgua) {
    this.marcaAgua = marcaAgua;
  }

}
