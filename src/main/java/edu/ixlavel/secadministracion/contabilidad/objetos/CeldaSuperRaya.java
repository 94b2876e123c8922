/*
 * Draws two parallel black horizontal lines along the top of a PDF table cell, as a PdfPCellEvent
 * run each time the table lays the cell out. Both lines share one path and are stroked together
 * with the ancho line width. The upper line sits radio below the cell top and the lower one 2
 * points beneath it, and both extend radio past each side, less modificacionAncho at the right
 * end.
 */
package edu.ixlavel.secadministracion.contabilidad.objetos;

import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPCellEvent;
import com.lowagie.text.pdf.PdfPTable;

import java.awt.Color;

public class CeldaSuperRaya implements PdfPCellEvent 
{
	private float ancho = 1f;
	/**
	 * Here radio moves both lines down, into the cell, because it is subtracted from the top edge,
	 * while horizontally it still lengthens each line by radio at both ends.
	 */
	private float radio = 0f;	
	private float desplazamientoX = 0f;
	private float desplazamientoY = 0f;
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
	
	public CeldaSuperRaya()
	{
		
	}
	
	/**
	 * Half the line width becomes the margin; ancho 1 gives radio 0.5.
	 */
	public CeldaSuperRaya(float ancho)
	{
		this.ancho = ancho;
		this.radio = ancho/2;
	}
	
	public CeldaSuperRaya(float ancho,float radio)
	{
		this.ancho = ancho;
		this.radio = radio;
	}
	
	public void cellLayout(PdfPCell cell, Rectangle rect, PdfContentByte[] canvas)
	{
		PdfContentByte cb = canvas[PdfPTable.LINECANVAS];
		cb.setColorStroke(Color.BLACK);
		cb.setLineWidth(this.ancho);
		// Example with radio 0.5 on a cell at left 100, top 220, width 50: this lower line runs
		// from x 99.5 to 150.5 at y 217.5, and the next one is at 219.5.
		cb.moveTo(desplazamientoX + rect.getLeft()-this.radio,
				desplazamientoY +rect.getTop()-this.radio-2);
		cb.lineTo(desplazamientoX + rect.getLeft()-this.radio + rect.getWidth()+2*this.radio-this.modificacionAncho,
				desplazamientoY +rect.getTop()-this.radio-2);
		cb.moveTo(desplazamientoX + rect.getLeft()-this.radio,
				desplazamientoY +rect.getTop()-this.radio);
		cb.lineTo(desplazamientoX + rect.getLeft()-this.radio + rect.getWidth()+2*this.radio-this.modificacionAncho,
				desplazamientoY +rect.getTop()-this.radio);
		float[] hsbvals = new float[3];
		Color.RGBtoHSB(204, 204, 204,hsbvals);
		cb.stroke();
	}

}
