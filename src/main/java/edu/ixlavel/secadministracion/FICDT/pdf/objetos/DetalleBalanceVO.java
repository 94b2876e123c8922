/*
 * Describes one named line of a balance sheet section with its current amount, previous amount and
 * difference, each kept as a string; ElementoBalanceGrl collects these objects. Every field starts
 * as a single space. The difference is stored as given and is not computed from the other two.
 */
package edu.ixlavel.secadministracion.FICDT.pdf.objetos;

public class DetalleBalanceVO {
    private String nombre=" ";
    private String cantidadActual=" ";
    private String cantidadPasado=" ";
    private String cantidadDiferencia=" ";

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getCantidadActual() {
        return cantidadActual;
    }

    public void setCantidadActual(String cantidadActual) {
        this.cantidadActual = cantidadActual;
    }

    public String getCantidadPasado() {
        return cantidadPasado;
    }

    public void setCantidadPasado(String cantidadPasado) {
        this.cantidadPasado = cantidadPasado;
    }

    public String getCantidadDiferencia() {
        return cantidadDiferencia;
    }

    public void setCantidadDiferencia(String cantidadDiferencia) {
        this.cantidadDiferencia = cantidadDiferencia;
    }
}
