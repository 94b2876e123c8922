package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

import java.util.ArrayList;
import java.util.Collection;

/**
 *
 * Clase para crear un reporte de Responsable usuario
 * 
 */
public class CatRespUserVO 
{
    /**
     * Holds every row added through setTabla; rows are never removed or replaced.
     */
    private Collection tabla = new ArrayList();
    private String fechaImp = "";
    private String horaImp = "";
    private String nivel = "";
    private String dep = "";
    private String usuario = "";

    /**
     * @param tabla auxiliar de los datos
     */
    public void setTabla(Object tabla) {
        // Despite the setter name, this appends one row to the collection rather than replacing
        // it, so calling it twice yields two rows.
        this.tabla.add(tabla);
    }

    /**
     * @return tabla
     */
    public Collection getTabla() {
        // Returns the live collection, so changes by the caller affect this object.
        return this.tabla;
    }

    /*
     * Setter de dep
     */
    public void setDep(String dep)
    {
        this.dep = dep;
    }

    /**Getter de la dependencia
     *
     * @return dependencia
     */
    public String getDep()
    {
        return dep;
    }


    /*
     * Setter de usuario
     */
    public void setUsuario(String us)
    {
        this.usuario = us;
    }

     /**
     * Getter del usuario
     * @return usuario
     */
    public String getUsuario()
    {
        return usuario;
    }


    /**
     * @return the fechaImp
     */
    public String getFechaImp() {
        return fechaImp;
    }

    /**
     * @param fechaImp the fechaImp to set
     */
    public void setFechaImp(String fechaImp) {
        this.fechaImp = fechaImp;
    }

    /**
     * @return the horaImp
     */
    public String getHoraImp() {
        return horaImp;
    }

    /**
     * @param horaImp the horaImp to set
     */
    public void setHoraImp(String horaImp) {
        this.horaImp = horaImp;
    }

    /**
     * @return the nivel
     */
    public String getNivel() {
        return nivel;
    }

    /**
     * @param nivel the nivel to set
     */
    public void setNivel(String nivel) {
        this.nivel = nivel;
    }
}//CatRespUserVO
