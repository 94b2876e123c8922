/*
 * Builds a letter-size PDF of accounting pólizas from a GenericoContaVO and returns its bytes.
 * createPdf lays out the body in one pass through Contenido: a three-column outer table repeats
 * the logo and titles on every page and holds one six-column account table per concept. This same
 * instance is also the page-event handler, and onEndPage adds a watermark when the status is "1".
 * Two later passes reread the finished bytes with PdfStamper: pagina adds the digital-chain strip,
 * two shaded boxes and the QR code, then setPageNumbers writes "Página i de n". The fonts array
 * and cont must be filled before any layout helper runs, and createPdf does that first.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.ExceptionConverter;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.GrayColor;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfGState;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.tools.Executable;

import edu.ixlavel.secadministracion.contabilidad.objetos.ConceptoPolizaVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.GenericoContaVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.PolizaVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;
import edu.ixlavel.sectecnica.utils.qrcode.BarcodeQRCode;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Iterator;
import java.util.Vector;

/**
 * Extends PdfPageEventHelper only to override onEndPage; every other page event keeps the helper's
 * empty behavior.
 */
public class PolizaSelloDigital2014 extends PdfPageEventHelper implements PdfBuilder {
    /**
     * Source data for every layout helper; createPdf replaces this empty instance with its
     * argument before any of them runs.
     */
    private GenericoContaVO cont= new GenericoContaVO();
    /**
     * Styles filled by Fuentes and picked by index. imprimeEncabezado reaches entries 5, 7, 10 and
     * 12 by adding 5 or 10 to 0 or 2, so those four are selected by arithmetic rather than named
     * directly.
     */
    private Font fonts[] = new Font[14];
    /**
     * createPdf registers this same instance as the page-event handler, so the status set there
     * reaches onEndPage. Each instance keeps its own status.
     */
    private String estPoliza="0";
    /**
     * Near-white fill, 250 of 255 per channel, shared by the two header boxes drawn in pagina and
     * by the concept and signature cells of each concept.
     */
    private Color colorGris = new Color(250,250,250);
    

    /**
     * Casts obj to GenericoContaVO, so an argument of any other type fails with ClassCastException
     * before a page is written. The returned stream holds the final PDF only after both stamping
     * passes have rewritten it.
     */
    public ByteArrayOutputStream createPdf(Object obj) throws Exception{
        // Letter size with margins of 14 points left and right, 20 top and 30 bottom.
        Document document=new Document(PageSize.LETTER, 14,14,20,30);
        // Every Paragraph built in Contenido reads from fonts[], so the styles must exist before
        // layout starts.
        Fuentes();
        cont = (GenericoContaVO) obj;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            PdfWriter writer=PdfWriter.getInstance(document, baos);
            // The page event is this instance. It reads the póliza status only through
            // estPoliza, never through cont.
            writer.setPageEvent(this);
            document.open();
        
            // Set after open but before any content is added, so the status is already in place
            // when onEndPage fires for the first page.
            setEstPoliza(cont.getEstatus());
            
            Contenido(document);
            Paragraph titulo = new Paragraph("",fonts[1]);
            document.add(titulo);
            // Closing flushes the last page and finishes the PDF in baos; the stamping passes
            // below can only read a complete file.
            document.close();
                
            
        } catch (Exception ex) {
            throw ex;
        }

        // First post-pass: stamps the chain strip, boxes and QR code on each page and rewrites
        // baos in place.
        pagina(baos);
        document.close();
        // Numbers go on last, once the page count is final. The point (550, 700) falls inside the
        // right-hand box that pagina drew over x 310–595 and y 690–770.
        setPageNumbers(baos,550, 700);
        
