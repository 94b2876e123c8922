package edu.ixlavel.secadministracion.cfdi.objetos;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import javax.xml.namespace.QName;

import mx.gob.sat.cfd.x3.ComprobanteDocument;
import mx.gob.sat.cfd.x3.TUbicacion;
import mx.gob.sat.cfd.x3.TUbicacionFiscal;
import mx.gob.sat.timbreFiscalDigital.TimbreFiscalDigitalDocument;

import org.apache.xmlbeans.XmlAnySimpleType;
import org.apache.xmlbeans.XmlCalendar;
import org.apache.xmlbeans.XmlCursor;

/**
 * Clase CFDIDocumentApoyo
 * Clase que permite crear un CFDI
 */
public class CFDIDocumentApoyo {
	//Elementos del cfdi
	private ComprobanteDocument comprobanteDocument = null;
	/**
	 * Root element of comprobanteDocument. Setters and getters in this class use this field, not
	 * the document.
	 */
	private ComprobanteDocument.Comprobante comprobante = null;
	/**
	 * Cursor used only to write the schemaLocation attribute on the root comprobante.
	 */
	private XmlCursor cursorComprobante = null;
	/**
	 * xsi:schemaLocation name, shared by the comprobante and the timbre.
	 */
	private QName location = null;
	
	/**
	 * Emisor, receptor and their address nodes are created in the constructor. The field setters
	 * write into these objects directly.
	 */
	private ComprobanteDocument.Comprobante.Emisor emisor = null;
	private ComprobanteDocument.Comprobante.Emisor.RegimenFiscal regimen = null;
	private TUbicacionFiscal ubicacionFiscalEmisor = null;
	private TUbicacion ubicacionExpedido = null;
	private ComprobanteDocument.Comprobante.Receptor receptor = null;
	private TUbicacion ubicacionFiscalReceptor = null;
	
	/**
	 * Conceptos container. Each setConcepto call adds one child, and concepto holds the last one
	 * added.
	 */
	private ComprobanteDocument.Comprobante.Conceptos conceptos = null;
	private ComprobanteDocument.Comprobante.Conceptos.Concepto concepto = null;
	
	/**
	 * Impuestos and Traslados are also created up front. addImpuestos attaches them again to the
	 * comprobante.
	 */
	private ComprobanteDocument.Comprobante.Impuestos impuestos = null;
	private ComprobanteDocument.Comprobante.Impuestos.Traslados traslados = null;
	private ComprobanteDocument.Comprobante.Impuestos.Traslados.Traslado traslado = null;
	
	
	/**
	 * The timbre is its own XML document. Nothing shown puts it inside the comprobante's
	 * Complemento element.
	 */
	private TimbreFiscalDigitalDocument timbreDocument = null;
	private TimbreFiscalDigitalDocument.TimbreFiscalDigital timbre = null;
	private XmlCursor cursorTimbre = null;
	
	/**
	 * The fields from here on hold printable or helper text only. They are never written into the
	 * comprobante XML.
	 */
	private String preCFDI;
	private String ivaLetra;
	private String ivaLetraDos;
	private String ivaLetraUno;
	private String totalLetra;
	private String observaciones;
	private String tipoDeDocumento;
	private byte []utf8Bytes;
	private String leyendaFactura;
	private String subtotalCompra;
	private String ivaCompra;
	private String totalCompra;
	private String numeroPago;
	private String totalNumeroPagos;
	private String cadenaComplementoSAT;
	private String rutaImagenCodigo;
	/**
	 * Rows for printing conceptos. setConceptoPDF only accepts rows with exactly five entries.
	 */
	private ArrayList< String []> conceptosArray = new ArrayList< String []>();
	/**
	 * Read by getTrasladados and lenTrasladados, but nothing in this class adds to it.
	 */
	private ArrayList< String []> impuestosTrasladados = new ArrayList< String []>();
	private String fechaExpedicion;
	private String folioIPN;
	
	/**
	 * Number of IVA lines to print. Defaults to 1 until setNoIvas changes it.
	 */
	private Integer noIvas = 1;
	private String ivaDos;
	private String ivaUno;
	private String leyendaTipoApoyo;
	private String leyendaEspecificacionApoyo;
	private ComprobanteDocument.Comprobante.Complemento complemento;
	
	/**
	 * Método encargado de inicializar todos los elementos del cfdi
	 * 
	 */
	public CFDIDocumentApoyo(){
		// The order of creation matters. XML beans appends children in the order they are added,
		// so this sequence sets the element order in the output: Emisor, Receptor, Conceptos,
		// Impuestos, then Complemento.
		comprobanteDocument = ComprobanteDocument.Factory.newInstance();
		comprobante = comprobanteDocument.addNewComprobante();
		cursorComprobante = comprobante.newCursor();
		// schemaLocation must sit in the XML Schema instance namespace, or validators ignore it.
		location = new QName("http://www.w3.org/2001/XMLSchema-instance","schemaLocation");
		// Pairs the CFD 3 namespace with its schema file, as a "namespace location" pair separated
		// by a space.
		cursorComprobante.setAttributeText(location, "http://www.sat.gob.mx/cfd/3 http://www.sat.gob.mx/sitio_internet/cfd/3/cfdv32.xsd");
		emisor = comprobante.addNewEmisor();
		// Emisor children are created here, so the setters below never have to check for null
		// before writing.
		regimen = emisor.addNewRegimenFiscal();
		ubicacionFiscalEmisor = emisor.addNewDomicilioFiscal();
		ubicacionExpedido = emisor.addNewExpedidoEn();
		receptor = comprobante.addNewReceptor();
		ubicacionFiscalReceptor = receptor.addNewDomicilio();
		conceptos = comprobante.addNewConceptos();
		impuestos = comprobante.addNewImpuestos();
		// Traslados exists from the start, so setImpuestoTraslado can add entries right away.
		traslados = impuestos.addNewTraslados();
		
		
		timbreDocument =  TimbreFiscalDigitalDocument.Factory.newInstance();
		timbre = timbreDocument.addNewTimbreFiscalDigital();
		// Sets the root again to the same element that was just added.
		timbreDocument.setTimbreFiscalDigital(timbre);
		cursorTimbre = timbre.newCursor();
		// The timbre gets its own namespace and schema pair, on a separate cursor.
		cursorTimbre.setAttributeText(location, "http://www.sat.gob.mx/TimbreFiscalDigital http://www.sat.gob.mx/sitio_internet/TimbreFiscalDigital/TimbreFiscalDigital.xsd");
		// Complemento is added last, so it comes after Impuestos in the document.
		complemento = comprobante.addNewComplemento();
	}
	
	/**
	 * Método encargado de recibir el objeto ComprobanteDocument
	 * @param comprobanteDocument
	 */
	public void setComprobanteDocument(ComprobanteDocument comprobanteDocument){
		// The comprobante and its child fields are taken from the new document, so the setters
		// and getters act on its tree.
		this.comprobanteDocument = comprobanteDocument;
		setComprobante(comprobanteDocument.getComprobante());
	}
	
	/**
	 * Método encargado de obtener el objeto ComprobanteDocument
	 * @return objeto ComprobanteDocument
	 */
	public ComprobanteDocument getComprobanteDocument(){
		return this.comprobanteDocument;
	}
	
	/**
	 * Método encargado de recibir el objeto Comprobante
	 * @param comprobante
	 */
	public void setComprobante(ComprobanteDocument.Comprobante comprobante){
		// The cached emisor, receptor, conceptos and impuestos fields are taken from the new
		// comprobante, so the setters and getters that use them act on its tree. Nodes it lacks
		// are left null.
		this.comprobante = comprobante;
		emisor = comprobante.getEmisor();
		regimen = (emisor != null && emisor.sizeOfRegimenFiscalArray() > 0) ? emisor.getRegimenFiscalArray(0) : null;
		ubicacionFiscalEmisor = emisor != null ? emisor.getDomicilioFiscal() : null;
		ubicacionExpedido = emisor != null ? emisor.getExpedidoEn() : null;
		receptor = comprobante.getReceptor();
		ubicacionFiscalReceptor = receptor != null ? receptor.getDomicilio() : null;
		conceptos = comprobante.getConceptos();
		impuestos = comprobante.getImpuestos();
		traslados = impuestos != null ? impuestos.getTraslados() : null;
	}
	
	/**
	 * Método encargado de Obtener el lugar de expedicion
	 * @return lugar de expedicion
	 */
	public String getLugarExpedicion(){
		return this.comprobante.getLugarExpedicion();
	}
	
	/**
	 * Método encargado de obtener el objeto Comprobante
	 * @return objeto comprobante
	 */
	public ComprobanteDocument.Comprobante getComprobante(){
		return this.comprobante;
	}
	
	/**
	 * Método encargado de recibir el objeto Timbre Digital Fiscal
	 * @param timbreDocument objeto Timbre Digital Fiscal
	 */
	public void setTimbreDocument(TimbreFiscalDigitalDocument timbreDocument){
		// timbre is taken from the new document, so the timbre setters and getters act on it.
		this.timbreDocument = timbreDocument;
		timbre = timbreDocument != null ? timbreDocument.getTimbreFiscalDigital() : null;
	}
	
	/**
	 * Método encargado de obtener el objeto Timbre Digital Fiscal
	 * @return objeto Timbre Digital Fiscal
	 */
	public TimbreFiscalDigitalDocument getTimbreDocument(){
		return this.timbreDocument;
	}
	
	/**
	 * Método encargado de incluir el elemento Version en Comprobante
	 * @param version del cfdi
	 * @throws Exception encargada de validar que el valor del parametro no sea vacio o nulo
	 */
	public void setVersion(String version) throws Exception {
		// An empty string is rejected with a checked Exception. A value that is not empty is
		// stored as given.
		if(!version.isEmpty() && version != null){
			this.comprobante.setVersion(version);
		} else {
			throw new Exception("Serie vacio o null"); 
		}
	}
	
