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
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.contabilidad.objetos.DetalleOperacionBancariaCLCDVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.GenericoContaVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.OperacionBancariaCLCDirectaVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;

/**
 * CLASE GENERADORA DEL REPORTE. "Operaciones Bancarias CLC Directas"
 */
public class OperacionesBancariasCLCDirectas implements PdfBuilder{

    // Constructor
    public OperacionesBancariasCLCDirectas(){
	
    }
	
    // Método para generar el PDF
    public ByteArrayOutputStream createPdf(Object object) throws Exception {
        // Builds the "Operaciones Bancarias CLC Directas" report: one table per operation, then
        // the grand total, then a second pass that stamps page numbers. The argument must be a
        // GenericoContaVO or the cast throws before the try block.
        Iterator tablas = null;
	GenericoContaVO infoReporte = null;
	OperacionBancariaCLCDirectaVO operacion = null;
	
	infoReporte = (GenericoContaVO) object;
	
	// Configuración del Documento
	Document document = new Document(PageSize.LETTER,30,30,90,30);
	// Flujo en memoria donde se genera el reporte
	ByteArrayOutputStream baos = new ByteArrayOutputStream();

	// Any failure inside closes the document and is passed on to the caller.
	try{
	    PdfWriter writer = PdfWriter.getInstance(document, baos);
	    // Header type 1 uses the institutional header; every other value uses the header built
	    // from the dependency name.
	    if(infoReporte.getTipoHeader() == 1)
		writer.setPageEvent(new HeaderFooter(setHeader(infoReporte),setFooter(infoReporte)));
	    else 
		writer.setPageEvent(new HeaderFooter(setHeaderDependencia(infoReporte),setFooter(infoReporte)));
	    
	    document.open();

	    // una tabla por cada operación bancaria
	    for ( tablas = infoReporte.getTabla().iterator(); tablas.hasNext(); ){
	    	operacion = (OperacionBancariaCLCDirectaVO)tablas.next();
	    	// Se coloca en la tabla del cuerpo del doc el contenido
	    	document.add(getContent(operacion));
	    }
	    // The grand total goes after all operation tables, so it appears once, at the end.
	    document.add(getContentFooter(infoReporte));
	    	    
	    // agregando numero de pagina
	    float x = document.right() - 43;
	    // Bottom margin is 30, so y is 17.5: inside the bottom margin, below the body text.
	    float y = document.bottom() - 12.5f;
	    // The PDF must be complete in baos before it can be re-read for stamping.
	    document.close();
	    setPageNumbers(baos, x,y);
	}catch(Exception e){
	    document.close();
	    throw e;
	}
	return baos;
    }

    /*****
     * METODOS DEL CLASE(CONTENIDO)
     ****************************************************************************/

    /*****
     * Crea la tabla donde se mostrara el importe total del reporte
     * @return PdfPTable que contiene el total del formato
     ****/
    private PdfPTable getContentFooter(GenericoContaVO infoReporte){
        // Seven columns with the same widths as getContent, so the total lines up under each
        // operation's amount column.
        Font f[] = getContentFonts();
	
	PdfPTable contenido = new PdfPTable(7);
	try{
	   
	    contenido.setWidths(new float[]{0.1f,1f,0.7f,0.3f,1f,1f,0.1f});
	    contenido.setWidthPercentage(80);
	    contenido.setSpacingBefore(0f);
	    
	    // Five spanned cells plus the amount cell plus the trailing spacer make seven, filling
	    // exactly one row.
	    PdfPCell cell = addText(setCellBorder(getNewCell(),0,0,2,0),"Importe total del reporte",f[0],Element.ALIGN_RIGHT);
	    cell.setColspan(5);
	    cell.setGrayFill(0.8f);
	    contenido.addCell(cell);
	    
	    cell = addText(setCellBorder(getNewCell(),0,0,2,0),infoReporte.getDatoAuxiliar(),f[6],Element.ALIGN_RIGHT);
	    cell.setGrayFill(0.8f);
	    contenido.addCell(cell);
	    
	    cell = setCellBorder(getNewCell(), 0,0,2,0);
	    cell.setGrayFill(0.8f);
	    contenido.addCell(cell);
	    
	}catch(Exception e){}	
	return contenido;
    }
    
