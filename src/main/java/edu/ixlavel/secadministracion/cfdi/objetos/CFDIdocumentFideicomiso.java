package edu.ixlavel.secadministracion.cfdi.objetos;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import javax.xml.namespace.QName;

import mx.gob.sat.cfd.x3.ComprobanteDocument;
import mx.gob.sat.cfd.x3.ComprobanteDocument.Comprobante;
import mx.gob.sat.cfd.x3.ComprobanteDocument.Comprobante.Conceptos;
import mx.gob.sat.cfd.x3.ComprobanteDocument.Comprobante.Conceptos.Concepto;
import mx.gob.sat.cfd.x3.ComprobanteDocument.Comprobante.Emisor;
import mx.gob.sat.cfd.x3.ComprobanteDocument.Comprobante.Impuestos;
import mx.gob.sat.cfd.x3.ComprobanteDocument.Comprobante.Impuestos.Retenciones;
import mx.gob.sat.cfd.x3.ComprobanteDocument.Comprobante.Impuestos.Retenciones.Retencion;
import mx.gob.sat.cfd.x3.ComprobanteDocument.Comprobante.Impuestos.Traslados;
import mx.gob.sat.cfd.x3.ComprobanteDocument.Comprobante.Impuestos.Traslados.Traslado;
import mx.gob.sat.cfd.x3.ComprobanteDocument.Comprobante.Receptor;
import mx.gob.sat.cfd.x3.TUbicacion;
import mx.gob.sat.cfd.x3.TUbicacionFiscal;
import mx.gob.sat.timbreFiscalDigital.TimbreFiscalDigitalDocument;
import mx.gob.sat.timbreFiscalDigital.TimbreFiscalDigitalDocument.TimbreFiscalDigital;

import org.apache.xmlbeans.XmlAnySimpleType;
import org.apache.xmlbeans.XmlCalendar;
import org.apache.xmlbeans.XmlCursor;

/*
 * DESCRIPCION CLASE CFDIdocumentFideicomiso:
 * Esta clase contiene la estructura de una factura electronica (Comprobante y TimbreFiscalDigital)
 * junto con datos adicionales para generar su PDF, como: folioIPN, domicilio expedido en,
 * numero de pago, dos ivas, fecha de expedicion, etc.
 */


public class CFDIdocumentFideicomiso
{
	//Variables de Comprobante
	private ComprobanteDocument comprobanteDocument = null;
	private Comprobante comprobante = null;
	private XmlCursor cursorComprobante = null;
	private QName location = null;
	//Variables de Emisor
	private Emisor emisor = null;
	private Emisor.RegimenFiscal regimen = null;
	private TUbicacionFiscal ubicacionFiscalEmisor = null;
	private TUbicacion ubicacionExpedido = null;
	//Variables de Receptor
	private Receptor receptor = null;
	private TUbicacion ubicacionFiscalReceptor = null;
	//Variables de Conceptos
	private Conceptos conceptos = null;
	private Concepto concepto = null;
	//Variables de Impuestos
	private Impuestos impuestos = null;
	private Traslados traslados = null;
	private Traslados.Traslado traslado = null;
	private Retenciones retenciones = null;
	private Retenciones.Retencion retencion = null;

	//Variables de TimbreFiscalDigital
	private TimbreFiscalDigitalDocument timbreDocument = null;
	private TimbreFiscalDigital timbre = null;
	private XmlCursor cursorTimbre = null;
	//Variables de PDF
	private String preCFDI;
	private String ivaLetra, ivaLetraDos, ivaLetraUno, totalLetra, observaciones, tipoDeDocumento;
	private byte[] utf8Bytes;
	/**
	 * totalNumeroPagos starts as "0". The other Strings declared on this line start as null.
	 */
	private String leyendaFactura, subtotalCompra, ivaCompra, totalCompra, numeroPago, totalNumeroPagos = "0";
	private String cadenaComplementoSAT;
	private String rutaImagenCodigo;
	private ArrayList<String[]> conceptosArray = new ArrayList<String[]>(); //Donde almacena los datos de los conceptos
	private ArrayList<String[]> impuestosTrasladados = new ArrayList<String[]>();
	private String fechaExpedicion, folioIPN;
	/**
	 * At least one IVA is assumed; setNoIvas changes the count used by the two-IVA fields below.
	 */
	private Integer noIvas = 1;
	private String ivaDos, ivaUno;
	private String nombreReceptor, appPatReceptor, appMatReceptor;
	/**
	 * The receptor address is shown by default until it is set to false.
	 */
	private boolean visualizarDomicilioReceptor = true;
	private String Proyecto;


	//------------METODO CONSTRUCTOR-------------//
	public CFDIdocumentFideicomiso()
	{
		//Se inicializan las variables del diccionario para la generacion de la factura
		//************FACTURAS************
		//Se inicializa Comprobante
		comprobanteDocument = ComprobanteDocument.Factory.newInstance();
		// addNewComprobante creates the root element in the document. The cursor below has to be
		// opened on this element so the attribute lands on Comprobante itself.
		comprobante = comprobanteDocument.addNewComprobante();
		cursorComprobante = comprobante.newCursor();
		//Coloca la ubicacion del esquema del SAT
		location = new QName("http://www.w3.org/2001/XMLSchema-instance", "schemaLocation");
		// The schemaLocation attribute is written in the XML Schema instance namespace. Its value
		// pairs the namespace of version 3 of the CFD with the cfdv32.xsd schema, separated by a
		// space.
		cursorComprobante.setAttributeText(location, "http://www.sat.gob.mx/cfd/3 http://www.sat.gob.mx/sitio_internet/cfd/3/cfdv32.xsd");
		//Inicializando Emisor
		emisor = comprobante.addNewEmisor();
		regimen = emisor.addNewRegimenFiscal();
		ubicacionFiscalEmisor = emisor.addNewDomicilioFiscal();
		ubicacionExpedido = emisor.addNewExpedidoEn();
		//Inicializando Receptor
		receptor = comprobante.addNewReceptor();
		ubicacionFiscalReceptor = receptor.addNewDomicilio();
		//Inicializando Conceptos
		conceptos = comprobante.addNewConceptos();
		//Inicializando Impuestos
		impuestos = comprobante.addNewImpuestos();
		// Traslados and Retenciones always exist from the start. addImpuestos removes whichever
		// one ends up empty.
		traslados = impuestos.addNewTraslados();
		retenciones = impuestos.addNewRetenciones();
		//************TIMBRE FISCAL DIGITAL************
		timbreDocument = TimbreFiscalDigitalDocument.Factory.newInstance();
		// The timbre is built in a document separate from the Comprobante. Nothing in this class
		// inserts it into the Comprobante XML.
		timbre = timbreDocument.addNewTimbreFiscalDigital();
		timbreDocument.setTimbreFiscalDigital(timbre);
		cursorTimbre = timbre.newCursor();
		//Coloca la ubicacion del esquema del SAT
		cursorTimbre.setAttributeText(location, "http://www.sat.gob.mx/TimbreFiscalDigital http://www.sat.gob.mx/sitio_internet/TimbreFiscalDigital/TimbreFiscalDigital.xsd");
	}//Metodo Constructor

	//-------------------------------------------Metodos Genericos-----------------------------------------------
		//Inicializa elementos
	public void setComprobanteDocument(ComprobanteDocument comprobanteDocument)
	{
		this.comprobanteDocument = comprobanteDocument;
		setComprobante(comprobanteDocument.getComprobante());
	}
	public void setComprobante(Comprobante comprobante)
	{
		this.comprobante = comprobante;
		emisor = comprobante.getEmisor();
		if (emisor != null)
		{
			ubicacionFiscalEmisor = emisor.getDomicilioFiscal();
			ubicacionExpedido = emisor.getExpedidoEn();
		}
		receptor = comprobante.getReceptor();
		if (receptor != null)
			ubicacionFiscalReceptor = receptor.getDomicilio();
		conceptos = comprobante.getConceptos();
		impuestos = comprobante.getImpuestos();
	}
	public void setTimbreDocument(TimbreFiscalDigitalDocument timbreDocument)
	{
		this.timbreDocument = timbreDocument;
		timbre = timbreDocument != null ? timbreDocument.getTimbreFiscalDigital() : null;
	}
	public TimbreFiscalDigitalDocument getTimbreDocument()
	{ return timbreDocument; }

