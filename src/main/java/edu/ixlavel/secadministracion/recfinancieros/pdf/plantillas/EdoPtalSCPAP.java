/*
 * Builds a landscape PDF report with one statement per element of the input object's collection.
 * Each statement is drawn as a nine-column table with a two-row header that repeats on every page.
 * createPdf holds a class-wide lock while it stores each statement in static fields, because
 * tituloCP, Contenido and pagina read those fields instead of taking parameters. Contenido builds
 * the header through tituloCP, imagen and imagen2, and the data rows through enctable and datable,
 * which differ only in cell styling. pagina runs last, after close, and replaces the stream's
 * bytes with a copy that has a footer stamped on each page.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import com.lowagie.text.Cell;
import com.lowagie.text.Document;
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

import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EdoPtalSCVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EdoPtalVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EdoPtalxDepVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.TableEdoPtalSCVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * The PdfBuilder entry point is createPdf; every other member is a static helper sharing the
 * static fields below.
 */
public class EdoPtalSCPAP extends PdfPageEventHelper implements PdfBuilder {
	/**
	 * Five fonts indexed by role: 0 and 1 are size 7 (1 bold), 2 is size 5 bold for headings, 3 is
	 * size 6 for ordinary rows and 4 is size 6 bold for rows with a positive estado. Fuentes
	 * recreates them on each createPdf call.
	 */
	private static Font fonts[] = new Font[5];
	/**
	 * Statement being rendered, set on each loop pass in createPdf. After the loop it holds the
	 * last statement, so pagina stamps that statement's user and print time on all pages.
	 */
	private static EdoPtalVO eSC;
	/**
	 * Copy of the current statement's rows, taken into a new ArrayList that Contenido iterates.
	 */
	private static Collection tableSC;
	
	public ByteArrayOutputStream createPdf(Object obj) throws Exception {
		// The lock covers the whole build, including pagina, because a concurrent call would
		// overwrite the static fields between writing the rows and stamping the footer.
		synchronized (EdoPtalSCPAP.class) {
		// Landscape A4 with 10-point side margins, 20 at the top and 30 at the bottom; the bottom
		// margin leaves room for the footer that pagina stamps at y=25.
		Document document = new Document(PageSize.A4.rotate(), 10, 10, 20, 30);
		Fuentes();
		// Any other argument type fails here with ClassCastException.
		EdoPtalxDepVO ePxDep = (EdoPtalxDepVO)obj;
		Collection edos = ePxDep.getEdosPtales();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		boolean pag = true;
		try {
			PdfWriter.getInstance(document, baos);

			// open document
			document.open();
			for (Iterator it = edos.iterator(); it.hasNext();) {
				eSC = (EdoPtalVO) it.next();
				tableSC = new ArrayList(eSC.getTabla());
				// Contenido adds one table that may span several pages; newPage then starts the
				// next statement on a fresh page.
				Contenido(document);
				document.newPage();
				// pag stays true only when the collection is empty.
				pag = false;
			}
		}catch (Exception e){ throw e; }
		if (pag){
			// empty document: add a blank line so the PDF has a page
			Paragraph titulo = new Paragraph("\n", fonts[1]);
			document.add(titulo);
		}
		document.close();
		// Must follow close, because pagina parses the completed bytes; afterwards baos holds the
		// stamped version.
		this.pagina(baos);
		return baos;
		}
	}

	/**
	 * Loads the image from the path in the url.img.escudo.ipn property and scales it to fit 50x50
	 * points, keeping proportions. Any failure is swallowed and leaves the cell empty.
	 */
	private static void imagen(PdfPCell cell) {
		try{
			// Obtener configuraciones
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
			img.scaleToFit(50, 50);
			cell.addElement(img);
		}catch (Exception e){
		}
	}
	/**
	 * Same as imagen but reads url.img.escudo.sep; used for the right-hand header cell.
	 */
	private static void imagen2(PdfPCell cell) {
		try{
			// Obtener configuraciones
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
			img.scaleToFit(50, 50);
			cell.addElement(img);
		}catch (Exception e){
		}
	}
	
