/*
 * Builds a landscape A4 PDF report of cash receipts in two passes over a shared static data object
 * and a static font table. In the first pass, createPdf fills the static fonts, stores the data
 * object and calls Contenido. Contenido builds one outer table holding a title row, a
 * column-heading table and the body table, then adds it to the document. In the second pass, once
 * the document is closed, pagina re-reads the bytes with a PdfStamper and draws on every page the
 * page number, the report date, two rounded frames, the signer names and the signature lines. The
 * stamped bytes then replace the contents of the same output stream.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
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
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.PagosMotivoRecibosVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.RelacionRecibosVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class RelacionRecibosFormato1 extends PdfPageEventHelper implements PdfBuilder {

    /**
     * Index 0 and 1 are Helvetica 10 plain and bold; indexes 2 to 6 use family code 8 at sizes 9
     * bold, 9, 5, 8 and 8 bold, and the body code picks between index 5 and 6 by row kind.
     */
    private static Font[] fonts = new Font[7];
    /**
     * Read by tituloCP, Firmantes, pagina and Contenido, so it must be assigned before any of them
     * runs within one locked call.
     */
    private static RelacionRecibosVO rrVO;

    /**
     * Genera el documento pdf
     *
    * @param object parametros (VO objeto datos)
    * @return ByteArrayOutputStream (Documento PDF).
    * @throws java.lang.Exception ante cualquier error.
     */
    @Override
    public ByteArrayOutputStream createPdf(Object object) throws Exception {
        synchronized (RelacionRecibosFormato1.class) {
        // Landscape A4 is about 842 by 595 points, with margins left 30, right 30, top 10 and
        // bottom 30; all later absolute coordinates assume this page size.
        Document document = new Document(PageSize.A4.rotate(), 30, 30, 10, 30);
        
        // The fonts and the data object are static, so they are set before any helper that reads
        // them runs, and the class lock is held until pagina is done.
        Fuentes();
        rrVO= (RelacionRecibosVO)object;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            PdfWriter.getInstance(document, baos);
            document.open();
            Contenido(document);
        } catch (Exception ex) {
            // Any failure while writing content is rethrown unchanged to the caller, and pagina is
            // then never reached.
            throw ex;
        }
        // Closing first is required because pagina parses the finished bytes with a PdfReader,
        // which needs a complete file.
        document.close();
        // After this call baos holds the stamped version, not the raw document written above.
        pagina(baos);
        return baos;
        }
    }
    
    /**
     * Genera la imagen del escudo de la izquierda
     * @param cellP celdas
     */
    private static void imagen(PdfPCell cellP) {
        try {
            Resources r = Resources.getInstance();
            // The image location comes from a resources property; if loading or scaling throws,
            // the cell is simply added without an image.
            Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
            // Scales the image proportionally so it fits inside 60 by 70 points.
            img.scaleToFit(60f, 70f);
            img.setAbsolutePosition(50, 510);
            cellP.addElement(img);
        } catch (Exception e) {
        }
    }
    
    /**
     * Genera la imagen del escudo de la derecha
     * @param cellP celdas
     */
    private static void imagen2(PdfPCell cellP) {
        try {
            Resources r = Resources.getInstance();
            Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
            img.scaleToFit(60f, 70f);
            img.setAbsolutePosition(50, 510);
            cellP.addElement(img);
        } catch (Exception e) {
        }
    }
    
    /**
     * crea los tipos de fuentes para el documento
     */
    private static void Fuentes() {
        fonts[0] = new Font(Font.HELVETICA, 10);
        fonts[1] = new Font(Font.HELVETICA, 10, Font.BOLD);
        fonts[2] = new Font(8, 9, Font.BOLD);
        fonts[3] = new Font(8, 9);
        fonts[4] = new Font(8, 5);
        fonts[5] = new Font(8, 8);
        fonts[6] = new Font(8, 8, Font.BOLD);

    }
    
    /**
     * crea el titulo
     * @param cellP celda del título
     */
    private static void tituloCP(PdfPCell cellP) {
        try {
            Paragraph p = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL\nSECRETARÍA DE ADMINISTRACIÓN\n", fonts[1]);
            p.setAlignment(Element.ALIGN_CENTER);
            cellP.addElement(p);

            p = new Paragraph("DIRECCIÓN DE RECURSOS FINANCIEROS\nDIVISIÓN DE FINANZAS\n", fonts[3]);
            p.setAlignment(Element.ALIGN_CENTER);
            cellP.addElement(p);

            p = new Paragraph(" ", fonts[4]);
            p.setAlignment(Element.ALIGN_CENTER);
            cellP.addElement(p);

            // Depends on rrVO having been set, because the year and the date range come from it.
            p = new Paragraph("RELACIÓN DE RECIBOS DE CAJA EJERCICIO FISCAL " + rrVO.getAnio() + "\n"+ "DEL " + rrVO.getFechaIni() +" AL "+ rrVO.getFechaFin() + "\n\n", fonts[2]);
            p.setAlignment(Element.ALIGN_CENTER);
            cellP.addElement(p);
        } catch (Exception e) {
        }
    }
    
    /**
     * Crea las lineas de las firmas
     * @param writer  variable para el documento a edicion
     * @param i pagina (es necesario saber en que pagina se genera)
     */
    private static void LineasFirmas(PdfStamper writer, int i) {
        PdfContentByte cb;
        // Draws on the layer above the page's existing content, so the lines appear over the
        // table.
        cb = writer.getOverContent(i);
        cb.setLineWidth(1f);
        
        // Three 200-point signature lines at y 40 (x 50 to 250, 320 to 520 and 590 to 790), with
        // 70-point gaps between them; they sit under the three columns that Firmantes writes.
        cb.moveTo(50, 40);
        cb.lineTo(250, 40);
        
        cb.moveTo(320, 40);
        cb.lineTo(520, 40);
        
        cb.moveTo(590, 40);
        cb.lineTo(790, 40);
        
        cb.stroke();
        // A thicker double rule, three points apart at y 87 and 90, spans from x 50 to 790 above
        // the signature block.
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
     * Crea el texto para las lineas de firma
     * @param writer variable para el documento a edición
     * @param i pagina (número de pagina a generar)
     */
    private static void Firmantes(PdfStamper writer, int i) {
        PdfContentByte cb;
        cb = writer.getOverContent(i);
        try {
            ColumnText ct = new ColumnText(cb);
            // The column spans x 50 to 239 and y 30 to 80, because the Letter height of 792
            // divided by 3 gives 264, minus 25 gives 239; this roughly matches the first signature
            // line. The label is followed by four blank lines, so the name added next lands near
            // the bottom of the column.
            ct.setSimpleColumn(new Phrase("ELABORÓ\n\n\n\n", fonts[1]), 50, 30, PageSize.LETTER.getHeight()/3 - 25, 80, 10, Element.ALIGN_CENTER);
            String datosFirmante = rrVO.getElabora();
            ct.addText(new Phrase(datosFirmante, fonts[1]));
            ct.go();

            // The right edge is 2 times 792 divided by 3, minus 10, which gives 518, so this
            // column covers x 320 to 518 under the middle line.
            ct.setSimpleColumn(new Phrase("SUPERVISÓ\n\n\n\n", fonts[1]), 320, 30, 2*PageSize.LETTER.getHeight()/3 - 10, 80, 10, Element.ALIGN_CENTER);
            datosFirmante = rrVO.getSupervisa();
            ct.addText(new Phrase(datosFirmante, fonts[1]));
            ct.go();
            
            datosFirmante = rrVO.getRevisa();

            // The third column uses fixed edges from 590 to 790, matching the third signature
            // line.
            ct.setSimpleColumn(new Phrase("REVISÓ\n\n\n\n", fonts[1]), 590, 30, 790, 80, 10, Element.ALIGN_CENTER);
            ct.addText(new Phrase(datosFirmante, fonts[1]));
            ct.go();
            cb.closePath();
        } catch (Exception e) {
        }
    }
    
    /**
     * Genera Fecha reporte, Numero de pagina y los cuadros de firmas (contenedor)
     * @param baos ByteArrayOutputStream variable donde esta el documento
     */
    private static void pagina(ByteArrayOutputStream baos) {
        try {
            // Re-reads the finished PDF so that per-page marks can be added once the total page
            // count is known.
            PdfReader reader = new PdfReader(baos.toByteArray());
            ByteArrayOutputStream sellado = new ByteArrayOutputStream();
            PdfStamper stamper = new PdfStamper(reader, sellado);
            BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);
            int j = reader.getNumberOfPages();
            for (int i = 1; i <= j; i++) {
                PdfContentByte over = stamper.getOverContent(i);
                over.beginText();
                over.setFontAndSize(bf, 8);
                // The page number and report date are placed at fixed points near the top right,
                // at y 505 and 495.
                over.setTextMatrix(690, 505);
                over.showText("Página No. " + i);
                over.setTextMatrix(670, 495);
                over.showText("Fecha del Reporte :  " + rrVO.getFechaReporte());
                over.endText();
                // Frames the title area from x 150 to 700 and y 520 to 580, then a narrower box
                // from x 200 to 650 and y 487 to 517 around the subtitle, with corner radius 10.
                over.roundRectangle(150, 520, 550, 60, 10);
                over.stroke();
                over.roundRectangle(200, 487, 450, 30, 10);
                over.stroke();
                over.closePathStroke();
                over.closePath();
                // Signer names are written before the lines are drawn, and both calls go to the
                // same over-content layer of page i.
                Firmantes(stamper, i);
                LineasFirmas(stamper, i);
            }
            // The stamper writes its output only on close, so sellado is complete only after this
            // call and must not be copied before it.
            stamper.close();
            // The buffer is emptied and refilled so the caller's own stream object ends up holding
            // the stamped PDF.
            baos.reset();
            sellado.writeTo(baos);
            reader.close();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }
    
    /**
     * Crea las celdas donde esta el titulo (imagen.título.imagen), crea
     * e inicializa las tablas donde se mostrara la informacion
     * contenida en el objeto RelacionRecibosVO y formatea
     * al final la información para deplegarse correctamente, después lo inserta
     * en la tabla principal tablePrincipal donde se maneja todo el encabezado
     * @param document Document donde se agrega el contenido
     */
    private static void Contenido(Document document) {
            // Three columns: side image, title, side image, with widths in the ratio 1 to 12 to 1.
            PdfPTable tablePrincipal = new PdfPTable(3);
            // Of the first three rows, iText repeats the first two on every page as a header: the
            // image and title row and the column headings. The third row, a blank spacer, repeats
            // as a footer on every page, which keeps space above the stamped signature block.
            tablePrincipal.setHeaderRows(3);
            tablePrincipal.setFooterRows(1);
            
            float[] widthsIni = { 1, 12, 1 };
            // Lets a row that does not fit start on the current page and split, which allows the
            // single large cell holding the body table to continue across pages.
            tablePrincipal.setSplitLate(false);
            tablePrincipal.setWidthPercentage(98);
            try {
                tablePrincipal.setWidths(widthsIni);
            } catch (Exception e) {
            }

            PdfPCell cellP = new PdfPCell();
            imagen(cellP);
            cellP.setBorder(PdfPCell.NO_BORDER);
            tablePrincipal.addCell(cellP);

            cellP = new PdfPCell();
            tituloCP(cellP);
            cellP.setBorder(PdfPCell.NO_BORDER);
            tablePrincipal.addCell(cellP);

            cellP = new PdfPCell();
            imagen2(cellP);
            cellP.setBorder(PdfPCell.NO_BORDER);
            tablePrincipal.addCell(cellP);

            cellP = new PdfPCell();
            cellP.setColspan(3);
            cellP.setBorder(PdfPCell.NO_BORDER);
            cellP.setPaddingBottom(0);
            
            // Copied into a list because it is iterated twice: once to count columns and once to
            // build the rows.
            Collection tablaCol = new ArrayList(rrVO.getContenido());
            /*Columnas */
            PagosMotivoRecibosVO pmr;
            Collection fila;
            String valor;
            int i = 0;
            Iterator it = tablaCol.iterator();
            // The number of values in the first row sets the column count for both tables. The
            // table fills rows i cells at a time, so any later row with a different count shifts
            // the cells that follow it.
            if(it.hasNext()){
                pmr = (PagosMotivoRecibosVO)it.next();
                fila = new ArrayList(pmr.getIngreso());
                Iterator it2 = fila.iterator();
                while(it2.hasNext()){
                    i = i + 1;
                    it2.next();
                }
            }
            try{
                /**Tabla Cuerpo**/
                PdfPCell cell;
                float grayColor = 0.95f;
                PdfPTable table = new PdfPTable(i);
                PdfPTable table2 = new PdfPTable(i);
                table.setWidthPercentage(98);
                table.setHorizontalAlignment(Element.ALIGN_CENTER);
                table.setSpacingBefore(0);
                table.setSpacingAfter(0);
                table2.setWidthPercentage(98);
                table2.setHorizontalAlignment(Element.ALIGN_CENTER);                
                boolean band, total;
                // True only for the first row, which goes to table2 as the column headings; every
                // other row goes to the body table.
                boolean ini = true;
                Iterator it1 = tablaCol.iterator();
                while(it1.hasNext()){                    
                    pmr = (PagosMotivoRecibosVO)it1.next();
                    fila = new ArrayList(pmr.getIngreso());
                    band = true;
                    total = false;
                    // Starts each row at font index 6 (size 8 bold) for its first cell, then drops
                    // to index 5 unless a header or TOTAL row resets it.
                    int tam = 6;
                    Iterator it2 = fila.iterator();
                    while(it2.hasNext()){
                        valor = (String)it2.next();                        
                        cell = new PdfPCell();
                        // Header cells and the first cell of each data row hold plain text, while
                        // the other data cells get a nested two-column table that puts "$" on the
                        // left and the amount on the right.
                        if(band || ini){
                            cell = new PdfPCell(new Paragraph(valor,fonts[tam]));
                        }else{
                            PdfPTable tableMon = new PdfPTable(2);
                            float[] widths = { 0.1f, 2f };                
                            tableMon.setWidths(widths);
                            tableMon.setWidthPercentage(100);
                            PdfPCell cell2 = new PdfPCell(new Paragraph("$",fonts[tam]));
                            cell2.setBorder(Rectangle.NO_BORDER);
                            cell2.setHorizontalAlignment(Element.ALIGN_LEFT);
                            tableMon.addCell(cell2);
                            cell2 = new PdfPCell(new Paragraph(valor,fonts[tam]));
                            cell2.setBorder(Rectangle.NO_BORDER);
                            cell2.setHorizontalAlignment(Element.ALIGN_RIGHT);
                            tableMon.addCell(cell2);
                            cell.addElement(tableMon);
                        }
                        if(band){
                            cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                            cell.setBackgroundColor(new GrayColor(grayColor));
                            band = false;
                            tam = 5;
                        }else{
                            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                        }
                        // Runs after the band branch, so header cells always end up centered and
                        // gray, and tam goes back to 6 even after the first cell set it to 5.
                        if(ini){ 
                            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                            cell.setBackgroundColor(new GrayColor(grayColor));
                            tam = 6;
                        }
                        // Once a value equals TOTAL, ignoring case, total stays true for the rest
                        // of that row. For a row of TOTAL, 100 and 200, every cell is gray, and
                        // the two amount cells use font 6 even though the first cell had just set
                        // font 5.
                        if(valor.equalsIgnoreCase("TOTAL") || total){
                            tam = 6;
                            cell.setBackgroundColor(new GrayColor(grayColor));
                            total = true;
                        }
                        if(ini)
                            table2.addCell(cell);
                        else
                            table.addCell(cell);
                    }
                    ini = false;
                }
                cellP.addElement(table2);
                tablePrincipal.addCell(cellP);
                // This is the spacer row, eight blank lines at size 9; being the third row, it is
                // the one used as the repeating footer.
                cellP = new PdfPCell(new Paragraph("\n\n\n\n\n\n\n\n",fonts[2]));
                cellP.setColspan(3);
                cellP.setBorder(Rectangle.NO_BORDER);
                tablePrincipal.addCell(cellP);                
                cellP = new PdfPCell();
                cellP.setColspan(3);
                cellP.setBorder(Rectangle.NO_BORDER);
                cellP.setPaddingTop(0);
                cellP.addElement(table);
                tablePrincipal.addCell(cellP);

                // Only one element is added to the document, so page breaks come entirely from the
                // outer table splitting its rows.
                document.add(tablePrincipal);
            }catch(Exception e){   
                throw new RuntimeException(e);
            }
    }

}
