/*
 * Renders a letter-size PDF for a returned payment order from a ReintegroOPVO and its nested
 * OrdenPagoVO, and returns the bytes in a ByteArrayOutputStream. createPdf first resets the static
 * fonts, spacing and page counter and draws the QR block once. It then walks the order's details
 * in groups of twelve. For each group it adds the flowing header, order tables and detail table,
 * then paints signatures, lines, page number and status label at fixed coordinates on that same
 * page before starting the next. After closing, the bytes may be re-read and stamped with one or
 * two watermarks, each rewriting the same stream; the helpers depend on the static fields
 * createPdf sets first.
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
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.CantidadesVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.CierreVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.DependenciaVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.DetalleOPVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EtiquetaEstadoVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.OrdenPagoVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ReintegroOPVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.SolicitudGCVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;
import edu.ixlavel.sectecnica.utils.qrcode.BarcodeQRCode;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Builds the returned-payment-order PDF: a header and order data, up to 12 detail rows per page,
 * signatures, a QR code and an optional watermark. All working state is in static fields, so every
 * createPdf call overwrites what an earlier call left there; createPdf holds the class lock for the
 * whole build, so calls run one at a time.
 */
public class ReintegroOP_formatoQR2013 implements PdfBuilder{
	
    /**
     * Order taken from reintegro at the start of each build; ROPContenido and DetallesROP read its
     * closing period, number, dependency, details and total from here.
     */
    private static OrdenPagoVO datos;
    /**
     * Object passed to createPdf, cast without a type check, so an argument of another type makes
     * the cast throw ClassCastException before any PDF work starts.
     */
    private static ReintegroOPVO reintegro;
    /**
     * Eight fonts rebuilt by Fuentes on each build; helpers pick them by index, so changing one
     * entry changes every place that uses that index.
     */
    private static Font[] fonts=new Font[8];
    /**
     * Spacing values filled by Espacios; DetallesROP reads index 4 as the space before the detail
     * table.
     */
    private static int[] spaces;
    /**
     * Page count computed once per build from the number of details; GCPaginas prints it as the
     * total in the page label.
     */
    private static int pages_total;
    /**
     * Current page number. It is reset to 1 before the page loop and incremented after each page;
     * being static, a second build would otherwise keep counting from where the first stopped.
     */
    private static int pag=1;
    
	
	@Override
	public ByteArrayOutputStream createPdf(Object object) throws Exception {
		synchronized (ReintegroOP_formatoQR2013.class) {
		reintegro = (ReintegroOPVO)object;
		datos = reintegro.getOrden();
		// Letter page with 60 left, 50 right, 15 top and 15 bottom margins; mirroring swaps the
		// side margins on alternate pages.
		Document document = new Document(PageSize.LETTER,60,50,15,15);
		document.setMarginMirroring( true );
		
		// Fonts and spacing must exist before any helper runs, because every helper indexes into
		// these arrays.
		Fuentes();
		Espacios();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		try {
			PdfWriter writer = PdfWriter.getInstance(document, baos);
			document.open();
			// Sets only the title, creator and author metadata; nothing visible is added here.
			ROPInfoPDF(document);
			
			// Called once, while the first page is current, so the QR code and its digital string
			// appear only on page 1.
			getImagenQR(writer);
			
			// A null detail collection throws here; the exception is logged and rethrown by the
			// catch below.
			Iterator it = datos.getDetalles().iterator();
			// Ceiling of the detail count over 12. For 30 details, 30/12 = 2 with remainder 6, so
			// 3 pages; for 24 details, exactly 2. With no details the count is 0 and the loop
			// below never runs.
			if(datos.getDetalles().size() % 12 == 0){
				pages_total = datos.getDetalles().size() / 12;
			}
			else{
				pages_total = (datos.getDetalles().size() / 12) + 1;
			}
			
			pag = 1;
			// 12 detalles por pagina
			while(it.hasNext()){
				Collection paquete = new ArrayList();
				// Takes at most 12 details; the last group holds whatever remains, for example 6
				// of 30.
				for( int regs = 0 ; regs < 12 && it.hasNext(); regs++){					
					DetalleOPVO deta = (DetalleOPVO) it.next();
					paquete.add(deta);					
				}
				
				// The crests, title box and order tables are repeated on every page before that
				// page's details.
				tituloROP(document);
				ROPContenido(document);				
								
				// Checked after the group is filled, so it is true only for the group that emptied
				// the iterator; with 24 details the second group gets the TOTAL row.
				if(!(it.hasNext())){
					DetallesROP(document,paquete,true);
				}
				else{
					DetallesROP(document,paquete,false);
				}
				
				// These helpers draw on the direct content of the current page at fixed
				// coordinates, so they must run before newPage moves to the next page.
				GCLineasFirmas(writer);
				GCFirmas(writer,document);
				GCLineas(writer);
				GCPaginas(writer);
				ROPEstado(writer);
				document.newPage();
				pag++;

			}
			document.close();
			
			
		}catch(Exception e){
			// Logs and rethrows, so the caller sees the failure and the watermark steps below are
			// not reached.
			System.out.println("Error en createPdf. " + e.getMessage());
			throw e;
		}
		
		document.close();
		// State 6 stamps the CANCELADO text over every page.
		if( (reintegro.getEstado() == 6 ) ){
			System.out.println("Recibos: " + reintegro.getEstado());
			WaterMark2(baos, document);
		}
		
		// The watermark is applied only when the flag equals 1. If the state is also 6, both
		// stamps end up in the stream, with this one drawn on top.
		if( ( reintegro.getMarcaAgua()!= 0 ) && ( reintegro.getMarcaAgua() == 1 )  ){
			WaterMark(baos, document);
		}
		
		// Same stream object created above; the watermark steps may have replaced its contents
		// with the stamped copy.
		return baos;
		}
	}


