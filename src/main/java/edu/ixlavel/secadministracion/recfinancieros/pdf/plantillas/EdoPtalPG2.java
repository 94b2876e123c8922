/*
 * Renders a landscape PDF with one table per statement in the given collection, each table
 * starting on a new page. Each table lists row amounts under nine money columns. createPdf holds
 * the class lock because crearPdf stores the statement being drawn in static fields, and tituloCP,
 * Contenido and pagina read those fields afterwards. Contenido builds each table, taking its title
 * cell from tituloCP and each cell's borders and shading from izquierda, centro or derecha. After
 * the document is closed, pagina reparses the bytes and stamps a footer on every page.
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
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EdoPtalVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EdoPtalxDepVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.TableEdoPtalPGoPAPVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Implements PdfBuilder; all rendering state is static, so every instance shares it.
 */
public class EdoPtalPG2 extends PdfPageEventHelper implements PdfBuilder {

	/**
	 * Refilled by Fuentes on every crearPdf. Indexes 1, 2 and 4 hold the bold variants (style 1);
	 * indexes 0 and 3 hold plain ones.
	 */
	private static Font[] fonts = new Font[5];

	/**
	 * Statement currently being drawn, plus a copy of its rows. Each loop pass in crearPdf sets
	 * them, and tituloCP, Contenido and pagina read them.
	 */
	private static EdoPtalVO ePG;
	private static Collection tablePG;
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder#createPdf(java.lang.Object)
	 */
	public ByteArrayOutputStream createPdf(Object object) throws Exception {
		// The lock is on the class object rather than this instance because the fields are static:
		// two concurrent builds would overwrite each other's ePG and tablePG.
		synchronized (EdoPtalPG2.class) {
			return crearPdf(object);
		}
	}

	private ByteArrayOutputStream crearPdf(Object object) throws Exception {
		
		// contruir plantilla
		Document document = new Document(PageSize.A4.rotate(), 30, 30, 20, 40);

		// obtener fuentes
		Fuentes();

		// The argument must be an EdoPtalxDepVO; any other type throws ClassCastException out of
		// createPdf before anything is written.
		EdoPtalxDepVO ePxDep = (EdoPtalxDepVO) object;
		Collection edos = ePxDep.getEdosPtales();
		
		// construir contenido
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		// Set to false once a statement has passed through the loop; it decides below whether the
		// document needs filler content.
		boolean pag = true;

		// An exception here, for example from a statement whose getTabla returns null, silently
		// ends the loop, so later statements are omitted.
		try {

			PdfWriter.getInstance(document, baos);
			document.open();

			Iterator it = edos.iterator();

			while (it.hasNext()) {
				
				// The ArrayList copy gives Contenido its own list to iterate, separate from the
				// statement's collection.
				ePG = (EdoPtalVO)it.next();
				tablePG = new ArrayList(ePG.getTabla());
				Contenido(document);
				// Each statement starts on a fresh page; Contenido's table may itself already span
				// several pages.
				document.newPage();
				pag = false;
			}
		} catch (Exception e) {

		}

		// With no statements nothing would have been added before close, so a single blank line is
		// written first.
		if (pag) {
			Paragraph titulo = new Paragraph ("\n", fonts[1]);
			document.add(titulo);
		} 

		document.close();

		// Must run after close, because it parses the finished bytes to count the pages for the
		// footer.
		pagina(baos);

		return baos;
	}

	/**
	 * Loads the image named by the url.img.escudo.ipn property, scales it to fit a 50 by 50 point
	 * box keeping its proportions, and adds it to the cell. Any failure leaves the cell empty
	 * instead of failing the report.
	 */
	private static void imagen(PdfPCell cell) {
		try {
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));

			img.scaleToFit(50f, 50f);

