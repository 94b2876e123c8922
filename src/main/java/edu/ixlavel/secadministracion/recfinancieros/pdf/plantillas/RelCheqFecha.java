/*
 * Builds a letter-size PDF listing cheques from a RelCheqFecVO, then stamps page numbers and
 * signature lines onto every page. createPdf stores the data in the rel field, which every section
 * builder reads, and fills the fonts array before any content is built because all paragraphs
 * index into it. Contenido builds one outer three-column table: a title row, a signature block,
 * then a single content cell holding one or two cheque sub-tables and a grand total. Once the
 * document is closed, pagina reopens the finished bytes with PdfStamper and overwrites the same
 * output stream with the stamped copy.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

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

import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.Cheque;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.RelCheqFecVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.util.Iterator;

/**
 * Serves as the PdfBuilder for the cheque relation report; the report data arrives through
 * createPdf and is kept in a field for the private builders.
 */
public class RelCheqFecha extends PdfPageEventHelper implements PdfBuilder {

    /**
     * Set at the start of each createPdf call and read by every section builder, so one instance
     * builds one report at a time.
     */
    private RelCheqFecVO rel;
    /**
     * Font slots, filled by Fuentes: size 10, size 10 bold, size 8 bold (used for titles and
     * labels), size 9 (used for row data), and size 8 bold underlined (used for the section
     * headings in the signature block).
     */
    private Font[] fonts = new Font[5];
    /**
     * RGB components of the background that marks a cheque row whose state is "C"; derecha and the
     * amount cells both build their Color from it.
     */
    private int[] colorCancel = {236, 217, 220};

