/*
 * Holds one bank-account row of apartado 4 with plain accessors. The balances and the yield are
 * text, so no reconciliation or arithmetic happens here.
 */
package edu.ixlavel.secadministracion.contabilidad.objetos;

/**
 * One bank account of apartado 4: bank, number, balances in books and bank, and yield; tipo selects the row style.
 */
public class OrigenEgresosCtasVO
{
    /**
     * The int defaults to 0 when unset. Its set of values is defined by the code that builds the
     * rows.
     */
    private int tipo;
    private String banco = "";
    private String numCta = "";
    /**
     * The book and bank balances are separate strings. Nothing here compares them or derives one
     * from the other.
     */
    private String saldoLibros = "";
    private String saldoBancos = "";
    /**
     * The yield is text like the balances and stays empty when unset.
     */
    private String rendimiento = "";

    public int getTipo()
    {
        return tipo;
    }

    public void setTipo(int tipo)
    {
        this.tipo = tipo;
    }

    public String getBanco()
    {
        return banco;
    }

    public void setBanco(String banco)
    {
        this.banco = banco;
    }

    public String getNumCta()
    {
        return numCta;
    }

    public void setNumCta(String numCta)
    {
        this.numCta = numCta;
    }

    public String getSaldoLibros()
    {
        return saldoLibros;
    }

    public void setSaldoLibros(String saldoLibros)
    {
        this.saldoLibros = saldoLibros;
    }

    public String getSaldoBancos()
    {
        return saldoBancos;
    }

    public void setSaldoBancos(String saldoBancos)
    {
        this.saldoBancos = saldoBancos;
    }

    public String getRendimiento()
    {
        return rendimiento;
    }

    public void setRendimiento(String rendimiento)
    {
        this.rendimiento = rendimiento;
    }
}
