/*
 * Builds a letter-size PDF catalog of accounting accounts from a GenericoContaVO in two passes.
 * createPdf first stores the data in cont and fills the shared fonts array through Fuentes; both
 * must be set before Contenido and pagina read them. Contenido writes a header row (logo,
 * institution titles, catalog title) above a nested ten-column accounts table. After the document
 * is closed, pagina re-reads the finished bytes, stamps footer text and gray rounded boxes on
 * every page, and overwrites the caller's buffer with the stamped result.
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

import edu.ixlavel.secadministracion.contabilidad.objetos.CuentasContablesVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.GenericoContaVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;

/**
 * Lays out the catalog as a PDF and returns its bytes; the PdfBuilder contract takes an untyped
 * data object.
 */
public class CatCuentasContablesDep extends PdfPageEventHelper implements PdfBuilder {

    /**
     * Seven fonts indexed by role; the index is the second constructor argument's size: 0 and 1
     * are 10pt, 2 and 3 are 8pt, 4 is 5pt, 5 and 6 are 7pt, and 1, 2 and 6 are bold.
     */
    private Font[] fonts = new Font[7];
    /**
     * Report data shared by the title, table and footer code; createPdf replaces it on each call.
     */
    private GenericoContaVO cont = new GenericoContaVO();

    /**
     * The datos argument must be a GenericoContaVO, otherwise the cast throws a
     * ClassCastException. Margins are left 30, right 30, top 20 and bottom 60 on a 612x792 page,
     * which leaves a 552pt text width, the same width as the frame pagina draws.
     */
    public ByteArrayOutputStream createPdf(Object datos) throws Exception {
               Document document = new Document(PageSize.LETTER, 30, 30, 20, 60);
        Fuentes();        
        cont = (GenericoContaVO) datos;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            PdfWriter.getInstance(document, baos);
            document.open();
            Contenido(document);            
            Paragraph titulo = new Paragraph((""), fonts[1]);
            document.add(titulo);
        } catch (Exception e) {
            throw e;
        }

        // The document must be closed before pagina runs, because PdfReader needs a complete PDF
        // to parse.
        document.close();
        pagina(baos);

