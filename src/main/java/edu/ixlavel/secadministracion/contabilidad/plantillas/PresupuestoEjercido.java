/*
 * Builds a letter-size PDF report from a GenericoContaVO and returns it as bytes. The page has a
 * header row with an image, institutional titles and the report title, followed by a six-column
 * table with one row per element of the VO's list and a totals row. Once the document is closed,
 * pagina re-reads the finished bytes and stamps every page with footer text and gray rounded boxes
 * behind the content. createPdf runs Fuentes, then Contenido, then closes the document, then calls
 * pagina. Both fields are overwritten on each call, and the helpers read whatever the latest call
 * stored.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.GrayColor;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.contabilidad.objetos.GenericoContaVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.PptoEjercidoVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;

public class PresupuestoEjercido extends PdfPageEventHelper implements
        PdfBuilder {

    /**
     * Filled by Fuentes and null until it runs; indices 1 to 6 are read by the titles, the table
     * cells and the trailing paragraph.
     */
    private Font fonts[] = new Font[7];

    /**
     * Replaced by the caller's object on every createPdf; Contenido reads the month, rows and
     * total from it, and pagina reads the footer strings.
     */
    private GenericoContaVO cont = new GenericoContaVO();

    public PresupuestoEjercido() {
    }

    public ByteArrayOutputStream createPdf(Object object) throws Exception {
        // Margins are left 30, right 30, top 20 and bottom 60 points; the 60-point bottom keeps
        // flowing content clear of the footer band that pagina draws between y 40 and 55.
        Document document = new Document(PageSize.LETTER, 30, 30, 20, 60);
        // Must run before Contenido, because every paragraph built there takes its font from the
        // array.
        Fuentes();
        // A non-GenericoContaVO argument fails here with ClassCastException before any PDF work
        // starts.
        cont = (GenericoContaVO) object;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            PdfWriter.getInstance(document, baos);
            document.open();
            Contenido(document);
            Paragraph titulo = new Paragraph("", fonts[1]);
            document.add(titulo);
        } catch (Exception de) {
            throw de;
        }

        // Closing writes the complete PDF into baos, and pagina needs that to parse it with
        // PdfReader.
        document.close();

        // Replaces the contents of baos with the stamped copy; if anything throws before the reset
        // inside pagina, the error is swallowed and baos keeps the unstamped PDF.
        pagina(baos);
        return baos;
    }

    /**
     * Loads the image from the path held in a resource property and scales it to fit 50 by 60
     * points; any failure leaves the cell empty.
     */
    private void imagen(PdfPCell cell) {
        try {
            Resources recursos = Resources.getInstance();
            Image img = Image.getInstance(recursos.getProperty("url.img.escudo.ipn"));
            img.scaleToFit(50, 60);
            img.setGrayFill(0.9f);
            img.setAbsolutePosition(50, 510);
            cell.addElement(img);
        } catch (Exception e) {
        }
    }

    /**
     * Works like imagen but reads a different property, fits the image to 60 by 70 points and
     * applies no gray fill.
     */
    private void imagen2(PdfPCell cell) {
        try {
            Resources recursos = Resources.getInstance();
            Image img = Image.getInstance(recursos.getProperty("url.img.escudo.sep"));
            img.scaleToFit(60, 70);
            img.setAbsolutePosition(50, 510);
            cell.addElement(img);
        } catch (Exception e) {
        }
    }

    private void Fuentes() {
        fonts[0] = new Font(Font.HELVETICA, 10);
        fonts[1] = new Font(Font.HELVETICA, 10, Font.BOLD);
        // Fonts 2 to 6 share the first constructor argument and are 8 points, except fonts[4],
        // which is 5 points.
        fonts[2] = new Font(8, 8, Font.BOLD);
        fonts[3] = new Font(8, 8);
        fonts[4] = new Font(8, 5);
        fonts[5] = new Font(8, 8);
        fonts[6] = new Font(8, 8, Font.BOLD);
    }

    private void tituloGeneral(PdfPCell cell) {
        try {
            Paragraph titulo = new Paragraph("INSTITUTO POLIT\u00c9CNICO NACIONAL\n", fonts[1]);
            titulo.setAlignment(Element.ALIGN_CENTER);
            cell.addElement(titulo);
            titulo = new Paragraph("\nSECRETAR\u00cdA DE ADMINISTRACI\u00d3N\n", fonts[2]);
            titulo.setAlignment(Element.ALIGN_CENTER);
            cell.addElement(titulo);
            titulo = new Paragraph("DIRECCI\u00d3N DE RECURSOS FINANCIEROS\nDIVISI\u00d3N DE CONTABILIDAD\n", fonts[3]);
            titulo.setAlignment(Element.ALIGN_CENTER);
            cell.addElement(titulo);
        } catch (Exception e) {
        }
    }

    private void tituloCP(PdfPCell cell) {
        try {
            Paragraph titulo = new Paragraph("Presupuesto Ejercido\nCuenta 52101 Costo de Operaci\u00f3n de Programas", fonts[1]);
            titulo.setAlignment(Element.ALIGN_CENTER);
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.addElement(titulo);
        } catch (Exception e) {
        }
    }

    /**
     * The base document cannot know its final page count while it is being written, so the footer
     * is added in a second pass over the closed PDF.
     */
    private void pagina(ByteArrayOutputStream baos) {
        try {
            PdfReader reader = new PdfReader(baos.toByteArray());
            ByteArrayOutputStream sellado = new ByteArrayOutputStream();
            PdfStamper stamper = new PdfStamper(reader, sellado);
            BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA_BOLD,
                    BaseFont.WINANSI, false);
            PdfContentByte over;
            PdfContentByte under;
            int pageCount = reader.getNumberOfPages();
            // Page indices in PdfReader start at 1, so the loop is inclusive; a 3-page file is
            // stamped "Página 1 de 3" through "Página 3 de 3".
            for (int i = 1; i <= pageCount; i++) {
                over = stamper.getOverContent(i);
                under = stamper.getUnderContent(i);

                over.beginText();
                over.setFontAndSize(bf, 7);
                // All four footer strings share baseline y 45, inside the 40 to 55 gray band, at x
                // 35, 305, 455 and 520.
                over.setTextMatrix(35, 45);
                over.showText(cont.getConsecutivo());

                over.setTextMatrix(305, 45);
                over.showText(cont.getNota());

                over.setTextMatrix(455, 45);
                over.showText(cont.getFechaImp());

                over.setTextMatrix(520, 45);
                over.showText("P\u00e1gina " + i + " de " + pageCount);
                over.endText();
                over.closePath();

                // Under-content is painted beneath the page's existing content, so the table and
                // titles stay readable over the gray fills.
                under.setColorFill(new GrayColor(0.87f));
                // Two 275-wide boxes start at x 30 and 310, leaving a 5-point gap between them and
                // ending at 585, behind the header row at y 690 to 770.
                under.roundRectangle(30, 690, 275, 80, 10);
                under.fill();
                under.roundRectangle(310, 690, 275, 80, 10);
                under.fill();

                under.roundRectangle(30, 40, 552, 15, 10);
                under.fill();
                under.closePathStroke();
                under.closePath();
            }

            stamper.close();
            // The reset must come before writeTo so that the caller's stream holds only the
            // stamped PDF, not the old bytes followed by the new ones.
            baos.reset();
            sellado.writeTo(baos);
            reader.close();
        } catch (Exception ex) {
        }
    }

    private void Contenido(Document document) {
        PdfPTable tablePrincipal = new PdfPTable(3);
        // Marks the title row as a header, so it repeats at the top of each page when the data row
        // breaks across pages.
        tablePrincipal.setHeaderRows(1);
        // The relative widths add up to 11.8; over the 552-point text width (612 minus both
        // margins), they give roughly 37, 234 and 281 points.
        float[] widthsIni = new float[]{0.8f, 5.0f, 6.0f};
        float border = 0.6f;
        // The second row holds the entire inner table, so it must be allowed to split across pages
        // instead of being pushed whole to the next page; setExtendLastRow stretches it to the
        // bottom margin.
        tablePrincipal.setSplitLate(false);
        tablePrincipal.setWidthPercentage(100);
        tablePrincipal.setExtendLastRow(true);
        try {
            // setWidths throws only when the array length differs from the column count; it is 3
            // here, so the failure path would leave equal widths.
            tablePrincipal.setWidths(widthsIni);
        } catch (Exception e) {
        }
        PdfPCell cellP = new PdfPCell();
        imagen(cellP);
        cellP.setPadding(10);
        cellP.setBorder(PdfPCell.NO_BORDER);
        tablePrincipal.addCell(cellP);

        cellP = new PdfPCell();
        tituloGeneral(cellP);
        cellP.setBorder(PdfPCell.NO_BORDER);
        tablePrincipal.addCell(cellP);

        cellP = new PdfPCell();
        tituloCP(cellP);
        cellP.setBorder(PdfPCell.NO_BORDER);
        tablePrincipal.addCell(cellP);

        try {
            // Columns 2 and 4 (0-based) are 0.3-wide spacers that get empty cells in every row.
            PdfPTable table = new PdfPTable(6);
            table.setWidthPercentage(100);
            float[] widths = new float[]{5f, 3f, 0.3f, 3f, 0.3f, 3f};
            table.setWidths(widths);
            // Repeats the column titles on each page that the inner table continues onto.
            table.setHeaderRows(1);
            int negrita = 5;
            String titulos[] = new String[]{"Clave presupuestal", "Saldos a cierre anual", "", "Movimientos de ", "", "Saldos a "};
            for (int i = 0; i < titulos.length; i++) {
                String mes = "";
                // Only indices 3 and 5 get the month appended, giving "Movimientos de " plus the
                // month and "Saldos a " plus the month.
                if (i == 3 || i == 5) {
                    mes = cont.getMes();
                }
                PdfPCell cell = new PdfPCell(new Paragraph(titulos[i] + mes, fonts[2]));
                cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                cell.setBackgroundColor(new GrayColor(0.9f));
                cell.setBorderColor(new GrayColor(border));
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table.addCell(cell);
            }
            PptoEjercidoVO ppto;
            for (Iterator it = cont.getTabla().iterator(); it.hasNext();) {
                ppto = (PptoEjercidoVO) it.next();
                // Reset on every row, so every data row uses fonts[5].
                negrita = 5;
                PdfPCell cell = new PdfPCell(new Paragraph(ppto.getClave(), fonts[negrita]));
                cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                cell.setBorderColor(new GrayColor(border));
                table.addCell(cell);
                cell = new PdfPCell(new Paragraph(ppto.getSaldosAnual(), fonts[negrita]));
                cell.setBorderColor(new GrayColor(border));
                cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                table.addCell(cell);
                cell = new PdfPCell(new Paragraph("", fonts[negrita]));
                cell.setBorderColor(new GrayColor(border));
                table.addCell(cell);
                cell = new PdfPCell(new Paragraph(ppto.getSaldosMov(), fonts[negrita]));
                cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                cell.setBorderColor(new GrayColor(border));
                table.addCell(cell);
                cell = new PdfPCell(new Paragraph("", fonts[negrita]));
                cell.setBorderColor(new GrayColor(border));
                table.addCell(cell);
                cell = new PdfPCell(new Paragraph(ppto.getSaldosMes(), fonts[negrita]));
                cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                cell.setBorderColor(new GrayColor(border));
                table.addCell(cell);
            }
            // If getTotal returns null, the first getter throws NullPointerException, which the
            // catch below wraps and rethrows.
            PptoEjercidoVO total = (PptoEjercidoVO) cont.getTotal();
            PdfPCell cell = new PdfPCell(new Paragraph("Total:", fonts[6]));
            cell.setBorderColor(new GrayColor(border));
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph(total.getSaldosAnual(), fonts[6]));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            cell.setBorderColor(new GrayColor(border));
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph("", fonts[6]));
            cell.setBorderColor(new GrayColor(border));
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph(total.getSaldosMov(), fonts[6]));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            cell.setBorderColor(new GrayColor(border));
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph("", fonts[6]));
            cell.setBorderColor(new GrayColor(border));
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph(total.getSaldosMes(), fonts[6]));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            cell.setBorderColor(new GrayColor(border));
            table.addCell(cell);

            // Spans all three outer columns so the inner table takes the full width under the
            // header row, with 20 points of padding above it.
            cellP = new PdfPCell();
            cellP.setPadding(0);
            cellP.setPaddingTop(20);
            cellP.setBorder(PdfPCell.NO_BORDER);
            cellP.setColspan(3);
            cellP.addElement(table);
            tablePrincipal.addCell(cellP);
            document.add(tablePrincipal);
        } catch (Exception e) {
            // Wraps checked exceptions from setWidths and document.add so that Contenido needs no
            // throws clause; the error then propagates out of createPdf.
            throw new RuntimeException(e);
        }
    }
}
