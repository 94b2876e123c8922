/*
 * Builds a landscape letter-size PDF trial balance from a GenericoContaVO passed in as a plain
 * Object. createPdf loads the font table, stores the data in the shared field cont, and has
 * Contenido lay out a three-column outer table holding a logo, a heading cell and a title cell,
 * with a nested eight-column table of accounts and totals below them. After the document closes,
 * pagina reads the finished bytes back and stamps footer text, page numbers and shaded rounded
 * boxes onto every page. It then swaps the result into the same buffer. Fuentes must run before
 * Contenido, because every cell takes its font from the fonts array.
 */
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
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.contabilidad.objetos.BalanzaVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.GenericoContaVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;

public class BalanzaComprobacionDep  extends PdfPageEventHelper implements PdfBuilder{
	/**
	 * Holds the report data that every helper reads; createPdf replaces it on each call, so the
	 * helpers see only the most recent input.
	 */
	private  GenericoContaVO cont = new GenericoContaVO();
	/**
	 * Filled by Fuentes: index 1 is used for titles, 2 for account cells and totals, 3 for the
	 * subheading, 5 for row amounts and 6 for column headings.
	 */
	private Font fonts[] = new Font[7];
	

	@Override
	public  ByteArrayOutputStream createPdf(Object object) throws Exception {
				
		// The page is rotated to landscape; the margins are left 30, right 40, top 20 and bottom
		// 30 points.
		Document document = new Document(PageSize.LETTER.rotate(),30,40,20,30);

		Fuentes();

		// Any object other than a GenericoContaVO throws a ClassCastException here, before
		// anything is written.
		cont = (GenericoContaVO)object;

		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		try {
			// The writer streams the PDF into baos in memory, which pagina later reads back.
			PdfWriter.getInstance(document,baos);

			document.open();				

			
			Contenido(document); 
						
			Paragraph titulo = new Paragraph("", fonts[1]);
			document.add(titulo);
			
		} catch (Exception e) { throw e; }
		// The document must be closed first, because PdfReader in pagina needs a complete PDF in
		// the buffer.
		document.close();
		// pagina swallows its own exceptions, so a failure before its reset leaves the unstamped
		// PDF in baos.
		pagina(baos);		
		return baos;
	}
	
	
	/**
	 * Loads the image path from the resource property, fits it in a 50 by 60 point box and applies
	 * a gray fill; if loading fails, the cell is left empty and no error is raised.
	 */
	private void imagen(PdfPCell cell) {		
		try{
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
			img.scaleToFit(50, 60);
			img.setGrayFill(0.9f);
			img.setAbsolutePosition(50, 510);
			cell.addElement(img);
		}catch(Exception e){}	
	}
	
	/**
	 * Works like imagen but reads a different resource property, fits the image in 60 by 70 points
	 * and sets no gray fill.
	 */
	private void imagen2(PdfPCell cell) {		
		try{
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
			img.scaleToFit(60, 70);
			img.setAbsolutePosition(50, 510);
			cell.addElement(img);
		}catch(Exception e){}	
	}
	
	
	
	/**
	 * Each font is built as (family, size, style); the sizes run from 4 to 9 points.
	 */
	private void Fuentes(){
		fonts[0] = new Font(Font.BOLD, 4);
		fonts[1] = new Font(Font.BOLD, 9, Font.BOLD);
		fonts[2] = new Font(8, 7, Font.BOLD);
		fonts[3] = new Font(8, 7);
		fonts[4] = new Font(8, 8, 5);
		fonts[5] = new Font(8, 7);
		fonts[6] = new Font(8, 8, Font.BOLD);
	}
	
	/**
	 * Writes three centred paragraphs (alignment 1 is centre in iText) for the general heading;
	 * this is used when tipoHeader is 1.
	 */
	private void tituloGeneral(PdfPCell cell) {	
		try{
			Paragraph titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL\n", fonts[1]);							
			titulo.setAlignment(1);
			cell.addElement(titulo);	
			
			titulo = new Paragraph("\nSECRETARÍA DE ADMINISTRACIÓN\n", fonts[2]);							
			titulo.setAlignment(1);
			cell.addElement(titulo);
			
			titulo = new Paragraph("DIRECCIÓN DE RECURSOS FINANCIEROS\n" +
					"DIVISIÓN DE CONTABILIDAD\n", fonts[3]);							
			titulo.setAlignment(1);
			cell.addElement(titulo);		
		}catch(Exception e){}	
	}
	/**
	 * The name is joined with a string, so a null dependency prints the text "null".
	 */
	private void tituloGeneralDependencia(PdfPCell cell) {
		try{
			Paragraph titulo = new Paragraph(cont.getDependencia() + "\n", fonts[1]);									
			titulo.setAlignment(1);			
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.addElement(titulo);				
		}catch(Exception e){}
	}
	/**
	 * The dependency clause is added only when the name is not null. For example, dependency D
	 * with dates A and B reads "Balanza de Comprobación de la dependencia (D)", followed by "del A
	 * al B" on a new line.
	 */
	private void tituloCP(PdfPCell cell) {
		try{
			Paragraph titulo = new Paragraph("Balanza de Comprobación " + 
					(cont.getDependencia() != null ? "de la dependencia (" + cont.getDependencia() + ")" : "") +
							"\n del " + cont.getFechaIni() +
							" al " + cont.getFechaFin(), 
					fonts[1]);
			titulo.setAlignment(1);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setPaddingTop(0);
			cell.setPaddingBottom(20);
			cell.addElement(titulo);				
		}catch(Exception e){}
	}
	
