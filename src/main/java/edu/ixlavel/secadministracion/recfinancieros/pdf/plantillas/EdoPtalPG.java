/*
 * Builds a landscape A4 budget-status PDF with one table per EdoPtalVO in an EdoPtalxDepVO, then
 * reopens the finished bytes and stamps a user, print-time and page-number footer on every page.
 * createPdf drives the flow: it fills the static fonts, then for each state sets the static ePG
 * and tablePG before calling Contenido, which draws the table and pulls its title block from
 * tituloCP. izquierda, centro and derecha apply the border and shading pattern for each cell by
 * column position and row kind. pagina runs last, after close, and reads the ePG left by the final
 * loop pass.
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
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EdoPtalVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EdoPtalxDepVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.TableEdoPtalPGoPAPVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class EdoPtalPG extends PdfPageEventHelper implements PdfBuilder{

	/**
	 * Five fonts read by index in the drawing methods; Fuentes refills them on every createPdf
	 * call, so that call must come before any drawing.
	 */
	private static Font[] fonts =new Font[5];
	/**
	 * The state currently being drawn; tituloCP, Contenido and pagina read it rather than
	 * receiving it as a parameter.
	 */
	private static EdoPtalVO ePG;
	/**
	 * The rows of the current state; it is replaced for each state before Contenido runs.
	 */
	private static Collection tablePG;
	
	public EdoPtalPG() {}

    /**
     * Expects an EdoPtalxDepVO, and any other object fails the cast; returns the same stream that
     * pagina has rewritten with the stamped pages.
     */
    public ByteArrayOutputStream createPdf(Object object)throws Exception {
		// The fields are static and shared by all instances, so the class lock keeps concurrent
		// calls from overwriting each other's ePG, tablePG and fonts mid-document.
		synchronized (EdoPtalPG.class) {
		// Margins are left 30, right 30, top 20 and bottom 40; the 40-point bottom margin keeps
		// table content clear of the footer text that pagina draws at y = 30.
		Document document = new Document(PageSize.A4.rotate(), 30, 30, 20, 40);
		Fuentes();
		EdoPtalxDepVO ePxDep = (EdoPtalxDepVO)object;
		Collection edos = ePxDep.getEdosPtales();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Stays true only when the collection is empty, meaning nothing was added to the document.
		boolean pag = true;
		try{
			PdfWriter.getInstance(document, baos);
			document.open();
			Iterator it = edos.iterator();
			while(it.hasNext())
			{
				ePG = (EdoPtalVO)it.next();
				tablePG = new ArrayList(ePG.getTabla());
			    Contenido(document);
			    // Each state starts on a fresh page, so a department with three states yields at
			    // least three pages.
			    document.newPage();
			    pag = false;
			}
		} catch (Exception e) {
			throw e;
		}
		// With no states, a blank paragraph gives the document a page so close can write it and
		// pagina has one page to stamp.
		if(pag)
		{
			Paragraph titulo = new Paragraph("\n", fonts[1]);
			document.add(titulo);
		}
		document.close();
		pagina(baos);
		return baos;
		}
	}
	
	/**
	 * Loads the left logo from the resource property path and scales it to fit a 50×50 box while
	 * keeping its aspect ratio; any failure is swallowed, leaving the cell empty.
	 */
	private static void imagen(PdfPCell cell){
		try{
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
			img.scaleToFit(50.0f, 50.0f);
			cell.addElement(img);
		}catch (Exception e) {}
	}
	/**
	 * Same as imagen but loads the second property path; Contenido places this one in the
	 * right-aligned last header column.
	 */
	private static void imagen2(PdfPCell cell){
		try{
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
			img.scaleToFit(50.0f, 50.0f);
			cell.addElement(img);
		}catch (Exception e) {}
	}	
	/**
	 * Index map: 0 regular size 7, 1 bold 7, 2 bold 5, 3 regular 6, 4 bold 6; body rows use 3 or 4
	 * and the title block uses 1 and 2.
	 */
	private static void Fuentes(){
		fonts[0] = new Font(8, 7);
		fonts[1] = new Font(8, 7, Font.BOLD);
		fonts[2] = new Font(8, 5, Font.BOLD);
		fonts[3] = new Font(8, 6);
		fonts[4] = new Font(8, 6, Font.BOLD);
	}
	/**
	 * Builds the centred title block for the current state; if any step throws, the cell keeps
	 * whatever paragraphs were already added.
	 */
	private static PdfPCell tituloCP(){
		PdfPCell cell = new PdfPCell();
		try{
			Paragraph titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL", fonts[1]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo);
			titulo = new Paragraph("SECRETARÍA DE ADMINISTRACIÓN\nDIRECCIÓN DE RECURSOS FINANCIEROS\n\n",fonts[2]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo);
			titulo = new Paragraph("ESTADO PRESUPUESTAL POR PARTIDA", fonts[2]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo);
			String fecha = "";
			// A non-null year selects the monthly-close wording, for example " AL CIERRE MENSUAL
			// DE <mes> DE <anio>"; otherwise the wording becomes a " DEL <ini> AL <fin>" date
			// range.
			if(ePG.getAnio() != null)
			{
				fecha = (new StringBuffer().append(" AL CIERRE MENSUAL DE ").append(ePG.getMes()).append(" DE ").append(ePG.getAnio()).toString());
			}
			else
			{
				fecha = (new StringBuffer().append(" DEL ").append(ePG.getFechaIni()).append(" AL ").append(ePG.getFechaFin()).toString());
			}
			// The getters are joined with no separators, so any spacing or labels must already be
			// in their values; StringBuffer writes "null" for a null value.
			String datoInforme = (new StringBuffer().append(ePG.getRecurso()).append(fecha).append("\n")
					.append(ePG.getDep()).append(ePG.getNivel()).append("\n").append(ePG.getLea())
					.append(ePG.getProyecto()).append(ePG.getActividad()).append(ePG.getPartida())
					.append(ePG.getConcepto()).append(ePG.getCapitulo()).append("\n\n\n").toString());
			titulo = new Paragraph(datoInforme, fonts[2]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo);
		}catch (Exception e) {}
	    return cell;
	}
	/**
	 * Lays out one 14-column table for the current state. Rows 1–3 are the header block, the body
	 * rows come from tablePG, and a final rule row closes the table; any failure is rethrown
	 * unchecked.
	 */
	private static void Contenido(Document document){
		try{
		PdfPTable table = new PdfPTable(14);
		String textoMes;
		// The suffix is appended to the CALENDARIO and SALDO headers, for example " A <mes>", or "
		// AL <fechaFin>" in upper case.
		if(ePG.getAnio() != null)
			textoMes = (new StringBuffer().append(" A ").append(ePG.getMes()).toString());
		else
		{
			textoMes = (new StringBuffer().append(" AL ").append(ePG.getFechaFin()).toString());
			textoMes = textoMes.toUpperCase();
		}
		// Bottom padding in points, applied only to the last seven value columns of each body row.
		int e = 4;
		float grayColor = 0.900f;
		float colorGris[] = {0.01f, 1.2f};
		// Relative widths summing to 15.7: the description column gets 3/15.7, about 19% of the
		// table, and each amount column gets about 6.4%.
		float widths[] = {0.7f, 3f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f};
		table.setWidths(widths);
		table.setSpacingBefore(20);
		table.setWidthPercentage(100.f);
		// In iText the footer rows are the last of the header rows, so rows 1–2 (logos and column
		// titles) repeat at the top of each page and row 3, the thin rule, repeats at the bottom.
		table.setHeaderRows(3);
		table.setFooterRows(1);
		PdfPCell cell = new PdfPCell();
			// The top row must span exactly 14 columns: logo 2, title 8, spacer 3, logo 1.
			cell.setColspan(2);
			cell.setBorder(0);
			imagen(cell);
			cell.setVerticalAlignment(Element.ALIGN_TOP);
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			table.addCell(cell);
		cell = tituloCP();
			cell.setColspan(8);
			cell.setBorder(0);
			table.addCell(cell);
		cell = new PdfPCell(new Paragraph("",fonts[2]));
			cell.setColspan(3);
			cell.setBorder(0);
			table.addCell(cell);
		cell = new PdfPCell();
			cell.setColspan(1);
			cell.setBorder(0);
			imagen2(cell);
			cell.setVerticalAlignment(Element.ALIGN_TOP);
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			table.addCell(cell);
		// Every column title uses style 2 (gray fill with top, bottom and left borders); only the
		// last title uses derecha, which adds the right border that closes the box.
		cell = new PdfPCell(new Paragraph("PARTIDA", fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell = izquierda(cell, 2);
			cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell);
		cell = new PdfPCell(new Paragraph("DESCRIPCIÓN", fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell = izquierda(cell, 2);
			cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell);
		cell = new PdfPCell(new Paragraph("ASIGNACIÓN ORIGINAL", fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell = izquierda(cell, 2);
			table.addCell(cell);
		cell = new PdfPCell(new Paragraph("ASIGNACIÓN MODIFICADA", fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell = izquierda(cell, 2);
			table.addCell(cell);
		cell = new PdfPCell(new Paragraph( (new StringBuffer().append("CALENDARIO").append(textoMes).toString()), fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell = izquierda(cell, 2);
			table.addCell(cell);
		cell = new PdfPCell(new Paragraph("PRESUPUESTO EJERCIDO", fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell = izquierda(cell, 2);
			table.addCell(cell);
		cell = new PdfPCell(new Paragraph("EJERCIDO PENDIENTE", fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell = izquierda(cell, 2);
			table.addCell(cell);
		cell = new PdfPCell(new Paragraph("TOTAL EJERCIDO", fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell = izquierda(cell, 2);
			table.addCell(cell);
		cell = new PdfPCell(new Paragraph("COMPROMISO", fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell = izquierda(cell, 2);
			table.addCell(cell);
		cell = new PdfPCell(new Paragraph("COMPROBADO", fonts[4]));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell = izquierda(cell, 2);
			table.addCell(cell);
		cell = new PdfPCell(new Paragraph("COMPROBADO PENDIENTE", fonts[4]));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell = izquierda(cell, 2);
			table.addCell(cell);
		cell = new PdfPCell(new Paragraph("POR COMPROBAR", fonts[4]));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell = izquierda(cell, 2);
			table.addCell(cell);
		cell = new PdfPCell(new Paragraph( (new StringBuffer().append("SALDO").append(textoMes).toString()), fonts[4]));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell = izquierda(cell, 2);
			table.addCell(cell);
		cell = new PdfPCell(new Paragraph("SALDO A DICIEMBRE", fonts[4]));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell= derecha(cell, 2);
			table.addCell(cell);
		// Border value 1 is Rectangle.TOP, so this zero-padding row draws just a horizontal rule;
		// it is the repeated footer row.
		cell = new PdfPCell();
			cell.setColspan(14);
			cell.setPadding(0);
			cell.setBorder(1);
			table.addCell(cell);
		Iterator it = tablePG.iterator();
		while(it.hasNext())
		{
			TableEdoPtalPGoPAPVO tab = (TableEdoPtalPGoPAPVO)it.next();
				// Row kind comes from estado: 0 or less gives a regular font and open style 1, any
				// positive value gives bold, 2 gives a boxed gray subtotal, and 3 gives the
				// grand-total row.
				int total = 1;
				int font = 3;
				if(tab.getEstado() > 0)
				{
					font = 4;
				}
				if(tab.getEstado() == 2)
				{
					total = 2;
				}
				// The grand total merges the partida and description columns under one label, so
				// it still adds 14 columns in all.
				if(tab.getEstado() == 3)
				{
					cell = new PdfPCell(new Paragraph("TOTAL GENERAL", fonts[font]));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell.setColspan(2);
						font = 4;
						total = 3;
					cell = izquierda(cell, total);
					table.addCell(cell);
				}
				else
				{
					cell = new PdfPCell(new Paragraph(tab.getPartida(),fonts[font]));
						cell.setHorizontalAlignment(Element.ALIGN_CENTER);
						cell = izquierda(cell, total);
						table.addCell(cell);
					cell = new PdfPCell(new Paragraph(tab.getDescripcion(),fonts[font]));
						cell.setHorizontalAlignment(Element.ALIGN_JUSTIFIED);
						cell.setPaddingLeft(4);
						cell = izquierda(cell, total);
						table.addCell(cell);
				}
				// In plain rows only izquierda cells draw a left rule and derecha draws the right
				// edge, so vertical lines fall before columns 1, 2, 3, 6, 9 and 13 and after
				// column 14, grouping the amounts.
				cell = new PdfPCell(new Paragraph(tab.getAsignacionOriginal(),fonts[font]));
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell = izquierda(cell, total);
					table.addCell(cell);
				cell = new PdfPCell(new Paragraph(tab.getAsignacionModificada(),fonts[font]));
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell = centro(cell, total);
					table.addCell(cell);
				cell = new PdfPCell(new Paragraph(tab.getCalendarioMes(),fonts[font]));
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell = centro(cell, total);
					table.addCell(cell);
				cell = new PdfPCell(new Paragraph(tab.getPresupuestoEjercido(),fonts[font]));
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell = izquierda(cell, total);
					table.addCell(cell);
				cell = new PdfPCell(new Paragraph(tab.getEjercidoPendiente(),fonts[font]));
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell = centro(cell, total);
					table.addCell(cell);
				cell = new PdfPCell(new Paragraph(tab.getTotalEjercido(),fonts[font]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell.setPaddingBottom(e);
					cell = centro(cell, total);
					table.addCell(cell);
				cell = new PdfPCell(new Paragraph(tab.getComprometido(),fonts[font]));
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell.setPaddingBottom(e);
					cell = izquierda(cell, total);
					table.addCell(cell);
				cell = new PdfPCell(new Paragraph(tab.getComprobado(),fonts[font]));
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell.setPaddingBottom(e);
					cell = centro(cell, total);
					table.addCell(cell);
				cell = new PdfPCell(new Paragraph(tab.getComprobadoPendiente(),fonts[font]));
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell.setPaddingBottom(e);
					cell = centro(cell, total);
					table.addCell(cell);
				cell = new PdfPCell(new Paragraph(tab.getSaldoCompromiso(),fonts[font]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell.setPaddingBottom(e);
					cell = centro(cell, total);
			    	table.addCell(cell);
				cell = new PdfPCell(new Paragraph(tab.getSaldoMes(),fonts[font]));
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell.setPaddingBottom(e);
					cell = izquierda(cell, total);
				table.addCell(cell);
				cell = new PdfPCell(new Paragraph(tab.getSaldoDiciembre(),fonts[font]));
					cell.setPaddingBottom(e);
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell = derecha(cell, total);
					table.addCell(cell);
				// Processing stops at the first grand-total row, so any rows after it in tablePG
				// are never drawn.
				if(tab.getEstado() == 3)
				break;
		}
		// Closes the body with a top-border rule after the last drawn row.
		cell = new PdfPCell();
			cell.setColspan(14);
			cell.setPadding(0);
			cell.setBorder(1);
		table.addCell(cell);
		document.add(table);
		}catch (Exception e) { throw new RuntimeException(e); }
	}
	
	/**
	 * Style 1 draws only a left rule; style 2 adds gray fill and top, bottom and left borders;
	 * style 3 uses gray fill with bottom and left borders and no top. Any other value only sets
	 * vertical centring.
	 */
	private static PdfPCell izquierda(PdfPCell cell, int total){
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		if(total == 2)
		{
			float grayColor = 0.900f;
			cell.setBackgroundColor(new GrayColor(grayColor));
			cell.setBorderWidthBottom(1);
			cell.setBorderWidthLeft(1);
			cell.setBorderWidthRight(0);
			cell.setBorderWidthTop(1);
		}
		if(total == 1)
		{
			cell.setBorderWidthBottom(0);
			cell.setBorderWidthLeft(1);
			cell.setBorderWidthRight(0);
			cell.setBorderWidthTop(0);
		}
		if(total == 3)
		{
			float grayColor = 0.900f;
			cell.setBackgroundColor(new GrayColor(grayColor));
			cell.setBorderWidthBottom(1);
			cell.setBorderWidthLeft(1);
			cell.setBorderWidthRight(0);
			cell.setBorderWidthTop(0);
		}
		return cell;
	}
	/**
	 * Same as izquierda except style 1 draws no border at all, so these cells continue the group
	 * opened by the nearest izquierda column.
	 */
	private static PdfPCell centro(PdfPCell cell, int total){
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		if(total == 2)
		{
			float grayColor = 0.900f;
			cell.setBackgroundColor(new GrayColor(grayColor));
			cell.setBorderWidthBottom(1);
			cell.setBorderWidthLeft(1);
			cell.setBorderWidthRight(0);
			cell.setBorderWidthTop(1);
		}
		if(total == 1)
		{
			cell.setBorderWidthBottom(0);
			cell.setBorderWidthLeft(0);
			cell.setBorderWidthRight(0);
			cell.setBorderWidthTop(0);
		}
		if(total == 3)
		{
			float grayColor = 0.900f;
			cell.setBackgroundColor(new GrayColor(grayColor));
			cell.setBorderWidthBottom(1);
			cell.setBorderWidthLeft(1);
			cell.setBorderWidthRight(0);
			cell.setBorderWidthTop(0);
		}
		return cell;
	}
	/**
	 * Rightmost-column variant: every style draws the right border, and style 1 draws only that
	 * border.
	 */
	private static PdfPCell derecha(PdfPCell cell, int total){
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		if(total == 2)
		{
			float grayColor = 0.900f;
			cell.setBackgroundColor(new GrayColor(grayColor));
			cell.setBorderWidthBottom(1);
			cell.setBorderWidthLeft(1);
			cell.setBorderWidthRight(1);
			cell.setBorderWidthTop(1);
		}
		if(total == 1)
		{
			cell.setBorderWidthBottom(0);
			cell.setBorderWidthLeft(0);
			cell.setBorderWidthRight(1);
			cell.setBorderWidthTop(0);
		}
		if(total == 3)
		{
			float grayColor = 0.900f;
			cell.setBackgroundColor(new GrayColor(grayColor));
			cell.setBorderWidthBottom(1);
			cell.setBorderWidthLeft(1);
			cell.setBorderWidthRight(1);
			cell.setBorderWidthTop(0);
		}
		return cell;
	}
	/**
	 * Re-reads the closed PDF, stamps each page, and replaces the stream contents; if anything
	 * fails before the reset, the unstamped bytes stay in baos.
	 */
	private static void pagina(ByteArrayOutputStream baos){
		try{
		PdfReader reader = new PdfReader(baos.toByteArray());
		ByteArrayOutputStream sellado = new ByteArrayOutputStream();
		PdfStamper stamper = new PdfStamper(reader, sellado);
		// Standard Helvetica with WinAnsi encoding is not embedded; WinAnsi covers the accented
		// letters in "Página" and "Impresión".
		BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.WINANSI, false);
		PdfContentByte over;
		int i = 0;
		int j = reader.getNumberOfPages();
		while (i < j)
		{
			// Pages are numbered from 1, so i is incremented before getOverContent; with j = 3 the
			// loop stamps pages 1, 2 and 3, shown as "Página 1 de 3" and so on.
			i++;
			over = stamper.getOverContent(i);
			over.beginText();
			over.setFontAndSize(bf, 7);
			// Text starts at y = 30, inside the 40-point bottom margin; x = 32, 230 and 760 spread
			// the three fields across the 842-point landscape width.
			over.setTextMatrix(32, 30);
			over.showText((new StringBuffer().append("Usuario:  ").append(ePG.getUsuario())).toString());
			over.setTextMatrix(230,30);
			over.showText((new StringBuffer().append("Fecha y Hora de Impresión: ").append(ePG.getFechaImp()).append(" ").append(ePG.getHoraImp())).toString());
			over.setTextMatrix(760,30);
			over.showText((new StringBuffer().append("Página ").append(i).append(" de ").append(j)).toString());
			over.endText();
		}
		stamper.close();
		// Clearing baos before copying means the caller's stream holds only the stamped PDF
		// instead of both versions joined together.
		baos.reset();
		sellado.writeTo(baos);
		reader.close();
		}catch (Exception e) {}
	}
}
