/*
 * Turns a ChequePolizaGral into an in-memory PDF with one page per ChequePoliza that has a cheque
 * and its ledger detail. For each cheque, createPdf first draws the header fields at absolute
 * coordinates on the writer's direct content. It then adds two tables to the normal document flow:
 * a tall invisible spacer that pushes the flow below the header zone, and the ledger. The helpers
 * share static state: Fuentes must fill the fonts array, and datosPoliza must be set, before
 * encabezado or either table method runs.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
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
 * Builds a Letter-size PDF with one page per cheque: fixed-position header text, a blank spacer,
 * then a five-column ledger of 22 detail rows plus totals. All state is static, so calls are
 * serialised on the class to keep each document's fonts and data apart.
 */
public class ChequeOrdenPago extends PdfPageEventHelper implements PdfBuilder {

  /**
   * Index 0 (Helvetica 9) is used for all header text, ledger cells and totals; index 2 only for
   * the spacer cell.
   */
  private static Font[] fonts = new Font[5];
  /**
   * Set once per createPdf call; encabezado reads the preparer and relación text from it for the
   * footer of every page.
   */
  private static ChequePolizaGral datosPoliza;
  private static int pagTotal = 1;
  private static int pag = 1;
  private static int pagina = 0;

  public ByteArrayOutputStream createPdf(Object object) throws Exception {
    synchronized (ChequeOrdenPago.class) {
    // The argument must be a ChequePolizaGral, or the cast throws ClassCastException before any
    // document work starts.
    datosPoliza = (ChequePolizaGral) object;
    ArrayList al = new ArrayList();
    // Creamos el documento tamaño carta
    Document document = new Document(PageSize.LETTER, 20, 20, 20, 20);
    // Left and right margins are both 20, so mirroring them on even pages changes nothing visible.
    document.setMarginMirroring(true);

    // Fonts are rebuilt on every call because encabezado, encabezadoEspacio and ContenidoCheque
    // all index into the static array.
    Fuentes();
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    Collection colChePol;

    // A null cheque collection becomes an empty list, so the loop below runs zero times instead of
    // throwing.
    if (datosPoliza.getChequePoliza() != null) {
      colChePol = new ArrayList(datosPoliza.getChequePoliza());
    } else {
      colChePol = new ArrayList();
    }
    pagTotal = colChePol.size() - 1;


    try {
      // Asociamos un objeto PdfWriter al flujo de datos de salida
      PdfWriter writer = PdfWriter.getInstance(document, baos);
      // Abrimos el documento
      document.open();
      /******* INFORMACION DEL DOCUMENTO ****/

      OPInfoPdf(document);


      /****** SE RECORRE LA COLECCION **********/

      Iterator it = colChePol.iterator();
      // Each iteration fills one page, in three steps: absolute header text, then the spacer, then
      // the ledger.
      while (it.hasNext()) {
        pag = pagina + 1;
        ChequePoliza chequepoliza = (ChequePoliza) it.next();
        Cheque cheque_ = chequepoliza.getChequeVO();

        Collection colchedet;
        // The detail is copied into an ArrayList because ContenidoCheque reads entries by
        // position, including the last two by index.
        if (chequepoliza.getDetalle() != null) {
          colchedet = new ArrayList(chequepoliza.getDetalle());
        } else {
          colchedet = new ArrayList();
        }

        // A fresh list for each cheque keeps the previous cheque's detail rows off this page.
        al = new ArrayList();
        Iterator it2 = colchedet.iterator();
        while (it2.hasNext()) {
          ChequeDetalle chequedetalle_ = (ChequeDetalle) it2.next();
          al.add(chequedetalle_);

        }

        //Encabezado
        encabezado(writer, cheque_);

        //Espacio vacio
        encabezadoEspacio(document);

        //Contenido de la hoja cheque
        ContenidoCheque(document, al, cheque_.getCantidad());

        // Ends the current cheque's page. iText does not emit a page left empty, so the newPage
        // after the last cheque adds no blank sheet.
        document.newPage();
      }

    } catch (Exception e) {
      // The exception is rethrown unchanged; document.close below is then never reached.
      throw e;
    }

    // Closing finishes the PDF in baos; the caller gets the whole document as in-memory bytes.
    document.close();
    return baos;
    }
  }

  private static void Fuentes() {
    fonts[0] = new Font(Font.HELVETICA, (float) 9);
    fonts[1] = new Font(Font.HELVETICA, (float) 8, Font.BOLD);
    fonts[2] = new Font(Font.HELVETICA, (float) 6, Font.BOLD);
    fonts[3] = new Font(Font.HELVETICA, (float) 6);
    fonts[4] = new Font(Font.HELVETICA, (float) 10, Font.BOLD);
  }

  private static void OPInfoPdf(Document document) {
    document.addTitle("Cheque Ordenes de Pago");
    document.addCreator("SECRETARIA DE ADMINISTRACI\ufffdN");
    document.addAuthor("DIRECCI\ufffdN DE RECURSOS FINANCIEROS");
    document.addCreationDate();
  }

