/*
 * Builds a receipt PDF in memory from an InfoReciboVO and returns the bytes to the caller.
 * createPdf stores the data in the datos field, fills the shared fonts array, opens a Letter
 * document and hands control to Contenido. Contenido places receipt blocks one below another
 * through Plantilla. Plantilla adds two flowing tables: one is built from Cabeza, DataRecibo and
 * Detalles, the other holds the legal text, the cashier signature and Totales. It then draws
 * frames, a background image, the address text and a signature image at absolute coordinates,
 * offset from the page top by the height already used. Every helper reads datos and fonts, so
 * fonts must be filled and datos set before any of them runs.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfGState;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.tools.Executable;

import edu.ixlavel.secadministracion.contabilidad.objetos.InfoReciboSecuencia;
import edu.ixlavel.secadministracion.contabilidad.objetos.InfoReciboVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

/**
 * Builds the receipt PDF, two receipt copies per page when they fit. Rendering state lives in the
 * static fonts array, filled under the class lock, and the datos field, so one instance must not
 * build two receipts at once.
 */
public class InfoRecibo extends PdfPageEventHelper implements PdfBuilder {

    /**
     * Entry point of the builder. dato must be an InfoReciboVO or null; any other type fails the
     * cast before anything is drawn. The returned stream holds a finished PDF only when no
     * exception was thrown.
     */
    @Override
	public ByteArrayOutputStream createPdf(Object dato) throws Exception{
        synchronized (InfoRecibo.class) {
        // Stored on the instance because every drawing helper reads datos instead of taking it as
        // a parameter. A null argument becomes an empty InfoReciboVO, so the helpers never see a
        // null datos.
        this.datos = (InfoReciboVO)dato;
        if(datos == null){
            datos = new InfoReciboVO();
        }
        // Letter is 612 by 792 points. The margins are 15 left, 15 right, 10 top and 15 bottom,
        // and the flowing tables stay inside them. The absolute drawings in Lineas, Domicilio and
        // Firma use fixed x values that assume this page width.
        Document document = new Document(PageSize.LETTER, 15,15,10,15); 
        // Fonts must be filled before anything is drawn, because every helper reads the fonts
        // array. The array is static, so calls run one at a time under the class lock.
        Fuentes();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();            
        // Any failure while writing is passed on to the caller, so no empty or partial PDF is
        // returned as a result.
        try {
            // The writer must exist before open so that page content goes straight into baos.
            // Contenido also needs it for the direct-content layers.
            PdfWriter writer = PdfWriter.getInstance(document, baos);
            document.open();
            RInfoPDF(document);           
            this.Contenido(document,writer);  
        } catch(Exception e) {
            throw e;
        }
        // Closing after the try writes the trailer. If the
        // document was never opened, close does nothing.
        document.close();
        // The stream stays open and is returned whole. Callers take the bytes with toByteArray, as
        // main does.
        return baos;
        }
        }
    /**
     * Sets the title, creator and author entries of the PDF. It reads no receipt data.
     */
    private static void RInfoPDF(Document document) {
        document.addTitle("INFORMACION DE RECIBO");
        document.addCreator("SECRETARÍA DE ADMINISTRACIÓN");
        document.addAuthor("DIRECCÍN DE RECURSOS FINANCIEROS");
    }
    
    /**
     * The helpers pick fonts by index. Slot 2 is the 7 pt body text, 9 the 5 pt legal text and
     * header line, 11 the 5 pt bold message rows, 12 the 4 pt bold print and payment dates, and 7
     * the receipt number. Slot 7 is the only one with a colour or a family other than 8.
     */
    private static void Fuentes() {
        fonts[0] = new Font(8, 15F);
        fonts[1] = new Font(8, 11F, Font.ITALIC);
        fonts[2] = new Font(8, 7f);
        fonts[3] = new Font(8, 8f, Font.BOLD);
        fonts[4] = new Font(8, 8f);
        fonts[5] = new Font(8, 6);
        fonts[6] = new com.lowagie.text.Font(8, 11f, Font.BOLD);
        fonts[7] = new Font(Font.TIMES_ROMAN, 14, Font.BOLD);
        // Dark red (0x9F, 0, 0) for the receipt number printed by DataRecibo.
        fonts[7].setColor(new Color(0x9F, 0x00, 0x00));
        fonts[8] = new Font(8, 9f);
        fonts[9] = new Font(8, 5F);
        fonts[10] = new Font(8, 7f, Font.BOLD);
        fonts[11] = new Font(8,5f,Font.BOLD);
        fonts[12] = new Font(8,4f,Font.BOLD);
    }
    
