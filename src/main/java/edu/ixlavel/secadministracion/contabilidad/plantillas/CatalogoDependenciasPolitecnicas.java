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

import edu.ixlavel.secadministracion.contabilidad.objetos.DependenciaPolitecnicaVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.GenericoContaVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;

/**
 * Implementation for the dependencias politecnicas report.
 */

public class CatalogoDependenciasPolitecnicas implements PdfBuilder {
    /**
     * Builds the catalogue PDF in memory. The argument must be a GenericoContaVO whose getTabla()
     * holds DependenciaPolitecnicaVO items. Errors are thrown to the caller.
     */
    public ByteArrayOutputStream createPdf(Object object) throws Exception
    {
        // Margins are left, right, top and bottom in points. On LETTER, 612 points wide, the
        // 30-point side margins leave 552 points of content width, the same width that setHeader,
        // setHeaderDependencia and setFooter fix for their tables.
        Document document = new Document(PageSize.LETTER,  30, 30, 90, 30);
        // The cast throws ClassCastException for any other argument type, and it runs before the
        // try, so nothing has been opened yet.
        GenericoContaVO infoReporte = (GenericoContaVO)object;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        try{
            // The writer must be attached before open so the body is written into baos.
            PdfWriter.getInstance(document, baos);
            PageContent.getPageProperties(document);
            document.open();
            try{
                /******** TITULO ********/
                PdfPTable contenido = new PdfPTable(1);
                RoundCorner round = new RoundCorner();

                contenido.setWidths(new float[]{1});
                contenido.setWidthPercentage(100f);
                contenido.setSpacingAfter(0f);
                contenido.setSpacingBefore(0f);
                // The one-cell outer table stretches its last row down to the bottom margin, so
                // the rounded border drawn by the cell event frames the full page height even when
                // the catalogue is short.
                contenido.setExtendLastRow(true);

                PdfPCell cell = getNewCell();

                // The whole catalogue table is nested inside this single cell.
                cell.addElement(getContent(infoReporte));

                cell.setVerticalAlignment(Element.ALIGN_TOP);
                cell.setCellEvent(round);
                contenido.addCell(cell);

                document.add(contenido);
            } catch(Exception ex){ throw ex; }
            // Closing completes the PDF in baos, and the header and footer pass works on those
            // finished bytes, so it must come after close.
            document.close();
            // A tipoHeader of 1 selects the header from setHeader. Any other value selects
            // setHeaderDependencia, which shows the dependency name instead, and both use the same
            // footer.
            if(infoReporte.getTipoHeader()==1)
                PageContent.printPageProperties(baos, setHeader(infoReporte),setFooter(infoReporte));
            else
                PageContent.printPageProperties(baos, setHeaderDependencia(infoReporte),setFooter(infoReporte));
        }
        catch(Exception ex)
        {
            // Reached when the writer, the page setup or the header/footer pass fails. The
            // document is closed and the error is passed on to the caller.
            document.close();
            throw ex;
        }
        return baos;
    }

