/*
 * Builds a landscape A4 PDF report of payment orders from a TramPptalVO and returns it as bytes in
 * memory. createPdf puts the input in static fields and fills the fonts, then Contenido lays out a
 * seven-column table: a logo and title block, column headings, one row per RelacionOPVO and a
 * closing line with the record count. After the document is closed, pagina reads the finished
 * bytes back and stamps a footer on each page. The border helpers izquierda, centro and derecha
 * style cells by a mode number, so the left, middle and right columns together draw the table's
 * outer frame.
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
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.RelacionOPVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.TramPptalVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class RelacionOP extends PdfPageEventHelper implements PdfBuilder{
	/**
	 * Rebuilt by Fuentes on each createPdf call before any cell is made; indexes 1 and 2 are used
	 * for the title block, 3 for body text and 4 for bold column headings and the total label.
	 */
	private static Font[] fonts = new Font[5];
	/**
	 * These static fields carry state between createPdf and the static helpers. createPdf holds
	 * the class lock, so two reports are never built at the same time.
	 */
	private static TramPptalVO tram;
	/**
	 * Contenido reads rows from this list; a row whose getNumeroOP() is null is drawn as the grand
	 * total row.
	 */
	private static Collection tableData;

	/**
	 * Any failure while building the content is thrown to the caller. The document is closed
	 * before pagina runs because the stamper needs a complete PDF to read.
	 */
	public ByteArrayOutputStream createPdf(Object object) throws Exception {
		synchronized (RelacionOP.class) {
		Document document = new Document(PageSize.A4.rotate(), 30, 30, 20, 40);
		Fuentes();
		tram = (TramPptalVO) object;
		// The ArrayList constructor throws NullPointerException if getTabla() returns null, so a
		// report needs a row collection, even an empty one.
		tableData = new ArrayList(tram.getTabla());
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		boolean pag = true;
		try {
			// The writer must be bound before open(), so that everything Contenido adds is encoded
			// into baos.
			PdfWriter.getInstance(document, baos);
			document.open();
			Contenido(document);
		} catch (Exception e) {
			// Contenido wraps its checked exceptions in RuntimeException, so the failure reaches
			// the caller here; document.close() and pagina are then skipped.
			throw e;
		} ;
		document.close();
		// Rewrites baos in place with the stamped copy, so the stream returned below holds the
		// pages with their footers.
		pagina(baos);
		return baos;
		}
	}

	private static void Fuentes(){
		fonts[0] = new Font(8, 7f);
		fonts[1] = new Font(8, 7f, Font.BOLD);
		fonts[2] = new Font(8, 5f, Font.BOLD);
		fonts[3] = new Font(8, 8f);
		fonts[4] = new Font(8, 8f, Font.BOLD);
	}

	/**
	 * Concatenates the report fields with no separators, so any spacing between them has to come
	 * from the values themselves. Any exception is swallowed and the cell keeps whatever
	 * paragraphs were added before it.
	 */
	private static PdfPCell tituloCP(){
		PdfPCell cell = new PdfPCell();
		try{
		Paragraph titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL",fonts[1]);
		titulo.setAlignment(Element.ALIGN_CENTER);
		cell.addElement(titulo);
		
		titulo = new Paragraph("SECRETARÍA DE ADMINISTRACION\nDIRECCIÓN DE RECURSOS FINANCIEROS\n\n",fonts[2]);
		titulo.setAlignment(Element.ALIGN_CENTER);
		cell.addElement(titulo);
		
		String subtitulo = "RELACIÓN DE LA SITUACIÓN "+
							"DE LAS ORDENES DE PAGO REGISTRADAS " +
							"DEL "+tram.getFechaIni()+
							" AL "+tram.getFechaFin()+
							"\n"+
							tram.getDep()+
							tram.getNivel();
		String datoInforme = subtitulo+
							 "\n"+
							 tram.getRecurso()+
							 tram.getLea()+
							 tram.getProyecto()+
							 tram.getActividad()+
							 tram.getPartida()+
							 tram.getConcepto()+
							 tram.getCapitulo()+
							 "\n\n\n";
		titulo = new Paragraph(datoInforme,fonts[2]);
		titulo.setAlignment(Element.ALIGN_CENTER);
		cell.addElement(titulo);
		}catch(Exception e){
		}
		return cell;
	}

	/**
	 * The path comes from the url.img.escudo.ipn property. If loading fails, the cell is left
	 * empty and the report is built without that logo. scaleToFit keeps the aspect ratio within a
	 * 50 by 50 point box.
	 */
	private static void imagen(PdfPCell cell){
		try{
		 Resources r =Resources.getInstance();
		 Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
		 img.scaleToFit(50,50);
		 cell.addElement(img);
		}catch(Exception e){
			}
	}
	
	/**
	 * Same as imagen, but for the url.img.escudo.sep image, which goes in the top-right cell.
	 */
	private static void imagen2(PdfPCell cell){
		try{
		 Resources r =Resources.getInstance();
		 Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
		 img.scaleToFit(50,50);
		 cell.addElement(img);
		}catch(Exception e){
			}
	}
	
	private static void Contenido(Document document){
		try{
		PdfPTable table = new PdfPTable(7);
		int e = 4;
		float grayColor = 0.9f;
		float [] bG = {0.01f, 1.2f};
		float [] widths = {1, 3, 1.5f, 1, 1, 1, 1};
		// The relative widths sum to 9.5, so the beneficiary column gets 3/9.5, about 32% of the
		// page width, and each amount column about 10.5%.
		table.setWidths(widths);
		table.setSpacingBefore(20f);
		table.setWidthPercentage(100f);
		// With three header rows and one footer row, rows 0 and 1 (logos and title, then column
		// headings) repeat at the top of each page. Row 2, the empty top-bordered cell, becomes
		// the footer drawn at the bottom of each page, which closes the frame.
		table.setHeaderRows(3);
		table.setFooterRows(1);
		
		PdfPCell cell = new PdfPCell();
		cell.setBorder(PdfPCell.NO_BORDER);
		imagen(cell);
		cell.setVerticalAlignment(PdfPCell.ALIGN_TOP);
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		table.addCell(cell);

		cell = new PdfPCell();
		// The title cell spans 5 columns, so the first row is 1 + 5 + 1 = 7 cells and matches the
		// table's column count.
		cell = tituloCP();
		cell.setColspan(5);
		cell.setBorder(PdfPCell.NO_BORDER);
		table.addCell(cell);

						//ÚLTIMA CELDA DE LA PRIMERA FILA QUE MUESTRA ESCUDO SEP
		PdfPTable tableImgSep = new PdfPTable(2);
		float [] widthsAux = {1, 1};
		tableImgSep.setWidths(widthsAux);
		tableImgSep.setWidthPercentage(100f);
		
		// The empty left half of this nested table pushes the SEP logo into the right half of the
		// last column.
		PdfPCell cellaux = new PdfPCell(new Paragraph("",fonts[2]));
		cellaux.setBorder(PdfPCell.NO_BORDER);
		tableImgSep.addCell(cellaux);
		
		cellaux = new PdfPCell();
		imagen2(cellaux);
		cellaux.setBorder(PdfPCell.NO_BORDER);
		tableImgSep.addCell(cellaux);
		
		cell = new PdfPCell(tableImgSep);
		cell.setColspan(1);
		cell.setBorder(PdfPCell.NO_BORDER);
		table.addCell(cell);

					//FILA DEL ENCABEZADO NUMERO DE ORDEN DE PAGO,,BENEFICIARIO,,STATUS,,ETC.	
		cell = new PdfPCell(new Paragraph("NÚMERO DE\nORDEN DE PAGO",fonts[4]));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setPaddingBottom(5f);
		// Mode 2 gives the heading cells gray shading and heavy top and bottom borders.
		cell = izquierda(cell,2);
		cell.setBackgroundColor(new GrayColor(grayColor));
		table.addCell(cell);

		cell = new PdfPCell(new Paragraph("NOMBRE DEL BENEFICIARIO",fonts[4]));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell = izquierda(cell,2);
		cell.setBackgroundColor(new GrayColor(grayColor));
		table.addCell(cell);

		cell = new PdfPCell(new Paragraph("ESTADO DE LA\nORDEN DE PAGO",fonts[4]));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell = izquierda(cell,2);
		cell.setPaddingBottom(5f);
		table.addCell(cell);

		cell = new PdfPCell(new Paragraph("OPERACIÓN\nBANCARIA",fonts[4]));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell = izquierda(cell,2);
		cell.setPaddingBottom(5f);
		table.addCell(cell);

		cell = new PdfPCell(new Paragraph("IMPORTE",fonts[4]));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell = izquierda(cell,2);
		cell.setPaddingBottom(5f);
		table.addCell(cell);
		
		cell = new PdfPCell(new Paragraph("REINTEGROS\nEN CAJA",fonts[4]));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell = centro(cell,2);
		cell.setPaddingBottom(5f);
		table.addCell(cell);
		
		cell = new PdfPCell(new Paragraph("EJERCIDO\nNETO",fonts[4]));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		// derecha sets the right border of the last heading, closing the frame on that side.
		cell = derecha(cell,2);
		cell.setPaddingBottom(5f);
		table.addCell(cell);
							//FIN DE LA FILA DEL ENCABEZADO
		
		cell = new PdfPCell();
		cell.setColspan(7);
		cell.setPadding(0f);
		cell.setBorder(PdfPCell.TOP);
		table.addCell(cell);
						
		Iterator it = tableData.iterator();
		while(it.hasNext()){
			RelacionOPVO tab = (RelacionOPVO) it.next();
			// Mode 1 is a normal row, 2 is the total row and 3 is a shaded row. The mode is passed
			// to every border helper for this row so its cells match.
			int total = 1;
			if(tab.getNumeroOP()==null){
				total = 2;
				cell = new PdfPCell(new Paragraph("TOTAL GENERAL",fonts[4]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				// The label spans the four text columns, so the total row still fills seven
				// columns: 4 + importe + reintegro + ejercido.
				cell.setColspan(4);
				cell = izquierda(cell,total);
				table.addCell(cell);
			}else{
				// Rows with edo 9 are shaded, matching the gray swatch in the legend added below.
				// When the report itself is for estado 9, no row is shaded and the legend is left
				// out.
				if(tab.getEdo()==9 && tram.getEstado()!=9) total = 3;

				cell = new PdfPCell(new Paragraph(tab.getNumeroOP(),fonts[3]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell = izquierda(cell,total);
				table.addCell(cell);
	
				cell = new PdfPCell(new Paragraph(tab.getBeneficiario(),fonts[3]));
				cell.setHorizontalAlignment(Element.ALIGN_JUSTIFIED);
				cell.setPaddingLeft(4f);
				cell = centro(cell,total);
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph(tab.getEstado(),fonts[3]));
				cell.setHorizontalAlignment(Element.ALIGN_LEFT);
				cell = centro(cell,total);
				table.addCell(cell);
	
				// A one-column nested table stacks several bank operations vertically inside a
				// single cell of the row.
				PdfPTable tableMB = new PdfPTable(1);
				float [] widthsMB = {1};
				tableMB.setWidths(widthsMB);
				tableMB.setSpacingBefore(0f);
				tableMB.setWidthPercentage(100f);
				
				Iterator iterator = tab.getOpBancaria().iterator();
				while(iterator.hasNext()){
					String opBancaria = (String) iterator.next();
					cell = new PdfPCell(new Paragraph(opBancaria,fonts[3]));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell.setBorder(PdfPCell.NO_BORDER);
					cell = icMiddle(cell,total);
					tableMB.addCell(cell);
				}
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell = centro(cell,total);
				table.addCell(tableMB);
				
			}
			// The three amount cells are shared by normal rows and the total row. For the total
			// row, mode 2 shades them and draws heavy top and bottom borders.
			cell = new PdfPCell(new Paragraph(tab.getImporte(),fonts[3]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell = centro(cell,total);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(tab.getReintegro(),fonts[3]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell = centro(cell,total);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(tab.getEjercido(),fonts[3]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell = derecha(cell,total);
			table.addCell(cell);
			
		}
		// A borderless, zero-padding row that ends the table after the last data row.
		cell = new PdfPCell();
		cell.setColspan(7);
		cell.setPadding(0f);
		cell.setBorder(PdfPCell.NO_BORDER);
		table.addCell(cell);

		document.add(table);

		// The legend row pairs a narrow gray swatch (0.5 of 21 width units) with its label, and
		// puts the record count on the right. The first cell spans all three columns and adds a
		// blank line above.
		if(tram.getEstado()!=9){
			PdfPTable tablex = new PdfPTable(3);
			float [] widthsx = {0.5f, 10f, 10.5f};
			tablex.setWidthPercentage(100f);
			tablex.setHorizontalAlignment(Element.ALIGN_LEFT);
			tablex.setWidths(widthsx);
			PdfPCell cellx = new PdfPCell(new Paragraph("\n",fonts[3]));
			cellx.setBorder(PdfPCell.NO_BORDER);
			cellx.setColspan(3);
			tablex.addCell(cellx);
			
			cellx = new PdfPCell(new Paragraph("",fonts[3]));
			cellx.setBorder(PdfPCell.NO_BORDER);
			cellx.setBackgroundColor(new GrayColor(grayColor));
			tablex.addCell(cellx);
			cellx = new PdfPCell(new Paragraph("Orden de Pago Cancelada",fonts[3]));
			cellx.setBorder(PdfPCell.NO_BORDER);
			tablex.addCell(cellx);
			// The count comes from getNumRegistros(), not from the size of tableData, so it does
			// not include or exclude the total row by itself.
			cellx = new PdfPCell(new Paragraph("Número de Registros: "+String.valueOf(tram.getNumRegistros()),fonts[3]));
			cellx.setBorder(PdfPCell.NO_BORDER);
			cellx.setHorizontalAlignment(Element.ALIGN_RIGHT);
			tablex.addCell(cellx);

			document.add(tablex);
		}else{
			PdfPTable tablex = new PdfPTable(1);
			tablex.setWidthPercentage(100f);
			cell = new PdfPCell(new Paragraph("Número de Registros: "+String.valueOf(tram.getNumRegistros()),fonts[3]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorder(PdfPCell.NO_BORDER);
			tablex.addCell(cell);
			document.add(tablex);
		}
		
		}catch(Exception e){
			// setWidths and document.add throw checked exceptions; wrapping them lets this static
			// helper fail without declaring them, and createPdf passes the failure on.
			throw new RuntimeException(e);
		}
	}

	/**
	 * A left border of width 1 draws the frame's left edge. The right border is 0 so it does not
	 * double the next cell's left line. Mode 1 keeps only a hairline bottom; mode 3 is mode 1 with
	 * gray. Any other mode only sets vertical alignment.
	 */
	private static PdfPCell izquierda(PdfPCell cell, int total){
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		if(total == 2){
			float grayColor = 0.9f;
			cell.setBackgroundColor(new GrayColor(grayColor));
			cell.setBorderWidthBottom(1f);
			cell.setBorderWidthLeft(1f);
			cell.setBorderWidthRight(0f);
			cell.setBorderWidthTop(1f);
		}
		if(total == 1){
			cell.setBorderWidthBottom(0.01f);
			cell.setBorderWidthLeft(1f);
			cell.setBorderWidthRight(0f);
			cell.setBorderWidthTop(0f);
		}
		if(total == 3){
			float grayColor = 0.9f;
			cell.setBackgroundColor(new GrayColor(grayColor));
			cell.setBorderWidthBottom(0.01f);
			cell.setBorderWidthLeft(1f);
			cell.setBorderWidthRight(0f);
			cell.setBorderWidthTop(0f);
		}
		return cell;
	}

	/**
	 * Inner cells use a 0.01 hairline on the left as the column divider. Mode 2 uses a width-1
	 * left border and heavy top and bottom borders to set off the total row.
	 */
	private static PdfPCell centro(PdfPCell cell, int total){
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		if(total == 2){
			float grayColor = 0.9f;
			cell.setBackgroundColor(new GrayColor(grayColor));
			cell.setBorderWidthBottom(1f);
			cell.setBorderWidthLeft(1f);
			cell.setBorderWidthRight(0f);
			cell.setBorderWidthTop(1f);
		}
		if(total == 1){
			cell.setBorderWidthBottom(0.01f);
			cell.setBorderWidthLeft(0.01f);
			cell.setBorderWidthRight(0f);
			cell.setBorderWidthTop(0f);
		}
		if(total == 3){
			float grayColor = 0.9f;
			cell.setBackgroundColor(new GrayColor(grayColor));
			cell.setBorderWidthBottom(0.01f);
			cell.setBorderWidthLeft(0.01f);
			cell.setBorderWidthRight(0f);
			cell.setBorderWidthTop(0f);
		}
		return cell;
	}

	/**
	 * The right border has width 1 in every mode, so the last column always closes the frame on
	 * the right.
	 */
	private static PdfPCell derecha(PdfPCell cell, int total){
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		if(total == 2){
			float grayColor = 0.9f;
			cell.setBackgroundColor(new GrayColor(grayColor));
			cell.setBorderWidthBottom(1f);
			cell.setBorderWidthLeft(1f);
			cell.setBorderWidthRight(1f);
			cell.setBorderWidthTop(1f);
		}
		if(total == 1){
			cell.setBorderWidthBottom(0.01f);
			cell.setBorderWidthLeft(0.01f);
			cell.setBorderWidthRight(1f);
			cell.setBorderWidthTop(0f);
		}
		if(total == 3){
			float grayColor = 0.9f;
			cell.setBackgroundColor(new GrayColor(grayColor));
			cell.setBorderWidthBottom(0.01f);
			cell.setBorderWidthLeft(0.01f);
			cell.setBorderWidthRight(1f);
			cell.setBorderWidthTop(0f);
		}
		return cell;
	}

	/**
	 * Cells inside the nested bank-operation table get no border of their own; they only take gray
	 * shading in modes 2 and 3, so they blend with the row's shaded cells.
	 */
	private static PdfPCell icMiddle(PdfPCell cell, int total){
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		cell.setBorder(PdfPCell.NO_BORDER);
		if(total == 2 || total == 3){
			float grayColor = 0.9f;
			cell.setBackgroundColor(new GrayColor(grayColor));
		}
		return cell;
	}

	private static void pagina(ByteArrayOutputStream baos) {
		// Any exception here is caught and ignored. createPdf then returns whatever baos holds;
		// after the reset, that may be empty or only partly written.
		try {
			PdfReader reader = new PdfReader(baos.toByteArray());
			// the reader holds its own copy, so the stamped output replaces the original bytes
			baos.reset();
			PdfStamper stamper = new PdfStamper(reader, baos);
			int i = 0;
			BaseFont bf; PdfContentByte over;
			// Cp1252 encoding lets the accented letters in Impresión and Página display with the
			// non-embedded Helvetica font.
			bf = BaseFont.createFont("Helvetica", "Cp1252", false);
			i = reader.getNumberOfPages();
			// Page numbers start at 1, and the total is known only once the document is finished,
			// which is why the "Página j de i" text is stamped afterwards and not during layout.
			for (int j = 1; j <= i; j++) {
				over = stamper.getOverContent(j);
				over.beginText();
				over.setFontAndSize(bf, 7);
				// Text coordinates are in points from the bottom-left corner. y = 30 sits inside
				// the 40-point bottom margin, and x = 760 is near the right edge of the
				// 842-point-wide landscape page.
				over.setTextMatrix(32, 30);
				over.showText("Usuario:  "+tram.getUsuario());
				over.setTextMatrix(230, 30);
				over.showText("Fecha y Hora de Impresión: "+tram.getFechaImp()+" "+tram.getHoraImp());
				over.setTextMatrix(760, 30);
				over.showText("Página " + j + " de " + i);
				over.endText();
			}
			// Closing the stamper writes the stamped PDF into baos; the reader is closed only
			// after that.
			stamper.close();
			reader.close();
		} catch (Exception ex) {};
	}
}
