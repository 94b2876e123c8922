/*
 * Builds a one-table PDF report of account balances, in memory, from a
 * ColeccionIntegracionSaldoCuentas. createPdf stores the collection in infoReporte. Contenido then
 * writes a title row and a nested three-column table with one row per IntegracionSaldoCuentas and
 * a closing total row. After the document is closed, setPageNumbers, setdates and pagina each
 * parse the bytes held in the stream, stamp every page with PdfStamper and write the result back
 * into the same stream, so they must run after close and one after another. The font array is
 * shared state that Fuentes fills before any text is laid out.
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
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.contabilidad.objetos.ColeccionIntegracionSaldoCuentas;
import edu.ixlavel.secadministracion.contabilidad.objetos.IntegracionSaldoCuentas;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

public class PlantillaintegracionSaldoCuenta
implements PdfBuilder {

	/**
	 * Entries stay null until Fuentes runs. Text uses index 1 for titles, 2 for captions and the
	 * total row, 3 for account numbers, amounts and the third title line, and 4 for descriptions.
	 */
	private Font[] fonts = new Font[11];
	/**
	 * Scratch holder reassigned to each row while Contenido iterates; its initial value is
	 * replaced before it is read.
	 */
	IntegracionSaldoCuentas integracionCuentas = new IntegracionSaldoCuentas();
	/**
	 * createPdf replaces this before Contenido runs, and Contenido reads the rows from this field
	 * rather than from a parameter, so that order is required.
	 */
	ColeccionIntegracionSaldoCuentas infoReporte = new ColeccionIntegracionSaldoCuentas();
	/**
	 * Keeps at least two integer digits, two to three decimals and comma grouping by threes. Under
	 * a locale with comma grouping and dot decimals, 1234.5 gives "$1,234.50", 7 gives "$07.00"
	 * and -1234.5 gives "(-1,234.50)".
	 */
	DecimalFormat formateador = new DecimalFormat("$#,#00.00#;(-#,#00.00#)");
	public ByteArrayOutputStream createPdf(Object object) throws Exception {

		// Letter page is 612×792 pt, with margins of 30 left, 30 right, 20 top and 40 bottom; the
		// footer position computed below depends on these.
		Document document = new Document(PageSize.LETTER, 30, 30, 20, 40);

		// Any other argument type fails here with ClassCastException, before any PDF is started.
		infoReporte = (ColeccionIntegracionSaldoCuentas)object;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try{
			PdfWriter.getInstance(document, baos);
			document.open();
			Contenido(document,infoReporte.getTitulo());
			// fonts[1] is non-null here only because Contenido has already called Fuentes.
			Paragraph titulo = new Paragraph("", fonts[1]);
			document.add(titulo);
			// The footer baseline sits 12.5 pt below the bottom margin. On Letter, right() is 582
			// and bottom() is 40, so page numbers go at x=539, y=27.5 and the date at x=40 on the
			// same line.
			float x = document.right() - 43;
			float y = document.bottom() - 12.5f;

			// PdfReader needs a complete PDF, so the document is closed before the stamping
			// passes.
			document.close();
			setPageNumbers(baos, x, y);
			setdates(baos, 40, y);
			
			pagina(baos);
		}
		catch(Exception e){	throw e;	}
		document.close();

		pagina(baos);

		return baos;
	}
	/**
	 * permite agregar una celda
	 * @return PdfPCell
	 */
	private PdfPCell getNewCell() {
		// Starts with no border so Contenido can switch sides back on one by one; the 5 pt bottom
		// padding spaces the data rows.
		PdfPCell cell = new PdfPCell();
		cell.setBorder(Rectangle.NO_BORDER);
		cell.setPaddingTop(0f);
		cell.setPaddingBottom(5f);
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		return cell;
	}
	/**
	 * permite agregar una imagen creada en una celda
	 * @return
	 */
	private PdfPCell getIPNimage() {
		// The image path comes from a Resources property and is fitted into 50×50 pt and greyed.
		// If loading fails, the exception is dropped and the cell is returned without an image.
		PdfPCell cell = getNewCell();

		try {
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));			
			img.scaleToFit(50, 50);
			img.setGrayFill(0.9f);			
			img.setAlignment(Image.MIDDLE);
			cell.addElement(img);
			cell.setPaddingTop(5f);
			cell.setPaddingBottom(0f);
		} catch(Exception ex){			
		}
		return cell;
	}
	/**
	 * permite agregar una imagen creada en una celda
	 * @return
	 */
	private PdfPCell getSEPimage() {
		// Same steps as getIPNimage, using the SEP property and no gray fill.
		PdfPCell cell = getNewCell();

		try {
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));			
			img.scaleToFit(50, 50);
			img.setAlignment(Image.MIDDLE);
			cell.addElement(img);
			cell.setPaddingTop(5f);
			cell.setPaddingBottom(0f);
		} catch(Exception ex){}
		return cell;
	}
	private PdfPCell setCellBorder(PdfPCell cell,int left,int right,int top,int bottom){
		cell.setBorderColor(new GrayColor(0.95f));		
		// Each side code maps 0 to no border, 1 to 0.6 pt and any other value to 1.0 pt. For
		// example, (0, 1, 2, -1) gives left 0, right 0.6, top 1.0 and bottom 1.0.
		if (left==0) {
			cell.setBorderWidthLeft(0.0f);
		}
		else
			if (left==1) {
				cell.setBorderWidthLeft(0.6f);
			}
			else
				cell.setBorderWidthLeft(1.0f);
		
		if (right==0) {
			cell.setBorderWidthRight(0.0f);
		}
		else
			if (right==1) {
				cell.setBorderWidthRight(0.6f);
			}
			else
				cell.setBorderWidthRight(1.0f);
		if (top==0) {
			cell.setBorderWidthTop(0.0f);
		}
		else
			if (top==1) {
				cell.setBorderWidthTop(0.6f);
			}
			else
				cell.setBorderWidthTop(1.0f);
		if (bottom==0) {
			cell.setBorderWidthBottom(0.0f);
		}
		else
			if (bottom==1) {
				cell.setBorderWidthBottom(0.6f);
			}
			else
				cell.setBorderWidthBottom(1.0f);
		return cell;
	}
	/**Texto agregado a celdas.*/
	private PdfPCell addText(PdfPCell cell, String text, Font font, int align) {
		// align takes iText Element alignment codes: Contenido passes 0 for left, 1 for center and
		// 2 for right.
		Paragraph paragraph = new Paragraph(text, font);
		paragraph.setAlignment(align);
		paragraph.setSpacingBefore(5);
		cell.addElement(paragraph);
		return cell;
	}
	/**Numeracion de páginas.*/
	private void setPageNumbers(ByteArrayOutputStream baos, float x, float y) {
		PdfReader reader;
		try {
			// Reads a snapshot of the current bytes; the stamper's result then replaces them in the
			// same stream.
			reader = new PdfReader(baos.toByteArray());
			ByteArrayOutputStream sellado = new ByteArrayOutputStream();
			PdfStamper stamper = new PdfStamper(reader, sellado);
			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA_BOLD,
					BaseFont.CP1252, false);		
			// j is the final page count, so page 2 of a five-page file reads "Página 2 de 5".
			int j = reader.getNumberOfPages();
			PdfContentByte over;
			for (int i = 1; i <= j; i++) {
				over = stamper.getOverContent(i);
				over.beginText();
				over.setFontAndSize(bf, 5);
				over.setTextMatrix(x, y);
				over.showText("Página " + i + " de " + j);
				over.endText();

			}
			stamper.close();
			// The stream is cleared only after stamper.close has produced the new bytes. An
			// exception earlier is swallowed and leaves the unnumbered PDF in baos.
			baos.reset();
			sellado.writeTo(baos);
			reader.close();
		} catch(Exception ex){
		}
	}
	/**Fecha en que se realizó el reporte.*/
	private void setdates(ByteArrayOutputStream baos, float x, float y) {
		PdfReader reader;
		try {
			reader = new PdfReader(baos.toByteArray());
			ByteArrayOutputStream sellado = new ByteArrayOutputStream();
			PdfStamper stamper = new PdfStamper(reader, sellado);
			// One timestamp serves the whole pass, so every page shows the same
			// day/month/four-digit-year string.
			Date fechaActual=new Date();
			SimpleDateFormat formato = new SimpleDateFormat ("dd/MM/yyyy");

			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA_BOLD,BaseFont.CP1252, false);		
			int j = reader.getNumberOfPages();
			PdfContentByte over;
			for (int i = 1; i <= j; i++) {
				over = stamper.getOverContent(i);
				over.beginText();
				over.setFontAndSize(bf, 5);
				over.setTextMatrix(x, y);				
				over.showText(formato.format(fechaActual));

				over.endText();

			}
			stamper.close();
			baos.reset();
			sellado.writeTo(baos);
			reader.close();
		} catch(Exception ex){
		}
	}
	/**propiedades de las celdas del titulo de la tabla principal de datos*/
	private void tituloCP1(PdfPCell cell,PdfPTable table)
	{
		String texto =new String();
		String[] titulos={"Cuenta","Descripción","Importe"};		
		Fuentes();
		for (int i = 0; i <titulos.length; i++) {
			// The cell argument is overwritten for each caption, so the caller's cell is never
			// added. The three captions form the row that total declares as its header.
			cell=new PdfPCell(new Paragraph(titulos[i],fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorderColor(new GrayColor(1));
			cell.setBackgroundColor(new GrayColor(0.9f));
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			table.addCell(cell);
		}

	}	
	private void tituloGeneral(PdfPCell cell)
	{
		try {			
			Fuentes();
			// The three lines step down in size: 9 pt bold, 8 pt bold, then 6 pt.
			Paragraph titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL\n", fonts[1]);
			titulo.setAlignment(Paragraph.ALIGN_CENTER);
			cell.addElement(titulo);
			titulo = new Paragraph("\nSECRETARÍA DE ADMINISTRACIÓN\n", fonts[2]);
			titulo.setAlignment(Paragraph.ALIGN_CENTER);
			cell.addElement(titulo);
			titulo = new Paragraph("DIRECCIÓN DE RECURSOS FINANCIEROS\nDIVISIÓN DE CONTABILIDAD\n",fonts[3]);
			titulo.setAlignment(Paragraph.ALIGN_CENTER);
			cell.addElement(titulo);
		}catch(Exception e){}
	}
	/**Fuentes para pdf*/
	private void Fuentes()
	{
		// Each call replaces all 11 entries with new Font objects, so repeated calls from the
		// title helpers and Contenido leave the same fonts. Indexes 2–10 use family code 8 with
		// the listed size and style.
		fonts[0]=new Font(Font.HELVETICA, 10);
		fonts[1]=new Font(Font.HELVETICA,9, Font.BOLD);
		fonts[2]=new Font(8, 8, Font.BOLD);
		fonts[3]=new Font(8, 6);
		fonts[4]=new Font(8, 5);
		fonts[5]=new Font(8, 6);
		fonts[6]=new Font(8, 6, Font.BOLD);
		fonts[7]=new Font(8, 6, Font.UNDERLINE);
		fonts[8]=new Font(8, 6, Font.BOLD | Font.UNDERLINE);
		fonts[9]=new Font(8, 8);
		fonts[10]=new Font(8, 5, Font.BOLD);
	}
	/**propiedades especiales en el pdf*/
	private void pagina(ByteArrayOutputStream baos){
		try{
			PdfReader reader = new PdfReader(baos.toByteArray());
			ByteArrayOutputStream sellado = new ByteArrayOutputStream();
			PdfStamper stamper = new PdfStamper(reader, sellado);

			BaseFont.createFont(BaseFont.HELVETICA_BOLD,
					BaseFont.CP1252 , false);

			int j = reader.getNumberOfPages();
			for(int i = 1; i <= j; i++){
				stamper.getOverContent(i);
				PdfContentByte under = stamper.getUnderContent(i);
				under.setColorFill(new GrayColor(0.85f));
				// Draws two 275×80 pt boxes with a 10 pt corner radius, spanning x 30–305 and x
				// 310–585 and y 690–770 near the top of the 792 pt page. They go on the
				// under-content layer, so the title row prints over them.
				under.roundRectangle(30, 690, 275, 80, 10);
				under.fill();
				under.roundRectangle(310, 690, 275, 80, 10);
				under.fill();
				under.closePathStroke();
				under.closePath();
			}

			stamper.close();
			baos.reset();
			sellado.writeTo(baos);


			reader.close();
		} catch(Exception ex){
		}
	}
	/**Propiedades de la imagen*/
	private void imagen(PdfPCell cell)
	{
		try{
			Resources r =Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));							
			// Fitted within 50×60 pt; if loading fails the exception is dropped and the cell stays
			// empty.
			img.scaleToFit(50, 60);
			img.setGrayFill(0.9f);
			img.setAbsolutePosition(50, 510);
			cell.addElement(img);
		}catch(Exception e){			
		}
	}
	/**Propiedades de la celda con el titulo del reporte*/
	private void tituloCP(PdfPCell cell,String textotitulo)
	{
		Fuentes();
		try {

			String texto =new String();
			// The caller's report title is centered in 9 pt bold, matching the first institution
			// line.
			Paragraph titulo = new Paragraph(textotitulo, fonts[1]);
			titulo.setAlignment(Paragraph.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.addElement(titulo);
		}catch(Exception e){}
	}
	private void Contenido(final Document document,String textoTitulo)
	{
		int cont=0;
		double sumaimporte=0;
		PdfPTable tablePrincipal = new PdfPTable(3);
		// The two header rows are the title row and the 25 pt spacer. When the table runs past one
		// page, iText repeats them at the top of each new page.
		tablePrincipal.setHeaderRows(2);
		// Relative widths summing to 11.8 split the 552 pt text width into about 37, 234 and 281
		// pt.
		float[] widthsIni = { 0.8f, 5.0f, 6f };
		float border=0.6f;
		// With split-late off, the row holding the nested data table is split across pages instead
		// of being moved whole to the next page.
		tablePrincipal.setSplitLate(false);
		tablePrincipal.setWidthPercentage(100f);
		try
		{
			tablePrincipal.setWidths(widthsIni);
		}catch(Exception i){};
		PdfPCell cellP=new PdfPCell();
		imagen(cellP);
		cellP.setPadding(10);
		cellP.setBorder(PdfPCell.NO_BORDER);
		tablePrincipal.addCell(cellP);

		 cellP=new PdfPCell();
		tituloGeneral(cellP);
		cellP.setBorder(PdfPCell.NO_BORDER);		
		tablePrincipal.addCell(cellP);


		cellP=new PdfPCell();
		tituloCP(cellP,textoTitulo);		
		cellP.setBorder(PdfPCell.NO_BORDER);
		tablePrincipal.addCell(cellP);

		cellP=new PdfPCell();		
		cellP.setBorder(PdfPCell.NO_BORDER);
		cellP.setColspan(3);
		cellP.setPaddingBottom(25);
		tablePrincipal.addCell(cellP);

		try {
			Fuentes();
			Paragraph titulo = new Paragraph("", fonts[1]);		


			document.add(titulo);
			PdfPTable total=new PdfPTable(3);
			total.setHeaderRows(1);
			Fuentes();
			// Relative widths summing to 10 give the inner columns 25%, 55% and 20%.
			total.setWidths(new float[] { 2.5f,5.5f,2.0f });
			total.setWidthPercentage(100f);
			PdfPCell aux=new PdfPCell();

			PdfPCell cell=new PdfPCell();
			tituloCP1(cell,total);
			// An empty collection still yields the caption row and a total of "$00.00". A null
			// list or a non-IntegracionSaldoCuentas element is caught below and rethrown.
			Iterator it = infoReporte.getData().iterator();
			while(it.hasNext()){
				integracionCuentas =  (IntegracionSaldoCuentas)it.next();
				cell=addText(getNewCell(), ""+	integracionCuentas.getCuenta(), fonts[3], 0);
				cell.setPaddingLeft(20);
				// Border sides are iText bit flags: TOP 1, BOTTOM 2, LEFT 4, RIGHT 8. So 13 is
				// top+left+right and 15 is all four, and rows 0, 36, 72 and so on leave the bottom
				// off. The other two cells use 9 (top+right) or 11 (top+bottom+right) the same
				// way.
				if((cont%36)==0)
				{
					cell.enableBorderSide(13);	
				}
				else{
					cell.enableBorderSide(15);	
				}
				total.addCell(cell);
				cell=addText(getNewCell(), ""+	integracionCuentas.getdescripcion(), fonts[4], 0);
				if((cont%36)==0)
				{
					cell.enableBorderSide(9);	
				}
				else{
					cell.enableBorderSide(11);	
				}
				total.addCell(cell);
				cell=addText(getNewCell(), ""+	formateador.format(integracionCuentas.getImporte()), fonts[3], 2);

				if((cont%36)==0)
				{
					cell.enableBorderSide(9);	
				}
				else{
					cell.enableBorderSide(11);	
				}
				// cont is raised only after the row's three border tests, so all three cells of a
				// row see the same count.
				cont++;
				total.addCell(cell);
				// The running total is a double: amounts 100.5 and -20 give 80.5, printed as
				// "$80.50".
				sumaimporte+=integracionCuentas.getImporte();
			}			
	

			// "Total" is centered with top, bottom and left borders (7), and the sum cell is
			// right-aligned on a 0.8 gray fill.
			cell=addText(getNewCell(), "Total", fonts[2], 1);
			cell.enableBorderSide(7);
			total.addCell(cell);
			cell=addText(getNewCell(), "", fonts[2], 0);
			cell.enableBorderSide(11);
			total.addCell(cell);
			cell=addText(getNewCell(), ""+formateador.format(sumaimporte), fonts[2], 2);
			cell.setGrayFill(0.8f);
			cell.enableBorderSide(11);
			total.addCell(cell);
			// The inner table is wrapped in one cell spanning all three columns, becoming the row
			// that follows the two header rows.
			cell=new PdfPCell(total);
			cell.setColspan(3);
			tablePrincipal.addCell(cell);		
			document.add(tablePrincipal);
		}
		catch(Exception e)
		{
			// On any failure the document is closed here and the error is passed on to createPdf.
			document.close();
			throw new RuntimeException(e);
		}			
	}
}
