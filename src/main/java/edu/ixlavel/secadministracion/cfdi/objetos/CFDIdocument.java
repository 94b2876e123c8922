/*
 * Builds and reads an electronic invoice (CFDI) as an XMLBeans ComprobanteDocument, together with
 * a separate TimbreFiscalDigitalDocument for the stamp and, on request, a NominaDocument. The
 * constructor creates a complete skeleton tree and caches each child node in a field. Most setters
 * check for non-empty text and write straight into those cached nodes, and the getters read them
 * back. setComprobante points the caches at a loaded tree instead. The add* methods attach or
 * prune child nodes. Other plain string fields carry text used to render the invoice, and
 * agregarComplementos splices the stamp XML into the serialized preCFDI text.
 */
package edu.ixlavel.secadministracion.cfdi.objetos;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import javax.xml.namespace.QName;

import mx.gob.sat.cfd.x3.ComprobanteDocument;
import mx.gob.sat.cfd.x3.ComprobanteDocument.Comprobante;
import mx.gob.sat.cfd.x3.ComprobanteDocument.Comprobante.Complemento;
import mx.gob.sat.cfd.x3.ComprobanteDocument.Comprobante.Conceptos;
import mx.gob.sat.cfd.x3.ComprobanteDocument.Comprobante.Conceptos.Concepto;
import mx.gob.sat.cfd.x3.ComprobanteDocument.Comprobante.Emisor;
import mx.gob.sat.cfd.x3.ComprobanteDocument.Comprobante.Emisor.RegimenFiscal;
import mx.gob.sat.cfd.x3.ComprobanteDocument.Comprobante.Impuestos;
import mx.gob.sat.cfd.x3.ComprobanteDocument.Comprobante.Impuestos.Retenciones;
import mx.gob.sat.cfd.x3.ComprobanteDocument.Comprobante.Impuestos.Retenciones.Retencion;
import mx.gob.sat.cfd.x3.ComprobanteDocument.Comprobante.Impuestos.Traslados;
import mx.gob.sat.cfd.x3.ComprobanteDocument.Comprobante.Impuestos.Traslados.Traslado;
import mx.gob.sat.cfd.x3.ComprobanteDocument.Comprobante.Receptor;
import mx.gob.sat.cfd.x3.TUbicacion;
import mx.gob.sat.cfd.x3.TUbicacionFiscal;
import mx.gob.sat.nomina.NominaDocument;
import mx.gob.sat.nomina.NominaDocument.Nomina;
import mx.gob.sat.timbreFiscalDigital.TimbreFiscalDigitalDocument;
import mx.gob.sat.timbreFiscalDigital.TimbreFiscalDigitalDocument.TimbreFiscalDigital;

import org.apache.xmlbeans.XmlAnySimpleType;
import org.apache.xmlbeans.XmlCalendar;
import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;

public class CFDIdocument {
/** En el Objeto se almacenara el CFDI **/
	private ComprobanteDocument comprobanteDocument = null;
	/**
	 * The root that every comprobante setter and getter acts on. It starts as the child of
	 * comprobanteDocument, and setComprobante swaps it for another tree.
	 */
	private Comprobante  	    comprobante 	    = null;
	/**
	 * Opened on the constructor's comprobante. The constructor and crearNodoNomina use it to write
	 * the schemaLocation attribute.
	 */
	private XmlCursor 			cursorComprobante   = null;
	/**
	 * The xsi:schemaLocation attribute name, shared by the comprobante cursor and the timbre
	 * cursor.
	 */
	private QName 				location		    = null;

/**	ATRIBUTOS EMISOR **/
	private Emisor emisor 		     			= null;
	/**
	 * Only the first RegimenFiscal of the emisor. setRegimenFiscal, getRegimenFiscal and
	 * getDomicilioE all read this field directly.
	 */
	private RegimenFiscal regimen    			= null;
	private TUbicacionFiscal ubicacionFiscalEmisor 	= null;
	
/** ATRIBUTOS EXPEDIDO EN **/
	private TUbicacion ubicacionExpedido 	= null; 

/**	ATRIBUTOS RECEPTOR **/
	private Receptor  receptor     				= null;
	private TUbicacion ubicacionFiscalReceptor 	= null;

/** ATTRIBUTOS CONCEPTOS **/
	private Conceptos conceptos 	  		= null;
	/**
	 * Holds only the most recently created Concepto; each setNuevoConcepto or setConcepto call
	 * overwrites it.
	 */
	private Concepto concepto 				= null;
	/**
	 * Sized by setTamConceptos and filled by setNuevoConcepto. It stays null until setTamConceptos
	 * runs.
	 */
	private Concepto[] conceptoArray 		= null;

/**	ATRIBUTOS IMPUESTOS **/
	private Impuestos  impuestos  			= null;
	private Traslados  traslados  			= null;
	/**
	 * Like concepto, traslado and retencion hold only the last node made by setImpuestoTraslado
	 * and setImpuestoRetenido.
	 */
	private Traslado   traslado   			= null;
	private Retenciones retenciones  		= null;   
	private Retencion	retencion 			= null;
	
/** TIMBRE FISCAL DIGITAL **/
	private TimbreFiscalDigitalDocument timbreDocument = null;
	/**
	 * The root of timbreDocument, which is a document apart from comprobanteDocument.
	 * setTimbreDocument and setTimbre replace it.
	 */
	private TimbreFiscalDigital         timbre         = null;
	/**
	 * Opened once in the constructor to write the timbre schemaLocation attribute.
	 */
	private XmlCursor 					cursorTimbre   = null;
	
/** IMPLEMENTACION ATRIBUTOS NOMINA **/
	private NominaDocument 			nominaDocument 			= null;
	private Nomina 					nomina  				= null;
	/**
	 * Only stored by setComplementoNomina and returned by getComplementoNomina.
	 */
	private ComplementoNomina		complementoNomina 		= null;
	

/** ATRIBUTOS EXTRAS PARA MANEJO DEL CFDI **/
	private String preCFDI;
	private String ivaLetra;
	private String ivaLetraDos;
	private String ivaLetraUno;
	private String totalLetra;
	private String observaciones;
	private String tipoDeDocumento;
	/**
	 * Keeps the UTF-8 bytes of the last value passed to setTipoDeDocumento.
	 */
	private byte[]   utf8Bytes;
	private String leyendaFactura;
	private String subtotalCompra;
	private String ivaCompra;
	private String totalCompra;
	private String numeroPago;
	private String totalNumeroPagos;
	private String cadenaComplementoSAT;
	private String rutaImagenCodigo;
	private String folioIPN;
	/**
	 * Rows of exactly six strings accepted by setConceptoPDF. They are independent of the XML
	 * Conceptos node.
	 */
	private ArrayList<String[]> conceptosArray         = new ArrayList<String[]>();
	/**
	 * Read through getTrasladados and lenTrasladados.
	 */
	private ArrayList<String[]> impuestosTrasladados   = new ArrayList<String[]>();
	private String fechaExpedicion;
	/**
	 * Starts at 1 and changes only through setNoIvas. The ivaUno/ivaDos and
	 * ivaLetraUno/ivaLetraDos pairs hold one or two tax lines as text.
	 */
	private Integer noIvas 		 	   = 1;
	private String ivaDos, ivaUno;
	private String leyendaTipoApoyo;
	private String leyendaEspecificacionApoyo;
	/**
	 * The Complemento element the constructor appends. addComplementoNomina and addComplementos
	 * write into it, while setComplemento looks up the comprobante's own element instead.
	 */
	private Complemento complemento 		   = null;
	
