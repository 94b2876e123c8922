package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

import java.io.Serializable;

/**
 * Clase que sirve para generar e imprimir el detalle del
 * documento Control de pagos
 */
public class ControlPagosDet implements Serializable
{
    
    /**
     * All fields start as null; the report must tolerate any value left unset.
     */
    private String estado;
    private String docOrigen;
    private String ctaDes;
    private String movBan;
    private String nomBenef;
    private String importe;
    private String pasivo;
    
    /**
     * @param estado para impresion del estado del control
     */
    public void setEstado(String estado)
    {
        this.estado = estado;
    }
    
    /**
     * @return estado de impresion del control
     */
    public String getEstado()
    {
        return estado;
    }
    
    /**
     * @param docOrigen para impresion del documento origen
     */
    public void setDocOrigen(String docOrigen)
    {
        this.docOrigen = docOrigen;
    }
    
    /**
     * @return docOrigen para impresion del documento origen
     */
    public String getDocOrigen()
    {
        return docOrigen;
    }
    
    /**
     * @param ctaDes para impresion del ctaDes destino
     */
    public void setCtaDes(String ctaDes)
    {
        this.ctaDes = ctaDes;
    }
    
    /**
     * @return ctaDes para impresion del ctaDes destino
     */
    public String getCtaDes()
    {
        return ctaDes;
    }
    
    /**
     * @param movBan para impresion del Id del movimiento bancario
     */
    public void setMovBan(String movBan)
    {
        this.movBan = movBan;
    }
    
    /**
     * @return movBan idMovbanc
     */
    public String getMovBan()
    {
        return movBan;
    }
    
    /**
     * @param nomBenef nom del Benef
     */
    public void setNomBenet(String nomBenef)
    {
        this.nomBenef = nomBenef;
    }
    
    /**
     * @return nomBenef nom del Benef
     */
    public String getNomBenef()
    {
        return nomBenef;
    }
    
    /**
     * @param importe monto de operacion
     */
    public void setImporte(String importe)
    {
        this.importe = importe;
    }
    
    /**
     * @return importe
     */
    public String getImporte()
    {
        return importe;
    }

    /**
     * @return the pasivo
     */
    public String getPasivo() {
        return pasivo;
    }

    /**
     * @param pasivo the pasivo to set
     */
    public void setPasivo(String pasivo) {
        this.pasivo = pasivo;
    }
}
