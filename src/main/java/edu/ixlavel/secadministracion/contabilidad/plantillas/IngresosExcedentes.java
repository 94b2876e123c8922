/*
 * Renders an income report as a letter-size PDF from an AutogeneradosVO and returns the bytes in a
 * ByteArrayOutputStream. createPdf first fills the fonts array. Contenido then lays out one
 * eight-column table: three header rows (title block, date line, column headings) that repeat on
 * each page, one row per detail, and a 150-point blank spacer. From the table height and the
 * writer's page count, createPdf works out a y position on the last page. There Firmas writes the
 * signer names and pictures and LineasFirmas draws the signature lines. After close, pagina
 * reopens the bytes and stamps the format text and page counter on every page.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;

import com.lowagie.text.Document;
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
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;

public class IngresosExcedentes extends PdfPageEventHelper implements PdfBuilder
{
  /**
   * Value object of the call in progress; createPdf sets it, and the title, table, signature and
   * stamping helpers read it, so each call overwrites it.
   */
  private AutogeneradosVO auto;
  /**
   * Fuentes fills indexes 0 to 7 before any layout; the helpers pick a style by index, for example
   * 6 for body cells and 7 for bold labels and totals.
   */
  private Font fonts[] = new Font[10];
	
  /**
   * The argument must be an AutogeneradosVO. Any exception while laying out the document is
   * rethrown to the caller.
   */
  public ByteArrayOutputStream createPdf(Object object) throws Exception
  {
    // Letter page with margins of 40 left, 30 right, 10 top and 40 bottom points.
    Document document = new Document(PageSize.LETTER, 40, 30, 10, 40);
    // Fonts must exist before Contenido and Firmas build paragraphs with them.
    Fuentes();
		  
    // An argument that is not an AutogeneradosVO fails here with ClassCastException, before any
    // PDF is written.
    auto = (AutogeneradosVO) object;
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    try 
    {
      // The writer streams into baos, so its bytes are only a complete file after document.close.
      PdfWriter writer = PdfWriter.getInstance(document, baos);
      document.open();
      PdfPTable table = Contenido(document);
      table.size();
      float height = 0f;
      // Keeps only the body height by taking out the repeated header rows and the 150-point spacer
      // row that Contenido appends; for example, a total of 900 and a header of 120 give 900 - 120
      // - 150 = 630.
      height = table.getTotalHeight() - table.getHeaderHeight() - 150f;
      // position of the signatures on the last page
      if (height / 620F > (float) writer.getPageNumber() - 1.0F)
	height %= 620F;
      else
	height = 0f;
      // With 630 on page 2, 630 / 620 is above 1, so the remainder 10 is kept; otherwise the
      // offset is 0. The y position is then measured down from the page top: 792 - 120 - 10 - 10 =
      // 652.
      height = PageSize.LETTER.getHeight() - table.getHeaderHeight() - 10F - height;
      // Firmas gets y - 5 and LineasFirmas gets y - 48, so the lines sit 43 points below the top
      // of the signature columns; both draw on the current page, which after the table is added is
      // the last one.
      Firmas(writer, height - 5F);
      LineasFirmas(writer, height - 48F);
    } 
    catch(Exception e) 
    {
      // Rethrowing skips document.close and pagina, so a failed layout never reaches the stamping
      // pass.
      throw e;
    }
    document.close();
    // Stamping needs the finished file, so it runs after close and rewrites baos in place.
    pagina(baos);
    return baos;
  }
	/* TITULOS */
  private void imagen(PdfPCell columna)
  {
    // Loads the emblem from the url.img.escudo.ipn property and fits it in 50 by 60 points; any
    // failure is swallowed, which leaves the left title cell empty while the rest of the header
    // still renders.
    try
    {
		  Resources resources = Resources.getInstance();
		  Image image1 = Image.getInstance(resources.getProperty("url.img.escudo.ipn"));
		  image1.scaleToFit(50f, 60f);
		  image1.setGrayFill(0.9F);
		  image1.setAbsolutePosition(50F, 510F);
		  columna.addElement(image1);
    } 
	catch(Exception e) 
	{
	}
  }
  private void imagen2(PdfPCell columna)
  {
    // Same as imagen but with the url.img.escudo.sep property, a 60 by 70 box and no gray fill; a
    // failure leaves the right title cell empty.
    try
    {
		Resources resources = Resources.getInstance();
		Image image1 = Image.getInstance(resources.getProperty("url.img.escudo.sep"));
		image1.scaleToFit(60f, 70f);
		image1.setAbsolutePosition(50F, 510F);
		columna.addElement(image1);
    }
    catch(Exception e) 
    {
    }
  }

	/* CUERPO */
  private void Fuentes()
  {
    // In this iText API, family 1 is Helvetica and 0 is Courier, and a style of 1 is bold; sizes
    // run from 11 bold for the first title line down to 6 for table text.
    fonts[0] = new Font(1, 11F, 1);
    fonts[1] = new Font(1, 10F, 1);
    fonts[2] = new Font(1, 10F);
    fonts[3] = new Font(1, 9F, 1);
    fonts[4] = new Font(1, 8F, 1);
    fonts[5] = new Font(0, 9F);
    fonts[6] = new Font(1, 6F);
    fonts[7] = new Font(1, 6F, 1);
  }

  private void tituloGeneral(PdfPCell columna)
  {
    // Six centered lines (alignment 1) in decreasing sizes; only the last one varies, taken from
    // auto.getTitulo(). A failure part way keeps the lines already added.
    try
    {
	  Paragraph phrase = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL", fonts[0]);
	  phrase.setAlignment(1);
	  columna.addElement(phrase);
	  phrase = new Paragraph("SECRETARÍA DE ADMINISTRACIÓN", fonts[1]);
	  phrase.setAlignment(1);
	  columna.addElement(phrase);
	  phrase = new Paragraph("DIRECCIÓN DE RECURSOS FINANCIEROS", fonts[2]);
	  phrase.setAlignment(1);
	  columna.addElement(phrase);
	  phrase = new Paragraph("DIVISIÓN DE CONTABILIDAD", fonts[3]);
	  phrase.setAlignment(1);
	  columna.addElement(phrase);
	  phrase = new Paragraph("DEPARTAMENTO DE INGRESOS AUTOGENERADOS", fonts[4]);
	  phrase.setAlignment(1);
	  columna.addElement(phrase);
	  phrase = new Paragraph(auto.getTitulo(), fonts[5]);
	  phrase.setAlignment(1);
	  columna.addElement(phrase);
    }
    catch(Exception e) 
    {
    }
  }

  /**
   * Rewrites the buffer in place, stamping the format text at the bottom left and "i - total" at
   * the bottom right of each page. If anything fails, the error is rethrown.
   */
  private void pagina(ByteArrayOutputStream baos)
  {
    try
    {
	  // toByteArray gives the reader its own copy, so clearing baos before the stamper writes into
	  // it does not disturb the reader.
	  PdfReader reader = new PdfReader(baos.toByteArray());
	  // the stamped document replaces the original content
	  baos.reset();
	  PdfStamper stamper = new PdfStamper(reader, baos);
	  // Helvetica-Bold in Cp1252, not embedded, used at 7 points for both footer texts.
	  BaseFont bf = BaseFont.createFont("Helvetica-Bold", "Cp1252", false);
	  // The total page count feeds the right-hand counter, so page 2 of 5 prints "2 - 5".
	  int j = reader.getNumberOfPages();
	  for(int i = 1; i <= j; i++)
	  {
		PdfContentByte canvas = stamper.getOverContent(i);
		canvas.beginText();
		canvas.setFontAndSize(bf, 7.0F);
		canvas.setTextMatrix(35F, 15F);
		// The format text goes at (35, 15) on the left, and the counter follows at x = 570 on the
		// same baseline.
		canvas.showText(auto.getFormato());
		canvas.setTextMatrix(570F, 15F);
		canvas.showText((new StringBuffer()).append(i).append(" - ").append(j).toString());
		canvas.endText();
		canvas.closePath();
	  }
	  stamper.close();
	  reader.close();
    }
    catch(Exception e)
    {
      // Failures surface as an unchecked RuntimeException that wraps the cause.
      throw new RuntimeException(e);
    }
  }

  /**
   * Builds the whole report table and adds it to the document; it returns the table so createPdf
   * can read its heights after layout.
   */
  private PdfPTable Contenido(Document document)
  {
    PdfPTable tabTit, table = new PdfPTable(8);
    // Rows 1 to 3 are header rows, so they repeat at the top of each page and count in
    // getHeaderHeight.
    table.setHeaderRows(3);
    // Relative widths that sum to 13.7; on a full-width table the dependency column gets 4/13.7 of
    // the width and the last, blank column only 0.2/13.7.
    float columnsWidthIni[] = {
      1.0F, 4F, .5F, 2.0F, 2.0F, 2.0F, 2.0F, .2F
    };
    table.setWidthPercentage(100f);
    try
    {
      table.setWidths(columnsWidthIni);
    }
    catch(Exception dae) { }
    PdfPCell column = new PdfPCell();
    PdfPCell columnT;
    column.setBorder(0);
    column.setPadding(0.0F);
    // One borderless cell across all eight columns holds the nested three-column title table.
    column.setColspan(8);
    tabTit = new PdfPTable(3);
    tabTit.setWidthPercentage(100f);
    // Emblem, title text and emblem, in a 1 : 7 : 1 ratio.
    float columnsWidthTit[] = {
      1.0F, 7F, 1.0F
    };
    try
    {
      tabTit.setWidths(columnsWidthTit);
    } catch(Exception e) { }
    columnT = new PdfPCell();
    imagen(columnT);
    columnT.setPadding(7F);
    columnT.setBorder(0);
    tabTit.addCell(columnT);
    columnT = new PdfPCell();
    tituloGeneral(columnT);
    columnT.setBorder(0);
    tabTit.addCell(columnT);
    columnT = new PdfPCell();
    imagen2(columnT);
    columnT.setPadding(7F);
    columnT.setBorder(0);
    tabTit.addCell(columnT);
    column.addElement(tabTit);
    table.addCell(column);
    // Date row: the right-aligned FECHA label spans six columns and the printed date the last two,
    // 6 + 2 = 8.
    column = new PdfPCell(new Paragraph("FECHA", fonts[7]));
    column.setBorder(0);
    column.setColspan(6);
    column.setHorizontalAlignment(2);
    table.addCell(column);
    column = new PdfPCell(new Paragraph(auto.getFechaImp(), fonts[6]));
    column.setBorder(0);
    column.setColspan(2);
    column.setHorizontalAlignment(1);
    table.addCell(column);
    String nombreTitulo[] = {
      "CLAVE\nU.R.", "DEPENDENCIA", "", "PRODUCTOS", "DERECHOS", "APROVECHAMIENTOS", "TOTAL", ""
    };
    // Each heading sits in a one-cell table inside an outer cell; the inner left and right borders
    // of the outer cells are cleared, so only the two ends of the band keep side borders.
    for(int x = 0; x < nombreTitulo.length; x++)
    {
      tabTit = new PdfPTable(1);
      tabTit.setWidthPercentage(100f);
      column = new PdfPCell();
      columnT = new PdfPCell(new Paragraph(nombreTitulo[x], fonts[6]));
      columnT.setMinimumHeight(20F);
      columnT.setHorizontalAlignment(1);
      // Alignment 6 is bottom, so the one-line headings line up at the bottom with the two-line
      // CLAVE U.R. heading.
      columnT.setVerticalAlignment(6);
      columnT.setPaddingBottom(3F);
      columnT.setBorderWidthBottom(0.0F);
      tabTit.addCell(columnT);
      column.addElement(tabTit);
      column.setPaddingBottom(0.0F);
      if(x > 0)
      {
	column.setBorderWidthLeft(0.0F);
	column.setPaddingLeft(1.0F);
      }
      if(x < nombreTitulo.length - 1)
      {
	column.setBorderWidthRight(0.0F);
	column.setPaddingRight(1.0F);
      }
      table.addCell(column);
    }

    int font;
    // The loop's update clause adds the blank cell built last in the body, so each pass adds seven
    // cells in the body plus that one, which completes an eight-cell row.
    for(Iterator it1 = auto.getCol().iterator(); it1.hasNext(); table.addCell(column))
    {
      font = 6;
      DetalleAutogeneradoVO det = (DetalleAutogeneradoVO)it1.next();
      IngresosVO ing = det.getIngreso();
      // A non-empty key marks a dependency row, with the key right-aligned in the first column.
      if(det.getClave().length() != 0)
      {
	column = new PdfPCell(new Paragraph(det.getClave(), fonts[font]));
	column.setHorizontalAlignment(2);
	table.addCell(column);
	column = new PdfPCell(new Paragraph(det.getDependencia(), fonts[font]));
	table.addCell(column);
      }
      else
      {
	// a row without key is the totals row
	font = 7;
	column = new PdfPCell(new Paragraph(" ", fonts[font]));
	table.addCell(column);
	column = new PdfPCell(new Paragraph("TOTAL", fonts[font]));
	table.addCell(column);
      }
      column = new PdfPCell(new Paragraph(" ", fonts[font]));
      table.addCell(column);
      // The four amounts are printed as the strings the IngresosVO returns, right-aligned, with no
      // formatting or summing here.
      column = new PdfPCell(new Paragraph(ing.getProductos(), fonts[font]));
      column.setHorizontalAlignment(2);
      table.addCell(column);
      column = new PdfPCell(new Paragraph(ing.getDerechos(), fonts[font]));
      column.setHorizontalAlignment(2);
      table.addCell(column);
      column = new PdfPCell(new Paragraph(ing.getAprovechamiento(), fonts[font]));
      column.setHorizontalAlignment(2);
      table.addCell(column);
      column = new PdfPCell(new Paragraph(ing.getTotal(), fonts[font]));
      column.setHorizontalAlignment(2);
      table.addCell(column);
      column = new PdfPCell(new Paragraph(" ", fonts[font]));
    }

    column = new PdfPCell();
    // A blank 150-point spacer across all columns; createPdf subtracts this same 150 when it finds
    // where the last row ends.
    column.setFixedHeight(150F);
    column.setColspan(8);
    column.setBorder(0);
    table.addCell(column);
    try
    {
      // Adding the table lays it out across pages; a failure here is swallowed and the table is
      // still returned.
      document.add(table);
    }
    catch(Exception e) { }
    return table;
  }

  private void Firmas(PdfWriter writer, float ubica)
  {
    // Three ColumnText blocks, centered with 10-point leading and running from ubica down to y 20:
    // ELABORARON at x 90 to 230, REVISÓ at 250 to 410 and AUTORIZÓ at 420 to 580.
    PdfContentByte cb = writer.getDirectContent();
    try
      {
	ColumnText ct = new ColumnText(cb);
	ct.setSimpleColumn(new Phrase("ELABORARON", fonts[7]), 90F, ubica, 230F, 20F, 10F, 1);
	EmpleadoVO firmante = auto.getElabora1();
	// Each signer text starts with three line breaks, so the first name falls on the fourth line
	// after the heading. Each later name lands four lines after the previous one, because that
	// signer ends on its post line. The three names are thus 40 points apart, matching the ubica,
	// ubica - 40 and ubica - 80 offsets of the images and lines.
	String datosFirmante = (new StringBuffer()).append("\n\n\n").append(firmante.getTitulo()).append(" ").append(firmante.getNombre()).append(" ").append(firmante.getApellidoP()).append(" ").append(firmante.getApellidoM()).append("\n").append(firmante.getPuesto()).toString();
	ct.addText(new Phrase(datosFirmante, fonts[6]));
	firmante = auto.getElabora2();
	datosFirmante = (new StringBuffer()).append("\n\n\n").append(firmante.getTitulo()).append(" ").append(firmante.getNombre()).append(" ").append(firmante.getApellidoP()).append(" ").append(firmante.getApellidoM()).append("\n").append(firmante.getPuesto()).toString();
	ct.addText(new Phrase(datosFirmante, fonts[6]));
	firmante = auto.getElabora3();
	datosFirmante = (new StringBuffer()).append("\n\n\n").append(firmante.getTitulo()).append(" ").append(firmante.getNombre()).append(" ").append(firmante.getApellidoP()).append(" ").append(firmante.getApellidoM()).append("\n").append(firmante.getPuesto()).toString();
	ct.addText(new Phrase(datosFirmante, fonts[6]));
	// Each go draws the text added since the column box was last set.
	ct.go();
	ct.setSimpleColumn(new Phrase("REVISÓ", fonts[7]), 250F, ubica, 410F, 20F, 10F, 1);
	firmante = auto.getRevisa();
	datosFirmante = (new StringBuffer()).append("\n\n\n").append(firmante.getTitulo()).append(" ").append(firmante.getNombre()).append(" ").append(firmante.getApellidoP()).append(" ").append(firmante.getApellidoM()).append("\n").append(firmante.getPuesto()).toString();
	ct.addText(new Phrase(datosFirmante, fonts[6]));
	ct.go();
	// The authorizer's text is built before its column box is set, which is harmless because
	// addText only runs after setSimpleColumn.
	firmante = auto.getAutoriza();
	datosFirmante = (new StringBuffer()).append("\n\n\n").append(firmante.getTitulo()).append(" ").append(firmante.getNombre()).append(" ").append(firmante.getApellidoP()).append(" ").append(firmante.getApellidoM()).append("\n").append(firmante.getPuesto()).toString();
	ct.setSimpleColumn(new Phrase("AUTORIZÓ", fonts[7]), 420F, ubica, 580F, 20F, 10F, 1);
	ct.addText(new Phrase(datosFirmante, fonts[6]));
	ct.go();
	cb.closePath();
	// The signature images are drawn under the text. Their x and y offsets follow the columns
	// and lines above.
	imagen(writer, ubica, 80, auto.getElabora1().geUrlFirma());
	imagen(writer, ubica - 40F, 80, auto.getElabora2().geUrlFirma());
	imagen(writer, ubica - 80F, 80, auto.getElabora3().geUrlFirma());
	imagen(writer, ubica, 240, auto.getRevisa().geUrlFirma());
	// x = 80, 240 and 420 are the left edges of the pictures for the three columns; each picture's
	// bottom lands 60 points below its y argument.
	imagen(writer, ubica, 420, auto.getAutoriza().geUrlFirma());
      }
      catch(Exception e) { }
  }
  /**
   * Five horizontal 0.2-point lines: three stacked 40 points apart under the left column and one
   * under each of the middle and right columns; one stroke call draws every segment queued by
   * moveTo and lineTo.
   */
  private static void LineasFirmas(PdfWriter writer, float ubica) {
    PdfContentByte cb = writer.getDirectContent();
    cb.setLineWidth(0.2F);
    cb.moveTo(90F, ubica);
    cb.lineTo(230F, ubica);
    cb.moveTo(90F, ubica - 40F);
    cb.lineTo(230F, ubica - 40F);
    cb.moveTo(90F, ubica - 80F);
    cb.lineTo(230F, ubica - 80F);
    cb.moveTo(250F, ubica);
    cb.lineTo(410F, ubica);
    cb.moveTo(430F, ubica);
    cb.lineTo(580F, ubica);
    cb.stroke();
    cb.closePathStroke();
    cb.closePath();
  }

  /**
   * Loads the picture from ruta and draws it through a matrix that sizes it 150 by 50 points, with
   * its lower-left corner at (x, ubica - 60); a load or draw failure is swallowed, so only that
   * picture is left out.
   */
  private void imagen(PdfWriter writer, float ubica, int x, String ruta) {
    PdfContentByte under = writer.getDirectContentUnder();
    try
    {
      Image image1 = null;
      image1 = Image.getInstance(ruta);
      image1.scaleToFit(40f, 120f);
      under.addImage(image1, 150F, 0.0F, 0.0F, 50F, x, ubica - 60F);
    } catch(Exception e) { }
  }
}