    /**
     * Builds a five-column table with one shaded header row, one row per item of getTabla() and a
     * closing line. Any failure, including a null tabla or an item of another type, is wrapped in
     * RuntimeException, which createPdf passes on.
     */
    private PdfPTable getContent(GenericoContaVO infoReporte)
    {
        RoundRectangle rectEv = new RoundRectangle();
        Font contentFonts[] = getContentFonts();
        PdfPTable table = new PdfPTable(5);
        PdfPCell cell;
        try{
            // Relative widths total 13.5, so at the full 552-point width the long description gets
            // 6/13.5, about 245 points, and the key gets 1/13.5, about 41 points.
            table.setWidths(new float[]{1,2,6,3,1.5f});
            table.setWidthPercentage(100f);
            // The first row is the header row, repeated at the top of every page the table spans.
            table.setHeaderRows(1);
            table.setSpacingBefore(0);
            // Border codes 0,0,0,2 give only a 1.0-point bottom border in gray 0.8 (see
            // setCellBorder), and fonts[0] is 6-point Helvetica bold.
            cell = addText(setCellBorder(getNewCell(),0,0,0,2),"Clave",contentFonts[0],Element.ALIGN_CENTER);
            // Gray 0.80 gives a light gray background, and all five header cells use the same
            // fill.
            cell.setGrayFill(0.80f);
            table.addCell(cell);
            cell = addText(setCellBorder(getNewCell(),0,0,0,2),"Descripción corta",contentFonts[0],Element.ALIGN_CENTER);
            cell.setGrayFill(0.80f);
            table.addCell(cell);
            cell = addText(setCellBorder(getNewCell(),0,0,0,2),"Descripción larga",contentFonts[0],Element.ALIGN_CENTER);
            cell.setGrayFill(0.80f);
            table.addCell(cell);
            cell = addText(setCellBorder(getNewCell(),0,0,0,2),"Nivel",contentFonts[0],Element.ALIGN_CENTER);
            cell.setGrayFill(0.80f);
            table.addCell(cell);
            cell = addText(setCellBorder(getNewCell(),0,0,0,2),"Vigente",contentFonts[0],Element.ALIGN_CENTER);
            cell.setGrayFill(0.80f);
            table.addCell(cell);

            //dependencias
            Iterator tabla = infoReporte.getTabla().iterator();
            // With an empty list the table holds only the header row and the closing line.
            while(tabla.hasNext())
            {
                // Each element must be a DependenciaPolitecnicaVO. Its data cells use border codes
                // 0,0,1,0, a faint 0.6-point top rule in gray 0.95 that separates each record from
                // the one above.
                DependenciaPolitecnicaVO dependencia = (DependenciaPolitecnicaVO)tabla.next();

                //CLAVE
                cell = addText(setCellBorder(getNewCell(),0,0,1,0),dependencia.getClave(),contentFonts[3],Element.ALIGN_CENTER);
                table.addCell(cell);

                //DESCRIPCIÓN CORTA
                cell = addText(setCellBorder(getNewCell(),0,0,1,0),dependencia.getDesCorta(),contentFonts[3],Element.ALIGN_LEFT);
                table.addCell(cell);

                //DESCRIPCIÓN LARGA
                cell = addText(setCellBorder(getNewCell(),0,0,1,0),dependencia.getDesLarga(),contentFonts[3],Element.ALIGN_JUSTIFIED);
                table.addCell(cell);

                //NIVEL
                cell = addText(setCellBorder(getNewCell(),0,0,1,0),dependencia.getNivel(),contentFonts[3],Element.ALIGN_CENTER);
                table.addCell(cell);

                //VIGENTE
                cell = addText(setCellBorder(getNewCell(),0,0,1,0),dependencia.getVigente(),contentFonts[3],Element.ALIGN_CENTER);
                table.addCell(cell);
            }

            //añade la línea de fin de la sección
            cell = setCellBorder(getNewCell(),0,0,1,0);
            cell.setColspan(5);
            table.addCell(cell);
        }
        catch(Exception exc){ throw new RuntimeException(exc); }
        return table;
    }

