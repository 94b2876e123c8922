/*
 * Builds a landscape letter-size balance-sheet PDF from a BalanceGeneral object and returns it in
 * a byte stream. createPdf holds a class-wide lock because the font table and the four signer
 * fields are static and read by the static Firmas. Under that lock it fills those fields,
 * registers a page event built around the table from setHeaderDependencia, and lays out the body
 * through Contenido. Contenido places the asset and liability sections from cuentasG, the grand
 * totals, the signature block and an optional memorandum-accounts table. pagina then rereads the
 * finished bytes with PdfReader and PdfStamper, stamps footer and corner text plus an optional QR
 * image on each page, and writes the stamped PDF back into the same stream.
 */
package edu.ixlavel.secadministracion.contabilidad.plantillas;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.GrayColor;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.contabilidad.objetos.BalanceGeneral;
import edu.ixlavel.secadministracion.contabilidad.objetos.CuentaOrdenVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.DetalleBalanceVO;
import edu.ixlavel.secadministracion.contabilidad.objetos.ElementoBalanceGrl;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.RelacionRecibosVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;
import edu.ixlavel.sectecnica.utils.qrcode.BarcodeQRCode;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

/**
 * Instances keep the balance being rendered in bal between createPdf and the helper methods, while
 * the font table and signer fields are shared by all instances.
 */
public class PlantillaBalanceGeneral extends PdfPageEventHelper implements PdfBuilder{
	
	/**
	 * Replaced by the argument on each createPdf call; every helper reads report data from this
	 * field.
	 */
	private BalanceGeneral bal = new BalanceGeneral();
	/**
	 * Nine slots refilled by Fuentes on each createPdf call; static so the static Firmas can use
	 * slots 7 and 8.
	 */
	private static Font[] fonts = new Font[9];
	private RelacionRecibosVO rrVO = new RelacionRecibosVO();
	/**
	 * Static so Firmas can read them; assigned from bal in createPdf and again in Contenido before
	 * Firmas runs.
	 */
	private static String elaboro;
	private static String cargoElab ;
	private static String superviso;
	private static String cargoSuper ;
	
	/**
	 * The argument must be a BalanceGeneral, otherwise the cast throws ClassCastException;
	 * exceptions while writing the body propagate to the caller.
	 */
	public ByteArrayOutputStream createPdf(Object object) throws Exception {
		// The lock serializes every caller, because two concurrent renders would overwrite each
		// other's static fonts and signer names.
		synchronized (PlantillaBalanceGeneral.class) {
		// Letter rotated to landscape is 792 by 612 points; margins are left 30, right 30, top 90
		// and bottom 100, leaving 732 points of width and bands at top and bottom for the header
		// and stamped footer.
		com.lowagie.text.Document document = new com.lowagie.text.Document(PageSize.LETTER.rotate(),30,30,90,100);		
		// Must run before Contenido, since the cells and Firmas take their fonts from the static
		// array.
		Fuentes();
		
		bal = (BalanceGeneral)object;
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		elaboro = bal.getElaboro();
		cargoElab = bal.getCargoElab() ;
		superviso = bal.getSuperviso();
		cargoSuper = bal.getCargoSuper() ;
		
		try {
			PdfWriter writer = com.lowagie.text.pdf.PdfWriter.getInstance(document, baos);

			// The header table is built from bal, so bal must already be assigned; the event is
			// registered before open so it also applies to the first page.
			writer.setPageEvent(new HeaderFooter(setHeaderDependencia()));

			document.open();
			Contenido(document);
			
			Paragraph titulo = new Paragraph("",fonts[1]);
			document.add(titulo);
		
			// Closing finishes the PDF bytes in baos, which pagina needs because PdfReader parses
			// a complete file.
			document.close();
	
		} catch (Exception e) {
			throw e;
		}
		
		// Stamping runs as a second pass because the total page count for "Página i de j" is known
		// only once the document is closed.
		pagina(baos);
		
		document.close();
		
		return baos; 
		}
	}
	
