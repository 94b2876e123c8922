/*
 * Builds a letter-size PDF listing users and returns it as an in-memory byte stream. createPdf
 * stores the incoming value object in rrVO and fills the font table. Contenido then lays out a
 * single six-column table whose repeated header holds two images around the title block from
 * tituloCP. After the document is closed, pagina reopens the bytes and stamps a footer on every
 * page. rrVO and fonts are instance fields shared by these steps, so createPdf must set both
 * before any helper runs. The footer pass comes last because the page count is known only once the
 * document is closed.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import com.lowagie.text.Document;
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

import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.CatRespUserVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.SolicitudAccesoVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.util.Collection;
import java.util.Iterator;

/**
 * clase encargada de crear el archivo pdf cuyo contenido es la RELACION DE USUARIOS
 */
public class CatalogoUsuarios extends PdfPageEventHelper implements PdfBuilder {
    /**
     * Filled by Fuentes on each createPdf call; the title block reads slots 1 and 2 and every
     * header and data cell of the table reads slot 4.
     */
    private Font fonts[] = new Font[7];
    /**
     * Value object of the current build, set by createPdf and read later by tituloCP for the
     * dependency and level, by Contenido for the rows, and by pagina for the footer user and the
     * print date and time.
     */
    private CatRespUserVO rrVO = null;

    /**
     * funcion que crea el pdf con base al objeto recibido como parametro y los datos generados
     * @param vo Objeto que contiene los datos a mostrar en el pdf
     * @return bytearrayoutputstream que contiene el archivo creado
     * @throws Exception Excepcion atrapada y retornada durante el proceso de creación del archivo
     */
    public ByteArrayOutputStream createPdf(Object vo) throws Exception {
        // The 50-point bottom margin keeps flowing content clear of the footer that pagina writes
        // on a baseline 30 points above the page edge.
        Document document = new Document(PageSize.LETTER, 20, 20, 20, 50);
        document.setMarginMirroring(true);
        Fuentes();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The cast sits outside the try, so an argument that is not a CatRespUserVO fails with
        // ClassCastException before any writer is created.
        rrVO = (CatRespUserVO) vo;
        try {
            PdfWriter.getInstance(document, baos);
            document.open();
            Contenido(document);
            document.close();
        } catch (Exception e) {
            throw e;
        }
        // Reached only when the try block succeeds; a failure while building the content is
        // thrown to the caller.
        document.close();
        // Second pass that rewrites baos in place, so the caller receives the stamped version of
        // the PDF.
        pagina(baos);
        return baos;
    }

    private void Fuentes() {
        fonts[0] = new Font(Font.HELVETICA, 10);
        fonts[1] = new Font(Font.HELVETICA, 9, Font.BOLD);
        fonts[2] = new Font(8, 8, Font.BOLD);
        fonts[3] = new Font(8, 9, Font.BOLD | Font.UNDERLINE);
        fonts[4] = new Font(8, 9);
        fonts[5] = new Font(8, 7);
        fonts[6] = new Font(8, 7, Font.BOLD);
    }

    /**
     * Adds the image whose location comes from the url.img.escudo.ipn resource key, scaled to fit
     * 50 by 50 points while keeping its proportions; if loading fails the cell is left without an
     * image and the build continues.
     */
    private void imagen(PdfPCell cell) {
        try {
            Resources r = Resources.getInstance();
            Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
            img.scaleToFit(50, 50);
            cell.addElement(img);
        } catch (Exception e) {

        }
    }

    /**
     * Same as imagen but reads the url.img.escudo.sep key; the resulting cell becomes the
     * right-hand column of the banner.
     */
    private void imagen2(PdfPCell cell) {
        try {
            Resources r = Resources.getInstance();
            Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
            img.scaleToFit(50, 50);
            cell.addElement(img);
        } catch (Exception e) {

        }
    }

    private static void imagenFirma(PdfPCell cell, String imgUrl) {
        try {
            Resources.getInstance();
            Image img = Image.getInstance(imgUrl);
            img.scaleToFit(120, 40);
            cell.addElement(img);
        } catch (Exception e) {

        }
    }

    /**
     * Builds the centered title block for the middle banner column: the institution name, two
     * administrative lines, then the report name followed by rrVO's dependency and level on one
     * line. If an exception is thrown part way, for example on a null rrVO, the cell comes back
     * with only the paragraphs already added.
     */
    private PdfPCell tituloCP() {
        PdfPCell cell = new PdfPCell();
        String datoInforme = "";
        Paragraph titulo;
        try {
            titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL", fonts[1]);
            titulo.setAlignment(Paragraph.ALIGN_CENTER);
            cell.addElement(titulo);
            titulo = new Paragraph("SECRETARÍA DE ADMINISTRACION\nDIRECCIÓN DE RECURSOS FINANCIEROS\n\n", fonts[2]);
            titulo.setAlignment(Paragraph.ALIGN_CENTER);
            cell.addElement(titulo);
            String subtitulo = "RELACIÓN DE USUARIOS";
            datoInforme = subtitulo + "\n" + rrVO.getDep() + " " + rrVO.getNivel() + "\n" + "\n";
            titulo = new Paragraph(datoInforme, fonts[2]);
            titulo.setAlignment(Paragraph.ALIGN_CENTER);
            cell.addElement(titulo);

        } catch (Exception e) {
        }
        return cell;
    }

