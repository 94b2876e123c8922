/*
 * Builds a letter-size PDF report of an analytic balance from a GenericoContaVO and returns it as
 * an in-memory byte stream. createPdf puts the nine-column account table from getContent inside
 * one full-width framed cell, closes the document, and then hands the bytes to
 * PageContent.printPageProperties together with a header table and a footer table. The report's
 * getTipoHeader value picks the header: 1 selects setHeader and any other value selects
 * setHeaderDependencia. Every table builder starts from getNewCell, shapes cells with
 * setCellBorder and addText, and picks fonts by index from getContentFonts or getHFFonts. No
 * fields are kept, so each call builds all of its objects from scratch.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;
import edu.ixlavel.secadministracion.FICDT.pdf.plantillas.RoundCorner;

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

import edu.ixlavel.secadministracion.contabilidad.objetos.BalanzaAnaliticaVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.GenericoContaVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.util.Iterator;

/**
 * Clase que permite generar un PDF para la consulta de 
 * Balanza Analitica
 * <p>
 * @see			GenericoContaVO
 * @see			PdfBuilder
 */
public class BalanzaAnaliticaFID implements PdfBuilder
{
	/**
	 * Permite generar un PDF de la balanza analitica a partir de la
	 * informacion del reporte.
	 * @param obj	informacion del reporte (GenericoContaVO)
	 * @return contenido del PDF generado
	 * @throws Exception excepcion general
	 */
	@Override
	public ByteArrayOutputStream createPdf(Object obj) throws Exception
	{
		// Margins are left 30, right 30, top 100 and bottom 30 points; the 552-point total width
		// used for the header and footer tables equals the letter width of 612 minus the two
		// 30-point side margins.
		com.lowagie.text.Document document = new com.lowagie.text.Document(PageSize.LETTER,30,30, 100, 30);
		// The cast sits outside the try, so an argument that is not a GenericoContaVO throws
		// ClassCastException before any writer is created.
		GenericoContaVO infoReporte =(GenericoContaVO)obj;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try
		{
			// The writer has to be bound to the document before open(), because the PDF bytes flow
			// into baos only through this writer.
			PdfWriter.getInstance(document,baos);
			document.open();
			// PageContent.getPageProperties is called after open() and before any content is
			// added.
			PageContent.getPageProperties(document);	
			try
			{
				PdfPTable contenido = new PdfPTable(1);
				RoundCorner round = new RoundCorner();
				
				contenido.setWidths(new float[]{1.0f});
				contenido.setWidthPercentage(100);
				contenido.setSpacingAfter(0);
				contenido.setSpacingBefore(0);
				// Extending the last row stretches the single content row down to the bottom
				// margin, so the frame drawn around it reaches the bottom of the final page even
				// when the account list is short.
				contenido.setExtendLastRow(true);
				
				PdfPCell cell = getNewCell();
				cell.addElement(getContent(infoReporte));
				cell.setVerticalAlignment(Element.ALIGN_TOP);
				// The RoundCorner instance is registered as the cell's event, so it runs whenever
				// the wrapping cell is drawn, once per page the cell spans.
				cell.setCellEvent(round);
				contenido.addCell(cell);
				document.add(contenido);
			}
			catch(Exception argException) { throw argException; }

			// The document must be closed first so that baos holds a complete PDF before the
			// header and footer are applied to it.
			document.close();
			// A tipoHeader of 1 gives the labelled header with both logos on the left block, while
			// any other value, such as the 2 used in main, gives the header that shows nivel and
			// dependencia unlabelled beside both logos.
			if(infoReporte.getTipoHeader() == 1)
			   PageContent.printPageProperties(baos,setHeader(infoReporte),setFooter(infoReporte));
			else
			   PageContent.printPageProperties(baos,setHeaderDependencia(infoReporte),setFooter(infoReporte));
		}
		catch (Exception ex)
		{
			// Any failure in opening, stamping or closing closes the document and is passed on
			// to the caller.
			document.close();
			// The same exception object is rethrown, so callers see the original error type and
			// never receive a partial stream.
			throw ex;
		}
		return baos;
	}
	
	
	/**
	 * Metodo que devuelve una tabla con las cuentas de la balanza.
	 * La ultima fila se muestra sombreada.
	 */
    	private PdfPTable getContent(GenericoContaVO infoReporte)
	{
		Font fonts[] = getContentFonts();
		// Nine columns hold four account-level codes, the account name, and four amounts.
		PdfPTable contenido = new PdfPTable(9);
		try
		{
			
				
			// The widths are relative and sum to 17, so the name column takes 5/17 (about 29%) of
			// the row and each amount column takes 2/17.
			contenido.setWidths(new float[]{1.0f, 1.0f, 1.0f, 1.0f, 5.0f, 2.0f, 2.0f, 2.0f, 2.0f});
			contenido.setWidthPercentage(100);
			// Marking the first row as a header row makes the title row repeat at the top of every
			// page the table spills onto.
			contenido.setHeaderRows(1);
			contenido.setSpacingBefore(0);
			// Border code 2 on the bottom side gives a 1.0 line and switches the cell's border
			// colour to the darker 0.8 grey; the 0.8 fill matches the shading of the totals row.
			PdfPCell cell = addText(setCellBorder(getNewCell(),0,0,0,2),
										"CTA 1",fonts[0], Element.ALIGN_CENTER);
				cell.setGrayFill(0.8f);
				contenido.addCell(cell);
				cell = addText(setCellBorder(getNewCell(),0,0,0,2),
								"CTA 2",fonts[0], Element.ALIGN_CENTER);
				cell.setGrayFill(0.8f);
				contenido.addCell(cell);
				cell = addText(setCellBorder(getNewCell(),0,0,0,2),
								"CTA 3",fonts[0], Element.ALIGN_CENTER);
				cell.setGrayFill(0.8f);
				contenido.addCell(cell);
				cell = addText(setCellBorder(getNewCell(),0,0,0,2),
								"CTA 4",fonts[0], Element.ALIGN_CENTER);
				cell.setGrayFill(0.8f);
				contenido.addCell(cell);
				cell = addText(setCellBorder(getNewCell(),0,0,0,2),
								"NOMBRE DEL LA CUENTA",fonts[0], Element.ALIGN_CENTER);
				cell.setGrayFill(0.8f);
				contenido.addCell(cell);
				cell = addText(setCellBorder(getNewCell(),0,0,0,2),
								"SALDO INICIAL ",fonts[0], Element.ALIGN_CENTER);
				cell.setGrayFill(0.8f);
				contenido.addCell(cell);
				
				cell = addText(setCellBorder(getNewCell(),0,0,0,2),
							"DEBE",fonts[0], Element.ALIGN_CENTER);
				cell.setGrayFill(0.8f);
				contenido.addCell(cell);
				
				cell = addText(setCellBorder(getNewCell(),0,0,0,2),
							"HABER",fonts[0], Element.ALIGN_CENTER);
				cell.setGrayFill(0.8f);
				contenido.addCell(cell);
				
				cell = addText(setCellBorder(getNewCell(),0,0,0,2),
							"SALDO FINAL ",fonts[0], Element.ALIGN_CENTER);
				cell.setGrayFill(0.8f);
				contenido.addCell(cell);
				
				// fontType indexes getContentFonts: 3 is the regular 6-point font used for
				// ordinary rows, and 0 is the bold 6-point Helvetica also used for the column
				// titles.
				int fontType = 3;
				int total = infoReporte.getTabla().size();
				int cont =0;
				// total becomes the zero-based index of the last row, for example 24 for 25 rows,
				// and only that row is shaded; for an empty list it is -1 and the loop body never
				// runs.
				total = total - 1;
				

				Iterator<?> dependenciasReporte = infoReporte.getTabla().iterator();
				while (dependenciasReporte.hasNext())
				{
					BalanzaAnaliticaVO balanza =(BalanzaAnaliticaVO)dependenciasReporte.next();
					
					// A row of type 1 is preceded by a full-width blank separator row with thin
					// top and right borders, and it is printed in bold; every other type reverts
					// to the regular font.
					if(balanza.getTipo() == 1){
						fontType = 0;
						cell = setCellBorder(getNewCell(),0,1,1,0);
						cell.setColspan(9);
						contenido.addCell(cell);
					}else{
						fontType = 3;
					}
					
					// Every row except the last is drawn unshaded with a thin top border; the Debe
					// column also gets a thin right border.
					if(cont != total ){
						
						cell = addText(setCellBorder(getNewCell(),0,0,1,0),
										balanza.getCtan1(),fonts[fontType], Element.ALIGN_CENTER);
						contenido.addCell(cell);
						cell = addText(setCellBorder(getNewCell(),0,0,1,0),
								balanza.getCtan2(),fonts[fontType], Element.ALIGN_CENTER);
						contenido.addCell(cell);
						cell = addText(setCellBorder(getNewCell(),0,0,1,0),
								balanza.getCtan3(),fonts[fontType], Element.ALIGN_CENTER);
						contenido.addCell(cell);
						cell = addText(setCellBorder(getNewCell(),0,0,1,0),
								balanza.getCtan4(),fonts[fontType], Element.ALIGN_CENTER);
						contenido.addCell(cell);
						cell = addText(setCellBorder(getNewCell(),0,0,1,0),
								balanza.getDescripcion(),fonts[fontType], Element.ALIGN_LEFT);
						contenido.addCell(cell);
						
						cell = addText(setCellBorder(getNewCell(),0,0,1,0),
								balanza.getSaldoInicial(),fonts[fontType], Element.ALIGN_RIGHT);
						contenido.addCell(cell);
						
						cell = addText(setCellBorder(getNewCell(),0,1,1,0),
								balanza.getDebe(),fonts[fontType], Element.ALIGN_RIGHT);
						contenido.addCell(cell);
						
						cell = addText(setCellBorder(getNewCell(),0,0,1,0),
								balanza.getHaber(),fonts[fontType], Element.ALIGN_RIGHT);
						contenido.addCell(cell);
						
						cell = addText(setCellBorder(getNewCell(),0,0,1,0),
								balanza.getSaldoFinal(),fonts[fontType], Element.ALIGN_RIGHT);
						contenido.addCell(cell);
						
						
					}else if(cont == total ){
						cell = addText(setCellBorder(getNewCell(),0,0,1,0),
								balanza.getCtan1(),fonts[fontType], Element.ALIGN_CENTER);
						cell.setGrayFill(0.8f);
						contenido.addCell(cell);
						
						cell = addText(setCellBorder(getNewCell(),0,0,1,0),
								balanza.getCtan2(),fonts[fontType], Element.ALIGN_CENTER);
						cell.setGrayFill(0.8f);
						contenido.addCell(cell);
						
						cell = addText(setCellBorder(getNewCell(),0,0,1,0),
								balanza.getCtan3(),fonts[fontType], Element.ALIGN_CENTER);
						cell.setGrayFill(0.8f);
						contenido.addCell(cell);
						
						cell = addText(setCellBorder(getNewCell(),0,0,1,0),
								balanza.getCtan4(),fonts[fontType], Element.ALIGN_CENTER);
						cell.setGrayFill(0.8f);
						contenido.addCell(cell);
						
						cell = addText(setCellBorder(getNewCell(),0,0,1,0),
								balanza.getDescripcion(),fonts[fontType], Element.ALIGN_LEFT);
						cell.setGrayFill(0.8f);
						contenido.addCell(cell);
						cell = addText(setCellBorder(getNewCell(),0,0,1,0),
								balanza.getSaldoInicial(),fonts[fontType], Element.ALIGN_RIGHT);
						cell.setGrayFill(0.8f);
						contenido.addCell(cell);
						
						cell = addText(setCellBorder(getNewCell(),0,1,1,0),
								balanza.getDebe(),fonts[fontType], Element.ALIGN_RIGHT);
						cell.setGrayFill(0.8f);
						contenido.addCell(cell);
						
						cell = addText(setCellBorder(getNewCell(),0,0,1,0),
								balanza.getHaber(),fonts[fontType], Element.ALIGN_RIGHT);
						cell.setGrayFill(0.8f);
						contenido.addCell(cell);
						
						cell = addText(setCellBorder(getNewCell(),0,0,1,0),
								balanza.getSaldoFinal(),fonts[fontType], Element.ALIGN_RIGHT);
						cell.setGrayFill(0.8f);
						contenido.addCell(cell);
						
					}
					cont++;	
				}
								
		}
		catch(Exception ex)
		{
			// setWidths declares a checked exception, so it is wrapped to leave the private method
			// without a throws clause; createPdf then rethrows it unchanged.
			throw new RuntimeException(ex);
		}
		return contenido;
	}
	
