/*
 * Builds an encrypted letter-size PDF of a budget commitment from a CompromisoPtalVO and returns
 * it in memory. createPdf splits the detail rows into pages of at most Tt rows. For each page it
 * runs the same helper sequence: header crests and title, the number/date and dependency tables,
 * the detail block, then signature lines, signer columns, QR code, page number and footer text
 * drawn at fixed coordinates. Helpers take no VO parameter and read the static datos, fonts, pag
 * and pagtotal fields, so createPdf must assign those before any helper runs. Most helpers catch
 * their own exceptions, so a failing image or table may be left off while the rest of the page
 * still renders.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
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
import com.lowagie.text.pdf.PdfGState;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.tools.Executable;

import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.CompromisoPtalVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.DependenciaVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.DetalleVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EtiquetaEstadoVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;
import edu.ixlavel.sectecnica.utils.qrcode.BarcodeQRCode;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Implements PdfBuilder through createPdf; every other member is static, so instances carry no
 * state of their own.
 */
public class CompromisoPtal_QR2014 extends PdfPageEventHelper implements PdfBuilder {

    /**
     * VO being rendered, assigned at the start of each createPdf call and read by the helpers;
     * inside DetallesComp a local array of the same name hides it.
     */
    private static CompromisoPtalVO datos;
    /**
     * Filled by Fuentes: index 0 is 8 pt body text, 1 is 10 pt bold titles, 2 is 9 pt bold
     * headers, 3 is 7 pt signer details and 4 is 11 pt bold for the document number.
     */
    private static Font[] fonts = new Font[5];
    /**
     * pagtotal is the page count of the current document and pag the 1-based page being built;
     * GCPaginas prints both, so pag has to be set before it runs on each page.
     */
    private static int pagtotal = 1, pag = 1;

    /**
     * Expects a CompromisoPtalVO whose resource name is non-null, because its length is read
     * before the try block. Returns a stream holding the finished PDF.
     */
    @Override
    public ByteArrayOutputStream createPdf(Object object) throws Exception {
        // The document data, fonts and page counters are static, so every helper reads them
        // without parameters. Calls are serialized on the class so that concurrent createPdf
        // calls do not share and overwrite this state.
        synchronized (CompromisoPtal_QR2014.class) {
        // Any other argument type fails here with a ClassCastException.
        datos = (CompromisoPtalVO) object;
        // Letter page with margins left 50, right 50, top 20 and bottom 10 pt; mirroring swaps
        // left and right on alternate pages, which changes nothing visible while both are 50.
        Document document = new Document(PageSize.LETTER, 50, 50, 20, 10);
        document.setMarginMirroring(true);
        // Fonts are rebuilt on every call before any helper indexes into the array.
        Fuentes();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Collection col = null;
        int Tt, espacio = 0, enviar;
        // The rows are copied into a new list; a null detail collection becomes an empty list,
        // which still produces one page.
        if (datos.getDetalles() != null) {
            col = new ArrayList(datos.getDetalles());
        } else {
            col = new ArrayList();
        }
        Tt = 12;
        // Long resource names take more space, so fewer detail rows fit per page
        int tamRec = datos.getRecurso().length();
        // Example: a 34-character name gives Tt = 12 - 136/34 = 8 rows per page and espacio = 1; a
        // 20-character name gives Tt = 12 - 80/34 = 10 and espacio = 0.
        if (tamRec > 17) {
            Tt = Math.max(1, Tt - (4 * tamRec) / 34);
            espacio = tamRec / 34;
        }
        // Ceiling division that still yields one page for an empty list, because Java truncates
        // toward zero: (0 - 1) / 12 = 0, so pagtotal = 1. With 25 rows and Tt = 12, (24 / 12) + 1
        // = 3 pages. Tt is kept at one or more, so from 102 characters on one row goes on each
        // page.
        pagtotal = ((col.size() - 1) / Tt) + 1;
        try {

            PdfWriter writer = PdfWriter.getInstance(document, baos);
            // Encryption has to be configured before document.open(). No user password is given,
            // so the file opens without one, and the permission set is limited to printing, using
            // 128-bit AES.
            writer.setEncryption(null, null, PdfWriter.ALLOW_PRINTING, PdfWriter.ENCRYPTION_AES_128);
            document.open();
            // Metadata is set once per document, not once per page.
            CPInfoPDF(document);
            // Each pass builds one complete page. The flowing tables stack top to bottom, while
            // the later helpers draw at fixed coordinates on whatever page is current, so all of
            // them must run before newPage.
            for (int pagina = 0; pagina < pagtotal; pagina++) {

                // Updated here because GCPaginas reads the static pag later in this pass.
                pag = pagina + 1;
                ArrayList al = new ArrayList();
                int aux = 1;
                enviar = 12 - espacio;
                DetalleVO deVO;

                // Walks the whole list on every page and keeps rows whose 1-based position aux
                // lies in (pagina*Tt, pagina*Tt+Tt]; with Tt = 12, page index 1 keeps rows 13 to
                // 24.
                for (Iterator it = col.iterator(); it.hasNext();) {
                    deVO = (DetalleVO) it.next();
                    if (aux > (pagina * Tt) && aux <= ((pagina * Tt) + Tt))//para obtener solo los detalles de esta pagina
                    {
                        al.add(deVO);
                    }
                    aux++;
                }
                if (aux > (pagina * Tt) + Tt - 2) {
                    enviar = Tt;
                }
                tituloCP(document);
                Contenido(document);
                DetallesComp(document, al, enviar, Tt);
                LineasFirmas(writer);
                Firmas(writer, document);
                GCPaginas(writer);
                FechasCadenaImprimo(writer, datos.getCadDigi(), datos.getFechaAutorizo(), datos.getFechaImprecion(), datos.getFechaRegistro(), datos.getImprimio());
                // Page breaks go only between pages; close() finishes the last page.
                if (pagina < pagtotal - 1) {
                    document.newPage();
                }
            }

        } catch (Exception e) {
            throw e;
        }
        // Closing writes the rest of the file, so baos only holds a complete PDF after this call.
        document.close();
        return baos;
        }
    }