	/**
	 * Set to true only in crearNodoNomina and never reset.
	 */
	private boolean esFacturaNomina = false;

	
	public CFDIdocument(){
		// Each child is made through its parent's addNew call, so the tree is complete from the
		// start: Emisor with one RegimenFiscal, DomicilioFiscal and ExpedidoEn; Receptor with
		// Domicilio; Conceptos; Impuestos with Traslados and Retenciones; and finally Complemento.
		comprobanteDocument   = ComprobanteDocument.Factory.newInstance();
		comprobante           = comprobanteDocument.addNewComprobante();
		cursorComprobante     = comprobante.newCursor();
		// Generated XMLBeans types offer no setter for xsi:schemaLocation, so it is written as raw
		// attribute text through the cursor.
		location = new QName("http://www.w3.org/2001/XMLSchema-instance", "schemaLocation");
		cursorComprobante.setAttributeText(location, "http://www.sat.gob.mx/cfd/3 http://www.sat.gob.mx/sitio_internet/cfd/3/cfdv32.xsd");		
		emisor                = comprobante.addNewEmisor();
		regimen               = emisor.addNewRegimenFiscal();
		ubicacionFiscalEmisor = emisor.addNewDomicilioFiscal();
		ubicacionExpedido     = emisor.addNewExpedidoEn();
		receptor              = comprobante.addNewReceptor();
		ubicacionFiscalReceptor = receptor.addNewDomicilio();
		conceptos = comprobante.addNewConceptos();
		impuestos = comprobante.addNewImpuestos();
		traslados = impuestos.addNewTraslados();
		retenciones = impuestos.addNewRetenciones();
		// The stamp is built as its own document with its own schemaLocation. Nothing in the
		// constructor places it inside the comprobante.
		timbreDocument = TimbreFiscalDigitalDocument.Factory.newInstance();
		timbre = timbreDocument.addNewTimbreFiscalDigital();	
		timbreDocument.setTimbreFiscalDigital(timbre);
		cursorTimbre = timbre.newCursor();
		cursorTimbre.setAttributeText(location, "http://www.sat.gob.mx/TimbreFiscalDigital http://www.sat.gob.mx/sitio_internet/TimbreFiscalDigital/TimbreFiscalDigital.xsd");
		complemento = comprobante.addNewComplemento();
	}
	
	public void setComprobanteDocument(ComprobanteDocument document){
		// The comprobante and its cached child nodes are taken from the new document.
		comprobanteDocument = document;
		setComprobante(document.getComprobante());
	}
	
	public ComprobanteDocument getComprobanteDocument(){
		return comprobanteDocument;
	}
	
	public void setComprobante(Comprobante comprobante){

		// The cached emisor, receptor, conceptos and impuestos fields are taken from the new
		// comprobante, so the setters and getters that use them act on its tree. Nodes it lacks
		// are left null.
		this.comprobante = comprobante;
		emisor = comprobante.getEmisor();
		// An emisor with no RegimenFiscal leaves regimen null. The methods that read regimen then
		// need a comprobante that has one.
		regimen = (emisor != null && emisor.sizeOfRegimenFiscalArray() > 0) ? emisor.getRegimenFiscalArray(0) : null;
		ubicacionFiscalEmisor = emisor != null ? emisor.getDomicilioFiscal() : null;
		ubicacionExpedido = emisor != null ? emisor.getExpedidoEn() : null;
		receptor = comprobante.getReceptor();
		ubicacionFiscalReceptor = receptor != null ? receptor.getDomicilio() : null;
		conceptos = comprobante.getConceptos();
		impuestos = comprobante.getImpuestos();
		traslados = impuestos != null ? impuestos.getTraslados() : null;
		retenciones = impuestos != null ? impuestos.getRetenciones() : null;
		
	}
	
	public String getLugarExpedicion(){
		// Returns the attribute text, or null when the comprobante has none.
		return comprobante.getLugarExpedicion();
	}
	
	public Comprobante getComprobante(){
		return comprobante;
	}
	
	public void setTimbreDocument(TimbreFiscalDigitalDocument document){
		this.timbreDocument = document;
		// A null document is accepted and leaves timbre null. The timbre setters and getters then
		// need a later non-null document or a setTimbre call.
		timbre = document != null ? document.getTimbreFiscalDigital() : null;
	}
	
	public TimbreFiscalDigitalDocument getTimbreDocument(){
		return timbreDocument;
	}
	public void setVersion(String version) throws Exception{
		// Same pattern as the checked setters below: non-empty text is written to the comprobante,
		// and empty text raises a plain Exception with a message. The argument must be non-null,
		// because isEmpty is called on it first.
		if(!version.isEmpty() && version != null)
			comprobante.setVersion(version);
		else
			throw new Exception("Serie vacio o null");
	}
	
	public void setSerie(String serie) throws Exception{
		if(!serie.isEmpty() && serie != null)
			comprobante.setSerie(serie);
		else
			throw new Exception("Serie vacio o null");
		
	}
	
	public void setNumCtaPago(String numCtaPago) throws Exception{
		if(!numCtaPago.isEmpty() && numCtaPago != null)
			comprobante.setNumCtaPago(numCtaPago);
		else
			throw new Exception("Numero Cuenta Pago vacio o null");
		
	}
	
	public void setLugarExpedicion(String lugarExpedicion) throws Exception{
		if(!lugarExpedicion.isEmpty() && lugarExpedicion != null)
			comprobante.setLugarExpedicion(lugarExpedicion);
		else
			throw new Exception("Numero Cuenta Pago vacio o null");
		
	}
	
	public void setFolio(String folio) throws Exception{
		if(!folio.isEmpty() && folio != null)
			comprobante.setFolio(folio);
		else
			throw new Exception("Folio vacio o null");
			
	}
	
	public void setFolioIPN(String folioIPN) throws Exception{
		// The folio is kept only in this object and is never written to the XML.
		if(!folioIPN.isEmpty() && folioIPN != null)
			this.folioIPN = folioIPN;
		else
			throw new Exception("Folio vacio o null");
		
	}
	
	public void setFecha(String fecha) throws Exception{
		// The text is parsed by XmlCalendar before the emptiness test runs. A string that is not a
		// lexical XML dateTime therefore fails in the parse itself.
		Calendar fechaCalendar = new XmlCalendar(fecha);
		if(!fecha.isEmpty() && fecha != null)
			comprobante.setFecha(fechaCalendar);
		else
			throw new Exception("Fecha vacio o null");
		
	}
	
	public void setFecha() throws Exception{
		// Date and time are formatted separately from one Calendar snapshot and joined with T. The
		// result has the form yyyy-MM-ddTHH:mm:ss, with no zone and no fraction of a second,
		// before XmlCalendar parses it.
		Calendar fechaReal = Calendar.getInstance();
		SimpleDateFormat formateador = new SimpleDateFormat("yyyy-MM-dd");
		String convertir = formateador.format(fechaReal.getTime());
		formateador = new SimpleDateFormat("HH:mm:ss");
		String hora = formateador.format(fechaReal.getTime());
		Calendar fecha = new XmlCalendar(convertir+"T"+hora);
		comprobante.setFecha(fecha);
	}
	
	public void setFormaDePago(String formaDePago) throws Exception{
		if(!formaDePago.isEmpty() && formaDePago != null)
			comprobante.setFormaDePago(formaDePago);
		else
			throw new Exception("FormaDePago vacio o null");
		
	}
	
