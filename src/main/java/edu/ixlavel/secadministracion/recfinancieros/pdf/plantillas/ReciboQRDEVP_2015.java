/*
 * Builds a one-page letter-size receipt PDF from a ReciboVO and returns it as an in-memory byte
 * stream. createPdf stores the receipt in a static field and fills a static font table. It then
 * adds the flowing content in top-to-bottom order: heading, date and number box, labelled fields,
 * and a fifteen-row payment table with a total. After that it draws fixed-position items straight
 * onto the page: signature lines, signature and seal images, a QR code, footer text, a copy label
 * and, depending on estado, a diagonal watermark. The static helpers all read those shared fields,
 * which is why createPdf holds the class lock for the whole build. main and getVO build a sample
 * receipt and write it to a local file.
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
import edu.ixlavel.sectecnica.utils.qrcode.BarcodeQRCode;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Collection;
import java.util.Iterator;

/**
 * Serves as a PdfBuilder through createPdf. It extends PdfPageEventHelper, but no event method is
 * overridden and the writer is never given this object as a page event, so all layout happens
 * through the direct calls in createPdf.
 */
public class ReciboQRDEVP_2015 extends PdfPageEventHelper implements PdfBuilder {

    /* Fuentes */
    private static Font[] fonts = new Font[10];
    /* Objeto */
    private static ReciboVO datos = null;

