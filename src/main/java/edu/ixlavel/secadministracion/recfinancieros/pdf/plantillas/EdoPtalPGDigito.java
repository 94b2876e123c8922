/*
 * Builds a landscape A4 budget-status PDF with one table per statement in the input, then stamps a
 * footer on every page. createPdf casts its argument, walks the statements, and stores each one in
 * the static fields ePG and tablePG. It then calls Contenido, which builds the table and reads
 * those fields directly, as does tituloCP for the title cell. After the document is closed, pagina
 * re-reads the finished bytes and stamps the user, print date/time and page count, using whatever
 * ePG holds last. Because all of this goes through static state, createPdf holds the class lock
 * for the whole render, and Fuentes must run before any cell is built.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import com.lowagie.text.Document;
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
 * The only entry point is createPdf; every helper is static and reads the shared fields instead of
 * taking parameters.
 */
public class EdoPtalPGDigito extends PdfPageEventHelper  implements PdfBuilder {

	/**
	 * Five fonts filled by Fuentes: 1 is bold 7pt for the blank-page paragraph, 2 is bold 5pt for
	 * title lines, 3 is regular 6pt for detail rows, and 4 is bold 6pt for headings and
	 * highlighted rows.
	 */
	private static Font[] fonts = new Font[5];
	
	/**
	 * The statement being rendered: reassigned on each loop pass in createPdf, read by tituloCP
	 * and Contenido, and read by pagina after the loop, when it holds the last statement.
	 */
	private static EdoPtalVO ePG;
	
	/**
	 * A fresh list copy of the current statement's rows, iterated by Contenido.
	 */
	private static Collection tablePG;

	public ByteArrayOutputStream createPdf(Object object) throws Exception {
		// The lock spans the whole build because ePG, tablePG and fonts are static; a concurrent
		// call would otherwise swap the statement mid-render.
		synchronized (EdoPtalPGDigito.class) {
		// Margins are left 30, right 30, top 20, bottom 40 points; the bottom margin keeps table
		// content clear of the footer that pagina stamps at y=30.
		Document document = new Document(PageSize.A4.rotate(),30,30,20,40);
		
		Fuentes();
		
		EdoPtalxDepVO ePxDep = (EdoPtalxDepVO) object;
		Collection edos = ePxDep.getEdosPtales();
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Stays true only when the statement collection is empty.
		boolean pag =true;
		try{
		PdfWriter.getInstance(document, baos);
			document.open();

					Iterator it = edos.iterator();
			 		 while(it.hasNext()) {
			 			
			 			ePG = (EdoPtalVO)it.next();
			 			
			 			tablePG = new ArrayList(ePG.getTabla());
			 		 
	 					Contenido(document);
			 		
 						// Each statement starts on its own page.
 						document.newPage();
		 				pag = false;
			 		}

		}catch(Exception e){ throw e; }
		
			// With no statements nothing was added, so a blank paragraph gives the document
			// content before it is closed.
			if (pag) {
				Paragraph titulo = new Paragraph("\n",fonts[1]);
				document.add(titulo);
			}
			document.close();
			
		// Stamping needs the finished, closed bytes, so it must follow close; it rewrites baos in
		// place and the same stream is returned.
		pagina(baos);
			
		return baos;
		}
	}
	
	
	/**
	 * Loads the image named by the url.img.escudo.ipn property and scales it to fit a 50x50 box,
	 * keeping its aspect ratio; any failure is swallowed, so the cell stays empty and the report
	 * still builds.
	 */
	private static void imagen(PdfPCell cell) {
		try {
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
			img.scaleToFit(50,50);
			cell.addElement(img);
		}catch(Exception e){}
	}
	
	/**
	 * Same as imagen but reads url.img.escudo.sep and right-aligns the image, so the two images
	 * sit at opposite ends of the title row.
	 */
	private static void imagen2(PdfPCell cell) {
		try {
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
			img.scaleToFit(50,50);
			img.setAlignment(Image.RIGHT);
			cell.addElement(img);
		}catch(Exception e){}
	}
	

