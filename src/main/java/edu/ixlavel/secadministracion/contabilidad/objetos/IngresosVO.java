/*
 * Holder of ten string amounts, from productos and derechos to gravadoConImp and gravadoSinImp,
 * each with a getter and a setter that store and return the value unchanged. Every field starts
 * null, so callers must guard against null before parsing or printing.
 */
package edu.ixlavel.secadministracion.contabilidad.objetos;

public class IngresosVO {
   private String productos;
   private String derechos;
   /**
    * total is not derived: getTotal returns only what setTotal stored, even if that differs from
    * the sum of the other amounts.
    */
   private String total;
   private String exentos;
   /**
    * gravados, gravadoConImp and gravadoSinImp are three independent fields; setting one does not
    * update the others.
    */
   private String gravados;
   /**
    * Stored as a string, so no rate or rounding is applied here.
    */
   private String iva;
   private String otro;
   private String aprovechamiento;
   private String gravadoConImp;
   private String gravadoSinImp;

    public String getProductos() {
        return productos;
    }

    public void setProductos(String productos) {
        this.productos = productos;
    }

    public String getDerechos() {
        return derechos;
    }

    public void setDerechos(String derechos) {
        this.derechos = derechos;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getExentos() {
        return exentos;
    }

    public void setExentos(String exentos) {
        this.exentos = exentos;
    }

    public String getGravados() {
        return gravados;
    }

    public void setGravados(String gravados) {
        this.gravados = gravados;
    }

    public String getAprovechamiento() {
        return aprovechamiento;
    }

    public void setAprovechamiento(String aprovechamiento) {
        this.aprovechamiento = aprovechamiento;
    }

    public String getIva() {
        return iva;
    }

    public void setIva(String iva) {
        this.iva = iva;
    }

    public String getOtro() {
        return otro;
    }

    public void setOtro(String otro) {
        this.otro = otro;
    }

    public String getGravadoConImp() {
        return gravadoConImp;
    }

    public void setGravadoConImp(String gravadoConImp) {
        this.gravadoConImp = gravadoConImp;
    }

    public String getGravadoSinImp() {
        return gravadoSinImp;
    }

    public void setGravadoSinImp(String gravadoSinImp) {
        this.gravadoSinImp = gravadoSinImp;
    }
}
