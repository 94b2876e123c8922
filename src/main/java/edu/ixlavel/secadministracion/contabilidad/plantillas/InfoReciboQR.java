/*
 * Renders a payment receipt described by an InfoReciboVO as a letter-size PDF kept in memory, made
 * of four receipt blocks: the first labelled ORIGINAL and the other three COPIA, two to a page
 * when they fit. createPdf stores the data in the datos field, fills the static fonts array and
 * opens the document. Contenido then decides page breaks and calls Plantilla once per block.
 * Plantilla builds nested PdfPTables from Cabeza, DataRecibo, Detalles, Totales, imageQR and the
 * label helper and adds them to the flow. It then draws the background image, the client address
 * and the cashier signature at absolute positions, shifted down by the height of any block above.
 * Every helper reads datos and fonts, so Fuentes must have run and datos must be set before any of
 * them is called.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfGState;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPCellEvent;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.tools.Executable;

import edu.ixlavel.secadministracion.contabilidad.objetos.InfoReciboSecuencia;
import edu.ixlavel.secadministracion.contabilidad.objetos.InfoReciboVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;
import edu.ixlavel.sectecnica.utils.qrcode.BarcodeQRCode;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;

/**
 * Clase encargada de manipular la plantilla para la creaci&oacute;n
 * de los recibos oficiales de pago al IPN
 */
public class InfoReciboQR extends PdfPageEventHelper implements PdfBuilder {
	
	/**Datos requeridos para crear el recibo.*/
	private InfoReciboVO datos;	
			
	/**Mensaje cuando un recibo carece de validez.*/
	private static final String MENSAJE_RECIBO_INVALIDO =
		"ESTE DOCUMENTO CARECE DE VALIDEZ OFICIAL";
	
	/**Mensaje cuando un recibo est&aacute; cancelado.*/
	private static final String MENSAJE_RECIBO_CANCELADO =
		"RECIBO CANCELADO";
	
	/**Mensaje cuando un recibo est&aacute; parcialmente cubierto.*/
	private static final String MENSAJE_RECIBO_PARCIALMENTE_PAGADO =
		"ESTE RECIBO HA SIDO PARCIALMENTE PAGADO POR UNA CANTIDAD DE: ";
	
	/**Mensaje cuando un recibo cuenta con datos adicionales.*/
	private static final String MENSAJE_RECIBO_ADICIONALES =
		"OBSERVACIONES: ";

	/**
	 * Constructor por defecto (sin argumentos)
	 */
	public InfoReciboQR(){
		super();
	}
	
	/**
	 * Returns a new stream holding the finished PDF. The argument must be an InfoReciboVO or null;
	 * any other type fails the cast with ClassCastException.
	 */
	@Override
	public ByteArrayOutputStream createPdf(Object object) throws Exception {
		// datos is an instance field that every helper reads, so the class-wide lock also keeps a
		// second call on a shared builder from swapping the data in the middle of a render.
		synchronized (InfoReciboQR.class) {

		datos = (InfoReciboVO) object;
		
		// A null argument is replaced by an empty InfoReciboVO, so the layout still runs on
		// whatever defaults that object carries.
		if (datos == null){ datos = new InfoReciboVO(); }
		
	    // Margins are left 15, right 5, top 10 and bottom 15 points on a 612 x 792 point page;
	    // Contenido and the absolute drawings read that size back through writer.getPageSize.
	    Document document = new Document(PageSize.LETTER, 15, 5, 10, 15);
	    
	    // fonts is static and refilled on every call, so calls run one at a time under the class
	    // lock.
	    Fuentes();
		
	    ByteArrayOutputStream baos = new ByteArrayOutputStream();
	    
	    try{      	      
	      // The writer must be bound to the document before open(), and Contenido needs that
	      // writer for its direct-content drawings.
	      PdfWriter writer = PdfWriter.getInstance(document, baos);
	      document.open();    
	      RInfoPDF(document);
	      Contenido(document, writer);
	      
	    } catch (Exception ex){	 
	      // The exception leaves before document.close(), so a failed render never returns a
	      // stream to the caller.
	      throw ex;
	    }
 
	    // close() finishes the PDF structure; until it runs, baos does not hold a complete file.
	    document.close();	    
	    
	    return baos;
		}
	}
	
	/**
	 * Metodo para asignar informacion al documento.
	 * 
	 * @param document Objeto con el archivo PDF generado
	 */
	private static void RInfoPDF(Document document){
		// Sets the title, creator and author entries of the PDF metadata; the layout does not
		// depend on them.
		document.addTitle("INFORMACION DE RECIBO");
		document.addCreator("SECRETAR\u00cdA DE ADMINISTRACI\u00d3N");
		document.addAuthor("DIRECCI\u00cdN DE RECURSOS FINANCIEROS");
	}
	
	
	/**Fuentes utilizadas para el recibo*/
	private static Font[] fonts = new Font[13];
	
	/**
	 *Metodo encargado de cargar los estilos de fonts para el doc. 
	 */
	private static void Fuentes(){
		// By index: 0 is the 15 pt heading, 1 the italic motto, 2 the 7 pt body text, 3 the 8 pt
		// bold labels, 4 plain 8 pt, 5 the 6 pt column headers, 6 the 11 pt box title and 7 the
		// dark red receipt number. Then 8 is 9 pt, 9 is 5 pt, 10 is the 7 pt bold table headers,
		// 11 the 5 pt bold messages and 12 the 4 pt bold dates.
		fonts[0] = new Font(8, 15f);
		fonts[1] = new Font(8, 11f, Font.ITALIC);
		fonts[2] = new Font(8, 7f);
		fonts[3] = new Font(8, 8f, Font.BOLD);
		fonts[4] = new Font(8, 8f);
		fonts[5] = new Font(8, 6f);
		fonts[6] = new Font(8, 11f, Font.BOLD);
		fonts[7] = new Font(Font.TIMES_ROMAN, 14f, Font.BOLD);
		fonts[7].setColor(new Color(159, 0, 0));
		fonts[8] = new Font(8, 9f);
		fonts[9] = new Font(8, 5f);
		fonts[10] = new Font(8, 7f, Font.BOLD);
		fonts[11] = new Font(8, 5f, Font.BOLD);
		fonts[12] = new Font(8, 4f, Font.BOLD);
	}

