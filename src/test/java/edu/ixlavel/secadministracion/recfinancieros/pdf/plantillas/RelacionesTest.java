/*
 * Renders the generic tabular report, the contracts relation and the relation of delivered payment
 * orders from hand-built value objects, then checks their extracted text with the Muestras
 * helpers. generico, contrato, relacion and entregadas build a fresh sample on each call. The
 * tests alter those samples before rendering to cover a table with no rows, a signer with a null
 * signature and title, and a relation whose amount object is null, which must make createPdf throw
 * rather than render.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import static edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas.Muestras.*;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.CantidadesVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ContratoVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.FilaReporte;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.GenericoVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.OpEntregadasVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.RelacionContratosVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.RelacionFinanzasVO;

/** The generic tabular report, the relation of contracts and the relation of payment orders handed to accounting. */
class RelacionesTest {

	/** Four titled columns and two rows. */
	static GenericoVO generico() {
		GenericoVO g = new GenericoVO();
		// The second array holds one value per title, four entries to match setNumeroColumnas(4).
		g.setTitulos(new FilaReporte(new String[] { "CLAVE", "NOMBRE", "MES", "IMPORTE" }), new String[] { "10", "40", "10", "40" });
		g.setNumeroColumnas(4);
		g.setSecretaria("SECRETARIA DE ADMINISTRACION");
		g.setDireccion("DIRECCION DE RECURSOS FINANCIEROS");
		g.setTitulo("ESTADO PRESUPUESTAL POR PARTIDA");
		g.setSubtitulo("AL CIERRE DE SEPTIEMBRE DE 2010");
		g.setImprimio("JUAN PEREZ");
		g.addDatos(new FilaReporte(new String[] { "21101", "PAPELERIA", "ENERO", "1,111.00" }));
		g.addDatos(new FilaReporte(new String[] { "21601", "LIMPIEZA", "FEBRERO", "2,222.00" }));
		// numeroRegistros is set by hand to the two rows added, and the test expects it printed as
		// "Registros: 2".
		g.setNumeroRegistros(2);
		return g;
	}

	/**
	 * Only number, beneficiary and amount vary; the tax, committed, net, in-process and to-pay
	 * amounts are fixed.
	 */
	static ContratoVO contrato(String num, String beneficiario, String importe) {
		ContratoVO c = new ContratoVO();
		c.setNumContrato(num);
		c.setBeneficiario(beneficiario);
		c.setImporte(importe);
		c.setImpuesto("16.00");
		c.setComprometido("100.00");
		c.setNeto("116.00");
		c.setEnTramite("5.00");
		c.setPorPagar("6.00");
		return c;
	}

	/**
	 * The amount is wrapped in a CantidadesVO, so a null importe still yields that wrapper, only
	 * with a null quantity.
	 */
	static RelacionFinanzasVO relacion(String id, String ordenes, String importe) {
		RelacionFinanzasVO r = new RelacionFinanzasVO();
		r.setId(id);
		r.setOrdenesAmparadas(ordenes);
		CantidadesVO c = new CantidadesVO();
		c.setCantidad(importe);
		r.setImporte(c);
		return r;
	}

	/** Two relations of orders and the four signers. */
	static OpEntregadasVO entregadas() {
		OpEntregadasVO o = new OpEntregadasVO();
		o.setFoliio("F-2012-07");
		o.setFecha("20/03/2012");
		o.setFPF("FPF-01");
		// Signer names and titles go in lower case; the tests expect them in upper case in the
		// rendered text, such as CONTADORA.
		o.setElaboro(empleado("Laura", "analista"));
		o.setSuperviso(empleado("Carmen", "jefa de control"));
		o.setAutorizo(empleado("Patricia", "directora"));
		o.setRecibio(empleado("Rosa", "contadora"));
		o.addOP(relacion("REL-001", "12", "1,234.00"));
		o.addOP(relacion("REL-002", "7", "5,678.00"));
		return o;
	}

	@ParameterizedTest
	@ValueSource(classes = { GenericoReporte.class, GenericoReporte2013.class })
	void elReporteGenericoMuestraTitulosRenglonesYRegistros(Class<? extends PdfBuilder> plantilla) throws Exception {
		// Both template classes are built through their no-argument constructor, so each must keep
		// one.
		muestra(texto(plantilla.getDeclaredConstructor().newInstance(), generico()), "ESTADO PRESUPUESTAL POR PARTIDA", "PAPELERIA", "2,222.00", "FEBRERO",
				"Registros: 2");
	}

	@Test
	void unReporteGenericoSinRenglonesMuestraSusTitulos() throws Exception {
		GenericoVO g = generico();
		// The rows are cleared while numeroRegistros stays 2; the test checks only the last column
		// title and the subtitle.
		g.getDatos().clear();
		muestra(texto(new GenericoReporte(), g), "IMPORTE", "AL CIERRE DE SEPTIEMBRE DE 2010");
	}

	@Test
	void laRelacionDeContratosMuestraCadaContratoYLosTotales() throws Exception {
		RelacionContratosVO r = new RelacionContratosVO();
		r.setCompromiso("L300001");
		r.setFecha("20/03/2012");
		r.setUsuario("ANA RUIZ");
		// setContratos is called once per contract, and the expected text covers both: the number
		// of the first and the beneficiary of the second.
		r.setContratos(contrato("C-001", "PAPELERIA DEL CENTRO", "1,000.00"));
		r.setContratos(contrato("C-002", "LIMPIEZA TOTAL", "2,000.00"));
		// The totals row reuses ContratoVO with an empty number and beneficiary; 3,000.00 is the
		// sum of the two amounts.
		r.setTotales(contrato("", "", "3,000.00"));
		muestra(texto(new RelacionContratos(), r), "L300001", "C-001", "LIMPIEZA TOTAL", "2,000.00", "3,000.00");
	}

	@Test
	void laRelacionDeOrdenesEntregadasMuestraRelacionesYFirmantes() throws Exception {
		muestra(texto(new RelacionOPContabilidad(), entregadas()), "F-2012-07", "REL-001", "REL-002", "5,678.00", "LAURA", "JEFA DE CONTROL", "ROSA", "CONTADORA");
	}

	/** A signer without signature image or title still gets the names and job titles of the footer. */
	@Test
	void unFirmanteSinFirmaNiTituloNoCortaElPie() throws Exception {
		OpEntregadasVO o = entregadas();
		// Only the first signer loses its signature image and title; the expected text still has
		// that signer's job title and the FPF value.
		o.getElaboro().setUrlFirma(null);
		o.getElaboro().setTitulo(null);
		muestra(texto(new RelacionOPContabilidad(), o), "LAURA ORTIZ VEGA", "ANALISTA", "ROSA", "CONTADORA", "FPF-01");
	}

	@Test
	void unaRelacionSinImporteFallaEnVezDeCortarLaTabla() {
		OpEntregadasVO o = entregadas();
		RelacionFinanzasVO sinImporte = relacion("REL-003", "3", null);
		// relacion with a null importe still sets a CantidadesVO, so the amount object itself is
		// replaced with null here.
		sinImporte.setImporte(null);
		o.addOP(sinImporte);
		// createPdf is called directly, and any Exception it throws satisfies the check.
		assertThrows(Exception.class, () -> new RelacionOPContabilidad().createPdf(o));
	}
}