	private static void Fuentes(){
		fonts[0] = new Font(8,7);
		fonts[1] = new Font(8,7,Font.BOLD);
		fonts[2] = new Font(8,5,Font.BOLD);
		fonts[3] = new Font(8,6);
		fonts[4] = new Font(8,6,Font.BOLD);
	}
	/**
	 * Builds the centered title block. With eSC.getAnio() set, the period reads " AL CIERRE
	 * MENSUAL DE <mes> DE <anio>"; otherwise it reads " DEL <fechaIni> AL <fechaFin>". Exceptions
	 * are swallowed, so a failure returns the cell with only the lines added so far.
	 */
	private static PdfPCell tituloCP(){
		PdfPCell cell = new PdfPCell();
		try{
			Paragraph titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL", fonts[1]);
			titulo.setAlignment(Paragraph.ALIGN_CENTER);
			cell.addElement(titulo);
			titulo = new	Paragraph("SECRETARÍA DE ADMINISTRACIÓN\n" + 
										 "DIRECCIÓN DE RECURSOS FINANCIEROS\n\n", fonts[2]);
			titulo.setAlignment(Paragraph.ALIGN_CENTER);
			cell.addElement(titulo);
			String fecha = "";
			if (eSC.getAnio()!=null)
				fecha =	new StringBuffer(" AL CIERRE MENSUAL DE ").append(eSC.getMes()).append(" DE ").append(eSC.getAnio()).toString();
			else
				fecha = new StringBuffer(" DEL ").append(eSC.getFechaIni()).append(" AL ").append(eSC.getFechaFin()).toString();
			titulo = new	Paragraph("ESTADO PRESUPUESTAL CALENDARIZADO POR PARTIDA",
										fonts[2]);
			titulo.setAlignment(Paragraph.ALIGN_CENTER);
			cell.addElement(titulo);
			// Values are appended with no separators, so any spacing must already be in them; the
			// three trailing newlines leave space below the title.
			String datoInforme = new StringBuffer().append(eSC.getRecurso()).append(fecha).append("\n").append(
					eSC.getDep()).append(eSC.getNivel()).append("\n").append(eSC.getLea()).append(
						eSC.getProyecto()).append(eSC.getActividad()).append(eSC.getPartida()).append(
							eSC.getConcepto()).append(eSC.getCapitulo()).append(
											"\n\n\n").toString();
			titulo = new	Paragraph(datoInforme, fonts[2]);
			titulo.setAlignment(Paragraph.ALIGN_CENTER);
			cell.addElement(titulo);
		}catch (Exception e){}
		return cell;
	}

