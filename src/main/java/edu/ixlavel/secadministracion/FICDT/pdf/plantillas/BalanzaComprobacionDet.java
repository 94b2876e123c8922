/*
 * Builds a landscape letter-size trial balance PDF from a GenericoContaVO. createPdf stores the
 * input in infoReporte and fills the fonts array through Fuentes. It then registers a page event
 * with a header, chosen by getTipoHeader, and a footer, and adds the single table that Contenido
 * builds from infoReporte. After the document closes, setPageNumbers reopens the bytes and stamps
 * "PÁGINA i DE n" on each page. Contenido depends on the two fields, so Fuentes must run and
 * infoReporte must be assigned before it is called, which is the order createPdf keeps.
 */
package edu.ixlavel.secadministracion.FICDT.pdf.plantillas;
import edu.ixlavel.secadministracion.contabilidad.plantillas.RoundRectangle;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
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

import edu.ixlavel.secadministracion.FICDT.pdf.objetos.BalanzaDetVO;
import edu.ixlavel.secadministracion.FICDT.pdf.objetos.GenericoContaVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;
import edu.ixlavel.sectecnica.utils.qrcode.BarcodeQRCode;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Iterator;

/*Clase que almacena la estructura del reporte de Balanza de Comprobacion a Detalle*/

public class BalanzaComprobacionDet extends PdfPageEventHelper implements PdfBuilder {
	/**
	 * Replaced at the start of every createPdf call; Contenido reads its table and total from this
	 * field instead of taking a parameter.
	 */
	GenericoContaVO infoReporte = new GenericoContaVO();	
	/**
	 * Ten slots, of which Fuentes fills indexes 0 to 8 and leaves 9 null; Contenido uses indexes
	 * 0, 2, 4, 5 and 6.
	 */
	private Font[] fonts= new Font [10];
	
	// Crea documento pdf.
	
	@Override
	public ByteArrayOutputStream createPdf(Object object) throws Exception {
		// The cast sits outside the try block, so an argument of another type fails with
		// ClassCastException before anything is printed or a document is opened.
		infoReporte=(GenericoContaVO)object;
		// The page is letter rotated to landscape (792 by 612 points); margins are left 30, right
		// 40, top 20, bottom 115, and the large bottom margin is what the page-number position
		// below is measured from.
		Document document = new Document(PageSize.LETTER.rotate(),30,40 , 20, 115);
		// Must run before Contenido, which reads fonts by index and would otherwise get null
		// fonts.
		Fuentes();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
		//Setea encabezado y pie de página
			PdfWriter writer = PdfWriter.getInstance(document, baos);
			// A tipoHeader of 1 selects the institutional header; any other value, including the 2
			// used in main, selects the dependency header, and both use the same footer.
			if(infoReporte.getTipoHeader() ==1 )
				writer.setPageEvent(new HeaderFooter(setHeader(infoReporte),setFooter(infoReporte)));
			else
				writer.setPageEvent(new HeaderFooter(setHeaderDependencia(infoReporte),setFooter(infoReporte)));

         //Contenido del documento.
			PdfPTable tablaPrincipal = Contenido(); 
		//	Preparando el contenido de la página
			document.open();
		
		//Añade el contenido del documento.
			document.add(tablaPrincipal);
			
		// Setea numero de paginas.
			float x=document.right()-43;
			// Coordinates are taken while the document is still open, from its margins: right() is
			// 792 - 40 = 752 so x = 709, and bottom() is 115 so y = 30.
			float y=document.bottom()-85;
			// Closing finishes writing into baos; the page count exists only after this, which is
			// why numbering is a second pass over the bytes.
			document.close();
			// Rewrites baos in place, so the stream returned below carries the numbers; if
			// stamping fails before its reset, baos keeps the unnumbered PDF.
			setPageNumbers(baos,x,y);
		} catch (Exception e) {
			System.out.println("Error en la clase BalanzaComprobacionDet :");
			e.printStackTrace();
			// Closes the document on failure and rethrows, so the caller sees the original
			// exception after it is printed.
			document.close();
			throw e;
		}
		return baos;
	}
	
/*----------------------------------------------------------------------------------------*/
/*----------------------------------------------------------------------------------------*/
	
	private Font[] getHFFonts(){
		// Indexes 0 to 2 are bold Helvetica at 9, 7 and 5 points, and 3 to 5 use family code 8 at
		// 9, 7 and 4; the headers use 0 and 1, the footer uses 2.
		Font fonts[]=new Font[6];
		fonts[0]=new Font(Font.HELVETICA, 9,Font.BOLD);
		fonts[1]=new Font(Font.HELVETICA, 7,Font.BOLD);
		fonts[2]=new Font(Font.HELVETICA, 5,Font.BOLD);
		fonts[3]=new Font(8, 9);
		fonts[4]=new Font(8, 7);
		fonts[5]=new Font(8, 4);
		return fonts;
	}
