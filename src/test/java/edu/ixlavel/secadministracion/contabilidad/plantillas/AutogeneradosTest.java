/*
 * Renders the self-generated income reports and the statements on the origin and use of that
 * income from small hand-built value objects. The output is then checked either as extracted text
 * or by where text and images sit on the page. The fixture builders fill every field a template
 * reads, and they tag month cells with an M prefix and total cells with a P prefix so that a check
 * can tell the two apart. Text checks go through Texto. Layout checks use PDFBox: x finds the left
 * edge of a phrase, and firmas maps each signature image of a given drawn width to the x where it
 * is placed.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.contentstream.PDFStreamEngine;
import org.apache.pdfbox.contentstream.operator.Operator;
import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.cos.COSNumber;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.graphics.PDXObject;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.text.TextPosition;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.lowagie.text.pdf.PdfReader;

import edu.ixlavel.secadministracion.contabilidad.objetos.AutogeneradosVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.ComparativoEgresosVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.ComparativoIngresosVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.DetalleAutogeneradoVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.DetalleComparativoVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.IngresosVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.MesAutogeneradoVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.OrigenAutogeneradosVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.OrigenEgresosCtasVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.OrigenEgresosRealesVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.OrigenEgresosVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.OrigenIngresosCtasVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.OrigenIngresosVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.ProductosGravadosVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.DetalleOPVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

/**
 * Self-generated income: monthly accumulations, surpluses, taxed products, the comparative tables
 * and the statement on the origin and use of the income.
 */
class AutogeneradosTest {

	/**
	 * Writes the concept into the three text fields and the one amount into every amount field, so
	 * whichever column a template reads, the cell shows the same text. IVA and otro stay fixed at
	 * 16.00 and 0.00.
	 */
	static IngresosVO ingreso(String concepto, String importe) {
		IngresosVO ing = new IngresosVO();
		ing.setProductos(concepto);
		ing.setDerechos(concepto);
		ing.setAprovechamiento(concepto);
		ing.setExentos(importe);
		ing.setGravados(importe);
		ing.setIva("16.00");
		ing.setOtro("0.00");
		ing.setGravadoConImp(importe);
		ing.setGravadoSinImp(importe);
		ing.setTotal(importe);
		return ing;
	}

	/**
	 * Bandera chooses the semester: 0 prints January to June and 1 prints July to December, as
	 * laBandera1PasaAlSegundoSemestre checks.
	 */
	static AutogeneradosVO autogenerados(int bandera) {
		AutogeneradosVO auto = new AutogeneradosVO();
		auto.setBandera(bandera);
		auto.setAnio("2013");
		auto.setTitulo("INGRESOS AUTOGENERADOS");
		auto.setFormato("FORMATO IA-1");
		auto.setFechaImp("01/03/2013");
		auto.setFechaIni("01/01/2013");
		auto.setFechaFin("30/06/2013");
		auto.setAutoriza(LibrosTest.empleado());
		auto.setRevisa(LibrosTest.empleado());
		auto.setElabora1(LibrosTest.empleado());
		auto.setElabora2(LibrosTest.empleado());
		auto.setElabora3(LibrosTest.empleado());
		// Months 0 to 5 each get a width of two columns. Tests widen one entry or remove it to
		// exercise the other cases.
		for (int mes = 0; mes < 6; mes++) {
			MesAutogeneradoVO m = new MesAutogeneradoVO();
			m.setMes(mes);
			m.setTamanio(2);
			auto.setTamMes(m);
		}
		// There are two dependencias, one at 1500.00 and one at 730.00, so every amount in the
		// output traces back to a single row.
		auto.setCol(dependencia("O2A000", "ESIME ZACATENCO", "1500.00"));
		auto.setCol(dependencia("O2B000", "ESCOM", "730.00"));
		return auto;
	}

