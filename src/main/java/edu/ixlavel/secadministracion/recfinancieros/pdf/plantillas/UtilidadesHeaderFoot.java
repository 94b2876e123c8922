/*
 * Empty class with no fields and only a no-argument constructor.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

public class UtilidadesHeaderFoot {
  
    
    public UtilidadesHeaderFoot () {
    }
   
}
