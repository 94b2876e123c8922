/*
 * Renders the journal, the general ledger, the activities book and the auxiliary of accounting
 * movements through their templates and checks the output. Most tests check the text; one test
 * checks the raw content stream of the page. libroDiario, diario2013, libroMayor and auxiliar
 * return fresh data on each call, and the smaller helpers each create one row. Tests alter their
 * copy and either pass it with the expected strings to Texto.muestra or search the string that
 * Texto.de returns. empleado supplies the same person for every signature slot.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.lowagie.text.pdf.PRTokeniser;
import com.lowagie.text.pdf.PdfContentParser;
import com.lowagie.text.pdf.PdfNumber;
import com.lowagie.text.pdf.PdfObject;
import com.lowagie.text.pdf.PdfReader;

import edu.ixlavel.secadministracion.contabilidad.objetos.AuxMovimientoContableVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.Cuenta;
import edu.ixlavel.secadministracion.contabilidad.objetos.CuentaDetalle;
import edu.ixlavel.secadministracion.contabilidad.objetos.CuentaMayor;
import edu.ixlavel.secadministracion.contabilidad.objetos.DetallePeriodoVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.EntradaLibroMayorVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.LibroActividadesDt;
import edu.ixlavel.secadministracion.contabilidad.objetos.LibroMayorVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.PeriodoVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;

/**
 * Journal, general ledger, activities book and the auxiliary of accounting movements.
 */
class LibrosTest {

	/**
	 * The same employee values fill elaboro, superviso, autorizo and imprimio in every book.
	 */
	static EmpleadoVO empleado() {
		EmpleadoVO emp = new EmpleadoVO();
		emp.setTitulo("ING.");
		emp.setNombre("MARIO");
		emp.setApellidoP("SANCHEZ");
		emp.setApellidoM("DIAZ");
		emp.setPuesto("JEFE DE AREA");
		emp.setUrlFirma("no-existe/firma.jpg");
		return emp;
	}

	/**
	 * The flag is passed through as the watermark switch. Both entries have debe and haber equal
	 * to their amount, so every total is 1500.00 + 730.00 = 2230.00.
	 */
	static LibroDiarioVO libroDiario(boolean marcaDeAgua) {
		LibroDiarioVO libro = new LibroDiarioVO();
		libro.setTipoContabilidad(1);
		libro.setDependencia("ESCUELA SUPERIOR DE COMPUTO");
		libro.setTituloFormato("LIBRO DIARIO");
		libro.setFechaInicio("01/02/2013");
		libro.setFechaFin("28/02/2013");
		libro.setLeyendaSello("CONCEPTO=Libro diario");
		libro.setCadenaSello("SELLO-DIARIO");
		libro.setBanMarcAgua(marcaDeAgua);
		libro.setFecha("01/03/2013");
		libro.setHora("15:00");
		libro.setFechaImpresion("02/03/2013");
		libro.setElaboro(empleado());
		libro.setSuperviso(empleado());
		libro.setAutorizo(empleado());
		libro.setImprimio(empleado());
		// Each setElementoLibroDiario call adds one entry; the tests expect both events to appear.
		libro.setElementoLibroDiario(asiento("2506", "5.1.3.1", "SERVICIO TELEFONICO", "1500.00"));
		libro.setElementoLibroDiario(asiento("2507", "5.1.3.2", "ENERGIA ELECTRICA", "730.00"));
		libro.setSubTotalDebe("2230.00");
		libro.setSubTotalHaber("2230.00");
		libro.setTotalDebe("2230.00");
		libro.setTotalHaber("2230.00");
		return libro;
	}

	private static EntradaLibroDiarioVO asiento(String evento, String cuenta, String nombre, String importe) {
		EntradaLibroDiarioVO e = new EntradaLibroDiarioVO();
		e.setFecha("25-02-13");
		e.setNoEvento(evento);
		e.setNoAsiento("1");
		e.setDocFuente("Factura");
		e.setContCodigo(cuenta);
		e.setContNombre(nombre);
		e.setPresCodigo("8.2.5.5");
		e.setPresNombre("Presupuesto de Egresos Devengados");
		e.setDescripcion("Pago de " + nombre);
		e.setDebe(importe);
		e.setHaber(importe);
		return e;
	}

	@Test
	void libroDiarioPl() throws Exception {
		Texto.muestra(new LibroDiarioPl(), libroDiario(false), "LIBRO DIARIO", "2506", "SERVICIO TELEFONICO", "2507", "ENERGIA ELECTRICA", "1500.00", "730.00", "2230.00");
	}

