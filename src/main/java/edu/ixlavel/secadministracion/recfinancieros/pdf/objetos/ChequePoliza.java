package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

import java.util.ArrayList;
import java.util.Collection;

/**
 *
 * Clase de Cheque Poliza, informacion de los encabezados
 * y pies de pagina para la Poliza del cheque
 */
public class ChequePoliza
{
    private Cheque cheque;
    
    private Collection detalle = new ArrayList();
    
    /**
     * @return the cheque
     */
    public Cheque getChequeVO() {
        return cheque;
    }
    
    /**
     * @param cheque the cheque to set
     */
    public void setChequeVO(Cheque cheque) {
        this.cheque = cheque;
    }
    
    /**
     * @return the detalle
     */
    public Collection getDetalle() {
        return detalle;
    }
    
    /**
     * @param detalle the detalle to add
     */
    public void setDetalle(ChequeDetalle detalle) {                        
        // Appends one detail line per call; it never replaces the list.
        this.detalle.add(detalle);
    }
}
