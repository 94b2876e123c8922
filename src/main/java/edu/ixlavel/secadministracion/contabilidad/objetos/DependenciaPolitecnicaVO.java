package edu.ixlavel.secadministracion.contabilidad.objetos;

public class DependenciaPolitecnicaVO {
   /**
    * Every field starts as an empty string rather than null, so a fresh instance gives "" from
    * each getter.
    */
   private String clave="";
   private String desCorta="";
   private String desLarga="";
   private String nivel="";
   private String vigente="";
   
   
   /**
     * @param clave-variable de acceso clave de la DependenciaPolitecnica
     */
    public void setClave(String clave){
        this.clave=clave;
    }
    
    
    
    /**
     * @param desCorta-variable de acceso Descripcion Corta de la DependenciaPolitecnica
     */
    public void setDesCorta(String desCorta){
        this.desCorta=desCorta;
    }
    
    
    
    /**
     * @param desLarga-variable de acceso Descripcion Larga de la DependenciaPolitecnica
     */
    public void setDesLarga(String desLarga){
        this.desLarga=desLarga;
    }
    
    
    
    /**
     * @param nivel-variable de acceso nivel de la DependenciaPolitecnica
     */
    public void setNivel(String nivel){
        this.nivel=nivel;
    }
    
    
    /**
     * @param vigente-variable de acceso estado de la DependenciaPolitecnica
     */
    public void setVigente(String vigente){
        this.vigente=vigente;
    }
    
    
    /**
     * @return clave- clave de la DependenciaPolitecnica
     */
    public String getClave(){
        return this.clave;
    }
    
    
    /**
     * @return desCorta-Descripcion Corta de la DependenciaPolitecnica
     */
    public String getDesCorta(){
        return this.desCorta;
    }
    
    
    /**
     * @return desLarga-Descripcion Larga de la DependenciaPolitecnica
     */
    public String getDesLarga(){
        return this.desLarga;
    }
    
    
    /**
     * @return nivel-Nivel de la DependenciaPolitecnica
     */
    public String getNivel(){
        return this.nivel;
    }
    
    /**
     * @return vigente-Estado de la DependenciaPolitecnica
     */
    public String getVigente(){
        return this.vigente;
    }
    
}