    /**
     * Draws the background image at the right edge of the page, under the text, clipped to the
     * height of one receipt block. Any failure, such as a missing file, is swallowed, and the
     * receipt is drawn without a background.
     */
    private static void imagen(PdfWriter writer, float referencia, float tam) {
        Image img;
        try {
            img = Image.getInstance("c:\\ipn_fondo.jpg");
            img.scalePercent((float)65);
            float w = img.getScaledWidth();
            float heigth=img.getScaledHeight();
            // The visible height is capped at the block height plus 45. With a scaled height of
            // 500 and tam 360, h is 405, so only the top 405 points of the image show.
            float h=Math.min(heigth, tam+45);
            PdfContentByte cb = writer.getDirectContentUnder();
            PdfGState gstate = new PdfGState();
            cb.saveState();
            cb.setGState(gstate);
            // The template is 83% of the image width and h tall. Translating the image by h minus
            // its height shifts it down so that its top part fills the template. The template is
            // then placed flush with the right page edge, with its top at page height minus
            // referencia.
            PdfTemplate t1 = cb.createTemplate(0.83f*w,h); 
            t1.addImage(img,w, 0, 0, heigth, 0, (-heigth+h));
            cb.addTemplate(t1, (writer.getPageSize().getWidth()-0.83f*w), (writer.getPageSize().getHeight()-h)+0.0f-referencia);
            cb.restoreState();           
        }
         catch(Exception e){}        
    }
    
 
    /**
     * Fills the first header cell with the crest image, scaled to fit 80 by 100 and greyed, and
     * then the label passed as text, such as ORIGINAL or COPIA, in dark blue Times bold.
     */
    private static void imagen(PdfPCell cell,String text){
        Image img;
        try{
             Resources r = Resources.getInstance();
	     img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
             img.scaleToFit(80, 100);
             img.setGrayFill(0.9f);
             img.setAbsolutePosition(50, 510);
             cell.addElement(img);
        }catch(Exception e){}
        
        // Handled separately from the image, so a crest that fails to load still leaves the label
        // in the cell.
        try{
            Font font = new Font(Font.TIMES_ROMAN, 14, Font.BOLD);
            font.setColor(new Color(0x00, 0x00, 0x66));
            Paragraph par = new Paragraph(text,font);
            par.setAlignment(Paragraph.ALIGN_LEFT);
            cell.addElement(par); 
        }catch(Exception e){}
    }
    
    /**
     * Lays out the receipt blocks. Each of the two iterations draws a first block labelled
     * ORIGINAL or COPIA and then a second block labelled COPIA. referencia is the vertical offset
     * from the page top that Plantilla uses for all its absolute drawings, so it must match where
     * the flowing tables actually land.
     */
    private void Contenido(Document document, PdfWriter writer) {
        try {
            for(int i=0;i<2;i++){ 
                float salida=0;
                float referencia=0;
                String tipo="COPIA";
                if(i==0){
                    tipo="ORIGINAL";
                }
                salida=Plantilla(document, tipo, writer, referencia);
                referencia=salida;
                // The first block fits twice on a page when its height is at most (792 - 25) / 2 =
                // 383.5. A block of 360 keeps referencia at 360, and the second block is drawn
                // below it on the same page. A block of 400 forces a new page, and the second
                // block starts at offset 0.
                if(salida>(writer.getPageSize().getHeight()-25)/2){
                    document.newPage();
                    referencia=0;
                }
                tipo="COPIA";
                Plantilla(document, tipo, writer, referencia);
              
                // referencia is 0 only when the second block had to start a new page. Then that
                // block fills the page, and the next iteration must also start on a fresh page.
                if(referencia==0){
                    document.newPage();
                }
            }          
        } catch (Exception e){
            // Wraps any error, including a DocumentException from Plantilla, as unchecked so that
            // createPdf passes it on to its caller.
            throw new RuntimeException(e);
        }
    }
    
