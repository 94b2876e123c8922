/*
 * Builds one PDF in memory holding a page for each receipt in a concentrated collection, using
 * iText (com.lowagie). createPdf opens a letter-size document over a byte buffer, loads the shared
 * font table, then runs each receipt through the same steps. First come the flowing content
 * (metadata, header, data box, detail table) and then the direct-content drawings at fixed
 * coordinates (signature lines, QR code, signatures, seal, footer texts, document type, optional
 * watermark). Only after that does it start a new page. Every helper reads fonts by index, so
 * Fuentes must run before any of them. main and getVO write a two-receipt sample to a local file.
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
 * Stateless apart from the two static fields; every helper is static and receives the document or
 * writer it draws on, so the instance only serves as the PdfBuilder entry point.
 */
public class ReciboQRConcentrado extends PdfPageEventHelper implements PdfBuilder
{
	/**
	 * Shared by every call and refilled by Fuentes() on each createPdf under the class lock, so
	 * indexes 0 to 9 must stay in step with the uses below.
	 */
	private static Font[] fonts = new Font[10];

	private static ReciboVO datos;

	/**
	 * Expects an ObjetosConcentradoVO, and any other argument type fails the cast with
	 * ClassCastException. The returned buffer holds the finished PDF only because document.close
	 * runs before the return.
	 */
	@Override
	public ByteArrayOutputStream createPdf (Object concentrado) throws Exception 
	{
		// The lock is held for the whole build, including the writing of every page, so a second
		// caller waits until the first caller's entire document is closed.
		synchronized (ReciboQRConcentrado.class) {
		ObjetosConcentradoVO vector = (ObjetosConcentradoVO) concentrado;

		// Margins are in points: 20 left, 20 right, 10 top and 10 bottom on an 8.5 x 11 inch page
		// (612 x 792 points).
		Document document		= new Document(PageSize.LETTER, 20, 20, 10, 10);
		document.setMarginMirroring(true);
		PdfWriter writer		= null;
		Enumeration e;
		ByteArrayOutputStream baos	= new ByteArrayOutputStream();

		//Fuentes
		Fuentes();

		try
		{
			// The writer has to be attached before document.open, so that it receives the pages as
			// they are produced.
			writer = PdfWriter.getInstance(document, baos);
			writer.setFullCompression();

			document.open();

			// Each element is cast to ReciboVO. Everything for one receipt is drawn on the current
			// page before newPage, so the fixed-position footer drawings land on the same page as
			// that receipt's tables.
			e = vector.getElemento();
			while(e.hasMoreElements())//Mientras el enumerador tenga recibos
			{
				ReciboVO datos = (ReciboVO) e.nextElement();

				// Flowing content goes first through document.add; the later calls draw on the
				// writer's direct content at absolute coordinates that ignore the flow.
				RInfoPDF(document);
				tituloR(document);
				Contenido(document, datos);
				Detalles(document, datos);
				LineasFirmas(writer);
				Firmas(writer, datos);
				TipoDoc(writer,"ORIGINAL");

				// Estado 3 gets the "CANCELADO" watermark and estado 1 gets the "RECIBO SIN
				// VALIDEZ OFICIAL" one. Any other value, such as the 2 used in getVO, gets none.
				if (datos.getEstado() == 3)
					WaterMark(writer);
				if (datos.getEstado() == 1)
					WaterMark2(writer);

				document.newPage();
			}
		}
		catch (Exception ex) 
		{
			throw ex;
		}

		// Writes the last page and the file trailer into baos; the bytes are incomplete until this
		// runs.
		document.close();

		return baos;
		}
	}

	/**
	 * Sets the same title, creator and author metadata strings; createPdf calls it once per
	 * receipt with identical values.
	 */
	private static void RInfoPDF(Document document) 
	{
		document.addTitle("RECIBO");
		document.addCreator("SECRETARÍA DE ADMINISTRACIÓN");
		document.addAuthor("DIRECCIÓN DE RECURSOS FINANCIEROS");
	}

