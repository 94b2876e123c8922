/*
 * Builds a letter-size PDF report of cheques from a RelCheqFecVO and returns its bytes. createPdf
 * stores the value object in a field and fills the font array, then Contenido lays out one outer
 * table: crest images and title, a cut-off date and account block, the cheque rows with a total
 * line, and a signature block. Once the document is closed, pagina re-reads the finished bytes and
 * stamps the print time, page count and user on every page, then writes the result back into the
 * same stream. The helpers all read the shared rel and fonts fields, so one instance builds one
 * report at a time.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import com.lowagie.text.Chunk;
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
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.Cheque;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.RelCheqFecVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.util.Iterator;

public class RelCheqCaja extends PdfPageEventHelper implements PdfBuilder{
	/**
	 * Font slots by index: 0 and 3 are regular at 9 pt, 1 is bold at 9 pt, 2 is bold at 8 pt, and
	 * 4 is bold and underlined at 8 pt.
	 */
	private Font[] fonts = new Font[5];
	private RelCheqFecVO rel;
	/**
	 * RGB components for the shaded background that derecha and the amount cell apply when a row's
	 * colour flag is 1.
	 */
	private int[] colorCancel = {236, 217, 220};

	public ByteArrayOutputStream createPdf(Object objeto) throws Exception{		
		// The argument must be a RelCheqFecVO, or this cast throws ClassCastException before any
		// PDF is started.
		rel = (RelCheqFecVO)objeto;
		// Margins in points are left 25, right 30, top 10 and bottom 40; pagina's stamps sit at y
		// 30, inside the bottom margin, so they never overlap the body.
		Document document = new Document(PageSize.LETTER, 25, 30, 10, 40);		
		// Mirroring swaps the left and right margins on even pages.
		document.setMarginMirroring(true);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try{		
			Fuentes();
			PdfWriter.getInstance(document, baos);		
			document.open();
			Contenido(document);
		}catch(Exception e){
			throw e;
		}
		// The document must be closed before pagina, because PdfReader can only parse a complete
		// PDF.
		document.close();
		pagina(baos);
		return baos;
	}

	private void Fuentes(){
		this.fonts[0] = new Font(8,9f);
		this.fonts[1] = new Font(8,9f,Font.BOLD);
		this.fonts[2] = new Font(8,8f,Font.BOLD);
		this.fonts[3] = new Font(8,9f);
		this.fonts[4] = new Font(8,8f,Font.BOLD | Font.UNDERLINE);
	}

	/**
	 * Builds the centred header text; the subtitle comes from rel, and its trailing line breaks
	 * push the next row down. If anything throws, the lines added so far are still returned.
	 */
	private PdfPCell tituloCP(){
		PdfPCell cell = new PdfPCell();
		try{
			Paragraph titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL",fonts[1]);
			titulo.setAlignment(Paragraph.ALIGN_CENTER);
			cell.addElement(titulo);
			titulo = new Paragraph("SECRETARÍA DE ADMINISTRACIÓN\n"+
			"DIRECCIÓN DE RECURSOS FINANCIEROS\n\n",fonts[0]);
			titulo.setAlignment(Paragraph.ALIGN_CENTER);
			cell.addElement(titulo);
			String subtitulo =rel.getSubtitulo()+"\n\n\n";
			titulo = new Paragraph(subtitulo,fonts[4]);
			titulo.setAlignment(Paragraph.ALIGN_CENTER);
			cell.addElement(titulo);
		}catch(Exception exc){}
		return(cell);
	}

	/**
	 * Loads the image from the path in the given Resources property and scales it to fit 50 by 50
	 * points while keeping its proportions. If loading fails, the cell stays empty and the report
	 * is still built.
	 */
	private static void imagen(PdfPCell cell) {
		try{
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
			img.scaleToFit(50,50);
			cell.addElement(img);
		}catch(Exception exc){}
	}
	
	private static void imagen2(PdfPCell cell) {
		try{
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
			img.scaleToFit(50,50);
			cell.addElement(img);
		}catch(Exception exc){}
	}

	private void Contenido(Document document){
		try{
			PdfPTable table = new PdfPTable(3);
			int numColumns = 3;
			float grayColor = 0.9f;
			// Relative widths over 11.7 units: on 557 points of usable width (612 minus 55 of
			// margins), the title column gets about 476 points and the image columns about 48 and
			// 33.
			float[] widths = {1f, 10f, 0.7f};
			table.setWidths(widths);
			table.setSpacingBefore(20);
			table.setWidthPercentage(100);
			// The logo/title row and the cut-off row repeat at the top of every page.
			table.setHeaderRows(2);
			PdfPCell cell = new PdfPCell();
			cell.setBorder(Rectangle.NO_BORDER);
			imagen(cell);
			cell.setVerticalAlignment(Element.ALIGN_TOP);
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			table.addCell(cell);
			cell = new PdfPCell();
			// The cell built by tituloCP replaces the empty one created just above.
			cell = tituloCP();
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
			cell = new PdfPCell();
			imagen2(cell);
			cell.setColspan(1);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
			cell = new PdfPCell();
			corteT(cell);
			cell.setColspan(numColumns);
			cell.setBorder(Rectangle.NO_BORDER);
			cell.setPadding(0);
			table.addCell(cell);
			cell = new PdfPCell();
			cell.setColspan(numColumns);
			cell.setPadding(0);
			cell.setPaddingTop(10);
			cell.setBorder(Rectangle.NO_BORDER);
			contenido(cell);
			table.addCell(cell);
			cell = new PdfPCell();
			cell.setColspan(numColumns);
			cell.setVerticalAlignment(PdfPCell.ALIGN_BOTTOM);
			cell.setPadding(0);
			cell.setBorder(Rectangle.NO_BORDER);
			firmas(cell);
			// Stretches the last row, the signature cell, to the bottom of the page; with its
			// bottom alignment, this puts the signatures at the foot of the page.
			table.setExtendLastRow(true);
			table.addCell(cell);
			document.add(table);
		}catch(Exception exc){}
	}

	private void contenido(PdfPCell cellSal){
		try{
			PdfPTable table = new PdfPTable(6);
			int numColumns = 6;
			float grayColor = 0.9f;
			float[] widths = {0.9f, 1f, 1.4f, 1f, 2.8f,0.9f };
			table.setWidths(widths);
			table.setSpacingBefore(50);
			table.setWidthPercentage(100);
			table.setHeaderRows(2);
			// In iText, footer rows are taken from the end of the header rows, so the thin
			// top-border row repeats at the bottom of each page and closes the table there, while
			// only the titles repeat at the top.
			table.setFooterRows(1);
			String[] titulos = {"NÚMERO DE CHEQUE","FECHA DE ELABORACIÓN","TIPO DE DOCUMENTO",
				"NÚMERO DE DOCUMENTO","BENEFICIARIO","IMPORTE"};
			PdfPCell cell;
			float grosor = 0.1f;
//			Agregamos los encabezados
			for(int i=0;i<titulos.length;i++){
				cell=new PdfPCell(new Paragraph(titulos[i], fonts[2]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
				cell.setBackgroundColor(new GrayColor(grayColor));
				table.addCell(cell);
			}
			cell = new PdfPCell();
			cell.setColspan(numColumns);
			cell.setBorder(Rectangle.NO_BORDER);
			cell.setBorderWidthTop(grosor);
			table.addCell(cell);
//			Agregamos los datos del reporte
			int dato=0;
			// Each element of getRelOP becomes one six-cell row, and dato counts the rows. Every
			// cell passes through derecha, so only vertical rules are drawn, and the first column
			// also gets a left rule.
			for(Iterator it = rel.getRelOP().iterator();it.hasNext();){
				dato++;
				int color=0;
				Cheque cheq =(Cheque)it.next();
//				Agrego el número de cheque
				cell=new PdfPCell(new Paragraph(cheq.getNoCom(),fonts[3]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setVerticalAlignment(Element.ALIGN_TOP);
				derecha(cell,color);
				cell.setBorderWidthLeft(grosor);
				table.addCell(cell);				
//				Agrego la fecha
				cell = new PdfPCell(new Paragraph(cheq.getFecha(), fonts[3]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setVerticalAlignment(Element.ALIGN_TOP);
				derecha(cell,color);
				table.addCell(cell);
//				Agrego el tipo de documento				
				String tipo="Orden de Pago";
				// Only the code "2" (in any case) gives "Gastos por Comprobar"; every other value,
				// null included, gives "Orden de Pago", since equalsIgnoreCase(null) returns
				// false.
				if("2".equalsIgnoreCase(cheq.getTipRec())) tipo="Gastos por Comprobar";
				cell = new PdfPCell(new Paragraph(tipo, fonts[3]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setVerticalAlignment(Element.ALIGN_TOP);
				derecha(cell,color);
				table.addCell(cell);
//				Agrego el numero de orden de pago
				cell = new PdfPCell(new Paragraph(cheq.getNoOp(),fonts[3]));
				cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				cell.setVerticalAlignment(PdfPCell.ALIGN_TOP);
				derecha(cell,color);				
				table.addCell(cell);
//				Agrego el beneficiario
				cell = new PdfPCell(new Paragraph(cheq.getBeneficiario(),fonts[3]));
				cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
				cell.setVerticalAlignment(PdfPCell.ALIGN_TOP);
				derecha(cell,color);
				table.addCell(cell);
//				Agrego el importe 				
				cell = new PdfPCell(new Paragraph(cheq.getCantidad(),fonts[3]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell.setVerticalAlignment(PdfPCell.ALIGN_TOP);
				derecha(cell,color);
				if(color==1) cell.setBackgroundColor(new Color(colorCancel[0],colorCancel[1],colorCancel[2]));
				table.addCell(cell);
			}
			// With no cheques, six blank 400-point cells keep a framed body on the page instead of
			// an empty header.
			if(dato==0){
				for(int m=0; m<6;m++){
				cell = new PdfPCell(new Paragraph("\n", fonts[3]));
				cell.setMinimumHeight(400f);
				table.addCell(cell);
				}
			}
			cellSal.addElement(table);
//			Línea de total
			table = new PdfPTable(6);
			table.setWidths(widths);
			// The negative spacing pulls the total table up so it joins the body table. It reuses
			// the same widths so that the value lines up under IMPORTE.
			table.setSpacingBefore(-3);
			table.setWidthPercentage(100);
			cell = new PdfPCell(new Paragraph("TOTAL", fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
			cell.setBorder(Rectangle.NO_BORDER);
			// "TOTAL" spans the first five columns; the amount shown is rel.getTotalOP() as given,
			// not a sum of the rows.
			cell.setColspan(numColumns-1);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph(rel.getTotalOP(),fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setVerticalAlignment(Element.ALIGN_RIGHT);
			cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell);
			cellSal.addElement(table);
		}catch(Exception ex){}
	}	

	private void firmas(PdfPCell cellSal){
		PdfPTable table = new PdfPTable(1);
		float[] widths = {1f};
		try{
			table.setWidths(widths);
			table.setWidthPercentage(100);
			// The spaces around the name widen the rule drawn by the chunk below past the text on
			// both sides.
			String voboNombre=" "+rel.getVb1().getTitulo()+" "+
			rel.getVb1().getNombre()+" "+rel.getVb1().getApellidoP()+" "+
			rel.getVb1().getApellidoM()+" ";
			PdfPCell cell = new PdfPCell();
			// The six line breaks leave blank space above the name for a handwritten signature.
			Paragraph titulo = new Paragraph("Vo.Bo.\n\n\n\n\n\n",fonts[2]);
			titulo.setAlignment(Paragraph.ALIGN_CENTER);
			cell.addElement(titulo);
			Chunk subra = new Chunk(voboNombre);
			subra.setUnderline(0.2f, 8);
			subra.setFont(fonts[2]);
			titulo = new Paragraph(subra);
			titulo.setAlignment(Paragraph.ALIGN_CENTER);
			cell.addElement(titulo);
			titulo = new Paragraph(rel.getVb1().getPuesto(),fonts[2]);
			titulo.setAlignment(Paragraph.ALIGN_CENTER);
			cell.addElement(titulo);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
			cellSal.addElement(table);
		}catch(Exception exc){}
	}

	private void corteT(PdfPCell cellSal){
		try{
			// Left-aligned table at half the page width. Its first row holds the date captions and
			// "CUENTA BANCARIA", and its second row holds the values below them.
			PdfPTable table = new PdfPTable(2);
			float grosor = 4;
			float grayColor = 0.9f;
			float[] widths = {6f,4f};
			table.setWidths(widths);
			table.setWidthPercentage(50);
			table.setHorizontalAlignment(Element.ALIGN_LEFT);
//			Celda con la información de la fecha de corte
			PdfPCell cell = new PdfPCell();
			// Zero padding lets the nested table's borders meet the outer cell's edges.
			cell.setPadding(0);
			PdfPTable table2 = new PdfPTable(3);
			float[] widths2 = {2f,2f,2f};
			table2.setWidths(widths2);
			table2.setWidthPercentage(100);
			PdfPCell cell2 = new PdfPCell(new Paragraph("FECHA DE CORTE",fonts[2]));
			cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell2.setBackgroundColor(new GrayColor(grayColor));
			// The extra 4-point bottom padding makes the caption cells a little taller.
			cell2.setPaddingBottom(grosor);
			cell2.setColspan(3);
			table2.addCell(cell2);
			cell2 = new PdfPCell(new Paragraph("DÍA",fonts[2]));
			cell2.setBackgroundColor(new GrayColor(grayColor));
			cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
			table2.addCell(cell2);
			cell2 = new PdfPCell(new Paragraph("MES",fonts[2]));
			cell2.setBackgroundColor(new GrayColor(grayColor));
			cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
			table2.addCell(cell2);
			cell2 = new PdfPCell(new Paragraph("AÑO",fonts[2]));
			cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell2.setBackgroundColor(new GrayColor(grayColor));			
			table2.addCell(cell2);
			cell.addElement(table2);
			table.addCell(cell);
//			Celda de la Cuenta Bancaria
			cell = new PdfPCell(new Paragraph("CUENTA\nBANCARIA",fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(new GrayColor(grayColor));
			cell.setPaddingBottom(grosor);
			cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
			table.addCell(cell);
//			Celda con los datos de la fecha de corte
			cell = new PdfPCell();
			cell.setPadding(0);
			table2 = new PdfPTable(3);
			table2.setWidths(widths2);
			// The value row stretches to fill the outer cell's height, so it matches the
			// account-number cell beside it.
			table2.setExtendLastRow(true);
			table2.setWidthPercentage(100);
			cell2 = new PdfPCell(new Paragraph(rel.getDia(),fonts[2]));
			cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
			table2.addCell(cell2);
			cell2 = new PdfPCell(new Paragraph(rel.getMes(),fonts[2]));
			cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
			table2.addCell(cell2);
			// String.valueOf turns the year into text whatever its type.
			cell2 = new PdfPCell(new Paragraph(String.valueOf(rel.getAnio()),fonts[2]));
			cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
			table2.addCell(cell2);
			cell.addElement(table2);
			table.addCell(cell);
//			Celda del número de la cuenta bancaria
			cell = new PdfPCell(new Paragraph(rel.getNumCta(),fonts[1]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
			table.addCell(cell);
			table.addCell(cell);
			cellSal.addElement(table);
		}catch(Exception exc){}
	}

	/**
	 * Clears every border and then sets only a 0.1-point right border, returning the same cell.
	 * The colour flag 1 also applies the colorCancel shade.
	 */
	private PdfPCell derecha(PdfPCell cell,int color){
		cell.setBorderWidthBottom(0);
		cell.setBorderWidthLeft(0);
		cell.setBorderWidthRight(0.1f);
		cell.setBorderWidthTop(0);
		try{
			if(color==1) cell.setBackgroundColor(new Color(colorCancel[0],colorCancel[1],colorCancel[2]));
		}catch(Exception e){}
		return cell;
	}
//	Genera el número de página, la fecha de impresión y el usuario en cada hoja
	private void pagina(ByteArrayOutputStream baos)
	{
		try{
			// Reads the closed document back so it can be drawn over page by page.
			PdfReader reader = new PdfReader(baos.toByteArray());
			// Se estampa en un flujo aparte para no anexar el PDF al original
			ByteArrayOutputStream salida = new ByteArrayOutputStream();
			PdfStamper stamper = new PdfStamper(reader, salida);
			PdfContentByte cb;
			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);
			// Pages are numbered from 1, and n is the final page count, so a three-page report
			// shows "Pag. 1 de 3" through "Pag. 3 de 3".
			int n = reader.getNumberOfPages();
			for (int i = 1; i <=n; i++) {
				cb = stamper.getOverContent(i);
				cb.beginText();
				cb.setFontAndSize(bf, 6);
				// Text positions are in points from the lower-left corner: x 25 matches the left
				// margin, and the page number and the user start at x 294 and x 450.
				cb.setTextMatrix(25, 30);
				cb.showText("Fecha/Hora de Impresión: "+rel.getFechaImp());
				cb.setTextMatrix(294, 30);
				cb.showText("Pag. "+i+" de "+n);
				cb.setTextMatrix(450, 30);
				cb.showText("Imprimió: "+this.rel.getUsuario());
				cb.endText();
			}
			stamper.close();
			reader.close();
			// The original bytes are replaced only after the stamper has closed. If anything
			// throws earlier, baos keeps the unstamped PDF and createPdf returns that.
			baos.reset();
			salida.writeTo(baos);
		}catch(Exception ex){
		}
	}
	
	/**
	 * Draws a horizontal 0.5-point line, 170 points long, from x 220 to x 390 at y 100 on the
	 * over-content of the given page.
	 */
	private void Lineas(PdfStamper stamper,int pag){
		PdfContentByte cb = stamper.getOverContent(pag);
		cb.setLineWidth(.5f);
		cb.moveTo(220,100);
		cb.lineTo(390, 100);
		cb.stroke();
		cb.closePathStroke();
		cb.closePath();
	}
}
