package edu.ixlavel.secadministracion.cfdi.objetos;

import edu.ixlavel.secadministracion.cfdi.utils.CFDIUtils;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Calendar;
import java.util.HashMap;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamReader;
import javax.xml.transform.TransformerException;

import mx.gob.sat.cfd.x3.ComprobanteDocument;
import mx.gob.sat.timbreFiscalDigital.TimbreFiscalDigitalDocument;

import org.apache.xmlbeans.XmlAnySimpleType;
import org.apache.xmlbeans.XmlCalendar;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * Clase que realiza la serialización, manipulación del XML según los atributos
 * definidos por el SAT para los comprobantes fiscales digitales. Contiene
 * los atributos necesarios del documento XML del comprobante fiscal digital,
 * incluyendo el timbre fiscal digital.
 */
public class CFDIFideicomiso {

		/**
		 * Variable que representa la encapsulación del documento XML de comprobante
		 * fiscal digital.
		 */
		private CFDIdocumentFideicomiso cfdiDocumentFideicomiso = null;
	
		/**
		 * Variable que representa el comprobante de la factura. Instancia del objeto
		 * Comprobante de la clase ComprobanteDocument.
		 */
		private ComprobanteDocument comprobanteDocument = null;

		/**
		 * Objeto que contiene el elemento Comprobante del CFDi
		 */
		protected ComprobanteDocument.Comprobante comprobante = null;

		/**
		 * Objeto que provee de los valores de todas las llaves de las propiedades.
		 */
		private Resources resources = Resources.getInstance();

		private byte[] utf8Bytes;

		/**
		 * Variable que representa el documento XML del Timbre fiscal digital.
		 * Instancia de la clase TimbreFiscalDigitalDocument
		 */
		protected TimbreFiscalDigitalDocument timbreDocument = null;

		/**
		 * Objeto que contiene el elemento Timbre del CFDi
		 */
		protected TimbreFiscalDigitalDocument.TimbreFiscalDigital timbre = null;

		/**
		 * Constructor no parametrizado de la clase
		 */
		public CFDIFideicomiso() {
		}

		/**
		 * Constructor que generá una instancia con los objetos Comprobante y Complemento
		 * (Timbre)
		 * 
		 * @param cfdiDocument CFDIdocumentFideicomiso
		 */
		public CFDIFideicomiso(CFDIdocumentFideicomiso cfdiDocument) {
			// The constructor assumes both the comprobante and the timbre documents are present; a
			// null in either one makes it fail with NullPointerException.
			this.cfdiDocumentFideicomiso = cfdiDocument;

			comprobanteDocument = cfdiDocumentFideicomiso.getComprobanteDocument();
			comprobante = comprobanteDocument.getComprobante();

			timbreDocument = cfdiDocumentFideicomiso.getTimbreDocument();
			timbre = timbreDocument.getTimbreFiscalDigital();
		}

		/**
		 * Inicializa el documento XML del Comprobante, construyendo los objetos
		 * relacionados.
		 * 
		 * @param comprobanteDocument ComprobanteDocument
		 */
		public CFDIFideicomiso(ComprobanteDocument comprobanteDocument) {
			// With this constructor cfdiDocumentFideicomiso, timbreDocument and timbre stay null,
			// so fillPreCFDI, savePreCFDI(String) and fillTFD need the other constructor.
			this.comprobanteDocument = comprobanteDocument;
			comprobante = this.comprobanteDocument.getComprobante();
		}

		/**
		 * Este método regresa la encapsulación del documento del CFDi.
		 * 
		 * @return CFDIdocumentFideicomiso
		 */
		public CFDIdocumentFideicomiso getCfdiDocument() {
			return cfdiDocumentFideicomiso;
		}

		/**
		 * Regresa el XML como un string con las propiedades del Charset
		 * especificado.
		 * 
		 * @param characterEncoding String
		 * @return String
		 * 
		 */
		private String getXMLEncoding(String characterEncoding) {

			String xml = "";
			try {

				XmlOptions xmlOptions = new XmlOptions();
				xmlOptions.setCharacterEncoding(characterEncoding);
				xmlOptions.setSaveOuter();
				xmlOptions.setLoadTrimTextBuffer();
				xmlOptions.setLoadStripWhitespace();

				HashMap<String, String> suggestedPrefixes = new HashMap<String, String>();
				suggestedPrefixes.put("http://www.sat.gob.mx/cfd/3", "cfdi");
				xmlOptions.setSaveSuggestedPrefixes(suggestedPrefixes);

				// The options pin the SAT cfd/3 namespace to the "cfdi" prefix, so the serialized
				// text uses that prefix wherever XmlBeans honours the suggestion.
				InputStream inputStream = comprobanteDocument.newInputStream(xmlOptions);

				String line;
				// The stream is decoded with the charset it was written in and the lines are joined
				// without separators, so line breaks between elements disappear. If serialization
				// fails, an empty or partial string comes back instead of an exception.
				BufferedReader br = new BufferedReader(new InputStreamReader(inputStream, characterEncoding));
				while ((line = br.readLine()) != null) {
					xml = xml + line;
				}
				br.close();
			} catch (IOException ioex) {
				ioex.printStackTrace();
			}

			return xml;
		}

