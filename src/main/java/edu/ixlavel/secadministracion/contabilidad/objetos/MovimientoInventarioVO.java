/*
 * Holds the header of one inventory transfer as six text properties with plain accessors. There is
 * no parsing, validation or required order of calls.
 */
package edu.ixlavel.secadministracion.contabilidad.objetos;

/**
 * Header of an inventory transfer: official letter, date, time, origin, destination and reason.
 */
public class MovimientoInventarioVO
{
    private String oficio = "";
    /**
     * The date and time are separate strings, stored and printed as given, never parsed.
     */
    private String fecha = "";
    private String hora = "";
    /**
     * The origin and destination are free text. Nothing here stops them from being equal or empty.
     */
    private String origen = "";
    private String destino = "";
    private String motivo = "";

    public String getOficio()
    {
        return oficio;
    }

    public void setOficio(String oficio)
    {
        this.oficio = oficio;
    }

    public String getFecha()
    {
        return fecha;
    }

    public void setFecha(String fecha)
    {
        this.fecha = fecha;
    }

    public String getHora()
    {
        return hora;
    }

    public void setHora(String hora)
    {
        this.hora = hora;
    }

    public String getOrigen()
    {
        return origen;
    }

    public void setOrigen(String origen)
    {
        this.origen = origen;
    }

    public String getDestino()
    {
        return destino;
    }

    public void setDestino(String destino)
    {
        this.destino = destino;
    }

    public String getMotivo()
    {
        return motivo;
    }

    public void setMotivo(String motivo)
    {
        this.motivo = motivo;
    }
}