/*----------------------------------------------------------------------------------------*/
/*----------------------------------------------------------------------------------------*/
	
	private PdfPCell getNewCell(){
		// Shared starting cell for header and footer: no border, no top padding, 5 points below,
		// vertically centred; callers override what they need.
		PdfPCell c = new PdfPCell();
		c.setBorder(0);
		c.setPaddingTop(0);
		c.setPaddingBottom(5);
		c.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
		return c;
	}
/*----------------------------------------------------------------------------------------*/
/*----------------------------------------------------------------------------------------*/
	
	private PdfPCell getIPNimage(){
		// Any failure reading the property or loading the image is swallowed, and the plain cell
		// is returned so the header still lays out without the logo.
		PdfPCell cell = getNewCell();
		try {            
           	Resources r= Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
			// Fits the logo inside 50 by 50 points while keeping its aspect ratio.
			img.scaleToFit(50, 50);
			img.setGrayFill(.9f);
			img.setAlignment(Image.MIDDLE);
			
			cell.addElement(img);
			cell.setPaddingTop(5);
			cell.setPaddingBottom(0);
		} catch (Exception e) {} 
		return cell;	
	}
/*----------------------------------------------------------------------------------------*/
/*----------------------------------------------------------------------------------------*/
	
	private PdfPCell addText(PdfPCell c,String frase,Font f, int align){
		// Each call appends another paragraph with 5 points before it, so repeated calls on one
		// cell stack lines; the same cell is returned for chaining.
		Paragraph p = new Paragraph(frase,f);
		p.setAlignment(align);
		p.setSpacingBefore(5);
		c.addElement(p);
		return c;
	}
/*----------------------------------------------------------------------------------------*/
/*----------------------------------------------------------------------------------------*/
	
private PdfPTable setHeader(GenericoContaVO infoReporte){
	// Three columns in ratio 1 : 0.05 : 1 over 652 points give two boxes of about 318 points with
	// a gap of about 16 between them.
	RoundRectangle round=new RoundRectangle();
	Font f[]=getHFFonts();
	PdfPTable header = new PdfPTable(3);
	float num[]={1f,.05f,1f};
	try {
		header.setWidths(num);}catch (Exception e){}
		header.setWidthPercentage(100);
		header.setTotalWidth(652f);
	/***************************************************************************NUMERO EXTERNO IZQUIERDO*************************/
		PdfPTable ie = new PdfPTable(2);
		num=new float[]{.2f,.8f};
	try {
		ie.setWidths(num);}catch (Exception e){}
		ie.setWidthPercentage(100);
	/**numero nterno 1**/
		ie.addCell(getIPNimage());
	/**numero nterno 2**/
		PdfPCell cell=getNewCell(); 
		cell=addText(cell,"INSTITUTO POLITÉCNICO NACIONAL",f[0],Paragraph.ALIGN_CENTER);
		cell=addText(cell,"SECRETARÍA DE ADMINISTRACIÓN"+"\n"+
					"DIRECCIÓN DE RECURSOS FINANCIEROS",f[1],Paragraph.ALIGN_CENTER);
		cell=addText(cell,"DIVISIÓN DE CONTABILIDAD",f[1],Paragraph.ALIGN_CENTER);
	ie.addCell(cell);
	 cell=getNewCell();
	 cell.addElement(ie);
	 // The same round event object is attached to both outer boxes of this header.
	 cell.setCellEvent(round);
	header.addCell(cell);
	/**numero externo medio**/
	cell=getNewCell();
	// Empty middle cell that forms the gap between the boxes.
	header.addCell(cell);
	 /*********************************************************************************NUMERO EXTERNO DERECHO*********************/
		 ie = new PdfPTable(1);
		num=new float[]{1f};
	try {
		ie.setWidths(num);}catch (Exception e){}
		ie.setWidthPercentage(100);
	cell=getNewCell();
	cell=addText(cell,"BALANZA DE COMPROBACIÓN",f[0],Paragraph.ALIGN_CENTER);
	ie.addCell(cell);
	
	// Dates are concatenated without a check, so a null date prints as "null"; the level and
	// dependency lines are added only when non-null.
	String date="DEL "+infoReporte.getFechaIni()+" AL "+infoReporte.getFechaFin()+"\n";
	date +=(infoReporte.getNivel()!=null? "NIVEL: "+infoReporte.getNivel()+"\n":"");
	date +=(infoReporte.getDependencia()!=null? "DEPENDENCIA: "+infoReporte.getDependencia()+"\n":"");
	cell=addText(getNewCell(),date,f[1],Paragraph.ALIGN_CENTER);
	ie.addCell(cell);
	
		// The title block is wrapped in an 80/20 table whose second cell is empty, so it fills
		// only the left 80 percent of the right box.
		PdfPTable imageSEP= new PdfPTable(new float[]{.8f,.2f});
		imageSEP.setWidthPercentage(100);
		
		cell=getNewCell();
		cell.setPadding(0);
		cell.addElement(ie);
		imageSEP.addCell(cell);
		imageSEP.addCell(getNewCell());

		
	cell=getNewCell();
    cell.addElement(imageSEP);
    cell.setCellEvent(round);
   header.addCell(cell); 
	return header;
}
/****************************************************************************************************************************************************************/
/*****************************************NUEVA SEC UNIDADES ACADEMICAS*******************************************************************************/
/****************************************************************************************************************************************************************/

