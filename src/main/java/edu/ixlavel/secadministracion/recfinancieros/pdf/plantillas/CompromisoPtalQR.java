/*
 * Builds a budget-commitment PDF on US Letter paper from a CompromisoPtalVO and returns it as an
 * in-memory byte stream. createPdf stores the value object and a five-font table in static fields,
 * splits the detail rows into pages, and repeats the same sequence of helpers on every page:
 * header images and title, number/year/month and dependency tables, the
 * resource/justification/month-amount table, signature lines and blocks with the QR image, the
 * page number, and the footer dates. The tables flow through the Document, while lines, signature
 * images, the QR and footer text are drawn at fixed coordinates on the writer's content layers.
 * All helpers read the shared static state, so Fuentes and the assignment of datos must come
 * before any of them.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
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
import com.lowagie.text.pdf.PdfGState;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.tools.Executable;

import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.CompromisoPtalVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.DependenciaVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.DetalleVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EtiquetaEstadoVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;
import edu.ixlavel.sectecnica.utils.qrcode.BarcodeQRCode;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Collection;

public class CompromisoPtalQR extends PdfPageEventHelper implements PdfBuilder{
    /**
     * Value object of the document being built; every static helper reads it, and createPdf
     * replaces it on each call.
     */
    private static CompromisoPtalVO datos;
    /**
     * Five fonts filled by Fuentes: 0 regular 8 pt for values, 1 bold 10 pt for titles, 2 bold 9
     * pt for headers, 3 regular 7 pt for signer names, 4 bold 11 pt for the commitment number.
     */
    private static Font[] fonts= new Font[5];
    /**
     * Page count for the current document, computed in createPdf before any page is drawn and
     * printed by GCPaginas as the "de" part.
     */
    private static int pagtotal=1;
    /**
     * One-based number of the page being drawn, set at the top of each loop pass so GCPaginas
     * prints the right page.
     */
    private static int pag=1;
    /**
     * Implementación del método de PdfBuilder que genera reporte en
     * formato.pdf.
     * Genera formato de Compromiso de Presupuesto con Código Bidimensional
     *
     * @param object CompromisoPtalVO con los datos del compromiso
     * @return baos ByteArrayOutputStream del Reporte
     */
    @Override
    public ByteArrayOutputStream createPdf(Object object) throws Exception {
        // Every helper reads the static datos, fonts, pag and pagtotal, so each call to createPdf
        // replaces the state shared by all instances. Calls are serialized on the class so two
        // documents never mix each other's data.
        synchronized (CompromisoPtalQR.class) {
        // datos is static, so this assignment through this replaces the value object for every
        // instance.
        this.datos = (CompromisoPtalVO)object;
        // Letter size with left 50, right 50, top 20 and bottom 10 point margins; the small top
        // and bottom margins leave room for the absolutely drawn header images and footer.
        Document document = new Document(PageSize.LETTER,50,50,20,10);
        document.setMarginMirroring(true);
        // Must run before any helper, because they all index into fonts.
        Fuentes();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Collection col;
        // The details are copied into a fresh list; a null collection becomes an empty list, which
        // still gives one page with only headers and the total row.
        if(datos.getDetalles()!= null){
            col = new ArrayList(datos.getDetalles());
        }else{
            col = new ArrayList();
        }
        // A page holds 12 detail rows unless the resource text is long, in which case rows are
        // taken away for it. Integer math: with a 40-character resource, 4*40/34 = 4, so 8 rows
        // per page and espacio = 40/34 = 1; with 20 characters, 80/34 = 2 gives 10 rows and
        // espacio 0. Math.max keeps at least one row.
        int totalRows = 12;
        int tamRec=datos.getRecurso().length();
        int espacio=0;
        if(tamRec>17){
            totalRows=Math.max(1,12-(4*tamRec/34));
            espacio=(tamRec/34);
        }
        // Ceiling division; 12 details at 12 rows give 11/12+1 = 1 page, 13 give 2, and an empty
        // list gives -1/12 = 0 (Java truncates toward zero), plus 1, so 1 page.
        pagtotal=(col.size()-1)/totalRows+1;
        
        try{
           PdfWriter writer = PdfWriter.getInstance(document, baos);
           // AES-128 encryption with null passwords and only the printing permission flag, so the
           // file opens without a password while other permissions stay unset.
           writer.setEncryption(null,null,PdfWriter.ALLOW_PRINTING, PdfWriter.ENCRYPTION_AES_128);
           document.open();
           CPInfoPDF(document);
           
           // Each pass draws one complete page with the same layout; only the detail slice and the
           // page number change.
           for(int pagina=0;pagina<pagtotal;pagina++){
                pag=pagina+1;
                // Details for this page, picked by one-based position: page p takes positions
                // p*totalRows+1 through (p+1)*totalRows, so with 8 rows page 1 takes items 9 to
                // 16.
                ArrayList al = new ArrayList();
                int aux=1;
                int enviar = 12-espacio;
                // The whole list is scanned on every page, so aux ends at size+1 whatever the
                // page.
                for(DetalleVO deVO:(ArrayList<DetalleVO>)col){
                    if(aux>pagina*totalRows){
                        if(aux <= pagina*totalRows+totalRows){
                            al.add(deVO);
                        } 
                    }
                    aux++;
                }
                // With aux = size+1, this holds when the detail count is greater than
                // (pagina+1)*totalRows - 3; for 12 details at 12 rows on page 0, 13 > 10, so
                // enviar becomes 12 instead of 12-espacio.
                if(aux>pagina*totalRows+totalRows-2){
                    enviar=totalRows;
                }
                
                // Flowing tables are added first in top-to-bottom order, then the fixed-position
                // drawings, which do not depend on where the tables ended.
                tituloCP(document);
                Contenido(document);
                DetallesComp(document,al,enviar,totalRows);
                LineasFirmas(writer);
                Firmas(writer,document );
                GCPaginas(writer);
                FechasCadenaImprimo(writer,datos.getCadDigi(),datos.getFechaAutorizo(),datos.getFechaImprecion(),datos.getFechaRegistro(),datos.getImprimio());
                // No page break after the last page, so the document does not end with a blank
                // page.
                if(pagina<pagtotal-1){
                    document.newPage();
                }
            
            }
           
        }catch(Exception de){
            // Failures from the writer or the page helpers that escape their own catches reach the
            // caller; the document is then left unclosed and no bytes are returned.
            throw de;
        }
        
        
        // Closing writes the rest of the PDF into baos; the stream is complete only after this
        // call.
        document.close();
        return baos;
        }
    }
    /**
     * Establece la Informacion de los PDFs.
     * 
     * @param document objeto tipo Document
     * @return Void
     */
    private static void CPInfoPDF(Document document){
        // Title, creator and author strings stored as the PDF's metadata.
        document.addTitle("Compromiso Presupuestal");
        document.addCreator("SECRETARÍA DE ADMINISTRACIÓN");
        document.addAuthor("DIRECCIÓN DE RECURSOS FINANCIEROS");
    }
    /**
     * Agrega la imagen del Escudo del IPN a la izquierda de la página.
     *
     * @param document objeto tipo Document
     * @return Void
     */
    private static void imagen(Document document) {
        try {
            // The image location comes from a configuration property; if it is missing or cannot
            // be loaded, the catch prints the error and the page is drawn without this image.
            Resources r = Resources.getInstance();
            String urlpath = r.getProperty("url.img.escudo.ipn");
            Image img = Image.getInstance(urlpath);
            // Absolute position at the top left of the page (x 70, y 705), so the image does not
            // take space in the flowing content; scaleToFit keeps the aspect ratio within 55x55
            // points.
            img.setAbsolutePosition(70f, 705f);
            img.scaleToFit(55f,55f);
            document.add(img);           
        } catch (Exception e) {
            System.out.println('S'+e.toString()+'S');
        }
    }
    /**
     * Agrega la imagen del Escudo de la SEP a la derecha de la página.
     *
     * @param document objeto tipo Document
     * @return Void
     */
    private static void imagen2(Document document) {
        try {
            Resources r = Resources.getInstance();
            String urlpath = r.getProperty("url.img.escudo.sep");
            Image img = Image.getInstance(urlpath);
            // Same top band as the left image but at x 515, near the right edge of the 612-point
            // wide page, fitted within 53x53 points.
            img.setAbsolutePosition(515f, 705f);
            img.scaleToFit(53f,53f);
            document.add(img);           
        } catch (Exception e) {
            System.out.println('S'+e.toString()+'S');
        }
    }
    /**
     * Asigna los EstiloS de fuente que se utilizan en el Documento.
     * @return Void
     */
    private static void Fuentes(){
            // The first constructor argument is the same family code for all five fonts; only size
            // and style differ.
            fonts[0]= new Font(8,8);
            fonts[1]= new Font(8,10,Font.BOLD);
            fonts[2]= new Font(8,9,Font.BOLD);
            fonts[3]= new Font(8,7);
            fonts[4]= new Font(8,11,Font.BOLD);
    }
    /**
     * Titulo de los Compromisos Presupuestales
     * @param document objeto tipo Document
     * @return Void
     */
    private static void tituloCP(Document document){
        imagen(document);
        imagen2(document);
        try{
            // A single bordered cell holds three centered blocks: institution name, secretariat
            // and directorate lines, and the document type.
            PdfPTable table = new PdfPTable(1);//para el encabezado
            table.setSpacingBefore(5);
            table.setWidthPercentage(100);
            //Titulo en tabla
            Paragraph titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL",fonts[1]);
            titulo.setAlignment(PdfPTable.ALIGN_CENTER);
            PdfPCell cell= new PdfPCell(new Paragraph("\n"));
            cell.addElement(titulo);
            titulo = new Paragraph("SECRETARÍA DE ADMINISTRACIÓN\nDIRECCIÓN DE RECURSOS FINANCIEROS",fonts[2]);
            titulo.setAlignment(PdfPTable.ALIGN_CENTER);
            cell.addElement(titulo);
            // getCompro() equal to 1 selects the budget-sufficiency title; any other value prints
            // the commitment title.
            if(datos.getCompro()==1){
                titulo = new Paragraph("SUFICIENCIA PRESUPUESTAL",fonts[1]);
            }else{
                titulo = new Paragraph("COMPROMISO PRESUPUESTAL",fonts[1]);
            }
            titulo.setAlignment(PdfPTable.ALIGN_CENTER);
            titulo.setSpacingBefore(8);
            titulo.setSpacingAfter(5);
            cell.addElement(titulo);
            cell.setBorderWidth(1.2f);
            table.addCell(cell);
            document.add(table);
        }catch(Exception de){}
    }
    /**
     * Tabla de los Datos principales de un Compromiso
     * @param document objeto tipo Document
     * @return Void
     */
    private static void Contenido(Document document){
        try{
            // Three equal columns at 35% of the page width, pushed to the right edge: a gray
            // header row followed by the number, year and month values.
            PdfPTable table= new PdfPTable(3);//Tabla para no., año,Mes
            float grayColor = 0.9f;
            float[] widths2 = {3f, 3f, 3f};
            // Only the second width, 1.2, is used in this method, for every cell border.
            float[] bG={0.01f,1.2f};//Definicion de BorderWidth
            table.setWidths(widths2);
            table.setSpacingBefore(18);
            table.setWidthPercentage(35);
            table.setHorizontalAlignment(Element.ALIGN_RIGHT);
            PdfPCell cell = new PdfPCell(new Paragraph("NÚMERO", fonts[2]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setPaddingTop(2);                
                cell.setPaddingBottom(4);
                cell.setBorderWidth(bG[1]);
                cell.setBackgroundColor(new GrayColor(grayColor));
                table.addCell(cell);
            cell = new PdfPCell(new Paragraph("AÑO", fonts[2]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setPaddingTop(2);                
                cell.setPaddingBottom(4);
                cell.setBorderWidth(bG[1]);
                cell.setBackgroundColor(new GrayColor(grayColor));
                table.addCell(cell);
            cell = new PdfPCell(new Paragraph("MES", fonts[2]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setPaddingTop(2);                
                cell.setPaddingBottom(4);
                cell.setBorderWidth(bG[1]);
                cell.setBackgroundColor(new GrayColor(grayColor));
                table.addCell(cell);
            // The number uses the largest bold font so it stands out from the year and month.
            cell = new PdfPCell(new Paragraph(datos.getNumero(), fonts[4]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setPaddingTop(2);                
                cell.setPaddingBottom(4);
                cell.setBorderWidth(bG[1]);
                table.addCell(cell);
            // Concatenating with an empty string turns the year into text.
            cell = new PdfPCell(new Paragraph(datos.getAnio()+"", fonts[0]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setPaddingTop(2);                
                cell.setPaddingBottom(4);
                cell.setBorderWidth(bG[1]);
                table.addCell(cell);
            cell = new PdfPCell(new Paragraph(datos.getMes(), fonts[0]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setPaddingTop(2);                
                cell.setPaddingBottom(4);
                cell.setBorderWidth(bG[1]);
                table.addCell(cell);
            document.add(table);
            
            // Second table at full width, split 9:4 between the dependency name and the commitment
            // type.
            table = new PdfPTable(2);//Tabla para Datos de Dependecia y Tipo
            float[] widthdep = {9f, 4f};
            table.setWidths(widthdep);//por las celdas
            table.setSpacingBefore(18);
            table.setWidthPercentage(100);
            
            cell = new PdfPCell(new Paragraph("DEPENDENCIA POLITÉCNICA", fonts[2]));
                
                cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
                cell.setBorderWidth(bG[1]);
                cell.setPaddingTop(4);                
                cell.setPaddingBottom(6);
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setBackgroundColor(new GrayColor(grayColor));
                table.addCell(cell);
            cell = new PdfPCell(new Paragraph("TIPO DE COMPROMISO", fonts[2]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setBorderWidth(bG[1]);
                cell.setPaddingTop(4);                
                cell.setPaddingBottom(6);
                cell.setBackgroundColor(new GrayColor(grayColor));
                table.addCell(cell);
                
                DependenciaVO depvo = datos.getDependencia();
                // A missing dependency is replaced by an empty DependenciaVO so getNombre can be
                // called.
                if(depvo==null){depvo = new  DependenciaVO();}
            cell = new PdfPCell(new Paragraph(depvo.getNombre(), fonts[0]));
                cell.setBorderWidth(bG[1]);
                cell.setPaddingTop(4);                
                cell.setPaddingBottom(6);
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                table.addCell(cell);
            cell = new PdfPCell(new Paragraph(datos.getTipo(), fonts[0]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
                cell.setBorderWidth(bG[1]);
                cell.setPaddingTop(4);                
                cell.setPaddingBottom(6);
                table.addCell(cell);
            document.add(table);
        }catch (Exception e)
        {}
    }
    /**
     * Detalles de los Compromiso presupuestal(Tabla de Tipos de recurso)
     * y TabladTotales
     * @param document objeto Document
     * @param det detalles de la página actual
     * @param totalRows int filas a enviar para la página
     * @param cant int filas de detalle por página
     * @return Void
     */
    private static void DetallesComp(Document document,ArrayList det, int totalRows, int cant){ 
        // The static fields are read into locals first because the header-label array declared
        // below is also named datos and hides the field for the rest of the method.
        String total=datos.getTotal();
        
        String recurso=datos.getRecurso();
        String cvlPres=datos.getClavePresupuestal();
        DetalleVO DetaVO;
        // Proyecto, actividad and partida are taken from the first detail on this page and printed
        // once for the whole page; an empty page falls back to an empty DetalleVO.
        if(det.size()>0){
            DetaVO=(DetalleVO)det.get(0);            
        }else{
            DetaVO=new DetalleVO();
        }
        
        String Justi=datos.getJustificacion();
        String LEA=datos.getLEA();
        try{
            PdfPCell cellSinBorde = new PdfPCell();
            cellSinBorde.setBorder(0);
            cellSinBorde.setBorderWidth(0);
            float grayColor = 0.9f;
            float[] bG={0.5f,1.2f};//BorderWidth
            PdfPCell cell;
            // Single-column outer table with three rows: the resource data table, four empty
            // borderless cells as vertical spacing, and a row pairing the justification with the
            // month/amount table.
            PdfPTable tablaPrincipal= new PdfPTable(1);
                tablaPrincipal.setSpacingBefore(18);
                tablaPrincipal.setWidthPercentage(100);
                tablaPrincipal.setHorizontalAlignment(Element.ALIGN_RIGHT);
                //Construccion de TablaDatos*******************
                    String[] datos = {"TIPO RECURSO", "CLAVE PRESUPUESTAL","LEA", "PROYECTO", 
                                "ACTIVIDAD ESPECIFICA", "PARTIDA"};
                    // Relative widths; the resource type and budget key columns are wider than the
                    // four short code columns.
                    float[] widthsTDatos = {0.7f,1.0f,0.5f,0.5f,0.5f,0.5f};
                PdfPTable tableDatos = new PdfPTable(datos.length);//Para Datos de Recurso
                    tableDatos.setWidths(widthsTDatos);
                    tableDatos.setWidthPercentage(100);
                    tableDatos.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    // One gray header cell per label, so the column count of tableDatos always
                    // matches the label array.
                    for(int i=0;i<datos.length;i++){
                        cell = new PdfPCell(new Paragraph(datos[i], fonts[2]));
                            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                            cell.setPaddingTop(5);
                            cell.setPaddingBottom(7);
                            cell.setBorderWidth(bG[1]);
                            cell.setBackgroundColor(new GrayColor(grayColor));
                            tableDatos.addCell(cell);
                    }
                    PdfPCell cellG = new PdfPCell(new Paragraph(recurso, fonts[0]));                                             
                        cellG.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cellG.setPaddingTop(5);
                        cellG.setPaddingBottom(7);
                        cellG.setBorderWidth(bG[1]);
                        tableDatos.addCell(cellG);
                    cellG = new PdfPCell(new Paragraph(cvlPres, fonts[0]));
                        cellG.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cellG.setPaddingTop(5);
                        cellG.setPaddingBottom(7);
                        cellG.setBorderWidth(bG[1]);
                        tableDatos.addCell(cellG);
                    cellG = new PdfPCell(new Paragraph(LEA, fonts[0]));
                        cellG.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cellG.setPaddingTop(5);
                        cellG.setPaddingBottom(7);
                        cellG.setBorderWidth(bG[1]);
                        tableDatos.addCell(cellG);
                    cellG = new PdfPCell(new Paragraph(DetaVO.getProyecto(), fonts[0]));
                        cellG.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cellG.setPaddingTop(5);
                        cellG.setPaddingBottom(7);
                        cellG.setBorderWidth(bG[1]);
                        tableDatos.addCell(cellG);
                    // Concatenating with an empty string makes a printable value from whatever
                    // type getActividad returns.
                    cellG = new PdfPCell(new Paragraph(DetaVO.getActividad()+"", fonts[0]));
                            cellG.setHorizontalAlignment(Element.ALIGN_CENTER);
                            cellG.setPaddingTop(5);
                            cellG.setPaddingBottom(7);
                            cellG.setBorderWidth(bG[1]);
                            tableDatos.addCell(cellG);
                    cellG = new PdfPCell(new Paragraph(DetaVO.getPartida(), fonts[0]));
                            cellG.setHorizontalAlignment(Element.ALIGN_CENTER);
                            cellG.setPaddingTop(5);
                            cellG.setPaddingBottom(7);
                            cellG.setBorderWidth(bG[1]);
                            tableDatos.addCell(cellG);
                PdfPCell cellDatos = new PdfPCell(tableDatos);
                tablaPrincipal.addCell(cellDatos);
                //Termino seccion de TablaDatos*****************************
                //Justificacion-QR en Columna*******************************
                PdfPTable tableJustiQR = new PdfPTable(1);
                    tableJustiQR.setWidthPercentage(100);
                    tableJustiQR.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    // Two stacked cells: a gray centered heading, then the justification text
                    // aligned left.
                    for(int i=0;i<2;i++){
                        if(i==0){
                            cell = new PdfPCell(new Paragraph("JUSTIFICACION", fonts[2]));
                            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                            cell.setBackgroundColor(new GrayColor(grayColor));
                        }else{
                            cell = new PdfPCell(new Paragraph(Justi, fonts[0]));
                                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                        }
                            cell.setBorderWidth(bG[1]);
                            tableJustiQR.addCell(cell);
                    }
                    PdfPCell cellJustiQR = new PdfPCell(tableJustiQR);
                    // The outer cell has no border; the inner table draws its own borders.
                    cellJustiQR.setBorder(0);
                //Termino seccion de Justificacion-QR***********************
                //Construccion de Tabla.1Meses*******************
                    PdfPTable tableMeses = new PdfPTable(2);
                        tableMeses.setWidthPercentage(100);
                        tableMeses.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    // First pass writes the month heading, second pass the committed-amount
                    // heading.
                    for(int i=0;i<2;i++){
                        if(i==0){
                            cell = new PdfPCell(new Paragraph("MES DE AFECTACION", fonts[2]));                                                  
                        }else{
                            cell=new PdfPCell(new Paragraph("COMPROMETIDO", fonts[2]));
                        }
                        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell.setPaddingTop(5);
                        cell.setPaddingBottom(7);
                        cell.setBorderWidth(bG[1]);
                        cell.setBackgroundColor(new GrayColor(grayColor));
                        tableMeses.addCell(cell);
                    }
                    // One row per detail of this page, with the month centered and the amount
                    // right-aligned; the number of rows sets how tall this table gets.
                    for(int i=0;i<det.size();i++){
                        DetalleVO DtVO=(DetalleVO)det.get(i);
                        cell=new PdfPCell(new Paragraph(DtVO.getMesAfectacion(), fonts[0]));
                                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                                cell.setPaddingTop(5);
                                cell.setPaddingBottom(7);
                                cell.setBorderWidth(bG[1]);
                                tableMeses.addCell(cell);
                        cell=new PdfPCell(new Paragraph(DtVO.getComprometido(), fonts[0]));
                                cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                                cell.setPaddingTop(5);
                                cell.setPaddingBottom(7);
                                cell.setBorderWidth(bG[1]);
                                tableMeses.addCell(cell);
                    }
                    // The total row prints datos.getTotal() as given; it is not added up from the
                    // detail amounts, so it reflects the whole commitment on every page.
                    PdfPCell cellTot=new PdfPCell(new Paragraph("TOTAL COMPROM.", fonts[2]));        
                                cellTot.setHorizontalAlignment(Element.ALIGN_CENTER);                        
                                cellTot.setPaddingTop(5);
                                cellTot.setPaddingBottom(7); 
                                cellTot.setBackgroundColor(new GrayColor(grayColor));
                                cellTot.setBorderWidth(bG[1]);
                                tableMeses.addCell(cellTot);
                    PdfPCell cellTot1=new PdfPCell(new Paragraph(total, fonts[0]));            
                                cellTot1.setHorizontalAlignment(Element.ALIGN_RIGHT);              
                                cellTot1.setPaddingTop(5);
                                cellTot1.setPaddingBottom(7);
                                // Border mask 15 enables the top, bottom, left and right borders
                                // of the total cell.
                                cellTot1.setBorder(15);
                                cellTot1.setBorderWidth(bG[1]);        
                                cellTot1.setBorderWidth(bG[1]);
                                tableMeses.addCell(cellTot1);
                    PdfPCell cellMeses =new PdfPCell(tableMeses);
            //Termino seccion de Meses y Comprometido*******************
                //Llenado a columnas con celdas vacias
                for(int i=0;i<4;i++){ tablaPrincipal.addCell(cellSinBorde);}
            //Meter las dos tablas en otra tabla***********************
                float[] widthsJustiMeses = {0.9f,0.05f,1f};
                PdfPTable tableJustiMeses = new PdfPTable(3);
                    tableJustiMeses.setWidths(widthsJustiMeses);
                    tableJustiMeses.setWidthPercentage(100);
                    tableJustiMeses.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    tableJustiMeses.addCell(cellJustiQR);
                    tableJustiMeses.addCell(cellSinBorde);
                    tableJustiMeses.addCell(cellMeses);
                PdfPCell cellJustiMeses = new PdfPCell(tableJustiMeses);
                 cellJustiMeses.setBorder(0);
                 tablaPrincipal.addCell(cellJustiMeses);
            //*********************************************************
            document.add(tablaPrincipal);
        }catch(Exception e){}
    }
    /**
     * Draws lines over the Signature space for each Autorizo, Vo.Bo and Elabora.
     * @param writer PdfWriter file
     * @return Void
     */    
    private static void LineasFirmas(PdfWriter writer){
        //Creacion de lineas en los espacios de firmas correspondientes*******************
        PdfContentByte cb = writer.getDirectContent();
        cb.setLineWidth(1f);//Linea de la izq
        //LineTo para definir las rectas width=500/3=166 aprox 10 pixeles de separacion entre rectas
        cb.moveTo(70, 140);
        cb.lineTo(230,140);
        //LineTo para definir las rectas width=500/3=166 aprox
        cb.moveTo(390, 140);
        cb.lineTo(540,140);
        //LineTo para definir las rectas width=500/3=166 aprox
        cb.moveTo(220, 60);
        cb.lineTo(390,60);
        // One stroke paints all three subpaths built above.
        cb.stroke();
        cb.closePathStroke();
        cb.closePath();
        //*******************************************
    }
    /**
     * Agrega la imagen de una firma en la posición indicada.
     * @param document objeto Document
     * @param imgUrl ruta de la imagen de la firma
     * @param x posición horizontal
     * @param y posición vertical
     */
    private static void imagenFirma(Document document, String imgUrl,int x,int y){
        try {
            // Any failure, including a missing or unreadable image path, ends in the empty catch,
            // so the signature is simply left out.
            Resources.getInstance();
            Image img = Image.getInstance(imgUrl);            
            img.setAbsolutePosition(x,y);
            // Stretched to exactly 135x45 points regardless of the source aspect ratio, so it fits
            // above the 140-point line at the given position.
            img.scaleAbsolute(135f,45f);
             
            document.add(img);
        } 
        catch (Exception e) {

        }
    }
     /**
     * Agrega la imagen de la firma del Vo.Bo.
     * @param writer objeto PdfWriter
     * @param imgUrl ruta de la imagen de la firma
     * @param x posición horizontal
     * @param y posición vertical
     * @return Void
     */
    private static void imagenFirmaVobo(PdfWriter writer,String imgUrl, int x, int y) {
        try {
            // The under-content layer puts the image beneath text drawn on the normal layer, so
            // the signer's name and title print over it.
            PdfContentByte cb = writer.getDirectContentUnder(); 
            PdfGState gstate = new PdfGState();
            gstate.setFillOpacity(1f);
            gstate.setStrokeOpacity(1f);
            // The path comes from the signer's data; a load failure is printed and the page
            // continues without this image.
            Image image = Image.getInstance(imgUrl);
            cb.saveState();
                cb.setGState(gstate);
                // The matrix scales the image to 240 points wide by 80 high with its lower-left
                // corner at (x, y).
                cb.addImage(image, 240, 0, 0, 80, x, y);
            // Restoring undoes the graphics state so the opacity settings do not carry over to
            // later drawing.
            cb.restoreState();
        }
        catch (Exception e) {
            e.printStackTrace();
            System.out.println('S'+e.toString()+'S');
        }
    }
    /**
     * Creates the signature blocks, with their titles, for
     * Autorizo, Vo.Bo, and Elabora.
     * 
     * @param writer PdfWriter file
     * @param document Document
     * @return Void
     */
    private static void Firmas(PdfWriter writer, Document document){
        // One ColumnText is reused for the three blocks; each setSimpleColumn sets a new heading
        // and rectangle, addText appends the signer lines, and go() renders that block before the
        // next one starts.
        PdfContentByte cb = writer.getDirectContent();
        try{
            ColumnText ct=new ColumnText(cb);            
                // Left block from x 50 to 256 (half of the 612-point page width minus 50) and y
                // 120 to 220, 10-point leading, centered text.
                ct.setSimpleColumn(new Phrase("ELABORÓ\n",fonts[2]),50f,120f,PageSize.LETTER.getWidth()/2-50,220f,10f,Element.ALIGN_CENTER);
                    EmpleadoVO elabora =datos.getElabora();
                    // A missing signer becomes an empty EmpleadoVO so its getters can be called.
                    if(elabora==null){elabora = new EmpleadoVO();}
                    String imgUrl=elabora.geUrlFirma();
                    // The image sits at (80, 145), just above the left line at y 140.
                    imagenFirma(document,imgUrl,80,145);
                    String datosFirmante = elabora.getTitulo()+" "+elabora.getNombre()+" "+elabora.getApellidoP()+" "
                        +elabora.getApellidoM()+"\n"+elabora.getPuesto();
                    ct.addText(new Phrase(datosFirmante,fonts[3]));
                    // The six line breaks push the role label below the signature image and line.
                    ct.addText(new Phrase("\n\n\n\n\n\nRESPONSABLE ADMINISTRATIVO\n",fonts[0]));
                ct.go();
            // Right block from x 356 to 562 (page width/2 + 50 to width - 50), same height band as
            // the left one.
            ct.setSimpleColumn(new Phrase("AUTORIZÓ\n",fonts[2]),PageSize.LETTER.getWidth()/2+50,120f,PageSize.LETTER.getWidth()-50,220f,10f,Element.ALIGN_CENTER);
                EmpleadoVO autoriza = datos.getAutoriza();
                if(autoriza==null){autoriza = new EmpleadoVO();}
                imgUrl=autoriza.geUrlFirma();
                imagenFirma(document,imgUrl,390,145);
                datosFirmante = autoriza.getTitulo()+" "+autoriza.getNombre()+" "+autoriza.getApellidoP()+" "
                        +autoriza.getApellidoM()+"\n"+autoriza.getPuesto();
                ct.addText(new Phrase(datosFirmante,fonts[3]));
                ct.addText(new Phrase("\n\n\n\n\n\nTITULAR DEL AREA",fonts[0]));
            ct.go();
            // Third block centered on the page from x 206 to 406 and lower down, y 40 to 140,
            // above the center line at y 60.
            ct.setSimpleColumn(new Phrase("Vo.Bo.\n",fonts[2]),PageSize.LETTER.getWidth()/2-100,40f,PageSize.LETTER.getWidth()/2+100,140f,10f,Element.ALIGN_CENTER);
                EmpleadoVO vobo = datos.getVoBo();
                if(vobo==null){vobo = new EmpleadoVO();}
                imgUrl=vobo.geUrlFirma();
                // Drawn under the text at (185, 45), 240x80 points, so it lies behind the centered
                // block.
                imagenFirmaVobo(writer,imgUrl,185,45);
                // The QR goes in the lower left corner at (50, 25), 80x80 points; it is drawn here
                // so it shares the page with the signatures.
                imagenQR(writer, 50, 25,80,80);
               
            datosFirmante = vobo.getTitulo()+" "+vobo.getNombre()+" "+vobo.getApellidoP()+" "
                    +vobo.getApellidoM()+"\n"+vobo.getPuesto();
            ct.addText(new Phrase(datosFirmante,fonts[3]));
            ct.addText(new Phrase("\n\n\n\n\n\nDIRECTOR DE RECURSOS FINANCIEROS",fonts[0]));
                ct.go();
             cb.closePath();
        }catch(Exception e){}
        
    }
     /**
     * Agrega la imagen del Codigo Bidimensional(QR)
     * @param writer objeto PdfWriter
     * @param x posición horizontal
     * @param y posición vertical
     * @param img_width ancho de la imagen
     * @param img_height alto de la imagen
     */
     private static void imagenQR(PdfWriter writer, int x, int y,int img_width, int img_height) {
        try {
            PdfContentByte cb = writer.getDirectContentUnder(); 
            PdfGState gstate = new PdfGState();
            
            gstate.setFillOpacity(1f);
            gstate.setStrokeOpacity(1f);
            
            // getQRCode returns null for a null or empty string or a failed encoding; the next
            // line then throws and the catch prints the error, so no QR is drawn.
            Image imgQR = getQRCode(datos.getCadenaQR());
            
            imgQR.setGrayFill(0.9f);
            imgQR.setAlignment(Image.TEXTWRAP);
            
            cb.saveState();
                cb.setGState(gstate);
                // Matrix scaling the QR to img_width by img_height points with its lower-left
                // corner at (x, y).
                cb.addImage(imgQR, img_width, 0, 0, img_height, x , y);
            cb.restoreState();
        }
        catch (Exception e) {
            e.printStackTrace();
            System.out.println('S'+e.toString()+'S');
        } 
    }
    /**
     * Creates the numbers for the pages.
     * @param writer PdfWriter file
     * @return Void
     */
    private static void GCPaginas(PdfWriter writer){
        try{
            PdfContentByte cb = writer.getDirectContent();
            BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.WINANSI, false);
            // Built from the static pag and pagtotal, so createPdf must set both before calling
            // this, e.g. "Pagina 2 de 3".
            String pagina="Pagina "+String.valueOf(pag)+" de "+String.valueOf(pagtotal);            
                float tsize=5;
                cb.setFontAndSize(bf, tsize);
                cb.saveState();
                cb.beginText();
                // x = 612 - 90 = 522, on the same y 20 baseline as the footer dates, which occupy
                // the left side.
                cb.moveText(PageSize.LETTER.getWidth() -90, 20);
                cb.showText(pagina);
                cb.endText();
                cb.restoreState();
        }catch (Exception e){ 
        }
    }
    /**
     * Se agregan los datos de impresion al doccumento.
     * Como la cadena digital,fecha de autorizo el compromiso,
     * fecha de impresion, fecha de registro y quien imprimio
     * @param writer objeto PdfWriter,String con datos de impresion .PDF
     * @return Void
     */
    private static void FechasCadenaImprimo(PdfWriter writer, String CadDigi, 
                String FAutorizo, String FImpre,String FRegist,String Impri){
        try{
            PdfContentByte cb = writer.getDirectContent();
            BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.WINANSI, false);
                //Fecha Impresion
                float tsize=5;
                cb.setFontAndSize(bf, tsize);
                cb.saveState();
                cb.beginText();
                // moveText is relative to the start of the current line: the first date starts at
                // x 612 - 570 = 42, y 20.
                cb.moveText(PageSize.LETTER.getWidth()-570,20);                
                cb.showText("FECHA DE IMPRESION: "+FImpre);
                //Fecha Registro
                cb.moveText(PageSize.LETTER.getWidth()-500, 0);
                cb.showText("FECHA DE REGISTRO: "+FRegist);
                //Fecha Autorizo
                cb.moveText(PageSize.LETTER.getWidth()-500, 0);
                cb.showText("FECHA DE AUTORIZACION: "+FAutorizo);
                //Quien Imprimio
                cb.moveText(PageSize.LETTER.getWidth()-490, 0);
                cb.showText("IMPRIMIO: "+Impri);
                //Cadena Digital
                tsize=3;
                cb.setFontAndSize(bf, tsize);
                // 612 - 958 = -346 takes x from 388 back to 42, the start of the first date, and
                // -12 drops to y 8, so the digital string is printed in 3-point text on its own
                // line under the dates.
                cb.moveText(PageSize.LETTER.getWidth()-958, -12);
                cb.showText("CADENA DIGITAL:"+CadDigi);
                cb.endText();
                cb.restoreState();
        }catch (Exception e){}
        
    }
    /**
     * Pone la el estado en el que esta un compromiso  en *.pdf
     * 
     * @param writer objeto tipo PdfWriter
     * @return void
     */
    private static void GCEstado(PdfWriter writer){
        try{
            PdfContentByte cb = writer.getDirectContent();
            BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.WINANSI, false);
            EtiquetaEstadoVO eevo = new EtiquetaEstadoVO();
            String estado = eevo.getEtiqueta("Compromiso",datos.getEstado()); 
            if(datos.getEstado()==5 && datos.getCompro()==1)
            {
                estado="Presupuesto reservado para la dependencia politécnica";
            }
            float tsize=9;
                cb.setFontAndSize(bf, tsize);
                cb.saveState();
                cb.beginText();
                cb.moveText(60, 220);
                cb.showText(estado);
                cb.endText();
                cb.restoreState();
        }catch (Exception e){ 
        }
        
    }
    /**
     * Genera la imagen del Codigo Bidimensional(QR)
     * 
     * @param cadena de String con el QR
     * @return img_qr Image el QR para el PDF
     */
    public static Image getQRCode(String cadena){
        // A null or empty string gives no image, and so does an exception while building it;
        // callers get null in both cases.
        if(cadena!=null && !cadena.isEmpty()){
            // The QR is encoded from the full string each time; the other constructor arguments
            // are passed through as they stand.
            BarcodeQRCode qrcode = new BarcodeQRCode(cadena, 1, 1, null);
        try{
            return qrcode.getImage();
        }catch(Exception e){
            e.printStackTrace();
            return null;
        }
        }else{
            return null;
        }
    }
    /**
     * Builds a sample commitment with one detail per month, renders it through createPdf, writes
     * the bytes to a local file and opens it with the system's PDF viewer.
     */
    public static void main(String[]args) throws MalformedURLException, IOException, DocumentException{
        FileOutputStream fos = null;
        // The stream is opened before the try, so a failure to create the file ends main with an
        // exception instead of being printed.
        fos = new FileOutputStream("C:\\Users\\usuario\\Desktop\\ComPtlQR.pdf");
        try{
            CompromisoPtalVO CPQRVO=new CompromisoPtalVO();
            CPQRVO.setNumero("L300001");
            CPQRVO.setAnio(2013);
            CPQRVO.setMes("ABRIL");
            //Dependencia Politecnica**************************
                DependenciaVO depVO= new DependenciaVO();
                depVO.setNombre("COORDINACION DEL SISTEMA INSTITUCIONAL DE INFORMACION");
            CPQRVO.setDependencia(depVO);
            //**************************************************
            CPQRVO.setTipo("CONTRATO");
            // A 7-character resource is under the 17-character limit, so createPdf keeps 12 detail
            // rows per page.
            CPQRVO.setRecurso("FEDERAL");
            CPQRVO.setClavePresupuestal("II-B00-2-5-01-E010-21101-1");
            CPQRVO.setLEA("7");
            CPQRVO.setJustificacion("f. Acción y efecto de justificar o justificarse."
                    + "Conformidad con lo justo.Prueba convincente de una cosa."
                    + "catol. y teol. Santificación interior del hombre por la gracia."
                    + "impr. Justa medida del largo que han de tener los renglones que se ponen en el componedor."
                    + "inform. Alineación de la líneas de un texto para que todas empiecen y/o acaben en el mismo lugar de la página. La justificación puede ser izquierda, derecha, centrada o ambos lados.");
            CPQRVO.setCadenaQR("Aqui va la cadena de texto para generar el codigo de barra bidimencional(QR)");
            String []meses={"ENERO","FEBRERO","MARZO","ABRIL","MAYO","JUNIO","JULIO",
                            "AGOSTO","SEPTIEMBRE","OCTUBRE","NOVIEMBRE","DICIEMBRE",};
            String []datosMeses={"101","102","103","104","55","56","107","108",
                                "109","510","511","1012",};
            // Twelve details pair each month name with the amount at the same index.
            for(int i=0;i<12;i++){
                DetalleVO detVO = new DetalleVO();
                    detVO.setActividad("11");
                    detVO.setComprometido(datosMeses[i]);
                    detVO.setMesAfectacion(meses[i]);
                    detVO.setPartida("21101");
                    detVO.setProyecto("037");
                CPQRVO.setDetalles(detVO);
            }
            CPQRVO.setTotal("100,000.00");
            EmpleadoVO Emp = new EmpleadoVO();
                Emp.setTitulo("C.P.");
                Emp.setNombre("Rodrigo");
                Emp.setApellidoP("Salas");
                Emp.setApellidoM("Ortega");
                Emp.setPuesto("Supervisor");
                Emp.setUrlFirma("C:/Users/usuario/Desktop/F.jpg");
            // The same employee fills all three signature blocks, so each block shows the same
            // name and signature image.
            CPQRVO.setAutoriza(Emp);
            CPQRVO.setVoBo(Emp);
            CPQRVO.setElabora(Emp);
            CPQRVO.setCadDigi("DKFUBKR56GAERUSTHSSTE67DKFUBKR56GAERUSTHSSTE67"
                        + "DKFUBKR56GAERUSTHSSTE67DKFUBKR56GAERUSTHSSTE67");
            CPQRVO.setFechaAutorizo("17/04/2012");
            CPQRVO.setFechaImprecion("17/04/2012");
            CPQRVO.setFechaRegistro("17/04/2012");
            CPQRVO.setImprimio("MARIO ALBERTO REYES SOTO");
            CompromisoPtalQR ReporteIE = new CompromisoPtalQR();
            // createPdf returns the whole document in memory; toByteArray copies it out so the
            // file is written in a single call.
            fos.write(ReporteIE.createPdf(CPQRVO).toByteArray());
            fos.close();
            Executable.openDocument("C:\\Users\\usuario\\Desktop\\ComPtlQR.pdf");
        }catch ( Exception ex ){
				ex.printStackTrace();
			} 
    }
}