	/**
	 * Método encargado de incluir el atributo serie del cfdi
	 * @param serie del cfdi
	 * @throws Exception encargada de validar que el valor del parametro no sea vacio o nulo
	 */
	public void setSerie(String serie) throws Exception {
		if(!serie.isEmpty() && serie != null){
			this.comprobante.setSerie(serie);
		} else {
			throw new Exception("Serie vacio o null"); 
		}
	}
	
	/**
	 * Método encargado de incluir el atributo numero de cuenta de pago del cfdi
	 * @param  numCtaPago del cfdi
	 * @throws Exception encargada de validar que el valor del parametro no sea vacio o nulo
	 */
	public void setNumCtaPago(String numCtaPago) throws Exception {
		if(!numCtaPago.isEmpty() && numCtaPago != null){
			this.comprobante.setNumCtaPago(numCtaPago);
		} else {
			throw new Exception("Numero Cuenta Pago vacio o null"); 
		}
	}
	
	/**
	 * Método encargado de incluir el atributo lugar de expedicion del cfdi
	 * @param  lugarExpedicion atributo lugar de expedicion
	 * @throws Exception encargada de validar que el valor del parametro no sea vacio o nulo
	 */
	public void setLugarExpedicion(String lugarExpedicion) throws Exception {
		if(!lugarExpedicion.isEmpty() && lugarExpedicion != null){
			this.comprobante.setLugarExpedicion(lugarExpedicion);
		} else {
			throw new Exception("Numero Cuenta Pago vacio o null"); 
		}
	}
	
	/**
	 * Método encargado de incluir el atributo folio del cfdi
	 * @param folio del cfdi
	 * @throws Exception encargada de validar que el valor del parametro no sea vacio o nulo
	 */
	public void setFolio(String folio) throws Exception {
		if(!folio.isEmpty() && folio != null){
			this.comprobante.setFolio(folio);
		} else {
			throw new Exception("Folio vacio o null"); 
		}
	}
	
	/**
	 * Método encargado de incluir el atributo folioIPN
	 * @param folioIPN del cfdi
	 * @throws Exception encargada de validar que el valor del parametro no sea vacio o nulo
	 */
	public void setFolioIPN(String folioIPN) throws Exception {
		if(!folioIPN.isEmpty() && folioIPN != null){
			this.folioIPN = folioIPN;
		} else {
			throw new Exception("Folio vacio o null"); 
		}
	}
	
	/**
	 * Método encargado de incluir el atributo fecha del cfdi
	 * @param fecha del cfdi
	 * @throws Exception encargada de validar que el valor del parametro no sea vacio o nulo
	 */
	public void setFecha(String fecha) throws Exception {
		// The text is parsed before the emptiness test, so an empty or malformed date fails in the
		// XmlCalendar parser, not in the else branch. The expected form is the xsd dateTime text,
		// for example 2024-01-31T10:15:00.
		Calendar fechaCalendar = new XmlCalendar(fecha);
		if(!fecha.isEmpty() && fecha != null){
			this.comprobante.setFecha(fechaCalendar);
		} else {
			throw new Exception("Fecha vacio o null"); 
		}
	}
	
	/**
	 * Método encargado de incluir el atributo fecha del cfdi
	 * <p><b>Note that:</b>El sistema obtiene automaticamente la fecha actual del sistema
	 * 
	 */
	public void setFecha() throws Exception {
		// Uses the machine's current local time with no time zone and to the second. Example:
		// 10:15:07 on 31 January 2024 becomes "2024-01-31T10:15:07".
		Calendar fechaReal = Calendar.getInstance();
		String textDate = (new SimpleDateFormat("yyyy-MM-dd")).format(fechaReal.getTime());
		String textTime = (new SimpleDateFormat("HH:mm:ss")).format(fechaReal.getTime());
		// Date and time are formatted separately and joined with "T" to form the xsd dateTime
		// string.
		Calendar fecha = new XmlCalendar(textDate+"T"+textTime);
		this.comprobante.setFecha(fecha);
	}
	
	/**
	 * Método encargado de incluir el atributo forma de pago del cfdi
	 * @param formaDePago del cfdi
	 * @throws Exception encargada de validar que el valor del parametro no sea vacio o nulo
	 */
	public void setFormaDePago(String formaDePago) throws Exception {
		if(!formaDePago.isEmpty() && formaDePago != null){
			this.comprobante.setFormaDePago(formaDePago);
		} else {
			throw new Exception("FormaDePago vacio o null"); 
		}
	}
	
	/**
	 * Método encargado de incluir el atributo condiciones de pago del cfdi
	 * @param condicionesDePago
	 * @throws Exception encargada de validar que el valor del parametro no sea vacio o nulo
	 */
	public void setCondicionesDePago(String condicionesDePago) throws Exception {
		if(!condicionesDePago.isEmpty() && condicionesDePago != null){
			this.comprobante.setCondicionesDePago(condicionesDePago);
		} else {
			throw new Exception("CondicionesDePago vacio o null"); 
		}
	}
	
	/**
	 * Método encargado de incluir el atributo subtotal del cfdi
	 * 
	 * @param subTotal
	 * @throws Exception encargada de validar que el valor del parametro no sea vacio o nulo
	 */
	public void setSubTotal(String subTotal) throws Exception {
		if(!subTotal.isEmpty() && subTotal != null){
			// The total must be plain decimal text that BigDecimal accepts, such as "1500.00". Any
			// other text throws NumberFormatException before anything is stored.
			this.comprobante.setSubTotal(new BigDecimal(subTotal));
		} else {
			throw new Exception("SubTotal vacio o null"); 
		}
	}
	
	/**
	 * Método encargado de incluir el atributo descuento del cfdi
	 * 
	 * @param descuento del cfdi
	 * @throws Exception encargada de validar que el valor del parametro no sea vacio o nulo
	 */
	public void setDescuento(String descuento) throws Exception {
		if(!descuento.isEmpty() && descuento != null){
			this.comprobante.setDescuento(new BigDecimal(descuento));
		} else {
			throw new Exception("Descuento vacio o null"); 
		}
	}
	
	/**
	 * Método encargado de incluir el atributo motivo de descuento del cfdi
	 * @param motivoDescuento del cfdi
	 * @throws Exception encargada de validar que el valor del parametro no sea vacio o nulo
	 */
	public void setMotivoDescuento(String motivoDescuento) throws Exception {
		if(!motivoDescuento.isEmpty() && motivoDescuento != null){
			this.comprobante.setMotivoDescuento(motivoDescuento);
		} else {
			throw new Exception("Motivo de Descuento vacio o null"); 
		}
	}
	
	/**
	 * Método encargado de incluir el atributo tipo de cambio del cfdi
	 * @param tipoCambio del cfdi
	 * @throws Exception encargada de validar que el valor del parametro no sea vacio o nulo
	 */
	public void setTipoCambio(String tipoCambio) throws Exception {
		if(!tipoCambio.isEmpty() && tipoCambio != null){
			this.comprobante.setTipoCambio(tipoCambio);
		} else {
			throw new Exception("Tipo de Cambio vacio o null"); 
		}
	}
	
	/**
	 * Método encargado de incluir el atributo moneda del cfdi
	 * @param moneda del cfdi
	 * @throws Exception encargada de validar que el valor del parametro no sea vacio o nulo
	 */
	public void setMoneda(String moneda) throws Exception {
		if(!moneda.isEmpty() && moneda != null){
			this.comprobante.setMoneda(moneda);
		} else {
			throw new Exception("Moneda vacio o null"); 
		}
	}
	
	/**
	 * Método encargado de incluir el atributo total del cfdi
	 * @param total del cfdi
	 * @throws Exception encargada de validar que el valor del parametro no sea vacio o nulo
	 */
	public void setTotal(String total) throws Exception {
		if(!total.isEmpty() && total != null){
			this.comprobante.setTotal(new BigDecimal(total));
		} else {
			throw new Exception("Total vacio o null"); 
		}
	}
	
	/**
	 * Método encargado de incluir el atributo metodo de pago del cfdi
	 * @param metodoPago del cfdi
	 * @throws Exception encargada de validar que el valor del parametro no sea vacio o nulo
	 */
	public void setMetodoPago(String metodoPago) throws Exception {
		if(!metodoPago.isEmpty() && metodoPago != null){
			this.comprobante.setMetodoDePago(metodoPago);
		} else {
			throw new Exception("Metodo de Pago vacio o null"); 
		}
	}
	
	/**
	 * Método encargado de incluir el atributo tipo de comprobante del cfdi
	 * @param tipoDeComprobante cfdi
	 * @throws Exception encargada de validar que el valor del parametro no sea vacio o nulo
	 */
	public void setTipoDeComprobante(String tipoDeComprobante) throws Exception {
		if(!tipoDeComprobante.isEmpty() && tipoDeComprobante != null){
			// Starts as INGRESO, so any text other than the three known words stays INGRESO. The
			// match ignores case and surrounding spaces, so " Egreso " gives EGRESO.
			ComprobanteDocument.Comprobante.TipoDeComprobante.Enum tipoComprobante = ComprobanteDocument.Comprobante.TipoDeComprobante.INGRESO;
			if(tipoDeComprobante.trim().equalsIgnoreCase("ingreso")){
				tipoComprobante = ComprobanteDocument.Comprobante.TipoDeComprobante.INGRESO;
			} if(tipoDeComprobante.trim().equalsIgnoreCase("egreso")){
				tipoComprobante = ComprobanteDocument.Comprobante.TipoDeComprobante.EGRESO;
			} if(tipoDeComprobante.trim().equalsIgnoreCase("traslado")){
				tipoComprobante = ComprobanteDocument.Comprobante.TipoDeComprobante.TRASLADO;
			}
			this.comprobante.setTipoDeComprobante(tipoComprobante);
		} else {
			throw new Exception("Tipo De Comprobante vacio o null"); 
		}
	}
	
