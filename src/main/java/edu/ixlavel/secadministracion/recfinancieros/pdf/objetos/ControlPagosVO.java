package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 *
 * Clase que sirve para pasarle los valores al reporte Control de Pagos
 */
public class ControlPagosVO implements Serializable {

    private String direccion;
    private String tituloDoc;
    private String tituloDoc2;
    private String dia;
    private String mes;
    private String anio;
    private String relacion;
    private String ctaorigen;
    private String tipDoc;
    private int tipMov;
    private String sumRel;
    private String sumCan;
    private String total;
    private EmpleadoVO elaboro;
    private EmpleadoVO superviso;
    private EmpleadoVO autorizo;
    private String leyenda;
    private String usuElab;
    /**
     * Movement flag is stored as text with a default of "0"; the document-type flag below is an
     * int that defaults to 1.
     */
    private String banderaMovimiento = "0";
    /**
     * Detail lines are appended by setDetalle and never cleared.
     */
    private Collection detalle = new ArrayList();
    private int banderaTipoDocumento = 1;
    /**
     * Set separately by the caller; it is not derived from the size of detalle.
     */
    private int totaldocumentos = 0;

    /**
     * Both strings default to empty so a report can print without them.
     */
    private String cadenaDigi = "";
    private String cadenaQR = "";

    /**
     * @return the elaboro
     */
    public EmpleadoVO getElaboro() {
        return elaboro;
    }

    /**
     * @param elaboro the elaboro to set
     */
    public void setElaboro(EmpleadoVO elaboro) {
        this.elaboro = elaboro;
    }

    /**
     * @return the superviso
     */
    public EmpleadoVO getSuperviso() {
        return superviso;
    }

    /**
     * @param superviso the superviso to set
     */
    public void setSuperviso(EmpleadoVO superviso) {
        this.superviso = superviso;
    }

    /**
     * @return the autorizo
     */
    public EmpleadoVO getAutorizo() {
        return autorizo;
    }

    /**
     * @param autorizo the autorizo to set
     */
    public void setAutorizo(EmpleadoVO autorizo) {
        this.autorizo = autorizo;
    }

    /**
     * @return the cadenaDigi
     */
    public String getCadenaDigi() {
        return cadenaDigi;
    }

    /**
     * @param cadenaDigi the cadenaDigi to set
     */
    public void setCadenaDigi(String cadenaDigi) {
        this.cadenaDigi = cadenaDigi;
    }

    /**
     * @return the cadenaQR
     */
    public String getCadenaQR() {
        return cadenaQR;
    }

    /**
     * @param cadenaUR the cadenaQR to set
     */
    public void setCadenaQR(String cadenaUR) {
        this.cadenaQR = cadenaUR;
    }

    /**
     * @return the totaldocumentos
     */
    public int getTotaldocumentos() {
        return totaldocumentos;
    }

    /**
     * @param totaldocumentos the totaldocumentos to set
     */
    public void setTotaldocumentos(int totaldocumentos) {
        this.totaldocumentos = totaldocumentos;
    }

    /**
     * Bandera Movimiento
     * @param banderaMovimiento the banderaMovimiento to set
     */
    public void setBanderaMovimiento(String banderaMovimiento) {
        this.banderaMovimiento = banderaMovimiento;
    }

    /**
     * @return the banderaMovimiento
     */
    public String getBanderaMovimiento() {
        return banderaMovimiento;
    }

    /**
     * @param dir the direccion to set
     */
    public void setDireccion(String dir) {
        this.direccion = dir;
    }

    /**
     * @return the direccion
     */
    public String getDireccion() {
        return direccion;
    }

    /**
     * @param tituloDoc the tituloDoc to set
     */
    public void setTituloDoc(String tituloDoc) {
        this.tituloDoc = tituloDoc;
    }

    /**
     * @return the tituloDoc
     */
    public String getTituloDoc() {
        return tituloDoc;
    }

    /**
     * @param tituloDoc2 the tituloDoc2 to set
     */
    public void setTituloDoc2(String tituloDoc2) {
        this.tituloDoc2 = tituloDoc2;
    }

    /**
     * @return the tituloDoc2
     */
    public String getTituloDoc2() {
        return tituloDoc2;
    }

    /**
     * @param dia the dia to set
     */
    public void setDia(String dia) {
        this.dia = dia;
    }

    /**
     * @return the dia
     */
    public String getDia() {
        return dia;
    }

    /**
     * @param mes the mes to set
     */
    public void setMes(String mes) {
        this.mes = mes;
    }

    /**
     * @return the mes
     */
    public String getMes() {
        return mes;
    }

    /**
     * @param anio the anio to set
     */
    public void setAnio(String anio) {
        this.anio = anio;
    }

    /**
     * @return the anio
     */
    public String getAnio() {
        return anio;
    }

    /**
     * @param relacion the relacion to set
     */
    public void setRelacion(String relacion) {
        this.relacion = relacion;
    }

    /**
     * @return the relacion
     */
    public String getRelacion() {
        return relacion;
    }

    /**
     * @param ctaorigen the ctaorigen to set
     */
    public void setCtaorigen(String ctaorigen) {
        this.ctaorigen = ctaorigen;
    }

    /**
     * @return the ctaorigen
     */
    public String getCtaorigen() {
        return ctaorigen;
    }

    /**
     * @param tipDoc the tipDoc to set
     */
    public void setTipDoc(String tipDoc) {
        this.tipDoc = tipDoc;
    }

    /**
     * @return the tipDoc
     */
    public String getTipDoc() {
        return tipDoc;
    }

    /**
     * @param tipMov the tipMov to set
     */
    public void setTipMov(int tipMov) {
        this.tipMov = tipMov;
    }

    /**
     * @return the tipMov
     */
    public int getTipMov() {
        return tipMov;
    }

    /**
     * @param sumRel the sumRel to set
     */
    public void setSumRel(String sumRel) {
        this.sumRel = sumRel;
    }

    /**
     * @return the sumRel
     */
    public String getSumRel() {
        return sumRel;
    }

    /**
     * @param sumCan the sumCan to set
     */
    public void setSumCan(String sumCan) {
        this.sumCan = sumCan;
    }

    /**
     * @return the sumCan
     */
    public String getSumCan() {
        return sumCan;
    }

    /**
     * @param total the total to set
     */
    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * @return the total
     */
    public String getTotal() {
        return total;
    }

    /**
     * @param leyenda the leyenda to set
     */
    public void setLeyenda(String leyenda) {
        this.leyenda = leyenda;
    }

    /**
     * @return the leyenda
     */
    public String getLeyenda() {
        return leyenda;
    }

    /**
     * @param usuElab the usuarioElaboro to set
     */
    public void setUsuElab(String usuElab) {
        this.usuElab = usuElab;
    }

    /**
     * @return the usuElab
     */
    public String getUsuElab() {
        return usuElab;
    }

    /**
     * Detalle
     * @param detalle the detalle to add
     */
    public void setDetalle(ControlPagosDet detalle) {
        // Each call appends one line; the order of the calls is the print order.
        this.detalle.add(detalle);
    }

    /**
     * @return the detalle
     */
    public Collection getDetalle() {
        // Returns the live collection rather than a copy.
        return detalle;
    }

    /**
     * Tipo Documento
     * @param tipoDoc
     */
    public void setBanderaTipoDocumento(int tipoDoc) {
        this.banderaTipoDocumento = tipoDoc;
    }

    /**
     * @return the banderaTipoDocumento
     */
    public int getBanderaTipoDocumento() {
        return banderaTipoDocumento;
    }
}