	private static DetalleAutogeneradoVO dependencia(String clave, String nombre, String importe) {
		DetalleAutogeneradoVO det = new DetalleAutogeneradoVO();
		det.setClave(clave);
		det.setDependencia(nombre);
		// Each row carries two month columns while six months are declared. The M cells are month
		// values, and the P cells are the semester totals.
		det.setCol(ingreso("M " + importe, importe));
		det.setCol(ingreso("M " + importe, importe));
		det.setIngreso(ingreso("P " + importe, importe));
		det.setTotalIng(ingreso("P " + importe, importe));
		// Taxed products: the two VAT amounts, 16.00 + 10.00, give the 26.00 VAT total.
		ProductosGravadosVO prod = new ProductosGravadosVO();
		prod.setIngresos15(importe);
		prod.setIngresos10(importe);
		prod.setTotalIngresos(importe);
		prod.setIva15("16.00");
		prod.setIva10("10.00");
		prod.setIvaTotal("26.00");
		det.setProductos(prod);
		return det;
	}

	@Test
	void acumuladoAutogenerados() throws Exception {
		Texto.muestra(new AcumuladoAutogenerados(), autogenerados(0), "ESIME ZACATENCO", "ESCOM", "M 1500.00", "M 730.00", "P 1500.00", "P 730.00");
	}

	@Test
	void excedentesAutogenerados() throws Exception {
		// the month columns show each month's own amount (M), the total columns the semester's (P)
		Texto.muestra(new ExcedentesAutogenerados(), autogenerados(0), "O2A000", "ESIME ZACATENCO", "O2B000", "ESCOM", "M 1500.00", "M 730.00", "P 1500.00", "P 730.00");
	}

	@Test
	void losTotalesDeExcedentesVanBajoSuTituloAunqueFaltenMeses() throws Exception {
		// the fixture's rows carry two of the six months
		byte[] pdf = new ExcedentesAutogenerados().createPdf(autogenerados(0)).toByteArray();
		// A larger left edge for the totals means they begin to the right of the last month
		// heading, even though four of the six months have no cells in the rows.
		assertTrue(x(pdf, "P 1500.00") > x(pdf, "JUNIO"), "los totales caen bajo los meses");
	}

	@Test
	void unMesSinTamanioEnExcedentesTomaDosColumnas() throws Exception {
		AutogeneradosVO auto = autogenerados(0);
		// Dropping the width entry for month 1 checks that the report still shows both the month
		// and the total cells for a month with no entry.
		auto.getTamMes().removeIf(mes -> ((MesAutogeneradoVO) mes).getMes() == 1);
		Texto.muestra(new ExcedentesAutogenerados(), auto, "ESIME ZACATENCO", "M 1500.00", "P 730.00");
	}

	@Test
	void cadaFirmaDeExcedentesVaSobreSuFirmante(@TempDir File dir) throws Exception {
		AutogeneradosVO auto = autogenerados(0);
		// each signer's image is as many pixels wide as its place: 1 to 3 prepared, 4 reviewed, 5 authorized
		EmpleadoVO[] firmantes = { auto.getElabora1(), auto.getElabora2(), auto.getElabora3(), auto.getRevisa(), auto.getAutoriza() };
		// Signer i+1 gets a PNG that is i+1 pixels wide, so the pixel width read back from the PDF
		// tells which signer an image belongs to.
		for (int i = 0; i < firmantes.length; i++) {
			File firma = new File(dir, "firma" + (i + 1) + ".png");
			ImageIO.write(new BufferedImage(i + 1, 1, BufferedImage.TYPE_INT_RGB), "png", firma);
			firmantes[i].setUrlFirma(firma.getPath());
		}
		byte[] pdf = new ExcedentesAutogenerados().createPdf(auto).toByteArray();
		// Images drawn 120 points wide are grouped by their x: the three preparers share x 130 in
		// drawing order, the reviewer sits at 290, and the authorizer at 410.
		assertEquals(Map.of(130, List.of(1, 2, 3), 290, List.of(4), 410, List.of(5)), firmas(pdf, 120));
	}