	private static void Espacios(){
		spaces = new int[7];
		spaces[0] = 10; spaces[1] = 5; spaces[2] = 5;
		spaces[3] = 10; spaces[4] = 10; spaces[5] = 10;
		spaces[6] = 10;
	}

	
	private static void ROPInfoPDF(Document document){
		
		document.addTitle("Devoluci\u00c3\u00b3n a la Orden de Pago");
		document.addCreator("SECRETAR\u00c3\ufffdA DE ADMINISTRACI\u00c3\u201cN");
		document.addAuthor("DIRECCI\u00c3\u201cN DE RECURSOS FINANCIEROS");
	}
	
	//ENCABEZADO
	private static void imagen(Document document){
		// Both crests are loaded from paths in the Resources properties and placed absolutely on
		// the 792-point-high page. One is fitted into 145x145 points at (70,716), the other into
		// 45x45 at (500,715). A failure is printed and the header continues; if the first image
		// fails, the second is not attempted.
		try {
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.sep2013"));
			img.setAbsolutePosition(70, 716);
			img.scaleToFit(145, 145);
			document.add(img);

			img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
			img.setAbsolutePosition(500, 715);
			img.scaleToFit(45, 45);
			document.add(img);
			
		}catch (Exception e){
			System.out.println("S"+e.toString()+"S");
		}
	}
	
	private static void getImagenQR(PdfWriter writer){
		// Paints a 100-point QR image at (50,55) and a 5-point digital-string line along the
		// bottom edge between y 4 and 20. When getQRCode returns null, only the QR is skipped and
		// the text line is still written.
		PdfContentByte cb = writer.getDirectContent();
        ColumnText ct = new ColumnText(cb); 
        int tamanoImagen = 100;
		try {			
			 Image imgQR = getQRCode(reintegro.getCadenaQR());
			 if (imgQR != null) {
			 imgQR.setGrayFill(0.9f);
			 imgQR.setAlignment(Image.TEXTWRAP);
	         cb.saveState();
	         // The matrix values 100,0,0,100,50,55 scale the image to 100x100 points and place its
	         // lower-left corner at (50,55).
	         cb.addImage(imgQR, tamanoImagen, 0, 0, tamanoImagen, 50, 55);
	         cb.restoreState();
			 }
	         
	         ct.setSimpleColumn(new Phrase("Cadena digital: "+ reintegro.getCadenaDigi(), fonts[5]),
    	    		 20,4, PageSize.LETTER.getWidth(), 20, 10, Element.ALIGN_LEFT);
		     ct.go();		
	         
	         cb.stroke();
	         cb.closePathStroke();
			 
	         cb.closePath();
		}catch (Exception e){
			e.printStackTrace();
			
			System.out.println("S"+e.toString()+"S");
		}
	}
	
	/**
	 * Returns null when the condition fails or the image cannot be built.
	 */
	public static Image getQRCode(String mensaje){
		
	    if(mensaje != ""){
		    // Builds the barcode from the full message with the arguments 1, 1 and null. An
		    // exception from getImage is printed and the method falls through to return null.
		    BarcodeQRCode qrcode = new BarcodeQRCode(mensaje, 1, 1, null);
		    
		       
			try {
				return qrcode.getImage();
			} catch (Exception e) {
				e.printStackTrace();
			}
	    }
		return null;
	}
	
	
	private static void Fuentes(){
		// Sizes by index: 0 is 9 point, 1 is 10 bold, 2 is 9 bold, 3 is 7, 4 is 11 bold, 5 is 5, 6
		// is 7 bold, 7 is 8. Every font is given 8 as its first argument.
		fonts[0] = new Font(8, 9);		//Informacion Detalle de la orden
		fonts[1] = new Font(8, 10, Font.BOLD);		//Nombre Institucion
		fonts[2] = new Font(8, 9, Font.BOLD);		//Nombre Dependencia, Encabezado Detalles
		fonts[3] = new Font(8, 7);					//Letra Pequenia
		fonts[4] = new Font(8, 11,Font.BOLD);
		fonts[5] = new Font(8, 5);
		fonts[6] = new Font(8, 7,Font.BOLD);
		fonts[7] = new Font(8,8);
	}
	
