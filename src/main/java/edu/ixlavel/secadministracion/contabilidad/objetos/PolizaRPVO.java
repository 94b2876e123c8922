/*
 * Carries one poliza of the poliza relation as ten text fields, each starting as an empty string
 * so an unset one prints blank rather than null. It has no behaviour beyond get and set, and no
 * value is checked or derived from another.
 */
package edu.ixlavel.secadministracion.contabilidad.objetos;

/**
 * One poliza of the poliza relation: period, number, date, type, status, concept, debit and credit totals, and who drew it up.
 */
public class PolizaRPVO
{
    /**
     * anio, periodo and numero are kept as separate texts. Nothing here combines them into one key
     * or checks that they are numeric.
     */
    private String anio = "";
    private String periodo = "";
    private String numero = "";
    private String fecha = "";
    private String tipo = "";
    private String status = "";
    private String concepto = "";
    /**
     * debe and haber are the poliza's totals as text. No method compares them, so an unbalanced
     * poliza is stored exactly as given.
     */
    private String debe = "";
    private String haber = "";
    private String elaboro = "";

    public String getAnio()
    {
        return anio;
    }

    public void setAnio(String anio)
    {
        this.anio = anio;
    }

    public String getPeriodo()
    {
        return periodo;
    }

    public void setPeriodo(String periodo)
    {
        this.periodo = periodo;
    }

    public String getNumero()
    {
        return numero;
    }

    public void setNumero(String numero)
    {
        this.numero = numero;
    }

    public String getFecha()
    {
        return fecha;
    }

    public void setFecha(String fecha)
    {
        this.fecha = fecha;
    }

    public String getTipo()
    {
        return tipo;
    }

    public void setTipo(String tipo)
    {
        this.tipo = tipo;
    }

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public String getConcepto()
    {
        return concepto;
    }

    public void setConcepto(String concepto)
    {
        this.concepto = concepto;
    }

    public String getDebe()
    {
        return debe;
    }

    public void setDebe(String debe)
    {
        this.debe = debe;
    }

    public String getHaber()
    {
        return haber;
    }

    public void setHaber(String haber)
    {
        this.haber = haber;
    }

    public String getElaboro()
    {
        return elaboro;
    }

    public void setElaboro(String elaboro)
    {
        this.elaboro = elaboro;
    }
}