	/**
	 * Rebuilt on every createPdf call, inside the lock, before any cell uses the array.
	 */
	private static void Fuentes() {
		fonts[0] = new Font(8, 7f);
		fonts[1] = new Font(8, 7f,Font.BOLD);
		fonts[2] = new Font(8, 5f,Font.BOLD);
		fonts[3] = new Font(8, 6f);
		fonts[4] = new Font(8, 6f,Font.BOLD);
	}

	
	/**
	 * Builds the centered title cell from fixed headings plus fields of ePG; exceptions are
	 * swallowed, so a partly filled cell can be returned.
	 */
	private static PdfPCell tituloCP() {
		PdfPCell cell = new PdfPCell();
		try{

			Paragraph titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL",fonts[1]);
			titulo.setAlignment(Paragraph.ALIGN_CENTER );
			cell.addElement(titulo);
		
			titulo = new Paragraph("SECRETARÍA DE ADMINISTRACIÓN\nDIRECCIÓN DE RECURSOS FINANCIEROS\n\n",fonts[2]);
			titulo.setAlignment(Paragraph.ALIGN_CENTER );
			cell.addElement(titulo);
		
			titulo = new Paragraph("ESTADO PRESUPUESTAL POR PARTIDA",fonts[2]);
			titulo.setAlignment(Paragraph.ALIGN_CENTER );
			cell.addElement(titulo);
		
			String fecha = "";
			// A non-null year selects the monthly-closing wording; otherwise the start and end
			// dates are shown as a range.
			if (ePG.getAnio() != null) fecha = " AL CIERRE MENSUAL DE " + ePG.getMes() + " DE " + ePG.getAnio();
			else fecha =  " DEL " + ePG.getFechaIni() + " AL " + ePG.getFechaFin();
			
			// The getters are concatenated with no separators, so any spacing between these pieces
			// must already be in the values.
			String datoInforme = ePG.getRecurso() + fecha + "\n" + 
			ePG.getDep() + ePG.getNivel() + "\n" + 
			ePG.getLea() + ePG.getProyecto() + ePG.getActividad() + ePG.getPartida() + ePG.getConcepto() + ePG.getCapitulo() + "\n\n" + "\n";
			
			titulo = new Paragraph(datoInforme,fonts[2]);
			titulo.setAlignment(Paragraph.ALIGN_CENTER );
			cell.addElement(titulo);
			
		}catch(Exception e){}
		
		return cell;
	}
	
	
	/**
	 * Builds one 15-column table for ePG: a title row, a heading row, a rule row, one row per
	 * element of tablePG, and a closing rule; any exception is rethrown unchecked.
	 */
	private static void Contenido(Document document) {
		try {
				PdfPCell cell;
				PdfPTable table = new PdfPTable(15);
			
				String textoMes;
				// The suffix is appended to the CALENDARIO and SALDO headings; in the date-range
				// case it is upper-cased to match the other heading text.
				if (ePG.getAnio() != null) textoMes = " A " + ePG.getMes(); 
				else {
					textoMes = " AL " + ePG.getFechaFin();
					textoMes = textoMes.toUpperCase(); 
				}
				
				int paddingBottom = 4;
				float grayColor = 0.9f;

				
				
				float[] valores = new float[]{0.01f, 1.2f};
				// These are relative widths: DESCRIPCIÓN gets 3.0 against 1.0 for each amount
				// column, and the two code columns get 0.7.
				float[] widths = new float[]{0.7f,0.7f,3.0f,1.0f,1.0f,1.0f,1.0f,1.0f, 1.0f,1.0f,1.0f,1.0f,1.0f,1.0f,1.0f};
				table.setWidths(widths);				
				table.setSpacingBefore(20f);
				table.setWidthPercentage(100);
				// The first three rows (logo/title, column headings, rule) repeat on every page.
				// The last of them, the rule, also serves as the footer row, so each page's part
				// of the table is closed by a line.
				table.setHeaderRows(3);
				table.setFooterRows(1);
				
				cell = new PdfPCell();
				cell.setBorder(PdfPCell.NO_BORDER);
				imagen(cell);
				cell.setVerticalAlignment(PdfPCell.ALIGN_TOP);
				cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
				table.addCell(cell);

				// The 1 + 13 + 1 cells of this row fill exactly the 15 columns.
				cell = tituloCP();
				cell.setColspan(13);
				cell.setBorder(PdfPCell.NO_BORDER);
				table.addCell(cell);

				cell = new PdfPCell();
				cell.setBorder(PdfPCell.NO_BORDER);
				imagen2(cell);
				table.addCell(cell);

				cell = new PdfPCell(new Paragraph("PARTIDA",fonts[4]));
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				cell = izquierda(cell,2);
				cell.setBackgroundColor(new GrayColor(grayColor));
				table.addCell(cell);	
				
				cell = new PdfPCell(new Paragraph("DÍGITO",fonts[4]));
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				cell = izquierda(cell,2);
				cell.setBackgroundColor(new GrayColor(grayColor));
				table.addCell(cell);	
				
				cell = new PdfPCell(new Paragraph("DESCRIPCIÓN",fonts[4]));
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				cell = izquierda(cell,2);
				cell.setBackgroundColor(new GrayColor(grayColor));
				table.addCell(cell);	
				
				cell = new PdfPCell(new Paragraph("ASIGNACIÓN ORIGINAL",fonts[4]));
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				cell = izquierda(cell,2);
				table.addCell(cell);	
	
				cell = new PdfPCell(new Paragraph("ASIGNACIÓN MODIFICADA",fonts[4]));
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				cell = izquierda(cell,2);
				table.addCell(cell);
	
				cell = new PdfPCell(new Paragraph("CALENDARIO" + textoMes,fonts[4]));
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				cell = izquierda(cell,2);
				table.addCell(cell);
	
				cell = new PdfPCell(new Paragraph("PRESUPUESTO EJERCIDO",fonts[4]));
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				cell = izquierda(cell,2);
				table.addCell(cell);
								
				cell = new PdfPCell(new Paragraph("EJERCIDO PENDIENTE",fonts[4]));
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				cell = izquierda(cell,2);
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph("TOTAL EJERCIDO",fonts[4]));
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				cell = izquierda(cell,2);
				table.addCell(cell);
	
				cell = new PdfPCell(new Paragraph("COMPROMISO",fonts[4]));
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				cell = izquierda(cell,2);
				table.addCell(cell);
	
				cell = new PdfPCell(new Paragraph("COMPROBADO",fonts[4]));
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				cell = izquierda(cell,2);
				table.addCell(cell);
	
				cell = new PdfPCell(new Paragraph("COMPROBADO PENDIENTE",fonts[4]));
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				cell = izquierda(cell,2);
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph("POR COMPROBAR",fonts[4]));
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				cell = izquierda(cell,2);
				table.addCell(cell);
	
