/*
 * Renders the budget-statement templates from one sample report and checks their text through the
 * Muestras helpers texto and muestra. reporte wraps any rows in an EdoPtalVO with fixed dates, a
 * footer header and three signers. partida builds per-partida rows, and calendario builds
 * calendarised partidas with twelve months. Parameterised tests instantiate each template class by
 * reflection, so one data set checks several variants.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import static edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas.Muestras.*;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EdoPtalSCVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EdoPtalVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EdoPtalxDepVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.FooterHeaderVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.TableEdoPtalPGoPAPVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.TableEdoPtalPGoPAPVO_Digito;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.TableEdoPtalSCVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.TableEdoPtalSCVOExt;

/** The budget statements by partida, by project and partida, and by calendar. */
class EdoPtalTest {

	/**
	 * Each row is handed to setTabla in order; with no rows the report keeps only its header data.
	 * banderaPie "1" turns on the signer footer, and cadOriginal and leyendaSello feed the QR
	 * templates' digital strings.
	 */
	static EdoPtalxDepVO reporte(Object... filas) {
		EdoPtalVO e = new EdoPtalVO();
		e.setAnio("2014");
		e.setMes("FEBRERO");
		e.setRecurso("FEDERAL");
		e.setLea("2");
		e.setProyecto("37");
		e.setActividad(2);
		e.setPartida(21101);
		e.setCapitulo(2000);
		e.setConcepto(2100);
		e.setDep("ESCUELA SUPERIOR DE COMPUTO");
		e.setNivel("NIVEL SUPERIOR");
		e.setUsuario("JUAN PEREZ");
		e.setFechaIni("01/01/2014");
		e.setFechaFin("28/02/2014");
		e.setFechaImp("13/02/2014");
		e.setHoraImp("13:36:00");
		for (Object fila : filas)
			e.setTabla(fila);
		FooterHeaderVO f = new FooterHeaderVO();
		f.setTitSecretaria("SECRETARIA DE ADMINISTRACION");
		f.setTitDireccion("DIRECCION DE RECURSOS FINANCIEROS");
		f.setTitTitulo1("INFORME PRESUPUESTAL");
		f.setTitTitulo2("SALDOS CALENDARIZADOS");
		f.setTitTitulo3("EJERCICIO 2014");
		f.setEmpleadoImprimio("JUAN PEREZ");
		f.setBanderaDigito("0");
		f.setElaboro(empleado("Laura", "ANALISTA"));
		f.setReviso(empleado("Carmen", "JEFA DE PRESUPUESTO"));
		f.setEmpVO(empleado("Patricia", "DIRECTORA"));
		EdoPtalxDepVO d = new EdoPtalxDepVO();
		d.setEdosPtales(e);
		d.setfhvo(f);
		d.setBanderaPie("1");
		d.setCadOriginal("REPORTE=SALDOS||ANIO=2014");
		d.setLeyendaSello("UkVQT1JURT1TQUxET1M=");
		return d;
	}

	/**
	 * Builds the digit subclass but returns it as the base row type, so plain and digit templates
	 * both receive it. The numeric columns hold distinct placeholders 2.00 to 12.00 so each
	 * column's value can be told apart. estado 0 is a detail row and 3 the total row.
	 */
	static TableEdoPtalPGoPAPVO partida(String partida, String descripcion, String original, int estado) {
		TableEdoPtalPGoPAPVO_Digito t = new TableEdoPtalPGoPAPVO_Digito();
		t.setLea("2");
		t.setProyecto("037");
		t.setActividad("11");
		t.setPartida(partida);
		t.setDigito("1");
		t.setDescripcion(descripcion);
		t.setAsignacionOriginal(original);
		t.setAsignacionModificada("2.00");
		t.setCalendarioMes("3.00");
		t.setPresupuestoEjercido("4.00");
		t.setEjercidoPendiente("5.00");
		t.setTotalEjercido("6.00");
		t.setComprometido("7.00");
		t.setComprobado("8.00");
		t.setComprobadoPendiente("9.00");
		t.setSaldoCompromiso("10.00");
		t.setSaldoMes("11.00");
		t.setSaldoDiciembre("12.00");
		t.setEstado(estado);
		return t;
	}

	static EdoPtalxDepVO porPartida() {
		return reporte(partida("21101", "MATERIALES DE OFICINA", "1,111.00", 0), partida("21601", "MATERIAL DE LIMPIEZA", "2,222.00", 0));
	}

	/** A calendarised partida: the annual figures and twelve months, each month showing the given amount. */
	static EdoPtalSCVO calendario(String partida, String anual, String mensual) {
		EdoPtalSCVO s = new EdoPtalSCVO();
		s.setPartida(partida);
		s.setLea("2");
		s.setProyecto("037");
		s.setActividad("11");
		s.setEstado(1);
		TableEdoPtalSCVO a = new TableEdoPtalSCVO();
		a.setModificada(anual);
		a.setTotalEjercido("0.00");
		a.setPorComprobar("0.00");
		a.setSaldo(anual);
		s.setDatoP(a);
		TableEdoPtalSCVOExt x = new TableEdoPtalSCVOExt();
		x.setModAutor(anual);
		x.setComprometido("0.00");
		x.setTotal("0.00");
		x.setPorEjercer(anual);
		s.setDatoPExt(x);
		// Appends twelve monthly pairs, one base and one extended table per month, matching the
		// annual pair set above.
		for (int mes = 1; mes <= 12; mes++) {
			TableEdoPtalSCVO m = new TableEdoPtalSCVO();
			m.setModificada(mensual);
			m.setTotalEjercido("0.00");
			m.setPorComprobar("0.00");
			m.setSaldo(mensual);
			s.setTableDatos(m);
			TableEdoPtalSCVOExt mx = new TableEdoPtalSCVOExt();
			mx.setModAutor(mensual);
			mx.setComprometido("0.00");
			mx.setTotal("0.00");
			mx.setPorEjercer(mensual);
			s.setTableDatosExt(mx);
		}
		return s;
	}

