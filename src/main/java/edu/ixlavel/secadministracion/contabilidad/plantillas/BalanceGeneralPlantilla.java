/*
 * Builds a landscape letter-size PDF balance sheet from a BalanceGeneral and returns it as bytes.
 * createPdf loads the shared fonts and signer names, then registers a header page event built by
 * setHeaderDependencia. Contenido then lays out the asset and liability sections from cuentasG,
 * the two grand totals and the signature block from Firmas. Once the document is closed, pagina
 * reopens the bytes and stamps each page with the digital-string table, a QR image, the
 * consecutive number, date, time and page count, then swaps the stamped copy into the same buffer.
 * The fonts and signer names live in static fields that the static Firmas reads, so createPdf
 * fills them first while holding the class lock.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;

import com.lowagie.text.Chunk;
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

import edu.ixlavel.secadministracion.contabilidad.objetos.BalanceGeneral;
import edu.ixlavel.secadministracion.contabilidad.objetos.DetalleBalanceVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.ElementoBalanceGrl;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.RelacionRecibosVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;
import edu.ixlavel.sectecnica.utils.qrcode.BarcodeQRCode;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

/**
 * Implements PdfBuilder so callers get the finished bytes from createPdf; the page event actually
 * registered on the writer is a separate HeaderFooter built from the header table.
 */
public class BalanceGeneralPlantilla extends PdfPageEventHelper implements PdfBuilder {

    /**
     * Replaced by the argument on each createPdf call; every section builder and the stamping pass
     * read from it, so it must be set before any of them run.
     */
    private BalanceGeneral bal = new BalanceGeneral();

    /**
     * Shared by all instances and refilled by Fuentes on each createPdf; the static Firmas reads
     * slots 7 and 8 from here.
     */
    private static Font[] fonts = new Font[9];
    private RelacionRecibosVO rrVO = new RelacionRecibosVO();

    private static String elaboro;
    private static String cargoElab;
    private static String superviso;
    private static String cargoSuper;

    /**
     * Expects a BalanceGeneral; any other type fails the cast with ClassCastException before
     * anything is written. Runs in two passes: the document is built and closed into baos, then
     * pagina stamps page furniture over it. The whole body holds the class lock because the fonts
     * are static too.
     */
    public ByteArrayOutputStream createPdf(Object object) throws Exception {
        synchronized (BalanceGeneralPlantilla.class) {

        // Letter rotated to landscape is 792 by 612 points; margins are left 30, right 30, top 90,
        // bottom 100, leaving the top band for the header event and the bottom band for what
        // pagina stamps.
        Document document = new Document(PageSize.LETTER.rotate(), 30, 30, 90, 100);
        Fuentes();
        bal = (BalanceGeneral) object;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // The signer fields are static because Firmas is static and reads them; the class lock
        // keeps concurrent calls on different instances from overwriting each other's values.
        elaboro = bal.getElaboro();
        cargoElab = bal.getCargoElab();
        superviso = bal.getSuperviso();
        cargoSuper = bal.getCargoSuper();
        try {

            PdfWriter writer = PdfWriter.getInstance(document, baos);//get Instance of the PDFWriter
            // The header table is built now, from bal, so bal must already hold the title, level,
            // dependency and date.
            writer.setPageEvent(new HeaderFooter(setHeaderDependencia()));
            document.open();//open the document
            Contenido(document);
            Paragraph titulo = new Paragraph("", fonts[1]);
            document.add(titulo);
            // Closing flushes the complete file into baos; pagina needs a finished PDF because
            // PdfReader parses it.
            document.close();
        } catch (Exception e) {
            throw e;
        }
        // Stamping runs after the try, so it only happens when building the document succeeded.
        pagina(baos);
        document.close();

        return baos;
        }
    }

