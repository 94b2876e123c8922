/*
 * Carries a Cheque with its DependenciaVO, bank movement text, who printed it and the print and
 * delivery dates, for printing a cheque record. Values are only stored and returned, never checked
 * or transformed.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

public class FichaChequeVO {
	
	private Cheque cheque;
	private DependenciaVO dep;
	private String movBancario;
	private String imprimio;
	private String fechaImp;
	/**
	 * Defaults to ten spaces rather than null or empty, so an unset delivery date still takes up
	 * blank room when printed; every other field here defaults to null.
	 */
	private String fechaEntrega = "          ";

	public DependenciaVO getDep()
	{
		return dep;
	}

	public void setDep(DependenciaVO dep)
	{
		this.dep = dep;
	}

	public String getMovBancario()
	{
		return movBancario;
	}

	public void setMovBancario(String movBancario)
	{
		this.movBancario = movBancario;
	}

	public Cheque getCheque() 
	{
		return cheque;
	}

	public void setCheque(Cheque cheque)
	{
		this.cheque = cheque;
	}

	public String getImprimio() 
	{
		return imprimio;
	}

	public void setImprimio(String imprimio) 
	{
		this.imprimio = imprimio;
	}

	public String getFechaImp() 
	{
		return fechaImp;
	}

	public void setFechaImp(String fechaImp)
	{
		this.fechaImp = fechaImp;
	}
	
	public void setFechaEntrega(String fechaEntrega) 
	{
		this.fechaEntrega = fechaEntrega;
	}
	
	public String getFechaEntrega() 
	{
		return fechaEntrega;
	}
}
