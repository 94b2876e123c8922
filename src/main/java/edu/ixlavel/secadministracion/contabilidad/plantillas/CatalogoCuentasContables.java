/*
 * Builds a letter-size PDF that lists accounting accounts and returns it as an in-memory byte
 * stream, implementing the PdfBuilder contract. createPdf casts its argument to GenericoContaVO
 * and wraps the account table from getContent in one full-page cell. It then closes the document
 * and passes the bytes, a header table and the setFooter table to PageContent.printPageProperties;
 * getTipoHeader decides whether the header comes from setHeader or setHeaderDependencia. Every
 * table is assembled from getNewCell cells, shaped by setCellBorder and addText, with fonts picked
 * by index from two fixed arrays. No instance state is kept, so each call starts from scratch.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;
import edu.ixlavel.secadministracion.FICDT.pdf.plantillas.RoundCorner;

import com.lowagie.text.Document;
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

import edu.ixlavel.secadministracion.contabilidad.objetos.CuentasContablesVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.GenericoContaVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;

/**
 * Plantilla Catálogo de Cuentas Contables
 * @see PdfBuilder
 */
public class CatalogoCuentasContables implements PdfBuilder{

public CatalogoCuentasContables() {
	
}

@Override
public ByteArrayOutputStream createPdf(Object obj) throws Exception{
	
	// The 90pt top margin leaves room for the header table added afterwards. Letter is 612pt wide,
	// so 612 - 30 - 30 = 552pt of content width, matching the setTotalWidth(552) used by the
	// header and footer.
	Document document = new Document(PageSize.LETTER,30, 30, 90, 30);
	// Any argument that is not a GenericoContaVO fails here with a ClassCastException, before the
	// stream exists.
	GenericoContaVO infoReporte = (GenericoContaVO)obj;
	ByteArrayOutputStream baos = new ByteArrayOutputStream();
	
	try{
		PdfWriter.getInstance(document, baos);
		document.open();
				
		// Runs after open and before any content is added to the document.
		PageContent.getPageProperties(document);
		
		try{
			PdfPTable contenido; 
			RoundCorner round = new RoundCorner();
	
			contenido = new PdfPTable(new float[] {1f});
			contenido.setWidthPercentage(100);
			contenido.setSpacingAfter(0);
			contenido.setSpacingBefore(0);
			// Stretches the single row to the bottom margin, so the framed cell fills the page
			// body even when the account list is short.
			contenido.setExtendLastRow(true);
			PdfPCell cell = getNewCell();
			cell.addElement(getContent(infoReporte));
			cell.setVerticalAlignment(Element.ALIGN_TOP);
			cell.setCellEvent(round);
			contenido.addCell(cell); 
						
			document.add(contenido);
		}catch(Exception e1){
			throw e1;
		}
		// The document must be closed before the header and footer pass, so printPageProperties
		// receives the complete content bytes in baos.
		document.close();
		
		// Encabezado institucional (tipo 1) o encabezado de dependencia
		if(infoReporte.getTipoHeader()==1){
			// Only a header type of exactly 1 selects the institutional header; every other value
			// falls through to the dependency header.
			PageContent.printPageProperties(baos, setHeader(infoReporte), setFooter(infoReporte));
		}else{
			PageContent.printPageProperties(baos, setHeaderDependencia(infoReporte), setFooter(infoReporte));
		}
		
	}catch(Exception e){
		// On any failure the document is closed and the exception rethrown, so callers never
		// receive a partial stream.
		document.close();
		throw e;
	}
		
	return baos;
	
}

/**
 * Construye la tabla con el catálogo de cuentas.
 */
private PdfPTable getContent(GenericoContaVO infoReporte){
	
	Font[] fonts = getContentFonts();
	PdfPCell cell;
	// The 12 columns are: a narrow spacer, year, six code parts (Ctan1 to Ctan6), description,
	// level, last level, and a trailing spacer. Header, body and trailer rows must each add up to
	// exactly 12 columns.
	PdfPTable contenido = new PdfPTable(12); // número de columnas
	contenido.setExtendLastRow(true);
	
	try{
		// Relative widths sum to 14.2, so the description column gets 5/14.2, about 35% of the
		// width, each spacer about 0.7%, and each other column about 7%.
		contenido.setWidths(new float[]{0.1f,1f,1f,1f,1f,1f,1f,1f,5f,1f,1f,0.1f});
		contenido.setWidthPercentage(100);
		// Marks the first row as a header row, so it repeats at the top of every page the table
		// spills onto.
		contenido.setHeaderRows(1);
		contenido.setSpacingBefore(0);	
		
		//HEADER TABLA
		cell = addText(setCellBorder(getNewCell(), 0, 0, 0, 2), "Año", fonts[0], Paragraph.ALIGN_CENTER);
		cell.setGrayFill(0.8f);
		// Spans two columns so the year title also covers the leading spacer column that every
		// body row starts with.
		cell.setColspan(2);
		contenido.addCell(cell);
		cell = addText(setCellBorder(getNewCell(), 0, 0, 0, 2), "Ctan1", fonts[0], Paragraph.ALIGN_CENTER);
		cell.setGrayFill(0.8f);
		contenido.addCell(cell);
		cell = addText(setCellBorder(getNewCell(), 0, 0, 0, 2), "Ctan2", fonts[0], Paragraph.ALIGN_CENTER);
		cell.setGrayFill(0.8f);
		contenido.addCell(cell);
		cell = addText(setCellBorder(getNewCell(), 0, 0, 0, 2), "Ctan3", fonts[0], Paragraph.ALIGN_CENTER);
		cell.setGrayFill(0.8f);
		contenido.addCell(cell);
		cell = addText(setCellBorder(getNewCell(), 0, 0, 0, 2), "Ctan4", fonts[0], Paragraph.ALIGN_CENTER);
		cell.setGrayFill(0.8f);
		contenido.addCell(cell);
		cell = addText(setCellBorder(getNewCell(), 0, 0, 0, 2), "Ctan5", fonts[0], Paragraph.ALIGN_CENTER);
		cell.setGrayFill(0.8f);
		contenido.addCell(cell);
		cell = addText(setCellBorder(getNewCell(), 0, 0, 0, 2), "Ctan6", fonts[0], Paragraph.ALIGN_CENTER);
		cell.setGrayFill(0.8f);
		contenido.addCell(cell);
		cell = addText(setCellBorder(getNewCell(), 0, 0, 0, 2), "Descripción", fonts[0], Paragraph.ALIGN_CENTER);
		cell.setGrayFill(0.8f);
		contenido.addCell(cell);
		cell = addText(setCellBorder(getNewCell(), 0, 0, 0, 2), "Nivel", fonts[0], Paragraph.ALIGN_CENTER);
		cell.setGrayFill(0.8f);
		contenido.addCell(cell);
		cell = addText(setCellBorder(getNewCell(), 0, 0, 0, 2), "Último\nNivel", fonts[0], Paragraph.ALIGN_CENTER);
		cell.setGrayFill(0.8f);
		// Spans the last-level column and the trailing spacer: 2 + 6 + 1 + 1 + 2 = 12 header
		// columns.
		cell.setColspan(2);
		contenido.addCell(cell);
		
		//BODY TABLA - LLENANDO LA TABLA
		int fontType = 3;
		CuentasContablesVO cuenta;
		// Each element of getTabla is cast to CuentasContablesVO, so the list must hold only that
		// type.
		Iterator dependenciasReporte = infoReporte.getTabla().iterator();
		while(dependenciasReporte.hasNext()) {
			cuenta = (CuentasContablesVO)dependenciasReporte.next();
			// Rows whose tipo is 1 use fonts[0] (6pt bold) and stand out; all other rows use
			// fonts[3].
			if( cuenta.getTipo() == 1)
				fontType = 0;
			else
				fontType = 3;
						
			//Columna para dar espacio
			cell = setCellBorder(getNewCell(), 0, 0, 1, 0);
			// Empty spacer cell that keeps the body row aligned with the two-column year header.
			contenido.addCell(cell);
			
			cell = addText(setCellBorder(getNewCell(), 0, 0, 1, 0), cuenta.getAnio(), fonts[fontType], Paragraph.ALIGN_CENTER);
			contenido.addCell(cell);
			cell = addText(setCellBorder(getNewCell(), 0, 0, 1, 0), cuenta.getCtan1(), fonts[fontType], Paragraph.ALIGN_CENTER);
			contenido.addCell(cell);
			cell = addText(setCellBorder(getNewCell(), 0, 0, 1, 0), cuenta.getCtan2(), fonts[fontType], Paragraph.ALIGN_CENTER);
			contenido.addCell(cell);
			cell = addText(setCellBorder(getNewCell(), 0, 0, 1, 0), cuenta.getCtan3(), fonts[fontType], Paragraph.ALIGN_CENTER);
			contenido.addCell(cell);
			cell = addText(setCellBorder(getNewCell(), 0, 0, 1, 0), cuenta.getCtan4(), fonts[fontType], Paragraph.ALIGN_CENTER);
			contenido.addCell(cell);
			cell = addText(setCellBorder(getNewCell(), 0, 0, 1, 0), cuenta.getCtan5(), fonts[fontType], Paragraph.ALIGN_CENTER);
			contenido.addCell(cell);
			// Only Ctan6 gets a right border, drawing a rule between the six code columns and the
			// description.
			cell = addText(setCellBorder(getNewCell(), 0, 1, 1, 0), cuenta.getCtan6(), fonts[fontType], Paragraph.ALIGN_CENTER);
			contenido.addCell(cell);
			cell = addText(setCellBorder(getNewCell(), 0, 0, 1, 0), cuenta.getDescripcion(), fonts[fontType], Paragraph.ALIGN_JUSTIFIED);
			contenido.addCell(cell);
			cell = addText(setCellBorder(getNewCell(), 0, 0, 1, 0), cuenta.getNivel(), fonts[fontType], Paragraph.ALIGN_CENTER);
			contenido.addCell(cell);
			cell = addText(setCellBorder(getNewCell(), 0, 0, 1, 0), cuenta.getUltimoNivel(), fonts[fontType], Paragraph.ALIGN_CENTER);
			contenido.addCell(cell);
			
			cell = setCellBorder(getNewCell(), 0, 0, 1, 0);
			contenido.addCell(cell);
		}
				
		//TRAILER TABLA
		cell = setCellBorder(getNewCell(), 0, 1, 1, 0);
		// Eight columns cover spacer, year and Ctan1 to Ctan6, so the trailer's right border lines
		// up with the Ctan6 rule in the body rows; the remaining 4 columns close the row at 12.
		cell.setColspan(8);
		contenido.addCell(cell);
		cell = setCellBorder(getNewCell(), 0, 0, 1, 0);
		cell.setColspan(4);
		contenido.addCell(cell);	
		
	}catch(Exception e){
		
		// setWidths throws a checked exception on a count mismatch; it is rethrown unchecked so
		// getContent needs no throws clause.
		throw new RuntimeException(e);
	}
	return contenido;
}

/**
 * Encabezado institucional del reporte.
 */
private PdfPTable setHeader(GenericoContaVO infoReporte){

	// One RoundRectangle event object is attached to both framed halves of the header.
	RoundRectangle round = new RoundRectangle();
	PdfPCell cellH;
	Font[] fonts = getHFFonts();
	PdfPTable header = new PdfPTable(3);
	// Total relative width 2.05 on 552pt gives each framed half about 269pt and the empty middle
	// gap about 13.5pt.
	float[] widths = new float[] {1.0f , 0.05f, 1.0f};
	
	try{
		header.setWidths(widths);
	}catch(Exception e){}
	
	header.setWidthPercentage(100);
	header.setTotalWidth(552.0f);
	
	PdfPTable innerTable = new PdfPTable(2);
	widths = new float[] { 0.2f, 0.8f};
	try{innerTable.setWidths(widths);}catch(Exception e){}
	innerTable.setWidthPercentage(100);
	// The logo occupies the 20% left column of the inner table, and the three institution lines go
	// in the 80% right column.
	innerTable.addCell(getIPNimage());
	cellH = getNewCell();	
	
	// Consecutive addText calls stack paragraphs in the same cell: a 9pt bold title followed by
	// two 7pt bold lines.
	cellH = addText(cellH, "INSTITUTO POLITÉCNICO NACIONAL", fonts[0], Paragraph.ALIGN_CENTER);
	cellH = addText(cellH,"SECRETARÍA DE ADMINISTRACIÓN\nDIRECCIÓN DE RECURSOS FINANCIEROS",fonts[1],Paragraph.ALIGN_CENTER);
	cellH = addText(cellH, "DIVISIÓN DE CONTABILIDAD", fonts[1],Paragraph.ALIGN_CENTER);
	innerTable.addCell(cellH);	
	cellH = getNewCell();
	cellH.addElement(innerTable);
	cellH.setCellEvent(round);
	header.addCell(cellH);
	
	
	header.addCell(getNewCell());
	
	innerTable = new PdfPTable(1);
	widths = new float[] { 1f};
	try{innerTable.setWidths(widths);}catch(Exception e){}
	innerTable.setWidthPercentage(100);
	
	cellH = addText(getNewCell(), "CATÁLOGO DE CUENTAS CONTABLES", fonts[1],Paragraph.ALIGN_CENTER);
	innerTable.addCell(cellH);
		
	// Null level or dependency lines are omitted. With both present the text is "NIVEL: n", then
	// "DEPENDENCIA: d", then "AÑO:" followed by the year, one per line.
	String info = (infoReporte.getNivel()!=null?"NIVEL: "+infoReporte.getNivel()+"\n":"");
	info += (infoReporte.getDependencia()!=null?"DEPENDENCIA: "+infoReporte.getDependencia()+"\n":"");
	info += "AÑO:"+infoReporte.getAnio();
	cellH = addText(getNewCell(), info, fonts[1],Paragraph.ALIGN_CENTER);
	innerTable.addCell(cellH);
	
	// Title and info take 80% on the left, and the second logo sits in the remaining 20% on the
	// right.
	PdfPTable imageSEP = new PdfPTable(new float[]{0.8f,0.2f});
	imageSEP.setWidthPercentage(100);
	
	cellH = getNewCell();
	cellH.addElement(innerTable);
	imageSEP.addCell(cellH);
	imageSEP.addCell(getSEPimage());
	cellH = getNewCell();
	cellH.addElement(imageSEP);
	cellH.setCellEvent(round);
	header.addCell(cellH);
	
	return header;

}

/**
 * Encabezado con el nombre de la dependencia.
 */
private PdfPTable setHeaderDependencia(GenericoContaVO infoReporte){

	RoundRectangle round = new RoundRectangle();
	PdfPCell cellH;
	Font[] fonts = getHFFonts();
	PdfPTable header = new PdfPTable(3);
	float[] widths = new float[] {1.0f , 0.05f, 1.0f};
	
	try{
		header.setWidths(widths);
	}catch(Exception e){}
	
	header.setWidthPercentage(100);
	header.setTotalWidth(552.0f);
	
	// The dependency name sits in the middle 60% of this row, with a logo in each 20% side column.
	PdfPTable innerTable = new PdfPTable(3);
	widths = new float[] { 0.2f, 0.6f, 0.2f};
	try{innerTable.setWidths(widths);}catch(Exception e){}
	innerTable.setWidthPercentage(100);
	innerTable.addCell(getIPNimage());
	cellH = getNewCell();	
	
	cellH = addText(cellH, infoReporte.getDependencia()+"\n", fonts[1], Paragraph.ALIGN_CENTER);
	innerTable.addCell(cellH);
	innerTable.addCell(getSEPimage());
	cellH = getNewCell();
	cellH.addElement(innerTable);
	cellH.setCellEvent(round);
	header.addCell(cellH);
	
	
	header.addCell(getNewCell());
	
	innerTable = new PdfPTable(1);
	widths = new float[] { 1f};
	try{innerTable.setWidths(widths);}catch(Exception e){}
	innerTable.setWidthPercentage(100);
	
	cellH = addText(getNewCell(), "CATÁLOGO DE CUENTAS CONTABLES", fonts[1],Paragraph.ALIGN_CENTER);
	innerTable.addCell(cellH);
		
	// Unlike setHeader, the dependency is not repeated here because it already appears in the left
	// half.
	String info = (infoReporte.getNivel()!=null?"NIVEL: "+infoReporte.getNivel()+"\n":"");
	info += "AÑO: "+infoReporte.getAnio();
	cellH = addText(getNewCell(), info, fonts[1],Paragraph.ALIGN_CENTER);
	innerTable.addCell(cellH);
	
	cellH = getNewCell();
	cellH.addElement(innerTable);
	cellH.setCellEvent(round);
	header.addCell(cellH);
	
	return header;
}

/**
 * Pie de página del reporte.
 */
private PdfPTable setFooter(GenericoContaVO infoReporte){
	
	RoundRectangle round = new RoundRectangle();
	PdfPCell cellH;
	Font[] fonts = getHFFonts();
	
	// Four columns hold consecutive, note and print date in 5pt bold; the last 1/9-width cell
	// stays empty.
	PdfPTable innerTable = new PdfPTable(4);
	float[] widths = new float[] {3f, 2f, 3f, 1f};
	try{innerTable.setWidths(widths);}catch(Exception e){}
	innerTable.setWidthPercentage(100);
	
	cellH = addText(getNewCell(), infoReporte.getConsecutivo(), fonts[2],Paragraph.ALIGN_LEFT);
	cellH.setPaddingBottom(2f);
	innerTable.addCell(cellH);
	
	cellH = addText(getNewCell(), infoReporte.getNota(), fonts[2],Paragraph.ALIGN_CENTER);
	cellH.setPaddingBottom(2f);
	innerTable.addCell(cellH);
	
	cellH = addText(getNewCell(), infoReporte.getFechaImp(), fonts[2],Paragraph.ALIGN_CENTER);
	cellH.setPaddingBottom(2f);
	innerTable.addCell(cellH);
	cellH = getNewCell();
	cellH.setPaddingBottom(0f);
	innerTable.addCell(cellH);
	
	PdfPTable footer = new PdfPTable(1);
	widths = new float[] {1f};
	try{footer.setWidths(widths);}catch(Exception e){}
	footer.setWidthPercentage(100);
	footer.setTotalWidth(552.0f);
	cellH = getNewCell();
	cellH.setPaddingBottom(2f);
	cellH.addElement(innerTable);
	cellH.setCellEvent(round);
	footer.addCell(cellH);
	
	return footer;

}


/**
 * Index 0 is used for the table header and tipo 1 rows, and index 3 for other rows; the same font
 * constructor also fills the other unused slots.
 */
private Font[] getContentFonts(){
	Font[] fonts = new Font[6];
	
	fonts[0] = new Font(Font.HELVETICA, 6f, Font.BOLD);
	fonts[1] = new Font(Font.HELVETICA, 7f, Font.BOLD);
	fonts[2] = new Font(Font.HELVETICA, 8f, Font.BOLD);	
	fonts[4] = new Font(8, 6f);
	fonts[3] =  new Font(8, 6f);	
	fonts[5] = new Font(8, 8f);
	
	return fonts;
}

/**
 * Index 0 is the 9pt institution title, index 1 the 7pt header text, and index 2 the 5pt footer
 * text.
 */
private Font[] getHFFonts(){

	Font[] fonts = new Font[6];
	fonts[0] = new Font(Font.HELVETICA, 9f, Font.BOLD);
	fonts[1] = new Font(Font.HELVETICA, 7f, Font.BOLD);
	fonts[2] = new Font(Font.HELVETICA, 5f, Font.BOLD);	
	fonts[3] = new Font(8, 9f);
	fonts[4] = new Font(8, 7f);	
	fonts[5] = new Font(8, 5f);
	
	return fonts;
}

/**
 * Base cell for every table: no border, no top padding, 5pt bottom padding, vertically centered.
 * Borders are added later only through setCellBorder.
 */
private PdfPCell getNewCell(){
	PdfPCell cell = new PdfPCell();
	cell.setBorder(Rectangle.NO_BORDER);
	cell.setPaddingTop(0);
	cell.setPaddingBottom(5);
	cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
	return cell;
}

/**
 * Loads the logo from the path stored under the resource key. If loading throws, the padded empty
 * cell is returned and the header still builds.
 */
private PdfPCell getIPNimage(){
	PdfPCell cellH = getNewCell();
	
		try{
			Resources r = Resources.getInstance();
			//Instancia de la imagen
			Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
			// scaleToFit keeps the aspect ratio within a 50 by 50pt box.
			img.scaleToFit(50f, 50f);
			img.setGrayFill(0.9f);
			img.setAlignment(Image.ALIGN_CENTER);
			cellH.addElement(img);
			cellH.setPaddingTop(5);
			cellH.setPaddingBottom(0);
			
		}catch(Exception e){

		}


	return cellH;
}

private PdfPCell getSEPimage(){
	PdfPCell cellH = getNewCell();
	
		try{
			Resources r = Resources.getInstance();
			//Instancia de la imagen
			Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
			img.scaleToFit(50f, 50f);
			img.setAlignment(Image.ALIGN_CENTER);
			cellH.addElement(img);
			cellH.setPaddingTop(5);
			cellH.setPaddingBottom(0);
			
		}catch(Exception e){

		}


	return cellH;
}

/**
 * Each side code means 0 = no border, 1 = 0.6pt, and anything else = 1pt. Border color is set once
 * for the whole cell, so any side coded above 1 turns every border of that cell to gray 0.80. For
 * example, (0, 0, 0, 2) on the table header cells yields only a 1pt bottom rule in gray 0.80.
 */
private PdfPCell setCellBorder(PdfPCell cell, int left, int rigth, int top, int bottom){
	
	cell.setBorderColor(new GrayColor(0.95f));
	
	if(left == 0){
		cell.setBorderWidthLeft(0);
	}else if(left == 1){
		cell.setBorderWidthLeft(0.6f);
	}else{
		cell.setBorderColor(new GrayColor(0.80F));
		cell.setBorderWidthLeft(1f);
	}
		
	if(rigth == 0){
		cell.setBorderWidthRight(0);
	}else if(rigth == 1){
		cell.setBorderWidthRight(0.6f);
	}else{
		cell.setBorderColor(new GrayColor(0.80F));
		cell.setBorderWidthRight(1f);
	}
	if(top == 0){
		cell.setBorderWidthTop(0);
	}else if(top == 1){
		cell.setBorderWidthTop(0.6f);
	}else{
		cell.setBorderColor(new GrayColor(0.80F));
		cell.setBorderWidthTop(1f);
	}
	if(bottom == 0){
		cell.setBorderWidthBottom(0);
	}else if(bottom == 1){
		cell.setBorderWidthBottom(0.6f);
	}else{
		cell.setBorderColor(new GrayColor(0.80F));
		cell.setBorderWidthBottom(1f);
	}
	
	return cell;
	
}

/**
 * Appends rather than replaces, so calling it repeatedly on one cell stacks paragraphs. Each
 * paragraph gets 5pt spacing before it.
 */
private PdfPCell addText(PdfPCell cell, String text, Font font, int align){
	
	Paragraph paragraph = new Paragraph(text, font);
	paragraph.setAlignment(align);
	paragraph.setSpacingBefore(5);
	cell.addElement(paragraph);
	return cell;
}


}