	@Test
	void laMarcaDeAguaSaleSoloSiSePide() throws Exception {
		// With the flag set to true the legend must appear; the next line checks that it is absent
		// when the flag is false.
		Texto.muestra(new LibroDiarioPl(), libroDiario(true), "ESTE DOCUMENTO CARECE DE VALIDEZ OFICIAL");
		assertFalse(Texto.de(new LibroDiarioPl(), libroDiario(false)).contains("CARECE DE VALIDEZ"));
	}

	/** The 2013 journal of one dependency, without rows. */
	static LibroDiarioVO diario2013() {
		// Builds on the plain journal, so the signatures, seal and two entries remain. The row
		// list set through setEncb starts empty, so a test adds its own rows or renders only the
		// heading.
		LibroDiarioVO libro = libroDiario(false);
		libro.setClaveUres("O2B000");
		libro.setNomdepend("ESCUELA SUPERIOR DE COMPUTO");
		libro.setEjercicioFiscal("2013");
		libro.setEncb(new java.util.ArrayList<LibroDiarioPartidasVO>());
		return libro;
	}

	@Test
	void libroDiarioPl2013() throws Exception {
		LibroDiarioVO libro = diario2013();
		// aux1 is 2230.00, the sum 1500.00 + 730.00 of the two rows. The test expects it to print
		// along with the carry-forward legend.
		libro.setAux1("2230.00");
		java.util.List<LibroDiarioPartidasVO> renglones = new java.util.ArrayList<LibroDiarioPartidasVO>();
		renglones.add(partida("101", "31", "ENERGIA ELECTRICA", "1500.00"));
		renglones.add(partida("102", "32", "AGUA POTABLE", "730.00"));
		libro.setEncb(renglones);
		Texto.muestra(new LibroDiarioPl2013(), libro, "O2B000", "2013", "101", "ENERGIA ELECTRICA", "102", "AGUA POTABLE", "1500.00", "730.00", "Paso a siguiente", "2230.00");
	}

