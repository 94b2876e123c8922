/*
 * Builds an in-memory, letter-size PDF that lists responsible persons from a CatRespUserVO: a
 * header with two images and a title, then one block per row with dependency, name, post, phone,
 * extension, mail and an optional signature image. createPdf first fills the fonts array and
 * stores the input in rrVO; Contenido, tituloCP and pagina all read those fields, so they must be
 * set before rendering. After the document is closed, pagina reopens the finished bytes, restricts
 * permissions to printing with AES-128 encryption, and stamps a footer on every page. The stamped
 * result then replaces the contents of the same buffer that createPdf returns. Both fields are
 * rewritten on each call.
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

public class CatalogoResponsables extends PdfPageEventHelper implements PdfBuilder {

  /**
   * Filled by Fuentes; the layout uses index 1 for the institution title, 2 for the title lines, 3
   * for the underlined dependency name and 4 for labels and values.
   */
  private Font fonts[] = new Font[7];
  private CatRespUserVO rrVO;

  /**
   * A non-CatRespUserVO argument throws ClassCastException before any rendering. If stamping fails
   * before the buffer is reset, the unstamped, unencrypted PDF is returned without an error.
   */
  public ByteArrayOutputStream createPdf(Object object) throws Exception {

    // Margins are left, right, top and bottom in points; the 40-point bottom margin leaves room
    // for the footer that pagina draws at y=30.
    Document document = new Document(PageSize.LETTER, 20, 20, 20, 40);
    document.setMarginMirroring(true);
    this.Fuentes();
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    this.rrVO = (CatRespUserVO) object;

    try {

      // The writer must be bound to the document before open, so the content flows into baos.
      PdfWriter.getInstance(document, baos);
      document.open();
      this.Contenido(document);
      document.close();
    } catch (Exception bde) { throw bde; }
    document.close();
    // Runs only after close, because PdfReader needs the complete PDF bytes.
    pagina(baos);
    return baos;
  }

  private void Fuentes() {
    // The second argument is the size in points: 10 and 9 for the heading fonts, 8 for the bold
    // ones, 9 for body text and 7 for the small fonts.
    fonts[0] = new Font(1, 10);
    fonts[1] = new Font(1, 9, Font.BOLD);
    fonts[2] = new Font(8, 8, Font.BOLD);
    fonts[3] = new Font(8, 8, Font.BOLD | Font.UNDERLINE);
    fonts[4] = new Font(8, 9);
    fonts[5] = new Font(8, 7);
    fonts[6] = new Font(8, 7, Font.BOLD);
  }

  /**
   * Scales the image to fit a 50x50 box with its aspect ratio kept; any load failure is swallowed
   * and the cell stays empty. imagen2 does the same with the other image property.
   */
  private void imagen(PdfPCell cell) {

    Image img;
    try {
      Resources r = Resources.getInstance();
      img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
      img.scaleToFit(50, 50);
      cell.addElement(img);
    } catch (Exception e) {}
  }

  private void imagen2(PdfPCell cell) {
    Image img;
    try {
      Resources r = Resources.getInstance();
      img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
      img.scaleToFit(50, 50);
      cell.addElement(img);
    } catch (Exception e) {}
  }

  /**
   * img is passed straight to Image.getInstance as a location; the image is fitted within 120x40,
   * and a failure leaves the cell blank.
   */
  private static void imagenFirma(PdfPCell cell, String img) {

    Image img2;
    try {
      Resources.getInstance();
      img2 = Image.getInstance(img);
      img2.scaleToFit(120, 40);
      cell.addElement(img2);
    } catch (Exception e) {}
  }

  /**
   * Reads rrVO.getDep and getNivel, so rrVO must already be set; exceptions are swallowed and the
   * cell is returned with whatever was added.
   */
  private PdfPCell tituloCP() {
    PdfPCell cell = new PdfPCell();
    try {
      Paragraph titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL", fonts[1]);
      titulo.setAlignment(Element.ALIGN_CENTER);
      cell.addElement(titulo);

      titulo = new Paragraph("SECRETARÍA DE ADMINISTRACION" + "\n" + "DIRECCIÓN DE RECURSOS FINANCIEROS" + "\n" + "\n", fonts[2]);
      titulo.setAlignment(Element.ALIGN_CENTER);
      cell.addElement(titulo);

      String subtitulo = "RELACIÓN DE RESPONSABLES DEL GASTO";
      String datoInforme = subtitulo + "\n" + this.rrVO.getDep() + " " + this.rrVO.getNivel() + "\n" + "\n";
      titulo = new Paragraph(datoInforme, fonts[2]);
      titulo.setAlignment(Element.ALIGN_CENTER);
      cell.addElement(titulo);

    } catch (Exception e) {}
    return cell;
  }

  private void Contenido(Document document) {
    try {
      // The outer table has three columns weighted 0.7:10:0.7, so of 11.4 units the title column
      // takes about 88% and each image column about 6%.
      PdfPTable table = new PdfPTable(3);
      float[] bG = new float[] {0.01f,1.2f};
      float[] widths = new float[] {0.7f,10,0.7f};

      table.setWidths(widths);
      table.setSpacingBefore(20);
      table.setWidthPercentage(100f);
      // The first row, made of the three cells added next, repeats at the top of every page.
      table.setHeaderRows(1);

      //Extraer Imgaines e incercalar con titulo
      PdfPCell cell = new PdfPCell();
      cell.setBorder(Rectangle.NO_BORDER);
      this.imagen(cell);
      cell.setVerticalAlignment(Element.ALIGN_TOP);
      cell.setHorizontalAlignment(Element.ALIGN_LEFT);
      table.addCell(cell);

      //titulo
      cell = new PdfPCell();
      cell = this.tituloCP();
      cell.setBorder(Rectangle.NO_BORDER);
      table.addCell(cell);

      cell = new PdfPCell();
      cell.setBorder(Rectangle.NO_BORDER);
      this.imagen2(cell);
      cell.setVerticalAlignment(Element.ALIGN_TOP);
      cell.setHorizontalAlignment(Element.ALIGN_LEFT);
      table.addCell(cell);

      // An empty collection yields only the header row and the closing empty row.
      Collection tableData = this.rrVO.getTabla();
      Iterator it = tableData.iterator();
      while (it.hasNext()) {
        // Each row must be a SolicitudAccesoVO; another type throws, and the error reaches the
        // caller.
        SolicitudAccesoVO tab = (SolicitudAccesoVO) it.next();
        // Each data row is a single cell spanning all three outer columns, holding nested tables.
        cell = new PdfPCell();
        cell.setColspan(3);
        cell.setPadding(10);
        cell.setPaddingLeft(3);
        PdfPTable table2 = new PdfPTable(2);
        // Label column to value column ratio is 1.2:10, leaving most of the width for the
        // dependency name.
        float[] widths2 = new float[] {1.2f,10};
        table2.setWidths(widths2);
        table2.setWidthPercentage(100f);

        PdfPCell cell2 = new PdfPCell(new Paragraph("Dependencia:", fonts[4]));
        cell2.setBorder(Rectangle.NO_BORDER);
        cell2.setPaddingBottom(5);
        table2.addCell(cell2);
        cell2 = new PdfPCell(new Paragraph(tab.getDependencia().getNombre(), fonts[3]));
        cell2.setBorder(Rectangle.NO_BORDER);
        table2.addCell(cell2);
        cell.addElement(table2);

        table2 = new PdfPTable(2);
        table2.setWidthPercentage(100f);
        // Splits the block 3:1: contact details take the left 75% and the signature image the
        // right 25%.
        float[] widths3 = new float[] {3f,1f};
        table2.setWidths(widths3);
        PdfPCell cell3 = new PdfPCell();
        cell3.setBorder(Rectangle.NO_BORDER);
        cell3.setPaddingLeft(0);
        cell3.setPaddingRight(10);
        {
          PdfPTable table3 = new PdfPTable(2);
          table3.setWidthPercentage(100f);
          float[] widths4 = new float[] {1.1f,10.1f};
          table3.setWidths(widths4);

          cell2 = new PdfPCell(new Paragraph("Nombre:", fonts[4]));
          cell2.setBorder(Rectangle.NO_BORDER);
          table3.addCell(cell2);
          cell2 = new PdfPCell(new Paragraph(tab.getNombre(), fonts[4]));
          cell2.setBorder(Rectangle.NO_BORDER);
          cell2.setBorderWidthBottom(0.5f);
          table3.addCell(cell2);
          cell2 = new PdfPCell(new Paragraph("Cargo:", fonts[4]));
          cell2.setBorder(Rectangle.NO_BORDER);
          table3.addCell(cell2);
          cell2 = new PdfPCell(new Paragraph(tab.getCargo(), fonts[4]));
          cell2.setBorder(Rectangle.NO_BORDER);
          cell2.setBorderWidthBottom(0.5f);
          table3.addCell(cell2);
          cell3.addElement(table3);
        }

        {
          // Six columns alternate label and value for Tel., Ext and Mail; the value cells have a
          // 0.5-point bottom border as an underline.
          PdfPTable table3 = new PdfPTable(6);
          table3.setWidthPercentage(100f);
          float[] widths5 = new float[] {0.55f,1.1f,0.5f,0.9f,0.5f,2f};
          table3.setWidths(widths5);
          cell2 = new PdfPCell(new Paragraph("Tel.:", fonts[4]));
          cell2.setBorder(Rectangle.NO_BORDER);
          table3.addCell(cell2);
          cell2 = new PdfPCell(new Paragraph(tab.getTelefono(), fonts[4]));
          cell2.setBorder(Rectangle.NO_BORDER);
          cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
          cell2.setBorderWidthBottom(0.5f);
          table3.addCell(cell2);

          cell2 = new PdfPCell(new Paragraph("Ext:", fonts[4]));
          cell2.setHorizontalAlignment(Element.ALIGN_RIGHT);
          cell2.setBorder(Rectangle.NO_BORDER);
          table3.addCell(cell2);
          cell2 = new PdfPCell(new Paragraph(tab.getExt(), fonts[4]));
          cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
          cell2.setBorder(Rectangle.NO_BORDER);
          cell2.setBorderWidthBottom(0.5f);
          table3.addCell(cell2);
          cell2 = new PdfPCell(new Paragraph("Mail:", fonts[4]));
          cell2.setBorder(Rectangle.NO_BORDER);
          cell2.setHorizontalAlignment(Element.ALIGN_RIGHT);
          table3.addCell(cell2);
          cell2 = new PdfPCell(new Paragraph(tab.getEmail(), fonts[4]));
          cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
          cell2.setBorder(Rectangle.NO_BORDER);
          cell2.setBorderWidthBottom(0.5f);
          table3.addCell(cell2);
          cell3.addElement(table3);
        }
        table2.addCell(cell3);
        cell3 = new PdfPCell();
        // Signature is drawn only for URLs longer than one character; a null URL leaves the cell
        // blank.
        if (tab.getUrlFirma() != null && tab.getUrlFirma().length() > 1) CatalogoResponsables.imagenFirma(cell3, tab.getUrlFirma());
        table2.addCell(cell3);
        cell.addElement(table2);
        table.addCell(cell);
      }
      // Adds a borderless, zero-padding row spanning all three columns after the data rows.
      cell = new PdfPCell();
      cell.setColspan(3);
      cell.setPadding(0);
      cell.setBorder(Rectangle.NO_BORDER);
      table.addCell(cell);
      document.add(table);
    } catch (Exception e) { throw new RuntimeException(e); }
  }

  /**
   * Reopens the finished PDF, stamps the footer on each page and writes the stamped bytes back
   * into baos.
   */
  private void pagina(ByteArrayOutputStream baos) {
    try {
      PdfReader reader = new PdfReader(baos.toByteArray());
      // Writes into a stream of its own; the stamped output then replaces the bytes in baos.
      ByteArrayOutputStream sellado = new ByteArrayOutputStream();
      PdfStamper stamper = new PdfStamper(reader, sellado);
      // Sets the permissions to printing only, using 128-bit AES encryption.
      stamper.setEncryption(null, null, PdfWriter.ALLOW_PRINTING, PdfWriter.ENCRYPTION_AES_128);
      // Uses the standard Helvetica font, not embedded (false), with Cp1252 encoding for the
      // accented footer text.
      BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);
      PdfContentByte over;
      int i = 0;
      int j = reader.getNumberOfPages();
      // Page numbers in PdfReader and PdfStamper start at 1, so the loop runs from 1 to j
      // inclusive.
      for (i = 1; i <= j; i++) {
        over = stamper.getOverContent(i);
        over.beginText();
        over.setFontAndSize(bf, 7);
        // Coordinates are points from the page's lower-left corner: x=32, y=30, inside the
        // 40-point bottom margin.
        over.setTextMatrix(32, 30);
        over.showText("Usuario:  " + this.rrVO.getUsuario());
        over.setTextMatrix(230, 30);
        over.showText("Fecha y Hora de Impresión: " + this.rrVO.getFechaImp() + " " + this.rrVO.getHoraImp());
        // The page number ends 32 points from the right edge, as the user name starts 32 from the left.
        String numPagina = "Página " + i + " de " + j;
        // Right-aligns by subtracting the text width: on a 612-point-wide letter page, text 50
        // points wide starts at 612-32-50 = 530.
        over.setTextMatrix(reader.getPageSize(i).getWidth() - 32 - bf.getWidthPoint(numPagina, 7), 30);
        over.showText(numPagina);
        over.endText();
      }
      // The stamper must be closed before sellado holds the complete output; only then is baos
      // cleared and refilled.
      stamper.close();
      baos.reset();
      sellado.writeTo(baos);
      reader.close();

    } catch (Exception ex) {}
  }

}
