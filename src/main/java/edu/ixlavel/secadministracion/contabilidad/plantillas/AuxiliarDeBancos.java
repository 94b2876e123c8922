/*
 * Builds a letter-size bank auxiliary report as a PDF held in memory, from a GenericoContaVO whose
 * rows and totals are AuxiliarDeBancosVO. createPdf registers a page event carrying a header table
 * and a footer table, then adds one outer single-cell table that holds the eight-column detail
 * table followed by the totals table. After the document is closed, setPageNumbers reads the
 * finished bytes back and stamps "Página i de n" on every page, replacing the stream's contents.
 * getNewCell, setCellBorder and addText give every cell the same base style. Page numbering has to
 * wait until close, because only then is the page count final.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;
import edu.ixlavel.secadministracion.FICDT.pdf.plantillas.RoundCorner;

import com.lowagie.text.Cell;
import com.lowagie.text.Document;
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
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.contabilidad.objetos.AuxiliarDeBancosVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.GenericoContaVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;

/**
 * Holds no fields, so each call to createPdf builds its own Document, writer and output stream.
 */
public class AuxiliarDeBancos implements  PdfBuilder{

    public AuxiliarDeBancos() {    
    }

    /**
     * objec must be a GenericoContaVO, or the cast throws ClassCastException. The margins are 30
     * points on the left, right and bottom, and 90 on top, which leaves room for the header the
     * page event draws. Returns the same stream the writer filled, after page numbers have been
     * stamped into it.
     */
    public ByteArrayOutputStream createPdf(Object objec) throws Exception{
        //el objeto esta hecho para salidas diferentes
        Document document = new Document(PageSize.LETTER, 30, 30, 90, 30);        
        GenericoContaVO infoReporte = (GenericoContaVO)objec;    

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            PdfWriter writer = PdfWriter.getInstance(document, baos);
            
            
            // A tipoHeader of exactly 1 selects the fixed institutional header, and any other
            // value selects the header built from getDependencia; both use the same footer. The
            // event is registered before open so it is in place from the first page.
            if(infoReporte.getTipoHeader()==1)
                writer.setPageEvent(new HeaderFooter(setHeader(infoReporte),setFooter(infoReporte)));    
            else
                writer.setPageEvent(new HeaderFooter(setHeaderDependencia(infoReporte),setFooter(infoReporte)));    
            
            document.open();             

            try{        
                // A one-column, full-width outer table puts the detail and totals tables in a
                // single cell, so the cell event attached below frames both together.
                PdfPTable contenido = new PdfPTable(1);
                RoundCorner round = new RoundCorner();
                
                contenido.setWidths(new float[]{1});
                contenido.setWidthPercentage(100);                
                contenido.setSpacingAfter(0);
                contenido.setSpacingBefore(0);                
                
                PdfPCell cell = getNewCell();

                cell.setVerticalAlignment(Cell.ALIGN_TOP);
                // Order matters: the detail rows come first and the totals table is stacked
                // directly under them in the same cell.
                cell.addElement(getContent(infoReporte));
                cell.addElement(getFooterTable(infoReporte));

                cell.setCellEvent(round);

                contenido.addCell(cell);
                
                document.add(contenido);

            }catch (Exception ex) {
                throw ex;
            }
            //Obtenemos las posiciones que queremos para el numero de pagina.
            float x = document.right() - 43.0f;
            // On LETTER (612 x 792) with 30-point margins, right() is 582 and bottom() is 30, so
            // the number is placed at x = 539, y = 17.5, inside the bottom margin.
            float y = document.bottom() - 12.5f;
            
            // Closing finishes writing the PDF into baos, which setPageNumbers needs so it can
            // parse the complete file and count its pages.
            document.close();

            setPageNumbers(baos,x,y); 

        } catch (Exception e) {
            // Closes the document on any failure before rethrowing, so the caller gets the
            // exception and no stream.
            document.close();  
            throw e;
        }