	@Test
	void elDiario2013MuestraElMesDelPeriodo() throws Exception {
		LibroDiarioVO libro = diario2013();
		// a month other than the current one, which the heading used to print instead
		String mes = java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) == 1 ? "MARZO" : "FEBRERO";
		// Calendar.MONTH counts from 0, so 1 is February. In February the test uses MARZO and in
		// any other month FEBRERO, so the chosen month never equals the current one.
		libro.setMes(mes);
		Texto.muestra(new LibroDiarioPl2013(), libro, "PERIODO MENSUAL " + mes);
	}

	@Test
	void elEncabezadoDelDiario2013EmpiezaDentroDelMarco() throws Exception {
		PdfReader reader = new PdfReader(new LibroDiarioPl2013().createPdf(diario2013()).toByteArray());
		PdfContentParser parser = new PdfContentParser(new PRTokeniser(reader.getPageContent(1)));
		// parse fills op with the operands followed by the operator, and returns an empty list at
		// the end of the stream. Tm takes six operands a b c d e f, so index 4 is the x of the
		// text matrix and index 5 the y.
		java.util.ArrayList<PdfObject> op = new java.util.ArrayList<PdfObject>();
		// every text starts right of the border that the heading pass draws at x 23.5
		while (!parser.parse(op).isEmpty())
			if (op.get(op.size() - 1).toString().equals("Tm"))
				assertTrue(((PdfNumber) op.get(4)).floatValue() > 23.5f, "texto en x " + op.get(4) + ", y " + op.get(5));
	}

	@Test
	void sinLeyendaDeSelloSeEstampanPaginasYCadenaDigital() throws Exception {
		// no seal legend gives no QR; the page count and the digital string still go on every page
		LibroDiarioVO diario = libroDiario(false);
		// The same check is repeated for both ledger templates, using the ledger's own digital
		// string; "de 1" matches the page count.
		diario.setLeyendaSello("");
		Texto.muestra(new LibroDiarioPl(), diario, "de 1", "SELLO-DIARIO");
		LibroMayorVO mayor = libroMayor();
		mayor.setLeyendaSello("");
		Texto.muestra(new LibroMayorPl(), mayor, "de 1", "SELLO-MAYOR");
		Texto.muestra(new LibroMayorPl2013(), mayor, "de 1", "SELLO-MAYOR");
	}

	/**
	 * Each row has debe equal to parcial and saldos, and haber set to 0.00.
	 */
	private static LibroDiarioPartidasVO partida(String poliza, String cog, String nombre, String importe) {
		LibroDiarioPartidasVO p = new LibroDiarioPartidasVO();
		p.setTipoRenglon(2);
		p.setFecha("25/02/2013");
		p.setNumPol(poliza);
		p.setUr("O2B");
		p.setCog(cog);
		p.setNombrePartida(nombre);
		p.setParcial(importe);
		p.setDebe(importe);
		p.setHaber("0.00");
		p.setSaldos(importe);
		return p;
	}

	/**
	 * There are only debe entries, so the haber totals are 0.00 and the debe totals are 1500.00 +
	 * 730.00 = 2230.00.
	 */
	static LibroMayorVO libroMayor() {
		LibroMayorVO libro = new LibroMayorVO();
		libro.setTipoContabilidad(1);
		libro.setDependencia("ESCUELA SUPERIOR DE COMPUTO");
		libro.setTituloFormato("LIBRO MAYOR");
		libro.setSubTitulo("1.1.1.2 Bancos/Tesoreria");
		libro.setAnio("2013");
		libro.setLeyendaSello("CONCEPTO=Libro mayor");
		libro.setCadenaSello("SELLO-MAYOR");
		libro.setFecha("01/03/2013");
		libro.setHora("15:00");
		libro.setFechaImpresion("02/03/2013");
		libro.setElaboro(empleado());
		libro.setSuperviso(empleado());
		libro.setAutorizo(empleado());
		libro.setImprimio(empleado());
		// Each setElementoLibroMayor call adds one entry.
		libro.setElementoLibroMayor(entrada("2506", "SERVICIO TELEFONICO", "1500.00"));
		libro.setElementoLibroMayor(entrada("2507", "ENERGIA ELECTRICA", "730.00"));
		libro.setSubTotalDebe("2230.00");
		libro.setSubTotalHaber("0.00");
		libro.setTotalDebe("2230.00");
		libro.setTotalHaber("0.00");
		return libro;
	}

	private static EntradaLibroMayorVO entrada(String evento, String descripcion, String importe) {
		EntradaLibroMayorVO e = new EntradaLibroMayorVO();
		e.setFecha("25-02-13");
		e.setNoEvento(evento);
		e.setDescripcion(descripcion);
		e.setDebe(importe);
		e.setHaber("0.00");
		e.setSaldo(importe);
		return e;
	}

	/**
	 * Both ledger templates share these expected strings.
	 */
	private static final String[] MAYOR = { "LIBRO MAYOR", "2506", "SERVICIO TELEFONICO", "2507", "ENERGIA ELECTRICA", "1500.00", "730.00", "2230.00" };

	@Test
	void libroMayorPl() throws Exception {
		Texto.muestra(new LibroMayorPl(), libroMayor(), MAYOR);
	}

	@Test
	void libroMayorPl2013() throws Exception {
		Texto.muestra(new LibroMayorPl2013(), libroMayor(), MAYOR);
	}

	@Test
	void libroActividadesPl() throws Exception {
		LibroActividadesDt libro = new LibroActividadesDt();
		libro.setElementosLibro(cuenta("INGRESOS Y OTROS BENEFICIOS", "Transferencias internas 4.2.2.1", "1500.00"));
		libro.setElementosLibro(cuenta("GASTOS Y OTRAS PERDIDAS", "Servicios personales 5.1.1", "730.00"));
		libro.setDependencia("ESCUELA SUPERIOR DE COMPUTO");
		libro.setTituloFormato("Estado de Actividades");
		libro.setFechaEncbz("28/02/2013");
		libro.setTipoCantidad("(en miles de pesos)");
		// 770.00 is the 1500.00 of income minus the 730.00 of expense, and it is set as both
		// totals.
		libro.setTotalUno("770.00");
		libro.setTotalDos("770.00");
		libro.setLeyendaTotal("Ahorro/Desahorro Neto del Ejercicio");
		libro.setFecha("01/03/2013");
		libro.setHora("15:00");
		libro.setFechaImpresion("02/03/2013");
		libro.setElaboro(empleado());
		libro.setSuperviso(empleado());
		libro.setAutorizo(empleado());
		libro.setImprimio(empleado());
		Texto.muestra(new LibroActividadesPl(), libro, "INGRESOS Y OTROS BENEFICIOS", "Transferencias internas 4.2.2.1", "GASTOS Y OTRAS PERDIDAS", "Servicios personales 5.1.1", "1500.00", "730.00", "770.00");
	}

	/**
	 * Builds the nesting the activities book takes: a Cuenta holding one CuentaDetalle, which
	 * holds one CuentaMayor. Each level carries the same amount in both columns. The test expects
	 * the Cuenta name, the CuentaMayor description and the amounts.
	 */
	private static Cuenta cuenta(String nombre, String mayor, String importe) {
		CuentaMayor cm = new CuentaMayor();
		cm.setDescripcion_CMayor(mayor);
		cm.setEntradaUno(importe);
		cm.setEntradaDos(importe);
		CuentaDetalle cd = new CuentaDetalle();
		cd.setDescripcion_CDetalle("Detalle de " + nombre);
		cd.setElemenosCuentaDetalle(cm);
		Cuenta c = new Cuenta();
		c.setDescripcion_Cuenta(nombre);
		c.setLeyendaTotal("Total de " + nombre);
		c.setTotalUno(importe);
		c.setTotalDos(importe);
		c.setElementosCuenta(cd);
		return c;
	}

	/**
	 * Two periods with one detail each. The opening debit balance is written with a thousands
	 * separator, and AUXILIAR expects it verbatim.
	 */
	static AuxMovimientoContableVO auxiliar() {
		AuxMovimientoContableVO aux = new AuxMovimientoContableVO();
		aux.setFechaImpresion("30/03/2013 22:22:22");
		aux.setPtdae("Marzo de 2013");
		aux.setCuenta("1.1.1.2 - BANCOS");
		aux.setSaldoInicialDeudor("1,000.00");
		aux.setDependencia("ESCUELA SUPERIOR DE COMPUTO");
		aux.setTipoHeader(2);
		aux.addPeriodo(periodo("1-2013", "P-11", "PAGO DE LUZ", "1500.00"));
		aux.addPeriodo(periodo("2-2013", "P-22", "PAGO DE AGUA", "730.00"));
		return aux;
	}

	/**
	 * The period's debe and saldo deudor copy the amount of its single detail; haber is 0.00 at
	 * both levels.
	 */
	private static PeriodoVO periodo(String nombre, String poliza, String concepto, String importe) {
		PeriodoVO periodo = new PeriodoVO();
		periodo.setNombrePeriodo(nombre);
		periodo.setDebe(importe);
		periodo.setHaber("0.00");
		periodo.setSaldoDeudor(importe);
		DetallePeriodoVO detalle = new DetallePeriodoVO();
		detalle.setTipoPoliza("D");
		detalle.setPoliza(poliza);
		detalle.setConcepto(concepto);
		detalle.setDebe(importe);
		detalle.setHaber("0.00");
		periodo.addDetalle(detalle);
		return periodo;
	}

	/**
	 * Expected strings include the period names, poliza numbers and concepts of both periods.
	 */
	private static final String[] AUXILIAR = { "1.1.1.2 - BANCOS", "1,000.00", "1-2013", "P-11", "PAGO DE LUZ", "2-2013", "P-22", "PAGO DE AGUA", "1500.00", "730.00" };

	@Test
	void auxiliarMovimientosContables() throws Exception {
		Texto.muestra(new AuxiliarMovimientosContables(), auxiliar(), AUXILIAR);
	}

	@Test
	void unPeriodoSinDetallesNoCorreLasColumnas() throws Exception {
		AuxMovimientoContableVO aux = auxiliar();
		// A period with totals but no details, and with a credit balance that the other periods
		// lack.
		PeriodoVO vacio = new PeriodoVO();
		vacio.setNombrePeriodo("3-2013");
		vacio.setDebe("0.00");
		vacio.setHaber("0.00");
		vacio.setSaldoDeudor("2,230.00");
		vacio.setSaldoAcreedor("1,234.56");
		aux.addPeriodo(vacio);
		aux.addPeriodo(periodo("4-2013", "P-44", "PAGO DE GAS", "45.00"));
		// the summary row keeps its acreedor under Acreedor instead of wrapping it into a spacer
		Texto.muestra(new AuxiliarMovimientosContables(), aux, "3-2013 Suma de movimientos del periodo: 0.00 0.00 2,230.00 1,234.56 4-2013 P-44");
		// The whole sequence is one expected string. The summary values must therefore print in
		// this order, followed directly by the next period's name and poliza, in both templates.
		Texto.muestra(new AuxiliarMovimientosContables2013(), aux, "3-2013 Suma de movimientos del periodo: 0.00 0.00 2,230.00 1,234.56 4-2013 P-44");
	}

	@Test
	void auxiliarMovimientosContables2013() throws Exception {
		Texto.muestra(new AuxiliarMovimientosContables2013(), auxiliar(), AUXILIAR);
	}
}
