/*
 * Builds a PDF report of refunds (reintegros) against payment orders from a TramPptalVO and
 * returns it as bytes. createPdf sets the fonts and the report object in static fields, then
 * Contenido lays out one table: a logo-and-title band, column headings, one row per
 * ReintegrosOpVO, and a grand-total row. After that comes a legend and record-count block. The
 * finished document is read back by pagina, which stamps a user, print date and "page i of j" line
 * on every page. The static fields are written before Contenido, tituloCP and pagina read them, so
 * that order must hold.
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
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ReintegrosOpVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.TramPptalVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class ReintegroOPInt extends PdfPageEventHelper implements PdfBuilder
{
  private static Font[] fonts = new Font[5];
  private static TramPptalVO tram;
  private static Collection tableData;
 
  /**
   * Builds the report for a TramPptalVO whose getTabla() holds ReintegrosOpVO rows. The fonts,
   * report object and rows are kept in static fields, so calls on this class run one at a time
   * under the class lock.
   */
  public ByteArrayOutputStream createPdf(Object object) throws Exception
  {
    // The PDF goes to an in-memory stream, and that same stream object is later rewritten in place
    // by pagina. The bottom margin of 40 leaves room for the footer text that pagina stamps at
    // y=30.
    synchronized (ReintegroOPInt.class) {
    //Obtencion de tipo de tamaño de hoja y margenes
    com.lowagie.text.Document document = new com.lowagie.text.Document(PageSize.A4, 30, 30, 20, 40);

    //Se crean las fuentes de la plantilla
    Fuentes();

    //Se obtiene el objeto que contiene la informacion
    tram = (TramPptalVO) object;

    //Se mandan los objetos a una tabla para ser manejados
    tableData = new ArrayList((Collection<ReintegrosOpVO>)tram.getTabla());
    
    //se crea el PDF
    ByteArrayOutputStream baos = new ByteArrayOutputStream();

    try
    {
      // Any layout failure reaches here as the RuntimeException thrown by Contenido and is
      // rethrown, so document.close() and the stamping step are skipped.
      PdfWriter.getInstance(document, baos);
      document.open();
      Contenido(document);
      
    }
    catch (Exception e)
    { throw e; }

    // The document must be closed before pagina, because PdfReader can only parse a complete PDF
    // from the stream's bytes.
    document.close();
    
    //se manda a llamar el metodo para volver a leer el PDF y agregar la pagina usuario-fecha
    pagina(baos);
    return baos;
    }
  }

  /**
   * The second argument of each Font is the point size. Index 1 (7pt bold) is used for the
   * institute title, 2 (5pt bold) for the subtitles, 3 (8pt) for body cells and 4 (8pt bold) for
   * column headings.
   */
  private static void Fuentes()
  {
    fonts[0] = new Font(8, 7);
    fonts[1] = new Font(8, 7, Font.BOLD);
    fonts[2] = new Font(8, 5, Font.BOLD);
    fonts[3] = new Font(8, 8);
    fonts[4] = new Font(8, 8, Font.BOLD);
  }

  /**
   * Stacks three centred paragraphs in one borderless cell: the institute name, the two department
   * lines, then the date range and filter text. The filter values from tram are joined with no
   * separator, so any spacing must already be inside the getter values. If an exception is thrown,
   * it is discarded and the cell is returned with whatever paragraphs were already added.
   */
  private static PdfPCell tituloCP()
  {
    PdfPCell cell = new PdfPCell();
    
    try
    {
      Paragraph titulo;
      String subtitulo,datoInforme;
      
      titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL", fonts[1]);
      titulo.setAlignment(Element.ALIGN_CENTER);
      cell.addElement(titulo);
      
      titulo = new Paragraph("SECRETARÍA DE ADMINISTRACIÓN" + "\n" + "DIRECCIÓN DE RECURSOS FINANCIEROS" + "\n\n", fonts[2]);
      titulo.setAlignment(Element.ALIGN_CENTER);
      cell.addElement(titulo);

      subtitulo="REINTEGROS A ORDENES DE PAGO DEL "+tram.getFechaIni()+" AL "+tram.getFechaFin()+"\n"+
      tram.getDep()+ tram.getNivel();

      datoInforme=subtitulo+"\n"+tram.getRecurso()+tram.getLea()+tram.getProyecto()+
                  tram.getActividad()+tram.getPartida()+tram.getConcepto()+tram.getCapitulo()+"\n\n\n";


      titulo = new Paragraph(datoInforme, fonts[2]);
      titulo.setAlignment(Element.ALIGN_CENTER);
      cell.addElement(titulo);     
    }
    catch (Exception e) { }

    return cell;
  }

  /**
   * Reads the image location from the Resources property and scales it to fit a 50x50 box while
   * keeping its proportions. If loading fails, the cell is left empty and the report still builds.
   */
  private static void imagen(PdfPCell cell)
  {
    try
    {
      Resources r = Resources.getInstance();
      Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
      img.scaleToFit(50, 50);
      cell.addElement(img);
    }
    catch (Exception e) { }
  }
  
  private static void imagen2(PdfPCell cell)
  {
    try
    {
      Resources r = Resources.getInstance();
      Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
      img.scaleToFit(50, 50);
      cell.addElement(img);
    }
    catch (Exception e) { }
  }

  /**
   * Builds the main table, adds it to the document, and then adds a legend block whose layout
   * depends on the report state. Any exception is wrapped in a RuntimeException so that createPdf
   * aborts.
   */
  private static void Contenido(com.lowagie.text.Document document)
  {
    try
    {
      PdfPTable table = new PdfPTable(7);
      int d=4;
      float g=(float)0.9;
      float[] bG= new float[] {(float)0.01,(float)1.2};
      // The seven width units sum to 8, so the third column (estado) gets 2/8 = 25% of the width
      // and each of the others gets 12.5%.
      float[] widths= new float[] {1,1,2,1,1,1,1};
      table.setWidths(widths);
      table.setSpacingBefore(20f);
      table.setWidthPercentage(100);
      //repite el encabezado en las paginas siguientes
      table.setHeaderRows(3);
      //para que no se quede el Total sin pasar a la siguiente hoja.
      table.setFooterRows(1);
      
      //Imagen IPN
      PdfPCell cell = new PdfPCell();
      //Sin borde
      cell.setBorder(Rectangle.NO_BORDER);
      //se agrega la imagen
      imagen(cell);
      //alineado
      cell.setVerticalAlignment(Element.ALIGN_TOP);
      // Row 1 of the header holds this logo cell (1 column), the title (5 columns) and the SEP
      // logo sub-table (1 column), which together fill all 7 columns.
      cell.setHorizontalAlignment(Element.ALIGN_LEFT);
      table.addCell(cell);
      

      // Titulos
      cell = new PdfPCell();
      //se agrega el titulo
      cell = tituloCP();
      //abarca 5 columnas
      cell.setColspan(5);
      cell.setBorder(Rectangle.NO_BORDER);
      table.addCell(cell);

      //Imagen SEP
      //se crea una sub-tabla para poderbajar la imagen
      PdfPTable tableImgSep = new PdfPTable(2);

      // The empty first cell takes the left half, which pushes the SEP logo to the right edge of
      // its column.
      float[] widthsAux= new float[] {1,1};
      //ambas columnas con el mismo ancho
      tableImgSep.setWidths(widthsAux);
      //para que tome todo el ancho de la tabla principal
      tableImgSep.setWidthPercentage(100);
      PdfPCell cellaux = new PdfPCell(new Paragraph("", fonts[2]));
      //Sin borde
      cellaux.setBorder(Rectangle.NO_BORDER);

      tableImgSep.addCell(cellaux);

      cellaux = new PdfPCell();
      //se agrega la imagen
      imagen2(cellaux);
      cellaux.setBorder(Rectangle.NO_BORDER);

      tableImgSep.addCell(cellaux);

      cell = new PdfPCell(tableImgSep);
      cell.setColspan(1);
      cell.setBorder(Rectangle.NO_BORDER);
      table.addCell(cell);

      cell = new PdfPCell(new Paragraph("NÚMERO DE\nREINTEGRO", fonts[4]));
      cell.setHorizontalAlignment(Element.ALIGN_CENTER);
      cell.setPaddingBottom(5);
      // izquierda with total=2 already applies the grey heading style. Row 2 uses izquierda,
      // centro and derecha for the first, middle and last columns, so only the outer edges get
      // thick side borders.
      cell = izquierda(cell, 2);
      cell.setBackgroundColor(new GrayColor(g));
      table.addCell(cell);

      cell = new PdfPCell(new Paragraph("DEPENDENCIA\nPOLITÉCNICA", fonts[4]));
      cell.setHorizontalAlignment(Element.ALIGN_CENTER);
      cell = izquierda(cell, 2);
      cell.setPaddingBottom(5);
      table.addCell(cell);

      cell = new PdfPCell(new Paragraph("ESTADO DEL\nREINTEGRO", fonts[4]));
      cell.setHorizontalAlignment(Element.ALIGN_CENTER);
      cell = izquierda(cell, 2);
      cell.setPaddingBottom(5);
      table.addCell(cell);

      cell = new PdfPCell(new Paragraph("ORDEN DE\nPAGO", fonts[4]));
      cell.setHorizontalAlignment(Element.ALIGN_CENTER);
      cell = izquierda(cell, 2);
      cell.setPaddingBottom(5);
      table.addCell(cell);

      cell = new PdfPCell(new Paragraph("MOVIMIENTO\nBANCARIO", fonts[4]));
      cell.setHorizontalAlignment(Element.ALIGN_CENTER);
      cell = izquierda(cell, 2);
      cell.setPaddingBottom(5);
      table.addCell(cell);

      cell = new PdfPCell(new Paragraph("IMPORTE DE LA\nORDEN DE PAGO", fonts[4]));
      cell.setHorizontalAlignment(Element.ALIGN_CENTER);
      cell = centro(cell, 2);
      cell.setPaddingBottom(5);
      table.addCell(cell);

      cell = new PdfPCell(new Paragraph("IMPORTE DEL\nREINTEGRO", fonts[4]));
      cell.setHorizontalAlignment(Element.ALIGN_CENTER);
      cell = derecha(cell, 2);
      cell.setPaddingBottom(5);
      table.addCell(cell);
      
      // Row 3 is a zero-padding, top-bordered empty row. Because footer rows are taken from the
      // end of the header rows, this row acts as the repeated footer that closes the table frame
      // on each page, while rows 1 and 2 repeat at the top.
      cell = new PdfPCell();
      cell.setColspan(7);
      cell.setPadding(0);
      cell.setBorder(Rectangle.TOP);
      table.addCell(cell);   
      
      
      //se obtienen los datos que se mandaron a la tabla
      Iterator it = tableData.iterator();
      while (it.hasNext())
      {
        //se incian banderas
        int total=1;
        ReintegrosOpVO tab = (ReintegrosOpVO) it.next();

        //si es el ultimo elemento (Total General)
        if(tab.getNumReintegro()==null)
        {
          total=2;
          cell = new PdfPCell(new Paragraph("TOTAL GENERAL", fonts[4]));
          cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
          cell.setColspan(5);
          cell = izquierda(cell, total);
          table.addCell(cell);          
        }
        else
        {
          // bandera para saber si es algun registro cancelado
          if(tab.getEdo()==6 && tram.getEstado()!=6)
            total=3;

          cell = new PdfPCell(new Paragraph(tab.getNumReintegro(), fonts[3]));
          cell.setHorizontalAlignment(Element.ALIGN_CENTER);
          cell = izquierda(cell, total);
          table.addCell(cell);
  
          cell = new PdfPCell(new Paragraph(tab.getSiglas(), fonts[3]));
          cell.setHorizontalAlignment(Element.ALIGN_LEFT);
          cell = centro(cell, total);
          table.addCell(cell);
  
          cell = new PdfPCell(new Paragraph(tab.getEstado(), fonts[3]));
          cell.setHorizontalAlignment(Element.ALIGN_LEFT);
          cell = centro(cell, total);
          table.addCell(cell);
  
          cell = new PdfPCell(new Paragraph(tab.getOrdenPago(), fonts[3]));
          cell.setHorizontalAlignment(Element.ALIGN_CENTER);
          cell = centro(cell, total);
          table.addCell(cell);
          
          // A refund can have several bank movements, so they are stacked in a one-column nested
          // table inside the fifth column, with one borderless cell per movement.
          PdfPTable tableMB = new PdfPTable(1);
    
          float[] widthsMB= new float[] {1};
          tableMB.setWidths(widthsMB);
          tableMB.setSpacingBefore(0f);
          //para que tome todo el ancho de la tabla principal
          tableMB.setWidthPercentage(100);
    
          Iterator iterator = tab.getMovBancario().iterator();
          while (iterator.hasNext())
          { 
            String movBancario = (String) iterator.next();
    
            cell = new PdfPCell(new Paragraph(movBancario,fonts[3]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorder(Rectangle.NO_BORDER);
            
            cell = itcMiddle(cell, total);
            tableMB.addCell(cell);
          }
    
          cell.setHorizontalAlignment(Element.ALIGN_CENTER);
          cell = centro(cell, total);
          table.addCell(tableMB);

        }

        // This code runs for both detail and total rows, filling columns 6 and 7. derecha gives
        // the last column its thick right border.
        cell = new PdfPCell(new Paragraph(tab.getImporteOP(), fonts[3]));
        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell = centro(cell, total);
        table.addCell(cell);

        cell = new PdfPCell(new Paragraph(tab.getImporteRein(), fonts[3]));
        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell = derecha(cell, total);
        table.addCell(cell);
      }

      // This closing borderless full-width row is added after all data rows.
      cell = new PdfPCell();
      cell.setColspan(7);
      cell.setPadding(0);
      cell.setBorder(Rectangle.NO_BORDER);

      table.addCell(cell);      
      
      //se agrega la tabla principal con la informacion
      document.add(table);
      
      // For reports not filtered to state 6, a legend is added: a grey swatch labelled as a
      // cancelled refund plus the record count. The widths 0.5/10/10.5 make the swatch about 2.4%
      // of the page width.
      if(tram.getEstado()!=6)
      {
        PdfPTable tablex = new PdfPTable(3);
        float[] widthsx= new float[] {0.5f, 10f, 10.5f};
        tablex.setWidthPercentage(100);
        tablex.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablex.setWidths(widthsx);
        
        // This blank full-width row adds vertical space between the main table and the legend.
        PdfPCell cellx = new PdfPCell(new Paragraph("\n", fonts[3]));
        cellx.setBorder(Rectangle.NO_BORDER);
        cellx.setColspan(3);
        tablex.addCell(cellx);
        
        //muestra gris de la leyenda de reintegros cancelados
        cellx = new PdfPCell(new Paragraph("", fonts[3]));
        cellx.setBorder(Rectangle.NO_BORDER);
        cellx.setBackgroundColor(new GrayColor(g));

        tablex.addCell(cellx);

        cellx = new PdfPCell(new Paragraph("Reintegro Cancelado", fonts[3]));
        cellx.setBorder(Rectangle.NO_BORDER);

        tablex.addCell(cellx);

        cellx = new PdfPCell(new Paragraph("Número de Registros: "+String.valueOf(tram.getNumRegistros()), fonts[3]));
        cellx.setBorder(Rectangle.NO_BORDER);
        cellx.setHorizontalAlignment(Element.ALIGN_RIGHT);

        tablex.addCell(cellx);

        document.add(tablex);
      }
      else
      {
        PdfPTable tablex = new PdfPTable(1);
        tablex.setWidthPercentage(100);
        cell = new PdfPCell(new Paragraph("Número de Registros: "+String.valueOf(tram.getNumRegistros()), fonts[3]));
        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell.setBorder(Rectangle.NO_BORDER);
        tablex.addCell(cell);

        document.add(tablex);
      }
    }
    catch (Exception e) { throw new RuntimeException(e); }
  }


  /**
   * Styles first-column cells. total=2 gives grey fill and 1pt top, bottom and left borders;
   * total=1 gives a 1pt left edge and a hairline bottom; total=3 is the same as 1 with grey fill.
   * Any other value only sets vertical centring. The right border is always 0 because the next
   * cell draws the shared edge.
   */
  private static PdfPCell izquierda(PdfPCell cell, int total)
  {
    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
    if(total==2)
    {
      float g=(float)0.9;
      cell.setBackgroundColor(new GrayColor(g));
      cell.setBorderWidthBottom(1);
      cell.setBorderWidthLeft(1);
      cell.setBorderWidthRight(0);
      cell.setBorderWidthTop(1);
    }
    if(total==1)
    {
      cell.setBorderWidthBottom((float)0.01);
      cell.setBorderWidthLeft(1);
      cell.setBorderWidthRight(0);
      cell.setBorderWidthTop(0);
    }
    if(total==3)
    {
      float g=(float)0.9;
      cell.setBackgroundColor(new GrayColor(g));
      cell.setBorderWidthBottom((float)0.01);
      cell.setBorderWidthLeft(1);
      cell.setBorderWidthRight(0);
      cell.setBorderWidthTop(0);
    }
    return (cell);
  }
  /**
   * Same scheme as izquierda, except that for rows 1 and 3 the left border is a 0.01 hairline,
   * which gives thin internal column separators.
   */
  private static PdfPCell centro(PdfPCell cell, int total)
  {
    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
  if(total==2)
  {
  float g=(float)0.9;
  cell.setBackgroundColor(new GrayColor(g));
  cell.setBorderWidthBottom(1);
  cell.setBorderWidthLeft(1);
  cell.setBorderWidthRight(0);
  cell.setBorderWidthTop(1);
}
if(total==1)
{
  cell.setBorderWidthBottom((float)0.01);
  cell.setBorderWidthLeft((float)0.01);
  cell.setBorderWidthRight(0);
  cell.setBorderWidthTop(0);
}
if(total==3)
{
  float g=(float)0.9;
  cell.setBackgroundColor(new GrayColor(g));
  cell.setBorderWidthBottom((float)0.01);
  cell.setBorderWidthLeft((float)0.01);
  cell.setBorderWidthRight(0);
  cell.setBorderWidthTop(0);
}
return (cell);
}
/**
 * Last-column version: it always keeps a 1pt right border, so together with izquierda the table
 * has a thick outer frame.
 */
private static PdfPCell derecha(PdfPCell cell, int total)
{
cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
if(total==2)
{
float g=(float)0.9;
cell.setBackgroundColor(new GrayColor(g));
cell.setBorderWidthBottom(1);
cell.setBorderWidthLeft(1);
cell.setBorderWidthRight(1);
cell.setBorderWidthTop(1);
}
if(total==1)
{
cell.setBorderWidthBottom((float)0.01);
cell.setBorderWidthLeft((float)0.01);
cell.setBorderWidthRight(1);
cell.setBorderWidthTop(0);
}
if(total==3)
{
float g=(float)0.9;
cell.setBackgroundColor(new GrayColor(g));
cell.setBorderWidthBottom((float)0.01);
cell.setBorderWidthLeft((float)0.01);
cell.setBorderWidthRight(1);
cell.setBorderWidthTop(0);
}
return(cell);
}
/**
 * Used for the nested bank-movement cells. It removes every border and adds grey fill for totals 2
 * and 3, so the cells match the shading of their parent row.
 */
private static PdfPCell itcMiddle(PdfPCell cell, int total)
{
cell.setVerticalAlignment(Element.ALIGN_MIDDLE);

cell.setBorder(Rectangle.NO_BORDER);
if(total==2 || total==3)
{
float g=(float)0.9;
cell.setBackgroundColor(new GrayColor(g));
}
return cell;
}
/**
 * Re-reads the finished PDF and writes footer text over each page at baseline y=30, in 7pt
 * Helvetica. The user name starts at x=32, the print date and time at x=230 and the page count at
 * x=515. For a 3-page document, the pages read "Página 1 de 3" through "Página 3 de 3".
 */
private static void pagina(ByteArrayOutputStream baos)
{
try
{
PdfReader reader = new PdfReader(baos.toByteArray());
//se estampa en un flujo aparte para reemplazar el PDF original al terminar
ByteArrayOutputStream stamped = new ByteArrayOutputStream();
PdfStamper stamper = new PdfStamper(reader, stamped);
BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);
int j = reader.getNumberOfPages();
for (int i = 1; i <= j; i++)
{
PdfContentByte over = stamper.getOverContent(i);
over.beginText();
over.setFontAndSize(bf, 7);
over.setTextMatrix(32, 30);
over.showText("Usuario:  "+tram.getUsuario());
over.setTextMatrix(230, 30);
over.showText("Fecha y Hora de Impresión: "+tram.getFechaImp()+" "+tram.getHoraImp());
over.setTextMatrix(515, 30);
over.showText("Página " + i + " de " + j);
over.endText();
}
stamper.close();
reader.close();
// The reader already holds its own copy of the bytes, so baos can be cleared and refilled with the
// stamped result. If any earlier step throws, the exception is discarded and baos keeps the
// unstamped PDF.
baos.reset();
stamped.writeTo(baos);
}
catch (Exception e) { }
}
}
