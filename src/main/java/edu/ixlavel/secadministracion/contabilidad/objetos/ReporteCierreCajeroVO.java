/*
 * Gathers everything the cashier close and receipts close reports print: titles and names, two
 * image references, monetary figures as text, page layout counts, two signer objects and the list
 * of receipts. Text fields start empty and the signers start null, so a template reading the
 * signers' members needs them set first. Receipts are appended one at a time through addRecibo and
 * read back as the live raw list. No figure here is computed from another; each amount is stored
 * exactly as the caller formatted it.
 */
package edu.ixlavel.secadministracion.contabilidad.objetos;

import java.util.ArrayList;

import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;

/**
 * Cashier or receipts close report: titles, area, amounts, totals, signers, logos, the page layout figures and the receipts listed.
 */
public class ReporteCierreCajeroVO
{
    private String tituloDependencia = "";
    private String tituloReporte = "";
    private String nombreArea = "";
    private String nombreCAE = "";
    private String nombreDepartamento = "";
    /**
     * nombreElaboro and nombreAutorizo are plain texts, kept apart from the elaboro and autoriza
     * signer objects. Setting one kind leaves the other unchanged.
     */
    private String nombreElaboro = "";
    private String nombreAutorizo = "";
    private String fechaReporte = "";
    /**
     * imagenIPN and imagenDSE hold image references as text. Nothing here loads or checks them.
     */
    private String imagenIPN = "";
    private String imagenDSE = "";
    /**
     * Each tituloMonto field is the caption printed with an amount, and is set separately from the
     * monto field it labels. Changing a caption does not touch the amount, and the reverse also
     * holds.
     */
    private String tituloMontoRecibos = "";
    private String tituloMontoReportado = "";
    private String tituloMontoCancelado = "";
    private String tituloMontoFinal = "";
    /**
     * montoRecibos, montoReportado and montoFinal are three independent texts. montoFinal is not
     * worked out here from the other two, so the caller must supply it already computed.
     */
    private String montoRecibos = "";
    private String montoReportado = "";
    private String montoFinal = "";
    /**
     * The montoTotal fields are named by row (Ingresado, Cancelado, or neither for the overall
     * line) and by column (Cantidad, Iva, Total). No arithmetic here ties rows or columns
     * together, so each cell prints exactly as set.
     */
    private String montoTotalIngresadoIva = "";
    private String montoTotalIngresadoTotal = "";
    private String montoTotalCanceladoCantidad = "";
    private String montoTotalCanceladoIva = "";
    private String montoTotalCanceladoTotal = "";
    private String montoTotalCantidad = "";
    private String montoTotalIva = "";
    private String montoTotalTotal = "";
    /**
     * numRegTabla and numeroPaginas default to 0. They are layout counts the caller supplies and
     * are not derived from listaRecibos, so adding receipts does not update them.
     */
    private int numRegTabla;
    private int numeroPaginas;
    /**
     * elaboro and autoriza start null, and no constructor fills them.
     */
    private EmpleadoVO elaboro = null;
    private EmpleadoVO autoriza = null;
    /**
     * listaRecibos is a raw ArrayList, so it accepts any object. Readers must cast each element to
     * the receipt type their report expects.
     */
    private ArrayList listaRecibos = new ArrayList();

    public String getTituloDependencia()
    {
        return tituloDependencia;
    }

    public void setTituloDependencia(String tituloDependencia)
    {
        this.tituloDependencia = tituloDependencia;
    }

    public String getTituloReporte()
    {
        return tituloReporte;
    }

    public void setTituloReporte(String tituloReporte)
    {
        this.tituloReporte = tituloReporte;
    }

    public String getNombreArea()
    {
        return nombreArea;
    }

    public void setNombreArea(String nombreArea)
    {
        this.nombreArea = nombreArea;
    }

    public String getNombreCAE()
    {
        return nombreCAE;
    }

    public void setNombreCAE(String nombreCAE)
    {
        this.nombreCAE = nombreCAE;
    }

    public String getNombreDepartamento()
    {
        return nombreDepartamento;
    }

    public void setNombreDepartamento(String nombreDepartamento)
    {
        this.nombreDepartamento = nombreDepartamento;
    }

    public String getNombreElaboro()
    {
        return nombreElaboro;
    }

    public void setNombreElaboro(String nombreElaboro)
    {
        this.nombreElaboro = nombreElaboro;
    }

    public String getNombreAutorizo()
    {
        return nombreAutorizo;
    }

    public void setNombreAutorizo(String nombreAutorizo)
    {
        this.nombreAutorizo = nombreAutorizo;
    }

    public String getFechaReporte()
    {
        return fechaReporte;
    }

    public void setFechaReporte(String fechaReporte)
    {
        this.fechaReporte = fechaReporte;
    }

    public String getImagenIPN()
    {
        return imagenIPN;
    }

    public void setImagenIPN(String imagenIPN)
    {
        this.imagenIPN = imagenIPN;
    }

    public String getImagenDSE()
    {
        return imagenDSE;
    }

