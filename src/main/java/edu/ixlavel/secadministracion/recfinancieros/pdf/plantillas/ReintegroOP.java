/*
 * Builds a PDF report of refunds against payment orders from a TramPptalVO and returns it as
 * bytes. createPdf stores the report object and a copy of its rows in static fields and sets up
 * the fonts. Contenido then lays out one six-column table whose heading repeats on every page,
 * followed by a summary line. After the document is closed, pagina reads the finished bytes back
 * and stamps the user, print date and page numbers onto each page. The helpers read those statics,
 * so they depend on createPdf having set them first.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.GrayColor;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ReintegrosOpVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.TramPptalVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Page footers are not drawn through page events; pagina stamps them onto the completed document
 * in a second pass.
 */
public class ReintegroOP extends PdfPageEventHelper implements PdfBuilder {

    /**
     * These static fields are shared by every call and are overwritten at the start of each
     * createPdf. createPdf holds the class lock for the whole build, so the helpers always read
     * the data of the report being built.
     */
    private static Font fonts[] = new Font[5];                                  
    private static TramPptalVO tram;                                            
    /**
     * Rows of the report, copied from tram.getTabla(); each element is cast to ReintegrosOpVO
     * while the table body is built, and an element with a null reintegro number is drawn as the
     * grand-total row.
     */
    private static Collection tableData;                                           
    
    // === Metodo que genera un ByteArrayOutputStream con el Pdf
    public ByteArrayOutputStream createPdf(Object datos) throws Exception{
        // Locking on the class object serializes every build, because a second call would
        // otherwise overwrite tram, tableData and fonts while the first is still rendering.
        synchronized (ReintegroOP.class) {
        // A4 page with margins of 30 left, 30 right, 20 top and 40 bottom points; the 40-point
        // bottom margin leaves room for the footer line that pagina stamps at y = 30.
        Document doc = new Document(PageSize.A4, 30, 30, 20, 40);
        // Fonts must exist before Contenido runs, since every paragraph reads one of fonts[1] to
        // fonts[4].
        Fuentes();
        tram = (TramPptalVO) datos;
        // The ArrayList constructor copies the row references, so a null tabla throws here before
        // any PDF work starts.
        tableData = new ArrayList(tram.getTabla());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try{
            // The writer streams into out, but the file there is not complete until doc.close()
            // writes it out.
            PdfWriter.getInstance(doc, out);
            doc.open();
            Contenido(doc);
        }catch(Exception de) {
            throw de;
        }
        // Closing must come before pagina, because PdfReader needs the finished file in out to
        // count and stamp its pages.
        doc.close();
        // pagina replaces the content of out with the stamped copy, so the returned stream holds
        // the version with footers.
        pagina(out);
        return out;
        }
    }
    
    //=== Definicion de las fuentes que se usarán en el documento
    private static void Fuentes(){
        // Index 0 is regular size 7, 1 bold size 7 for the institution name, 2 bold size 5 for the
        // heading lines, 3 regular size 8 for data cells, and 4 bold size 8 for column titles and
        // the total label.
        fonts[0] = new Font(8,   7);
        fonts[1] = new Font(8,   7, Font.BOLD);
        fonts[2] = new Font(8,   5, Font.BOLD);
        fonts[3] = new Font(8,   8);
        fonts[4] = new Font(8,   8, Font.BOLD);   
    }
    
    
    //=== Construye la celda con el titulo del documento
    
