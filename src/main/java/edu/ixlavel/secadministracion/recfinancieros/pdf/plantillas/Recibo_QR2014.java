/*
 * Renders a payment receipt as a four-page letter-size PDF, one page per copy, and returns it in
 * memory. createPdf stores the receipt in the shared static field, rebuilds the shared font table,
 * then runs the same sequence of static helpers for each copy. Tables placed through the Document
 * come first and flow down from the header; lines, signature text, labels, watermark, QR code and
 * seal are then drawn at fixed page coordinates onto the current page. After that a new page is
 * started. getVO and main produce a sample receipt file from fixed test data.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.ExceptionConverter;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.GrayColor;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfGState;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ReciboDetalleVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ReciboVO;
import edu.ixlavel.sectecnica.utils.qrcode.BarcodeQRCode;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Collection;
import java.util.Iterator;

/**
 * Builds a letter-size receipt PDF and repeats the same page four times, once labelled ORIGINAL
 * and three times COPIA. The receipt data lives in a static field, so createPdf holds the class
 * lock and calls run one at a time.
 */
public class Recibo_QR2014 extends PdfPageEventHelper 
		implements PdfBuilder {
    /**
     * Shared font table. Fuentes fills it on each createPdf call, under the class lock. Style 1 is
     * bold, so the bold entries are 1 (9 pt), 2 (8 pt), 4 (10 pt) and 6 (12 pt). The plain entries
     * are 0 (8 pt), 3 (6 pt), 5 (5 pt), 7 (7 pt) and 8 (4 pt). Slot numbers are used directly in
     * every helper, so moving an entry changes the type on the receipt.
     */
    private static com.lowagie.text.Font[] fonts = new Font[9];
    /**
     * The receipt being rendered. It is set by createPdf and read by every static helper, all
     * under the class lock that createPdf holds.
     */
    private static ReciboVO datos;
    
    /**
     * Holds no instance state; everything the rendering reads is static.
     */
    public Recibo_QR2014() {
    }

    /**
     * Returns the finished PDF bytes in a fresh stream. Nothing is written to disk here. The
     * stream is complete only because document.close() runs before the return.
     */
    @Override
    @SuppressWarnings("static-access")
	public ByteArrayOutputStream createPdf(Object object) throws Exception {
        synchronized (Recibo_QR2014.class) {
        // A cast failure from a non-ReciboVO argument is thrown before the try block and reaches
        // the caller directly.
        datos = (ReciboVO) object;
        // A null argument becomes an empty ReciboVO, so the helpers read its default values
        // instead of failing on a null field.
        if(datos == null){
        	datos = new ReciboVO();
        }
    	//Tamaño Carta
        Document document = new Document(PageSize.LETTER, 30.0f, 30.0f, 10.0f, 10.0f);
        // Mirroring swaps the left and right margins on even pages. Both are 30 pt, so the layout
        // of every copy comes out the same.
        document.setMarginMirroring(true);
        // Rebuilt on each call, so the font table is always filled before any helper reads it.
        Fuentes();
        // The loop reads entry j as the copy label for page j, so this array must hold at least
        // four entries.
        String[] texto = {"ORIGINAL","COPIA", "COPIA", "COPIA"};
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int j = 0;
        // Any exception from here on is passed on to the caller.
        try {
            // The writer is created before open() so the Document output goes to baos. The
            // direct-content helpers draw through this same writer.
            PdfWriter writer = PdfWriter.getInstance(document,baos);
            document.open();
            // Each pass renders one full copy. The flowing tables must come before the absolute
            // drawing, because the absolute drawing lands on whatever page is current when it
            // runs.
            for(j = 0; j < 4; j++) {
                RInfoPDF(document);
                tituloR(document);
                Content(document);
                Detalles(document);
                LineasFirmas(writer);
                Firmas(writer);
                TipoDoc(writer,texto[j]);
                // Estado 3 adds the CANCELADO watermark and estado 1 adds the RECIBO SIN VALIDEZ
                // OFICIAL watermark. Any other value, such as the 2 used by getVO, adds none. Both
                // tests read the same value, so at most one watermark appears per page.
                if(datos.getEstado() == 3) WaterMark(writer);
                if(datos.getEstado() == 1) WaterMark2(writer);
                // The QR code and the seal are drawn after the tables, so they sit on the same
                // page as the copy they belong to.
                getImagenQR(writer);
                imagenSello(document);
                // Closes the current copy. iText does not emit a page that receives no content, so
                // the call after the fourth copy does not add a fifth page.
                document.newPage();
            }
        }
        catch(Exception e) { throw e; }        
        document.close();
        return baos;
        }
    }
    
    /**
     * Sets the same document metadata on every pass of the copy loop.
     */
    private static void RInfoPDF(Document document){
        document.addTitle("RECIBO");
        document.addCreator("SECRETARÍA DE ADMINISTRACIÓN");
        document.addAuthor("DIRECCIÓN DE RECURSOS FINANCIEROS");
    }
    
    /**
     * Draws the header logo from a fixed file path at an absolute position. Because of
     * setAbsolutePosition, the Document's text flow does not move it. Any failure to load or add
     * the image is swallowed, and the page is rendered without the logo.
     */
    private static void imagen(Document document){
        try{
            Image img = Image.getInstance("C:/logoSep_2013.png");
            img.setAbsolutePosition(20.0f, 722.0f);
            // Scaling keeps the aspect ratio within 150 by 50 pt. A full-height image therefore
            // spans y 722 to 772, which stays below the 782 pt line set by the 10 pt top margin.
            img.scaleToFit(150,50);
            document.add(img);
        }
        catch(Exception e){}
    }
    
    /**
     * Draws a second fixed-path image at the top right. It fits within 55 by 55 pt from (415,
     * 715). As with the logo, a load failure leaves it off silently.
     */
    private static void imagen2(Document document){
        try{        	
	        Image img = Image.getInstance("C:/ipn.jpg");
	        img.setAbsolutePosition(415.0f, 715.0f);
	        img.scaleToFit(55,55);
	        document.add(img);
        }
        catch(Exception e){}
    }
    
    /**
     * Draws the seal image named by the receipt's getRutaSello(). It fits within 90 by 90 pt, with
     * its lower-left corner at x = 612/2 + 60 = 366 and y = 155. A missing or unreadable file is
     * swallowed, so the copy is produced without a seal.
     */
    private static void imagenSello(Document document){
        try{        	
	        Image img = Image.getInstance(datos.getRutaSello());
	        img.setAbsolutePosition((PageSize.LETTER.getWidth()/2)+60,155);
	        img.scaleToFit(90,90);
	        document.add(img);
        }
        catch(Exception e){}
    }
    
    /**
     * Uses the family code 8 for every entry. Only size and style tell the fonts apart.
     */
    private static void Fuentes(){
        //Fuentes
        fonts[0] = new Font(8, 8.0f);
        fonts[1] = new Font(8, 9.0f, 1);
        fonts[2] = new Font(8, 8.0f, 1);
        fonts[3] = new Font(8, 6.0f);
        fonts[4] = new Font(8, 10.0f, 1);
        fonts[5] = new Font(8, 5.0f);
        fonts[6] = new Font(8, 12.0f, 1);
        fonts[8] = new Font(8, 4.0f);
        fonts[7] = new Font(8, 7.0f);
    }
    
    /**
     * Builds the page header: the logo, then a three-column table holding the centred title block
     * and the framed receipt box, then the top-right image. A failure while building the table
     * skips the header table, but imagen2 still runs.
     */
    private static void tituloR(Document document){
        imagen(document);
        RoundRecLine roun = new RoundRecLine();
        try{
            float[] bG;
            // Index 0 (0.01 pt) is the hairline border used for the receipt-box cells. Index 1 is
            // not read in this method.
            bG = new float[]{0.01F,1.2F};
            PdfPTable tableGeneral = new PdfPTable(3);
            // The columns split the usable width in the ratio 1.0 : 5.2 : 1.5. On letter paper
            // with 30 pt side margins, the usable width is 612 - 60 = 552 pt, giving columns of
            // about 72, 373 and 108 pt.
            float[] widths = {1.0f, 5.2f, 1.5f};
            tableGeneral.setWidths(widths);
            tableGeneral.setSpacingBefore(40.0f);
            tableGeneral.setSpacingAfter(10.0f);
            tableGeneral.setWidthPercentage(100.0f);
            tableGeneral.setHorizontalAlignment(1);
            
            // The first row is a blank cell spanning all three columns. Its 10 pt top padding adds
            // vertical space above the header.
            PdfPCell cell = new PdfPCell(new Paragraph("", fonts[6]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingTop(10.0f);
            cell.setColspan(3);
            cell.setPaddingBottom(1.0f);
            cell.setBorder(0);
            tableGeneral.addCell(cell);
            
            // The left column stays empty, so the absolutely placed logo from imagen shows through
            // in that area.
            cell = new PdfPCell(new Paragraph("", fonts[6]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingTop(1.0f);
            cell.setColspan(1);
            cell.setPaddingBottom(1.0f);
            cell.setBorder(0);
            tableGeneral.addCell(cell);
            
            // A one-column nested table for the three centred title lines. It goes into the middle
            // column of tableGeneral.
            PdfPTable table = new PdfPTable(1);
            float gray = 0.9f;
            float[] widths2 = {1.0f};
            table.setWidths(widths2);
            table.setSpacingBefore(40.0f);
            table.setWidthPercentage(100.0f);
            table.setHorizontalAlignment(2);
            
            cell = new PdfPCell(new Paragraph("INSTITUTO POLITÉCNICO NACIONAL", fonts[6]));
            cell.setHorizontalAlignment(1);
            cell.setColspan(1);
            cell.setPaddingBottom(1.0f);
            cell.setBorder(0);
            table.addCell(cell);
            
            cell = new PdfPCell(new Paragraph("SECRETARÍA DE ADMINISTRACIÓN", fonts[2]));
            cell.setHorizontalAlignment(1);
            cell.setPaddingTop(1.0f);
            cell.setColspan(1);
            cell.setPaddingBottom(1.0f);
            cell.setBorder(0);
            table.addCell(cell);
            
            cell = new PdfPCell(new Paragraph("DIRECCIÓN DE RECURSOS FINANCIEROS", fonts[2]));
            cell.setHorizontalAlignment(1);
            cell.setPaddingTop(1.0f);
            cell.setColspan(1);
            cell.setPaddingBottom(1.0f);
            cell.setBorder(0);
            table.addCell(cell);
            
            cell = new PdfPCell(table);
            cell.setHorizontalAlignment(1);
            cell.setPaddingTop(5.0f);
            cell.setColspan(1);
            cell.setPaddingBottom(1.0f);
            cell.setBorder(0);
            tableGeneral.addCell(cell);
            
            // A two-column receipt box: a RECIBO heading spanning both columns, then label/value
            // pairs. Labels have a 0.9 gray background and values come from datos.
            table = new PdfPTable(2);
            float[] widths3 = {1.0f, 1.0f};
            table.setWidths(widths3);
            table.setSpacingBefore(5.0f);
            table.setWidthPercentage(100.0f);
            table.setHorizontalAlignment(1); 
            
            cell = new PdfPCell(new Paragraph("RECIBO", fonts[4]));
            cell.setHorizontalAlignment(1);
            cell.setColspan(2);
            cell.setPaddingBottom(5.0f);
            cell.setBorder(0);
            table.addCell(cell);
            
            cell = new PdfPCell(new Paragraph("AÑO",fonts[3]));
            cell.setHorizontalAlignment(1);
            cell.setBorderWidth(bG[0]);
            cell.setBackgroundColor(new GrayColor(gray));
            table.addCell(cell);
            
            cell = new PdfPCell(new Paragraph(datos.getAnio(),fonts[3]));
            cell.setHorizontalAlignment(1);
            cell.setBorderWidth(bG[0]);
            table.addCell(cell);
            
            cell = new PdfPCell(new Paragraph("RECIBO No.",fonts[3]));
            cell.setHorizontalAlignment(1);
            cell.setBorderWidth(bG[0]);
            cell.setBackgroundColor(new GrayColor(gray));
            table.addCell(cell);
            
            cell = new PdfPCell(new Paragraph(datos.getNumrec(),fonts[3]));
            cell.setHorizontalAlignment(1);
            cell.setVerticalAlignment(5);
            cell.setBorderWidth(bG[0]);
            table.addCell(cell);
            
            // The box is wrapped in a borderless cell with 5 pt padding. Any visible frame around
            // it is left to the RoundRecLine cell event.
            cell = new PdfPCell(table);
            cell.setHorizontalAlignment(1);
            cell.setPadding(5.0f);
            cell.setCellEvent(roun);
            cell.setBorder(0);
            tableGeneral.addCell(cell);
            
            // The FECHA cells are added after the inner table has already been placed in a cell.
            // They are still shown: the cell lays out and draws that same table object, so rows
            // added to it later are included, and the row is complete.
            cell = new PdfPCell(new Paragraph("FECHA",fonts[3]));
            cell.setHorizontalAlignment(1);
            cell.setBorderWidth(bG[0]);
            cell.setBackgroundColor(new GrayColor(gray));
            table.addCell(cell);
            
            cell = new PdfPCell(new Paragraph(datos.getFecha(),fonts[3]));
            cell.setHorizontalAlignment(1);
            cell.setVerticalAlignment(5);
            cell.setBorderWidth(bG[0]);
            table.addCell(cell);
            
            cell.setColspan(1);
            document.add(tableGeneral);
        }
        catch (Exception e){
        	
        }
        imagen2(document);
    }
    
    /**
     * Adds the framed block of DEPENDENCIA, RECIBÍ DE and POR CONCEPTO DE rows. Each row is its
     * own three-column table nested in a one-column container. Any exception is swallowed, which
     * drops the whole block from that copy.
     */
    private static void Content(Document document){
        try{
        	RoundRecLine roun = new RoundRecLine();
        	PdfPTable tablaContenido = new PdfPTable(1);
        	float[] widthContenido = {1.0f};
        	tablaContenido.setSpacingBefore(60.0f);
        	tablaContenido.setWidths(widthContenido);
        	tablaContenido.setWidthPercentage(100.0f);
        	tablaContenido.setHorizontalAlignment(1);
        	float gray = 0.9f;
        	float[] bG;
            bG = new float[]{0.01F,1.2F};
            PdfPTable tableElemento = new PdfPTable(3);
        	PdfPCell cell;
        	tableElemento.setWidthPercentage(100.0f);
        	// The label, gap and value columns share the row in the ratio 0.8 : 0.1 : 4.2. Out of
        	// a total of 5.1, that gives about 16%, 2% and 82% of the row width.
        	float[] widthsDependencia = {0.8f,0.1f,4.2f};
        	tableElemento.setWidths(widthsDependencia);
        	
        	cell = new PdfPCell(new Paragraph("DEPENDENCIA:",fonts[2]));
            cell.setHorizontalAlignment(2);
            cell.setBackgroundColor(new GrayColor(gray));
            cell.setBorder(0);
            tableElemento.addCell(cell);
	        	
        	cell = new PdfPCell(new Paragraph("",fonts[0]));
            cell.setHorizontalAlignment(2);
            cell.setBorder(0);
            tableElemento.addCell(cell);
        	
            // The value cell has no border except a 0.01 pt bottom rule, which reads as a fill-in
            // line under the text.
            cell = new PdfPCell(new Paragraph(datos.getDep(),fonts[7]));
            cell.setHorizontalAlignment(0);
            cell.setVerticalAlignment(6);
            cell.setBorder(0);
            cell.setBorderWidthBottom(bG[0]);
            tableElemento.addCell(cell);
            
            cell = new PdfPCell(tableElemento);
            cell.setHorizontalAlignment(1);
            cell.setBorder(0);
            tablaContenido.addCell(cell);
            
            // Each later row gets a fresh table with the same column ratio and 20 pt spacing
            // before it, so the labels line up vertically across rows.
            tableElemento = new PdfPTable(3);
        	tableElemento.setWidthPercentage(100.0f);
        	tableElemento.setSpacingBefore(20.0f);
        	tableElemento.setWidths(widthsDependencia);
        	
        	cell = new PdfPCell(new Paragraph("RECIBÍ DE:",fonts[2]));
            cell.setHorizontalAlignment(2);
            cell.setBackgroundColor(new GrayColor(gray));
            cell.setBorder(0);
            cell.setPaddingBottom(3.0f);
            tableElemento.addCell(cell);
	        	
        	cell = new PdfPCell(new Paragraph("",fonts[0]));
            cell.setHorizontalAlignment(2);
            cell.setBorder(0);
            tableElemento.addCell(cell);
        	
            cell = new PdfPCell(new Paragraph(datos.getRecibi(),fonts[7]));
            cell.setHorizontalAlignment(0);
            cell.setVerticalAlignment(6);
            cell.setBorder(0);
            cell.setBorderWidthBottom(bG[0]);
            tableElemento.addCell(cell);
            
            cell = new PdfPCell(tableElemento);
            cell.setHorizontalAlignment(1);
            cell.setBorder(0);
            tablaContenido.addCell(cell);
            
            tableElemento = new PdfPTable(3);
        	tableElemento.setWidthPercentage(100.0f);
        	tableElemento.setSpacingBefore(20.0f);
        	tableElemento.setWidths(widthsDependencia);

        	cell = new PdfPCell(new Paragraph("POR CONCEPTO DE:",fonts[2]));
            cell.setHorizontalAlignment(2);
            cell.setBackgroundColor(new GrayColor(gray));
            cell.setBorder(0);
            tableElemento.addCell(cell);
	        	
            cell = new PdfPCell(new Paragraph("",fonts[0]));
            cell.setHorizontalAlignment(2);
            cell.setBorder(0);
            tableElemento.addCell(cell);
        	
            // The concept value asks for all three columns, since it can run longer than one line.
            cell = new PdfPCell(new Paragraph(datos.getConcepto(),fonts[7]));
            cell.setHorizontalAlignment(0);
            cell.setBorder(0);
            cell.setBorderWidthBottom(bG[0]);
            cell.setColspan(3);
            tableElemento.addCell(cell);
            
            cell = new PdfPCell(tableElemento);
            cell.setHorizontalAlignment(1);
            cell.setBorder(0);
            tablaContenido.addCell(cell);
            
            // The container is wrapped once more in a padded, borderless cell carrying the
            // RoundRecLine event, matching the framing of the header box and the detail table.
            PdfPTable tablaGeneral = new PdfPTable(1);
        	tablaGeneral.setSpacingBefore(15.0f);
        	tablaGeneral.setWidths(widthContenido);
        	tablaGeneral.setWidthPercentage(100.0f);
        	tablaGeneral.setHorizontalAlignment(1);
            cell = new PdfPCell(tablaContenido);
            cell.setHorizontalAlignment(1);
            cell.setPadding(5.0f);
            cell.setBorder(0);
            cell.setCellEvent(roun);
            tablaGeneral.addCell(cell);
            
            document.add(tablaGeneral);
        }
        catch(Exception e){
        }
    }
    
    /**
     * Builds a different content layout. It has a right-aligned date/number/year box at 35% width,
     * then a bordered seven-column block of labelled values. It reads the same shared datos and
     * fonts, and any exception is swallowed.
     */
    private static void Contenido(Document document){
        try{

            PdfPTable table = new PdfPTable(2);
            float gray = 0.9f;
            float[] widths2 = {1.0f, 1.0f};
            float[] bG;
            bG = new float[]{0.01F,1.2F};
            table.setWidths(widths2);
            table.setSpacingBefore(15.0f);
            // At 35% of the 552 pt usable width, the box is about 193 pt wide, pushed to the right
            // margin by alignment 2.
            table.setWidthPercentage(35.0f);
            table.setHorizontalAlignment(2);
            
            PdfPCell cell = new PdfPCell(new Paragraph("FECHA",fonts[2]));
            cell.setHorizontalAlignment(1);
            cell.setPaddingTop(2.0f);
            cell.setColspan(2);
            cell.setPaddingBottom(4.0f);
            cell.setBorderWidth(bG[1]);
            cell.setBackgroundColor(new GrayColor(gray));
            table.addCell(cell);
            
            cell = new PdfPCell(new Paragraph(datos.getFecha(),fonts[4]));
            cell.setHorizontalAlignment(1);
            cell.setVerticalAlignment(5);
            cell.setColspan(2);
            cell.setBorderWidth(bG[1]);
            table.addCell(cell);
            
            cell.setColspan(1);
            cell = new PdfPCell(new Paragraph("RECIBO No.",fonts[2]));
            cell.setHorizontalAlignment(1);
            cell.setPaddingTop(2.0f);
            cell.setPaddingBottom(4.0f);
            cell.setBorderWidth(bG[1]);
            cell.setBackgroundColor(new GrayColor(gray));
            table.addCell(cell);
            
            cell = new PdfPCell(new Paragraph("AÑO",fonts[2]));
            cell.setHorizontalAlignment(1);
            cell.setPaddingTop(2.0f);
            cell.setPaddingBottom(4.0f);
            cell.setColspan(2);
            cell.setBorderWidth(bG[1]);
            cell.setBackgroundColor(new GrayColor(gray));
            table.addCell(cell);
            
            cell = new PdfPCell(new Paragraph(datos.getNumrec(),fonts[4]));
            cell.setHorizontalAlignment(1);
            cell.setVerticalAlignment(5);
            cell.setBorderWidth(bG[1]);
            table.addCell(cell);
            
            cell = new PdfPCell(new Paragraph(datos.getAnio(),fonts[4]));
            cell.setHorizontalAlignment(1);
            cell.setPaddingTop(2.0f);
            cell.setPaddingBottom(4.0f);
            cell.setBorderWidth(bG[1]);
            table.addCell(cell);
            document.add(table);
            
            PdfPTable table2 = new PdfPTable(1);
            table2.setWidthPercentage(100.0f);
            table2.setSpacingBefore(20.0f);
            
            table = new PdfPTable(7);            
            // Seven columns: label, gap, value, gap, label, gap, value. The ratios sum to 7.2, so
            // the first label takes about 21% and the main value about 42%.
            float[] widths = {1.5f, 0.1f, 3.0f, 0.1f, 1.2f, 0.1f, 1.2f};
            table.setWidths(widths);
            table.setHorizontalAlignment(1);
            String texto = "\n";
            Paragraph p = new Paragraph(texto,fonts[3]);
            cell.setBorder(0);
            cell.setColspan(7);
            cell.addElement(p);
            table.addCell(cell);
            
            PdfPTable tableC = new PdfPTable(1);
            // Each label is a nested one-column table with a gray label cell over an empty
            // borderless cell. This puts extra space under the label inside its column.
            cell = new PdfPCell(new Paragraph("DEPENDENCIA:",fonts[0]));
            cell.setHorizontalAlignment(2);
            cell.setBackgroundColor(new GrayColor(gray));
            tableC.addCell(cell);
            
            cell = new PdfPCell();
            cell.setHorizontalAlignment(2);
            cell.setBorder(0);
            tableC.addCell(cell);
            cell = new PdfPCell(tableC);
            cell.setBorder(0);
            table.addCell(cell);
            
            cell = new PdfPCell(new Paragraph("",fonts[0]));
            cell.setHorizontalAlignment(2);
            cell.setBorder(0);
            table.addCell(cell);
            
            // The value spans the five columns after the label and gap, so label + gap + value
            // fill one full seven-column row.
            cell = new PdfPCell(new Paragraph(datos.getDep(),fonts[0]));
            cell.setHorizontalAlignment(0);
            cell.setVerticalAlignment(6);
            cell.setColspan(5);
            cell.setBorder(0);
            cell.setBorderWidthBottom(bG[0]);
            table.addCell(cell);
            
            cell = new PdfPCell(new Paragraph("\n",fonts[2]));
            cell.setColspan(7);
            cell.setBorder(0);
            table.addCell(cell);
            
            if(datos.getRecibi() != ""){
                tableC = new PdfPTable(1);
                cell = new PdfPCell(new Paragraph("RECIBÍ DE:",fonts[0]));
                cell.setHorizontalAlignment(2);
                cell.setBackgroundColor(new GrayColor(gray));
                tableC.addCell(cell);

                cell = new PdfPCell();
                cell.setHorizontalAlignment(2);
                cell.setBorder(0);
                tableC.addCell(cell);
                cell = new PdfPCell(tableC);
                cell.setBorder(0);
                table.addCell(cell);

                cell = new PdfPCell(new Paragraph("",fonts[0]));
                cell.setHorizontalAlignment(2);
                cell.setBorder(0);
                table.addCell(cell);

                cell = new PdfPCell(new Paragraph(datos.getRecibi(),fonts[0]));
                cell.setHorizontalAlignment(0);
                cell.setVerticalAlignment(6);
                cell.setColspan(5);
                cell.setBorder(0);
                cell.setBorderWidthBottom(bG[0]);
                table.addCell(cell);

                cell = new PdfPCell(new Paragraph("\n",fonts[2]));
                cell.setColspan(7);
                cell.setBorder(0);
                table.addCell(cell);
            }
            
            tableC = new PdfPTable(1);
            cell = new PdfPCell(new Paragraph("EL IMPORTE DE:",fonts[0]));
            cell.setHorizontalAlignment(2);
            cell.setBackgroundColor(new GrayColor(gray));
            tableC.addCell(cell);
            
            cell = new PdfPCell();
            cell.setBorder(0);
            tableC.addCell(cell);
            cell = new PdfPCell(tableC);
            cell.setBorder(0);
            table.addCell(cell);
            
            cell = new PdfPCell(new Paragraph("",fonts[0]));
            cell.setHorizontalAlignment(2);
            cell.setBorder(0);
            table.addCell(cell);
            
            // Prints the numeric amount followed by the amount in words in parentheses. For
            // example, "100.00" and "CIEN PESOS" become "100.00   (CIEN PESOS)".
            cell = new PdfPCell(new Paragraph(datos.getImporte() + "   (" + datos.getImporteLetra()+")",fonts[0]));
            cell.setHorizontalAlignment(0);
            cell.setVerticalAlignment(6);
            cell.setColspan(5);
            cell.setBorder(0);
            cell.setBorderWidthBottom(bG[0]);
            table.addCell(cell);
            
            cell = new PdfPCell(new Paragraph("\n",fonts[2]));
            cell.setColspan(7);
            cell.setBorder(0);
            table.addCell(cell);
            
            
            tableC = new PdfPTable(1);
            cell = new PdfPCell(new Paragraph("POR CONCEPTO DE:",fonts[0]));
            cell.setHorizontalAlignment(2);
            cell.setBackgroundColor(new GrayColor(gray));
            tableC.addCell(cell);
            
            cell = new PdfPCell(new Paragraph("\n",fonts[0]));
            cell.setHorizontalAlignment(2);
            cell.setBorder(0);
            tableC.addCell(cell);
            cell = new PdfPCell(tableC);
            cell.setBorder(0);
            table.addCell(cell);
            
            cell = new PdfPCell(new Paragraph("",fonts[0]));
            cell.setBorder(0);
            table.addCell(cell);
            
            cell = new PdfPCell(new Paragraph(datos.getConcepto(),fonts[0]));
            cell.setHorizontalAlignment(0);
            cell.setColspan(5);
            table.addCell(cell);
            
            cell = new PdfPCell(new Paragraph("\n",fonts[2]));
            cell.setColspan(14);
            cell.setBorder(0);
            table.addCell(cell);
            
            // MOTIVO and DOCUMENTO share one row, using all seven columns in the order label, gap,
            // value, gap, label, gap, value.
            cell = new PdfPCell(new Paragraph("MOTIVO:",fonts[0]));
            cell.setHorizontalAlignment(2);
            cell.setBackgroundColor(new GrayColor(gray));
            table.addCell(cell);
            
            cell = new PdfPCell(new Paragraph("",fonts[0]));
            cell.setHorizontalAlignment(2);
            cell.setBorder(0);
            table.addCell(cell);
            
            cell = new PdfPCell(new Paragraph(datos.getMotivo(),fonts[0]));
            cell.setHorizontalAlignment(0);
            cell.setPaddingLeft(0.0f);
            cell.setBorder(0);
            cell.setBorderWidthBottom(bG[0]);
            table.addCell(cell);
            
            cell = new PdfPCell(new Paragraph("",fonts[0]));
            cell.setHorizontalAlignment(2);
            cell.setBorder(0);
            table.addCell(cell);
            
            cell = new PdfPCell(new Paragraph("DOCUMENTO:",fonts[0]));
            cell.setHorizontalAlignment(2);
            cell.setBackgroundColor(new GrayColor(gray));
            table.addCell(cell);
            
            cell = new PdfPCell(new Paragraph("",fonts[0]));
            cell.setHorizontalAlignment(2);
            cell.setBorder(0);
            table.addCell(cell);
            
            cell = new PdfPCell(new Paragraph(datos.getDocumento(),fonts[0]));
            cell.setHorizontalAlignment(0);
            cell.setBorder(0);
            cell.setBorderWidthBottom(bG[0]);
            table.addCell(cell);
            
            cell = new PdfPCell(new Paragraph("\n",fonts[2]));
            cell.setColspan(7);
            cell.setBorder(0);
            table.addCell(cell);
            
            // The inner table is wrapped in a cell with a 1.2 pt border and 7 pt padding, which
            // draws the outer frame of the block.
            PdfPCell cell2 = new PdfPCell(table);
            cell2.setBorderWidth(bG[1]);
            cell2.setPadding(7.0f);
            table2.addCell(cell2);
            table2.addCell(cell);
            document.add(table2);
        }
        catch(Exception e){
        }
    }
    
    /**
     * Adds the payment detail grid and then a separate TOTAL box. Unlike the other table helpers,
     * it rethrows any failure as an unchecked ExceptionConverter, so a problem here stops
     * createPdf.
     */
    private static void Detalles(Document document){
    	// The total is the receipt's own getImporte() text, printed as given. It is not computed
    	// from the detail rows.
    	String total = datos.getImporte();
    	// If getDetalles() returns null, the call to col.iterator() inside the try block throws.
    	java.util.Collection col = datos.getDetalles();
    	RoundRecLine roun = new RoundRecLine();
        try{
            PdfPTable tableGeneral = new PdfPTable(1);        	
        	tableGeneral.setSpacingBefore(15.0f);
        	tableGeneral.setWidthPercentage(100.0f);
        	tableGeneral.setHorizontalAlignment(1);
        	String[] datostabla = {"MOTIVO","BANCO","CUENTA INSTITUCIONAL", "CUENTA", "FORMA DE PAGO", "FECHA", "REFERENCIA", "IMPORTE"};
        	// No widths are set, so the eight columns share the table width equally: about 552 / 8
        	// = 69 pt each before the 5 pt frame padding.
        	PdfPTable table = new PdfPTable(datostabla.length);
            float gray = 0.9f;
            float[] bG = {0.5f,1.2f};
            table.setSpacingBefore(15.0f);
            table.setWidthPercentage(100.0f);
            table.setHorizontalAlignment(2);
            //Encabezados
            for(int i = 0; i < (datostabla).length; i++) {
            	PdfPCell cell = new PdfPCell(new Paragraph(datostabla[i],fonts[2]));
                cell.setHorizontalAlignment(1);
                cell.setPaddingTop(4.0f);
                cell.setBorder(0);
                // Every header cell except the last gets a right rule, so vertical separators
                // appear between columns but not at the outer edge.
                if(!(i==(datostabla).length-1)){ cell.setBorderWidthRight(0.5f);}
                cell.setBorderWidthBottom(0.5f);
                // The bottom padding equals the number of headers, which is 8 pt.
                cell.setPaddingBottom(datostabla.length);
                cell.setBackgroundColor(new GrayColor(gray));
                table.addCell(cell);
            }
            float grueso = 0.0f;
            // Only as many items as the 20 rows are ever taken. For example, a collection of 25
            // details shows the first 20, and one of 3 details shows 3 filled rows and 17 blank
            // ones.
            java.util.Iterator it = col.iterator();
            // Siempre 20 renglones; los que no tienen detalle quedan en blanco
            for(int rows = 0; rows < 20; rows++) {
                String banco, cuenta, cuentaInst, formaPago, fecha, referencia, importe,motivo;
                // A newline instead of an empty string gives each blank cell one line of text
                // height, so empty rows keep roughly the height of filled ones.
                banco = cuenta = cuentaInst = formaPago = fecha = referencia = importe = motivo = "\n";
                if(it.hasNext()) {
                    // Every element of the collection must be a ReciboDetalleVO. Any other type
                    // fails this cast, and the failure is rethrown through the catch below.
                    ReciboDetalleVO recdet = (ReciboDetalleVO)it.next();
                    banco = recdet.getBanco();
                    cuenta = recdet.getCuenta();
                    formaPago = recdet.getPago();
                    fecha = recdet.getFecha();
                    referencia = recdet.getReferencia();
                    importe = recdet.getImporte();
                    cuentaInst = recdet.getCuentaInst();
                    motivo= recdet.getMotivoDet();
                    
                }

                // Cell order must follow the header array: motivo, banco, cuenta institucional,
                // cuenta, forma de pago, fecha, referencia, importe. Reordering these blocks
                // without reordering datostabla puts values under the wrong headings.
                PdfPCell cell = new PdfPCell(new Paragraph(motivo,fonts[3]));
                cell.setHorizontalAlignment(0);
                cell.setPaddingTop(3.0f);
                cell.setPaddingBottom(5.0f);
                cell.setPaddingLeft(10.0f);
                cell.setBorder(0);
                cell.setBorderWidthRight(0.5f);
                table.addCell(cell);
                
                cell = new PdfPCell(new Paragraph(banco,fonts[3]));
                cell.setHorizontalAlignment(0);
                cell.setPaddingTop(3.0f);
                cell.setPaddingBottom(5.0f);
                cell.setPaddingLeft(10.0f);
                cell.setBorder(0);
                cell.setBorderWidthRight(0.5f);
                table.addCell(cell);
                
                cell = new PdfPCell(new Paragraph(cuentaInst,fonts[3]));
                cell.setHorizontalAlignment(1);
                cell.setPaddingTop(3.0f);
                cell.setPaddingBottom(5.0f);
                cell.setBorder(0);
                cell.setBorderWidthRight(0.5f);
                table.addCell(cell);

                cell = new PdfPCell(new Paragraph(cuenta,fonts[3]));
                cell.setHorizontalAlignment(1);
                cell.setPaddingTop(3.0f);
                cell.setPaddingBottom(5.0f);
                cell.setBorder(0);
                cell.setBorderWidthRight(0.5f);
                table.addCell(cell);

                cell = new PdfPCell(new Paragraph(formaPago,fonts[3]));
                cell.setHorizontalAlignment(1);
                cell.setPaddingTop(3.0f);
                cell.setPaddingBottom(5.0f);
                cell.setBorder(0);
                cell.setBorderWidthRight(0.5f);
                table.addCell(cell);
                
                cell = new PdfPCell(new Paragraph(fecha,fonts[3]));
                cell.setHorizontalAlignment(1);
                cell.setPaddingTop(3.0f);
                cell.setPaddingBottom(5.0f);
                cell.setBorder(0);
                cell.setBorderWidthRight(0.5f);
                table.addCell(cell);
                
                cell = new PdfPCell(new Paragraph(referencia,fonts[3]));
                cell.setHorizontalAlignment(0);
                cell.setPaddingTop(3.0f);
                cell.setPaddingBottom(5.0f);
                cell.setPaddingLeft(10.0f);
                cell.setBorder(0);
                cell.setBorderWidthRight(0.5f);
                table.addCell(cell);
                
                // The amount is right-aligned with 10 pt right padding and has no right rule,
                // since it is the last column.
                cell = new PdfPCell(new Paragraph(importe,fonts[3]));
                cell.setHorizontalAlignment(2);
                cell.setPaddingTop(3.0f);
                cell.setPaddingBottom(5.0f);
                cell.setPaddingRight(10.0f);
                cell.setBorder(0);
                table.addCell(cell);    
            }
            // A closing row spans all eight columns with a top rule and shows the amount in words
            // under the grid.
            PdfPCell cell = new PdfPCell(new Paragraph("CANTIAD CON LETRA: " + datos.getImporteLetra(),fonts[2]));
            cell.setHorizontalAlignment(0);
            cell.setColspan(datostabla.length);
            cell.setBorder(0);
            cell.setBorderWidthTop(0.5F);
            table.addCell(cell);
            
            cell = new PdfPCell(table);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPadding(5.0f);
            cell.setBorder(0);
            cell.setCellEvent(roun);
            tableGeneral.addCell(cell);

            document.add(tableGeneral);
            
            // The TOTAL box is a separate table at 25% width, about 138 pt, aligned to the right
            // margin under the grid.
            tableGeneral = new PdfPTable(1);        	
        	tableGeneral.setSpacingBefore(15.0f);
        	tableGeneral.setWidthPercentage(25.0f);
        	tableGeneral.setHorizontalAlignment(2);
        	
        	table = new PdfPTable(2);
        	table.setSpacingBefore(15.0f);
        	table.setWidthPercentage(100.0f);
        	float w[] = {1.0f,1.0f};
        	table.setWidths(w);
        	table.setHorizontalAlignment(Element.ALIGN_CENTER);
        	//celdas
        	cell = new PdfPCell(new Paragraph("TOTAL: ",fonts[2]));
            cell.setHorizontalAlignment(2);
            cell.setBorder(0);
            cell.setBorderWidthRight(0.5f);
            cell.setBackgroundColor(new GrayColor(gray));
            table.addCell(cell);
            
            cell = new PdfPCell(new Paragraph(total,fonts[7]));
            cell.setHorizontalAlignment(2);
            cell.setBorder(0);
            table.addCell(cell);
        	
            cell = new PdfPCell(table);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPadding(5.0f);
            cell.setBorder(0);
            cell.setCellEvent(roun);
            tableGeneral.addCell(cell);
            
            document.add(tableGeneral);
        }
        catch (Exception e){
            throw new ExceptionConverter(e);
        }
    }
    
    /**
     * Lays out three signature and footer rules in direct content: 200–300 at y 118 under the
     * RECIBIÓ column, 465–565 at y 118 under the REVISÓ column, and 145–585 at y 67 near the
     * footer text. All three segments are painted by the single stroke call.
     */
    private static void LineasFirmas(PdfWriter writer){
        PdfContentByte cb = writer.getDirectContent();
        cb.setLineWidth(0.5f);
        // Recibio
        cb.moveTo(200.0f, 118.0f);
        cb.lineTo(300.0f, 118.0f);
        //Reviso
        cb.moveTo(465.0f, 118.0f);
        cb.lineTo(565.0f, 118.0f);
        cb.moveTo(145.0f, 67.0f);
        cb.lineTo(585.0f, 67.0f);
        cb.setLineWidth(0.3f);
        cb.stroke();
        cb.closePathStroke();
        cb.closePath();
    }
    
	/**
	 * Writes the signature captions and footer lines as absolutely positioned ColumnText blocks.
	 * The one ColumnText is reused: each setSimpleColumn replaces both its text and its rectangle,
	 * and each go() writes that block. Any failure is swallowed, leaving the remaining blocks
	 * undrawn.
	 */
	private static void Firmas(PdfWriter writer){
        PdfContentByte cb = writer.getDirectContent();
        try{
            ColumnText ct = new ColumnText(cb);
            float i = 200.0f;
            float j = 75.0f;
            // The RECIBIÓ column runs from x 200 to 612/2 = 306 and from y 75 to 200, with 10 pt
            // leading and centred text. The leading newlines push the caption down inside that
            // rectangle.
            ct.setSimpleColumn(new Phrase("\n\nRECIBIÓ\n\n\n",fonts[2]), i, j, PageSize.LETTER.getWidth()/2, 200.0f, 10f, 1);
            ct.addText(new Phrase("\n\n" + datos.getNombreRecibio() + "\nNOMBRE Y FIRMA\n",fonts[0]));
            ct.go();
            
            // The REVISÓ column spans x 612/2 + 150 = 456 to 612 - 40 = 572, which covers the
            // 465–565 rule drawn in LineasFirmas.
            ct.setSimpleColumn(new Phrase("\n\nREVISÓ\n\n",fonts[2]),(PageSize.LETTER.getWidth()/2) +150,75, PageSize.LETTER.getWidth() - 40, 200.0f, 10f, 1);
            ct.addText(new Phrase("\n\n\n" + datos.getNombreReviso()+"\nNOMBRE Y FIRMA\n",fonts[0]));
            
            ct.go();
            ct.setSimpleColumn(new Phrase("SELLO",fonts[2]),(PageSize.LETTER.getWidth()/2) + 225,150, (PageSize.LETTER.getWidth()/2)-50, 120, 10f, 1);
            ct.go();
            // The footer lines share the left edge x 150 and differ only in their top: 88, 78 and
            // 72. Each block starts at its own top, which stacks them in that order.
            ct.setSimpleColumn(new Phrase("Calle Ficticia S/N Col. Modelo, C.P.00000, Ciudad Ejemplo",fonts[5]),150, 88, PageSize.LETTER.getWidth(), 20, 10f, 0);
            ct.go();
            ct.setSimpleColumn(new Phrase("SUPERVISOR:  " + datos.getNombreSupervisor(),fonts[0]),150, 78, PageSize.LETTER.getWidth(), 20, 10f, 0);
            ct.go();
            String pie = "NOTA: ESTE RECIBO NO SERÁ VÁLIDO SI NO CUENTA CON EL SELLO DE LA DIVISIÓN Y FIRMA DE QUIEN RECIBE, SI PRESENTA TACHADURAS O ENMENDADURAS";
            ct.setSimpleColumn(new Phrase(pie,fonts[5]),150, 72, PageSize.LETTER.getWidth(), 20, 10f, 0);            
            ct.go();
            cb.closePath();
        }
        catch(Exception e) { }
    }
    
	/**
	 * Prints the copy label (ORIGINAL or COPIA) right-aligned in 10 pt bold in the box x 80 to
	 * 552, y 50 to 85. The print date goes just below in 4 pt. Failures are swallowed.
	 */
	private static void TipoDoc(PdfWriter writer, String text){
        PdfContentByte cb = writer.getDirectContent();
        try{
        	ColumnText ct = new ColumnText(cb);
        	ct.setSimpleColumn(new Phrase(text,fonts[4]),80, 85, PageSize.LETTER.getWidth()-60, 50, 10f, 2);
        	ct.go();
        	ct.setSimpleColumn(new Phrase("Fecha de Impresion: " + datos.getFechaImpr(),fonts[8]),80, 78, PageSize.LETTER.getWidth()-60, 50, 10f, 2);
        	ct.go();
        	cb.closePath();
        }
        catch(Exception e) { }
    }

    /**
     * Draws a diagonal CANCELADO stamp under the page content. The direct content "under" layer
     * sits behind the tables. It is centred at (612/2 + 50, 792/2) = (356, 396) and rotated 45°. A
     * failure to create the font is rethrown unchecked and ends createPdf.
     */
    private static void WaterMark(PdfWriter writer){
        Color color = Color.GRAY;
        BaseFont helv;
        try {
            helv = BaseFont.createFont(BaseFont.HELVETICA,
                        BaseFont.CP1252, false);
        }
        catch (Exception e) {
            throw new ExceptionConverter(e);
        }
        PdfGState gstate = new PdfGState();
        // The 0.3 opacity lets the tables show through the gray stamp.
        gstate.setFillOpacity(0.3f);
        gstate.setStrokeOpacity(0.3f);
        PdfContentByte contentunder = writer.getDirectContentUnder();
        // Saving and restoring the graphics state keeps the opacity and fill colour from carrying
        // over to later drawing in this layer.
        contentunder.saveState();
        contentunder.setGState(gstate);
        contentunder.setColorFill(color);
        contentunder.beginText();
        contentunder.setFontAndSize(helv, 80f);
        contentunder.showTextAligned(Element.ALIGN_CENTER, "CANCELADO "
                , (PageSize.LETTER.getWidth()/2)+50, (PageSize.LETTER.getHeight()/2), 45);
        contentunder.endText();
        contentunder.restoreState();
    }
    
    /**
     * Same stamp as WaterMark, with the longer RECIBO SIN VALIDEZ OFICIAL text in 50 pt instead of
     * 80 pt, at the same centre point and angle.
     */
    private static void WaterMark2(PdfWriter writer){
        Color color = Color.GRAY;
        BaseFont helv;
        try {
            helv = BaseFont.createFont(BaseFont.HELVETICA,
                        BaseFont.CP1252, false);
        }
        catch (Exception e) {
            throw new ExceptionConverter(e);
        }
        PdfGState gstate = new PdfGState();
        gstate.setFillOpacity(0.3f);
        gstate.setStrokeOpacity(0.3f);
        PdfContentByte contentunder = writer.getDirectContentUnder();
        contentunder.saveState();
        contentunder.setGState(gstate);
        contentunder.setColorFill(color);
        contentunder.beginText();
        contentunder.setFontAndSize(helv, 50f);
        contentunder.showTextAligned(Element.ALIGN_CENTER, "RECIBO SIN VALIDEZ OFICIAL    "
                , (PageSize.LETTER.getWidth()/2)+50, (PageSize.LETTER.getHeight()/2), 45);
        contentunder.endText();
        contentunder.restoreState();
    }
    
    /**
     * Draws the QR code as a 120 by 120 image with its lower-left corner at (20, 40), followed by
     * the digital string in 4 pt text. A null image, from an empty string or an encoding failure,
     * leaves out only the QR code.
     */
    private static void getImagenQR(PdfWriter writer) {            
        PdfContentByte cb = writer.getDirectContent();        
        ColumnText ct = new ColumnText(cb);
        int tamanoImagen = 120;
        try {
            Image imgQR = getQRCode(datos.getCadenaQR());
            if (imgQR != null) {
            imgQR.setGrayFill(0.9f);
            imgQR.setAlignment(Image.TEXTWRAP);
            cb.saveState();
            cb.addImage(imgQR, tamanoImagen,0,0, tamanoImagen, 20, 40);
            cb.restoreState();
            }
            //Cadena digital impresa
            ct.setSimpleColumn(new Phrase("Cadena Digital: ",fonts[8]),28,45, PageSize.LETTER.getWidth()-27, 16, 4f, 0);
            ct.go();
            ct.setSimpleColumn(new Phrase(datos.getCadenaDigi(),fonts[8]),58,45, PageSize.LETTER.getWidth()-27, 16, 4f, 0);
            ct.go();
            cb.stroke();
            cb.closePathStroke();
            cb.closePath();
        }
        catch (Exception e) {
            e.printStackTrace();
            System.out.println("S"+e.toString()+"S");
        }
    }      
    
    /**
     * A smaller variant that draws a 75 by 75 QR code at (22, 25) with the string beside it,
     * measured against A4 width. A null image fails at setGrayFill and lands in the catch, so the
     * string is then left off too.
     */
    private static void getImagenQR(PdfContentByte cb) {            
        ColumnText ct = new ColumnText(cb);
        int tamanoImagen = 75;
        try {
            Image imgQR = getQRCode(datos.getCadenaQR());
            imgQR.setGrayFill(0.9f);
            imgQR.setAlignment(Image.TEXTWRAP);
            cb.saveState();
            cb.addImage(imgQR, tamanoImagen,0,0, tamanoImagen, 22, 25);
            cb.restoreState();
            //Cadena digital impresa
            ct.setSimpleColumn(new Phrase("Cadena Digital: " + datos.getCadenaDigi(),fonts[7]),95,19, PageSize.A4.getWidth()-27, 35, 4f, 0);
            ct.go();
            cb.stroke();
            cb.closePathStroke();
            cb.closePath();
        }
        catch (Exception e) {
            e.printStackTrace();
            System.out.println("S"+e.toString()+"S");
        }
    }      


    /**
     * Returns the QR image for text, or null when text is the empty literal or image creation
     * throws. Callers must handle the null case.
     */
    public static Image getQRCode(String text) {
        if(text != "") {
            BarcodeQRCode qrcode = new BarcodeQRCode(text, 1, 1, null);
            try {
                return qrcode.getImage();
            }
            catch(Exception e) {
                e.printStackTrace();
            }
            return null;
        }
        else return null;
    }
    
    /**
     * Fixed sample receipt for trying the layout. Estado 2 matches neither watermark branch, and
     * the single detail fills one of the 20 grid rows.
     */
    public static ReciboVO getVO(){
        ReciboVO rvo = new ReciboVO();
        rvo.setAnio("2011");
        rvo.setConcepto("concepto");
        rvo.setDocumento("documento");
        rvo.setImporte("importe");
        rvo.setImporteLetra("importe con letra");
        rvo.setMotivo("motivo");
        rvo.setEstado(2);
        rvo.setDep("dependencia");
        rvo.setNumrec("000004");
        rvo.setRecibi("decibo de");
        rvo.setFecha("31/12/2011");
        rvo.setNombreSupervisor("Supervisor");
        rvo.setNombreRecibio("Nombre de recibio");
        rvo.setFechaImpr("10/07/2014");

        ReciboDetalleVO rdvo = new ReciboDetalleVO();
        rdvo.setBanco("banco");
        rdvo.setCuenta("cuenta");
        rdvo.setImporte("$ importe");
        rdvo.setPago("pago");
        rdvo.setFecha("31/12/2011");
        rdvo.setReferencia("referencia");
        rdvo.setCuentaInst("cuenta institucional");
        rdvo.setMotivoDet("-motivo");
 
        rvo.setDetalles(rdvo);
        // The seal path points to the same file imagen2 loads, so on a machine where that file
        // exists the sample shows it twice.
        rvo.setRutaSello("C:/ipn.jpg");
        rvo.setCadenaQR("FECHAIMPRESION=30/06/2012||NUMREINTEGRO=K000006||IMPORTE=1.05||ORDEN=K000001||" +
                        "cadenaDigital=RkVDSEFJTVBSRVNJT049MzAvMDYvMjAxMnx8TlVNUkVJTlRFR1JPPUswMDAwMDZ8fElNUE9SVEU9MS4wNXx8T1JERU49SzAwMDAwMQ== ");
        rvo.setCadenaDigi("RkVDSEFJTVBSRVNJT049MzAvMDYvMjAxMnx8TlVNUkVJTlRFR1JPPUswMDAwMDZ8fElNUE9SVEU9MS4wNXx8T1JERU49SzAwMDAwMQ==" +
                                        "RkVDSEFJTVBSRVNJT049MzAvMDYvMjAxMnx8TlVNUkVJTlRFR1JPPUswMDAwMDZ8fElNUE9SVEU9MS4wNXx8T1JERU49SzAwMDAwMQ==" +
                                        "RkVDSEFJTVBSRVNJT049MzAvMDYvMjAxMnx8TlVNUkVJTlRFR1JPPUswMDAwMDZ8fElNUE9SVEU9MS4wNXx8T1JERU49SzAwMDAwMQ==");
        return rvo;        
    }
    
    /**
     * Renders the sample receipt to a fixed output file. Any error is printed and no file content
     * is written.
     */
    public static void main(String[] args) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream("D:\\pdfs\\Recibo_QR2014.pdf");
            edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas.Recibo_QR2014 cc = new edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas.Recibo_QR2014();
            // createPdf returns a ByteArrayOutputStream, so toByteArray gives the whole four-page
            // PDF in one write.
            fos.write(cc.createPdf(getVO()).toByteArray());
            fos.close();
        }
        catch (java.io.FileNotFoundException ex) {
            ex.printStackTrace();
        }
        catch (Exception ex1) {
            ex1.printStackTrace();
        }
    }
}
