/*
 * Holds one printed line of the journal book: an int row style plus sixteen text columns covering
 * the poliza, date, administrative and budget keys, auxiliaries and amounts. tipoRenglon defaults
 * to 0 and every text to an empty string, so a line with only some columns set prints the rest
 * blank. The class only stores values; nothing here checks that the columns set suit the chosen
 * row style.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;

/**
 * One line of the 2013 journal book: poliza, date, administrative key, UR, budget items, auxiliaries, partial, debit, credit and balances; tipoRenglon selects the row style.
 */
public class LibroDiarioPartidasVO
{
    /**
     * tipoRenglon is an unchecked int, so any value set is passed on as is.
     */
    private int tipoRenglon;
    private String numPol = "";
    private String fecha = "";
    private String claveAdmva = "";
    private String ur = "";
    /**
     * cog, partidaGenerica and partidaEspecifica are separate texts. Nothing here derives one from
     * another or checks them against nombrePartida.
     */
    private String cog = "";
    private String partidaGenerica = "";
    private String partidaEspecifica = "";
    private String nombrePartida = "";
    /**
     * aux1 and aux2 are independent text columns; either can be set without the other.
     */
    private String aux1 = "";
    private String aux2 = "";
    /**
     * nivelParcial is text set alongside parcial. Neither is parsed here, so both print exactly as
     * supplied.
     */
    private String nivelParcial = "";
    private String parcial = "";
    /**
     * debe, haber and saldos are independent texts. saldos is not computed from debe and haber, so
     * whatever balance the caller sets is printed as is.
     */
    private String debe = "";
    private String haber = "";
    private String saldos = "";
    /**
     * lineaUsuario is a free text column that starts empty like the others and has no link to the
     * amount fields.
     */
    private String lineaUsuario = "";

    public int getTipoRenglon()
    {
        return tipoRenglon;
    }

    public void setTipoRenglon(int tipoRenglon)
    {
        this.tipoRenglon = tipoRenglon;
    }

    public String getNumPol()
    {
        return numPol;
    }

    public void setNumPol(String numPol)
    {
        this.numPol = numPol;
    }

    public String getFecha()
    {
        return fecha;
    }

    public void setFecha(String fecha)
    {
        this.fecha = fecha;
    }

    public String getClaveAdmva()
    {
        return claveAdmva;
    }

    public void setClaveAdmva(String claveAdmva)
    {
        this.claveAdmva = claveAdmva;
    }

    public String getUr()
    {
        return ur;
    }

    public void setUr(String ur)
    {
        this.ur = ur;
    }

    public String getCog()
    {
        return cog;
    }

    public void setCog(String cog)
    {
        this.cog = cog;
    }

    public String getPartidaGenerica()
    {
        return partidaGenerica;
    }

    public void setPartidaGenerica(String partidaGenerica)
    {
        this.partidaGenerica = partidaGenerica;
    }

    public String getPartidaEspecifica()
    {
        return partidaEspecifica;
    }

    public void setPartidaEspecifica(String partidaEspecifica)
    {
        this.partidaEspecifica = partidaEspecifica;
    }

    public String getNombrePartida()
    {
        return nombrePartida;
    }

    public void setNombrePartida(String nombrePartida)
    {
        this.nombrePartida = nombrePartida;
    }

    public String getAux1()
    {
        return aux1;
    }

    public void setAux1(String aux1)
    {
        this.aux1 = aux1;
    }

    public String getAux2()
    {
        return aux2;
    }

    public void setAux2(String aux2)
    {
        this.aux2 = aux2;
    }

    public String getNivelParcial()
    {
        return nivelParcial;
    }

    public void setNivelParcial(String nivelParcial)
    {
        this.nivelParcial = nivelParcial;
    }

    public String getParcial()
    {
        return parcial;
    }

    public void setParcial(String parcial)
    {
        this.parcial = parcial;
    }

    public String getDebe()
    {
        return debe;
    }

    public void setDebe(String debe)
    {
        this.debe = debe;
    }

    public String getHaber()
    {
        return haber;
    }

    public void setHaber(String haber)
    {
        this.haber = haber;
    }

    public String getSaldos()
    {
        return saldos;
    }

    public void setSaldos(String saldos)
    {
        this.saldos = saldos;
    }

    public String getLineaUsuario()
    {
        return lineaUsuario;
    }

    public void setLineaUsuario(String lineaUsuario)
    {
        this.lineaUsuario = lineaUsuario;
    }
}