	/**
	 * Renders one statement as a nine-column table. Columns 1-4 hold the proyecto, lea, actividad
	 * and partida values. Columns 5-9 each hold a nested four-column table of MODIFICADA, TOTAL
	 * EJERCIDO, POR COMPROBAR and SALDO: column 5 the accumulated figures, columns 6-9 one quarter
	 * each. Any exception is rethrown unchecked.
	 */
	private static void Contenido(Document document) {
		try{
			// step 1
			PdfPTable table = new PdfPTable(9);

			String textoMes;
			// With a year, mes MARZO gives " ENERO A MARZO" and later "ACUMULADO DE ENERO A
			// MARZO". With a range, "L " plus the uppercased dates gives "ACUMULADO DEL <INI> AL
			// <FIN>".
			if (eSC.getAnio()!=null)
				textoMes = new StringBuffer(" ENERO A ").append(eSC.getMes()).toString();
			else{
				textoMes = new StringBuffer("L ").append(
						eSC.getFechaIni()).append(" AL ").append(
									eSC.getFechaFin()).toString();
				textoMes = textoMes.toUpperCase();
			}
			//font de los datos
			int e = 4;
			float grayColor = 0.90f;
			float[] bG = {0.5f, 1.2f};
			// The four key columns share 0.48 of 5.48 units, about 9% of the width, which leaves
			// each of the five value columns about 18%.
			float[] widths = {0.13f, 0.1f, 0.1f, 0.15f, 1f, 1f, 1f, 1f, 1f};
			table.setWidths(widths);
			table.setWidthPercentage(100);
			// The first two rows, images with title and then column headings, repeat at the top of
			// every page the table spans.
			table.setHeaderRows(2);
			// cell Imagen
			PdfPCell cell = new PdfPCell();
			// Row one must total nine columns: image 2, title 6, second image 1.
			cell.setColspan(2);
			cell.setBorder(0);
			imagen(cell);
			cell.setVerticalAlignment(Cell.ALIGN_TOP);
			cell.setHorizontalAlignment(Cell.ALIGN_LEFT);
			table.addCell(cell);
			// cell titulo
			cell = tituloCP();
			cell.setColspan(6);
			cell.setBorder(0);
			table.addCell(cell);
			//table Imagen
			PdfPTable tableImgSep = new PdfPTable(2);
			//delimitar el tamaño de las columnas
			float[] widthsAux = {3f, 1f};
			tableImgSep.setWidths(widthsAux);
			tableImgSep.setWidthPercentage(100);
			// An empty cell in a 3:1 table pushes the second image toward the right edge of its
			// column.
			PdfPCell cellaux = new PdfPCell(new Paragraph("", fonts[2]));
			cellaux.setBorder(0);
			tableImgSep.addCell(cellaux);

			cellaux = new PdfPCell();
			imagen2(cellaux);
			cellaux.setBorder(0);
			tableImgSep.addCell(cellaux);

			cell = new PdfPCell(tableImgSep);
			cell.setColspan(1);
			cell.setBorder(0);
			table.addCell(cell);
			//ENCABEZADO DE LAS COLUMNAS
			cell = new PdfPCell(new Paragraph("PY", fonts[2]));
			cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
			cell.setVerticalAlignment(Cell.ALIGN_MIDDLE);
			cell.setBackgroundColor(new GrayColor(grayColor));
			cell.setBorderWidthRight(0);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph("LEA", fonts[2]));
			cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
			cell.setVerticalAlignment(Cell.ALIGN_MIDDLE);
			cell.setBackgroundColor(new GrayColor(grayColor));
			cell.setBorderWidthRight(0);
			cell.setBorderWidthLeft(0);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph("AI", fonts[2]));
			cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
			cell.setVerticalAlignment(Cell.ALIGN_MIDDLE);
			cell.setBackgroundColor(new GrayColor(grayColor));
			cell.setBorderWidthRight(0);
			cell.setBorderWidthLeft(0);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph("PTDA", fonts[2]));
			cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
			cell.setVerticalAlignment(Cell.ALIGN_MIDDLE);
			cell.setBackgroundColor(new GrayColor(grayColor));
			cell.setBorderWidthLeft(0);
			table.addCell(cell);

			PdfPTable tableEnc = new PdfPTable(4);
			cell = new PdfPCell(new Paragraph("MODIFICADA", fonts[2]));
			cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
			cell.setVerticalAlignment(Cell.ALIGN_MIDDLE);
			cell.setBackgroundColor(new GrayColor(grayColor));
			cell.setBorder(Cell.NO_BORDER);
			tableEnc.addCell(cell);
			cell = new PdfPCell(new Paragraph("TOTAL EJERCIDO", fonts[2]));
			cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
			cell.setVerticalAlignment(Cell.ALIGN_MIDDLE);
			cell.setBackgroundColor(new GrayColor(grayColor));
			cell.setBorder(Cell.NO_BORDER);
			cell.setBorderWidthLeft(bG[0]);
			tableEnc.addCell(cell);
			cell = new PdfPCell(new Paragraph("POR COMPROBAR", fonts[2]));
			cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
			cell.setVerticalAlignment(Cell.ALIGN_MIDDLE);
			cell.setBackgroundColor(new GrayColor(grayColor));
			cell.setBorder(Cell.NO_BORDER);
			cell.setBorderWidthLeft(bG[0]);
			tableEnc.addCell(cell);
			cell = new PdfPCell(new Paragraph("SALDO", fonts[2]));
			cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
			cell.setVerticalAlignment(Cell.ALIGN_MIDDLE);
			cell.setBackgroundColor(new GrayColor(grayColor));
			cell.setBorder(Cell.NO_BORDER);
			cell.setBorderWidthLeft(bG[0]);
			tableEnc.addCell(cell);
			// table enc1
			PdfPTable enc1 = new PdfPTable(5);
			cell = new PdfPCell(new Paragraph(new StringBuffer("ACUMULADO DE").append(textoMes).toString(), fonts[2]));
			cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
			cell.setVerticalAlignment(Cell.ALIGN_MIDDLE);
			cell.setBackgroundColor(new GrayColor(grayColor));
			cell.setPaddingBottom(10);
			cell.setPaddingTop(10);
			enc1.addCell(cell);
			//Tabla enc2
			PdfPTable enc2 = new PdfPTable(4);

			// Each call adds one row of four months, so each column of enc2 lists one quarter top
			// to bottom: ENERO, FEBRERO, MARZO in the first column. This matches the order in
			// which the detail cells are grouped below.
			enctable("ENERO", "ABRIL", "JULIO", "OCTUBRE",2,enc2);
			enctable("FEBRERO", "MAYO", "AGOSTO", "NOVIEMBRE",2,enc2);
			enctable("MARZO", "JUNIO", "SEPTIEMBRE", "DICIEMBRE",2,enc2);

			cell = new PdfPCell(enc2);
			cell.setColspan(4);
			enc1.addCell(cell);

			// The same tableEnc is wrapped five times, once under each value column.
			for (int i = 0; i<5; i++){
				cell = new PdfPCell(tableEnc);
				enc1.addCell(cell);
			}
			cell = new PdfPCell(enc1);
			cell.setColspan(5);
			table.addCell(cell);
			//tabla de datos
			EdoPtalSCVO tab;

			for (Iterator it = tableSC.iterator();it.hasNext();){
				tab = (EdoPtalSCVO) it.next();
				// estado selects the styling. A positive value uses bold font 4; 2 keeps full
				// boxes in datable; 3 shades the key cells; 3 or more draws the values in
				// enctable's shaded style.
				int font = 3;
				if (tab.getEstado()>0)
					font = 4;
				boolean sinB = true;
				if (tab.getEstado()==2)
					sinB = false;
				// A TOTAL row merges the four key columns into one shaded cell. getProyecto must
				// not return null here, or the NullPointerException is rethrown from Contenido.
				if (tab.getProyecto().equalsIgnoreCase("TOTAL")){
					cell = new PdfPCell(new Paragraph(tab.getProyecto(), fonts[font]));
					cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
					cell.setVerticalAlignment(Cell.ALIGN_MIDDLE);
					cell.setBackgroundColor(new GrayColor(grayColor));
					cell.setColspan(4);
					table.addCell(cell);
				}else{
					cell = new PdfPCell(new Paragraph(tab.getProyecto(), fonts[font]));
					cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
					cell.setVerticalAlignment(Cell.ALIGN_MIDDLE);
					// The top border and inner side borders are removed so that consecutive rows
					// share one outline.
					cell.setBorderWidthRight(0);
					cell.setBorderWidthTop(0);
					if(tab.getEstado()==3)
						cell.setBackgroundColor(new GrayColor(grayColor));
					table.addCell(cell);
					cell = new PdfPCell(new Paragraph(tab.getLea(), fonts[font]));
					cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
					cell.setVerticalAlignment(Cell.ALIGN_MIDDLE);
					cell.setBorderWidthRight(0);
					cell.setBorderWidthLeft(0);
					cell.setBorderWidthTop(0);
					if(tab.getEstado()==3)
						cell.setBackgroundColor(new GrayColor(grayColor));
					table.addCell(cell);
					cell = new PdfPCell(new Paragraph(tab.getActividad(), fonts[font]));
					cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
					cell.setVerticalAlignment(Cell.ALIGN_MIDDLE);
					cell.setBorderWidthRight(0);
					cell.setBorderWidthLeft(0);
					cell.setBorderWidthTop(0);
					if(tab.getEstado()==3)
						cell.setBackgroundColor(new GrayColor(grayColor));
					table.addCell(cell);
					cell = new PdfPCell(new Paragraph(tab.getPartida(), fonts[font]));
					cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
					cell.setVerticalAlignment(Cell.ALIGN_MIDDLE);
					cell.setBorderWidthLeft(0);
					cell.setBorderWidthTop(0);
					if(tab.getEstado()==3)
						cell.setBackgroundColor(new GrayColor(grayColor));
					table.addCell(cell);
				}
				enc1 = new PdfPTable(4);
				TableEdoPtalSCVO gen = tab.getDatoP();
				// Column 5 receives the accumulated datoP values as one four-cell nested table.
				if (tab.getEstado()<3){
					datable(gen.getModificada(), gen.getTotalEjercido(),
								gen.getPorComprobar(), gen.getSaldo(), font, enc1,sinB);
				}else{
					enctable(gen.getModificada(), gen.getTotalEjercido(),
								gen.getPorComprobar(), gen.getSaldo(), font, enc1);
				}
				cell = new PdfPCell(enc1);
				table.addCell(cell);
				enc1 = new PdfPTable(4);
				int i = 0;
				// each cell groups three months of detail
				for (Iterator it2 = tab.getTableDatos().iterator();it2.hasNext();){
					TableEdoPtalSCVO det = (TableEdoPtalSCVO) it2.next();
					if (tab.getEstado()<3)
						datable(det.getModificada(), det.getTotalEjercido(),
									det.getPorComprobar(), det.getSaldo(), font, enc1,sinB);
					else
						enctable(det.getModificada(), det.getTotalEjercido(),
									det.getPorComprobar(), det.getSaldo(), font, enc1);
					i++;
					// Every third entry closes the nested table into one main-table cell, so
					// twelve entries fill columns 6-9 by quarter. A remainder of one or two
					// entries is never added to the table.
					if (i%3==0){
						cell = new PdfPCell(enc1);
						table.addCell(cell);
						enc1 = new PdfPTable(4);
					}
				}
			}
			// After the last row, a borderless, zero-padding empty cell spanning six columns is
			// added.
			cell = new PdfPCell();
			cell.setColspan(6);
			cell.setPadding(0);
			cell.setBorder(0);
			table.addCell(cell);
			// step 4: we add the table
			document.add(table);
		} catch(Exception e) { throw new RuntimeException(e); }
	}
	
	// stamps user, print date and page numbers on every page
	private static void pagina(ByteArrayOutputStream baos){
		// Exceptions are swallowed; if one happens before baos.reset, baos keeps the unstamped
		// PDF.
		try{
			// we create a reader for a certain document
			PdfReader reader = new PdfReader(baos.toByteArray());
			// we prepare the stamper to add the page footers
			ByteArrayOutputStream sellado = new ByteArrayOutputStream();
			PdfStamper stamper = new PdfStamper(reader, sellado);
			// Built-in Helvetica with WinAnsi encoding, not embedded, used at 7 points.
			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.WINANSI, false);
			int j = reader.getNumberOfPages();
			// Pages are numbered from 1 and j is the total, so the second of five pages shows
			// "Página 2 de 5".
			for (int i = 1; i <= j; i++) {
				PdfContentByte over = stamper.getOverContent(i);
				over.beginText();
				over.setFontAndSize(bf, 7);
				// Positions are in points from the lower-left corner. All three items sit at y=25,
				// inside the 30-point bottom margin, at x 32, 230 and 760 across the 842-point
				// landscape width.
				over.setTextMatrix(32, 25);
				over.showText(new StringBuffer("Usuario:  ").append(eSC.getUsuario()).toString());
				over.setTextMatrix(230, 25);
				over.showText(new StringBuffer("Fecha y Hora de Impresión: ").append(eSC.getFechaImp()).append(" ").append(eSC.getHoraImp()).toString());
				over.setTextMatrix(760, 25);
				over.showText(new StringBuffer("Página ").append(i).append(" de ").append(j).toString());
				over.endText();
			}
			stamper.close();
			// baos is reset and refilled rather than replaced, so the stream object the caller
			// receives is the one holding the stamped bytes.
			baos.reset();
			sellado.writeTo(baos);
			reader.close();
		}catch (Exception ex){}
	}
	
	/**
	 * Adds four shaded, centered cells in the given font, filling one row of a four-column table.
	 * Used for the month headings and for rows with estado 3 or more.
	 */
	private static void enctable(String valor1, String valor2,
			String valor3, String valor4, int font, PdfPTable enc1){
		float grayColor = 0.90f;
		float b = 0.5f;
		PdfPCell cell = new PdfPCell(new Paragraph(valor1, fonts[font]));
		cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
		cell.setVerticalAlignment(Cell.ALIGN_MIDDLE);
		cell.setBackgroundColor(new GrayColor(grayColor));
		enc1.addCell(cell);
		cell = new PdfPCell(new Paragraph(valor2, fonts[font]));
		cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
		cell.setVerticalAlignment(Cell.ALIGN_MIDDLE);
		cell.setBackgroundColor(new GrayColor(grayColor));
		enc1.addCell(cell);
		cell = new PdfPCell(new Paragraph(valor3, fonts[font]));
		cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
		cell.setVerticalAlignment(Cell.ALIGN_MIDDLE);
		cell.setBackgroundColor(new GrayColor(grayColor));
		enc1.addCell(cell);
		cell = new PdfPCell(new Paragraph(valor4, fonts[font]));
		cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
		cell.setVerticalAlignment(Cell.ALIGN_MIDDLE);
		cell.setBackgroundColor(new GrayColor(grayColor));
		enc1.addCell(cell);
	}
	
	/**
	 * Adds four unshaded cells with 0.1-point borders. When bor is true, the first three keep only
	 * their right border and the last has none, leaving thin dividers between values. When bor is
	 * false, every cell keeps a full box.
	 */
	private static void datable(String valor1, String valor2,
			String valor3, String valor4, int font, PdfPTable enc1, boolean bor){
		float b = 0.1f;
		float b2 = 0.1f;
		PdfPCell cell = new PdfPCell(new Paragraph(valor1, fonts[font]));
		cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
		cell.setVerticalAlignment(Cell.ALIGN_MIDDLE);
		cell.setBorderWidth(b);
		if (bor){
			cell.setBorderWidthBottom(0);
			cell.setBorderWidthTop(0);
			cell.setBorderWidthLeft(0);
		}
		enc1.addCell(cell);
		cell = new PdfPCell(new Paragraph(valor2, fonts[font]));
		cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
		cell.setVerticalAlignment(Cell.ALIGN_MIDDLE);
		cell.setBorderWidth(b);
		if (bor){
			cell.setBorderWidthBottom(0);
			cell.setBorderWidthTop(0);
			cell.setBorderWidthLeft(0);
		}
		enc1.addCell(cell);
		cell = new PdfPCell(new Paragraph(valor3, fonts[font]));
		cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
		cell.setVerticalAlignment(Cell.ALIGN_MIDDLE);
		cell.setBorderWidth(b);
		if (bor){
			cell.setBorderWidthBottom(0);
			cell.setBorderWidthTop(0);
			cell.setBorderWidthLeft(0);
		}
		enc1.addCell(cell);
		cell = new PdfPCell(new Paragraph(valor4, fonts[font]));
		cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
		cell.setVerticalAlignment(Cell.ALIGN_MIDDLE);
		cell.setBorderWidth(b);
		if (bor)
			cell.setBorder(Cell.NO_BORDER);
		enc1.addCell(cell);
	}
}
