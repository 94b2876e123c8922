/*
 * Describes one printed line of a poliza: four int flags that the template reads for the row's
 * style and marks, and eight text columns. The ints default to 0 and the texts to empty strings,
 * so a line built without setters is a tipo 0 row with blank columns. No method here interprets
 * the flags or checks that the columns filled suit them.
 */
package edu.ixlavel.secadministracion.contabilidad.objetos;

/**
 * One line of a poliza: account, description, partial amounts by level, debit and credit, with the row type and underline marks the template draws.
 */
public class PolizaVO
{
    /**
     * tipo, nivMax, subray and bndFin are plain ints with no range check, so any value a caller
     * sets reaches the template unchanged.
     */
    private int tipo;
    private int nivMax;
    private int subray;
    private int bndFin;
    private String cuenta = "";
    private String descripcion = "";
    private String partidaDependencia = "";
    /**
     * parcial1 to parcial3 hold partial amounts as text. None of them is summed into debe or haber
     * here, so each column prints exactly what was set.
     */
    private String parcial1 = "";
    private String parcial2 = "";
    private String parcial3 = "";
    /**
     * debe and haber are independent texts. A line normally fills one of them, but nothing here
     * enforces that.
     */
    private String debe = "";
    private String haber = "";

    public int getTipo()
    {
        return tipo;
    }

    public void setTipo(int tipo)
    {
        this.tipo = tipo;
    }

    public int getNivMax()
    {
        return nivMax;
    }

    public void setNivMax(int nivMax)
    {
        this.nivMax = nivMax;
    }

    public int getSubray()
    {
        return subray;
    }

    public void setSubray(int subray)
    {
        this.subray = subray;
    }

    public int getBndFin()
    {
        return bndFin;
    }

    public void setBndFin(int bndFin)
    {
        this.bndFin = bndFin;
    }

    public String getCuenta()
    {
        return cuenta;
    }

    public void setCuenta(String cuenta)
    {
        this.cuenta = cuenta;
    }

    public String getDescripcion()
    {
        return descripcion;
    }

    public void setDescripcion(String descripcion)
    {
        this.descripcion = descripcion;
    }

    public String getPartidaDependencia()
    {
        return partidaDependencia;
    }

    public void setPartidaDependencia(String partidaDependencia)
    {
        this.partidaDependencia = partidaDependencia;
    }

    public String getParcial1()
    {
        return parcial1;
    }

    public void setParcial1(String parcial1)
    {
        this.parcial1 = parcial1;
    }

    public String getParcial2()
    {
        return parcial2;
    }

    public void setParcial2(String parcial2)
    {
        this.parcial2 = parcial2;
    }

    public String getParcial3()
    {
        return parcial3;
    }

    public void setParcial3(String parcial3)
    {
        this.parcial3 = parcial3;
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
}