	//************FACTURAS************
	//---------------------------Comprobante en CFDI--------------------------
	/*
	 * Comprobante/@Version
	 * Descripcion:Numero de la version de la factura electronica
	 */
	public void setVersion(String version) throws Exception
	{
		// A null argument throws NullPointerException from isEmpty, not the custom Exception. Only
		// an empty String reaches the else branch.
		if(!(version.isEmpty()) && version!=null)
			comprobante.setVersion(version);
		else
			throw new Exception( "Serie vacio o null" );
	}//Fin setVersion
	/*
	 * Comprobante/@Serie
	 * Descripcion: Serie para control del contribuyente.
	 */
	public void setSerie(String serie) throws Exception
	{
		if(!(serie.isEmpty()) && serie!=null)
			comprobante.setSerie(serie);
		else
			throw new Exception( "Serie vacio o null" );
	}//Fin setSerie
	/*
	 * Comprobante/@NumCtaPago
	 * Descripcion: Numero de la cuenta bancaria con la que se liquida el comprobante fiscal digital.
	 */
	public void setNumCtaPago(String numCtaPago) throws Exception
	{
		if(!(numCtaPago.isEmpty()) && numCtaPago!=null)
			comprobante.setNumCtaPago(numCtaPago);
		else
			throw new Exception( "Numero Cuenta Pago vacio o null" );
	}//Fin setNumCtaPago
	/*
	 * Comprobante/@LugarExpedicion
	 * Descripcion: Lugar donde se expidio el comprobante
	 */
	public void setLugarExpedicion(String lugarExpedicion) throws Exception
	{
		if(!(lugarExpedicion.isEmpty()) && lugarExpedicion!=null)
			comprobante.setLugarExpedicion(lugarExpedicion);
		else
			throw new Exception( "Numero Cuenta Pago vacio o null" );
	}//Fin setLugarExpedicion
	/*
	 * Comprobante/@Folio
	 * Descripcion:Numero de folio del comprobante
	 */
	public void setFolio(String folio) throws Exception
	{
		if(!(folio.isEmpty()) && folio!=null)
			comprobante.setFolio(folio);
		else
			throw new Exception( "Folio vacio o null" );
	}//Fin setFolio
	/*
	 * FolioIPN
	 * Descripcion:Folio interno del documento (no forma parte del XML)
	 */
	public void setFolioIPN(String folioIPN) throws Exception
	{
		if(!(folioIPN.isEmpty()) && folioIPN!=null)
			this.folioIPN = folioIPN;
		else
			throw new Exception( "Folio vacio o null" );
	}//Fin setFolioIPN
	/*
	 * Comprobante/@Fecha
	 * Descripcion:Fecha de expedicion del comprobante, en formato "yyyy-MM-ddTHH:mm:ss"
	 */
	public void setFecha(String fecha) throws Exception
	{
		// The text is parsed into an XmlCalendar before the emptiness test. A value that is not a
		// valid dateTime fails here, before the test is reached.
		Calendar fechaCalendar = new XmlCalendar(fecha);

		if(!(fecha.isEmpty()) && fecha!=null)
			comprobante.setFecha(fechaCalendar);
		else
			throw new Exception("Fecha vacio o null");
	}//Fin setFecha
	//Coloca como fecha del comprobante la fecha y hora actuales
	public void setFecha() throws Exception
	{
		// The time is taken from the JVM's default time zone and written with no zone offset, in
		// the form yyyy-MM-ddTHH:mm:ss, for example "yyyy-MM-dd" + "T" + "HH:mm:ss".
		Calendar fechaReal = Calendar.getInstance(); //OBTENER FECHA DE EXPEDICIÓN
		String format1 = "yyyy-MM-dd";
		SimpleDateFormat sdf1 = new SimpleDateFormat(format1);
		String textDate = sdf1.format(fechaReal.getTime());
		String format2 = "HH:mm:ss";
		SimpleDateFormat sdf2 = new SimpleDateFormat(format2);
		String textTime = sdf2.format(fechaReal.getTime());
		// XmlCalendar parses the joined text as an XML Schema dateTime. Because the text has no
		// offset, the stored date carries no zone.
		Calendar fecha = new XmlCalendar(textDate + "T" + textTime);
		comprobante.setFecha(fecha);
	}
	/*
	 * Comprobante/@FormaDePago
	 * Descripcion:Forma en que se realizo el pago de la operacion.
	 */
	public void setFormaDePago(String formaDePago) throws Exception
	{
		if(!(formaDePago.isEmpty()) && formaDePago!=null)
			comprobante.setFormaDePago(formaDePago);
		else
			throw new Exception( "FormaDePago vacio o null" );
	}//Fin setFormaDePago
	/*
	 * Comprobante/@CondicionesDePago
	 * Descripcion: Condiciones comerciales aplicables al comprobante fiscal digital.
	 */
	public void setCondicionesDePago(String condicionesDePago) throws Exception
	{
		if(!(condicionesDePago.isEmpty()) && condicionesDePago!=null)
			comprobante.setCondicionesDePago(condicionesDePago);
		else
			throw new Exception( "CondicionesDePago vacio o null" );
	}//Fin setCondicionesDePago
	/*
	 * Comprobante/@SubTotal
	 * Descripcion:Suma de los importes antes de descuentos e impuestos.
	 */
	public void setSubTotal(String subTotal) throws Exception
	{
		if(!(subTotal.isEmpty()) && subTotal!=null)
			comprobante.setSubTotal(new BigDecimal(subTotal));
		else
			throw new Exception( "SubTotal vacio o null" );
	}//Fin setSubTotal
	/*
	 * Comprobante/@Descuento
	 * Descripcion: Monto total del descuento aplicable antes de impuestos
	 */
	public void setDescuento(String descuento) throws Exception
	{
		if(!(descuento.isEmpty()) && descuento!=null)
			comprobante.setDescuento(new BigDecimal(descuento));
		else
			throw new Exception( "Descuento vacio o null" );
	}//Fin setDescuento
	/*
	 * Comprobante/@MotivoDescuento
	 * Descripcion: Razon del descuento que se aplica a la operacion documentada.
	 */
	public void setMotivoDescuento(String motivoDescuento) throws Exception
	{
		if(!(motivoDescuento.isEmpty()) && motivoDescuento!=null)
			comprobante.setMotivoDescuento(motivoDescuento);
		else
			throw new Exception( "Motivo de Descuento vacio o null" );
	}//Fin setMotivoDescuento
	/*
	 * Comprobante/@TipoCambio
	 * Descripcion: Tipo de cambio cuando se utilicen monedas diferentes a peso.
	 */
	public void setTipoCambio(String tipoCambio) throws Exception
	{
		if(!(tipoCambio.isEmpty()) && tipoCambio!=null)
			comprobante.setTipoCambio(tipoCambio);
		else
			throw new Exception( "Tipo de Cambio vacio o null" );
	}//Fin setTipoCambio
	/*
	 * Comprobante/@Moneda
	 * Descripcion: Tipo de moneda en el que se realizan las operaciones.
	 */
	public void setMoneda(String moneda) throws Exception
	{
		if(!(moneda.isEmpty()) && moneda!=null)
			comprobante.setMoneda(moneda);
		else
			throw new Exception( "Moneda vacio o null" );
	}//Fin setMoneda
	/*
	 * Comprobante/@Total
	 * Descripcion:Suma del subtotal, menos los descuentos aplicables, mas los impuestos trasladados
	 */
	public void setTotal(String total) throws Exception
	{
		if(!(total.isEmpty()) && total!=null)
			comprobante.setTotal(new BigDecimal(total));
		else
			throw new Exception( "Total vacio o null" );
	}//Fin setTotal
	/*
	 * Comprobante/@MetodoDePago
	 * Descripcion: Metodo de pago de los bienes o servicios amparados por el comprobante.
	 */
	public void setMetodoPago(String metodoPago) throws Exception
	{
		if(!(metodoPago.isEmpty()) && metodoPago!=null)
			comprobante.setMetodoDePago(metodoPago);
		else
			throw new Exception( "Metodo de Pago vacio o null" );
	}//Fin setMetodoPago
	/*
	 * Comprobante/@TipoDeComprobante
	 * Valores: "ingreso", "egreso", "traslado"; cualquier otro valor se toma como ingreso
	 * Descripcion:Efecto del comprobante fiscal para el contribuyente emisor
	 */
	public void setTipoDeComprobante(String tipoDeComprobante) throws Exception
	{
		if(!(tipoDeComprobante.isEmpty()) && tipoDeComprobante!=null)
		{
			// INGRESO is the starting value. Any text other than ingreso, egreso or traslado
			// leaves it unchanged, so unknown values are saved as ingreso instead of raising an
			// error.
			Comprobante.TipoDeComprobante.Enum tipoComprobante = Comprobante.TipoDeComprobante.INGRESO;

			// The comparisons trim the text and ignore case, so " Egreso " is stored as EGRESO.
			if(tipoDeComprobante.trim().equalsIgnoreCase("ingreso"))
				tipoComprobante = Comprobante.TipoDeComprobante.INGRESO;
			if(tipoDeComprobante.trim().equalsIgnoreCase("egreso"))
				tipoComprobante = Comprobante.TipoDeComprobante.EGRESO;
			if(tipoDeComprobante.trim().equalsIgnoreCase("traslado"))
				tipoComprobante = Comprobante.TipoDeComprobante.TRASLADO;

		// Only one of the three checks can match, so their order does not affect the result.
		comprobante.setTipoDeComprobante(tipoComprobante);
		}
		else
			throw new Exception( "Tipo De Comprobante vacio o null" );
	}//Fin setTipoDeComprobante
	/*TipoDeDocumento
	 * Descripcion:Tipo de documento de la factura (no forma parte del XML)
	*/
	public void setTipoDeDocumento(String tipoDeDocumento) throws Exception
	{
		if(!(tipoDeDocumento.isEmpty()) && tipoDeDocumento!=null)
		{
			// The bytes are encoded to UTF-8 and decoded again from the same bytes, so the stored
			// text has the same characters as the input.
			utf8Bytes = tipoDeDocumento.getBytes("UTF8");
	    	this.tipoDeDocumento = new String(utf8Bytes, "UTF8");
		}
		else
		throw new Exception( "TipoDeComprobante vacio o null" );
	}//Fin setTipoDeDocumento
	//-------------------------Complemento para las facturas---------------------------------------
	/*
	 * Comprobante/@Sello
	 * Descripcion:Sello digital del Comprobante Fiscal Digital (CFDI).
	 */
	public void setSello(String sello) throws Exception
	{
		if(!(sello.isEmpty()) && sello!=null)
			comprobante.setSello(sello);
		else
			throw new Exception( "Sello vacia o nula" );
	}//Fin setSello
	/*
	 * Comprobante/@Certificado
	 * Descripcion:Certificado de sello digital del Comprobante Fiscal Digital (CFDI).
	 */
	public void setCertificado(String certificado) throws Exception
	{
		if(!(certificado.isEmpty()) && certificado!=null)
			comprobante.setCertificado(certificado);
		else
			throw new Exception( "Certificado vacio o null" );
	}//Fin setCertificado
	/*
	 * Comprobante/@NoCertificado
	 * Descripcion:Numero de serie del certificado de sello digital.
	 */
	public void setNoCertificado(String noCertificado) throws Exception
	{
		if(!(noCertificado.isEmpty()) && noCertificado!=null)
			comprobante.setNoCertificado(noCertificado);
		else
			throw new Exception( "No de Certificado vacio o null" );
	}//Fin setNoCertificado
	
