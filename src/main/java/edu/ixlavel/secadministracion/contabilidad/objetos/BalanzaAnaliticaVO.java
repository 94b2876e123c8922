/*
 * Holds one trial-balance row for a report as plain properties. All amounts arrive as ready-made
 * text, so this class does no arithmetic or formatting, and opening plus debit minus credit is
 * never checked against the closing balance. The caller fills every field and the report reads the
 * getters, with no required call order.
 */
package edu.ixlavel.secadministracion.contabilidad.objetos;

/**
 * One account row of the analytic trial balance: account levels, description, opening balance, debit, credit and closing balance; tipo selects the row style.
 */
public class BalanzaAnaliticaVO
{
    /**
     * The int defaults to 0 when unset. Which values exist and how each one looks is decided
     * outside this class.
     */
    private int tipo;
    /**
     * Each account level is held as its own string and starts empty, so a row for a higher-level
     * account can leave the deeper levels blank.
     */
    private String ctan1 = "";
    private String ctan2 = "";
    private String ctan3 = "";
    private String ctan4 = "";
    private String descripcion = "";
    /**
     * The balances and movements are stored as strings exactly as set and are printed as they are.
     * An unset amount stays empty, not "0".
     */
    private String saldoInicial = "";
    private String debe = "";
    private String haber = "";
    private String saldoFinal = "";

    public int getTipo()
    {
        return tipo;
    }

    public void setTipo(int tipo)
    {
        this.tipo = tipo;
    }

    public String getCtan1()
    {
        return ctan1;
    }

    public void setCtan1(String ctan1)
    {
        this.ctan1 = ctan1;
    }

    public String getCtan2()
    {
        return ctan2;
    }

    public void setCtan2(String ctan2)
    {
        this.ctan2 = ctan2;
    }

    public String getCtan3()
    {
        return ctan3;
    }

    public void setCtan3(String ctan3)
    {
        this.ctan3 = ctan3;
    }

    public String getCtan4()
    {
        return ctan4;
    }

    public void setCtan4(String ctan4)
    {
        this.ctan4 = ctan4;
    }

    public String getDescripcion()
    {
        return descripcion;
    }

    public void setDescripcion(String descripcion)
    {
        this.descripcion = descripcion;
    }

    public String getSaldoInicial()
    {
        return saldoInicial;
    }

    public void setSaldoInicial(String saldoInicial)
    {
        this.saldoInicial = saldoInicial;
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

    public String getSaldoFinal()
    {
        return saldoFinal;
    }

    public void setSaldoFinal(String saldoFinal)
    {
        this.saldoFinal = saldoFinal;
    }
}
