/*
 * Builds a letter-size PDF catalogue of accounting accounts in memory and returns it as a
 * ByteArrayOutputStream. createPdf casts its argument to GenericoContaVO, wraps the table from
 * getContent in one full-width cell, and closes the document. It then passes the same stream, a
 * header table and a footer table to PageContent.printPageProperties. getTipoHeader picks between
 * two header builders, setHeader and setHeaderDependencia. Every table is assembled from cells
 * made by getNewCell and decorated by setCellBorder and addText, and the font arrays are rebuilt
 * on each call. main fills a sample container and writes the result to a file.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;
import edu.ixlavel.secadministracion.FICDT.pdf.plantillas.RoundRecLine;
import edu.ixlavel.secadministracion.FICDT.pdf.plantillas.RoundCorner;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.GrayColor;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.tools.Executable;

import edu.ixlavel.secadministracion.contabilidad.objetos.CuentasContablesVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.GenericoContaVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Iterator;

/**
 * Esta clase genera un PDF con el catálogo general de cuentas contables
 *
 */

public class CatalogoCuentasContables2013 implements PdfBuilder
{
  public CatalogoCuentasContables2013()
  {
  }

  /**
   * The argument must be a GenericoContaVO, or the cast fails before anything is written. Steps
   * run in a fixed order: open, write the body, close, then hand the finished bytes to
   * printPageProperties with the header and footer tables. The returned stream is the same
   * instance passed to PdfWriter and printPageProperties.
   */
  public ByteArrayOutputStream createPdf(Object objeto) throws Exception
  {
    // Margins are left 30, right 30, top 90 and bottom 30 points. LETTER is 612 points wide, so
    // the usable width is 612 - 30 - 30 = 552, which matches the total width given to the header
    // and footer tables.
    Document   	document   = new Document(
             					PageSize.LETTER, 30, 30, 90, 30);
    
    GenericoContaVO infoReporte = (GenericoContaVO) objeto;
    ByteArrayOutputStream   baos = new ByteArrayOutputStream();
    
    try
    {
      //vincula el documento con ByteArrayOutputStream
      PdfWriter.getInstance(document,baos);

      //abre el documento PDF
      document.open();
      
      //Escribe las propiedades
      PageContent.getPageProperties(document);

      //agrega el contenido del reporte
      try
      {
 	    //Establece las propiedades del contenido
        PdfPTable contenido   = new PdfPTable(1);
        // RoundCorner is attached below as the cell event of the single wrapper cell.
        RoundCorner round  	  = new RoundCorner();
    
        contenido.setWidths(new float[]{1});
        contenido.setWidthPercentage(100);
	    contenido.setSpacingAfter(0);
	    contenido.setSpacingBefore(0);
	    // Stretches the single row to the bottom margin, so the wrapper cell and its event fill
	    // the rest of the last page even when the catalogue is short.
	    contenido.setExtendLastRow(true);

	    PdfPCell cell;
	
	    cell = getNewCell();
	    cell.addElement(getContent(infoReporte));
	    cell.setVerticalAlignment(Element.ALIGN_TOP);
        cell.setCellEvent(round);            
	    contenido.addCell(cell);
 
        document.add(contenido);
      }
      catch(Exception e)
      {
        // The exception is rethrown unchanged, so the outer catch closes the document before it
        // propagates.
        throw e;
      }
      //fin contenido

      document.close();

      // A value of 1 selects setHeader; any other value, including the 2 used in main, selects
      // setHeaderDependencia. Both branches use the same setFooter table.
      if(infoReporte.getTipoHeader() == 1)
        //Imprime encabezados y pie personalizados
        PageContent.printPageProperties(baos,
        							    setHeader(infoReporte),
        							    setFooter(infoReporte));
      else
      //Imprime encabezados y pie para una dependencia
        PageContent.printPageProperties(baos,
        								setHeaderDependencia(infoReporte),
        								setFooter(infoReporte));
        							    
    }
    catch(Exception e)
    {
      // Closes the document on any failure before rethrowing to the caller.
      document.close();
      throw e;
    }
    
    return baos;
  }

