/*
 * Groups the three section objects and two signers of a statement of activities into one root
 * object for a report. It only stores references and does not copy them, so changes made to a
 * section after it is set show up here.
 */
package edu.ixlavel.secadministracion.contabilidad.objetos;

import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;

/**
 * Statement of activities: its three sections and the two signers.
 */
public class GenericoEdoActVO
{
    /**
     * All three sections start null. Any caller that reads a section before setting it gets null,
     * and has to handle that before calling numDetalles or totalIngresos on it.
     */
    private EdoActVO ingresos = null;
    private EdoActVO gastosOperacion = null;
    private EdoActVO otrosGastos = null;
    /**
     * The signers also start null, so a report that prints signer data needs both setters called
     * first.
     */
    private EmpleadoVO firmante1 = null;
    private EmpleadoVO firmante2 = null;

    public EdoActVO getIngresos()
    {
        return ingresos;
    }

    public void setIngresos(EdoActVO ingresos)
    {
        this.ingresos = ingresos;
    }

    public EdoActVO getGastosOperacion()
    {
        return gastosOperacion;
    }

    public void setGastosOperacion(EdoActVO gastosOperacion)
    {
        this.gastosOperacion = gastosOperacion;
    }

    public EdoActVO getOtrosGastos()
    {
        return otrosGastos;
    }

    public void setOtrosGastos(EdoActVO otrosGastos)
    {
        this.otrosGastos = otrosGastos;
    }

    public EmpleadoVO getFirmante1()
    {
        return firmante1;
    }

    public void setFirmante1(EmpleadoVO firmante1)
    {
        this.firmante1 = firmante1;
    }

    public EmpleadoVO getFirmante2()
    {
        return firmante2;
    }

    public void setFirmante2(EmpleadoVO firmante2)
    {
        this.firmante2 = firmante2;
    }
}
