package edu.ixlavel.secadministracion.FICDT.pdf.objetos;

import java.util.ArrayList;

/***
 * Anade objetos al motivo de los ingresos por recibos de pago
 *
 */
public class PagosMotivoRecibosVO {

    /**
     * Null until the first setIngreso call, so getIngreso returns null when no value was added.
     */
    private ArrayList<String> ingreso;


    public ArrayList<String> getIngreso() {
        return ingreso;
    }

    /**
     * Appends one value per call; values keep their call order and may repeat.
     */
    public void setIngreso(String valor) {
        if (ingreso == null) {
            ingreso = new ArrayList<String>();
        }
        ingreso.add(valor);
    }
}