	public void setFolioFiscalOrig(String folioOriginal) throws Exception
	{
		comprobante.setFolioFiscalOrig(folioOriginal);
	}//Fin setFolioFiscalOrig
	public void setSerieFolioFiscalOrig(String serieOriginal) throws Exception
	{
		comprobante.setSerieFolioFiscalOrig(serieOriginal);
	}//Fin setSerieFolioFiscalOrig
	public void setFechaFolioFiscalOrig(String fechaFolioOriginal) throws Exception
	{
		// There is no emptiness check here. The text goes straight into XmlCalendar, so it must be
		// a valid XML Schema date or dateTime.
		Calendar fechaCalendar = new XmlCalendar(fechaFolioOriginal);
		comprobante.setFechaFolioFiscalOrig(fechaCalendar);
	}//Fin setFechaFolioFiscalOrig
	//----------------------Elementos de Emisor-------------------------------
	/*
	 * Comprobante/Emisor/RegimenFiscal/@Regimen
	 * Descripcion:Regimen fiscal del emisor
	 */
	public void setRegimenFiscal(String regimenFiscal) throws Exception
	{
		if(!(regimenFiscal.isEmpty()) && regimenFiscal!=null)
			regimen.setRegimen(regimenFiscal);
		else
			throw new Exception( "Regimen fiscal vacio o nulo" );
	}//Fin setRegimenFiscal
	/*
	 * Comprobante/Emisor/@rfc
	 * Descripcion:RFC del contribuyente emisor del comprobante
	 */
	public void setRfcE(String rfcE) throws Exception
	{
		if(!(rfcE.isEmpty()) && rfcE!=null)
			emisor.setRfc(rfcE);
		else
			throw new Exception( "RFC eminor vacio o nulo" );
	}//Fin setRfcE
	/*
	 * Comprobante/Emisor/@nombre
	 * Descripcion: Nombre, denominacion o razon social del contribuyente emisor.
	 */
	public void setNombreE(String nombreE) throws Exception
	{
		if(!(nombreE.isEmpty()) && nombreE!=null)
			emisor.setNombre(nombreE);
		else
			throw new Exception( "Nombre emisor vacio o null" );
	}//Fin setNombreE
	/*
	 * Comprobante/Emisor/DomicilioFiscal/@calle
	 * Descripcion: Calle del domicilio fiscal del emisor
	 */
	public void setCalleE(String calleE) throws Exception
	{
		if(!(calleE.isEmpty()) && calleE!=null)
			ubicacionFiscalEmisor.setCalle(calleE);
		else
			throw new Exception( "Calle emisor vacio o null" );
	}//Fin setCalleE
	/*
	 * Comprobante/Emisor/DomicilioFiscal/@noExterior
	 * Descripcion: Numero exterior del domicilio fiscal del emisor.
	 */
	public void setNoExteriorE(String noExteriorE) throws Exception
	{
		// The exterior number and the other optional address setters below have no check, so null
		// or empty text is passed straight to the XML element.
		ubicacionFiscalEmisor.setNoExterior(noExteriorE);
	}//Fin setNoExteriorE
	/*
	 * Comprobante/Emisor/DomicilioFiscal/@noInterior
	 * Descripcion: Numero interior, en caso de existir, del domicilio fiscal del emisor.
	 */
	public void setNoInteriorE(String noInteriorE) throws Exception
	{
		ubicacionFiscalEmisor.setNoInterior(noInteriorE);
	}//Fin setNoInteriorE
	/*
	 * Comprobante/Emisor/DomicilioFiscal/@colonia
	 * Descripcion: Colonia del domicilio fiscal del emisor
	 */
	public void setColoniaE(String coloniaE) throws Exception
	{
		ubicacionFiscalEmisor.setColonia(coloniaE);
	}//Fin setColoniaE
	/*
	 * Comprobante/Emisor/DomicilioFiscal/@localidad
	 * Descripcion: Localidad del domicilio fiscal del emisor.
	 */
	public void setLocalidadE(String localidadE) throws Exception
	{
		ubicacionFiscalEmisor.setLocalidad(localidadE);
	}//Fin setLocalidadE
	/*
	 * Comprobante/Emisor/DomicilioFiscal/@referencia
	 * Descripcion: Referencia adicional del domicilio fiscal del emisor.
	 */
	public void setReferenciaE(String referenciaE) throws Exception
	{
		ubicacionFiscalEmisor.setReferencia(referenciaE);
	}//Fin setReferenciaE
	/*
	 * Comprobante/Emisor/DomicilioFiscal/@municipio
	 * Descripcion: Municipio o demarcacion territorial del domicilio fiscal del emisor
	 */
	public void setMunicipioE(String municipioE) throws Exception
	{
		if(!(municipioE.isEmpty()) && municipioE!=null)
			ubicacionFiscalEmisor.setMunicipio(municipioE);
		else
			throw new Exception( "Municipio Emisor vacia o null" );
	}//Fin setMunicipioE
	/*
	 * Comprobante/Emisor/DomicilioFiscal/@estado
	 * Descripcion: Entidad federativa del domicilio fiscal del emisor
	 */
	public void setEstadoE(String estadoE) throws Exception
	{
		if(!(estadoE.isEmpty()) && estadoE!=null)
			ubicacionFiscalEmisor.setEstado(estadoE);
		else
			throw new Exception( "Estado Receptor vacio o null" );
	}//Fin setEstadoE
	/*
	 * Comprobante/Emisor/DomicilioFiscal/@pais
	 * Descripcion:Pais del domicilio fiscal del emisor.
	 */
	public void setPaisE(String paisE) throws Exception
	{
		if(!(paisE.isEmpty()) && paisE!=null)
			ubicacionFiscalEmisor.setPais(paisE);
		else
			throw new Exception( "Pais emisor vacio o null" );
	}//Fin setPaisE
	/*
	 * Comprobante/Emisor/DomicilioFiscal/@codigoPostal
	 * Descripcion: Codigo postal del domicilio fiscal del emisor
	 */
	public void setCodigoPostalE(String codigoPostalE) throws Exception
	{
		if(!(codigoPostalE.isEmpty()) && codigoPostalE!=null)
			ubicacionFiscalEmisor.setCodigoPostal(codigoPostalE);
		else
			throw new Exception( "Codigo postal emisor vacio o null" );
	}//Fin setCodigoPostalE
	//Domicilio en que expedio el Comprobante
	/*
	 * Comprobante/Emisor/ExpedidoEn/@calle
	 * Descripcion: Calle del domicilio donde se genero la factura.
	 */
	public void setCalleExpEn(String calleExpEn) throws Exception
	{
			ubicacionExpedido.setCalle(calleExpEn);
	}//Fin setCalleExpEn
	/*
	 * Comprobante/Emisor/ExpedidoEn/@noExterior
	 * Descripcion: Numero exterior (si se tiene) donde se genero el documento.
	 */
	public void setNoExteriorExpEn(String noExteriorExpEn) throws Exception
	{
		ubicacionExpedido.setNoExterior(noExteriorExpEn);
	}//Fin setNoExteriorExpEn
	/*
	 * Comprobante/Emisor/ExpedidoEn/@noInterior
	 * Descripcion: Numero interior (si se tiene) donde se genero el documento.
	 */
	public void setNoInteriorExpEn(String noInteriorExpEn) throws Exception
	{
		ubicacionExpedido.setNoInterior(noInteriorExpEn);
	}//Fin setNoInteriorExpEn
	/*
	 * Comprobante/Emisor/ExpedidoEn/@colonia
	 * Descripcion: Colonia donde se genero el documento.
	 */
	public void setColoniaExpEn(String coloniaExpEn) throws Exception
	{
		ubicacionExpedido.setColonia(coloniaExpEn);
	}//Fin setColoniaExpEn
	/*
	 * Comprobante/Emisor/ExpedidoEn/@localidad
	 * Descripcion: Ciudad o poblacion donde se genero el documento.
	 */
	public void setLocalidadExpEn(String localidadExpEn) throws Exception
	{
		ubicacionExpedido.setLocalidad(localidadExpEn);
	}//Fin setLocalidadExpEn
	/*
	 * Comprobante/Emisor/ExpedidoEn/@referencia
	 * Descripcion: Informacion adicional de la ubicacion del domicilio en el caso de existir.
	 */
	public void setReferenciaExpEn(String referenciaExpEn) throws Exception
	{
		ubicacionExpedido.setReferencia(referenciaExpEn);
	}//Fin setReferenciaExpEn
	/*
	 * Comprobante/Emisor/ExpedidoEn/@municipio
	 * Descripcion: Municipio donde se genero el documento.
	 */
	public void setMunicipioExpEn(String municipioExpEn) throws Exception
	{
		ubicacionExpedido.setMunicipio(municipioExpEn);
	}//Fin setMunicipioExpEn
	/*
	 * Comprobante/Emisor/ExpedidoEn/@estado
	 * Descripcion: Estado donde se genero el documento.
	 */
	public void setEstadoExpEn(String estadoExpEn) throws Exception
	{
		ubicacionExpedido.setEstado(estadoExpEn);
	}//Fin setEstadoExpEn
	/*
	 * Comprobante/Emisor/ExpedidoEn/@pais
	 * Descripcion:Pais donde se genero el documento.
	 */
	public void setPaisExpEn(String paisExpEn) throws Exception
	{
		if(!(paisExpEn.isEmpty()) && paisExpEn!=null)
			ubicacionExpedido.setPais(paisExpEn);
		else
			throw new Exception( "Pais expedido en vacio o null" );
	}//Fin setPaisExpEn
	/*
	 * Comprobante/Emisor/ExpedidoEn/@codigoPostal
	 * Descripcion: Codigo postal del domicilio donde se genero el documento.
	 */
	public void setCodigoPostalExpEn(String codigoPostalExpEn) throws Exception
	{
		ubicacionExpedido.setCodigoPostal(codigoPostalExpEn);
	}//Fin setCodigoPostalExpEn
	/*
	* METODO PARA ALMACENADO DE INFORMACIÓN DE TODOS LOS METODOS ANTERIORES EN EL DOCUMENTO COMPROBANTE 
	* */
	public void addEmisor()
	{
		// The domicilio objects are the same ones created in the constructor and modified by the
		// setters. This call reassigns them to the emisor and then sets the emisor on the
		// Comprobante.
		emisor.setDomicilioFiscal(ubicacionFiscalEmisor);
		emisor.setExpedidoEn(ubicacionExpedido);
		comprobante.setEmisor(emisor);
	}
	//-----------------------Elementos de Receptor------------------------------------------------
	/*
	 * Comprobante/Receptor/@rfc
	 * Descripcion:RFC del receptor del comprobante
	 */
	public void setRfcR(String rfcR) throws Exception
	{
		if(!(rfcR.isEmpty()) && rfcR!=null)
			receptor.setRfc(rfcR);
		else
			throw new Exception( "Rfc receptor vacio o null" );
	}//Fin setRfcR
	/*
	 * Comprobante/Receptor/@nombre
	 * Descripcion: Nombre del receptor del CFDI
	 */
	public void setNombreR(String nombreR) throws Exception
	{
		// nombre has no check. Null or empty text is passed as it is.
		receptor.setNombre(nombreR);
	}//Fin setNombreR
	/*
	 * Nombre y apellidos del receptor, por separado, para el PDF (no forman parte del XML)
	 */
	public void setNombreReceptor(String nombreR, String appPat, String appMat) throws Exception
	{
		// These three values are used only for the PDF. They are returned together by
		// getNombreReceptor and are not written to the XML.
		nombreReceptor = nombreR;
		appPatReceptor = appPat;
		appMatReceptor = appMat;
	}//Fin setNombreReceptor
	/*
	 * Comprobante/Receptor/Domicilio/@calle
	 * Descripcion: Calle del domicilio fiscal del receptor del comprobante
	 */
	public void setCalleR(String calleR) throws Exception
	{
		if(!(calleR.isEmpty()) && calleR!=null)
			ubicacionFiscalReceptor.setCalle(calleR);
		else
			throw new Exception( "Estado Receptor vacio o null" );
	}//Fin setCalleR
	/*
	 * Comprobante/Receptor/Domicilio/@noExterior
	 * Descripcion: Numero exterior (si se tiene) del domicilio fiscal del receptor del comprobante.
	 */
	public void setNoExteriorR(String noExteriorR) throws Exception
	{
		ubicacionFiscalReceptor.setNoExterior(noExteriorR);
	}//Fin setNoExteriorR
	/*
	 * Comprobante/Receptor/Domicilio/@noInterior
	 * Descripcion: Numero interior (si se tiene) del domicilio fiscal del receptor del comprobante.
	 */
	public void setNoInteriorR(String noInteriorR) throws Exception
	{
		ubicacionFiscalReceptor.setNoInterior(noInteriorR);
	}//Fin setNoInteriorR
	/*
	 * Comprobante/Receptor/Domicilio/@colonia
	 * Descripcion: Colonia del domicilio fiscal del receptor del comprobante.
	 */
	public void setColoniaR(String coloniaR) throws Exception
	{
		ubicacionFiscalReceptor.setColonia(coloniaR);
	}//Fin setColoniaR
	/*
	 * Comprobante/Receptor/Domicilio/@localidad
	 * Descripcion: Ciudad o poblacion del domicilio del receptor del comprobante.
	 */
	public void setLocalidadR(String localidadR) throws Exception
	{
		ubicacionFiscalReceptor.setLocalidad(localidadR);
	}//Fin setLocalidadR
	/*
	 * Comprobante/Receptor/Domicilio/@referencia
	 * Descripcion: Informacion adicional de la direccion del receptor del comprobante
	 */
	public void setReferenciaR(String referenciaR) throws Exception
	{
		ubicacionFiscalReceptor.setReferencia(referenciaR);
	}//Fin setReferenciaR
	/*
	 * Comprobante/Receptor/Domicilio/@municipio
	 * Descripcion: Municipio o demarcacion territorial del domicilio fiscal del receptor del comprobante.
	 */
	public void setMunicipioR(String municipioR) throws Exception
	{
		ubicacionFiscalReceptor.setMunicipio(municipioR);
	}//Fin setMunicipioR
	/*
	 * Comprobante/Receptor/Domicilio/@estado
	 * Descripcion: Estado del domicilio fiscal del receptor del comprobante
	 */
	public void setEstadoR(String estadoR) throws Exception
	{
		ubicacionFiscalReceptor.setEstado(estadoR);
	}//Fin setEstadoR
	/*
	 * Comprobante/Receptor/Domicilio/@pais
	 * Descripcion: Pais del domicilio fiscal del receptor del comprobante.
	 */
	public void setPaisR(String paisR) throws Exception
	{
		if(!(paisR.isEmpty()) && paisR!=null)
			ubicacionFiscalReceptor.setPais(paisR);
		else
			throw new Exception( "Pais receptor en vacio o null" );
	}//Fin setPaisR
	/*
	 * Comprobante/Receptor/Domicilio/@codigoPostal
	 * Descripcion: Codigo postal del domicilio del receptor
	 */
	public void setCodigoPostalR(String codigoPostalR) throws Exception
	{
		ubicacionFiscalReceptor.setCodigoPostal(codigoPostalR);		
	}//Fin setCodigoPostalR
	