	public void setCondicionesDePago(String condicionesDePago) throws Exception{
		if(!condicionesDePago.isEmpty() && condicionesDePago != null)
			comprobante.setCondicionesDePago(condicionesDePago);
		else
			throw new Exception("CondicionesDePago vacio o null");
		
	}
	
	public void setSubTotal(String subTotal) throws Exception{
		// The text is parsed with new BigDecimal, which keeps its scale: "1500.00" is stored with
		// two decimals. Text that is not numeric throws NumberFormatException, which is not caught
		// here. setDescuento, setTotal and the impuesto totals work the same way.
		if(!subTotal.isEmpty() && subTotal != null)
			comprobante.setSubTotal(new BigDecimal(subTotal));
		else
			throw new Exception("SubTotal vacio o null");
		
	}
	
	public void setDescuento(String descuento) throws Exception{
		if(!descuento.isEmpty() && descuento != null)
		comprobante.setDescuento(new BigDecimal(descuento));
		else
			throw new Exception("Descuento vacio o null");
		
	}
	
	public void setMotivoDescuento(String motivoDescuento) throws Exception{
		if(!motivoDescuento.isEmpty() && motivoDescuento != null)
		comprobante.setMotivoDescuento(motivoDescuento);
		else
			throw new Exception("Motivo de Descuento vacio o null");
		
	}
	
	public void setTipoCambio(String tipoCambio) throws Exception{
		// Unlike the amounts, the exchange rate is passed on as text without parsing.
		if(!tipoCambio.isEmpty() && tipoCambio != null)
		comprobante.setTipoCambio(tipoCambio);
		else
			throw new Exception("Tipo de Cambio vacio o null");
		
	}
	
	public void setMoneda(String moneda) throws Exception{
		if(!moneda.isEmpty() && moneda != null)
		comprobante.setMoneda(moneda);
		else
			throw new Exception("Moneda vacio o null");
		
	}
	
	public void setTotal(String total) throws Exception{
		if(!total.isEmpty() && total != null)
		comprobante.setTotal(new BigDecimal(total));
		else
			throw new Exception("Total vacio o null");
		
	}
	
	public void setMetodoPago(String metodoPago) throws Exception{
		if(!metodoPago.isEmpty() && metodoPago != null)
		comprobante.setMetodoDePago(metodoPago);
		else
			throw new Exception("Metodo de Pago vacio o null");
		
	}
	
	public void setTipoDeComprobante(String tipoDeComprobante) throws Exception{
		if(!tipoDeComprobante.isEmpty() && tipoDeComprobante != null){
			// INGRESO is the default. The trimmed input is compared ignoring case, so "  Egreso "
			// gives EGRESO, while any unmatched non-empty text such as "nota" gives INGRESO.
			ComprobanteDocument.Comprobante.TipoDeComprobante.Enum tipoComprobante = ComprobanteDocument.Comprobante.TipoDeComprobante.INGRESO;
			
			if(tipoDeComprobante.trim().equalsIgnoreCase("ingreso")){
				tipoComprobante = ComprobanteDocument.Comprobante.TipoDeComprobante.INGRESO;
			}
			if(tipoDeComprobante.trim().equalsIgnoreCase("egreso")){
				tipoComprobante = ComprobanteDocument.Comprobante.TipoDeComprobante.EGRESO;
			}
			if(tipoDeComprobante.trim().equalsIgnoreCase("traslado")){
				tipoComprobante = ComprobanteDocument.Comprobante.TipoDeComprobante.TRASLADO;
			}
			
			
			comprobante.setTipoDeComprobante(tipoComprobante);
		}else
			throw new Exception("Tipo De Comprobante vacio o null");
	}
	
	public void setTipoDeDocumento(String tipoDeDocumento) throws Exception{
		if(!tipoDeDocumento.isEmpty() && tipoDeDocumento != null){
			// The value is encoded to UTF-8 bytes, which stay in utf8Bytes, and the stored string
			// is rebuilt from them. The charset name can raise UnsupportedEncodingException, which
			// is covered by throws Exception.
			utf8Bytes = tipoDeDocumento.getBytes("UTF8"); 
			this.tipoDeDocumento = new String(utf8Bytes, "UTF8");
		}else
			throw new Exception("TipoDeComprobante vacio o null");
	}
	
	public void setSello(String sello) throws Exception{
		if(!sello.isEmpty() && sello != null)
			comprobante.setSello(sello);
		else
			throw new Exception("Sello vacia o nula");

	}
	
	public void setCertificado(String certificado) throws Exception{
		if(!certificado.isEmpty() && certificado != null)
			comprobante.setCertificado(certificado);
		else
			throw new Exception("Certificado vacio o null");
	}
	
	public void setNoCertificado(String noCertificado) throws Exception{
		if(!noCertificado.isEmpty() && noCertificado != null)
			comprobante.setNoCertificado(noCertificado);
		else
			throw new Exception("No de Certificado vacio o null");
	}
	
	public void setFolioFiscalOrig(String folioOriginal) throws Exception{
		// These three setters for the original folio have no emptiness check; the value goes
		// straight to the comprobante.
		comprobante.setFolioFiscalOrig(folioOriginal);
	}
	 
	public void setSerieFolioFiscalOrig(String serieOriginal) throws Exception{
		comprobante.setSerieFolioFiscalOrig(serieOriginal);
	}
	
	public void setFechaFolioFiscalOrig(String fechaFolioOriginal) throws Exception{
		// Parsed with XmlCalendar, so the text must be a lexical XML dateTime.
		Calendar fechaCalendar = new XmlCalendar(fechaFolioOriginal);
		comprobante.setFechaFolioFiscalOrig(fechaCalendar);
	}
	
	public void setRegimenFiscal(String regimenFiscal) throws Exception{
		if(!regimenFiscal.isEmpty() && regimenFiscal != null){
			// Writes into the cached regimen, so it depends on the constructor or setComprobante
			// having left that field non-null.
			regimen.setRegimen(regimenFiscal);
		}
		else
			throw new Exception("Regimen fiscal vacio o nulo");
	}
	 
	/** ATRIBUTOS DE EMISOR **/	
	public void setRfcE(String rfcE) throws Exception{
		if(!rfcE.isEmpty() && rfcE != null)
			emisor.setRfc(rfcE);
		else
			throw new Exception("RFC eminor vacio o nulo");
	}
	
	public void setNombreE(String nombreE) throws Exception{
		if(!nombreE.isEmpty() && nombreE != null)
			emisor.setNombre(nombreE);
		else
			throw new Exception("Nombre emisor vacio o null");
	}
	
	public void setCalleE(String calleE) throws Exception{
		if(!calleE.isEmpty() && calleE != null)
			ubicacionFiscalEmisor.setCalle(calleE);
		else
			throw new Exception("Calle emisor vacio o null");		
	}
	
	public void setNoExteriorE(String noExteriorE) throws Exception{	
		// Exterior number, interior number, colonia, localidad and referencia are written without
		// any check. Calle, municipio, estado, pais and codigo postal demand non-empty text.
		ubicacionFiscalEmisor.setNoExterior(noExteriorE);
	}
	
	public void setNoInteriorE(String noInteriorE) throws Exception{
		ubicacionFiscalEmisor.setNoInterior(noInteriorE);
	}

	public void setColoniaE(String coloniaE) throws Exception{
		ubicacionFiscalEmisor.setColonia(coloniaE);
	}
	
	public void setLocalidadE(String localidadE) throws Exception{
		ubicacionFiscalEmisor.setLocalidad(localidadE);
	}
		
	public void setReferenciaE(String referenciaE) throws Exception{
		ubicacionFiscalEmisor.setReferencia(referenciaE);
	}
	
