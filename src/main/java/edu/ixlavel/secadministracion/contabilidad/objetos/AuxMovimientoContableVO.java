/*
 * Holds header text and a list of PeriodoVO entries. Some setters store their argument as given,
 * while setDependencia, setNivel and addSubcuenta add a fixed label to it, so the getters return
 * text ready for display. Most string fields start as empty strings, but subcuenta, dependencia
 * and nivel start null and return null until their setter runs.
 */
package edu.ixlavel.secadministracion.contabilidad.objetos;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class AuxMovimientoContableVO 
{
			private String saldoInicialDeudor="";
			private String saldoInicialAcreedor="";
			private String nota="";
			private String fechaImpresion="";
			private String cuenta="";
			private String subcuenta=null;
			private String dependencia=null;
			private String nivel=null;
			private String ptdae="";
			private String serie="";
			/**
			 * Starts at 0 until setTipoHeader is called.
			 */
			private int tipoHeader;
			
			public void setCuenta(String cuenta)
			{
				this.cuenta=cuenta;
			}
			/**
			 * Accumulates instead of replacing: the first call starts the text with the Subcuenta
			 * label, and each call appends the value and a space, so adding 01 and then 02 yields
			 * "Subcuenta 01 02 " with a trailing space.
			 */
			public void addSubcuenta(String subcuenta)
			{
				if(this.subcuenta == null)
						this.subcuenta = "Subcuenta ";
				this.subcuenta+=subcuenta+" ";
			}
			public void setDependencia(String dependencia)
			{
				// The label is added on every call, so passing back a value read from
				// getDependencia doubles it, and a null argument becomes the text "Dependencia:
				// null".
				this.dependencia="Dependencia: "+dependencia;
			}
			
			public void setNivel(String nivel)
			{
				// Same labelling as setDependencia: nivel 3 is stored as "Nivel: 3".
				this.nivel="Nivel: "+nivel;
			}
			
			public void setPtdae(String ptdae )
			{
				this.ptdae=ptdae;
			}
			
			public void setSerie(String serie )
			{
				this.serie=serie;
			}
			
			public String getCuenta()
			{
				return cuenta;
			}
	
			
			public String getSubcuenta()
			{
				return subcuenta;
			}

			
			public String getDependencia()
			{
				return dependencia;
			}
			
			public String getNivel()
			{
				return nivel;
			}
			
			
			public String getPtdae()
			{
				return ptdae;
			}

			
			public String getSerie()
			{
				return serie;
			}

	
		public String getSaldoInicialDeudor(){
			return saldoInicialDeudor;
		}
		public String getSaldoInicialAcreedor(){
			return saldoInicialAcreedor;
		}
		
		public String getNota(){
			return nota;
		}

		public String getFechaImpresion(){
			return fechaImpresion;
		}
		
		public int getTipoHeader()
		{
			return tipoHeader;
		}
	
		public void setSaldoInicialDeudor(String saldoInicialDeudor){
			this.saldoInicialDeudor=saldoInicialDeudor;
		}
		public void setSaldoInicialAcreedor(String saldoInicialAcreedor){
			this.saldoInicialAcreedor=saldoInicialAcreedor;
		}
		
		public void setNota(String nota){
			this.nota=nota;
		}
		
		public void setFechaImpresion(String fechaImpresion){
			this.fechaImpresion=fechaImpresion;
		}
		
		public void setTipoHeader(int tipoHeader)
		{
			this.tipoHeader=tipoHeader;
		}
	
		/**
		 * The iterator runs over the live list, so calling addPeriodo while it is in use makes its
		 * next step throw ConcurrentModificationException.
		 */
		public Iterator getPeriodos() {
			return periodos.iterator();
		}

		public void addPeriodo(PeriodoVO periodo) {
			periodos.add(periodo);
		}

		/**
		 * Counts the periods added so far, which is the number of items getPeriodos yields.
		 */
		public int getNumeroDetalles()
		{
			return periodos.size();
		}
		/**
		 * Although declared after the methods, it is initialised when the object is built, so it
		 * is an empty list before any call.
		 */
		private Collection periodos=new ArrayList();
}
