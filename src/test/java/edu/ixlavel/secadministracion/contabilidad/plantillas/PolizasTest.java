/*
 * Renders polizas through the single, vector and sealed templates, along with the NA concentrate
 * and the poliza relations, and checks the text of the PDFs. poliza builds a fresh GenericoContaVO
 * on top of BalanzasTest.encabezado, with one concept of two lines and a total line. dosPolizas
 * wraps two of these in an ObjetosVO for the vector templates, and datos chooses between the two
 * shapes by class name. Tests count occurrences with split, read single pages with PdfReader and
 * PdfTextExtractor, or expect createPdf to throw and then unwrap the cause.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Enumeration;

import org.junit.jupiter.api.Test;

import com.lowagie.text.ExceptionConverter;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import edu.ixlavel.secadministracion.PdfTexto;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.contabilidad.objetos.ConcentradoPolizaNAVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.ConceptoPolizaVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.GenericoContaVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.PolizaNAVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.PolizaRPVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.PolizaVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.RelacionPolizasVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ObjetosVO;

/**
 * Polizas (one, several in one PDF, with digital seal), the NA concentrate and the poliza relations.
 */
class PolizasTest {

	/**
	 * The number goes into the concept text, the poliza number and the digital string "CADENA||" +
	 * numero + "||SELLO". This lets a test tell polizas apart in the output and match each page to
	 * its seal.
	 */
	static GenericoContaVO poliza(String numero, int tipoPoliza) {
		GenericoContaVO vo = BalanzasTest.encabezado();
		vo.setEstatus("1");
		vo.setTipoPoliza(tipoPoliza);
		vo.setCadenaDigital("CADENA||" + numero + "||SELLO");
		ConceptoPolizaVO concepto = new ConceptoPolizaVO();
		concepto.setConcepto("PAGO DE SERVICIOS " + numero);
		concepto.setEstatus("Registrada");
		concepto.setFecha("12/02/2013");
		concepto.setMesAfec("FEBRERO 2013");
		concepto.setNumPol(numero);
		concepto.setRegistro("JUAN PEREZ");
		// A tipo 1 line carrying the debe and a tipo 2 line carrying the haber, then a tipo 0 line
		// set as the total.
		concepto.setTabla(linea(1, "1.1.1.2", "BANCOS TESORERIA", "1500.00", ""));
		concepto.setTabla(linea(2, "5.1.3.1", "ENERGIA ELECTRICA", "", "730.00"));
		concepto.setTotal(linea(0, "", "", "2230.00", "2230.00"));
		vo.setTabla(concepto);
		return vo;
	}

	/**
	 * Every line gets nivMax 2. The test that adds level 3 rows raises it afterwards.
	 */
	private static PolizaVO linea(int tipo, String cuenta, String descripcion, String debe, String haber) {
		PolizaVO pol = new PolizaVO();
		pol.setTipo(tipo);
		pol.setNivMax(2);
		pol.setCuenta(cuenta);
		pol.setDescripcion(descripcion);
		pol.setDebe(debe);
		pol.setHaber(haber);
		return pol;
	}

	/**
	 * These are the strings every single-poliza template must show.
	 */
	private static final String[] POLIZA = { "P-5555", "PAGO DE SERVICIOS P-5555", "1.1.1.2", "BANCOS TESORERIA", "ENERGIA ELECTRICA", "1500.00", "730.00", "2230.00" };

	@Test
	void poliza() throws Exception {
		Texto.muestra(new Poliza(), poliza("P-5555", 1), POLIZA);
	}

	@Test
	void polizaSelloDigital() throws Exception {
		// a poliza of status "1" carries the watermark, also when the status is made at run time
		GenericoContaVO vo = poliza("P-5555", 1);
		// The digital string from poliza stays in place, so the sealed template is checked for
		// both the shared strings and the watermark.
		vo.setEstatus(String.valueOf(1));
		Texto.muestra(new PolizaSelloDigital(), vo, POLIZA);
		Texto.muestra(new PolizaSelloDigital(), vo, "P\u00d3LIZA REGISTRADA");
	}

	@Test
	void polizaSelloDigital2013() throws Exception {
		Texto.muestra(new PolizaSelloDigital2013(), poliza("P-5555", 1), POLIZA);
	}

	@Test
	void polizaSelloDigital2014() throws Exception {
		Texto.muestra(new PolizaSelloDigital2014(), poliza("P-5555", 1), POLIZA);
	}