	public void setMunicipioE(String municipioE) throws Exception{
		if(!municipioE.isEmpty() && municipioE != null)
			ubicacionFiscalEmisor.setMunicipio(municipioE);
		else
			throw new Exception("Municipio Emisor vacia o null");
	}
	
	public void setEstadoE(String estadoE) throws Exception{
		if(!estadoE.isEmpty() && estadoE != null)
			ubicacionFiscalEmisor.setEstado(estadoE);
		else
			throw new Exception("Estado Receptor vacio o null");
	}
	
	public void setPaisE(String paisE) throws Exception{
		if(!paisE.isEmpty() && paisE != null)
			ubicacionFiscalEmisor.setPais(paisE);
		else
			throw new Exception("Pais emisor vacio o null");		
	}
	
	public void setCodigoPostalE(String codigoPostalE) throws Exception{
		if(!codigoPostalE.isEmpty() && codigoPostalE != null)
			ubicacionFiscalEmisor.setCodigoPostal(codigoPostalE);
		else
			throw new Exception("Codigo postal emisor vacio o null");
		}
	
	/** ATRIBUTOS DE EXPEDIDO EN **/
	public void setCalleExpEn(String calleExpEn) throws Exception{
		// Of the ExpedidoEn setters, only setPaisExpEn checks its argument; the others write any
		// value they get.
		ubicacionExpedido.setCalle(calleExpEn);
	}
	
	public void setNoExteriorExpEn(String noExteriorExpEn) throws Exception{	
		ubicacionExpedido.setNoExterior(noExteriorExpEn);
	}
	
	public void setNoInteriorExpEn(String noInteriorExpEn) throws Exception{
		ubicacionExpedido.setNoInterior(noInteriorExpEn);
	}

	public void setColoniaExpEn(String coloniaExpEn) throws Exception{
		ubicacionExpedido.setColonia(coloniaExpEn);
	}
	
	public void setLocalidadExpEn(String localidadExpEn) throws Exception{
		ubicacionExpedido.setLocalidad(localidadExpEn);
	}
		
	public void setReferenciaExpEn(String referenciaExpEn) throws Exception{
		ubicacionExpedido.setReferencia(referenciaExpEn);
	}
	
	public void setMunicipioExpEn(String municipioExpEn) throws Exception{
		ubicacionExpedido.setMunicipio(municipioExpEn);
	}
	
	public void setEstadoExpEn(String estadoExpEn) throws Exception{
		ubicacionExpedido.setEstado(estadoExpEn);
	}
	
	public void setPaisExpEn(String paisExpEn) throws Exception{
		if(!paisExpEn.isEmpty() && paisExpEn != null)
		ubicacionExpedido.setPais(paisExpEn);
		else
			throw new Exception("Pais expedido en vacio o null");		
	}
	
	public void setCodigoPostalExpEn(String codigoPostalExpEn) throws Exception{
		ubicacionExpedido.setCodigoPostal(codigoPostalExpEn);
	}
	
/** AGREGAR EMISOR **/
	public void addEmisor(){
		// The cached nodes are handed back to their parents. They are already children of the tree
		// that the constructor built or that setComprobante loaded.
		emisor.setDomicilioFiscal(ubicacionFiscalEmisor);
		emisor.setExpedidoEn(ubicacionExpedido);
		comprobante.setEmisor(emisor);
	}
	
	/** ATRIBUTOS DE RECEPTOR **/	
	public void setRfcR(String rfcR) throws Exception{
		// The receptor RFC is checked, but setNombreR writes any value.
		if(!rfcR.isEmpty() && rfcR != null)
			receptor.setRfc(rfcR);
		else
			throw new Exception("Rfc receptor vacio o null");
	}
	
	public void setNombreR(String nombreR) throws Exception{
			receptor.setNombre(nombreR);
	}
	
	public void setCalleR(String calleR) throws Exception{
		// Only calle and pais are checked among the receptor address setters.
		if(!calleR.isEmpty() && calleR != null)
			ubicacionFiscalReceptor.setCalle(calleR);
		else
			throw new Exception("Estado Receptor vacio o null");		
	}
	
	public void setNoExteriorR(String noExteriorR) throws Exception{	
		ubicacionFiscalReceptor.setNoExterior(noExteriorR);
	}
	
	public void setNoInteriorR(String noInteriorR) throws Exception{
		ubicacionFiscalReceptor.setNoInterior(noInteriorR);
	}

	public void setColoniaR(String coloniaR) throws Exception{
		ubicacionFiscalReceptor.setColonia(coloniaR);
	}
	
	public void setLocalidadR(String localidadR) throws Exception{
		ubicacionFiscalReceptor.setLocalidad(localidadR);
	}
		
	public void setReferenciaR(String referenciaR) throws Exception{
		ubicacionFiscalReceptor.setReferencia(referenciaR);
	}
	
	public void setMunicipioR(String municipioR) throws Exception{
		ubicacionFiscalReceptor.setMunicipio(municipioR);
	}
	
	public void setEstadoR(String estadoR) throws Exception{
		ubicacionFiscalReceptor.setEstado(estadoR);
	}
	
	public void setPaisR(String paisR) throws Exception{
		if(!paisR.isEmpty() && paisR != null)
			ubicacionFiscalReceptor.setPais(paisR);
		else
			throw new Exception("Pais receptor en vacio o null");		
	}
	
	public void setCodigoPostalR(String codigoPostalR) throws Exception{
		ubicacionFiscalReceptor.setCodigoPostal(codigoPostalR);
	}
	
/**	ADD UBICACION Fiscal Receptor **/
	public void addReceptor(){
		// Hands the cached Domicilio and Receptor back to their parents, just as addEmisor does
		// for the emisor.
		receptor.setDomicilio(ubicacionFiscalReceptor);
		comprobante.setReceptor(receptor);
	}

/** ADD Receptor sin domicilio **/
	public void addReceptorSinDomicilio(){
		// This does not remove the Domicilio node that the constructor added to the receptor.
		comprobante.setReceptor(receptor);
	}
	
/** ATRIBUTOS DE CONCEPTOS **/	
	public void setTamConceptos(int tam){
		// Replaces the array only. Concepto nodes already appended to the XML stay there.
		conceptoArray = new Concepto[tam];
	}
	
	public void setNuevoConcepto(String cantidad,String unidad,String descripcion,String valorUnitario,String importe, int posicion){
		// addNewConcepto appends a node to the XML, and the same node is stored in
		// conceptoArray[posicion]. posicion must lie in 0..tam-1 of the last setTamConceptos call.
		// For example, tam 2 with posicion 0 and then 1 gives two appended nodes and a full array.
		concepto 			 = conceptos.addNewConcepto();
		concepto.setCantidad(new BigDecimal(cantidad));
		concepto.setUnidad(unidad);
		concepto.setDescripcion(descripcion);
		concepto.setValorUnitario(new BigDecimal(valorUnitario));
		concepto.setImporte(new BigDecimal(importe));
		conceptoArray[posicion] = concepto;
	}
	
	public void agregarConceptos(){
		// Replaces the whole Concepto list with conceptoArray. Every slot should therefore have
		// been filled by setNuevoConcepto first.
		conceptos.setConceptoArray(conceptoArray);
		}
	