        return baos;
    }

   /*
    * Este metodo es especifico del Formato..
    *  */
    private PdfPTable getFooterTable(GenericoContaVO infoReporte){
        Font[] fonts = getContentFonts();
        // Uses the same eight relative widths as getContent (they add up to 25), so the totals
        // fall exactly under the Debe, Haber and Saldo columns.
        PdfPTable contenido = new PdfPTable(8);
        try{            
            contenido.setWidths(new float[] {2,2,3,2,7,3,3,3});
            contenido.setWidthPercentage(100);            
            contenido.setSpacingAfter(0);            
          
            // First totals row: a blank cell spanning the first five columns, then Debe and Haber,
            // then a blank cell under Saldo, for eight columns in all.
            PdfPCell cell = setCellBorder(getNewCell(),0,0,1,0);
            cell.setColspan(5);
            cell.setGrayFill(0.95f);
            contenido.addCell(cell);
            
            // getTotal must return an AuxiliarDeBancosVO; its Debe, Haber and Saldo strings are
            // printed as they are, right-aligned.
            AuxiliarDeBancosVO totales = (AuxiliarDeBancosVO)infoReporte.getTotal();

            cell = addText(setCellBorder(getNewCell(),1,1,1,0),totales.getDebe(),fonts[3],Cell.ALIGN_RIGHT);
            cell.setGrayFill(0.95f);
            contenido.addCell(cell); 

            cell = addText(setCellBorder(getNewCell(),0,1,1,0),totales.getHaber(),fonts[3],Cell.ALIGN_RIGHT);
            cell.setGrayFill(0.95f);
            contenido.addCell(cell);     
            
            cell = setCellBorder(getNewCell(),0,0,1,0);
            cell.setGrayFill(0.95f);
            contenido.addCell(cell);

            // Second row: five blank columns, the label spanning the Debe and Haber columns, and
            // the month's balance under Saldo.
            cell = getNewCell();
            cell.setColspan(5);
            cell.setGrayFill(0.95f);
            contenido.addCell(cell);

            cell = addText(setCellBorder(getNewCell(),0,0,1,0),"Saldo del mes: ",fonts[3],Cell.ALIGN_RIGHT);
            cell.setColspan(2);
            cell.setGrayFill(0.95f);
            // Calling setCellBorder again overwrites the borders set two lines above, giving
            // 0.6-point left, right and top lines and no bottom line.
            contenido.addCell(setCellBorder(cell,1,1,1,0));
            
            cell = addText(setCellBorder(getNewCell(),0,0,1,0),totales.getSaldo(),fonts[3],Cell.ALIGN_RIGHT);
            cell.setGrayFill(0.95f);
            contenido.addCell(cell);
        }
        catch (Exception ex) {
            // Checked exceptions such as the one setWidths can throw are wrapped as unchecked, so
            // they reach createPdf and end the build.
            throw new RuntimeException(ex);
        }

        return contenido;
    }

    /*
     * Este metodo es especifico del Formato..
     *  */
    private PdfPTable getContent(GenericoContaVO infoReporte){
        Font[] fonts = getContentFonts();
        PdfPTable contenido = new PdfPTable(8);
        try{            
            contenido.setWidths(new float[] {2,2,3,2,7,3,3,3});
            contenido.setWidthPercentage(100);
            // Marks the first row, the eight grey titles, as a header row of this table.
            contenido.setHeaderRows(1);
            contenido.setSpacingBefore(0);            

            // Border code 2 on the bottom gives a 1.5-point line and switches the cell's border
            // colour to grey 0.8 (see setCellBorder).
            PdfPCell cell = addText(setCellBorder(getNewCell(),0,0,0,2),"Fecha Póliza",fonts[0],Cell.ALIGN_CENTER);
            cell.setGrayFill(0.8f);
            contenido.addCell(cell);
            
            cell = addText(setCellBorder(getNewCell(),0,0,0,2),"No. Póliza",fonts[0],Cell.ALIGN_CENTER);
            cell.setGrayFill(0.8f);
            contenido.addCell(cell);                      
            
            cell = addText(setCellBorder(getNewCell(),0,0,0,2),"No. Operación Bancaria",fonts[0],Cell.ALIGN_CENTER);
            cell.setGrayFill(0.8f);
            contenido.addCell(cell); 
            
            cell = addText(setCellBorder(getNewCell(),0,0,0,2),"Orden de Pago",fonts[0],Cell.ALIGN_CENTER);
            cell.setGrayFill(0.8f);
            contenido.addCell(cell);
            
            cell = addText(setCellBorder(getNewCell(),0,0,0,2),"Concepto",fonts[0],Cell.ALIGN_CENTER);
            cell.setGrayFill(0.8f);
            contenido.addCell(cell);
            
            cell = addText(setCellBorder(getNewCell(),0,0,0,2),"Debe",fonts[0],Cell.ALIGN_CENTER);
            cell.setGrayFill(0.8f);
            contenido.addCell(cell);
            
            cell = addText(setCellBorder(getNewCell(),0,0,0,2),"Haber",fonts[0],Cell.ALIGN_CENTER);
            cell.setGrayFill(0.8f);
            contenido.addCell(cell);
            
            cell = addText(setCellBorder(getNewCell(),0,0,0,2),"Saldo",fonts[0],Cell.ALIGN_CENTER);
            cell.setGrayFill(0.8f);
            contenido.addCell(cell);
            
            // Every element of getTabla must be an AuxiliarDeBancosVO. Each one adds exactly eight
            // cells, one full row. An empty list leaves only the title row.
            Iterator relacionAuxiliar = infoReporte.getTabla().iterator();

            while(relacionAuxiliar.hasNext()){
                AuxiliarDeBancosVO detalle = (AuxiliarDeBancosVO)relacionAuxiliar.next();                

                cell = addText(setCellBorder(getNewCell(),0,0,1,0),detalle.getFechaPoliza(),fonts[3],Cell.ALIGN_CENTER);
                contenido.addCell(cell);
                
                cell = addText(setCellBorder(getNewCell(),0,0,1,0),detalle.getNumPoliza(),fonts[3],Cell.ALIGN_CENTER);
                contenido.addCell(cell);
                
                cell = addText(setCellBorder(getNewCell(),0,0,1,0),detalle.getNumOperacionBancaria(),fonts[3],Cell.ALIGN_CENTER);
                contenido.addCell(cell);
                
                cell = addText(setCellBorder(getNewCell(),0,0,1,0),detalle.getOrdenPago(),fonts[3],Cell.ALIGN_CENTER);
                contenido.addCell(cell);

                // Concepto is the only justified column; dates and numbers are centred and the
                // amounts are right-aligned.
                cell = addText(setCellBorder(getNewCell(),0,0,1,0),detalle.getConcepto(),fonts[3],Cell.ALIGN_JUSTIFIED);
                contenido.addCell(cell);

                cell = addText(setCellBorder(getNewCell(),0,0,1,0),detalle.getDebe(),fonts[3],Cell.ALIGN_RIGHT);
                contenido.addCell(cell);

                cell = addText(setCellBorder(getNewCell(),0,0,1,0),detalle.getHaber(),fonts[3],Cell.ALIGN_RIGHT);
                contenido.addCell(cell);

                cell = addText(setCellBorder(getNewCell(),0,0,1,0),detalle.getSaldo(),fonts[3],Cell.ALIGN_RIGHT);
                contenido.addCell(cell);
            }
        }
        catch (Exception ex) {
        }
      
        return contenido;
    }
    
    /**
     * Builds the header for tipoHeader 1. It has two rounded boxes with a narrow empty column
     * between them (widths 1, 0.05, 1).
     */
    private PdfPTable setHeader(GenericoContaVO infoReporte){
        RoundRectangle round = new RoundRectangle();
        Font[] fonts = getHFFonts();

        PdfPTable header = new PdfPTable(3);
        
        float[] widths = new float[]{1,0.05f,1};
        
        try {header.setWidths(widths);}
        catch (Exception e) {           
        }
        
        header.setWidthPercentage(100);
        // An explicit total width of 612 - 60 = 552 points matches the space between the 30-point
        // side margins, since the header is handed to the page event rather than added to the
        // document flow.
        header.setTotalWidth(PageSize.LETTER.getWidth()-60);        

        //Primer encabezado del Universo
        PdfPTable innerTable = new PdfPTable(2);        
        // The left box is a logo taking 20% and the title lines taking 80%.
        widths = new float[]{0.2f,0.8f};
        
        try {innerTable.setWidths(widths);}
        catch (Exception e) {           
        }

        innerTable.setWidthPercentage(100);
        
        innerTable.addCell(getIPNimage());

        PdfPCell cell = getNewCell();
        // Each addText call appends another paragraph to the same cell, so the three calls stack
        // as lines under one another.
        cell = addText(cell,"INSTITUTO POLITÉCNICO NACIONAL",fonts[0],Cell.ALIGN_CENTER);
        cell = addText(cell,"SECRETARÍA DE ADMINISTRACIÓN\nDIRECCIÓN DE RECURSOS FINANCIEROS",fonts[1],Cell.ALIGN_CENTER);
        cell = addText(cell,"DIVISIÓN DE CONTABILIDAD",fonts[1],Cell.ALIGN_CENTER);
        innerTable.addCell(cell);
        
        cell = getNewCell();
        cell.addElement(innerTable);
        cell.setCellEvent(round);
        header.addCell(cell);

        // Empty cell that fills the narrow gap column between the two boxes.
        header.addCell(getNewCell());
        //Fin de primer encabezado del Universo
        //---------------------------------------------------------------------------
        //Segundo encabezado del Universo
        innerTable = new PdfPTable(1);
        
        widths = new float[]{1};

        try {innerTable.setWidths(widths);}
        catch (Exception e) {
        }
        
        innerTable.setWidthPercentage(100);

        cell = addText(getNewCell(),"Auxiliar de Bancos para Conciliación Bancaria",fonts[0],Cell.ALIGN_CENTER);
        innerTable.addCell(cell);
        
        // Two centred lines: the account from getTituloDet, then "AL" followed by the report date.
        String info = "Cuenta: "+infoReporte.getTituloDet()+"\n";
        
        info=info+"AL "+infoReporte.getFecha();
               
        cell = addText(getNewCell(),info,fonts[1],Cell.ALIGN_CENTER);
        innerTable.addCell(cell);  

        // The report title and account lines take 80% of the right box, and the second logo takes
        // the remaining 20%.
        PdfPTable imageSEP = new PdfPTable(new float[]{0.8f,0.2f});
        imageSEP.setWidthPercentage(100);
        imageSEP.addCell(innerTable);
        imageSEP.addCell(getSEPimage());

        cell = getNewCell();
        cell.addElement(imageSEP);
        cell.setCellEvent(round);
        header.addCell(cell);
        
        //Fin de segundo encabezado del Universo
       
        return header;
    }

    /**
     * Same two-box layout as setHeader, but the left box holds a logo, the getDependencia text and
     * the second logo (0.2, 0.6, 0.2). The right box holds only the title and account lines.
     */
    private PdfPTable setHeaderDependencia(GenericoContaVO infoReporte){
        RoundRectangle round = new RoundRectangle();
        Font[] fonts = getHFFonts();

        PdfPTable header = new PdfPTable(3);

        float[] widths = new float[]{1,0.05f,1};

        try {header.setWidths(widths);}
        catch (Exception e) {
        }

        header.setWidthPercentage(100);
        header.setTotalWidth(PageSize.LETTER.getWidth()-60);

        //Primer encabezado del Universo
        PdfPTable innerTable = new PdfPTable(3);
        widths = new float[]{0.2f,0.6f,0.2f};

        try {innerTable.setWidths(widths);}
        catch (Exception e) {
        }

        innerTable.setWidthPercentage(100);

        innerTable.addCell(getIPNimage());

        PdfPCell cell = getNewCell();
        cell = addText(cell,infoReporte.getDependencia()+"\n",fonts[1],Cell.ALIGN_CENTER);
        innerTable.addCell(cell);

        innerTable.addCell(getSEPimage());

        cell = getNewCell();
        cell.addElement(innerTable);
        cell.setCellEvent(round);
        header.addCell(cell);

        header.addCell(getNewCell());
        //Fin de primer encabezado del Universo
        //---------------------------------------------------------------------------
        //Segundo encabezado del Universo
        innerTable = new PdfPTable(1);

        widths = new float[]{1};

        try {innerTable.setWidths(widths);}
        catch (Exception e) {
        }

        innerTable.setWidthPercentage(100);

        cell = addText(getNewCell(),"Auxiliar de Bancos para Conciliación Bancaria",fonts[0],Cell.ALIGN_CENTER);
        innerTable.addCell(cell);

        String info = "Cuenta: "+infoReporte.getTituloDet()+"\n";

        info=info+"AL "+infoReporte.getFecha();

        cell = addText(getNewCell(),info,fonts[1],Cell.ALIGN_CENTER);
        innerTable.addCell(cell);

        cell = getNewCell();
        cell.addElement(innerTable);
        cell.setCellEvent(round);
        header.addCell(cell);
 
        //Fin de segundo encabezado del Universo

        return header;
    }
    
    /**
     * Builds the footer as one rounded cell, also 552 points wide. Inside, four columns weighted
     * 1, 6, 1, 1 hold the consecutive number, the note and the print date, plus an empty last
     * column.
     */
    private PdfPTable setFooter(GenericoContaVO infoReporte){        
        RoundRectangle round = new RoundRectangle();
        Font[] fonts = getHFFonts();
       
        PdfPTable innerTable = new PdfPTable(4);
        
        float[] widths = new float[]{1,6,1,1};

        try {innerTable.setWidths(widths);}
        catch (Exception e) {           
        }

        innerTable.setWidthPercentage(100);
        
        // An alignment of 0 is left alignment in iText's element constants, while the other two
        // texts are centred.
        PdfPCell cell = addText(getNewCell(),infoReporte.getConsecutivo(),fonts[2],0);
        cell.setPaddingBottom(2);
        innerTable.addCell(cell);
               
        cell = addText(getNewCell(),infoReporte.getNota(),fonts[2],Cell.ALIGN_CENTER);
        cell.setPaddingBottom(2);
        innerTable.addCell(cell);
       
        cell = addText(getNewCell(),infoReporte.getFechaImp(),fonts[2],Cell.ALIGN_CENTER);
        cell.setPaddingBottom(2);
        innerTable.addCell(cell);

        cell = getNewCell();        
        cell.setPaddingBottom(0);
        innerTable.addCell(cell);               
   
        //-------------------------------------------------
        PdfPTable footer = new PdfPTable(1);
        widths = new float[]{1};
        try {footer.setWidths(widths);}
        catch (Exception e) { }
        footer.setWidthPercentage(100);
        footer.setTotalWidth(PageSize.LETTER.getWidth()-60);
        
        cell = getNewCell();
        cell.setPaddingBottom(2);
        cell.addElement(innerTable);
        cell.setCellEvent(round);
        
        footer.addCell(cell);        
        
        return footer;
    }
        
    /**
     * Second pass over the finished PDF. It parses the bytes, writes "Página i de j" in 5-point
     * bold Helvetica at (x, y) on each page, counting pages from 1, and puts the stamped copy back
     * into the caller's own stream.
     */
    private void setPageNumbers(ByteArrayOutputStream baos, float x, float y){
        try{            
            PdfReader reader = new PdfReader(baos.toByteArray());
            ByteArrayOutputStream sellado = new ByteArrayOutputStream();
            PdfStamper stamper = new PdfStamper(reader,sellado);        

            BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.CP1252, false);
           
            PdfContentByte over;
            int i = 0;
            int j = reader.getNumberOfPages();
            
            for (i=1;i<=j;i++){
                over = stamper.getOverContent(i);
                over.beginText();
                over.setFontAndSize(bf, 5);
               
                over.setTextMatrix(x, y);                 
                
                over.showText("Página "+i+" de "+j);
                over.endText();                
            }
            // The stamper must be closed before sellado holds a complete file. Only then is baos
            // emptied and refilled, so the stream createPdf returns carries the numbered version.
            stamper.close();
            baos.reset();
            sellado.writeTo(baos);
            reader.close();
        } catch (Exception e1) {        
            
        }
    }

    /**
     * Content fonts: indexes 0 to 2 are bold Helvetica at 6, 7 and 8 points. Indexes 3 to 5 use
     * the numeric-family constructor at sizes 6, 6 and 8. getContent and getFooterTable use index
     * 0 for titles and index 3 for data.
     */
    private Font[] getContentFonts(){
        Font[] f = new Font[6];
            f[0] = new Font(Font.HELVETICA, 6, Font.BOLD);
            f[1] = new Font(Font.HELVETICA, 7, Font.BOLD);
            f[2] = new Font(Font.HELVETICA, 8, Font.BOLD);
            f[4] = new Font(8, 6);//Pequeña Nota
            f[3] = new Font(8, 6);//Concepto
            f[5] = new Font(8, 8);//Comprobante
        return f;
    }

    /**
     * Header and footer fonts: index 0 (bold, 9 points) is for main titles, index 1 (bold, 7
     * points) for subtitles, and index 2 (bold, 5 points) for footer text. Indexes 3 to 5 are not
     * read by the shown methods.
     */
    private Font[] getHFFonts(){
        Font[] f = new Font[6];
            f[0] = new Font(Font.HELVETICA, 9, Font.BOLD);
            f[1] = new Font(Font.HELVETICA, 7, Font.BOLD);
            f[2] = new Font(Font.HELVETICA, 5, Font.BOLD);
            f[3] = new Font(8, 9);//Concepto
            f[4] = new Font(8, 7);//Comprobante
            f[5] = new Font(8, 5);//Comprobante
        return f;
    }

    /**
     * Base style for every cell in the report: no border, no top padding, 5 points of bottom
     * padding and vertical centring. Callers override these where needed.
     */
    private PdfPCell getNewCell(){
        PdfPCell cell = new PdfPCell();
        cell.setBorder(0);
        cell.setPaddingTop(0);
        cell.setPaddingBottom(5);        
        cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
        return cell;
    }

    /**
     * The image location comes from the url.img.escudo.ipn resource property. The image is scaled
     * to fit within 50 x 50 points, keeping its proportions. If loading throws, the cell is
     * returned empty with the base padding, so the header still has its column.
     */
    private PdfPCell getIPNimage(){
        PdfPCell cell = getNewCell();
        try{       

            Resources r = Resources.getInstance();
            Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
            img.scaleToFit(50,50);
            img.setGrayFill(0.90f);
            img.setAlignment(Image.ALIGN_CENTER);
            cell.addElement(img);
            cell.setPaddingTop(5);
            cell.setPaddingBottom(0);
        } catch (Exception e) {
        
        }
        return cell;
    }

    /**
     * Same as getIPNimage but reads url.img.escudo.sep and applies no grey fill.
     */
    private PdfPCell getSEPimage(){
        PdfPCell cell = getNewCell();
        try{       
            Resources r = Resources.getInstance();
            Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
            img.scaleToFit(50,50);
            img.setAlignment(Image.ALIGN_CENTER);
            cell.addElement(img);
            cell.setPaddingTop(5);
            cell.setPaddingBottom(0);       
        } catch (Exception e) {
        
        }
        return cell;
    }

    /**
     * Side codes: 0 means no line, 1 a 0.6-point line, and any other value a 1.5-point line. The
     * border colour is a single setting for the whole cell. It starts as grey 0.95, and any side
     * with a code other than 0 or 1 turns every side to grey 0.8. For example, (0, 0, 0, 2) gives
     * only a dark 1.5-point bottom line, and (1, 1, 1, 0) gives light 0.6-point lines on the left,
     * right and top.
     */
    private PdfPCell setCellBorder(PdfPCell cell, int left, int rigth, int top, int bottom){
        cell.setBorderColor(new GrayColor(0.95f));
        if(left==0)cell.setBorderWidthLeft(0);
        else if(left==1)cell.setBorderWidthLeft(0.6f);
        else {
            cell.setBorderColor(new GrayColor(0.8f));
            cell.setBorderWidthLeft(1.5f);
        }

        if(rigth==0)cell.setBorderWidthRight(0);
        else if(rigth==1)cell.setBorderWidthRight(0.6f);
        else {
            cell.setBorderColor(new GrayColor(0.8f));
            cell.setBorderWidthRight(1.5f);
        }

        if(top==0)cell.setBorderWidthTop(0);
        else if(top==1)cell.setBorderWidthTop(0.6f);
        else {
            cell.setBorderColor(new GrayColor(0.8f));
            cell.setBorderWidthTop(1.5f);
        }

        if(bottom==0)cell.setBorderWidthBottom(0);
        else if(bottom==1)cell.setBorderWidthBottom(0.6f);
        else {
            cell.setBorderColor(new GrayColor(0.8f));
            cell.setBorderWidthBottom(1.5f);
        }

        return cell;
    }

    /**
     * Adds the text as a new paragraph with 5 points of space before it, and alignment set on the
     * paragraph because content added with addElement follows the paragraph's alignment. Returns
     * the same cell so calls can be chained or stacked.
     */
    private PdfPCell addText(PdfPCell cell, String text, Font f, int align){
        Paragraph p = new Paragraph(text,f);
        p.setAlignment(align);
        p.setSpacingBefore(5);
        cell.addElement(p);
        return cell;
    }

}
