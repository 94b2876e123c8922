/*
 * Renders requests for expenses to be accounted for, their vector form, and refunds of them
 * through several template classes, then checks the extracted PDF text. The solicitud builder
 * feeds the single-request templates and also the refund builder, which nests a request as its
 * expense. Because of that nesting, the request number, beneficiary and department also show in
 * refunds. Tests remove the legend, shorten the account or null the amount to reach the other
 * cases.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import static edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas.Muestras.*;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.CantidadesVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ObjetosVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ReintegroGCVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.SolicitudGCVO;

/** The request of expenses to account for, and the refund of one. */
class GastosPorComprobarTest {

	/**
	 * Pairs an amount in figures with the same amount in words, and tests check for both in the
	 * text.
	 */
	static CantidadesVO cantidad(String cifra, String letra) {
		CantidadesVO c = new CantidadesVO();
		c.setCantidad(cifra);
		c.setCantidadLetra(letra);
		return c;
	}

	/** A request paid to an 18-digit CLABE, with its three signers. */
	static SolicitudGCVO solicitud(String numero, String beneficiario) {
		SolicitudGCVO s = new SolicitudGCVO();
		s.setNumGC(numero);
		s.setFechaE("22/05/2012");
		s.setOficio("15");
		s.setBeneficiario(beneficiario);
		s.setConcepto("PRACTICAS DE CAMPO");
		// An 18-digit account. The test that sets a 10-digit one expects no "CLABE DESTINO" row,
		// while this one expects that row.
		s.setClabe("012180001234567891");
		s.setTipoOB("TRANSFERENCIA");
		s.setLeyenda("LEYENDA DEL GASTO");
		s.setEstado(3);
		s.setDependencia(dependencia("ESCUELA SUPERIOR DE COMPUTO"));
		s.setImporte(cantidad("1,500.00", "MIL QUINIENTOS PESOS"));
		s.setElabora(empleado("Mario", "ANALISTA"));
		s.setAutoriza(empleado("Rosa", "JEFA DE RECURSOS"));
		s.setVb(empleado("Pedro", "DIRECTOR"));
		return s;
	}

	static ReintegroGCVO reintegro(int marcaAgua) {
		ReintegroGCVO r = new ReintegroGCVO();
		// The nested request's number, beneficiary and department are what the refund tests look
		// for, next to the refund's own 15.00 amount.
		r.setGasto(solicitud("O100000", "JUAN PEREZ"));
		r.setNum_rgc("000001");
		r.setAnio_rgc("2012");
		r.setAnio_gc("2011");
		r.setImporte(cantidad("15.00", "QUINCE PESOS"));
		r.setImprimio("ANA RUIZ");
		r.setFecha_impresion("15/06/2012");
		// The watermark value comes from the caller, and every test here passes 0.
		r.setMarcaAgua(marcaAgua);
		r.setEstado(3);
		r.setElaboro(empleado("Mario", "ANALISTA"));
		r.setAutorizo(empleado("Rosa", "JEFA DE RECURSOS"));
		r.setCadenaQR("REINTEGRO=000001");
		r.setCadenaDigi("UkVJTlRFR1JPPTAwMDAwMQ==");
		return r;
	}

	@ParameterizedTest
	@ValueSource(classes = { SolicitudGC.class, SolicitudGC2013.class })
	void laSolicitudMuestraBeneficiarioImporteClabeYFirmantes(Class<? extends PdfBuilder> plantilla) throws Exception {
		muestra(texto(plantilla.getDeclaredConstructor().newInstance(), solicitud("O100000", "JUAN PEREZ")), "O100000", "JUAN PEREZ", "ESCUELA SUPERIOR DE COMPUTO", "1,500.00",
				"MIL QUINIENTOS PESOS", "012180001234567891", "CLABE DESTINO", "Mario", "JEFA DE RECURSOS", "Pedro");
	}

	@Test
	void elVectorDeSolicitudesMuestraCadaSolicitud() throws Exception {
		ObjetosVO v = new ObjetosVO();
		v.addOrden(solicitud("O100001", "JUAN PEREZ"));
		v.addOrden(solicitud("O100002", "MARTA LUNA"));
		// The vector template takes an ObjetosVO holding both requests and is expected to show
		// each request number.
		muestra(texto(new SolicitudGCVector(), v), "O100001", "O100002", "MARTA LUNA", "1,500.00");
	}

	@ParameterizedTest
	@ValueSource(classes = { SolicitudGC.class, SolicitudGC2013.class, SolicitudGCVector.class })
	void unaSolicitudSinLeyendaSeImprimeConSuEstado(Class<? extends PdfBuilder> plantilla) throws Exception {
		SolicitudGCVO s = solicitud("O100000", "JUAN PEREZ");
		s.setLeyenda(null);
		ObjetosVO v = new ObjetosVO();
		v.addOrden(s);
		// The vector template needs the ObjetosVO, while the single templates need the request
		// itself, so the data is chosen by the class under test.
		Object datos = plantilla == SolicitudGCVector.class ? v : s;
		// With the legend null, the state-3 authorization text is still expected.
		muestra(texto(plantilla.getDeclaredConstructor().newInstance(), datos), "O100000", "autorizado por el Responsable Administrativo");
	}

	@Test
	void unaCuentaQueNoEsClabeNoLlevaRenglonDeClabe() throws Exception {
		SolicitudGCVO s = solicitud("O100000", "JUAN PEREZ");
		s.setClabe("0136086012");
		assertFalse(texto(new SolicitudGC(), s).contains("CLABE DESTINO"));
	}

	@ParameterizedTest
	@ValueSource(classes = { ReintegroGC_formato.class, ReintegroGC_formatoQR.class, ReintegroGC_formatoQR2013.class })
	void elReintegroDeGastoMuestraElGastoElImporteYLosFirmantes(Class<? extends PdfBuilder> plantilla) throws Exception {
		muestra(texto(plantilla.getDeclaredConstructor().newInstance(), reintegro(0)), "000001", "O100000", "JUAN PEREZ", "ESCUELA SUPERIOR DE COMPUTO", "15.00", "QUINCE PESOS", "Mario", "Rosa");
	}

	/** A refund whose amount cannot be written is an error for the caller, not a form without unit, amount and concept. */
	@ParameterizedTest
	@ValueSource(classes = { ReintegroGC_formato.class, ReintegroGC_formatoQR.class, ReintegroGC_formatoQR2013.class })
	void unReintegroSinImporteFalla(Class<? extends PdfBuilder> plantilla) throws Exception {
		ReintegroGCVO r = reintegro(0);
		r.setImporte(null);
		// The template is built before assertThrows, so a constructor failure cannot pass as the
		// expected exception.
		PdfBuilder p = plantilla.getDeclaredConstructor().newInstance();
		assertThrows(Exception.class, () -> p.createPdf(r));
	}

	@ParameterizedTest
	@ValueSource(classes = { ReintegroGC_formato.class, ReintegroGC_formatoQR.class })
	void elReintegroMuestraElAnioDelGastoYElDelReintegro(Class<? extends PdfBuilder> plantilla) throws Exception {
		// The expected string puts the expense year, expense number, refund year and refund number
		// in that order, one space apart, as the reintegro builder sets them.
		muestra(texto(plantilla.getDeclaredConstructor().newInstance(), reintegro(0)), "2011 O100000 2012 000001");
	}
}
