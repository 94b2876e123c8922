package edu.ixlavel.secadministracion.contabilidad.objetos;

/**
 * Every field is text. The no-arg constructor puts "" in all of them, so a fresh instance never
 * returns null from a getter; a null only appears when it is passed to the full constructor or to
 * a setter.
 */
public class ReciboCAEVO{

  private String numeroRecibo;
  private String claveRecibo;
  private String clave; //clave de la unida responsable
  private String nombreDepartamento;
  private String estado;
  private String nombreCajero;
  private String numeroFactura;
  private String nombreServicio;
  private String nombreArticulo;
  private String cantidad;
  private String neto;
  private String iva;
  private String total;
  private String fecha;
  private String turno;
  private String importe;

  /**
   * Every field is set to "", so reports can concatenate the getters without null checks.
   */
  public ReciboCAEVO(){
    numeroRecibo = "";
    claveRecibo = "";
    clave = "";
    nombreDepartamento = "";
    estado = "";
    nombreCajero = "";
    numeroFactura = "";
    nombreServicio = "";
    nombreArticulo = "";
    cantidad = "";
    neto = "";
    iva = "";
    total = "";
    turno = "";
    fecha = "";
    importe = "";
 }

  /**
   * The order of the sixteen positional parameters must match the callers exactly. All of them are
   * String, so the compiler cannot catch two arguments that were swapped.
   */
  public ReciboCAEVO(String numeroRecibo, String claveRecibo, String claveDep, String nombreDepartamento,
     String estado, String nombreCajero, String numeroFactura,String nombreServicio,
     String nombreArticulo,String cantidad,String neto,String iva, String total,
     String fecha, String turno, String importe){
    /** 0 */
    this.numeroRecibo = numeroRecibo;
    /** 1 */
    this.claveRecibo = claveRecibo;
    /** 2 */
    this.clave = claveDep;
    /** 3 */
    this.nombreDepartamento = nombreDepartamento;
    /** 4 */
    this.estado = estado;
    /** 5 */
    this.nombreCajero = nombreCajero;
    /** 6 */
    this.numeroFactura = numeroFactura;
    /** 7 */
    this.nombreServicio = nombreServicio;
    /** 8  */
    this.nombreArticulo = nombreArticulo;
    // Amounts such as cantidad, neto, iva, total and importe are stored as given; total is not
    // checked against neto plus iva.
    this.cantidad = cantidad;
    this.neto = neto;
    this.iva = iva;
    this.total = total;
    // Here fecha is assigned before turno, which matches the parameter order. The no-arg
    // constructor assigns them the other way round, which has no effect.
    this.fecha = fecha;
    this.turno = turno;
    this.importe = importe;
  }

  /**getter Número de Recibo
		* @return numeroRecibo
		*/
  public String getNumeroRecibo(){
    return numeroRecibo;
  }
  /** getter Clave Recibo
		* @return claveRecibo
		*/
  public String getClaveRecibo(){
    return claveRecibo;
  }
  /**getter Clave del Departamento
		* @return clave
		*/
  public String getClave(){
    // clave holds the department key taken from the claveDep constructor argument, not the receipt
    // key, which is kept in claveRecibo.
    return clave;
  }
  /**getter Nombre del Departamento
		* @return nombreDepartamento
		*/
  public String getNombreDepartamento(){
    return nombreDepartamento;
  }
  /** getter estado
		* @return estado
		*/
  public String getEstado(){
    return estado;
  }
  /**getter Nombre del cajero
		* @return nombreCajero
		*/
  public String getNombreCajero(){
    return nombreCajero;
  }
  /**getter numero de Factura
		* @return numeroFactura
		*/
  public String getNumeroFactura(){
    return numeroFactura;
  }
  /**getter Nombre del Servicio
		* @return nombreServicio
		*/
  public String getNombreServicio(){
    return nombreServicio;
  }
  /**getter Nombre del Articulo
		* @return nombreArticulo
		*/
  public String getNombreArticulo(){
    return nombreArticulo;
  }
  /** getter Cantidad
		* @return cantidad
		*/
  public String getCantidad(){
    return cantidad;
  }
/**getter Neto
		* @return neto
		*/
  public String getNeto(){
    return neto;
  }
  /**getter Iva
		* @return  Iva
		*/
   public String getIva(){
     return iva;
   }
   /**getter Total
  		* @return total
  		*/
    public String getTotal(){
      return total;
    }
    /**getter Fecha
 		* @return fecha
 		*/
    public String getFecha(){
      return fecha;
    }
    /**getter Turno
 		* @return turno
 		*/
    public String getTurno(){
      return turno;
    }
   /**getter  Importe
 		* @return importe
 		*/
     public String getImporte(){
       return importe;
     }

/**************************************************************************************/
     /**Setter numero Recibo
 		* @param numeroRecibo
 		*/
    public void setNumeroRecibo(String numeroRecibo){
      this.numeroRecibo = numeroRecibo;
    }
    /**setter Clave Recibo
 		* @param claveRecibo
 		*/
    public void setClaveRecibo(String claveRecibo){
      this.claveRecibo = claveRecibo;
    }
    /**setter Clave del Departamento
 		* @param clave
 		*/
    public void setClave(String clave){
      // Replaces the department key, not claveRecibo.
      this.clave = clave;
    }
    /**setter Nombre del Departamento
 		* @param nombreD
 		*/
    public void setNombreDepartamento(String nombreD){
      nombreDepartamento = nombreD;
    }
    /** setter estado
 		* @param est
 		*/
    public void setEstado(String est){
      estado = est;
    }
    /**setter Nombre del cajero
 		* @param nombreC
 		*/
    public void setNombreCajero(String nombreC){
      nombreCajero = nombreC;
    }
    /**setter numero de Factura
 		* @param numeroF
 		*/
    public void setNumeroFactura(String numeroF){
      numeroFactura = numeroF;
    }
    /**setter Nombre del Servicio
 		* @param nombreS
 		*/
    public void setNombreServicio(String nombreS){
      nombreServicio = nombreS;
    }
    /**setter Nombre del Articulo
		* @param nombreA
		*/
    public void setNombreArticulo(String nombreA){
      nombreArticulo = nombreA;
    }
    /**setter Cantidad
 		* @param can
 		*/
    public void setCantidad(String can){
      cantidad = can;
    }
    /**setter Neto
 		* @param net
 		*/
    public void setNeto(String net){
      neto = net;
    }
    /**setter Iva
  		* @param i
  		*/
     public void setIva(String i){
       iva = i;
     }
     /**setter Total
   		* @param t
   		*/
     public void setTotal(String t){
       total = t;
     }
     /**setter Fecha
  		* @param fech
  		*/
     public void setFecha(String fech){
       fecha = fech;
     }
     /**setter Turno
  		* @param tur
  		*/
     public void setTurno(String tur){
       turno = tur;
     }
    /**setter  Importe
  		* @param imp
  		*/
      public void setImporte(String imp){
        importe = imp;
      }
}
