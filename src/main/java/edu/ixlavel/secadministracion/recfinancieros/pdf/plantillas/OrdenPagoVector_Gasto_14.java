/*
 * Builds a landscape letter-size PDF of payment orders in two passes: first each order is laid out
 * as one large table, then the finished bytes are reopened with a stamper to draw per-page
 * content. After each order, createPdf records a page count from the shared page-event object, and
 * pagina pairs those counts with the orders by position to know which physical pages belong to
 * which order. Fonts and spacing live in static arrays refilled at the start of every build. Page
 * stamping and detail rows are delegated to OrdenPagoVector_Gasto_13's static helpers, which need
 * that class's own arrays filled too.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.ExceptionConverter;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.GrayColor;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfGState;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.DetalleOPVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ObjetosVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.OrdenPagoVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;
import edu.ixlavel.sectecnica.utils.qrcode.BarcodeQRCode;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

/**
* Genera el Formato de Ordenes de Pago en PDF.
*/
public class OrdenPagoVector_Gasto_14 extends PdfPageEventHelper implements PdfBuilder 
{
	/**
	 * Details per page used by determinarPaginas; createPdf takes its pagination from the
	 * page-event object instead.
	 */
	final static int DETXPAG = 13;
	/**
	 * Read by every layout method and refilled by Fuentes on each build; indices 0 to 5 are 6, 7
	 * and 8 point sizes in plain/bold pairs, and index 6 is 4 point.
	 */
	private static Font[] fonts;
	/**
	 * Vertical gaps placed before tables, filled by Espacios; only indices 1, 2 and 6 are read in
	 * this class.
	 */
	private static int[] spaces;
	
	/**
	 * Expects an ObjetosVO, and any other argument fails the cast with ClassCastException. Any
	 * code that takes both class locks must take them in this same order, or two threads can
	 * deadlock. The returned stream holds the stamped PDF, not the first-pass layout, because
	 * pagina overwrites it.
	 */
	@SuppressWarnings("unchecked")
	public ByteArrayOutputStream createPdf(Object o) throws Exception 
	{
		// The build also fills and reads OrdenPagoVector_Gasto_13's static fonts and spaces, so
		// it holds that class's lock as well as its own.
		synchronized (OrdenPagoVector_Gasto_14.class) { synchronized (OrdenPagoVector_Gasto_13.class) {
		ObjetosVO paquetes = (ObjetosVO) o;
		
		// One Integer per order, in enumeration order, which pagina reads back by position.
		Vector paginas = new Vector();
		
		// step 1: creation of a document-object
		Document doc =new Document(PageSize.LETTER.rotate(), 60,50,3,15);
		// Replaces the constructor margins; because left and right are both 10, mirroring on even
		// pages swaps equal values.
		doc.setMargins(10, 10, 2, 8);
		
		doc.setMarginMirroring(true);
		
		// Must run before any layout, since OPContenido and OPPie index these arrays directly.
		Fuentes();
		Espacios();
		// The stamping and detail helpers joined from OrdenPagoVector_Gasto_13 read that class's
		// own fonts and spaces.
		OrdenPagoVector_Gasto_13.Fuentes();
		OrdenPagoVector_Gasto_13.Espacios();
		// Receives the first-pass document and is later overwritten in place with the stamped
		// copy.
		ByteArrayOutputStream ordenes = new ByteArrayOutputStream();
		
		try {
			
			// A single event object spans the whole document, so its page count is read after each
			// order rather than once at the end.
			OrdenPago_PdfEventos_13 eventos = new OrdenPago_PdfEventos_13();

			PdfWriter pdfwriter = PdfWriter.getInstance(doc, ordenes);
			pdfwriter.setPageEvent(eventos);
			
			OPInfoPDF(doc);
		
			doc.open();
			
			// getOrdenes is enumerated again in pagina, and the two enumerations must yield the
			// orders in the same sequence for the page counts to line up.
			Enumeration e = paquetes.getOrdenes();
			
			while (e.hasMoreElements()) 
			{
				OrdenPagoVO op = (OrdenPagoVO) e.nextElement();
				
				// Adds the order's whole table, which iText breaks across as many pages as it
				// needs.
				OPInicial(doc, op);
				// Read right after this order's table is added; pagina uses each entry as the
				// number of pages to stamp for the matching order.
				paginas.add(eventos.numeroPaginas());
				
			}
			
			// Closing flushes the last page, and the bytes must be complete before pagina parses
			// them.
			doc.close();
			
		} 
		catch (Exception e) {
			throw e;
			
			
		}
		
		// The second pass has to run after close because PdfReader needs a finished file.
		pagina(ordenes, paquetes, paginas);
		
		return ordenes;
		} }
	}
	
