/*
 * Represents one row of a detailed trial balance: account code and description, a level, a key, a
 * type, nivMax, a line flag, and six amount strings in D and H pairs for Anterior, Movimiento and
 * Actual. tabla collects arbitrary extra objects attached to the row through an appending setter.
 */
package edu.ixlavel.secadministracion.FICDT.pdf.objetos;

import java.util.ArrayList;
import java.util.Collection;

public class BalanzaDetVO
{
  /**
   * cuenta and descripcion start as a single space rather than empty, while the six amount fields
   * and Nivel stay null until set.
   */
  private String cuenta = " ";
  private String descripcion =" ";
  private String DAnterior;
  private String HAnterior;
  private String DMovimiento;
  private String HMovimiento;
  private String DActual;
  private String HActual;
  private String Nivel;
  /**
   * pkCuenta and tipo start at 0 explicitly, and nivMax and flagLine also start at 0 as int
   * defaults.
   */
  private int pkCuenta =0;
    private int tipo=0;
    private int nivMax;
  /**
   * Created with the object, so getTabla never returns null; it hands out the live list, so a
   * caller that adds to it changes this row.
   */
  private Collection <Object>tabla=new ArrayList<Object>();



    
    private int flagLine;

    public int getNivMax(){
        return nivMax;
    }
    public void setNivMax(int nivMax){
        this.nivMax=nivMax;
    }

    public int getFlagLine(){
        return flagLine;
    }
    public void setFlagLine(int flagLine){
        this.flagLine=flagLine;
    }

    public int getTipo() {
        return tipo;
    }

    public void setTipo(int tipo) {
        this.tipo = tipo;
    }

    public String getCuenta() {
        return cuenta;
    }

    public void setCuenta(String cuenta) {
        this.cuenta = cuenta;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getHAnterior() {
        return HAnterior;
    }

    public void setHAnterior(String anterior) {
        HAnterior = anterior;
    }

    public String getDAnterior() {
        return DAnterior;
    }

    public void setDAnterior(String anterior) {
        DAnterior = anterior;
    }

    public String getDMovimiento() {
        return DMovimiento;
    }

    public void setDMovimiento(String movimiento) {
        DMovimiento = movimiento;
    }

    public String getHMovimiento() {
        return HMovimiento;
    }

    public void setHMovimiento(String movimiento) {
        HMovimiento = movimiento;
    }

    public String getDActual() {
        return DActual;
    }

    public void setDActual(String actual) {
        DActual = actual;
    }

    public String getHActual() {
        return HActual;
    }

    public void setHActual(String actual) {
        HActual = actual;
    }

    public String getNivel() {
        return Nivel;
    }

    public void setNivel(String nivel) {
        Nivel = nivel;
    }

    public int getPkCuenta() {
        return pkCuenta;
    }

    public void setPkCuenta(int i) {
        pkCuenta = i;
    }

    public Collection<Object> getTabla() {
        return tabla;
    }

    /**
     * Appends rather than replaces: each call adds one object to tabla, so two calls leave two
     * entries.
     */
    public void setTabla(Object object) {
        tabla.add(object);
    }
}
