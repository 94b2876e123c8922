/*
 * Builds cheques, cheque counts and cheque relations by hand and renders the cash count, the cash
 * and by-date relations, the expense and payment-order cheque prints, and the cheque slip. Each
 * test lists the strings it expects in the output. The relacion builder fixes every total as a
 * string, so a printed total is whatever was set and not a sum of the rows. The last two tests
 * require createPdf to throw when the slip's dependency or a policy's cheque is absent.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import static edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas.Muestras.*;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.Cheque;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ChequeConteo;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ChequeDetalle;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ChequePoliza;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ChequePolizaGral;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.FichaChequeVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.RelCheqFecVO;

/** Cheque prints, cheque relations and the cheque count. */
class ChequesTest {

	/**
	 * The derived fields come from the cheque number. For "OP0001" they are "COM-OP0001" and
	 * "GCOP0001". Type, date and amount in words are fixed.
	 */
	static Cheque cheque(String no, String beneficiario, String cantidad, String estado) {
		Cheque c = new Cheque();
		c.setNoOp(no);
		c.setNoCom("COM-" + no);
		c.setNoGc("GC" + no);
		c.setTipRec("2");
		c.setFecha("15/03/2012");
		c.setBeneficiario(beneficiario);
		c.setCantidad(cantidad);
		c.setCantidadLetra("MIL PESOS 00/100 M.N.");
		c.setEstado(estado);
		return c;
	}

	static ChequeConteo conteo(int anio, String data, String conteo, String importe) {
		ChequeConteo c = new ChequeConteo();
		c.setAnio(anio);
		c.setData(data);
		c.setConteo(conteo);
		c.setImporte(importe);
		return c;
	}

	/** Two payment-order cheques, two expense cheques, two stock and two pending counts. */
	static RelCheqFecVO relacion(String tipo) {
		// OP totals 1,000.00 + 2,000.00 = 3,000.00, GC totals 300.00 + 400.00 = 700.00, and
		// together they make 3,700.00. Stock and pending counts are each set twice, for different
		// years, so the templates must list both.
		RelCheqFecVO r = new RelCheqFecVO();
		r.setTipo(tipo);
		r.setSubtitulo("CHEQUES EN CAJA");
		r.setNumCta("0145566778");
		r.setFecEntrega("20/03/2012");
		r.setDia("20");
		r.setMes("MARZO");
		r.setAnio(2012);
		r.setUsuario("ANA RUIZ");
		r.setFechaImp("20/03/2012 10:00");
		r.setRelOP(cheque("OP0001", "PAPELERIA DEL CENTRO", "1,000.00", "A"));
		r.setRelOP(cheque("OP0002", "LIMPIEZA TOTAL", "2,000.00", "C"));
		r.setRelGC(cheque("GC0001", "MARTA LUNA", "300.00", "A"));
		r.setRelGC(cheque("GC0002", "JOSE SOTO", "400.00", "A"));
		r.setTotalOP("3,000.00");
		r.setTotalGC("700.00");
		r.setTotal("3,700.00");
		r.setVb1(empleado("Laura", "JEFA DE CAJA"));
		r.setVb2(empleado("Pedro", "JEFE DE DIVISION"));
		r.setAnterior(conteo(2012, "ANT", "11", "1,100.00"));
		r.setEntrada(conteo(2012, "ENT", "12", "1,200.00"));
		r.setSalida(conteo(2012, "SAL", "13", "1,300.00"));
		r.setCancelado(conteo(2012, "CAN", "14", "1,400.00"));
		// The balance reuses the label "SAL" of the outflow. The tests tell the two apart by their
		// amounts: 1,500.00 for the balance and 1,300.00 for the outflow.
		r.setSaldo(conteo(2012, "SAL", "15", "1,500.00"));
		r.setPendienteT(conteo(2012, "PEN", "16", "1,600.00"));
		r.setExistencia(conteo(2011, "EXISTE-A", "21", "2,100.00"));
		r.setExistencia(conteo(2012, "EXISTE-B", "22", "2,200.00"));
		r.setPendientes(conteo(2010, "PENDI-A", "31", "3,100.00"));
		r.setPendientes(conteo(2011, "PENDI-B", "32", "3,200.00"));
		return r;
	}

	/** Two cheques with two policy lines each. */
	static ChequePolizaGral polizas() {
		ChequePolizaGral g = new ChequePolizaGral();
		g.setHechoPor("HECHO POR ANA");
		g.settRelacion("REL-77");
		for (String[] c : new String[][] { { "OP0001", "PAPELERIA DEL CENTRO" }, { "OP0002", "LIMPIEZA TOTAL" } }) {
			ChequePoliza p = new ChequePoliza();
			p.setChequeVO(cheque(c[0], c[1], "1,000.00", "A"));
			// Each cheque gets two policy lines whose account is prefixed to the cheque number,
			// for example "1101-OP0001" and "2101-OP0001".
			for (String cuenta : new String[] { "1101-" + c[0], "2101-" + c[0] }) {
				ChequeDetalle d = new ChequeDetalle();
				d.setCuenta(cuenta);
				d.setNombrecta("BANCOS");
				d.setReferencia("REF");
				d.setDebe("1,000.00");
				d.setHaber("0.00");
				p.setDetalle(d);
			}
			g.setChequePoliza(p);
		}
		return g;
	}

