/*
 * Draws a page footer and signature lines on every page of an OpenPDF (com.lowagie) document as a
 * page-event handler. At the end of each page, the caller's footer table is wrapped in a
 * top-bordered cell and written at fixed coordinates. Three signature lines of equal length are
 * then stroked, spread evenly across the usable width. When a footer is given, onEndPage reads the
 * page size and orientation, which only the nine-argument constructor sets. Private helpers build
 * borderless cells, shield-image cells loaded from resource properties, a set of fonts and aligned
 * paragraphs.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.ExceptionConverter;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.GrayColor;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfGState;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

/**
 * Esta clase permite colocar el footer y las lineas de firma
 * al final de cada página.
 */

class EventosHeaderFooter extends PdfPageEventHelper{
    
    private String secretariaT;
    
    private String direccionTit;

    private String titulo1T;
    
    private String titulo2T;
    
    private String titulo3T;
    
    /**
     * Caller-built content. When null, onEndPage draws nothing at all on the page.
     */
    private PdfPTable footer;
    
    private PdfPTable headerTPag;
    
    private Rectangle psize;
    
    /**
     * Only the exact value "horizontal" picks the wide layout. Any other non-null value picks the
     * narrow one.
     */
    private String orientation;
    
    public Image waterMark;
    
    public PdfGState gstate;
    
    /**
     * Leaves the page size and orientation unset, so this form suits only a null footer.
     */
    public EventosHeaderFooter(PdfPTable footer, PdfPTable headerTPag) {
        this.headerTPag=headerTPag;
        this.footer=footer;
    }
    
    
    public EventosHeaderFooter(String header,String dir, String tit1, String 
            tit2, String tit3, PdfPTable footer, PdfPTable headerTPag, 
            Rectangle psize, String orientation) {
        this.secretariaT=header;
        this.direccionTit=dir;
        this.titulo1T=tit1;
        this.titulo2T=tit2;
        this.titulo3T=tit3;
        this.footer=footer;
        this.headerTPag=headerTPag;
        this.psize=psize;
        this.orientation=orientation; //horizontal o vertical
                
    }

    @Override
    public void onStartPage(PdfWriter writer, Document document) {
    }
    
     /**
      * Runs after each page's content. Coordinates are in PDF points measured from the bottom-left
      * corner of the page.
      */
     @Override
    public void onEndPage(PdfWriter writer, Document document) {
      try {
          if (footer != null) {
                PdfContentByte cb = writer.getDirectContent();
                float[] widths2 = {1.00f, 8.00f, 1.00f};
                new Font(8, 10, 1);
                PdfPTable foot = new PdfPTable(3);
                // Sets a 1:8:1 relative column ratio. The single cell spans all three columns, and
                // the absolute width is set later per orientation.
                foot.setTotalWidth(widths2);
                foot.setWidthPercentage(100);
                PdfPCell cell = new PdfPCell();
                Resources.getInstance();
                cell.setBorderWidth(0.0f);
                cell.setBorderWidthTop(1);
                cell.setBorderColor(new GrayColor(0.80f));
                cell.setFixedHeight(87f);
                cell.setColspan(3);
                cell.addElement(footer);
                foot.addCell(cell);
                float largol=50;
                float xo=300;
                // These starting values are replaced in both branches below, so every drawn
                // position comes from the page size and margins.
                float xd=psize.getWidth()-document.leftMargin()-document.rightMargin();
                float largo_=190f;
                // Tres lineas de firma de igual largo repartidas en el ancho util
                if(orientation.equals("horizontal")){
                    float wt=psize.getWidth()- document.leftMargin()-document.rightMargin(); 
                    foot.setTotalWidth(wt);
                    // The four gaps are equal: before, between and after the 190-point lines. For
                    // example, a width of 792 with margins of 36 gives wt 720 and gap 37.5, so the
                    // lines start at 73.5, 301 and 528.5.
                    float fespacio=(wt-(largo_*3))/4;  
                    largol=fespacio+document.leftMargin();
                    xo=largol+largo_+fespacio;
                    xd=xo+largo_+fespacio;
                }
                else{
                    // The narrow layout takes off 10 extra points and uses 120-point lines. For
                    // example, a width of 612 with margins of 36 gives wt 530 and gap 42.5, so the
                    // lines start at 78.5, 241 and 403.5.
                    float wt=psize.getWidth()- document.leftMargin()-document.rightMargin()-10; 
                    largo_=120;
                    foot.setTotalWidth(wt);
                    float fespacio=(wt-(largo_*3))/4;  
                    largol=fespacio+document.leftMargin();
                    xo=largol+largo_+fespacio;
                    xd=xo+largo_+fespacio;                  
                }
                
                // Rows 0 to -1 write the whole table. The second coordinate is its top edge, so
                // the 87-point cell hangs down from rightMargin plus 95.
                foot.writeSelectedRows(0, -1, document.leftMargin()+5, 
                        document.rightMargin()+95,writer.getDirectContent());
                
                // All three segments are built on one path and drawn by the single stroke, each at
                // a height of 64.
                cb.setLineWidth(1);
                cb.moveTo(largol, 64);
                cb.lineTo(largol+largo_,64);
                cb.moveTo(xo,64);
                cb.lineTo(xo+largo_,64);
                cb.moveTo(xd,64);
                cb.lineTo(xd+largo_,64);
                cb.stroke();
                
          }

        }
        catch(Exception e) {throw new ExceptionConverter(e);}
       
    }