    private static void CPInfoPDF(Document document) {
        document.addTitle("Compromiso Presupuestal");
        document.addCreator("SECRETARÍA DE ADMINISTRACIÓN");
        document.addAuthor("DIRECCIÓN DE RECURSOS FINANCIEROS");
    }

    /**
     * Places the left crest at absolute point (50, 706), scaled to fit inside 173 by 173 pt while
     * keeping its proportions. The image location comes from a Resources property, and a load
     * failure is printed and the page goes on without the image.
     */
    private static void imagen(Document document) {

        try {
            Resources r = Resources.getInstance();
            Image img = Image.getInstance(r.getProperty("url.img.escudo.sep2014"));
            img.setAbsolutePosition(50F, 706F);
            img.scaleToFit(173, 173);
            document.add(img);
        } catch (Exception e) {
            System.out.println("S" + e.toString() + "S");
        }
    }

    /**
     * Right crest at (515, 708), fitted inside 50 by 50 pt, with the same failure handling as the
     * left one.
     */
    private static void imagen2(Document document) {
        try {
            Resources r = Resources.getInstance();
            Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
            img.setAbsolutePosition(515F, 708F);
            img.scaleToFit(50, 50);
            document.add(img);
        } catch (Exception e) {
            System.out.println("S" + e.toString() + "S");
        }
    }

    private static void Fuentes() {
        fonts[0] = new Font(8, 8);
        fonts[1] = new Font(8, 10, Font.BOLD);
        fonts[2] = new Font(8, 9, Font.BOLD);
        fonts[3] = new Font(8, 7);
        fonts[4] = new Font(8, 11, Font.BOLD);
    }

    /**
     * Draws both crests, then a borderless one-column title table. Its last line reads SUFICIENCIA
     * PRESUPUESTAL when getCompro() is 1 and COMPROMISO PRESUPUESTAL for any other value.
     */
    private static void tituloCP(Document document) {
        imagen(document);
        imagen2(document);
        try {
            PdfPTable table = new PdfPTable(1);
            table.setSpacingBefore(25);
            table.setWidthPercentage(100f);

            Paragraph titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL", fonts[1]);
            titulo.setAlignment(Element.ALIGN_CENTER);;
            PdfPCell cell = new PdfPCell(new Paragraph("\n"));
            cell.addElement(titulo);
            titulo = new Paragraph("SECRETARÍA DE ADMINISTRACIÓN\nDIRECCIÓN DE RECURSOS FINANCIEROS", fonts[2]);
            titulo.setAlignment(Element.ALIGN_CENTER);
            cell.addElement(titulo);
            if (datos.getCompro() == 1) {
                titulo = new Paragraph("SUFICIENCIA PRESUPUESTAL", fonts[1]);
            } else {
                titulo = new Paragraph("COMPROMISO PRESUPUESTAL", fonts[1]);
            }
            titulo.setAlignment(Element.ALIGN_CENTER);
            titulo.setSpacingBefore(8);
            titulo.setSpacingAfter(5);
            cell.addElement(titulo);
            cell.setBorderWidth(0);
            cell.setPaddingLeft(120f);
            table.addCell(cell);

            document.add(table);

        } catch (Exception e) {
        }
    }

