/*
 * Builds a four-page receipt PDF in memory from a ReciboVO and returns it as a byte stream.
 * createPdf takes the class lock, stores the receipt in the static datos field and refills the
 * static font array. It then repeats the same page four times: metadata, a header with two images,
 * a framed form table and a fixed-height payment table flow through the Document, then signature
 * lines, signer names, the ORIGINAL/COPIA label and an optional watermark are drawn at absolute
 * page coordinates. Every helper reads the shared datos and fonts, so each depends on createPdf
 * setting both first. Most helpers swallow their exceptions, while Detalles and the watermarks
 * rethrow them wrapped in ExceptionConverter.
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
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ReciboDetalleVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ReciboVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Collection;
import java.util.Iterator;

/**
 * Clase para crear PDF de Recibos
 */
public class Recibo extends PdfPageEventHelper implements PdfBuilder {

    /**
     * Static state shared by every call: fonts and receipt data are rewritten by each createPdf
     * call, so createPdf holds the class lock for the whole build.
     */
    private static Font[] fonts = new Font[7];
    /**
     * The receipt being rendered. createPdf sets it, and every static helper reads it directly
     * instead of taking it as a parameter.
     */
    private static ReciboVO datos;

    @Override
    public ByteArrayOutputStream createPdf(Object object) throws Exception {
        synchronized (Recibo.class) {
        // An argument that is not a ReciboVO fails here with a ClassCastException before any PDF
        // work starts. A null argument is replaced by an empty ReciboVO, so the helpers still have
        // an object to read; what its getters then return depends on ReciboVO.
        datos = (ReciboVO) object;
        if (datos == null) {
            datos = new ReciboVO();
        }

        // Letter-size page with margins of 50 left, 40 right, 10 top and 10 bottom. With margin
        // mirroring on, iText swaps the left and right margins on alternate pages, so pages 2 and
        // 4 get 40 on the left and 50 on the right.
        Document document = new Document(PageSize.LETTER, 50, 40, 10, 10);
        document.setMarginMirroring(true);
        // Must run before any helper. The font array entries are null until this first fills them,
        // and every helper indexes into it.
        Fuentes();
        
        // One label per page, indexed by the loop counter, so its length must stay equal to the
        // loop bound of 4: page 1 prints ORIGINAL and pages 2 to 4 print COPIA.
        String [] texto = {"ORIGINAL", "COPIA", "COPIA", "COPIA"};
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // The writer must be created before open. The drawing helpers write through its direct
            // content, which belongs to the page that is current when they run, so they must be
            // called before newPage ends that page.
            PdfWriter writer = PdfWriter.getInstance(document, baos);
            document.open();
            // Each pass builds one complete page. Flowing content (header, form, payment table) is
            // added first, then the absolutely positioned drawing, and newPage closes the page.
            for (int i = 0; i < 4; i++) {
                RInfoPDF(document);
                tituloR(document);
                Contenido(document);
                Detalles(document);
                LineasFirmas(writer);
                Firmas(writer);
                TipoDoc(writer, texto[i]);
                // A state of 3 adds the CANCELADO watermark and a state of 1 adds RECIBO SIN
                // VALIDEZ OFICIAL. Any other value, such as the 2 used by getVO, prints no
                // watermark.
                if (datos.getEstado() == 3) {
                    WaterMark(writer);
                }
                if (datos.getEstado() == 1) {
                    WaterMark2(writer);
                }
                document.newPage();
            }
        } catch (Exception e) {
            // On failure the exception propagates and close is never reached, so no bytes are
            // returned for a partly built document.
            throw e;
        }
        // Closing finishes the PDF inside baos. Callers then read the whole file with toByteArray,
        // as main does.
        document.close();
        return baos;
        }
    }

    /**
     * Da información del contenido del documento, al inicio del documento
     *
     * @param document
     */
    private static void RInfoPDF(Document document) {
        document.addTitle("RECIBO");
        document.addCreator("SECRETARÍA DE ADMINISTRACIÓN");
        document.addAuthor("DIRECCIÓN DE RECURSOS FINANCIEROS");
    }

    /**
     * Places the left header image from the path held in the url.img.escudo.ipn property. Absolute
     * position (40, 735) and a fixed 35 by 45 size keep it out of the text flow. Any failure, such
     * as a missing property or an unreadable file, is ignored, and the header then renders without
     * the image.
     */
    private static void imagen(Document document) {
        try {
            Resources r = Resources.getInstance();
            Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
            img.setAbsolutePosition(40, 735);
            img.scaleAbsolute(35, 45);
            document.add(img);
        } catch (Exception e) {
        }
    }

    /**
     * Same as imagen but at x = 530 on the right, so the image spans 530 to 565 within the
     * 612-point page width. Failures are likewise ignored.
     */
    private static void imagen2(Document document) {
        try {
            Resources r = Resources.getInstance();
            Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
            img.setAbsolutePosition(530, 735);
            img.scaleAbsolute(35, 45);
            document.add(img);
        } catch (Exception e) {
        }
    }

    /**
     * Determina las fuentes a utilizar
     */
    private static void Fuentes() {
        // Index roles: 0 is 8-point body text, 1 is the 9-point bold title, 2 is 8-point bold
        // labels, 3 is the 6-point address, 4 is 10-point bold values, 5 is the 5-point footnote
        // and 6 is the 12-point bold page label. The family code 8 is passed as-is to every font.
        fonts[0] = new Font(8, (float) 8d);
        fonts[1] = new Font(8, 9, Font.BOLD);
        fonts[2] = new Font(8, (float) 8d, Font.BOLD);
        fonts[3] = new Font(8, (float) 6d);
        fonts[4] = new Font(8, (float) 10d, Font.BOLD);
        fonts[5] = new Font(8, (float) 5d);
        fonts[6] = new Font(8, (float) 12d, Font.BOLD);
    }

    /**
     * Pone el titulo del reporte
     *
     * @param document
     */
    private static void tituloR(Document document) {
        // The images use absolute coordinates, so calling them before and after the paragraphs
        // does not move the centred title text. A failing paragraph add skips the remaining title
        // lines without stopping the page.
        imagen(document);
        try {
            Paragraph titulo = new Paragraph("ESCUELA SUPERIOR MODELO", fonts[1]);
            titulo.setAlignment(Paragraph.ALIGN_CENTER);
            document.add(titulo);
            titulo = new Paragraph("SECRETARÍA DE ADMINISTRACIÓN\nDIRECCIÓN DE RECURSOS FINANCIEROS", fonts[2]);
            titulo.setAlignment(Paragraph.ALIGN_CENTER);
            document.add(titulo);
            titulo = new Paragraph("Calle Ejemplo 123, Col. Centro, C.P.00000, Ciudad Ejemplo", fonts[3]);
            titulo.setAlignment(Paragraph.ALIGN_CENTER);
            titulo.setSpacingBefore(5f);
            document.add(titulo);
        } catch (Exception e) {
        }
        imagen2(document);
    }

    /**
     * Contenido del documento, de aqui se saca toda la informacion
     *
     * @param document
     */
    private static void Contenido(Document document) {
        try {
            // First block: a two-column box at 35% of the page width, aligned right, holding FECHA
            // and the date, then the RECIBO No. and AÑO headings, then the receipt number and year
            // values.
            PdfPTable table = new PdfPTable(2);
            PdfPTable tableC;
            PdfPCell cell;

            float grayColor = .90f;
            float[] widths2 = {1.0f, 1.0f};
            // bG[0] is the near-invisible 0.01 underline beneath filled-in values; bG[1] is the
            // 1.2 outline used for boxes.
            float[] bG = {0.01f, 1.2f};

            table.setWidths(widths2);
            table.setSpacingBefore(15f);
            table.setWidthPercentage(35);
            table.setHorizontalAlignment(PdfPTable.ALIGN_RIGHT);

            cell = new PdfPCell(new Paragraph("FECHA", fonts[2]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingTop(2f);
            cell.setColspan(2);
            cell.setPaddingBottom(4f);
            cell.setBorderWidth(bG[1]);
            cell.setBackgroundColor(new GrayColor(grayColor));
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph(datos.getFecha(), fonts[4]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setColspan(2);
            cell.setBorderWidth(bG[1]);
            table.addCell(cell);

            cell.setColspan(1);
            cell = new PdfPCell(new Paragraph("RECIBO No.", fonts[2]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingTop(2f);
            cell.setPaddingBottom(4f);
            cell.setBorderWidth(bG[1]);
            cell.setBackgroundColor(new GrayColor(grayColor));
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph("AÑO", fonts[2]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingTop(2f);
            cell.setPaddingBottom(4f);
            cell.setColspan(2);
            cell.setBorderWidth(bG[1]);
            cell.setBackgroundColor(new GrayColor(grayColor));
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph(datos.getNumrec(), fonts[4]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setBorderWidth(bG[1]);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph(datos.getAnio(), fonts[4]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingTop(2f);
            cell.setPaddingBottom(4f);
            cell.setBorderWidth(bG[1]);
            table.addCell(cell);

            document.add(table);

            // Full-width outer table with one column. Its single framed cell, added at the end,
            // holds the whole seven-column form.
            PdfPTable table2 = new PdfPTable(1);
            table2.setWidthPercentage(100);
            table2.setSpacingBefore(20f);

            table = new PdfPTable(7);
            // Every form row fills seven relative columns (7.2 units in total). A row is normally
            // a label, a 0.1 spacer, and a value spanning the remaining five; the MOTIVO/DOCUMENTO
            // row instead uses all seven columns individually.
            float[] widths = {1.5f, 0.1f, 3.0f, 0.1f, 1.2f, 0.1f, 1.2f};
            table.setWidths(widths);
            table.setHorizontalAlignment(Element.ALIGN_CENTER);

            String text = "\n";
            Paragraph p = new Paragraph(text, fonts[3]);

            // Reuses the last cell object, now borderless, spanning all seven columns and given a
            // blank paragraph, as the first spacer row of the form.
            cell.setBorder(0);
            cell.setColspan(7);
            cell.addElement(p);
            table.addCell(cell);

            // Each label is wrapped in a one-column nested table: a shaded label cell above an
            // empty borderless cell. The grey box therefore keeps its own height instead of
            // filling the whole row.
            tableC = new PdfPTable(1);

            cell = new PdfPCell(new Paragraph("DEPENDENCIA:", fonts[0]));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell.setBackgroundColor(new GrayColor(grayColor));
            tableC.addCell(cell);

            cell = new PdfPCell();
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell.setBorder(0);
            tableC.addCell(cell);
            cell = new PdfPCell(tableC);
            cell.setBorder(0);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph("", fonts[0]));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell.setBorder(0);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph(datos.getDep(), fonts[0]));
            cell.setHorizontalAlignment(0);
            cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
            cell.setColspan(5);
            cell.setBorder(0);
            cell.setBorderWidthBottom(bG[0]);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph("\n", fonts[2]));
            cell.setColspan(7);
            cell.setBorder(0);
            table.addCell(cell);

            // The RECIBÍ DE row is added only when getRecibi is not exactly the empty string. A
            // null value does not count as empty, so the row is still added in that case.
            if (!"".equals(datos.getRecibi())) {
                tableC = new PdfPTable(1);

                cell = new PdfPCell(new Paragraph("RECIBÍ DE:", fonts[0]));
                cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                cell.setBackgroundColor(new GrayColor(grayColor));
                tableC.addCell(cell);

                cell = new PdfPCell();
                cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                cell.setBorder(0);
                tableC.addCell(cell);
                cell = new PdfPCell(tableC);
                cell.setBorder(0);
                table.addCell(cell);

                cell = new PdfPCell(new Paragraph("", fonts[0]));
                cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                cell.setBorder(0);
                table.addCell(cell);

                cell = new PdfPCell(new Paragraph(datos.getRecibi(), fonts[0]));
                cell.setHorizontalAlignment(0);
                cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
                cell.setColspan(5);
                cell.setBorder(0);
                cell.setBorderWidthBottom(bG[0]);
                table.addCell(cell);

                cell = new PdfPCell(new Paragraph("\n", fonts[2]));
                cell.setColspan(7);
                cell.setBorder(0);
                table.addCell(cell);
            }

            tableC = new PdfPTable(1);
            cell = new PdfPCell(new Paragraph("EL IMPORTE DE:", fonts[0]));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell.setBackgroundColor(new GrayColor(grayColor));
            tableC.addCell(cell);

            cell = new PdfPCell();
            cell.setBorder(0);
            tableC.addCell(cell);
            cell = new PdfPCell(tableC);
            cell.setBorder(0);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph("", fonts[0]));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell.setBorder(0);
            table.addCell(cell);

            // Amount followed by its written form in parentheses. For example, an importe of
            // 1500.00 and an importeLetra of MIL QUINIENTOS print as 1500.00   (MIL QUINIENTOS). A
            // null importe becomes the text null through String.valueOf.
            cell = new PdfPCell(new Paragraph(String.valueOf(datos.getImporte()) + "   ("
                    + datos.getImporteLetra() + ")", fonts[0]));
            cell.setHorizontalAlignment(0);
            cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
            cell.setColspan(5);
            cell.setBorder(0);
            cell.setBorderWidthBottom(bG[0]);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph("\n", fonts[2]));
            cell.setColspan(7);
            cell.setBorder(0);
            table.addCell(cell);

            tableC = new PdfPTable(1);
            cell = new PdfPCell(new Paragraph("POR CONCEPTO DE:", fonts[0]));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell.setBackgroundColor(new GrayColor(grayColor));
            tableC.addCell(cell);
            cell = new PdfPCell(new Paragraph("\n", fonts[0]));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell.setBorder(0);
            tableC.addCell(cell);
            cell = new PdfPCell(tableC);
            cell.setBorder(0);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph("", fonts[0]));
            cell.setBorder(0);
            table.addCell(cell);

            // Unlike the other values, the concepto cell keeps its default border, so it prints as
            // a boxed area across the five value columns.
            cell = new PdfPCell(new Paragraph(datos.getConcepto(), fonts[0]));
            cell.setHorizontalAlignment(0);

            cell.setColspan(5);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph("\n", fonts[2]));
            cell.setColspan(14);
            cell.setBorder(0);
            table.addCell(cell);

            // MOTIVO and DOCUMENTO share one row: label, spacer, value, spacer, label, spacer,
            // value. They use the 1.5, 0.1, 3.0, 0.1, 1.2, 0.1, 1.2 widths directly, and the
            // MOTIVO label is a plain cell rather than a nested table.
            cell = new PdfPCell(new Paragraph("MOTIVO:", fonts[0]));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell.setBackgroundColor(new GrayColor(grayColor));
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph("", fonts[0]));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell.setBorder(0);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph(datos.getMotivo(), fonts[0]));
            cell.setHorizontalAlignment(0);
            cell.setPaddingLeft(0f);
            cell.setBorder(0);
            cell.setBorderWidthBottom(bG[0]);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph("", fonts[0]));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell.setBorder(0);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph("DOCUMENTO:", fonts[0]));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell.setBackgroundColor(new GrayColor(grayColor));
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph("", fonts[0]));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell.setBorder(0);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph(datos.getDocumento(), fonts[0]));
            cell.setHorizontalAlignment(0);
            cell.setBorder(0);
            cell.setBorderWidthBottom(bG[0]);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph("\n", fonts[2]));
            cell.setColspan(7);
            cell.setBorder(0);
            table.addCell(cell);

            // Wraps the finished form in the outer table's cell with a 1.2 border and 7 points of
            // padding, which draws the frame around all the rows.
            PdfPCell cell2 = new PdfPCell(table);
            cell2.setBorderWidth(bG[1]);
            cell2.setPadding(7f);
            table2.addCell(cell2);

            // The trailing blank cell is added again, this time to the outer table, leaving a
            // blank row below the frame.
            table2.addCell(cell);
            document.add(table2);
        } catch (Exception e) {
        }
    }

    /**
     * Detalles de los pagos: banco, cuentas, forma de pago, fecha, referencia e importe
     *
     * @param document
     */
    private static void Detalles(Document document) {
        // The total and the detail rows are read here, before the local header array named datos
        // hides the static field for the rest of the method.
        String total = datos.getImporte();
        // If getDetalles returns null, the iterator call below throws. That exception is wrapped
        // in ExceptionConverter and passed on by createPdf.
        Collection col = datos.getDetalles();
        try {
            String[] datos = {"BANCO", "CUENTA INSTITUCIONAL", "CUENTA", "FORMA DE PAGO",
                "FECHA", "REFERENCIA", "IMPORTE"};

            // One column per header text, seven in all. The loops below rely on this length for
            // cell counts and padding.
            PdfPTable table = new PdfPTable(datos.length);
            PdfPCell cell;

            float grayColor = .90f;
            float[] bG = {.5f, 1.2f};

            table.setSpacingBefore(15f);
            table.setWidthPercentage(100);
            table.setHorizontalAlignment(PdfPTable.ALIGN_RIGHT);

            for (int i = 0; i < datos.length; i++) {
                cell = new PdfPCell(new Paragraph(datos[i], fonts[2]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setPaddingTop(4f);
                // Bottom padding equals the header count, so 7 points.
                cell.setPaddingBottom(datos.length);
                cell.setBorderWidth(bG[1]);
                cell.setBackgroundColor(new GrayColor(grayColor));
                table.addCell(cell);
            }

            // Data rows have no bottom border. Each row's 0.5 top border is the only line
            // separating it from the row above.
            float grueso = 0.0f;
            Iterator it = col.iterator();
            // Always prints exactly 15 rows. With 2 details, rows 1 and 2 hold data and rows 3 to
            // 15 stay at the newline defaults, which keeps the table height constant. Details past
            // the fifteenth are not printed.
            for (int i = 0; i < 15; i++) {
                String banco = "\n";
                String cuenta = "\n";
                String cuentaInst = "\n";
                String formaPago = "\n";
                String fecha = "\n";
                String referencia = "\n";
                String importe = "\n";

                if (it.hasNext()) {
                    ReciboDetalleVO recdet = (ReciboDetalleVO) it.next();
                    banco = recdet.getBanco();
                    cuenta = recdet.getCuenta();
                    formaPago = recdet.getPago();
                    fecha = recdet.getFecha();
                    referencia = recdet.getReferencia();
                    importe = recdet.getImporte();
                    cuentaInst = recdet.getCuentaInst();
                }

                // The bank cell gets a 1.2 left border, forming the outer left edge of the grid.
                cell = new PdfPCell(new Paragraph(banco, fonts[0]));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setPaddingTop(3f);
                cell.setPaddingBottom(5f);
                cell.setPaddingLeft(10f);
                cell.setBorderWidthTop(bG[0]);
                cell.setBorderWidthRight(0.0f);
                cell.setBorderWidthBottom(grueso);
                cell.setBorderWidthLeft(bG[1]);
                table.addCell(cell);

                cell = new PdfPCell(new Paragraph(cuentaInst, fonts[0]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setPaddingTop(3f);
                cell.setPaddingBottom(5f);
                cell.setBorderWidthTop(bG[0]);
                cell.setBorderWidthRight(0.0f);
                cell.setBorderWidthBottom(grueso);
                cell.setBorderWidthLeft(bG[0]);
                table.addCell(cell);

                cell = new PdfPCell(new Paragraph(cuenta, fonts[0]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setPaddingTop(3f);
                cell.setPaddingBottom(5f);
                cell.setBorderWidthTop(bG[0]);
                cell.setBorderWidthRight(0.0f);
                cell.setBorderWidthBottom(grueso);
                cell.setBorderWidthLeft(bG[0]);
                table.addCell(cell);

                cell = new PdfPCell(new Paragraph(formaPago, fonts[0]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setPaddingTop(3f);
                cell.setPaddingBottom(5f);
                cell.setBorderWidthTop(bG[0]);
                cell.setBorderWidthRight(0.0f);
                cell.setBorderWidthBottom(grueso);
                cell.setBorderWidthLeft(bG[0]);
                table.addCell(cell);

                cell = new PdfPCell(new Paragraph(fecha, fonts[0]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setPaddingTop(3f);
                cell.setPaddingBottom(5f);
                cell.setBorderWidthTop(bG[0]);
                cell.setBorderWidthRight(0.0f);
                cell.setBorderWidthBottom(grueso);
                cell.setBorderWidthLeft(bG[0]);
                table.addCell(cell);

                cell = new PdfPCell(new Paragraph(referencia, fonts[0]));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setPaddingTop(3f);
                cell.setPaddingBottom(5f);
                cell.setPaddingLeft(10f);
                cell.setBorderWidthTop(bG[0]);
                cell.setBorderWidthRight(0.0f);
                cell.setBorderWidthBottom(grueso);
                cell.setBorderWidthLeft(bG[0]);
                table.addCell(cell);

                // The amount cell has 1.2 borders on both sides, so the IMPORTE column is boxed
                // off with the grid's right edge.
                cell = new PdfPCell(new Paragraph(importe, fonts[0]));
                cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                cell.setPaddingTop(3f);
                cell.setPaddingBottom(5f);
                cell.setPaddingRight(10f);
                cell.setBorderWidthTop(bG[0]);
                cell.setBorderWidthRight(bG[1]);
                cell.setBorderWidthBottom(grueso);
                cell.setBorderWidthLeft(bG[1]);
                table.addCell(cell);
            }

            // datos.length minus 2 gives 5 borderless cells. Their 1.2 top border closes the grid,
            // and TOTAL plus its value then fill the last two columns. Bottom padding here is 7
            // minus 1, so 6 points.
            for (int j = 0; j < datos.length - 2; j++) {
                cell = new PdfPCell(new Paragraph(" ", fonts[0]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setPaddingTop(3f);
                cell.setPaddingBottom(datos.length - 1);
                cell.setBorderWidth(0.0f);
                cell.setBorderWidthTop(bG[1]);
                table.addCell(cell);
            }
            cell = new PdfPCell(new Paragraph("TOTAL", fonts[2]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingTop(3f);
            cell.setPaddingBottom(datos.length - 1);
            cell.setBorderWidth(bG[1]);
            table.addCell(cell);

            // The printed total is the receipt's own importe, not a sum of the row amounts.
            cell = new PdfPCell(new Paragraph(total, fonts[2]));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell.setPaddingTop(3f);
            cell.setPaddingRight(10f);
            cell.setPaddingBottom(datos.length - 1);
            cell.setBorderWidth(bG[1]);
            table.addCell(cell);

            document.add(table);
        } catch (Exception e) {
            // Wrapping lets a checked exception leave this void helper. createPdf's catch rethrows
            // it to the caller.
            throw new ExceptionConverter(e);
        }
    }

    /**
     * Lineas para las firmas
     *
     * @param writer
     */
    private static void LineasFirmas(PdfWriter writer) {
        // Direct content draws over the page at absolute coordinates, independent of margins and
        // of the text flow.
        PdfContentByte cb = writer.getDirectContent();
        cb.setLineWidth(0.5f);

        // Two signature lines at y = 70: the left one from x 50 to 260 under RECIBIÓ and the right
        // one from 360 to 570 under REVISÓ. A full-width rule follows at y = 33, and a header rule
        // at y = 738 runs between the two images (the left one ends at 75, the right one starts at
        // 530).
        cb.moveTo(50f, 70f);
        cb.lineTo(260f, 70f);

        cb.moveTo(360f, 70f);
        cb.lineTo(570f, 70f);

        cb.moveTo(50f, 33f);
        cb.lineTo(570f, 33f);

        cb.moveTo(85f, 738f);
        cb.lineTo(530f, 738f);

        // One stroke paints all four subpaths built above.
        cb.stroke();
        cb.closePathStroke();
        cb.closePath();
    }

    /**
     * Pone los nombres de las personas que firman el recibo
     *
     * @param writer
     */
    private static void Firmas(PdfWriter writer) {
        PdfContentByte cb = writer.getDirectContent();
        try {
            // A single ColumnText is reused. Each setSimpleColumn sets a new box and text, and
            // each go renders it.
            ColumnText ct = new ColumnText(cb);

            // Left block from x = 5 to half the page width (306 on Letter), between y = 40 and
            // 160, with leading 10, so each newline moves the text 10 points lower. addText
            // appends the receiver's name below the RECIBIÓ heading.
            ct.setSimpleColumn(new Phrase("\n\nRECIBIÓ\n", fonts[2]),
                    5f, 40f, PageSize.LETTER.getWidth() / 2f, 160f, 10f, Element.ALIGN_CENTER);
            ct.addText(new Phrase("\n\n\n\n" + datos.getNombreRecibio() + "\n\nNOMBRE Y FIRMA\n", fonts[0]));
            ct.go();

            // Right block from 306 + 55 = 361 to 612 - 40 = 572, roughly over the right signature
            // line drawn from 360 to 570.
            ct.setSimpleColumn(new Phrase("\n\n REVISÓ", fonts[2]),
                    (PageSize.LETTER.getWidth() / 2f) + 55, 40f, PageSize.LETTER.getWidth() - 40f, 160f, 10f, Element.ALIGN_CENTER);
            ct.addText(new Phrase("\n\n\n\n\n" + datos.getNombreReviso() + "\n\nNOMBRE Y FIRMA", fonts[0]));
            ct.go();

            // Stamp box centred on the page: x from 256 to 356, y from 80 to 120.
            ct.setSimpleColumn(new Phrase("ABC000000XY0\n\nSELLO\n", fonts[2]),
                    (PageSize.LETTER.getWidth() / 2f) - 50, 80f, (PageSize.LETTER.getWidth() / 2) + 50, 120f, 10f, Element.ALIGN_CENTER);
            ct.go();

            // Supervisor name, left aligned from x = 40, placed between y = 20 and 48.
            ct.setSimpleColumn(new Phrase("SUPERVISOR:  " + datos.getNombreSupervisor(), fonts[0]), 40, 48f,
                    PageSize.LETTER.getWidth(), 20f, 10f, Element.ALIGN_LEFT);
            ct.go();

            String pie = "\nNOTA: ESTE RECIBO NO SERÁ VÁLIDO SI NO CUENTA CON EL SELLO DE LA DIVISIÓN Y FIRMA DE QUIEN RECIBE, SI PRESENTA TACHADURAS O ENMENDADURAS";

            // Footnote in the 5-point font. Its leading newline puts the text one 10-point leading
            // lower inside its box.
            ct.setSimpleColumn(new Phrase(pie, fonts[5]), 50, 45f,
                    PageSize.LETTER.getWidth(), 20f, 10f, Element.ALIGN_LEFT);
            ct.go();

            // Exceptions anywhere in this method are ignored, so a failure can leave the signature
            // block only partly drawn.
            cb.closePath();
        } catch (Exception e) {
        }
    }

    /**
     * Coloca el tipo de documento (ORIGINAL o COPIA)
     *
     * @param writer
     * @param text
     */
    private static void TipoDoc(PdfWriter writer, String text) {
        PdfContentByte cb = writer.getDirectContent();
        try {
            ColumnText ct = new ColumnText(cb);
            // Prints the page label in 12-point bold, right aligned in a box from x = 5 to 612 -
            // 60 = 552 and between y = 40 and 50.
            ct.setSimpleColumn(new Phrase(text, fonts[6]), 5, 40f,
                    PageSize.LETTER.getWidth() - 60f, 50f, 10f, Element.ALIGN_RIGHT);
            ct.go();

            cb.closePath();
        } catch (Exception e) {
        }
    }

    /**
     * Pone como marca de agua CANCELADO al recibo
     *
     * @param writer
     */
    private static void WaterMark(PdfWriter writer) {
        Color color = Color.GRAY;
        BaseFont helv;
        try {
            // Failure to load the built-in font is rethrown unchecked; createPdf's catch then
            // passes it on to the caller.
            helv = BaseFont.createFont("Helvetica", "Cp1252", false);
        } catch (Exception e) {
            throw new ExceptionConverter(e);
        }

        // 30% fill and stroke opacity lets the watermark show faintly through the content.
        PdfGState gstate = new PdfGState();
        gstate.setFillOpacity(0.3f);
        gstate.setStrokeOpacity(0.3f);

        // The under layer is painted beneath the tables and text of the same page. saveState and
        // restoreState keep the opacity and grey fill from affecting later drawing on that layer.
        PdfContentByte contentunder = writer.getDirectContentUnder();
        contentunder.saveState();
        contentunder.setGState(gstate);

        contentunder.setColorFill(color);
        contentunder.beginText();
        contentunder.setFontAndSize(helv, 80f);
        // 80-point text centred at (356, 396) on the 612 by 792 Letter page, rotated 45 degrees.
        contentunder.showTextAligned(Element.ALIGN_CENTER, "CANCELADO ",
                (PageSize.LETTER.getWidth() / 2) + 50.0f,
                PageSize.LETTER.getHeight() / 2,
                45f);
        contentunder.endText();

        contentunder.restoreState();
    }

    /**
     * Pone como marca de agua RECIBO SIN VALIDEZ OFICIAL al recibo
     *
     * @param writer
     */
    private static void WaterMark2(PdfWriter writer) {
        Color color = Color.GRAY;
        BaseFont helv;
        try {
            // Font load failure is rethrown unchecked, as in WaterMark.
            helv = BaseFont.createFont("Helvetica", "Cp1252", false);
        } catch (Exception e) {
            throw new ExceptionConverter(e);
        }

        PdfGState gstate = new PdfGState();
        gstate.setFillOpacity(0.3f);
        gstate.setStrokeOpacity(0.3f);

        PdfContentByte contentunder = writer.getDirectContentUnder();
        contentunder.saveState();
        contentunder.setGState(gstate);

        contentunder.setColorFill(color);
        contentunder.beginText();
        // Smaller 50-point size than WaterMark, for the longer text.
        contentunder.setFontAndSize(helv, 50f);
        // Centring includes the trailing spaces, so the visible text ends slightly before the
        // anchor at (356, 396). The text is rotated 45 degrees.
        contentunder.showTextAligned(Element.ALIGN_CENTER, "RECIBO SIN VALIDEZ OFICIAL    ",
                (PageSize.LETTER.getWidth() / 2) + 50.0f,
                PageSize.LETTER.getHeight() / 2,
                45f);
        contentunder.endText();

        contentunder.restoreState();
    }

    /**
     * Metodo principal para pruebas
     *
     * @param args
     */
    public static void main(String[] args) {
        FileOutputStream fos = null;
        try {
            // Writes to a fixed Windows path. Both catch branches only print the stack trace, so
            // main never rethrows.
            fos = new FileOutputStream("d:\\Recibo.pdf");
            Recibo cc = new Recibo();
            // createPdf returns the finished stream, and toByteArray yields the complete PDF file.
            fos.write(cc.createPdf(getVO()).toByteArray());
            fos.close();
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Metodo para crear VO de pruebas
     *
     * @return VO de recibo con datos de prueba
     */
    public static ReciboVO getVO() {
        ReciboVO rvo = new ReciboVO();
        rvo.setAnio("2011");
        rvo.setConcepto("concepto");
        rvo.setDocumento("documento");
        rvo.setImporte("importe");
        rvo.setImporteLetra("importe con letra");
        rvo.setMotivo("motivo");
        // Estado 2 matches neither watermark check, so the sample prints without one.
        rvo.setEstado(2);
        rvo.setDep("dependencia");
        rvo.setNumrec("000004");
        // A non-empty value, so the sample includes the RECIBÍ DE row. NombreReviso is never set
        // here, so the REVISÓ block shows whatever the getter returns by default.
        rvo.setRecibi("decibo de");
        rvo.setFecha("31/12/2011");
        rvo.setNombreSupervisor("Supervisor");
        rvo.setNombreRecibio("Nombre de recibio");

        ReciboDetalleVO rdvo = new ReciboDetalleVO();
        rdvo.setBanco("banco");
        rdvo.setCuenta("cuenta");
        rdvo.setImporte("$ importe");
        rdvo.setPago("pago");
        rdvo.setFecha("31/12/2011");
        rdvo.setReferencia("referencia");
        rdvo.setCuentaInst("cuenta institucional");

        rvo.setDetalles(rdvo);
        return rvo;
    }
}
