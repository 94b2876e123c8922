/*
 * Renders the budget-exercise templates, by project and partida and by global partida, and checks
 * their text with the Muestras helpers. renglon and global build rows with the other amount
 * columns set to placeholders 1.00 to 15.00. ejercicio and globales wrap those rows with titles,
 * three signers, the footer flag and the digital string. The tests vary banderaDigito, row estado,
 * a missing reviewer or seal legend, and row order to check which columns and footers each
 * template prints.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import static edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas.Muestras.*;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EjercicioP;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EjercicioPObj;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EjercicioPartGlobalP;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EjercicioPartGlobalPObj;

/** The statements of the budget's exercise, by project and partida and by global partida. */
class EjercicioTest {

	/**
	 * estado "0" marks a detail row and "3" the total row in these tests. Both original columns
	 * take the same figure, and the amounts 1.00 to 15.00 identify each column in the output.
	 */
	static EjercicioP renglon(String estado, String partida, String original) {
		EjercicioP e = new EjercicioP();
		e.setEstado(estado);
		e.setProy("037");
		e.setLEA("7");
		e.setAE("11");
		e.setPartida(partida);
		e.setDigito("4");
		e.setclavePresupuestal("II-B00-" + partida);
		e.setOrigAutorizado(original);
		e.setOriginalAnual(original);
		e.setAmpPresup("1.00");
		e.setRedPresup("2.00");
		e.setAmpExt("3.00");
		e.setRedExt("4.00");
		e.setModAutor("5.00");
		e.setModAnual("6.00");
		e.setComprometido("7.00");
		e.setPendientePago("8.00");
		e.setPago("9.00");
		e.setTotal("10.00");
		e.setComrpobadoPdte("11.00");
		e.setComprobado("12.00");
		e.setPorComprobar("13.00");
		e.setPorEjercer("14.00");
		e.setPorEjercerAnual("15.00");
		return e;
	}

	/** Two partidas of one project, with the three signers and the footer on. */
	static EjercicioPObj ejercicio(EjercicioP... renglones) {
		EjercicioPObj o = new EjercicioPObj();
		o.setTitSecretaria("SECRETARIA DE ADMINISTRACION");
		o.setTitDireccion("DIRECCION DE RECURSOS FINANCIEROS");
		o.setTitTitulo1("ESTADO DEL EJERCICIO DEL PRESUPUESTO");
		o.setTitTitulo2("AL MES DE ABRIL");
		o.setTitTitulo3("ESCUELA SUPERIOR DE COMPUTO");
		o.setEmpleadoImprimio("JUAN PEREZ");
		o.setBanderaDigito("0");
		// banderaPie "1" turns on the footer with the three signers set next.
		o.setBanderaPie("1");
		o.setElaboro(empleado("Laura", "ANALISTA"));
		o.setReviso(empleado("Carmen", "JEFA DE PRESUPUESTO"));
		o.setEmpVO(empleado("Patricia", "DIRECTORA"));
		o.setCadOriginal("REPORTE=EJERCICIO");
		o.setLeyendaSello("UkVQT1JURT1FSkVSQ0lDSU8=");
		// Rows are added in the given order; an empty array leaves the report with titles and
		// signers but no rows.
		for (EjercicioP r : renglones)
			o.setEjercicioP(r);
		return o;
	}

	/**
	 * A call with no arguments resolves to this overload rather than the varargs one, so
	 * ejercicio() always gives these two rows.
	 */
	static EjercicioPObj ejercicio() {
		return ejercicio(renglon("0", "21101", "1,111.00"), renglon("0", "21601", "2,222.00"));
	}