  /**
   * Builds a 12-column table whose first and last columns are 0.1-wide spacers. The relative
   * widths total 14.2, so the description column gets about 5/14.2, roughly 35% of the width.
   * Every row fills exactly 12 columns. The header row has Año spanning 2, six Ctan cells,
   * Descripción, Nivel, and Último Nivel spanning 2. Each body row has spacer, year, six codes,
   * description, level, last level and spacer. With no rows, the table holds only the header and
   * the closing row.
   */
  private PdfPTable getContent(GenericoContaVO infoReporte)
  {
    Font fonts[] = getContentFonts();
    PdfPCell cell;
    PdfPTable contenido = new PdfPTable(12);
    contenido.setExtendLastRow(true);
    int tipoFuente = 3;
    
    try
    {
 	
      contenido.setWidths(new float[]{0.1f,1,1,1,1,1,1,1,5,1,1,0.1f});
      contenido.setWidthPercentage(100);
      // Marks the first row as a header row, so iText repeats the gray label row at the top of
      // each page the table breaks onto.
      contenido.setHeaderRows(1);
	  contenido.setSpacingBefore(0);
	//Fila de encabezados
      cell = addText(setCellBorder(getNewCell(),0,0,0,2), "Año", fonts[0],Element.ALIGN_CENTER);
      cell.setGrayFill(0.8f);
      cell.setColspan(2);
      contenido.addCell(cell);
      
      cell = addText(setCellBorder(getNewCell(),0,0,0,2), "Ctan1", fonts[0],Element.ALIGN_CENTER);
      cell.setGrayFill(0.8f);
      contenido.addCell(cell);       

      cell = addText(setCellBorder(getNewCell(),0,0,0,2),"Ctan2",fonts[0],Element.ALIGN_CENTER);
      cell.setGrayFill(0.8f);
      contenido.addCell(cell);

      cell = addText(setCellBorder(getNewCell(),0,0,0,2),"Ctan3",fonts[0],Element.ALIGN_CENTER);
      cell.setGrayFill(0.8f);
      contenido.addCell(cell);

      cell = addText(setCellBorder(getNewCell(),0,0,0,2),"Ctan4",fonts[0],Element.ALIGN_CENTER);
      cell.setGrayFill(0.8f);
      contenido.addCell(cell);

      cell = addText(setCellBorder(getNewCell(),0,0,0,2),"Ctan5",fonts[0],Element.ALIGN_CENTER);
      cell.setGrayFill(0.8f);
      contenido.addCell(cell);

      cell = addText(setCellBorder(getNewCell(),0,0,0,2),"Ctan6",fonts[0],Element.ALIGN_CENTER);
      cell.setGrayFill(0.8f);
      contenido.addCell(cell);

      cell = addText(setCellBorder(getNewCell(),0,0,0,2),"Descripción",fonts[0],Element.ALIGN_CENTER);
      cell.setGrayFill(0.8f);
      contenido.addCell(cell);

      cell = addText(setCellBorder(getNewCell(),0,0,0,2),"Nivel",fonts[0],Element.ALIGN_CENTER);
      cell.setGrayFill(0.8f);
      contenido.addCell(cell);
      
      cell = addText(setCellBorder(getNewCell(),0,0,0,2),"Último\nNivel",fonts[0],Element.ALIGN_CENTER);
      cell.setGrayFill(0.8f);
      cell.setColspan(2);
      contenido.addCell(cell);
    
//Cuerpo de la tabla
      Iterator<?> dependenciasReporte = infoReporte.getTabla().iterator();
      CuentasContablesVO cuenta;
      while(dependenciasReporte.hasNext())
      {
        cuenta = (CuentasContablesVO) dependenciasReporte.next();
        // Rows with getTipo equal to 1 use fonts[0], Helvetica 6 bold. All other rows use
        // fonts[3], built as Font(8, 6).
        if(cuenta.getTipo() == 1)
        {
          tipoFuente = 0;
        }
        else  tipoFuente = 3;
        
    	// Leading spacer cell. It carries the same 0.6-point top line as the data cells, so the
    	// row separator runs across the full width.
    	contenido.addCell(setCellBorder(getNewCell(),0,0,1,0));
        cell = addText(setCellBorder(getNewCell(),0,0,1,0),cuenta.getAnio(),
        										   fonts[tipoFuente],Element.ALIGN_CENTER);
        contenido.addCell(cell);   

        cell = addText(setCellBorder(getNewCell(),0,0,1,0),cuenta.getCtan1(),
        										   fonts[tipoFuente],Element.ALIGN_CENTER);
        contenido.addCell(cell);   

        cell = addText(setCellBorder(getNewCell(),0,0,1,0),cuenta.getCtan2(),
        										   fonts[tipoFuente],Element.ALIGN_CENTER);
        contenido.addCell(cell);   

        cell = addText(setCellBorder(getNewCell(),0,0,1,0),cuenta.getCtan3(),
        										   fonts[tipoFuente],Element.ALIGN_CENTER);
        contenido.addCell(cell);   

        cell = addText(setCellBorder(getNewCell(),0,0,1,0),cuenta.getCtan4(),
        										   fonts[tipoFuente],Element.ALIGN_CENTER);
        contenido.addCell(cell);   

        cell = addText(setCellBorder(getNewCell(),0,0,1,0),cuenta.getCtan5(),
        								   		   fonts[tipoFuente],Element.ALIGN_CENTER);
        contenido.addCell(cell);   

        // Only the Ctan6 cell has a right border. This draws the vertical line that separates the
        // code columns from the description.
        cell = addText(setCellBorder(getNewCell(),0,1,1,0),cuenta.getCtan6(),
        										   fonts[tipoFuente],Element.ALIGN_CENTER);
		contenido.addCell(cell);   

        
        cell = addText(setCellBorder(getNewCell(),0,0,1,0),cuenta.getDescripcion(),
        										   fonts[tipoFuente],Element.ALIGN_JUSTIFIED);
        contenido.addCell(cell);   

        cell = addText(setCellBorder(getNewCell(),0,0,1,0),cuenta.getNivel(),
				   								   fonts[tipoFuente],Element.ALIGN_CENTER);
        contenido.addCell(cell);   

        cell = addText(setCellBorder(getNewCell(),0,0,1,0),cuenta.getUltimoNivel(),
				   								   fonts[tipoFuente],Element.ALIGN_CENTER);
        contenido.addCell(cell);   
        contenido.addCell(setCellBorder(getNewCell(),0,0,1,0));
      }
      
      //Fila de cierre
      cell = setCellBorder(getNewCell(),0,1,1,0);
      
      cell.setColspan(8);
      contenido.addCell(cell);
      cell = setCellBorder(getNewCell(),0,0,1,0);
      
      cell.setColspan(4);
      contenido.addCell(cell);

      return contenido;
    }
    catch(Exception e)
    {
      // Any failure while building the table is wrapped here. createPdf's inner catch rethrows it
      // and its outer catch closes the document.
      throw new IllegalStateException("No se pudo construir la tabla del reporte", e);
    }
  }
  