	/** Left edge of the first text that holds the given words. */
	private static float x(byte[] pdf, String palabras) throws IOException {
		// A one-element array lets the anonymous stripper store its result. The value -1 marks
		// "not found", and only the first match is kept.
		float[] x = { -1 };
		try (PDDocument doc = Loader.loadPDF(pdf)) {
			new PDFTextStripper() {
				@Override
				protected void writeString(String texto, List<TextPosition> posiciones) throws IOException {
					// The phrase's index in the run is used as the index of its TextPosition,
					// which gives the x of the phrase's first character in the page's reading
					// direction.
					if (x[0] < 0 && texto.contains(palabras))
						x[0] = posiciones.get(texto.indexOf(palabras)).getXDirAdj();
				}
			}.getText(doc);
		}
		// A phrase absent from the PDF fails here instead of returning -1 to the caller.
		assertTrue(x[0] >= 0, palabras + " no esta en el PDF");
		return x[0];
	}

	/** Widths of the signature images (drawn ancho points wide) by the x where each is drawn, in drawing order. */
	private static Map<Integer, List<Integer>> firmas(byte[] pdf, float ancho) throws IOException {
		// TreeMap keeps the x keys sorted, and Map.equals compares only entries, so tests can
		// compare the result with Map.of.
		Map<Integer, List<Integer>> firmas = new TreeMap<>();
		try (PDDocument doc = Loader.loadPDF(pdf)) {
			PDFStreamEngine motor = new PDFStreamEngine() {
				// Holds the operands of the latest cm operator. Only that single matrix is kept,
				// not the product of nested ones, so x comes straight from its translation.
				private List<COSBase> cm = List.of();

				@Override
				protected void processOperator(Operator operador, List<COSBase> operandos) throws IOException {
					// The cm operands are a b c d e f. An image is drawn as a unit square scaled
					// by a, so an a equal to ancho selects images of that drawn width, and e at
					// index 4 is their x.
					if ("cm".equals(operador.getName()))
						cm = List.copyOf(operandos);
					else if ("Do".equals(operador.getName()) && !cm.isEmpty() && ((COSNumber) cm.get(0)).floatValue() == ancho) {
						// The name operand of Do is looked up in the current resources. The
						// image's pixel width, not its drawn width, is recorded under the integer
						// x.
						PDXObject imagen = getResources().getXObject((COSName) operandos.get(0));
						firmas.computeIfAbsent(((COSNumber) cm.get(4)).intValue(), x -> new ArrayList<>()).add(((PDImageXObject) imagen).getWidth());
					}
				}
			};
			// Every page is processed, so signatures on any page land in the same map.
			for (PDPage pagina : doc.getPages())
				motor.processPage(pagina);
		}
		return firmas;
	}

	@Test
	void ingresosExcedentes() throws Exception {
		Texto.muestra(new IngresosExcedentes(), autogenerados(0), "O2A000", "ESIME ZACATENCO", "O2B000", "ESCOM", "1500.00", "730.00");
	}

	@Test
	void productosGravados() throws Exception {
		Texto.muestra(new ProductosGravados(), autogenerados(0), "O2A000", "ESIME ZACATENCO", "O2B000", "ESCOM", "1500.00", "730.00");
	}

	/**
	 * The rate headings in order, and the values in the same order within one run, show each VAT
	 * amount under its own rate, with 16.00 + 10.00 = 26.00 last.
	 */
	@Test
	void cadaIvaVaBajoSuTasa() throws Exception {
		// the fixture's rows carry IVA 15% = 16.00 and IVA 10% = 10.00
		Texto.muestra(new ProductosGravados(), autogenerados(0), "A TASA 15% A TASA 10%", "16.00 10.00 26.00");
	}

	@Test
	void productosGravExentos() throws Exception {
		Texto.muestra(new ProductosGravExentos(), autogenerados(0), "O2A000", "ESIME ZACATENCO", "O2B000", "ESCOM", "1500.00", "730.00");
	}

	@Test
	void laBandera1PasaAlSegundoSemestre() throws Exception {
		// Bandera 0 must show only first-semester months, and bandera 1 only second-semester ones.
		String primero = Texto.de(new AcumuladoAutogenerados(), autogenerados(0));
		String segundo = Texto.de(new AcumuladoAutogenerados(), autogenerados(1));
		assertTrue(primero.contains("ENERO") && !primero.contains("JULIO"), primero);
		assertTrue(segundo.contains("JULIO") && !segundo.contains("ENERO"), segundo);
	}

