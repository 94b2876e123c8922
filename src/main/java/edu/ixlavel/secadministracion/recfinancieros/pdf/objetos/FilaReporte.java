/*
 * Represents one row of a generic report: an ordered list of cell texts, plus an int color and an
 * int merged-column value, both 0 unless set, read back by whatever lays the table out.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.objetos;

import java.util.ArrayList;

public class FilaReporte
{
	private ArrayList datos = new ArrayList();
	private int color;
	private int columnaCombinada;
	
	public FilaReporte ()
	{
		
	}
	
	/**
	 * Copies each array element into the list in order, so later changes to the array do not
	 * affect the row. A null array throws NullPointerException at parametros.length.
	 */
	public FilaReporte (String[] parametros)
	{
		for (int i = 0; i < parametros.length; i++)
		{
			datos.add(parametros[i]);
		}
	}
	
	/**
	 * Appends one cell at the end, after any cells given to the constructor.
	 */
	public void addDatos (String datos)
	{
		this.datos.add(datos);
	}

	public ArrayList getDatos() 
	{
		return datos;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) 
	{
		this.color = color;
	}

	public int getColumnaCombinada() {
		return columnaCombinada;
	}

	public void setColumnaCombinada(int columnaCombinada) {
		this.columnaCombinada = columnaCombinada;
	}
	
	/**
	 * Builds a row from seven titles and prints "Tamaño: 7".
	 */
	public static void main(String[] args) {
		String[] argis= {"Titulo_1", "Titulo_2", "Titulo_3","Titulo_4",  "Titulo_5",  "Titulo_6",  "Titulo_7"};
		FilaReporte myFila = new FilaReporte(argis);
		ArrayList al = myFila.getDatos();
		System.out.println("Tamaño: "+al.size());
	}
}
