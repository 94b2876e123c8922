/*
 * Holds the two header lines, the slip title, two signature captions, a watermark flag and one
 * VolanteVO that together describe a printed slip. main builds a sample, picks the title from the
 * slip's type, and prints the fields to the console in page order.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

public class RelacionVolanteVO {
	private String tituloIPN;
	private String secretaria;
	private String tituloVolante;
	private String firmaDeptoEjercicio;
	private String firmaAreaResponsable;
	private VolanteVO volante;
	/**
	 * main's console label reads 1 as yes and 2 as no; the no-argument constructor starts it at 0.
	 */
	private int marcaAgua;
	
	/**
	 * Stores each argument as given. The VolanteVO reference is kept, not copied, so later changes
	 * made through the caller's reference show here too.
	 */
	public RelacionVolanteVO(String tituloIPN, String secretaria,
			String tituloVolante, String firmaDeptoEjercicio,
			String firmaAreaResponsable, VolanteVO volante, int marcaAgua) {
		this.tituloIPN = tituloIPN;
		this.secretaria = secretaria;
		this.tituloVolante = tituloVolante;
		this.firmaDeptoEjercicio = firmaDeptoEjercicio;
		this.firmaAreaResponsable = firmaAreaResponsable;
		this.volante = volante;
		this.marcaAgua = marcaAgua;
	}
	
	/**
	 * Starts every text field as an empty string and creates a fresh VolanteVO, so getVolante()
	 * returns an object on a new instance and main can chain calls on it.
	 */
	public RelacionVolanteVO() {
		tituloIPN = "";
		secretaria = "";
		tituloVolante = "";
		firmaDeptoEjercicio = "";
		firmaAreaResponsable = "";
		volante = new VolanteVO();
		marcaAgua = 0;
	}

	/**
	 * @return the tituloIPN
	 */
	public String getTituloIPN() {
		return tituloIPN;
	}

	/**
	 * @param tituloIPN the tituloIPN to set
	 */
	public void setTituloIPN(String tituloIPN) {
		this.tituloIPN = tituloIPN;
	}

	/**
	 * @return the secretaria
	 */
	public String getSecretaria() {
		return secretaria;
	}

	/**
	 * @param secretaria the secretaria to set
	 */
	public void setSecretaria(String secretaria) {
		this.secretaria = secretaria;
	}

	/**
	 * @return the tituloVolante
	 */
	public String getTituloVolante() {
		return tituloVolante;
	}

	/**
	 * @param tituloVolante the tituloVolante to set
	 */
	public void setTituloVolante(String tituloVolante) {
		this.tituloVolante = tituloVolante;
	}

	/**
	 * @return the firmaDeptoEjercicio
	 */
	public String getFirmaDeptoEjercicio() {
		return firmaDeptoEjercicio;
	}

	/**
	 * @param firmaDeptoEjercicio the firmaDeptoEjercicio to set
	 */
	public void setFirmaDeptoEjercicio(String firmaDeptoEjercicio) {
		this.firmaDeptoEjercicio = firmaDeptoEjercicio;
	}

	/**
	 * @return the firmaAreaResponsable
	 */
	public String getFirmaAreaResponsable() {
		return firmaAreaResponsable;
	}

	/**
	 * @param firmaAreaResponsable the firmaAreaResponsable to set
	 */
	public void setFirmaAreaResponsable(String firmaAreaResponsable) {
		this.firmaAreaResponsable = firmaAreaResponsable;
	}

	/**
	 * @return the volante
	 */
	public VolanteVO getVolante() {
		return volante;
	}

	/**
	 * @param volante the volante to set
	 */
	public void setVolante(VolanteVO volante) {
		this.volante = volante;
	}
	
	
	/**
	 * @return the marcaAgua
	 */
	public int getMarcaAgua() {
		return marcaAgua;
	}

	/**
	 * @param marcaAgua the marcaAgua to set
	 */
	public void setMarcaAgua(int marcaAgua) {
		this.marcaAgua = marcaAgua;
	}

	/**
	 * Console demo of the object. It fills a type-2 slip, attaches it, then prints what the
	 * generated slip would show.
	 */
	public static void main(String[] args){
		VolanteVO volante = new VolanteVO();
		volante.setTipoVolante(2);
		volante.setFolio("folio");
		volante.setFechaEntrada("07/10/2010");
		volante.setBeneficiario("Laura Torres Vega");
		volante.setTipoTramite("tipoTramite");
		volante.setMotivoRechazo("motivoRechazo");
		volante.setObservaciones("Aceptado para tramite");
		
		RelacionVolanteVO objeto = new RelacionVolanteVO();
		objeto.setTituloIPN("INSTITUTO POLITÉCNICO NACIONAL");
		objeto.setSecretaria("SECRETARÍA DE GESTIÓN ESTRATÉGICA");
		objeto.setFirmaDeptoEjercicio("Departamento del ejercicio");
		objeto.setFirmaAreaResponsable("Firma del area responsable");
		objeto.setMarcaAgua(1);
		
		objeto.setVolante(volante);
		
		// The title follows the slip type: 1 gives the rejection title and 2 the acceptance title.
		// Any other value leaves tituloVolante at the constructor's empty string. The sample uses
		// 2, so the acceptance title is chosen.
		if(objeto.getVolante().getTipoVolante()==1){
			objeto.setTituloVolante("VOLANTE DE RECHAZO");
		}else if(objeto.getVolante().getTipoVolante()==2){
			objeto.setTituloVolante("VOLANTE DE ACEPTACIÓN");
		}
		
		
		System.out.println(objeto.getTituloIPN());
		System.out.println(objeto.getSecretaria());
		// Reads the field directly, which is allowed inside the class. The sample set it to 1.
		System.out.println("LLeva marca de agua 1 - SI 2 - NO "+objeto.marcaAgua);
		// Branches on the same type as above. Type 1 prints the rejection reason and type 2 prints
		// the observations instead. With the sample's type 2, motivoRechazo is set but never
		// printed. Other types skip this block and print only the header and signatures.
		if(objeto.getVolante().getTipoVolante()==1){
			System.out.println(objeto.getTituloVolante());
			System.out.println(objeto.getVolante().getFolio());
			System.out.println(objeto.getVolante().getFechaEntrada());
			System.out.println(objeto.getVolante().getBeneficiario());
			System.out.println(objeto.getVolante().getTipoTramite());
			System.out.println(objeto.getVolante().getMotivoRechazo());
		}else if(objeto.getVolante().getTipoVolante()==2){
			System.out.println(objeto.getTituloVolante());
			System.out.println(objeto.getVolante().getFolio());
			System.out.println(objeto.getVolante().getFechaEntrada());
			System.out.println(objeto.getVolante().getBeneficiario());
			System.out.println(objeto.getVolante().getTipoTramite());
			System.out.println(objeto.getVolante().getObservaciones());
		}
		// The signature captions print whatever the slip type.
		System.out.println(objeto.getFirmaDeptoEjercicio());
		System.out.println(objeto.getFirmaAreaResponsable());
		
		
	}
}
