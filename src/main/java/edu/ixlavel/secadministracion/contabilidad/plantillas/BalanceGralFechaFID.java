/*
 * Builds a landscape balance-sheet PDF from a BalanceGralVO into an in-memory stream. createPdf
 * fills the shared static fonts and signer fields and registers a page event with one of two
 * header tables. Contenido then lays out the asset and liability tables side by side with their
 * sums and, when the report has them, the "CUENTAS DE ORDEN" table closed by a signature block.
 * After the document closes, pagina reparses the bytes, stamps a footer band and page numbering on
 * every page, and swaps the stamped copy into the same stream. All building runs under a
 * class-wide lock because the static fonts and signer names are written on each call and then read
 * by the static Firmas.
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

import java.io.ByteArrayOutputStream;
import java.util.Iterator;

/**
 * <p>Title: BalanceGralFechaFID</p>
 */

public class BalanceGralFechaFID extends PdfPageEventHelper implements PdfBuilder{

	/**
	 * The report being rendered. createPdf replaces this initial empty object with its argument,
	 * and every builder method reads it, so they give meaningful output only after that
	 * assignment.
	 */
	private BalanceGralVO bal = new BalanceGralVO();
	/**
	 * Shared by all instances and by the static Firmas, and refilled by Fuentes on every createPdf
	 * call. The header builders use their own local set from getFonts instead. Index 5 serves
	 * detail rows, 4 the underlined section titles and sums, 7 the signer names and 8 the
	 * signature labels.
	 */
	private static Font[] fonts = new Font[9];
	private RelacionRecibosVO rrVO=new RelacionRecibosVO();
 

	/**
	 * Signer data is copied here from the report in createPdf so the static Firmas can reach it.
	 * Because this per-call state is held statically, building is serialized on the class lock.
	 */
	private static String elaboro;
	private static String cargoElab;
	private static String superviso;
	private static String cargoSuper;

	

	

	@Override
	public ByteArrayOutputStream createPdf(Object object) throws Exception {
		// The lock is on the class, not the instance, because the static fonts and signer fields
		// are overwritten here and read later in the same call by Firmas. Two builds on different
		// instances would otherwise mix each other's names and fonts.
		synchronized (BalanceGralFechaFID.class) {
		
		// Landscape Letter is 792 by 612 points, with 30-point side margins, a 90-point top margin
		// and a 40-point bottom margin. The footer band stamped later sits at y 20 to 35, inside
		// the bottom margin.
		Document document = new Document(PageSize.LETTER.rotate(), 30, 30, 90, 40);
		
		// This must run before Contenido and Firmas, which index the static array directly.
		Fuentes();
		
		bal = (BalanceGralVO)object;

		// Creamos el OutputStream para escribir
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

		// These must be set before Contenido runs, because Firmas reads the static copies while
		// the order-accounts table is being built.
		elaboro=bal.getElaboro();
		cargoElab=bal.getCargoElab();
		superviso=bal.getSuperviso();						
		cargoSuper=bal.getCargoSuper();
	
		try {
			// The writer is created and the page event attached before document.open(), so the
			// event is in place before the first page starts.
			PdfWriter writer = PdfWriter.getInstance(document, baos);

			// Type 1 selects the header with institution, secretariat and fund names on the left
			// and nivel, dependencia and date on the right. Any other value selects the variant
			// with nivel and dependencia beside the institution name and only the date on the
			// right. Either header table is built once here from bal's current values.
			if((bal.getTipoHeader()==1)){
			writer.setPageEvent(new HeaderFooter(setHeader()));
			}else{
				writer.setPageEvent(new HeaderFooter(setHeaderDependencia()));
			}
			
	
			// Abrimos el documento para su escritura y personalizacion
			document.open();

			// Contenido del pdf
			Contenido(document);

			//introducimos un parrafo normal
			Paragraph titulo = new Paragraph("", fonts[1]);
			document.add(titulo);
		}
		catch(Exception de) {
			throw de;
		}

		document.close();
		// Stamps the footer onto each page and swaps baos's contents for the stamped copy, so the
		// stream returned is the same object the writer filled.
		pagina(baos);
		return baos;
		}
	}

