/*
 * Holds one payment line of a receipt as plain text. It has a no-argument constructor and a getter
 * and setter for each field, with nothing parsed, formatted or checked here, so a field that is
 * never set reads back as null.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

/**
 * One payment line of a receipt: reason, bank, account, payment form, date, reference and amount.
 */
public class ReciboDetalleVO {

	private String motivoDet;
	private String banco;
	private String cuenta;
	private String pago;
	private String fecha;
	private String referencia;
	/**
	 * The amount is kept as a String, so whatever format the caller gives it, separators and
	 * decimals included, is what any reader of this object gets back.
	 */
	private String importe;
	private String cuentaInst;

	public ReciboDetalleVO() {
	}

	public String getMotivoDet() { return motivoDet; }
	public void setMotivoDet(String motivoDet) { this.motivoDet = motivoDet; }
	public String getBanco() { return banco; }
	public void setBanco(String banco) { this.banco = banco; }
	public String getCuenta() { return cuenta; }
	public void setCuenta(String cuenta) { this.cuenta = cuenta; }
	public String getPago() { return pago; }
	public void setPago(String pago) { this.pago = pago; }
	public String getFecha() { return fecha; }
	public void setFecha(String fecha) { this.fecha = fecha; }
	public String getReferencia() { return referencia; }
	public void setReferencia(String referencia) { this.referencia = referencia; }
	public String getImporte() { return importe; }
	public void setImporte(String importe) { this.importe = importe; }
	public String getCuentaInst() { return cuentaInst; }
	public void setCuentaInst(String cuentaInst) { this.cuentaInst = cuentaInst; }
}