	public void addReceptor()
	{
		// The domicilio is always attached, even if none of its setters was called.
		receptor.setDomicilio(ubicacionFiscalReceptor);
		comprobante.setReceptor(receptor);
	}
	//-----------------------------------Elementos de Conceptos--------------------------------------	
	/*
	 * Comprobante/Conceptos/Concepto
	 * Descripcion: Agrega un concepto (cantidad, unidad, descripcion, valor unitario e importe) en la posicion indicada
	 */
	public void setConcepto(String cantidad, String unidad,String descripcion,String valorUnitario,String importe,int posicion) throws Exception
	{
		// addNewConcepto already appends a new Concepto at the end of the list. setConceptoArray
		// then writes this concepto into the slot at posicion. So posicion should be the index of
		// the element just appended: 0 for the first call, 1 for the second, and so on. Any other
		// value writes into a different slot, and the appended element stays in the list as well.
		concepto = conceptos.addNewConcepto();
		// cantidad, valorUnitario and importe must be plain decimal text such as "2" or "150.50".
		// Empty or non-numeric text throws NumberFormatException from BigDecimal before anything
		// is stored in the concepto.
		concepto.setCantidad( new BigDecimal(cantidad));
		concepto.setUnidad(unidad);
		concepto.setDescripcion(descripcion);
		concepto.setValorUnitario( new BigDecimal(valorUnitario));
		concepto.setImporte( new BigDecimal(importe));
		// posicion must be within the current size of the Concepto list. The element appended
		// above guarantees that the index of the new last slot is valid.
		conceptos.setConceptoArray(posicion, concepto);
	}//Fin setConcepto
	public void setConcepto(String cantidad, String unidad,String descripcion,String valorUnitario,String importe, String noIdentificacion,int posicion) throws Exception
	{
		// Same as the other overload, and also sets noIdentificacion. The same posicion rule
		// applies: pass the index of the element that was just appended.
		concepto = conceptos.addNewConcepto();
		concepto.setCantidad( new BigDecimal(cantidad));
		concepto.setUnidad(unidad);
		concepto.setDescripcion(descripcion);
		concepto.setValorUnitario( new BigDecimal(valorUnitario));
		concepto.setImporte( new BigDecimal(importe));
		concepto.setNoIdentificacion(noIdentificacion);
		conceptos.setConceptoArray(posicion, concepto);
	}//Fin setConcepto

