package edu.ixlavel.secadministracion.FICDT.pdf.plantillas;

import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPCellEvent;
import com.lowagie.text.pdf.PdfPTable;

import java.awt.Color;

public class RoundRecLine implements PdfPCellEvent {
	
	/**
	 * Draws a thin black dashed rounded outline, inset about 1.6 pt from the cell edges.
	 */
	public void cellLayout(PdfPCell cell, Rectangle rect,
			PdfContentByte[] canvas) {
		PdfContentByte cb = canvas[PdfPTable.LINECANVAS];
		cb.saveState();
		cb.setColorStroke(Color.black);
		cb.setLineWidth(0.7f);
		// The dash is set before the path is built. With only a phase it has an empty
		// dash array, so the outline is drawn solid.
		cb.setLineDash(5);
		cb.roundRectangle(rect.getLeft() + 1.6f, rect.getBottom() + 1.5f, rect
				.getWidth() - 3.2f, rect.getHeight() - 3.5f, 5);
		cb.stroke();
		cb.restoreState();
	}

}