  /**
   * Builds a one-cell wrapper 552 points wide that holds a 4-column inner table with widths
   * 28/32/32/8. The columns are the getSEPimage cell, the fixed title lines, the report title with
   * its parameters, and the getIPNimage cell. RoundRecLine is set as the wrapper cell's event.
   */
  private PdfPTable setHeader(GenericoContaVO infoReporte)
  {
    RoundRecLine      round = new RoundRecLine();
    PdfPCell          cell;
    Font              fonts[] = getHFFonts();

    PdfPTable header = new PdfPTable(1);
    header.setWidthPercentage(100);
    header.setTotalWidth(552);    

    PdfPTable innerTable = new PdfPTable(4);
    
    float [] widths = {28f, 32f, 32f, 8f};
    
    // If setWidths throws, the exception is ignored and the inner table keeps its default equal
    // column widths.
    try
    {
      innerTable.setWidths(widths);
    }
    catch(Exception e)
    {
    }
    innerTable.setWidthPercentage(100);

    innerTable.addCell(getSEPimage());

	//Celda de título
 	cell = getNewCell();
	
	// Successive addText calls on the same cell stack three paragraphs in one column, each
	// preceded by 5 points of spacing.
	cell = addText(cell,"INSTITUTO POLITÉCNICO NACIONAL",fonts[6], Element.ALIGN_CENTER);	
	cell = addText(cell,"SECRETARÍA DE ADMINISTRACIÓN\n" +
	                    "DIRECCIÓN DE RECURSOS FINANCIEROS",
						fonts[7], Element.ALIGN_CENTER);
	
	cell = addText(cell,"DIVISIÓN DE CONTABILIDAD",fonts[7], Element.ALIGN_CENTER);

    innerTable.addCell(cell);	
	
	PdfPTable tituloTabla = new PdfPTable(1);
	tituloTabla.setWidthPercentage(100);

	//Resumen de parámetros
	String    info;

	cell = addText(getNewCell(),"CATÁLOGO DE CUENTAS CONTABLES",
				   fonts[6],Element.ALIGN_CENTER);    
	tituloTabla.addCell(cell);
	
	// Optional lines appear only for non-null values, and the year line is always present. For
	// example, a null level, dependencia "X" and year "2013" give "DEPENDENCIA: X\nAÑO:2013".
	info  = infoReporte.getNivel() != null?"NIVEL: "+infoReporte.getNivel()+"\n":"";	
	info += infoReporte.getDependencia() != null?"DEPENDENCIA: "+infoReporte.getDependencia()+"\n":"";
	info += "AÑO:"+infoReporte.getAnio();
	
	cell = addText(getNewCell(),info,fonts[1],Element.ALIGN_CENTER);    
	tituloTabla.addCell(cell);			
	
	cell = getNewCell();
	cell.addElement(tituloTabla);
	innerTable.addCell(cell);

    innerTable.addCell(getIPNimage());

    cell = getNewCell();
    cell.addElement(innerTable);
    cell.setCellEvent(round);
    
    header.addCell(cell);
	
	return header;
  }

