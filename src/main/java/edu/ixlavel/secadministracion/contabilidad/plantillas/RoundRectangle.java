/*
 * Draws a thin black rounded border around a PDF table cell once its final position is known.
 * iText calls cellLayout for each cell this event is attached to, handing over the cell's
 * rectangle. The outline is stroked on the table's line canvas, so it sits over the cell
 * background and under the text.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;

import java.awt.Color;

import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPCellEvent;
import com.lowagie.text.pdf.PdfPTable;

public class RoundRectangle implements PdfPCellEvent {
    public void cellLayout(PdfPCell cell, Rectangle rect,
    PdfContentByte[] canvas) {
 
        PdfContentByte cb = canvas[PdfPTable.LINECANVAS];
        cb.setColorStroke(Color.black);
        cb.setLineWidth(0.5f);
        cb.setLeading(20f);
       
        // The outline spans the cell's full rectangle with a 5 point corner radius. stroke must
        // follow, because the path alone draws nothing.
        cb.roundRectangle(
                rect.getLeft(), rect.getBottom(),
                rect.getWidth(), rect.getHeight(), 5);	        
        cb.stroke();
    }
}
