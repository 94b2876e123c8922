/*
 * Builds three filled CFDI value objects (a trust-fund invoice, a support-resources invoice and a
 * payroll receipt) and renders them with the six PDF templates of this package. Each test then
 * checks that the text extracted from the PDF holds the concept descriptions and the parties. The
 * builders are public and static, and each call returns a fresh document, so a test may alter one
 * before rendering it. The shared helper muestra turns the PDF bytes into text and asserts that
 * each expected value is in it. Other tests cover documents that cannot be finished, the
 * templates' main methods writing their files, and the retention rows printed when a document
 * carries two VATs.
 */
package edu.ixlavel.secadministracion.cfdi.pdf.plantillas;

import static org.junit.jupiter.api.Assertions.assertAll;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.junit.jupiter.api.Test;

import edu.ixlavel.secadministracion.PdfTexto;
import edu.ixlavel.secadministracion.cfdi.objetos.CFDIDocumentApoyo;
import edu.ixlavel.secadministracion.cfdi.objetos.CFDIdocument;
import edu.ixlavel.secadministracion.cfdi.objetos.CFDIdocumentFideicomiso;
import edu.ixlavel.secadministracion.cfdi.objetos.ComplementoNomina;

/**
 * The six invoice templates of cfdi, each from a document with two concepts, and their mains.
 */
public class FacturasCfdiTest {

	/** A trust-fund invoice: two concepts in the XML and in the PDF list, one VAT, a stamp. */
	public static CFDIdocumentFideicomiso fideicomiso() throws Exception {
		// The amounts agree: the concepts 100.00 and 200.00 add to the 300.00 subtotal, 16% of
		// that is the 48.00 VAT, and 300.00 + 48.00 gives the 348.00 total spelled out in words
		// further down.
		CFDIdocumentFideicomiso d = new CFDIdocumentFideicomiso();
		d.setVersion("3.2");
		d.setFecha("2013-11-08T14:01:18");
		d.setTipoDeComprobante("INGRESO");
		d.setFormaDePago("PAGO EN UNA SOLA EXHIBICION");
		d.setSubTotal("300.00");
		d.setDescuento("0.00");
		d.setTotal("348.00");
		d.setMoneda("MXN");
		d.setMetodoPago("NO IDENTIFICADO");
		d.setLugarExpedicion("GUSTAVO A. MADERO, DISTRITO FEDERAL");
		d.setRfcE("AAA010101AAA");
		d.setNombreE("EMISOR DE PRUEBA");
		d.setCalleE("CALLE EMISOR");
		d.setColoniaE("COLONIA EMISOR");
		d.setMunicipioE("GUSTAVO A. MADERO");
		d.setEstadoE("DISTRITO FEDERAL");
		d.setPaisE("MEXICO");
		d.setCodigoPostalE("07300");
		d.setCalleExpEn("CALLE SUCURSAL");
		d.setColoniaExpEn("COLONIA SUCURSAL");
		d.setMunicipioExpEn("MIGUEL HIDALGO");
		d.setEstadoExpEn("DISTRITO FEDERAL");
		d.setPaisExpEn("MEXICO");
		d.setCodigoPostalExpEn("11340");
		d.setRegimenFiscal("PERSONA MORAL CON FINES NO LUCRATIVOS");
		// All emitter fields are set before addEmisor; the receiver, concepts and taxes repeat
		// this set-then-add pattern.
		d.addEmisor();
		d.setRfcR("XAXX010101000");
		d.setNombreR("RECEPTOR DE PRUEBA");
		d.setCalleR("CALLE RECEPTOR");
		d.setColoniaR("COLONIA RECEPTOR");
		d.setMunicipioR("CUAUHTEMOC");
		d.setPaisR("MEXICO");
		d.setCodigoPostalR("06600");
		d.addReceptor();
		// The last argument is the concept's index, 0 and then 1.
		d.setConcepto("1", "SERVICIO", "ASESORIA TECNICA", "100.00", "100.00", 0);
		d.setConcepto("2", "PIEZA", "DICTAMEN DE PROYECTO", "100.00", "200.00", 1);
		d.addConceptos();
		// Rows for the printed concept table are given apart from the XML concepts above, so a
		// changed concept has to be changed in both places for the XML and the PDF to agree.
		d.setConceptoPDF(new String[] { "1", "SERVICIO", "ASESORIA TECNICA", "100.00", "100.00" });
		d.setConceptoPDF(new String[] { "2", "PIEZA", "DICTAMEN DE PROYECTO", "100.00", "200.00" });
		d.setImpuestoTraslado("IVA", "16", "48.00", 0);
		d.setTotalImpuestoTrasladado("48.00");
		d.addImpuestos();
		d.setFolioIPN("FFID-0001");
		d.setTipoDeDocumento("FACTURA");
		d.setCondicionesDePago("---");
		d.setNumeroPago("1");
		d.setSubtotalCompra("300.00");
		d.setIvaCompra("48.00");
		d.setTotalCompra("348.00");
		d.setNoIvas(1);
		d.setIvaLetra("16");
		d.setIvaLetraUno("16");
		d.setIvaLetraDos("16");
		d.setTotalLetra("TRESCIENTOS CUARENTA Y OCHO PESOS 00/100 M.N.");
		d.setObservaciones(" ");
		d.setFechaExpedicion("VIERNES, NOVIEMBRE 08, 2013 14:01:18 HRS.");
		// The code image is a blank PNG from the test classpath; unaFacturaIncompletaNoSeEntrega
		// replaces this path with a file that does not exist.
		d.setRutaImagenCodigo(FacturasCfdiTest.class.getResource("/img/blanco.png").getPath());
		d.setVersionTimbre("1.0");
		d.setFolioFiscal("0154d731-3b4a-4166-b715-acc344d25d97");
		d.setFechaCertificacion("2013-11-08T14:02:44");
		d.setSelloCFDI("U0VMTE8gQ0ZE");
		d.setSelloSAT("U0VMTE8gU0FU");
		d.setNoCertificadoSAT("00001000000000000002");
		return d;
	}

