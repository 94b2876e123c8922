/*
 * Builds a two-part iText PDF report from an OrigenAutogeneradosVO: income sections 1 to 3 in a
 * five-column table, then, after a page break, expense sections 4 and 5 in an eight-column table,
 * each under a title block with two logos. createPdf drives everything. It fills the shared fonts
 * array and the ing, egr and ori fields that the section builders read. It registers a
 * HeaderFooter page event carrying an empty header table and the Firmas2 signature footer, and
 * after each table it draws three signature images. Once the document is closed, three stamping
 * passes reread the byte buffer and rewrite it with author, print date and page number text on
 * every page. Fuentes must run before any builder, because every cell picks its font by index from
 * that array.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;

import com.lowagie.text.Cell;
import com.lowagie.text.Document;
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

import edu.ixlavel.secadministracion.contabilidad.objetos.IngresosVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.OrigenAutogeneradosVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.OrigenEgresosCtasVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.OrigenEgresosRealesVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.OrigenEgresosVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.OrigenIngresosCtasVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.OrigenIngresosVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.DetalleOPVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Is both the PdfBuilder entry point and a PdfPageEventHelper subtype, but createPdf registers a
 * separate HeaderFooter object as the page event rather than this instance.
 */
public class OrigenAutogenerados extends PdfPageEventHelper implements PdfBuilder  {
	
	/**
	 * Income half of the report, taken from ori by createPdf and read by Apartado1 to Apartado3,
	 * autor and fechaPrint.
	 */
	private OrigenIngresosVO ing;
	/**
	 * Expense half of the report, taken from ori by createPdf and read by Apartado4 and Apartado5.
	 */
	private OrigenEgresosVO egr;
	/**
	 * Whole report value; tituloGeneral and the signature builders read the dependency, date and
	 * three signers from it, so it must be set before setFooter runs. Every createPdf call
	 * overwrites these three fields, so one instance builds one report at a time.
	 */
	private OrigenAutogeneradosVO ori;
	/**
	 * Twelve fonts, indexes 0 to 11, filled by Fuentes; formatoNumero and every section builder
	 * select from it by index, so a slot read before Fuentes runs is null.
	 */
	private Font[] fonts = new Font[12];
	