	/**
	 * Metodo para obtener la apariencia del Header
	 */
	private PdfPTable setHeader(GenericoContaVO infoReporte)
	{
		RoundRectangle roundRectangle = new RoundRectangle();
		Font[] fonts = getHFFonts();
		// Three columns in the ratio 1 : 0.05 : 1 give two equal framed blocks separated by a
		// narrow empty gap cell.
		PdfPTable header = new PdfPTable(3);
		String info = null;
		float[] widths = { 1f, 0.05f, 1f };
		try {
			header.setWidths(widths);
		} catch (Exception e) {
			e.printStackTrace();
		}
		header.setWidthPercentage(100);
		// A total width is set because this table is passed to PageContent rather than added
		// through the document's layout, and 552 fills the space between the side margins.
		header.setTotalWidth(552f);

		// The left block pairs the IPN logo (20%) with the institution's name lines (80%).
		PdfPTable innerTable = new PdfPTable(2);
		widths = new float[] { 0.2f, 0.8f };
		try {
			innerTable.setWidths(widths);
		} catch (Exception e) {
			e.printStackTrace();
		}
		innerTable.setWidthPercentage(100);
		innerTable.addCell(getIPNimage());

		PdfPCell cell = getNewCell();
		// Repeated addText calls on one cell stack their paragraphs top to bottom in that cell.
		cell = addText(cell, "INSTITUTO POLITÉCNICO NACIONAL",
				fonts[0], Element.ALIGN_CENTER);
		cell = addText(cell, "SECRETARÍA DE ADMINISTRACIÓN",
				fonts[1], Element.ALIGN_CENTER);
		cell = addText(cell,
				"FONDO DE INVESTIGACIÓN CIENTÍFICA \nY DESARROLLO TECNOLÓGICO",
				fonts[1], Element.ALIGN_CENTER);
		innerTable.addCell(cell);

		cell = getNewCell();
		cell.addElement(innerTable);
		// The same RoundRectangle event instance is shared by the left and right framed cells.
		cell.setCellEvent(roundRectangle);
		header.addCell(cell);
		header.addCell(getNewCell());
		innerTable = new PdfPTable(1);
		widths = new float[]{1f};
		try {innerTable.setWidths(widths);	} catch (Exception e){}
		innerTable.setWidthPercentage(100);
		
		cell = addText(getNewCell(), "BALANZA ANALÍTICA DEL ",
						fonts[1], Element.ALIGN_CENTER);
		innerTable.addCell(cell);
		
		// Each part is appended only when its value is not null and ends with a newline. For
		// example, with nivel null, dependencia "Dependencia" and tituloDet "X", info becomes
		// "DEPENDENCIA: Dependencia\nX\n".
		info = infoReporte.getNivel()!= null ? "NIVEL: " + infoReporte.getNivel()+ "\n":"";
		info += infoReporte.getDependencia()!= null ? "DEPENDENCIA: " +infoReporte.getDependencia()+ "\n" : "";
		info += infoReporte.getTituloDet()!= null ? infoReporte.getTituloDet() + 
						"\n":"";
		
		cell = addText(getNewCell(), info, fonts[1], Element.ALIGN_CENTER);
		innerTable.addCell(cell);
		
		// The right block places the title text at 80% and the SEP logo at 20%.
		PdfPTable imageSEP = new PdfPTable(new float[]{0.8f,0.2f});
		imageSEP.setWidthPercentage(100);
		cell = getNewCell();
		cell.addElement(innerTable);
		imageSEP.addCell(cell);
		imageSEP.addCell(getSEPimage());
	
		cell = getNewCell();
		cell.addElement(imageSEP);
		cell.setCellEvent(roundRectangle);
		header.addCell(cell);
		

		return header;
	}
    
