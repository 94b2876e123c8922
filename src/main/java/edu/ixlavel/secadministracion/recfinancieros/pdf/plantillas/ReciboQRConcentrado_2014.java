/*
 * Renders a batch of financial receipts into one letter-size PDF held in memory, one receipt per
 * page. createPdf walks the enumeration from ObjetosConcentradoVO and, for each ReciboVO, first
 * adds flowing content through the Document: a header with two images, a small date and number
 * box, a framed block of labelled fields, and a fixed fifteen-row payment table with a total. It
 * then paints fixed-position items straight onto the writer's content layers: signature lines,
 * signature and seal images, a QR code, captions, the document type label and, depending on the
 * state code, a watermark. Every helper reads its fonts from the static fonts array that Fuentes
 * fills, so Fuentes must run before any of them. A main method and sample data are included for
 * producing a test file.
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
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ObjetosConcentradoVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ReciboDetalleVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ReciboVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;
import edu.ixlavel.sectecnica.utils.qrcode.BarcodeQRCode;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;

/**
 * Output comes only from createPdf. Every helper is static and shares the static font table, so an
 * instance carries no state of its own.
 */
public class ReciboQRConcentrado_2014 extends PdfPageEventHelper implements PdfBuilder {




	// Fuentes para las letras


	private static Font fonts[]=new Font[10];

	// Objeto de datos
	private static ReciboVO datos;
	
	/**
	 * Expects an ObjetosConcentradoVO; any other type fails the cast with a ClassCastException.
	 * The returned stream holds a complete PDF only because document.close() runs before the
	 * return.
	 */
	@Override
	public ByteArrayOutputStream createPdf(Object object) throws Exception 
	{
		// The lock is taken on the class rather than the instance because fonts is static. Without
		// it, two concurrent calls would rebuild and read the same array. Calls from any instance
		// therefore run one at a time.
		synchronized (ReciboQRConcentrado_2014.class) {

		ObjetosConcentradoVO vector = (ObjetosConcentradoVO) object;
		// A letter page is 612 x 792 points. The margins are 20 left, 20 right, 10 top and 10
		// bottom. Every absolute coordinate used by the helpers assumes this page size.
		Document document   = new Document(PageSize.LETTER, 20, 20, 10, 10);
		document.setMarginMirroring(true);			
		// The fonts live in a shared static array, refilled under the class lock, and every method
		// below picks them by index.
		// Call this before any drawing, and keep the indices stable when adding fonts.
		Fuentes();   //Definir Fuentes
		//Container para el documento PDF
		ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
		
		// Any exception in this block is passed on to the caller, so a failure never yields a
		// partial PDF without an error.
		try 
		{ 
			// The writer must be bound before open(). The same writer is later passed to the
			// direct-content helpers, so they draw on the page currently being filled.
			PdfWriter writer = PdfWriter.getInstance(document, baos);
			// Full compression stores the cross-reference data in compressed object streams, which
			// gives a smaller file.
			writer.setFullCompression();
			
			document.open();
			
			// Abre iterador
			Enumeration e = vector.getElemento();		
			// An empty enumeration adds nothing to the document.
			while (e.hasMoreElements())
			{				
				// Obtiene el objeto del iterador y hace el cast a ReciboVO
				ReciboVO datos = (ReciboVO) e.nextElement();
				
				//****Información acerca del PDF
				RInfoPDF(document);
				//****Modifica el titulo del reporte
				tituloR(document);
				//****Contenido de la tabla de dependencia
				Contenido(document, datos);
				//****Tabla de del detalle del recibo
				Detalles(document, datos);
				
				// Crea las lineas para la temática de las firmas
				LineasFirmas(writer);
				// Firmas, sello y codigo QR
				Firmas(writer, datos);
				//Definir sí es Original/Copia
				TipoDoc(writer, "ORIGINAL");
				//****Marca de agua cuando el recibo esta cancelado
				if (datos.getEstado()==3) {WaterMark(writer);}
				//****Marca de agua cuando el recibo no tiene validez oficial
				if (datos.getEstado()==1) {WaterMark2(writer);}
				
				// Direct-content drawing attaches to the current page, so all of it must happen
				// before this call. If the tables overflowed onto a second page, the lines,
				// signatures and watermark land on that later page.
				document.newPage();
			}
		} catch (Exception ex) {
			// The exception is rethrown unchanged. document.close() below is then skipped, and
			// baos is never returned.
			throw ex;
		}
		
		// Closing writes the last page and the trailer into baos. Before this point the bytes are
		// not a valid PDF.
		document.close();

		return baos;
		}
	}
	/**
	 * Metodo que establece informacion del pdf
	 * @param document Documento Pdf
	 */
	private static void RInfoPDF(Document document)
	{
		// This runs once per receipt, so the same metadata values are set again for each page.
		document.addTitle("RECIBO");
		document.addCreator("SECRETAR\ufffdA DE ADMINISTRACI\ufffdN");
		document.addAuthor("DIRECCI\ufffdN DE RECURSOS FINANCIEROS");
	}
	
	
	
	/**
	 * Metodo para crear objeto de codigo QR
	 * @param informacion informacion a codificar en el QR
	 * @return Image
	 */
	public static Image getQRCode(String informacion){
		// Returns null when the guard below skips encoding or when rendering the barcode image
		// throws. Firmas checks for null before drawing.
		Image i = null;
		if (informacion != ""){
			BarcodeQRCode codigoQR = new BarcodeQRCode(informacion, 1, 1, null);
			try {
				i = codigoQR.getImage();
			} catch (Exception exception) {
				// Only the stack trace is printed, so the receipt still renders, without its QR
				// code.
				exception.printStackTrace();
				return null;
			}
		}
		return i;
	}
	
	/**
	 * Metodo para agregar la imagen 1
	 * @param document Documento Pdf
	 */
	private static void imagen(Document document)
	{
		try 
		{
			// The image location comes from the Resources property url.img.escudo.sep2014. If the
			// property or the image cannot be loaded, the exception is ignored and the header is
			// drawn without it.
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.sep2014"));
			// The lower-left corner sits at x 20, y 725, near the top-left of the 792-pt page.
			// scaleToFit keeps the aspect ratio within a 175 x 100 box, so the image reaches at
			// most x 195.
			img.setAbsolutePosition(20, 725);
			img.scaleToFit(175,100);
			document.add(img);
		}catch (Exception ex) {}
	}
	/**
	 * Metodo para agregar la imagen 2
	 * @param document Documento Pdf
	 */
	private static void imagen2(Document document)
	{
		try 
		{
			// Works like imagen but reads url.img.escudo.ipn, and load failures are ignored the
			// same way.
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
			// The lower-left corner sits at x 556, y 726. A 50 x 50 box ends by x 606, inside the
			// 612-pt page width.
			img.setAbsolutePosition(556, 726);
			img.scaleToFit(50,50);
			document.add(img);
		}catch (Exception ex) {}
	}
	
