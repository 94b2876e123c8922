/*
 * Builds a landscape letter-size balance sheet PDF from the BalanceGeneral passed to createPdf,
 * then stamps every page with footer text, the date, the time, a page count, a digital-string
 * strip and an optional QR image. createPdf fills the static font array and the static signer
 * fields, and registers a page event built from setHeaderDependencia. Contenido then lays out the
 * asset and liability sections (each from cuentasG), the totals, the Firmas signature block and an
 * optional memorandum-accounts table, after which the document is closed. pagina reads the
 * finished bytes back through PdfReader and PdfStamper and puts the stamped copy into the same
 * buffer. Because the fonts and signer fields are static, the whole build runs under the class
 * lock.
 */
package edu.ixlavel.secadministracion.FICDT.pdf.plantillas;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.ExceptionConverter;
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

import edu.ixlavel.secadministracion.FICDT.pdf.objetos.BalanceGeneral;
import edu.ixlavel.secadministracion.contabilidad.objetos.CuentaOrdenVO;
import edu.ixlavel.secadministracion.FICDT.pdf.objetos.DetalleBalanceVO;
import edu.ixlavel.secadministracion.FICDT.pdf.objetos.ElementoBalanceGrl;
import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;
import edu.ixlavel.sectecnica.utils.qrcode.BarcodeQRCode;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

/**
 * Implements PdfBuilder, so callers pass an untyped Object to createPdf; it must be a
 * BalanceGeneral or the cast in createPdf throws ClassCastException.
 */
public class PlantillaBalanceGeneral2013 extends PdfPageEventHelper implements PdfBuilder{

	/**
	 * Replaced by createPdf before anything else reads it; every other instance method takes its
	 * data from here, so they are only meaningful during a createPdf call.
	 */
	private BalanceGeneral bal = new BalanceGeneral();
	/**
	 * Nine slots filled by Fuentes. The static Firmas reads slots 7 and 8, so Fuentes must have
	 * run before any signature block is built.
	 */
	private static Font [] fonts = new Font[9];
	/**
	 * Static because the static Firmas() reads them; createPdf and Contenido assign them from the
	 * current balance before any signature block is built, and the values are shared by every
	 * instance, so createPdf holds the class lock for the whole build.
	 */
	private static String elaboro, cargoElab, superviso, cargoSuper;
	
	
    /**
     * Returns the buffer holding the stamped PDF. Exceptions from the writer propagate unchanged,
     * while failures inside pagina arrive wrapped in ExceptionConverter.
     */
    public ByteArrayOutputStream createPdf(Object object) throws Exception {
    	synchronized (PlantillaBalanceGeneral2013.class) {
    	// Rotated letter is 792 by 612 points; the margins are 30 left, 30 right, 90 top and 100
    	// bottom, so the body is 732 points wide.
    	Document document = new Document(PageSize.LETTER.rotate(), 30, 30, 90, 100);    	
    	Fuentes();
    	// Must be set before setHeaderDependencia on the writer line, because the header reads the
    	// dependencia, title, fecha and nivel from bal.
    	this.bal = (BalanceGeneral)object;
    	ByteArrayOutputStream baos = new ByteArrayOutputStream();
    	
    	// Assigned before Contenido so that every Firmas table built during this call shows this
    	// balance's signers.
    	elaboro 	= bal.getElaboro();
		cargoElab	= bal.getCargoElab();
		superviso	= bal.getSuperviso();
		cargoSuper	= bal.getCargoSuper();
		
		try {
			PdfWriter writer = PdfWriter.getInstance(document, baos);
			// The header table is built once, before open, so every page receives the same header
			// content.
			writer.setPageEvent(new HeaderFooter(this.setHeaderDependencia()));
			document.open();
			Contenido(document);
			Paragraph titulo = new Paragraph("",fonts[1]);	
			document.add(titulo);
			document.close();
		}
		catch (Exception e) {
			throw e;
		}
		// Must follow the close above: PdfReader needs the complete PDF bytes already in baos, and
		// pagina then rewrites baos in place.
		pagina(baos);
		document.close();
        return baos;
    	}
    }
    
    
    //******************** MÉTODOS UTILIZADOS POR LA PLANTILLA
    private static void Fuentes() {
    	//GENERAL
    	fonts[0] = new Font(Font.HELVETICA, 4);
	    //HEADER - Título General
		fonts[1] = new Font(Font.HELVETICA, 9, Font.BOLD);
		//HEADER - Títulos Dependencia y Fecha
		fonts[2] = new Font(8,7	 , Font.BOLD);		
		fonts[3] = new Font(8,7);
		//Título de cada apartado
		fonts[4] = new Font(8,8	 , Font.BOLD | Font.UNDERLINE);
		//Contenido
		fonts[5] = new Font(8,7);
		
		// Slot 6 is used by the spacer paragraph in cuentasG, slot 7 by the underlined signer
		// names and slot 8 by the captions and positions in Firmas.
		fonts[6] = new Font(8,9	 , Font.BOLD);
		fonts[7] = new Font(Font.HELVETICA,8	 , Font.BOLD);
		fonts[8] = new Font(Font.HELVETICA,6	 , Font.BOLD);
	}
    
