/*
 * Renders the surplus-income reports from monthly and half-year VOs, and the statement of
 * activities, checking their text through Texto. The fixture builders fill per-UR rows with one
 * amount repeated in every column and use LibrosTest.empleado for each signer. One test grows the
 * monthly report past a single page and checks that the page numbering counts pages across the
 * whole file.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;

import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

import com.lowagie.text.pdf.PdfReader;

import edu.ixlavel.secadministracion.contabilidad.objetos.AcumuladoMensualIngresosExcedentesVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.Detalle;
import edu.ixlavel.secadministracion.contabilidad.objetos.EdoActVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.GenericoEdoActVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.IngresosExcedentesVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.ProdDerAproVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.ReporteAcumuladoMensualSemestralIngresosExcedentesVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.ReporteIngresosExcedentesVO;

/**
 * Surplus income per UR (monthly and half-year) and the statement of activities.
 */
class ExcedentesTest {

	/**
	 * There are two URs, at 1500.00 and 730.00. Each category total is 2230.00, and the overall
	 * income 6690.00 is three times that, once each for products, rights and uses.
	 */
	static ReporteIngresosExcedentesVO mensual() {
		ReporteIngresosExcedentesVO vo = new ReporteIngresosExcedentesVO();
		vo.setMes("FEBRERO");
		vo.setAnio("2013");
		vo.setSello("SELLO-EXCEDENTES");
		vo.setQuienImprimio("contador");
		vo.getListDependencias().add(ur("O2A000", "ESIME ZACATENCO", "1500.00"));
		vo.getListDependencias().add(ur("O2B000", "ESCOM", "730.00"));
		vo.getElaboraron().add(LibrosTest.empleado());
		vo.setReviso(LibrosTest.empleado());
		vo.setAutorizo(LibrosTest.empleado());
		vo.setTotalProductos("2230.00");
		vo.setTotalDerechos("2230.00");
		vo.setTotalAprovechamientos("2230.00");
		vo.setTotalIngreso("6690.00");
		return vo;
	}

	/**
	 * The same amount fills products, rights, uses and income, so a rendered amount shows up in
	 * every column of its UR row.
	 */
	private static IngresosExcedentesVO ur(String clave, String nombre, String importe) {
		IngresosExcedentesVO ie = new IngresosExcedentesVO();
		ie.setClaveUR(clave);
		ie.setNombreUr(nombre);
		ie.setProductos(importe);
		ie.setDerechos(importe);
		ie.setAprovechamientos(importe);
		ie.setIngreso(importe);
		return ie;
	}

	@Test
	void reporteIngresosExcedentes() throws Exception {
		Texto.muestra(new ReporteIngresosExcedentes(), mensual(), "FEBRERO", "O2A000", "ESIME ZACATENCO", "O2B000", "ESCOM", "1500.00", "730.00", "6690.00", "SELLO-EXCEDENTES");
	}

	@Test
	void elReporteMensualNumeraSusPaginasEnUnSoloArchivo() throws Exception {
		ReporteIngresosExcedentesVO vo = mensual();
		// Sixty extra rows of 1.00 push the report onto more than one page.
		for (int i = 0; i < 60; i++)
			vo.getListDependencias().add(ur("X" + i, "UR " + i, "1.00"));
		byte[] pdf = new ReporteIngresosExcedentes().createPdf(vo).toByteArray();
		PdfReader reader = new PdfReader(pdf);
		assertFalse(reader.isRebuilt());
		// The page count is read from this render and then checked against a second render of the
		// same VO. Both the first and the last page have to show "Página N de N" with that same N.
		int paginas = reader.getNumberOfPages();
		Texto.muestra(new ReporteIngresosExcedentes(), vo, "Página 1 de " + paginas, "Página " + paginas + " de " + paginas);
	}

