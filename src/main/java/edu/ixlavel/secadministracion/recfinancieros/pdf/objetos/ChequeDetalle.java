package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

/**
 *
 * Clase para obtener los detalles de la
 * Poliza
 */
public class ChequeDetalle
{
    private String cuenta;
    private String nombrecta;
    private String referencia;
    private String debe;
    private String haber;
    
    
    /**
     * Fields start as a single space rather than null, so an unset column prints blank instead of
     * failing.
     */
    public ChequeDetalle()
    {
        this.cuenta  = " ";
        this.nombrecta = " " ;
        this.referencia  = " " ;
        this.debe = " " ;
        this.haber  = " " ;
    }
    
    /**
     * @return the cuenta
     */
    public String getCuenta() {
        return cuenta;
    }

    /**
     * @param cuenta the cuenta to set
     */
    public void setCuenta(String cuenta) {
        this.cuenta = cuenta;
    }

    /**
     * @return the nombrecta
     */
    public String getNombrecta() {
        return nombrecta;
    }

    /**
     * @param nombrecta the nombrecta to set
     */
    public void setNombrecta(String nombrecta) {
        this.nombrecta = nombrecta;
    }

    /**
     * @return the referencia
     */
    public String getReferencia() {
        return referencia;
    }

    /**
     * @param referencia the referencia to set
     */
    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    /**
     * @return the debe
     */
    public String getDebe() {
        return debe;
    }

    /**
     * @param debe the debe to set
     */
    public void setDebe(String debe) {
        this.debe = debe;
    }

    /**
     * @return the haber
     */
    public String getHaber() {
        return haber;
    }

    /**
     * @param haber the haber to set
     */
    public void setHaber(String haber) {
        this.haber = haber;
    }
}