	//Agrega los conceptos al comprobante
	public void addConceptos()
	{
		// conceptos is the same instance created in the constructor, so entries added by
		// setConcepto are already present before this call.
		comprobante.setConceptos(conceptos);
	}//Fin addConceptos
	//Almacena un concepto de 5 elementos en un arreglo para generar el PDF de la factura
	public void setConceptoPDF(String[] elemento) throws Exception
	{
		// Each PDF concepto must have exactly 5 items. Arrays of any other length are rejected and
		// are not stored.
		if (elemento.length != 5)
			throw new Exception( "Arreglo Concepto con numero de elementos diferente de 5" );
		else	
			conceptosArray.add(elemento);
	}//Fin setConceptoPDF

	/*
	 * Comprobante/Impuestos/@totalImpuestosTrasladados
	 * Descripcion:Total de los impuestos trasladados que se desprenden de los conceptos expresados en el CFDI
	 */
	public void setTotalImpuestoTrasladado(String totalImpuestosTrasladados) throws Exception
	{
		if(!(totalImpuestosTrasladados.isEmpty()) && totalImpuestosTrasladados!=null)
			impuestos.setTotalImpuestosTrasladados( new BigDecimal(totalImpuestosTrasladados));
		else
			throw new Exception( "setTotalImpuestoTrasladado null" );
	}//Fin setTotalImpuestoTrasladado
	/*
	 * Comprobante/Impuestos/@totalImpuestosRetenidos
	 * Descripcion:Total de los impuestos retenidos que se desprenden de los conceptos expresados en el CFDI
	 */
	public void setTotalImpuestoRetenido(String totalImpuestosRetenido) throws Exception
	{
		if(!(totalImpuestosRetenido.isEmpty()) && totalImpuestosRetenido!=null)
			impuestos.setTotalImpuestosRetenidos( new BigDecimal(totalImpuestosRetenido));
		else
			throw new Exception( "setTotalImpuestoRetenido null" );
	}//Fin setTotalImpuestoRetenido
	/*
	 * Comprobante/Impuestos/Traslados/Traslado
	 * Descripcion: Agrega un impuesto trasladado (siempre IVA) con su tasa e importe en la posicion indicada
	 */
	public void setImpuestoTraslado(String impuesto, String tasa, String importe, int posicion)
	{
		Traslado.Impuesto.Enum tipoImpuesto;
		// Like setConcepto, a new Traslado is appended first and then written into the slot at
		// posicion. Pass the index of the entry just added, for example 0 for the first tax.
		traslado = traslados.addNewTraslado();
		// tasa and importe are parsed with BigDecimal, so non-numeric text throws
		// NumberFormatException.
		traslado.setTasa( new BigDecimal(tasa));
		// IVA is the default and also the result of the "iva" check, so every traslado is stored
		// as IVA whatever text is passed in impuesto.
		tipoImpuesto = Traslado.Impuesto.IVA;
		if(impuesto.trim().equalsIgnoreCase("iva"))
			tipoImpuesto = Traslado.Impuesto.IVA;
		traslado.setImpuesto(tipoImpuesto);
		traslado.setImporte( new BigDecimal(importe));
		traslados.setTrasladoArray( posicion, traslado);
	}//Fin setImpuestoTraslado
	/*
	 * Comprobante/Impuestos/Retenciones/Retencion
	 * Descripcion: Agrega un impuesto retenido con su importe en la posicion indicada; se reconocen ISR e IVA
	 */
	public void setImpuestoRetenido(String impuesto,String importe,int posicion)
	{
		// tipoImpuesto starts as null. Only "isr" or "iva" (in any case, with surrounding blanks
		// ignored) assigns a value. Any other text reaches setImpuesto as null.
		Retencion.Impuesto.Enum tipoImpuesto = null;
		// The same append-then-write-at-posicion pattern as traslados. posicion should be the
		// index of the Retencion just added.
		retencion = retenciones.addNewRetencion();
		if(impuesto.trim().equalsIgnoreCase("isr"))
			tipoImpuesto = Retencion.Impuesto.ISR;
		else if(impuesto.trim().equalsIgnoreCase("iva"))
			tipoImpuesto = Retencion.Impuesto.IVA;
		retencion.setImporte( new BigDecimal(importe));
		retencion.setImpuesto(tipoImpuesto);
		retenciones.setRetencionArray( posicion, retencion);
	}//Fin setImpuestoRetenido
	/*
	 * METODO PARA ALMACENADO DE INFORMACIÓN DE TODOS LOS METODOS ANTERIORES EN EL DOCUMENTO COMPROBANTE 
	 * */
	public void addImpuestos()
	{
		//Sí hay elementos se coloca
		if(traslados.sizeOfTrasladoArray()>0)
			impuestos.setTraslados(traslados);
		else //Sí no se quita el elemento
			impuestos.unsetTraslados();

		//Sí hay elementos se coloca
		if(retenciones.sizeOfRetencionArray()>0)
			impuestos.setRetenciones(retenciones);
		else //Si no se quita el elemento
			impuestos.unsetRetenciones();
		// Call this only once all tax entries are in place, because the set and unset decisions
		// above depend on the array sizes at this moment.
		comprobante.setImpuestos(impuestos);
	}//Fin addImpuestos
	public void setSubtotalCompra(String subtotalCompra) throws Exception { this.subtotalCompra = subtotalCompra;}
	public void setIvaCompra(String ivaCompra) throws Exception { this.ivaCompra = ivaCompra; }
	public void setTotalCompra(String totalCompra) throws Exception { this.totalCompra = totalCompra; }
	public void setNumeroPago(String numeroPago) { this.numeroPago = numeroPago; }
	public void setTotalNumeroPagos(String totalNumeroPagos) { this.totalNumeroPagos = totalNumeroPagos; }
	//************TIMBRE FISCAL DIGITAL************
	/*
	 * TimbreFiscalDigital/@version
	 * DESCRIPCION:Version del estándar del Timbre Fiscal Digital.
	 */
	public void setVersionTimbre(String version)
	{
		// version is of type XmlAnySimpleType rather than String. addNewVersion creates the value
		// and setStringValue fills it in; it is then set back on the timbre.
		XmlAnySimpleType xmlAnySimpleType = timbre.addNewVersion();
		xmlAnySimpleType.setStringValue(version);
		timbre.setVersion(xmlAnySimpleType);
	}//Fin setVersionTimbre
	/*
	 * TimbreFiscalDigital/@selloSAT
	 * Descripcion:Sello digital del SAT.
	 */
	public void setSelloSAT(String selloSAT) throws Exception
	{
		if(!(selloSAT.isEmpty()) && selloSAT!=null)
			timbre.setSelloSAT(selloSAT);
		else
			throw new Exception( "sello SAT null" );
	}//Fin setSelloSAT
	/*
	 * TimbreFiscalDigital/@selloCFD
	 * Descripcion: Sello digital del CFDI al que hace referencia el timbre.
	 */
	public void setSelloCFDI(String selloCFDI) throws Exception
	{
		if(!(selloCFDI.isEmpty()) && selloCFDI!=null)
			timbre.setSelloCFD(selloCFDI);
		else
			throw new Exception( "sello CFDI null" );
	}//Fin setSelloCFDI
	/*
	 * TimbreFiscalDigital/@UUID
	 * Descripcion: Folio fiscal (UUID)
	 */
	public void setFolioFiscal(String folioFiscal) throws Exception
	{
		if(!(folioFiscal.isEmpty()) && folioFiscal!=null)
			timbre.setUUID(folioFiscal);
		else
			throw new Exception( "folio fiscal null" );
	}//Fin setFolioFiscal
	/*
	 * TimbreFiscalDigital/@noCertificadoSAT
	 * Descripcion: Numero de serie del certificado de sello digital del SAT con el que se sello este CFDI.
	 */
	public void setNoCertificadoSAT(String noCertificadoSAT) throws Exception
	{
		if(!(noCertificadoSAT.isEmpty()) && noCertificadoSAT!=null)
			timbre.setNoCertificadoSAT(noCertificadoSAT);
		else
			throw new Exception( "no certificado SAT null" );
	}//Fin setNoCertificadoSAT
	/*
	 * TimbreFiscalDigital/@FechaTimbrado
	 * Descripcion:Fecha de timbrado, en la forma "aaaa-mm-ddThh:mm:ss"
	 */
	public void setFechaCertificacion(String fechaCertificacion) throws Exception
	{
		if(!(fechaCertificacion.isEmpty()) && fechaCertificacion!=null) {
			// The text must be an XML Schema dateTime such as "yyyy-MM-ddTHH:mm:ss". It is only
			// parsed after the emptiness test passes.
			Calendar fechaCalendar = new XmlCalendar(fechaCertificacion);
			timbre.setFechaTimbrado(fechaCalendar);
		}
		else
			throw new Exception( "fecha certificacion null" );
	}//Fin setFechaCertificacion
	/*
	 * Descripcion:Contiene la cadena original de complemento de certificación de SAT.
	 */
	public void setCadenaComplementoSAT(String cadenaComplementoSAT) throws Exception
	{
		if(!(cadenaComplementoSAT.isEmpty()) && cadenaComplementoSAT!=null)
			this.cadenaComplementoSAT = cadenaComplementoSAT;
		else
			throw new Exception("cadena complemento SAT null");
	}

