package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

/**
 *
 * Clase para el conteo, monto, tipo de documento y descripcion
 * para la impresión del cheque
 */
public class ChequeConteo
{
    private String conteo;
    private String data;
    private String importe;
    private int tipoDoc;

    private int anio;

    /**
     * @return the anio
     */
    public int getAnio() {
        return anio;
    }

    /**
     * @param anio the anio to set
     */
    public void setAnio(int anio) {
        this.anio = anio;
    }



    /**
     * @param cont the conteo to set
     */
    public void setConteo(String cont)
    {
        this.conteo = cont;
        
    }

    /**
     * @return the conteo
     */
    public String getConteo()
    {
        return this.conteo;
    }
    
    /**
     * @param dat the data to set
     */
    public void setData(String dat)
    {
        this.data = dat;
    }

    /**
     * @return the data
     */
    public String getData()
    {
        return this.data;
    }

    /**
     * @return the importe
     */
    public String getImporte()
    {
        return this.importe;
    }

    /**
     * @param dat the tipoDoc to set
     */
    public void setTipodoc(int dat)
    {
        this.tipoDoc = dat;
    }

    /**
     * @return the tipoDoc
     */
    public int getTipodoc()
    {
        return this.tipoDoc;
    }
    
    
    /**+
     * <p> Guarda el monto o precio del articulo </p>
     * @param imp Monto o precio del artículo
     */
    public void setImporte(String imp)
    {
        this.importe = imp;
    } // Fin setImporte
}
