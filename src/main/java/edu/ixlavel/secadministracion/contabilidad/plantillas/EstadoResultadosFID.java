/*
 * Builds a landscape PDF income and expense statement from a GenericoContaVO whose table holds
 * EstadoResultadosVO rows, each a list of cell strings. createPdf chooses letter or legal size
 * from the sheet type and adds a single framed cell that wraps the grid built by getContent. It
 * then closes the document and passes the finished bytes to PageContent.printPageProperties,
 * together with a footer and one of two header layouts chosen by the header type. The header and
 * footer builders nest small fixed-ratio tables, using getNewCell, addText and the two crest image
 * helpers. The first row of the table sets the column count, so every row should carry that many
 * values.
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
 * Holds no fields, so each createPdf call builds its own Document and stream.
 */
public class EstadoResultadosFID implements PdfBuilder{

	@Override
	public ByteArrayOutputStream createPdf(Object object) throws Exception {
		// The cast sits outside any try, so a non-GenericoContaVO argument fails straight to the
		// caller with a ClassCastException.
		GenericoContaVO infoReporte = (GenericoContaVO)object;
		Document document = null;
		
		// Sheet type 0 gives rotated letter and any other value gives rotated legal; the 90-point
		// top margin is three times the other margins.
		int tipo = infoReporte.getTipoHoja();
		if(tipo == 0)
			document = new Document(PageSize.LETTER.rotate(),30,30,90,30); //carta
		else
			document = new Document(PageSize.LEGAL.rotate(),30,30,90,30); //oficio
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		Exception errorContenido = null;
		try 
		{
			// The writer must be bound to baos before open(), since only content added while a
			// writer listens is written out.
			PdfWriter.getInstance(document, baos);
			document.open();
			
			PageContent.getPageProperties(document);

			// This inner try keeps a body error instead of leaving at once, so the document is
			// still closed and the header and footer still run before the error is rethrown below.
			try 
			{
				// A single-column wrapper lets the RoundCorner cell event act on one cell holding
				// the whole grid. setExtendLastRow(true) stretches that cell down to the bottom of
				// the page.
				PdfPTable contenido = new PdfPTable(1);
				RoundCorner round = new RoundCorner();
				
				contenido.setWidths(new float[] { 1 });
				contenido.setWidthPercentage(100);
				contenido.setSpacingAfter(0);
				contenido.setSpacingBefore(0);
				contenido.setExtendLastRow(true);
				PdfPCell cell = getNewCell();
				cell.addElement(getContent(infoReporte));
				cell.setVerticalAlignment(Element.ALIGN_TOP);
				cell.setCellEvent(round);
				contenido.addCell(cell);
				document.add(contenido);
			}
			catch (Exception e) { errorContenido = e; }
			
			// Must come before printPageProperties, because the PDF bytes in baos are complete
			// only once the document is closed.
			document.close();
			
			// Header type 1 selects setHeader and any other value selects setHeaderDependencia;
			// both cases use the same footer.
			if(infoReporte.getTipoHeader() == 1)
				PageContent.printPageProperties(baos, setHeader(infoReporte), setFooter(infoReporte));
			else
				PageContent.printPageProperties(baos, setHeaderDependencia(infoReporte), setFooter(infoReporte));
		}
		catch (Exception e) 
		{
			// Errors from opening, writing or stamping end here: the document is closed and the
			// error is not rethrown.
			document.close();
		}
		// An error while building the body is thrown to the caller. Any other caught error still
		// returns baos, and it may hold an incomplete PDF or none at all.
		if(errorContenido != null)
			throw errorContenido;
		return baos;
	}
	
