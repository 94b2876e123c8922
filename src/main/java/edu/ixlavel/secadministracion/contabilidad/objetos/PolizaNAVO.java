/*
 * Holds one policy record as plain mutable fields: period, start date, type code, number,
 * description, an integer status and origin. Each field is read and written through a matching
 * getter and setter, with no validation or conversion.
 */
package edu.ixlavel.secadministracion.contabilidad.objetos;

public class PolizaNAVO{

   private String periodo;
   /**
    * Dates and periods are kept as strings, so their format is whatever the caller supplies.
    */
   private String fechaInicio;
   /*
     tipoPoliza
     < tp:Tipo de poliza nvo.>
     1=Ingreso
     2=Egreso
     3=Diario
     4=Modificadoras
    */
   private String tipoPoliza;
   private String noPoliza;
   private String descripcion;
   /**
    * Unlike the other fields, this status is a primitive int, so it reads 0 rather than null until
    * setEstatusPoliza is called.
    */
   private int estatusPoliza;
   private String origen;

   public String getPeriodo(){
     return periodo;
   }
   public void setPeriodo(String p){
     periodo = p;
   }
   public String getFechaInicio(){
     return fechaInicio;
   }
   public void setFechaInicio(String fI){
     fechaInicio=fI;
   }
   public String getTipoPoliza(){
     return tipoPoliza;
   }
   /**
    * Stores the code as given; nothing here checks it against the values listed on the field.
    */
   public void setTipoPoliza(String tP){
     tipoPoliza=tP;
   }
   public String getNoPoliza(){
     return noPoliza;
   }
   public void setNoPoliza(String nP){
     noPoliza=nP;
   }
   public String getDescripcion(){
     return descripcion;
   }
   public void setDescripcion(String desc){
     descripcion=desc;
   }
   public int getEstatusPoliza(){
     return estatusPoliza;
   }
   public void setEstatusPoliza(int eP){
     estatusPoliza=eP;
   }
   public String getOrigen(){
     return origen;
   }
   public void setOrigen(String o){
     origen=o;
   }


}