	/**
	 * Slot 0 (4 pt) serves as spacer text, 1 (9 pt bold) section titles, 4 (8 pt bold underlined)
	 * group titles and grand totals, 5 (7 pt) detail rows, and 7 and 8 (Helvetica bold) the
	 * signature block.
	 */
	private static void Fuentes(){
		fonts[0] = new Font(Font.HELVETICA, 4);			
		fonts[1] = new Font(Font.HELVETICA, 9, Font.BOLD);
		fonts[2] = new Font(8, 7, Font.BOLD);
		fonts[3] = new Font(8, 7);
		fonts[4] = new Font(8, 8, Font.BOLD | Font.UNDERLINE);
		fonts[5] = new Font(8, 7);
		fonts[6] = new Font(8, 9, Font.BOLD);
		fonts[7] = new Font(Font.HELVETICA, 8,Font.BOLD);
		fonts[8] = new Font(Font.HELVETICA, 6,Font.BOLD);
		
	}
	
	/**
	 * The date is taken once, so every page shows the same date and time; "h:mm" is a 12-hour
	 * clock with no AM/PM marker, so 14:05 prints as 2:05.
	 */
	private void pagina(ByteArrayOutputStream baos){
		java.util.Date d = new Date();
		SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
		SimpleDateFormat forHora = new SimpleDateFormat("h:mm");
		
	  try
	   {
	      
	      // we create a reader for a certain document
	      com.lowagie.text.pdf.PdfReader reader = new com.lowagie.text.pdf.PdfReader(baos.toByteArray());
	      // The stamped output goes to a separate stream, and baos is overwritten only after the
	      // stamper has closed successfully.
	      ByteArrayOutputStream sellado = new ByteArrayOutputStream();
	      com.lowagie.text.pdf.PdfStamper stamper = new com.lowagie.text.pdf.PdfStamper(reader, sellado);
	      // Helvetica Bold in CP1252, not embedded, is the single font used for all overlay text.
	      com.lowagie.text.pdf.BaseFont bf = com.lowagie.text.pdf.BaseFont.createFont(com.lowagie.text.pdf.BaseFont.HELVETICA_BOLD, com.lowagie.text.pdf.BaseFont.CP1252, false);
	      com.lowagie.text.pdf.PdfContentByte over;
	      com.lowagie.text.pdf.PdfContentByte under;
	      com.lowagie.text.Image imgQR;
	      // we retrieve the total number of pages
	       int j = reader.getNumberOfPages();
	      // a loop that travels through all the pages
	       for (int i = 1; i <= j; i++){
	    	   // Over-content is drawn on top of the existing page, so the stamps are not hidden
	    	   // by the table cells.
	    	   over = stamper.getOverContent(i);
	    	   under = stamper.getUnderContent(i);	    		    	   		    		    	 
	    	   
	    	 // Rows 0 to -1 means all rows of the digital-chain table, written with their top-left
	    	 // corner at (43, 24) inside the 100-point bottom margin.
	    	 cadenaDigital().writeSelectedRows(0, -1,43, 24, over);	 
	    	   
	         // Coordinates are points from the page's lower-left corner: the consecutive number
	         // sits at (110, 35) and the note at (385, 35).
	         over.beginText(); 
	         over.setFontAndSize(bf, 7);		
	         over.setTextMatrix(110, 35);
	         over.showText(bal.getConsecutivo());		
	         over.setTextMatrix(385, 35);
	         // The note is overwritten with a single space before drawing, so any note supplied in
	         // the balance is replaced on every page.
	         bal.setNota(" ");
	         over.showText(bal.getNota()); 	
	         //FECHA Y HORA
	         over.setTextMatrix(670,560);
			 over.showText("Fecha: "+formato.format(d));
			 over.setTextMatrix(670,550);
			 over.showText("Hora: "+forHora.format(d));

	         over.setTextMatrix(670,570);
	         // Gives, for example, "Página 2 de 5" on the second of five pages.
	         over.showText("P\u00e1gina "+i+" de "+j); 
    	     over.endText();

	         // getQRCode returns null for a null or empty string or when image creation fails; the
	         // QR image is then skipped on this page.
	         imgQR = getQRCode(bal.getCodigoQR());
	         if (imgQR != null) {
	         // The matrix 65,0,0,65,40,30 draws the image 65 by 65 points with its lower-left
	         // corner at (40, 30), next to the footer text.
	         imgQR.setGrayFill(0.9f);
	         imgQR.setAlignment(Image.TEXTWRAP);
	         // Saving and restoring the graphics state keeps the image transform from affecting
	         // later drawing on this page.
	         over.saveState();
	         over.addImage(imgQR,65,0,0,65,40,30);

	         over.restoreState();
	         }
	         over.closePath();    
	      
	      }
	      // we close the stamper
	      stamper.close();
	      // The stream is emptied and refilled with the stamped PDF; an exception before this
	      // point is swallowed, and the caller then receives the unstamped PDF.
	      baos.reset();
	      sellado.writeTo(baos);
	      reader.close();
	   
	   }catch (Exception ex){
	   }
}
	