    private static PdfPCell tituloCP() {         
        // The cell stacks three centered paragraphs: the institution name, the two department
        // lines, then the report period and filter description.
        PdfPCell cell = new PdfPCell();        
            try{
                // === Encabezado
                Paragraph titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL", fonts[1]);
                titulo.setAlignment(Element.ALIGN_CENTER);              
                cell.addElement(titulo); 
                titulo = new Paragraph("SECRETARÍA DE ADMINISTRACIÓN\nDIRECCIÓN DE RECURSOS FINANCIEROS\n\n", fonts[2]);
                titulo.setAlignment(Element.ALIGN_CENTER); 
                cell.addElement(titulo);
                // Getter values are joined with no separators, so they run together unless the
                // returned strings carry their own spacing; a null getter appears as the text
                // "null" because of Java string concatenation.
                String subtitulo = "REINTEGROS A ORDENES DE PAGO DEL "+ tram.getFechaIni() +" AL "+ tram.getFechaFin() +"\n"+ tram.getDep() + tram.getNivel();                                                                 
                String datoInforme = subtitulo + "\n" + tram.getRecurso() + tram.getLea() + tram.getProyecto() + tram.getActividad() +
                                     tram.getPartida() + tram.getConcepto() + tram.getCapitulo() +"\n\n\n";                                                   
                titulo = new Paragraph(datoInforme, fonts[2]);     
                titulo.setAlignment(Element.ALIGN_CENTER);                                    
                cell.addElement(titulo);  
            }catch(Exception ex){}                 
            return cell;
    } 

     
    // === Creando imagen para el logo
    private static void imagen(PdfPCell cell){
        // The image location comes from the url.img.escudo.ipn property, and scaleToFit resizes it
        // to fit a 50 by 50 point box while keeping its aspect ratio; if loading fails, the cell
        // stays empty and the report goes on without this logo.
        try{
            Resources r = Resources.getInstance();
            Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));                                               
            img.scaleToFit(50f, 50f);
            cell.addElement(img);
        } catch(Exception ca){}    
    }     
    
    // === Creando imagen para el logo
    private static void imagen2(PdfPCell cell){
        try{
            Resources r = Resources.getInstance();
            // Same steps as imagen but with the url.img.escudo.sep property; the resulting cell
            // goes in the right half of the heading's last column.
            Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
            img.scaleToFit(50f, 50f);
            
            cell.addElement(img);
            
        } catch(Exception ca){}
    }        
    
    //=== Crea tabla del cuerpo del documento 
    private static void Contenido(Document document){
        try {
            PdfPTable table = new PdfPTable(6); // === tabla con 6 columnas
            int e = 4;
            float grayColor = 0.9F;
            float[] bG = {0.01F, 1.2F};
            // The relative widths sum to 7, so the state column gets 2/7 (about 28.6%) of the page
            // width and each other column 1/7 (about 14.3%).
            float[] widths = {1F, 2F, 1F, 1F, 1F, 1F};
            table.setWidths(widths);
            table.setSpacingBefore(20.0f); // === espacio del margen superior           
            table.setWidthPercentage(100); // === Ancho de la tabla
            // iText takes the footer rows from the last of the header rows: rows one and two
            // (logos with title, then column titles) repeat at the top of each page, and row
            // three, the divider, is drawn at the bottom of each page instead.
            table.setHeaderRows(3);
            table.setFooterRows(1);
            
            //Definicion celda del encabezado
                PdfPCell cell = new PdfPCell();                
                
                //ESCUDO IPN
                cell.setBorder(Rectangle.NO_BORDER);
                // First of the heading cells: the IPN logo (1 column), the title (4 columns) and
                // the SEP logo (1 column) add up to 6 and complete the first row.
                imagen(cell);
                cell.setVerticalAlignment(Element.ALIGN_TOP);
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                table.addCell(cell);                
                
                //TITULO ENCABEZADO
                cell = new PdfPCell();
                cell = tituloCP();
                cell.setColspan(4);
                cell.setBorder(Rectangle.NO_BORDER);
                table.addCell(cell);    
                //ESCUDO SEP
                PdfPTable tableImgSep = new PdfPTable(2);
                float[] widthsAux = {1F, 1F};
                tableImgSep.setWidths(widthsAux);                
                tableImgSep.setWidthPercentage(100); 
                
                   PdfPCell cellaux = new PdfPCell(new Paragraph("",fonts[2]));
                   cellaux.setBorder(Rectangle.NO_BORDER);
                   tableImgSep.addCell(cellaux);  
                   cellaux = new PdfPCell();
                   imagen2(cellaux);
                   cellaux.setBorder(Rectangle.NO_BORDER);
                   tableImgSep.addCell(cellaux);
                
                cell = new PdfPCell(tableImgSep);
                cell.setColspan(1);
                cell.setBorder(Rectangle.NO_BORDER);
                table.addCell(cell);
                            
               
                //COLUMNAS title
                
                    //numero de reintegro
                    cell = new PdfPCell(new Paragraph("NÚMERO DE\nREINTEGRO", fonts[4])); //(SE REPITE PARA TODAS LAS PAGINAS)
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setPaddingBottom(5);
                    // Title cells use the total-row style (total = 2), which gives a gray fill and
                    // borders. izquierda, centro and derecha then pick the left, inner and right
                    // border widths for each column position.
                    cell = izquierda(cell, 2);
                    cell.setBackgroundColor(new GrayColor(grayColor));
                    table.addCell(cell);         
                    //estado del reintegro
                    cell = new PdfPCell(new Paragraph("ESTADO DEL\nREINTEGRO", fonts[4])); //(SE REPITE PARA TODAS LAS PAGINAS)
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell = izquierda(cell, 2);                    
                    cell.setPaddingBottom(5);
                    table.addCell(cell);
                    //orden de pago 
                    cell = new PdfPCell(new Paragraph("ORDEN DE\nPAGO", fonts[4])); //(SE REPITE PARA TODAS LAS PAGINAS)
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell = izquierda(cell, 2);
                    cell.setPaddingBottom(5);
                    table.addCell(cell);  
                    //movimiento bancario
                    cell = new PdfPCell(new Paragraph("MOVIMIENTO\nBANCARIO", fonts[4])); //(SE REPITE PARA TODAS LAS PAGINAS)
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell = izquierda(cell, 2);
                    cell.setPaddingBottom(5);
                    table.addCell(cell);
                    //importe de la orden de pago
                    cell = new PdfPCell(new Paragraph("IMPORTE DE LA\nORDEN DE PAGO", fonts[4])); //(SE REPITE PARA TODAS LAS PAGINAS)
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell = centro(cell, 2);                    
                    cell.setPaddingBottom(5);
                    table.addCell(cell);  
                    //importe del reintegro
                    cell = new PdfPCell(new Paragraph("IMPORTE DEL\nREINTEGRO", fonts[4])); //(SE REPITE PARA TODAS LAS PAGINAS)
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell = derecha(cell, 2);                  
                    cell.setPaddingBottom(5);
                    table.addCell(cell);                  
                    
                    // === Linea que divide el encabezado con el contenido(debajo del encabezado)
                        cell = new PdfPCell();
                        // Full-width row with only a top border; as the footer row it draws a line
                        // under the last data row on each page.
                        cell.setColspan(6);
                        cell.setPadding(0);
                        cell.setBorder(Rectangle.TOP);
                        table.addCell(cell);                    
                    
            //Definicion del contenido de la tabla: datos
               Iterator it = tableData.iterator();
               while (it.hasNext()){                 
                     ReintegrosOpVO tab  = (ReintegrosOpVO)it.next(); 
                    
                    // estilo de la fila: 1 normal, 2 total general, 3 reintegro cancelado
                    int total = 1;
                    // A null reintegro number marks the grand-total row, which uses the label in
                    // place of the first four columns.
                    if(tab.getNumReintegro() == null){
                        total = 2;
                        cell = new PdfPCell(new Paragraph("TOTAL GENERAL", fonts[4]));
                        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                        cell.setColspan(4);
                        cell = izquierda(cell, total);                
                        table.addCell(cell);

                    }else{
                        if(tab.getEdo() == 6 && tram.getEstado()!= 6){
                            total = 3;
                        }
                    
                    //numero de reintegro
                               cell = new PdfPCell(new Paragraph(tab.getNumReintegro(), fonts[3]));
                               cell.setHorizontalAlignment(Element.ALIGN_CENTER);                            
                               cell = izquierda(cell, total);
                               table.addCell(cell);     
                    //estado
                               cell = new PdfPCell(new Paragraph(tab.getEstado(), fonts[3])); 
                               cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                               cell = centro(cell, total);                                
                               table.addCell(cell);  
                    //orden de pago
                               cell = new PdfPCell(new Paragraph(tab.getOrdenPago(), fonts[3]));
                               cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                               cell = centro(cell, total);                              
                               table.addCell(cell);
                    //movimientos bancarios                              
                               PdfPTable tableMB = new PdfPTable(1);
                               float[] widthsMB = {1F};
                               tableMB.setWidths(widthsMB);
                               tableMB.setSpacingBefore(0.0f);
                               tableMB.setWidthPercentage(100);              
                               
                               Iterator iterator = tab.getMovBancario().iterator();
                               while (iterator.hasNext()){                                                           
                                   String movBancario = (String)iterator.next();
                                   cell = new PdfPCell(new Paragraph(movBancario, fonts[3]));
                                   cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                                   cell.setBorder(Rectangle.NO_BORDER);
                                   // itcMiddle keeps the inner lines borderless and repeats the
                                   // gray fill for total and highlighted rows, so the nested table
                                   // matches the rest of its row.
                                   cell = itcMiddle(cell, total);
                                   tableMB.addCell(cell);
                               }
                               cell.setHorizontalAlignment(Element.ALIGN_CENTER);                               
                               cell = centro(cell, total);
                               // Adding the table itself, rather than a cell, makes it fill the
                               // fourth column of the row.
                               table.addCell(tableMB);         
                    }
                    
                    //importe orden de pago
                               cell = new PdfPCell(new Paragraph(tab.getImporteOP(), fonts[3]));
                               cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                               cell = centro(cell, total);
                               table.addCell(cell);
                    //importe reintegro
                               cell = new PdfPCell(new Paragraph(tab.getImporteRein(), fonts[3]));
                               cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                               cell = derecha(cell, total);
                               table.addCell(cell);

               }
                    
            
            
            //CERRAR TABLA
                        
            cell = new PdfPCell();
            // Empty, borderless full-width row added after the last data row.
            cell.setColspan(6);
            cell.setPadding(0);
            cell.setBorder(Rectangle.NO_BORDER);
            table.addCell(cell);       
                    
            //GENERAR TABLA
            document.add(table);
            
            //resumen: leyenda de cancelados y numero de registros
            if(tram.getEstado() != 6){
               PdfPTable tablex = new PdfPTable(3);
               // The widths sum to 21, so the swatch takes 0.5/21 (about 2.4%) of the width, the
               // label about 47.6% and the count 50%.
               float[] widthsx = {.5F, 10F, 10.5F};
               tablex.setWidthPercentage(100);
               tablex.setHorizontalAlignment(Element.ALIGN_LEFT);
               tablex.setWidths(widthsx);   
               // The leading "\n" row spans all three columns and adds vertical space between the
               // main table and the summary.
               PdfPCell cellx = new PdfPCell(new Paragraph("\n", fonts[3]));
               cellx.setBorder(Rectangle.NO_BORDER);
               cellx.setColspan(3);
               tablex.addCell(cellx);             
               cellx = new PdfPCell(new Paragraph("", fonts[3]));
               cellx.setBorder(Rectangle.NO_BORDER);
               cellx.setBackgroundColor(new GrayColor(grayColor));
               tablex.addCell(cellx);
               
               cellx = new PdfPCell(new Paragraph("Reintegro Cancelado", fonts[3]));
               cellx.setBorder(Rectangle.NO_BORDER); 
               tablex.addCell(cellx);
               
               // The count comes from getNumRegistros() on the report object, not from the number
               // of rows drawn above.
               cellx = new PdfPCell(new Paragraph("Número de Registros: " + String.valueOf(tram.getNumRegistros()), fonts[3]));
               cellx.setBorder(Rectangle.NO_BORDER);
               cellx.setHorizontalAlignment(Element.ALIGN_RIGHT);
               tablex.addCell(cellx); 
               //cerrar y generar
               document.add(tablex);
            }else{
               PdfPTable tablex = new PdfPTable(1);            
               tablex.setWidthPercentage(100);  
               cell = new PdfPCell(new Paragraph("Número de Registros: " + String.valueOf(tram.getNumRegistros()), fonts[3]));
               cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
               cell.setBorder(Rectangle.NO_BORDER);
               tablex.addCell(cell);
               document.add(tablex);
            }
        } catch(Exception ca){ throw new RuntimeException(ca); }
    }
    
    /**
     * Styles the first column of a row. Total 1 gives a thick left edge and a hairline bottom.
     * Total 2 adds a gray fill and full-width top and bottom lines. Total 3 is the normal style
     * shaded gray. Any other value only sets middle vertical alignment.
     */
    private static PdfPCell izquierda(PdfPCell cell, int total){
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        if (total == 2){
            float grayColor = 0.9F;
            cell.setBackgroundColor(new GrayColor(grayColor));
            cell.setBorderWidthBottom(1);
            cell.setBorderWidthLeft(1);
            cell.setBorderWidthRight(0);
            cell.setBorderWidthTop(1);
        }        
        if (total == 1){
            cell.setBorderWidthBottom(0.01F);
            cell.setBorderWidthLeft(1);
            cell.setBorderWidthRight(0);
            cell.setBorderWidthTop(0);
        }
        if (total == 3){
            float grayColor = 0.9F;
            cell.setBackgroundColor(new GrayColor(grayColor));
            cell.setBorderWidthBottom(0.01F);
            cell.setBorderWidthLeft(1);
            cell.setBorderWidthRight(0);
            cell.setBorderWidthTop(0);
        }        
        return cell;
    }
    
    /**
     * Inner-column counterpart of izquierda: rows with total 1 or 3 get a hairline left border
     * instead of a thick one, so only the outer table edges are heavy; total 2 matches izquierda.
     */
    private static PdfPCell centro(PdfPCell cell, int total){
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        if (total == 2){
            float grayColor = 0.9F;
            cell.setBackgroundColor(new GrayColor(grayColor));
            cell.setBorderWidthBottom(1);
            cell.setBorderWidthLeft(1);
            cell.setBorderWidthRight(0);
            cell.setBorderWidthTop(1);
        }       
        if (total == 1){
            cell.setBorderWidthBottom(0.01F);
            cell.setBorderWidthLeft(0.01F);
            cell.setBorderWidthRight(0);
            cell.setBorderWidthTop(0);
        }            
        if (total == 3){
            float grayColor = 0.9F;
            cell.setBackgroundColor(new GrayColor(grayColor));
            cell.setBorderWidthBottom(0.01F);
            cell.setBorderWidthLeft(0.01F);
            cell.setBorderWidthRight(0);
            cell.setBorderWidthTop(0);
        }            
        return cell;
    }
    
    /**
     * Last column: same as centro, except that every style sets a right border of width 1, which
     * closes the table's right edge.
     */
    private static PdfPCell derecha(PdfPCell cell, int total){
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        if (total == 2){
            float grayColor = 0.9F;
            cell.setBackgroundColor(new GrayColor(grayColor));
            cell.setBorderWidthBottom(1);
            cell.setBorderWidthLeft(1);
            cell.setBorderWidthRight(1);
            cell.setBorderWidthTop(1);
        }       
        if (total == 1){
            cell.setBorderWidthBottom(0.01F);
            cell.setBorderWidthLeft(0.01F);
            cell.setBorderWidthRight(1);
            cell.setBorderWidthTop(0);
        } 
        if (total == 3){
            float grayColor = 0.9F;
            cell.setBackgroundColor(new GrayColor(grayColor));
            cell.setBorderWidthBottom(0.01F);
            cell.setBorderWidthLeft(0.01F);
            cell.setBorderWidthRight(1);
            cell.setBorderWidthTop(0);
        }             
        return cell;
    }

    /**
     * Used for the lines inside the nested bank-movement table, which have no borders of their
     * own; only the gray fill depends on total.
     */
    private static PdfPCell itcMiddle(PdfPCell cell, int total){
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setBorder(Rectangle.NO_BORDER);
        if (total == 2 || total == 3){
            float grayColor = 0.9F;
            cell.setBackgroundColor(new GrayColor(grayColor));
        }
        return cell;
    }
    
    // === Numero de paginas y fecha impresion para el documento
    private static void pagina(ByteArrayOutputStream out){       
        // Reads the closed PDF back from out and empties out with reset; a PdfStamper then writes
        // the stamped copy into the same stream, and stamper.close() produces the final file.
        try{
            // === Crear un PDFreader con el ByteArray generado
            PdfReader reader = new PdfReader(out.toByteArray());
            // === Vaciar el stream para que el PDF sellado sustituya al original
            out.reset();
            // === Crear un PDFStamper con el PDFReader y el OutputStream
            PdfStamper stamper = new PdfStamper(reader, out);
            // === Agregar los numeros de pagina a todas las paginas
            BaseFont bf = BaseFont.createFont("Helvetica", BaseFont.CP1252, false);
            // PdfReader numbers pages from 1, so with 3 pages the loop stamps "Página 1 de 3"
            // through "Página 3 de 3".
            int j = reader.getNumberOfPages();
            for (int i = 1; i <= j; i++) {
            // === Dar formato a la fecha, numero de pagina y usuario que imprime
                PdfContentByte over = stamper.getOverContent(i);
                over.beginText();
                // Helvetica at size 7 with CP1252 encoding, which covers the accented characters
                // in the labels.
                over.setFontAndSize(bf, 7);
                // setTextMatrix places each text at absolute points from the page's lower-left
                // corner: the user at x = 32, the print date at x = 230 and the page number at x =
                // 515, all on baseline y = 30 inside the bottom margin.
                over.setTextMatrix(32, 30);
                over.showText("Usuario:  "+tram.getUsuario());
                over.setTextMatrix(230, 30);
                over.showText("Fecha y Hora de Impresión: " + tram.getFechaImp() +" "+ tram.getHoraImp());
                over.setTextMatrix(515, 30);
                over.showText("Página " + i + " de " + j);                                  
                over.endText();
            }
            //Cerrar PDF
            stamper.close();
            // The reader is closed only after the stamper, which reads pages from it while
            // writing.
            reader.close();
        } catch (Exception ex) {}        
    }    
}
