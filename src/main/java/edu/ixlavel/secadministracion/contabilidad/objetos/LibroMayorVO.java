/*
 * Holds the data for a printed general ledger. Scalar header, seal and total fields sit beside a
 * growing list of entries. Totals and subtotals are stored as supplied text and are never derived
 * from the entries. A builder sets the header and signers, appends each entry in print order
 * through setElementoLibroMayor, and hands the object to the report, which reads
 * getElementosLibroMayor.
 */
package edu.ixlavel.secadministracion.contabilidad.objetos;

import java.util.ArrayList;
import java.util.Collection;

import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;

/**
 * Value object for one general ledger report: header texts, stamp data, signers, totals and the list of entries, shaped like the journal book VO.
 */
public class LibroMayorVO
{
    /**
     * The header strings start empty, so a missing title or dependency prints blank instead of
     * failing.
     */
    private String tituloFormato = "";
    private String subTitulo = "";
    private String dependencia = "";
    private String anio = "";
    private String fecha = "";
    private String hora = "";
    /**
     * The print date is kept apart from fecha and hora, so the ledger's own date and the moment of
     * printing can differ.
     */
    private String fechaImpresion = "";
    /**
     * The seal legend and the seal chain are plain strings. Nothing here checks or computes them.
     */
    private String leyendaSello = "";
    private String cadenaSello = "";
    /**
     * The subtotals and totals are text exactly as set. They are not summed from
     * elementosLibroMayor, so they stay correct only if the caller keeps them consistent with the
     * entries.
     */
    private String subTotalDebe = "";
    private String subTotalHaber = "";
    private String totalDebe = "";
    private String totalHaber = "";
    /**
     * Defaults to false. The getter is named getBanMarcAgua rather than isBanMarcAgua, which
     * JavaBeans also accepts for a boolean, so bean-based readers see the property banMarcAgua.
     */
    private boolean banMarcAgua;
    /**
     * Defaults to 0 when unset. Its meaning is set by the callers.
     */
    private int tipoContabilidad;
    /**
     * The four signer slots start null and are filled one by one. A report reading a name from an
     * unset slot gets null.
     */
    private EmpleadoVO elaboro = null;
    private EmpleadoVO superviso = null;
    private EmpleadoVO autorizo = null;
    private EmpleadoVO imprimio = null;
    /**
     * Holds a single entry separately from elementosLibroMayor. Setting it does not add it to the
     * list, and appending to the list does not change it.
     */
    private EntradaLibroMayorVO entradaL = null;
    /**
     * Starts as an empty list, so a ledger with no entries returns an empty collection rather than
     * null.
     */
    private ArrayList<EntradaLibroMayorVO> elementosLibroMayor = new ArrayList<EntradaLibroMayorVO>();

    public String getTituloFormato()
    {
        return tituloFormato;
    }

    public void setTituloFormato(String tituloFormato)
    {
        this.tituloFormato = tituloFormato;
    }

    public String getSubTitulo()
    {
        return subTitulo;
    }

    public void setSubTitulo(String subTitulo)
    {
        this.subTitulo = subTitulo;
    }

    public String getDependencia()
    {
        return dependencia;
    }

    public void setDependencia(String dependencia)
    {
        this.dependencia = dependencia;
    }

    public String getAnio()
    {
        return anio;
    }

    public void setAnio(String anio)
    {
        this.anio = anio;
    }

    public String getFecha()
    {
        return fecha;
    }

    public void setFecha(String fecha)
    {
        this.fecha = fecha;
    }

    public String getHora()
    {
        return hora;
    }

    public void setHora(String hora)
    {
        this.hora = hora;
    }

    public String getFechaImpresion()
    {
        return fechaImpresion;
    }

    public void setFechaImpresion(String fechaImpresion)
    {
        this.fechaImpresion = fechaImpresion;
    }

    public String getLeyendaSello()
    {
        return leyendaSello;
    }

    public void setLeyendaSello(String leyendaSello)
    {
        this.leyendaSello = leyendaSello;
    }

    public String getCadenaSello()
    {
        return cadenaSello;
    }

    public void setCadenaSello(String cadenaSello)
    {
        this.cadenaSello = cadenaSello;
    }

    public String getSubTotalDebe()
    {
        return subTotalDebe;
    }

    public void setSubTotalDebe(String subTotalDebe)
    {
        this.subTotalDebe = subTotalDebe;
    }

    public String getSubTotalHaber()
    {
        return subTotalHaber;
    }

    public void setSubTotalHaber(String subTotalHaber)
    {
        this.subTotalHaber = subTotalHaber;
    }

    public String getTotalDebe()
    {
        return totalDebe;
    }

    public void setTotalDebe(String totalDebe)
    {
        this.totalDebe = totalDebe;
    }

    public String getTotalHaber()
    {
        return totalHaber;
    }

    public void setTotalHaber(String totalHaber)
    {
        this.totalHaber = totalHaber;
    }

    public boolean getBanMarcAgua()
    {
        return banMarcAgua;
    }

    public void setBanMarcAgua(boolean banMarcAgua)
    {
        this.banMarcAgua = banMarcAgua;
    }

    public int getTipoContabilidad()
    {
        return tipoContabilidad;
    }

    public void setTipoContabilidad(int tipoContabilidad)
    {
        this.tipoContabilidad = tipoContabilidad;
    }

    public EmpleadoVO getElaboro()
    {
        return elaboro;
    }

    public void setElaboro(EmpleadoVO elaboro)
    {
        this.elaboro = elaboro;
    }

    public EmpleadoVO getSuperviso()
    {
        return superviso;
    }

    public void setSuperviso(EmpleadoVO superviso)
    {
        this.superviso = superviso;
    }

    public EmpleadoVO getAutorizo()
    {
        return autorizo;
    }

    public void setAutorizo(EmpleadoVO autorizo)
    {
        this.autorizo = autorizo;
    }

    public EmpleadoVO getImprimio()
    {
        return imprimio;
    }

    public void setImprimio(EmpleadoVO imprimio)
    {
        this.imprimio = imprimio;
    }

    public EntradaLibroMayorVO getEntradaL()
    {
        return entradaL;
    }

    public void setEntradaL(EntradaLibroMayorVO entradaL)
    {
        this.entradaL = entradaL;
    }

    public Collection getElementosLibroMayor()
    {
        // Returns the list itself as a raw Collection, not a copy. Anything a caller adds or
        // removes through it changes this ledger.
        return elementosLibroMayor;
    }

    /**
     * Despite the "set" name this appends one entry per call.
     */
    public void setElementoLibroMayor(EntradaLibroMayorVO entrada)
    {
        // Entries are kept in the order they are added. ArrayList accepts repeated entries and
        // null, so neither is rejected here.
        this.elementosLibroMayor.add(entrada);
    }
}
