package edu.ixlavel.secadministracion.contabilidad.objetos;

/**
 * Number of rows a month holds in the self-generated income reports.
 */
public class MesAutogeneradoVO
{
    /**
     * Both default to 0. mes is stored as given, and nothing here limits it to a month range.
     */
    private int mes;
    private int tamanio;

    public int getMes()
    {
        return mes;
    }

    public void setMes(int mes)
    {
        this.mes = mes;
    }

    public int getTamanio()
    {
        return tamanio;
    }

    public void setTamanio(int tamanio)
    {
        this.tamanio = tamanio;
    }
}