	/**
	 * Returns null for an empty text without building anything. It also returns null when getImage
	 * throws, after printing the stack trace, so callers must check for null before drawing.
	 */
	public static Image getQRCode(String texto)
	{
		if (!"".equals(texto))
		{
			BarcodeQRCode qrcode =	new BarcodeQRCode(texto, 1,1, null);
			try
			{
				return qrcode.getImage();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Loads the left crest from a path looked up by key in Resources.getInstance(). It places the
	 * image at absolute point (40,735), scaled to 35 x 50 points. Any failure is swallowed, and
	 * the header then prints without that image.
	 */
	private static void imagen(Document document)
	{
		try
		{
			Resources r		= Resources.getInstance();//cache de recursos
			//imagen IPN
			Image img		= Image.getInstance(r.getProperty("url.img.escudo.ipn"));
			img.setAbsolutePosition(40, 735);
			img.scaleAbsolute(35, 50);
			document.add(img);
		}
		catch (Exception e) {}
	}

	/**
	 * Right-hand counterpart of imagen: another resource key, placed at (530,735) and scaled to 35
	 * x 45 points, with failures swallowed the same way.
	 */
	private static void imagen2(Document document)
	{
		try
		{
			Resources r		= Resources.getInstance();//cache de recursos
			//imagen SEP
			Image img		= Image.getInstance(r.getProperty("url.img.escudo.sep"));
			img.setAbsolutePosition(530, 735);
			img.scaleAbsolute(35,45);
			document.add(img);
		}
		catch (Exception e) {}
	}

	/**
	 * Draws the seal on the under-content layer, behind the text and tables of the page. Full
	 * opacity is set inside saveState/restoreState so the graphic state does not leak into later
	 * drawings. Load errors are printed and the page continues without the seal.
	 */
	private static void imagenSello(PdfWriter writer, String imgUrl, int x, int y)
	{
		try 
		{
			PdfContentByte cb = writer.getDirectContentUnder();
			PdfGState gstate = new PdfGState();
			gstate.setFillOpacity(1.0f);
			gstate.setStrokeOpacity(1.0f);
			Image image = Image.getInstance(imgUrl);	
			cb.saveState();
			cb.setGState(gstate);
			// The matrix (80,0,0,100,x,y) stretches the image's unit square to 80 points wide and
			// 100 points tall, unrotated, with its lower-left corner at (x,y).
			cb.addImage(image, 80, 0, 0, 100, x, y);
			cb.restoreState();
		} 
		catch (Exception e) 
		{ 
			e.printStackTrace();
			System.out.println("S"+e.toString()+"S"); 
		}
	}

	/**
	 * Same as imagenSello, but the signature image is sized 120 x 80 points.
	 */
	private static void imagenFirma(PdfWriter writer, String imgUrl, int x, int y)
	{
		try 
		{
			PdfContentByte cb = writer.getDirectContentUnder();
			PdfGState gstate = new PdfGState();
			gstate.setFillOpacity(1.0f);
			gstate.setStrokeOpacity(1.0f);
			Image image = Image.getInstance(imgUrl);	
			cb.saveState();
			cb.setGState(gstate);
			cb.addImage(image, 120, 0, 0, 80, x, y);
			cb.restoreState();
		} 
		catch (Exception e) 
		{ 
			e.printStackTrace();
			System.out.println("S"+e.toString()+"S"); 
		}
	}

	/**
	 * Each entry is rebuilt as Font(family, size, style); the second argument is the point size,
	 * e.g. index 9 is 3.5 points and index 6 is 12 points bold.
	 */
	private static void Fuentes() 
	{
		fonts[0] = new Font(8, 8);				//letra 0 normal
		fonts[1] = new Font(8, 9, Font.BOLD);	//letra 1 para titulos de encabezado
		fonts[2] = new Font(8, 8, Font.BOLD);	//letra 2 normal en negrita
		fonts[3] = new Font(8, 6);				//letra 3 normal pequeña
		fonts[4] = new Font(8, 10, Font.BOLD);	//letra 4 negrita para campos importantes
		fonts[5] = new Font(8, 5);				//letra 5 para firmas
		fonts[6] = new Font(8, 12,Font.BOLD);	//letra 6 tipo Documento
		fonts[7] = new Font(8, 7);				//letra 7 normal para tablas
		fonts[8] = new Font(8, 7, Font.BOLD);	//letra 8 negrita para tablas
		fonts[9] = new Font(8, 3.5F);			//letra 9 Cadena original
	}

	/**
	 * Draws the left crest, then three centred paragraphs (setAlignment(1) is
	 * Element.ALIGN_CENTER), then the right crest. A failure while adding paragraphs is swallowed,
	 * but the right crest is still attempted.
	 */
	private static void tituloR(Document document) 
	{		
		Paragraph titulo;			
		imagen(document);//imagenes
		try
		{
			titulo	= new Paragraph("INSTITUTO POLITÉCNICO NACIONAL",fonts[1]);
			titulo.setAlignment(1);
			document.add(titulo);
			titulo	= new Paragraph("SECRETARÍA DE ADMINISTRACIÓN\nDIRECCIÓN DE RECURSOS FINANCIEROS", fonts[2]);
			titulo.setAlignment(1);
			document.add(titulo);
			titulo	= new Paragraph("Calle Ficticia S/N Col. Ejemplo, C.P.00000, Ciudad Ejemplo",fonts[3]);
			titulo.setAlignment(1);
			titulo.setSpacingBefore(5);
			document.add(titulo);
		}
		catch (Exception e) {}
		imagen2(document);//imagenes
	}

	/**
	 * Builds two blocks. The first is a small right-aligned 35%-width table with the date, receipt
	 * number and year. The second is a full-width framed box of labelled rows: dependency,
	 * optional payer, amount, concept and reintegro. Any exception is swallowed, so a failure
	 * before document.add leaves that block off the page.
	 */
	private static void Contenido(Document document, ReciboVO datos)
	{
		try 
		{
			PdfPTable table	= new PdfPTable(2);
			PdfPCell cell;
			float grayColor	= (float) 0.9;
			float[] widths2 = {1f,1f};
			float[] bG 		= {0.01f,1.2f};

			table.setWidths(widths2);
			table.setSpacingBefore(15);
			table.setWidthPercentage(35);
			table.setHorizontalAlignment(Element.ALIGN_RIGHT);

			//Fecha
			cell = new PdfPCell(new Paragraph("FECHA",fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setPaddingTop(2);
			cell.setColspan(2);
			cell.setPaddingBottom(4);
			cell.setBorderWidth(bG[1]);
			cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph(datos.getFecha(),fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setColspan(2);
			cell.setBorderWidth(bG[1]);
			table.addCell(cell);
			cell.setColspan(1);

			//Número de Recibo
			cell = new PdfPCell(new Paragraph("RECIBO No.",fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setPaddingTop(2);
			cell.setPaddingBottom(4);
			cell.setBorderWidth(bG[1]);
			cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell);

			//Año
			cell = new PdfPCell(new Paragraph("AÑO",fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setPaddingTop(2);
			cell.setPaddingBottom(4);
			cell.setColspan(2);
			cell.setBorderWidth(bG[1]);
			cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell);

			//Número de recibo
			cell = new PdfPCell(new Paragraph(datos.getNumrec(),fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBorderWidth(bG[1]);
			table.addCell(cell);

			//Año
			cell = new PdfPCell(new Paragraph(datos.getAnio(),fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setPaddingTop(2);
			cell.setPaddingBottom(4);
			cell.setBorderWidth(bG[1]);
			table.addCell(cell);

			document.add(table);

			// A one-column, full-width outer table whose single bordered cell frames the
			// seven-column inner table.
			PdfPTable table2 = new PdfPTable(1);
			table2.setWidthPercentage(100);
			table2.setSpacingBefore(20);

			//Contenido en text
			table = new PdfPTable(7);
			// The relative widths total 7.2. A value spanning columns 3 to 7 gets 3+.1+1.2+.1+1.2
			// = 5.6 of that, about 78% of the inner width, with 1.5 for the label column and .1
			// for the spacer.
			float[] widths	= {1.5f,.1f,3f,.1f,1.2f,.1f,1.2f};
			PdfPTable tableC;
			table.setWidths(widths);
			table.setHorizontalAlignment(Element.ALIGN_CENTER);

			String text = "\n";	
			Paragraph p	= new Paragraph(text,fonts[3]);
			// Reuses the last cell object from the first table, now borderless and spanning all 7
			// columns, as a blank line above the first labelled row.
			cell.setBorder(0);
			cell.setColspan(7);
			cell.addElement(p);
			table.addCell(cell);

			//Dependencia
			tableC = new PdfPTable(1);
			cell = new PdfPCell(new Paragraph("DEPENDENCIA:", fonts[0]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBackgroundColor(new GrayColor(grayColor));
			tableC.addCell(cell);
			cell = new PdfPCell();
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorder(0);
			tableC.addCell(cell);
			cell = new PdfPCell(tableC);
			cell.setBorder(0);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph("",fonts[0]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorder(0);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph(datos.getDep(),fonts[0]));
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
			cell.setColspan(5);
			cell.setBorder(0);
			// With the other borders off, the 0.01 bottom width turns on only the bottom edge,
			// giving the value a hairline underline.
			cell.setBorderWidthBottom(bG[0]);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph("\n",fonts[2]));
			cell.setColspan(7);
			cell.setBorder(0);
			table.addCell(cell);

			//Recibi de
			if(!"".equals(datos.getRecibi()))
			{
				tableC = new PdfPTable(1);
				cell = new PdfPCell(new Paragraph("RECIBÍ DE:",fonts[0]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell.setBackgroundColor(new GrayColor(grayColor));
				tableC.addCell(cell);
				cell = new PdfPCell();
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell.setBorder(0);
				tableC.addCell(cell);
				cell = new PdfPCell(tableC);
				cell.setBorder(0);
				table.addCell(cell);
				cell = new PdfPCell(new Paragraph("",fonts[0]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell.setBorder(0);
				table.addCell(cell);
				cell = new PdfPCell(new Paragraph(datos.getRecibi(),fonts[0]));
				cell.setHorizontalAlignment(Element.ALIGN_LEFT);
				cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
				cell.setColspan(5);
				cell.setBorder(0);
				cell.setBorderWidthBottom(bG[0]);
				table.addCell(cell);
				cell = new PdfPCell(new Paragraph("\n",fonts[2]));
				cell.setColspan(7);
				cell.setBorder(0);
				table.addCell(cell);
			}

			//Importe de
			tableC = new PdfPTable(1);
			cell = new PdfPCell(new Paragraph("EL IMPORTE DE:",fonts[0]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBackgroundColor(new GrayColor(grayColor));
			tableC.addCell(cell);
			cell = new PdfPCell();
			cell.setBorder(0);
			tableC.addCell(cell);
			cell = new PdfPCell(tableC);
			cell.setBorder(0);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph("",fonts[0]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorder(0);
			table.addCell(cell);
			// Shows the amount followed by three spaces and the amount in words in parentheses,
			// e.g. "$450,000.00   (CUATROCIENTOS CINCUENTA MIL PESOS 00/100 M.N.)".
			cell = new PdfPCell(new Paragraph(datos.getImporte()+ "   ("+datos.getImporteLetra()+")",fonts[0])); 
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
			cell.setColspan(5);
			cell.setBorder(0);
			cell.setBorderWidthBottom(bG[0]);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph("\n",fonts[2]));
			cell.setColspan(7);
			cell.setBorder(0);
			table.addCell(cell);

			//Concepto
			tableC = new PdfPTable(1);
			cell = new PdfPCell(new Paragraph("POR CONCEPTO DE:",fonts[0]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);			
			cell.setBackgroundColor(new GrayColor(grayColor));
			tableC.addCell(cell);
			// The newline cell under the label makes the label block taller, matching a concept
			// text that may wrap.
			cell = new PdfPCell(new Paragraph("\n",fonts[0]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorder(0);
			tableC.addCell(cell);
			cell = new PdfPCell(tableC);
			cell.setBorder(0);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph("",fonts[0]));
			cell.setBorder(0);
			table.addCell(cell);
			// Unlike the other values, this cell keeps its default full border, so the concept
			// appears in a box instead of on an underline.
			cell = new PdfPCell(new Paragraph(datos.getConcepto(),fonts[0]));
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			cell.setColspan(5);			
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph("\n",fonts[2]));
			cell.setColspan(14);
			cell.setBorder(0);
			table.addCell(cell);

			//Reintegro
			tableC = new PdfPTable(1);
			cell = new PdfPCell(new Paragraph("REINTEGRO:",fonts[0]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBackgroundColor(new GrayColor(grayColor));
			tableC.addCell(cell);
			cell = new PdfPCell();
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorder(0);
			tableC.addCell(cell);
			cell = new PdfPCell(tableC);
			cell.setBorder(0);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph("",fonts[0]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorder(0);
			table.addCell(cell);
			// The REINTEGRO row shows getDocumento.
			cell = new PdfPCell(new Paragraph(datos.getDocumento(),fonts[0]));
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
			cell.setColspan(5);
			cell.setBorder(0);
			cell.setBorderWidthBottom(bG[0]);			
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph("\n",fonts[2]));
			cell.setColspan(7);
			cell.setBorder(0);
			table.addCell(cell);			

			//Añade la tabla a la celda de la tabla principal
			PdfPCell cell2 = new PdfPCell(table);
			cell2.setBorderWidth(bG[1]);
			cell2.setPadding(7);
			table2.addCell(cell2);
			table2.addCell(cell);
			document.add(table2);
		}
		catch (Exception e) {}
	}

	/**
	 * Always renders 15 body rows. Details beyond the 15th are not shown, and missing ones are
	 * padded with newline-only cells so the table keeps the same height. With 8 columns that is 8
	 * header cells, 120 body cells and 8 footer cells, 17 rows in all.
	 */
	private static void Detalles(Document document, ReciboVO datosGral)
	{	
		String total = datosGral.getImporte();
		Collection col = datosGral.getDetalles();

		try 
		{	
			String datos[]		= {"MOTIVO","BANCO","CUENTA INSTITUCIONAL","CUENTA", "FORMA DE PAGO","FECHA","REFERENCIA","IMPORTE"};
			PdfPTable table		= new PdfPTable(datos.length);
			PdfPCell cell;
			float grayColor		= (float) 0.9;
			float[] bG 			= {0.5f,1.2f};
			// The relative widths total 3.8, so e.g. MOTIVO gets .7/3.8, about 18% of the page
			// width, and FECHA .3/3.8, about 8%.
			float[] widths		= {.7f,.6f,.5f,.4f,.5f,.3f,.35f,.45f};
			// Body cells get a zero bottom border. The separator between rows is the next row's
			// 0.5 top border, and the footer's 1.2 top border closes the last row.
			float grueso		= 0;

			table.setWidthPercentage(100);
			table.setHorizontalAlignment(Element.ALIGN_RIGHT);
			table.setWidths(widths);            

			//Titulos Tabla
			for(int i=0; i<datos.length ; i++)
			{
				cell = new PdfPCell(new Paragraph(datos[i],fonts[8]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBorderWidth(bG[1]);
				cell.setBackgroundColor(new GrayColor(grayColor));
				cell.setPaddingTop(3);
				cell.setPaddingBottom(5);
				cell.setBorderWidthTop((bG[1]));
				cell.setBorderWidthBottom((bG[1]));
				cell.setBorderWidthLeft(bG[1]);
				// Each header cell draws its own 1.2 left border and only the last draws a right
				// border, so adjacent cells never double their shared edge.
				if (i==datos.length-1)		cell.setBorderWidthRight(bG[1]);
				else						cell.setBorderWidthRight(0);
				table.addCell(cell);
			}//FIN for

			// The detail collection must not be null, or iterator() throws.
			Iterator it = col.iterator(); 

			//Contenido Tabla
			for(int rows = 0; rows<15; rows++)
			{
				String motivoDet = "\n";
				String banco = "\n";
				String cuenta = "\n";
				String cuentaInst = "\n";
				String formaPago = "\n";
				String fecha = "\n";
				String referencia = "\n";
				String importe = "\n";

				if (it.hasNext()) 
				{
					// Elements must be ReciboDetalleVO. A cast failure ends up in the catch below
					// and is rethrown.
					ReciboDetalleVO recdet = (ReciboDetalleVO)it.next();//siguiente
					motivoDet = recdet.getMotivoDet();
					banco = recdet.getBanco();
					cuenta = recdet.getCuenta();
					formaPago = recdet.getPago();
					fecha = recdet.getFecha();
					referencia = recdet.getReferencia();
					importe = recdet.getImporte();
					cuentaInst = recdet.getCuentaInst();
				}

				//Motivo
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

				//Banco
				cell = new PdfPCell(new Paragraph(banco,fonts[7]));
				cell.setHorizontalAlignment(Element.ALIGN_LEFT);
				cell.setPaddingTop(3);
				cell.setPaddingBottom(5);
				cell.setBorderWidthTop((bG[0]));
				cell.setBorderWidthRight(0);
				cell.setBorderWidthBottom(grueso);
				cell.setBorderWidthLeft(bG[0]);
				table.addCell(cell);
				
				//cuenta institucional
				cell = new PdfPCell(new Paragraph(cuentaInst,fonts[0]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setPaddingTop(3);
				cell.setPaddingBottom(5);
				cell.setBorderWidthTop((bG[0]));
				cell.setBorderWidthRight(0);
				cell.setBorderWidthBottom(grueso);
				cell.setBorderWidthLeft(bG[0]);
				table.addCell(cell);

				//Cuenta
				cell = new PdfPCell(new Paragraph(cuenta,fonts[0]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setPaddingTop(3);
				cell.setPaddingBottom(5);
				cell.setBorderWidthTop((bG[0]));
				cell.setBorderWidthRight(0);
				cell.setBorderWidthBottom(grueso);
				cell.setBorderWidthLeft(bG[0]);
				table.addCell(cell);

				//Forma de Pago
				cell = new PdfPCell(new Paragraph(formaPago,fonts[0]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setPaddingTop(3);
				cell.setPaddingBottom(5);
				cell.setBorderWidthTop((bG[0]));
				cell.setBorderWidthRight(0);
				cell.setBorderWidthBottom(grueso);
				cell.setBorderWidthLeft(bG[0]);
				table.addCell(cell);

				//Fecha
				cell = new PdfPCell(new Paragraph(fecha,fonts[0]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setPaddingTop(3);
				cell.setPaddingBottom(5);
				cell.setBorderWidthTop((bG[0]));
				cell.setBorderWidthRight(0);
				cell.setBorderWidthBottom(grueso);
				cell.setBorderWidthLeft(bG[0]);
				table.addCell(cell);

				//Referencia
				cell = new PdfPCell(new Paragraph(referencia,fonts[0]));
				cell.setHorizontalAlignment(Element.ALIGN_LEFT);
				cell.setPaddingTop(3);
				cell.setPaddingBottom(5);
				cell.setPaddingLeft(10);
				cell.setBorderWidthTop((bG[0]));
				cell.setBorderWidthRight(0);
				cell.setBorderWidthBottom(grueso);
				cell.setBorderWidthLeft(bG[0]);
				table.addCell(cell);

				//Importe
				cell = new PdfPCell(new Paragraph(importe,fonts[0]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell.setPaddingTop(3);
				cell.setPaddingBottom(5);
				cell.setPaddingLeft(10);
				cell.setBorderWidthTop((bG[0]));
				cell.setBorderWidthRight(bG[1]);
				cell.setBorderWidthBottom(grueso);
				table.addCell(cell);
			}//FIN for rows

			// 8 - 2 = 6 borderless cells fill columns 1 to 6, so TOTAL lands in column 7 and the
			// amount in column 8. Changing the header count shifts this automatically.
			for(int i=0; i<datos.length-2; i++)
			{
				cell = new PdfPCell(new Paragraph(" ",fonts[0]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setPaddingTop(3);
				// datos.length - 1 gives a bottom padding of 7 points.
				cell.setPaddingBottom(datos.length-1);
				cell.setBorderWidth(0);
				cell.setBorderWidthTop(bG[1]);
				table.addCell(cell);
			}//FIN for

			//Total
			cell = new PdfPCell(new Paragraph("TOTAL",fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setPaddingTop(3);
			cell.setPaddingBottom(datos.length-1);
			cell.setBorderWidth(bG[1]);
			cell.setBorderWidthTop((bG[1]));
			cell.setBorderWidthBottom((bG[1]));
			cell.setBorderWidthLeft(bG[1]);
			cell.setBorderWidthRight(bG[1]);
			table.addCell(cell);            
			// Prints the receipt's own amount string, not a sum of the detail amounts.
			cell = new PdfPCell(new Paragraph(total,fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setPaddingTop(3);
			cell.setPaddingRight(10);
			cell.setPaddingBottom(datos.length-1);
			cell.setBorderWidth(bG[1]);
			cell.setBorderWidthTop((bG[1]));
			cell.setBorderWidthBottom((bG[1]));
			cell.setBorderWidthLeft(0);
			cell.setBorderWidthRight(bG[1]);
			table.addCell(cell);

			document.add(table);
		}
		catch (Exception e)	{ throw new ExceptionConverter(e); }
	}

	/**
	 * Queues four horizontal segments in page points from the bottom-left corner. Two are
	 * 100-point signature lines at y=68, one is the supervisor line from x 125 to 585 at y=31, and
	 * one is the header rule at y=738. The rule runs from x 85 to 520, between the left crest
	 * ending at 40+35=75 and the right crest starting at 530. The single stroke() paints all of
	 * them.
	 */
	private static void LineasFirmas(PdfWriter writer)
    {
    	PdfContentByte cb	= writer.getDirectContent();
		cb.setLineWidth(0.5f);//grosor de linea 
		//firma
		cb.moveTo(150, 68);
		cb.lineTo(250, 68);
		//firma 2
		cb.moveTo(390, 68);
		cb.lineTo(490, 68);
		//nombre supervisor
		cb.moveTo(125, 31);
		cb.lineTo(585, 31);
		//linea del encabezado
		cb.moveTo(85,738);
		cb.lineTo(520, 738);

		cb.stroke();
		cb.closePathStroke();
		cb.closePath();
    }
	
	/**
	 * Draws the fixed-position footer on the direct content. setSimpleColumn takes (phrase, llx,
	 * lly, urx, ury, leading, alignment), and each go() writes the pending text into that box. A
	 * failure is swallowed, and the remaining footer items are not drawn on that page.
	 */
	private static void Firmas(PdfWriter writer, ReciboVO datos) 
	{
		ColumnText ct;		
		PdfContentByte cb	= writer.getDirectContent();        

		try
		{
			//Codigo QR con la leyenda del sello, sin transparencia
			PdfGState gstate = new PdfGState();
            gstate.setFillOpacity(1.0f);
            gstate.setStrokeOpacity(1.0f);
			// An empty legend makes getQRCode return null, and then no QR code is drawn.
			Image imgQR		= getQRCode(datos.getLeyendaSello());
			if (imgQR != null)
			{
			imgQR.setGrayFill(0.9f);
			imgQR.setAlignment(Image.TEXTWRAP);
			cb.saveState();
            cb.setGState(gstate);
			// The QR image is drawn 100 x 100 points with its lower-left corner at (20,20), the
			// bottom-left corner of the page.
			cb.addImage(imgQR,100,0,0,100,20,20);
            cb.restoreState();
			}

			//'RECIBIO'
			ct				= new ColumnText(cb);
			String firma		= datos.getUrlFirmaRecibio();
            // A null path or one of 0 or 1 characters is treated as no signature.
            if(firma != null && firma.length()>1)
				imagenFirma(writer, firma, 140, 60);
			// The RECIBIÓ box runs from x 100 to 306 (half of 612) and y 40 to 160. The signature
			// image drawn at y 60 with height 80 sits in the gap left by the five newlines before
			// the name.
			ct.setSimpleColumn(new Phrase("\n\nRECIBIÓ\n",fonts[2]),100, 40,PageSize.LETTER.getWidth()/2, 160, 10, Element.ALIGN_CENTER);
			// addText appends to the label already set, so a single go() draws the label, the
			// blank lines, the name and the caption together.
			ct.addText(new Phrase("\n\n\n\n\n"+datos.getNombreRecibio()+"\nNOMBRE Y FIRMA\n",fonts[0]));
			ct.go();

			//'REVISO'
			String firma2		= datos.getUrlFirmaReviso();
            if(firma2 != null && firma2.length()>1)
				imagenFirma(writer, firma2, 380, 60);
			// The mirror box for REVISÓ, from x 316 (306+10) to 572 (612-40), above the line from
			// 390 to 490.
			ct.setSimpleColumn(new Phrase("\n\n REVISÓ\n",fonts[2]),PageSize.LETTER.getWidth()/2+10, 40, PageSize.LETTER.getWidth()-40, 160, 10, Element.ALIGN_CENTER);
			ct.addText(new Phrase("\n\n\n\n\n"+datos.getNombreReviso()+"\nNOMBRE Y FIRMA",fonts[0]));
			ct.go();

			//SELLO
			String sello		= datos.getRutaSello();
            if(sello != null && sello.length()>1)
				imagenSello(writer, sello, 288, 98);//imagen sello centro
			ct.setSimpleColumn(new Phrase("\n\nSELLO\n",fonts[2]),PageSize.LETTER.getWidth()/2-10, 80 ,PageSize.LETTER.getWidth()/2+50 ,120 , 10, Element.ALIGN_CENTER);
			ct.go();

			//NOMBRE SUPERVISOR
			ct.setSimpleColumn(new Phrase("SUPERVISOR:  "+datos.getNombreSupervisor(),fonts[0]),125,32, 350, 36, 10, Element.ALIGN_LEFT);
			ct.go();

			//NOTA
			String pie = "\nNOTA: ESTE RECIBO NO SERÁ VÁLIDO SI NO CUENTA CON EL SELLO"
							+" DE LA DIVISIÓN Y FIRMA DE QUIEN RECIBE, SI PRESENTA TACHADURAS O ENMENDADURAS";
			ct.setSimpleColumn(new Phrase(pie,fonts[5]),125, 45, PageSize.LETTER.getWidth(), 20, 10, Element.ALIGN_LEFT);
			ct.go();

			//CADENA ORIGINAL
			ct.setSimpleColumn(new Phrase("CADENA DIGITAL: ",fonts[9]),25, 5, 59, 23, 5, Element.ALIGN_LEFT);
			ct.go();

			// The concatenation turns a null value into the text "null" instead of failing.
			String cd = ""+datos.getCadOriginal();
			ct.setSimpleColumn(new Phrase(cd,fonts[9]),59, 5, 585, 23, 5, Element.ALIGN_LEFT);
			ct.go();

			String fi= "Fecha de Impresion: "+datos.getFechaImpr();
			// The print date box at x 480 to 585 shares its right-hand strip with the document
			// type label drawn by TipoDoc.
			ct.setSimpleColumn(new Phrase(fi,fonts[5]),480, 33, 585, 43, 10, Element.ALIGN_CENTER);
			ct.go();

			//cierra el trazo
			cb.closePath();
		}
		catch(Exception ex){}
	}

	/**
	 * Writes the given label, "ORIGINAL" in the only call, in the 12-point bold font centred in
	 * the box x 480 to 585, y 40 to 50. Errors are swallowed.
	 */
	private static void TipoDoc(PdfWriter writer, String text) 
	{
		PdfContentByte cb	= writer.getDirectContent();        
		try 
		{
			ColumnText ct	= new ColumnText(cb);
			ct.setSimpleColumn(new Phrase(text,fonts[6]), 480, 40, 585, 50, 10, Element.ALIGN_CENTER);
			ct.go();                
			cb.closePath();
		}
		catch (Exception ex) {}
	}

	/**
	 * Draws "CANCELADO" in non-embedded Helvetica (WinAnsi) at 80 points, gray at 30% opacity, on
	 * the under-content layer so it sits behind the receipt. It is centred at (356, 396), i.e.
	 * 612/2+50 and 792/2, and rotated 45 degrees.
	 */
	private static void WaterMark(PdfWriter writer)
	{		
		Color color = Color.GRAY;
		BaseFont helv;
		try 
		{
			// A font failure is rethrown unchecked, and createPdf passes it on to the caller.
			helv = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.WINANSI, false);
		}
		catch (Exception e) 
		{
			throw new ExceptionConverter(e);
		}

        PdfGState gstate = new PdfGState();
        gstate.setFillOpacity(0.30f);
        gstate.setStrokeOpacity(0.30f);
		PdfContentByte contentunder = writer.getDirectContentUnder();

		contentunder.saveState();
        contentunder.setGState(gstate);
        contentunder.setColorFill(color);
        contentunder.beginText();
        contentunder.setFontAndSize(helv, 80);
		contentunder.showTextAligned(Element.ALIGN_CENTER, "CANCELADO " ,PageSize.LETTER.getWidth()/2+50  , PageSize.LETTER.getHeight()/2, 45);
        contentunder.endText();
        contentunder.restoreState();
	}

	/**
	 * Same as WaterMark, but with the longer "RECIBO SIN VALIDEZ OFICIAL" text at 50 points so it
	 * fits along the same diagonal. A font failure likewise propagates unchecked.
	 */
	private static void WaterMark2(PdfWriter writer)
	{		
		Color color = Color.GRAY;
		BaseFont helv;
		try 
		{
			helv = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.WINANSI, false);
		}
		catch (Exception e) 
		{
			throw new ExceptionConverter(e);
		}

        PdfGState gstate = new PdfGState();
        gstate.setFillOpacity(0.30f);
        gstate.setStrokeOpacity(0.30f);
		PdfContentByte contentunder = writer.getDirectContentUnder();

		contentunder.saveState();
        contentunder.setGState(gstate);
        contentunder.setColorFill(color);
        contentunder.beginText();
        contentunder.setFontAndSize(helv, 50);
		contentunder.showTextAligned(Element.ALIGN_CENTER, "RECIBO SIN VALIDEZ OFICIAL    " ,PageSize.LETTER.getWidth()/2+50  , PageSize.LETTER.getHeight()/2, 45);
        contentunder.endText();
        contentunder.restoreState();
	}
	
	/**
	 * Writes the PDF built from getVO to a fixed local file path. Any exception is only printed.
	 */
	public static void main(String[] args) 
	{		
		FileOutputStream fos = null;		
		try 
		{
			//Se crean los objetos necesarios
			fos = new FileOutputStream("C:\\Aqui\\ReciboCorreoConcentrado.pdf");		
			ReciboQRConcentrado cc = new ReciboQRConcentrado();

			//se envian los valores y se reciben los bytes en memoria
			fos.write(cc.createPdf(getVO()).toByteArray());
			fos.close();
		} 
		catch (FileNotFoundException ex) 
		{
			ex.printStackTrace();
		} 
		catch (Exception ex) 
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Builds two sample receipts, each given one detail and estado 2, so neither watermark is
	 * drawn. Their signature and seal paths point to local files; if those files are missing,
	 * imagenFirma and imagenSello print an error and the pages render without them.
	 */
	public static ObjetosConcentradoVO getVO()
	{
		ReciboVO rvo = new ReciboVO();
		rvo.setAnio("2012");
		rvo.setConcepto("INTERESES CORRESPONDIENTES AL MES DE MARZO DEL 2012");
		rvo.setDocumento("documento");
		rvo.setImporte("$1,500,000.00");
		rvo.setImporteLetra("UN MILLON QUINIENTOS MIL PESOS 00/100 M.N.");
		rvo.setMotivo("motivo");
		rvo.setEstado(2);
		rvo.setDep("CENTRO DE INVESTIGACION EN COMPUTACION");
		rvo.setNumrec("01606");
		rvo.setRecibi("P0L000 - CENTRO DE INVESTIGACION EN COMPUTACION");
		rvo.setFecha("31/12/2011");
		rvo.setNombreSupervisor("MARIO GOMEZ LARA");
		rvo.setNombreRecibio("SOFIA NUÑEZ ORTEGA");		
		rvo.setFechaImpr("26-04-2012");
		rvo.setLeyendaSello("CONCEPTO=Reintegro OP||NUMREIN=K000003||ANIOH=2011||FECHAIMPR=26/04/2012||FECHA=25/04/2012||DEPENDENCIA=ESCUELA SUPERIOR DE CÓMPUTO||US_RECIBIO=Luis Torres Vega||IMPORTE=1000||US_REVISO=Sin valor||NUMREC=04411||cadenaDigital=Q09OQ0VQVE89UmVpbnRlZ3JvIE9QfHxOVU1SRUlOPUswMDAwMDN8fEFOSU9IPTIwMTF8fEZFQ0hBSU1QUj0yNi8wNC8yMDEyfHxGRUNIQT0yNS8wNC8yMDEyfHxERVBFTkRFTkNJQT1FU0NVRUxBIFNVUEVSSU9SIERFIEPTTVBVVE98fFVTX1JFQ0lCSU89Q2FybG9zIFJlc2VuZGl6IENydXp8fElNUE9SVEU9MTAwMHx8VVNfUkVWSVNPPVNpbiB2YWxvcnx8TlVNUkVDPTA0NDEx");
		rvo.setCadOriginal("Q09OQ0VQVE89UmVpbnRlZ3JvIE9QfHxOVU1SRUlOPUswMDAwMDN8fEFOSU9IPTIwMTF8fEZFQ0hBSU1QUj0yNi8wNC8yMDEyfHxGRUNIQT0yNS8wNC8yMDEyfHxERVBFTkRFTkNJQT1FU0NVRUxBIFNVUEVSSU9SIERFIEPTTVBVVE98fFVTX1JFQ0lCSU89Q2FybG9zIFJlc2VuZGl6IENydXp8fElNUE9SVEU9MTAwMHx8VVNfUkVWSVNPPVNpbiB2YWxvcnx8TlVNUkVDPTA0NDExMDEyfHxGRUNIQT0yNS8wNC8yMDEyfHxERVBFTkRFTkNJQT1FU0NVRUxBIFNVUEVSSU9SIERFIEPTTVBVVE98fFVTX1JFQ0lCSU89Q2FybG9zIFJlc2VuZGl6IENydXp8fElNUE9SVEU9MTAwMHx8VVNfUkVWSVNPPVNpbiB2YWxvcnx8TlVNUkVDPTA0NDEx");
		rvo.setRuta("C:\\Aqui\\");

		rvo.setUrlFirmaRecibio("C:\\Aqui\\firma.jpg");
		rvo.setUrlFirmaReviso("C:\\Aqui\\firma.jpg");
		rvo.setRutaSello("d://ipn.jpg");

		ReciboDetalleVO rdvo = new ReciboDetalleVO();
		rdvo.setBanco("BBVA BANCOME");
		rdvo.setCuenta("0136086012");
		rdvo.setImporte("$1,500,000.00");
		rdvo.setPago("transferencia");
		rdvo.setFecha("11/04/2012");
		rdvo.setReferencia("049017030");
		rdvo.setCuentaInst("9100144721446");

		rvo.setDetalles(rdvo);

		ObjetosConcentradoVO vectorRecibos = new ObjetosConcentradoVO();

		// Elements are enumerated in insertion order by createPdf, one page each.
		vectorRecibos.addElemento(rvo);

		rvo = new ReciboVO();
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
		rvo.setNombreSupervisor("MARIO GOMEZ LARAS");
		rvo.setNombreRecibio("SOFIA NUÑEZ ORT1GA");		
		rvo.setFechaImpr("13-08-2012");
		rvo.setLeyendaSello("CONCEPTO=Reintegro OP||NUMREIN=K000003||ANIOH=2011||FECHAIMPR=26/04/2012||FECHA=25/04/2012||DEPENDENCIA=ESCUELA SUPERIOR DE CÓMPUTO||US_RECIBIO=Luis Torres Vega||IMPORTE=1000||US_REVISO=Sin valor||NUMREC=04411||cadenaDigital=Q09OQ0VQVE89UmVpbnRlZ3JvIE9QfHxOVU1SRUlOPUswMDAwMDN8fEFOSU9IPTIwMTF8fEZFQ0hBSU1QUj0yNi8wNC8yMDEyfHxGRUNIQT0yNS8wNC8yMDEyfHxERVBFTkRFTkNJQT1FU0NVRUxBIFNVUEVSSU9SIERFIEPTTVBVVE98fFVTX1JFQ0lCSU89Q2FybG9zIFJlc2VuZGl6IENydXp8fElNUE9SVEU9MTAwMHx8VVNfUkVWSVNPPVNpbiB2YWxvcnx8TlVNUkVDPTA0NDEx");
		rvo.setCadOriginal("Q09OQ0VQVE89UmVpbnRlZ3JvIE9QfHxOVU1SRUlOPUswMDAwMDN8fEFOSU9IPTIwMTF8fEZFQ0hBSU1QUj0yNi8wNC8yMDEyfHxGRUNIQT0yNS8wNC8yMDEyfHxERVBFTkRFTkNJQT1FU0NVRUxBIFNVUEVSSU9SIERFIEPTTVBVVE98fFVTX1JFQ0lCSU89Q2FybG9zIFJlc2VuZGl6IENydXp8fElNUE9SVEU9MTAwMHx8VVNfUkVWSVNPPVNpbiB2YWxvcnx8TlVNUkVDPTA0NDExMDEyfHxGRUNIQT0yNS8wNC8yMDEyfHxERVBFTkRFTkNJQT1FU0NVRUxBIFNVUEVSSU9SIERFIEPTTVBVVE98fFVTX1JFQ0lCSU89Q2FybG9zIFJlc2VuZGl6IENydXp8fElNUE9SVEU9MTAwMHx8VVNfUkVWSVNPPVNpbiB2YWxvcnx8TlVNUkVDPTA0NDEx");
		rvo.setRuta("C:\\Aqui\\");

		rvo.setUrlFirmaRecibio("C:\\Aqui\\firma.jpg");
		rvo.setUrlFirmaReviso("C:\\Aqui\\firma.jpg");
		rvo.setRutaSello("d://ipn.jpg");

		rdvo = new ReciboDetalleVO();
		rdvo.setBanco("HSBC");
		rdvo.setCuenta("0136086012");
		rdvo.setImporte("$450,000.00");
		rdvo.setPago("Cheque");
		rdvo.setFecha("04/04/2012");
		rdvo.setReferencia("049017030");
		rdvo.setCuentaInst("9100144721446");

		rvo.setDetalles(rdvo);

		vectorRecibos.addElemento(rvo);

		return vectorRecibos;
	}
}