	/**
	 * Casts the argument to OrigenAutogeneradosVO, so any other type fails with ClassCastException
	 * before a page exists. Pages are LETTER (612 by 792 points) with margins 40 left, 30 right,
	 * 10 top and 118 bottom. The result is the buffer holding the final stamped PDF.
	 */
	@Override
	public ByteArrayOutputStream createPdf(Object o)throws Exception {
		Document document = new Document(PageSize.LETTER,40,30,10,118);
		// Fonts have to exist before setFooter below builds Firmas2, which indexes them.
		Fuentes();
		ori = (OrigenAutogeneradosVO) o;
		ing = ori.getIngreso();
		egr = ori.getEgreso();
		float agrega = 0;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			// The writer streams into baos; the page event is attached before open so it also
			// applies to the first page.
			PdfWriter writer = PdfWriter.getInstance(document, baos);			
			writer.setPageEvent(new HeaderFooter(setHeader(ori),setFooter(ori)));
			document.open();			
			// ContenidoIng has already added the table to the document; it is returned only so its
			// measured heights can be read here.
			PdfPTable table = ContenidoIng(document);
			float alg=table.getTotalHeight()-table.getHeaderHeight()-165;
			agrega = alg;
			if((alg/673f)>(writer.getPageNumber()-1))alg=alg%673f;
			else alg=0;
			// y is the page height 792 minus the repeated header height minus 10; with a 60-point
			// header y is 722, and the three signatures below land at 722 - 675 = 47.
			float y = PageSize.LETTER.getHeight()-table.getHeaderHeight()-10;
			alg = (y-alg);
			
			// Images go beneath the page content on the writer's current page, at x 80, 250 and
			// 420, in the same left-to-right order as the three Firmas2 columns: department head,
			// administrative director, director.
			imagenFirma(writer, y-675, 80, ori.getJefeDepto().geUrlFirma());
			imagenFirma(writer, y-675, 250, ori.getDirAdmo().geUrlFirma());
			imagenFirma(writer, y-675, 420, ori.getDirector().geUrlFirma());
			// Starts the expense sections on a fresh page; paginas records its number so the next
			// test counts only the pages the expense table itself adds.
			document.newPage();
			int paginas = writer.getPageNumber();
			table = ContenidoEgr(document);	
			// Body height of the expense table less 165: a total of 300 with a 60-point header
			// gives 75, and a total of 200 gives -25.
			alg=table.getTotalHeight()-table.getHeaderHeight()-165;
			// With 75 and the writer still on the page where the table began, 75/673 > 0, so alg
			// stays 75 % 673 = 75; with -25 the test fails and alg becomes 0.
			if((alg/673f)>(writer.getPageNumber()-paginas))alg=alg%673f;
			else alg=0;
			y = PageSize.LETTER.getHeight()-table.getHeaderHeight()-10;
			// agrega is y minus the leftover height: with y 722 and alg 75 it is 647, and the
			// images go at 647 - 615 = 32; with alg 0 they go at 722 - 615 = 107.
			agrega = (y-alg);
			imagenFirma(writer, agrega-615, 80, ori.getJefeDepto().geUrlFirma());
			imagenFirma(writer, agrega-615, 250, ori.getDirAdmo().geUrlFirma());
			imagenFirma(writer, agrega-615, 420, ori.getDirector().geUrlFirma());
		} catch (Exception e1) {
			throw e1;
		}
		// The document must be closed before stamping, because each pass parses baos as a complete
		// PDF.
		document.close();	
		// Each pass reads the previous pass's output, so the three footer texts accumulate; they
		// sit at different x positions (50, 250, 540) and do not overlap.
		autor(baos);
		pagina(baos);
		fechaPrint(baos);
		return baos;
	}
	
	/**
	 * Returns a one-column table fixed at 552 points wide that holds no cells; HeaderFooter
	 * receives it as the header.
	 */
	private PdfPTable setHeader(OrigenAutogeneradosVO infoReporte) {
		PdfPTable header = new PdfPTable(1);		
		float[] widths={1};
		try { header.setWidths(widths); } catch (Exception e1) {}
		header.setWidthPercentage(100);
		header.setTotalWidth(552);	
		return header;
	}
	
	/**
	 * Builds the footer for HeaderFooter: a single column 545 points wide whose one cell, fixed at
	 * 102.5 points high with no padding, wraps a Firmas2 signature block.
	 */
	private PdfPTable setFooter(OrigenAutogeneradosVO infoReporte) {
		PdfPCell cell = addText(getNewCell(),"1",fonts[2],Cell.ALIGN_LEFT);
		PdfPTable footer = new PdfPTable(1);	
		footer.setWidthPercentage(100);
		footer.setTotalWidth(545);
		cell = new PdfPCell();
		cell.setFixedHeight(102.5f);
		cell.setPadding(0);
		Firmas2().setFooterRows(0);
		// A fresh Firmas2 table is built here; it reads ori and fonts, which createPdf has set
		// before calling setFooter.
		cell.addElement(Firmas2());
		cell.setColspan(5);
		footer.calculateHeightsFast();
		footer.addCell(cell);
		return footer;
	}	
	
	/**
	 * Builds its own six-font array (bold Helvetica at 9, 7 and 5 points, and family code 8 at the
	 * same sizes) and leaves the fonts field untouched.
	 */
	private Font[] getHFFonts() {
		Font[] fonts = new Font[6];			
		fonts[0] = new Font(Font.HELVETICA, 9f,Font.BOLD);
		fonts[1] = new Font(Font.HELVETICA, 7f,Font.BOLD);
		fonts[2] = new Font(Font.HELVETICA, 5f,Font.BOLD);
		fonts[3] = new Font(8, 9f);
		fonts[4] = new Font(8, 7f);
		fonts[5] = new Font(8, 5f);
		return fonts;
	}
	
	/**
	 * Base cell for addText: no border, no top padding, 5 points of bottom padding, content
	 * vertically centred.
	 */
	private PdfPCell getNewCell() {
		PdfPCell cell = new PdfPCell();		
		cell.setBorder(Cell.NO_BORDER);		
		cell.setPaddingTop(0);		
		cell.setPaddingBottom(5);
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);		
		return cell;
	}
	
	/**
	 * Appends a paragraph with the given alignment and 5 points of space before it to the cell's
	 * element list, and returns the same cell so calls can chain.
	 */
	private PdfPCell addText(PdfPCell cell, String texto, Font font, int align) {
		Paragraph paragraph = new Paragraph(texto,font);
		paragraph.setAlignment(align);
		paragraph.setSpacingBefore(5);
		cell.addElement(paragraph);
		return cell;
	}
	
	/**
	 * Loads the left logo from the path in resource property url.img.escudo.ipn, shrinks it to fit
	 * 40 by 50 points, sets a 0.9 gray fill and adds it to the cell. Any failure, such as a
	 * missing property or file, is swallowed and leaves the cell empty.
	 */
	private void imagen(PdfPCell cell){
		try {			
			Resources r = Resources.getInstance();
			Image img 	= Image.getInstance(r.getProperty("url.img.escudo.ipn"));	
			img.scaleToFit(40, 50);
			img.setGrayFill(0.9f);
			img.setAbsolutePosition(50,510);
			cell.addElement(img);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Right-hand logo: works like imagen but reads url.img.escudo.sep and sets no gray fill.
	 */
	private void imagen2(PdfPCell cell){
		try {		
			Resources r = Resources.getInstance();
			Image img 	= Image.getInstance(r.getProperty("url.img.escudo.sep"));	
			img.scaleToFit(40, 50);
			img.setAbsolutePosition(50,510);
			cell.addElement(img);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Fills all twelve slots. Indexes 2 and 3 hold the same bold 8-point style, and 7 and 8 the
	 * same bold 7-point style, except that 8 is recoloured white.
	 */
	private void Fuentes(){
		fonts[0] = new Font(Font.HELVETICA, 10f,Font.BOLD);											//Para Titulo 1
		fonts[1] = new Font(Font.HELVETICA, 9f,Font.BOLD);	
		fonts[2] = new Font(Font.HELVETICA, 8f,Font.BOLD);
		fonts[3] = new Font(Font.HELVETICA, 8f,Font.BOLD);	
		fonts[4] = new Font(Font.HELVETICA, 8f);		
		fonts[5] = new Font(Font.HELVETICA, 7f,Font.BOLD|Font.UNDERLINE);										//Obs Importantes
		fonts[6] = new Font(Font.HELVETICA, 7f);
		fonts[7] = new Font(Font.HELVETICA, 7f,Font.BOLD);
		fonts[8] = new Font(Font.HELVETICA, 7f,Font.BOLD);
		// White text is used only on the near-black GrayColor(0.1) total bands, where fonts[8] is
		// applied.
		fonts[8].setColor(255,255,255);
		fonts[9] = new Font(Font.HELVETICA, 6f);
		fonts[10] = new Font(Font.HELVETICA, 5f);
		fonts[11] = new Font(Font.HELVETICA, 4f);
	}
	
	/**
	 * Stacks four centred lines in the cell: the institution name, the report title with tipo
	 * inserted, and the dependency and date from ori, so ori must be set first; an exception
	 * silently stops adding lines.
	 */
	private void tituloGeneral(PdfPCell cell,String tipo){
		try{
			Paragraph titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL",fonts[0]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo);	
			
			// With tipo "EL ORIGEN" the line reads "ESTADO SOBRE EL ORIGEN DE LOS INGRESOS
			// AUTOGENERADOS".
			titulo = new Paragraph("ESTADO SOBRE "+tipo+" DE LOS INGRESOS AUTOGENERADOS",fonts[2]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo);	
			
			titulo = new Paragraph(ori.getDependencia(),fonts[1]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo);
			
			titulo = new Paragraph(ori.getFecha(),fonts[2]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo);
			
		}catch(Exception e2){}
	}
	
	/**
	 * Stamps "Página i / j" in bold 7-point Helvetica at (540, 15) on every page of the finished
	 * PDF, for example "Página 2 / 5" on the second of five pages. CP1252 encoding lets the
	 * accented á display, and any failure is swallowed.
	 */
	private void pagina(ByteArrayOutputStream baos){		
		try{
			PdfReader reader = new PdfReader(baos.toByteArray());
			// The reader holds its own copy, so the buffer is emptied before the stamped PDF
			// is written back into it.
			baos.reset();
			PdfStamper stamper = new PdfStamper(reader, baos);		 
			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.CP1252,false);
			// The count comes from the reader, so the total reflects the finished document.
			int j = reader.getNumberOfPages();			 
			for (int i = 1; i <= j;i++){
				// Over content draws above the existing page content, so table cells cannot cover
				// the text.
				PdfContentByte over = stamper.getOverContent(i);
				over.beginText();
				over.setFontAndSize(bf, 7);
				over.setTextMatrix(540, 15);	
				over.showText("Página " + ""+ i +  " / " + j);
				over.endText();
				over.closePath();
			}
			stamper.close();
			reader.close();
		}catch(Exception e1){}
	}
	
	/**
	 * Same stamping pass as pagina, writing "Autor: " plus ing.getAutor() at (50, 15); a null
	 * author prints as "null" through string concatenation.
	 */
	private void autor(ByteArrayOutputStream baos){		
		try{
			PdfReader reader = new PdfReader(baos.toByteArray());
			// The reader holds its own copy, so the buffer is emptied before the stamped PDF
			// is written back into it.
			baos.reset();
			PdfStamper stamper = new PdfStamper(reader, baos);		 
			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.CP1252,false);
			int j = reader.getNumberOfPages();			 
			String autor = ing.getAutor();
			for (int i = 1; i <= j;i++){
				PdfContentByte over = stamper.getOverContent(i);
				over.beginText();
				over.setFontAndSize(bf, 7);
				over.setTextMatrix(50, 15);	
				over.showText("Autor: " + autor);
				over.endText();
				over.closePath();
			}
			stamper.close();
			reader.close();
		}catch(Exception e1){}
	}
	
	/**
	 * Same stamping pass, writing "Fecha de impresión: " plus ing.getFechImpr() at (250, 15),
	 * between the author and the page number.
	 */
	private void fechaPrint(ByteArrayOutputStream baos){		
		try{
			PdfReader reader = new PdfReader(baos.toByteArray());
			// The reader holds its own copy, so the buffer is emptied before the stamped PDF
			// is written back into it.
			baos.reset();
			PdfStamper stamper = new PdfStamper(reader, baos);		 
			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.CP1252,false);
			int j = reader.getNumberOfPages();						 
			String fechImpr = ing.getFechImpr();
			for (int i = 1; i <= j;i++){
				PdfContentByte over = stamper.getOverContent(i);
				over.beginText();
				over.setFontAndSize(bf, 7);
				over.setTextMatrix(250, 15);	
				over.showText("Fecha de impresión: " + fechImpr);
				over.endText();
				over.closePath();
			}
			stamper.close();
			reader.close();	
		}catch(Exception e1){}
	}
	
	/**
	 * Builds the five-column income table, adds it to the document and returns it so createPdf can
	 * read its heights. The relative widths 5:2:2:2:2.5 give the label column 5/13.5, about 37% of
	 * the width. Sections 1, 2 and 3 follow a title row and are separated by borderless spacer
	 * rows 10 points high.
	 */
	private PdfPTable ContenidoIng(Document document){
		PdfPTable table = new PdfPTable(5);
		// The title row and the 5-point spacer are header rows: they repeat at the top of each
		// page the table continues onto, and getHeaderHeight in createPdf measures them.
		table.setHeaderRows(2);
		float[] widthsIni = {5,2,2,2,2.5f};
		table.setWidthPercentage(100);
		try {table.setWidths(widthsIni);} catch (Exception e1) {}	
		PdfPCell cell = new PdfPCell();		
		cell.setBorder(Cell.NO_BORDER);
		cell.setPadding(0);
		cell.setColspan(5);
		// A nested 0.7:7:0.7 table puts the two logos in narrow side cells around the centred
		// title.
		PdfPTable tabTit = new PdfPTable(3);		
		tabTit.setWidthPercentage(100);
		float[] widthsTit = {.7f,7,.7f};
		try { tabTit.setWidths(widthsTit); } catch (Exception e1) {}		
		PdfPCell cellT = new PdfPCell();
		imagen(cellT);
		cellT.setPadding(7);
		cellT.setBorder(PdfPCell.NO_BORDER);
		tabTit.addCell(cellT);
		
		cellT = new PdfPCell();
		tituloGeneral(cellT,"EL ORIGEN");
		cellT.setBorder(Cell.NO_BORDER);		
		tabTit.addCell(cellT);
		
		cellT = new PdfPCell();
		imagen2(cellT);
		cellT.setPadding(7);
		cellT.setBorder(PdfPCell.NO_BORDER);
		tabTit.addCell(cellT);		
		cell.addElement(tabTit);
				
		// The title cell spans all five columns, so it fills a whole row.
		table.addCell(cell);				
		
		
		cell = new PdfPCell();
		cell.setFixedHeight(5);
		cell.setColspan(5);
		cell.setBorder(0);
		table.addCell(cell);
		
		// A borderless, unpadded row with no content; as the third row it is no longer part of the
		// repeated header.
		cell = new PdfPCell();
		cell.setPadding(0);	
		cell.setBorder(0);
		cell.setColspan(5);
		table.addCell(cell);
					
		Apartado1(table);
		
		cell = new PdfPCell();
		cell.setFixedHeight(10);
		cell.setBorder(0);
		cell.setColspan(5);
		table.addCell(cell);

		Apartado2(table);	
		
		cell = new PdfPCell();
		cell.setFixedHeight(10);
		cell.setBorder(0);
		cell.setColspan(5);
		table.addCell(cell);
		
		// This and the next three spacers leave 40 points of blank rows before section 3.
		cell = new PdfPCell();
		cell.setFixedHeight(10);
		cell.setBorder(0);
		cell.setColspan(5);
		table.addCell(cell);
		
		cell = new PdfPCell();
		cell.setFixedHeight(10);
		cell.setBorder(0);
		cell.setColspan(5);
		table.addCell(cell);
		
		cell = new PdfPCell();
		cell.setFixedHeight(10);
		cell.setBorder(0);
		cell.setColspan(5);
		table.addCell(cell);
		Apartado3(table);
		
		cell = new PdfPCell();
		cell.setFixedHeight(10);
		cell.setBorder(0);
		cell.setColspan(5);
		table.addCell(cell);
		
		
		// A failure while adding the table is ignored, and the table is still returned for
		// measuring.
		try {
			document.add(table);
		} catch (Exception e) {}
		
		return table;
	}
	
	private void Apartado3(PdfPTable table){
		PdfPCell cell = new PdfPCell(new Paragraph("APARTADO 3",fonts[3]));
		cell.setBackgroundColor(new GrayColor(0.9f));
		cell.setPaddingBottom(3);
		cell.setColspan(5);
		table.addCell(cell);
		
		cell = new PdfPCell(new Paragraph("INTEGRACIÓN DE LOS INGRESOS:",fonts[3]));
		cell.setPaddingBottom(8);
		cell.setColspan(5);
		table.addCell(cell);
		
		IngresosVO total = ing.getTotal();
		
		cell = new PdfPCell(new Paragraph("Ingresos Autogenerados del mes",fonts[6]));
		cell.setColspan(4);
		cell.setBorderWidth(.1f);
		cell.setBorderWidthRight(0);
		table.addCell(cell);
		// formatoNumero splits a leading $ into its own narrow sub-column, so the amounts line up.
		cell = formatoNumero(total.getOtro(),6);
		cell.setBorderWidth(.1f);
		cell.setBorderWidthLeft(0);
		table.addCell(cell);
		
		cell = new PdfPCell(new Paragraph("IVA por Ingresos Gravados",fonts[6]));
		cell.setColspan(4);
		cell.setBorderWidth(.1f);
		cell.setBorderWidthRight(0);
		table.addCell(cell);
		cell = formatoNumero(total.getIva(),6);
		cell.setBorderWidth(.1f);
		cell.setBorderWidthLeft(0);
		table.addCell(cell);
		

		cell = new PdfPCell(new Paragraph("TOTAL",fonts[3]));
		cell.setPaddingTop(8);
		cell.setPaddingBottom(2);
		cell.setColspan(4);
		cell.setBorderWidth(.1f);
		cell.setBorderWidthRight(0);
		table.addCell(cell);		
		cell = formatoNumero(total.getTotal(),3);		
		cell.setPaddingTop(8);
		cell.setBorderWidth(.1f);
		cell.setBorderWidthLeft(0);
		cell.setPaddingBottom(2);		
		table.addCell(cell);

		cell = new PdfPCell(new Paragraph(" ",fonts[3]));
		cell.setBackgroundColor(new GrayColor(0.9f));
		cell.setPaddingBottom(3);
		cell.setColspan(7);
		table.addCell(cell);
	}
	
	/**
	 * Lists income by concept in three groups, PRODUCTOS, DERECHOS and APROVECHAMIENTOS, each
	 * printed only when its collection is non-empty, then a totals row on a near-black band. Each
	 * data row is the concept text followed by the exentos, gravados, iva and total amounts,
	 * filling all five columns.
	 */
	private void Apartado2(PdfPTable table){
		PdfPCell cell = new PdfPCell(new Paragraph("APARTADO 2",fonts[3]));
		cell.setBackgroundColor(new GrayColor(0.9f));
		cell.setPaddingBottom(3);
		cell.setColspan(7);
		table.addCell(cell);
		
		String Apartado2[]={"CONCEPTO DEL INGRESO","EXENTOS","GRAVADOS","IVA","TOTAL"};
		
		for(int i=0;i<Apartado2.length;i++){
			cell = new PdfPCell(new Paragraph(Apartado2[i],fonts[3]));			
			cell.setPaddingBottom(4);
			cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
			// Only the concept heading is left-aligned; the four amount headings are centred.
			if(i==0)cell.setHorizontalAlignment(Cell.ALIGN_LEFT);
			table.addCell(cell);
		}
		
		/*PRODUCTOS*/
		if(ing.getProductos().size()>0){
			cell = new PdfPCell(new Paragraph("PRODUCTOS",fonts[5]));			
			cell.setBorderWidthBottom(0);			
			cell.setColspan(5);
			table.addCell(cell);		
			table.completeRow();
			float cgray = 1;
			Iterator it = ing.getProductos().iterator();
			while(it.hasNext()){
				// This local ing hides the field for the rest of the loop, so getProductos here
				// returns the row's product text, not the collection.
				IngresosVO ing = (IngresosVO)it.next();
				cgray=1;
				// Rows whose product text is empty get amount cells shaded 0.9 gray; all others
				// stay white (1).
				if(ing.getProductos().length()==0)cgray = 0.9f;
				
				cell = new PdfPCell(new Paragraph(ing.getProductos(),fonts[6]));
				cell.setBorderWidthBottom(0);
				cell.setBorderWidthTop(0);
				table.addCell(cell);				
				
				cell = formatoNumero(ing.getExentos(),6);
				cell.setBackgroundColor(new GrayColor(cgray));
				table.addCell(cell);				
				
				cell = formatoNumero(ing.getGravados(),6);
				cell.setBackgroundColor(new GrayColor(cgray));
				table.addCell(cell);
				
				cell = formatoNumero(ing.getIva(),6);
				cell.setBackgroundColor(new GrayColor(cgray));
				table.addCell(cell);
				
				cell = formatoNumero(ing.getTotal(),6);
				cell.setBackgroundColor(new GrayColor(cgray));
				table.addCell(cell);				
			}
		}
		/*DERECHOS*/
		if(ing.getDerechos().size()>0){
			cell = new PdfPCell(new Paragraph("DERECHOS",fonts[5]));			
			cell.setBorderWidthBottom(0);
			cell.setBorderWidthTop(0);			
			cell.setColspan(5);
			table.addCell(cell);		
			table.completeRow();
			// tm counts the rows still to come: with three entries it runs 2, 1, 0, so only the
			// last row gets bold fonts[7] and the 0.9-gray background.
			int tm = ing.getDerechos().size()-1;
			Iterator it = ing.getDerechos().iterator();
			while(it.hasNext()){
				int mf =6;
				float cgray = 1;
				IngresosVO ing = (IngresosVO)it.next();
				if(tm==0){
					mf = 7;
					cgray = 0.9f;
				}

				
				cell = new PdfPCell(new Paragraph(ing.getDerechos(),fonts[6]));
				cell.setBorderWidthBottom(0);	
				cell.setBorderWidthTop(0);
				table.addCell(cell);				
				
				cell = formatoNumero(ing.getExentos(),mf);
				cell.setBackgroundColor(new GrayColor(cgray));
				table.addCell(cell);				
				
				cell = formatoNumero(ing.getGravados(),mf);
				cell.setBackgroundColor(new GrayColor(cgray));
				table.addCell(cell);
				
				cell = formatoNumero(ing.getIva(),mf);
				cell.setBackgroundColor(new GrayColor(cgray));
				table.addCell(cell);
				
				cell = formatoNumero(ing.getTotal(),mf);
				cell.setBackgroundColor(new GrayColor(cgray));
				table.addCell(cell);		
				
				tm--;
			}
		}
		/*APROVECHAMIENTOS*/
		if(ing.getAprovechamientos().size()>0){
			cell = new PdfPCell(new Paragraph("APROVECHAMIENTOS",fonts[5]));			
			cell.setBorderWidthBottom(0);
			cell.setBorderWidthTop(0);			
			cell.setColspan(5);
			table.addCell(cell);		
			table.completeRow();
			// Same last-row rule as the DERECHOS group: only the final entry is bold and shaded.
			int tm = ing.getAprovechamientos().size()-1;
			Iterator it = ing.getAprovechamientos().iterator();
			while(it.hasNext()){
				int mf =6;
				float cgray = 1;
				IngresosVO ing = (IngresosVO)it.next();
				if(tm==0){
					mf = 7;
					cgray = 0.9f;
				}

				
				cell = new PdfPCell(new Paragraph(ing.getAprovechamiento(),fonts[6]));
				cell.setBorderWidthBottom(0);	
				cell.setBorderWidthTop(0);
				table.addCell(cell);				
				
				cell = formatoNumero(ing.getExentos(),mf);
				cell.setBackgroundColor(new GrayColor(cgray));
				table.addCell(cell);				
				
				cell = formatoNumero(ing.getGravados(),mf);
				cell.setBackgroundColor(new GrayColor(cgray));
				table.addCell(cell);
				
				cell = formatoNumero(ing.getIva(),mf);
				cell.setBackgroundColor(new GrayColor(cgray));
				table.addCell(cell);
				
				cell = formatoNumero(ing.getTotal(),mf);
				cell.setBackgroundColor(new GrayColor(cgray));
				table.addCell(cell);		
				
				tm--;
			}
		}
					
		
		/*TOTAL*/
		cell = new PdfPCell(new Paragraph("TOTAL: DE INGRESOS DETALLADOS MAS IVA",fonts[8]));
		cell.setBackgroundColor(new GrayColor(0.1f));		
		cell.setBorderWidthBottom(0);
		table.addCell(cell);				
		// Outside the loops ing again names the field, so these totals come from the whole income
		// value.
		IngresosVO total = ing.getTotal();
		cell = formatoNumero(total.getExentos(),8);
		cell.setBackgroundColor(new GrayColor(0.1f));		
		table.addCell(cell);				
		
		cell = formatoNumero(total.getGravados(),8);
		cell.setBackgroundColor(new GrayColor(0.1f));
		table.addCell(cell);
		
		cell = formatoNumero(total.getIva(),8);
		cell.setBackgroundColor(new GrayColor(0.1f));
		table.addCell(cell);
		
		cell = formatoNumero(total.getTotal(),8);
		cell.setBackgroundColor(new GrayColor(0.1f));
		table.addCell(cell);	

		cell = new PdfPCell(new Paragraph(" ",fonts[3]));
		cell.setBackgroundColor(new GrayColor(0.9f));
		cell.setPaddingBottom(3);
		cell.setColspan(5);
		table.addCell(cell);
	}
	
	/**
	 * For every account in ing.getApartado1, prints a boxed statement: number and type heading,
	 * opening balance, income and expenses of the month, available balance, a list of bank
	 * movements and the real available balance. With no accounts, only the section band and the
	 * closing gray row appear.
	 */
	private void Apartado1(PdfPTable table){
		PdfPCell cell = new PdfPCell(new Paragraph("APARTADO 1",fonts[3]));
		cell.setBackgroundColor(new GrayColor(0.9f));
		cell.setPaddingBottom(3);
		cell.setColspan(5);		
		table.addCell(cell);		
		
		Iterator it=ing.getApartado1().iterator();
		while(it.hasNext()){
			OrigenIngresosCtasVO cts=(OrigenIngresosCtasVO)it.next();
			
			// The heading row fills 1 + 3 + 1 = 5 columns: account number, account type spanning
			// three, and the IMPORTE caption.
			String texto = "CUENTA DE CHEQUES NO. "+cts.getNumCta();
			cell = new PdfPCell(new Paragraph(texto,fonts[3]));
			cell.setPaddingBottom(3);
			cell.setBorderWidth(.1f);
			cell.setBorderWidthRight(0);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(cts.getTipoCta(),fonts[3]));
			cell.setPaddingBottom(3);
			cell.setColspan(3);
			cell.setBorderWidth(.1f);
			cell.setBorderWidthLeft(0);
			cell.setBorderWidthRight(0);
			cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("IMPORTE",fonts[3]));
			cell.setPaddingBottom(3);
			cell.setBorderWidth(.1f);
			cell.setBorderWidthLeft(0);
			cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("SALDO INICIAL",fonts[3]));
			cell.setPaddingBottom(3);
			cell.setColspan(4);
			cell.setBorderWidth(.1f);
			cell.setBorderWidthRight(0);
			table.addCell(cell);
			// Every amount cell here keeps its left border while the label beside it drops its
			// right one, so a single rule separates them.
			cell = formatoNumero(cts.getSaldoInicial(),3);
			cell.setBorderWidth(.1f);
			cell.setBorderWidthLeft(.1f);
			cell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("\t\tMAS INGRESOS DEL MES:",fonts[4]));
			cell.setPaddingBottom(3);
			cell.setColspan(4);
			cell.setBorderWidth(.1f);
			cell.setBorderWidthRight(0);
			table.addCell(cell);
			cell = formatoNumero(cts.getIngresos(),4);
			cell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
			cell.setBorderWidth(.1f);
			cell.setBorderWidthLeft(.1f);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("\t\tMENOS EGRESOS DEL MES:",fonts[4]));
			cell.setPaddingBottom(3);
			cell.setColspan(4);
			cell.setBorderWidth(.1f);
			cell.setBorderWidthRight(0);
			table.addCell(cell);
			cell = formatoNumero(cts.getEgresos(),4);
			cell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
			cell.setBorderWidth(.1f);
			cell.setBorderWidthLeft(.1f);		
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("\t\tSALDO DISPONIBLE DE AUTOGENERADOS",fonts[4]));
			cell.setPaddingBottom(3);
			cell.setColspan(4);
			cell.setBorderWidth(.1f);
			cell.setBorderWidthRight(0);
			table.addCell(cell);
			cell = formatoNumero(cts.getSaldoDisponible(),4);
			cell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
			cell.setBorderWidth(.1f);
			cell.setBorderWidthLeft(.1f);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("FLUJO DE BANCOS POR DIVERSOS MOVIMIENTOS",fonts[4]));
			cell.setPaddingBottom(3);
			cell.setColspan(5);
			cell.setBorderWidth(.1f);
			cell.setBorderWidthRight(.1f);
			table.addCell(cell);
			table.completeRow();
			
			// mCon holds movement descriptions and mCan the matching amounts at the same
			// positions, both cast to String; mCan needs at least as many entries as mCon, or
			// get(i) throws IndexOutOfBoundsException.
			ArrayList mCon = cts.getMovConcepto();
			ArrayList mCan = cts.getMovCantidad();
			for(int i=0;i<mCon.size();i++){
				cell = new PdfPCell(new Paragraph((String)mCon.get(i),fonts[4]));
				cell.setPaddingBottom(3);
				cell.setColspan(4);
				cell.setBorderWidth(.1f);
				cell.setBorderWidthRight(0);
				table.addCell(cell);
				
				cell = formatoNumero((String)mCan.get(i),4);
				cell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
				cell.setBorderWidth(.1f);
				cell.setBorderWidthLeft(.1f);
				table.addCell(cell);
			}			
			
			cell = new PdfPCell(new Paragraph("SALDO REAL DISPONIBLE",fonts[3]));
			cell.setPaddingBottom(3);
			cell.setColspan(4);
			cell.setBorderWidth(.1f);
			cell.setBorderWidthRight(0);
			table.addCell(cell);
			cell = formatoNumero(cts.getDisponible(),3);
			cell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
			cell.setBorderWidth(.1f);
			cell.setBorderWidthLeft(.1f);		
			table.addCell(cell);
			
			// The blank separator goes only between accounts, never after the last one.
			if(it.hasNext()){
				cell = new PdfPCell(new Paragraph(" ",fonts[3]));
				cell.setPaddingBottom(3);
				cell.setColspan(7);
				cell.setBorder(0);
				table.addCell(cell);
			}
		}
		
		
		cell = new PdfPCell(new Paragraph(" ",fonts[3]));
		cell.setBackgroundColor(new GrayColor(0.9f));
		cell.setPaddingBottom(3);
		cell.setColspan(5);
		table.addCell(cell);
	}
	
	
	/**
	 * Builds the eight-column expense table (widths 3:1:1:1:2:4:4:3 out of 19) the same way
	 * ContenidoIng builds the income one, with "LA APLICACIÓN" in the title, then sections 4 and
	 * 5. It adds the table to the document and returns it for the height measurement in createPdf.
	 */
	private PdfPTable ContenidoEgr(Document document){
		PdfPTable table = new PdfPTable(8);
		table.setHeaderRows(2);
		float[] widthsIni = {3,1,1,1,2,4,4,3};
		table.setWidthPercentage(100);
		try {table.setWidths(widthsIni);} catch (Exception e) {}	
		PdfPCell cell = new PdfPCell();		
		cell.setBorder(Cell.NO_BORDER);
		cell.setPadding(0);
		cell.setColspan(8);
		PdfPTable tabTit = new PdfPTable(3);		
		tabTit.setWidthPercentage(100);
		float[] widthsTit = {.7f,7,.7f};
		try { tabTit.setWidths(widthsTit); } catch (Exception e1) {}		
		PdfPCell cellT = new PdfPCell();
		imagen(cellT);
		cellT.setPadding(7);
		cellT.setBorder(PdfPCell.NO_BORDER);
		tabTit.addCell(cellT);
		
		cellT = new PdfPCell();
		tituloGeneral(cellT,"LA APLICACIÓN");
		cellT.setBorder(Cell.NO_BORDER);		
		tabTit.addCell(cellT);
		
		cellT = new PdfPCell();
		imagen2(cellT);
		cellT.setPadding(7);
		cellT.setBorder(PdfPCell.NO_BORDER);
		tabTit.addCell(cellT);		
		cell.addElement(tabTit);
				
		table.addCell(cell);				
		
		
		// A 5-point spacer whose bottom border draws a rule under the title; together with the
		// title it forms the two repeated header rows.
		cell = new PdfPCell();
		cell.setFixedHeight(5);
		cell.setColspan(8);
		cell.setBorder(0);
		cell.setBorderWidthBottom(.1f);
		table.addCell(cell);
		

		
		
		// An empty row with default borders, followed by an empty borderless one.
		cell = new PdfPCell();
		cell.setPadding(0);	
		cell.setColspan(8);
		table.addCell(cell);
		
		cell = new PdfPCell();
		cell.setPadding(0);	
		cell.setBorder(0);
		cell.setColspan(8);
		table.addCell(cell);
					
		Apartado4(table);
		
		
		cell = new PdfPCell();
		cell.setFixedHeight(10);
		cell.setBorder(0);
		cell.setColspan(8);
		table.addCell(cell);

		Apartado5(table);	
		
		
		cell = new PdfPCell();
		cell.setFixedHeight(10);
		cell.setBorder(0);
		cell.setColspan(8);
		table.addCell(cell);
				
		
		
		try {
			document.add(table);
		} catch (Exception e) {}
		
		return table;
	}
	
	/**
	 * Lists bank accounts in two passes over egr.getApartado4. Accounts with tipo 0 go under
	 * INGRESOS PROPIOS with bank, number, book balance, bank balance and yield; every other
	 * account goes under OTRAS CUENTAS. Each row fills 1 + 3 + 1 + 1 + 1 + 1 = 8 columns; the left
	 * border of the first cell and the right border of the last frame the block, and a 7-point
	 * spacer follows each row.
	 */
	private void Apartado4(PdfPTable table){
		PdfPCell cell = new PdfPCell(new Paragraph("APARTADO 4",fonts[3]));
		cell.setBackgroundColor(new GrayColor(0.9f));
		cell.setPaddingBottom(3);
		cell.setColspan(8);
		table.addCell(cell);
		
		cell = new PdfPCell(new Paragraph("RENDIMIENTO DE LAS CUENTAS BANCARIAS"
				+ "DE LA U.R."
			    ,fonts[7]));		
		cell.setPaddingBottom(3);
		cell.setColspan(8);
		table.addCell(cell);
		
		//Ingresos Propios
		cell = new PdfPCell(new Paragraph("INGRESOS PROPIOS:",fonts[7]));
		cell.setPaddingBottom(3);
		cell.setColspan(8);
		cell.setBorderWidthBottom(0);
		table.addCell(cell);				
				
		
		// Header row: the blank first label plus BANCO spanning three columns make 1 + 3 + 1 + 1 +
		// 1 + 1 = 8.
		String Apartado4[]={"","BANCO","No. CTA","SALDO EN\nLIBROS","SALDO EN\nBANCOS","RENDIMIENTO\nDEL MES"};
		for(int i=0;i<Apartado4.length;i++){
			cell = new PdfPCell(new Paragraph(Apartado4[i],fonts[7]));
			cell.setPaddingBottom(3);
			// Inner borders are removed so the header reads as one box: every cell but the last
			// loses its right border, and every cell but the first loses its left.
			if(i<Apartado4.length-1)cell.setBorderWidthRight(0);
			if(i>0)cell.setBorderWidthLeft(0);
			cell.setVerticalAlignment(PdfPCell.ALIGN_BOTTOM);
			cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
			if(i==1){
				cell.setHorizontalAlignment(Cell.ALIGN_LEFT);
				cell.setColspan(3);
			}
			table.addCell(cell);
		}
		
		Iterator it = egr.getApartado4().iterator();		
		while(it.hasNext()){
			OrigenEgresosCtasVO cta = (OrigenEgresosCtasVO)it.next();
			if(cta.getTipo()==0){
				
				cell = new PdfPCell(new Paragraph("",fonts[6]));		
				cell.setBorder(0);
				cell.setBorderWidthLeft(.1f);
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph(cta.getBanco(),fonts[10]));
				cell.setBorder(0);
				cell.setColspan(3);
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph(cta.getNumCta(),fonts[6]));
				cell.setBorder(0);
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				table.addCell(cell);
				
				cell = formatoNumero(cta.getSaldoLibros(),6);
				cell.setBorder(0);
				table.addCell(cell);
				
				cell = formatoNumero(cta.getSaldoBancos(),6);
				cell.setBorder(0);
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph(cta.getRendimiento(),fonts[6]));
				cell.setBorder(0);
				cell.setBorderWidthRight(.1f);
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				table.addCell(cell);
				
				cell = new PdfPCell();
				cell.setFixedHeight(7);
				cell.setColspan(8);
				cell.setBorderWidthBottom(0);
				cell.setBorderWidthTop(0);
				table.addCell(cell);
			}
		}

		//Otras Cuentas
		cell = new PdfPCell(new Paragraph("OTRAS CUENTAS:",fonts[7]));
		cell.setPaddingBottom(3);
		cell.setColspan(8);
		table.addCell(cell);		
		
		it = egr.getApartado4().iterator();
		while(it.hasNext()){
			OrigenEgresosCtasVO cta = (OrigenEgresosCtasVO)it.next();
			// Rows for a non-zero tipo print no bank or account text and fixed zero amounts,
			// whatever the account holds.
			if(cta.getTipo()!=0){
				
				cell = new PdfPCell(new Paragraph("",fonts[6]));		
				cell.setBorder(0);				
				cell.setBorderWidthLeft(.1f);
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph("",fonts[10]));
				cell.setBorder(0);
				cell.setColspan(3);
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph("",fonts[6]));
				cell.setBorder(0);
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				table.addCell(cell);
				
				// formatoNumero("$0") splits this into a "$" sub-cell and the text " 0".
				cell = formatoNumero("$0",6);
				cell.setBorder(0);
				table.addCell(cell);
				
				cell = formatoNumero("$0",6);
				cell.setBorder(0);
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph("$ 0",fonts[6]));
				cell.setBorder(0);
				cell.setBorderWidthRight(.1f);
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				table.addCell(cell);
				
				cell = new PdfPCell();
				cell.setFixedHeight(7);
				cell.setColspan(8);
				cell.setBorderWidthBottom(0);
				cell.setBorderWidthTop(0);
				table.addCell(cell);
			}
		}
		
		
		cell = new PdfPCell(new Paragraph("(Se anexa Conciliaciones Bancarias por Cuenta y su Estado de Cuenta Bancario)",fonts[10]));
		cell.setPaddingBottom(3);
		cell.setColspan(8);
		table.addCell(cell);		
		
		cell = new PdfPCell(new Paragraph(" ",fonts[2]));
		cell.setPaddingBottom(3);
		cell.setColspan(8);
		cell.setBackgroundColor(new GrayColor(0.9f));
		table.addCell(cell);				
	}
	
	/**
	 * Prints real expenses. After a header row, each entry of egr.getApartado5 gets a chapter cell
	 * (number at 7 points, name at 4 points) beside a seven-column cell holding that entry's
	 * detail table from Presupuesto. The section ends with TOTAL DE EGRESOS REALES from
	 * egr.getTotal on a dark band.
	 */
	private void Apartado5(PdfPTable table){
		PdfPCell cell = new PdfPCell(new Paragraph("APARTADO 5",fonts[3]));
		cell.setBackgroundColor(new GrayColor(0.9f));
		cell.setPaddingBottom(3);
		cell.setColspan(8);
		table.addCell(cell);
		
		
		//EGRESOS REALES
		cell = new PdfPCell(new Paragraph("EGRESOS REALES:",fonts[7]));
		cell.setPaddingBottom(3);
		cell.setColspan(8);
		table.addCell(cell);
	
		
		// The labels span 1 + 3 + 1 + 2 + 1 = 8 columns.
		String Apartado5[]={"CAPITULO","No. Proyecto","PARTIDA","CONCEPTO","IMPORTE"};
		for(int i=0;i<Apartado5.length;i++){
			cell = new PdfPCell(new Paragraph(Apartado5[i],fonts[7]));
			cell.setPaddingBottom(3);
			if(i==1)cell.setColspan(3);
			if(i==3)cell.setColspan(2);
			cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
			table.addCell(cell);
		}
		
		Iterator it = egr.getApartado5().iterator();
		while(it.hasNext()){
			OrigenEgresosRealesVO reales = (OrigenEgresosRealesVO)it.next();
			
			cell = new PdfPCell();
			cell.setPaddingTop(0);
			Paragraph p=new Paragraph(reales.getCapitulo(),fonts[6]);
			p.setAlignment(Paragraph.ALIGN_CENTER);
			cell.addElement(p);
			p=new Paragraph(reales.getNombreCapitulo(),fonts[11]);
			p.setAlignment(Paragraph.ALIGN_CENTER);
			cell.addElement(p);
			cell.setBorderWidthTop(.05f);
			cell.setBorderWidthBottom(.05f);
			cell.setBorderWidthRight(.05f);
			table.addCell(cell);
			
			// The nested cell spans the remaining seven columns, so with the chapter cell each
			// entry fills exactly one row.
			cell = Presupuesto(reales.getPresupuesto(),it.hasNext());
			cell.setBottom(13);
			cell.setColspan(7);
			table.addCell(cell);
			
			table.completeRow();
		}
		
		// Closing row: an empty cell without a top border under the chapter column, the label
		// across six columns and the amount in the last, 1 + 6 + 1 = 8.
		cell = new PdfPCell();
		cell.setBorderWidthTop(0);
		table.addCell(cell);
		
		cell = new PdfPCell(new Paragraph("TOTAL DE EGRESOS REALES",fonts[8]));
		cell.setBackgroundColor(new GrayColor(0.1f));
		cell.setPaddingBottom(3);
		cell.setColspan(6);
		table.addCell(cell);
		
		cell = formatoNumero(egr.getTotal(),8);		
		cell.setBackgroundColor(new GrayColor(0.1f));
		table.addCell(cell);
		table.completeRow();

		
		cell = new PdfPCell(new Paragraph(" ",fonts[3]));
		cell.setBackgroundColor(new GrayColor(0.9f));
		cell.setPaddingBottom(3);
		cell.setColspan(8);
		table.addCell(cell);		
	}
	
		
	/**
	 * Builds a nested six-column table (widths 1:1:1:2:8:3) with one row per DetalleOPVO: project
	 * across three columns, then partida, concepto and the gross amount right-aligned, closed by a
	 * gray TOTAL CAPITULO row. The total shown is the global field, which each row overwrites with
	 * its getSubtotal, so it is the last row's subtotal; with an empty collection it keeps
	 * whatever the previous call left, or "" on the first call. On an exception the wrapping cell
	 * comes back without the table.
	 */
	private PdfPCell Presupuesto(Collection pres,boolean last){
		PdfPCell cellS = new PdfPCell();
		try {
			PdfPTable table = new PdfPTable(6);
			float[] widthsIni = {1,1,1,2,8,3};
			table.setWidthPercentage(100);
			table.setWidths(widthsIni);			
			
			Iterator it = pres.iterator();
			while(it.hasNext()){
				DetalleOPVO det = (DetalleOPVO)it.next();
				PdfPCell cell = new PdfPCell(new Paragraph(det.getProyecto(),fonts[6]));
				cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
				cell.setColspan(3);
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph(det.getPartida(),fonts[6]));
				cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph(det.getConcepto(),fonts[9]));				
				table.addCell(cell);				
				
				// The gross amount goes in as plain text, not through formatoNumero, so it gets no
				// separate $ column.
				cell = new PdfPCell(new Paragraph(det.getBruto(),fonts[9]));				
				cell.setHorizontalAlignment(Cell.ALIGN_RIGHT);				
				global = det.getSubtotal();
				table.addCell(cell);
			}
			PdfPCell cell2 = new PdfPCell(new Paragraph(" TOTAL CAPITULO ",fonts[9]));
			cell2.setBackgroundColor(new GrayColor(0.9f));
			cell2.setHorizontalAlignment(Cell.ALIGN_CENTER);
			cell2.setColspan(5);
			table.addCell(cell2);
			
			PdfPCell cell3= new PdfPCell(new Paragraph(global,fonts[9]));
			cell3.setBackgroundColor(new GrayColor(0.9f));
			cell3.setHorizontalAlignment(Cell.ALIGN_RIGHT);
			cell3.setColspan(2);
			table.addCell(cell3);
						
			table.completeRow();
			cellS.setPadding(0);
			cellS.addElement(table);
			return cellS;
		} catch (Exception e) {}		
		return cellS;
	}
	
	/**
	 * Builds a seven-column signature block (widths 1:3:1:1:1:3:1). ELABORÓ and SUPERVISÓ stand
	 * side by side, each over a 30-point blank signing space and the signer's name and post.
	 * AUTORIZÓ then spans the full width, with the director's name centred below it. An exception
	 * returns the table with whatever rows were already added.
	 */
	private PdfPTable Firmas(){
		PdfPTable table = new PdfPTable(7);
		try{
			float[] widths = {1,3,1,1,1,3,1};
			table.setWidthPercentage(100);
			table.setWidths(widths);	
			
			PdfPCell cell = new PdfPCell(new Paragraph(" ",fonts[3]));
			cell.setColspan(7);
			cell.setBackgroundColor(new GrayColor(0.9f));
			table.addCell(cell);
			
			cell = new PdfPCell();
			cell.setBorder(0);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("\nELABORÓ",fonts[7]));
			cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
			cell.setColspan(2);
			cell.setBorder(0);
			table.addCell(cell);
			
			cell = new PdfPCell();
			cell.setBorder(0);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("\nSUPERVISÓ",fonts[7]));
			cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
			cell.setColspan(2);
			cell.setBorder(0);
			table.addCell(cell);
			
			cell = new PdfPCell();
			cell.setBorder(0);
			table.addCell(cell);
			
			cell = new PdfPCell();
			cell.setBorder(0);
			table.addCell(cell);
			
			cell = new PdfPCell();
			cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
			cell.setMinimumHeight(30);
			cell.setColspan(2);
			cell.setBorder(0);
			table.addCell(cell);
			
			cell = new PdfPCell();
			cell.setBorder(0);
			table.addCell(cell);
			
			cell = new PdfPCell();
			cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
			cell.setMinimumHeight(30);
			cell.setColspan(2);
			cell.setBorder(0);
			table.addCell(cell);
			
			cell = new PdfPCell();
			cell.setBorder(0);
			table.addCell(cell);
			
			EmpleadoVO firmante = ori.getJefeDepto();
			cell = new PdfPCell();
			cell.setBorder(0);
			table.addCell(cell);
			
			cell = new PdfPCell();
			// The name line joins title, first name and both surnames with single spaces; a null
			// part prints as "null".
			Paragraph datafirmante = new Paragraph(firmante.getTitulo()+" "+firmante.getNombre()+" "+firmante.getApellidoP()+" "+firmante.getApellidoM(),fonts[6]);
			datafirmante.setAlignment(Paragraph.ALIGN_CENTER);
			cell.addElement(datafirmante);			
			datafirmante = new Paragraph(firmante.getPuesto(),fonts[9]);
			datafirmante.setAlignment(Paragraph.ALIGN_CENTER);
			cell.addElement(datafirmante);
			cell.setPaddingTop(0);
			cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
			cell.setColspan(2);
			cell.setBorder(0);
			table.addCell(cell);			
			
			cell = new PdfPCell();
			cell.setBorder(0);
			table.addCell(cell);
			
			firmante = ori.getDirAdmo();
			cell = new PdfPCell();
			datafirmante = new Paragraph(firmante.getTitulo()+" "+firmante.getNombre()+" "+firmante.getApellidoP()+" "+firmante.getApellidoM(),fonts[6]);
			datafirmante.setAlignment(Paragraph.ALIGN_CENTER);
			cell.addElement(datafirmante);			
			datafirmante = new Paragraph(firmante.getPuesto(),fonts[9]);
			datafirmante.setAlignment(Paragraph.ALIGN_CENTER);
			cell.addElement(datafirmante);
			cell.setPaddingTop(0);
			cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
			cell.setColspan(2);
			cell.setBorder(0);
			table.addCell(cell);
			
			cell = new PdfPCell();
			cell.setBorder(0);
			table.addCell(cell);
			
			// AUTORIZÓ spans all seven columns, so the third signer gets rows of their own below
			// the first two.
			cell = new PdfPCell(new Paragraph("AUTORIZÓ",fonts[7]));
			cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
			cell.setColspan(7);
			cell.setBorder(0);
			table.addCell(cell);
						
			cell = new PdfPCell();
			cell.setBorder(0);
			cell.setColspan(2);
			table.addCell(cell);
			
			cell = new PdfPCell();
			cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
			cell.setMinimumHeight(30);
			cell.setColspan(3);
			cell.setBorder(0);
			table.addCell(cell);
			
			cell = new PdfPCell();
			cell.setColspan(2);
			cell.setBorder(0);
			table.addCell(cell);
			
			cell = new PdfPCell();
			cell.setBorder(0);
			table.addCell(cell);			
					
			firmante = ori.getDirector();
			cell = new PdfPCell();
			datafirmante = new Paragraph(firmante.getTitulo()+" "+firmante.getNombre()+" "+firmante.getApellidoP()+" "+firmante.getApellidoM(),fonts[6]);
			datafirmante.setAlignment(Paragraph.ALIGN_CENTER);
			cell.addElement(datafirmante);			
			// Two trailing newlines add space under the director's post.
			datafirmante = new Paragraph(firmante.getPuesto()+"\n\n",fonts[9]);
			datafirmante.setAlignment(Paragraph.ALIGN_CENTER);
			cell.addElement(datafirmante);
			cell.setPaddingTop(0);
			cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
			cell.setColspan(5);
			cell.setBorder(0);
			table.addCell(cell);
			
			cell = new PdfPCell();
			cell.setBorder(0);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(" ",fonts[3]));
			cell.setColspan(3);
			cell.setBackgroundColor(new GrayColor(0.9f));
			table.addCell(cell);
		} catch (Exception e) {}
		return table;
	}
	
	/**
	 * Signature block used by setFooter: the three signers sit in columns 1, 3 and 5 of a
	 * 1:3:1:3:1:3:1 table, separated by narrow blank columns, so all three share one row. The rows
	 * run: gray band, the ELABORÓ/SUPERVISÓ/AUTORIZÓ labels, 30-point blank signing spaces, names
	 * with posts, and a closing gray band.
	 */
	private PdfPTable Firmas2(){
		PdfPTable table = new PdfPTable(7);
		try{
			float[] widths = {1,3,1,3,1,3,1};
			table.setWidthPercentage(100);
			table.setWidths(widths);	
			
			PdfPCell cell = new PdfPCell(new Paragraph(" ",fonts[3]));
			cell.setColspan(7);
			cell.setBackgroundColor(new GrayColor(0.9f));
			table.addCell(cell);
			
			cell = new PdfPCell();
			cell.setBorder(0);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("\nELABORÓ",fonts[7]));
			cell.setHorizontalAlignment(Cell.ALIGN_CENTER);			
			cell.setBorder(0);
			table.addCell(cell);
			
			cell = new PdfPCell();
			cell.setBorder(0);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("\nSUPERVISÓ",fonts[7]));
			cell.setHorizontalAlignment(Cell.ALIGN_CENTER);			
			cell.setBorder(0);
			table.addCell(cell);
			
			cell = new PdfPCell();
			cell.setBorder(0);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("\nAUTORIZÓ",fonts[7]));
			cell.setHorizontalAlignment(Cell.ALIGN_CENTER);			
			cell.setBorder(0);
			table.addCell(cell);
			
			cell = new PdfPCell();
			cell.setBorder(0);
			table.addCell(cell);
			
			cell = new PdfPCell();
			cell.setBorder(0);
			table.addCell(cell);
			
			cell = new PdfPCell();
			cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
			cell.setMinimumHeight(30);			
			cell.setBorder(0);
			table.addCell(cell);
			
			cell = new PdfPCell();
			cell.setBorder(0);
			table.addCell(cell);			
			
			cell = new PdfPCell();
			cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
			cell.setMinimumHeight(30);			
			cell.setBorder(0);
			table.addCell(cell);
			
			cell = new PdfPCell();
			cell.setBorder(0);
			table.addCell(cell);	
			
			cell = new PdfPCell();
			cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
			cell.setMinimumHeight(30);			
			cell.setBorder(0);
			table.addCell(cell);
			
			cell = new PdfPCell();
			cell.setBorder(0);
			table.addCell(cell);
			
			// The row is 1 + 1 + 1 + 1 + 1 + 1 + 1: spacer, department head, spacer,
			// administrative director, spacer, director, spacer.
			EmpleadoVO firmante = ori.getJefeDepto();
			cell = new PdfPCell();
			cell.setBorder(0);
			table.addCell(cell);
			
			cell = new PdfPCell();
			Paragraph datafirmante = new Paragraph(firmante.getTitulo()+" "+firmante.getNombre()+" "+firmante.getApellidoP()+" "+firmante.getApellidoM(),fonts[6]);
			datafirmante.setAlignment(Paragraph.ALIGN_CENTER);
			cell.addElement(datafirmante);			
			datafirmante = new Paragraph(firmante.getPuesto(),fonts[9]);
			datafirmante.setAlignment(Paragraph.ALIGN_CENTER);
			cell.addElement(datafirmante);
			cell.setPaddingTop(0);
			cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
			// setBorder(1) keeps only the top border, which draws the signature line above each
			// name.
			cell.setBorder(1);
			table.addCell(cell);
			
			cell = new PdfPCell();
			cell.setBorder(0);
			table.addCell(cell);	
			
			firmante = ori.getDirAdmo();
			cell = new PdfPCell();
			datafirmante = new Paragraph(firmante.getTitulo()+" "+firmante.getNombre()+" "+firmante.getApellidoP()+" "+firmante.getApellidoM(),fonts[6]);
			datafirmante.setAlignment(Paragraph.ALIGN_CENTER);
			cell.addElement(datafirmante);			
			datafirmante = new Paragraph(firmante.getPuesto(),fonts[9]);
			datafirmante.setAlignment(Paragraph.ALIGN_CENTER);
			cell.addElement(datafirmante);
			cell.setPaddingTop(0);
			cell.setHorizontalAlignment(Cell.ALIGN_CENTER);			
			cell.setBorder(1);
			table.addCell(cell);	
			
			cell = new PdfPCell();
			cell.setBorder(0);
			table.addCell(cell);	
			
			firmante = ori.getDirector();
			cell = new PdfPCell();
			datafirmante = new Paragraph(firmante.getTitulo()+" "+firmante.getNombre()+" "+firmante.getApellidoP()+" "+firmante.getApellidoM(),fonts[6]);
			datafirmante.setAlignment(Paragraph.ALIGN_CENTER);
			cell.addElement(datafirmante);			
			datafirmante = new Paragraph(firmante.getPuesto()+"\n\n",fonts[9]);
			datafirmante.setAlignment(Paragraph.ALIGN_CENTER);
			cell.addElement(datafirmante);
			cell.setPaddingTop(0);
			cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
			cell.setBorder(1);
			table.addCell(cell);
			
			cell = new PdfPCell();
			cell.setBorder(0);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(" ",fonts[3]));
			cell.setColspan(7);
			cell.setBackgroundColor(new GrayColor(0.9f));
			table.addCell(cell);
		} catch (Exception e) {}
		return table;
	}
	/**
	 * Draws the image at ruta beneath the current page's content, stretched to 150 by 50 points
	 * whatever its pixel size, with its lower-left corner at (x, ubica); a path that cannot be
	 * loaded draws nothing.
	 */
	private void imagenFirma(PdfWriter writer,float ubica,int x,String ruta){		
		PdfContentByte under = writer.getDirectContentUnder();
		try {
			Image img = Image.getInstance(ruta);
			// The matrix 150, 0, 0, 50 scales without rotation or skew; the last two arguments
			// move the image into place.
			under.addImage(img, 150, 0, 0, 50, x,ubica);
		} catch (Exception e) {}		
	}
	
	/**
	 * Puts the image, scaled to fit 90 by 30 points, into a one-column table 55% of the cell width
	 * and adds it to the cell; if loading fails, the empty table is still added.
	 */
	private void imagenFirma(PdfPCell cell,String ruta){		
		cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
		cell.setPadding(0);
		PdfPTable table = new PdfPTable(1);		
		table.setWidthPercentage(55);
		cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
		try {
			PdfPCell cellImg = new PdfPCell();
			Image img = Image.getInstance(ruta);			
			img.scaleToFit(90, 30);
			cellImg.addElement(img);
			cellImg.setBorder(Cell.NO_BORDER);
			table.addCell(cellImg);
		} catch (Exception e) {}
		cell.addElement(table);		
	}
	
	/**
	 * Turns an amount string into a cell. When the text is non-empty, every "$" becomes a space
	 * and a single "$" goes in a narrow left sub-column (1/11 of the width), with the number
	 * right-aligned in the rest, so the signs line up down a column. For example "$1,250.00"
	 * yields "$" and " 1,250.00". The font argument indexes the shared fonts array.
	 */
	private PdfPCell formatoNumero(String texto,int font){
		PdfPCell cell = new PdfPCell();
		// Null or empty text skips the split layout and returns a plain cell with the text as
		// given.
		if(texto!=null&&texto.length()>0){
			String moneda = "";
			if(texto.contains("$")){
				moneda ="$";
				texto = texto.replace("$"," ");
			}
			cell.setPadding(0);
			// Text containing a minus sign gets 7 points of right padding, so negative amounts sit
			// further left than positive ones in the same column.
			if(texto.contains("-")){
				cell.setPaddingRight(7);
			}
			PdfPTable tableF = new PdfPTable(2);
			float[] widths = {1,10};
			try {
				tableF.setWidthPercentage(100);
				tableF.setWidths(widths);
				PdfPCell cellF = new PdfPCell(new Paragraph(moneda,fonts[font]));			
				cellF.setBorder(0);
				tableF.addCell(cellF);
				
				cellF = new PdfPCell(new Paragraph(texto,fonts[font]));			
				cellF.setBorder(0);
				cellF.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);			
				tableF.addCell(cellF);
				cell.addElement(tableF);
			} catch (Exception e) {}
		}else {
			cell =  new PdfPCell(new Paragraph(texto,fonts[font]));
		}		
		return cell;
	}
	/**
	 * Shared across Presupuesto calls: it holds the subtotal last written there, and each TOTAL
	 * CAPITULO row displays it.
	 */
	private String global = "";
}
