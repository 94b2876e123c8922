/*
 * Plain holder with no logic: the text fields dependencia, oficioSolicitud, oficioAutorizacion,
 * fecha, montoAmpliacion and montoReduccion, plus three EmpleadoVO references for elabora,
 * autoriza and revisa. Every field starts null until its setter runs.
 */
package edu.ixlavel.secadministracion.contabilidad.objetos;

import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;
public class AfectacionPresupuestalVO 
{
		private String dependencia;
		private String oficioSolicitud;
		private String oficioAutorizacion;
		/**
		 * The date is a plain string; nothing here parses it or checks its format.
		 */
		private String fecha;
		/**
		 * Amounts are kept as strings, so any formatting or arithmetic happens in the caller, and
		 * nothing here checks that they are numeric.
		 */
		private String montoAmpliacion;
		private String montoReduccion;
		/**
		 * Each setter assigns the given EmpleadoVO directly without copying it, so later changes
		 * to that object show through this record.
		 */
		private EmpleadoVO	elabora;
		private EmpleadoVO	autoriza;
		private EmpleadoVO	revisa;

		public void setDependencia(String dependencia)
		{
			this.dependencia = dependencia;
		}
		public String getDependencia()
		{
			return dependencia;
		}
		
		public String getOficioSolicitud() {
			return oficioSolicitud;
		}
		public void setOficioSolicitud(String oficioSolicitud) {
			this.oficioSolicitud = oficioSolicitud;
		}
		public String getOficioAutorizacion() {
			return oficioAutorizacion;
		}
		public void setOficioAutorizacion(String oficioAutorizacion) {
			this.oficioAutorizacion = oficioAutorizacion;
		}
		public String getFecha() {
			return fecha;
		}
		public void setFecha(String fecha) {
			this.fecha = fecha;
		}
		public String getMontoAmpliacion() {
			return montoAmpliacion;
		}
		public void setMontoAmpliacion(String montoAmpliacion) {
			this.montoAmpliacion = montoAmpliacion;
		}
		public String getMontoReduccion() {
			return montoReduccion;
		}
		public void setMontoReduccion(String montoReduccion) {
			this.montoReduccion = montoReduccion;
		}
		public EmpleadoVO getElabora() {
			return elabora;
		}
		public void setElabora1(EmpleadoVO elabora) {
			this.elabora = elabora;
		}
		public EmpleadoVO getAutoriza() {
			return autoriza;
		}
		public void setAutoriza(EmpleadoVO autoriza) {
			this.autoriza = autoriza;
		}
		public EmpleadoVO getRevisa() {
			return revisa;
		}
		public void setRevisa(EmpleadoVO revisa) {
			this.revisa = revisa;
		}
}