  /**
   * Same layout idea as setHeader, with inner widths 30/25/10/35. The columns are the getSEPimage
   * cell, the dependencia name, the getIPNimage cell, and the title with its parameters.
   */
  private PdfPTable setHeaderDependencia(GenericoContaVO infoReporte)
  {
    RoundRecLine round = new RoundRecLine();
    PdfPCell     cell;
    Font         fonts[] = getHFFonts();

    PdfPTable header = new PdfPTable(1);
    header.setWidthPercentage(100);
    header.setTotalWidth(552);    

    //Resumen de parámetros
	PdfPTable innerTable = new PdfPTable(4);
	float [] widths = {30f,25f,10f, 35f};


	try
	{
	  innerTable.setWidths(widths);
	}
	catch(Exception e)
	{
	}	
	innerTable.setWidthPercentage(100);

    innerTable.addCell(getSEPimage());
	
	cell = getNewCell();
 	// String concatenation turns a null getDependencia into the text "null" in this cell.
 	cell =  addText(cell,infoReporte.getDependencia()+"\n", fonts[1],Element.ALIGN_CENTER);	
 	
	innerTable.addCell(cell);	

    innerTable.addCell(getIPNimage());

	PdfPTable tituloTabla = new PdfPTable(1);
	tituloTabla.setWidthPercentage(100);
	//Resumen de parámetros
	//parámetros para el título
	String    info;

	cell = addText(getNewCell(),"CATÁLOGO DE CUENTAS CONTABLES",
				   fonts[1],Element.ALIGN_CENTER);    
	tituloTabla.addCell(cell);
	
	// No dependencia line is added here, because the name already has its own cell. The year label
	// here has a space after the colon.
	info  = infoReporte.getNivel() != null?"NIVEL: "+infoReporte.getNivel()+"\n":"";	
	info += "AÑO: "+infoReporte.getAnio();
	
	cell = addText(getNewCell(),info,fonts[1],Element.ALIGN_CENTER);    
	tituloTabla.addCell(cell);			
	
	cell = getNewCell();
	cell.addElement(tituloTabla);
	innerTable.addCell(cell);

    cell = getNewCell();
    cell.addElement(innerTable);
    cell.setCellEvent(round);
    
    header.addCell(cell);
    
	return header;
  }
  
  /**
   * Builds a 552-point footer whose 4 inner columns use relative widths 3/2/3/1 out of 9. That
   * gives about 33% for getConsecutivo, 22% for getNota, 33% for getFechaImp and 11% for an empty
   * cell, all in fonts[2], Helvetica 5 bold. RoundRectangle is the wrapper cell's event.
   */
  private PdfPTable setFooter(GenericoContaVO infoReporte)
  {
    RoundRectangle round  =  new RoundRectangle();
	        
    Font fonts[] = getHFFonts();

    PdfPTable innerTable = new PdfPTable(4);
    float [] widths = {3f,2f,3f,1f};

    try
    {
      innerTable.setWidths(widths);
    }
    catch(Exception e)
    {
    }
    innerTable.setWidthPercentage(100);

	PdfPCell cell;
	
	cell = addText(getNewCell(),infoReporte.getConsecutivo(),fonts[2],Element.ALIGN_LEFT);
	cell.setPaddingBottom(2);
	innerTable.addCell(cell);
	
	cell = addText(getNewCell(),infoReporte.getNota(),fonts[2],Element.ALIGN_CENTER);
	cell.setPaddingBottom(2);
    innerTable.addCell(cell);

	cell = addText(getNewCell(),infoReporte.getFechaImp(),fonts[2],Element.ALIGN_CENTER);
	cell.setPaddingBottom(2);
	innerTable.addCell(cell);
	
    cell = getNewCell();
    // The empty last cell has no bottom padding.
    cell.setPaddingBottom(0);
    innerTable.addCell(cell);
    
    PdfPTable footer = new PdfPTable(1);
    
    widths = new float [] {1f};
	try
	{
	  footer.setWidths(widths);
	}
	catch(Exception e)
	{
	}
	footer.setWidthPercentage(100);
    footer.setTotalWidth(552);    

    cell = getNewCell();
  	cell.setPaddingBottom(2);
    cell.addElement(innerTable);
    cell.setCellEvent(round);
    	
    footer.addCell(cell);
    
    return footer;
  }

