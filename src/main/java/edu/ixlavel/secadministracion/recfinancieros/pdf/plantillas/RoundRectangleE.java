/*
 * A cell event that strokes a light-gray rounded rectangle with 4-point corners on the cell's line
 * canvas. The rectangle is inset 4 points on each side and its top is lowered by 4 points.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.GrayColor;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPCellEvent;
import com.lowagie.text.pdf.PdfPTable;

class RoundRectangleE implements PdfPCellEvent {
    public void cellLayout(PdfPCell cell, Rectangle rect,
    PdfContentByte[] canvas) {
        PdfContentByte cb = canvas[PdfPTable.LINECANVAS];
        cb.setColorStroke(new GrayColor(0.8f)); 
        cb.roundRectangle(rect.getLeft()+4, rect.getBottom() ,rect.getWidth()-8, rect.getHeight() -4, 4);
        cb.stroke();
    }
}