  /**
   * Places each field in a fixed box measured from the bottom-left of a 612 x 792 Letter page.
   * These boxes sit outside the document flow and are not affected by the tables. Any exception
   * here is swallowed, so that page keeps only whatever was drawn before the failure.
   */
  private static void encabezado(PdfWriter writer, Cheque cheque) {
    try {
      PdfContentByte cb = writer.getDirectContent();

      //Datos que se imprimen en el cheque
      String fecha = cheque.getFecha();
      String benef = cheque.getBeneficiario();
      String cantidad = cheque.getCantidad();
      String cantidadLetra = cheque.getCantidadLetra();
      // The embedded newline splits the concepto into two lines; its box below is 40 points tall
      // with 10-point leading, so both lines fit.
      String concepto = cheque.getTipRec() + "\n 011-" + cheque.getNoOp() + "   G.C.:  " + cheque.getNoGc() + "   Compromiso:  " + cheque.getNoCom();
      String hecho = datosPoliza.getHechoPor();
      String aux = datosPoliza.getRelacion();

      ColumnText ct = new ColumnText(cb);


      // Date box: x 422 to 592, y 712 to 732 (612 - 190 = 422, 792 - 80 = 712).
      ct.setSimpleColumn(new Phrase(fecha, fonts[0]),
              PageSize.LETTER.getWidth() - 190, PageSize.LETTER.getHeight() - 80,
              PageSize.LETTER.getWidth() - 20, PageSize.LETTER.getHeight() - 60, 10,
              Element.ALIGN_LEFT);
      ct.go();

      ct = new ColumnText(cb);
      // Beneficiary box: x 20 to 432, y 672 to 692.
      ct.setSimpleColumn(new Phrase(benef, fonts[0]), 20,
              PageSize.LETTER.getHeight() - 120,
              PageSize.LETTER.getWidth() - 180,
              PageSize.LETTER.getHeight() - 100, 10,
              Element.ALIGN_JUSTIFIED);
      ct.go();

      ct = new ColumnText(cb);
      // Amount box: x 452 to 592, y 662 to 682, right-aligned so the figures end at the right
      // edge.
      ct.setSimpleColumn(new Phrase(cantidad, fonts[0]),
              PageSize.LETTER.getWidth() - 160,
              PageSize.LETTER.getHeight() - 130, PageSize.LETTER.getWidth() - 20,
              PageSize.LETTER.getHeight() - 110, 10, Element.ALIGN_RIGHT);
      ct.go();

      ct = new ColumnText(cb);
      // Amount-in-words box: x 20 to 522, y 652 to 672, with 20-point leading.
      ct.setSimpleColumn(new Phrase(cantidadLetra, fonts[0]), 20,
              PageSize.LETTER.getHeight() - 140,
              PageSize.LETTER.getWidth() - 90,
              PageSize.LETTER.getHeight() - 120, 20, Element.ALIGN_JUSTIFIED);
      ct.go();

      ct = new ColumnText(cb);
      // Concepto box: x 20 to 432, y 482 to 522.
      ct.setSimpleColumn(new Phrase(concepto, fonts[0]), 20,
              PageSize.LETTER.getHeight() - 310,
              PageSize.LETTER.getWidth() - 180,
              PageSize.LETTER.getHeight() - 270,
              10, Element.ALIGN_JUSTIFIED);
      ct.go();

      ct = new ColumnText(cb);
      // Preparer name, bottom-left corner: x 20 to 100, y 20 to 40.
      ct.setSimpleColumn(new Phrase(hecho, fonts[0]), 20, 20, 100, 40, 10, Element.ALIGN_JUSTIFIED);
      ct.go();

      ct = new ColumnText(cb);
      // Relación text, bottom-right: x 350 to 564 (612 - 38 - 10), y 20 to 40.
      ct.setSimpleColumn(new Phrase(aux, fonts[0]), 350, 20, PageSize.LETTER.getWidth() - 38 - 10, 40, 10, Element.ALIGN_JUSTIFIED);
      ct.go();
      cb.closePath();
    } catch (Exception e) {
    }
  }

