/*
 * Builds a landscape PDF titled "Balanza de Comprobación" from a GenericoContaVO, with debit and
 * credit columns for opening balances, movements and closing balances. createPdf registers a page
 * event that carries one of two header tables and a footer. It then adds one single-column
 * container holding the account tables from Contenido, an optional continuation from Contenido2,
 * and the signature block from getFirmas. Contenido and Contenido2 share state through the fields:
 * both read infoReporte and the fonts array filled by Fuentes, and Contenido moves trailing rows
 * into tabla2, which createPdf checks and Contenido2 renders together with the totals. After the
 * document is closed, setPageNumbers re-reads the bytes, stamps "Página i de j" on every page and
 * writes the result back into the same stream.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;
import edu.ixlavel.secadministracion.FICDT.pdf.plantillas.RoundRecLine;
import edu.ixlavel.secadministracion.FICDT.pdf.plantillas.RoundCorner;

import com.lowagie.text.Chunk;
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
import com.lowagie.tools.Executable;

import edu.ixlavel.secadministracion.contabilidad.objetos.BalanzaDetVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.GenericoContaVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Implements PdfBuilder through createPdf(Object), which does all the work; the other methods
 * build cells and tables for it and keep no state beyond the three fields below.
 */
public class BalanzaComprobacionDet2013 extends PdfPageEventHelper implements PdfBuilder{

	/**
	 * Rows that Contenido takes out of each account list; createPdf adds the Contenido2 section
	 * only when this list is non-empty, and Contenido2 renders every entry. Nothing in this class
	 * clears it.
	 */
	ArrayList<BalanzaDetVO> tabla2 = new ArrayList<BalanzaDetVO>();
	/**
	 * Replaced by the argument of createPdf before any table is built; Contenido, Contenido2 and
	 * the header and footer builders all read from it.
	 */
	GenericoContaVO infoReporte = new GenericoContaVO();
	/**
	 * Body fonts that Fuentes fills (slots 0 to 8); Contenido and Contenido2 index into it, so
	 * Fuentes must have run first. getFirmas uses its own local array instead.
	 */
	private Font fonts[] = new Font[10];

