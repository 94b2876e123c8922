/*
 * Outlines a rounded rectangle around a PDF table cell in light gray, without filling it, as a
 * PdfPCellEvent run each time the table lays the cell out. The outline starts from the cell
 * bounds, shifts by the X and Y offsets, grows by radio on every side, shrinks by the width and
 * height modifications and uses curva as its corner radius.
 */
package edu.ixlavel.secadministracion.contabilidad.objetos;

import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.GrayColor;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPCellEvent;
import com.lowagie.text.pdf.PdfPTable;

import java.awt.Color;

public class CeldaRedonda implements PdfPCellEvent 
{
	private float ancho = 1f;
	private float radio = 0f;	
	/**
	 * Corner radius for roundRectangle; the default 4 remains only with the no-argument
	 * constructor.
	 */
	private float curva = 4f;
	private float desplazamientoX = 0f;
	private float desplazamientoY = 0f;
	private float modificacionAncho = 0f;
	/**
	 * Both modifications cut from the far edges: width from the right, height from the top,
	 * because x and y are the left and bottom.
	 */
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
	public void setCurva(float curva)
	{
		this.curva = curva;
	}
	
	public float getCurva()
	{
		return this.curva;
	}
	
	public CeldaRedonda()
	{
		
	}
	
	/**
	 * With radio at half the line width, the stroke, centered on the path, has its inner edge on
	 * the cell border; ancho 3 gives curva and radio 1.5.
	 */
	public CeldaRedonda(float ancho)
	{
		this.ancho = ancho;
		this.curva = ancho/2;
		this.radio = ancho/2;
	}
	
	public CeldaRedonda(float ancho,float curva,float radio)
	{
		this.ancho = ancho;
		this.curva = curva;
		this.radio = radio;
	}
	
	public void cellLayout(PdfPCell cell, Rectangle rect, PdfContentByte[] canvas)
	{
		PdfContentByte cb = canvas[PdfPTable.LINECANVAS];
		cb.setColorStroke( new GrayColor(0.8f) );
		cb.setLineWidth(this.ancho);
		// Example with the defaults and desplazamientoX 2, modificacionAncho 4 on a cell at left
		// 100, bottom 200, 50 by 20: the outline sits at 102, 200 and measures 46 by 20 with
		// corner radius 4.
		cb.roundRectangle(desplazamientoX + rect.getLeft()-this.radio,
				desplazamientoY +rect.getBottom()-this.radio,
				rect.getWidth()+2*this.radio-this.modificacionAncho,
				rect.getHeight()+2*this.radio-this.modificacionAlto,
				this.curva);
		float[] hsbvals = new float[3];
		Color.RGBtoHSB(204, 204, 204,hsbvals);
		cb.stroke();
	}

}
