/*
 * Tests the CFDI sealing flow. The original chain is built from the comprobante XML with the
 * configured XSLT and sealed in fillPreCFDI with the test certificate and key found through
 * Resources. The timbre is then added as a complement with fillTFD. Other tests cover reading a
 * parsed invoice back, key loading with a wrong password, payroll totals, and a full MainCFDI run.
 * The test documents come from FacturasCfdiTest.
 */
package edu.ixlavel.secadministracion.cfdi.objetos;

import static org.junit.jupiter.api.Assertions.assertAll;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.util.Base64;

import org.junit.jupiter.api.Test;

import edu.ixlavel.secadministracion.cfdi.pdf.plantillas.FacturasCfdiTest;
import edu.ixlavel.secadministracion.cfdi.utils.CFDIUtils;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.LlavePrivada;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;
import mx.gob.sat.cfd.x3.ComprobanteDocument;
import mx.gob.sat.cfd.x3.ComprobanteDocument.Comprobante;
import mx.gob.sat.timbreFiscalDigital.TimbreFiscalDigitalDocument;

/**
 * Sealing and stamping of the CFDI (CFDIFideicomiso, CFDI) with the shipped test issuer, and the payroll totals.
 */
class CfdiSelladoTest {

	/**
	 * Values written as classpath:name resolve to a file path or URL, so the XSLT, the certificate
	 * and the key load from any working directory.
	 */
	private static final Resources R = Resources.getInstance();

	/**
	 * Applies the XSLT at fideicomiso.path.xslt to the XML text and decodes the result as UTF-8,
	 * the same encoding the signature check encodes back into bytes.
	 */
	private static String cadenaOriginal(CFDIdocumentFideicomiso d) throws Exception {
		return new String(CFDIUtils.generarCadenaOriginalBytes(d.getComprobanteDocument().xmlText(), R.getProperty("fideicomiso.path.xslt")),
				StandardCharsets.UTF_8);
	}

	@Test
	void laCadenaOriginalDeUnDocumentoConocido() throws Exception {
		// The expected chain fixes the XSLT's field order: every value is separated by a pipe, and
		// the whole string starts and ends with a double pipe. The amounts follow from 1 × 100.00
		// + 2 × 100.00 = 300.00, plus 16% IVA of 48.00, which gives 348.00.
		assertEquals("||3.2|2013-11-08T14:01:18|ingreso|PAGO EN UNA SOLA EXHIBICION|---|300.00|0.00|MXN|348.00|NO IDENTIFICADO"
				+ "|GUSTAVO A. MADERO, DISTRITO FEDERAL|AAA010101AAA|EMISOR DE PRUEBA"
				+ "|CALLE EMISOR|COLONIA EMISOR|GUSTAVO A. MADERO|DISTRITO FEDERAL|MEXICO|07300"
				+ "|CALLE SUCURSAL|COLONIA SUCURSAL|MIGUEL HIDALGO|DISTRITO FEDERAL|MEXICO|11340|PERSONA MORAL CON FINES NO LUCRATIVOS"
				+ "|XAXX010101000|RECEPTOR DE PRUEBA|CALLE RECEPTOR|COLONIA RECEPTOR|CUAUHTEMOC|MEXICO|06600"
				+ "|1|SERVICIO|ASESORIA TECNICA|100.00|100.00|2|PIEZA|DICTAMEN DE PROYECTO|100.00|200.00"
				+ "|IVA|16|48.00|48.00||", cadenaOriginal(FacturasCfdiTest.fideicomiso()));
	}

	@Test
	void elSelloVerificaConElCertificadoSobreLaCadenaOriginal() throws Exception {
		CFDIdocumentFideicomiso d = FacturasCfdiTest.fideicomiso();
		// The accented letters check that the chain is signed over UTF-8 bytes and that the
		// pre-CFDI text keeps them as written.
		d.getComprobante().getReceptor().setNombre("RECEPTORA PEÑA");
		d.getComprobante().getReceptor().getDomicilio().setPais("MÉXICO");
		new CFDIFideicomiso(d).fillPreCFDI();

		Comprobante c = d.getComprobante();
		assertEquals("10001000000000000001", c.getNoCertificado());
		X509Certificate cer = CFDIUtils.getX509Certificate(new File(R.getProperty("fideicomiso.path.certificadoRSA")));
		assertEquals(Base64.getEncoder().encodeToString(cer.getEncoded()), c.getCertificado());
		// The seal is verified independently with SHA1withRSA over the UTF-8 chain and the
		// certificate's public key. The certificate field must be the Base64 form of the encoded
		// certificate.
		Signature firma = Signature.getInstance("SHA1withRSA");
		firma.initVerify(cer.getPublicKey());
		firma.update(cadenaOriginal(d).getBytes(StandardCharsets.UTF_8));
		assertTrue(firma.verify(Base64.getDecoder().decode(c.getSello())));
		assertTrue(d.getPreCFDI().contains("sello=\"" + c.getSello() + "\""));
		assertTrue(d.getPreCFDI().contains("RECEPTORA PEÑA") && d.getPreCFDI().contains("MÉXICO"), d.getPreCFDI());
	}