	// Stamps the footer text and the shaded header/footer boxes on every page
	private void pagina(ByteArrayOutputStream baos){
		try {
			// The stamped copy goes to a separate stream, because baos is still the source being
			// read.
			PdfReader reader = new PdfReader(baos.toByteArray());
			ByteArrayOutputStream sellado = new ByteArrayOutputStream();
			PdfStamper stamper = new PdfStamper(reader, sellado);
			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.CP1252,false); 
			int j = reader.getNumberOfPages();
			// iText numbers pages from 1, so the loop runs from 1 to j inclusive.
			for (int i=1; i<=j; i++){ 
				PdfContentByte over = stamper.getOverContent(i);
				PdfContentByte under = stamper.getUnderContent(i);				
				
				over.beginText();
				over.setFontAndSize(bf,7);		
				// Text positions are in points from the bottom-left corner; y = 25 places the text
				// inside the footer bar, which is drawn from y = 20 with a height of 15.
				over.setTextMatrix(35,25);
				over.showText(cont.getConsecutivo());
				over.setTextMatrix(385,25);
				over.showText(cont.getNota());
				over.setTextMatrix(605,25);
				over.showText(cont.getFechaImp());							
				over.setTextMatrix(670,25);
				// For example, page 2 of 5 prints "Página 2 de 5".
				over.showText("Página " + i + " de " + j);				
				over.endText();
				over.closePath();
				
				// Under-content is drawn beneath the page's own content, so the gray boxes act as
				// a background.
				under.setColorFill(new GrayColor(0.87f));
				// Two 360 by 80 boxes sit behind the heading area, spanning x 30–390 and 395–755;
				// the third box is the 720-wide footer bar.
				under.roundRectangle(30, 515, 360,80, 10);
				under.fill();	
				under.roundRectangle(395, 515, 360,80, 10);
				under.fill();	
				under.roundRectangle(30, 20, 720,15, 10);
				under.fill();
				under.closePathStroke();
				under.closePath();							
			}
			stamper.close();
			// stamper.close has already flushed the stamped PDF, so the buffer is cleared and
			// refilled with the stamped version.
			baos.reset();
			sellado.writeTo(baos);
			reader.close();
		} catch (Exception e) {}
	}

	private void Contenido(Document document) {
		PdfPTable tablePrincipal = new PdfPTable(3);
		// The first row (logo, heading, title) is repeated at the top of every page the outer
		// table spans.
		tablePrincipal.setHeaderRows(1);
		// The widths are relative: out of a total of 12, the logo column gets 1/12, the heading
		// 5/12 and the title 6/12.
		float widthsIni[] = { 1, 5, 6 };
		float border = 0.6f;
		
		// The whole balance sits in one cell of the outer table, so the row is allowed to split
		// across pages instead of being pushed whole to the next page.
		tablePrincipal.setSplitLate(false);
		tablePrincipal.setWidthPercentage(100);	
		tablePrincipal.setExtendLastRow(true);
		
		try {
			tablePrincipal.setWidths(widthsIni);
		} catch(Exception e) {}																

		PdfPCell cellP = new PdfPCell();
		imagen(cellP);														
		cellP.setPadding(7);
		cellP.setBorder(Rectangle.NO_BORDER);											
		tablePrincipal.addCell(cellP);

		cellP = new PdfPCell();		
		// A tipoHeader of 1 selects the institutional heading; any other value shows the
		// dependency name.
		if (cont.getTipoHeader() == 1)
			tituloGeneral(cellP);
		else
			tituloGeneralDependencia(cellP);
		cellP.setBorder(Rectangle.NO_BORDER);
		tablePrincipal.addCell(cellP);

		cellP = new PdfPCell();
		tituloCP(cellP);
		cellP.setBorder(Rectangle.NO_BORDER);		
		tablePrincipal.addCell(cellP);

		// An empty cell spanning all three columns forms a spacer row with no padding.
		cellP = new PdfPCell();
		cellP.setBorder(Rectangle.NO_BORDER);
		cellP.setPadding(0);
		cellP.setColspan(3);
		tablePrincipal.addCell(cellP);								

		try {		
			// The columns are account, name, and debit/credit pairs for the opening balance, the
			// movements and the closing balance.
			PdfPTable table = new PdfPTable(8);
			table.setWidthPercentage(100);
			float widths[] = { 1, 5, 2, 2, 2, 2, 2, 2};
			table.setWidths(widths);
			// Both heading rows below repeat on each page the nested table reaches.
			table.setHeaderRows(2);
			
			// There are four labels, each spanning 2 columns, which fills exactly one 8-column
			// row; only i = 1 gets fechaIni and only i = 3 gets fechaFin.
			String titulos2[] =	{"", "SALDOS A ", "MOVIMIENTOS", "SALDOS A "};			
			for(int i = 0;i < titulos2.length;i++){
				String fecha = "";
				// The second if is a separate statement, and the cell below is added on every
				// pass, whatever the value of i.
				if(i == 1)
					fecha = cont.getFechaIni();				
					if(i == 3)
						fecha = cont.getFechaFin();				
						PdfPCell cell =	new PdfPCell(
								new Paragraph(titulos2[i] + fecha, fonts[6]));
						cell.setHorizontalAlignment(Element.ALIGN_CENTER);
						cell.setBorder(Rectangle.NO_BORDER);						
						cell.setColspan(2);
						cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
						table.addCell(cell);						
			}								
			
			String titulos[] =	{"Cuenta", "Nombre", "D", "H", "D", "H", "D", "H"};			

			for(int i = 0;i < titulos.length;i++){
				PdfPCell cell =	new PdfPCell(new Paragraph( (titulos[i]), fonts[6]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBorderColor(new GrayColor(0.7f));							
				cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
				table.addCell(cell);						
			}								
			
			// Each element is cast to BalanzaVO; each row adds exactly eight cells, which keeps
			// the table's columns aligned.
			Iterator it = cont.getTabla().iterator();
			 
		     while(it.hasNext()) {
		    	 BalanzaVO bal = (BalanzaVO)it.next();		    	 				
		    	 // Index 5 selects the regular 7-point font used for the six amount cells.
		    	 int negrita = 5;		    	 
					PdfPCell cell =	new PdfPCell(new Paragraph((bal.getCuenta()), fonts[2]));							
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);					
					cell.setBorderColor(new GrayColor(border));
					table.addCell(cell);
					
					cell = new PdfPCell(new Paragraph((bal.getNombre()), fonts[2]));
					cell.setBorderColor(new GrayColor(border));
					cell.setHorizontalAlignment(Element.ALIGN_LEFT);
					table.addCell(cell);
					
					cell = new PdfPCell(new Paragraph((bal.getDAnterior()), fonts[negrita]));
					cell.setBorderColor(new GrayColor(border));
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					table.addCell(cell);
					
					cell = new PdfPCell(new Paragraph((bal.getHAnterior()), fonts[negrita]));
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell.setBorderColor(new GrayColor(border));
					table.addCell(cell);
					
					cell = new PdfPCell(new Paragraph((bal.getDMovimiento()), fonts[negrita]));
					cell.setBorderColor(new GrayColor(border));
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					table.addCell(cell);
					
					cell = new PdfPCell(new Paragraph((bal.getHMovimiento()), fonts[negrita]));
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell.setBorderColor(new GrayColor(border));
					table.addCell(cell);
					
					cell = new PdfPCell(new Paragraph((bal.getDActual()), fonts[negrita]));
					cell.setBorderColor(new GrayColor(border));
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					table.addCell(cell);
					
					cell = new PdfPCell(new Paragraph((bal.getHActual()), fonts[negrita]));
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell.setBorderColor(new GrayColor(border));
					table.addCell(cell);
				}
			// The totals row also adds eight column slots: "Total:" spans two columns, followed by
			// six amounts.
			BalanzaVO total = (BalanzaVO)cont.getTotal();
			PdfPCell cell =	new PdfPCell(new Paragraph("Total:", fonts[6]));							
			cell.setColspan(2);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);					
			cell.setBorderColor(new GrayColor(border));
			table.addCell(cell);					
		
			cell = new PdfPCell(new Paragraph((total.getDAnterior()), fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderColor(new GrayColor(border));
			table.addCell(cell);	
			
			cell = new PdfPCell(new Paragraph((total.getHAnterior()), fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderColor(new GrayColor(border));
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph((total.getDMovimiento()), fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderColor(new GrayColor(border));
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph((total.getHMovimiento()), fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderColor(new GrayColor(border));
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph((total.getDActual()), fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderColor(new GrayColor(border));
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph((total.getHActual()), fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderColor(new GrayColor(border));
			table.addCell(cell);
			
			// The nested table is wrapped in a cell spanning three columns, so the outer table's
			// repeated heading row appears above it on each page.
			cellP = new PdfPCell();
			cellP.setPadding(0);
			cellP.setPaddingTop(20);
			cellP.setBorder(Rectangle.NO_BORDER);
			cellP.setColspan(3);
			cellP.addElement(table);
			 
			tablePrincipal.addCell(cellP);	
			
			document.add(tablePrincipal);	
		}catch(Exception e) { throw new RuntimeException(e); }								
	}	
}
