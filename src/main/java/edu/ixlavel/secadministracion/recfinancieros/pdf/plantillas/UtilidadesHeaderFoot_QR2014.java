/*
 * Empty class with no members besides a no-argument public constructor.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

public class UtilidadesHeaderFoot_QR2014 {
  
    
    public UtilidadesHeaderFoot_QR2014 () {
    }
   
}
