/*
 * Builds a landscape letter-size payment order PDF in memory from an OrdenPagoVO. createPdf stores
 * the value object in a static field and fills the static font and spacing arrays, and every
 * layout and stamping helper reads these three fields. OPInicial then builds one 11-column outer
 * table. Its repeated header and footer rows hold the title block, the column headings, the sworn
 * declaration and the signature block, and its last row holds the nested table of detail lines.
 * pagina then reopens those bytes with PdfReader and PdfStamper, encrypts them, draws the
 * fixed-position lines, signatures, texts, total and optional watermark on each page, and writes
 * the result back into the same stream.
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
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.DetalleOPVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.OrdenPagoVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.util.Collection;
import java.util.Iterator;

/**
 * Builds the order-of-payment PDF on landscape letter in two passes: the table layout first, then
 * a stamping pass that draws lines, signatures, text and the watermark once the page count is
 * known. fonts, espaciosTablas and datos are static, so calls to createPdf run one at a time
 * under the class lock.
 */
public class OrdenPago extends PdfPageEventHelper implements PdfBuilder{
    
    /**
     * Filled by Fuentes in pairs, normal then bold, at sizes 6, 7 and 8 points, so odd indexes are
     * bold and index / 2 picks the size.
     */
    private static Font fonts[];//Fuentes
    /**
     * Spacing in points placed before the nested tables; the shown helpers read indexes 2 to 6.
     */
    private static int espaciosTablas[];//margenes al principio de cada tabla
    /**
     * The value object of the call in progress; it is set first inside the lock, and every helper
     * reads it, so it is only meaningful while createPdf holds the class lock.
     */
    private static OrdenPagoVO datos;
    
    //Crea el documento con el formato de orden de pago    
    public ByteArrayOutputStream createPdf(Object datosVO) throws Exception {
      // All three fields are static, so a second thread entering without this lock would replace
      // datos, fonts and spacing while another build is still reading them.
      synchronized (OrdenPago.class) {
        // An argument that is not an OrdenPagoVO throws ClassCastException here, before any
        // document is created.
        datos = (OrdenPagoVO) datosVO;
        Document document = new Document(PageSize.LETTER.rotate(), 60f, 50f, 3f, 15f);
        // These margins replace the ones passed to the constructor: left 10, right 10, top 2 and
        // bottom 15 points.
        document.setMargins(10.0f, 10.0f, 2.0f, 15f);
        document.setMarginMirroring(true);
            // Both arrays must be filled before OPInicial, because every layout helper indexes
            // into them.
            Fuentes();
            Espacios();
            ByteArrayOutputStream baos=new ByteArrayOutputStream();
        try{
            // The first pass writes an unencrypted layout into baos, which pagina later reads back
            // and replaces.
            PdfWriter.getInstance(document, baos);
            document.open();
            OPInfoPDF(document);
            Iterator it1=datos.getDetalles().iterator();
            int i =0;
            while(it1.hasNext()){                
                it1.next();
                ++i;
            }
            // Lays out the whole order as one outer table, which PdfPTable splits across as many
            // pages as the detail rows need.
            OPInicial(document);
            document.close();
        }catch(Exception ex){
            // A failure in the layout pass propagates unchanged, so pagina is never reached and no
            // stamped output is produced.
            throw ex;
        }
        document.close();
        
       //Agrega lineas, firmas, textos y marca de agua a la plantilla
        pagina(baos);
        // By this point pagina has reset baos and written the stamped, encrypted bytes into it, so
        // the same stream object carries the final PDF.
        return baos;
      }
    }
    
    /**
     * Loads the two images named by the url.img.escudo.ipn and url.img.escudo.sep properties,
     * scales each to fit within 50 by 60 points, and puts them left-aligned in s and right-aligned
     * in tam. Any failure, such as a missing property or an unreadable image, is caught, and the
     * remaining cells stay empty.
     */
    private static void imagen(PdfPCell s,PdfPCell tam) {
        Image img;
        try{
            Resources rs = Resources.getInstance();
            img = Image.getInstance(rs.getProperty("url.img.escudo.ipn"));
            img.scaleToFit(50,60);
            s.addElement(img);
            s.setHorizontalAlignment(Element.ALIGN_LEFT);
            img = Image.getInstance(rs.getProperty("url.img.escudo.sep"));
            img.scaleToFit(50,60);
            tam.addElement(img);
            tam.setHorizontalAlignment(Element.ALIGN_RIGHT);

        }catch(Exception ex){

        }
    }
    
    /**
     * For example, fonts[5] is the bold 8-point font used for the NÚMERO, AÑO and MES headings,
     * and fonts[0] is the 6-point font used for the labels.
     */
    private static void Fuentes(){
        fonts = new Font[6];
        fonts[0] = new Font(8, 6);//normal
            fonts[1] = new Font(8, 6, Font.BOLD);//Negrita
            fonts[2] = new Font(8, 7);//normal
            fonts[3] = new Font(8, 7, Font.BOLD);//Negrita
            fonts[4] = new Font(8, 8);//normal
            fonts[5] = new Font(8, 8, Font.BOLD);//Negrita
    }
    
    
    /**
     * Index 2 spaces the dependency table, 3 the resource row, 4 the detail table, 5 the signature
     * table and 6 the print-info line.
     */
    private static void Espacios(){
        espaciosTablas = new int[7];
            espaciosTablas[0] = 10;
            espaciosTablas[1] = 5;
            espaciosTablas[2] = 5;
            espaciosTablas[3] = 10;
            espaciosTablas[4] = 10;
            espaciosTablas[5] = 10;
            espaciosTablas[6] = 3;
    }
    
