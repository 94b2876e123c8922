/*
 * Builds a landscape Letter PDF of accumulated self-generated income per dependency for one
 * half-year. Contenido lays out a 16-column table: a three-row repeating header with shields and
 * titles, the print date, and the month and total column heads, then one row per detail entry and
 * a 150-point blank spacer. createPdf works out from the table height where the last page's rows
 * end, and draws the signature block there through Firmas and LineasFirmas, which place text,
 * signature images and lines at fixed offsets from one shared y. After the document is closed,
 * pagina re-reads the bytes and stamps a format label and page counter on every page. Fuentes must
 * run and auto must be set before any builder method, since they all read those two fields.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.contabilidad.objetos.AutogeneradosVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.DetalleAutogeneradoVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.IngresosVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.MesAutogeneradoVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;

/**
 * Generacion del pdf del reporte acumulado de ingresos autogenerados
 *
 */
public class AcumuladoAutogenerados extends PdfPageEventHelper implements PdfBuilder {

    /**
     * Report data for the current call; createPdf sets it and every builder method reads it, so
     * each call overwrites it.
     */
    private AutogeneradosVO auto;//objeto que contiene los datos del reporte
    /**
     * Only indices 0 to 7 are filled by Fuentes: 0 to 5 style the header titles, 6 the ordinary
     * rows and signer names, 7 the bold labels and totals rows.
     */
    private Font fonts[] = new Font[10];//arreglo de fuentes

    public ByteArrayOutputStream createPdf(Object object) throws Exception {
        // The page is rotated, so its height equals the portrait Letter width that createPdf later
        // uses as the page top; margins are left 30, right 10, top 10, bottom 20.
        Document document = new Document(PageSize.LETTER.rotate(), 30, 10, 10, 20);

        ByteArrayOutputStream baos = null;//arreglo de bytes
        PdfWriter writer;//generador del documento
        // Fonts must exist before Contenido and Firmas build any paragraph.
        Fuentes();
        auto = (AutogeneradosVO) object;
        baos = new ByteArrayOutputStream();//inicia el flujo de bytes
        try {

            writer = PdfWriter.getInstance(document, baos);//consigue la instancia del generador del pdf
            document.open();//se abre el pdf


            // Contenido adds the table to the document itself and returns it only so its heights
            // can be measured.
            PdfPTable table = Contenido(document);
            // Body height without the 150-point spacer row that Contenido appends. Example: a
            // table 800 tall with a 100-point header gives 550.
            float total = table.getTotalHeight() - table.getHeaderHeight() - 150;

            // Keeps only the part of the body that lands on the last page. Example: 550 / 456 is
            // about 1.2, which is more than page 2 minus 1, so total becomes 550 % 456 = 94. If
            // the quotient does not exceed pages minus one, total becomes 0 and the signatures
            // start right below the header.
            if ((total / 456) > (writer.getPageNumber() - 1)) {
                total = total % 456;
            } else {
                total = 0;
            }
            // Page top minus the repeated header and 10 points; subtracting the remainder gives
            // the y where the last rows end. Example: 612 - 100 - 10 = 502, then 502 - 94 = 408.
            float height = PageSize.LETTER.getWidth() - table.getHeaderHeight() - 10;
            total = height - total;

            // Firmas gets a y 5 points below that point and LineasFirmas one 48 points below, so
            // the first signature line sits 43 points under the signature headings; with 408 they
            // are 403 and 360.
            Firmas(writer, total - 5);
            LineasFirmas(writer, total - 48);


        } catch (Exception e) {
            throw e;
        }
        // The document must be closed before pagina() reads the bytes back. This is reached only
        // when the block above completes, because its exceptions are rethrown.
        document.close();//se cierra el documento

        // pagina replaces the contents of baos with the stamped copy, so the returned stream holds
        // the numbered PDF.
        pagina(baos);//da el numero de pagina

        return baos;//regresa el arreglo de bytes (el pdf)
    }