	/**
	 * Método encargado de incluir el atributo tipo de documento del cfdi
	 * @param tipoDeDocumento cfdi
	 * @throws Exception 
	 */
	public void setTipoDeDocumento(String tipoDeDocumento) throws Exception{
		if(!tipoDeDocumento.isEmpty() && tipoDeDocumento != null){
			// Encoding to UTF-8 and decoding back gives the same text. utf8Bytes keeps the encoded
			// bytes from the most recent call.
			this.utf8Bytes = tipoDeDocumento.getBytes( "UTF8" );
			this.tipoDeDocumento = new String(this.utf8Bytes , "UTF8");
		} else {
			throw new Exception("TipoDeComprobante vacio o null");
		}
		
	}

	
	/**
	 * Método encargado de incluir el atributo sello del cfdi
	 * @param sello del cfdi
	 * @throws Exception encargada de validar que el valor del parametro no sea vacio o nulo
	 */
	public void setSello(String sello) throws Exception {
		if(!sello.isEmpty() && sello != null){
			this.comprobante.setSello(sello);
		} else {
			throw new Exception("Sello vacia o nula"); 
		}
	}
	
	/**
	 * Método encargado de incluir el atributo certificado del cfdi
	 * @param certificado del cfdi
	 * @throws Exception encargada de validar que el valor del parametro no sea vacio o nulo
	 */
	public void setCertificado(String certificado) throws Exception {
		if(!certificado.isEmpty() && certificado != null){
			this.comprobante.setCertificado(certificado);
		} else {
			throw new Exception("Certificado vacio o null"); 
		}
	}
	
	/**
	 * Método encargado de incluir el atributo no de certificado del cfdi
	 * @param noCertificado del cfdi
	 * @throws Exception encargada de validar que el valor del parametro no sea vacio o nulo
	 */
	public void setNoCertificado(String noCertificado) throws Exception {
		if(!noCertificado.isEmpty() && noCertificado != null){
			this.comprobante.setNoCertificado(noCertificado);
		} else {
			throw new Exception("No de Certificado vacio o null"); 
		}
	}
	
	/**
	 * Método encargado de incluir el atributo folio fiscal originado del cfdi
	 * @param folioOriginal del cfdi
	 */
	public void setFolioFiscalOrig(String folioOriginal) throws Exception {
		// No emptiness check here. The value is passed on exactly as received.
		this.comprobante.setFolioFiscalOrig(folioOriginal);
	}
	
	/**
	 * Método encargado de incluir el atributo serie del folio fiscal originado del cfdi
	 * @param serieOriginal del cfdi
	 */
	public void setSerieFolioFiscalOrig(String serieOriginal) throws Exception {
		this.comprobante.setSerieFolioFiscalOrig(serieOriginal);
	}
	
	/**
	 * Método encargado de incluir el atributo Fecha folio fiscal originado del cfdi
	 * @param fechaFolioOriginal del cfd
	 */
	public void setFechaFolioFiscalOrig(String fechaFolioOriginal) throws Exception {
		// Same dateTime text format as setFecha(String), with no emptiness check.
		Calendar fechaCalendar = new XmlCalendar(fechaFolioOriginal);
		this.comprobante.setFechaFolioFiscalOrig(fechaCalendar);
	}
	/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Método encargado de incluir el elemento hijo Regimen fiscal del elemento emisor
	 * @param regimenFiscal del emisor
	 * @throws Exception encargada de validar que el valor del parametro no sea vacio o nulo
	 */
	public void setRegimenFiscal(String regimenFiscal) throws Exception {
		if(!regimenFiscal.isEmpty() && regimenFiscal != null){
			// Writes into the single RegimenFiscal created in the constructor. Calling it again
			// overwrites that one value and does not add a second one.
			this.regimen.setRegimen(regimenFiscal);
		} else {
			throw new Exception("Regimen fiscal vacio o nulo");
		}
	}
	
	/**
	 * Método encargado de incluir el atributo de tipo RFCE del elemento emisor
	 * @param rfcE del emisor
	 * @throws Exception encargada de validar que el valor del parametro no sea vacio o nulo
	 */
	public void setRfcE(String rfcE) throws Exception {
		if(!rfcE.isEmpty() && rfcE != null){
			this.emisor.setRfc(rfcE);
		} else {
			throw new Exception("RFC eminor vacio o nulo"); 
		}
	}
	
	/**
	 * Método encargado de incluir el atributo de tipo nombreE del elemento emisor
	 * @param nombreE del elemento emisor
	 * @throws Exception encargada de validar que el valor del parametro no sea vacio o nulo
	 */
	public void setNombreE(String nombreE) throws Exception {
		if(!nombreE.isEmpty() && nombreE != null){
			this.emisor.setNombre(nombreE);
		} else {
			throw new Exception("Nombre emisor vacio o null"); 
		}
	}
	
	/**
	 * Método encargado de incluir el atributo de tipo calleE del elemento emisor
	 * @param calleE del elemento emisor
	 * @throws Exception encargada de validar que el valor del parametro no sea vacio o nulo
	 */
	public void setCalleE(String calleE) throws Exception {
		if(!calleE.isEmpty() && calleE != null){
			ubicacionFiscalEmisor.setCalle(calleE);
		} else {
			throw new Exception("Calle emisor vacio o null");
		}
	}
	
	/**
	 * Método encargado de incluir el atributo de tipo No Exterior del elemento emisor
	 * @param noExteriorE del elemento emisor
	 */
	public void setNoExteriorE(String noExteriorE) throws Exception {
		// The address setters without a check accept any value, including an empty string.
		ubicacionFiscalEmisor.setNoExterior(noExteriorE);
	}

	/**
	 * Método encargado de incluir el atributo de tipo No Interior del elemento emisor
	 * @param noInteriorE del elemento emisor
	 */
	public void setNoInteriorE(String noInteriorE) throws Exception {
		ubicacionFiscalEmisor.setNoInterior(noInteriorE);
	}

	/**
	 * Método encargado de incluir el atributo de tipo colonia del elemento emisor
	 * @param coloniaE del elemento emisor
	 */
	public void setColoniaE(String coloniaE) throws Exception {
		ubicacionFiscalEmisor.setColonia(coloniaE);
	}

	/**
	 * Método encargado de incluir el atributo de tipo localidad del elemento emisor
	 * @param localidadE del elemento emisor
	 */
	public void setLocalidadE(String localidadE) throws Exception {
		ubicacionFiscalEmisor.setLocalidad(localidadE);
	}

	/** Método encargado de incluir el atributo de tipo referencia del elemento emisor
	 * @param referenciaE del elemento emisor
	 */
	public void setReferenciaE(String referenciaE) throws Exception {
		ubicacionFiscalEmisor.setReferencia(referenciaE);
	}

	/**
	 * Método encargado de incluir el atributo de tipo municipio del elemento emisor
	 * @param municipioE del elemento emisor
	 * @throws Exception encargada de validar que el valor del parametro no sea vacio o nulo
	 */
	public void setMunicipioE(String municipioE) throws Exception {
		if(!municipioE.isEmpty() && municipioE != null){
			ubicacionFiscalEmisor.setMunicipio(municipioE);
		}else{
			throw new Exception("Municipio Emisor vacia o null");
		}
	}

	/**
	 * Método encargado de incluir el atributo de tipo Estado del elemento emisor
	 * @param estadoE del elemento emisor
	 * @throws Exception encargada de validar que el valor del parametro no sea vacio o nulo
	 */
	public void setEstadoE(String estadoE) throws Exception {
		if(!estadoE.isEmpty() && estadoE != null){
			ubicacionFiscalEmisor.setEstado(estadoE);
		} else {
			throw new Exception("Estado Receptor vacio o null"); 
		}
	}

	/**
	 * Método encargado de incluir el atributo de tipo pais del elemento emisor
	 * @param paisE del elemento emisor
	 * @throws Exception encargada de validar que el valor del parametro no sea vacio o nulo
	 */
	public void setPaisE(String paisE) throws Exception {
		if(!paisE.isEmpty() && paisE != null){
			ubicacionFiscalEmisor.setPais(paisE);
		} else {
			throw new Exception("Pais emisor vacio o null"); 
		}
	}

	/**
	 * Método encargado de incluir el atributo de tipo codigo postal del elemento emisor
	 * @param codigoPostalE del elemento emisor
	 * @throws Exception encargada de validar que el valor del parametro no sea vacio o nulo
	 */
	public void setCodigoPostalE(String codigoPostalE) throws Exception {
		if(!codigoPostalE.isEmpty() && codigoPostalE != null){
			ubicacionFiscalEmisor.setCodigoPostal(codigoPostalE);
		} else {
			throw new Exception("Codigo postal emisor vacio o null"); 
		}
	}

	/**
	 * Método encargado de incluir el atributo de tipo calle del elemento expedido en
	 * @param calleExpEn del elemento expedido en
	 */
	public void setCalleExpEn(String calleExpEn) throws Exception {
		this.ubicacionExpedido.setCalle(calleExpEn);
	}

	/**
	 * Método encargado de incluir el atributo de tipo No Exterior del elemento expedio en
	 * @param  noExteriorExpEn del elemento expedido en
	 */
	public void setNoExteriorExpEn(String noExteriorExpEn) throws Exception {
		this.ubicacionExpedido.setNoExterior(noExteriorExpEn);
	}