			cell.addElement(img);

		} catch (Exception e) {
		}
	}

	/**
	 * Same as imagen, but for the url.img.escudo.sep property; it fills the top-right cell.
	 */
	private static void imagen2(PdfPCell cell) {
		try {
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));

			img.scaleToFit(50f, 50f);

			cell.addElement(img);

		} catch (Exception e) {
		}
	}

	/*
	 * Fuentes a utilizar en el Pdf
	 */
	private static void Fuentes() {
		// Font sizes are 7, 7, 5, 6 and 6 points.
		fonts[0] = new Font(8, 7);
		fonts[1] = new Font(8, 7, 1);
		fonts[2] = new Font(8, 5, 1);
		fonts[3] = new Font(8, 6);
		fonts[4] = new Font(8, 6, 1);

	}

	/**
	 * Builds the centred title block used as the wide top cell of each table. It reads ePG, so it
	 * must run after crearPdf has set the current statement. If a getter throws, the paragraphs
	 * already added stay and the rest are dropped.
	 */
	private static PdfPCell tituloCP() {

		PdfPCell cell = new PdfPCell();
		
		try { 

		Paragraph titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL",
				fonts[1]);

		titulo.setAlignment(Paragraph.ALIGN_CENTER);
		cell.addElement(titulo);

		titulo = new Paragraph("SECRETARÍA DE ADMINISTRACIÓN\n"
				+ "DIRECCIÓN DE RECURSOS FINANCIEROS\n\n", fonts[2]);

		titulo.setAlignment(Paragraph.ALIGN_CENTER);
		cell.addElement(titulo);

		titulo = new Paragraph("ESTADO PRESUPUESTAL POR PARTIDA", fonts[2]);

		titulo.setAlignment(Paragraph.ALIGN_CENTER);
		cell.addElement(titulo);

		String fecha="";
		// A non-null year selects the monthly-close wording built from month and year; otherwise
		// the range from getFechaIni to getFechaFin is shown.
		if(ePG.getAnio()!=null){
			fecha=" AL CIERRE MENSUAL DE "+ePG.getMes()+" DE "+ePG.getAnio();
		}else{
			fecha=" DEL "+ePG.getFechaIni()+" AL "+ePG.getFechaFin();
		}
		// The getters are joined with no separators, so any spacing between these values has to
		// come from the values themselves. The three trailing newlines leave space above the
		// column headings.
		String datoInforme =ePG.getRecurso()+fecha+"\n"+ ePG.getDep()+ePG.getNivel() + "\n"
				+ ePG.getLea()+ePG.getProyecto()+ePG.getActividad()+ePG.getPartida()+ePG.getConcepto()+ePG.getCapitulo()
				+"\n"+"\n"+"\n";
		
		titulo = new Paragraph(datoInforme, fonts[2]);

		titulo.setAlignment(Paragraph.ALIGN_CENTER);
		cell.addElement(titulo);

		} catch (Exception e) {

		}
		
		return cell;
	}

	private static void Contenido(Document document) {

		try {
			PdfPTable table = new PdfPTable(11);

			String textoMes;
			// textoMes is appended to the CALENDARIO and SALDO headings. It is " A " plus the
			// month when a year is present, otherwise " AL " plus the end date, upper-cased.
			if(ePG.getAnio()!=null){
				textoMes=" A "+ePG.getMes();
			}else{
				textoMes=" AL "+ePG.getFechaFin();
				textoMes=textoMes.toUpperCase();
			}
			
			int paddingBottom = 4;
			float grayColor = 0.9f;
			float[] borderWidths = { 0.01f, 1.2f };
			// Relative widths total 13.7, so the description column gets 4/13.7, about 29% of the
			// page width, and each amount column about 7%.
			float[] widths = { 0.7f,4f,1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f };
			table.setWidths(widths);
			table.setSpacingBefore(20);
			table.setWidthPercentage(100);
			// The first three rows (titles, headings, top-border row) repeat on every page. Footer
			// rows are taken from the end of the header rows, so the third row is drawn at the
			// bottom of each page as a closing line.
			table.setHeaderRows(3);
			table.setFooterRows(1);

			// celda 1,1
			PdfPCell cell = new PdfPCell();
			cell.setColspan(1);
			cell.setBorder(Rectangle.NO_BORDER);
			imagen(cell);
			cell.setVerticalAlignment(Element.ALIGN_TOP);
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			table.addCell(cell);

			// celda 1,2
			cell = tituloCP();
			// Logo, title and second logo take 1 + 9 + 1 columns, filling the 11-column first row.
			cell.setColspan(9);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);

			// celda 1,3
			cell = new PdfPCell();
			cell.setColspan(1);
			cell.setBorder(Rectangle.NO_BORDER);

			// The empty first cell of this nested table pushes the second logo to the right, using
			// the same 0.7 to 4 ratio as the first two columns.
			PdfPTable tableaux = new PdfPTable(2);

			float[] widths2 = { 0.7f,4f };

			tableaux.setWidths(widths2);

			PdfPCell cell2 = new PdfPCell(new Paragraph(""));
			cell2.setBorder(Rectangle.NO_BORDER);
			tableaux.addCell(cell2);

			cell2 = new PdfPCell();
			imagen2(cell2);
			cell2.setBorder(Rectangle.NO_BORDER);
			tableaux.addCell(cell2);

			cell.addElement(tableaux);
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph("PARTIDA", fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			// Headings use style 2: gray fill with top, bottom and left borders. Only the last
			// heading goes through derecha, which adds the right edge.
			cell =izquierda(cell, 2);
			cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph("DESCRIPCIÓN", fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell =izquierda(cell, 2);
			cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph("ASIGNACIÓN ORIGINAL", fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell =izquierda(cell, 2);
			table.addCell(cell);

			cell = new PdfPCell(
					new Paragraph("ASIGNACIÓN MODIFICADA", fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell =izquierda(cell, 2);
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph("CALENDARIO" + textoMes,fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell =izquierda(cell, 2);
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph("PRESUPUESTO EJERCIDO",
					fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell =izquierda(cell, 2);
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph("EJERCIDO PENDIENTE",
					fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell =izquierda(cell, 2);
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph("TOTAL EJERCIDO", fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell =izquierda(cell, 2);
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph("POR COMPROBAR", fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell =izquierda(cell, 2);
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph("SALDO"+textoMes,fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell = izquierda(cell,2);
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph("SALDO A DICIEMBRE", fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell =derecha(cell, 2);
			table.addCell(cell);

			// Third header row, repeated as the page footer; it carries only a top border.
			cell = new PdfPCell();
			cell.setColspan(14);
			cell.setPadding(0);
			cell.setBorder(Rectangle.TOP);
			table.addCell(cell);

			
			// getEstado sets each row's style. 0 uses the plain 6-point font with style 1 borders.
			// Any positive value switches to bold. 2 also applies the gray boxed style of the
			// headings. 3 marks the grand total row.
			Iterator it = tablePG.iterator();
			while (it.hasNext()) {
				int total = 1;
				int fontIndex = 3;
				
				TableEdoPtalPGoPAPVO tab = (TableEdoPtalPGoPAPVO)it.next();
				
				
				if(tab.getEstado()>0){
					fontIndex = 4;
				}
				
				if(tab.getEstado()==2){
					total = 2;
				}
				
				// One TOTAL GENERAL cell spanning two columns replaces the partida and description
				// cells, so the row still fills 11 columns. It uses style 3: gray with a bottom
				// border but no top.
				if(tab.getEstado()==3){
					cell = new PdfPCell(new Paragraph("TOTAL GENERAL",fonts[fontIndex]));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell.setColspan(2);
					fontIndex = 4;
					total = 3;
					cell=izquierda(cell, total);
					table.addCell(cell);
					
				}else{
					cell = new PdfPCell(new Paragraph(tab.getPartida(), fonts[fontIndex]));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell = izquierda(cell, total);
					table.addCell(cell);

					cell = new PdfPCell(new Paragraph(tab.getDescripcion(), fonts[fontIndex]));
					cell.setHorizontalAlignment(Element.ALIGN_JUSTIFIED);
					cell.setPaddingLeft(4);
					cell = izquierda(cell, total);
					table.addCell(cell);
				}
				
				// In style 1 rows, izquierda draws a left border and centro draws none. The
				// modified allocation, calendar, pending and total exercised columns therefore
				// have no line separating them from the column on their left.
				cell = new PdfPCell(new Paragraph(tab.getAsignacionOriginal(),fonts[fontIndex]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell = izquierda(cell,total);
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph(tab.getAsignacionModificada(),fonts[fontIndex]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell =centro(cell, total);
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph(tab.getCalendarioMes(),fonts[fontIndex]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell =centro(cell, total);
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph(tab.getPresupuestoEjercido(),fonts[fontIndex]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell =izquierda(cell, total);
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph(tab.getEjercidoPendiente(),fonts[fontIndex]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell =centro(cell, total);
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph(tab.getTotalEjercido(),fonts[fontIndex]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				// Only the last four columns get the extra 4-point bottom padding, which sets the
				// height of the whole row.
				cell.setPaddingBottom(paddingBottom);
				cell = centro(cell, total);
				table.addCell(cell);
				
				// The POR COMPROBAR column is filled from getSaldoCompromiso.
				cell = new PdfPCell(new Paragraph(tab.getSaldoCompromiso(),fonts[fontIndex]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell.setPaddingBottom(paddingBottom);
				cell =izquierda(cell, total);
				table.addCell(cell);
								
				cell = new PdfPCell(new Paragraph(tab.getSaldoMes(),fonts[fontIndex]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell.setPaddingBottom(paddingBottom);
				cell =izquierda(cell, total);
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph(tab.getSaldoDiciembre(),fonts[fontIndex]));
				cell.setPaddingBottom(paddingBottom);
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell =derecha(cell, total);
				table.addCell(cell);
												
				// Any rows after the grand total are never drawn.
				if(tab.getEstado()==3){
					break;
				}
			}
			
			// Closing line under the last body row.
			cell = new PdfPCell();
			cell.setColspan(11);
			cell.setPadding(0);
			cell.setBorder(Rectangle.TOP);
			table.addCell(cell);
			document.add(table);

		} catch (Exception e) {

		}
	}
	
	/**
	 * Centres the cell vertically and applies a border style. Style 1 draws a left border only;
	 * style 2 adds gray fill with top, bottom and left borders; style 3 adds gray fill with bottom
	 * and left borders. Any other value leaves the borders untouched. No style draws a right
	 * border; that edge comes from the next cell's left border or from derecha.
	 */
	private static PdfPCell izquierda(PdfPCell cell, int total){
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		if(total == 2){
			float grayColor = 0.9f;
			cell.setBackgroundColor(new GrayColor(grayColor));
			cell.setBorderWidthBottom(1);
			cell.setBorderWidthLeft(1);
			cell.setBorderWidthRight(0);
			cell.setBorderWidthTop(1);
		}
				
		if(total == 1){
			cell.setBorderWidthBottom(0);
			cell.setBorderWidthLeft(1);
			cell.setBorderWidthRight(0);
			cell.setBorderWidthTop(0);
		}
		if(total == 3){
			float grayColor = 0.9f;
			cell.setBackgroundColor(new GrayColor(grayColor));
			cell.setBorderWidthBottom(1);
			cell.setBorderWidthLeft(1);
			cell.setBorderWidthRight(0);
			cell.setBorderWidthTop(0);	
		}
		return cell;
	}

	/**
	 * Same as izquierda, except that style 1 draws no borders at all.
	 */
	private static PdfPCell centro(PdfPCell cell, int total){
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		if(total == 2){
			float grayColor = 0.9f;
			cell.setBackgroundColor(new GrayColor(grayColor));
			cell.setBorderWidthBottom(1);
			cell.setBorderWidthLeft(1);
			cell.setBorderWidthRight(0);
			cell.setBorderWidthTop(1);
		}
		if(total == 1){
			cell.setBorderWidthBottom(0);
			cell.setBorderWidthLeft(0);
			cell.setBorderWidthRight(0);
			cell.setBorderWidthTop(0);
		}	
		if(total == 3){
			float grayColor = 0.9f;
			cell.setBackgroundColor(new GrayColor(grayColor));
			cell.setBorderWidthBottom(1);
			cell.setBorderWidthLeft(1);
			cell.setBorderWidthRight(0);
			cell.setBorderWidthTop(0);
		}
		
		return cell;
	}
	
	/**
	 * Used for the last column: each style draws a right border, so the table's outer edge stays
	 * closed.
	 */
	private static PdfPCell derecha(PdfPCell cell, int total){
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		if(total == 2){
			float grayColor = 0.9f;
			cell.setBackgroundColor(new GrayColor(grayColor));
			cell.setBorderWidthBottom(1);
			cell.setBorderWidthLeft(1);
			cell.setBorderWidthRight(1);
			cell.setBorderWidthTop(1);
		}
		if(total == 1){
			cell.setBorderWidthBottom(0);
			cell.setBorderWidthLeft(0);
			cell.setBorderWidthRight(1);
			cell.setBorderWidthTop(0);
		}
		if(total == 3){
			float grayColor = 0.9f;
			cell.setBackgroundColor(new GrayColor(grayColor));
			cell.setBorderWidthBottom(1);
			cell.setBorderWidthLeft(1);
			cell.setBorderWidthRight(1);
			cell.setBorderWidthTop(0);
		}
				
		return cell;
	}
	
	/*
	 * Escribe el pie de cada pagina: usuario, fecha y hora de impresion y numero de pagina
	 */
	private static void pagina(ByteArrayOutputStream baos) {
		try {
			// The reader gets a copy of the finished bytes, and the stamper's output then replaces
			// them in the same stream.
			PdfReader reader = new PdfReader(baos.toByteArray());
			ByteArrayOutputStream sellado = new ByteArrayOutputStream();
			PdfStamper stamper = new PdfStamper(reader, sellado);

			// Standard Helvetica, not embedded, with Windows-1252 encoding so the accented footer
			// labels print.
			BaseFont baseFont = BaseFont.createFont(BaseFont.HELVETICA,
					BaseFont.CP1252, false);

			int numPaginas = reader.getNumberOfPages();

			// Pages are numbered from 1; a three-page file gets "Página 1 de 3" through "Página 3
			// de 3".
			for (int numPagina = 1; numPagina <= numPaginas; ++numPagina) {

				PdfContentByte over = stamper.getOverContent(numPagina);

				over.beginText();

				over.setFontAndSize(baseFont, 7);
				// Coordinates are in points from the bottom-left corner. All three texts sit 30
				// points up, at x 32, 230 and 760 on the 842-point-wide landscape page.
				over.setTextMatrix(32, 30);
				// ePG here is the last statement drawn, so every page shows that statement's user
				// and print time. If ePG is null, the exception ends stamping before reset, and
				// baos keeps the unstamped document.
				over.showText("Usuario:  " + ePG.getUsuario());

				over.setTextMatrix(230, 30);
				over.showText("Fecha y Hora de Impresión: " + ePG.getFechaImp() + " " +ePG.getHoraImp()); 
						

				over.setTextMatrix(760, 30);
				over.showText("Página " + numPagina + " de " + numPaginas);

				over.endText();
			}
			stamper.close();
			baos.reset();
			sellado.writeTo(baos);
			reader.close();
		} catch (Exception ex) {

		}
	}
}