    //coloca el escudo del IPN
    private void imagen(PdfPCell cell) {
        try {
            Resources r = Resources.getInstance();
            // The shield path comes from the Resources property; if loading fails, the exception
            // is swallowed and the cell stays empty.
            Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
            img.scaleToFit(50, 60);
            img.setGrayFill(0.9f);
            img.setAbsolutePosition(50, 510);

            cell.addElement(img);
        } catch (Exception e) {
        }
    }

    //coloca el escudo de la SEP
    private void imagen2(PdfPCell cell) {
        try {
            Resources r = Resources.getInstance();
            // Same as imagen but with the other shield, fitted to 60 by 70 points and without the
            // gray fill; a failure also leaves the cell empty.
            Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
            img.scaleToFit(60, 70);
            img.setAbsolutePosition(50, 510);

            cell.addElement(img);
        } catch (Exception e) {
        }
    }

    //en este campo se definen las fuentes que se usaran (tamaño, tipo)
    private void Fuentes() {
        // Indices 0 to 4 step the header titles down from 9 to 5 points; index 5 is a Courier font
        // for the report title.
        fonts[0] = new Font(Font.HELVETICA, 9, Font.BOLD);
        fonts[1] = new Font(Font.HELVETICA, 8, Font.BOLD);
        fonts[2] = new Font(Font.HELVETICA, 7);
        fonts[3] = new Font(Font.HELVETICA, 6, Font.BOLD);
        fonts[4] = new Font(Font.HELVETICA, 5, Font.BOLD);
        fonts[5] = new Font(Font.COURIER, 5);
        // Indices 6 and 7 are 3-point fonts for rows, labels and signer names; indices 8 and 9
        // stay null.
        fonts[6] = new Font(Font.HELVETICA, 3);
        fonts[7] = new Font(Font.HELVETICA, 3, Font.BOLD);
    }

    //coloca el titulo general del encabezado
    private void tituloGeneral(PdfPCell cell) {
        try {
            // Five fixed institution lines, each one font step smaller, then the report title from
            // auto; if an exception occurs, the lines added before it remain.
            Paragraph titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL", fonts[0]);
            titulo.setAlignment(Element.ALIGN_CENTER);
            cell.addElement(titulo);
            titulo = new Paragraph("SECRETARÍA DE ADMINISTRACIÓN", fonts[1]);
            titulo.setAlignment(Element.ALIGN_CENTER);
            cell.addElement(titulo);
            titulo = new Paragraph("DIRECCIÓN DE RECURSOS FINANCIEROS", fonts[2]);
            titulo.setAlignment(Element.ALIGN_CENTER);
            cell.addElement(titulo);
            titulo = new Paragraph("DIVISIÓN DE CONTABILIDAD", fonts[3]);
            titulo.setAlignment(Element.ALIGN_CENTER);
            cell.addElement(titulo);
            titulo = new Paragraph("DEPARTAMENTO DE INGRESOS AUTOGENERADOS", fonts[4]);
            titulo.setAlignment(Element.ALIGN_CENTER);
            cell.addElement(titulo);
            titulo = new Paragraph(auto.getTitulo(), fonts[5]);
            titulo.setAlignment(Element.ALIGN_CENTER);
            cell.addElement(titulo);

        } catch (Exception e) {
        }

    }