	/**
	 * Método encargado de incluir el atributo de tipo No Interior del elemento expedido en
	 * @param noInteriorExpEn del elemento expedido en
	 */
	public void setNoInteriorExpEn(String noInteriorExpEn) throws Exception {
		this.ubicacionExpedido.setNoInterior(noInteriorExpEn);
	}

	/**
	 * Método encargado de incluir el atributo de tipo Colonia del elemento expedido en
	 * @param coloniaExpEn del elemento expedido en
	 */
	public void setColoniaExpEn(String coloniaExpEn) throws Exception {
		this.ubicacionExpedido.setColonia(coloniaExpEn);
	}

	/**
	 * Método encargado de incluir el atributo de tipo localidad del elemento expedido en
	 * @param localidadExpEn del elemento expedido en
	 */
	public void setLocalidadExpEn(String localidadExpEn) throws Exception {
		this.ubicacionExpedido.setLocalidad(localidadExpEn);
	}

	/**
	 * Método encargado de incluir el atributo de tipo referencia del elemento expedido en
	 * @param referenciaExpEn del elemento expedido en
	 */
	public void setReferenciaExpEn(String referenciaExpEn) throws Exception {
		this.ubicacionExpedido.setReferencia(referenciaExpEn);
	}

	/**
	 * Método encargado de incluir el atributo de tipo municipio del elemento expedido en
	 * @param municipioExpEn del elemento expedido en
	 */
	public void setMunicipioExpEn(String municipioExpEn) throws Exception {
		this.ubicacionExpedido.setMunicipio(municipioExpEn);
	}

	/**
	 * Método encargado de incluir el atributo de tipo estado del elemento expedido en
	 * @param estadoExpEn del elemento expedido en
	 */
	public void setEstadoExpEn(String estadoExpEn) throws Exception {
		this.ubicacionExpedido.setEstado(estadoExpEn);
	}
	
	/**
	 * Método encargado de incluir el atributo de tipo pais del elemento expedido en
	 * @param paisExpEn del elemento expedido en
	 */
	public void setPaisExpEn(String paisExpEn) throws Exception {
		if(!paisExpEn.isEmpty() && paisExpEn != null){
			this.ubicacionExpedido.setPais(paisExpEn);
		} else {
			throw new Exception("Pais expedido en vacio o null");
		}
	}

	/**
	 * Método encargado de incluir el atributo de tipo codigo postal del elemento expedido en
	 * @param codigoPostalExpEn elemento expedido en
	 */
	public void setCodigoPostalExpEn(String codigoPostalExpEn) throws Exception {
		this.ubicacionExpedido.setCodigoPostal(codigoPostalExpEn);
	}
	
	/**
	 * Método encargado de incluir el emisor en cfdi
	 */
	public void addEmisor(){
		// Sets again the same address nodes that the constructor created. If called again, the
		// current values are written once more.
		this.emisor.setDomicilioFiscal(ubicacionFiscalEmisor);
		this.emisor.setExpedidoEn(ubicacionExpedido);
		this.comprobante.setEmisor(emisor);
	}
	
	/**
	 * método encargado de incluir el atributo Rfc del elemento receptor
	 * @param rfcR del receptor
	 * @throws Exception encargada de validar que el valor del parametro no sea vacio o nulo
	 */
	public void setRfcR(String rfcR) throws Exception {
		if(!rfcR.isEmpty() && rfcR != null){
			this.receptor.setRfc(rfcR);
		} else{
			throw new Exception("Rfc receptor vacio o null"); 
		}
	}
	
	/**
	 * método encargado de incluir el atributo Nombre del elemento receptor
	 * @param nombreR del receptor
	 */
	public void setNombreR(String nombreR) throws Exception {
		this.receptor.setNombre(nombreR);
	}
	
	/**
	 * método encargado de incluir el atributo Calle del elemento receptor
	 * @param calleR del receptor
	 * @throws Exception encargada de validar que el valor del parametro no sea vacio o nulo
	 */
	public void setCalleR(String calleR) throws Exception {
		if(!calleR.isEmpty() && calleR != null){
			this.ubicacionFiscalReceptor.setCalle(calleR);
		}else{
			throw new Exception("Estado Receptor vacio o null"); 
		}
	}
	
	/**
	 * método encargado de incluir el atributo No Exterior del elemento receptor
	 * @param noExteriorR del receptor
	 */
	public void setNoExteriorR(String noExteriorR) throws Exception {
		this.ubicacionFiscalReceptor.setNoExterior(noExteriorR);
	}
	
	/**
	 * método encargado de incluir el atributo No Interior del elemento receptor
	 * @param noInteriorR del receptor
	 */
	public void setNoInteriorR(String noInteriorR) throws Exception {
		this.ubicacionFiscalReceptor.setNoInterior(noInteriorR);
	}
	
	/**
	 * método encargado de incluir el atributo Colonia del elemento receptor
	 * @param coloniaR del receptor
	 */
	public void setColoniaR(String coloniaR) throws Exception {
		this.ubicacionFiscalReceptor.setColonia(coloniaR);
	}
	
	/**
	 * método encargado de incluir el atributo Localidad del elemento receptor
	 * @param localidadR del receptor
	 */
	public void setLocalidadR(String localidadR) throws Exception {
		this.ubicacionFiscalReceptor.setLocalidad(localidadR);
	}
	
	/**
	 * método encargado de incluir el atributo Referencia del elemento receptor
	 * @param referenciaR del receptor
	 */
	public void setReferenciaR(String referenciaR) throws Exception {
		this.ubicacionFiscalReceptor.setReferencia(referenciaR);
	}
	
	/**
	 * método encargado de incluir el atributo Municipio del elemento receptor
	 * @param municipioR del receptor
	 */
	public void setMunicipioR(String municipioR) throws Exception {
		this.ubicacionFiscalReceptor.setMunicipio(municipioR);
	}
	 /**
	  * método encargado de incluir el atributo Estado del elemento receptor
	  * @param estadoR del receptor
	  */
	public void setEstadoR(String estadoR) throws Exception {
		this.ubicacionFiscalReceptor.setEstado(estadoR);
	}
	
	/**
	 * método encargado de incluir el atributo Pais del elemento receptor
	 * @param paisR del receptor
	 * @throws Exception encargada de validar que el valor del parametro no sea vacio o nulo
	 */
	public void setPaisR(String paisR) throws Exception {
		if(!paisR.isEmpty() && paisR != null){
			this.ubicacionFiscalReceptor.setPais(paisR);
		} else {
			throw new Exception("Pais receptor en vacio o null");
		}
	}
	
	/**
	 * método encargado de incluir el atributo Codigo Postal del elemento receptor
	 * @param codigoPostalR del receptor
	 */
	public void setCodigoPostalR(String codigoPostalR) throws Exception {
		this.ubicacionFiscalReceptor.setCodigoPostal(codigoPostalR);
	}
	
	/**
	 * Método encargado de incluir el  elemento receptor en cfdi
	 */
	public void addReceptor(){
		// Sets again the receptor address and receptor created in the constructor.
		this.receptor.setDomicilio(ubicacionFiscalReceptor);
		this.comprobante.setReceptor(receptor);
	}
	
	/**
	 * Método encargado de incluir un elemento concepto en cfdi
	 * @param cantidad
	 * @param unidad
	 * @param descipcion
	 * @param valorUnitario
	 * @param importe
	 * @param posicion
	 */
	public void setConcepto(String cantidad, String unidad, String descipcion, String valorUnitario, String importe, int posicion) throws Exception {
		// addNewConcepto appends one element, then setConceptoArray writes it at index posicion.
		// posicion must be an existing index from 0 to count-1. Passing the index of the element
		// just added, for example 0 on the first call and 1 on the second, gives one concepto per
		// call.
		this.concepto = this.conceptos.addNewConcepto();
		// cantidad, valorUnitario and importe must be decimal text accepted by BigDecimal. importe
		// is stored as given and is not computed from cantidad times valorUnitario.
		this.concepto.setCantidad(new BigDecimal(cantidad));
		this.concepto.setUnidad(unidad);
		this.concepto.setDescripcion(descipcion);
		this.concepto.setValorUnitario(new BigDecimal(valorUnitario));
		this.concepto.setImporte(new BigDecimal(importe));
		this.conceptos.setConceptoArray(posicion, this.concepto);
	}
	
	/**
	 * Método encargado de incluir un elemento concepto en cfdi
	 * @param cantidad
	 * @param unidad
	 * @param descipcion
	 * @param valorUnitario
	 * @param importe
	 * @param identificacion
	 * @param posicion
	 */
	public void setConcepto(String cantidad, String unidad, String descipcion, String valorUnitario, String importe, String identificacion, int posicion) throws Exception {
		// Same as the overload above, but also fills NoIdentificacion.
		this.concepto = this.conceptos.addNewConcepto();
		this.concepto.setCantidad(new BigDecimal(cantidad));
		this.concepto.setUnidad(unidad);
		this.concepto.setDescripcion(descipcion);
		this.concepto.setValorUnitario(new BigDecimal(valorUnitario));
		this.concepto.setImporte(new BigDecimal(importe));
		this.concepto.setNoIdentificacion(identificacion);
		this.conceptos.setConceptoArray(posicion, this.concepto);
	}
	
	/**
	 * Método encargado de incluir el conjunto de elementos concepto en cfdi
	 */
	public void addConceptos(){
		this.comprobante.setConceptos(conceptos);
	}
	
	/**
	 * Método encargado de incluir el elemento concepto, para la generación del PDF
	 * @param String []elemento
	 */
	public void setConceptoPDF(String [] elemento) throws Exception{
		// Accepts only rows of exactly five strings. getConcepto later returns them in the order
		// they were added.
		if (elemento.length != 5){
			throw new Exception("Arreglo Concepto con numero de elementos diferente de 6");
		}else{
			conceptosArray.add(elemento);
		}
	}
	 