	private PdfPTable getContent(GenericoContaVO infoReporte)
	{
		// The first row is the heading row, and its value count fixes the column count for the
		// whole grid. An empty table throws NoSuchElementException here; createPdf's inner catch
		// keeps it and rethrows it.
		EstadoResultadosVO resultado = (EstadoResultadosVO) infoReporte.getTabla().iterator().next();
		
		int tamanio = resultado.getMontos().size();
		Font fonts[] = getContentFonts();
		
		PdfPTable contenido = new PdfPTable(tamanio);
		float[] widths = new float[tamanio];
		
		// The first column weighs 3 and every other column weighs 1. With 18 columns the weights
		// total 20, so the first column gets 15% of the width and each of the others gets 5%.
		for(int i = 0;i<tamanio;i++)
		{
			if(i == 0)
				widths[i] = (float)3; 
			else
				widths[i] = (float)1;
		}
		
		try
		{
			contenido.setWidths(widths);
			contenido.setWidthPercentage(100);
			// The first row is repeated at the top of every page the grid runs onto.
			contenido.setHeaderRows(1);
			contenido.setSpacingBefore(0);
			
			int cont=0;
			int cont2=0;
			// Rows with tipo 1 use fonts[0] (Helvetica 6 bold); all other rows use fonts[3], a
			// 6-point font.
			int fontType = 3;
			EstadoResultadosVO resultados = null;
			Iterator<?> iter = null;
			// Cells fill the table row by row, so a row with fewer or more values than the heading
			// row shifts the cells of every later row.
			Iterator<?> dependenciasReporte = infoReporte.getTabla().iterator();
			while(dependenciasReporte.hasNext()){
				resultados = (EstadoResultadosVO) dependenciasReporte.next();
				
				if(resultados.getTipo() == 1)
					fontType = 0;
				else
					fontType = 3;
				
				cont2 = 0;
				iter = resultados.getMontos().iterator();
				while(iter.hasNext()){
					PdfPCell cell;
					// In the heading row (cont 0) every cell is centered. In every later row the
					// first value is left-aligned and the remaining values are right-aligned.
					if(cont == 0)
						cell = addText(setCellBorder(getNewCell(),0,0,0,2), iter.next().toString(), fonts[fontType], Element.ALIGN_CENTER);
					else if(cont2 == 0)
						cell = addText(setCellBorder(getNewCell(),0,0,0,2), iter.next().toString(), fonts[fontType], Element.ALIGN_LEFT);
					else
						cell = addText(setCellBorder(getNewCell(),0,0,0,2), iter.next().toString(), fonts[fontType], Element.ALIGN_RIGHT);
					
					// The first and last rows are shaded. Example: a table of 9 rows shades row 0
					// and row 8 only.
					if(cont == 0 || cont == infoReporte.getTabla().size() - 1)
						cell.setGrayFill(0.8f);
					
					contenido.addCell(cell);
					cont2++;
				}
				// cont counts rows across the whole table, while cont2 counts cells within the
				// current row.
				cont++;
			}
		}
		catch(Exception e){ throw new RuntimeException(e); }
		
		return contenido;
	}
	
