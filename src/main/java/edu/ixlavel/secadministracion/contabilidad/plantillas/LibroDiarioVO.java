/*
 * Holds the data a journal-book report template reads: header texts, stamp strings, period dates,
 * debit and credit totals as preformatted strings, four EmpleadoVO signers, a watermark flag and
 * the entry rows. String fields start as empty strings, so a template that reads one before its
 * setter runs prints a blank. Entries are appended one at a time through setElementoLibroDiario
 * and read back through getElementosLibroDiario.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;

import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class LibroDiarioVO
{
	/**
	 * Totals and dates are kept as text, so the caller formats amounts before setting them and
	 * nothing here does arithmetic on them.
	 */
	private String leyendaSello   = "";
	private String cadenaSello    = "";
	private String tituloFormato  = "";
	private String fechaInicio    = "";
	private String fechaFin       = "";
	private String dependencia    = "";
	private String subtotalDebe   = "";
	private String totalDebe      = "";
	private String subtotalHaber  = "";
	private String totalHaber     = "";
	/**
	 * A primitive flag, so it reads false until setBanMarcAgua is called.
	 */
	private boolean banMarcAgua;
	
	/**
	 * The four signer fields stay null until their setters run, so their getters can return null.
	 */
	private EmpleadoVO empElaboro = null;
	private EmpleadoVO empSuperviso = null;
	private EmpleadoVO empAutorizo = null;
	private EmpleadoVO empImprimio = null;
	
	private String fechaRec = "";
	private String horaRec  = "";
	private String fechaImpresion = "";
	
	/**
	 * Starts at 0, but setTipoContabilidad accepts null, and unboxing a null return into an int
	 * would throw.
	 */
	private Integer tipoContabilidad = 0;
	
	/**
	 * Stored apart from elementosLibroDiario; setting it with setEntradaL does not add it to the
	 * list.
	 */
	private EntradaLibroDiarioVO entradaLDiario;
	private ArrayList<EntradaLibroDiarioVO> elementosLibroDiario = new ArrayList<EntradaLibroDiarioVO>();
	public void setFechaImpresion(String fecha){this.fechaImpresion = fecha;}
	public String getFechaImpresion(){return fechaImpresion;}
	public void setFecha(String fecha){this.fechaRec = fecha;}
	public String getFecha(){return fechaRec;}
	public void setHora(String hora){this.horaRec = hora;}
	public String getHora(){return horaRec;}
	
	/**
	 * Returns the list itself as a raw Collection, so changes made through it by a caller show up
	 * in this object.
	 */
	public Collection getElementosLibroDiario(){ return this.elementosLibroDiario; }
	/**
	 * Appends rather than replaces, so calling it three times gives a list of three entries in
	 * call order; duplicates and null entries are added as given.
	 */
	public void setElementoLibroDiario( EntradaLibroDiarioVO entrada ){
		if( this.elementosLibroDiario == null )
			 this.elementosLibroDiario = new ArrayList<EntradaLibroDiarioVO>();
		this.elementosLibroDiario.add( entrada );
	}

	public void setTotalDebe(String totalDebe){ this.totalDebe = totalDebe; }
	public String getTotalDebe(){ return this.totalDebe; }

	public void setTotalHaber(String totalHaber){ this.totalHaber = totalHaber ;}
	public String getTotalHaber(){ return this.totalHaber; }

	public void setSubTotalHaber(String subHaber){ this.subtotalHaber =  subHaber; }
	public String getSubTotalHaber(){ return this.subtotalHaber ;}

	public void setSubTotalDebe(String subDebe){ this.subtotalDebe = subDebe; }
	public String getSubTotalDebe(){ return this.subtotalDebe ;}

	public void setEntradaL(EntradaLibroDiarioVO entrada){ this.entradaLDiario = entrada; }
	public EntradaLibroDiarioVO getEntradaL(){ return this.entradaLDiario; }

	
	public void setImprimio( EmpleadoVO empleado )
	{ this.empImprimio = empleado;   }
	
	public EmpleadoVO getImprimio()
	{ return this.empImprimio;   }
	
	public void setAutorizo( EmpleadoVO empleado )
	{ this.empAutorizo = empleado;   }
	
	public EmpleadoVO getAutorizo()
	{ return this.empAutorizo;   }

	public void setSuperviso( EmpleadoVO empleado )
	{ this.empSuperviso = empleado;   }
	
	public EmpleadoVO getSuperviso()
	{ return this.empSuperviso;   }
	
	
	
	public void setElaboro( EmpleadoVO empleado )
	{ this.empElaboro = empleado;   }
	
	public EmpleadoVO getElaboro()
	{ return this.empElaboro;   }
	
	
	
	
	public void setTituloFormato( String srTitulo )
	{
		tituloFormato = srTitulo;
		
	}
	
	
	public void setFechaInicio( String srFecha )
	{
		fechaInicio = srFecha;
		
	}

	
	public void setFechaFin( String srFecha )
	{
		fechaFin = srFecha;
		
	}
	
	public void setCadenaSello ( String CadenaSello )
	{
		cadenaSello = CadenaSello;
		
	}

	public void setLeyendaSello ( String LeyendaSello)
	{
		leyendaSello = LeyendaSello;
		
	}


	public void setBanMarcAgua ( boolean bandera )
	{
		this.banMarcAgua = bandera;
		
	}


	public void setDependencia ( String dependencia)
	{
		this.dependencia = dependencia;
		
	}


	public String getTituloFormato ( )
	{
		return this.tituloFormato;
		
	}
	


	public String getFechaInicio( )
	{
		return this.fechaInicio;
		
	}


	public String getFechaFin( )
	{
		return this.fechaFin;
		
	}

	public String getLeyendaSello ( )
	{
		return this.leyendaSello;
		
	}

	public String getCadenaSello ( )
	{
		return this.cadenaSello;
		
	}
	/**
	 * Follows the get prefix rather than is, so anything reading it by bean-property naming looks
	 * for getBanMarcAgua.
	 */
	public boolean getBanMarcAgua( )
	{
		return(this.banMarcAgua);
		
	}

	public String getDependencia( )
	{
		return(this.dependencia);
		
	}

	public void setTipoContabilidad(Integer tipo) {
		this.tipoContabilidad = tipo;
	}
	
	public Integer getTipoContabilidad(){
		return this.tipoContabilidad;
	}

	/**
	 * Members of the 2013 journal book (LibroDiarioPl2013): UR key, dependency name, fiscal year,
	 * month, the auxiliary total of the carried-forward row, and the rows to print.
	 */
	private String claveUres = "";
	private String nomdepend = "";
	private String ejercicioFiscal = "";
	private String mes = "";
	private String aux1 = "";
	private List<LibroDiarioPartidasVO> encb = new ArrayList<LibroDiarioPartidasVO>();

	public void setClaveUres(String claveUres){ this.claveUres = claveUres; }
	public String getClaveUres(){ return this.claveUres; }

	public void setNomdepend(String nomdepend){ this.nomdepend = nomdepend; }
	public String getNomdepend(){ return this.nomdepend; }

	public void setEjercicioFiscal(String ejercicio){ this.ejercicioFiscal = ejercicio; }
	public String getEjercicioFiscal(){ return this.ejercicioFiscal; }

	public void setMes(String mes){ this.mes = mes; }
	public String getMes(){ return this.mes; }

	public void setAux1(String aux1){ this.aux1 = aux1; }
	public String getAux1(){ return this.aux1; }

	/**
	 * Replaces the list reference outright, so a caller's later changes to the passed list show up
	 * here, and passing null makes getEncb return null.
	 */
	public void setEncb(List<LibroDiarioPartidasVO> encb){ this.encb = encb; }
	public List<LibroDiarioPartidasVO> getEncb(){ return this.encb; }
}
