/*
 * Fills the value objects for one payment order: preparer and authorizer, unit, amount in figures
 * and in words, closing month and year, beneficiary and a single placeholder detail line. It wraps
 * the order in an ObjetosVO and has OrdenPagoVector_Gasto_13 render it to a local PDF file.
 * Progress lines are printed around creating, writing and closing.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import com.lowagie.text.DocumentException;

import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.BeneficiarioVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.CantidadesVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.CierreVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.DependenciaVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.DetalleOPVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ObjetosVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.OrdenPagoVO;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;

public class MainOrdenPagoVector {

		public static void main(String[] args) throws MalformedURLException,
				IOException, DocumentException {
			
			// The two EmpleadoVO objects become the order's authorizer and preparer through
			// setAutorizo and setElaboro further down.
			EmpleadoVO usuarioElabora=new EmpleadoVO();
			EmpleadoVO usuarioAutoriza=new EmpleadoVO();
			DependenciaVO dependencia=new DependenciaVO();
			CantidadesVO cantidades=new CantidadesVO();
			CierreVO cierre=new CierreVO();
			BeneficiarioVO beneficiario=new BeneficiarioVO();
			OrdenPagoVO objOrdenPagoVO=new OrdenPagoVO();
			ObjetosVO vectorOrdenes=new ObjetosVO();
			
			
			
			usuarioElabora.setRfc("LOPM457845");
			usuarioElabora.setApellidoM("Perez");
			usuarioElabora.setApellidoP("Perez");
			usuarioElabora.setNombre("Jose");
			usuarioElabora.setPuesto("Chalan");
			usuarioElabora.setTitulo("LIC.");
			usuarioElabora.setUrlFirma("");
			
			usuarioAutoriza.setRfc("LOPM457845");
			usuarioAutoriza.setApellidoM("Lopez");
			usuarioAutoriza.setApellidoP("Lopez");
			usuarioAutoriza.setNombre("Jaime");
			usuarioAutoriza.setPuesto("Jefe");
			usuarioAutoriza.setTitulo("LIC.");
			usuarioAutoriza.setUrlFirma("");
			
			dependencia.setNombre("ESIME TICOMAN");
			
			cantidades.setCantidad("2500.00");
			cantidades.setCantidadLetra("DOS MIL QUINIENTOS");
			
			cierre.setAnio("2012");
			cierre.setMes("ENERO");
			
			beneficiario.setCLABE("123456789987");
			beneficiario.setClave("1122");
			beneficiario.setNombre("PATITO S.A. de C.V.");
			// One detail line with placeholder text and a zero gross amount is added through
			// addDetalles, so the order's detail list is not empty.
			DetalleOPVO detalle=new DetalleOPVO();
			detalle.setSecuancia("0");
			detalle.setClave_pres("Sin detalles");
			detalle.setConcepto("Sin detalles");
			detalle.setTipo_doc("Sin detalles");
			detalle.setFolios("Sin detalles");
			detalle.setCompromiso("Sin detalles");
			detalle.setProyecto("Sin detalles");
			detalle.setActividad("Sin detalles");
			detalle.setPartida("Sin detalles");
			detalle.setBruto("$0.00");
			objOrdenPagoVO.addDetalles(detalle);
			
			
			objOrdenPagoVO.setNum_op_p("O2B0001");	
			objOrdenPagoVO.setRecurso("FEDERAL");
			objOrdenPagoVO.setAutorizo(usuarioAutoriza);
			objOrdenPagoVO.setCierre(cierre);
			objOrdenPagoVO.setDependencia(dependencia);
			objOrdenPagoVO.setElaboro(usuarioElabora);
			objOrdenPagoVO.setImporte(cantidades);
			objOrdenPagoVO.setPersona_benef(beneficiario);
			objOrdenPagoVO.setTipo_operacion("TRANSFERENCIA");
			objOrdenPagoVO.setTipo_orden("GASTO CORRIENTE");
			// All dates are passed as day/month/year strings and are not parsed here.
			objOrdenPagoVO.setFecha_impresion("25/01/2012");
			objOrdenPagoVO.setEstado("CAPTURA");
			objOrdenPagoVO.setDescripcion("PAGO DE DERECHOS CORRESPONDIENTE AL 6TO BIMESTRE");
			objOrdenPagoVO.setFechaPago("24/01/2012");
			objOrdenPagoVO.setFechaFinanzas("23/01/2012");
			objOrdenPagoVO.setFechaFiscalizacion("22/01/2012");
			objOrdenPagoVO.setFechaRegistro("21/01/2012");
			objOrdenPagoVO.setMarcaAgua(49);
			objOrdenPagoVO.setNombreFinanciera("BBVA Bancomer");
			objOrdenPagoVO.setCadOriginal("||1.0|40c0b70a-9d50-4438-9278-b406388aefe0|2012-01-26T19:36:35|FLrjIg7Q3Att71RJdDQrdJ/B7oNMEUiuanuxAITmoL+DIwNVC3VAHevc2f2AqjBsYh2gcfhpIt12EwhcK0PPiFWYlsHXCbvgBjbLp1kYkAt0g5\nFXI0qUHZU31zLuWq1eNOGg3WzudCBQNTETN0k5YbbzISZV2hVypGyLm2jcvQk=|00001000000102993929||");
			objOrdenPagoVO.setLeyenda("Original ROSA MENDEZ SALAS");
			objOrdenPagoVO.setLeyendaSello("loremsasidaididsafidfiloremsasidaididsafidfiloremsasidaididsafidfiloremsasidaididsafidfiloremsasidaididsafidfiloremsasidaididsafidfi");
			// ObjetosVO collects orders through addOrden. This sample adds one, and the whole
			// collection is what createPdf receives.
			vectorOrdenes.addOrden(objOrdenPagoVO);
			

			// The stream is opened outside the try. A failure to create the file therefore leaves
			// main through its throws clause instead of being printed.
			FileOutputStream fos = null;
			fos = new FileOutputStream("c:\\svnJavaSIGA\\OrdenPagoVector.pdf");

			try {
				OrdenPagoVector_Gasto_13 reporte1 = new OrdenPagoVector_Gasto_13();
				System.out.println("Comenzar a crear pdf.");
				// createPdf returns the whole document in a ByteArrayOutputStream, which is
				// written to the file in a single call.
				fos.write(reporte1.createPdf(vectorOrdenes).toByteArray());
				System.out.println("Creado pdf.");
				// Reached only if creating and writing succeed. Any exception from them is
				// printed, and main then ends normally.
				fos.close();
				System.out.println("Cerrando pdf.");
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}
	
	
}
