/*
 * Renders the period listings of expense status, expense refunds, order refunds, commitments and
 * payment orders, each in two template variants, and checks the extracted text. tram and tramQR
 * fill the shared header fields and add each row with setTabla, setting numRegistros to the number
 * of rows passed. The row factories gasto, reintegroGC, reintegroOP, compromiso and orden each
 * build one row, and PieQRTest reuses tramQR, gasto and reintegroOP. Edge rows are covered too: a
 * short expense number treated as the totals row, a refund with null numbers as the grand total,
 * an 80-row list spanning pages, and a list with no rows.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import static edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas.Muestras.*;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.CantidadesVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ReintegrosGCVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ReintegrosOpVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.RelacionCompVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.RelacionOPVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.SolicitudGCVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.TramPptalVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.TramPptalVOQR;

/** The lists of procedures over a period: expenses to account for, refunds, commitments, payment orders. */
class TramitesTest {

	/**
	 * numRegistros is set to the number of rows given, so tram() with no arguments gives a
	 * header-only listing with zero records.
	 */
	static TramPptalVO tram(Object... filas) {
		TramPptalVO t = new TramPptalVO();
		t.setFechaIni("01/01/2012");
		t.setFechaFin("31/03/2012");
		t.setFechaImp("02/04/2012");
		t.setHoraImp("11:34:55");
		t.setUsuario("ANA RUIZ");
		t.setDep("ESCUELA SUPERIOR DE COMPUTO");
		t.setNivel("NIVEL SUPERIOR");
		t.setRecurso("FEDERAL");
		t.setEstado(1);
		t.setNumRegistros(filas.length);
		for (Object fila : filas)
			t.setTabla(fila);
		return t;
	}

	/**
	 * Same header as tram but without nivel and recurso, plus the QR string and the digital string
	 * that the QR footers print; PieQRTest uses it for EdoGralGC_QR2014 and ReintegroOPQR.
	 */
	static TramPptalVOQR tramQR(Object... filas) {
		TramPptalVOQR t = new TramPptalVOQR();
		t.setFechaIni("01/01/2012");
		t.setFechaFin("31/03/2012");
		t.setFechaImp("02/04/2012");
		t.setHoraImp("11:34:55");
		t.setUsuario("ANA RUIZ");
		t.setDep("ESCUELA SUPERIOR DE COMPUTO");
		t.setEstado(1);
		t.setNumRegistros(filas.length);
		// PieQRTest expects ReintegroOPQR's footer to show this QR string after "Cadena digital:
		// ", while EdoGralGC_QR2014 shows cadenaDigi.
		t.setCadenaQR("REPORTE=K000006");
		t.setCadenaDigi("UkVQT1JURT1LMDAwMDA2");
		for (Object fila : filas)
			t.setTabla(fila);
		return t;
	}

	/**
	 * The bank movement is "MB-" plus the number, for example MB-K000001; the amount goes in a
	 * CantidadesVO and the other balances are fixed.
	 */
	static SolicitudGCVO gasto(String num, String beneficiario, String importe) {
		SolicitudGCVO s = new SolicitudGCVO();
		s.setNumGC(num);
		s.setSiglas("ESCOM");
		s.setClabe("012180001234567891");
		s.setBeneficiario(beneficiario);
		s.setMovBancario("MB-" + num);
		CantidadesVO c = new CantidadesVO();
		c.setCantidad(importe);
		s.setImporte(c);
		s.setComprobado("10.00");
		s.setEnTramite("20.00");
		s.setReintegro("30.00");
		s.setPorComprobar("40.00");
		s.setEstado(1);
		return s;
	}

	/**
	 * The original expense amount is fixed at 1,000.00; the refund amount and numbers vary, and
	 * the movement is "MB-" plus the refund number, for example MB-R000001.
	 */
	static ReintegrosGCVO reintegroGC(String num, String gc, String importe) {
		ReintegrosGCVO r = new ReintegrosGCVO();
		r.setSiglas("ESCOM");
		r.setNumReintegro(num);
		r.setEstado("REGISTRADO");
		r.setNumGC(gc);
		r.setMovBancario("MB-" + num);
		r.setImporteGC("1,000.00");
		r.setImporteRein(importe);
		r.setEdo(1);
		return r;
	}