	static EdoPtalxDepVO calendarizado() {
		return reporte(calendario("21101", "1,212.12", "101.01"), calendario("21601", "2,424.24", "202.02"));
	}

	@ParameterizedTest
	@ValueSource(classes = { EdoPtalPG.class, EdoPtalPG2.class, EdoPtalPGDigito.class, EdoPtalPG2Digito.class, EdoPtalPAP.class, EdoPtalPAP2.class, EdoPtalPAP_Digito.class })
	void elEstadoPorPartidaMuestraCadaPartida(Class<? extends PdfBuilder> plantilla) throws Exception {
		muestra(texto(plantilla.getDeclaredConstructor().newInstance(), porPartida()), "21101", "21601", "1,111.00", "2,222.00", "ESCUELA SUPERIOR DE COMPUTO");
	}

	@ParameterizedTest
	@ValueSource(classes = { EdoPtalSC.class, EdoPtalSCPAP.class, EdoPtalSCExt.class, EdoPtalSCPAPExt.class, EdoPtalSCExtQR.class, EdoPtalSCExt_QR2014.class })
	void elEstadoCalendarizadoMuestraCadaPartidaYSusMeses(Class<? extends PdfBuilder> plantilla) throws Exception {
		muestra(texto(plantilla.getDeclaredConstructor().newInstance(), calendarizado()), "21101", "21601", "1,212.12", "101.01", "202.02");
	}

	@ParameterizedTest
	@ValueSource(classes = { EdoPtalSCExt.class, EdoPtalSCPAPExt.class, EdoPtalSCExt_QR2014.class })
	void conLaBanderaDePieSeImprimenLosFirmantes(Class<? extends PdfBuilder> plantilla) throws Exception {
		muestra(texto(plantilla.getDeclaredConstructor().newInstance(), calendarizado()), "Laura", "Carmen", "JEFA DE PRESUPUESTO", "Patricia");
	}

	@ParameterizedTest
	@ValueSource(classes = { EdoPtalSCExt_QR2014.class, EdoPtalSCPAPExt.class })
	void unaPartidaSinAcumuladoNoDaElEstadoSinSuTabla(Class<? extends PdfBuilder> plantilla) throws Exception {
		EdoPtalSCVO sinAcumulado = calendario("21101", "1,212.12", "101.01");
		// Without the extended annual table, these templates are expected to throw instead of
		// printing the partida.
		sinAcumulado.setDatoPExt(null);
		PdfBuilder p = plantilla.getDeclaredConstructor().newInstance();
		assertThrows(Exception.class, () -> p.createPdf(reporte(sinAcumulado)));
	}

	@Test
	void elTotalGeneralCierraLaTabla() throws Exception {
		// The estado 3 row sits second, so TOTAL GENERAL and 3,333.00 print and the partida after
		// it must not: the total row ends the table.
		String texto = texto(new EdoPtalPG(), reporte(partida("21101", "MATERIALES DE OFICINA", "1,111.00", 0), partida("", "", "3,333.00", 3),
				partida("21601", "MATERIAL DE LIMPIEZA", "2,222.00", 0)));
		muestra(texto, "TOTAL GENERAL", "3,333.00");
		assertFalse(texto.contains("MATERIAL DE LIMPIEZA"), texto);
	}

	@Test
	void losSaldosConQRLlevanLaCadenaDigital() throws Exception {
		muestra(texto(new EdoPtalSCExt_QR2014(), calendarizado()), "UkVQT1JURT1TQUxET1M=");
	}

	@Test
	void elEstadoConQRLlevaSuPieConLaFechaDeImpresionYLaCadenaDigital() throws Exception {
		// The expected date is today's in dd/MM/yyyy, not the fechaImp 13/02/2014 in the data, so
		// this footer carries the date the PDF is built.
		muestra(texto(new EdoPtalSCExtQR(), calendarizado()), "FECHA DE IMPRESIÓN: " + new SimpleDateFormat("dd/MM/yyyy").format(new Date()), "IMPRIMIÓ",
				"CADENA DIGITAL: REPORTE=SALDOS||ANIO=2014");
	}

	@Test
	void conLaBanderaDePieYSinQuienReviseSeImprimeElEstado() throws Exception {
		EdoPtalxDepVO d = calendarizado();
		// A null reviewer must not stop the signer footer from printing the statement.
		d.getfhvo().setReviso(null);
		muestra(texto(new EdoPtalSCExt(), d), "21101", "1,212.12", "202.02");
	}

	@Test
	void elEstadoConQRSinLeyendaDeSelloLlevaSuPie() throws Exception {
		EdoPtalxDepVO d = calendarizado();
		// An empty seal legend must still leave the footer with the one who printed it and the
		// digital string.
		d.setLeyendaSello("");
		muestra(texto(new EdoPtalSCExtQR(), d), "IMPRIMIÓ", "CADENA DIGITAL: REPORTE=SALDOS||ANIO=2014");
	}

	@Test
	void unEstadoSinPartidasSeImprimeConSuEncabezado() throws Exception {
		// reporte() with no rows gives a statement that still carries its dependency heading.
		muestra(texto(new EdoPtalPAP(), reporte()), "ESCUELA SUPERIOR DE COMPUTO");
	}
}
