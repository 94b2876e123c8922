/*
 * Builds a landscape A4 receipts report from a RelacionRecibosVO in two passes and returns it as
 * bytes. createPdf sets up the fonts and the static report data. Contenido then lays out an outer
 * three-column table: emblem images and title, a header-row table, a blank spacer and the data
 * table. Once the document is closed, pagina reopens the bytes with PdfStamper and draws the page
 * number, report date, frames, QR code, signer names and signature lines on every page. Fuentes
 * must run and rrVO must be set before Contenido or pagina, because both read those static fields.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.GrayColor;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfGState;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.PagosMotivoRecibosVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.RelacionRecibosVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;
import edu.ixlavel.sectecnica.utils.qrcode.BarcodeQRCode;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Every field is static and each call to createPdf overwrites the fonts and report data, so
 * createPdf holds the class lock for the whole build, stamping included.
 */
public class RelacionRecibosRIM extends PdfPageEventHelper implements PdfBuilder {
    private static Font[] fonts = new Font[8];
    private static RelacionRecibosVO rrVO;

    public RelacionRecibosRIM() {
    }

    public ByteArrayOutputStream createPdf(Object _obj) throws Exception {
        synchronized (RelacionRecibosRIM.class) {

        // Landscape A4 with margins of 30 left, 30 right, 10 top and 30 bottom; the stamped signer
        // area sits within the bottom space that the repeated spacer row reserves.
        Document document = new Document(PageSize.A4.rotate(),30,30,10,30);
        Fuentes();
        rrVO = (RelacionRecibosVO) _obj;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            PdfWriter.getInstance(document,baos);
            document.open();
            // If Contenido throws, the exception is rethrown before close, so neither the close
            // nor the stamping pass runs.
            Contenido(document);
        }catch(Exception ex){ throw ex; }

        // The document must be closed before pagina, because the stamping pass reads back the
        // complete PDF from baos.
        document.close();
        pagina(baos);

        return baos;
        }
    }
    
    /**
     * Loads the emblem named by the url.img.escudo.ipn property, scaled to fit 60 by 70 with its
     * aspect ratio kept. Any failure is swallowed and leaves the cell empty, so a missing image
     * does not stop the report.
     */
    private static void imagen (PdfPCell c){
        try {
            Resources r = Resources.getInstance();
            com.lowagie.text.Image imgC;
            imgC = com.lowagie.text.Image.getInstance(r.getProperty("url.img.escudo.ipn"));
            imgC.scaleToFit(60,70);  
            imgC.setAbsolutePosition(50, 510);
            c.addElement(imgC);            
        } catch (Exception ex) {
        }
    }
   
    /**
     * Same as imagen but uses the url.img.escudo.sep property, for the right-hand header cell.
     */
    private static void imagen2 (PdfPCell c){
        try {
            Resources r = Resources.getInstance();
            com.lowagie.text.Image imgC;
            imgC = com.lowagie.text.Image.getInstance(r.getProperty("url.img.escudo.sep"));
            imgC.scaleToFit(60,70);  
            imgC.setAbsolutePosition(50, 510);
            c.addElement(imgC);            
        } catch (Exception ex) {
        }
    }
    
    /**
     * Returns the QR image for the given text, or null when the string test fails or generation
     * throws. Firmantes checks for null and skips the QR code in that case.
     */
    public static com.lowagie.text.Image getQRCode(String cadena) {
        BarcodeQRCode qrcode;
        if (cadena != "") {
            qrcode = new BarcodeQRCode(cadena, 1, 1, null);
            try {
                return qrcode.getImage();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }
    
    /**
     * Fills the shared font table. Contenido uses indexes 6 and 5 through tam, tituloCP uses 1 to
     * 4, and Firmantes uses 1 and 7, so this must run before any of them.
     */
    private static void Fuentes(){
        
        fonts[0] = new Font(Font.HELVETICA,10);
        fonts[1] = new Font(Font.HELVETICA,10,Font.BOLD);
        fonts[2] = new Font(8,9,Font.BOLD);
        fonts[3] = new Font(8,9);
        fonts[4] = new Font(8,5);
        fonts[5] = new Font(8,8);
        fonts[6] = new Font(8,8,Font.BOLD);
        fonts[7] = new Font(8,4);
        
    }
    
    private static void tituloCP (PdfPCell cp){
        try {
            Paragraph p = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL\n" +
                    "SECRETARÍA DE ADMINISTRACIÓN\n",fonts[1]);
            
            p.setAlignment(Element.ALIGN_CENTER);        
            cp.addElement(p);
            
            p=new Paragraph("DIRECCIÓN DE RECURSOS FINANCIEROS\n"+
                    "DIVISIÓN DE FINANZAS\n",fonts[3]);
            
            p.setAlignment(Element.ALIGN_CENTER); 
            cp.addElement(p);        
            
            p=new Paragraph(" ",fonts[4]);
            p.setAlignment(Element.ALIGN_CENTER); 
            cp.addElement(p);
        
            // Year and date range come straight from the value object's getters, so the caller
            // must set rrVO first.
            p=new Paragraph("RELACIÓN DE RECIBOS DE CAJA EJERCICIO FISCAL "+rrVO.getAnio()+"\n"+
                    "DEL "+rrVO.getFechaIni()+" AL "+rrVO.getFechaFin()+"\n\n",fonts[2]);
            
            p.setAlignment(Element.ALIGN_CENTER); 
            cp.addElement(p);
        } catch (Exception e){}
    }
    
    /**
     * Signature lines sit at y 52 under the three signer columns that Firmantes sets at x 140–347,
     * 368–575 and 603–810. The double rule at y 92 and 95 sits just above the columns, whose top
     * is at 90.
     */
    private static void LineasFirmas (PdfStamper writer, int noPage ) {        //LINEAS PARA FIRMAS
                
        PdfContentByte cb = writer.getOverContent(noPage);    
        cb.setLineWidth(1f);
        cb.moveTo(140, 52);
        cb.lineTo(333, 52);
        cb.moveTo(373, 52);
        cb.lineTo(566, 52);
        cb.moveTo(606, 52);
        cb.lineTo(800, 52);
        cb.stroke();
        
        cb.setLineWidth(1f);
        cb.moveTo(140, 92);  
        cb.lineTo(800, 92);
        cb.moveTo(140, 95);  
        cb.lineTo(800, 95);
        cb.stroke();
        cb.closePathStroke();
        cb.closePath();
    }
    
    /**
     * Draws the QR code and the signer blocks on one page. Any exception here is swallowed, so
     * the rest of that page's stamping still happens.
     */
    private static void Firmantes (PdfStamper writer, int noPage ) {
        // Each call to getOverContent for the same page returns that page's over layer, so this
        // drawing stacks on top of what pagina has already drawn.
        PdfContentByte cb = writer.getOverContent(noPage);
        try{            
            // Create a new stationery PdfGState
            PdfGState gstate = new PdfGState();

            // Set fill and stroke opacity
            gstate.setFillOpacity(1f);
            gstate.setStrokeOpacity(1f);
            String datosFirmante;

            com.lowagie.text.Image imgQR = getQRCode(rrVO.getLeyendaSello());
            if (imgQR != null) {
            imgQR.setGrayFill(0.9f);            
            imgQR.setAlignment(com.lowagie.text.Image.TEXTWRAP);            
            cb.saveState();
            cb.setGState(gstate);
            // Draws the QR code as a 78 by 78 point square with its lower-left corner at (45, 30),
            // left of the signer columns.
            cb.addImage(imgQR, 78f, 0, 0, 78f, 45, 30);
            cb.restoreState();
            }
            
            ColumnText ct = new ColumnText(cb);
            //NOMBRES DE LOS FIRMANTES            
            ct.setSimpleColumn(new Phrase("ELABORÓ\n\n\n\n",fonts[1]),140, 40, 347, 90, 10, Element.ALIGN_CENTER);
            datosFirmante = rrVO.getElabora();
            ct.addText(new Phrase(datosFirmante ,fonts[1]));
            ct.go();
            
            ct.setSimpleColumn(new Phrase("SUPERVISÓ\n\n\n\n",fonts[1]),368, 40, 575, 90, 10, Element.ALIGN_CENTER);
            datosFirmante = rrVO.getSupervisa();
            ct.addText(new Phrase(datosFirmante,fonts[1]));
            ct.setAdjustFirstLine(false);
            ct.go();
            
            datosFirmante = rrVO.getRevisa(); 
            ct.setSimpleColumn(new Phrase("REVISÓ\n\n\n\n",fonts[1]),603, 40, 810, 90, 10, Element.ALIGN_CENTER);
            ct.addText(new Phrase(datosFirmante ,fonts[1]));
            ct.go();            
                        
            // The label and the chain text share the band from y 10 to 33, with 5-point leading.
            // The label takes x 48–85 and the text wraps across x 86–800.
            ct.setSimpleColumn(new Phrase("CADENA DIGITAL: ",fonts[7]),48, 10, 85, 33, 5, Element.ALIGN_LEFT);
            ct.go();
            // The empty-string concatenation turns the getter's value into text, so a null value
            // prints as the word null.
            String  cd=""+rrVO.getCadOriginal();
            ct.setSimpleColumn(new Phrase("",fonts[7]),86, 10, 800, 33, 5, Element.ALIGN_LEFT);
            ct.addText(new Phrase(cd,fonts[7]));
            ct.go();
           
            cb.closePath();
            
        }catch(Exception ex) {}
    }
    
    /**
     * Second pass. It reads back the finished bytes and puts the stamped result of PdfStamper
     * in their place in the same stream.
     */
    private static void pagina (ByteArrayOutputStream baos){
        
        try {
            // The reader takes a copy of the bytes, so baos can be reset later without affecting
            // it.
            PdfReader reader = new PdfReader(baos.toByteArray());
            PdfStamper stamper;
            ByteArrayOutputStream sellado = new ByteArrayOutputStream();
            stamper = new PdfStamper(reader, sellado);
            BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, BaseFont.NOT_EMBEDDED);
                          
            int j = reader.getNumberOfPages();
            
            // PdfReader numbers pages from 1, so the loop runs through j inclusive.
            for (int i = 1; i <= j; i++) {
                PdfContentByte over = stamper.getOverContent(i);

                over.beginText();
                over.setFontAndSize(bf, 8);
                // Page number and report date go at the top right, next to the title frames drawn
                // below.
                over.setTextMatrix(690,505);
                over.showText("Página No. "+ i);
                over.setTextMatrix(670,495);
                over.showText("Fecha del Reporte :  "+rrVO.getFechaReporte());
                over.endText();
                
                // The rounded rectangles frame the title block (x 150–700, y 520–580) and the
                // report-period line beneath it (x 200–650, y 487–517).
                over.roundRectangle(150, 520, 550, 60, 10); 
                over.stroke(); 
                
                over.roundRectangle(200, 487, 450, 30, 10); 
                over.stroke();
                 
                over.closePathStroke();
                over.closePath();
                
                // Firmantes and LineasFirmas take the stamper and page number, not the content
                // byte, and fetch the over layer themselves.
                Firmantes(stamper, i);
                LineasFirmas(stamper, i);                
            }            
            // The stamper must be closed before sellado holds the whole output. Only then is baos
            // emptied and refilled, so callers get the stamped PDF in the same stream.
            stamper.close();
            baos.reset();
            sellado.writeTo(baos);
            reader.close();
        } catch (Exception ex){ throw new RuntimeException(ex); }
    }
    
