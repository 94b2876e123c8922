/*
 * Holds one line of a budget exercise report as text. It has identifying keys (partida, digit,
 * LEA, project, activity, budget key), period amount columns (original, expansion, reduction,
 * modified, committed, pending payment, paid, total, left to exercise, state) and a second,
 * private set of annual and extended columns. No arithmetic is done here; each amount is stored
 * exactly as the string passed in. The three constructors fill different subsets of fields and
 * leave the rest null, so callers must use the setters for whatever their constructor skips.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

public class EjercicioP {
  /**
   * These fields have no access modifier, so any class in this package can read or write them
   * directly without going through the accessors.
   */
  String partida;
  String digito;	
  String LEA;                       // Codigo que identifica la LEA
  String Proy;               // Proyecto
  String AE;				// Actividad Especifica
  String clavePresupuestaria;//Clave Presupuestal
  String OrigAutorizado;
  String AmpPresup;// Ampliacion Presupuestal
  String RedPresup;         // Reduccion Presupuestal
  String ModAutor;           // Modificado Autorizado
  String comprometido;		                // Comprometido
  String pendientePago;		// Pendiente de pago
  String pago;//pagado
  String total;       //Total
  String porEjercer;
  String estado;

  /**
   * Has no initializer, and the no-argument and 13-argument constructors do not set it, so this
   * field and the seven below stay null unless the 21-argument constructor or a setter fills them.
   */
  private String originalAnual;
  private String ampExt;
  private String redExt;
  private String modAnual;
  private String comprobadoPdte;
  private String comprobado;
  private String porComprobar;
  private String porEjercerAnual;

	public String getPartida() {
	return partida;
}
	public void setPartida(String partida) {
		this.partida = partida;
	}
	
	public String getDigito() {
		return digito;
	}
		public void setDigito(String digito) {
			this.digito = digito;
		}


  /**
   * Returns the value stored by setclavePresupuestal; the getter and setter end in different
   * words, so callers have to use both names.
   */
  public String getclavePresupuestaria() {
    return clavePresupuestaria;
  }
  public void setclavePresupuestal(String clavePresupuestaria) {
    this.clavePresupuestaria = clavePresupuestaria;
  }
  
  
  public String getLEA() {
	    return LEA;
	  }
	  public void setLEA(String LEA) {
	    this.LEA = LEA;
	  }
	  
	  public String getAE() {
		    return AE;
		  }
		  public void setAE(String AE) {
		    this.AE = AE;
		  }
  
  public String getProy() {
    return Proy;
  }
  public void setProy(String proy) {
	    Proy = proy;
	  }
  
   public String getOrigAutorizado() {
	    return OrigAutorizado;
	  }
	  public void setOrigAutorizado(String OrigAutorizado) {
	    this.OrigAutorizado = OrigAutorizado;
	  }
	  
	  public String getAmpPresup() {
		    return AmpPresup;
		  }
		  public void setAmpPresup(String AmpPresup) {
		    this.AmpPresup = AmpPresup;
		  }
		  
		  public String getRedPresup() {
			    return RedPresup;
			  }
			  public void setRedPresup(String RedPresup) {
			    this.RedPresup = RedPresup;
			  }
			  
			  public String getModAutor() {
				    return ModAutor;
				  }
				  public void setModAutor(String ModAutor) {
				    this.ModAutor = ModAutor;
				  }
  
    public String getComprometido() {
    return comprometido;
  }
  public void setComprometido(String comprometido) {
    this.comprometido = comprometido;
  }
   public String getPendientePago() {
    return pendientePago;
  }
  public void setPendientePago(String pendientePago) {
    this.pendientePago = pendientePago;
  } 
   public String getPago() {
    return pago;
  }
  public void setPago(String pago) {
    this.pago = pago;
  } 
  public String getTotal() {
	    return total;
	  }
	  public void setTotal(String total) {
	    this.total = total;
	  } 
  
   public String getPorEjercer() {
    return porEjercer;
  }
  public void setPorEjercer(String porEjercer) {
    this.porEjercer = porEjercer;
  } 
  
   public String getEstado() {
    return estado;
  }
  public void setEstado(String estado) {
    this.estado = estado;
  } 


   /**
    * Anual
    */
   public String getOriginalAnual() {
	  return originalAnual;
	}
	public void setOriginalAnual(String originalAnual) {
	  this.originalAnual = originalAnual;
	}
	
	public String getAmpExt() {
	  return ampExt;
	}
	public void setAmpExt(String ampExt) {
	  this.ampExt = ampExt;
	}
	
	public String getRedExt() {
	  return redExt;
	}
	public void setRedExt(String redExt) {
	  this.redExt = redExt;
	}
	
	public String getModAnual() {
	  return modAnual;
	}
	public void setModAnual(String modAnual) {
	  this.modAnual = modAnual;
	}
	
	/**
	 * Reads comprobadoPdte, which is filled only by the 21-argument constructor or by
	 * setComrpobadoPdte.
	 */
	public String getComrpobadoPdte() {
	  return comprobadoPdte;
	}
	public void setComrpobadoPdte(String comrpobadoPdte) {
	  comprobadoPdte = comrpobadoPdte;
	}	
	
	public String getComprobado() {
		return comprobado;
	}
	public void setComprobado(String comprobado) {
		this.comprobado = comprobado;
	}
	
	public String getPorComprobar() {
		return porComprobar;
	}
	public void setPorComprobar(String porComprobar) {
		this.porComprobar = porComprobar;
	}
	
	public String getPorEjercerAnual() {
	    return porEjercerAnual;
	}
	public void setPorEjercerAnual(String porEjercerAnual) {
	    this.porEjercerAnual = porEjercerAnual;
	}
	
  /**
   * Sets every field of the period group to an empty string, but the eight annual fields stay
   * null.
   */
  public EjercicioP() {
    partida        = "";
    digito		   =""; 
    LEA            = "";
    Proy           = ""; 
    AE			   = "";
    clavePresupuestaria = "";
    OrigAutorizado = "";
	AmpPresup       = "";
	RedPresup       = "";
	ModAutor     ="";
    comprometido   = "";
    pendientePago   = "";
    pago   = "";
    total    = "";
    porEjercer = "";
    estado		= "";
  }
 /**
  * Parameters follow the column order LEA, project, activity, budget key, original, expansion,
  * reduction, modified, committed, pending payment, paid, total and left to exercise. partida,
  * digito and estado are not assigned, so with this constructor they stay null, along with all
  * annual fields.
  */
 public EjercicioP(String LEA, String Proy, String AE, String clavePresupuestaria, String OrigAutorizado, 
		 			String AmpPresup, String RedPresup, String ModAutor,String comprometido, String pendientePago,
		 			String pago, String total, String porEjercer) {    
	    this.LEA            = LEA;
	    this.Proy           = Proy;
	    this.AE			   = AE;
	    this.clavePresupuestaria = clavePresupuestaria;
	    this.OrigAutorizado = OrigAutorizado;
		this.AmpPresup       = AmpPresup;
		this.RedPresup       = RedPresup;
		this.ModAutor     = ModAutor;
	    this.comprometido   = comprometido;
	    this.pendientePago   = pendientePago;
	    this.pago   = pago;
	    this.total    = total;
	    this.porEjercer = porEjercer;
	  }
 
 /**
  * Each annual value comes right after its period counterpart: OrigAnual after OrigAutorizado,
  * ampExt and redExt after the expansion and reduction, modAnual after ModAutor, then
  * comprobadoPdte, comprobado and porComprobar between comprometido and pendientePago, and
  * porEjercerAnual last. Every parameter is a String, so swapping two positions still compiles.
  * partida, digito and estado stay null.
  */
 public EjercicioP(String LEA, String Proy, String AE, String clavePresupuestaria, 
		 			String OrigAutorizado, String OrigAnual,
		 			String AmpPresup, String RedPresup, 
		 			String ampExt, String redExt,
		 			String ModAutor, String modAnual,
		 			String comprometido, String comprobadoPdte, String comprobado, String porComprobar,
		 			String pendientePago, String pago, 
		 			String total, String porEjercer, String porEjercerAnual) {    
	    this.LEA            = LEA;
	    this.Proy           = Proy;
	    this.AE			   = AE;
	    this.clavePresupuestaria = clavePresupuestaria;
	    this.OrigAutorizado = OrigAutorizado;
	    this.originalAnual  = OrigAnual;
	    
		this.AmpPresup       = AmpPresup;
		this.RedPresup       = RedPresup;
		
		this.ampExt = ampExt;
		this.redExt = redExt;
		
		this.ModAutor     = ModAutor;
		this.modAnual = modAnual;
		
	    this.comprometido   = comprometido;
	    this.comprobadoPdte = comprobadoPdte;
	    this.comprobado = comprobado;
	    this.porComprobar = porComprobar;
	    
	    this.pendientePago   = pendientePago;
	    this.pago   = pago;
	    this.total    = total;
	    
	    this.porEjercer = porEjercer;
	    this.porEjercerAnual = porEjercerAnual;
	  }

  /**
   * Only builds one empty instance and discards it, with no output.
   */
  public static void main(String[] args) {
    new EjercicioP();
  }
}
