/*
 * Holds the data for a slip whose tipoVolante value chooses which free text goes with it: a
 * rejection reason or observations. The no-argument constructor sets every string to "" and the
 * type to 0, while the full constructor stores its arguments as given. main fills one object with
 * sample values and prints the fields that belong to its type, showing how the type drives the
 * choice.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

public class VolanteVO {
	
	/**
	 * main reads 1 as a rejection slip (uses motivoRechazo) and 2 as an acceptance slip (uses
	 * observaciones); the default 0 matches neither.
	 */
	private int tipoVolante;
	private String folio;
	private String fechaEntrada;
	private String beneficiario; 
	private String tipoTramite;
	private String motivoRechazo;
	private String observaciones;
	
	/**
	 * Empty strings rather than null let callers concatenate or measure fields without null
	 * checks.
	 */
	public VolanteVO(){
		
		this.tipoVolante = 0;
		this.folio = "";
		this.fechaEntrada = "";
		this.beneficiario = "";
		this.tipoTramite = "";
		this.motivoRechazo = "";
		this.observaciones = "";
		
	}
	
	/**
	 * Arguments are stored as given; null values are kept and not replaced by "".
	 */
	public VolanteVO(int tipoVolante, String folio, String fechaEntrada, String beneficiario, String tipoTramite, String motivoRechazo, String observaciones) {
		super();
		this.tipoVolante = tipoVolante;
		this.folio = folio;
		this.fechaEntrada = fechaEntrada;
		this.beneficiario = beneficiario;
		this.tipoTramite = tipoTramite;
		this.motivoRechazo = motivoRechazo;
		this.observaciones = observaciones;
	}

	public int getTipoVolante() {
		return tipoVolante;
	}

	public void setTipoVolante(int tipoVolante) {
		this.tipoVolante = tipoVolante;
	}
	
	public String getFolio() {
		return folio;
	}
	
	public void setFolio(String folio) {
		this.folio = folio;
	}
	
	public String getFechaEntrada() {
		return fechaEntrada;
	}
	
	public void setFechaEntrada(String fechaEntrada) {
		this.fechaEntrada = fechaEntrada;
	}
	
	public String getBeneficiario() {
		return beneficiario;
	}
	
	public void setBeneficiario(String beneficiario) {
		this.beneficiario = beneficiario;
	}
	
	public String getTipoTramite() {
		return tipoTramite;
	}
	
	public void setTipoTramite(String tipoTramite) {
		this.tipoTramite = tipoTramite;
	}

	public String getMotivoRechazo() {
		return motivoRechazo;
	}

	public void setMotivoRechazo(String motivoRechazo) {
		this.motivoRechazo = motivoRechazo;
	}

	public String getObservaciones() {
		return observaciones;
	}

	public void setObservaciones(String observaciones) {
		this.observaciones = observaciones;
	}
	
	/**
	 * Sets type 2, so only the acceptance branch runs and the rejection reason is set but never
	 * printed.
	 */
	public static void main(String[] args) {
		
		VolanteVO objeto = new VolanteVO();
		
		objeto.setTipoVolante(2);
		objeto.setFolio("folio");
		objeto.setFechaEntrada("07/10/2010");
		objeto.setBeneficiario("Laura Ortiz Pérez");
		objeto.setTipoTramite("tipoTramite");
		objeto.setMotivoRechazo("motivoRechazo");
		objeto.setObservaciones("Aceptado para tramite");
		
		// Type 1 prints the rejection reason and omits observations, type 2 does the reverse, and
		// any other type prints nothing.
		if(objeto.getTipoVolante() == 1){
			System.out.println("Volante de Rechazo");
			System.out.println(objeto.getFolio());
			System.out.println(objeto.getFechaEntrada());
			System.out.println(objeto.getBeneficiario());
			System.out.println(objeto.getTipoTramite());
			System.out.println(objeto.getMotivoRechazo());			
		}
		
		else if(objeto.getTipoVolante() == 2){
			System.out.println("Volante de Aceptación");
			System.out.println(objeto.getFolio());
			System.out.println(objeto.getFechaEntrada());
			System.out.println(objeto.getBeneficiario());
			System.out.println(objeto.getTipoTramite());
			System.out.println(objeto.getObservaciones());	
		}
	}
}
