/*
 * Tests the purchase order template. Each test builds a PedidoVO with two materials and a list of
 * signers, renders it with ReportePedido and checks the extracted text. The texto helper passes
 * the same order to the constructor and to createPdf. The cases cover price formatting, totals
 * only when there are materials, the four-signature block, and delivery details per budget item
 * when more than one UR is set.
 */
package edu.ixlavel.secadministracion.FICDT.reportepedidos.plantillas;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import edu.ixlavel.secadministracion.PdfTexto;
import edu.ixlavel.secadministracion.FICDT.reportepedidos.objetos.DetallePedidoVO;
import edu.ixlavel.secadministracion.FICDT.reportepedidos.objetos.FirmaVO;
import edu.ixlavel.secadministracion.FICDT.reportepedidos.objetos.PartidaVO;
import edu.ixlavel.secadministracion.FICDT.reportepedidos.objetos.PedidoVO;
import edu.ixlavel.secadministracion.FICDT.reportepedidos.objetos.UR_VO;

class ReportePedidoTest {

	/** Pedido con dos materiales, sus totales y los firmantes dados. */
	static PedidoVO pedido(String... firmantes) {
		// The totals are given as preformatted strings that the test computes itself: 3,703.50 +
		// 200.00 = 3,903.50, 16% of that is 624.56, and 3,903.50 + 624.56 = 4,528.06. Each
		// signer's charge is "CARGO " plus the name.
		PedidoVO p = new PedidoVO();
		p.setClave("FID-0042-2015");
		p.setDependencia("FONDO DE PRUEBA");
		p.setCadenaDigital("CADENA-PEDIDO-42");
		p.setLineamientos("Entregar en horario habil.");
		// The prices go in as doubles (1234.5 and 20) and are expected in the text as 1,234.50 and
		// 20.00, so the template does the grouping and the two decimals.
		p.addDetallesDePedido(detalle("211", "CABM-01", "Papel bond", 3, 1234.5, 3703.5));
		p.addDetallesDePedido(detalle("246", "CABM-02", "Cable UTP", 10, 20, 200));
		p.setMontoSubtotalFormato("3,903.50");
		p.setMontoIVAFormato("624.56");
		p.setMontoTotalFormato("4,528.06");
		for (String nombre : firmantes) {
			FirmaVO f = new FirmaVO();
			f.setNombre(nombre);
			f.setCargo("CARGO " + nombre);
			f.setFuncion("REVIS\u00d3");
			p.addFirma(f);
		}
		return p;
	}

	private static DetallePedidoVO detalle(String partida, String clave, String descripcion, int cantidad, double unitario, double total) {
		DetallePedidoVO d = new DetallePedidoVO();
		d.setPartida(partida);
		d.setClave(clave);
		d.setDescripcion(descripcion);
		d.setUnidades("PIEZA");
		d.setCantidad(cantidad);
		d.setPrecioUnitario(unitario);
		d.setPrecioTotal(total);
		return d;
	}

	private static String texto(PedidoVO p) throws Exception {
		return PdfTexto.de(new ReportePedido(p).createPdf(p));
	}

	private static void contiene(String texto, String... valores) {
		for (String valor : valores)
			assertTrue(texto.contains(valor), valor + " no esta en:\n" + texto);
	}

	@Test
	void elPedidoMuestraSusMaterialesConPreciosFormateados() throws Exception {
		// Four signatures are passed, the last with an empty name; with only three, the signature
		// block is expected to be left out.
		String texto = texto(pedido("ANA", "BETO", "CARLA", ""));

		contiene(texto, "FID-0042-2015", "FONDO DE PRUEBA", "Papel bond", "CABM-01", "211", "1,234.50", "3,703.50",
				"Cable UTP", "CABM-02", "246", "20.00", "200.00", "PIEZA", "Entregar en horario habil.", "P\u00c1GINA: 1", "DE 1");
	}

	@Test
	void conMaterialesSalenSubtotalIvaYTotal() throws Exception {
		contiene(texto(pedido("ANA", "BETO", "CARLA", "")), "SUBTOTAL:", "3,903.50", "IVA:", "624.56", "TOTAL:", "4,528.06");
	}

	@Test
	void sinMaterialesNoHayTotales() throws Exception {
		PedidoVO p = pedido("ANA", "BETO", "CARLA", "");
		// The preformatted totals stay set, so their absence shows that the template hides the
		// totals when there are no materials, not when the totals are empty.
		p.getDetallesDePedido().clear();

		String texto = texto(p);

		contiene(texto, "NO SE REGISTRO NINGUN MATERIAL");
		assertFalse(texto.contains("SUBTOTAL"), texto);
	}

	@Test
	void tresFirmantesYLaAceptacionDelRepresentante() throws Exception {
		contiene(texto(pedido("ANA", "BETO", "CARLA", "")), "ANA", "CARGO BETO", "CARLA", "REVIS\u00d3", "ACEPTACI\u00d3N DEL PEDIDO", "POR REPRESENTANTE LEGAL");
	}

	@Test
	void conMenosDeCuatroFirmasElPedidoSaleSinFirmas() throws Exception {
		String texto = texto(pedido("ANA", "BETO", "CARLA"));

		contiene(texto, "Papel bond");
		// "CARGO ANA" is built only for a signature, so its absence means no signature was
		// printed.
		assertFalse(texto.contains("CARGO ANA"), texto);
	}

	@Test
	void conVariasURsLaEntregaSeDetallaPorPartida() throws Exception {
		PedidoVO p = pedido("ANA", "BETO", "CARLA", "");
		// Setting two URs is expected to replace the single delivery text with "VER CLAUSULAS DEL
		// PEDIDO" and a table per budget item giving each UR's address, contact, phone and
		// extension.
		p.setNum_UR(2);
		p.setDatosEntrega("ver partidas");
		PartidaVO partida = new PartidaVO();
		partida.setPartida(211);
		for (String sigla : new String[] { "ESIME", "ESCOM" }) {
			UR_VO ur = new UR_VO();
			ur.setSiglaUR(sigla);
			ur.setDomicilio("Domicilio " + sigla);
			ur.setNombreContacto("Contacto " + sigla);
			ur.setTelefono("5557296000");
			ur.setExtension("54321");
			ur.setCantidad(7);
			partida.addURPartida(ur);
		}
		p.addPartida(partida);

		String texto = texto(p);

		contiene(texto, "VER CLAUSULAS DEL PEDIDO", "LUGAR DE ENTREGA", "ESIME", "Domicilio ESIME", "Contacto ESIME",
				"ESCOM", "Domicilio ESCOM", "5557296000", "54321");
	}
}
