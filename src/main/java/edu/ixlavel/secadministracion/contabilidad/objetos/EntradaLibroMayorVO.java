package edu.ixlavel.secadministracion.contabilidad.objetos;

	/** Entrada del Libro Mayor */
	public class EntradaLibroMayorVO {
		
		/** Fecha */
		private String fecha = "";

		/** no de evento */
		private String noEvento = "";

		/** Descripcion */
		private String descripcion = "";

		/** Debe */
		private String debe= "";

		/** haber */
		private String haber= "";
		
		/** Saldo */
		private String saldo= "";
		


		/**
		 * Pone el Saldo para la entrada 
		 */
		public void setSaldo(String saldo) {
			this.saldo= saldo;
		}
		/**
		 * Obtiene el Saldo
		 */
		public String getSaldo() {
			return this.saldo;
		}	

		
		
		/**
		 * Pone el haber para la entrada 
		 */
		public void setHaber(String haber) {
			this.haber= haber;
		}
		/**
		 * Obtiene la cantidad del Haber
		 */
		public String getHaber() {
			return this.haber;
		}	
		
		
		/**
		 * Pone Debe para la entrada 
		 */
		public void setDebe(String debe) {
			this.debe= debe;
		}
		/**
		 * Obtiene la cantidad del Debe
		 */
		public String getDebe() {
			return this.debe;
		}	

		/**
		 * Pone la descripcion de la entrada al Libro Mayor 
		 */
		public void setDescripcion(String descripcion) {
			this.descripcion = descripcion;
		}
		/**
		 * Obtiene la descripcion de la entrada  al Libro Mayor
		 */
		public String getDescripcion(){
			return this.descripcion;
		}
		
		/**
		 * Establece la fecha de la entrada del Libro Mayor
		 */
		public void setFecha (String fecha) {
			this.fecha = fecha;
		}
		
		/**
		 * Obtiene la fecha de la entrada del Libro Mayor
		 */
		public String getFecha () {
			return this.fecha;
		}
		
		/**
		 * Establece el numero de evento de la entrada del Libro Mayor
		 */
		public void setNoEvento (String evento) {
			this.noEvento = evento;
		}
		
		/**
		 * Obtiene el numero de evento de la entrada del Libro Mayor
		 */
		public String geNoEvento () {
			return this.noEvento;
		}

}