	/**
	 * Metodo para obtener la apariencia del Header por dependencia
	 */
	private PdfPTable setHeaderDependencia(GenericoContaVO infoReporte)
	{
		RoundRectangle roundRectangle = new RoundRectangle();
		Font[] fonts = getHFFonts();
		PdfPTable header = new PdfPTable(3);
		String info = null;
		float[] widths = { 1f, 0.05f, 1f };
		try {
			header.setWidths(widths);
		} catch (Exception e) {
			e.printStackTrace();
		}
		header.setWidthPercentage(100);
		header.setTotalWidth(552f);

		// Here the left block has three columns for the IPN logo, the name text and the SEP logo
		// in the ratio 0.2 : 0.6 : 0.2.
		PdfPTable innerTable = new PdfPTable(3);
		widths = new float[] { 0.2f, 0.6f,0.2f };
		try {
			innerTable.setWidths(widths);
		} catch (Exception e) {
			e.printStackTrace();
		}
		innerTable.setWidthPercentage(100);
		innerTable.addCell(getIPNimage());

		PdfPCell cell = getNewCell();
		cell = addText(cell, "INSTITUTO POLITÉCNICO NACIONAL",
				fonts[0], Element.ALIGN_CENTER);
		// Nivel and dependencia are printed without labels, and a null value adds an empty
		// paragraph instead of being skipped.
		info = infoReporte.getNivel()!= null ? infoReporte.getNivel()+ "\n":"";
		cell = addText(cell, info,
				fonts[1], Element.ALIGN_CENTER);
		info = infoReporte.getDependencia()!= null ? infoReporte.getDependencia()+ "\n" : "";
		cell = addText(cell,info,
				fonts[1], Element.ALIGN_CENTER);
		innerTable.addCell(cell);
		
		cell = getNewCell();
		
		innerTable.addCell(getSEPimage());

		cell = getNewCell();
		cell.addElement(innerTable);
		cell.setCellEvent(roundRectangle);
		header.addCell(cell);
		header.addCell(getNewCell());
		innerTable = new PdfPTable(1);
		widths = new float[]{1f};
		try {innerTable.setWidths(widths);	} catch (Exception e){	e.printStackTrace();}
		innerTable.setWidthPercentage(100);
		
		cell = addText(getNewCell(), "BALANZA ANALÍTICA DEL ",
						fonts[1], Element.ALIGN_CENTER);
		innerTable.addCell(cell);
		
		
		info = infoReporte.getTituloDet()!= null ?  infoReporte.getTituloDet() + 
						"\n":"";
		cell = addText(getNewCell(), info
				, fonts[1], Element.ALIGN_CENTER);
		innerTable.addCell(cell);
		
		
		// The right block of this header carries only the title and the period text, with no logo.
		cell = getNewCell();
		cell.addElement(innerTable);
		cell.setCellEvent(roundRectangle);
		header.addCell(cell);
		

		return header;
	}
    
	
    
