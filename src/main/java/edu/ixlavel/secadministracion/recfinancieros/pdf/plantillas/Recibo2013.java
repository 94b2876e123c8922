/*
 * Builds a printable receipt as a four-page PDF in memory, with one original and three copies.
 * createPdf stores the receipt data and fonts in static fields, then draws each page by calling a
 * fixed chain of static helpers. Header, amount table and detail grid go into the document flow.
 * Signature lines, signature blocks, copy label and watermark are drawn at absolute positions on
 * the writer's content layers. Because the helpers read shared static state instead of taking
 * parameters, every call must pass through createPdf's class-level lock, and Fuentes must run
 * before any helper that uses a font.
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
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ReciboDetalleVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ReciboVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Collection;
import java.util.Iterator;

public class Recibo2013 extends PdfPageEventHelper implements PdfBuilder {
	/**
	 * Shared by every helper and rebuilt by Fuentes on each createPdf call; an index picks a size
	 * and weight, so changing an index changes the look of every cell that uses it.
	 */
	private static Font[] fonts = new Font[7];
	/**
	 * Current receipt being drawn, read by Contenido, Detalles and Firmas; it is assigned only
	 * inside createPdf while the class lock is held.
	 */
	private static ReciboVO datos;

	@Override
	public ByteArrayOutputStream createPdf(Object object) throws Exception {
		// The lock is on the class rather than the instance because datos and fonts are static;
		// two threads building receipts at once would otherwise overwrite each other's data in the
		// middle of a document.
		synchronized (Recibo2013.class) {
		
		datos = (ReciboVO) object;
		// A null argument yields a receipt built from an empty ReciboVO rather than failing at the
		// cast.
		if(datos == null){
			datos = new ReciboVO();
		}
		
		// Letter page with margins left 50, right 40, top 10 and bottom 10 points; with mirroring
		// on, the left and right margins swap on alternate pages, so copies on even pages shift
		// slightly.
		Document document = new Document(PageSize.LETTER, 50, 40, 10, 10);
		document.setMarginMirroring(true);
		
		// Must run before any helper below, since they all index into fonts.
		Fuentes();
		// One label per page: index 0 marks the first page as the original and the other three as
		// copies, so its length must match the loop bound of 4.
		String[] texto = {"ORIGINAL","COPIA", "COPIA","COPIA"};
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		// Any exception from here on is passed on to the caller.
		try {
			PdfWriter  writer = PdfWriter.getInstance(document, baos);
			document.open();
			// Every page redraws the full receipt from scratch, so the four pages differ only in
			// the TipoDoc label.
			for(int j = 0; j < 4; j++){
				RInfoPDF(document);
				tituloR(document);
				Contenido(document);
				Detalles(document);
				LineasFirmas(writer);
				Firmas(writer);
				TipoDoc(writer, texto[j]);
				
				// estado 3: cancelado; estado 1: sin validez oficial
				if(datos.getEstado() == 3)
					WaterMark(writer);
				if(datos.getEstado() == 1)
					WaterMark2(writer);
				// Ends the page so the absolute-position drawing for the next copy lands on a
				// fresh page.
				document.newPage();
			}
		}
		catch (Exception e) {
			throw e;
		}
		document.close();
		return baos;
		}
	}

	/**
	 * Sets document title, creator and author metadata; it is invoked once per page iteration with
	 * the same values.
	 */
	private static void RInfoPDF(Document cc) {
		cc.addTitle("RECIBO");
		cc.addCreator("SECRETAR\u00c3\ufffdA DE ADMINISTRACI\u00c3\u201cN");
		cc.addAuthor("DIRECCI\u00c3\u201cN DE RECURSOS FINANCIEROS");
	}
	
	/**
	 * Places the left logo at x 47, y 720 (792 page height minus 72), scaled to fit within 180 by
	 * 180 points with its aspect ratio kept. Because the position is absolute, the image does not
	 * push the flowing text down. If the property or image cannot be loaded, the exception is
	 * caught and the page is drawn without the logo.
	 */
	private static void imagen(Document documento) {
		try {
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r .getProperty("url.img.escudo.sep2013"));
			img.setAbsolutePosition(47, PageSize.LETTER.getHeight()-72);
			img.scaleToFit(180f,180f);
			documento.add(img);
		} catch (Exception e) {
		}
	}
	/**
	 * Same as imagen but for the right logo at x 539, y 720, fitted into 55 by 55 points; a load
	 * failure likewise leaves the page without it.
	 */
	private static void imagen2(Document documento) {
		try {
		Resources r = Resources.getInstance();
		Image img = Image.getInstance(r .getProperty("url.img.escudo.ipn"));
		img.setAbsolutePosition(539, PageSize.LETTER.getHeight()-72);
		img.scaleToFit(55f,55f);
		
		documento.add(img);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Sizes by index: 0 is 8 plain, 1 is 9 bold, 2 is 8 bold, 3 is 6 plain, 4 is 10 bold, 5 is 5
	 * plain and 6 is 12 bold.
	 */
	private static void Fuentes() {
		
		fonts[0] = new Font(8, 8);
		fonts[1] = new Font(8, 9, Font.BOLD);
		fonts[2] = new Font(8, 8, Font.BOLD);
		fonts[3] = new Font(8, 6);
		fonts[4] = new Font(8, 10, Font.BOLD);
		fonts[5] = new Font(8, 5);
		fonts[6] = new Font(8, 12, Font.BOLD);	
	}

	/**
	 * Draws the page header: the left logo, three centred title paragraphs, then the right logo.
	 * Both logos are absolutely positioned, so calling them before and after the text does not
	 * change where they appear.
	 */
	private static void tituloR(Document documento) {
		imagen(documento);
		Paragraph titulo;
		try {
			// The leading spaces are part of the centred text, so they move each visible line to
			// the right of true centre; editing them moves the title.
			titulo = new Paragraph(
					"\n                                              INSTITUTO POLIT\u00c3\u2030CNICO NACIONAL"
					,fonts[1]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			documento.add(titulo);
			titulo=new Paragraph("                                                   SECRETAR\u00c3\ufffdA DE ADMINISTRACI\u00c3\u201cN\n" +
					             "                                                     DIRECCI\u00c3\u201cN DE RECURSOS FINANCIEROS\n\n",fonts[2]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			documento.add(titulo);
			titulo=new Paragraph("                                                                 Av. Ficticia S/N Col. Ejemplo, " +
								 "C.P.00000, Ciudad Ejemplo"

								,fonts[3]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			titulo.setSpacingBefore(5f);
			documento.add(titulo);	
		} catch (Exception e1) {
		}
		imagen2(documento);
	}
	
	/**
	 * Adds two blocks to the flow. The first is a small right-aligned box holding date, receipt
	 * number and year. The second is a bordered panel with labelled rows for dependency, optional
	 * recipient, amount, concept, reason and document. Any exception while building them is caught
	 * and the section is left out.
	 */
	private static void Contenido(Document documento) {
		PdfPCell celdaTabla2;
		try {
			PdfPTable tabla = new PdfPTable( 2 );
			float grisColor = 0.9f;
			// bg[0] is a hairline used as an underline under values, and bg[1] is the heavier box
			// border.
			float bg[]	= { 0.01f, 1.2f };
			float widths2[] = { 1, 1};
			tabla.setWidths( widths2 );
			tabla.setSpacingBefore(15f);
			// The date and number box takes 35 percent of the text width and is pushed to the
			// right margin.
			tabla.setWidthPercentage(35f);
			tabla.setHorizontalAlignment(Element.ALIGN_RIGHT);
			
			celdaTabla2 = new PdfPCell(new Paragraph("FECHA", fonts[2]));
			celdaTabla2.setHorizontalAlignment(Element.ALIGN_CENTER);
			celdaTabla2.setPaddingTop(2);
			celdaTabla2.setColspan(2);
			celdaTabla2.setPaddingBottom(4);
			celdaTabla2.setBorderWidth(bg[1]);
			celdaTabla2.setBackgroundColor(new GrayColor(grisColor));
			tabla.addCell( celdaTabla2 );
			
			// Null-safe only to the extent that Paragraph accepts the value; the date is shown in
			// the 10-point bold font to stand out from its grey label.
			celdaTabla2 = new PdfPCell(new Paragraph(datos.getFecha(), fonts[4]));
			celdaTabla2.setHorizontalAlignment(Element.ALIGN_CENTER);
			celdaTabla2.setVerticalAlignment(Element.ALIGN_MIDDLE);
			celdaTabla2.setColspan(2);
			celdaTabla2.setBorderWidth(bg[1]);
			tabla.addCell( celdaTabla2 );
			celdaTabla2.setColspan(1);
			
			celdaTabla2 = new PdfPCell(new Paragraph("RECIBO No.", fonts[2]));
			celdaTabla2.setHorizontalAlignment(Element.ALIGN_CENTER);
			celdaTabla2.setPaddingTop(2);
			celdaTabla2.setPaddingBottom(4);
			celdaTabla2.setBorderWidth(bg[1]);
			celdaTabla2.setBackgroundColor(new GrayColor(grisColor));
			tabla.addCell( celdaTabla2 );
			
			celdaTabla2 = new PdfPCell(new Paragraph("A\u00c3\u2018O", fonts[2]));
			celdaTabla2.setHorizontalAlignment(Element.ALIGN_CENTER);
			celdaTabla2.setPaddingTop(2);
			celdaTabla2.setPaddingBottom(4);
			celdaTabla2.setColspan(2);
			celdaTabla2.setBorderWidth(bg[1]);
			celdaTabla2.setBackgroundColor(new GrayColor(grisColor));
			tabla.addCell( celdaTabla2 );
			
			celdaTabla2 = new PdfPCell(new Paragraph(datos.getNumrec(), fonts[4]));
			celdaTabla2.setHorizontalAlignment(Element.ALIGN_CENTER);
			celdaTabla2.setVerticalAlignment(Element.ALIGN_MIDDLE);
			celdaTabla2.setBorderWidth(bg[1]);
			tabla.addCell(celdaTabla2);
			
			celdaTabla2 = new PdfPCell(new Paragraph(datos.getAnio(), fonts[4]));
			celdaTabla2.setHorizontalAlignment(Element.ALIGN_CENTER);
			celdaTabla2.setPaddingTop(2);
			celdaTabla2.setPaddingBottom(4);
			celdaTabla2.setBorderWidth(bg[1]);
			tabla.addCell(celdaTabla2);		
			
			documento.add(tabla);
									
			PdfPTable contenido = new PdfPTable(1);
			contenido.setWidthPercentage(100);
			contenido.setSpacingBefore(20f);
			// Seven-column grid: label, narrow gap, then five columns that hold values. A
			// full-width value spans 5, so each labelled row totals 1 + 1 + 5 = 7 columns. The
			// MOTIVO/DOCUMENTO row instead uses label, gap, value, gap, label, gap and value.
			tabla = new PdfPTable( 7 );
			float contenidoWidths[] = {1.5f, 0.1f, 3f, 0.1f, 1.2f, 0.1f, 1.2f};
			tabla.setWidths( contenidoWidths );
			tabla.setHorizontalAlignment( Element.ALIGN_CENTER );
			Paragraph parrafo;

			String esp = "\n";
			parrafo = new Paragraph(esp, fonts[3]);
			celdaTabla2.setBorder(0);
			celdaTabla2.setColspan(7);
			celdaTabla2.addElement(parrafo);
			tabla.addCell(celdaTabla2);
			
			// Each label is a nested one-column table: a grey cell with the label text above an
			// empty borderless cell. This keeps the grey band at the top of the row when the value
			// beside it wraps to several lines.
			PdfPTable tablecolors = new PdfPTable(1);			
			celdaTabla2 = new PdfPCell(new Paragraph("DEPENDENCIA:", fonts[0]));
			celdaTabla2.setHorizontalAlignment(Element.ALIGN_RIGHT);
			celdaTabla2.setBackgroundColor(new GrayColor(grisColor));
			tablecolors.addCell(celdaTabla2);
			celdaTabla2 = new PdfPCell();
			celdaTabla2.setHorizontalAlignment(Element.ALIGN_RIGHT);
			celdaTabla2.setBorder(0);
			tablecolors.addCell(celdaTabla2);			
			celdaTabla2 = new PdfPCell(tablecolors);
			celdaTabla2.setBorder(0);
			tabla.addCell(celdaTabla2);
			
			celdaTabla2 = new PdfPCell(new Paragraph("", fonts[0]));
			celdaTabla2.setHorizontalAlignment(Element.ALIGN_RIGHT);
			celdaTabla2.setBorder(0);
			tabla.addCell(celdaTabla2);
			
			// Alignment 0 is left. The bottom border alone gives the value a thin underline, since
			// the other sides are zeroed.
			celdaTabla2 = new PdfPCell(new Paragraph(datos.getDep(), fonts[0]));
			celdaTabla2.setHorizontalAlignment(0);
			celdaTabla2.setVerticalAlignment(Element.ALIGN_BOTTOM);
			celdaTabla2.setColspan(5);
			celdaTabla2.setBorder(0);
			celdaTabla2.setBorderWidthBottom(bg[0]);
			tabla.addCell(celdaTabla2);
			
			// Full-width blank row used as vertical spacing between labelled rows; the same
			// pattern repeats after each field.
			celdaTabla2 = new PdfPCell(new Paragraph("\n", fonts[2]));
			celdaTabla2.setColspan(7);
			celdaTabla2.setBorder(0);
			tabla.addCell(celdaTabla2);
			
			//si no se pone Recibi se elimina asi el espacio para Recibi
			if( !"".equals(datos.getRecibi())){
				tablecolors = new PdfPTable(1);			
				celdaTabla2 = new PdfPCell(new Paragraph("RECIB\u00c3\u201c DE:", fonts[0]));
				celdaTabla2.setHorizontalAlignment(Element.ALIGN_RIGHT);
				celdaTabla2.setBackgroundColor(new GrayColor(grisColor));
				tablecolors.addCell(celdaTabla2);
				celdaTabla2 = new PdfPCell();
				celdaTabla2.setHorizontalAlignment(Element.ALIGN_RIGHT);
				celdaTabla2.setBorder(0);
				tablecolors.addCell(celdaTabla2);			
				celdaTabla2 = new PdfPCell(tablecolors);
				celdaTabla2.setBorder(0);
				tabla.addCell(celdaTabla2);				
			
				celdaTabla2 = new PdfPCell(new Paragraph("", fonts[0]));
				celdaTabla2.setHorizontalAlignment(Element.ALIGN_RIGHT);
				celdaTabla2.setBorder(0);
				tabla.addCell(celdaTabla2);
				
				celdaTabla2 = new PdfPCell(new Paragraph(datos.getRecibi(), fonts[0]));
				celdaTabla2.setHorizontalAlignment(0);
				celdaTabla2.setVerticalAlignment(Element.ALIGN_BOTTOM);
				celdaTabla2.setColspan(5);
				celdaTabla2.setBorder(0);
				celdaTabla2.setBorderWidthBottom(bg[0]);
				tabla.addCell(celdaTabla2);
				celdaTabla2 = new PdfPCell(new Paragraph("\n", fonts[2]));
				celdaTabla2.setColspan(7);
				celdaTabla2.setBorder(0);
				tabla.addCell(celdaTabla2);
			}
			tablecolors = new PdfPTable(1);			
			celdaTabla2 = new PdfPCell(new Paragraph("EL IMPORTE DE:", fonts[0]));
			celdaTabla2.setHorizontalAlignment(Element.ALIGN_RIGHT);
			celdaTabla2.setBackgroundColor(new GrayColor(grisColor));
			tablecolors.addCell(celdaTabla2);
			celdaTabla2 = new PdfPCell();
			celdaTabla2.setBorder(0);
			tablecolors.addCell(celdaTabla2);			
			celdaTabla2 = new PdfPCell(tablecolors);
			celdaTabla2.setBorder(0);
			tabla.addCell(celdaTabla2);

			celdaTabla2 = new PdfPCell(new Paragraph("", fonts[0]));
			celdaTabla2.setHorizontalAlignment(Element.ALIGN_RIGHT);
			celdaTabla2.setBorder(0);
			tabla.addCell(celdaTabla2);
			
			// Shows the amount followed by its written form in parentheses, for example 1500.00
			// (MIL QUINIENTOS), on one underlined line.
			celdaTabla2 = new PdfPCell(new Paragraph(datos.getImporte() + "   (" + datos.getImporteLetra()+")", fonts[0]));
			celdaTabla2.setHorizontalAlignment(0);
			celdaTabla2.setVerticalAlignment(Element.ALIGN_BOTTOM);
			celdaTabla2.setColspan(5);
			celdaTabla2.setBorder(0);
			celdaTabla2.setBorderWidthBottom(bg[0]);
			tabla.addCell(celdaTabla2);
			
			celdaTabla2 = new PdfPCell(new Paragraph("\n", fonts[2]));
			celdaTabla2.setColspan(7);
			celdaTabla2.setBorder(0);
			tabla.addCell(celdaTabla2);
			

			
			tablecolors = new PdfPTable(1);			
			celdaTabla2 = new PdfPCell(new Paragraph("POR CONCEPTO DE:", fonts[0]));
			celdaTabla2.setHorizontalAlignment(Element.ALIGN_RIGHT);
			celdaTabla2.setBackgroundColor(new GrayColor(grisColor));
			tablecolors.addCell(celdaTabla2);
			celdaTabla2 = new PdfPCell(new Paragraph("\n", fonts[0]));
			celdaTabla2.setHorizontalAlignment(Element.ALIGN_RIGHT);
			celdaTabla2.setBorder(0);
			tablecolors.addCell(celdaTabla2);			
			celdaTabla2 = new PdfPCell(tablecolors);
			celdaTabla2.setBorder(0);
			tabla.addCell(celdaTabla2);
			
			celdaTabla2 = new PdfPCell(new Paragraph("", fonts[0]));
			celdaTabla2.setBorder(0);
			tabla.addCell(celdaTabla2);
			
			// Unlike the other values, the concept cell keeps its default full border, so it
			// appears as a boxed area rather than an underlined line.
			celdaTabla2 = new PdfPCell(new Paragraph(datos.getConcepto(), fonts[0]));
			celdaTabla2.setHorizontalAlignment(0);		
			celdaTabla2.setColspan(5);
			tabla.addCell(celdaTabla2);

			celdaTabla2 = new PdfPCell(new Paragraph("\n", fonts[2]));
			celdaTabla2.setColspan(14);
			celdaTabla2.setBorder(0);
			tabla.addCell(celdaTabla2);
						
			celdaTabla2 = new PdfPCell(new Paragraph("MOTIVO:", fonts[0]));
			celdaTabla2.setHorizontalAlignment(Element.ALIGN_RIGHT);
			celdaTabla2.setBackgroundColor(new GrayColor(grisColor));
			tabla.addCell(celdaTabla2);
			
			celdaTabla2 = new PdfPCell(new Paragraph("", fonts[0]));
			celdaTabla2.setHorizontalAlignment(Element.ALIGN_RIGHT);
			celdaTabla2.setBorder(0);
			tabla.addCell(celdaTabla2);
			
			celdaTabla2 = new PdfPCell(new Paragraph(datos.getMotivo(), fonts[0]));
			celdaTabla2.setHorizontalAlignment(0);
			celdaTabla2.setPaddingLeft(0);
			celdaTabla2.setBorder(0);
			celdaTabla2.setBorderWidthBottom(bg[0]);
			tabla.addCell(celdaTabla2);
			

			celdaTabla2 = new PdfPCell(new Paragraph("", fonts[0]));
			celdaTabla2.setHorizontalAlignment(Element.ALIGN_RIGHT);
			celdaTabla2.setBorder(0);
			tabla.addCell(celdaTabla2);			
			
			celdaTabla2 = new PdfPCell(new Paragraph("DOCUMENTO:", fonts[0]));
			celdaTabla2.setHorizontalAlignment(Element.ALIGN_RIGHT);
			celdaTabla2.setBackgroundColor(new GrayColor(grisColor));
			tabla.addCell(celdaTabla2);
			
			celdaTabla2 = new PdfPCell(new Paragraph("", fonts[0]));
			celdaTabla2.setHorizontalAlignment(Element.ALIGN_RIGHT);
			celdaTabla2.setBorder(0);
			tabla.addCell(celdaTabla2);
			
			celdaTabla2 = new PdfPCell(new Paragraph(datos.getDocumento(), fonts[0]));
			celdaTabla2.setHorizontalAlignment(0);
			celdaTabla2.setBorder(0);
			celdaTabla2.setBorderWidthBottom(bg[0]);
			tabla.addCell(celdaTabla2);
			
			celdaTabla2 = new PdfPCell(new Paragraph("\n", fonts[2]));
			celdaTabla2.setColspan(7);
			celdaTabla2.setBorder(0);
			tabla.addCell(celdaTabla2);
			
			// Wraps the whole grid in a single cell with a 1.2-point border and 7 points of
			// padding, so the labelled rows appear inside one framed panel spanning the full
			// width. The second cell added below is the last spacer row, which adds space under
			// the frame.
			PdfPCell contenidoCell  = new PdfPCell(tabla);
			contenidoCell.setBorderWidth(bg[1]);
			contenidoCell.setPadding(7);
			contenido.addCell(contenidoCell);
			contenido.addCell(celdaTabla2);
			
			documento.add(contenido);
		}
		catch(Exception e){	
		}
	}
	
	/**
	 * Adds the payment detail grid: a grey header row, exactly 15 data rows, then a footer with
	 * the total. The total printed is the receipt's own importe, not a sum of the rows. Any
	 * exception is rethrown wrapped in ExceptionConverter, so unlike the other helpers a failure
	 * here aborts the whole PDF.
	 */
	private static void Detalles(Document documento) {
		String total = datos.getImporte();
		Collection col = datos.getDetalles();
		PdfPCell celdaTabla2;
		try {
			String[] encabezado ={"BANCO","CUENTA INSTITUCIONAL","CUENTA","FORMA DE PAGO","FECHA","REFERENCIA","IMPORTE"};
			PdfPTable tabla = new PdfPTable(encabezado.length);
			float grisColor = 0.9f;
			float bg[]=	{0.5f,1.2f};
			tabla.setSpacingBefore(15f);
			tabla.setWidthPercentage(100f);
			tabla.setHorizontalAlignment(Element.ALIGN_RIGHT);
			
			for (int i = 0; i < encabezado.length; i++) {
				celdaTabla2 = new PdfPCell(new Paragraph(encabezado[i], fonts[2]));
				celdaTabla2.setHorizontalAlignment(Element.ALIGN_CENTER);
				celdaTabla2.setPaddingTop(4);
				// Bottom padding reuses the column count, giving 7 points under each header label.
				celdaTabla2.setPaddingBottom(encabezado.length);
				celdaTabla2.setBorderWidth(bg[1]);
				celdaTabla2.setBackgroundColor(new GrayColor(grisColor));
				tabla.addCell(celdaTabla2);
			}

			float grueso = (float) 0.0;
			Iterator it = col.iterator();
			// The row count is fixed so the grid has the same height on every receipt. With 3
			// details, rows 0 to 2 show data and rows 3 to 14 are blank. Details beyond the 15th
			// are never read.
			for (int rows = 0; rows < 15; rows++) {
				// A newline placeholder gives blank rows the same line height as filled ones, so
				// empty rows do not collapse.
				String banco = "\n", cuenta = "\n", cuentaInst = "\n", formaPago = "\n", fecha = "\n", referencia = "\n", importe= "\n";
				if (it.hasNext()){
					ReciboDetalleVO recdet = (ReciboDetalleVO) it.next();
					banco = recdet.getBanco();
					cuenta = recdet.getCuenta();
					formaPago = recdet.getPago();
					fecha = recdet.getFecha();
					referencia = recdet.getReferencia();
					importe = recdet.getImporte();
					cuentaInst = recdet.getCuentaInst();
				}
							
				// Border pattern for a row: every cell has a 0.5 top rule, no right border and no
				// bottom border. Left borders are 0.5 inside the grid, while the first and last
				// columns get 1.2 for a heavier outer frame. The last cell also closes the right
				// side at 1.2, and the next row's top rule serves as each row's bottom line.
				celdaTabla2 = new PdfPCell(new Paragraph(banco, fonts[0]));
				celdaTabla2.setHorizontalAlignment(Element.ALIGN_LEFT);
				celdaTabla2.setPaddingTop(3);
				celdaTabla2.setPaddingBottom(5);
				celdaTabla2.setPaddingLeft(10);
				celdaTabla2.setBorderWidthTop(bg[0]);
				celdaTabla2.setBorderWidthRight(0);
				celdaTabla2.setBorderWidthBottom(grueso);
				celdaTabla2.setBorderWidthLeft(bg[1]);
				tabla.addCell(celdaTabla2);
				
				celdaTabla2 = new PdfPCell(new Paragraph(cuentaInst, fonts[0]));
				celdaTabla2.setHorizontalAlignment(Element.ALIGN_CENTER);
				celdaTabla2.setPaddingTop(3);
				celdaTabla2.setPaddingBottom(5);
				celdaTabla2.setBorderWidthTop(bg[0]);
				celdaTabla2.setBorderWidthRight(0);
				celdaTabla2.setBorderWidthBottom(grueso);
				celdaTabla2.setBorderWidthLeft(bg[0]);
				tabla.addCell(celdaTabla2);

				celdaTabla2 = new PdfPCell(new Paragraph(cuenta, fonts[0]));
				celdaTabla2.setHorizontalAlignment(Element.ALIGN_CENTER);
				celdaTabla2.setPaddingTop(3);
				celdaTabla2.setPaddingBottom(5);
				celdaTabla2.setBorderWidthTop(bg[0]);
				celdaTabla2.setBorderWidthRight(0);
				celdaTabla2.setBorderWidthBottom(grueso);
				celdaTabla2.setBorderWidthLeft(bg[0]);
				tabla.addCell(celdaTabla2);
				
				celdaTabla2 = new PdfPCell(new Paragraph(formaPago, fonts[0]));
				celdaTabla2.setHorizontalAlignment(Element.ALIGN_CENTER);
				celdaTabla2.setPaddingTop(3);
				celdaTabla2.setPaddingBottom(5);
				celdaTabla2.setBorderWidthTop(bg[0]);
				celdaTabla2.setBorderWidthRight(0);
				celdaTabla2.setBorderWidthBottom(grueso);
				celdaTabla2.setBorderWidthLeft(bg[0]);
				tabla.addCell(celdaTabla2);
				
				celdaTabla2 = new PdfPCell(new Paragraph(fecha, fonts[0]));
				celdaTabla2.setHorizontalAlignment(Element.ALIGN_CENTER);
				celdaTabla2.setPaddingTop(3);
				celdaTabla2.setPaddingBottom(5);
				celdaTabla2.setBorderWidthTop(bg[0]);
				celdaTabla2.setBorderWidthRight(0);
				celdaTabla2.setBorderWidthBottom(grueso);
				celdaTabla2.setBorderWidthLeft(bg[0]);
				tabla.addCell(celdaTabla2);
				
				celdaTabla2 = new PdfPCell(new Paragraph(referencia, fonts[0]));
				celdaTabla2.setHorizontalAlignment(Element.ALIGN_LEFT);
				celdaTabla2.setPaddingTop(3);
				celdaTabla2.setPaddingBottom(5);
				celdaTabla2.setPaddingLeft(10);
				celdaTabla2.setBorderWidthTop(bg[0]);
				celdaTabla2.setBorderWidthRight(0);
				celdaTabla2.setBorderWidthBottom(grueso);
				celdaTabla2.setBorderWidthLeft(bg[0]);
				tabla.addCell(celdaTabla2);
				
				celdaTabla2 = new PdfPCell(new Paragraph(importe, fonts[0]));
				celdaTabla2.setHorizontalAlignment(Element.ALIGN_RIGHT);
				celdaTabla2.setPaddingTop(3);
				celdaTabla2.setPaddingBottom(5);
				celdaTabla2.setPaddingRight(10);
				celdaTabla2.setBorderWidthTop(bg[0]);
				celdaTabla2.setBorderWidthRight(bg[1]);
				celdaTabla2.setBorderWidthBottom(grueso);
				celdaTabla2.setBorderWidthLeft(bg[1]);
				tabla.addCell(celdaTabla2);		
			}
			// Footer row: 7 - 2 = 5 blank cells with only a heavy top border close the grid,
			// leaving the last two columns for the TOTAL label and value. Their bottom padding is
			// 7 - 1 = 6 points.
			for (int i = 0; i < encabezado.length-2; i++) {
				celdaTabla2 = new PdfPCell(new Paragraph(" ", fonts[0]));
				celdaTabla2.setHorizontalAlignment(Element.ALIGN_CENTER);
				celdaTabla2.setPaddingTop(3);
				celdaTabla2.setPaddingBottom(encabezado.length-1);
				celdaTabla2.setBorderWidth((float) 0.0);
				celdaTabla2.setBorderWidthTop(bg[1]);
				tabla.addCell(celdaTabla2);
			}
			celdaTabla2 = new PdfPCell(new Paragraph("TOTAL", fonts[2]));
			celdaTabla2.setHorizontalAlignment(Element.ALIGN_CENTER);
			celdaTabla2.setPaddingTop(3);
			celdaTabla2.setPaddingBottom(encabezado.length-1);
			celdaTabla2.setBorderWidth(bg[1]);
			tabla.addCell(celdaTabla2);
			celdaTabla2 = new PdfPCell(new Paragraph(total, fonts[2]));
			celdaTabla2.setHorizontalAlignment(Element.ALIGN_RIGHT);
			celdaTabla2.setPaddingTop(3);
			celdaTabla2.setPaddingRight(10);
			celdaTabla2.setPaddingBottom(encabezado.length-1);
			celdaTabla2.setBorderWidth(bg[1]);
			tabla.addCell(celdaTabla2);
			documento.add(tabla);
		}
		catch (Exception e) {
			throw new ExceptionConverter(e);
		}
	}
	/**
	 * Strokes four lines in absolute page points from the bottom-left corner: two signature lines
	 * at y 70 (x 50 to 260 and 360 to 570), a full-width rule at y 33, and a line at y 721 under
	 * the header. All four subpaths are painted by the single stroke call, so any new segment must
	 * be added before it.
	 */
	private static void LineasFirmas(PdfWriter writer){
		PdfContentByte cb = writer.getDirectContent();
		cb.setLineWidth(0.5f);
		cb.moveTo(50f, 70f);
		cb.lineTo(260f, 70f);
	
		cb.moveTo(360f, 70f);
		cb.lineTo(570f, 70f);
		
		cb.moveTo(50f, 33f);
		cb.lineTo(570f, 33f);

		cb.moveTo(245f, 721f);
		cb.lineTo(500f, 721f);
		cb.stroke();
		cb.closePathStroke();
		cb.closePath();
	}

	/**
	 * Writes text blocks at fixed boxes with ColumnText, each given as left, bottom, right and top
	 * plus a 10-point leading. On a Letter page width / 2 is 306, so the receiver block spans x 5
	 * to 306 and the reviewer block x 361 to 572, both between y 40 and 160. Each setSimpleColumn
	 * replaces the pending text, and go renders it. Any exception is caught and the remaining
	 * blocks are skipped.
	 */
	private static void Firmas(PdfWriter writer) {
		PdfContentByte cb = writer.getDirectContent();
		try {
			ColumnText ct = new ColumnText(cb);
			
			// The leading newlines push the heading down inside the box so it sits just above the
			// signature line drawn at y 70.
			ct.setSimpleColumn(new Phrase("\n\n\n\nRECIBI\u00c3\u201c\n", fonts[2]), 5, 40, 
					PageSize.LETTER.getWidth()/2, 160, 10, Element.ALIGN_CENTER);
			// addText appends to the phrase set above, so the name and the caption follow the
			// heading in the same column.
			ct.addText(new Phrase("\n\n"+datos.getNombreRecibio()+"\n\nNOMBRE Y FIRMA"+"\n", fonts[0]));			
			ct.go();
			
			ct.setSimpleColumn(new Phrase("\n\n\n\n REVIS\u00c3\u201c"
					,fonts[2]), 
					PageSize.LETTER.getWidth() / 2 + 55, 40, 
					PageSize.LETTER.getWidth() - 40, 160, 10, Element.ALIGN_CENTER);
			ct.addText(new Phrase("\n\n\n"+datos.getNombreReviso()+"\n\nNOMBRE Y FIRMA", fonts[0]));
			ct.go();

			// Seal caption centred in a 100-point-wide box from x 256 to 356, between y 80 and
			// 120, so it sits between the two signature columns.
			ct.setSimpleColumn(new Phrase("IPN811229H26\n\nSELLO\n", fonts[2]), 
					PageSize.LETTER.getWidth() / 2 -50, 80,
					PageSize.LETTER.getWidth() / 2 +50, 120, 10, Element.ALIGN_CENTER);
			ct.go();
			
			ct.setSimpleColumn(new Phrase("SUPERVISOR:  "+datos.getNombreSupervisor(), fonts[0]), 
					40, 48, PageSize.LETTER.getWidth(), 20, 10, Element.ALIGN_LEFT);
			ct.go();
			
			String pie = "\nNOTA: ESTE RECIBO NO SER\u00ef\u00bf\u00bd V\u00c3\ufffdLIDO SI NO CUENTA"
					+ " CON EL SELLO DE LA DIVISI\u00c3\u201cN Y FIRMA DE QUIEN"
					+ " RECIBE, SI PRESENTA TACHADURAS O ENMENDADURAS";
			// Footer note in the 5-point font, starting at the left margin near the bottom rule
			// drawn at y 33.
			ct.setSimpleColumn(new Phrase(pie, fonts[5]), 50, 45,
					PageSize.LETTER.getWidth(), 20, 10, Element.ALIGN_LEFT);
			ct.go();
			cb.closePath();
		} catch (Exception e) {

		}
	}
	
	/**
	 * Prints the page label ("ORIGINAL" or "COPIA") in 12-point bold, right-aligned in a box
	 * ending 60 points before the right edge (x 552) between y 40 and 50. Drawing errors are
	 * caught and the label is omitted.
	 */
	private static void TipoDoc(PdfWriter writer, String text){
		PdfContentByte cb = writer.getDirectContent();
		try {
			ColumnText ct = new ColumnText(cb);
			ct.setSimpleColumn(new Phrase(text,fonts[6]), 5, 40, 
					PageSize.LETTER.getWidth()-60, 50, 10, Element.ALIGN_RIGHT);
			ct.go();
			cb.closePath();
		} catch (Exception e) {

		}		
	}
	
	/**
	 * Draws a large grey "CANCELADO" at 30 percent opacity on the layer under the page content, so
	 * tables and text stay readable on top of it. It is 80-point Helvetica, centred at x 356 (306
	 * + 50) and y 396 (half of 792), rotated 45 degrees. saveState and restoreState keep the
	 * opacity and colour from affecting later drawing on the same layer. A font creation failure
	 * is rethrown and aborts the PDF.
	 */
	private static void WaterMark(PdfWriter writer) {
		Color gris =  Color.GRAY;
		BaseFont helv;
		try {
			helv = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252,false);
		} catch (Exception e1) {
			throw new ExceptionConverter(e1);
		}
		PdfGState gstate = new PdfGState();
		gstate.setFillOpacity(0.3f);
		gstate.setStrokeOpacity(0.3f);
		PdfContentByte contentunder = writer.getDirectContentUnder();
		contentunder.saveState();
		contentunder.setGState(gstate);
		contentunder.setColorFill(gris);
		contentunder.beginText();
		contentunder.setFontAndSize(helv, 80);
		contentunder.showTextAligned(Element.ALIGN_CENTER, "CANCELADO ",
				PageSize.LETTER.getWidth() / 2 + 50, PageSize
						.LETTER.getHeight() / 2, 45f);
		contentunder.endText();
		contentunder.restoreState();
	}
	
	/**
	 * Same as WaterMark but with the "RECIBO SIN VALIDEZ OFICIAL" text at 50 points, smaller so
	 * the longer phrase fits the diagonal.
	 */
	private static void WaterMark2(PdfWriter writer) {
		Color gris =  Color.GRAY;
		BaseFont helv;
		try {
			helv = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252,false);
		} catch (Exception e1) {
			throw new ExceptionConverter(e1);
		}
		PdfGState gstate = new PdfGState();
		gstate.setFillOpacity(0.3f);
		gstate.setStrokeOpacity(0.3f);
		PdfContentByte contentunder = writer.getDirectContentUnder();
		contentunder.saveState();
		contentunder.setGState(gstate);
		contentunder.setColorFill(gris);
		contentunder.beginText();
		contentunder.setFontAndSize(helv, 50);
		contentunder.showTextAligned(Element.ALIGN_CENTER, "RECIBO SIN VALIDEZ OFICIAL    ",
				PageSize.LETTER.getWidth() / 2 + 50, PageSize
						.LETTER.getHeight() / 2, 45f);
		contentunder.endText();
		contentunder.restoreState();
	}
	/**
	 * Writes one sample receipt built by getVO to a fixed file path; any failure is printed as a
	 * stack trace rather than rethrown.
	 */
	public static void main(String args[]) {
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream("c:\\svnJavaSIGA\\Recibo2013.pdf");
			Recibo2013 cc = new Recibo2013();
			fos.write(cc.createPdf(getVO()).toByteArray());
			fos.close();
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Builds sample data with placeholder text in every field and a single detail row. Estado 2
	 * matches neither watermark branch, so the sample renders without a watermark.
	 */
	public static ReciboVO getVO(){
		
		ReciboVO rvo = new ReciboVO();
		rvo.setAnio("2011");
		rvo.setConcepto("concepto");
		rvo.setDocumento("documento");
		rvo.setImporte("importe");
		rvo.setImporteLetra("importe con letra");
		rvo.setMotivo("motivo");
		rvo.setEstado(2);
		rvo.setDep("dependencia");
		rvo.setNumrec("000004");
		rvo.setRecibi("decibo de");
		rvo.setFecha("31/12/2011");
		rvo.setNombreSupervisor("Supervisor");
		rvo.setNombreRecibio("Nombre de recibio");
		ReciboDetalleVO rdvo = new ReciboDetalleVO();
		rdvo.setBanco("banco");
		rdvo.setCuenta("cuenta");
		rdvo.setImporte("$ importe");
		rdvo.setPago("pago");
		rdvo.setFecha("31/12/2011");
		rdvo.setReferencia("referencia");
		rdvo.setCuentaInst("cuenta institucional");
		
		rvo.setDetalles(rdvo);
		
		return rvo;
	}
}
