package edu.ixlavel.secadministracion.contabilidad.objetos;

/**
 * Memorandum account line of the balance sheet (cuentas de orden): its description and the amounts on the assets and liabilities side.
 */
public class CuentaOrdenVO
{
    private String descripcion = "";
    /**
     * Both amounts are text as given and start empty. Nothing here requires only one side to be
     * filled.
     */
    private String activo = "";
    private String pasivo = "";

    public String getDescripcion()
    {
        return descripcion;
    }

    public void setDescripcion(String descripcion)
    {
        this.descripcion = descripcion;
    }

    public String getActivo()
    {
        return activo;
    }

    public void setActivo(String activo)
    {
        this.activo = activo;
    }

    public String getPasivo()
    {
        return pasivo;
    }

    public void setPasivo(String pasivo)
    {
        this.pasivo = pasivo;
    }
}