	@Test
	void fillTFDAgregaElTimbreComoComplemento() throws Exception {
		CFDIdocumentFideicomiso d = FacturasCfdiTest.fideicomiso();
		d.setTimbreDocument(TimbreFiscalDigitalDocument.Factory.newInstance());
		d.getTimbreDocument().addNewTimbreFiscalDigital();
		// This answer has a Timbre element without a namespace, while the next test sends
		// tfd:TimbreFiscalDigital. Both must end up as a TimbreFiscalDigital inside Complemento.
		new CFDIFideicomiso(d).fillTFD("<Respuesta><Timbre version=\"1.0\" UUID=\"AAAAAAAA-BBBB-CCCC-DDDD-000000000001\""
				+ " FechaTimbrado=\"2013-11-08T14:05:00\" selloCFD=\"U0VMTE8=\" noCertificadoSAT=\"00001000000000000009\" selloSAT=\"U0FU\"/></Respuesta>");

		String xml = d.getComprobanteDocument().xmlText();
		// (?s) lets the dot cross line breaks, and \w+: accepts any namespace prefix the XML
		// writer picks.
		assertTrue(xml.matches("(?s).*<\\w+:Complemento><\\w+:TimbreFiscalDigital [^>]*UUID=\"AAAAAAAA-BBBB-CCCC-DDDD-000000000001\".*"), xml);
	}

	@Test
	void fillTFDLeeElTimbreFiscalDigitalDelSat() throws Exception {
		CFDIdocumentFideicomiso d = FacturasCfdiTest.fideicomiso();
		d.setTimbreDocument(TimbreFiscalDigitalDocument.Factory.newInstance());
		d.getTimbreDocument().addNewTimbreFiscalDigital();
		new CFDIFideicomiso(d).fillTFD("<Respuesta><tfd:TimbreFiscalDigital xmlns:tfd=\"http://www.sat.gob.mx/TimbreFiscalDigital\" version=\"1.0\""
				+ " UUID=\"AAAAAAAA-BBBB-CCCC-DDDD-000000000002\" FechaTimbrado=\"2013-11-08T14:05:00\" selloCFD=\"U0VMTE8=\""
				+ " noCertificadoSAT=\"00001000000000000009\" selloSAT=\"U0FU\"/></Respuesta>");

		String xml = d.getComprobanteDocument().xmlText();
		assertTrue(xml.matches("(?s).*<\\w+:Complemento><\\w+:TimbreFiscalDigital [^>]*UUID=\"AAAAAAAA-BBBB-CCCC-DDDD-000000000002\".*"), xml);
	}

	/** A parsed invoice and stamp read back through the getters; a retained IVA is written as IVA. */
	@Test
	void unaFacturaLeidaSeLeeConSusGettersYRetieneIva() throws Exception {
		String xml = FacturasCfdiTest.fideicomiso().getComprobanteDocument().xmlText();
		CFDIdocumentFideicomiso f = new CFDIdocumentFideicomiso();
		f.setComprobanteDocument(ComprobanteDocument.Factory.parse(xml));
		TimbreFiscalDigitalDocument t = TimbreFiscalDigitalDocument.Factory.newInstance();
		t.addNewTimbreFiscalDigital().setUUID("AAAAAAAA-BBBB-CCCC-DDDD-000000000003");
		f.setTimbreDocument(t);
		CFDIdocument d = new CFDIdocument();
		d.setComprobante(ComprobanteDocument.Factory.parse(xml).getComprobante());
		CFDIdocumentFideicomiso r = new CFDIdocumentFideicomiso();
		// A retained IVA added to a new document and written by addImpuestos is expected as a
		// Retencion element with impuesto="IVA".
		r.setImpuestoRetenido("IVA", "32.00", 0);
		r.addImpuestos();

		// assertAll runs every check and reports all failures together, so one wrong getter does
		// not hide the others.
		assertAll(() -> assertEquals("RECEPTOR DE PRUEBA", f.getNombreR()),
				() -> assertEquals("AAAAAAAA-BBBB-CCCC-DDDD-000000000003", f.getFolioFiscal()),
				() -> assertEquals("RECEPTOR DE PRUEBA", d.getNombreR()),
				() -> assertTrue(r.getComprobanteDocument().xmlText().matches("(?s).*<\\w+:Retencion [^>]*impuesto=\"IVA\".*"), r.getComprobanteDocument().xmlText()));
	}

	@Test
	void unaClaveEquivocadaNoDaLlave() throws Exception {
		// Both key loaders are expected to return null on a wrong password rather than throw.
		String llave = R.getProperty("fideicomiso.path.llaveRSA");
		assertNull(LlavePrivada.getLlavePrivada(llave, "otra clave"));
		assertNull(CFDIUtils.getPrivateKey(new File(llave), "otra clave"));
	}

	@Test
	void losTotalesDePercepcionesYDeducciones() throws Exception {
		ComplementoNomina c = FacturasCfdiTest.nomina().getComplementoNomina();
		// The payroll totals come back as strings without decimals, "1800" and "200".
		assertEquals("1800", c.getPercepcionesString());
		assertEquals("200", c.getTotalDeduccionesString());
	}

	@Test
	void mainCFDIEscribeElPrecfdiElCfdiYElPdf() throws Exception {
		// Runs the whole program with null arguments. The test then reads the pre-CFDI, the
		// stamped CFDI and the PDF back from the fixed paths the program writes, and checks for
		// the certificate number, the seal, the payroll complement, the timbre and its UUID.
		MainCFDI.main(null);
		String pre = new String(Files.readAllBytes(new File("C:\\Nomina\\pruebapruebaPRE.xml").toPath()), StandardCharsets.UTF_8);
		String cfdi = new String(Files.readAllBytes(new File("D:\\ACMECFDI.xml").toPath()), StandardCharsets.UTF_8);
		assertTrue(pre.contains("noCertificado=\"10001000000000000001\"") && pre.contains(" sello=\""), pre);
		assertTrue(cfdi.contains("Nomina") && cfdi.contains("TimbreFiscalDigital") && cfdi.contains("116371e4-928f-470a-9176-f603d46ac059"), cfdi);
		assertTrue(new File("C:\\Nomina\\NOMINA_PRUEBA.pdf").length() > 0);
	}
}