  //-----------
    private void pagina(ByteArrayOutputStream baos) {
    	  	
        // One timestamp is taken before the loop, so every page shows the same date and time. The
        // "h:mm" pattern is a 12-hour clock with no AM/PM marker, so 15:30 prints as 3:30.
        Date d = new Date();
        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat forHora = new SimpleDateFormat("h:mm");     
        
        try
        {
            // Reader page numbers are 1-based, which is why the loop below runs from 1 to j
            // inclusive.
            PdfReader reader = new PdfReader(baos.toByteArray());
            ByteArrayOutputStream stamped = new ByteArrayOutputStream();
            PdfStamper stamper = new PdfStamper(reader, stamped);
            // Standard Helvetica-Bold with the Cp1252 encoding and no embedding; Cp1252 covers the
            // Á in "PÁGINA".
            BaseFont bf = BaseFont.createFont("Helvetica-Bold", "Cp1252", false);
            
            int j = reader.getNumberOfPages();
            // The page line uses both the loop index and the total: with three pages, the last
            // page prints "PÁGINA 3 de 3".
            for (int i = 1; i <= j; i++){
	           	PdfContentByte over = stamper.getOverContent(i);
	            stamper.getUnderContent(i);
	            // Writes every row of a freshly built cadenaDigital table with its top-left corner
	            // at x 43, y 24. Its locked width of 695 makes it end at x 738.
	            this.cadenaDigital().writeSelectedRows(0, -1, 43, 24, over);
	            // Coordinates are points from the bottom-left corner. On the 612-point-high page,
	            // y 550 to 570 is a block at the top right and y 35 is the footer line.
	            over.beginText();
	            over.setFontAndSize(bf, 7);	            
		        over.setTextMatrix(110, 35);
	            over.showText(bal.getConsecutivo());
	            over.setTextMatrix(385, 35);
	            bal.setNota(" ");
	            over.showText(bal.getNota());
	            over.setTextMatrix(670,560);
	            over.showText("FECHA: "+formato.format(d));
	            over.setTextMatrix(670,550);
	            over.showText("HORA: "+forHora.format(d));	   
	            over.setTextMatrix(670,570);
	            // The three lines stack downward: page count at y 570, date at 560, time at 550.
	            over.showText("PÁGINA "+ i + " de " + j);	                        
	            over.endText();	          
	            
	            Image imgQR;
	            // getQRCode returns null for an empty string or an image error; the QR is then left
	            // out.
	            imgQR = getQRCode(bal.getCodigoQR());
	            if (imgQR != null) {
	            imgQR.setGrayFill(0.9f);
	            imgQR.setAlignment(Image.TEXTWRAP);
	            over.saveState();
	            // The matrix 65,0,0,65,40,30 draws the image 65 points square with its lower-left
	            // corner at (40,30). saveState and restoreState keep this placement from affecting
	            // later drawing on the page.
	            over.addImage(imgQR, 65, 0, 0, 65, 40, 30);
	            over.restoreState();
	            }
	            over.closePath();
             }
            // Closing the stamper writes the stamped document into stamped; only after that does
            // baos hold a complete copy to replace.
            stamper.close();
            reader.close();
            // El PDF sellado sustituye al original
            baos.reset();
            stamped.writeTo(baos);
        }catch(Exception e){
            // Wraps any failure in the unchecked ExceptionConverter. If the failure happens before
            // the reset, baos still holds the unstamped PDF.
            throw new ExceptionConverter(e);
        }   
	}
    
