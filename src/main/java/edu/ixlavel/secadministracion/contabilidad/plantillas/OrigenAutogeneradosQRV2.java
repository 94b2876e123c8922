/*
 * Builds a two-part PDF statement from one OrigenAutogeneradosVO and returns its bytes: an income
 * section (apartados 1 to 3), then, after a page break, an expense section (apartados 4 and 5).
 * createPdf keeps the VO, its ingreso and egreso parts and the font table in fields, and every
 * section builder reads them, so Fuentes and those assignments must come before any builder runs.
 * Each builder adds rows to an iText PdfPTable in strict cell order and then adds the table to the
 * open Document. Once the document is closed, pagina reads the finished bytes back and stamps a
 * footer on every page: signatures, digital string, optional QR and page number. It then writes
 * the stamped result back into the same buffer.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.GrayColor;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.tools.Executable;

import edu.ixlavel.secadministracion.contabilidad.objetos.IngresosVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.OrigenAutogeneradosVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.OrigenEgresosCtasVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.OrigenEgresosRealesVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.OrigenEgresosVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.OrigenIngresosCtasVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.OrigenIngresosVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.DetalleOPVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;
import edu.ixlavel.sectecnica.utils.qrcode.BarcodeQRCode;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

/**
 * Produces the report through createPdf. All per-report data lives in instance fields that
 * createPdf overwrites on each call, so one instance builds one report at a time.
 */
public class OrigenAutogeneradosQRV2 extends PdfPageEventHelper implements PdfBuilder {
    
    /**
     * Income part of the VO. ContenidoIng and apartados 1 to 3 read it; in Apartado2 the loop
     * locals named ing hide this field inside their loops.
     */
    private OrigenIngresosVO ing;
    /**
     * Expense part of the VO, read by Apartado4 and Apartado5 for account rows, real expenses and
     * the expense total.
     */
    private OrigenEgresosVO egr;
    /**
     * The whole report VO. The title, footer signers, digital string and QR content come from
     * here.
     */
    private OrigenAutogeneradosVO ori;
    /**
     * Font table indexed by number. Callers such as formatoNumero take an index, so each index
     * must keep its size and style: 0 is 10pt bold, 1 is 9pt bold, 2 and 3 are 8pt bold, 4 is 8pt
     * plain, 5 is 7pt bold underlined, 6 is 7pt plain, 7 is 7pt bold, 8 is 7pt bold white, and 9
     * to 11 are 6, 5 and 4pt plain.
     */
    private com.lowagie.text.Font[] fonts = new Font[12];
    /**
     * These signer strings belong to each instance. pieDePagina fills them and Firmas reads them,
     * so pieDePagina must set them before it calls Firmas.
     */
    private String elaboro;
    private String cargoElab;
    private String superviso;
    private String cargoSuper;
    private String autorizo;
    private String cargoAuto;
    
    @Override
    public ByteArrayOutputStream createPdf(Object object) throws Exception {
        // Letter page with margins left 45, right 52, top 20, bottom 130 points. The 130-point
        // bottom margin keeps body content out of the band where pagina later stamps the footer,
        // which is drawn from y=130 downward.
        Document document = new Document(PageSize.LETTER, 45, 52, 20, 130);
        // Fills the font table first, because every builder and formatoNumero index into it and
        // would otherwise read null fonts.
        Fuentes();
        ori = (OrigenAutogeneradosVO)object;
        ing = ori.getIngreso(); 
        egr = ori.getEgreso();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PdfWriter writer;
        try {
            // The writer sends the PDF into the in-memory buffer. That buffer is later read back
            // by pagina and overwritten in place.
            writer = PdfWriter.getInstance(document, baos);
            document.open();
            // Each Contenido method adds its own table to the document before it returns.
            PdfPTable table = ContenidoIng(document, writer); 
            // Forces the expense section to begin on a new page, whatever space the income table
            // left on its last page.
            document.newPage();
            table = ContenidoEgr(document, writer);
        }catch(Exception e) {
            e.printStackTrace();
            // Logs a console hint in Spanish and rethrows, so the caller still gets the original
            // exception.
            System.out.println("Favor de cerrar el PDF si todavía se encuentra abierto.");
            throw e;
        }
        // The document must be closed before pagina runs, because PdfReader needs the complete PDF
        // bytes to count and stamp pages.
        document.close();
        // Replaces the buffer contents with the stamped copy. pagina swallows its own exceptions,
        // so a failure before its reset step leaves the unstamped PDF in baos.
        pagina(baos);
        
        return baos;
    }

    /**
     * Adds the left header logo to the cell. The image location comes from a resource property,
     * and it is scaled to fit 100x160 points with its aspect ratio kept. Any failure is ignored
     * and leaves the cell empty.
     */
    private void imagen(PdfPCell cell){
        try {
            edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources r = edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources.getInstance();
            Image img = Image.getInstance(r.getProperty("url.img.escudo.sep2013"));
            img.scaleToFit(100, 160);
            cell.addElement(img); 
        }
        catch (Exception e){};
    }
    
    /**
     * Adds the smaller right header logo, scaled to fit 40x50 points. As in imagen, a load failure
     * is ignored and the cell stays empty.
     */
    private void imagen2(PdfPCell cell){
        try {
            edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources r = edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources.getInstance();
            Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
            img.scaleToFit(40, 50);
            img.setAbsolutePosition(50, 510); 
            cell.addElement(img); 
        }
        catch (Exception e){};
    }

    private void Fuentes() {
        fonts[0] =new Font(Font.HELVETICA,10,Font.BOLD);
        fonts[1] =new Font(Font.HELVETICA,9,Font.BOLD);        
        fonts[2] =new Font(Font.HELVETICA,8,Font.BOLD);
        fonts[3] =new Font(Font.HELVETICA,8,Font.BOLD);
        fonts[4] =new Font(Font.HELVETICA,8);
        fonts[5] =new Font(Font.HELVETICA,7,Font.BOLD|Font.UNDERLINE);
        fonts[6] =new Font(Font.HELVETICA,7);
        fonts[7] =new Font(Font.HELVETICA,7,Font.BOLD);
        fonts[8] =new Font(Font.HELVETICA,7,Font.BOLD);
        // Index 8 is the same face as index 7 but with white text.
        fonts[8].setColor(255, 255, 255);
        fonts[9] =new Font(Font.HELVETICA,6);
        fonts[10]=new Font(Font.HELVETICA,5);
        fonts[11]=new Font(Font.HELVETICA,4);
    }
    
    /**
     * Fills the centre title cell with four centred lines: the fixed institution name, the
     * dependency, a heading built from tipo, and the period text from the VO. With tipo "EL
     * ORIGEN" the third line reads "ESTADO SOBRE EL ORIGEN DE LOS INGRESOS AUTOGENERADOS".
     * Exceptions are ignored, so a failure can leave the cell with only its first lines.
     */
    private void tituloGeneral(PdfPCell cell,String tipo){
        try {
            Paragraph titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL",fonts[0]);
            // Alignment value 1 is Element.ALIGN_CENTER in iText.
            titulo.setAlignment(1);
            cell.addElement(titulo);

            titulo = new Paragraph(ori.getDependencia(),fonts[2]);
            titulo.setAlignment(1);
            cell.addElement(titulo);

            titulo = new Paragraph("ESTADO SOBRE "+tipo+" DE LOS INGRESOS AUTOGENERADOS",fonts[2]);
            titulo.setAlignment(1);
            cell.addElement(titulo);

            titulo = new Paragraph(ori.getFecha(),fonts[2]);
            titulo.setAlignment(1);
            cell.addElement(titulo);
            
            
        }catch (Exception e) {}
    }
    