		/**
		 * Regresa el XML sin declaración XML, con el Charset especificado.
		 * 
		 * @param characterEncoding String
		 * @return String
		 */
		protected String getXMLEncodingNoXmlDecl(String characterEncoding) {

			String xml = "";
			try {

				XmlOptions xmlOptions = new XmlOptions();
				xmlOptions.setCharacterEncoding(characterEncoding);
				xmlOptions.setSaveOuter();
				xmlOptions.setLoadTrimTextBuffer();
				xmlOptions.setLoadStripWhitespace();
				// Same serialization as getXMLEncoding but without the XML declaration, so the
				// result can be embedded as text in the document's preCFDI.
				xmlOptions.setSaveNoXmlDecl();

				HashMap<String, String> suggestedPrefixes = new HashMap<String, String>();
				suggestedPrefixes.put("http://www.sat.gob.mx/cfd/3", "cfdi");
				xmlOptions.setSaveSuggestedPrefixes(suggestedPrefixes);

				InputStream inputStream = comprobanteDocument.newInputStream(xmlOptions);

				String line;
				BufferedReader br = new BufferedReader(new InputStreamReader(inputStream, characterEncoding));
				while ((line = br.readLine()) != null) {
					xml = xml + line;
				}
				br.close();
			} catch (IOException ioex) {
				ioex.printStackTrace();
			}

			return xml;
		}

		/**
		 * Se llenan los datos del certificado
		 * 
		 * @return void
		 */
		protected void fillCertificado() {

			try {
				X509Certificate x509Certificate = CFDIUtils
						.getX509Certificate(new File(resources.getProperty("fideicomiso.path.certificadoRSA")));
				String certificado = CFDIUtils.getCertificadoBase64(x509Certificate);
				String noCertificado = CFDIUtils.getNoCertificado(x509Certificate);
				// The base64 certificate and its number are stored with every CR and LF stripped,
				// so wrapping from the encoder never ends up inside the attribute.
				comprobante.setCertificado(certificado.replaceAll("[\n\r]", ""));
				comprobante.setNoCertificado(noCertificado.replaceAll("[\n\r]", ""));
			} catch (CertificateException cfex) {
				throw new IllegalStateException(cfex);
			} catch (IOException ioex) {
				throw new IllegalStateException(ioex);
			}

		}

		/**
		 * Método que obtiene la cadena Original del CFDi y la generación del Sello
		 * digital
		 * 
		 * @return void
		 */
		protected void fillSelloDigital() {
			// The sello is computed from the comprobante as it stands now, so fillCertificado must
			// run first: the certificate and its number form part of the original chain that gets
			// signed. If the certificate is filled in afterwards, the signature no longer matches
			// the saved XML.
			try {
				String xml = getXMLEncoding("ISO-8859-1");

				// Encoding to UTF-8 and decoding back with the same charset returns the same
				// characters; the bytes are kept in utf8Bytes and the string handed to the
				// transform is unchanged.
				utf8Bytes = xml.getBytes("UTF-8");
				xml = new String(utf8Bytes, "UTF-8");

				byte[] originalBytes = CFDIUtils.generarCadenaOriginalBytes(xml,
						resources.getProperty("fideicomiso.path.xslt"));

				PrivateKey llavePrivada = CFDIUtils.getPrivateKey(
						new File(resources.getProperty("fideicomiso.path.llaveRSA")),
						resources.getProperty("fideicomiso.path.claveRSA"));

				String selloDigital = CFDIUtils.generarSelloDigital(llavePrivada, originalBytes);

				System.out.println("\n" + this.getClass().toString() + "::getPreCFDI:selloDigital\n" + selloDigital);

				// Line breaks are removed because the attribute value must be a single unbroken
				// base64 string.
				selloDigital = selloDigital.replaceAll("[\n\r]", "");
				comprobante.setSello(selloDigital);

			} catch (TransformerException tsex) {
				throw new IllegalStateException(tsex);
			} catch (GeneralSecurityException gsex) {
				throw new IllegalStateException(gsex);
			} catch (IOException ioex) {
				throw new IllegalStateException(ioex);
			}

		}