	/**
	 * Método encargado de incluir el elemento de impuestos
	 * 
	 * @param totalImpuestosTrasladados
	 * @throws Exception encargada de validar que el valor del parametro no sea vacio o nulo
	 */
	public void setTotalImpuestoTrasladado(String totalImpuestosTrasladados) throws Exception {
		// Stored as given, and not checked against the sum of the traslado amounts.
		if (!totalImpuestosTrasladados.isEmpty() && totalImpuestosTrasladados != null) {
			impuestos.setTotalImpuestosTrasladados(new BigDecimal(
					totalImpuestosTrasladados));
		} else {
			throw new Exception("setTotalImpuestoTrasladado null");
		}
	}
	
	/**
	 * Método encargado de incluir el atributo de impuesto de un traslado
	 * 
	 * @param impuesto
	 * @param tasa
	 * @param importe
	 * @param posicion
	 */
	public void setImpuestoTraslado(String impuesto, String tasa, String importe, int posicion) {
		
		// Same append-then-place pattern as setConcepto. posicion must be an existing index in
		// traslados.
		this.traslado = this.traslados.addNewTraslado();
		this.traslado.setTasa(new BigDecimal(tasa));
		// Every traslado ends up as IVA, because the check below only chooses IVA again.
		ComprobanteDocument.Comprobante.Impuestos.Traslados.Traslado.Impuesto.Enum tipoImpuesto = ComprobanteDocument.Comprobante.Impuestos.Traslados.Traslado.Impuesto.IVA;
		if (impuesto.trim().equalsIgnoreCase("iva")) {
			tipoImpuesto = ComprobanteDocument.Comprobante.Impuestos.Traslados.Traslado.Impuesto.IVA;
		}
		this.traslado.setImpuesto(tipoImpuesto);
		this.traslado.setImporte(new BigDecimal(importe));
		this.traslados.setTrasladoArray(posicion, traslado);
	}
	
	/**
	 * Método encargado de incluir los elementos de impuestos trasladados al 
	 * nodo impuestos
	 * 
	 */
	public void addImpuestos(){
		// Sets again the Traslados and Impuestos nodes built in the constructor.
		this.impuestos.setTraslados(traslados);
		this.comprobante.setImpuestos(impuestos);
	}
	
	/**
	 * Método encargado de attr subtotal compra
	 * @param subtotalCompra
	 * @throws Exception 
	 */
	public void setSubtotalCompra(String subtotalCompra) throws Exception{
		this.subtotalCompra = subtotalCompra;
	}
	
	/**
	 * Método encargado de attr iva compra
	 * @param ivaCompra
	 * @throws Exception 
	 */
	public void setIvaCompra(String ivaCompra) throws Exception{
		this.ivaCompra = ivaCompra;
	}
	
	/**
	 * Método encargado de attr total compra
	 * @param totalCompra
	 * @throws Exception 
	 */
	public void setTotalCompra(String totalCompra) throws Exception{
		this.totalCompra = totalCompra;
	}
	
	/**
	 * Método encargado de attr numero de pago
	 * @param numeroPago
	 */
	public void setNumeroPago(String numeroPago){
		this.numeroPago = numeroPago;
	}
	
	/**
	 * Método encargado de attr total numero de pagos
	 * @param totalNumeroPagos
	 */
	public void setTotalNumeroPagos(String totalNumeroPagos){
		this.totalNumeroPagos = totalNumeroPagos;
	}
	
	/**
	 * Método encargado de incluir la versión
	 * del Timbre Digital Fiscal
	 */
	public void setVersionTimbre(String version){
		// Adds a new Version value each time this is called, and the value set last wins.
		XmlAnySimpleType xmlAnySimpleType = this.timbre.addNewVersion();
		xmlAnySimpleType.setStringValue(version);
		this.timbre.setVersion(xmlAnySimpleType);
	}
	
	/**
	 * Método encargado de recibir el atributo de Sello SAT para
	 * el TimbreFiscalDigital
	 * @param selloSAT del CFDI
	 * @throws Exception 
	 */
	public void setSelloSAT(String selloSAT) throws Exception{
		if(!selloSAT.isEmpty() && selloSAT != null){
			this.timbre.setSelloSAT(selloSAT);
		}else{
			throw new Exception("sello SAT null"); 
		}
	}
	
	/**
	 * Método encargado de recibir el atributo de Sello CFDI para
	 * el TimbreFiscalDigital
	 * @param selloCFDI del CFDI
	 * @throws Exception 
	 */
	public void setSelloCFDI(String selloCFDI) throws Exception{
		if(!selloCFDI.isEmpty() && selloCFDI != null){
			this.timbre.setSelloCFD(selloCFDI);
		}else{
			throw new Exception("sello CFDI null");
		}
	}
	
	/**
	 * Método encargado de recibir el atributo de Folio Fiscal para
	 * el TimbreFiscalDigital
	 * @param folioFiscal del CFDI
	 * @throws Exception 
	 */
	public void setFolioFiscal(String folioFiscal) throws Exception{
		if(!folioFiscal.isEmpty() && folioFiscal != null){
			this.timbre.setUUID(folioFiscal);
		}else{
			throw new Exception("folio fiscal null"); 
		}
	}
	
	/**
	 * Método encargado de recibir el atributo de No Certificado SAT para
	 * el TimbreFiscalDigital
	 * @param noCertificadoSAT
	 * @throws Exception 
	 */
	public void setNoCertificadoSAT(String noCertificadoSAT) throws Exception{
		if(!noCertificadoSAT.isEmpty() && noCertificadoSAT != null){
			this.timbre.setNoCertificadoSAT(noCertificadoSAT);
		}else{
			throw new Exception("no certificado SAT null"); 
		}
	}
	
	/**
	 * Método encargado de recibir el atributo de Fecha de Certificación para
	 * el TimbreFiscalDigital
	 * @param fechaCertificacion
	 * @throws Exception 
	 */
	public void setFechaCertificacion(String fechaCertificacion) throws Exception{
		if(!fechaCertificacion.isEmpty() && fechaCertificacion != null){
			// Same dateTime text format as setFecha(String). Here the emptiness check runs before
			// parsing.
			Calendar fechaCalendar = new XmlCalendar(fechaCertificacion);
			this.timbre.setFechaTimbrado(fechaCalendar);
		}else{
			throw new Exception("fecha certificacion null"); 
		}
	}
	
	/**
	 * Método encargado de recibir la cadena del complemento SAT
	 * del TimbreFiscalDigital
	 * @param cadenaComplementoSAT
	 * @throws Exception 
	 */
	public void setCadenaComplementoSAT(String cadenaComplementoSAT) throws Exception{
		if(!cadenaComplementoSAT.isEmpty() && cadenaComplementoSAT != null){
			// This stored value is overwritten by every call to getCadenaComplementoSAT.
			this.cadenaComplementoSAT = cadenaComplementoSAT;
		}else{
			throw new Exception("cadena complemento SAT null"); 
		}
	}
	
	/**
	 * Método encargado de recibir la ruta de la imagen del código para el CFDI
	 * @param rutaImagenCodigo
	 */
	public void setRutaImagenCodigo(String rutaImagenCodigo){
		this.rutaImagenCodigo = rutaImagenCodigo;
	}
	
	/**
	 * Método encargado de recibir la leyenda de la factura
	 * @param leyendaFactura
	 */
	public void setLeyendaFactura(String leyendaFactura){
		this.leyendaFactura = leyendaFactura;
	}
	
	/**
	 * Método encargado de recibir el IVA en letra
	 * @param ivaLetra
	 */
	public void setIvaLetra(String ivaLetra){
		this.ivaLetra = ivaLetra;
	}
	
	/**
	 * Método encargado de recibir el total en letra
	 * @param totalLetra
	 */
	public void setTotalLetra(String totalLetra){
		this.totalLetra = totalLetra;
	}
	
	/**
	 * Método encargado de recibir las observaciones del cfdi
	 * @param observaciones
	 */
	public void setObservaciones(String observaciones){
		this.observaciones = observaciones;
	}
	
	/**
	 * Método encargado de recibir la cadena PreCFDI
	 * @param preCFDI
	 */
	public void setPreCFDI(String preCFDI){
		this.preCFDI = preCFDI;
	}
	
	/**
	 * Método encargado de obtener un elemento concepto de
	 * la lista de conceptos
	 * @param indice
	 * @return array conteniendo los valores
	 */
	public String[] getConcepto(int indice){
		// Throws IndexOutOfBoundsException when indice is not in the range 0 to lenConceptos()-1.
		return this.conceptosArray.get(indice);
	}
	
	/**
	 * Método encargado de indicar el número de elementos
	 * contenidos en la lista de conceptos
	 * @return Número de elementos contenidos en la lista de
	 * conceptos
	 */
	public int lenConceptos(){
		return this.conceptosArray.size();
	}
	
	/**
	 * Método  encargado de obtener un elemento de
	 * la lista de impuestos trasladados
	 * @param indice
	 * @return array conteniendo los valores contenidos en la posición
	 * indicada por el indice
	 */
	public String []getTrasladados(int indice){
		// Throws IndexOutOfBoundsException when indice is not in the range 0 to
		// lenTrasladados()-1.
		return this.impuestosTrasladados.get(indice);
	}
	
	/**
	 * Método encargado de indicar el numero de elementos
	 * contenidos en la lista de impuestos trasladados
	 * @return Número de elementos contenidos en la lista de
	 * impuestos trasladados
	 */
	public int lenTrasladados(){
		return this.impuestosTrasladados.size();
	}
	
