/*
 * Builds a landscape letter-size PDF report of registered receipts from a RecibosRegistradosVO and
 * returns it as an in-memory byte stream. createPdf picks one of two header tables by the header
 * type, pairs it with a footer table in a HeaderFooter page event, adds one body table built by
 * getContent, and closes the document. A second pass then reopens the finished bytes with
 * PdfStamper to write "Página i de j" on each page, because the total page count is only known
 * once the first pass has ended. The helpers getFonts, getNewCell, addText and setCellBorder
 * supply the fonts and cell styling that every table shares.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;
import edu.ixlavel.secadministracion.FICDT.pdf.plantillas.RoundRecLine;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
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
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.tools.Executable;

import edu.ixlavel.secadministracion.contabilidad.objetos.ReciboVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.RecibosConceptoVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.RecibosRegistradosVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Iterator;

/**
 * Holds no fields, so every createPdf call builds its own tables and fonts.
 */
public class RecibosRegistrados implements PdfBuilder{
	/**
	 * Casts the argument to RecibosRegistradosVO, so any other type fails with ClassCastException
	 * before a document is opened. On any exception the document is closed and the exception
	 * rethrown, so a normal return always carries the stamped result.
	 */
	@Override
	public ByteArrayOutputStream createPdf(Object object) throws Exception {
		// The 92-point top and 30-point bottom margins keep body rows out of the header and footer
		// bands. Landscape letter is 792 points wide, so 792 - 20 - 20 leaves 752 points between
		// the side margins.
		Document document = new Document(PageSize.LETTER.rotate(), 20, 20, 92, 30); // creamos el documento con tamaño carta apaisada y con margenes
		RecibosRegistradosVO registroRecibos = (RecibosRegistradosVO)object;
		ByteArrayOutputStream baos = new ByteArrayOutputStream(); //se crea un buffer 
		try {
			// The writer streams into baos, and the bytes form a usable PDF only after close()
			// finishes the file.
			PdfWriter writer = PdfWriter.getInstance(document, baos);
			// A header type of 1 gives the header with the nivel and dependencia lines in its
			// title box. Any other value gives the header that puts the dependencia under the
			// institute name. Both headers and the footer are built once here and registered
			// before open(), so the event is in place when the first page starts.
			if ( registroRecibos.getTipoHeader() == 1 )
				writer.setPageEvent(new HeaderFooter(setHeader1(registroRecibos),setFooter(registroRecibos)));
			else
				writer.setPageEvent(new HeaderFooter(setHeaderDependencia(registroRecibos),setFooter(registroRecibos)));
	
			document.open();
			document.add(getContent(registroRecibos));
			// The page-number position comes from the open document's margins. right() is 792 - 20
			// = 772, so x = 729, and bottom() is 30, so y = 17.5, inside the bottom margin.
			float x = document.right() - 43;
			float y = document.bottom() - 12.5f;
			// close() must come first so that baos holds a complete PDF that setPageNumbers can
			// parse.
			document.close();
			setPageNumbers(baos, x, y);
		} catch (Exception e) {
			document.close();
			throw e;
		}
		return baos;
		
	}
	/**
	 * Builds the type-1 header as a one-column, 755-point table. Its first row wraps two images,
	 * the institute text and a title box in a cell carrying a RoundRecLine event. It is followed
	 * by three blank rows and the column headings row.
	 */
	private PdfPTable setHeader1(RecibosRegistradosVO registroRecibos) {
		RoundRecLine round = new RoundRecLine();
		Font[] fonts = getFonts();
		
		PdfPTable header = new PdfPTable(1);
		header.setWidthPercentage(100);
		header.setTotalWidth(755);
		
		PdfPTable innerTable = new PdfPTable(4);
		// These relative widths sum to 100, so the four cells take 30%, 32%, 8% and 30%. The cells
		// are the first image, the institute text, the second image and the title box, in the
		// order of the addCell calls.
		float[] widths = new float[] { 30f, 32f, 8f, 30f };
		try {
			innerTable.setWidths(widths);
		} catch (Exception e) {/* this exception cannot be triggered */
		}
		innerTable.setWidthPercentage(100);
		innerTable.addCell(getSEPimage());
		
		PdfPCell cell = getNewCell();
		cell = addText(cell, "INSTITUTO POLITÉCNICO NACIONAL", fonts[ 1 ], Element.ALIGN_CENTER);
		cell = addText(cell, "SECRETARÍA DE ADMINISTRACIÓN\nDIRECCIÓN DE RECURSOS FINANCIEROS", fonts[ 2 ], Element.ALIGN_CENTER);
		innerTable.addCell(cell);
		
		innerTable.addCell(getIPNimage());
		
		//tabla para el titulo rounded ( título, Nivel Dependencia, Periodo )
		PdfPTable tituloTabla = new PdfPTable(1);
		tituloTabla.setWidthPercentage(100);
		
		//Título
		cell = addText(getNewCell(), "Recibos Registrados", fonts[ 1 ], Element.ALIGN_CENTER);
		tituloTabla.addCell(cell);
		
		// A null nivel or dependencia is skipped. With nivel "N", dependencia null and periodo
		// "P", the text is "N\nPeriodo: P". The periodo line is present in every case.
		String info = "";
		info += (registroRecibos.getNivel() != null) ? (registroRecibos.getNivel() + "\n") : "";
		
		info += (registroRecibos.getDependencia() != null) ? (registroRecibos.getDependencia() + "\n") : "";
		info += "Periodo: "+registroRecibos.getPeriodo() ;
		
		cell = addText(getNewCell(), info , fonts[ 4 ], Element.ALIGN_CENTER);
		tituloTabla.addCell(cell);
		
		//cell para el titulo rounded
		cell = getNewCell();
		cell.addElement(tituloTabla);
		innerTable.addCell(cell);
		
		//cell que contien el rounded ( título, Nivel Dependencia, Periodo )
		cell = getNewCell();
		cell.addElement(innerTable);
		// The event is attached to the cell that wraps the whole inner table, so whatever it draws
		// spans the images, the text and the title box together.
		cell.setCellEvent(round);
		header.addCell(cell);
		
		header.addCell(getNewCell());//linea en blanco
		header.addCell(getNewCell());//linea en blanco
		header.addCell(getNewCell());//linea en blanco
		
		//agrega los encabezados de la tabla
		cell = getNewCell();
		// The headings travel with the header table rather than the body table. getEncabezado's
		// columns must therefore stay in step with getContent's so that the headings line up over
		// the data.
		cell.addElement(getEncabezado());
		header.addCell(cell);
		
		return header;
	}
	