	//-------------------------Adicional para la revision del PDF----------------------------------
	public void setRutaImagenCodigo(String rutaImagenCodigo)
	{
		this.rutaImagenCodigo = rutaImagenCodigo;
	}//Fin setRutaImagenCodigo
	public void setLeyendaFactura(String leyendaFactura)
	{
		this.leyendaFactura = leyendaFactura;
	}//Fin setLeyendaFactura
	public void setIvaLetra(String ivaLetra)
	{
		this.ivaLetra = ivaLetra;
	}//Fin setIvaLetra
	public void setTotalLetra(String totalLetra)
	{
		this.totalLetra = totalLetra;
	}//Fin setTotalLetra
	public void setObservaciones(String observaciones) { this.observaciones = observaciones; }
	public void setPreCFDI(String preCFDI) { this.preCFDI = preCFDI; }
	public void setVisualizarDomicilioReceptor(boolean visualizar) { visualizarDomicilioReceptor = visualizar; }
	public void setClaveProyecto(String Proyecto) { this.Proyecto = Proyecto; }
	//------------------------------Metodos para lectura del XML----------------------------------
	public boolean getVisualizarDomicilioReceptor() { return visualizarDomicilioReceptor; }
	public ComprobanteDocument getComprobanteDocument()
	{ return comprobanteDocument; }
	public String getLugarExpedicion() { return comprobante.getLugarExpedicion(); }
	//Metodo para recuperacion del elemento Comprobante de la factura
	public Comprobante getComprobante() { return comprobante; } //Recuperacion del elemento Comprobante
	//Metodo para recuperacion de conceptos almacenados para el PDF
	public String[] getConcepto(int indice)
	{ return conceptosArray.get(indice); }
	
		
	public String[] getConceptoPDF(int indice)
	{ return conceptosArray.get(indice); }
	public int lenConceptos()
	{ return conceptosArray.size(); }

	//Metodo para recuperación de impuesto
	public String[] getTrasladados(int indice)
	{ return impuestosTrasladados.get(indice);}
	public int lenTrasladados()
	{ return impuestosTrasladados.size(); }

