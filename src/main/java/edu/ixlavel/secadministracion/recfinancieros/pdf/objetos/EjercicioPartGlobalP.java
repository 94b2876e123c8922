/*
 * Holds one budget line (partida) of a global exercise report as plain text values, filled through
 * setters or one of the two positional constructors and read back through getters. Every amount is
 * kept as a String, so no arithmetic, parsing or formatting happens here, and readers get back
 * exactly the text callers set. The constructors differ in which fields they leave null, so a
 * reader must expect null for any field that neither the chosen constructor nor a later setter
 * filled.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

public class EjercicioPartGlobalP {

    /**
     * These package-private fields, unlike the private ones below, can also be read and written
     * directly by other classes in this package, bypassing the accessors.
     */
    String partida;
    String digito;
    String clavePresupuestaria;
    String OrigAutorizado;
    String AmpPresup;
    String RedPresup;
    String ModAutor;
    String comprometido;
    String pendientePago;
    String pago;
    String total;
    String porEjercer;
    String estado;
    /**
     * The private fields from here down are never set by the no-argument constructor, so they stay
     * null until the twenty-argument constructor or their setters fill them.
     */
    private String descripcion;
    private String ampExt;
    private String redExt;
    private String modAnual;
    private String comrpobadoPdte;
    private String comprobado;
    private String porComprobar;
    private String porEjercerAnual;
    private String OrigAutorizadoAnual;

    public String getPartida() {
        return partida;
    }

    public void setPartida(String partida) {
        this.partida = partida;
    }

    public String getDigito() {
        return digito;
    }

    public void setDigito(String digito) {
        this.digito = digito;
    }

    /**
     * The getter and setter names differ (getclavePresupuestaria against setclavePresupuestal),
     * but both read and write the same clavePresupuestaria field.
     */
    public String getclavePresupuestaria() {
        return clavePresupuestaria;
    }

    public void setclavePresupuestal(String clavePresupuestaria) {
        this.clavePresupuestaria = clavePresupuestaria;
    }

    public String getOrigAutorizado() {
        return OrigAutorizado;
    }

    public void setOrigAutorizado(String OrigAutorizado) {
        this.OrigAutorizado = OrigAutorizado;
    }

    public String getOrigAutorizadoAnual() {
        return OrigAutorizadoAnual;
    }

    public void setOrigAutorizadoAnual(String OrigAutorizadoAnual) {
        this.OrigAutorizadoAnual = OrigAutorizadoAnual;
    }

    public String getAmpPresup() {
        return AmpPresup;
    }

    public void setAmpPresup(String AmpPresup) {
        this.AmpPresup = AmpPresup;
    }

    public String getRedPresup() {
        return RedPresup;
    }

    public void setRedPresup(String RedPresup) {
        this.RedPresup = RedPresup;
    }

    public String getModAutor() {
        return ModAutor;
    }

    public void setModAutor(String ModAutor) {
        this.ModAutor = ModAutor;
    }

    public String getComprometido() {
        return comprometido;
    }

    public void setComprometido(String comprometido) {
        this.comprometido = comprometido;
    }

    public String getPendientePago() {
        return pendientePago;
    }

    public void setPendientePago(String pendientePago) {
        this.pendientePago = pendientePago;
    }

    public String getPago() {
        return pago;
    }

    public void setPago(String pago) {
        this.pago = pago;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getPorEjercer() {
        return porEjercer;
    }

    public void setPorEjercer(String porEjercer) {
        this.porEjercer = porEjercer;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getAmpExt() {
        return ampExt;
    }

    public void setAmpExt(String ampExt) {
        this.ampExt = ampExt;
    }

    public String getRedExt() {
        return redExt;
    }

    public void setRedExt(String redExt) {
        this.redExt = redExt;
    }

    public String getModAnual() {
        return modAnual;
    }

    public void setModAnual(String modAnual) {
        this.modAnual = modAnual;
    }

    public String getComrpobadoPdte() {
        return comrpobadoPdte;
    }

    public void setComrpobadoPdte(String comrpobadoPdte) {
        this.comrpobadoPdte = comrpobadoPdte;
    }

    public String getComprobado() {
        return comprobado;
    }

    public void setComprobado(String comprobado) {
        this.comprobado = comprobado;
    }

    public String getPorComprobar() {
        return porComprobar;
    }

    public void setPorComprobar(String porComprobar) {
        this.porComprobar = porComprobar;
    }

    public String getPorEjercerAnual() {
        return porEjercerAnual;
    }

    public void setPorEjercerAnual(String porEjercerAnual) {
        this.porEjercerAnual = porEjercerAnual;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    /**
     * Sets the thirteen package-private fields to empty strings so they print blank rather than
     * null; the nine private fields, descripcion through OrigAutorizadoAnual, stay null.
     */
    public EjercicioPartGlobalP() {
        this.partida = "";
        this.digito = "";
        this.clavePresupuestaria = "";
        this.OrigAutorizado = "";
        this.AmpPresup = "";
        this.RedPresup = "";
        this.ModAutor = "";
        this.comprometido = "";
        this.pendientePago = "";
        this.pago = "";
        this.total = "";
        this.porEjercer = "";
        this.estado = "";
    }

    /**
     * Fills eleven fields by position, so digito, estado and every private field stay null. All
     * arguments are Strings, so passing two in the wrong order still compiles and silently swaps
     * the values.
     */
    public EjercicioPartGlobalP(String partida, String clavePresupuestaria, String OrigAutorizado, String AmpPresup, String RedPresup, String ModAutor, String comprometido, String pendientePago, String pago, String total, String porEjercer) {
        this.partida = partida;
        this.clavePresupuestaria = clavePresupuestaria;
        this.OrigAutorizado = OrigAutorizado;
        this.AmpPresup = AmpPresup;
        this.RedPresup = RedPresup;
        this.ModAutor = ModAutor;
        this.comprometido = comprometido;
        this.pendientePago = pendientePago;
        this.pago = pago;
        this.total = total;
        this.porEjercer = porEjercer;
    }

    /**
     * Fills twenty fields by position, leaving only digito and estado null. descripcion comes
     * third, after clavePresupuestaria, and each annual or extension value follows its base
     * amount, for example OrigAutorizado and then OrigAutorizadoAnual.
     */
    public EjercicioPartGlobalP(String partida, String clavePresupuestaria, String descripcion, String OrigAutorizado, String OrigAutorizadoAnual, String AmpPresup, String RedPresup, String ampExt, String redExt, String ModAutor, String modAnual, String comprometido, String comprobadoPdte, String comprobado, String porComprobar, String pendientePago, String pago, String total, String porEjercer, String porEjercerAnual) {
        this.descripcion = descripcion;
        this.partida = partida;
        this.clavePresupuestaria = clavePresupuestaria;
        this.OrigAutorizado = OrigAutorizado;
        this.OrigAutorizadoAnual = OrigAutorizadoAnual;
        this.AmpPresup = AmpPresup;
        this.RedPresup = RedPresup;
        this.ampExt = ampExt;
        this.redExt = redExt;
        this.ModAutor = ModAutor;
        this.modAnual = modAnual;
        this.comprometido = comprometido;
        // The comprobadoPdte argument is stored in the field spelled comrpobadoPdte, which is the
        // field getComrpobadoPdte and setComrpobadoPdte use.
        this.comrpobadoPdte = comprobadoPdte;
        this.comprobado = comprobado;
        this.porComprobar = porComprobar;
        this.pendientePago = pendientePago;
        this.pago = pago;
        this.total = total;
        this.porEjercer = porEjercer;
        this.porEjercerAnual = porEjercerAnual;
    }

    public static void main(String[] args) {
        EjercicioP ep = new EjercicioP();
    }
}
