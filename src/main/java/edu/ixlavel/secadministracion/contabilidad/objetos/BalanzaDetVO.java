/*
 * Holds one balanza row. It has cuenta and descripcion, six amount strings in D/H pairs for
 * anterior, movimiento and actual, a text Nivel, and the int fields pkCuenta, tipo, nivMax and
 * flagLine. It also has a tabla list that grows by appending. Every accessor is a plain get/set
 * pair except setTabla, which adds to the list.
 */
package edu.ixlavel.secadministracion.contabilidad.objetos;

import java.util.ArrayList;
import java.util.Collection;

public class BalanzaDetVO
{
    /**
     * cuenta and descripcion default to a single space rather than an empty string. The six amount
     * strings and Nivel have no initializer and read as null until set.
     */
    private String cuenta = " ";
    private String descripcion = " ";
    private String DAnterior;
    private String HAnterior;
    private String DMovimiento;
    private String HMovimiento;
    private String DActual;
    private String HActual;
    private String Nivel;
    private int pkCuenta = 0;
    private int tipo = 0;
    private int nivMax;
    /**
     * Created empty at construction, so getTabla never returns null. It returns the live list, so
     * changes made through it show up here.
     */
    private Collection tabla = new ArrayList();
    private int flagLine;

    public int getNivMax()
    {
        return nivMax;
    }

    public void setNivMax(int nivMax)
    {
        this.nivMax = nivMax;
    }

    public int getFlagLine()
    {
        return flagLine;
    }

    public void setFlagLine(int flagLine)
    {
        this.flagLine = flagLine;
    }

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

    public String getDescripcion()
    {
        return descripcion;
    }

    public void setDescripcion(String desc)
    {
        this.descripcion = desc;
    }

    public String getHAnterior()
    {
        return HAnterior;
    }

    public void setHAnterior(String HAnterior)
    {
        this.HAnterior = HAnterior;
    }

    public String getDAnterior()
    {
        return DAnterior;
    }

    public void setDAnterior(String DAnterior)
    {
        this.DAnterior = DAnterior;
    }

    public String getDMovimiento()
    {
        return DMovimiento;
    }

    public void setDMovimiento(String DMovimiento)
    {
        this.DMovimiento = DMovimiento;
    }

    public String getHMovimiento()
    {
        return HMovimiento;
    }

    public void setHMovimiento(String HMovimiento)
    {
        this.HMovimiento = HMovimiento;
    }

    public String getDActual()
    {
        return DActual;
    }

    public void setDActual(String DActual)
    {
        this.DActual = DActual;
    }

    public String getHActual()
    {
        return HActual;
    }

    public void setHActual(String HActual)
    {
        this.HActual = HActual;
    }

    public String getNivel()
    {
        return Nivel;
    }

    public void setNivel(String Nivel)
    {
        this.Nivel = Nivel;
    }

    public int getPkCuenta()
    {
        return pkCuenta;
    }

    public void setPkCuenta(int pk)
    {
        this.pkCuenta = pk;
    }

    public Collection getTabla()
    {
        return this.tabla;
    }

    /**
     * Appends the argument instead of replacing the list: calling it twice leaves two elements,
     * and any Object type is accepted.
     */
    public void setTabla(Object tabla)
    {
        this.tabla.add(tabla);
    }
}
