/*
 * Holds the data of one pedido for its printed report: text fields for the header and footer, the
 * three amounts both as float and as preformatted strings, payment and delivery settings, and
 * lists of UR_VO, DetallePedidoVO, FirmaVO and PartidaVO entries. The class only stores values and
 * never computes or checks them. PedidoMaker reads clave, proveedor, dependencia, RFCdependencia,
 * fechaPedido, secuencia, rutaQR, usuarioImprime, fechaImpresion and cadenaDigital from it to draw
 * each page's header, footer and rotated digital string.
 */
package edu.ixlavel.secadministracion.FICDT.reportepedidos.objetos;

import java.util.ArrayList;

public class PedidoVO {
	
	private String clave;
	private String dependencia;
	private String RFCdependencia;
	private String fechaPedido;
	private String secuencia;
	private String noRequisicion;
	private String comprador;
	private String noProcedimiento;
	private String condPago;
	private String condEntrega;
	private String lugarEntrega;
	private String proveedor;
	private String fechaImpresion;
	private String usuario;
	/**
	 * Left null by the constructor; the footer concatenates it after "IMPRIMIÓ: ", so a value that
	 * is never set prints as the text null.
	 */
	private String usuarioImprime;
	private String lineamientos;
	/**
	 * PedidoMaker copies this once in its constructor and splits it into 150-character lines on
	 * every page; starting as an empty string, an unset value draws one empty line.
	 */
	private String cadenaDigital;
	/**
	 * Not set by the constructor, so it stays null until setRutaQR; PedidoMaker passes it to
	 * Image.getInstance and puts an empty cell in place of the QR when that throws.
	 */
	private String rutaQR;
	
	//Total = subtotal + IVA
	private float montoTotal;
	/**
	 * No setter derives one amount from another, so callers set each of the three themselves.
	 */
	private float montoIVA;
	private float montoSubtotal;
	
	private int tiempoEntrega;
	private String datosEntrega;
	/**
	 * A count stored on its own; addURPedido does not update it, so it need not equal
	 * URsDePedido.size().
	 */
	private int num_UR = 0;	
	private boolean anticipo;
	/**
	 * Separate from each PartidaVO's own iva flag; nothing here links the two.
	 */
	private boolean paritdaIVA; //True si las partidas incluyen IVA
	/**
	 * The constructor creates all four lists empty so the add methods can append at once; getters
	 * hand out the live lists and setters keep the caller's list, so changes on either side are
	 * shared.
	 */
	private ArrayList<UR_VO> URsDePedido;
	private ArrayList<DetallePedidoVO> detallesDePedido;
	private ArrayList<FirmaVO> firmas;
	private ArrayList<PartidaVO> partidas;
	
	/**
	 * Text forms of the three amounts, filled by callers; nothing here formats the float fields
	 * into them, so each form changes only through its own setter.
	 */
	private String montoTotalFormato;
	private String montoIVAFormato;
	private String montoSubtotalFormato;
	
	/**
	 * Not assigned in the constructor, so both start at Java's default of 0.
	 */
	private int numDiasPago ;
	private int pctAnticipo;
	
	/**
	 * Gives every text field except rutaQR and usuarioImprime an empty string, the amounts and
	 * tiempoEntrega 0 and both flags false, so a fresh object can be printed without null text in
	 * those fields.
	 */
	public PedidoVO(){
		super();
		this.clave = "";
		this.dependencia = "";
		this.RFCdependencia = "";
		this.fechaPedido = "";
		this.secuencia = "";
		this.noRequisicion = "";
		this.comprador = "";
		this.tiempoEntrega = 0;
		this.noProcedimiento = "";
		this.condPago = "";
		this.condEntrega = "";
		this.lugarEntrega = "";
		this.proveedor = "";
		this.fechaImpresion = "";
		this.usuario = "";
		this.lineamientos = "";
		this.cadenaDigital = "";
		this.datosEntrega = "";
		this.montoTotal = 0;
		this.montoIVA = 0;
		this.montoSubtotal = 0;
		
		this.montoTotalFormato = "";
		this.montoIVAFormato = "";
		this.montoSubtotalFormato = "";
		
		this.paritdaIVA=false;
		this.anticipo=false;
		
		this.detallesDePedido = new ArrayList<DetallePedidoVO>();
		this.firmas = new ArrayList<FirmaVO>();
		this.URsDePedido = new ArrayList<UR_VO>();
		this.partidas = new ArrayList<PartidaVO>();
	}
	