    public void setImagenDSE(String imagenDSE)
    {
        this.imagenDSE = imagenDSE;
    }

    public String getTituloMontoRecibos()
    {
        return tituloMontoRecibos;
    }

    public void setTituloMontoRecibos(String tituloMontoRecibos)
    {
        this.tituloMontoRecibos = tituloMontoRecibos;
    }

    public String getTituloMontoReportado()
    {
        return tituloMontoReportado;
    }

    public void setTituloMontoReportado(String tituloMontoReportado)
    {
        this.tituloMontoReportado = tituloMontoReportado;
    }

    public String getTituloMontoCancelado()
    {
        return tituloMontoCancelado;
    }

    public void setTituloMontoCancelado(String tituloMontoCancelado)
    {
        this.tituloMontoCancelado = tituloMontoCancelado;
    }

    public String getTituloMontoFinal()
    {
        return tituloMontoFinal;
    }

    public void setTituloMontoFinal(String tituloMontoFinal)
    {
        this.tituloMontoFinal = tituloMontoFinal;
    }

    public String getMontoRecibos()
    {
        return montoRecibos;
    }

    public void setMontoRecibos(String montoRecibos)
    {
        this.montoRecibos = montoRecibos;
    }

    public String getMontoReportado()
    {
        return montoReportado;
    }

    public void setMontoReportado(String montoReportado)
    {
        this.montoReportado = montoReportado;
    }

    public String getMontoFinal()
    {
        return montoFinal;
    }

    public void setMontoFinal(String montoFinal)
    {
        this.montoFinal = montoFinal;
    }

    public String getMontoTotalIngresadoIva()
    {
        return montoTotalIngresadoIva;
    }

    public void setMontoTotalIngresadoIva(String montoTotalIngresadoIva)
    {
        this.montoTotalIngresadoIva = montoTotalIngresadoIva;
    }

    public String getMontoTotalIngresadoTotal()
    {
        return montoTotalIngresadoTotal;
    }

    public void setMontoTotalIngresadoTotal(String montoTotalIngresadoTotal)
    {
        this.montoTotalIngresadoTotal = montoTotalIngresadoTotal;
    }

    public String getMontoTotalCanceladoCantidad()
    {
        return montoTotalCanceladoCantidad;
    }

    public void setMontoTotalCanceladoCantidad(String montoTotalCanceladoCantidad)
    {
        this.montoTotalCanceladoCantidad = montoTotalCanceladoCantidad;
    }

    public String getMontoTotalCanceladoIva()
    {
        return montoTotalCanceladoIva;
    }

    public void setMontoTotalCanceladoIva(String montoTotalCanceladoIva)
    {
        this.montoTotalCanceladoIva = montoTotalCanceladoIva;
    }

    public String getMontoTotalCanceladoTotal()
    {
        return montoTotalCanceladoTotal;
    }

    public void setMontoTotalCanceladoTotal(String montoTotalCanceladoTotal)
    {
        this.montoTotalCanceladoTotal = montoTotalCanceladoTotal;
    }

    public String getMontoTotalCantidad()
    {
        return montoTotalCantidad;
    }

    public void setMontoTotalCantidad(String montoTotalCantidad)
    {
        this.montoTotalCantidad = montoTotalCantidad;
    }

    public String getMontoTotalIva()
    {
        return montoTotalIva;
    }

    public void setMontoTotalIva(String montoTotalIva)
    {
        this.montoTotalIva = montoTotalIva;
    }

    public String getMontoTotalTotal()
    {
        return montoTotalTotal;
    }

    public void setMontoTotalTotal(String montoTotalTotal)
    {
        this.montoTotalTotal = montoTotalTotal;
    }

    public int getNumRegTabla()
    {
        return numRegTabla;
    }

    /**
     * Stored without a range check; zero or a negative count reaches the template unchanged.
     */
    public void setNumRegTabla(int numRegTabla)
    {
        this.numRegTabla = numRegTabla;
    }

    public int getNumeroPaginas()
    {
        return numeroPaginas;
    }

    public void setNumeroPaginas(int numeroPaginas)
    {
        this.numeroPaginas = numeroPaginas;
    }

    public EmpleadoVO getElaboro()
    {
        return elaboro;
    }

    public void setElaboro(EmpleadoVO elaboro)
    {
        this.elaboro = elaboro;
    }

    public EmpleadoVO getAutoriza()
    {
        return autoriza;
    }

    public void setAutoriza(EmpleadoVO autoriza)
    {
        this.autoriza = autoriza;
    }

    /**
     * Returns the live list, not a copy. Changes made through it change this report, and iteration
     * follows the order of the addRecibo calls.
     */
    public ArrayList getListaRecibos()
    {
        return listaRecibos;
    }

    /**
     * Takes a contabilidad ReciboVO (cashier close) or a ReciboCAEVO (receipts close).
     */
    public void addRecibo(Object recibo)
    {
        // No type check is made here, so whatever is passed, null included, is appended as is.
        this.listaRecibos.add(recibo);
    }
}