	/**
	 * Metodo para crear sello
	 * @param writer Documento Pdf
	 * @param imgUrl url de la imagen
	 * @param x coordenada en x
	 * @param y coordenada en y
	 */
	private static void imagenSello(PdfWriter writer, String imgUrl, int x, int y) {
		try {
			// Drawing goes on the under-content layer, so the text and lines painted on the page
			// stay visible over the seal.
			PdfContentByte cb = writer.getDirectContentUnder();
			PdfGState gstate = new PdfGState();
			gstate.setFillOpacity(1.0f);
			gstate.setStrokeOpacity(1.0f);
			Image image = Image.getInstance(imgUrl);
			cb.saveState();
			cb.setGState(gstate);
			// These matrix values stretch the image to 80 pt wide by 100 pt tall, with its
			// lower-left corner at (x, y), whatever its native size.
			cb.addImage(image, 80, 0, 0, 100, x, y);
			cb.restoreState();
		} catch (Exception e) {
			// A failure only prints, and the page is finished without the seal.
			e.printStackTrace();
			System.out.println("S"+e.toString()+"S");
		}
	}

	/**
	 * Metodo para crear firma
	 * @param writer Documento Pdf
	 * @param imgUrl url de la imagen
	 * @param x coordenada en x
	 * @param y coordenada en y
	 */
	private static void imagenFirma(PdfWriter writer, String imgUrl, int x, int y) {
		try {
			// This uses the under-content layer like imagenSello, so the captions and signature
			// lines drawn by Firmas and LineasFirmas sit on top.
			PdfContentByte cb = writer.getDirectContentUnder();
			PdfGState gstate = new PdfGState();
			gstate.setFillOpacity(1.0f);
			gstate.setStrokeOpacity(1.0f);
			Image image = Image.getInstance(imgUrl);
			cb.saveState();
			cb.setGState(gstate);
			// Signatures are stretched to 120 x 80 pt, wider than tall, unlike the 80 x 100 seal.
			cb.addImage(image, 120, 0, 0, 80, x, y);
			cb.restoreState();
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("S"+e.toString()+"S");
		}
	}
	
	/**
	 * Fills all ten slots of fonts on every call. The slots are referenced by number throughout,
	 * for example 0 for 8-pt body text, 2 for 8-pt bold labels and 9 for the 3.5-pt digital
	 * string. Every font passes the same family code 8; only size and style vary.
	 */
	private static void Fuentes() {
		
		// Normal 8
		fonts[0]= new Font(8,8);
		// Negrita 9
		fonts[1]= new Font(8,9,Font.BOLD);
		// Negrita 8
		fonts[2]= new Font(8,8,Font.BOLD);
		// Normal 6
		fonts[3]= new Font(8,6);
		// Negrita 10
		fonts[4]= new Font(8,10,Font.BOLD);
		
		// Normal 5
		fonts[5]= new Font(8,5);
		// Negrita 12
		fonts[6]= new Font(8,12,Font.BOLD);
		// Normal 7
		fonts[7]= new Font(8,7);
		// Negrita 7
		fonts[8]= new Font(8,7,Font.BOLD);
		// Normal 3.5
		fonts[9]= new Font(8,3.5f);
		
	}
	