  /**
   * getContent reads fonts[0] for header labels and bold rows, and fonts[3] for the other rows.
   */
  private Font[] getContentFonts()
  {
	//Define las fuentes que se usarán
    Font [] fonts = new Font[6];

	fonts[0] = new Font(Font.HELVETICA, 6, Font.BOLD);
	fonts[1] = new Font(Font.HELVETICA, 7, Font.BOLD);
	fonts[2] = new Font(Font.HELVETICA, 8, Font.BOLD);	
	fonts[4] = new Font(8, 6);
    fonts[3] = new Font(8, 6);
    fonts[5] = new Font(8, 8);
    
    return fonts;
  }

  /**
   * The header builders read indices 1, 6 and 7, and setFooter reads index 2.
   */
  private Font[] getHFFonts()
  {
	//Define las fuentes que se usarán
    Font [] fonts = new Font[8];

	fonts[0] = new Font(Font.HELVETICA, 9, Font.BOLD);
	fonts[1] = new Font(Font.HELVETICA, 7, Font.BOLD);
	fonts[2] = new Font(Font.HELVETICA, 5, Font.BOLD);	
    fonts[3] = new Font(8, 9);
    fonts[4] = new Font(8, 7);
    fonts[5] = new Font(8, 5);

  	fonts[6] = new Font(Font.HELVETICA, 8, Font.BOLD);
	fonts[7] = new Font(Font.HELVETICA, 6, Font.BOLD);
	
    return fonts;
  }
  
  /**
   * Every cell in this class starts here, with no border, top padding 0, bottom padding 5 and
   * vertical centering. Callers add borders afterwards through setCellBorder.
   */
  private PdfPCell getNewCell()
  {
    //Obtiene una celda con separaciones internas y sin bordes
    PdfPCell cell = new PdfPCell();
    cell.setBorder(Rectangle.NO_BORDER);
    cell.setPaddingTop(0);
    cell.setPaddingBottom(5);
    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
	return cell;
  }
  
  /**
   * Loads the image whose location is stored under a Resources property. scaleToFit keeps the
   * aspect ratio inside a 50x50 box. Any exception while reading the property or the image is
   * swallowed. The empty cell keeps getNewCell's padding, so the header still has its column.
   */
  private PdfPCell getIPNimage()
  {
    //recupera el escudo del IPN y lo convierte en celda
    PdfPCell cell = getNewCell();
    
    try
    {
      Resources r = Resources.getInstance();

      Image    img = Image.getInstance(r.getProperty("url.img.escudo.ipn2013"));

      img.scaleToFit(50, 50);
      img.setAlignment(Image.ALIGN_CENTER);
      cell.addElement(img);
      cell.setPaddingTop(5);
      cell.setPaddingBottom(0);
    }
    catch(Exception e)
    {
    }
    return cell;
  }

  /**
   * Works like getIPNimage, with a different property and a 150x150 scaling box. On failure it
   * also returns an empty cell.
   */
  private PdfPCell getSEPimage()
  {
    //recupera el escudo de la SEP y lo convierte en celda
  	PdfPCell cell = getNewCell();
	    
    try
    {
      Resources r = Resources.getInstance();
      
      Image    img = Image.getInstance(r.getProperty("url.img.escudo.sep2013"));
      img.scaleToFit(150, 150);
      img.setAlignment(Image.ALIGN_CENTER);
      cell.addElement(img);
      cell.setPaddingTop(5);
      cell.setPaddingBottom(0);
    }
    catch(Exception e)
    {
    }
	return cell;
  }

