/*
 * Builds a letter-size PDF invoice from a CFDIdocumentFideicomiso entirely in memory, in three
 * passes. The layout pass writes one kept-together table (header above a bordered item grid) and
 * then a footer table into a byte stream. A second pass reopens those bytes with PdfReader and
 * stamps "PÁGINA i DE n" on every page. A third pass reopens that result and lays a faded image
 * under each page's content. The invoice data, font array and image resources sit in static fields
 * that the constructor and createPdf fill, and both do so under the class lock, so two builders
 * never mix one invoice's data or fonts with another's.
 */
package edu.ixlavel.secadministracion.cfdi.pdf.plantillas;
import edu.ixlavel.secadministracion.contabilidad.plantillas.RoundRectangle;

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
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfGState;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.cfdi.objetos.CFDIdocumentFideicomiso;
import edu.ixlavel.secadministracion.cfdi.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Factura PDF del fideicomiso.
 */
public class FacturaPdfFideicomiso32v2 extends PdfPageEventHelper implements
        PdfBuilder {

    /**
     * Fuentes usadas en el documento.
     */
    private static final Font[] font;

    /**
     * Encabezado dimensiones.
     */
    private static float[] encabezadoDimension = new float[] { 0.13F, 0.65F,
            0.22F };

    /**
     * Cuerpo dimensiones.
     */
    private static float[] cuerpoDimension = new float[] { 0.075F, 0.075F,
            0.475F, 0.15F, 0.15F };

    /**
     * Pie dimensiones.
     */
    private static float[] pieDimension = new float[] { 0.225F, 0.475F, 0.3F, };

    /**
     * Alto mínimo del encabezado.
     */
    private float[] proporcion = { 130f, 380f };

    /**
     * Márgenes del documento.
     */
    private static float[] margenes = { 15f, 15f };

    /**
     * Tipos de borde de celda.
     */
    private static final int[] cellBorderType = { Rectangle.NO_BORDER,
            Rectangle.TOP, Rectangle.BOTTOM, Rectangle.LEFT,
            Rectangle.BOTTOM + Rectangle.LEFT };

    /**
     * Datos.
     */
    private static CFDIdocumentFideicomiso datos;

    /**
     * Recursos con las rutas de las imágenes.
     */
    private static Resources resources;

    static {
        // Only the array is allocated here, so all thirteen slots stay null until an instance is
        // constructed; the constructor always runs before createPdf can be called on that
        // instance.
        font = new Font[13];
    }

    /**
     * FacturaPdfFideicomiso32v2.
     */
    public FacturaPdfFideicomiso32v2() {
        // Each construction refills every font slot and replaces the shared Resources object;
        // taking the same class lock as createPdf keeps this from swapping fonts under an invoice
        // another instance is still laying out.
        synchronized (FacturaPdfFideicomiso32v2.class) {
        // Slot numbers are fixed by use: the methods below pick a style by index, e.g. 0 for the
        // institution name, 6 for the item grid, 7 and 8 for the small footer text and its bold
        // labels, and 12 for the smallest legal text.
        font[0] = new Font(8, 13f, Font.BOLD);
        font[1] = new Font(Font.TIMES_ROMAN, 14f, Font.BOLD);
        font[1].setColor(new Color(0x9F, 0x00, 0x00));
        font[2] = new Font(8, 11f, Font.ITALIC);
        font[3] = new Font(8, 11f, Font.BOLD);
        font[4] = new Font(8, 9f);
        font[5] = new Font(8, 8f, Font.BOLD);
        font[6] = new Font(8, 7f);
        font[7] = new Font(8, 5f);
        font[8] = new Font(8, 5f, Font.BOLD);
        font[9] = new Font(8, 6f);
        font[10] = new Font(8, 6f, Font.BOLD);
        font[11] = new Font(8, 3f);
        font[12] = new Font(8, 4f);
        // Resources supplies the image paths that encabezado and WaterMark look up by property
        // key.
        resources = new Resources();
        }
    }

    /**
     * createPdf.
     * 
     * @param obj
     *            datos del comprobante.
     * @return baos.
     * @throws DocumentException
     *             .
     * @throws IOException
     *             .
     */
    @Override
    public ByteArrayOutputStream createPdf(final Object obj)
            throws DocumentException, IOException {
        // The lock covers the whole build, including both stamping passes, because every helper
        // reads the static datos and font fields.
        synchronized (FacturaPdfFideicomiso32v2.class) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The arguments are left, right, top and bottom margins, so the page gets 15pt on three
        // sides and 25pt at the bottom, which leaves room for the page-number stamp.
        Document document = new Document(PageSize.LETTER, margenes[0],
                margenes[1], margenes[1], 25);

        float numberPagex;
        float numberPagey;

        // The instance stores its input in a static field, so encabezado(), cuerpo() and pie()
        // read it without parameters; this field and the font array are shared by all instances,
        // so building an invoice holds the class lock.
        FacturaPdfFideicomiso32v2.datos = (CFDIdocumentFideicomiso) obj;

        // Position for the page label, taken from the margins before anything is written: on a
        // 612pt-wide letter page right() is 612 - 15 = 597, so x = 554; bottom() is 25, so y =
        // 17.5, inside the bottom margin.
        numberPagex = document.right() - 43F;
        numberPagey = document.bottom() - 7.5F;

        // The writer has to be bound to the document before open() so the output goes into baos
        // and not elsewhere.
        PdfWriter writer = PdfWriter.getInstance(document, baos);
        document.open();

        document.addTitle("COMPROBANTE FISCAL DIGITAL");
        document.addCreator("SECRETARÍA DE ADMINISTRACIÓN");
        document.addAuthor("FONDO DE INVESTIGACIÓN CIENTÍFICA Y "
                + "DESARROLLO TECNOLÓGICO DEL INSTITUTO POLITÉCNICO " + "NACIONAL");

        // cuerpo() builds the header itself and puts it first, so the document gets only two
        // top-level elements: this combined table and the footer.
        PdfPTable major = cuerpo();
        document.add(major);

        // The footer follows the body in the normal flow and may start on a new page if the
        // kept-together body table fills the first one.
        PdfPTable table = pie();

        document.add(table);
        // Closing the document finishes the PDF inside baos; setPageNumbers reads
        // baos.toByteArray(), so the close has to come first or the reader gets an incomplete
        // file.
        document.close();

        // The stream returned here has already been through both stamping passes (page numbers,
        // then the background image), and it replaces the layout-only bytes.
        baos = setPageNumbers(baos, numberPagex, numberPagey);

        writer.close();
        // Closing a ByteArrayOutputStream has no effect on its buffer, so the returned stream can
        // still be read with toByteArray().
        baos.close();
        document.close();

        return baos;
        }
    }

    /**
     * encabezado.
     * 
     * @return table mayor.
     * @throws DocumentException
     *             .
     * @throws MalformedURLException
     *             .
     * @throws IOException
     *             .
     */
    private PdfPTable encabezado() throws DocumentException,
            MalformedURLException, IOException {
        // Relative weights for the four-column customer table, which sum to 17.5: the label column
        // gets about 2.5/17.5 = 14% and the main value column about 10.3/17.5 = 59% of the centre
        // cell's width.
        float[] widths = new float[] { 2.5F, 10.3F, 1.3F, 3.4F };
        float[] domicilios = new float[] { 1.5F, 0.0F, 1.0F };

        // Three columns weighted by encabezadoDimension: 13% for the logo, 65% for the name,
        // addresses and customer data, and 22% for the fiscal identifiers on the right.
        PdfPTable mayor = new PdfPTable(3);
        mayor.setWidthPercentage(100);
        // With split-late off, a row that does not fit is split on the current page instead of
        // being moved whole to the next page.
        mayor.setSplitLate(false);
        mayor.setWidths(encabezadoDimension);

        PdfPCell parcielda = new PdfPCell();
        // The minimum height comes from the first element of proporcion and fixes the header row
        // at 130pt or more even when the logo is small; taller cells in the same row still stretch
        // it.
        parcielda.setMinimumHeight(proporcion[0]);
        parcielda.setBorder(cellBorderType[0]);
        parcielda.setHorizontalAlignment(Element.ALIGN_LEFT);
        parcielda.setVerticalAlignment(Element.ALIGN_MIDDLE);

        // The image is loaded from the path configured for this key; a missing or unreadable file
        // throws out of encabezado, and cuerpo's catch turns that into an ExceptionConverter, so
        // no PDF is returned.
        Image logoIPN = Image.getInstance(resources
                .getProperty("url.img.escudo.ipn"));
        // scaleToFit keeps the aspect ratio and shrinks the logo to fit within 80 by 100 points.
        logoIPN.scaleToFit(80, 100f);
        logoIPN.setGrayFill(1);
        logoIPN.setAlignment(Image.MIDDLE);
        parcielda.addElement(logoIPN);

        mayor.addCell(parcielda);

        parcielda = new PdfPCell();
        parcielda.setBorder(cellBorderType[0]);
        parcielda.setVerticalAlignment(Element.ALIGN_CENTER);
        // The centre cell stacks three elements in order: the name paragraph, a tiny blank spacer
        // and the nested address and customer table built below.
        Paragraph paragraph = new Paragraph(
                "FONDO DE INVESTIGACIÓN CIENTÍFICA \nY DESARROLLO TECNOLÓGICO"
                        + "\nDEL INSTITUTO POLITÉCNICO NACIONAL", font[0]);
        paragraph.setAlignment(Element.ALIGN_CENTER);
        parcielda.addElement(paragraph);

        paragraph = new Paragraph(" ", font[7]);
        paragraph.setAlignment(Element.ALIGN_CENTER);
        parcielda.addElement(paragraph);

        PdfPTable newmayor = new PdfPTable(4);
        newmayor.setWidthPercentage(100);
        newmayor.setWidths(widths);

        // Issuer address, its second line, and the place and time of issue sit side by side in one
        // borderless row across the top of the customer block.
        PdfPTable tabledomicilios = new PdfPTable(3);
        tabledomicilios.setWidthPercentage(100);
        tabledomicilios.setWidths(domicilios);
        PdfPCell celda = new PdfPCell(new Paragraph(datos.getDomicilioE(),
                font[9]));
        celda.setHorizontalAlignment(Element.ALIGN_LEFT);
        celda.setBorder(cellBorderType[0]);
        tabledomicilios.addCell(celda);
        celda = new PdfPCell(new Paragraph(datos.getDomicilioEC(), font[9]));
        celda.setHorizontalAlignment(Element.ALIGN_LEFT);
        celda.setBorder(cellBorderType[0]);
        tabledomicilios.addCell(celda);
        celda = new PdfPCell(new Paragraph("LUGAR DE EXPEDICION:\n"
                + datos.getDomicilioExpEn() + "\n\nFECHA Y HORA DE EXPEDICIÓN:\n"
                + datos.getFechaExpedicion(), font[9]));
        celda.setHorizontalAlignment(Element.ALIGN_LEFT);
        celda.setBorder(cellBorderType[0]);
        tabledomicilios.addCell(celda);
        celda = new PdfPCell();
        celda.addElement(tabledomicilios);
        // Spanning all four columns lets the whole address row take one full row of the
        // four-column table above the customer fields.
        celda.setColspan(4);
        celda.setBorder(Rectangle.NO_BORDER);
        newmayor.addCell(celda);

        // Section title across all four columns; the label and value cells that follow fill the
        // rows four cells at a time.
        celda = new PdfPCell(new Paragraph("DATOS DEL CLIENTE", font[5]));
        celda.setVerticalAlignment(Element.ALIGN_CENTER);
        celda.setHorizontalAlignment(Element.ALIGN_LEFT);
        celda.setBorder(cellBorderType[0]);
        celda.setColspan(4);
        newmayor.addCell(celda);

        // Labels have no border and values get only a bottom border (cellBorderType[2]), which
        // prints the values as if underlined; name and tax id with their labels fill exactly one
        // four-cell row.
        celda = new PdfPCell(new Paragraph("RAZÓN SOCIAL: ", font[9]));
        celda.setVerticalAlignment(Element.ALIGN_CENTER);
        celda.setHorizontalAlignment(Element.ALIGN_LEFT);
        celda.setBorder(cellBorderType[0]);
        newmayor.addCell(celda);

        celda = new PdfPCell(new Paragraph(datos.getNombreR(), font[9]));
        celda.setVerticalAlignment(Element.ALIGN_CENTER);
        celda.setHorizontalAlignment(Element.ALIGN_LEFT);
        // Same bottom-rule style as every customer value in this table.
        celda.setBorder(cellBorderType[2]);
        newmayor.addCell(celda);

        celda = new PdfPCell(new Paragraph("R.F.C.: ", font[9]));
        celda.setVerticalAlignment(Element.ALIGN_CENTER);
        celda.setHorizontalAlignment(Element.ALIGN_LEFT);
        celda.setBorder(cellBorderType[0]);
        newmayor.addCell(celda);

        celda = new PdfPCell(new Paragraph(datos.getRfcR(), font[9]));
        celda.setVerticalAlignment(Element.ALIGN_CENTER);
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);
        celda.setBorder(cellBorderType[2]);
        newmayor.addCell(celda);

        // The address label opens a new row, and the cells added next depend on whether the first
        // address line is empty.
        celda = new PdfPCell(new Paragraph("DOMICILIO: ", font[9]));
        celda.setVerticalAlignment(Element.ALIGN_CENTER);
        celda.setHorizontalAlignment(Element.ALIGN_LEFT);
        celda.setBorder(cellBorderType[0]);
        newmayor.addCell(celda);

        // getDomicilioR() is dereferenced with no null check, so a null address throws and,
        // through cuerpo's catch, stops the invoice; a non-empty one fills the rest of this row as
        // 1 label + 3 spanned columns.
        if (datos.getDomicilioR().length() > 0) {
            celda = new PdfPCell(new Paragraph(datos.getDomicilioR(), font[9]));
            celda.setVerticalAlignment(Element.ALIGN_CENTER);
            celda.setHorizontalAlignment(Element.ALIGN_LEFT);
            celda.setBorder(cellBorderType[2]);
            celda.setColspan(3);
            newmayor.addCell(celda);
        }

        // Same condition as above (length is never negative): a blank first cell starts the next
        // row so the second address line lines up under the first one.
        if (datos.getDomicilioR().length() != 0) {
            celda = new PdfPCell(new Paragraph("", font[7]));
            celda.setVerticalAlignment(Element.ALIGN_CENTER);
            celda.setHorizontalAlignment(Element.ALIGN_LEFT);
            celda.setBorder(cellBorderType[0]);
            newmayor.addCell(celda);
        }

        celda = new PdfPCell(new Paragraph(datos.getDomicilioRC(), font[9]));
        celda.setVerticalAlignment(Element.ALIGN_CENTER);
        celda.setHorizontalAlignment(Element.ALIGN_LEFT);
        celda.setBorder(cellBorderType[2]);
        // With a first address line, the second one spans 3 columns after the blank cell and
        // completes that row; without one it follows the label directly with the wider span.
        if (datos.getDomicilioR().length() > 0) {
            celda.setColspan(3);
        } else {
            celda.setColspan(6);
        }
        newmayor.addCell(celda);

        // The nested customer table goes in after the name paragraphs, and the finished centre
        // cell becomes the second column of the header row.
        parcielda.addElement(newmayor);
        mayor.addCell(parcielda);

        // Right-hand column: one-column table that stacks document type, then label/value pairs,
        // each on its own row.
        newmayor = new PdfPTable(1);
        float[] widths2 = new float[] { 1F };
        newmayor.setWidthPercentage(100);
        newmayor.setWidths(widths2);

        // Empty and single-space cells here act only as vertical spacers around the document type.
        celda = new PdfPCell(new Paragraph("", font[4]));
        celda.setBorder(cellBorderType[0]);
        newmayor.addCell(celda);
        celda = new PdfPCell(new Paragraph(datos.getTipoDeDocumento(), font[3]));
        celda.setBorder(cellBorderType[0]);
        celda.setVerticalAlignment(Element.ALIGN_CENTER);
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);
        newmayor.addCell(celda);

        celda = new PdfPCell(new Paragraph(" ", font[4]));
        celda.setBorder(cellBorderType[0]);
        newmayor.addCell(celda);

        // Each bold 6pt label is followed by its value in regular 6pt, all right-aligned so they
        // line up against the page's right edge.
        celda = new PdfPCell(new Paragraph("FOLIO FISCAL: ", font[10]));
        celda.setHorizontalAlignment(Element.ALIGN_RIGHT);
        celda.setBorder(cellBorderType[0]);
        newmayor.addCell(celda);

        celda = new PdfPCell(new Paragraph(datos.getFolioFiscal(), font[9]));
        celda.setHorizontalAlignment(Element.ALIGN_RIGHT);
        celda.setBorder(cellBorderType[0]);
        newmayor.addCell(celda);

        celda = new PdfPCell(new Paragraph(
                "No. SERIE DEL CERTIFICADO DEL SAT: ", font[10]));
        celda.setHorizontalAlignment(Element.ALIGN_RIGHT);
        celda.setBorder(cellBorderType[0]);
        newmayor.addCell(celda);

        celda = new PdfPCell(new Paragraph(datos.getNoCertificadoSAT(), font[9]));
        celda.setHorizontalAlignment(Element.ALIGN_RIGHT);
        celda.setBorder(cellBorderType[0]);
        newmayor.addCell(celda);

        celda = new PdfPCell(new Paragraph("FECHA Y HORA DE CERTIFICACIÓN: ",
                font[10]));
        celda.setHorizontalAlignment(Element.ALIGN_RIGHT);
        celda.setBorder(cellBorderType[0]);
        newmayor.addCell(celda);

        celda = new PdfPCell(new Paragraph(datos.getFechaCertificacion(),
                font[9]));
        celda.setHorizontalAlignment(Element.ALIGN_RIGHT);
        celda.setBorder(cellBorderType[0]);
        newmayor.addCell(celda);

        celda = new PdfPCell(new Paragraph("No. CERTIFICADO DEL FIDEICOMISO:",
                font[10]));
        celda.setHorizontalAlignment(Element.ALIGN_RIGHT);
        celda.setBorder(cellBorderType[0]);
        newmayor.addCell(celda);

        celda = new PdfPCell(new Paragraph(datos.getNoCertificado(), font[9]));
        celda.setHorizontalAlignment(Element.ALIGN_RIGHT);
        celda.setBorder(cellBorderType[0]);
        newmayor.addCell(celda);

        celda = new PdfPCell(new Paragraph("SECUENCIA DEL FIDEICOMISO: ",
                font[10]));
        celda.setHorizontalAlignment(Element.ALIGN_RIGHT);
        celda.setBorder(cellBorderType[0]);
        newmayor.addCell(celda);

        celda = new PdfPCell(new Paragraph(datos.getFolioIPN(), font[9]));
        celda.setHorizontalAlignment(Element.ALIGN_RIGHT);
        celda.setBorder(cellBorderType[0]);
        newmayor.addCell(celda);

        // No minimum height is set on this cell; the header row's height comes from its tallest
        // cell, which is at least the 130pt logo cell.
        parcielda = new PdfPCell();
        parcielda.addElement(newmayor);
        parcielda.setVerticalAlignment(Element.ALIGN_RIGHT);
        parcielda.setHorizontalAlignment(Element.ALIGN_RIGHT);
        parcielda.setBorder(cellBorderType[0]);
        mayor.addCell(parcielda);

        return mayor;
    }

    /**
     * cuerpo.
     * 
     * @return tabla mayor.
     */
    private PdfPTable cuerpo() {
        // One RoundRectangle instance serves as the cell event of the body cell, which is how the
        // item grid gets its outer frame.
        RoundRectangle round = new RoundRectangle();
        PdfPTable major = new PdfPTable(1);
        try {

            // Five columns weighted 7.5%, 7.5%, 47.5%, 15% and 15% (cantidad, unidad, descripción,
            // precio, importe).
            PdfPTable cuerpo = new PdfPTable(5);
            cuerpo.setWidthPercentage(100);
            cuerpo.setWidths(cuerpoDimension);

            // The first heading cell keeps only a bottom rule; the others (cellBorderType[4]) also
            // keep a left rule, which becomes the column separator.
            PdfPCell celda = new PdfPCell(new Paragraph("CANTIDAD", font[6]));
            celda.setVerticalAlignment(Element.ALIGN_CENTER);
            celda.setHorizontalAlignment(Element.ALIGN_CENTER);
            celda.setBorder(cellBorderType[2]);
            celda.setBorderWidth(0.5F);
            cuerpo.addCell(celda);

            celda = new PdfPCell(new Paragraph("UNIDAD", font[6]));
            celda.setVerticalAlignment(Element.ALIGN_CENTER);
            celda.setHorizontalAlignment(Element.ALIGN_CENTER);
            celda.setBorder(cellBorderType[4]);
            cuerpo.addCell(celda);

            celda = new PdfPCell(new Paragraph("DESCRIPCIÓN", font[6]));
            celda.setVerticalAlignment(Element.ALIGN_CENTER);
            celda.setHorizontalAlignment(Element.ALIGN_CENTER);
            celda.setBorder(cellBorderType[4]);
            cuerpo.addCell(celda);

            celda = new PdfPCell(new Paragraph("PRECIO", font[6]));
            celda.setVerticalAlignment(Element.ALIGN_CENTER);
            celda.setHorizontalAlignment(Element.ALIGN_CENTER);
            celda.setBorder(cellBorderType[4]);
            cuerpo.addCell(celda);

            celda = new PdfPCell(new Paragraph("IMPORTE", font[6]));
            celda.setVerticalAlignment(Element.ALIGN_CENTER);
            celda.setHorizontalAlignment(Element.ALIGN_CENTER);
            celda.setBorder(cellBorderType[4]);
            celda.setBorderWidth(0.5F);
            cuerpo.addCell(celda);

            String[] concepto;
            // Each concepto must hold at least five strings in column order: cantidad, unidad,
            // descripción, precio, importe; a shorter array throws and the invoice is not
            // produced.
            for (int x = 0; x < datos.lenConceptos(); x++) {
                // Rows come out in index order, from 0 up to lenConceptos() - 1, one table row of
                // five cells per concepto.
                concepto = datos.getConcepto(x);

                for (int y = 0; y < 5; y++) {

                    // Concatenating "" turns a null description into the text "null" for display;
                    // the other four columns pass their string straight to Paragraph.
                    if (y == 2) {
                        celda = new PdfPCell(new Paragraph(concepto[y] + "",
                                font[6]));
                    } else {
                        celda = new PdfPCell(new Paragraph(concepto[y], font[6]));
                    }

                    celda.setVerticalAlignment(Element.ALIGN_CENTER);
                    celda.setHorizontalAlignment(Element.ALIGN_CENTER);
                    // After the 0.5pt default, bottom, top and right are zeroed, leaving only the
                    // left rule; the first column then loses that too, so the grid shows vertical
                    // lines between columns but none at the outer edges or between rows.
                    celda.setBorderWidth(0.5F);
                    celda.setBorderWidthBottom(0);
                    celda.setBorderWidthTop(0);
                    celda.setBorderWidthRight(0);

                    if (y == 4) {
                        celda.setBorderWidthRight(0);
                    }
                    if (y == 0) {
                        celda.setBorderWidthLeft(0);
                    }
                    // Description is left-aligned, precio and importe right-aligned, and cantidad
                    // and unidad stay centred.
                    if (y == 2) {
                        celda.setHorizontalAlignment(Element.ALIGN_LEFT);
                    }

                    if (y == 3 | y == 4) {
                        celda.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    }
                    cuerpo.addCell(celda);
                }
            }

            // Rellena con filas vacías hasta completar 23 renglones.
            if (datos.lenConceptos() < 23) {
                // Example: 4 conceptos give 23 - 4 = 19 blank rows, so the grid always shows at
                // least 23 rows; with 23 or more conceptos nothing is added and the grid grows
                // with the data.
                int auxFicticio = 23 - datos.lenConceptos();
                for (int x = 0; x < auxFicticio; x++) {
                    for (int y = 0; y < 5; y++) {
                        // Blank rows repeat the item cells' border and alignment settings so the
                        // vertical column lines run unbroken down to the totals area.
                        celda = new PdfPCell(new Paragraph(" ", font[6]));

                        celda.setVerticalAlignment(Element.ALIGN_CENTER);
                        celda.setHorizontalAlignment(Element.ALIGN_CENTER);
                        celda.setBorderWidth(0.5F);
                        celda.setBorderWidthBottom(0);
                        celda.setBorderWidthTop(0);
                        celda.setBorderWidthRight(0);

                        if (y == 4) {
                            celda.setBorderWidthRight(0);
                        }
                        if (y == 0) {
                            celda.setBorderWidthLeft(0);
                        }

                        if (y == 3 | y == 4) {
                            celda.setHorizontalAlignment(Element.ALIGN_RIGHT);
                        }
                        cuerpo.addCell(celda);
                    }
                }
            }
            // The legend row is added only for a non-null, non-empty legend, and spans all five
            // columns; only its top border is left, which closes off the grid above it.
            if (datos.getLeyendaFactura() != null && !datos.getLeyendaFactura().equals("")) {
                celda = new PdfPCell(new Paragraph(datos.getLeyendaFactura(),
                        font[7]));
                celda.setHorizontalAlignment(Element.ALIGN_CENTER);
                celda.setColspan(5);
                celda.setBorderWidthBottom(0);
                celda.setBorderWidthRight(0);
                celda.setBorderWidthLeft(0);
                cuerpo.addCell(celda);
            }
            // getFormaDePago() is dereferenced with no null check. A value starting with "Pago en"
            // gives a single "Forma de pago" line; any other value prints the installment summary
            // instead.
            if (datos.getFormaDePago().startsWith("Pago en")) {
                celda = new PdfPCell(new Paragraph("Forma de pago: "
                        + datos.getFormaDePago(), font[8]));
                celda.setHorizontalAlignment(Element.ALIGN_CENTER);
                celda.setColspan(5);
                celda.setBorderWidthLeft(0);
                celda.setBorderWidthRight(0);
                cuerpo.addCell(celda);
            } else {
                celda = new PdfPCell(new Paragraph(" "));

                celda.setColspan(3);
                celda.setBorder(Rectangle.NO_BORDER);

                // This full-width cell holds a one-column table of four centred lines: installment
                // number out of total, operation amount, its IVA and the total, e.g. "Pago 1 de 2"
                // for payment 1 of 2.
                celda = new PdfPCell();

                celda.setColspan(5);

                Paragraph paragraph = new Paragraph("Pago\t\t"
                        + datos.getNumeroPago() + " de "
                        + datos.getTotalNumeroPagos(), font[7]);
                paragraph.setAlignment(Element.ALIGN_CENTER);
                PdfPTable subCabecero = new PdfPTable(1);
                PdfPCell subCelda = new PdfPCell(paragraph);
                // The inner cells lose all four sides so the only lines around the summary belong
                // to the outer cell.
                eliminaBordesCelda(subCelda);
                subCelda.setHorizontalAlignment(Element.ALIGN_CENTER);
                subCabecero.addCell(subCelda);
                paragraph = new Paragraph("Monto total de la operación\t\t"
                        + datos.getSubtotalCompra(), font[7]);
                paragraph.setAlignment(Element.ALIGN_CENTER);
                subCelda = new PdfPCell(paragraph);
                eliminaBordesCelda(subCelda);
                subCelda.setHorizontalAlignment(Element.ALIGN_CENTER);
                subCabecero.addCell(subCelda);
                paragraph = new Paragraph("IVA (del total)\t\t"
                        + datos.getIvaCompra(), font[7]);
                paragraph.setAlignment(Element.ALIGN_CENTER);
                subCelda = new PdfPCell(paragraph);
                eliminaBordesCelda(subCelda);
                subCelda.setHorizontalAlignment(Element.ALIGN_CENTER);
                subCabecero.addCell(subCelda);
                paragraph = new Paragraph("TOTAL\t" + datos.getTotalCompra(),
                        font[7]);
                paragraph.setAlignment(Element.ALIGN_CENTER);
                subCelda = new PdfPCell(paragraph);
                eliminaBordesCelda(subCelda);
                subCelda.setHorizontalAlignment(Element.ALIGN_CENTER);
                subCabecero.addCell(subCelda);
                celda.addElement(subCabecero);

                celda.setHorizontalAlignment(Element.ALIGN_CENTER);
                // The outer cell drops its left and right sides, keeping the top and bottom rules
                // that separate the summary from the grid and the amount-in-words row.
                celda.setBorderWidthLeft(0);
                celda.setBorderWidthRight(0);
                cuerpo.setWidthPercentage(100);
                cuerpo.addCell(celda);
            }

            // The last body row is a 2-column label plus a 3-column value, which together fill the
            // five columns.
            celda = new PdfPCell(new Paragraph("Cantidad con letra: ", font[6]));
            celda.setVerticalAlignment(Element.ALIGN_CENTER);
            celda.setHorizontalAlignment(Element.ALIGN_CENTER);
            celda.setBorder(cellBorderType[1]);
            celda.setBorderWidthTop(0);
            celda.setColspan(2);
            cuerpo.addCell(celda);

            celda = new PdfPCell(new Paragraph(datos.getTotalLetra(), font[6]));
            celda.setVerticalAlignment(Element.ALIGN_CENTER);
            celda.setHorizontalAlignment(Element.ALIGN_LEFT);
            celda.setBorder(cellBorderType[1]);
            celda.setBorderWidthTop(0);
            celda.setColspan(3);
            cuerpo.addCell(celda);

            major.setWidthPercentage(100);
            // The one-column outer table splits rows on the current page too, like the header
            // table.
            major.setSplitLate(false);

            celda = new PdfPCell();
            // The header is built last but added first, so it sits above the body inside the
            // kept-together table; an exception anywhere in the try is rethrown and the invoice
            // is not produced.
            celda.addElement(encabezado());
            celda.setBorder(Rectangle.NO_BORDER);
            // The header becomes the first row of the outer table, so it always prints directly
            // above the item grid.
            major.addCell(celda);

            celda = new PdfPCell();
            celda.addElement(cuerpo);
            celda.setBorder(Rectangle.NO_BORDER);
            // The RoundRectangle event draws the body frame when this cell is rendered, around the
            // whole item grid, legend and totals rows.
            celda.setCellEvent(round);
            major.addCell(celda);

            // Keep-together asks the layout to start this table on a fresh page rather than split
            // it when it does not fit in the space left on the current one.
            major.setKeepTogether(true);
        } catch (Exception e) {
            // ExceptionConverter is unchecked, so image, width and data errors reach createPdf's
            // caller as a runtime exception and not as DocumentException or IOException.
            throw new ExceptionConverter(e);
        }
        return major;
    }

    /**
     * eliminaBordesCelda.
     * 
     * @param celda celda a la que se quitan los bordes.
     */
    private void eliminaBordesCelda(final PdfPCell celda) {
        // Disabling each side separately clears the box border that a new PdfPCell has by default,
        // whatever border was set on it before.
        celda.disableBorderSide(PdfPCell.RIGHT);
        celda.disableBorderSide(PdfPCell.TOP);
        celda.disableBorderSide(PdfPCell.BOTTOM);
        celda.disableBorderSide(PdfPCell.LEFT);
    }

    /**
     * pie.
     * 
     * @return table mayor.
     */
    private PdfPTable pie() {
        // Three columns weighted 22.5%, 47.5% and 30%: QR image, seals and legal text, and totals.
        // Before and after that row, every row spans all three columns.
        PdfPTable mayor = new PdfPTable(3);
        // Two equal halves for the totals table: label on the left, amount on the right.
        float[] widths = new float[] { 0.5F, 0.5F };
        String textoPie = "RECIBÍ A MI ENTERA CONFORMIDAD LA MERCANCÍA"
                + " O EL SERVICIO CUYO IMPORTE APARECE AL CALCE, EL"
                + " CUAL PAGARÉ INCONDICIONALMENTE A LA ORDEN DEL"
                + " FONDO DE INVESTIGACIÓN CIENTÍFICA Y DESARROLLO" + " TECNOLÓGICO "
                + "DEL INSTITUTO POLITÉCNICO NACIONAL EN SU "
                + "DOMICILIO SOLIDARIAMENTE CON LA PERSONA "
                + "QUE FIRME A MI RUEGO O EN MI NOMBRE.";
        try {
            mayor.setWidthPercentage(100);
            mayor.setSplitLate(false);
            mayor.setWidths(pieDimension);

            PdfPCell celda = new PdfPCell();
            // A 2pt full-width row that only adds a gap between the body table and the
            // observations box.
            celda.setMinimumHeight(2F);
            celda.setColspan(3);
            celda.setBorder(Rectangle.NO_BORDER);
            mayor.addCell(celda);
            /*----------------------------------------------*/

            /* Observaciones de Operacion con rectangulo  */
            PdfPTable table = new PdfPTable(1);
            table.setWidthPercentage(100);

            // The observation cells have zero border width, so the rounded frame drawn by the
            // outer cell's RoundRectangle event is the only outline.
            celda = new PdfPCell(new Paragraph("Observaciones:", font[8]));
            celda.setBorderWidth(0);
            table.addCell(celda);

            celda = new PdfPCell(new Paragraph(datos.getObservaciones(), font[7]));
            celda.setBorderWidth(0);
            table.addCell(celda);

            celda = new PdfPCell();
            celda.setBorder(cellBorderType[0]);
            celda.setColspan(3);
            celda.addElement(table);
            RoundRectangle round = new RoundRectangle();
            celda.setCellEvent(round);
            mayor.addCell(celda);
            /* Fin Observaciones de Operacion con rectangulo */

            /*----------------------------------------------*/
            float[] widthT = new float[] { 1F };

            table = new PdfPTable(1);
            table.setWidthPercentage(100);
            table.setSplitLate(false);
            table.setWidths(widthT);

            // The account number appears on a second line only when it is non-null and not blank
            // after trimming: "1259" gives two lines, while "  " or null gives the payment method
            // alone.
            if (datos.getNumCtaPago() != null
                    && !datos.getNumCtaPago().trim().equals("")) {
                celda = new PdfPCell(new Paragraph(
                        "MÉTODO DE PAGO: " + datos.getMetodoPago() + "\n"
                                + "NÚMERO DE CUENTA DE PAGO: "
                                + datos.getNumCtaPago(), font[7]));
            } else {
                celda = new PdfPCell(new Paragraph("MÉTODO DE PAGO: "
                        + datos.getMetodoPago(), font[7]));
            }
            celda.setVerticalAlignment(Element.ALIGN_JUSTIFIED);
            celda.setHorizontalAlignment(Element.ALIGN_JUSTIFIED);
            celda.setBorder(Rectangle.NO_BORDER);
            table.addCell(celda);

            // The project row is left out entirely when the project is null or blank, so the
            // payment table then has one row.
            if (datos.getProyecto() != null
                    && !datos.getProyecto().trim().equals("")) {

                celda = new PdfPCell(new Paragraph("PROYECTO: "
                        + datos.getProyecto(), font[7]));
                celda.setVerticalAlignment(Element.ALIGN_JUSTIFIED);
                celda.setHorizontalAlignment(Element.ALIGN_JUSTIFIED);
                celda.setBorder(Rectangle.NO_BORDER);
                table.addCell(celda);
            }

            celda = new PdfPCell();
            celda.setBorder(Rectangle.NO_BORDER);
            celda.setColspan(3);
            celda.addElement(table);
            mayor.addCell(celda);

            celda = new PdfPCell();
            celda.setMinimumHeight(2F);
            celda.setColspan(3);
            celda.setBorder(Rectangle.NO_BORDER);
            mayor.addCell(celda);

            /* Codigo QR */
            celda = new PdfPCell();
            // 102pt reserves a fixed block for the QR code, so the seals column beside it starts
            // at a steady height.
            celda.setMinimumHeight(102F);
            celda.setBorder(cellBorderType[0]);
            Image codigoQR;
            // The QR image is read from the path carried in the data; if it cannot be loaded the
            // exception is rethrown below and the invoice is not produced.
            codigoQR = Image.getInstance(datos.getRutaImagenCodigo());
            codigoQR.setGrayFill(1);
            codigoQR.setAlignment(Image.MIDDLE);
            celda.addElement(codigoQR);
            mayor.addCell(celda);
            /* Fin Codigo QR */
            /*----------------------------------------------*/

            celda = new PdfPCell();
            celda.setBorder(cellBorderType[0]);
            celda.setVerticalAlignment(Element.ALIGN_CENTER);
            celda.setHorizontalAlignment(Element.ALIGN_LEFT);

            // Each bold label is followed by its value in 5pt text, printed exactly as the data
            // holds it.
            Paragraph paragraph = new Paragraph("SELLO ORIGINAL CFDI: ", font[8]);
            celda.addElement(paragraph);
            paragraph = new Paragraph(datos.getSelloCFDI(), font[7]);
            celda.addElement(paragraph);

            paragraph = new Paragraph("SELLO DEL SAT: ", font[8]);
            celda.addElement(paragraph);
            paragraph = new Paragraph(datos.getSelloSAT(), font[7]);
            celda.addElement(paragraph);

            paragraph = new Paragraph("CADENA ORIGINAL DEL COMPLEMENTO DEL SAT",
                    font[8]);
            celda.addElement(paragraph);
            paragraph = new Paragraph(datos.getCadenaComplementoSAT(), font[7]);
            celda.addElement(paragraph);

            paragraph = new Paragraph(" ", font[11]);
            celda.addElement(paragraph);

            paragraph = new Paragraph(
                    "La reproducción apócrifa de este comprobante "
                            + "constituye un delito en los términos"
                            + " de las disposiciones fiscales.", font[7]);
            paragraph.setAlignment(Element.ALIGN_LEFT);
            celda.addElement(paragraph);

            // The first pattern parses the certification timestamp and the second formats the
            // day-month-year that is printed in the validity sentence.
            SimpleDateFormat format = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat formatoFecha = new SimpleDateFormat(
                    "dd/MM/yyyy");
            Date fechaCer = null;
            String fechaCert = null;

            /* Obtener la fecha de la certificacion. */
            Calendar cal = Calendar.getInstance();
            // Certification dates come in ISO form with a 'T' between date and time; replacing it
            // lets the space-separated pattern parse them, e.g. "2012-04-16T19:56:59" becomes
            // "16/04/2012". Any other form throws ParseException and stops the invoice here.
            fechaCer = format.parse(datos.getFechaCertificacion().replace('T', ' '));
            // The Calendar round trip keeps the same instant, so the formatted text matches
            // formatting fechaCer directly.
            cal.setTime(fechaCer);
            fechaCert = formatoFecha.format(cal.getTime());
            /* Fin Obtener la fecha de la certificacion. */

            paragraph = new Paragraph(
                    "Este comprobante tendrá una vigencia de dos años "
                            + "contados a partir de la fecha de aprobación "
                            + "de la asignación de folios, la cual es: "
                            + fechaCert, font[7]);

            paragraph.setAlignment(Element.ALIGN_LEFT);
            celda.addElement(paragraph);

            mayor.addCell(celda);

            /*-------------CAMBIO TASA----------------------------*/

            int noIvas = datos.getNoIvas();

            // Exactly one IVA rate prints a single IVA row from getIvaLetra and
            // getTotalImpuestosTrasladados. Any other count, including 0 or 2, takes the else
            // branch, which prints two IVA rows from the Uno and Dos fields.
            if (noIvas == 1) {
                celda = new PdfPCell();
                celda.setBorder(cellBorderType[0]);
                celda.setVerticalAlignment(Element.ALIGN_TOP);

                // Two columns sized by widths (50/50), giving three label/amount rows: SubTotal,
                // IVA and Total in the currency shown.
                table = new PdfPTable(2);
                table.setWidthPercentage(100);
                table.setSplitLate(false);
                table.setWidths(widths);

                PdfPCell subCelda = new PdfPCell(new Paragraph("SubTotal", font[6]));
                subCelda.setVerticalAlignment(Element.ALIGN_CENTER);
                subCelda.setHorizontalAlignment(Element.ALIGN_CENTER);
                subCelda.setBorder(cellBorderType[0]);
                // Each label cell has a 15pt minimum height, which sets the height of its row.
                subCelda.setMinimumHeight(15f);
                table.addCell(subCelda);

                subCelda = new PdfPCell(new Paragraph(datos.getSubTotal(), font[6]));
                subCelda.setVerticalAlignment(Element.ALIGN_CENTER);
                subCelda.setHorizontalAlignment(Element.ALIGN_RIGHT);
                // Amount cells keep bottom and left rules (cellBorderType[4]), splitting labels
                // from amounts and underlining each amount.
                subCelda.setBorder(cellBorderType[4]);
                table.addCell(subCelda);

                subCelda = new PdfPCell(new Paragraph("I.V.A. [" + datos.getIvaLetra()
                        + " %]", font[6]));
                subCelda.setVerticalAlignment(Element.ALIGN_CENTER);
                subCelda.setHorizontalAlignment(Element.ALIGN_CENTER);
                subCelda.setBorder(cellBorderType[1]);
                subCelda.setMinimumHeight(15f);
                table.addCell(subCelda);

                subCelda = new PdfPCell(new Paragraph(datos.getTotalImpuestosTrasladados(),
                        font[6]));
                subCelda.setVerticalAlignment(Element.ALIGN_CENTER);
                subCelda.setHorizontalAlignment(Element.ALIGN_RIGHT);
                subCelda.setBorder(cellBorderType[4]);
                table.addCell(subCelda);

                subCelda = new PdfPCell(new Paragraph("Total " + datos.getMoneda(),
                        font[6]));
                subCelda.setVerticalAlignment(Element.ALIGN_CENTER);
                subCelda.setHorizontalAlignment(Element.ALIGN_CENTER);
                subCelda.setBorder(cellBorderType[1]);
                subCelda.setMinimumHeight(15f);
                table.addCell(subCelda);

                subCelda = new PdfPCell(new Paragraph(datos.getTotal(), font[6]));
                subCelda.setVerticalAlignment(Element.ALIGN_CENTER);
                subCelda.setHorizontalAlignment(Element.ALIGN_RIGHT);
                subCelda.setBorder(cellBorderType[3]);
                table.addCell(subCelda);

                celda.addElement(table);

                // The framed totals cell becomes the first row of a one-column wrapper, which
                // lines the rounded box up with the top of the third footer column.
                PdfPTable newmayor = new PdfPTable(1);
                celda.setCellEvent(round);
                newmayor.addCell(celda);

                // The same empty borderless cell is added twice, so two blank rows follow the
                // totals box inside the wrapper.
                celda = new PdfPCell();
                celda.setBorder(Rectangle.NO_BORDER);
                newmayor.addCell(celda);

                newmayor.addCell(celda);
                newmayor.setWidthPercentage(100);

                // The wrapper goes into a borderless cell, which fills the third column of the
                // QR/seals/totals row.
                celda = new PdfPCell(new Paragraph("", font[7]));
                celda.setBorder(Rectangle.NO_BORDER);

                celda.addElement(newmayor);

                mayor.addCell(celda);

            } else {
                // Same layout as the single-rate branch, except the SubTotal label keeps a bottom
                // rule and the two IVA labels have none.
                celda = new PdfPCell();
                celda.setBorder(cellBorderType[0]);

                table = new PdfPTable(2);
                table.setWidthPercentage(100);
                table.setSplitLate(false);
                table.setWidths(widths);

                PdfPCell subCelda = new PdfPCell(new Paragraph("SubTotal", font[6]));
                subCelda.setVerticalAlignment(Element.ALIGN_CENTER);
                subCelda.setHorizontalAlignment(Element.ALIGN_CENTER);
                subCelda.setBorder(cellBorderType[2]);
                subCelda.setMinimumHeight(15f);
                table.addCell(subCelda);

                subCelda = new PdfPCell(new Paragraph(datos.getSubTotal(), font[6]));
                subCelda.setVerticalAlignment(Element.ALIGN_CENTER);
                subCelda.setHorizontalAlignment(Element.ALIGN_RIGHT);
                subCelda.setBorder(cellBorderType[4]);
                table.addCell(subCelda);

                subCelda = new PdfPCell(new Paragraph("I.V.A. ["
                        + datos.getIvaLetraUno() + " %]", font[6]));
                subCelda.setVerticalAlignment(Element.ALIGN_CENTER);
                subCelda.setHorizontalAlignment(Element.ALIGN_CENTER);
                // Zero is the NO_BORDER value, so the IVA label cells print without lines.
                subCelda.setBorder(0);
                subCelda.setMinimumHeight(15f);
                table.addCell(subCelda);

                subCelda = new PdfPCell(new Paragraph(
                        datos.getImpuestosTrasladadosUno(), font[6]));
                subCelda.setVerticalAlignment(Element.ALIGN_CENTER);
                subCelda.setHorizontalAlignment(Element.ALIGN_RIGHT);
                subCelda.setBorder(cellBorderType[3]);
                table.addCell(subCelda);

                subCelda = new PdfPCell(new Paragraph("I.V.A. ["
                        + datos.getIvaLetraDos() + " %]", font[6]));
                subCelda.setVerticalAlignment(Element.ALIGN_CENTER);
                subCelda.setHorizontalAlignment(Element.ALIGN_CENTER);
                subCelda.setBorder(0);
                subCelda.setMinimumHeight(15f);
                table.addCell(subCelda);

                subCelda = new PdfPCell(new Paragraph(
                        datos.getImpuestosTrasladadosDos(), font[6]));
                subCelda.setVerticalAlignment(Element.ALIGN_CENTER);
                subCelda.setHorizontalAlignment(Element.ALIGN_RIGHT);
                subCelda.setBorder(cellBorderType[4]);
                table.addCell(subCelda);

                subCelda = new PdfPCell(new Paragraph("Total " + datos.getMoneda(),
                        font[6]));
                subCelda.setVerticalAlignment(Element.ALIGN_CENTER);
                subCelda.setHorizontalAlignment(Element.ALIGN_CENTER);
                subCelda.setBorder(cellBorderType[1]);
                subCelda.setMinimumHeight(15f);
                table.addCell(subCelda);

                subCelda = new PdfPCell(new Paragraph(datos.getTotal(), font[6]));
                subCelda.setVerticalAlignment(Element.ALIGN_CENTER);
                subCelda.setHorizontalAlignment(Element.ALIGN_RIGHT);
                subCelda.setBorder(cellBorderType[3]);
                table.addCell(subCelda);
                celda.addElement(table);

                PdfPTable newmayor = new PdfPTable(1);
                celda.setCellEvent(round);
                newmayor.addCell(celda);

                celda = new PdfPCell();
                celda.setBorder(Rectangle.NO_BORDER);
                newmayor.addCell(celda);

                newmayor.addCell(celda);
                newmayor.setWidthPercentage(100);

                celda = new PdfPCell(new Paragraph("", font[7]));
                celda.setBorder(Rectangle.NO_BORDER);

                celda.addElement(newmayor);

                mayor.addCell(celda);
            }

            /*---------------------------------------------*/

            celda = new PdfPCell();
            // The 4pt legal text spans all three columns beneath the QR, seals and totals row.
            paragraph = new Paragraph(textoPie, font[12]);
            celda.setBorder(cellBorderType[0]);
            celda.addElement(paragraph);
            celda.setColspan(3);
            mayor.addCell(celda);

            celda = new PdfPCell();
            celda.setBorder(cellBorderType[0]);
            // The closing notice is the last row of the footer and is centred across the full
            // width.
            paragraph = new Paragraph(
                    "Este documento es una representación impresa de un CFDI", font[8]);
            paragraph.setAlignment(Element.ALIGN_CENTER);
            celda.addElement(paragraph);
            celda.setColspan(3);
            mayor.addCell(celda);
        } catch (Exception e) {
            throw new ExceptionConverter(e);
        }
        return mayor;
    }

    /**
     * setPageNumbers.
     * 
     * @param baos documento original.
     * @param x posición horizontal del número de página.
     * @param y posición vertical del número de página.
     * @return salida.
     * @throws IOException .
     * @throws DocumentException .
     */
    private ByteArrayOutputStream setPageNumbers(final ByteArrayOutputStream baos,
            final float x, final float y) throws IOException, DocumentException {
        // Second pass: the layout PDF is parsed from its bytes and a PdfStamper copies it into a
        // new stream while adding text on top.
        ByteArrayOutputStream salida = new ByteArrayOutputStream();

        PdfReader reader = new PdfReader(baos.toByteArray());

        PdfStamper stamper = new PdfStamper(reader, salida);

        // Standard Helvetica Bold in CP1252, not embedded; CP1252 covers the accented Á in the
        // label.
        BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.CP1252,
                false);

        PdfContentByte over;
        // The page total is read once before the loop, so every label shows the same total: with 2
        // pages, "PÁGINA 1 DE 2" and then "PÁGINA 2 DE 2".
        int j = reader.getNumberOfPages();

        for (int i = 1; i <= j; i++) {
            // Over-content is drawn above the existing page content, so the label cannot be hidden
            // by the invoice layout.
            over = stamper.getOverContent(i);
            over.beginText();
            // 5pt text placed at the absolute coordinates computed in createPdf from the document
            // margins.
            over.setFontAndSize(bf, 5);
            over.setTextMatrix(x, y);
            over.showText("PÁGINA " + i + " DE " + j);
            over.endText();
            over.closePath();
        }

        reader.close();
        baos.close();
        // Closing the stamper writes the completed PDF into salida; this must happen before pagina
        // reads salida's bytes.
        stamper.close();

        // Chains the third pass, so createPdf receives a PDF that carries both the page numbers
        // and the background image.
        return pagina(salida);
    }

    /**
     * WaterMark.
     * 
     * @param stamper .
     * @param pag página a marcar.
     * @throws DocumentException .
     */
    private void WaterMark(final PdfStamper stamper, final int pag)
            throws DocumentException {
        PdfWriter writer = stamper.getWriter();
        try {
            // Width of the current page size taken from the stamper's writer, used to right-align
            // the image.
            float width = writer.getPageSize().getWidth();
            // The background image path comes from the shared Resources under its own key; a load
            // failure is wrapped and rethrown below.
            Image img = Image.getInstance(resources
                    .getProperty("url.img.escudo.fondo"));
            img.setGrayFill(.75F);
            final float iWidth = img.getWidth();
            // Example: on a 612pt-wide page with a 200pt-wide image, x = 412, so the image's right
            // edge meets the page's right edge; y puts its lower edge 100pt above the bottom.
            final float x = width - iWidth;
            final int y = 100;
            img.setAbsolutePosition(x, y);
            // Fill and stroke opacity of 0.3 fade the image so the invoice text stays readable
            // over it.
            PdfGState gstate = new PdfGState();
            gstate.setFillOpacity(0.3F);
            gstate.setStrokeOpacity(0.3F);
            // Under-content is drawn beneath the page's existing content, so the image sits behind
            // the tables.
            PdfContentByte contentunder = stamper.getUnderContent(pag);
            // Saving and restoring the graphics state keeps the 0.3 opacity from applying to
            // anything drawn later in this layer.
            contentunder.saveState();
            contentunder.setGState(gstate);
            contentunder.addImage(img);
            contentunder.restoreState();
        } catch (Exception e) {
            throw new ExceptionConverter(e);
        }
    }

    /**
     * pagina.
     * 
     * @param baos documento con números de página.
     * @return salida.
     * @throws IOException .
     * @throws DocumentException .
     */
    private ByteArrayOutputStream pagina(final ByteArrayOutputStream baos)
            throws IOException, DocumentException {
        // Third pass, with the same reader-and-stamper pattern as setPageNumbers, working on that
        // method's output.
        ByteArrayOutputStream salida = new ByteArrayOutputStream();
        PdfReader reader = new PdfReader(baos.toByteArray());
        PdfStamper stamper = new PdfStamper(reader, salida);
        int j = reader.getNumberOfPages();

        // Pages are numbered from 1 in PdfReader, so the loop marks every page from the first to
        // the last.
        for (int i = 1; i <= j; i++) {
            WaterMark(stamper, i);
        }

        baos.close();

        // Closing the stamper writes the final PDF into salida, which goes back through
        // setPageNumbers to createPdf.
        stamper.close();

        reader.close();

        return salida;

    }

    /**
     * main.
     * 
     * @param args .
     * @throws Exception .
     */
    public static void main(final String[] args) throws Exception {
        // Builds sample invoice data with four conceptos and writes one PDF to a local file; the
        // shipped blank placeholder stands in for the QR image, as a missing file stops the PDF.
        CFDIdocumentFideicomiso data = new CFDIdocumentFideicomiso();
        // getResource returns null when the placeholder is missing from the classpath, and the
        // getPath call then fails before any PDF work begins.
        data.setRutaImagenCodigo(FacturaPdfFideicomiso32v2.class.getResource("/img/blanco.png").getPath());
        data.setFolio("1");
        data.setRfcE("FIC000330LK9");
        data.setCalleE("AV. MIGUEL OTHON DE MENDIZABAL");
        data.setColoniaE("LA ESCALERA");
        data.setPaisE("MÉXICO");
        data.setEstadoE("DISTRITO FEDERAL");
        data.setCodigoPostalE("07320");
        data.setMunicipioE("GUSTAVO A. MADERO");
        data.setNoCertificado("00001000000104914474");
        data.setFecha("2012");
        data.setCalleExpEn("AV. JUAN DE DIOS BÁTIZ");
        data.setNoExteriorExpEn("S/N");
        data.setCodigoPostalExpEn("07738");
        data.setColoniaExpEn("ZACATENCO");
        data.setMunicipioExpEn("GUSTAVO A. MADERO");
        data.setEstadoExpEn("DISTRITO FEDERAL");
        data.setPaisExpEn("MÉXICO");
        data.setFolioIPN("F-O2G00058");
        data.setTipoDeComprobante("XXX");
        // This value starts with "Pago en", so cuerpo prints the one-line payment row and the
        // installment and purchase totals set below never appear.
        data.setFormaDePago("Pago en una sola exhibicion");
        data.setMoneda("MXN");
        data.setNumeroPago("1");
        data.setTotalNumeroPagos("2");
        data.setSubtotalCompra("3316.00");
        data.setIvaCompra("0");
        data.setTotalCompra("3316.00");
        data.setCondicionesDePago("---");
        data.setTipoDeDocumento("FACTURA");
        data.setSubTotal("456.50");
        data.setDescuento("0.00");
        data.setTotal("456.50");

        data.setRfcR("IPN811229H26");
        data.setNombreR("IPN ESCUELA SUPERIOR DE INGENIERIA Y ARQUITECTURA U. "
                + "ZACATENCO");
        data.setCalleR("AV. JUAN DE DIOS BÁTIZ");
        data.setNoInteriorR(" ");
        data.setColoniaR("COL. ZACATENCO");
        data.setCodigoPostalR("07738");
        data.setLeyendaFactura("Esta factura contiene información de los recibos: "
                + "O2G00468,O2G00469,O2G00470,O2G00471");
        data.setLocalidadR("GUSTAVO A. MADERO");
        data.setMunicipioR("DISTRITO FEDERAL");
        data.setFechaExpedicion("LUNES, ABRIL 16, 2012 19:56:59 HRS.");
        data.setPaisR("MÉXICO");
        // With one IVA rate the footer shows a single IVA row from IvaLetra; the Uno and Dos
        // values set below go to the two-rate branch, which this run does not take.
        data.setNoIvas(1);

        // Each concepto gives the five columns in order: quantity, unit, description, unit price
        // and amount; four of them lead cuerpo to add 19 blank rows.
        String[] conceptos = {
                "1",
                "Pza",
                "RECIBI DE PEMEX EXPLORACION Y PRODUCCION GERENCIA DE "
                        + "MANTENIMIENTO Y ", "104.50", "104.50" };
        data.setConceptoPDF(conceptos);
        String[] conceptos1 = {
                "1",
                "Pza",
                "REPOSICIÓN DE GAFETE CON TARJETA INTELIGENTE PARA CONTROL "
                        + "DE ACCESOS", "104.50", "104.50" };
        data.setConceptoPDF(conceptos1);
        String[] conceptos2 = {
                "37",
                "Pza",
                "MULTA DE BIBLIOTECA POR DEVOLUCIÓN TARDÍA DE LIBROS "
                        + "PRESTADOS A DOMICILIO", "5.50", "203.50" };
        data.setConceptoPDF(conceptos2);
        String[] conceptos3 = {
                "8",
                "Pza",
                "MULTA DE BIBLIOTECA POR DEVOLUCIÓN TARDÍA DE LIBROS "
                        + "PRESTADOS A DOMICILIO", "5.50", "44.00" };
        data.setConceptoPDF(conceptos3);
        data.setMetodoPago("Transferencia");
        data.setNumCtaPago("1259");
        data.setTotalImpuestoTrasladado("0.00");

        data.setFechaCertificacion("2012-04-16T19:56:59");
        data.setIvaLetra("0");
        data.setTotalLetra("CUATROCIENTOS CINCUENTA Y SEIS PESOS 50/100 M.N.");
        data.setIvaLetraUno("0");
        data.setIvaLetraDos("16");
        data.setImpuestosTrasladadosUno("0");
        data.setImpuestosTrasladadosDos("50");
        data.setObservaciones(" ");

        data.setSelloSAT("QnS0FPDX9M3CHvhaDPvOGCRUhqw7kViBR7cJLc2fsHwVvjIi7drVInReTOIdTReWWiyAswt/yoP7S"
                + "gxD0llUcoHyYlTVPq+tS0UDWVcLPox72jv36gu6Ns3HyKnimo+g/iWVhxHspvdiOTeong/9SaWx/q6BsWNE2wn9cw7bVpo=");
        data.setSelloCFDI("DmainmfL5c7iwnUv7+tVsXeznFkiyySHRVpALiMkCcgATWeCoVvlCg1gbqSe486P7f+BZcQo1EV3P"
                + "+7gPDFsuhzdIUNLi8uYYxbZymGdhpf0ZGUumXvdLlbtX2G3vOvJ5sVycViKjblOEaINbjomHtVWFbFRXNKWOJxPZsfWmnU=");
        data.setFolioFiscal("116371e4-928f-470a-9176-f603d46ac059");
        data.setVersionTimbre("1.0");
        data.setNoCertificadoSAT("00001000000102993929");

        StringBuffer cadenaCompleta = new StringBuffer("||");

        cadenaCompleta.append("1.0|");
        cadenaCompleta.append("116371e4-928f-470a-9176-f603d46ac059|");
        cadenaCompleta.append("2012-04-16T19:56:59|");
        cadenaCompleta.append("QnS0FPDX9M3CHvhaDPvOGCRUhqw7kViBR7cJLc2fsHwVvjIi7drVInReTOIdTReWWiyAswt/"
                + "yoP7SgxD0llUcoHyYlTVPq+tS0UDWVcLPox72jv36gu6Ns3HyKnimo+g/iWVhxHspvdiOTeong/9SaWx/q6BsWNE2wn9cw7bVpo=|");
        cadenaCompleta.append("00001000000102993929");
        cadenaCompleta.append("||");
        data.setTotalNumeroPagos("2");
        data.setObservaciones(" ");
        // A non-blank project adds the PROYECTO line under the payment method in the footer.
        data.setProyecto("PROYECTO 50: DETERMINACIÓN DE GRASAS MUCHAS "
                + "GRASAS MAS GRASAS QUE GRASA NORMAL DE GRASA");
        FileOutputStream fos = null;
        data.setRegimenFiscal("Persona Moral Con Fines No Lucrativos");
        fos = new FileOutputStream("D:\\F-O2G00058PDF.pdf");

        // Constructing the builder fills the shared fonts and resources before createPdf is
        // called.
        FacturaPdfFideicomiso32v2 pdf = new FacturaPdfFideicomiso32v2();
        try {
            System.out.println("Comenzar a crear pdf.");
            // The returned stream holds the finished, stamped PDF, and its bytes are written to
            // the file in one call.
            fos.write(pdf.createPdf(data).toByteArray());
            System.out.println("Creado pdf.");
            fos.close();
            System.out.println("Cerrando pdf.");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
