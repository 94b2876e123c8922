/*
 * Builds a landscape balance-sheet PDF from a BalanceGralVO and returns its bytes. createPdf first
 * fills the shared fonts and stores the value object, and then calls Contenido. Contenido lays out
 * one master table: a header row, then the asset side built by activo beside the liability and
 * equity side built by pasivo, then the totals. After the document is closed, pagina reopens the
 * finished bytes and stamps footer text, page numbers and gray background shapes on each page. The
 * fields bal and fonts are shared state, so Fuentes must run before any section builder, and an
 * instance keeps the last report's data between calls.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;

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

import edu.ixlavel.secadministracion.contabilidad.objetos.BalanceGralVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.DetalleBalanceVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.RelacionRecibosVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;

/**
 * Acts as a PdfBuilder: callers pass a BalanceGralVO as a plain Object to createPdf and get the
 * finished, stamped document back as an in-memory stream.
 */
public class BalanceGralFecha extends PdfPageEventHelper implements PdfBuilder {

    /**
     * Read by the title helpers, both side tables, the totals row and the footer stamp in pagina,
     * so it must stay set until pagina has finished.
     */
    private BalanceGralVO bal;
    /**
     * Slots 0 to 6 are filled by Fuentes. Slot 0 (4 pt) is for spacer rows, 1 (bold 9) for titles
     * and side headings, 4 (bold underlined 8) for section heads and totals, 5 (plain 8) for
     * detail rows, and 6 (bold 9) for the blank line under each section head.
     */
    private Font[] fonts;
    private RelacionRecibosVO rrVO;

    /**
     * Only placeholders are set here; createPdf replaces bal with the caller's object and refills
     * fonts, so a report always uses fresh fonts.
     */
    public BalanceGralFecha() {
        bal = new BalanceGralVO();
        fonts = new Font[7];
        rrVO = new RelacionRecibosVO();
    }

