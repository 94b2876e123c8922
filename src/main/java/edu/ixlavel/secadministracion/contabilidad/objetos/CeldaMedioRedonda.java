/*
 * Fills a light-gray shape around a PDF table cell each time the table lays that cell out, as a
 * PdfPCellEvent. It adds a rounded rectangle and then a square-cornered rectangle of the same size
 * set lower by ancho to one path. The fill therefore covers both shapes. Both boxes start from the
 * cell bounds, shift by the X and Y offsets, grow by radio on every side and shrink by the
 * modification amounts.
 */
package edu.ixlavel.secadministracion.contabilidad.objetos;

import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.GrayColor;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPCellEvent;
import com.lowagie.text.pdf.PdfPTable;

import java.awt.Color;

public class CeldaMedioRedonda implements PdfPCellEvent 
{
	private float ancho = 1f;
	private float radio = 0f;	
	/**
	 * Corner radius for roundRectangle; the default 4 remains only with the no-argument
	 * constructor, since the others replace it.
	 */
	private float curva = 4f;
	private float desplazamientoX = 0f;
	private float desplazamientoY = 0f;
	private float modificacionAncho = 0f;
	private float modificacionAlto = 0f;	
	private String direccion = "abajo";
	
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
	
	public CeldaMedioRedonda()
	{
		 
	}
	
	/**
	 * Uses half the line width for both the corner radius and the outward margin; ancho 2 gives
	 * curva 1 and radio 1.
	 */
	public CeldaMedioRedonda(float ancho)
	{
		this.ancho = ancho;
		this.curva = ancho/2;
		this.radio = ancho/2;
	}
	
	public CeldaMedioRedonda(float ancho,float curva,float radio)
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
		// Example with ancho 2, curva 1, radio 1 on a cell at left 100, bottom 200, 50 by 20: the
		// rounded box sits at 99, 199, measures 52 by 22 and has corner radius 1.
		cb.roundRectangle(desplazamientoX + rect.getLeft()-this.radio,
				desplazamientoY +rect.getBottom()-this.radio,
				rect.getWidth()+2*this.radio-this.modificacionAncho,
				rect.getHeight()+2*this.radio-this.modificacionAlto,
				this.curva);
		// Same box lowered by ancho, here to 99, 197; it reaches below the rounded one, so the
		// bottom corners of the combined shape are square.
		cb.rectangle(desplazamientoX + rect.getLeft()-this.radio,
				desplazamientoY +rect.getBottom()-this.radio-this.ancho,
				rect.getWidth()+2*this.radio-this.modificacionAncho,
				rect.getHeight()+2*this.radio-this.modificacionAlto);
		// Fill color is RGB 204,204,204 after an HSB round trip, which leaves a gray unchanged, so
		// it matches the 0.8 stroke gray.
		float[] hsbvals = new float[3];
		Color.RGBtoHSB(204, 204, 204,hsbvals);
		cb.setColorFill(Color.getHSBColor(hsbvals[0], hsbvals[1], hsbvals[2]));
		cb.fill();
		cb.stroke();
	}

}
