/*
 * Builds a landscape letter-size PDF of payment orders in memory in two passes. createPdf lays out
 * each order as one outer iText table whose repeating header and footer rows appear on every page
 * the order spans, and after each order it records the value the page-event object's numeroPaginas
 * returns. pagina then reads the finished bytes back through a PdfStamper and walks the orders and
 * the recorded counts together. On each page it stamps signature lines and images, titles,
 * pagination, printer and digital-string text, an optional watermark and, on an order's last page,
 * the total. The static fonts and spaces arrays are filled by Fuentes and Espacios before layout,
 * and the table builders read them by index, so those two calls must come first.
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
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ObjetosVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.OrdenPagoVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;
import edu.ixlavel.sectecnica.utils.qrcode.BarcodeQRCode;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

/**
 * Implements PdfBuilder through createPdf; no page-event methods are overridden here, and the
 * events that count pages come from the OrdenPago_PdfEventos_12 instance registered on the writer.
 */
public class OrdenPagoVector_Gasto_12 extends PdfPageEventHelper implements
        PdfBuilder {
    /**
     * Shared static state. Both arrays are rebuilt on every createPdf call, so createPdf holds
     * the class lock for the whole build.
     */
    private static int[] spaces;
    /**
     * Index map: 0 and 1 are size 6 plain and bold, 2 and 3 size 7 plain and bold, 4 and 5 size 8
     * plain and bold, 6 is size 4; all use the same family code 8.
     */
    private static Font[] fonts;
    /**
     * Divisor read only by determinarPaginas.
     */
    static final int DETXPAG = 13;

    /**
     * The argument must be an ObjetosVO or the cast throws ClassCastException. The returned stream
     * is the same object that first holds the raw layout; pagina refills it with the stamped
     * document before it is returned.
     */
    public java.io.ByteArrayOutputStream createPdf(Object o) throws Exception {
        synchronized (OrdenPagoVector_Gasto_12.class) {

        ObjetosVO vectorOrdenes = (ObjetosVO) o;
        Vector paginas = new Vector();

        // The margins given here are replaced two lines down, so the effective margins are 10
        // left, 10 right, 2 top and 8 bottom points on a rotated letter page.
        Document document = new Document(PageSize.LETTER.rotate(), 60, 50, 3,
                15);
        document.setMargins(10, 10, 2, 8);
        document.setMarginMirroring(true);

        // Both must run before OPInicial, because OPContenido, OPPie and DetallesOP index fonts
        // and spaces directly.
        Fuentes();
        Espacios();

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {

            // This event object is the only source of the per-order counts that later tell pagina
            // how many pages belong to each order.
            OrdenPago_PdfEventos_12 evento = new OrdenPago_PdfEventos_12();
            PdfWriter writer = PdfWriter.getInstance(document, baos);
            writer.setPageEvent(evento);
            // Title, creator and author are set before document.open, since document metadata has
            // to be in place before the document is opened.
            OPInfoPDF(document);
            document.open();
            // getOrdenes is enumerated again in pagina, and the i-th recorded count is paired with
            // the i-th order there, so both passes depend on the enumeration yielding the same
            // sequence.
            Enumeration e = vectorOrdenes.getOrdenes();
            while (e.hasMoreElements()) {
                OrdenPagoVO datos = (OrdenPagoVO) e.nextElement();
                // If OPInicial fails the exception propagates, so no count is recorded for that
                // order.
                OPInicial(document, datos);
                paginas.add(evento.numeroPaginas());
            }
            // Any exception above is rethrown, so pagina only runs on a completed document.
            document.close();
        } catch (Exception ee) {
            // The exception leaves createPdf unchanged, and the partly written stream is never
            // stamped or returned.
            throw ee;
        }

        // Second pass. It reads the finished bytes back and puts the stamped copy in their place.
        pagina(baos, vectorOrdenes, paginas);

        // Holds the stamped bytes at this point, because pagina reset the stream and wrote the
        // stamped copy into it.
        return baos;
        }
    }

    /**
     * Loads two images from paths held in Resources properties and scales each to fit 50 by 60
     * points, keeping its proportions. The first goes into the left cell and the second into the
     * right cell. If anything throws, the exception is dropped and the cells stay as they are, so
     * the title row then simply has no images.
     */
    private static void imagen(PdfPCell img, PdfPCell img2) {
        try {
            Resources r = Resources.getInstance();

            Image img1 = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
            img1.scaleToFit(50, 60);
            img.addElement(img1);
            img.setHorizontalAlignment(Element.ALIGN_LEFT);

            Image img3 = Image.getInstance(r.getProperty("url.img.escudo.sep"));
            img3.scaleToFit(50, 60);
            img2.addElement(img3);
            img2.setHorizontalAlignment(Element.ALIGN_RIGHT);

        } catch (Exception i) {

        }

    }

    private static void Fuentes() {
        fonts = new Font[7];
        fonts[0] = new Font(8, 6);
        fonts[1] = new Font(8, 6, Font.BOLD);
        fonts[2] = new Font(8, 7);
        fonts[3] = new Font(8, 7, Font.BOLD);
        fonts[4] = new Font(8, 8);
        fonts[5] = new Font(8, 8, Font.BOLD);
        fonts[6] = new Font(8, 4);
    }

    /**
     * Only spaces[1], [2], [4] and [6] are read in this file: 5 points before the signature
     * footer, 5 before the header blocks in OPContenido, 10 before the detail table and 3 before
     * the date row.
     */
    private static void Espacios() {
        spaces = new int[9];
        spaces[0] = 10;
        spaces[1] = 5;
        spaces[2] = 5;
        spaces[3] = 10;
        spaces[4] = 10;
        spaces[5] = 10;
        spaces[6] = 3;
        spaces[7] = 4;
    }

    /**
     * Fills the PDF information fields that viewers show as title, creator and author.
     */
    private static void OPInfoPDF(Document document) {
        document.addTitle("FORMATO DE ORDEN DE PAGO");
        document.addCreator("SECRETARÍA DE ADMINISTRACIÓN");
        document.addAuthor("DIRECCIÓN DE RECURSOS FINANCIEROS");
    }

    private static int determinarPaginas(int partidas) {
        if (partidas % DETXPAG != 0) {
            return Math.round(partidas / DETXPAG) + 1;
        } else {
            return partidas / DETXPAG;
        }
    }

    /**
     * i counts pages within one order and restarts at 1, while paginaActual is the absolute
     * 1-based page in the finished file. Example: recorded counts 2 and 3 give pages 1 and 2 for
     * the first order (i = 1, 2 of 2) and pages 3 to 5 for the second (i = 1, 2, 3 of 3), so
     * TotalOP runs on pages 2 and 5.
     */
    private static void pagina(ByteArrayOutputStream baos, ObjetosVO vector,
            Vector paginas) {
        try {

            // The reader works from its own byte-array copy, and the stamper writes to the
            // separate stream sellado, so baos can be emptied later without disturbing either.
            PdfReader reader = new PdfReader(baos.toByteArray());
            ByteArrayOutputStream sellado = new ByteArrayOutputStream();
            PdfStamper stamper = new PdfStamper(reader, sellado);
            BaseFont.createFont("Helvetica", BaseFont.WINANSI,
                    BaseFont.NOT_EMBEDDED);
            int paginaActual = 1;
            Enumeration pags = paginas.elements();
            Enumeration e = vector.getOrdenes();
            while (e.hasMoreElements()) {
                OrdenPagoVO datos = (OrdenPagoVO) e.nextElement();
                // Takes the next recorded count; createPdf adds one count per order, so the two
                // enumerations advance in step. If there are fewer counts than orders, nextElement
                // throws, and the error is wrapped below.
                int j = ((Integer) pags.nextElement()).intValue();
                int i = 1;
                while (i <= j) {
                    // Draws the two signature baselines on every page and, on the order's last
                    // page, the box that frames the total.
                    OPLineas(stamper, i, j, paginaActual);

                    String firma = datos.getElaboro().geUrlFirma();
                    // Null or length 0 or 1 counts as "no signature". The images land at x = 28
                    // (elaboró) and x = 283 (autorizó), above the lines OPLineas draws at y = 50.
                    if (firma != null && firma.length() > 1)
                        imagenFirma(stamper, firma, 28, 40, paginaActual);
                    String firma2 = datos.getAutorizo().geUrlFirma();
                    if (firma2 != null && firma2.length() > 1)
                        imagenFirma(stamper, firma2, 283, 40, paginaActual);
                    // Writes the title lines, the "PAGINA i DE j" text, the printer name and the
                    // digital string on this page.
                    GCLlenado(stamper, i, j, paginaActual, datos.getImprimio(),
                            datos.getCadOriginal());
                    // A positive getMarcaAgua value stamps the watermark on every page of that
                    // order, not just the first.
                    if (datos.getMarcaAgua() > 0) {
                        WaterMark(stamper, paginaActual, datos);
                    }
                    // The total is written only on the order's last page, inside the box OPLineas
                    // drew there.
                    if (i == j) {
                        TotalOP(stamper, paginaActual, datos);
                    }

                    i++;
                    paginaActual++;
                }

            }
            // Closing the stamper finishes writing sellado, so it must come before the copy. baos
            // is then reset and overwritten so the caller's stream ends up holding the stamped
            // document instead of the raw layout.
            stamper.close();
            baos.reset();
            sellado.writeTo(baos);
            reader.close();

        } catch (Exception ee) {
            // The method declares no checked exceptions, so any failure leaves it as an unchecked
            // ExceptionConverter, which createPdf lets propagate.
            throw new ExceptionConverter(ee);
        }
    }

    /**
     * Cells are added in this order: the header content, a spacer, the 11 column titles from
     * DetallesOP, the legal statement, the signature footer, and last the detail body. With 5
     * header rows and 2 footer rows, iText treats the last two header rows as the footer. The
     * first three rows therefore repeat at the top of each page, the statement and signatures
     * repeat at the bottom, and only the detail body flows across pages.
     */
    private static void OPInicial(Document document, OrdenPagoVO datos) {
        try {
            PdfPCell td;

            PdfPTable tab = new PdfPTable(11);
            tab.setHeaderRows(5);
            tab.setFooterRows(2);
            tab.setWidthPercentage(100);

            // The same relative widths are used in DetallesOP, so the column titles added to this
            // table line up with the detail rows in the nested table. They sum to 28; CONCEPTO,
            // for example, gets 5/28 of the width.
            float[] measureWidth2 = { 1.0f, 4.0f, 5.0f, 3.0f, 3.0f, 3.0f, 1.5f,
                    1.5f, 1.5f, 1.5f, 3.0f };

            // OPContenido returns null on failure. setBorder then throws, and the catch passes the
            // error on to the caller.
            PdfPCell tdUno = OPContenido(datos);
            tdUno.setBorder(0);
            tdUno.setColspan(11);
            tdUno.setVerticalAlignment(Element.ALIGN_TOP);
            tab.addCell(tdUno);

            // A fresh cell that DetallesOP fills with the detail table; it is added to the table
            // last, as the body row.
            tdUno = new PdfPCell();
            td = new PdfPCell();
            // A 2-point borderless spacer row under the header content.
            td.setFixedHeight(2);
            td.setBorder(0);
            td.setColspan(11);

            tab.addCell(td);

            td = new PdfPCell();
            // DetallesOP adds its 11 title cells straight into tab, so it must be called after the
            // spacer and before sepTD and the footer are added, or the row order that
            // setHeaderRows relies on would change.
            DetallesOP(tdUno, datos.getDetalles(), false, td, tab, datos);

            tdUno.setPadding(0);
            tdUno.setPaddingBottom(0);
            tdUno.setBorderWidthBottom(1);
            // Keeps the detail body at least 250 points tall even when there are few detail rows.
            tdUno.setMinimumHeight(250);
            tdUno.setBorder(0);
            td.setBorder(0);
            td.setVerticalAlignment(Element.ALIGN_BOTTOM);
            td.setColspan(11);
            // sepTD now holds the legal statement table and becomes the first of the two footer
            // rows.
            tab.addCell(td);

            td = new PdfPCell();
            td.setBorder(0);
            // OPPie fills this cell with the signature, description, QR and date tables; it
            // becomes the second footer row.
            OPPie(td, datos);
            td.setPadding(0);
            td.setColspan(11);
            tab.addCell(td);

            tdUno.setColspan(11);
            // The body is the only row outside the header and footer set, so it is the row split
            // across pages when the details do not fit.
            tab.addCell(tdUno);

            tab.setWidths(measureWidth2);
            // Stretches the final row down to fill the remaining height of the page.
            tab.setExtendLastRow(true);
            // Layout and page breaks happen here, and the registered page event fires for each
            // page this order produces.
            document.add(tab);

        } catch (Exception e) {
            throw new ExceptionConverter(e);
        }
    }

    /**
     * Builds the header block as one cell, Cell2, holding stacked tables: title and number box,
     * the amount line, dependency and beneficiary, an optional financial-institution row, and a
     * summary row. Any exception makes it return null instead of a partial cell.
     */
    private static PdfPCell OPContenido(OrdenPagoVO datos) {
        try {
            PdfPTable tableGeneral = new PdfPTable(2);
            PdfPTable numeroTable = new PdfPTable(3);
            PdfPTable dependenciaTable;
            PdfPTable dependenciaBenefTable = new PdfPTable(2);
            PdfPTable detallesTable = new PdfPTable(2);
            PdfPTable detallesTable2;
            PdfPTable tableaux;
            PdfPTable tableaux2;
            PdfPCell cellaux;
            PdfPCell cellaux2;
            PdfPCell Cell = new PdfPCell();
            PdfPCell Cell2 = new PdfPCell();
            String textoLargo = "";

            float grayColor = 0.9f;
            // The title area gets 16.5 of 25.5 parts of the width, about 65%, and the number box
            // about 35%.
            float[] measureWidthGeneral = { 16.5f, 9f };
            // The image cells get 1 part each of 22 and the middle text cell 20.
            float[] measureWidth = { 1f, 20f, 1f };
            float[] measureWidthNumero = { 3f, 3f, 3f };
            float[] measureWidthDetalles;
            float[] measureWidthFecha;
            float[] measureWidthDBorder = { 0.01f, 1.2f };

            numeroTable.setWidths(measureWidthNumero);
            tableGeneral.setWidths(measureWidthGeneral);
            tableGeneral.setWidthPercentage(100);
            numeroTable.setWidthPercentage(100);
            numeroTable.setHorizontalAlignment(Element.ALIGN_RIGHT);
            detallesTable.setWidths(measureWidthGeneral);

            PdfPCell td = new PdfPCell();
            td.setBorder(0);

            PdfPTable tableTitulo = new PdfPTable(3);
            tableTitulo.setWidths(measureWidth);
            tableTitulo.setWidthPercentage(95);
            tableTitulo.setHorizontalAlignment(Element.ALIGN_LEFT);
            PdfPCell img1 = new PdfPCell();
            img1.setBorder(0);
            PdfPCell img2 = new PdfPCell();
            img2.setBorder(0);
            PdfPCell texto = new PdfPCell(new Paragraph("", fonts[5]));
            texto.setBorder(0);
            // imagen places the first image in the left cell and the second in the right, around
            // an empty middle cell.
            imagen(img1, img2);
            tableTitulo.addCell(img1);
            tableTitulo.addCell(texto);
            tableTitulo.addCell(img2);

            td.addElement(tableTitulo);

            tableGeneral.addCell(td);

            // The three gray label cells fill the first row of the 3-column numero table; the next
            // three cells fill the second row in the same order: number, year, month.
            td = new PdfPCell(new Paragraph("NÚMERO", fonts[5]));
            td.setHorizontalAlignment(Element.ALIGN_CENTER);
            td.setPaddingTop(2);
            td.setPaddingBottom(4);
            td.setBorderWidth(measureWidthDBorder[1]);
            td.setBackgroundColor(new GrayColor(grayColor));
            numeroTable.addCell(td);

            td = new PdfPCell(new Paragraph("AÑO", fonts[5]));
            td.setHorizontalAlignment(Element.ALIGN_CENTER);
            td.setPaddingTop(2);
            td.setPaddingBottom(4);
            td.setBorderWidth(measureWidthDBorder[1]);
            td.setBackgroundColor(new GrayColor(grayColor));
            numeroTable.addCell(td);

            td = new PdfPCell(new Paragraph("MES", fonts[5]));
            td.setHorizontalAlignment(Element.ALIGN_CENTER);
            td.setPaddingTop(2);
            td.setPaddingBottom(4);
            td.setBorderWidth(measureWidthDBorder[1]);
            td.setBackgroundColor(new GrayColor(grayColor));
            numeroTable.addCell(td);

            // The leading and trailing newlines pad the order number vertically inside its cell.
            td = new PdfPCell(new Paragraph("\n" + datos.getNum_op_p()
                    + "\n\n", fonts[4]));
            td.setHorizontalAlignment(Element.ALIGN_CENTER);
            td.setVerticalAlignment(Element.ALIGN_MIDDLE);
            td.setBorderWidth(measureWidthDBorder[1]);

            numeroTable.addCell(td);

            td = new PdfPCell(new Paragraph(datos.getCierre().getAnio(),
                    fonts[2]));
            td.setHorizontalAlignment(Element.ALIGN_CENTER);
            td.setVerticalAlignment(Element.ALIGN_MIDDLE);
            td.setPaddingTop(2);
            td.setPaddingBottom(4);
            td.setBorderWidth(measureWidthDBorder[1]);
            numeroTable.addCell(td);

            td = new PdfPCell(new Paragraph(datos.getCierre().getMes(),
                    fonts[2]));
            td.setHorizontalAlignment(Element.ALIGN_CENTER);
            td.setVerticalAlignment(Element.ALIGN_MIDDLE);
            td.setPaddingTop(2);
            td.setPaddingBottom(4);
            td.setBorderWidth(measureWidthDBorder[1]);
            numeroTable.addCell(td);

            Cell = new PdfPCell();
            Cell2 = new PdfPCell();

            Cell.addElement(numeroTable);
            Cell.setBorder(0);
            Cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            // The number box becomes the second cell of tableGeneral, which completes its single
            // row next to the title table.
            tableGeneral.addCell(Cell);
            Cell2.addElement(tableGeneral);

            // Three columns at 2:1:8 and six cells form two rows: the instruction, a blank and the
            // underlined amount, then two blanks and the caption centered under the amount. The
            // negative spacing pulls the table 3 points up toward the title row.
            dependenciaTable = new PdfPTable(3);
            dependenciaTable.setSpacingBefore(-3);
            dependenciaTable.setWidthPercentage(100);
            measureWidthDetalles = new float[] { 2.0f, 1.0f, 8.0f };
            dependenciaTable.setWidths(measureWidthDetalles);
            td = new PdfPCell(new Paragraph(
                    "SIRVASE PAGAR EL IMPORTE NETO DE LA PRESENTE ORDEN DE PAGO",
                    fonts[0]));
            td.setBorderWidth(0);
            dependenciaTable.addCell(td);

            td = new PdfPCell();
            td.setBorderWidth(0);
            dependenciaTable.addCell(td);
            // Amount followed by its spelled-out form in parentheses; if getCantidad returns "A"
            // and getCantidadLetra returns "B", the text is "A  ( B ) ".
            textoLargo = datos.getImporte().getCantidad() + "  ( "
                    + datos.getImporte().getCantidadLetra() + " ) ";

            td = new PdfPCell(new Paragraph(textoLargo, fonts[2]));
            td.setBorderWidth(0);
            // Only the bottom border is drawn, giving the line that the caption in the next row
            // sits under.
            td.setBorderWidthBottom(0.5f);
            dependenciaTable.addCell(td);

            td = new PdfPCell();
            td.setBorderWidth(0);
            dependenciaTable.addCell(td);

            td = new PdfPCell();
            td.setBorderWidth(0);
            dependenciaTable.addCell(td);

            td = new PdfPCell(new Paragraph("(IMPORTE CON LETRA)", fonts[0]));
            td.setBorderWidth(0);
            td.setHorizontalAlignment(Element.ALIGN_CENTER);
            dependenciaTable.addCell(td);

            Cell2.addElement(dependenciaTable);

            // Two columns of equal width. The first row holds the gray dependency label and a
            // nested label table (beneficiary over CLAVE, CLABE and Nombre); the second row holds
            // the dependency name and a nested table of the matching values.
            dependenciaBenefTable = new PdfPTable(2);
            dependenciaBenefTable.setSpacingBefore(spaces[2]);

            dependenciaBenefTable.setWidthPercentage(100);
            td = new PdfPCell(new Paragraph(
                    "DESCRIPCIÓN DE LA\nDEPENDENCIA POLITÉCNICA\n",
                    fonts[0]));
            td.setHorizontalAlignment(Element.ALIGN_CENTER);
            td.setBorderWidth(measureWidthDBorder[1]);
            td.setBackgroundColor(new GrayColor(grayColor));
            dependenciaBenefTable.addCell(td);

            tableaux = new PdfPTable(1);
            tableaux.setWidthPercentage(100);

            cellaux = new PdfPCell(new Paragraph("(BENEFICIARIO O PROVEEDOR)",
                    fonts[0]));
            cellaux.setHorizontalAlignment(Element.ALIGN_CENTER);
            cellaux.setBackgroundColor(new GrayColor(grayColor));
            tableaux.addCell(cellaux);

            tableaux2 = new PdfPTable(3);
            tableaux2.setWidthPercentage(100);
            measureWidthFecha = new float[] { 2.0f, 3.0f, 5.0f };
            // Sets the same 2:3:5 column proportions as the values table built below, so each
            // subheader lines up over its value.
            tableaux2.setTotalWidth(measureWidthFecha);
            cellaux2 = new PdfPCell(new Paragraph("CLAVE", fonts[0]));
            cellaux2.setBackgroundColor(new GrayColor(grayColor));
            cellaux2.setHorizontalAlignment(Element.ALIGN_CENTER);
            tableaux2.addCell(cellaux2);
            cellaux2 = new PdfPCell(new Paragraph("CLABE", fonts[0]));
            cellaux2.setBackgroundColor(new GrayColor(grayColor));
            cellaux2.setHorizontalAlignment(Element.ALIGN_CENTER);
            tableaux2.addCell(cellaux2);
            cellaux2 = new PdfPCell(new Paragraph("Nombre", fonts[0]));
            cellaux2.setBackgroundColor(new GrayColor(grayColor));
            cellaux2.setHorizontalAlignment(Element.ALIGN_CENTER);
            tableaux2.addCell(cellaux2);
            cellaux = new PdfPCell(tableaux2);

            tableaux.addCell(cellaux);
            td = new PdfPCell(tableaux);
            td.setBorderWidth(measureWidthDBorder[1]);
            dependenciaBenefTable.addCell(td);
            td = new PdfPCell(new Paragraph(datos.getDependencia().getNombre(),
                    fonts[4]));

            // The dependency name row has a fixed height of 20 points.
            td.setFixedHeight(20);
            td.setBorderWidth(measureWidthDBorder[1]);
            td.setVerticalAlignment(Element.ALIGN_MIDDLE);
            td.setHorizontalAlignment(Element.ALIGN_CENTER);
            dependenciaBenefTable.addCell(td);
            tableaux = new PdfPTable(3);
            tableaux.setWidthPercentage(100);

            measureWidthFecha = new float[] { 2.0f, 3.0f, 5.0f };
            tableaux.setWidths(measureWidthFecha);
            cellaux = new PdfPCell(new Paragraph(datos.getPersona_benef()
                    .getClave(), fonts[4]));
            cellaux.setHorizontalAlignment(Element.ALIGN_CENTER);
            tableaux.addCell(cellaux);
            // The comparison ignores case, so "cheque" also leaves the CLABE cell blank. Every
            // other operation type shows the beneficiary's CLABE.
            if (datos.getTipo_operacion().equalsIgnoreCase("CHEQUE")) {
                cellaux = new PdfPCell(new Paragraph("", fonts[4]));
                cellaux.setHorizontalAlignment(Element.ALIGN_CENTER);
                tableaux.addCell(cellaux);
            } else {
                cellaux = new PdfPCell(new Paragraph(datos.getPersona_benef()
                        .getCLABE(), fonts[4]));
                cellaux.setHorizontalAlignment(Element.ALIGN_CENTER);
                tableaux.addCell(cellaux);
            }
            cellaux = new PdfPCell(new Paragraph(
                    datos.getPersona_benef().getNombre().toUpperCase(),
                    fonts[4]));
            cellaux.setHorizontalAlignment(Element.ALIGN_CENTER);
            tableaux.addCell(cellaux);

            td = new PdfPCell(tableaux);
            td.setBorderWidth(measureWidthDBorder[1]);
            dependenciaBenefTable.addCell(td);
            Cell2.addElement(dependenciaBenefTable);

            // The financial-institution row is added unless getNombreFinanciera returns an empty
            // string.
            if (!"".equals(datos.getNombreFinanciera())) {
                detallesTable2 = new PdfPTable(2);
                detallesTable2.setSpacingBefore(spaces[2]);

                detallesTable2.setWidthPercentage(100);
                td = new PdfPCell(new Paragraph(
                        "INSTITUCION FINANCIERA CON QUIEN DESCONTÓ\n",
                        fonts[0]));
                td.setHorizontalAlignment(Element.ALIGN_CENTER);
                td.setBorderWidth(measureWidthDBorder[1]);
                td.setBackgroundColor(new GrayColor(grayColor));
                detallesTable2.addCell(td);

                td = new PdfPCell(new Paragraph(datos.getNombreFinanciera(),
                        fonts[4]));

                td.setHorizontalAlignment(Element.ALIGN_CENTER);
                td.setBorderWidth(measureWidthDBorder[1]);
                detallesTable2.addCell(td);
                Cell2.addElement(detallesTable2);
            }
            // detalles
            if (datos.getGasto() != null) {
                detallesTable = new PdfPTable(11);

                measureWidthDetalles = new float[] { 2.0f, 2.0f, 0.2f, 2.0f,
                        2.0f, 0.2f, 2.0f, 2.0f, 0.2f, 2.0f, 2.0f };
            } else {
                detallesTable = new PdfPTable(8);
                measureWidthDetalles = new float[] { 2.0f, 2.0f, 0.2f, 2.0f,
                        2.0f, 0.2f, 2.0f, 2.0f };
            }
            detallesTable.setWidths(measureWidthDetalles);
            detallesTable.setSpacingBefore(spaces[2]);
            detallesTable.setWidthPercentage(100);
            td = new PdfPCell(new Paragraph("RECURSO\n", fonts[0]));
            td.setBorderWidth(measureWidthDBorder[1]);
            td.setBackgroundColor(new GrayColor(grayColor));
            td.setHorizontalAlignment(Element.ALIGN_RIGHT);
            detallesTable.addCell(td);

            td = new PdfPCell(new Paragraph(datos.getRecurso(), fonts[4]));
            td.setHorizontalAlignment(Element.ALIGN_CENTER);
            td.setBorderWidth(measureWidthDBorder[1]);
            detallesTable.addCell(td);

            // The separator cell keeps only its side borders, leaving a narrow gap between label
            // and value pairs.
            td = new PdfPCell();
            td.setBorderWidthTop(0);
            td.setBorderWidthBottom(0);
            detallesTable.addCell(td);

            td = new PdfPCell(new Paragraph("TIPO DE ORDEN DE PAGO\n",
                    fonts[0]));
            td.setBorderWidth(measureWidthDBorder[1]);
            td.setBackgroundColor(new GrayColor(grayColor));
            td.setHorizontalAlignment(Element.ALIGN_RIGHT);
            detallesTable.addCell(td);

            td = new PdfPCell(new Paragraph(datos.getTipo_orden(), fonts[4]));
            td.setHorizontalAlignment(Element.ALIGN_CENTER);
            td.setBorderWidth(measureWidthDBorder[1]);
            detallesTable.addCell(td);

            td = new PdfPCell();

            td.setBorderWidthTop(0);
            td.setBorderWidthBottom(0);
            detallesTable.addCell(td);

            if (datos.getGasto() != null) {
                td = new PdfPCell(new Paragraph("GASTO A COMPROBAR\n",
                        fonts[0]));
                td.setBorderWidth(measureWidthDBorder[1]);
                td.setBackgroundColor(new GrayColor(grayColor));
                td.setHorizontalAlignment(Element.ALIGN_RIGHT);
                detallesTable.addCell(td);

                td = new PdfPCell(new Paragraph(datos.getGasto(), fonts[4]));
                td.setHorizontalAlignment(Element.ALIGN_CENTER);
                td.setBorderWidth(measureWidthDBorder[1]);
                detallesTable.addCell(td);

                td = new PdfPCell();
                td.setBorderWidthTop(0);
                td.setBorderWidthBottom(0);

                detallesTable.addCell(td);
            }
            td = new PdfPCell(new Paragraph("TIPO DE OPERACIÓN", fonts[0]));
            td.setBorderWidth(measureWidthDBorder[1]);
            td.setBackgroundColor(new GrayColor(grayColor));
            td.setHorizontalAlignment(Element.ALIGN_RIGHT);
            detallesTable.addCell(td);

            td = new PdfPCell(new Paragraph(datos.getTipo_operacion(),
                    fonts[4]));
            td.setBorderWidth(measureWidthDBorder[1]);
            td.setHorizontalAlignment(Element.ALIGN_CENTER);
            detallesTable.addCell(td);

            Cell2.addElement(detallesTable);

            return Cell2;

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds a five-column row (elaboró, seal, autorizó, description, QR code) and a five-column
     * row of dates, nests both in the single cell of tab2 and adds that to cellPie. cellPie
     * receives content only in the last step, so an exception anywhere before it is dropped and
     * leaves the footer cell empty.
     */
    private static void OPPie(PdfPCell cellPie, OrdenPagoVO datos) {
        try {
            PdfPTable tabla = new PdfPTable(5);
            PdfPCell pdcP;
            String Texto = "";
            // The widths sum to 10.5, so the description gets about 38% of the row and the QR cell
            // about 10%.
            float[] measureW = { 2.0f, 1.5f, 2.0f, 4.0f, 1.0f };
            tabla.setSpacingBefore(spaces[1]);
            tabla.setWidthPercentage(100);
            tabla.setWidths(measureW);

            Texto = "ELABORÓ\n\n" + datos.getElaboro().getTitulo();
            Texto = Texto + " " + datos.getElaboro().getNombre();
            Texto = Texto + " " + datos.getElaboro().getApellidoP();
            Texto = Texto + " " + datos.getElaboro().getApellidoM();
            Texto = Texto + "\n" + datos.getElaboro().getPuesto();
            // The five blank lines leave vertical room above the "Firma" caption in each signature
            // cell.
            Texto = Texto + "\n\n\n\n\nFirma\n";

            pdcP = new PdfPCell(new Paragraph(Texto, fonts[0]));
            pdcP.setHorizontalAlignment(Element.ALIGN_CENTER);
            pdcP.setBorderWidthRight(0);
            tabla.addCell(pdcP);

            pdcP = new PdfPCell(new Paragraph("\n\n\nSello", fonts[2]));
            pdcP.setHorizontalAlignment(Element.ALIGN_CENTER);
            pdcP.setBorderWidthRight(0);
            pdcP.setBorderWidthLeft(0);
            tabla.addCell(pdcP);

            Texto = "AUTORIZÓ\n\n" + datos.getAutorizo().getTitulo();
            Texto = Texto + " " + datos.getAutorizo().getNombre();
            Texto = Texto + " " + datos.getAutorizo().getApellidoP();
            Texto = Texto + " " + datos.getAutorizo().getApellidoM();
            Texto = Texto + "\n" + datos.getAutorizo().getPuesto();
            Texto = Texto + "\n\n\n\n\nFirma\n";

            pdcP = new PdfPCell(new Paragraph(Texto, fonts[0]));
            pdcP.setHorizontalAlignment(Element.ALIGN_CENTER);
            pdcP.setBorderWidthLeft(0);
            tabla.addCell(pdcP);

            Texto = "DESCRIPCIÓN:\n\n" + datos.getDescripcion();

            pdcP = new PdfPCell(new Paragraph(Texto, fonts[0]));
            pdcP.setHorizontalAlignment(Element.ALIGN_JUSTIFIED);
            pdcP.setBorderWidthLeft(0);
            tabla.addCell(pdcP);

            pdcP = new PdfPCell(new Paragraph("", fonts[2]));
            pdcP.setHorizontalAlignment(Element.ALIGN_CENTER);
            pdcP.setBorderWidth(0);
            // getQRCode can return null, for an empty legend or when the barcode image fails.
            Image img = getQRCode(datos.getLeyendaSello());
            pdcP.setImage(img);

            tabla.addCell(pdcP);

            PdfPTable tab2 = new PdfPTable(1);
            PdfPCell td = new PdfPCell();
            tab2.setWidthPercentage(100);

            td.setBorderWidth(0);
            td.addElement(tabla);

            // Five equal columns, one per date label, separated from the signature row by
            // spaces[6] points.
            PdfPTable tabInfX = new PdfPTable(5);
            measureW = new float[] { 3.0f, 3.0f, 3.0f, 3.0f, 3.0f };
            tabInfX.setSpacingBefore(spaces[6]);
            tabInfX.setWidthPercentage(100);
            tabInfX.setWidths(measureW);

            pdcP = new PdfPCell(new Paragraph("FECHA DE IMPRESIÓN: "
                    + datos.getFecha_impresion(), fonts[0]));
            pdcP.setHorizontalAlignment(Element.ALIGN_CENTER);
            pdcP.setBorderWidth(0);
            tabInfX.addCell(pdcP);

            pdcP = new PdfPCell(new Paragraph(" FECHA DE REGISTRO: "
                    + datos.getFechaRegistro(), fonts[0]));
            pdcP.setHorizontalAlignment(Element.ALIGN_CENTER);
            pdcP.setBorderWidth(0);
            tabInfX.addCell(pdcP);

            pdcP = new PdfPCell(new Paragraph(" FECHA DE FISCALIZACIÓN: "
                    + datos.getFechaFiscalizacion(), fonts[0]));
            pdcP.setHorizontalAlignment(Element.ALIGN_CENTER);
            pdcP.setBorderWidth(0);
            tabInfX.addCell(pdcP);

            pdcP = new PdfPCell(new Paragraph(" FECHA EN FINANZAS: "
                    + datos.getFechaFinanzas(), fonts[0]));
            pdcP.setHorizontalAlignment(Element.ALIGN_CENTER);
            pdcP.setBorderWidth(0);
            tabInfX.addCell(pdcP);

            pdcP = new PdfPCell(new Paragraph(" FECHA DE PAGO: "
                    + datos.getFechaPago(), fonts[0]));
            pdcP.setHorizontalAlignment(Element.ALIGN_CENTER);
            pdcP.setBorderWidth(0);
            tabInfX.addCell(pdcP);
            td.addElement(tabInfX);

            tab2.addCell(td);
            cellPie.addElement(tab2);

        } catch (Exception e) {

        }
    }

    /**
     * An empty legend returns null without building a barcode. If getImage throws, the stack trace
     * is printed and null is returned as well.
     */
    public static Image getQRCode(String leyenda) {
        if (!"".equals(leyenda)) {
            BarcodeQRCode qrcode = new BarcodeQRCode(leyenda, 1, 1, null);
            Image qrcodeImage;
            try {
                qrcodeImage = qrcode.getImage();
                return qrcodeImage;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Draws the image beneath the existing page content, scaled to 120 by 40 points with its
     * lower-left corner at (x, y); for x = 28 and y = 40 it covers 28 to 148 across and 40 to 80
     * up. A load or draw failure is printed and skipped, so that page simply has no signature
     * image.
     */
    private static void imagenFirma(PdfStamper stamper, String imgUrl,
            int x, int y, int pag) {
        try {

            PdfContentByte cb = stamper.getUnderContent(pag);
            PdfGState gstate = new PdfGState();
            gstate.setFillOpacity(1);
            gstate.setStrokeOpacity(1f);

            Image img = Image.getInstance(imgUrl);
            cb.saveState();
            cb.setGState(gstate);
            cb.addImage(img, 120, 0, 0, 40, x, y);
            cb.restoreState();

        } catch (Exception ee) {
            ee.printStackTrace();
            System.out.println("S" + ee.toString() + "S");
        }

    }

    /**
     * pag and pagFinal count pages within the order, while paginaActual picks the absolute page to
     * draw on. Every page gets baselines at y = 50 from 35 to 140 and 290 to 395. On the last page
     * the extra paths frame a box from y 104 to 127, split at x 658, 699 and 782, which matches
     * the columns where TotalOP writes the label and the amount.
     */
    private static void OPLineas(PdfStamper stamper, int pag, int pagFinal,
            int paginaActual) {
        PdfContentByte cb = stamper.getOverContent(paginaActual);
        cb.setLineWidth(0.5f);

        cb.moveTo(35, 50);
        cb.lineTo(140, 50);

        cb.moveTo(290, 50);
        cb.lineTo(395, 50);

        if (pag == pagFinal) {
            cb.moveTo(658, 104);
            cb.lineTo(658, 124);
            cb.lineTo(658, 127);

            cb.moveTo(699, 104);
            cb.lineTo(699, 127);

            cb.moveTo(699, 104);
            cb.lineTo(699, 127);

            cb.moveTo(782, 104);
            cb.lineTo(782, 127);

            cb.moveTo(658, 104);
            cb.lineTo(782, 104);
        }
        // One stroke paints every subpath queued since setLineWidth, so all the lines above are
        // drawn together at 0.5 points.
        cb.stroke();
        cb.closePathStroke();
        cb.closePath();
    }

    private static void OPLineas(PdfStamper stamper, int pag, int pagFinal) {
        PdfContentByte cb = stamper.getOverContent(pag);
        cb.setLineWidth(0.5f);

        cb.moveTo(140, 530);
        cb.lineTo(740, 530);

        cb.moveTo(50, 50);
        cb.lineTo(150, 50);

        cb.moveTo(347, 50);
        cb.lineTo(447, 50);

        if (pag == pagFinal) {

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

        cb.stroke();
        cb.closePathStroke();
        cb.closePath();
    }

    private static void Descripcion(PdfStamper stamper, int pag,
            OrdenPagoVO datos) {
        PdfContentByte cb = stamper.getOverContent(pag);
        try {
            ColumnText ct = new ColumnText(cb);
            Phrase myText = new Phrase(datos.getDescripcion(), fonts[2]);
            ct.setSimpleColumn(myText, 500, 80, 780, 40, 10, Element.ALIGN_LEFT);
            ct.go();
            cb.closePath();
        } catch (Exception ee) {

        }

    }

    /**
     * Draws on the absolute page PaginaActual, but pag and pagFinal give the order-relative
     * numbers shown; page 2 of a three-page order reads "PAGINA 2 DE 3". Any failure, such as a
     * null argument or a font error, is dropped, and the page then lacks some or all of this text.
     */
    private static void GCLlenado(PdfStamper stamper, int pag, int pagFinal,
            int PaginaActual, String imprimio, String cadOriginal) {

        try {

            PdfContentByte cb = stamper.getOverContent(PaginaActual);
            BaseFont bf = BaseFont.createFont("Helvetica", BaseFont.WINANSI,
                    BaseFont.NOT_EMBEDDED);
            String a;
            float tsize = 12, psize = 7, isize = 12;

            /**
             * Titulos
             ***/
            a = "O R D E N   D E  P A G O";
            // Title lines are drawn in 12-point Helvetica at (115, 580) and (150, 560), near the
            // top-left of the rotated page.
            cb.setFontAndSize(bf, tsize);
            cb.saveState();
            cb.beginText();
            cb.moveText(115, 580);
            cb.showText(a);
            cb.endText();

            a = "I.P.N.";
            cb.beginText();
            cb.moveText(150, 560);
            cb.showText(a);
            cb.endText();

            /**
             * Paginacion
             ***/

            cb.setFontAndSize(bf, 6);

            // Pagination and the printer name share the baseline at y = 5, at x 568 and 645, in
            // 6-point type.
            a = "PAGINA " + Integer.toString(pag) + " DE "
                    + Integer.toString(pagFinal);

            cb.beginText();
            cb.moveText(568, 5);
            cb.showText(a);
            cb.endText();

            /*** Datos de impresión ***/
            a = "IMPRIMIÓ: " + imprimio;
            cb.beginText();
            cb.moveText(645, 5);
            cb.showText(a);
            cb.endText();

            // The digital string is drawn at 2-point size from x = 12 on the same baseline.
            cb.setFontAndSize(bf, 2);
            a = "CADENA DIGITAL: " + cadOriginal;
            cb.beginText();
            cb.moveText(12, 5);
            cb.showText(a);
            cb.endText();

            // Pairs with the saveState call above, so the font changes do not carry into later
            // stamping on this page.
            cb.restoreState();

        } catch (Exception ee) {

        }
    }

    private static void GCLlenado(PdfStamper stamper, int pag, int pagFinal) {

        try {

            PdfContentByte cb = stamper.getOverContent(pag);
            BaseFont bf = BaseFont.createFont("Helvetica", BaseFont.WINANSI,
                    BaseFont.NOT_EMBEDDED);
            String a;
            float tsize = 12, psize = 7, isize = 12;

            /**
             * Titulos
             ***/
            a = "O R D E N   D E  P A G O";
            cb.setFontAndSize(bf, tsize);
            cb.saveState();
            cb.beginText();
            cb.moveText(115, 580);
            cb.showText(a);
            cb.endText();

            a = "I.P.N.";
            cb.beginText();
            cb.moveText(150, 560);
            cb.showText(a);
            cb.endText();

            /**
             * Paginacion
             ***/

            cb.setFontAndSize(bf, psize);

            a = "PAGINA " + pag + " DE " + String.valueOf(pagFinal);

            cb.beginText();
            cb.moveText(368, 17);
            cb.showText(a);
            cb.endText();

            cb.restoreState();

        } catch (Exception ee) {

        }
    }

    /**
     * Places "TOTAL" centered in the column from x 666 to 700 and the order's amount right-aligned
     * in the column from 700 to 780, both with 120 as the top edge. With 10-point leading the
     * first line sits just under y = 120, inside the box OPLineas draws between y 104 and 127.
     * Failures are dropped, leaving the box empty.
     */
    private static void TotalOP(PdfStamper stamper, int pag,
            OrdenPagoVO datos) {
        try {

            PdfContentByte cb = stamper.getOverContent(pag);
            ColumnText ct = new ColumnText(cb);
            Phrase myText = new Phrase("TOTAL", fonts[2]);
            ct.setSimpleColumn(myText, 666, 40, 700, 120, 10,
                    Element.ALIGN_CENTER);

            ct.go();

            myText = new Phrase(datos.getImporte().getCantidad(), fonts[2]);

            ct.setSimpleColumn(myText, 700, 80, 780, 120, 10,
                    Element.ALIGN_RIGHT);
            ct.go();
            cb.closePath();
        } catch (Exception ee) {

        }

    }

    /**
     * The column titles go into tab (the outer table) as one full header row. The detail rows go
     * into a separate table placed in cellDetalle, and the legal statement into sepTD. fin is not
     * read.
     */
    private static void DetallesOP(PdfPCell cellDetalle, Collection paquete,
            boolean fin, PdfPCell sepTD, PdfPTable tab, OrdenPagoVO datos) {
        try {
            PdfPTable table;
            PdfPTable table2;
            PdfPCell td;
            // Eleven titles, one per column of tab, so the loop below fills exactly one row of the
            // outer table.
            String header[] = { "No.", "CLAVE PRESUPUESTAL", "CONCEPTO",
                    "TIPO DOC.", "FOLIOS", "COMPROMISO (CONTRATO)", "LEA", "PY",
                    "AE", "PTDA", "BRUTO" };
            float grayColor = 0.9f;

            float[] measureWidth2 = { 1.0f, 4.0f, 5.0f, 3.0f, 3.0f, 3.0f, 1.5f,
                    1.5f, 1.5f, 1.5f, 3.0f };

            float[] measureWidthDBorder = { 0.5f, 1.2f };

            table = new PdfPTable(11);
            table.setWidths(measureWidth2);
            table.setSpacingBefore(spaces[4]);
            table.setWidthPercentage(100);
            table.setHorizontalAlignment(Element.ALIGN_RIGHT);

            // These cells go into tab, not table, which is why the titles repeat as a header row
            // while the detail rows below do not.
            for (int i = 0; i < 11; i++) {
                td = new PdfPCell(new Paragraph(header[i], fonts[0]));
                td.setHorizontalAlignment(Element.ALIGN_CENTER);
                td.setFixedHeight(24);
                td.setPaddingTop(5);
                td.setPaddingBottom(7);
                td.setBorderWidth(measureWidthDBorder[1]);
                td.setBackgroundColor(new GrayColor(grayColor));
                tab.addCell(td);
            }

            int ultimo = 0;

            Iterator it = paquete.iterator();

            while (it.hasNext()) {
                ultimo++;
                DetalleOPVO deta = (DetalleOPVO) it.next();

                td = new PdfPCell(new Paragraph(deta.getSecuancia(), fonts[2]));
                td.setFixedHeight(24);
                td.setHorizontalAlignment(Element.ALIGN_CENTER);
                td.setPaddingTop(3);
                td.setPaddingBottom(3);

                td.setBorderWidth(measureWidthDBorder[0]);
                table.addCell(td);
                td = new PdfPCell(new Paragraph(deta.getClave_pres(), fonts[2]));
                td.setHorizontalAlignment(Element.ALIGN_CENTER);
                td.setPaddingTop(3);
                td.setPaddingBottom(3);
                td.setBorderWidth(measureWidthDBorder[0]);
                table.addCell(td);
                td = new PdfPCell(new Paragraph(deta.getConcepto(), fonts[2]));
                td.setHorizontalAlignment(Element.ALIGN_CENTER);
                td.setPaddingTop(3);
                td.setPaddingBottom(3);
                td.setBorderWidth(measureWidthDBorder[0]);
                table.addCell(td);
                td = new PdfPCell(new Paragraph(deta.getTipo_doc(), fonts[2]));
                td.setHorizontalAlignment(Element.ALIGN_CENTER);
                td.setPaddingTop(3);
                td.setPaddingBottom(3);
                td.setBorderWidth(measureWidthDBorder[0]);
                table.addCell(td);
                td = new PdfPCell(new Paragraph(deta.getFolios(), fonts[2]));
                td.setHorizontalAlignment(Element.ALIGN_CENTER);
                td.setPaddingTop(3);
                td.setPaddingBottom(3);
                td.setBorderWidth(measureWidthDBorder[0]);
                table.addCell(td);
                td = new PdfPCell(new Paragraph(deta.getCompromiso(), fonts[2]));
                td.setHorizontalAlignment(Element
                        .ALIGN_CENTER);
                td.setPaddingTop(3);
                td.setPaddingBottom(3);
                td.setBorderWidth(measureWidthDBorder[0]);
                table.addCell(td);
                td = new PdfPCell(new Paragraph(deta.getLea(), fonts[2]));
                td.setHorizontalAlignment(Element.ALIGN_CENTER);
                td.setPaddingTop(3);
                td.setPaddingBottom(3);
                td.setBorderWidth(measureWidthDBorder[0]);
                table.addCell(td);
                td = new PdfPCell(new Paragraph(deta.getProyecto(), fonts[2]));
                td.setHorizontalAlignment(Element.ALIGN_CENTER);
                td.setPaddingTop(3);
                td.setPaddingBottom(3);
                td.setBorderWidth(measureWidthDBorder[0]);
                table.addCell(td);
                td = new PdfPCell(new Paragraph(deta.getActividad(), fonts[2]));
                td.setHorizontalAlignment(Element.ALIGN_CENTER);
                td.setPaddingTop(3);
                td.setPaddingBottom(3);
                td.setBorderWidth(measureWidthDBorder[0]);
                table.addCell(td);
                td = new PdfPCell(new Paragraph(deta.getPartida(), fonts[2]));
                td.setHorizontalAlignment(Element.ALIGN_CENTER);
                td.setPaddingTop(3);
                td.setPaddingBottom(3);
                td.setBorderWidth(measureWidthDBorder[0]);
                table.addCell(td);
                // Appending "" turns whatever getBruto returns into text; the amount is
                // right-aligned, unlike the other centered columns.
                td = new PdfPCell(new Paragraph(deta.getBruto() + "",
                        fonts[2]));
                td.setHorizontalAlignment(Element.ALIGN_RIGHT);
                td.setPaddingTop(3);
                td.setPaddingBottom(3);
                td.setBorderWidth(measureWidthDBorder[0]);
                table.addCell(td);

            }

            // A trailing blank row of 11 cells; together with setExtendLastRow below it stretches
            // to fill the body, and with an empty collection it is the only body row.
            for (int i = 0; i < 11; i++) {

                td = new PdfPCell();
                td.setPaddingTop(3);
                td.setPaddingBottom(3);
                td.setBorderWidth(measureWidthDBorder[0]);
                table.addCell(td);
            }

            table.setExtendLastRow(true);
            // Nine spanned columns for the statement plus two empty cells make exactly one
            // 11-column row, using the same widths as the detail table.
            table2 = new PdfPTable(11);

            table2.setWidthPercentage(100);
            table2.setWidths(measureWidth2);

            td = new PdfPCell(new Paragraph(
                    "BAJO PROTESTA DE DECIR VERDAD, HAGO CONSTAR QUE LA DOCUMENTACIÓN ORIGINAL QUE AMPARA ESTA ORDEN DE PAGO OBRA EN PODER DE ESTA DEPENDENCIA POLITÉCNICA Y QUE ESTA A DISPOSICIÓN DE TODOS LOS ÓRGANOS FISCALIZADORES",
                    fonts[1]));
            td.setFixedHeight(24);
            td.setVerticalAlignment(Element.ALIGN_TOP);
            td.setHorizontalAlignment(Element.ALIGN_LEFT);
            td.setBorderWidth(0);
            td.setColspan(9);
            table2.addCell(td);

            td = new PdfPCell();
            td.setHorizontalAlignment(Element.ALIGN_CENTER);
            td.setBorderWidth(0);

            table2.addCell(td);

            td = new PdfPCell();
            td.setHorizontalAlignment(Element.ALIGN_RIGHT);
            td.setBorderWidth(0);

            table2.addCell(td);

            // Both tables are placed in cells that OPInicial adds to tab only after this method
            // returns.
            cellDetalle.addElement(table);
            sepTD.addElement(table2);

        } catch (Exception e) {

        }

    }

    /**
     * Draws two gray lines of text at 30% opacity under the page content.
     */
    private static void WaterMark(PdfStamper stamper, int pag,
            OrdenPagoVO datos) {
        // The positions come from the portrait letter size, 612 by 792 points, so the first line
        // is centered at x = 386, y = 274 and rotated 20 degrees. A font creation error propagates
        // out of pagina as an ExceptionConverter.
        Color color = Color.GRAY;
        BaseFont helv;
        try {
            helv = BaseFont.createFont("Helvetica", BaseFont.WINANSI,
                    BaseFont.NOT_EMBEDDED);
        } catch (java.lang.Exception e) {
            throw new ExceptionConverter(e);
        }
        PdfGState gstate = new PdfGState();
        gstate.setFillOpacity(0.3f);
        gstate.setStrokeOpacity(0.3f);
        PdfContentByte contentunder = stamper.getUnderContent(pag);
        contentunder.saveState();
        contentunder.setGState(gstate);
        contentunder.setColorFill(color);
        contentunder.beginText();
        contentunder.setFontAndSize(helv, 30);
        contentunder.showTextAligned(Element.ALIGN_CENTER,
                "ESTE DOCUMENTO CARECE DE VALIDEZ OFICIAL",
                PageSize.LETTER.getWidth() / 2 + 80,
                PageSize.LETTER.getHeight() / 3 + 10, 20);
        // The order's state text is drawn 40 points below the fixed message, at y = 234, with the
        // same center and rotation.
        contentunder.showTextAligned(Element.ALIGN_CENTER, datos.getEstado(),
                PageSize.LETTER.getWidth() / 2 + 80,
                PageSize.LETTER.getHeight() / 3 - 30, 20);
        contentunder.endText();
        contentunder.restoreState();
    }
}
