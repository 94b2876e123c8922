package edu.ixlavel.secadministracion.contabilidad.objetos;

public class DetalleRelacionOPVO {
    // totales de la relacion
    private String totalOP="";
    private String totalFinal="";  
    private String ordenPago="";
    private String con="";
    private String periodo="";
    private String noPoliza="";
    private String fechaExp="";
    private String status="";
    private String usuario="";
    private String operBancPagada="";
    /**
     * total is an instance field and stays separate from the totals above.
     */
    private String total="";
    private String observacion="";
    
    
      /**
     * @return totalOP
     */
    public String getTotalOP() {
        return totalOP;
    }
    
        
    /**
     * @return totalFinal
     */
    public String getTotalFinal() {
        return totalFinal;
    }
    
    /**
     * @return ordenPago
     */
    public String getOrdenPago(){
        return this.ordenPago;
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
     * @return noPoliza
     */
    public String getNoPoliza(){
        return this.noPoliza;
    }
    
    
    /**
     * @return fechaExp
     */
    public String getFechaExp(){
        return this.fechaExp;
    }
    
    
    /**
     * @return status
     */
    public String getStatus(){
        return this.status;
    }
    
    
    /**
     * @return usuario
     */
    public String getUsuario(){
        return this.usuario;
    }
    
    
    /**
     * @return operBancPagada
     */
    public String getOperBancPagada(){
        return this.operBancPagada;
    }
    
    
    /**
     * @return total
     */
    public String getTotal(){
        return this.total;
    }
    
    
    /**
     * @return observacion
     */
    public String getObservacion(){
        return this.observacion;
    }
    
    
    
    /**
     * @param totalOP variable de acceso
     */
    public void setTotalOP(String totalOP) {
        this.totalOP=totalOP;
    }
    
    
    /**
     * @param totalFinal variable de acceso
     */
    public void setTotalFinal(String totalFinal) {
        this.totalFinal=totalFinal;
    }
    
            
    /**
     * @param ordenPago variable de acceso
     */
    public void setOrdenPago(String ordenPago){
        this.ordenPago=ordenPago;
    }
    
    
    /**
     * @param con variable de acceso
     */
    public void setCon(String con){
        this.con=con;
    }
    
    
    /**
     * @param periodo variable de acceso
     */
    public void setPeriodo(String periodo){
        this.periodo=periodo;
    }
    
    
    /**
     * @param noPoliza variable de acceso
     */
    public void setNoPoliza(String noPoliza){
        this.noPoliza=noPoliza;
    }
    
    
    
    /**
     * @param fechaExp variable de acceso
     */
    public void setFechaExp(String fechaExp){
        this.fechaExp=fechaExp;
    }
    
    
    /**
     * @param status variable de acceso
     */
    public void setStatus(String status){
        this.status=status;
    }
    
    
    /**
     * @param usuario variable de acceso
     */
    public void setUsuario(String usuario){
        this.usuario=usuario;
    }
    
    
    /**
     * @param operBancPagada variable de acceso
     */
    public void setOperBancPagada(String operBancPagada){
        this.operBancPagada=operBancPagada;
    }
    
    
    /**
     * @param total variable de acceso
     */
    public void setTotal(String total){
        this.total=total;
    }
    
    
    /**
     * @param observacion variable de acceso
     */
    public void setObservacion(String observacion){
        this.observacion=observacion;
    }
}
