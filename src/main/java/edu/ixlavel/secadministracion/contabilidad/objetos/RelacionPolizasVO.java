package edu.ixlavel.secadministracion.contabilidad.objetos;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Strings start as "". relacionPolizas, dependencia and nivel start as null.
 */
public class RelacionPolizasVO{

   private String anio="";
   private String periodo="";
   private String estatus="";
   private String serie="";
   private String nota="";
   private String fechaImpresion="";
   /**
    * The list is created lazily by the first addPoliza call, so it stays null until then.
    */
   private Collection relacionPolizas = null;
   private String dependencia = null;
   private String nivel = null;
   private int tipoHeader;

   /**
			* Funcion getNivel
			* @return variable privada del metodo
			*/
	public String getNivel(){
		return nivel;
	}
   /**
			* Funcion setNivel
			* @param s nivel
			*/
	public void setNivel(String s){
		this.nivel = s;
	}
   /**
			* Funcion getDependencia
			* @return variable privada del metodo
			*/
	public String getDependencia(){
		return dependencia;
	}
   /**
			* Funcion setDependencia
			* @param s dependencia
			*/
	public void setDependencia(String s){
		this.dependencia = s;
	}

	/** setter del atributo anio
		* @pre setAnio Nos ayuda a guardar un dato del tipo String
		* @post anio
		* @param anio este dato toma el dato  de la sesion
		*/
	public void setAnio(String anio) {
	   this.anio=anio;
   }
   /** setter del atributo periodo
		*  Nos ayuda a guardar un dato del tipo String
		* @param periodo  este dato toma el dato  de la sesion
		*/
	public void setPeriodo(String periodo) {
	   this.periodo=periodo;
	}
	/** setter del atributo status
		* Nos ayuda a guardar un dato del tipo String
		* @param  estatus  este dato toma el dato  de la sesion
		*/
	public void setEstatus(String estatus){
		this.estatus=estatus;
	}
	/** setter del atributo serie
		* Nos ayuda a guardar un dato del tipo String
		* @param serie este dato toma el dato  de la sesion
		*/
	public void setSerie( String serie){
		this.serie=serie;
	}
	/** setter nota)
		* Nos ayuda a guardar un dato del tipo String
		* @param nota
		*/
	public void setNota( String nota){
		this.nota=nota;
	}
	/** setter del atributo fecha de impresion)
		* Nos ayuda a guardar un dato del tipo String
		* @param fechaImpresion
		*/
	public void setFechaImpresion(String fechaImpresion){
		this.fechaImpresion=fechaImpresion;
	}
	public void setTipoHeader(int tipoHeader)
	{
	  this.tipoHeader = tipoHeader;
	}
        /**
         * Creates the list on first use; later calls append, and duplicates are allowed.
         */
        public void addPoliza(PolizaRPVO poliza){
	    if(relacionPolizas == null)
		     relacionPolizas = new ArrayList();
	    relacionPolizas.add(poliza);
     }
      public String getAnio(){
         return anio;
      }
      public String getPeriodo(){
         return periodo;
      }
      public String getEstatus(){
         return estatus;
      }
      public String getSerie(){
         return serie;
      }
      public String getNota(){
         return nota;
      }
      public String getFechaImpresion(){
         return fechaImpresion;
      }
      public int getTipoHeader(){
         return tipoHeader;
      }
      /**
       * If addPoliza was never called, the list is still null and an empty
       * iterator is returned. The raw Iterator's elements need a cast to PolizaRPVO.
       */
      public Iterator getRelacionPolizas(){
         if(relacionPolizas == null)
            return new ArrayList().iterator();
         return relacionPolizas.iterator();
      }
}
