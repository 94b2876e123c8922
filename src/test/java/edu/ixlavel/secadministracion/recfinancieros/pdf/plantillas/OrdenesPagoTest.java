/*
 * Renders payment orders, alone or several in one file, and refunds to a payment order through
 * many template classes. Tests then check the extracted text, the page count or a thrown error.
 * The orden builder is the hub: ordenes wraps two orders in an ObjetosVO for the vector templates,
 * and reintegro nests one in a refund. Each test changes one part of an order before rendering:
 * the watermark value, detail list, signature URL, operation type or department.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import static edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas.Muestras.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import com.lowagie.text.pdf.PdfReader;

import edu.ixlavel.secadministracion.PdfTexto;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.BeneficiarioVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.CantidadesVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.CierreVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.DetalleOPVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ObjetosVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.OrdenPagoVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ReintegroOPVO;

/** Payment orders, single and several in one file, and the refund to a payment order. */
class OrdenesPagoTest {

	/**
	 * The folio, commitment and refund-amount fields are derived from the sequence, so sequence
	 * "1" gives "F-1", "L300001" and "10.01".
	 */
	static DetalleOPVO detalle(String secuencia, String partida, String bruto) {
		DetalleOPVO d = new DetalleOPVO();
		d.setSecuancia(secuencia);
		d.setLea("7");
		d.setClave_pres("II-B00-" + partida);
		d.setConcepto("MATERIALES");
		d.setTipo_doc("FACTURA");
		d.setFolios("F-" + secuencia);
		d.setCompromiso("L30000" + secuencia);
		d.setProyecto("037");
		d.setActividad("11");
		d.setPartida(partida);
		d.setMes("ENERO");
		d.setBruto(bruto);
		d.setImporteReintegro("10.0" + secuencia);
		d.setReintegro(10f);
		return d;
	}

	static CierreVO cierre(String anio, String mes) {
		CierreVO c = new CierreVO();
		c.setAnio(anio);
		c.setMes(mes);
		return c;
	}

	/** An order of two detail lines. */
	static OrdenPagoVO orden(String numero, int marcaAgua) {
		OrdenPagoVO o = new OrdenPagoVO();
		// Two detail lines whose gross amounts, 1,111.00 and 2,222.00, add up to the 3,333.00 set
		// as the order amount.
		o.addDetalles(detalle("1", "21101", "1,111.00"));
		o.addDetalles(detalle("2", "21601", "2,222.00"));
		o.setNum_op_p(numero);
		o.setRecurso("FEDERAL");
		o.setElaboro(empleado("Jose", "ANALISTA"));
		o.setAutorizo(empleado("Jaime", "JEFE DE RECURSOS"));
		o.setDependencia(dependencia("ESIME TICOMAN"));
		CantidadesVO c = new CantidadesVO();
		c.setCantidad("3,333.00");
		c.setCantidadLetra("TRES MIL TRESCIENTOS TREINTA Y TRES PESOS");
		o.setImporte(c);
		o.setCierre(cierre("2012", "ENERO"));
		BeneficiarioVO b = new BeneficiarioVO();
		// The beneficiary name is set in mixed case, while the tests expect its upper-case form. A
		// case-sensitive contains check therefore needs the template to print it upper-cased.
		b.setNombre("Patito S.A. de C.V.");
		b.setClave("1122");
		b.setCLABE("012180001234567891");
		o.setPersona_benef(b);
		o.setTipo_operacion("TRANSFERENCIA");
		o.setTipo_orden("GASTO CORRIENTE");
		o.setGasto("GASTO");
		o.setImprimio("ANA RUIZ");
		o.setFecha_impresion("25/01/2012");
		o.setEstado("CAPTURA");
		o.setDescripcion("PAGO DE DERECHOS DEL BIMESTRE");
		o.setFechaPago("24/01/2012");
		o.setFechaFinanzas("23/01/2012");
		o.setFechaFiscalizacion("22/01/2012");
		o.setFechaRegistro("21/01/2012");
		// The watermark value is passed through unchanged: it is 0 in most tests and 49 in the
		// validity test.
		o.setMarcaAgua(marcaAgua);
		o.setNombreFinanciera("BANCO DEL NORTE");
		// The original string embeds the order number, so each order in a vector carries its own
		// string.
		o.setCadOriginal("||ORDEN=" + numero + "||");
		o.setLeyenda("Original ROSA MENDEZ SALAS");
		o.setLeyendaSello("T1JERU49TzJCMDAwMQ==");
		return o;
	}

	static ObjetosVO ordenes(int marcaAgua) {
		ObjetosVO v = new ObjetosVO();
		v.addOrden(orden("O2B0001", marcaAgua));
		v.addOrden(orden("O2B0002", marcaAgua));
		return v;
	}

	static ReintegroOPVO reintegro(int marcaAgua) {
		ReintegroOPVO r = new ReintegroOPVO();
		// The nested order always gets watermark 0, whatever value the refund itself receives.
		r.setOrden(orden("O2B0001", 0));
		r.setNum_rop("R000009");
		r.setCierre_rop(cierre("2013", "MARZO"));
		r.setElaboro(empleado("Arturo", "ANALISTA"));
		r.setAutorizo(empleado("Tomas", "DIRECTOR"));
		r.setImprimio("MARIO GOMEZ LUNA");
		r.setFecha_impresion("15/03/2013");
		r.setMarcaAgua(marcaAgua);
		r.setEstado(3);
		r.setCadenaQR("REINTEGRO=R000009");
		r.setCadenaDigi("UkVJTlRFR1JPPVIwMDAwMDk=");
		return r;
	}