    /**
     * Fills the shared font slots; indices are fixed, and Contenido, cuentasG and Firmas pick
     * fonts by index.
     */
    private static void Fuentes() {
        //Fuentes
        //[0] - Espacios linea
        fonts[0] = new Font(Font.HELVETICA, 4f);
        //[1] - Helvetica bold 9
        fonts[1] = new Font(Font.HELVETICA, 9f, Font.BOLD);
        //[2] - bold 7
        fonts[2] = new Font(8, 7f, Font.BOLD);
        //[3] - normal 7
        fonts[3] = new Font(8, 7f);
        //[4] - bold subrayada 8
        fonts[4] = new Font(8, 8f, Font.BOLD | Font.UNDERLINE);
        //[5] - normal 7
        fonts[5] = new Font(8, 7f);
        //[6] - bold 9
        fonts[6] = new Font(8, 9f, Font.BOLD);
        //[7] - Helvetica bold 8
        fonts[7] = new Font(Font.HELVETICA, 8f, Font.BOLD);
        //[8] - Helvetica bold 6
        fonts[8] = new Font(Font.HELVETICA, 6f, Font.BOLD);
    }

    private void pagina(ByteArrayOutputStream baos) {

        // Taken once, so every page shows the same date and time.
        Date d = new Date();
        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
        // The h pattern gives the hour on a 1 to 12 clock.
        SimpleDateFormat forHora = new SimpleDateFormat("h:mm");

        try {
            // The reader copies the bytes and the stamper writes to a stream of its own; the stamped
            // copy then replaces the original content in baos.
            PdfReader reader = new PdfReader(baos.toByteArray());
            ByteArrayOutputStream sellado = new ByteArrayOutputStream();
            PdfStamper stamper = new PdfStamper(reader, sellado);
            int i = 0;
            PdfContentByte over;

            // A standard Type 1 font with Windows-1252 encoding, not embedded (the false
            // argument).
            BaseFont bf = BaseFont.createFont("Helvetica-Bold", "Cp1252", false);
            int j = reader.getNumberOfPages();

            // PdfReader numbers pages from 1, so the loop runs 1 through j inclusive.
            for (i = 1; i <= j; i++) {
                over = stamper.getOverContent(i);
                stamper.getUnderContent(i);

                // Rows 0 to -1 means all rows; the table's top-left corner is placed at x 43, y
                // 24. A fresh table is built for every page.
                cadenaDigital().writeSelectedRows(0, -1, 43, 24, over);

                // getQRCode returns null for an empty text or when image creation throws; the
                // calls on imgQR that follow are then skipped.
                Image imgQR = getQRCode(bal.getCodigoQR());
                if (imgQR != null) {
                imgQR.setGrayFill(0.9f);
                imgQR.setAlignment(4);

                over.saveState();
                // The matrix scales the image to 65 by 65 points with its lower-left corner at
                // (40, 30), so it reaches y 95, inside the 100-point bottom margin.
                over.addImage(imgQR, 65, 0, 0, 65, 40, 30);
                over.restoreState();
                }
               
                // setTextMatrix places each string at absolute page coordinates; page count, date
                // and time are stacked at y 570, 560 and 550 near the top-right of the
                // 612-point-high page.
                over.beginText();
                over.setFontAndSize(bf, 7);
                over.setTextMatrix(110, 35);
                over.showText(bal.getConsecutivo());
                over.setTextMatrix(385, 35);
                bal.setNota("sssssss");
                over.showText(bal.getNota());
                over.setTextMatrix(670, 560);
                over.showText("Fecha: " + formato.format(d));
                over.setTextMatrix(670, 550);

                over.showText("Hora: " + forHora.format(d));
                over.setTextMatrix(670, 570);
                // For the third page of five this prints "Página 3 de 5".
                over.showText("P\u00e1gina " + i + " de " + j);
                
                over.endText();
                over.closePath();

            }

            // The stamper must be closed before sellado holds the whole file; only then is baos
            // cleared and refilled. Any exception falls into the empty catch, and if it happens
            // before reset, baos keeps the unstamped PDF.
            stamper.close();
            baos.reset();
            sellado.writeTo(baos);
            reader.close();
        } catch (Exception e) {
        }
    }