	/**
	 * Header for any type other than 1. The institute name uses the 10-point font, the dependencia
	 * follows it, and the title box holds only the periodo. Otherwise it repeats setHeader1's
	 * layout, so any layout change must be made in both methods.
	 */
	private PdfPTable setHeaderDependencia(RecibosRegistradosVO registroRecibos) {
		RoundRecLine round = new RoundRecLine();
		Font[] fonts = getFonts();
		
		PdfPTable header = new PdfPTable(1);
		header.setWidthPercentage(100);
		header.setTotalWidth(755);
		
		PdfPTable innerTable = new PdfPTable(4);
		float[] widths = new float[] { 30f, 32f, 8f, 30f };
		try {
			innerTable.setWidths(widths);
		} catch (Exception e) {/* this exception cannot be triggered */
		}
		innerTable.setWidthPercentage(100);
		innerTable.addCell(getSEPimage());
		
		PdfPCell cell = getNewCell();
		cell = addText(cell, "INSTITUTO POLITÉCNICO NACIONAL", fonts[ 3 ], Element.ALIGN_CENTER);
		cell = addText(cell, registroRecibos.getDependencia() + "\n", fonts[ 2 ], Element.ALIGN_CENTER);
		innerTable.addCell(cell);
		
		innerTable.addCell(getIPNimage());
		
		//tabla para el titulo rounded ( título, Periodo )
		PdfPTable tituloTabla = new PdfPTable(1);
		tituloTabla.setWidthPercentage(100);
		
		//Título
		cell = addText(getNewCell(), "Recibos Registrados", fonts[ 1 ], Element.ALIGN_CENTER);
		tituloTabla.addCell(cell);
		
		String info = "Periodo: "+registroRecibos.getPeriodo() ;
		
		cell = addText(getNewCell(), info , fonts[ 5 ], Element.ALIGN_CENTER);
		tituloTabla.addCell(cell);
		
		//cell para el titulo rounded
		cell = getNewCell();
		cell.addElement(tituloTabla);
		innerTable.addCell(cell);
		
		//cell que contien el rounded ( Dependencia, título, Periodo )
		cell = getNewCell();
		cell.addElement(innerTable);
		cell.setCellEvent(round);
		header.addCell(cell);
		
		header.addCell(getNewCell());//linea en blanco
		header.addCell(getNewCell());//linea en blanco
		header.addCell(getNewCell());//linea en blanco
		
		//agrega los encabezados de la tabla
		cell = getNewCell();
		cell.addElement(getEncabezado());
		header.addCell(cell);
		
		return header;
	}
	
	
	
	
	/**
	 * Builds the 14 heading cells, each with white bold text over a gray fill and a 0.6-point
	 * border on every side. Their count and order must match the 14 cells that getContent adds for
	 * each receipt row.
	 */
	private PdfPTable getEncabezado(){
		PdfPTable table = new PdfPTable(14);
		table.setTotalWidth(1500f);
		Font[] fonts = getFonts();
		float intensidadGris = 0.6f;
		
		// The relative widths sum to 14.31, so Concepto's 2.8 takes about 19.6% of the row. The
		// values are close to getContent's widths so each heading sits over its data column.
		float[] widths = new float[] {0.26f,0.7f,2.8f,0.8f,1.55f,0.7f,1.4f,1.0f,0.7f,0.6f,1.0f,1.0f,0.8f,1.0f};
		try {  table.setWidths(widths);  } catch (Exception e) { /* this exception cannot be triggered*/ } 
		table.setWidthPercentage(100);
		
		PdfPCell cell = getNewCell();
		cell = addText(getNewCell(), "N°", fonts[5], Element.ALIGN_CENTER);
		// GrayColor runs from 0 (black) to 1 (white), so 0.6 is a mid gray, dark enough behind the
		// white text of fonts[5].
		cell.setBackgroundColor(new GrayColor(intensidadGris));
		cell = setCellBorder(cell,1,1,1,1);
		table.addCell(cell);
		
		cell = addText(getNewCell(), "Clave Dep", fonts[5], Element.ALIGN_CENTER);
		cell.setBackgroundColor(new GrayColor(intensidadGris));
		cell = setCellBorder(cell,1,1,1,1);
		table.addCell(cell);
		
		cell = addText(getNewCell(), "Concepto", fonts[5], Element.ALIGN_CENTER);
		cell.setBackgroundColor(new GrayColor(intensidadGris));
		cell = setCellBorder(cell,1,1,1,1);
		table.addCell(cell);
		
		cell = addText(getNewCell(), "N° Recibo", fonts[5], Element.ALIGN_CENTER);
		cell.setBackgroundColor(new GrayColor(intensidadGris));
		cell = setCellBorder(cell,1,1,1,1);
		table.addCell(cell);
		
		cell = addText(getNewCell(), "Departamento", fonts[5], Element.ALIGN_CENTER);
		cell.setBackgroundColor(new GrayColor(intensidadGris));
		cell = setCellBorder(cell,1,1,1,1);
		table.addCell(cell);
		
		cell = addText(getNewCell(), "Fecha", fonts[5], Element.ALIGN_CENTER);
		cell.setBackgroundColor(new GrayColor(intensidadGris));
		cell = setCellBorder(cell,1,1,1,1);
		table.addCell(cell);
		
		cell = addText(getNewCell(), "Cliente", fonts[5], Element.ALIGN_CENTER);
		cell.setBackgroundColor(new GrayColor(intensidadGris));
		cell = setCellBorder(cell,1,1,1,1);
		table.addCell(cell);
		
		cell = addText(getNewCell(), "N° de Factura", fonts[5], Element.ALIGN_CENTER);
		cell.setBackgroundColor(new GrayColor(intensidadGris));
		cell = setCellBorder(cell,1,1,1,1);
		table.addCell(cell);
		
		cell = addText(getNewCell(), "Estado", fonts[5], Element.ALIGN_CENTER);
		cell.setBackgroundColor(new GrayColor(intensidadGris));
		cell = setCellBorder(cell,1,1,1,1);
		table.addCell(cell);
		
		cell = addText(getNewCell(), "Cantidad", fonts[5], Element.ALIGN_CENTER);
		cell.setBackgroundColor(new GrayColor(intensidadGris));
		cell = setCellBorder(cell,1,1,1,1);
		table.addCell(cell);
		
		cell = addText(getNewCell(), "Importe s/IVA", fonts[5], Element.ALIGN_CENTER);
		cell.setBackgroundColor(new GrayColor(intensidadGris));
		cell = setCellBorder(cell,1,1,1,1);
		table.addCell(cell);
		
		cell = addText(getNewCell(), "IVA", fonts[5], Element.ALIGN_CENTER);
		cell.setBackgroundColor(new GrayColor(intensidadGris));
		cell = setCellBorder(cell,1,1,1,1);
		table.addCell(cell);
		
		cell = addText(getNewCell(), "Excedente", fonts[5], Element.ALIGN_CENTER);
		cell.setBackgroundColor(new GrayColor(intensidadGris));
		cell = setCellBorder(cell,1,1,1,1);
		table.addCell(cell);
		
		cell = addText(getNewCell(), "Importe Pagado", fonts[5], Element.ALIGN_CENTER);
		cell.setBackgroundColor(new GrayColor(intensidadGris));
		cell = setCellBorder(cell,1,1,1,1);
		table.addCell(cell);
		
		return table;
	}
	
	
	
