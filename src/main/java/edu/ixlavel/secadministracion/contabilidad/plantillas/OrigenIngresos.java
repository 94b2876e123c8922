/*
 * Builds a one-table PDF report of an income statement from an OrigenIngresosVO and returns it as
 * a byte stream. createPdf sets up the fonts and the data object, then Contenido lays out one
 * seven-column table: a repeating title header, three numbered sections (account balances, income
 * by category, totals) and a fixed-height signature block. After the table is written, createPdf
 * uses the table's measured height to place three signature images behind the signature block.
 * pagina then reopens the finished bytes and stamps "page - total" on every page. The fonts array
 * and the ori field are shared by every builder method, so both must be set before Contenido runs.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;

import com.lowagie.text.Document;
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

import edu.ixlavel.secadministracion.contabilidad.objetos.IngresosVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.OrigenIngresosCtasVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.OrigenIngresosVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;

public class OrigenIngresos extends PdfPageEventHelper implements PdfBuilder{
    /**
     * Data for the report being built; set by createPdf and read by the title, section and
     * signature builders.
     */
    private OrigenIngresosVO ori;
    /**
     * Fonts looked up by index; formatoNumero and the section builders pass these indexes as plain
     * ints, so the order set in Fuentes must not change.
     */
    private Font[] fonts = new Font[10];

    /**
     * Fonts are loaded before anything that uses fonts[] and ori is cast before Contenido reads
     * it; a data object of another type fails here with ClassCastException. The document is closed
     * and page-numbered only when layout succeeds, because any exception is rethrown before close.
     */
    public ByteArrayOutputStream createPdf(Object data) throws Exception {
        Document document = new Document(PageSize.LETTER, 40, 30, 10, 40);
        Fuentes();
        ori = (OrigenIngresosVO) data;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            PdfWriter writer = PdfWriter.getInstance(document, baos);
            document.open();
            PdfPTable table = Contenido(document);
            // Height of the table body without the repeating header and without the 165-point
            // signature row that Contenido appends last.
            float desplazaH = table.getTotalHeight()-table.getHeaderHeight()-165;
            float desplazaV = 0;
            // When the body height divided by 673 exceeds the number of pages already finished,
            // the remainder is used as the vertical offset. Example: desplazaH = 800 on page 2
            // gives 800/673 ≈ 1.19 > 1, so desplazaV = 800 % 673 = 127; otherwise desplazaV stays
            // 0.
            if ((desplazaH/673)>(writer.getPageNumber()-1))
                desplazaV = desplazaH%673;
            // y is measured down from the top of the letter page (792 points), below the repeated
            // header and 10 more points, so the offset above turns into an absolute baseline.
            float y = PageSize.LETTER.getHeight()-table.getHeaderHeight()-10;
            desplazaV = y-desplazaV;
            // The x positions 110, 360 and 235 place the department head, the administrative
            // director and the director images left, right and centre. This matches the column
            // order of the table built in Firmas, where the director sits in a lower row, hence
            // the extra 65 points down.
            imagenFirma(writer, desplazaV-75, 110, ori.getJefeDepto().geUrlFirma());
            imagenFirma(writer, desplazaV-75, 360, ori.getDirAdmo().geUrlFirma());
            imagenFirma(writer, desplazaV-140, 235, ori.getDirector().geUrlFirma());
        } catch (Exception e){
            throw e;
        }
        document.close();
        // Runs after close so it can read the complete PDF bytes; it replaces the contents of baos
        // in place.
        pagina(baos);
        return baos;
    }

    /**
     * Adds the logo named by the url.img.escudo.ipn property to the left title cell, fitted within
     * 40x50 points and given a 0.9 gray fill. If loading fails, the error is swallowed and the
     * cell stays empty.
     */
    private void imagen(PdfPCell cell){
        try {
            Resources r = Resources.getInstance();
            Image img = Image.getInstance( r.getProperty("url.img.escudo.ipn") );
            img.scaleToFit(40, 50);
            img.setGrayFill(0.9f);
            img.setAbsolutePosition(50, 510);
            cell.addElement(img);
        } catch (Exception e) { }
    }

    /**
     * Same as imagen but for the url.img.escudo.sep property and without the gray fill, for the
     * right title cell.
     */
    private void imagen2(PdfPCell cell){
        try {
            Resources r = Resources.getInstance();
            Image img = Image.getInstance( r.getProperty("url.img.escudo.sep") );
            img.scaleToFit(40, 50);
            img.setAbsolutePosition(50, 510);
            cell.addElement(img);
         } catch (Exception e) { }
    }

    /**
     * Index map used across the class: 0–3 bold headings, of which 2 and 3 are identical; 4 and 6
     * regular body text; 5 underlined category labels; 7 bold signature captions; 8 white bold
     * text for the dark totals row; 9 the small job-title text.
     */
    private void Fuentes(){
        fonts[0] = new Font(Font.HELVETICA, 10, Font.BOLD);
        fonts[1] = new Font(Font.HELVETICA, 9, Font.BOLD);
        fonts[2] = new Font(Font.HELVETICA, 8, Font.BOLD);
        fonts[3] = new Font(Font.HELVETICA, 8, Font.BOLD);
        fonts[4] = new Font(Font.HELVETICA, 8);
        fonts[5] = new Font(Font.HELVETICA, 7, Font.BOLD | Font.UNDERLINE);
        fonts[6] = new Font(Font.HELVETICA, 7);
        fonts[7] = new Font(Font.HELVETICA, 7, Font.BOLD);
        fonts[8] = new Font(Font.HELVETICA, 7, Font.BOLD);
        // White text only reads on the 0.1 gray background of the Apartado2 totals row, which is
        // the only place font 8 is used.
        fonts[8].setColor(255, 255, 255);
        fonts[9] = new Font(Font.HELVETICA, 6);
    }

    /**
     * Fills the centre title cell with four centred lines: two fixed headings, then the dependency
     * and the date taken from ori. This is why ori must be set before Contenido is called.
     */
    private void tituloGeneral(PdfPCell cell){
        try {
            Paragraph titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL", fonts[0]);
            titulo.setAlignment(Paragraph.ALIGN_CENTER);
            cell.addElement(titulo);
            titulo = new Paragraph("ESTADO SOBRE EL ORIGEN DE LOS INGRESOS AUTOGENERADOS", fonts[2]);
            titulo.setAlignment(Paragraph.ALIGN_CENTER);
            cell.addElement(titulo);
            titulo = new Paragraph(ori.getDependencia(), fonts[1]);
            titulo.setAlignment(Paragraph.ALIGN_CENTER);
            cell.addElement(titulo);
            titulo = new Paragraph("AL " + ori.getFecha(), fonts[2]);
            titulo.setAlignment(Paragraph.ALIGN_CENTER);
            cell.addElement(titulo);
        } catch (Exception e) {}
    }

    /**
     * Reads the finished PDF, stamps "i - n" on each page's over-content (page 2 of 3 reads "2 -
     * 3") in 7-point Helvetica Bold near the bottom-right corner, then copies the stamped bytes
     * back into baos. If anything fails before the reset, baos keeps the unnumbered PDF.
     */
    private void pagina(ByteArrayOutputStream baos){
        try {
            PdfReader reader = new PdfReader(baos.toByteArray());
            ByteArrayOutputStream sellado = new ByteArrayOutputStream();
            PdfStamper stamper = new PdfStamper(reader,sellado);
            BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.CP1252, false);
            PdfContentByte cb;
            int i = 0, n = 0;
            n = reader.getNumberOfPages();
            // Stamper pages are numbered from 1, so i is incremented before use and runs from 1 to
            // n.
            while (i < n){
                i++;
                cb = stamper.getOverContent(i);
                cb.beginText();
                cb.setFontAndSize(bf, 7);
                cb.setTextMatrix(570, 15);
                cb.showText(i + " - " + n);
                cb.endText();
                cb.closePath();
            }
            stamper.close();
            baos.reset();
            sellado.writeTo(baos);
            reader.close();
        } catch (Exception e){}
    }

    /**
     * Builds the whole report table, adds it to the document and returns it so createPdf can
     * measure its heights. Row order: title, 5-point spacer, empty row, Apartado1, spacer,
     * Apartado2, spacer, Apartado3, spacer, signature block.
     */
    private PdfPTable Contenido(Document document){
        PdfPTable table = new PdfPTable(7);
        // The first two rows, the title and the 5-point spacer, repeat at the top of every page,
        // and their height is what createPdf reads back as getHeaderHeight.
        table.setHeaderRows(2);
        // The narrow 0.3 third column exists for Apartado2 rows that split a description from its
        // extra value. Most other rows span columns 1–3 or 1–6 together.
        float[] widthsIni = {3f, 1.7f, .3f, 2, 2, 2, 2.5f};
        table.setWidthPercentage(100f);
        try {
            table.setWidths(widthsIni);
        } catch (Exception e){}
        PdfPCell cell = new PdfPCell();
        cell.setBorder(0);
        cell.setPadding(0);
        cell.setColspan(7);
        PdfPTable tabTit = new PdfPTable(3);
        tabTit.setWidthPercentage(100f);
        // Logo, title, logo; the narrow outer columns keep the centred title text wide.
        float[] widthsTit = {.7f, 7f, .7f};
        try {
            tabTit.setWidths(widthsTit);
        } catch (Exception e){}
        PdfPCell cellT = new PdfPCell();
        imagen(cellT);
        cellT.setPadding(7);
        cellT.setBorder(0);
        tabTit.addCell(cellT);
        cellT = new PdfPCell();
        tituloGeneral(cellT);
        cellT.setBorder(0);
        tabTit.addCell(cellT);
        cellT = new PdfPCell();
        imagen2(cellT);
        cellT.setPadding(7);
        cellT.setBorder(0);
        tabTit.addCell(cellT);
        cell.addElement(tabTit);
        table.addCell(cell);
        cell = new PdfPCell();
        cell.setFixedHeight(5);
        cell.setColspan(7);
        cell.setBorder(0);
        table.addCell(cell);
        cell = new PdfPCell();
        cell.setPadding(0);
        cell.setBorder(0);
        cell.setColspan(7);
        table.addCell(cell);

        Apartado1(table);

        cell = new PdfPCell();
        cell.setFixedHeight(10);
        cell.setBorder(0);
        cell.setColspan(7);
        table.addCell(cell);

        Apartado2(table);

        cell = new PdfPCell();
        cell.setFixedHeight(10);
        cell.setBorder(0);
        cell.setColspan(7);
        table.addCell(cell);

        Apartado3(table);

        cell = new PdfPCell();
        cell.setFixedHeight(10);
        cell.setBorder(0);
        cell.setColspan(7);
        table.addCell(cell);

        cell = new PdfPCell();
        // Fixed at 165 points so createPdf can subtract exactly this much from the total height
        // when placing the signature images; changing one requires changing the other.
        cell.setFixedHeight(165);
        cell.setPadding(0);
        cell.addElement( Firmas() );
        cell.setColspan(7);
        table.addCell(cell);

        try {
            // Adding the table is what lays it out across pages. A failure here is swallowed, so
            // createPdf would measure a table that never reached the document.
            document.add(table);
        } catch (Exception e){}
        return table;
    }

    /**
     * Renders the closing summary as label/value rows: a 6-column label beside a 1-column amount.
     * The inner borders are zeroed so each pair reads as one boxed line. Amounts come from
     * ori.getTotal() as ready-made strings.
     */
    private void Apartado3(PdfPTable table){
        PdfPCell cell = new PdfPCell(new Paragraph("APARTADO.-3", fonts[3]));
        cell.setBackgroundColor(new GrayColor(.9f));
        cell.setPaddingBottom(3);
        cell.setColspan(7);
        table.addCell(cell);
        cell = new PdfPCell( new Paragraph("INTEGRACIÓN DE LOS INGRESOS:", fonts[3] ));
        cell.setPaddingBottom(8);
        cell.setColspan(7);
        table.addCell(cell);
        IngresosVO total = ori.getTotal();
        cell = new PdfPCell( new Paragraph(
                "TOTAL DE LOS INGRESOS AUTOGENERADOS (x) + (y)",
                fonts[6] ));
        cell.setColspan(6);
        cell.setBorderWidth(.1f);
        cell.setBorderWidthRight(0);
        table.addCell(cell);
        // The (x)+(y) total is read from the total's otro field, not computed from exentos and
        // gravados.
        cell = formatoNumero(total.getOtro(), 6);
        cell.setBorderWidth(.1f);
        cell.setBorderWidthLeft(0);
        table.addCell(cell);
        cell = new PdfPCell( new Paragraph(
                "IVA POR ENTERAR AL SAT, DE LOS INGRESOS GRAVADOS (z)",
                fonts[6] ));
        cell.setColspan(6);
        cell.setBorderWidth(.1f);
        cell.setBorderWidthRight(0);
        table.addCell(cell);
        cell = formatoNumero(total.getIva(), 6);
        cell.setBorderWidth(.1f);
        cell.setBorderWidthLeft(0);
        table.addCell(cell);
        cell = new PdfPCell( new Paragraph(
                "TOTAL DE LOS INGRESOS",
                fonts[3] ));
        cell.setPaddingTop(8);
        cell.setPaddingBottom(2);
        cell.setColspan(6);
        cell.setBorderWidth(.1f);
        cell.setBorderWidthRight(0);
        table.addCell(cell);
        // Font 3 (bold) instead of 6 marks the grand total line.
        cell = formatoNumero(total.getTotal(), 3);
        cell.setPaddingTop(8);
        cell.setBorderWidth(.1f);
        cell.setBorderWidthLeft(0);
        cell.setPaddingBottom(2);
        table.addCell(cell);
        cell = new PdfPCell(new Paragraph(" ", fonts[3]));
        cell.setBackgroundColor(new GrayColor(.9f));
        cell.setPaddingBottom(3);
        cell.setColspan(7);
        table.addCell(cell);
    }

    /**
     * Renders the income-by-category grid. A 3-column concept cell is followed by exentos,
     * gravados, IVA and total. Productos, Derechos and Aprovechamientos each appear only when
     * their list is non-empty, and a dark totals row ends the section.
     */
    private void Apartado2(PdfPTable table){
        PdfPCell cell = new PdfPCell(new Paragraph("APARTADO.-2", fonts[3]));
        cell.setBackgroundColor(new GrayColor(.9f));
        cell.setPaddingBottom(3);
        cell.setColspan(7);
        table.addCell(cell);
        String[] titulos = { "CONCEPTO DEL INGRESO", "EXENTOS (x)",
            "GRAVADOS (y)", "IVA (z)", "TOTAL" };
        // The first heading spans 3 columns, so 3 + 4 single headings fill the 7-column row
        // exactly.
        for (int i = 0; i < titulos.length; i++) {
            cell = new PdfPCell(new Paragraph(titulos[i], fonts[3]));
            cell.setPaddingBottom(4);
            cell.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
            if (i == 0){
                cell.setColspan(3);
                cell.setHorizontalAlignment(Paragraph.ALIGN_LEFT);
            }
            table.addCell(cell);
        }
        if (ori.getProductos().size()>0){
            cell = new PdfPCell(new Paragraph("PRODUCTOS", fonts[5]));
            cell.setBorderWidthBottom(0);
            cell.setColspan(3);
            table.addCell(cell);
            // Pads the rest of the label row with default cells so each product then starts on a
            // fresh row.
            table.completeRow();
            for (Iterator it = ori.getProductos().iterator(); it.hasNext();) {
                IngresosVO ing = (IngresosVO) it.next();
                cell = new PdfPCell(new Paragraph(ing.getProductos(), fonts[6]));
                cell.setBorderWidthBottom(0);
                cell.setBorderWidthTop(0);
                cell.setColspan(3);
                table.addCell(cell);
                cell = formatoNumero(ing.getExentos(), 6);
                table.addCell(cell);
                cell = formatoNumero(ing.getGravados(), 6);
                table.addCell(cell);
                cell = formatoNumero(ing.getIva(), 6);
                table.addCell(cell);
                cell = formatoNumero(ing.getTotal(), 6);
                table.addCell(cell);
            }
        }
        // Unlike Productos, no completeRow follows the label here. The first item's four amounts
        // fill the label row, shown bold in font 7 on a 0.9 gray background, and that item's
        // getDerechos text is never printed.
        if (ori.getDerechos().size()>0){
            cell = new PdfPCell(new Paragraph("DERECHOS", fonts[5]));
            cell.setBorderWidthBottom(0);
            cell.setBorderWidthTop(0);
            cell.setColspan(3);
            table.addCell(cell);
            int i = 0;
            for (Iterator it = ori.getDerechos().iterator(); it.hasNext();) {
                int font = 6;
                float col = 1f;
                IngresosVO ing = (IngresosVO) it.next();
                if (i == 0){
                    font = 7;
                    col = .9f;
                } else {
                    cell = new PdfPCell(new Paragraph(ing.getDerechos(), fonts[font]));
                    cell.setBorderWidthBottom(0);
                    cell.setBorderWidthTop(0);
                    // A non-empty otro splits the concept area: description in column 1, otro
                    // right-aligned in column 2 and an empty borderless column 3. Without otro,
                    // the description spans all three.
                    if (ing.getOtro()!=null && ing.getOtro().length()>0){
                        table.addCell(cell);
                        cell = new PdfPCell(new Paragraph(ing.getOtro(), fonts[font]));
                        cell.setHorizontalAlignment(Paragraph.ALIGN_RIGHT);
                        table.addCell(cell);
                        cell = new PdfPCell();
                        cell.setBorder(0);
                        table.addCell(cell);
                    } else {
                        cell.setColspan(3);
                        table.addCell(cell);
                    }
                }
                cell = formatoNumero(ing.getExentos(), font);
                cell.setBackgroundColor(new GrayColor(col));
                table.addCell(cell);
                cell = formatoNumero(ing.getGravados(), font);
                cell.setBackgroundColor(new GrayColor(col));
                table.addCell(cell);
                cell = formatoNumero(ing.getIva(), font);
                cell.setBackgroundColor(new GrayColor(col));
                table.addCell(cell);
                cell = formatoNumero(ing.getTotal(), font);
                cell.setBackgroundColor(new GrayColor(col));
                table.addCell(cell);
                i++;
            }
        }
        // Same layout as Derechos: the first item's amounts go on the label row in bold and gray,
        // and later items use getAprovechamiento for the concept text.
        if (ori.getAprovechamientos().size()>0){
            cell = new PdfPCell(new Paragraph("APROVECHAMIENTOS", fonts[5]));
            cell.setBorderWidthBottom(0);
            cell.setBorderWidthTop(0);
            cell.setColspan(3);
            table.addCell(cell);
            int i = 0;
            for (Iterator it = ori.getAprovechamientos().iterator(); it.hasNext();) {
                int font = 6;
                float col = 1f;
                IngresosVO ing = (IngresosVO) it.next();
                if (i == 0){
                    font = 7;
                    col = .9f;
                } else {
                    cell = new PdfPCell(new Paragraph(ing.getAprovechamiento(), fonts[font]));
                    cell.setBorderWidthBottom(0);
                    cell.setBorderWidthTop(0);
                    if (ing.getOtro()!=null && ing.getOtro().length()>0){
                        table.addCell(cell);
                        cell = new PdfPCell(new Paragraph(ing.getOtro(), fonts[font]));
                        cell.setHorizontalAlignment(Paragraph.ALIGN_RIGHT);
                        table.addCell(cell);
                        cell = new PdfPCell();
                        cell.setBorder(0);
                        table.addCell(cell);
                    } else {
                        cell.setColspan(3);
                        table.addCell(cell);
                    }
                }
                cell = formatoNumero(ing.getExentos(), font);
                cell.setBackgroundColor(new GrayColor(col));
                table.addCell(cell);
                cell = formatoNumero(ing.getGravados(), font);
                cell.setBackgroundColor(new GrayColor(col));
                table.addCell(cell);
                cell = formatoNumero(ing.getIva(), font);
                cell.setBackgroundColor(new GrayColor(col));
                table.addCell(cell);
                cell = formatoNumero(ing.getTotal(), font);
                cell.setBackgroundColor(new GrayColor(col));
                table.addCell(cell);
                i++;
            }
        }
        cell = new PdfPCell( new Paragraph(
                "TOTAL: DE INGRESOS DETALLADOS MAS IVA", fonts[8] ));
        cell.setBackgroundColor(new GrayColor(.1f));
        cell.setBorderWidthBottom(0);
        cell.setColspan(3);
        table.addCell(cell);
        // Font 8 is white and the background is 0.1 gray, giving light text on a dark bar.
        IngresosVO total = ori.getTotal();
        cell = formatoNumero(total.getExentos(), 8);
        cell.setBackgroundColor(new GrayColor(.1f));
        table.addCell(cell);
        cell = formatoNumero(total.getGravados(), 8);
        cell.setBackgroundColor(new GrayColor(.1f));
        table.addCell(cell);
        cell = formatoNumero(total.getIva(), 8);
        cell.setBackgroundColor(new GrayColor(.1f));
        table.addCell(cell);
        cell = formatoNumero(total.getTotal(), 8);
        cell.setBackgroundColor(new GrayColor(.1f));
        table.addCell(cell);
        cell = new PdfPCell(new Paragraph(" ", fonts[3]));
        cell.setBackgroundColor(new GrayColor(.9f));
        cell.setPaddingBottom(3);
        cell.setColspan(7);
        table.addCell(cell);
    }

    /**
     * For each bank account in ori.getApartado1(), prints a header row with the account number,
     * type and "IMPORTE". Six label/amount rows follow, from saldo inicial to saldo disponible.
     * The amounts are shown as supplied; nothing is added or checked here. An empty list yields
     * only the section heading and the closing gray bar.
     */
    private void Apartado1(PdfPTable table){
        PdfPCell cell = new PdfPCell(new Paragraph("APARTADO.-1", fonts[3]));
        cell.setBackgroundColor(new GrayColor(.9f));
        cell.setPaddingBottom(3);
        cell.setColspan(7);
        table.addCell(cell);
        for(Iterator it = ori.getApartado1().iterator(); it.hasNext();){
            OrigenIngresosCtasVO cts = (OrigenIngresosCtasVO) it.next();
            String texto = "CUENTA DE CHEQUES NO. ";
            texto = texto + cts.getNumCta();
            cell = new PdfPCell(new Paragraph(texto, fonts[3]));
            cell.setPaddingBottom(3);
            cell.setColspan(3);
            cell.setBorderWidth(.1f);
            cell.setBorderWidthRight(0);
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph(cts.getTipoCta(), fonts[3]));
            cell.setPaddingBottom(3);
            cell.setColspan(3);
            cell.setBorderWidth(.1f);
            cell.setBorderWidthLeft(0);
            cell.setBorderWidthRight(0);
            cell.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph("IMPORTE", fonts[3]));
            cell.setPaddingBottom(3);
            cell.setBorderWidth(.1f);
            cell.setBorderWidthLeft(0);
            cell.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph("Saldo Inicial", fonts[3]));
            cell.setPaddingBottom(3);
            cell.setColspan(6);
            cell.setBorderWidth(.1f);
            cell.setBorderWidthRight(0);
            table.addCell(cell);
            // Font 3 is bold for the opening and closing balances; the four movement lines in
            // between use regular font 4.
            cell = formatoNumero(cts.getSaldoInicial(), 3);
            cell.setBorderWidth(.1f);
            cell.setBorderWidthLeft(0);
            cell.setHorizontalAlignment(Paragraph.ALIGN_RIGHT);
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph("Mas: Ingresos del mes", fonts[4]));
            cell.setPaddingBottom(3);
            cell.setColspan(6);
            cell.setBorderWidth(.1f);
            cell.setBorderWidthRight(0);
            table.addCell(cell);
            cell = formatoNumero(cts.getIngresos(), 4);
            cell.setHorizontalAlignment(Paragraph.ALIGN_RIGHT);
            cell.setBorderWidth(.1f);
            cell.setBorderWidthLeft(0);
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph("Menos: Egresos del mes", fonts[4]));
            cell.setPaddingBottom(3);
            cell.setBorderWidth(.1f);
            cell.setBorderWidthRight(0);
            cell.setColspan(6);
            table.addCell(cell);
            cell = formatoNumero(cts.getEgresos(), 4);
            cell.setHorizontalAlignment(Paragraph.ALIGN_RIGHT);
            cell.setBorderWidth(.1f);
            cell.setBorderWidthLeft(0);
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph("Menos: Impuestos pagados en el mes", fonts[4]));
            cell.setPaddingBottom(3);
            cell.setColspan(6);
            cell.setBorderWidth(.1f);
            cell.setBorderWidthRight(0);
            table.addCell(cell);
            cell = formatoNumero(cts.getImpuestos(), 4);
            cell.setHorizontalAlignment(Paragraph.ALIGN_RIGHT);
            cell.setBorderWidth(.1f);
            cell.setBorderWidthLeft(0);
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph("Mas: Provisión de Impuestos", fonts[4]));
            cell.setPaddingBottom(3);
            cell.setColspan(6);
            cell.setBorderWidth(.1f);
            cell.setBorderWidthRight(0);
            table.addCell(cell);
            cell = formatoNumero(cts.getProvision(), 4);
            cell.setHorizontalAlignment(Paragraph.ALIGN_RIGHT);
            cell.setBorderWidth(.1f);
            cell.setBorderWidthLeft(0);
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph("Saldo Disponible", fonts[3]));
            cell.setPaddingBottom(3);
            cell.setColspan(6);
            cell.setBorderWidth(.1f);
            cell.setBorderWidthRight(0);
            table.addCell(cell);
            cell = formatoNumero(cts.getDisponible(), 3);
            cell.setHorizontalAlignment(Paragraph.ALIGN_RIGHT);
            cell.setBorderWidth(.1f);
            cell.setBorderWidthLeft(0);
            table.addCell(cell);
            // The blank separator row goes only between accounts, not after the last one, because
            // the gray closing bar follows directly.
            if(it.hasNext()){
                cell = new PdfPCell(new Paragraph(" ", fonts[3]));
                cell.setPaddingBottom(3);
                cell.setColspan(7);
                cell.setBorder(0);
                table.addCell(cell);
            }
        }
        cell = new PdfPCell(new Paragraph(" ", fonts[3]));
        cell.setBackgroundColor(new GrayColor(.9f));
        cell.setPaddingBottom(3);
        cell.setColspan(7);
        table.addCell(cell);
    }

    /**
     * Builds the nested signature table in 7 columns weighted 1,3,1,1,1,3,1. Two-column spans over
     * columns 1–2 and 5–6 hold the left and right signers, and one 5-column span holds the
     * director. Each row's spans add up to 7. Any exception, such as a missing signer, is
     * swallowed and the partly built table is returned.
     */
    private PdfPTable Firmas(){
        PdfPTable table = new PdfPTable(7);
        try {
            float[] widths = {1, 3, 1, 1, 1, 3, 1};
            table.setWidthPercentage(100);
            table.setWidths(widths);
            PdfPCell cell = new PdfPCell( new Paragraph(" ", fonts[3]) );
            cell.setColspan(7);
            cell.setBackgroundColor(new GrayColor(.9f));
            table.addCell(cell);
            cell = new PdfPCell();
            cell.setBorder(0);
            table.addCell(cell);
            cell = new PdfPCell( new Paragraph("\nELABORÓ", fonts[7]) );
            cell.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
            cell.setColspan(2);
            cell.setBorder(0);
            table.addCell(cell);
            cell = new PdfPCell();
            cell.setBorder(0);
            table.addCell(cell);
            cell = new PdfPCell( new Paragraph("\nSUPERVISÓ", fonts[7]) );
            cell.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
            cell.setColspan(2);
            cell.setBorder(0);
            table.addCell(cell);
            cell = new PdfPCell();
            cell.setBorder(0);
            table.addCell(cell);
            // Blank row with 30-point minimum heights that leaves room above the names for the
            // signature images drawn by createPdf.
            cell = new PdfPCell();
            cell.setBorder(0);
            table.addCell(cell);
            cell = new PdfPCell();
            cell.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
            cell.setMinimumHeight(30f);
            cell.setColspan(2);
            cell.setBorder(0);
            table.addCell(cell);
            cell = new PdfPCell();
            cell.setBorder(0);
            table.addCell(cell);
            cell = new PdfPCell();
            cell.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
            cell.setMinimumHeight(30f);
            cell.setColspan(2);
            cell.setBorder(0);
            table.addCell(cell);
            cell = new PdfPCell();
            cell.setBorder(0);
            table.addCell(cell);

            // Department head on the left under ELABORÓ. The name is title, first name and both
            // surnames joined by spaces, with the job title below in font 9.
            EmpleadoVO firmante = ori.getJefeDepto();
            cell = new PdfPCell();
            cell.setBorder(0);
            table.addCell(cell);
            cell = new PdfPCell();
            Paragraph datafirmante = new Paragraph( firmante.getTitulo() + " " +firmante.getNombre() + " " +
                    firmante.getApellidoP() + " " + firmante.getApellidoM(), fonts[6] );
            datafirmante.setAlignment(Paragraph.ALIGN_CENTER);
            cell.addElement(datafirmante);
            datafirmante = new Paragraph( firmante.getPuesto(), fonts[9] );
            datafirmante.setAlignment(Paragraph.ALIGN_CENTER);
            cell.addElement(datafirmante);
            cell.setPaddingTop(0);
            cell.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
            cell.setColspan(2);
            cell.setBorder(0);
            table.addCell(cell);
            cell = new PdfPCell();
            cell.setBorder(0);
            table.addCell(cell);
            // Administrative director on the right under SUPERVISÓ, built the same way as the left
            // signer.
            firmante = ori.getDirAdmo();
            cell = new PdfPCell();
            datafirmante = new Paragraph( firmante.getTitulo() + " " +firmante.getNombre() + " " +
                    firmante.getApellidoP() + " " + firmante.getApellidoM(), fonts[6] );
            datafirmante.setAlignment(Paragraph.ALIGN_CENTER);
            cell.addElement(datafirmante);
            datafirmante = new Paragraph( firmante.getPuesto(), fonts[9] );
            datafirmante.setAlignment(Paragraph.ALIGN_CENTER);
            cell.addElement(datafirmante);
            cell.setPaddingTop(0);
            cell.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
            cell.setColspan(2);
            cell.setBorder(0);
            table.addCell(cell);
            cell = new PdfPCell();
            cell.setBorder(0);
            table.addCell(cell);
            cell = new PdfPCell( new Paragraph("AUTORIZÓ", fonts[7]) );
            cell.setHorizontalAlignment(Paragraph.ALIGN_CENTER );
            cell.setColspan(7);
            cell.setBorder(0);
            table.addCell(cell);
            // Spans of 2 + 3 + 2 give the centred 30-point blank area for the authorising
            // signature.
            cell = new PdfPCell();
            cell.setBorder(0);
            cell.setColspan(2);
            table.addCell(cell);
            cell = new PdfPCell();
            cell.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
            cell.setMinimumHeight(30f);
            cell.setColspan(3);
            cell.setBorder(0);
            table.addCell(cell);
            cell = new PdfPCell();
            cell.setColspan(2);
            cell.setBorder(0);
            table.addCell(cell);
            cell = new PdfPCell();
            cell.setBorder(0);
            table.addCell(cell);
            // Director under AUTORIZÓ, spanning columns 1–5. The two trailing newlines on the job
            // title add space before the closing gray bar.
            firmante = ori.getDirector();
            cell = new PdfPCell();
            datafirmante = new Paragraph(firmante.getTitulo() + " " +firmante.getNombre() + " " +
                    firmante.getApellidoP() + " " + firmante.getApellidoM(), fonts[6] );
            datafirmante.setAlignment(Paragraph.ALIGN_CENTER);
            cell.addElement(datafirmante);
            datafirmante = new Paragraph( firmante.getPuesto()+ "\n\n", fonts[9] );
            datafirmante.setAlignment(Paragraph.ALIGN_CENTER);
            cell.addElement(datafirmante);
            cell.setPaddingTop(0);
            cell.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
            cell.setColspan(5);
            cell.setBorder(0);
            table.addCell(cell);
            cell = new PdfPCell();
            cell.setBorder(0);
            table.addCell(cell);
            cell = new PdfPCell( new Paragraph(" ", fonts[3]) );
            cell.setColspan(7);
            cell.setBackgroundColor(new GrayColor(.9f));
            table.addCell(cell);
        } catch(Exception e){}
        return table;
    }

    /**
     * Draws the image at ruta on the layer under the page content, so table text prints over it.
     * The transform stretches it to exactly 150x50 points with its lower-left corner at (x,
     * ubica), ignoring its aspect ratio. A load failure leaves no image.
     */
    private void imagenFirma(PdfWriter writer, float ubica, int x, String ruta){
        PdfContentByte under = writer.getDirectContentUnder();
        try{
            Image img = Image.getInstance( ruta );
            under.addImage(img, 150, 0, 0, 50, x, ubica);
        }catch (Exception e){}
    }

    /**
     * Puts the image at ruta, fitted within 90x30 points, inside a single-column table at 55%
     * width, then adds that table to the centred, unpadded cell. If loading fails, the table is
     * added with no cells.
     */
    private void imagenFirma(PdfPCell cell, String ruta){
        cell.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
        cell.setPadding(0);
        PdfPTable table = new PdfPTable(1);
        table.setWidthPercentage(55);
        cell.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
        try {
            PdfPCell cellImg = new PdfPCell();
            Image img = Image.getInstance(ruta);
            img.scaleToFit(90, 30);
            cellImg.addElement(img);
            cellImg.setBorder(0);
            table.addCell(cellImg);
        } catch (Exception e) {}
        cell.addElement(table);
    }

    /**
     * Builds an amount cell: a leading "$" is moved into a narrow left column and the rest is
     * right-aligned in the wide column. For example, "$1,250.00" becomes "$" and " 1,250.00". Text
     * containing "-" gets 7 points of right padding. Null or empty text falls back to a plain cell
     * with that text. font is an index into fonts.
     */
    private PdfPCell formatoNumero(String texto, int font){
        PdfPCell cell = new PdfPCell();
        if (texto!=null && texto.length()>0){
            String moneda = "";
            if (texto.contains("$")){
                moneda = "$";
                // The "$" is replaced with a space rather than removed, so the amount column keeps
                // one leading blank.
                texto = texto.replace("$", " ");
            }
            cell.setPadding(0);
            if (texto.contains("-"))
                cell.setPaddingRight(7);
            PdfPTable tableF = new PdfPTable(2);
            float[] widths = {1f, 10f};
            try {
                tableF.setWidthPercentage(100);
                tableF.setWidths(widths);
                PdfPCell cellF = new PdfPCell(new Paragraph(moneda, fonts[font]));
                cellF.setBorder(0);
                tableF.addCell(cellF);
                cellF = new PdfPCell(new Paragraph(texto, fonts[font]));
                cellF.setBorder(0);
                cellF.setHorizontalAlignment(Paragraph.ALIGN_RIGHT);
                tableF.addCell(cellF);
                cell.addElement(tableF);
            } catch (Exception e){}
        } else
            cell = new PdfPCell(new Paragraph(texto, fonts[font]));
        return cell;
    }

}