	public void setConcepto(String cantidad,String unidad,String descripcion,String valorUnitario,String importe, int posicion) throws Exception{
		// The new node is appended, and then the element at posicion receives its values. With
		// posicion 0, 1, 2 on successive calls, each call writes onto the node it just appended.
		// An earlier posicion overwrites that element and leaves the appended node in place as
		// well.
		concepto 			 = conceptos.addNewConcepto();
		concepto.setCantidad(new BigDecimal(cantidad));
		concepto.setUnidad(unidad);
		concepto.setDescripcion(descripcion);
		concepto.setValorUnitario(new BigDecimal(valorUnitario));
		concepto.setImporte(new BigDecimal(importe));
		conceptos.setConceptoArray(posicion, concepto);
	}
	
	public void setConcepto(String cantidad,String unidad,String descripcion,String valorUnitario,String importe,String identificacion, int posicion) throws Exception{
		// Same as the overload above, plus the NoIdentificacion attribute.
		concepto 			 = conceptos.addNewConcepto();
		concepto.setCantidad(new BigDecimal(cantidad));
		concepto.setUnidad(unidad);
		concepto.setDescripcion(descripcion);
		concepto.setValorUnitario(new BigDecimal(valorUnitario));
		concepto.setImporte(new BigDecimal(importe));
		concepto.setNoIdentificacion(identificacion);
		conceptos.setConceptoArray(posicion, concepto);
}
	
	/**ADD CONCEPTOS A COMPROBANTE**/
	public void addConceptos(){
		// Hands the cached Conceptos node back to the comprobante.
		comprobante.setConceptos(conceptos);
	}
	
	
	public void setConceptoPDF(String elemento[]) throws Exception{

		// Only arrays of exactly six strings are kept, and the array itself is stored. Any other
		// length raises an Exception.
		if(elemento.length == 6){
			conceptosArray.add(elemento);
		}else{
			throw new Exception("Arreglo Concepto con numero de elementos diferente de 6");
		}
		
}
	
/** ATRIBUTOS DE IMPUESTOS **/	
	public void setTotalImpuestoTrasladado(String totalImpuestosTrasladados) throws Exception{
		// Writes the total to the cached impuestos node.
		if(!totalImpuestosTrasladados.isEmpty() && totalImpuestosTrasladados != null)
			impuestos.setTotalImpuestosTrasladados(new BigDecimal(totalImpuestosTrasladados));
		else
			throw new Exception("setTotalImpuestoTrasladado null");
		
	}
	
	public void setImpuestoTraslado(String impuesto,String tasa,String importe, int posicion){
		// Appends a Traslado node and then writes it at posicion, following the same index rule as
		// setConcepto.
		traslado = traslados.addNewTraslado();
		traslado.setTasa(new BigDecimal(tasa));
		// Both the default and the "iva" branch yield IVA, so any impuesto text produces an IVA
		// traslado.
		ComprobanteDocument.Comprobante.Impuestos.Traslados.Traslado.Impuesto.Enum tipoImpuesto = ComprobanteDocument.Comprobante.Impuestos.Traslados.Traslado.Impuesto.IVA;
		
		if(impuesto.trim().equalsIgnoreCase("iva")){
			tipoImpuesto = ComprobanteDocument.Comprobante.Impuestos.Traslados.Traslado.Impuesto.IVA;
		}
		traslado.setImpuesto(tipoImpuesto);
		traslado.setImporte(new BigDecimal(importe));
		traslados.setTrasladoArray(posicion, traslado);
	}
	
	public void setImpuestoRetenido(String impuesto,String importe, int posicion){
		retencion = retenciones.addNewRetencion();
		// Only "isr", trimmed and compared ignoring case, maps to ISR. Any other text leaves
		// tipoImpuesto null, and that null is what setImpuesto receives.
		ComprobanteDocument.Comprobante.Impuestos.Retenciones.Retencion.Impuesto.Enum tipoImpuesto = null;
		if(impuesto.trim().equalsIgnoreCase("isr"))
			tipoImpuesto = ComprobanteDocument.Comprobante.Impuestos.Retenciones.Retencion.Impuesto.ISR;
	
		retencion.setImporte(new BigDecimal(importe));
		retencion.setImpuesto(tipoImpuesto);
		retenciones.setRetencionArray(posicion, retencion);
	}
	
	
	/** AGREGAR IMPUESTOS **/
	public void addImpuestos(){
		// The counts are taken at the moment of the call, so this belongs after every
		// setImpuestoTraslado and setImpuestoRetenido call. An empty Traslados or Retenciones
		// element is unset rather than left empty in the XML.
		if(traslados.sizeOfTrasladoArray()>0)
			impuestos.setTraslados(traslados);
		else
			impuestos.unsetTraslados();
		
		if(retenciones.sizeOfRetencionArray()>0)
			impuestos.setRetenciones(retenciones);
		else
			impuestos.unsetRetenciones();
		
		comprobante.setImpuestos(impuestos);
	}
	
	public void setSubtotalCompra(String subtotalCompra) throws Exception{
		// The compra amounts are kept as plain text and never parsed or validated.
		this.subtotalCompra = subtotalCompra;
		
	}
	
	public void setIvaCompra(String ivaCompra) throws Exception{
		this.ivaCompra = ivaCompra;
		
	}
	
	public void setTotalCompra(String totalCompra) throws Exception{
		this.totalCompra = totalCompra;
		
	}

	public void setNumeroPago(String numeroPago){
	    this.numeroPago = numeroPago;
	}

	public void setTotalNumeroPagos(String totalNumeroPagos){
	    this.totalNumeroPagos = totalNumeroPagos;
	}

/**ATRIBUTOS TIMBRE FISCAL DIGITAL**/

	public void setVersionTimbre(String version){
		// Version is an XmlAnySimpleType attribute, so it is created, given its string value and
		// then assigned.
		XmlAnySimpleType xmlAnySimpleType = timbre.addNewVersion();
		xmlAnySimpleType.setStringValue(version);
		timbre.setVersion(xmlAnySimpleType);
	}
	
	public void setSelloSAT(String selloSAT) throws Exception{
		// The timbre setters write into timbre, the root of the separate stamp document, not into
		// the comprobante.
		if(!selloSAT.isEmpty() && selloSAT != null)
			timbre.setSelloSAT(selloSAT);
		else
			throw new Exception("sello SAT null");
		
	}
	
	public void setSelloCFDI(String selloCFDI) throws Exception{
		if(!selloCFDI.isEmpty() && selloCFDI != null)
			timbre.setSelloCFD(selloCFDI);
		else
			throw new Exception("sello CFDI null");
	}
	
	public void setFolioFiscal(String folioFiscal) throws Exception{
		if(!folioFiscal.isEmpty() && folioFiscal != null)
			timbre.setUUID(folioFiscal);
		else
			throw new Exception("folio fiscal null");
		
	}
	
	public void setNoCertificadoSAT(String noCertificadoSAT) throws Exception{
		if(!noCertificadoSAT.isEmpty() && noCertificadoSAT != null)
			timbre.setNoCertificadoSAT(noCertificadoSAT);
		else
			throw new Exception("no certificado SAT null");
	}
	
	public void setFechaCertificacion(String fechaCertificacion) throws Exception{
		if(!fechaCertificacion.isEmpty() && fechaCertificacion != null){
			// The date is parsed with XmlCalendar only after the emptiness check passes.
			Calendar fechaCalendar = new XmlCalendar(fechaCertificacion);
			timbre.setFechaTimbrado(fechaCalendar);
		}
		else
			throw new Exception("fecha certificacion null");		
		
	}
	
