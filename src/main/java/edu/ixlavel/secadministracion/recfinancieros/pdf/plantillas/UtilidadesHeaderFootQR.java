/*
 * Empty class in the templates package, only a no-argument constructor declared.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

public class UtilidadesHeaderFootQR {
  
    
    public UtilidadesHeaderFootQR () {
    }
   
}
