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

import edu.ixlavel.secadministracion.contabilidad.objetos.IngresosVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.OrigenAutogeneradosVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.OrigenEgresosCtasVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.OrigenEgresosRealesVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.OrigenEgresosVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.OrigenIngresosCtasVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.OrigenIngresosVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.DetalleOPVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class OrigenAutogenerados extends PdfPageEventHelper implements PdfBuilder {

    private OrigenIngresosVO ing;
    private OrigenEgresosVO egr;
    private OrigenAutogeneradosVO ori;
    private Font[] fonts = new Font[12];

    @Override
    public ByteArrayOutputStream createPdf(Object object) throws Exception {
        Document document = new Document(PageSize.LETTER, 40, 30, 10, 40);
        Fuentes();

        ori = (OrigenAutogeneradosVO) object;
        ing = ori.getIngreso();
        egr = ori.getEgreso();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        try {
            PdfWriter writer = PdfWriter.getInstance(document, baos);

            document.open();
            PdfPTable table = ContenidoIng(document);
            // Height the table overflows past the first page, not counting the repeated header
            // rows or the 165-point signature block. The signatures are drawn at absolute
            // coordinates, so they must land where that block ended.
            float total = table.getTotalHeight() - table.getHeaderHeight() - 165;
            // 673 is treated as the usable table height of a continuation page. When the overflow
            // exceeds the pages already used, only the remainder on the last page counts.
            // Otherwise the offset is taken as zero. For example, an overflow of 800 on a two-page
            // result compares 800/673 ≈ 1.19 with 1 and keeps 800 % 673 = 127.
            if (total / 673 > writer.getPageNumber() - 1) {
                total = total % 673;
            } else {
                total = 0;
            }

            // Page top (792 for LETTER) minus the header rows and a 10-point margin. Subtracting
            // the last-page offset then gives the y coordinate near which the signature block
            // sits.
            float height = PageSize.LETTER.getHeight() - table.getHeaderHeight() - 10;
            total = height - total;
            // The three signatures go under the page content at fixed x positions. The lower one,
            // at x 235, is 65 points further down and matches the "AUTORIZÓ" row of Firmas.
            imagenFirma(writer, total - 75, 110, ori.getJefeDepto().geUrlFirma());
            imagenFirma(writer, total - 75, 360, ori.getDirAdmo().geUrlFirma());
            imagenFirma(writer, total - 140, 235, ori.getDirector().geUrlFirma());

             // The expenses report must start on a fresh page. The page number taken next is the
             // base for counting that section's own overflow pages.
             document.newPage();
            int page = writer.getPageNumber();
            table = ContenidoEgr(document);
            total = table.getTotalHeight() - table.getHeaderHeight() - 165;
            // Same rule as the income section, but with 672 per page and pages counted from where
            // this section began.
            if (total / 672 > writer.getPageNumber() - page) {
                total = total % 672;
            } else {
              total = 0;
            }
            height = PageSize.LETTER.getHeight() - table.getHeaderHeight() - 10;
            total = height - total;
           
            
            // These offsets are 5 points less than in the income section because this section's
            // signature cell is 155 high rather than 165.
            imagenFirma(writer, total - 70, 110, ori.getJefeDepto().geUrlFirma());
            imagenFirma(writer, total - 70, 360, ori.getDirAdmo().geUrlFirma());
            imagenFirma(writer, total - 135, 235, ori.getDirector().geUrlFirma());
        } catch (Exception ex) {
        }

        document.close();
        // Page numbers are stamped after closing because the total page count is only known once
        // the whole document is written.
        pagina(baos);
        return baos;
    }

    /**
     * Adds the left logo to the header cell. If the resource cannot be loaded, the cell stays
     * empty and the header keeps its layout.
     */
    private void imagen(PdfPCell cell) {
        try {
            Resources r = Resources.getInstance();
            Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
            img.scaleToFit(40, 50);
            // A light gray fill is set only on this logo, not on the one in imagen2.
            img.setGrayFill(0.9f);

            // The absolute position has no effect once the image is placed inside a cell as an
            // element. The cell flow decides where it appears.
            img.setAbsolutePosition(50, 510);

            cell.addElement(img);

        } catch (Exception ex) {
        }

    }

    private void imagen2(PdfPCell cell) {
        try {
            Resources r = Resources.getInstance();
            Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
            img.scaleToFit(40, 50);

            img.setAbsolutePosition(50, 510);

            cell.addElement(img);

        } catch (Exception ex) {
        }

    }

    /**
     * Fonts are indexed by position. formatoNumero and every section pick fonts by these indexes,
     * so reordering the array changes the whole report. Index 8 is white bold text for the dark
     * total rows.
     */
    private void Fuentes() {
        // fuentes
        fonts[0] = new com.lowagie.text.Font(com.lowagie.text.Font.HELVETICA,
                10, com.lowagie.text.Font.BOLD);

        fonts[1] = new com.lowagie.text.Font(com.lowagie.text.Font.HELVETICA,
                9, com.lowagie.text.Font.BOLD);

        fonts[2] = new com.lowagie.text.Font(com.lowagie.text.Font.HELVETICA,
                8, com.lowagie.text.Font.BOLD);

        fonts[3] = new Font(Font.HELVETICA, 8, Font.BOLD);
        fonts[4] = new Font(Font.HELVETICA, 8);

        fonts[5] = new Font(Font.HELVETICA, 7,
                Font.UNDERLINE + Font.BOLD);

        fonts[6] = new Font(Font.HELVETICA, 7);

        fonts[7] = new Font(Font.HELVETICA, 7, Font.BOLD);
        fonts[8] = new Font(Font.HELVETICA, 7, Font.BOLD);

        fonts[8].setColor(255, 255, 255);

        fonts[9] = new Font(Font.HELVETICA, 6);
        fonts[10] = new Font(Font.HELVETICA, 5);
        fonts[11] = new Font(Font.HELVETICA, 4);
    }

    /**
     * Builds the four centered title lines. tipo names the report half, and the dependency and
     * date come from the current report object.
     */
    private void tituloGeneral(PdfPCell cell, String tipo) {
        try {
            Paragraph titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL",
                    fonts[0]);
            titulo.setAlignment(Paragraph.ALIGN_CENTER);
            cell.addElement(titulo);
            titulo = new Paragraph("ESTADO SOBRE " + tipo + " DE LOS INGRESOS AUTOGENERADOS", fonts[2]);
            titulo.setAlignment(Paragraph.ALIGN_CENTER);
            cell.addElement(titulo);
            titulo = new Paragraph(ori.getDependencia(), fonts[1]);
            titulo.setAlignment(Paragraph.ALIGN_CENTER);
            cell.addElement(titulo);
            titulo = new Paragraph(ori.getFecha(), fonts[2]);
            titulo.setAlignment(Paragraph.ALIGN_CENTER);
            cell.addElement(titulo);
        } catch (Exception ex) {
        }
    }

    /**
     * Rewrites the finished PDF in place, adding an "n - total" label at the bottom right of every
     * page. If anything fails, the buffer may be left empty or partial, since it is reset before
     * stamping.
     */
    private void pagina(ByteArrayOutputStream baos) {
        try {
            PdfReader reader = new PdfReader(baos.toByteArray());
            // the stamped document replaces the original bytes
            baos.reset();
            PdfStamper stamper = new PdfStamper(reader, baos);
            BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA_BOLD,
                    BaseFont.CP1252, false);
            int j = reader.getNumberOfPages();
            // Stamper pages are numbered from 1 to the page count, inclusive.
            for (int i = 1; i <= j; i++) {
                PdfContentByte over = stamper.getOverContent(i);
                over.beginText();
                over.setFontAndSize(bf, 7);
                over.setTextMatrix(570, 15);
                over.showText(i + " - " + j);
                over.endText();
                over.closePath();
            }
            stamper.close();
            reader.close();
        } catch (Exception ex) {
        }
    }

    /**
     * Builds and adds the income ("EL ORIGEN") table. It is returned so createPdf can measure its
     * height and place the signatures.
     */
    private PdfPTable ContenidoIng(Document document) {

        // CREAMOS EL OBJETO PdfTable
        PdfPTable table = new PdfPTable(5);
        // The logo/title row and the 5-point spacer repeat as header rows on every page. createPdf
        // subtracts their height when positioning the signatures.
        table.setHeaderRows(2);
        float widthsIni[] = {5f, 2f, 2f, 2f, 2.5f};

        table.setWidthPercentage(100);
        try {
            table.setWidths(widthsIni);
        } catch (Exception e) {
        }


        // encabezado
        PdfPCell cell = new PdfPCell();
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setPadding(0);
        cell.setColspan(5);
        PdfPTable tabTit = new PdfPTable(3);
        tabTit.setWidthPercentage(100);
        float widthsTit[] = {.7f, 7, .7f};
        try {
            tabTit.setWidths(widthsTit);
        } catch (Exception e) {
        }

        PdfPCell cellT = new PdfPCell();
        imagen(cellT);
        cellT.setPadding(7);
        cellT.setBorder(Rectangle.NO_BORDER);
        tabTit.addCell(cellT);
        cellT = new PdfPCell();
        tituloGeneral(cellT, "EL ORIGEN");
        cellT.setBorder(Rectangle.NO_BORDER);
        tabTit.addCell(cellT);
        cellT = new PdfPCell();
        imagen2(cellT);
        cellT.setPadding(7);
        cellT.setBorder(Rectangle.NO_BORDER);
        tabTit.addCell(cellT);
        cell.addElement(tabTit);
        table.addCell(cell);

        //Espaciado
        cell = new PdfPCell();
        cell.setFixedHeight(5);
        cell.setColspan(5);
        cell.setBorder(PdfPCell.NO_BORDER);
        table.addCell(cell);

        cell = new PdfPCell();
        cell.setPadding(0);
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setColspan(5);
        table.addCell(cell);

        Apartado1(table);

        cell = new PdfPCell();
        cell.setFixedHeight(10);
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setColspan(5);
        table.addCell(cell);

        Apartado2(table);

        cell = new PdfPCell();
        cell.setFixedHeight(10);
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setColspan(5);
        table.addCell(cell);

        Apartado3(table);

        cell = new PdfPCell();
        cell.setFixedHeight(10);
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setColspan(5);
        table.addCell(cell);

        cell = new PdfPCell();
        // Fixed height of 165 must stay in step with the 165 subtracted in createPdf. Otherwise
        // the drawn signatures drift from their block.
        cell.setFixedHeight(165);
        cell.setPadding(0);
        cell.addElement(Firmas());
        cell.setColspan(5);
        table.addCell(cell);


        try {
            document.add(table);
        } catch (Exception ex) {
        }

        return table;
    }

    /**
     * Section 3: income for the month, VAT on taxed income and the grand total, each as a
     * four-column label plus one amount cell.
     */
    private void Apartado3(PdfPTable table) {
        
        PdfPCell cell = new PdfPCell(new Paragraph("APARTADO.-3", fonts[3]));
                cell.setBackgroundColor(new GrayColor(.9f));
                cell.setPaddingBottom(3);
                cell.setColspan(5);
                table.addCell(cell);
                
                cell = new PdfPCell(new Paragraph("INTEGRACIÓN DE LOS INGRESOS:", fonts[3]));
                cell.setPaddingBottom(8);
                cell.setColspan(5);
                table.addCell(cell);
                               
                IngresosVO total = ing.getTotal();
                cell = new PdfPCell(new Paragraph("Ingresos Autogenerados del mes",fonts[6]));
                cell.setColspan(4);
                cell.setBorderWidth(0.1f);
                cell.setBorderWidthRight(0f);
                table.addCell(cell);
                
                // The other-income amount of the total row fills this line's amount.
                cell = formatoNumero(total.getOtro(),6);
                cell.setBorderWidth(0.1f);
                cell.setBorderWidthLeft(0f);
                table.addCell(cell);
                

                cell = new PdfPCell(new Paragraph("IVA por Ingresos Gravados",fonts[6]));
                cell.setColspan(4);
                cell.setBorderWidth(0.1f);
                cell.setBorderWidthRight(0f);
                table.addCell(cell);
                
                cell = formatoNumero(total.getIva(),6);
                cell.setBorderWidth(0.1f);
                cell.setBorderWidthLeft(0f);
                table.addCell(cell);

               cell = new PdfPCell(new Paragraph("TOTAL", fonts[3]));
                cell.setPaddingTop(8);
                cell.setPaddingBottom(2);
                cell.setColspan(4);
                cell.setBorderWidth(0.1f);
                cell.setBorderWidthRight(0f);
                table.addCell(cell);
                
                cell = formatoNumero(total.getTotal(), 3);
                cell.setPaddingTop(8);
                cell.setBorderWidth(0.1f);
                cell.setBorderWidthLeft(0f);
                cell.setPaddingBottom(2);
               table.addCell(cell);
                        
               
          
        cell = new PdfPCell(new Paragraph(" ", fonts[3]));
        cell.setBackgroundColor(new GrayColor(.9f));
        cell.setPaddingBottom(3);
        // The colspan of 7 exceeds the table's 5 columns.
        cell.setColspan(7);
        table.addCell(cell);

    }

    /**
     * Section 2: a per-concept income breakdown in up to three groups. A group is printed only
     * when its list is non-empty.
     */
    private void Apartado2(PdfPTable table) {
        
        PdfPCell cell = new PdfPCell(new Paragraph("APARTADO.-2", fonts[3]));
        cell.setBackgroundColor(new GrayColor(.9f));
        cell.setPaddingBottom(3);
        // The colspan of 7 exceeds the table's 5 columns.
        cell.setColspan(7);
        table.addCell(cell);

        String titulos[] = {"CONCEPTO DEL INGRESO", "EXENTOS", "GRAVADOS", "IVA", "TOTAL"};
        for (int i = 0; i < titulos.length; i++) {
            cell = new PdfPCell(new Paragraph(titulos[i], fonts[3]));
            cell.setPaddingBottom(4);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            if (i == 0) {
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
            }
            table.addCell(cell);
        }

        if (ing.getProductos().size() > 0) {
            cell = new PdfPCell(new Paragraph("PRODUCTOS", fonts[5]));
            cell.setBorderWidthBottom(0);
            table.addCell(cell);
            // The group title fills only the first column. completeRow pads the rest of the row
            // with empty cells.
            table.completeRow();

            float gris = 1f;
            for (Iterator it = ing.getProductos().iterator(); it.hasNext();) {
                IngresosVO ingre = (IngresosVO) it.next();
                gris = 1f;
                // Product rows with an empty concept name get a gray background. For the other
                // groups, only the last row is shaded.
                if (ingre.getProductos().length() == 0) {
                    gris = 0.9f;
                }
                cell = new PdfPCell(new Paragraph(ingre.getProductos(), fonts[6]));
                cell.setBorderWidthBottom(0);
                cell.setBorderWidthTop(0);
                table.addCell(cell);
                cell = formatoNumero(ingre.getExentos(),6);
                cell.setBackgroundColor(new GrayColor(gris));
                table.addCell(cell);
                cell = formatoNumero(ingre.getGravados(),6);
                cell.setBackgroundColor(new GrayColor(gris));
                table.addCell(cell);
                cell = formatoNumero(ingre.getIva(),6);
                cell.setBackgroundColor(new GrayColor(gris));
                table.addCell(cell);
                cell = formatoNumero(ingre.getTotal(),6);
                cell.setBackgroundColor(new GrayColor(gris));
                table.addCell(cell);
            }
        }

        if (ing.getDerechos().size() > 0) {
            cell = new PdfPCell(new Paragraph("DERECHOS", fonts[5]));
            cell.setBorderWidthBottom(0);
            cell.setBorderWidthTop(0);
            table.addCell(cell);
            table.completeRow();

            // Counts down so the last entry of the group (contador 0) gets the larger font and
            // gray shading.
            int contador = ing.getDerechos().size() - 1;

            for (Iterator it = ing.getDerechos().iterator(); it.hasNext();) {
                IngresosVO ingre = (IngresosVO) it.next();
                int font = 6;
                float gris = 1f;
                if (contador == 0) {
                    font = 7;
                    gris = 0.9f;
                }

                cell = new PdfPCell(new Paragraph(ingre.getDerechos(), fonts[6]));
                cell.setBorderWidthBottom(0);
                cell.setBorderWidthTop(0);
                table.addCell(cell);
                cell = formatoNumero(ingre.getExentos(),font);
                cell.setBackgroundColor(new GrayColor(gris));
                table.addCell(cell);
                cell = formatoNumero(ingre.getGravados(),font);
                cell.setBackgroundColor(new GrayColor(gris));
                table.addCell(cell);
                cell = formatoNumero(ingre.getIva(),font);
                cell.setBackgroundColor(new GrayColor(gris));
                table.addCell(cell);
                cell = formatoNumero(ingre.getTotal(),font);
                cell.setBackgroundColor(new GrayColor(gris));
                table.addCell(cell);
                contador--;
            }
        }

        if (ing.getAprovechamientos().size() > 0) {
            cell = new PdfPCell(new Paragraph("APROVECHAMIENTOS", fonts[5]));
            cell.setBorderWidthBottom(0);
            cell.setBorderWidthTop(0);
            table.addCell(cell);
            table.completeRow();

            int contador = ing.getAprovechamientos().size() - 1;
            for (Iterator it = ing.getAprovechamientos().iterator(); it.hasNext();) {
                IngresosVO ingre = (IngresosVO) it.next();
                int font = 6;
                float gris = 1f;
                if (contador == 0) {
                    font = 7;
                    gris = 0.9f;
                }

                cell = new PdfPCell(new Paragraph(ingre.getAprovechamiento(), fonts[6]));
                cell.setBorderWidthBottom(0);
                cell.setBorderWidthTop(0);
                table.addCell(cell);
                cell = formatoNumero(ingre.getExentos(),font);
                cell.setBackgroundColor(new GrayColor(gris));
                table.addCell(cell);
                cell = formatoNumero(ingre.getGravados(),font);
                cell.setBackgroundColor(new GrayColor(gris));
                table.addCell(cell);
                cell = formatoNumero(ingre.getIva(),font);
                cell.setBackgroundColor(new GrayColor(gris));
                table.addCell(cell);
                cell = formatoNumero(ingre.getTotal(),font);
                cell.setBackgroundColor(new GrayColor(gris));
                table.addCell(cell);
                contador--;
            }
        }

        // The grand total row uses dark fill with the white font (index 8) for contrast.
        cell = new PdfPCell(new Paragraph("TOTAL: DE INGRESOS DETALLADOS MAS IVA", fonts[8]));
        cell.setBackgroundColor(new GrayColor(.1f));
        cell.setBorderWidthBottom(0);
        table.addCell(cell);
         IngresosVO total = ing.getTotal();
        cell = formatoNumero(total.getExentos(),8);
        cell.setBackgroundColor(new GrayColor(.1f));
        table.addCell(cell);
        cell = formatoNumero(total.getGravados(),8);
        cell.setBackgroundColor(new GrayColor(.1f));
        table.addCell(cell);
        cell = formatoNumero(total.getIva(),8);
        cell.setBackgroundColor(new GrayColor(.1f));
        table.addCell(cell);
        cell = formatoNumero(total.getTotal(),8);
        cell.setBackgroundColor(new GrayColor(.1f));
        table.addCell(cell);

        cell = new PdfPCell(new Paragraph(" ", fonts[3]));
        cell.setBackgroundColor(new GrayColor(.9f));
        cell.setPaddingBottom(3);
        cell.setColspan(5);
        table.addCell(cell);

    }

    /**
     * Section 1: for each bank account, prints the starting balance, monthly income and expenses,
     * available balance, sundry movements and the real available balance.
     */
    private void Apartado1(PdfPTable table) {

        PdfPCell cell = new PdfPCell(new Paragraph("APARTADO.-1", fonts[3]));
        cell.setBackgroundColor(new GrayColor(.9f));
        cell.setPaddingBottom(3);
        cell.setColspan(5);
        table.addCell(cell);

        for (Iterator it = ing.getApartado1().iterator(); it.hasNext();) {
            OrigenIngresosCtasVO cts = (OrigenIngresosCtasVO) it.next();
            
            String texto = "CUENTA DE CHEQUES NO. " + cts.getNumCta();
            cell = new PdfPCell(new Paragraph(texto, fonts[3]));
            cell.setPaddingBottom(3);
            cell.setBorderWidth(0.1f);
            cell.setBorderWidthRight(0f);
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph(cts.getTipoCta(), fonts[3]));
            cell.setPaddingBottom(3);
            cell.setColspan(3);
            cell.setBorderWidth(0.1f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph("IMPORTE", fonts[3]));
            cell.setPaddingBottom(3);
            cell.setBorderWidth(0.1f);
            cell.setBorderWidthLeft(0f);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph("Saldo Inicial", fonts[3]));
            cell.setPaddingBottom(3);
            cell.setColspan(4);
            cell.setBorderWidth(0.1f);
            cell.setBorderWidthRight(0f);
            table.addCell(cell);

            cell = formatoNumero(cts.getSaldoInicial(),3);
            cell.setBorderWidth(0.1f);
            cell.setBorderWidthLeft(0.1f);
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph("Mas: Ingresos del Mes", fonts[4]));
            cell.setPaddingBottom(3);
            cell.setColspan(4);
            cell.setBorderWidth(0.1f);
            cell.setBorderWidthRight(0f);
            table.addCell(cell);

            cell = formatoNumero(cts.getIngresos(),4);
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell.setBorderWidth(0.1f);
            cell.setBorderWidthLeft(0.1f);
            table.addCell(cell);
            
            cell = new PdfPCell(new Paragraph("Menos: Egresos del Mes", fonts[4]));
            cell.setPaddingBottom(3);
            cell.setColspan(4);
            cell.setBorderWidth(0.1f);
            cell.setBorderWidthRight(0f);
            table.addCell(cell);
            cell = formatoNumero(cts.getEgresos(),4);
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell.setBorderWidth(0.1f);
            cell.setBorderWidthLeft(0.1f);
            table.addCell(cell);
            
            cell = new PdfPCell(new Paragraph("Saldo disponible de Autogenerados", fonts[4]));
            cell.setPaddingBottom(3);
            cell.setColspan(4);
            cell.setBorderWidth(0.1f);
            cell.setBorderWidthRight(0f);
            table.addCell(cell);
         
             cell = formatoNumero(cts.getSaldoDisponible(),4);
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell.setBorderWidth(0.1f);
            cell.setBorderWidthLeft(0.1f);
            table.addCell(cell);
            
            

            cell = new PdfPCell(new Paragraph("FLUJO EN BANCOS POR DIVERSOS MOVIMIENTOS", fonts[4]));
            cell.setPaddingBottom(3);
            cell.setColspan(5);
            cell.setBorderWidth(0.1f);
            cell.setBorderWidthRight(0f);
            table.addCell(cell);
            ArrayList mCon = cts.getMovConcepto();
            ArrayList mCan = cts.getMovCantidad();
            
            // Concepts and amounts are paired by index, so the amounts list must be at least as
            // long as the concepts list.
            for(int iA = 0; iA < mCon.size(); iA++){
                cell = new PdfPCell(new Paragraph((String)mCon.get(iA), fonts[4]));
                cell.setPaddingBottom(3);
                cell.setColspan(4);
                cell.setBorderWidth(0.1f);
                cell.setBorderWidthRight(0f);
                table.addCell(cell);
                cell = formatoNumero((String)mCan.get(iA), 4);
                cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                cell.setBorderWidth(0.1f);
                cell.setBorderWidthLeft(0.1f);
                table.addCell(cell);
            }
            
            cell = new PdfPCell(new Paragraph("Saldo Real Disponible", fonts[3]));
            cell.setPaddingBottom(3);
            cell.setColspan(4);
            cell.setBorderWidth(0.1f);
            cell.setBorderWidthRight(0f);
            table.addCell(cell);

             cell = formatoNumero(cts.getDisponible(),3);
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell.setBorderWidth(0.1f);
            cell.setBorderWidthLeft(0.1f);
            table.addCell(cell);
            
            // A spacer separates consecutive accounts but is not added after the last one.
            if(it.hasNext()){
                 cell = new PdfPCell(new Paragraph(" ", fonts[3]));
                cell.setPaddingBottom(3);
                // The colspan of 7 exceeds the table's 5 columns.
                cell.setColspan(7);
                cell.setBorder(Rectangle.NO_BORDER);
                table.addCell(cell);
            }
        }
      
        cell = new PdfPCell(new Paragraph(" ", fonts[3]));
        cell.setBackgroundColor(new GrayColor(.9f));
        cell.setPaddingBottom(3);
        cell.setColspan(5);
        table.addCell(cell);
    }

    /**
     * Builds and adds the expenses ("LA APLICACIÓN") table on 8 columns. It is returned so
     * createPdf can position the signatures.
     */
    private PdfPTable ContenidoEgr(Document document) {

        // CREAMOS EL OBJETO PdfTable
        PdfPTable table = new PdfPTable(8);
        table.setHeaderRows(2);
        float widthsIni[] = {3f, 1f, 1f, 1f, 2f, 4f, 4f, 3f};

        table.setWidthPercentage(100);
        try {
            table.setWidths(widthsIni);
        } catch (Exception e) {
        }

        // encabezado
        PdfPCell cell = new PdfPCell();
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setPadding(0);
        cell.setColspan(8);
        PdfPTable tabTit = new PdfPTable(3);
        tabTit.setWidthPercentage(100);
        float widthsTit[] = {.7f, 7, .7f};
        try {
            tabTit.setWidths(widthsTit);
        } catch (Exception e) {
        }

        PdfPCell cellT = new PdfPCell();
        imagen(cellT);
        cellT.setPadding(7);
        cellT.setBorder(Rectangle.NO_BORDER);
        tabTit.addCell(cellT);
        cellT = new PdfPCell();
        tituloGeneral(cellT, "LA APLICACIÓN");
        cellT.setBorder(Rectangle.NO_BORDER);
        tabTit.addCell(cellT);
        cellT = new PdfPCell();
        imagen2(cellT);
        cellT.setPadding(7);
        cellT.setBorder(Rectangle.NO_BORDER);
        tabTit.addCell(cellT);
        cell.addElement(tabTit);
        table.addCell(cell);

        //Espaciado
        cell = new PdfPCell();
        cell.setFixedHeight(5);
        cell.setColspan(8);
        cell.setBorder(PdfPCell.NO_BORDER);
        cell.setBorderWidthBottom(0.1f);
        table.addCell(cell);

        cell = new PdfPCell();
        cell.setPadding(0);
        cell.setColspan(8);
        table.addCell(cell);

        cell = new PdfPCell();
        cell.setPadding(0);
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setColspan(8);
        table.addCell(cell);

        Apartado4(table);

        cell = new PdfPCell();
        cell.setFixedHeight(10);
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setColspan(8);
        table.addCell(cell);

        Apartado5(table);

        cell = new PdfPCell();
        cell.setFixedHeight(10);
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setColspan(8);
        table.addCell(cell);


        cell = new PdfPCell();
        // Fixed height of 155. The signature offsets in createPdf differ from the income section
        // by the 10-point gap against 165.
        cell.setFixedHeight(155);
        cell.setPadding(0);
        cell.addElement(Firmas());
        cell.setColspan(8);
        table.addCell(cell);

        cell = new PdfPCell(new Paragraph(" ", fonts[2]));
        cell.setBackgroundColor(new GrayColor(.9f));
        cell.setFixedHeight(10);
        cell.setColspan(8);
        table.addCell(cell);
       

        try {
            document.add(table);
        } catch (Exception ex) {
        }

        return table;
    }

    /**
     * Section 4: bank account yields. The same list is walked twice, first for type 0 accounts
     * under "INGRESOS PROPIOS", then for all others under "OTRAS CUENTAS".
     */
    private void Apartado4(PdfPTable table) {

        PdfPCell cell = new PdfPCell(new Paragraph("APARTADO.-4", fonts[3]));
        cell.setBackgroundColor(new GrayColor(.9f));
        cell.setPaddingBottom(3);
        cell.setColspan(8);
        table.addCell(cell);

        cell = new PdfPCell(new Paragraph("RENDIMIENTO DE LAS CUENTAS BANCARIAS"
                + "DE LA U.R.", fonts[7]));

        cell.setPaddingBottom(3);
        cell.setColspan(8);
        table.addCell(cell);

        cell = new PdfPCell(new Paragraph("INGRESOS PROPIOS:", fonts[7]));
        cell.setPaddingBottom(3);
        cell.setColspan(8);
        cell.setBorderWidthBottom(0);
        table.addCell(cell);

        String[] titulos = {"", "BANCO", "No. CTA", "SALDO EN\nLIBROS",
            "SALDO EN\nBANCOS", "RENDIMIENTO\nDEL MES"};
        // The six headings fill 8 columns because "BANCO" spans 3. Only the outer edges keep
        // borders, so the row reads as one box.
        for (int i = 0; i < titulos.length; i++) {
            cell = new PdfPCell(new Paragraph(titulos[i], fonts[7]));
            cell.setPaddingBottom(3);

            if (i < titulos.length - 1) {
                cell.setBorderWidthRight(0);
            }
            if (i > 0) {
                cell.setBorderWidthLeft(0);
            }

            cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            if (i == 1) {
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setColspan(3);
            }

            table.addCell(cell);
        }


        for (Iterator it = egr.getApartado4().iterator(); it.hasNext();) {
            OrigenEgresosCtasVO cta = (OrigenEgresosCtasVO) it.next();
            if (cta.getTipo() == 0) {
                cell = new PdfPCell(new Paragraph("", fonts[6]));
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setBorderWidthLeft(0.1f);
                table.addCell(cell);
                cell = new PdfPCell(new Paragraph(cta.getBanco(), fonts[10]));
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setColspan(3);
                table.addCell(cell);
                cell = new PdfPCell(new Paragraph(cta.getNumCta(), fonts[6]));
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                table.addCell(cell);
                cell = formatoNumero(cta.getSaldoLibros(),6);
                cell.setBorder(Rectangle.NO_BORDER);
                table.addCell(cell);
                cell = formatoNumero(cta.getSaldoBancos(),6);
                cell.setBorder(Rectangle.NO_BORDER);
                table.addCell(cell);
                cell = new PdfPCell(new Paragraph(cta.getRendimiento(), fonts[6]));
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setBorderWidthRight(0.1f);
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                table.addCell(cell);
                
                cell = new PdfPCell();
                cell.setFixedHeight(7);
                cell.setColspan(8);
                cell.setBorderWidthBottom(0);
                cell.setBorderWidthTop(0);
                table.addCell(cell);
            }
        }
        

        cell = new PdfPCell(new Paragraph("OTRAS CUENTAS:", fonts[7]));
        cell.setPaddingBottom(3);
        cell.setColspan(8);
        table.addCell(cell);

        for (Iterator it = egr.getApartado4().iterator(); it.hasNext();) {
            OrigenEgresosCtasVO cta = (OrigenEgresosCtasVO) it.next();
            // Accounts of other types are listed with blank bank data and zero amounts. Only their
            // row count reflects the data.
            if (cta.getTipo() != 0) {
                cell = new PdfPCell(new Paragraph("", fonts[6]));
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setBorderWidthLeft(0.1f);
                table.addCell(cell);
                cell = new PdfPCell(new Paragraph("", fonts[10]));
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setColspan(3);
                table.addCell(cell);
                cell = new PdfPCell(new Paragraph("", fonts[6]));
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                table.addCell(cell);
                cell = formatoNumero("$0",6);
                cell.setBorder(Rectangle.NO_BORDER);
                table.addCell(cell);
                cell = formatoNumero("$0",6);
                cell.setBorder(Rectangle.NO_BORDER);
                table.addCell(cell);
                cell = new PdfPCell(new Paragraph("$ 0", fonts[6]));
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setBorderWidthRight(0.1f);
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                table.addCell(cell);
                
                cell = new PdfPCell();
                cell.setFixedHeight(7);
                cell.setColspan(8);
                cell.setBorderWidthBottom(0);
                cell.setBorderWidthTop(0);
                table.addCell(cell);
            }
        }
      
        
        cell = new PdfPCell(new Paragraph("(Se anexa Conciliaciones Bancarias por Cuenta y su Estado de Cuenta Bancario)", fonts[10]));
        cell.setPaddingBottom(3);
        cell.setColspan(8);
        table.addCell(cell);
        
        cell = new PdfPCell(new Paragraph(" ", fonts[2]));
        cell.setPaddingBottom(3);
        cell.setColspan(8);
        cell.setBackgroundColor(new GrayColor(.9f));
        table.addCell(cell);
    }

    /**
     * Section 5: actual expenses per budget chapter. Each chapter fills one column, and its nested
     * budget detail spans the other 7.
     */
    private void Apartado5(PdfPTable table) {
        PdfPCell cell = new PdfPCell(new Paragraph("APARTADO.-5", fonts[3]));
        cell.setBackgroundColor(new GrayColor(.9f));
        cell.setPaddingBottom(3);
        cell.setColspan(8);
        table.addCell(cell);

        cell = new PdfPCell(new Paragraph("EGRESOS REALES:", fonts[7]));
        cell.setPaddingBottom(3);
        cell.setColspan(8);
        table.addCell(cell);

        String titulos[] = {"CAPITULO", "No. Proyecto", "PARTIDA", "CONCEPTO",
            "IMPORTE"};
        // Column spans 1+3+1+2+1 add up to the table's 8 columns.
        for (int i = 0; i < titulos.length; i++) {
            cell = new PdfPCell(new Paragraph(titulos[i], fonts[7]));
            cell.setPaddingBottom(3);
            if (i == 1) {
                cell.setColspan(3);
            }
            if (i == 3) {
                cell.setColspan(2);
            }
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(cell);
        }

        for (Iterator it = egr.getApartado5().iterator(); it.hasNext();) {
            OrigenEgresosRealesVO reales = (OrigenEgresosRealesVO) it.next();
            cell = new PdfPCell();
            cell.setPaddingTop(0);
            Paragraph p = new Paragraph(reales.getCapitulo(), fonts[6]);
            p.setAlignment(Element.ALIGN_CENTER);
            cell.addElement(p);
            p = new Paragraph(reales.getNombreCapitulo(), fonts[11]);
            p.setAlignment(Element.ALIGN_CENTER);
            cell.addElement(p);
            cell.setBorderWidthTop(0);
            cell.setBorderWidthBottom(0);
            cell.setBorderWidthRight(0);
            table.addCell(cell);
            // Presupuesto receives whether more chapters follow, not whether this is the last one.
            cell = Presupuesto(reales.getPresupuesto(), it.hasNext());
            cell.setColspan(7);
            table.addCell(cell);
            table.completeRow();
        }
        cell = new PdfPCell();
        cell.setBorderWidthTop(0);
        table.addCell(cell);
        cell = new PdfPCell(new Paragraph("TOTAL DE EGRESOS REALES", fonts[8]));
        cell.setBackgroundColor(new GrayColor(.1f));
        cell.setPaddingBottom(3);
        cell.setColspan(6);
        table.addCell(cell);
        cell = formatoNumero(egr.getTotal(), 7);
        cell.setBackgroundColor(new GrayColor(.1f));
        table.addCell(cell);

        table.completeRow();

        cell = new PdfPCell(new Paragraph(" ", fonts[3]));
        cell.setBackgroundColor(new GrayColor(.9f));
        cell.setPaddingBottom(3);
        cell.setColspan(8);
        table.addCell(cell);
    }

    /**
     * Builds a nested table of budget lines whose 6 columns line up with the outer project, item,
     * concept and amount columns.
     */
    private PdfPCell Presupuesto(Collection pres, boolean last) {
        PdfPCell cellS = new PdfPCell();
        try {
            PdfPTable table = new PdfPTable(6);

            float widths[] = {1f, 1f, 1f, 2f, 8f, 3f};
            table.setWidthPercentage(100);
            table.setWidths(widths);

            for (Iterator it = pres.iterator(); it.hasNext();) {
                DetalleOPVO det = (DetalleOPVO) it.next();

                PdfPCell cell = new PdfPCell(new Paragraph(det.getProyecto(), fonts[6]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setColspan(3);
                table.addCell(cell);

                cell = new PdfPCell(new Paragraph(det.getPartida(), fonts[6]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                table.addCell(cell);
               
                cell = new PdfPCell(new Paragraph(det.getConcepto(), fonts[9]));
                table.addCell(cell);

                cell = new PdfPCell(new Paragraph(det.getBruto(), fonts[9]));
                cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                table.addCell(cell);
            }

            // When the flag is true, an extra blank cell plus completeRow appends a blank row
            // after the lines.
            if (last) {
                PdfPCell cell = new PdfPCell(new Paragraph(" ", fonts[9]));
                cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                table.addCell(cell);
                table.completeRow();
            }

            cellS.setPadding(0);
            cellS.addElement(table);
        } catch (Exception ex) {
        }
        return cellS;
    }

    /**
     * The signature block for the three signers. Its rows leave 30-point blank spaces where
     * createPdf draws the signature images.
     */
    private PdfPTable Firmas() {
        PdfPTable table = new PdfPTable(7);
        try {
            float widths[] = {1f, 3f, 1f, 1f, 1f, 3f, 1f};

            table.setWidthPercentage(100);
            table.setWidths(widths);

            PdfPCell cell = new PdfPCell(new Paragraph(" ", fonts[3]));
            cell.setColspan(7);
            cell.setBackgroundColor(new GrayColor(.9f));
            table.addCell(cell);

            cell = new PdfPCell();
            cell.setBorder(Rectangle.NO_BORDER);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph("\nELABORÓ", fonts[7]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setColspan(2);
            cell.setBorder(Rectangle.NO_BORDER);
            table.addCell(cell);

            cell = new PdfPCell();
            cell.setBorder(Rectangle.NO_BORDER);
            table.addCell(cell);
            
            cell = new PdfPCell(new Paragraph("\nSUPERVISÓ", fonts[7]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setColspan(2);
            cell.setBorder(Rectangle.NO_BORDER);
            table.addCell(cell);
            
            cell = new PdfPCell();
            cell.setBorder(Rectangle.NO_BORDER);
            table.addCell(cell);

            cell = new PdfPCell();
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setMinimumHeight(30);
            cell.setColspan(2);
            cell.setBorder(Rectangle.NO_BORDER);
            table.addCell(cell);


            cell = new PdfPCell();
            cell.setBorder(Rectangle.NO_BORDER);
            table.addCell(cell);
            
            
            cell = new PdfPCell();
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setMinimumHeight(30);
            cell.setColspan(2);
            cell.setBorder(Rectangle.NO_BORDER);
            table.addCell(cell);
            
            cell = new PdfPCell();
            cell.setBorder(Rectangle.NO_BORDER);
            table.addCell(cell);

            EmpleadoVO firmante = ori.getJefeDepto();
            
            
            cell = new PdfPCell();
            cell.setBorder(Rectangle.NO_BORDER);
            table.addCell(cell);

            cell = new PdfPCell();
            // The four name parts are concatenated with spaces, so a null part shows up as the
            // text "null".
            Paragraph datafirmante = new Paragraph(firmante.getTitulo() + " " + firmante.getNombre() + " " + firmante.getApellidoP() + " " + firmante.getApellidoM(), fonts[6]);
            datafirmante.setAlignment(Element.ALIGN_CENTER);
            cell.addElement(datafirmante);
            datafirmante = new Paragraph(firmante.getPuesto(), fonts[9]);
            datafirmante.setAlignment(Element.ALIGN_CENTER);
            cell.addElement(datafirmante);
            cell.setPaddingTop(0);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setColspan(2);
            cell.setBorder(Rectangle.NO_BORDER);
            table.addCell(cell);

            cell = new PdfPCell();
            cell.setBorder(Rectangle.NO_BORDER);
            table.addCell(cell);

            
            firmante = ori.getDirAdmo();
            cell = new PdfPCell();
            datafirmante = new Paragraph(firmante.getTitulo() + " " + firmante.getNombre() + " " + firmante.getApellidoP() + " " + firmante.getApellidoM(), fonts[6]);
            datafirmante.setAlignment(Element.ALIGN_CENTER);
            cell.addElement(datafirmante);
            datafirmante = new Paragraph(firmante.getPuesto(), fonts[9]);
            datafirmante.setAlignment(Element.ALIGN_CENTER);
            cell.addElement(datafirmante);
            cell.setPaddingTop(0);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setColspan(2);
            cell.setBorder(Rectangle.NO_BORDER);
            table.addCell(cell);

            cell = new PdfPCell();
            cell.setBorder(Rectangle.NO_BORDER);
            table.addCell(cell);
            

            cell = new PdfPCell(new Paragraph("AUTORIZÓ", fonts[7]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setColspan(7);
            cell.setBorder(Rectangle.NO_BORDER);
            table.addCell(cell);

            cell = new PdfPCell();
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setColspan(2);
            table.addCell(cell);

            cell = new PdfPCell();
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setMinimumHeight(30);
            cell.setColspan(3);
            cell.setBorder(Rectangle.NO_BORDER);
            table.addCell(cell);

            cell = new PdfPCell();
            cell.setColspan(2);
            cell.setBorder(Rectangle.NO_BORDER);
            table.addCell(cell);
            
            cell = new PdfPCell();
            cell.setBorder(Rectangle.NO_BORDER);
            table.addCell(cell);
            
            firmante = ori.getDirector();
            cell = new PdfPCell();
            datafirmante = new Paragraph(firmante.getTitulo() + " " + firmante.getNombre() + " " + firmante.getApellidoP() + " " + firmante.getApellidoM(), fonts[6]);
            datafirmante.setAlignment(Element.ALIGN_CENTER);
            cell.addElement(datafirmante);
            datafirmante = new Paragraph(firmante.getPuesto() + "\n\n", fonts[9]);
            datafirmante.setAlignment(Element.ALIGN_CENTER);
            cell.addElement(datafirmante);
            cell.setPaddingTop(0);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setColspan(5);
            cell.setBorder(Rectangle.NO_BORDER);
            table.addCell(cell);

            cell = new PdfPCell();
            cell.setBorder(Rectangle.NO_BORDER);
            table.addCell(cell);


            cell = new PdfPCell(new Paragraph(" ", fonts[3]));
            cell.setColspan(7);
            cell.setBackgroundColor(new GrayColor(.9f));
            table.addCell(cell);
        } catch (Exception ex) {
        }
        return table;
    }

    /**
     * Draws a signature image 150 wide and 50 high at an absolute x, y beneath the page content. A
     * missing image is silently skipped.
     */
    private void imagenFirma(PdfWriter writer, float ubica, int x, String ruta) {
        PdfContentByte under = writer.getDirectContentUnder();
        try {
            Image img = Image.getInstance(ruta);

            under.addImage(img, 150, 0, 0, 50, x, ubica);
        } catch (Exception ex) {
        }
    }
    
    /**
     * Alternative that puts a scaled signature inside a cell. It is not called by createPdf.
     */
    private void imagenFirma(PdfPCell cell, String ruta) {
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setPadding(0);
        PdfPTable table = new PdfPTable(1);
        table.setWidthPercentage(55);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        try {

            PdfPCell cellImg = new PdfPCell();
            Image img = Image.getInstance(ruta);
            img.scaleToFit(90, 30);

            cellImg.addElement(img);
            cellImg.setBorder(Rectangle.NO_BORDER);
            table.addCell(cellImg);

        } catch (Exception ex) {
        }
        cell.addElement(table);
    }
    
    /**
     * Renders an amount as a two-column cell, with "$" pinned at the left and the number
     * right-aligned. For example, "$1,200.00" becomes "$" and " 1,200.00".
     */
    private PdfPCell formatoNumero(String texto, int font){
        PdfPCell cell = new PdfPCell();
        // A null or empty value falls back to a plain cell with that text.
        if(texto!=null && texto.length()>0){
            String moneda = "";
            if(texto.contains("$")){
                moneda = "$";
                texto = texto.replace("$", " ");
            }
            
            cell.setPadding(0);
            // Negative amounts get 7 points of extra right padding.
            if(texto.contains("-")){
               cell.setPaddingRight(7);
            }
            
            PdfPTable tableF = new PdfPTable(2);
            float widths[] = {1f, 10f};
            
            try{
            tableF.setWidthPercentage(100);
            tableF.setWidths(widths);
            
            PdfPCell cellF = new PdfPCell(new Paragraph(moneda, fonts[font]));
            cellF.setBorder(Rectangle.NO_BORDER);
            tableF.addCell(cellF);
            
            cellF = new PdfPCell(new Paragraph(texto, fonts[font]));
            cellF.setBorder(Rectangle.NO_BORDER);
            cellF.setHorizontalAlignment(Element.ALIGN_RIGHT);
            tableF.addCell(cellF);
            
            cell.addElement(tableF);
            }catch(Exception ex){}
        }else{
          cell = new PdfPCell(new Paragraph(texto, fonts[font]));   
        }
        return cell;
    }
    
    

}