    /**
     * Adds two tables below the title: a small grid with the document number, year and month, then
     * the dependency name beside the commitment type.
     */
    private static void Contenido(Document document) {
        try {
            PdfPTable table = new PdfPTable(3);
            float grayColor = .90f;
            float[] widths2 = {3.0f, 3.0f, 3.0f};
            float[] bG = {0.01f, 1.2f};
            table.setWidths(widths2);
            table.setSpacingBefore(18);
            // The text width is 612 - 50 - 50 = 512 pt, so this grid is about 179 pt wide and sits
            // against the right margin.
            table.setWidthPercentage(35f);
            table.setHorizontalAlignment(Element.ALIGN_RIGHT);

            PdfPCell cell = new PdfPCell(new Paragraph("NÚMERO", fonts[2]));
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
            cell.setBorderWidth(bG[1]);
            cell.setBackgroundColor(new GrayColor(grayColor));
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph("MES", fonts[2]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingTop(2f);
            cell.setPaddingBottom(4f);
            cell.setBorderWidth(bG[1]);
            cell.setBackgroundColor(new GrayColor(grayColor));
            table.addCell(cell);

            // The number uses the 11 pt bold font; year and month use body text.
            cell = new PdfPCell(new Paragraph(datos.getNumero(), fonts[4]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingTop(2f);
            cell.setPaddingBottom(4f);
            cell.setBorderWidth(bG[1]);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph(String.valueOf(datos.getAnio()), fonts[0]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingTop(2f);
            cell.setPaddingBottom(4f);
            cell.setBorderWidth(bG[1]);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph(datos.getMes(), fonts[0]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingTop(2f);
            cell.setPaddingBottom(4f);
            cell.setBorderWidth(bG[1]);
            table.addCell(cell);

            document.add(table);

            table = new PdfPTable(2);
            // Widths are relative, 9:4, so of 512 pt the dependency column gets about 354 pt and
            // the type column about 158 pt.
            float[] widthdep = {9.0f, 4.0f};
            table.setWidths(widthdep);
            table.setSpacingBefore(18);
            table.setWidthPercentage(100f);

            cell = new PdfPCell(new Paragraph("DEPENDENCIA POLITÉCNICA", fonts[2]));
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setBorderWidth(bG[1]);
            cell.setPaddingTop(4f);
            cell.setPaddingBottom(6f);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(new GrayColor(grayColor));
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph("TIPO DE COMPROMISO", fonts[2]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(bG[1]);
            cell.setPaddingTop(4f);
            cell.setPaddingBottom(6f);
            cell.setBackgroundColor(new GrayColor(grayColor));
            table.addCell(cell);

            DependenciaVO depvo = datos.getDependencia();
            // A missing dependency is replaced by a blank DependenciaVO so that getNombre can
            // still be called.
            if (depvo == null) {
                depvo = new DependenciaVO();
            }
            //Compromiso datos
            cell = new PdfPCell(new Paragraph(depvo.getNombre(), fonts[0]));
            cell.setBorderWidth(bG[1]);
            cell.setPaddingTop(4f);
            cell.setPaddingBottom(6f);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph(datos.getTipo(), fonts[0]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setBorderWidth(bG[1]);
            cell.setPaddingTop(4f);
            cell.setPaddingBottom(6f);
            table.addCell(cell);

            document.add(table);
        } catch (Exception e) {
        }
    }

    /**
     * Builds the detail block for one page. A one-column outer table holds the budget-key row and,
     * below it, the justification beside the month table. det holds only this page's rows.
     */
    private static void DetallesComp(Document document, ArrayList det, int totalRows, int cant) {
        /**
         * TABLAS Y CELDAS* Se declaran por separado dado que se incrustaran a
         * la tabla que se alinea en esta funcion
         */
        DetalleVO DetaVO;

        // These reads use the static VO and must stay above the local array declared further down,
        // which hides datos for the rest of the method.
        String total = datos.getTotal();
        String recurso = datos.getRecurso();
        String cvlPres = datos.getClavePresupuestal();
        // The page's first row supplies project, activity and partida for the whole page; an empty
        // page falls back to a blank DetalleVO.
        if (det.size() > 0) {
            DetaVO = (DetalleVO) det.get(0);
        } else {
            DetaVO = new DetalleVO();
        }
        String Justi = datos.getJustificacion();
        String LEA = datos.getLEA();

        PdfPCell cellG;
        try {
            // One empty borderless cell serves as a vertical spacer in the outer table and as the
            // gap column between justification and months.
            PdfPCell cellSinBorde = new PdfPCell();
            cellSinBorde.setBorder(Rectangle.NO_BORDER);
            cellSinBorde.setBorderWidth(0);
            float grayColor = .90f;
            float[] bG = {0.5f, 1.2f};

            PdfPTable tablaPrincipal = new PdfPTable(1);
            tablaPrincipal.setSpacingBefore(18);
            tablaPrincipal.setWidthPercentage(100f);
            tablaPrincipal.setHorizontalAlignment(Element.ALIGN_RIGHT);

            // From here on, datos means these six header labels; reading the VO below this line
            // would need CompromisoPtal_QR2014.datos.
            String[] datos = {"TIPO RECURSO", "CLAVE PRESUPUESTAL", "EJE", "PROYECTO", "ACTIVIDAD ESPECÍFICA", "PARTIDA"};
            // Relative widths summing to 3.7; the budget key column gets 1.1/3.7, about 30 percent
            // of the row.
            float[] widthsTDatos = {0.7f, 1.1f, 0.4f, 0.5f, 0.5f, 0.5f};
            PdfPTable tableDatos = new PdfPTable(6);
            tableDatos.setWidths(widthsTDatos);
            tableDatos.setWidthPercentage(100f);
            tableDatos.setHorizontalAlignment(Element.ALIGN_RIGHT);
            // Six header cells fill the first row exactly, so the six value cells added next form
            // the second row in the same column order.
            for (int i = 0; i < 6; i++) {
                PdfPCell cell = new PdfPCell(new Paragraph(datos[i], fonts[2]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setPaddingTop(5f);
                cell.setPaddingBottom(7f);
                cell.setBorderWidth(bG[1]);
                cell.setBackgroundColor(new GrayColor(grayColor));
                tableDatos.addCell(cell);
            }
            cellG = new PdfPCell(new Paragraph(recurso, fonts[0]));
            cellG.setHorizontalAlignment(Element.ALIGN_CENTER);
            cellG.setPaddingTop(5f);
            cellG.setPaddingBottom(7f);
            cellG.setBorderWidth(bG[1]);
            tableDatos.addCell(cellG);
            cellG = new PdfPCell(new Paragraph(cvlPres, fonts[0]));
            cellG.setHorizontalAlignment(Element.ALIGN_CENTER);
            cellG.setPaddingTop(5f);
            cellG.setPaddingBottom(7f);
            cellG.setBorderWidth(bG[1]);
            tableDatos.addCell(cellG);
            cellG = new PdfPCell(new Paragraph(LEA, fonts[0]));
            cellG.setHorizontalAlignment(Element.ALIGN_CENTER);
            cellG.setPaddingTop(5f);
            cellG.setPaddingBottom(7f);
            cellG.setBorderWidth(bG[1]);
            tableDatos.addCell(cellG);
            cellG = new PdfPCell(new Paragraph(DetaVO.getProyecto(), fonts[0]));
            cellG.setHorizontalAlignment(Element.ALIGN_CENTER);
            cellG.setPaddingTop(5f);
            cellG.setPaddingBottom(7f);
            cellG.setBorderWidth(bG[1]);
            tableDatos.addCell(cellG);
            cellG = new PdfPCell(new Paragraph(String.valueOf(DetaVO.getActividad()), fonts[0]));
            cellG.setHorizontalAlignment(Element.ALIGN_CENTER);
            cellG.setPaddingTop(5f);
            cellG.setPaddingBottom(7f);
            cellG.setBorderWidth(bG[1]);
            tableDatos.addCell(cellG);
            cellG = new PdfPCell(new Paragraph(DetaVO.getPartida(), fonts[0]));
            cellG.setHorizontalAlignment(Element.ALIGN_CENTER);
            cellG.setPaddingTop(5f);
            cellG.setPaddingBottom(7f);
            cellG.setBorderWidth(bG[1]);
            tableDatos.addCell(cellG);

            // The whole six-column grid becomes a single cell, the first row of the outer table.
            PdfPCell cellDatos = new PdfPCell(tableDatos);
            tablaPrincipal.addCell(cellDatos);

            PdfPTable tableJustiQR = new PdfPTable(1);
            tableJustiQR.setWidthPercentage(100f);
            tableJustiQR.setHorizontalAlignment(Element.ALIGN_RIGHT);
            PdfPCell cell;
            // Pass 0 adds the gray header and pass 1 adds the justification text, left aligned so
            // that long text wraps from the left edge.
            for (int i = 0; i < 2; i++) {
                if (i == 0) {
                    cell = new PdfPCell(new Paragraph("JUSTIFICACIÓN", fonts[2]));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setBackgroundColor(new GrayColor(grayColor));
                } else {
                    cell = new PdfPCell(new Paragraph(Justi, fonts[0]));
                    cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                }
                cell.setBorderWidth(bG[1]);
                tableJustiQR.addCell(cell);
            }
            PdfPCell cellJustiQR = new PdfPCell(tableJustiQR);
            cellJustiQR.setBorder(Rectangle.NO_BORDER);

            /* TABLA DE MESES ENVIADOS */
            PdfPTable tableMeses = new PdfPTable(2);
            tableMeses.setWidthPercentage(100f);
            tableMeses.setHorizontalAlignment(Element.ALIGN_RIGHT);
            for (int i = 0; i < 2; i++)//primera fila de la tabla del titulo
            {
                if (i == 0) {
                    cell = new PdfPCell(new Paragraph("MES DE AFECTACIÓN", fonts[2]));
                } else {
                    cell = new PdfPCell(new Paragraph("COMPROMETIDO", fonts[2]));
                }
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setPaddingTop(5f);
                cell.setPaddingBottom(7f);
                cell.setBorderWidth(bG[1]);

                cell.setBackgroundColor(new GrayColor(grayColor));
                tableMeses.addCell(cell);
            }
            // Adds one row per detail on this page; a full 12-row page gives a 14-row table once
            // the header and total rows are counted.
            for (int i = 0; i < det.size(); i++) {
                DetalleVO DtVO = (DetalleVO) det.get(i);
                //celda para detalle de MES
                cell = new PdfPCell(new Paragraph(DtVO.getMesAfectacion(), fonts[0]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setPaddingTop(5f);
                cell.setPaddingBottom(7f);
                cell.setBorderWidth(bG[1]);
                tableMeses.addCell(cell);

                //celda para los detalles del COMPROMETIDO
                cell = new PdfPCell(new Paragraph(DtVO.getComprometido(), fonts[0]));
                cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                cell.setPaddingTop(5f);
                cell.setPaddingBottom(7f);
                cell.setBorderWidth(bG[1]);
                tableMeses.addCell(cell);
            }
            /* TOTAL DE COMPROMETIDOS */
            PdfPCell cellTot = new PdfPCell(new Paragraph("TOTAL COMPROM.", fonts[2]));
            cellTot.setHorizontalAlignment(Element.ALIGN_CENTER);
            cellTot.setPaddingTop(5f);
            cellTot.setPaddingBottom(7f);
            cellTot.setBackgroundColor(new GrayColor(grayColor));
            cellTot.setBorderWidth(bG[1]);

            tableMeses.addCell(cellTot);

            PdfPCell cellTot1 = new PdfPCell(new Paragraph(total, fonts[0]));
            cellTot1.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cellTot1.setPaddingTop(5f);
            cellTot1.setPaddingBottom(7f);
            // The side constants are distinct bit flags, so adding them gives the same value as
            // OR-ing them: a border on all four sides.
            cellTot1.setBorder(Rectangle.BOTTOM + Rectangle.LEFT + Rectangle.TOP + Rectangle.RIGHT);
            cellTot1.setBorderWidth(bG[1]);
            cellTot1.setBorderWidth(bG[1]);

            tableMeses.addCell(cellTot1);
            PdfPCell cellMeses = new PdfPCell(tableMeses);

            // Four empty rows add vertical space between the key grid and the justification/month
            // row.
            for (int i = 0; i < 4; i++) {
                tablaPrincipal.addCell(cellSinBorde);
            }
            // Of 512 pt, these relative widths give about 236 pt for the justification, 13 pt of
            // gap and 263 pt for the months.
            float[] widthsJustiMeses = {0.9f, 0.05f, 1.0f};
            PdfPTable tableJustiMeses = new PdfPTable(3);
            tableJustiMeses.setWidths(widthsJustiMeses);
            tableJustiMeses.setWidthPercentage(100f);
            tableJustiMeses.setHorizontalAlignment(Element.ALIGN_RIGHT);

            tableJustiMeses.addCell(cellJustiQR);
            tableJustiMeses.addCell(cellSinBorde);
            tableJustiMeses.addCell(cellMeses);

            PdfPCell cellJustiMeses = new PdfPCell(tableJustiMeses);
            cellJustiMeses.setBorder(Rectangle.NO_BORDER);
            tablaPrincipal.addCell(cellJustiMeses);
            document.add(tablaPrincipal);
        } catch (Exception e) {
        }
    }

    /**
     * Draws the three signature lines in page points from the bottom-left corner: left from x 70
     * to 230 and right from 390 to 540, both at y 140, and a centred one from 220 to 390 at y 60.
     */
    private static void LineasFirmas(PdfWriter writer) {
        PdfContentByte cb = writer.getDirectContent();
        cb.setLineWidth(1f);
        cb.moveTo(70, 140);
        cb.lineTo(230, 140);
        cb.moveTo(390, 140);
        cb.lineTo(540, 140);
        cb.moveTo(220, 60);
        cb.lineTo(390, 60);
        // A single stroke paints all three segments built by the moveTo/lineTo pairs.
        cb.stroke();
        cb.closePathStroke();
        cb.closePath();
    }

    /**
     * Adds a signature image at absolute (x, y), scaled to exactly 135 by 45 pt regardless of its
     * proportions. At (80, 145) it spans x 80 to 215 and y 145 to 190, just above the line at y
     * 140; any load failure drops the image silently.
     */
    private static void imagenFirma(Document document, String imgUrl, int x, int y) {
        try {
            Resources.getInstance();
            Image img = Image.getInstance(imgUrl);
            img.setAbsolutePosition(x, y);
            img.scaleAbsolute(135f, 45f);
            document.add(img);
        } catch (Exception e) {
        }
    }

    /**
     * Draws the Vo.Bo. signature on the under-content layer, behind the text. The matrix 240, 0,
     * 0, 80 scales the image to 240 by 80 pt, so at (185, 45) it covers x 185 to 425 and y 45 to
     * 125, around the bottom signature line.
     */
    private static void imagenFirmaVobo(PdfWriter writer, String imgUrl, int x, int y) {
        try {
            PdfContentByte cb = writer.getDirectContentUnder();
            PdfGState gstate = new PdfGState();
            gstate.setFillOpacity(1.0f);
            gstate.setStrokeOpacity(1.0f);
            com.lowagie.text.Image image = com.lowagie.text.Image.getInstance(imgUrl);
            // Saving and restoring the graphics state keeps the opacity settings from affecting
            // later drawing on this layer.
            cb.saveState();
            cb.setGState(gstate);
            cb.addImage(image, 240f, 0f, 0f, 80f, x, y);
            cb.restoreState();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("S" + e.toString() + "S");
        }
    }

    /**
     * Fills three fixed text columns with each signer's label, name, position and role, places
     * each signature image, and draws the QR code. A missing signer is replaced by a blank
     * EmpleadoVO so the getters can still be called.
     */
    private static void Firmas(PdfWriter writer, Document document) {
        PdfContentByte cb = writer.getDirectContent();
        try {
            ColumnText ct = new ColumnText(cb);
            // Left column box: x 50 to 256 (half of 612 minus 50) and y 120 to 220, with 10 pt
            // leading and centred lines.
            ct.setSimpleColumn(new Phrase("ELABORÓ\n", fonts[2]), 50, 120, PageSize.LETTER.getWidth() / 2 - 50, 220, 10, Element.ALIGN_CENTER);
            EmpleadoVO elabora = datos.getElabora();

            if (elabora == null) {
                elabora = new EmpleadoVO();
            }
            imagenFirma(document, elabora.geUrlFirma(), 80, 145);
            String datosFirmante = elabora.getTitulo() + " " + elabora.getNombre() + " " + elabora.getApellidoP() + " " + elabora.getApellidoM()
                    + "\n" + elabora.getPuesto();
            ct.addText(new Phrase(datosFirmante, fonts[3]));
            // At 10 pt leading, the six line breaks leave about 60 pt between the signer details
            // and the role label.
            ct.addText(new Phrase("\n\n\n\n\n\nRESPONSABLE ADMINISTRATIVO\n", fonts[0]));
            ct.go();

            // Right column box mirrors the left one: x 356 to 562, same heights.
            ct.setSimpleColumn(new Phrase("AUTORIZÓ\n", fonts[2]), PageSize.LETTER.getWidth() / 2 + 50, 120, PageSize.LETTER.getWidth() - 50, 220, 10, Element.ALIGN_CENTER);
            EmpleadoVO autoriza = datos.getAutoriza();

            if (autoriza == null) {
                autoriza = new EmpleadoVO();
            }
            imagenFirma(document, autoriza.geUrlFirma(), 390, 145);
            datosFirmante = autoriza.getTitulo() + " " + autoriza.getNombre() + " " + autoriza.getApellidoP() + " " + autoriza.getApellidoM()
                    + "\n" + autoriza.getPuesto();
            ct.addText(new Phrase(datosFirmante, fonts[3]));
            ct.addText(new Phrase("\n\n\n\n\n\nTITULAR DEL AREA", fonts[0]));
            ct.go();

            // The Vo.Bo. column is centred on the page, x 206 to 406, and sits lower, y 40 to 140,
            // around the bottom signature line.
            ct.setSimpleColumn(new Phrase("Vo.Bo.\n", fonts[2]), PageSize.LETTER.getWidth() / 2 - 100, 40f, PageSize.LETTER.getWidth() / 2 + 100, 140f, 10, Element.ALIGN_CENTER);
            EmpleadoVO vobo = datos.getVoBo();
            if (vobo == null) {
                vobo = new EmpleadoVO();
            }
            imagenFirmaVobo(writer, vobo.geUrlFirma(), 185, 45);
            // The QR code goes in the bottom-left corner, beside the Vo.Bo. column.
            imagenQR(writer,50,25);
            datosFirmante = vobo.getTitulo() + " " + vobo.getNombre() + " " + vobo.getApellidoP() + " " + vobo.getApellidoM()
                    + "\n" + vobo.getPuesto();
            ct.addText(new Phrase(datosFirmante, fonts[3]));
            ct.addText(new Phrase("\n\n\n\n\n\nDIRECTOR DE RECURSOS FINANCIEROS", fonts[0]));
            ct.go();
            cb.closePath();
        } catch (Exception e) {
        }
    }

    /**
     * Draws the QR image on the under-content layer scaled to 80 by 80 pt; from Firmas at (50, 25)
     * it covers x 50 to 130 and y 25 to 105. An empty QR string makes getQRCode return null, so
     * setGrayFill throws; the exception is printed and the page has no QR code.
     */
    private static void imagenQR(PdfWriter writer, int x, int y) {
        try {
            PdfContentByte cb = writer.getDirectContentUnder();
             PdfGState gstate = new PdfGState();
            gstate.setFillOpacity(1.0f);
            gstate.setStrokeOpacity(1.0f);
            Image imgQR = getQRCode(datos.getCadenaQR());
            imgQR.setGrayFill(0.9f);
            imgQR.setAlignment(Image.TEXTWRAP);
            cb.saveState();
            cb.setGState(gstate);
            cb.addImage(imgQR, 80f, 0f, 0f, 80f, x, y);
            cb.restoreState();
       
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("S" + e.toString() + "S");
        }
    }

    /* PAGINAS*/
    private static void GCPaginas(PdfWriter writer) {
        // Writes Pagina pag de pagtotal in 5 pt Helvetica at (522, 20), on the same baseline as
        // the footer dates; on the second of three pages it reads Pagina 2 de 3.
        try {
            PdfContentByte cb = writer.getDirectContent();
            BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA,
                    BaseFont.WINANSI, false);
            String pagina = "Pagina " + String.valueOf(pag) + " de " + String.valueOf(pagtotal);
            float tsize = 5;
            cb.setFontAndSize(bf, tsize);
            cb.saveState();
            cb.beginText();
            cb.moveText(PageSize.LETTER.getWidth() - 90, 20);
            cb.showText(pagina);
            cb.endText();
            cb.restoreState();

        } catch (Exception e) {
        }
    }

    /**
     * Writes the footer in one text block. Each moveText offset is relative to the start of the
     * previous line, so the x positions add up along the row.
     */
    private static void FechasCadenaImprimo(PdfWriter writer, String CadDigi, String FAutorizo, String FImpre, String FRegist, String Impri) {
        try {
            PdfContentByte cb = writer.getDirectContent();
            BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA,
                    BaseFont.WINANSI, false);
            float tsize = 5;
            cb.setFontAndSize(bf, tsize);
            cb.saveState();
            cb.beginText();
            // The first entry starts at x 612 - 570 = 42, y 20.
            cb.moveText(PageSize.LETTER.getWidth() - 570, 20);
            cb.showText("FECHA DE IMPRESIÓN: " + FImpre);

            // Adds 112, so the registration date starts at x 154.
            cb.moveText(PageSize.LETTER.getWidth() - 500, 0);
            cb.showText("FECHA DE REGISTRO: " + FRegist);

            // Another 112 puts the authorization date at x 266.
            cb.moveText(PageSize.LETTER.getWidth() - 500, 0);
            cb.showText("FECHA DE AUTORIZACIÓN: " + FAutorizo);

            // Adds 122, so the printer entry starts at x 388.
            cb.moveText(PageSize.LETTER.getWidth() - 490, 0);
            cb.showText("IMPRIMIÓ: " + Impri);

            tsize = 3;
            cb.setFontAndSize(bf, tsize);
            // An offset of -346 and -12 returns to x 42 at y 8, putting the 3 pt digital string
            // below the dates.
            cb.moveText(PageSize.LETTER.getWidth() - 958, -12);
            cb.showText("CADENA DIGITAL:" + CadDigi);
            cb.endText();
            cb.restoreState();

        } catch (Exception e) {
        }
    }

    private static void GCEstado(PdfWriter writer) {
        try {
            PdfContentByte cb = writer.getDirectContent();
            BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA,
                    BaseFont.WINANSI, false);
            EtiquetaEstadoVO eevo = new EtiquetaEstadoVO();
            String estado = eevo.getEtiqueta("Compromiso", datos.getEstado());
            if (datos.getEstado() == 5 && datos.getCompro() == 1) {
                estado = "Presupuesto reservado para la dependencia politécnica";
            }
            float tsize = 9;
            cb.setFontAndSize(bf, tsize);
            cb.saveState();
            cb.beginText();
            cb.moveText(60, 220);
            cb.showText(estado);
            cb.endText();

            cb.restoreState();

        } catch (Exception e) {
        }
    }

    /**
     * Returns the QR image for s, or null when s is empty or image generation throws.
     */
    public static Image getQRCode(String s) {
        if (!"".equals(s)) {
            BarcodeQRCode qrcode = new BarcodeQRCode(s, 1, 1, null);
            try {
                return qrcode.getImage();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Demo entry point: builds a sample VO, writes the rendered PDF to a fixed local file and
     * opens it.
     */
    public static void main(String[] args) throws MalformedURLException, IOException, DocumentException {
        FileOutputStream fos = null;
        fos = new FileOutputStream("D:\\pdfs\\CompromisoEje.pdf");
        try {

            CompromisoPtalVO CPQRVO = new CompromisoPtalVO();
            CPQRVO.setNumero("L300001");
            CPQRVO.setAnio(2013);
            CPQRVO.setMes("ABRIL");
            
            DependenciaVO depVO = new DependenciaVO();
            depVO.setNombre("COORDINACION DEL SISTEMA INSTITUCIONAL DE INFORMACION");
            CPQRVO.setDependencia(depVO);
            
            CPQRVO.setTipo("CONTRATO");
            // A seven-character resource name keeps Tt at 12, so up to twelve rows fit on one
            // page.
            CPQRVO.setRecurso("FEDERAL");
            CPQRVO.setClavePresupuestal("II-B00-2-5-03-00-005-E010-21201-1-1");
            CPQRVO.setLEA("7");
            CPQRVO.setJustificacion("f. Acci\ufffdn y efecto de justificar o justificarse.Conformidad con lo justo.Prueba convincente de una cosa.catol. y teol. Santificaci\ufffdn interior del hombre por la gracia.impr. Justa medida del largo que han de tener los renglones que se ponen en el componedor.inform. Alineaci\ufffdn de la l\ufffdneas de un texto para que todas empiecen y/o acaben en el mismo lugar de la p\ufffdgina. La justificaci\ufffdn puede ser izquierda, derecha, centrada o ambos lados.");
            // The QR text is non-empty, so the sample exercises the QR drawing path.
            CPQRVO.setCadenaQR("Aqui va la cadena de texto para generar el codigo de barra bidimencional(QR)");

            String[] meses = {"ENERO", "FEBRERO", "MARZO", "ABRIL", "MAYO", "JUNIO", "JULIO", "AGOSTO", "SEPTIEMBRE", "OCTUBRE", "NOVIEMBRE", "DICIEMBRE"};
            String[] datosMeses = {"101", "102", "103", "104", "55", "56", "107", "108", "109", "510", "511", "1012"};

            DetalleVO detVO;
            // Twelve sample rows, one per month, all sharing the same project, activity and
            // partida.
            for (int i = 0; i < 12; i++) {
                detVO = new DetalleVO();
                detVO.setActividad("11");
                detVO.setComprometido(datosMeses[i]);
                detVO.setMesAfectacion(meses[i]);
                detVO.setPartida("21101");
                detVO.setProyecto("037");
                CPQRVO.setDetalles(detVO);
            }
            CPQRVO.setTotal("100,000.00");

            // One employee object is used as all three signers; its empty signature URL means no
            // signature images load.
            EmpleadoVO Emp = new EmpleadoVO();
            Emp.setTitulo("C.P.");
            Emp.setNombre("Mario");
            Emp.setApellidoP("Ruiz");
            Emp.setApellidoM("Salas");
            Emp.setPuesto("Supervisor dsfffff f f ff fffff ff fffffffffffff fsdsdfsdfsdf Aqui va la cadena de texto para generar el codigo de barra bidimencional");
            Emp.setUrlFirma("");

            CPQRVO.setAutoriza(Emp);
            CPQRVO.setVoBo(Emp);
            CPQRVO.setElabora(Emp);
            CPQRVO.setCadDigi("DKFUB-KR56-GAERU-STHSST-H-SW4-7E-S457-E67-E6-7");
            CPQRVO.setFechaAutorizo("17/04/2012");
            CPQRVO.setFechaImprecion("17/04/2012");
            CPQRVO.setFechaRegistro("17/04/2012");
            CPQRVO.setImprimio("LUIS TORRES VEGA");
            CompromisoPtal_QR2014 ReporteIE = new CompromisoPtal_QR2014();
            fos.write(ReporteIE.createPdf(CPQRVO).toByteArray());
            fos.close();
            Executable.openDocument("D:\\pdfs\\CompromisoEje.pdf");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
