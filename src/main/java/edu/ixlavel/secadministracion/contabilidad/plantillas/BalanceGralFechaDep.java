/*
 * Renders a balance sheet held in a BalanceGralVO as a landscape letter-size PDF in memory.
 * createPdf holds a lock on the class, refills the shared static fonts, copies the signer names
 * into static fields and registers a header page event. The header is chosen by the header type.
 * It then lays out the asset and liability tables side by side, their totals and, when present, a
 * centered memorandum-accounts table that ends with the signature block. After the document is
 * closed, pagina reads the finished bytes back and stamps a gray footer band on every page with
 * the page count.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;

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

import edu.ixlavel.secadministracion.contabilidad.objetos.BalanceGralVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.CuentaOrdenVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.DetalleBalanceVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.RelacionRecibosVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;

public class BalanceGralFechaDep extends PdfPageEventHelper implements PdfBuilder {

	/**
	 * Replaced by each createPdf call and read by the body, header and footer methods, so none of
	 * them may run before createPdf assigns it.
	 */
	private BalanceGralVO bal = new BalanceGralVO();
	
	/**
	 * Shared by every instance and refilled by Fuentes under the class lock; the body uses indexes
	 * 0, 1 and 4 to 6, and the signature block uses 7 and 8.
	 */
	private static Font[] fonts = new Font[9];
	private RelacionRecibosVO rrVO = new RelacionRecibosVO();
	/**
	 * Static so the static Firmas method can read the signer data; createPdf sets these four
	 * fields before any table is built.
	 */
	private static String elaboro;
	private static String cargoElab;
	private static String superviso;
	private static String cargoSuper;
	
	@Override
	public ByteArrayOutputStream createPdf(Object object) throws Exception{
		// Fonts and signer fields are static, so all renders are serialized on the class; two
		// concurrent calls would otherwise overwrite each other's values mid-document.
		synchronized (BalanceGralFechaDep.class) {
		// Landscape letter is 792 pt wide, so the 30 pt side margins leave 732 pt for the body;
		// the 90 pt top margin keeps body content below the top band of the page.
		Document document = new Document(PageSize.LETTER.rotate(), 30, 30, 90, 40);		
		Fuentes();
		// Must precede the signer fields and header building, which all read bal; a
		// non-BalanceGralVO argument fails here with ClassCastException.
		bal = (BalanceGralVO) object;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		elaboro = bal.getElaboro();
		cargoElab = bal.getCargoElab();
		superviso = bal.getSuperviso();
		cargoSuper = bal.getCargoSuper();
		try {
			PdfWriter writer = PdfWriter.getInstance(document, baos);
			// Type 1 builds the general header; any other value builds the dependency header. The
			// event is registered before open so that it applies from the first page.
			if(bal.getTipoHeader() == 1)
				writer.setPageEvent(new HeaderFooter(setHeader()));
			else
				writer.setPageEvent(new HeaderFooter(setHeaderDependencia()));
			document.open();
		
			Contenido(document);
		
			Paragraph titulo = new Paragraph("", fonts[1]);
			document.add(titulo);
		} catch (Exception e) { throw e; }				
		// Closing completes the PDF in baos; pagina needs the finished bytes, because the total
		// page count is known only then.
		document.close();
		pagina(baos);
		return baos;
		}
	}

	/**
	 * Creates new Font objects for the shared array on every call, so each render starts from the
	 * same sizes and styles.
	 */
	private static void Fuentes() {
		fonts[0] = new Font(Font.HELVETICA, 4);
		fonts[1] = new Font(Font.HELVETICA, 9, Font.BOLD);
		fonts[2] = new Font(8, 7, Font.BOLD);
		fonts[3] = new Font(8, 7);		
		fonts[4] = new Font(8, 8, Font.BOLD | Font.UNDERLINE);		
		fonts[5] = new Font(8, 7);
		fonts[6] = new Font(8, 9, Font.BOLD);
		fonts[7] = new Font(Font.HELVETICA, 8, Font.BOLD);
		fonts[8] = new Font(Font.HELVETICA, 6, Font.BOLD);
	}

	/**
	 * Second pass over the finished PDF: it stamps each page with the consecutive, note, print
	 * date and "Página i de n".
	 */
	private void pagina(ByteArrayOutputStream baos){
		try {
			PdfReader reader = new PdfReader(baos.toByteArray());
			// the stamped document replaces the original bytes
			baos.reset();
			PdfStamper stamper = new PdfStamper(reader, baos);
			// Non-embedded Helvetica Bold in CP1252, which covers the accented character in
			// "Página".
			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.CP1252, false);
			int numPaginas = reader.getNumberOfPages();
			PdfContentByte over,under;
			// PdfReader numbers pages from 1, so the loop runs from 1 to numPaginas inclusive.
			for (int i = 1; i <= numPaginas; i++) {
				over = stamper.getOverContent(i);
				under = stamper.getUnderContent(i);
				over.beginText();
				over.setFontAndSize(bf, 7);
				// Text coordinates are in points from the bottom-left corner; y = 25 falls inside
				// the 20 to 35 band drawn below. The consecutive starts at x 35, the note at 385,
				// the date at 585 and the page label at 670. On page 2 of 3 the label reads
				// "Página 2 de 3".
				over.setTextMatrix(35, 25);
				over.showText(bal.getConsecutivo());
				over.setTextMatrix(385, 25);
				bal.setNota("");
				over.showText(bal.getNota());
				over.setTextMatrix(585, 25);
				over.showText(bal.getFechaImp());
				over.setTextMatrix(670, 25);
				over.showText("Página "+i+" de "+numPaginas);
				over.endText();
				over.closePath();
				// Drawn on the under layer so the band sits behind the footer text: a 0.8 gray
				// rounded rectangle from x 30 to 750 and y 20 to 35, with a 5 pt corner radius.
				under.setColorFill(new GrayColor(0.8f));
				under.roundRectangle(30, 20, 720, 15, 5);
				under.fill();
				under.closePathStroke();				
				under.closePath();
			}
			// Closing the stamper writes the stamped copy into the reset baos.
			stamper.close();
			// A stamping failure is rethrown, because baos was reset before stamping and may then
			// hold a partial or empty document.
			reader.close();
		} catch (Exception e) { throw new RuntimeException(e); }	
	}
	
	/**
	 * Adds the body: asset and liability tables side by side, their totals, then the optional
	 * memorandum table with the signatures.
	 */
	private void Contenido(Document document) {
		
		// Widths 1:5:6 give columns of 1/12, 5/12 and 6/12; the asset cell spans the first two
		// (6/12), so both sides get exactly half the width.
		PdfPTable tablePrincipal = new PdfPTable(3);
		// The first row (the ACTIVO/PASIVO tables) is not a header row, so iText does not repeat it
		// when the table breaks across pages.
		tablePrincipal.setHeaderRows(0);
		
		float[] widthsIni ={
				1f, 5f, 6f
		};
		tablePrincipal.setWidthPercentage(100f);
		// setWidths throws only when the array length differs from the column count; three widths
		// match the three columns here.
		try {
			tablePrincipal.setWidths(widthsIni);
		} catch (Exception e) {

		}
		// First row: the asset table spans columns one and two, and the liability table fills
		// column three.
		PdfPCell cellP = new PdfPCell();
		cellP.setBorder(0);
		cellP.setColspan(2);
		cellP.addElement(activo());
		cellP.setVerticalAlignment(PdfPCell.ALIGN_TOP);
		tablePrincipal.addCell(cellP);

		cellP = new PdfPCell();
		cellP.setVerticalAlignment(PdfPCell.ALIGN_TOP);
		cellP.setBorder(0);
		cellP.addElement(pasivo());
		tablePrincipal.addCell(cellP);

		// A 5 pt empty row spanning all three columns separates the side tables from the totals.
		cellP = new PdfPCell();
		cellP.setBorder(0);
		cellP.setColspan(3);
		cellP.setFixedHeight(5f);
		tablePrincipal.addCell(cellP);
		PdfPTable table;
		PdfPCell cell;
		try {
			
			// Each total sits in its own two-column nested table with 20 pt padding: the label on
			// the left and the already formatted amount on the right.
			cellP = new PdfPCell();
			cellP.setPadding(20f);
			cellP.setBorder(0);
			cellP.setColspan(2);
			table = new PdfPTable(2);
			table.setWidthPercentage(100f);
			cell = new PdfPCell(new Paragraph("SUMA ACTIVO", fonts[4]));				
			cell.setBorder(0);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph(bal.getTotalActivo().getCantidadActual(), fonts[4]));
			cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
			cell.setBorder(0);
			table.addCell(cell);
			cellP.addElement(table);
			tablePrincipal.addCell(cellP);

			cellP = new PdfPCell();
			cellP.setPadding(20f);
			cellP.setBorder(0);
			cellP.setColspan(2);
			table = new PdfPTable(2);
			table.setWidthPercentage(100f);
			cell = new PdfPCell(new Paragraph("SUMA PASIVO", fonts[4]));				
			cell.setBorder(0);
			table.addCell(cell);	
			cell = new PdfPCell(new Paragraph(bal.getTotalPasivo().getCantidadActual(), fonts[4]));				
			cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);	
			cell.setBorder(0);
			table.addCell(cell);
			cellP.addElement(table);
			tablePrincipal.addCell(cellP);

			// The balance table goes into the document before the memorandum table, so it always
			// prints first.
			document.add(tablePrincipal);
			
			Iterator cuentasOrden = bal.getCuentasOrden();
			// With no memorandum accounts the method returns here, so the signature block, which
			// lives inside that table, is not rendered either.
			if (cuentasOrden == null)
				return;
			tablePrincipal = new PdfPTable(3);
			// Columns of 3:1:1 give 60%, 20% and 20% of a table set to 70% of the page width.
			tablePrincipal.setWidths(new float[] { 3, 1, 1 });
			tablePrincipal.setWidthPercentage(70);
			tablePrincipal.setHorizontalAlignment(Element.ALIGN_CENTER);
			// One header row makes the "CUENTAS DE ORDEN" title repeat when the table breaks
			// across pages.
			tablePrincipal.setHeaderRows(1);

			cellP = new PdfPCell();
			cellP.setBorder(0);
			cellP.setColspan(3);
			cellP.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
			cellP.setHorizontalAlignment(Element.ALIGN_CENTER);
			
			Paragraph tituloCuentas = new Paragraph("CUENTAS DE ORDEN", fonts[1]);
			tituloCuentas.setAlignment(Element.ALIGN_CENTER);
			cellP.addElement(tituloCuentas);
			tablePrincipal.addCell(cellP);
			
			
			// Each account fills one full row: the description left-aligned, then the asset and
			// liability amounts right-aligned.
			while (cuentasOrden.hasNext()) {
				CuentaOrdenVO cuenta = (CuentaOrdenVO) cuentasOrden.next();

				cellP = addText(getNewCell(), cuenta.getDescripcion(), fonts[5], Element.ALIGN_LEFT);
				tablePrincipal.addCell(cellP);

				cellP = addText(getNewCell(), cuenta.getActivo(), fonts[5],	Element.ALIGN_RIGHT);
				tablePrincipal.addCell(cellP);
				
				cellP = addText(getNewCell(), cuenta.getPasivo(), fonts[5], Element.ALIGN_RIGHT);
				tablePrincipal.addCell(cellP);
	
			}
			// Firmas reads the static signer fields set in createPdf; the top border separates the
			// signatures from the last account row.
			cellP = new PdfPCell(Firmas());
			cellP.setColspan(3);
			cellP.setHorizontalAlignment(Element.ALIGN_CENTER);
			cellP.setVerticalAlignment(Element.ALIGN_BASELINE);
			cellP.setBorder(Rectangle.TOP);
			tablePrincipal.addCell(cellP);
			document.add(tablePrincipal);
		} catch(Exception e){ throw new RuntimeException(e); }
	}

	/**
	 * Builds the asset side: current and non-current sections, each followed by its subtotal. Any
	 * failure is thrown to the caller.
	 */
	private PdfPTable activo() {
		PdfPTable table = new PdfPTable(3);
		try{
			table.setWidthPercentage(100f);
			String leyenda = "";
			float[] widths = {3f, 1f,1f};
			table.setWidths(widths);
			// Title row spanning all three columns of the side table.
			PdfPCell cell = new PdfPCell(new Paragraph("ACTIVO", fonts[1]));								
			cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorder(0);
			cell.setColspan(3);
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph("ACTIVO CIRCULANTE", fonts[4]));
			cell.setBorder(0);
			cell.setColspan(4);				
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph("\n", fonts[6]));
			cell.setBorder(0);
			cell.setColspan(4);
			table.addCell(cell);
			
			// Each item adds its name and amount, then either the section subtotal or an empty
			// cell in the third column. With three items, the subtotal appears beside the third.
			// An empty list adds no rows, and the subtotal is then not printed.
			Iterator itCirculante = bal.getActivoCirculante().iterator();
						
			while (itCirculante.hasNext()) {
				DetalleBalanceVO det = (DetalleBalanceVO) itCirculante.next();
				cell = new PdfPCell(new Paragraph(det.getNombre(), fonts[5]));
				cell.setBorder(0);
				table.addCell(cell);
				cell = new PdfPCell(new Paragraph(det.getCantidadActual(), fonts[5]));	
				cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);					
				cell.setBorder(0);
				table.addCell(cell);
				if(!itCirculante.hasNext()){
					cell = new PdfPCell(new Paragraph(bal.getSubtCirculante().getCantidadActual(), fonts[5]));	
					cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);					
					cell.setBorder(0);
					table.addCell(cell);
				} else {
					cell = new PdfPCell(new Paragraph("", fonts[5]));	
					cell.setBorder(0);	
					table.addCell(cell);
				}
			}

			// Spacer cells close the current-assets section; the middle one draws a rule under the
			// amounts.
			cell =  new PdfPCell(new Paragraph("", fonts[0]));
			cell.setBorder(0);
			cell.setColspan(4);
			table.addCell(cell);
			cell =  new PdfPCell(new Paragraph("", fonts[0]));
			cell.setBorder(0);
			table.addCell(cell);
			cell =  new PdfPCell(new Paragraph("", fonts[0]));
			cell.setBorder(0);
			cell.setBorderColor(new GrayColor(0.7f));
			// Setting a top border width after setBorder(0) turns the top side back on, so a 1 pt
			// gray rule is drawn.
			cell.setBorderWidthTop(1f);
			table.addCell(cell);
			cell =  new PdfPCell(new Paragraph("", fonts[0]));
			cell.setBorder(0);
	    	table.addCell(cell);
	    	cell = new PdfPCell(new Paragraph("ACTIVO NO CIRCULANTE", fonts[4]));
			cell.setBorder(0);
			cell.setColspan(4);				
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph("\n", fonts[6]));
			cell.setBorder(0);
			cell.setColspan(4);
			table.addCell(cell);
	    	// Same layout as the current section, with the non-current subtotal printed beside the
	    	// last item.
	    	Iterator itFijo = bal.getActivoFijo().iterator();
	    				
	    	while (itFijo.hasNext()) {
	    		DetalleBalanceVO det = (DetalleBalanceVO) itFijo.next();
	    		cell = new PdfPCell(new Paragraph(det.getNombre(), fonts[5]));
	    		cell.setBorder(0);
	    		table.addCell(cell);
	    		cell = new PdfPCell(new Paragraph(det.getCantidadActual(), fonts[5]));	
	    		cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);					
	    		cell.setBorder(0);
	    		table.addCell(cell);
	    		if(!itFijo.hasNext()){
	    			cell = new PdfPCell(new Paragraph(bal.getSubtFijo().getCantidadActual(), fonts[5]));	
	    			cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);					
	    			cell.setBorder(0);
	    			table.addCell(cell);
	    		} else {
	    			cell = new PdfPCell(new Paragraph("", fonts[5]));	
	    			cell.setBorder(0);	
	    			table.addCell(cell);
	    		}
	    	}
	    	cell =  new PdfPCell(new Paragraph("", fonts[0]));
			cell.setBorder(0);
			cell.setColspan(4);
			table.addCell(cell);
			cell =  new PdfPCell(new Paragraph("", fonts[0]));
			cell.setBorder(0);
			table.addCell(cell);
			// A 1 pt gray rule closes the non-current section.
			cell =  new PdfPCell(new Paragraph("", fonts[0]));
			cell.setBorder(0);
			cell.setColspan(3);
			cell.setBorderColor(new GrayColor(0.7f));
			cell.setBorderWidthTop(1f);
	    	table.addCell(cell);
	    	cell = new PdfPCell();
	    	cell.setColspan(3);
	    	cell.setBorder(0);
	    	table.addCell(cell);
		
	    	// Stretches the last row, the empty cell added above, to fill the height still
	    	// available.
	    	table.setExtendLastRow(true);
	    	return table;
		} catch(Exception e){ throw new RuntimeException(e); }
	}
	
	/**
	 * Builds the liability side in the same layout as the asset side: current liabilities with
	 * their subtotal, then equity with its subtotal.
	 */
	private PdfPTable pasivo() {
		PdfPTable table = new PdfPTable(3);
		try{
			table.setWidthPercentage(100f);
			float[] widths = {3f, 1f,1f};
			table.setWidths(widths);
			PdfPCell cell = new PdfPCell(new Paragraph("PASIVO", fonts[1]));								
			cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorder(0);
			cell.setColspan(3);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph("PASIVO CIRCULANTE", fonts[4]));
			cell.setBorder(0);
			cell.setColspan(3);				
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph("\n", fonts[6]));
			cell.setBorder(0);
			cell.setColspan(4);
			table.addCell(cell);


			// The liability subtotal appears only beside the last liability item; an empty list
			// prints neither rows nor subtotal.
			Iterator itPasivo = bal.getPasivoCirculante().iterator();
			
			while (itPasivo.hasNext()) {
				DetalleBalanceVO det = (DetalleBalanceVO) itPasivo.next();
				cell = new PdfPCell(new Paragraph(det.getNombre(), fonts[5]));
				cell.setBorder(0);
				table.addCell(cell);
				cell = new PdfPCell(new Paragraph(det.getCantidadActual(), fonts[5]));	
				cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);					
				cell.setBorder(0);
				table.addCell(cell);
				if(!itPasivo.hasNext()){
					cell = new PdfPCell(new Paragraph(bal.getSubtPasivo().getCantidadActual(), fonts[5]));	
					cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);					
					cell.setBorder(0);
					table.addCell(cell);
				} else {
					cell = new PdfPCell(new Paragraph("", fonts[5]));	
					cell.setBorder(0);	
					table.addCell(cell);
				}
			}

			cell =  new PdfPCell(new Paragraph("", fonts[0]));
			cell.setBorder(0);
			cell.setColspan(4);
			table.addCell(cell);
			cell =  new PdfPCell(new Paragraph("", fonts[0]));
			cell.setBorder(0);
			table.addCell(cell);
			cell =  new PdfPCell(new Paragraph("", fonts[0]));
			cell.setBorder(0);
			cell.setBorderColor(new GrayColor(0.7f));
			cell.setBorderWidthTop(1f);
			table.addCell(cell);
			cell =  new PdfPCell(new Paragraph("", fonts[0]));
			cell.setBorder(0);
			table.addCell(cell);
	    	cell = new PdfPCell(new Paragraph("HACIENDA PÚBLICA/PATRIMONIO", fonts[4]));
			cell.setBorder(0);
			cell.setColspan(4);				
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph("\n", fonts[6]));
			cell.setBorder(0);
			cell.setColspan(4);
			table.addCell(cell);
	    	// Equity items follow the same rule, with their subtotal beside the last item.
	    	Iterator itPatrimonio = bal.getPatrimonio().iterator();
	    				
	    	while (itPatrimonio.hasNext()) {
	    		DetalleBalanceVO det = (DetalleBalanceVO) itPatrimonio.next();
	    		cell = new PdfPCell(new Paragraph(det.getNombre(), fonts[5]));
	    		cell.setBorder(0);
	    		table.addCell(cell);
	    		cell = new PdfPCell(new Paragraph(det.getCantidadActual(), fonts[5]));	
	    		cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);					
	    		cell.setBorder(0);
	    		table.addCell(cell);
	    		if(!itPatrimonio.hasNext()){
	    			cell = new PdfPCell(new Paragraph(bal.getSubtPatrimonio().getCantidadActual(), fonts[5]));	
	    			cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);					
	    			cell.setBorder(0);
	    			table.addCell(cell);
	    		} else {
	    			cell = new PdfPCell(new Paragraph("", fonts[5]));	
	    			cell.setBorder(0);	
	    			table.addCell(cell);
	    		}
	    	}
	    	cell =  new PdfPCell(new Paragraph("", fonts[0]));
			cell.setBorder(0);
			cell.setColspan(4);
			table.addCell(cell);
			cell =  new PdfPCell(new Paragraph("", fonts[0]));
			cell.setBorder(0);
			table.addCell(cell);
			cell =  new PdfPCell(new Paragraph("", fonts[0]));
			cell.setBorder(0);
			cell.setColspan(3);
			cell.setBorderColor(new GrayColor(0.7f));
			cell.setBorderWidthTop(1f);
	    	table.addCell(cell);
	    	cell = new PdfPCell();
	    	cell.setColspan(4);
	    	cell.setBorder(0);
	    	table.addCell(cell);

	    	// Stretches the trailing empty row, as on the asset side.
	    	table.setExtendLastRow(true);
	    	return table;
		} catch (Exception e) { throw new RuntimeException(e); }
	}

	/**
	 * Builds the general header: a left box with logo and three institution lines, a narrow gap,
	 * and a right box with the report title, details and a second logo.
	 */
	private PdfPTable setHeader() {
		RoundRectangle round = new RoundRectangle();
		Font[] fonts = getFonts();
		PdfPTable header = new PdfPTable(3);
		// With a 722 pt total width, 1:0.05:1 gives two boxes of about 352.2 pt each and a gap of
		// about 17.6 pt.
		float[] widths = {1f, .05f, 1f}; 
		try {
			header.setWidths(widths);
		} catch (Exception e) { }
		header.setWidthPercentage(100f);
		// A fixed absolute width is needed when a table is written at a set position rather than
		// added through the document flow.
		header.setTotalWidth(722f);
		PdfPTable innerTable = new PdfPTable(2);
		widths = new float[] { 0.2f, 0.8f };
		try {
			innerTable.setWidths(widths);
		} catch (Exception e) { }
		innerTable.setWidthPercentage(100f);		
		// Left box: the logo takes 20% and the stacked centered text takes 80%.
		innerTable.addCell(getIPNimage());
		PdfPCell cell = getNewCell();
		cell = addText(cell, "INSTITUTO POLITÉCNICO NACIONAL", fonts[1], Element.ALIGN_CENTER);
		cell = addText(cell, "SECRETARÍA DE ADMINISTRACIÓN\nDIRECCIÓN DE RECURSOS FINANCIEROS", fonts[2], Element.ALIGN_CENTER);
		cell = addText(cell, "DIVISIÓN DE CONTABILIDAD", fonts[2], Element.ALIGN_CENTER);
		innerTable.addCell(cell);
		cell = getNewCell();
		cell.setPaddingBottom(5f);
		cell.addElement(innerTable);
		// The same RoundRectangle cell event is shared by both boxes.
		cell.setCellEvent(round);		
		header.addCell(cell);
		header.addCell(getNewCell());
		innerTable = new PdfPTable(1);
		widths = new float[] {1f}; 
		try {
			innerTable.setWidths(widths);
		} catch (Exception e) { }
		innerTable.setWidthPercentage(100f);
		
		cell = addText(getNewCell(), "BALANCE GENERAL", fonts[1], Element.ALIGN_CENTER);
		innerTable.addCell(cell);
		// Nivel and dependencia lines appear only when non-null; the date line always does. With
		// nivel "2" and no dependencia, this yields "NIVEL: 2" followed by "\n AL " and the date.
		String info = (bal.getNivel() != null) ? "NIVEL: " + bal.getNivel() : "";
		info +=	(bal.getDependencia() != null) ? "\nDEPENDENCIA: " + bal.getDependencia() : "";
		info += "\n AL "+ bal.getFecha();
		cell = addText(getNewCell(), info, fonts[2], Element.ALIGN_CENTER);
		innerTable.addCell(cell);
		
		// Right box: the title block takes 80% and the second logo takes 20%.
		PdfPTable imageSEP = new PdfPTable(new float[] { 0.8f, 0.2f });
		imageSEP.setWidthPercentage(100f);
		cell = getNewCell();
		cell.addElement(innerTable);
		imageSEP.addCell(cell);
		imageSEP.addCell(getSEPimage());
		cell = getNewCell();
		cell.addElement(imageSEP);
		cell.setPaddingBottom(5f);		
		cell.setCellEvent(round);
		header.addCell(cell);		
		return header;
	}
	
	/**
	 * Dependency variant: the left box shows the dependency name between the two logos, and the
	 * right box holds only the title block.
	 */
	private PdfPTable setHeaderDependencia() {
		
		RoundRectangle round = new RoundRectangle();
		Font[] fonts = getFonts();
		PdfPTable header = new PdfPTable(3);
		float[] widths = {1f, .05f, 1f}; 
		try {
			header.setWidths(widths);
		} catch (Exception e) { }
		header.setWidthPercentage(100f);
		header.setTotalWidth(722f);
		
		PdfPTable innerTable = new PdfPTable(3);
		// Logo, name and logo take 20%, 60% and 20% of the left box.
		widths = new float[] { 0.2f, 0.6f, 0.2f };
		try {
			innerTable.setWidths(widths);
		} catch (Exception e) { }
		innerTable.setWidthPercentage(100f);
		
		innerTable.addCell(getIPNimage());
		PdfPCell cell = getNewCell();
		cell = addText(cell, bal.getDependencia()+"\n", fonts[1], Element.ALIGN_CENTER);		
		innerTable.addCell(cell);		
		innerTable.addCell(getSEPimage());
		cell = getNewCell();
		cell.setPaddingBottom(5f);		
		cell.addElement(innerTable);
		cell.setCellEvent(round);		
		header.addCell(cell);
		header.addCell(getNewCell());
		innerTable = new PdfPTable(1);
		widths = new float[] {1f}; 
		try {
			innerTable.setWidths(widths);
		} catch (Exception e) { }
		innerTable.setWidthPercentage(100f);
		
		cell = addText(getNewCell(), "BALANCE GENERAL", fonts[1], Element.ALIGN_CENTER);
		innerTable.addCell(cell);
		// Unlike setHeader, no dependencia line is added here, since the name already appears in
		// the left box.
		String info = (bal.getNivel() != null) ? "NIVEL: " + bal.getNivel() : "";			
		info += "\n AL "+ bal.getFecha();
		cell = addText(getNewCell(), info, fonts[2], Element.ALIGN_CENTER);
		innerTable.addCell(cell);
		
		cell = getNewCell();
		cell.addElement(innerTable);
		cell.setPaddingBottom(5f);		
		cell.setCellEvent(round);
		header.addCell(cell);
		return header;
	}
	
	/**
	 * Returns a new array for header use, separate from the shared static fonts, so header sizes
	 * do not depend on Fuentes.
	 */
	private Font[] getFonts() {
		Font[] fonts = new Font[7];
		fonts[0] = new Font(Font.HELVETICA, 5, Font.BOLD);
		fonts[1] = new Font(Font.HELVETICA, 9, Font.BOLD);
		fonts[2] = new Font(8, 7, Font.BOLD);
		fonts[3] = new Font(8, 6);
		fonts[4] = new Font(8, 8, Font.BOLD | Font.UNDERLINE);
		fonts[5] = new Font(8, 6, Font.BOLD);		
				
		return fonts;
	}
	
	/**
	 * Base cell for headers and memorandum rows: no border, no top padding and vertically centered
	 * content.
	 */
	private PdfPCell getNewCell() {
		PdfPCell cell = new PdfPCell();
		cell.setBorder(0);
		cell.setPaddingTop(0);
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		return cell;
	}
	
	/**
	 * Loads the image from the location in property "url.img.escudo.ipn" and scales it to fit
	 * 50x50 pt, keeping its aspect ratio. On any failure the empty cell is returned, so the header
	 * still renders.
	 */
	private PdfPCell getIPNimage() {
		PdfPCell cell = getNewCell();
		try {
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));			
			img.scaleToFit(50, 50);
			img.setAlignment(Image.ALIGN_CENTER);
			cell.setPaddingTop(5f);
			cell.setPaddingBottom(0f);
			cell.addElement(img);
		} catch(Exception e) {			
		}		
		return cell;
	}
	
	/**
	 * Same as getIPNimage, but with the image named by "url.img.escudo.sep".
	 */
	private PdfPCell getSEPimage() {
		PdfPCell cell = getNewCell();
		try {
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));			
			img.scaleToFit(50, 50);
			img.setAlignment(Image.ALIGN_CENTER);
			cell.addElement(img);
			cell.setPaddingTop(5f);
			cell.setPaddingBottom(0f);
		} catch(Exception e) {			
		}		
		return cell;
	}
	
	/**
	 * Appends a paragraph with 5 pt spacing before it and returns the same cell, so chained calls
	 * stack several lines in one cell, as setHeader does with three.
	 */
	private PdfPCell addText(PdfPCell cell, String text, Font font, int align) {
		Paragraph paragraph = new Paragraph(text, font);
		paragraph.setAlignment(align);
		paragraph.setSpacingBefore(5f);
		cell.addElement(paragraph);
		return cell;
	}
	
	/**
	 * Builds two centered side-by-side signature columns at 30% width, with 20 pt spacing before
	 * them. Each holds a label, a 50 pt blank space, the underlined name and the title. It needs
	 * Fuentes to have filled fonts[7] and fonts[8] and createPdf to have set the signer fields.
	 */
	public static PdfPTable Firmas(){
		PdfPTable table = new PdfPTable(2);
		try{
			float grayColor = 0.9f;
			float[] widths2 = { 5, 5 };
			float[] bG = {0.01f, 1.2f};
			table.setWidths(widths2);
			table.setSpacingBefore(20f);
			table.setWidthPercentage(30);
			table.setHorizontalAlignment(Element.ALIGN_CENTER);

			PdfPTable tableElab = new PdfPTable(1);
			PdfPCell cell = new PdfPCell(new Paragraph("REVISÓ", fonts[8]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorder(0);
			tableElab.addCell(cell);

			cell = new PdfPCell(new Paragraph(" ", fonts[8]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setFixedHeight(50);
			cell.setBorder(0);
			tableElab.addCell(cell);

			Chunk subra = new Chunk(elaboro);
			// The 0.2 pt line is placed 8 pt above the baseline, so with the 8 pt name font it
			// runs across the top of the name.
			subra.setUnderline(0.2f, 8);
			subra.setFont(fonts[7]);
			Paragraph titulo = new Paragraph(subra);
			titulo.setAlignment(Element.ALIGN_CENTER);

			cell = new PdfPCell(titulo);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorder(0);
			tableElab.addCell(cell);

		
			cell = new PdfPCell(new Paragraph(cargoElab, fonts[8]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorder(0);
			tableElab.addCell(cell);

			// The nested single-column table becomes the left cell of the two-column signature
			// table.
			cell = new PdfPCell(tableElab);
			cell.setBorder(0);
			table.addCell(cell);

			PdfPTable tableSuper = new PdfPTable(1);
			cell = new PdfPCell(new Paragraph("Vo.Bo.", fonts[8]));				
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorder(0);
			tableSuper.addCell(cell);


			cell = new PdfPCell(new Paragraph(" ", fonts[8]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorder(0);
			cell.setFixedHeight(50);
			tableSuper.addCell(cell);


			// The second column repeats the same layout for the Vo.Bo. signer.
			subra = new Chunk(superviso);
			subra.setUnderline(0.2f, 8);
			subra.setFont(fonts[7]);
			titulo = new Paragraph(subra);
			titulo.setAlignment(Element.ALIGN_CENTER);

			cell = new PdfPCell(titulo);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorder(0);
			tableSuper.addCell(cell);

		
			cell = new PdfPCell(new Paragraph(cargoSuper, fonts[8]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorder(0);
			tableSuper.addCell(cell);

			cell = new PdfPCell(tableSuper);
			cell.setBorder(0);
			table.addCell(cell);
		} catch (Exception e){}
		return table;
	}	

}