    /**
     * Sets the title, creator and author entries of the PDF document information.
     */
    private static void OPInfoPDF(Document document){
        document.addTitle("FORMATO DE ORDEN DE PAGO");
        document.addCreator("SECRETARÍA DE ADMINISTRACIÓN");
        document.addAuthor("DIRECCIÓN DE RECURSOS FINANCIEROS");
    }
    
    /**
     * Second pass, which runs once the page count is known. Each page receives the lines, the
     * signature images, the description, the heading text, the page number and, when requested,
     * the watermark. The total is stamped only once, on the last page. Any exception is rethrown
     * wrapped as an unchecked ExceptionConverter.
     */
    private static void pagina(ByteArrayOutputStream baos){
        try{
            PdfReader reader = new PdfReader(baos.toByteArray());
            ByteArrayOutputStream sellado = new ByteArrayOutputStream();
            PdfStamper stamper = new PdfStamper(reader, sellado);
            // Grants printing as the only permission and encrypts the stamped output with 128-bit
            // AES.
            stamper.setEncryption(null, null, PdfWriter.ALLOW_PRINTING, PdfWriter.ENCRYPTION_AES_128);
            BaseFont.createFont("Helvetica", "Cp1252", false);
            int pages = reader.getNumberOfPages();
            // Receives the page count itself as the page number, so TOTAL and the amount are
            // stamped only on the last page.
            TotalOP(stamper,pages);
            // PdfStamper pages are numbered from 1, so the loop runs over 1 to pages inclusive.
            for (int i = 1; i <= pages; i++){
                OPLineas(stamper,i,pages);
                
                String firma;
                firma = datos.getElaboro().geUrlFirma();
                
                // A null, or a length of 0 or 1, skips the signature image.
                if(firma != null && firma.length()>1){
                    // Stamped 120 by 40 points with its lower-left corner at (43, 33), over the 50
                    // to 150 signature line that OPLineas draws at y 42.
                    imagenFirma(stamper,firma,43,33,i);
                }
                
                firma = datos.getAutorizo().geUrlFirma();
                
                if(firma != null && firma.length()>1){
                    // Same size, placed under the second signature line that runs from x 347 to
                    // 447.
                    imagenFirma(stamper,firma,338,33,i);
                }
                Descripcion(stamper,i);
                
                GCLlenado(stamper,i,pages);
                // Only a positive flag draws the watermark; zero or a negative value leaves the
                // pages without it.
                if(datos.getMarcaAgua()>0){
                    WaterMark(stamper,i);
                }
            }
            // Closing the stamper is what writes the finished PDF into sellado, so the copy into
            // baos has to come after it.
            stamper.close();
            // Clearing baos first makes the caller's stream hold only the stamped version, not the
            // first-pass bytes followed by the new ones.
            baos.reset();
            sellado.writeTo(baos);
            reader.close();
          }catch (Exception ex){
              throw new ExceptionConverter(ex);
          }
    }
    
    /**
     * The outer table's rows are, in order: the title block, a 10-point spacer, the 11 column
     * headings, the declaration and total row, the signature and print block, and finally the body
     * cell that holds the detail table.
     */
    private static void OPInicial(Document document){
        try{  
        PdfPTable table;  
        table = new PdfPTable(11);
        // With iText, footer rows are counted inside the header rows. Of these five rows, rows 1
        // to 3 therefore repeat at the top of every page, and rows 4 and 5 repeat at the bottom.
        table.setHeaderRows(5);
        table.setFooterRows(2);
        table.setWidthPercentage(100);
        // Relative widths of the 11 columns. DetallesOP uses the same ratios, so the heading cells
        // line up with the nested detail rows.
        float[] widths2 = new float[] {1f,4f,5f,3f,3f,3f,1.5f,1.5f,1.5f,1.5f,3f};  
        PdfPCell cell=OPContenido();
        PdfPCell cell2,cell3;
        cell2=new PdfPCell();
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setColspan(11);
        cell.setVerticalAlignment(Element.ALIGN_TOP);
        table.addCell(cell);
        
        cell3 = new PdfPCell();
        cell3.setFixedHeight(10);
        cell3.setBorder(Rectangle.NO_BORDER);
        cell3.setColspan(11);
        table.addCell(cell3);
        
        cell3 = new PdfPCell();
        // Called with fin = false, so the total cells stay blank and the total is stamped later by
        // TotalOP. The heading cells go straight into table as row 3, cell2 receives the detail
        // rows and cell3 receives the declaration.
        DetallesOP(cell2, datos.getDetalles(),false,cell3,table);
        cell2.setPadding(0);
        cell2.setPaddingBottom(0);
        cell2.setBorderWidthBottom(1);
        // Keeps the body row at least 250 points tall even when there are few detail lines.
        cell2.setMinimumHeight(250);
        cell2.setBorder(Rectangle.NO_BORDER);
        cell3.setBorder(Rectangle.NO_BORDER);
        cell3.setVerticalAlignment(Element.ALIGN_BOTTOM);
        cell3.setColspan(11);
        table.addCell(cell3);
        
        cell3 = new PdfPCell();
        cell3.setBorder(Rectangle.NO_BORDER);
        OPPie(cell3);
        cell3.setPadding(0);
        cell3.setColspan(11);
        table.addCell(cell3);
        
        // cell2 is added last so that it becomes the only body row after the five header and
        // footer rows.
        cell2.setColspan(11);
        table.addCell(cell2);
        
        table.setWidths(widths2);
        
        // Stretches the body row down to the bottom of the page, above the repeated footer rows.
        table.setExtendLastRow(true);
        document.add(table);
        
      }catch(Exception ex){
          throw new ExceptionConverter(ex);
      }
    }
    