	/**
	 * The outer table has three columns in the ratio 1:5:6 at full width; the section, total and
	 * signature cells are all borderless.
	 */
	private void Contenido(com.lowagie.text.Document document){
		 PdfPTable tablePrincipal = new PdfPTable(3);
		 float[] widthsIni = {1,5,6};
		 tablePrincipal.setWidthPercentage(100);
		    try {
				tablePrincipal.setWidths(widthsIni);
			} catch (Exception e) {				
			}
		    
		    // Refreshes the static signer fields from bal just before Firmas is called below.
		    elaboro = bal.getElaboro();
			cargoElab = bal.getCargoElab() ;
			superviso = bal.getSuperviso();
			cargoSuper = bal.getCargoSuper() ;
		    
		    PdfPCell cellP = new PdfPCell();		    
		    cellP.setBorder(com.lowagie.text.Table.NO_BORDER);
		    cellP.setColspan(2);
		    
		    
		    // The argument 1 selects the asset section and 2 the liability section; cuentasG
		    // compares it with each group's level.
		    cellP.addElement(cuentasG(1));
		    
		    cellP.setVerticalAlignment(Element.ALIGN_TOP);
		    
		    tablePrincipal.addCell(cellP);
		    
		    cellP = new PdfPCell();		  
		    cellP.setVerticalAlignment(Element.ALIGN_TOP);
		    cellP.setBorder(com.lowagie.text.Table.NO_BORDER);
		    cellP.setColspan(2);		    	    	    		    	    
		    cellP.addElement(cuentasG(2));
		    
		    
		    tablePrincipal.addCell(cellP); 
		    
		    
		    cellP = new PdfPCell();
		    cellP.setBorder(com.lowagie.text.Table.NO_BORDER);
		    cellP.setColspan(3);
		    
		   //---------------------------------------------------------------- 
		    try {

			    cellP = new PdfPCell();//celda para total activo
			    cellP.setPadding(20);
			    cellP.setBorder(com.lowagie.text.Table.NO_BORDER);
			    cellP.setColspan(2);
			    
				PdfPTable table = new PdfPTable(2);
				table.setWidthPercentage(100);
				// Each total row is a two-column table with the legend on the left and the amount
				// on the right; the amounts arrive as ready-made strings, so no arithmetic happens
				// here.
				PdfPCell cell = new PdfPCell(new Paragraph(bal.getLeyendaTotalActivo(),fonts[4]));
				cell.setBorder(com.lowagie.text.Table.NO_BORDER);		
				table.addCell(cell);
								
				cell = new PdfPCell(new Paragraph(bal.getTotalActivo(),fonts[4]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell.setBorder(com.lowagie.text.Table.NO_BORDER);
				table.addCell(cell);
				
				cellP.addElement(table);				
				tablePrincipal.addCell(cellP);
				
				//---------------------------------------------------------
				 cellP = new PdfPCell();
				 cellP.setPadding(20);
				 cellP.setBorder(com.lowagie.text.Table.NO_BORDER);
				 cellP.setColspan(2);				  		 				 
				
				 table = new PdfPTable(2);
				 table.setWidthPercentage(100);
				 cell = new PdfPCell(new Paragraph(bal.getLeyendaTotalPasivo(),fonts[4]));
				 cell.setBorder(com.lowagie.text.Table.NO_BORDER);
				 table.addCell(cell);
								
				 cell = new PdfPCell();				 						
				  

				 cell = new PdfPCell(new Paragraph(bal.getTotalPasivo(),fonts[4]));
				 cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				 cell.setBorder(com.lowagie.text.Table.NO_BORDER);
				 table.addCell(cell);
				 
				 cellP.addElement(table);				 
				 tablePrincipal.addCell(cellP);
				// ------------------------------------------------------
				 tablePrincipal.setSplitLate(true);
					
				
				 // The signature block spans all three columns and closes the main table.
				 cellP = new PdfPCell(Firmas());								
				 cellP.setColspan(3);
				 cellP.setHorizontalAlignment(Element.ALIGN_CENTER);
				 cellP.setVerticalAlignment(Element.ALIGN_BASELINE);
				 cellP.setBorder(com.lowagie.text.Table.NO_BORDER);
				
				 tablePrincipal.addCell(cellP);			
				   
				 document.add(tablePrincipal);
				//---------------------------------------------------------------------
				 Iterator cuentasOrden = bal.getCuentasOrden();	
				 
				 if(cuentasOrden != null){
				
					 // Widths 3:1:1 at 70% give description, asset and liability columns of 60%,
					 // 20% and 20% of the table, centered; header row 1 repeats the "CUENTAS DE
					 // ORDEN" title on each page the table spans.
					 tablePrincipal = new PdfPTable(3);
					 tablePrincipal.setWidths(new float[]{3, 1, 1});
					 tablePrincipal.setWidthPercentage(70);
					 tablePrincipal.setHorizontalAlignment(Element.ALIGN_CENTER);
					 tablePrincipal.setHeaderRows(1);
 
					 cellP = new PdfPCell();
					 cellP.setBorder(com.lowagie.text.Table.NO_BORDER);
					 cellP.setColspan(3);
					 cellP.setVerticalAlignment(Element.ALIGN_MIDDLE);
					 cellP.setHorizontalAlignment(Element.ALIGN_CENTER);
				
					 Paragraph a =new Paragraph("CUENTAS DE ORDEN",fonts[1]);
					 a.setAlignment(Element.ALIGN_CENTER);
					 cellP.addElement(a);									 				 				
					 tablePrincipal.addCell(cellP);
	
					 // Each CuentaOrdenVO produces one row: description on the left, then asset
					 // and liability amounts on the right.
					 while (cuentasOrden.hasNext()) {
		
						 CuentaOrdenVO cuenta = (CuentaOrdenVO) cuentasOrden.next();
								
						 cellP = addText(getNewCell(),cuenta.getDescripcion(), fonts[5], Element.ALIGN_LEFT);
						 tablePrincipal.addCell(cellP);			
						 cellP = addText(getNewCell(),cuenta.getActivo(), fonts[5], Element.ALIGN_RIGHT);
						 tablePrincipal.addCell(cellP);
						 cellP = addText(getNewCell(),cuenta.getPasivo(), fonts[5], Element.ALIGN_RIGHT);
						 tablePrincipal.addCell(cellP);}
									 	 		
					 // The signature block is repeated at the end of the memorandum table.
					 cellP = new PdfPCell(Firmas());								
					 cellP.setColspan(3);
					 cellP.setBorder(com.lowagie.text.Table.NO_BORDER);			
					 tablePrincipal.addCell(cellP);			
				   
					 document.add(tablePrincipal);
				 }
		    } catch (Exception e) {
				// Checked exceptions from setWidths or document.add are wrapped, so they reach the
				// caller of createPdf.
				throw new RuntimeException(e);
			}
		
	}
	
	/**
	 * tipoCuenta 1 titles the section "ACTIVO" and 2 "PASIVO", while any other value leaves the
	 * title empty. Only groups whose getNivel equals tipoCuenta are printed. The method is called
	 * once for each section and reads getCuentasGeneral each time, so it relies on a fresh
	 * iterator per call. An exception here is caught and the rows built so far are returned.
	 */
	private PdfPTable cuentasG(int tipoCuenta){
		
	    PdfPTable table = new PdfPTable(3);
	    ElementoBalanceGrl general = new ElementoBalanceGrl();
	    DetalleBalanceVO det = new DetalleBalanceVO();
	    String tituloSeccion = "";	    
	    
		try 
	    {

		    table.setWidthPercentage(100);
		    
	    	PdfPCell cell;
			String leyenda = "";
			
			// Name, current amount and a blank third column take 60%, 20% and 20% of the width.
			float[] widths = {3, 1,1};
			table.setWidths(widths);
			
			if(tipoCuenta == 1){
				tituloSeccion = "ACTIVO";
			}else if(tipoCuenta ==2) {
				tituloSeccion = "PASIVO";
			}
			
			    cell = new PdfPCell(new Paragraph(tituloSeccion,fonts[1]));
				cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBorder(com.lowagie.text.Table.NO_BORDER);
				cell.setColspan(3);
				table.addCell(cell);			
			
				Iterator<?> it2 = bal.getCuentasGeneral();
				
				while(it2.hasNext()){
					general = new ElementoBalanceGrl ();
					general = (ElementoBalanceGrl) it2.next();
					
					// A matching group yields its title row, a blank line, one row per detail
					// (name, current amount, empty cell) and then its total rows.
					if(general.getNivel()==tipoCuenta){
						
							cell = new PdfPCell(new Paragraph(general.getTituloCuenta(),fonts[4]));
							cell.setBorder(com.lowagie.text.Table.NO_BORDER);		
							cell.setColspan(4);
							table.addCell(cell);
							
							cell = new PdfPCell(new Paragraph("\n",fonts[6]));
							cell.setBorder(com.lowagie.text.Table.NO_BORDER);		
							cell.setColspan(4);							
							table.addCell(cell);
							
							Iterator<?> it = general.getCuentas();

							while(it.hasNext()){
								det = new DetalleBalanceVO();
								det = (DetalleBalanceVO) it.next();
								
								cell = new PdfPCell(new Paragraph(det.getNombre(),fonts[5]));
								cell.setBorder(com.lowagie.text.Table.NO_BORDER);
								table.addCell(cell);
								
								cell = new PdfPCell(new Paragraph(det.getCantidadActual(),fonts[5]));
								cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
								cell.setBorder(com.lowagie.text.Table.NO_BORDER);
								table.addCell(cell	);			
														
								cell = new PdfPCell(new Paragraph("",fonts[5]));
								cell.setBorder(com.lowagie.text.Table.NO_BORDER);
								table.addCell(cell	);		
								
								
							}
							
							// This re-adds the cell the loop built last as a full-width spacer row
							// before the total: the empty third-column cell, or the blank-line
							// cell if the group has no details.
							cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
							cell.setHorizontalAlignment(Element.ALIGN_CENTER);
							cell.setBorder(com.lowagie.text.Table.NO_BORDER);
							cell.setColspan(3);
							table.addCell(cell);
							
							cell = new PdfPCell();				    
							cell.setPadding(20);
							cell.setBorder(com.lowagie.text.Table.NO_BORDER);
							cell.setColspan(1);									
							
							PdfPTable table1 = new PdfPTable(2);
							table1.setWidthPercentage(100);
							
							// The total row holds the group legend, an empty cell whose 1-point
							// grey bottom border underlines the amount column, and the group total
							// nested in the two-column table table1.
							cell = new PdfPCell(new Paragraph(general.getLeyendaTotal(),fonts[5]));
							cell.setBorder(com.lowagie.text.Table.NO_BORDER);	
							table.addCell(cell);
							
							cell = new PdfPCell(new Paragraph("",fonts[0]));
							cell.setBorder(com.lowagie.text.Table.NO_BORDER);	
							cell.setBorderColor(new GrayColor(.7f));	
							cell.setBorderWidthBottom(1f);
							table.addCell(cell);
							
							cell = new PdfPCell(new Paragraph(general.getTotalCuenta(),fonts[5]));
							cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
							cell.setBorder(com.lowagie.text.Table.NO_BORDER);	
							cell.setColspan(2);
							table1.addCell(cell);
							table1.setSplitLate(true);
							
							
							cell.addElement(table1);
												
							table.setSplitLate(true);
							
							table.addCell(cell);							
					}

				}
				
//				 ------- segunda tabla ------------------------------------
				cell = new PdfPCell(new Paragraph("",fonts[0]));
				cell.setBorder(com.lowagie.text.Table.NO_BORDER);		
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph("",fonts[0]));
				cell.setBorder(com.lowagie.text.Table.NO_BORDER);	
				cell.setBorderColor(new GrayColor(.7f));				
				table.addCell(cell);

								
				// This full-width empty cell and the two tiny cells before it end the section with
				// spacing after the last group.
				cell = new PdfPCell();
				cell.setColspan(3);
				cell.setBorder(com.lowagie.text.Table.NO_BORDER);	
				table.addCell(cell);


				table.setSplitLate(true);
				
				
		    }
			catch (Exception e) 
		    {
		    	
		    			
		    }			
		    
		return table;
	}
	
	/**
	 * The header is a one-column table holding an inner three-column table at 20/60/20: the logo
	 * cell, the centered report text and an empty cell that balances the layout. The outer cell
	 * receives a RoundRectangle cell event.
	 */
	private PdfPTable setHeaderDependencia(){

		RoundRectangle round = new RoundRectangle();
		// This local array shadows the static table, so the header styling does not depend on
		// Fuentes.
		Font[] fonts = getFonts();
	    PdfPTable header = new PdfPTable(1);

	    float[] widths = {1};
	    
	    try {
	    	header.setWidths(widths);
		} catch (Exception e1) {
			
		}
	    
	    header.setWidthPercentage(100);
	    // 722 points fits inside the 732 points between the side margins (792 - 30 - 30).
	    header.setTotalWidth(722);
	    
	    
	    PdfPTable innerTable = new PdfPTable(3);
	    
	    widths = new float[]{0.2f, 0.6f, 0.2f};

	    try {
			innerTable.setWidths(widths);
		} catch (Exception e) {

		}
	    
	    innerTable.setWidthPercentage(100);
		
		PdfPCell cell;
		cell = getNewCell();
		cell = getIPNimage();
		cell.setBorder(0);
		innerTable.addCell(cell);	
		
		String info = "";
		
		// With title T, level N, a null dependency and date F, the text becomes "T\n NIVEL: N\n AL
		// F"; a null level or dependency drops its whole line.
		info = bal.getTituloReporte() + "\n"+" ";
		info = info + (bal.getNivel() != null ? "NIVEL: "+bal.getNivel():"");
		info = info + (bal.getDependencia() != null ? "\nDEPENDENCIA: "+bal.getDependencia():"");
		info = info + "\n AL "+bal.getFecha();
		
		cell = addText(getNewCell(),info, fonts[2], Element.ALIGN_CENTER);
		innerTable.addCell(cell);
		
		cell = addText(getNewCell(),"", fonts[2], Element.ALIGN_CENTER);
		innerTable.addCell(cell);
		
		cell = getNewCell();
		cell.setPaddingBottom(5);
		cell.addElement(innerTable);
		cell.setBorder(0);
		cell.setCellEvent(round);
		header.addCell(cell);

	    
		return header;
	    
	}

	/**
	 * Returns a new seven-slot array on each call with slots 0 to 5 filled and slot 6 left null;
	 * only slot 2 is used in the header.
	 */
	private Font[] getFonts(){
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
	 * Base cell for addText and the image cells: no border, zero top padding, and content centered
	 * vertically.
	 */
	private PdfPCell getNewCell(){
		PdfPCell cell = new PdfPCell();
		cell.setBorder(PdfPCell.NO_BORDER);
		cell.setPaddingTop(0);
		cell.setVerticalAlignment(com.lowagie.text.Element.ALIGN_MIDDLE);
		return cell;
	}

	/**
	 * Loads the image from the location in the Resources property "url.img.escudo.ipn" and scales
	 * it to fit within 50 by 50 points, keeping its proportions. If loading fails, the blank cell
	 * is returned and the header still renders.
	 */
	private PdfPCell getIPNimage(){
		PdfPCell cell;
		Image img;
		cell = getNewCell();
		try{
			Resources r = Resources.getInstance();
			img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
			img.scaleToFit(50, 50);
			img.setAlignment(Image.ALIGN_CENTER);
			cell.setPaddingTop(5);
			cell.setPaddingBottom(0);
			cell.addElement(img);
		} catch (Exception e){}
		return cell ;
	}
	
	/**
	 * Same pattern as getIPNimage, reading the "url.img.escudo.sep" property.
	 */
	private PdfPCell getSEPimage(){
		PdfPCell cell;
        Image img;
        
		cell = getNewCell();
		try{
			Resources r = Resources.getInstance();
			img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
			img.scaleToFit(50, 50);
			img.setAlignment(Image.ALIGN_CENTER);
		    cell.addElement(img);
		    cell.setPaddingTop(5);
			cell.setPaddingBottom(0);
		} catch (Exception e){}
		return cell;
	}
	
	/**
	 * Returns the same cell it was given, so calls can be nested as in
	 * addCell(addText(getNewCell(), ...)).
	 */
	private PdfPCell addText(PdfPCell cell, String text, Font font, int align){
		
		Paragraph paragraph = new Paragraph(text, font);
		paragraph.setAlignment(align);
		paragraph.setSpacingBefore(5);
		cell.addElement(paragraph);
		return cell;
	}
	
	/**
	 * This method reads the static fonts[7], fonts[8] and signer fields, so Fuentes and the signer
	 * assignments must run first. It builds two equal columns at 30% width, centered: "REVISÓ"
	 * with elaboro and cargoElab, and "Vo.Bo." with superviso and cargoSuper. Each column holds a
	 * label, a 50-point blank signing space, the underlined name and the position.
	 */
	public static PdfPTable Firmas(){
		   PdfPTable table = new PdfPTable(2);
		   
			try{
			float grayColor = 0.9f;
		    float[] widths2 = new float[] { 5,5};
		    float[] bG = {0.01f,1.2f};
		    
			table.setWidths(widths2);
			table.setSpacingBefore(20);
			table.setWidthPercentage(30);
			table.setHorizontalAlignment(Element.ALIGN_CENTER);
			
			PdfPTable tableElab = new PdfPTable(1);
						
			PdfPCell cell = new PdfPCell(new Paragraph("REVIS\u00d3",fonts[8]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);		  		
			cell.setBorder(com.lowagie.text.Table.NO_BORDER);
			tableElab.addCell(cell);			      

		    cell = new PdfPCell(new Paragraph(" ",fonts[8]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setFixedHeight(50);
			cell.setBorder(com.lowagie.text.Table.NO_BORDER);
			tableElab.addCell(cell);
			
		    // The underline is 0.2 points thick and 8 points above the baseline, so it runs over
		    // the name as the signing line.
		    Chunk subra = new Chunk(elaboro) ;
		    subra.setUnderline(.2f, 8);
		    subra.setFont(fonts[7]);	    
			Paragraph titulo  = new Paragraph(subra); 
			titulo.setAlignment(Element.ALIGN_CENTER);
			
			cell = new PdfPCell(titulo);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorder(com.lowagie.text.Table.NO_BORDER);
			tableElab.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(cargoElab,fonts[8]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorder(com.lowagie.text.Table.NO_BORDER);
			tableElab.addCell(cell);
			
			cell = new PdfPCell(tableElab);
			cell.setBorder(com.lowagie.text.Table.NO_BORDER);
			table.addCell(cell);
		
//------------------- supervision--------------------------------------------			

			PdfPTable tableSuper = new PdfPTable(1);
			
			cell = new PdfPCell(new Paragraph("Vo.Bo.",fonts[8]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);		  		
			cell.setBorder(com.lowagie.text.Table.NO_BORDER);
			tableSuper.addCell(cell);
			      
			cell = new PdfPCell(new Paragraph(" ",fonts[8]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorder(com.lowagie.text.Table.NO_BORDER);
			cell.setFixedHeight(50);
			tableSuper.addCell(cell);	
			
		    subra = new Chunk(superviso) ;
		    subra.setUnderline(.2f, 8);
		    subra.setFont(fonts[7]);	    
			titulo  = new Paragraph(subra); 
			titulo.setAlignment(Element.ALIGN_CENTER);
			
			cell = new PdfPCell(titulo);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorder(com.lowagie.text.Table.NO_BORDER);
			tableSuper.addCell(cell);						      
			
			cell = new PdfPCell(new Paragraph(cargoSuper,fonts[8]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorder(com.lowagie.text.Table.NO_BORDER);
			tableSuper.addCell(cell);
			
			cell = new PdfPCell(tableSuper);
			cell.setBorder(com.lowagie.text.Table.NO_BORDER);
			table.addCell(cell);
		
			}catch(Exception e){
				
			}
		   			
		return table;}
	
	/**
	 * An exception from getImage is printed and leads to the same null return as empty input.
	 */
	public static Image getQRCode(String info){
		Image img;
		
		   // A null or empty string yields no QR image and null is returned.
		   if(info != null && !"".equals(info)){
		      BarcodeQRCode qrcode = new BarcodeQRCode(info, 1, 1, null);

		      try {
		         img = qrcode.getImage();
			     return img;
		      } catch (Exception e){
		    	  e.printStackTrace();
		      }
		   }
		   return null;

	   }
	/**
	 * Ten equal columns at a locked 695 points give the label 69.5 points and the chain, which
	 * spans nine columns, 625.5 points. The locked width lets pagina place the table absolutely,
	 * and the table is rebuilt for every page.
	 */
	private com.lowagie.text.pdf.PdfPTable cadenaDigital(){
	    PdfPTable table = new PdfPTable(10);
	    table.setTotalWidth(695);
	    table.setLockedWidth(true);
	    Font tipoFuente = new Font(Font.HELVETICA, 5);
	    
		PdfPCell cell = new PdfPCell(new Paragraph("CADENA DIGITAL:",tipoFuente));
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		cell.setBorder(0);
		table.addCell(cell);
		
		cell = new PdfPCell(new Paragraph(bal.getCadenaDigital(),tipoFuente));
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		cell.setColspan(9);
		cell.setBorder(0);
		table.addCell(cell);
		
		return table;
		
	   }

	public static void main(String args[]){

	}
}