	private PdfPTable setFooter(GenericoContaVO infoReporte)
	{
		RoundRectangle roundRectangle = new RoundRectangle();
		Font[] fonts = getHFFonts();
		// The footer's inner row has four columns in the ratio 3 : 2 : 3 : 1 for consecutivo, nota
		// and fechaImp, followed by an empty filler cell taking 1/9 of the width.
		PdfPTable innerTable = new PdfPTable(4);

		float[] widths = { 3f,2f,3f, 1f};
		try	{
			innerTable.setWidths(widths);
		} catch (Exception e) {
		}
		innerTable.setWidthPercentage(100);

		PdfPCell cell = addText(getNewCell(), infoReporte.getConsecutivo(),
				fonts[2], Element.ALIGN_LEFT);
		cell.setPaddingBottom(2);
		innerTable.addCell(cell);
	
		cell = addText(getNewCell(), infoReporte.getNota(),
				fonts[2], Element.ALIGN_CENTER);
		cell.setPaddingBottom(2);
		innerTable.addCell(cell);
		
		cell = addText(getNewCell(), infoReporte.getFechaImp(),
				fonts[2], Element.ALIGN_CENTER);
		cell.setPaddingBottom(2);
		innerTable.addCell(cell);

		// Table Footer
		cell = getNewCell();
		cell.setPaddingBottom(0);
		innerTable.addCell(cell);

		// Table outer
		PdfPTable footer = new PdfPTable(1);
		widths = new float[]{1f};
		try {footer.setWidths(widths);} catch (Exception e) {}
		footer.setWidthPercentage(100);
		// The 552-point total width matches the header, so both frames line up with the content
		// area.
		footer.setTotalWidth(552f);

		cell = getNewCell();
		cell.setPaddingBottom(2);
		cell.addElement(innerTable);
		cell.setCellEvent(roundRectangle);
		footer.addCell(cell);

		return footer;
	}
	/**
	 * Metodo para obtener la apariencia del contenido (Font)
	 */
    
