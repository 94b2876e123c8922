/*
 * Fills a light-gray rectangle around a PDF table cell each time the table lays that cell out, as
 * a PdfPCellEvent. The fields are read only inside cellLayout, so a setter call changes the next
 * layout of every cell that shares the instance. The box starts from the cell bounds, shifts by
 * the X and Y offsets, grows by radio on every side and shrinks by the two modification amounts.
 */
package edu.ixlavel.secadministracion.contabilidad.objetos;

import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.GrayColor;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPCellEvent;
import com.lowagie.text.pdf.PdfPTable;

import java.awt.Color;

public class CeldaLlena implements PdfPCellEvent 
{
	private float ancho = 1f;
	/**
	 * Outward margin: the box starts radio to the left of and below the cell and gains twice radio
	 * in width and height.
	 */
	private float radio = 0f;	
	private float desplazamientoX = 0f;
	private float desplazamientoY = 0f;
	/**
	 * Subtracted from the width only, so the left edge stays put and the right edge moves in;
	 * modificacionAlto likewise trims from the top.
	 */
	private float modificacionAncho = 0f;
	private float modificacionAlto = 0f;	
	public void setAncho(float ancho)
	{
		this.ancho = ancho;
	}
	
	public float getAncho()
	{
		return this.ancho;
	}
	public void setModificacionAncho(float Medida)
	{
		this.modificacionAncho = Medida;
	}
	
	public float getModificacionAncho()
	{
		return this.modificacionAncho;
	}
	
	public void setModificacionAlto(float Medida)
	{
		this.modificacionAlto = Medida;
	}
	
	public float getModificacionAlto()
	{
		return this.modificacionAlto;
	}
	
	public void setDesplazamientoX(float desplazamiento)
	{
		this.desplazamientoX = desplazamiento;
	}
	
	public float getDesplazamientoX()
	{
		return this.desplazamientoX;
	}
	
	public void setDesplazamientoY(float desplazamiento)
	{
		this.desplazamientoY = desplazamiento;
	}
	
	public float getDesplazamientoY()
	{
		return this.desplazamientoY;
	}
	
	public void setRadio(float radio)
	{
		this.radio = radio;
	}
	
	public float getRadio()
	{
		return this.radio;
	}
	
	public CeldaLlena()
	{
		
	}
	
	public CeldaLlena(float ancho)
	{
		this.ancho = ancho;
		this.radio = ancho/2;
	}
	
	public CeldaLlena(float ancho,float radio)
	{
		this.ancho = ancho;
		this.radio = radio;
	}
	
	public void cellLayout(PdfPCell cell, Rectangle rect, PdfContentByte[] canvas)
	{
		PdfContentByte cb = canvas[PdfPTable.LINECANVAS];
		cb.setColorStroke( new GrayColor(0.8f) );
		cb.setLineWidth(this.ancho);
		// Example with ancho 1 and radio 0.5 on a cell at left 100, bottom 200, 50 by 20: the box
		// sits at 99.5, 199.5 and measures 51 by 21.
		cb.rectangle(desplazamientoX + rect.getLeft()-this.radio,
				desplazamientoY +rect.getBottom()-this.radio,
				rect.getWidth()+2*this.radio-this.modificacionAncho,
				rect.getHeight()+2*this.radio-this.modificacionAlto);
		// RGB 204,204,204 is a gray, so the HSB round trip keeps it and the fill matches the 0.8
		// gray of the stroke color.
		float[] hsbvals = new float[3];
		Color.RGBtoHSB(204, 204, 204,hsbvals);
		cb.setColorFill(Color.getHSBColor(hsbvals[0], hsbvals[1], hsbvals[2]));
		cb.fill();
		cb.stroke();
	}

}
