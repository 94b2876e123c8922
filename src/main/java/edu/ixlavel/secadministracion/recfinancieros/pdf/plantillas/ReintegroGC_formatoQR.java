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
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.CantidadesVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.DependenciaVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EtiquetaEstadoVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ReintegroGCVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.SolicitudGCVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;
import edu.ixlavel.sectecnica.utils.qrcode.BarcodeQRCode;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Plantilla para imprimir las devoluciones de Gastos por Comprobar
 * 
 */
public class ReintegroGC_formatoQR extends PdfPageEventHelper implements PdfBuilder {

    // --------------------------------------------------------------------------------------------
    // Atributos de la clase
    private static ReintegroGCVO reintegro; // Reintegro GC
    private static SolicitudGCVO  datos;    // Datos del GC
    private static int flagTipoOB = 0;      // Tipo Orden de Pago; es 1 si la clabe
                                            // tiene 16 caracteres

    private static Font[] fonts = new Font[5]; // Fuentes, 0=Normal 1=Negritas Grande


    // --------------------------------------------------------------------------------------------
    /**
     * Crea el PDF de la devolucion de GC
     * 
     * @param object el ReintegroGCVO con los datos a llenar en el formato
     * @return ByteArrayOutputStream para enviar como useStream
     */
    @Override
    public ByteArrayOutputStream createPdf(Object object) throws Exception {
        synchronized (ReintegroGC_formatoQR.class) {
        // These fields are static, so every instance and every call shares them. The class lock
        // keeps two PDFs from being built at the same time, and all helpers read the values set
        // here.
        reintegro = (ReintegroGCVO) object;
        datos = reintegro.getGasto();

        // si la clabe es de 16 caracteres, se marca el tipo de orden de pago
        String trans = datos.getClabe();

        // getClabe() must not be null. The flag is only ever set to 1 here; RGCFirmas reads it to
        // compute an offset.
        if (trans.length() == 16) {
            flagTipoOB = 1;
        }

        // Definir el tamano del PDF y la orientacion
        Document document = new Document(PageSize.LETTER, 60f, 50f, 30f, 30f);
        // With mirroring on, odd and even pages swap the left (60) and right (50) margins.
        document.setMarginMirroring(true);

        // The fonts must exist before any helper below builds a Phrase, since they all index into
        // the shared fonts array.
        Fuentes(); // Establece las fuentes
        // Iniciar stream out y escribir el pdf
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();

        try {
            // The writer must be bound to the document before open(); every direct-content drawing
            // below goes through this writer.
            PdfWriter writer = PdfWriter.getInstance(document, baos);

            document.open();

            // GCTitulo already calls imagen(), and imagen() is called again below, so the header
            // logos are added twice at the same position.
            GCTitulo(document); // Encabezado del formato
            GCInfoPDF(document); // Autor, permisos, etc del PDF

            GCContenido(document); // Cuerpo del formato
            imagen(document); // Logos en el formato

            // The line, QR and signature helpers draw at absolute coordinates on the current page,
            // so they depend on the content staying on one letter-size page.
            GCLineas(writer);
            getImagenQR(writer);
            GCLineasFirmas(writer);

            RGCFirmas(writer, document);

            // The unit, amount, beneficiary and concept are drawn over the underlines from
            // GCLineas and inside the labelled box from GCContenido. Their coordinates must move
            // together with those.
            GCDatos(writer);
            GCEstado(writer);
            // Both signatures are placed 75 points from the bottom, one at x=170 and one at x=380,
            // above the signature lines drawn at y=110.
            imagenFirmas(document, 170, 75, 380, 75);
            document.close();

            // Si la devolucion esta cancelada
            if (reintegro.getEstado() == 6) {
                WaterMark2(baos, document);
            }
        } catch (final Exception e) {
            // Any failure while building the PDF is logged and passed on to the caller.
            System.out.println("Exception en la creacion");
            throw e;
        }

        // On an already closed document this second close() has no effect.
        document.close();

        // Marca de agua de documento sin validez oficial
        if ((reintegro.getMarcaAgua() != 0) && (reintegro.getMarcaAgua() == 1)) {
            WaterMark(baos, document);
        }

        return baos;
        }
    }