    /**
     * Returns one cell holding the title block, the amount line, the dependency and beneficiary
     * block, and the resource and type row. Any exception is rethrown unchecked.
     */
    private static PdfPCell OPContenido(){
      try{
        PdfPTable table;
        PdfPTable table2;
        PdfPTable tableaux;
        PdfPTable tableaux2;
        PdfPCell cell;
        PdfPCell cellaux;
        PdfPCell cellaux2;
        PdfPCell cellIni;
        String textoLargo="";
        float grayColor = 0.9f;        
        // Splits the top row 16.5 to 9 between the title block with its images and the
        // NÚMERO/AÑO/MES box.
        float widths4[]= {16.5f, 9};
        float widths3[]= {1f, 20.0f,1f};
        float widths2[]= {3f, 3f, 3f};

        // Only bG[1], a 1.2-point border width, is used in this method.
        float[] bG = {0.01f,1.2f};
        table = new PdfPTable(3);
        table.setWidths(widths2);
        table2 = new PdfPTable(2);
        
        table2.setWidths(widths4);
        table2.setWidthPercentage(100);
                
        table.setWidthPercentage(100);
        table.setHorizontalAlignment(Element.ALIGN_RIGHT);
        
        cell = new PdfPCell();
        cell.setBorder(Rectangle.NO_BORDER);
        PdfPTable tituloTable = new PdfPTable(3);
        tituloTable.setWidths(widths3);
        tituloTable.setWidthPercentage(95);
        tituloTable.setHorizontalAlignment(Element.ALIGN_LEFT);
        
        PdfPCell cellimg1 = new PdfPCell();
            cellimg1.setBorder(Rectangle.NO_BORDER);
        PdfPCell cellimg2 = new PdfPCell();
            cellimg2.setBorder(Rectangle.NO_BORDER);
        // The middle title cell stays empty; the heading text is drawn at fixed coordinates by
        // GCLlenado during stamping.
        PdfPCell celltext = new PdfPCell(new Paragraph("",fonts[5]));
            celltext.setBorder(Rectangle.NO_BORDER);
        imagen(cellimg1,cellimg2);          
          
            tituloTable.addCell(cellimg1);
            tituloTable.addCell(celltext);
            tituloTable.addCell(cellimg2);
        cell.addElement(tituloTable);
        
        table2.addCell(cell);
        
        cell = new PdfPCell(new Paragraph("NÚMERO",
                fonts[5]));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setPaddingTop(2);
        cell.setPaddingBottom(4);
        cell.setBorderWidth(bG[1]);
        cell.setBackgroundColor(new GrayColor(grayColor));
        table.addCell(cell);
        
        cell = new PdfPCell(new Paragraph("AÑO",
                fonts[5]));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setPaddingTop(2);
        cell.setPaddingBottom(4);
        cell.setBorderWidth(bG[1]);
        cell.setBackgroundColor(new GrayColor(grayColor));
        table.addCell(cell);
        
        cell = new PdfPCell(new Paragraph("MES",
                fonts[5]));    
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setPaddingTop(2);
        cell.setPaddingBottom(4);
        cell.setBorderWidth(bG[1]);
        cell.setBackgroundColor(new GrayColor(grayColor));
        table.addCell(cell);
        
        cell = new PdfPCell(new Paragraph(
                "\n"+datos.getNum_op_p()+"\n\n",
                fonts[4]));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setBorderWidth(bG[1]);
        table.addCell(cell);
        
        cell = new PdfPCell(new Paragraph(datos.getCierre().getAnio(),
                fonts[2]));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setPaddingTop(2);
        cell.setPaddingBottom(4);
        cell.setBorderWidth(bG[1]);
        table.addCell(cell);
        
        cell = new PdfPCell(new Paragraph(
                datos.getCierre().getMes(),
                fonts[2]));    
        
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setPaddingTop(2);
        cell.setPaddingBottom(4);
        cell.setBorderWidth(bG[1]);
        table.addCell(cell);
        
        PdfPCell cell2 = new PdfPCell();
        PdfPCell cellIni2 = new PdfPCell(); 
        cell2.addElement(table);
        
        cell2.setBorder(Rectangle.NO_BORDER);
        cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
        
        table2.addCell(cell2);
        
        cellIni2.addElement(table2);
        
        cellIni=cellIni2;
        
        table = new PdfPTable(3);
        
        // A negative spacing pulls the amount table 3 points up, tight under the title block.
        table.setSpacingBefore(-3);
        table.setWidthPercentage(100);
        widths2 = new float[] { 2f, 1f,8f};
        table.setWidths(widths2);
        cell = new PdfPCell(new Paragraph("SIRVASE PAGAR EL IMPORTE NETO DE LA "
                + "PRESENTE ORDEN DE PAGO",
                fonts[0]));
        cell.setBorderWidth(0);
        table.addCell(cell);
        cell = new PdfPCell();
        cell.setBorderWidth(0);
        table.addCell(cell);
        
        // For example, a quantity of 1,500.00 and a text of MIL QUINIENTOS gives "1,500.00  ( MIL
        // QUINIENTOS ) ". A null part becomes the text null through string concatenation.
        textoLargo = datos.getImporte().getCantidad();
        textoLargo +="  ( ";
        textoLargo +=datos.getImporte().getCantidadLetra();
        textoLargo +=" ) ";
        cell = new PdfPCell(new Paragraph(textoLargo,
                fonts[2]));
        cell.setBorderWidth(0);
        table.addCell(cell);
        
        
        // The second row leaves the first two columns blank, so the label sits directly under the
        // amount text in the third column.
        cell = new PdfPCell();
        cell.setBorderWidth(0);
        table.addCell(cell);
        cell = new PdfPCell();
        cell.setBorderWidth(0);
        table.addCell(cell);
        cell = new PdfPCell(new Paragraph("(IMPORTE CON LETRA)",
                fonts[0]));
        cell.setBorderWidth(0);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(cell);
        
        
        cellIni.addElement(table);
        
        table = new PdfPTable(2);
        table.setSpacingBefore(espaciosTablas[2]);
        table.setWidthPercentage(100);
        cell = new PdfPCell(new Paragraph("DESCRIPCIÓN DE LA\nDEPENDENCIA "
                + "POLITÉCNICA\n",
                fonts[0]));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setBorderWidth(bG[1]);
        cell.setBackgroundColor(new GrayColor(grayColor));
        table.addCell(cell);
        
        // A single-column table that stacks the beneficiary caption above the CLAVE/CLABE/Nombre
        // headings, all in one cell of the right column.
        tableaux = new PdfPTable(1);
        tableaux.setWidthPercentage(100);        
        cellaux = new PdfPCell(new Paragraph("(BENEFICIARIO O PROVEEDOR)",
                fonts[0]));
        cellaux.setHorizontalAlignment(Element.ALIGN_CENTER);
        cellaux.setBackgroundColor(new GrayColor(grayColor));
        tableaux.addCell(cellaux);
        
        
        tableaux2 = new PdfPTable(3);
        tableaux2.setWidthPercentage(100);
        widths2 = new float[] { 2f,3f, 5f};
        tableaux2.setTotalWidth(widths2);
        cellaux2 = new PdfPCell(new Paragraph("CLAVE",
                fonts[0]));
        cellaux2.setBackgroundColor(new GrayColor(grayColor));
        cellaux2.setHorizontalAlignment(Element.ALIGN_CENTER);
        tableaux2.addCell(cellaux2);
        cellaux2 = new PdfPCell(new Paragraph("CLABE",
                fonts[0]));
        cellaux2.setBackgroundColor(new GrayColor(grayColor));
        cellaux2.setHorizontalAlignment(Element.ALIGN_CENTER);
        tableaux2.addCell(cellaux2);
        cellaux2 = new PdfPCell(new Paragraph("Nombre",
                fonts[0]));
        cellaux2.setBackgroundColor(new GrayColor(grayColor));
        cellaux2.setHorizontalAlignment(Element.ALIGN_CENTER);
        tableaux2.addCell(cellaux2);
        cellaux = new PdfPCell(tableaux2);
        tableaux.addCell(cellaux);
        
        
        
        cell = new PdfPCell(tableaux);
        cell.setBorderWidth(bG[1]);
        table.addCell(cell);
        
        cell = new PdfPCell(new Paragraph(
                datos.getDependencia().getNombre(),
                fonts[4]));
        // Fixes the dependency row at 20 points whatever the length of the name.
        cell.setFixedHeight(20);
        cell.setBorderWidth(bG[1]);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(cell);
            tableaux = new PdfPTable(3);
             tableaux.setWidthPercentage(100);        
        // Same 2:3:5 proportions as the CLAVE/CLABE/Nombre headings, so each value sits under its
        // label.
        widths2 = new float[] { 2f,3f, 5f};
        tableaux.setWidths(widths2);
        cellaux = new PdfPCell(new Paragraph(
                datos.getPersona_benef().getClave(),
                fonts[4]));
        cellaux.setHorizontalAlignment(Element.ALIGN_CENTER);
        tableaux.addCell(cellaux);
        // For a CHEQUE operation the CLABE cell stays empty, and the comparison ignores case. A
        // null tipo_operacion throws, and the build fails.
        if(datos.getTipo_operacion().equalsIgnoreCase("CHEQUE")){
        cellaux = new PdfPCell(new Paragraph(
                "",
                fonts[4]));
        cellaux.setHorizontalAlignment(Element.ALIGN_CENTER);
        tableaux.addCell(cellaux);
        }else{
        cellaux = new PdfPCell(new Paragraph(
                 datos.getPersona_benef().getCLABE(),
                fonts[4]));
        cellaux.setHorizontalAlignment(Element.ALIGN_CENTER);
        tableaux.addCell(cellaux);
        }
        cellaux = new PdfPCell(new Paragraph(
                datos.getPersona_benef().getNombre().toUpperCase(),
                fonts[4]));
        cellaux.setHorizontalAlignment(Element.ALIGN_CENTER);
        tableaux.addCell(cellaux);
        cell = new PdfPCell(tableaux);
        cell.setBorderWidth(bG[1]);
        table.addCell(cell);
       
        
        cellIni.addElement(table);
        
        table = new PdfPTable(8);
        // Three label/value pairs separated by two narrow 0.2 spacer columns. The spacer cells
        // drop their top and bottom borders, so the pairs appear as separate boxes.
        widths2 = new float[] { 2f, 2f,.2f,2F,2f,.2f,2F,2f};
        table.setWidths(widths2);
        table.setSpacingBefore(espaciosTablas[3]);
        table.setWidthPercentage(100);
        cell = new PdfPCell(new Paragraph("RECURSO\n", fonts[0]));
        cell.setBorderWidth(bG[1]);
        cell.setBackgroundColor(new GrayColor(grayColor));
        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        table.addCell(cell);
        cell = new PdfPCell(new Paragraph(datos.getRecurso(), fonts[4]));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setBorderWidth(bG[1]);
        table.addCell(cell);
        cell = new PdfPCell();
        cell.setBorderWidthTop(0);
        cell.setBorderWidthBottom(0);
        table.addCell(cell);
        cell = new PdfPCell(new Paragraph(
                "TIPO DE ORDEN DE PAGO\n", fonts[0]));
        cell.setBorderWidth(bG[1]);
        cell.setBackgroundColor(new GrayColor(grayColor));
        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        table.addCell(cell);
        cell = new PdfPCell(new Paragraph(datos.getTipo_orden(),
                fonts[4]));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setBorderWidth(bG[1]);
        table.addCell(cell);
        cell = new PdfPCell();
        cell.setBorderWidthTop(0);
        cell.setBorderWidthBottom(0);
        table.addCell(cell);
        cell = new PdfPCell(new Paragraph("TIPO DE OPERACIÓN",
                fonts[0]));
        cell.setBorderWidth(bG[1]);
        cell.setBackgroundColor(new GrayColor(grayColor));
        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        table.addCell(cell);
        cell = new PdfPCell(new Paragraph(datos.getTipo_operacion(),
                fonts[4]));
        cell.setBorderWidth(bG[1]);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(cell);
        
        cellIni.addElement(table);
        
        
        return cellIni;
        
      }catch(Exception ex){
          throw new ExceptionConverter(ex);
      }
    }
    