    /**
     * Second pass over the finished PDF. A PdfStamper copies every page into a new buffer and
     * draws over its content layer: the footer table, the digital string, the QR image when one
     * exists, and the label "PÁGINA i DE j". Afterwards the original buffer is reset and refilled,
     * so the caller's stream holds the stamped PDF.
     */
    private void pagina(ByteArrayOutputStream baos){
        try {
            PdfReader reader = new PdfReader(baos.toByteArray());
            ByteArrayOutputStream sellado = new ByteArrayOutputStream();
            PdfStamper stamper = new PdfStamper(reader,sellado);
            // Low-level showText needs a BaseFont rather than a Font. Cp1252 covers the accented Á
            // in "PÁGINA", and the font is not embedded.
            BaseFont bf = BaseFont.createFont("Helvetica-Bold", "Cp1252", false);
            // Stamper pages are numbered from 1, so i is incremented before use. With j=3 the loop
            // stamps pages 1, 2 and 3.
            int i = 0, j = reader.getNumberOfPages();
            while (i < j) {
                i++;
                PdfContentByte over = stamper.getOverContent(i);
                // writeSelectedRows(0, -1, ...) writes all rows with the table's top-left corner
                // at x=56, y=130, measured from the bottom-left of the page. The footer therefore
                // hangs down into the reserved 130-point bottom margin.
                pieDePagina(i,j).writeSelectedRows(0, -1, 56, 130, over);
                // The digital string table starts at x=10, y=24, under the footer and above the
                // page-number line at y=15.
                cadenaDigital().writeSelectedRows(0, -1, 10, 24, over);
                // getQRCode returns null for an empty string or when image creation fails; with a
                // null or empty code no QR is drawn and the rest of the page is stamped.
                Image imgQR = getQRCode(ori.getCodigoQR());
                if (imgQR != null) {
                imgQR.setGrayFill(0.9f);
                imgQR.setAlignment(Image.TEXTWRAP);
                
                // Saving and restoring the graphics state keeps changes made while drawing the
                // image from affecting the text drawn next.
                over.saveState();
                // The matrix (45, 0, 0, 45, 10, 42) scales the QR to 45x45 points with its
                // lower-left corner at (10, 42). It fills x 10 to 55 and y 42 to 87, just left of
                // the footer table that starts at x=56.
                over.addImage(imgQR, 45.0f, 0.0f, 0.0f, 45.0f,10.0f, 42.0f); 
                over.restoreState();
                }
                over.beginText();
                over.setFontAndSize(bf, 7);
                // Page label at x=540, y=15, near the bottom-right corner, for example "PÁGINA 2
                // DE 3".
                over.setTextMatrix(540, 15);
                over.showText("PÁGINA "+i+" DE "+j);
                over.endText();
                over.closePath();
            }
            // Closing the stamper finishes writing the stamped PDF into sellado. Only after that
            // can baos be reset and refilled from it.
            stamper.close();
            baos.reset();
            sellado.writeTo(baos);
            reader.close();
        }
        catch (Exception e){ }
    }

    /**
     * One-row table, 530 points wide and locked to that width, because writeSelectedRows needs a
     * fixed total width. The label takes 1 of 10 equal columns (53 points) and the string spans
     * the other 9 (477 points), so a long string wraps inside that span.
     */
    private PdfPTable cadenaDigital() {
        PdfPTable table = new PdfPTable(10);
        table.setTotalWidth(530);
        table.setLockedWidth(true);
        Font tipoFuente =new Font(Font.HELVETICA,5);
        PdfPCell cell  = new PdfPCell(new Paragraph("CADENA DIGITAL:",tipoFuente));
        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell.setBorder(0);
        table.addCell(cell);
        
        cell  = new PdfPCell(new Paragraph(ori.getCadenaDigital(),tipoFuente));
        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell.setColspan(9);
        cell.setBorder(0);
        table.addCell(cell);
        
        return table;
    }
    /**
     * Builds the footer for one page: a gray spacer row, the signature block, then an "IMPRIMIÓ"
     * line with the print date. It reloads the six signer fields from the VO on every call, and
     * any signer left null becomes empty strings so the block still renders. Page numbers are
     * passed along to Firmas.
     */
    private PdfPTable pieDePagina(int i,int j){
        PdfPTable table = new PdfPTable(1);
        table.setTotalWidth(522);
        table.setLockedWidth(true);
        
        // A blank 8pt bold paragraph on 0.9 gray makes a shaded band above the signatures.
        PdfPCell cell  = new PdfPCell(new Paragraph(" ",fonts[3]));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);    
        cell.setBackgroundColor(new GrayColor(0.90f));
        cell.setPaddingBottom(3);
        table.addCell(cell);
        
        EmpleadoVO firmante = ori.getJefeDepto(); //JEFE DE DEPARTAMENTO
        // Full name is title, given name and both surnames joined by single spaces, for example
        // title "M. EN C. " followed by the name parts.
        elaboro = firmante == null ? "" : firmante.getTitulo()+" "+firmante.getNombre()+" "+firmante.getApellidoP()+" "+firmante.getApellidoM();
        cargoElab = firmante == null ? "" : firmante.getPuesto();
        firmante = ori.getDirAdmo(); // DIRECTOR ADMINISTRATIVO
        superviso = firmante == null ? "" : firmante.getTitulo()+" "+firmante.getNombre()+" "+firmante.getApellidoP()+" "+firmante.getApellidoM();
        cargoSuper = firmante == null ? "" : firmante.getPuesto();
        firmante = ori.getDirector(); // DIRECTOR
        autorizo = firmante == null ? "" : firmante.getTitulo()+" "+firmante.getNombre()+" "+firmante.getApellidoP()+" "+firmante.getApellidoM();
        cargoAuto = firmante == null ? "" : firmante.getPuesto();