private PdfPTable setHeaderDependencia(GenericoContaVO infoReporte){
	// Dependency variant: ratio 1 : 0.15 : 1 over 720 points gives boxes of about 334.9 points and
	// a gap of about 50.2.
	RoundRecLine round=new RoundRecLine();
	Font f[]=getHFFonts();
	PdfPTable header = new PdfPTable(3);
	float num[]={1f,.15f,1f};
	try {
		header.setWidths(num);}catch (Exception e){}
		header.setWidthPercentage(100);
		header.setTotalWidth(720f);
	/***************************************************************************NUMERO EXTERNO IZQUIERDO*************************/
		PdfPTable ie = new PdfPTable(3);
		num=new float[]{.2f,.6f,.2f};
	try {
		ie.setWidths(num);}catch (Exception e){}
		ie.setWidthPercentage(100);
	/**numero nterno 1**/
		ie.addCell(getIPNimage());
	/**numero nterno 2**/
		PdfPCell cell=getNewCell(); 
		// The dependency name follows the fund title on its own line; a null dependency prints as
		// "null".
		cell=addText(cell,"FONDO DE INVESTIGACIÓN CIENTIFICA Y DESARROLLO TECNOLÓGICO DEL INSTITUTO POLITÉCNICO NACIONAL\n"+
				infoReporte.getDependencia()+"\n",f[1],Paragraph.ALIGN_CENTER);
	ie.addCell(cell);
	/**numero nterno 3**/
	cell=getNewCell();
	ie.addCell(cell);
	cell=getNewCell();
	 cell.addElement(ie);
	 cell.setCellEvent(round);
	header.addCell(cell);
	/**numero externo medio**/
		cell=getNewCell();
	header.addCell(cell);
 /*********************************************************************************NUMERO EXTERNO DERECHO*********************/
	 ie = new PdfPTable(1);
	num=new float[]{1f};
	try {
		ie.setWidths(num);}catch (Exception e){}
		ie.setWidthPercentage(100);
	cell=getNewCell();

	cell=addText(cell,"BALANZA DE COMPROBACIÓN A DETALLE",f[0],Paragraph.ALIGN_CENTER);
	ie.addCell(cell);
	// Unlike setHeader, both dates must be non-null here because toUpperCase is called on them.
	String date="DEL "+infoReporte.getFechaIni().toUpperCase()+" AL "+infoReporte.getFechaFin().toUpperCase()+"\n";
	// Only the level line is optional here; the dependency already appears in the left box.
	date +=(infoReporte.getNivel()!=null? "NIVEL: "+infoReporte.getNivel()+"\n":"");
	cell=addText(getNewCell(),date,f[1],Paragraph.ALIGN_CENTER);
	ie.addCell(cell);
		
	cell=getNewCell();
    cell.addElement(ie);
    cell.setCellEvent(round);
   header.addCell(cell); 
	return header;
}
/*----------------------------------------------------------------------------------------------------------------*/
/*----------------------------------------------------------------------------------------------------------------*/
private PdfPTable setFooter(GenericoContaVO infoReporte){
	// Two-row footer block: a first row of five columns and a second row holding the digital
	// string across all five.
	Font f[]=getHFFonts();
	
	/**INFORMACION DE IMPRESION USER Y FECHA**/
	PdfPTable ie = new PdfPTable(5);
	// Widths 1.6 : 4.4 : 1 : 1 : 1 total 9 units: the QR column gets about 17.8 percent, the
	// printer name about 48.9, and each of the last three about 11.1.
	float num[]={1.6f,4.4f,1f,1f,1f};
	try {
		ie.setWidths(num);}catch (Exception e){}
		ie.setWidthPercentage(100);
		
	 // getQRCode returns null for an empty cadena digital or when the image fails, so the image
	 // is scaled and added only when present.
	 Image imgQR=getQRCode(infoReporte.getCadenaDigital());
	 if(imgQR!=null)
	 imgQR.scaleToFit(120f,120f);
	com.lowagie.text.pdf.PdfPCell cell=new com.lowagie.text.pdf.PdfPCell();
	cell.setBorder(0);
	cell.setPaddingTop(5);
	cell.setPaddingBottom(5);
	cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
	// The fixed 82-point height keeps this row the same height whether or not a QR image was
	// produced.
	cell.setFixedHeight(82f);
	if(imgQR!=null)
	cell.addElement(imgQR);
	ie.addCell(cell);

	// Name of who printed, bottom-aligned so it lines up with the date text in the fourth column.
	cell=addText(getNewCell(),infoReporte.getImprimio(),f[2],Paragraph.ALIGN_LEFT);
	cell.setPaddingBottom(2);
	cell.setVerticalAlignment(PdfPCell.ALIGN_BOTTOM);
    ie.addCell(cell);
    
    // A blank paragraph, so the third column holds only space.
    cell=addText(getNewCell()," ",f[2],Paragraph.ALIGN_CENTER);
	cell.setPaddingBottom(2);
	cell.setVerticalAlignment(PdfPCell.ALIGN_BOTTOM);
    ie.addCell(cell);
    
    cell=addText(getNewCell(),"FECHA DE IMPRESIÓN: "+"\n"+infoReporte.getFechaImp(),f[2],Paragraph.ALIGN_CENTER);
	cell.setPaddingBottom(2);
	cell.setVerticalAlignment(PdfPCell.ALIGN_BOTTOM);
    ie.addCell(cell);
    
    // Fifth column left empty, with bottom padding removed.
    cell=getNewCell();
	cell.setPaddingBottom(0);
	cell.setVerticalAlignment(PdfPCell.ALIGN_BOTTOM);
	ie.addCell(cell);

	// A colspan of 5 makes this cell fill a whole second row of the inner table.
	cell=addText(getNewCell(),"CADENA DIGITAL: "+"  "+infoReporte.getCadenaDigital(),f[2],Paragraph.ALIGN_BOTTOM);
	cell.setVerticalAlignment(PdfPCell.ALIGN_BOTTOM);
	cell.setColspan(5);
	
	ie.addCell(cell);
	// A single-column wrapper 720 points wide holding the inner table.
	PdfPTable footer = new PdfPTable(1);
	num =new float[]{1};
	try {
		footer.setWidths(num);}catch (Exception e){}
		footer.setWidthPercentage(100);
		footer.setTotalWidth(720f);
		cell=getNewCell();
		cell.setPaddingBottom(2);
		cell.addElement(ie);
		footer.addCell(cell);
return footer;
}
/*----------------------------------------------------------------------------------------------------------------*/
/*----------------------------------------------------------------------------------------------------------------*/
	
	private void Fuentes(){
	/**Fuente 0*/
		fonts[0]=new Font(Font.HELVETICA,10);
	/**Fuente 1**/	
		fonts[1]=new Font(Font.HELVETICA,9,Font.BOLD);
	/**Fuente 2**/
		fonts[2]=new Font(8,8,Font.BOLD);
	/**Fuente 3**/ 
		fonts[3]=new Font(8,6);
	/**Fuente 4**/	
		fonts[4]=new Font(8,5);
	/**Fuente 5**/	
		fonts[5]=new Font(8,6);
	/**Fuente 6**/	
		fonts[6]=new Font(8,6,Font.BOLD);
	/** Fuente 7*/	
		fonts[7]=new Font(8,6,Font.UNDERLINE);
	/**Fuente 8**/	
		fonts[8]=new Font(8,6,Font.BOLD | Font.UNDERLINE);
	}