    /**
     * Builds one receipt block in the document flow and returns its height. That height is the sum
     * of both tables plus the 3-point spacing before the lower table, and Contenido uses it to
     * decide where the next block goes. The returned value also sizes the frames, the background
     * image and the dashed cut line drawn afterwards.
     */
    private float Plantilla(Document document,String text,PdfWriter writer,float referencia) 
            throws DocumentException{
        PdfPTable tableRec = new PdfPTable(3);
        tableRec.setWidthPercentage(100);
        // With split late off, a row that does not fit is split on the current page instead of
        // first being moved whole to the next page.
        tableRec.setSplitLate(false);
        // Relative widths with a total of 12.8. The crest column gets about 14% of the width, the
        // header about 63% and the receipt-number column about 23%.
        float []widthsR = {1.8f,8.1f,2.9f};
        tableRec.setWidths(widthsR);
        // The first row, holding the crest, header and receipt data, is declared as a header and
        // is repeated if the table breaks across pages.
        tableRec.setHeaderRows(1);
        
        PdfPCell cell = new PdfPCell();
        cell.setBorder(PdfPCell.NO_BORDER);
        cell.setPadding(0);
        imagen(cell,text);
        tableRec.addCell(cell);
    
        cell = new PdfPCell();
        cell.setBorder(PdfPCell.NO_BORDER);
        Cabeza(cell);
        cell.setPadding(0);
        cell.setVerticalAlignment(PdfPCell.ALIGN_TOP);
        tableRec.addCell(cell);
     
        cell = new PdfPCell();
        cell.setBorder(PdfPCell.NO_BORDER);
        DataRecibo(cell);
        cell.setPaddingTop(15);
        cell.setPaddingLeft(8);
        cell.setVerticalAlignment(PdfPCell.ALIGN_TOP);
        tableRec.addCell(cell);
     
        // The details cell spans all three columns. Its minimum height is 140 when the state is 4
        // and 164 in every other case, so the block height changes with the state.
        cell = new PdfPCell();
        cell.setPadding(0);
        cell.setPaddingTop(5);
        cell.setColspan(3);
        Detalles(cell);
        cell.setBorder(PdfPCell.NO_BORDER);
        if(datos.getEstadoRecibo() == 4){
            cell.setMinimumHeight(140);
        }else{
            cell.setMinimumHeight(164);
        }
        tableRec.addCell(cell);
        
        // Only state 3 adds the partial-payment line, built from the message, the amount from
        // getPago and the suffix "M.N.".
        if(datos.getEstadoRecibo() == 3){
            cell = new PdfPCell(new Paragraph(MENSAJE_RECIBO_PARCIALMENTE_PAGADO+datos.getPago()+"M.N.",fonts[11]));
            cell.setColspan(4);
            cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            tableRec.addCell(cell);
        }
        // The observations row is always added, even when the text is empty.
        cell = new PdfPCell(new Paragraph(MENSAJE_RECIBO_ADICIONALES+datos.getObservaciones(),fonts[11]));
        cell.setColspan(4);
        cell.setHorizontalAlignment(PdfPCell.ALIGN_JUSTIFIED);
        tableRec.addCell(cell);
        
        // The last row shows a label and the amount in words spanning the other two columns. Both
        // cells have only a top border, which closes the block.
        cell = new PdfPCell(new Paragraph("Cantidad con letra",fonts[4]));
        cell.setBorder(PdfPCell.TOP);
        tableRec.addCell(cell);
        cell = new PdfPCell(new Paragraph(datos.getCantLetra(),fonts[2]));
        cell.setVerticalAlignment(PdfPCell.ALIGN_BOTTOM);
        cell.setPaddingBottom(1);
        cell.setBorder(PdfPCell.TOP);
        cell.setColspan(2);
        tableRec.addCell(cell);
        
        // The table must be added to the document before its total height can be read, because the
        // widths are resolved on layout.
        document.add(tableRec);
        
        Font fontChunk = new Font();
        fontChunk.setColor(Color.LIGHT_GRAY);
        
        // Draws a skewed light-grey watermark in the flow between the two tables: 22 pt normal for
        // state 1 and 48 pt bold for state 2. No watermark is drawn for any other state.
        if(datos.getEstadoRecibo() == 1){
            Chunk chunk = new Chunk(MENSAJE_RECIBO_INVALIDO);
            fontChunk.setSize(22);
            fontChunk.setStyle(Font.NORMAL);
            chunk.setFont(fontChunk);
            chunk.setSkew(25, 0);
            document.add(chunk);
        }else if(datos.getEstadoRecibo() == 2){
            Chunk chunk = new Chunk(MENSAJE_RECIBO_CANCELADO);
            fontChunk.setSize(48);
            fontChunk.setStyle(Font.BOLD);
            chunk.setFont(fontChunk);
            chunk.setSkew(25,10);
            document.add(chunk);
        }
        // Relative widths 4.5, 2.3, 3.8 and 3.4, with a total of 14. The columns hold the legal
        // text, the seal label, the cashier signature box and the totals.
        PdfPTable table = new PdfPTable(4);
        table.setSpacingBefore(3);
        table.setWidthPercentage(100);
        float []widths = {4.5f,2.3f,3.8f,3.4f};
        table.setWidths(widths);
        
        String texto="RECIBÍ A MI ENTERA CONFORMIDAD LA MERCANCÍA O EL SERVICIO CUYO IMPORTE APARECE AL CALCE, EL CUAL PAGARÉ " +
                "INCONDICIONALMENTE A LA ORDEN DEL INSTITUTO POLITÉCNICO NACIONAL EN SU DOMICILIO SOLIDARIAMENTE CON LA PERSONA QUE FIRME A MI " +
                "RUEGO O EN MI NOMBRE.\n\n"
        +"LA REPRODUCCIÓN NO AUTORIZADA DE ESTE COMPROBANTE CONSTITUYE UN DELITO EN LOS TÉRMINOS DE LAS DISPOSICIONES FISCALES";
		                
        cell = new PdfPCell(new Paragraph(texto,fonts[9]));
        cell.setBorder(PdfPCell.NO_BORDER);
        cell.setHorizontalAlignment(PdfPCell.ALIGN_JUSTIFIED);
        table.addCell(cell);
  
        cell = new PdfPCell(new Paragraph("Sello",fonts[4]));
        cell.setBorder(PdfPCell.NO_BORDER);
        cell.setPaddingBottom(5);
        cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
        cell.setVerticalAlignment(PdfPCell.ALIGN_BOTTOM);
        table.addCell(cell);
 
        cell = new PdfPCell();
        cell.setBorder(PdfPCell.NO_BORDER);
        cell.setPaddingBottom(5);
        cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
        cell.setVerticalAlignment(PdfPCell.ALIGN_BOTTOM);
        
        // A nested one-column table stacks the cashier's name, on an underline 20 points high,
        // above the caption.
        PdfPTable tab= new PdfPTable(1);
        tab.setWidthPercentage(95);
        EmpleadoVO cajero=datos.getElabora();
        // Throws NullPointerException when no cashier is set. Plantilla declares only
        // DocumentException, and Contenido passes the error on to createPdf as an unchecked
        // exception.
        String info = cajero.getTitulo()+" "+cajero.getNombre()+" "+cajero.getApellidoP()+" "+cajero.getApellidoM();
        PdfPCell cellb = new PdfPCell(new Paragraph(info,fonts[5]));
        cellb.setBorder(PdfPCell.BOTTOM);
        cellb.setPaddingBottom(1);
        cellb.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
        cellb.setVerticalAlignment(PdfPCell.ALIGN_BOTTOM);
        cellb.setFixedHeight(20);
        tab.addCell(cellb);
        cellb= new PdfPCell(new Paragraph("Nombre y Firma del Cajero",fonts[10]));
        cellb.setBorder(PdfPCell.NO_BORDER);
        cellb.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
        cellb.setPaddingTop(5);
        tab.addCell(cellb);  
        cell.addElement(tab);
        table.addCell(cell);
   
        // Totales fills the fourth column with the three amount rows.
        cell = new PdfPCell();
        cell.setBorder(PdfPCell.NO_BORDER);
        Totales(cell);
        table.addCell(cell);
        
        // An empty spacer row 10 points high, spanning all four columns, ends the block. It adds
        // to the height that Plantilla returns.
        cell = new PdfPCell();
        cell.setBorder(PdfPCell.NO_BORDER);
        cell.setColspan(4);
        cell.setFixedHeight(10);
        table.addCell(cell);
    
        document.add(table);
        
        float salida=table.getTotalHeight()+tableRec.getTotalHeight()+3;
        // These drawings use absolute coordinates, so they are drawn after both tables and depend
        // on salida and the header height measured above.
        Lineas(writer, referencia,salida,tableRec.getHeaderHeight());
        imagen(writer,referencia,salida);
        Domicilio(writer,referencia,tableRec.getHeaderHeight());
        Firma(writer,tableRec.getTotalHeight(),referencia);
        return salida;
    }

