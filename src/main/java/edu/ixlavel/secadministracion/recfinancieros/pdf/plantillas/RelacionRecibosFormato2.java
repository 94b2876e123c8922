/*
 * Builds a landscape A4 PDF listing receipts grouped by motive, in two passes. createPdf holds the
 * class lock while it resets the shared fonts and stores the value object in the static rrVO.
 * Contenido then lays out a three-column main table. Its repeating first row holds two images and
 * the title from tituloCP, followed by one row per motive group and then grand totals and a
 * legend. After the document closes, pagina reopens the bytes with PdfStamper and draws page
 * numbers, the report date and header frames on every page. It draws signature columns and rules
 * on the last page only, and the stamped bytes replace the returned stream's contents.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.GrayColor;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ReciboVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.RelacionMotivoReciboVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.RelacionRecibosVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Both fields are static, so every instance shares one font set and one value object; createPdf is
 * the only writer of either, and it does so inside the class lock.
 */
public class RelacionRecibosFormato2 extends PdfPageEventHelper implements PdfBuilder{

    
    //Definición del tipo de letra y tamaño a usar en el PDF
    private static Font[] fonts = new Font[7];
    
    /**
     * Read by tituloCP, Contenido, Firmantes and pagina through static access, so those methods
     * must not run outside a createPdf call that has set it.
     */
    private static RelacionRecibosVO rrVO; 
    
    public RelacionRecibosFormato2() { }
    
    /**
     * The argument is cast to RelacionRecibosVO before the try block, so any other type fails with
     * ClassCastException. The returned stream is the same one the document was written to, later
     * refilled with the stamped version by pagina.
     */
    public ByteArrayOutputStream createPdf(Object rrVO) throws Exception {
        synchronized (RelacionRecibosFormato2.class) {
        //Definición del nuevo documento a crear, tamaño de hoja y margenes.
        Document document = new Document(PageSize.A4.rotate(), 30, 30, 10, 30);
        // Rebuilt on every call because the array is static and shared; doing it inside the lock
        // keeps another build from swapping fonts mid-document.
        Fuentes();
        // This sets the static field that tituloCP, Firmantes and pagina read. It must happen
        // before Contenido and pagina run; every instance shares it, so this build holds the
        // class lock until pagina is done.
        this.rrVO = (RelacionRecibosVO)rrVO;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try{            
            // Binds the document to the in-memory stream; nothing reaches baos until
            // document.open() and the adds that follow.
            PdfWriter.getInstance(document, baos);
            document.open();
            Contenido(document); 
            Paragraph titulo = new Paragraph("",fonts[1]);   
            document.add(titulo);
        }catch(Exception e){            
            throw e;
        }
        // A failure above is thrown to the caller, so close() and the stamping run only on a
        // complete build.
        document.close();
        // Needs the closed, complete PDF bytes in baos, because it parses them with PdfReader.
        pagina(baos);
        return baos;
        }
    }  
    
    /**
     * Any failure to load the image is swallowed, leaving the cell empty while the build
     * continues. scaleToFit keeps the aspect ratio within a 60-by-70-point box.
     */
    private static void imagen(PdfPCell cell) {
        try {
            Resources r = Resources.getInstance();            
            Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
            img.scaleToFit(60, 70);
            img.setAbsolutePosition(50, 510);
            cell.addElement(img);
        } catch (Exception exp) {
        }
    }
    
    /**
     * Same as imagen but reads a different property key; it fills the right-hand cell of the main
     * table's header row.
     */
    private static void imagen2(PdfPCell cell) {
        try {
            Resources r = Resources.getInstance();            
            Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
            img.scaleToFit(60, 70);
            img.setAbsolutePosition(50, 510);
            cell.addElement(img);
        } catch (Exception exp) {
        }
    }
    
    /**
     * Inicializa el tipo de letra y tamaño que se usará en el PDF.
     */
    private static void Fuentes(){
        // Usage in this class: 1 is bold titles and signature text, 2 is column and summary
        // labels, 3 is the second title block, 4 is concept text and blank spacers, 5 is receipt
        // row data, and 6 is bold summary values.
        fonts[0] = new Font(Font.HELVETICA, 10);
        fonts[1] = new Font(Font.HELVETICA, 10, Font.BOLD | Font.BOLD);
        fonts[2] = new Font(8, 9, Font.BOLD | Font.BOLD);
        fonts[3] = new Font(8, 9);
        fonts[4] = new Font(8, 5);
        fonts[5] = new Font(8, 7);
        fonts[6] = new Font(8, 7, Font.BOLD);
    } 
    