	/**
	 * Metodo encargado de contener todo el contenido del archivo PDF.
	 * 
	 * @param document Documento con el archivo PDF generado.
	 * @param writer Objeto con el archivo PDF generado.
	 */
	private void Contenido(Document document, PdfWriter writer){
		// Any exception from Plantilla or a page break is rethrown as a RuntimeException, which
		// createPdf passes on to its caller.
		try{					
			
			// Runs twice, and each pass places two blocks, so four blocks result; only the first
			// block of the first pass is labelled ORIGINAL.
			for(int i = 0; i < 2; i++){
				float salida = 0;
				float referencia = 0;
				boolean line = true;
				String tipo = "COPIA";
				if(i == 0) tipo = "ORIGINAL";
				
				// The first block of each pass starts at offset 0 and gets the dashed cut line
				// underneath it.
				salida = Plantilla(document, tipo, writer, referencia, line);
				referencia = salida;
				line = false;
				
				// On a 792 pt page the threshold is (792 - 25) / 2 = 383.5. With salida 350, the
				// second COPIA is drawn with its absolute items offset by 350 and no cut line.
				// With salida 400, a new page starts and the second block begins at offset 0 with
				// its own cut line.
				if(salida > (writer.getPageSize().getHeight() - 25) / 2)
				{
					document.newPage();
					referencia = 0;
					line = true;
				}
				
				tipo = "COPIA";								
				Plantilla(document, tipo, writer, referencia, line);
				// referencia is 0 here only when the second block had to start a new page, so that
				// block is followed by a page break and gets a page to itself.
				if(referencia == 0) document.newPage();
			}
		}catch(Exception ex){
			throw new RuntimeException(ex);
		}
	}
	
	/**
	 * Cell event that strokes the dashed cut line between two receipts. Plantilla attaches it only
	 * to the last, 10 pt row of a block whose line flag is true.
	 */
	private class RoundRectangleDashed implements PdfPCellEvent {
	    public void cellLayout(PdfPCell cell, Rectangle rect,
	    PdfContentByte[] canvas) {
	 
	        PdfContentByte cb = canvas[PdfPTable.LINECANVAS];
	        cb.setColorStroke(Color.black);
	        cb.setLineWidth(0.5f);       

	        // Dashes are 4 pt on and 2 pt off. The line is a fixed 580 pt long from the left edge
	        // of the cell, 4 pt above the cell's bottom, whatever the cell's width.
	        cb.setLineDash(4, 2);
	        cb.moveTo(rect.getLeft(), rect.getBottom() + 4);
	        cb.lineTo(rect.getLeft() + 580, rect.getBottom() + 4);
	 
	        cb.setLeading(20f);	       
	        cb.stroke();
	    }
	}
	 
