/*
 * Holder for a report's heading, seal text, watermark flag, four EmpleadoVO signer references,
 * dates, totals and a list of Cuenta entries, filled by setters and read by getters. Every string
 * and employee field starts null, and banMarcAgua starts false. The entry list is the one
 * collection-valued property: setElementosLibro appends one Cuenta per call rather than replacing
 * the list. getElementosLibro then returns the accumulated entries in the order they were added.
 */
package edu.ixlavel.secadministracion.contabilidad.objetos;

import java.util.ArrayList;
import java.util.Collection;

public class LibroActividadesDt {
      private String leyendaSello=null;
      private String cadenaSello=null;
      private String tituloFormato=null;
      /**
       * fecha and fechaRec are distinct fields. setFechaEncbz and getFechaEncbz use fecha, while
       * setFecha and getFecha use fechaRec, so setting one date never changes the other.
       */
      private String fecha=null;
      private String Dependencia=null;
      private boolean banMarcAgua;
      private edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO empElaboro=null;
      private edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO empSuperviso=null;
      private edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO empAutorizo=null;
      private edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO empImprimio=null;
      private String fechaRec=null;
      private String horaRec=null;
      private String fechaImpresion=null;
      /**
       * tipoCantidad is kept as free text; no set of allowed values is enforced.
       */
      private String tipoCantidad=null;
      private String leyendaTotal=null;
      private String totalUno=null;
      private String totalDos=null;
      /**
       * Raw-typed ArrayList created once. getElementosLibro returns this same live instance, so
       * entries added through the returned reference bypass the Cuenta-only parameter of
       * setElementosLibro.
       */
      private Collection elementosLibroActividades=new ArrayList();

    public void setLeyendaTotal(String leyendaTotal){
    this.leyendaTotal=leyendaTotal ;
    }
     public String getLeyendaTotal(){
    return leyendaTotal;
    }
    /**
     * totalUno and totalDos are stored as the given strings; nothing here computes them or ties
     * them to the entries in the list.
     */
    public void setTotalUno(String total){
    this.totalUno=total ;
    }
    public String getTotalUno(){
    return totalUno;
    }
      public void setTotalDos(String total){
    this.totalDos=total ;
    }
    public String getTotalDos(){
    return totalDos;
    }
      public void setTipoCantidad(String srTipC){
       this.tipoCantidad=srTipC ;
    }
     public String getTipoCantidad(){
    return tipoCantidad;
    }
    public void setFechaEncbz(String fecha){
    this.fecha=fecha;
    }
    public String getFechaEncbz(){
    return this.fecha;
    }
    public void setFechaImpresion(String fecha){
    this.fechaImpresion=fecha;
    }
    public String getFechaImpresion(){
    return this.fechaImpresion;
    }
    public void setFecha(String fecha){
    this.fechaRec=fecha;
    }
    public String getFecha(){
    return this.fechaRec;
    }
       public void setHora(String hora){
    this.horaRec=hora;
    }
    public String getHora(){
    return this.horaRec;
    }
    public Collection getElementosLibro(){
    return elementosLibroActividades;
    }
    /**
     * Named like a setter but appends: two calls with accounts A and B leave getElementosLibro
     * holding [A, B]. Passing null adds a null element, since ArrayList accepts nulls.
     */
    public void setElementosLibro(Cuenta entrada){
    this.elementosLibroActividades.add(entrada) ;
    }
    public void setImprimio(edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO empleado){
    empImprimio=empleado;
    }
    public edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO getImprimio(){
    return empImprimio;
    }
     public void setAutorizo(edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO empleado){
    empAutorizo=empleado;
    }
    public edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO getAutorizo(){
    return empAutorizo;
    }
    public void setSuperviso(edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO empleado){
    empSuperviso=empleado;
    }
    public edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO getSuperviso(){
    return empSuperviso;
    }
     public void setElaboro(edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO empleado){
    empElaboro=empleado;
    }
    public edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO getElaboro(){
    return empElaboro;
    }
     public void setTituloFormato(String srTitulo){
    this.tituloFormato=srTitulo ;
    }
     public void setCadenaSello(String CadenaSello){
    this.cadenaSello=CadenaSello ;
    }
     public void setLeyendaSello(String LeyendaSello){
    this.leyendaSello=LeyendaSello ;
    }
    /**
     * banMarcAgua is a primitive boolean, so it reads false until this setter is called with true.
     */
    public void setBanMarcAgua(boolean bandera){
    this.banMarcAgua=bandera ;
    }
     public void setDependencia(String dependencia){
    this.Dependencia=dependencia ;
    }
     public String getTituloFormato(){
    return tituloFormato;
    }
     public String getLeyendaSello(){
    return leyendaSello;
    }
    public String getCadenaSello(){
    return cadenaSello;
    }
    public boolean getBanMarcAgua(){
    return this.banMarcAgua ;
    }
     public String getDependencia(){
    return this.Dependencia;
    }
}
