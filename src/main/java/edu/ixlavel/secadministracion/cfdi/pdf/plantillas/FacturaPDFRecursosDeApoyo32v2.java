/*
 * Builds a letter-size PDF for a support-funds invoice with iText and returns its bytes. createPdf
 * casts its argument into the datos field. It then adds a body table, which nests the header table
 * built by encabezado, followed by a footer table, and closes the document. The finished bytes
 * then go through a stamping pass that writes "PÁGINA i DE n" on each page, and through a second
 * pass that re-serializes them. cuerpo, encabezado and pie read only from datos, fonts and
 * recursos, so datos must be set before any of them runs. Checked exceptions from the table
 * builders are wrapped in ExceptionConverter, and createPdf turns any failure into a null result.
 */
package edu.ixlavel.secadministracion.cfdi.pdf.plantillas;
import edu.ixlavel.secadministracion.contabilidad.plantillas.RoundRectangle;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.ExceptionConverter;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfEncryptor;
import com.lowagie.text.pdf.PdfGState;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.cfdi.objetos.CFDIDocumentApoyo;
import edu.ixlavel.secadministracion.cfdi.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Construye el PDF de los recursos de apoyo mediante iText y lo devuelve como un {@link ByteArrayOutputStream}.
 */
public class FacturaPDFRecursosDeApoyo32v2 extends PdfPageEventHelper implements PdfBuilder {        
    
    /**
     * Font slots are picked by index throughout the class; the trailing comments in the
     * constructor name the role of most slots. The first constructor argument is passed as the
     * family code and the second is the size in points.
     */
    private final Font font[] = new Font[13];
    /**
     * Relative widths of the three header columns: image, central block and document data. They
     * sum to 0.13 + 0.65 + 0.22 = 1.0, so each value is the share of the table width.
     */
    private static float encabezadoDimension[] = {0.130f, 0.650f, 0.220f };
    /**
     * Relative widths of the five item columns, in the order the title cells are added. They sum
     * to 0.075 + 0.075 + 0.55 + 0.15 + 0.15 = 1.0, so the description column gets more than half
     * the width.
     */
    private static float cuerpoDimension[] = {0.075f, 0.075f, 0.55f, 0.15f, 0.15f};
    /**
     * Shares for the three-column legend and seal tables, summing to 0.225 + 0.475 + 0.300 = 1.0.
     * The middle column carries the text and the outer ones hold either blank space or the scanned
     * code image.
     */
    private static float pieDimension[] = { 0.225f, 0.475f, 0.300f };
    /**
     * Only index 0 is read: it becomes the minimum height, in points, of the header's image cell.
     */
    private static float proporcion[] = { 130F, 380F };
    /**
     * Index 0 is the left margin and index 1 serves as both the right and the top margin;
     * createPdf fixes the bottom margin at 25 pt.
     */
    private static float margenes[] = { 15f, 15f };
    /**
     * Values are iText Rectangle border bit masks (TOP = 1, BOTTOM = 2, LEFT = 4). Index 0 means
     * no border, 1 means top, 2 means bottom only, 3 means left only, and 4 holds 6, which is
     * bottom plus left.
     */
    private static final int[] cellBorderType = {0, 1, 2, 4, 6};

    /**
     * This field is overwritten on every createPdf call and belongs to this instance only.
     */
    private CFDIDocumentApoyo datos;
    /**
     * Supplies image locations by property key. encabezado reads the header image from it and
     * WaterMark reads the background image from it.
     */
    private Resources recursos;
    
    /**
     * The constructor fills this instance's font array and Resources object.
     */
    public FacturaPDFRecursosDeApoyo32v2() {
        //Fuentes
        this.font[0] = new Font( 8, 14F );                                          // INSTITUTO
        this.font[1] = new Font( 2, 14F, Font.BOLD );
        this.font[1].setColor(new Color(159,0,0));
        this.font[2] = new Font( 8, 10F, Font.ITALIC );                             // LEMA
        this.font[3] = new Font( 8, 11F, Font.BOLD );                               // FACTURA
        this.font[4] = new Font( 8, 9F );                                           // ESPACIOS
        this.font[5] = new Font( 8, 8F, Font.BOLD );                                // DATOS DEL CLIENTE
        this.font[6] = new Font( 8, 7F );                                           // TITULOS CONCEPTOS, TOTALES
        this.font[7] = new Font( 8, 5F );                                           // LEYENDAS 
        this.font[8] = new Font( 8, 5F, Font.BOLD);                                 // LEYENDAS (NEGRITAS)
        this.font[9] = new Font( 8, 6F );                                           // INFORMACION CUERPO
        this.font[10] = new Font( 8, 6F, Font.BOLD);                                // TITULOS CUERPO
        this.font[11] = new Font( 8, 3F );                                          // ESPACIOS PEQUENIOS
        this.font[12] = new Font( 8, 4F );
        
        // Created once per instance and reused by every createPdf call on it.
        recursos = new Resources();
    }
    
    /**
     * Crea el PDF a partir de los datos del comprobante.
     *
     * @param object
     * Objeto CFDIDocumentApoyo con los datos del comprobante
     * @return ByteArrayOutputStream con el PDF, o null si ocurre un error
     */
    @Override
    public ByteArrayOutputStream createPdf(Object object) {
        //Se inicializa la variable que regresará el PDF como un byte array.
        ByteArrayOutputStream pdfBytes = new ByteArrayOutputStream();
        //Se define el documento tamaño carta con sus márgenes.
        Document document = new Document(PageSize.LETTER, margenes[0], margenes[1], margenes[1], 25);
        // Every exception lands in the catch below, including the unchecked ExceptionConverter
        // thrown by cuerpo and pie. The catch prints the trace and returns null, so callers must
        // check the result before using it.
        try {
            //Se convierte el Object pasado como parámetro a un objeto CFDIDocumentApoyo para poder acceder a los métodos y atributos
            //que se encapsulan en él.
            datos = (CFDIDocumentApoyo) object;

            //Se crea el PDF.
            PdfWriter.getInstance(document, pdfBytes);
            // The writer has to be attached to pdfBytes before open, so that everything added
            // afterwards is written into that buffer.
            document.open();

            //Metadatos.
            document.addTitle("COMPROBANTE FISCAL DIGITAL POR INTERNET");
            // These metadata values go into the document information dictionary and are not drawn
            // on any page.
            document.addCreator("SECRETARÍA DE ADMINISTRACIÓN");
            document.addAuthor("DIRECCIÓN DE RECURSOS FINANCIEROS");

            //Añadiendo secciones (el encabezado se incluye dentro del cuerpo) y pie.
            document.add(cuerpo());
            // The footer is added after the body. cuerpo sets keep-together on the body table, so
            // the footer starts wherever the body ends.
            document.add(pie());
            
            // Closing flushes the complete PDF into pdfBytes. setPageNumbers re-reads those bytes
            // to count the pages, so it can only run on a finished document.
            document.close();
            // Positions the page label from the document geometry. On letter size (612 pt wide)
            // with a 15 pt right margin, right() is 597, so x = 554. With a 25 pt bottom margin,
            // bottom() is 25, so y = 17.5 pt from the page's bottom edge.
            pdfBytes = setPageNumbers(pdfBytes, document.right() - 43f, document.bottom() - 7.5f);
            // Closing a ByteArrayOutputStream has no effect, and its bytes stay readable. If
            // setPageNumbers returned null, this call throws a NullPointerException, which the
            // catch below turns into a null result.
            pdfBytes.close();
            document.close();
            
            // The returned stream holds the output of the numbering and rewrite passes, not the
            // bytes the writer first produced.
            return pdfBytes;
        }
        catch (Exception e) {
            // The error is only printed, so a caller receives null with no exception to inspect.
            e.printStackTrace();
            document.close();
            return null;
        }
    }
    