	@Test
	void sinCodigoQRCadaPaginaLlevaSuCadenaDigital() throws Exception {
		// poliza() leaves the QR code empty
		for (PdfBuilder plantilla : new PdfBuilder[] { new PolizaSelloDigital(), new PolizaSelloDigital2013(), new PolizaSelloDigital2014() })
			Texto.muestra(plantilla, poliza("P-5555", 1), "CADENA||P-5555||SELLO");
		// Vector templates get two polizas. The check looks for the second poliza's digital string
		// and a page count of one page.
		for (PdfBuilder plantilla : new PdfBuilder[] { new PolizaSelloDigitalVector(), new PolizaSelloDigitalVector2014(), new PolizaSelloDigital2013Vector() })
			Texto.muestra(plantilla, dosPolizas(), "CADENA||P-1002||SELLO", "P\u00e1gina 1 de 1");
	}

	@Test
	void elTipoDePolizaDaElTitulo() throws Exception {
		// Types 1, 2 and 3 are expected to give the diary, income and expense titles.
		Texto.muestra(new Poliza(), poliza("P-1", 1), "Póliza de Diario");
		Texto.muestra(new Poliza(), poliza("P-2", 2), "Póliza de Ingresos");
		Texto.muestra(new Poliza(), poliza("P-3", 3), "Póliza de Egresos");
	}

	@Test
	void laCuentaMayorAbiertaSeRepiteAlPasarDe52Renglones() throws Exception {
		GenericoContaVO vo = poliza("P-9", 1);
		// Takes the first concept in the table and its first line, the BANCOS TESORERIA line that
		// poliza adds first. Three partial amounts are set on it so its repeated copy can be
		// compared.
		ConceptoPolizaVO concepto = (ConceptoPolizaVO) vo.getTabla().iterator().next();
		PolizaVO mayor = (PolizaVO) concepto.getData().iterator().next();
		mayor.setParcial1("111.11");
		mayor.setParcial2("222.22");
		mayor.setParcial3("333.33");
		// Eighty extra lines take the poliza past 52 rows, so the open major account is expected
		// to print a second time.
		for (int i = 0; i < 80; i++)
			concepto.setTabla(linea(2, "5.1.3." + i, "PARTIDA " + i, "1.00", ""));
		// With a limit of -1, split keeps trailing empty parts, so n occurrences give n + 1 parts.
		// For example, "a X b X" splits into "a ", " b " and "", which counts as 2. With the extra
		// lines the account appears twice; without them it appears once.
		assertEquals(2, Texto.de(new Poliza(), vo).split("BANCOS TESORERIA", -1).length - 1);
		// sinDosVeces returns an empty string only when every listed template shows the three
		// partials, in that order, exactly twice.
		assertEquals(1, Texto.de(new Poliza(), poliza("P-9", 1)).split("BANCOS TESORERIA", -1).length - 1);
		// los renglones de la póliza llevan parcial3, parcial2, parcial1; el repetido igual
		assertEquals("", sinDosVeces("333.33 222.22 111.11", vo, new Poliza(), new PolizaSelloDigital(), new PolizaSelloDigital2013(),
				new PolizaSelloDigital2013Vector(), new PolizaVector(), new PolizaSelloDigitalVector()));
	}

	@Test
	void unaPolizaSinLineasImprimeSuConcepto() throws Exception {
		// A concept with only its total line and no table lines.
		GenericoContaVO vo = BalanzasTest.encabezado();
		ConceptoPolizaVO concepto = new ConceptoPolizaVO();
		concepto.setConcepto("POLIZA VACIA");
		concepto.setTotal(linea(0, "", "", "0.00", "0.00"));
		vo.setTabla(concepto);
		Texto.muestra(new PolizaSelloDigital2014(), vo, "POLIZA VACIA", "Sumas Iguales", "Página 1 de 1");
	}

	/**
	 * P-1001 of type 1 and P-1002 of type 2, added in that order.
	 */
	static ObjetosVO dosPolizas() {
		ObjetosVO vector = new ObjetosVO();
		vector.addOrden(poliza("P-1001", 1));
		vector.addOrden(poliza("P-1002", 2));
		return vector;
	}

	/**
	 * These are the strings every vector template must show for dosPolizas.
	 */
	private static final String[] DOS = { "PAGO DE SERVICIOS P-1001", "PAGO DE SERVICIOS P-1002", "BANCOS TESORERIA", "2230.00" };

	@Test
	void polizaVector() throws Exception {
		Texto.muestra(new PolizaVector(), dosPolizas(), DOS);
	}

	@Test
	void polizaSelloDigitalVector() throws Exception {
		Texto.muestra(new PolizaSelloDigitalVector(), dosPolizas(), DOS);
	}

