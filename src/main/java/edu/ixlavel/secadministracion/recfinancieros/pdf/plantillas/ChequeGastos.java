/*
 * Builds a letter-size check policy PDF with one page per ChequePoliza found in the
 * ChequePolizaGral passed to createPdf. For each policy, encabezado writes the check fields (date,
 * beneficiary, amount in figures and words, concept) and the author and relation texts at fixed
 * coordinates on the page's direct content. encabezadoEspacio then adds an empty tall table that
 * pushes flowing content below that area. ContenidoCheque adds a fixed 22-row ledger plus a totals
 * row, and newPage starts the next policy. The static fonts and datosPoliza are filled at the
 * start of createPdf and read by these helpers, so they must be set before any helper runs.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.Cheque;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ChequeDetalle;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ChequePoliza;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ChequePolizaGral;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Archivo encargado de crear el pdf cuyo contenido es la POLIZA DE CHEQUE
 */
public class ChequeGastos extends PdfPageEventHelper implements PdfBuilder {

    /**
     * These fields are static, so every instance shares the fonts and the current policy data; for
     * that reason createPdf runs one build at a time under the class lock.
     */
    private static Font fonts[] = new Font[5];
    /**
     * Current policy group, read by encabezado for the hechoPor and relacion texts printed at the
     * foot of each page.
     */
    private static ChequePolizaGral datosPoliza;
    private static int pagTotal = 1, pag = 1, pagina = 0;

    /**
     * funcion encargada de crear el pdf y a su vez rellenar con los datos necesarios para la creacion
     * @param vo objeto que contiene los datos para mostrar en el pdf generado
     * @return bytearrayoutputstream que contiene el pdf que se muestra
     * @throws Exception en caso de ocurrir algun error en etapas de creacion de pdf
     */
    public ByteArrayOutputStream createPdf(Object vo) throws Exception {
        synchronized (ChequeGastos.class) {
        datosPoliza = (ChequePolizaGral) vo;
        ArrayList detalles = new ArrayList();
        Document document = new Document(PageSize.LETTER, 20, 20, 20, 20);
        document.setMarginMirroring(true);
        Fuentes();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Collection colChePol;
        // A null policy collection is treated as empty, so the page loop runs zero times.
        if (datosPoliza.getChequePoliza() != null)
            colChePol = new ArrayList(datosPoliza.getChequePoliza());
        else
            colChePol = new ArrayList();
        pagTotal = colChePol.size() - 1;
        try {
            PdfWriter writer = PdfWriter.getInstance(document, baos);
            document.open();
            OPInfoPdf(document);
            Iterator it = colChePol.iterator();
            while (it.hasNext()) {
                pag = pagina + 1;
                ChequePoliza chequepoliza = (ChequePoliza) it.next();
                Cheque cheque = chequepoliza.getChequeVO();
                Collection colchedet;
                // The same null-as-empty rule applies to the detail lines of each policy.
                if (chequepoliza.getDetalle() != null)
                    colchedet = new ArrayList(chequepoliza.getDetalle());
                else
                    colchedet = new ArrayList();
                // A fresh list per policy, so one check's ledger never carries lines from the
                // previous check.
                detalles = new ArrayList();
                Iterator it2 = colchedet.iterator();
                while (it2.hasNext()) {
                    ChequeDetalle chequeDetalle = (ChequeDetalle) it2.next();
                    detalles.add(chequeDetalle);
                }
                // Order matters: the header text goes onto the current page's direct content, then
                // the spacer and ledger flow below it, and newPage moves on so the next policy's
                // header lands on a new page.
                encabezado(writer, cheque);
                encabezadoEspacio(document);
                ContenidoCheque(document, detalles, cheque.getCantidad());
                document.newPage();
            }
        } catch (Exception e) {
            throw e;
        }
        document.close();
        return baos;
        }
    }

    private static void Fuentes() {
        fonts[0] = new Font(Font.HELVETICA, 9);
        fonts[1] = new Font(Font.HELVETICA, 8, Font.BOLD);
        fonts[2] = new Font(Font.HELVETICA, 6, Font.BOLD);
        fonts[3] = new Font(Font.HELVETICA, 6);
        fonts[4] = new Font(Font.HELVETICA, 10, Font.BOLD);
    }

    private static void OPInfoPdf(Document document) {
        document.addTitle("Cheque Ordenes de Pago");
        document.addCreator("SECRETARIA DE ADMINISTRACI\ufffdN");
        document.addAuthor("DIRECCI\ufffdN DE RECURSOS FINANCIEROS");
        document.addCreationDate();
    }

