package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

/**
 * Value object for an access request. Only urlFirma is initialised; the other String and object
 * fields stay null and the ints stay 0 until set.
 */
public class SolicitudAccesoVO {
	/**
	 * anio and consecutivo are ints with no validation, so 0 means never set as well as a literal
	 * zero.
	 */
	private int anio;
	private int consecutivo;
	private DependenciaVO dependencia;
	private String fecha;
	private String nombre;
	private String apel_pat;
	private String apel_mat;
	/**
	 * The field name is upper case, so the setter assigns it directly without this.
	 */
	private String RFC;
	private String email;
	private String telefono;
	private String ext;
	private String privilegios;
	private String numero_ipn;
	private String ip_equipo;
	private String estado;
	private String observ_sol;
	private String cve_us;
	private String urlFirma;
	private String cargo;
	private EmpleadoVO elabora;
	private EmpleadoVO autoriza;
	private EmpleadoVO destinatario;
	
	public SolicitudAccesoVO() {
		// Empty rather than null so callers can use the value without a null check even when no
		// signature URL was set.
		urlFirma = "";
	}
	
	/**
	 * @return the anio
	 */
	public int getAnio() {
		return anio;
	}
	/**
	 * @param anio the anio to set
	 */
	public void setAnio(int anio) {
		this.anio = anio;
	}
	/**
	 * @return the consecutivo
	 */
	public int getConsecutivo() {
		return consecutivo;
	}
	/**
	 * @param consecutivo the consecutivo to set
	 */
	public void setConsecutivo(int consecutivo) {
		this.consecutivo = consecutivo;
	}
	/**
	 * @return the fecha
	 */
	public String getFecha() {
		return fecha;
	}
	/**
	 * @param fecha the fecha to set
	 */
	public void setFecha(String fecha) {
		this.fecha = fecha;
	}
	/**
	 * @return the urlFirma
	 */
	public String getUrlFirma() {
		return urlFirma;
	}
	/**
	 * @param urlFirma the urlFirma to set
	 */
	public void setUrlFirma(String urlFirma) {
		this.urlFirma = urlFirma;
	}
	/**
	 * @return the cargo
	 */
	public String getCargo() {
		return cargo;
	}
	/**
	 * @param cargo the cargo to set
	 */
	public void setCargo(String cargo) {
		this.cargo = cargo;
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
	 * @return the apel_pat
	 */
	public String getApel_pat() {
		return apel_pat;
	}
	/**
	 * @param apel_pat the apel_pat to set
	 */
	public void setApel_pat(String apel_pat) {
		this.apel_pat = apel_pat;
	}
	/**
	 * @return the apel_mat
	 */
	public String getApel_mat() {
		return apel_mat;
	}
	/**
	 * @param apel_mat the apel_mat to set
	 */
	public void setApel_mat(String apel_mat) {
		this.apel_mat = apel_mat;
	}
	/**
	 * @return the rFC
	 */
	public String getRFC() {
		return RFC;
	}
	/**
	 * @param rfc the rFC to set
	 */
	public void setRFC(String rfc) {
		// The parameter name differs in case from the field, so no this qualifier is needed;
		// renaming the parameter to RFC would make this a self-assignment.
		RFC = rfc;
	}
	/**
	 * @return the email
	 */
	public String getEmail() {
		return email;
	}
	/**
	 * @param email the email to set
	 */
	public void setEmail(String email) {
		this.email = email;
	}
	/**
	 * @return the telefono
	 */
	public String getTelefono() {
		return telefono;
	}
	/**
	 * @param telefono the telefono to set
	 */
	public void setTelefono(String telefono) {
		this.telefono = telefono;
	}
	/**
	 * @return the ext
	 */
	public String getExt() {
		return ext;
	}
	/**
	 * @param ext the ext to set
	 */
	public void setExt(String ext) {
		this.ext = ext;
	}
	/**
	 * @return the privilegios
	 */
	public String getPrivilegios() {
		return privilegios;
	}
	/**
	 * @param privilegios the privilegios to set
	 */
	public void setPrivilegios(String privilegios) {
		this.privilegios = privilegios;
	}
	/**
	 * @return the numero_ipn
	 */
	public String getNumero_ipn() {
		return numero_ipn;
	}
	/**
	 * @param numero_ipn the numero_ipn to set
	 */
	public void setNumero_ipn(String numero_ipn) {
		this.numero_ipn = numero_ipn;
	}
	/**
	 * @return the ip_equipo
	 */
	public String getIp_equipo() {
		return ip_equipo;
	}
	/**
	 * @param ip_equipo the ip_equipo to set
	 */
	public void setIp_equipo(String ip_equipo) {
		this.ip_equipo = ip_equipo;
	}
	/**
	 * @return the estado
	 */
	public String getEstado() {
		return estado;
	}
	/**
	 * @param estado the estado to set
	 */
	public void setEstado(String estado) {
		this.estado = estado;
	}
	/**
	 * @return the observ_sol
	 */
	public String getObserv_sol() {
		return observ_sol;
	}
	/**
	 * @param observ_sol the observ_sol to set
	 */
	public void setObserv_sol(String observ_sol) {
		this.observ_sol = observ_sol;
	}
	/**
	 * @return the cve_us
	 */
	public String getCve_us() {
		return cve_us;
	}
	/**
	 * @param cve_us the cve_us to set
	 */
	public void setCve_us(String cve_us) {
		this.cve_us = cve_us;
	}
	/**
	 * @return the dependencia
	 */
	public DependenciaVO getDependencia() {
		return dependencia;
	}
	/**
	 * @param dependencia the dependencia to set
	 */
	public void setDependencia(DependenciaVO dependencia) {
		// Stores the reference as given; the same applies to the EmpleadoVO setters below.
		this.dependencia = dependencia;
	}


	/**
	 * @return the elabora
	 */
	public EmpleadoVO getElabora() {
		return elabora;
	}


	/**
	 * @param elabora the elabora to set
	 */
	public void setElabora(EmpleadoVO elabora) {
		this.elabora = elabora;
	}


	/**
	 * @return the autoriza
	 */
	public EmpleadoVO getAutoriza() {
		return autoriza;
	}


	/**
	 * @param autoriza the autoriza to set
	 */
	public void setAutoriza(EmpleadoVO autoriza) {
		this.autoriza = autoriza;
	}


	/**
	 * @return the destinatario
	 */
	public EmpleadoVO getDestinatario() {
		return destinatario;
	}


	/**
	 * @param destinatario the destinatario to set
	 */
	public void setDestinatario(EmpleadoVO destinatario) {
		this.destinatario = destinatario;
	}
}