        return baos;
    }

    /**
     * Adds the logo named by the url.img.escudo.ipn resource property; if it fails to load, the
     * cell is left without an image.
     */
    private void imagen(PdfPCell cell) {
        try {
            Resources recursos = Resources.getInstance();
            Image img = null;
            img = Image.getInstance(recursos.getProperty("url.img.escudo.ipn"));
            // Keeps the aspect ratio while fitting inside 50 by 60 points.
            img.scaleToFit(50, 60);          
            img.setGrayFill(0.9f);
            img.setAbsolutePosition(50, 510);                                 
            cell.addElement(img);
        } catch (Exception e) {
        }
    }

    private void imagen2(PdfPCell cell) {
        try {
            Resources recursos = Resources.getInstance();
            Image img = null;
            img = Image.getInstance(recursos.getProperty("url.img.escudo.sep"));         
            System.out.print(recursos.getProperty("url.img.escudo.ipn"));
            img.scaleToFit(60, 70);                         
            img.setAbsolutePosition(50, 510);                                    
            cell.addElement(img);
        } catch (Exception e) {
        }
    }

    /**
     * Must run before any title or table code, since every paragraph reads a slot of fonts.
     */
    private void Fuentes() {
        fonts[0] = new Font(Font.HELVETICA, 10);
        fonts[1] = new Font(Font.HELVETICA, 10, Font.BOLD | Font.BOLD);
        fonts[2] = new Font(8, 8, Font.BOLD | Font.BOLD);
        fonts[3] = new Font(8, 8);
        fonts[4] = new Font(8, 5);
        fonts[5] = new Font(8, 7);
        fonts[6] = new Font(8, 7, Font.BOLD | Font.BOLD);
    }

    /**
     * Fills the middle header cell with three centered lines that step down in size from 10pt bold
     * to 8pt bold to 8pt.
     */
    private void tituloGeneral(PdfPCell cell) {
        try {
            Paragraph titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL\n", fonts[1]);
            titulo.setAlignment(Element.ALIGN_CENTER);
            cell.addElement(titulo);
            titulo = new Paragraph("\nSECRETARÍA DE ADMINISTRACIÓN\n", fonts[2]);
            titulo.setAlignment(Element.ALIGN_CENTER);
            cell.addElement(titulo);
            titulo = new Paragraph("DIRECCIÓN DE RECURSOS FINANCIEROS\n" + "DIVISIÓN DE CONTABILIDAD\n", fonts[3]);
            titulo.setAlignment(Element.ALIGN_CENTER);
            cell.addElement(titulo);
        } catch (Exception e) {
        }
    }

    /**
     * The dependency line is shown only when it is not null. The date always follows on its own
     * line, so a null dependency still prints the title and then the date.
     */
    private void tituloCP(PdfPCell cell) {
        try {
            Paragraph titulo = new Paragraph("Catálogo de Cuentas Contables\n", fonts[1]);
            titulo.setAlignment(Element.ALIGN_CENTER);
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.addElement(titulo);
            titulo = new Paragraph((cont.getDependencia() != null ? ("\n" + cont.getDependencia()) : "") + "\n" + cont.getFecha(), fonts[6]);
            titulo.setAlignment(Element.ALIGN_CENTER);
            cell.addElement(titulo);
        } catch (Exception e) {

        }
    }

    /**
     * Swallows any failure. If stamping throws before baos.reset, the caller keeps the unstamped
     * PDF.
     */
    private void pagina(ByteArrayOutputStream baos) {
        PdfReader reader = null;
        try {
            reader = new PdfReader(baos.toByteArray());
            ByteArrayOutputStream sellado = new ByteArrayOutputStream();
            PdfStamper stamper = new PdfStamper(reader, sellado);
            BaseFont bf = BaseFont.createFont (BaseFont.HELVETICA_BOLD, BaseFont.CP1252, false);
            PdfContentByte over, under;
            int paginas = reader.getNumberOfPages();
            // Pages are numbered from 1 in PdfReader. With five pages, the loop runs for i = 1 to
            // 5 and writes "Página 2 de 5" on the second page.
            for (int i = 1; i <= paginas; i++) {
                over = stamper.getOverContent(i);
                under = stamper.getUnderContent(i);
                // Footer text sits on baseline y=45, inside the 15pt band from y=40 to y=55 that
                // is drawn below. The x positions 35, 305, 455 and 520 give the consecutive, note,
                // print date and page count.
                over.beginText();
                over.setFontAndSize(bf, 7);
                over.setTextMatrix(35, 45);
                over.showText(cont.getConsecutivo());
                over.setTextMatrix(305, 45);
                over.showText(cont.getNota());
                over.setTextMatrix(455, 45);
                over.showText(cont.getFechaImp());
                over.setTextMatrix(520, 45);
                over.showText("Página " + i + " de " + paginas);
                over.endText();
                over.closePath();
                // Under-content is painted behind the page text. The two 275-wide boxes span y 690
                // to 770 behind the header cells, and the 552 by 624 outline frames the body from
                // y=60, the bottom margin, to y=684.
                under.setColorFill(new GrayColor(0.87f));
                under.roundRectangle(30, 690, 275, 80, 10);
                under.fill();
                under.roundRectangle(310, 690, 275, 80, 10);
                under.fill();
                under.roundRectangle(30, 40, 552, 15, 10);
                under.fill();
                under.setGrayStroke(0.7f);
                under.setLineWidth(2f);
                under.roundRectangle(30, 60, 552, 624, 10);
                under.stroke();
                under.closePathStroke();
                under.closePath();
            }
            // The stamper must be closed before sellado holds the full output. Resetting baos and
            // copying into it changes the same object that createPdf returns.
            stamper.close();
            baos.reset();
            sellado.writeTo(baos);
            reader.close();
        } catch (Exception ex) {
        }
    }

    private void Contenido(Document document) {
        // The header row is repeated on each page by setHeaderRows(1). With widths 0.8:5:6, the
        // logo column gets about 0.8/11.8, or roughly 37pt of 552.
        PdfPTable tablePrincipal = new PdfPTable(3);
        tablePrincipal.setHeaderRows(1);
        float[] widthsIni = {0.8f, 5f, 6f};
        // With split-late off, the big cell that holds the accounts table is split across pages
        // instead of being pushed whole to the next page.
        tablePrincipal.setSplitLate(false);
        tablePrincipal.setWidthPercentage(100);
        tablePrincipal.setExtendLastRow(true);
        try {
            tablePrincipal.setWidths(widthsIni);
        } catch (Exception e) {}

        PdfPCell cellP = new PdfPCell();
        imagen(cellP);
        cellP.setPadding(10f);
        cellP.setBorder(0);       
        tablePrincipal.addCell(cellP);
        cellP = new PdfPCell();
        tituloGeneral(cellP);
        cellP.setBorder(0);        
        tablePrincipal.addCell(cellP);
        cellP = new PdfPCell();
        tituloCP(cellP);
        cellP.setBorder(0);
        tablePrincipal.addCell(cellP);

        try {
            // The widths sum to 13.6, so the description column gets 5/13.6, about 37% of the
            // width.
            PdfPTable table = new PdfPTable(10);
            table.setWidthPercentage(100);
            float[] widths = {0.8f, 1f, 1f, 1f, 1f, 1f, 1f, 5f, 0.8f, 1f};
            table.setWidths(widths);
            table.setHeaderRows(1);
            String[] titulos = {"Año", "Ctan1", "Ctan2", "Ctan3",
                "Ctan4", "Ctan5", "Ctan6", "  Descripción", "Nivel", "Último Nivel"};
            for (int i = 0; i < titulos.length; i++) {
                PdfPCell cell = new PdfPCell(new Paragraph(titulos[i], fonts[2]));
                // Column 7, the description, stays left-aligned. Every other heading is centered.
                if (i != 7) {
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                }
                cell.setBorderColor(new GrayColor(0.7f));
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                // Header cells keep only a bottom border, plus a left border on the description
                // and level columns, which starts the vertical rules the data rows continue.
                if (i != 7 && i != 8) {
                    cell.setBorderWidthLeft(0);
                }
                table.addCell(cell);
            }            
            Iterator it = cont.getTabla().iterator();
            while (it.hasNext()) {
                int negrita = 5;
                CuentasContablesVO cuent = (CuentasContablesVO) it.next();
                // Rows with tipo 1 use the bold 7pt font (index 6); all others use the regular 7pt
                // font (index 5).
                if(cuent.getTipo()==1)negrita=6;
                PdfPCell cell = new PdfPCell(new Paragraph(cuent.getAnio(), fonts[negrita]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setBorder(0);
                table.addCell(cell);
                cell = new PdfPCell(new Paragraph(cuent.getCtan1(), fonts[negrita]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setBorder(0);
                table.addCell(cell);
                cell = new PdfPCell(new Paragraph(cuent.getCtan2(), fonts[negrita]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setBorder(0);
                table.addCell(cell);
                cell = new PdfPCell(new Paragraph(cuent.getCtan3(), fonts[negrita]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setBorder(0);                
                table.addCell(cell);
                cell = new PdfPCell(new Paragraph(cuent.getCtan4(), fonts[negrita]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setBorder(0);
                table.addCell(cell);
                cell = new PdfPCell(new Paragraph(cuent.getCtan5(), fonts[negrita]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setBorder(0);
                table.addCell(cell);
                cell = new PdfPCell(new Paragraph(cuent.getCtan6(), fonts[negrita]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setBorder(0);
                table.addCell(cell);
                // The description and level cells keep only their left border, which draws the two
                // gray vertical rules down the table.
                cell = new PdfPCell(new Paragraph(cuent.getDescripcion(), fonts[negrita]));
                cell.setBorderColor(new GrayColor(0.7f));
                cell.setBorderWidthBottom(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setPaddingLeft(5);
                table.addCell(cell);
                cell = new PdfPCell(new Paragraph(cuent.getNivel(), fonts[negrita]));
                cell.setBorderColor(new GrayColor(0.7f));
                cell.setBorderWidthBottom(0);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthTop(0);
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                table.addCell(cell);
                // The last-level column is always bold, whatever the row type.
                cell = new PdfPCell(new Paragraph(cuent.getUltimoNivel(), fonts[6]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setBorder(0);
                table.addCell(cell);
            }
            // A filler row of 7 + 1 + 2 = 10 columns completes the grid. Because the last row is
            // extended, this row stretches to the page bottom and carries the two vertical rules
            // down with it.
            PdfPCell cell = new PdfPCell();
            cell.setColspan(7);
            cell.setBorder(0);
            table.addCell(cell);
            cell = new PdfPCell();
            cell.setBorderColor(new GrayColor(0.7f));
            cell.setBorderWidthBottom(0);
            cell.setBorderWidthTop(0);
            cell.setBorderWidthRight(0);
            table.addCell(cell);
            cell = new PdfPCell();
            cell.setColspan(2);
            cell.setBorderWidthBottom(0);            
            cell.setBorderWidthRight(0);
            cell.setBorderWidthTop(0);
            cell.setBorderColor(new GrayColor(0.7f));
            table.addCell(cell);
            table.setExtendLastRow(true);
            // Spans all three header columns, so the accounts table sits below the header row at
            // full width, with a 20pt gap above it.
            cellP = new PdfPCell();
            cellP.setPadding(0f);
            cellP.setPaddingTop(20);
            cellP.setBorder(0);
            cellP.setColspan(3);
            cellP.addElement(table);
            tablePrincipal.addCell(cellP);
            document.add(tablePrincipal);
        } catch (Exception ex) {
            // Wraps checked layout errors so they reach createPdf and then its caller.
            throw new RuntimeException(ex);
        }
    }
}