	@Test
	void unMesDeTamanio3AgregaLosAprovechamientos() throws Exception {
		// Only month 1 is widened to three columns. The baseline below is built from a fresh
		// fixture, not from auto.
		AutogeneradosVO auto = autogenerados(0);
		for (Object mes : auto.getTamMes())
			if (((MesAutogeneradoVO) mes).getMes() == 1)
				((MesAutogeneradoVO) mes).setTamanio(3);
		// two months of two columns each, and a third column in february
		assertEquals(4, Texto.de(new AcumuladoAutogenerados(), autogenerados(0)).split("M 1500.00", -1).length - 1);
		// split with limit -1 keeps trailing empty pieces, so the number of pieces minus one
		// counts the occurrences: a text that ends with the phrase and holds it twice splits into
		// three pieces and counts as 2. The extra month-1 column adds one M 1500.00 cell, taking
		// the count from 4 to 5.
		assertEquals(5, Texto.de(new AcumuladoAutogenerados(), auto).split("M 1500.00", -1).length - 1);
	}

	@Test
	void unMesSinTamanioTomaDosColumnas() throws Exception {
		AutogeneradosVO auto = autogenerados(0);
		// With June's width entry removed, JUNIO must still be printed and both dependencias'
		// cells must still appear.
		auto.getTamMes().removeIf(mes -> ((MesAutogeneradoVO) mes).getMes() == 5);
		Texto.muestra(new AcumuladoAutogenerados(), auto, "JUNIO", "ESIME ZACATENCO", "ESCOM", "M 1500.00", "M 730.00", "P 1500.00", "P 730.00");
	}

	@Test
	void cuadroComparativoEgresos() throws Exception {
		ComparativoEgresosVO comp = new ComparativoEgresosVO();
		comp.setAnio("2013");
		comp.setDependencia("ESCUELA SUPERIOR DE COMPUTO");
		comp.setBandera(0);
		comp.setConceptos(comparativo("SERVICIOS PERSONALES", "1500.00"));
		comp.setConceptos(comparativo("MATERIALES Y SUMINISTROS", "730.00"));
		// The total 2230.00 is the sum of the two concepts, 1500.00 + 730.00.
		comp.setTotal("2230.00");
		comp.setJefeDepto(LibrosTest.empleado());
		comp.setDirector(LibrosTest.empleado());
		comp.setDirAdmo(LibrosTest.empleado());
		Texto.muestra(new CuadroComparativoEgresos(), comp, "SERVICIOS PERSONALES", "MATERIALES Y SUMINISTROS", "1500.00", "730.00", "2230.00");
	}

	@Test
	void cuadroComparativoIngresos() throws Exception {
		ComparativoIngresosVO comp = new ComparativoIngresosVO();
		comp.setAnio("2013");
		comp.setDependencia("ESCUELA SUPERIOR DE COMPUTO");
		comp.setBandera(0);
		// the last row of each section is its subtotal
		comp.setProductos(comparativo("ASESORIAS", "1500.00"));
		comp.setProductos(comparativo("", "1500.00"));
		comp.setDerechos(comparativo("CARTA PASANTE", "730.00"));
		comp.setDerechos(comparativo("", "730.00"));
		comp.setAprovechamientos(comparativo("USO DE ESPACIOS", "45.00"));
		comp.setAprovechamientos(comparativo("", "45.00"));
		// The sections add up as 1500.00 + 730.00 + 45.00 = 2275.00.
		comp.setTotal("2275.00");
		comp.setJefeDepto(LibrosTest.empleado());
		comp.setDirector(LibrosTest.empleado());
		comp.setDirAdmo(LibrosTest.empleado());
		Texto.muestra(new CuadroComparativoIngresos(), comp, "ASESORIAS", "CARTA PASANTE", "USO DE ESPACIOS", "Subtotal de Productos 1500.00", "2275.00");
	}