  /**
   * Each side code means 0 for no line, 1 for 0.6 points, and any other value for 1.0 points. The
   * border color starts at gray 0.95 (1 is white) and applies to all sides. Any side coded other
   * than 0 or 1 switches the whole cell to gray 0.8. For example, (0,0,1,0) gives a pale 0.6 top
   * line, and (0,0,0,2) gives a darker 1.0 bottom line.
   */
  private PdfPCell setCellBorder(PdfPCell cell,int izq,int der,int arr,int aba)
  {
    cell.setBorderColor(new GrayColor(0.95f));
    	
    if(izq==0)cell.setBorderWidthLeft(0);
    else if(izq==1)cell.setBorderWidthLeft(0.6f);
    else 
    {
      cell.setBorderColor(new GrayColor(0.8f));
      cell.setBorderWidthLeft(1.0f);
    }

    if(der==0)cell.setBorderWidthRight(0);
    else if(der==1)cell.setBorderWidthRight(0.6f);
    else 
    {
      cell.setBorderColor(new GrayColor(0.8f));
      cell.setBorderWidthRight(1.0f);
    }

    if(arr==0)cell.setBorderWidthTop(0);
    else if(arr==1)cell.setBorderWidthTop(0.6f);
    else 
    {
      cell.setBorderColor(new GrayColor(0.8f));
      cell.setBorderWidthTop(1.0f);
    }

    if(aba==0)cell.setBorderWidthBottom(0);
    else if(aba==1)cell.setBorderWidthBottom(0.6f);
    else 
    {
      cell.setBorderColor(new GrayColor(0.8f));
      cell.setBorderWidthBottom(1.0f);
    }

    return cell;
  }
    
  /**
   * Each call appends a new Paragraph, so repeated calls on one cell stack text top to bottom. The
   * formato argument is an Element alignment constant such as ALIGN_CENTER or ALIGN_JUSTIFIED.
   */
  private PdfPCell addText(PdfPCell cell,String texto,Font fuente,int formato)
  {
    //Agrega un objeto Paragraph a la celda y establece el espacio
    //anterior en 5
	Paragraph paragraph = new Paragraph(texto,fuente);
	paragraph.setAlignment(formato);
	paragraph.setSpacingBefore(5);
	
	cell.addElement(paragraph);
	return cell;
  }
  
 public static void main(String [] args) throws MalformedURLException, IOException, DocumentException
 {
	 FileOutputStream fos = null;
	 fos = new FileOutputStream("D:\\CuentasContables.pdf");
	 try{
		 GenericoContaVO contenedor = new GenericoContaVO();
		 contenedor.setConsecutivo("IMPRIMIÓ: AAAAAA BBBBBB CCCCC");
		 contenedor.setFechaImp("FECHA DE IMPRESIÓN: 01/01/2013 20:20:20");
		 contenedor.setAnio("2013");
		 // A value of 2 makes createPdf use setHeaderDependencia.
		 contenedor.setTipoHeader(2);
		 contenedor.setDependencia("02A00 - ESCUELA SUPERIOR DE INGENIERÍA MECÁNICA Y ELÉCTRICA UNIDAD AZCAPOTZALCO");
		 CuentasContablesVO cuenta = new CuentasContablesVO();
		 // Calls setTabla 91 times, always with the same CuentasContablesVO instance and identical
		 // values.
		 for(int i = 0; i < 91; i++){
			 cuenta.setAnio("2013");
			 cuenta.setCtan1("1.1.1.2");
			 cuenta.setCtan2("0002");
			 cuenta.setCtan3("-----");
			 cuenta.setCtan4("-----");
			 cuenta.setCtan5("-----");
			 cuenta.setCtan6("-----");
			 cuenta.setDescripcion("O2A000 - BANCOS/TESORERIA");
			 cuenta.setNivel("1");
			 cuenta.setUltimoNivel("Si");	
			 contenedor.setTabla(cuenta);
		 }
		 
		 
		 CatalogoCuentasContables2013 catalogo = new CatalogoCuentasContables2013();
		 // Writes the returned bytes to the file, closes it, and opens it with iText's
		 // Executable.openDocument. Exceptions inside the try block are only printed.
		 fos.write(catalogo.createPdf(contenedor).toByteArray());
		 fos.close();
		 Executable.openDocument("D:\\CuentasContables.pdf");
	 }
	 catch(Exception ex){
		 ex.printStackTrace();
	 }
 }
}