	/**
	 * Metodo para generar una porci&oacute;n (copia / original) del
	 * contenido del documento.
	 * 
	 * @param document Documento con el archivo PDF generado.
	 * @param text 	String con el texto que identifica el tipo de
	 * 				recibo (original o copia).
	 */
	private float Plantilla(Document document, String text, PdfWriter writer, float referencia, boolean line){
		// Builds one receipt block and returns its height in points. text is the ORIGINAL or COPIA
		// label, referencia is how far below the top of the page the absolute drawings start, and
		// line selects whether the dashed cut line is drawn under the block.
		try{
			// The outer table splits 100 : 1.4, so the receipt takes about 98.6% of the width and
			// the narrow right column holds tableInnerAllTwo.
			PdfPTable tableAll = new PdfPTable(2);
			tableAll.setSplitLate(true);
			tableAll.setWidthPercentage(100);			
			float[] widthsAll = { 100, 1.4f};
			tableAll.setWidths(widthsAll);
			
			PdfPTable tableInnerAll = new PdfPTable(1);
			tableInnerAll.setWidthPercentage(100);
			tableInnerAll.setSplitLate(false);
			
			PdfPTable tableInnerAllTwo = new PdfPTable(1);
			tableInnerAllTwo.setWidthPercentage(100);
			tableInnerAllTwo.setSplitLate(false);
			
			PdfPCell cellInnerAll = new PdfPCell();			
			cellInnerAll.setBorder(Rectangle.NO_BORDER);
			cellInnerAll.setPadding(0);
			PdfPCell cellAll = new PdfPCell();
			cellAll.setBorder(Rectangle.NO_BORDER);
			cellAll.setPadding(0);
			
			// The top band splits 1.6 : 8.5 : 2.6 into the shield-and-label column, the client
			// header from Cabeza and the receipt number and date column from DataRecibo.
			PdfPTable tableRec = new PdfPTable(3);
			tableRec.setWidthPercentage(100);
			tableRec.setSplitLate(false);
			float[] widthsR = {1.6f, 8.5f, 2.6f};
			tableRec.setWidths(widthsR);

			PdfPCell cell = new PdfPCell();
			cell.setBorder(Rectangle.NO_BORDER);
			cell.setPadding(0);
			imagen(cell, text);			
			tableRec.addCell(cell);

			cell = new PdfPCell();
			cell.setBorder(Rectangle.NO_BORDER);
			cell.setPadding(0);
			Cabeza(cell);
			cell.setPaddingBottom(5f);
			tableRec.addCell(cell);

			cell = new PdfPCell();
			cell.setBorder(Rectangle.NO_BORDER);
			DataRecibo(cell);
			cell.setPaddingLeft(8f);
			cell.setVerticalAlignment(PdfPCell.ALIGN_TOP);
			tableRec.addCell(cell);

			// The body spans all three columns of tableRec through cellCont, so its own 1.8 : 8.1
			// : 2.9 widths apply inside that span.
			PdfPTable tableCont = new PdfPTable(3);
			float[] widthsRCont = {1.8f, 8.1f, 2.9f};
			tableCont.setWidths(widthsRCont);
			tableCont.setWidthPercentage(100);
			tableCont.setSplitLate(false);
			
			PdfPCell cellCont = new PdfPCell();
			cellCont.setColspan(3);
			cellCont.setBorder(Rectangle.NO_BORDER);
			cellCont.setPadding(0);			
			
			// The RoundRectangle cell event is attached to the container that holds the detail,
			// message and amount-in-words rows.
			RoundRectangle rr = new RoundRectangle();
			cellCont.setCellEvent(rr);
			
			cell = new PdfPCell();
			cell.setPadding(0);
			cell.setColspan(3);
			cell.setBorder(Rectangle.NO_BORDER);
			Detalles(cell);
			// State 4 reserves 140 pt for the item table and every other state reserves 164 pt.
			// These are minimums, so longer item lists still grow the row.
			if (datos.getEstadoRecibo()==4)			
			{
				cell.setMinimumHeight(140f);
			}else
			{
				cell.setMinimumHeight(164f);
			}
			tableCont.addCell(cell);				

			// State 3 adds the partial payment line. With pago "500.00" it reads the message
			// followed by 500.00M.N., with no space before M.N.
			if (datos.getEstadoRecibo()==3)
			{
				cell = new PdfPCell(new Paragraph(MENSAJE_RECIBO_PARCIALMENTE_PAGADO + datos.getPago() + "M.N.", fonts[11]));
				cell.setColspan(4);
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				tableCont.addCell(cell);
			}

			// The observations row is always added; a null value prints as the text null, because
			// of the string concatenation.
			cell = new PdfPCell(new Paragraph(MENSAJE_RECIBO_ADICIONALES + datos.getObservaciones(), fonts[11]));
			cell.setColspan(4);
			cell.setHorizontalAlignment(PdfPCell.ALIGN_JUSTIFIED);			
			tableCont.addCell(cell);

			cell = new PdfPCell(new Paragraph("Cantidad con letra", fonts[4]));
			cell.setBorder(Rectangle.TOP);
			tableCont.addCell(cell);

			// The amount in words spans the remaining two columns next to its label, and both
			// cells share a top rule.
			cell = new PdfPCell(new Paragraph(datos.getCantLetra(), fonts[2]));
			cell.setVerticalAlignment(PdfPCell.ALIGN_BOTTOM);
			cell.setPaddingBottom(1);
			cell.setBorder(Rectangle.TOP);
			cell.setColspan(2);
			tableCont.addCell(cell);				
			
			cellCont.addElement(tableCont);			
			tableRec.addCell(cellCont);
			
			cellAll.addElement(tableRec);
			cellAll.setPaddingBottom(2f);
			
			tableInnerAll.addCell(cellAll);			
			
			
			
			// This single-column table holds one empty rotated cell and is the only content of the
			// narrow right column. The seal legend read next goes only into the QR code.
			PdfPTable tableDigitalString = new PdfPTable(1);			
			tableDigitalString.setWidthPercentage(100);
			tableDigitalString.setSplitRows(false);
			
			String digitalString  = datos.getLeyendaSello();			
			
			cell =  new PdfPCell(new Paragraph("",new Font(8,3)));
			cell.setBorder(0);
			cell.setPadding(0);
			cell.setRotation(90);			
			cell.setPaddingLeft(2);
			tableDigitalString.addCell(cell);
			
			cellAll = new PdfPCell();
			cellAll.setPadding(0);
			cellAll.setPaddingTop(5f);
			cellAll.setBorder(0);
			cellAll.addElement(tableDigitalString);
			tableInnerAllTwo.addCell(cellAll);
			
			
 			Font  fontChunk = new Font();
			fontChunk.setColor(Color.LIGHT_GRAY);			
			
			// State 1 adds a light gray, skewed 22 pt chunk and state 2 adds a bold 48 pt one.
			// Both are added to the document flow before the receipt table itself, and any other
			// state adds nothing.
			if (datos.getEstadoRecibo()==1)
			{
				Chunk chunk = new Chunk(MENSAJE_RECIBO_INVALIDO);			
				fontChunk.setSize(22);
				fontChunk.setStyle(Font.NORMAL);
				chunk.setFont(fontChunk);
				chunk.setSkew(25, 0);
				document.add(chunk);				
			}else
				if (datos.getEstadoRecibo()==2)
				{
					Chunk chunk = new Chunk(MENSAJE_RECIBO_CANCELADO);			
					fontChunk.setSize(48);
					fontChunk.setStyle(Font.BOLD);
					chunk.setFont(fontChunk);
					chunk.setSkew(25, 10);
					document.add(chunk);	
				}
				
			//Linea Punteada
			PdfPTable tableWithLineDashed = new PdfPTable(1);		
			// Wraps the lower band so that it and the top band sit as two rows of tableInnerAll,
			// the left cell of the outer table.
			tableWithLineDashed.setSplitRows(false);
			tableWithLineDashed.setWidthPercentage(100);			
			PdfPCell cellWithLineDashed =	new PdfPCell();
			cellWithLineDashed.setPadding(0);
			cellWithLineDashed.setBorder(0);			
			
			// The lower band splits 1.9 : 4.2 : 1.3 : 3.3 : 3.4 into QR code, legal text, stamp,
			// cashier signature and totals. setSplitRows(false) keeps a row from breaking across
			// pages.
			PdfPTable table = new PdfPTable(5);
			table.setSplitRows(false);
			table.setSpacingBefore(3f);
			table.setWidthPercentage(100);
			float[] widths = {1.9f, 4.2f, 1.3f, 3.3f, 3.4f};
			table.setWidths(widths);

			cell = new PdfPCell();
			cell.setBorder(Rectangle.NO_BORDER);
			cell.setPadding(0);			
			cell.setPaddingLeft(8f);	
			// Imagen del codigo QR
			imageQR(cell,digitalString);
			table.addCell(cell);

			String texto = "RECIB\u00cd A MI ENTERA CONFORMIDAD LA MERCANC\u00cdA O EL SERVICIO " +
					"CUYO IMPORTE APARECE AL CALCE, EL CUAL PAGAR\u00c9 INCONDICIONALMENTE A LA ORDEN " +
					"DEL INSTITUTO POLIT\u00c9CNICO NACIONAL EN SU DOMICILIO SOLIDARIAMENTE CON LA PERSONA QUE " +
					"FIRME A MI RUEGO O EN MI NOMBRE.\n\nLA REPRODUCCI\u00d3N NO AUTORIZADA DE ESTE " +
					"COMPROBANTE CONSTITUYE UN DELITO EN LOS T\u00c9RMINOS DE LAS DISPOSICIONES FISCALES";
			cell = new PdfPCell(new Paragraph(texto, fonts[9]));
			cell.setBorder(0);
			cell.setHorizontalAlignment(Paragraph.ALIGN_JUSTIFIED);
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph("\n\n\nSello", fonts[4]));
			cell.setBorder(0);
			cell.setPaddingBottom(5);
			cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			cell.setVerticalAlignment(PdfPCell.ALIGN_BOTTOM);
			table.addCell(cell);

			cell = new PdfPCell();
			cell.setBorder(Rectangle.NO_BORDER);
			cell.setPaddingBottom(5);
			cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			cell.setVerticalAlignment(PdfPCell.ALIGN_BOTTOM);
			PdfPTable tab = new PdfPTable(1);
			tab.setWidthPercentage(95);
			// The cashier's name is joined from four fields with spaces, so a null field prints as
			// null. A null cashier throws a NullPointerException here, which the catch below
			// wraps.
			EmpleadoVO cajero = datos.getElabora();
			String info = cajero.getTitulo() + " " + cajero.getNombre()
							+ " " + cajero.getApellidoP() + " " + cajero.getApellidoM();
			PdfPCell cellb = new PdfPCell(new Paragraph(info, fonts[5]));
			cellb.setBorder(Rectangle.BOTTOM);
			cellb.setPaddingBottom(1);
			cellb.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			cellb.setVerticalAlignment(PdfPCell.ALIGN_BOTTOM);
			// The 20 pt bottom-ruled cell is the signature line; Firma later draws the signature
			// image over this area by absolute position.
			cellb.setFixedHeight(20f);
			tab.addCell(cellb);
			cellb = new PdfPCell(new Paragraph("Nombre y Firma del Cajero", fonts[10]));
			cellb.setBorder(0);
			cellb.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			cellb.setPaddingTop(5f);
			tab.addCell(cellb);
			cell.addElement(tab);
			table.addCell(cell);

			cell = new PdfPCell();
			cell.setBorder(Rectangle.NO_BORDER);
			cell.setPadding(0);			
			cell.setPaddingTop(3f);

			PdfPCell cellContTwo =	new PdfPCell();
			cellContTwo.setBorder(Rectangle.NO_BORDER);
			cellContTwo.setPadding(0);		

			
			// Totales fills cellContTwo, and the RoundRectangle event is attached to that cell.
			RoundRectangle roundRectangle = new RoundRectangle();			
			cellContTwo.setCellEvent(roundRectangle);
		
			PdfPTable tableContTwo = new PdfPTable(1);	
			tableContTwo.setWidthPercentage(100);			
			Totales(cellContTwo);
			tableContTwo.addCell(cellContTwo);			
			
			
			//tableContTwo se coloca en table
			
			cell.addElement(tableContTwo);
			table.addCell(cell);
			
			// Last row of the block, fixed at 10 pt. It carries the dashed cut line only when line
			// is true, so the second block on a page has none.
			cell =  new PdfPCell();
			cell.setBorder(Rectangle.NO_BORDER);
			cell.setColspan(5);
			cell.setFixedHeight(10f);
			
			if (line)
			{
				RoundRectangleDashed roundRectangleDashed = new RoundRectangleDashed();			
				cell.setCellEvent(roundRectangleDashed);
			}
			table.addCell(cell);

			cellWithLineDashed.addElement(table);			
			tableWithLineDashed.addCell(cellWithLineDashed);
			
			cellAll = new PdfPCell();
			cellAll.setBorder(Rectangle.NO_BORDER);
			cellAll.setPadding(0);						
			cellAll.addElement(tableWithLineDashed);			
			tableInnerAll.addCell(cellAll);	
			
			cellInnerAll.addElement(tableInnerAll);
			
			tableAll.addCell(cellInnerAll);
			
			cellInnerAll = new PdfPCell();			
			cellInnerAll.setPadding(0);
			cellInnerAll.setBorder(Rectangle.NO_BORDER);
			cellInnerAll.addElement(tableInnerAllTwo);
			
			tableAll.addCell(cellInnerAll);					
		
			// The whole block is added to the flow in one step; the drawings below are placed
			// independently of the flow position, using referencia.
			document.add(tableAll);
			// This height is the offset the caller uses to place a second receipt below this one.
			// The 3 pt matches the spacingBefore on table. Any exception is passed on to Contenido.
			float salida = table.getTotalHeight() + tableRec.getTotalHeight() + 3f;				
			
			// The background is cropped to the block height plus 45 pt. The address is positioned
			// from a fixed 121 pt reference, and the signature sits below the top band whose
			// height is passed in.
			imagen(writer, referencia, salida); 
	        Domicilio(writer, referencia, 121f);
	        Firma(writer, tableRec.getTotalHeight(), referencia);
	        return salida;
		}catch(Exception ex){
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Metodo para crear un contenido del documento - encabezado (datos
	 * generales del cliente).
	 * 
	 * @param cellP Objeto con el contenido pdf.
	 */
	private void Cabeza(PdfPCell cellP) {
		// Fills the centre header cell. Any exception ends the method silently, and only the
		// paragraphs already added to cellP stay, because the client table is added last.
		try{
			// Encabezado
			Paragraph titulo =
					new Paragraph(16f, "INSTITUTO POLIT\u00c9CNICO NACIONAL", fonts[0]);
				titulo.setAlignment(Paragraph.ALIGN_CENTER);
			cellP.addElement(titulo);
			titulo = new Paragraph("\"La t\u00e9cnica al servicio de la patria\"", fonts[1]);
				titulo.setAlignment(Paragraph.ALIGN_CENTER);
				titulo.setSpacingBefore(- 2f);
				titulo.setSpacingAfter(3f);
			cellP.addElement(titulo);
			// getTitulo and getLugarPrint are uppercased, so a null in either throws; the header
			// is then left with just the two title lines.
			titulo = new Paragraph(datos.getTitulo().toUpperCase() + " " +
										datos.getLugarPrint().toUpperCase() + '\n', fonts[9]);
				titulo.setExtraParagraphSpace(-3f);
				titulo.setAlignment(Paragraph.ALIGN_RIGHT);
			cellP.addElement(titulo);

			// Datos del cliente
			titulo = new Paragraph("   DATOS DEL CLIENTE", fonts[3]);
				titulo.setAlignment(Paragraph.ALIGN_LEFT);
				titulo.setSpacingBefore(- 2f);
			cellP.addElement(titulo);

			PdfPTable table = new PdfPTable(9);

			PdfPCell cell;
			// The nine widths add up to 11. Every row covers all nine columns, for example 2 + 7
			// for the name row, 1 + 8 and 6 + 1 + 2 for the address rows.
			float[] widths = {1.2f, 1.5f, 0.3f, 2.0f, 2.0f, 0.3f, 1.0f, 0.7f, 2.0f};
			table.setWidthPercentage(100);
			table.setWidths(widths);
			cell = new PdfPCell(new Paragraph("Nombre o Raz\u00f3n Social:", fonts[2]));
			cell.setVerticalAlignment(PdfPCell.ALIGN_TOP);
			cell.setBorder(Rectangle.NO_BORDER);
			cell.setColspan(2);
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph(datos.getNombreRazonSocial(), fonts[2]));
			cell.setVerticalAlignment(PdfPCell.ALIGN_BOTTOM);
			cell.setPaddingBottom(2);
			cell.setBorder(Rectangle.BOTTOM);
			cell.setColspan(7);
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph("Domicilio:", fonts[2]));
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);

