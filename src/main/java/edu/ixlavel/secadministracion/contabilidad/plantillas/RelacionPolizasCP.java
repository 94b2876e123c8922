/*
 * Builds a letter-size PDF that lists budget-key poliza records taken from a GenericoContaVO and
 * then stamps page numbers onto it. createPdf chooses one of two page headers by getTipoHeader,
 * registers it with a footer as a page event, and adds the record table wrapped in a single
 * bordered cell. When the document closes, the finished bytes in the shared ByteArrayOutputStream
 * go to setPageNumbers, which rewrites that same stream. Small helpers (getNewCell, addText,
 * setCellBorder and the font arrays) give every cell and paragraph a common base style.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;
import edu.ixlavel.secadministracion.FICDT.pdf.plantillas.RoundCorner;

import com.lowagie.text.Document;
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
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.contabilidad.objetos.DetallePolizasCpVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.GenericoContaVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;

public class RelacionPolizasCP implements PdfBuilder {

    /**
     * The argument must be a GenericoContaVO. Anything else fails the cast with a
     * ClassCastException before the writer exists, so no stream is returned.
     */
    public ByteArrayOutputStream createPdf(Object object) throws Exception {
        // Margins are in points: 30 left and right, 90 top, 30 bottom. LETTER is 612 points wide,
        // so the text width is 612 - 60 = 552, the same total width the header and footer tables
        // set for themselves.
        Document document = new Document(PageSize.LETTER, 30, 30, 90, 30);
        GenericoContaVO infoReporte = (GenericoContaVO)object;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            PdfWriter writer=PdfWriter.getInstance(document, baos);
            // A tipoHeader of 1 selects the institutional header from setHeader, and any other
            // value selects setHeaderDependencia. Both use the same footer. The event is
            // registered before document.open so it applies from the first page.
            if (infoReporte.getTipoHeader() == 1)
								writer.setPageEvent(new HeaderFooter(setHeader(infoReporte), setFooter(infoReporte)));
							else
								writer.setPageEvent(new HeaderFooter(setHeaderDependencia(infoReporte), setFooter(infoReporte)));
            document.open();
            try {
                // A one-column, full-width wrapper holds the whole record table in a single cell
                // so the RoundCorner cell event can act on that one cell.
                PdfPTable contenido = new PdfPTable(1);
                RoundCorner round=new RoundCorner();
                contenido.setWidths(new float[]{1.0f});
                contenido.setWidthPercentage(100.0f);
                contenido.setSpacingAfter(0.0f);
                contenido.setSpacingBefore(0.0f);
                PdfPCell cell = getNewCell();cell.setVerticalAlignment(PdfPCell.ALIGN_TOP);
                cell.addElement(getContent(infoReporte));
                cell.setCellEvent(round);
                contenido.addCell(cell);
                document.add(contenido);
            } catch (Exception e) { throw e; }
            // The page-number position comes from the margins: right() is 612 - 30 = 582, so x =
            // 539, and bottom() is 30, so y = 17.5, inside the bottom margin below the body text.
            float x = document.right() - 43;
            float y = document.bottom() - 12.5f;
            document.close();
            // This must run after document.close, because only then does baos hold a complete PDF
            // for PdfReader to parse.
            setPageNumbers(baos,x,y);
        } catch (Exception e) {
            // On any failure the document is closed before the exception is rethrown to the
            // caller.
            document.close();
            throw e;		}
      return baos;
    }

    /**
     * Builds the eight-column record table: one shaded heading row, one row per DetallePolizasCpVO
     * in getTabla, and a shaded total row.
     */
    private PdfPTable getContent(GenericoContaVO infoReporte) {
        RoundRectangle round=new RoundRectangle();
        Font[] fonts = getContentFonts();
        //Cuerpo del reporte
        PdfPTable contenido=new PdfPTable(8);
        try {
            // The relative widths sum to 8.2, so the budget-key column gets about 3/8.2 ≈ 37% of
            // the width, and the two 0.1 columns are narrow blank edges on each side.
            contenido.setWidths(new float[]{0.1f,3f, 1f, 0.3f,0.7f,1f,1f,0.1f});
            contenido.setWidthPercentage(100.0f);
            // The first row is marked as a header row, so it repeats at the top of each page the
            // table spans.
            contenido.setHeaderRows(1);
            contenido.setSpacingBefore(0.0f);
            PdfPCell cell;
            // The border codes 0,0,0,2 give only a 1.5-point bottom rule in 0.8 gray under each
            // heading. The first heading spans the left blank column plus the key column, and the
            // last heading spans the amount column plus the right blank column, so the headings
            // still fill all eight columns.
            cell=addText(setCellBorder(getNewCell(),0,0,0,2), "Clave presupuestal", fonts[0], Element.ALIGN_CENTER);
            cell.setGrayFill(0.8f);
            cell.setColspan(2);
            contenido.addCell(cell);
            cell=addText(setCellBorder(getNewCell(),0,0,0,2), "No. OP", fonts[0], Element.ALIGN_CENTER);
            cell.setGrayFill(0.8f);
            contenido.addCell(cell);
            cell=addText(setCellBorder(getNewCell(),0,0,0,2), "Con", fonts[0], Element.ALIGN_CENTER);
            cell.setGrayFill(0.8f);
            contenido.addCell(cell);
            cell=addText(setCellBorder(getNewCell(),0,0,0,2), "Periodo", fonts[0], Element.ALIGN_CENTER);
            cell.setGrayFill(0.8f);
            contenido.addCell(cell);
            cell=addText(setCellBorder(getNewCell(),0,0,0,2), "P\u00f3liza", fonts[0], Element.ALIGN_CENTER);
            cell.setGrayFill(0.8f);
            contenido.addCell(cell);
            cell=addText(setCellBorder(getNewCell(),0,0,0,2), "Importe", fonts[0], Element.ALIGN_CENTER);
            cell.setGrayFill(0.8f);
            cell.setColspan(2);
            contenido.addCell(cell);
            DetallePolizasCpVO info;
                // Each record adds exactly eight cells (blank, key, OP, Con, period, poliza,
                // amount, blank), which keeps every row aligned to the eight columns. An empty
                // list produces only the heading and total rows.
                for (Iterator it = infoReporte.getTabla().iterator();it.hasNext();) {//Se llena la tabla con los registros
                    info = (DetallePolizasCpVO)it.next();
                    // The border codes 0,0,1,0 draw a 0.6-point top line in 0.95 gray, which
                    // separates one record from the row above it.
                    cell=setCellBorder(getNewCell(),0,0,1,0);
                    contenido.addCell(cell);
                    cell=addText(setCellBorder(getNewCell(),0,0,1,0), info.getClavePresupuestal(), fonts[3], Element.ALIGN_JUSTIFIED);
                    contenido.addCell(cell);
                    cell=addText(setCellBorder(getNewCell(),0,0,1,0), info.getNoOP(), fonts[3], Element.ALIGN_LEFT);
                    contenido.addCell(cell);
                    cell=addText(setCellBorder(getNewCell(),0,0,1,0), info.getCon(), fonts[3], Element.ALIGN_JUSTIFIED);
                    contenido.addCell(cell);
                    cell=addText(setCellBorder(getNewCell(),0,0,1,0), info.getPeriodo(), fonts[3], Element.ALIGN_CENTER);
                    contenido.addCell(cell);
                    cell=addText(setCellBorder(getNewCell(),0,0,1,0), info.getPoliza(), fonts[3], Element.ALIGN_CENTER);
                    contenido.addCell(cell);
                    cell=addText(setCellBorder(getNewCell(),0,0,1,0), info.getImporte(), fonts[3], Element.ALIGN_CENTER);
                    contenido.addCell(cell);
                    cell=setCellBorder(getNewCell(),0,0,1,0);
                    contenido.addCell(cell);
                }
            // "Total" spans the first six columns, so the getDatoAuxiliar value lands in the
            // seventh column under the amounts, and a shaded blank cell fills the eighth.
            cell = addText(getNewCell(), "Total", fonts[0], Element.ALIGN_RIGHT);
            cell.setGrayFill(0.95f);
            cell.setColspan(6);
            contenido.addCell(cell);
            cell = addText(getNewCell(), infoReporte.getDatoAuxiliar(),fonts[0],Element.ALIGN_RIGHT );
            cell.setGrayFill(0.95f);contenido.addCell(cell);
            cell = getNewCell();
            cell.setGrayFill(0.95f);contenido.addCell(cell);
        } catch (Exception e) { throw new RuntimeException(e); }
        return contenido;
    }

    /**
     * The institutional header has three columns at 1 : 0.05 : 1. The left block holds the IPN
     * image and the institution title lines, the narrow middle cell is a blank gap, and the right
     * block holds the report title and account details beside the SEP image.
     */
    private PdfPTable setHeader(GenericoContaVO infoReporte) {
        RoundRectangle round=new RoundRectangle();
        Font[] fonts = getHFFonts();//Llenado del objeto
        PdfPTable header = new PdfPTable(3);
        float[] widths={1f,0.05f,1f};
        // setWidths only throws when the array length differs from the column count. Here both are
        // 3, so the empty catch is never reached.
        try {header.setWidths(widths);} catch (Exception e) {}
        header.setWidthPercentage(100.0f);
        // A total width is set because the table is handed to a page event rather than added to
        // the document, where writing it at a position needs an absolute width. 552 matches the
        // text width from the margins.
        header.setTotalWidth(552.0f);
        PdfPTable innerTable=new PdfPTable(2);//Dentro del objeto
        widths=new float[]{0.2f,0.8f};
        try {innerTable.setWidths(widths);} catch (Exception e) {}
        innerTable.setWidthPercentage(100.0f);
        innerTable.addCell(getIPNimage());
        PdfPCell cell=getNewCell();//Para el titulo
        // Each addText call appends another paragraph to the same cell, so these three calls stack
        // the title lines vertically in one cell.
        cell = addText(cell, "INSTITUTO POLIT\u00c9CNICO NACIONAL", fonts[0], Element.ALIGN_CENTER);
        cell = addText(cell, "SECRETAR\u00cdA DE ADMINISTRACI\u00d3N\nDIRECCI\u00d3N DE RECURSOS FINANCIEROS", fonts[1], Element.ALIGN_CENTER);
        cell = addText(cell, "DIVISI\u00d3N DE CONTABILIDAD", fonts[1], Element.ALIGN_CENTER);

        innerTable.addCell(cell);
        cell=getNewCell();
        cell.addElement(innerTable);
        cell.setCellEvent(round);
        header.addCell(cell);
        header.addCell(getNewCell());//El separador
        innerTable=new PdfPTable(1);//Segundo uso del objeto
        widths=new float[]{1.0f};
        try {innerTable.setWidths(widths);} catch (Exception e) {}
        innerTable.setWidthPercentage(100.0f);
        cell = addText(getNewCell(), "Relaci\u00f3n de P\u00f3lizas por Clave Presupuestal", fonts[0], Element.ALIGN_CENTER);
        innerTable.addCell(cell);
       
        String info="Afectaci\u00f3n a cuenta "+infoReporte.getTituloDet();
        // The dependency line is added only when getDependencia is non-null. Otherwise the account
        // line is followed directly by the year.
        info=info+((infoReporte.getDependencia()!=null)?"\n"+infoReporte.getDependencia():"");
        info=info+"\n"+infoReporte.getAnio();
        cell=addText(getNewCell(),info, fonts[1], Element.ALIGN_CENTER);
        innerTable.addCell(cell);
        // The account details go in a 0.8 share and the SEP image in a 0.2 share of the right
        // block.
        PdfPTable imageSEP=new PdfPTable(new float[]{0.8f,0.2f});
        imageSEP.setWidthPercentage(100.0f);
        imageSEP.addCell(innerTable);
        imageSEP.addCell(getSEPimage());
        cell=getNewCell();
        cell.addElement(imageSEP);
        cell.setCellEvent(round);
        header.addCell(cell);
        return header;
    }

     /**
      * This header keeps the same 552-point three-part layout as setHeader. The left block instead
      * shows the IPN image, the dependency name and the SEP image, and the right block holds the
      * report title and account details without images.
      */
     private PdfPTable setHeaderDependencia(GenericoContaVO infoReporte) {
        RoundRectangle round=new RoundRectangle();
        Font[] fonts = getHFFonts();//Llenado del objeto
        PdfPTable header = new PdfPTable(3);
        float[] widths={1f,0.05f,1f};
        try {header.setWidths(widths);} catch (Exception e) {}
        header.setWidthPercentage(100.0f);
        header.setTotalWidth(552.0f);
        PdfPTable innerTable=new PdfPTable(3);//Dentro del objeto
        widths=new float[]{0.2f,0.6f,0.2f};
        try {innerTable.setWidths(widths);} catch (Exception e) {}
        innerTable.setWidthPercentage(100.0f);
        innerTable.addCell(getIPNimage());
        PdfPCell cell=getNewCell();//Para el titulo
        // There is no null check here, so string concatenation would print a null dependency as
        // the text "null".
        cell = addText(cell, infoReporte.getDependencia() + "\n", fonts[1], Element.ALIGN_CENTER);

        innerTable.addCell(cell);
        innerTable.addCell(getSEPimage());
        cell=getNewCell();
        cell.addElement(innerTable);
        cell.setCellEvent(round);
        header.addCell(cell);
        header.addCell(getNewCell());//El separador
        innerTable=new PdfPTable(1);//Segundo uso del objeto
        widths=new float[]{1.0f};
        try {innerTable.setWidths(widths);} catch (Exception e) {}
        innerTable.setWidthPercentage(100.0f);
        cell = addText(getNewCell(), "Relaci\u00f3n de P\u00f3lizas por Clave Presupuestal", fonts[0], Element.ALIGN_CENTER);
        innerTable.addCell(cell);

        String info="Afectaci\u00f3n a cuenta "+infoReporte.getTituloDet();
        info = info + "\n" + infoReporte.getAnio();
        cell=addText(getNewCell(),info, fonts[1], Element.ALIGN_CENTER);
        innerTable.addCell(cell);
        cell=getNewCell();
        cell.addElement(innerTable);
        cell.setCellEvent(round);
        header.addCell(cell);
        return header;
    }


    /**
     * The footer wraps a four-column row in one rounded cell: the consecutive number on the left,
     * the note centred, the print date centred, and an empty cell.
     */
    private PdfPTable setFooter(GenericoContaVO infoReporte) {
        RoundRectangle round=new RoundRectangle();
        Font[] fonts = getHFFonts();
        PdfPTable innerTable=new PdfPTable(4);
        // The weights sum to 9, so at 552 points the note gets 6/9 of the width (368 points) and
        // each other column gets about 61 points.
        float[] widths={1f,6f,1f,1f};
        try {innerTable.setWidths(widths);} catch (Exception e) {}
        innerTable.setWidthPercentage(100.0f);
        PdfPCell cell=addText(getNewCell(),infoReporte.getConsecutivo(),fonts[2],Element.ALIGN_LEFT);
        cell.setPaddingBottom(2.0f);
        innerTable.addCell(cell);
        cell=addText(getNewCell(),infoReporte.getNota(),fonts[2], Element.ALIGN_CENTER);
        cell.setPaddingBottom(2.0f);
        innerTable.addCell(cell);
        cell=addText(getNewCell(),infoReporte.getFechaImp(),fonts[2], Element.ALIGN_CENTER);
        cell.setPaddingBottom(2.0f);
        innerTable.addCell(cell);
        cell=getNewCell();
        cell.setPaddingBottom(0.0f);
        innerTable.addCell(cell);
        PdfPTable footer=new PdfPTable(1);
        widths=new float[]{1.0f};
        try {footer.setWidths(widths);} catch (Exception e) {}
        footer.setWidthPercentage(100.0f);
        footer.setTotalWidth(552.0f);
        cell=getNewCell();
        cell.setPaddingBottom(2.0f);
        cell.addElement(innerTable);
        cell.setCellEvent(round);
        footer.addCell(cell);
        return footer;
    }

    private void setPageNumbers(ByteArrayOutputStream baos, float x, float y){
		// Every exception here is swallowed, so createPdf still returns baos. If a failure happens
		// after the reset, baos keeps only what the stamper had written by then.
		try{
        // The bytes are copied out of the stream first, so the reset below cannot affect what the
        // reader parses.
        PdfReader reader =new PdfReader(baos.toByteArray());
        //The stamped document replaces the original content
        baos.reset();
        PdfStamper stamper =new PdfStamper(reader, baos);
        //The font to be used
        BaseFont bf=BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.CP1252,BaseFont.NOT_EMBEDDED);
        int pageCount=reader.getNumberOfPages();//Get the number of pages
        //We will use the object below to dimension/position the page number
       for (int i=1; i<=pageCount;i++){//We stamp the number on each page
        PdfContentByte over;
        over=stamper.getOverContent(i);
        over.beginText();
        // The text is 5-point Helvetica Bold in CP1252. That encoding covers the accented "á" in
        // the label.
        over.setFontAndSize(bf, 5);
        over.setTextMatrix(x,y);
        //The text to be included
        String text="P\u00e1gina "+i+" de "+pageCount;
        over.showText(text);
        over.endText();
       }//end for
       stamper.close();//It's crucial to close everything
       reader.close();
			}
     	catch(Exception e){}
  }//End setPageNumbers

    /**
     * Only two entries are read by getContent: index 0 for headings and totals, and index 3 for
     * record cells.
     */
    private Font[] getContentFonts() {
        Font[] fonts = new Font[6];
        fonts[0]=new Font(Font.HELVETICA, 6f, Font.BOLD);
        fonts[1]=new Font(Font.HELVETICA, 7f, Font.BOLD);
        fonts[2]=new Font(Font.HELVETICA, 8f, Font.BOLD);
        fonts[4]=new Font(8, 6f);
        fonts[3]=new Font(8, 6f);
        fonts[5]=new Font(8, 8f);
        return fonts;
    }

    /**
     * Header and footer code reads indices 0 (9-point titles), 1 (7-point detail lines) and 2
     * (5-point footer text).
     */
    private Font[] getHFFonts() {
        Font[] fonts = new Font[6];
        fonts[0]=new Font(Font.HELVETICA, 9f, Font.BOLD);
        fonts[1]=new Font(Font.HELVETICA, 7f, Font.BOLD);
        fonts[2]=new Font(Font.HELVETICA,5f , Font.BOLD);
        fonts[3]=new Font(8, 9f);
        fonts[4]=new Font(8, 7f);
        fonts[5]=new Font(8, 5f);
        return fonts;
    }

        /**
         * Base cell for the whole report: no border, 0 top and 5 bottom padding, vertically
         * centred. setCellBorder and addText both start from it.
         */
        private PdfPCell getNewCell() {
        PdfPCell cell=new PdfPCell();
        cell.setBorder(PdfPCell.NO_BORDER);
        cell.setPaddingTop(0.0f);
        cell.setPaddingBottom(5.0f);
        cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
        return cell;
    }

    /**
     * Loads the IPN image from the path in the url.img.escudo.ipn property and scales it to fit a
     * 50 by 50 box while keeping its proportions.
     */
    private PdfPCell getIPNimage(){
    PdfPCell cell=getNewCell();
    try{
         Resources resources = Resources.getInstance();
        Image img=Image.getInstance(resources.getProperty("url.img.escudo.ipn"));
        img.scaleToFit(50f,50f);
         img.setGrayFill(0.9f);
        img.setAlignment(Element.ALIGN_CENTER);
        cell.addElement(img);
        // These padding changes come after the image load, so a failed load returns an empty cell
        // that keeps getNewCell's 0 top and 5 bottom padding.
        cell.setPaddingTop(5f);
        cell.setPaddingBottom(0.0f);
        }
        catch(Exception e){

        }
    return cell;
    }

    /**
     * Same as getIPNimage but uses the url.img.escudo.sep property and sets no gray fill. A
     * failure again returns an empty base cell.
     */
    private PdfPCell getSEPimage(){
    PdfPCell cell=getNewCell();
    try{
        Resources resources = Resources.getInstance();
        Image img=Image.getInstance(resources.getProperty("url.img.escudo.sep"));
        img.scaleToFit(50f,50f);
        img.setAlignment(Element.ALIGN_CENTER);
        cell.addElement(img);
        cell.setPaddingTop(5f);
        cell.setPaddingBottom(0.0f);
        }
    catch(Exception e){}
    return cell;
    }


    /**
     * Each argument sets one side: 0 gives no line, 1 gives a 0.6-point line, and any other value
     * gives a 1.5-point line.
     */
    private PdfPCell setCellBorder( PdfPCell cell,int i,int j,int k,int m){//Left right up down
        // Border colour is one value for the whole cell. It starts at 0.95 gray, and any side
        // coded above 1 switches all sides to 0.8 gray, so mixing codes 1 and 2 draws both in the
        // darker gray.
        cell.setBorderColor(new GrayColor(0.95f));
        if(i==0){
        cell.setBorderWidthLeft(0.0f);}
        else{
            if(i==1){
            cell.setBorderWidthLeft(0.6f);}
            else{
            cell.setBorderColor(new GrayColor(0.8f));
            cell.setBorderWidthLeft(1.5f);
            }
        }
        if(j==0){
        cell.setBorderWidthRight(0.0f);}
        else{
            if(j==1){
            cell.setBorderWidthRight(0.6f);}
            else{
            cell.setBorderColor(new GrayColor(0.8f));
            cell.setBorderWidthRight(1.5f);
            }
        }
        if(k==0){
        cell.setBorderWidthTop(0.0f);}
        else{
            if(k==1){
            cell.setBorderWidthTop(0.6f);}
            else{
            cell.setBorderColor(new GrayColor(0.8f));
            cell.setBorderWidthTop(1.5f);
            }
        }
        if(m==0){ 
        cell.setBorderWidthBottom(0.0f);}
        else{
            if(m==1){
              cell.setBorderWidthBottom(0.6f);
            }else{
            cell.setBorderColor(new GrayColor(0.8f));
            cell.setBorderWidthBottom(1.5f);}
        }
        return cell;
    }

     /**
      * Wraps the text in a paragraph with 5 points of spacing before it and appends it to the
      * cell's existing elements. The same cell is returned so calls can be chained.
      */
     private PdfPCell addText(PdfPCell cell, String texto,Font font, int alineacion) {
        Paragraph paragraph = new Paragraph(texto,font);
        paragraph.setAlignment(alineacion);
        paragraph.setSpacingBefore(5.0f);
        cell.addElement(paragraph);
        return cell;
    }

}//end class