	static EjercicioPartGlobalP global(String partida, String descripcion, String original) {
		EjercicioPartGlobalP e = new EjercicioPartGlobalP();
		e.setEstado("0");
		e.setPartida(partida);
		e.setDescripcion(descripcion);
		e.setDigito("4");
		e.setclavePresupuestal("II-B00-" + partida);
		e.setOrigAutorizado(original);
		e.setOrigAutorizadoAnual(original);
		e.setAmpPresup("1.00");
		e.setRedPresup("2.00");
		e.setAmpExt("3.00");
		e.setRedExt("4.00");
		e.setModAutor("5.00");
		e.setModAnual("6.00");
		e.setComprometido("7.00");
		e.setPendientePago("8.00");
		e.setPago("9.00");
		e.setTotal("10.00");
		e.setComrpobadoPdte("11.00");
		e.setComprobado("12.00");
		e.setPorComprobar("13.00");
		e.setPorEjercer("14.00");
		e.setPorEjercerAnual("15.00");
		return e;
	}

	/** Two global partidas, with the three signers and the footer on. */
	static EjercicioPartGlobalPObj globales() {
		EjercicioPartGlobalPObj o = new EjercicioPartGlobalPObj();
		o.setTitSecretaria("SECRETARIA DE ADMINISTRACION");
		o.setTitDireccion("DIRECCION DE RECURSOS FINANCIEROS");
		o.setTitTitulo1("INFORME PRESUPUESTAL");
		o.setTitTitulo2("POR PARTIDA GLOBAL");
		o.setTitTitulo3("ESCUELA SUPERIOR DE COMPUTO");
		o.setEmpleadoImprimio("JUAN PEREZ");
		// The header type: "2" shows partida and description.
		o.setBanderaDigito("2");
		o.setBanderaPie("1");
		o.setElaboro(empleado("Laura", "ANALISTA"));
		o.setReviso(empleado("Carmen", "JEFA DE PRESUPUESTO"));
		o.setEmpVO(empleado("Patricia", "DIRECTORA"));
		o.setCadOriginal("REPORTE=GLOBAL");
		o.setLeyendaSello("UkVQT1JURT1HTE9CQUw=");
		// Two global partidas whose originals, 3,333.00 and 4,444.00, are the values the tests
		// look for.
		o.setEjercicioPartGlobalP(global("2100", "PAPELERIA", "3,333.00"));
		o.setEjercicioPartGlobalP(global("2200", "ALIMENTOS", "4,444.00"));
		return o;
	}

	@ParameterizedTest
	@ValueSource(classes = { EjercicioPPtl.class, EjercicioPPtlOf.class, EjercicioPPtlOfQR.class, EjercicioPPtlOf_QR2014.class })
	void elEjercicioMuestraCadaPartida(Class<? extends PdfBuilder> plantilla) throws Exception {
		muestra(texto(plantilla.getDeclaredConstructor().newInstance(), ejercicio()), "ESTADO DEL EJERCICIO DEL PRESUPUESTO", "21101", "21601", "1,111.00", "2,222.00");
	}

	@ParameterizedTest
	@ValueSource(classes = { EjercicioPartGlobalPPtl.class, EjercicioPartidaGlobalPPtlOf.class, EjercicioPartidaGlobalPPtlOfQR.class, EjercicioPartidaGlobalPPtlOf_QR2014.class })
	void elEjercicioPorPartidaGlobalMuestraCadaPartida(Class<? extends PdfBuilder> plantilla) throws Exception {
		muestra(texto(plantilla.getDeclaredConstructor().newInstance(), globales()), "POR PARTIDA GLOBAL", "2100", "2200", "3,333.00", "4,444.00");
	}

	@ParameterizedTest
	@ValueSource(classes = { EjercicioPPtl.class, EjercicioPPtlOf.class, EjercicioPPtlOf_QR2014.class })
	void conLaBanderaDePieSeImprimenLosFirmantes(Class<? extends PdfBuilder> plantilla) throws Exception {
		muestra(texto(plantilla.getDeclaredConstructor().newInstance(), ejercicio()), "Laura", "JEFA DE PRESUPUESTO", "Patricia");
	}

	@Test
	void elRenglonDeEstado3EsElTotal() throws Exception {
		// The estado "3" row prints as Total with its own original, 9,999.00.
		muestra(texto(new EjercicioPPtl(), ejercicio(renglon("0", "21101", "1,111.00"), renglon("3", "", "9,999.00"))), "Total", "9,999.00");
	}