	/**
	 * Fills two header cells, the left with an emblem fitted within 145 points and the right with
	 * one fitted within 45, using image paths taken from the Resources properties. Any exception
	 * while loading is swallowed, so the header is drawn without images and the order is not
	 * aborted.
	 */
	private static void imagen(PdfPCell img, PdfPCell img2)
	{
		try 
		{
			Resources properties = Resources.getInstance();
			Image escudo = Image.getInstance(properties.getProperty("url.img.escudo.sep2013"));
			escudo.scaleToFit(145, 145);
			img.addElement(escudo);
			img.setHorizontalAlignment(Element.ALIGN_LEFT);
			
			escudo = Image.getInstance(properties.getProperty("url.img.escudo.ipn"));
			escudo.scaleToFit(45, 45);
			img2.addElement(escudo);
			img2.setHorizontalAlignment(Element.ALIGN_RIGHT);
			
		} catch (Exception e) 
		{
			
		}
	}
	/**
	 * Allocates a new array on each call; createPdf calls it while holding the class lock, so
	 * concurrent builds do not swap the array under each other.
	 */
	private static void Fuentes()
	{
		fonts = new Font[7];
		fonts[0] = new Font(8, 6f);
		fonts[1] = new Font(8, 6f, Font.BOLD);
		fonts[2] = new Font(8, 7f);
		fonts[3] = new Font(8, 7f, Font.BOLD);
		fonts[4] = new Font(8, 8f);
		fonts[5] = new Font(8, 8f, Font.BOLD);
		fonts[6] = new Font(8, 4f);
		
	}
	/**
	 * Allocates nine slots but sets only 0 to 7, so spaces[8] keeps the int default of 0.
	 */
	private static void Espacios()
	{
		spaces= new int[9];
		spaces[0]=10;
		spaces[1]=5;
		spaces[2]=5;
		spaces[3]=10;
		spaces[4]=10;
		spaces[5]=10;
		spaces[6]=3;
		spaces[7]=4;
	}
	
	/**
	 * Sets document metadata only; nothing visible is drawn on the page.
	 */
	private static void OPInfoPDF(Document doc)
	{
		doc.addTitle("FORMATO DE ORDEN DE PAGO");
        doc.addCreator("SECRETARÍA DE ADMINISTRACIÓN");
        doc.addAuthor("DIRECCIÓN DE RECURSOS FINANCIEROS");
	}
	/**
	 * Ceiling division by DETXPAG. For 27 details, 27 % 13 = 1, so the result is 27 / 13 = 2
	 * (integer division, left unchanged by Math.round) plus 1, giving 3. For 26 details it is
	 * exactly 2, and for 0 it is 0.
	 */
	private static int determinarPaginas(int detalles)
	{
		if ( detalles % DETXPAG  != 0 ) 
		{
			return  Math.round(detalles / DETXPAG ) + 1 ;
		}
		
		return detalles / DETXPAG ;
	}
	