    //******************-----------FIN ***-----------************************
    
    private void Contenido(Document document)
	{
		PdfPCell cellP;
		// Three columns at relative widths 1:5:6 of the full body width.
		PdfPTable tablePrincipal = new PdfPTable(3);
		float[] widthsIni = new float[] {1f, 5f, 6f};
		tablePrincipal.setWidthPercentage(100);

		try
		{
			// setWidths throws when the array length differs from the column count; the failure is
			// ignored here and the table keeps its default equal widths.
			tablePrincipal.setWidths(widthsIni);
		}
		catch (Exception cedExc) { }
		
		// Reassigns the same values createPdf already set; the Firmas calls further down read
		// them.
		elaboro 	= bal.getElaboro();
		cargoElab	= bal.getCargoElab();
		superviso	= bal.getSuperviso();
		cargoSuper	= bal.getCargoSuper();
		
		cellP = new PdfPCell();
		cellP.setBorder(Rectangle.NO_BORDER);
		cellP.setColspan(2);
		// cuentasG(1) builds the ACTIVO section from elements at nivel 1; the next cell uses
		// cuentasG(2), PASIVO, for nivel 2.
		cellP.addElement(this.cuentasG(1));
		cellP.setVerticalAlignment(Element.ALIGN_TOP);
		tablePrincipal.addCell(cellP);
		
		
		cellP = new PdfPCell();
		cellP.setVerticalAlignment(Element.ALIGN_TOP);
		cellP.setBorder(Rectangle.NO_BORDER);
		cellP.setColspan(2);
		cellP.addElement(this.cuentasG(2));
		tablePrincipal.addCell(cellP);
		
		cellP = new PdfPCell();
		cellP.setBorder(Rectangle.NO_BORDER);
		cellP.setColspan(3);
		
		try{
		
			cellP = new PdfPCell();
			// Leaves 20 points of padding on every side of the nested two-column totals table.
			cellP.setPadding(20);
			cellP.setBorder(Rectangle.NO_BORDER);
			cellP.setColspan(2);
			PdfPTable table = new PdfPTable(2);
			{
				table.setWidthPercentage(100);
				PdfPCell cell = new PdfPCell(new Paragraph(bal.getLeyendaTotalActivo(),fonts[4]));
				cell.setBorder(Rectangle.NO_BORDER);
				table.addCell(cell);
				cell = new PdfPCell(new Paragraph(bal.getTotalActivo(),fonts[4]));
				cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
				cell.setBorder(Rectangle.NO_BORDER);
				table.addCell(cell);
			}
			cellP.addElement(table);
			tablePrincipal.addCell(cellP);
			
			cellP = new PdfPCell();
			cellP.setPadding(20);
			cellP.setBorder(Rectangle.NO_BORDER);
			cellP.setColspan(2);
			table = new PdfPTable(2);
			{
				table.setWidthPercentage(100);
				PdfPCell cell = new PdfPCell(new Paragraph(bal.getLeyendaTotalPasivo(),fonts[4]));
				cell.setBorder(Rectangle.NO_BORDER);
				table.addCell(cell);
				cell = new PdfPCell();
				cell = new PdfPCell(new Paragraph(bal.getTotalPasivo(),fonts[4]));
				cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
				cell.setBorder(Rectangle.NO_BORDER);
				table.addCell(cell);
			}
			cellP.addElement(table);
			tablePrincipal.addCell(cellP);
			
			// With split-late on, a row that does not fit on the current page moves whole to the
			// next page instead of being split.
			tablePrincipal.setSplitLate(true);
			
			cellP = new PdfPCell(Firmas());
			cellP.setColspan(3);
			cellP.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			cellP.setVerticalAlignment(PdfPCell.ALIGN_BASELINE);
			cellP.setBorder(Rectangle.NO_BORDER);
			tablePrincipal.addCell(cellP);
			
			
			
			// Any exception in this try block, including from either document.add, is dropped by
			// the empty catch at the end. The document then keeps whatever was added, and
			// createPdf carries on.
			document.add(tablePrincipal);
		
		
			// The memorandum table is only built for a non-null iterator; an empty iterator still
			// yields the title row and the signatures.
			Iterator <?> cuentasOrden = bal.getCuentasOrden();
			if( cuentasOrden != null )
			{
				
				tablePrincipal = new PdfPTable(3);
				{
					tablePrincipal.setWidths(new float[] {3f, 1f, 1f});
					tablePrincipal.setWidthPercentage(70f);
					tablePrincipal.setHorizontalAlignment(PdfPTable.ALIGN_CENTER);
					// The first row, the centered title, repeats at the top of every page the
					// table continues onto.
					tablePrincipal.setHeaderRows(1);	
					
					cellP = new PdfPCell();
					cellP.setBorder(Rectangle.NO_BORDER);
					cellP.setColspan(3);
					cellP.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
					cellP.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
					Paragraph tituloOrden = new Paragraph("CUENTAS DE ORDEN",fonts[1]);
					tituloOrden.setAlignment(PdfPCell.ALIGN_CENTER);
					cellP.addElement(tituloOrden);
					tablePrincipal.addCell(cellP);
					
					while( cuentasOrden.hasNext() )
					{
						// Assumes the iterator yields CuentaOrdenVO. Any other type throws
						// ClassCastException, which the outer catch drops before this table is
						// added.
						CuentaOrdenVO cuenta = (CuentaOrdenVO) cuentasOrden.next();
						cellP = addText( getNewCell(), cuenta.getDescripcion(), fonts[5], Element.ALIGN_LEFT );
						tablePrincipal.addCell(cellP);
						cellP = addText( getNewCell(), cuenta.getActivo(), fonts[5], Element.ALIGN_RIGHT );
						tablePrincipal.addCell(cellP);					
						cellP = addText( getNewCell(), cuenta.getPasivo(), fonts[5], Element.ALIGN_RIGHT );
						tablePrincipal.addCell(cellP);
					}
					
					// Firmas.
					cellP = new PdfPCell(Firmas());
					cellP.setColspan(3);
					cellP.setBorder(Rectangle.NO_BORDER);
					tablePrincipal.addCell(cellP);
				}	
				
				document.add(tablePrincipal);
			}
		}
		catch (Exception cedExc) { }
		
	}
	
