/*
 * Holds one responsible unit's key and name together with its product, rights, other-income and
 * total amounts, all as strings, through public fields and matching getters and setters.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;

public class IngresosExcedentesVO 
{
	/**
	 * The fields are public, so code can set them without the setters; amounts are kept as text
	 * exactly as given, with no parsing or formatting.
	 */
	public String ClaveUR;
	public String NombreUr;
	
	//Totales
	public String TotalProductos;
	public String TotalDerechos;
	public String TotalAprovechamientos;
	public String TotalIngreso;
	public String getNombreUr() {
		return NombreUr;
	}

	public void setNombreUr(String nombreUr) {
		NombreUr = nombreUr;
	}

	public String getTotalProductos() {
		return TotalProductos;
	}

	public void setTotalProductos(String totalProductos) {
		TotalProductos = totalProductos;
	}

	public String getTotalDerechos() {
		return TotalDerechos;
	}

	public void setTotalDerechos(String totalDerechos) {
		TotalDerechos = totalDerechos;
	}

	public String getTotalAprovechamientos() {
		return TotalAprovechamientos;
	}

	public void setTotalAprovechamientos(String totalAprovechamientos) {
		TotalAprovechamientos = totalAprovechamientos;
	}

	public String getTotalIngreso() {
		return TotalIngreso;
	}

	public void setTotalIngreso(String totalIngreso) {
		TotalIngreso = totalIngreso;
	}

	public String getClaveUR() {
		return ClaveUR;
	}

	public void setClaveUR(String claveUR) {
		ClaveUR = claveUR;
	}

}