    /**
     * Fills the centre header cell with four stacked paragraphs; an exception leaves the cell with
     * whatever paragraphs were already added.
     */
    private static void tituloCP(PdfPCell cell){
        try {            
            Paragraph titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL\nSECRETARÍA DE ADMINISTRACIÓN\n", fonts[1]);
            titulo.setAlignment(Element.ALIGN_CENTER);
            cell.addElement(titulo);
            
            titulo = new Paragraph("DIRECCIÓN DE RECURSOS FINANCIEROS\nDIVISIÓN DE FINANZAS\n", fonts[3]);
            titulo.setAlignment(Element.ALIGN_CENTER);
            cell.addElement(titulo);
           
            titulo = new Paragraph(" ", fonts[4]);
            titulo.setAlignment(Element.ALIGN_CENTER);
            cell.addElement(titulo);
            
            // Year and date range are concatenated straight from rrVO, so a null getter value
            // prints as the text null.
            titulo = new Paragraph("RELACIÓN DE RECIBOS DE CAJA EJERCICIO FISCAL "+rrVO.getAnio()+"\n"+
                                   "DEL "+rrVO.getFechaIni()+" AL "+rrVO.getFechaFin()+"\n\n",fonts[2]);

            titulo.setAlignment(Element.ALIGN_CENTER);
            cell.addElement(titulo);
            
        } catch (Exception e) {
        }
    }
    
    /**
     * Draws three 200-point signature rules at y 40, under the three Firmantes columns, and a
     * double rule at y 87 and 90 spanning x 50 to 790 above them.
     */
    private static void LineasFirmas(PdfStamper writer,int i){
        PdfContentByte cb = writer.getOverContent(i);
        cb.setLineWidth(1f);
        cb.moveTo(50, 40);
        cb.lineTo(250, 40);
        cb.moveTo(320, 40);
        cb.lineTo(520, 40);
        cb.moveTo(590, 40);
        cb.lineTo(790, 40);
        cb.stroke();
        
        // The thicker pair of lines, 3 points apart, separates the page body from the signature
        // area.
        cb.setLineWidth(1.5f);
        cb.moveTo(50, 87);
        cb.lineTo(790, 87);
        cb.moveTo(50, 90);
        cb.lineTo(790, 90);
        cb.stroke();
        
        cb.closePathStroke();
        cb.closePath();
    }
    
    /**
     * Writes three labelled columns in the 30-to-80 vertical band, each with the signer's name
     * appended after the label's line breaks. An exception stops the remaining columns silently.
     */
    private static void Firmantes(PdfStamper writer,int i){
        PdfContentByte cb = writer.getOverContent(i);
        try{
            ColumnText ct = new ColumnText(cb); 
            // The right edge is derived from letter height: 792/3 - 25 = 239. The column therefore
            // spans x 50 to 239, under the first signature rule (50 to 250).
            ct.setSimpleColumn(new Phrase("ELABORÓ\n\n\n\n",fonts[1]),50,30,PageSize.LETTER.getHeight()/3f-25,80,10,PdfContentByte.ALIGN_CENTER);
            String datosFirmante = rrVO.getElabora();
            // addText appends to the label phrase, so with a 10-point leading the four line breaks
            // put the name about 40 points below ELABORÓ.
            ct.addText(new Phrase(datosFirmante,fonts[1]));
            ct.go(); 
            
            // The right edge is 2*792/3 - 10 = 518, giving x 320 to 518 under the middle rule (320
            // to 520).
            ct.setSimpleColumn(new Phrase("SUPERVISÓ\n\n\n\n",fonts[1]),320,30,2*PageSize.LETTER.getHeight()/3f-10,80,10,PdfContentByte.ALIGN_CENTER);
            datosFirmante = rrVO.getSupervisa();
            ct.addText(new Phrase(datosFirmante,fonts[1]));
            ct.go(); 
            
            datosFirmante = rrVO.getRevisa();
            // Unlike the first two columns, this right edge is a literal 790, matching the end of
            // the third rule and of the double rule.
            ct.setSimpleColumn(new Phrase("REVISÓ\n\n\n\n",fonts[1]),590,30,790,80,10,PdfContentByte.ALIGN_CENTER);
            ct.addText(new Phrase(datosFirmante,fonts[1]));
            ct.go();
            cb.closePath();        
        }catch(Exception e){            
        }
        
    }
    