	@Test
	void elArqueoMuestraElCorteLasExistenciasYLosPendientes() throws Exception {
		// The long date is built from day "20", month "MARZO" and year 2012. 1,500.00 is the
		// balance count, and 3,200.00 is the second pending count.
		muestra(texto(new ArqueoCheque(), relacion("E")), "20 DE MARZO DE 2012", "1,500.00", "EXISTE-A", "EXISTE-B", "PENDI-A", "3,200.00", "Laura");
	}

	@Test
	void laRelacionDeCajaMuestraLosChequesDeOrdenesDePago() throws Exception {
		muestra(texto(new RelCheqCaja(), relacion("1")), "OP0001", "LIMPIEZA TOTAL", "2,000.00", "0145566778", "Laura");
	}

	@Test
	void laRelacionPorFechaMuestraOrdenesYGastos() throws Exception {
		muestra(texto(new RelCheqFecha(), relacion("E")), "OP0002", "PAPELERIA DEL CENTRO", "MARTA LUNA", "GC0002", "3,700.00", "ENTREGADAS A LOS BENEFICIARIOS EL 20/03/2012");
	}

	@Test
	void laRelacionPorFechaDeTipo1SoloMuestraOrdenesDePago() throws Exception {
		// With type "1" the by-date relation shows only payment-order cheques under "RECIBIDAS
		// EL". Type "E" instead shows both sections and "ENTREGADAS A LOS BENEFICIARIOS EL".
		String texto = texto(new RelCheqFecha(), relacion("1"));
		muestra(texto, "OP0001", "RECIBIDAS EL");
		assertFalse(texto.contains("MARTA LUNA"), texto);
	}

	/** A cheque without type or state is listed like the others: its section and totals stay in both relations. */
	@Test
	void unChequeSinTipoNiEstadoNoBorraLaTablaNiElTotal() throws Exception {
		RelCheqFecVO r = relacion("E");
		Cheque op = cheque("OP0003", "FERRETERIA SUR", "50.00", null);
		op.setTipRec(null);
		r.setRelOP(op);
		r.setRelGC(cheque("GC0003", "VIVERO NORTE", "60.00", null));
		// The OP total stays at the "3,000.00" that relacion set, even with the extra 50.00
		// cheque. The printed total is the string supplied, not 3,050.00.
		muestra(texto(new RelCheqCaja(), r), "FERRETERIA SUR", "TOTAL", "3,000.00");
		muestra(texto(new RelCheqFecha(), r), "FERRETERIA SUR", "TOTAL POR ORDENES DE PAGO", "VIVERO NORTE", "TOTAL POR GASTOS POR COMPROBAR");
	}

	@Test
	void elChequeDeGastosMuestraCadaChequeYSusCuentas() throws Exception {
		muestra(texto(new ChequeGastos(), polizas()), "PAPELERIA DEL CENTRO", "LIMPIEZA TOTAL", "MIL PESOS 00/100 M.N.", "1101-OP0001", "2101-OP0002", "HECHO POR ANA");
	}

	@Test
	void elChequeDeOrdenDePagoMuestraCadaChequeYSusCuentas() throws Exception {
		muestra(texto(new ChequeOrdenPago(), polizas()), "PAPELERIA DEL CENTRO", "LIMPIEZA TOTAL", "MIL PESOS 00/100 M.N.", "1101-OP0002", "REL-77");
	}

	@Test
	void unChequeSinLineasDePolizaSeImprimeIgual() throws Exception {
		ChequePolizaGral g = new ChequePolizaGral();
		ChequePoliza p = new ChequePoliza();
		p.setChequeVO(cheque("OP0003", "FERRETERIA SUR", "50.00", "A"));
		g.setChequePoliza(p);
		// This policy has a cheque but no detail lines, and it still has to print.
		muestra(texto(new ChequeOrdenPago(), g), "FERRETERIA SUR");
	}

	@Test
	void laFichaMuestraElChequeYLaDependencia() throws Exception {
		FichaChequeVO f = new FichaChequeVO();
		f.setDep(dependencia("ESCUELA SUPERIOR DE COMPUTO"));
		f.setCheque(cheque("OP0009", "PAPELERIA DEL CENTRO", "1,000.00", "A"));
		f.setMovBancario("MOV-55");
		f.setImprimio("ANA RUIZ");
		f.setFechaImp("20/03/2012");
		f.setFechaEntrega("21/03/2012");
		muestra(texto(new FichaCheques(), f), "ESCUELA SUPERIOR DE COMPUTO", "OP0009", "PAPELERIA DEL CENTRO", "MIL PESOS 00/100 M.N.", "MOV-55", "21/03/2012");
	}

	/** Without its dependency the slip cannot be built: the caller gets the error, not a PDF with no slip. */
	@Test
	void unaFichaSinDependenciaFallaEnVezDeSalirSinFicha() {
		FichaChequeVO f = new FichaChequeVO();
		f.setCheque(cheque("OP0009", "PAPELERIA DEL CENTRO", "1,000.00", "A"));
		assertThrows(Exception.class, () -> new FichaCheques().createPdf(f));
	}

	/** A policy without its cheque stops the print: the caller gets the error, not a PDF cut after the first cheque. */
	@Test
	void unaPolizaSinChequeFallaEnVezDeCortarLosCheques() {
		ChequePolizaGral g = polizas();
		// The empty ChequePoliza, with no cheque set, is added after the two complete ones. Both
		// cheque templates must throw on it.
		g.setChequePoliza(new ChequePoliza());
		assertThrows(Exception.class, () -> new ChequeGastos().createPdf(g));
		assertThrows(Exception.class, () -> new ChequeOrdenPago().createPdf(g));
	}
}
