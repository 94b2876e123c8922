/*
 * Builds a landscape A4 PDF report of expense requests from a TramPptalVOQR and returns its bytes.
 * createPdf, holding a class-wide lock, stores the input and a copy of its rows in static fields,
 * then Contenido lays out one nine-column table. That table's first two rows (logos with title,
 * then column captions) repeat at the top of each page, and its third, empty row repeats at the
 * bottom. Each request becomes a row, and Total builds a final totals row. After the document
 * closes, pagina reopens the bytes with a PdfStamper and stamps footer text, a header frame, a QR
 * image and the digital string on every page. The helpers izquierda, centro, derecha and itcMiddle
 * style cells by a numeric mode passed as total: 2 for captions, 4 for plain rows, 3 for shaded
 * rows and 1 for totals.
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
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.CantidadesVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.SolicitudGCVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.TramPptalVOQR;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;
import edu.ixlavel.sectecnica.utils.qrcode.BarcodeQRCode;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Implements PdfBuilder through createPdf. The state of a build lives in static fields shared by
 * all instances, which is why createPdf serializes builds on the class lock.
 */
public class EdoGralGC_QR2014  extends PdfPageEventHelper  implements PdfBuilder{


    /**
     * Filled anew by Fuentes on each build: index 0 for main titles, 1 for bold titles, 2 for the
     * subtitle, 3 for data rows, 4 for captions and totals, and 5 for the 4-point digital string.
     */
    private static Font [] fonts = new Font[6];
    /**
     * The report input, set by createPdf and read later by tituloCP, Total, pagina and
     * getImagenQR, so it must be set before any of them run.
     */
    private static TramPptalVOQR tram;
    /**
     * Rows iterated by Contenido; one of them may be the totals row, recognized by a short NumGC.
     */
    private static Collection tableData;