	public void setCadenaComplementoSAT(String cadenaComplementoSAT) throws Exception{
		// The stored value lasts only until getCadenaComplementoSAT runs, because that getter
		// rebuilds and overwrites it.
		if(!cadenaComplementoSAT.isEmpty() && cadenaComplementoSAT != null)
			this.cadenaComplementoSAT = cadenaComplementoSAT;
		else
			throw new Exception("cadena complemento SAT null");
	}
	
	public void setRutaImagenCodigo(String rutaImagenCodigo){
		this.rutaImagenCodigo = rutaImagenCodigo;
	}
	
	public void setLeyendaFactura(String leyendaFactura){
		this.leyendaFactura = leyendaFactura;
	}

	public void setIvaLetra(String ivaLetra){
		this.ivaLetra = ivaLetra;
	}

	public void setTotalLetra(String totalLetra){
		this.totalLetra = totalLetra;
	}
	
	
	public void setObservaciones(String observaciones){
		this.observaciones = observaciones;
	}


	public void setPreCFDI(String preCFDI) {
		this.preCFDI = preCFDI;
	}
	
	public String[] getConcepto(int indice){
		// indice must lie in 0..lenConceptos()-1; otherwise ArrayList.get throws
		// IndexOutOfBoundsException.
		return conceptosArray.get(indice);
	}
	
	public int lenConceptos(){
		return conceptosArray.size();
		}

	
	public String[] getTrasladados(int indice){
		// Same index rule as getConcepto, bounded by lenTrasladados().
		return impuestosTrasladados.get(indice);
	}
	
	public int lenTrasladados(){
		return impuestosTrasladados.size();
		}
	
	public void setFechaExpedicion(String fechaExpedicion){
		this.fechaExpedicion = fechaExpedicion;
	}
	
	/**GET FIELDS CFDI**/
	public String getVersion(){
		return comprobante.getVersion();
	}
	
	public String getSerie(){
		return comprobante.getSerie();
	}
	
	public String getFolio(){
		return comprobante.getFolio();
	}
	
	public String getFolioIPN() {
		return folioIPN;
	}

	public String getFecha(){
		// Requires Fecha to be set, since toString is called on the returned value.
		return comprobante.getFecha().toString();
	}
	
	public String getSello(){
		return comprobante.getSello();
	}
	
	public String getFormaDePago(){
		return comprobante.getFormaDePago();
	}

	public String getNoCertificado(){
		return comprobante.getNoCertificado();
	}
	
	public String getCertificado(){
		return comprobante.getCertificado();
	}
	
	public String getCondicionesDePago(){
		return comprobante.getCondicionesDePago();
	}
	
	public String getSubTotal(){
		return comprobante.getSubTotal().toString();
	}
	
	public String getDescuento(){
		// The constructor never sets Descuento, so it must be set or loaded before this is called.
		return comprobante.getDescuento().toString();
	}
	
	public String getMotivoDescuento(){
		return comprobante.getMotivoDescuento();
	}
	
	public String getTotal(){
		return comprobante.getTotal().toString();
	}
	
	public String getMetodoPago(){
		return comprobante.getMetodoDePago();
	}
	
	public String getNumCtaPago(){
		return comprobante.getNumCtaPago();
	}
	
	public String getTipoDeComprobante(){
		ComprobanteDocument.Comprobante.TipoDeComprobante.Enum tipocomprobante =  comprobante.getTipoDeComprobante();
		// The enum's toString gives its schema string value.
		return tipocomprobante.toString();
	}
	
	public String getTipoDeDocumento(){
		return tipoDeDocumento;
	}
	
	public String getFolioFiscalOrig(){
		return comprobante.getFolioFiscalOrig();
	}
	
	public String getSerieFolioFiscalOrig(){
		return comprobante.getSerieFolioFiscalOrig();
	}
	
	public String getFechaFolioFiscalOrig(){
		// Requires FechaFolioFiscalOrig to be present.
		return comprobante.getFechaFolioFiscalOrig().toString();
	}
	
	public String getRegimenFiscal(){
		// Reads the cached regimen, with the same requirement as setRegimenFiscal.
		return regimen.getRegimen();
	}
	
	/**GET FIELDS EMISOR**/
	public String getRfcE(){
		// The emisor and receptor getters read the cached nodes, which follow whichever tree
		// setComprobante last loaded.
		return emisor.getRfc();
	}
	
	public String getNombreE(){
		return emisor.getNombre();
	}
	
	public String getCalleE(){
		return ubicacionFiscalEmisor.getCalle();
	}
	
	public String getNoExteriorE(){
		return ubicacionFiscalEmisor.getNoExterior();
	}
	
	public String getNoInteriorE(){
		return ubicacionFiscalEmisor.getNoInterior();
	}

	public String getColoniaE(){
		return ubicacionFiscalEmisor.getColonia();
	}
	
	public String getLocalidadE(){
		return ubicacionFiscalEmisor.getLocalidad();
	}
		
	public String getReferenciaE(){
		return ubicacionFiscalEmisor.getReferencia();
	}
	
	public String getMunicipioE(){
		return ubicacionFiscalEmisor.getMunicipio();
	}
	
	public String getEstadoE(){
		return ubicacionFiscalEmisor.getEstado();
	}
	
	public String getPaisE(){
		return ubicacionFiscalEmisor.getPais();
	}
	
	public String getCodigoPostalE(){
		return ubicacionFiscalEmisor.getCodigoPostal();
	}
	
	/**GET FIELDS EXPEDIDO EN**/
	public String getCalleExpEn(){
		return ubicacionExpedido.getCalle();
	}
	
	public String getNoExteriorExpEn(){
		return ubicacionExpedido.getNoExterior();
	}
	
	public String getNoInteriorExpEn(){
		return ubicacionExpedido.getNoInterior();
	}

	public String getColoniaExpEn(){
		return ubicacionExpedido.getColonia();
	}
	
	public String getLocalidadExpEn(){
		return ubicacionExpedido.getLocalidad();
	}
	
	public String getMunicipioExpEn(){
		return ubicacionExpedido.getMunicipio();
	}
	
	public String getEstadoExpEn(){
		return ubicacionExpedido.getEstado();
	}
	
	public String getPaisExpEn(){
		return ubicacionExpedido.getPais();
	}
	
	public String getCodigoPostalExpEn(){
		return ubicacionExpedido.getCodigoPostal();
	}
	
	/**GET FIELDS RECEPTOR**/
	public String getRfcR(){
		return receptor.getRfc();
	}
	
	public String getNombreR(){
		return receptor.getNombre();
	}
	
	public String getCalleR(){
		return ubicacionFiscalReceptor.getCalle();
	}
	
	public String getNoExteriorR(){
		return ubicacionFiscalReceptor.getNoExterior();
	}
	
	public String getNoInteriorR(){
		return ubicacionFiscalReceptor.getNoInterior();
	}

	public String getColoniaR(){
		return ubicacionFiscalReceptor.getColonia();
	}
	
	public String getLocalidadR(){
		return ubicacionFiscalReceptor.getLocalidad();
	}
		
	public String getReferenciaR(){
		return ubicacionFiscalReceptor.getReferencia();
	}
	
	public String getMunicipioR(){
		return ubicacionFiscalReceptor.getMunicipio();
	}	
	
	public String getEstadoR(){
		return ubicacionFiscalReceptor.getEstado();
	}
	
	public String getPaisR(){
		return ubicacionFiscalReceptor.getPais();
	}
	
	public String getCodigoPostalR(){
		return ubicacionFiscalReceptor.getCodigoPostal();
	}
	
	
	/**GET FIELDS IMPUESTOS**/
	public String getTotalImpuestosRetenidos(){
		// The constructor sets neither total, so setTotalImpuestoRetenido or a loaded comprobante
		// must supply it.
		return impuestos.getTotalImpuestosRetenidos().toString();
	}
	