    private void Contenido(Document document) {
        try {
            // Six columns, matching the six titles and the six cells each data row adds below.
            PdfPTable table = new PdfPTable(6);
            float[] paddings = {0.01f, 5f};
            table.setSpacingBefore(20);
            table.setWidthPercentage(100);
            // The first two rows, the banner and the column titles, repeat at the top of every
            // page the table spills onto.
            table.setHeaderRows(2);
            PdfPTable table2 = new PdfPTable(3);
            float colors = 0.9f;
            // Relative widths: the title column gets 10 of 11.4 parts, about 88% of the width,
            // leaving about 6% to each image column.
            float[] widths = {0.7f, 10, 0.7f};
            table2.setWidths(widths);
            table2.setWidthPercentage(100);
            PdfPCell cell = new PdfPCell();
            cell.setBorder(0);
            imagen(cell);
            cell.setVerticalAlignment(PdfPCell.ALIGN_TOP);
            cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            table2.addCell(cell);
            cell = new PdfPCell();
            cell = tituloCP();
            cell.setBorder(0);
            table2.addCell(cell);
            cell = new PdfPCell();
            cell.setBorder(0);
            imagen2(cell);
            cell.setVerticalAlignment(PdfPCell.ALIGN_TOP);
            cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            table2.addCell(cell);
            PdfPCell cell2 = new PdfPCell();
            cell2.setBorder(0);
            cell2.addElement(table2);
            // Spanning all six columns turns the nested banner table into one full row of the
            // outer table.
            cell2.setColspan(6);
            table.addCell(cell2);
            // parte del INFORME
            String[] tit = {"Dependencia", "Usuario", "Telefono", "Extensión", "Mail", "Vigente"};
            //anchos de tablas
            float[] widths2 = {1.0f, 2.0f, .7f, .5f, 1.0f, .5f};
            // The ratios sum to 5.7, so Usuario gets 2/5.7, about 35% of the width, and Extensión
            // and Vigente get about 9% each.
            table.setWidths(widths2);
            for (int i = 0; i < 6; i++) {
                cell = new PdfPCell(new Paragraph(tit[i], fonts[4]));
                cell.setBackgroundColor(new GrayColor(colors));
                cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
                cell.setPadding(5);
                table.addCell(cell);
            }
            // Each element is cast to SolicitudAccesoVO and becomes one six-cell row in the same
            // order as tit. A null collection or a null dependency raises an exception, which is
            // rethrown wrapped in a RuntimeException and leaves createPdf.
            Collection tableData = rrVO.getTabla();
            SolicitudAccesoVO tab;
            Iterator it = tableData.iterator();
            while (it.hasNext()) {
                tab = (SolicitudAccesoVO) it.next();

                cell = new PdfPCell(new Paragraph(tab.getDependencia().getSiglas(), fonts[4]));
                cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                cell.setPadding(paddings[1]);
                table.addCell(cell);

                cell = new PdfPCell(new Paragraph(tab.getNombre(), fonts[4]));
                cell.setPadding(paddings[1]);
                table.addCell(cell);

                cell = new PdfPCell(new Paragraph(tab.getTelefono(), fonts[4]));
                cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                cell.setPadding(paddings[1]);
                table.addCell(cell);

                cell = new PdfPCell(new Paragraph(tab.getExt(), fonts[4]));
                cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                cell.setPadding(paddings[1]);
                table.addCell(cell);

                cell = new PdfPCell(new Paragraph(tab.getEmail(), fonts[4]));
                cell.setPadding(paddings[1]);
                table.addCell(cell);

                cell = new PdfPCell(new Paragraph(tab.getEstado(), fonts[4]));
                cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                cell.setPadding(paddings[1]);
                table.addCell(cell);

            }
            // Ends the table with a borderless, zero-padding row spanning all six columns.
            cell = new PdfPCell();
            cell.setColspan(6);
            cell.setPadding(0);
            cell.setBorder(0);
            table.addCell(cell);
            document.add(table);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reopens the finished PDF from the bytes in baos and stamps a 7-point footer over each page's
     * existing content, on a baseline 30 points above the bottom edge. The footer holds the user
     * name at x=32, the print date and time at x=230, and a right-aligned page counter.
     */
    private void pagina(ByteArrayOutputStream baos) {
        try {
            // creamos un lector que obtenga el archivo creado
            PdfReader reader = new PdfReader(baos.toByteArray());
            // se descarta el contenido previo para que el flujo contenga solo el archivo reescrito
            baos.reset();
            // lo reescribimos para incluir las fechas en el total de paginas
            PdfStamper stamper = new PdfStamper(reader, baos);
            // obtenemos la fuente
            BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);
            // total de paginas del documento
            int totalPages = reader.getNumberOfPages();
            // PdfReader numbers pages from 1, so the loop runs from 1 to totalPages inclusive.
            for (int i = 1; i <= totalPages; i++) {
                //obtenemos todo el contenido de la pagina actual
                PdfContentByte cb = stamper.getOverContent(i);
                cb.beginText();
                cb.setFontAndSize(bf, 7);
                // usuario
                cb.setTextMatrix(32, 30);
                cb.showText("Usuario:  " + rrVO.getUsuario());
                // fecha y hora de impresion
                cb.setTextMatrix(230, 30);
                cb.showText("Fecha y Hora de Impresión: " + rrVO.getFechaImp() + " " + rrVO.getHoraImp());
                // numero de pagina
                String numPagina = "Página " + i + " de " + totalPages;
                // Right-aligns the counter 32 points from the right edge: on a 612-point letter
                // page, a label 40 points wide starts at 612 - 32 - 40 = 540 and ends at 580.
                cb.setTextMatrix(reader.getPageSize(i).getWidth() - 32 - bf.getWidthPoint(numPagina, 7), 30);
                cb.showText(numPagina);
                cb.endText();
            }
            // Closing the stamper is what writes the rewritten PDF into baos; without it the
            // stream would stay empty after the reset.
            stamper.close();
            reader.close();
        } catch (Exception ex) {

        }
    }
}