    /**
     * Builds the page body as one outer table and adds it to the open document; any failure is
     * rethrown wrapped in a RuntimeException.
     */
    private void Contenido(Document document) {

        // Relative widths 1:5:6 give the three columns 1/12, 5/12 and 6/12 of the text width.
        PdfPTable tablePrincipal = new PdfPTable(3);
        float[] widthsIni = {1, 5, 6};
        tablePrincipal.setWidthPercentage(100);
        try {
            tablePrincipal.setWidths(widthsIni);

        } catch (Exception e) {
        }

        // Reads the same four values createPdf already stored, so Firmas sees them even if this
        // method is reached first.
        elaboro = bal.getElaboro();
        cargoElab = bal.getCargoElab();
        superviso = bal.getSuperviso();
        cargoSuper = bal.getCargoSuper();

        //se agrega la 1er columna a la tabla principal
        PdfPCell cellP = new PdfPCell();
        cellP.setBorder(0);
        cellP.setColspan(2);

        // The asset section table from cuentasG, spanning two columns.
        cellP.addElement(cuentasG(1));
        cellP.setVerticalAlignment(Element.ALIGN_TOP);

        tablePrincipal.addCell(cellP);

        cellP = new PdfPCell();
        cellP.setVerticalAlignment(Element.ALIGN_TOP);
        cellP.setBorder(0);
        cellP.setColspan(2);
        // The liability section from cuentasG, built the same way.
        cellP.addElement(cuentasG(2));

        tablePrincipal.addCell(cellP);

        cellP = new PdfPCell();
        cellP.setBorder(0);
        cellP.setColspan(3);
        

        try {
            cellP = new PdfPCell();
            cellP.setPadding(20f);
            cellP.setBorder(0);
            cellP.setColspan(2);
            
            PdfPTable table = new PdfPTable(2);
            
            table.setWidthPercentage(100f);
            
            // Each total is a two-column inner table: the legend on the left, the amount
            // right-aligned, both in bold underlined 8-point type, inside a cell padded by 20
            // points.
            PdfPCell cell = new PdfPCell(new Paragraph(bal.getLeyendaTotalActivo(), fonts[4]));
            
            cell.setBorder(0);
            table.addCell(cell);
            
            cell = new PdfPCell(new Paragraph(bal.getTotalActivo(), fonts[4]));
            
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell.setBorder(0);
            table.addCell(cell);
            
            cellP.addElement(table);
            tablePrincipal.addCell(cellP);
             
            
            cellP = new PdfPCell();
            cellP.setPadding(20f);
            cellP.setBorder(0);
            cellP.setColspan(2);
            
            table = new PdfPTable(2);
            
            table.setWidthPercentage(100f);
            
            cell = new PdfPCell(new Paragraph(bal.getLeyendaTotalPasivo(), fonts[4]));
            
            cell.setBorder(0);
            table.addCell(cell);
            cell = new PdfPCell();
            
            cell = new PdfPCell(new Paragraph(bal.getTotalPasivo(), fonts[4]));
            
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell.setBorder(0);
            table.addCell(cell);
            
            cellP.addElement(table);
            tablePrincipal.addCell(cellP);
                        
            // With late splitting, a row that does not fit on the current page moves to the next
            // one and is split only if it still does not fit there.
            tablePrincipal.setSplitLate(true);
            // Firmas reads the static fonts and signer fields, which must already be set by this
            // point.
            cellP = new PdfPCell(Firmas());
            cellP.setColspan(3);
            
            cellP.setHorizontalAlignment(Element.ALIGN_CENTER);
            cellP.setVerticalAlignment(Element.ALIGN_BASELINE);
            cellP.setBorder(0);
            
            tablePrincipal.addCell(cellP);
            document.add(tablePrincipal);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }//FIN DEL MÉTODO CONTENIDO

    /**
     * Builds one section: tipoCuenta 1 titles it ACTIVO, 2 PASIVO, and any other value leaves the
     * title empty. Only groups whose getNivel() equals tipoCuenta are printed, each as a title, a
     * blank line, one row per account and a total line. Any exception stops the build silently,
     * and the table built so far is returned.
     */
    private PdfPTable cuentasG(int tipoCuenta) {

        PdfPTable table = new PdfPTable(3);
        ElementoBalanceGrl general = new ElementoBalanceGrl();
        DetalleBalanceVO det = new DetalleBalanceVO();
        String tituloSeccion = "";
        try {
            table.setWidthPercentage(100);
            String leyenda = "";

            // Widths 3:1:1 give the name column 60% and each amount column 20%.
            float[] widths = {3f, 1f, 1f};
            table.setWidths(widths);

            /**
             * IMPRIME SEGUN EL TIPO DE CUENTA*
             */
            //IMPRIME EL TITULO DE LA SECCION
            if (tipoCuenta == 1) {
                tituloSeccion = "ACTIVO";

            } else if (tipoCuenta == 2) {
                tituloSeccion = "PASIVO";
            }

            PdfPCell cell = new PdfPCell(new Paragraph(tituloSeccion, fonts[1]));
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorder(0);
            cell.setColspan(3);
            table.addCell(cell);

            Iterator<?> it2 = bal.getCuentasGeneral();
            while (it2.hasNext()) {

                general = new ElementoBalanceGrl();
                general = (ElementoBalanceGrl) it2.next();
                // A group of level 2 is skipped when tipoCuenta is 1, so each group appears in one
                // section only.
                if (general.getNivel() == tipoCuenta) {
                    cell = new PdfPCell(new Paragraph(general.getTituloCuenta(), fonts[4]));
                    cell.setBorder(0);
                    cell.setColspan(4);
                    table.addCell(cell);
                    cell = new PdfPCell(new Paragraph("\n", fonts[6]));
                    cell.setBorder(0);
                    cell.setColspan(4);
                    table.addCell(cell);
                    Iterator<?> it = general.getCuentas();
                    while (it.hasNext()) {
                        det = new DetalleBalanceVO();
                        det = (DetalleBalanceVO) it.next();

                        cell = new PdfPCell(new Paragraph(det.getNombre(), fonts[5]));
                        cell.setBorder(0);
                        table.addCell(cell);
                        // Amounts are strings taken from the VO and printed as given,
                        // right-aligned.
                        cell = new PdfPCell(new Paragraph(det.getCantidadActual(), fonts[5]));
                        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                        cell.setBorder(0);
                        table.addCell(cell);
                        cell = new PdfPCell(new Paragraph("", fonts[5]));
                        cell.setBorder(0);
                        table.addCell(cell);

                    }

                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setBorder(0);
                    cell.setColspan(3);
                    table.addCell(cell);

                    cell = new PdfPCell();
                    cell.setPadding(20f);
                    cell.setBorder(0);
                    cell.setColspan(1);
                    PdfPTable table1 = new PdfPTable(2);
                    table1.setWidthPercentage(100);
                    cell = new PdfPCell(new Paragraph(general.getLeyendaTotal(), fonts[5]));
                    cell.setBorder(0);
                    table.addCell(cell);
                    // Setting a bottom width after setBorder(0) turns the bottom side back on, so
                    // this empty cell draws a 1-point gray rule beside the group's legend.
                    cell = new PdfPCell(new Paragraph("", fonts[0]));
                    cell.setBorder(0);
                    cell.setBorderColor(new GrayColor(0.7f));
                    cell.setBorderWidthBottom(1.0f);
                    table.addCell(cell);
                    cell = new PdfPCell(new Paragraph(general.getTotalCuenta(), fonts[5]));
                    cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    cell.setBorder(0);
                    cell.setColspan(2);
                    table1.addCell(cell);
                    table1.setSplitLate(true);
                    cell.addElement(table1);
                    table.setSplitLate(true);
                    table.addCell(cell);

                }//FIN DEL IF 

            }//FIN DEL GENERAL

            // Filler cells after the last group pad out the table's final rows.
            cell = new PdfPCell(new Paragraph("", fonts[0]));
            cell.setBorder(0);
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph("", fonts[0]));
            cell.setBorder(0);
            cell.setBorderColor(new GrayColor(0.7f));
            table.addCell(cell);
            cell = new PdfPCell();
            cell.setColspan(3);
            cell.setBorder(0);
            table.addCell(cell);

            table.setSplitLate(true);

        } catch (Exception e) {

        }
        return table;

    }//fin del metodo cuentas generales

