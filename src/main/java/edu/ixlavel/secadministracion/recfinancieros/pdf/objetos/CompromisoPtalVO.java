package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Clase para generar un documento de Compromiso Presupuestal
 */
public class CompromisoPtalVO 
{
    /**
     * Variables para generar un documento de Compromiso Presupuestal
     */
    private String numero=" ";
    /**
     * Defaults give a printable document before any setter runs: year 2008, month number 1, and a
     * zero total.
     */
    private int anio = 2008;
    private int idmes=1;
    private String mes=" ";
    private String tipo=" ";
    private String recurso=" ";
    private String total = "$0.00";
    private String tipoOB=" ";
    /**
     * Both flags start at 1 until the caller sets them.
     */
    private int estado = 1;
    private int compro = 1;

    public int getEstado() {
        return estado;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }
    

    public int getCompro() {
        return compro;
    }

    public void setCompro(int compro) {
        this.compro = compro;
    }
 
    
    /*
     * Variable de tipo Coleccion 
     */
    private Collection detalles = new ArrayList();

    private DependenciaVO dependencia;

    private EmpleadoVO Elabora;
    private EmpleadoVO Autoriza;
    private EmpleadoVO VoBo;

    private String ClavePresupuestal; 
    private String cadenaQR;
    /**
     * Only CadDigi and the date and printer fields default to empty text; the other String fields
     * stay null until set.
     */
    private String CadDigi="";

    private String Justificacion;
    private String LEA;

    private String FechaImprecion = "";
    private String FechaRegistro  = "";
    private String FechaAutorizo  = "";
    private String Imprimio = "";

    public String getFechaImprecion() {
        return FechaImprecion;
    }

    public void setFechaImprecion(String FechaImprecion) {
        this.FechaImprecion = FechaImprecion;
    }

    public String getFechaRegistro() {
        return FechaRegistro;
    }

    public void setFechaRegistro(String FechaRegistro) {
        this.FechaRegistro = FechaRegistro;
    }

    public String getFechaAutorizo() {
        return FechaAutorizo;
    }

    public void setFechaAutorizo(String FechaAutorizo) {
        this.FechaAutorizo = FechaAutorizo;
    }

    public String getImprimio() {
        return Imprimio;
    }

    public void setImprimio(String Imprimio) {
        this.Imprimio = Imprimio;
    }

    public String getLEA() {
        return LEA;
    }

    public void setLEA(String LEA) {
        this.LEA = LEA;
    }

    public String getJustificacion() {
        return Justificacion;
    }

    public void setJustificacion(String Justificacion) {
        this.Justificacion = Justificacion;
    }

    public String getCadenaQR() {
        return cadenaQR;
    }

    public void setCadenaQR(String cadenaQR) {
        this.cadenaQR = cadenaQR;
    }

    public String getCadDigi() {
        return CadDigi;
    }

    public void setCadDigi(String CadDigi) {
        this.CadDigi = CadDigi;
    }

    public String getClavePresupuestal() {
        return ClavePresupuestal;
    }

    public void setClavePresupuestal(String ClavePresupuestal) {
        this.ClavePresupuestal = ClavePresupuestal;
    }
    
    
    
    /**
     * Numero 
     * <br> Número de la nota de compromiso
     * @param numero the numero to set
     */
    public void setNumero(String numero) {
        this.numero = numero;
    }

    /**
     * @return the numero
     */
    public String getNumero() {
        return numero;
    }
    
    /**
     * anio
     * @param anio the anio to set
     */
    public void setAnio(int anio) {
        this.anio = anio;
    }

    /**
     * @return the anio
     */
    public int getAnio() {
        return anio;
    }
        
    /**
     * idmes
     * @param idmes the idmes to set
     */
    public void setIdmes(int idmes) {
        this.idmes = idmes;
    }

    /**
     * @return the idmes
     */
    public int getIdmes() {
        return idmes;
    }
    
    /**
     * mes
     * <br>
     * @param mes the mes to set
     */
    public void setMes(String mes) {
        this.mes = mes;
    }

    /**
     * @return the mes
     */
    public String getMes() {
        return mes;
    }

    /**
     * tipo
     * <br> Tipo especifico del compromiso
     * @param tipo the tipo to set
     */
    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    /**
     * @return the tipo
     */
    public String getTipo() {
        return tipo;
    }
    
            
    /**
     * tipoOB
     * <br>
     * @param tipoOB the tipoOB to set
     */
    public void setTipoOB(String tipoOB) {
        this.tipoOB = tipoOB;
    }

    /**
     * @return the tipoOB
     */
    public String getTipoOB() {
        return tipoOB;
    }

    /**
     * Recurso
     * <br> Tipo de recurso del compromiso
     * @param recurso the tipoRecurso to set
     */
    public void setRecurso(String recurso) {
        this.recurso = recurso;
    }
    
    /**
     * Recurso
     * <br> Tipo de recurso del compromiso
     * @return the recurso
     */
    public String getRecurso() {
        return recurso;
    }

    /**
     * Total
     * <br> Total del compromiso
     * @param total the total to set
     */
    public void setTotal(String total) {
        this.total = total;
    } // fin setTotal

    /**
     * @return the total
     */
    public String getTotal() {
        return total;
    }
    
    /**
     * Detalles
     * <br>
     * @param detalle the detalle to add
     */
    public void setDetalles(DetalleVO detalle) {
        // Adds a line rather than replacing the collection; repeated calls accumulate.
        this.detalles.add(detalle);
    }

    /**
     * @return the detalle
     */
    public Collection getDetalles() {
        // Returns the live collection, so outside changes show up in the printed document.
        return detalles;
    }
   
    /**
     * @param dependencia the dependencia to set
     */
    public void setDependencia(DependenciaVO dependencia) {
        this.dependencia = dependencia;
    }

    /**
     * @return the dependencia
     */
    public DependenciaVO getDependencia() {
        return dependencia;
    }

    /**
     * @return the Elabora
     */
    public EmpleadoVO getElabora() {
        return Elabora;
    }
    
    /**
     * @param Elabora the Elabora to set
     */
    public void setElabora(EmpleadoVO Elabora) {
        this.Elabora = Elabora;
    }
    
    /**
     * @return the Autoriza
     */
    public EmpleadoVO getAutoriza() {
        return Autoriza;
    }

    /**
     * @param Autoriza the Autoriza to set
     */
    public void setAutoriza(EmpleadoVO Autoriza) {
        this.Autoriza = Autoriza;
    }

    /**
     * @return the VoBo
     */
    public EmpleadoVO getVoBo() {
        return VoBo;
    }

    /**
     * @param VoBo the VoBo to set
     */
    public void setVoBo(EmpleadoVO VoBo) {
        this.VoBo = VoBo;
    }
    
}