	/** A support-resources invoice with two concepts. */
	public static CFDIDocumentApoyo apoyo() throws Exception {
		// No tax is charged here: the two concepts add to 300.00, VAT is 0, and the total equals
		// the subtotal.
		CFDIDocumentApoyo d = new CFDIDocumentApoyo();
		d.setRutaImagenCodigo(FacturasCfdiTest.class.getResource("/img/blanco.png").getPath());
		d.setFolio("1");
		d.setRfcE("AAA010101AAA");
		d.setCalleE("CALLE EMISOR");
		d.setColoniaE("COLONIA EMISOR");
		d.setPaisE("MEXICO");
		d.setEstadoE("DISTRITO FEDERAL");
		d.setCodigoPostalE("07300");
		d.setMunicipioE("GUSTAVO A. MADERO");
		d.setNoCertificado("00001000000000000001");
		d.setFecha("2012-04-16T19:56:59");
		d.setPaisExpEn("MEXICO");
		d.setFolioIPN("F-O2G00058");
		d.setTipoDeComprobante("ingreso");
		d.setFormaDePago("Pago en una sola exhibicion");
		d.setNumeroPago("1");
		d.setTotalNumeroPagos("1");
		d.setSubtotalCompra("300.00");
		d.setIvaCompra("0");
		d.setTotalCompra("300.00");
		d.setCondicionesDePago("---");
		d.setTipoDeDocumento("FACTURA");
		d.setSubTotal("300.00");
		d.setDescuento("0.00");
		d.setTotal("300.00");
		d.setRfcR("XAXX010101000");
		d.setNombreR("ESCUELA RECEPTORA DE PRUEBA");
		d.setCalleR("CALLE RECEPTOR");
		d.setColoniaR("COLONIA RECEPTOR");
		d.setCodigoPostalR("07738");
		d.setLocalidadR("GUSTAVO A. MADERO");
		d.setMunicipioR("DISTRITO FEDERAL");
		d.setPaisR("MEXICO");
		d.setFechaExpedicion("LUNES, ABRIL 16, 2012 19:56:59 HRS.");
		d.setNoIvas(1);
		d.setConceptoPDF(new String[] { "1", "Pza", "APOYO PRIMERA ETAPA", "100.00", "100.00" });
		d.setConceptoPDF(new String[] { "2", "Pza", "APOYO SEGUNDA ETAPA", "100.00", "200.00" });
		d.setTotalImpuestoTrasladado("0.00");
		d.setFechaCertificacion("2012-04-16T19:56:59");
		d.setIvaLetra("0");
		d.setIvaLetraUno("0");
		d.setIvaLetraDos("0");
		d.setImpuestosTrasladadosUno("0");
		d.setTotalLetra("TRESCIENTOS PESOS 00/100 M.N.");
		d.setObservaciones(" ");
		d.setMoneda("MXN");
		d.setVersionTimbre("1.0");
		d.setSelloSAT("U0VMTE8gU0FU");
		d.setSelloCFDI("U0VMTE8gQ0ZE");
		d.setFolioFiscal("116371e4-928f-470a-9176-f603d46ac059");
		d.setNoCertificadoSAT("00001000000000000002");
		d.setNumCtaPago(" ");
		d.setLugarExpedicion("GUSTAVO A. MADERO");
		d.setMetodoPago("TRANSFERENCIA");
		d.setLeyendaTipoApoyo("APOYO A PROYECTOS");
		d.setLeyendaEspecificacionApoyo("ESPECIFICACION DEL APOYO");
		return d;
	}

