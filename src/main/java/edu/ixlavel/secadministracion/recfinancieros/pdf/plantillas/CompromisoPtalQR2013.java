/*
 * Builds a letter-size PDF for a budget commitment (or sufficiency) record that is encrypted to
 * allow printing only, and returns its bytes. createPdf stores the value object in a static field,
 * sets up the shared fonts and works out how many detail rows fit per page. For each page it then
 * calls, in order, the header, the number/dependency tables, that page's slice of detail rows, the
 * signature lines and blocks (with the QR code), the page counter and the footer text. Every
 * helper reads the static fields datos, fonts, pag and pagtotal, so createPdf holds a class-wide
 * lock for the whole build. Most helpers catch their own exceptions, so a missing image or value
 * leaves that part of the page blank instead of aborting the document.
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

public class CompromisoPtalQR2013 extends PdfPageEventHelper implements PdfBuilder {

    /**
     * Record being rendered, set at the start of createPdf and read by every helper; it holds the
     * last caller's data until the next call replaces it.
     */
    private static CompromisoPtalVO datos;
    /**
     * Shared fonts rebuilt by Fuentes on each build: [0] 8pt body text, [1] 10pt bold titles, [2]
     * 9pt bold column headers, [3] 7pt signer names, [4] 11pt bold record number.
     */
    private static Font fonts[] = new Font[5];
    /**
     * Total page count worked out in createPdf and printed by GCPaginas as the "de Y" part.
     */
    private static int pagtotal = 1;
    /**
     * One-based number of the page being built; createPdf sets it before drawing each page.
     */
    private static int pag = 1; //Pagina Actual

    @Override
    public ByteArrayOutputStream createPdf(Object object) throws Exception {
        // The lock on the class object makes concurrent builds run one at a time, because all the
        // rendering state lives in static fields.
        synchronized (CompromisoPtalQR2013.class) {
        datos = (CompromisoPtalVO) object;
        Document document = new Document(PageSize.LETTER, 50, 50, 20, 10);
        // With mirroring on, the 50pt left and right margins swap on even pages.
        document.setMarginMirroring(true);
        Fuentes();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Collection col;
        // Copies the details into a fresh list so a null detail collection is treated as zero
        // rows.
        if (datos.getDetalles() != null) {
            col = new ArrayList(datos.getDetalles());
        } else {
            col = new ArrayList();
        }
        // Rows per page default to 12; a long resource name (over 17 characters) takes space away
        // from them. getRecurso() must be non-null here, since its length is taken.
        int totalRows = 12;
        int tamRec = datos.getRecurso().length();
        int espacio = 0;
        if (tamRec > 17) {
            // Example: a 40-character resource gives (4*40)/34 = 4, so 8 rows per page and espacio
            // = 1; max keeps at least 1 row even for very long names.
            totalRows = Math.max(1, 12 - ((4 * (tamRec)) / 34));
            espacio = tamRec / 34;
        }
        // Ceiling division: 12 rows at 12 per page gives (11/12)+1 = 1 page, 13 rows gives 2. Zero
        // rows gives (-1/12)+1 = 1, because integer division truncates toward zero, so an empty
        // record still prints one page.
        pagtotal = ((col.size() - 1) / totalRows) + 1;
        try {
            PdfWriter writer = PdfWriter.getInstance(document, baos);
            // AES-128 encryption is applied with printing as the only granted permission; it must
            // be set before document.open().
            writer.setEncryption(null, null,
                    PdfWriter.ALLOW_PRINTING, PdfWriter.ENCRYPTION_AES_128);
            document.open();
            // Metadata has to be added after open here; the title, creator and author appear in
            // the PDF document properties.
            CPInfoPDF(document);
            for (int pagina = 0; pagina < pagtotal; pagina++) {
                pag = pagina + 1;
                ArrayList al = new ArrayList();
                int aux = 1;
                // enviar starts at 12 minus the space taken by a long resource name, and is
                // replaced with the rows-per-page value below.
                int enviar = 12 - espacio;
                Iterator it = col.iterator();
                // Walks the whole list on every page and keeps items whose one-based position aux
                // falls in (pagina*totalRows, pagina*totalRows+totalRows]; with 12 per page, page
                // index 1 keeps items 13 to 24.
                while (it.hasNext()) {
                    DetalleVO deVO = (DetalleVO) it.next();
                    if (aux > (pagina * totalRows) && aux <= ((pagina * totalRows) + totalRows)) {
                        al.add(deVO);
                    }
                    aux++;
                }
                // After the loop aux equals the list size plus one. Example: 12 rows on page index
                // 0 gives aux 13 > 10, so enviar becomes totalRows.
                if (aux > ((pagina * totalRows) + totalRows) - 2) {
                    enviar = totalRows;
                }
                // Order matters: the flowing tables are added top to bottom, while the signatures,
                // page counter and footer are drawn at fixed coordinates on the same page.
                tituloCP(document);
                Contenido(document);
                //Llama al metodo donde se concentran todos los detalles
                DetallesComp(document, al, enviar, totalRows);
                LineasFirmas(writer);
                Firmas(writer, document);
                GCPaginas(writer);
                FechasCadenaImprimo(writer, datos.getCadDigi(), datos.getFechaAutorizo(), datos.getFechaImprecion(), datos.getFechaRegistro(), datos.getImprimio());
                // A new page is started only between pages, so no blank page follows the last one.
                if (pagina < (pagtotal - 1)) {
                    document.newPage();
                }
            }
        } catch (Exception e) {
            throw e;
        }
        // close is outside the try; an error while building a page is passed to the caller.
        document.close();
        return baos;
        }
    }

    /**
     * Sets the document properties; must run after document.open() in createPdf.
     */
    private static void CPInfoPDF(Document document) {
        document.addTitle("Compromiso Presupuestal");
        document.addCreator("SECRETARÍA DE ADMINISTRACIÓN");
        document.addAuthor("DIRECCIÓN DE RECURSOS FINANCIEROS");
    }

    /**
     * Adds the left header image named by a resource property at a fixed position near the
     * top-left (PDF coordinates run up from the bottom-left, so y=706 is near the top of a 792pt
     * page), scaled to fit a 173pt box. Failures are printed and the page goes on without it.
     */
    private static void imagen(Document document) {
        try {
            Resources r = Resources.getInstance();
            Image img = Image.getInstance(r.getProperty("url.img.escudo.sep2013"));
            img.setAbsolutePosition(50, 706);
            img.scaleToFit(173f, 173f);
            document.add(img);
        } catch (Exception e) {
            System.out.println("S" + e.toString() + "S");
        }
    }

    /**
     * Same as imagen but for the right-hand image at x=515, scaled into a 50pt box.
     */
    private static void imagen2(Document document) {
        try {
            Resources r = Resources.getInstance();
            Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
            img.setAbsolutePosition(515, 708);
            img.scaleToFit(50f, 50f);
            document.add(img);
        } catch (Exception e) {
            System.out.println("S" + e.toString() + "S");
        }
    }

    /**
     * Must run before any page is built, since every helper reads fonts by index.
     */
    private static void Fuentes() {
        fonts[0] = new Font(8, 8);
        fonts[1] = new Font(8, 10, Font.BOLD);
        fonts[2] = new Font(8, 9, Font.BOLD);
        fonts[3] = new Font(8, 7);
        fonts[4] = new Font(8, 11, Font.BOLD);
    }

    /**
     * Draws both header images and then a borderless single-cell table holding the three centered
     * title lines.
     */
    private static void tituloCP(Document document) {
        imagen(document);
        imagen2(document);
        try {
            PdfPTable table = new PdfPTable(1);
            table.setSpacingBefore(25);
            table.setWidthPercentage(100);
            Paragraph titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL", fonts[1]);
            titulo.setAlignment(Element.ALIGN_CENTER);
            // The cell starts from a newline paragraph, which adds a blank line above the titles.
            PdfPCell cell = new PdfPCell(new Paragraph("\n"));
            cell.addElement(titulo);
            titulo = new Paragraph("SECRETARÍA DE ADMINISTRACIÓN\nDIRECCIÓN DE RECURSOS FINANCIEROS", fonts[2]);
            titulo.setAlignment(Element.ALIGN_CENTER);
            cell.addElement(titulo);
            // getCompro() == 1 selects the sufficiency heading; any other value gives the
            // commitment heading.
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
            // The 120pt left padding shifts the centered text to the right.
            cell.setPaddingLeft(120);
            table.addCell(cell);
            document.add(table);
        } catch (Exception e) {
        }
    }

    /**
     * Adds two tables: a right-aligned box with number, year and month (gray header row, then
     * values), and a full-width dependency/commitment-type table. Errors are swallowed, so a
     * failure drops the tables from the page.
     */
    private static void Contenido(Document document) {
        try {
            PdfPTable table = new PdfPTable(3);
            // Only bG[1], the 1.2pt border width, is read below; the three equal widths split the
            // 35%-wide box into thirds.
            float grayColor = 0.90f, widths2[] = {3f, 3f, 3f}, bG[] = {0.01f, 1.2f};
            table.setWidths(widths2);
            table.setSpacingBefore(18);
            table.setWidthPercentage(35);
            table.setHorizontalAlignment(Element.ALIGN_RIGHT);
            PdfPCell cell = new PdfPCell(new Paragraph("NÚMERO", fonts[2]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingTop(2);
            cell.setPaddingBottom(4);
            cell.setBorderWidth(bG[1]);
            cell.setBackgroundColor(new GrayColor(grayColor));
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph("AÑO", fonts[2]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingTop(2);
            cell.setPaddingBottom(4);
            cell.setBorderWidth(bG[1]);
            cell.setBackgroundColor(new GrayColor(grayColor));
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph("MES", fonts[2]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingTop(2);
            cell.setPaddingBottom(4);
            cell.setBorderWidth(bG[1]);
            cell.setBackgroundColor(new GrayColor(grayColor));
            table.addCell(cell);
            // The record number alone uses the larger bold font so it stands out from year and
            // month.
            cell = new PdfPCell(new Paragraph(datos.getNumero(), fonts[4]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingTop(2);
            cell.setPaddingBottom(4);
            cell.setBorderWidth(bG[1]);
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph(String.valueOf(datos.getAnio()), fonts[0]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingTop(2);
            cell.setPaddingBottom(4);
            cell.setBorderWidth(bG[1]);
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph(datos.getMes(), fonts[0]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingTop(2);
            cell.setPaddingBottom(4);
            cell.setBorderWidth(bG[1]);
            table.addCell(cell);
            document.add(table);
            table = new PdfPTable(2);
            // The dependency name gets 9 of 13 parts of the width, the commitment type 4.
            float widthdep[] = {9f, 4f};
            table.setWidths(widthdep);
            table.setSpacingBefore(18);
            table.setWidthPercentage(100);
            cell = new PdfPCell(new Paragraph("DEPENDENCIA POLITÉCNICA", fonts[2]));
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setBorderWidth(bG[1]);
            cell.setPaddingTop(4);
            cell.setPaddingBottom(6);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(new GrayColor(grayColor));
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph("TIPO DE COMPROMISO", fonts[2]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(bG[1]);
            cell.setPaddingTop(4);
            cell.setPaddingBottom(6);
            cell.setBackgroundColor(new GrayColor(grayColor));
            table.addCell(cell);
            DependenciaVO depvo = datos.getDependencia();
            // A missing dependency is replaced with an empty DependenciaVO so the name cell is
            // still built.
            if (depvo == null) {
                depvo = new DependenciaVO();
            }
            cell = new PdfPCell(new Paragraph(depvo.getNombre(), fonts[0]));
            cell.setBorderWidth(bG[1]);
            cell.setPaddingTop(4);
            cell.setPaddingBottom(6);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph(datos.getTipo(), fonts[0]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setBorderWidth(bG[1]);
            cell.setPaddingTop(4);
            cell.setPaddingBottom(6);
            table.addCell(cell);
            document.add(table);
        } catch (Exception e) {
        }
    }

    /**
     * Builds the main detail block: a six-column data row, then the justification side by side
     * with the month/amount table for the rows in det. Exceptions are swallowed, leaving the block
     * off the page.
     */
    private static void DetallesComp(Document document, ArrayList det, int totalRows, int cant) {
        String total = datos.getTotal();
        String recurso = datos.getRecurso();
        String cvlPres = datos.getClavePresupuestal();
        DetalleVO DetaVO;
        // Project, activity and item code come only from the first detail of this page's slice; an
        // empty slice uses a fresh DetalleVO.
        if (det.size() > 0) {
            DetaVO = (DetalleVO) det.get(0);
        } else {
            DetaVO = new DetalleVO();
        }
        String Justi = datos.getJustificacion();
        String LEA = datos.getLEA();
        try {
            PdfPCell cellSinBorde = new PdfPCell();
            cellSinBorde.setBorder(0);
            cellSinBorde.setBorderWidth(0f);
            float grayColor = 0.90f, bG[] = {0.5f, 1.2f};
            PdfPTable tablaPrincipal = new PdfPTable(1);
            tablaPrincipal.setSpacingBefore(18);
            tablaPrincipal.setWidthPercentage(100);
            tablaPrincipal.setHorizontalAlignment(Element.ALIGN_RIGHT);
            // This local array hides the static datos field for the rest of the method, which is
            // why every record value is read into locals above it.
            String datos[] = {"TIPO RECURSO", "CLAVE PRESUPUESTAL", "LEA", "PROYECTO", "ACTIVIDAD ESPECÍFICA", "PARTIDA"};
            float widthsTDatos[] = {0.7f, 1.1f, 0.4f, 0.5f, 0.5f, 0.5f};
            PdfPTable tableDatos = new PdfPTable(6);
            tableDatos.setWidths(widthsTDatos);
            tableDatos.setWidthPercentage(100);
            tableDatos.setHorizontalAlignment(Element.ALIGN_RIGHT);
            for (int i = 0; i < 6; i++) {
                PdfPCell cell = new PdfPCell(new Paragraph(datos[i], fonts[2]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setPaddingTop(5);
                cell.setPaddingBottom(7);
                cell.setBorderWidth(bG[1]);
                cell.setBackgroundColor(new GrayColor(grayColor));
                tableDatos.addCell(cell);
            }
            // Second row of the data table: resource, budget key and LEA from the record, then the
            // three values from the first detail.
            PdfPCell cellG = new PdfPCell(new Paragraph(recurso, fonts[0]));
            cellG.setHorizontalAlignment(Element.ALIGN_CENTER);
            cellG.setPaddingTop(5);
            cellG.setPaddingBottom(7);
            cellG.setBorderWidth(bG[1]);
            tableDatos.addCell(cellG);
            cellG = new PdfPCell(new Paragraph(cvlPres, fonts[0]));
            cellG.setHorizontalAlignment(Element.ALIGN_CENTER);
            cellG.setPaddingTop(5);
            cellG.setPaddingBottom(7);
            cellG.setBorderWidth(bG[1]);
            tableDatos.addCell(cellG);
            cellG = new PdfPCell(new Paragraph(LEA, fonts[0]));
            cellG.setHorizontalAlignment(Element.ALIGN_CENTER);
            cellG.setPaddingTop(5);
            cellG.setPaddingBottom(7);
            cellG.setBorderWidth(bG[1]);
            tableDatos.addCell(cellG);
            cellG = new PdfPCell(new Paragraph(DetaVO.getProyecto(), fonts[0]));
            cellG.setHorizontalAlignment(Element.ALIGN_CENTER);
            cellG.setPaddingTop(5);
            cellG.setPaddingBottom(7);
            cellG.setBorderWidth(bG[1]);
            tableDatos.addCell(cellG);
            cellG = new PdfPCell(new Paragraph(String.valueOf(DetaVO.getActividad()), fonts[0]));
            cellG.setHorizontalAlignment(Element.ALIGN_CENTER);
            cellG.setPaddingTop(5);
            cellG.setPaddingBottom(7);
            cellG.setBorderWidth(bG[1]);
            tableDatos.addCell(cellG);
            cellG = new PdfPCell(new Paragraph(DetaVO.getPartida(), fonts[0]));
            cellG.setHorizontalAlignment(Element.ALIGN_CENTER);
            cellG.setPaddingTop(5);
            cellG.setPaddingBottom(7);
            cellG.setBorderWidth(bG[1]);
            tableDatos.addCell(cellG);
            // The data table is nested as one cell of the one-column main table so it spans the
            // full width.
            PdfPCell cellDatos = new PdfPCell(tableDatos);
            tablaPrincipal.addCell(cellDatos);
            PdfPTable tableJustiQR = new PdfPTable(1);
            tableJustiQR.setWidthPercentage(100);
            tableJustiQR.setHorizontalAlignment(Element.ALIGN_RIGHT);
            // Builds a two-row table: gray "JUSTIFICACIÓN" header, then the justification text
            // left-aligned.
            for (int i = 0; i < 2; i++) {
                PdfPCell cell;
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
            cellJustiQR.setBorder(0);
            PdfPTable tableMeses = new PdfPTable(2);
            tableMeses.setWidthPercentage(100);
            tableMeses.setHorizontalAlignment(Element.ALIGN_RIGHT);
            // Header row of the month/amount table; each detail then adds one month cell and one
            // right-aligned amount cell.
            for (int i = 0; i < 2; i++) {
                PdfPCell cell;
                if (i == 0) {
                    cell = new PdfPCell(new Paragraph("MES DE AFECTACIÓN", fonts[2]));
                } else {
                    cell = new PdfPCell(new Paragraph("COMPROMETIDO", fonts[2]));
                }

                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setPaddingTop(5);
                cell.setPaddingBottom(7);
                cell.setBorderWidth(bG[1]);
                cell.setBackgroundColor(new GrayColor(grayColor));
                tableMeses.addCell(cell);
            }
            for (int i = 0; i < det.size(); i++) {
                DetalleVO DtVO = (DetalleVO) det.get(i);
                PdfPCell cell = new PdfPCell(new Paragraph(DtVO.getMesAfectacion(), fonts[0]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setPaddingTop(5);
                cell.setPaddingBottom(7);
                cell.setBorderWidth(bG[1]);
                tableMeses.addCell(cell);
                cell = new PdfPCell(new Paragraph(DtVO.getComprometido(), fonts[0]));
                cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                cell.setPaddingTop(5);
                cell.setPaddingBottom(7);
                cell.setBorderWidth(bG[1]);
                tableMeses.addCell(cell);
            }
            // The total is the record's preformatted string, not a sum of the rows shown, so every
            // page shows the same total.
            PdfPCell cellTot = new PdfPCell(new Paragraph("TOTAL COMPROM.", fonts[2]));// Celda total
            cellTot.setHorizontalAlignment(Element.ALIGN_CENTER);
            cellTot.setPaddingTop(5);
            cellTot.setPaddingBottom(7);
            cellTot.setBackgroundColor(new GrayColor(grayColor));
            cellTot.setBorderWidth(bG[1]);
            tableMeses.addCell(cellTot);
            PdfPCell cellTot1 = new PdfPCell(new Paragraph(total, fonts[0]));//Celda total
            cellTot1.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cellTot1.setPaddingTop(5);
            cellTot1.setPaddingBottom(7);
            cellTot1.setBorder(Rectangle.TOP | Rectangle.BOTTOM | Rectangle.LEFT | Rectangle.RIGHT);
            cellTot1.setBorderWidth(bG[1]);
            cellTot1.setBorderWidth(bG[1]);
            tableMeses.addCell(cellTot1);
            PdfPCell cellMeses = new PdfPCell(tableMeses);
            // Four empty borderless cells in the one-column main table act as spacer rows between
            // the data row and the justification/months block.
            for (int i = 0; i < 4; i++) {
                tablaPrincipal.addCell(cellSinBorde);
            }
            //Agregacion de la tabla de justificacion y meses en una sola
            float widthsJustiMeses[] = {0.9f, 0.05f, 1.0f};
            // Three columns: justification (0.9), a thin empty gap (0.05) and the month table
            // (1.0).
            PdfPTable tableJustiMeses = new PdfPTable(3);
            tableJustiMeses.setWidths(widthsJustiMeses);
            tableJustiMeses.setWidthPercentage(100);
            tableJustiMeses.setHorizontalAlignment(Element.ALIGN_RIGHT);
            tableJustiMeses.addCell(cellJustiQR);
            tableJustiMeses.addCell(cellSinBorde);
            tableJustiMeses.addCell(cellMeses);
            PdfPCell cellJustiMeses = new PdfPCell(tableJustiMeses);
            cellJustiMeses.setBorder(0);
            tablaPrincipal.addCell(cellJustiMeses);
            document.add(tablaPrincipal);
        } catch (Exception e) {
        }
    }

    /**
     * Draws the three signature lines in one path: two at y=140 (x 70 to 230 and 390 to 540) for
     * the left and right signers, and one at y=60 (x 220 to 390) for Vo.Bo.; the single stroke
     * paints all three segments.
     */
    private static void LineasFirmas(PdfWriter writer) {
        PdfContentByte cb = writer.getDirectContent();
        cb.setLineWidth(1f);//Initial Line
        cb.moveTo(70, 140);
        cb.lineTo(230, 140);
        cb.moveTo(390, 140);
        cb.lineTo(540, 140);
        //Para la firma VoBo
        cb.moveTo(220, 60);
        cb.lineTo(390, 60);
        cb.stroke();
        cb.closePathStroke();
        cb.closePath();
    }

    /**
     * Places a signature image at the given point, stretched to exactly 135x45pt regardless of its
     * proportions; errors are swallowed so a missing file leaves the space empty.
     */
    private static void imagenFirma(Document document, String imgUrl, int x, int y) {
        try {
            Resources.getInstance();
            Image img = Image.getInstance(imgUrl);
            img.setAbsolutePosition(x, y);
            img.scaleAbsolute(135, 45);
            document.add(img);
        } catch (Exception e) {
        }
    }

    /**
     * Draws the Vo.Bo. signature on the under-content layer, so text drawn later stays on top,
     * scaled to 240x80pt at (x, y).
     */
    private static void imagenFirmaVobo(PdfWriter writer, String imgUrl, int x, int y) {
        try {
            PdfContentByte cb = writer.getDirectContentUnder();
            PdfGState gstate = new PdfGState();
            gstate.setFillOpacity(1.0f);
            gstate.setStrokeOpacity(1.0f);
            Image image = Image.getInstance(imgUrl);
            // saveState/restoreState keep the graphics state set here from leaking into later
            // drawing on the same layer.
            cb.saveState();
            cb.setGState(gstate);
            cb.addImage(image, 240, 0, 0, 80, x, y);
            cb.restoreState();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("S" + e.toString() + "S");
        }
    }

    /**
     * Writes the three signature blocks with one ColumnText: each setSimpleColumn resets the
     * column with its heading, addText appends the signer's name/title line and role label, and
     * go() renders it.
     */
    private static void Firmas(PdfWriter writer, Document document) {
        PdfContentByte cb = writer.getDirectContent();
        int lineSpacing = 10; //si se agregan mas renglones en nombre o dependencia, se debe aumentar este valor 
        try {
            ColumnText ct = new ColumnText(cb);
            // Left column on the letter page (612pt wide): x from 50 to 256, y from 120 to 220.
            ct.setSimpleColumn(new Phrase("ELABORÓ\n", fonts[2]), 50, 120, (PageSize.LETTER.getWidth() / 2) - 50, 220, lineSpacing, Element.ALIGN_CENTER);
            EmpleadoVO elabora = datos.getElabora();
            // A missing signer is replaced with an empty EmpleadoVO so the block and its labels
            // are still drawn.
            if (elabora == null) {

                elabora = new EmpleadoVO();
            }
            imagenFirma(document, elabora.geUrlFirma(), 80, 145);
            String datosFirmante = elabora.getTitulo() + " " + elabora.getNombre() + " " + elabora.getApellidoP() + " " + elabora.getApellidoM() + "\n" + elabora.getPuesto();
            ct.addText(new Phrase(datosFirmante, fonts[3]));
            // The six blank lines leave vertical room between the signer's text and the role
            // label.
            ct.addText(new Phrase("\n\n\n\n\n\nRESPONSABLE ADMINISTRATIVO\n", fonts[0]));
            ct.go();
            // Right column mirrors the left: x from 356 to 562 at the same heights.
            ct.setSimpleColumn(new Phrase("AUTORIZÓ\n", fonts[2]), (PageSize.LETTER.getWidth() / 2) + 50, 120, PageSize.LETTER.getWidth() - 50, 220, lineSpacing, Element.ALIGN_CENTER);
            EmpleadoVO autoriza = datos.getAutoriza();
            if (autoriza == null) {
                autoriza = new EmpleadoVO();
            }
            imagenFirma(document, autoriza.geUrlFirma(), 390, 145);
            datosFirmante = autoriza.getTitulo() + " " + autoriza.getNombre() + " " + autoriza.getApellidoP() + " " + autoriza.getApellidoM() + "\n" + autoriza.getPuesto();
            ct.addText(new Phrase(datosFirmante, fonts[3]));
            ct.addText(new Phrase("\n\n\n\n\n\nTITULAR DEL AREA", fonts[0]));
            ct.go();
            // Vo.Bo. column is centered, x from 206 to 406, placed lower (y 40 to 140) to sit over
            // the bottom signature line.
            ct.setSimpleColumn(new Phrase("Vo.Bo.\n", fonts[2]), (PageSize.LETTER.getWidth() / 2) - 100, 40, (PageSize.LETTER.getWidth() / 2) + 100, 140, lineSpacing, Element.ALIGN_CENTER);
            EmpleadoVO vobo = datos.getVoBo();
            if (vobo == null) {
                vobo = new EmpleadoVO();
            }

            imagenFirmaVobo(writer, vobo.geUrlFirma(), 185, 45);
            // The QR code goes in the bottom-left corner at (50, 25), drawn under the page
            // content.
            imagenQR(writer, 50, 25);
            datosFirmante = vobo.getTitulo() + " " + vobo.getNombre() + " " + vobo.getApellidoP() + " " + vobo.getApellidoM() + "\n" + vobo.getPuesto();
            ct.addText(new Phrase(datosFirmante, fonts[3]));
            ct.addText(new Phrase("\n\n\n\n\n\nDIRECTOR DE RECURSOS FINANCIEROS", fonts[0]));
            ct.go();
            cb.closePath();
        } catch (Exception e) {
        }
    }

    /**
     * Draws the record's QR string as an 80x80pt image on the under-content layer. If getQRCode
     * returns null, the following call throws; the catch prints it and the page has no code.
     */
    private static void imagenQR(PdfWriter writer, int x, int y) {
        try {
            PdfContentByte cb = writer.getDirectContentUnder();
            PdfGState gstate = new PdfGState();
            gstate.setFillOpacity(1.0f);
            gstate.setStrokeOpacity(1.0f);
            Image imgQR = getQRCode(datos.getCadenaQR());
            // Grays the image fill to 0.90.
            imgQR.setGrayFill(0.90f);
            imgQR.setAlignment(Image.TEXTWRAP);
            cb.saveState();
            cb.setGState(gstate);
            cb.addImage(imgQR, 80, 0, 0, 80, x, y);
            cb.restoreState();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("S" + e.toString() + "S");
        }
    }

    /**
     * Prints "Pagina X de Y" in 5pt Helvetica at x=522, y=20 using the static pag and pagtotal, so
     * it must run after createPdf has set both for the current page.
     */
    private static void GCPaginas(PdfWriter writer) {
        try {
            PdfContentByte cb = writer.getDirectContent();
            BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.WINANSI, false);
            String pagina = "Pagina " + String.valueOf(pag) + " de " + String.valueOf(pagtotal);
            float tsize = 5f;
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
     * Prints the footer fields on one line in 5pt Helvetica, then the digital string in 3pt on a
     * line below.
     */
    private static void FechasCadenaImprimo(PdfWriter writer, String CadDigi, String FAutorizo, String FImpre, String FRegist, String Impri) {
        try {
            PdfContentByte cb = writer.getDirectContent();
            BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.WINANSI, false);
            float tsize = 5f;
            cb.setFontAndSize(bf, tsize);
            cb.saveState();
            cb.beginText();
            // moveText is relative to the start of the current line, so x values add up: 42, then
            // +112 to 154, +112 to 266, +122 to 388.
            cb.moveText(PageSize.LETTER.getWidth() - 570, 20);
            cb.showText("FECHA DE IMPRESIÓN: " + FImpre);
            cb.moveText(PageSize.LETTER.getWidth() - 500, 0);
            cb.showText("FECHA DE REGISTRO: " + FRegist);
            cb.moveText(PageSize.LETTER.getWidth() - 500, 0);
            cb.showText("FECHA DE AUTORIZACIÓN: " + FAutorizo);
            cb.moveText(PageSize.LETTER.getWidth() - 490, 0);
            cb.showText("IMPRIMIÓ: " + Impri);
            tsize = 3f;
            cb.setFontAndSize(bf, tsize);
            // 612 - 958 = -346 brings x back from 388 to 42, and -12 drops to y=8, so the digital
            // string lines up under the first field.
            cb.moveText(PageSize.LETTER.getWidth() - 958, -12);
            cb.showText("CADENA DIGITAL:" + CadDigi);
            cb.endText();
            cb.restoreState();
        } catch (Exception e) {
        }
    }

    /**
     * Prints a status label in 9pt Helvetica at (60, 220), looked up from the record's state.
     */
    private static void GCEstado(PdfWriter writer) {
        try {
            PdfContentByte cb = writer.getDirectContent();
            BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.WINANSI, false);

            EtiquetaEstadoVO eevo = new EtiquetaEstadoVO();
            String estado = eevo.getEtiqueta("Compromiso", datos.getEstado());
            // State 5 on a sufficiency record (getCompro() == 1) replaces the looked-up label with
            // a fixed text.
            if (datos.getEstado() == 5 && datos.getCompro() == 1) {
                estado = "Presupuesto reservado para la dependencia politécnica";
            }

            float tsize = 9f;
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
     * Returns the QR image for the given text, or null when the text is empty or building the
     * image throws.
     */
    public static Image getQRCode(String codigo) {
        if (!"".equals(codigo)) {
            BarcodeQRCode qrcode = new BarcodeQRCode(codigo, 1, 1, null);
            try {
                return qrcode.getImage();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }//QR_CODE METHOD END

    /**
     * Builds a sample record (one month detail per month, one employee used for all three
     * signers), writes the resulting PDF to a local file and opens it.
     */
    public static void main(String[] args) throws MalformedURLException, IOException, DocumentException {

        FileOutputStream fos = null;
        fos = new FileOutputStream("D:\\ComPtlQR.pdf");
        try {
            CompromisoPtalVO CPQRVO = new CompromisoPtalVO();
            CPQRVO.setNumero("L300001");
            CPQRVO.setAnio(2013);
            CPQRVO.setMes("ABRIL");
            DependenciaVO depVO = new DependenciaVO();
            depVO.setNombre("COORDINACION DEL SISTEMA INSTITUCIONAL DE INFORMACION");
            CPQRVO.setDependencia(depVO);
            CPQRVO.setTipo("CONTRATO");
            CPQRVO.setRecurso("FEDERAL");
            CPQRVO.setClavePresupuestal("II-B00-2-5-03-00-005-E010-21201-1-1");
            CPQRVO.setLEA("7");
            CPQRVO.setJustificacion("f. Acci\ufffdn y efecto de justificar o justificarse.Conformidad con lo justo.Prueba convincente de una cosa.catol. y teol. Santificaci\ufffdn interior del hombre por la gracia.impr. Justa medida del largo que han de tener los renglones que se ponen en el componedor.inform. Alineaci\ufffdn de la l\ufffdneas de un texto para que todas empiecen y/o acaben en el mismo lugar de la p\ufffdgina. La justificaci\ufffdn puede ser izquierda, derecha, centrada o ambos lados.");
            CPQRVO.setCadenaQR("Aqui va la cadena de texto para generar el codigo de barra bidimencional(QR)");
            String meses[] = {"ENERO", "FEBRERO", "MARZO", "ABRIL", "MAYO", "JUNIO", "JULIO", "AGOSTO", "SEPTIEMBRE", "OCTUBRE", "NOVIEMBRE", "DICIEMBRE"};
            String datosMeses[] = {"101", "102", "103", "104", "55", "56", "107", "108", "109", "510", "511", "1012"};
            for (int i = 0; i < 12; i++) {
                DetalleVO detVO = new DetalleVO();
                detVO.setActividad("11");
                detVO.setComprometido(datosMeses[i]);
                detVO.setMesAfectacion(meses[i]);
                detVO.setPartida("21101");
                detVO.setProyecto("037");
                CPQRVO.setDetalles(detVO);
            }
            CPQRVO.setTotal("100,000.00");
            EmpleadoVO Emp = new EmpleadoVO();
            Emp.setTitulo("C.P.");
            Emp.setNombre("Pedro");
            Emp.setApellidoP("Ramos");
            Emp.setApellidoM("Luna");
            Emp.setPuesto("Supervisor dsfffff f f ff fffff ff fffffffffffff fsdsdfsdfsdf Aqui va la cadena de texto para generar el codigo de barra bidimencional");
            Emp.setUrlFirma("D:/F.jpg");
            CPQRVO.setAutoriza(Emp);
            CPQRVO.setVoBo(Emp);
            CPQRVO.setElabora(Emp);
            String barcodes2 = "DKFUB-KR56-GAERU-STHSST-H-SW4-7E-S457-E67-E6-7";
            CPQRVO.setCadDigi(barcodes2);
            CPQRVO.setFechaAutorizo("17/04/2012");
            CPQRVO.setFechaImprecion("17/04/2012");
            CPQRVO.setFechaRegistro("17/04/2012");
            CPQRVO.setImprimio("MARIO SOTO VEGA");
            // createPdf is called on a new instance, but the state it fills is static and shared
            // by every instance.
            CompromisoPtalQR2013 ReporteIE = new CompromisoPtalQR2013();
            fos.write(ReporteIE.createPdf(CPQRVO).toByteArray());
            fos.close();
            Executable.openDocument("D:\\ComPtlQR.pdf");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