	/**
	 * Replaces baos with a stamped copy of itself. pagina is the absolute page number across all
	 * orders, while i restarts at 1 for each order. For orders of 2 and 1 pages, the (i, pagina)
	 * pairs are (1,1), (2,2) and then (1,3), and TotalOP lands on pages 2 and 3. Any failure,
	 * including fewer entries in paginas than there are orders, is rethrown as ExceptionConverter.
	 */
	private static void pagina(ByteArrayOutputStream baos, ObjetosVO paquetes, Vector paginas) 
	{
		
		try {
			
			// Parses the first-pass bytes; baos is replaced only after the stamper finishes.
			PdfReader reader = new PdfReader(baos.toByteArray());
			ByteArrayOutputStream sellado = new ByteArrayOutputStream();
			PdfStamper stamper = new PdfStamper(reader, sellado);
			BaseFont.createFont(BaseFont.HELVETICA,BaseFont.CP1252, false);
			int pagina = 1;
			Enumeration pags = paginas.elements();
			Enumeration e = paquetes.getOrdenes();
			while (e.hasMoreElements()) {
				
				OrdenPagoVO op = (OrdenPagoVO) e.nextElement();
				int i;
				// Takes the next count in step with the next order.
				int pagSum =(Integer) pags.nextElement();
				
				// i is the page within the order and pagSum is the order's total; the helpers
				// receive both alongside the absolute page.
				for(i=1; i<=pagSum; i++)
				{
					OrdenPagoVector_Gasto_13.OPLineas(stamper, i, pagSum, pagina);
					// getElaboro() must be non-null here, and its signature URL is read again on
					// every page of the order.
					String queryElaboro = op.getElaboro().geUrlFirma();
					// A null URL or one of one character or less is treated as having no signature
					// image, and nothing is stamped.
					if(queryElaboro != null && queryElaboro.length() > 1)
						imagenFirma(stamper, queryElaboro,28,40,pagina);
					
					// The authorizer's signature is stamped at x 283, against 28 for the
					// preparer's, on the same y of 40.
					String queryAutorizo = op.getAutorizo().geUrlFirma();
					if(queryAutorizo != null && queryAutorizo.length() > 1)
						imagenFirma(stamper, queryAutorizo,283,40,pagina);
					
					// Stamps the printer and the original string on every page of the order, using
					// the same i/pagSum pair as OPLineas.
					OrdenPagoVector_Gasto_13.GCLlenado(stamper, i, pagSum, pagina, op.getImprimio(), op.getCadOriginal());
					
					// The watermark is opt-in per order: a zero or negative getMarcaAgua() leaves
					// the page unmarked.
					if(op.getMarcaAgua() > 0)
						OrdenPagoVector_Gasto_13.WaterMark(stamper, pagina, op);
					
					// Totals appear only once, on the order's last page.
					if(i == pagSum)
						OrdenPagoVector_Gasto_13.TotalOP(stamper, pagina, op);
					
					// Keeps counting across orders, so the next order starts on the page right
					// after this one.
					pagina++;
				}
				
			}
			
			// Closing the stamper finishes writing sellado; copying it before this point would
			// give an incomplete file.
			stamper.close();
			// reset followed by writeTo replaces the caller's bytes inside the same stream object
			// that createPdf returns.
			baos.reset();
			sellado.writeTo(baos);
			reader.close();
			
		} catch (Exception e) {
			// ExceptionConverter is unchecked, so failures escape without a throws clause.
			throw new ExceptionConverter(e);
			
			
		}
		
	}
	
	/**
	 * Lays out one order as a single 11-column table. iText treats the last 2 of the 5 header rows
	 * as footer rows, so the first three rows repeat at the top of each page and the next two at
	 * the bottom. The order in which rows are added here decides what repeats, and any rows that
	 * DetallesOP adds to table30 directly count toward those rows.
	 */
	private static void OPInicial(Document doc, OrdenPagoVO op)
	{
		try {

			PdfPTable table30 = new PdfPTable(11);
			table30.setHeaderRows(5);
			table30.setFooterRows(2);
			table30.setWidthPercentage(100);
			
			// Relative widths for the 11 columns, applied at the end; every cell added in this
			// method spans all 11.
			float[] widths2 = {1, 4, 5, 3, 3, 3, 1.5F, 1.5F, 1.5F, 1.5F, 3};
			
			// OPContenido returns null on any internal failure, and setBorder then throws
			// NullPointerException, which the catch below wraps.
			PdfPCell c20 = OPContenido(op);
			c20.setBorder(0);
			c20.setColspan(11);
			c20.setVerticalAlignment(Element.ALIGN_TOP);
			table30.addCell(c20); //Contenido Principal
			
			// A fresh empty cell that DetallesOP fills with the details; it is formatted
			// afterwards and added last.
			c20 = new PdfPCell();
			PdfPCell c30 = new PdfPCell();
			// A fixed 2-point gap between the header and the detail area.
			c30.setFixedHeight(2);
			c30.setBorder(0);
			c30.setColspan(11);
			table30.addCell(c30); // Espacio en Blanco

			c30 = new PdfPCell();
			// Receives both empty cells, the detail list, the table and the order; c30 is added
			// right after it returns.
			OrdenPagoVector_Gasto_13.DetallesOP(c20, op.getDetalles(), false, c30, table30, op);
			c20.setPadding(0);
			c20.setPaddingBottom(0);
			c20.setBorderWidthBottom(1);
			// Keeps the detail cell at least 250 points tall even when there are few details.
			c20.setMinimumHeight(250);
			c20.setBorder(0); //Contenido de Detalles
			c30.setBorder(0);
			c30.setVerticalAlignment(Element.ALIGN_BOTTOM);
			c30.setColspan(11);
			table30.addCell(c30);
			
			// Footer cell, which OPPie fills, or leaves empty if OPPie fails internally.
			c30 = new PdfPCell();
			c30.setBorder(0);
			OPPie(c30, op);
			c30.setPadding(0);
			c30.setColspan(11);
			table30.addCell(c30); // Contenido Pie
	
			c20.setColspan(11);
			table30.addCell(c20); // Tabla Final

			table30.setWidths(widths2);
			// Stretches the last row, the detail cell, down to the bottom of the page.
			table30.setExtendLastRow(true);
			doc.add(table30);
			
		
			
		} 
		catch (Exception e) 
		{	
			// Wraps any layout failure, including a null header, so createPdf aborts the whole
			// build.
			throw new ExceptionConverter(e);
				
		}
		
	}