	/** A payroll receipt: two concepts, and a payroll complement with two percepciones and two deducciones. */
	public static CFDIdocument nomina() throws Exception {
		// The code image path holds a query string rather than a file path; it repeats the emitter
		// and receiver RFCs and the 1600 total of this document.
		CFDIdocument d = new CFDIdocument();
		d.setRutaImagenCodigo("?re=AAA010101AAA&rr=XAXX010101000&tt=1600.000000");
		d.setRfcE("AAA010101AAA");
		d.setCalleE("CALLE EMISOR");
		d.setColoniaE("COLONIA EMISOR");
		d.setPaisE("MEXICO");
		d.setEstadoE("DISTRITO FEDERAL");
		d.setCodigoPostalE("07300");
		d.setMunicipioE("GUSTAVO A. MADERO");
		d.setPaisExpEn("MEXICO");
		d.setFechaExpedicion("MARTES, MARZO 18, 2014 23:00 HRS.");
		d.setFolioIPN("NOMC11-000001");
		d.setTipoDeComprobante("egreso");
		d.setFormaDePago("PAGO EN UNA SOLA EXHIBICION");
		d.setMoneda("MXN");
		d.setNumeroPago("1");
		// The 1800.00 subtotal is the sum of the two concept rows (1500.00 + 300.00). The 1600.00
		// total is that amount less the 200.00 of deductions.
		d.setSubtotalCompra("1800.00");
		d.setIvaCompra("0.00");
		d.setTotalCompra("1600.00");
		d.setCondicionesDePago("---");
		d.setTipoDeDocumento("RECIBO DE PAGO");
		d.setSubTotal("1800.00");
		d.setDescuento("0.00");
		d.setTotal("1600.00");
		d.setRfcR("XAXX010101000");
		d.setNombreR("EMPLEADO DE PRUEBA");
		d.setCalleR("CALLE RECEPTOR");
		d.setColoniaR("COLONIA RECEPTOR");
		d.setCodigoPostalR("06600");
		d.setMunicipioR("DISTRITO FEDERAL");
		d.setPaisR("MEXICO");
		d.setNoIvas(1);
		d.setConceptoPDF(new String[] { "1", "SERVICIO", "SUELDO QUINCENAL", "1500.00", "1500.00", "0" });
		d.setConceptoPDF(new String[] { "1", "SERVICIO", "PRIMA VACACIONAL", "300.00", "300.00", "0" });
		d.setNumCtaPago("1259");
		d.setMetodoPago("TRANSFERENCIA");
		d.setFechaCertificacion("2014-11-08T14:02:44");
		d.setIvaLetra("0");
		d.setIvaLetraUno("0");
		d.setIvaLetraDos("0");
		d.setTotalLetra("MIL SEISCIENTOS PESOS 00/100 M.N.");
		d.setObservaciones(" ");
		d.setVersionTimbre("1.0");
		d.setSelloSAT("U0VMTE8gU0FU");
		d.setSelloCFDI("U0VMTE8gQ0ZE");
		d.setFolioFiscal("0154d731-3b4a-4166-b715-acc344d25d97");
		d.setNoCertificadoSAT("00001000000000000002");
		d.setFolio("0001");
		d.setSerie("NOMC11");
		d.setRegimenFiscal("PERSONA MORAL CON FINES NO LUCRATIVOS");
		// The complement is built around the document it belongs to and is filled completely
		// before it is attached at the end.
		ComplementoNomina c = new ComplementoNomina(d);
		c.setNumeroEmpleado("1000");
		c.setCURP("XEXX010101HNEXXXA4");
		c.setTipoRegimen(2);
		c.setFechaPago("2014-02-15T00:00:00");
		c.setFechaInicialPago("2014-02-01T00:00:00");
		c.setFechaFinalPago("2014-02-15T00:00:00");
		c.setNumDiasPagados("15");
		c.setPeriodicidadDePago("QUINCENAL");
		// The percepción rows add 1500.00 + 0.00 + 250.00 + 50.00 = 1800.00, which matches the
		// subtotal. The count is set before the rows are given with indices 0 and 1.
		c.setPercepciones("1800.00", "0.00");
		c.setNumeroPercepciones(2);
		c.setPercepcion("001", "P01", "SUELDO QUINCENAL", "1500.00", "0.00", 0);
		c.setPercepcion("021", "P21", "PRIMA VACACIONAL", "250.00", "50.00", 1);
		c.agregarPercepciones();
		// The deduction rows add 150.00 + 0.00 + 45.50 + 4.50 = 200.00, the figure passed here.
		c.setDeducciones("200.00", "0.00");
		c.setNumeroDeducicones(2);
		c.setDeduccion("002", "D02", "IMPUESTO SOBRE LA RENTA", "150.00", "0.00", 0);
		c.setDeduccion("001", "D01", "CUOTA DE SEGURIDAD SOCIAL", "45.50", "4.50", 1);
		c.agregarDeducciones();
		// The totals are read back from the complement only after both groups of rows have been
		// added.
		c.setTotalPercepciones(c.getPercepcionesString());
		c.setTotalDeducciones(c.getTotalDeduccionesString());
		d.setComplementoNomina(c);
		// setComplementoNomina comes before addComplementoNomina.
		d.addComplementoNomina();
		return d;
	}

