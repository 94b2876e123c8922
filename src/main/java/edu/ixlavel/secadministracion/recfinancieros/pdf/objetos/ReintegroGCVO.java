/*
 * Carries the data of one reintegro record as plain mutable state: every setter stores its
 * argument as given and every getter returns what was stored, so callers fill the object through
 * setters before reading it back. Nothing is validated, copied or derived. The object fields and
 * most strings start as null, estado starts at 1, marcaAgua at 0, and the two cadena strings at
 * empty text.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

public class ReintegroGCVO {
  private SolicitudGCVO gasto;
  private String num_rgc;
  private String anio_rgc;
  private String anio_gc;
  private EmpleadoVO elaboro;
  private EmpleadoVO autorizo;
  private String imprimio;
  private String fecha_impresion;
  private CantidadesVO importe;
  /**
   * Starts at 1 rather than the int default of 0, so a reader that never calls setEstado sees 1.
   */
  private int estado=1;
  /**
   * Starts at 0; setMarcaAgua accepts any int with no range check.
   */
  private int marcaAgua=0;
  /**
   * Empty text rather than null, so getCadenaDigi and getCadenaQR return "" until a setter
   * replaces them.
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
   * Whatever is passed, null included, replaces the empty default held in cadenaQR.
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

  public SolicitudGCVO getGasto(){
		return this.gasto;
	}

	public String getNum_rgc(){
		return this.num_rgc;
	}

	public String getAnio_rgc(){
		return this.anio_rgc;
	}

	public String getAnio_gc(){
		return this.anio_gc;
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

	public void setGasto(SolicitudGCVO gasto){
		this.gasto=gasto;
	}

	public void setNum_rgc(String num_rgc){
		this.num_rgc=num_rgc;
	}

	public void setAnio_rgc(String anio_rgc){
		this.anio_rgc=anio_rgc;
	}

	public void setAnio_gc(String anio_gc){
		this.anio_gc=anio_gc;
	}

	public void setElaboro(EmpleadoVO elaboro) {
		this.elaboro = elaboro;
	}

	public void setAutorizo(EmpleadoVO autorizo) {
		this.autorizo = autorizo;
	}

	public void setImprimio(String imprimio) {
		this.imprimio = imprimio;
	}

	public void setFecha_impresion(String fecha_impresion) {
		this.fecha_impresion = fecha_impresion;
	}

  public CantidadesVO getImporte() {
    return this.importe;
  }

  public void setImporte(CantidadesVO importe) {
    this.importe = importe;
  }


  public int getMarcaAgua() {
    return this.marcaAgua;
  }

  public void setMarcaAgua(int marcaAgua) {
    this.marcaAgua = marcaAgua;
  }

}