	/**
	 * Builds the footer as a one-column, 755-point table. Its single cell wraps a three-column row
	 * and carries a RoundRectangle cell event.
	 */
	private PdfPTable setFooter(RecibosRegistradosVO registroRecibos) {
		RoundRectangle round = new RoundRectangle();
		Font[] fonts = getFonts();
		
		PdfPTable innerTable = new PdfPTable(3);
		// The ratio 3:4:1 sums to 8, giving 37.5%, 50% and 12.5%. On 755 points the last column is
		// about 94 points wide. That column is left empty, and setPageNumbers later writes the
		// page label near it at x = 729.
		float[] widths = new float[] { 3f, 4f,1f };
		try { innerTable.setWidths(widths);  } catch (Exception e) {/* this exception cannot be triggered */ } 
		innerTable.setWidthPercentage(100);
		
		//agrega las etiquetas en la celda
		PdfPCell cell = addText(getNewCell(), "Imprimió: "+registroRecibos.getImpresoPor(), fonts[ 0 ], Element.ALIGN_LEFT);
		innerTable.addCell(cell);
		cell = addText(getNewCell(), registroRecibos.getFechaImpresion(), fonts[ 0 ], Element.ALIGN_CENTER);
		innerTable.addCell(cell);
		
		//celda vacia para mostrar cuantas paginas hay 
		innerTable.addCell(getNewCell());
		
		PdfPTable footer = new PdfPTable(1);
		widths = new float[] { 1f};
		try { footer.setWidths(widths);  } catch (Exception e) {/* this exception cannot be triggered */ } 
		footer.setWidthPercentage(100);
		footer.setTotalWidth(755);
		
		//cell que contiene el rounded del pie de página ( Imprimió, fecha de impresión )
		cell = getNewCell();
		cell.addElement(innerTable);
		cell.setCellEvent(round);
		footer.addCell(cell);
		
		return footer;
	}
	
