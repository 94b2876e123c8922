/*
 * Holds one row of text values, each kept as a String and set and read through plain getters and
 * setters with no conversion or checks. Every field starts as an empty string, so a getter returns
 * "" rather than null until its setter runs, and a null passed to a setter is stored as null.
 */
package edu.ixlavel.secadministracion.contabilidad.objetos;

public class AuxiliarDeBancosVO
{
    /**
     * Dates and amounts are kept as preformatted text and nothing here parses or adds them, so the
     * caller must compute saldo before calling setSaldo.
     */
    private String fechaPoliza = "";
    private String numPoliza = "";
    private String numOperacionBancaria = "";
    private String ordenPago = "";
    private String concepto = "";
    private String debe = "";
    private String haber = "";
    private String saldo = "";


    public void setFechaPoliza(String fechaPoliza)
    {
        this.fechaPoliza = fechaPoliza;
    }

    public void setNumPoliza(String numPoliza)
    {
        this.numPoliza = numPoliza;
    }

    public void setNumOperacionBancaria(String numOperacionBancaria)
    {
        this.numOperacionBancaria = numOperacionBancaria;
    }

    public void setOrdenPago(String ordenPago)
    {
        this.ordenPago = ordenPago;
    }

    public void setConcepto(String concepto)
    {
        this.concepto = concepto;
    }

    public void setDebe(String debe)
    {
        this.debe = debe;
    }

    public void setHaber(String haber)
    {
        this.haber = haber;
    }

    public void setSaldo(String saldo)
    {
        this.saldo = saldo;
    }



    public String getFechaPoliza()
    {
        return fechaPoliza;
    }

    public String getNumPoliza()
    {
        return numPoliza;
    }

    public String getNumOperacionBancaria()
    {
        return numOperacionBancaria;
    }

    public String getOrdenPago()
    {
        return ordenPago;
    }

    public String getConcepto()
    {
        return concepto;
    }

    public String getDebe()
    {
        return debe;
    }

    public String getHaber()
    {
        return haber;
    }

    public String getSaldo()
    {
        return saldo;
    }
}