	/**
	 * Returns the finished PDF bytes; if any step throws, the document is closed and the exception
	 * is rethrown to the caller.
	 */
	@Override
	public ByteArrayOutputStream createPdf(Object object) throws Exception {
		
		// A non-GenericoContaVO argument fails this cast with ClassCastException before the
		// document exists, so nothing needs closing in that case.
		infoReporte = (GenericoContaVO)object;
		// Landscape Letter is 792 x 612 pt; with left 30 and right 40 margins the usable width is
		// 792 - 30 - 40 = 722 pt, which the 720 pt header and footer widths fit inside.
		Document document = new Document(PageSize.LETTER.rotate(), 30,40, 20, 50);
		// Must precede Contenido and Contenido2, which read the fonts field; without it their
		// Paragraphs would get null fonts.
		Fuentes();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		try {
			// The writer streams into baos, which setPageNumbers later rereads and overwrites.
			PdfWriter writer = PdfWriter.getInstance(document, baos);
			
			// Header type 1 uses the two-panel header from setHeader; any other value uses
			// setHeaderDependencia. Both share the same footer.
			if(infoReporte.getTipoHeader()==1){
				writer.setPageEvent(new HeaderFooter(setHeader(infoReporte), setFooter(infoReporte)));
			}else{
				writer.setPageEvent(new HeaderFooter(setHeaderDependencia(infoReporte), setFooter(infoReporte)));
			}
			// The page event is registered before open so that it is in place from the first page
			// on.
			document.open();
			
			
			// One-column wrapper that stacks the account tables, the optional continuation, a
			// spacer and the signatures in that order.
			PdfPTable contenido = new PdfPTable(1);
			RoundCorner round = new RoundCorner();			
			float[] width = {1.0f};
			contenido.setWidths(width);
			contenido.setWidthPercentage(100.0f);
			contenido.setSpacingAfter(0f);
			contenido.setSpacingBefore(0f);
			PdfPCell cell = getNewCell();
			cell.setVerticalAlignment(Element.ALIGN_TOP);
			// Contenido runs here, before the isEmpty test below, because it is what moves rows
			// into tabla2.
			cell.addElement(Contenido());
			contenido.addCell(cell);
			// Only true when Contenido moved a trailing row out of some account list; that moved
			// row and the totals are then printed by Contenido2.
			if(!tabla2.isEmpty()){
				width = new float[]{1f};
				contenido.setWidths(width);
				contenido.setWidthPercentage(100.0f);
				contenido.setSpacingAfter(0f);
				contenido.setSpacingBefore(0f);
				PdfPCell cell2 = getNewCell();
				// Overrides getNewCell's padding on every side (top 0, bottom 5) with 4 pt.
				cell2.setPadding(4.0f);
				cell2.setVerticalAlignment(Element.ALIGN_TOP);
				
				cell2.addElement(Contenido2());
				contenido.addCell(cell2);
			}
	
			// Spacer row: zero borders and no content, so its height comes from getNewCell's 5 pt
			// bottom padding.
			contenido.addCell(setCellBorder(getNewCell(),0,0,0,0));
			cell = getNewCell();
			cell.setVerticalAlignment(Element.ALIGN_TOP);
			cell.addElement(getFirmas(infoReporte));
			// The signature block gets the RoundCorner cell event created above, applied to this
			// cell only.
			cell.setCellEvent(round);
			contenido.addCell(cell);
			
			document.add(contenido);
			// Read before close while the margins are known: right() = 792 - 40 = 752, so x = 709;
			// bottom() = 50, so y = 50 - 12.5 = 37.5, placing the page number inside the bottom
			// margin.
			float x = document.right() - 43;
			float y = document.bottom() - 12.5f;
			// Closing completes the PDF in baos; setPageNumbers needs the complete file to parse
			// it, so this order cannot be swapped.
			document.close();
			setPageNumbers(baos, x, y);
			
		} catch (Exception e) {
			// Logs the failure, closes the document, then rethrows, so callers see the original
			// exception rather than a partial stream.
			System.out.println("Error en la clase BalanzaComprobacionDet :");
			e.printStackTrace();
			
			document.close();
			throw e;
		}
		// By now setPageNumbers has normally replaced the contents with the stamped copy; if
		// stamping failed early, the unnumbered PDF is returned.
		return baos;
	}	
	/**
	 * Firmas de autorizacion por parte de las autoridades de la dependencia seleccionada.
	 * @param infoReporte datos del reporte con la tabla de firmas
	 * @return PdfPTable[0.33f,0.33f,0.33f] => elaboro, superviso, autorizo
	 * */	
	private PdfPTable getFirmas(GenericoContaVO infoReporte){
		 // Local font array from getContentFonts shadows the fonts field; slot 0 is the bold 6 pt
		 // heading, 4 is 7 pt regular, 6 is bold 8 pt.
		 Font fonts[] = getContentFonts();
		 // A single column, so the 0.1 relative width just means the whole table width.
		 PdfPTable contenido = new PdfPTable(new float[]{ 0.1f });
		 try {
			contenido.setWidthPercentage(100);
			// The first row (the gray bar) is a header row and is repeated if this table continues
			// on a new page.
			contenido.setHeaderRows(1);
			// A blank gray-filled bar with only a bottom border; the value 2 for the bottom edge
			// means 1 pt in setCellBorder.
			PdfPCell cell = addText(setCellBorder(getNewCell(),0,0,0,2), "  ",fonts[0],Paragraph.ALIGN_CENTER);cell.setGrayFill(0.8f);
			cell.setVerticalAlignment(Element.ALIGN_LEFT | Element.ALIGN_MIDDLE);
			contenido.addCell(cell);
			// Three equal columns, one per signer; rows are only drawn when all three cells are
			// filled, hence the padding loop after the signers.
			PdfPTable personalFirmas= new PdfPTable(new float[]{.33f,.33f,.33f});
			personalFirmas.setWidthPercentage(100);
			// List order decides each signer's role label: first ELABORÓ, second SUPERVISÓ, third
			// and any later ones AUTORIZÓ.
			Iterator<?> it = infoReporte.getTablaFirmas().iterator();
			int indice = 0; String tipoPersonal="", nombrePersonal="";
			while(it.hasNext()){
				indice++;
				if(indice==1){ tipoPersonal = "ELABORÓ"; } 
				else if(indice==2){ tipoPersonal = "SUPERVISÓ"; }
				else{ tipoPersonal = "AUTORIZÓ"; }
				EmpleadoVO infoFirmas = (EmpleadoVO) it.next();
				// Plain string concatenation, so a null name part appears as the text null in the
				// PDF.
				nombrePersonal = infoFirmas.getNombre()+" "+infoFirmas.getApellidoP()+" "+infoFirmas.getApellidoM();
				PdfPTable personal = new PdfPTable(1);
				personal.setWidthPercentage(100);
				cell = addText( setCellBorder(getNewCell(),0,0,0,0), tipoPersonal, fonts[6],Paragraph.ALIGN_CENTER);
				personal.addCell(cell);
				// 35 pt of empty, borderless space left for the handwritten signature.
				cell = new PdfPCell();cell.setMinimumHeight(35f);cell.setBorder(0);personal.addCell(cell);
		
			      Chunk subra = new Chunk(nombrePersonal);
			      // A 0.2 pt line drawn 8 pt above the baseline, which sits over the 7 pt name and
			      // serves as the signature line.
			      subra.setUnderline(.2f,8f);
			      subra.setFont(fonts[4]);
			      Paragraph titulo = new Paragraph(subra);
			      titulo.setAlignment(Element.ALIGN_CENTER);
			      cell = new PdfPCell( titulo );
			      cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			      cell.setBorder(0);
			      personal.addCell(cell);
				
				// The job title goes under the name, centered in the 7 pt font.
				cell = addText(setCellBorder(getNewCell(),0,0,0,0), infoFirmas.getPuesto(), fonts[4],Paragraph.ALIGN_CENTER);
				personal.addCell(cell);	
				// Zero padding so the nested signer table fills its column.
				cell = getNewCell();cell.setPadding(0f);cell.addElement(personal);
				personalFirmas.addCell(cell);	
			}
			// Fills the last row with empty cells until the count is a multiple of 3; for example
			// 2 signers add 1 empty cell, 3 signers add none, and an empty list adds none and
			// leaves the grid with no rows.
			while(indice%3!=0){ indice++; personalFirmas.addCell(getNewCell()); }
			cell = getNewCell();cell.setPadding(0f);cell.addElement(personalFirmas);
			contenido.addCell(cell);
			} catch (Exception e) { }
		    return contenido;
	}	
	/**
	 * Se establece el borde de una celda.
	 * @param cell PdfPCell
	 * @param left	0:sin borde; 1:0.6f; 2:1f
	 * @param rigth 0:sin borde; 1:0.6f; 2:1f 
	 * @param top 0:sin borde; 1:0.6f; 2:1f 
	 * @param bottom 0:sin borde; 1:0.6f; 2:1f 
	 * @return cell, una celda con bordes
	 * */ 	
	private PdfPCell setCellBorder(PdfPCell cell,int left,int rigth,int top,int bottom){
		// Each edge takes 0 for no border, 1 for 0.6 pt, and any other value for 1 pt; the same
		// cell is changed and returned so calls can be nested inside addText.
		if(left==0)cell.setBorderWidthLeft(0f); else if(left==1)cell.setBorderWidthLeft(.6f); else cell.setBorderWidthLeft(1f);
		if(rigth==0)cell.setBorderWidthRight(0f); else if(rigth==1)cell.setBorderWidthRight(.6f); else cell.setBorderWidthRight(1f);
		if(top==0)cell.setBorderWidthTop(0f); else if(top==1)cell.setBorderWidthTop(.6f); else cell.setBorderWidthTop(1f);
		if(bottom==0)cell.setBorderWidthBottom(0f); else if(bottom==1)cell.setBorderWidthBottom(.6f); else cell.setBorderWidthBottom(1f);
		return cell;
	}
	/**
	 * Establece las fuentes para el cuerpo del documento
	 * @return Font[] fonts
	 * */
	private Font[] getContentFonts(){
		// Builds a new 7-font array on each call: slots 0 to 2 are bold at 6, 7 and 8 pt, slots 3
		// to 5 are regular at 6, 7 and 8 pt, and slot 6 is bold 8 pt.
		Font fonts[] = new Font[7]; 
		fonts[0] = new Font(Font.BOLD, 6f, Font.BOLD);
		fonts[1] = new Font(Font.BOLD, 7f, Font.BOLD);
		fonts[2] = new Font(Font.BOLD, 8f, Font.BOLD);
		fonts[3] = new Font(8, 6f);
		fonts[4] = new Font(8, 7f);
		fonts[5] = new Font(8, 8f);
		fonts[6] = new Font(8, 8f, Font.BOLD);
		return fonts;
	}
	
