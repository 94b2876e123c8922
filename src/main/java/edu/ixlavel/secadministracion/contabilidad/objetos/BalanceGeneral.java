/*
 * Carries the data for one general balance report. It holds two lists of account entries, activo
 * and pasivo totals with their legends, and header data such as years, dates, title, dependencia,
 * nivel and tipoHeader. It also holds the names, cargos and grados of the people who elaboró,
 * supervisó and autorizó. The two lists start null and are built only by repeated calls to
 * setCuentasGeneral and setCuentaOrden, each of which appends one element in call order. Every
 * other member is a plain getter/setter pair over a String field, except tipoHeader, which is an
 * int.
 */
package edu.ixlavel.secadministracion.contabilidad.objetos;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class BalanceGeneral
{
    /**
     * Both lists stay null until the first add. They are never cleared or replaced, so an instance
     * reused for a second report keeps the earlier entries.
     */
    private Collection<CuentaOrdenVO> cuentasOrden = null;
    private Collection<ElementoBalanceGrl> cuentasGeneral=null;
    private String totalPasivo = "";
    private String leyendaTotalPasivo = "";
    private String totalActivo = "";
    private String leyendaTotalActivo = "";

    private String anioActual = "";
    private String anioAnterior = "";
    private String consecutivo = "";
    /**
     * nota is the only text field with a non-empty default, the literal "Nota". dependencia and
     * nivel default to null, and every other String defaults to an empty string.
     */
    private String nota = "Nota";
    private String fecha = "";
    private String fechaImp = "";
    private String tituloReporte = "";
    private String dependencia = null;
    private String nivel = null;
    /**
     * Stays 0, the int default, if setTipoHeader is never called.
     */
    private int tipoHeader;
    private String elaboro = "";
    private String cargoElab = "";
    private String autorizo = "";
    private String cargoAutorizo = "";
    private String superviso = "";
    private String cargoSuper = "";
    private String cadenaDigital = "";
    private String codigoQR = "";

    private String gradoEstudiosSup="";
    private String gradoEstudiosEla = "";
    private String gradoEstudiosAuto = "";

    public String getGradoEstudiosSup()
    {
        return gradoEstudiosSup;
    }

    public void setGradoEstudiosSup(String gradoEstudiosSup)
    {
        this.gradoEstudiosSup = gradoEstudiosSup;
    }

    /**
     * The getter and setter say Elaboro while the field is gradoEstudiosEla; both refer to the
     * same value.
     */
    public String getGradoEstudiosElaboro()
    {
        return gradoEstudiosEla;
    }

    public void setGradoEstudiosElaboro(String gradoEstudiosEla)
    {
        this.gradoEstudiosEla = gradoEstudiosEla;
    }

    public String getGradoEstudiosAuto()
    {
        return gradoEstudiosAuto;
    }

    public void setGradoEstudiosAuto(String gradoEstudiosAuto)
    {
        this.gradoEstudiosAuto = gradoEstudiosAuto;
    }

    public String getCadenaDigital()
    {
        return cadenaDigital;
    }

    public void setCadenaDigital(String cadenaDigital)
    {
        this.cadenaDigital = cadenaDigital;
    }

    public String getCodigoQR ()
    {
        return codigoQR;
    }

    public void setCodigoQR (String CodigoQR)
    {
        this.codigoQR = CodigoQR;
    }

    /**
     * Returns a fresh iterator over the entries in the order setCuentasGeneral added them. If no
     * entry was ever added it returns null rather than an empty iterator, so callers must check
     * for null before looping.
     */
    public Iterator<ElementoBalanceGrl> getCuentasGeneral()
    {
        if(this.cuentasGeneral != null)
        {
            return (this.cuentasGeneral.iterator());
        }
        else
        {
            return null;
        }
    }

    /**
     * Despite its setter name this appends: three calls give a list of three. Duplicates and null
     * are added as given.
     */
    public void setCuentasGeneral(ElementoBalanceGrl cuenta)
    {
        if(this.cuentasGeneral==null)
        {
            this.cuentasGeneral = new ArrayList<ElementoBalanceGrl>();
        }
        this.cuentasGeneral.add(cuenta);
    }

    /**
     * Same contract as getCuentasGeneral: null if setCuentaOrden was never called, otherwise an
     * iterator in insertion order.
     */
    public Iterator<CuentaOrdenVO> getCuentasOrden()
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
     * Appends, like setCuentasGeneral. Its singular name differs from the getter getCuentasOrden.
     */
    public void setCuentaOrden(CuentaOrdenVO cuenta)
    {
        if(this.cuentasOrden==null)
        {
            this.cuentasOrden = new ArrayList<CuentaOrdenVO>();
        }
        this.cuentasOrden.add(cuenta);
    }

    public String getElaboro()
    {
        return elaboro;
    }

    public void setElaboro(String elaboro)
    {
        this.elaboro = elaboro;
    }

    public String getAutorizo()
    {
        return autorizo;
    }

    public void setAutorizo(String autorizo)
    {
        this.autorizo = autorizo;
    }

    public String getCargoAutorizo()
    {
        return cargoAutorizo;
    }

    public void setCargoAutorizo(String cargoAutorizo)
    {
        this.cargoAutorizo = cargoAutorizo;
    }

    public String getCargoElab()
    {
        return cargoElab;
    }

    public void setCargoElab(String cargoElab)
    {
        this.cargoElab = cargoElab;
    }

    public String getSuperviso()
    {
        return superviso;
    }

    public void setSuperviso(String superviso)
    {
        this.superviso = superviso;
    }

    public String getCargoSuper()
    {
        return cargoSuper;
    }

    public void setCargoSuper(String cargoSuper)
    {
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

    public void setTituloReporte(String tituloReporte)
    {
        this.tituloReporte = tituloReporte;
    }

    public String getTituloReporte()
    {
        return tituloReporte;
    }

    /**
     * Totals are stored as already formatted text. Nothing here recomputes them from the lists or
     * checks that totalActivo and totalPasivo agree.
     */
    public String getTotalPasivo()
    {
        return totalPasivo;
    }

    public void setTotalPasivo(String totalPasivo)
    {
        this.totalPasivo = totalPasivo;
    }

    public String getLeyendaTotalPasivo()
    {
        return leyendaTotalPasivo;
    }

    public void setLeyendaTotalPasivo(String leyendaTotalPasivo)
    {
        this.leyendaTotalPasivo = leyendaTotalPasivo;
    }

    public String getTotalActivo()
    {
        return totalActivo;
    }

    public void setTotalActivo(String totalActivo)
    {
        this.totalActivo = totalActivo;
    }

    public String getLeyendaTotalActivo()
    {
        return leyendaTotalActivo;
    }

    public void setLeyendaTotalActivo(String leyendaTotalActivo)
    {
        this.leyendaTotalActivo = leyendaTotalActivo;
    }

}
