package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

/**
 * Detail row whose activity is kept as an int; partida starts null while the other text fields
 * start as a single space.
 */
public class DetalleVO
{
	private String       proyecto	    = " ";
	private int          Actividad;
	private String       partida;
	private String       mesAfectacion  = " ";
	private String       Comprometido   = " ";
	
	public String getProyecto()
	{
		return proyecto;
	}

	public void setProyecto( String proyecto )
	{
		this.proyecto = proyecto;
	}


	
	public int getActividad() 
	{
		return Actividad;
	}

	/**
	 * Takes text but stores an int, so a null, empty or non-numeric value throws
	 * NumberFormatException and leaves the old value in place.
	 */
	public void setActividad( String Actividad ) 
	{
		this.Actividad = Integer.parseInt( Actividad );
	}



	/**
	 * obtiene la partida
	 * @return partida
	 */
	public String getPartida()
	{
		return partida;
	}
	
	/**
	 * establece la partida
	 * @param partida
	 */
	public void setPartida( String partida )
	{
		this.partida = partida;
	}

	/**
	 * obtiene el mes de afectacion
	 */
	public String getMesAfectacion()
	{
		return mesAfectacion;
	}
	
	/**
	 * establece el mes de afectacion
	 * @param mesAfectacion
	 */
	public void setMesAfectacion( String mesAfectacion )
	{
		this.mesAfectacion = mesAfectacion;
	}

	/**
	 * obtiene el Comprometido
	 * @return Comprometido
	 */
	public String getComprometido()
	{
		return Comprometido;	
	}
	
	/**
	 * establece el Comprometido
	 */
	public void setComprometido( String Comprometido )
	{
		this.Comprometido = Comprometido;		
	}
	
}