	/**
	 * Builds the body table. For each concept group it adds one 14-cell row per receipt and then a
	 * subtotal row, and after all groups it adds three blank full-width rows and a grand-total
	 * row. Every row must add up to 14 columns, or all later cells shift into the wrong columns.
	 */
	private PdfPTable getContent( RecibosRegistradosVO registroRecibos ) {
		PdfPTable table = new PdfPTable(14);
		Font[] fonts = getFonts();
		float intensidadGris = 0.7f;
		
		// The widths sum to 14.39, so on 755 points Concepto (2.8) gets about 147 points and N°
		// (0.3) about 16.
		float[] widths = new float[] {0.3f,0.7f,2.8f,0.8f,1.54f,0.7f,1.45f,1.0f,0.7f,0.6f,1.0f,1.0f,0.8f,1.0f};
		try {  table.setWidths(widths); } catch (Exception e) { /* this exception cannot be triggered*/ } 
		table.setWidthPercentage(100);
		table.setTotalWidth(755);
		PdfPCell cell = getNewCell();
		
		// With no concept groups, the table holds only the blank rows and the total row. A group
		// with no receipts still gets its subtotal row.
		RecibosConceptoVO recibosConcepto;
		ReciboVO recibo;
		Iterator itReciobos;
		
		//llena la tabla de recibos
		for (Iterator it = registroRecibos.getRecibosConcepto(); it.hasNext();) {
			recibosConcepto = (RecibosConceptoVO) it.next();
			
			for (itReciobos = recibosConcepto.getRecibos() ; itReciobos.hasNext();) {
				recibo = (ReciboVO) itReciobos.next();
				//fila de la tabla
				cell = addText( getNewCell(), recibo.getConsecutivo(), fonts[6], Element.ALIGN_CENTER);
				cell = setCellBorder(cell,1,1,1,1);
				table.addCell(cell);
				
				cell = addText( getNewCell(), recibo.getclaveDep(), fonts[6], Element.ALIGN_CENTER);
				cell = setCellBorder(cell,1,1,1,1);
				table.addCell(cell);
				
				cell = addText( getNewCell(), recibo.getConcepto(), fonts[6], Element.ALIGN_LEFT);
				cell = setCellBorder(cell,1,1,1,1);
				table.addCell(cell);
				
				cell = addText( getNewCell(), recibo.getNoRecibo(), fonts[6], Element.ALIGN_CENTER);
				cell = setCellBorder(cell,1,1,1,1);
				table.addCell(cell);
				
				cell = addText( getNewCell(), recibo.getNombreDepartamento(), fonts[6], Element.ALIGN_LEFT);
				cell = setCellBorder(cell,1,1,1,1);
				table.addCell(cell);
				
				cell = addText( getNewCell(), recibo.getFecha(), fonts[6], Element.ALIGN_CENTER);
				cell = setCellBorder(cell,1,1,1,1);
				table.addCell(cell);
				
				cell = addText( getNewCell(), recibo.getCliente(), fonts[6], Element.ALIGN_CENTER);
				cell = setCellBorder(cell,1,1,1,1);
				table.addCell(cell);
				
				cell = addText( getNewCell(), recibo.getNoFactura(), fonts[6], Element.ALIGN_CENTER);
				cell = setCellBorder(cell,1,1,1,1);
				table.addCell(cell);
				
				// Estado is the only data cell using fonts[7], the 5-point plain font, one point
				// smaller than the others.
				cell = addText( getNewCell(), recibo.getEstado(), fonts[7], Element.ALIGN_CENTER);
				cell = setCellBorder(cell,1,1,1,1);
				table.addCell(cell);
				
				cell = addText( getNewCell(), recibo.getCantidad(), fonts[6], Element.ALIGN_CENTER);
				cell = setCellBorder(cell,1,1,1,1);
				table.addCell(cell);
				
				cell = addText( getNewCell(), recibo.getImporteSinIva(), fonts[6], Element.ALIGN_CENTER);
				cell = setCellBorder(cell,1,1,1,1);
				table.addCell(cell);
				
				cell = addText( getNewCell(), recibo.getIva(), fonts[6], Element.ALIGN_CENTER);
				cell = setCellBorder(cell,1,1,1,1);
				table.addCell(cell);
				
				cell = addText( getNewCell(), recibo.getExcedente(), fonts[6], Element.ALIGN_CENTER);
				cell = setCellBorder(cell,1,1,1,1);
				table.addCell(cell);
				
				cell = addText( getNewCell(), recibo.getImportePagado(), fonts[6], Element.ALIGN_CENTER);
				cell = setCellBorder(cell,1,1,1,1);
				table.addCell(cell);
			}
			
			//celda de subtotales de importes + columnas vacias (separadores)
			cell = getNewCell();
			// The subtotal row is 8 empty columns, plus 2 for the label, plus 4 amounts, which
			// gives 14. This puts the amounts under Importe s/IVA, IVA, Excedente and Importe
			// Pagado.
			cell.setColspan(8);
			// This spacer has only a right border, which closes the edge of the gray label cell
			// next to it.
			cell = setCellBorder(cell, 0, 1, 0, 0);
			table.addCell(cell);
			
			cell = addText(getNewCell(), "Subtotal", fonts[ 5 ], Element.ALIGN_LEFT);
			cell.setColspan(2);
			cell.setBackgroundColor(new GrayColor(intensidadGris));
			cell = setCellBorder(cell,1,1,1,1);
			table.addCell(cell);
			
			//celdas de los importes 
			
			cell = addText(getNewCell(), recibosConcepto.getSubtotalImporteSinIva(), fonts[ 4 ], Element.ALIGN_CENTER);
			cell = setCellBorder(cell,1,1,1,1);
			table.addCell(cell);
			
			cell = addText(getNewCell(), recibosConcepto.getSubtotalIva(), fonts[ 4 ], Element.ALIGN_CENTER);
			cell = setCellBorder(cell,1,1,1,1);
			table.addCell(cell);
			
			cell = addText(getNewCell(), recibosConcepto.getSubtotalExcedente(), fonts[ 4 ], Element.ALIGN_CENTER);
			cell = setCellBorder(cell,1,1,1,1);
			table.addCell(cell);
			
			cell = addText(getNewCell(), recibosConcepto.getSubtotalImportePagado(), fonts[ 4 ], Element.ALIGN_CENTER);
			cell = setCellBorder(cell,1,1,1,1);
			table.addCell(cell);
		}
		
		// Three borderless rows, each spanning all 14 columns, separate the last subtotal from the
		// total.
		cell = getNewCell();
		cell.setColspan(14);
		cell = setCellBorder(cell, 0, 0, 0, 0);
		table.addCell(cell);
		
		cell = getNewCell();
		cell.setColspan(14);
		cell = setCellBorder(cell, 0, 0, 0, 0);
		table.addCell(cell);
		
		cell = getNewCell();
		cell.setColspan(14);
		cell = setCellBorder(cell, 0, 0, 0, 0);
		table.addCell(cell);
		
		// The total row uses the same 8 + 2 + 4 layout as each subtotal row, so the totals line up
		// under the same four amount columns.
		cell = getNewCell();
		cell.setColspan(8);
		cell = setCellBorder(cell, 0, 1, 0, 0);
		table.addCell(cell);
		
		cell = addText(getNewCell(), "Total", fonts[ 5 ], Element.ALIGN_LEFT);
		cell.setColspan(2);
		cell.setBackgroundColor(new GrayColor(intensidadGris));
		cell = setCellBorder(cell,1,1,1,1);
		table.addCell(cell);
		
		cell = addText(getNewCell(), registroRecibos.getTotalImporteSinIva(), fonts[ 4 ], Element.ALIGN_CENTER);
		cell = setCellBorder(cell,1,1,1,1);
		table.addCell(cell);
		
		cell = addText(getNewCell(), registroRecibos.getTotalIva(), fonts[ 4 ], Element.ALIGN_CENTER);
		cell = setCellBorder(cell,1,1,1,1);
		table.addCell(cell);
		
		cell = addText(getNewCell(), registroRecibos.getTotalExcedente(), fonts[ 4 ], Element.ALIGN_CENTER);
		cell = setCellBorder(cell,1,1,1,1);
		table.addCell(cell);
		
		cell = addText(getNewCell(), registroRecibos.getTotalImportePagado(), fonts[ 4 ], Element.ALIGN_CENTER);
		cell = setCellBorder(cell,1,1,1,1);
		table.addCell(cell);
		
		return table;
	}