    /*****
     * Crea la tabla donde se mostrara toda la informacion de una operacion
     * @return PdfPTable que contiene la informacion del formato
     ****/
    private PdfPTable getContent(OperacionBancariaCLCDirectaVO operacion){
	// Seven columns: a narrow spacer on each side with five data columns between.
	RoundRectangle round = new RoundRectangle();
        Font f[] = getContentFonts();
	
	PdfPTable contenido = new PdfPTable(7);
	try{
	    PdfPCell cell;
	    contenido.setWidths(new float[]{0.1f,1f,0.7f,0.3f,1f,1f,0.1f});
	    contenido.setWidthPercentage(80);
	    // Both title rows are header rows, so they repeat when an operation's table breaks across
	    // pages.
	    contenido.setHeaderRows(2);
	    contenido.setSpacingBefore(10f);
	    contenido.setSpacingAfter(0f);
	    
	    // Row 1: spans 2+2+1+2 = 7 columns.
	    cell = addText(getNewCell(),"Cta. bancaria: "+operacion.getCuentaBancaria(),f[0],Element.ALIGN_CENTER);
	    cell.setColspan(2);
	    contenido.addCell(cell);
	    
	    cell = addText(getNewCell(),"Num. operación: "+operacion.getNumeroOperacion(),f[0],Element.ALIGN_CENTER);
	    cell.setColspan(2);
	    contenido.addCell(cell);
	    
	    cell = addText(getNewCell(),"Fecha: "+operacion.getFecha(),f[0],Element.ALIGN_CENTER);
	    contenido.addCell(cell);
	    
	    cell = addText(getNewCell(),"Monto Deposito: "+operacion.getMontoDeposito(),f[0],Element.ALIGN_CENTER);
	    cell.setColspan(2);
	    contenido.addCell(cell);
	    
	    // Row 2: column titles; spans 2+1+1+1+2 = 7, and "Año" also covers the left spacer.
	    cell = addText(getNewCell(),"Año",f[0],Element.ALIGN_CENTER);
	    cell.setGrayFill(0.8f);
	    cell.setColspan(2);
	    contenido.addCell(cell);
	    
	    cell = addText(getNewCell(),"Folio",f[0],Element.ALIGN_CENTER);
	    cell.setGrayFill(0.8f);
	    contenido.addCell(cell);
	    
	    cell = addText(getNewCell(),"Con.",f[0],Element.ALIGN_CENTER);
	    cell.setGrayFill(0.8f);
	    contenido.addCell(cell);
	    
	    cell = addText(getNewCell(),"Fecha captura",f[0],Element.ALIGN_CENTER);
	    cell.setGrayFill(0.8f);
	    contenido.addCell(cell);
	    
	    cell = addText(getNewCell(),"Monto",f[0],Element.ALIGN_CENTER);
	    cell.setGrayFill(0.8f);
	    cell.setColspan(2);
	    contenido.addCell(cell);
	    
	    // Each detail emits exactly seven cells (spacer, five values, spacer), keeping rows
	    // aligned. With no details only the titles and subtotal are drawn.
	    for(Iterator detalles = operacion.getDetalles(); detalles.hasNext();){
	    
		DetalleOperacionBancariaCLCDVO detalle = (DetalleOperacionBancariaCLCDVO) detalles.next();
		
		contenido.addCell(setCellBorder(getNewCell(),0,0,1,0));
		
		cell = addText(setCellBorder(getNewCell(),0,0,1,0),detalle.getAnio(),f[3],Element.ALIGN_LEFT);
		contenido.addCell(cell);
		
		cell = addText(setCellBorder(getNewCell(),0,0,1,0),detalle.getFolio(),f[3],Element.ALIGN_RIGHT);
		contenido.addCell(cell);
		
		cell = addText(setCellBorder(getNewCell(),0,0,1,0),detalle.getConsecutivo(),f[3],Element.ALIGN_RIGHT);
		contenido.addCell(cell);
		
		cell = addText(setCellBorder(getNewCell(),0,0,1,0),detalle.getFechaCaptura(),f[3],Element.ALIGN_CENTER);
		contenido.addCell(cell);	
		
		cell = addText(setCellBorder(getNewCell(),0,0,1,0),detalle.getMonto(),f[3],Element.ALIGN_RIGHT);
		contenido.addCell(cell);
		
		contenido.addCell(setCellBorder(getNewCell(),0,0,1,0));
		
	    }
	    
	    // Subtotal row: 5 + 1 + 1 = 7 cells, same layout as the grand total row.
	    cell = addText(getNewCell(),"Subtotal por clave de depósito",f[0],Element.ALIGN_RIGHT);
	    cell.setColspan(5);
	    cell.setGrayFill(0.8f);
	    contenido.addCell(cell);
	    
	    cell = addText(getNewCell(),operacion.getSubtotal(),f[0],Element.ALIGN_RIGHT);
	    cell.setGrayFill(0.8f);
	    contenido.addCell(cell);
	    
	    cell = getNewCell();
	    cell.setGrayFill(0.8f);
	    contenido.addCell(cell);
	    
	}catch(Exception e){}	
	return contenido;
    }
    