	/**
	 * Método encargado de incluir dentro del CFDI
	 * la fecha de expedición
	 * @param fechaExpedicion
	 */
	public void setFechaExpedicion(String fechaExpedicion){
		this.fechaExpedicion = fechaExpedicion;
	}
	
	/**
	 * Método encargado de obtener el atributo versión del
	 * CFDI
	 * @return String atributo versión
	 */
	public String getVersion(){
		return this.comprobante.getVersion();
	}
	
	/**
	 * Método encargado de obtener el atributo serie del
	 * CFDI
	 * @return String atributo serie
	 */
	public String getSerie(){
		return this.comprobante.getSerie();
	}
	
	/**
	 * Método encargado de obtener el atributo folio del
	 * CFDI
	 * @return String atributo folio
	 */
	public String getFolio(){
		return this.comprobante.getFolio();
	}
	
	/**
	 * Método encargado de obtener el atributo folioIPN del
	 * CFDI
	 * @return String atributo folioIPN
	 */
	public String getFolioIPN(){
		return this.folioIPN;
	}
	
	/**
	 * Método encargado de obtener el atributo fecha del
	 * CFDI
	 * @return String atributo fecha
	 */
	public String getFecha(){
		// Calendar.toString gives the Calendar's text form, which is not necessarily the original
		// dateTime string.
		return this.comprobante.getFecha().toString();
	}
	
	/**
	 * Método encargado de obtener el atributo sello del
	 * CFDI
	 * @return String atributo sello
	 */
	public String getSello(){
		return this.comprobante.getSello();
	}
	
	/**
	 * Método encargado de obtener el atributo forma de
	 * pago del CFDI
	 * @return String atributo forma de pago
	 */
	public String getFormaDePago(){
		return this.comprobante.getFormaDePago();
	}
	
	/**
	 * Método encargado de obtener el atributo 
	 * no de certificado del CFDI
	 * @return String atributo no certificado
	 */
	public String getNoCertificado(){
		return this.comprobante.getNoCertificado();
	}
	
	/**
	 * Método encargado de obtener el atributo
	 * certificado del CFDI
	 * @return String atributo certificado
	 */
	public String getCertificado(){
		return this.comprobante.getCertificado();
	}
	
	
	/**
	 * Método encargado de obtener el atributo Condiciones de Pago
	 * del CFDI
	 * @return String de condiciones de pago
	 */
	public String getCondicionesDePago(){
		return this.comprobante.getCondicionesDePago();
	}
	
	
	/**
	 * Método encargado de obtener el atributo de subtotal
	 * del CFDI
	 * @return String atributo subtotal
	 */
	public String getSubTotal(){
		// Returns the BigDecimal text, so a value set as "1500.00" reads back as "1500.00".
		return this.comprobante.getSubTotal().toString();
	}
	
	/**
	 * Método encargado de obtener el atributo de descuento
	 * del CFDI
	 * @return String atributo descuento
	 */
	public String getDescuento(){
		return this.comprobante.getDescuento().toString();
	}
	
	/**
	 * Método encargado de obtener el atributo de motivo de descuento
	 * del CFDI
	 * @return String atributo motivo descuento
	 */
	public String getMotivoDescuento(){
		return this.comprobante.getMotivoDescuento();
	}
	
	/**
	 * Método encargado de obtener el atributo de total
	 * del CFDI
	 * @return String atributo total
	 */
	public String getTotal(){
		return this.comprobante.getTotal().toString();
	}
	
	/**
	 * Método encargado de obtener el atributo de Metodo de Pago 
	 * del CFDI
	 * @return String atributo Metodo de pago
	 */
	public String getMetodoPago(){
		return this.comprobante.getMetodoDePago();
	}
	
	/**
	 * Método encargado de obtener el atributo de número de cuenta de pago del CFDI
	 * @return String atributo Número cuenta de pago
	 */
	public String getNumCtaPago(){
		return this.comprobante.getNumCtaPago();
	}
	
	/**
	 * Método encargado de obtener el atributo tipo de comprobante del CFDI
	 * @return String atributo tipo de comprobante
	 */
	public String getTipoDeComprobante(){
		ComprobanteDocument.Comprobante.TipoDeComprobante.Enum tipocomprobante = this.comprobante.getTipoDeComprobante();
		// Returns the enum's text value, the same one the schema uses for the attribute.
		return tipocomprobante.toString();
	}
	
	/**
	 * Método encargado de obtener el atributo tipo de documento del CFDI
	 * @return String atributo tipo de documento
	 */
	public String getTipoDeDocumento(){
		return this.tipoDeDocumento;
	}
	
	/**
	 * Método encargado de obtener el atributo folio fiscal relacionado del CFDI
	 * @return String atributo folio fiscal original
	 */
	public String getFolioFiscalOrig(){
		return this.comprobante.getFolioFiscalOrig();
	}
	
	/**
	 * Método encargado de obtener el atributo serie folio fiscal relacionado del CFDI
	 * @return String atributo serie folio fiscal original
	 */
	public String getSerieFolioFiscalOrig(){
		return this.comprobante.getSerieFolioFiscalOrig();
	}
	
	/**
	 * Método encargado de obtener el atributo fecha folio fiscal relacionado del CFDI
	 * @return String atributo fecha folio fiscal original
	 */
	public String getFechaFolioFiscalOrig(){
		return this.comprobante.getFechaFolioFiscalOrig().toString();
	}
	
	/**
	 * método encargado de obtener el atributo de regimen fiscal del elemento emisor
	 * @return String del atributo regimen fiscal
	 */
	public String getRegimenFiscal(){
		return this.regimen.getRegimen();
	}
	
	/**
	 * Método encargado de obtener el atributo rfc del elemento emisor
	 * perteneciente al CFDI
	 * @return String atributo rfc del cfdi
	 */
	public String getRfcE(){
		return this.emisor.getRfc();
	}
	
	/**
	 * Método encargado de obtener el atributo nombre del elemento emisor
	 * perteneciente al CFDI
	 * @return String atributo nombre del cfdi
	 */
	public String getNombreE(){
		return this.emisor.getNombre();
	}
	
	/**
	 * Método encargado de obtener el atributo calle del elemento emisor
	 * perteneciente al CFDI
	 * @return String atributo calle del elemento emisor
	 * perteneciente al CFDI
	 */
	public String getCalleE(){
		return this.ubicacionFiscalEmisor.getCalle();
	}
	
	/**
	 * Método encargado de obtener el atributo no exterior del elemento emisor
	 * perteneciente al CFDI
	 * @return String atributo no exterior
	 */
	public String getNoExteriorE(){
		return this.ubicacionFiscalEmisor.getNoExterior();
	}
	
	/**
	 * Método encargado de obtener el atributo no interior del elemento emisor
	 * perteneciente al CFDI
	 * @return String atributo no interior del cfdi
	 */
	public String getNoInteriorE(){
		return this.ubicacionFiscalEmisor.getNoInterior();
	}
	
	/**
	 * Método encargado de obtener el atributo colonia del elemento emisor
	 * perteneciente al CFDI
	 * @return String atributo colonia del elemento emisor
	 * perteneciente al CFDI
	 */
	public String getColoniaE(){
		return this.ubicacionFiscalEmisor.getColonia();
	}
	
	/**
	 * Método encargado de obtener el atributo localidad del elemento emisor
	 * perteneciente al CFDI
	 * @return String de atributo localidad
	 */
	public String getLocalidadE(){
		return this.ubicacionFiscalEmisor.getLocalidad();
	}
	
	/**
	 * Método encargado de obtener el atributo referencia del elemento emisor
	 * perteneciente al CFDI
	 * @return String de atributo referencia
	 */
	public String getReferenciaE(){
		return this.ubicacionFiscalEmisor.getReferencia();
	}
	
	/**
	 * Método encargado de obtener el atributo municipio del elemento emisor
	 * perteneciente al CFDI
	 * @return String de atributo municipio
	 */
	public String getMunicipioE(){
		return this.ubicacionFiscalEmisor.getMunicipio();
	}
	
	/**
	 * Método encargado de obtener el atributo estado del elemento emisor
	 * perteneciente al CFDI
	 * @return String de atributo estado
	 */
	public String getEstadoE(){
		return this.ubicacionFiscalEmisor.getEstado();
	}
	
	/**
	 * Método encargado de obtener el atributo país del elemento emisor
	 * perteneciente al CFDI
	 * @return String de atributo país
	 */
	public String getPaisE(){
		return this.ubicacionFiscalEmisor.getPais();
	}
	
	/**
	 * Método encargado de obtener el atributo codigo postal del elemento emisor
	 * perteneciente al CFDI
	 * @return String de atributo codigo postal
	 */
	public String getCodigoPostalE(){
		return this.ubicacionFiscalEmisor.getCodigoPostal();
	}
	
	/**
	 * Método encargado de obtener el atributo de calle del elemento
	 * expedido en perteneciente al CFDI
	 * @return String calle del elemento expedido en
	 */
	public String getCalleExpEn(){
		return this.ubicacionExpedido.getCalle();
	}
	
	/**
	 * Método encargado de obtener el atributo de No exterior del elemento
	 * expedido en perteneciente al CFDI
	 * @return String No exterior del elemento expedido en
	 */
	public String getNoExteriorExpEn(){
		return this.ubicacionExpedido.getNoExterior();
	}
	
	/**
	 * Método encargado de obtener el atributo de No interior del elemento
	 * expedido en perteneciente al CFDI
	 * @return String No interior del elemento expedido en
	 */
	public String getNoInteriorExpEn(){
		return this.ubicacionExpedido.getNoInterior();
	}
	
	/**
	 * Método encargado de obtener el atributo de colonia del elemento
	 * expedido en perteneciente al CFDI
	 * @return String colonia del elemento expedido en
	 */
	public String getColoniaExpEn(){
		return this.ubicacionExpedido.getColonia();
	}
	