    /**
     * Builds the header: one outer cell holds a three-column inner table (crest image, centered
     * report text, empty cell). The outer cell has no border and gets a RoundRectangle cell event.
     */
    private PdfPTable setHeaderDependencia() {
        RoundRectangle round = new RoundRectangle();
        Font[] fonts = getFonts();

        // Creamos la tabla (1 columna)
        com.lowagie.text.pdf.PdfPTable header = new com.lowagie.text.pdf.PdfPTable(1);
        float[] widths = {1};
        try {
            header.setWidths(widths);
        } catch (Exception e) {
        }

        header.setWidthPercentage(100);
        // Fixes the absolute width at 722 points; the percentage above applies only when the table
        // is added through a Document.
        header.setTotalWidth(722);

        com.lowagie.text.pdf.PdfPTable innerTable = new com.lowagie.text.pdf.PdfPTable(3);

        widths = new float[]{0.2f, 0.6f, 0.2f};

        try {
            innerTable.setWidths(widths);
        } catch (Exception e) {
        }
        innerTable.setWidthPercentage(100);

        //Celda 1
        PdfPCell cell = getNewCell();

        cell = getIPNimage();
        cell.setBorder(0);
        innerTable.addCell(cell);

        // A null level or dependency drops that line; for title T, level null, dependency D and
        // date F, the text is "T\n \nDEPENDENCIA: D\n AL F".
        String info = bal.getTituloReporte() + "\n" + " ";
        info += bal.getNivel() != null ? "NIVEL: " + bal.getNivel() : "";
        info += bal.getDependencia() != null ? "\nDEPENDENCIA: " + bal.getDependencia() : "";
        info += "\n AL " + bal.getFecha();
        // Here fonts is the local array from getFonts, not the static field; slot 2 is bold
        // 7-point.
        cell = addText(getNewCell(), info, fonts[2], Element.ALIGN_CENTER);
        innerTable.addCell(cell);

        cell = addText(getNewCell(), "", fonts[2], Element.ALIGN_CENTER);
        innerTable.addCell(cell);

        // Asignamos todo en una sola celda
        cell = getNewCell();
        cell.setPaddingBottom(5f);
        cell.addElement(innerTable);

        // Bordes Redondeados
        cell.setBorder(0);
        cell.setCellEvent(round);

        // Agregamos la tabla
        header.addCell(cell);

        return header;
    }

