/*
 * Renders a landscape legal-size budget execution report as an in-memory PDF from an
 * EjercicioPartGlobalPObj, with titles, one table row per item and an optional signature footer.
 * createPdf copies the titles, the signers and the banderaDigito layout code into fields. It
 * builds a column header with one of three getTablaContenido methods and hands it, with the
 * FirmasE signature table, to an EventosHeaderFooter page event, then writes the rows through
 * Contenido and setLLenadoTabla. After the document closes, stamping passes reread the bytes to
 * add the print date, printer, page numbers and, when the footer is on, signature images and
 * encryption. Each pass writes its result back into the same buffer.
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
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EjercicioPartGlobalP;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EjercicioPartGlobalPObj;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Implements PdfBuilder through createPdf, while the page header and footer come from the
 * EventosHeaderFooter instance that createPdf registers. Each call stores its report data in
 * instance fields, so one instance should not build two reports at the same time.
 */
public class EjercicioPartidaGlobalPPtlOf extends PdfPageEventHelper implements PdfBuilder {

    /**
     * Set by createPdf and read again later by FirmasE and pegarFirmas, so it must stay assigned
     * until the signature pass finishes.
     */
    private EjercicioPartGlobalPObj datos;//Los datos del reporte
    private EmpleadoVO elabora;//empleado que elabora
    private EmpleadoVO reviso;//empleado que revisa
    private EmpleadoVO empVO;//autoriza
    /**
     * Layout code from getBanderaDigito. "1" gives partida, digit and description columns, "2"
     * drops the digit, and "3" shows only the budget key. Any other value, including the "" set
     * for an empty report, matches no layout.
     */
    private String tipoEncabezado;
    private Font[] fonts = new Font[6];//Colección de fuentes que se van a ocupar     
    private boolean banderaPie;//Esta bandera nos sirve para quitar las firmas del reporte

    /**
     * Lays out the page and the header, writes the rows, then runs the stamping passes in this
     * order: print date and printer, page numbers, then signatures. Signatures run last because
     * that pass also applies encryption. Errors while writing the content are printed and
     * passed on to the caller.
     */
    @Override
    public ByteArrayOutputStream createPdf(Object object) throws Exception {

        // The argument must be a non-null EjercicioPartGlobalPObj, because the cast and the
        // getBanderaPie call below use it without a check.
        datos = (EjercicioPartGlobalPObj) object;

        ArrayList arrayDatos = new ArrayList();

        String secretaria = "", direccion = "", titulo1 = "", titulo2 = "", titulo3 = "", imprimio = "";

        // Bottom margin in points reserved for the footer. 120 leaves room for the signature
        // block, and the "0" flag shrinks it to 14 because no signatures are drawn.
        float pieH = 120;

        // A null getBanderaPie throws here, before any PDF work begins, and any value other than
        // "0" turns the footer on.
        if (datos.getBanderaPie().equals("0")) {//esta bandera dice si el reporte debera de mostrar el pie de página o no
            banderaPie = false;
            pieH = 14;
        } else {
            banderaPie = true;
        }
        // numDatos stays 0 for an empty item list, which sends control to the else branch that
        // clears the signers and the layout code.
        int numDatos = 0;
        if (object != null) {
            numDatos = datos.getEjercicioPartGlobalP().size();
        }
        System.out.println("banderaDigito_______________");
        if (numDatos > 0 && datos != null) {
            //headers
            secretaria = datos.getTitSecretaria();
            direccion = datos.getTitDireccion();
            titulo1 = datos.getTitTitulo1();
            titulo2 = datos.getTitTitulo2();
            titulo3 = datos.getTitTitulo3();
            imprimio = datos.getEmpleadoImprimio();
            //footers
            this.elabora = datos.getElaboro();
            this.reviso = datos.getReviso();
            this.empVO = datos.getEmpVO();

            // Chooses the column layout used by both the header table and the body rows. The two
            // must agree because their widths are built to line up column for column.
            tipoEncabezado = datos.getBanderaDigito();
            System.out.println(tipoEncabezado);
            // Copies the items in order into the raw list that Contenido walks, so row order in
            // the PDF follows the order returned by getEjercicioPartGlobalP.
            for (int i = 0; i < numDatos; i++) {
                arrayDatos.add(datos.getEjercicioPartGlobalP().get(i));
            }
        } else {
            // With no items the signers are cleared, so FirmasE builds a table with no cells, and
            // the empty layout code leaves Contenido with no body table to fill.
            elabora = null;
            reviso = null;
            empVO = null;
            tipoEncabezado="";
        }
        float x = 0, x2 = 0, x3 = 0;

        // Legal paper rotated to landscape is 1008 by 612 points. The margins are 20 on the left,
        // 14 on the right, 125 at the top for the page-event header and pieH at the bottom.
        Document document = new Document(PageSize.LEGAL.rotate(), 20, 14, 125, pieH);
        // With mirroring, even pages swap the left and right margins, so the 20-point and 14-point
        // margins alternate sides.
        document.setMarginMirroring(true);//Reflejar los margenes
        // Fills the fonts array now, because the header tables and FirmasE, built next, read
        // fonts[2] and fonts[5].
        Fuentes();

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        try {
            PdfPTable encabezadoT = null;
            // The writer is bound to the document before open so that the page event and all
            // content are written into baos.
            PdfWriter writer = PdfWriter.getInstance(document, baos);
            // The three checks exclude one another. If none matches, encabezadoT stays null and
            // the page event receives no column header.
            if ("1".equals(tipoEncabezado)) {
                encabezadoT = getTablaContenidoConDigito();
            }
            if ("2".equals(tipoEncabezado)) {
                encabezadoT = getTablaContenidoSinDigito();
            }
            if ("3".equals(tipoEncabezado)) {//Llave presupuestaria
                encabezadoT = getTablaContenidoConClave();
            }
            //Header footer
            if (banderaPie) {
                writer.setPageEvent(new EventosHeaderFooter(secretaria, direccion, titulo1, titulo2, titulo3, FirmasE(), encabezadoT, PageSize.LEGAL.rotate(), "horizontal"));
            } else {
                writer.setPageEvent(new EventosHeaderFooter(secretaria, direccion, titulo1, titulo2, titulo3, null, encabezadoT, PageSize.LEGAL.rotate(), "horizontal"));
            }
            // Opening starts the first page, and the metadata and rows are added only after this.
            document.open();
            CPInfoPDF(document);//Metadatos del documento
            Contenido(writer, document, arrayDatos);//Genera el contenido
        } catch (Exception e) {
            System.out.println("banderaDigito_______________444444");
            System.out.println(e);
            throw e;
        }
        // Closing completes the PDF bytes in baos. Each pass below needs a complete file because
        // it rereads those bytes with PdfReader.
        document.close();

        // Horizontal start of the page-number text: 1008 / 2 - 20 = 484 points, a little left of
        // the centre of the 1008-point landscape width.
        x = PageSize.LEGAL.getHeight() / 2 - 20;
        // Left and right edges of the text area, used for the date and printer line. With the
        // unmirrored margins they are 20 and 1008 - 14 = 994.
        x2 = document.leftMargin();
        x3 = document.right();

        //Se asigana el folio en todas las hojas del documento
        setFooterPagina(baos, x2, x3, 30, imprimio);
        setPageNumbers(baos, x, 30);

        // Signature images are stamped only when the footer flag is on, so a report with the flag
        // "0" is also returned unencrypted.
        if (banderaPie) {
            pegarFirmas(baos);
        }

        return baos;
    }