			// El domicilio se escribe despues sobre estas lineas (ver Domicilio)
			String rfc = "";
			cell = new PdfPCell(new Paragraph(rfc, fonts[2]));
			cell.setBorder(Rectangle.BOTTOM);
			cell.setColspan(8);
			table.addCell(cell);

			// This underlined cell spans columns 1 to 6, left of the Ciudad label, and takes the
			// second address line.
			cell = new PdfPCell(new Paragraph("", fonts[2]));
			cell.setBorder(Rectangle.BOTTOM);
			cell.setColspan(6);
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph("Ciudad:", fonts[2]));
			cell.setVerticalAlignment(PdfPCell.ALIGN_TOP);
			cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);

			//Se cambia la ciudad por el estado.
			cell = new PdfPCell(new Paragraph(datos.getEstado(), fonts[2]));
			cell.setVerticalAlignment(PdfPCell.ALIGN_BOTTOM);
			cell.setPaddingBottom(2);
			cell.setBorder(Rectangle.BOTTOM);
			cell.setColspan(2);
			table.addCell(cell);

			// A borderless 5 pt spacer row separates the address rows from the student box.
			cell = new PdfPCell();
			cell.setBorderWidthLeft(0);
			cell.setFixedHeight(5f);
			cell.setColspan(9);
			cell.setBorder(PdfPCell.NO_BORDER);
			table.addCell(cell);			
			
			PdfPCell cellCont =	new PdfPCell();
			cellCont.setBorder(Rectangle.NO_BORDER);
			cellCont.setPadding(0);		
			cellCont.setColspan(9);			
			
			RoundRectangle roundRectangle = new RoundRectangle();			
			cellCont.setCellEvent(roundRectangle);
		
			// The inner table reuses the same widths, so its spans of 3, 1, 1, 3 and 1 line up
			// with the columns of the outer client table.
			PdfPTable tableInner = new PdfPTable(9);
			tableInner.setWidthPercentage(100);
			tableInner.setWidths(widths);
			
				cell = new PdfPCell(new Paragraph("Matr\u00edcula", fonts[5]));
				cell.setBorderWidthLeft(0);
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);			
				cell.setColspan(3);
				cell.setBorder(PdfPCell.NO_BORDER);
				tableInner.addCell(cell);
				
				cell = new PdfPCell(new Paragraph("Carrera", fonts[5]));
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				cell.setBorder(PdfPCell.NO_BORDER);
				cell.setBorderWidthLeft(0.1f);
				tableInner.addCell(cell);
				
				cell = new PdfPCell(new Paragraph("Grado", fonts[5]));
				cell.setBorder(PdfPCell.NO_BORDER);
				cell.setBorderWidthLeft(0.1f);
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				tableInner.addCell(cell);
								
				cell = new PdfPCell(new Paragraph("Grupo", fonts[5]));
				cell.setBorder(PdfPCell.NO_BORDER);
				cell.setBorderWidthLeft(0.1f);
				cell.setColspan(3);
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				tableInner.addCell(cell);

								
				cell = new PdfPCell(new Paragraph("Turno", fonts[5]));
				cell.setBorder(PdfPCell.NO_BORDER);
				cell.setBorderWidthLeft(0.1f);
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				tableInner.addCell(cell);
				
				
				// The value row repeats the header spans, with a top rule under the labels and
				// thin left rules between the columns.
				cell = new PdfPCell(new Paragraph(datos.getRfcBoleta(), fonts[2]));
				cell.setBorder(PdfPCell.TOP);
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				cell.setColspan(3);
				tableInner.addCell(cell);
				
				cell = new PdfPCell(new Paragraph(datos.getCarrera(), fonts[2]));
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				cell.setBorder(PdfPCell.TOP);
				cell.setBorderWidthLeft(0.1f);
				tableInner.addCell(cell);
				
				cell = new PdfPCell(new Paragraph(datos.getGrado(), fonts[2]));
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				cell.setBorder(PdfPCell.TOP);
				cell.setBorderWidthLeft(0.1f);
				tableInner.addCell(cell);
								
				cell = new PdfPCell(new Paragraph(datos.getGrupo(), fonts[2]));				
				cell.setColspan(3);
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				cell.setBorder(PdfPCell.TOP);
				cell.setBorderWidthLeft(0.1f);
				tableInner.addCell(cell);

								
				cell = new PdfPCell(new Paragraph(datos.getTurno(), fonts[2]));
				cell.setBorder(PdfPCell.TOP);
				cell.setBorderWidthLeft(0.1f);
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				tableInner.addCell(cell);
				
				
			cellCont.addElement(tableInner);	
			table.addCell(cellCont);			
			
			cellP.addElement(table);
			
		}catch(Exception ex){}
	}

	/**
	 * Metodo para crear un contenido del documento - encabezado (datos
	 * generales del recibo).
	 * 
	 * @param cellP Objeto con el contenido pdf.
	 */
	private void DataRecibo(PdfPCell cellP) {
		// Fills the right header cell with two boxed groups, the receipt number and the place and
		// date, then the print and payment dates. Any exception leaves the cell empty, because
		// table reaches cellP only at the end.
		try{
			PdfPTable table =  new PdfPTable(1);	
			table.setWidthPercentage(100);		
			PdfPCell cell;
			
			PdfPCell cellCont =	new PdfPCell();
			cellCont.setBorder(Rectangle.NO_BORDER);
			cellCont.setPadding(0);			
			
			RoundRectangle roundRectangle = new RoundRectangle();			
			cellCont.setCellEvent(roundRectangle);
		
			PdfPTable tableInner = new PdfPTable(1);
			tableInner.setWidthPercentage(100);	

			cell = new PdfPCell(new Paragraph("RECIBO SIMPLE", fonts[6]));
			cell.setBorder(PdfPCell.NO_BORDER);
			cell.setPaddingBottom(3f);
			cell.setPaddingTop(3f);
			cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			tableInner.addCell(cell);
			
			// The receipt number uses fonts[7], the 14 pt bold dark red Times font.
			cell = new PdfPCell(new Paragraph("N\u00b0 " + datos.getNoRecibo(), fonts[7]));
			cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			cell.setBorder(PdfPCell.TOP);
			cell.setPaddingBottom(6f);
			tableInner.addCell(cell);	
			
			
			cellCont.addElement(tableInner);
			
			table.addCell(cellCont);
			
			// A 5 pt spacer row separates the two boxes.
			cell = new PdfPCell(new Paragraph("", fonts[7]));
			cell.setFixedHeight(5f);
			cell.setBorder(PdfPCell.NO_BORDER);
			table.addCell(cell);			
			
			cellCont =	new PdfPCell();
			cellCont.setBorder(Rectangle.NO_BORDER);
			cellCont.setPadding(0);
			// The same RoundRectangle event object is attached to the second box as well.
			cellCont.setCellEvent(roundRectangle);
			tableInner = new PdfPTable(1);
			tableInner.setWidthPercentage(100);	
			
			cell = new PdfPCell(new Paragraph("M\u00e9xico, D.F. a", fonts[8]));
			cell.setBorder(PdfPCell.NO_BORDER);
			cell.setPaddingBottom(3f);
			cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			tableInner.addCell(cell);			
			
			cell = new PdfPCell(new Paragraph(datos.getFecha(), fonts[8]));
			cell.setPaddingTop(8f);
			cell.setBorder(PdfPCell.TOP);
			cell.setPaddingLeft(0f);
			cell.setPaddingRight(0f);
			cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);			
			tableInner.addCell(cell);			
			
			cell = new PdfPCell(new Paragraph("", fonts[7]));
			cell.setBorder(PdfPCell.NO_BORDER);
			
			// An empty borderless cell ends the date box below the date.
			cell = new PdfPCell(new Paragraph(""));
			cell.setBorder(PdfPCell.NO_BORDER);
			tableInner.addCell(cell);	
			
			cellCont.addElement(tableInner);
			
			table.addCell(cellCont);
			
			// Both dates use the 4 pt bold font and stack as separate rows under the boxes.
			cell = new PdfPCell(new Paragraph("Fecha de Impresi\u00f3n: " + datos.getFechaPrint(), fonts[12]));
				cell.setBorder(PdfPCell.NO_BORDER);
				cell.setPaddingBottom(1f);
				cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);				
				cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);				
			PdfPCell cell2 = new PdfPCell(new Paragraph("Fecha de Pago: " + datos.getFechaPago(), fonts[12]));
				cell2.setBorder(PdfPCell.NO_BORDER);				
				cell2.setPaddingBottom(0f);
				cell2.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);				
			
			table.addCell(cell);
			table.addCell(cell2);
			
			
			// The invoice folio rows appear only for a non-empty folio; a null folio throws inside
			// the try and drops this whole column.
			if (datos.getFolioFactura().length() > 0){
				PdfPCell cell3 = new PdfPCell(new Paragraph("Folio de facturaci\u00f3n: ", fonts[3]));
					cell3.setBorder(PdfPCell.NO_BORDER);				
					cell3.setPaddingBottom(0f);
					cell3.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);	
				table.addCell(cell3);
				
				PdfPCell cell4 = new PdfPCell(new Paragraph(datos.getFolioFactura(), fonts[3]));
					cell4.setBorder(PdfPCell.NO_BORDER);				
					cell4.setPaddingBottom(0f);
					cell4.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);	
				table.addCell(cell4);
			}				
								
				
			cellP.addElement(table);			
		}catch(Exception ex){}
	}

	/**
	 * Metodo para crear un contenido del documento - detalle de los
	 * conceptos del recibo.
	 * 
	 * @param cellP Objeto con el contenido pdf.
	 */
	private void Detalles(PdfPCell cellP) {
		// Builds the item table. An exception, such as a null sequence collection, is swallowed,
		// and then no table is added to cellP.
		try{
			PdfPTable table = new PdfPTable(5);
			PdfPCell cell;

			float[] widths = {1.5f, 1.5f, 9.5f, 2.0f, 2.0f};
			table.setWidthPercentage(100);
			// setExtendLastRow is set on this table, whose last row is the empty filler row added
			// after the items.
			table.setExtendLastRow(true);
			table.setWidths(widths);

			String[] titulos = {"Clave", "Cantidad", "Descripci\u00f3n", "Precio", "Importe"};
			// Header cells get a bottom rule, and every one but the first gets a 0.1 pt left rule,
			// which draws the column separators.
			for (int i = 0; i < titulos.length; i++) {
				cell = new PdfPCell(new Paragraph(titulos[i], fonts[10]));
				cell.setBorder(Rectangle.BOTTOM);
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				cell.setPaddingBottom(3);
				cell.setMinimumHeight(15f);
				cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
				cell.setPaddingTop(0f);
				if (i != 0)
					cell.setBorderWidthLeft(0.1f);
				table.addCell(cell);
			}
			
			
			Collection<?> col = datos.getSecuencias();
			
			// Each element must be an InfoReciboSecuencia, or the cast throws and the whole table
			// is dropped. Each element yields one row of code, quantity, description, price and
			// amount.
			for (Iterator<?> it = col.iterator(); it.hasNext();) 
			{
				InfoReciboSecuencia sec = (InfoReciboSecuencia) it.next();
				cell = new PdfPCell(new Paragraph(sec.getId(), fonts[2]));
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
				cell.setBorder(0);
				cell.setBorderWidthRight(0.1f);
				table.addCell(cell);
				cell = new PdfPCell(new Paragraph(sec.getCantidad(), fonts[2]));
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
				cell.setBorder(0);
				cell.setBorderWidthRight(0.1f);
				table.addCell(cell);
				cell = new PdfPCell(new Paragraph(sec.getDenominacion(), fonts[2]));
				cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
				cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
				cell.setBorder(0);
				cell.setBorderWidthRight(0.1f);
				table.addCell(cell);
				cell = new PdfPCell(new Paragraph(sec.getPrecio(), fonts[2]));
				cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
				cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
				cell.setBorder(0);
				cell.setBorderWidthRight(0.1f);
				table.addCell(cell);
				cell = new PdfPCell(new Paragraph(sec.getImporte(), fonts[2]));
				cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
				cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
				cell.setBorder(0);
				table.addCell(cell);
			}

			// A trailing row of five empty cells keeps the thin left rules running below the last
			// item.
			for (int i = 0; i < 5; i++) {
				cell = new PdfPCell(new Paragraph("", fonts[4]));
				cell.setBorder(Rectangle.NO_BORDER);
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				cell.setPaddingBottom(3);
				if (i != 0)
					cell.setBorderWidthLeft(0.1f);
				table.addCell(cell);
			}

			cellP.addElement(table);	
		}
		catch(Exception ex){}
	}

	/**
	 * Metodo para crear un contenido del documento - totales del recibo.
	 * 
	 * @param cellP Objeto con el contenido pdf.
	 */
	private void Totales(PdfPCell cellP) 
	{
		// The rows pair TOTAL with getSubtotal, EXCEDENTE with getIva and PAGADO with getTotal.
		// Any exception leaves cellP without the table.
		PdfPCell cell;
		PdfPTable table;
		try{
			table = new PdfPTable(2);
			table.setWidthPercentage(100);
			table.setSplitLate(false);
			cell = new PdfPCell(new Paragraph("TOTAL", fonts[8]));
			cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
			cell.setBorder(Rectangle.BOTTOM);
			cell.setPaddingBottom(3);
			cell.setBorderWidthRight(0.1f);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph(datos.getSubtotal(), fonts[4]));
			cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
			cell.setBorder(Rectangle.BOTTOM);
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph("EXCEDENTE", fonts[8]));
			cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
			cell.setBorder(Rectangle.BOTTOM);
			cell.setBorderWidthRight(0.1f); 
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph(datos.getIva(), fonts[4]));
			cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph("PAGADO", fonts[8]));
			cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
			cell.setBorder(Rectangle.NO_BORDER);
			cell.setBorderWidthRight(0.1f); 
			cell.setPaddingBottom(3);			
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph(datos.getTotal(), fonts[4]));
			cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
			cell.setBorder(Rectangle.NO_BORDER);			
			table.addCell(cell);
			
			table.completeRow();			
			cellP.addElement(table);
			
		}catch(Exception ex){}
	}
	
	/**
	 * Adds a QR image of the seal legend to the cell at 93% scale; on any failure the trace is
	 * printed and the cell stays empty.
	 */
	private static void imageQR(PdfPCell cell, String digitalString)
	{
		try{			
			BarcodeQRCode qrcode = new BarcodeQRCode(digitalString,1, 1, null);
			Image img = qrcode.getImage();
			img.scalePercent(93f, 93f);
			cell.addElement(img);
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
	}

	/**
	 * Metodo para colocar la imagen de fondo del recibo.
	 * 
	 * @param writer Escritor de documentos.
	 * @param referencia Referencia en el eje Y de las coordenadas
	 * 					 est&aacute;ndars de PDF.
	 * @param tam		 Altura total del recibo.
	 */
	private static void imagen(PdfWriter writer, float referencia, float tam) {
		// Draws the background image beneath the page content. It is cropped to 83% of its width
		// and to at most tam + 45 pt of its height, and aligned to the top right of the block. Any
		// failure, such as a missing file at the fixed local path, just leaves the block without a
		// background.
		try{
			Image img = Image.getInstance("c:\\ipn_fondo.jpg");
			img.scalePercent(65f);
			float w = img.getScaledWidth();
			float heigth = img.getScaledHeight();
			// For example, a scaled height of 500 with tam 300 gives h = min(500, 345) = 345.
			float h = Math.min(heigth, tam + 45f);

			PdfContentByte cb = writer.getDirectContentUnder();

			PdfGState gstate = new PdfGState();

			cb.saveState();
			cb.setGState(gstate);
			PdfTemplate t1 = cb.createTemplate(.83f * w, h);
			// Shifting the image down by heigth - h (155 in the example) lines its top edge up
			// with the template's top, so the lower part is clipped instead of the upper one.
			t1.addImage(img, w, 0, 0, heigth, 0, -heigth + h);

			// x = page width - 0.83w keeps the cropped image flush with the right edge. y = 792 -
			// 345 - referencia puts the template's top at 792 - referencia, the top of this block.
			cb.addTemplate(t1, writer.getPageSize().getWidth() - (w * .83f), 
							writer.getPageSize().getHeight() - h + 0 - referencia);
			cb.restoreState();
		}catch(Exception ex){}

	}

	/**
	 * Fills the left cell of the top band with the shield image and the ORIGINAL or COPIA label.
	 * The two try blocks are separate, so a failed image load still leaves the label.
	 */
	private static void imagen(PdfPCell cell, String text) {
		try{
			edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources 
				r = edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources.getInstance();
			// The shield's location comes from the url.img.escudo.ipn property. It is fitted into
			// 80 x 100 pt and given a 0.9 gray fill.
			Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
			img.scaleToFit(80f, 100f);
			img.setGrayFill(0.9f);
			img.setAbsolutePosition(50, 1);
			cell.addElement(img);
			
			
		}catch(Exception ex){}
		
		try{			
			Paragraph par;
			
			// The label is 14 pt bold Times in dark blue (0, 0, 102), pulled up 6 pt to sit close
			// to the shield.
			Font font = new Font(Font.TIMES_ROMAN, 14f, Font.BOLD);
			font.setColor(new Color(0, 0, 102));			
			par = new Paragraph(text, font);
			
			par.setAlignment(Paragraph.ALIGN_LEFT);
			par.setSpacingBefore(-6);	
			cell.addElement(par);	
		}catch(Exception ex){}
	}

	/**
	 * Metodo para crear un contenido del documento - firma (datos
	 * generales del recibo).
	 * 
	 * @param writer     Escritor de documentos.
	 * @param tam	     Altura de la tabla PDF.
	 * @param referencia Referencia en el eje Y de las coordenadas
	 * 					 est&aacute;ndars de PDF.
	 */
	private void Firma(PdfWriter writer, float tam, float referencia) {
		// Draws nothing when the cashier has no signature URL. A null getElabora() throws here,
		// outside the try.
		if (datos.getElabora().geUrlFirma() != null 
				&& !datos.getElabora().geUrlFirma().isEmpty()){
			try {
				PdfContentByte under = writer.getDirectContentUnder();
				// The image is loaded before the state is saved, so a missing signature leaves the
				// graphics state balanced and the receipt is printed without it.
				Image img = Image.getInstance(datos.getElabora().geUrlFirma());
				under.saveState();
				// For example, with referencia 0 and a 200 pt top band, y = 792 - 0 - 200 - 60 =
				// 532, and the 165 x 55 pt image starts at x = 290.
				float y = writer.getPageSize().getHeight() - referencia - tam - 60f;
				under.addImage(img, 165f, 0f, 0f, 55f, 290, y);
				under.restoreState();
			} catch (Exception ex) {
				System.out.println(ex.toString());
			}
		}
	}
	
	/**
	 * Metodo para crear un contenido del documento - domicilio del
	 * cliente.
	 * 
	 * @param writer Escritor de documentos.
	 * @param referencia Referencia en el eje Y de las coordenadas
	 * 					 est&aacute;ndars de PDF.
	 * @param cabeza     Altura de referencia
	 */
	private void Domicilio(PdfWriter writer, float referencia, float cabeza) {
		// Writes the client address over the two blank underlined cells that Cabeza leaves. Any
		// exception, such as a null address field, is swallowed and no address is drawn.
		try {			
			PdfContentByte cb = writer.getDirectContent();
			ColumnText ct = new ColumnText(cb);
			String numInt = "";
			String numExt = "";
			String col = "";
			String cp = "";

			if (datos.getNoInt().length() > 0) {
				numInt = "Int. " + datos.getNoInt();
			}

			if (datos.getNoExt().length() > 0) {
				numExt = "Ext. " + datos.getNoExt();
			}

			if (datos.getColonia().length() > 0) {
				col = "Col. " + datos.getColonia();
			}

			if (datos.getCp().length() > 0) {
				cp = "C.P. " + datos.getCp();
			}

			// Empty parts still add their separating space. With street CALLE X, exterior 10, no
			// interior, colonia Centro, CP 00000 and municipality M, the text is CALLE X Ext. 10,
			// then two spaces, then Col. Centro C.P. 00000 M.
			String text = datos.getCalle() + " " + numExt + " " + numInt
										   + " " + col + " " + cp + " "
										   + datos.getDelMunic();
			
				
			
			ct.setText(new Phrase(text, fonts[2]));
			ct.setAlignment(Element.ALIGN_JUSTIFIED);
			// With cabeza 121 and referencia 0 the top is 792 - 121 + 50 = 721; for a second block
			// at offset 350 it is 371.
			float h = writer.getPageSize().getHeight() - cabeza + 50f - referencia;
			// The stepped left and right edges give a first line from x 138 to 462, next to the
			// Domicilio label, and from about 11 pt down a second line from x 98 to 340, left of
			// Ciudad. The column ends 26 pt below the top.
			float[][] left = {{138f, h, 138f, h - 11f, 98f, h - 11f, 98f, h - 26f}};
			float[][] right = {{462f, h, 462f, h - 12f, 340f, h - 12f, 340f, h - 26f}};
			int column = 0;
			ct.setColumns(left[column], right[column]);
			ct.setYLine(h);
			ct.setLeading(12f);
			// go() is called once with a single column pair, so text that does not fit the two
			// lines is not drawn.
			ct.go();
		} catch (Exception ex) {
		}
	}
	
	/**
	 * Demo entry point: it fills an InfoReciboVO with sample values, writes the PDF to a fixed
	 * local path and opens it with the desktop viewer through Executable.
	 */
	public static void main(String[]args){
		InfoReciboQR pdf = new InfoReciboQR();
		InfoReciboVO data = new InfoReciboVO();
		InfoReciboSecuencia infoChido = new InfoReciboSecuencia();
		data.setAnio("2012");
		data.setFolioFactura("XXXXX-XXXX");
		data.setArea("Area de Finanzas");
		EmpleadoVO emp = new EmpleadoVO();
		emp.setApellidoM("Soto");
		emp.setApellidoP("Ramirez");
		emp.setNombre("INSTITUTO POLIT\u00c9CNICO NACIONAL");
		emp.setPuesto("Contador");
		emp.setRfc("XXXX010101");
		emp.setTitulo("Sr.");		
		data.setAutoriza(emp);
		data.setCalle("CALLE EJEMPLO Ext. 10 Int. 2");
		data.setCantLetra("Mil");
		data.setCarrera("");
		data.setColonia("Col. Ejemplo");
		data.setCp("00000");		
		data.setDelMunic("Municipio Ejemplo");				
		data.setDependencia("ESIME AZCAPO");
		data.setElabora(emp);
		data.setFecha("16 de Septiembre de 2012");
		data.setIva("100");
		data.setNoRecibo("O2C01801");
		data.setNombreRazonSocial("PERSONA DE PRUEBA");
		data.setRfcBoleta("XXXX000000000");
		
		InfoReciboSecuencia renglon = new InfoReciboSecuencia();
		renglon.setId("1");
		renglon.setPrecio("100");
		renglon.setCantidad("1");
		renglon.setDenominacion("COBRO CONCEPTO");
		renglon.setImporte("100");
		
		for(int i = 0; i < 1; i++){
			data.addSecuencias(renglon);
		}
		
	
		
		data.setFechaPago("16/05/2012");
		data.setServicio("Servicio");
		data.setSubtotal("1500");
		data.setTitulo("R.F.C. XXX000000XX0 Av. Ejemplo s/n Col. Centro, C.P. 00000, Ciudad Ejemplo Tel. 0000-0000 www.recibos.example");
		data.setLugarPrint("AV. EJEMPLO NO. 100 COL. CENTRO, CIUDAD EJEMPLO   ");
		data.setTotal("10008000");
		data.setTurno("Matutino");		     
		data.setVb(emp);
		data.setObservaciones("este documento carece de validez");
		// State 3 with a payment of 500.00 makes each block show the partial payment line.
		data.setEstadoRecibo(3);
		data.setPago("500.00");
		// The seal legend is only the text encoded into the QR code of each block.
		data.setLeyendaSello("dyZXNvc3x8VE9UQUxIQUJFUj0gIDEuMTZ8fERFUEVOREVOQ0lBPUNPT1JETUVTPU1BUlpPfHxOT1BPTEldfadsfasdfasdfarhgadfbadfaQT0xfHxUSVBPPVDzbGl6YSBkZSBJbmdyZXNvc3x8VE9UQUxIQUJFUj0gIDEuMTZ8fERFUEVOREVOQ0lBPUNPT1JESU5BQ0nTTiBER==");
		data.setFechaPrint("16/05/2012 21:47:17 hrs.");
		data.setPrinter("AUXILIAR CONTABLE 1");
		
		infoChido.setId("1");
		infoChido.setDenominacion("SABRITAS SABOR CHILITO PICOSITO Y FRUTSI");
		infoChido.setCantidad("8");
		infoChido.setPrecio("50");
		infoChido.setImporte("50");
				
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream("d:\\recibo.pdf");
			System.out.println("Comenzar a crear pdf.");
			fos.write(pdf.createPdf(data).toByteArray());
			System.out.println("Creando pdf.");
			fos.close();
			System.out.println("Cerrando pdf.");
			Executable.openDocument("d:\\recibo.pdf");
			
		} catch (IOException ioex) {
			ioex.printStackTrace();
		}catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
 }