    /**
     * Crea el encabezado con el escudo, los domicilios, los datos del cliente y los datos del CFDI.
     */
    private PdfPTable encabezado() throws DocumentException, MalformedURLException, IOException {
        //Se define el porcentaje constante de renglones.
        float[] widths = {2.5f, 10.3f, 1.3f, 3.4f };
        // Relative widths of the three address cells that fill the top row of the central block.
        float[] domicilios = {1.5f, 0f, 1f};
        
        //Se crea la estructura del encabezado.
        PdfPTable tablaN1 = new PdfPTable(3);
        // The header fills the full width between the margins.
        tablaN1.setWidthPercentage(100);
        // With split-late off, a row that does not fit in the remaining page space is split at the
        // page break instead of being moved whole to the next page.
        tablaN1.setSplitLate(false);
        tablaN1.setWidths(encabezadoDimension);
        
        //Se crea celdaN1-1 con imagen escudo del IPN.
        PdfPCell celdaN1 = new PdfPCell();
        // Sets the height floor for the whole first header row, because every cell in a PdfPTable
        // row takes the height of the tallest one.
        celdaN1.setMinimumHeight(proporcion[0]);
        //Para no mostrar border en las celdas.
        celdaN1.setBorder(0);
        celdaN1.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
        celdaN1.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
        //Se inicia con el objeto imagen de iText.
        Image img = Image.getInstance(recursos.getProperty("url.img.escudo.ipn"));
        // scaleToFit shrinks the image to fit within 80 by 100 pt while keeping its aspect ratio.
        img.scaleToFit(80F, 100F);
        img.setGrayFill(1F);
        img.setAlignment(Image.ALIGN_CENTER);
        // Added with addElement, so the image lives in the cell's composite content and follows
        // the element alignment set just above.
        celdaN1.addElement(img);
        // This is the first of the three header columns.
        tablaN1.addCell(celdaN1);
        
        // Se crea la celdaN1-2 con información RR.FF.
        celdaN1 = new PdfPCell();
        // The central block has no border. Its title and motto paragraphs come first, and the
        // client table is appended below them at the end of this section.
        celdaN1.setBorder(cellBorderType[0]);
        celdaN1.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
        // font[0] is the 14 pt title font and font[2] is the italic motto font.
        Paragraph parrafo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL", this.font[0]);
        parrafo.setAlignment(Paragraph.ALIGN_CENTER);
        celdaN1.addElement(parrafo);
        parrafo = new Paragraph("\"La Técnica al Servicio de la Patria\"", this.font[2]);
        parrafo.setAlignment(Paragraph.ALIGN_CENTER);
        celdaN1.addElement(parrafo);
        parrafo = new Paragraph(" ", this.font[7]);
        parrafo.setAlignment(Paragraph.ALIGN_CENTER);
        
        //Se crea la parte superior.
        PdfPTable tablaN2 = new PdfPTable(4);
        tablaN2.setWidthPercentage(100);
        tablaN2.setWidths(widths);
        
        //Crea la tabla con sus renglones y columnas de los domicilios de emisor y expedicion.
        PdfPTable tablaDomicilios = new PdfPTable(3);
        tablaDomicilios.setWidthPercentage(100);
        tablaDomicilios.setWidths(domicilios);
        
        //PdfPCell 1-2-1 Domicilio emisor.
        PdfPCell celdaN2 = new PdfPCell(new Paragraph(datos.getDomicilioE(), this.font[9]));
        celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
        celdaN2.setBorder(cellBorderType[0]);
        tablaDomicilios.addCell(celdaN2);
        
        //PdfPCell 1-2-2 Domicilio expedicion (calle).
        celdaN2 = new PdfPCell(new Paragraph(datos.getDomicilioEC(), this.font[9]));
        celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
        celdaN2.setBorder(cellBorderType[0]);
        tablaDomicilios.addCell(celdaN2);
        
        //PdfPCell 1-2-3 Domicilio expedicion (en).
        celdaN2 = new PdfPCell(new Paragraph("LUGAR DE EXPEDICION:\n"+datos.getDomicilioExpEn()+ "\n\nFECHA Y HORA DE EXPEDICIÓN:\n" +datos.getFechaExpedicion(), this.font[9]));
        celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
        celdaN2.setBorder(cellBorderType[0]);
        tablaDomicilios.addCell(celdaN2);
        
        celdaN2 = new PdfPCell();
        celdaN2.addElement(tablaDomicilios);
        // A colspan of 4 makes the nested address table span every column of the four-column
        // block.
        celdaN2.setColspan(4);
        celdaN2.setBorder(0);
        tablaN2.addCell(celdaN2);
        
        //PdfPCell 1-4-1 Datos del cliente.
        celdaN2 = new PdfPCell(new Paragraph("DATOS DEL CLIENTE", this.font[5]));
        celdaN2.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
        celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
        celdaN2.setBorder(cellBorderType[0]);
        celdaN2.setColspan(4);
        tablaN2.addCell(celdaN2);
        
        //PdfPCell 1-4-1 Razón social.
        celdaN2 = new PdfPCell(new Paragraph("RAZÓN SOCIAL: ", this.font[9]));
        celdaN2.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
        celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_LEFT); 
        celdaN2.setBorder(cellBorderType[0]);
        tablaN2.addCell(celdaN2);
        //PdfPCell 1-4-1 Razón social.
        celdaN2 = new PdfPCell(new Paragraph(datos.getNombreR(), this.font[9]));
        celdaN2.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
        celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_LEFT); 
        // Border index 2 draws only a bottom rule, so each client value appears underlined while
        // the labels stay unframed.
        celdaN2.setBorder(cellBorderType[2]);
        tablaN2.addCell(celdaN2);
        
        //PdfPCell 2-4-1 RFC R.
        celdaN2 = new PdfPCell(new Paragraph("R.F.C.: ", this.font[9]));
        celdaN2.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
        celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_LEFT); 
        celdaN2.setBorder(cellBorderType[0]);
        tablaN2.addCell(celdaN2);
        //PdfPCell 2-4-1 RFC R.
        celdaN2 = new PdfPCell(new Paragraph(datos.getRfcR(), this.font[9]));
        celdaN2.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
        celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_CENTER); 
        celdaN2.setBorder(cellBorderType[2]);
        tablaN2.addCell(celdaN2);
        
        //PdfPCell 1-4-1 Domicilio.
        celdaN2 = new PdfPCell(new Paragraph("DOMICILIO: ", this.font[9]));
        celdaN2.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
        celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
        celdaN2.setBorder(cellBorderType[0]);
        tablaN2.addCell(celdaN2);
        // getDomicilioR must not return null, because length() is called on it directly. A
        // non-empty address fills the remaining three columns and completes the row.
        if(datos.getDomicilioR().length() > 0){
            celdaN2 = new PdfPCell(new Paragraph(datos.getDomicilioR(), this.font[9]));
            celdaN2.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_LEFT); 
            celdaN2.setBorder(cellBorderType[2]);
            celdaN2.setColspan(3);
            tablaN2.addCell(celdaN2);
        }
        // With a non-empty address, this blank cell sits under the label in the next row. The
        // continuation line after it, at colspan 3, then lines up under the address value, filling
        // 1 + 3 = 4 columns.
        if(datos.getDomicilioR().length() != 0){
            celdaN2 = new PdfPCell(new Paragraph("", this.font[7]));
            celdaN2.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            celdaN2.setBorder(cellBorderType[0]);
            tablaN2.addCell(celdaN2);
        }
        //PdfPCell 1-4-1 Domicilio (continuación).
        celdaN2 = new PdfPCell(new Paragraph(datos.getDomicilioRC(), this.font[9]));
        celdaN2.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
        celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_LEFT); 
        celdaN2.setBorder(cellBorderType[2]);
        // For a non-empty address the continuation takes three columns, completing the row that
        // the blank cell opened.
        if(datos.getDomicilioR().length() > 0){
            celdaN2.setColspan(3);
        }else{
            celdaN2.setColspan(5);
        }
        tablaN2.addCell(celdaN2);
        
        // The client block is nested inside the central header cell, below the title and motto
        // paragraphs.
        celdaN1.addElement(tablaN2);
        tablaN1.addCell(celdaN1);
                
        //Añadiendo datos (CFDI, fechas, certificados, etc.)
        tablaN2 = new PdfPTable(1);
        float[] widths2 = { 1f };
        tablaN2.setWidthPercentage(100);
        tablaN2.setWidths(widths2);
        
        //PdfPCell Espacio.
        celdaN2 = new PdfPCell(new Paragraph("", this.font[4]));
        celdaN2.setBorder(cellBorderType[0]);
        tablaN2.addCell(celdaN2);
        
        //PdfPCell Tipo de documento.
        celdaN2 = new PdfPCell(new Paragraph(datos.getTipoDeDocumento(), this.font[3]));
        celdaN2.setBorder(cellBorderType[0]);
        celdaN2.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
        celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_CENTER); 
        tablaN2.addCell(celdaN2);   
        
        //PdfPCell 1-4-5 = Leyenda tipo general
        celdaN2 = new PdfPCell(new Paragraph(datos.getLeyendaTipoApoyo(), this.font[9]));
        celdaN2.setBorder(cellBorderType[0]);
        celdaN2.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
        celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_CENTER); 
        tablaN2.addCell(celdaN2);

        //PdfPCell 1-4-5 Leyenda Folio Fiscal.
        celdaN2 = new PdfPCell(new Paragraph("FOLIO FISCAL: ", this.font[10]));
        celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT); 
        celdaN2.setBorder(cellBorderType[0]);
        tablaN2.addCell(celdaN2);
        //PdfPCell 1-4-5 Folio Fiscal.
        celdaN2 = new PdfPCell(new Paragraph(datos.getFolioFiscal(),this.font[9]));
        celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
        celdaN2.setBorder(cellBorderType[0]);
        tablaN2.addCell(celdaN2);
        
        //PdfPCell 1-4-5 Leyenda No. de serie del certificado del SAT.
        celdaN2 = new PdfPCell(new Paragraph("No. SERIE DEL CERTIFICADO DEL SAT: ", this.font[10]));
        celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT); 
        celdaN2.setBorder(cellBorderType[0]);
        tablaN2.addCell(celdaN2);
        //PdfPCell 1-4-5 No. de serie del certificado del SAT.
        celdaN2 = new PdfPCell(new Paragraph(datos.getNoCertificadoSAT(),this.font[9]));
        celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
        celdaN2.setBorder(cellBorderType[0]);
        tablaN2.addCell(celdaN2);
        
        //PdfPCell 1-4-5 Leyenda Fecha de certificación.
        celdaN2 = new PdfPCell(new Paragraph("FECHA Y HORA DE CERTIFICACIÓN: ", this.font[10]));
        celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT); 
        celdaN2.setBorder(cellBorderType[0]);
        tablaN2.addCell(celdaN2); 
        //PdfPCell 1-4-5 Fecha de certificación.
        celdaN2 = new PdfPCell(new Paragraph(datos.getFechaCertificacion(), this.font[9]));
        celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
        celdaN2.setBorder(cellBorderType[0]);
        tablaN2.addCell(celdaN2);
        
        //PdfPCell 1-4-5 Leyenda Certificado del IPN.
        celdaN2 = new PdfPCell(new Paragraph("No. CERTIFICADO DEL IPN:", this.font[10]));
        celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT); 
        celdaN2.setBorder(cellBorderType[0]);
        tablaN2.addCell(celdaN2); 
        //PdfPCell 1-4-5 Certificado del IPN.
        celdaN2 = new PdfPCell(new Paragraph(datos.getNoCertificado(),this.font[9]));
        celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT); 
        celdaN2.setBorder(cellBorderType[0]);
        tablaN2.addCell(celdaN2);
        
        //PdfPCell 1-4-5 Leyenda Serie.
        celdaN2 = new PdfPCell(new Paragraph("SECUENCIA IPN: ", this.font[10]));
        celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT); 
        celdaN2.setBorder(cellBorderType[0]);
        tablaN2.addCell(celdaN2);
        
        //PdfPCell 1-4-5 Serie.
        celdaN2 = new PdfPCell(new Paragraph(datos.getFolioIPN(),this.font[9]));
        celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT); 
        celdaN2.setBorder(cellBorderType[0]);
        tablaN2.addCell(celdaN2);
                
        //Se agrega la tabla con los datos del CFDI.
        celdaN1 = new PdfPCell();
        celdaN1.addElement(tablaN2);
        celdaN1.setVerticalAlignment(PdfPCell.ALIGN_RIGHT);
        celdaN1.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
        celdaN1.setBorder(cellBorderType[0]);
        tablaN1.addCell(celdaN1);
        
        // The caller places this three-cell table as the first row of the body wrapper, so the
        // header is always drawn above the items.
        return tablaN1;
    }
        
    /**
     * Builds the item grid and its trailing rows, then wraps the header from encabezado and that
     * grid in a one-column table. The grid has a title row, one row per concept, blank filler
     * rows, the optional invoice legend, the payment block and the amount in words. The header is
     * built last but placed first. Any exception, including a failure to load an image inside
     * encabezado, is rethrown as the unchecked ExceptionConverter, which createPdf turns into a
     * null result.
     */
    private PdfPTable cuerpo() {
        // A cell event object from the contabilidad templates package. It is attached to the
        // wrapper cell that holds the item grid.
        RoundRectangle round = new RoundRectangle();
        PdfPTable tablaCuerpo = new PdfPTable(1);
        try 
        { 
            // Five columns, one for each value that a concept array supplies.
            PdfPTable tablaN1 = new PdfPTable(5);
            // The first full row of cells added, the column titles, is marked as a header row and
            // is repeated if the grid breaks across pages.
            tablaN1.setHeaderRows(1);
            tablaN1.setWidthPercentage(100);
            // Column shares come from cuerpoDimension, so the description column is the wide one.
            tablaN1.setWidths(cuerpoDimension);
            
            //Primera fila de la primer tabla, formato de terminar el primer round.
            PdfPCell celdaN1 = new PdfPCell(new Paragraph("CLAVE", this.font[6]));
            celdaN1.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            celdaN1.setHorizontalAlignment(PdfPCell.ALIGN_CENTER); 
            celdaN1.setBorder(cellBorderType[2]);
            celdaN1.setBorderWidth(.5f);
            
            // CANTIDAD keeps only a bottom rule of 0.5 pt, so the leftmost visible title has no
            // vertical rule before it.
            celdaN1 = new PdfPCell(new Paragraph("CANTIDAD", this.font[6]));
            celdaN1.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            celdaN1.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);  
            celdaN1.setBorder(cellBorderType[2]);
            celdaN1.setBorderWidth(.5f);
            tablaN1.addCell(celdaN1);
                 
            // From here the titles use mask 6, bottom plus left, so a vertical rule separates each
            // title from the column before it.
            celdaN1 = new PdfPCell(new Paragraph("UNIDAD", this.font[6]));
            celdaN1.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            celdaN1.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            celdaN1.setBorder(cellBorderType[4]);
            tablaN1.addCell(celdaN1);
            
            celdaN1 = new PdfPCell(new Paragraph("DESCRIPCIÓN", this.font[6]));
            celdaN1.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            celdaN1.setHorizontalAlignment(PdfPCell.ALIGN_CENTER); 
            celdaN1.setBorder(cellBorderType[4]);
            tablaN1.addCell(celdaN1);
            
            celdaN1 = new PdfPCell(new Paragraph("PRECIO", this.font[6]));
            celdaN1.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            celdaN1.setHorizontalAlignment(PdfPCell.ALIGN_CENTER); 
            celdaN1.setBorder(cellBorderType[4]);
            tablaN1.addCell(celdaN1);
            
            celdaN1 = new PdfPCell(new Paragraph("IMPORTE", this.font[6]));
            celdaN1.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            celdaN1.setHorizontalAlignment(PdfPCell.ALIGN_CENTER); 
            celdaN1.setBorder(cellBorderType[4]);
            // The explicit 0.5 pt width applies to the sides enabled by mask 6 on the last title.
            celdaN1.setBorderWidth(.5f);
            tablaN1.addCell(celdaN1);

            //Meter informacion al cuerpo (conceptos). 
            String[] concepto;
            // Counts newline characters across the descriptions of all concepts. Each one makes a
            // row taller by one text line, so the count reduces the number of blank filler rows
            // added later.
            int temp_Enters = 0; //Variable temporal para quitar los espacios por saltos de linea.
            char caracter = '\n';
            // lenConceptos gives the number of concepts. Each getConcepto result is read at
            // indexes 0 to 4, so a shorter array throws and no PDF is produced.
            for (int x=0; x<datos.lenConceptos(); x++){
                concepto = datos.getConcepto(x);
                // Five cells per concept fill exactly one row of the five-column grid, which keeps
                // later rows aligned.
                for(int y=0; y<5; y++){
                    //Asignando los valores a la celda
                    //Revisar los enters.
                    if(y==2){   
                        celdaN1 = new PdfPCell (new Paragraph(concepto[y], this.font[6]));
                        // Only the description column (index 2) is scanned. Code 10 is the line
                        // feed, so a description containing three line breaks adds 3 to
                        // temp_Enters.
                        char[] aCaracteres = concepto[y].toCharArray();
                        for(int yx=0; yx<aCaracteres.length; yx++){
                            caracter = aCaracteres[yx];
                            int code = caracter;
                            if(code == 10)temp_Enters = temp_Enters + 1;
                        }
                    }else{
                        celdaN1 = new PdfPCell (new Paragraph(concepto[y], this.font[6]));
                    }
                    
                    //Asignando los bordes necesarios.
                    celdaN1.setBorderWidthBottom(0);
                    celdaN1.setBorderWidthTop(0);
                    celdaN1.setBorderWidthRight(0);
                    // The first column also loses its left rule, because that edge is the outer
                    // edge of the grid.
                    if(y == 0){
                        celdaN1.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
                        celdaN1.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                        celdaN1.setBorderWidthLeft(0);
                    }else if(y == 1){
                        celdaN1.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
                        celdaN1.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                        celdaN1.setBorderWidthLeft(.5f);
                    }else if(y == 2){
                        celdaN1.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
                        // Descriptions are justified so multi-line text fills the wide column
                        // evenly.
                        celdaN1.setHorizontalAlignment(PdfPCell.ALIGN_JUSTIFIED); 
                        celdaN1.setBorderWidthLeft(.5f);
                    }else if(y == 3 || y == 4){
                        celdaN1.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
                        celdaN1.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT); 
                        celdaN1.setBorderWidthLeft(.5f);
                    }
                    tablaN1.addCell(celdaN1);   
                }
            }
            //Generar informacion ficticia si es necesario.
            if(datos.lenConceptos() < 30){
                int auxFicticio = 25 - datos.lenConceptos() - temp_Enters;
                for(int x=0; x<auxFicticio; x++){
                    for(int y=0; y<5; y++){
                        // A single-space paragraph gives each filler cell the height of one 7 pt
                        // text line, so every blank row has the same height as a one-line concept.
                        celdaN1 = new PdfPCell (new Paragraph(" ", this.font[6]));
                        celdaN1.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
                        celdaN1.setHorizontalAlignment(PdfPCell.ALIGN_CENTER); 
                        // The 0.5 pt width with top, bottom and right zeroed keeps the left rules
                        // running, so the column separators continue down to the trailing rows.
                        celdaN1.setBorderWidth(.5f);
                        celdaN1.setBorderWidthBottom(0);
                        celdaN1.setBorderWidthTop(0);
                        celdaN1.setBorderWidthRight(0);
                        if(y==5)celdaN1.setBorderWidthRight(0);
                        if(y==0)celdaN1.setBorderWidthLeft(0);
                        if(y==4|y==5)celdaN1.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                        tablaN1.addCell(celdaN1);
                    }
                }
            }
            
            //Leyenda de la factura.
            if(datos.getLeyendaFactura() != null && !datos.getLeyendaFactura().equals("")){
                celdaN1 = new PdfPCell (new Paragraph(datos.getLeyendaFactura(), this.font[7]));
                celdaN1.setHorizontalAlignment(PdfPCell.ALIGN_CENTER); 
                celdaN1.setColspan(5);
                celdaN1.setBorderWidthBottom(0);
                celdaN1.setBorderWidthRight(0);
                celdaN1.setBorderWidthLeft(0);
                tablaN1.addCell(celdaN1);
            }
            
            //Leyenda de forma de pago.
            if(datos.getFormaDePago().startsWith("Pago en")){
                celdaN1 = new PdfPCell (new Paragraph("Forma de pago: "+datos.getFormaDePago(), this.font[8]));
                celdaN1.setHorizontalAlignment(PdfPCell.ALIGN_CENTER); 
                celdaN1.setColspan(5);
                celdaN1.setBorderWidthLeft(0);
                celdaN1.setBorderWidthRight(0);
                tablaN1.addCell(celdaN1);
            }else{
                celdaN1 = new PdfPCell(new Paragraph(" "));
                celdaN1.setColspan(2);
                celdaN1.setBorder(cellBorderType[0]);
                
                // The installment block is one full-width cell holding a one-column table with one
                // line per fact: installment number of the total count, operation amount, total,
                // and, from the second installment on, the original invoice reference.
                celdaN1 = new PdfPCell();
                celdaN1.setColspan(5);
                
                Paragraph parrafo = new Paragraph("Pago\t\t" + datos.getNumeroPago() + " de " + datos.getTotalNumeroPagos(), font[7]);
                parrafo.setAlignment(PdfPCell.ALIGN_CENTER);
                
                PdfPTable tablaN2 = new PdfPTable(1);
                PdfPCell celdaN2 = new PdfPCell(parrafo);
                celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                // Each line cell loses all four borders, so only the outer block cell draws rules.
                eliminaBordesCelda(celdaN2);
                tablaN2.addCell(celdaN2);
                
                parrafo = new Paragraph("Monto total de la operación\t\t" + datos.getSubtotalCompra(), font[7]);
                parrafo.setAlignment(PdfPCell.ALIGN_CENTER);
                
                celdaN2 = new PdfPCell(parrafo);
                celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                eliminaBordesCelda(celdaN2);
                tablaN2.addCell(celdaN2);
                
                
                parrafo = new Paragraph("TOTAL\t" + datos.getTotalCompra(), font[7]);
                parrafo.setAlignment(PdfPCell.ALIGN_CENTER);
                
                celdaN2 = new PdfPCell(parrafo);
                celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                eliminaBordesCelda(celdaN2);
                tablaN2.addCell(celdaN2);
                
                 // parseInt throws NumberFormatException on a non-numeric or empty installment
                 // number. The outer catch then rethrows it, and no PDF is produced.
                 if(Integer.parseInt(datos.getNumeroPago())>1){
                     
                    // For example, an installment number of "2" prints the folio and date of the
                    // original invoice, while "1" skips this line.
                    parrafo = new Paragraph("La parcialidad ampara el pago a cuenta del CFDI " 
                            + datos.getFolioFiscalOrig() + " expedido el " + datos.getFechaFolioFiscalOrig(),font[7]);
                    parrafo.setAlignment(PdfPCell.ALIGN_CENTER);
                
                    celdaN2 = new PdfPCell(parrafo);
                    celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                    eliminaBordesCelda(celdaN2);
                    tablaN2.addCell(celdaN2);
                    
                 }
                // The nested table is added to the outer block cell only after its optional last
                // line, so that line appears when it applies.
                celdaN1.addElement(tablaN2);
                
                celdaN1.setHorizontalAlignment(PdfPCell.ALIGN_CENTER); 
                // With left and right removed, the block keeps only top and bottom rules and reads
                // as a band across the grid.
                celdaN1.setBorderWidthLeft(0);
                celdaN1.setBorderWidthRight(0);
                
                tablaN1.setWidthPercentage(100); 
                tablaN1.addCell(celdaN1);
            }
            
            // The amount in words comes ready-made from getTotalLetra; nothing in this class
            // converts the number to text.
            celdaN1 = new PdfPCell (new Paragraph("Cantidad con letra: ", this.font[6]));
            celdaN1.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            celdaN1.setHorizontalAlignment(PdfPCell.ALIGN_CENTER); 
            celdaN1.setBorder(cellBorderType[1]);
            celdaN1.setBorderWidthTop(0);
            celdaN1.setColspan(2);
            tablaN1.addCell(celdaN1);
            
            celdaN1 = new PdfPCell (new Paragraph(datos.getTotalLetra(), this.font[6]));
            celdaN1.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            celdaN1.setHorizontalAlignment(PdfPCell.ALIGN_LEFT); 
            celdaN1.setBorder(cellBorderType[1]);
            celdaN1.setBorderWidthTop(0);
            celdaN1.setColspan(4);
            tablaN1.addCell(celdaN1);
            
            //INICIALIZANDO EL CUERPO COMPLETO.
            tablaCuerpo.setWidthPercentage(100); 
            // As in the header, split-late off lets a tall row break at the page end instead of
            // moving whole to the next page.
            tablaCuerpo.setSplitLate(false);
            celdaN1 = new PdfPCell();
            // encabezado runs here, after the grid has been filled, but its cell is added first,
            // so the header still sits above the items.
            celdaN1.addElement(encabezado());
            celdaN1.setBorder(0);
            tablaCuerpo.addCell(celdaN1);
            celdaN1 = new PdfPCell();
            celdaN1.addElement(tablaN1);
            celdaN1.setBorder(0);
            // The cell event is attached to the grid's cell, not to the header cell.
            celdaN1.setCellEvent(round);
            tablaCuerpo.addCell(celdaN1);
            // Keep-together asks iText to start the wrapper on a new page when it does not fit in
            // the space left on the current one.
            tablaCuerpo.setKeepTogether(true);
                    
            return tablaCuerpo;
        }
        catch(Exception e) {
            // Wrapping checked exceptions lets cuerpo be called from createPdf without a throws
            // clause, while still reaching its catch.
            throw new ExceptionConverter(e);
        }
    }   
    
    /**
     * Clears each side by its Rectangle mask: LEFT (4), RIGHT (8), TOP (1) and BOTTOM (2). The
     * cell ends up with no border at all.
     */
    private void eliminaBordesCelda(PdfPCell celda){
        celda.disableBorderSide(4);
        celda.disableBorderSide(8);
        celda.disableBorderSide(1);
        celda.disableBorderSide(2);
    }
       
    /**
     * Crea el pie con observaciones, totales, sellos y leyendas.
     */
    private PdfPTable pie() {
            // Builds the footer as a one-column stack of rows: spacer, observations box, totals
            // row, spacer, support legend, seals row, acceptance text and closing line. Any
            // exception is wrapped in ExceptionConverter, as in cuerpo.
            PdfPTable pie=null;
            PdfPCell celda=null;
            try { 
                pie = new PdfPTable(1);
                // The first seven rows added are marked as header rows, which iText repeats if the
                // footer breaks across pages.
                pie.setHeaderRows(7);
                pie.setWidthPercentage(100);
                
                //Espacio de separacion.
                celda = new PdfPCell();
                // A borderless cell only 2 pt tall serves as a small gap between the body and the
                // observations.
                celda.setMinimumHeight(2);
                celda.setBorder(cellBorderType[0]);
                pie.addCell(celda);
                
                //Crear Observaciones.
                celda = new PdfPCell();
                eliminaBordesCelda(celda);
                
                PdfPTable tablaObservaciones = new PdfPTable(1);
                tablaObservaciones.setWidthPercentage(100);
                
                PdfPCell celda1 = new PdfPCell();
                celda1.setBorder(cellBorderType[0]);
                eliminaBordesCelda(celda1);
                celda1.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
                celda1.addElement(new Paragraph("Observaciones:", this.font[8]));
                tablaObservaciones.addCell(celda1);
                
                celda1 = new PdfPCell();
                celda1.setBorder(cellBorderType[0]);
                eliminaBordesCelda(celda1);
                // getObservaciones is printed as given in the small 5 pt legend font.
                celda1.addElement(new Paragraph(datos.getObservaciones(), this.font[7]));
                tablaObservaciones.addCell(celda1);
                
                celda.addElement(tablaObservaciones);
                
                //Declarar las esquinas redondeadas.
                RoundRectangle round = new RoundRectangle();
                // The same kind of cell event used for the item grid is attached to the
                // observations cell.
                celda.setCellEvent(round);
                pie.addCell(celda);
                
                //Crear celda para la tabla de totales.
                PdfPCell celdaTotales = new PdfPCell();
                celdaTotales.setBorder(cellBorderType[0]);
                
                //Crear tabla de totales.
                PdfPTable tablaTotales = new PdfPTable(3);
                tablaTotales.setWidthPercentage(100);
                
                /* INICIA CELDAN2-1 DINAMICA DE NUMERODE CUENTA Y DATOS PAGO */
                celda = new PdfPCell();
                celda.setMinimumHeight(2);
                celda.setBorder(cellBorderType[0]);
                
                // The account line is added only when the account is neither null nor blank after
                // trimming. A value of " " trims to empty, so only the method is printed.
                if(datos.getNumCtaPago() != null && !(datos.getNumCtaPago().trim().equals(""))){
                    celda = new PdfPCell(new Paragraph("MÉTODO DE PAGO: "+datos.getMetodoPago()+"\n" +"NÚMERO DE CUENTA DE PAGO: "+datos.getNumCtaPago(), this.font[7]));
                }else{
                    celda = new PdfPCell(new Paragraph("MÉTODO DE PAGO: "+datos.getMetodoPago(), this.font[7]));
                }
                celda.setBorder(cellBorderType[0]);
                tablaTotales.addCell(celda);
                /* TERMINA CELDAN2-1 DINAMICA DE NUMERODE CUENTA Y DATOS PAGO */
                
                /*CELDATOTALES 2*/
                //Crear celdaN2 de espacio en blanco.
                celda = new PdfPCell();
                celda.setMinimumHeight(2);
                celda.setBorder(cellBorderType[0]);
                tablaTotales.addCell(celda);
                
                // Equal halves of the total box: the currency label and the amount.
                float[] widths = {.5f, .5f};
                
                /*CELDAN2-2*/
                //Tabla del total con esquinas redondeadas.
                int noIvas = datos.getNoIvas();
                PdfPCell celdaN1;
                
                // Both branches build a box split into "Total" plus the currency code and the
                // amount. This branch also aligns the outer cell to the top.
                if(noIvas == 1){
                    celdaN1 = new PdfPCell();
                    celdaN1.setBorder(cellBorderType[0]);
                    celdaN1.setVerticalAlignment(PdfPCell.ALIGN_TOP);
                    PdfPTable tablaN2 = new PdfPTable(2);
                    tablaN2.setWidthPercentage(100);
                    tablaN2.setSplitLate(false);
                    tablaN2.setWidths(widths);
                    //Crear fila de la tabla de totales.
                    
                    //PdfPCell de Totales (Leyenda).
                    PdfPCell celdaN2 = new PdfPCell(new Paragraph("Total " + datos.getMoneda(), this.font[6]));
                    celdaN2.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
                    celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                    celdaN2.setBorder(cellBorderType[0]);
                    // The 15 pt minimum height of the label sets the height of the whole total
                    // row.
                    celdaN2.setMinimumHeight(15f);
                    tablaN2.addCell(celdaN2);
                    
                    //PdfPCell de Totales (Cifra).
                    celdaN2 = new PdfPCell(new Paragraph(datos.getTotal(), this.font[6]));
                    celdaN2.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
                    celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                    // Border index 3 is left only, which draws a single rule between the label and
                    // the amount.
                    celdaN2.setBorder(cellBorderType[3]);
                    tablaN2.addCell(celdaN2);
                    celdaN1.addElement(tablaN2);
                    
                    //Tabla para que la celda con el total tenga las esquinas redondeadas respetando la información de congruencia de la tabla.
                    PdfPTable tablaRedonda = new PdfPTable(1);
                    celdaN1.setCellEvent(round);
                    tablaRedonda.addCell(celdaN1);
                    celdaN1 = new PdfPCell();
                    celdaN1.setBorder(cellBorderType[0]);
                    tablaRedonda.addCell(celdaN1);
                    tablaRedonda.addCell(celdaN1);
                    tablaRedonda.setWidthPercentage(100);
                    // The one-column table is wrapped in a borderless cell, which becomes the
                    // third cell of the totals row.
                    celdaN1 = new PdfPCell(new Paragraph("", this.font[7]));
                    celdaN1.setBorder(cellBorderType[0]);
                    celdaN1.addElement(tablaRedonda);
                }else{
                    celdaN1 = new PdfPCell();
                    celdaN1.setBorder(cellBorderType[0]);
                    PdfPTable tablaN2 = new PdfPTable(2);
                    tablaN2.setWidthPercentage(100);
                    tablaN2.setSplitLate(false);
                    tablaN2.setWidths(widths);
                    //Crear fila de la tabla de totales.
                    
                    //PdfPCell de Totales (Leyenda).
                    PdfPCell celdaN2 = new PdfPCell(new Paragraph("Total " + datos.getMoneda(), this.font[6]));
                    celdaN2.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
                    celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                    celdaN2.setBorder(cellBorderType[0]);
                    celdaN2.setMinimumHeight(15f);
                    tablaN2.addCell(celdaN2);
                    
                    //PdfPCell de Totales (Cifra).
                    celdaN2 = new PdfPCell(new Paragraph(datos.getTotal(), this.font[6]));
                    celdaN2.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
                    celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                    celdaN2.setBorder(cellBorderType[3]);
                    tablaN2.addCell(celdaN2);
                    celdaN1.addElement(tablaN2);
                    
                    //Tabla para que la celda con el total tenga las esquinas redondeadas respetando la información de congruencia de la tabla.
                    PdfPTable tablaRedonda = new PdfPTable(1);
                    celdaN1.setCellEvent(round);
                    tablaRedonda.addCell(celdaN1);
                    celdaN1 = new PdfPCell();
                    celdaN1.setBorder(cellBorderType[0]);
                    tablaRedonda.addCell(celdaN1);
                    tablaRedonda.addCell(celdaN1);
                    tablaRedonda.setWidthPercentage(100);
                    celdaN1 = new PdfPCell(new Paragraph("", this.font[7]));
                    celdaN1.setBorder(cellBorderType[0]);
                    celdaN1.addElement(tablaRedonda);
                }
                // The third cell completes the row of method text, spacer and total box.
                tablaTotales.addCell(celdaN1);
                
                //SE AÑADE LA TABLA COMPLETA.
                celdaTotales.addElement(tablaTotales);
                
                //Se añade toda la tabla de totales.
                pie.addCell(celdaTotales);
                
                //Espacio de separacion.
                celda = new PdfPCell();
                // Another 2 pt gap, between the totals and the support legend.
                celda.setMinimumHeight(2);
                celda.setBorder(cellBorderType[0]);
                pie.addCell(celda);
                
                //Leyenda de especificación del apoyo.
                celda = new PdfPCell();
                celda.setBorder(cellBorderType[0]);
                //Espacio izquierdo.
                PdfPCell celdaEs1 = new PdfPCell();
                celdaEs1.setBorder(cellBorderType[0]);
                //Leyenda.
                celda = new PdfPCell(new Paragraph(datos.getLeyendaEspecificacionApoyo(), this.font[9]));
                celda.setBorder(cellBorderType[0]);
                //Espacio derecho.
                PdfPCell celdaEs2 = new PdfPCell();
                celdaEs2.setBorder(cellBorderType[0]);
                // The legend is centred by a three-column table using pieDimension, with blank
                // outer cells and the text in the 47.5 percent middle column.
                PdfPTable tablaLeyenda = new PdfPTable(3);
                tablaLeyenda.setWidthPercentage(100);
                tablaLeyenda.setWidths(pieDimension);
                tablaLeyenda.addCell(celdaEs1);
                tablaLeyenda.addCell(celda);
                tablaLeyenda.addCell(celdaEs2);
                //Se agrega la tabla de la leyenda en una celda del pie.
                celda = new PdfPCell();
                celda.setBorder(cellBorderType[0]);
                celda.addElement(tablaLeyenda);
                
                // The legend table becomes one full-width footer row inside a borderless cell.
                pie.addCell(celda);
                
                //Crear celdaN1 para anadir los sellos digitales.
                celda = new PdfPCell();
                //Crear tabla de espacios para los sellos.
                PdfPTable tablaSelloIva = new PdfPTable(3);
                tablaSelloIva.setWidthPercentage(100);
                tablaSelloIva.setWidths(pieDimension);
                /*CELDAN2-1 (PRIMERA SECCION, código bidimensional)*/
                //PdfPCell para contener el código de barras en 2D.
                PdfPCell celdaSello = new PdfPCell();
                
                // The QR image path comes from the data. An unreadable path throws, and the catch
                // below rethrows it so no PDF is produced.
                Image img = Image.getInstance(datos.getRutaImagenCodigo());
                // The image keeps its own size here, while the cell's composite content applies
                // the centre alignment.
                img.setGrayFill(1f);
                img.setAlignment(Image.ALIGN_CENTER);
                celdaSello.addElement(img);
                celdaSello.setBorder(cellBorderType[0]);
                tablaSelloIva.addCell(celdaSello);
                
                //PdfPCell para contener la cadena original del SAT y Sello digital.
                PdfPCell celdaClaves = new PdfPCell();
                celdaClaves.setBorder(cellBorderType[0]);
                celdaClaves = new PdfPCell();
                celdaClaves.setBorder(cellBorderType[0]);
                celdaClaves.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
                celdaClaves.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
                Paragraph parrafo = null;
                
                //Se incluye la primera clave.
                parrafo = new Paragraph("SELLO ORIGINAL CFDI: ", this.font[8]);
                celdaClaves.addElement(parrafo);
                parrafo = new Paragraph(datos.getSelloCFDI(), this.font[7]);
                celdaClaves.addElement(parrafo);
                
                //Se incluye la segunda clave.
                parrafo = new Paragraph("SELLO DEL SAT: ", this.font[8]);
                celdaClaves.addElement(parrafo);
                parrafo = new Paragraph(datos.getSelloSAT(), this.font[7]);
                celdaClaves.addElement(parrafo);
                
                //Se incluye cadena original del sat.
                parrafo = new Paragraph("CADENA ORIGINAL DEL COMPLEMENTO DEL SAT", this.font[8]);
                celdaClaves.addElement(parrafo);
                parrafo = new Paragraph(datos.getCadenaComplementoSAT(), this.font[7]);
                celdaClaves.addElement(parrafo);
                
                //Se incluyen los espacios faltantes.
                celdaClaves.addElement(new Paragraph(" ", this.font[11]));
                
                //Se incluye la leyenda existente dentro de la celda.
                parrafo = new Paragraph("La reproducción apócrifa de este comprobante constituye un delito en los términos de las disposiciones fiscales.", this.font[7]);
                // The legal notice is left-aligned at the same small size as the seal values.
                parrafo.setAlignment(PdfPCell.ALIGN_LEFT);
                celdaClaves.addElement(parrafo);
                
                // HH is the 24-hour field, so afternoon times parse without an AM or PM marker.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // Output is day, month and a four-digit year, separated by slashes.
                SimpleDateFormat formatoFecha = new SimpleDateFormat("dd/MM/yyyy");
                Date fechaCer = null;
                String fechaCert = null;
                Calendar cal = Calendar.getInstance();

                // The certification date must be in the form yyyy-MM-ddTHH:mm:ss. The 'T' is
                // replaced so the pattern parses it, for example "2012-04-16T19:56:59" becomes
                // 16/04/2012. A different format throws ParseException and no PDF is produced.
                fechaCer = format.parse(datos.getFechaCertificacion().replace('T', ' '));
                // The Calendar only passes the parsed instant through unchanged before formatting.
                cal.setTime(fechaCer);
                fechaCert = formatoFecha.format(cal.getTime());                     
                
                //Se incluye la cláusula de vigencia.
                parrafo = new Paragraph("Este comprobante tendrá una vigencia de dos años contados a partir de la fecha de aprobación de la asignación de folios, la cual es: "+fechaCert, this.font[7]);
                // The validity clause ends with the date formatted just above.
                parrafo.setAlignment(PdfPCell.ALIGN_LEFT);
                celdaClaves.addElement(parrafo);
                
                tablaSelloIva.addCell(celdaClaves);
                
                /*CELDAN2-3 (TERCERA SECCION, vacía)*/
                celdaN1 = new PdfPCell();
                celdaN1.setBorder(cellBorderType[0]);
                tablaSelloIva.addCell(celdaN1);
                //Se agrega la celda con la tabla de sellos.
                celda.addElement(tablaSelloIva);
                celda.setBorder(cellBorderType[0]);
                pie.addCell(celda);
                
                //Añadiendo la leyenda de aceptación de la compra.
                String textoPie = "RECIBÍ A MI ENTERA CONFORMIDAD LA MERCANCÍA O EL SERVICIO CUYO IMPORTE APARECE AL CALCE, EL CUAL PAGARÉ INCONDICIONALMENTE A LA ORDEN DE INSTITUTO POLITÉCNICO NACIONAL EN SU DOMICILIO SOLIDARIAMENTE CON LA PERSONA QUE FIRME A MI RUEGO O EN MI NOMBRE.";
                // The acceptance text sits in its own borderless row below the seals.
                celdaN1 = new PdfPCell();
                parrafo = new Paragraph(textoPie, this.font[7]);
                celdaN1.setBorder(cellBorderType[0]);
                celdaN1.addElement(parrafo);
                celdaN1.setColspan(2);
                pie.addCell(celdaN1);

                //Se agrega la leyenda final
                celdaN1 = new PdfPCell();
                celdaN1.setBorder(cellBorderType[0]);
                parrafo = new Paragraph("Este documento es una representación impresa de un CFDI", this.font[8]);
                parrafo.setAlignment(PdfPCell.ALIGN_CENTER);
                celdaN1.addElement(parrafo);
                celdaN1.setColspan(2);
                pie.addCell(celdaN1);
        } catch (Exception e) {
            // As in cuerpo, the wrapped exception reaches createPdf's catch, so a bad date or
            // image yields a null PDF.
            throw new ExceptionConverter(e);
        }
        // pie is non-null here because any failure has already thrown.
        return pie;
    }
    
    /**
     * Agregar números de página.
     * @param baos bytes del archivo.
     * @param x Esquina horizontal de la página.
     * @param y Esquina vertical de la página.
     * @return Regresa el stream con el número en página, o null si ocurre un error.
     */
    private ByteArrayOutputStream setPageNumbers(ByteArrayOutputStream baos, float x, float y) {
            // Receives the stamped copy. The incoming stream is only read through its byte array.
            ByteArrayOutputStream BA = new ByteArrayOutputStream();
            try { 
                //Abre el lector que lee el documento.
                PdfReader lector = new PdfReader(baos.toByteArray());

                //Inicia el PDFStamper, que inicia un nuevo PDF después de uno previamente creado.
                PdfStamper estampa = new PdfStamper(lector, BA);

                //Ubica la posicion y tipo de fuente, asi como el tamaño.
                PdfContentByte contentByte;
                // A standard bold Helvetica with WinAnsi encoding, not embedded. WinAnsi includes
                // the accented Á in the label.
                BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.WINANSI, false);

                //Número total de páginas.
                int j = lector.getNumberOfPages();

                //Ciclo para escribir el número de página en cada página.
                for (int i = 1; i <= j; i++) {
                    // PdfReader pages are numbered from 1. Over-content is drawn above the
                    // existing page content, so the label cannot be hidden by tables.
                    contentByte = estampa.getOverContent(i);
                    contentByte.beginText();
                    // The label is 5 pt and is placed at the same x and y on every page. For
                    // example, page 2 of 3 prints "PÁGINA 2 DE 3" at (554, 17.5) on letter paper.
                    contentByte.setFontAndSize(bf, 5);
                    contentByte.setTextMatrix(x, y);
                    // The total j is read once before the loop, so every page shows the same page
                    // count.
                    contentByte.showText("PÁGINA " + i + " DE " + j);
                    contentByte.endText();
                    contentByte.closePath();
                }
                //Finaliza el escritor del número de pagina y el pdf.
                lector.close();
                baos.close();
                // Closing the stamper is what writes the stamped PDF into BA. The result is then
                // passed through pagina before being returned.
                estampa.close();
                return pagina(BA);
            }
            catch (Exception e) {
                // On failure the method returns null, and createPdf's later close on that null
                // lands in its own catch.
                e.printStackTrace();
                return null;
            }
    }
        
    /**
     * Genera Marca de Agua
     * @param stamper stream al archivo.
     * @param pag numero de pagina.
     * 
     */
    private void WaterMark(PdfStamper stamper, int pag) throws DocumentException
    {
        // The stamper's writer supplies the page size used to place the image.
        PdfWriter writer = stamper.getWriter();
            try
            {
                //Escudo agua
                float width = writer.getPageSize().getWidth(); //Anchura de la página.
                // The background image location comes from recursos. A failure to load it is
                // rethrown wrapped in ExceptionConverter.
                Image img = Image.getInstance(recursos.getProperty("url.img.escudo.fondo"));
                img.setGrayFill(0.75f);
                float iWidth = img.getWidth();
                // Places the image flush with the right page edge. For example, a 612 pt page and
                // a 200 pt wide image give x = 412. The image's bottom sits 100 pt above the
                // page's bottom edge.
                float x = width - iWidth;
                int y = 100;
                img.setAbsolutePosition(x, y);
                PdfGState gstate = new PdfGState();
                // Both fill and stroke opacity are set to 30 percent through a graphics state, so
                // the image shows faintly.
                gstate.setFillOpacity(0.30f);
                gstate.setStrokeOpacity(0.30f);
                // properties
                PdfContentByte contentunder = stamper.getUnderContent(pag);
                // Saving before the state change and restoring after it keeps the 30 percent
                // opacity from affecting later drawing on this layer.
                contentunder.saveState();
                // set Transparency
                contentunder.setGState(gstate);
                
                /*Agua Escudo*/
                contentunder.addImage(img);
                
                contentunder.restoreState();
            }
            catch(Exception e) 
            { 
                throw new ExceptionConverter(e);
            }
    }
    
    // Reescribe el PDF mediante un PdfStamper.
    private ByteArrayOutputStream pagina(ByteArrayOutputStream baos){
        // Reads the given bytes and writes them back through a stamper with no changes, so BA
        // holds a re-serialized copy of the same pages.
        ByteArrayOutputStream BA = new ByteArrayOutputStream();
        try {
            PdfReader lector = new PdfReader(baos.toByteArray());//Abre el lector que lee el
            //documento (original)
            PdfStamper estampa = new PdfStamper(lector, BA);

            lector.getNumberOfPages();
            baos.close();
            // Closing the stamper writes the copy into BA. The reader is closed after it, once
            // writing is done.
            estampa.close();
            lector.close();
            return BA;
        }
        catch (Exception ex) {
            // Returns null on failure, which createPdf's close call turns into a null result.
            ex.printStackTrace();
            return null;
        }
    }
    
    
    
    /**
     * Fills a sample data object, builds the PDF and writes its bytes to a local file, printing
     * progress messages along the way.
     */
    public static void main (String [] args) throws Exception{
        CFDIDocumentApoyo data = new CFDIDocumentApoyo();           
        // The shipped blank placeholder stands in for the QR image: a missing file stops the PDF.
        data.setRutaImagenCodigo(FacturaPDFRecursosDeApoyo32v2.class.getResource("/img/blanco.png").getPath());
        data.setFolio("1");
        data.setRfcE("IPN811229H26");
        data.setCalleE("AV. MIGUEL OTHON DE MENDIZABAL");
        data.setColoniaE("LA ESCALERA");
        data.setPaisE("MÉXICO");
        data.setEstadoE("DISTRITO FEDERAL");
        data.setCodigoPostalE("07320");
        data.setMunicipioE("GUSTAVO A. MADERO");
        
        data.setNoCertificado("00001000000104914474");
        data.setFecha("2012");
        data.setCalleExpEn("AV. JUAN DE DIOS BÁTIZ");
        data.setNoExteriorExpEn("S/N");
        data.setCodigoPostalExpEn("07738");
        data.setColoniaExpEn("ZACATENCO");
        data.setMunicipioExpEn("GUSTAVO A. MADERO");
        data.setEstadoExpEn("DISTRITO FEDERAL");
        data.setPaisExpEn("MÉXICO");
        data.setFolioIPN("F-O2G00058");
        data.setTipoDeComprobante("XXX");
        // A payment form starting with "Pago en" selects the single-line branch in cuerpo, so the
        // installment fields set next are not printed.
        data.setFormaDePago("Pago en una sola exhibicion");
        
        data.setNumeroPago("1");
        data.setTotalNumeroPagos("2");
        data.setSubtotalCompra("3316.00");
        data.setIvaCompra("0");
        data.setTotalCompra("3316.00");
        
        data.setCondicionesDePago("---");
        data.setTipoDeDocumento("FACTURA");
        data.setSubTotal("456.50");
        data.setDescuento("0.00");
        data.setTotal("456.50");
        data.setRfcR("IPN811229H26");
        data.setNombreR("IPN ESCUELA SUPERIOR DE INGENIERIA Y ARQUITECTURA U. ZACATENCO");
        data.setCalleR("AV. JUAN DE DIOS BÁTIZ");
        data.setNoInteriorR(" ");
        data.setColoniaR("COL. ZACATENCO");
        data.setCodigoPostalR("07738");
        data.setLeyendaFactura("Esta factura contiene información de los recibos: O2G00468,O2G00469,O2G00470,O2G00471");
        
        data.setLocalidadR("GUSTAVO A. MADERO");
        data.setMunicipioR("DISTRITO FEDERAL");
        data.setFechaExpedicion("LUNES, ABRIL 16, 2012 19:56:59 HRS.");
        data.setPaisR("MÉXICO");
        data.setNoIvas(1);
        // Five values, matching the five columns that cuerpo fills for each concept. The
        // description at index 2 has many line breaks, each of which removes one filler row.
        String[] conceptos = new String[]{"1", "Pza" , 
        "PY SEP CONACYT  165990\nTITULO\nFILOGEOGRAFIA Y VARIACION MORFOMETRICA DEL CARACOL HUMBOLDTIANA\nDURANGOENSIS GASTROPODA PULMONATA\nRESPONSABLE TECNICO\nDR JUAN CARLOS PEREZ LOPEZ\nRESPONSABLE ADMINISTRATIVO\nM EN C ANA LUCIA GOMEZ RUIZ\nETAPA UNO PRIMERA MINISTRACION\nGASTO CORRIENTE             25 000 00\nGASTO INVERSION            165 000 00\nTOTAL                                 190 000 00\n\nBANCO  BBVA BANCOMER\nTITULAR DE LA CUENTA\nIPN ESCUELA NACIONAL DE CIENCIAS BIOLOGICAS\nMANCOMUNADA \nANA LUCIA GOMEZ RUIZ Y  JUAN CARLOS PEREZ LOPEZ\nCUENTA No  0000 0000 00 0000000000\nCLABE ( 18 DIGITOS )  000000000000000000\nSUCURSAL 7684  GOBIERNO D F VALLE BEISTEGUI\nPLAZA  MEXICO D F \n", "104.50", "104.50"};           
        data.setConceptoPDF(conceptos); 
        //Obteniendo impuestos trasladados.

        data.setTotalImpuestoTrasladado("0.00");
        

        // This value uses the T separator that pie replaces before parsing, so it formats cleanly
        // into the validity clause.
        data.setFechaCertificacion("2012-04-16T19:56:59");
        data.setIvaLetra("0");
        data.setTotalLetra("CUATROCIENTOS CINCUENTA Y SEIS PESOS 50/100 M.N.");
        data.setIvaLetraUno("0");
        data.setIvaLetraDos("16");
        data.setImpuestosTrasladadosUno("0");
        data.setImpuestosTrasladadosDos("50");
        data.setObservaciones(" dnsundsuDSDSNJK");
        data.setMoneda("MXN");

        data.setSelloSAT("QnS0FPDX9M3CHvhaDPvOGCRUhqw7kViBR7cJLc2fsHwVvjIi7drVInReTOIdTReWWiyAswt/yoP7SgxD0llUcoHyYlTVPq+tS0UDWVcLPox72jv36gu6Ns3HyKnimo+g/iWVhxHspvdiOTeong/9SaWx/q6BsWNE2wn9cw7bVpo=");
     
        data.setSelloCFDI("DmainmfL5c7iwnUv7+tVsXeznFkiyySHRVpALiMkCcgATWeCoVvlCg1gbqSe486P7f+BZcQo1EV3P+7gPDFsuhzdIUNLi8uYYxbZymGdhpf0ZGUumXvdLlbtX2G3vOvJ5sVycViKjblOEaINbjomHtVWFbFRXNKWOJxPZsfWmnU=");
        data.setFolioFiscal("116371e4-928f-470a-9176-f603d46ac059");
        data.setVersionTimbre("1.0");
        data.setNoCertificadoSAT("00001000000102993929");


        StringBuffer cadenaCompleta = new StringBuffer("||");
        cadenaCompleta.append("1.0|");
        cadenaCompleta.append("116371e4-928f-470a-9176-f603d46ac059|");
        cadenaCompleta.append("2012-04-16T19:56:59|");
        cadenaCompleta.append("QnS0FPDX9M3CHvhaDPvOGCRUhqw7kViBR7cJLc2fsHwVvjIi7drVInReTOIdTReWWiyAswt/yoP7SgxD0llUcoHyYlTVPq+tS0UDWVcLPox72jv36gu6Ns3HyKnimo+g/iWVhxHspvdiOTeong/9SaWx/q6BsWNE2wn9cw7bVpo=|");
        cadenaCompleta.append("00001000000102993929");
        cadenaCompleta.append("||");
        
        data.setTotalNumeroPagos("2");
        // This replaces the earlier value of 1, so pie builds the total box through its second
        // branch.
        data.setNoIvas(2);
        // A single space trims to empty, so only the payment method is printed.
        data.setNumCtaPago(" ");
        data.setLugarExpedicion("AV. JUAN DE DIOS BÁTIZ");
        data.setMetodoPago("EFECTIVO, CHEQUE,EFECTIVO, TRANSFERENCIA");
        
        data.setFolioFiscalOrig("1b2954b6-7168-49b1-9df1-47c81e639bcb");
        data.setFechaFolioFiscalOrig("2011-12-27T17:54:53");
        
        data.setLeyendaTipoApoyo("leyendaTipoApoyo");
        data.setLeyendaEspecificacionApoyo("leyenda especificaion apoyoleyenda especificaion apoyoleyenda especificaion apoyoleyenda especificaion apoyoleyenda especificaion apoyoleyenda especificaion apoyoleyenda especificaion apoyoleyenda especificaion apoyoleyenda especificaion apoyo");
        
        FileOutputStream fos = null;
        String nombreArchivo="C:\\Users\\Administrador\\Desktop\\RECURSOSDEAPOYO.pdf";  
        fos = new FileOutputStream(nombreArchivo); 
        FacturaPDFRecursosDeApoyo32v2 pdf = new FacturaPDFRecursosDeApoyo32v2();
        try{
                System.out.println("Comenzar a crear pdf.");
                // createPdf returns null on failure. toByteArray then throws a
                // NullPointerException, which the catch below prints.
                fos.write(pdf.createPdf(data).toByteArray());
                System.out.println("Creado pdf.");
                PdfReader reader = new PdfReader(nombreArchivo);
                PdfEncryptor.encrypt(reader, fos, PdfWriter.STANDARD_ENCRYPTION_128 , "", "", 2052);
                fos.close();
                System.out.println("Cerrando pdf.");
                
        } catch (Exception e){
                e.printStackTrace();
                
        }
    }      
}