	public String getClave() {
		return clave;
	}
	public void setClave(String clave) {
		this.clave = clave;
	}
	public String getDependencia() {
		return dependencia;
	}
	public void setDependencia(String dependencia) {
		this.dependencia = dependencia;
	}
	public String getRFCdependencia() {
		return RFCdependencia;
	}
	public void setRFCdependencia(String RFCdependencia) {
		this.RFCdependencia = RFCdependencia;
	}
	public String getFechaPedido() {
		return fechaPedido;
	}
	public void setFechaPedido(String fechaPedido) {
		this.fechaPedido = fechaPedido;
	}
	public String getSecuencia() {
		return secuencia;
	}
	public void setSecuencia(String secuencia) {
		this.secuencia = secuencia;
	}
	public String getNoRequisicion() {
		return noRequisicion;
	}
	public void setNoRequisicion(String noRequisicion) {
		this.noRequisicion = noRequisicion;
	}
	public String getComprador() {
		return comprador;
	}
	public void setComprador(String Comprador) {
		this.comprador = Comprador;
	}
	public int getTiempoEntrega() {
		return tiempoEntrega;
	}
	public void setTiempoEntrega(int tiempoEntrega) {
		this.tiempoEntrega = tiempoEntrega;
	}
	public String getNoProcedimiento() {
		return noProcedimiento;
	}
	public void setNoProcedimiento(String noProcedimiento) {
		this.noProcedimiento = noProcedimiento;
	}
	public String getCondPago() {
		return condPago;
	}
	public void setCondPago(String condPago) {
		this.condPago = condPago;
	}
	public String getCondEntrega() {
		return condEntrega;
	}
	public void setCondEntrega(String condEntrega) {
		this.condEntrega = condEntrega;
	}
	public String getLugarEntrega() {
		return lugarEntrega;
	}
	public void setLugarEntrega(String lugarEntrega) {
		this.lugarEntrega = lugarEntrega;
	}
	public String getProveedor() {
		return proveedor;
	}
	public void setProveedor(String proveedor) {
		this.proveedor = proveedor;
	}
	public String getFechaImpresion() {
		return fechaImpresion;
	}
	public void setFechaImpresion(String fechaImpresion) {
		this.fechaImpresion = fechaImpresion;
	}
	public String getUsuario() {
		return usuario;
	}
	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}
	public String getLineamientos() {
		return lineamientos;
	}

	public void setLineamientos(String lineamientos) {
		this.lineamientos = lineamientos;
	}

	public ArrayList<DetallePedidoVO> getDetallesDePedido() {
		return detallesDePedido;
	}

	public void setDetallesDePedido(ArrayList<DetallePedidoVO> detallesDePedido) {
		this.detallesDePedido = detallesDePedido;
	}
	
	/**
	 * Appends to whichever list is current, including one given to setDetallesDePedido; a null
	 * list set there makes this throw NullPointerException.
	 */
	public void addDetallesDePedido(DetallePedidoVO detallesDePedido) {
		this.detallesDePedido.add(detallesDePedido);
	}
	
	public ArrayList<FirmaVO> getFirmas() {
		return firmas;
	}

	public void setFirmas(ArrayList<FirmaVO> firmas) {
		this.firmas = firmas;
	}

	public void addFirma(FirmaVO firma) {
		this.firmas.add(firma);
	}

	public String getCadenaDigital() {
		return cadenaDigital;
	}

	public void setCadenaDigital(String cadenaDigital) {
		this.cadenaDigital = cadenaDigital;
	}
	
	public String getRutaQR() {
		return rutaQR;
	}

	public void setRutaQR(String rutaQR) {
		this.rutaQR = rutaQR;
	}

	public String getUsuarioImprime() {
		return usuarioImprime;
	}

	public void setUsuarioImprime(String usuarioImprime) {
		this.usuarioImprime = usuarioImprime;
	}

	public float getMontoTotal() {
		return montoTotal;
	}

	public void setMontoTotal(float montoTotal) {
		this.montoTotal = montoTotal;
	}

	public String getDatosEntrega() {
		return datosEntrega;
	}

	public void setDatosEntrega(String datosEntrega) {
		this.datosEntrega = datosEntrega;
	}
	
	public int getNum_UR() {
		return num_UR;
	}

	public void setNum_UR(int num_UR) {
		this.num_UR = num_UR;
	}

	public ArrayList<UR_VO> getURsDePedido() {
		return URsDePedido;
	}

	public void setURsDePedido(ArrayList<UR_VO> URsDePedido) {
		this.URsDePedido = URsDePedido;
	}
	
	public void addURPedido(UR_VO UR) {
		this.URsDePedido.add(UR);
	}

	public float getMontoIVA() {
		return montoIVA;
	}

	public void setMontoIVA(float montoIVA) {
		this.montoIVA = montoIVA;
	}

	public float getMontoSubtotal() {
		return montoSubtotal;
	}

	public void setMontoSubtotal(float montoSubtotal) {
		this.montoSubtotal = montoSubtotal;
	}

	public int getNumDiasPago() {
		return numDiasPago;
	}

	public void setNumDiasPago(int numDiasPago) {
		this.numDiasPago = numDiasPago;
	}

	public int getPctAnticipo() {
		return pctAnticipo;
	}

	public void setPctAnticipo(int pctAnticipo) {
		this.pctAnticipo = pctAnticipo;
	}

	public ArrayList<PartidaVO> getPartidas() {
		return partidas;
	}

	public void setPartidas(ArrayList<PartidaVO> partidas) {
		this.partidas = partidas;
	}
	
	/**
	 * Stores the PartidaVO itself, so UR entries added to it later also appear under this pedido.
	 */
	public void addPartida(PartidaVO partida){
		this.partidas.add(partida);
	}

	public String getMontoTotalFormato() {
		return montoTotalFormato;
	}

	public void setMontoTotalFormato(String montoTotalFormato) {
		this.montoTotalFormato = montoTotalFormato;
	}

	public String getMontoIVAFormato() {
		return montoIVAFormato;
	}

	public void setMontoIVAFormato(String montoIVAFormato) {
		this.montoIVAFormato = montoIVAFormato;
	}

	public String getMontoSubtotalFormato() {
		return montoSubtotalFormato;
	}

	public void setMontoSubtotalFormato(String montoSubtotalFormato) {
		this.montoSubtotalFormato = montoSubtotalFormato;
	}

	public boolean isParitdaIVA() {
		return paritdaIVA;
	}

	public void setParitdaIVA(boolean paritdaIVA) {
		this.paritdaIVA = paritdaIVA;
	}

	public boolean isAnticipo() {
		return anticipo;
	}

	public void setAnticipo(boolean anticipo) {
		this.anticipo = anticipo;
	}
}
