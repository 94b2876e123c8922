/*
 * Holds one cheque as nine text fields with no defaults, so each starts null until set. The amount
 * is kept twice, as figures in cantidad and as words in cantidadLetra, and nothing here keeps the
 * two in step.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

/**
 * A cheque: amount (in figures and in words), payee, the payment order, commitment or GC it pays, and its state ("C" = cancelled).
 */
public class Cheque {

	private String cantidad;
	private String beneficiario;
	private String noOp;
	/**
	 * fecha is text, not a date, so no format is enforced.
	 */
	private String fecha;
	private String noCom;
	private String tipRec;
	private String noGc;
	private String cantidadLetra;
	/**
	 * estado is stored as given and no method checks it. Recognising a cancelled cheque is left to
	 * whoever reads the value.
	 */
	private String estado;

	public Cheque() {
	}

	public String getCantidad() { return cantidad; }
	public void setCantidad(String cantidad) { this.cantidad = cantidad; }
	public String getBeneficiario() { return beneficiario; }
	public void setBeneficiario(String beneficiario) { this.beneficiario = beneficiario; }
	public String getNoOp() { return noOp; }
	public void setNoOp(String noOp) { this.noOp = noOp; }
	public String getFecha() { return fecha; }
	public void setFecha(String fecha) { this.fecha = fecha; }
	public String getNoCom() { return noCom; }
	public void setNoCom(String noCom) { this.noCom = noCom; }
	public String getTipRec() { return tipRec; }
	public void setTipRec(String tipRec) { this.tipRec = tipRec; }
	public String getNoGc() { return noGc; }
	public void setNoGc(String noGc) { this.noGc = noGc; }
	public String getCantidadLetra() { return cantidadLetra; }
	public void setCantidadLetra(String cantidadLetra) { this.cantidadLetra = cantidadLetra; }
	public String getEstado() { return estado; }
	public void setEstado(String estado) { this.estado = estado; }
}