	public String getTotalImpuestosTrasladados(){
	    return impuestos.getTotalImpuestosTrasladados().toString();
	}

	public String getLeyendaFactura(){
		return leyendaFactura;
	}
	
	public String getIvaLetra(){
		return ivaLetra;
	
	}

public String getTotalLetra(){
	return totalLetra;

}

public String getObservaciones(){
	return observaciones;
}

public String getSubtotalCompra(){
	return subtotalCompra;
}

public String getIvaCompra(){
	return ivaCompra;
}

public String getTotalCompra(){
	return totalCompra;
}

public String getNumeroPago(){
    return numeroPago;
}

public String getTotalNumeroPagos(){
    return totalNumeroPagos;
}



public String getVersionTimbre(){
	// Requires a Version on the timbre, from setVersionTimbre or setTimbre.
	XmlAnySimpleType version =  timbre.getVersion();
	return version.getStringValue();
}

public String getSelloSAT(){
	return timbre.getSelloSAT();
}

public String getSelloCFDI(){
	return timbre.getSelloCFD();
}

public String getFolioFiscal(){
	return timbre.getUUID();
}

public String getNoCertificadoSAT(){
	return timbre.getNoCertificadoSAT();
}

public String getFechaCertificacion(){
	return timbre.getFechaTimbrado().toString();
}

public String getCadenaComplementoSAT(){
	// Rebuilt from the timbre on every call. With version V, UUID U, stamp date F, seal S and
	// certificate number N, the result is "||V|U|F|S|N||".
	cadenaComplementoSAT = "||" + getVersionTimbre() + "|" + getFolioFiscal() + "|" + getFechaCertificacion() + "|" +
															   getSelloCFDI() + "|" + getNoCertificadoSAT() + "||";
	return cadenaComplementoSAT;
}

public String getRutaImagenCodigo(){
	return rutaImagenCodigo;
}


	
	public String getPreCFDI(){
		return preCFDI;
	}
	
	public String getDomicilioE(){
		// The parts are concatenated without null tests, so an unset part appears as the text
		// null. The accented letters are made by casting an int to char, and the contact lines are
		// fixed text.
		return "R.F.C. " + emisor.getRfc()+
				"\nR"+ ((char)201) +"GIMEN FISCAL: " + regimen.getRegimen()+"\n"+
				 ubicacionFiscalEmisor.getCalle() + " S/N,\n" +
				 "COL. " + ubicacionFiscalEmisor.getColonia() + "\n" +
						  "DEL. " + ubicacionFiscalEmisor.getMunicipio()+
						" C.P. " + ubicacionFiscalEmisor.getCodigoPostal()+"\n"+
						ubicacionFiscalEmisor.getPais() + " " + ubicacionFiscalEmisor.getEstado()+
						 "\nTEL" + ((char)201) + "FONO:(55)55550100"+
						 "\nwww.institucion.example";
	}
	
	public String getDomicilioEC(){
		// Country and state of the fiscal address, followed by fixed contact text.
		return ubicacionFiscalEmisor.getPais() + " " + ubicacionFiscalEmisor.getEstado() + " Tel: 5555-0100 Internet: www.institucion.example";
	}
	
	public String getDomicilioExpEn(){
		// Each part is added only when present. With calle C, colonia K, municipio M, estado
		// "DISTRITO FEDERAL" and pais P, the result is "C\nCOL. K" + "DEL. M\n" + "P, DISTRITO
		// FEDERAL". Because the codigo postal carries the newline before the municipio, without it
		// "COL. K" and "DEL. M" run together.
		String auxDomicilioExp = "";
		
		if(ubicacionExpedido.getCalle()!= null){
			auxDomicilioExp = ubicacionExpedido.getCalle();
		}
		if(ubicacionExpedido.getNoExterior() != null){
			auxDomicilioExp += " INT. " + ubicacionExpedido.getNoExterior();
		}
		if(ubicacionExpedido.getNoInterior() != null){
			auxDomicilioExp += " NO. " + ubicacionExpedido.getNoInterior();
		}
		if(ubicacionExpedido.getColonia() != null){
			auxDomicilioExp += "\nCOL. " + ubicacionExpedido.getColonia();
		}
		if(ubicacionExpedido.getCodigoPostal() != null){
			auxDomicilioExp += " C.P. " + ubicacionExpedido.getCodigoPostal() + "\n";
		}
		if(ubicacionExpedido.getMunicipio() != null){
			String prefijo = "MUN. ";
			// The state is compared ignoring case, and every other state gets the "MUN. " prefix.
			if(ubicacionExpedido.getEstado()!=null && ubicacionExpedido.getEstado().equalsIgnoreCase("DISTRITO FEDERAL"))
				prefijo = "DEL. ";
			auxDomicilioExp += prefijo + ubicacionExpedido.getMunicipio() + "\n";
		}
		if(ubicacionExpedido.getPais() != null){
			auxDomicilioExp += ubicacionExpedido.getPais();
		}
		if(ubicacionExpedido.getEstado() != null){
			auxDomicilioExp += ", " + ubicacionExpedido.getEstado();
		}
		return auxDomicilioExp;
	}
	
	public String getDomicilioR(){
		// Joins calle, number, interior and colonia on one line, skipping null parts. With all of
		// them null the result is the empty string.
		String auxDomicilioR = "";
		
		if(ubicacionFiscalReceptor.getCalle()!= null){
			auxDomicilioR = ubicacionFiscalReceptor.getCalle();
		}
		if(ubicacionFiscalReceptor.getNoExterior() != null){
			auxDomicilioR += " No. " + ubicacionFiscalReceptor.getNoExterior();
		}
		if(ubicacionFiscalReceptor.getNoInterior() != null){
			auxDomicilioR += " Int. " + ubicacionFiscalReceptor.getNoInterior();
		}
		if(ubicacionFiscalReceptor.getColonia() != null){
			auxDomicilioR += " Col. " + ubicacionFiscalReceptor.getColonia();
		}
		return auxDomicilioR;
	}
	
	public String getDomicilioRC(){
		// Any present part starts with a space, so the result begins with a space whenever
		// municipio is set.
		String auxDomicilioRC = "";
		if(ubicacionFiscalReceptor.getMunicipio() != null){
			auxDomicilioRC = " " + ubicacionFiscalReceptor.getMunicipio();
		}
		if(ubicacionFiscalReceptor.getLocalidad() != null){
			auxDomicilioRC += " " + ubicacionFiscalReceptor.getLocalidad();
		}
		if(ubicacionFiscalReceptor.getCodigoPostal() != null){
			auxDomicilioRC += " C.P. " + ubicacionFiscalReceptor.getCodigoPostal();
		}
		if(ubicacionFiscalReceptor.getPais() != null){
			auxDomicilioRC += " " + ubicacionFiscalReceptor.getPais();
		}
		if(ubicacionFiscalReceptor.getEstado() != null){
			auxDomicilioRC += ", " + ubicacionFiscalReceptor.getEstado();
		}
		return auxDomicilioRC;
	}
		public void setNoIvas(Integer noIvas) {
			// noIvas tells how many of the Uno/Dos tax pairs below are meant to be used.
			this.noIvas = noIvas;
		}
		
		public Integer getNoIvas() {
			return noIvas;
		}
		public void setIvaLetraUno(String ivaLetra){
			ivaLetraUno = ivaLetra;
		}
		public String getIvaLetraUno() {
			return ivaLetraUno;
		}
		