	/**
	 * Builds the top block of the order as one cell. In order, it holds a banner with the emblems
	 * beside a NÚMERO/AÑO/MES box, the amount line with its caption, the dependency and
	 * beneficiary table, an optional financial-institution row and a row of labelled order
	 * attributes. Any exception yields null instead of a cell.
	 */
	private static PdfPCell OPContenido(OrdenPagoVO op)
	{
		try 
		{	
			PdfPTable tablaPrincipal = new PdfPTable(2);
			PdfPTable table = new PdfPTable(3);
			PdfPTable tableaux = new PdfPTable(2);
			PdfPTable tableaux2 = new PdfPTable(2);
			PdfPTable tableOne = new PdfPTable(2);
					
			PdfPCell cellaux = new PdfPCell();
			PdfPCell cellaux2 = new PdfPCell();
			
			String textoLargo="";
			// Light gray (0.9 on the 0 to 1 gray scale) used as the background of label cells.
			float grayColor = 0.9f;
			// Splits the banner and the number box 16.5 to 9.
			float[] widths4 = {16.5F, 9};
			float[] widths3 = {1, 20, 1};
			float[] widths2 = {3, 3, 3};
			// Only bG[1] is read: a 1.2-point border width for boxed cells.
			float[] bG = {0.01f, 1.2F};
			
			table.setWidths(widths2);
			tablaPrincipal.setWidths(widths4);
	        tablaPrincipal.setWidthPercentage(100);
	        table.setWidthPercentage(100);
	        table.setHorizontalAlignment(Element.ALIGN_RIGHT);
	        
	      
	        tableOne.setWidths(widths4);
	        PdfPCell cell = new PdfPCell();
			cell.setBorder(Rectangle.NO_BORDER);
			
			// Columns of 1, 20 and 1 put the emblems at the edges with a wide empty middle.
			PdfPTable tituloTable = new PdfPTable(3);
			tituloTable.setWidths(widths3);
			tituloTable.setWidthPercentage(95);
			tituloTable.setHorizontalAlignment(Element.ALIGN_LEFT);
			
			PdfPCell cellimg1 = new PdfPCell();
			cellimg1.setBorder(Rectangle.NO_BORDER);
			PdfPCell cellimg2 = new PdfPCell();
			cellimg2.setBorder(Rectangle.NO_BORDER);
			PdfPCell celltext = new PdfPCell(new Paragraph("",
					fonts[5]));
			celltext.setBorder(Rectangle.NO_BORDER);
			imagen(cellimg1 , cellimg2); 
			tituloTable.addCell(cellimg1);
			tituloTable.addCell(celltext);
			tituloTable.addCell(cellimg2);
			cell.addElement(tituloTable);
			
			tablaPrincipal.addCell(cell);		
			
			// Header row of the number box; the values row below follows the same column order.
			cell = new PdfPCell(new Paragraph("NÚMERO", fonts[5]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setPaddingTop(2);
			cell.setPaddingBottom(4);
			cell.setBorderWidth(bG[1]);
			cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("AÑO", fonts[5]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setPaddingTop(2);
			cell.setPaddingBottom(4);
			cell.setBorderWidth(bG[1]);
			cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("MES", fonts[5]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setPaddingTop(2);
			cell.setPaddingBottom(4);
			cell.setBorderWidth(bG[1]);
			cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell);
			
			// The leading and trailing newlines give the number cell extra height.
			cell = new PdfPCell(new Paragraph("\n" + op.getNum_op_p() + "\n\n", fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBorderWidth(bG[1]);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(op.getCierre().getAnio(), fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setPaddingTop(2);
			cell.setPaddingBottom(4);			
			cell.setBorderWidth(bG[1]);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(op.getCierre().getMes(), fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setPaddingTop(2);
			cell.setPaddingBottom(4);
			cell.setBorderWidth(bG[1]);
			table.addCell(cell);
			
			PdfPCell c20 = new PdfPCell();
			PdfPCell contenido = new PdfPCell();
			
			c20.addElement(table);
			c20.setBorder(Rectangle.NO_BORDER);
			c20.setVerticalAlignment(Element.ALIGN_MIDDLE);
			

			tablaPrincipal.addCell(c20);
			contenido.addElement(tablaPrincipal);	
			
			// Amount block, pulled 3 points upward by the negative spacing.
			table = new PdfPTable(3);
			table.setSpacingBefore(-3);
			table.setWidthPercentage(100);
			// The third column, 8 of 11 parts, holds the amount, and the caption row below uses
			// the same column.
			widths2 = new float[] {2,1,8};
			table.setWidths(widths2);
			
			cell = new PdfPCell(new Paragraph("SIRVASE PAGAR EL IMPORTE NETO DE LA PRESENTE ORDEN DE PAGO", fonts[0]));
			cell.setBorderWidth(0);
			table.addCell(cell);
			
			cell = new PdfPCell();
			cell.setBorderWidth(0);
			table.addCell(cell);
			
			// The numeric amount followed by the spelled-out amount in parentheses.
			textoLargo = op.getImporte().getCantidad() + "  ( " + op.getImporte().getCantidadLetra() + " ) ";
			cell = new PdfPCell(new Paragraph(textoLargo, fonts[2]));
			cell.setBorderWidth(0);
			// Only a bottom rule is drawn, under the amount.
			cell.setBorderWidthBottom(0.5F);
			table.addCell(cell);
			
			cell = new PdfPCell();
			cell.setBorderWidth(0);
			table.addCell(cell);
			
			cell = new PdfPCell();
			cell.setBorderWidth(0);
			table.addCell(cell);
			
			// Lands under the amount because the two blank cells before it fill columns one and
			// two.
			cell = new PdfPCell(new Paragraph("(IMPORTE CON LETRA)", fonts[0]));
			cell.setBorderWidth(0);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			table.addCell(cell);
			
			contenido.addElement(table);

		//Fin de Seccion 1	
		
		table = new PdfPTable(2);
		// spaces[2] is 5 points.
		table.setSpacingBefore(spaces[2]);
		table.setWidthPercentage(100);
		
		//Beneficiario------------------------------------------------
		cell = new PdfPCell(new Paragraph("DESCRIPCIÓN DE LA\nDEPENDENCIA POLITÉCNICA\n", fonts[0]));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setBorderWidth(bG[1]);
		cell.setBackgroundColor(new GrayColor(grayColor));
		table.addCell(cell);
		
		// Right-hand header: a caption row above the CLAVE/CLABE/Nombre labels.
		tableaux = new PdfPTable(1);
		tableaux.setWidthPercentage(100);
		
		cellaux = new PdfPCell(new Paragraph("(BENEFICIARIO O PROVEEDOR)", fonts[0]));
		cellaux.setHorizontalAlignment(Element.ALIGN_CENTER);
		cellaux.setBackgroundColor(new GrayColor(grayColor));
		tableaux.addCell(cellaux);
		
		//TABLA CLAVE, CLABE Y NOMBRE
		tableaux2 = new PdfPTable(3);
		tableaux2.setWidthPercentage(100);
		widths2 = new float[] {2,3,5};
		// Gives the labels the 2:3:5 split used by the values table below.
		tableaux2.setTotalWidth(widths2);
		
		cellaux2 = new PdfPCell(new Paragraph("CLAVE", fonts[0]));
		cellaux2.setBackgroundColor(new GrayColor(grayColor));
		cellaux2.setHorizontalAlignment(Element.ALIGN_CENTER);
		tableaux2.addCell(cellaux2);	
		
		cellaux2 = new PdfPCell(new Paragraph("CLABE", fonts[0]));
		cellaux2.setBackgroundColor(new GrayColor(grayColor));
		cellaux2.setHorizontalAlignment(Element.ALIGN_CENTER);
		tableaux2.addCell(cellaux2);
		
		cellaux2 = new PdfPCell(new Paragraph("Nombre", fonts[0]));
		cellaux2.setBackgroundColor(new GrayColor(grayColor));
		cellaux2.setHorizontalAlignment(Element.ALIGN_CENTER);		
		tableaux2.addCell(cellaux2);
		
		cellaux = new PdfPCell(tableaux2);
		tableaux.addCell(cellaux);
		//FIN TABLA 3 COLUMNAS
	
		cell = new PdfPCell(tableaux);
		cell.setBorderWidth(bG[1]);
		table.addCell(cell);
	
		// The dependency name fills the left cell of the second row, fixed at 20 points, opposite
		// the beneficiary values.
		cell = new PdfPCell(new Paragraph(op.getDependencia().getNombre(), fonts[4]));
		cell.setFixedHeight(20);
		cell.setBorderWidth(bG[1]);
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		table.addCell(cell);

		
		//Tabla Interior
		tableaux = new PdfPTable(3);
		tableaux.setWidthPercentage(100);
		widths2 = new float[] {2,3,5};
		tableaux.setWidths(widths2);
		
		cellaux = new PdfPCell(new Paragraph(op.getPersona_benef().getClave(), fonts[4]));
		cellaux.setHorizontalAlignment(Element.ALIGN_CENTER);
		tableaux.addCell(cellaux);	
		
		// For cheque payments the CLABE column stays blank; the comparison ignores case.
		if(op.getTipo_operacion().equalsIgnoreCase("CHEQUE"))
		{
			cellaux = new PdfPCell(new Paragraph("", fonts[4]));
			cellaux.setHorizontalAlignment(Element.ALIGN_CENTER);
			tableaux.addCell(cellaux);
		}
		else
		{
			cellaux = new PdfPCell(new Paragraph(op.getPersona_benef().getCLABE(), fonts[4]));
			cellaux.setHorizontalAlignment(Element.ALIGN_CENTER);
			tableaux.addCell(cellaux);
		}
		
		// A null name throws here, and the method then returns null.
		cellaux = new PdfPCell(new Paragraph(op.getPersona_benef().getNombre().toUpperCase(), fonts[4]));
		cellaux.setHorizontalAlignment(Element.ALIGN_CENTER);		
		tableaux.addCell(cellaux);
		
		cell = new PdfPCell(tableaux);
		cell.setBorderWidth(bG[1]);
		table.addCell(cell);
		contenido.addElement(table);
		
		//Fin de Seccion2
		
		
		if(!"".equals(op.getNombreFinanciera()))
		{
			// Reached only when the financial institution name is not the empty string.
			tableOne = new PdfPTable(2);
			tableOne.setSpacingBefore(spaces[2]);
			tableOne.setWidthPercentage(100);
			
			cell = new PdfPCell(new Paragraph("INSTITUCION FINANCIERA CON QUIEN DESCONTÓ“\n", fonts[0]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorderWidth(bG[1]);
			cell.setBackgroundColor(new GrayColor(grayColor));
			tableOne.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(op.getNombreFinanciera(), fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorderWidth(bG[1]);
			tableOne.addCell(cell);	
			
			contenido.addElement(tableOne);
		}
		
		// A non-null gasto adds a third label/value/gap group, so the table has 11 columns instead
		// of 8. The count must match the cells added below, or the row is not completed.
		if(op.getGasto() != null)
		{
			table = new PdfPTable(11);
			// Label/value pairs of 2 and 2, separated by narrow 0.2 gap columns.
			widths2 = new float[] {2,2,0.2F,2,2,0.2F, 2, 2, 0.2F,2,2};
		}
		else
		{
			table = new PdfPTable(8);	
			widths2 = new float[] {2,2,0.2F,2,2,0.2F, 2, 2};
		}
		
		table.setWidths(widths2);	
		table.setSpacingBefore(spaces[2]);
		table.setWidthPercentage(100);
		
		//Tipo Recurso
		cell = new PdfPCell( new Paragraph("RECURSO\n", fonts[0]));
		cell.setBorderWidth(bG[1]);
		cell.setBackgroundColor(new GrayColor(grayColor));
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		table.addCell(cell);
		
		cell = new PdfPCell(new Paragraph(op.getRecurso(), fonts[4]));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setBorderWidth(bG[1]);
		table.addCell(cell);
		
		// A gap cell with top and bottom widths of 0, so only side lines show between groups.
		cell = new PdfPCell();
		cell.setBorderWidthTop(0);
		cell.setBorderWidthBottom(0);
		table.addCell(cell);
		
		//Tipo Orden de Pago
		cell = new PdfPCell( new Paragraph("TIPO DE ORDEN DE PAGO\n", fonts[0]));
		cell.setBorderWidth(bG[1]);
		cell.setBackgroundColor(new GrayColor(grayColor));
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		table.addCell(cell);
		
		cell = new PdfPCell(new Paragraph(op.getTipo_orden(), fonts[4]));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setBorderWidth(bG[1]);
		table.addCell(cell);
		
		cell = new PdfPCell();
		cell.setBorderWidthTop(0);
		cell.setBorderWidthBottom(0);
		table.addCell(cell);
		
		//Gasto Comprobar
		if(op.getGasto() != null)
		{
			cell = new PdfPCell( new Paragraph("GASTO A COMPROBAR\n", fonts[0]));
			cell.setBorderWidth(bG[1]);
			cell.setBackgroundColor(new GrayColor(grayColor));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(op.getGasto(), fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorderWidth(bG[1]);
			table.addCell(cell);
			
			cell = new PdfPCell();
			cell.setBorderWidthTop(0);
			cell.setBorderWidthBottom(0);
			table.addCell(cell);
		}
		
		//Tipo Operacion
		cell = new PdfPCell( new Paragraph("TIPO DE OPERACIÓN", fonts[0]));
		cell.setBorderWidth(bG[1]);
		cell.setBackgroundColor(new GrayColor(grayColor));
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		table.addCell(cell);
		
		cell = new PdfPCell(new Paragraph(op.getTipo_operacion(), fonts[4]));
		cell.setBorderWidth(bG[1]);
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		table.addCell(cell);

		contenido.addElement(table);
		//Fin de Seccion 3
	
		return contenido;
				
		} catch (Exception e) 
		{
			// Callers get null on any failure, and OPInicial turns that into an exception.
			return null;
		}
		
	}
	
	/**
	 * Fills the footer cell with two stacked tables inside one wrapper cell: signatures, stamp
	 * area, description and QR code on top, and five dates below. The wrapper is added to pie only
	 * at the very end, so any exception, which is swallowed, leaves pie empty.
	 */
	private static void OPPie(PdfPCell pie, OrdenPagoVO op)
	{
		try 
		{
			PdfPTable tablePie = new PdfPTable(5);
			PdfPCell c60 = new PdfPCell();
			String Texto = "";
			// Column proportions: preparer 2, stamp 1.5, authorizer 2, description 4, QR 1.
			float[] widths = {2F,1.5F,2,4,1};
			
			tablePie.setSpacingBefore(spaces[1]);
			tablePie.setWidthPercentage(100);
			tablePie.setWidths(widths);
			
			// The label, the full name with title, the position, then blank lines that leave room
			// above the Firma caption.
			Texto = "ELABORÓ\n\n" + op.getElaboro().getTitulo();
			Texto = Texto + " " + op.getElaboro().getNombre();
			Texto = Texto + " " + op.getElaboro().getApellidoP();
			Texto = Texto + " " + op.getElaboro().getApellidoM();
			Texto = Texto + "\n" + op.getElaboro().getPuesto();
			Texto = Texto + "\n\n\n\n\nFirma\n";
			c60 = new PdfPCell(new Paragraph(Texto, fonts[0])); //Firma Elaboro
			c60.setHorizontalAlignment(Element.ALIGN_CENTER);
			// The right border is removed here, both side borders on the stamp cell and the left
			// one on the authorizer cell, so the three cells read as one box.
			c60.setBorderWidthRight(0);
			tablePie.addCell(c60);
			
			c60 = new PdfPCell(new Paragraph("\n\n\nSello", fonts[2])); //Sello
			c60.setHorizontalAlignment(Element.ALIGN_CENTER);
			c60.setBorderWidthRight(0);
			c60.setBorderWidthLeft(0);
			tablePie.addCell(c60);
			
			Texto = "AUTORIZÓ\n\n" + op.getAutorizo().getTitulo();
			Texto = Texto + " " + op.getAutorizo().getNombre();
			Texto = Texto + " " + op.getAutorizo().getApellidoP();
			Texto = Texto + " " + op.getAutorizo().getApellidoM();
			Texto = Texto + "\n" + op.getAutorizo().getPuesto();
			Texto = Texto + "\n\n\n\n\nFirma\n";
			c60 = new PdfPCell(new Paragraph(Texto, fonts[0])); //Firma Autorizo
			c60.setHorizontalAlignment(Element.ALIGN_CENTER);
			c60.setBorderWidthLeft(0);
			tablePie.addCell(c60);
			
			Texto = "DESCRIPCIÓN:\n\n"+ op.getDescripcion();
			c60 = new PdfPCell(new Paragraph(Texto, fonts[0])); //Descripcion
			c60.setHorizontalAlignment(Element.ALIGN_JUSTIFIED);
			// The left border is dropped because the authorizer cell already draws its right
			// border.
			c60.setBorderWidthLeft(0);
			tablePie.addCell(c60);
			
			c60 = new PdfPCell( new Paragraph("", fonts[2])); // QR Code
			c60.setHorizontalAlignment(Element.ALIGN_CENTER);
			c60.setBorderWidth(0);
			// May be null for an empty legend or a failed encoding.
			Image QRCode = getQRCode(op.getLeyendaSello());
			c60.setImage(QRCode);	
			
			tablePie.addCell(c60);
			
			PdfPTable tablaFechas = new PdfPTable(1);
			PdfPCell cellaux = new PdfPCell();
			
			tablaFechas.setWidthPercentage(100);
			cellaux.setBorderWidth(0);
			// One wrapper cell stacks the signature table over the dates table.
			cellaux.addElement(tablePie);
			
			//Tabla Fechas
			PdfPTable table3 = new PdfPTable(5);
			
			widths = new float[]{3,3,3,3,3};
			// spaces[6] is 3 points.
			table3.setSpacingBefore(spaces[6]);
			table3.setWidthPercentage(100);
			table3.setWidths(widths);
			
			c60 = new PdfPCell(new Paragraph("FECHA DE IMPRESIÓN: " + op.getFecha_impresion(), fonts[0]));
			c60.setHorizontalAlignment(Element.ALIGN_CENTER);
			c60.setBorderWidth(0);
			table3.addCell(c60); 
			
			c60 = new PdfPCell(new Paragraph(" FECHA DE REGISTRO: " + op.getFechaRegistro(), fonts[0]));
			c60.setHorizontalAlignment(Element.ALIGN_CENTER);
			c60.setBorderWidth(0);
			table3.addCell(c60);
			
			c60 = new PdfPCell(new Paragraph(" FECHA DE FISCALIZACIÓN: " + op.getFechaFiscalizacion(), fonts[0]));
			c60.setHorizontalAlignment(Element.ALIGN_CENTER);
			c60.setBorderWidth(0);
			table3.addCell(c60);
			
			c60 = new PdfPCell(new Paragraph(" FECHA EN FINANZAS: " + op.getFechaFinanzas(), fonts[0]));
			c60.setHorizontalAlignment(Element.ALIGN_CENTER);
			c60.setBorderWidth(0);
			table3.addCell(c60);
			
			c60 = new PdfPCell(new Paragraph(" FECHA DE PAGO: " + op.getFechaPago(), fonts[0]));
			c60.setHorizontalAlignment(Element.ALIGN_CENTER);
			c60.setBorderWidth(0);
			table3.addCell(c60);
			
			cellaux.addElement(table3);
			tablaFechas.addCell(cellaux);
			pie.addElement(tablaFechas);
			
			
		} catch (Exception e) 
		{
			
		}
		
	}

	/**
	 * Returns null for an empty text, or when encoding fails after printing the stack trace;
	 * otherwise returns the image produced by BarcodeQRCode.
	 */
	public static Image getQRCode(String textoImagen) {
		
		Image QRCode=null;
		if(!"".equals(textoImagen))
		{
			BarcodeQRCode qrCode = new BarcodeQRCode(textoImagen, 1, 1, null);
	        
			try 
	        {
				QRCode = qrCode.getImage();
			} catch (Exception e) 
			{
				
				e.printStackTrace();
				return null;
			}
		}
		
		return QRCode;
	}
	
	/**
	 * Passes its arguments straight to OrdenPagoVector_Gasto_13.imagenFirma.
	 */
	private static void imagenFirma(PdfStamper stamp, String firma, int x, int y, int pagina)
    {
		OrdenPagoVector_Gasto_13.imagenFirma(stamp, firma, x, y, pagina);
    }
}