	/**
	 * Runs as a second pass over the finished PDF: it reads baos, stamps each page through
	 * PdfStamper and writes the result back into the same baos. Exceptions are caught here and not
	 * rethrown, so createPdf returns normally either way.
	 */
	private void setPageNumbers(ByteArrayOutputStream baos, float x, float y) {
		try {
			PdfReader reader = new PdfReader(baos.toByteArray());
			ByteArrayOutputStream sellado = new ByteArrayOutputStream();
			PdfStamper stamper = new PdfStamper(reader, sellado);
			// Uses the standard Helvetica-Bold font with Cp1252 encoding, not embedded. Cp1252
			// includes the accented letter in "Página".
			BaseFont bf = BaseFont.createFont("Helvetica-Bold", "Cp1252", false); 
			PdfContentByte over;
			// PdfReader numbers pages from 1, so the loop runs from 1 to j inclusive. With 3 pages
			// the labels run from "Página 1 de 3" to "Página 3 de 3".
			int j = reader.getNumberOfPages();
			for (int i = 1; i <= j; i++) {
				// Over-content draws on top of the page's existing content, at the same x, y and
				// 5-point size on every page.
				over = stamper.getOverContent(i);
				over.beginText();
				over.setFontAndSize(bf, 5);

				over.setTextMatrix(x, y);
				over.showText("Página " + i + " de " + j);		
				over.endText();
			}		
			// The stamper writes its output only on close(), so sellado is complete only after
			// this call. baos is then emptied and refilled so that the caller's reference sees the
			// numbered PDF.
			stamper.close(); //we close
			baos.reset();
			sellado.writeTo(baos);
			reader.close();
		} 
		catch (Exception e) { }
	}
		/**
		 * Returns a fresh array on every call, so a color set on one caller's font does not reach
		 * another's. The sizes by index: 0 is 5-point bold, 1 is 9-point bold, 2 is 7-point bold
		 * and 3 is 10-point bold. Indexes 4 and 5 are 6-point bold, with 5 in white. Index 6 is
		 * 6-point plain and 7 is 5-point plain.
		 */
		private Font[] getFonts() {
			Font[] fonts = new Font[ 8 ];
			fonts[ 0 ] = new Font(Font.HELVETICA, 5f, Font.BOLD);
			fonts[ 1 ] = new Font(Font.HELVETICA, 9f, Font.BOLD);
			fonts[ 2 ] = new Font(8, 7f, Font.BOLD);
			fonts[ 3 ] = new Font(8, 10f, Font.BOLD);
			fonts[ 4 ] = new Font(8, 6f, Font.BOLD);
			fonts[ 5 ] = new Font(8, 6f, Font.BOLD);
			fonts[ 5].setColor(255, 255, 255);//letras en color blanco
			fonts[ 6 ] = new Font(8, 6f);
			fonts[ 7 ] = new Font(8, 5f);
			return fonts;
		}
		/**
		 * Base style for every cell: no border, no top padding, and vertically centered content.
		 * setCellBorder adds borders back one side at a time.
		 */
		private PdfPCell getNewCell() {
			PdfPCell cell = new PdfPCell();
			cell.setBorder(0);
			cell.setPaddingTop(0);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			return cell;
		}
		
