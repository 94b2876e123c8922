/*
 * Builds a landscape PDF statement of income and expenses from a GenericoContaVO, whose tabla
 * holds EstadoResultadosVO rows of text values. createPdf sizes the page from tipoHoja and puts a
 * single rounded full-width cell into the document; that cell wraps the amounts table that
 * getContent builds. It then closes the document and passes the byte buffer to
 * PageContent.printPageProperties. Along with the buffer it passes a header table, chosen by
 * tipoHeader, and the footer table. The body, header and footer builders all share the cell, text,
 * font and image helpers further down. The order matters: the body is written and the document
 * closed before the finished bytes go out together with the header and footer tables.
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

import edu.ixlavel.secadministracion.contabilidad.objetos.EstadoResultadosVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.GenericoContaVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.util.Iterator;

/**
 * Report builder used through the PdfBuilder contract. It keeps no fields, so each createPdf call
 * builds its tables from scratch.
 */
public class EstadoResultados implements PdfBuilder{

	/**
	 * Returns the whole PDF in memory. filtros must be a GenericoContaVO, or the cast throws
	 * ClassCastException before any document is created.
	 */
	@Override
	public ByteArrayOutputStream createPdf(Object filtros) throws Exception {
		GenericoContaVO infoReporte = (GenericoContaVO)filtros;
		Document document = null;
		
		int tipo = infoReporte.getTipoHoja();
		// A tipoHoja of 0 gives landscape letter and any other value gives landscape legal. Both
		// use 30-point left, right and bottom margins and a 90-point top margin.
		if (tipo==0)
			document = new Document(PageSize.LETTER.rotate(), 30F, 30F, 90F, 30F);
		else
			document = new Document(PageSize.LEGAL.rotate(), 30F, 30F, 90F, 30F);
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			// The writer must be bound to the document before open() so that every later add() is
			// encoded into baos.
			PdfWriter.getInstance(document, baos);
			document.open();

			PageContent.getPageProperties(document);
			
			PdfPTable contenido = null;
			try {
				contenido = new PdfPTable(1);
				RoundCorner round = new RoundCorner();
				
				// One full-width column whose last row is stretched to the bottom of the page. The
				// single body cell therefore fills the page, and its rounded cell event outlines
				// that whole area.
				contenido.setWidths(new float[]{1});	
				contenido.setWidthPercentage(100);
				contenido.setSpacingAfter(0);
				contenido.setSpacingBefore(0);
				contenido.setExtendLastRow(true);
				PdfPCell cell = getNewCell();
				// The nested table from getContent sits inside this cell, so the rounded frame
				// surrounds the full amounts table.
				cell.addElement(getContent(infoReporte));
				cell.setVerticalAlignment(Element.ALIGN_TOP);
				cell.setCellEvent(round);
				contenido.addCell(cell);
				document.add(contenido);
			} catch (Exception ex) {
				throw ex;
			}
			
			// Closing first completes the PDF bytes in baos. printPageProperties then receives the
			// finished buffer instead of a partial one.
			document.close();
			// A tipoHeader of 1 selects the header with the report level and dependency lines. Any
			// other value selects the dependency-title header. Both use the same footer.
			if(infoReporte.getTipoHeader()==1)
				PageContent.printPageProperties(baos, setHeader(infoReporte), setFooter(infoReporte));
			else
				PageContent.printPageProperties(baos, setHeaderDependencia(infoReporte), setFooter(infoReporte));
			
		} catch (Exception e) {
			// On any failure the document is closed before the exception is rethrown to the
			// caller.
			document.close();
			throw e;
		}
		return baos;
	}
	
	/**
	 * Construye la tabla de montos; la primera fila se usa como encabezado
	 * y la primera y ultima fila se sombrean
	 * @param infoReporte
	 * @return PdfPTable
	 */
	private PdfPTable getContent(GenericoContaVO infoReporte){		
		// The column count comes from the first row, which also becomes the table header. An empty
		// tabla makes next() throw NoSuchElementException.
		EstadoResultadosVO resultado = (EstadoResultadosVO)infoReporte.getTabla().iterator().next();
		int tamanio = resultado.getMontos().size();
		
		Font[] fonts = getContentFonts();
		
		PdfPTable contenido = new PdfPTable(tamanio);
		
		float[] widths = new float[tamanio];
		// The first column is three times as wide as each amount column. With the 18 values in
		// main, the total weight is 3 + 17 = 20, so the concept column gets 15% of the width and
		// each amount column gets 5%.
		for(int i=0; i<tamanio; i ++){
			if(i==0)
				widths[i]= 3f;
			else
				widths[i]= 1f;
		}
		
		// Checked exceptions from setWidths are wrapped in a RuntimeException, so this method
		// declares none.
		try{
			contenido.setWidths(widths);
			contenido.setWidthPercentage(100);
			// Marking one header row makes iText repeat the first row at the top of every page
			// when the table breaks across pages.
			contenido.setHeaderRows(1);
			contenido.setSpacingBefore(0);			
			
			// cont counts rows across tabla and cont2 counts cells within the current row. cont2
			// is reset for each new row.
			int cont=0;
			int cont2 =0;
			PdfPCell cell;
			int fontType=3;
			EstadoResultadosVO resultados = null;
			Iterator iter = null;
			
			Iterator dependenciasReporte = infoReporte.getTabla().iterator();
			
			while(dependenciasReporte.hasNext()){
				resultados =(EstadoResultadosVO)dependenciasReporte.next();
				// Rows with tipo 1 use fonts[0], which is bold at size 6. Every other tipo uses
				// fonts[3], which is regular at size 6.
				if(resultados.getTipo()==1)
					fontType=0;
				else
					fontType=3;
				cont2=0;
				iter = resultados.getMontos().iterator();
				while(iter.hasNext()){
					// Row 0 is centred as the title row. In later rows the first value is the
					// concept and is left-aligned, and the remaining values are right-aligned
					// amounts. Every cell gets only a bottom border from setCellBorder.
					if(cont==0)
						cell = addText(setCellBorder(getNewCell(), 0, 0, 0, 2), iter.next().toString(), fonts[fontType], Element.ALIGN_CENTER);
					else if(cont2==0)
						cell = addText(setCellBorder(getNewCell(), 0, 0, 0, 2), iter.next().toString(), fonts[fontType], Element.ALIGN_LEFT);
					else
						cell = addText(setCellBorder(getNewCell(), 0, 0, 0, 2), iter.next().toString(), fonts[fontType], Element.ALIGN_RIGHT);
					
					// The first and last rows are shaded. In main, tabla has 9 rows (the header
					// plus 8), so rows 0 and 8 are filled. If tabla has a single row, that row
					// counts as both.
					if(cont==0 || cont==infoReporte.getTabla().size()-1){
						cell.setGrayFill(0.8f);
					}
					contenido.addCell(cell);
					cont2++;
				}
				cont++;
			}
			
			return contenido;
		}catch(Exception e){ throw new RuntimeException(e); }
	}
	/**
	 * Regres el documento con el estilo del encabezdo de la pagina
	 * @param infoReporte
	 * @return PdfPTable
	 */
	private PdfPTable setHeader(GenericoContaVO infoReporte){
		int tipo = infoReporte.getTipoHoja();
		RoundRectangle round = new RoundRectangle();
		Font[] fonts = getHFFonts();
		
		// The header has three columns: left block, thin spacer and right block, in the ratio 1 :
		// 0.05 : 1.
		PdfPTable header = new PdfPTable(3);
		float[] widths = {1, 0.05f, 1};
		
		try { header.setWidths(widths);} 
		catch (Exception e) { e.printStackTrace();}
		
		header.setWidthPercentage(100);
		
		// Fixes the header width in points. The value 732 equals the letter landscape width of 792
		// minus the two 30-point side margins.
		if(tipo == 0)
			header.setTotalWidth(732);
		else
			header.setTotalWidth(945);
		
		////////////////////////////////////// Left Header /////////////////////////////////		
		PdfPTable innerTable = new PdfPTable(2);
		// The logo gets 20% of the left block and the three institutional text paragraphs get 80%.
		widths = new float[]{0.2f, 0.8f};
		try { innerTable.setWidths(widths);} catch (Exception e) { e.printStackTrace();}
		
		innerTable.setWidthPercentage(100);
		innerTable.addCell(getIPNimage());
		
		PdfPCell cell = getNewCell();
		// Each addText call appends another paragraph to the same cell, so these three calls stack
		// vertically in one cell.
		cell = addText(cell, "INSTITUTO POLIT\u00c9CNICO NACIONAL", fonts[0], Element.ALIGN_CENTER);
		cell = addText(cell, "SECRETAR\u00cdA DE ADMINISTRACI\u00d3N \nDIRECCI\u00d3N DE RECURSOS FINANCIEROS", fonts[1], Element.ALIGN_CENTER);
		cell = addText(cell, "FONDO DE INVESTIGACI\u00d3N CIENT\u00cdFICA \nY DESARROLLO TECNOL\u00d3GICO", fonts[1], Element.ALIGN_CENTER);
		
		innerTable.addCell(cell);
		
		cell = getNewCell();
		cell.addElement(innerTable);
		cell.setCellEvent(round);
		header.addCell(cell);
		
		////////////////////////////////// Content-Header ////////////////////////
		header.addCell(getNewCell());
		
		/////////////////////////////// Rigth Header ///////////////////////////////////
		innerTable = new PdfPTable(1);
		widths = new float[]{1};
		try { innerTable.setWidths(widths);} catch (Exception e) { }
		innerTable.setWidthPercentage(100);
		
		cell = addText(getNewCell(), "ESTADO DE INGRESOS Y EGRESOS" , fonts[1], Element.ALIGN_CENTER);
		innerTable.addCell(cell);
		
		// Only the non-null fields among nivel, dependencia and tituloDet add a line. If all three
		// are null, the cell holds an empty paragraph.
		String info = (infoReporte.getNivel()!=null? "NIVEL: "+infoReporte.getNivel()+"\n":"");
		info += (infoReporte.getDependencia()!=null? "DEPENDENCIA: "+infoReporte.getDependencia()+"\n":"");
		info += (infoReporte.getTituloDet()!=null? infoReporte.getTituloDet()+"\n":"");
		
		cell = addText(getNewCell(), info, fonts[1], Element.ALIGN_CENTER);
		innerTable.addCell(cell);
		
		// Nests the title block beside the second logo at 80/20, so the right block mirrors the
		// left block's logo-and-text layout.
		PdfPTable imageSEP = new PdfPTable(new float[]{0.8f, 0.2f});
		imageSEP.setWidthPercentage(100);
		cell = getNewCell();
		cell.addElement(innerTable);
		imageSEP.addCell(cell);
		imageSEP.addCell(getSEPimage());
		
		cell = getNewCell();
		cell.addElement(imageSEP);
		cell.setCellEvent(round);
		header.addCell(cell);
		
		return header;
	}
	
	/**
	 * Regres el documento con el estilo del encabezdo de la pagina
	 * @param infoReporte
	 * @return PdfPTable
	 */
	private PdfPTable setHeaderDependencia(GenericoContaVO infoReporte){
		int tipo = infoReporte.getTipoHoja();
		RoundRectangle round = new RoundRectangle();
		Font[] fonts = getHFFonts();
		
		PdfPTable header = new PdfPTable(3);
		float[] widths = {1, 0.05f, 1};
		
		try { header.setWidths(widths);} 
		catch (Exception e) { e.printStackTrace();}
		
		header.setWidthPercentage(100);
		
		if(tipo == 0)
			header.setTotalWidth(732);
		else
			header.setTotalWidth(945);
		
		////////////////////////////////////// Left Header /////////////////////////////////		
		PdfPTable innerTable = new PdfPTable(3);
		widths = new float[]{0.2f, 0.6f, 0.2f};
		try { innerTable.setWidths(widths);} catch (Exception e) { e.printStackTrace();}
		
		innerTable.setWidthPercentage(100);
		innerTable.addCell(getIPNimage());
		
		PdfPCell cell = getNewCell();
		cell = addText(cell, "INSTITUTO POLIT\u00c9CNICO NACIONAL", fonts[0], Element.ALIGN_CENTER);
		// The dependency name is concatenated into the text. Unlike in setHeader, no null check is
		// made.
		cell = addText(cell, infoReporte.getDependencia()+"\n", fonts[1], Element.ALIGN_CENTER);
		innerTable.addCell(cell);
		
		cell = getNewCell();
		innerTable.addCell(getSEPimage());
		
		cell = getNewCell();
		cell.addElement(innerTable);
		cell.setCellEvent(round);
		header.addCell(cell);
		
		////////////////////////////////// Content-Header ////////////////////////
		header.addCell(getNewCell());
		
		/////////////////////////////// Rigth Header ///////////////////////////////////
		innerTable = new PdfPTable(1);
		widths = new float[]{1};
		try { innerTable.setWidths(widths);} catch (Exception e) { e.printStackTrace();}
		innerTable.setWidthPercentage(100);
		
		// The right block holds only the report title and, when tituloDet is non-null, the period
		// line.
		cell = addText(getNewCell(), "ESTADO DE INGRESOS Y EGRESOS" , fonts[1], Element.ALIGN_CENTER);
		innerTable.addCell(cell);
		
		String info = infoReporte.getTituloDet()!=null? infoReporte.getTituloDet()+"\n" :"";
		cell = addText(getNewCell(), info, fonts[1], Element.ALIGN_CENTER);
		innerTable.addCell(cell);
		
		cell = getNewCell();
		cell.addElement(innerTable);
		cell.setCellEvent(round);
		header.addCell(cell);
		
		return header;
	}
	
	/**
	 * Regresa el documento con un estilo especial para el pie de pagina
	 * @param infoReporte
	 * @return PdfPTable
	 */
	private PdfPTable setFooter(GenericoContaVO infoReporte){
		int tipo = infoReporte.getTipoHoja();
		RoundRectangle round = new RoundRectangle();
		
		Font[] fonts = getHFFonts();
		
		// The footer row has four columns weighted 3 : 2 : 3 : 1, out of a total of 9. That gives
		// about 33% to consecutivo, 22% to the note, 33% to the print date and 11% to an empty
		// cell.
		PdfPTable innerTable = new PdfPTable(4);
		float[] widths = {3, 2, 3, 1};
		try { innerTable.setWidths(widths);} catch (Exception e) { }
		innerTable.setWidthPercentage(100);
		
		PdfPCell cell = addText(getNewCell(), infoReporte.getConsecutivo(), fonts[2], Element.ALIGN_LEFT);
		cell.setPaddingBottom(2f);
		innerTable.addCell(cell);
		
		cell = addText(getNewCell(), infoReporte.getNota(), fonts[2], Element.ALIGN_CENTER);
		cell.setPaddingBottom(2f);
		innerTable.addCell(cell);
		
		cell = addText(getNewCell(), infoReporte.getFechaImp(), fonts[2], Element.ALIGN_CENTER);
		cell.setPaddingBottom(2f);
		innerTable.addCell(cell);
		
		cell = getNewCell();
		cell.setPaddingBottom(0);
		innerTable.addCell(cell);
		
		PdfPTable footer = new PdfPTable(1);
		widths = new float[]{1};
		try { footer.setWidths(widths);} catch (Exception e) { }
		footer.setWidthPercentage(100);
		
		// These widths are 45 points narrower than the header widths: 732 − 687 = 45 and 945 − 900
		// = 45.
		if(tipo == 0)
			footer.setTotalWidth(687);
		else
			footer.setTotalWidth(900);
		
		cell = getNewCell();
		cell.setPaddingBottom(2);
		cell.addElement(innerTable);
		// The rounded cell event frames the whole four-column footer row as one block.
		cell.setCellEvent(round);
		footer.addCell(cell);	
		
		return footer;
	}
	
	/**
	 * Retorna un arreglo de fuentes, para uso en el contenido del cuerpo
	 * 0: Fuente Titulo Negrita, 6
	 * 1: Fuente Titulo Negrita, 7
	 * 2: Fuente Titulo Negrita, 8
	 * 3: Fuente Normal, 6
	 * 4: Fuente Normal, 6
	 * 5: Fuente Normal, 8
	 * @return Font[]
	 */
	private Font[] getContentFonts(){
		// getContent reads only indexes 0 and 3. Slots are filled by index, so their order in the
		// code does not matter.
		Font fonts[] = new Font[6];
		
		fonts[0] = new Font(Font.BOLD, 6, Font.BOLD);
		fonts[1] = new Font(Font.BOLD, 7, Font.BOLD);
		fonts[2] = new Font(Font.BOLD, 8, Font.BOLD);
		fonts[4] = new Font(8, 6);
		fonts[3] = new Font(8, 6);
		fonts[5] = new Font(8, 8);
		
		return fonts;
	}
	
	/**
	 * Regresa un arreglo de fuentes, para uso especial en el encabezado y pie de pagina
	 * 0: Fuente Titulo Negrita, 9
	 * 1: Fuente Titulo Negrita, 7
	 * 2: Fuente Titulo Negrita, 5
	 * 3: Fuente Normal, 9
	 * 4: Fuente Normal, 7
	 * 5: Fuente Normal, 5
	 * @return Font[]
	 */
	private Font[] getHFFonts(){
		// Index 0 is the institution title, index 1 is the header text, and index 2 is the small
		// footer text.
		Font fonts[] = new Font[6];
		
		fonts[0] = new Font(Font.BOLD, 9, Font.BOLD);
		fonts[1] = new Font(Font.BOLD, 7, Font.BOLD);
		fonts[2] = new Font(Font.BOLD, 5, Font.BOLD);
		fonts[3] = new Font(8, 9);
		fonts[4] = new Font(8, 7);
		fonts[5] = new Font(8, 5);
		
		return fonts;
	}
	
	/**
	 * Regrea un PdfPCell : El cell recibe un estilo especial, es sin borde, 
	 * y margen superior e inferior especiales
	 * @return PdfPCell
	 */
	private PdfPCell getNewCell(){
		// Base cell for every builder: no border, 0 top padding, 5 bottom padding, centred
		// vertically. Callers change padding or borders afterwards as needed.
		PdfPCell cell = new PdfPCell();
		cell.setBorder(Rectangle.NO_BORDER);
		cell.setPaddingTop(0);
		cell.setPaddingBottom(5);
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		
		return cell;
	}
	
	/**
	 * Regresa un PdfCell con la imagen del logo del IPN
	 * @return PdfPCell
	 */
	private PdfPCell getIPNimage(){
		// The logo path is read from the url.img.escudo.ipn resource and scaled to fit inside 50 ×
		// 50 points while keeping its proportions. If anything fails, the exception is swallowed
		// and the plain empty cell is returned, so the header still builds.
		PdfPCell cell = getNewCell();
		try {
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
			img.scaleToFit(50f, 50f);
			img.setGrayFill(0.9f);
			img.setAlignment(Image.MIDDLE);
			
			cell.addElement(img);
			// Padding is changed only after the image has been added. A cell without an image
			// keeps the default padding.
			cell.setPaddingTop(5);
			cell.setPaddingBottom(0);
		}catch(Exception e){ }
		
		return cell;
	}
	
	/**
	 * Regresa un PdfPCell con la imagen del logo de la SEP
	 * @return PdfPCell
	 */
	private PdfPCell getSEPimage(){
		// Same as getIPNimage but reads the url.img.escudo.sep property and applies no gray fill.
		PdfPCell cell = getNewCell();
		
		try {
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
			img.scaleToFit(50f, 50f);
			img.setAlignment(Image.MIDDLE);
			
			cell.addElement(img);
			cell.setPaddingTop(5);
			cell.setPaddingBottom(0);
		}catch(Exception e){ }
		
		return cell;
	}
	
	/**
	 * Regresa un PdfCell con un borde definido, basado en codigos predefinidos , NO_BORDER, LIGHT_GREY, DARK_GREY;
	 * @param PdfPCell cell
	 * @param int left 
	 * @param int right
	 * @param int top
	 * @param int bottom
	 * @return PdfPCell
	 */
	private PdfPCell setCellBorder(PdfPCell cell, int left, int rigth, int top, int bottom){
		// Code 0 gives a zero-width side, code 1 gives 0.6, and any other code gives 1. The colour
		// belongs to the whole cell: it starts at gray 0.95, and any side with a code of 2 or more
		// switches every side to gray 0.8. getContent passes (0, 0, 0, 2), so only a 1-point
		// bottom rule in gray 0.8 shows.
		cell.setBorderColor(new GrayColor(0.95f));
		
		if(left==0)//No Border
			cell.setBorderWidthLeft(0f);
		else if(left==1)// LLight grey
			cell.setBorderWidthLeft(0.6f);
		else{			// Dark grey
			cell.setBorderColor(new GrayColor(0.8f));
			cell.setBorderWidthLeft(1f);
		}
		
		
		if(rigth==0)// No border
			cell.setBorderWidthRight(0f);
		else if(rigth==1)// Light grey
			cell.setBorderWidthRight(0.6f);
		else{			//Dark grey
			cell.setBorderColor(new GrayColor(0.8f));
			cell.setBorderWidthRight(1f);
		}
		
		if(top==0)// No Border
			cell.setBorderWidthTop(0f);
		else if(top==1) // Light grey
			cell.setBorderWidthTop(0.6f);
		else{			//Dark grey
			cell.setBorderColor(new GrayColor(0.8f));
			cell.setBorderWidthTop(1f);
		}
		
		if(bottom==0) // No border
			cell.setBorderWidthBottom(0f);
		else if(bottom==1)//Light grey
			cell.setBorderWidthBottom(0.6f);
		else{			//Dark grey
			cell.setBorderColor(new GrayColor(0.8f));
			cell.setBorderWidthBottom(1f);
		}
		
		return cell;
	}
	
	/**
	 * Regresa un PdfCell, añadiendole un parrafo con el texto pasado como  parametro (text) , utilizando 
	 * la fuente de texto pasada como  (font) y con un alineacion de texto  (int align)
	 * @param PdfPCell
	 * @param text
	 * @param font
	 * @param int align
	 * @return PdfPCell
	 */
	private PdfPCell addText(PdfPCell cell, String text, Font font, int align){
		// Each call appends a new paragraph with 5 points of space before it. The same cell is
		// returned so that calls can be chained.
		Paragraph paragraph = new Paragraph(text, font);
		paragraph.setAlignment(align);
		paragraph.setSpacingBefore(5f);
		
		cell.addElement(paragraph);
		
		return cell;
	}
	
	/**
	 * Sample run: builds legal-size data for the dependency header and writes the PDF to a file
	 * named after the current time in milliseconds.
	 */
	public static void main(String[] args) {
		FileOutputStream fos = null;
		try{
			String uniqueID = String.valueOf(System.currentTimeMillis());
			fos = new FileOutputStream("C:/Respaldo/TODO/C/pdfs/EstadoResultados_"+uniqueID+".pdf");
			EstadoResultados pdf = new EstadoResultados();
			
			GenericoContaVO cont = new GenericoContaVO();
			cont.setConsecutivo("cnrtsdss");
			cont.setFechaImp("04/07/2012");
			cont.setAnio("2012");
			cont.setNota("Nota");
			cont.setDependencia("Dependencia");
			cont.setTipoHeader(2);
			cont.setTipoHoja(1);
			cont.setTituloDet("1\u00b0 de enero al 31 de mayo del 2012");
			
			// The first row has tipo 1 and 18 values, so it fixes 18 columns and, as the header
			// row, is bold, centred and shaded.
			EstadoResultadosVO estado = new EstadoResultadosVO();
			estado.setTipo(1);
			estado.setMontos("CONCEPTO");
			estado.setMontos("ENERO");
			estado.setMontos("FEBRERO");
			estado.setMontos("MARZO");
			estado.setMontos("1\u00b0 TRIMESTRE");
			estado.setMontos("ABRIL");
			estado.setMontos("MAYO");
			estado.setMontos("JUNIO");
			estado.setMontos("2\u00b0 TRIMESTRE");
			estado.setMontos("JULIO");
			estado.setMontos("AGOSTO");
			estado.setMontos("SEPTIEMBRE");
			estado.setMontos("3\u00b0 TRIMESTRE");
			estado.setMontos("OCTUBRE");
			estado.setMontos("NOVIEMBRE");
			estado.setMontos("DICIEMBRE");
			estado.setMontos("4\u00b0 TRIMESTRE");
			estado.setMontos("TOTAL");
			cont.setTabla(estado);
			
			// Rows 1 to 7 have tipo 0 and are regular. Row 8 has tipo 1 and is bold; because it is
			// also the last row of tabla, it is shaded too.
			for(int i =1; i<=8; i++){
				estado = new EstadoResultadosVO();
				if(i!=8)
					estado.setTipo(0);
				else
					estado.setTipo(1);
				estado.setMontos("CONCEPTO");
				estado.setMontos("111,192,883.99");
				estado.setMontos("111,192,883.99");				
				estado.setMontos("111,192,883.99");
				estado.setMontos("111,192,883.99");
				estado.setMontos("111,192,883.99");				
				estado.setMontos("111,192,883.99");
				estado.setMontos("111,192,883.99");
				estado.setMontos("111,192,883.99");				
				estado.setMontos("111,192,883.99");
				estado.setMontos("111,192,883.99");
				estado.setMontos("111,192,883.99");				
				estado.setMontos("111,192,883.99");
				estado.setMontos("111,192,883.99");
				estado.setMontos("111,192,883.99");				
				estado.setMontos("111,192,883.99");
				estado.setMontos("111,192,883.99");
				estado.setMontos("111,192,883.99");		
				cont.setTabla(estado);
			}
			
			
			// createPdf returns the in-memory buffer, and its bytes are copied to the file in one
			// write.
			fos.write(pdf.createPdf(cont).toByteArray());
			fos.close();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