	@Test
	void laOrdenDePagoMuestraBeneficiarioImporteYDetalles() throws Exception {
		muestra(texto(new OrdenPago(), orden("O2B0001", 0)), "O2B0001", "PATITO S.A. DE C.V.", "ESIME TICOMAN", "3,333.00", "21601", "2,222.00", "Jose", "Jaime");
	}

	@ParameterizedTest
	@ValueSource(classes = { OrdenPagoVector.class, OrdenPagoVector_Gasto.class, OrdenPagoVector_Gasto_12.class, OrdenPagoVector_Gasto_13.class, OrdenPagoVector_Gasto_14.class })
	void elVectorDeOrdenesMuestraCadaOrden(Class<? extends PdfBuilder> plantilla) throws Exception {
		muestra(texto(plantilla.getDeclaredConstructor().newInstance(), ordenes(0)), "O2B0001", "O2B0002", "PATITO S.A. DE C.V.", "21601", "2,222.00", "3,333.00");
	}

	@ParameterizedTest
	@ValueSource(classes = { OrdenPagoVector_Gasto_13.class, OrdenPagoVector_Gasto_14.class })
	void conMarcaDeAguaLaOrdenCareceDeValidezYMuestraSuEstado(Class<? extends PdfBuilder> plantilla) throws Exception {
		// With 49 the text must carry the no-validity legend and the order state. With 0 it must
		// not carry the legend, and each value is rendered by a fresh template instance.
		muestra(texto(plantilla.getDeclaredConstructor().newInstance(), ordenes(49)), "ESTE DOCUMENTO CARECE DE VALIDEZ OFICIAL", "CAPTURA");
		assertFalse(texto(plantilla.getDeclaredConstructor().newInstance(), ordenes(0)).contains("CARECE DE VALIDEZ"));
	}

	/** The blank logo placeholder is landscape, so the header keeps its height: one page per order, no overflow page. */
	@Test
	void conElLogoEnBlancoCadaOrdenOcupaUnaPagina() throws Exception {
		byte[] pdf = new OrdenPagoVector_Gasto_13().createPdf(ordenes(0)).toByteArray();
		// Two orders must give exactly two pages, one page each.
		assertEquals(2, new PdfReader(pdf).getNumberOfPages());
		assertFalse(PdfTexto.de(pdf).contains("Infinite table loop"));
	}

	@Test
	void unaOrdenSinDetallesSeImprimeIgual() throws Exception {
		OrdenPagoVO o = orden("O2B0003", 0);
		// Empties the order's detail list in place before the order is wrapped, so it renders with
		// only its header and beneficiary.
		o.getDetalles().clear();
		ObjetosVO v = new ObjetosVO();
		v.addOrden(o);
		muestra(texto(new OrdenPagoVector_Gasto_14(), v), "O2B0003", "PATITO S.A. DE C.V.");
	}

	/** A signer with no signature URL gets no image, and the stamping pass still writes every page's legends. */
	@ParameterizedTest
	@ValueSource(classes = { OrdenPago.class, OrdenPagoVector.class, OrdenPagoVector_Gasto.class, OrdenPagoVector_Gasto_12.class, OrdenPagoVector_Gasto_13.class, OrdenPagoVector_Gasto_14.class })
	void unFirmanteSinFirmaNoImpideElSellado(Class<? extends PdfBuilder> plantilla) throws Exception {
		OrdenPagoVO o = orden("O2B0004", 0);
		// Only the first signer loses the URL. The second signer keeps the missing-image path set
		// by empleado.
		o.getElaboro().setUrlFirma(null);
		ObjetosVO v = new ObjetosVO();
		v.addOrden(o);
		// OrdenPago takes the order itself, while the vector templates take an ObjetosVO. With one
		// order, the page legend must read "PAGINA 1 DE 1".
		muestra(texto(plantilla.getDeclaredConstructor().newInstance(), plantilla == OrdenPago.class ? o : v), "O2B0004", "PAGINA 1 DE 1", "PAGO DE DERECHOS DEL BIMESTRE");
	}

	/** An order whose header cannot be built is an error for the caller, not an empty stream. */
	@Test
	void unaOrdenSinTipoDeOperacionFalla() {
		OrdenPagoVO o = orden("O2B0005", 0);
		// Nulling the operation type is the only change, and createPdf is expected to throw rather
		// than return.
		o.setTipo_operacion(null);
		assertThrows(Exception.class, () -> new OrdenPago().createPdf(o));
	}

	@ParameterizedTest
	@ValueSource(classes = { ReintegroOP_formato.class, ReintegroOP_formatoQR.class, ReintegroOP_formatoQR2013.class })
	void elReintegroAOrdenDePagoMuestraLaOrdenYSusLineas(Class<? extends PdfBuilder> plantilla) throws Exception {
		// The refund must show its own number and closing month, the nested order's number,
		// department and detail lines, both signers and who printed it.
		muestra(texto(plantilla.getDeclaredConstructor().newInstance(), reintegro(0)), "R000009", "MARZO", "O2B0001", "ESIME TICOMAN", "21601", "2,222.00", "Arturo", "Tomas", "MARIO GOMEZ LUNA");
	}

	/** An order with no department keeps its order-data table, with the department left blank. */
	@Test
	void elReintegroDeUnaOrdenSinDependenciaMuestraLaOrden() throws Exception {
		ReintegroOPVO r = reintegro(0);
		// Nulls the department on the nested order, which is reached through getOrden.
		r.getOrden().setDependencia(null);
		muestra(texto(new ReintegroOP_formatoQR2013(), r), "O2B0001");
	}
}