    /**
     * Pone los logos del encabezado del PDF
     * 
     * @param document
     */
    private static void imagen(Document document) {

        try {
            Resources recursos = Resources.getInstance();
            // Positions are absolute PDF points measured from the bottom-left corner. The 40x55
            // logos sit near the top of the 792-point letter page, one on each side.
            Image img = Image.getInstance(recursos.getProperty("url.img.escudo.ipn")); // escudo ipn
            img.setAbsolutePosition(70, 707);
            img.scaleAbsolute(40, 55);

            document.add(img);

            img = Image.getInstance(recursos.getProperty("url.img.escudo.sep")); // logo sep
            img.setAbsolutePosition(515, 705);
            img.scaleAbsolute(40, 55);

            document.add(img);
        } catch (final Exception e) {
            System.out.println("S" + e.toString() + "S");
        }
    }

    /**
     * Mete la imagen del codigo QR y la cadena digital en el PDF
     * 
     * @param writer el objeto de creacion de pdf
     */
    private static void getImagenQR(PdfWriter writer) {
        PdfContentByte cb = writer.getDirectContent();
        ColumnText ct = new ColumnText(cb);
        int tamanoImagen = 100;

        try {

            // getQRCode returns null for an empty string; only the QR is then left out and the
            // digital string is still printed.
            Image imgQR = getQRCode(reintegro.getCadenaQR());
            if (imgQR != null) {
            imgQR.setGrayFill(0.9f);
            imgQR.setAlignment(Image.TEXTWRAP);
            cb.saveState();
            // This matrix draws the QR scaled to 100x100 points with its lower-left corner at (50,
            // 55).
            cb.addImage(imgQR, tamanoImagen, 0, 0, tamanoImagen, 50, 55);
            cb.restoreState();
            }
            // The digital string is printed in the 5-point font along the bottom edge, from x=20
            // to the full page width.
            ct.setSimpleColumn(new Phrase("Cadena Digital: " + reintegro.getCadenaDigi(), fonts[4]), 20, 4, PageSize.LETTER.getWidth(), 20f, 10f, Element.ALIGN_LEFT);
            ct.go();
            cb.stroke();
            cb.closePathStroke();
            cb.closePath();
        } catch (final Exception e) {
            e.printStackTrace();
            System.out.println("S" + e.toString() + "S");
        }
    }


    /**
     * Mete las imagenes de las firmas en el pdf
     * 
     * @param document el PDF
     */
    private static void imagenFirmas(Document document, int x1, int y1, int x2, int y2) {

        try {
            Resources.getInstance();
            // Each signature image is read from the path or URL stored on the employee. If either
            // load fails, the catch skips every image not yet added.
            Image img = Image.getInstance(datos.getElabora().geUrlFirma()); // firma 1
            img.setAbsolutePosition(x1, y1);
            img.scaleAbsolute(120, 100);

            document.add(img);

            img = Image.getInstance(datos.getAutoriza().geUrlFirma()); // firma 2
            img.setAbsolutePosition(x2, y2);
            img.scaleAbsolute(120, 100);

            document.add(img);
        } catch (final Exception e) {
            System.out.println("S" + e.toString() + "S");
        }
    }

    /**
     * Es el encabezado del PDF
     * 
     * @param document
     */
    private static void GCTitulo(Document document) {
        imagen(document); // imagenes del encabezado

        try {
            PdfPTable table = new PdfPTable(1);
            table.setSpacingBefore(5); // espacio antes de la tabla
            table.setWidthPercentage(100);
            Paragraph titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL", fonts[1]);
            titulo.setAlignment(Element.ALIGN_CENTER);

            // The cell starts with a blank line, so the title sits one line below the top border.
            PdfPCell cell = new PdfPCell(new Paragraph("\n"));
            cell.addElement(titulo);
            titulo = new Paragraph("SECRETARÍA DE ADMINISTRACIÓN\n" + "DIRECCIÓN DE RECURSOS FINANCIEROS\n\n",
                fonts[2]);
            titulo.setAlignment(Element.ALIGN_CENTER);
            cell.addElement(titulo);
            cell.setBorderWidth(1.2f);
            table.addCell(cell);
            document.add(table);
            titulo = new Paragraph("DEVOLUCIÓN AL GASTO POR COMPROBAR", fonts[1]);
            titulo.setAlignment(Element.ALIGN_CENTER);
            titulo.setSpacingBefore(20);
            document.add(titulo);
        } catch (Exception e) {
        }
    }