    /*****
     * Crea la tabla donde se mostrara el encabezado del documento
     * @return PdfPTable que contiene el encabezado de la hoja
     ****/
    private PdfPTable setHeader(GenericoContaVO infoReporte){

	RoundRectangle round = new RoundRectangle();
	PdfPCell cell;
	Font f[] = getHFFonts();
	PdfPTable header = new PdfPTable(3);
	// The narrow middle column only separates the two rounded boxes.
	float[] widths = {1f,0.05f,1f};
	try{header.setWidths(widths);}catch(Exception e){}
	header.setWidthPercentage(100);
	// A total width is needed because the page event draws this table at absolute coordinates; 552
	// is the 612 pt page width minus both 30 pt margins.
	header.setTotalWidth(552);
	
	PdfPTable innerTable;

	// 1a celda
	innerTable = new PdfPTable(2);
	widths = new float[]{0.2f,0.8f};
	try{innerTable.setWidths(widths);}catch(Exception e){}
	innerTable.setWidthPercentage(100);
	
	innerTable.addCell(getIPNimage());
	
	cell = getNewCell();
	
	cell = addText(cell,"INSTITUTO POLITÉCNICO NACIONAL",f[0],Element.ALIGN_CENTER);
	cell = addText(cell,"SECRETARÍA DE ADMINISTRACIÓN\nDIRECCIÓN DE RECURSOS FINANCIEROS",f[1],Element.ALIGN_CENTER);
	cell = addText(cell,"DIVISIÓN DE CONTABILIDAD",f[1],Element.ALIGN_CENTER);
	
	innerTable.addCell(cell);

	cell = getNewCell();
	cell.addElement(innerTable);
	cell.setCellEvent(round);
	header.addCell(cell);
	
	header.addCell(getNewCell());

	// 2a celda
	innerTable = new PdfPTable(1);
	widths = new float[]{1f};
	try{innerTable.setWidths(widths);}catch(Exception e){}
	innerTable.setWidthPercentage(100);
	
	// Alignment 1 is Element.ALIGN_CENTER.
	cell = addText(getNewCell(),"Operaciones Bancarias CLC Directas",f[0],1);
	innerTable.addCell(cell);
	
	
	String info = "Año: "+infoReporte.getAnio();
	cell = addText(getNewCell(),info,f[1],1);
	innerTable.addCell(cell);
	
	
	
	// The year box shares its cell with the SEP logo at an 80/20 split.
	PdfPTable imageSEP = new PdfPTable(new float[]{0.8f, 0.2f});
	imageSEP.setWidthPercentage(100f);
	
	imageSEP.addCell(innerTable);
	imageSEP.addCell(getSEPimage());
	
	cell = getNewCell();
	cell.addElement(imageSEP);
	cell.setCellEvent(round);
	header.addCell(cell);
	return header;
    }
	
	   /*****
     * Crea la tabla donde se mostrara el encabezado del documento
     * @return PdfPTable que contiene el encabezado de la hoja
     ****/
    private PdfPTable setHeaderDependencia(GenericoContaVO infoReporte){

	RoundRectangle round = new RoundRectangle();
	PdfPCell cell;
	Font f[] = getHFFonts();
	PdfPTable header = new PdfPTable(3);
	float[] widths = {1f,0.05f,1f};
	try{header.setWidths(widths);}catch(Exception e){}
	header.setWidthPercentage(100);
	header.setTotalWidth(552);
	
	PdfPTable innerTable;

	// 1a celda
	innerTable = new PdfPTable(3);
	// In this variant both logos flank the dependency name inside the first box, and the second
	// box has no logo.
	widths = new float[]{0.2f, 0.6f, 0.2f};
	try{innerTable.setWidths(widths);}catch(Exception e){}
	innerTable.setWidthPercentage(100);
	
	innerTable.addCell(getIPNimage());
	
	cell = getNewCell();
	
	cell = addText(cell, infoReporte.getDependencia() + "\n", f[1], Element.ALIGN_CENTER);
	
	innerTable.addCell(cell);
	innerTable.addCell(getSEPimage());

	cell = getNewCell();
	cell.addElement(innerTable);
	cell.setCellEvent(round);
	header.addCell(cell);
	
	header.addCell(getNewCell());

	// 2a celda
	innerTable = new PdfPTable(1);
	widths = new float[]{1f};
	try{innerTable.setWidths(widths);}catch(Exception e){}
	innerTable.setWidthPercentage(100);
	
	cell = addText(getNewCell(),"Operaciones Bancarias CLC Directas",f[0],1);
	innerTable.addCell(cell);
	
	String info = "Año: "+infoReporte.getAnio();
	cell = addText(getNewCell(),info,f[1],1);
	innerTable.addCell(cell);
	
	cell = getNewCell();
	cell.addElement(innerTable);
	cell.setCellEvent(round);
	header.addCell(cell);

	return header;
    }
    