	@ParameterizedTest
	@ValueSource(classes = { EjercicioPPtlOf.class, EjercicioPPtlOfQR.class })
	void unRenglonDeDetalleConEstadoHechoAlCorrerMuestraLEAPartidaYAE(Class<? extends PdfBuilder> plantilla) throws Exception {
		// The detail estado is built at run time rather than taken from a literal, so the template
		// must compare it by content. LEA and AE get distinctive values so they can be found in
		// the output.
		EjercicioP r = renglon(String.valueOf(0), "39801", "1,111.00");
		r.setLEA("L42");
		r.setAE("AE93");
		muestra(texto(plantilla.getDeclaredConstructor().newInstance(), ejercicio(r)), "L42", "39801", "AE93");
	}

	@Test
	void elTipoDeEncabezado3MuestraLaClavePresupuestalEnVezDeLaDescripcion() throws Exception {
		EjercicioPartGlobalPObj o = globales();
		muestra(texto(new EjercicioPartidaGlobalPPtlOf(), o), "ALIMENTOS");
		// Switching the same data to header type 3 replaces the description with the clave
		// presupuestal II-B00-2200.
		o.setBanderaDigito("3");
		String texto = texto(new EjercicioPartidaGlobalPPtlOf(), o);
		muestra(texto, "II-B00-2200");
		assertFalse(texto.contains("ALIMENTOS"), texto);
	}

	@ParameterizedTest
	@ValueSource(classes = { EjercicioPartidaGlobalPPtlOfQR.class, EjercicioPartidaGlobalPPtlOf_QR2014.class })
	void losInformesConQRLlevanElPieConLaCadenaDigital(Class<? extends PdfBuilder> plantilla) throws Exception {
		muestra(texto(plantilla.getDeclaredConstructor().newInstance(), globales()), "JUAN PEREZ", "CADENA DIGITAL: REPORTE=GLOBAL");
	}

	@ParameterizedTest
	@ValueSource(classes = { EjercicioPPtlOf.class, EjercicioPPtlOfQR.class, EjercicioPPtlOf_QR2014.class })
	void conLaBanderaDeDigitoLeidaDeLosDatosCadaRenglonLlevaSuDigitoYTodosSusImportes(Class<? extends PdfBuilder> plantilla) throws Exception {
		EjercicioP r = renglon("0", "21601", "2,222.00");
		r.setDigito("D7");
		r.setPorEjercerAnual("99,999.00");
		EjercicioPObj o = ejercicio(renglon("0", "21101", "1,111.00"), r);
		// new String gives a flag distinct from the "1" literal, so it must be read by content;
		// the row's own digit D7 and its last amount, 99,999.00, must both print.
		o.setBanderaDigito(new String("1"));
		muestra(texto(plantilla.getDeclaredConstructor().newInstance(), o), "D7", "99,999.00");
	}

	@Test
	void elEjercicioConQRSinQuienReviseSeImprime() throws Exception {
		EjercicioPObj o = ejercicio();
		// A null reviewer must not stop the QR template from printing its rows.
		o.setReviso(null);
		muestra(texto(new EjercicioPPtlOfQR(), o), "21101", "2,222.00");
	}

	@Test
	void elEjercicioConQRSinLeyendaDeSelloSeImprimeConSuCadena() throws Exception {
		EjercicioPObj o = ejercicio();
		// An empty seal legend must still leave the rows and the digital string in the output.
		o.setLeyendaSello("");
		muestra(texto(new EjercicioPPtlOfQR(), o), "21101", "2,222.00", "CADENA DIGITAL: REPORTE=EJERCICIO");
	}

	@Test
	void elInformePorPartidaGlobalConQRSinLeyendaDeSelloLlevaSuPie() throws Exception {
		EjercicioPartGlobalPObj o = globales();
		o.setLeyendaSello("");
		muestra(texto(new EjercicioPartidaGlobalPPtlOfQR(), o), "JUAN PEREZ", "CADENA DIGITAL: REPORTE=GLOBAL");
	}