    /**
     * Builds the header for tipoHeader 1 as a three-column table: a left block with the first logo
     * and the institution lines, a narrow empty separator, and a right block with the report
     * title, the year and the second logo. Both blocks get the rounded-rectangle cell event.
     */
    private PdfPTable setHeader(GenericoContaVO infoReporte)
    {
        RoundRectangle rectEv = new RoundRectangle();

        /******** ENCABEZADO ********/
        Font hFonts[] = getHFFonts();
        PdfPTable mainHeader = new PdfPTable(3);
        // Relative widths 1, 0.05 and 1 total 2.05, so at 552 points each block is about 269
        // points wide and the separator about 13.
        float widthsMainHeader[] = new float[]{1, 0.05f, 1};

        // setWidths throws only if the array length differs from the column count. Here they
        // match, so the empty catch is not reached.
        try{mainHeader.setWidths(widthsMainHeader);}catch(Exception exc){}
        mainHeader.setWidthPercentage(100f);
        // A fixed total width of 552 points matches the content width left by createPdf's margins.
        mainHeader.setTotalWidth(552);

        PdfPTable headerInfoCell = new PdfPTable(2);
        float widthsHeaderInfoCell[] = new float[]{0.20f, 0.80f};

        try{headerInfoCell.setWidths(widthsHeaderInfoCell);}catch(Exception exc){}
        headerInfoCell.setWidthPercentage(100f);

        PdfPCell auxCell;

        // getIPNimage returns a cell even when the image fails to load, so this row always gets
        // both of its cells.
        headerInfoCell.addCell(getIPNimage());
        auxCell = getNewCell();
        // Successive addText calls on the same cell stack one paragraph per call. The "\n" in the
        // second string splits that paragraph into two lines.
        auxCell = addText(auxCell,"INSTITUTO POLITÉCNICO NACIONAL",hFonts[0],Element.ALIGN_CENTER);
        auxCell = addText(auxCell,"SECRETARÍA DE ADMINISTRACIÓN\nDIRECCIÓN DE RECURSOS FINANCIEROS",hFonts[1],Element.ALIGN_CENTER);
        auxCell = addText(auxCell,"DIVISIÓN DE CONTABILIDAD",hFonts[1],Element.ALIGN_CENTER);
        headerInfoCell.addCell(auxCell);

        auxCell = getNewCell();
        auxCell.addElement(headerInfoCell);
        auxCell.setCellEvent(rectEv);
        mainHeader.addCell(auxCell);

        // The empty middle column keeps the two rounded blocks apart.
        mainHeader.addCell(getNewCell()); // separator

        /*******/

        headerInfoCell = new PdfPTable(1);
        widthsHeaderInfoCell = new float[]{1};

        try{headerInfoCell.setWidths(widthsHeaderInfoCell);}catch(Exception exc){}
        headerInfoCell.setWidthPercentage(100f);

        auxCell = addText(getNewCell(),"Catálogo de Dependencias Politécnicas",hFonts[0],Element.ALIGN_CENTER);
        headerInfoCell.addCell(auxCell);

        // getAnio is concatenated as is, so a null value prints as "null".
        String msg = "Año: "+infoReporte.getAnio();
        auxCell = addText(getNewCell(),msg,hFonts[1],Element.ALIGN_CENTER);
        headerInfoCell.addCell(auxCell);

        // Title and year take 80 percent of the right block and the second logo 20 percent.
        PdfPTable auxTable = new PdfPTable(new float[]{0.8f,0.2f});
        auxTable.setWidthPercentage(100f);

        auxTable.addCell(headerInfoCell);
        auxTable.addCell(getSEPimage());

        auxCell = getNewCell();
        auxCell.addElement(auxTable);
        auxCell.setCellEvent(rectEv);
        mainHeader.addCell(auxCell);
        /******** FIN ENCABEZADO *******/
        return mainHeader;
    }

