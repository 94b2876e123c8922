package edu.ixlavel.secadministracion.cfdi.utils;

import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.CertificadoSelloDigital;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.LlavePrivada;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.HashMap;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * Utilerias del sellado del CFDI: certificado del emisor, cadena original por XSLT, llave privada
 * y sello digital RSA-SHA1 en Base64.
 */
public class CFDIUtils {

	/**
	 * Lee el certificado X.509 (.cer, DER o PEM) del archivo indicado.
	 */
	public static X509Certificate getX509Certificate(File archivo) throws CertificateException, IOException {
		// try-with-resources closes the file even when parsing throws.
		try (InputStream entrada = new FileInputStream(archivo)) {
			// An "X.509" factory returns X509Certificate objects, so this cast holds for any
			// certificate it parses.
			return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(entrada);
		}
	}

	/**
	 * El certificado codificado en Base64, en una sola linea.
	 */
	public static String getCertificadoBase64(X509Certificate certificado) throws CertificateException {
		// getEncoded gives the DER bytes. The basic encoder adds no line breaks.
		return Base64.getEncoder().encodeToString(certificado.getEncoded());
	}

	/**
	 * El numero de certificado: los bytes del numero de serie leidos como texto.
	 */
	public static String getNoCertificado(X509Certificate certificado) {
		return CertificadoSelloDigital.getSerieCertificado(certificado);
	}

	/**
	 * Aplica la hoja XSLT de la ruta indicada al XML y regresa la cadena original en bytes.
	 */
	public static byte[] generarCadenaOriginalBytes(String xml, String rutaXslt) throws TransformerException {
		// The stylesheet is read from disk and compiled on every call. No transformer is kept
		// between calls.
		Transformer transformer = TransformerFactory.newInstance().newTransformer(new StreamSource(new File(rutaXslt)));
		ByteArrayOutputStream salida = new ByteArrayOutputStream();
		// The output bytes are in the encoding that the stylesheet's xsl:output declares, UTF-8
		// when none is given. Those exact bytes are what gets signed.
		transformer.transform(new StreamSource(new StringReader(xml)), new StreamResult(salida));
		return salida.toByteArray();
	}

	/**
	 * Lee la llave privada PKCS#8 (cifrada o no) del archivo con su contrasena, como LlavePrivada;
	 * null si no se puede leer.
	 */
	public static PrivateKey getPrivateKey(File archivo, String clave) {
		// The file's path string is passed on, so a relative path resolves against the working
		// directory.
		return (PrivateKey) LlavePrivada.getLlavePrivada(archivo.getPath(), clave);
	}

	/**
	 * Firma la cadena original con SHA1withRSA y regresa el sello en Base64.
	 */
	public static String generarSelloDigital(PrivateKey llave, byte[] cadenaOriginal) throws GeneralSecurityException {
		// A new Signature is made per call because it holds state between initSign, update and
		// sign. Any change to the cadena bytes, even their encoding, gives a different seal.
		Signature firma = Signature.getInstance("SHA1withRSA");
		firma.initSign(llave);
		firma.update(cadenaOriginal);
		return Base64.getEncoder().encodeToString(firma.sign());
	}

	/**
	 * El texto XML del documento (el timbre fiscal digital), con el prefijo tfd.
	 */
	public static String getXML(XmlObject documento) {
		HashMap<String, String> prefijos = new HashMap<String, String>();
		// The tfd prefix is only a suggestion. XmlBeans uses it for this namespace when it is not
		// already bound to another prefix.
		prefijos.put("http://www.sat.gob.mx/TimbreFiscalDigital", "tfd");
		XmlOptions opciones = new XmlOptions();
		opciones.setSaveSuggestedPrefixes(prefijos);
		return documento.xmlText(opciones);
	}
}