   /**
	 * Establece las fuentes para el Header y el Footer del documento
	 * @return Font[] fonts
	 * */
	private Font[] getHFFonts(){
		// Header and footer sizes: bold 9, 7 and 5 pt, regular 9, 7 and 4 pt, and bold 8 pt in
		// slot 6; the footer uses slot 2, the headers use slots 0, 1 and 6.
		Font fonts[] = new Font[7]; 
		fonts[0] = new Font(Font.BOLD, 9f, Font.BOLD);
		fonts[1] = new Font(Font.BOLD, 7f, Font.BOLD);
		fonts[2] = new Font(Font.BOLD, 5f, Font.BOLD);
		fonts[3] = new Font(8, 9f);
		fonts[4] = new Font(8, 7f);
		fonts[5] = new Font(8, 4f);
		fonts[6] = new Font(Font.BOLD, 8f, Font.BOLD);
		return fonts;
	}
	/**
	 * Inicia una celda con Bordes en 0
	 * @return cell, una celda sin borde
	 * */
	private PdfPCell getNewCell(){
		// Common starting cell for most of the layout: no border, no top padding, 5 pt bottom
		// padding, vertically centered. Callers override these values where needed.
		PdfPCell cell = new PdfPCell();
		cell.setBorder(0);
		cell.setPaddingTop(0f);
		cell.setPaddingBottom(5f);
		cell.setVerticalAlignment((Element.ALIGN_MIDDLE));
		return cell;
	}
	/**
	 * Retorna una celda con la imagen del IPN
	 * @return cell, una celda con la imagen del IPN
	 * */
	private PdfPCell getIPNimage() {
		PdfPCell cell = getNewCell();
		try {
			// The image location comes from the Resources property named here.
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn2013"));
			// scaleToFit keeps the aspect ratio and shrinks the image to at most 50 x 50 pt.
			img.scaleToFit(50f,50f);
			img.setAlignment(Paragraph.ALIGN_CENTER);
			cell.addElement(img);
			cell.setPaddingTop(5);
			cell.setPaddingBottom(0);
		} catch (Exception e) { }
		return cell;
	}
	/**
	 * Agrega un texto, con su alineación y fuente a una celda
	 * @param PdfPCell cell
	 * @param 	String text
	 * @param 	Font font
	 * @param 	int align
	 * @return cell, que contiene el párrafo
	 * */
	private PdfPCell addText(PdfPCell cell,String text,Font font,int align){
		// Adding elements puts the cell in composite mode, where the paragraph's own alignment
		// decides placement. Repeated calls on one cell stack paragraphs, each with 5 pt spacing
		// before it.
		Paragraph paragraph = new Paragraph(text,font);
		paragraph.setAlignment(align);
		paragraph.setSpacingBefore(5f);
		cell.addElement(paragraph);
		return cell;
	}
	/**
	 * 	Configura el header para el Instituto Polítecnico Nacional
	 * @param 		GenericoContaVO infoReporte
	 * @return 		PdfPTable header, configurada con el escudo del IPN 
	 * */
	private PdfPTable setHeader(GenericoContaVO infoReporte){
		// One RoundRectangle instance serves as the cell event for both side panels of this
		// header.
		RoundRectangle round = new RoundRectangle();
		Font fonts[] = getHFFonts();
		PdfPTable header = new PdfPTable(3);
		// Relative widths of 1 : 0.05 : 1 within the 652 pt total give two panels of about 318 pt
		// each and a gap column of about 16 pt.
		float[] widths = {1.0f,0.05f,1.0f};
		try { header.setWidths(widths);} 
		catch (Exception e) { }
		header.setWidthPercentage(100);
		// A fixed total width of 652 pt, narrower than the 722 pt between the margins.
		header.setTotalWidth(652);
		// Primera columna
		PdfPTable innerTable = new PdfPTable(2);
		// Image column 20%, institutional text 80%.
		widths = new float[]{0.2f,0.8f};
		try { innerTable.setWidths(widths);} 
		catch (Exception e) { }
		innerTable.setWidthPercentage(100);
		innerTable.addCell(getIPNimage());// Primera celda
		// segunda de la primera columna
		PdfPCell cell = getNewCell();
		cell = addText(cell,"INSTITUTO POLITÉCNICO NACIONAL",fonts[0],Paragraph.ALIGN_CENTER);
		// The newline splits this into two centered lines within the same paragraph.
		cell = addText(cell,"SECRETARÍA DE ADMINISTRACIÓN\nDIRECCIÓN DE RECURSOS FINANCIEROS",fonts[1],Paragraph.ALIGN_CENTER);
	    cell = addText(cell,"DIVISIÓN DE CONTABILIDAD",fonts[1],Paragraph.ALIGN_CENTER);
		innerTable.addCell(cell);
		// Se añade a la primera columna
		cell=getNewCell(); cell.addElement(innerTable); 
		cell.setCellEvent(round); header.addCell(cell);
		//  Se inserta una nueva columna vacia
		header.addCell(getNewCell());
		// 2 Tabla dentro de la celda 3
		innerTable = new PdfPTable(1);
		widths = new float[]{1.0f}; 
		try { innerTable.setWidths(widths);} 
		catch (Exception e) { }
		innerTable.setWidthPercentage(100);
		// Agrego el Titulo
		cell = addText(getNewCell(),"Balanza de Comprobación",fonts[0],Paragraph.ALIGN_CENTER); 
		innerTable.addCell(cell);
		// Agrego los datos necesarios
		String info = "del "+infoReporte.getFechaIni()+" al "+infoReporte.getFechaFin()+"\n";
		// The Nivel and Dependencia lines are added only when their values are non-null.
		info+= (infoReporte.getNivel()!=null)?"Nivel: "+infoReporte.getNivel()+"\n":"";
		info+= (infoReporte.getDependencia()!=null)?"Dependencia: "+infoReporte.getDependencia()+"\n":"";
		cell = addText(getNewCell(),info,fonts[1],Paragraph.ALIGN_CENTER); 
		innerTable.addCell(cell);
		
		// Se añade a la 3ra columna 
		// la segunda tabla
		PdfPTable imageSEP= new PdfPTable(new float[]{0.8f,0.2f});
		imageSEP.setWidthPercentage(100);
		cell = getNewCell();cell.setPadding(0);cell.addElement(innerTable);
		imageSEP.addCell(cell);
		imageSEP.addCell(getSEPimage());

		cell = getNewCell();cell.addElement(imageSEP); 
		cell.setCellEvent(round); 
		header.addCell(cell);
		return header;
	}	
	/**
	 * Same pattern as getIPNimage but with a different property and a larger 150 x 150 pt fit; a
	 * load failure again yields an empty cell.
	 */
	private PdfPCell getSEPimage(){
		PdfPCell cell = getNewCell();
		try {
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.sep2013"));
			// scaleToFit shrinks the image to at most 150 x 150 pt, keeping its aspect ratio.
			img.scaleToFit(150f,150f);
			img.setAlignment(Paragraph.ALIGN_CENTER);
			cell.addElement(img);
			cell.setPaddingTop(5);cell.setPaddingBottom(0);
		} catch (Exception e) { 
			}
		 return cell;
	}
	/**
	 * 	Configura el header para una dependencia
	 * @param 		GenericoContaVO infoReporte
	 * @return 		PdfPTable header, configurada con el escudo del IPN 
	 * */
	private PdfPTable setHeaderDependencia(GenericoContaVO infoReporte){
		// A single wrapper cell carries the RoundRecLine event, so the four header columns sit
		// inside one frame.
		RoundRecLine round = new RoundRecLine();
		PdfPCell cell;
		Font fonts[] = getHFFonts();
		PdfPTable header = new PdfPTable(1);
		header.setWidthPercentage(100);
		// 720 pt, the same total width as the footer, within the 722 pt between the margins.
		header.setTotalWidth(720);
		
		// Tabla principal
		PdfPTable innerTable = new PdfPTable(4); 
		// The relative widths sum to 100, so on 720 pt the columns are about 158, 187, 72 and 302
		// pt.
		float[] widths = new float[]{22f,26f,10f,42f}; 
		try { innerTable.setWidths(widths);} 
		catch (Exception e) { }
		innerTable.setWidthPercentage(100);
		
		// Column order is the getSEPimage cell, the institution and dependency text, the
		// getIPNimage cell, then the title block.
		innerTable.addCell( getSEPimage() );
		cell = getNewCell();
		cell = addText(cell,"INSTITUTO POLITÉCNICO NACIONAL",fonts[6],Paragraph.ALIGN_CENTER);
		// Dependencia is concatenated without a null check here, so a null value prints as null.
		cell = addText(cell,infoReporte.getDependencia()+"\n",fonts[1],Paragraph.ALIGN_CENTER);
		innerTable.addCell(cell);		
		innerTable.addCell(getIPNimage());
		
		// Tabla del titulo en la ultima columna
		PdfPTable tituloTabla = new PdfPTable(1);
		tituloTabla.setWidthPercentage(100);
		cell = addText(getNewCell(),"Balanza de Comprobación",fonts[0],Paragraph.ALIGN_CENTER); 
		tituloTabla.addCell(cell);
		String info = "del "+infoReporte.getFechaIni()+" al "+infoReporte.getFechaFin()+"\n";
		// Only the Nivel line is optional; the dependency is already shown in the second column.
		info+= (infoReporte.getNivel()!=null)?"Nivel: "+infoReporte.getNivel()+"\n":"";
		cell = addText(getNewCell(),info,fonts[1],Paragraph.ALIGN_CENTER); 
		tituloTabla.addCell(cell);

		cell = getNewCell(); cell.addElement(tituloTabla);
		innerTable.addCell( cell );

		cell = getNewCell();
		cell.addElement(innerTable); cell.setCellEvent(round); 
		header.addCell(cell);
		return header;
	}
	/**
	 * 	Inicia la configuración del footer de cada página
	 * @param 		GenericoContaVO infoReporte
	 * @return 		PdfPTable footer
	 * */
	private PdfPTable setFooter(GenericoContaVO infoReporte){
		// The footer's single wrapper cell gets its own RoundRectangle cell event.
		RoundRectangle round = new RoundRectangle();
		Font fonts[] = getHFFonts();
		PdfPTable innerTable = new PdfPTable(4);
		// A 6 : 1 : 1 : 1 ratio gives the first column two thirds of the width.
		float[] widths = {6.0f,1.0f,1.0f,1.0f};
		try { innerTable.setWidths(widths); }	
		catch (Exception e) { }
		innerTable.setWidthPercentage(100);
		// Primera columna						
		PdfPCell cell = addText(getNewCell(), infoReporte.getConsecutivo(), fonts[2], Paragraph.ALIGN_LEFT); 
		cell.setPaddingBottom(2);
		innerTable.addCell(cell);
		// Celda 2
		cell = addText(getNewCell(), infoReporte.getNota(), fonts[2], Paragraph.ALIGN_CENTER); 
		cell.setPaddingBottom(2);
		innerTable.addCell(cell);
		// Celda 3
		cell = addText(getNewCell(), infoReporte.getFechaImp(), fonts[2], Paragraph.ALIGN_CENTER);
		cell.setPaddingBottom(2);
		innerTable.addCell(cell);
		//Celda 4
		cell = getNewCell();cell.setPaddingBottom(0);innerTable.addCell(cell);

		PdfPTable footer = new PdfPTable(1);
		widths = new float[]{1};
		try { footer.setWidths(widths); } 
		catch (Exception e) { }
		footer.setWidthPercentage(100);
		// A fixed 720 pt total width, equal to that of the dependency header.
		footer.setTotalWidth(720);
		cell = getNewCell();cell.setPaddingBottom(2);
		cell.addElement(innerTable); cell.setCellEvent(round);
		footer.addCell(cell);
		return (footer);
	}
	/**
	 * Define las fuentes del cuerpo del documento
	 * */
	private void Fuentes(){
		// Fills slots 0 to 8 of the field. Contenido and Contenido2 use slot 0 for the gap cell, 2
		// for the bold 8 pt column titles, 4 (5 pt) and 5 (6 pt) for rows, and 6 (bold 6 pt) for
		// totals.
		fonts[0] = new Font(Font.BOLD, 10f);  
		fonts[1] = new Font(Font.BOLD, 9f, Font.BOLD);
		fonts[2] = new Font(8, 8f, Font.BOLD);
		fonts[3] = new Font(8, 6f);
		fonts[4] = new Font(8, 5f);
		fonts[5] = new Font(8, 6f);
		fonts[6] = new Font(8,6f, Font.BOLD);
		fonts[7] = new Font(8,6f, Font.UNDERLINE);
		fonts[8] = new Font(8,6f, Font.BOLD | Font.UNDERLINE);
	}
	/**
	 * Generador para agregar los números de página
	 * */
	private void setPageNumbers(ByteArrayOutputStream baos,float x,float y){
		try { 
			// Parses the finished PDF from the bytes written so far; this is why createPdf closes
			// the document first.
			PdfReader reader = new PdfReader(baos.toByteArray());       
		 	ByteArrayOutputStream sellado = new ByteArrayOutputStream();
		 	PdfStamper stamper = new PdfStamper(reader, sellado);       
		 	PdfContentByte cb; 					
			// Standard Helvetica Bold with CP1252 encoding, not embedded, so the accented "Página"
			// can be shown.
			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.CP1252, false);
      	 	int j = reader.getNumberOfPages(); 
      	 	int  i = 0;
      	 	// Pages are numbered from 1; j is the total, so the third of five pages reads "Página
      	 	// 3 de 5".
      	 	for (i = 1; i <= j; i++) {            
      	      cb = stamper.getOverContent(i);          
      	      cb.beginText();              
      	    
      	      cb.setFontAndSize(bf, 5);              
      	      // Every page gets the number at the same absolute position computed in createPdf.
      	      cb.setTextMatrix(x ,y);                 
      	      cb.showText("Página " + i + " de " + j);                               
      	      cb.endText();       
      	     }
      	 	// The stamper must be closed before sellado holds a complete PDF to copy.
      	 	stamper.close();       
      	 	// Empties the caller's stream and writes the stamped copy into it, so createPdf
      	 	// returns the numbered version through the same object.
      	 	baos.reset();
      	 	sellado.writeTo(baos);
      	 	reader.close();
		}catch( Exception e ) { }
	}
	/**
	* Tablas con continuación.
	* */
	private PdfPTable Contenido2() throws DocumentException{
		// Builds the continuation section in the same layout as Contenido: one block per entry of
		// infoReporte.getTabla(), each listing every row in tabla2 and then, always, the totals
		// row.
		PdfPTable tablePrincipal = new PdfPTable(1);
		float[] widthsIni = {1f};
		float border = 0.9f;
		// With split-late off, a row that does not fit is split on the current page rather than
		// pushed whole to the next one.
		tablePrincipal.setSplitLate(false);
		tablePrincipal.setWidthPercentage(100f);
		tablePrincipal.setWidths(widthsIni);
		// Each entry only triggers a block here; the rows come from tabla2, not from the entry's
		// own list.
		Iterator<?> jt = infoReporte.getTabla().iterator();
		while (jt.hasNext()){
			BalanzaDetVO poliz = (BalanzaDetVO) jt.next();
			PdfPTable table = new PdfPTable(3);
			table.setWidthPercentage(100f);
			// Account text gets about a third of the width, amounts two thirds, with a thin gap
			// column between them.
			float[] widths = {1.0f, .025f, 2.0f};
			table.setWidths(widths);
			PdfPCell cellTextos = new PdfPCell(), cellMontos = new PdfPCell();
			RoundCorner round = new RoundCorner();
			PdfPCell cell;
			PdfPTable tableTextos = new PdfPTable(2);
			tableTextos.setWidthPercentage(100f);
			// The account number column gets 0.7 of every 3.2 width units, the name 2.5.
			float[] widthsTextos = {0.7f, 2.5f};
			// The first two rows (blank bar plus column titles) are marked as header rows.
			tableTextos.setHeaderRows(2);
			tableTextos.setWidths(widthsTextos);
	
			PdfPTable tableMontos = new PdfPTable(6);
			tableMontos.setWidthPercentage(100f);
			float[] widthsMontos = {1f, 1f, 1f, 1f, 1.f, 1.f};
			tableMontos.setHeaderRows(2);
			tableMontos.setWidths(widthsMontos);
			// A blank gray bar spanning both text columns, keeping the text side's header as tall
			// as the three group headings on the amount side.
			cell = new PdfPCell(new Paragraph("",fonts[2]));		
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setColspan(2);
			cell.setBorderColor(new GrayColor(border) );
			cell.setBackgroundColor(new GrayColor(.9f ));
			tableTextos.addCell(cell);
			cell = new PdfPCell(new Paragraph("SALDOS INICIALES",fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setColspan(2);
			cell.setBorderColor(new GrayColor(border) );
			cell.setBackgroundColor(new GrayColor(.9f ));
			tableMontos.addCell(cell);
			cell = new PdfPCell(new Paragraph("MOVIMIENTOS",fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setColspan(2);
			cell.setBorderColor(new GrayColor(border) );
			cell.setBackgroundColor(new GrayColor(.9f ));
			tableMontos.addCell(cell);
			cell = new PdfPCell(new Paragraph("SALDOS FINALES",fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setColspan(2);
			cell.setBorderColor(new GrayColor(border) );
			cell.setBackgroundColor(new GrayColor(.9f ));
			tableMontos.addCell(cell);
			// The first two titles go to the text table and the remaining six (three Debe/Haber
			// pairs) go to the amount table.
			String[] titulos = {"Número Cuenta","Nombre","Debe","Haber","Debe","Haber","Debe","Haber"};
			for( int i = 0; i< titulos.length ; i++ ) {
				cell = new PdfPCell(new Paragraph(titulos[i],fonts[2]));
				cell.setBorder(0);
				cell.setBackgroundColor(new GrayColor(.9f ));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
				if(i<=1){
					tableTextos.addCell(cell);	
				}
				else{			
				tableMontos.addCell(cell);
				}
			}
			// Rows come from tabla2, filled earlier by Contenido.
			Iterator<BalanzaDetVO> it = tabla2.iterator();
			BalanzaDetVO pol;
			int negrita;
			float altoCell,pad;
			while( it.hasNext() ){
			pol = it.next();
			// Defaults: font slot 4 (5 pt), 30 pt indent and 16 pt fixed row height.
			negrita = 4;
			pad = 30;
			altoCell = 16;
		
			// For tipo 1 the indent is 10 pt whatever pkCuenta is; only the font switches to slot
			// 5 (6 pt) when pkCuenta is 0. Tipo 2 indents 15 pt, tipo 3 indents 25 pt, and any
			// other tipo keeps 30 pt.
			if(pol.getTipo()==1){
				if(pol.getPkCuenta()==0)
					negrita=5;
					pad = 10;	}
			if(pol.getTipo()==2){
				pad = 15;}
			if(pol.getTipo()==3){
				pad = 25;}
				
			// Rows with tipo 1 and pkCuenta 0 get a 0.5 pt light gray top rule and no other
			// borders; every other row is borderless.
			if(pol.getTipo()==1 && pol.getPkCuenta()==0){
				cell = new PdfPCell(new Paragraph(pol.getCuenta(),fonts[negrita]));
				cell.setHorizontalAlignment(Element.ALIGN_LEFT);
				cell.setPaddingLeft(pad);
				cell.setBorderColor(new GrayColor(border) );
				cell.setBorderWidthTop(0.5f);
				cell.setBorderWidthBottom(0f);
				cell.setBorderWidthLeft(0f);
				cell.setBorderWidthRight(0f);
			}	
			else{
				cell = new PdfPCell(new Paragraph(pol.getCuenta(),fonts[negrita]));
				cell.setHorizontalAlignment(Element.ALIGN_LEFT);
				cell.setBorder(0);
				cell.setPaddingLeft(pad);
			}
			// The fixed 16 pt height clips text that would need more lines.
			cell.setFixedHeight(altoCell);
			tableTextos.addCell(cell);
			
			if(pol.getTipo()==1 && pol.getPkCuenta()==0){
				cell = new PdfPCell(new Paragraph(pol.getDescripcion(),fonts[negrita]));
				cell.setHorizontalAlignment(Element.ALIGN_LEFT);
				cell.setBorderColor(new GrayColor(border) );
				cell.setBorderWidthTop(0.5f);
				cell.setBorderWidthBottom(0f);
				cell.setBorderWidthLeft(0f);
				cell.setBorderWidthRight(0f);
			}	
			else{	
				cell = new PdfPCell(new Paragraph(pol.getDescripcion(),fonts[negrita]));
				cell.setHorizontalAlignment(Element.ALIGN_LEFT);
				cell.setBorder(0);
			}
			cell.setFixedHeight(altoCell);
			tableTextos.addCell(cell);
			// The six amount cells follow the same border rule in the order Debe and Haber for the
			// opening balance, the movements and the closing balance.
			cell = new PdfPCell(new Paragraph(pol.getDAnterior(),fonts[negrita]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			if(pol.getTipo()==1 && pol.getPkCuenta()==0){
				cell.setBorderColor(new GrayColor(border) );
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
			
			cell = new PdfPCell(new Paragraph(pol.getHAnterior(),fonts[negrita]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			if(pol.getTipo()==1 && pol.getPkCuenta()==0){
				cell.setBorderColor(new GrayColor(border) );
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
			
			cell = new PdfPCell(new Paragraph(pol.getDMovimiento(),fonts[negrita]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			if(pol.getTipo()==1 && pol.getPkCuenta()==0){
				cell.setBorderColor(new GrayColor(border) );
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
			cell = new PdfPCell(new Paragraph(pol.getHMovimiento(),fonts[negrita]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			if(pol.getTipo()==1 && pol.getPkCuenta()==0){
				cell.setBorderColor(new GrayColor(border) );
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
			
			cell = new PdfPCell(new Paragraph(pol.getDActual(),fonts[negrita]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			if(pol.getTipo()==1 && pol.getPkCuenta()==0){
				cell.setBorderColor(new GrayColor(border) );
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
		
			cell = new PdfPCell(new Paragraph(pol.getHActual(),fonts[negrita]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			if(pol.getTipo()==1 && pol.getPkCuenta()==0){
				cell.setBorderColor(new GrayColor(border) );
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
		
		}
		altoCell = 16;
		// The totals object is cast without a check; if getTotal() returns null, the first getter
		// call throws and createPdf rethrows it.
		BalanzaDetVO total = (BalanzaDetVO) infoReporte.getTotal();
		// The "Total" label spans both text columns so that its row lines up with the six amount
		// cells.
		cell = new PdfPCell(new Paragraph("Total",fonts[6]));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setBackgroundColor(new GrayColor(.9f ));
		cell.setColspan(2);
		cell.setBorder(0);
		cell.setFixedHeight(altoCell);
		tableTextos.addCell(cell);
			
		cell = new PdfPCell(new Paragraph(total.getDAnterior(),fonts[6]));
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.setBackgroundColor(new GrayColor(.9f ));
		cell.setBorder(0);
		cell.setFixedHeight(altoCell);
		tableMontos.addCell(cell);
		
		cell = new PdfPCell(new Paragraph(total.getHAnterior(),fonts[6]));
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.setBackgroundColor(new GrayColor(.9f ));
		cell.setBorder(0);
		cell.setFixedHeight(altoCell);
		tableMontos.addCell(cell);	
			
		cell = new PdfPCell(new Paragraph(total.getDMovimiento(),fonts[6]));
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.setBackgroundColor(new GrayColor(.9f ));
		cell.setBorder(0);
		cell.setFixedHeight(altoCell);
		tableMontos.addCell(cell);
		
		cell = new PdfPCell(new Paragraph(total.getHMovimiento(),fonts[6]));
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.setBackgroundColor(new GrayColor(.9f ));
		cell.setBorder(0);
		cell.setFixedHeight(altoCell);
		tableMontos.addCell(cell);
		
		cell = new PdfPCell(new Paragraph(total.getDActual(),fonts[6]));
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.setBackgroundColor(new GrayColor(.9f ));
		cell.setBorder(0);
		cell.setFixedHeight(altoCell);
		tableMontos.addCell(cell);
	
		cell = new PdfPCell(new Paragraph(total.getHActual(),fonts[6]));
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.setBorder(0);
		cell.setBackgroundColor(new GrayColor(.9f ));
		cell.setFixedHeight(altoCell);
		tableMontos.addCell(cell);
				
			// The two wrapper cells get no border and top alignment; the rounded look comes from
			// the shared RoundCorner event set below.
			cellTextos.setBorder(0);
			cellTextos.setPaddingTop(0f);
			cellTextos.setPaddingBottom(5f);
			cellTextos.setVerticalAlignment((Element.ALIGN_TOP));
			cellMontos.setBorder(0);
			cellMontos.setPaddingTop(0f);
			cellMontos.setPaddingBottom(5f);
			cellMontos.setVerticalAlignment((Element.ALIGN_TOP));
	
			cellTextos.addElement(tableTextos);
			cellMontos.addElement(tableMontos);
	
			cellTextos.setCellEvent(round);
			cellMontos.setCellEvent(round);
			// An empty borderless cell that fills the narrow gap column between the two halves.
			PdfPCell vacia = new PdfPCell(new Paragraph("",fonts[0]));
			vacia.setBorder(0);
	
			table.addCell(cellTextos);
			table.addCell(vacia);
			table.addCell(cellMontos);
			
	
			PdfPCell cellP1 = new PdfPCell();
			cellP1.setPadding(0f);
			// 60 pt of space above each account block.
			cellP1.setPaddingTop(60f);
			cellP1.setBorder(0);
			cellP1.addElement(table);
			tablePrincipal.addCell(cellP1);
	
			}	
			tablePrincipal.setSpacingAfter(0f);
	    	return tablePrincipal;
	}
	/**
	 * Tablas principales; las filas que no caben se pasan a tabla2 para Contenido2.
	 * */
	private PdfPTable Contenido() throws DocumentException{
		
		// Builds one block per entry of infoReporte.getTabla(). It may first move the last row of
		// the entry's list into tabla2 and print the totals only when nothing was moved.
		PdfPTable tablePrincipal = new PdfPTable(1);
		float[] widthsIni = {1f};
		float border = 0.9f;
		tablePrincipal.setSplitLate(false);
		tablePrincipal.setWidthPercentage(100f);
		tablePrincipal.setWidths(widthsIni);
		Iterator<?> jt = infoReporte.getTabla().iterator();
		while (jt.hasNext()){
			BalanzaDetVO poliz = (BalanzaDetVO) jt.next();
			PdfPTable table = new PdfPTable(3);
			table.setWidthPercentage(100f);
			float[] widths = {1.0f, .025f, 2.0f};
			table.setWidths(widths);
			PdfPCell cellTextos = new PdfPCell(), cellMontos = new PdfPCell();
			RoundCorner round = new RoundCorner();
			PdfPCell cell;
			PdfPTable tableTextos = new PdfPTable(2);
			tableTextos.setWidthPercentage(100f);
			float[] widthsTextos = {0.7f, 2.5f};
			tableTextos.setHeaderRows(2);
			tableTextos.setWidths(widthsTextos);
	
			PdfPTable tableMontos = new PdfPTable(6);
			tableMontos.setWidthPercentage(100f);
			float[] widthsMontos = {1f, 1f, 1f, 1f, 1.f, 1.f};
			tableMontos.setHeaderRows(2);
			tableMontos.setWidths(widthsMontos);
			cell = new PdfPCell(new Paragraph("",fonts[2]));		
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setColspan(2);
			cell.setBorderColor(new GrayColor(border) );
			cell.setBackgroundColor(new GrayColor(.9f ));
			tableTextos.addCell(cell);
			cell = new PdfPCell(new Paragraph("SALDOS INICIALES",fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setColspan(2);
			cell.setBorderColor(new GrayColor(border) );
			cell.setBackgroundColor(new GrayColor(.9f ));
			tableMontos.addCell(cell);
			cell = new PdfPCell(new Paragraph("MOVIMIENTOS",fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setColspan(2);
			cell.setBorderColor(new GrayColor(border) );
			cell.setBackgroundColor(new GrayColor(.9f ));
			tableMontos.addCell(cell);
			cell = new PdfPCell(new Paragraph("SALDOS FINALES",fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setColspan(2);
			cell.setBorderColor(new GrayColor(border) );
			cell.setBackgroundColor(new GrayColor(.9f ));
			tableMontos.addCell(cell);
			String[] titulos = {"Número Cuenta","Nombre","Debe","Haber","Debe","Haber","Debe","Haber"};
			for( int i = 0; i< titulos.length ; i++ ) {
				cell = new PdfPCell(new Paragraph(titulos[i],fonts[2]));
				cell.setBorder(0);
				cell.setBackgroundColor(new GrayColor(.9f ));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
				if(i<=1){
					tableTextos.addCell(cell);	
				}
				else{			
				tableMontos.addCell(cell);
				}
			}
			BalanzaDetVO pol;
			int negrita;
			float altoCell,pad;
			// The split works on blocks of 28 rows. For tam = 53: 53 % 28 = 25, so resta = 52 and
			// row 53 moves. For tam = 30: 30 % 28 = 2, resta stays 30 and nothing moves.
			int tam = poliz.getTabla().size();
			int residuo = tam%28;
			int resta = tam;	
			int i2 = 0;
			System.out.println(residuo);
			// && binds tighter than ||, so this reads as (21 <= residuo < 28) or residuo == 0; tam
			// = 56 gives 0, so the last row moves. An empty list gives residuo 0 and resta -1, so
			// no totals row is printed for it.
			if(residuo<28 && residuo>=21 || residuo==0) {
				resta = tam-1;
			}

			// Rows past resta (at most the last one) are appended to tabla2 and removed from the
			// entry's own list through the iterator, which changes the caller's data.
			Iterator<?> it2 = poliz.getTabla().iterator();
			while( it2.hasNext() ){
				pol = (BalanzaDetVO) it2.next();
				i2++;
				if(i2>resta) {
					tabla2.add(pol);
					it2.remove();
				}	
			}
			// Iterates the shortened list; row styling matches Contenido2 exactly.
			Iterator<?> it = poliz.getTabla().iterator();
			
			while( it.hasNext() ){
			pol = (BalanzaDetVO) it.next();
			negrita = 4;
			pad = 30;
			altoCell = 16;
		
			// For tipo 1 the indent is 10 pt whatever pkCuenta is; only the font switches to slot
			// 5 when pkCuenta is 0. Tipo 2 and 3 indent 15 and 25 pt, and other tipos keep 30 pt.
			if(pol.getTipo()==1){
				if(pol.getPkCuenta()==0)
					negrita=5;
					pad = 10;	}
			if(pol.getTipo()==2){
				pad = 15;}
			if(pol.getTipo()==3){
				pad = 25;}
				
			// Rows with tipo 1 and pkCuenta 0 get a 0.5 pt gray top rule; all other rows are
			// borderless.
			if(pol.getTipo()==1 && pol.getPkCuenta()==0){
				cell = new PdfPCell(new Paragraph(pol.getCuenta(),fonts[negrita]));
				cell.setHorizontalAlignment(Element.ALIGN_LEFT);
				cell.setPaddingLeft(pad);
				cell.setBorderColor(new GrayColor(border) );
				cell.setBorderWidthTop(0.5f);
				cell.setBorderWidthBottom(0f);
				cell.setBorderWidthLeft(0f);
				cell.setBorderWidthRight(0f);
			}	
			else{
				cell = new PdfPCell(new Paragraph(pol.getCuenta(),fonts[negrita]));
				cell.setHorizontalAlignment(Element.ALIGN_LEFT);
				cell.setBorder(0);
				cell.setPaddingLeft(pad);
			}
			cell.setFixedHeight(altoCell);
			tableTextos.addCell(cell);
			
			if(pol.getTipo()==1 && pol.getPkCuenta()==0){
				cell = new PdfPCell(new Paragraph(pol.getDescripcion(),fonts[negrita]));
				cell.setHorizontalAlignment(Element.ALIGN_LEFT);
				cell.setBorderColor(new GrayColor(border) );
				cell.setBorderWidthTop(0.5f);
				cell.setBorderWidthBottom(0f);
				cell.setBorderWidthLeft(0f);
				cell.setBorderWidthRight(0f);
			}	
			else{	
				cell = new PdfPCell(new Paragraph(pol.getDescripcion(),fonts[negrita]));
				cell.setHorizontalAlignment(Element.ALIGN_LEFT);
				cell.setBorder(0);
			}
			cell.setFixedHeight(altoCell);
			tableTextos.addCell(cell);
			// Amount cells are right-aligned and follow the same border rule as the text cells.
			cell = new PdfPCell(new Paragraph(pol.getDAnterior(),fonts[negrita]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			if(pol.getTipo()==1 && pol.getPkCuenta()==0){
				cell.setBorderColor(new GrayColor(border) );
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
			
			cell = new PdfPCell(new Paragraph(pol.getHAnterior(),fonts[negrita]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			if(pol.getTipo()==1 && pol.getPkCuenta()==0){
				cell.setBorderColor(new GrayColor(border) );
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
			
			cell = new PdfPCell(new Paragraph(pol.getDMovimiento(),fonts[negrita]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			if(pol.getTipo()==1 && pol.getPkCuenta()==0){
				cell.setBorderColor(new GrayColor(border) );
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
			cell = new PdfPCell(new Paragraph(pol.getHMovimiento(),fonts[negrita]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			if(pol.getTipo()==1 && pol.getPkCuenta()==0){
				cell.setBorderColor(new GrayColor(border) );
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
			
			cell = new PdfPCell(new Paragraph(pol.getDActual(),fonts[negrita]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			if(pol.getTipo()==1 && pol.getPkCuenta()==0){
				cell.setBorderColor(new GrayColor(border) );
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
		
			cell = new PdfPCell(new Paragraph(pol.getHActual(),fonts[negrita]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			if(pol.getTipo()==1 && pol.getPkCuenta()==0){
				cell.setBorderColor(new GrayColor(border) );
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
		
		}
		// Totals are printed here only when no row was moved; otherwise Contenido2 prints them
		// after the moved row.
		if(resta==tam) {
			altoCell = 16;
			// A null totals object makes the getters below throw, which ends in createPdf's
			// rethrow.
			BalanzaDetVO total = (BalanzaDetVO) infoReporte.getTotal();
			cell = new PdfPCell(new Paragraph("Total",fonts[6]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(new GrayColor(.9f ));
			cell.setColspan(2);
			cell.setBorder(0);
			cell.setFixedHeight(altoCell);
			tableTextos.addCell(cell);
				
			cell = new PdfPCell(new Paragraph(total.getDAnterior(),fonts[6]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBackgroundColor(new GrayColor(.9f ));
			cell.setBorder(0);
			cell.setFixedHeight(altoCell);
			tableMontos.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(total.getHAnterior(),fonts[6]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBackgroundColor(new GrayColor(.9f ));
			cell.setBorder(0);
			cell.setFixedHeight(altoCell);
			tableMontos.addCell(cell);	
				
			cell = new PdfPCell(new Paragraph(total.getDMovimiento(),fonts[6]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBackgroundColor(new GrayColor(.9f ));
			cell.setBorder(0);
			cell.setFixedHeight(altoCell);
			tableMontos.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(total.getHMovimiento(),fonts[6]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBackgroundColor(new GrayColor(.9f ));
			cell.setBorder(0);
			cell.setFixedHeight(altoCell);
			tableMontos.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(total.getDActual(),fonts[6]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBackgroundColor(new GrayColor(.9f ));
			cell.setBorder(0);
			cell.setFixedHeight(altoCell);
			tableMontos.addCell(cell);
		
			cell = new PdfPCell(new Paragraph(total.getHActual(),fonts[6]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorder(0);
			cell.setBackgroundColor(new GrayColor(.9f ));
			cell.setFixedHeight(altoCell);
			tableMontos.addCell(cell);
		}	
			// Same wrapper cell settings, cell events and three-column assembly as in Contenido2.
			cellTextos.setBorder(0);
			cellTextos.setPaddingTop(0f);
			cellTextos.setPaddingBottom(5f);
			cellTextos.setVerticalAlignment((Element.ALIGN_TOP));
			cellMontos.setBorder(0);
			cellMontos.setPaddingTop(0f);
			cellMontos.setPaddingBottom(5f);
			cellMontos.setVerticalAlignment((Element.ALIGN_TOP));
	
			cellTextos.addElement(tableTextos);
			cellMontos.addElement(tableMontos);
	
			cellTextos.setCellEvent(round);
			cellMontos.setCellEvent(round);
			PdfPCell vacia = new PdfPCell(new Paragraph("",fonts[0]));
			vacia.setBorder(0);
	
			table.addCell(cellTextos);
			table.addCell(vacia);
			table.addCell(cellMontos);
			
	
			// 60 pt of space above each account block; the wrapper cell has no border.
			PdfPCell cellP1 = new PdfPCell();
			cellP1.setPadding(0f);
			cellP1.setPaddingTop(60f);
			cellP1.setBorder(0);
			cellP1.addElement(table);
			tablePrincipal.addCell(cellP1);
	
			}	
			tablePrincipal.setSpacingAfter(0f);
	    	return tablePrincipal;
}
	
	/**
	 * Datos de prueba
	 * @throws DocumentException 
	 * @throws IOException 
	 * @throws MalformedURLException 
	 * */
	public static void main(String []args) throws MalformedURLException, IOException, DocumentException{
		// Sample run: builds sample report data, generates the PDF and writes it to a local file.
		GenericoContaVO balanzaDetVO = new GenericoContaVO();
		BalanzaDetVO bal= new BalanzaDetVO();
		BalanzaDetVO balVO = new BalanzaDetVO();
		balanzaDetVO.setFechaImp("30/30/20");
		balanzaDetVO.setFechaIni("1 de Enero de 2011");
		balanzaDetVO.setFechaFin("1 de Enero de 2011");
		balanzaDetVO.setFecha("30/25/2011"); 
		balanzaDetVO.setConsecutivo("Imprimió: Usier");
		balanzaDetVO.setDependencia("02A00 - ESCUELA SUPERIOR DE INGENIER\ufffdA MEC\ufffdNICA Y EL\ufffdCTRICA UNIDAD AZCAPOTZALCO");
		// Type 2 selects the dependency header, since only type 1 selects the other one.
		balanzaDetVO.setTipoHeader(2);
		BalanzaDetVO balVO2 = new BalanzaDetVO();
		// Sample rows use tipo 6, which keeps the default 30 pt indent, and pkCuenta 1, which
		// gives the regular borderless style. A new row object is created after each setTabla
		// call.
		for (int i = 0; i < 53; i++) {
				balVO2.setPkCuenta(1); 
				balVO2.setTipo(6);
				balVO2.setCuenta("P0N000");
				balVO2.setDescripcion("4 PRODUCTOS ALIMENTICIOS PARA EL PERSONAL" + i);
				balVO2.setDAnterior("10");
				balVO2.setHAnterior("");
				balVO2.setDMovimiento("4520");
				balVO2.setHMovimiento("10");
				balVO2.setHActual("200000");
				balVO2.setDActual("20");
				balVO.setTabla(balVO2);
				balVO2 = new BalanzaDetVO();

		}			 //almacena los datos de la cuenta
		// The same value for all six totals.
		bal.setDActual("10");bal.setHActual("10"); bal.setDAnterior("10");
		bal.setHAnterior("10");bal.setDMovimiento("10");bal.setHMovimiento("10");  //totales 
		balanzaDetVO.setTotal(bal); 		//asigno los totales 
		balanzaDetVO.setTabla(balVO); 		//añado los datos de la poliza 
		// Three signers, so getFirmas fills exactly one row and adds no padding cells.
		EmpleadoVO emp = new EmpleadoVO();
		emp.setNombre("juan"); emp.setApellidoP("perez");emp.setApellidoM("lopez");
		emp.setPuesto("Desarrollador");
		balanzaDetVO.setTablaFirmas(emp); 
		emp = new EmpleadoVO();
		emp.setNombre("pedro"); emp.setApellidoP("ramirez");emp.setApellidoM("soto");
		emp.setPuesto("Desarrollador");
		balanzaDetVO.setTablaFirmas(emp); 
		emp = new EmpleadoVO();
		emp.setNombre("Luis"); emp.setApellidoP("torres");emp.setApellidoM("vega");
		emp.setPuesto("Desarrollador");
		balanzaDetVO.setTablaFirmas(emp);  //firmas
		FileOutputStream fos = null; 
		fos = new FileOutputStream("C:\\BalanzaDetalle13.pdf");
		try {
				BalanzaComprobacionDet2013 BalanzaDet = new BalanzaComprobacionDet2013();
				// createPdf returns the stream; its bytes are written to the file and the file is
				// closed before it is opened for viewing.
				fos.write(BalanzaDet.createPdf(balanzaDetVO).toByteArray());
				fos.close();
			    Executable.openDocument("C:\\BalanzaDetalle13.pdf");
		   	  } catch (Exception ex) { 
		   		  // Any failure while building or writing the PDF is only printed, not rethrown.
		   		  ex.printStackTrace(); 
		   		  }
	}

	
}
