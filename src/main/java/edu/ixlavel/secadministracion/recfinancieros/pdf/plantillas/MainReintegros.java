/*
 * Builds a refund for one payment order from a unit, two EmpleadoVO objects with identical data as
 * preparer and authorizer, one detail line and the order. It then creates a ReintegroOPVO that
 * points to that order and the same two people, and renders it with ReintegroOP_formato to a local
 * PDF file.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.DependenciaVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.DetalleOPVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.OrdenPagoVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ReintegroOPVO;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class MainReintegros {

	/**
	 * FileNotFoundException comes from opening the output stream before the try. Errors from
	 * rendering or writing are caught and printed instead.
	 */
	public static void main(String[] args) throws FileNotFoundException {
		DependenciaVO dependencia = new DependenciaVO();
		dependencia.setNombre("ESCUELA SUPERIOR DE COMPUTO");
		dependencia.setSiglas("O2K000");
		EmpleadoVO empleado = new EmpleadoVO();
		empleado.setNombre("Laura");
		empleado.setApellidoP("Ramirez");
		empleado.setApellidoM("Soto");
		empleado.setPuesto("Programador");
		empleado.setRfc("RASL800101");
		empleado.setTitulo("Ingeniero");
		empleado.setUrlFirma("Laura Ramirez");
		EmpleadoVO autoriza = new EmpleadoVO();
		autoriza.setNombre("Laura");
		autoriza.setApellidoP("Ramirez");
		autoriza.setApellidoM("Soto");
		autoriza.setPuesto("Programador");
		autoriza.setRfc("RASL800101");
		autoriza.setTitulo("Ingeniero");
		autoriza.setUrlFirma("Laura Ramirez");
		DetalleOPVO detalle = new DetalleOPVO();
		detalle.setActividad("1");
		detalle.setBruto("100");
		detalle.setClave_pres("23456");
		detalle.setCompromiso("Compromiso");
		detalle.setFolios("1");
		detalle.setMes("Octubre");
		OrdenPagoVO orden = new OrdenPagoVO();
		orden.setAutorizo(autoriza);
		orden.setDependencia(dependencia);
		orden.setDescripcion("Descripcion");
		orden.setElaboro(empleado);
		orden.setGasto("Gasto");
		orden.setFecha_impresion("18/10/2010");
		// Unlike the payment-order sample, the details are set as a whole list through setDetalles
		// rather than added one by one.
		List<DetalleOPVO> detalles = new ArrayList<DetalleOPVO>();
		detalles.add(detalle);
		orden.setDetalles(detalles);
		ReintegroOPVO reintegro = new ReintegroOPVO();
		reintegro.setAutorizo(autoriza);
		reintegro.setElaboro(empleado);
		// The reintegro carries its own preparer and authorizer besides the order, which has them
		// too; both point to the same two objects here.
		reintegro.setOrden(orden);
		reintegro.setFecha_impresion("18/10/2010");
		reintegro.setImprimio("Lau Lau Lau");
		reintegro.setMarcaAgua(1);

		FileOutputStream fos = null;
		fos = new FileOutputStream("c:\\FormatoReintegroOP.pdf");

		try {
			ReintegroOP_formato reporte1 = new ReintegroOP_formato();
			System.out.println("Comenzar a crear pdf.");
            // Ejecucion del pdf.
            fos.write(reporte1.createPdf(reintegro).toByteArray());
			System.out.println("Creado pdf.");
			fos.close();
			System.out.println("Cerrando pdf.");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
