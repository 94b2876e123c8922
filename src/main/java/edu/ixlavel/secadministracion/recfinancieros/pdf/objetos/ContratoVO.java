package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

/**
 * Clase que almacena los contratos celebrados
 * en operaciones de bancos para su respectivo
 * pago y compromiso
 */
public class ContratoVO 
{
    /**
     * Money fields are preformatted text with a currency sign, defaulting to "$0.00"; no
     * arithmetic is done on them here.
     */
    private String numContrato="";
    private String beneficiario="";
    private String importe="$0.00";
    private String comprometido="$0.00";
    private String neto="$0.00";
    private String enTramite="$0.00";
    private String porPagar="$0.00";
    private String impuesto = "$0.00";

    /**
     * @return the impuesto
     */
    public String getImpuesto() {
        return impuesto;
    }

    /**
     * @param impuesto the impuesto to set
     */
    public void setImpuesto(String impuesto) {
        this.impuesto = impuesto;
    }

      /**
     * @return the numContrato
     */
    public String getNumContrato() {
        return numContrato;
    }

    /**
     * @param numContrato the numContrato to set
     */
    public void setNumContrato(String numContrato) {
        this.numContrato = numContrato;
    }

    /**
     * @return the beneficiario
     */
    public String getBeneficiario() {
        return beneficiario;
    }

    /**
     * @param beneficiario the beneficiario to set
     */
    public void setBeneficiario(String beneficiario) {
        this.beneficiario = beneficiario;
    }

    /**
     * @return the importe
     */
    public String getImporte() {
        return importe;
    }

    /**
     * @param importe the importe to set
     */
    public void setImporte(String importe) {
        this.importe = importe;
    }

    /**
     * @return the comprometido
     */
    public String getComprometido() {
        return comprometido;
    }

    /**
     * @param comprometido the comprometido to set
     */
    public void setComprometido(String comprometido) {
        this.comprometido = comprometido;
    }

    /**
     * @return the neto
     */
    public String getNeto() {
        return neto;
    }

    /**
     * @param neto the neto to set
     */
    public void setNeto(String neto) {
        this.neto = neto;
    }

    /**
     * @return the enTramite
     */
    public String getEnTramite() {
        return enTramite;
    }

    /**
     * @param enTramite the enTramite to set
     */
    public void setEnTramite(String enTramite) {
        this.enTramite = enTramite;
    }

    /**
     * @return the porPagar
     */
    public String getPorPagar() {
        return porPagar;
    }

    /**
     * @param porPagar the porPagar to set
     */
    public void setPorPagar(String porPagar) {
        this.porPagar = porPagar;
    }
}