    @Override
    public ByteArrayOutputStream createPdf(Object data) throws Exception {
        // The argument must be a RelCheqFecVO; any other type throws ClassCastException before a
        // document is created.
        rel = (RelCheqFecVO) data;
        // Margins are left 25, right 30, top 10 and bottom 40 points on a letter page.
        Document document = new Document(PageSize.LETTER, 25, 30, 10, 40);
        // With mirroring on, the left and right margins swap on even pages, so the 25 and 30 point
        // margins alternate sides.
        document.setMarginMirroring(true);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // Must run before Contenido, because every paragraph built there reads a font from the
            // array.
            Fuentes();
            PdfWriter.getInstance(document, baos);
            document.open();
            Contenido(document);
        } catch (Exception e) {
            throw e;
        }
        // Closing writes the complete PDF into baos; pagina needs those finished bytes to open
        // them with PdfReader.
        document.close();
        // Stamps page numbers and lines and replaces the contents of baos, so the caller receives
        // the stamped document in the same stream object.
        pagina(baos);
        return baos;
    }

    private void Fuentes() {
        fonts[0] = new Font(8, 10);
        fonts[1] = new Font(8, 10, Font.BOLD);
        fonts[2] = new Font(8, 8, Font.BOLD);
        fonts[3] = new Font(8, 9);
        fonts[4] = new Font(8, 8, Font.BOLD | Font.UNDERLINE);
    }

    /**
     * Stacks three centred paragraphs in one cell: the institution name in bold 10, the two office
     * lines in bold 8, and a subtitle with the account number and the date from getFecEntrega.
     */
    private PdfPCell tituloCP() {
        PdfPCell cell = new PdfPCell();
        try {
            Paragraph titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL", this.fonts[1]);
            titulo.setAlignment(Element.ALIGN_CENTER);
            cell.addElement(titulo);
            titulo = new Paragraph("SECRETARÍA DE ADMINISTRACIÓN\n"
                    + "DIRECCIÓN DE RECURSOS FINANCIEROS\n\n", this.fonts[2]);
            titulo.setAlignment(Element.ALIGN_CENTER);
            cell.addElement(titulo);
            String subtitulo = "";
            // Type "E" in any case selects the wording for cheques delivered to beneficiaries;
            // every other type selects the wording for cheques received. A null type throws inside
            // the try, and the cell comes back holding only the first two paragraphs.
            if (rel.getTipo().equalsIgnoreCase("E")) {
                subtitulo = "RELACIÓN DE POLIZAS CHEQUE ORIGINALES\n"
                        + " DE LA CUENTA " + rel.getNumCta()
                        + "\nENTREGADAS A LOS BENEFICIARIOS EL " + rel.getFecEntrega()
                        + "\n\n\n";
            } else {
                subtitulo = "RELACIÓN DE POLIZAS CHEQUE ORIGINALES\n"
                        + "DE LA CUENTA " + rel.getNumCta()
                        + "\nRECIBIDAS EL " + rel.getFecEntrega()
                        + "\n\n\n";
            }
            titulo = new Paragraph(subtitulo, this.fonts[2]);
            titulo.setAlignment(Element.ALIGN_CENTER);
            cell.addElement(titulo);
        } catch (Exception e) {
        }
        return cell;
    }

    /**
     * Loads the image whose location is the "url.img.escudo.ipn" resource property and shrinks it
     * to fit a 50 by 50 point box, keeping its proportions. If loading fails, the cell is left
     * empty and the table still gets it.
     */
    private static void imagen(PdfPCell cell) {
        try {
            Resources r = Resources.getInstance();
            Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
            img.scaleToFit(50, 50);
            cell.addElement(img);
        } catch (Exception e) {
        }
    }

    /**
     * Same as imagen, but loads the "url.img.escudo.sep" resource property; this image goes in the
     * right-hand title column.
     */
    private static void imagen2(PdfPCell cell) {
        try {
            Resources r = Resources.getInstance();
            Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
            img.scaleToFit(50, 50);
            cell.addElement(img);
        } catch (Exception e) {
        }
    }

    private void Contenido(Document document) {
        try {
            //TABLA PRINCIPAL            
            PdfPTable table = new PdfPTable(3);
            PdfPCell cell;
            float grayColor = 0.9f;
            // Relative widths 1 : 10 : 0.7 give the middle title column 10 / 11.7, about 85% of
            // the page width. The two image columns share the rest.
            float[] widths = {1f, 10f, 0.7f};
            table.setWidths(widths);
            table.setSpacingBefore(20);
            table.setWidthPercentage(100);
            // The first two rows, title and signature block, count as header rows; with one footer
            // row, iText repeats the title at the top of every page and moves the signature block
            // to the bottom of every page.
            table.setHeaderRows(2);
            table.setFooterRows(1);

            //TITULO
            cell = new PdfPCell();
            cell.setBorder(Rectangle.NO_BORDER);
            imagen(cell);
            cell.setVerticalAlignment(Element.ALIGN_TOP);
            cell.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell);
            cell = new PdfPCell();
            cell = tituloCP();
            cell.setBorder(Rectangle.NO_BORDER);
            table.addCell(cell);
            cell = new PdfPCell();
            imagen2(cell);
            cell.setColspan(1);
            cell.setBorder(Rectangle.NO_BORDER);
            table.addCell(cell);
            //Fila 2
            cell = new PdfPCell();
            // The signature block is added as the second row; because of the footer setting above,
            // it is drawn at the foot of each page rather than under the title.
            pie(cell);
            cell.setColspan(3);
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setPadding(0);
            table.addCell(cell);

            //CONTENIDO
            cell = new PdfPCell();
            cell.setColspan(3);
            cell.setPadding(0);
            // Type "1" shows only the payment-order table and type "2" only the pending-expense
            // table; any other value, including null, shows both, payment orders first.
            if ("1".equals(rel.getTipo())) {
                contentOP(cell);
            } else if ("2".equals(rel.getTipo())) {
                contentGC(cell);
            } else {
                contentOP(cell);
                contentGC(cell);
            }
            // The grand total is added to the same cell after the sub-tables, so it always follows
            // the last cheque list.
            total(cell);
            table.addCell(cell);

            // Stretches the content row down to the footer, so the signature block ends up at the
            // bottom of the page even when there are few cheques.
            table.setExtendLastRow(true);

            document.add(table);
        } catch (Exception e) {
        }
    }

    /**
     * Appends to cellSal a six-column table of the cheques from rel.getRelOP(), one row per cheque
     * in iteration order, followed by a row with rel.getTotalOP().
     */
    private void contentOP(PdfPCell cellSal) {
        try {
            //TABLA CONTENT
            PdfPTable table = new PdfPTable(6);
            PdfPCell cell;
            int e = Element.ALIGN_TOP;
            float grayColor = 0.9f;
            // These widths add up to 14.5, so the beneficiary column gets 7 / 14.5, about 48% of
            // the width, and the amount column gets 2.5 / 14.5.
            float[] widths = {0.6f, 1.2f, 1.2f, 7f, 2f, 2.5f};
            table.setWidths(widths);
            table.setSpacingBefore(20);
            table.setWidthPercentage(100);
            // The caption band, the blank spacer row and the column titles repeat at the top of
            // each page when the cheque list splits across pages.
            table.setHeaderRows(3);

            //Relacion de Cheques
            cell = new PdfPCell(new Paragraph("RELACIÓN DE CHEQUES POR ORDENES DE PAGO", this.fonts[2]));
            cell.setColspan(6);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setBackgroundColor(new GrayColor(grayColor));
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph("\n", this.fonts[2]));
            cell.setColspan(6);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorder(Rectangle.NO_BORDER);
            table.addCell(cell);
            String[] titulos = {"No.", "ORDEN", "CHEQUE", "BENEFICIARIO", "FECHA DE ELABORACIÓN", "IMPORTE"};
            for (int i = 0; i < 6; i++) {
                cell = new PdfPCell(new Paragraph(titulos[i], this.fonts[2]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table.addCell(cell);
            }
            Iterator it = rel.getRelOP().iterator();

            Cheque cheq;
            // Row number shown in the first column; it is incremented before use, so numbering
            // starts at 1 and counts cancelled cheques too.
            int i = 0;
            while (it.hasNext()) {
                i++;
                int color = 0;
                cheq = (Cheque) it.next();
                // State "C" (any case) shades every cell of the row with colorCancel. A null state
                // leaves the row unshaded.
                if ("C".equalsIgnoreCase(cheq.getEstado())) {
                    color = 1;
                }
                // Each data cell goes through derecha, which leaves only a thin right border, so
                // columns are separated by vertical rules with no horizontal lines between rows.
                cell = new PdfPCell(new Paragraph(String.valueOf(i), this.fonts[3]));
                cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                cell.setVerticalAlignment(Element.ALIGN_TOP);
                derecha(cell, color);
                table.addCell(cell);
                cell = new PdfPCell(new Paragraph(cheq.getNoOp(), this.fonts[3]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setVerticalAlignment(Element.ALIGN_TOP);
                derecha(cell, color);
                table.addCell(cell);

                cell = new PdfPCell(new Paragraph(cheq.getNoCom(), this.fonts[3]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setVerticalAlignment(Element.ALIGN_TOP);
                derecha(cell, color);
                table.addCell(cell);
                cell = new PdfPCell(new Paragraph(cheq.getBeneficiario(), this.fonts[3]));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setVerticalAlignment(Element.ALIGN_TOP);
                derecha(cell, color);
                table.addCell(cell);
                cell = new PdfPCell(new Paragraph(cheq.getFecha(), this.fonts[3]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setVerticalAlignment(Element.ALIGN_TOP);
                derecha(cell, color);
                table.addCell(cell);
                // The amount cell gets no border at all and is shaded here directly rather than
                // through derecha, so the table has no rule on its right edge.
                cell = new PdfPCell(new Paragraph(cheq.getCantidad(), this.fonts[3]));
                cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                cell.setVerticalAlignment(Element.ALIGN_TOP);
                cell.setBorder(Rectangle.NO_BORDER);
                if (color == 1) {
                    cell.setBackgroundColor(new Color(colorCancel[0], colorCancel[1], colorCancel[2]));
                }
                table.addCell(cell);
            }
            cell = new PdfPCell(new Paragraph("TOTAL POR ORDENES DE PAGO: ", this.fonts[2]));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            // The label spans the first five columns, so the total lines up under the IMPORTE
            // column.
            cell.setColspan(5);
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph(rel.getTotalOP(), this.fonts[2]));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell.setVerticalAlignment(Element.ALIGN_RIGHT);
            table.addCell(cell);

            cellSal.addElement(table);
        } catch (Exception e) {
        }
    }

    /**
     * Same layout as contentOP, but lists rel.getRelGC() and ends with rel.getTotalGC(); the
     * second column is headed GASTO and is still filled from getNoOp.
     */
    private void contentGC(PdfPCell cellSal) {
        try {
            //TABLA CONTENT
            PdfPTable table = new PdfPTable(6);
            PdfPCell cell;
            int e = Element.ALIGN_TOP;
            float grayColor = 0.9f;
            float[] widths = {0.6f, 1.2f, 1.2f, 7f, 2f, 2.5f};
            table.setWidths(widths);
            table.setSpacingBefore(20);
            table.setWidthPercentage(100);
            table.setHeaderRows(3);

            //Relacion de Cheques
            cell = new PdfPCell(new Paragraph("RELACIÓN DE CHEQUES POR GASTOS POR COMPROBAR", this.fonts[2]));
            cell.setColspan(6);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setBackgroundColor(new GrayColor(grayColor));
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph("\n", this.fonts[2]));
            cell.setColspan(6);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorder(Rectangle.NO_BORDER);
            table.addCell(cell);
            String[] titulos = {"No.", "GASTO", "CHEQUE", "BENEFICIARIO", "FECHA DE ELABORACIÓN", "IMPORTE"};
            for (int i = 0; i < 6; i++) {
                cell = new PdfPCell(new Paragraph(titulos[i], this.fonts[2]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table.addCell(cell);
            }
            Iterator it = rel.getRelGC().iterator();

            Cheque cheq;
            int i = 0;
            while (it.hasNext()) {
                i++;
                int color = 0;
                cheq = (Cheque) it.next();
                // Same cancellation test as in contentOP: state "C" in any case shades the whole
                // row.
                if ("C".equalsIgnoreCase(cheq.getEstado())) {
                    color = 1;
                }
                cell = new PdfPCell(new Paragraph(String.valueOf(i), this.fonts[3]));
                cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                cell.setVerticalAlignment(Element.ALIGN_TOP);
                derecha(cell, color);
                table.addCell(cell);
                cell = new PdfPCell(new Paragraph(cheq.getNoOp(), this.fonts[3]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setVerticalAlignment(Element.ALIGN_TOP);
                derecha(cell, color);
                table.addCell(cell);

                cell = new PdfPCell(new Paragraph(cheq.getNoCom(), this.fonts[3]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setVerticalAlignment(Element.ALIGN_TOP);
                derecha(cell, color);
                table.addCell(cell);
                cell = new PdfPCell(new Paragraph(cheq.getBeneficiario(), this.fonts[3]));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setVerticalAlignment(Element.ALIGN_TOP);
                derecha(cell, color);
                table.addCell(cell);
                cell = new PdfPCell(new Paragraph(cheq.getFecha(), this.fonts[3]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setVerticalAlignment(Element.ALIGN_TOP);
                derecha(cell, color);
                table.addCell(cell);
                cell = new PdfPCell(new Paragraph(cheq.getCantidad(), this.fonts[3]));
                cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                cell.setVerticalAlignment(Element.ALIGN_TOP);
                cell.setBorder(Rectangle.NO_BORDER);
                if (color == 1) {
                    cell.setBackgroundColor(new Color(colorCancel[0], colorCancel[1], colorCancel[2]));
                }
                table.addCell(cell);
            }

            cell = new PdfPCell(new Paragraph("TOTAL POR GASTOS POR COMPROBAR: ", this.fonts[2]));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setColspan(5);
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph(rel.getTotalGC(), this.fonts[2]));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            table.addCell(cell);
            cellSal.addElement(table);
        } catch (Exception e) {
        }
    }

    /**
     * Appends a single shaded row holding rel.getTotal(), with left and right borders removed so
     * only the top and bottom rules show.
     */
    private void total(PdfPCell cellSal) {
        try {
            //TOTAL DE CHEQUES
            PdfPTable table = new PdfPTable(4);
            PdfPCell cell;
            float grayColor = 0.9f;
            // These widths also add up to 14.5; the label spans 0.1 + 0.4 + 11.5 = 12 and the
            // value gets 2.5, matching the IMPORTE column width of the cheque tables so the grand
            // total sits under the amounts.
            float[] widths = {0.1f, 0.4f, 11.5f, 2.5f};
            table.setWidths(widths);
            table.setSpacingBefore(15);
            table.setWidthPercentage(100);
            cell = new PdfPCell(new Paragraph("S U M A  T O T A L:", this.fonts[2]));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell.setBackgroundColor(new GrayColor(grayColor));
            cell.setBorderWidthLeft(0);
            cell.setBorderWidthRight(0);
            cell.setColspan(3);
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph(rel.getTotal(), this.fonts[2]));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell.setBackgroundColor(new GrayColor(grayColor));
            cell.setBorderWidthLeft(0);
            cell.setBorderWidthRight(0);
            table.addCell(cell);
            cellSal.addElement(table);
        } catch (Exception e) {
        }
    }

    /**
     * Builds the two-by-two signature block: two approval boxes on the first row, then a finance
     * box and an accounting box on the second.
     */
    private void pie(PdfPCell cellSal) {
        try {
            //Pie de pagina
            PdfPTable table = new PdfPTable(2);
            PdfPCell cell;
            Paragraph data;
            float[] widths = {1, 1};
            table.setWidths(widths);
            table.setWidthPercentage(100);
            // Four blank lines leave room for a handwritten signature above the approver's title,
            // full name and position, all read from rel.getVb1().
            String vobo = "Vo.Bo.\n\n\n\n"
                    + rel.getVb1().getTitulo() + " " + rel.getVb1().getNombre()
                    + " " + rel.getVb1().getApellidoP() + " " + rel.getVb1().getApellidoM()
                    + "\n" + rel.getVb1().getPuesto();
            cell = new PdfPCell(new Paragraph(vobo, this.fonts[2]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            // Removing the inner borders of the two approval cells makes them read as one box
            // across the page.
            cell.setBorderWidthRight(0);
            cell.setPadding(10);
            table.addCell(cell);
            vobo = "Vo.Bo.\n\n\n\n"
                    + rel.getVb2().getTitulo() + " " + rel.getVb2().getNombre()
                    + " " + rel.getVb2().getApellidoP() + " " + rel.getVb2().getApellidoM()
                    + "\n" + rel.getVb2().getPuesto();
            cell = new PdfPCell(new Paragraph(vobo, this.fonts[2]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidthLeft(0);
            cell.setPadding(10f);
            table.addCell(cell);

            cell = new PdfPCell();
            cell.setPaddingLeft(20f);
            cell.setPaddingBottom(10f);
            data = new Paragraph("REVISÓ Y ENTREGO POR FINANZAS", this.fonts[4]);
            data.setAlignment(Element.ALIGN_CENTER);
            cell.addElement(data);
            // The finance box is pre-filled with rel.getUsuario() and rel.getFechaImp(); the
            // accounting box below leaves NOMBRE and FECHA blank to be filled by hand.
            data = new Paragraph("NOMBRE: " + rel.getUsuario(), this.fonts[2]);
            data.setSpacingBefore(15f);
            cell.addElement(data);
            data = new Paragraph("FIRMA:", this.fonts[2]);
            cell.addElement(data);
            data = new Paragraph("FECHA:      " + rel.getFechaImp(), this.fonts[2]);
            cell.addElement(data);
            table.addCell(cell);

            cell = new PdfPCell();
            cell.setPaddingLeft(20f);
            cell.setPaddingBottom(10f);
            data = new Paragraph("RECIBIÓ POR CONTABILIDAD GENERAL", this.fonts[4]);
            data.setAlignment(Element.ALIGN_CENTER);
            cell.addElement(data);
            data = new Paragraph("NOMBRE:  ", this.fonts[2]);
            data.setSpacingBefore(15f);
            cell.addElement(data);
            data = new Paragraph("FIRMA:", this.fonts[2]);
            cell.addElement(data);
            data = new Paragraph("FECHA: ", this.fonts[2]);
            cell.addElement(data);
            table.addCell(cell);
            cellSal.addElement(table);
        } catch (Exception e) {
        }
    }

    /**
     * Sets the border of a data cell to a 0.1 point right edge only and, when color is 1, fills it
     * with the cancellation shade; it returns the same cell it receives.
     */
    private PdfPCell derecha(PdfPCell cell, int color) {
        cell.setBorderWidthBottom(0);
        cell.setBorderWidthLeft(0);
        cell.setBorderWidthRight(0.1f);
        cell.setBorderWidthTop(0);
        try {
            if (color == 1) {
                cell.setBackgroundColor(new Color(colorCancel[0], colorCancel[1], colorCancel[2]));
            }
        } catch (Exception e) {
        }
        return cell;
    }

    /**
     * Runs after the document is closed. For each page it draws the signature lines and then
     * writes "- n -" in Helvetica 10, starting at x 294, y 30 points from the lower-left corner,
     * near the middle of the 612 point wide letter page.
     */
    private void pagina(ByteArrayOutputStream baos) {
        try {
            //Numeracion de paginas y lineas de firmas
            PdfReader reader = new PdfReader(baos.toByteArray());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            PdfStamper stamper = new PdfStamper(reader, out);
            BaseFont bf = BaseFont.createFont("Helvetica", "Cp1252", false);
            PdfContentByte over;
            int i = 0;
            int j = reader.getNumberOfPages();
            // Pages in PdfStamper are numbered from 1, so the loop runs from 1 up to and including
            // the page count.
            for (i = 1; i <= j; i++) {
                Lineas(stamper, i);
                over = stamper.getOverContent(i);
                over.beginText();
                over.setFontAndSize(bf, 10);
                over.setTextMatrix(294, 30);
                over.showText("- " + i + " -");
                over.endText();
            }
            // The stamper writes the stamped PDF into out only when it is closed, so it must be
            // closed before out is copied back.
            stamper.close();
            reader.close();
            // Replace the original document with the stamped one
            baos.reset();
            // If any step fails before the reset, baos keeps the unstamped document.
            out.writeTo(baos);
        } catch (Exception ex) {
        }
    }

    /**
     * Draws straight lines on the top layer of page pag at fixed page coordinates in points,
     * independent of where the table lands. Three pairs of lines sit at heights 48, 61 and 73
     * under the left and right footer boxes, and two longer lines sit at height 142.
     */
    private void Lineas(PdfStamper stamper, int pag) {
        PdfContentByte cb = stamper.getOverContent(pag);
        cb.setLineWidth(0.5f); //grosor de lìnea
        //INICIA LINEAS DE FIRMAS
        cb.moveTo(75, 48); //x,y
        cb.lineTo(200, 48);
        cb.moveTo(355, 48);
        cb.lineTo(500, 48);
        cb.moveTo(75, 61); //x,y        
        cb.lineTo(255, 61);
        cb.moveTo(355, 61);
        cb.lineTo(535, 61);
        cb.moveTo(85, 73); //x,y 
        cb.lineTo(255, 73); //coordenada final donde termina la linea
        cb.moveTo(365, 73);
        cb.lineTo(535, 73);
        //horizontales finanzas
        cb.moveTo(70, 142); //x,y 
        cb.lineTo(260, 142); //coordenada final donde termina la linea
        //horizontales contabilidad
        cb.moveTo(350, 142); //x,y 
        cb.lineTo(540, 142); //coordenada final donde termina la linea
        // One stroke paints every segment collected above with the 0.5 point line width.
        cb.stroke();
        cb.closePathStroke();
        cb.closePath();
    }
}
