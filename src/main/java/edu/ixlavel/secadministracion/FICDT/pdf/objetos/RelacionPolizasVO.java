/*
 * Holds a list of PolizaRPVO entries along with the header fields of a report about them: year,
 * period, status, serie, note, print date, dependency, nivel, header type and two stamp strings.
 * addPoliza builds the list on first use. getRelacionPolizas returns an empty iterator rather than
 * null when nothing was added, unlike the similar getters in BalanceGeneral and
 * ElementoBalanceGrl.
 */
package edu.ixlavel.secadministracion.FICDT.pdf.objetos;

import edu.ixlavel.secadministracion.contabilidad.objetos.PolizaRPVO;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class RelacionPolizasVO {
    private String anio="";
    private String periodo="";
    private String estatus="";
    private String serie="";
    private String nota="";
    private String fechaImpresion="";
    /**
     * Null until the first addPoliza call.
     */
    private Collection<PolizaRPVO> relacionPolizas = null;
    /**
     * dependencia and nivel start null, while the other strings start empty.
     */
    private String dependencia=null;
    private String nivel=null;
    private int tipoHeader;
    /**
     * LeyendaSello is reached through getCodigoQR/setCodigoQR, and CadenaSello through
     * getCadenaDigital/setCadenaDigital. These are the accessor names BalanceGeneral and
     * GenericoContaVO use for their QR and digital string fields.
     */
    private String LeyendaSello; 
    private String CadenaSello;

    public String  getNivel(){
        return nivel;
    }

    public void setNivel(String nivel){
        this.nivel=nivel;
    }

    public String getDependencia(){
        return dependencia;
    }
    public void setDependencia(String dependencia){
        this.dependencia=dependencia;
    }
    public void setAnio(String anio){
        this.anio=anio;
    }
    public void setPeriodo(String periodo){
        this.periodo=periodo;
    }
    public void setEstatus(String estatus){
        this.estatus=estatus;
    }
    public void setSerie(String serie){
        this.serie=serie;
    }
    public void setNota(String nota){
        this.nota=nota;
    }
    public void setFechaImpresion(String fechaImpresion){
        this.fechaImpresion=fechaImpresion;
    }
     public void setTipoHeader(int tipoHeader){
        this.tipoHeader=tipoHeader;
    }
    /**
     * Appends in call order; the same poliza added twice appears twice.
     */
    public void addPoliza(PolizaRPVO poliza){
        if(relacionPolizas == null) {
            relacionPolizas = new ArrayList<PolizaRPVO>();
        }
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
    public int  getTipoHeader(){
       return tipoHeader;
    }
    /**
     * Returns an empty iterator if no policy was ever added.
     */
    public Iterator<PolizaRPVO> getRelacionPolizas(){
        // Iterates a new empty list without storing it, so the field stays null and a later
        // addPoliza still creates the real list.
        if(relacionPolizas == null)
            return new ArrayList<PolizaRPVO>().iterator();
        return relacionPolizas.iterator();
    }
    public String getCodigoQR(){
        return LeyendaSello;
    }
     public void setCodigoQR(String LeyendaSello){
        this.LeyendaSello = LeyendaSello;
    }
    public String getCadenaDigital(){
        return CadenaSello;
    }
    public void setCadenaDigital(String CadenaSello){
        this.CadenaSello = CadenaSello;
    }
}