	public void setFechaExpedicion(String fechaExpedicion) { this.fechaExpedicion = fechaExpedicion; }
//	 ---------------------------Comprobante en CFDI--------------------------
	/*
	 * Comprobante/@Version
	 * Descripcion:Numero de la version de la factura electronica
	 */
	public String getVersion() { return comprobante.getVersion(); }
	/*
	 * Comprobante/@Serie
	 * Descripcion: Serie para control del contribuyente.
	 */
	public String getSerie() { return comprobante.getSerie(); }
	/*
	 * Comprobante/@Folio
	 * Descripcion:Numero de folio del comprobante
	 */
	public String getFolio() { return comprobante.getFolio(); }
	/*
	 * FolioIPN
	 * Descripcion:Folio interno del documento (no forma parte del XML)
	 */
	public String getFolioIPN() { return folioIPN; }
	/*
	 * Comprobante/@Fecha
	 * Descripcion:Fecha de expedicion del comprobante
	 */
	public String getFecha() { return comprobante.getFecha().toString(); }
	/*
	 * Comprobante/@Sello
	 * Descripcion:Sello digital
	 */
	public String getSello() { return comprobante.getSello(); }
	/*
	 * Comprobante/@FormaDePago
	 * Descripcion:Forma en que se realizo el pago de la operacion.
	 */
	public String getFormaDePago() { return comprobante.getFormaDePago(); }
	/*
	 * Comprobante/@NoCertificado
	 * Descripcion:Numero de serie del certificado de sello digital.
	 */
	public String getNoCertificado() { return comprobante.getNoCertificado(); }
	/*
	 * Comprobante/@Certificado
	 * Descripcion:Certificado de sello digital del Comprobante Fiscal Digital (CFDI).
	 */
	public String getCertificado() { return comprobante.getCertificado(); }
	/*
	 * Comprobante/@CondicionesDePago
	 * Descripcion: Condiciones comerciales aplicables al comprobante fiscal digital.
	 */
	public String getCondicionesDePago() { return comprobante.getCondicionesDePago(); }
	/*
	 * Comprobante/@SubTotal
	 * Descripcion:Suma de los importes antes de descuentos e impuestos.
	 */
	public String getSubTotal() { return comprobante.getSubTotal().toString();}
	/*
	 * Comprobante/@Descuento
	 * Descripcion: Monto total del descuento aplicable antes de impuestos
	 */
	public String getDescuento() { return comprobante.getDescuento().toString(); }
	/*
	 * Comprobante/@MotivoDescuento
	 * Descripcion: Razon del descuento que se aplica a la operacion documentada.
	 */
	public String getMotivoDescuento() { return comprobante.getMotivoDescuento(); }
	/*
	 * Comprobante/@Total
	 * Descripcion:Suma del subtotal, menos los descuentos aplicables, mas los impuestos trasladados
	 */
	public String getTotal() { return comprobante.getTotal().toString(); }
	/*
	 * Comprobante/@MetodoDePago
	 * Descripcion: Metodo de pago de los bienes o servicios amparados por el comprobante.
	 */
	public String getMetodoPago() { return comprobante.getMetodoDePago(); }
		/*
		 * Comprobante/@NumCtaPago
		 */
	public String getNumCtaPago() { return comprobante.getNumCtaPago(); }
	/*
	 * Comprobante/@TipoDeComprobante
	 * Descripcion:Efecto del comprobante fiscal para el contribuyente emisor
	 */
	public String getTipoDeComprobante()
	{
		Comprobante.TipoDeComprobante.Enum tipocomprobante = null;
		tipocomprobante = comprobante.getTipoDeComprobante();
		
		// If tipoDeComprobante has not been set, getTipoDeComprobante returns nothing and toString
		// cannot run.
		return tipocomprobante.toString();
	}//Fin getTipoDeComprobante
	/*TipoDeDocumento
	 * Descripcion:Tipo de documento de la factura (no forma parte del XML)
	 */
	public String getTipoDeDocumento() { return tipoDeDocumento;}
	public String getFolioFiscalOrig() { return comprobante.getFolioFiscalOrig(); }
	public String getSerieFolioFiscalOrig()
	{
		return comprobante.getSerieFolioFiscalOrig();
	}//Fin getSerieFolioFiscalOrig
	/**
	 * If fechaFolioFiscalOrig has not been set, getFechaFolioFiscalOrig returns nothing and
	 * toString cannot run.
	 */
	public String getFechaFolioFiscalOrig() { return comprobante.getFechaFolioFiscalOrig().toString(); }
	/*
	 * Comprobante/Emisor/RegimenFiscal/@Regimen
	 * Descripcion:Regimen fiscal del emisor
	 */
	public String getRegimenFiscal() { return regimen.getRegimen(); }
	/*
	 * Comprobante/Emisor/@rfc
	 * Descripcion:RFC del contribuyente emisor del comprobante
	 */
	public String getRfcE() { return emisor.getRfc(); }
	/*
	 * Comprobante/Emisor/@nombre
	 * Descripcion: Nombre, denominacion o razon social del contribuyente emisor.
	 */
	public String getNombreE() { return emisor.getNombre(); }
	/*
	 * Comprobante/Emisor/DomicilioFiscal/@calle
	 * Descripcion: Calle del domicilio fiscal del emisor
	 */
	public String getCalleE() { return ubicacionFiscalEmisor.getCalle(); }
	/*
	 * Comprobante/Emisor/DomicilioFiscal/@noExterior
	 * Descripcion: Numero exterior del domicilio fiscal del emisor.
	 */
	public String getNoExteriorE() { return ubicacionFiscalEmisor.getNoExterior(); }
	/*
	 * Comprobante/Emisor/DomicilioFiscal/@noInterior
	 * Descripcion: Numero interior, en caso de existir, del domicilio fiscal del emisor.
	 */
	public String getNoInteriorE() { return ubicacionFiscalEmisor.getNoInterior(); }
	/*
	 * Comprobante/Emisor/DomicilioFiscal/@colonia
	 * Descripcion: Colonia del domicilio fiscal del emisor
	 */
	public String getColoniaE() { return ubicacionFiscalEmisor.getColonia(); }
	/*
	 * Comprobante/Emisor/DomicilioFiscal/@localidad
	 * Descripcion: Localidad del domicilio fiscal del emisor.
	 */
	public String getLocalidadE() { return ubicacionFiscalEmisor.getLocalidad(); }
	/*
	 * Comprobante/Emisor/DomicilioFiscal/@referencia
	 * Descripcion: Referencia adicional del domicilio fiscal del emisor.
	 */
	public String getReferenciaE() { return ubicacionFiscalEmisor.getReferencia(); }
	/*
	 * Comprobante/Emisor/DomicilioFiscal/@municipio
	 * Descripcion: Municipio o demarcacion territorial del domicilio fiscal del emisor
	 */
	public String getMunicipioE() { return ubicacionFiscalEmisor.getMunicipio(); }
	/*
	 * Comprobante/Emisor/DomicilioFiscal/@estado
	 * Descripcion: Entidad federativa del domicilio fiscal del emisor
	 */
	public String getEstadoE() { return ubicacionFiscalEmisor.getEstado(); }
	/*
	 * Comprobante/Emisor/DomicilioFiscal/@pais
	 * Descripcion:Pais del domicilio fiscal del emisor.
	 */
	public String getPaisE() { return ubicacionFiscalEmisor.getPais(); }
	/*
	 * Comprobante/Emisor/DomicilioFiscal/@codigoPostal
	 * Descripcion: Codigo postal del domicilio fiscal del emisor
	 */
	public String getCodigoPostalE() { return ubicacionFiscalEmisor.getCodigoPostal(); }
	/*
	 * Comprobante/Emisor/ExpedidoEn/@calle
	 * Descripcion: Calle del domicilio donde se genero la factura.
	 */
	public String getCalleExpEn() { return ubicacionExpedido.getCalle(); }
	/*
	 * Comprobante/Emisor/ExpedidoEn/@noExterior
	 * Descripcion: Numero exterior (si se tiene) donde se genero el documento.
	 */
	public String getNoExteriorExpEn() { return ubicacionExpedido.getNoExterior(); }
	/*
	 * Comprobante/Emisor/ExpedidoEn/@noInterior
	 * Descripcion: Numero interior (si se tiene) donde se genero el documento.
	 */
	public String getNoInteriorExpEn() { return ubicacionExpedido.getNoInterior(); }
	/*
	 * Comprobante/Emisor/ExpedidoEn/@colonia
	 * Descripcion: Colonia donde se genero el documento.
	 */
	public String getColoniaExpEn() { return ubicacionExpedido.getColonia(); }
	/*
	 * Comprobante/Emisor/ExpedidoEn/@localidad
	 * Descripcion: Ciudad o poblacion donde se genero el documento.
	 */
	public String getLocalidadExpEn() { return ubicacionExpedido.getLocalidad(); }
	/*
	 * Comprobante/Emisor/ExpedidoEn/@municipio
	 * Descripcion: Municipio donde se genero el documento.
	 */
	public String getMunicipioExpEn() { return ubicacionExpedido.getMunicipio(); }
	/*
	 * Comprobante/Emisor/ExpedidoEn/@estado
	 * Descripcion: Estado donde se genero el documento.
	 */
	public String getEstadoExpEn() { return ubicacionExpedido.getEstado(); }
	/*
	 * Comprobante/Emisor/ExpedidoEn/@pais
	 * Descripcion:Pais donde se genero el documento.
	 */
	public String getPaisExpEn() { return ubicacionExpedido.getPais(); }
	/*
	 * Comprobante/Emisor/ExpedidoEn/@codigoPostal
	 * Descripcion: Codigo postal del domicilio donde se genero el documento.
	 */
	public String getCodigoPostalExpEn() { return ubicacionExpedido.getCodigoPostal(); }
	/*
	 * Comprobante/Receptor/@rfc
	 * Descripcion:RFC del receptor del comprobante
	 */
	public String getRfcR() { return receptor.getRfc(); }
	/*
	 * Comprobante/Receptor/@nombre
	 * Descripcion: Nombre del receptor del CFDI
	 */
	public String getNombreR() { return receptor.getNombre(); }
	/*
	 * Comprobante/Receptor/Domicilio/@calle
	 * Descripcion: Calle del domicilio fiscal del receptor del comprobante
	 */
	public String getCalleR() { return ubicacionFiscalReceptor.getCalle(); }
	/*
	 * Comprobante/Receptor/Domicilio/@noExterior
	 * Descripcion: Numero exterior (si se tiene) del domicilio fiscal del receptor del comprobante.
	 */
	public String getNoExteriorR() { return ubicacionFiscalReceptor.getNoExterior(); }
	/*
	 * Comprobante/Receptor/Domicilio/@noInterior
	 * Descripcion: Numero interior (si se tiene) del domicilio fiscal del receptor del comprobante.
	 */
	public String getNoInteriorR() { return ubicacionFiscalReceptor.getNoInterior(); }
	/*
	 * Comprobante/Receptor/Domicilio/@colonia
	 * Descripcion: Colonia del domicilio fiscal del receptor del comprobante.
	 */
	public String getColoniaR() { return ubicacionFiscalReceptor.getColonia(); }
	/*
	 * Comprobante/Receptor/Domicilio/@localidad
	 * Descripcion: Ciudad o poblacion del domicilio del receptor del comprobante.
	 */
	public String getLocalidadR() { return ubicacionFiscalReceptor.getLocalidad(); }
	/*
	 * Comprobante/Receptor/Domicilio/@referencia
	 * Descripcion: Informacion adicional de la direccion del receptor del comprobante
	 */
	public String getReferenciaR() { return ubicacionFiscalReceptor.getReferencia(); }
	/*
	 * Comprobante/Receptor/Domicilio/@municipio
	 * Descripcion: Municipio o demarcacion territorial del domicilio fiscal del receptor del comprobante.
	 */
	public String getMunicipioR() { return ubicacionFiscalReceptor.getMunicipio(); }
	/*
	 * Comprobante/Receptor/Domicilio/@estado
	 * Descripcion: Estado del domicilio fiscal del receptor del comprobante
	 */
	public String getEstadoR() { return ubicacionFiscalReceptor.getEstado(); }
	/*
	 * Comprobante/Receptor/Domicilio/@pais
	 * Descripcion: Pais del domicilio fiscal del receptor del comprobante.
	 */
	public String getPaisR() { return ubicacionFiscalReceptor.getPais(); }
	/*
	 * Comprobante/Receptor/Domicilio/@codigoPostal
	 * Descripcion: Codigo postal del domicilio del receptor
	 */
	public String getCodigoPostalR() { return ubicacionFiscalReceptor.getCodigoPostal(); }
	/*
	 * Comprobante/Impuestos/@totalImpuestosTrasladados
	 * Descripcion:Total de los impuestos trasladados que se desprenden de los conceptos expresados en el CFDI
	 */
	public String getTotalImpuestosTrasladados() { return impuestos.getTotalImpuestosTrasladados().toString();}
	/*
	 * Comprobante/Impuestos/@totalImpuestosRetenidos
	 * Descripcion:Total de los impuestos retenidos que se desprenden de los conceptos expresados en el CFDI
	 */
	public String getTotalImpuestosRetenidos() { return impuestos.getTotalImpuestosRetenidos().toString(); }
//---------------------------------------METODOS RELACIONADOS PARA EL PDF
	public String getLeyendaFactura() { return leyendaFactura; }
	public String getIvaLetra() { return ivaLetra; }
	public String getTotalLetra() { return totalLetra; }
	public String getObservaciones() { return observaciones; }
	public String getSubtotalCompra() { return subtotalCompra; }
	public String getIvaCompra() { return ivaCompra; }
	public String getTotalCompra() { return totalCompra; }
	public String getNumeroPago() { return numeroPago; }
	public String getTotalNumeroPagos() { return totalNumeroPagos; }
//************TIMBRE FISCAL DIGITAL************
	/*
	 * TimbreFiscalDigital/@version
	 * DESCRIPCION:Version del estándar del Timbre Fiscal Digital.
	 */
	public String getVersionTimbre() { 
		// Reads back the value stored by setVersionTimbre. If setVersionTimbre was never called,
		// getVersion returns nothing and getStringValue cannot be reached.
		XmlAnySimpleType version = timbre.getVersion();
		return version.getStringValue();
	}//Fin getVersionTimbre
	/*
	 * TimbreFiscalDigital/@selloSAT
	 * Descripcion:Sello digital del SAT.
	 */
	public String getSelloSAT() { return timbre.getSelloSAT(); }
	/*
	 * TimbreFiscalDigital/@selloCFD
	 * Descripcion: Sello digital del CFDI al que hace referencia el timbre.
	 */
	public String getSelloCFDI() { return timbre.getSelloCFD(); }
	/*
	 * TimbreFiscalDigital/@UUID
	 * Descripcion: Folio fiscal (UUID)
	 */
	public String getFolioFiscal() { return timbre.getUUID(); }
	/*
	 * TimbreFiscalDigital/@noCertificadoSAT
	 * Descripcion: Numero de serie del certificado de sello digital del SAT con el que se sello este CFDI.
	 */
	public String getNoCertificadoSAT() { return timbre.getNoCertificadoSAT(); }
	/*
	 * TimbreFiscalDigital/@FechaTimbrado
	 * Descripcion:Fecha de timbrado
	 */
	public String getFechaCertificacion() { return timbre.getFechaTimbrado().toString(); }
	/*
	 * Contiene la cadena original de complemento de certificación de SAT.
	 * Se arma con los datos del los elementos TimbreFiscalDigital
	 */
	public String getCadenaComplementoSAT() {
		// The field set through setCadenaComplementoSAT is overwritten here on every call, so the
		// returned chain always comes from the current timbre values. The layout is
		// "||version|UUID|FechaTimbrado|selloCFD|noCertificadoSAT||": two pipes at each end and
		// one between fields. For example, version "1.0" with UUID "A" gives "||1.0|A|...||".
		// Changing the field order or separators changes the chain printed on the PDF.
		cadenaComplementoSAT = "||" + getVersionTimbre() + "|" + getFolioFiscal() + "|" + getFechaCertificacion()+"|"+getSelloCFDI()+"|"+getNoCertificadoSAT()+"||";
		return cadenaComplementoSAT;
	}//Fin getCadenaComplementoSAT
	/*
	 * Contiene la ruta con el nombre y extensión de la imagen del codigo de barras.
	 */
	public String getRutaImagenCodigo() { return rutaImagenCodigo; }
	public String getPreCFDI() { return preCFDI; }
	//------------------------RECUPERACION DE DATOS PARA GENERAR EL PDF----------------
	public String getDomicilioE()
	{
		String DomicilioCompleto = "";
		
		// Each part is added only when its value is not null, so missing fields leave no empty
		// label. The RFC starts the string; every later part is appended to it.
		if (emisor.getRfc() != null)
			DomicilioCompleto = "R.F.C. "+emisor.getRfc();
		if (regimen.getRegimen() != null)
			DomicilioCompleto += "\nRÉGIMEN FISCAL: "+regimen.getRegimen();
		if (ubicacionFiscalEmisor.getCalle() != null)
			DomicilioCompleto += "\n"+ubicacionFiscalEmisor.getCalle();
		// The exterior number goes on the same line as the street, separated by a space.
		if (ubicacionFiscalEmisor.getNoExterior() != null)
			DomicilioCompleto += " "+ubicacionFiscalEmisor.getNoExterior();
		if (ubicacionFiscalEmisor.getColonia() != null)
			DomicilioCompleto += "\nCOL. "+ubicacionFiscalEmisor.getColonia();
		if (ubicacionFiscalEmisor.getMunicipio() != null)
			DomicilioCompleto += "\nDEL. "+ubicacionFiscalEmisor.getMunicipio();
		if (ubicacionFiscalEmisor.getCodigoPostal() != null)
			DomicilioCompleto += " C.P. "+ubicacionFiscalEmisor.getCodigoPostal();
		if (ubicacionFiscalEmisor.getPais() != null)
			DomicilioCompleto += "\n"+ubicacionFiscalEmisor.getPais();
		if (ubicacionFiscalEmisor.getEstado() != null)
			DomicilioCompleto += ", "+ubicacionFiscalEmisor.getEstado();
        // The phone number and web address are always appended, whatever was set on the emisor.
        DomicilioCompleto += "\nTELÉFONO:(55)55550000\nwww.institucion.example";
		
		return DomicilioCompleto;		
	}//Fin getDomicilioE

