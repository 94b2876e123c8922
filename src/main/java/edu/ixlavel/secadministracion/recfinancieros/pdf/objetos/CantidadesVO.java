package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

/**
 *
 * Clase que almacena una cantidad y su representacion en letra
 */
public class CantidadesVO 
{
    /**
     * Default amount is zero with two decimals, paired with its spelled-out wording below so both
     * print consistently until set.
     */
    private String cantidad="0.00";
    /**
     * Kept in step with cantidad by the caller; setting one does not update the other.
     */
    private String cantidadLetra="CERO PESOS 00/100 M.N.";

    /**
     * @return the cantidad
     */
    public String getCantidad() {
        return cantidad;
    }

    /**
     * @param cantidad the cantidad to set
     */
    public void setCantidad(String cantidad) {
        this.cantidad = cantidad;
    }

    /**
     * @return the cantidadLetra
     */
    public String getCantidadLetra() {
        return cantidadLetra;
    }

    /**
     * @param cantidadLetra the cantidadLetra to set
     */
    public void setCantidadLetra(String cantidadLetra) {
        this.cantidadLetra = cantidadLetra;
    }
}