	private Font[] getContentFonts()
    	{
        	// Indexes 3 and 4 hold identical 6-point fonts; getContent uses only 0 and 3.
        	Font fonts[] = new Font[6];
		fonts[0] = new Font(Font.HELVETICA, 6.0f, Font.BOLD);
		fonts[1] = new Font(Font.HELVETICA, 7.0f, Font.BOLD);
		fonts[2] = new Font(Font.HELVETICA, 8.0f, Font.BOLD);
		fonts[4] = new Font(8, 6.0f);
		fonts[3] = new Font(8, 6.0f);
		fonts[5] = new Font(8, 8.0f);
		return fonts;
    	}

	/**
	 * Metodo para obtener la apariencia del header (Font)
	 */
	private Font[] getHFFonts()
    	{
        	// Index 0 (9 pt) is for the institution name, 1 (7 pt) for header text and 2 (5 pt)
        	// for the footer line.
        	Font fonts[] = new Font[6];
		fonts[0] = new Font(Font.HELVETICA, 9.0f, Font.BOLD);
		fonts[1] = new Font(Font.HELVETICA, 7.0f, Font.BOLD);
		fonts[2] = new Font(Font.HELVETICA, 5.0f, Font.BOLD);
		fonts[3] = new Font(8, 9.0f);
		fonts[4] = new Font(8, 7.0f);
		fonts[5] = new Font(8, 5.0f);
		return fonts;
    	}

