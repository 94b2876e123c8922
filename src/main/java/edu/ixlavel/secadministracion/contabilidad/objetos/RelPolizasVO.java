/*
 * Holds one row of the polizas relation by budget key. tipo defaults to 0 and the texts to empty
 * strings, so a row whose tipo is never set is not a heading row.
 */
package edu.ixlavel.secadministracion.contabilidad.objetos;

/**
 * One row of the polizas by budget key relation: key, payment order, concept, period, poliza and amount; tipo 1 marks a heading row.
 */
public class RelPolizasVO
{
    /**
     * tipo is stored without a check, so any int is accepted and passed on as is.
     */
    private int tipo;
    private String clave = "";
    private String numOP = "";
    private String con = "";
    private String periodo = "";
    private String poliza = "";
    /**
     * importe is kept as text and is not totalled here. A row that never sets it prints as an
     * empty string.
     */
    private String importe = "";

    public int getTipo()
    {
        return tipo;
    }

    public void setTipo(int tipo)
    {
        this.tipo = tipo;
    }

    public String getClave()
    {
        return clave;
    }

    public void setClave(String clave)
    {
        this.clave = clave;
    }

    public String getNumOP()
    {
        return numOP;
    }

    public void setNumOP(String numOP)
    {
        this.numOP = numOP;
    }

    public String getCon()
    {
        return con;
    }

    public void setCon(String con)
    {
        this.con = con;
    }

    public String getPeriodo()
    {
        return periodo;
    }

    public void setPeriodo(String periodo)
    {
        this.periodo = periodo;
    }

    public String getPoliza()
    {
        return poliza;
    }

    public void setPoliza(String poliza)
    {
        this.poliza = poliza;
    }

    public String getImporte()
    {
        return importe;
    }

    public void setImporte(String importe)
    {
        this.importe = importe;
    }
}