    /*****
     * Crea la tabla donde se mostrara el el pie de pagina
     * @return PdfPTable que contiene el pie de pagina
     ****/
    private PdfPTable setFooter(GenericoContaVO infoReporte){
	RoundRectangle round = new RoundRectangle();
	PdfPCell cell;
	Font f[] = getHFFonts();
	
	PdfPTable innerTable = new PdfPTable(4);
	float[] widths = {1f,6f,1f,1f};
	try{innerTable.setWidths(widths);}catch(Exception e){}
	innerTable.setWidthPercentage(100);
	
	// Alignment 0 is left; the other texts use 1, centred.
	cell = addText(getNewCell(),infoReporte.getConsecutivo(),f[2],0);
	cell.setPaddingBottom(2);
	innerTable.addCell(cell);
	
	cell = addText(getNewCell(),infoReporte.getNota(),f[2],1);
	cell.setPaddingBottom(2);
	innerTable.addCell(cell);
	
	cell = addText(getNewCell(),infoReporte.getFechaImp(),f[2],1);
	cell.setPaddingBottom(2);
	innerTable.addCell(cell);
	
	cell = getNewCell();
	cell.setPaddingBottom(0);
	innerTable.addCell(cell);
	
	PdfPTable footer = new PdfPTable(1);
	widths = new float[]{1f};
	try{footer.setWidths(widths);}catch(Exception e){}
	footer.setWidthPercentage(100);
	// Same 552 pt total width as the headers so the page event can place it absolutely.
	footer.setTotalWidth(552);
	cell = getNewCell();
	cell.setPaddingBottom(2);
	cell.addElement(innerTable);
	cell.setCellEvent(round);
	footer.addCell(cell);	
	return footer;
    }

    /********************************************************************************/

