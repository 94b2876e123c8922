/*
 * Carries a general balance report split into sections. There are three activo lists, plus
 * pasivoCirculante and patrimonio lists, each paired with a DetalleBalanceVO for its subtotal, and
 * one DetalleBalanceVO total per side. The section lists start empty and grow by one element per
 * call to their set methods, which append rather than replace. The subtotal and total setters swap
 * the whole object. A separate list of CuentaOrdenVO entries is built lazily by setCuentaOrden,
 * and the remaining members carry header and signature text as plain getter/setter pairs.
 */
package edu.ixlavel.secadministracion.contabilidad.objetos;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class BalanceGralVO
{
    /**
     * A raw Collection created on the first setCuentaOrden call. Unlike the section lists below,
     * it is null until then.
     */
    private Collection cuentasOrden = null;

    /**
     * Section lists are created empty at construction, so their getters never return null. They
     * hold Object, so any type can be added and callers must cast when reading.
     */
    private Collection activoDisponible = new ArrayList();
    private Collection activoCirculante = new ArrayList();
    private Collection activoFijo = new ArrayList();
    /**
     * Each subtotal starts as a fresh default DetalleBalanceVO, so its getter returns a non-null
     * object even if its setter was never called.
     */
    private DetalleBalanceVO subtDisponible = new DetalleBalanceVO();
    private DetalleBalanceVO subtCirculante = new DetalleBalanceVO();
    private DetalleBalanceVO subtFijo = new DetalleBalanceVO();
    private DetalleBalanceVO totalActivo = new DetalleBalanceVO();

    private Collection pasivoCirculante = new ArrayList();
    private Collection patrimonio = new ArrayList();
    private DetalleBalanceVO subtPasivo = new DetalleBalanceVO();
    private DetalleBalanceVO subtPatrimonio = new DetalleBalanceVO();
    private DetalleBalanceVO totalPasivo = new DetalleBalanceVO();

    private String anioActual = "";
    private String anioAnterior = "";
    private String consecutivo="";
    /**
     * Defaults to the literal "Nota". dependencia and nivel start null, and the other header
     * strings start empty.
     */
    private String nota= "Nota";
    private String fecha="";
    private String fechaImp="";
    private String dependencia=null;
    private String nivel=null;
    private int tipoHeader;

    /**
     * These four fields have no initializer, so their getters return null until set, unlike the
     * empty-string defaults above.
     */
    private String elaboro;
    private String cargoElab;
    private String superviso;
    private String cargoSuper;


    public String getElaboro() {
        return elaboro;
    }

    public void setElaboro(String elaboro) {
        this.elaboro = elaboro;
    }

    public String getCargoElab() {
        return cargoElab;
    }

    public void setCargoElab(String cargoElab) {
        this.cargoElab = cargoElab;
    }

    public String getSuperviso() {
        return superviso;
    }

    public void setSuperviso(String superviso) {
        this.superviso = superviso;
    }

    public String getCargoSuper() {
        return cargoSuper;
    }

    public void setCargoSuper(String cargoSuper) {
        this.cargoSuper = cargoSuper;
    }

    public String getNivel()
    {
        return nivel;
    }

    public void setNivel(String nivel)
    {
        this.nivel = nivel;
    }

    /**
     * Returns null rather than an empty iterator if setCuentaOrden was never called; otherwise it
     * iterates in insertion order.
     */
    public Iterator getCuentasOrden()
    {
        if(this.cuentasOrden != null)
        {
            return (this.cuentasOrden.iterator());
        }
        else
        {
            return null;
        }
    }

    /**
     * Appends one entry per call, and the first call creates the list.
     */
    public void setCuentaOrden(CuentaOrdenVO cuenta)
    {
        if(this.cuentasOrden==null)
        {
            this.cuentasOrden = new ArrayList();
        }
        this.cuentasOrden.add(cuenta);
    }

    public String getConsecutivo()
    {
        return consecutivo;
    }

    public void setConsecutivo(String consecutivo)
    {
        this.consecutivo = consecutivo;
    }

    public String getNota()
    {
        return nota;
    }

    public void setNota(String nota)
    {
        this.nota = nota;
    }

    public String getFechaImp()
    {
        return fechaImp;
    }

    public void setFechaImp(String fechaImp)
    {
        this.fechaImp = fechaImp;
    }

    public String getFecha()
    {
        return fecha;
    }

    public void setFecha(String fecha)
    {
        this.fecha = fecha;
    }

    public String getAnioActual()
    {
        return anioActual;
    }

    public void setAnioActual(String anioActual)
    {
        this.anioActual = anioActual;
    }

    public String getAnioAnterior()
    {
        return anioAnterior;
    }

    public void setAnioAnterior(String anioAnterior)
    {
        this.anioAnterior = anioAnterior;
    }

    /**
     * Returns the live list itself, so a caller that adds to or clears it changes this object's
     * contents.
     */
    public Collection getActivoDisponible()
    {
        return activoDisponible;
    }

    /**
     * Takes an Object and appends it: two calls leave two elements, and nothing checks the type of
     * what is added.
     */
    public void setActivoDisponible(Object activoDisponible)
    {
        this.activoDisponible.add(activoDisponible);
    }

    public Collection getActivoCirculante()
    {
        return activoCirculante;
    }

    public void setActivoCirculante(Object activoCirculante)
    {
        this.activoCirculante.add(activoCirculante);
    }

    public Collection getActivoFijo()
    {
        return activoFijo;
    }

    public void setActivoFijo(Object activoFijo)
    {
        this.activoFijo.add(activoFijo);
    }

    public DetalleBalanceVO getSubtDisponible()
    {
        return subtDisponible;
    }

    public void setSubtDisponible(DetalleBalanceVO subtDisponible)
    {
        this.subtDisponible = subtDisponible;
    }

    public DetalleBalanceVO getSubtCirculante()
    {
        return subtCirculante;
    }

    public void setSubtCirculante(DetalleBalanceVO subtCirculante)
    {
        this.subtCirculante = subtCirculante;
    }

    public DetalleBalanceVO getSubtFijo()
    {
        return subtFijo;
    }

    public void setSubtFijo(DetalleBalanceVO subtFijo)
    {
        this.subtFijo = subtFijo;
    }

    public DetalleBalanceVO getTotalActivo()
    {
        return totalActivo;
    }

    public void setTotalActivo(DetalleBalanceVO totalActivo)
    {
        this.totalActivo = totalActivo;
    }

    public Collection getPasivoCirculante()
    {
        return pasivoCirculante;
    }

    public void setPasivoCirculante(Object pasivoCirculante)
    {
        this.pasivoCirculante.add(pasivoCirculante);
    }

    public Collection getPatrimonio()
    {
        return patrimonio;
    }

    public void setPatrimonio(Object patrimonio)
    {
        this.patrimonio.add(patrimonio);
    }

    public DetalleBalanceVO getSubtPasivo()
    {
        return subtPasivo;
    }

    public void setSubtPasivo(DetalleBalanceVO subtPasivo)
    {
        this.subtPasivo = subtPasivo;
    }

    public DetalleBalanceVO getSubtPatrimonio()
    {
        return subtPatrimonio;
    }

    public void setSubtPatrimonio(DetalleBalanceVO subtPatrimonio)
    {
        this.subtPatrimonio = subtPatrimonio;
    }

    public DetalleBalanceVO getTotalPasivo()
    {
        return totalPasivo;
    }

    /**
     * Replaces the whole total object. A null argument makes getTotalPasivo return null
     * afterwards.
     */
    public void setTotalPasivo(DetalleBalanceVO totalPasivo)
    {
        this.totalPasivo = totalPasivo;
    }

    public void setDependencia(String dependencia)
    {
        this.dependencia = dependencia;
    }

    public void setTipoHeader(int tipoHeader)
    {
        this.tipoHeader = tipoHeader;
    }

    public String getDependencia()
    {
        return dependencia;
    }

    public int getTipoHeader()
    {
        return tipoHeader;
    }
}