    /**
     * Builds the six fonts by index. Index 0 is size 9; 1 is size 10 bold italic; 2 is size 8 bold
     * for signature text; 3 is size 7 bold for group rows; 4 is size 7 for detail rows; 5 is size
     * 7 bold white for text on the dark red header background.
     */
    private void Fuentes() {
        fonts[0] = new Font(8, 9);
        fonts[1] = new Font(8, 10, Font.BOLDITALIC);
        fonts[2] = new Font(8, 8, Font.BOLD);
        fonts[3] = new Font(8, 7, Font.BOLD);//barra
        fonts[4] = new Font(8, 7);//Las celdas con digito y/o partida
        fonts[5] = new Font(8, 7, Font.BOLD, new Color(255, 255, 255));
    }

    /**
     * Writes fixed title, creator and author strings into the PDF document information; nothing
     * from the data object is used.
     */
    private void CPInfoPDF(Document document) {
        document.addTitle("ESTADO DEL EJERCICIO DEL PRESUPUESTO");
        document.addCreator("SECRETARIA DE ADMINISTRACIÓN");
        document.addAuthor("DIRECCIÓN DE RECURSOS FINANCIEROS");
    }

    /**
     * Builds the three-column signature block for the page footer from the elabora, reviso and
     * empVO fields, so createPdf must set them first. Each signer gets a nested one-column table
     * holding a role label, a 30-point image cell loaded from geUrlFirma, the full name and the
     * position. If any signer is null, the table comes back with no cells. Errors are printed, and
     * whatever was built is still returned.
     */
    public PdfPTable FirmasE() {
        PdfPTable table = new PdfPTable(3);
        //Nombres
        String elab = "", revi = "", empvo = "";

        try {
            float grayColor = (float) 0.9;
            // Relative column widths summing to 10, giving 33%, 34% and 33% of the available
            // width.
            float widths2[] = {3.3f, 3.4f, 3.3f};
            float bG[] = {0.01f, 1.2f};

            // setWidths throws if the array length differs from the three columns, and the catch
            // below would report that as "Error en firmas".
            table.setWidths(widths2);
            table.setWidthPercentage(100);
            table.setHorizontalAlignment(Element.ALIGN_CENTER);

            // A name is the title, given name and both surnames (getApellidoP, getApellidoM)
            // joined by single spaces. All three signers must be present or no name is built.
            if (elabora != null && reviso != null && empVO != null) {//se crean cadenas con informacion completa
                elab = new StringBuffer().append(elabora.getTitulo()).append(" ").append(elabora.getNombre()).append(" ").append(elabora.getApellidoP()).append(" ").append(elabora.getApellidoM()).toString();
                revi = new StringBuffer().append(reviso.getTitulo()).append(" ").append(reviso.getNombre()).append(" ").append(reviso.getApellidoP()).append(" ").append(reviso.getApellidoM()).toString();
                empvo = new StringBuffer().append(empVO.getTitulo()).append(" ").append(empVO.getNombre()).append(" ").append(empVO.getApellidoP()).append(" ").append(empVO.getApellidoM()).toString();

                PdfPTable tableElab = new PdfPTable(1);
                // With signers present but an empty item list, the else branch adds one empty cell
                // instead of the three signer columns.
                if (!datos.getEjercicioPartGlobalP().isEmpty()) {
                    PdfPCell cell;
                    cell = new PdfPCell(new Paragraph("Elaboró", fonts[2]));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setBorder(Rectangle.NO_BORDER);
                    tableElab.addCell(cell);

                    cell = new PdfPCell();
                    try {
                        // A failed image load is swallowed and leaves the cell blank, and the
                        // fixed 30-point height keeps the block the same size either way.
                        Image imga = Image.getInstance(elabora.geUrlFirma());
                        imga.scaleToFit(3, 1);
                        imga.setAlignment(Image.ALIGN_CENTER);
                        cell.addElement(imga);
                    } catch (Exception exc2) {
                    }

                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setPaddingTop(5);
                    cell.setFixedHeight(30);
                    cell.setBorder(Rectangle.NO_BORDER);
                    tableElab.addCell(cell);

                    Chunk subra = new Chunk(elab);
                    subra.setFont(fonts[2]);
                    Paragraph titulo = new Paragraph(subra);
                    titulo.setAlignment(Element.ALIGN_CENTER);
                    cell = new PdfPCell(titulo);
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setBorder(Rectangle.NO_BORDER);
                    tableElab.addCell(cell);

                    cell = new PdfPCell(new Paragraph(elabora.getPuesto(), fonts[2]));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setBorder(Rectangle.NO_BORDER);
                    // The 40-point side padding narrows the position text so that long job titles
                    // wrap inside the column.
                    cell.setPaddingLeft(40);
                    cell.setPaddingRight(40);
                    tableElab.addCell(cell);

                    //inserta una tabla a la tabla principal
                    cell = new PdfPCell(tableElab);
                    cell.setBorder(Rectangle.NO_BORDER);
                    table.addCell(cell);

                    // The reviewer column repeats the same four-cell layout under the "Revisó"
                    // label.
                    PdfPTable tableSuper = new PdfPTable(1);
                    cell = new PdfPCell(new Paragraph("Revisó", fonts[2]));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setBorder(Rectangle.NO_BORDER);
                    tableSuper.addCell(cell);

                    //Imagen
                    cell = new PdfPCell();
                    try {
                        Image imgb = Image.getInstance(reviso.geUrlFirma());
                        imgb.scaleToFit(3, 1);//Se le aplicaran las mismas dimensiones a todas las imagenes de la tabla
                        imgb.setAlignment(Image.ALIGN_CENTER);
                        cell.addElement(imgb);
                    } catch (Exception exc3) {
                    }

                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setPaddingTop(5);
                    cell.setBorder(Rectangle.NO_BORDER);
                    cell.setFixedHeight(30);
                    tableSuper.addCell(cell);

                    subra = new Chunk(revi);
                    subra.setFont(fonts[2]);
                    titulo = new Paragraph(subra);
                    titulo.setAlignment(Element.ALIGN_CENTER);
                    cell = new PdfPCell(titulo);
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setBorder(Rectangle.NO_BORDER);
                    tableSuper.addCell(cell);

                    cell = new PdfPCell(new Paragraph(reviso.getPuesto(), fonts[2]));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setBorder(Rectangle.NO_BORDER);
                    cell.setPaddingLeft(40);
                    cell.setPaddingRight(40);
                    tableSuper.addCell(cell);

                    //inserta una tabla a la tabla principal
                    cell = new PdfPCell(tableSuper);
                    cell.setBorder(Rectangle.NO_BORDER);
                    table.addCell(cell);

                    // The third column, labelled "Vo.Bo.", uses the same layout with the empVO
                    // data.
                    PdfPTable tableAuto = new PdfPTable(1);
                    cell = new PdfPCell(new Paragraph("Vo.Bo.", fonts[2]));
                    cell.setBorder(Rectangle.NO_BORDER);
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    tableAuto.addCell(cell);

                    //Imagen
                    cell = new PdfPCell();
                    try {
                        Image imgc = Image.getInstance(empVO.geUrlFirma());
                        imgc.scaleToFit(3, 1);//Se le aplicaran las mismas dimensiones a todas las imagenes de la tabla
                        imgc.setAlignment(Image.ALIGN_CENTER);
                        cell.addElement(imgc);
                    } catch (Exception exc4) {
                    }

                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setPaddingTop(5);
                    cell.setFixedHeight(30);
                    cell.setBorder(Rectangle.NO_BORDER);
                    tableAuto.addCell(cell);

                    subra = new Chunk(empvo);
                    subra.setFont(fonts[2]);
                    titulo = new Paragraph(subra);
                    titulo.setAlignment(Element.ALIGN_CENTER);

                    cell = new PdfPCell(titulo);
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setBorder(Rectangle.NO_BORDER);
                    tableAuto.addCell(cell);

                    cell = cell = new PdfPCell(new Paragraph(empVO.getPuesto(), fonts[2]));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setBorder(Rectangle.NO_BORDER);
                    cell.setPaddingLeft(40);
                    cell.setPaddingRight(40);
                    tableAuto.addCell(cell);

                    //inserta una tabla a la tabla principal
                    cell = new PdfPCell(tableAuto);
                    cell.setBorder(Rectangle.NO_BORDER);
                    cell.setColspan(2);
                    table.addCell(cell);
                } else {
                    PdfPCell cell = new PdfPCell(new Paragraph("", fonts[2]));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setBorder(Rectangle.NO_BORDER);
                    table.addCell(cell);
                }
            }
        } catch (Exception e) {
            System.out.println("Error en firmas");
        }
        return table;
    }