	/**
	 * Extracts the whole text of the rendered PDF once and asserts that each value is a substring
	 * of it. A failure message prints the full text so the missing value can be found.
	 */
	private static void muestra(ByteArrayOutputStream pdf, String... valores) throws Exception {
		String texto = PdfTexto.de(pdf);
		for (String valor : valores)
			assertTrue(texto.contains(valor), valor + " no esta en:\n" + texto);
	}

	@Test
	void recursosDeApoyoMuestraLosDosConceptos() throws Exception {
		// Each template test renders a fresh document and checks for both concept descriptions and
		// the receiver's name.
		muestra(new FacturaPDFRecursosDeApoyo().createPdf(apoyo()), "APOYO PRIMERA ETAPA", "APOYO SEGUNDA ETAPA", "ESCUELA RECEPTORA DE PRUEBA");
	}

	@Test
	void recursosDeApoyo32v2MuestraLosDosConceptos() throws Exception {
		muestra(new FacturaPDFRecursosDeApoyo32v2().createPdf(apoyo()), "APOYO PRIMERA ETAPA", "APOYO SEGUNDA ETAPA", "ESCUELA RECEPTORA DE PRUEBA");
	}

	@Test
	void fideicomiso32v2MuestraLosDosConceptos() throws Exception {
		muestra(new FacturaPdfFideicomiso32v2().createPdf(fideicomiso()), "ASESORIA TECNICA", "DICTAMEN DE PROYECTO", "RECEPTOR DE PRUEBA");
	}

	@Test
	void fideicomiso32v3MuestraLosDosConceptos() throws Exception {
		muestra(new FacturaPdfFideicomiso32v3().createPdf(fideicomiso()), "ASESORIA TECNICA", "DICTAMEN DE PROYECTO", "RECEPTOR DE PRUEBA");
	}

	@Test
	void fideicomisoEst32v2MuestraLosDosConceptos() throws Exception {
		muestra(new FacturaPdfFideicomisoEst32v2().createPdf(fideicomiso()), "ASESORIA TECNICA", "DICTAMEN DE PROYECTO", "RECEPTOR DE PRUEBA");
	}

	@Test
	void nominaMuestraConceptosPercepcionesYDeducciones() throws Exception {
		// Besides the two concepts, the payroll receipt must show both deductions from the
		// complement and the fiscal folio.
		muestra(new FacturaPdfNomina_v32().createPdf(nomina()), "SUELDO QUINCENAL", "PRIMA VACACIONAL", "IMPUESTO SOBRE LA RENTA",
				"CUOTA DE SEGURIDAD SOCIAL", "EMPLEADO DE PRUEBA", "0154d731-3b4a-4166-b715-acc344d25d97");
	}