	private static DetalleComparativoVO comparativo(String concepto, String importe) {
		DetalleComparativoVO det = new DetalleComparativoVO();
		// Type 0 and twelve equal entries, one for each month of the year.
		det.setTipo(0);
		det.setDetalle(concepto);
		for (int mes = 0; mes < 12; mes++)
			det.setDatos(importe);
		return det;
	}

	/**
	 * Each section has a concept row followed by a row tagged Subtotal with the same amount. The
	 * total row adds 1500.00 + 730.00 + 45.00 = 2275.00.
	 */
	static OrigenIngresosVO ingresos() {
		OrigenIngresosVO oi = new OrigenIngresosVO();
		oi.setDependencia("ESCUELA SUPERIOR DE COMPUTO");
		oi.setFecha("JULIO 2012");
		oi.setProductos(ingreso("ASESORIAS", "1500.00"));
		oi.setProductos(ingreso("Subtotal", "1500.00"));
		oi.setDerechos(ingreso("CARTA PASANTE", "730.00"));
		oi.setDerechos(ingreso("Subtotal", "730.00"));
		oi.setAprovechamientos(ingreso("USO DE ESPACIOS", "45.00"));
		oi.setAprovechamientos(ingreso("Subtotal", "45.00"));
		oi.setTotal(ingreso("TOTAL", "2275.00"));
		oi.setLeyendaGravadoConImp("16%");
		oi.setLeyendaGravadoSinImp("0%");
		// The account balances as 60000 + 3000 − 3500 = 59500 available. The one bank movement is
		// given as a concept and an amount added separately.
		OrigenIngresosCtasVO cta = new OrigenIngresosCtasVO();
		cta.setNumCta("0100231819");
		cta.setTipoCta("DE INGRESOS AUTOGENERADOS");
		cta.setSaldoInicial("60000");
		cta.setIngresos("3000");
		cta.setEgresos("3500");
		cta.setImpuestos("50");
		cta.setProvision("25");
		cta.setDisponible("59500");
		cta.setSaldoDisponible("59500");
		cta.addMovConcepto("COMISIONES BANCARIAS");
		cta.addMovCantidad("120");
		oi.setApartado1(cta);
		oi.setDirector(firmante("DIRECTOR"));
		oi.setDirAdmo(firmante("SUBDIRECTOR ADMINISTRATIVO"));
		oi.setJefeDepto(firmante("JEFE DE RECURSOS FINANCIEROS"));
		return oi;
	}

	static OrigenEgresosVO egresos() {
		OrigenEgresosVO oe = new OrigenEgresosVO();
		oe.setDependencia("ESCUELA SUPERIOR DE COMPUTO");
		oe.setFecha("03 DE JULIO DEL 2012");
		oe.setMesRendimiento("JUNIO");
		// 2230.00 is the sum of the two budget chapters, 1500.00 + 730.00.
		oe.setTotal("2230.00");
		OrigenEgresosCtasVO cta = new OrigenEgresosCtasVO();
		cta.setTipo(0);
		cta.setBanco("BANCO DEL NORTE");
		cta.setNumCta("1.2.3.4");
		cta.setSaldoLibros("2000");
		cta.setSaldoBancos("5000");
		cta.setRendimiento("12");
		oe.setApartado4(cta);
		oe.setApartado5(capitulo("1000", "SERVICIOS PERSONALES", "PARTIDA_1", "1500.00"));
		oe.setApartado5(capitulo("2000", "MATERIALES Y SUMINISTROS", "PARTIDA_2", "730.00"));
		oe.setDirector(firmante("DIRECTOR"));
		oe.setDirAdmo(firmante("SUBDIRECTOR ADMINISTRATIVO"));
		oe.setJefeDepto(firmante("JEFE DE RECURSOS FINANCIEROS"));
		return oe;
	}