    /**
     * Appends two tables to cellPie: the ELABORÓ / Sello / AUTORIZÓ / DESCRIPCIÓN signature row,
     * then the optional legend with the print date and printer. Any exception is caught, leaving
     * cellPie with only the tables added before it.
     */
    private static void OPPie(PdfPCell cellPie){
      try{  
        PdfPTable table;
        PdfPCell cell;
        
        String Texto;
        float grayColor = 0.9f;
        float widths[]= {3f, 2F, 3f,5f};
        float[] bG = {0.01f,1.2f};
        Texto="";
        table = new PdfPTable(4);
        cell = new PdfPCell();
        table.setSpacingBefore(espaciosTablas[5]);
        table.setWidthPercentage(100);
        table.setWidths(widths);
        
      
        Texto = "ELABORÓ\n\n";
        // Each part of the name is joined with a space; a null field appears as the text null, not
        // as a gap.
        Texto += datos.getElaboro().getTitulo();
        Texto += " ";
        Texto += datos.getElaboro().getNombre() ;
        Texto += " ";
        Texto += datos.getElaboro().getApellidoP() ;
        Texto += " ";
        Texto += datos.getElaboro().getApellidoM() ;
        Texto += "\n";
        Texto += datos.getElaboro().getPuesto() ;
        // The blank lines leave vertical room above the Firma label, in the area where the
        // signature images are stamped later.
        Texto += "\n\n\n\n\n\nFirma\n";
        cell = new PdfPCell(new Paragraph(Texto,
                fonts[0]));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setBorderWidthRight(0);
        table.addCell(cell);
        
        cell = new PdfPCell(new Paragraph("\n\n\nSello",
                fonts[2]));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);        
        cell.setBorderWidthRight(0);
        cell.setBorderWidthLeft(0);
        table.addCell(cell);
        
        Texto = "AUTORIZÓ\n\n";
        Texto += datos.getAutorizo().getTitulo();
        Texto += " ";
        Texto += datos.getAutorizo().getNombre() ;
        Texto += " ";
        Texto += datos.getAutorizo().getApellidoP() ;
        Texto += " ";
        Texto += datos.getAutorizo().getApellidoM() ;
        Texto += "\n";
        Texto += datos.getAutorizo().getPuesto() ;
        Texto += "\n\n\n\n\n\nFirma\n";
        
        cell = new PdfPCell(new Paragraph(Texto,
                fonts[0]));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setBorderWidthLeft(0);
        table.addCell(cell);
        
        // Only the DESCRIPCIÓN caption is laid out here; the description text is drawn later by
        // Descripcion inside the box x 500 to 780.
        cell = new PdfPCell(new Paragraph("DESCRIPCIÓN",fonts[2]));
        table.addCell(cell);
        cellPie.addElement(table);        
        
        // An empty legend gives three equal columns. Otherwise the legend takes the first of four
        // columns in the ratio 1.5:2.5:2:3. A null legend throws here and is caught, so the
        // print-info line is left out.
        if(datos.getLeyenda().length()==0){
            table = new PdfPTable(3);
            widths = new float[] { 3F, 3f, 3f};
        }else{
            table = new PdfPTable(4);
            widths = new float[] { 1.5F, 2.5f,2f, 3f};
            cell = new PdfPCell(new Paragraph(datos.getLeyenda(),fonts[2]));
            cell.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell.setBorderWidth(0);
            table.addCell(cell);
        }
        
        table.setSpacingBefore(espaciosTablas[6]);
        table.setWidthPercentage(100);
        
        table.setWidths(widths);
        
        cell = new PdfPCell(new Paragraph("FECHA DE IMPRESIÓN:       "+datos.getFecha_impresion(),
                fonts[2]));
        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell.setBorderWidth(0);
        table.addCell(cell);

        cell = new PdfPCell(new Paragraph("",
             fonts[2]));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setBorderWidth(0);
        table.addCell(cell);

        cell = new PdfPCell(new Paragraph("IMPRIMIÓ:    "+datos.getImprimio(),
                fonts[2]));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setBorderWidth(0);
        table.addCell(cell);
        cellPie.addElement(table);
        
      }catch(Exception e){
      }
    }
    
    
    /**
     * Draws the image from imgUrl under the page content. The matrix (120, 0, 0, 40, x, y) scales
     * it to 120 by 40 points with its lower-left corner at (x, y). Full opacity is set explicitly,
     * and saveState/restoreState keep that state from leaking into later drawing. A failure is
     * printed and the page is left without the signature.
     */
    private static void imagenFirma(PdfStamper stamper,String imgUrl,int x, int y, int pag) {        
        try {
             PdfContentByte cb = stamper.getUnderContent(pag);
             PdfGState gstate = new PdfGState();
             gstate.setFillOpacity(1f);
             gstate.setStrokeOpacity(1f);
             Image image = Image.getInstance(imgUrl);
             cb.saveState();
             cb.setGState(gstate);
             cb.addImage(image, 120, 0, 0, 40,x, y);
             cb.restoreState();
        }catch(Exception e){e.printStackTrace();System.out.println("S"+e.toString()+"S");}
    }
    
    /**
     * Coordinates are in points on the 792 by 612 landscape page. Every page gets the rule under
     * the heading at y 530 and the two signature lines at y 42. Only the last page gets the column
     * separators from y 124 to 412, the frame edges at x 10 and 782, and the small total box
     * spanning x 658 to 782 and y 104 to 124.
     */
    private static void OPLineas(PdfStamper stamper,int pag,int pagFinal){
        PdfContentByte cb;
        cb = stamper.getOverContent(pag);
        cb.setLineWidth(0.5f);
            cb.moveTo(140, 530);
            cb.lineTo(740, 530);
        cb.moveTo(50, 42);
        cb.lineTo(150, 42);
        cb.moveTo(347, 42);
        cb.lineTo(447, 42);
        // The grid is drawn only on the final page, so earlier pages show the detail rows without
        // these separators.
        if(pag==pagFinal){
            cb.moveTo(38, 124);
            cb.lineTo(38, 412);
            cb.moveTo(148, 124);
            cb.lineTo(148, 412);
            cb.moveTo(286, 124);
            cb.lineTo(286, 412);
            cb.moveTo(368, 124);
            cb.lineTo(368, 412);
            cb.moveTo(451, 124);
            cb.lineTo(451, 412);
            cb.moveTo(534, 124);
            cb.lineTo(534, 412);
            cb.moveTo(575, 124);
            cb.lineTo(575, 412);
            cb.moveTo(617, 124);
            cb.lineTo(617, 412);
            cb.moveTo(658, 124);
            cb.lineTo(658, 412);
            cb.moveTo(699, 124);
            cb.lineTo(699, 412);
            cb.moveTo(10, 124);
            cb.lineTo(782, 124);
            cb.moveTo(10, 124);
            cb.lineTo(10, 413);
            cb.moveTo(782, 124);
            cb.lineTo(782, 413);
            cb.moveTo(658, 104);
            cb.lineTo(658, 124);

            cb.moveTo(699, 104);
            cb.lineTo(699, 124);

            cb.moveTo(782, 104);
            cb.lineTo(782, 124);

            cb.moveTo(658, 104);
            cb.lineTo(782, 104);

        }
        // A single stroke paints every segment queued by the moveTo/lineTo calls above.
        cb.stroke();
        cb.closePathStroke();
        cb.closePath();
    }
    
    /**
     * Lays the description out as a left-aligned column (alignment 0) with a 10-point leading, in
     * the box spanning x 500 to 780 and y 40 to 80. Text that does not fit the box is not drawn.
     * Exceptions are caught, so a failure leaves the page without the description.
     */
    private static void Descripcion(PdfStamper stamper,int pag){
        PdfContentByte cb;
        cb = stamper.getOverContent(pag);
        
        
        try{
        ColumnText ct = new ColumnText(cb);        
         ct.setSimpleColumn(new Phrase(datos.getDescripcion(),
                 fonts[2]),500,80,780,40,10,0);         
        ct.go();
        cb.closePath();
        }catch(Exception e){}
            
    }
    
    
    /**
     * Writes the two heading lines in 12-point Helvetica at fixed positions, then the page number
     * in 7 points near the bottom edge. For example, page 2 of 3 prints "PAGINA 2 DE 3" at (368,
     * 17).
     */
    private static void GCLlenado(PdfStamper stamper,int pag,int pagFinal){
        try{
         PdfContentByte cb= stamper.getOverContent(pag);
        BaseFont bf = BaseFont.createFont("Helvetica", "Cp1252", false);
        String texto = "O R D E N   D E  P A G O";
        float tsize = 12f;
        float isize = 12f;
        float psize = 7f;
        // Set before saveState, so the 12-point font becomes part of the state that restoreState
        // returns to.
        cb.setFontAndSize(bf, tsize);
        cb.saveState();
        cb.beginText();
        cb.moveText(115,580);
        cb.showText(texto);
        cb.endText();
        texto = "I.P.N.";
        cb.beginText();
        cb.moveText(150,560);
        cb.showText(texto);
        cb.endText();
        cb.setFontAndSize(bf, psize);
        texto = "PAGINA "+pag+" DE "+String.valueOf(pagFinal);
        cb.beginText();
        cb.moveText(368,17);
        cb.showText(texto);
        cb.endText();
        cb.restoreState();
        }catch(Exception e){}
    }
    
    /**
     * Centers "TOTAL" (alignment 1) in the column x 666 to 700, then right-aligns the amount
     * (alignment 2) in x 700 to 780, next to the total box that OPLineas draws on the final page.
     */
    private static void TotalOP(PdfStamper stamper,int pag){
        try{
        PdfContentByte cb;            
        cb = stamper.getOverContent(pag);
        ColumnText ct = new ColumnText(cb);
        ct.setSimpleColumn(new Phrase("TOTAL",
                 fonts[2]),666,40,700,120,10,1);        
         ct.go();
         ct.setSimpleColumn(new Phrase(datos.getImporte().getCantidad(),
                 fonts[2]),700,80,780,120,10,2);
        ct.go();
        cb.closePath();
        }catch(Exception e){}
    }
    /**
     * Adds the 11 heading cells directly to tabIni, builds one row of 11 cells per DetalleOPVO
     * into a nested table for cellDetalle, and builds the declaration row for cellDetalle2. Any
     * exception is caught, and the cells given to it stay without the tables not yet added.
     */
    private static void DetallesOP(PdfPCell cellDetalle,Collection paquete,boolean fin,PdfPCell cellDetalle2, PdfPTable tabIni){
      try{    
        int x;
        x=1;
        int y;
        y=4;
        PdfPTable table;
        table = new PdfPTable(11);
        String[] columNames= {"No.","CLAVE PRESUPUESTARIA","CONCEPTO",
            "TIPO DOC.","FOLIOS","COMPROMISO (CONTRATO)",
            "LEA", "PY", "AI", "PTDA", "BRUTO"};
        float grayColor = 0.9f;
        PdfPCell cell;        
        float widths2[]= {1f, 4f,5f,3f,3f,3f,1.5f,1.5f,1.5f,1.5f,3f};
        float[] bG = {0.5f,1.2f};
        table.setWidths(widths2);
        table.setSpacingBefore(espaciosTablas[4]);
        table.setWidthPercentage(100);
        table.setHorizontalAlignment(Element.ALIGN_RIGHT);
        // The bound of 11 matches the length of columNames and the column count of both tables.
        for(int i  = 0; i < 11; i++) {
            cell = new PdfPCell(new Paragraph(columNames[i], 
                    fonts[0]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setFixedHeight(24);
            cell.setPaddingTop(5);
            cell.setPaddingBottom(7);
            cell.setBorderWidth(bG[1]);
            cell.setBackgroundColor(new GrayColor(grayColor));
            // The headings go into the outer table instead of the nested one, so they belong to
            // its repeated header rows and appear on every page.
            tabIni.addCell(cell);
        }
        
        Iterator it =paquete.iterator();
        float ax=0;
         while(it.hasNext()){
             ax+=1;
             // Each element must be a DetalleOPVO; any other type throws ClassCastException, which
             // is caught, and no detail table is added.
             DetalleOPVO deta=(DetalleOPVO) it.next();
               cell = new PdfPCell(new Paragraph(
                       deta.getSecuancia(),
                       fonts[2]));
               cell.setFixedHeight(24);
               cell.setHorizontalAlignment(Element.ALIGN_CENTER);
               cell.setPaddingTop(3);
               cell.setPaddingBottom(3);
               cell.setBorderWidth(bG[0]);
               table.addCell(cell);
               cell = new PdfPCell(new Paragraph(
                       deta.getClave_pres(),
                       fonts[2]));
               cell.setHorizontalAlignment(Element.ALIGN_CENTER);
               cell.setPaddingTop(3);
               cell.setPaddingBottom(3);
               cell.setBorderWidth(bG[0]);
               table.addCell(cell);
               
               cell = new PdfPCell(new Paragraph(
                       deta.getConcepto(),
                       fonts[2]));
               cell.setHorizontalAlignment(Element.ALIGN_CENTER);
               cell.setPaddingTop(3);
               cell.setPaddingBottom(3);
               cell.setBorderWidth(bG[0]);
               table.addCell(cell);
               
               cell = new PdfPCell(new Paragraph(
                       deta.getTipo_doc(),
                       fonts[2]));
               cell.setHorizontalAlignment(Element.ALIGN_CENTER);
               cell.setPaddingTop(3);
               cell.setPaddingBottom(3);
               cell.setBorderWidth(bG[0]);
               table.addCell(cell);
               
               cell = new PdfPCell(new Paragraph(
                       deta.getFolios(),
                       fonts[2]));
               cell.setHorizontalAlignment(Element.ALIGN_CENTER);
               cell.setPaddingTop(3);
               cell.setPaddingBottom(3);
               cell.setBorderWidth(bG[0]);
               table.addCell(cell);
               
               cell = new PdfPCell(new Paragraph(
                       deta.getCompromiso(),
                       fonts[2]));
               cell.setHorizontalAlignment(Element.ALIGN_CENTER);
               cell.setPaddingTop(3);
               cell.setPaddingBottom(3);
               cell.setBorderWidth(bG[0]);
               table.addCell(cell);
               
               cell = new PdfPCell(new Paragraph(
                       deta.getLea(),
                       fonts[2]));
               cell.setHorizontalAlignment(Element.ALIGN_CENTER);
               cell.setPaddingTop(3);
               cell.setPaddingBottom(3);
               cell.setBorderWidth(bG[0]);
               table.addCell(cell);
               
               cell = new PdfPCell(new Paragraph(
                       deta.getProyecto(),
                       fonts[2]));
               cell.setHorizontalAlignment(Element.ALIGN_CENTER);
               cell.setPaddingTop(3);
               cell.setPaddingBottom(3);
               cell.setBorderWidth(bG[0]);
               table.addCell(cell);
               
               cell = new PdfPCell(new Paragraph(
                       deta.getActividad(),
                       fonts[2]));
               cell.setHorizontalAlignment(Element.ALIGN_CENTER);
               cell.setPaddingTop(3);
               cell.setPaddingBottom(3);
               cell.setBorderWidth(bG[0]);
               table.addCell(cell);
               
               cell = new PdfPCell(new Paragraph(
                       deta.getPartida(),
                       fonts[2]));
               cell.setHorizontalAlignment(Element.ALIGN_CENTER);
               cell.setPaddingTop(3);
               cell.setPaddingBottom(3);
               cell.setBorderWidth(bG[0]);
               table.addCell(cell);
               
               cell = new PdfPCell(new Paragraph(
                       ""+deta.getBruto(),
                       fonts[2]));
               cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
               cell.setPaddingTop(3);
               cell.setPaddingBottom(3);
               cell.setBorderWidth(bG[0]);
               table.addCell(cell);
               
            }
        PdfPTable table2 = new PdfPTable(11);
        table2.setWidthPercentage(100);
        table2.setWidths(widths2);
        
        cell = new PdfPCell(new Paragraph("BAJO PROTESTA DE DECIR VERDAD, "
            + "HAGO CONSTAR QUE LA DOCUMENTACIÓN ORIGINAL QUE AMPARA ESTA "
            + "ORDEN DE PAGO OBRA EN PODER DE ESTA DEPENDENCIA POLITÉCNICA "
                + "Y QUE ESTA A DISPOSICIÓN DE TODOS LOS ÓRGANOS FISCALIZADORES",
                fonts[1]));
        cell.setFixedHeight(24);
        cell.setVerticalAlignment(Element.ALIGN_TOP);
        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell.setPaddingTop(5);
        cell.setPaddingBottom(7);
        cell.setBorderWidth(0);
        // Nine spanned columns plus the two total cells fill the 11 columns.
        cell.setColspan(9);
        table2.addCell(cell);
        // When fin is false, two empty borderless cells keep the row complete, and the total comes
        // from TotalOP instead.
        if(fin){
            cell = new PdfPCell(new Paragraph("TOTAL :",
                fonts[1]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            
            cell.setBorderWidth(bG[1]);
            table2.addCell(cell);
            cell = new PdfPCell(new Paragraph("$"+datos.getImporte().getCantidad(),
                fonts[1]));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell.setBorderWidth(bG[1]);
            table2.addCell(cell);
        }else{
            cell = new PdfPCell();
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(0);
            table2.addCell(cell);
            cell = new PdfPCell();
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell.setBorderWidth(0);
            table2.addCell(cell);
        } 
        
        cellDetalle.addElement(table);
        cellDetalle2.addElement(table2);
      }catch(Exception e){}
    }
  
  /**
   * Draws two lines of 30-point gray Helvetica under the page content at 30% opacity, centered and
   * rotated 20 degrees. The position uses portrait letter sizes: 612 / 2 + 80 = 386 for x, and 792
   * / 3 + 10 = 274 and 792 / 3 - 30 = 234 for the two baselines.
   */
  private static void WaterMark(PdfStamper stamper,int pag)
  {
        BaseFont helv;
        Color color = Color.GRAY;
    try {
        helv = BaseFont.createFont("Helvetica", "Cp1252", false);
    } catch (Exception e) {
      throw new ExceptionConverter(e);
    }
    PdfGState gstate = new PdfGState();
    gstate.setFillOpacity(.3f);
    gstate.setStrokeOpacity(.3f);
    
    PdfContentByte contentunder = stamper.getUnderContent(pag);
    
    // saveState/restoreState keep the reduced opacity and gray fill from affecting anything drawn
    // on the under-content later.
    contentunder.saveState();
    contentunder.setGState(gstate);
    contentunder.setColorFill(color);
    contentunder.beginText();
    contentunder.setFontAndSize(helv, 30);
    contentunder.showTextAligned(1,"ESTE DOCUMENTO CARECE DE VALIDEZ OFICIAL",
            PageSize.LETTER.getWidth()/2f+80,PageSize.LETTER.getHeight()/3f+10,20);
    // The second line shows the order's estado text beneath the fixed notice, using the same
    // center and angle.
    contentunder.showTextAligned(1,datos.getEstado(),
            PageSize.LETTER.getWidth()/2f+80,PageSize.LETTER.getHeight()/3f-30,20);
    contentunder.endText();
    contentunder.restoreState();
    
    
  }
    
}