	/**
	 * With a null number the movement becomes "MB-null" by string concatenation, as in the
	 * grand-total row further down.
	 */
	static ReintegrosOpVO reintegroOP(String num, String op, String importe) {
		ReintegrosOpVO r = new ReintegrosOpVO();
		r.setSiglas("ESCOM");
		r.setNumReintegro(num);
		r.setEstado("REGISTRADO");
		r.setOrdenPago(op);
		r.setMovBancario("MB-" + num);
		r.setImporteOP("1,000.00");
		r.setImporteRein(importe);
		r.setEdo(1);
		return r;
	}

	/**
	 * The commitment type is always CONTRATO, which the commitments test expects in the text.
	 */
	static RelacionCompVO compromiso(String num, String partida, String comprometido) {
		RelacionCompVO r = new RelacionCompVO();
		r.setSiglas("ESCOM");
		r.setNumCompromiso(num);
		r.setEstado("AUTORIZADO");
		r.setLea("7");
		r.setProyecto("037");
		r.setActividad("11");
		r.setPartida(partida);
		r.setRecurso("FEDERAL");
		r.setTipoCompromiso("CONTRATO");
		r.setComprometido(comprometido);
		r.setComprobado("1.00");
		r.setComprobadopdte("2.00");
		r.setPorComprobar("3.00");
		r.setEdo(1);
		return r;
	}

	/**
	 * The exercised amount equals the amount and the refund is 0.00; the bank operation is "OB-"
	 * plus the order number, so P000002 gives OB-P000002.
	 */
	static RelacionOPVO orden(String num, String beneficiario, String importe) {
		RelacionOPVO r = new RelacionOPVO();
		r.setSiglas("ESCOM");
		r.setNumeroOP(num);
		r.setBeneficiario(beneficiario);
		r.setEstado("PAGADA");
		r.setOpBancaria("OB-" + num);
		r.setImporte(importe);
		r.setReintegro("0.00");
		r.setEjercido(importe);
		r.setEdo(1);
		return r;
	}

	static TramPptalVO gastos() {
		return tram(gasto("K000001", "MARTA LUNA", "1,111.00"), gasto("K000002", "JOSE SOTO", "2,222.00"));
	}

	@ParameterizedTest
	@ValueSource(classes = { EdoGralGC.class, EdoGralGCInt.class })
	void elEstadoGeneralMuestraCadaGasto(Class<? extends PdfBuilder> plantilla) throws Exception {
		// Instantiated reflectively, so both classes need a no-argument constructor.
		muestra(texto(plantilla.getDeclaredConstructor().newInstance(), gastos()), "K000001", "MARTA LUNA", "JOSE SOTO", "2,222.00", "ESCUELA SUPERIOR DE COMPUTO");
	}

	@Test
	void elEstadoGeneralConQRMuestraCadaGastoYLaCadena() throws Exception {
		TramPptalVOQR t = tramQR(gasto("K000001", "MARTA LUNA", "1,111.00"), gasto("K000002", "JOSE SOTO", "2,222.00"));
		// The expected text includes cadenaDigi, the digital string set in tramQR.
		muestra(texto(new EdoGralGC_QR2014(), t), "K000001", "MARTA LUNA", "2,222.00", "UkVQT1JURT1LMDAwMDA2");
	}

	@Test
	void unNumeroDeGastoCortoEsElRenglonDeTotales() throws Exception {
		TramPptalVO t = gastos();
		// The row is added after tram, so numRegistros stays 2 while three rows exist. "TOT" is
		// shorter than the seven-character numbers and should print as the totals row, which is
		// checked only by its amount.
		t.setTabla(gasto("TOT", "", "3,333.00"));
		muestra(texto(new EdoGralGC(), t), "3,333.00");
	}