    /**
     * Pone la informacion generica de este PDF
     * 
     * @param document
     */
    private static void GCInfoPDF(Document document) {
        document.addTitle("Devolución de Gasto por Comprobar");
        document.addCreator("SECRETARÍA DE ADMINISTRACIÓN");
        document.addAuthor("DIRECCIÓN DE RECURSOS FINANCIEROS");
    }

    /**
     * Lista de datos que entran en el formato
     * 
     * @param document
     */
    private static void GCContenido(Document document) {

        try {
            PdfPTable table = new PdfPTable(4);
            float[] widths2 = { 7f, 8f, 7f, 8f };
            // bG[0] is the thin border and bG[1] the thick one; mixing them per side draws a thick
            // outline around each group of cells.
            float[] bG = { 0.5f, 1.5f }; // anchos para los bordes de las celdas "0"=borde delgado
                                         // "1"=borde grueso
            float grayColor = 0.9f;
            table.setWidths(widths2);
            table.setSpacingBefore(40);
            // The 4-column table fills 47% of the text width, aligned right. The widths 7:8:7:8
            // give the AÑO and NÚMERO columns about 47% and 53% of each group.
            table.setWidthPercentage(47);
            table.setHorizontalAlignment(Element.ALIGN_RIGHT);

            PdfPCell cell = new PdfPCell(new Paragraph("GASTO POR COMPROBAR", fonts[2]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingTop(2f);
            cell.setPaddingBottom(4f);
            cell.setBorderWidthTop(bG[1]);
            cell.setBorderWidthRight(bG[1]);
            cell.setBorderWidthBottom(bG[0]);
            cell.setBorderWidthLeft(bG[1]);
            cell.setBackgroundColor(new GrayColor(grayColor));
            cell.setColspan(2);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph("DEVOLUCIÓN", fonts[2]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingTop(2f);
            cell.setPaddingBottom(4f);
            cell.setBorderWidthTop(bG[1]);
            cell.setBorderWidthRight(bG[1]);
            cell.setBorderWidthBottom(bG[0]);
            cell.setBorderWidthLeft(bG[0]);
            cell.setBackgroundColor(new GrayColor(grayColor));
            cell.setColspan(2);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph("AÑO", fonts[2]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingTop(2f);
            cell.setPaddingBottom(4f);
            cell.setBorderWidthTop(bG[1]);
            cell.setBorderWidthRight(bG[1]);
            cell.setBorderWidthBottom(bG[1]);
            cell.setBorderWidthLeft(bG[1]);
            cell.setBackgroundColor(new GrayColor(grayColor));
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph("NÚMERO", fonts[2]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingTop(2f);
            cell.setPaddingBottom(4f);
            cell.setBorderWidthTop(bG[1]);
            cell.setBorderWidthRight(bG[1]);
            cell.setBorderWidthBottom(bG[1]);
            cell.setBorderWidthLeft(bG[0]);
            cell.setBackgroundColor(new GrayColor(grayColor));
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph("AÑO", fonts[2]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingTop(2f);
            cell.setPaddingBottom(4f);
            cell.setBorderWidthTop(bG[1]);
            cell.setBorderWidthRight(bG[1]);
            cell.setBorderWidthBottom(bG[1]);
            cell.setBorderWidthLeft(bG[0]);
            cell.setBackgroundColor(new GrayColor(grayColor));
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph("NÚMERO", fonts[2]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingTop(2f);
            cell.setPaddingBottom(4f);
            cell.setBorderWidthTop(bG[1]);
            cell.setBorderWidthRight(bG[1]);
            cell.setBorderWidthBottom(bG[1]);
            cell.setBorderWidthLeft(bG[0]);
            cell.setBackgroundColor(new GrayColor(grayColor));
            table.addCell(cell);

            // The first column pair shows the expense year next to the GC number, and the second
            // pair shows the refund year next to the refund number.
            cell = new PdfPCell(new Paragraph(reintegro.getAnio_gc(), fonts[2]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingTop(2f);
            cell.setPaddingBottom(4f);
            cell.setBorderWidthTop(bG[0]);
            cell.setBorderWidthRight(bG[0]);
            cell.setBorderWidthBottom(bG[1]);
            cell.setBorderWidthLeft(bG[1]);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph(datos.getNumGC(), fonts[2]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingTop(2f);
            cell.setPaddingBottom(4f);
            cell.setBorderWidthTop(bG[0]);
            cell.setBorderWidthRight(bG[0]);
            cell.setBorderWidthBottom(bG[1]);
            cell.setBorderWidthLeft(bG[0]);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph(reintegro.getAnio_rgc(), fonts[2]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingTop(2f);
            cell.setPaddingBottom(4f);
            cell.setBorderWidthTop(bG[0]);
            cell.setBorderWidthRight(bG[0]);
            cell.setBorderWidthBottom(bG[1]);
            cell.setBorderWidthLeft(bG[0]);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph(reintegro.getNum_rgc(), fonts[2]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingTop(2f);
            cell.setPaddingBottom(4f);
            cell.setBorderWidthTop(bG[0]);
            cell.setBorderWidthRight(bG[1]);
            cell.setBorderWidthBottom(bG[1]);
            cell.setBorderWidthLeft(bG[0]);
            table.addCell(cell);
            document.add(table);
            // The last cell is reused for the large box, with its left and top borders thickened
            // to 1.5 so it is framed on all sides.
            cell.setBorderWidthLeft(bG[1]);
            cell.setBorderWidthTop(bG[1]);
            table = new PdfPTable(1);
            table.setSpacingBefore(15); // espacio antes de la tabla
            table.setWidthPercentage(100);

            // The blank lines leave room for the values that GCDatos draws on top at fixed
            // coordinates. Changing the line count moves the labels away from those values.
            String text = " UNIDAD:\n\n\n BENEFICIARIO:\n\n\n CONCEPTO:\n\n\n\n\n\n\n\n IMPORTE:\n\n\n";
            Paragraph p = new Paragraph(text, fonts[2]);
            cell.addElement(p);
            table.addCell(cell);

            document.add(table);

            p = new Paragraph("ASUMIENDO. LA RESPONSABILIDAD DE EFECTUAR LA COMPROBACIÓN DE "
                    + "LOS MISMOS, EN UN TERMINO NO MAYOR A 10 DÍAS, CONTADOS A PARTIR DE LA FECHA DE "
                    + "RECEPCIÓN DE LOS RECURSOS ANTE LA DIVISIÓN DE FINANZAS.", fonts[3]);
        } catch (Exception e) {
        }
    }

    /**
     * Pinta las lineas que firmas, fecha, etc
     * 
     * @param writer el objeto de creacion de pdf
     */
    private static void GCLineas(PdfWriter writer) {
        PdfContentByte cb = writer.getDirectContent();
        cb.setLineWidth(0.5f);

        // These underlines sit just below the values drawn by GCDatos: unit text at y=546 over
        // the line at 541, and amount text at y=356 over the line at 353.
        cb.moveTo(110, 541);
        cb.lineTo(550, 541);
        cb.moveTo(140, 498);
        cb.lineTo(550, 498);

        cb.moveTo(118, 353);
        cb.lineTo(550, 353);

        cb.moveTo(93, 37);
        cb.lineTo(255, 37);
        // On letter width 612, this short line runs from x=504 to x=562.
        cb.moveTo(PageSize.LETTER.getWidth() - 108, 37);
        cb.lineTo(PageSize.LETTER.getWidth() - 50, 37);

        cb.moveTo(20, 16);
        cb.lineTo(PageSize.LETTER.getWidth() - 50, 16);

        cb.stroke();
        cb.closePathStroke();
        cb.closePath();
    }


    /**
     * Pinta las lineas de las firmas
     * 
     * @param writer el objeto de creacion de pdf
     */
    private static void GCLineasFirmas(PdfWriter writer) {
        PdfContentByte cb = writer.getDirectContent();
        cb.setLineWidth(1f);

        cb.moveTo(160, 110);
        cb.lineTo(320, 110);
        cb.moveTo(360, 110);
        cb.lineTo(520, 110);

        cb.stroke();
        cb.closePathStroke();
        cb.closePath();
    }

    /**
     * Son las firmas para los recibos de GC
     * 
     * @param document el objeto
     */
    private static void RGCFirmas(PdfWriter writer, Document document) {
        PdfContentByte cb = writer.getDirectContent();
        int offset = 0;   // desplazamiento segun el tipo de orden de pago
        // A 16-character CLABE sets the offset to 20, but no coordinate below uses the offset.
        if (flagTipoOB != 0) {
            offset = 20;
        }

        try {
            ColumnText ct = new ColumnText(cb);

            // primera firma-ELABORO
            ct.setSimpleColumn(new Phrase("ELABORÓ\n", fonts[2]), 160, 80, PageSize.LETTER.getWidth() / 2, 180, 10f, Element.ALIGN_CENTER);

            // nombre de quien firma
            EmpleadoVO firmante = datos.getElabora();
            // Any null name part is printed as the text "null".
            String datosFirmante = firmante.getTitulo() + " " + 
                    firmante.getNombre() + " " + 
                    firmante.getApellidoP() + " " +
                    firmante.getApellidoM() + "\n" +
                    firmante.getPuesto();
            ct.addText(new Phrase(datosFirmante, fonts[3]));

            // puesto
            ct.addText(new Phrase("\n\n\n\n\n\nRESPONSABLE ADMINISTRATIVO\n", fonts[0]));
            ct.go();

            // segunda firma-AUTORIZO
            ct.setSimpleColumn(new Phrase("AUTORIZÓ\n", fonts[2]), PageSize.LETTER.getWidth() / 2, 80, PageSize.LETTER.getWidth() - 40, 180, 10f, Element.ALIGN_CENTER);

            // nombre de quien firma
            firmante = datos.getAutoriza();
            datosFirmante = firmante.getTitulo() + " " + 
                    firmante.getNombre() + " " + 
                    firmante.getApellidoP() + " " +
                    firmante.getApellidoM() + "\n" +
                    firmante.getPuesto();
            ct.addText(new Phrase(datosFirmante, fonts[3]));

            // puesto
            ct.addText(new Phrase("\n\n\n\n\n\nTITULAR DEL AREA", fonts[0]));
            ct.go();

            ct.setSimpleColumn(new Phrase("Imprimió: ", fonts[2]), 50, 20, 200, 50, 10f, Element.ALIGN_LEFT);
            ct.go();

            // This column overlaps the "Imprimió:" label area, and its text is centred between
            // x=35 and x=320.
            ct.setSimpleColumn(new Phrase(reintegro.getImprimio(), fonts[0]), 35, 20, 320, 50, 10f, Element.ALIGN_CENTER);
            ct.go();

            ct.setSimpleColumn(new Phrase("Fecha Impresión:   ", fonts[2]), PageSize.LETTER.getWidth() - 200, 20, PageSize.LETTER.getWidth() - 50, 50, 10f, Element.ALIGN_CENTER);
            ct.addText(new Phrase(reintegro.getFecha_impresion(), fonts[0]));
            ct.go();
            cb.closePath();
        } catch (Exception e) {
            System.out.println("Error en GCFirmas. " + e.getMessage());
        }
    }
    /**
     * Genera la representacion del Codigo QR
     * 
     * @param cadena texto a codificar
     * @return Codigo QR, o null si la cadena esta vacia
     */
    public static Image getQRCode(String cadena) {

        // An empty string returns null and so does a generation error. A null cadena is not caught
        // by this test and is passed to the encoder.
        if (!"".equals(cadena)) {
            BarcodeQRCode qrcode = new BarcodeQRCode(cadena, 1, 1, null);    // genera el QR

            try {
                return qrcode.getImage();
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        return null;
    }



    /**
     * Crea el conjunto de fuentes a usar
     */
    private static void Fuentes() {
        // Font family 8 is used for every font. The sizes are 9, 10 bold, 9 bold, 7 and 5, used
        // for body, title, labels, signer details and the digital string.
        fonts[0] = new Font(8, 9);
        fonts[1] = new Font(8, 10, Font.BOLD);
        fonts[2] = new Font(8, 9, Font.BOLD);
        fonts[3] = new Font(8, 7);
        fonts[4] = new Font(8, 5);
    }

    /**
     * Pone el nombre de la unidad, descripcion, importe, etc
     * 
     * @param writer el objeto
     */
    private static void GCDatos(PdfWriter writer) {

        try {
            PdfContentByte cb = writer.getDirectContent();
            // Helvetica with CP1252 can show the accented Spanish letters used in unit and amount
            // text.
            BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);
            String unidad = datos.getDependencia().getNombre();
            String importe = reintegro.getImporte().getCantidad() + " (" + reintegro.getImporte()
                    .getCantidadLetra() + ")";
            float tsize = 9f;
            float isize = 9f;

            // Longer single-line text is shrunk so it fits on the underline: over 80 up to 86
            // characters uses 8.25 pt, and 87 or more uses 7.5 pt. Anything still too long runs
            // past the line, because showText does not wrap.
            if (unidad.length() > 80) {

                if (unidad.length() < 87) {
                    tsize = 8.25f;
                } else {
                    tsize = 7.5f;
                }
            }

            if (importe.length() > 80) {

                if (importe.length() < 87) {
                    isize = 8.25f;
                } else {
                    isize = 7.5f;
                }
            }
            // The font is set before saveState, so it stays in the graphics state after
            // restoreState.
            cb.setFontAndSize(bf, tsize);
            cb.saveState();
            cb.beginText();
            cb.moveText(115, 546);
            cb.showText(unidad);
            cb.endText();
            cb.setFontAndSize(bf, isize);
            cb.beginText();
            cb.moveText(120, 356);
            cb.showText(importe);
            cb.endText();
            cb.restoreState();

            // beneficiario
            ColumnText ct = new ColumnText(cb);
            Phrase frase = new Phrase(datos.getBeneficiario(), fonts[0]);
            // The beneficiary wraps inside x 140 to 500 and y 460 to 514 with 12-point leading;
            // text that does not fit is dropped.
            ct.setSimpleColumn(frase, 140, 460, 500, 514, 12f, Element.ALIGN_LEFT);
            ct.go();

            // concepto
            ct = new ColumnText(cb);
            frase = new Phrase(datos.getConcepto(), fonts[0]);
            // The column's 12-point leading is what applies here, not the 100-point leading set on
            // the phrase.
            frase.setLeading(100f);
            // The concept is justified inside the box area from y=176 to 473; any overflow beyond
            // that height is not drawn.
            ct.setSimpleColumn(frase, 122, 176, 550, 473, 12f, Element.ALIGN_JUSTIFIED);
            ct.go();
        } catch (Exception e) {
            throw new ExceptionConverter(e);
        }
    }

    /**
     * Pone el estado del PDF
     * 
     * @param writer el objeto
     */
    private static void GCEstado(PdfWriter writer) {

        try {
            PdfContentByte cb = writer.getDirectContent();
            BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);

            // estado impreso
            EtiquetaEstadoVO eevo = new EtiquetaEstadoVO();
            // The label comes from the GC request's estado, not the refund's own estado that
            // decides the CANCELADO stamp.
            String estado = eevo.getEtiqueta("Devolución ", datos.getEstado());
            float tsize = 9f;
            cb.setFontAndSize(bf, tsize);
            cb.saveState();
            cb.beginText();
            // The estado label is drawn at (60, 30), above the bottom line at y=16.
            cb.moveText(60, 30);
            cb.showText(estado);
            cb.endText();
            cb.restoreState();
        } catch (Exception e) {
        }
    }

    /**
     * El PDF se pone con marca de agua de documento sin validez oficial
     * 
     * @param baos el objeto byteArray donde se escribe el documento
     * @param document el PDF
     */
    private static void WaterMark(final ByteArrayOutputStream baos, Document document) {
        Color color = Color.GRAY;
        final float width = document.getPageSize().getWidth();
        final float height = document.getPageSize().getHeight();

        try {
            // The reader parses a snapshot of the bytes written so far, and the stamper's output
            // then replaces them in the same stream. The document must already be closed, or the
            // snapshot is not a complete PDF.
            final PdfReader reader = new PdfReader(baos.toByteArray());
            ByteArrayOutputStream sellado = new ByteArrayOutputStream();
            final PdfStamper stamper = new PdfStamper(reader, sellado);
            final BaseFont letraBase = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252,
                    false);
            int numeroPagina = reader.getNumberOfPages();
            final PdfGState gstate = new PdfGState();
            gstate.setFillOpacity(0.3f); //opacidad de la letra
            gstate.setStrokeOpacity(0.3f); //opacidad del borde

            // PdfReader pages are numbered from 1, so the loop runs from 1 to getNumberOfPages()
            // inclusive.
            for (int i = 1; i <= numeroPagina; i++) {
                final PdfContentByte contentunder = stamper.getOverContent(i);
                contentunder.saveState();
                contentunder.setGState(gstate);
                contentunder.setColorFill(color);
                contentunder.beginText();
                contentunder.setFontAndSize(letraBase, 34);
                // Both lines are rotated 50 degrees around points near the page centre. On letter
                // size (612 x 792) the first is anchored at (316, 476) and the second at (336,
                // 436).
                contentunder.showTextAligned(Element.ALIGN_CENTER,
                    "ESTE DOCUMENTO", width / 2 + 10, height / 2 + 80, 50);
                contentunder.showTextAligned(Element.ALIGN_CENTER, "CARECE DE VALIDEZ OFICIAL",
                    width / 2 + 30, height / 2 + 40, 50);
                contentunder.endText();
                contentunder.restoreState();
            }

            stamper.close();
            baos.reset();
            sellado.writeTo(baos);
            reader.close();
        } catch (final Exception e) {
            // Unlike most other helpers, a stamping failure is not swallowed; it is rethrown
            // unchecked to the caller of createPdf.
            throw new ExceptionConverter(e);
        }
    }


    /**
     * El PDF se pone con marca de agua con etiqueta CANCELADO
     * 
     * @param baos el objeto byteArray donde se escribe el documento
     * @param document el PDF
     */
    private static void WaterMark2(final ByteArrayOutputStream baos, Document document) {
        Color color = Color.GRAY;
        final float width = document.getPageSize().getWidth();
        final float height = document.getPageSize().getHeight();

        try {
            // This reads the closed document from baos and puts the stamped result back in its
            // place, the same way WaterMark does.
            final PdfReader reader = new PdfReader(baos.toByteArray());
            ByteArrayOutputStream sellado = new ByteArrayOutputStream();
            final PdfStamper stamper = new PdfStamper(reader, sellado);
            final BaseFont letraBase = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252,
                    false);
            int numeroPagina = reader.getNumberOfPages();
            final PdfGState gstate = new PdfGState();
            gstate.setFillOpacity(0.3f); //opacidad de la letra
            gstate.setStrokeOpacity(0.3f); //opacidad del borde

            for (int i = 1; i <= numeroPagina; i++) {
                final PdfContentByte contentunder = stamper.getOverContent(i);
                contentunder.saveState();
                contentunder.setGState(gstate);
                contentunder.setColorFill(color);
                contentunder.beginText();
                contentunder.setFontAndSize(letraBase, 34);
                // The single label is anchored at (356, 396) on a letter page, rotated 50 degrees.
                contentunder.showTextAligned(Element.ALIGN_CENTER, "CANCELADO",
                    width / 2 + 50, height / 2 + 0, 50);
                contentunder.endText();
                contentunder.restoreState();
            }

            stamper.close();
            baos.reset();
            sellado.writeTo(baos);
            reader.close();
        } catch (final Exception e) {
            throw new ExceptionConverter(e);
        }
    }
    
    /**
     * This builds the PDF from sample values for a manual run; it writes to a fixed local Windows
     * path.
     */
    public static void main(String[] args) {
            
        SolicitudGCVO gcVO = new SolicitudGCVO();
        ReintegroGCVO rgc = new ReintegroGCVO();
        DependenciaVO dep = new DependenciaVO();
        CantidadesVO importe = new CantidadesVO();
        EmpleadoVO firmanteE = new EmpleadoVO();
        EmpleadoVO firmanteA = new EmpleadoVO();
        EmpleadoVO firmanteV = new EmpleadoVO();
            
        gcVO.setNumGC("O100000");
        gcVO.setFechaE("22/05/2012");
        gcVO.setOficio("15");
        gcVO.setBeneficiario("JUAN PEREZ");
        gcVO.setConcepto("CONCEPTO");
        gcVO.setClabe("00000000022000000");
        gcVO.setEstado(5);
            
        dep.setNombre("Nombre Dependencia");
        gcVO.setDependencia(dep);
            
        importe.setCantidad("15.00");
        importe.setCantidadLetra("quince pesos");
        rgc.setImporte(importe);
            
        rgc.setCadenaQR("FECHAIMPRESION=30/06/2012||NUMREINTEGRO=K000006||IMPORTE=1.05||ORDEN=K000001||cadenaDigital=RkVDSEFJTVBSRVNJT049MzAvMDYvMjAxMnx8TlVNUkVJTlRFR1JPPUswMDAwMDZ8fElNUE9SVEU9MS4wNXx8T1JERU49SzAwMDAwMQ== ");
        rgc.setCadenaDigi("RkVDSEFJTVBSRVNJT049MzAvMDYvMjAxMnx8TlVNUkVJTlRFR1JPPUswMDAwMDZ8fElNUE9SVEU9MS4wNXx8T1JERU49SzAwMDAwMQ==");
            
        firmanteE.setTitulo("C.");
        firmanteE.setNombre("PEDRO LUIS");
        firmanteE.setApellidoP("SANCHEZ");
        firmanteE.setApellidoM("RUIZ");
        firmanteE.setRfc("rfc");
        firmanteE.setUrlFirma("C:\\Aqui\\firma.jpg");
        gcVO.setElabora(firmanteE);
            
        firmanteA.setTitulo("C.");
        firmanteA.setNombre("CARLOS");
        firmanteA.setApellidoP("LOPEZ");
        firmanteA.setApellidoM("MENDEZ"); 
        firmanteA.setRfc("rfc");
        firmanteA.setUrlFirma("C:\\Aqui\\firma.jpg");
        gcVO.setAutoriza(firmanteA);
            
        firmanteV.setTitulo("");
        firmanteV.setNombre("");
        firmanteV.setApellidoP("");
        firmanteV.setApellidoM("");
        firmanteV.setRfc("rfc");
        firmanteV.setUrlFirma("C:\\Aqui\\firma.jpg");
        gcVO.setVb(firmanteV);
            
        rgc.setGasto(gcVO);
        rgc.setImprimio("juan");
        rgc.setFecha_impresion("15/20/2011");
        rgc.setAnio_rgc("2011");
        rgc.setNum_rgc("000001");
        rgc.setMarcaAgua(1);
        // Estado 6 together with marcaAgua 1 applies both watermarks.
        rgc.setEstado(6);
        ReintegroGC_formatoQR pdf = new ReintegroGC_formatoQR();
        FileOutputStream fos = null;
        
        try {
            fos = new java.io.FileOutputStream("C:\\Aqui\\reciboGCQRCancel.pdf");
            System.out.println("Comenzar a crear pdf.");
            fos.write(pdf.createPdf(rgc).toByteArray());
            System.out.println("Creando pdf.");
            fos.close();
            System.out.println("Cerrando pdf.");
        }catch (IOException ioex){
            ioex.printStackTrace();
        } catch (Exception ex){
            ex.printStackTrace();    
        }
    }
}