	/**
	 * Builds one chapter with a single budget line whose concept names its partida, so PARTIDA_1
	 * and PARTIDA_2 identify the two chapters in the text.
	 */
	private static OrigenEgresosRealesVO capitulo(String numero, String nombre, String partida, String importe) {
		OrigenEgresosRealesVO cap = new OrigenEgresosRealesVO();
		cap.setCapitulo(numero);
		cap.setNombreCapitulo(nombre);
		DetalleOPVO det = new DetalleOPVO();
		det.setLea("LEA");
		det.setProyecto("PROY");
		det.setPartida(partida);
		det.setBruto(importe);
		det.setConcepto("CONCEPTO " + partida);
		cap.setPresupuesto(det);
		return cap;
	}

	/**
	 * Takes a test employee and sets the post, so the post can be searched for in the rendered
	 * text.
	 */
	static EmpleadoVO firmante(String puesto) {
		EmpleadoVO emp = LibrosTest.empleado();
		emp.setPuesto(puesto);
		return emp;
	}

	/**
	 * Wraps ingresos and egresos together with a non-empty QR text and digital string;
	 * sinCodigoQRSeEstampanFirmasYPaginas clears the QR text.
	 */
	static OrigenAutogeneradosVO origen() {
		OrigenAutogeneradosVO ori = new OrigenAutogeneradosVO();
		ori.setDependencia("O2B000-ESCUELA SUPERIOR DE COMPUTO");
		ori.setFecha("CORRESPONDIENTE AL MES DE JULIO 2012");
		ori.setCodigoQR("QR-ORIGEN");
		ori.setCadenaDigital("CADENA||ORIGEN");
		ori.setIngreso(ingresos());
		ori.setEgreso(egresos());
		ori.setDirector(firmante("DIRECTOR"));
		ori.setDirAdmo(firmante("SUBDIRECTOR ADMINISTRATIVO"));
		ori.setJefeDepto(firmante("JEFE DE RECURSOS FINANCIEROS"));
		return ori;
	}

	/**
	 * Words from both halves of the statement (the income account and concepts, the expenses bank,
	 * chapters and partidas), shared by the four origin template tests.
	 */
	private static final String[] ORIGEN = { "ESCUELA SUPERIOR DE COMPUTO", "0100231819", "ASESORIAS", "CARTA PASANTE", "USO DE ESPACIOS", "BANCO DEL NORTE", "SERVICIOS PERSONALES", "MATERIALES Y SUMINISTROS", "PARTIDA_1", "PARTIDA_2" };

	@Test
	void origenAutogenerados() throws Exception {
		// The four origin templates share one fixture and one word list, so any of them leaving
		// out a section fails.
		Texto.muestra(new OrigenAutogenerados(), origen(), ORIGEN);
	}

	@Test
	void origenAutogeneradosQR() throws Exception {
		Texto.muestra(new OrigenAutogeneradosQR(), origen(), ORIGEN);
	}

	@Test
	void origenAutogeneradosQR2013() throws Exception {
		Texto.muestra(new OrigenAutogeneradosQR2013(), origen(), ORIGEN);
	}

	@Test
	void origenAutogeneradosQRV2() throws Exception {
		Texto.muestra(new OrigenAutogeneradosQRV2(), origen(), ORIGEN);
	}

	@Test
	void sinCodigoQRSeEstampanFirmasYPaginas() throws Exception {
		OrigenAutogeneradosVO ori = origen();
		// With an empty QR text, the three QR templates must still stamp the signer posts, the
		// digital string and the page footer.
		ori.setCodigoQR("");
		Texto.muestra(new OrigenAutogeneradosQR(), ori, "SUBDIRECTOR ADMINISTRATIVO", "CADENA||ORIGEN", "PÁGINA 1 DE");
		Texto.muestra(new OrigenAutogeneradosQR2013(), ori, "SUBDIRECTOR ADMINISTRATIVO", "CADENA||ORIGEN", "PÁGINA 1 DE");
		Texto.muestra(new OrigenAutogeneradosQRV2(), ori, "SUBDIRECTOR ADMINISTRATIVO", "CADENA||ORIGEN", "PÁGINA 1 DE");
	}