	public String getDomicilioEC()
	{
		// Unlike getDomicilioE, this does not check for null, so a missing pais or estado appears
		// as the text "null".
		return ubicacionFiscalEmisor.getPais()+" "+ubicacionFiscalEmisor.getEstado()+" Tel: 5555-0000 Internet: www.institucion.example";
	}//Fin getDomicilioEC

	
	public String getDomicilioExpEn()
	{
		String auxDomicilioExp = "";

		// The parts are built in order: calle, exterior, interior, referencia, colonia with postal
		// code, municipio, then pais and estado. A null part is skipped.
		if(ubicacionExpedido.getCalle() != null)
			auxDomicilioExp = ubicacionExpedido.getCalle();
		if(ubicacionExpedido.getNoExterior()!= null)
			auxDomicilioExp += " EXT. "+ ubicacionExpedido.getNoExterior();
		if(ubicacionExpedido.getNoInterior()!= null)
			auxDomicilioExp += " INT. "+ ubicacionExpedido.getNoInterior();
		if(ubicacionExpedido.getReferencia() != null)
			auxDomicilioExp += "\n"+ ubicacionExpedido.getReferencia();
		if(ubicacionExpedido.getColonia()!= null)
			auxDomicilioExp += "\nCOL. "+ ubicacionExpedido.getColonia();
		// The postal code ends the line, so municipio or pais start on the next line whenever a
		// postal code is set.
		if(ubicacionExpedido.getCodigoPostal()!= null)
			auxDomicilioExp += " C.P. " + ubicacionExpedido.getCodigoPostal()+"\n";
		if(ubicacionExpedido.getMunicipio()!= null)
		{
			//Condicional utilizado para que se visualize la palabra adecuada segun la entidad
			String prefijo = "MUN. ";
			// "DISTRITO FEDERAL" in any letter case uses the prefix "DEL." instead of "MUN.". A
			// null estado keeps "MUN.", because the null test runs before equalsIgnoreCase.
			if(ubicacionExpedido.getEstado()!=null && ubicacionExpedido.getEstado().equalsIgnoreCase("DISTRITO FEDERAL"))
				prefijo = "DEL. ";
			// The municipio line ends with a line break, so pais and estado always start on a new
			// line below it.
			auxDomicilioExp += prefijo+ ubicacionExpedido.getMunicipio()+"\n";
		}
		if(ubicacionExpedido.getPais()!= null)
			auxDomicilioExp += ubicacionExpedido.getPais();
		if(ubicacionExpedido.getEstado()!= null)
			auxDomicilioExp += ", "+ubicacionExpedido.getEstado();

		return auxDomicilioExp;
	}//Fin getDomicilioExpEn

	public String getDomicilioR()
	{
		String auxDomicilioR = "";
		
		// Street, numbers and colonia are joined on one line with no line breaks. Municipio,
		// localidad, postal code, pais and estado are built separately in getDomicilioRC.
		if(ubicacionFiscalReceptor.getCalle() != null)
			auxDomicilioR = ubicacionFiscalReceptor.getCalle();
		if(ubicacionFiscalReceptor.getNoExterior() != null)
			auxDomicilioR += " No. "+ubicacionFiscalReceptor.getNoExterior();
		if(ubicacionFiscalReceptor.getNoInterior() !=  null)
			auxDomicilioR += " INT. "+ubicacionFiscalReceptor.getNoInterior();
		if(ubicacionFiscalReceptor.getColonia() != null)
			auxDomicilioR += " COL. "+ubicacionFiscalReceptor.getColonia();

        return auxDomicilioR;
	}//Fin getDomicilioR

	public String getDomicilioRC()
	{
		String auxDomicilioRC = "";
		// This is the second line of the receptor address. Each part is added only if it is not
		// null.
		if(ubicacionFiscalReceptor.getMunicipio() != null)
			auxDomicilioRC = ubicacionFiscalReceptor.getMunicipio();
		if(ubicacionFiscalReceptor.getLocalidad() != null)
			auxDomicilioRC += " "+ubicacionFiscalReceptor.getLocalidad();
		if(ubicacionFiscalReceptor.getCodigoPostal() != null)
			auxDomicilioRC += " C.P. "+ubicacionFiscalReceptor.getCodigoPostal();
		if(ubicacionFiscalReceptor.getPais() != null)
			auxDomicilioRC += " "+ubicacionFiscalReceptor.getPais();
		if(ubicacionFiscalReceptor.getEstado() != null)
			auxDomicilioRC += ", "+ubicacionFiscalReceptor.getEstado();

        return auxDomicilioRC;
	}//Fin getDomicilioRC

//====================================MULTIPLES IVAS
	
	public void setNoIvas(Integer noIvas){ this.noIvas = noIvas; }
	/**
	 * Returns 1 unless setNoIvas has changed it.
	 */
	public Integer getNoIvas(){ return noIvas; }
	//Metodos para el primer IVA
	public void setIvaLetraUno(String ivaLetra) { ivaLetraUno = ivaLetra; }
	public String getIvaLetraUno() { return ivaLetraUno; }	
	public void setImpuestosTrasladadosUno(String ImpuestosTrasladados){ ivaUno = ImpuestosTrasladados; }
	public String getImpuestosTrasladadosUno(){ return ivaUno; }
	//Metodos para el segundo IVA
	public void setIvaLetraDos(String ivaLetra) { ivaLetraDos = ivaLetra; }
	public String getIvaLetraDos() { return ivaLetraDos; }	
	public void setImpuestosTrasladadosDos(String ImpuestosTrasladados){ ivaDos = ImpuestosTrasladados; }
	public String getImpuestosTrasladadosDos(){ return ivaDos; }

	public String getFechaExpedicion() { return fechaExpedicion; }

	/*
	 * Comprobante/@Moneda
	 * Descripcion: Moneda del comprobante.
	 */
	public String getMoneda(){ return comprobante.getMoneda(); }

	public int getSizeTraslado()
	{
		try
		{
			// If traslados is unavailable, any exception is turned into a size of 0, so the PDF
			// code can loop over the result without its own check.
			return traslados.sizeOfTrasladoArray();
		}
		catch(Exception e){	return 0; }
	}//Fin getSizeTraslado
	public int getSizeRetencion()
	{
		try
		{
			// Same rule as getSizeTraslado: any exception counts as zero retenciones.
			return retenciones.sizeOfRetencionArray();
		}
		catch(Exception e){	return 0; }
	}//Fin getSizeRetencion
	
	public String[] getNombreReceptor() {
		// The order is fixed: nombre, apellido paterno, apellido materno. Each item is null until
		// setNombreReceptor has been called.
		String[] array = {nombreReceptor, appPatReceptor, appMatReceptor};
		return array; }

	public void setProyecto(String proyecto) { Proyecto = proyecto; }
	public String getProyecto() { return Proyecto; }
}//Fin CFDIdocumentFideicomiso