  /**
   * Adds an empty one-cell table with no border, only to reserve vertical space in the flow. From
   * the 20-point top margin, flow starts near y 772; 25 points of spacing plus the 310-point cell
   * end it near y 437. The ledger's own 25-point spacing then starts the ledger near y 412, below
   * the concepto box.
   */
  private static void encabezadoEspacio(Document document) {
    try {
      PdfPCell cell;
      //tabla

      PdfPTable table = new PdfPTable(1);
      float[] nb = {0};

      table.setSpacingBefore(25);
      table.setWidthPercentage(100);
      table.setTotalWidth(216);

      cell = new PdfPCell(new Paragraph("", fonts[2]));
      cell.setHorizontalAlignment(Element.ALIGN_CENTER);
      cell.setPaddingTop(5);
      cell.setPaddingBottom(7);
      cell.setBorderWidth(nb[0]);
      cell.setMinimumHeight(310f);
      table.addCell(cell);

      document.add(table);

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Writes a fixed 22-row, five-column ledger followed by a totals row. It needs at least two
   * detail entries: with fewer, the get at row 20 or 21 uses a negative index and throws. The
   * catch then prints the trace, and no ledger is added to the page.
   */
  private static void ContenidoCheque(Document document, ArrayList det,
          String cant) {
    PdfPCell cell = new PdfPCell();
    // Both totals are the cheque amount passed in; the ledger shows that one value under both
    // debit and credit.
    String total = cant;
    String recurso = cant;

    try {
      PdfPTable table = new PdfPTable(5);
      float grayColor = 0.9f;
      // Relative widths sum to 10.5. Of the 572-point text width, the name column gets about 250
      // points (572 × 4.6 / 10.5).
      float[] widths2 = {1.4f, 4.6f, 1.7f, 1.5f, 1.3f};

      table.setWidths(widths2);
      table.setSpacingBefore(25);
      table.setWidthPercentage(100);
      table.setHorizontalAlignment(Element.ALIGN_LEFT);
      table.getDefaultCell().setBorder(Rectangle.NO_BORDER);

      int grueso = 0;
      String cta = " ";
      String nombre = " ";
      String referencia = " ";
      String debe = " ";
      String haber = " ";
      String totalDebe = " ";
      String totalHaber = " ";
      ChequeDetalle chequedet = null;


      /*DEL CONTENIDO **********************/

      // Las dos ultimas partidas del detalle siempre ocupan los renglones 20 y 21
      int j = 0;
      // Rows are filled in order, with the last two detail entries pinned to rows 20 and 21. With
      // five entries, rows 0–2 show entries 0–2, rows 3–19 are blank, row 20 shows entry 3, and
      // row 21 shows entry 4.
      for (j = 0; j < 22; j++) {
        if (j < det.size() - 2) {
          chequedet = (ChequeDetalle) det.get(j);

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
          // Reached only when j is at least size - 2. Row 20 takes the next-to-last entry, and row
          // 21 the last.
          if (j == 20) {
            chequedet = (ChequeDetalle) det.get(det.size() - 2);
            cta = chequedet.getCuenta();
            nombre = chequedet.getNombrecta();
            referencia = chequedet.getReferencia();
            debe = chequedet.getDebe();
            haber = chequedet.getHaber();
            totalDebe = total;
            totalHaber = recurso;
          } else {
            if (j == 21) {
              chequedet = (ChequeDetalle) det.get(det.size() - 1);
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
        }

        /*CELDAS DEL CONTENIDO*/

        //columna cuenta
        cell = new PdfPCell(new Paragraph(cta, fonts[0]));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
        cell.setBorder(Rectangle.NO_BORDER);
        // A 15-point fixed height keeps the 22 rows at a steady pitch.
        cell.setFixedHeight(15);
        cell.setNoWrap(false);        
        table.addCell(cell);

        //columna nombre cuenta
        cell = new PdfPCell(new Paragraph(nombre, fonts[0]));
        // This column has no fixed height, so a long account name can wrap and make its row
        // taller.
        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setNoWrap(false);
        table.addCell(cell);

        //columna referencia
        cell = new PdfPCell(new Paragraph(referencia, fonts[0]));
        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setFixedHeight(15);
        cell.setNoWrap(false);
        table.addCell(cell);

        //columna debe
        cell = new PdfPCell(new Paragraph(debe, fonts[0]));
        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setFixedHeight(15);
        cell.setNoWrap(false);
        table.addCell(cell);

        //columna haber
        cell = new PdfPCell(new Paragraph(haber, fonts[0]));
        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setFixedHeight(15);
        cell.setNoWrap(false);
        table.addCell(cell);
      }


      /*FIN DEL CONTENIDO ********************/


      //FINAL DE LA TABLA

      for (int i = 0; i < 3; i++) {
        cell = new PdfPCell(new Paragraph(" ", fonts[0]));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setFixedHeight(40);
        table.addCell(cell);
      }

      /*TOTALES *******************************/

      //columna total debe
      cell = new PdfPCell(new Paragraph(totalDebe, fonts[0]));
      // Stays a single space if no row was filled from the detail, because the totals are assigned
      // only while copying an entry.
      cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
      cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
      cell.setBorder(Rectangle.NO_BORDER);
      cell.setNoWrap(false);                        
      table.addCell(cell);

      //columna total haber
      cell = new PdfPCell(new Paragraph(totalHaber, fonts[0]));
      cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
      cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
      cell.setBorder(Rectangle.NO_BORDER);
      cell.setNoWrap(false);
      table.addCell(cell);
      // The ledger is added only after all 115 cells are built, so a failure midway leaves no
      // partial table on the page.
      document.add(table);

    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
