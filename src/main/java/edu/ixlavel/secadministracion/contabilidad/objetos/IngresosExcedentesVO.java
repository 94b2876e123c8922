/*
 * Holder of one unit's key and name together with Productos, Derechos, Aprovechamientos and
 * Ingreso amounts, all as strings. The fields are public, so direct field writes and the setters
 * change the same storage. Every field starts null.
 */
package edu.ixlavel.secadministracion.contabilidad.objetos;

public class IngresosExcedentesVO {
    public String ClaveUR;
    public String NombreUr;
    public String Productos;

    //Derechos
    public String Derechos;
    public String Aprovechamientos;
    /**
     * Ingreso is stored on its own; nothing here sums the three other amounts into it.
     */
    public String Ingreso;

    public String getProductos() {
        return Productos;
    }

    public void setProductos(String productos) {
        this.Productos=productos;
    }
    
    public String getDerechos() {
        return Derechos;
    }

    public void setDerechos(String derechos) {
        this.Derechos=derechos;
    }

    public String getAprovechamientos() {
        return Aprovechamientos;
    }

    public void setAprovechamientos(String aprovechamientos) {
       this.Aprovechamientos=aprovechamientos;
    }
     public String getIngreso() {
        return Ingreso;
    }

    public void setIngreso(String ingreso) {
       this.Ingreso=ingreso;
    }

    public String getNombreUr() {
        return NombreUr;
    }

    public void setNombreUr(String nombreUr) {
        this.NombreUr=nombreUr;
    }

    public String getClaveUR() {
        return ClaveUR;
    }

    public void setClaveUR(String claveUR) {
        this.ClaveUR=claveUR;
    }
}