    /**
     * Places each text with ColumnText.setSimpleColumn(phrase, llx, lly, urx, ury, leading,
     * alignment) at absolute points derived from the letter page size of 612 by 792. The date box,
     * for example, spans x 442 to 592 and y 702 to 722, near the top right. Text written to the
     * direct content does not move the document's flow position, which is why encabezadoEspacio
     * reserves the space separately.
     */
    private static void encabezado(PdfWriter writer, Cheque cheque) {
        try {
            PdfContentByte cb = writer.getDirectContent();
            ColumnText ct;
            String aux, fecha = cheque.getFecha();
            String benef = cheque.getBeneficiario();
            String cantidad = cheque.getCantidad();
            String cantidadLetra = cheque.getCantidadLetra();
            // The concept block stacks three lines: resource type, check number with its G.C.
            // value, and beneficiary.
            String concepto = "Tipo de Recurso: " + cheque.getTipRec() + "\n" +
                            "CHEQUE: " + cheque.getNoOp() + "   " + "G.C.: 2" + cheque.getNoGc() + "\n" +
                            "BENEFICIARIO: " + cheque.getBeneficiario();
            String hecho = datosPoliza.getHechoPor();
            aux = datosPoliza.getRelacion();
            // fecha de la esquina superior derecha
            ct = new ColumnText(cb);
            ct.setSimpleColumn(new Phrase(fecha, fonts[0]), PageSize.LETTER.getWidth() - 170, PageSize.LETTER.getHeight() - 90, PageSize.LETTER.getWidth() - 20, PageSize.LETTER.getHeight() - 70, 10, Element.ALIGN_LEFT);
            ct.go();
            // beneficiario
            ct = new ColumnText(cb);
            ct.setSimpleColumn(new Phrase(benef, fonts[0]), 90, PageSize.LETTER.getHeight() - 117, PageSize.LETTER.getWidth() - 170, PageSize.LETTER.getHeight() - 90, 10, Element.ALIGN_JUSTIFIED);
            ct.go();
            // cantidad con numero
            ct = new ColumnText(cb);
            ct.setSimpleColumn(new Phrase(cantidad, fonts[0]), PageSize.LETTER.getWidth() - 160, PageSize.LETTER.getHeight() - 117, PageSize.LETTER.getWidth() - 20, PageSize.LETTER.getHeight() - 90, 10, Element.ALIGN_RIGHT);
            ct.go();
            // cantidad con letra
            ct = new ColumnText(cb);
            // The amount in words uses a leading of 20 instead of 10, spacing its lines further
            // apart inside a box 30 points tall.
            ct.setSimpleColumn(new Phrase(cantidadLetra, fonts[0]), 20, PageSize.LETTER.getHeight() - 140, PageSize.LETTER.getWidth() - 180, PageSize.LETTER.getHeight() - 110, 20, Element.ALIGN_JUSTIFIED);
            ct.go();
            // concepto
            ct = new ColumnText(cb);
            ct.setSimpleColumn(new Phrase(concepto, fonts[0]), 20, PageSize.LETTER.getHeight() - 310, PageSize.LETTER.getWidth() - 180, PageSize.LETTER.getHeight() - 270, 10, Element.ALIGN_JUSTIFIED);
            ct.go();
            // lo que hizo
            ct = new ColumnText(cb);
            // The hechoPor and relacion texts sit in 20-point tall boxes at the bottom of the
            // page, from y 20 to 40, one at x 20 to 100 and the other from x 350 to 48 points
            // before the right edge.
            ct.setSimpleColumn(new Phrase(hecho, fonts[0]), 20, 20, 100, 40, 10, Element.ALIGN_JUSTIFIED);
            ct.go();
            // relacion
            ct = new ColumnText(cb);
            ct.setSimpleColumn(new Phrase(aux, fonts[0]), 350, 20, PageSize.LETTER.getWidth() - 48, 40, 10, Element.ALIGN_JUSTIFIED);
            ct.go();
            cb.closePath();
        } catch (Exception e) {
        }
    }

