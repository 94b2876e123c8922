/*
 * Gathers the income side of the self-generated income statement for one dependency: header texts,
 * four row lists, a total row and three signers. Text fields start empty, but the total and signer
 * references start null, so a report must set them before reading their members. The lists are
 * created once with the object and are never reassigned. The getters hand back those same lists
 * typed as Collection, and iteration follows the order in which rows were added.
 */
package edu.ixlavel.secadministracion.contabilidad.objetos;

import java.util.ArrayList;
import java.util.Collection;

import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;

/**
 * Income half of the self-generated income statement: the accounts of apartado 1, the products, rights and uses rows with their total, and signers.
 */
public class OrigenIngresosVO
{
    private String dependencia = "";
    private String fecha = "";
    private String autor = "";
    private String fechImpr = "";
    private String leyendaGravadoConImp = "";
    private String leyendaGravadoSinImp = "";
    /**
     * total stays null until setTotal is called. It is a separate row and is not summed here from
     * productos, derechos or aprovechamientos.
     */
    private IngresosVO total = null;
    /**
     * director, dirAdmo and jefeDepto have no default object, so each stays null until its setter
     * runs.
     */
    private EmpleadoVO director = null;
    private EmpleadoVO dirAdmo = null;
    private EmpleadoVO jefeDepto = null;
    /**
     * apartado1 holds account objects, while productos, derechos and aprovechamientos hold
     * IngresosVO rows.
     */
    private ArrayList<OrigenIngresosCtasVO> apartado1 = new ArrayList<OrigenIngresosCtasVO>();
    private ArrayList<IngresosVO> productos = new ArrayList<IngresosVO>();
    private ArrayList<IngresosVO> derechos = new ArrayList<IngresosVO>();
    private ArrayList<IngresosVO> aprovechamientos = new ArrayList<IngresosVO>();

    public String getDependencia()
    {
        return dependencia;
    }

    public void setDependencia(String dependencia)
    {
        this.dependencia = dependencia;
    }

    public String getFecha()
    {
        return fecha;
    }

    public void setFecha(String fecha)
    {
        this.fecha = fecha;
    }

    public String getAutor()
    {
        return autor;
    }

    public void setAutor(String autor)
    {
        this.autor = autor;
    }

    public String getFechImpr()
    {
        return fechImpr;
    }

    public void setFechImpr(String fechImpr)
    {
        this.fechImpr = fechImpr;
    }

    public String getLeyendaGravadoConImp()
    {
        return leyendaGravadoConImp;
    }

    public void setLeyendaGravadoConImp(String leyendaGravadoConImp)
    {
        this.leyendaGravadoConImp = leyendaGravadoConImp;
    }

    public String getLeyendaGravadoSinImp()
    {
        return leyendaGravadoSinImp;
    }

    public void setLeyendaGravadoSinImp(String leyendaGravadoSinImp)
    {
        this.leyendaGravadoSinImp = leyendaGravadoSinImp;
    }

    public IngresosVO getTotal()
    {
        return total;
    }

    public void setTotal(IngresosVO total)
    {
        this.total = total;
    }

    public EmpleadoVO getDirector()
    {
        return director;
    }

    public void setDirector(EmpleadoVO director)
    {
        this.director = director;
    }

    public EmpleadoVO getDirAdmo()
    {
        return dirAdmo;
    }

    public void setDirAdmo(EmpleadoVO dirAdmo)
    {
        this.dirAdmo = dirAdmo;
    }

    public EmpleadoVO getJefeDepto()
    {
        return jefeDepto;
    }

    public void setJefeDepto(EmpleadoVO jefeDepto)
    {
        this.jefeDepto = jefeDepto;
    }

    /**
     * The four list setters append one row per call.
     */
    public Collection getApartado1()
    {
        return apartado1;
    }

    /**
     * Passing the same account twice stores it twice. A null argument is stored as a null element,
     * and readers iterating the list would then meet it.
     */
    public void setApartado1(OrigenIngresosCtasVO cuenta)
    {
        this.apartado1.add(cuenta);
    }

    /**
     * Returns the live list rather than a copy, so any change made through it changes this
     * statement.
     */
    public Collection getProductos()
    {
        return productos;
    }

    public void setProductos(IngresosVO ingreso)
    {
        this.productos.add(ingreso);
    }

    public Collection getDerechos()
    {
        return derechos;
    }

    public void setDerechos(IngresosVO ingreso)
    {
        this.derechos.add(ingreso);
    }

    public Collection getAprovechamientos()
    {
        return aprovechamientos;
    }

    public void setAprovechamientos(IngresosVO ingreso)
    {
        this.aprovechamientos.add(ingreso);
    }
}