	@Test
	void polizaSelloDigitalVector2014() throws Exception {
		Texto.muestra(new PolizaSelloDigitalVector2014(), dosPolizas(), DOS);
	}

	@Test
	void polizaSelloDigital2013Vector() throws Exception {
		Texto.muestra(new PolizaSelloDigital2013Vector(), dosPolizas(), DOS);
	}

	@Test
	void cadaPolizaDelVectorNumeraSusPropiasPaginas() throws Exception {
		// Two occurrences of "1 de 1" mean each poliza numbers its pages from 1.
		String texto = PdfTexto.de(new PolizaVector().createPdf(dosPolizas()));
		assertEquals(2, texto.split("1 de 1", -1).length - 1, texto);
	}

	@Test
	void cadaPaginaLlevaElSelloDeSuPoliza() throws Exception {
		ObjetosVO vector = dosPolizas();
		// Giving each poliza a QR code made from its digital string sends the templates down the
		// QR path.
		for (Enumeration e = vector.getOrdenes(); e.hasMoreElements();) {
			GenericoContaVO vo = (GenericoContaVO) e.nextElement();
			vo.setCodigoQR("QR " + vo.getCadenaDigital());
		}
		for (PdfBuilder plantilla : new PdfBuilder[] { new PolizaSelloDigitalVector(), new PolizaSelloDigitalVector2014(), new PolizaSelloDigital2013Vector() }) {
			PdfReader reader = new PdfReader(plantilla.createPdf(vector).toByteArray());
			String nombre = plantilla.getClass().getSimpleName(), uno = new PdfTextExtractor(reader).getTextFromPage(1), dos = new PdfTextExtractor(reader).getTextFromPage(2);
			// There is one page per poliza. Page 1 must carry only the first poliza's digital
			// string, and page 2 the second's.
			assertEquals(2, reader.getNumberOfPages(), nombre);
			assertTrue(uno.contains("CADENA||P-1001||SELLO") && !uno.contains("CADENA||P-1002||SELLO"), nombre + " pagina 1:\n" + uno);
			assertTrue(dos.contains("CADENA||P-1002||SELLO"), nombre + " pagina 2:\n" + dos);
		}
	}

	@Test
	void polizaNA() throws Exception {
		ConcentradoPolizaNAVO vo = new ConcentradoPolizaNAVO();
		// Estado "2" is expected to print as APLICADAS, and each row's status 1 or 2 as REGISTRADA
		// or APLICADA.
		vo.setDescEstado("2");
		for (String[] p : new String[][] { { "NA-01", "REGISTRO DE NOMINA", "1" }, { "NA-02", "PAGO A PROVEEDOR", "2" } }) {
			PolizaNAVO pol = new PolizaNAVO();
			pol.setNoPoliza(p[0]);
			pol.setDescripcion(p[1]);
			pol.setEstatusPoliza(Integer.parseInt(p[2]));
			pol.setPeriodo("02");
			pol.setFechaInicio("01/02/2013");
			pol.setTipoPoliza("D");
			pol.setOrigen("NOMINA");
			// Rows are added directly to the list that getData returns.
			vo.getData().add(pol);
		}
		Texto.muestra(new PolizaNA(), vo, "APLICADAS", "NA-01", "REGISTRO DE NOMINA", "REGISTRADA", "NA-02", "PAGO A PROVEEDOR", "APLICADA");
	}

	/**
	 * Two polizas with equal debe and haber, added through addPoliza.
	 */
	static RelacionPolizasVO relacion() {
		RelacionPolizasVO vo = new RelacionPolizasVO();
		vo.setAnio("2013");
		vo.setPeriodo("MARZO");
		vo.setTipoHeader(2);
		vo.setNivel("UR");
		vo.setDependencia("ESCUELA SUPERIOR DE COMPUTO");
		vo.setEstatus("Registrada");
		vo.setFechaImpresion("01/03/2013");
		for (String[] p : new String[][] { { "00001", "PAGO DE LUZ", "1500.00" }, { "00002", "PAGO DE AGUA", "730.00" } }) {
			PolizaRPVO pol = new PolizaRPVO();
			pol.setAnio("2013");
			pol.setPeriodo("02");
			pol.setNumero(p[0]);
			pol.setFecha("12/02/2013");
			pol.setTipo("D");
			pol.setStatus("1");
			pol.setConcepto(p[1]);
			pol.setDebe(p[2]);
			pol.setHaber(p[2]);
			pol.setElaboro("contador");
			vo.addPoliza(pol);
		}
		return vo;
	}