    /**
     * Builds the central header: institution name, motto, a right-aligned line made of getTitulo
     * and getLugarPrint in upper case, and the client data table. Any exception, such as a null
     * string from datos, is swallowed, and the header keeps only what was added before it.
     */
    private void Cabeza(PdfPCell cellP) {
        try {
            Paragraph titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL", fonts[0]);
            titulo.setAlignment(Paragraph.ALIGN_CENTER);
            cellP.addElement(titulo);
            
            titulo = new Paragraph("\"La técnica al servicio de la patria\"", fonts[1]);
            titulo.setAlignment(Paragraph.ALIGN_CENTER);
            titulo.setSpacingBefore(-2);
            titulo.setSpacingAfter(3);
            cellP.addElement(titulo);
            //imprimir el titulo = rfc e info contacto
            titulo = new Paragraph(datos.getTitulo().toUpperCase() + ' ' + datos.getLugarPrint().toUpperCase() + '\n', fonts[9]);
            titulo.setExtraParagraphSpace(-3);
            titulo.setAlignment(Paragraph.ALIGN_RIGHT);
            cellP.addElement(titulo);
            
            //Imprimir cuadro de datos del cliente
            titulo = new Paragraph("   DATOS DEL CLIENTE",fonts[3]);
            titulo.setAlignment(Paragraph.ALIGN_LEFT);
            titulo.setSpacingBefore(-2);
            cellP.addElement(titulo);
            
            // Every row adds up to nine columns. The name row is 2 + 7, the first address row is 1
            // + 8, the second is 6 + 1 + 2 with the city, and the label and data rows are 3 + 1 +
            // 1 + 3 + 1.
            PdfPTable table= new PdfPTable(9);
            float[] widths = {1.2f,1.5f,0.3f,2.0f,2.0f,0.3f,1.0f,0.7f,2.0f};
            table.setWidthPercentage(100);
            table.setWidths(widths);
            
            PdfPCell cell = new PdfPCell(new Paragraph("Nombre o Razón Social:",fonts[2]));
            cell.setVerticalAlignment(PdfPCell.ALIGN_TOP);
            cell.setBorder(PdfPCell.NO_BORDER);
            cell.setColspan(2);
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph(datos.getNombreRazonSocial(),fonts[2]));
            cell.setVerticalAlignment(PdfPCell.ALIGN_BOTTOM);
            cell.setPaddingBottom(2);
            cell.setBorder(PdfPCell.BOTTOM);
            cell.setColspan(7);
            table.addCell(cell);
            
            cell = new PdfPCell(new Paragraph("Domicilio:",fonts[2]));
            cell.setBorder(PdfPCell.NO_BORDER);
            table.addCell(cell);
            // The address cells are left empty and only draw underlines. The address text is not
            // put in this table; Domicilio writes it onto the page at absolute coordinates.
            cell = new PdfPCell(new Paragraph("",fonts[2]));
            cell.setBorder(PdfPCell.BOTTOM);
            cell.setColspan(8);
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph("",fonts[2]));
            cell.setBorder(PdfPCell.BOTTOM);
            cell.setColspan(6);
            table.addCell(cell);
            