    /*****
     * Agrega numeros de pagina en el PDF generado
     * @param baos Byte Array de donde se tomara el PDF
     * @param x Coordenada X en donde se coloca el numero de pagina
     * @param y Coordenada Y en donde se coloca el numero de pagina
     ****/
    private void setPageNumbers(ByteArrayOutputStream baos, float x, float y){
	try{
	    PdfReader reader = new PdfReader(baos.toByteArray());
	    // el PDF con numeros de pagina reemplaza al original
	    baos.reset();
	    PdfStamper stamper = new PdfStamper(reader, baos);
	    // Cp1252 covers the accented "Página"; the font is not embedded.
	    BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA_BOLD, "Cp1252", false);
	    int j = reader.getNumberOfPages();
	    
	    // Pages are numbered from 1 in the reader, hence the inclusive bound.
	    for (int i = 1; i <= j; ++i){
		PdfContentByte over = stamper.getOverContent(i);
		over.beginText();
		over.setFontAndSize(bf,5);
		over.setTextMatrix(x, y);
		over.showText("Página " + i + " de " + j);
		over.endText();
	    }
	    stamper.close();
	    reader.close();
	}catch(Exception e){}
    }
    /********************************************************************************/

    /*****
     * Arreglo donde se contienen las fuentes utilizadas para las secciones del PDF
     * @return Fonts[] Arreglo de fuentes
     ****/
    private Font[] getContentFonts(){
    	Font f[] = new Font[7];
    	f[0] = new Font(Font.HELVETICA,6,Font.BOLD);
    	f[1] = new Font(Font.HELVETICA,7,Font.BOLD);
    	f[2] = new Font(Font.HELVETICA,8,Font.BOLD);

    	// Index 3 is set after index 4 but order does not matter. Family 8 with size 6 is used for
    	// detail rows.
    	f[4] = new Font(8,6);
    	f[3] = new Font(8,6);
    	f[5] = new Font(8,8);
    	f[6] = new Font(Font.HELVETICA,6,Font.BOLD | Font.UNDERLINE);

    	return f;
    }
    private Font[] getHFFonts(){
	Font f[] = new Font[6];
	f[0] = new Font(Font.HELVETICA,9,Font.BOLD);
	f[1] = new Font(Font.HELVETICA,7,Font.BOLD);
	f[2] = new Font(Font.HELVETICA,5,Font.BOLD);
	
	f[3] = new Font(8,9);
	f[4] = new Font(8,7);
	f[5] = new Font(8,5);
	
	return f;
    }

    /********************************************************************************/

    /*****
     * Se crea una nueva celda
     * @return PdfPCell Celda Nueva sin borde
     ****/
    private PdfPCell getNewCell(){
	PdfPCell cell = new PdfPCell();
	// Border 0 removes all borders; setCellBorder adds them back per side.
	cell.setBorder(0);
	cell.setPaddingTop(0);
	cell.setPaddingBottom(5);
	cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
	return cell;
    }

    /*****
     * Regresa una celda que contiene la imagen del logo del IPN
     * @return PdfPCell 
     ****/
    private PdfPCell getIPNimage(){
	PdfPCell cell = getNewCell();
	try{
	    Resources r = Resources.getInstance();
	    // If the image path is missing or unreadable, the cell is returned empty with default
	    // padding.
	    Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn") );
	    img.scaleToFit(50.0f, 50.0f);
	    img.setGrayFill(0.9f);
	    img.setAlignment(Image.MIDDLE);
	    cell.addElement(img);
	    cell.setPaddingTop(5);
	    cell.setPaddingBottom(0);	
	}catch(Exception e){}
	return cell;
    }

    /*****
     * Regresa una celda que contiene la imagen del logo de la SEP
     * @return PdfPCell 
     ****/
    private PdfPCell getSEPimage(){
	PdfPCell cell = getNewCell();
	try{
	    Resources r = Resources.getInstance();
	    Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
	    img.scaleToFit(50.0f, 50.0f);
	    img.setAlignment(Image.MIDDLE);
	    cell.addElement(img);
	    cell.setPaddingTop(5);
	    cell.setPaddingBottom(0);
	}catch(Exception e){}
	return cell;
    }

    /***
     * Se le indica a una celda que columnas de su borde se crearan
     * @param cell celda a la que se le trabajaran los bordes
     * @param left borde-izquierdo
     * @param rigth borde-derecho
     * @param top borde-superior
     * @param bottom borde-inferior
     * @return PdfPCell celda cone el borde personalizado
     ****/
    private PdfPCell setCellBorder(PdfPCell cell, int left, int rigth, int top, int bottom){

	// Widths map 0 to none, 1 to 0.6 and any other value to 1.
	cell.setBorderColor(new GrayColor(0.95f));

	if(left == 0)		cell.setBorderWidthLeft(0);
	else if(left == 1)	cell.setBorderWidthLeft(0.6f);
	else			cell.setBorderWidthLeft(1);

	if(rigth == 0)		cell.setBorderWidthRight(0);
	else if(rigth == 1)	cell.setBorderWidthRight(0.6f);
	else			cell.setBorderWidthRight(1);

	if(top == 0)		cell.setBorderWidthTop(0);
	else if(top == 1)	cell.setBorderWidthTop(0.6f);
	else{	
	    // A top value other than 0 or 1 also turns the whole border color white (gray 1.0), not
	    // only the top edge; callers pass 2 to get a white separator line.
	    cell.setBorderColor(new GrayColor(1.0f));
	    cell.setBorderWidthTop(1);
	}
	
	if(bottom == 0)		cell.setBorderWidthBottom(0);
	else if(bottom == 1)	cell.setBorderWidthBottom(0.6f);
	else			cell.setBorderWidthBottom(1);
	
	return cell;
    }

    /***
     * Se le indica a una celda a colocar un texto con cierta manipulacion
     * @param cell celda a la que se agregara el texto
     * @param text texto deseado
     * @param font font que se le aplicara al texto
     * @param align alineacion del texto
     * @return PdfPCell celda con el texto establecido
     ****/
    private PdfPCell addText(PdfPCell cell, String text, Font font, int align){
	Paragraph paragraph = new Paragraph(text,font);
	paragraph.setAlignment(align);
	// Every paragraph adds 5 pt above, so cells holding several texts grow by 5 pt per text.
	paragraph.setSpacingBefore(5);
	cell.addElement(paragraph);
	return cell;
    }

    /********************************************************************************/
    
    
}