    @Override
    public ByteArrayOutputStream createPdf(Object object) throws Exception {
        synchronized (ReciboQRDEVP_2015.class) {

        // The receipt is kept in a static field that the other static helpers read, so calls on
        // all instances are serialised on the class. A null argument becomes an empty ReciboVO, so
        // the helpers never see a null receipt.
        datos = (ReciboVO) object;
        if (datos == null) {
            datos = new ReciboVO();
        }

        // Letter page with 20pt left and right margins and 10pt top and bottom margins. Mirroring
        // swaps left and right margins on even pages, which changes nothing here because both are
        // 20.
        Document document = new Document(PageSize.LETTER, 20, 20, 10, 10);
        document.setMarginMirroring(true);

        // Must run before the section helpers, because they index fonts and would otherwise get
        // null entries on the very first build.
        Fuentes();

        // Copy labels indexed by the loop counter below. The loop bound of 1 means only texto[0],
        // ORIGINAL, is ever printed.
        String[] texto = new String[4];
        texto[0] = "ORIGINAL";
        texto[1] = "COPIA";
        texto[2] = "COPIA";
        texto[3] = "COPIA";

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            PdfWriter writer = PdfWriter.getInstance(document, baos);
            // Turns on iText full compression, so the stream handed back to the caller is written
            // in compressed form.
            writer.setFullCompression();

            document.open();

            // Each pass builds one page. The flowing sections go first so they take their place
            // from the top margin, then the fixed-position drawing, then newPage. With the bound
            // of 1 there is exactly one pass.
            for (int j = 0; j < 1; j++) {
                // Only sets document metadata; it adds nothing visible to the page.
                RInfoPDF(document);
                tituloR(document);
                Contenido(document);
                Detalles(document);

                // These three draw at fixed coordinates in the bottom band of the page, whatever
                // height the flowing tables above ended up using.
                LineasFirmas(writer);
                Firmas(writer);
                TipoDoc(writer, texto[j]);
                
                // estado 3 draws the CANCELADO watermark and estado 1 draws the
                // no-official-validity one. Any other value, such as the 2 used by getVO, gets no
                // watermark. Both are drawn under the page content, so text stays on top.
                if(datos.getEstado()==3){WaterMark(writer);}
                if(datos.getEstado()==1){WaterMark2(writer);}


                document.newPage();
            }

        } catch (Exception ex) {
            throw ex;
        }
        // An exception above is passed on to the caller, so close runs only after a complete
        // build.
        document.close();

        // Holds the whole PDF only because close above has flushed and finished the writer.
        return baos;
        }
    }

    /* Propiedades de PDF */
    private static void RInfoPDF(Document document) {
        // These values go into the PDF information dictionary shown in viewer properties, not onto
        // the page.
        document.addTitle("RECIBO");
        document.addCreator("SECRETAR\u00ef\u00bf\u00bdA DE ADMINISTRACI\u00ef\u00bf\u00bdN");
        document.addAuthor("DIRECCI\u00ef\u00bf\u00bdN DE RECURSOS FINANCIEROS");
    }

    /* Imagen */
    private static void imagen(Document document) {
        // Loads the logo from a fixed absolute path. Any failure, such as a missing file, is
        // swallowed, so the receipt still renders without the logo.
        try {
            Image img = Image.getInstance("C:/logoSep_2013.png");
            // With an absolute position, document.add draws the image at (35, 722) from the
            // bottom-left corner instead of placing it in the text flow, so it takes no vertical
            // space.
            img.setAbsolutePosition(35, 722);
            img.scaleToFit(150, 50);
            document.add(img);
        } catch (Exception ex) {
        }
    }

    private static void imagen2(Document document) {
        try {
            Image img = Image.getInstance("C:/ipn.jpg");
            // The x value is 612 − 65 = 547 on a 612pt-wide letter page, so an image scaled to
            // 55pt wide ends 10pt from the right edge. As with the logo, load errors are ignored.
            img.setAbsolutePosition(PageSize.LETTER.getWidth() - 65, 715);
            img.scaleToFit(55, 55);
            document.add(img);
        } catch (Exception ex) {
        }
    }

    /**
     * Draws the seal on the under-content layer with the matrix (80, 0, 0, 100, x, y). That
     * stretches the image to exactly 80pt wide and 100pt tall with its lower-left corner at (x,
     * y), whatever its own aspect ratio. Failures are printed and ignored.
     */
    private static void imagenSello(PdfWriter writer, String imgUrl, int x, int y) {
        try {
            PdfContentByte cb = writer.getDirectContentUnder();

            PdfGState gstate = new PdfGState();
            // Full fill and stroke opacity, the same as the default state, applied inside the save
            // and restore pair.
            gstate.setFillOpacity(1.0f);
            gstate.setStrokeOpacity(1.0f);

            Image image = Image.getInstance(imgUrl);

            // The save and restore pair keeps the graphics state change from leaking into anything
            // drawn later on the under-content layer.
            cb.saveState ();
            cb.setGState(gstate);
            cb.addImage(image, 80, 0, 0, 100, x, y);
            cb.restoreState();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("S" + e.toString() + "S");
        }
    }

    /**
     * Same as imagenSello except that the matrix (120, 0, 0, 80, x, y) stretches each signature
     * image to a 120 by 80pt box with its lower-left corner at (x, y).
     */
    private static void imagenFirma(PdfWriter writer, String imgUrl, int x, int y) {
        try {
            PdfContentByte cb = writer.getDirectContentUnder();

            PdfGState gstate = new PdfGState();
            gstate.setFillOpacity(1.0f);
            gstate.setStrokeOpacity(1.0f);

            Image image = Image.getInstance(imgUrl);
           

            cb.saveState ();
            cb.setGState(gstate);
            cb.addImage(image, 120, 0, 0, 80, x, y);
            cb.restoreState();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("S" + e.toString() + "S");
        }
    }

    /* Fuentes PDF */
    private static void Fuentes() {
        // Every font uses family code 8 and differs only in size and weight: 0 is 8pt, 1 is 9pt
        // bold, 2 is 8pt bold, 3 is 6pt, 4 is 10pt bold, 5 is 5pt, 6 is 12pt bold, 7 is 7pt, 8 is
        // 7pt bold and 9 is 3.5pt. The sections refer to these indexes, so changing one resizes
        // every use.
        fonts[0] = new Font(8, 8);
        fonts[1] = new Font(8, 9, Font.BOLD);
        fonts[2] = new Font(8, 8, Font.BOLD);
        fonts[3] = new Font(8, 6);
        fonts[4] = new Font(8, 10, Font.BOLD);
        fonts[5] = new Font(8, 5);
        fonts[6] = new Font(8, 12, Font.BOLD);
        fonts[7] = new Font(8, 7);
        fonts[8] = new Font(8, 7, Font.BOLD);
        fonts[9] = new Font(8, 3.5f);
    }

    /* Titulo */
    private static void tituloR (Document document) {
        // The logo is absolutely positioned, so adding it first does not push the heading table
        // down.
        imagen(document);


        try {

            // One-column, borderless heading at 78% of the text width, right-aligned (2 is
            // ALIGN_RIGHT), which leaves the left part of the line clear for the logo. Each cell
            // is centred (1).
            PdfPTable table = new PdfPTable(1);
            float[] widths2 = {1f};
            table.setWidths(widths2);
            table.setSpacingBefore(40f);
            table.setWidthPercentage(78);
            table.setHorizontalAlignment(2);

            PdfPCell cell = new PdfPCell(new Paragraph("INSTITUTO POLIT\u00c9CNICO NACIONAL", new Font(8, 16, Font.BOLD)));
            cell.setHorizontalAlignment(1);
            cell.setColspan(1);
            cell.setPaddingBottom(1f);
            cell.setPaddingTop(10f);
            cell.setBorder(0);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph("SECRETAR\u00cdA DE ADMINISTRACI\u00d3N", new Font(8, 8, Font.BOLD)));
            cell.setHorizontalAlignment(1);
            cell.setPaddingTop(1f);
            cell.setColspan(1);
            cell.setPaddingBottom(1f);
            cell.setBorder(0);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph("DIRECCI\u00d3N DE RECURSOS FINANCIEROS", new Font(8, 8, Font.BOLD)));
            cell.setHorizontalAlignment(1);
            cell.setPaddingTop(1f);
            cell.setColspan(1);
            // The 35pt bottom padding on the last line holds the space between the heading and the
            // date box that follows.
            cell.setPaddingBottom(35f);
            cell.setBorder(0);
            table.addCell(cell);

            document.add(table);

        } catch (Exception ex) {
        }

        // The second image is also absolutely positioned, so adding it after the table does not
        // affect layout. Any error in the heading table itself is swallowed.
        imagen2(document);

    }

    /* Contenido */
    private static void Contenido(Document document) {
        // Any exception in this section is swallowed, so a failure leaves the rest of the section
        // off the page while the build goes on. bG[0] (0.01) is the near-invisible underline under
        // field values and bG[1] (1.2) is the box border width.
        try {
            // Small two-column box at 35% width, right-aligned, with gray header cells (0.9) over
            // the date and over the receipt number and year.
            PdfPTable table = new PdfPTable(2);
            float grayColor = 0.9f;
            float[] widths2 = {1f, 1f};
            float[] bG = {0.01f, 1.2f};

            table.setWidths(widths2);
            table.setSpacingBefore(15f);
            table.setWidthPercentage(35);
            table.setHorizontalAlignment(2);

            PdfPCell cell = new PdfPCell(new Paragraph("FECHA", fonts[2]));
            cell.setHorizontalAlignment(1);
            cell.setPaddingTop(2f);
            cell.setColspan(2);
            cell.setPaddingBottom(4f);
            cell.setBorderWidth(bG[1]);
            cell.setBackgroundColor(new GrayColor(grayColor));
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph(datos.getFecha(), fonts[4]));
            cell.setHorizontalAlignment(1);
            // Vertical alignment 5 is ALIGN_MIDDLE. 6, used further down, is ALIGN_BOTTOM, which
            // sits values on their underline.
            cell.setVerticalAlignment(5);
            cell.setColspan(2);
            cell.setBorderWidth(bG[1]);
            table.addCell(cell);
            cell.setColspan(1);

            cell = new PdfPCell(new Paragraph("RECIBO No.", fonts[2]));
            cell.setHorizontalAlignment(1);
            cell.setPaddingTop(2f);
            cell.setPaddingBottom(4f);
            cell.setBorderWidth(bG[1]);
            cell.setBackgroundColor(new GrayColor(grayColor));
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph("A\u00d1O", fonts[2]));
            cell.setHorizontalAlignment(1);
            cell.setPaddingTop(2f);
            cell.setPaddingBottom(4f);
            cell.setColspan(2);
            cell.setBorderWidth(bG[1]);
            cell.setBackgroundColor(new GrayColor(grayColor));
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph(datos.getNumrec(), fonts[4]));
            cell.setHorizontalAlignment(1);
            cell.setVerticalAlignment(5);
            cell.setBorderWidth(bG[1]);
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph(datos.getAnio(), fonts[4]));
            cell.setHorizontalAlignment(1);
            cell.setPaddingTop(2f);
            cell.setPaddingBottom(4f);
            cell.setBorderWidth(bG[1]);
            table.addCell(cell);

            document.add(table);

            // Full-width one-column wrapper. The seven-column field table built next goes inside
            // one padded, bordered cell of it, which draws the frame around all the fields.
            PdfPTable table2 = new PdfPTable(1);
            table2.setWidthPercentage(100);
            table2.setSpacingBefore(20f);

            table = new PdfPTable(7);
            // A label takes column 0 and its value spans columns 2 to 6. With weights summing to
            // 7.2, the label gets 1.5/7.2 ≈ 21% of the width and the value 5.6/7.2 ≈ 78%, with a
            // 0.1 spacer between them.
            float[] widths = {1.5F, 0.1F, 3.0F, 0.1F, 1.2F, 0.1F, 1.2F};
            table.setWidths(widths);
            table.setHorizontalAlignment(1);

            String text = "\n";
            Paragraph p = new Paragraph(text, fonts[3]);
            cell.setBorder(0);
            cell.setColspan(7);
            cell.addElement(p);
            table.addCell(cell);

            // Each label is a nested one-column table: a gray label cell above an empty borderless
            // cell, wrapped in a borderless outer cell. Only the label text gets shading and a
            // box, not the full height of the row.
            PdfPTable tableC = new PdfPTable(1);
            cell = new PdfPCell(new Paragraph("DEPENDENCIA:", fonts[0]));
            cell.setHorizontalAlignment(2);
            cell.setBackgroundColor(new GrayColor(grayColor));
            tableC.addCell(cell);
            cell = new PdfPCell();
            cell.setHorizontalAlignment(2);
            cell.setBorder(0);
            tableC.addCell(cell);
            cell = new PdfPCell(tableC);
            cell.setBorder(0);
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph("", fonts[0]));
            cell.setHorizontalAlignment(2);
            cell.setBorder(0);
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph(datos.getDep(), fonts[0]));
            cell.setHorizontalAlignment(0);
            cell.setVerticalAlignment(6);
            cell.setColspan(5);
            cell.setBorder(0);
            cell.setBorderWidthBottom(bG[0]);
            table.addCell(cell);

            // A blank borderless row spanning all seven columns, used after each field as vertical
            // spacing.
            cell = new PdfPCell(new Paragraph("\n", fonts[2]));
            cell.setColspan(7);
            cell.setBorder(0);
            table.addCell(cell);

            // The RECIBÍ DE row appears only when getRecibi() is not equal to the empty string.
            // Otherwise the amount row follows the dependency row directly.
            if (!"".equals(datos.getRecibi())){
            //RECIBE  
                    tableC = new PdfPTable(1);
		cell = new PdfPCell(new Paragraph("RECIB\u00cd DE:", fonts[0]));
		cell.setHorizontalAlignment(2);
		cell.setBackgroundColor(new GrayColor(grayColor));
		tableC.addCell(cell);
		cell = new PdfPCell();
		cell.setHorizontalAlignment(2);
		cell.setBorder(0);
		tableC.addCell(cell);
		cell = new PdfPCell(tableC);
		cell.setBorder(0);
		table.addCell(cell);
		cell = new PdfPCell(new Paragraph("", fonts[0]));
		cell.setHorizontalAlignment(2);
		cell.setBorder(0);
		table.addCell(cell);
		cell = new PdfPCell(new Paragraph(datos.getRecibi(), fonts[0]));
		cell.setHorizontalAlignment(0);
		cell.setVerticalAlignment(6);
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
            cell.setHorizontalAlignment(2);
            cell.setBackgroundColor(new GrayColor(grayColor));
            tableC.addCell(cell);
            cell = new PdfPCell();
            cell.setBorder(0);
            tableC.addCell(cell);
            cell = new PdfPCell(tableC);
            cell.setBorder(0);
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph("", fonts[0]));
            cell.setHorizontalAlignment(2);
            cell.setBorder(0);
            table.addCell(cell);
            // Shows the figure followed by the amount in words in parentheses, for example
            // "$1,500,000.00   (UN MILLON QUINIENTOS MIL PESOS 00/100 M.N.)" with the sample data.
            cell = new PdfPCell(new Paragraph(datos.getImporte() + "   (" + datos.getImporteLetra() + ")", fonts[0]));
            cell.setHorizontalAlignment(0);
            cell.setVerticalAlignment(6);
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
            cell.setHorizontalAlignment(2);
            cell.setBackgroundColor(new GrayColor(grayColor));
            tableC.addCell(cell);
            // A "\n" second row makes this label block two lines tall, giving the concept value
            // more room.
            cell = new PdfPCell(new Paragraph("\n", fonts[0]));
            cell.setHorizontalAlignment(2);
            cell.setBorder(0);
            tableC.addCell(cell);
            cell = new PdfPCell(tableC);
            cell.setBorder(0);
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph("", fonts[0]));
            cell.setBorder(0);
            table.addCell(cell);
            // Unlike the other values, the concept keeps the default full cell border, so it is
            // drawn as a box rather than an underline.
            cell = new PdfPCell(new Paragraph(datos.getConcepto(), fonts[0]));
            cell.setHorizontalAlignment(0);
            cell.setColspan(5);
            table.addCell(cell);

           

            cell = new PdfPCell(new Paragraph("\n", fonts[2]));
            cell.setColspan(14);
            cell.setBorder(0);
            table.addCell(cell);
            
            
            
            tableC = new PdfPTable(1);
            cell = new PdfPCell(new Paragraph("DEVOLUCI\u00d3N:", fonts[0]));
            cell.setHorizontalAlignment(2);
            cell.setBackgroundColor(new GrayColor(grayColor));
            tableC.addCell(cell);
            cell = new PdfPCell();
            cell.setHorizontalAlignment(2);
            cell.setBorder(0);
            tableC.addCell(cell);
            cell = new PdfPCell(tableC);
            cell.setBorder(0);
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph("", fonts[0]));
            cell.setHorizontalAlignment(2);
            cell.setBorder(0);
            table.addCell(cell);
            // The DEVOLUCIÓN value is taken from getDocumento().
            cell = new PdfPCell(new Paragraph(datos.getDocumento(), fonts[0]));
            cell.setHorizontalAlignment(0);
            cell.setVerticalAlignment(6);
            cell.setColspan(5);
            cell.setBorder(0);
            cell.setBorderWidthBottom(bG[0]);
            table.addCell(cell);
          

            cell = new PdfPCell(new Paragraph("\n", fonts[2]));
            cell.setColspan(7);
            cell.setBorder(0);
            table.addCell(cell);

            // Wraps the whole field table in a cell with a 1.2pt border and 7pt padding, then puts
            // the last blank spacer cell into the wrapper as a borderless row below the frame.
            PdfPCell cell2 = new PdfPCell(table);
            cell2.setBorderWidth(bG[1]);
            cell2.setPadding(7);
            table2.addCell(cell2);
            table2.addCell(cell);
            document.add(table2);

        } catch (Exception ex) {
        }
    }

    /* Detalles */
    private static void Detalles(Document document) {
        // Both values are read from the static field before the local array on the next line hides
        // it. From that line on, the name datos means the header labels, not the receipt.
        String total = datos.getImporte();
        Collection col = datos.getDetalles();

        try {
            // Eight headers, giving eight columns. Cell contents map as follows: CONVENIO CIE gets
            // getCuentaInst(), CUENTA gets getCuenta(), FORMA DE PAGO gets getPago() and GUÍA CIE
            // gets getReferencia().
            String[] datos = {"MOTIVO", "BANCO", "CONVENIO CIE", "CUENTA", "FORMA DE PAGO", "FECHA", "GU\u00cdA CIE", "IMPORTE"};
            PdfPTable table = new PdfPTable(datos.length);
            float grayColor = 0.9f;
            float[] bG = {0.5f, 1.2f};
            float[] widths = {0.7f, 0.6f, 0.5f, 0.4f, 0.5f, 0.3f, 0.35f, 0.45F};
            float grueso = 0;
            table.setWidthPercentage(100);
            table.setHorizontalAlignment(2);
            table.setWidths(widths);

            // Each header cell has a 1.2pt left border and no right border, except the last.
            // Neighbouring cells therefore share a single line and the row is closed on the right.
            for (int i = 0; i < datos.length; i++) {
                PdfPCell cell = new PdfPCell(new Paragraph(datos[i], fonts[8]));
                cell.setHorizontalAlignment(1);
                cell.setBorderWidth(bG[1]);
                cell.setBackgroundColor(new GrayColor(grayColor));
                cell.setPaddingTop(3f);
                cell.setPaddingBottom(5f);
                cell.setBorderWidthTop(bG[1]);
                cell.setBorderWidthBottom(bG[1]);
                cell.setBorderWidthLeft(bG[1]);
                if (i == datos.length - 1) {
                    cell.setBorderWidthRight(bG[1]);
                } else {
                    cell.setBorderWidthRight(0);
                }
                table.addCell(cell);
            }

            // getDetalles() must return a non-null collection here, since any exception in this
            // method is rethrown and aborts createPdf.
            Iterator it = col.iterator();

            // The table always has 15 body rows. Detail items fill rows in iterator order, and the
            // remaining rows hold "\n" so the table height stays the same. Items beyond the
            // fifteenth are not printed.
            for (int rows = 0; rows < 15; rows++) {
                String motivoDet = "\n";
                String banco = "\n";
                String cuenta = "\n";
                String cuentaInst = "\n";
                String formaPago = "\n";
                String fecha = "\n";
                String referencia = "\n";
                String importe = "\n";

                if (it.hasNext()) {
                    ReciboDetalleVO recdet = (ReciboDetalleVO) it.next();
                    motivoDet = recdet.getMotivoDet();
                    banco = recdet.getBanco();
                    cuenta = recdet.getCuenta();
                    formaPago = recdet.getPago();
                    fecha = recdet.getFecha();
                    referencia = recdet.getReferencia();
                    importe = recdet.getImporte();
                    cuentaInst = recdet.getCuentaInst();
                }

                PdfPCell cell = new PdfPCell(new Paragraph(motivoDet, fonts[7]));
                cell.setHorizontalAlignment(0);
                cell.setPaddingTop(3f);
                cell.setPaddingBottom(5f);
                cell.setPaddingLeft(10f);
                // Rows have no bottom border (grueso is 0). Each row is separated from the one
                // below by that row's 0.5pt top border, while the outer left and right edges stay
                // at 1.2pt.
                cell.setBorderWidthTop(bG[0]);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthBottom(grueso);
                cell.setBorderWidthLeft(bG[1]);
                table.addCell(cell);

                cell = new PdfPCell(new Paragraph(banco, fonts[7]));
                cell.setHorizontalAlignment(0);
                cell.setPaddingTop(3f);
                cell.setPaddingBottom(5f);
                cell.setBorderWidthTop(bG[0]);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthBottom(grueso);
                cell.setBorderWidthLeft(bG[0]);
                table.addCell(cell);

                cell = new PdfPCell(new Paragraph(cuentaInst, fonts[0]));
                cell.setHorizontalAlignment(1);
                cell.setPaddingTop(3f);
                cell.setPaddingBottom(5f);
                cell.setBorderWidthTop(bG[0]);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthBottom(grueso);
                cell.setBorderWidthLeft(bG[0]);
                table.addCell(cell);

                cell = new PdfPCell(new Paragraph(cuenta, fonts[0]));
                cell.setHorizontalAlignment(1);
                cell.setPaddingTop(3f);
                cell.setPaddingBottom(5f);
                cell.setBorderWidthTop(bG[0]);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthBottom(grueso);
                cell.setBorderWidthLeft(bG[0]);
                table.addCell(cell);

                cell = new PdfPCell(new Paragraph(formaPago, fonts[0]));
                cell.setHorizontalAlignment(1);
                cell.setPaddingTop(3f);
                cell.setPaddingBottom(5f);
                cell.setBorderWidthTop(bG[0]);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthBottom(grueso);
                cell.setBorderWidthLeft(bG[0]);
                table.addCell(cell);

                cell = new PdfPCell(new Paragraph(fecha, fonts[0]));
                cell.setHorizontalAlignment(1);
                cell.setPaddingTop(3f);
                cell.setPaddingBottom(5f);
                cell.setBorderWidthTop(bG[0]);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthBottom(grueso);
                cell.setBorderWidthLeft(bG[0]);
                table.addCell(cell);

                cell = new PdfPCell(new Paragraph(referencia, fonts[0]));
                cell.setHorizontalAlignment(0);
                cell.setPaddingTop(3f);
                cell.setPaddingBottom(5f);
                cell.setPaddingLeft(10f);
                cell.setBorderWidthTop(bG[0]);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthBottom(grueso);
                cell.setBorderWidthLeft(bG[0]);
                table.addCell(cell);

                cell = new PdfPCell(new Paragraph(importe, fonts[0]));
                cell.setHorizontalAlignment(2);
                cell.setPaddingTop(3f);
                cell.setPaddingBottom(5f);
                cell.setPaddingLeft(10f);
                cell.setBorderWidthTop(bG[0]);
                cell.setBorderWidthRight(bG[1]);
                cell.setBorderWidthBottom(grueso);
                table.addCell(cell);
            }

            // Six empty cells (8 − 2) under the first six columns carry a 1.2pt top border that
            // closes the body. The TOTAL label and the amount then land in the last two columns.
            for (int i = 0; i < datos.length - 2; i++) {
                PdfPCell cell = new PdfPCell(new Paragraph(" ", fonts[0]));
                cell.setHorizontalAlignment(1);
                cell.setPaddingTop(3f);
                // Bottom padding of datos.length − 1 works out to 8 − 1 = 7pt, the same for all
                // eight footer cells.
                cell.setPaddingBottom(datos.length - 1);
                cell.setBorderWidth(0);
                cell.setBorderWidthTop(bG[1]);
                table.addCell(cell);
            }

            PdfPCell cell = new PdfPCell(new Paragraph("TOTAL", fonts[2]));
            cell.setHorizontalAlignment(1);
            cell.setPaddingTop(3f);
            cell.setPaddingBottom(datos.length - 1);
            cell.setBorderWidth(bG[1]);
            cell.setBorderWidthTop(bG[1]);
            cell.setBorderWidthBottom(bG[1]);
            cell.setBorderWidthLeft(bG[1]);
            cell.setBorderWidthRight(bG[1]);
            table.addCell(cell);

            // The total is the receipt's importe string, not a sum of the detail amounts.
            cell = new PdfPCell(new Paragraph(total, fonts[2]));
            cell.setHorizontalAlignment(2);
            cell.setPaddingTop(3f);
            cell.setPaddingRight(10f);
            cell.setPaddingBottom(datos.length - 1);
            cell.setBorderWidth(bG[1]);
            cell.setBorderWidthTop(bG[1]);
            cell.setBorderWidthBottom(bG[1]);
            cell.setBorderWidthLeft(0);
            cell.setBorderWidthRight(bG[1]);
            table.addCell(cell);
            document.add(table);
        } catch (Exception ex) {
            // ExceptionConverter wraps the checked exception as an unchecked one, so a failure
            // here reaches the caller of createPdf, unlike the sections that swallow errors.
            throw new ExceptionConverter(ex);
        }
    }

    /* Linea de las firmas */
    private static void LineasFirmas(PdfWriter writer) {
        // Draws two 100pt signature lines at y = 68 (x 150 to 250 and 390 to 490) and a rule at y
        // = 31 from x 125 to 585. All three are one path, drawn by the single stroke call.
        PdfContentByte cb = writer.getDirectContent();
        cb.setLineWidth(0.5f);
        cb.moveTo(150, 68);
        cb.lineTo(250, 68);
        cb.moveTo(390, 68);
        cb.lineTo(490, 68);
        cb.moveTo(125, 31);
        cb.lineTo(585, 31);
        cb.stroke();
        cb.closePathStroke();
        cb.closePath();
    }

    /* Firmas, supervisor y codigo QR */
    private static void Firmas(PdfWriter writer) {
        // The QR code is drawn as a 100 by 100pt square with its lower-left corner at (20, 20), in
        // the bottom-left corner of the page.
        int x = 20, y = 20, width = 100, height = 100;
        PdfContentByte cb = writer.getDirectContent();
        try {
            PdfGState gstate = new PdfGState();
            gstate.setFillOpacity(1.0f);
            gstate.setStrokeOpacity(1.0f);

            // getQRCode can return null, in which case the QR is skipped and the rest of the
            // footer is still drawn.
            Image imgQR = getQRCode(datos.getLeyendaSello());
            if (imgQR != null) {
                imgQR.setGrayFill(0.9f);
                imgQR.setAlignment(4);
                cb.saveState();
                cb.setGState(gstate);
                cb.addImage(imgQR, width, 0, 0, height, x, y);
                cb.restoreState();
            }

            // One ColumnText is reused throughout. Each setSimpleColumn replaces its text and
            // rectangle, addText appends to the current text, and go renders it. Text that does
            // not fit a rectangle is simply not drawn.
            ColumnText ct = new ColumnText(cb);

            String firma = datos.getUrlFirmaRecibio();
            // A signature path is used only when it is non-null and longer than one character. The
            // image then covers x 140 to 260 and y 60 to 140, sitting on the left signature line
            // at y = 68.
            if (firma != null && firma.length() > 1) {
                imagenFirma(writer, firma, 140, 60);
            }

            // The left block spans x 100 to 306 (half of 612) and y 40 to 160, centred. The five
            // line breaks before the name push it below the signature line.
            ct.setSimpleColumn(new Phrase("\n\nRECIBI\u00d3\n", fonts[2]), 100, 40, PageSize.LETTER.getWidth() / 2, 160, 10, Element.ALIGN_CENTER);
            ct.addText(new Phrase("\n\n\n\n\n" + datos.getNombreRecibio() + "\nNOMBRE Y FIRMA\n", fonts[0]));
            ct.go();

            String firma2 = datos.getUrlFirmaReviso();
            if (firma2 != null && firma2.length() > 1) {
                // Reviewer signature box x 380 to 500, centred over the right line at 390 to 490.
                // Its text column runs from 316 to 572.
                imagenFirma(writer, firma2, 380, 60);
            }
            ct.setSimpleColumn(new Phrase("\n\n REVIS\u00d3\n", fonts[2]), (PageSize.LETTER.getWidth() / 2) + 10, 40, PageSize.LETTER.getWidth() - 40, 160, 10, Element.ALIGN_CENTER);
            ct.addText(new Phrase("\n\n\n\n\n" + datos.getNombreReviso() + "\nNOMBRE Y FIRMA", fonts[0]));
            ct.go();

            String sello = datos.getRutaSello();
            if (sello != null && sello.length() > 1) {
                // The 80pt-wide seal at x 288 spans 288 to 368, across the page centre at 306. The
                // SELLO caption column is 296 to 356, y 80 to 120.
                imagenSello(writer, sello, 288, 98);
            }
            ct.setSimpleColumn(new Phrase("\n\nSELLO\n", fonts[2]), (PageSize.LETTER.getWidth() / 2) - 10, 80, (PageSize.LETTER.getWidth() / 2) + 50, 120, 10, Element.ALIGN_CENTER);
            ct.go();

            // A 4pt-tall column (y 32 to 36) puts the supervisor line directly above the rule
            // drawn at y = 31.
            ct.setSimpleColumn(new Phrase("SUPERVISOR:  " + datos.getNombreSupervisor(), fonts[0]), 125, 32, 350, 36, 10, Element.ALIGN_LEFT);
            ct.go();

            String pie = "\nNOTA: ESTE RECIBO NO SER\u00c1 V\u00c1LIDO SI NO CUENTA CON EL SELLO DE LA DIVISI\u00d3N Y FIRMA DE QUIEN RECIBE, SI PRESENTA TACHADURAS O ENMENDADURAS";
            ct.setSimpleColumn(new Phrase(pie, fonts[5]), 125, 45, PageSize.LETTER.getWidth(), 20, 10, Element.ALIGN_LEFT);
            ct.go();

            // The 3.5pt label sits in x 25 to 59, and the chain text runs from 59 to 585. Their
            // 18pt-tall box (y 5 to 23) with 5pt leading holds about three lines, and any text
            // beyond that is dropped.
            ct.setSimpleColumn(new Phrase("CADENA DIGITAL: ", fonts[9]), 25, 5, 59, 23, 5, Element.ALIGN_LEFT);
            ct.go();
            String cd = datos.getCadOriginal();
            ct.setSimpleColumn(new Phrase(cd, fonts[9]), 59, 5, 585, 23, 5, Element.ALIGN_LEFT);
            ct.go();

            String fi = "Fecha de Impresion: " + datos.getFechaImpr();
            // Print date in 5pt in a 105pt-wide box at the right end, above the rule at y = 31.
            ct.setSimpleColumn(new Phrase(fi, fonts[5]), 480, 33, 585, 43, 10, Element.ALIGN_CENTER);
            ct.go();

            // Any failure while drawing the footer is swallowed, so the page can come out with
            // only part of the footer.
            cb.closePath();
        } catch (Exception ex) {
        }
    }

    /* Tipo de documento  */
    private static void TipoDoc(PdfWriter writer, String text) {
        PdfContentByte cb = writer.getDirectContent();
        try {
            ColumnText ct = new ColumnText(cb);
            // 12pt bold copy label centred in the box x 480 to 585, y 40 to 50. Its 10pt leading
            // allows a single line.
            ct.setSimpleColumn(new Phrase(text, fonts[6]), 480, 40, 585, 50, 10, Element.ALIGN_CENTER);
            ct.go();
            cb.closePath();

        } catch (Exception ex) {
        }
    }

    /* Marca de agua */
    private static void WaterMark(PdfWriter writer) {
    Color color = Color.GRAY;
    BaseFont helv;
    try {
        // Uses the built-in, non-embedded Helvetica with Cp1252 encoding. A failure is rethrown
        // unchecked and aborts createPdf.
        helv = BaseFont.createFont("Helvetica","Cp1252",false);
        
    } catch (Exception e) {
        throw new ExceptionConverter(e);
    }

        // A 30% fill opacity keeps the gray watermark faint. It is drawn on the under-content
        // layer, below the tables and text.
        PdfGState gstate = new PdfGState();
	gstate.setFillOpacity(0.3f);
	gstate.setStrokeOpacity(0.3f);

	PdfContentByte contentunder = writer.getDirectContentUnder();
	contentunder.saveState();
	contentunder.setGState(gstate);
	contentunder.setColorFill(color);
	contentunder.beginText();
	contentunder.setFontAndSize(helv, 80);
	// Centred at (356, 396): 612 / 2 + 50 across and 792 / 2 up the letter page, rotated 45
	// degrees, in 80pt type.
	contentunder.showTextAligned(Element.ALIGN_CENTER, "CANCELADO ", (PageSize.LETTER.getWidth()/2)+50, PageSize.LETTER.getHeight()/2, 45);
	contentunder.endText();
	contentunder.restoreState();
    }

    /**
     * Same as WaterMark except for the text and 50pt type, drawn at the same centre and angle.
     */
    private static void WaterMark2(PdfWriter writer) {
    Color color = Color.GRAY;
    BaseFont helv;
    try {
        helv = BaseFont.createFont("Helvetica","Cp1252",false);
        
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
	contentunder.setFontAndSize(helv, 50);
	contentunder.showTextAligned(Element.ALIGN_CENTER, "RECIBO SIN VALIDEZ OFICIAL    ", (PageSize.LETTER.getWidth()/2)+50, PageSize.LETTER.getHeight()/2, 45);
	contentunder.endText();
	contentunder.restoreState();
    }
    

    /* Generar el c\u00f3digo QR */
    public static Image getQRCode(String leyendaSello) {
        // Returns null when the condition fails or when building the image throws (the trace is
        // printed). Firmas skips the QR on null.
        if (leyendaSello != "") {
            // Encodes the full legend string given by the receipt, passing 1, 1 and null as the
            // remaining BarcodeQRCode arguments.
            BarcodeQRCode qrcode = new BarcodeQRCode(leyendaSello, 1, 1, null);

            try {
                return qrcode.getImage();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }

    /* Main de prueba */
    public static void main(String[] args) {
        // Writes the sample receipt from getVO to a fixed local path. Errors are only printed.
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream("D:\\pdfs\\ReciboQRDEVP_2015.pdf");
            ReciboQRDEVP_2015 cc = new ReciboQRDEVP_2015();
            fos.write(cc.createPdf(getVO()).toByteArray());
            fos.close();
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /* VO de prueba */
    public static ReciboVO getVO() {        
        // Sample receipt used by main. Text fields are plain strings that go straight into the PDF
        // cells without formatting.
        ReciboVO rvo = new ReciboVO();
        rvo.setAnio("2012");
        rvo.setConcepto("INTERESES CORRESPONDIENTES AL MES DE MARZO DEL 2012");
        rvo.setDocumento("documento");
        rvo.setImporte("$1,500,000.00");
        rvo.setImporteLetra("UN MILLON QUINIENTOS MIL PESOS 00/100 M.N.");
        rvo.setMotivo("motivo");
        // estado 2 matches neither watermark branch, so the sample prints without a watermark.
        rvo.setEstado(2);
        rvo.setDep("CENTRO DE INVESTIGACION EN COMPUTACION");
        rvo.setNumrec("01606");
        rvo.setRecibi("P0L000 - CENTRO DE INVESTIGACION EN COMPUTACION");
        rvo.setFecha("31/12/2011");
        rvo.setNombreSupervisor("PEDRO SALAS ORTIZ");
        rvo.setNombreRecibio("MARIA TORRES LUNA");
        rvo.setFechaImpr("26-04-2012");
        rvo.setLeyendaSello("CONCEPTO=Reintegro OP||NUMREIN=K000003||ANIOH=2011||FECHAIMPR=26/04/2012||FECHA=25/04/2012||DEPENDENCIA=ESCUELA SUPERIOR DE C\u00ef\u00bf\u00bdMPUTO||US_RECIBIO=Luis Herrera Vega||IMPORTE=1000||US_REVISO=Sin valor||NUMREC=04411||cadenaDigital=Q09OQ0VQVE89UmVpbnRlZ3JvIE9QfHxOVU1SRUlOPUswMDAwMDN8fEFOSU9IPTIwMTF8fEZFQ0hBSU1QUj0yNi8wNC8yMDEyfHxGRUNIQT0yNS8wNC8yMDEyfHxERVBFTkRFTkNJQT1FU0NVRUxBIFNVUEVSSU9SIERFIEPTTVBVVE98fFVTX1JFQ0lCSU89Q2FybG9zIFJlc2VuZGl6IENydXp8fElNUE9SVEU9MTAwMHx8VVNfUkVWSVNPPVNpbiB2YWxvcnx8TlVNUkVDPTA0NDEx");
        rvo.setCadOriginal("Q09OQ0VQVE89UmVpbnRlZ3JvIE9QfHxOVU1SRUlOPUswMDAwMDN8fEFOSU9IPTIwMTF8fEZFQ0hBSU1QUj0yNi8wNC8yMDEyfHxGRUNIQT0yNS8wNC8yMDEyfHxERVBFTkRFTkNJQT1FU0NVRUxBIFNVUEVSSU9SIERFIEPTTVBVVE98fFVTX1JFQ0lCSU89Q2FybG9zIFJlc2VuZGl6IENydXp8fElNUE9SVEU9MTAwMHx8VVNfUkVWSVNPPVNpbiB2YWxvcnx8TlVNUkVDPTA0NDExMDEyfHxGRUNIQT0yNS8wNC8yMDEyfHxERVBFTkRFTkNJQT1FU0NVRUxBIFNVUEVSSU9SIERFIEPTTVBVVE98fFVTX1JFQ0lCSU89Q2FybG9zIFJlc2VuZGl6IENydXp8fElNUE9SVEU9MTAwMHx8VVNfUkVWSVNPPVNpbiB2YWxvcnx8TlVNUkVDPTA0NDEx");
        rvo.setRuta("D:\\pdfs\\");
        // The same image path serves as both signatures and the seal, so the sample exercises the
        // three image positions in Firmas.
        rvo.setUrlFirmaRecibio("C:\\ipn.jpg");
        rvo.setUrlFirmaReviso("C:\\ipn.jpg");
        rvo.setRutaSello("C:\\ipn.jpg");

        // A single detail item, so Detalles fills its first body row and leaves the other 14
        // blank.
        ReciboDetalleVO rdvo = new ReciboDetalleVO();
        rdvo.setBanco("BBVA BANCOME");
        rdvo.setCuenta("0136086012");
        rdvo.setImporte("$1,500,000.00");
        rdvo.setPago("transferencia");
        rdvo.setFecha("11/04/2012");
        rdvo.setReferencia("049017030");
        rdvo.setCuentaInst("9100144721446");

        rvo.setDetalles(rdvo);
        return rvo;
        
    }
}