    /**
     * Header for any tipoHeader other than 1, with the same three-column frame as setHeader. The
     * left block holds the two logos around the dependency name, and the right block holds only
     * the title and year.
     */
    private PdfPTable setHeaderDependencia(GenericoContaVO infoReporte)
    {
        RoundRectangle rectEv = new RoundRectangle();

        /******** ENCABEZADO ********/
        Font hFonts[] = getHFFonts();
        PdfPTable mainHeader = new PdfPTable(3);
        float widthsMainHeader[] = new float[]{1, 0.05f, 1};


        try{mainHeader.setWidths(widthsMainHeader);}catch(Exception exc){}
        mainHeader.setWidthPercentage(100f);
        mainHeader.setTotalWidth(552);

        PdfPTable headerInfoCell = new PdfPTable(3);
        // Each logo gets 20 percent and the dependency name the middle 60 percent.
        float widthsHeaderInfoCell[] = new float[]{0.20f,0.6f,0.20f};

        try{headerInfoCell.setWidths(widthsHeaderInfoCell);}catch(Exception exc){}
        headerInfoCell.setWidthPercentage(100f);

        PdfPCell auxCell;

        headerInfoCell.addCell(getIPNimage());
        auxCell = getNewCell();
        // The trailing newline adds a blank line beneath the name inside the paragraph.
        auxCell = addText(auxCell,infoReporte.getDependencia()+"\n",hFonts[1],Element.ALIGN_CENTER);
        headerInfoCell.addCell(auxCell);
        headerInfoCell.addCell(getSEPimage());

        auxCell = getNewCell();
        auxCell.addElement(headerInfoCell);
        auxCell.setCellEvent(rectEv);
        mainHeader.addCell(auxCell);

        mainHeader.addCell(getNewCell()); // separator

        /*******/

        headerInfoCell = new PdfPTable(1);
        widthsHeaderInfoCell = new float[]{1};

        try{headerInfoCell.setWidths(widthsHeaderInfoCell);}catch(Exception exc){}
        headerInfoCell.setWidthPercentage(100f);

        auxCell = addText(getNewCell(),"Catálogo de Dependencias Politécnicas",hFonts[0],Element.ALIGN_CENTER);
        headerInfoCell.addCell(auxCell);

        String msg = "Año: "+infoReporte.getAnio();
        auxCell = addText(getNewCell(),msg,hFonts[1],Element.ALIGN_CENTER);
        headerInfoCell.addCell(auxCell);

       
        // Unlike setHeader, the right block is the title table alone, with no logo column.
        auxCell = getNewCell();
        auxCell.addElement(headerInfoCell);
        auxCell.setCellEvent(rectEv);
        mainHeader.addCell(auxCell);
        /******** FIN ENCABEZADO *******/
        return mainHeader;
    }
    /**
     * Builds a one-cell footer table holding a four-column row with the consecutive number, the
     * note and the print date in 5-point bold, framed by the rounded-rectangle event.
     */
    private PdfPTable setFooter(GenericoContaVO infoReporte)
    {
        RoundRectangle rectEv = new RoundRectangle();

        /******** PIE DE PÁGINA ********/
        Font hFonts[] = getHFFonts();

        PdfPTable footInfoCell = new PdfPTable(4);
        // Relative widths total 9, so the note takes 6/9 of the row and each other column 1/9,
        // about 61 points at 552.
        float widthsFootInfoCell[] = new float[]{1,6,1,1};

        try{footInfoCell.setWidths(widthsFootInfoCell);}catch(Exception exc){}
        footInfoCell.setWidthPercentage(100f);
        PdfPCell auxCell;

        auxCell = addText(getNewCell(),infoReporte.getConsecutivo(),hFonts[2],Element.ALIGN_LEFT);
        auxCell.setPaddingBottom(2f);
        footInfoCell.addCell(auxCell);

        auxCell = addText(getNewCell(),infoReporte.getNota(),hFonts[2],Element.ALIGN_CENTER);
        auxCell.setPaddingBottom(2f);
        footInfoCell.addCell(auxCell);

        auxCell = addText(getNewCell(),infoReporte.getFechaImp(),hFonts[2],Element.ALIGN_CENTER);
        auxCell.setPaddingBottom(2f);
        footInfoCell.addCell(auxCell);


        // The empty fourth cell completes the row, because iText does not render a PdfPTable row
        // until every column is filled.
        auxCell = getNewCell();
        auxCell.setPaddingBottom(0f);
        footInfoCell.addCell(auxCell);

        PdfPTable footer = new PdfPTable(1);
        float widthsMainHeader[] = new float[]{1};

        try{footer.setWidths(widthsMainHeader);}catch(Exception exc){}
        footer.setWidthPercentage(100f);
        // Uses the same fixed 552-point width as the header tables.
        footer.setTotalWidth(552);

        auxCell = getNewCell();
        auxCell.setPaddingBottom(2f);
        auxCell.addElement(footInfoCell);
        auxCell.setCellEvent(rectEv);
        footer.addCell(auxCell);

        /******** FIN PIE DE PÁGINA *******/
        return footer;
    }