    /**
     * The document opens with a throwaway BalanceGralVO, so this cast is what gives the report its
     * data; fonts are built first because every section reads them. An exception while adding
     * the content is thrown to the caller.
     */
    public ByteArrayOutputStream createPdf(Object object) throws Exception {
        // LETTER rotated is landscape, 792 by 612 points, with margins of 30 left, 40 right, 20
        // top and 30 bottom. The fixed coordinates in pagina assume this size, e.g. the footer
        // band from y 20 to 35 sits at the bottom margin.
        Document document = new Document(PageSize.LETTER.rotate(), 30f, 40f, 20f, 30f);
        // Must come before Contenido, because every section helper indexes fonts and the slots are
        // null until this runs.
        this.Fuentes();
        this.bal = (BalanceGralVO) object;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // Binds the writer to baos; nothing is written to the stream until the document is
            // opened.
            PdfWriter.getInstance(document, baos);
            document.open();
            this.Contenido(document);
            Paragraph titulo = new Paragraph("", this.fonts[1]);
            document.add(titulo);
        } catch (Exception e) {
            throw e;
        }
        // Closing here completes the PDF. The reader in pagina needs a complete file, and the page
        // total used in the footer is known only once every page has been written.
        document.close();
        // Rewrites baos in place, so the stream returned next holds the stamped bytes when
        // stamping succeeds and the plain ones otherwise.
        this.pagina(baos);
        return baos;
    }

    /**
     * Loads the image whose location is stored under the given Resources key. scaleToFit keeps its
     * proportions inside a 50 by 60 point box, so a 100 by 100 source ends up 50 by 50. If loading
     * fails, the cell stays empty and the header row is still added.
     */
    private void imagen(PdfPCell cell) {
        try {
            Resources r = Resources.getInstance();
            Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
            img.scaleToFit(50f, 60f);
            img.setGrayFill(0.9f);
            img.setAbsolutePosition(50f, 510f);
            cell.addElement(img);
        } catch (Exception e) {
        }
    }

    /**
     * Same pattern with a different Resources key: it fits the image into a 60 by 70 point box and
     * sets no gray fill.
     */
    private void imagen2(PdfPCell cell) {
        try {
            Resources r = Resources.getInstance();
            Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
            img.scaleToFit(60f, 70f);
            img.setAbsolutePosition(50f, 510f);
            cell.addElement(img);
        } catch (Exception e) {
        }
    }

    /**
     * Builds the seven fonts listed at the fonts field. Slots 2 to 6 use font family code 8 with
     * the sizes and styles shown.
     */
    private void Fuentes() {
        this.fonts[0] = new Font(Font.HELVETICA, 4);
        this.fonts[1] = new Font(Font.HELVETICA, 9f, Font.BOLD);
        this.fonts[2] = new Font(8, 7f, Font.BOLD);
        this.fonts[3] = new Font(8, 7f);
        this.fonts[4] = new Font(8, 8f, Font.BOLD | Font.UNDERLINE);
        this.fonts[5] = new Font(8, 8f);
        this.fonts[6] = new Font(8, 9f, Font.BOLD);
    }

    /**
     * Stacks three centered paragraphs of falling weight: bold 9, bold 7 and plain 7. The leading
     * newline in the second paragraph leaves a blank line under the first.
     */
    private void tituloGeneral(PdfPCell cell) {
        try {
            Paragraph titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL\n", this.fonts[1]);
            titulo.setAlignment(Element.ALIGN_CENTER);
            cell.addElement(titulo);
            titulo = new Paragraph("\nSECRETARÍA DE ADMINISTRACIÓN\n",
                    this.fonts[2]);
            titulo.setAlignment(Element.ALIGN_CENTER);
            cell.addElement(titulo);
            titulo = new Paragraph(
                    "DIRECCIÓN DE RECURSOS FINANCIEROS\n"
                    + "DIVISIÓN DE CONTABILIDAD\n", this.fonts[3]);
            titulo.setAlignment(Element.ALIGN_CENTER);
            cell.addElement(titulo);
        } catch (Exception e) {
        }
    }

    /**
     * Used when tipoHeader is not 1: the header shows only the dependency name from bal, centered.
     */
    private void tituloGeneralDependencia(PdfPCell cell) {
        try {
            Paragraph titulo = new Paragraph(this.bal.getDependencia() + "\n", this.fonts[1]);
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            titulo.setAlignment(Element.ALIGN_CENTER);
            cell.addElement(titulo);
        } catch (Exception e) {
        }
    }

    /**
     * The title carries bal.getFecha() after the fixed text. Zero top padding and 20 points at the
     * bottom push the text up and leave a gap before the body row.
     */
    private void tituloCP(PdfPCell cell) {
        try {
            Paragraph titulo = new Paragraph("Balance General\n al " + this.bal.getFecha(), this.fonts[1]);
            titulo.setAlignment(Element.ALIGN_CENTER);
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setPaddingTop(0f);
            cell.setPaddingBottom(20f);
            cell.addElement(titulo);
        } catch (Exception e) {
        }
    }

    /**
     * Second pass over the finished bytes: the reader takes its copy via toByteArray(), the stamper
     * writes to a stream of its own, and the stamped copy then replaces what baos holds. Any
     * exception here is swallowed and the caller gets the unstamped document.
     */
    private void pagina(ByteArrayOutputStream baos) {
        try {
            PdfReader reader = new PdfReader(baos.toByteArray());
            ByteArrayOutputStream sellado = new ByteArrayOutputStream();
            PdfStamper stamper = new PdfStamper(reader, sellado);
            // Helvetica-Bold with the Cp1252 encoding and no embedding; that code page holds the
            // accented character in the "Página" label.
            BaseFont fuenteBase = BaseFont.createFont("Helvetica-Bold", "Cp1252", false);
            int totalPaginas = reader.getNumberOfPages();
            // PdfReader numbers pages from 1, so the loop runs from 1 to totalPaginas inclusive.
            for (int numeroPagina = 1; numeroPagina <= totalPaginas; numeroPagina++) {
                // Over content is painted above the page and under content below it, so the gray
                // shapes drawn later show behind the existing header and footer text.
                PdfContentByte over = stamper.getOverContent(numeroPagina);
                PdfContentByte under = stamper.getUnderContent(numeroPagina);
                
                // Writes four strings on the baseline y = 25 at x 35, 385, 605 and 670 across the
                // 792-point width; e.g. the second page of five reads "Página 2 de 5".
                over.beginText();
                over.setFontAndSize(fuenteBase, 7);
                over.setTextMatrix(35, 25);
                over.showText(this.bal.getConsecutivo());
                over.setTextMatrix(385f, 25f);
                over.showText(this.bal.getNota());
                over.setTextMatrix(605f, 25f);
                over.showText(this.bal.getFechaImp());
                over.setTextMatrix(670f, 25f);
                over.showText("Página " + numeroPagina + " de " + totalPaginas);
                over.endText();
                over.closePath();
                
                // A gray level of 0.87 is a light tint, so the text on top stays legible.
                under.setColorFill(new GrayColor(0.87f));
                // Two 360 by 80 boxes side by side (x 30 to 390 and 395 to 755, y 515 to 595) sit
                // behind the header row. The 720 by 15 band (x 30 to 750, y 20 to 35) sits behind
                // the footer text at y 25.
                under.roundRectangle(30f, 515f, 360f, 80f, 10f);
                under.fill();
                under.roundRectangle(395f, 515f, 360f, 80f, 10f);
                under.fill();
                under.roundRectangle(30f, 20f, 720f, 15f, 10f);
                under.fill();
                under.closePathStroke();
                under.closePath();
            }
            // The stamper must be closed before the reader; closing it is what writes the stamped
            // PDF, which then replaces the bytes in baos.
            stamper.close();
            // reset empties baos before the stamped copy is written in. An exception before this
            // point leaves the original bytes untouched.
            baos.reset();
            sellado.writeTo(baos);
            reader.close();
        } catch (Exception ex) {
        }
    }

    private void Contenido(Document document) {
        // Three columns whose widths 1:5:6 make up 12 parts. The asset cell spans the first two (6
        // of 12) and the liability cell takes the third (6 of 12), so the two sides each get half
        // the width.
        PdfPTable tablePrincipal = new PdfPTable(3);
        // The first row (logo, title, balance date) is repeated at the top of every page when the
        // table runs onto more pages.
        tablePrincipal.setHeaderRows(1);
        float[] widthsIni = {1f, 5f, 6f};
        // Lets a row break at the page end instead of moving whole to the next page. The asset and
        // liability row can be taller than a page.
        tablePrincipal.setSplitLate(false);
        tablePrincipal.setWidthPercentage(100f);
        // Stretches the last row down to the bottom of the page.
        tablePrincipal.setExtendLastRow(true);

        try {
            // The widths array must have one entry per column (three here), or setWidths throws.
            tablePrincipal.setWidths(widthsIni);
        } catch (Exception e) {
        }
        PdfPCell cellP = new PdfPCell();
        this.imagen(cellP);
        cellP.setPadding(7f);
        cellP.setBorder(Rectangle.NO_BORDER);
        tablePrincipal.addCell(cellP);
        cellP = new PdfPCell();
        // A value of 1 chooses the fixed institutional title; any other value shows the dependency
        // name from bal.
        if (this.bal.getTipoHeader() == 1) {
            this.tituloGeneral(cellP);
        } else {
            this.tituloGeneralDependencia(cellP);
        }
        cellP.setBorder(Rectangle.NO_BORDER);
        tablePrincipal.addCell(cellP);
        cellP = new PdfPCell();
        this.tituloCP(cellP);
        cellP.setBorder(Rectangle.NO_BORDER);
        tablePrincipal.addCell(cellP);
        // Asset side: spans columns one and two, padded 20 points and aligned to the top so it
        // lines up with the liability side.
        cellP = new PdfPCell();
        cellP.setPadding(20f);
        cellP.setPaddingTop(20f);
        cellP.setBorder(Rectangle.NO_BORDER);
        cellP.setColspan(2);
        cellP.addElement(activo());
        cellP.setVerticalAlignment(Element.ALIGN_TOP);
        tablePrincipal.addCell(cellP);
        cellP = new PdfPCell();
        cellP.setVerticalAlignment(Element.ALIGN_TOP);
        cellP.setPadding(20f);
        cellP.setPaddingTop(20f);
        cellP.setBorder(Rectangle.NO_BORDER);
        cellP.addElement(pasivo());
        tablePrincipal.addCell(cellP);
        // A blank 5-point strip across all three columns separates the two sides from the totals.
        cellP = new PdfPCell();
        cellP.setBorder(Rectangle.NO_BORDER);
        cellP.setColspan(3);
        cellP.setFixedHeight(5f);
        tablePrincipal.addCell(cellP);
        // Totals block. Each cell is added to the master table only on its own addCell call, so if
        // getTotalPasivo fails, the asset total is already in and the rest is left out.
        try {
            cellP = new PdfPCell();
            cellP.setPadding(20f);
            cellP.setBorder(Rectangle.NO_BORDER);
            cellP.setColspan(2);
            PdfPTable table = new PdfPTable(2);
            table.setWidthPercentage(100f);
            PdfPCell cell = new PdfPCell(new Paragraph("SUMA ACTIVO", this.fonts[4]));
            cell.setBorder(Rectangle.NO_BORDER);
            table.addCell(cell);
            // The total is printed exactly as the value object returns it; no number formatting
            // happens here.
            cell = new PdfPCell(new Paragraph(this.bal.getTotalActivo().getCantidadActual(), this.fonts[4]));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell.setBorder(Rectangle.NO_BORDER);
            table.addCell(cell);
            cellP.addElement(table);
            tablePrincipal.addCell(cellP);
            cellP = new PdfPCell();
            cellP.setPadding(20f);
            cellP.setBorder(Rectangle.NO_BORDER);
            cellP.setColspan(2);
            table = new PdfPTable(2);
            table.setWidthPercentage(100f);
            cell = new PdfPCell(new Paragraph("SUMA PASIVO Y PATRIMONIO", this.fonts[4]));
            cell.setBorder(Rectangle.NO_BORDER);
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph(this.bal.getTotalPasivo().getCantidadActual(), this.fonts[4]));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell.setBorder(Rectangle.NO_BORDER);
            table.addCell(cell);
            cellP.addElement(table);
            tablePrincipal.addCell(cellP);
        } catch (Exception e) {
        }
        // A checked failure while adding the table is rethrown unchecked, so it leaves createPdf
        // through its catch and throw.
        try {
            document.add(tablePrincipal);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds the asset side as a nested table: the heading, then the disponible, circulante and
     * fijo sections, each with its detail rows, a subtotal on the last row and a rule. Failures
     * are rethrown unchecked, and because Contenido calls this outside any try, they reach the
     * caller of createPdf.
     */
    private PdfPTable activo() {
        PdfPCell cell;
        PdfPTable table = new PdfPTable(3);
        try {
            table.setWidthPercentage(100f);
            // Widths 4:2:2 give the name half the width, the amount a quarter and the section
            // subtotal the last quarter.
            float[] widths = {4f, 2f, 2f};
            table.setWidths(widths);
            //ACTIVO
            cell = new PdfPCell(new Paragraph("ACTIVO", this.fonts[1]));
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setColspan(3);
            table.addCell(cell);
            //ACTIVO DISPONIBLE
            cell = new PdfPCell(new Paragraph("ACTIVO DISPONIBLE", this.fonts[4]));
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setColspan(3);
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph("\n", this.fonts[6]));
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setColspan(4);
            table.addCell(cell);
            DetalleBalanceVO det;
            // The list is iterated raw and each element is cast to DetalleBalanceVO. A null list
            // or a wrong element type ends in the catch below.
            Iterator iter = this.bal.getActivoDisponible().iterator();
            while (iter.hasNext()) {
                det = (DetalleBalanceVO) iter.next();
                cell = new PdfPCell(new Paragraph(det.getNombre(), this.fonts[5]));
                cell.setBorder(Rectangle.NO_BORDER);
                table.addCell(cell);
                cell = new PdfPCell(new Paragraph(det.getCantidadActual(), this.fonts[5]));
                cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                cell.setBorder(Rectangle.NO_BORDER);
                table.addCell(cell);
                // The subtotal goes only in the third column of the last row. With items A, B and
                // C, rows A and B get a blank third cell and row C gets getSubtDisponible. An
                // empty list adds no rows and shows no subtotal.
                if (iter.hasNext() == false) {
                    cell = new PdfPCell(new Paragraph(this.bal.getSubtDisponible().getCantidadActual(), this.fonts[5]));
                    cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    cell.setBorder(Rectangle.NO_BORDER);
                    table.addCell(cell);
                } else {
                    cell = new PdfPCell(new Paragraph("", this.fonts[5]));
                    cell.setBorder(Rectangle.NO_BORDER);
                    table.addCell(cell);
                }
            }
            cell = new PdfPCell(new Paragraph("", this.fonts[0]));
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setColspan(4);
            table.addCell(cell);
            //SUBTOTAL
            cell = new PdfPCell(new Paragraph("", this.fonts[0]));
            cell.setBorder(Rectangle.NO_BORDER);
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph("", this.fonts[0]));
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setBorderColor(new GrayColor(0.7f));
            // Giving the top edge a width turns that edge back on after NO_BORDER, so this cell
            // alone shows a 1-point gray line.
            cell.setBorderWidthTop(1f);
            table.addCell(cell);
            //ACTIVO CIRCULANTE
            cell = new PdfPCell(new Paragraph("", this.fonts[0]));
            cell.setBorder(Rectangle.NO_BORDER);
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph("ACTIVO CIRCULANTE", this.fonts[4]));
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setColspan(4);
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph("\n", this.fonts[6]));
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setColspan(4);
            table.addCell(cell);
            // Same layout as the disponible section; the subtotal comes from getSubtCirculante and
            // again appears only on the last item's row.
            iter = this.bal.getActivoCirculante().iterator();
            while (iter.hasNext()) {
                det = (DetalleBalanceVO) iter.next();
                cell = new PdfPCell(new Paragraph(det.getNombre(), this.fonts[5]));
                cell.setBorder(Rectangle.NO_BORDER);
                table.addCell(cell);
                cell = new PdfPCell(new Paragraph(det.getCantidadActual(), this.fonts[5]));
                cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                cell.setBorder(Rectangle.NO_BORDER);
                table.addCell(cell);
                if (iter.hasNext() == false) {
                    cell = new PdfPCell(new Paragraph(this.bal.getSubtCirculante().getCantidadActual(), this.fonts[5]));
                    cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    cell.setBorder(Rectangle.NO_BORDER);
                    table.addCell(cell);
                } else {
                    cell = new PdfPCell(new Paragraph("", this.fonts[5]));
                    cell.setBorder(Rectangle.NO_BORDER);
                    table.addCell(cell);
                }
            }

            cell = new PdfPCell(new Paragraph("", this.fonts[0]));
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setColspan(4);
            table.addCell(cell);

            //SUBTOTAL
            cell = new PdfPCell(new Paragraph("", this.fonts[0]));
            cell.setBorder(Rectangle.NO_BORDER);
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph("", this.fonts[0]));
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setBorderColor(new GrayColor(0.7f));
            cell.setBorderWidthTop(1f);
            table.addCell(cell);
            //ACTIVO FIJO
            cell = new PdfPCell(new Paragraph("", this.fonts[0]));
            cell.setBorder(Rectangle.NO_BORDER);
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph("ACTIVO FIJO", this.fonts[4]));
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setColspan(4);
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph("\n", this.fonts[6]));
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setColspan(4);
            table.addCell(cell);
            // Fixed assets follow the same last-row rule, with the subtotal from getSubtFijo.
            iter = this.bal.getActivoFijo().iterator();
            while (iter.hasNext()) {
                det = (DetalleBalanceVO) iter.next();
                cell = new PdfPCell(new Paragraph(det.getNombre(), this.fonts[5]));
                cell.setBorder(Rectangle.NO_BORDER);
                table.addCell(cell);
                cell = new PdfPCell(new Paragraph(det.getCantidadActual(), this.fonts[5]));
                cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                cell.setBorder(Rectangle.NO_BORDER);
                table.addCell(cell);
                if (iter.hasNext() == false) {
                    cell = new PdfPCell(new Paragraph(this.bal.getSubtFijo().getCantidadActual(), this.fonts[5]));
                    cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    cell.setBorder(Rectangle.NO_BORDER);
                    table.addCell(cell);
                } else {
                    cell = new PdfPCell(new Paragraph("", this.fonts[5]));
                    cell.setBorder(Rectangle.NO_BORDER);
                    table.addCell(cell);
                }
            }
            cell = new PdfPCell(new Paragraph("", this.fonts[0]));
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setColspan(4);
            table.addCell(cell);

            //TOTAL
            cell = new PdfPCell(new Paragraph("", this.fonts[0]));
            cell.setBorder(Rectangle.NO_BORDER);
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph("", this.fonts[0]));
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setColspan(3);
            cell.setBorderColor(new GrayColor(0.7f));
            cell.setBorderWidthTop(1f);
            table.addCell(cell);
            // An empty closing cell; with setExtendLastRow it is stretched to fill the leftover
            // height, so this side stays as tall as the space it has.
            cell = new PdfPCell();
            cell.setColspan(3);
            cell.setBorder(Rectangle.NO_BORDER);
            table.addCell(cell);
            table.setExtendLastRow(true);
        } catch (Exception e) {
            // Any failure in building the side, such as a null list from the value object, is
            // rethrown unchecked rather than leaving a half-built table.
            throw new RuntimeException(e);
        }
        return table;
    }

    /**
     * Mirrors activo for the liability and equity side: the "PASIVO" heading, the pasivo
     * circulante section with the subtotal from getSubtPasivo, then patrimonio with the subtotal
     * from getSubtPatrimonio, followed by the same rules, closing cell and unchecked rethrow of
     * failures.
     */
    private PdfPTable pasivo() {
        PdfPCell cell;
        PdfPTable table = new PdfPTable(3);
        try {
            table.setWidthPercentage(100f);
            // Same 4:2:2 split as the asset side, so names, amounts and subtotals line up across
            // both halves.
            float[] widths = {4f, 2f, 2f};
            table.setWidths(widths);
            //PASIVO
            cell = new PdfPCell(new Paragraph("PASIVO", this.fonts[1]));
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setColspan(3);
            table.addCell(cell);
            //PASIVO CIRCULANTE
            cell = new PdfPCell(new Paragraph("PASIVO CIRCULANTE", this.fonts[4]));
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setColspan(3);
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph("\n", this.fonts[6]));
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setColspan(4);
            table.addCell(cell);
            DetalleBalanceVO det;
            Iterator iter = this.bal.getPasivoCirculante().iterator();
            while (iter.hasNext()) {
                det = (DetalleBalanceVO) iter.next();
                cell = new PdfPCell(new Paragraph(det.getNombre(), this.fonts[5]));
                cell.setBorder(Rectangle.NO_BORDER);
                table.addCell(cell);
                cell = new PdfPCell(new Paragraph(det.getCantidadActual(), this.fonts[5]));
                cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                cell.setBorder(Rectangle.NO_BORDER);
                table.addCell(cell);
                // As in activo, only the last item's row carries the subtotal, here getSubtPasivo;
                // an empty list shows neither rows nor subtotal.
                if (iter.hasNext() == false) {
                    cell = new PdfPCell(new Paragraph(this.bal.getSubtPasivo().getCantidadActual(), this.fonts[5]));
                    cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    cell.setBorder(Rectangle.NO_BORDER);
                    table.addCell(cell);
                } else {
                    cell = new PdfPCell(new Paragraph("", this.fonts[5]));
                    cell.setBorder(Rectangle.NO_BORDER);
                    table.addCell(cell);
                }
            }
            cell = new PdfPCell(new Paragraph("", this.fonts[0]));
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setColspan(4);
            table.addCell(cell);
            //SUBTOTAL
            cell = new PdfPCell(new Paragraph("", this.fonts[0]));
            cell.setBorder(Rectangle.NO_BORDER);
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph("", this.fonts[0]));
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setBorderColor(new GrayColor(0.7f));
            cell.setBorderWidthTop(1f);
            table.addCell(cell);
            //PATRIMONIO
            cell = new PdfPCell(new Paragraph("", this.fonts[0]));
            cell.setBorder(Rectangle.NO_BORDER);
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph("PATRIMONIO", this.fonts[4]));
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setColspan(4);
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph("\n", this.fonts[6]));
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setColspan(4);
            table.addCell(cell);
            // Equity rows come from getPatrimonio, with getSubtPatrimonio on the last item's row.
            iter = this.bal.getPatrimonio().iterator();
            while (iter.hasNext()) {
                det = (DetalleBalanceVO) iter.next();
                cell = new PdfPCell(new Paragraph(det.getNombre(), this.fonts[5]));
                cell.setBorder(Rectangle.NO_BORDER);
                table.addCell(cell);
                cell = new PdfPCell(new Paragraph(det.getCantidadActual(), this.fonts[5]));
                cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                cell.setBorder(Rectangle.NO_BORDER);
                table.addCell(cell);
                if (iter.hasNext() == false) {
                    cell = new PdfPCell(new Paragraph(this.bal.getSubtPatrimonio().getCantidadActual(), this.fonts[5]));
                    cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    cell.setBorder(Rectangle.NO_BORDER);
                    table.addCell(cell);
                } else {
                    cell = new PdfPCell(new Paragraph("", this.fonts[5]));
                    cell.setBorder(Rectangle.NO_BORDER);
                    table.addCell(cell);
                }
            }
            cell = new PdfPCell(new Paragraph("", this.fonts[0]));
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setColspan(4);
            table.addCell(cell);
            //TOTAL
            cell = new PdfPCell(new Paragraph("", this.fonts[0]));
            cell.setBorder(Rectangle.NO_BORDER);
            table.addCell(cell);
            // Closing rule of the liability and equity side: a gray top line across three columns.
            cell = new PdfPCell(new Paragraph("", this.fonts[0]));
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setColspan(3);
            cell.setBorderColor(new GrayColor(0.7f));
            cell.setBorderWidthTop(1f);
            table.addCell(cell);
            // An empty closing cell that setExtendLastRow stretches to fill the remaining height,
            // matching the asset side.
            cell = new PdfPCell();
            cell.setColspan(4);
            cell.setBorder(Rectangle.NO_BORDER);
            table.addCell(cell);
            table.setExtendLastRow(true);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return table;
    }
}