    /**
     * Loads an image from a local path or URL and scales it to 10 percent of its natural size. On
     * any exception it prints the stack trace and returns null, so callers must handle a null
     * result.
     */
    public static Image imagen(String url) {
        Resources rs = null;
        Image img = null;
        try {
            rs.getInstance();
            img = Image.getInstance(url);
            img.scalePercent(10f);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        return img;
    }

    /**
     * Final stamping pass. It reopens the finished bytes, encrypts them and draws the three
     * signature images on every page. The stamped copy replaces the contents of baos only after
     * stamper.close succeeds, so on any exception baos keeps the unsigned, unencrypted bytes.
     * Signers are read from datos rather than the fields, so datos must hold all three.
     */
    public void pegarFirmas(ByteArrayOutputStream baos) {
        try {
            PdfReader reader = new PdfReader(baos.toByteArray());
            System.out.println("Genera el reader");
            ByteArrayOutputStream sellado = new ByteArrayOutputStream();
            PdfStamper stamper = new PdfStamper(reader, sellado);
            // Null user and owner passwords let the file open without a prompt; printing is the
            // only permission granted, and AES with a 128-bit key is used.
            stamper.setEncryption(null, null, PdfWriter.AllowPrinting, PdfWriter.ENCRYPTION_AES_128);
            String firma = "";
            // Page numbers in PdfReader and PdfStamper start at 1, hence the loop from 1 to j
            // inclusive.
            int j = reader.getNumberOfPages();
            System.out.println(new StringBuffer().append(" Número de páginas:").append(j).toString());
            for (int i = 1; i <= j; i++) {
                firma = datos.getElaboro().geUrlFirma();
                System.out.println(new StringBuffer().append(i).append(" ").append(firma).toString());
                // Paths of zero or one character are skipped. A null path would throw and end the
                // whole pass through the outer catch.
                if (firma.length() > 1) {
                    // The x values 80, 338 and 588 are the left edges of the 120-point-wide images
                    // for the elaborator, reviewer and approver, all 55 points above the bottom
                    // edge.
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

            // Closing the stamper writes the encrypted result into sellado. baos is then emptied
            // and refilled, so the caller's buffer object holds the final PDF.
            stamper.close();
            baos.reset();
            sellado.writeTo(baos);
            reader.close();

            System.out.println("ACABO DE IMPRIMIR FIRMAS");
        } catch (Exception ex) {
            System.out.println(new StringBuffer().append("Error").append(ex.toString()).toString());
        }
    }

    /*
     * Este metodo te pega en cualquier pagina del reporte
     * la imagen que viene de una ruta que puede ser local o URL
     */
    private static void imagenFirma(PdfStamper stamper, String imgUrl, int x, int y, int pag) {
        try {
            System.out.println("Entro en la funcion imagenFirma");
            // Draws on the under-content layer, so the image sits beneath the page's own text and
            // lines rather than covering them.
            PdfContentByte cb = stamper.getUnderContent(pag);
            PdfGState gstate = new PdfGState();
            // Full fill and stroke opacity are set through a graphics state, and saveState and
            // restoreState keep that state from affecting later drawing on the page.
            gstate.setFillOpacity(1.0f);
            gstate.setStrokeOpacity(1.0f);

            Image image = Image.getInstance(imgUrl);
            cb.saveState();
            cb.setGState(gstate);
            // The matrix 120, 0, 0, 40, x, y scales the image to 120 by 40 points with its
            // lower-left corner at (x, y), whatever its natural size.
            cb.addImage(image, 120, 0, 0, 40, x, y);
            cb.restoreState();
        } catch (Exception e) {
            // Errors are printed and swallowed, so one unreadable image leaves only that signature
            // out while the rest of the pass continues.
            e.printStackTrace();
            System.out.println(new StringBuffer().append("S").append(e.toString()).append("S").toString());
        }
    }

    /**
     * Stamps "Página i de j" over the content of every page at (x, y - 20); createPdf passes 484
     * and 30, so the text starts at (484, 10). baos is replaced only after the stamper closes, and
     * any exception is ignored, leaving baos as it was.
     */
    private void setPageNumbers(ByteArrayOutputStream baos, float x, float y) {
        try {
            PdfReader reader = new PdfReader(baos.toByteArray());
            ByteArrayOutputStream sellado = new ByteArrayOutputStream();
            PdfStamper stamper = new PdfStamper(reader, sellado);
            // Helvetica with Cp1252 is a built-in, non-embedded font whose encoding still covers
            // the accented letters in the stamped text.
            BaseFont bf = BaseFont.createFont("Helvetica", "Cp1252", false);

            int j = reader.getNumberOfPages();

            for (int i = 1; i <= j; i++) {
                PdfContentByte over = stamper.getOverContent(i);
                over.beginText();
                over.setFontAndSize(bf, 8);
                over.setTextMatrix(x, y - 20);
                over.showText(new StringBuffer().append("Página ").append(i).append(" de ").append(j).toString()); //Número de páginas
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
     * Stamps the print date at the left and the printer's name toward the right on every page,
     * both at y - 20. The date is taken once, so every page shows the same day in dd/MM/yyyy form.
     * Errors are swallowed and leave baos unchanged.
     */
    private void setFooterPagina(ByteArrayOutputStream baos, float x, float x2, float y, String imprimio) {
        try {
            Rectangle pagesize = new Rectangle(PageSize.A4.getRight(72F), PageSize.A4.getTop(72F));
            PdfReader reader = new PdfReader(baos.toByteArray());
            ByteArrayOutputStream sellado = new ByteArrayOutputStream();
            PdfStamper stamper = new PdfStamper(reader, sellado);
            Date fecha = new Date();
            SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
            BaseFont bf = BaseFont.createFont("Helvetica", "Cp1252", false);
            // Builds the printer line once for all pages; a null imprimio appends the text "null".
            String quienIm = new StringBuffer().append("IMPRIMIÓ:  ").append(imprimio).toString();
            // Right-aligns the name by hand: its measured width in points is subtracted from x2,
            // the right edge passed in, so the text ends near that edge whatever the name's
            // length.
            float tamQuien = bf.getWidthPoint(quienIm, 10);
            float posQuien = x2 - tamQuien;

            int j = reader.getNumberOfPages();

            // Same loop pattern as setPageNumbers: one over-content layer per page, numbered from
            // 1, holding two text blocks each.
            for (int i = 1; i <= j; i++) {
                PdfContentByte over = stamper.getOverContent(i);
                over.beginText();
                over.setFontAndSize(bf, 8);
                over.setTextMatrix(x, y - 20);
                over.showText(new StringBuffer().append("FECHA DE IMPRESIÓN: ").append(formato.format(fecha)).toString());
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

    /*
     * Contenido del reporte
     */
    private void Contenido(PdfWriter writer, Document document, ArrayList arrayDatos) {
        EjercicioPartGlobalP ejerAux = new EjercicioPartGlobalP();

        try {
            // Builds the body table for the layout code, adds one row per item through
            // setLLenadoTabla, and adds the whole table to the document once at the end.
            PdfPTable table = null;
            float grayColor = (float) 0.9;
            // Row widths sum to 9.5 in every layout, the same total as the header tables. For
            // layout "1", 0.25 + 0.1 + 0.65 + 17 × 0.5 = 9.5, and the header's 2.0, 1.5 and 2.0
            // cells equal four, three and four of the 0.5 row columns.
            float widths2[] = {0.25f, 0.1f, 0.65f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f};
            float widths1[] = {0.3f, 0.7f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f};
            float widths3[] = {1.0f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f};

            // The column counts are 3 + 17, 2 + 17 and 1 + 17 for layouts "1", "2" and "3",
            // matching the cells setLLenadoTabla adds per row.
            if ("1".equals(tipoEncabezado)) {//20
                table = new PdfPTable(20);
                table.setWidths(widths2);
            }
            if ("2".equals(tipoEncabezado)) {//19
                table = new PdfPTable(19);
                table.setWidths(widths1);
            }
            if ("3".equals(tipoEncabezado)) {//18
                table = new PdfPTable(18);
                table.setWidths(widths3);
            }
            // With an unknown layout code, table is still null here. The resulting exception is
            // caught below and nothing is added to the document.
            table.setWidthPercentage(100);
            float bG[] = {0.5f, 1.2f, 0.0f};

            // Each row must add exactly the table's column count, or the cells of later rows land
            // in the wrong columns.
            for (int i = 0; i < arrayDatos.size(); i++) {
                ejerAux = (EjercicioPartGlobalP) arrayDatos.get(i);
                setLLenadoTabla(table, ejerAux);
            }
            document.add(table);
        } catch (Exception ae) {
            // Any failure here is printed with a fixed marker only, and the table is not added.
            System.out.println("1111111_");
        }
    }

    //Agrega a la tabla la fila correspondiente a un dato
    public void setLLenadoTabla(PdfPTable table, EjercicioPartGlobalP dato) {
        // Adds one row: a first cell, then the digit and description cells only for the layouts
        // that have those columns, then the 17 amount cells. Detail rows (estado "0") use the
        // plain 7-point font on white; other estados are group headings in bold over gray. Any
        // exception ends the row silently, and the cells already added stay in the table.
        float bG[] = {0.5f, 1.2f, 0.0f};
        Font font = null;
        float grayColor = 1;
        PdfPCell cell;
        String encabezado = "";
        Color color = new java.awt.Color(255, 255, 255);

        try {

            //<editor-fold defaultstate="collapsed" desc="Primera columna de la fila">
            if ("0".equals(dato.getEstado())) {
                font = fonts[4];

                PdfPCell cell1 = new PdfPCell();
                if ("1".equals(tipoEncabezado) || "2".equals(tipoEncabezado)) {
                    cell1 = new PdfPCell(new Paragraph(dato.getPartida(), font));
                }
                if ("3".equals(tipoEncabezado)) {
                    cell1 = new PdfPCell(new Paragraph(dato.getclavePresupuestaria(), font));
                }
                cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell1.setBorderWidth(bG[1]);
                cell1.setPaddingTop(2);
                cell1.setVerticalAlignment(Element.ALIGN_CENTER);
                table.addCell(cell1);

            } else {//Título de cada grupo
                // Group shading depends on estado: 0.95 gray by default, 0.87 for "2", and 0.78
                // for "3", whose label becomes "Total". Any other estado keeps 0.95 and the
                // partida text.
                color = new GrayColor(0.95f);
                encabezado = dato.getPartida();
                if ("2".equals(dato.getEstado())) {
                    color = new GrayColor(0.87f);
                }
                if ("3".equals(dato.getEstado())) {
                    encabezado = "Total";
                    color = new GrayColor(0.78f);
                }
                // The chosen font and color carry into every cell below, so the whole row shares
                // one style.
                font = fonts[3];
                cell = new PdfPCell(new Paragraph(encabezado, font));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setBorderWidth(bG[1]);
                cell.setPaddingTop(4);
                cell.setVerticalAlignment(Element.ALIGN_CENTER);
                cell.setBackgroundColor(color);
                table.addCell(cell);
            }
            //</editor-fold>

            //<editor-fold defaultstate="collapsed" desc="Se llenan los datos de las celdas">
            cell = new PdfPCell(new Paragraph(dato.getDigito(), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(bG[1]);
            cell.setPaddingTop(4);
            cell.setVerticalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(color);
            if ("1".equals(tipoEncabezado)) {
                table.addCell(cell);//columna d´s y p´s
            }

            // The description is added in layouts "1" and "2"; layout "3" has no description
            // column.
            cell = new PdfPCell(new Paragraph(dato.getDescripcion(), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(bG[1]);
            cell.setPaddingTop(4);
            cell.setVerticalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(color);
            if ("1".equals(tipoEncabezado) || "2".equals(tipoEncabezado)) {
                table.addCell(cell);//Columna para descripcion
            }

            // From here on, the 17 amount cells are added in every layout, in the same order as
            // the nested header columns.
            cell = new PdfPCell(new Paragraph(dato.getOrigAutorizadoAnual(), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(bG[1]);
            cell.setPaddingTop(4);
            cell.setVerticalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(color);
            table.addCell(cell);//Columna para asignacion original anual

            cell = new PdfPCell(new Paragraph(dato.getOrigAutorizado(), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(bG[1]);
            cell.setPaddingTop(4);
            cell.setVerticalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(color);
            table.addCell(cell);//Columna para asignacion original al periodo

            cell = new PdfPCell(new Paragraph(dato.getAmpPresup(), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(bG[1]);
            cell.setPaddingTop(4);
            cell.setVerticalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(color);
            table.addCell(cell);//Ampliaciones internas

            cell = new PdfPCell(new Paragraph(dato.getRedPresup(), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(bG[1]);
            cell.setPaddingTop(4);
            cell.setVerticalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(color);
            table.addCell(cell);//Reducion interna

            cell = new PdfPCell(new Paragraph(dato.getAmpExt(), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(bG[1]);
            cell.setPaddingTop(4);
            cell.setVerticalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(color);
            table.addCell(cell);//Ampliacion externa

            cell = new PdfPCell(new Paragraph(dato.getRedExt(), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(bG[1]);
            cell.setPaddingTop(4);
            cell.setVerticalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(color);
            table.addCell(cell);//Reduccion Externa

            cell = new PdfPCell(new Paragraph(dato.getModAnual(), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(bG[1]);
            cell.setPaddingTop(4);
            cell.setVerticalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(color);
            table.addCell(cell);//Modificado al autorizado Anual

            cell = new PdfPCell(new Paragraph(dato.getModAutor(), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(bG[1]);
            cell.setPaddingTop(4);
            cell.setVerticalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(color);
            table.addCell(cell);//Modificado al autorizado a la fecha

            cell = new PdfPCell(new Paragraph(dato.getPendientePago(), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(bG[1]);
            cell.setPaddingTop(4);
            cell.setVerticalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(color);
            table.addCell(cell);//Pendiente de pago

            cell = new PdfPCell(new Paragraph(dato.getPago(), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(bG[1]);
            cell.setPaddingTop(4);
            cell.setVerticalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(color);
            table.addCell(cell);//Pagado

            cell = new PdfPCell(new Paragraph(dato.getTotal(), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(bG[1]);
            cell.setPaddingTop(4);
            cell.setVerticalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(color);
            table.addCell(cell);//Total

            cell = new PdfPCell(new Paragraph(dato.getComprometido(), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(bG[1]);
            cell.setPaddingTop(4);
            cell.setVerticalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(color);
            table.addCell(cell);//Comprometido

            cell = new PdfPCell(new Paragraph(dato.getComrpobadoPdte(), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(bG[1]);
            cell.setPaddingTop(4);
            cell.setVerticalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(color);
            table.addCell(cell);//Comprobado pendiente

            cell = new PdfPCell(new Paragraph(dato.getComprobado(), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(bG[1]);
            cell.setPaddingTop(4);
            cell.setVerticalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(color);
            table.addCell(cell);//Comprobado

            cell = new PdfPCell(new Paragraph(dato.getPorComprobar(), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(bG[1]);
            cell.setPaddingTop(4);
            cell.setVerticalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(color);
            table.addCell(cell);//Por comprobar

            cell = new PdfPCell(new Paragraph(dato.getPorEjercer(), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(bG[1]);
            cell.setPaddingTop(4);
            cell.setVerticalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(color);
            table.addCell(cell);//Por ejercer al periodo

            cell = new PdfPCell(new Paragraph(dato.getPorEjercerAnual(), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(bG[1]);
            cell.setPaddingTop(4);
            cell.setVerticalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(color);
            table.addCell(cell);//Por ejercer anual
            //</editor-fold>
        } catch (Exception e) {
        }
    }

    public PdfPTable getTablaContenidoSinDigito() {
        //tabla para el encabezado
        PdfPTable table = new PdfPTable(11);
        float grayColor = (float) 0.9;
        // Header for layout "2". Its 11 top-level cells have widths summing to 9.5, and the 2.0,
        // 1.5 and 2.0 columns hold nested tables of four, three and four subcolumns, giving the 19
        // columns of the body table.
        float widths2[] = {0.3f, 0.7f, 0.5f, 0.5f, 2.0f, 0.5f, 0.5f, 1.5f, 2.0f, 0.5f, 0.5f};
        String datos[] = {"Partida", "Descripción", "Asignación Original Anual", "Asignación Original al Periodo", "Movimientos Presupuestales", "Asignación Modificada Anual", "Asignación Modificada al Periodo", "Presupuesto Ejercido Devengado", "Presupuesto Ejercido Comprometido", "Por Ejercer al Periodo", "Por Ejercer anual"};
        float bG[] = {0.5f, 1.2f, 0.0f};

        try {

            table.setWidths(widths2);
            table.setSpacingBefore(20);
            table.setWidthPercentage(100);
            table.setHorizontalAlignment(Element.ALIGN_CENTER);

            // Indices 4, 7 and 8 get nested group tables instead of a single label. Every other
            // index uses its datos entry as a white label on the dark red background.
            for (int d = 0; d < 11; d++) {
                //Llenado de encabezado
                boolean bandera = true;
                if (d == 4) {//Le agregamos espacio para los rubros generados
                    String par[] = {"Ampliaciones Internas", "Reducciones Internas", "Ampliaciones Externas", "Reducciones Externas"};
                    PdfPCell cell = new PdfPCell(getPresupEjerc("Movimientos Presupuestales", par));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setBorderWidth(bG[1]);
                    cell.setBackgroundColor(new java.awt.Color(140, 33, 49));
                    table.addCell(cell);
                    bandera = false;
                }

                if (d == 7) {//Le agregamos espacio para los rubros generados
                    String par[] = {"Pendiente de Pago", "Pagado", "Total"};
                    PdfPCell cell = new PdfPCell(getPresupEjerc("Presupuesto Ejercido Devengado", par));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setBorderWidth(bG[1]);
                    cell.setBackgroundColor(new java.awt.Color(140, 33, 49));
                    table.addCell(cell);
                    bandera = false;
                }

                if (d == 8) {//Le agregamos espacio para los rubros generados
                    String par[] = {"Comprometido", "Comprometido Pendiente", "Comprobado", "Por Comprobar"};
                    PdfPCell cell = new PdfPCell(getPresupEjerc("Presupuesto Comprometido", par));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setBorderWidth(bG[1]);
                    cell.setBackgroundColor(new java.awt.Color(140, 33, 49));
                    table.addCell(cell);
                    bandera = false;
                }

                if (bandera) {
                    PdfPCell cell = new PdfPCell(new Paragraph(datos[d], fonts[5]));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setBorderWidth(bG[1]);
                    cell.setBackgroundColor(new java.awt.Color(140, 33, 49));
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    table.addCell(cell);
                }
            }

        } catch (DocumentException ex) {
        }
        return table;
    }
    //encabezado cuanod esta activa la opcion d´s p´s

    public PdfPTable getTablaContenidoConDigito() {
        //tabla para el encabezado
        PdfPTable table = new PdfPTable(12);
        float grayColor = (float) 0.9;
        // Header for layout "1". Its 12 top-level cells begin with partida, digit and description,
        // and indices 5, 8 and 9 hold the nested groups, giving the 20 columns of the body table.
        float widths2[] = {0.25f, 0.1f, 0.65f, 0.5f, 0.5f, 2.0f, 0.5f, 0.5f, 1.5f, 2.0f, 0.5f, 0.5f};
        String datos[] = {"Partida", "Dígito", "Descripción", "Asignación Original Anual", "Asignación Original al Periodo", "Movimientos Presupuestales", "Asignación Modificada Anual", "Asignación Modificada al Periodo", "Presupuesto Ejercido Devengado", "Presupuesto Ejercido Comprometido", "Por Ejercer al Periodo", "Por Ejercer anual"};
        float bG[] = {0.5f, 1.2f, 0.0f};

        try {

            table.setWidths(widths2);
            table.setSpacingBefore(20);
            table.setWidthPercentage(100);
            table.setHorizontalAlignment(Element.ALIGN_CENTER);

            // Same loop as in the other header builders, with the group indices shifted by one to
            // make room for the digit column.
            for (int d = 0; d < 12; d++) {
                //Llenado de encabezado
                boolean bandera = true;
                if (d == 5) {//Le agregamos espacio para los rubros generados
                    String par[] = {"Ampliaciones Internas", "Reducciones Internas", "Ampliaciones Externas", "Reducciones Externas"};
                    PdfPCell cell = new PdfPCell(getPresupEjerc("Movimientos Presupuestales", par));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setBorderWidth(bG[1]);
                    cell.setBackgroundColor(new java.awt.Color(140, 33, 49));
                    table.addCell(cell);
                    bandera = false;
                }

                if (d == 8) {//Le agregamos espacio para los rubros generados
                    String par[] = {"Pendiente de Pago", "Pagado", "Total"};
                    PdfPCell cell = new PdfPCell(getPresupEjerc("Presupuesto Ejercido Devengado", par));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setBorderWidth(bG[1]);
                    cell.setBackgroundColor(new java.awt.Color(140, 33, 49));
                    table.addCell(cell);
                    bandera = false;
                }

                if (d == 9) {//Le agregamos espacio para los rubros generados
                    String par[] = {"Comprometido", "Comprometido Pendiente", "Comprobado", "Por Comprobar"};
                    PdfPCell cell = new PdfPCell(getPresupEjerc("Presupuesto Comprometido", par));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setBorderWidth(bG[1]);
                    cell.setBackgroundColor(new java.awt.Color(140, 33, 49));
                    table.addCell(cell);
                    bandera = false;
                }

                if (bandera) {
                    PdfPCell cell = new PdfPCell(new Paragraph(datos[d], fonts[5]));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setBorderWidth(bG[1]);
                    cell.setBackgroundColor(new java.awt.Color(140, 33, 49));
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    table.addCell(cell);
                }
            }

        } catch (DocumentException ex) {
        }
        return table;
    }
    //Este encabezado contiene la clave presupuestaria

    public PdfPTable getTablaContenidoConClave() {
        //tabla para el encabezado
        PdfPTable table = new PdfPTable(10);
        float grayColor = (float) 0.9;
        // Header for layout "3". A single 1.0-wide budget key column replaces partida and
        // description, and indices 3, 6 and 7 hold the nested groups, matching the 18-column body
        // table.
        float widths2[] = {1.0f, 0.5f, 0.5f, 2.0f, 0.5f, 0.5f, 1.5f, 2.0f, 0.5f, 0.5f};
        String datos[] = {"Clave Presupuestal", "Asignación Original Anual", "Asignación Original al Periodo", "Movimientos Presupuestales", "Asignación Modificada Anual", "Asignación Modificada al Periodo", "Presupuesto Ejercido Devengado", "Presupuesto Ejercido Comprometido", "Por Ejercer al Periodo", "Por Ejercer anual"};
        float bG[] = {0.5f, 1.2f, 0.0f};

        try {

            table.setWidths(widths2);
            table.setSpacingBefore(20);
            table.setWidthPercentage(100);
            table.setHorizontalAlignment(Element.ALIGN_CENTER);

            for (int d = 0; d < 10; d++) {
                //Llenado de encabezado
                boolean bandera = true;
                if (d == 3) {//Le agregamos espacio para los rubros generados
                    String par[] = {"Ampliaciones Internas", "Reducciones Internas", "Ampliaciones Externas", "Reducciones Externas"};
                    PdfPCell cell = new PdfPCell(getPresupEjerc("Movimientos Presupuestales", par));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setBorderWidth(bG[1]);
                    cell.setBackgroundColor(new java.awt.Color(140, 33, 49));
                    table.addCell(cell);
                    bandera = false;
                }

                if (d == 6) {//Le agregamos espacio para los rubros generados
                    String par[] = {"Pendiente de Pago", "Pagado", "Total"};
                    PdfPCell cell = new PdfPCell(getPresupEjerc("Presupuesto Ejercido Devengado", par));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setBorderWidth(bG[1]);
                    cell.setBackgroundColor(new java.awt.Color(140, 33, 49));
                    table.addCell(cell);
                    bandera = false;
                }

                if (d == 7) {//Le agregamos espacio para los rubros generados
                    String par[] = {"Comprometido", "Comprometido Pendiente", "Comprobado", "Por Comprobar"};
                    PdfPCell cell = new PdfPCell(getPresupEjerc("Presupuesto Comprometido", par));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setBorderWidth(bG[1]);
                    cell.setBackgroundColor(new java.awt.Color(140, 33, 49));
                    table.addCell(cell);
                    bandera = false;
                }

                if (bandera) {
                    PdfPCell cell = new PdfPCell(new Paragraph(datos[d], fonts[5]));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setBorderWidth(bG[1]);
                    cell.setBackgroundColor(new java.awt.Color(140, 33, 49));
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    table.addCell(cell);
                }
            }

        } catch (DocumentException ex) {
        }
        return table;
    }

    /**
     * Builds a nested group header: one title row spanning all subcolumns, then one label per
     * subtitle, all white bold on the dark red background. Three or four subtitles get equal
     * explicit widths; other counts keep the table's default widths. Errors are swallowed, and the
     * table is returned as built so far.
     */
    public PdfPTable getPresupEjerc(String titulo, String subtitulos[]) {
        int ct = subtitulos.length;
        PdfPTable tabla = new PdfPTable(ct);
        float[] widths3 = {3.0f, 3.0f, 3.0f};
        float[] widths4 = {3.0f, 3.0f, 3.0f, 3.0f};
        try {
            if (ct == 3) {
                tabla.setWidths(widths3);
            }
            if (ct == 4) {
                tabla.setWidths(widths4);
            }
            PdfPCell cell;
            cell = new PdfPCell(new Paragraph(titulo, fonts[5]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(1.2f);
            cell.setBackgroundColor(new java.awt.Color(140, 33, 49));
            // The title spans all ct columns so that it fills the first row exactly, and the
            // subtitle cells then form the second row.
            cell.setColspan(ct);
            cell.setVerticalAlignment(Element.ALIGN_RIGHT);
            tabla.addCell(cell);
            for (int ko = 0; ko < ct; ko++) {
                cell = new PdfPCell(new Paragraph(subtitulos[ko], fonts[5]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setBorderWidth(1.2f);
                cell.setBackgroundColor(new java.awt.Color(140, 33, 49));
                cell.setVerticalAlignment(Element.ALIGN_RIGHT);
                tabla.addCell(cell);
            }
        } catch (Exception e) {
        }
        return tabla;
    }
}