		public void setImpuestosTrasladadosUno(String ImpuestosTrasladados){
			// ivaUno and ivaDos hold the tax amounts as text, paired with ivaLetraUno and
			// ivaLetraDos.
			this.ivaUno = ImpuestosTrasladados;
		}
		public String getImpuestosTrasladadosUno(){
			return ivaUno;
		}
		public void setIvaLetraDos(String ivaLetra){
			ivaLetraDos = ivaLetra;
		}
		public String getIvaLetraDos() {
			return ivaLetraDos;
		}
		
		public void setImpuestosTrasladadosDos(String ImpuestosTrasladados){
			this.ivaDos = ImpuestosTrasladados;
		}
		public String getImpuestosTrasladadosDos(){
			return ivaDos;
		}

	
	public void setTotalImpuestoRetenido(String totalImpuestosRetenido) throws Exception{
		// Writes the retained total, with the same checks and BigDecimal parsing as
		// setTotalImpuestoTrasladado.
		if(!totalImpuestosRetenido.isEmpty() && totalImpuestosRetenido != null)
			impuestos.setTotalImpuestosRetenidos(new BigDecimal(totalImpuestosRetenido));
		else
			throw new Exception("setTotalImpuestoRetenido null");
	}
	
	public String getFechaExpedicion(){
		return fechaExpedicion;
			}
	
	public void setLeyendaTipoApoyo(String tipoApoyo){
		leyendaTipoApoyo = tipoApoyo;
	}
	
	public void setLeyendaEspecificacionApoyo(String especificacionApoyo){
		leyendaEspecificacionApoyo = especificacionApoyo;
			}

	public String getLeyendaTipoApoyo(){
		return leyendaTipoApoyo;
	}
	
	public String getLeyendaEspecificacionApoyo(){
		return leyendaEspecificacionApoyo;
	}
	
	public String getMoneda(){
	    return comprobante.getMoneda();
	}
	
	public void crearNodoNomina(){			//CREA EL NODO NOMINA Y AGREGA SU ESQUEMA AL COMPROBANTE
		// Each call discards any previous nominaDocument and starts a new one. The schemaLocation
		// text is replaced by a value that lists both schemas. The nomina enters the comprobante
		// only through addComplementoNomina or addComplementos.
		nominaDocument = NominaDocument.Factory.newInstance();
        nomina = nominaDocument.addNewNomina();
        cursorComprobante.setAttributeText(this.location,
			"http://www.sat.gob.mx/cfd/3 http://www.sat.gob.mx/sitio_internet/cfd/3/cfdv32.xsd http://www.sat.gob.mx/nomina http://www.sat.gob.mx/sitio_internet/cfd/nomina/nomina11.xsd");
        esFacturaNomina = true;
	}
	
	public boolean tieneComplementoNomina(){
		return esFacturaNomina;
	}
	
	public NominaDocument.Nomina getNomina(){
		return nomina;
	}
	
	public NominaDocument.Nomina crearNomina(){			//CREA EL NODO NOMINA Y LO DEVUELVE
		// Returns the nomina node that was just created, so any earlier one is discarded.
		crearNodoNomina();
		return getNomina();
			}
	
	public NominaDocument getNominaDocument(){
		return nominaDocument;
	}
	
	public Complemento addNewComplemento(){
		// Appends another Complemento element. The cached complemento field still refers to the
		// one the constructor made.
		return comprobante.addNewComplemento();
	}
	
	public void addComplementoNomina(){
		// nominaDocument is null until crearNodoNomina runs, so that call must come first. set
		// puts the nomina content into the cached Complemento.
		complemento.set(nominaDocument);
		}	
		
	public void addComplementos(){
		// Does the same as addComplementoNomina.
		complemento.set(nominaDocument);
		}

	public void setComplemento(String xmlObjectString) {//agrega un complemento a partir de su XML
		try {
			// The existing Complemento element is reused and its content replaced; one is added
			// only when none exists. A parse failure is only printed, and a Complemento added
			// just before stays in the document.
			Complemento complemento = this.comprobante.isSetComplemento() ? this.comprobante.getComplemento() : this.comprobante.addNewComplemento();
			XmlObject xmlObject = XmlObject.Factory.parse(xmlObjectString);
			complemento.set(xmlObject);
			this.comprobante.setComplemento(complemento);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void setTimbre(String timbreXML) throws XmlException{
		// Invalid XML raises XmlException before anything changes.
		XmlObject xmlObject = XmlObject.Factory.parse(timbreXML);
		// A new root element is added to timbreDocument and given the parsed content. timbre is
		// then re-read so that later getters use the node that holds it.
		TimbreFiscalDigitalDocument.TimbreFiscalDigital tfd = timbreDocument.addNewTimbreFiscalDigital();
		tfd.set(xmlObject);
		
		timbreDocument.setTimbreFiscalDigital(tfd);
		timbre = timbreDocument.getTimbreFiscalDigital();
	}
	
	public void agregarComplementos(String nodoTimbre) throws XmlException{
		// preCFDI must be set. The timbre text goes before the first closing tag found:
		// "<cfdi:Complemento><n/></cfdi:Complemento>" with nodoTimbre "<t/>" becomes
		// "<cfdi:Complemento><n/><t/></cfdi:Complemento>". If the tag is absent, indexOf gives -1
		// and substring throws StringIndexOutOfBoundsException.
		String preCFDI = getPreCFDI();
		
		// El nodo del timbre se inserta justo antes del cierre del complemento
		int terminoNodoNomina  = preCFDI.indexOf("</cfdi:Complemento>");
		String comprobanteInicio = preCFDI.substring(0, terminoNodoNomina);
		String comprobanteFin = preCFDI.substring(terminoNodoNomina, preCFDI.length());
		String cadenaFinal = comprobanteInicio + nodoTimbre + comprobanteFin;
		setPreCFDI(cadenaFinal);
	}
	
	/**
	 * Package-visible name parts, null until setNombres runs.
	 */
	String  nombre = null, app = null, apm = null;
	
	
	
			//Retorna un arreglo con el nombre del receptor
			public String[] getNombreReceptor() {
				// A new array is built on each call, in the order nombre, app, apm.
				String array[] = {nombre, app, apm};
				return array; 		
			}
	
	public ComplementoNomina getComplementoNomina(){
		return this.complementoNomina;
	}
	/**
	 * Numero de traslados del CFDI; 0 si no se pueden consultar
	 */
	public int getSizeTraslado(){
		try{
		// traslados is null after setComprobante loads a comprobante with no Traslados. The
		// resulting exception is caught and reported as 0.
		return traslados.sizeOfTrasladoArray();
		}catch(Exception e){
			return 0;
			}
		}//getSizeTraslado
	
	/**
	 * Numero de retenciones del CFDI; 0 si no se pueden consultar
	 */
	public int getSizeRetencion(){
		try{
			// As in getSizeTraslado, a null retenciones node gives 0.
			return retenciones.sizeOfRetencionArray();
		}catch(Exception e) {
			return 0;
			}
	}//getSizeRetencion
	
	/**
	 * Sets the nombres for this CFDI
	 */
	public void setNombres(String nombre, String app, String apm) {
		// The three parts are stored as given and are read back only through getNombreReceptor.
		this.nombre = nombre;
		this.app = app;
		this.apm = apm;
	}
	

	/**
	 * Sets the ComplementoNomina for this CFDI
	 */
	public void setComplementoNomina(ComplementoNomina complementoNomina) {
		this.complementoNomina = complementoNomina;
	}


}
