/*
 * Describes a generic table report: a title row with per-column percentage strings, data rows as
 * FilaReporte objects, subtitles keyed by position, and page and heading text. Nothing here ties
 * the lists to the counts: numeroColumnas and numeroRegistros are set on their own, so callers
 * must keep them matching the rows they add.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

import java.util.ArrayList;
import java.util.HashMap;

public class GenericoVO 
{
	private FilaReporte titulos;
	private ArrayList datos = new ArrayList();
	private HashMap subtitulos = new HashMap();
	private String[] porcentajes;
	
	/**
	 * These text fields start null and the two counts start at 0 until set.
	 */
	private String orientacion;
	private String secretaria;
	private String direccion;
	private String titulo;
	private String subtitulo;
	private int numeroColumnas;
	private String imprimio;
	private int numeroRegistros;
	
	/**
	 * Sets the title row and its percentages together so the two stay paired. The percentages
	 * array is kept as passed, not copied.
	 */
	public void setTitulos (FilaReporte tablas, String[] porcentajes)
	{
		this.titulos = tablas;
		this.porcentajes = porcentajes;
	}

	/**
	 * A later call with the same position replaces the earlier subtitle, since a HashMap keeps one
	 * value per key.
	 */
	public void addSubtitulos (String posicion, String subtitulos)
	{
		this.subtitulos.put(posicion, subtitulos);
	}

	/**
	 * Rows are kept in insertion order, and getDatos returns this same list.
	 */
	public void addDatos (FilaReporte datos)
	{
	  this.datos.add(datos);
	}

	public FilaReporte getTitulos() {
	  return titulos;
	}

	public ArrayList getDatos() {
	  return datos;
	}

	public String[] getPorcentajes() {
		return porcentajes;
	}

	public HashMap getSubtitulos() {
		return subtitulos;
	}

	public String getOrientacion() {
		return orientacion;
	}

	public String getSecretaria() {
		return secretaria;
	}

	public String getDireccion() {
		return direccion;
	}

	public String getTitulo() {
		return titulo;
	}

	public String getSubtitulo() {
		return subtitulo;
	}

	public int getNumeroColumnas() {
		return numeroColumnas;
	}

	public String getImprimio() {
		return imprimio;
	}

	public int getNumeroRegistros() {
		return numeroRegistros;
	}

	public void setOrientacion(String orientacion) {
		this.orientacion = orientacion;
	}

	public void setSecretaria(String secretaria) {
		this.secretaria = secretaria;
	}

	public void setDireccion(String direccion) {
		this.direccion = direccion;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public void setSubtitulo(String subtitulo) {
		this.subtitulo = subtitulo;
	}

	public void setNumeroColumnas(int numeroColumnas) {
		this.numeroColumnas = numeroColumnas;
	}

	public void setImprimio(String imprimio) {
		this.imprimio = imprimio;
	}

	public void setNumeroRegistros(int numeroRegistros) {
		this.numeroRegistros = numeroRegistros;
	}
}
