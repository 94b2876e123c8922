package edu.ixlavel.secadministracion.contabilidad.objetos;

public class DetallePolizasCpVO {
    
    /**
     * Every field starts as "", so the getters give an empty string and not null until they are
     * set.
     */
    private String clavePresupuestal="";
    private String noOP="";
    private String con="";
    private String periodo="";
    private String poliza="";
    /**
     * importe is kept as text, so nothing here parses it or checks that it is a number.
     */
    private String importe="";
    
 
    
    /**
     * @param clavePresupuestal variable de acceso en los setters y getters
     */
    public void setClavePresupuestal(String clavePresupuestal){
        this.clavePresupuestal=clavePresupuestal;
    }
    
    
    /**
     * @param noOP variable de acceso en los setters y getters
     */
    public void setNoOP(String noOP){
        this.noOP=noOP;
    }
    
    
    /**
     * @param con variable de acceso en los setters y getters
     */
    public void setCon(String con){
        this.con=con;
    }
    
    
    
    /**
     * @param periodo variable de acceso en los setters y getters
     */
    public void setPeriodo(String periodo){
        this.periodo=periodo;
    }
    
    
    
    /**
     * @param poliza variable de acceso en los setters y getters
     */
    public void setPoliza(String poliza){
        this.poliza=poliza;
    }
    
    
    /**
     * @param importe variable de acceso en los setters y getters
     */
    public void setImporte(String importe){
        this.importe=importe;
    }
    
    
    /**
     * @return clavePresupuestal
     */
    public String getClavePresupuestal(){
        return this.clavePresupuestal;
    }
    
    
    /**
     * @return noOP
     */
    public String getNoOP(){
        return this.noOP;
    }
    
    
    /**
     * @return con
     */
    public String getCon(){
        return this.con;
    }
    
    
    /**
     * @return periodo
     */
    public String getPeriodo(){
        return this.periodo;
    }
    
    
    /**
     * @return poliza
     */
    public String getPoliza(){
        return this.poliza;
    }
    
    
    
    /**
     * @return importe
     */
    public String getImporte(){
        return this.importe;
    }
    

  
    
   
}