    /**
     * Adds a borderless one-cell table at least 310 points tall after 25 points of spacing. Below
     * the 20-point top margin, this pushes the ledger to roughly 355 points under the top edge,
     * past the concept block that encabezado ends 310 points down.
     */
    private static void encabezadoEspacio(Document document) {
        try {
            PdfPTable table = new PdfPTable(1);
            float[] borderWidths = {0};
            table.setSpacingBefore(25);
            table.setWidthPercentage(100);
            table.setTotalWidth(216);
            PdfPCell cell = new PdfPCell(new Paragraph("", fonts[2]));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cell.setPaddingTop(5);
            cell.setPaddingBottom(7);
            cell.setBorderWidth(borderWidths[0]);
            cell.setMinimumHeight(310);
            table.addCell(cell);
            document.add(table);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills a five-column ledger of exactly 22 rows of 15 points each, whatever the number of
     * details. Rows before the last take details in order, the last detail always lands in row 21,
     * and the rows in between stay blank. With three details, rows 0 and 1 show details 0 and 1,
     * rows 2 to 20 are blank, and row 21 shows detail 2.
     */
    private static void ContenidoCheque(Document document, ArrayList detalles, String cant) {
        PdfPCell cell = new PdfPCell();
        ChequeDetalle chequedet = null;
        // Both totals start from the check amount passed by the caller, so the debit and credit
        // totals print the same value.
        String total = cant, recurso = cant;
        try {
            PdfPTable table = new PdfPTable(5);
            float colores = 0.9f;
            float[] widths2 = {1.4f, 4.6f, 1.7f, 1.5f, 1.3f};
            table.setWidths(widths2);
            table.setSpacingBefore(25);
            table.setWidthPercentage(100);
            table.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            table.getDefaultCell().setBorder(0);
            int grueso = 0;
            String cta = " ";
            String nombre = " ";
            String referencia = " ";
            String debe = " ";
            String haber = " ";
            String totalDebe = " ";
            String totalHaber = " ";
            // 22 renglones fijos; el ultimo detalle siempre ocupa el ultimo renglon
            for (int j = 0; j < 22; j++) {
                // The test j < size - 1 excludes the last detail, which the else branch reserves
                // for row 21; with a single detail this branch never runs.
                if (j < detalles.size() - 1) {
                    chequedet = (ChequeDetalle) detalles.get(j);
                    if (chequedet != null) {
                        cta = chequedet.getCuenta();
                        nombre = chequedet.getNombrecta();
                        referencia = chequedet.getReferencia();
                        debe = chequedet.getDebe();
                        haber = chequedet.getHaber();
                        totalDebe = total;
                        totalHaber = recurso;
                    }
                } else {
                    // With no details, every row stays blank and both totals keep their initial
                    // single-space text.
                    if (j == 21 && !detalles.isEmpty()) {
                        chequedet = (ChequeDetalle) detalles.get(detalles.size() - 1);
                        cta = chequedet.getCuenta();
                        nombre = chequedet.getNombrecta();
                        referencia = chequedet.getReferencia();
                        debe = chequedet.getDebe();
                        haber = chequedet.getHaber();
                        totalDebe = total;
                        totalHaber = recurso;
                    } else {
                        cta = " ";
                        nombre = " ";
                        referencia = " ";
                        debe = " ";
                        haber = " ";
                    }
                }
                cell = new PdfPCell(new Paragraph(cta, fonts[0]));
                cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                cell.setVerticalAlignment(PdfPCell.ALIGN_BOTTOM);
                cell.setBorder(grueso);
                // Fixed 15-point rows keep the ledger's height constant, so a long value cannot
                // grow its row.
                cell.setFixedHeight(15f);
                cell.setNoWrap(false);
                table.addCell(cell);
                cell = new PdfPCell(new Paragraph(nombre, fonts[0]));
                cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
                cell.setBorder(grueso);
                cell.setFixedHeight(15f);
                cell.setNoWrap(false);
                table.addCell(cell);
                cell = new PdfPCell(new Paragraph(referencia, fonts[0]));
                cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
                cell.setVerticalAlignment(PdfPCell.ALIGN_BOTTOM);
                cell.setBorder(grueso);
                cell.setFixedHeight(15f);
                cell.setNoWrap(false);
                table.addCell(cell);
                cell = new PdfPCell(new Paragraph(debe, fonts[0]));
                cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                cell.setVerticalAlignment(PdfPCell.ALIGN_BOTTOM);
                cell.setBorder(grueso);
                cell.setFixedHeight(15f);
                cell.setNoWrap(false);
                table.addCell(cell);
                cell = new PdfPCell(new Paragraph(haber, fonts[0]));
                cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                cell.setVerticalAlignment(PdfPCell.ALIGN_BOTTOM);
                cell.setBorder(grueso);
                cell.setFixedHeight(15f);
                cell.setNoWrap(false);
                table.addCell(cell);
            }
            // apartado espacio
            for (int i = 0; i < 3; i++) {
                cell = new PdfPCell(new Paragraph(" ", fonts[0]));
                cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                cell.setBorder(grueso);
                cell.setFixedHeight(40f);
                table.addCell(cell);
            }
            // apartado totales
            cell = new PdfPCell(new Paragraph(totalDebe, fonts[0]));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
            cell.setBorder(grueso);
            cell.setNoWrap(false);
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph(totalHaber, fonts[0]));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
            cell.setBorder(grueso);
            cell.setNoWrap(false);
            table.addCell(cell);
            document.add(table);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