	/**
	 * Lays out a three-column frame: a left box, a 0.05 gap column and a right box. The left box
	 * holds the IPN crest and the institution lines. The right box holds the title, the optional
	 * level, dependency and period lines, and the SEP crest.
	 */
	private PdfPTable setHeader(GenericoContaVO infoReporte){
		
		int tipo = infoReporte.getTipoHoja(); //tipo de hoja
		
		RoundRectangle round = new RoundRectangle();
		Font fonts[] = getHFFonts();

		PdfPTable header = new PdfPTable(3);
		float[] widths = new float[]{1,0.05f,1};
		
		try
		{
			header.setWidths(widths);
		}catch(Exception e){e.printStackTrace();}
		
		header.setWidthPercentage(100);
		
		// 732 equals the 792-point width of rotated letter minus the two 30-point side margins.
		if(tipo == 0) //carta
			header.setTotalWidth(732);
		else
			header.setTotalWidth(945); //oficio
		
		PdfPTable innerTable= new PdfPTable(2);
		widths = new float[]{0.2f, 0.8f};
		
		try
		{
			innerTable.setWidths(widths);
		}catch(Exception e){e.printStackTrace();}
		
		innerTable.setWidthPercentage(100);
		
		
		PdfPCell cell;
		innerTable.addCell(getIPNimage());
		cell = getNewCell();
		cell = addText(cell, "INSTITUTO POLIT\u00c9CNICO NACIONAL", fonts[0], Element.ALIGN_CENTER);
		cell = addText(cell, "SECRETAR\u00cdA DE ADMINISTRACI\u00d3N ", fonts[1], Element.ALIGN_CENTER);
		cell = addText(cell, "FONDO DE INVESTIGACI\u00d3N CIENT\u00cdFICA \nY DESARROLLO TECNOL\u00d3GICO", fonts[1], Element.ALIGN_CENTER);
		innerTable.addCell(cell);
		
		cell = getNewCell();
		cell.addElement(innerTable);
		cell.setCellEvent(round);
		header.addCell(cell);
		
		header.addCell(getNewCell());
		
		innerTable = new PdfPTable(1);
		widths = new float[]{1};
		
		try
		{
			innerTable.setWidths(widths);
		}catch(Exception e){}
		
		innerTable.setWidthPercentage(100);
		
		cell = addText(getNewCell(), "ESTADO DE INGRESOS Y EGRESOS", fonts[1], Element.ALIGN_CENTER);
		innerTable.addCell(cell);
		
		// Each line is added only when its value is non-null, and each ends with a newline. If all
		// three values are null, an empty paragraph is still added.
		String info = (infoReporte.getNivel() != null)?"NIVEL: "+infoReporte.getNivel()+"\n":"";
		info+=(infoReporte.getDependencia() != null)?"DEPENDENCIA: "+infoReporte.getDependencia()+"\n":"";
		info+=(infoReporte.getTituloDet() != null)?infoReporte.getTituloDet()+"\n":"";
		cell = addText(getNewCell(), info, fonts[1], Element.ALIGN_CENTER);
		innerTable.addCell(cell);
		
		// Places the title and info table in 80% of the right box and the SEP crest in the
		// remaining 20%.
		PdfPTable imageSEP = new PdfPTable(new float[]{0.8f,0.2f});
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
	 * Uses the same three-column frame as setHeader. Here the left box packs the IPN crest, the
	 * name lines with level and dependency, and the SEP crest at 0.2:0.6:0.2. The right box
	 * carries only the title and the period line.
	 */
	private PdfPTable setHeaderDependencia(GenericoContaVO infoReporte){
		
		int tipo = infoReporte.getTipoHoja(); //tipo de hoja
		
		RoundRectangle round = new RoundRectangle();
		Font fonts[] = getHFFonts();
		
		PdfPTable header = new PdfPTable(3);
		String info = null;
		float[] widths = new float[]{1,0.05f,1};
		
		try
		{
			header.setWidths(widths);
		}catch(Exception e){e.printStackTrace();}
		
		header.setWidthPercentage(100);
		
		if(tipo == 0) //carta
			header.setTotalWidth(732);
		else
			header.setTotalWidth(945); //oficio
		
		PdfPTable innerTable= new PdfPTable(3);
		widths = new float[]{0.2f, 0.6f,0.2f};
		
		try
		{
			innerTable.setWidths(widths);
		}catch(Exception e){e.printStackTrace();}
		
		innerTable.setWidthPercentage(100);
		
		
		PdfPCell cell;
		innerTable.addCell(getIPNimage());
		
		cell = getNewCell();
		cell = addText(cell, "INSTITUTO POLIT\u00c9CNICO NACIONAL", fonts[0], Element.ALIGN_CENTER);
		info=(infoReporte.getNivel() != null)?infoReporte.getNivel()+"\n":"";
		cell = addText(cell, info, fonts[1], Element.ALIGN_CENTER);
		info = (infoReporte.getDependencia() != null)?infoReporte.getDependencia()+"\n":"";
		cell = addText(cell,  info, fonts[1], Element.ALIGN_CENTER);
		innerTable.addCell(cell);
		
		cell = getNewCell();
		innerTable.addCell(getSEPimage());
		
		cell = getNewCell();
		cell.addElement(innerTable);
		cell.setCellEvent(round);
		header.addCell(cell);
		
		header.addCell(getNewCell());
		
		innerTable = new PdfPTable(1);
		widths = new float[]{1};
		
		try
		{
			innerTable.setWidths(widths);
		}catch(Exception e){e.printStackTrace();}
		
		innerTable.setWidthPercentage(100);
		
		cell = addText(getNewCell(), "ESTADO DE INGRESOS Y EGRESOS", fonts[1], Element.ALIGN_CENTER);
		innerTable.addCell(cell);
		
		info = (infoReporte.getTituloDet() != null)?infoReporte.getTituloDet()+"\n":"";
		cell = addText(getNewCell(),  info, fonts[1], Element.ALIGN_CENTER);
		innerTable.addCell(cell);
		
		cell = getNewCell();
		cell.addElement(innerTable);
		cell.setCellEvent(round);
		header.addCell(cell);
		
		return header;
	}
	
	/**
	 * Lays out consecutivo, nota and fechaImp beside an empty spacer, at weights 3:2:3:1. The
	 * weights total 9, so the first and third columns each take a third of the width. The row is
	 * wrapped in one framed cell of the outer table.
	 */
	private PdfPTable setFooter(GenericoContaVO infoReporte){
		
		int tipo = infoReporte.getTipoHoja(); //tipo de hoja
		
		RoundRectangle round = new RoundRectangle();
		Font fonts[] = getHFFonts();
		
		PdfPTable innerTable = new PdfPTable(4);
		float[] widths = new float[]{3,2,3,1};
		
		try
		{
			innerTable.setWidths(widths);
		}catch(Exception e){}
		
		innerTable.setWidthPercentage(100);
		
		PdfPCell cell = addText(getNewCell(), infoReporte.getConsecutivo(), fonts[2], Element.ALIGN_LEFT);
		cell.setPaddingBottom(2);
		innerTable.addCell(cell);
		cell = addText(getNewCell(), infoReporte.getNota(), fonts[2], Element.ALIGN_CENTER);
		cell.setPaddingBottom(2);
		innerTable.addCell(cell);
		cell = addText(getNewCell(), infoReporte.getFechaImp(), fonts[2], Element.ALIGN_CENTER);
		cell.setPaddingBottom(2);
		innerTable.addCell(cell);
		cell = getNewCell();
		cell.setPaddingBottom(0);
		innerTable.addCell(cell);
		
		PdfPTable footer = new PdfPTable(1);
		widths = new float[]{1};
		
		try
		{
			footer.setWidths(widths);
		}catch(Exception e){}
		
		footer.setWidthPercentage(100);
		
		// These widths are 45 points narrower than the header widths for the same sheet type.
		if(tipo == 0) //carta
			footer.setTotalWidth(687);
		else
			footer.setTotalWidth(900); //oficio
		
		cell = getNewCell();
		cell.setPaddingBottom(2);
		cell.addElement(innerTable);
		cell.setCellEvent(round);
		footer.addCell(cell);
		
		return footer;
	}
	
	/**
	 * getContent reads only index 0 (for tipo 1 rows) and index 3 (for all other rows).
	 */
	private Font[] getContentFonts(){
		Font[] fonts = new Font[6];
		fonts[0] = new Font(Font.HELVETICA,6,Font.BOLD);
		fonts[1] = new Font(Font.HELVETICA,7,Font.BOLD);
		fonts[2] = new Font(Font.HELVETICA,8,Font.BOLD);
		fonts[4] = new Font(8,6);
		fonts[3] = new Font(8,6);
		fonts[5] = new Font(8,8);
		return fonts;
	}
	
	/**
	 * Index 0 sets the institution name at 9 points, index 1 sets header text at 7 points, and
	 * index 2 sets footer text at 5 points.
	 */
	private Font[] getHFFonts(){
		Font[] fonts = new Font[6];
		fonts[0] = new Font(Font.HELVETICA,9,Font.BOLD);
		fonts[1] = new Font(Font.HELVETICA,7,Font.BOLD);
		fonts[2] = new Font(Font.HELVETICA,5,Font.BOLD);
		fonts[3] = new Font(8,9);
		fonts[4] = new Font(8,7);
		fonts[5] = new Font(8,5);
		return fonts;
	}
	
	/**
	 * Base cell for every cell in this class: no border, no top padding, 5 points of bottom
	 * padding and middle vertical alignment. Callers override these as they need.
	 */
	private PdfPCell getNewCell()
	{
		PdfPCell cell = new PdfPCell();
		cell.setBorder(Rectangle.NO_BORDER);
		cell.setPaddingTop(0);
		cell.setPaddingBottom(5);
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		return cell;
	}
	
	/**
	 * Loads the crest from the path in the url.img.escudo.ipn resource and scales it to fit 50x50
	 * while keeping its aspect ratio. If anything fails, the error is swallowed and a plain empty
	 * cell is returned, so the header still renders without the image.
	 */
	private PdfPCell getIPNimage(){
		PdfPCell cell = getNewCell();
		
		try
		{
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
			img.scaleToFit(50f, 50f);
			img.setGrayFill(0.9f);
			img.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(img);
			// The padding changes only after the image is added, so a failed load keeps
			// getNewCell's default padding.
			cell.setPaddingTop(5);
			cell.setPaddingBottom(0);
		}catch(Exception e){}
		
		return cell;
	}
	
	/**
	 * Works like getIPNimage but reads url.img.escudo.sep and sets no gray fill.
	 */
	private PdfPCell getSEPimage(){
		PdfPCell cell = getNewCell();
		
		try
		{
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
			img.scaleToFit(50f, 50f);
			img.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(img);
			cell.setPaddingTop(5);
			cell.setPaddingBottom(0);
		}catch(Exception e){}
		
		return cell;
	}

	/**
	 * Each side code maps to a width: 0 gives width 0, 1 gives width 0.6, and any other value
	 * gives width 1. All sides share one border color, and a single side with a code other than 0
	 * or 1 turns the whole border gray 0.8 instead of 0.95. Example: (0,0,0,2) draws only a
	 * 1-point bottom line in gray 0.8.
	 */
	private PdfPCell setCellBorder(PdfPCell cell, int left, int rigth, int top, int bottom){
		
		cell.setBorderColor(new GrayColor(0.95f));
	
		if(left == 0)
			cell.setBorderWidthLeft(0);
		else if(left == 1)
			cell.setBorderWidthLeft(0.6f);
		else
		{
			cell.setBorderColor(new GrayColor(0.8f));
			cell.setBorderWidthLeft(1);
		}
		
		if(rigth == 0)
			cell.setBorderWidthRight(0);
		else if(rigth == 1)
			cell.setBorderWidthRight(0.6f);
		else
		{
			cell.setBorderColor(new GrayColor(0.8f));
			cell.setBorderWidthRight(1);
		}
		
		if(top == 0)
			cell.setBorderWidthTop(0);
		else if(top == 1)
			cell.setBorderWidthTop(0.6f);
		else
		{
			cell.setBorderColor(new GrayColor(0.8f));
			cell.setBorderWidthTop(1);
		}
		
		if(bottom == 0)
			cell.setBorderWidthBottom(0);
		else if(bottom == 1)
			cell.setBorderWidthBottom(0.6f);
		else
		{
			cell.setBorderColor(new GrayColor(0.8f));
			cell.setBorderWidthBottom(1);
		}
		return cell;
	}
	
	/**
	 * Appends a paragraph with 5 points of space before it and returns the same cell, so calls can
	 * chain to stack several paragraphs in one cell, as the headers do.
	 */
	private PdfPCell addText(PdfPCell cell, String text, Font font, int align){
		
		Paragraph paragraph = new Paragraph(text, font);
		paragraph.setAlignment(align);
		paragraph.setSpacingBefore(5);
		cell.addElement(paragraph);
		return cell;
	}
	
	/**
	 * Builds sample data and writes one report to a file named with the current time. It uses
	 * header type 2 (setHeaderDependencia) and sheet type 1 (legal). The sample has a tipo 1
	 * heading row of 18 labels followed by eight rows of 18 values.
	 */
	public static void main(String args[])
	{
		FileOutputStream fos = null;
		try
		{
			String uniqueID = String.valueOf(System.currentTimeMillis());
			fos = new FileOutputStream("C:/Respaldo/TODO/C/pdfs/EstadoResultados_"+uniqueID+".pdf");
			
			EstadoResultadosFID pdf = new EstadoResultadosFID();
			GenericoContaVO cont = new GenericoContaVO();
			cont.setConsecutivo("cnrtsdss");
			cont.setFechaImp("04/07/2012");
			cont.setAnio("2012");
			cont.setNota("Nota");
			cont.setDependencia("Dependencia");
			cont.setTipoHeader(2);
			cont.setTipoHoja(1);
			cont.setTituloDet("1\u00b0 de enero al 31 de mayo del 2012");
			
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
			
			// Only the eighth data row has tipo 1, so it is set in the bold font. With 9 rows in
			// all, it is also the last row, so it is shaded together with the heading row.
			for(int i = 1; i<=8; i++)
			{
				estado = new EstadoResultadosVO();
				if(i != 8)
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
			
			// createPdf returns an in-memory stream, and only its bytes are copied to the file.
			fos.write(pdf.createPdf(cont).toByteArray());
			fos.close();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
