package edu.ixlavel.secadministracion.contabilidad.objetos;

	/** Entrada del Libro de Actividades */
	public class EntradaLibroActividades {
	
}
