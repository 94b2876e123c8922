package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

import java.util.ArrayList;
import java.util.Collection;

/**
 *
 * Clase de Cheque de Poliza General, detalles, relacion
 * de impresion y generales del cheque para la poliza
 */
public class ChequePolizaGral
{
    private String hechopor;
    private String relacion;
    private Collection chequePoliza = new ArrayList();
    
    /**
     * Single-space defaults let unset header fields print as blank.
     */
    public ChequePolizaGral()
    {
        this.hechopor = " ";
        this.relacion = " ";
    }
    
    /**
     * @return the HechoPor
     */
    public String getHechoPor() {
        return this.hechopor;
    }
    
    /**
     * @param hecho the hechopor to set
     */
    public void setHechoPor(String hecho) {
        this.hechopor = hecho;
    }
    
    /**
     * @return the Relacion
     */
    public String getRelacion() {
        return this.relacion;
    }
    
    /**
     * @param relacion the relacion to set
     */
    public void settRelacion(String relacion) {
        this.relacion = relacion;
    }
    
    /**
     * @return the chequePoliza
     */
    public Collection getChequePoliza() {
        return chequePoliza;
    }
    
    /**
     * @param cPoliza the cPoliza to add
     */
    public void setChequePoliza(ChequePoliza cPoliza) {
        // Each call adds one policy; the order of the calls is the order kept in the list.
        this.chequePoliza.add(cPoliza);
    }
    
}
