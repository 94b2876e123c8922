/*
 * Turns a TramPptalVO into an A4 PDF report of refunds to expenses pending proof and returns its
 * bytes. createPdf stores the input and a list copy of its rows in static fields and fills the
 * static font table. Contenido then lays out one six-column table with a framed header, one row
 * per ReintegrosGCVO and a grand-total row, followed by a legend or a record count. After the
 * document closes, pagina reads the bytes back and stamps the user, the print time and page
 * numbers on every page. The helpers izquierda, centro, derecha and icMiddle share one style code,
 * total, which selects plain, grand-total or shaded formatting.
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
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ReintegrosGCVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.TramPptalVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Builds the report of refunds to expenses pending proof. The fonts, header data and rows are
 * static, so reports are built one at a time under the class lock.
 */
public class ReintegroGC extends PdfPageEventHelper implements PdfBuilder {
	/**
	 * Filled by Fuentes on each call with sizes 7, 7 bold, 5 bold, 8 and 8 bold. Index 1 sets the
	 * institution title, 2 the subtitles, 3 data and footer text, and 4 the column headings and
	 * the total label.
	 */
	private static Font[] fonts = new Font[5];
	/**
	 * Input of the current report, read by tituloCP, Contenido and pagina after createPdf stores
	 * it; it stays set after the call returns.
	 */
	private static TramPptalVO tram;
	/**
	 * List copy of tram.getTabla(), so the rows Contenido iterates are fixed once createPdf
	 * starts.
	 */
	private static Collection tableData;

	public ReintegroGC() {}

