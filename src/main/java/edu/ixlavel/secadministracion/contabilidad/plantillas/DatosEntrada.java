/*
 * Holds two strings, LeyendaSello and CadenaSello, behind plain getters and setters with no
 * checks; both stay null until set.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;

class DatosEntrada {

    private String LeyendaSello;
    private String CadenaSello;

    public String getLeyendaSello() {
        return LeyendaSello;
    }

    public void setLeyendaSello(String LeyendaSello) {
        this.LeyendaSello=LeyendaSello;
    }      
    public String getCadenaSello() {
        return CadenaSello;
    }

    public void setCadenaSello(String CadenaSello) {
        this.CadenaSello=CadenaSello;
    }    
    
}
