/*
 * Builds a landscape A4 PDF that lists expense records from a TramPptalVO in a nine-column table.
 * The table has a repeating logo and heading band, one row per record, and a final totals row, and
 * it is written to an in-memory stream. A second pass then stamps the user, the print timestamp,
 * page numbers and frame lines onto every page. createPdf drives the sequence: it loads the shared
 * static fonts and report data, Contenido builds the table with the border-style helpers and
 * Total, and pagina rewrites the finished bytes. Every step reads those static fields, so each
 * must be set before the table is built.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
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
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.SolicitudGCVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.TramPptalVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class EdoGralGC extends PdfPageEventHelper implements PdfBuilder
{
    /**
     * Five fonts indexed 0–4, rebuilt by Fuentes on every createPdf call; cells refer to them by
     * index, so changing the array size or order affects every caller.
     */
    private static Font[] fonts = new Font[5];
    /**
     * Input of the report currently being built; tituloCP, Total and pagina read it while the
     * class lock is held.
     */
    private static TramPptalVO tram;
    /**
     * Snapshot of the rows from tram.getTabla(), iterated once by Contenido to emit data rows and
     * pick out the totals row.
     */
    private static Collection tableData;

    /**
     * Builds the report from a TramPptalVO: first the table into memory, then a second pass in
     * pagina that stamps the page footers. The report data and the fonts are kept in static
     * fields, so calls run one at a time under the class lock. A failure while building the
     * content is thrown to the caller.
     */
    public ByteArrayOutputStream createPdf(Object object) throws Exception
    {
        synchronized (EdoGralGC.class) {
        // Rotated A4 is 842 by 595 points; margins are left 30, right 30, top 10, bottom 40, and
        // the 40-point bottom margin leaves room for the footer text that pagina stamps at y = 30.
        Document document = new Document(PageSize.A4.rotate(), 30, 30, 10, 40);
        // Fonts and tram must both be set before Contenido runs, because every cell reads fonts[]
        // and the title and totals read tram.
        Fuentes();
        tram = (TramPptalVO)object;
        // Copying into a new ArrayList means the loop in Contenido walks the list as it stood at
        // this call.
        tableData = new ArrayList(tram.getTabla());

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        try {
            PdfWriter.getInstance(document, baos);
            document.open();
            Contenido(document);
        } catch (Exception de) { throw de; }

        // The PDF bytes are complete only after close, so close has to happen before pagina
        // re-reads the stream.
        document.close();
        pagina(baos);
        return baos;
        }
    }

    /**
     * Loads the image whose location is the resource property url.img.escudo.ipn, fits it within
     * 50×50 points keeping its aspect ratio, and adds it to the cell; on any exception the cell is
     * returned without the image and the report still builds.
     */
    private static void imagen( PdfPCell cell )
    {
        try {
            Resources r = Resources.getInstance();
            String urlEscudoIPN = r.getProperty("url.img.escudo.ipn");
            Image img = Image.getInstance(urlEscudoIPN);
            img.scaleToFit(50, 50);
            cell.addElement(img);
        } catch (Exception x) { }
    }

    /**
     * Same as imagen but for the property url.img.escudo.sep; used in the top-right corner of the
     * heading band.
     */
    private static void imagen2( PdfPCell cell )
    {
        try {
            Resources r = Resources.getInstance();
            String urlEscudoSEP = r.getProperty("url.img.escudo.sep");
            Image img = Image.getInstance(urlEscudoSEP);
            img.scaleToFit(50, 50);
            cell.addElement(img);
        } catch (Exception x) { }
    }

    /**
     * Sizes are 9, 8 bold, 7 bold, 8 and 8 bold; index 3 is the body text, 4 the column headings
     * and totals, 2 the period and unit subtitle.
     */
    private static void Fuentes()
    {
        fonts[0] = new Font(8, 9);
        fonts[1] = new Font(8, 8, Font.BOLD);
        fonts[2] = new Font(8, 7, Font.BOLD);
        fonts[3] = new Font(8, 8);
        fonts[4] = new Font(8, 8, Font.BOLD);
    }

    /**
     * Stacks four centered heading lines plus a subtitle into one cell that spans seven columns of
     * the first row; it reads tram, so it must run after createPdf sets it.
     */
    private static PdfPCell tituloCP()
    {
        PdfPCell cell = new PdfPCell();
        cell.setVerticalAlignment(Element.ALIGN_TOP);

        try {
            Paragraph titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL", fonts[0]);
            titulo.setAlignment(Element.ALIGN_CENTER);
            cell.addElement(titulo);
            titulo = new Paragraph("SECRETARÍA DE ADMINISTRACIÓN", fonts[1]);
            titulo.setAlignment(Element.ALIGN_CENTER);
            // Negative spacing pulls each line up against the one before, keeping the heading
            // block compact.
            titulo.setSpacingBefore(-1f);
            cell.addElement(titulo);
            titulo = new Paragraph("DIRECCIÓN DE RECURSOS FINANCIEROS\n", fonts[1]);
            titulo.setAlignment(Element.ALIGN_CENTER);
            titulo.setSpacingAfter(3);
            titulo.setSpacingBefore(-2f);
            cell.addElement(titulo);
            titulo = new Paragraph("ESTADO GENERAL DE GASTOS POR COMPROBAR", fonts[0]);
            titulo.setAlignment(Element.ALIGN_CENTER);
            cell.addElement(titulo);
            // Produces "DEL <start> AL <end>" on one line and the unit and level on the next, with
            // blank lines around it to separate the heading from the column titles.
            String subtitulo = "\nDEL " + tram.getFechaIni() + " AL " + tram.getFechaFin() + "\n" +
                               tram.getDep() + " " + tram.getNivel();
            String datoInforme = subtitulo + "\n\n";
            titulo = new Paragraph(datoInforme, fonts[2]);
            titulo.setAlignment(Element.ALIGN_CENTER);
            cell.addElement(titulo);
        } catch (Exception x) { }

        return cell;
    }

    /**
     * Fills the full-width last cell of the main table with a nested nine-column table holding the
     * record count, the label and the five summed amounts taken from the totals row chosen in
     * Contenido.
     */
    private void Total(PdfPCell cellaux, SolicitudGCVO solTotal)
    {
        try {
            PdfPTable table = new PdfPTable(9);
            PdfPCell cell;
            int tipo = 4;
            float grayColor = 0.90f;
            float[] anchosBorde = { 0.01f, 1.20f };
            // These widths sum to 23 like the main table's (1.8+2.7+1.8+5.7+5×2.2); the first
            // three also sum to 6.3 in both, so the count spans the first three columns, the label
            // sits under BENEFICIARIO and the five amounts line up under the five amount columns.
            float[] widths = { 0.5f, 2.7f, 3.1f, 5.7f, 2.2f, 2.2f, 2.2f, 2.2f, 2.2f};
            table.setWidthPercentage(100);
            table.setWidths(widths);
            // Count cell spans three columns; with the label (1) and five amounts (5) the row
            // fills exactly nine columns.
            cell = new PdfPCell(new Paragraph("Número de Registros:" +
                                  (String.valueOf(tram.getNumRegistros())) +  "\n\n", fonts[3]));
            cell.setColspan(3);
            cell.setBorder(Rectangle.NO_BORDER);
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph("T O T A L :", fonts[4]));
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell.setVerticalAlignment(Element.ALIGN_TOP);
            table.addCell(cell);

            // Style 1 gives each total a thin bottom line and zero-width sides so the figures read
            // as a sum line.
            tipo = 1;
            cell = new PdfPCell(new Paragraph(solTotal.getImporte().getCantidad(), fonts[4]));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell = centro(cell, tipo);
            cell.setVerticalAlignment(Element.ALIGN_TOP);
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph(solTotal.getComprobado(), fonts[4]));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell = centro(cell, tipo);
            cell.setVerticalAlignment(Element.ALIGN_TOP);
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph(solTotal.getEnTramite(), fonts[4]));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell = centro(cell, tipo);
            cell.setVerticalAlignment(Element.ALIGN_TOP);
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph(solTotal.getReintegro(), fonts[4]));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell = centro(cell, tipo);
            cell.setVerticalAlignment(Element.ALIGN_TOP);
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph(solTotal.getPorComprobar(), fonts[4]));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell = centro(cell, tipo);
            cell.setVerticalAlignment(Element.ALIGN_TOP);
            table.addCell(cell);

            // When the report's own state is not 8, a second row adds a gray swatch in column 1
            // and a legend spanning the other 8 columns; this matches the gray fill that Contenido
            // gives rows with state 8 under the same condition.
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

            // This runs only after every cell above was built; an exception earlier skips it,
            // leaving cellaux with just its top border.
            cellaux.addElement(table);
        } catch (Exception drex) { }
    }

    /**
     * Builds the whole main table and adds it to the open document: three header rows, one row per
     * record, and a final cell holding the totals table.
     */
    private void Contenido(Document document)
    {
        try {
            PdfPTable table = new PdfPTable(9);
            PdfPCell cell;

            // Parametros de la tabla
            int tipo = 4;
            float grayColor = 0.90f;
            float[] anchosBorde = { 0.01f, 1.20f };
            // Relative widths totalling 23; the beneficiary column gets 5.7/23, about 25% of the
            // width, and each amount column 2.2/23, about 9.6%.
            float[] widths = { 1.8f, 2.7f, 1.8f, 5.7f, 2.2f, 2.2f, 2.2f, 2.2f, 2.2f };
            table.setWidths(widths);
            table.setSpacingBefore(20f);
            table.setWidthPercentage(100);
            // With 3 header rows and 1 footer row, iText repeats the first two rows (logo band and
            // column titles) at the top of every page and uses the third, empty one as the footer
            // repeated at each page break.
            table.setHeaderRows(3);
            table.setFooterRows(1);

            // First row: logo cell (1 column), title block (7 columns) and second logo (1 column)
            // fill the nine columns.
            cell = new PdfPCell();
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

            // A 0.6:1.0 split gives an empty spacer 37.5% and the image 62.5% of the last column,
            // pushing the second logo toward the right edge.
            PdfPTable tableImgSep = new PdfPTable(2);
            float[] widthsAux = { 0.6f, 1.0f };
            tableImgSep.setWidths(widthsAux);
            tableImgSep.setWidthPercentage(100);

            PdfPCell cellaux = new PdfPCell(new Paragraph("",fonts[2]));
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

            // Column-title row: izquierda style 2 draws gray fill with top, bottom and left
            // borders; only the last title uses derecha so the right edge of the table is closed.
            cell = new PdfPCell(new Paragraph("GASTO POR\nCOMPROBAR",fonts[4]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(5);
            cell = izquierda(cell, 2);
            cell.setBackgroundColor(new GrayColor(grayColor));
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph("CLABE\nBANCARIA",fonts[4]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell = izquierda(cell, 2);
            cell.setPaddingBottom(5);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph("MOVIMIENTO\nBANCARIO",fonts[4]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell = izquierda(cell, 2);
            cell.setPaddingBottom(5);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph("BENEFICIARIO",fonts[4]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell = izquierda(cell, 2);
            cell.setPaddingBottom(5);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph("IMPORTE\nDEL GASTO",fonts[4]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell = izquierda(cell, 2);
            cell.setPaddingBottom(5);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph("NETO\nCOMPROBADO",fonts[4]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell = izquierda(cell, 2);
            cell.setPaddingBottom(5);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph("COMPROBACIÓN\nEN TRÁMITE",fonts[4]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell = izquierda(cell, 2);
            cell.setPaddingBottom(5);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph("REINTEGROS\nAL GASTO",fonts[4]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell = izquierda(cell, 2);
            cell.setPaddingBottom(5);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph("POR\nCOMPROBAR",fonts[4]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell = derecha(cell, 2);
            cell.setPaddingBottom(5);
            table.addCell(cell);

            // Empty zero-padding, zero-height row spanning nine columns; it is the footer row
            // counted by setFooterRows, so it adds no visible height.
            cell = new PdfPCell();
            cell.setColspan(9);
            cell.setPadding(0);
            cell.setMinimumHeight(0f);
            cell.setBorder(Rectangle.NO_BORDER);
            table.addCell(cell);

            // Stays an empty SolicitudGCVO until a totals row is found; if several rows qualify,
            // the last one wins because each match overwrites it.
            SolicitudGCVO solTotal = new SolicitudGCVO();
            Iterator it = tableData.iterator();
            while (it.hasNext()) {
                SolicitudGCVO tab = (SolicitudGCVO)it.next();

                // Un numero de GC corto identifica el renglon de totales
                if (tab.getNumGC().length() < 6) {
                    solTotal = tab;
                    continue;
                }

                int tipoFila = 4;  // 3: GC cancelado, con fondo gris
                // Row-level state 8 is shaded only when the report itself is not restricted to
                // state 8, matching the legend that Total adds.
                if (tab.getEstado() == 8 && tram.getEstado() != 8)
                    tipoFila = 3;

                cell = new PdfPCell(new Paragraph(tab.getNumGC(),fonts[3]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell = centro(cell, tipoFila);
                table.addCell(cell);

                cell = new PdfPCell(new Paragraph(tab.getClabe(),fonts[3]));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell = centro(cell, tipoFila);
                table.addCell(cell);

                // Bank movements are listed one per line in a borderless single-column table
                // nested in the third column, so a record with several movements grows taller
                // instead of adding rows.
                PdfPTable tableMB = new PdfPTable(1);
                float[] widthsMB = { 1.0f };
                tableMB.setWidths(widthsMB);
                tableMB.setSpacingBefore(0f);
                tableMB.setWidthPercentage(100);

                Iterator iterator = tab.getMovBancario().iterator();
                while (iterator.hasNext()) {
                    String movBancario = (String)iterator.next();
    
                    cell = new PdfPCell(new Paragraph(movBancario, fonts[3]));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell = itcMiddle(cell, tipoFila);
                    tableMB.addCell(cell);
                }
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell = centro(cell, tipoFila);
                // The nested table is added as the cell itself, so the third column's borders come
                // from the table's default cell settings rather than centro.
                table.addCell(tableMB);

                cell = new PdfPCell(new Paragraph(tab.getBeneficiario(),fonts[3]));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell = centro(cell, tipoFila);
                table.addCell(cell);

                cell = new PdfPCell(new Paragraph(tab.getImporte().getCantidad(),fonts[3]));
                cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                cell = centro(cell, tipoFila);
                table.addCell(cell);
                cell = new PdfPCell(new Paragraph(tab.getComprobado(),fonts[3]));
                cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                cell = centro(cell, tipoFila);
                table.addCell(cell);
                cell = new PdfPCell(new Paragraph(tab.getEnTramite(),fonts[3]));
                cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                cell = centro(cell, tipoFila);
                table.addCell(cell);
                cell = new PdfPCell(new Paragraph(tab.getReintegro(),fonts[3]));
                cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                cell = centro(cell, tipoFila);
                table.addCell(cell);
                cell = new PdfPCell(new Paragraph(tab.getPorComprobar(),fonts[3]));
                cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                // The last column uses derecha so each data row also draws the table's 1.0-point
                // right edge.
                cell = derecha(cell, tipoFila);
                table.addCell(cell);
            } // while

            // Final cell spans all nine columns with only a 1.0-point top border, closing off the
            // data rows above the totals.
            cell = new PdfPCell();
            cell.setColspan(9);
            cell.setPadding(0);
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setBorderWidthTop(1.0f);

            Total(cell, solTotal);
            table.addCell(cell);

            // A PdfPTable larger than a page is split across pages, repeating the header rows set
            // above.
            document.add(table);
        } catch (Exception drex) { throw new RuntimeException(drex); }
    }

    /**
     * Styles for a left-side header cell: type 2 is a gray title cell with no right border, type 1
     * a thin bottom line with a left edge, type 3 gray fill without borders; other types only set
     * vertical centering. The cell is returned for chaining.
     */
    private static PdfPCell izquierda(PdfPCell cell, int tipo)
    {
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        if (tipo == 2) {
            float grayColor = 0.90f;
            cell.setBackgroundColor(new GrayColor(grayColor));
            cell.setBorderWidthBottom(1.0f);
            cell.setBorderWidthLeft(1.0f);
            cell.setBorderWidthRight(0.0f);
            cell.setBorderWidthTop(1.0f);
        }
        if (tipo == 1) {
            cell.setBorderWidthBottom(0.01f);
            cell.setBorderWidthLeft(1.0f);
            cell.setBorderWidthRight(0.0f);
            cell.setBorderWidthTop(0.0f);
        }
        if (tipo == 3) {  // No Border, con fondo gris
            float grayColor = 0.90f;
            cell.setBackgroundColor(new GrayColor(grayColor));
            cell.setBorder(Rectangle.NO_BORDER);
        }
        return cell;
    }

    /**
     * Styles for an inner column: type 2 header, type 1 totals (thin bottom, no sides), type 4
     * normal row with a 1.0 left divider, type 3 the same as 4 plus gray fill. Right borders stay
     * zero so each divider comes from the next cell's left border.
     */
    private static PdfPCell centro(PdfPCell cell, int tipo)
    {
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        if (tipo == 2) {
            float grayColor = 0.90f;
            cell.setBackgroundColor(new GrayColor(grayColor));
            cell.setBorderWidthBottom(1.0f);
            cell.setBorderWidthLeft(1.0f);
            cell.setBorderWidthRight(0.0f);
            cell.setBorderWidthTop(1.0f);
        }
        if (tipo == 1) {
            cell.setBorderWidthBottom(0.01f);
            cell.setBorderWidthLeft(0.0f);
            cell.setBorderWidthRight(0.0f);
            cell.setBorderWidthTop(0.0f);
        }

        if (tipo == 4) {
            cell.setBorderWidthBottom(0.01f);
            cell.setBorderWidthLeft(1.0f);
            cell.setBorderWidthRight(0.0f);
            cell.setBorderWidthTop(0.0f);
        }

        if (tipo == 3) {  // Canceladas
            float grayColor = 0.90f;
            cell.setBackgroundColor(new GrayColor(grayColor));
            cell.setBorderWidthBottom(0.01f);
            cell.setBorderWidthLeft(1.0f);
            cell.setBorderWidthRight(0.0f);
            cell.setBorderWidthTop(0.0f);
        }
        return cell;
    }
    
    /**
     * Cells inside the nested movement table never get borders; types 2 and 3 only add the gray
     * fill so a shaded row stays shaded across its nested lines.
     */
    private static PdfPCell itcMiddle(PdfPCell cell, int tipo)
    {
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setBorder(Rectangle.NO_BORDER);
        if (tipo == 2) {
            float grayColor = 0.90f;
            cell.setBackgroundColor(new GrayColor(grayColor));
        }
        if (tipo == 3) {
            float grayColor = 0.90f;
            cell.setBackgroundColor(new GrayColor(grayColor));
        }
        return cell;
    }

    /**
     * Rightmost-column styles: the same as centro's cases but with a 1.0-point right border (type
     * 1 uses a thin left border), so the table's right edge is drawn only here.
     */
    private static PdfPCell derecha(PdfPCell cell, int tipo)
    {
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        if (tipo == 2) {
            float grayColor = 0.90f;
            cell.setBackgroundColor(new GrayColor(grayColor));
            cell.setBorderWidthBottom(1.0f);
            cell.setBorderWidthLeft(1.0f);
            cell.setBorderWidthRight(1.0f);
            cell.setBorderWidthTop(1.0f);
        }
        if (tipo == 1) {
            cell.setBorderWidthBottom(0.01f);
            cell.setBorderWidthLeft(0.01f);
            cell.setBorderWidthRight(1.0f);
            cell.setBorderWidthTop(0.0f);
        }
        if (tipo == 4) {
            cell.setBorderWidthBottom(0.01f);
            cell.setBorderWidthLeft(1.0f);
            cell.setBorderWidthRight(1.0f);
            cell.setBorderWidthTop(0.0f);
        }
        if (tipo == 3) {  // Canceladas
            float grayColor = 0.90f;
            cell.setBackgroundColor(new GrayColor(grayColor));
            cell.setBorderWidthBottom(0.01f);
            cell.setBorderWidthLeft(1.0f);
            cell.setBorderWidthRight(1.0f);
            cell.setBorderWidthTop(0.0f);
        }
        return cell;
    }

    /**
     * Second pass over the finished PDF: reads the bytes, rewrites the same stream through a
     * PdfStamper, and draws footer text, a frame and a separator line on each page over the
     * existing content.
     */
    private static void pagina(ByteArrayOutputStream baos)
    {
        try {
            PdfReader reader = new PdfReader(baos.toByteArray());
            // El reader ya tiene su copia; el documento sellado reemplaza al original
            baos.reset();
            PdfStamper stamper = new PdfStamper(reader, baos);
            // Standard Helvetica, not embedded; CP1252 encoding covers the accented letters in
            // "Página" and "Impresión".
            BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, BaseFont.NOT_EMBEDDED);

            PdfContentByte over;
            int i;
            // The total page count is known only now, which is why "Página i de j" is stamped in
            // this pass rather than while the content is written.
            int j = reader.getNumberOfPages();
            for (i=1; i<=j; i++) {
                over = stamper.getOverContent(i);
                // Text operators must sit between beginText and endText, so the shapes below are
                // drawn only after endText.
                over.beginText();
                over.setFontAndSize(bf,7);
                over.setTextMatrix(32, 30);
                over.showText("Usuario:  " + tram.getUsuario());
                over.setTextMatrix(230, 30);
                over.showText("Fecha y Hora de Impresión: " +
                              tram.getFechaImp() + " " + tram.getHoraImp());
                over.setTextMatrix(760, 30);
                over.showText("Página " + String.valueOf(i) + " de " + String.valueOf(j));

                over.endText();
                // A rectangle from x 30 to 810 and y 525 to 586 with 5-point rounded corners
                // frames the logo and title band near the top of each landscape page, whose height
                // is 595.
                float x=30;
                float y=525;
                float w=780;
                float h=61;
                int r=5;
                over.roundRectangle(x,y,w,h,r);
                over.stroke();

                // For example, with j = 3 pages, pages 1 and 2 get a half-point rule at y = 40,
                // along the bottom margin, and page 3 does not.
                if (i != j) {
                    over.setLineWidth(0.5f);
                    over.moveTo(30, 40);
                    over.lineTo(810, 40);
                    over.stroke();
                }
                
            }
            // Closing the stamper writes the stamped PDF into baos; createPdf returns the stream
            // only after this.
            stamper.close();
            reader.close();
        } catch (Exception eIOException) { }
    }
}