	@Test
	void relacionPolizas() throws Exception {
		Texto.muestra(new RelacionPolizas(), relacion(), "00001", "PAGO DE LUZ", "00002", "PAGO DE AGUA", "1500.00", "730.00");
	}

	@Test
	void relacionPolizas2013() throws Exception {
		Texto.muestra(new RelacionPolizas2013(), relacion(), "00001", "PAGO DE LUZ", "00002", "PAGO DE AGUA", "1500.00", "730.00");
	}

	/** The vector templates take the polizas in an ObjetosVO, the others one poliza. */
	private static Object datos(PdfBuilder plantilla, GenericoContaVO vo) {
		// For example, PolizaSelloDigital2013Vector has "Vector" in its name and gets an ObjetosVO
		// holding vo alone, while Poliza gets vo itself.
		if (!plantilla.getClass().getSimpleName().contains("Vector"))
			return vo;
		ObjetosVO vector = new ObjetosVO();
		vector.addOrden(vo);
		return vector;
	}

	/** The names of the templates whose PDF of the poliza does not show the text exactly twice. */
	private static String sinDosVeces(String texto, GenericoContaVO vo, PdfBuilder... plantillas) throws Exception {
		// Counts each template's occurrences as split(texto, -1).length - 1. The names of failing
		// templates are joined, each with a trailing space, so an empty result means every
		// template passed.
		String fallan = "";
		for (PdfBuilder plantilla : plantillas)
			if (Texto.de(plantilla, datos(plantilla, vo)).split(texto, -1).length - 1 != 2)
				fallan += plantilla.getClass().getSimpleName() + " ";
		return fallan;
	}

	@Test
	void lasCuentasPadreSeRepitenAunqueElRenglonDelLimiteSeaUnaSubcuenta() throws Exception {
		GenericoContaVO vo = poliza("P-9", 1);
		ConceptoPolizaVO concepto = (ConceptoPolizaVO) vo.getTabla().iterator().next();
		// Adds 46 level 3 rows after the two lines that poliza creates.
		for (int i = 0; i < 46; i++)
			concepto.setTabla(linea(3, "5.1.3." + i, "PARTIDA " + i, "1.00", ""));
		// este renglón llega al límite de 52 y no es de último nivel
		concepto.setTabla(linea(2, "5.1.4", "SERVICIOS GENERALES", "", ""));
		// Adds 40 more level 3 rows under the new level 2 account.
		for (int i = 0; i < 40; i++)
			concepto.setTabla(linea(3, "5.1.4." + i, "SERVICIO " + i, "1.00", ""));
		// Raising nivMax to 3 on every line, including the two original ones, makes level 3 the
		// last level.
		for (Object pol : concepto.getData())
			((PolizaVO) pol).setNivMax(3);
		// el renglón repetido se lee como el de la póliza: cuenta, descripción, importe
		assertEquals("", sinDosVeces("1.1.1.2 BANCOS TESORERIA 1500.00", vo, new Poliza(), new PolizaSelloDigital(), new PolizaSelloDigital2013(),
				new PolizaSelloDigital2013Vector(), new PolizaSelloDigital2014(), new PolizaVector(), new PolizaSelloDigitalVector(),
				new PolizaSelloDigitalVector2014()));
	}

	@Test
	void unaPolizaQueNoSePuedeArmarPasaSuErrorAlLlamador() {
		// sin revisor no se arma la tabla de la póliza: llega su propio error, no un PDF sin ella ni "no pages"
		for (PdfBuilder plantilla : new PdfBuilder[] { new PolizaSelloDigital(), new PolizaSelloDigital2013(), new PolizaSelloDigital2013Vector(),
				new PolizaVector(), new PolizaSelloDigitalVector(), new PolizaSelloDigitalVector2014() }) {
			// Each template gets its own poliza, because the concept is altered.
			GenericoContaVO vo = poliza("P-9", 1);
			((ConceptoPolizaVO) vo.getTabla().iterator().next()).setReviso(null);
			Object datos = datos(plantilla, vo);
			// Vector templates also get a second, complete poliza after the one without a reviser.
			if (datos instanceof ObjetosVO)
				((ObjetosVO) datos).addOrden(poliza("P-1002", 2));
			Throwable error = assertThrows(Exception.class, () -> plantilla.createPdf(datos), plantilla.getClass().getSimpleName());
			// ExceptionConverter wraps a checked exception in an unchecked one. The loop unwraps
			// until it reaches the first error that is not a converter.
			while (error instanceof ExceptionConverter)
				error = ((ExceptionConverter) error).getException();
			assertTrue(error instanceof NullPointerException, plantilla.getClass().getSimpleName() + ": " + error);
		}
	}
}