	/** An invoice that cannot be finished (QR image missing, payroll period left empty) is not returned. */
	@Test
	void unaFacturaIncompletaNoSeEntrega() throws Exception {
		// Each document is broken in one way: the trust-fund and support documents lose their code
		// image file, and the payroll complement loses its period start date.
		CFDIdocumentFideicomiso f = fideicomiso();
		f.setRutaImagenCodigo("no-existe.png");
		CFDIDocumentApoyo a = apoyo();
		a.setRutaImagenCodigo("no-existe.png");
		CFDIdocument n = nomina();
		n.getNomina().setFechaInicialPago(null);
		// assertAll runs all six checks and reports every failure together. The two support
		// templates are expected to return null, while the three trust-fund templates and the
		// payroll template are expected to throw.
		assertAll(() -> assertNull(new FacturaPDFRecursosDeApoyo().createPdf(a), "FacturaPDFRecursosDeApoyo"),
				() -> assertNull(new FacturaPDFRecursosDeApoyo32v2().createPdf(a), "FacturaPDFRecursosDeApoyo32v2"),
				() -> assertThrows(Exception.class, () -> new FacturaPdfFideicomiso32v2().createPdf(f), "FacturaPdfFideicomiso32v2"),
				() -> assertThrows(Exception.class, () -> new FacturaPdfFideicomiso32v3().createPdf(f), "FacturaPdfFideicomiso32v3"),
				() -> assertThrows(Exception.class, () -> new FacturaPdfFideicomisoEst32v2().createPdf(f), "FacturaPdfFideicomisoEst32v2"),
				() -> assertThrows(Exception.class, () -> new FacturaPdfNomina_v32().createPdf(n), "FacturaPdfNomina_v32"));
	}

	@Test
	void losMainsEscribenSusPdf() throws Exception {
		// Each main is called with null arguments and must write its PDF to a fixed path.
		// File.length is 0 for a file that does not exist, so a missing output fails the assertion
		// that names its path.
		FacturaPDFRecursosDeApoyo32v2.main(null);
		FacturaPdfFideicomiso32v2.main(null);
		FacturaPdfFideicomiso32v3.main(null);
		FacturaPdfNomina_v32.main(null);
		for (String pdf : new String[] { "C:\\Users\\Administrador\\Desktop\\RECURSOSDEAPOYO.pdf", "D:\\F-O2G00058PDF.pdf",
				"D:\\FFID-O2D00020.pdf", "D:\\NOMINA_CANAL_ONCE.pdf" })
			assertTrue(new File(pdf).length() > 0, pdf);
	}

	/** With two VATs the breakdown shows the retentions: each row prints the amount retained for its tax. */
	@Test
	void conDosIvasLasRetencionesMuestranLoRetenido() throws Exception {
		// Starting from the one-VAT invoice, the VAT count is raised to two and the 48.00 VAT is
		// split into two transfers of 24.00.
		CFDIdocumentFideicomiso d = fideicomiso();
		d.setNoIvas(2);
		d.setImpuestosTrasladadosUno("24.00");
		d.setImpuestosTrasladadosDos("24.00");
		// the retentions are set on a blank document and its Impuestos copied into the invoice
		CFDIdocumentFideicomiso r = new CFDIdocumentFideicomiso();
		// ISR 30.00 goes at index 0 and IVA 32.00 at index 1, for a total of 30.00 + 32.00 =
		// 62.00.
		r.setImpuestoRetenido("ISR", "30.00", 0);
		r.setImpuestoRetenido("IVA", "32.00", 1);
		r.setTotalImpuestoRetenido("62.00");
		r.addImpuestos();
		// The invoice's Impuestos object is replaced whole by the one built on the blank document.
		d.getComprobante().setImpuestos(r.getComprobante().getImpuestos());
		// Runs of whitespace are collapsed to single spaces, so the check does not depend on how
		// the extractor breaks lines or pads cells.
		String texto = PdfTexto.de(new FacturaPdfFideicomisoEst32v2().createPdf(d)).replaceAll("\\s+", " ");
		// The ISR row is matched with its label, and the IVA retention row is matched by its
		// amount following the closing bracket of its rate.
		assertTrue(texto.contains("Retención ISR 30.00") && texto.contains("%] 32.00"), texto);
	}
}