    /**
     * Es necesario el objeto TramPptalVOQR
     */
    @Override
    public ByteArrayOutputStream createPdf(Object objeto) throws Exception {
        // The lock covers the whole build because fonts, tram and tableData are static, so a
        // second concurrent build would overwrite the first one's input partway through.
        synchronized (EdoGralGC_QR2014.class) {

        // Margins are left 30, right 30, top 10 and bottom 95 points. The bottom margin keeps
        // table content clear of what pagina stamps later: text at y 40, and a QR image from y 10
        // up to y 85 (10 + 75).
        Document document = new Document(PageSize.A4.rotate(), 30, 30, 10, 95);

        // Fonts must exist before Contenido and getImagenQR look them up by index.
        Fuentes();
        tram = (TramPptalVOQR) objeto;
        // The rows are copied into a new list, so iterating in Contenido works on this copy rather
        // than on the collection held by the TramPptalVOQR.
        tableData = new ArrayList (tram.getTabla());

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // The writer must be bound to baos before open so that every page is written into that
            // stream.
            PdfWriter.getInstance(document, baos);
            document.open();

            Contenido(document);

        } catch (Exception de) {
            // Rethrown as is, so document.close and pagina are skipped and the caller receives the
            // failure.
            throw de;
        }

        // Closing completes the PDF; pagina can only parse the bytes once the document is
        // finished.
        document.close();
        // pagina swaps the stamped PDF into baos in place, so the returned stream holds the
        // stamped version. A failure before its reset leaves the unstamped bytes.
        pagina(baos);
        return baos;
        }
    }

    /**
     * Adds the logo named by property url.img.escudo.sep2014, scaled to fit 175 by 100 points with
     * its proportions kept. Any failure is swallowed and leaves the cell empty.
     */
    private static void imagen(PdfPCell cell) {
        try {
            Resources r = Resources.getInstance();
            Image img = Image.getInstance(r.getProperty("url.img.escudo.sep2014"));
            img.scaleToFit(175, 100);
            cell.addElement(img);
        } catch (Exception e) {
        }
    }

    /**
     * Same as imagen for the property url.img.escudo.ipn, fitted into 50 by 50 points.
     */
    private static void imagen2(PdfPCell cell) {
        try {
            Resources r = Resources.getInstance();
            Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
            img.scaleToFit(50, 50);
            cell.addElement(img);
        } catch (Exception e) {
        }
    }

    /**
     * The second argument is the point size (9, 8, 7, 8, 8 and 4). Several entries are identical,
     * yet each index is used for its own role.
     */
    private static void Fuentes() {
        fonts[0]= new Font(8, 9);
        fonts[1]= new Font(8, 8, Font.BOLD);
        fonts[2]=new Font(8, 7, Font.BOLD);
        fonts[3]=new Font(8, 8);
        fonts[4]=new Font(8, 8, Font.BOLD);
        fonts[5] = new Font( 8, 4);
    }

    /**
     * Returns one cell that stacks the title lines and a subtitle. The leading spaces widen each
     * centered line, which moves its visible text to the right. The negative spacingBefore values
     * pull the lines closer together.
     */
    private static PdfPCell tituloCP() {

        PdfPCell cell = new PdfPCell();
        cell.setVerticalAlignment(Element.ALIGN_TOP);

        try {
            Paragraph titulo = new Paragraph("                                        INSTITUTO POLIT\ufffdCNICO NACIONAL",fonts[0]);
            titulo.setAlignment(Element.ALIGN_CENTER);
            cell.addElement(titulo);

            titulo = new Paragraph("                                            SECRETAR\ufffdA DE ADMINISTRACI\ufffdN",fonts[1]);
            titulo.setAlignment(Element.ALIGN_CENTER);
            titulo.setSpacingBefore(-1f);
            cell.addElement(titulo);

            titulo = new Paragraph("                                            DIRECCI\ufffdN DE RECURSOS FINANCIEROS\n",fonts[1]);
            titulo.setAlignment(Element.ALIGN_CENTER);
            titulo.setSpacingAfter(3);
            titulo.setSpacingBefore(-2f);
            cell.addElement(titulo);

            titulo = new Paragraph("                                         ESTADO GENERAL DE GASTOS POR COMPROBAR",fonts[0]);
            titulo.setAlignment(Element.ALIGN_CENTER);
            cell.addElement(titulo);

            // Produces, for example, "\nDEL <ini> AL <fin>\n<dep> <nivel>", followed by two
            // newlines that leave space under the header.
            String subtitulo = "\nDEL " + tram.getFechaIni() + " AL " + tram.getFechaFin() + "\n" + tram.getDep() + " " + tram.getNivel();
            String datoInforme = subtitulo+"\n\n";

        titulo = new Paragraph(datoInforme, fonts[2]);

    		titulo.setAlignment(Element.ALIGN_CENTER);
    		cell.addElement(titulo);
        } catch (Exception e) {
        }
        return cell;
    }

    /**
     * Builds a nested nine-column table inside cellaux. Its first row spans the record count over
     * three columns, then the label, then five amounts from solTotal. An optional legend row
     * follows. Its widths differ from Contenido's in the first and third column, so the amounts
     * only roughly line up with the data columns above. Any exception is swallowed and leaves
     * cellaux without the table.
     */
    private void  Total(PdfPCell cellaux, SolicitudGCVO solTotal) {

        try {
            PdfPTable table = new PdfPTable(9);
            int total = 4;
            float grayColor = 0.90f;
            float[] bG = { 0.010f, 1.2f };
            float[] widths = { 0.5f, 2.7f, 3.1f, 5.7f, 2.2f, 2.2f, 2.2f, 2.2f, 2.2f };
            table.setWidthPercentage(100);
            table.setWidths(widths);

            // The count comes from tram.getNumRegistros, not from the number of rows actually
            // drawn.
            PdfPCell cell = new PdfPCell(new Paragraph(
                    "N\ufffdmero de Registros:"+ String.valueOf(tram.getNumRegistros())+"\n\n", fonts[3]));

            cell.setColspan(3);
            cell.setBorder(Rectangle.NO_BORDER);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph("T O T A L :",  fonts[4]));
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell.setVerticalAlignment(Element.ALIGN_TOP);

            table.addCell(cell);
            // Mode 1 gives the amount cells only a hairline bottom border, with no side borders,
            // so the totals read as a single underlined line.
            total = 1;

            cell = new PdfPCell(new Paragraph(solTotal.getImporte().getCantidad(), fonts[4]));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell = centro(cell, total);
            cell.setVerticalAlignment(Element.ALIGN_TOP);
            table.addCell(cell);


            cell = new PdfPCell(new Paragraph(solTotal.getComprobado(), fonts[4]));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell = centro(cell, total);
            cell.setVerticalAlignment(Element.ALIGN_TOP);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph(solTotal.getEnTramite(), fonts[4]));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell = centro(cell, total);
            cell.setVerticalAlignment(Element.ALIGN_TOP);
            table.addCell(cell);


            cell = new PdfPCell(new Paragraph(solTotal.getReintegro(), fonts[4]));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell = centro(cell, total);
            cell.setVerticalAlignment(Element.ALIGN_TOP);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph(solTotal.getPorComprobar(), fonts[4]));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell = centro(cell, total);
            cell.setVerticalAlignment(Element.ALIGN_TOP);
            table.addCell(cell);

            // Uses the same condition under which Contenido shades rows (mode 3) whenever a row's
            // estado is 8. The legend therefore appears whenever shading is possible. Its gray
            // sample cell uses the same 0.90 gray.
            if (tram.getEstado() != 8) {
                cell = new PdfPCell(new Paragraph("", fonts[4]));
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setBackgroundColor(new GrayColor(grayColor));
                table.addCell(cell);
                cell = new PdfPCell(new Paragraph("GC Cancelado", fonts[4]));
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setColspan(8);
                table.addCell(cell);
            }
            cellaux.addElement(table);

        } catch (Exception e) {
        }
    }

    /**
     * Datos de la tabla
     */
    private void Contenido(Document document) {

        // Any layout exception is wrapped in a RuntimeException, so a failed layout propagates out
        // of createPdf instead of producing a partial report.
        try
            {
        // The widths are relative. They sum to 23 (1.8+2.7+1.8+5.7+5×2.2), so the beneficiary
        // column gets 5.7/23, about 24.8%, of the full width.
        PdfPTable table = new PdfPTable(9);
        int total = 4;
        float grayColor = 0.90f;
        float[] bG = { 0.0100f, 1.2f };
        float[] widths = { 1.8f, 2.7f, 1.8f, 5.7f, 2.2f, 2.2f, 2.2f, 2.2f, 2.2f };

        table.setWidths(widths);
        table.setSpacingBefore(20f);
        table.setWidthPercentage(100);
        // Three header rows, of which the last one is the footer. Rows 1 and 2 repeat at the top
        // of each page, and the empty row 3 repeats at the bottom whenever the table breaks.
        table.setHeaderRows(3);
        table.setFooterRows(1);

        // Row 1 is this logo cell (1 column), then the title spanning 7 columns, then the nested
        // logo table (1 column), for 9 columns in all.
        PdfPCell cell = new PdfPCell();
        cell.setBorder(Rectangle.NO_BORDER);
        imagen(cell);
        cell.setVerticalAlignment(Element.ALIGN_TOP);
        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
        table.addCell(cell);

        cell = new PdfPCell();
        cell = tituloCP();
        cell.setColspan(7);
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setVerticalAlignment(Element.ALIGN_TOP);
        table.addCell(cell);

        // The blank left cell takes 0.6 of 1.6 parts, which pushes the second logo toward the
        // right edge of the last column.
        PdfPTable tableImgSep = new PdfPTable(2);
        float[] widthsAux = { 0.6f, 1 };
        tableImgSep.setWidths(widthsAux);
        tableImgSep.setWidthPercentage(100);

        PdfPCell cellaux = new PdfPCell(new Paragraph("", fonts[2]));
        cellaux.setBorder(Rectangle.NO_BORDER);
        tableImgSep.addCell(cellaux);

        cellaux = new PdfPCell();
        imagen2(cellaux);
        cellaux.setBorder(Rectangle.NO_BORDER);
        tableImgSep.addCell(cellaux);

        cell = new PdfPCell(tableImgSep);
        cell.setColspan(1);
        cell.setBorder(Rectangle.NO_BORDER);
        table.addCell(cell);

        // Row 2 holds nine captions. izquierda and centro with mode 2 draw top, bottom and left
        // borders but no right border. The vertical lines therefore come from each cell's left
        // edge, and derecha closes the box on the last column.
        cell = new PdfPCell(new Paragraph("GASTO POR\nCOMPROBAR",fonts[4]));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setPaddingBottom(5);
        cell = izquierda(cell,2);
        cell.setBackgroundColor(new GrayColor(grayColor));
        table.addCell(cell);

        cell = new PdfPCell(new Paragraph("CLABE\nBANCARIA",fonts[4]));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell = izquierda(cell,2);
        cell.setPaddingBottom(5);
        table.addCell(cell);

        cell = new PdfPCell(new Paragraph("MOVIMIENTO\nBANCARIO",fonts[4]));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell = izquierda(cell,2);
        cell.setPaddingBottom(5);
        table.addCell(cell);

        cell = new PdfPCell(new Paragraph("BENEFICIARIO",fonts[4]));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell =  izquierda(cell,2);
        cell.setPaddingBottom(5);
        table.addCell(cell);

        cell = new PdfPCell(new Paragraph("IMPORTE\nDEL GASTO",fonts[4]));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell = izquierda(cell,2);
        cell.setPaddingBottom(5);
        table.addCell(cell);

        cell = new PdfPCell(new Paragraph("NETO\nCOMPROBADO",fonts[4]));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell = izquierda(cell,2);
        cell.setPaddingBottom(5);
        table.addCell(cell);

        cell = new PdfPCell(new Paragraph("COMPROBACI\ufffdN\nEN TR\ufffdMITE",fonts[4]));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell = izquierda(cell,2);
        cell.setPaddingBottom(5);
        table.addCell(cell);

        cell = new PdfPCell(new Paragraph("REINTEGROS\nAL GASTO",fonts[4]));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell = izquierda(cell,2);
        cell.setPaddingBottom(5);
        table.addCell(cell);


        cell = new PdfPCell(new Paragraph("POR\nCOMPROBAR",fonts[4]));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell = derecha(cell,2);
        cell.setPaddingBottom(5);
        table.addCell(cell);

        // Row 3 is the empty zero-padding row that setFooterRows(1) turns into the repeating
        // footer.
        cell = new PdfPCell();
        cell.setColspan(9);
        cell.setPadding(0);
        cell.setMinimumHeight(0);
        cell.setBorder(Rectangle.NO_BORDER);
        table.addCell(cell);

        // Stays an empty object when no row has a short NumGC. When several do, the last one seen
        // wins.
        SolicitudGCVO solTotal = new SolicitudGCVO() ;
        Iterator it = tableData.iterator();
        while (it.hasNext()) {
            SolicitudGCVO tab = ((SolicitudGCVO)it.next());

                    // Un numero de GC corto identifica el renglon de totales
                    if (tab.getNumGC().length() < 6){
                        solTotal = tab;
                        continue;
                    }
            // Reset on every row so that shading does not carry over. Mode 3 shades a row whose
            // own estado is 8 while the report's estado is not 8. For example, a row with estado 8
            // in a report with estado 1 is shaded, but the same row in a report with estado 8 is
            // not.
            total = 4;
            if (tab.getEstado() == 8 && tram.getEstado() !=8) {
                total = 3;
            }

            cell = new PdfPCell(new Paragraph(tab.getNumGC(), fonts[3]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell = centro(cell,total);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph(tab.getClabe(), fonts[3]));
            cell.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell = centro(cell,total);
            table.addCell(cell);

            // Each bank movement becomes a borderless cell in a one-column nested table, so
            // several movements stack vertically inside a single cell of the main table.
            PdfPTable tableMB = new PdfPTable(1);
            float[] widthsMB = { 1 };
            tableMB.setWidths(widthsMB);
            tableMB.setSpacingBefore(0);
            tableMB.setWidthPercentage(100);

            Iterator iterator = tab.getMovBancario().iterator();
            while(iterator.hasNext()){
                String movBancario = (String) iterator.next();
                cell = new PdfPCell(new Paragraph(movBancario, fonts[3]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell = itcMiddle(cell, total);
                tableMB.addCell(cell);
            }
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell = centro(cell, total);
            // The nested table is added directly, so this column's outer cell takes the table's
            // default cell borders rather than a centro style.
            table.addCell(tableMB);

            cell = new PdfPCell(new Paragraph(tab.getBeneficiario(), fonts[3]));
            cell.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell = centro(cell,total);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph(tab.getImporte().getCantidad(), fonts[3]));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell = centro(cell,total);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph(tab.getComprobado(), fonts[3]));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell = centro(cell,total);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph(tab.getEnTramite(), fonts[3]));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell= centro(cell,total);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph(tab.getReintegro(), fonts[3]));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell = centro(cell,total);
            table.addCell(cell);

            // derecha with the row's mode adds the right border that closes the row on the last
            // column.
            cell = new PdfPCell(new Paragraph(tab.getPorComprobar(), fonts[3]));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell = derecha(cell,total);
            table.addCell(cell);


        }

        // The last body row spans all nine columns. Its 1-point top border separates the data from
        // the totals that Total places inside it.
        cell = new PdfPCell();
        cell.setColspan(9);
        cell.setPadding(0);
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setBorderWidthTop(1f);
        Total(cell, solTotal);
        table.addCell(cell);
        // When the table is added, rows flow across pages, with rows 1 and 2 repeated on top and
        // row 3 at the bottom of each page.
        document.add(table);

            }catch (Exception e)
            { throw new RuntimeException(e); }
    }

    /**
     * Linea Izquierda
     */

    private static PdfPCell izquierda(PdfPCell cell, int total){

        // Mode 2 gives a gray caption cell with top, bottom and left borders. Mode 1 keeps only
        // the left border and a bottom hairline. Mode 3 is gray with no border. Any other value
        // only sets the vertical alignment. Every caller shown here passes 2.
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);

        if (total == 2) {
            float grayColor = 0.90f;
            cell.setBackgroundColor(new GrayColor(grayColor));
            cell.setBorderWidthBottom(1);
            cell.setBorderWidthLeft(1);
            cell.setBorderWidthRight(0);
            cell.setBorderWidthTop(1);
        }

        if (total == 1) {
            cell.setBorderWidthBottom(0.01f);
            cell.setBorderWidthLeft(1);
            cell.setBorderWidthRight(0);
            cell.setBorderWidthTop(0);
        }
        if (total == 3) {
            float grayColor = 0.90f;
            cell.setBackgroundColor(new GrayColor(grayColor));
            cell.setBorder(Rectangle.NO_BORDER);
        }
        return cell;
    }

    /**
     * Linea Centro
     */

    private static PdfPCell centro(PdfPCell cell, int total){

        // Cells rely on their left border for vertical rules and keep the right border at 0. Modes
        // 4 and 3 draw the left border with a bottom hairline, and mode 3 adds gray. Mode 1 drops
        // the left border too, leaving the totals as an underline. Mode 2 is the boxed caption
        // style.
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);

        if (total == 2) {
            float grayColor = 0.90f;
            cell.setBackgroundColor(new GrayColor(grayColor));
            cell.setBorderWidthBottom(1);
            cell.setBorderWidthLeft(1);
            cell.setBorderWidthRight(0);
            cell.setBorderWidthTop(1);
        }
        if (total == 1) {
            cell.setBorderWidthBottom(0.01f);
            cell.setBorderWidthLeft(0);
            cell.setBorderWidthRight(0);
            cell.setBorderWidthTop(0);
        }
        if (total == 4) {
            cell.setBorderWidthBottom(0.01f);
            cell.setBorderWidthLeft(1);
            cell.setBorderWidthRight(0);
            cell.setBorderWidthTop(0);
        }
        if (total == 3) {
            float grayColor = 0.90f;
            cell.setBackgroundColor(new GrayColor(grayColor));
            cell.setBorderWidthBottom(0.01f);
            cell.setBorderWidthLeft(1);
            cell.setBorderWidthRight(0);
            cell.setBorderWidthTop(0);
        }
        return cell;
    }

    /**
     * Intermedio de Mov Bancario
     */

    private static PdfPCell itcMiddle(PdfPCell cell, int total){

        // Removes all borders so stacked movements show no lines between them. Modes 2 and 3 also
        // gray the background, which keeps shaded rows uniform.
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setBorder(Rectangle.NO_BORDER);

        if(total == 2 || total ==3){
            float grayColor = 0.90f;
            cell.setBackgroundColor(new GrayColor(grayColor));
        }

        return cell;
    }

    /**
     * Linea derecha
     */

    private static PdfPCell derecha(PdfPCell cell, int total){
        // Matches centro's modes but also sets a 1-point right border, because this cell ends the
        // row and no neighbor supplies that edge.
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);

        if (total == 2) {
            float grayColor = 0.90f;
            cell.setBackgroundColor(new GrayColor(grayColor));
            cell.setBorderWidthBottom(1);
            cell.setBorderWidthLeft(1);
            cell.setBorderWidthRight(1);
            cell.setBorderWidthTop(1);
        }

        if (total == 1) {
            cell.setBorderWidthBottom(0.01f);
            cell.setBorderWidthLeft(0.01f);
            cell.setBorderWidthRight(1);
            cell.setBorderWidthTop(0);
        }
        if (total == 4) {
            cell.setBorderWidthBottom(0.01f);
            cell.setBorderWidthLeft(1);
            cell.setBorderWidthRight(1);
            cell.setBorderWidthTop(0);
        }
        if (total == 3) {
            float grayColor = 0.90f;
            cell.setBackgroundColor(new GrayColor(grayColor));
            cell.setBorderWidthBottom(0.01f);
            cell.setBorderWidthLeft(1);
            cell.setBorderWidthRight(1);
            cell.setBorderWidthTop(0);
        }

        return cell;
    }

    private static void pagina(ByteArrayOutputStream baos){

            // Stamping happens after layout because the total page count, needed for "Página i de
            // j", is known only once the document is complete. Any exception is swallowed and
            // leaves baos unchanged up to the reset.
            try {
                    // The stamper reads the finished bytes, and its output then replaces them in
                    // the stream it was given.
                    PdfReader reader = new PdfReader(baos.toByteArray());
                    PdfStamper stamper;
                    ByteArrayOutputStream sellado = new ByteArrayOutputStream();
                    stamper = new PdfStamper(reader, sellado);
                    // Standard Helvetica with CP1252 encoding, not embedded, used only for the
                    // stamped footer text.
                    BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA,BaseFont.CP1252,false);
                    //Cantidad de Hojas Contenidas en el PDF.
                    int j = reader.getNumberOfPages();
                    // Pages are numbered from 1 in PdfReader, hence the inclusive upper bound.
                    for (int i = 1; i <= j; i++) {
                            PdfContentByte over = stamper.getOverContent(i);
                            over.beginText();
                            over.setFontAndSize(bf, 7);
                            // Coordinates are in points from the bottom-left corner. Landscape A4
                            // is 842 wide, so the user, print time and page number sit at x 97,
                            // 360 and 760 on the line y 40.
                            over.setTextMatrix(97, 40);
                            over.showText("Usuario:  " + tram.getUsuario());
                            over.setTextMatrix(360, 40);
                            over.showText("Fecha y Hora de Impresi\ufffdn: " + tram.getFechaImp() + " " + tram.getHoraImp());
                            over.setTextMatrix(760, 40);
                            over.showText("P\ufffdgina " + i + " de " + j);
                            over.endText();
                            // Frames the top header area from x 30 to 810 (30+780) and y 525 to
                            // 586, with 5-point rounded corners, matching the side margins of 30.
                            over.roundRectangle(30, 525, 780, 61, 5);
                            over.stroke();

                            // The rule at y 40 runs between the side margins on every page except
                            // the last.
                            if(i!=j){
                                    over.setLineWidth(0.5f);
                                    over.moveTo(30, 40);
                                    over.lineTo(810, 40);
                                    over.stroke();
                            }
                            getImagenQR(over);
                    }


                    // The stamper must be closed before sellado holds a complete PDF. Only then is
                    // baos cleared and refilled, so the caller's stream object now carries the
                    // stamped document.
                    stamper.close();
                    baos.reset();
                    sellado.writeTo(baos);
                    reader.close();
            } catch (Exception ex) {
            }
    }

        /**
         * Draws in the stamper's over-content of one page. Exceptions are printed and do not stop
         * the other pages from being stamped.
         */
        private static void getImagenQR(PdfContentByte cb){

                ColumnText ct = new ColumnText(cb);
                int tamanoImagen = 75;

                try{

                        //Genera la imagen QR con la cadena QR
                    Image imgQR = getQRCode(tram.getCadenaQR());

                        if (imgQR != null) {
                        imgQR.setGrayFill(0.9f);
                        imgQR.setAlignment(Image.TEXTWRAP);
                        cb.saveState();
                        // Identity-scaled matrix: the QR image is drawn 75 by 75 points with its
                        // lower-left corner at (22, 10), the bottom-left corner of the page.
                        cb.addImage(imgQR, tamanoImagen, 0, 0, tamanoImagen, 22, 10);
                        cb.restoreState();
                        }

                        // The column spans x 95 to 815 (842 − 27) and y 4 to 35, with 4-point
                        // leading and left alignment. A long digital string wraps inside that box
                        // and is cut off once the box is full.
                        ct.setSimpleColumn(new Phrase("Cadena Digital: "+tram.getCadenaDigi(), fonts[5]), 95, 4, PageSize.A4.rotate().getWidth() - 27, 35, 4, 0);
                        ct.go();

                        cb.stroke();
                        cb.closePathStroke();
                        cb.closePath();


                }catch(Exception e){
                        e.printStackTrace();
                        System.out.println("S" + e.toString() + "S");
                }
        }

        /**
     *
     * @param cadenaDigital cadena digital
     * @return Retorna una imagen codificada de la cadena digital recibida como parametro
     */
    public static Image getQRCode(String cadenaDigital) {

        // Returns null for an empty string or when image generation fails. getImagenQR checks for
        // null and then draws only the digital string.
        Image image=null;

        if (!"".equals(cadenaDigital)){

            BarcodeQRCode qrcode = new BarcodeQRCode(cadenaDigital,
                    1, 1, null);

            try {
                image = qrcode.getImage();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return image;
    }

    /**
     * Writes a sample report to a local file. The report has 20 data rows with NumGC values
     * "K00001" to "K000020", all at least 6 characters, so all of them are drawn. A final row with
     * no NumGC set supplies the totals.
     */
    public static void main(String[] args) {
        FileOutputStream fos = null;
        EdoGralGC_QR2014 reporte = new EdoGralGC_QR2014();

        //Prueba Reporte General de Gastos por Comprobar
        try {
                fos = new FileOutputStream("D:\\pdfs\\EdoGralGC_QR2014.pdf");
                int totalImporteGasto = 0;
                int totalNetoGasto = 0;
                int totalEnTramiteGasto = 0;
                int totalReintegroGasto = 0;
                int totalComprobarGasto = 0;

                TramPptalVOQR rel = new TramPptalVOQR();
            rel.setFechaIni("dd/mmmm/yyyy");
            rel.setFechaFin("dd/mmmm/yyyy");
            rel.setFechaImp("dd/mmmm/yyyy");
            rel.setUsuario("NOMBRE APPAT APPMAT");
            rel.setDep("K00000");
            // With estado 1 the report is not 8, so Total adds the "GC Cancelado" legend. Every
            // row also has estado 1, so none of them are shaded.
            rel.setEstado(1);
            rel.setHoraImp("11:34:55");
            rel.setNumRegistros(10);

            for (int i = 1; i <= 20; i++) {
                CantidadesVO importe = new CantidadesVO();
                importe.setCantidad("1000");
                SolicitudGCVO gcVO = new SolicitudGCVO();
                gcVO.setNumGC("K0000"+i);
                gcVO.setBeneficiario("PEDRO");
                gcVO.setClabe("012345678912345678");
                gcVO.setMovBancario("T000001");
                gcVO.setImporte(importe);
                gcVO.setComprobado("0.00");
                gcVO.setEnTramite("0.00");
                gcVO.setReintegro("0.00");
                gcVO.setPorComprobar("1000");
                gcVO.setEstado(1);
                // setTabla receives each generated row in turn; createPdf later reads them back
                // through getTabla.
                rel.setTabla(gcVO);
            }
            CantidadesVO importeTotal = new CantidadesVO();
            importeTotal.setCantidad("10,000.00");
            SolicitudGCVO gcVO = new SolicitudGCVO();
            gcVO.setImporte(importeTotal);
            gcVO.setComprobado("0.00");
            gcVO.setEnTramite("0.00");
            gcVO.setReintegro("0.00");
            gcVO.setPorComprobar("1000.00");
            rel.setTabla(gcVO);
            rel.setCadenaQR("FECHAIMPRESION=30/06/2012||NUMREINTEGRO=K000006||IMPORTE=1.05||ORDEN=K000001||cadenaDigital=RkVDSEFJTVBSRVNJT049MzAvMDYvMjAxMnx8TlVNUkVJTlRFR1JPPUswMDAwMDZ8fElNUE9SVEU9MS4wNXx8T1JERU49SzAwMDAwMQ== ");
            rel.setCadenaDigi("RkVDSEFJTVBSRVNJT049MzAvMDYvMjAxMnx8TlVNUkVJTlRFR1JPPUswMDAwMDZ8fElNUE9SVEU9MS4wNXx8T1JERU49SzAwMDAwMQ==RkVDSEFJTVBSRVNJT049MzAvMDYvMjAxMnx8TlVNUkVJTlRFR1JPPUswMDAwMDZ8fElNUE9SVEU9MS4wNXx8T1JERU49SzAwMDAwMQ==RkVDSEFJTVBSRVNJT049MzAvMDYvMjAxMnx8TlVNUkVJTlRFR1JPPUswMDAwMDZ8fElNUE9SVEU9MS4wNXx8T1JERU49SzAwMDAwMQ==");
            // This second setCadenaQR replaces the earlier value, so the QR image encodes this
            // shorter string.
            rel.setCadenaQR("Esto es una prueba Qjrh7ljU9hr3Sv8jVw2Ptg8jr");
                    // createPdf receives the filled input, and its stream's bytes are written to
                    // the file.
                    fos.write((reporte.createPdf(rel)).toByteArray());
                } catch (FileNotFoundException ex) {
                        ex.printStackTrace();
                } catch (Exception ex) {
                        ex.printStackTrace();
                }
    }
}