	/**
	 * The argument must be a TramPptalVO, or the cast throws ClassCastException before anything is
	 * written. Margins are 30 left and right, 20 top and 40 bottom, which leaves room below the
	 * content for the footer that pagina stamps at height 30.
	 */
	public ByteArrayOutputStream createPdf(Object object) throws Exception {
		synchronized (ReintegroGC.class) {
		Document document = new Document(PageSize.A4, 30, 30, 20, 40);
		// Fonts must be set before Contenido runs, since every paragraph takes one from the array.
		Fuentes();
		tram = (TramPptalVO) object;
        tableData = new ArrayList(tram.getTabla());
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Any failure while writing the content is thrown to the caller.
		try {
			PdfWriter.getInstance(document, baos);
			document.open();
			Contenido(document);
		} catch (Exception e) { throw e; }
		// Closing completes the PDF in baos; pagina needs the whole file because it parses the
		// bytes to count pages.
		document.close();
		pagina(baos);
		return baos;
		}
	}
	/**
	 * Loads the image named by the url.img.escudo.ipn property and fits it in a 50 by 50 point
	 * box, keeping its proportions. If the property, the file or the image fails, the cell stays
	 * empty and the report is still built.
	 */
	private static void imagen(PdfPCell cell) {
		try{
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));    	    
			img.scaleToFit(50, 50);	
			cell.addElement(img);
		}
		catch(Exception e){}
	}
	/**
	 * Same as imagen, but for the url.img.escudo.sep property; used in the header's last column.
	 */
	private static void imagen2(PdfPCell cell) {
		try{
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));    	    
			img.scaleToFit(50, 50);	
			cell.addElement(img);
		}
		catch(Exception e){}
	}
	private static void Fuentes() {
		fonts[0] = new Font(8, 7);
		fonts[1] = new Font(8, 7, Font.BOLD);
		fonts[2] = new Font(8, 5, Font.BOLD);
		fonts[3] = new Font(8, 8);
		fonts[4] = new Font(8, 8, Font.BOLD);
	}
	/**
	 * Builds the centred title cell from three paragraphs; the third line joins tram.getDep() and
	 * tram.getNivel() with no separator. Any exception leaves the cell holding only the paragraphs
	 * added before it.
	 */
	private static PdfPCell tituloCP() {
		PdfPCell cell = new PdfPCell();
		try {	
			Paragraph titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL", fonts[1]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo);
			titulo = new Paragraph("SECRETARÍA DE ADMINISTRACIÓN\nDIRECCIÓN DE RECURSOS FINANCIEROS" + "\n\n", fonts[2]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo);            
			String subtitulo = "REINTEGROS A GASTOS POR COMPROBAR DEL "+tram.getFechaIni()+" AL "+ tram.getFechaFin() + "\n" + tram.getDep()+tram.getNivel();
			String datoInforme = subtitulo + "\n\n\n";
			titulo = new Paragraph(datoInforme, fonts[2]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo);
		} catch (Exception e) {}
		return cell;
	}
	/**
	 * Lays out the whole body. All errors are rethrown wrapped in RuntimeException, so createPdf's
	 * caller sees them.
	 */
	private static void Contenido(Document document) {
		try {
			PdfPTable table = new PdfPTable(6);
			int e = 4;
			float[] bG;  bG = new float[2];
			bG[0] = (float) 0.01; bG[1] = (float) 1.2;
			// Weights 1,2,1,1,1,1 sum to 7, so the status column gets 2/7 of the width, about
			// 28.6%, and each other column gets 1/7, about 14.3%.
			float[] widths;	widths = new float[6];
			widths[0] = (float) 1.0; widths[1] = (float) 2.0; widths[2] = (float) 1.0; 
			widths[3] = (float) 1.0; widths[4] = (float) 1.0; widths[5] = (float) 1.0;
			table.setWidths(widths);
			table.setSpacingBefore(20f);
			table.setWidthPercentage(100); //Ancho de la tabla
			// iText counts footer rows inside the header rows. Rows 1 and 2 (title and headings)
			// repeat at the top of each page, while row 3, the empty cell with only a top border,
			// is drawn at the bottom of each page to close the frame.
			table.setHeaderRows(3);
			table.setFooterRows(1);
			PdfPCell cell = new PdfPCell();            
			cell.setBorder(Rectangle.NO_BORDER);
			imagen(cell);
			cell.setVerticalAlignment(Element.ALIGN_TOP);
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			// Row 1 fills six columns: the logo (1), the title spanning 4, and the nested table
			// holding the second image (1).
			table.addCell(cell); //celda 1
			cell = new PdfPCell();			
			cell = tituloCP();
			cell.setColspan(4);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell); //celda 2
			PdfPTable tableImgSep = new PdfPTable(2); 
			float[] widthsAux;	widthsAux = new float[2];
			widthsAux[0] = (float)1.0; widthsAux[1] = (float)1.0;
			tableImgSep.setWidths(widthsAux);
			tableImgSep.setWidthPercentage(100); //Ancho de la tabla
			// The empty left half pushes the second image into the right half of its column.
			PdfPCell cellaux = new PdfPCell(new Paragraph("", fonts[2]));	
			cellaux.setBorder(Rectangle.NO_BORDER);
			tableImgSep.addCell(cellaux);	
			cellaux = new PdfPCell();
			imagen2(cellaux);
			cellaux.setBorder(Rectangle.NO_BORDER);
			tableImgSep.addCell(cellaux);			
			cell = new PdfPCell(tableImgSep);         
			cell.setColspan(1);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell); //celda 3
			// Heading row: each cell takes style code 2, so it is grey and boxed. Only derecha
			// adds a right border, which closes the row.
			cell = new PdfPCell(new Paragraph("NÚMERO DE\nREINTEGRO", fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setPaddingBottom(5);
			cell = izquierda(cell, 2);
			cell.setBackgroundColor(new GrayColor(0.90f));
			table.addCell(cell);//celda 4
			cell = new PdfPCell(new Paragraph("ESTADO DEL\nREINTEGRO", fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell = izquierda(cell, 2);
			cell.setPaddingBottom(5);
			table.addCell(cell); //celda 5
			cell = new PdfPCell(new Paragraph("NÚMERO DE\nGASTO", fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell = izquierda(cell, 2);
			cell.setPaddingBottom(5);
			table.addCell(cell); //celda 6
			cell = new PdfPCell(new Paragraph("MOVIMIENTO\nBANCARIO", fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell = izquierda(cell, 2);
			cell.setPaddingBottom(5);
			table.addCell(cell); //celda 7
			cell = new PdfPCell(new Paragraph("IMPORTE DEL\nGASTO", fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell = centro(cell, 2);
			cell.setPaddingBottom(5);
			table.addCell(cell); //celda 8
			cell = new PdfPCell(new Paragraph("IMPORTE DEL\nREINTEGRO", fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell = derecha(cell, 2);
			cell.setPaddingBottom(5);
			table.addCell(cell); //celda 9
			// Row 3: one cell spanning all six columns with zero padding and only a top border,
			// used as the repeated page footer.
			cell = new PdfPCell();			
			cell.setColspan(6);
			cell.setPadding(0);
			cell.setBorder(Rectangle.TOP);
			table.addCell(cell); //celda 10
			Iterator it = tableData.iterator();
			while(it.hasNext()){
				ReintegrosGCVO tab = (ReintegrosGCVO)it.next();
                // Style code: 1 for a plain row, 2 for the grand total, 3 for a shaded row.
                int total = 1;
				// A row without a reintegro number is taken as the grand total. Its label spans
				// the first four columns, so its two amounts land under the amount headings and
				// every row still fills six columns.
				if(tab.getNumReintegro() == null){
                    total = 2;
					cell = new PdfPCell(new Paragraph("TOTAL GENERAL", fonts[4]));
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell.setColspan(4);
					cell = izquierda(cell, total);
					table.addCell(cell);//celda 11
				}
                else{
                    // Rows whose getEdo() is 6 are shaded only when the report's own estado is not
                    // 6, the same case in which the legend with the grey swatch is printed.
                    if(tab.getEdo() == 6 && tram.getEstado() != 6)
                        total = 3;
					cell = new PdfPCell(new Paragraph(tab.getNumReintegro(), fonts[3]));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell = izquierda(cell, total);
					table.addCell(cell);//celda 11
					cell = new PdfPCell(new Paragraph(tab.getEstado(), fonts[3]));
					cell.setHorizontalAlignment(Element.ALIGN_LEFT);
					cell = centro(cell, total);
					table.addCell(cell); //celda 12
					cell = new PdfPCell(new Paragraph(tab.getNumGC(), fonts[3]));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell = centro(cell, total);
					table.addCell(cell); //celda 13
					// All bank movements of one refund stack in a single-column table inside
					// column 4, one borderless cell each, so the row grows with the number of
					// movements.
					PdfPTable tableMB = new PdfPTable(1); //tabla anidada con los movimientos bancarios
					float[] widthsMB; widthsMB = new float[1]; widthsMB[0] = (float)1.0;
					tableMB.setWidths(widthsMB);
					tableMB.setSpacingBefore(0f);
					tableMB.setWidthPercentage(100); //Ancho de la tabla	
					Iterator iterator = tab.getMovBancario().iterator();
					while(iterator.hasNext()) {
						String movBancario = (String) iterator.next();
						cell = new PdfPCell(new Paragraph(movBancario, fonts[3]));
						cell.setHorizontalAlignment(Element.ALIGN_CENTER);	
						cell = icMiddle(cell, total);
						tableMB.addCell(cell); 
					}
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell = centro(cell, total);
					table.addCell(tableMB); //celda 14
				}
				// Detail and total rows share both amount cells, and derecha gives the last column
				// its thick right edge. Example: a plain row gets left borders 1, 0.01, 0.01 and a
				// right border of 1, so thin inner lines sit inside a thick outer frame.
				cell = new PdfPCell(new Paragraph(tab.getImporteGC(), fonts[3]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell = centro(cell, total);
				table.addCell(cell); //celda 15
				cell = new PdfPCell(new Paragraph(tab.getImporteRein(), fonts[3]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell = derecha(cell, total);
				table.addCell(cell); //celda 16
			}
			cell = new PdfPCell();			
			cell.setColspan(6);
			cell.setPadding(0);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell); //celda 17
			document.add(table);
			// Legend branch: a blank spacer row spanning 3 columns, then a grey swatch, its label
			// and the record count. Weights 0.5, 10 and 10.5 sum to 21, giving the swatch about
			// 2.4% of the width, the label 47.6% and the count 50%.
			if(tram.getEstado() != 6){
				PdfPTable tablex = new PdfPTable(3); 
				float[] widthsx;	widthsx = new float[3];
				widthsx[0] = (float)0.5; widthsx[1] = (float)10.0; widthsx[2] = (float)10.5;
				tablex.setWidthPercentage(100); //Ancho de la tabla
				tablex.setHorizontalAlignment(Element.ALIGN_LEFT);
				tablex.setWidths(widthsx);
				PdfPCell cellx = new PdfPCell(new Paragraph("\n", fonts[3]));
				cellx.setBorder(Rectangle.NO_BORDER);
				cellx.setColspan(3);
				tablex.addCell(cellx);
				cellx = new PdfPCell(new Paragraph("", fonts[3]));
				cellx.setBorder(Rectangle.NO_BORDER);
				cellx.setBackgroundColor(new GrayColor(0.90f));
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
			else{
				// Without shaded rows, only the right-aligned record count follows the table.
				PdfPTable tablex = new PdfPTable(1); 
				tablex.setWidthPercentage(100); //Ancho de la tabla
				cell = new PdfPCell(new Paragraph("Número de Registros: "+String.valueOf(tram.getNumRegistros()), fonts[3]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell.setBorder(Rectangle.NO_BORDER);
				tablex.addCell(cell);
				document.add(tablex);
			}
		} catch (Exception e) { throw new RuntimeException(e); }
	}
	/**
	 * Style for the first column, whose left border of 1 is the table's outer edge. Code 2 boxes
	 * the cell at width 1 with a grey fill, code 1 draws only a 0.01 bottom line, and code 3 is
	 * code 1 plus the grey fill. Any other code only sets middle vertical alignment.
	 */
	private static PdfPCell izquierda(PdfPCell cell, int total){
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		if(total == 2){
			cell.setBackgroundColor(new GrayColor(0.90f));
			cell.setBorderWidthBottom((float) 1);
			cell.setBorderWidthLeft((float) 1);
			cell.setBorderWidthRight((float) 0);
			cell.setBorderWidthTop((float) 1);								
		}
		if(total == 1){
			cell.setBorderWidthBottom((float) 0.01);
			cell.setBorderWidthLeft((float) 1);
			cell.setBorderWidthRight((float) 0);			
			cell.setBorderWidthTop((float) 0);			
		}
        if(total == 3){
			cell.setBackgroundColor(new GrayColor(0.90f));
			cell.setBorderWidthBottom((float) 0.01);
			cell.setBorderWidthLeft((float) 1);
			cell.setBorderWidthRight((float) 0);			
			cell.setBorderWidthTop((float) 0);			
		}
		return cell;
	}
	/**
	 * Same codes as izquierda, but inner columns get a 0.01 left line instead of the outer edge.
	 * Code 2 still keeps width 1 on the left, top and bottom.
	 */
	private static PdfPCell centro(PdfPCell cell, int total){
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		if(total == 2){
			cell.setBackgroundColor(new GrayColor(0.90f));
			cell.setBorderWidthBottom((float) 1);
			cell.setBorderWidthLeft((float) 1);
			cell.setBorderWidthRight((float) 0);
			cell.setBorderWidthTop((float) 1);			
		}
		if(total == 1){
			cell.setBorderWidthBottom((float) 0.01);
			cell.setBorderWidthLeft((float) 0.01);				
			cell.setBorderWidthRight((float) 0);			
			cell.setBorderWidthTop((float) 0);			
		}
        if(total == 3){
			cell.setBackgroundColor(new GrayColor(0.90f));
			cell.setBorderWidthBottom((float) 0.01);
			cell.setBorderWidthLeft((float) 0.01);				
			cell.setBorderWidthRight((float) 0);			
			cell.setBorderWidthTop((float) 0);			
		}
		return cell;
	}
	/**
	 * Same codes for the last column; every code adds a right border of 1.
	 */
	private static PdfPCell derecha(PdfPCell cell, int total){
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		if(total == 2){
			cell.setBackgroundColor(new GrayColor(0.90f));
			cell.setBorderWidthBottom((float) 1);
			cell.setBorderWidthLeft((float) 1);
			cell.setBorderWidthRight((float) 1);
			cell.setBorderWidthTop((float) 1);			
		}
		if(total == 1){
			cell.setBorderWidthBottom((float) 0.01);
			cell.setBorderWidthLeft((float) 0.01);	
			cell.setBorderWidthRight((float) 1);			
			cell.setBorderWidthTop((float) 0);			
		}
        if(total == 3){
			cell.setBackgroundColor(new GrayColor(0.90f));
			cell.setBorderWidthBottom((float) 0.01);
			cell.setBorderWidthLeft((float) 0.01);	
			cell.setBorderWidthRight((float) 1);			
			cell.setBorderWidthTop((float) 0);			
		}
		return cell;
	}
	/**
	 * Cells in the nested bank movement table have no borders, so the enclosing column's lines
	 * frame them. Codes 2 and 3 still shade them grey to match the row.
	 */
	private static PdfPCell icMiddle(PdfPCell cell, int total){
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		cell.setBorder(Rectangle.NO_BORDER);
        if(total == 2 || total == 3)
            cell.setBackgroundColor(new GrayColor(0.90f));
		return cell;
	}	
	/**
	 * A second pass over the finished PDF is needed because the total page count j is known only
	 * once the document is closed.
	 */
	private static void pagina(ByteArrayOutputStream baos){
		PdfReader reader;
		PdfStamper stamper;			
		try {
			// The finished bytes are read back before stamping. The stamper's output then replaces
			// them in the same stream.
			reader = new PdfReader(baos.toByteArray());
			ByteArrayOutputStream sellado = new ByteArrayOutputStream();
			stamper = new PdfStamper(reader, sellado); 
			// Standard Helvetica with CP1252 encoding, not embedded, which covers the accented
			// letters in Impresión and Página.
			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);
			PdfContentByte over;
			int i = 0; int j = 0;
			j = reader.getNumberOfPages();
			// Pages are numbered from 1. Example: a 3-page report gets Página 1 de 3 through
			// Página 3 de 3, all at height 30, with the three texts at x positions 32, 230 and
			// 515.
			for (i=1; i<=j; i++) {
				over = stamper.getOverContent(i);
				over.beginText(); 
				over.setFontAndSize(bf, 7); 
				over.setTextMatrix(32, 30); //izquierda,altura 
				over.showText("Usuario:  "+tram.getUsuario());												
				over.setTextMatrix(230, 30); //izquierda,altura 
				over.showText("Fecha y Hora de Impresión: "+tram.getFechaImp()+ " "+tram.getHoraImp());
				over.setTextMatrix(515, 30);  //derecha, altura
				over.showText("Página "+ i + " de " + j);
				over.endText(); 
			}
			// The stamper writes its output only on close, so sellado is complete only after this
			// line; reset then replaces the original bytes in the caller's stream. If anything
			// fails before the reset, the exception is swallowed and baos keeps the unstamped PDF.
			stamper.close();
			baos.reset();
			sellado.writeTo(baos);
			reader.close();
		} catch (Exception ex) {}
	}
}