/*----------------------------------------------------------------------------------------*/
/*----------------------------------------------------------------------------------------*/

	/**
	 * Setea el numero de pagina.
	 * @param baos el documento lleno.
	 * @param x punto en x
	 * @param y punto en y 
	 */
	
	private void setPageNumbers(ByteArrayOutputStream baos,float x, float y){
		PdfReader reader;
		try {
			reader = new PdfReader(baos.toByteArray());
			ByteArrayOutputStream sellado = new ByteArrayOutputStream();
			PdfStamper stamper = new PdfStamper(reader, sellado);
			// A built-in, non-embedded Helvetica-Bold with the Cp1252 encoding, which includes the
			// accented Á of "PÁGINA".
			BaseFont bf = BaseFont.createFont("Helvetica-Bold", "Cp1252", false);
			// PdfReader numbers pages from 1, so the loop runs from 1 to n inclusive.
			int n = reader.getNumberOfPages();
			for (int i = 1; i <= n; i++) {
				// Over-content is drawn on top of the existing page, so the number is not hidden
				// by the footer.
				PdfContentByte over = stamper.getOverContent(i);
				over.beginText();
				over.setFontAndSize(bf, 5);
				over.setTextMatrix(x, y);
				// With three pages, page 2 gets "PÁGINA 2 DE 3" drawn at (x, y) in 5-point type.
				over.showText("PÁGINA "+i+" DE "+n);
				over.endText();
			}
			// Closing the stamper writes the complete stamped file into sellado, so it must come
			// before the copy back.
			stamper.close();
			// Clears the original bytes and copies the stamped ones into the same stream object
			// that createPdf returns.
			baos.reset();
			sellado.writeTo(baos);
			reader.close();
		} catch (Exception e) {}
	}
