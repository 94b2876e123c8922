/*
 * Holds the values for one receipt: number, year, payer, amount in figures and in words, concept,
 * reason, document, dates, signer names, signature and seal paths, cadOriginal, cadenaDigi, QR
 * text, policy and refund numbers, and detail lines. Most String fields start empty, and the int
 * fields start at 0. Five setters convert text to upper case. Two pairs of accessors share
 * storage, and so do the two detail methods; apart from those, every accessor copies one field.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

import java.util.ArrayList;
import java.util.Collection;

public class ReciboVO {
	
	private String numrec ="";
	private String anio ="";
	private String recibi ="";
	private String importe ="";
	private String importeLetra ="";
	private String concepto ="";
	private String motivo ="";
	private String documento ="";
	private String fecha ="";
	/**
	 * estado and edoRec are separate ints; setEstado and getEstado use estado, while
	 * setEdoRec/getEdoRec and setEdoRecibo/getEdoRecibo both use edoRec, so each of those two
	 * pairs sees the other's value.
	 */
	private int estado = 0;
	private String dep ="";
	private String nombreRecibio="";
	private String nombreReviso = "";
	private String nombreSupervisor="";
	private int edoRec = 0;
	private String FechaImpr ="";
	/**
	 * Backs both getDetalles and getDetallesRecibo; setDetalles and setDetallesRecibo both append
	 * here, so a detail added by either one shows up in both getters.
	 */
	private Collection detalles = new ArrayList();
	private String cadOriginal = "";
	private String leyendaSello = "";
	private String ruta = "";
	private String urlFirmaRecibio = "";
	private String urlFirmaReviso = "";
	private String rutaSello = "";
	private String cadenaDigi = "";
	private String cadenaQR = "";
	private String numPoliza = "";
	/**
	 * An int code stored unchecked; reads 0 until setTipoRecibo runs.
	 */
	private int tipoRecibo = 0;
	private String NumReintegro = "";
	private String TipoRecurso = "";
	private String firmaRecibio = "";
	private String firmaReviso = "";
	private ArrayList<ReciboDetalleVO> detallesRecibo;
	private String operacionBancaria  = "";
	
	public String getRutaSello() {
		return rutaSello;
	}

	public void setRutaSello(String rutaSello) {
		this.rutaSello = rutaSello;
	}

	public String getUrlFirmaRecibio() {
		return urlFirmaRecibio;
	}

	public void setUrlFirmaRecibio(String urlFirmaRecibio) {
		this.urlFirmaRecibio = urlFirmaRecibio;
	}

	public String getUrlFirmaReviso() {
		return urlFirmaReviso;
	}

	public void setUrlFirmaReviso(String urlFirmaReviso) {
		this.urlFirmaReviso = urlFirmaReviso;
	}

	public String getRuta() {
		return ruta;
	}

	public void setRuta(String ruta) {
		this.ruta = ruta;
	}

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

	public int getEdoRec() {
		return edoRec;
	}

	public void setEdoRec(int edoRec) {
		this.edoRec = edoRec;
	}

	public String getFechaImpr() {
		return FechaImpr;
	}

	public void setFechaImpr(String fechaImpr) {
		// FechaImpr is capitalized, unlike the parameter, so the assignment needs no this prefix
		// to reach the field.
		FechaImpr = fechaImpr;
	}

	public String getNumrec() {
		return numrec;
	}

	public void setNumrec(String numrec) {
		this.numrec = numrec;
	}

	public String getAnio() {
		return anio;
	}

	public void setAnio(String anio) {
		this.anio = anio;
	}

	public String getRecibi() {
		return recibi;
	}

	public void setRecibi(String recibi) {
		// Upper-cases the text with the default locale before storing it, as the setters for dep,
		// importeLetra, concepto and motivo also do; a null argument throws NullPointerException
		// here, whereas plain setters store null.
		this.recibi = recibi.toUpperCase();
	}

	public String getDep() {
		return dep;
	}

	public void setDep(String dep) {
		this.dep = dep.toUpperCase();
	}

	public String getImporte() {
		return importe;
	}

	public void setImporte(String importe) {
		this.importe = importe;
	}

	public String getImporteLetra() {
		return importeLetra;
	}

	public void setImporteLetra(String importeLetra) {
		this.importeLetra = importeLetra.toUpperCase();
	}

	public String getConcepto() {
		return concepto;
	}

	public void setConcepto(String concepto) {
		this.concepto = concepto.toUpperCase();
	}

	public String getMotivo() {
		return motivo;
	}

	public void setMotivo(String motivo) {
		this.motivo = motivo.toUpperCase();
	}

	public String getDocumento() {
		return documento;
	}

	public void setDocumento(String documento) {
		this.documento = documento;
	}
	
	public Collection getDetalles() {
		return detalles;
	}
	
	/**
	 * Despite the setter name, each call adds one more ReciboDetalleVO rather than replacing the
	 * collection.
	 */
	public void setDetalles(ReciboDetalleVO detalle) {
		detalles.add(detalle);
	}

	public String getFecha() {
		return fecha;
	}

	public void setFecha(String fecha) {
		this.fecha = fecha;
	}

	public int getEstado() {
		return estado;
	}
	
	public String getNombreRecibio() {
		return nombreRecibio;
	}

	public String getNombreSupervisor() {
		return nombreSupervisor;
	}

	public String getNombreReviso() {
		return nombreReviso;
	}

	public void setNombreReviso(String reviso) {
		this.nombreReviso = reviso;
	}
	
	public void setEstado(int estado) {
		this.estado = estado;
	}

	public void setNombreRecibio(String nombreRecibio) {
		this.nombreRecibio = nombreRecibio;
	}

	public void setNombreSupervisor(String nombreSupervisor) {
		this.nombreSupervisor = nombreSupervisor;
	}
	public int getEdoRecibo() {
		return edoRec;
	}
	
	public void setEdoRecibo(int edoRec) {
		this.edoRec=edoRec;
	}
	
	public int getTipoRecibo() {
		return tipoRecibo;
	}
	
	public void setTipoRecibo(int tipoRecibo) {
		this.tipoRecibo=tipoRecibo;
	}
	
	public String getNumReintegro(){
		return NumReintegro;
	}
	
	public void setNumReintegro(String NumReintegro){
		this.NumReintegro=NumReintegro;
	}

	public String getNumPoliza() {
		return numPoliza;
	}

	public void setNumPoliza(String numPoliza) {
		this.numPoliza = numPoliza;
	}
	
	/**
	 * Returns the same detalles collection that getDetalles returns.
	 */
	public Collection getDetallesRecibo() {
		return detalles;
	}
	
	/**
	 * The detail is appended to detalles, just as setDetalles does, so both getters include it.
	 */
	public void setDetallesRecibo(ReciboDetalleVO detalle) {
		if (detallesRecibo==null){
			detallesRecibo = new ArrayList();	
		}
		detalles.add(detalle);
	}
	
	public String getTipoRecurso() {
		return TipoRecurso;
	}
	
	public void setTipoRecurso(String TipoRecurso) {
		this.TipoRecurso = TipoRecurso;
	}

	public String getCadenaDigi() {
		return cadenaDigi;
	}

	public void setCadenaDigi(String cadenaDigi) {
		this.cadenaDigi = cadenaDigi;
	}

	/**
	 * @return the cadenaQR
	 */
	public String getCadenaQR() {
		return cadenaQR;
	}

	/**
	 * @param cadenaUR the cadenaQR to set
	 */
	public void setCadenaQR(String cadenaUR) {
		this.cadenaQR = cadenaUR;
	}
	
	public void setOperacionBancaria (String operacion)
	{
		this.operacionBancaria = operacion;
	}
	
	public String getOperacionBancaria () {
		return this.operacionBancaria;
	}
	
}
