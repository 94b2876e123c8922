/*
 * Describes one account of the chart of accounts as independent properties with no logic of their
 * own. The six key segments, the level and the last-level flag are all kept as text, so any
 * numeric or yes/no reading of them happens in the caller. The fields can be set in any order.
 */
package edu.ixlavel.secadministracion.contabilidad.objetos;

/**
 * Account of the chart of accounts: its key in up to six levels (ctan1 to ctan6), description, level and whether it is a last-level account. Tipo 1 marks a heading row.
 */
public class CuentasContablesVO
{
    /**
     * The int defaults to 0 when unset, which places the row outside the heading case described
     * above.
     */
    private int tipo;
    /**
     * The year is kept as text, so its format depends only on what the caller passes.
     */
    private String anio = "";
    /**
     * The six segments start empty. A higher-level account normally leaves its deeper segments
     * empty, which prints as blank cells.
     */
    private String ctan1 = "";
    private String ctan2 = "";
    private String ctan3 = "";
    private String ctan4 = "";
    private String ctan5 = "";
    private String ctan6 = "";
    private String descripcion = "";
    /**
     * The level and the last-level flag are strings, not a number and a boolean. Any comparison of
     * them has to be done on text by the caller.
     */
    private String nivel = "";
    private String ultimoNivel = "";

    public int getTipo()
    {
        return tipo;
    }

    public void setTipo(int tipo)
    {
        this.tipo = tipo;
    }

    public String getAnio()
    {
        return anio;
    }

    public void setAnio(String anio)
    {
        this.anio = anio;
    }

    public String getCtan1()
    {
        return ctan1;
    }

    public void setCtan1(String ctan1)
    {
        this.ctan1 = ctan1;
    }

    public String getCtan2()
    {
        return ctan2;
    }

    public void setCtan2(String ctan2)
    {
        this.ctan2 = ctan2;
    }

    public String getCtan3()
    {
        return ctan3;
    }

    public void setCtan3(String ctan3)
    {
        this.ctan3 = ctan3;
    }

    public String getCtan4()
    {
        return ctan4;
    }

    public void setCtan4(String ctan4)
    {
        this.ctan4 = ctan4;
    }

    public String getCtan5()
    {
        return ctan5;
    }

    public void setCtan5(String ctan5)
    {
        this.ctan5 = ctan5;
    }

    public String getCtan6()
    {
        return ctan6;
    }

    public void setCtan6(String ctan6)
    {
        this.ctan6 = ctan6;
    }

    public String getDescripcion()
    {
        return descripcion;
    }

    public void setDescripcion(String descripcion)
    {
        this.descripcion = descripcion;
    }

    public String getNivel()
    {
        return nivel;
    }

    public void setNivel(String nivel)
    {
        this.nivel = nivel;
    }

    public String getUltimoNivel()
    {
        return ultimoNivel;
    }

    public void setUltimoNivel(String ultimoNivel)
    {
        this.ultimoNivel = ultimoNivel;
    }
}