		/**
		 * Maps each side's code to a width: 0 gives none, 1 gives 0.6 points, and any other value
		 * gives 1.0. For example, (0, 1, 0, 0) leaves only a 0.6-point right edge. A width above
		 * zero also turns that side on, overriding the zero border set by getNewCell.
		 */
		private PdfPCell setCellBorder( PdfPCell cell, int left, int rigth, int top, int bottom ){
			
			if(left==0){cell.setBorderWidthLeft(0);}
			else if(left==1){cell.setBorderWidthLeft(0.6f);}
			else{cell.setBorderWidthLeft(1.0f);}
			
			if(rigth==0){cell.setBorderWidthRight(0);}
			else if(rigth==1){cell.setBorderWidthRight(0.6f);}
			else{cell.setBorderWidthRight(1.0f);}
			
			if(top==0){cell.setBorderWidthTop(0);}
			else if(top==1){cell.setBorderWidthTop(0.6f);}
			else{cell.setBorderWidthTop(1.0f);}
			
			if(bottom==0){cell.setBorderWidthBottom(0);}
			else if(bottom==1){cell.setBorderWidthBottom(0.6f);}
			else{cell.setBorderWidthBottom(1.0f);}
			
			return cell;
			
		}
		/**
		 * Reads the image location from the Resources property and scales the image to fit a
		 * 50-point square, keeping its proportions. If the lookup or the load throws, the cell
		 * comes back without an image and the header still builds.
		 */
		private PdfPCell getIPNimage() {
			PdfPCell cell = getNewCell();
			try {
				Resources r = Resources.getInstance();
				Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn2013"));
				img.scaleToFit(50f, 50f);
				img.setAlignment(Element.ALIGN_CENTER);
				cell.addElement(img);
				cell.setPaddingTop(5f);
			} catch(Exception e) { }

			return cell;
		}
		