	/**
	 * Método encargado de obtener el atributo de localidad del elemento
	 * expedido en perteneciente al CFDI
	 * @return String localidad del elemento expedido en
	 */
	public String getLocalidadExpEn(){
		return this.ubicacionExpedido.getLocalidad();
	}
	
	/**
	 * Método encargado de obtener el atributo de municipio del elemento
	 * expedido en perteneciente al CFDI
	 * @return String municipio del elemento expedido en
	 */
	public String getMunicipioExpEn(){
		return this.ubicacionExpedido.getMunicipio();
	}
	
	/**
	 * Método encargado de obtener el atributo de estado del elemento
	 * expedido en perteneciente al CFDI
	 * @return String estado del elemento expedido en
	 */
	public String getEstadoExpEn(){
		return this.ubicacionExpedido.getEstado();
	}
	
	/**
	 * Método encargado de obtener el atributo de pais del elemento
	 * expedido en perteneciente al CFDI
	 * @return String pais del elemento expedido en
	 */
	public String getPaisExpEn(){
		return this.ubicacionExpedido.getPais();
	}
	
	/**
	 * Método encargado de obtener el atributo de codigo postal del elemento
	 * expedido en perteneciente al CFDI
	 * @return String codigo postal del elemento expedido en
	 */
	public String getCodigoPostalExpEn(){
		return this.ubicacionExpedido.getCodigoPostal();
	}
		
	/**
	 * Método encargado de obtener el atributo Rfc 
	 * del elemento receptor perteneciente al CFDI
	 * @return String rfc del elemento receptor
	 */
	public String getRfcR(){
		return this.receptor.getRfc();
	}
	
	/**
	 * Método encargado de obtener el atributo nombre 
	 * del elemento receptor perteneciente al CFDI
	 * @return String nombre del elemento receptor
	 */
	public String getNombreR(){
		return this.receptor.getNombre();
	}
	
	/**
	 * Método encaragado de obtener el atributo calle
	 * del elemento ubicacion fiscal receptor perteneciente 
	 * al CFDI
	 * @return String calle del elemento ubicacion fiscal receptor
	 */
	public String getCalleR(){
		return this.ubicacionFiscalReceptor.getCalle();
	}
	
	/**
	 * Método encaragado de obtener el atributo no exterior
	 * del elemento ubicacion fiscal receptor perteneciente 
	 * al CFDI
	 * @return String no exterior del elemento ubicacion fiscal receptor
	 */
	public String getNoExteriorR(){
		return this.ubicacionFiscalReceptor.getNoExterior();
	}
	
	/**
	 * Método encaragado de obtener el atributo no interior
	 * del elemento ubicacion fiscal receptor perteneciente 
	 * al CFDI
	 * @return String no interior del elemento ubicacion fiscal receptor
	 */
	public String getNoInteriorR(){
		return this.ubicacionFiscalReceptor.getNoInterior();
	}
	
	/**
	 * Método encaragado de obtener el atributo colonia
	 * del elemento ubicacion fiscal receptor perteneciente 
	 * al CFDI
	 * @return String colonia del elemento ubicacion fiscal receptor
	 */
	public String getColoniaR(){
		return this.ubicacionFiscalReceptor.getColonia();
	}
	
	/**
	 * Método encaragado de obtener el atributo localidad
	 * del elemento ubicacion fiscal receptor perteneciente 
	 * al CFDI
	 * @return String localidad de ubicacion fiscal receptor
	 */
	public String getLocalidadR(){
		return this.ubicacionFiscalReceptor.getLocalidad();
	}
	
	/**
	 * Método encaragado de obtener el atributo referencia
	 * del elemento ubicacion fiscal receptor perteneciente 
	 * al CFDI
	 * @return String referencia del elemento ubicacion fiscal receptor
	 */
	public String getReferenciaR(){
		return this.ubicacionFiscalReceptor.getReferencia();
	}
	
	/**
	 * Método encaragado de obtener el atributo municipio
	 * del elemento ubicacion fiscal receptor perteneciente 
	 * al CFDI
	 * @return String municipio del elemento ubicacion fiscal receptor
	 */
	public String getMunicipioR(){
		return this.ubicacionFiscalReceptor.getMunicipio();
	}
	
	/**
	 * Método encaragado de obtener el atributo estado
	 * del elemento ubicacion fiscal receptor perteneciente 
	 * al CFDI
	 * @return String estado del elemento ubicacion fiscal receptor
	 */
	public String getEstadoR(){
		return this.ubicacionFiscalReceptor.getEstado();
	}
	
	/**
	 * Método encaragado de obtener el atributo  pais
	 * del elemento ubicacion fiscal receptor perteneciente 
	 * al CFDI
	 * @return String país del elemento ubicacion fiscal receptor
	 */
	public String getPaisR(){
		return this.ubicacionFiscalReceptor.getPais();
	}
	
	/**
	 * Método encaragado de obtener el atributo codigo postal
	 * del elemento ubicacion fiscal receptor perteneciente 
	 * al CFDI
	 * @return String codigo postal del elemento ubicacion fiscal receptor
	 */
	public String getCodigoPostalR(){
		return this.ubicacionFiscalReceptor.getCodigoPostal();
	}
	/**
	 * Método encargado de obtener el elemento impuestos del 
	 * CFDI
	 * @return String total de impuestos trasladados
	 */
	public String getTotalImpuestosTrasladados(){
		return this.impuestos.getTotalImpuestosTrasladados().toString();
	}
	
	/**
	 * Método encargado de obtener el atributo leyenda para
	 * la factura
	 * @return String leyenda de la factura
	 */
	public String getLeyendaFactura(){
		return this.leyendaFactura;
	}
	
	/**
	 * Método encargado de obtener el IVA en letra
	 * @return String IVA en letra
	 */
	public String getIvaLetra(){
		return this.ivaLetra;
	}
	
	/**
	 * Método encargado de obtener el atributo total
	 * en letra
	 * @return String total en letra 
	 */
	public String getTotalLetra(){
		return this.totalLetra;
	}
	
	/**
	 * Método encargado de obtener el atributo de observaciones
	 * @return String observaciones
	 */
	public String getObservaciones(){
		return this.observaciones;
	}
	
	/**
	 * getSubTotalCompra - Método encargado de obtener el subTotal de Compra
	 * @return String subTotalCompra
	 */
	public String getSubtotalCompra(){
		return this.subtotalCompra;
	}
	
	/**
	 * getIvaCompra - Método encargado de obtener el iva de Compra
	 * @return String IvaCompra
	 */
	public String getIvaCompra(){
		return this.ivaCompra;
	}
	
	/**
	 * getTotalCompra - Método encargado de obtener el total de Compra
	 * @return String TotalCompra
	 */
	public String getTotalCompra(){
		return this.totalCompra;
	}
	
	/**
	 * getNumeroPago - Método encargado de obtener el número de pago
	 * @return String NumeroPago
	 */
	public String getNumeroPago(){
		return this.numeroPago;
	}
	
	/**
	 * getTotalNumeroPagos - Método encargado de obtener el número total de pagos
	 * @return String TotalNumeroPagos
	 */
	public String getTotalNumeroPagos(){
		return this.totalNumeroPagos;
	}
	
	/**
	 * Método encargado de obtener la versión del Timbre Digital Fiscal
	 * @return Versión del Timbre
	 */
	public String getVersionTimbre(){
		// Reads the Version value, which setVersionTimbre must have set first.
		XmlAnySimpleType version = this.timbre.getVersion();
		return version.getStringValue();
	}
	
	/**
	 * Método encargado de obtener el Sello SAT Timbre Digital
	 * @return Sello SAT timbre digital
	 */
	public String getSelloSAT(){
		return this.timbre.getSelloSAT();
	}
	
	/**
	 * Método encargado de obtener el Sello CFDI Timbre Digital
	 * @return Sello CFDI del timbre digital fiscal
	 */
	public String getSelloCFDI(){
		return this.timbre.getSelloCFD();
	}
	
	/**
	 * Método encargado de obtener el Folio fiscal del Timbre Digital
	 * @return Folio fiscal timbre digital
	 */
	public String getFolioFiscal(){
		return this.timbre.getUUID();
	}
	
	/**
	 * Método encargado de obtener el No de certificado SAT del Timbre Digital
	 * @return No de certificado sat timbre digital
	 */
	public String getNoCertificadoSAT(){
		return this.timbre.getNoCertificadoSAT();
	}
	
	/**
	 * Método encargado de obtener la fecha de certificación del Timbre Digital
	 * @return Fecha certificación timbre digital
	 */
	public String getFechaCertificacion(){
		return this.timbre.getFechaTimbrado().toString();
	}
	
	/**
	 * Método encargado de obtener la cadena del complemento SAT timbre digital
	 * @return Cadena complemento SAT timbre digital
	 */
	public String getCadenaComplementoSAT(){
		// Rebuilt from the timbre fields on every call and stored, replacing any value given to
		// setCadenaComplementoSAT. The result is pipe-joined and wrapped in double pipes. Example:
		// version "1.0", UUID "U", date "D", sello "S", certificate "N" give "||1.0|U|D|S|N||".
		cadenaComplementoSAT = "||"+ getVersionTimbre() + "|" + getFolioFiscal() + "|" + getFechaCertificacion() +
			                   "|" + getSelloCFDI() + "|" + getNoCertificadoSAT() + "||";
		return this.cadenaComplementoSAT;
	}
	
	/**
	 * Método encargado de obtener la ruta de la imagen del código
	 * @return ruta de la ubicación de la imagen del código
	 */
	public String getRutaImagenCodigo(){
		return this.rutaImagenCodigo;
	}
	