				cell = new PdfPCell(new Paragraph("SALDO" + textoMes,fonts[4]));
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				cell = izquierda(cell,2);
				table.addCell(cell);
	
				cell = new PdfPCell(new Paragraph("SALDO A DICIEMBRE",fonts[4]));
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				// The last column uses derecha, so the table's right edge gets a border.
				cell = derecha(cell,2);
				table.addCell(cell);

				// An empty cell spanning all columns with zero padding and only a top border,
				// drawn as a horizontal rule.
				cell = new PdfPCell();
				cell.setColspan(15);
				cell.setPadding(0);
				cell.setBorder(PdfPCell.TOP);
				table.addCell(cell);
												
				Iterator it = tablePG.iterator();
				 
				while(it.hasNext()) {
					
					TableEdoPtalPGoPAPVO tab = (TableEdoPtalPGoPAPVO)it.next();

					// estado sets the row style. 0 gives a regular font with style 1 (vertical
					// rules only). 1 gives a bold font but still style 1. 2 gives bold with a gray
					// boxed style 2. 3 is the grand total: style 3, then the loop ends.
					int total = 1;
					int font = 3;
					
					if (tab.getEstado() > 0) font = 4;
					if (tab.getEstado() == 2) total = 2;
					// The grand-total label spans 3 columns in place of the three code cells, so
					// the row still totals 3 + 12 = 15 cells.
					if (tab.getEstado() == 3) {
						cell = new PdfPCell(new Paragraph("TOTAL GENERAL",fonts[font]));
						cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
						cell.setColspan(3);
						font = 4;
						total = 3;
						cell = izquierda(cell,total);
						table.addCell(cell);
					} else {
						cell = new PdfPCell(new Paragraph(tab.getPartida(),fonts[font]));
						cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
						cell = izquierda(cell,total);
						table.addCell(cell);
							
						cell = new PdfPCell(new Paragraph(tab.getDigito(),fonts[font]));
						cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
						cell = izquierda(cell,total);
						table.addCell(cell);
						
						cell = new PdfPCell(new Paragraph(tab.getDescripcion(),fonts[font]));
						cell.setHorizontalAlignment(PdfPCell.ALIGN_JUSTIFIED);
						cell.setPaddingLeft(4f);
						cell = izquierda(cell,total);
						table.addCell(cell);
					}
					
					// The twelve amount cells below alternate izquierda and centro. Since only
					// izquierda draws a left rule in style 1, vertical lines fall before columns
					// 4, 7, 10 and 13, grouping the amounts in threes.
					cell = new PdfPCell(new Paragraph(tab.getAsignacionOriginal(),fonts[font]));
					cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
					cell = izquierda(cell,total);
					table.addCell(cell);
					
					cell = new PdfPCell(new Paragraph(tab.getAsignacionModificada(),fonts[font]));
					cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
					cell = centro(cell,total);
					table.addCell(cell);

					cell = new PdfPCell(new Paragraph(tab.getCalendarioMes(),fonts[font]));
					cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
					cell = centro(cell,total);
					table.addCell(cell);

					cell = new PdfPCell(new Paragraph(tab.getPresupuestoEjercido(),fonts[font]));
					cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
					cell = izquierda(cell,total);
					table.addCell(cell);
					
					cell = new PdfPCell(new Paragraph(tab.getEjercidoPendiente(),fonts[font]));
					cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
					cell = centro(cell,total);
					table.addCell(cell);

					cell = new PdfPCell(new Paragraph(tab.getTotalEjercido(),fonts[font]));
					cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
					cell.setPaddingBottom(paddingBottom);
					cell = centro(cell,total);
					table.addCell(cell);

					cell = new PdfPCell(new Paragraph(tab.getComprometido(),fonts[font]));
					cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
					cell.setPaddingBottom(paddingBottom);
					cell = izquierda(cell,total);
					table.addCell(cell);

					cell = new PdfPCell(new Paragraph(tab.getComprobado(),fonts[font]));
					cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
					cell.setPaddingBottom(paddingBottom);
					cell = centro(cell,total);
					table.addCell(cell);

					cell = new PdfPCell(new Paragraph(tab.getComprobadoPendiente(),fonts[font]));
					cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
					cell.setPaddingBottom(paddingBottom);
					cell = centro(cell,total);
					table.addCell(cell);

					cell = new PdfPCell(new Paragraph(tab.getSaldoCompromiso(),fonts[font]));
					cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
					cell.setPaddingBottom(paddingBottom);
					cell = centro(cell,total);
					table.addCell(cell);

					cell = new PdfPCell(new Paragraph(tab.getSaldoMes(),fonts[font]));
					cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
					cell.setPaddingBottom(paddingBottom);
					cell = izquierda(cell,total);
					table.addCell(cell);

					cell = new PdfPCell(new Paragraph(tab.getSaldoDiciembre(),fonts[font]));
					cell.setPaddingBottom(paddingBottom);
					cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
					cell = derecha(cell,total);
					table.addCell(cell);
					
					// Rows after the grand total are never rendered.
					if (tab.getEstado() == 3) break;
				}			
				
