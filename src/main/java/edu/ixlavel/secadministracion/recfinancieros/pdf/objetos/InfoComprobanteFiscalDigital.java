package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

import java.util.ArrayList;

import lombok.Getter;
import lombok.Setter;

/**
 * Objeto Transporte del comprobante fiscal digital que imprime FacturaPdfMultiPaginas: emisor,
 * receptor, conceptos (cantidad, unidad, clave, descripcion, precio, importe), totales y sello.
 */
@Getter
@Setter
public class InfoComprobanteFiscalDigital {

	private String domiciolioE;
	private String domiciolioEC;
	private String nombreR;
	private String rfcR;
	private String domicioR;
	private String domicioRC;
	private String serie;
	private String folio;
	private String fecha;
	private String totalLetra;
	private String observaciones;
	private String formaDePago;
	private String condicionesDePago;
	private String subTotal;
	private String ivaLetra;
	private String totalImpuestosTrasladados;
	private String total;
	private String noCertificado;
	private String noAprovacion;
	private String anoAprovacion;
	private String cadenaOriginal;
	private String selloDigital;

	/**
	 * The list has no Lombok accessors. Conceptos are added one at a time with setConcepto and
	 * read by index.
	 */
	@Getter(lombok.AccessLevel.NONE)
	@Setter(lombok.AccessLevel.NONE)
	private ArrayList<String[]> conceptosArray = new ArrayList<String[]>();

	/**
	 * Agrega un concepto: cantidad, unidad, clave, descripcion, precio unitario e importe.
	 */
	public void setConcepto(String[] concepto) {
		// The array is stored by reference, not copied, and null or repeated arrays are added like
		// any other.
		conceptosArray.add(concepto);
	}

	public String[] getConcepto(int indice) {
		// Valid indexes run from 0 to lenConceptos() - 1; any other index throws
		// IndexOutOfBoundsException.
		return conceptosArray.get(indice);
	}

	public int lenConceptos() {
		return conceptosArray.size();
	}

	/**
	 * Returns this same object, not a copy.
	 */
	public Object getInstance() {
		return this;
	}
}