	@Test
	void cadaFirmaVaSobreLaColumnaDeSuFirmante() throws Exception {
		// An image path from the application resources serves as the signature file.
		String firma = Resources.getInstance().getProperty("url.img.escudo.ipn");
		// only the middle signer signs: SUPERVISÓ is the middle column (x 250) of the statement
		OrigenAutogeneradosVO ori = origen();
		// Only the administrative director gets a signature path, so exactly one image drawn 150
		// points wide is expected.
		ori.getDirAdmo().setUrlFirma(firma);
		// the templates' imagenFirma draws each signature 150 points wide
		assertEquals(java.util.Collections.singleton(250), firmas(new OrigenAutogenerados().createPdf(ori).toByteArray(), 150).keySet());
		// and REVISÓ is the middle column (x 240) of the surplus report
		AutogeneradosVO auto = autogenerados(0);
		// Revisa is replaced by a fresh employee, and only that one is given the signature.
		auto.setRevisa(LibrosTest.empleado());
		auto.getRevisa().setUrlFirma(firma);
		assertEquals(java.util.Collections.singleton(240), firmas(new IngresosExcedentes().createPdf(auto).toByteArray(), 150).keySet());
	}

	@Test
	void origenIngresos() throws Exception {
		// here the first row of derechos and aprovechamientos is their subtotal
		Texto.muestra(new OrigenIngresos(), ingresos(), "0100231819", "ASESORIAS", "Subtotal", "1500.00", "730.00", "45.00", "2275.00");
	}

	@Test
	void origenEgresos() throws Exception {
		Texto.muestra(new OrigenEgresos(), egresos(), "BANCO DEL NORTE", "SERVICIOS PERSONALES", "MATERIALES Y SUMINISTROS", "PARTIDA_1", "PARTIDA_2");
	}

	@Test
	void elEstadoDeOrigenEstampaAutorFechaYPaginaEnUnSoloArchivo() throws Exception {
		OrigenAutogeneradosVO ori = origen();
		ori.getIngreso().setAutor("contador");
		ori.getIngreso().setFechImpr("05/08/2012");
		byte[] pdf = new OrigenAutogenerados().createPdf(ori).toByteArray();
		// The first render is read with OpenPDF to count its pages. isRebuilt being false means
		// the reader opened the file without repairing its cross-reference table.
		PdfReader reader = new PdfReader(pdf);
		assertFalse(reader.isRebuilt());
		int paginas = reader.getNumberOfPages();
		// A second render is checked as text for the author and print date set above, and for the
		// first and last page numbers in the "Página n / total" footer.
		Texto.muestra(new OrigenAutogenerados(), ori, "Autor: contador", "Fecha de impresión: 05/08/2012", "Página 1 / " + paginas, "Página " + paginas + " / " + paginas);
	}

	@Test
	void elApartado2DelOrigenQRV2LlenaSusSeisColumnas() throws Exception {
		// the six captions of section 2 make one row, and each income group starts under the first
		byte[] pdf = new OrigenAutogeneradosQRV2().createPdf(origen()).toByteArray();
		// Left edges are used to compare columns: TOTAL must lie to the right of IVA in the
		// caption row, and PRODUCTOS must start within 1 point of CONCEPTO.
		assertTrue(x(pdf, "TOTAL") > x(pdf, "IVA"), "TOTAL no sigue a IVA en la fila de titulos");
		assertEquals(x(pdf, "CONCEPTO"), x(pdf, "PRODUCTOS"), 1f, "PRODUCTOS no va bajo CONCEPTO DEL INGRESO");
	}

	@Test
	void losGravadosAl0YAl16DelOrigenQRV2VanEnSusColumnas() throws Exception {
		OrigenAutogeneradosVO ori = origen();
		IngresosVO ing = ingreso("ASESORIAS", "1500.00");
		// The amounts split as 1100.00 + 400.00 = 1500.00. The row must read the total, the 0%
		// part, the 16% part and then the fixed 16.00 IVA, matching the 0% and 16% captions set in
		// ingresos.
		ing.setGravadoSinImp("1100.00");
		ing.setGravadoConImp("400.00");
		ori.getIngreso().setProductos(ing);
		Texto.muestra(new OrigenAutogeneradosQRV2(), ori, "ASESORIAS 1500.00 1100.00 400.00 16.00");
	}
}