        return baos;
    }

    /**
     * Runs as each page is finished. Only the exact string "1" adds the watermark; any other
     * value, including the initial "0", leaves the page plain. A failure is printed and the page
     * is kept without a watermark.
     */
    public void onEndPage(PdfWriter writer, Document document) {
        try {
            
            if("1".equals(getEstPoliza())){
                WaterMark2(writer);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        
    }
    
    /**
     * Loads the logo from the path in the resource property url.img.escudo.ipn, fits it within 50
     * by 60 points keeping its proportions, and adds it to the cell. If loading fails the
     * exception is dropped and the cell stays empty, so the header row is still built.
     */
    private void imagen(PdfPCell celda) {
        try {
            Resources r=Resources.getInstance();
            Image img= Image.getInstance(r.getProperty("url.img.escudo.ipn"));
            img.scaleToFit(50f, 60f);
            img.setGrayFill(0.90f);
            img.setAbsolutePosition(50f, 510f);

            celda.addElement(img);
        } catch (Exception ex) {   
        }
    }
    
    /**
     * Fills the 14 styles. Entries 0 and 1 are 10-point and 9-point Helvetica; the rest use family
     * code 8 at 5 to 8 points, and style flags add up, as in entry 8, where underline plus bold
     * gives both.
     */
    private void Fuentes(){
        fonts[0] = new Font(Font.HELVETICA,10f);
        fonts[1] = new Font(Font.HELVETICA,9f,Font.BOLD);
        fonts[2] = new Font(8,8f,Font.BOLD);
        fonts[3] = new Font(8,6f);
        fonts[4] = new Font(8,5f);
        fonts[5] = new Font(8,6f);//Fecha Elaboracion
        fonts[6] = new Font(8,6f,Font.BOLD); //Parcial Debe Haber
        fonts[7] = new Font(8,6f,Font.UNDERLINE); //Parcial 2 
        fonts[8] = new Font(8,6f,Font.UNDERLINE+Font.BOLD); //Parcial Debe Haber Subrayados
        fonts[9] = new Font(8,8f);
        fonts[10] = new Font(8,5f,Font.BOLD); //Titulos PIE
        fonts[11] = new Font(8,5f,Font.UNDERLINE);
        fonts[12] = new Font(8,7f); //Contenido Concepto                        
        fonts[13] = new Font(8,7f,Font.BOLD); //Contenido Concepto                        
    }
    /**
     *Obtiene los titulos de la cabecera de la página
     * @param celda representa la celda donde se van insertar los títulos de la página. 
     */
    private void tituloGeneral(PdfPCell celda){
        // Stacks three centered paragraphs in falling weight: fonts 1, 2 and 3, that is 9-point
        // bold, 8-point bold and 6-point. The leading newline of the second adds a blank line
        // between the first two.
        try {
            Paragraph titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL\n",fonts[1]);
            titulo.setAlignment(Element.ALIGN_CENTER);
            celda.addElement(titulo);

            titulo = new Paragraph("\nSECRETARÍA DE ADMINISTRACIÓN\n",fonts[2]);
            titulo.setAlignment(Element.ALIGN_CENTER);
            celda.addElement(titulo);

            titulo = new Paragraph("DIRECCIÓN DE RECURSOS FINANCIEROS\nDIVISIÓN DE CONTABILIDAD\n",fonts[3]);
            titulo.setAlignment(Element.ALIGN_CENTER);
            celda.addElement(titulo);
        } catch (Exception ex) {
        }
    }
    /**
     * Used when tipoHeader is anything but 1: prints the dependency name from cont centered in the
     * cell and keeps only the cell's top border.
     */
    private void tituloGeneralDependencia(PdfPCell celda){
        try {
            Paragraph titulo = new Paragraph(cont.getDependencia()+"\n",fonts[1]);
            titulo.setAlignment(Element.ALIGN_CENTER);
            celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
            celda.setBorder(Rectangle.TOP);
            celda.addElement(titulo);
            

        } catch (Exception ex) {
            
            
        }
    }
    /**
     * Maps tipoPoliza 1, 2 and 3 to Diario, Ingresos and Egresos. Any other value leaves the
     * suffix empty and the title reads just "Póliza ". For example, tipoPoliza 2 yields "Póliza de
     * Ingresos".
     */
    private void tituloCP(PdfPCell celda){
        try {
            String tituloDet=new String();
            if(cont.getTipoPoliza()==1){
                tituloDet="de Diario";
            }else if(cont.getTipoPoliza()==2){
                tituloDet="de Ingresos";
            }else if(cont.getTipoPoliza()==3){
                tituloDet="de Egresos";
            }
            Paragraph titulo = new Paragraph("Póliza "+tituloDet,fonts[1]);
            
            titulo.setAlignment(Element.ALIGN_CENTER);
            celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
            celda.addElement(titulo);
        } catch (Exception ex) {
        }
    }
    
    /**
     * Second writing pass. Each page gets the digital-chain strip and the QR code in its over
     * content, and two shaded rounded boxes in its under content, so the boxes sit behind the
     * header text laid out earlier.
     */
    private void pagina(ByteArrayOutputStream output){
        try {
            // The reader takes a snapshot of the current bytes; the stamped copy replaces them in the
            // same stream once the stamper is closed.
            PdfReader reader = new PdfReader(output.toByteArray());
            ByteArrayOutputStream sellado = new ByteArrayOutputStream();
            PdfStamper stamper = new PdfStamper(reader,sellado);
    
            int total=reader.getNumberOfPages();
            // PdfReader numbers pages from 1, so the loop runs from 1 through total inclusive.
            for(int i=1; i<=total; i++) {
                PdfContentByte over = stamper.getOverContent(i);
                PdfContentByte content = stamper.getUnderContent(i);
                
                // A new strip table is built for every page. Its top edge sits at y 24 and its
                // left edge at x 10, and its locked 592-point width reaches x 602 on the
                // 612-point-wide letter page.
                cadenaDigital().writeSelectedRows(0, -1, 10f, 24f, over);
                
                //Posición y dibujo de los 2 rectángulos
                content.setColorFill(colorGris);
                // Each box is 285 by 80 points with a 10-point corner radius and spans y 690 to
                // 770. The left box covers x 16 to 301 and the right one x 310 to 595, behind the
                // title cells of the header row.
                content.roundRectangle(16, 690, 285, 80, 10);
                content.fill();
                content.roundRectangle(310, 690, 285, 80, 10);
                content.fill();
                // image on top of background
                Image imgQR = PolizaSelloDigital2014.getQRCode(cont.getCodigoQR());
                if(imgQR!=null){
                imgQR.setGrayFill(0.90f);  
                imgQR.setAlignment(Image.TEXTWRAP);
                over.saveState();
                over.addImage(imgQR,65,0,0,65,10,30);
            
                over.restoreState();
                }
                content.closePathStroke();
                content.closePath();
            }
            // Closing the stamper writes the full stamped PDF into sellado. Only then is output
            // emptied and refilled, so the caller's stream ends up holding the stamped bytes.
            stamper.close();
            output.reset();
            sellado.writeTo(output);
            reader.close();
       
            
        } catch (Exception ex) {
            // Checked exceptions are wrapped in iText's unchecked ExceptionConverter, so this
            // private helper declares no throws clause.
            throw new ExceptionConverter(ex);
        }
    }
    
    /**
     * Builds the whole body as one outer table and adds it to the document in a single call. Row
     * one holds the logo, the institutional or dependency title and the póliza type, and repeats
     * as the header. An empty full-width row follows, then one full-width cell per concept holding
     * that concept's account table.
     */
    private void Contenido (Document document){
        PdfPTable tablePrincipal = new PdfPTable(3);
        tablePrincipal.setHeaderRows(1);
        // Relative widths 0.8, 5 and 6 add up to 11.8. The logo column gets about 7% of the page
        // width, the title about 42% and the póliza type about 51%.
        float widthsIni[]={0.8f,5f,6f};
        float border=.6f;
        // With late splitting off, a row that does not fit is split on the current page rather
        // than first moved whole to the next. This matters here because each concept row holds an
        // entire inner table that can run across many pages.
        tablePrincipal.setSplitLate(false);
        tablePrincipal.setWidthPercentage(100);
        // Stretches the last row down to the bottom margin.
        tablePrincipal.setExtendLastRow(true);
        try {
            // A failure here is ignored, and the table keeps its default equal column widths.
            tablePrincipal.setWidths(widthsIni);
        } catch (Exception e) {
            
        }
        PdfPCell cellP= new PdfPCell();
        imagen(cellP);
        cellP.setPadding(10f);
        cellP.setBorder(Rectangle.NO_BORDER);
        tablePrincipal.addCell(cellP);
        cellP= new PdfPCell();
        if(cont.getTipoHeader()==1){
            tituloGeneral(cellP);
        }else{
            tituloGeneralDependencia(cellP);
        }

        cellP.setBorder(Rectangle.NO_BORDER);
        tablePrincipal.addCell(cellP);
        
        cellP= new PdfPCell();
        tituloCP(cellP);//Titulo de la póliza
        cellP.setBorder(Rectangle.NO_BORDER);
        tablePrincipal.addCell(cellP);

        cellP = new PdfPCell();

        cellP.setBorder(Rectangle.NO_BORDER);
        cellP.setColspan(3);
        tablePrincipal.addCell(cellP);
        //Se crea un espacio en blanco para asegurar que exista celda añadida por el split en la siguiente página.
        
        //Número de celdas de la tabla en el que se repite el encabezado de cuentas
        int kid=52;
        try {
            //Inicio de la creación de la tabla donde se encuentran las cuentas y los datos de la póliza
            int ctaMay;
            // One iteration per concept in cont.getTabla(), each building its own account table
            // with header, footer and rows.
            for(Iterator jt=cont.getTabla().iterator();jt.hasNext();){
                ConceptoPolizaVO con=(ConceptoPolizaVO)jt.next();
                // Six columns with relative widths 1.5, 5.8, 1.5, 2, 2 and 2, which add up to
                // 14.8. Descripción spans columns two and three in the title row.
                PdfPTable table=new PdfPTable(6);
                table.setWidthPercentage(100);
                float widths[]={1.5f,5.8f,1.5f,2.0f,2.0f,2.0f};
                table.setWidths(widths);
                // PdfPTable takes the footer rows out of the header row count. Of these three
                // rows, the first, the titles, repeats at the top of each page, and the next two,
                // Sumas Iguales and the signature block, repeat at the bottom.
                table.setHeaderRows(3);
                table.setFooterRows(2);
                String[] titulos={"Cuenta","Descripción","","Parcial","Debe","Haber"};
                // Index 2 is an empty title and is skipped, while Descripción takes two columns,
                // so the five remaining cells still fill all six columns.
                for(int i=0;i<titulos.length;i++){
                    PdfPCell celda = new PdfPCell(new Paragraph(titulos[i],fonts[2]));

                    if(i!=2) {
                        if(i<2){
                            celda.setHorizontalAlignment(Element.ALIGN_LEFT);
                        }else{
                            celda.setHorizontalAlignment(Element.ALIGN_CENTER);
                        }
                        celda.setBorderColor(new GrayColor(border));
                        if(i==1){
                            celda.setColspan(2);
                        }
                        celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
                        table.addCell(celda);

                    }
                }
                PolizaVO total=con.getTotal();
                // Spans the first four columns, which leaves the Debe and Haber totals under their
                // titles.
                PdfPCell cell= new PdfPCell(new Paragraph("Sumas Iguales: ",fonts[6]));
                cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                cell.setColspan(4);
                cell.setBorderColor(new GrayColor(border));
                table.addCell(cell);
                // Only the exact text "0.00" prints as a blank cell. Any other text, such as
                // "990,000.00", is shown as given.
                if("0.00".equals(total.getDebe()))
                    cell= new PdfPCell(new Paragraph("",fonts[6]));
                else
                    cell= new PdfPCell(new Paragraph(total.getDebe(),fonts[6]));
                cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                cell.setBackgroundColor(new GrayColor(.90f));
                cell.setBorderColor(new GrayColor(border));
                table.addCell(cell);
                if("0.00".equals(total.getHaber()))
                    cell= new PdfPCell(new Paragraph("",fonts[6]));
                else
                    cell= new PdfPCell(new Paragraph(total.getHaber(),fonts[6]));
                cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                cell.setBackgroundColor(new GrayColor(0.90f));
                cell.setBorderColor(new GrayColor(border));
                
                table.addCell(cell);
                // Full-width cell with no padding that will hold the signature block. It is added
                // to table only after tablePie is complete.
                cell= new PdfPCell();   
                cell.setPadding(0.0f);
                cell.setColspan(6);
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setBorderColor(new GrayColor(border));
                // Seven columns with widths 4, 4, 4, 1.2, 1.2, 1.5 and 1.1, adding up to 17. The
                // block takes 88% of the row and is right-aligned, which leaves an indent on the
                // left.
                PdfPTable tablePie=new PdfPTable(7);
                float widthsPie[]={4.0f,4.0f,4.0f,1.2f,1.2f,1.5f,1.1f};
                tablePie.setWidthPercentage(88);
                tablePie.setHorizontalAlignment(Element.ALIGN_RIGHT);
                tablePie.setWidths(widthsPie);
                // Two-cell concept row with the label and the text at 1.6 to 15.6. The text cell
                // has a fixed 30-point height, so the row stays 30 points high whatever the length
                // of the concept.
                PdfPTable tableConcepto=new PdfPTable(2);
                float widthsConcepto[]={1.6f,15.6f};
                tableConcepto.setWidthPercentage(100);
                tableConcepto.setWidths(widthsConcepto);
                tableConcepto.setSkipFirstHeader(true);
                PdfPCell cellConcepto= new PdfPCell(new Paragraph("Concepto:",fonts[13]));
                cellConcepto.setHorizontalAlignment(Element.ALIGN_RIGHT);
                cellConcepto.setBackgroundColor(colorGris);
                cellConcepto.setBorder(Rectangle.NO_BORDER);
                cellConcepto.setVerticalAlignment(Element.ALIGN_TOP);
                tableConcepto.addCell(cellConcepto);
                cellConcepto= new PdfPCell(new Paragraph(con.getConcepto(),fonts[12]));
                cellConcepto.setHorizontalAlignment(Element.ALIGN_LEFT);
                cellConcepto.setBackgroundColor(colorGris);
                cellConcepto.setBorder(Rectangle.NO_BORDER);
                cellConcepto.setFixedHeight(30f);
                cellConcepto.setVerticalAlignment(Element.ALIGN_TOP);
                tableConcepto.addCell(cellConcepto);
                // The concept table sits in one cell spanning all seven columns, so it forms the
                // first row of the block.
                PdfPCell cellPie = new PdfPCell();
                cellPie.setColspan(7);    
                cellPie.setBorderColor(new GrayColor(border));
                cellPie.setBorderColorBottom(new GrayColor(.85f));
                cellPie.addElement(tableConcepto);
                tablePie.addCell(cellPie);
            
                // Title row. When the Revisó person's name is exactly the empty string, the second
                // label becomes an empty shaded cell, so the row still has seven cells.
                String []titulosPie={"Elaboró","Revisó","Supervisó","Estado","Fecha de Elaboración","Mes y Año afectación","No. Póliza"};
                for(int k=0;k<titulosPie.length;k++){
                    if(k==1 && "".equals(con.getReviso().getNombre())){
                        cellPie= new PdfPCell();
                        cellPie.setBackgroundColor(colorGris);
                        cellPie.setBorderColor(new GrayColor(border));
                        tablePie.addCell(cellPie);
                    }else{
                        cellPie= new PdfPCell(new Paragraph(titulosPie[k],fonts[10]));

                        cellPie.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cellPie.setBackgroundColor(colorGris);
                        cellPie.setBorderColor(new GrayColor(border));
                        tablePie.addCell(cellPie);
                    }
                
                   
                }
                
                // Value row, aligned under the titles: registro, the Revisó name, the Autorizo
                // name under Supervisó, then status, date, month of effect and number. The first
                // cell's fixed 30-point height sets the row height, and bottom alignment puts the
                // names at its foot.
                cellPie= new PdfPCell(new Paragraph(con.getRegistro(),fonts[5]));
                cellPie.setHorizontalAlignment(Element.ALIGN_CENTER);
                cellPie.setBackgroundColor(colorGris);
                cellPie.setBorderColor(new GrayColor(border));
                cellPie.setVerticalAlignment(Element.ALIGN_BOTTOM);
                cellPie.setFixedHeight(30f);
                tablePie.addCell(cellPie);

                // Joins title, first name and both surnames with single spaces.
                String reviso=con.getReviso().getTitulo()+" "+con.getReviso().getNombre()+" "+con.getReviso().getApellidoP()+" "+con.getReviso().getApellidoM();
                cellPie= new PdfPCell(new Paragraph(reviso,fonts[5]));
                cellPie.setHorizontalAlignment(Element.ALIGN_CENTER); 
                cellPie.setBackgroundColor(colorGris);
                cellPie.setBorderColor(new GrayColor(border));
                cellPie.setVerticalAlignment(Element.ALIGN_BOTTOM);
                tablePie.addCell(cellPie);

                // Same joining as Revisó. With the sample data in main, ING., PEDRO, LUNA and
                // RAMOS give "ING. PEDRO LUNA RAMOS".
                String autorizo=con.getAutorizo().getTitulo()+" "+con.getAutorizo().getNombre()+" "+con.getAutorizo().getApellidoP()+" "+con.getAutorizo().getApellidoM();  
                // This name uses bold fonts[6], unlike the plain fonts[5] of the other values in
                // the row.
                cellPie= new PdfPCell(new Paragraph(autorizo,fonts[6])); 
                cellPie.setHorizontalAlignment(Element.ALIGN_CENTER);
                cellPie.setBackgroundColor(colorGris);
                cellPie.setBorderColor(new GrayColor(border));
                cellPie.setVerticalAlignment(Element.ALIGN_BOTTOM);
                tablePie.addCell(cellPie);
    
                cellPie= new PdfPCell(new Paragraph(con.getEstatus(),fonts[5]));
                cellPie.setHorizontalAlignment(Element.ALIGN_CENTER);
                cellPie.setBackgroundColor(colorGris);
                cellPie.setBorderColor(new GrayColor(border));
                cellPie.setVerticalAlignment(Element.ALIGN_MIDDLE);
                tablePie.addCell(cellPie);
                cellPie= new PdfPCell(new Paragraph(con.getFecha(),fonts[5]));
                cellPie.setHorizontalAlignment(Element.ALIGN_CENTER);
                cellPie.setBackgroundColor(colorGris);
                cellPie.setBorderColor(new GrayColor(border));
                cellPie.setVerticalAlignment(Element.ALIGN_MIDDLE);
                tablePie.addCell(cellPie);
            
                cellPie= new PdfPCell(new Paragraph(con.getMesAfec(),fonts[5]));
                cellPie.setHorizontalAlignment(Element.ALIGN_CENTER);
                cellPie.setBackgroundColor(colorGris);
                cellPie.setBorderColor(new GrayColor(border));
                cellPie.setVerticalAlignment(Element.ALIGN_MIDDLE);
                tablePie.addCell(cellPie);
            
                cellPie= new PdfPCell(new Paragraph(con.getNumPol(),fonts[5]));
                cellPie.setHorizontalAlignment(Element.ALIGN_CENTER);
                cellPie.setBackgroundColor(colorGris);
                cellPie.setBorderColor(new GrayColor(border));
                cellPie.setVerticalAlignment(Element.ALIGN_MIDDLE);
                tablePie.addCell(cellPie);

                // The signature block becomes the third of the three header rows, that is, the
                // second footer row.
                cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                cell.addElement(tablePie);
                table.addCell(cell);
            
                // Empty full-width row right after the three header rows. It is the first body
                // row, and the account rows follow it.
                cell = new PdfPCell();
                cell.setPadding(0.0f);
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setColspan(6);
                cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        
                table.addCell(cell);

                // bndCtaHead counts the tipo 1 rows seen, and bndCH is the count already handled.
                // When the two differ, a new top-level account has started, and vecPolA is emptied
                // before that row is added to it. The vector therefore holds only the current top
                // account and its open sub-levels.
                int bndCtaHead=0;
                int bndCH=0;
                Vector<PolizaVO> vecPolA = new Vector<PolizaVO>();
                for(Iterator it=con.getData().iterator();it.hasNext();){
                    PolizaVO pol=(PolizaVO)it.next();
                    float pad=0f;
                    int subrayado=0;
                    
                    // Top-level rows (tipo 1) use fonts[6], 6-point bold, and all others fonts[4],
                    // 5-point. The indent grows with the level: 5, 10, 15, 20, 25 and 28 points
                    // for tipos 1 to 6, and 0 for any other value.
                    ctaMay=4;//fuente de las cuentas
                    if(pol.getTipo()==1){
                        pad=5f;
                        ctaMay=6;
                        bndCtaHead++;
                    }
                    if(pol.getTipo()==2){
                        pad=10f;
                    }
                    if(pol.getTipo()==3){
                        pad=15f;                   
                    }
                    if(pol.getTipo()==4){
                        pad=20f;
                    }
                    if(pol.getTipo()==5){
                        pad=25f;
                    }
                    if(pol.getTipo()==6){
                        pad=28f;
                    }
                    if(pol.getSubray()==1){
                        subrayado=2;//para obtener el estilo de la fuente subrayado
                    }
                    // Must run before the add below, so that a new tipo 1 row survives the
                    // clearing and starts the new ancestor list.
                    if(bndCH!=bndCtaHead){
                        vecPolA.removeAllElements();
                        bndCH=bndCtaHead;
                    }

                    // Keeps, as new PolizaVO copies, only rows at levels 1 to 3 that are not the
                    // deepest level of their account. Example: with nivMax 3, rows of tipo 1 and 2
                    // are kept, and tipo 3 rows are not.
                    if((pol.getTipo()<4) && (pol.getTipo()!=pol.getNivMax())){
                        PolizaVO polA = new PolizaVO();
                        polA.setTipo(pol.getTipo());
                        polA.setSubray(pol.getSubray());
                        polA.setCuenta(pol.getCuenta());
                        polA.setNivMax(pol.getNivMax());
                        polA.setDescripcion(pol.getDescripcion());
                        polA.setPartidaDependencia(pol.getPartidaDependencia());
                        polA.setParcial1(pol.getParcial1());
                        polA.setDebe(pol.getDebe());
                        polA.setHaber(pol.getHaber());
                        polA.setTipo(pol.getTipo());
                        vecPolA.addElement(polA);
                    }
                    // table.size() counts rows, including the header and footer rows. Once it
                    // reaches kid (52 at first), at the next row at its deepest level the ancestor rows
                    // are reprinted before it. The next trigger is then the first of 100, 148 and
                    // so on (48 apart) above the rows written.
                    if(table.size()>=kid){//Se   imprime encabezado 
                        // Reprinting waits for a row at the deepest level, so the repeated
                        // ancestors sit directly above a leaf row.
                        if(pol.getNivMax()==pol.getTipo()){
                            imprimeEncabezado(vecPolA,table);                            
                            while(table.size()>=kid) kid=kid+48;
                        }
                    }
                            
                    //Inserta celda por celda
                    cell = new PdfPCell(new Paragraph(pol.getCuenta(),fonts[ctaMay]));
                    cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                    // Row cells set their top and bottom border widths to 0, so the account table
                    // shows only vertical rules between some columns and no line between rows.
                    cell.setBorderWidthTop(0f);
                    cell.setBorderWidthBottom(0f);
                    cell.setBorderWidthRight(0f);
                    cell.setPaddingLeft(pad);
                    cell.setBorderColor(new GrayColor(border));
                    table.addCell(cell);  
                    cell = new PdfPCell(new Paragraph(pol.getDescripcion(),fonts[ctaMay]));
                    cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                    cell.setBorder(Rectangle.NO_BORDER);
                    cell.setBorderWidthTop(0f);
                    cell.setBorderWidthBottom(0f);
                    cell.setBorderWidthRight(0f);
                    cell.setBorderColor(new GrayColor(border));
                    table.addCell(cell);
                    cell = new PdfPCell(new Paragraph(pol.getPartidaDependencia(),fonts[5]));
                    cell.setBorder(Rectangle.NO_BORDER);
                    cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    cell.setBorderWidthTop(0f);
                    cell.setBorderWidthBottom(0f);
                    cell.setBorderWidthRight(.5f);
                    cell.setBorderColor(new GrayColor(border));
                    table.addCell(cell);
                    // Any bndFin other than 0 underlines the partial amount with fonts[7].
                    if(pol.getBndFin()==0){
                        cell = new PdfPCell(new Paragraph(pol.getParcial1(),fonts[5]));
                    }else{
                        cell = new PdfPCell(new Paragraph(pol.getParcial1(),fonts[7]));
                    }
                    cell.setBorder(Rectangle.NO_BORDER);
                    cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    table.addCell(cell);

                    // As in the totals, an amount of exactly "0.00" is left blank.
                    if("0.00".equals(pol.getDebe()))
                        cell = new PdfPCell(new Paragraph("",fonts[6]));
                    else
                        cell = new PdfPCell(new Paragraph(pol.getDebe(),fonts[6]));
                    cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    cell.setBorderColor(new GrayColor(border));
                    cell.setBorderWidthTop(0f);
                    cell.setBorderWidthBottom(0f);
                    cell.setBorderWidthRight(0f);
                    table.addCell(cell);    
                    if("0.00".equals(pol.getHaber()))
                        cell = new PdfPCell(new Paragraph("",fonts[6]));
                    else
                        cell = new PdfPCell(new Paragraph(pol.getHaber(),fonts[6]));
                    cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    cell.setBorderColor(new GrayColor(border));
                    cell.setBorderWidthTop(0f);
                    cell.setBorderWidthBottom(0f);
                    table.addCell(cell);
                
                }
                // The last body row of the concept is stretched down to the bottom of its page.
                table.setExtendLastRow(true);
            
                cellP= new PdfPCell();
            
            
                cellP.setPadding(0f);
                // Each concept cell is at least 600 points high and leaves 20 points above its
                // table.
                cellP.setMinimumHeight(600f);
                cellP.setPaddingTop(20f);
                cellP.setBorder(Rectangle.NO_BORDER);
                cellP.setColspan(3);
                cellP.addElement(table);
                tablePrincipal.addCell(cellP);
                
            }
            // All concepts go into the document in one add. For an empty concept list, only the
            // header row and the blank row are written.
            document.add(tablePrincipal);

        } catch (Exception ex) {
            throw new ExceptionConverter(ex);
        }
    }
    /**
     * Re-adds the saved ancestor rows into table, in the order they were kept, just before the
     * current deepest row. Each reprinted row puts account and description together in one cell
     * spanning two columns, then partida, parcial, debe and haber, so it fills six columns like a
     * normal row. Unlike normal rows, Debe and Haber are printed as given, including "0.00".
     */
    private void imprimeEncabezado(Vector<PolizaVO> vecPolA,PdfPTable table){
        float border=.6f;
        // The account cell uses fonts[negrita], that is, 6-point fonts[5] or, for tipo 1, 5-point
        // bold fonts[10]. The parcial cell adds subrayado, so a tipo 1 row with subray 1 reaches
        // fonts[12], the 7-point style. Both start at 5 and 0.
        int negrita=5,subrayado=0;
        // Indent is 10, 15 and 25 points for tipos 1, 2 and 3, and stays at 20 for any other tipo.
        float pad=20f;
         for(int i=0;i<vecPolA.size();i++){
             PolizaVO poliz=vecPolA.elementAt(i);
             if(poliz.getTipo()==1){
                    negrita=10;
                    pad=10f;
                }
                if(poliz.getTipo()==2){
                    pad=15f;
                }
                if(poliz.getTipo()==3){
                    pad=25f;                  
                }
                if(poliz.getSubray()==1)
                    subrayado=2;
                // The text is the account and the description, separated by a space.
                PdfPCell cell = new PdfPCell(new Paragraph(poliz.getCuenta()+" "+poliz.getDescripcion(),fonts[negrita]));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setBorderWidthTop(0f);
                    cell.setBorderWidthBottom(0f);
                cell.setBorderWidthRight(0f);
                
                
                cell.setColspan(2);
                cell.setPaddingLeft(pad);
                cell.setBorderColor(new GrayColor(border));
                 table.addCell(cell);  
                 cell = new PdfPCell(new Paragraph(poliz.getPartidaDependencia(),fonts[4]));
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setHorizontalAlignment(Element.ALIGN_RIGHT);                 
                cell.setBorderWidthTop(0f);
                    cell.setBorderWidthBottom(0f);
                cell.setBorderWidthRight(.5f);
                cell.setBorderColor(new GrayColor(border));
                table.addCell(cell);
                 cell = new PdfPCell(new Paragraph(poliz.getParcial1(),fonts[negrita+subrayado]));
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                table.addCell(cell);
                 cell = new PdfPCell(new Paragraph(poliz.getDebe(),fonts[6]));
                cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                cell.setBorderColor(new GrayColor(border));
                cell.setBorderWidthTop(0f);
                    cell.setBorderWidthBottom(0f);
                cell.setBorderWidthRight(0f);
                table.addCell(cell);    
                cell = new PdfPCell(new Paragraph(poliz.getHaber(),fonts[6]));
                cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                cell.setBorderColor(new GrayColor(border));
                cell.setBorderWidthTop(0f);
                    cell.setBorderWidthBottom(0f);
                table.addCell(cell);   
           
        }
    }
    
    
    /**
     * Draws "PÓLIZA REGISTRADA" under the page content in 55-point gray Helvetica at 20% opacity,
     * turned 45 degrees. It is centered at (321, 396): half the 612-point letter width plus 15,
     * and half the 792-point height.
     */
    private static void WaterMark2(PdfWriter writer) {
        Color color = Color.GRAY;
        BaseFont helv;
        try {
            // Standard Helvetica in CP1252, not embedded. CP1252 contains Ó, so the accented text
            // can be encoded.
            helv = BaseFont.createFont(BaseFont.HELVETICA,BaseFont.CP1252, false);
        } catch (Exception e) {
            throw new ExceptionConverter(e);
        }
        PdfGState gstate = new PdfGState();
        gstate.setFillOpacity(0.2f);
        gstate.setStrokeOpacity(0.2f);
        PdfContentByte contentunder = writer.getDirectContentUnder();//imagen en backgroud
        contentunder.saveState();
        contentunder.setGState(gstate); 
        contentunder.setColorFill(color);
        contentunder.beginText();
        contentunder.setFontAndSize(helv, 55);
        contentunder.showTextAligned(Element.ALIGN_CENTER, "PÓLIZA REGISTRADA", PageSize.LETTER.getWidth() / 2 +15,PageSize.LETTER.getHeight() / 2, 45);
        contentunder.endText();
        contentunder.restoreState();
    }
    
    /**
     * createPdf calls this with the container's status after opening the document, so a value set
     * beforehand is overwritten.
     */
    public void setEstPoliza(String estPoliza) {
        this.estPoliza = estPoliza;
    }

    public String getEstPoliza() {
        return estPoliza;
    }
    /**
     * Returns null for the empty string, or when image generation fails, in which case the error
     * is printed. Callers must check for null, as pagina does.
     */
    public static Image getQRCode(String cad){
        if(!"".equals(cad)){
            
            BarcodeQRCode qrcode = new BarcodeQRCode(cad,1,1,null);
            try {
                return qrcode.getImage();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }
    /**
     * Builds the footer strip: a 5-point label in one of ten equal columns and the chain text
     * across the other nine. The width is locked at 592 points because writeSelectedRows places
     * the table without a document column; each column is 59.2 points, leaving 532.8 for the text.
     */
    private PdfPTable cadenaDigital(){
        PdfPTable table = new PdfPTable(10);
        table.setTotalWidth(592f);
        table.setLockedWidth(true);
        Font tipoFuente=new Font(Font.HELVETICA, 5f);
        PdfPCell cell= new PdfPCell(new Paragraph("CADENA DIGITAL:",tipoFuente));
        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell.setBorder(Rectangle.NO_BORDER);
        table.addCell(cell);
        cell= new PdfPCell(new Paragraph(cont.getCadenaDigital(),tipoFuente));
        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell.setColspan(9);
        cell.setBorder(Rectangle.NO_BORDER);
        table.addCell(cell);
   
        return table;
    }
    /**
     * Writes "Página i de n" at (x, y) on every page in 5-point bold Helvetica. For example, page
     * 2 of 5 reads "Página 2 de 5". Any failure is passed on to the caller.
     */
    private void setPageNumbers(ByteArrayOutputStream output,float x,float y){
        try {
            PdfReader reader = new PdfReader(output.toByteArray());
            ByteArrayOutputStream sellado = new ByteArrayOutputStream();
            PdfStamper stamper = new PdfStamper(reader,sellado);
            BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.CP1252, false);
            // The count is read from the already stamped PDF, so j is the final page total used in
            // every label.
            int j=reader.getNumberOfPages();
            for(int i=1; i<=j; i++) {
            PdfContentByte content = stamper.getOverContent(i);
                content.beginText();
                // select font name and size
                content.setFontAndSize(bf, 5.0f);
                // Places the start of the text baseline at (x, y), in points from the lower-left
                // corner of the page. The same spot is used on every page.
                content.setTextMatrix(x,y);
                content.showText("Página "+i+" de "+j);
                
                
                
                content.endText();
            }
            // As in pagina, the stream is emptied only after the stamper has finished, then
            // refilled with the numbered copy.
            stamper.close();
            output.reset();
            sellado.writeTo(output);
            reader.close();
            
        } catch (Exception ex) {
            throw new ExceptionConverter(ex);
        }
        
    }
    /**
     * Manual check: fills a sample container with one concept, 151 entries and fixed totals,
     * writes the PDF to a local file and opens it with iText's Executable.openDocument. With
     * tipoPoliza 2 and tipoHeader 2, the header shows "Póliza de Ingresos" and the dependency
     * name, and status "2" means no watermark.
     */
    public static void main(String[] args) throws MalformedURLException, IOException, DocumentException {
        FileOutputStream fos=null;
        fos=new FileOutputStream("D:\\Poliza2014.pdf");
        try {
            GenericoContaVO contenedor=new GenericoContaVO();
            ConceptoPolizaVO conceptoPoliza=new ConceptoPolizaVO();
            contenedor.setFechaImp("30/03/2013");
            contenedor.setFechaIni("1 de Enero de 2011");
            contenedor.setFechaFin("1 de Enero de 2011");
            contenedor.setFecha("30/25/2011");
            contenedor.setConsecutivo("Imprimió: cuentas contables contador");
            contenedor.setNota("");
            contenedor.setMes("MARZO");
            contenedor.setAnio("2013");
            contenedor.setEstatus("2");
            contenedor.setTipoPoliza(2);
            contenedor.setTipoHeader(2);
            contenedor.setDependencia("02A00 - ESCUELA SUPERIOR DE INGENIERÍA MECÁNICA Y ELÉCTRICA UNIDAD AZCAPOTZALCO");
            conceptoPoliza.setConcepto("Concepto.....");
            conceptoPoliza.setEstatus("Aplicada");
            conceptoPoliza.setFecha("12/02/2013");
            conceptoPoliza.setMesAfec("FEBRERO 2013");
            conceptoPoliza.setNumPol("5555");
            conceptoPoliza.setRegistro("AAAAA BBBBB CCCCC");
            EmpleadoVO emp=new EmpleadoVO();
            emp.setNombre("PEDRO");
            emp.setApellidoM("RAMOS");
            emp.setApellidoP("LUNA");
            emp.setTitulo("ING.");
            conceptoPoliza.setAutorizo(emp);
            // Adds 151 PolizaVO entries with the same account, description and amounts through
            // setTabla.
            for(int i=0;i<151;i++){
                PolizaVO poliza=new PolizaVO();
                poliza.setDescripcion("Descripcion,,,,,,");
                poliza.setCuenta("1.1.1.2");
                poliza.setDebe("100.00");
                poliza.setHaber("100.00");
                poliza.setParcial1("10");
                conceptoPoliza.setTabla(poliza);
            }
            
            // This separate PolizaVO only supplies the Sumas Iguales totals read through getTotal
            // in Contenido.
            PolizaVO poliza=new PolizaVO();
            poliza.setDebe("990,000.00");
            poliza.setHaber("990,000.00");
            conceptoPoliza.setTotal(poliza);
            contenedor.setTabla(conceptoPoliza);
            PolizaSelloDigital2014 reporte=new PolizaSelloDigital2014();
            fos.write((reporte.createPdf(contenedor)).toByteArray());    
            fos.close();
            Executable.openDocument("D:\\Poliza2014.pdf");
        
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