	/**
	 * Metodo para obtener la apariencia de la celda (PdfPCell)
	 */
	private PdfPCell getNewCell()
	{
		// Every cell in the report starts here, so changing these defaults alters the header, body
		// and footer at once.
		PdfPCell cell = new PdfPCell();
		cell.setBorder(Rectangle.NO_BORDER);
		cell.setPaddingTop(0);
		cell.setPaddingBottom(5f);
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		return cell;
	}

	/**
	 * Metodo para obtener la imagen IPN del encabezado (PdfPCell)
	 */
	private PdfPCell getIPNimage()
	{
		PdfPCell cell = getNewCell();
		try {
		Resources r = Resources.getInstance();
		// Any failure loading the image, including a missing property, is swallowed, and the empty
		// padded cell is returned so the header still builds without the logo.
		Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
     	img.scaleToFit(50, 50);
     	img.setGrayFill(0.9f);
      	img.setAlignment(Image.MIDDLE);
        cell.addElement(img);
        cell.setPaddingTop(5);
        cell.setPaddingBottom(0);
		} catch (Exception e) {	}
		return cell;
	}

	/**
	 * Metodo para obtener la imagen SEP del encabezado (PdfPCell)
	 */
	private PdfPCell getSEPimage()
	{
		PdfPCell cell = getNewCell();
		try {
			Resources r = Resources.getInstance();
			// Works like getIPNimage without the grey fill; on failure the plain empty cell is
			// returned.
			Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
	     	img.scaleToFit(50, 50);
	      	img.setAlignment(Image.MIDDLE);
	        cell.addElement(img);
	        cell.setPaddingTop(5);
	        cell.setPaddingBottom(0);
		} catch (Exception e) {}
		return cell;
	}