    //da el numero de pagina
    private void pagina(ByteArrayOutputStream baos) {
        try {
            // The document must already be closed so that the byte array holds a complete PDF.
            PdfReader reader = new PdfReader(baos.toByteArray());
            // el pdf sellado reemplaza al original en el flujo
            baos.reset();
            PdfStamper stamper = new PdfStamper(reader, baos);

            BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.CP1252, BaseFont.NOT_EMBEDDED);

            PdfContentByte cb;
            // j is the total page count, used both as the loop bound and in the counter text.
            int j = reader.getNumberOfPages();
            for (int i = 1; i <= j; i++) {
                cb = stamper.getOverContent(i);
                cb.beginText();
                cb.setFontAndSize(bf, 7);
                // Footer at y 10 has the format label at x 30 and the counter at x 760; page 2 of
                // 5 prints "2 - 5".
                cb.setTextMatrix(30, 10);
                cb.showText(auto.getFormato());
                cb.setTextMatrix(760, 10);
                cb.showText(i + " - " + j);
                cb.endText();
                cb.closePath();
            }
            // close the stamper
            stamper.close();
            reader.close();
        } catch (Exception ex) {
            // Failures here surface as an unchecked exception, unlike the builder methods, which
            // swallow theirs.
            throw new RuntimeException(ex);
        }
    }

    //genera el contenido del pdf
    private PdfPTable Contenido(Document document) {
        // 16 columns: a narrow blank column, the dependency name, six month columns, four columns
        // under the semester heading and four under the plain TOTAL heading. The first three rows
        // repeat on every page.
        PdfPTable table = new PdfPTable(16);
        table.setHeaderRows(3);
        // Relative widths are 0.1 for the blank column, 2.5 for the dependency, 2.1 per month, and
        // 0.8, 0.8, 0.8, 1.0 for each closing group of three amounts plus a total.
        float[] widthsIni =
                {0.1f, 2.5f, 2.1f, 2.1f, 2.1f, 2.1f, 2.1f, 2.1f, 0.8f, 0.8f, 0.8f, 1.0f, 0.8f, 0.8f, 0.8f, 1.0f};
        table.setWidthPercentage(100);
        try {
            table.setWidths(widthsIni);
        } catch (Exception e) {
        }


        //se genera el encabezado
        PdfPCell cell = new PdfPCell();

        cell.setBorder(0);
        cell.setPadding(0);
        // Header row 1 is one cell across all 16 columns, holding a nested table with the shields
        // at the sides and the titles in the middle at 1:7:1 widths.
        cell.setColspan(16);
        PdfPTable tabTit = new PdfPTable(3);
        tabTit.setWidthPercentage(100);
        float[] widthsTit = {1, 7, 1};
        try {
            tabTit.setWidths(widthsTit);
        } catch (Exception e) {
        }


        PdfPCell cellT = new PdfPCell();
        imagen(cellT);//mete el escudo ipn
        cellT.setPadding(7);
        cellT.setBorder(0);
        tabTit.addCell(cellT);
        cellT = new PdfPCell();
        tituloGeneral(cellT);//mete el titulo en el centro del encabezado
        cellT.setBorder(0);
        tabTit.addCell(cellT);
        cellT = new PdfPCell();
        imagen2(cellT);//mete el escudo sep
        cellT.setPadding(7);
        cellT.setBorder(0);
        tabTit.addCell(cellT);

        cell.addElement(tabTit);
        table.addCell(cell);

        //agrega la fecha de impresion
        cell = new PdfPCell(new Paragraph("FECHA", fonts[7]));
        // Header row 2 has the FECHA label right-aligned, followed by the print date from auto.
        cell.setBorder(0);
        cell.setColspan(15);
        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        table.addCell(cell);
        cell = new PdfPCell(new Paragraph(auto.getFechaImp(), fonts[7]));
        cell.setBorder(0);
        cell.setColspan(2);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(cell);
        //se agregan las cabeceras de las columnas de meses
        String meses[] =
                {"ENERO", "FEBRERO", "MARZO", "ABRIL", "MAYO", "JUNIO", "JULIO", "AGOSTO", "SEPTIEMBRE",
                    "OCTUBRE", "NOVIEMBRE", "DICIEMBRE"};
        // Header row 3 starts with the blank and DEPENDENCIA heads; only the first head keeps its
        // left border, so neighbouring cells do not draw double lines.
        String titulos[] = {"", "DEPENDENCIA"};
        int inicial = 0;
        // Bandera 1 selects the second half of the year, since inicial 6 maps slots 0 to 5 onto
        // JULIO to DICIEMBRE; any other value gives ENERO to JUNIO.
        if (auto.getBandera() == 1) {
            inicial = 6;
        }
        for (int i = 0; i < 2; i++) {
            cell = new PdfPCell();
            tabTit = new PdfPTable(1);
            tabTit.setWidthPercentage(100);
            cellT = new PdfPCell(new Paragraph(titulos[i], fonts[7]));
            cellT.setMinimumHeight(26);
            cellT.setHorizontalAlignment(Element.ALIGN_CENTER);
            cellT.setVerticalAlignment(Element.ALIGN_BOTTOM);
            cellT.setPaddingBottom(3);
            tabTit.addCell(cellT);
            cell.addElement(tabTit);
            cell.setPadding(1.4f);
            if (i > 0) {
                cell.setBorderWidthLeft(0);
                cell.setPaddingLeft(0.7f);
            }
            cell.setBorderWidthRight(0);
            cell.setPaddingRight(0.7f);
            table.addCell(cell);
        }

        for (int i = 0; i < 6; i++) {
            cell = new PdfPCell();
            // tam is the number of sub-columns for this month slot: 2 gives PRODUCTOS and
            // DERECHOS, and more than 2 adds APROVECHAMIENTOS.
            int tam = 2;

            // With no break, the last getTamMes() entry whose month equals the slot wins; slots
            // are compared as 0 to 5, not shifted by inicial.
            Iterator it = auto.getTamMes().iterator();
            while (it.hasNext()) {
                MesAutogeneradoVO mes = (MesAutogeneradoVO) it.next();
                if (mes.getMes() == i) {
                    tam = mes.getTamanio();
                }
            }

            tabTit = new PdfPTable(tam);
            tabTit.setWidthPercentage(100);
            cellT = new PdfPCell(new Paragraph(meses[i + inicial], fonts[7]));
            cellT.setColspan(tam);
            cellT.setMinimumHeight(8);
            cellT.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabTit.addCell(cellT);
            cellT = new PdfPCell(new Paragraph("PRODUCTOS", fonts[7]));
            cellT.setMinimumHeight(18);
            cellT.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabTit.addCell(cellT);
            cellT = new PdfPCell(new Paragraph("DERECHOS", fonts[7]));
            cellT.setMinimumHeight(18);
            cellT.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabTit.addCell(cellT);
            if (tam > 2) {
                cellT = new PdfPCell(new Paragraph("APROVECHAMIENTOS", fonts[7]));
                cellT.setMinimumHeight(18);
                cellT.setHorizontalAlignment(Element.ALIGN_CENTER);
                tabTit.addCell(cellT);
            }
            cell.addElement(tabTit);
            cell.setPadding(1.4f);
            cell.setBorderWidthLeft(0);
            cell.setPaddingLeft(0.7f);
            cell.setBorderWidthRight(0);
            cell.setPaddingRight(0.7f);
            table.addCell(cell);
        }
        // Two closing groups, each a three-column amounts head plus a single TOTAL head, so each
        // pass fills four columns and the row totals 2 + 6 + 8 = 16.
        for (int i = 0; i < 2; i++) {
            cell = new PdfPCell();
            cell.setColspan(3);
            tabTit = new PdfPTable(3);
            tabTit.setWidthPercentage(100);
            cellT = new PdfPCell(new Paragraph("TOTAL", fonts[7]));
            cellT.setColspan(3);
            cellT.setMinimumHeight(8);
            cellT.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabTit.addCell(cellT);
            cellT = new PdfPCell(new Paragraph("PRODUCTOS", fonts[7]));
            cellT.setMinimumHeight(18);
            cellT.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabTit.addCell(cellT);
            cellT = new PdfPCell(new Paragraph("DERECHOS", fonts[7]));
            cellT.setMinimumHeight(18);
            cellT.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabTit.addCell(cellT);
            cellT = new PdfPCell(new Paragraph("APROVECHAMIENTOS", fonts[7]));
            cellT.setMinimumHeight(18);
            cellT.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabTit.addCell(cellT);
            cell.addElement(tabTit);
            cell.setBorderWidthLeft(0);
            cell.setPadding(1.4f);
            cell.setPaddingLeft(0.7f);
            cell.setBorderWidthRight(0);
            cell.setPaddingRight(0.7f);
            table.addCell(cell);
            cell = new PdfPCell();
            tabTit = new PdfPTable(1);
            tabTit.setWidthPercentage(100);
            // Example: bandera 1 labels the first group "TOTAL", a blank line, then "2DO SEMESTRE"
            // followed by the year from auto.
            String texto = "1ER ";
            if (auto.getBandera() == 1) {
                texto = "2DO ";
            }
            if (i == 0) {
                cellT = new PdfPCell(new Paragraph("TOTAL\n\n" + texto + "SEMESTRE " + auto.getAnio(),
                        fonts[7]));
            } else {
                cellT = new PdfPCell(new Paragraph("TOTAL", fonts[7]));
            }
            cellT.setHorizontalAlignment(Element.ALIGN_CENTER);
            cellT.setMinimumHeight(26);
            tabTit.addCell(cellT);
            cell.addElement(tabTit);
            cell.setBorderWidthLeft(0);
            cell.setPadding(1.4f);
            // Only the very last header cell keeps its right border, which closes the table's
            // right edge.
            if (i == 0) {
                cell.setBorderWidthRight(0);
                cell.setPaddingRight(0.7f);
            }
            cell.setPaddingLeft(0.7f);
            table.addCell(cell);
        }

        // font indexes fonts[]: 6 for ordinary rows, 7 (bold) for totals rows.
        int font;
        Iterator it = auto.getCol().iterator();
        while (it.hasNext()) {
            font = 6;
            DetalleAutogeneradoVO det = (DetalleAutogeneradoVO) it.next();
            // An empty dependency marks a totals row, which writes the same cells but labels them
            // TOTAL in bold.
            if (det.getDependencia().length() != 0) {
                cell = new PdfPCell(new Paragraph("", fonts[font]));
                cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                table.addCell(cell);
                cell = new PdfPCell(new Paragraph(det.getDependencia(), fonts[font]));
                table.addCell(cell);
            } else {
                font = 7;
                cell = new PdfPCell(new Paragraph("", fonts[font]));
                table.addCell(cell);
                cell = new PdfPCell(new Paragraph("TOTAL", fonts[font]));
                table.addCell(cell);
            }

            // jt is advanced only while det.getCol() has an entry for slot i, so entry k fills
            // slot k and later slots get blank cells. Example: three entries fill slots 0 to 2,
            // and slots 3 to 5 show spaces.
            Iterator jt = det.getCol().iterator();
            for (int i = 0; i < 6; i++) {
                IngresosVO ing = new IngresosVO();
                if (det.getCol().size() > i) {
                    ing = (IngresosVO) jt.next();
                }

                // Like the header loop, this defaults to 2, but it stops at the first match. A
                // month missing from getTamMes() gets 2 sub-columns here, as in the header.
                int tam = 2;
                Iterator mt = auto.getTamMes().iterator();
                while (mt.hasNext()) {
                    MesAutogeneradoVO mes = (MesAutogeneradoVO) mt.next();
                    if (mes.getMes() == i) {
                        tam = mes.getTamanio();
                        break;
                    }
                }

                // Each month slot is one outer column holding a nested tam-column table, with no
                // padding so the sub-cells fill the column.
                cell = new PdfPCell();
                cell.setPadding(0);
                tabTit = new PdfPTable(tam);
                tabTit.setWidthPercentage(100);
                String productos = " ";
                String aprovechamientos = " ";
                String derechos = " ";

                if (det.getCol().size() > i) {
                    productos = ing.getProductos();
                    aprovechamientos = ing.getAprovechamiento();
                    derechos = ing.getDerechos();
                }

                // The order is PRODUCTOS, DERECHOS, then APROVECHAMIENTOS only when tam is above
                // 2, matching the header built for the same slot.
                cellT = new PdfPCell(new Paragraph(productos, fonts[font]));
                cellT.setHorizontalAlignment(Element.ALIGN_RIGHT);
                tabTit.addCell(cellT);
                cellT = new PdfPCell(new Paragraph(derechos, fonts[font]));
                cellT.setHorizontalAlignment(Element.ALIGN_RIGHT);
                tabTit.addCell(cellT);
                if (tam > 2) {
                    cellT = new PdfPCell(new Paragraph(aprovechamientos, fonts[font]));
                    cellT.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    tabTit.addCell(cellT);
                }
                cell.addElement(tabTit);
                table.addCell(cell);
            }


            // The semester group takes productos, derechos, aprovechamiento and total from
            // getIngreso().
            IngresosVO ingreso = det.getIngreso();
            cell = new PdfPCell(new Paragraph(ingreso.getProductos(), fonts[font]));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph(ingreso.getDerechos(), fonts[font]));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph(ingreso.getAprovechamiento(), fonts[font]));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph(ingreso.getTotal(), fonts[font]));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            table.addCell(cell);

            // The last group takes the same four figures from getTotalIng(), under the plain TOTAL
            // heading.
            ingreso = det.getTotalIng();
            cell = new PdfPCell(new Paragraph(ingreso.getProductos(), fonts[font]));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph(ingreso.getDerechos(), fonts[font]));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph(ingreso.getAprovechamiento(), fonts[font]));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph(ingreso.getTotal(), fonts[font]));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            table.addCell(cell);
            // The 2 + 6 + 4 + 4 cells fill all 16 columns; completeRow pads the row if fewer were
            // added.
            table.completeRow();

        }
        // Blank 150-point row that keeps room for the signature block after the last data row;
        // createPdf subtracts the same 150 when measuring.
        cell = new PdfPCell();
        cell.setFixedHeight(150);
        cell.setColspan(16);
        cell.setBorder(0);
        table.addCell(cell);

        try {
            // If adding fails, the error is swallowed and the table is still returned for
            // measuring.
            document.add(table);
        } catch (Exception e) {
        }
        return table;
    }

    //genera las firmas (nombres)
    private void Firmas(PdfWriter writer, float ubica) {
        // Drawn on the direct content of the page that is current after the table was added, which
        // is the table's last page.
        PdfContentByte cb = writer.getDirectContent();
        // Any exception stops the remaining text and images silently, and whatever was already
        // drawn stays.
        try {
            ColumnText ct = new ColumnText(cb);
            // The column runs from x 140 to 240 and from ubica down to y 20, with 10-point leading
            // and centered text; the heading comes first and the three preparers follow.
            ct.setSimpleColumn(new Phrase("ELABORARON", fonts[7]), 140, ubica, 240, 20, 10,
                    Element.ALIGN_CENTER);

            EmpleadoVO firmante = auto.getElabora1();
            // Three leading newlines leave room between the heading and the name for the
            // signature; title, given name and both surnames are joined by spaces, with the
            // position on the next line.
            String datosFirmante =
                    "\n\n\n" + firmante.getTitulo() + " " + firmante.getNombre() + " " +
                    firmante.getApellidoP() + " " + firmante.getApellidoM() + "\n" +
                    firmante.getPuesto();
            ct.addText(new Phrase(datosFirmante, fonts[6]));

            firmante = auto.getElabora2();
            datosFirmante =
                    "\n\n\n" + firmante.getTitulo() + " " + firmante.getNombre() + " " +
                    firmante.getApellidoP() + " " + firmante.getApellidoM() + "\n" +
                    firmante.getPuesto();
            ct.addText(new Phrase(datosFirmante, fonts[6]));

            firmante = auto.getElabora3();
            datosFirmante =
                    "\n\n\n" + firmante.getTitulo() + " " + firmante.getNombre() + " " +
                    firmante.getApellidoP() + " " + firmante.getApellidoM() + "\n" +
                    firmante.getPuesto();
            ct.addText(new Phrase(datosFirmante, fonts[6]));
            // A single go() lays out the heading and all three preparers before the column is
            // reset.
            ct.go();

            // The same ColumnText is reused for the reviewer column at x 300 to 400.
            ct.setSimpleColumn(new Phrase("REVISÓ", fonts[7]), 300, ubica, 400, 20, 10,
                    Element.ALIGN_CENTER);

            firmante = auto.getRevisa();
            datosFirmante =
                    "\n\n\n" + firmante.getTitulo() + " " + firmante.getNombre() + " " +
                    firmante.getApellidoP() + " " + firmante.getApellidoM() + "\n" +
                    firmante.getPuesto();
            ct.addText(new Phrase(datosFirmante, fonts[6]));
            ct.go();

            firmante = auto.getAutoriza();
            datosFirmante =
                    "\n\n\n" + firmante.getTitulo() + " " + firmante.getNombre() + " " +
                    firmante.getApellidoP() + " " + firmante.getApellidoM() + "\n" +
                    firmante.getPuesto();
            // Authorizer column at x 420 to 520, laid out by its own go().
            ct.setSimpleColumn(new Phrase("AUTORIZÓ", fonts[7]), 420, ubica, 520, 20, 10,
                    Element.ALIGN_CENTER);
            ct.addText(new Phrase(datosFirmante, fonts[6]));
            ct.go();
            cb.closePath();

            // The signature images sit 50 points below ubica, behind the text. The preparer
            // images are stacked at x 130; the reviewer and authorizer images sit over their own
            // columns at 300 and 420.
            imagen(writer, ubica, 130, auto.getElabora1().geUrlFirma());
            imagen(writer, ubica - 40, 130, auto.getElabora2().geUrlFirma());
            imagen(writer, ubica - 80, 130, auto.getElabora3().geUrlFirma());
            imagen(writer, ubica, 290, auto.getRevisa().geUrlFirma());
            imagen(writer, ubica, 410, auto.getAutoriza().geUrlFirma());

        } catch (Exception e) {
        }
    }

    //lineas para firmas
    private static void LineasFirmas(PdfWriter writer, float ubica) {

        // This ubica is 43 points below the one Firmas gets, because createPdf passes total - 48
        // here and total - 5 there.
        PdfContentByte cb = writer.getDirectContent();

        cb.setLineWidth(0.2f);
        // The three preparer lines are 40 points apart at x 140 to 240, matching the 40-point
        // steps of their images; the reviewer and authorizer lines span the same x as their text
        // columns.
        cb.moveTo(140, ubica);
        cb.lineTo(240, ubica);
        cb.moveTo(140, (ubica) - 40);
        cb.lineTo(240, (ubica) - 40);

        cb.moveTo(140, (ubica) - 80);
        cb.lineTo(240, (ubica) - 80);

        cb.moveTo(300, ubica);
        cb.lineTo(400, ubica);

        cb.moveTo(420, ubica);
        cb.lineTo(520, ubica);
        cb.stroke();
        cb.closePathStroke();
        cb.closePath();

    }

    /*
     * Metodo para agregar imagen al pdf
     *
     */
    private void imagen(PdfWriter writer, float ubica, int x, String ruta) {

        // Drawn on the under-layer, so the text and lines stay visible above the signature image.
        PdfContentByte under = writer.getDirectContentUnder();
        try {
            Image img = Image.getInstance(ruta);
            // The matrix scales the image to 120 by 40 points whatever its size, with its lower
            // left at (x, ubica - 50), so it covers ubica - 50 to ubica - 10; if the path fails to
            // load, nothing is drawn.
            under.addImage(img, 120, 0, 0, 40, x, (ubica) - 50);
        } catch (Exception e) {
        }

    }
}