	@ParameterizedTest
	@ValueSource(classes = { ReintegroGC.class, ReintegroGCInt.class })
	void losReintegrosDeGastosMuestranCadaReintegro(Class<? extends PdfBuilder> plantilla) throws Exception {
		TramPptalVO t = tram(reintegroGC("R000001", "K000001", "111.00"), reintegroGC("R000002", "K000002", "222.00"));
		muestra(texto(plantilla.getDeclaredConstructor().newInstance(), t), "R000001", "K000002", "222.00", "MB-R000001");
	}

	@ParameterizedTest
	@ValueSource(classes = { ReintegroOP.class, ReintegroOPInt.class })
	void losReintegrosDeOrdenesMuestranCadaReintegro(Class<? extends PdfBuilder> plantilla) throws Exception {
		TramPptalVO t = tram(reintegroOP("R000003", "P000001", "333.00"), reintegroOP("R000004", "P000002", "444.00"));
		muestra(texto(plantilla.getDeclaredConstructor().newInstance(), t), "R000003", "P000002", "444.00", "MB-R000004");
	}

	@Test
	void losReintegrosDeOrdenesConQRMuestranCadaReintegro() throws Exception {
		TramPptalVOQR t = tramQR(reintegroOP("R000003", "P000001", "333.00"), reintegroOP("R000004", "P000002", "444.00"));
		muestra(texto(new ReintegroOPQR(), t), "R000003", "P000002", "444.00");
	}

	@Test
	void unReintegroSinNumeroEsElTotalGeneral() throws Exception {
		// The second refund has null refund and order numbers, and the text must show TOTAL
		// GENERAL with its amount 777.00.
		TramPptalVO t = tram(reintegroOP("R000003", "P000001", "333.00"), reintegroOP(null, null, "777.00"));
		muestra(texto(new ReintegroOP(), t), "TOTAL GENERAL", "777.00");
	}

	@ParameterizedTest
	@ValueSource(classes = { RelacionComp.class, RelacionCompInt.class })
	void laRelacionDeCompromisosMuestraCadaCompromiso(Class<? extends PdfBuilder> plantilla) throws Exception {
		TramPptalVO t = tram(compromiso("L300001", "21101", "5,555.00"), compromiso("L300002", "21601", "6,666.00"));
		muestra(texto(plantilla.getDeclaredConstructor().newInstance(), t), "L300001", "L300002", "21601", "6,666.00", "CONTRATO");
	}

	@ParameterizedTest
	@ValueSource(classes = { RelacionOP.class, RelacionOPInt.class })
	void laRelacionDeOrdenesMuestraCadaOrden(Class<? extends PdfBuilder> plantilla) throws Exception {
		TramPptalVO t = tram(orden("P000001", "PAPELERIA DEL CENTRO", "8,888.00"), orden("P000002", "LIMPIEZA TOTAL", "9,999.00"));
		muestra(texto(plantilla.getDeclaredConstructor().newInstance(), t), "P000001", "LIMPIEZA TOTAL", "9,999.00", "OB-P000002");
	}

	@Test
	void cadaPaginaLlevaSuNumeroYElTotalDePaginas() throws Exception {
		// Eighty orders numbered P000000 to P000079 by %06d, enough that a second page is
		// expected.
		Object[] filas = new Object[80];
		for (int i = 0; i < filas.length; i++)
			filas[i] = orden(String.format("P%06d", i), "PROVEEDOR " + i, "1.00");
		String texto = texto(new RelacionOP(), tram(filas));
		muestra(texto, "P000079", "Página 1 de ", "Página 2 de ");
		// The greedy leading .* makes the match land on the last "Página N de M" and capture M.
		// With no match, replaceAll returns the whole text and parseInt throws.
		int total = Integer.parseInt(texto.replaceAll("(?s).*Página \\d+ de (\\d+).*", "$1"));
		// The last page must number itself as the total; for three pages, total is 3 and "Página 3
		// de 3" must appear.
		muestra(texto, "Página " + total + " de " + total);
	}

	@Test
	void unaRelacionSinRenglonesSeImprimeConSuEncabezado() throws Exception {
		// No rows and zero records; only the header text is checked.
		muestra(texto(new RelacionOP(), tram()), "ESCUELA SUPERIOR DE COMPUTO");
	}
}