    /**
     * Returns a new array on each call, independent of the static fonts; slot 6 is never filled
     * and stays null.
     */
    private Font[] getFonts() {
        Font[] fonts = new Font[7];

        // Titulo Documento (5 --> Helvetica Bold)
        fonts[0] = new Font(Font.HELVETICA, 5f, Font.BOLD);

        // CONTENIDO (9 --> Helvetica Bold)
        fonts[1] = new Font(Font.HELVETICA, 9f, Font.BOLD);

        // SUBTITULOS (7 --> Bold)
        fonts[2] = new Font(8, 7f, Font.BOLD);

        // ENCABEZADO 1 (6 --> Normal)
        fonts[3] = new Font(8, 6f);

        // Dependencia 1 (8 --> Negrita subrayada)
        fonts[4] = new Font(8, 8f, Font.BOLD | Font.UNDERLINE);

        // Dependencia 2-3-4-5 (6 --> Bold)
        fonts[5] = new Font(8, 6f, Font.BOLD);

        return fonts;
    }

    private PdfPCell getNewCell() {
        PdfPCell cell = new PdfPCell();
        cell.setBorder(0);
        cell.setPaddingTop(0f);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        return cell;
    }

    /**
     * Loads the image from the location in property url.img.escudo.ipn; scaleToFit keeps the
     * aspect ratio within 50 by 50 points. Any failure leaves an empty, borderless cell.
     */
    private PdfPCell getIPNimage() {
        PdfPCell cell = getNewCell();
        try {
            Resources r = Resources.getInstance();
            com.lowagie.text.Image img = com.lowagie.text.Image.getInstance(r.getProperty("url.img.escudo.ipn"));
            img.scaleToFit(50, 50);
            img.setAlignment(Element.ALIGN_CENTER);
            cell.setPaddingTop(5f);
            cell.setPaddingBottom(0f);
            cell.addElement(img);
        } catch (Exception e) {
        }
        return cell;
    }

    /**
     * Same as getIPNimage, but reads the property url.img.escudo.sep.
     */
    private PdfPCell getSEPimage() {
        PdfPCell cell = getNewCell();
        try {
            Resources r = Resources.getInstance();
            com.lowagie.text.Image img = com.lowagie.text.Image.getInstance(r.getProperty("url.img.escudo.sep"));
            img.scaleToFit(50, 50);
            img.setAlignment(Element.ALIGN_CENTER);
            cell.addElement(img);
            cell.setPaddingTop(5f);
            cell.setPaddingBottom(0f);
        } catch (Exception e) {
        }
        return cell;
    }

    /**
     * Adding through addElement puts the cell in composite mode, so the paragraph's alignment and
     * spacing govern, not the cell's own alignment.
     */
    private PdfPCell addText(PdfPCell cell, String text, Font font, int align) {
        Paragraph paragraph = new Paragraph(text, font);
        paragraph.setAlignment(align);
        paragraph.setSpacingBefore(5f);
        cell.addElement(paragraph);
        return cell;
    }