    /**
     * Operates on the finished bytes rather than during layout, because the total page count and
     * the identity of the last page are only known after close.
     */
    private static void pagina(ByteArrayOutputStream baos){        
        try {
            PdfReader reader = new PdfReader(baos.toByteArray());
            //El documento estampado se escribe aparte y reemplaza al original solo si todo termina bien
            ByteArrayOutputStream salida = new ByteArrayOutputStream();
            // The stamped copy goes to a separate stream. If any step below throws, the error is
            // passed on to the caller.
            PdfStamper stamper = new PdfStamper(reader, salida);
            // Unembedded Helvetica with CP1252 encoding, which covers the accented á in the page
            // label.
            BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);
            PdfContentByte over;
            // i is declared outside the loop because its final value, page count plus one, is used
            // after the loop to address the last page.
            int i =1;
            int j = reader.getNumberOfPages();
            for (i = 1; i <= j; i++) {
                over = stamper.getOverContent(i);
                over.beginText();
                over.setFontAndSize(bf, 8);
                // Text is placed by absolute coordinates near the top right of the rotated A4 page
                // (842 by 595 points).
                over.setTextMatrix(690,505);
                over.showText("Página No. " + i);
                over.setTextMatrix(670,495);
                over.showText("Fecha del Reporte :  "+rrVO.getFechaReporte());
                over.endText();
                // Two rounded frames, 10-point radius, drawn at fixed spots on every page: x 150
                // to 700 by y 520 to 580, and x 200 to 650 by y 487 to 517.
                over.roundRectangle(150, 520, 550, 60, 10);
                over.stroke();
                 over.roundRectangle(200, 487, 450, 30, 10);
                over.stroke();
                over.closePathStroke();
                over.closePath();
            }
            //Llamada al método Firmantes
            Firmantes(stamper,i-1);
             LineasFirmas(stamper,i-1);
            stamper.close();
            reader.close();
            // The caller's stream object keeps its identity; its old bytes are discarded and
            // replaced by the stamped copy, and this happens only after stamper and reader close
            // without error.
            baos.reset();
            salida.writeTo(baos);
        } catch (Exception e) {
            // Wraps the checked exception so the failure reaches createPdf's caller unchecked.
            throw new RuntimeException(e);
        }   
    }
    
    private static void Contenido(Document document){
        
            //Definición de la tabla principal con 3 columnas
            PdfPTable tablePrincipal = new PdfPTable(3);
            // The first row of the main table, logos and title, repeats at the top of every page.
            // No footer row repeats; the blank cell below is simply the last row added.
            tablePrincipal.setHeaderRows(1);
		tablePrincipal.setFooterRows(0);

	    // Relative widths 1:12:1 give the centre column 12/14, about 86 percent, of the page
	    // width.
	    float[] widthsIni = { 1.0f, 12.0f, 1.0f };
            // With split-late off, a tall group row starts on the current page and is split there,
            // rather than moved whole to the next page first.
            tablePrincipal.setSplitLate(false);
	    tablePrincipal.setWidthPercentage(100f);
            try {
		tablePrincipal.setWidths(widthsIni);
            } catch(Exception dex) {
            }
             PdfPCell cellP;

            //Imagen IPN parte izquierda de la tabla
            cellP = new PdfPCell();
            imagen(cellP);
            cellP.setBorder(0);            
            tablePrincipal.addCell(cellP);
        

            //Título del documento parte centro de la tabla
            cellP = new PdfPCell();
            tituloCP(cellP);
            cellP.setBorder(0);
            tablePrincipal.addCell(cellP);
                    
            //Imagen SEP parte derecha de la tabla
            cellP = new PdfPCell();
            imagen2(cellP);
            cellP.setBorder(0);           
            tablePrincipal.addCell(cellP);
                
            //Contenido dentro de un objeto Colection 
            Collection tablaCol = new ArrayList(rrVO.getContenido());
            try{
                float grayColor = .9f;
                // One catch wraps the whole loop and the summary tables. An exception from a bad
                // row or a null value stops all remaining content and is thrown to createPdf's
                // caller.
                for(Iterator it = tablaCol.iterator();it.hasNext();){

                    // Each element must be a RelacionMotivoReciboVO, or the cast throws and the
                    // whole content build fails.
                    RelacionMotivoReciboVO rmr = (RelacionMotivoReciboVO)it.next();

                   Paragraph motivo = new Paragraph(rmr.getMotivo(),fonts[1]);
                     motivo.setAlignment(Element.ALIGN_LEFT);
                     motivo.setSpacingBefore(20f);
                     // This single cell, spanning all three main columns, later receives the
                     // receipt table and the summary table too. Each motive group therefore
                     // occupies one row of the main table.
                     cellP = new PdfPCell();
                     cellP.setColspan(3);
                     cellP.setBorder(0);     
                     cellP.addElement(motivo);


                     PdfPTable table = new PdfPTable(6); 
                     // The weights add up to 16.8, so for example CONCEPTO gets 6/16.8, about 36
                     // percent, and NO. gets about 4 percent.
                     float[] widths = { .6f, 1f, 1.2f, 6.0f, 2.0f, 6f };
                     table.setWidths(widths);

                     table.setWidthPercentage(100f);
                     table.setHorizontalAlignment(Element.ALIGN_CENTER);
                     table.setSpacingBefore(10f);

                     PdfPCell cell = new PdfPCell(new Paragraph("NO.",fonts[2]));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);                 
                     table.addCell(cell);

                     cell = new PdfPCell(new Paragraph("RECIBO",fonts[2]));            
                     cell.setHorizontalAlignment(Element.ALIGN_CENTER);                 
                     table.addCell(cell);

                     cell = new PdfPCell(new Paragraph("FECHA",fonts[2]));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);                 
                     table.addCell(cell);

                     cell = new PdfPCell(new Paragraph("BENEFICIARIO/UNIDAD",fonts[2]));            
                     cell.setHorizontalAlignment(Element.ALIGN_CENTER);                 
                     table.addCell(cell);

                     cell = new PdfPCell(new Paragraph("CANTIDAD",fonts[2]));
                     cell.setHorizontalAlignment(Element.ALIGN_CENTER);                 
                     table.addCell(cell);

                     cell = new PdfPCell(new Paragraph("CONCEPTO",fonts[2]));
                     cell.setHorizontalAlignment(Element.ALIGN_CENTER);                 
                     table.addCell(cell);


                    Collection rows = new ArrayList(rmr.getRecibos());        

                    // Numbering restarts at 1 for every motive group.
                    int i = 1;

                    for(Iterator it2 = rows.iterator();it2.hasNext();){                    
                        ReciboVO rec = (ReciboVO)it2.next();
                        
                        cell = new PdfPCell(new Paragraph(String.valueOf(i++), fonts[5]));
                        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                        // Each of the six cells of a row repeats this test, so rows with state 3
                        // are shaded entirely in 0.9 gray. The legend at the end pairs the same
                        // gray with the label CANCELADOS.
                        if(rec.getEdoRecibo() == 3)
                            cell.setBackgroundColor(new GrayColor(grayColor));
                         table.addCell(cell); 

                         cell = new PdfPCell(new Paragraph(rec.getNumrec(), fonts[5]));
                         cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                         if(rec.getEdoRecibo() == 3)
                            cell.setBackgroundColor(new GrayColor(grayColor));
                         table.addCell(cell); 

                         cell = new PdfPCell(new Paragraph(rec.getFecha(), fonts[5]));
                         cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                         if(rec.getEdoRecibo() == 3)
                             cell.setBackgroundColor(new GrayColor(grayColor));
                         table.addCell(cell); 

                         cell = new PdfPCell(new Paragraph(rec.getRecibi(), fonts[5]));
                         if(rec.getEdoRecibo() == 3)
                             cell.setBackgroundColor(new GrayColor(grayColor));
                         table.addCell(cell);

                         cell = new PdfPCell(new Paragraph(rec.getImporte(), fonts[5]));
                         cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                         if(rec.getEdoRecibo() == 3)
                            cell.setBackgroundColor(new GrayColor(grayColor));
                         table.addCell(cell); 

                         cell = new PdfPCell(new Paragraph(rec.getConcepto(),fonts[4]));
                         if(rec.getEdoRecibo() == 3)
                             cell.setBackgroundColor(new GrayColor(grayColor));
                         table.addCell(cell); 

                         // A blank borderless cell spanning all six columns after every receipt
                         // adds a thin gap between rows.
                         cell = new PdfPCell(new Paragraph("", fonts[4]));
                         cell.setColspan(6);
                         cell.setBorder(0); 
                         table.addCell(cell);
                    }

                     // Border 0 is set first, then the top width of 1 turns on just the top edge,
                     // drawing one rule under the last receipt.
                     cell = new PdfPCell(new Paragraph("", fonts[4]));
                     cell.setColspan(6);
                     cell.setBorder(0); 
                     cell.setBorderWidthTop(1f);
                     table.addCell(cell);

                    // Summary for the group: four cells at 45 percent width, right-aligned,
                    // holding the label, the case count, the label and the total.
                    PdfPTable tableM = new PdfPTable(4);            
                    tableM.setWidthPercentage(45f);
                    tableM.setHorizontalAlignment(Element.ALIGN_RIGHT);

                    // The gray label sits in a nested one-cell table inside a zero-padding,
                    // borderless cell, so the gray fills the label area without the outer cell's
                    // padding.
                    PdfPCell cellM = new PdfPCell();
                     cellM.setBorder(0);
                    PdfPTable tableM2 = new PdfPTable(1);
                    PdfPCell celdaM = new PdfPCell(new Paragraph("NO. DE CASOS",fonts[2]));
                    celdaM.setBackgroundColor(new GrayColor(grayColor));
                    tableM2.addCell(celdaM);
                     cellM.setPadding(0f);
                    cellM.addElement(tableM2);
                    tableM.addCell(cellM);

                    // The case count is printed as supplied by the value object; it is not counted
                    // from the rows above.
                    cellM = new PdfPCell(new Paragraph(rmr.getCasos(),fonts[6]));
                     cellM.setHorizontalAlignment(Element.ALIGN_CENTER);
                    tableM.addCell(cellM);
                            
                    cellM = new PdfPCell();
                     cellM.setBorder(0);
                    tableM2 = new PdfPTable(1);
                    celdaM = new PdfPCell(new Paragraph("TOTAL",fonts[2]));
                    celdaM.setBackgroundColor(new GrayColor(grayColor));
                    tableM2.addCell(celdaM);
                     cellM.setPadding(0f);
                    cellM.addElement(tableM2);
                    tableM.addCell(cellM);

                     // The total is split into a narrow $ cell and a wide right-aligned amount at
                     // 1:10, so the currency sign stays left while the figures align right.
                     tableM2 = new PdfPTable(2);
                    float[] widths2 = { 1.0f, 10.0f };
                    tableM2.setWidths(widths2);
                    tableM2.setWidthPercentage(100f);

                     celdaM = new PdfPCell(new Paragraph("$",fonts[6]));
                    celdaM.setHorizontalAlignment(Element.ALIGN_LEFT);
                    celdaM.setBorder(0);
                     tableM2.addCell(celdaM);

                    celdaM = new PdfPCell(new Paragraph(rmr.getTotal(),fonts[6]));
                    celdaM.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    celdaM.setBorder(0);
                    tableM2.addCell(celdaM);            
                    cellM = new PdfPCell(tableM2);

                    tableM.addCell(cellM); 

                    cellP.setColspan(3);                
                    cellP.setBorder(0);      
                    cellP.addElement(table);
                    cellP.addElement(tableM);
                    tablePrincipal.addCell(cellP);

                }

                //Agrega información que se mostrará al final de la tabla principal el márgen
                PdfPCell cell = new PdfPCell(new Paragraph("", fonts[4]));
                cell.setColspan(3);
                cell.setBorder(0);
                tablePrincipal.addCell(cell);

                //Agrega al documento la tabla principal
                document.add(tablePrincipal);

                //Tabla para total de casos
                PdfPTable table2 = new PdfPTable(2);
                table2.setWidthPercentage(40f);
                table2.setHorizontalAlignment(Element.ALIGN_RIGHT);
                table2.setSpacingBefore(10f);

                PdfPCell celda = new PdfPCell(new Paragraph("TOTAL DE CASOS",fonts[2]));
                celda.setBackgroundColor(new GrayColor(grayColor));  
                celda.setHorizontalAlignment(Element.ALIGN_CENTER);                 
                table2.addCell(celda);

                // The grand totals come preformatted from rrVO and are not summed from the groups.
                celda = new PdfPCell(new Paragraph(rrVO.getTotalCasos(),fonts[6]));
                celda.setHorizontalAlignment(Element.ALIGN_CENTER);
                table2.addCell(celda);

                document.add(table2);


                //Tabla para monto total
                PdfPTable table3 = new PdfPTable(2);
                table3.setWidthPercentage(40f);
                table3.setHorizontalAlignment(Element.ALIGN_RIGHT);
                // Zero spacing before places the MONTO TOTAL table directly under TOTAL DE CASOS.
                table3.setSpacingBefore(0f);

                PdfPCell celda2 = new PdfPCell(new Paragraph("MONTO TOTAL",fonts[2]));
                celda2.setBackgroundColor(new GrayColor(grayColor));
                celda2.setHorizontalAlignment(Element.ALIGN_CENTER);
                table3.addCell(celda2);
                
                celda2 = new PdfPCell(new Paragraph(rrVO.getTotalGral(),fonts[6]));
                celda2.setHorizontalAlignment(Element.ALIGN_CENTER);
                table3.addCell(celda2);
                
                document.add(table3);
                
                
                //Tabla para indicar si hubo cancelados
                PdfPTable table4 = new PdfPTable(2);
                table4.setWidthPercentage(15f);
                table4.setHorizontalAlignment(Element.ALIGN_LEFT);
                table4.setSpacingBefore(0f);

                PdfPCell celda3 = new PdfPCell();
                celda3.setBackgroundColor(new GrayColor(grayColor));
                celda3.setHorizontalAlignment(Element.ALIGN_CENTER);
                table4.addCell(celda3);
                
                celda3 = new PdfPCell(new Paragraph("CANCELADOS",fonts[6]));
                celda3.setHorizontalAlignment(Element.ALIGN_CENTER);                
                table4.addCell(celda3);
                
                document.add(table4);
                
                
            }catch(Exception e){            
                throw new RuntimeException(e);
            }

    }
    
     /**
      * Writes a sample report built by getVO to a fixed local file path; errors are only printed.
      */
     public static void main(String[] args) {
         FileOutputStream fos = null;
            try {
                fos = new FileOutputStream("C:\\Aqui\\RelacionRecibo.pdf");
                RelacionRecibosFormato2 cc = new RelacionRecibosFormato2();
                fos.write(cc.createPdf(getVO()).toByteArray());
                fos.close();
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
    }
     
     /**
      * Builds sample data: three groups, each given nine receipts through setRecibos, with receipt
      * numbers formed by appending the counter to 6, giving 61 through 69.
      */
     public static RelacionRecibosVO getVO(){
         RelacionRecibosVO rel = new RelacionRecibosVO();
         rel.setFechaIni("12/05/2011");
         rel.setFechaFin("12/05/2012");
         rel.setAnio("2012");
         rel.setFechaReporte("15/05/2012");
         rel.setElabora("Carlos Ramírez");
         rel.setSupervisa("Luis Ortega");
         rel.setRevisa("Elena Torres");
         
         for(int i = 1;i<=3; i++){
             RelacionMotivoReciboVO rmr = new RelacionMotivoReciboVO();
             rmr.setMotivo("CHEQUE");
             rmr.setCasos("67");
             rmr.setTotal ("22,181.00");
             for (int j = 1; j <= 9; j++){
                 ReciboVO rec = new ReciboVO();
                 rec.setNumrec("6" + j);
                 rec.setFecha("12/04/2012");
                 rec.setRecibi("J00000 - DIRECCION GENERAL");
                 rec.setImporte("152.44");
                 rec.setConcepto("REINTEGRO A GASTO A COMPROBAR J0000" + j);
                 rmr.setRecibos(rec);
             }
             rel.setContenido(rmr);
         }
         rel.setTotalCasos("150");
         rel.setTotalGral("59,334.99");
         return rel;
     }
}