//==============================================================================
//========================= Contenido CLASE =====================================
//==============================================================================
    
    private static void Contenido(Document d) {
        // Three header rows repeat on every page, and the last of them is also the footer row. The
        // images-and-title row and the column-header row therefore repeat at the top, while the
        // blank spacer row repeats at the bottom.
        PdfPTable tablePrincipal = new PdfPTable(3);
        tablePrincipal.setHeaderRows(3);
        tablePrincipal.setFooterRows(1);
        
        // The middle title column is twelve times the width of each image column.
        float[] widthsIni = new float[] {1f, 12f, 1f};

        tablePrincipal.setSplitLate(false);
        tablePrincipal.setWidthPercentage(98);
        try {
            tablePrincipal.setWidths(widthsIni);            
        }catch (Exception e){}

        PdfPCell cellP = new PdfPCell();
        imagen(cellP); //DIBUJO DE LA IMAGEN POSICIONADA EN 50 510
        cellP.setBorder(Rectangle.NO_BORDER);
        tablePrincipal.addCell(cellP);

        cellP = new PdfPCell();
        tituloCP(cellP);
        cellP.setBorder (Rectangle.NO_BORDER);
        tablePrincipal.addCell(cellP);

        cellP = new PdfPCell();
        imagen2(cellP); //------------------DIBUJO DE LA IMAGEN POSICIONADA EN 50 510
        cellP.setBorder(Rectangle.NO_BORDER);
        tablePrincipal.addCell(cellP);
        
        cellP = new PdfPCell();
        cellP.setColspan(3); 
        cellP.setBorder(Rectangle.NO_BORDER);
        cellP.setPaddingBottom(0f);

        PdfPTable table2;
        float grayColor = 0.95f;
        Collection fila;
        // The column count comes from the number of values in the first item's ingreso collection.
        // If contenido is empty, the loop does not run and the count stays at zero.
        Collection tablaCol = new ArrayList(rrVO.getContenido());
        Iterator it, it2;
        PagosMotivoRecibosVO pmr;
        int i=0;

        //OBTENEMOS COLUMNAS DE LA TABLA
        it = tablaCol.iterator();
        if (it.hasNext()){
            pmr=(PagosMotivoRecibosVO)it.next();
            fila = new ArrayList(pmr.getIngreso());
            it2=fila.iterator();
            while (it2.hasNext()){
                i++;
                it2.next();
            }
        }
        try {
            PdfPCell cell = null;            
            PdfPTable table = new PdfPTable(i);
            table2 = new PdfPTable(i);
            table.setWidthPercentage(98);
            table.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.setSpacingBefore(0f);
            table.setSpacingAfter(0f);
            table2.setWidthPercentage(98);
            table2.setHorizontalAlignment(Element.ALIGN_CENTER);
            
            boolean band;
            boolean total;
            boolean ini=true;         
            // tam is an index into fonts: 6 for header, first-column and total cells, and 5 for
            // ordinary amounts.
            int tam = 6;
            
            //INGRESO DE TODOS LOS VALORES DE LA TABLA
            it=tablaCol.iterator();
            // Only the first item goes into table2, as column headers; every later item is a row
            // of the data table.
            while (it.hasNext()){
                band=true;
                total=false;   
                tam = 6;
                pmr=(PagosMotivoRecibosVO)it.next();
                fila = new ArrayList(pmr.getIngreso());
               
                //iteracion por motivo y titulo
                it2=fila.iterator();
                while (it2.hasNext()){
                    String valor=((String) it2.next());
                    
                    cell = new PdfPCell();
                    // Header cells and each row's first cell hold plain text. Other cells wrap the
                    // value in a borderless two-column table, with a "$" on the left in 0.1 of the
                    // width and the amount right-aligned in the rest.
                    if(band || ini) {
                        cell = new PdfPCell(new Paragraph(valor,fonts[tam]));
                    } else {
                        PdfPTable tableMon = new PdfPTable(2);
                        float[] widths = { 0.1f, 2f };
                        tableMon.setWidths(widths);
                        tableMon.setWidthPercentage(100f);

                        PdfPCell celdaO = new PdfPCell(new Paragraph("$",fonts[tam]));
                        celdaO.setBorder(Rectangle.NO_BORDER);
                        celdaO.setHorizontalAlignment(Element.ALIGN_LEFT);
                        tableMon.addCell(celdaO);
                        
                        celdaO = new PdfPCell(new Paragraph(valor,fonts[tam]));
                        celdaO.setBorder(Rectangle.NO_BORDER);
                        celdaO.setHorizontalAlignment(Element.ALIGN_RIGHT);
                        tableMon.addCell(celdaO);
                        
                        cell.addElement(tableMon);
                    }
                    // After the first cell, band is cleared and the font drops to index 5, so the
                    // row's first cell is gray and bold-indexed and the rest are plain.
                    if (band){
                        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                        cell.setBackgroundColor(new GrayColor(grayColor));
                        band=false;
                        tam=5;
                    }else{
                        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    }
                    
                    // Header-row cells are all centered, gray and kept at font index 6, overriding
                    // the first-cell change.
                    if(ini) {
                        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell.setBackgroundColor(new GrayColor(grayColor));
                        tam=6;
                    }
                    
                    // Once a cell reads TOTAL, total stays true for the rest of the row. For a row
                    // such as ["TOTAL","10","20"], all three cells turn gray, and "10" and "20"
                    // use font index 6.
                    if(valor.equalsIgnoreCase("TOTAL") || total){
                       tam =6;
                       cell.setBackgroundColor(new GrayColor(grayColor));
                       total=true;
                    }

                    if(ini) {
                        table2.addCell(cell);
                    } else {
                        table.addCell(cell);
                    }
                }
                // ini is cleared after the first item, so only that item's cells go to table2.
                ini = false;
            }       
            
            cellP.addElement(table2);
            tablePrincipal.addCell(cellP);
            // The eight blank lines make up the repeated footer row, which keeps page space free
            // at the bottom for the stamped signer area.
            cellP = new PdfPCell(new Paragraph("\n\n\n\n\n\n\n\n",fonts[2]));
            cellP.setColspan(3);
            cellP.setBorder (Rectangle.NO_BORDER);
            tablePrincipal.addCell(cellP);
            cellP = new PdfPCell();
            cellP.setColspan(3);
            cellP.setBorder(Rectangle.NO_BORDER);
            cellP.setPaddingTop(0f);
            cellP.addElement(table);
            tablePrincipal.addCell(cellP);
            d.add(tablePrincipal);
        } catch (Exception e){ throw new RuntimeException(e); }
    }
    
}