    /**
     * Static, so it reads the static fonts (slots 7 and 8) and the four signer fields; these must
     * be set before the call. Builds two equal columns, REVISÓ with elaboro and cargoElab and
     * Vo.Bo. with superviso and cargoSuper, in a centered table 30% wide. Any exception is
     * swallowed, and the table built so far is returned.
     */
    public static PdfPTable Firmas() {

        PdfPTable table = new PdfPTable(2);
        try {

            float grayColor = 0.9f;
            float[] widths2 = {5, 5};
            float bG[] = {0.01f, 1.2f};
            table.setWidths(widths2);
            table.setSpacingBefore(20);
            table.setWidthPercentage(30);
            table.setHorizontalAlignment(Element.ALIGN_CENTER);

            // Tabla para elaborado
            PdfPTable tableElab = new PdfPTable(1);
            PdfPCell cell = new PdfPCell(new Paragraph("REVIS\u00d3", fonts[8]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorder(0);
            tableElab.addCell(cell);
            cell = new PdfPCell(new Paragraph(" ", fonts[8]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            // A blank 50-point-high cell leaves space above the name.
            cell.setFixedHeight(50f);
            cell.setBorder(0);
            tableElab.addCell(cell);
            Chunk subra = new Chunk(elaboro);
            subra.setUnderline(0.2f, 8f); // line thickness and Y position
            subra.setFont(fonts[7]);
            Paragraph titulo = new Paragraph(subra);
            titulo.setAlignment(Element.ALIGN_CENTER);
            cell = new PdfPCell(titulo);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorder(0);
            tableElab.addCell(cell);
            cell = new PdfPCell(new Paragraph(cargoElab, fonts[8]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorder(0);
            tableElab.addCell(cell);
            cell = new PdfPCell(tableElab);
            cell.setBorder(0);
            table.addCell(cell);

            // Firma para vo.bo
            PdfPTable tableSuper = new PdfPTable(1);

            cell = new PdfPCell(new Paragraph("Vo.Bo.", fonts[8]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorder(0);
            tableSuper.addCell(cell);
            cell = new PdfPCell(new Paragraph(" ", fonts[8]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorder(0);
            cell.setFixedHeight(50f);
            tableSuper.addCell(cell);

            subra = new Chunk(superviso);
            subra.setUnderline(0.2f, 8f); // line thickness and Y position
            subra.setFont(fonts[7]);
            titulo = new Paragraph(subra);
            titulo.setAlignment(Element.ALIGN_CENTER);

            cell = new PdfPCell(titulo);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorder(0);
            tableSuper.addCell(cell);

            cell = new PdfPCell(new Paragraph(cargoSuper, fonts[8]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorder(0);
            tableSuper.addCell(cell);
            cell = new PdfPCell(tableSuper);
            cell.setBorder(0);
            table.addCell(cell);

        } catch (Exception e) {
        }//fin del try
        return table;

    }//fin de la tabla de firmas

    /**
     * The constructor sits outside the try, so only failures from getImage are caught, printed to
     * the error stream and turned into null.
     */
    public static Image getQRCode(String texto) {
        if (!"".equals(texto)) {
            BarcodeQRCode qrcode = new BarcodeQRCode(texto, 1, 1, null);
            try {
                return qrcode.getImage();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;

    }

    /**
     * Ten equal columns in a locked width of 695 points give the label 69.5 points and the boxed
     * value, spanning nine columns, 625.5 points. writeSelectedRows needs this absolute width,
     * because the table is never laid out by a Document.
     */
    private PdfPTable cadenaDigital() {
        PdfPTable table = new PdfPTable(10);
        table.setTotalWidth(695f);
        table.setLockedWidth(true);
        Font tipoFuente = new Font(Font.HELVETICA, 5f);
        PdfPCell cell = new PdfPCell(new Paragraph("CADENA DIGITAL:", tipoFuente));
        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell.setBorder(0);
        table.addCell(cell);
        cell = new PdfPCell(new Paragraph(bal.getCadenaDigital(), tipoFuente));
        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell.setColspan(9);
        cell.setBorder(Rectangle.BOX);
        table.addCell(cell);
        return table;
    }
}