	@Test
	void elEjercicioPorPartidaGlobalMuestraLaColumnaComprometido() throws Exception {
		muestra(texto(new EjercicioPartGlobalPPtl(), globales()), "Comprometido");
	}

	@Test
	void conLaClavePresupuestalUnRenglonDeGrupoNoRecorreLosImportes() throws Exception {
		EjercicioPartGlobalPObj o = globales();
		EjercicioPartGlobalP grupo = global("2000", "MATERIALES", "7,777.00");
		grupo.setEstado("1");
		EjercicioPartGlobalP ultimo = global("2300", "PRENDAS", "5,555.00");
		ultimo.setPorEjercerAnual("99,999.00");
		// add(0, ...) on the returned list puts an estado "1" group row first, and ultimo is
		// appended last with 99,999.00 as its final amount. Under header type 3, the group's
		// 7,777.00 and the last row's clave and final amount must all print, so the group row must
		// not shift later columns.
		o.getEjercicioPartGlobalP().add(0, grupo);
		o.setEjercicioPartGlobalP(ultimo);
		o.setBanderaDigito("3");
		muestra(texto(new EjercicioPartidaGlobalPPtlOfQR(), o), "7,777.00", "II-B00-2300", "99,999.00");
	}

	@Test
	void unEjercicioSinRenglonesSeImprimeSinFirmantes() throws Exception {
		// An explicit empty array is needed, because ejercicio() with no arguments picks the
		// two-row overload.
		muestra(texto(new EjercicioPPtlOf(), ejercicio(new EjercicioP[0])), "Proy LEA PDA");
	}

	/** The header puts the annual assignment before the one to the period, for the original and the modified one alike. */
	@ParameterizedTest
	@ValueSource(classes = { EjercicioPartidaGlobalPPtlOf_QR2014.class, EjercicioPPtlOf_QR2014.class, EjercicioPartidaGlobalPPtlOf.class,
			EjercicioPartidaGlobalPPtlOfQR.class, EjercicioPPtlOf.class, EjercicioPPtlOfQR.class })
	void lasAsignacionesAnualesVanBajoSuEncabezadoAnual(Class<? extends PdfBuilder> plantilla) throws Exception {
		Object datos;
		// Global templates take an EjercicioPartGlobalPObj and the rest an EjercicioPObj, chosen
		// by the class's simple name.
		if (plantilla.getSimpleName().contains("Global")) {
			EjercicioPartGlobalPObj g = globales();
			EjercicioPartGlobalP p = (EjercicioPartGlobalP) g.getEjercicioPartGlobalP().get(0);
			p.setOrigAutorizado("3,000.00");
			p.setOrigAutorizadoAnual("12,000.00");
			datos = g;
		} else {
			EjercicioP r = renglon("0", "21101", "3,000.00");
			r.setOriginalAnual("12,000.00");
			datos = ejercicio(r);
		}
		// Expected order is annual original 12,000.00, then period original 3,000.00, ampPresup
		// 1.00, redPresup 2.00, ampExt 3.00 and redExt 4.00. The annual modified 6.00 comes before
		// the period modified 5.00.
		muestra(texto(plantilla.getDeclaredConstructor().newInstance(), datos), "12,000.00 3,000.00 1.00 2.00 3.00 4.00 6.00 5.00");
	}

	@Test
	void elInformePorPartidaGlobalQR2014SinLeyendaDeSelloLlevaSuPie() throws Exception {
		EjercicioPartGlobalPObj o = globales();
		// The QR2014 global report must also keep its footer and digital string when the seal
		// legend is empty.
		o.setLeyendaSello("");
		muestra(texto(new EjercicioPartidaGlobalPPtlOf_QR2014(), o), "JUAN PEREZ", "CADENA DIGITAL: REPORTE=GLOBAL");
	}
}
