/*
 * Builds a landscape A4 PDF budget report from an EdoPtalxDepVO: for each statement in its
 * collection, one six-column table on its own page, then a footer stamped on every page. createPdf
 * holds the class lock for the whole run. Under that lock it fills the shared fonts array, then
 * for each statement sets the static eSC and tableSC before calling Contenido, which reads them
 * through tituloCP and the row loop. Once the document is closed, pagina re-reads the finished
 * bytes and writes user, print time and page numbers on each page. It uses eSC as the loop left it
 * and swaps the stamped result into the same stream.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import com.lowagie.text.Cell;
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
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EdoPtalSCVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EdoPtalVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EdoPtalxDepVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.TableEdoPtalSCVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * As a PdfBuilder, createPdf is the entry point; its argument must be an EdoPtalxDepVO, or the
 * cast in createPdf throws ClassCastException.
 */
public class EdoPtalSC
    extends PdfPageEventHelper
    implements PdfBuilder {

  /**
   * These static fields hold per-call state. createPdf overwrites eSC and tableSC on every
   * statement, and pagina reads eSC after the loop. createPdf holds the class lock for the whole
   * build, so calls on any instance run one at a time.
   */
  private static Font[] fonts = new Font[5];
  private static EdoPtalVO eSC;
  private static Collection tableSC;

  public EdoPtalSC() {
  }

  public ByteArrayOutputStream createPdf(Object object) throws Exception {
    synchronized (EdoPtalSC.class) {
    // Landscape A4 with margins of 30 left, 30 right, 20 top and 30 bottom points.
    Document document = new Document(PageSize.A4.rotate(), 30, 30, 20, 30);
    // Must run before any cell is built, because tituloCP, Contenido, enctable and datable all
    // index into fonts.
    Fuentes();
    EdoPtalxDepVO ePxDep = (EdoPtalxDepVO) object;
    Collection edos = ePxDep.getEdosPtales();
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    Iterator it;
    boolean pag = true;
    // Any exception here is thrown to the caller, so no partly written document is returned.
    try {
      PdfWriter.getInstance(document, baos);
      document.open();

      it = edos.iterator();
      while (it.hasNext()) {
        // eSC must be set before Contenido, since tituloCP and the header texts read it while the
        // table is being built.
        eSC = (EdoPtalVO) it.next();
        // Copies the statement's rows into a new list that the row loop in Contenido then
        // iterates.
        tableSC = new ArrayList<Object>(eSC.getTabla());
        //Contenido del estado presupuestal.
        Contenido(document);
        //Cierre de las páginas.
        document.newPage();
        pag = false;
      }

    }
    catch (Exception e) {
      throw e;
    }

    // pag is still true only when edos had no elements; iText cannot close a document that has no
    // pages, hence the filler paragraph.
    if (pag) {
      // Documento sin estados: se agrega un párrafo para que no quede vacío
      Paragraph titulo = new Paragraph("\n", fonts[1]);
      document.add(titulo);
    }
    document.close();
    // Runs after close because the total page count and the finished bytes exist only then; baos
    // is overwritten in place with the stamped copy.
    pagina(baos);
    return baos;
    }
  }

  /**
   * Loads the image whose path is in the url.img.escudo.ipn property and scales it to fit 50 by 50
   * points, keeping its aspect ratio. If loading fails, the cell is left empty and the build goes
   * on.
   */
  private static void imagen(PdfPCell cell) {
    Image img;
    try {
      Resources r = Resources.getInstance();
      img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
      img.scaleToFit(50, 50);
      cell.addElement(img);
    }
    catch (Exception e) {
    }
  }

  /**
   * Same as imagen, but reads the url.img.escudo.sep property; used for the right-hand image of
   * the header.
   */
  private static void imagen2(PdfPCell cell) {
    Image img;
    try {
      Resources r = Resources.getInstance();
      img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
      img.scaleToFit(50, 50);
      cell.addElement(img);
    }
    catch (Exception e) {
    }
  }

  /**
   * Define los tipos y tamaños de fuentes.
   */
  private static void Fuentes() {

    // Index roles: 0 regular 7 pt, 1 bold 7 pt, 2 bold 5 pt, 3 regular 6 pt, 4 bold 6 pt.
    // Contenido picks 3 or 4 per row from the row's estado.
    fonts[0] = new Font(8, 7);
    fonts[1] = new Font(8, 7, Font.BOLD);
    fonts[2] = new Font(8, 5, Font.BOLD);
    fonts[3] = new Font(8, 6);
    fonts[4] = new Font(8, 6, Font.BOLD);
  }

  /**
   *Información del encabezado del reporte.
   * @return PdfPCell
   */
  private static PdfPCell tituloCP() {
    PdfPCell cell = new PdfPCell();
    String fecha;
    try {
      Paragraph titulo = new Paragraph("INSTITUTO POLIT\u00c9CNICO NACIONAL",
                                       fonts[1]);
      titulo.setAlignment(Paragraph.ALIGN_CENTER);
      cell.addElement(titulo);

      titulo = new Paragraph(
          "SECRETAR\u00cdA DE ADMINISTRACI\u00d3N\n" +
          "DIRECCI\u00d3N DE RECURSOS FINANCIEROS\n\n", fonts[2]);
      titulo.setAlignment(Paragraph.ALIGN_CENTER);
      cell.addElement(titulo);
      fecha = "";

      // A non-null year selects the monthly-close wording, e.g. " AL CIERRE MENSUAL DE MARZO DE "
      // plus the year. Otherwise the text is the explicit range " DEL <inicio> AL <fin>".
      if (eSC.getAnio() != null) {
        fecha = " AL CIERRE MENSUAL DE " + eSC.getMes() + " DE " +
            eSC.getAnio();
      }
      else {
        fecha = " DEL " + eSC.getFechaIni() + " AL " + eSC.getFechaFin();
      }
      titulo = new Paragraph("ESTADO PRESUPUESTAL CALENDARIZADO POR PARTIDA",
                             fonts[2]);
      titulo.setAlignment(Paragraph.ALIGN_CENTER);
      cell.addElement(titulo);

      // The values are joined with no separator, so any spacing must come from the values
      // themselves; a null getter prints as "null".
      String datoInforme = eSC.getRecurso() +
          fecha + "\n" +
          eSC.getDep() + eSC.getNivel() + "\n" +
          eSC.getLea() + eSC.getProyecto() + eSC.getActividad() +
          eSC.getPartida() + eSC.getConcepto() + eSC.getCapitulo() +
          "\n\n\n";

      titulo = new Paragraph(datoInforme, fonts[2]);
      titulo.setAlignment(Paragraph.ALIGN_CENTER);
      cell.addElement(titulo);
    }
    catch (Exception e) {
    }
    return cell;
  }

  /**
   *Información sobre el contenido del documento
   * @param document Document
   */
  private static void Contenido(Document document) {
    try {
      PdfPCell cell;
      PdfPTable tableEnc, enc1, enc2;
      // Column 1 holds the partida, column 2 the accumulated figures, and columns 3 to 6 each hold
      // one quarter of monthly figures.
      PdfPTable table = new PdfPTable(6);
      PdfPTable tableImgSep;
      PdfPCell cellaux;
      float grayColor = (float) 0.90;
      float[] bG = {
          (float) 0.5, (float) 1.2};
      int e = 4;

      String textoMes;
      // Completes the "ACUMULADO DE" header. With a year and mes "MARZO" it reads "ACUMULADO DE
      // ENERO A MARZO"; without a year the "L " prefix yields "ACUMULADO DEL <inicio> AL <fin>",
      // upper-cased.
      if (eSC.getAnio() != null) {
        textoMes = " ENERO A " + eSC.getMes();
      }
      else {
        textoMes = "L " + eSC.getFechaIni() + " AL " + eSC.getFechaFin();
        textoMes = textoMes.toUpperCase();
      }
      // The partida column gets 0.2 parts and each of the other five gets 1 part, so the partida
      // takes about 3.8% of the width.
      float[] widths = {
          (float) 0.2, 1, 1, 1, 1, 1};
      table.setWidths(widths);
      table.setWidthPercentage(100);
      // The logo/title row and the column-header row repeat at the top of each page the table
      // spans.
      table.setHeaderRows(2);

      // First header row: left image (2 columns) plus title (3 columns) plus right image (1
      // column) fills all 6 columns.
      cell = new PdfPCell();
      cell.setColspan(2);
      cell.setBorder(PdfPCell.NO_BORDER);
      imagen(cell);
      cell.setVerticalAlignment(Cell.ALIGN_TOP);
      cell.setHorizontalAlignment(Cell.ALIGN_LEFT);
      table.addCell(cell);

      cell = tituloCP();
      cell.setColspan(3);
      cell.setBorder(PdfPCell.NO_BORDER);
      table.addCell(cell);

      // The 3:1 inner table leaves the left three quarters blank, pushing the second image to the
      // right edge of its cell.
      tableImgSep = new PdfPTable(2);
      float[] widthsAux = {
          3, 1};
      tableImgSep.setWidths(widthsAux);
      tableImgSep.setWidthPercentage(100);
      cellaux = new PdfPCell(new Paragraph("", fonts[2]));
      cellaux.setBorder(PdfPCell.NO_BORDER);
      tableImgSep.addCell(cellaux);

      cellaux = new PdfPCell();
      imagen2(cellaux);
      cellaux.setBorder(PdfPCell.NO_BORDER);
      tableImgSep.addCell(cellaux);

      cell = new PdfPCell(tableImgSep);
      cell.setColspan(1);
      cell.setBorder(PdfPCell.NO_BORDER);
      table.addCell(cell);

      cell = new PdfPCell(new Paragraph("PARTIDA", fonts[2]));
      cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
      cell.setVerticalAlignment(Cell.ALIGN_MIDDLE);
      cell.setBackgroundColor(new GrayColor(grayColor));
      table.addCell(cell);

      // Four sub-headings that are reused below under the accumulated column and under each
      // quarter column.
      tableEnc = new PdfPTable(4);
      cell = new PdfPCell(new Paragraph("MODIFICADA", fonts[2]));
      cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
      cell.setVerticalAlignment(Cell.ALIGN_MIDDLE);
      cell.setBackgroundColor(new GrayColor(grayColor));
      cell.setBorder(PdfPCell.NO_BORDER);
      tableEnc.addCell(cell);
      cell = new PdfPCell(new Paragraph("TOTAL EJERCIDO", fonts[2]));
      cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
      cell.setVerticalAlignment(Cell.ALIGN_MIDDLE);
      cell.setBackgroundColor(new GrayColor(grayColor));
      cell.setBorder(PdfPCell.NO_BORDER);
      cell.setBorderWidthLeft(bG[0]);
      tableEnc.addCell(cell);
      cell = new PdfPCell(new Paragraph("POR COMPROBAR", fonts[2]));
      cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
      cell.setVerticalAlignment(Cell.ALIGN_MIDDLE);
      cell.setBackgroundColor(new GrayColor(grayColor));
      cell.setBorder(PdfPCell.NO_BORDER);
      cell.setBorderWidthLeft(bG[0]);
      tableEnc.addCell(cell);
      cell = new PdfPCell(new Paragraph("SALDO", fonts[2]));
      cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
      cell.setVerticalAlignment(Cell.ALIGN_MIDDLE);
      cell.setBackgroundColor(new GrayColor(grayColor));
      cell.setBorder(PdfPCell.NO_BORDER);
      cell.setBorderWidthLeft(bG[0]);
      tableEnc.addCell(cell);


      // The nested 5-column header. Row 1 holds the accumulated label plus the months spanning 4
      // columns; row 2 holds five copies of tableEnc.
      enc1 = new PdfPTable(5);

      cell = new PdfPCell(new Paragraph("ACUMULADO DE" + textoMes, fonts[2]));
      cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
      cell.setVerticalAlignment(Cell.ALIGN_MIDDLE);
      cell.setBackgroundColor(new GrayColor(grayColor));
      cell.setPaddingBottom(10);
      cell.setPaddingTop(10);
      enc1.addCell(cell);

      enc2 = new PdfPTable(4);
      // Each call adds one row of four months, so each column lists one quarter top to bottom,
      // e.g. ENERO, FEBRERO, MARZO.
      enctable("ENERO", "ABRIL", "JULIO", "OCTUBRE", 2, enc2);
      enctable("FEBRERO", "MAYO", "AGOSTO", "NOVIEMBRE", 2, enc2);
      enctable("MARZO", "JUNIO", "SEPTIEMBRE", "DICIEMBRE", 2, enc2);

      cell = new PdfPCell(enc2);
      cell.setColspan(4);
      enc1.addCell(cell);

      for (int i = 0; i < 5; i++) {
        cell = new PdfPCell(tableEnc);
        enc1.addCell(cell);
      }
      cell = new PdfPCell(enc1);
      cell.setColspan(5);
      table.addCell(cell);

      EdoPtalSCVO tab;
      Iterator it = tableSC.iterator();
      while (it.hasNext()) {

        tab = (EdoPtalSCVO) it.next();
        // estado drives the styling. Any value above 0 makes the row bold; 2 gives the figures
        // full borders; 3 adds a gray partida and gray figure cells through enctable.
        int font = 3;
        if (tab.getEstado() > 0) {
          font = 4;
        }
        cell = new PdfPCell(new Paragraph(tab.getPartida(), fonts[font]));
        cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
        cell.setVerticalAlignment(Cell.ALIGN_MIDDLE);
        boolean sinB = true;
        if (tab.getEstado() == 2) {
          sinB = false;
        }
        if (tab.getEstado() == 3) {
          cell.setBackgroundColor(new GrayColor(grayColor));
        }
        table.addCell(cell);

        enc1 = new PdfPTable(4);
        TableEdoPtalSCVO gen = tab.getDatoP();
        // The first value of the pair is the accumulated figure for the partida; the later values
        // come from getTableDatos and are split into quarters.
        if (tab.getEstado() < 3) {
          datable(gen.getModificada(), gen.getTotalEjercido(),
                  gen.getPorComprobar(), gen.getSaldo(), font, enc1, sinB);
        }
        else {
          enctable(gen.getModificada(), gen.getTotalEjercido(),
                   gen.getPorComprobar(), gen.getSaldo(), font, enc1);
        }

        cell = new PdfPCell(enc1);
        table.addCell(cell);

        // Cada celda agrupa tres meses (uno por renglón)
        enc1 = new PdfPTable(4);
        TableEdoPtalSCVO det;
        int i = 0;
        Iterator it2 = tab.getTableDatos().iterator();
        while (it2.hasNext()) {
          det = (TableEdoPtalSCVO) it2.next();
          if (tab.getEstado() < 3) {
            datable(det.getModificada(), det.getTotalEjercido(),
                    det.getPorComprobar(),
                    det.getSaldo(), font, enc1, sinB);
          }
          else {
            enctable(det.getModificada(), det.getTotalEjercido(),
                     det.getPorComprobar(), det.getSaldo(), font, enc1);

          }
          i++;
          // Each full group of three entries becomes one cell holding three rows of four figures.
          // Twelve entries give four cells, which, with the partida and accumulated cells, fill
          // the six columns.
          if (i % 3 == 0) {
            cell = new PdfPCell(enc1);
            table.addCell(cell);
            enc1 = new PdfPTable(4);
          }
        }

      }
      // A full-width, borderless, zero-padding cell that adds a row with no visible content after
      // the data.
      cell = new PdfPCell();
      cell.setColspan(6);
      cell.setPadding(0);
      cell.setBorder(PdfPCell.NO_BORDER);

      table.addCell(cell);
      document.add(table);
    }
    catch (Exception e) {
      // Wrapped as unchecked so that createPdf's catch rethrows it to the caller.
      throw new RuntimeException(e);
    }
  }

  private static void pagina(ByteArrayOutputStream baos) {
    PdfStamper stamper;

    try {
      // toByteArray returns a copy, so the later reset of baos does not disturb the bytes the
      // reader was built from.
      PdfReader reader = new PdfReader(baos.toByteArray());
      ByteArrayOutputStream salida = new ByteArrayOutputStream();
      stamper = new PdfStamper(reader, salida);

      BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA,
                                        BaseFont.CP1252, false);

      PdfContentByte over;
      int j = reader.getNumberOfPages();
      // Pages are numbered from 1. Text sits 25 points above the bottom edge, at x 32 (user), 230
      // (print date and time) and 760 (page i of j), near the right edge of landscape A4.
      for (int i = 1; i <= j; i++) {
        over = stamper.getOverContent(i);
        over.beginText();
        over.setFontAndSize(bf, 7);
        over.setTextMatrix(32, 25);
        // eSC is whatever createPdf's loop left, so every page shows the user and print time of
        // the last statement. If anything here throws, the catch leaves baos holding the unstamped
        // document.
        over.showText("Usuario:  " + eSC.getUsuario());
        over.setTextMatrix(230, 25);
        over.showText("Fecha y Hora de Impresi\u00f3n: " + eSC.getFechaImp() + " " +
                      eSC.getHoraImp());
        over.setTextMatrix(760, 25);
        over.showText("P\u00e1gina " + i + " de " + j);
        over.endText();
      }

      stamper.close();
      reader.close();
      // Se reemplaza el documento original por el documento con pie de página
      baos.reset();
      salida.writeTo(baos);
    }
    catch (Exception ex) {
    }
  }

  //  CELDAS CON FONDO GRIS (ENCABEZADOS Y TOTALES)
  private static void enctable(String m1, String m2, String m3, String m4,
                               int font, PdfPTable enc1) {
    // Adds four centered cells with a 0.90 gray fill, one per value, filling exactly one row of a
    // 4-column table. It serves both the month headers and the figure rows whose estado is 3.
    PdfPCell cell;
    float grayColor = (float) 0.90;
    float b = (float) 0.5;

    cell = new PdfPCell(new Paragraph(m1, fonts[font]));
    cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
    cell.setVerticalAlignment(Cell.ALIGN_MIDDLE);
    cell.setBackgroundColor(new GrayColor(grayColor));

    enc1.addCell(cell);
    cell = new PdfPCell(new Paragraph(m2, fonts[font]));
    cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
    cell.setVerticalAlignment(Cell.ALIGN_MIDDLE);
    cell.setBackgroundColor(new GrayColor(grayColor));

    enc1.addCell(cell);
    cell = new PdfPCell(new Paragraph(m3, fonts[font]));
    cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
    cell.setVerticalAlignment(Cell.ALIGN_MIDDLE);
    cell.setBackgroundColor(new GrayColor(grayColor));
    enc1.addCell(cell);
    cell = new PdfPCell(new Paragraph(m4, fonts[font]));
    cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
    cell.setVerticalAlignment(Cell.ALIGN_MIDDLE);
    cell.setBackgroundColor(new GrayColor(grayColor));
    enc1.addCell(cell);
  }

  //  FUNCION DE LA TABLA DE DATOS
  private static void datable(String m1, String m2, String m3, String m4,
                              int font, PdfPTable enc1, boolean bor) {
    // Adds one row of four centered figure cells with 0.1-point borders. When bor is true, the
    // first three cells keep only their right border and the last has none, so the values are
    // separated by thin vertical lines only.
    PdfPCell cell;
    float b = (float) 0.1;
    float b2 = (float) 0.1;

    cell = new PdfPCell(new Paragraph(m1, fonts[font]));
    cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
    cell.setVerticalAlignment(Cell.ALIGN_MIDDLE);
    cell.setBorderWidth(b);
    if (bor) {
      cell.setBorderWidthBottom(0);
      cell.setBorderWidthTop(0);
      cell.setBorderWidthLeft(0);
    }
    enc1.addCell(cell);
    cell = new PdfPCell(new Paragraph(m2, fonts[font]));
    cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
    cell.setVerticalAlignment(Cell.ALIGN_MIDDLE);
    cell.setBorderWidth(b);
    if (bor) {
      cell.setBorderWidthBottom(0);
      cell.setBorderWidthTop(0);
      cell.setBorderWidthLeft(0);
    }
    enc1.addCell(cell);
    cell = new PdfPCell(new Paragraph(m3, fonts[font]));
    cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
    cell.setVerticalAlignment(Cell.ALIGN_MIDDLE);
    cell.setBorderWidth(b);
    if (bor) {
      cell.setBorderWidthBottom(0);
      cell.setBorderWidthTop(0);
      cell.setBorderWidthLeft(0);
    }
    enc1.addCell(cell);
    cell = new PdfPCell(new Paragraph(m4, fonts[font]));
    cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
    cell.setVerticalAlignment(Cell.ALIGN_MIDDLE);
    cell.setBorderWidth(b);
    if (bor) {
      cell.setBorder(PdfPCell.NO_BORDER);
    }
    enc1.addCell(cell);
  }

}