	/**
	 * Metodo para configurar los bordes de una celda
	 * (izquierdo, derecho, superior, inferior)
	 */
	private PdfPCell setCellBorder(PdfPCell cell,int b1, int b2, int b3, int b4)
	{
		// A cell has a single border colour, so a code other than 0 or 1 on any one side turns all
		// of its borders to the darker 0.8 grey. For example, (0,0,0,2) gives only a 1.0 bottom
		// line in 0.8 grey.
		cell.setBorderColor(new GrayColor(0.95f));
		if(b1 == 0)
			cell.setBorderWidthLeft(0.0f);
		else if(b1 == 1)
			cell.setBorderWidthLeft(0.6f);
		else {
			cell.setBorderColor(new GrayColor(0.8f));
			cell.setBorderWidthLeft(1.0f);
		}
		
		if(b2 == 0)
			cell.setBorderWidthRight(0.0f);
		else if(b2 == 1)
			cell.setBorderWidthRight(0.6f);
		else {
			cell.setBorderColor(new GrayColor(0.8f));
			cell.setBorderWidthRight(1.0f);	
		}
		
		if(b3 == 0)
			cell.setBorderWidthTop(0.0f);
		else if(b3 == 1)
			cell.setBorderWidthTop(0.6f);
		else {
			cell.setBorderColor(new GrayColor(0.8f));
			cell.setBorderWidthTop(1.0f);		
		}
		if(b4 == 0)
			cell.setBorderWidthBottom(0.0f);
		else if(b4 == 1)
			cell.setBorderWidthBottom(0.6f);
		else {
			cell.setBorderColor(new GrayColor(0.8f));
			cell.setBorderWidthBottom(1.0f);		
		}
		return cell;
	}

	/**
	 * Metodo para añadir textos a la celda
	 */
	private PdfPCell addText(PdfPCell cell, String text, com.lowagie.text.Font font, int align)
	{
		// Each call appends a new paragraph after any already in the cell, with 5 points of space
		// before it.
		Paragraph paragraph = new Paragraph(text, font);
		paragraph.setAlignment(align);
		paragraph.setSpacingBefore(5.0f);
		cell.addElement(paragraph);
		return cell;
	}
	
     public static void main(String[] args)
     {
         FileOutputStream fos = null;
         try
         {
             // The current time in milliseconds makes each run write a new file name.
             String uniqueID = String.valueOf(System.currentTimeMillis());
             fos = new FileOutputStream("C:/Respaldo/TODO/C/pdfs/balanzaAnalitica_" + uniqueID + ".pdf");
             BalanzaAnaliticaFID pdf = new BalanzaAnaliticaFID();
             GenericoContaVO cont = new GenericoContaVO();
             cont.setConsecutivo("cnrtsdss");
             cont.setFechaImp("04/07/2012");
             cont.setAnio("2012");
             cont.setNota("Nota");
             cont.setDependencia("Dependencia");
             // tipoHeader 2 makes the sample use setHeaderDependencia.
             cont.setTipoHeader(2);
             cont.setTituloDet("1° de enero al 31 de mayo del 2012");
             for(int i = 1; i <= 25; i++)
             {	
            	 BalanzaAnaliticaVO cuent = new BalanzaAnaliticaVO();
            	 // Every fifth row (5, 10, 15, 20, 25) is type 1, so it gets a separator row and
            	 // bold text.
            	 if(i % 5 == 0)
            		 cuent.setTipo(1);
            	 cuent.setCtan1("ctan1");
            	 cuent.setCtan2("ctan2");
            	 cuent.setCtan3("ctan3");
            	 cuent.setCtan4("ctan4");
            	 cuent.setDescripcion("descp");
            	 cuent.setSaldoInicial("111,192,883.99");
            	 cuent.setDebe("debe");
            	 cuent.setHaber("haber");
            	 cuent.setSaldoFinal("final");	
            	 
            	 // setTabla is called once per row with the row object, so the 25 rows are handed
            	 // over one at a time.
            	 cont.setTabla(cuent);
             }
             fos.write(pdf.createPdf(cont).toByteArray());
             fos.close();
         }
         catch(Exception exception) { }
     }
}
