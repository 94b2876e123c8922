/*
 * Draws a 2-point light-grey rounded rectangle with a 5-point corner radius on the line canvas
 * when the cell is laid out.
 */
package edu.ixlavel.secadministracion.FICDT.pdf.plantillas;

import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.GrayColor;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPCellEvent;
import com.lowagie.text.pdf.PdfPTable;

/**
 * Clase para bordes circulares (esquinas redondeadas) en lugar del borde
 * rectangular de la celda.
 */
public class RoundCorner implements PdfPCellEvent {

	public void cellLayout(PdfPCell cell, Rectangle rect,
			PdfContentByte[] canvas) {
		PdfContentByte cb = canvas[PdfPTable.LINECANVAS];
		cb.setColorStroke(new GrayColor(.8f));
		cb.setLineWidth(2);
		// The outline starts 1 point in from each side and 4 points above the cell bottom, and its
		// top edge lies 1 point above the cell top.
		cb.roundRectangle(rect.getLeft() + 1, rect.getBottom() + 4, rect
				.getWidth() - 2, rect.getHeight() - 3, 5);
		cb.stroke();
	}

}