    /**
     * Base cell with no border, no top padding, 5 points of bottom padding and middle vertical
     * alignment.
     */
    private PdfPCell getNewCell() {
        PdfPCell cell = new PdfPCell();
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setPaddingTop(0.0f);
        cell.setPaddingBottom(5.0f);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        return cell;
    }

    /**
     * Loads the image from the path in property url.img.escudo.ipn and scales it to fit 50 by 50
     * while keeping its aspect ratio. Any failure returns the base cell with no image.
     */
    private PdfPCell getIPNimage() {
        PdfPCell cell = getNewCell();
        try {
            Resources r=Resources.getInstance();
            Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
            img.scaleToFit(50, 50);
            img.setGrayFill(0.90f);
            
            img.setAlignment(Image.MIDDLE);
            cell.addElement(img);
            cell.setPaddingTop(5.0f);
            cell.setPaddingBottom(0.0f);
        }
        catch(Exception e) {}
        return cell;
    }

    /**
     * Same steps as the other shield cell, using property url.img.escudo.sep and no gray fill.
     */
    private PdfPCell getSEPimage() {
        PdfPCell cell = getNewCell();
        try {
            Resources r= Resources.getInstance();
            Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
            img.scaleToFit(50, 50);
            img.setAlignment(Image.MIDDLE);
            cell.addElement(img);
            cell.setPaddingTop(5.0f);
            cell.setPaddingBottom(0.0f);
        }
        catch(Exception e) {}
        return cell;
    }
    
    /**
     * Indices 0 to 2 are bold Helvetica at sizes 6, 7 and 8. Indices 3 to 5 use family code 8 at
     * sizes 6, 6 and 8.
     */
    private Font[] getContentFonts() {
        Font fonts[] = new Font[6];
        fonts[0] = new Font(Font.HELVETICA, 6, Font.BOLD);
        fonts[1] = new Font(Font.HELVETICA, 7, Font.BOLD);
        fonts[2] = new Font(Font.HELVETICA, 8, Font.BOLD);
        fonts[4] = new Font(8, 6);
        fonts[3] = new Font(8, 6);
        fonts[5] = new Font(8, 8);
        return fonts;
    }
    
    /**
     * Adds the paragraph with 5 points of space before it and returns the same cell, so calls can
     * be chained.
     */
    private PdfPCell addText(PdfPCell cell, String text, Font font, int align){
        Paragraph paragraph = new Paragraph(text, font);
        paragraph.setAlignment(align);
        paragraph.setSpacingBefore(5);
        cell.addElement(paragraph);
        return cell;
    }


}