	/**
	 * Both images use absolute positions. Their order relative to the three centered paragraphs
	 * therefore changes nothing about where they appear.
	 */
	private static void tituloR(Document document){
		// se agrega la imagen a la izquierda		
		imagen(document);
		String strTitulo;
		
		// Se agrega el titulo en la parte central
		try {
			// The centered lines are padded with leading spaces, which shifts the visible words
			// right of the left crest that ends near x 195.
			strTitulo = "                                                          INSTITUTO POLIT\ufffdCNICO NACIONAL";
			Paragraph titulo = new Paragraph(strTitulo, fonts[1]);
			titulo.setAlignment(Element.ALIGN_CENTER);		
			document.add(titulo);
			
			strTitulo = 
					"                                                                SECRETAR\ufffdA DE ADMINISTRACI\ufffdN\n"+
					"                                                                 DIRECCI\ufffdN DE RECURSOS FINANCIEROS";
			titulo = new Paragraph(strTitulo, fonts[2]);
			titulo.setAlignment(Element.ALIGN_CENTER);		
			document.add(titulo);
			
			// The address line uses the 6-pt font and gets 5 pt of space above it.
			strTitulo = "                                                                                       Calle Ejemplo S/N Col. Centro, C.P.00000, Ciudad Ejemplo";			
			titulo = new Paragraph(strTitulo, fonts[3]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			titulo.setSpacingBefore(5);
			document.add(titulo);
			
		}catch (Exception e) {}
		
		// se agrega la imagen a la derecha
		imagen2(document);
		
	}
	
	
	/**
	 * Builds two tables: a small right-aligned box with the date, receipt number and year, then a
	 * framed block of labelled rows. Any exception inside is caught and ignored, so a failure
	 * leaves the rest of the block off the page while the receipt continues.
	 */
	private static void Contenido(Document document,ReciboVO datos){
		
		try {
			
			// La información del recibo
			PdfPTable table 			= new PdfPTable(2);
			PdfPCell cell;
			
			float[]    widths  		= new float[] { 1, 1 };
			// bG[0] is a 0.01-pt hairline used to underline field values. bG[1] is the 1.2-pt
			// width used for boxes and the outer frame.
			float[]    bG  		= new float[] { 0.01f, 1.2f };
			float   grayColor		= 0.90f;
			
			// Se agregan a la tabla
			table.setWidths(widths);
			table.setSpacingBefore(15);		
			// The box takes 35% of the 572-pt usable width (612 minus two 20-pt margins), about
			// 200 pt, pushed to the right edge.
			table.setWidthPercentage(35);
			table.setHorizontalAlignment(Element.ALIGN_RIGHT);			
			
			// Primera linea
			cell = new PdfPCell(new Paragraph("FECHA",fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);  
			cell.setPaddingTop(2);
			cell.setColspan(2);
			cell.setPaddingBottom(4);
			cell.setBorderWidth(bG[1]);
			cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell);
			
			// The date cell spans both columns, so it fills a row by itself under the FECHA
			// heading.
			cell = new PdfPCell(new Paragraph(datos.getFecha(),fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER); 
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setColspan(2);
			cell.setBorderWidth(bG[1]);
			
			table.addCell(cell);
			cell.setColspan(1);
			
			//Segunda linea
			cell = new PdfPCell(new Paragraph("RECIBO No.",fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);  
			cell.setPaddingTop(2);
			cell.setPaddingBottom(4);
			cell.setBorderWidth(bG[1]);
			cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("A\ufffdO",fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);  
			cell.setPaddingTop(2);
			cell.setPaddingBottom(4);
			cell.setColspan(2);
			cell.setBorderWidth(bG[1]);
			cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell);
			
			//Tercera linea
			cell = new PdfPCell(new Paragraph(datos.getNumrec(),fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER); 
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBorderWidth(bG[1]);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(datos.getAnio(),fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);  
			cell.setPaddingTop(2);
			cell.setPaddingBottom(4);
			cell.setBorderWidth(bG[1]);
			table.addCell(cell);
			
			// Se agrega al documento	
			document.add(table);
			
			// Tabla contenedora de los datos complementarios
			PdfPTable table2		= new PdfPTable(1);
			// This outer table is one column at full width. Its single cell later frames the
			// seven-column field table.
			table2.setWidthPercentage(100);
			table2.setSpacingBefore(20);
			
			// Se crea un objeto tabla para almacenar las celdas (datos complementarios)	
			table = new PdfPTable(7);
			
			// The column weights total 7.2. The label column gets 1.5, about 21%, and a 0.1 spacer
			// follows. Each value spans the remaining five columns, 3 + 0.1 + 1.2 + 0.1 + 1.2 =
			// 5.6, about 78%.
			float[]    widths3  	= new float[] { 1.5f, .1f, 3, .1f,1.2f,0.1f,1.2f };
			
			// Se agregan a la tabla
			table.setWidths(widths3);
			table.setHorizontalAlignment(Element.ALIGN_CENTER);
			
			// Se agrega una linea en blanco (separador)
			String str = 
				"\n";
			Paragraph texto = new Paragraph(str,fonts[3]);
			// This reuses the year cell object from the box as the first row of the field table,
			// without borders and spanning all seven columns. addCell stored a copy, so these
			// changes do not alter the year cell already in the box.
			cell.setBorder(0);
			cell.setColspan(7);
			cell.addElement(texto);
			table.addCell(cell);
			
			// Primera linea		
			// Tiulo añadido a la izquierda
			PdfPTable tableC = new PdfPTable(1);
			cell = new PdfPCell(new Paragraph("DEPENDENCIA:", fonts[0]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT); 
			cell.setBackgroundColor(new GrayColor(grayColor));
			tableC.addCell(cell);
			cell = new PdfPCell(); 
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT); 
			cell.setBorder(Rectangle.NO_BORDER);
			tableC.addCell(cell);
			cell = new PdfPCell(tableC); 
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
			
			// Columna separadora
			cell = new PdfPCell(new Paragraph("" ,fonts[0]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT); 
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
			
			// Se agrega la linea que quedara subrayada (hasta la 7ma columna)
			cell = new PdfPCell(new Paragraph(datos.getDep(), fonts[0]));
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
			cell.setColspan(5);
			cell.setBorder(Rectangle.NO_BORDER);
			cell.setBorderWidthBottom(bG[0]);
			table.addCell(cell);
			
			// Segunda linea
			str = 
					"\n";
			
			// The blank row spans all seven columns and separates one field from the next.
			cell = new PdfPCell(new Paragraph(str,fonts[2]));
			cell.setColspan(7);
			cell.setBorder(Rectangle.NO_BORDER);	
			table.addCell(cell);
			
			//Tercera linea
			if(!"".equals(datos.getRecibi()))	{
				// Título
				tableC = new PdfPTable(1);
				// The RECIBÍ DE row and its blank separator are added only when getRecibi() is not
				// the empty string. A null value still gets the row, because "".equals(null) is
				// false.
				cell = new PdfPCell(new Paragraph("RECIB\ufffd DE:", fonts[0]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT); 
				cell.setBackgroundColor(new GrayColor(grayColor));
				tableC.addCell(cell);
				cell = new PdfPCell(); 
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT); 
				cell.setBorder(Rectangle.NO_BORDER);
				tableC.addCell(cell);
				cell = new PdfPCell(tableC); 
				cell.setBorder(Rectangle.NO_BORDER);
				table.addCell(cell);
			
				// Columna separadora
				cell = new PdfPCell(new Paragraph("" ,fonts[0]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT); 
				cell.setBorder(Rectangle.NO_BORDER);
				table.addCell(cell);
				
				// Se agrega la Responsable
				cell = new PdfPCell(new Paragraph(datos.getRecibi(), fonts[0]));
				cell.setHorizontalAlignment(Element.ALIGN_LEFT);
				cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
				cell.setColspan(5);
				cell.setBorder(Rectangle.NO_BORDER);
				cell.setBorderWidthBottom(bG[0]);
				table.addCell(cell);
				
				// Cuarta Linea
				str = 
					"\n";
				
				cell = new PdfPCell(new Paragraph(str,fonts[2]));
				cell.setColspan(7);
				cell.setBorder(Rectangle.NO_BORDER);	
				table.addCell(cell);
			}
			// Quinta linea	    
			// Título
			tableC = new PdfPTable(1);
			cell = new PdfPCell(new Paragraph("EL IMPORTE DE:", fonts[0]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT); 
			cell.setBackgroundColor(new GrayColor(grayColor));
			tableC.addCell(cell);
			cell = new PdfPCell(); 
			cell.setBorder(0);
			tableC.addCell(cell);
			cell = new PdfPCell(tableC); 
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
					
			// Columna separadora
			cell = new PdfPCell(new Paragraph("" ,fonts[0]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
			
			// EL IMPORTE 
			cell = new PdfPCell(new Paragraph(datos.getImporte() +  " (" + datos.getImporteLetra() + ")", fonts[0]));
			// The amount cell shows the figure followed by its words in parentheses. For the
			// second sample receipt it reads "$450,000.00 (CUATROCIENTOS CINCUENTA MIL PESOS
			// 00/100 M.N.)".
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
			cell.setColspan(5);
			cell.setBorder(Rectangle.NO_BORDER);
			cell.setBorderWidthBottom(bG[0]);
			table.addCell(cell);
			
			// Sexta linea
			str = 
					"\n";
			
			cell = new PdfPCell(new Paragraph(str, fonts[2]));
			cell.setColspan(7);
			cell.setBorder(Rectangle.NO_BORDER);	
			table.addCell(cell);
			
			// Séptima linea
			// Título
			tableC = new PdfPTable(1);
			cell = new PdfPCell(new Paragraph("POR CONCEPTO DE:", fonts[0]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT); 
			cell.setBackgroundColor(new GrayColor(grayColor));
			tableC.addCell(cell);
			
			// The newline cell under POR CONCEPTO DE gives this label a taller stack than the
			// single-line labels.
			cell = new PdfPCell(new Paragraph("\n", fonts[0])); 
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT); 
			cell.setBorder(Rectangle.NO_BORDER);
			tableC.addCell(cell);
			
			cell = new PdfPCell(tableC); 
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("", fonts[0]));
			cell.setBorder(Rectangle.NO_BORDER);	
			table.addCell(cell);
					
			// Unlike the other values, the concept keeps the default cell box instead of a bottom
			// hairline, so its text sits inside a bordered area.
			cell = new PdfPCell(new Paragraph(datos.getConcepto(), fonts[0]));
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);	
			cell.setColspan(5);
			table.addCell(cell);
			
			// Octava Linea
			str = 
					"\n";
			
			cell = new PdfPCell(new Paragraph(str,fonts[2]));
			cell.setColspan(14);
			cell.setBorder(Rectangle.NO_BORDER);	
			table.addCell(cell);
			
			// Novena linea
			// Documento Referencia
			// Título
			tableC = new PdfPTable(1);
			cell = new PdfPCell(new Paragraph("REINTEGRO:", fonts[0]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT); 
			cell.setBackgroundColor(new GrayColor(grayColor));
			tableC.addCell(cell);
			cell = new PdfPCell(); 
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT); 
			cell.setBorder(Rectangle.NO_BORDER);
			tableC.addCell(cell);
			cell = new PdfPCell(tableC); 
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("" ,fonts[0]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT); 
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
			
			// Se agrega la linea que quedara subrayada (hasta la 7ma columna)
			cell = new PdfPCell(new Paragraph(datos.getDocumento(), fonts[0]));
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
			cell.setColspan(5);
			cell.setBorder(Rectangle.NO_BORDER);
			cell.setBorderWidthBottom(bG[0]);
			table.addCell(cell);
			
			// Décima linea
			str = 
					"\n";
			
			cell = new PdfPCell(new Paragraph(str,fonts[2]));
			cell.setColspan(7);
			cell.setBorder(Rectangle.NO_BORDER);	
			table.addCell(cell);
			
			
			//  Se crea la celda que contiene la tabla de datos
			PdfPCell c2 = new PdfPCell(table);
			c2.setBorderWidth(bG[1]);
			c2.setPadding(7);
			// Se agrega como contenido a la nueva tabla
			table2.addCell(c2);
			
			// Se agrega la linea en blanco
			table2.addCell(cell);
			
			// Se agrega al contenido final
			document.add(table2);
			
		}catch (Exception ex) {}
		
	}
	
	/**
	 * Metodo para la tabla de detalles de forma de pago
	 * @param document Documento Pdf
	 * @param datosGral informacion a usar
	 */
	private static void Detalles(Document document,ReciboVO datosGral){
		
		// The TOTAL cell prints this receipt-level importe as given. The detail amounts are not
		// added up here.
		String total = datosGral.getImporte();
		Collection col = datosGral.getDetalles();
		
		// Failures here are wrapped in ExceptionConverter, an unchecked exception. They reach
		// createPdf and stop the whole document.
		try {
			// Constantes que indica las columnas 
			String columnas[] = new String[] { "MOTIVO", "BANCO", "CUENTA INSTITUCIONAL", "CUENTA", "FORMA DE PAGO", "FECHA", "REFERENCIA","IMPORTE" };
			PdfPTable table = new PdfPTable(columnas.length);
			PdfPCell cell;
			
			float grayColor			= 0.90f;
			float[]    bG  			= new float[] { 0.50f, 1.2f };
			// The weights total 3.8. MOTIVO gets 0.7/3.8, about 18% of the full width, and FECHA,
			// the narrowest, gets 0.3/3.8, about 8%.
			float[]    widths  	= new float[] { 0.7f, .6f, 0.5f, .4f,0.5f,0.3f,0.35f,0.45f };
			// grueso keeps the bottom border of the detail cells at 0, so each row is separated
			// only by its own 0.5-pt top line.
			float grueso 			= 0F;

			

			// Se agregan a la tabla
			table.setWidthPercentage(100);
			table.setHorizontalAlignment(Element.ALIGN_RIGHT);
			table.setWidths(widths);
			
			// Titulos
			for (int i=0; i< columnas.length; i++) 
			{ 
				// Each header cell draws its left, top and bottom at 1.2 pt. Only the last cell
				// also draws a right edge, so the vertical lines between neighbours are not
				// doubled.
				cell = new PdfPCell(new Paragraph(columnas[i],fonts[8]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBorderWidth(bG[1]);
				cell.setBackgroundColor(new GrayColor(grayColor));
				cell.setPaddingTop(3);
				cell.setPaddingBottom(5);
				cell.setBorderWidthTop(bG[1]);
				cell.setBorderWidthBottom(bG[1]);
				cell.setBorderWidthLeft(bG[1]);
				if(i==columnas.length-1)
				{	
					cell.setBorderWidthRight(bG[1]);					
				}
				else
				{
					cell.setBorderWidthRight(0);					
				}
				// Se agrega al documento	
				table.addCell(cell);
				
			
			}
			// With an empty collection all 15 rows are blank, and with more than 15 details only
			// the first 15 are printed. A null collection throws here and is wrapped like any
			// other failure.
			Iterator it=col.iterator();			
			// Detalles: siempre 15 filas, vacias si no hay mas detalles
			for (int i = 0; i < 15; i++) {
				// Para cada columna
				String motivoDet="\n",banco="\n",cuenta="\n",cuentaInst="\n",formaPago="\n",fecha="\n",referencia="\n",importe="\n";
				// Blank slots keep "\n", so empty rows keep the height of one text line instead of
				// collapsing.
				if(it.hasNext()){
					
					// AQUI VA EL OBJETO CONTENIDO EN EL ITERATOR
					ReciboDetalleVO recdet = (ReciboDetalleVO) it.next();				
					motivoDet   		= recdet.getMotivoDet();
					banco       		= recdet.getBanco();
					cuenta      		= recdet.getCuenta();
					formaPago   		= recdet.getPago();
					fecha       		= recdet.getFecha();
					referencia  		= recdet.getReferencia();
					importe     		= recdet.getImporte();
					cuentaInst			= recdet.getCuentaInst();
				}				
				// The first column's 1.2-pt left border and the last column's 1.2-pt right border
				// form the table's outer frame. The inner verticals use 0.5 pt.
				cell = new PdfPCell(new Paragraph(motivoDet,fonts[7]));
				cell.setHorizontalAlignment(Element.ALIGN_LEFT);
				cell.setPaddingTop(3);
				cell.setPaddingBottom(5);
				cell.setPaddingLeft(10);
				cell.setBorderWidthTop(bG[0]);
				cell.setBorderWidthRight(0);
				cell.setBorderWidthBottom(grueso);
				cell.setBorderWidthLeft(bG[1]);
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph(banco,fonts[7]));
				cell.setHorizontalAlignment(Element.ALIGN_LEFT);
				cell.setPaddingTop(3);
				cell.setPaddingBottom(5);
				cell.setBorderWidthTop(bG[0]);
				cell.setBorderWidthRight(0);
				cell.setBorderWidthBottom(grueso);
				cell.setBorderWidthLeft(bG[0]);
				table.addCell(cell);
							
				cell = new PdfPCell(new Paragraph(cuentaInst,fonts[0]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setPaddingTop(3);
				cell.setPaddingBottom(5);
				cell.setBorderWidthTop(bG[0]);
				cell.setBorderWidthRight(0);
				cell.setBorderWidthBottom(grueso);
				cell.setBorderWidthLeft(bG[0]);
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph(cuenta,fonts[0]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setPaddingTop(3);
				cell.setPaddingBottom(5);
				cell.setBorderWidthTop(bG[0]);
				cell.setBorderWidthRight(0);
				cell.setBorderWidthBottom(grueso);
				cell.setBorderWidthLeft(bG[0]);
				table.addCell(cell);			
				
							
				cell = new PdfPCell(new Paragraph(formaPago,fonts[0]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setPaddingTop(3);
				cell.setPaddingBottom(5);
				cell.setBorderWidthTop(bG[0]);
				cell.setBorderWidthRight(0);
				cell.setBorderWidthBottom(grueso);
				cell.setBorderWidthLeft(bG[0]);
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph(fecha,fonts[0]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setPaddingTop(3);
				cell.setPaddingBottom(5);
				cell.setBorderWidthTop(bG[0]);
				cell.setBorderWidthRight(0);
				cell.setBorderWidthBottom(grueso);
				cell.setBorderWidthLeft(bG[0]);
				table.addCell(cell);			
							
				cell = new PdfPCell(new Paragraph(referencia, fonts[0]));
				cell.setHorizontalAlignment(Element.ALIGN_LEFT);
				cell.setPaddingTop(3);
				cell.setPaddingBottom(5);
				cell.setPaddingLeft(10);
				cell.setBorderWidthTop(bG[0]);
				cell.setBorderWidthRight(0);
				cell.setBorderWidthBottom(grueso);
				cell.setBorderWidthLeft(bG[0]);
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph(importe, fonts[0]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell.setPaddingTop(3);
				cell.setPaddingBottom(5);
				cell.setPaddingLeft(10);
				cell.setBorderWidthTop(bG[0]);
				cell.setBorderWidthRight(bG[1]);
				cell.setBorderWidthBottom(grueso);				
				table.addCell(cell);
		
			}
			
			// Total
			for(int i = 0; i < columnas.length-2; i++){
				// The totals row starts with six borderless cells (8 columns minus 2), each with a
				// heavy top line. With TOTAL and the amount, the row holds exactly eight cells.
				cell = new PdfPCell(new Paragraph(" ", fonts[0]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setPaddingTop(3);			
				// The bottom padding is columnas.length - 1, which is 7 pt.
				cell.setPaddingBottom(columnas.length-1);
				cell.setBorderWidth(0);
				cell.setBorderWidthTop(bG[1]);				
				table.addCell(cell);
			}
				
			
			// Etiqueta del total
			cell = new PdfPCell(new Paragraph("TOTAL", fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);  
			cell.setPaddingTop(3);			
			cell.setPaddingBottom(columnas.length-1);
			cell.setBorderWidth(bG[1]);
			cell.setBorderWidthTop(bG[1]);
			cell.setBorderWidthBottom(bG[1]);
			cell.setBorderWidthLeft(bG[1]);
			cell.setBorderWidthRight(bG[1]);
			table.addCell(cell);
			
			
			// Importe total
			cell = new PdfPCell(new Paragraph(total, fonts[2])); 
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT); 
			cell.setPaddingTop(3);
			cell.setPaddingRight(10);			
			cell.setPaddingBottom(columnas.length-1);
			cell.setBorderWidth(bG[1]);
			cell.setBorderWidthTop(bG[1]);
			cell.setBorderWidthBottom(bG[1]);
			cell.setBorderWidthLeft(0);
			cell.setBorderWidthRight(bG[1]);
			table.addCell(cell);
			
			
						
			// Se agrega  al documento	
			document.add(table);
			
			
		}catch (Exception ex) {throw new ExceptionConverter(ex);}
	}
	
	 /**
	  * Metodo para agregar las líneas de firma
	  * @param writer
	  */
	private static void LineasFirmas(PdfWriter writer) {
		// Draws on the over-content layer of the current page, so it must be called before
		// createPdf moves to a new page.
		PdfContentByte cb = writer.getDirectContent();
		 
		// All four segments form one path painted by a single 0.5-pt stroke. Two signature lines
		// sit at y 68, the supervisor line runs at y 31 from x 125 to 585, and a header rule at y
		// 738 spans x 210 to 545.
		cb.setLineWidth(0.5f);
		
		//Recibio
		cb.moveTo(150, 68);
		cb.lineTo(250, 68);
		 
		//Reviso
		cb.moveTo(390, 68);
		cb.lineTo(490, 68);
		 
		//Supervisor
		cb.moveTo(125, 31);
		cb.lineTo(585, 31);
		
		//Encabezado
		cb.moveTo(210, 738);
		cb.lineTo(545, 738);
		 
		cb.stroke();
		cb.closePathStroke();
		cb.closePath();
	}
	 
	/**
	 * Metodo para agregar contenido en la firma
	 * @param writer
	 * @param datos informacion a usar
	 */
	private static void Firmas(PdfWriter writer, ReciboVO datos) {
		// Captions are drawn on the over-content layer at fixed coordinates in the bottom 160 pt
		// of the page.
		PdfContentByte cb = writer.getDirectContent();
		
		// Any exception is ignored, so a failing step leaves every caption after it off the page.
		try {
			PdfGState gstate = new PdfGState();
			gstate.setFillOpacity(1.0f);
			gstate.setStrokeOpacity(1.0f);
			
			//Agregar Codigo QR
			Image imgQR = getQRCode(datos.getLeyendaSello());	
			// The QR code is skipped when getQRCode returns null. Otherwise it is stretched to 100
			// x 100 pt at (20, 20), in the bottom-left corner.
			if (imgQR != null) {
			imgQR.setGrayFill(0.90f);
			imgQR.setAlignment(Image.TEXTWRAP);
			cb.saveState();
			cb.setGState(gstate);
			cb.addImage(imgQR, 100, 0, 0, 100, 20,20);
			cb.restoreState();
			}
			
			
			// One ColumnText is reused for every caption. Each setSimpleColumn call gives it a
			// phrase and a rectangle, and go() lays them out.
			ColumnText ct = new ColumnText(cb);
			String firma="";
			

			//Recibio de Conforme
			firma=datos.getUrlFirmaRecibio();
			// A signature image is drawn only for a path longer than one character. An empty
			// or null string skips it.
			if(firma != null && firma.length()>1){
					imagenFirma(writer,firma,140,60);
			}
			// The RECIBIÓ column runs from x 100 to the page center at 306 and from y 40 to 160.
			// The leading newlines push the caption down from the column top. The addText phrase
			// places the name and NOMBRE Y FIRMA below it.
			ct.setSimpleColumn(new Phrase("\n\nRECIBI\ufffd\n",fonts[2]), 100, 40, PageSize.LETTER.getWidth() / 2, 160, 10,Element.ALIGN_CENTER);
			ct.addText(new Phrase("\n\n\n\n\n"+ datos.getNombreRecibio() + "\nNOMBRE Y FIRMA\n",fonts[0]));									
			ct.go();
			
			//Reviso
			firma=datos.getUrlFirmaReviso();
			if(firma != null && firma.length()>1){
					imagenFirma(writer,firma,380,60);				
			}
			// This mirrors the receiving column on the right half, from x 316 (306 + 10) to 572
			// (612 - 40).
			ct.setSimpleColumn(new Phrase("\n\n REVIS\ufffd\n",fonts[2]), PageSize.LETTER.getWidth() / 2 + 10, 40, PageSize.LETTER.getWidth() - 40, 160, 10,Element.ALIGN_CENTER);
			ct.addText(new Phrase("\n\n\n\n\n"+datos.getNombreReviso()+"\nNOMBRE Y FIRMA",fonts[0]));									
			ct.go();
			
			//Sello
			firma=datos.getRutaSello();
				// The seal follows the same presence rule as the signatures and is placed at (288,
				// 98), between the two signature columns.
				if(firma != null && firma.length()>1){
										
					imagenSello(writer,firma,288,98);
				}
			// The SELLO caption column spans x 296 to 356 and y 80 to 120, so it is centered over
			// the seal.
			ct.setSimpleColumn(new Phrase("\n\nSELLO\n",fonts[2]), PageSize.LETTER.getWidth() / 2 - 10, 80, PageSize.LETTER.getWidth() / 2+50, 120, 10,Element.ALIGN_CENTER);									
			ct.go();
			
			//Supervisor
			ct.setSimpleColumn(new Phrase("SUPERVISOR: " + datos.getNombreSupervisor(),fonts[0]), 125, 32, 350, 36, 10,Element.ALIGN_LEFT);									
			ct.go();									
			
			//Nota
			String pie = "\nNOTA: ESTE RECIBO NO SER\ufffd V\ufffdLIDO SI NO CUENTA CON EL SELLO DE LA DIVISI\ufffdN Y FIRMA DE QUIEN RECIBE, SI PRESENTA TACHADURAS O ENMENDADURAS";
			// The note column starts at x 125 and runs to the full page width of 612.
			ct.setSimpleColumn(new Phrase(pie,fonts[5]), 125, 45, PageSize.LETTER.getWidth(), 20, 10,Element.ALIGN_LEFT);									
			ct.go();
			
						
			//Cadena
			ct.setSimpleColumn(new Phrase("CADENA DIGITAL: ",fonts[9]), 25, 5, 59, 23, 5,Element.ALIGN_LEFT);									
			// The CADENA DIGITAL label uses the 3.5-pt font with 5-pt leading in a narrow x 25 to
			// 59 column.
			ct.go();
		
			
			String cd=datos.getCadOriginal();
			
			// The digital string continues from x 59 to 585 in the same y 5 to 23 band, directly
			// after its label.
			ct.setSimpleColumn(new Phrase(cd,fonts[9]), 59, 5, 585, 23, 5,Element.ALIGN_LEFT);									
			ct.go();
			
			
			//Fecha de impresion
			String fi ="Fecha de Impresion: "+ datos.getFechaImpr();
			// The print date is centered in a box at x 480 to 585 and y 33 to 43, in the small
			// 5-pt font.
			ct.setSimpleColumn(new Phrase(fi,fonts[5]), 480, 33, 585, 43, 10,Element.ALIGN_CENTER);									
			ct.go();
			
			cb.closePath();
			
		}catch (Exception ex) {} 
	}
	
	/**
	 * Writes the given label in 12-pt bold, centered in a box at x 480 to 585 and y 40 to 50 near
	 * the bottom-right. createPdf passes "ORIGINAL".
	 */
	private static void TipoDoc(PdfWriter writer,String nombreDoc) {
		PdfContentByte cb = writer.getDirectContent();
		
		try {
			ColumnText ct = new ColumnText(cb);
			ct.setSimpleColumn(new Phrase(nombreDoc,fonts[6]), 480, 40, 585, 50, 10,Element.ALIGN_CENTER);
			ct.go();
			cb.closePath();
			
		}catch (Exception ex) {}
	}
	
	 /**
	  * Paints CANCELADO in 80-pt gray Helvetica at 30% opacity on the under-content layer. The
	  * text is centered at (356, 396), 50 pt right of the page center, and rotated 45 degrees, so
	  * it lies behind the receipt content.
	  */
	 private static void WaterMark(PdfWriter writer) {
			 
		 Color color=Color.GRAY;	 
		 BaseFont helv;
		 try {
			 // A font creation failure becomes an unchecked ExceptionConverter, which propagates
			 // out of createPdf.
			 helv = BaseFont.createFont(BaseFont.HELVETICA,BaseFont.CP1252, false);
		 } catch (Exception e) {
			 throw new ExceptionConverter(e);
		 }
	    
	 PdfGState gstate = new PdfGState();
	 gstate.setFillOpacity(0.3f);
	 gstate.setStrokeOpacity(0.3f);
	 PdfContentByte contentunder = writer.getDirectContentUnder();
	 // saveState and restoreState confine the transparency and gray fill to this text. Later
	 // drawing on the same layer is unaffected.
	 contentunder.saveState();
	 contentunder.setGState(gstate);
	 contentunder.setColorFill(color);
	 contentunder.beginText();
	 contentunder.setFontAndSize(helv, 80);

	 contentunder.showTextAligned(Element.ALIGN_CENTER, "CANCELADO ",	 		 
			 PageSize.LETTER.getWidth() / 2 + 50,
			 PageSize.LETTER.getHeight() / 2, 45);

	// Fin de la linea
	 contentunder.endText();
	 contentunder.restoreState();
	 }
	 
	 /**
	  * Uses the same position, rotation, color and opacity as WaterMark, but draws the
	  * no-official-validity text at 50 pt instead of 80.
	  */
	 private static void WaterMark2(PdfWriter writer) {
			 
		 Color color=Color.GRAY;	 
		 BaseFont helv;

			 try {
				 helv = BaseFont.createFont(BaseFont.HELVETICA,
							BaseFont.CP1252, false);
			 } catch (Exception e) {
				 throw new ExceptionConverter(e);
			 }
		    
			 PdfGState gstate = new PdfGState();
			 gstate.setFillOpacity(0.3f);
			 gstate.setStrokeOpacity(0.3f);
			 PdfContentByte contentunder = writer.getDirectContentUnder();
			 contentunder.saveState();
			 contentunder.setGState(gstate);
			 contentunder.setColorFill(color);
			 contentunder.beginText();
			 contentunder.setFontAndSize(helv, 50);
			 contentunder.showTextAligned(Element.ALIGN_CENTER, "RECIBO SIN VALIDEZ OFICIAL ",		 		
					 PageSize.LETTER.getWidth() / 2 + 50,
					 PageSize.LETTER.getHeight() / 2, 45);
			// Fin de la linea
			 contentunder.endText();
			 contentunder.restoreState();
	 }
	 
	 /**
	  * Punto entrada para probar la generacion del pdf usando esta clase
	  * @param args
	  */
	public static void main(String[] args) {
			
		
		// Builds the sample batch from getVO, renders it, and writes the whole buffer in one
		// write. Errors only print their stack traces.
		FileOutputStream fos=null;
		try {
			fos = new FileOutputStream("D:\\pdfs\\ReciboQRConcentrado_2014.pdf");
		
			ReciboQRConcentrado_2014 cc=new ReciboQRConcentrado_2014();	
			fos.write(cc.createPdf(getVO()).toByteArray());
			fos.close();
		
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
		} catch(Exception e){
			e.printStackTrace();
		}		
		
	}
	
	/**
	 * metodo para generar datos de prueba
	 * @return vector recibos
	 */
	public static ObjetosConcentradoVO getVO(){		
		
		// The batch holds three receipts: this one, then the second object added twice. The test
		// PDF therefore has three pages, and the last two are identical.
		ReciboVO rvo=new ReciboVO();
		rvo.setAnio("2012");
		rvo.setConcepto("INTERESES CORRESPONDIENTES AL MES DE MARZO DEL 2012");
		rvo.setDocumento("documento");
		rvo.setImporte("$1,500,000.00");
		rvo.setImporteLetra("UN MILLON QUINIENTOS MIL PESOS 00/100 M.N.");
		rvo.setMotivo("motivo");
		// State 2 matches neither watermark case (3 or 1), so these sample pages carry no
		// watermark.
		rvo.setEstado(2);
		rvo.setDep("CENTRO DE INVESTIGACION EN COMPUTACION");		
		rvo.setNumrec("01606");
		rvo.setRecibi("P0L000 - CENTRO DE INVESTIGACION EN COMPUTACION");
		rvo.setFecha("31/12/2011");
		rvo.setNombreSupervisor("PEDRO GOMEZ LARA");
		rvo.setNombreRecibio("LAURA ROJAS DIAZ");
		rvo.setFechaImpr("26-04-2012");
		rvo.setLeyendaSello("CONCEPTO=Reintegro OP||NUMREIN=K000003||"
				+ "ANIOH=2011||FECHAIMPR=26/04/2012||FECHA=25/04/2012||"
				+ "DEPENDENCIA=ESCUELA SUPERIOR DE C\ufffdMPUTO||"
				+ "US_RECIBIO=Mario Vega Soto||IMPORTE=1000||"
				+ "US_REVISO=Sin valor||NUMREC=04411||cadenaDigital=Q09OQ0VQVE"
				+ "89UmVpbnRlZ3JvIE9QfHxOVU1SRUlOPUswMDAwMDN8fEFOSU9IPTIwMTF8fE"
				+ "ZFQ0hBSU1QUj0yNi8wNC8yMDEyfHxGRUNIQT0yNS8wNC8yMDEyfHxERVBFTkRFT"
				+ "kNJQT1FU0NVRUxBIFNVUEVSSU9SIERFIEPTTVBVVE98fFVTX1JFQ0lCSU89Q2FybG"
				+ "9zIFJlc2VuZGl6IENydXp8fElNUE9SVEU9MTAwMHx8VVNfUkVWSVNPPVNpbiB2YWx"
				+ "vcnx8TlVNUkVDPTA0NDEx");
		rvo.setCadOriginal("Q09OQ0VQVE89UmVpbnRlZ3JvIE9QfHxOVU1SRUlOPUswM"
				+ "DAwMDN8fEFOSU9IPTIwMTF8fEZFQ0hBSU1QUj0yNi8wNC8yMDEyfHxGRUNIQT0yNS"
				+ "8wNC8yMDEyfHxERVBFTkRFTkNJQT1FU0NVRUxBIFNVUEVSSU9SIERFIEPTTVBVVE9"
				+ "8fFVTX1JFQ0lCSU89Q2FybG9zIFJlc2VuZGl6IENydXp8fElNUE9SVEU9MTAwMHx8"
				+ "VVNfUkVWSVNPPVNpbiB2YWxvcnx8TlVNUkVDPTA0NDExMDEyfHxGRUNIQT0yNS8wN"
				+ "C8yMDEyfHxERVBFTkRFTkNJQT1FU0NVRUxBIFNVUEVSSU9SIERFIEPTTVBVVE98fF"
				+ "VTX1JFQ0lCSU89Q2FybG9zIFJlc2VuZGl6IENydXp8fElNUE9SVEU9MTAwMHx8VVN"
				+ "fUkVWSVNPPVNpbiB2YWxvcnx8TlVNUkVDPTA0NDEx");


		rvo.setRuta("");
		
		// These paths are shorter than two characters, so Firmas draws no signature or seal images
		// for this receipt.
		rvo.setUrlFirmaRecibio("");
		rvo.setUrlFirmaReviso("");	
		rvo.setRutaSello("");
		
		ReciboDetalleVO rdvo=new ReciboDetalleVO();
		rdvo.setBanco("BBVA BANCOME");
		rdvo.setCuenta("0136086012");
		rdvo.setImporte("$1,500,000.00");
		rdvo.setPago("transferencia");
		rdvo.setFecha("11/04/2012");
		rdvo.setReferencia("049017030");
		rdvo.setCuentaInst("9100144721446");
		
		rvo.setDetalles(rdvo);
		
		
		ObjetosConcentradoVO vectorRecibos=new ObjetosConcentradoVO();
		vectorRecibos.addElemento(rvo);
		
		rvo=new ReciboVO();
		rvo.setAnio("2012");
		rvo.setConcepto("INTERESES CORRESPONDIENTES AL MES DE ABRIL DEL 2012");
		rvo.setDocumento("documento");
		rvo.setImporte("$450,000.00");
		rvo.setImporteLetra("CUATROCIENTOS CINCUENTA MIL PESOS 00/100 M.N.");
		rvo.setMotivo("motivo");
		rvo.setEstado(2);
		rvo.setDep("CENTRO DE INVESTIGACION EN COMPUTACION 2");		
		rvo.setNumrec("01455");
		rvo.setRecibi("P0L000 - CENTRO DE INVESTIGACION EN COMPUTACION");
		rvo.setFecha("12/01/2012");
		rvo.setNombreSupervisor("PEDRO GOMEZ LARAS");
		rvo.setNombreRecibio("LAURA ROJAS D1AZ");
		rvo.setFechaImpr("13-08-2012");
		rvo.setLeyendaSello("CONCEPTO=Reintegro OP||NUMREIN=K000003||"
				+ "ANIOH=2011||FECHAIMPR=26/04/2012||FECHA=25/04/2012||"
				+ "DEPENDENCIA=ESCUELA SUPERIOR DE C\ufffdMPUTO||"
				+ "US_RECIBIO=Mario Vega Soto||IMPORTE=1000||"
				+ "US_REVISO=Sin valor||NUMREC=04411||cadenaDigital=Q09OQ0VQVE"
				+ "89UmVpbnRlZ3JvIE9QfHxOVU1SRUlOPUswMDAwMDN8fEFOSU9IPTIwMTF8fE"
				+ "ZFQ0hBSU1QUj0yNi8wNC8yMDEyfHxGRUNIQT0yNS8wNC8yMDEyfHxERVBFTkRFT"
				+ "kNJQT1FU0NVRUxBIFNVUEVSSU9SIERFIEPTTVBVVE98fFVTX1JFQ0lCSU89Q2FybG"
				+ "9zIFJlc2VuZGl6IENydXp8fElNUE9SVEU9MTAwMHx8VVNfUkVWSVNPPVNpbiB2YWx"
				+ "vcnx8TlVNUkVDPTA0NDEx");
		rvo.setCadOriginal("Q09OQ0VQVE89UmVpbnRlZ3JvIE9QfHxOVU1SRUlOPUswM"
				+ "DAwMDN8fEFOSU9IPTIwMTF8fEZFQ0hBSU1QUj0yNi8wNC8yMDEyfHxGRUNIQT0yNS"
				+ "8wNC8yMDEyfHxERVBFTkRFTkNJQT1FU0NVRUxBIFNVUEVSSU9SIERFIEPTTVBVVE9"
				+ "8fFVTX1JFQ0lCSU89Q2FybG9zIFJlc2VuZGl6IENydXp8fElNUE9SVEU9MTAwMHx8"
				+ "VVNfUkVWSVNPPVNpbiB2YWxvcnx8TlVNUkVDPTA0NDExMDEyfHxGRUNIQT0yNS8wN"
				+ "C8yMDEyfHxERVBFTkRFTkNJQT1FU0NVRUxBIFNVUEVSSU9SIERFIEPTTVBVVE98fF"
				+ "VTX1JFQ0lCSU89Q2FybG9zIFJlc2VuZGl6IENydXp8fElNUE9SVEU9MTAwMHx8VVN"
				+ "fUkVWSVNPPVNpbiB2YWxvcnx8TlVNUkVDPTA0NDEx");
		rvo.setRuta("");
		
		rvo.setUrlFirmaRecibio("");
		rvo.setUrlFirmaReviso("");	
		// A seal path longer than one character makes Firmas call imagenSello for this receipt.
		rvo.setRutaSello("d://pdfs//ipn.jpg");

		
		rdvo=new ReciboDetalleVO();
		rdvo.setBanco("HSBC");
		rdvo.setCuenta("0136086012");
		rdvo.setImporte("$450,000.00");
		rdvo.setPago("Cheque");
		rdvo.setFecha("04/04/2012");
		rdvo.setReferencia("049017030");
		rdvo.setCuentaInst("9100144721446");
	
		rvo.setDetalles(rdvo);
				
		vectorRecibos.addElemento(rvo);
		// Adding the same ReciboVO again repeats the receipt on one more page.
		vectorRecibos.addElemento(rvo);
				
		return vectorRecibos;
	}
	

}