	static ReporteAcumuladoMensualSemestralIngresosExcedentesVO semestral() {
		ReporteAcumuladoMensualSemestralIngresosExcedentesVO vo = new ReporteAcumuladoMensualSemestralIngresosExcedentesVO();
		vo.setMes("ENERO - JUNIO");
		vo.setAnio("2013");
		vo.setSello("SELLO-SEMESTRE");
		vo.setQuienImprimio("contador");
		vo.getListDependencias().add(acumulado("O2A000", "ESIME ZACATENCO", "1500.00"));
		vo.getListDependencias().add(acumulado("O2B000", "ESCOM", "730.00"));
		vo.getElaboraron().add(LibrosTest.empleado());
		vo.setReviso(LibrosTest.empleado());
		vo.setAutorizo(LibrosTest.empleado());
		return vo;
	}

	private static AcumuladoMensualIngresosExcedentesVO acumulado(String clave, String nombre, String importe) {
		AcumuladoMensualIngresosExcedentesVO a = new AcumuladoMensualIngresosExcedentesVO();
		a.setClaveUR(clave);
		a.setNombreUr(nombre);
		a.setTotalIngresoSemestral(importe);
		a.setGranTotalIngreso(importe);
		// The six months, the half-year total and the grand total get the same amount for
		// products, rights and uses. The test fills whatever objects these getters return.
		for (ProdDerAproVO mes : new ProdDerAproVO[] { a.getMes1(), a.getMes2(), a.getMes3(), a.getMes4(), a.getMes5(), a.getMes6(), a.getMesesTotal(), a.getMesesGranTotal() }) {
			mes.setTotalProductos(importe);
			mes.setTotalDerechos(importe);
			mes.setTotalAprovechamientos(importe);
		}
		return a;
	}

	@Test
	void reporteAcumuladoMensualSemestre1IngresosExcedentes() throws Exception {
		Texto.muestra(new ReporteAcumuladoMensualSemestre1IngresosExcedentes(), semestral(), "O2A000", "ESIME ZACATENCO", "O2B000", "ESCOM", "1500.00", "730.00");
	}

	@Test
	void reporteAcumuladoMensualSemestre2IngresosExcedentes() throws Exception {
		Texto.muestra(new ReporteAcumuladoMensualSemestre2IngresosExcedentes(), semestral(), "O2A000", "ESIME ZACATENCO", "O2B000", "ESCOM", "1500.00", "730.00");
	}

	@Test
	void estadoActividades() throws Exception {
		GenericoEdoActVO vo = new GenericoEdoActVO();
		EdoActVO ingresos = new EdoActVO();
		// The child CUOTAS ESCOLARES (1000.00) is nested under INGRESOS PROPIOS (1500.00). Both
		// amounts are expected in the text exactly as set, with no sum taken from the children.
		Detalle propios = detalle("INGRESOS PROPIOS", "1500.00");
		propios.addDetalle(detalle("CUOTAS ESCOLARES", "1000.00"));
		ingresos.addDetalle(propios);
		ingresos.addDetalle(detalle("TRANSFERENCIAS", "730.00"));
		// 2230.00 is the sum of the two top-level income lines, 1500.00 plus 730.00.
		ingresos.setTotalIngresos("2230.00");
		EdoActVO gastos = new EdoActVO();
		gastos.addDetalle(detalle("SERVICIOS PERSONALES", "900.00"));
		vo.setIngresos(ingresos);
		vo.setGastosOperacion(gastos);
		vo.setFirmante1(LibrosTest.empleado());
		vo.setFirmante2(LibrosTest.empleado());
		Texto.muestra(new EstadoActividades(), vo, "INGRESOS PROPIOS", "1500.00", "CUOTAS ESCOLARES", "1000.00", "TRANSFERENCIAS", "730.00", "SERVICIOS PERSONALES", "900.00");
	}

	private static Detalle detalle(String nombre, String importe) {
		Detalle d = new Detalle();
		d.setNombre(nombre);
		d.setImporte(importe);
		return d;
	}
}
