package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

/**
 * Value object for extra summary columns. Each amount starts as the formatted text "$0.00" instead
 * of null, so unset columns still print as zero.
 */
public class TableEdoPtalSCVOExt {
	private String modAutor;
	private String comprometido;
	private String total;
	private String porEjercer; 
	
	public TableEdoPtalSCVOExt() {
		modAutor="$0.00";
		comprometido="$0.00";
		total="$0.00";
		porEjercer="$0.00";
	}
	/**
	 * @return the modAutor
	 */
	public String getModAutor() {
		return modAutor;
	}
	/**
	 * @return the comprometido
	 */
	public String getComprometido() {
		return comprometido;
	}
	/**
	 * @return the total
	 */
	public String getTotal() {
		return total;
	}
	/**
	 * @return the porEjercer
	 */
	public String getPorEjercer() {
		return porEjercer;
	}
	/**
	 * @param modAutor the modAutor to set
	 */
	public void setModAutor(String modAutor) {
		// Stores the text as given; nothing here checks its format or that it is not null.
		this.modAutor = modAutor;
	}
	/**
	 * @param comprometido the comprometido to set
	 */
	public void setComprometido(String comprometido) {
		this.comprometido = comprometido;
	}
	/**
	 * @param total the total to set
	 */
	public void setTotal(String total) {
		this.total = total;
	}
	/**
	 * @param porEjercer the porEjercer to set
	 */
	public void setPorEjercer(String porEjercer) {
		this.porEjercer = porEjercer;
	}
	
}