	private static void tituloROP(Document document){
		
			// Runs once per page, so the crests are added again on every page along with the title
			// box.
			imagen(document);
		try{
			PdfPTable table = new PdfPTable(1);
			table.setSpacingBefore(5);
			table.setWidthPercentage(100);
			Paragraph titulo = new Paragraph("                             INSTITUTO POLIT\u00c3\u2030CNICO NACIONAL", fonts[1]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			// The cell opens with a blank paragraph, which adds vertical space above the first
			// title line. The leading spaces inside each title shift the centred text to the
			// right.
			PdfPCell cell = new PdfPCell(new Paragraph("\n"));
			cell.addElement(titulo);
			titulo = new Paragraph("                                SECRETAR\u00c3\ufffdA DE ADMINISTRACI\u00c3\u201cN\n"
					+"                                DIRECCI\u00c3\u201cN DE RECURSOS FINANCIEROS\n\n", fonts[2]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo);
			titulo = new Paragraph("                             DEVOLUCI\u00c3\u201cN A LA ORDEN DE PAGO\n\n", fonts[1]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo);
			cell.setBorderWidth(1.2f); table.addCell(cell);
			document.add(table);
			
		}
		catch(Exception e){
				System.out.println("Error en tituloROP. " + e.getMessage());
		}
		
	}
	
	private static void ROPContenido(Document document){
		// Adds two tables. The first is narrow and right-aligned, with the return's closing year,
		// month and number; the second is full width, with the order's closing year, month, order
		// number and dependency name. Any exception, such as a null closing period, is printed,
		// and nothing after the failure point is added.
		try{
			
			
			PdfPTable table = new PdfPTable(3);
			float grayColor=0.9f;
			// Relative widths 3:3:7 inside a table 35% of the text width wide, so the number
			// column gets 7/13 of that table.
			float[] widths2 = {3f, 3f, 7f};
			
			// Every cell in this method takes its border width from index 1, which is 1.2 points.
			float bG[] = {0.01f, 1.2f, 1};
			table.setWidths(widths2);
			table.setSpacingBefore(25);
			table.setWidthPercentage(35);
			table.setHorizontalAlignment(Element.ALIGN_RIGHT);

			PdfPCell cell = new PdfPCell(new Paragraph("A\u00c3\u2018O",fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setPaddingTop(2);
			cell.setPaddingBottom(4);
			cell.setBorderWidth(bG[1]);
			cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell);	
			cell = new PdfPCell(new Paragraph("MES",fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setPaddingTop(2);
			cell.setPaddingBottom(4);
			cell.setBorderWidth(bG[1]);
			cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph("N\u00c3\u0161MERO DE DEVOLUCI\u00c3\u201cN",fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setPaddingTop(2);
			cell.setPaddingBottom(4);
			cell.setBorderWidth(bG[1]);
			cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(String.valueOf(reintegro.getCierre_rop().getAnio()),fonts[0]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setPaddingTop(2);
			cell.setPaddingBottom(4);
			cell.setBorderWidth(bG[1]);
			table.addCell(cell);	
			cell = new PdfPCell(new Paragraph(String.valueOf(reintegro.getCierre_rop().getMes()),fonts[0]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setPaddingTop(2);
			cell.setPaddingBottom(4);
			cell.setBorderWidth(bG[1]);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph(reintegro.getNum_rop(),fonts[0]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBorderWidth(bG[1]);
			table.addCell(cell);
			
			
			document.add(table);
			
			table = new PdfPTable(4);
			// With widths 2:2:3:8, the dependency name gets 8/15 of the full width.
			float[] widthdep = {2f, 2f, 3f, 8f};
			
			table.setWidths(widthdep);
			table.setSpacingBefore(20);
			table.setWidthPercentage(100);
			
			cell = new PdfPCell(new Paragraph("A\u00c3\u2018O",fonts[2]));
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(1);
			cell.setPaddingBottom(3);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph("MES",fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(1);
			cell.setPaddingBottom(3);
			cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell);	
			
			cell = new PdfPCell(new Paragraph("N\u00c3\u0161MERO DE ORDEN DE PAGO",fonts[2]));
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(1);
			cell.setPaddingBottom(3);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph("DEPENDENCIA",fonts[2]));
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(1);
			cell.setPaddingBottom(3);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell);
			
			
			cell = new PdfPCell(new Paragraph(datos.getCierre().getAnio()+"",fonts[0]));
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4);
			cell.setPaddingBottom(6);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			table.addCell(cell);
			DependenciaVO depvo = datos.getDependencia();
			// A missing dependency is replaced by an empty object, so the name cell is still built
			// from its getter.
			if(depvo == null){
				depvo = new DependenciaVO();
			}
			cell = new PdfPCell(new Paragraph(datos.getCierre().getMes(),fonts[0]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4);
			cell.setPaddingBottom(6);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph(datos.getNum_op_p(),fonts[0]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4);
			cell.setPaddingBottom(6);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph(depvo.getNombre(),fonts[0]));
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4);
			cell.setPaddingBottom(6);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);				
			table.addCell(cell);
			
			document.add(table);
			
			
			

		}
		catch(Exception e){
			System.out.println("Error en ROPContenido. " + e.getMessage());
		}
	}
	
	private static void DetallesROP(Document document,Collection paquete, boolean fin){
		// Builds a 9-column table: a grey header row, one row per detail in the group, then a
		// closing row whose content depends on fin.
		try{
			
			int x = 1;
			int y = 4;

			PdfPTable table = new PdfPTable(9);						    		
		    String[] columNames = {"SEC.","CLAVE\nPRESUPUESTAL", "LEA", "PROYECTO", "ACTIVIDAD\nESPEC\u00c3\ufffdFICA", "PARTIDA\nPRESUPUESTAL", "MES", "IMPORTE\nORIGINAL", "IMPORTE\nDEVOLUCI\u00c3\u201cN"};	   
		    float grayColor=0.9f;
		    // The widths sum to 24, so the budget-key column gets 6.2/24, about 26%, and each
		    // amount column gets 3/24.
		    float[] widths2 = {1.3f, 6.2f, 1.2f, 1.5f, 2.5f, 2.3f, 3f,  3f, 3f};				
			float bG[] = {0.5f, 1.2f};
				
			table.setWidths(widths2);
			table.setSpacingBefore(spaces[4]);
			table.setWidthPercentage(100);			
			table.setHorizontalAlignment(Element.ALIGN_RIGHT);
			PdfPCell cell;
			
			for(int i=0; i<9; i++){				
				// Columns 1, 4, 7 and 8 use the 7-point font with tighter padding, and the rest
				// use 8 point. Every header cell is fixed at 24 points high.
				if( (i == 1)||(i == 4)||(i == 7)||(i == 8) ){
					cell = new PdfPCell(new Paragraph(columNames[i],fonts[3]));
					cell.setPaddingTop(2);
					cell.setPaddingBottom(3);
				}
				else{
					cell = new PdfPCell(new Paragraph(columNames[i],fonts[7]));
					cell.setPaddingTop(5);
					cell.setPaddingBottom(7);
				}
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setFixedHeight(24f);
				cell.setBorderWidth(bG[1]);
				cell.setBackgroundColor(new GrayColor(grayColor));
				table.addCell(cell);
				
			}

			Iterator it = paquete.iterator();
			
			while(it.hasNext()){				
				DetalleOPVO deta = (DetalleOPVO) it.next();    				    				
	    	
				// Only the sequence cell has a fixed 24-point height; the row still grows if
				// another cell's text needs more room.
				cell = new PdfPCell(new Paragraph(deta.getSecuancia(),fonts[2]));
				cell.setFixedHeight(24f);
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setPaddingTop(3);
				cell.setPaddingBottom(3);
				cell.setBorderWidth(bG[1]);
				table.addCell(cell);
								
				cell = new PdfPCell(new Paragraph(deta.getClave_pres(),fonts[6]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setPaddingTop(3);
				cell.setPaddingBottom(3);
				cell.setBorderWidth(bG[1]);
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph(deta.getLea(),fonts[2]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setPaddingTop(3);
				cell.setPaddingBottom(3);
				cell.setBorderWidth(bG[1]);
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph(deta.getProyecto(),fonts[2]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setPaddingTop(3);
				cell.setPaddingBottom(3);
				cell.setBorderWidth(bG[1]);
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph(deta.getActividad(),fonts[2]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setPaddingTop(3);
				cell.setPaddingBottom(3);
				cell.setBorderWidth(bG[1]);
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph(deta.getPartida(),fonts[2]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setPaddingTop(3);
				cell.setPaddingBottom(3);
				cell.setBorderWidth(bG[1]);
				table.addCell(cell);
				cell = new PdfPCell(new Paragraph(deta.getMes(),fonts[2]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setPaddingTop(3);
				cell.setPaddingBottom(3);
				cell.setBorderWidth(bG[1]);
				table.addCell(cell);
				
				// Amounts are printed through string concatenation and right-aligned, with no
				// number formatting applied here.
				cell = new PdfPCell(new Paragraph("" + deta.getBruto(),fonts[2]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell.setPaddingTop(3);
				cell.setPaddingBottom(3);
				cell.setBorderWidth(bG[1]);
				table.addCell(cell);
								
				cell = new PdfPCell(new Paragraph("" + deta.getImporteReintegro() , fonts[2]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);				
				cell.setPaddingTop(3);
				cell.setPaddingBottom(3);
				cell.setBorderWidth(bG[1]);
				table.addCell(cell);
				
			}

		    // On the last group, seven borderless empty cells push TOTAL and the order total into
		    // columns 8 and 9, which completes a 9-cell row.
		    if(fin){
		    		for(int i=0;i<7;i++){
		    			cell = new PdfPCell(new Paragraph("",fonts[2]));
						cell.setFixedHeight(24f);
						cell.setBorderWidth(0f);
						cell.setHorizontalAlignment(Element.ALIGN_CENTER);
						cell.setPaddingTop(3);
						cell.setPaddingBottom(3);
						table.addCell(cell);
		    		}
		    		cell = new PdfPCell(new Paragraph("TOTAL :",fonts[4]));
		    		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		    		cell.setBorderWidth(bG[1]);
					table.addCell(cell);
					cell = new PdfPCell(new Paragraph(datos.getImporte().getCantidad(),fonts[4]));
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell.setBorderWidth(bG[1]);
					table.addCell(cell);
		    }
		    else{
		    		// Other groups get two borderless empty cells instead of the total.
		    		cell = new PdfPCell();
		    		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		    		cell.setBorderWidth(0f);
					table.addCell(cell);
					cell = new PdfPCell();
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell.setBorderWidth(0f);
					table.addCell(cell);
		    }
			
			
			document.add(table);    			
						
		}
		catch(Exception e){
			System.out.println("Error en DetallesROP. " + e.getMessage());
		}
	}
	
	private static void GCLineasFirmas(PdfWriter writer){		
		// Draws two 160-point lines at y=110, from x 160 to 320 and from 360 to 520, under the two
		// signature blocks that GCFirmas places.
		PdfContentByte cb = writer.getDirectContent();
		cb.setLineWidth(1);
        cb.moveTo(160,110);
        cb.lineTo(320,110);
        cb.moveTo(360,110);
        cb.lineTo(520,110);
 
        cb.stroke();
        cb.closePathStroke();
        cb.closePath();
        
	}
		
	private static void GCLineas(PdfWriter writer){		
		// Draws three thin lines. Two sit at y=37, from 93 to 255 and from 504 to 562; the third
		// runs from 20 to 562 at y=16, just above the page label at y=5.
		PdfContentByte cb = writer.getDirectContent();
		cb.setLineWidth(0.5f);
        cb.moveTo(93,37);
        cb.lineTo(255,37);
        cb.moveTo(PageSize.LETTER.getWidth()-108,37);
        cb.lineTo(PageSize.LETTER.getWidth()-50,37);
        cb.moveTo(20,16);
        cb.lineTo(PageSize.LETTER.getWidth()-50,16);
 
        cb.stroke();
        cb.closePathStroke();
        cb.closePath();
        
	}
	
	private static void imagenFirmas(Document document, int x1, int y1, int x2, int y2){
		// Places the two signature images at the given corners, each stretched to exactly 120x100
		// points; GCFirmas passes (180,75) and (390,75). A failure on the first image, including a
		// null signer, skips the second.
		try {
			
			Resources.getInstance();
			Image img = Image.getInstance(reintegro.getElaboro().geUrlFirma());
			img.setAbsolutePosition(x1, y1);
			img.scaleAbsolute(120,100);
			
			document.add(img);
			img = Image.getInstance(reintegro.getAutorizo().geUrlFirma());
			img.setAbsolutePosition(x2, y2);
			img.scaleAbsolute(120,100);
			document.add(img);
		}catch (Exception e) {

			System.out.println("S"+e.toString()+"S");
		}
	}
	
	private static void GCFirmas(PdfWriter writer, Document document){
		// Fills two text columns between y 80 and 195: the left one from x 160 to 306, the right
		// one from 306 to 572. Each holds a heading, the signer's title, names and position, and a
		// role caption pushed down by six line breaks. One ColumnText is reused, and each
		// setSimpleColumn replaces its text and area before go.
		PdfContentByte cb = writer.getDirectContent();
		try{
			ColumnText ct = new ColumnText(cb); 			
			ct.setSimpleColumn(new Phrase("ELABOR\u00c3\u201c\n", fonts[2]),
    	    		 160,80, (PageSize.LETTER.getWidth())/2,195, 10, Element.ALIGN_CENTER);
			
			EmpleadoVO elabora = reintegro.getElaboro();
			// A missing signer is replaced by an empty object so the text still builds;
			// imagenFirmas reads the signer directly and does not do the same.
			if(elabora == null)
				elabora = new EmpleadoVO();
			
		    String datosFirmante = elabora.getTitulo() +" "+ elabora.getNombre() + " " + elabora.getApellidoP() +" "+ elabora.getApellidoM() +"\n"+ elabora.getPuesto();
		    ct.addText( new Phrase( datosFirmante, fonts[3]) );
		    ct.addText( new Phrase( "\n\n\n\n\n\nRESPONSABLE ADMINISTRATIVO\n", fonts[0]) );
		    ct.go();
		    
			ct.setSimpleColumn(new Phrase("AUTORIZ\u00c3\u201c\n", fonts[2]),
    	    		(PageSize.LETTER.getWidth())/2,80, PageSize.LETTER.getWidth() - 40,195, 10, Element.ALIGN_CENTER);
			
			EmpleadoVO autoriza = reintegro.getAutorizo();
			
			if(autoriza == null)
				autoriza = new EmpleadoVO();
			
		    datosFirmante = autoriza.getTitulo() +" "+ autoriza.getNombre() + " " + autoriza.getApellidoP() +" "+ autoriza.getApellidoM() +"\n"+ autoriza.getPuesto();
		    ct.addText( new Phrase( datosFirmante, fonts[3]) );
		    ct.addText( new Phrase( "\n\n\n\n\n\nTITULAR DEL AREA", fonts[0]) );	    
		    ct.go();
		    
		    //imprimio
		    ct.setSimpleColumn(new Phrase("Imprimi\u00c3\u00b3: ", fonts[2]),
    	    		50,20, 200,50, 10, Element.ALIGN_LEFT);
	    	ct.go();
	    	
	    	ct.setSimpleColumn(new Phrase(reintegro.getImprimio(),fonts[0]),
	    			35,20, 320,50,10, Element.ALIGN_CENTER);
	    	ct.go();
	    	
	    	//fecha impresion
		    ct.setSimpleColumn(new Phrase("Fecha Impresi\u00c3\u00b3n:   ", fonts[2]),
		    		PageSize.LETTER.getWidth() - 200,20, PageSize.LETTER.getWidth() - 50, 50, 10, Element.ALIGN_CENTER);
		    ct.addText(new Phrase(reintegro.getFecha_impresion(),fonts[0]));		    
	    	ct.go();	    
		       
			cb.closePath();
			// Signature images are added after the text columns.
			imagenFirmas(document,180,75,390,75);
		}catch(Exception e){
			System.out.println("Error en GCFirmas. " + e.getMessage());
		}		
	}
	
	private static void GCPaginas(PdfWriter writer){
		// Writes the page label at (492,5) in 10-point Helvetica from the static counters; on the
		// second of three pages it uses 2 and 3.
		try{
			PdfContentByte cb = writer.getDirectContent();
			BaseFont bf = BaseFont.createFont(com.lowagie.text.pdf.BaseFont.HELVETICA,com.lowagie.text.pdf.BaseFont.CP1252, false);		
			String pagina = "P\u00c3\u00a1gina " + String.valueOf(pag) + " de " + String.valueOf(pages_total);
			float tsize = 10;
			cb.setFontAndSize(bf, tsize);
			
			cb.saveState();
			cb.beginText();
			cb.moveText (PageSize.LETTER.getWidth()-120, 5);
			cb.showText(pagina);
			
			cb.endText(); 	
			cb.restoreState();
		}catch(Exception e){
			System.out.println("Error en GCPaginas. " + e.getMessage());
		}
	}
	
	private static void ROPEstado(PdfWriter writer){
		// Writes, at (60,30) in 9 point, the label that EtiquetaEstadoVO returns for the
		// Compromiso group and the current state; it runs once per page.
		try{
			PdfContentByte cb = writer.getDirectContent();
			BaseFont bf = BaseFont.createFont(com.lowagie.text.pdf.BaseFont.HELVETICA,com.lowagie.text.pdf.BaseFont.CP1252, false);
			EtiquetaEstadoVO eevo = new EtiquetaEstadoVO();
			String estado=eevo.getEtiqueta("Compromiso", reintegro.getEstado());
			float tsize = 9;
			cb.setFontAndSize(bf, tsize);
			
			cb.saveState();
			cb.beginText();
			cb.moveText (60, 30);
			cb.showText(estado);
			
			cb.endText(); 	
			cb.restoreState();
		}catch(Exception e){
			System.out.println("Error en ROPEstado. " + e.getMessage());
		}
	}
	
	
private static void WaterMark(ByteArrayOutputStream baos,Document document) {
	// Re-reads the finished bytes and stamps each page over its content with two 34-point grey
	// lines at 30% opacity, rotated 50 degrees. On a 612x792 page they are centred at (316,476)
	// and (336,436). Any failure is wrapped in the unchecked ExceptionConverter, which propagates
	// out of createPdf.
	Color color = Color.GRAY;
	float width = document.getPageSize().getWidth();
	float height = document.getPageSize().getHeight();
	try {
		PdfReader reader = new PdfReader(baos.toByteArray());
		ByteArrayOutputStream sellado = new ByteArrayOutputStream();
		PdfStamper stamper = new PdfStamper(reader, sellado);
		BaseFont letraBase = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);
		int numeroPagina = reader.getNumberOfPages();
		PdfGState gstate = new PdfGState();
	    gstate.setFillOpacity(0.3f);
	    gstate.setStrokeOpacity(0.3f);
		// PdfReader numbers pages from 1 to getNumberOfPages inclusive.
		for (int i = 1; i <= numeroPagina; i++) {
			PdfContentByte contentunder = stamper.getOverContent(i);

			contentunder.saveState();
			contentunder.setGState(gstate);
			contentunder.setColorFill(color);
			contentunder.beginText();
			contentunder.setFontAndSize(letraBase, 34);
			contentunder.showTextAligned(Element.ALIGN_CENTER,
					"ESTE DOCUMENTO", width / 2 + 10, height / 2 + 80, 50);
			contentunder.showTextAligned(Element.ALIGN_CENTER,
					"CARECE DE VALIDEZ OFICIAL", width / 2 + 30, height / 2 + 40, 50);
			contentunder.endText();
			contentunder.restoreState();
		}
		// The stamper is closed first so that sellado holds the complete file. Then reset and
		// writeTo keep the caller's stream object while swapping in the stamped bytes.
		stamper.close();
		baos.reset();
		sellado.writeTo(baos);
		reader.close();
	} catch (Exception e) {
		throw new ExceptionConverter(e);
	}
}


private static void WaterMark2(ByteArrayOutputStream baos,Document document) {
	// Same steps as WaterMark, with a single CANCELADO line centred at (356,396).
	Color color = Color.GRAY;
	float width = document.getPageSize().getWidth();
	float height = document.getPageSize().getHeight();
	try {
		PdfReader reader = new PdfReader(baos.toByteArray());
		ByteArrayOutputStream sellado = new ByteArrayOutputStream();
		PdfStamper stamper = new PdfStamper(reader, sellado);
		BaseFont letraBase = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);
		int numeroPagina = reader.getNumberOfPages();
		PdfGState gstate = new PdfGState();
	    gstate.setFillOpacity(0.3f);
	    gstate.setStrokeOpacity(0.3f);
		for (int i = 1; i <= numeroPagina; i++) {
			PdfContentByte contentunder = stamper.getOverContent(i);

			contentunder.saveState();
			contentunder.setGState(gstate);
			contentunder.setColorFill(color);
			contentunder.beginText();
			contentunder.setFontAndSize(letraBase, 34);
			contentunder.showTextAligned(Element.ALIGN_CENTER,
					"CANCELADO", width / 2 + 50, height / 2 + 0, 50);
			contentunder.endText();
			contentunder.restoreState();
		}
		stamper.close();
		baos.reset();
		sellado.writeTo(baos);
		reader.close();
	} catch (Exception e) {
		throw new ExceptionConverter(e);
	}
}




	public static void main(String[] args){

		SolicitudGCVO solicitudGC = new SolicitudGCVO();
		ReintegroOPVO rgc = new ReintegroOPVO();
		DependenciaVO dep = new DependenciaVO();
		CantidadesVO importe = new CantidadesVO();
		EmpleadoVO elaboro = new EmpleadoVO();
		EmpleadoVO autoriza = new EmpleadoVO();
		EmpleadoVO vbocfp = new EmpleadoVO();
		OrdenPagoVO opVO = new OrdenPagoVO();
		DetalleOPVO detalleVO = new DetalleOPVO();

		CierreVO cierreRop = new CierreVO();
		detalleVO.setLea("6");
		detalleVO.setActividad("2");
		detalleVO.setConcepto("Conceptual");
		detalleVO.setPartida("26105");
		detalleVO.setSecuancia("1");
		detalleVO.setBruto("1000");
		detalleVO.setProyecto("35");
		detalleVO.setMes("DICIEMBRE");
		detalleVO.setImporteReintegro("20");
		detalleVO.setClave_pres("11-B00-2-0-04-00-006-E008-21101-1-1");
		opVO.addDetalles(detalleVO);
		solicitudGC.setNumGC("O100000");
		solicitudGC.setFechaE("22/05/2012");
		solicitudGC.setOficio("15");
		solicitudGC.setBeneficiario("JUANELAS PEREZ");
		solicitudGC.setConcepto("CONCEPTO");
		solicitudGC.setClabe("00000000022000000");
		solicitudGC.setEstado(5);
		
		dep.setNombre("Nombre Dependencia");
		opVO.setDependencia(dep);

		importe.setCantidad("15.00");
		importe.setCantidadLetra("quince pesos");

		rgc.setCadenaQR("FECHAIMPRESION=05/06/2012||NUMREINTEGRO=K000009||IMPORTE=20||ORDEN=K000998||cadenaDigital=RkVDSEFJTVBSRVNJT049MDUvMDYvMjAxMnx8TlVNUkVJTlRFR1JPPUswMDAwMDl8fElNUE9SVEU9MjB8fE9SREVOPUswMDA5OTg=" );
		rgc.setCadenaDigi("FECHAIMPRESION=05/06/2012||NUMREINTEGRO=K000009||IMPORTE=20||ORDEN=K000998||cadenaDigital=RkVDSEFJTVBSRVNJT049MDUvMDYvMjAxMnx8TlVNUkVJTlRFR1JPPUswMDAwMDl8fElNUE9SVEU9MjB8fE9SREVOPUswMDA5OTg=" );

		elaboro.setTitulo("Lic.");
		elaboro.setNombre("Arturo");
		elaboro.setApellidoP("Montiel");
		elaboro.setApellidoM("Rojas");
		elaboro.setRfc("rfc");
		elaboro.setPuesto("carglo");
		solicitudGC.setElabora(elaboro);

		autoriza.setTitulo("Lic.");
		autoriza.setNombre("Arturo");
		autoriza.setApellidoP("Montiel");
		autoriza.setApellidoM("Rojas");
		autoriza.setRfc("rfc");
		autoriza.setPuesto("Ex Gobernador Estado de M\u00ef\u00bf\u00bdxico Un funcionario p\u00c3\u00bablico es aquel trabajador que ");
		autoriza.setUrlFirma("D:\\f.jpg");
		solicitudGC.setAutoriza(autoriza);

		vbocfp.setTitulo("Lic.");
		vbocfp.setNombre("Tom\u00ef\u00bf\u00bds");
		vbocfp.setApellidoP("Yarrington");
		vbocfp.setApellidoM("Alcazar");
		vbocfp.setRfc("rfc");
		vbocfp.setPuesto("Ex Gobernador Tamaulipas Un funcionario p\u00c3\u00bablico es aquel trabajador que desempe\u00c3\u00b1a funciones en un organismo,");
		vbocfp.setUrlFirma("D:\\f.jpg"); 

		cierreRop.setAnio("2012");
		cierreRop.setMes("Junio");
		
		solicitudGC.setVb(vbocfp);
		
		opVO.setAutorizo(autoriza);
		opVO.setCierre(cierreRop);
		opVO.setImporte(importe);

		rgc.setCierre_rop(cierreRop);
		rgc.setOrden(opVO);
		// The employee built as autoriza becomes elaboro, and vbocfp becomes autorizo; both have a
		// signature image path set.
		rgc.setElaboro(autoriza);
		rgc.setAutorizo(vbocfp);
		
		rgc.setImprimio("MARIO LOPEZ RUIZ");
		rgc.setFecha_impresion("15/20/2011");
		rgc.setMarcaAgua(1);
		rgc.setEstado(6);
		
		ReintegroOP_formatoQR2013 pdf = new ReintegroOP_formatoQR2013();
		FileOutputStream fos = null;
		try {

			fos = new FileOutputStream("D:reciboReinOPQRCvePresup.pdf");
			System.out.println("Comenzar a crear pdf.");		
			// createPdf returns the stream, and all of its bytes are written in one call.
			fos.write(pdf.createPdf(rgc).toByteArray());
			System.out.println("Creando pdf.");
			fos.close();		
			System.out.println("Cerrando pdf.");	

		} catch (IOException ioex) {

			ioex.printStackTrace();

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

}
