/*
 * Carries one journal-entry line as eleven string fields with plain getters and setters. Every
 * field starts as the empty string, so a reader gets "" for anything never set, while the setters
 * store whatever they receive, including null. Five getters use the prefix "ge" rather than "get",
 * so callers must use those exact names.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;

public class EntradaLibroDiarioVO {

    private String fecha = "";
    private String noEvento = "";
    private String noAsiento = "";
    private String docFuente = "";
    private String contCodigo = "";
    private String contNombre = "";
    private String presCodigo="";
    private String presNombre = "";
    private String descripcion="";
    /**
     * debe and haber hold amounts as already-formatted text; nothing here parses, checks or sums
     * them.
     */
    private String debe = "";
    private String haber = "";



    public void setHaber(String haber){
        this.haber = haber;
    }

    public String getHaber(){
        return haber;
    }

    public void setDebe(String debe){
        this.debe = debe;
    }

    public String getDebe(){
        return this.debe;
    }

    public void setDescripcion(String descripcion){
        this.descripcion = descripcion;
    }

    public String getDescripcion(){
        return this.descripcion;
    }

    public void setPresCodigo(String pcodigo){
        this.presCodigo = pcodigo;
    }

    public String getPresCodigo(){
        return this.presCodigo;
    }

    public void setPresNombre(String pnombre){
        this.presNombre = pnombre;
    }

    public String getPresNombre(){
        return this.presNombre;
    }

    public void setFecha(String fecha){
        this.fecha=fecha;
    }

    public String getFecha (){
        return fecha;

    }

    public void setNoEvento(String evento){
        this.noEvento = evento;
    }

    /**
     * This getter and the four after it share the "ge" prefix, and each returns its field
     * unchanged.
     */
    public String geNoEvento(){
        return this.noEvento;
    }

    public void setNoAsiento(String asiento){
        this.noAsiento = asiento;
    }

    public String geNoAsiento(){
        return this.noAsiento;
    }

    public void setDocFuente(String fuente){
        this.docFuente = fuente;
    }

    public String geDocFuente(){
        return this.docFuente;
    }

    public void setContCodigo(String ccodigo){
        this.contCodigo = ccodigo;
    }

    public String geContCodigo(){
        return this.contCodigo;
    }

    public void setContNombre(String cnombre){
        this.contNombre = cnombre;
    }

    public String geContNombre(){
        return this.contNombre;
    }


}
