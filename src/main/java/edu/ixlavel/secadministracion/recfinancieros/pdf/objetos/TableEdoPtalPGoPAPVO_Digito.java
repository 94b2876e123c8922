package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

/**
 * Declares its own digito field and accessors. They override the parent's accessors, so on an
 * instance of this class getDigito and setDigito use the subclass field and never touch the
 * parent's digito.
 */
public class TableEdoPtalPGoPAPVO_Digito extends TableEdoPtalPGoPAPVO{
	private String digito;

	/**
	 * @return the digito
	 */
	public String getDigito() {
		return digito;
	}

	/**
	 * @param digito the digito to set
	 */
	public void setDigito(String digito) {
		this.digito = digito;
	}
}