        cell  = new PdfPCell();
        // Firmas reads the signer strings assigned just above, so this call has to stay after
        // them.
        cell.addElement(Firmas(i,j));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);    
        table.addCell(cell);
        
        // The date comes from the moment of stamping, not from the VO, formatted dd/MM/yyyy with
        // two-digit day and month.
        Date fecha = new Date();
        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
        String cadenaFecha = formato.format(fecha);   
        
        // The printer line reuses elaboro, the department head's name, and places the date after a
        // run of spaces on the same bold 7pt line.
        cell  = new PdfPCell(new Paragraph("IMPRIMIÓ: "+elaboro+"                           "+"Fecha de impresión: "+cadenaFecha,fonts[7]));
        cell.setHorizontalAlignment(Element.ALIGN_LEFT);    
        cell.setBorder(0);
        table.addCell(cell);
        return table;
    }    
    /**
     * Three-column signature block, 522 points wide, filled row by row in addCell order. The rows
     * are role labels, a 30-point blank row, the underlined names, and the position titles.
     * Exceptions are swallowed, so the table returned may have fewer rows than expected.
     */
    private PdfPTable Firmas(int pagActual,int totalPagina) {
        PdfPTable table = new PdfPTable(3);
        table.setTotalWidth(522);
        table.setLockedWidth(true);
        try{
        PdfPCell cell = new PdfPCell(new Paragraph("\nELABORÓ",fonts[7]));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);    
        cell.setBorder(0);
        table.addCell(cell);
        
        cell = new PdfPCell(new Paragraph("\nSUPERVISÓ",fonts[7]));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);    
        cell.setBorder(0);
        table.addCell(cell);
        
        cell = new PdfPCell(new Paragraph("\nAUTORIZÓ",fonts[7]));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);    
        cell.setBorder(0);
        table.addCell(cell);
        
        // The minimum height of 30 leaves blank space for signatures between the labels and the
        // names. The two cells after it complete that row.
        cell = new PdfPCell();
        cell.setMinimumHeight(30);         
        cell.setBorder(0);
        table.addCell(cell);
        
        cell = new PdfPCell();
        cell.setBorder(0);
        table.addCell(cell);
        
        cell = new PdfPCell();
        cell.setBorder(0);
        table.addCell(cell); 
        
        Chunk subra = new Chunk(elaboro);
        subra.setUnderline(0.2f,8f); 
        subra.setFont(fonts[6]);
        
        Paragraph titulo = new Paragraph(subra);
        titulo.setAlignment(1);
        cell = new PdfPCell(titulo); 
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);    
        cell.setBorder(0);
        table.addCell(cell);
        
        subra = new Chunk(superviso);
        subra.setUnderline(0.2f,8f); 
        subra.setFont(fonts[6]);
        
        titulo = new Paragraph(subra);
        titulo.setAlignment(1);
        cell = new PdfPCell(titulo); 
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);    
        cell.setBorder(0);
        table.addCell(cell);
        
        subra = new Chunk(autorizo);
        subra.setUnderline(0.2f,8f); 
        subra.setFont(fonts[6]);
        
        titulo = new Paragraph(subra);
        titulo.setAlignment(1);
        cell = new PdfPCell(titulo); 
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);    
        cell.setBorder(0);
        table.addCell(cell);
        
        // Position titles use the 6pt font, one step smaller than the names.
        cell = new PdfPCell(new Paragraph(cargoElab,fonts[9]));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);    
        cell.setBorder(0);
        table.addCell(cell);
        
        cell = new PdfPCell(new Paragraph(cargoSuper,fonts[9]));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);    
        cell.setBorder(0);
        table.addCell(cell);
        
        cell = new PdfPCell(new Paragraph(cargoAuto,fonts[9]));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);    
        cell.setBorder(0);
        table.addCell(cell);
        }catch (Exception e){
        }
        return table ;
    }
    
    /**
     * Income section. This is a six-column table with relative widths 5,2,2,2,2,2, so the concept
     * column takes 5/15, one third of the page width, and each amount column takes 2/15. The two
     * header rows, the title row and the 5-point spacer, repeat at the top of every page the table
     * spans. Apartados 1, 2 and 3 follow, separated by 10-point spacers.
     */
    private PdfPTable ContenidoIng(Document document, PdfWriter writer) {
        PdfPTable table = new PdfPTable(6);
        table.setHeaderRows(2);
        float[] widthsIni = new float[] { 5,2,2,2,2,2};  
        table.setWidthPercentage(100);
        try{
            table.setWidths(widthsIni);
        } catch(Exception e){ }
        PdfPCell cell = new PdfPCell();
        cell.setBorder(0);
        cell.setPadding(0);
        cell.setColspan(6);

            // Nested title table with widths 1.5 : 6 : 0.7 out of 8.2. That gives about 18% for
            // the left logo, 73% for the title text and 8.5% for the small right logo.
            PdfPTable tabTit = new PdfPTable(3);
            tabTit.setWidthPercentage(100);
            float[] widthsTit = new float[] { 1.5f,6,.7f};  
            try{tabTit.setWidths(widthsTit);}catch(Exception e){ }
                
                PdfPCell cellT = new PdfPCell();
                imagen(cellT);
                cellT.setPadding(7);
                cellT.setBorder(0);
                tabTit.addCell(cellT);
                
                cellT = new PdfPCell();
                tituloGeneral(cellT,"EL ORIGEN");
                cellT.setBorder(0);
                tabTit.addCell(cellT);
                
                cellT = new PdfPCell();
                imagen2(cellT);
                cellT.setPadding(7);
                cellT.setBorder(0);
                tabTit.addCell(cellT);
            cell.addElement(tabTit);
        // The title cell spans all six columns, so this is header row 1. The 5-point spacer below
        // is header row 2.
        table.addCell(cell);
        
        cell = new PdfPCell();
        cell.setFixedHeight(5);  
        cell.setColspan(6);
        cell.setBorder(0);
        table.addCell(cell);
        // An empty full-width row with no padding or border, placed between the header and
        // apartado 1.
        cell = new PdfPCell();
        cell.setPadding(0);
        cell.setBorder(0);
        cell.setColspan(6);
        table.addCell(cell);
        
        Apartado1(table);
        
        cell = new PdfPCell();
        cell.setFixedHeight(10);
        cell.setBorder(0);
        cell.setColspan(6);
        table.addCell(cell);
        
        Apartado2(table);
        
        cell = new PdfPCell();
        cell.setFixedHeight(10);
        cell.setBorder(0);
        cell.setColspan(6);
        table.addCell(cell);
        
        Apartado3(table);
        
        cell = new PdfPCell();
        cell.setFixedHeight(10);
        cell.setBorder(0);
        cell.setColspan(6);
        table.addCell(cell);
        
        try
        {
            // Exceptions from adding the table are ignored, so a layout failure produces no income
            // content without any error reaching createPdf.
            document.add(table);
        }
        catch (Exception e) {}
        
        return table;
    }

    private void Apartado3(PdfPTable table) {
        PdfPCell cell = new PdfPCell(new Paragraph("APARTADO.-3",fonts[3]));
        cell.setBackgroundColor(new GrayColor(0.90f));
        cell.setPaddingBottom(3);
        cell.setColspan(6);
        table.addCell(cell);
          
        cell = new PdfPCell(new Paragraph("INTEGRACIÓN DE LOS INGRESOS:",fonts[3]));
        cell.setPaddingBottom(8);
        cell.setColspan(6);
        table.addCell(cell);
        
        IngresosVO total = ing.getTotal();
        
        cell = new PdfPCell(new Paragraph("INGRESOS AUTOGENERADOS DEL MES",fonts[6]));
        cell.setColspan(5);
        cell.setBorderWidth(.5f);
        cell.setBorderWidthRight(0);
        table.addCell(cell);
        // A value written with a "$" shows the sign in its own narrow cell; formatoNumero explains
        // the layout.
        cell = formatoNumero(total.getOtro(),6);
        cell.setBorderWidth(.5f);
        cell.setBorderWidthLeft(0);
        table.addCell(cell);
        
        cell = new PdfPCell(new Paragraph("IVA POR INGRESOS GRAVADOS",fonts[6]));
        cell.setColspan(5);
        cell.setBorderWidth(.5f);
        cell.setBorderWidthRight(0);
        table.addCell(cell);
        cell = formatoNumero(total.getIva(),6);
        cell.setBorderWidth(.5f);
        cell.setBorderWidthLeft(0);
        table.addCell(cell);
        
        // The TOTAL row uses bold font 3 and 8-point top padding to set it apart from the two
        // detail rows above.
        cell = new PdfPCell(new Paragraph("TOTAL",fonts[3]));
        cell.setPaddingTop(8);
        cell.setPaddingBottom(2);
        cell.setColspan(5);
        cell.setBorderWidth(.1f);
        cell.setBorderWidthRight(0);
        table.addCell(cell);
        cell = formatoNumero(total.getTotal(),3);
        cell.setPaddingTop(8);
        cell.setPaddingBottom(2);
        cell.setBorderWidth(.1f);
        cell.setBorderWidthLeft(0);
        table.addCell(cell);
        
        cell = new PdfPCell(new Paragraph(" ",fonts[3]));        
        cell.setBackgroundColor(new GrayColor(0.90f));
        cell.setPaddingBottom(3);
        cell.setColspan(7);
        table.addCell(cell);
    }

    /**
     * Apartado 2, income by concept. A bold header row names the concept and five amount columns.
     * Then come up to three groups, products, rights and aprovechamientos, each printed only when
     * its collection is non-empty. The section ends with a gray totals row taken from
     * ing.getTotal(). Each data row has exactly six cells, so the columns stay aligned.
     */
    private void Apartado2(PdfPTable table) {
        PdfPCell cell = new PdfPCell(new Paragraph("APARTADO.-2",fonts[3]));        
        cell.setBackgroundColor(new GrayColor(0.90f));
        cell.setPaddingBottom(3);
        cell.setColspan(7);
        table.addCell(cell);
        
        String[] titulos = new String[]{"CONCEPTO DEL INGRESO","EXENTOS","GRAVADOS 0%","GRAVADOS 16%","IVA","TOTAL"};
        for (int i = 0; i < titulos.length; i ++) {
            cell = new PdfPCell(new Paragraph(titulos[i],fonts[3]));
            cell.setPaddingBottom(4);            
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            // Only the concept heading is left-aligned; the five amount headings are centred.
            if (i == 0)
                cell.setHorizontalAlignment(Element.ALIGN_LEFT); 
            table.addCell(cell);
        }
        
        if (ing.getProductos().size() > 0) {
            cell = new PdfPCell(new Paragraph("PRODUCTOS",fonts[5]));            
            cell.setBorderWidthBottom(0);            
            table.addCell(cell);
            // completeRow fills the remaining five cells of the group-heading row, so the group's
            // first data row starts in column one.
            table.completeRow();
            for(Iterator it = ing.getProductos().iterator();it.hasNext(); ) {  
                // In the products group, a row whose product text is empty has its five amount
                // cells shaded 0.9 gray. All other rows stay white.
                float gray = 1.0f;
                IngresosVO ing = (IngresosVO)it.next();
                if(ing.getProductos().length()==0){
                    gray = 0.9f;
                }
                cell = new PdfPCell(new Paragraph(ing.getProductos(),fonts[6]));
                cell.setBorderWidthBottom(0);
                cell.setBorderWidthTop(0);
                table.addCell(cell);
                cell = formatoNumero(ing.getExentos(),6);
                cell.setBackgroundColor(new GrayColor(gray));
                table.addCell(cell);
                cell = formatoNumero(ing.getGravadoSinImp(),6);
                cell.setBackgroundColor(new GrayColor(gray));
                table.addCell(cell);
                cell = formatoNumero(ing.getGravadoConImp(),6);
                cell.setBackgroundColor(new GrayColor(gray));
                table.addCell(cell);
                cell = formatoNumero(ing.getIva(),6);
                cell.setBackgroundColor(new GrayColor(gray));
                table.addCell(cell);
                cell = formatoNumero(ing.getTotal(),6);
                cell.setBackgroundColor(new GrayColor(gray));
                table.addCell(cell);
            }
        }
        
        if (ing.getDerechos().size() > 0) {
            cell = new PdfPCell(new Paragraph("DERECHOS",fonts[5]));            
            cell.setBorderWidthTop(0);  
            cell.setBorderWidthBottom(0);  
            table.addCell(cell);
            table.completeRow();
            // i counts down from size - 1 and reaches 0 on the last element. That last row gets
            // font 7 (bold 7pt) and gray shading on its amount cells. With 3 items, i takes 2, 1,
            // 0, so only the third row is highlighted. The 16% column keeps font 6 in every row.
            int i = (ing.getDerechos().size() - 1);
            for(Iterator it = ing.getDerechos().iterator();it.hasNext(); ) {  
                int font = 6;
                float gray = 1.0f;
                IngresosVO ing = (IngresosVO)it.next();
                if (i == 0) {
                    font = 7;
                    gray = 0.9f;
                }
                cell = new PdfPCell(new Paragraph(ing.getDerechos(),fonts[6]));
                cell.setBorderWidthBottom(0);
                cell.setBorderWidthTop(0);
                table.addCell(cell);
                cell = formatoNumero(ing.getExentos(),font);
                cell.setBackgroundColor(new GrayColor(gray));
                table.addCell(cell);
                cell = formatoNumero(ing.getGravadoSinImp(),font);                
                cell.setBackgroundColor(new GrayColor(gray));
                table.addCell(cell);
                cell = formatoNumero(ing.getGravadoConImp(),6);                
                cell.setBackgroundColor(new GrayColor(gray));
                table.addCell(cell);
                cell = formatoNumero(ing.getIva(),font);                
                cell.setBackgroundColor(new GrayColor(gray));
                table.addCell(cell);
                cell = formatoNumero(ing.getTotal(),font);                
                cell.setBackgroundColor(new GrayColor(gray));
                table.addCell(cell);
                i--;
            }
        }
        
        if (ing.getAprovechamientos().size() > 0) {
            cell = new PdfPCell(new Paragraph("APROVECHAMIENTOS",fonts[5]));            
            cell.setBorderWidthTop(0);
            cell.setBorderWidthBottom(0); 
            table.addCell(cell);
            table.completeRow();
            // Same countdown as the rights group: the last aprovechamiento row is printed bold and
            // shaded.
            int i = (ing.getAprovechamientos().size() - 1);
            for(Iterator it = ing.getAprovechamientos().iterator();it.hasNext(); ) {  
                int font = 6;
                float gray = 1.0f;
                IngresosVO ing = (IngresosVO)it.next();
                if (i == 0) {
                    font = 7;
                    gray = 0.9f;
                }
                cell = new PdfPCell(new Paragraph(ing.getAprovechamiento(),fonts[6]));
                cell.setBorderWidthBottom(0);
                cell.setBorderWidthTop(0);
                table.addCell(cell);
                cell = formatoNumero(ing.getExentos(),font);
                cell.setBackgroundColor(new GrayColor(gray));
                table.addCell(cell);
                cell = formatoNumero(ing.getGravadoSinImp(),font);                
                cell.setBackgroundColor(new GrayColor(gray));
                table.addCell(cell);
                cell = formatoNumero(ing.getGravadoConImp(),6);                
                cell.setBackgroundColor(new GrayColor(gray));
                table.addCell(cell);
                cell = formatoNumero(ing.getIva(),font);                
                cell.setBackgroundColor(new GrayColor(gray));
                table.addCell(cell);
                cell = formatoNumero(ing.getTotal(),font);                
                cell.setBackgroundColor(new GrayColor(gray));
                table.addCell(cell);
                i--;
            }
        }
        
        // The totals row uses bold font 3 on gray, and its label shares the concept column with
        // the group names.
        cell = new PdfPCell(new Paragraph("TOTAL: DE INGRESOS DETALLADOS MAS IVA",fonts[3]));
        cell.setBackgroundColor(new GrayColor(0.90f));
        cell.setBorderWidthBottom(0);
        table.addCell(cell);
        
        IngresosVO total = ing.getTotal();
            
        cell = formatoNumero(total.getExentos(),3);
        cell.setBackgroundColor(new GrayColor(0.90f));
        table.addCell(cell); 
        cell = formatoNumero(total.getGravadoSinImp(),3);
        cell.setBackgroundColor(new GrayColor(0.90f));
        table.addCell(cell); 
        cell = formatoNumero(total.getGravadoConImp(),3);
        cell.setBackgroundColor(new GrayColor(0.90f));
        table.addCell(cell); 
        cell = formatoNumero(total.getIva(),3);
        cell.setBackgroundColor(new GrayColor(0.90f));
        table.addCell(cell); 
        cell = formatoNumero(total.getTotal(),3);
        cell.setBackgroundColor(new GrayColor(0.90f));
        table.addCell(cell);       
        
        cell = new PdfPCell(new Paragraph(" ",fonts[3]));        
        cell.setBackgroundColor(new GrayColor(0.90f));
        cell.setPaddingBottom(3);
        cell.setColspan(6);
        table.addCell(cell);
    }

    /**
     * Apartado 1, one block per bank account in ing.getApartado1(). Each block has a heading row
     * (account label, type spanning 4, and "IMPORTE"), then opening balance, month income, month
     * expenses and available balance. Bank movements and the real available balance follow. Every
     * amount is printed as the VO provides it, and nothing is computed here. Each row is 5 label
     * columns plus 1 amount column.
     */
    private void Apartado1(PdfPTable table) {
        PdfPCell cell = new PdfPCell(new Paragraph("APARTADO.-1",fonts[3]));        
        cell.setBackgroundColor(new GrayColor(0.90f));
        cell.setPaddingBottom(3);
        cell.setColspan(6);
        table.addCell(cell);
        
        for(Iterator it = ing.getApartado1().iterator();it.hasNext(); ) {
           OrigenIngresosCtasVO cts = (OrigenIngresosCtasVO)it.next();
           // Account heading text, for example "CUENTA DE CHEQUES 0100231819".
           String texto = "CUENTA DE CHEQUES "+cts.getNumCta();
           cell = new PdfPCell(new Paragraph(texto,fonts[3]));
           cell.setPaddingBottom(3); 
           cell.setBorderWidth(.1f);
           cell.setBorderWidthRight(0);
           table.addCell(cell);
           cell = new PdfPCell(new Paragraph(cts.getTipoCta(),fonts[3]));
           cell.setPaddingBottom(3); 
           cell.setColspan(4);
           cell.setBorderWidth(.1f);
           cell.setBorderWidthLeft(0);
           cell.setBorderWidthRight(0);
           cell.setHorizontalAlignment(1);
           table.addCell(cell);
           cell = new PdfPCell(new Paragraph("IMPORTE",fonts[3]));
           cell.setPaddingBottom(3); 
           cell.setBorderWidth(.1f);
           cell.setBorderWidthLeft(0);
           cell.setHorizontalAlignment(1);
           table.addCell(cell);
           
           cell = new PdfPCell(new Paragraph("SALDO INICIAL",fonts[3]));
           cell.setPaddingBottom(3); 
           cell.setColspan(5);
           cell.setBorderWidth(.1f);
           cell.setBorderWidthRight(0);
           table.addCell(cell);
           // The opening balance uses bold font 3; the middle rows use plain font 4.
           cell = formatoNumero(cts.getSaldoInicial(),3);                
           cell.setBorderWidth(.1f);
           cell.setBorderWidthLeft(.1f);
           cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
           table.addCell(cell);
           cell = new PdfPCell(new Paragraph("MAS: INGRESOS DEL MES",fonts[4]));
           cell.setPaddingBottom(3);
           cell.setColspan(5);
           cell.setBorderWidth(.1f);
           cell.setBorderWidthRight(0);
           table.addCell(cell);
           cell = formatoNumero(cts.getIngresos(),4);
           cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
           cell.setBorderWidth(.1f);
           cell.setBorderWidthLeft(.1f);
           table.addCell(cell);
           cell = new PdfPCell(new Paragraph("MENOS: EGRESOS DEL MES",fonts[4]));
           cell.setPaddingBottom(3);
           cell.setColspan(5);
           cell.setBorderWidth(.1f);
           cell.setBorderWidthRight(0);
           table.addCell(cell);
           cell = formatoNumero(cts.getEgresos(),4);
           cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
           cell.setBorderWidth(.1f);
           cell.setBorderWidthLeft(.1f);
           table.addCell(cell);
           cell = new PdfPCell(new Paragraph("SALDO DISPONIBLE DE AUTOGENERADOS",fonts[4]));
           cell.setPaddingBottom(3);
           cell.setColspan(5);
           cell.setBorderWidth(.1f);
           cell.setBorderWidthRight(0);
           table.addCell(cell);
           cell = formatoNumero(cts.getSaldoDisponible(),4);
           cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
           cell.setBorderWidth(.1f);
           cell.setBorderWidthLeft(.1f);
           table.addCell(cell);           
           cell = new PdfPCell(new Paragraph("FLUJO EN BANCOS POR DIVERSOS MOVIMIENTOS",fonts[3]));
           cell.setPaddingBottom(3);
           cell.setColspan(6);
           cell.setBorderWidth(.1f);
           table.addCell(cell);

           // Concepts and amounts are parallel lists read by the same index. mCan must have at
           // least as many entries as mCon, or get(iA) throws IndexOutOfBoundsException.
           ArrayList mCon = cts.getMovConcepto(); // Concepto de Movimientos //
           ArrayList mCan = cts.getMovCantidad(); // Cantidades //
           
           for( int iA = 0; iA < mCon.size(); iA++) {
               cell = new PdfPCell(new Paragraph((String)mCon.get(iA),fonts[4]));
               cell.setPaddingBottom(3);
               cell.setColspan(5);
               cell.setBorderWidth(.1f);
               cell.setBorderWidthRight(0);
               table.addCell(cell);
               cell = formatoNumero((String)mCan.get(iA),4);
               cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
               cell.setBorderWidth(.10f);
               cell.setBorderWidthLeft(.1f);
               table.addCell(cell);
           }
           cell = new PdfPCell(new Paragraph("SALDO REAL DISPONIBLE",fonts[3]));
           cell.setPaddingBottom(3);
           cell.setColspan(5);
           cell.setBorderWidth(.1f);
           cell.setBorderWidthRight(0);
           table.addCell(cell);
           // The real available balance uses bold font 3, matching the opening balance that starts
           // the block.
           cell = formatoNumero(cts.getDisponible(),3);
           cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
           cell.setBorderWidth(.1f);
           cell.setBorderWidthLeft(.1f);
           table.addCell(cell);  
          
           // The blank separator goes only between accounts, not after the last one, so the
           // closing gray band follows the final block directly.
           if (it.hasNext()) {
                cell = new PdfPCell(new Paragraph(" ",fonts[3]));
                cell.setPaddingBottom(3);
                cell.setColspan(7);
                cell.setBorder(0);
                table.addCell(cell);
            }
        }
        
        cell = new PdfPCell(new Paragraph(" ",fonts[3]));        
        cell.setBackgroundColor(new GrayColor(0.90f));
        cell.setPaddingBottom(3);
        cell.setColspan(6);
        table.addCell(cell);
    }
    
    /**
     * Expense section. This is an eight-column table with relative widths 3,1,1,1,2,4,4,3 out of
     * 19, and the same two repeating header rows as the income table. After the title row and
     * spacers come apartados 4 and 5, separated by a 10-point spacer, and then a gray closing
     * band.
     */
    private PdfPTable ContenidoEgr(Document document, PdfWriter writer) {    
        PdfPTable table = new PdfPTable(8);
        table.setHeaderRows(2);        
        float[] widthsIni = new float[] { 3,1,1,1,2,4,4,3};  
        table.setWidthPercentage(100);
        try{
            table.setWidths(widthsIni);
        } catch(Exception e){ }
        PdfPCell cell = new PdfPCell();
        cell.setBorder(0);
        cell.setPadding(0);
        cell.setColspan(8);
            PdfPTable tabTit = new PdfPTable(3);
            tabTit.setWidthPercentage(100);
            float[] widthsTit = new float[] { 1.5f,6,.7f};  
            try{tabTit.setWidths(widthsTit);}catch(Exception e){ }
                PdfPCell cellT = new PdfPCell();
                imagen(cellT);
                cellT.setPadding(7);
                cellT.setBorder(0);
                tabTit.addCell(cellT);
                
                cellT = new PdfPCell();
                tituloGeneral(cellT,"LA APLICACIÓN");
                cellT.setBorder(0);
                tabTit.addCell(cellT);
                
                cellT = new PdfPCell();
                imagen2(cellT);
                cellT.setPadding(7);
                cellT.setBorder(0);
                tabTit.addCell(cellT);
            cell.addElement(tabTit);
        table.addCell(cell);        
        cell = new PdfPCell();
        cell.setFixedHeight(5);  
        cell.setColspan(8);
        cell.setBorder(0);
        // Unlike the income side, this 5-point spacer has a thin bottom rule under the title.
        cell.setBorderWidthBottom(.1f);
        table.addCell(cell);
        cell = new PdfPCell();
        cell.setPadding(0);
        cell.setColspan(8);
        table.addCell(cell);        
        cell = new PdfPCell();
        cell.setPadding(0);
        cell.setBorder(0);
        cell.setColspan(8);
        table.addCell(cell);
        
        Apartado4(table);
        
        cell = new PdfPCell();
        cell.setFixedHeight(10);
        cell.setBorder(0);
        cell.setColspan(8);
        table.addCell(cell);
        
        Apartado5(table);
        
        cell = new PdfPCell();
        cell.setFixedHeight(10);
        cell.setBorder(0);
        cell.setColspan(8);
        table.addCell(cell);
       
        cell = new PdfPCell(new Paragraph(" ",fonts[2]));
        cell.setBackgroundColor(new GrayColor(0.90f));
        cell.setFixedHeight(10);
        cell.setColspan(7);
        table.addCell(cell);
         
        try
        {
            document.add(table);
        }
        catch (Exception e) {}

        return table;        
    }

    /**
     * Apartado 4, bank account yields. There are two passes over the same egr.getApartado4()
     * collection. The first prints only accounts with tipo 0 under "INGRESOS PROPIOS" with their
     * real values. The second prints every other account under "OTRAS CUENTAS" as a placeholder
     * row. A note row and a gray band close the section.
     */
    private void Apartado4(PdfPTable table) {
        PdfPCell cell = new PdfPCell(new Paragraph("APARTADO.-4",fonts[3]));
        cell.setBackgroundColor(new GrayColor(0.90f));
        cell.setPaddingBottom(3);
        cell.setColspan(8);
        table.addCell(cell);
          
        cell = new PdfPCell(new Paragraph("RENDIMIENTO DE LAS CUENTAS BANCARIAS"+"DE LA U.R.",fonts[7]));
        cell.setPaddingBottom(3);
        cell.setColspan(8);
        table.addCell(cell);
               
        cell = new PdfPCell(new Paragraph("INGRESOS PROPIOS:",fonts[7]));
        cell.setPaddingBottom(3);
        cell.setColspan(8);
        cell.setBorderWidthBottom(0);
        table.addCell(cell);
        
        // Header widths add up to 8: a blank cell, BANCO spanning 3, then four single columns.
        String[] titulos = new String[]{"","BANCO","No. CTA","SALDO EN\nLIBROS","SALDO EN\nBANCOS","RENDIMIENTO\nDEL MES"};
        for (int i = 0; i < titulos.length; i ++) {
            cell = new PdfPCell(new Paragraph(titulos[i],fonts[7]));
            cell.setPaddingBottom(3);
            // Inner vertical borders are removed, so the header row reads as one framed box. The
            // first cell keeps its left border and the last keeps its right border.
            if (i < (titulos.length-1)) {
                cell.setBorderWidthRight(0);
            }
            if (i > 0) {
                cell.setBorderWidthLeft(0);
            }
            cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            if (i == 1) {
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setColspan(3);
            }
            table.addCell(cell);
        }
       
        for(Iterator it = egr.getApartado4().iterator();it.hasNext(); ) {
            OrigenEgresosCtasVO cta = (OrigenEgresosCtasVO)it.next(); 
            // Data row: blank cell with left rule, bank name in 5pt across 3 columns, account
            // number, book balance, bank balance, and yield with right rule. The left and right
            // rules continue the frame of the header. A 7-point spacer row follows each account.
            if (cta.getTipo() == 0) {
                cell = new PdfPCell(new Paragraph("",fonts[6]));
                cell.setBorder(0);
                cell.setBorderWidthLeft(.1f);
                table.addCell(cell);        
                cell = new PdfPCell(new Paragraph(cta.getBanco(),fonts[10]));
                cell.setBorder(0);
                cell.setColspan(3);
                table.addCell(cell);
                cell = new PdfPCell(new Paragraph(cta.getNumCta(),fonts[6]));
                cell.setBorder(0);
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                table.addCell(cell);
                cell = formatoNumero(cta.getSaldoLibros(),6);
                cell.setBorder(0);
                table.addCell(cell);
                cell = formatoNumero(cta.getSaldoBancos(),6);
                cell.setBorder(0);
                table.addCell(cell);
                cell = new PdfPCell(new Paragraph(cta.getRendimiento(),fonts[6]));
                cell.setBorder(0);
                cell.setBorderWidthRight(.1f);
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                table.addCell(cell);
                cell = new PdfPCell();
                cell.setFixedHeight(7);
                cell.setColspan(8);
                cell.setBorderWidthBottom(0);
                cell.setBorderWidthTop(0);
                table.addCell(cell);
           }
        }
        
        cell = new PdfPCell(new Paragraph("OTRAS CUENTAS:",fonts[7]));
        cell.setPaddingBottom(3);
        cell.setColspan(8);
        table.addCell(cell);
        for(Iterator it = egr.getApartado4().iterator();it.hasNext(); ) {
            OrigenEgresosCtasVO cta = (OrigenEgresosCtasVO)it.next();
            // Accounts in this pass show none of their own data: empty bank and number, "$0"
            // balances and "$ 0" yield. Only the number of rows reflects the collection.
            if(cta.getTipo() != 0) {
                cell = new PdfPCell(new Paragraph("",fonts[6]));
                cell.setBorder(0);
                cell.setBorderWidthLeft(.1f);
                table.addCell(cell);        
                cell = new PdfPCell(new Paragraph("",fonts[10]));
                cell.setBorder(0);
                cell.setColspan(3);
                table.addCell(cell);
                cell = new PdfPCell(new Paragraph("",fonts[6]));
                cell.setBorder(0);
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                table.addCell(cell);
                // The fixed "$0" goes through formatoNumero, so it splits into a "$" cell and a
                // right-aligned " 0".
                cell = formatoNumero("$0",6);
                cell.setBorder(0);
                table.addCell(cell);
                cell = formatoNumero("$0",6);
                cell.setBorder(0);
                table.addCell(cell);
                cell = new PdfPCell(new Paragraph("$ 0",fonts[6]));
                cell.setBorder(0);
                cell.setBorderWidthRight(.1f);
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                table.addCell(cell);
                cell = new PdfPCell();
                cell.setFixedHeight(7);
                cell.setColspan(8);
                cell.setBorderWidthBottom(0);
                cell.setBorderWidthTop(0);
                table.addCell(cell);
            }
        }
        
            // The closing note is printed in 5pt across all 8 columns, followed by a gray band.
            cell = new PdfPCell(new Paragraph("(SE ANEXA CONCILIACIONES BANCARIAS POR CUENTA Y SU ESTADO DE CUENTA BANCARIO)",fonts[10]));
            cell.setPaddingBottom(3);
            cell.setColspan(8);    
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph(" ",fonts[2]));
            cell.setPaddingBottom(3);
            cell.setColspan(8);
            cell.setBackgroundColor(new GrayColor(0.90f));
            table.addCell(cell);
        
    }
    
    /**
     * Apartado 5, real expenses. Header spans are 1+3+1+2+1 = 8 columns. Each
     * OrigenEgresosRealesVO adds a chapter cell (number, plus its name in 4pt) and one cell
     * spanning the other 7 columns that holds a nested budget table from Presupuesto. A 0.7-point
     * separator row goes between chapters only.
     */
    private void Apartado5(PdfPTable table) {
        PdfPCell cell = new PdfPCell(new Paragraph("APARTADO.-5",fonts[3]));
        cell.setBackgroundColor(new GrayColor(0.90f));
        cell.setPaddingBottom(3);
        cell.setColspan(8);
        table.addCell(cell);
          
        cell = new PdfPCell(new Paragraph("EGRESOS REALES:",fonts[7]));
        cell.setPaddingBottom(3);
        cell.setColspan(8);
        table.addCell(cell);
        
        String[] titulos = new String[]{"CAPITULO","NO. PROYECTO","PARTIDA","CONCEPTO","IMPORTE"};
        for (int i = 0; i < titulos.length; i ++) {
            cell = new PdfPCell(new Paragraph(titulos[i], fonts[7]));
            cell.setPaddingBottom(3);
            if (i == 1)
                cell.setColspan(3);
            if (i == 3)
                cell.setColspan(2);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(cell); 
        }
        
        for(Iterator it = egr.getApartado5().iterator();it.hasNext(); ) {
            OrigenEgresosRealesVO reales = (OrigenEgresosRealesVO)it.next();
            cell = new PdfPCell();
            cell.setPaddingTop(0); 
            Paragraph p = new Paragraph(reales.getCapitulo(),fonts[6]);
            p.setAlignment(1);
            cell.addElement(p);
            p = new Paragraph(reales.getNombreCapitulo(),fonts[11]);
            p.setAlignment(1);
            cell.addElement(p);  
            cell.setBorderWidthTop(0);
            cell.setBorderWidthBottom(0);
            cell.setBorderWidthRight(0);
            table.addCell(cell);
            
            // it.hasNext() is evaluated after next(), so it is false for the last chapter. The
            // separator test below relies on the same evaluation.
            cell = Presupuesto(reales.getPresupuesto(),it.hasNext());
            cell.setColspan(7);
            table.addCell(cell);
            
            if (it.hasNext()) {
                cell = new PdfPCell(new Paragraph(" ",fonts[9]));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell.setColspan(8);
            cell.setFixedHeight(.7f);
            table.addCell(cell);
            }
        }
        
        // Totals row: an empty bordered cell under the chapter column, a gray label spanning 6,
        // and the expense total in bold 7pt. completeRow then closes the row.
        cell = new PdfPCell();
        cell.setBorderWidthTop(0);  
        cell.setBorderWidthBottom(0);
        cell.setBorderWidthRight(.1f);
        table.addCell(cell);
        cell = new PdfPCell(new Paragraph("TOTAL DE EGRESOS REALES",fonts[3]));
        cell.setBackgroundColor(new GrayColor(0.90f));
        cell.setPaddingBottom(3);
        cell.setColspan(6);
        table.addCell(cell);
        cell = formatoNumero(egr.getTotal(),7);
        cell.setBackgroundColor(new GrayColor(0.90f));
        table.addCell(cell);                
        table.completeRow();
        
        cell = new PdfPCell(new Paragraph(" ",fonts[3]));        
        cell.setBackgroundColor(new GrayColor(0.90f));
        cell.setPaddingBottom(3);
        cell.setColspan(8);
        table.addCell(cell);
    }
    
    /**
     * Nested six-column table for one chapter, with widths 1,1,1,2,8,3 out of 16. The project
     * spans the first three (3/16), the item takes 2/16, the concept half the width, and the gross
     * amount 3/16, right-aligned. One row is added per DetalleOPVO. If anything throws, an empty
     * cell is returned.
     */
    private PdfPCell Presupuesto(Collection pres,boolean last) {
        PdfPCell cellS = new PdfPCell(); 
        try {
        PdfPTable table = new PdfPTable(6);
        float[] widths = new float[] {1,1,1,2,8,3};
        table.setWidthPercentage(100);
        table.setWidths(widths);
        for(Iterator it = pres.iterator();it.hasNext(); ) {
            DetalleOPVO det = (DetalleOPVO)it.next();
            PdfPCell cell = new PdfPCell(new Paragraph(det.getProyecto(),fonts[6]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setColspan(3);
            table.addCell(cell);            
            cell = new PdfPCell(new Paragraph(det.getPartida(),fonts[6]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(cell);            
            cell = new PdfPCell(new Paragraph(det.getConcepto(),fonts[9]));
            table.addCell(cell);            
            cell = new PdfPCell(new Paragraph(det.getBruto(),fonts[9]));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            table.addCell(cell);
        }
        cellS.setPadding(0);
        cellS.addElement(table);
        return cellS; 
        }
        catch (Exception e){};
        return cellS;
    }
    /**
     * Returns null when cadena is null or empty or when the QR image cannot be built.
     */
    public static Image getQRCode(String cadena){

        com.lowagie.text.Image img;
        if(cadena != null && !"".equals(cadena)){
            // The QR image built here is scaled to 45x45 points when pagina draws it.
            BarcodeQRCode qrcode = new BarcodeQRCode(cadena, 1, 1 , null);
            try {
                img = qrcode.getImage();
                return img;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }
    
    /**
     * Lays out an amount string in the given font index. For non-empty text, a "$" is replaced by
     * a space and shown in its own left cell taking 1/11 of the width, and the rest is
     * right-aligned in the remaining 10/11. For example, "$-1,200" gives "$" on the left and "
     * -1,200" on the right. Text containing "-" also gets 7 points of right padding. Null or empty
     * text gets a plain unpadded cell instead.
     */
    private PdfPCell formatoNumero(String texto,int font) {
        PdfPCell cell = new PdfPCell();
        if (texto != null && texto.length() > 0) {
            String moneda = "";
                if (texto.contains("$")){
                    moneda = "$";
                    texto = texto.replace("$", " ");
                }
                cell.setPadding(0);
                if (texto.contains("-"))
                    cell.setPaddingRight(7);
                PdfPTable tableF = new PdfPTable(2);
                float[] widths = new float[] {1,10};
                try {
                    tableF.setWidthPercentage(100);
                    tableF.setWidths(widths);
                    PdfPCell cellF = new PdfPCell(new Paragraph(moneda,fonts[font]));
                    cellF.setBorder(0);
                    tableF.addCell(cellF);                
                    cellF = new PdfPCell(new Paragraph(texto,fonts[font]));
                    cellF.setBorder(0);
                    cellF.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    tableF.addCell(cellF);
                    cell.addElement(tableF);
                } catch(Exception e) { }
        }
        else
            cell = new PdfPCell(new Paragraph(texto,fonts[font]));
        
        return cell;
    }
    
    /**
     * Sample run with fixed test data. It builds the full VO graph, writes the PDF to a fixed
     * local file path, and opens it with the system's default viewer.
     */
    public static void main(String[] args) throws MalformedURLException, IOException, DocumentException {  
        FileOutputStream fos = null;  
        fos = new FileOutputStream("C://Users//usuario//Desktop//ReporteOIA.pdf");
  
        try {     
            OrigenAutogeneradosVO VOIA = new OrigenAutogeneradosVO();
            VOIA.setDependencia("O2B000-ESCUELA SUPERIOR DE INGENIERIA MECANICA Y ELECTRICA CULHUACAN");
            VOIA.setFecha("CORRESPONDIENTE AL MES DE JULIO 2012");
            // QR content is a string of key=value pairs separated by "||". It is passed to
            // BarcodeQRCode as is.
            VOIA.setCodigoQR("CONCEPTO=Reintegro OP||NUMREIN=K000003||ANIOH=2011||"
                    + "FECHAIMPR=26/04/2012||FECHA=25/04/2012||DEPENDENCIA=ESCUELA SUPERIOR DE CÓMPUTO||"
                    + "US_RECIBIO=Pedro Ramirez Soto||IMPORTE=1000||US_REVISO=Sin valor||NUMREC=04411||"
                    + "cadenaDigital=Q09OQ0VQVE89UmVpbnRlZ3JvIE9QfHxOVU1SRUlOPUswMDAwMDN8fEFOSU9IPTIwMTF8fEZFQ0hBSU1QUj0yNi8wNC8yMDEyfHxGRUNIQT0yNS8wNC8yMDEyfHxERVBFTkRFTkNJQT1FU0NVRUxBIFNVUEVSSU9SIERFIEPTTVBVVE98fFVTX1JFQ0lCSU89Q2FybG9zIFJlc2VuZGl6IENydXp8fElNUE9SVEU9MTAwMHx8VVNfUkVWSVNPPVNpbiB2YWxvcnx8TlVNUkVDPTA0NDEx");
            VOIA.setCadenaDigital("Q09OQ0VQVE89UmVpbnRlZ3JvIE9QfHxOVU1SRUlOPUswMDAwMDN8fEFOSU9IPTIwMTF8fEZFQ0hBSU1QUj0yNi8wNC8yMDEyfHxGRUNIQT0yNS8wNC8yMDEyfHxERVBFTkRFTkNJQT1FU0NVRUxBIFNVUEVSSU9SIERFIEPTTVBVVE98fFVTX1JFQ0lCSU89Q2FybG9zIFJlc2VuZGl6IENydXp8fElNUE9SVEU9MTAwMHx8VVNfUkVWSVNPPVNpbiB2YWxvcnx8TlVNUkVDPTA0NDExMDEyfHxGRUNIQT0yNS8wNC8yMDEyfHxERVBFTkRFTkNJQT1FU0NVRUxBIFNVUEVSSU9SIERFIEPTTVBVVE98fFVTX1JFQ0lCSU89Q2FybG9zIFJlc2VuZGl6IENydXp8fElNUE9SVEU9MTAwMHx8VVNfUkVWSVNPPVNpbiB2YWxvcnx8TlVNUkVDPTA0NDEx");
                
            OrigenIngresosVO OI = new OrigenIngresosVO();
            IngresosVO IVO = new IngresosVO();
            
            IVO.setExentos("1000");
            IVO.setGravados("2000");
            IVO.setGravadoSinImp("1375");
            IVO.setGravadoConImp("625");
            IVO.setIva("100");
            IVO.setOtro("500");
            IVO.setTotal("3600");
            IVO.setProductos("ASESORIAS");
            IVO.setDerechos("CARTA PASANTE");
            IVO.setAprovechamiento("USO DE ESPACIO FÍSICO");
            // The same IngresosVO is set as products, rights, aprovechamientos and total, so
            // apartados 2 and 3 show the same amounts in each place.
            OI.setProductos(IVO);
            OI.setDerechos(IVO);
            OI.setAprovechamientos(IVO);
            OI.setTotal(IVO);
            
            OrigenIngresosCtasVO OIC = new OrigenIngresosCtasVO();
            OIC.setNumCta("0100231819");
            OIC.setTipoCta("DE INGRESOS AUTOGENERADOS");
            OIC.setSaldoInicial("60000");
            OIC.setIngresos("3000");
            OIC.setEgresos("3500");
            OIC.setSaldoDisponible("1008000");
            
            // Each addMovConcepto is paired with an addMovCantidad, keeping the two lists the same
            // length, as Apartado1 requires.
            OIC.addMovConcepto("NO DE CUENTA");
            OIC.addMovCantidad("8000");
            
            OIC.addMovConcepto("INGRESOS AUTOGENERADOS");
            OIC.addMovCantidad("10000");
            
            OIC.addMovConcepto("OTROS PAGOS");
            OIC.addMovCantidad("900000");
            
            OIC.setDisponible("1560000");
            OIC.setImpuestos("50000");
            
            // Four more identical concept and amount pairs, added in step like the ones above.
            for(int i = 0;i < 4;i++){
                OIC.addMovConcepto("prueba");
                OIC.addMovCantidad("200");
            }
            
            for(int i = 0; i < 1; i++) {
                OI.setApartado1(OIC);
            }
            EmpleadoVO Emp = new EmpleadoVO();
            Emp.setTitulo("M. EN C. ");
            Emp.setNombre("ANA");
            Emp.setApellidoP("MORALES");
            Emp.setApellidoM("RUIZ");
            Emp.setPuesto("JEFE DE ÁREA");
            VOIA.setJefeDepto(Emp);
             
            Emp = new EmpleadoVO();
            Emp.setTitulo("M. EN C. ");
            Emp.setNombre("LUIS");
            Emp.setApellidoP("TORRES");
            Emp.setApellidoM("DIAZ");
            Emp.setPuesto("JEFE DE ÁREA2");
            VOIA.setDirector(Emp);
            
            Emp = new EmpleadoVO();
            Emp.setTitulo("M. EN C. ");
            Emp.setNombre("MARIA");
            Emp.setApellidoP("GOMEZ");
            Emp.setApellidoM("ORTIZ");
            Emp.setPuesto("JEFE DE ÁREA3");
            VOIA.setDirAdmo(Emp);
            
            OrigenEgresosVO OE = new OrigenEgresosVO();
            OrigenEgresosCtasVO OEC = new OrigenEgresosCtasVO();
            OEC.setBanco("BANCOMER BBVA");
            OEC.setNumCta("1.2.3.4");
            OEC.setRendimiento("RENDIMIENTO");
            OEC.setSaldoBancos("5000");
            OEC.setSaldoLibros("2000");
            // Tipo 0 puts this account under "INGRESOS PROPIOS" in apartado 4, with its real
            // values.
            OEC.setTipo(0);
            OE.setApartado4(OEC);
            OE.setDependencia("O2B000-ESIME CULHUACAN");
            OE.setFecha("03 DE JULIO DEL 2012");
            OE.setMesRendimiento("JUNIO");
            OE.setTotal("30000");
            
            OrigenEgresosRealesVO OER = new OrigenEgresosRealesVO();
            DetalleOPVO DET = new DetalleOPVO();
            for(int i = 1; i < 3; i ++ ){
                OER.setCapitulo("CAPITULO_"+i);
                OER.setNombreCapitulo("NOMBRE CAPITULO_"+i);
                for(int j = 1; j < 3; j ++) {
                    DET.setLea("LEA_"+j);
                    DET.setProyecto("PROYECTO_"+j);
                    DET.setPartida("PARTIDA_"+j);
                    DET.setBruto(i+"000");
                    DET.setConcepto("CONCEPTO_"+j);
                    
                    OER.setPresupuesto(DET);
                }
                OE.setApartado5(OER);

            }
            // This later total is the one in effect when the report is built.
            OE.setTotal("50000");
            OI.setDependencia("");
            OI.setFecha("");
            OI.setTotal(IVO);
            
            
            VOIA.setIngreso(OI);
            VOIA.setEgreso(OE);
            OrigenAutogeneradosQRV2 report = new OrigenAutogeneradosQRV2();            
            // createPdf returns the stamped PDF, whose bytes are written to the file and the
            // stream closed before the viewer opens it.
            fos.write(report.createPdf(VOIA).toByteArray());
            fos.close();
            //abre el documento
            Executable.openDocument("C://Users//usuario//Desktop//ReporteOIA.pdf");
           
        } catch (Exception ex) {    
            // Any failure while building or writing is only printed.
            ex.printStackTrace(); 
        }  
    }
    
}