/*----------------------------------------------------------------------------------------*/
/*----------------------------------------------------------------------------------------*/
	
private PdfPTable Contenido() throws DocumentException{
	// One column; each outer row of the report becomes one cell holding a whole group.
	PdfPTable tablePrincipal= new PdfPTable(1);	
	 float [] widthsIni={1};
	 float border=.9f;
	 
	// With split-late off, a group row that does not fit starts on the current page and is split,
	// instead of being pushed whole to the next page.
	tablePrincipal.setSplitLate(false);		
	tablePrincipal.setWidthPercentage(100);
	tablePrincipal.setWidths(widthsIni);
	
	// Each outer element is a BalanzaDetVO whose own getTabla holds the detail lines printed in
	// its group.
	Iterator<?> rowsIterator = infoReporte.getTabla(). iterator();
	while (rowsIterator.hasNext()) {
		BalanzaDetVO poliz=(BalanzaDetVO)rowsIterator.next();
		
	PdfPTable table= new PdfPTable(3);
	table.setWidthPercentage(100);
	// Ratio 1 : 0.025 : 2 puts the account texts in about a third of the width and the six amounts
	// in about two thirds, with a thin gap.
	float  []widths ={1f,0.025f,2f};
	table.setWidths(widths);
	
	PdfPCell cellTextos= new PdfPCell();
	PdfPCell cellMontos= new PdfPCell();
	// A new round event per group, attached below to both the text cell and the amount cell.
	RoundCorner round=new RoundCorner();
	
	PdfPTable tableTextos = new PdfPTable(2);
	tableTextos.setWidthPercentage(100);
	float  []widthsTextos ={0.7f,2.5f};
	// Both inner tables declare two header rows, and their rows are built in step so each text row
	// faces its amount row.
	tableTextos.setHeaderRows(2);
	tableTextos.setWidths(widthsTextos);

	
	PdfPTable tableMontos = new PdfPTable(6);
	tableMontos.setWidthPercentage(100);
	float  []widthsMontos ={1f,1f,1f,1f,1f,1f};
	tableMontos.setHeaderRows(2);
	tableMontos.setWidths(widthsMontos);
    
/* *************************************************
 * TITULOS O AGRUPADORES CABECERA
 **************************************************/
	
	PdfPCell cell= new PdfPCell(new Paragraph("",fonts[2]));
	cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	cell.setColspan(2);
	cell.setBorderColor(new GrayColor(border));
	cell.setBackgroundColor(new GrayColor(0.9f));
	tableTextos.addCell(cell);
	cell= new PdfPCell(new Paragraph("SALDOS INICIALES",fonts[2]));
	cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	cell.setColspan(2);
	cell.setBorderColor(new GrayColor(border));
	cell.setBackgroundColor(new GrayColor(0.9f));
	tableMontos.addCell(cell);
	cell= new PdfPCell(new Paragraph("MOVIMIENTOS",fonts[2]));
	cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	cell.setColspan(2);
	cell.setBorderColor(new GrayColor(border));
	cell.setBackgroundColor(new GrayColor(0.9f));
	tableMontos.addCell(cell);
	cell= new PdfPCell(new Paragraph("SALDOS FINALES",fonts[2]));
	cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	cell.setColspan(2);
	cell.setBorderColor(new GrayColor(border));
	cell.setBackgroundColor(new GrayColor(0.9f));
	tableMontos.addCell(cell);
	/**TITULOS DE TABLA TEXTOS Y MONTOS**/
	String []s= new String[]{"Número Cuenta","Nombre","Debe","Haber","Debe","Haber","Debe","Haber"};
	for (int j=0;j<s.length;j++ ){
		cell= new PdfPCell(new Paragraph(s[j],fonts[2]));
		cell.setBorder(0);
		cell.setBackgroundColor(new GrayColor(0.9f));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		if (j<=1){ 
			tableTextos.addCell(cell);
		}
		else{
			tableMontos.addCell(cell);
		}
		
	}
	
Iterator<?> subRows = poliz. getTabla(). iterator();
while (subRows.hasNext()) {
	BalanzaDetVO pol = (BalanzaDetVO) subRows. next();
	// Defaults are font 4 and a 30-point indent; tipo 1 gives 10, tipo 2 gives 15, tipo 3 gives
	// 25, and any other tipo keeps 30. For example, tipo 1 with pkCuenta 7 gets font 4 and indent
	// 10.
	int style=4;
	float pad=30;
	float altoCell=16;
	if(pol.getTipo()==1){
		if (pol.getPkCuenta()==0)
		style=5;
		// Because the inner if has no braces, only the font change depends on pkCuenta 0; this
		// indent applies to every tipo 1 line.
		pad=10;
			}
	if(pol.getTipo()==2){
		pad=15;
			}
	if(pol.getTipo()==3){
		pad=25;
			}
	// Only tipo 1 lines with pkCuenta 0 get a thin gray top rule, and the same test repeats for
	// each of the eight cells so the rule spans the whole line.
	if(pol.getTipo()==1 && pol.getPkCuenta()==0){
	   	cell= new PdfPCell(new Paragraph(pol.getCuenta(),fonts[style]));
 		 cell.setHorizontalAlignment(Element.ALIGN_LEFT);
 		cell.setPaddingLeft(pad);
 		 cell.setBorderColor(new GrayColor(border));
          cell.setBorderWidthTop(0.5f);	
          cell.setBorderWidthBottom(0f);
          cell.setBorderWidthLeft(0f);
          cell.setBorderWidthRight(0f);
	} 
	else{
		 cell= new PdfPCell(new Paragraph(pol.getCuenta(),fonts[style]));
		 cell.setHorizontalAlignment(Element.ALIGN_LEFT);
		 cell.setBorder(0);
		 cell.setPaddingLeft(pad);
	}
	// The same 16-point fixed height in both tables keeps facing text and amount rows aligned;
	// text that needs more room does not get a taller row.
	cell.setFixedHeight(altoCell);
	tableTextos.addCell(cell);
	
	if(pol.getTipo()==1 && pol.getPkCuenta()==0){
	   	 cell= new PdfPCell(new Paragraph(pol.getDescripcion(),fonts[style]));
		 cell.setHorizontalAlignment(Element.ALIGN_LEFT);
		 cell.setBorderColor(new GrayColor(border));
         cell.setBorderWidthTop(0.5f);	
         cell.setBorderWidthBottom(0f);
         cell.setBorderWidthLeft(0f);
         cell.setBorderWidthRight(0f);
	} 
	else{
		 cell= new PdfPCell(new Paragraph(pol.getDescripcion(),fonts[style]));
		 cell.setHorizontalAlignment(Element.ALIGN_LEFT);
		 cell.setBorder(0);
	}
	cell.setFixedHeight(altoCell);
	tableTextos.addCell(cell);

/*  *******************************************************
 *    CREACION DE CELDA Y PARAMETROS DE TABLA DEBE/HABER
 ***************************************************** */
	   cell= new PdfPCell(new Paragraph(pol.getDAnterior(),fonts[style]));
	   cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
	if(pol.getTipo()==1 && pol.getPkCuenta()==0){
		cell.setBorderColor(new GrayColor(border));
        cell.setBorderWidthTop(0.5f);	
        cell.setBorderWidthBottom(0f);
        cell.setBorderWidthLeft(0f);
        cell.setBorderWidthRight(0f);
	} 
	else{
		 cell.setBorder(0);
	}
	cell.setFixedHeight(altoCell);
	 tableMontos.addCell(cell);   
		   
	 cell= new PdfPCell(new Paragraph(pol.getHAnterior(),fonts[style]));
	   cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
	if(pol.getTipo()==1 && pol.getPkCuenta()==0){
		cell.setBorderColor(new GrayColor(border));
        cell.setBorderWidthTop(0.5f);	
        cell.setBorderWidthBottom(0f);
        cell.setBorderWidthLeft(0f);
        cell.setBorderWidthRight(0f);
	} 
	else{
		 cell.setBorder(0);
	}
	cell.setFixedHeight(altoCell);
	 tableMontos.addCell(cell);
	 
	 cell= new PdfPCell(new Paragraph(pol.getDMovimiento(),fonts[style]));
	   cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
	if(pol.getTipo()==1 && pol.getPkCuenta()==0){
		cell.setBorderColor(new GrayColor(border));
        cell.setBorderWidthTop(0.5f);	
        cell.setBorderWidthBottom(0f);
        cell.setBorderWidthLeft(0f);
        cell.setBorderWidthRight(0f);
	} 
	else{
		 cell.setBorder(0);
	}
	cell.setFixedHeight(altoCell);
	 tableMontos.addCell(cell);
	 
		 cell= new PdfPCell(new Paragraph(pol.getHMovimiento(),fonts[style]));
		   cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		if(pol.getTipo()==1 && pol.getPkCuenta()==0){
			cell.setBorderColor(new GrayColor(border));
	        cell.setBorderWidthTop(0.5f);	
	        cell.setBorderWidthBottom(0f);
	        cell.setBorderWidthLeft(0f);
	        cell.setBorderWidthRight(0f);
		} 
		else{
			 cell.setBorder(0);
		}
		cell.setFixedHeight(altoCell);
   tableMontos.addCell(cell);
   
	   cell= new PdfPCell(new Paragraph(pol.getDActual(),fonts[style]));
	   cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
	   if(pol.getTipo()==1 && pol.getPkCuenta()==0){
  			cell.setBorderColor(new GrayColor(border));
            cell.setBorderWidthTop(0.5f);	
            cell.setBorderWidthBottom(0f);
            cell.setBorderWidthLeft(0f);
            cell.setBorderWidthRight(0f);
  	}  else{
  			 cell.setBorder(0);
  		}
 	cell.setFixedHeight(altoCell);
  tableMontos.addCell(cell);
	   
	   cell= new PdfPCell(new Paragraph(pol.getHActual(),fonts[style]));
	   cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
	     if(pol.getTipo()==1 && pol.getPkCuenta()==0){
      			cell.setBorderColor(new GrayColor(border));
                cell.setBorderWidthTop(0.5f);	
                cell.setBorderWidthBottom(0f);
                cell.setBorderWidthLeft(0f);
                cell.setBorderWidthRight(0f);
      	}  else{
      			 cell.setBorder(0);
      		}
        cell.setFixedHeight(altoCell);
     tableMontos.addCell(cell);
}	
/*  *******************************************************
 *    DETALLE TABLA FINAL DE TOTALES
 ***************************************************** */
float altoCell=16;
// The same total object is read for every group, so its row is repeated at the end of each group;
// a null total fails with NullPointerException.
BalanzaDetVO total=(BalanzaDetVO)infoReporte.getTotal();

 	// Spans both text columns so the total row matches the six amount cells beside it.
 	cell= new PdfPCell(new Paragraph("Total",fonts[6]));
 	cell.setHorizontalAlignment(Element.ALIGN_CENTER);
 	cell.setBackgroundColor(new GrayColor(0.9f));
 	cell.setColspan(2);
 	cell.setBorder(0);
 	cell.setFixedHeight(altoCell);
    tableTextos.addCell(cell);
    
    cell= new PdfPCell(new Paragraph(total.getDAnterior(),fonts[6]));
    cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
    cell.setBackgroundColor(new GrayColor(0.9f));
    cell.setBorder(0);
    cell.setFixedHeight(altoCell);
    tableMontos.addCell(cell);
    
    cell= new PdfPCell(new Paragraph(total.getHAnterior(),fonts[6]));
    cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
    cell.setBackgroundColor(new GrayColor(0.9f));
    cell.setBorder(0);
    cell.setFixedHeight(altoCell);
    tableMontos.addCell(cell);
    
    cell= new PdfPCell(new Paragraph(total.getDMovimiento(),fonts[6]));
    cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
    cell.setBackgroundColor(new GrayColor(0.9f));
    cell.setBorder(0);
    cell.setFixedHeight(altoCell);
    tableMontos.addCell(cell);
    
    cell= new PdfPCell(new Paragraph(total.getHMovimiento(),fonts[6]));
    cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
    cell.setBackgroundColor(new GrayColor(0.9f));
    cell.setBorder(0);
    cell.setFixedHeight(altoCell);
    tableMontos.addCell(cell);
    
    cell= new PdfPCell(new Paragraph(total.getDActual(),fonts[6]));
    cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
    cell.setBackgroundColor(new GrayColor(0.9f));
    cell.setBorder(0);
    cell.setFixedHeight(altoCell);
    tableMontos.addCell(cell);
    
    cell= new PdfPCell(new Paragraph(total.getHActual(),fonts[6]));
    cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
    cell.setBorder(0);
    cell.setBackgroundColor(new GrayColor(0.9f));
    cell.setFixedHeight(altoCell);
    tableMontos.addCell(cell);

    
/**************************************************
 * ENCAPSULAMIENTO DE TABLAS DETALLE
 ********************************************************/
cellTextos.setBorder(0);
cellTextos.setPaddingTop(0);
cellTextos.setPaddingBottom(5);
cellTextos.setVerticalAlignment(Element.ALIGN_TOP);

cellMontos.setBorder(0);
cellMontos.setPaddingTop(0);
cellMontos.setPaddingBottom(5);
cellMontos.setVerticalAlignment(Element.ALIGN_TOP);

/*************************************************************************************/
cellTextos.addElement(tableTextos);

cellMontos.addElement(tableMontos);

cellTextos.setCellEvent(round);
cellMontos.setCellEvent(round);

// Empty cell for the narrow middle column between the two boxes.
PdfPCell vacia = new PdfPCell(new Paragraph("",fonts[0]));
vacia.setBorder(0);
/**********************************************************************************/
table.addCell(cellTextos);
table.addCell(vacia);
table.addCell(cellMontos);

PdfPCell cellP1 = new PdfPCell();
cellP1.setPadding(0);
// 60 points of top padding separate each group from the one before it and from the page header.
cellP1.setPaddingTop(60);

cellP1.setBorder(0);

cellP1.addElement(table);
tablePrincipal.addCell(cellP1);

}

// No extra space after the main table, so the content ends at its last group.
tablePrincipal.setSpacingAfter(0f);
return tablePrincipal;
}

	/**
	 * Standalone demo: fills a report with sample data, including tipoHeader 2 and a detail line
	 * of tipo 6, so the dependency header and default style apply, and writes the PDF to a fixed
	 * local path.
	 */
	public static void main(String[] args) throws MalformedURLException, IOException, DocumentException {
		GenericoContaVO balanzaDetVO=new GenericoContaVO();
		int i=0;
		BalanzaDetVO bal=new BalanzaDetVO();
		BalanzaDetVO balVO=new BalanzaDetVO();
		balanzaDetVO.setFechaImp("30/30/20");
		balanzaDetVO.setFechaIni("1 de Enero de 2011");
		balanzaDetVO.setFechaFin("1 de Enero de 2011");
		balanzaDetVO.setFecha("30/25/2011");
		balanzaDetVO.setImprimio("IMPRIMIÓ: Usier");
		balanzaDetVO.setTipoHeader(2);
		balanzaDetVO.setDependencia("02A00 - ESCUELA SUPERIOR DE INGENIERÍA MECÁNICA Y ELÉCTRICA UNIDAD AZCAPOTZALCO");
		balanzaDetVO.setCadenaDigital("improvisando cadena digital");
		BalanzaDetVO balVO2=new BalanzaDetVO();
				balVO2.setPkCuenta(0);
				balVO2.setTipo(6);
				balVO2.setCuenta("P0N000");
				balVO2.setDescripcion("BANCOS TESORERIA");
				balVO2.setDAnterior("10");
				balVO2.setHAnterior("");
				balVO2.setDMovimiento("10");
				balVO2.setHMovimiento("10");
				balVO2.setHActual("20");
				balVO2.setDActual("20");
		for (i=0;i<60;i++) {
			balVO.setTabla(balVO2);
		}
			balanzaDetVO.setTabla(balVO);
		
				bal.setDActual("10");
				bal.setHActual("10");
				bal.setDAnterior("10");
				bal.setHAnterior("10");
				bal.setDMovimiento("10");
				bal.setHMovimiento("10");
		// The totals object shared by every group of the demo.
		balanzaDetVO.setTotal(bal);
			FileOutputStream fos = null;
			fos = new FileOutputStream("C:\\reportes\\BalanzaDetalle.pdf");
		try {
			BalanzaComprobacionDet BalanzaDet =new BalanzaComprobacionDet();
			fos.write(BalanzaDet.createPdf(balanzaDetVO).toByteArray());
			fos.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
	}
	/**
	 * Encodes the digital string as a QR image using BarcodeQRCode with arguments 1 and 1 and no
	 * hints; if building the image throws, the trace is printed and null is returned, which the
	 * footer handles by leaving its cell empty.
	 */
	public static Image getQRCode (String digital) {
	Image img=null;
	if(digital!=""){
		BarcodeQRCode qrcode;
		qrcode = new BarcodeQRCode(digital, 1, 1, null);
		try {
			img = qrcode.getImage();
		} catch (Exception e) {
			e.printStackTrace();
	
		}
		}
		return img;
	}
}