	/**
	 * Builds one section table: tipoCuenta 1 titles it ACTIVO, 2 titles it PASIVO, and any other
	 * value gives an empty title. It keeps only the elements whose nivel equals tipoCuenta. Each
	 * element adds a title row, a spacer, one three-cell row per detail, and its legend and total.
	 * Errors are swallowed, and whatever was built is returned.
	 */
	private PdfPTable cuentasG(int tipoCuenta)
	{
		PdfPTable table = new PdfPTable(3);
		ElementoBalanceGrl general = new ElementoBalanceGrl();
		DetalleBalanceVO det = new DetalleBalanceVO();
		String tituloSeccion = "";
		PdfPCell cell;
		try
		{
			table.setWidthPercentage(100);
			float[] widths = new float[] {3f, 1f, 1f};
			table.setWidths(widths);
			
			if(tipoCuenta == 1)
			{
				tituloSeccion = "ACTIVO";
			}
			else if(tipoCuenta == 2)
			{
				tituloSeccion = "PASIVO";				
			}
			cell = new PdfPCell(new Paragraph(tituloSeccion,fonts[1]));
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorder(Rectangle.NO_BORDER);
			cell.setColspan(3);
			table.addCell(cell);
			
			// Called once per section, and each call scans the whole list and filters by nivel, so
			// both calls must yield every element. A null iterator throws inside the try, leaving
			// only the title row.
			Iterator <?> it2 = bal.getCuentasGeneral();			
			while(it2.hasNext())
			{
				general = new ElementoBalanceGrl();
				general = (ElementoBalanceGrl)it2.next();
				
			
				// In main all 91 elements have nivel 1, so they all appear under ACTIVO, and the
				// PASIVO section gets only its title and trailing cells.
				if(general.getNivel() == tipoCuenta)
				{
					cell = new PdfPCell(new Paragraph(general.getTituloCuenta(),fonts[4]));
					cell.setBorder(Rectangle.NO_BORDER);
					cell.setColspan(4);
					table.addCell(cell);
					cell = new PdfPCell(new Paragraph("\n",fonts[6]));
					cell.setBorder(Rectangle.NO_BORDER);
					cell.setColspan(4);
					table.addCell(cell);
					
					Iterator <?> it = general.getCuentas();
					
					// Each detail fills exactly one three-column row: the name, the right-aligned
					// amount, and an empty third cell.
					while(it.hasNext())
					{
						det = new DetalleBalanceVO();
						det = (DetalleBalanceVO)it.next();
						cell = new PdfPCell(new Paragraph(det.getNombre(),fonts[5]));
						cell.setBorder(Rectangle.NO_BORDER);
						table.addCell(cell);

						cell = new PdfPCell(new Paragraph(det.getCantidadActual(),fonts[5]));
						cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
						cell.setBorder(Rectangle.NO_BORDER);
						table.addCell(cell);
						
						cell = new PdfPCell(new Paragraph("",fonts[5]));
						cell.setBorder(Rectangle.NO_BORDER);						
						table.addCell(cell);
					}
					cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell.setBorder(Rectangle.NO_BORDER);
					cell.setColspan(3);
					table.addCell(cell);
					cell = new PdfPCell();
					cell.setPadding(20);
					cell.setBorder(Rectangle.NO_BORDER);
					cell.setColspan(1);
					PdfPTable table1 = new PdfPTable(2);
					{
						table1.setWidthPercentage(100);
						cell = new PdfPCell(new Paragraph(general.getLeyendaTotal(),fonts[5]));
						cell.setBorder(Rectangle.NO_BORDER);
						table.addCell(cell);
						cell = new PdfPCell(new Paragraph("",fonts[0]));
						cell.setBorder(Rectangle.NO_BORDER);
						cell.setBorderColor(new GrayColor((float) 0.7));
						cell.setBorderWidthBottom(1);
						table.addCell(cell);
						cell = new PdfPCell(new Paragraph(general.getTotalCuenta(),fonts[5]));
						cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
						cell.setBorder(Rectangle.NO_BORDER);
						cell.setColspan(2);
						table1.addCell(cell);
					}
					
					table1.setSplitLate(true);
					cell.addElement(table1);
					table.setSplitLate(true);
					table.addCell(cell);
					
				}
				
			}
			
			cell = new PdfPCell(new Paragraph("",fonts[0]));
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph("",fonts[0]));
			cell.setBorder(Rectangle.NO_BORDER);
			cell.setBorderColor(new GrayColor((float) 0.7));
			table.addCell(cell);
			
			cell = new PdfPCell();
			cell.setColspan(3);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
			table.setSplitLate(true) ;
			
		}
		catch (Exception cedExc) { }
		return table;
	}
	
	/**
	 * Builds the page header: two panels separated by a narrow gap, 722 points wide in total. At
	 * the 1:0.05:1 ratio each panel is about 352.2 points and the gap about 17.6. The left panel
	 * holds the image, the centered dependencia and a blank cell; the right panel holds the report
	 * title and the date line. Both panels receive the same RoundRecLine cell event.
	 */
	private PdfPTable setHeaderDependencia() 
	{
		RoundRecLine round = new RoundRecLine();
		// This local array shadows the static fonts field and comes from getFonts, not Fuentes;
		// its slot 1 has the same Helvetica 9 bold spec.
		Font[] fonts = getFonts();
		PdfPTable header = new PdfPTable(3);
		float[] widths = new float[] {1f, 0.05f, 1f};
		try {
			header.setWidths(widths);
		} catch (Exception cedExc) { }
		header.setWidthPercentage(100);
		header.setTotalWidth(722);
		PdfPTable innerTable = new PdfPTable(3);
		widths = new float[] {0.2f, 0.6f, 0.2f};
		try {
			innerTable.setWidths(widths);
		} catch (Exception cedExc) { }
		innerTable.setWidthPercentage(100);
		
		innerTable.addCell(getIPNimage());
		PdfPCell cell = getNewCell();
		cell = addText(cell, ("\n" + bal.getDependencia() + "\n"), fonts[1], Element.ALIGN_CENTER);
		innerTable.addCell(cell);
		
		innerTable.addCell(getNewCell());
		
		cell = getNewCell();

		
		cell.addElement(innerTable);
		
		
		
		cell.setCellEvent(round);
		header.addCell(cell);
		
		header.addCell(getNewCell());
		
		innerTable = new PdfPTable(1);
		widths = new float[] {1f};
		try {
			innerTable.setWidths(widths);
		} catch (Exception cedExc) { }
		innerTable.setWidthPercentage(100);
		
		cell = addText(getNewCell(), bal.getTituloReporte(),fonts[1],Element.ALIGN_CENTER);
		innerTable.addCell(cell);
		
		String info = "";
		info = "\n AL " + bal.getFecha() + "\n";
		// The NIVEL line is added only when getNivel is non-null. With fecha F and nivel N the
		// text is "\n AL F\nNIVEL: N\n"; with a null nivel it ends after F.
		info += (bal.getNivel() != null ? ("NIVEL: " + bal.getNivel() + "\n") : "");
		cell = addText(getNewCell(), info,fonts[1],Element.ALIGN_CENTER);
		innerTable.addCell(cell);
		
		cell = getNewCell();
		
		
		cell.addElement(innerTable);
		cell.setCellEvent(round);
		header.addCell(cell);
		
		return header;
	}
	
	
	
	
	/**********
	 * UTILERÍAS
	 * 
	 *//////////
	
	
	private Font[] getFonts(){
		Font[] fonts = new Font[7];	
		fonts[0] = new Font(Font.HELVETICA, 5, Font.BOLD);
		fonts[1] = new Font(Font.HELVETICA, 9, Font.BOLD);
		fonts[2] = new Font(8,7	 , Font.BOLD);		
		fonts[3] = new Font(8,6);
		fonts[4] = new Font(8,8	 , Font.BOLD | Font.UNDERLINE);
		fonts[5] = new Font(8,6,Font.BOLD);
		fonts[6] = new Font(8,8,Font.BOLD);
		return fonts;
	}
	
	/**
	 * Base cell for header and memorandum content: no border, zero top padding and vertically
	 * centered. Callers fill it through addText.
	 */
	private PdfPCell getNewCell()
	{
		PdfPCell cell = new PdfPCell();
		cell.setBorder(Rectangle.NO_BORDER);
		cell.setPaddingTop(0);
		cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
		return cell;
	}
	
	/**
	 * The image path comes from the Resources property "url.img.escudo.ipn", and scaleToFit keeps
	 * the aspect ratio within 50 by 50 points. On any failure the empty cell is returned, so the
	 * header still builds.
	 */
	private PdfPCell getIPNimage() 
	{
		PdfPCell cell = getNewCell();
		try 
		{
			Resources r = Resources.getInstance();
			Image img = null;
			img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
			img.scaleToFit(50, 50);
			img.setAlignment(Image.MIDDLE);
			cell.setPaddingTop(5);
			cell.setPaddingBottom(0);
			cell.addElement(img);
		}
		catch (Exception e) { }
		return cell;
	}
	
	/**
	 * Adds a paragraph with 5 points of spacing before it and returns the same cell, so calls can
	 * wrap getNewCell(). Because addElement puts the cell in composite mode, the paragraph's
	 * alignment applies instead of the cell's horizontal alignment.
	 */
	private PdfPCell addText(PdfPCell cell, String text, Font font, int align) 
	{
		Paragraph paragraph = new Paragraph(text, font);
				paragraph.setAlignment(align);
				paragraph.setSpacingBefore(5);
				cell.addElement(paragraph);
		return cell;
	}
	

	
	/**
	 * Two side-by-side one-column blocks, 30 percent of the available width and centered. The
	 * REVISÓ block shows elaboro and cargoElab, and the Vo.Bo. block shows superviso and
	 * cargoSuper. Each block has a 50-point blank cell for the signature above the name. Errors
	 * leave a partial table.
	 */
	public static PdfPTable Firmas() 
	{
		PdfPTable table = new PdfPTable(2);
		try 
		{
			
			float[] widths2 = new float[] {5f, 5f};
			table.setWidths(widths2);
			table.setSpacingBefore(20f);
			table.setWidthPercentage(30);
			table.setHorizontalAlignment(PdfPTable.ALIGN_CENTER);

			PdfPTable tableElab = new PdfPTable(1);
			
			PdfPCell cell = new PdfPCell(new Paragraph("REVISÓ",fonts[8]));
			cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			cell.setBorder(Rectangle.NO_BORDER);
			tableElab.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(" ",fonts[8]));
			cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			cell.setFixedHeight(50f);
			cell.setBorder(Rectangle.NO_BORDER);
			tableElab.addCell(cell);

			Chunk subra = new Chunk(elaboro);
	        // A 0.2-point line drawn 8 points above the text baseline.
	        subra.setUnderline(0.2f,8f);         
	        subra.setFont(fonts[7]);
	        Paragraph titulo = new Paragraph(subra);
	        titulo.setAlignment(PdfPCell.ALIGN_CENTER);
			cell = new PdfPCell(titulo);
			cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			cell.setBorder(Rectangle.NO_BORDER);
			tableElab.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(cargoElab,fonts[8]));
			cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			cell.setBorder(Rectangle.NO_BORDER);
			tableElab.addCell(cell);
			
			cell = new PdfPCell(tableElab);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
			
			PdfPTable tableSuper = new PdfPTable(1);
			cell = new PdfPCell(new Paragraph("Vo.Bo.",fonts[8]));
			cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			cell.setBorder(Rectangle.NO_BORDER);
			tableSuper.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(" ",fonts[8]));
			cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			cell.setBorder(Rectangle.NO_BORDER);
			cell.setFixedHeight(50f);
			tableSuper.addCell(cell);
			
			subra = new Chunk(superviso);
	        subra.setUnderline(0.2f,8f);         
	        subra.setFont(fonts[7]);
	        titulo = new Paragraph(subra);
	        titulo.setAlignment(PdfPCell.ALIGN_CENTER);
			cell = new PdfPCell(titulo);
			cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			cell.setBorder(Rectangle.NO_BORDER);
			tableSuper.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(cargoSuper,fonts[8]));
			cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			cell.setBorder(Rectangle.NO_BORDER);
			tableSuper.addCell(cell);
			
			cell = new PdfPCell(tableSuper);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
			
		}
		catch (Exception cex) { }
		return table;
	}

	/**
	 * Written as "".equals(cadena), so a null string does not throw here and goes on to the
	 * BarcodeQRCode constructor. That constructor runs outside the try, so its exceptions
	 * propagate; only getImage failures are printed and turned into null.
	 */
	public static Image getQRCode(String cadena){
		Image imgQR;
		if(!"".equals(cadena)){
			BarcodeQRCode qrcode = new BarcodeQRCode(cadena,1,1,null);
			try{
				imgQR = qrcode.getImage();			
				return imgQR;
			}catch(Exception e){
				e.printStackTrace();
				return null;
			}	
		}
		return null;
	}
	
	/**
	 * Ten columns locked at 695 points, 69.5 each: the label takes one column (69.5 points) and
	 * the string spans nine (625.5). writeSelectedRows in pagina needs a table with a total width
	 * set.
	 */
	private PdfPTable cadenaDigital(){
			
			PdfPTable table = new PdfPTable(10);
			
			table.setTotalWidth(695);
			table.setLockedWidth(true);
			Font tipoFuente = new Font(Font.HELVETICA, 5);
			
			PdfPCell cell = new PdfPCell(new Paragraph("CADENA DIGITAL:",tipoFuente));
			cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(bal.getCadenaDigital(),tipoFuente));
			cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
			cell.setColspan(9);
			cell.setBorder(Rectangle.NO_BORDER);			
			table.addCell(cell);		

			
			return table;
		}
	
	
	
	/**
	 * Writes a sample balance to a fixed local file. The 91 nivel-1 elements spread over several
	 * pages, and the non-empty QR string makes pagina draw the QR on each page. Any exception
	 * during the build is printed.
	 */
	public static void main(String[] args) throws MalformedURLException, IOException, DocumentException {

		FileOutputStream fos = null;
		fos = new FileOutputStream("C:\\reportes\\BalanzaGeneral.pdf");
		try{
			BalanceGeneral balance = new BalanceGeneral();
			balance.setTituloReporte("BALANCE GENERAL");
			balance.setTipoHeader(1);
			balance.setDependencia("02A00 - ESCUELA SUPERIOR DE INGENIERÍA MECÁNICA Y ELÉCTRICA UNIDAD AZCAPOTZALCO");
			balance.setConsecutivo("IMPRIMI\u00d3: ??? ???? ????");
			balance.setFecha("15 DE FEBRERO DE 2013");
			balance.setFechaImp("18/02/2013  15:30 Hrs.");

			// Elementos de prueba para generar varias páginas
			ElementoBalanceGrl elementosBalance;
			DetalleBalanceVO detalle = new DetalleBalanceVO();
			for (int i=0;i<91;i++){
			detalle.setNombre("Nombre del detalle");
			detalle.setCantidadActual("10,000.00");
			
			elementosBalance = new ElementoBalanceGrl();
			elementosBalance.setCuenta(detalle);			
			elementosBalance.setTotalCuenta("$ 10,000.00");
			elementosBalance.setTituloCuenta("Titulo de cuenta");
			elementosBalance.setLeyendaTotal("Total de XXX");
			elementosBalance.setNivel(1);
			balance.setCuentasGeneral(elementosBalance);			
			}			
			
			balance.setLeyendaTotalActivo("Total Activos");
			balance.setTotalActivo("$ 1,000,000.00");

			balance.setLeyendaTotalPasivo("Total Pasivos");
			balance.setTotalPasivo("$ 1,000,000.00");
			
			
			balance.setCadenaDigital("XXXXXXXXXX");
			
			balance.setCodigoQR("yyyyyyyyyyyyyyyy");
			
			PlantillaBalanceGeneral2013 Balanza = new PlantillaBalanceGeneral2013();
				fos.write(Balanza.createPdf(balance).toByteArray());
			fos.close();	
		
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
}
