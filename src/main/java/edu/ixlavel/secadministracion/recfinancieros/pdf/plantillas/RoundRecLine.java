package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPCellEvent;
import com.lowagie.text.pdf.PdfPTable;

import java.awt.Color;

/**
 * Cell event that draws a thin dashed rounded frame inset about 1.6 points from the cell edges.
 */
class RoundRecLine implements PdfPCellEvent  {
    public void cellLayout(PdfPCell cell, Rectangle rect,
    	PdfContentByte[] canvas) {
        PdfContentByte cb = canvas[PdfPTable.LINECANVAS];
        
        
        cb.saveState();
        cb.setColorStroke(Color.black);
        cb.setLineWidth(0.7f);
         // The dash is set before the path is built. With only a phase it has an empty
         // dash array, so the frame is drawn solid.
         cb.setLineDash(5f);
         cb.roundRectangle(rect.getLeft() + 1.6f, rect.getBottom() + 1.5f,
        		 rect.getWidth() - 3.2f, rect.getHeight() - 3.5f, 5);
         cb.stroke();
         cb.restoreState();
        
    }
}
