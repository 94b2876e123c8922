/*
 * Builds a landscape letter-size PDF report of budget execution rows, then rewrites it in up to
 * three stamping passes. createPdf copies the EjercicioPObj input into fields and picks a 13- or
 * 14-column layout from the digit flag. It registers an EventosHeaderFooter page event carrying
 * the titles, the column header table and, when the footer flag allows, the signature table, then
 * adds one body table filled row by row by setLLenadoTabla. After the document closes,
 * setFooterPagina and setPageNumbers stamp text on every page and pegarFirmas stamps signature
 * images and encryption, each successful pass replacing the contents of the same
 * ByteArrayOutputStream. Fuentes must run before any table builder, because they all index the
 * shared fonts array.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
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
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EjercicioP;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EjercicioPObj;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class EjercicioPPtl extends PdfPageEventHelper implements PdfBuilder {

    /**
     * Input kept after createPdf's first step; pegarFirmas reads the signature URLs from it again
     * rather than from the signer fields.
     */
    private EjercicioPObj datos;
    /**
     * Signers for the three signature columns. FirmasE fills its table only when all three are
     * non-null, and createPdf sets them to null when the input list is empty.
     */
    private EmpleadoVO elabora;
    private EmpleadoVO reviso;
    private EmpleadoVO empVO;
    /**
     * "1" selects the layout with the extra Dígito column: 14 columns instead of 13 in both the
     * header tables and the body. Any other value, including the empty string set for an empty
     * list, gives 13.
     */
    private String banderaDigito;
    /**
     * Six fonts built by Fuentes and read by position: index 2 for signature text, 3 for group
     * rows, 4 for detail rows and 5 for the white header labels.
     */
    private Font[] fonts = new Font[6];
    /**
     * True unless the input's footer flag is "0". It decides whether the signature table goes to
     * the page event and whether pegarFirmas runs.
     */
    private boolean banderaPie;

    public EjercicioPPtl() {
    }

    /**
     * Returns the finished PDF bytes in a new stream. Errors from creating the writer or opening
     * the document propagate to the caller, while failures in the later stamping passes are
     * swallowed and leave the last good bytes in place.
     */
    public ByteArrayOutputStream createPdf(Object object) throws Exception {
        datos = (EjercicioPObj) object;
        ArrayList arrayDatos = new ArrayList();
        String secretaria = "", direccion = "", titulo1 = "", titulo2 = "", titulo3 = "", imprimio = "";
        // Bottom margin: 120 points keeps the body above y = 120, clear of the signatures
        // pegarFirmas stamps from y 55 to 95. With the footer flag "0" it shrinks to 14, so the
        // table can run almost down to the footer text at y = 10.
        float pieH = 120;

        // Requires a non-null input whose footer flag is non-null; any value other than "0" turns
        // the signature footer on.
        if (datos.getBanderaPie().equals("0")) {
            banderaPie = false;
            pieH = 14;
        } else {
            banderaPie = true;
        }

        int numDatos = 0;
        if (object != null) {
            numDatos = datos.getEjercicioP().size();
        }

        // Only a non-empty list copies the titles, signers and digit flag. With an empty list the
        // titles stay empty strings, the signers are cleared and the flag becomes empty, which
        // yields the 13-column layout and an empty signature table.
        if (numDatos > 0 && datos != null) {
            secretaria = datos.getTitSecretaria();
            direccion = datos.getTitDireccion();
            titulo1 = datos.getTitTitulo1();
            titulo2 = datos.getTitTitulo2();
            titulo3 = datos.getTitTitulo3();
            imprimio = datos.getEmpleadoImprimio();
            elabora = datos.getElaboro();
            reviso = datos.getReviso();
            empVO = datos.getEmpVO();
            banderaDigito = datos.getBanderaDigito();
            System.out.println(banderaDigito);
            // Rows are copied in input order, and that is the order in which they appear in the
            // body table.
            for (int i = 0; i < numDatos; i++) {
                arrayDatos.add(datos.getEjercicioP().get(i));
            }
        } else {
            this.elabora = null;
            reviso = null;
            empVO = null;
            banderaDigito = "";
        }

        float pageNumX = 0, marginLeft = 0, marginRight = 0;

        Rectangle rectangulo = new Rectangle(2000, 2000, 2000, 2000);

        // Rotated letter gives a 792 by 612 point landscape page, with margins of left 20, right
        // 14, top 120 and the bottom value computed above.
        Document document = new Document(PageSize.LETTER.rotate(), 20, 14, 120, pieH);
        // Mirroring swaps the left and right margins between odd and even pages.
        document.setMarginMirroring(true);

        // The fonts must exist before FirmasE and the header builders below, which read them.
        Fuentes();

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        try {

            PdfPTable encabezadoT = null;
            PdfWriter writer = PdfWriter.getInstance(document, baos);

            // The header layout must match the body table built in Contenido, which tests the same
            // flag.
            if ("1".equals(banderaDigito)) {
                encabezadoT = getTablaContenidoConClave();
            } else {
                encabezadoT = getTablaContenidoSinDigito();
            }
            // Both branches register the same kind of event; only the signature table argument
            // differs, and it is null when the footer flag is "0".
            if (banderaPie) {
                EventosHeaderFooter eventos = new EventosHeaderFooter(
                        secretaria, direccion, titulo1, titulo2, titulo3, FirmasE(), encabezadoT, PageSize.LETTER.rotate(), "horizontal");
                writer.setPageEvent(eventos);
            } else {
                EventosHeaderFooter eventos = new EventosHeaderFooter(
                        secretaria, direccion, titulo1, titulo2, titulo3, null, encabezadoT, PageSize.LETTER.rotate(), "horizontal");
                writer.setPageEvent(eventos);
            }
            // The page event is registered before open, so it is in place when the first page
            // starts.
            document.open();

            CPInfoPDF(document);

            // Page-number x position: the LETTER height of 792 is the landscape width, so 792 / 2
            // - 20 = 376, near the middle of the page.
            pageNumX = PageSize.LETTER.getHeight() / 2 - 20;
            // Read after open so they reflect the document's margins: leftMargin() is 20 and
            // right() is 792 - 14 = 778, the edges used to place the footer texts.
            marginLeft = document.leftMargin();
            marginRight = document.right();
            
            Contenido(writer, document, arrayDatos);


        } catch (Exception e) {
            throw e;
        }

        // Closing writes the complete PDF into baos. The stamping passes below each reread those
        // bytes, so they must come after close.
        document.close();

        // Pass order is footer text, then page numbers, then signatures with encryption, so the
        // earlier passes read bytes that are not yet encrypted. Both text passes put their
        // baseline at 30 - 20 = 10 points from the bottom.
        setFooterPagina(baos, marginLeft, marginRight, 30, imprimio);
        setPageNumbers(baos, pageNumX, 30);
        if (banderaPie) {
            pegarFirmas(baos);
        }


        return baos;

    }

    /**
     * Every font uses family code 8, with sizes of 9, 10, 8, 7, 7 and 7 points; the last is bold
     * white for use on the colored header cells.
     */
    private void Fuentes() {
        fonts[0] = new Font(8, 9);
        fonts[1] = new Font(8, 10, Font.BOLDITALIC);
        fonts[2] = new Font(8, 8, Font.BOLD);
        fonts[3] = new Font(8, 7, Font.BOLD);
        fonts[4] = new Font(8, 7);
        fonts[5] = new Font(8, 7, Font.BOLD, new Color(255, 255, 255));
    }

    private void CPInfoPDF(Document document) {
        document.addTitle("ESTADO DEL EJERCICIO DEL PRESUPUESTO");
        document.addCreator("SECRETARIA DE ADMINISTRACIÓN");
        document.addAuthor("DIRECCIÓN DE RECURSOS FINANCIEROS");
    }

    /**
     * Returns a three-column table holding the Elaboró, Revisó and Vo.Bo. blocks, or an empty
     * three-column table when any signer is null. Any exception while building prints a message
     * and returns whatever cells were added so far.
     */
    public PdfPTable FirmasE() {
        PdfPTable table = new PdfPTable(3);
        String elab = "", revi = "", empvo = "";
        try {

            float gray = 0.9f;
            float[] widths2 = {3.3f, 3.4f, 3.3f};
            float[] bG = {0.01f, 1.2f};

            table.setWidths(widths2);
            table.setWidthPercentage(100);
            table.setHorizontalAlignment(Element.ALIGN_CENTER);

            if (elabora != null && reviso != null && empVO != null) {
                // Each full name joins title, first name and both surnames with single spaces; a
                // null part prints as "null" through string concatenation.
                elab = elabora.getTitulo() + " " + elabora.getNombre() + " " + elabora.getApellidoP() + " " + elabora.getApellidoM();
                revi = reviso.getTitulo() + " " + reviso.getNombre() + " " + reviso.getApellidoP() + " " + reviso.getApellidoM();
                empvo = empVO.getTitulo() + " " + empVO.getNombre() + " " + empVO.getApellidoP() + " " + empVO.getApellidoM();



                //Columna 1
                PdfPTable tableElab = new PdfPTable(1);
                // Each signer block is a one-column nested table stacking a label, the signature
                // image, the name and the position.
                PdfPCell cell = new PdfPCell(new Paragraph("Elaboró", fonts[2]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setBorder(0);
                tableElab.addCell(cell);

                // Image cell: a load failure is ignored, leaving an empty cell of fixed 30-point
                // height so the block keeps its shape. scaleToFit(3, 1) limits the image to 3 by 1
                // points.
                cell = new PdfPCell();
                try {
                    Image imga = Image.getInstance(elabora.geUrlFirma());
                    imga.scaleToFit(3, 1);
                    imga.setAlignment(imga.ALIGN_CENTER);
                    cell.addElement(imga);
                } catch (Exception e) {
                }

                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setPaddingTop(5f);
                cell.setFixedHeight(30f);
                cell.setBorder(0);
                tableElab.addCell(cell);

                Chunk subra = new Chunk(elab);
                subra.setFont(fonts[2]);

                Paragraph titulo = new Paragraph(subra);
                titulo.setAlignment(Element.ALIGN_CENTER);

                cell = new PdfPCell(titulo);
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setBorder(0);
                tableElab.addCell(cell);

                // The position text gets 40 points of padding on each side, so long titles wrap
                // inside the column.
                cell = new PdfPCell(new Paragraph(elabora.getPuesto(), fonts[2]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setBorder(0);
                cell.setPaddingLeft(40);
                cell.setPaddingRight(40);
                tableElab.addCell(cell);

                // The nested table becomes a borderless cell of the outer table.
                cell = new PdfPCell(tableElab);
                cell.setBorder(0);
                table.addCell(cell);

                //Columna 2
                PdfPTable tableSuper = new PdfPTable(1);
                cell = new PdfPCell(new Paragraph("Revisó", fonts[2]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setBorder(0);
                tableSuper.addCell(cell);


                cell = new PdfPCell();
                try {
                    Image imgb = Image.getInstance(reviso.geUrlFirma());
                    imgb.scaleToFit(3, 1);
                    imgb.setAlignment(imgb.ALIGN_CENTER);
                    cell.addElement(imgb);
                } catch (Exception e) {
                }

                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setPaddingTop(5f);
                cell.setBorder(0);
                cell.setFixedHeight(30f);
                tableSuper.addCell(cell);

                subra = new Chunk(revi);
                subra.setFont(fonts[2]);

                titulo = new Paragraph(subra);
                titulo.setAlignment(Element.ALIGN_CENTER);

                cell = new PdfPCell(titulo);
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setBorder(0);
                tableSuper.addCell(cell);

                cell = new PdfPCell(new Paragraph(reviso.getPuesto(), fonts[2]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setBorder(0);
                cell.setPaddingLeft(40);
                cell.setPaddingRight(40);
                tableSuper.addCell(cell);

                cell = new PdfPCell(tableSuper);
                cell.setBorder(0);
                table.addCell(cell);

                //Columna 3 ("Vo.Bo.") 
                PdfPTable tableAuto = new PdfPTable(1);
                cell = new PdfPCell(new Paragraph("Vo.Bo.", fonts[2]));
                cell.setBorder(0);
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                tableAuto.addCell(cell);

                cell = new PdfPCell();
                try {
                    Image imgc = Image.getInstance(empVO.geUrlFirma());
                    imgc.scaleToFit(3, 1);
                    imgc.setAlignment(imgc.ALIGN_CENTER);
                    cell.addElement(imgc);
                } catch (Exception e) {
                }
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setPaddingTop(5f);
                cell.setFixedHeight(30f);
                cell.setBorder(0);
                tableAuto.addCell(cell);

                subra = new Chunk(empvo);
                subra.setFont(fonts[2]);
                titulo = new Paragraph(subra);
                titulo.setAlignment(Element.ALIGN_CENTER);
                cell = new PdfPCell(titulo);
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setBorder(0);
                tableAuto.addCell(cell);

                cell = new PdfPCell(new Paragraph(empVO.getPuesto(), fonts[2]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setBorder(0);
                cell.setPaddingLeft(40);
                cell.setPaddingRight(40);
                tableAuto.addCell(cell);

                cell = new PdfPCell(tableAuto);
                cell.setBorder(0);
                cell.setColspan(2);
                table.addCell(cell);

            }
        } catch (Exception e) {
            System.out.println("Error en firmas");
        }
        return table;

    }

    /**
     * Loads an image from a URL scaled to 10 percent, returning null if loading fails; the result
     * of Resources.getInstance() is not kept.
     */
    public static Image imagen(String url) {
        Image img = null;
        try {
            Resources.getInstance();
            img = Image.getInstance(url);
            img.scalePercent(10f);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return img;
    }

    /**
     * Stamps each page with up to three signature images, sets encryption that permits printing,
     * then replaces baos with the result. An exception outside imagenFirma, such as a null signer
     * or URL, is caught before baos is reset, so neither signatures nor encryption are applied.
     */
    public void pegarFirmas(ByteArrayOutputStream baos) {
        try {
            System.out.println("ENTRO EN IMPRIMIR FIRMAS");
            System.out.println("ENTRO EN IMPRIMIR FIRMAS");
            PdfReader reader = new PdfReader(baos.toByteArray());
            String firma;
            System.out.println("Genera el reader");
            ByteArrayOutputStream sellado = new ByteArrayOutputStream();
            PdfStamper stamper = new PdfStamper(reader, sellado);
            // Null user and owner passwords with ALLOW_PRINTING and 128-bit AES: the file opens
            // without a password but its other permissions are restricted.
            stamper.setEncryption(null, null, PdfWriter.ALLOW_PRINTING, PdfWriter.ENCRYPTION_AES_128);
            int j = reader.getNumberOfPages();
            System.out.println(" Numero de paginas:" + j);
            // Stamper pages are numbered from 1 through the page count inclusive.
            for (int i = 1; i <= j; i++) {

                firma = datos.getElaboro().geUrlFirma();
                System.out.println(i + " " + firma);
                // A URL must be longer than one character to be drawn; shorter ones skip that
                // signer on every page.
                if (firma.length() > 1) {
                    // Fixed positions at x 80, 338 and 588, all at y 55, spread the three images
                    // across the bottom of each landscape page, below the 120-point bottom margin.
                    imagenFirma(stamper, firma, 80, 55, i);
                }

                firma = datos.getReviso().geUrlFirma();

                if (firma.length() > 1) {
                    imagenFirma(stamper, firma, 338, 55, i);
                }

                firma = datos.getEmpVO().geUrlFirma();

                if (firma.length() > 1) {
                    imagenFirma(stamper, firma, 588, 55, i);
                }
            }

            // Close first so that sellado holds the full stamped file; only then is baos cleared
            // and refilled.
            stamper.close();
            baos.reset();
            sellado.writeTo(baos);
            reader.close();
        } catch (Exception ex) {
            System.out.println("Error" + ex.toString());
        }
    }

    /**
     * Draws one image onto the under-content layer of a page, so it sits beneath the page's own
     * content. Errors are printed and that page is left as it was.
     */
    private static void imagenFirma(PdfStamper stamper, String imgUrl, int x, int y, int pag) {

        try {
            System.out.println("Entro en la funcion imagenFirma");
            PdfContentByte cb = stamper.getUnderContent(pag);
            PdfGState gstate = new PdfGState();
            gstate.setFillOpacity(1.0f);
            gstate.setStrokeOpacity(1.0f);
            Image image = Image.getInstance(imgUrl);
            // saveState and restoreState keep the opacity setting from leaking into the rest of
            // the page content.
            cb.saveState();
            cb.setGState(gstate);
            // The transform 120, 0, 0, 40 draws the image at exactly 120 by 40 points whatever its
            // pixel size, with its lower-left corner at x, y. For example, x 80 and y 55 cover 80
            // to 200 horizontally and 55 to 95 vertically.
            cb.addImage(image, 120, 0, 0, 40, x, y);
            cb.restoreState();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("S" + e.toString() + "S");
        }
    }

    /**
     * Writes a page label on each page's over-content at pageNumX and pageNumY - 20, which is 376
     * and 10 for the values createPdf passes. Any exception is swallowed, and baos changes only
     * after the stamper closes.
     */
    private void setPageNumbers(ByteArrayOutputStream baos, float pageNumX, float pageNumY) {
        try {
            PdfReader reader = new PdfReader(baos.toByteArray());
            ByteArrayOutputStream sellado = new ByteArrayOutputStream();
            PdfStamper stamper = new PdfStamper(reader, sellado);
            BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, BaseFont.NOT_EMBEDDED);

            PdfContentByte over;
            // j is the total page count, so page 2 of a five-page file reads "Página 2 de 5".
            int j = reader.getNumberOfPages();
            for (int i = 1; i <= j; i++) {
                over = stamper.getOverContent(i);
                over.beginText();
                over.setFontAndSize(bf, 8);
                over.setTextMatrix(pageNumX, pageNumY - 20);
                over.showText("Página " + i + " de " + j);
                over.endText();
            }

            stamper.close();
            baos.reset();
            sellado.writeTo(baos);
            reader.close();
        } catch (Exception e) {
        }
    }

    /**
     * Stamps the print date at the left and the line naming who printed at the right of every
     * page, at y - 20. The current date is formatted as dd/MM/yyyy, and any exception is
     * swallowed, leaving baos as it was.
     */
    private void setFooterPagina(ByteArrayOutputStream baos, float marginLeft, float marginRight, float y, String imprimio) {
        try {
            Rectangle rectangulo = new Rectangle(PageSize.A4.getRight(72), PageSize.A4.getTop(72));
            PdfReader reader = new PdfReader(baos.toByteArray());
            ByteArrayOutputStream sellado = new ByteArrayOutputStream();
            PdfStamper stamper = new PdfStamper(reader, sellado);

            // The date is taken once, so every page shows the same day even if stamping crosses
            // midnight.
            Date fecha = new Date();
            SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");

            BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, BaseFont.NOT_EMBEDDED);
            PdfContentByte over;

            String quienIm = "IMPRIMIÓ:  " + imprimio;
            // The width is measured once, outside the loop, because the text is identical on every
            // page.
            float tamQuien = bf.getWidthPoint(quienIm, 10);

            // Alinea el texto de quien imprimió contra el margen derecho
            float posQuien = marginRight - tamQuien;

            int j = reader.getNumberOfPages();
            for (int i = 1; i <= j; i++) {
                over = stamper.getOverContent(i);
                over.beginText();
                over.setFontAndSize(bf, 8);
                // The left text starts at the left margin value passed in, which is 20 from
                // createPdf.
                over.setTextMatrix(marginLeft, y - 20);
                over.showText("FECHA DE IMPRESIÓN: " + formato.format(fecha));
                over.endText();

                over.beginText();
                over.setFontAndSize(bf, 8);
                over.setTextMatrix(posQuien, y - 20);
                over.showText(quienIm);
                over.endText();
            }

            stamper.close();
            baos.reset();
            sellado.writeTo(baos);
            reader.close();
        } catch (Exception ex) {
        }
    }

    /**
     * Builds the whole body as one table and adds it with a single document.add. The column count
     * and widths repeat those of the chosen header table, so body and header columns line up.
     * Exceptions are swallowed, so a failure leaves the body out.
     */
    private void Contenido(PdfWriter writer, Document document, ArrayList arrayDatos) {
        EjercicioP ejerAux = new EjercicioP();
        try {
            PdfPTable table = null;
            float gray = 0.9f;

            // Widths are relative. With 14 columns they sum to 9.1, so each key column gets 0.3 /
            // 9.1, about 3.3 percent of the table width; widths1 drops the 0.4 Dígito entry and
            // sums to 8.7.
            float[] widths2 = {0.3f, 0.3f, 0.3f, 0.3f, 0.4f, 0.8f, 0.9f, 0.9f, 0.8f, 0.8f, 0.9f, 0.8f, 0.8f, 0.8f};
            float[] widths1 = {0.3f, 0.3f, 0.3f, 0.3f, 0.8f, 0.9f, 0.9f, 0.8f, 0.8f, 0.9f, 0.8f, 0.8f, 0.8f};
            if ("1".equals(banderaDigito)) {
                System.out.println("Entro a llenar bandera");
                table = new PdfPTable(14);
                table.setWidths(widths2);

            } else {
                System.out.println("Entro a llenar sin bandera");
                table = new PdfPTable(13);
                table.setWidths(widths1);
            }

            table.setWidthPercentage(100);
            float[] bG = {0.5f, 1.2f, 0.0f};

            // Each item appends exactly one row's worth of cells.
            if (arrayDatos.size() > 0) {
                for (int i = 0; i < arrayDatos.size(); i++) {
                    ejerAux = (EjercicioP) arrayDatos.get(i);
                    setLLenadoTabla(table, ejerAux);

                }
            }
            document.add(table);


        } catch (Exception ex) {
        }

    }

    /**
     * Appends one row to table: either key cells or one spanning label, then nine value cells. The
     * counts work out exactly, 5 + 9 = 14 with the digit flag and 4 + 9 = 13 without it, so each
     * call leaves the table at a row boundary. Exceptions are swallowed, which can leave a partial
     * row.
     */
    public void setLLenadoTabla(PdfPTable table, EjercicioP dato) {
        float[] bG = {0.5f, 1.2f, 0.0f};
        Font font = null;
        float gray = 1;
        String encabezado = "";
        Color color = new Color(255, 255, 255);

        try {


            // Estado "0" marks a detail row; any other value, including null, takes the group or
            // total path.
            if ("0".equals(dato.getEstado())) {

                // Detail rows use the 7-point regular font and keep the white background set above
                // for their value cells.
                font = fonts[4];

                /*****************************************************************
                 *  Lllenado columnas de la primera tabla de proyectos individuales
                 * ***************************************************************/
                //Celda Proyecto
                PdfPCell cell = new PdfPCell(new Paragraph(dato.getProy(), font));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setBorderWidth(bG[1]);
                cell.setPaddingTop(2f);
                cell.setVerticalAlignment(Element.ALIGN_CENTER);
                table.addCell(cell);

                //Celda LEA
                cell = new PdfPCell(new Paragraph(dato.getLEA(), font));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setBorderWidth(bG[1]);
                cell.setPaddingTop(2f);
                cell.setVerticalAlignment(Element.ALIGN_CENTER);
                table.addCell(cell);

                //Celda PDA
                cell = new PdfPCell(new Paragraph(dato.getPartida(), font));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setBorderWidth(bG[1]);
                cell.setPaddingTop(2f);
                cell.setVerticalAlignment(Element.ALIGN_CENTER);
                table.addCell(cell);

                //Celda ACT
                cell = new PdfPCell(new Paragraph(dato.getAE(), font));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setBorderWidth(bG[1]);
                cell.setPaddingTop(2f);
                cell.setVerticalAlignment(Element.ALIGN_CENTER);
                table.addCell(cell);

                //Celda Digito
                if ("1".equals(banderaDigito)) {
                    cell = new PdfPCell(new Paragraph(dato.getDigito(), font));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setBorderWidth(bG[1]);
                    cell.setPaddingTop(2f);
                    cell.setVerticalAlignment(Element.ALIGN_CENTER);
                    table.addCell(cell);
                }


            } else {
                // The shade defaults to 0.95 gray with the project text as label. Estado "2"
                // darkens it to 0.87, and "3" replaces the label with "Total" at 0.78.
                color = new GrayColor(0.95f);
                encabezado = dato.getProy();

                if ("2".equals(dato.getEstado())) {
                    color = new GrayColor(0.87f);
                }

                if ("3".equals(dato.getEstado())) {
                    encabezado = "Total";
                    color = new GrayColor(0.78f);
                }

                font = fonts[3];

                PdfPCell cell = new PdfPCell(new Paragraph(encabezado, font));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setBorderWidth(bG[1]);
                cell.setPaddingTop(4f);
                // The label spans every key column, 5 with the Dígito column and 4 without it, so
                // the value cells land under the same headers as in detail rows.
                if ("1".equals(banderaDigito)) {
                    cell.setColspan(5);
                } else {
                    cell.setColspan(4);
                }

                cell.setVerticalAlignment(Element.ALIGN_CENTER);
                //Color de la fila
                cell.setBackgroundColor(color);
                table.addCell(cell);
            }

            /*************************************************
             *  Lllenado de la parte de PRESUP EJERCIDO
             * ***********************************************/


            //Columna 1 (origAutorizado)
            PdfPCell cell = new PdfPCell(new Paragraph(dato.getOrigAutorizado(), font));
            // The nine value cells follow the header order: getOrigAutorizado through
            // getComprometido, then getPendientePago, getPago and getTotal under the composite
            // header, then getPorEjercer. Every cell uses the row's font and background.
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(bG[1]);
            cell.setPaddingTop(4f);
            cell.setVerticalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(color);
            table.addCell(cell);

            //Columna 2 (ampPresup)
            cell = new PdfPCell(new Paragraph(dato.getAmpPresup(), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(bG[1]);
            cell.setPaddingTop(4f);
            cell.setVerticalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(color);
            table.addCell(cell);

            //Columna 3 (redPresup)
            cell = new PdfPCell(new Paragraph(dato.getRedPresup(), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(bG[1]);
            cell.setPaddingTop(4f);
            cell.setVerticalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(color);
            table.addCell(cell);

            //Columna 4 (modAutor)
            cell = new PdfPCell(new Paragraph(dato.getModAutor(), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(bG[1]);
            cell.setPaddingTop(4f);
            cell.setVerticalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(color);
            table.addCell(cell);

            //Columna 5 (comprometido)
            cell = new PdfPCell(new Paragraph(dato.getComprometido(), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(bG[1]);
            cell.setPaddingTop(4f);
            cell.setVerticalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(color);
            table.addCell(cell);

            //Columna 6 (pendientePago)
            cell = new PdfPCell(new Paragraph(dato.getPendientePago(), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(bG[1]);
            cell.setPaddingTop(4f);
            cell.setVerticalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(color);
            table.addCell(cell);

            //Columna 7 (pago)
            cell = new PdfPCell(new Paragraph(dato.getPago(), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(bG[1]);
            cell.setPaddingTop(4f);
            cell.setVerticalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(color);
            table.addCell(cell);

            //Columna 8 (total)
            cell = new PdfPCell(new Paragraph(dato.getTotal(), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(bG[1]);
            cell.setPaddingTop(4f);
            cell.setVerticalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(color);
            table.addCell(cell);

            //Columna 9 (porEjercer)
            cell = new PdfPCell(new Paragraph(dato.getPorEjercer(), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(bG[1]);
            cell.setPaddingTop(4f);
            cell.setVerticalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(color);
            table.addCell(cell);


        } catch (Exception ex) {
        }


    }

    /**
     * Header row for the 14-column layout. The loop walks 12 labels and replaces index 10 with the
     * nested getPresupEjerc table spanning 3 columns, so 11 single cells plus 3 fill exactly 14
     * columns. A DocumentException is swallowed and the table is returned as built.
     */
    public PdfPTable getTablaContenidoConClave() {
        PdfPTable table = new PdfPTable(14);
        float gray = 0.9f;
        float[] widths2 = {0.3f, 0.3f, 0.3f, 0.3f, 0.4f, 0.8f, 0.9f, 0.9f, 0.8f, 0.8f, 0.9f, 0.8f, 0.8f, 0.8f};
        String[] datos = {"Proy", "LEA", "PDA", "Act", "Dígito", "Asignación notificada por la DPyP", "Ampliaciones Presupuestarias", "Reducciones Presupuestarias", "Modificado Autorizado", "Comprometido", "Presupuesto Ejercido Devengado", "Por Ejercer"};
        float[] bG = {0.5f, 1.2f, 0.0f};
        try {

            table.setWidths(widths2);
            table.setSpacingBefore(20f);
            PdfPCell cell;
            table.setWidthPercentage(100);
            table.setHorizontalAlignment(table.ALIGN_RIGHT);
            for (int d = 0; d < 12; d++) {
                // At index 10 the composite table takes the place of a single label cell;
                // getPresupEjerc supplies its own title.
                if (d == 10) {
                    // Encabezado compuesto que ocupa tres columnas
                    cell = new PdfPCell(getPresupEjerc());
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setBorderWidth(bG[1]);
                    cell.setColspan(3);
                    cell.setBackgroundColor(new Color(140, 33, 49));
                    table.addCell(cell);
                    continue;
                }

                cell = new PdfPCell(new Paragraph(datos[d], fonts[5]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setBorderWidth(bG[1]);
                // Background RGB 140, 33, 49 with white fonts[5] text is the same pair
                // getPresupEjerc uses, so the header reads as one band.
                cell.setBackgroundColor(new Color(140, 33, 49));
                cell.setVerticalAlignment(Element.ALIGN_CENTER);
                if ((d >= 0 && d < 5) || d == 9 || d == 11) {
                    cell.setPaddingTop(6f);
                } else {
                    cell.setPaddingTop(3f);

                }
                table.addCell(cell);

            }

        } catch (DocumentException ex) {
        }

        return table;
    }

    /**
     * Same as getTablaContenidoConClave without the Dígito label. It has 11 labels with index 9
     * replaced by the 3-column composite, so 10 + 3 = 13 columns.
     */
    public PdfPTable getTablaContenidoSinDigito() {
        PdfPTable table = new PdfPTable(13);
        float gray = 0.9f;
        float[] widths2 = {0.3f, 0.3f, 0.3f, 0.3f, 0.8f, 0.9f, 0.9f, 0.8f, 0.8f, 0.9f, 0.8f, 0.8f, 0.8f};
        String[] datos = {"Proy", "LEA", "PDA", "Act", "Asignación notificada por la DPyP", "Ampliaciones Presupuestarias", "Reducciones Presupuestarias", "Modificado Autorizado", "Comprometido", "Presupuesto Ejercido Devengado", "Por Ejercer"};
        float[] bG = {0.5f, 1.2f, 0.0f};
        try {

            table.setWidths(widths2);
            table.setSpacingBefore(20f);
            PdfPCell cell;
            table.setWidthPercentage(100);
            table.setHorizontalAlignment(table.ALIGN_RIGHT);
            for (int d = 0; d < 11; d++) {
                if (d == 9) {
                    // Encabezado compuesto que ocupa tres columnas
                    cell = new PdfPCell(getPresupEjerc());
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setBorderWidth(bG[1]);
                    cell.setColspan(3);
                    cell.setBackgroundColor(new Color(140, 33, 49));
                    table.addCell(cell);
                    continue;
                }

                cell = new PdfPCell(new Paragraph(datos[d], fonts[5]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setBorderWidth(bG[1]);
                cell.setBackgroundColor(new Color(140, 33, 49));
                cell.setVerticalAlignment(Element.ALIGN_CENTER);
                // The padding indices sit one lower than in the digit layout, because there is one
                // key column fewer.
                if ((d >= 0 && d < 4) || d == 8 || d == 10) {
                    cell.setPaddingTop(5f);
                } else {
                    cell.setPaddingTop(3f);
                }
                table.addCell(cell);

            }

        } catch (DocumentException ex) {
        }

        return table;
    }

    /**
     * Nested three-column header: a title row spanning all three columns, then Pendiente de Pago,
     * Pagado and Total, which sit over the getPendientePago, getPago and getTotal cells of each
     * body row. Any exception is swallowed and the table is returned as built so far.
     */
    public PdfPTable getPresupEjerc() {
        PdfPTable tabla = new PdfPTable(3);
        float[] widths2 = {3.6f, 3.2f, 3.2f};
        try {
            tabla.setWidths(widths2);
            PdfPCell cell = new PdfPCell(new Paragraph("Presupuesto Ejercido Devengado", fonts[5]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(1.2f);
            cell.setBackgroundColor(new Color(140, 33, 49));
            cell.setColspan(3);
            cell.setVerticalAlignment(Element.ALIGN_RIGHT);
            tabla.addCell(cell);

            //Pendiente de Pago
            cell = new PdfPCell(new Paragraph("Pendiente de Pago", fonts[5]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(1.2f);
            cell.setBackgroundColor(new Color(140, 33, 49));
            cell.setVerticalAlignment(Element.ALIGN_RIGHT);
            tabla.addCell(cell);

            //Pagado
            cell = new PdfPCell(new Paragraph("Pagado", fonts[5]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(1.2f);
            cell.setBackgroundColor(new Color(140, 33, 49));
            cell.setVerticalAlignment(Element.ALIGN_RIGHT);
            tabla.addCell(cell);

            //Total
            cell = new PdfPCell(new Paragraph("Total", fonts[5]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(1.2f);
            cell.setBackgroundColor(new Color(140, 33, 49));
            cell.setVerticalAlignment(Element.ALIGN_RIGHT);
            tabla.addCell(cell);

        } catch (Exception ex) {
        }
        return tabla;

    }
}
