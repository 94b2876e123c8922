/*
 * Turns a document type and a numeric state into the status legend text for a document.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

public class EtiquetaEstadoVO 
{
	private String etiqueta;

	/**
	 * Only states 1, 2, 3 and 8 produce text, each starting with "** La " followed by the given
	 * type; any other state gives an empty string. For example, tipoDoc "Factura" with estado 2
	 * gives "** La Factura ha sido confirmado por el Auxiliar Administrativo". The result is also
	 * kept in the etiqueta field, which is overwritten on each call.
	 */
	public String getEtiqueta(String tipoDoc, int estado)
	{
		switch (estado) 
		{
		  	case 1:
		  		etiqueta = new StringBuilder("** La ").append(tipoDoc).append(" aún no ha sido confirmado").toString();
		    	break;
		  	
		  	case 2:
		  		etiqueta = new StringBuilder("** La ").append(tipoDoc).append(" ha sido confirmado por el").append(" Auxiliar Administrativo").toString();
		    	break;
		    	
		  	case 3:
		  		etiqueta = new StringBuilder("** La ").append(tipoDoc).append(" ha sido autorizado por el ").append("Responsable Administrativo").toString();
		    	break;
		    
		  	case 8:
		  		etiqueta = new StringBuilder("** La ").append(tipoDoc).append(" ha sido cancelado ").toString();
		  		break;
		  		
		  	default:
		  		etiqueta = "";
		  		break;  
		}
		  
		return etiqueta;
	}
}