    /**
     * Stamps "Página i de n" on every page of the PDF held in baos at point (x, y), then replaces
     * the contents of baos with the stamped copy. For a three-page file, page 2 receives "Página 2
     * de 3".
     */
    private void setPageNumbers(ByteArrayOutputStream baos, float x, float y)
    {
        // Any failure is swallowed, and if it happens before the reset, baos keeps the unstamped
        // PDF unchanged.
        try{
            PdfReader reader = new PdfReader(baos.toByteArray());
            ByteArrayOutputStream sellado = new ByteArrayOutputStream();
            // The stamper writes into a separate buffer because the reader was built from a
            // snapshot of baos, which is overwritten afterwards.
            PdfStamper stamper = new PdfStamper(reader, sellado);
            BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA_BOLD,BaseFont.CP1252, false);
            PdfContentByte over;
            int j = reader.getNumberOfPages();
            // PdfReader numbers pages from 1, so the loop runs from 1 through the page count
            // inclusive.
            for(int i = 1; i <= j; i++)
            {
               over = stamper.getOverContent(i); over.beginText();
               // Uses 5-point Helvetica bold, matching the footer text size.
               over.setFontAndSize(bf, 5);
               over.setTextMatrix(x, y);
               over.showText("Página " + i + " de " + j);
               over.endText();
            }
            // The stamper finishes writing sellado only on close, so close must come before the
            // copy.
            stamper.close();
            // The reset empties baos so the stamped bytes replace the original PDF rather than
            // follow it.
            baos.reset();
            sellado.writeTo(baos);
            reader.close();
        } catch(Exception ex){}
    }

    /**
     * Fonts for the catalogue table, with sizes in points; getContent uses index 0 for header
     * cells and index 3 for data cells.
     */
    private Font[] getContentFonts()
    {
        Font fonts[] = new Font[6];
        fonts[0] = new Font(Font.HELVETICA,6f,Font.BOLD); // sección
        fonts[1] = new Font(Font.HELVETICA,7f,Font.BOLD); // subsección
        fonts[2] = new Font(Font.HELVETICA,8f,Font.BOLD); // cabeceras
        fonts[4] = new Font(8,6f); // celdas
        fonts[3] = new Font(8,6f); // celdas
        fonts[5] = new Font(8,8f); // celdas

        return fonts;
    }

    /**
     * Header and footer fonts: index 0 (9-point bold) for titles, index 1 (7-point bold) for
     * subtitles, the year and the dependency name, and index 2 (5-point bold) for footer text.
     */
    private Font[] getHFFonts()
    {
        Font hFonts[] = new Font[6];
        hFonts[0] = new Font(Font.HELVETICA,9f,Font.BOLD);
        hFonts[1] = new Font(Font.HELVETICA,7f,Font.BOLD);
        hFonts[2] = new Font(Font.HELVETICA,5f,Font.BOLD);
        hFonts[3] = new Font(8,9f);
        hFonts[4] = new Font(8,7f);
        hFonts[5] = new Font(8,5f);
        return hFonts;
    }

    /**
     * Base for every cell built here: no border, no top padding, 5 points of bottom padding and
     * middle vertical alignment. Callers adjust borders and padding afterwards.
     */
    private PdfPCell getNewCell()
    {
        PdfPCell newCell = new PdfPCell();
        newCell.setBorder(0);
        newCell.setPaddingTop(0);
        newCell.setPaddingBottom(5f);
        newCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        return newCell;
    }

    /**
     * Loads the image whose location is the resource property url.img.escudo.ipn and scales it to
     * fit within 50 by 50 points, keeping its proportions. On any failure the cell comes back
     * empty, so the header still builds without the logo.
     */
    private PdfPCell getIPNimage()
    {
        Image ipn = null;
        PdfPCell ipnCell = getNewCell();

        try
        {
            Resources r = Resources.getInstance();
            ipn = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
            ipn.scaleToFit(50,50);
            ipn.setGrayFill(0.9f);
            ipn.setAlignment(Element.ALIGN_CENTER);
            ipnCell.addElement(ipn);
            // Padding is changed only after the image has been added, so a failed load keeps the
            // default top padding of 0 and bottom padding of 5.
            ipnCell.setPaddingTop(5f);
            ipnCell.setPaddingBottom(0f);
        } catch(Exception exc){}
        return ipnCell;
    }

    /**
     * Works like getIPNimage, but for the property url.img.escudo.sep and without the gray fill.
     */
    private PdfPCell getSEPimage()
    {
        Image sep = null;
        PdfPCell sepCell = getNewCell();

        try
        {
            Resources r = Resources.getInstance();
            sep = Image.getInstance(r.getProperty("url.img.escudo.sep"));
            sep.scaleToFit(50,50);
            sep.setAlignment(Element.ALIGN_CENTER);
            sepCell.addElement(sep);
            sepCell.setPaddingTop(5f);
            sepCell.setPaddingBottom(0f);
        }
        catch(Exception exc){}
        return sepCell;
    }
    /**
     * Sets each side's width from a code: 0 gives no border, 1 gives 0.6 points and any other
     * value gives 1.0 points. A cell has one border color for all sides, so the initial gray 0.95
     * turns into the darker gray 0.8 once any side uses another code. For example, 0,0,0,2 yields
     * a 1.0-point bottom border in gray 0.8, while 0,0,1,0 yields a 0.6-point top border in gray
     * 0.95.
     */
    private PdfPCell setCellBorder(PdfPCell cell, int left, int rigth, int top, int bottom)
    {
        // The default color must be set first so that a later side's code of 2 can override it.
        cell.setBorderColor(new GrayColor(0.95f));
        if(left==0)
            cell.setBorderWidthLeft(0f);
        else if(left==1)
            cell.setBorderWidthLeft(0.6f);
        else {cell.setBorderColor(new GrayColor(0.8f)); cell.setBorderWidthLeft(1.0f);}
        if(rigth==0)
            cell.setBorderWidthRight(0f);
        else if(rigth==1)
            cell.setBorderWidthRight(0.6f);
        else {cell.setBorderColor(new GrayColor(0.8f)); cell.setBorderWidthRight(1.0f);}
        if(top==0)
            cell.setBorderWidthTop(0f);
        else if(top==1)
            cell.setBorderWidthTop(0.6f);
        else {cell.setBorderColor(new GrayColor(0.8f)); cell.setBorderWidthTop(1.0f);}
        if(bottom==0)
            cell.setBorderWidthBottom(0f);
        else if(bottom==1)
            cell.setBorderWidthBottom(0.6f);
        else {cell.setBorderColor(new GrayColor(0.8f)); cell.setBorderWidthBottom(1.0f);}
        return cell;
    }

    /**
     * Appends a paragraph with the given font and alignment to the cell and returns the same cell,
     * so calls can be chained or repeated to stack lines. The 5-point spacing before each
     * paragraph adds to the cell's own padding.
     */
    private PdfPCell addText(PdfPCell cell, String text, Font font, int align)
    {
        Paragraph textParagraph = new Paragraph(text, font);

        textParagraph.setAlignment(align);
        textParagraph.setSpacingBefore(5f);
        cell.addElement(textParagraph);

        return cell;
    }
}