	/**
	 * Fills the shared static font array, with sizes from 4 points for blank spacer rows up to 9
	 * points for titles.
	 */
	private static void Fuentes(){
		fonts[0] = new Font(Font.HELVETICA, 4f);
		fonts[1] = new Font(Font.HELVETICA, 9f, Font.BOLD);
		fonts[2] = new Font(8, 7f, Font.BOLD);
		fonts[3] = new Font(8, 7f);
		fonts[4] = new Font(8, 8f, Font.BOLD|Font.UNDERLINE);
		fonts[5] = new Font(8, 7f);
		fonts[6] = new Font(8, 9f, Font.BOLD);
		fonts[7] = new Font(Font.HELVETICA, 8f, Font.BOLD);
		fonts[8] = new Font(Font.HELVETICA, 6f, Font.BOLD);
	}
	
	/**
	 * Second pass over the closed PDF. On each page's over-content it writes, along y 25, the
	 * consecutive number, the note, the print date and "Página i de N". On the under-content it
	 * paints a gray rounded band, so the band sits behind that text. N comes from the reader,
	 * which is why the total can only be known once the document is finished.
	 */
	private void pagina(ByteArrayOutputStream baos) {
		try{
	      // The stamper reads the finished bytes, so everything the page events drew must already be
	      // closed into baos by document.close() before this runs; the stamped copy then replaces it.
	      PdfReader reader = new PdfReader(baos.toByteArray());
	      ByteArrayOutputStream sellado = new ByteArrayOutputStream();
	      PdfStamper stamper = new PdfStamper(reader, sellado);
	      BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.CP1252, false);
	
	      int totalPaginas = reader.getNumberOfPages();   
	      
	      PdfContentByte over;
	      PdfContentByte under;
	      
	      // Reader and stamper number pages from 1, so the loop runs 1 to N inclusive. A 3-page
	      // report prints "Página 1 de 3" through "Página 3 de 3".
	      for (int i = 1; i <= totalPaginas; i++) {
	        over = stamper.getOverContent(i);
	        under = stamper.getUnderContent(i);
	        
	        over.beginText();
	        over.setFontAndSize(bf, 7);
	        over.setTextMatrix(35, 25);
	        over.showText(bal.getConsecutivo());
	        over.setTextMatrix(385, 25);
	        // The note is cleared on the caller's object just before it is printed, so the middle
	        // footer slot at x 385 shows an empty string.
	        bal.setNota("");
	        over.showText(bal.getNota());
	        over.setTextMatrix(585, 25);
	        over.showText(bal.getFechaImp());
	        over.setTextMatrix(670, 25);
	        over.showText("P\u00e1gina " + i + " de " + totalPaginas);
	        over.endText();
	        over.closePath();
	        
	        
	        // Under-content is painted beneath the page's own content, so this 720-by-15 band with
	        // 5-point corners, spanning x 30 to 750, does not cover the footer text.
	        under.setColorFill(new GrayColor(0.8f));
	        under.roundRectangle(30, 20,720,15,5);
	        under.fill();
	        
	        under.closePathStroke();
	        under.closePath();
	        
	      }
	      stamper.close();
	      // Reset only after stamper.close() has fully written sellado; then the stamped bytes
	      // replace the original ones in the caller's stream.
	      baos.reset();
	      sellado.writeTo(baos);
	      reader.close();
		}catch(Exception e){
		}		
	}
	/**
	 * Lays out the body in a three-column frame with widths 1:5:6. The asset table spans the first
	 * two columns (6 of 12 parts) and the liability table takes the last (6 of 12), so each gets
	 * half. A 5-point spacer row and the two sum rows follow. Order accounts and signatures go
	 * into a separate table only when bal supplies them.
	 */
	private void Contenido(Document document){
		PdfPCell cellP = null;
		PdfPCell cell = null;
		//Crea la tabla para ingresar las tablas de gastos
		PdfPTable tablePrincipal = new PdfPTable(3);
		// No header rows: the first row (asset and liability tables) is body content and may
		// itself break across pages.
		tablePrincipal.setHeaderRows(0);
		float[] widthsIni = {1f, 5f, 6f};
		tablePrincipal.setWidthPercentage(100f);
		try{
			tablePrincipal.setWidths(widthsIni); 
		}catch(Exception e){}
		//----------------------Aqui comienza la construccion de la Tabla Principal----------------------------
		
		cellP = new PdfPCell();
		cellP.setBorder(0);
		cellP.setColspan(2);
		// activo() and pasivo() are nested as whole tables, so each side keeps its own rows
		// however many detail lines the other side has.
		cellP.addElement(activo());
		cellP.setVerticalAlignment(Element.ALIGN_TOP);
		tablePrincipal.addCell(cellP);
		
		cellP = new PdfPCell();
		cellP.setVerticalAlignment(Element.ALIGN_TOP);
		cellP.setBorder(0);
		cellP.addElement(pasivo());
		tablePrincipal.addCell(cellP);
		
		cellP = new PdfPCell();
		cellP.setBorder(0);
		cellP.setColspan(3);
		cellP.setFixedHeight(5f);
		tablePrincipal.addCell(cellP);
		
			try{
			cellP = new PdfPCell(); 
			cellP.setPadding(20f);
			cellP.setBorder(0);
			cellP.setColspan(2);
				PdfPTable table = new PdfPTable(2);
				table.setWidthPercentage(100f);
			
				cell = new PdfPCell(new Paragraph("SUMA ACTIVO",fonts[4]));
				cell.setBorder(0);
				table.addCell(cell);
				
				// Totals arrive as preformatted strings from the report; nothing here computes or
				// checks them.
				cell = new PdfPCell(new Paragraph(bal.getTotalActivo().getCantidadActual(),fonts[4]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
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
			
			cell = new PdfPCell(new Paragraph("SUMA PASIVO",fonts[4]));
			cell.setBorder(0);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(bal.getTotalPasivo().getCantidadActual(),fonts[4]));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorder(0);
			table.addCell(cell);
			
			cellP.addElement(table);
			tablePrincipal.addCell(cellP);
			
			
			//Insertamos la tabla a el documento
			document.add(tablePrincipal);
			
			// Cuentas de orden
			Iterator cuentasOrden = bal.getCuentasOrden();
			// A null iterator skips both the order-accounts table and the signature block. An
			// empty non-null one still prints the title row and the signatures.
			if(cuentasOrden!=null){
				tablePrincipal = new PdfPTable(3);
				tablePrincipal.setWidths(new float[]{3f, 1f, 1f});
				tablePrincipal.setWidthPercentage(70f);
				tablePrincipal.setHorizontalAlignment(Element.ALIGN_CENTER);
				// The title row is declared a header row, so it repeats at the top of each page
				// the table continues onto.
				tablePrincipal.setHeaderRows(1);
				cellP =  new PdfPCell();
				cellP.setBorder(0);
				cellP.setColspan(3);
				cellP.setVerticalAlignment(Element.ALIGN_MIDDLE);
				cellP.setHorizontalAlignment(Element.ALIGN_CENTER);
				Paragraph tituloCuentas = new Paragraph("CUENTAS DE ORDEN", fonts[1]);
				tituloCuentas.setAlignment(Element.ALIGN_CENTER);
				cellP.addElement(tituloCuentas);
				tablePrincipal.addCell(cellP);
				CuentaOrdenVO cuenta;
				while (cuentasOrden.hasNext()) {
					cuenta = (CuentaOrdenVO) cuentasOrden.next();
									
					cellP =  addText(getNewCell(), cuenta.getDescripcion(), fonts[5], Element.ALIGN_LEFT);
					tablePrincipal.addCell(cellP);
					cellP =  addText(getNewCell(), cuenta.getActivo(), fonts[5], Element.ALIGN_RIGHT);
					tablePrincipal.addCell(cellP);
					cellP =  addText(getNewCell(), cuenta.getPasivo(), fonts[5], Element.ALIGN_RIGHT);
					tablePrincipal.addCell(cellP);					
				}
				// Firmas
				cellP = new PdfPCell(Firmas());
				cellP.setColspan(3);
				cellP.setHorizontalAlignment(Element.ALIGN_CENTER);
				cellP.setVerticalAlignment(Element.ALIGN_BASELINE);
				cellP.setBorder(Rectangle.TOP);
				tablePrincipal.addCell(cellP);
				document.add(tablePrincipal);
				
			}
			
		}
		catch(Exception e){ throw new RuntimeException(e); }
	}
	
	
	/**
	 * Builds the assets side as a 3:1:1 table: name, line amount, and a third column that stays
	 * blank on each detail row except the last of its group, where the group subtotal is printed.
	 * For example, current assets A, B, C give rows (A, amount, blank), (B, amount, blank), (C,
	 * amount, subtotal). Non-current assets follow the same pattern after a thin gray rule under
	 * the amounts column.
	 */
	private PdfPTable activo(){
		PdfPTable table = new PdfPTable(3);
		PdfPCell cell = null;
		try{
			table.setWidthPercentage(100f);
			String leyenda = "";
			float[] widths = {3f, 1f, 1f};
			table.setWidths(widths);
			
			cell =  new PdfPCell(new Paragraph("ACTIVO", fonts[1]));
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorder(0);
			cell.setColspan(3);
			table.addCell(cell);
			
			cell =  new PdfPCell(new Paragraph("ACTIVO CIRCULANTE", fonts[4]));
			cell.setBorder(0);
			cell.setColspan(4);
			table.addCell(cell);	
			
			cell = new PdfPCell(new Paragraph("\n",fonts[6]));
			cell.setBorder(0);
			cell.setColspan(4);
			
			table.addCell(cell);
			// When the list is empty no rows are added, so that group's subtotal is not printed
			// either.
			Iterator itCirculante = bal.getActivoCirculante().iterator();		
			while(itCirculante.hasNext()){
				DetalleBalanceVO det = (DetalleBalanceVO) itCirculante.next();
				
				cell = new PdfPCell(new Paragraph(det.getNombre(),fonts[5]));
				cell.setBorder(0);
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph(det.getCantidadActual(),fonts[5]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell.setBorder(0);
				table.addCell(cell);
				//subtotal
				if(!itCirculante.hasNext()){
					cell = new PdfPCell(new Paragraph(bal.getSubtCirculante().getCantidadActual(),fonts[5]));
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell.setBorder(0);
					table.addCell(cell);
				}else{
					cell = new PdfPCell(new Paragraph("",fonts[5]));
					cell.setBorder(0);
					table.addCell(cell);
				}
			}
			//Linea en blanco
			cell = new PdfPCell(new Paragraph("",fonts[0]));
			cell.setBorder(0);
			cell.setColspan(4);
			table.addCell(cell);
			
			//inicia resuntivo-------------------------------------------
			cell = new PdfPCell(new Paragraph("",fonts[0]));
			cell.setBorder(0);
			table.addCell(cell);
			
			// Only this middle cell has a 1-point gray top border, drawing a rule under the
			// line-amount column alone.
			cell = new PdfPCell(new Paragraph("",fonts[0]));
			cell.setBorder(0);
			cell.setBorderColor(new GrayColor(0.7f));
			cell.setBorderWidthTop(1f);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("",fonts[0]));
			cell.setBorder(0);
			table.addCell(cell);
			
			//activo fijo
			cell =  new PdfPCell(new Paragraph("ACTIVO NO CIRCULANTE", fonts[4]));
			cell.setBorder(0);
			cell.setColspan(4);
			table.addCell(cell);	
			
			cell = new PdfPCell(new Paragraph("\n",fonts[6]));
			cell.setBorder(0);
			cell.setColspan(4);
			
			table.addCell(cell);
			Iterator itFijo = bal.getActivoFijo().iterator();			
			while(itFijo.hasNext()){
				DetalleBalanceVO det = (DetalleBalanceVO) itFijo.next();
				
				cell = new PdfPCell(new Paragraph(det.getNombre(),fonts[5]));
				cell.setBorder(0);
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph(det.getCantidadActual(),fonts[5]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell.setBorder(0);
				table.addCell(cell);
				//subtotal
				if(!itFijo.hasNext()){
					// The non-current subtotal comes from getSubtFijo and, as with the current
					// group, appears once, on the last entry's row.
					cell = new PdfPCell(new Paragraph(bal.getSubtFijo().getCantidadActual(),fonts[5]));
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell.setBorder(0);
					table.addCell(cell);
				}else{
					cell = new PdfPCell(new Paragraph("",fonts[5]));
					cell.setBorder(0);
					table.addCell(cell);
				}	
			}
			//Linea en blanco
			cell = new PdfPCell(new Paragraph("",fonts[0]));
			cell.setBorder(0);
			cell.setColspan(4);
			table.addCell(cell);
			
			//Total
			cell = new PdfPCell(new Paragraph("",fonts[0]));
			cell.setBorder(0);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("",fonts[0]));
			cell.setBorder(0);
			cell.setColspan(3);
			cell.setBorderColor(new GrayColor(0.7f));
			cell.setBorderWidthTop(1f);
			table.addCell(cell);
			
			cell = new PdfPCell();
			cell.setColspan(3);
			cell.setBorder(0);
			table.addCell(cell);
						
			// Asks iText to stretch the final, empty row to the height available when the table is
			// laid out.
			table.setExtendLastRow(true);
		}
		catch(Exception e){
			// Wraps the checked exception that setWidths can throw, so the method needs no throws
			// clause.
			throw new RuntimeException(e);
		}
		return table;
	}
	
	/**
	 * Mirror of activo() for the liabilities side: current liabilities, then the
	 * public-treasury/equity group. Each group prints its subtotal on its last item's row, with a
	 * gray rule under the amounts column between the groups.
	 */
	private PdfPTable pasivo(){
		PdfPTable table = new PdfPTable(3);
		PdfPCell cell = null;
		try{
			table.setWidthPercentage(100f);
			float[] widths = {3f, 1f, 1f};
			table.setWidths(widths);
			
			cell = new PdfPCell(new Paragraph("PASIVO",fonts[1]));
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorder(0);
			cell.setColspan(3);
			table.addCell(cell);
			
			cell =  new PdfPCell(new Paragraph("PASIVO CIRCULANTE", fonts[4]));
			cell.setBorder(0);
			cell.setColspan(3);
			table.addCell(cell);
			
			cell= new PdfPCell(new Paragraph("\n",fonts[6]));
			cell.setBorder(0);
			cell.setColspan(4);
			
			table.addCell(cell);
			Iterator itPasivo = bal.getPasivoCirculante().iterator();			
			while(itPasivo.hasNext()){
				DetalleBalanceVO det = (DetalleBalanceVO) itPasivo.next();
								
				cell = new PdfPCell(new Paragraph(det.getNombre(),fonts[5]));
				cell.setBorder(0);
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph(det.getCantidadActual(),fonts[5]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell.setBorder(0);
				table.addCell(cell);
				//subtotal
				if(!itPasivo.hasNext()){
					cell = new PdfPCell(new Paragraph(bal.getSubtPasivo().getCantidadActual(),fonts[5]));
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell.setBorder(0);
					table.addCell(cell);
				}else{
					cell = new PdfPCell(new Paragraph("",fonts[5]));
					cell.setBorder(0);
					table.addCell(cell);
				}	
				
			}
				//Linea en blanco
				cell = new PdfPCell(new Paragraph("",fonts[0]));
				cell.setBorder(0);
				cell.setColspan(4);
				table.addCell(cell);
				
				//inicia resuntivo-------------------------------------------
				cell = new PdfPCell(new Paragraph("",fonts[0]));
				cell.setBorder(0);
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph("",fonts[0]));
				cell.setBorder(0);
				cell.setBorderColor(new GrayColor(0.7f));
				cell.setBorderWidthTop(1f);
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph("",fonts[0]));
				cell.setBorder(0);
				table.addCell(cell);
				
				//hacienda pública y/o patrimonio
				cell =  new PdfPCell(new Paragraph("HACIENDA PÚBLICA/PATRIMONIO", fonts[4]));
				cell.setBorder(0);
				cell.setColspan(4);
				table.addCell(cell);
				
				cell= new PdfPCell(new Paragraph("\n",fonts[6]));
				cell.setBorder(0);
				cell.setColspan(4);
				
				table.addCell(cell);
				Iterator itPatrimonio = bal.getPatrimonio().iterator();			
				while(itPatrimonio.hasNext()){
					DetalleBalanceVO det = (DetalleBalanceVO) itPatrimonio.next();
					
					cell = new PdfPCell(new Paragraph(det.getNombre(),fonts[5]));
					cell.setBorder(0);
					table.addCell(cell);
					
					cell = new PdfPCell(new Paragraph(det.getCantidadActual(),fonts[5]));
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell.setBorder(0);
					table.addCell(cell);
					//subtotal
					if(!itPatrimonio.hasNext()){
						// Patrimonio uses getSubtPatrimonio, printed only once, beside the final
						// entry.
						cell = new PdfPCell(new Paragraph(bal.getSubtPatrimonio().getCantidadActual(),fonts[5]));
						cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
						cell.setBorder(0);
						table.addCell(cell);
					}else{
						cell = new PdfPCell(new Paragraph("",fonts[5]));
						cell.setBorder(0);
						table.addCell(cell);
					}		
			}
			//Linea en blanco
			cell= new PdfPCell(new Paragraph("",fonts[0]));
			cell.setBorder(0);
			cell.setColspan(4);
			
			table.addCell(cell);
			
			//Total
			cell = new PdfPCell(new Paragraph("",fonts[0]));
			cell.setBorder(0);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("",fonts[0]));
			cell.setBorder(0);
			cell.setColspan(3);
			cell.setBorderColor(new GrayColor(0.7f));
			cell.setBorderWidthTop(1f);
			table.addCell(cell);
			
			cell = new PdfPCell();
			cell.setColspan(4);
			cell.setBorder(0);
			table.addCell(cell);
						
			table.setExtendLastRow(true);
		}
		catch(Exception e){
			throw new RuntimeException(e);
		}
		return table;
	}
	
	/**
	 * Builds the type-1 header as two boxes split 1:0.05:1, with the narrow middle column as the
	 * gap. The left box pairs the IPN image (1 part in 5) with three stacked institutional lines.
	 * The right box stacks the title and report info beside the SEP image (4:1). Both boxes share
	 * the same RoundRectangle cell event.
	 */
	private PdfPTable setHeader(){
		RoundRectangle round = new RoundRectangle();
		// These local fonts shadow the static array, so the header does not depend on Fuentes
		// having filled it.
		Font[] fonts = getFonts();
		PdfPTable header = new PdfPTable(3);
		float[] widths = {1f, 0.05f, 1f};
		try {
			header.setWidths(widths);
		} catch (Exception e) {
		}
		header.setWidthPercentage(100f);
		// The explicit total width of 722 points is narrower than the 732 points between the side
		// margins of the rotated Letter page.
		header.setTotalWidth(722f);
		
		PdfPTable innerTable = new PdfPTable(2);
		widths = new float[] {0.2f, 0.8f};
		try {
			innerTable.setWidths(widths);
		} catch (Exception e) {
		}
		innerTable.setWidthPercentage(100f);		
		
		innerTable.addCell(getIPNimage());
		
		PdfPCell cell = getNewCell();
		
		cell = addText(cell,"INSTITUTO POLIT\u00c9CNICO NACIONAL" , fonts[1], Element.ALIGN_CENTER);
		cell = addText(cell,"SECRETAR\u00cdA DE ADMINISTRACI\u00d3N\n" , fonts[2], Element.ALIGN_CENTER);		
		cell = addText(cell,"FONDO DE INVESTIGACI\u00d3N CIENT\u00cdFICA \nY DESARROLLO TECNOL\u00d3GICO" , fonts[2], Element.ALIGN_CENTER);
		
		
		innerTable.addCell(cell);
		
		cell = getNewCell();
		cell.setPaddingBottom(5f);
		cell.addElement(innerTable);
		cell.setCellEvent(round);
		
		header.addCell(cell);
		//Espacio en blanco
		header.addCell(getNewCell());
		
		innerTable = new PdfPTable(1);
		widths = new float[] {1f};
		try {
			innerTable.setWidths(widths);
		} catch (Exception e) {
		}
		innerTable.setWidthPercentage(100f);
		cell = addText(getNewCell(), "BALANCE GENERAL", fonts[1], Element.ALIGN_CENTER);
		innerTable.addCell(cell);
		
		String info = "";		
		// Nivel and dependencia lines are added only when non-null, but the date line always is.
		// With nivel null and dependencia X, the text starts with a line break, then "DEPENDENCIA:
		// X", then a new line with " AL " and the date.
		info = bal.getNivel() != null? "NIVEL: "+bal.getNivel():"";
		info += bal.getDependencia() != null? "\nDEPENDENCIA: "+bal.getDependencia() :"";
		info += "\n AL "+bal.getFecha();
		
		cell = addText(getNewCell(), info, fonts[2], Element.ALIGN_CENTER);
		innerTable.addCell(cell);
		
		PdfPTable imageSEP= new PdfPTable(new float[] {0.8f, 0.2f});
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
	 * Header for any tipoHeader other than 1. The left box holds the IPN image, a center column
	 * with the institution name plus nivel and dependencia when non-null, and the SEP image, in
	 * 0.2:0.6:0.2. The right box holds only the title and "AL" with the date.
	 */
	private PdfPTable setHeaderDependencia(){
		RoundRectangle round = new RoundRectangle();
		Font[] fonts = getFonts();
		PdfPTable header = new PdfPTable(3);
		String info = null;
		float[] widths = {1f, 0.05f, 1f};
		try {
			header.setWidths(widths);
		} catch (Exception e) {
		}
		header.setWidthPercentage(100f);
		header.setTotalWidth(722f);
		
		PdfPTable innerTable = new PdfPTable(3);
		widths = new float[] {0.2f, 0.6f, 0.2f};
		try {
			innerTable.setWidths(widths);
		} catch (Exception e) {
		}
		innerTable.setWidthPercentage(100f);		
		
		innerTable.addCell(getIPNimage());
		
		PdfPCell cell = getNewCell();
		
		cell = addText(cell,"INSTITUTO POLIT\u00c9CNICO NACIONAL" , fonts[1], Element.ALIGN_CENTER);
		// A null nivel or dependencia becomes an empty paragraph, which still takes its 5 points
		// of spacing before.
		info = bal.getNivel() != null? bal.getNivel()+"\n":"";				
		cell = addText(cell,info , fonts[1], Element.ALIGN_CENTER);				
		info = bal.getDependencia() != null?bal.getDependencia()+"\n":"";				
		cell = addText(cell,info , fonts[1], Element.ALIGN_CENTER);
		innerTable.addCell(cell);
		
		cell = getNewCell();
		innerTable.addCell(getSEPimage());
		
		cell = getNewCell();
		cell.setPaddingBottom(5f);
		cell.addElement(innerTable);
		cell.setCellEvent(round);
		
		header.addCell(cell);
		//Espacio en blanco
		header.addCell(getNewCell());
		
		innerTable = new PdfPTable(1);
		widths = new float[] {1f};
		try {
			innerTable.setWidths(widths);
		} catch (Exception e) {
		}
		innerTable.setWidthPercentage(100f);
		cell = addText(getNewCell(), "BALANCE GENERAL", fonts[1], Element.ALIGN_CENTER);
		innerTable.addCell(cell);
		
		
		cell = getNewCell();
		info = "AL "+bal.getFecha();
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
	 * This header font set is separate from the static array. Only indexes 0 to 5 are filled, and
	 * the header builders use 1 and 2.
	 */
	private Font[] getFonts(){
		Font[] fonts = new Font[7]; 
		fonts[0] = new Font(Font.HELVETICA, 5f, Font.BOLD);
		fonts[1] = new Font(Font.HELVETICA, 9f, Font.BOLD);
		fonts[2] = new Font(8, 7f, Font.BOLD); 
		fonts[3] = new Font(8, 6f);
		fonts[4] = new Font(8, 8f, Font.BOLD|Font.UNDERLINE);
		fonts[5] = new Font(8, 6f, Font.BOLD);
		return fonts;
	}
	/**
	 * Common starting point for cells: borderless, no top padding and vertically centered. Callers
	 * add content and override padding where needed.
	 */
	private PdfPCell getNewCell(){
		PdfPCell cell = new PdfPCell();
		cell.setBorder(0);		
		cell.setPaddingTop(0f);
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		return cell;
	}
	/**
	 * Loads the image whose location is the Resources property url.img.escudo.ipn and fits it
	 * inside 50 by 50 points, keeping its aspect ratio. If the lookup or load throws, the empty
	 * borderless cell is returned, so the header is still built without the image.
	 */
	private PdfPCell getIPNimage(){
		PdfPCell cell = getNewCell();
		try{
		edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources r = edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources.getInstance();
		Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
		img.scaleToFit(50f, 50f);	
		img.setAlignment(Image.ALIGN_CENTER);	
		cell.setPaddingTop(5);
		cell.setPaddingBottom(0f);
		cell.addElement(img);
		}catch(Exception e){
		}
		return cell;
	}
	/**
	 * Same as getIPNimage, but for the url.img.escudo.sep property; on failure it also returns the
	 * empty cell.
	 */
	private PdfPCell getSEPimage(){
		PdfPCell cell = getNewCell();
		try {
			edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources r = edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
			img.scaleToFit(50f, 50f);		
			img.setAlignment(Image.ALIGN_CENTER);
			cell.addElement(img);		
			cell.setPaddingTop(5);
			cell.setPaddingBottom(0f);
		} catch (Exception e) {
		}
		return cell;
	}
	
	
	/**
	 * Appends a paragraph rather than replacing content and returns the same cell, so repeated
	 * calls stack paragraphs in one cell, as the header builders do. Each paragraph gets 5 points
	 * of space before it.
	 */
	private PdfPCell addText(PdfPCell cell, String text, Font font, int align){
		Paragraph paragraph = new Paragraph(text, font);
		paragraph.setAlignment(align);
		paragraph.setSpacingBefore(5);
		cell.addElement(paragraph);
		return cell;
	}
	
	/**
	 * Static builder of the two-column signature block, set to 30% width and centered. The left
	 * column, labelled REVISÓ, shows elaboro and cargoElab; the right, labelled Vo.Bo., shows
	 * superviso and cargoSuper. Each column leaves a 50-point blank row above the name. It reads
	 * the static fonts and signer fields, so it shows the right names only after createPdf has run
	 * Fuentes and copied them from the report.
	 */
	public static PdfPTable Firmas(){
		PdfPTable table = new PdfPTable(2);
		try{
			float grayColor = 0.9f;
			float[] widthsFirmas = {5f, 5f};
			float[] bG = {0.01f, 1.2f};
			table.setWidths(widthsFirmas);
			table.setSpacingBefore(20);
			table.setWidthPercentage(30f);
			table.setHorizontalAlignment(Element.ALIGN_CENTER);
		
			//REVISÓ
			PdfPTable tableElab = new PdfPTable(1);
		
			PdfPCell cell = new PdfPCell(new Paragraph("REVIS\u00d3",fonts[8]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorder(0);
			tableElab.addCell(cell);
		
			cell = new PdfPCell(new Paragraph(" ",fonts[8]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setFixedHeight(50f);
			cell.setBorder(0);
			tableElab.addCell(cell);
		
			Chunk subra = new Chunk(elaboro);
			// Underline 0.2 points thick, placed at a y offset of 8 points from the baseline.
			subra.setUnderline(0.2f, 8f);
			subra.setFont(fonts[7]);
			Paragraph titulo = new Paragraph(subra);
			titulo.setAlignment(Element.ALIGN_CENTER);
		
			cell = new PdfPCell(titulo);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorder(0);
			tableElab.addCell(cell);
		
			cell = new PdfPCell(new Paragraph(cargoElab,fonts[8]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorder(0);
			tableElab.addCell(cell);
		
			cell = new PdfPCell(tableElab);
			cell.setBorder(0);
			
			table.addCell(cell);
		
			//Vo.Bo.
			PdfPTable tableSuper = new PdfPTable(1);
		
			cell = new PdfPCell(new Paragraph("Vo.Bo.",fonts[8]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorder(0);
			tableSuper.addCell(cell);
		
			cell = new PdfPCell(new Paragraph(" ",fonts[8]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorder(0);
			cell.setFixedHeight(50f);
			tableSuper.addCell(cell);
		
			// The same chunk variable is reused for the second signer, so the underline and font
			// are set again here.
			subra = new Chunk(superviso);
			subra.setUnderline(0.2f, 8f);
			subra.setFont(fonts[7]);
			titulo = new Paragraph(subra);
			titulo.setAlignment(Element.ALIGN_CENTER);
		
			cell = new PdfPCell(titulo);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorder(0);
			tableSuper.addCell(cell);
		
			cell = new PdfPCell(new Paragraph(cargoSuper,fonts[8]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorder(0);
			tableSuper.addCell(cell);
			
			cell = new PdfPCell(tableSuper);
			cell.setBorder(0);
			table.addCell(cell);		
		}
		catch(Exception e){
		}
		return table;
	}
	
}
