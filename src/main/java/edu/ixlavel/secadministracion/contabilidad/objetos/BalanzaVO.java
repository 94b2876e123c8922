/*
 * Holds one balanza row as text: cuenta, nombre and three D/H amount pairs for anterior,
 * movimiento and actual, plus an int tipo. Each field sits behind a plain getter/setter pair with
 * no parsing or checks.
 */
package edu.ixlavel.secadministracion.contabilidad.objetos;

public class BalanzaVO
{
    /**
     * Every String field defaults to a single space, not an empty string, so an unset column reads
     * as " ". Code that tests isEmpty on these getters sees false until a real value is set.
     */
    private String cuenta = " ";
    private String nombre = " ";
    private String dAnterior = " ";
    private String hAnterior = " ";
    private String dMovimiento = " ";
    private String hMovimiento = " ";
    private String dActual = " ";
    private String hActual = " ";
    /**
     * tipo stays 0 until setTipo is called.
     */
    private int tipo=0;

    public int getTipo()
    {
        return tipo;
    }

    public void setTipo(int tipo)
    {
        this.tipo = tipo;
    }

    public String getCuenta()
    {
        return cuenta;
    }

    public void setCuenta(String cuenta)
    {
        this.cuenta = cuenta;
    }

    public String getNombre()
    {
        return nombre;
    }

    public void setNombre(String nombre)
    {
        this.nombre = nombre;
    }



    public String getDAnterior()
    {
        return dAnterior;
    }

    public void setDAnterior(String dAnterior)
    {
        this.dAnterior = dAnterior;
    }

    public String getHAnterior()
    {
        return hAnterior;
    }

    public void setHAnterior(String hAnterior)
    {
        this.hAnterior = hAnterior;
    }

    public String getDMovimiento()
    {
        return dMovimiento;
    }

    public void setDMovimiento(String dMovimiento)
    {
        this.dMovimiento = dMovimiento;
    }

    public String getHMovimiento()
    {
        return hMovimiento;
    }

    public void setHMovimiento(String hMovimiento)
    {
        this.hMovimiento = hMovimiento;
    }

    public String getDActual()
    {
        return dActual;
    }

    public void setDActual(String dActual)
    {
        this.dActual = dActual;
    }

    public String getHActual()
    {
        return hActual;
    }

    public void setHActual(String hActual)
    {
        this.hActual = hActual;
    }

}