		/**
		 * Llena los datos del certificado digital y el Sello digital, asigna el
		 * preCFDI al documento y guarda el XML en disco.
		 * 
		 * @return void
		 * 
		 */
		public void fillPreCFDI() {

			// Order matters: certificate, then sello, then serialization, so that the stored
			// preCFDI carries both values. If the certificate or sello step fails, an
			// IllegalStateException reaches the caller and the preCFDI is neither stored nor saved.
			try {
				fillCertificado();

				fillSelloDigital();

				cfdiDocumentFideicomiso.setPreCFDI(getXMLEncodingNoXmlDecl("ISO-8859-1"));

				savePreCFDI();

			} catch (Exception ex) {
				throw new IllegalStateException(ex);
			}
		}

		/**
		 * Llena todos los atributos necesarios del objetoTimbre
		 * 
		 * @param xmlTimbre String
		 * @return void
		 */
		public void fillTimbre(String xmlTimbre) {
			System.out.println(this.getClass().getName() + "::fillTimbre::xmlTimbre\n" + xmlTimbre);

			XmlObject xobj = null;
			String namespaceURI = "";

			try {

				xobj = XmlObject.Factory.parse(xmlTimbre);
				XMLStreamReader reader = xobj.newXMLStreamReader();

				while (true) {
					if (reader.getEventType() == XMLStreamConstants.END_DOCUMENT) {
						break;
					}
					switch (reader.next()) {
					case XMLStreamConstants.START_ELEMENT:
						namespaceURI = reader.getNamespaceURI();
						if (reader.getLocalName().equalsIgnoreCase("Timbre") || reader.getLocalName().equalsIgnoreCase("TimbreFiscalDigital")) {
							XmlAnySimpleType xmlAnySimpleType = timbre.addNewVersion();
							xmlAnySimpleType.setStringValue(reader.getAttributeValue("", "version"));
							timbre.setUUID(reader.getAttributeValue("", "UUID"));
							Calendar fechaTimbrado = new XmlCalendar(
									reader.getAttributeValue("", "FechaTimbrado"));

							timbre.setFechaTimbrado(fechaTimbrado);
							timbre.setSelloCFD(reader.getAttributeValue("", "selloCFD"));
							timbre.setNoCertificadoSAT(reader.getAttributeValue("", "noCertificadoSAT"));
							timbre.setSelloSAT(reader.getAttributeValue("", "selloSAT"));
						}
						break;
					default:
						break;
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Setea el complemento de timbre fiscal digital a la factura
		 * 
		 * @param xmlObjectString
		 * @return void
		 */
		public void setComplemento(String xmlObjectString) {
			try {
				// addNewComplemento already attaches a new Complemento to the comprobante, and its
				// content is replaced with the parsed XML; on a parse failure the empty
				// Complemento stays attached.
				ComprobanteDocument.Comprobante.Complemento complemento = comprobante.addNewComplemento();
				XmlObject xmlObject = XmlObject.Factory.parse(xmlObjectString);
				complemento.set(xmlObject);
				comprobante.setComplemento(complemento);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * LLena los datos del timbre y se inserta como Complemento del comporbante.
		 * 
		 * @param xmlTimbre String
		 * @return void
		 */
		public void fillTFD(String xmlTimbre) {
			// The timbre attributes are filled first, then the timbre document is serialized and
			// inserted into the comprobante as its Complemento.
			fillTimbre(xmlTimbre);
			setComplemento(CFDIUtils.getXML(timbreDocument));
		}

		/**
		 * Regresa el String del preComprobante, o sea, del CFD sin timbrar.
		 * 
		 * @return String
		 * 
		 */
		public String getPreCFDI() {

			String xml = "";

			try {

				// This also calls fillCertificado and fillSelloDigital, so calling it after
				// fillPreCFDI signs again; unlike fillPreCFDI, it keeps the XML declaration and
				// uses UTF-8.
				fillCertificado();

				fillSelloDigital();

				xml = getXMLEncoding("UTF-8");

			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return xml;
		}

		/**
		 * Guarda el XML del comprobante en disco.
		 * 
		 * @return void
		 */
		public void savePreCFDI() {
			try {
				XmlOptions xmlOptions = new XmlOptions();

				xmlOptions = new XmlOptions();
				xmlOptions.setCharacterEncoding("UTF-8");
				xmlOptions.setSaveOuter();
				xmlOptions.setLoadTrimTextBuffer();
				xmlOptions.setLoadStripWhitespace();

				HashMap<String, String> suggestedPrefixes = new HashMap<String, String>();
				suggestedPrefixes.put("http://www.sat.gob.mx/cfd/3", "cfdi");
				xmlOptions.setSaveSuggestedPrefixes(suggestedPrefixes);

				comprobanteDocument.save(new File("D:\\ACMEpreCFDI.xml"), xmlOptions);
			} catch (IOException ioex) {
				ioex.printStackTrace();
			}
		}

		/**
		 * Guarda el comprobante sin timbre en la ruta indicada.
		 * 
		 * @param ruta String
		 */
		public void savePreCFDI(String ruta) {
			try {
				XmlOptions xmlOptions = new XmlOptions();

				xmlOptions = new XmlOptions();
				xmlOptions.setCharacterEncoding("UTF-8");
				xmlOptions.setSaveOuter();
				xmlOptions.setLoadTrimTextBuffer();
				xmlOptions.setLoadStripWhitespace();

				HashMap<String, String> suggestedPrefixes = new HashMap<String, String>();
				suggestedPrefixes.put("http://www.sat.gob.mx/cfd/3", "cfdi");
				xmlOptions.setSaveSuggestedPrefixes(suggestedPrefixes);

				// This is the same object, not a copy: the timbre document is nulled on the shared
				// cfdiDocumentFideicomiso and stays null after this call returns.
				CFDIdocumentFideicomiso preCfdiDocumentFideicomiso = cfdiDocumentFideicomiso;
				preCfdiDocumentFideicomiso.setTimbreDocument(null);

				ComprobanteDocument preDocument = preCfdiDocumentFideicomiso.getComprobanteDocument();

				preDocument.save(new File(ruta), xmlOptions);
				
			} catch (IOException ioex) {
				ioex.printStackTrace();
			}
		}

		/**
		 * Salva el comprobante como CFD timbrado en disco.
		 * 
		 */
		public void saveCFDI() {
			try {
				XmlOptions xmlOptions = new XmlOptions();

				xmlOptions = new XmlOptions();
				xmlOptions.setCharacterEncoding("UTF-8");
				xmlOptions.setSaveOuter();
				xmlOptions.setLoadTrimTextBuffer();
				xmlOptions.setLoadStripWhitespace();

				HashMap<String, String> suggestedPrefixes = new HashMap<String, String>();
				suggestedPrefixes.put("http://www.sat.gob.mx/cfd/3", "cfdi");
				xmlOptions.setSaveSuggestedPrefixes(suggestedPrefixes);

				comprobanteDocument.save(new File("D:\\ACMECFDI.xml"), xmlOptions);
			} catch (IOException ioex) {
				ioex.printStackTrace();
			}
		}

		/**
		 * Salva el comprobante como CFD timbrado en disco.
		 * 
		 * @param ruta String
		 */
		public void saveCFDI(String ruta) {
			try {
				XmlOptions xmlOptions = new XmlOptions();

				xmlOptions = new XmlOptions();
				xmlOptions.setCharacterEncoding("UTF-8");
				xmlOptions.setSaveOuter();
				xmlOptions.setLoadTrimTextBuffer();
				xmlOptions.setLoadStripWhitespace();

				HashMap<String, String> suggestedPrefixes = new HashMap<String, String>();
				suggestedPrefixes.put("http://www.sat.gob.mx/cfd/3", "cfdi");
				xmlOptions.setSaveSuggestedPrefixes(suggestedPrefixes);

				comprobanteDocument.save(new File(ruta), xmlOptions);

			} catch (IOException ioex) {
				ioex.printStackTrace();
			}
		}

		/**
		 * Lee el archivo indicado y regresa su contenido concatenado sin saltos de línea.
		 * 
		 * @param pathFile String
		 * @return String
		 */
		public String getXMLtoFile(String pathFile) {
			File archivo = null;
			FileReader fr = null;
			BufferedReader br = null;
			String info = "";
			try {
				// Apertura del archivo
				archivo = new File(pathFile);
				fr = new FileReader(archivo);
				br = new BufferedReader(fr);
				String linea;

				// Line breaks are dropped and the FileReader uses the platform default charset;
				// when an error occurs, whatever was read up to that point is returned.
				while ((linea = br.readLine()) != null) {
					info = info + linea;
				}

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (fr != null) {
						fr.close();
					}
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
			return info;
		}
}
