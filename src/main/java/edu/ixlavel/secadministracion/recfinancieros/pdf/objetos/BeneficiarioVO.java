package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

/**
 * The payee of a payment order: name, key and bank account CLABE.
 */
public class BeneficiarioVO {

	/**
	 * Unlike the contabilidad objects, these fields start as null, not empty strings, so readers
	 * must check them.
	 */
	private String nombre;
	private String clave;
	private String CLABE;

	public BeneficiarioVO() {
	}

	public String getNombre() { return nombre; }
	public void setNombre(String nombre) { this.nombre = nombre; }
	public String getClave() { return clave; }
	public void setClave(String clave) { this.clave = clave; }
	public String getCLABE() { return CLABE; }
	public void setCLABE(String CLABE) { this.CLABE = CLABE; }
}