	/**
	 * Método encargado de obtener la cadena PreCFDI
	 * @return cadena PreCFDI
	 */
	public String getPreCFDI(){
		return this.preCFDI;
	}
	
	/**
	 * Método encargado de obtener el domicilio del emisor
	 * @return Domicilio del emisor
	 */
	public String getDomicilioE(){
		return 	"R.F.C. " + emisor.getRfc() + "\nR"+"\u00c9".toString() +"GIMEN " + "F"+"\u00cD".toString() +"SCAL: " +   regimen.getRegimen() + "\n" +
		ubicacionFiscalEmisor.getCalle() + " S/N,\n" +
 		"COL. " + ubicacionFiscalEmisor.getColonia() + "\n" +
 		"DEL. " + ubicacionFiscalEmisor.getMunicipio() + " " + "C.P." +" " + ubicacionFiscalEmisor.getCodigoPostal() + "\n" +
 		ubicacionFiscalEmisor.getPais() + " " + ubicacionFiscalEmisor.getEstado() +"\n" + "TEL"+"\u00c9".toString()+"FONO:" + "(55)55550100" + "\n" +"www.institucion.example";

	}
	
	/**
	 * Método encargado de obtener el domicilio fiscal del emisor
	 * @return Domicilio fiscal del emisor
	 */
	public String getDomicilioEC(){
		// Only the country and state come from the data. The rest of the line is fixed text.
		return 	ubicacionFiscalEmisor.getPais() + " " +
				ubicacionFiscalEmisor.getEstado() + " " +
				"Tel: 5555-0100 Internet: www.institucion.example";
	}
	
	/**
	 * Método encargado de obtener el domicilio donde fue expedido
	 * el cfdi
	 * @return Domicilio del lugar de expedición del cfdi
	 */
	public String getDomicilioExpEn(){
		// Appends only the parts that are set. Each part brings its own prefix and line break, so
		// missing parts leave no extra label. Example: calle "A", noExterior "5", colonia "C",
		// codigoPostal "01000" give "A NO. 5\nCOL. C C.P. 01000\n".
		String auxDomicilioExp = "";
		if(ubicacionExpedido.getCalle() != null){
			auxDomicilioExp = ubicacionExpedido.getCalle(); 
		}
		if(ubicacionExpedido.getNoExterior() != null){
			auxDomicilioExp = auxDomicilioExp + " NO. " + ubicacionExpedido.getNoExterior();
		}
		if(ubicacionExpedido.getNoInterior() != null){
			auxDomicilioExp = auxDomicilioExp + " INT. " + ubicacionExpedido.getNoInterior();
		}
		if(ubicacionExpedido.getColonia() != null){
			auxDomicilioExp = auxDomicilioExp + "\nCOL. " + ubicacionExpedido.getColonia();
		}
		if(ubicacionExpedido.getCodigoPostal() != null){
			auxDomicilioExp = auxDomicilioExp + " C.P. " + ubicacionExpedido.getCodigoPostal() + "\n";
		}
		if(ubicacionExpedido.getMunicipio() != null){
			auxDomicilioExp = auxDomicilioExp + ubicacionExpedido.getMunicipio()+"\n";
		}
		if(ubicacionExpedido.getEstado() != null){
			auxDomicilioExp = auxDomicilioExp + ubicacionExpedido.getEstado();
		}
		if(ubicacionExpedido.getPais() != null){
			// When the state is missing and the country is present, the text ends with ", "
			// followed by the country and no state in front.
			auxDomicilioExp = auxDomicilioExp + ", " + ubicacionExpedido.getPais();
		}
		return auxDomicilioExp;
	}
	
	/**
	 * Método encargado de obtener el domicilio del receptor
	 * @return Domicilio del receptor
	 */
	public String getDomicilioR(){
		// Single line with mixed-case labels, unlike getDomicilioExpEn. Example: calle "A",
		// noExterior "5", colonia "C" give "A No. 5 Col. C". With nothing set, the result is an
		// empty string.
		String auxDomicilioR = "";
		if(ubicacionFiscalReceptor.getCalle() != null){
			auxDomicilioR = ubicacionFiscalReceptor.getCalle();
		}
		if(ubicacionFiscalReceptor.getNoExterior() != null){
			auxDomicilioR = auxDomicilioR + " No. " + ubicacionFiscalReceptor.getNoExterior();
		}
		if(ubicacionFiscalReceptor.getNoInterior() != null){
			auxDomicilioR = auxDomicilioR + " Int. " + ubicacionFiscalReceptor.getNoInterior();
		}
		if(ubicacionFiscalReceptor.getColonia() != null){
			auxDomicilioR = auxDomicilioR + " Col. " + ubicacionFiscalReceptor.getColonia();
		}
		return auxDomicilioR;
	}
	
	/**
	 * Método encargado de obtener el domicilio del receptor
	 * @return Domicilio del receptor
	 */
	public String getDomicilioRC(){
		// The result starts with a space when municipio is set. Country comes before state,
		// separated by ", ". Example: municipio "M", codigoPostal "01000", pais "P", estado "E"
		// give " M C.P. 01000 P, E".
		String auxDomicilioRC = "";
		if(ubicacionFiscalReceptor.getMunicipio() != null){
			auxDomicilioRC = " "+ubicacionFiscalReceptor.getMunicipio();
		}
		if(ubicacionFiscalReceptor.getLocalidad() != null){
			auxDomicilioRC = auxDomicilioRC + " " + ubicacionFiscalReceptor.getLocalidad();
		}
		if(ubicacionFiscalReceptor.getCodigoPostal() != null){
			auxDomicilioRC = auxDomicilioRC + " C.P. " + ubicacionFiscalReceptor.getCodigoPostal();
		}
		if(ubicacionFiscalReceptor.getPais() != null){
			auxDomicilioRC = auxDomicilioRC + " " + ubicacionFiscalReceptor.getPais();
		}
		if(ubicacionFiscalReceptor.getEstado() != null){
			auxDomicilioRC = auxDomicilioRC + ", " + ubicacionFiscalReceptor.getEstado();
		}
		return auxDomicilioRC;
	}
	
	/**
	 * Método encargado de ajustar el número de IVAs a facturar
	 * @param noIvas factura
	 */
	public void setNoIvas(Integer noIvas){
		// Stored as given. A null value is accepted and returned by getNoIvas.
		this.noIvas = noIvas;
	}
	
	/**
	 * Método encargado de obtener el número de IVAs a facturar
	 * @return número de IVAs
	 */
	public Integer getNoIvas(){
		return this.noIvas;
	}
	
	/**
	 * Método encargado de atributos de IVA UNO en Letra
	 * @param ivaLetra
	 */
	public void setIvaLetraUno(String ivaLetra){
		this.ivaLetraUno = ivaLetra;
	}
	
	/**
	 * Método encargado de obtener el atributos IVA UNO en letra  
	 * cfdi
	 * @return String IVA
	 */
	public String getIvaLetraUno(){
		return this.ivaLetraUno;
	}
	
	/**
	 * Método encargado de definir los impuestos trasladados 
	 * @param ImpuestosTrasladados
	 */
	public void setImpuestosTrasladadosUno(String ImpuestosTrasladados){
		this.ivaUno = ImpuestosTrasladados;
	}
	
	/**
	 * Método encargado de obtener el valor del IVA trasladado
	 * @return String IVA
	 */
	public String getImpuestosTrasladadosUno(){
		return this.ivaUno;
	}

	/**
	 * Método encargado de atributos de IVA DOS en Letra
	 * @param ivaLetra
	 */
	public void setIvaLetraDos(String ivaLetra){
		this.ivaLetraDos = ivaLetra;
	}
	
	/**
	 * Método encargado de obtener el atributos IVA DOS  
	 * cfdi
	 * @return String IVA
	 */
	public String getIvaLetraDos(){
		return this.ivaLetraDos;
	}
	
	/**
	 * Método encargado de definir los impuestos trasladados 
	 * @param ImpuestosTrasladados
	 */
	public void setImpuestosTrasladadosDos(String ImpuestosTrasladados){
		this.ivaDos = ImpuestosTrasladados;
	}
	
	/**
	 * Método encargado de obtener el valor del IVA trasladado
	 * @return String IVA
	 */
	public String getImpuestosTrasladadosDos(){
		return this.ivaDos;
	}
	
	/**
	 * Método encargado de obtener la fecha de expedición de la factura
	 * @return  Fecha de expedición de la factura
	 */
	public String getFechaExpedicion(){
		return this.fechaExpedicion;
	}
	
	/**
	 * Método encargado de colocar la descripción del tipo de apoyo
	 * que la factura tendrá descrito
	 * @param tipoApoyo de la factura
	 */
	public void setLeyendaTipoApoyo(String tipoApoyo){
		this.leyendaTipoApoyo = tipoApoyo;
	}
	
	/**
	 * Método encargado de colocar la descripción de la especificación del apoyo que la factura tendrá descrito
	 * @param especificacionApoyo de la factura
	 */
	public void setLeyendaEspecificacionApoyo(String especificacionApoyo){
		this.leyendaEspecificacionApoyo = especificacionApoyo;
	}
	
	/**
	 * Método encargado de obtener la leyenda tipo de apoyo descrito en afactura
	 * @return tipoApoyo descrito en la factura
	 */
	public String getLeyendaTipoApoyo(){
		return this.leyendaTipoApoyo;
	}
	
	/**
	 * Método encargado de obtener la leyenda especificación del apoyo que lleva la factura
	 * @return especificacionApoyo descita en la factura
	 */
	public String getLeyendaEspecificacionApoyo(){
		return this.leyendaEspecificacionApoyo;
	}
	
	/**
	 * Returns the Moneda attribute, which is null when setMoneda has not been called.
	 */
	public String getMoneda() {
		return comprobante.getMoneda();
	}
	
}
