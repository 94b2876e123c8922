/*
 * Renders budget commitments through four template classes and checks the PDF's extracted text for
 * months, totals, signers and state legends. The two builders produce a commitment VO with two
 * detail lines. Each test changes at most one part of that VO before rendering it through the
 * shared texto and muestra helpers.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import static edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas.Muestras.*;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.CompromisoPtalVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.DetalleVO;

/** The budget commitment, plain and with QR. */
class CompromisoPtalTest {

	/**
	 * Builds one detail line in which only the item code, month and committed amount vary, so each
	 * line can be told apart in the text by its item code.
	 */
	static DetalleVO detalle(String partida, String mes, String comprometido) {
		DetalleVO d = new DetalleVO();
		d.setProyecto("037");
		d.setActividad("11");
		d.setPartida(partida);
		d.setMesAfectacion(mes);
		d.setComprometido(comprometido);
		return d;
	}

	/** A commitment of two months. */
	static CompromisoPtalVO compromiso(int estado, int compro) {
		CompromisoPtalVO c = new CompromisoPtalVO();
		c.setNumero("L300001");
		c.setAnio(2013);
		c.setMes("ABRIL");
		c.setDependencia(dependencia("ESCUELA SUPERIOR DE COMPUTO"));
		c.setTipo("CONTRATO");
		c.setTipoOB("CONTRATO");
		c.setRecurso("FEDERAL");
		c.setClavePresupuestal("II-B00-2-5-03-00-005-E010-21201-1-1");
		c.setLEA("7");
		c.setJustificacion("Compra de papeleria para el semestre");
		c.setCadenaQR("COMPROMISO=L300001");
		c.setCadDigi("DKFUB-KR56-GAERU");
		// setDetalles is called once per line, and the first test expects text from both lines, so
		// each call adds a line. The total set below is their sum: 1,101.00 plus 2,202.00 gives
		// 3,303.00.
		c.setDetalles(detalle("21101", "MARZO", "1,101.00"));
		c.setDetalles(detalle("21601", "ABRIL", "2,202.00"));
		c.setTotal("3,303.00");
		c.setElabora(empleado("Mario", "ANALISTA"));
		c.setAutoriza(empleado("Rosa", "JEFA DE PRESUPUESTO"));
		c.setVoBo(empleado("Pedro", "DIRECTOR"));
		c.setFechaAutorizo("17/04/2013");
		c.setFechaImprecion("17/04/2013");
		c.setFechaRegistro("16/04/2013");
		c.setImprimio("LUIS TORRES VEGA");
		// Both values come from the caller. State 3 with flag 0 is expected to give the authorized
		// legend, and state 5 with flag 1 the reserved-sufficiency title and legend.
		c.setEstado(estado);
		c.setCompro(compro);
		return c;
	}

	@ParameterizedTest
	@ValueSource(classes = { CompromisoPtal.class, CompromisoPtalQR.class, CompromisoPtalQR2013.class, CompromisoPtal_QR2014.class })
	void elCompromisoMuestraSusMesesTotalYFirmantes(Class<? extends PdfBuilder> plantilla) throws Exception {
		// Each listed class is instantiated through its no-argument constructor, so every template
		// in the list needs one.
		String texto = texto(plantilla.getDeclaredConstructor().newInstance(), compromiso(3, 0));
		muestra(texto, "COMPROMISO PRESUPUESTAL", "L300001", "ESCUELA SUPERIOR DE COMPUTO", "21101", "MARZO", "2,202.00", "3,303.00", "Mario", "Rosa", "JEFA DE PRESUPUESTO");
	}

	@ParameterizedTest
	@ValueSource(classes = { CompromisoPtal.class, CompromisoPtalQR.class, CompromisoPtalQR2013.class, CompromisoPtal_QR2014.class })
	void unRecursoDeMasDe101CaracteresSeImprime(Class<? extends PdfBuilder> plantilla) throws Exception {
		CompromisoPtalVO c = compromiso(3, 0);
		// "RECURSOS FEDERALES " is 19 characters long, so six copies make 114, and the cut keeps
		// 102, one past the 101 in the test name.
		c.setRecurso("RECURSOS FEDERALES ".repeat(6).substring(0, 102));
		muestra(texto(plantilla.getDeclaredConstructor().newInstance(), c), "L300001", "21101", "21601", "3,303.00");
	}

	@Test
	void elEstadoDelCompromisoSeImprimeConSuEtiqueta() throws Exception {
		muestra(texto(new CompromisoPtal(), compromiso(3, 0)), "La Compromiso ha sido autorizado por el Responsable Administrativo");
	}

	@Test
	void unaSuficienciaReservadaCambiaTituloYLeyenda() throws Exception {
		muestra(texto(new CompromisoPtal(), compromiso(5, 1)), "SUFICIENCIA PRESUPUESTAL", "Presupuesto reservado para la dependencia");
	}

	@Test
	void unCompromisoSinMesesMuestraSuEncabezado() throws Exception {
		CompromisoPtalVO c = compromiso(1, 0);
		// Clearing the detail list leaves only header data, so only header fields are checked.
		c.getDetalles().clear();
		muestra(texto(new CompromisoPtalQR2013(), c), "L300001", "Compra de papeleria");
	}
}