				// Closes the body with a rule under the last rendered row.
				cell = new PdfPCell();
				cell.setColspan(15);
				cell.setPadding(0);
				cell.setBorder(PdfPCell.TOP);
				table.addCell(cell);

				document.add(table);
				
			}catch(Exception e){ throw new RuntimeException(e); }
		}
	
	

		
	
	
	/**
	 * Sets the borders of a column that opens a group. Style 1 draws only a left line; style 2 is
	 * gray with top, bottom and left lines; style 3 is gray with bottom and left lines. Any other
	 * value changes only the vertical alignment.
	 */
	private static PdfPCell izquierda(PdfPCell cell, int total) {
		
		cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
		
		if (total==2) {
			float grayColor = 0.9f;
			cell.setBackgroundColor(new GrayColor(grayColor));
			cell.setBorderWidthBottom(1);
			cell.setBorderWidthLeft(1);
			cell.setBorderWidthRight(0);
			cell.setBorderWidthTop(1);
		}
		if (total==1) {
			cell.setBorderWidthBottom(0);
			cell.setBorderWidthLeft(1);
			cell.setBorderWidthRight(0);
			cell.setBorderWidthTop(0);
		}
		if (total==3) {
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
	 * Like izquierda, except style 1 draws no border at all, so mid-group columns have no vertical
	 * line.
	 */
	private static PdfPCell centro(PdfPCell cell, int total) {
	
		cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
		
		if (total==2) {
			float grayColor = 0.9f;
			cell.setBackgroundColor(new GrayColor(grayColor));
			cell.setBorderWidthBottom(1);
			cell.setBorderWidthLeft(1);
			cell.setBorderWidthRight(0);
			cell.setBorderWidthTop(1);
		}
		if (total==1) {
			cell.setBorderWidthBottom(0);
			cell.setBorderWidthLeft(0);
			cell.setBorderWidthRight(0);
			cell.setBorderWidthTop(0);
		}
		if (total==3) {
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
	 * Like izquierda, but every style also draws a right line, closing the table's right edge.
	 */
	private static PdfPCell derecha(PdfPCell cell, int total) {

		cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
		
		if (total==2) {
			float grayColor = 0.9f;
			cell.setBackgroundColor(new GrayColor(grayColor));
			cell.setBorderWidthBottom(1);
			cell.setBorderWidthLeft(1);
			cell.setBorderWidthRight(1);
			cell.setBorderWidthTop(1);
		}
		if (total==1) {
			cell.setBorderWidthBottom(0);
			cell.setBorderWidthLeft(0);
			cell.setBorderWidthRight(1);
			cell.setBorderWidthTop(0);
		}
		if (total==3) {
			float grayColor = 0.9f;
			cell.setBackgroundColor(new GrayColor(grayColor));
			cell.setBorderWidthBottom(1);
			cell.setBorderWidthLeft(1);
			cell.setBorderWidthRight(1);
			cell.setBorderWidthTop(0);
		}
		return cell;
	}
	
	
	// Stamps the user, print date/time and page numbering at the foot of every page
	private static void pagina(ByteArrayOutputStream baos){
		// Any exception is swallowed; if it happens before baos.reset, the caller gets the
		// unstamped PDF.
		try{
			// The reader parses a copy of the bytes taken now; the stamped copy replaces them in
			// the same stream once the stamper is closed.
			PdfReader reader = new PdfReader(baos.toByteArray());
			ByteArrayOutputStream sellado = new ByteArrayOutputStream();
			PdfStamper stamper = new PdfStamper(reader, sellado);
			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA,BaseFont.WINANSI, BaseFont.NOT_EMBEDDED);
					
			// Pages are numbered from 1 in the stamper, so i is incremented before use. For 3
			// pages the loop stamps i = 1, 2, 3, giving "Página 1 de 3" through "Página 3 de 3".
			int j = reader.getNumberOfPages();		
			int i = 0;
			while(i < j){
				i++;
				
				PdfContentByte over = stamper.getOverContent(i);
				over.beginText();
				over.setFontAndSize(bf, 7);
				// Coordinates are in points from the bottom-left corner. y=30 falls inside the
				// 40-point bottom margin, and x=760 places the page count near the right edge of
				// the rotated page, which is about 842 points wide.
				over.setTextMatrix(32, 30);
				over.showText("Usuario:  " + ePG.getUsuario());
		
				over.setTextMatrix(230, 30);
				over.showText("Fecha y Hora de Impresión: " + ePG.getFechaImp() + " " + ePG.getHoraImp());
						
				over.setTextMatrix(760, 30);
				over.showText("Página " + i + " de " + j);
			   
				over.endText();
			}		
			// The stamper writes its output only when closed, so it must close before the copy.
			// The original stream is then cleared and refilled, so the caller's reference sees the
			// stamped PDF.
			stamper.close();
			baos.reset();
			sellado.writeTo(baos);
			reader.close();
		}catch(Exception ex){}

	}	

}