            cell = new PdfPCell(new Paragraph("Ciudad:",fonts[2]));
            cell.setVerticalAlignment(PdfPCell.ALIGN_TOP);
            cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            cell.setBorder(PdfPCell.NO_BORDER);
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph(datos.getEstado(),fonts[2]));
            cell.setVerticalAlignment(PdfPCell.ALIGN_BOTTOM);
            cell.setPaddingBottom(2);
            cell.setBorder(PdfPCell.BOTTOM);
            cell.setColspan(2);
            table.addCell(cell);
            
            // A 5-point gap spanning all nine columns separates the address rows from the
            // enrolment rows.
            cell = new PdfPCell();
            cell.setBorderWidthLeft(0f);
            cell.setFixedHeight(5);
            cell.setColspan(9);
            cell.setBorder(PdfPCell.NO_BORDER);
            table.addCell(cell);
            
            //Nombre de celdas
            cell = new PdfPCell(new Paragraph("Matrícula",fonts[5]));
            cell.setBorderWidthLeft(0f);
            cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cell.setColspan(3);
            cell.setBorder(PdfPCell.NO_BORDER);
            table.addCell(cell);
            
            cell = new PdfPCell(new Paragraph("Carrera",fonts[5]));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cell.setBorder(PdfPCell.NO_BORDER);
            cell.setBorderWidthLeft(0.1f);
            table.addCell(cell);
            
            cell = new PdfPCell(new Paragraph("Grado",fonts[5]));
            cell.setBorder(PdfPCell.NO_BORDER);
            cell.setBorderWidthLeft(0.1f);
            cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            table.addCell(cell);
            
            cell = new PdfPCell(new Paragraph("Grupo",fonts[5]));
            cell.setBorder(PdfPCell.NO_BORDER);
            cell.setBorderWidthLeft(0.1f);
            cell.setColspan(3);
            cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            table.addCell(cell);
            
            cell = new PdfPCell(new Paragraph("Turno",fonts[5]));
            cell.setBorder(PdfPCell.NO_BORDER);
            cell.setBorderWidthLeft(0.1f);
            cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            table.addCell(cell);
            
            //Datos celda
            cell = new PdfPCell(new Paragraph(datos.getRfcBoleta(),fonts[2]));
            cell.setBorder(PdfPCell.TOP);
            cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cell.setColspan(3);
            table.addCell(cell);
            
            cell = new PdfPCell(new Paragraph(datos.getCarrera(),fonts[2]));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cell.setBorder(PdfPCell.TOP);
            cell.setBorderWidthLeft(0.1f);
            table.addCell(cell);
            
            cell = new PdfPCell(new Paragraph(datos.getGrado(),fonts[2]));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cell.setBorder(PdfPCell.TOP);
            cell.setBorderWidthLeft(0.1f);
            table.addCell(cell);
            
            cell = new PdfPCell(new Paragraph(datos.getGrupo(),fonts[2]));
            cell.setColspan(3);
            cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cell.setBorder(PdfPCell.TOP);
            cell.setBorderWidthLeft(0.1f);
            table.addCell(cell);
            
            cell = new PdfPCell(new Paragraph(datos.getTurno(),fonts[2]));
            cell.setBorder(PdfPCell.TOP);
            cell.setBorderWidthLeft(0.1f);
            cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            table.addCell(cell);
            
            cellP.addElement(table);    
        } catch(Exception e) {}
    }

    /**
     * Builds the right-hand column of the header in a single-column table. From top to bottom it
     * holds the title, the receipt number, a gap, the place line, the date, three blank rows, and
     * the print and payment dates.
     */
    private void DataRecibo(PdfPCell cellP) {
        try {
            PdfPTable table= new PdfPTable(1);
            table.setWidthPercentage(100);
            
            PdfPCell cell = new PdfPCell(new Paragraph("RECIBO SIMPLE",fonts[6]));
            cell.setBorder(PdfPCell.NO_BORDER);
            cell.setPaddingBottom(3);
            cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            table.addCell(cell);
            
            // The number is concatenated directly. A null value prints as the text "null" instead
            // of failing.
            cell = new PdfPCell(new Paragraph("N° "+datos.getNoRecibo(),fonts[7]));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cell.setBorder(PdfPCell.TOP);
            table.addCell(cell);
            
            cell = new PdfPCell(new Paragraph("",fonts[7]));
            cell.setFixedHeight(10);
            cell.setBorder(PdfPCell.NO_BORDER);
            table.addCell(cell);
            
            cell = new PdfPCell(new Paragraph("México, D.F. a",fonts[8]));
            cell.setBorder(PdfPCell.NO_BORDER);
            cell.setPaddingBottom(3);
            cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            table.addCell(cell);
            
            cell = new PdfPCell(new Paragraph(datos.getFecha(),fonts[8]));
            cell.setPaddingTop(8);
            cell.setBorder(PdfPCell.TOP);
            cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            table.addCell(cell);
            
            cell = new PdfPCell(new Paragraph("",fonts[7]));
            cell.setFixedHeight(10);
            cell.setBorder(PdfPCell.NO_BORDER);
            
            // The same empty cell is added three times to make three blank rows.
            cell = new PdfPCell(new Paragraph(""));
            cell.setBorder(PdfPCell.NO_BORDER);
            table.addCell(cell);
            table.addCell(cell);
            table.addCell(cell);
            
            cell = new PdfPCell(new Paragraph("Fecha de Impresión: "+datos.getFechaPrint(),
                    fonts[12]));
            cell.setBorder(PdfPCell.NO_BORDER);
            cell.setPaddingBottom(1);
            cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            
            PdfPCell cell2 = new PdfPCell(new Paragraph("Fecha de Pago: "+datos.getFechaPago(),
                    fonts[12]));
            cell2.setBorder(PdfPCell.NO_BORDER);
            cell2.setPaddingBottom(0);
            cell2.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            // The print date goes above the payment date because of this order of addCell calls.
            table.addCell(cell);
            table.addCell(cell2);
            cellP.addElement(table);
        } catch(Exception e){}
    }

    /**
     * Builds the line-item table: a header row, one row per entry of getSecuencias with id,
     * quantity, description, price and amount, and a closing empty row. If the collection is null
     * or holds a non-InfoReciboSecuencia entry, the exception is swallowed and no table is added
     * to the cell.
     */
    private void Detalles(PdfPCell cellP) {
        try {
            PdfPTable table= new PdfPTable(5);
            float [] widths = { 1.5f, 1.5f, 9.5f, 2f, 2f };
            table.setWidthPercentage(100);
            // Extending the last row lets the closing empty row, which carries the column rules,
            // stretch to the cell's minimum height of 140 or 164.
            table.setExtendLastRow(true);
            table.setWidths(widths);
            PdfPCell cell;
            String[] titulos ={"Clave","Cantidad","Descripción","Precio","Importe"};
            for(int i=0; i<titulos.length; i++) {
                cell = new PdfPCell(new Paragraph(titulos[i],fonts[8]));
                cell.setBorder(PdfPCell.BOTTOM);
                cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                cell.setPaddingBottom(3);
                if(i!=0){
                    cell.setBorderWidthLeft(0.1f);
                }
                table.addCell(cell);
            }
            // An empty collection is valid. The table then has only the header and the closing
            // empty row.
            Collection<?> col = datos.getSecuencias();
            Iterator<?> it = col.iterator();
            while(it.hasNext()) {
                InfoReciboSecuencia sec = (InfoReciboSecuencia)it.next();
                
                cell = new PdfPCell(new Paragraph(sec.getId(),fonts[2]));
                cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
                cell.setBorder(PdfPCell.NO_BORDER);
                cell.setBorderWidthRight(0.1f);
                table.addCell(cell);
                
                cell = new PdfPCell(new Paragraph(sec.getCantidad(),fonts[2]));
                cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
                cell.setBorder(PdfPCell.NO_BORDER);
                cell.setBorderWidthRight(0.1f);
                table.addCell(cell);
                
                cell = new PdfPCell(new Paragraph(sec.getDenominacion(),fonts[2]));
                cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
                cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
                cell.setBorder(PdfPCell.NO_BORDER);
                cell.setBorderWidthRight(0.1f);
                table.addCell(cell);
                
                cell = new PdfPCell(new Paragraph(sec.getPrecio(),fonts[2]));
                cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
                cell.setBorder(PdfPCell.NO_BORDER);
                cell.setBorderWidthRight(0.1f);
                table.addCell(cell);

                cell = new PdfPCell(new Paragraph(sec.getImporte(),fonts[2]));
                cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
                cell.setBorder(PdfPCell.NO_BORDER);
                table.addCell(cell);
            }
            // The closing row copies the header's left rules, except on the first column, so the
            // vertical dividers continue below the last item.
            for(int i=0; i<5; i++) {
                cell = new PdfPCell(new Paragraph("",fonts[4]));
                cell.setBorder(PdfPCell.NO_BORDER);
                cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                cell.setPaddingBottom(3);
                if(i!=0){
                    cell.setBorderWidthLeft(0.1f);
                }
                table.addCell(cell);
            }
            cellP.addElement(table);
        } catch(Exception e){}
    }

    /**
     * Two-column box with three label and value rows. TOTAL shows getSubtotal, EXCEDENTE shows
     * getIva and PAGADO shows getTotal.
     */
    private void Totales(PdfPCell cellP) {
        try {
            PdfPTable table= new PdfPTable(2);
            table.setWidthPercentage(100);
            PdfPCell cell;
            cell = new PdfPCell(new Paragraph("TOTAL",fonts[8]));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            cell.setBorder(PdfPCell.BOTTOM);
            cell.setPaddingBottom(3);
            cell.setBorderWidthRight(0.1f);
            table.addCell(cell);
            
            cell= new PdfPCell(new Paragraph(datos.getSubtotal(),fonts[4]));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            cell.setBorder(PdfPCell.BOTTOM);
            table.addCell(cell);
            
            cell = new PdfPCell(new Paragraph("EXCEDENTE",fonts[8]));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            cell.setBorder(PdfPCell.BOTTOM);
            cell.setBorderWidthRight(0.1f);
            table.addCell(cell);
            
            cell = new PdfPCell(new Paragraph(datos.getIva(),fonts[4]));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            table.addCell(cell);
            
            cell = new PdfPCell(new Paragraph("PAGADO",fonts[8]));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            cell.setBorder(PdfPCell.NO_BORDER);
            cell.setBorderWidthRight(0.1f);
            cell.setPaddingBottom(3);
            table.addCell(cell);
            
            cell = new PdfPCell(new Paragraph(datos.getTotal(),fonts[4]));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            cell.setBorder(PdfPCell.NO_BORDER);
            table.addCell(cell);
            // All three rows are already full with six cells, so completeRow adds nothing here.
            table.completeRow();
            cellP.addElement(table);
        } catch(Exception e){}
    }

    /**
     * Draws the rounded frames of one receipt block on the content above the text. Each y value is
     * measured down from height, which is the page top minus referencia. tam is the block height
     * and cabeza the header row height.
     */
    private static void Lineas(PdfWriter writer, float referencia, float tam, float cabeza) {
        try {
            PdfContentByte over = writer.getDirectContent();
            float height=writer.getPageSize().getHeight()-referencia;
            float width=writer.getPageSize().getWidth();
            over.setLineWidth(0.7f);
            over.setGrayStroke(0.0f);
            // The two boxes at x 473 frame the receipt-number and date areas in the upper right.
            // They sit at fixed depths of 65 and 112 points below the block top.
            over.roundRectangle(473,(height-65),123,42f, 8);
            over.stroke();
            over.roundRectangle(473,(height-112),123,42f, 8);
            over.stroke();
            // This box is placed from the header height and frames the address line.
            over.roundRectangle(97,(height-cabeza-10),368,22f, 8);
            over.stroke();
            // The main frame spans the page width less 15 points on each side. Its height is tam -
            // 65 - cabeza. With tam 360 and cabeza 120, it is 175 points tall, with its bottom 310
            // points below the block top.
            over.roundRectangle(15,(height-tam+50),width-30,tam-65-cabeza, 8);
            over.stroke();
            over.roundRectangle(458,(height-tam+5),137,42f, 8);
            over.stroke();
            over.closePathStroke();
            // The dashed cut line is drawn only for a block at the page top. With tam 360, it sits
            // at 792 - 367 = 425, 7 points below the block.
            if(referencia==0){
               over.setLineDash(4,2);
               over.moveTo(15,(height-tam-7));
               over.lineTo(width-15,(height-tam-7));
               over.stroke();
               over.setLineDash(0);                
            }
            over.closePathStroke();
            over.closePath();
        } catch(Exception e){}
    }

    /**
     * Writes the client address as justified text at absolute coordinates inside the header. Each
     * optional part gets its prefix only when it is not empty. A null field makes length() throw,
     * the exception is swallowed and no address is written.
     */
    private void Domicilio(PdfWriter writer,float referencia,float cabeza) {
        try{
            PdfContentByte cb = writer.getDirectContent();
            ColumnText ct = new ColumnText(cb);
            
            String numInt="";
            String numExt="";
            String col="";
            String cp="";
            if(datos.getNoInt().length()>0){
                numInt="Int. "+datos.getNoInt();
            }
            if(datos.getNoExt().length()>0){
                numExt="Ext. "+datos.getNoExt();
            }
            if(datos.getColonia().length()>0){
                col="Col. "+datos.getColonia();
            }
            if(datos.getCp().length()>0){
                cp="C.P. "+datos.getCp();
            }
            
            // Empty parts still leave their separating spaces. With street "Av. 5", exterior
            // number "12", interior number "", colony "Centro" and postal code "", the text is
            // "Av. 5 Ext. 12  Col. Centro  " followed by the municipality.
            String text=datos.getCalle()+" "+numExt+" "+numInt+" "+col+" "+cp+" "+datos.getDelMunic();
            ct.setText(new Phrase(text, fonts[2]));
            ct.setAlignment(Paragraph.ALIGN_JUSTIFIED);
            // h is the top of the text box. With cabeza 120 and referencia 0, h is 792 - 120 + 43
            // = 715.
            float h=writer.getPageSize().getHeight()-cabeza+43-referencia;
            // Each border is a polyline that steps once. The first line runs from x 138 to 462,
            // and lines below about 11 to 12 points run from x 98 to 340. The box ends 26 points
            // below h, so with 12-point leading about two lines fit.
            float[][] left = {
                    {138, h, 138, h-11, 98, h-11, 98, h-26},
                      };
            float[][] right = {
                    {462, h, 462, h-12, 340, h-12, 340,h-26},
                      };
            int column=0; // there's only one column
            ct.setColumns(left[column], right[column]);
            ct.setYLine(h);
            ct.setLeading(12);
            // go is called once, so any text that does not fit the two-line box is not written.
            ct.go();
        }catch(Exception e){}
    }

    /**
     * Places the cashier's signature image under the content, just below the first table of the
     * block. It returns early when there is no signature URL. A load failure is printed and the
     * receipt is kept without the image.
     */
    private void Firma(PdfWriter writer, float tam, float referencia) {
          if((this.datos.getElabora().geUrlFirma()==null)||
               (this.datos.getElabora().geUrlFirma().isEmpty())){
               return;
          }
          try{
               PdfContentByte under = writer.getDirectContentUnder();
               Image img;
               // The image is loaded before the state is saved, so a missing signature leaves the
               // graphics state balanced and the receipt is printed without it.
               img = Image.getInstance(this.datos.getElabora().geUrlFirma());
               under.saveState();                    
               // With referencia 0 and a first-table height of 300, the image's lower edge is at
               // 792 - 300 - 60 = 432.
               float y =writer.getPageSize().getHeight()-referencia-tam-60 ;
               // The transformation matrix scales the image to 165 by 55 points and places its
               // lower-left corner at x 290.
               under.addImage(img,165,0,0,55,290,y);
               under.restoreState();   
          }catch(Exception ex){
               System.out.println(ex.toString());
          }          
    }
    
    /**
     * Manual run. It builds a sample receipt in state 3, writes the PDF to a fixed file path and
     * opens it with the system viewer.
     */
    @SuppressWarnings("deprecation")
    public static void main(String[] args) {
        InfoRecibo pdf=new InfoRecibo();
        InfoReciboVO data = new InfoReciboVO();
        InfoReciboSecuencia infoChido=new InfoReciboSecuencia();
        
        data.setAnio("2012");
        data.setArea("Area de Finanzas");
        EmpleadoVO emp=new EmpleadoVO();
        emp.setApellidoM("Ramírez");
        emp.setApellidoP("Soto");
        emp.setNombre("Luis");
        emp.setPuesto("Contador");
        emp.setRfc("XXXX010101");
        emp.setTitulo("Ñor.");
        
        data.setAutoriza(emp);
        data.setCantLetra("Mil ochomilasdffffffffffffffffffff");
        data.setCarrera("");
        data.setDependencia("ESIME AZCAPO");
        data.setElabora(emp);
        data.setFecha("16 de Mayo de 2012");
        data.setIva("100");
        data.setNoRecibo("O2C01801");
        data.setNombreRazonSocial("GARCIA MORALES ANA");
        data.setRfcBoleta("PPR2003090384");
        // An empty list exercises the case where the details table has only its header and closing
        // row.
        data.setSecuencias(Collections.emptyList());
        data.setFechaPago("16/05/2012");
        data.setServicio("Servicio");
        data.setSubtotal("1500");
        data.setTitulo("R.F.C. XXX000000X00 Av. Ejemplo s/n Col. Centro, Del. Ejemplo, C.P. 00000, México, D.F. Tel. 0000-0000 www.recibos.example");
        data.setLugarPrint("AV. EJEMPLO NO. 100 COL. CENTRO, D AV. EJEMPLO NO. 100 COL. CENTRO, DEL. EJEMPLO D.F.   ");
        data.setTotal("10008000");
        data.setTurno("Matutino");
        data.setVb(emp);
        data.setObservaciones("este documento carece de validez");
        // State 3 adds the partial-payment row using the value of setPago.
        data.setEstadoRecibo(3);
        data.setPago("500.00");
        data.setFechaPrint("16/05/2012 21:47:17 hrs.");

        data.setPrinter("AUXILIAR CONTABLE 1");
        
        infoChido.setId("1");
        infoChido.setDenominacion("SABRITAS SABOR CHILITO PICOSITO Y FRUTSI");
        infoChido.setCantidad("8");
        infoChido.setPrecio("50");
        infoChido.setImporte("50");
        
        FileOutputStream fos = null;
        try {
        // Errors from building the PDF and from writing the file are both only printed, so the run
        // ends without a file or with an incomplete one.
        fos = new FileOutputStream("d:\\recibo.pdf");
        System.out.println("Comenzar a crear pdf.");
        fos.write(pdf.createPdf(data).toByteArray());
        System.out.println("Creando pdf.");
        fos.close();
        System.out.println("Cerrando pdf.");
        Executable.openDocument("d:\\recibo.pdf");
        } catch (IOException ioex) {
                ioex.printStackTrace();
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }
    /**
     * Shared by all instances and rewritten by every createPdf call, under the class lock.
     */
    private static Font[] fonts;
    static{
        // Thirteen slots, indexes 0 to 12, matching the assignments in Fuentes. Until Fuentes
        // runs, every slot is null.
        fonts=new Font[13];
    }
    /**
     * Set at the start of each createPdf call and read by every helper during that call.
     */
    private InfoReciboVO datos;

     /**
      * Watermark text for state 1. Plantilla draws it skewed in light grey at 22 pt.
      */
     private static final String MENSAJE_RECIBO_INVALIDO ="ESTE DOCUMENTO CARECE DE VALIDEZ OFICIAL";
            
     private static final String MENSAJE_RECIBO_CANCELADO = "RECIBO CANCELADO";
     
     /**
      * The amount and "M.N." are appended after this text. It is shown only in state 3.
      */
     private static final String MENSAJE_RECIBO_PARCIALMENTE_PAGADO = "ESTE RECIBO HA SIDO PARCIALMENTE PAGADO POR UNA CANTIDAD DE: "; 

     /**
      * Always prefixed to getObservaciones, even when the observations are empty.
      */
     private static final String MENSAJE_RECIBO_ADICIONALES = "OBSERVACIONES: ";
}