		/**
		 * Works like getIPNimage, but fits the image into 150 points and does not add top padding.
		 */
		private PdfPCell getSEPimage() {
			PdfPCell cell = getNewCell();
			try {
				Resources r = Resources.getInstance();
				Image img = Image.getInstance(r.getProperty("url.img.escudo.sep2013"));
				img.scaleToFit(150f, 150f);
				img.setAlignment(Element.ALIGN_CENTER);
				cell.addElement(img);
				cell.setPaddingBottom(0f);
			} catch(Exception e) { }
			
			return cell;
		}
		/**
		 * Appends a paragraph instead of replacing the cell's content, so two calls on one cell
		 * stack two paragraphs, as the headers do. Each paragraph is preceded by 5 points of
		 * spacing, and the same cell is returned for chaining.
		 */
		private PdfPCell addText(PdfPCell cell, String text, Font font, int align){
			Paragraph paragraph = new Paragraph(text, font);
			paragraph.setAlignment(align);
			paragraph.setSpacingBefore(5f);
			cell.addElement(paragraph);
			return cell;
		}
		/**
		 * Manual test driver. It builds 6 concept groups of 18 sample receipts each (9 loop
		 * passes, each adding two receipts), uses header type 1, writes the PDF to a local file
		 * and opens it with the iText Executable helper.
		 */
		public static void main( String[] args ) throws MalformedURLException, IOException, DocumentException {
			FileOutputStream fos = null;
			
			fos = new FileOutputStream("D:\\Recibos.pdf");
			
			try {
				RecibosRegistradosVO contenedor = new RecibosRegistradosVO();
				for(int j = 0 ; j < 6 ; j++){
					RecibosConceptoVO recibosConcepto = new RecibosConceptoVO();
					for (int i = 0; i < 9; i++) {
						
						ReciboVO recibo = new ReciboVO();
						recibo.setConsecutivo(Integer.toString(i*100));
						recibo.setclaveDep("O2K000");
						recibo.setConcepto("2 DE SEGURIDAD, HIGIENE, MEDIO AMBIENTE DEL TRABAJO DEL SECTOR PÚBLICO (20 HORAS) PARA PÚBLICO EN GENERAL");
						recibo.setNoRecibo("O2K000459");
						recibo.setNombreDepartamento("CONTROL ESCOLAR");
						recibo.setFecha("14/11/2013");
						recibo.setCliente("ANA GOMEZ RUIZ");
						recibo.setNoFactura("F-O2K000999");
						recibo.setEstado("EN CAPTURA");
						recibo.setCantidad("1");
						recibo.setImporteSinIva("$999,345.00");
						recibo.setIva("$999,224.00");
						recibo.setExcedente("$999,345.00");
						recibo.setImportePagado("$1,999,345.00");
						
						recibosConcepto.addRecibo(recibo);
						
						recibo = new ReciboVO();
						recibo.setConsecutivo(Integer.toString(i*100));
						recibo.setclaveDep("O2K000");
						recibo.setConcepto("2 DE SEGURIDAD, HIGIENE, 0 HORAS) PARA PÚadasdas asd asdas dsasd a");
						recibo.setNoRecibo("O2K000459");
						recibo.setNombreDepartamento("CONTROL ESCOLAR");
						recibo.setFecha("14/11/2013");
						recibo.setCliente("ANA GOMEZ RUIZ");
						recibo.setNoFactura("F-O2K000999");
						recibo.setEstado("PAGADO");
						recibo.setCantidad("1");
						recibo.setImporteSinIva("$999,345.00");
						recibo.setIva("$999,224.00");
						recibo.setExcedente("$999,345.00");
						recibo.setImportePagado("$1,999,345.00");
						
						recibosConcepto.addRecibo(recibo);
					}
					// Subtotals and totals are set as literal strings. getContent prints them as
					// given and computes nothing from the receipt rows.
					recibosConcepto.setSubtotalImporteSinIva("$1,999,345.00");
					recibosConcepto.setSubtotalIva("$1,999,345.00");
					recibosConcepto.setSubtotalExcedente("$999,345.00");
					recibosConcepto.setSubtotalImportePagado("$1,999,345.00");
					
					contenedor.addReciboConcepto(recibosConcepto);
				}
				
				contenedor.setTotalImporteSinIva("$1,999,345.00");
				contenedor.setTotalIva("$1,999,345.00");
				contenedor.setTotalExcedente("$999,345.00");
				contenedor.setTotalImportePagado("$1,999,345.00");
	
				contenedor.setFechaImpresion("30/03/2013 22:22:22");
				contenedor.setPeriodo("Marzo de 2013");
				contenedor.setTipoHeader(1);
				contenedor.setDependencia("ESCUELA SUPERIOR DE INGENIERÍA MECÁNICA Y ELÉCTRICA UNIDAD AZCAPOTZALCO");
				contenedor.setNivel("Nivel Medio Superior");
				
				RecibosRegistrados reporte = new RecibosRegistrados();
				fos.write(reporte.createPdf(contenedor).toByteArray());
				fos.close();
				
				Executable.openDocument("D:\\Recibos.pdf");
				
			} catch (Exception ex) {
				ex.printStackTrace();
			}
	
	}
}
