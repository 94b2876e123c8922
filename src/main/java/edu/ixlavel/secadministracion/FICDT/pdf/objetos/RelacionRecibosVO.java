/*
 * Holds the values for one report: date range, report date, year, the elabora, revisa and
 * supervisa strings, two totals and a list of PagosMotivoRecibosVO rows. Callers fill it through
 * setters, adding rows one at a time with setContenido, then read it back through getters.
 */
package edu.ixlavel.secadministracion.FICDT.pdf.objetos;

import java.util.ArrayList;

import lombok.Getter;
import lombok.Setter;

public class RelacionRecibosVO {

    /**
     * These strings start empty, so a reader gets "" until they are set, while totalCasos and
     * totalGeneral start null.
     */
    private String fechaIni = "", fechaFin = "", fechaReporte = "";
    private ArrayList<PagosMotivoRecibosVO> contenido;
    private String elabora = "", revisa = "", supervisa = "";
    private String anio = "";
    private String totalCasos;
    private String totalGeneral;

    @Getter
    @Setter
    private String leyendaSello;
    @Getter
    @Setter
    private String cadOriginal;
    @Getter
    @Setter
    private String versionReporte;

    public String getAnio() {
        return anio;
    }

    public void setAnio(String anio) {
        this.anio = anio;
    }

    public String getElabora() {
        return elabora;
    }

    public void setElabora(String elabora) {
        this.elabora = elabora;
    }

    public String getRevisa() {
        return revisa;
    }

    public void setRevisa(String revisa) {
        this.revisa = revisa;
    }

    public String getSupervisa() {
        return supervisa;
    }

    public void setSupervisa(String supervisa) {
        this.supervisa = supervisa;
    }

    /**
     * Returns null until the first setContenido call; after that it returns the same list the
     * class appends to.
     */
    public ArrayList<PagosMotivoRecibosVO> getContenido() {
        return contenido;
    }

    /**
     * Appends rather than replaces: each call adds one row, creating the list on the first call,
     * and a null argument is stored as an element.
     */
    public void setContenido(PagosMotivoRecibosVO obj) {
        if (contenido == null) {
            contenido = new ArrayList<>();
        }
        this.contenido.add(obj);
    }

    public String getFechaIni() {
        return fechaIni;
    }

    public void setFechaIni(String fechaIni) {
        this.fechaIni = fechaIni;
    }

    public String getFechaFin() {
        return fechaFin;
    }

    public void setFechaFin(String fechaFin) {
        this.fechaFin = fechaFin;
    }

    public String getFechaReporte() {
        return fechaReporte;
    }

    public void setFechaReporte(String fechaReporte) {
        this.fechaReporte = fechaReporte;
    }

    /**
     * Reads totalGeneral, so the accessor name differs from the field name.
     */
    public String getTotalGral() {
        return totalGeneral;
    }

    public void setTotalGral(String totalGeneral) {
        this.totalGeneral = totalGeneral;
    }

    public String getTotalCasos() {
        return totalCasos;
    }

    public void setTotalCasos(String totalCasos) {
        this.totalCasos = totalCasos;
    }

}
