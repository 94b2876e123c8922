/*
 * Builds a multi-page letter-size PDF for a refund against a payment order, returned as an
 * in-memory byte stream. The order's detail lines are split into pages of twelve. Each page gets
 * the logo and title block, the refund and order header tables, and the detail table, with the
 * grand total only on the last page. Signature lines, signer text and images, footer rules, the
 * page counter and a status label are drawn straight onto each page's canvas. The QR code and
 * digital string go on the first page only. After the document is closed, the finished bytes may
 * be read back and stamped with one or two watermarks, which are written into the same stream.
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
 * Builds the refund-to-payment-order PDF with a QR code. All state is held in static fields, so
 * every call and every instance share the same order, fonts, spacing and page counters; createPdf
 * holds the class lock for the whole build, so calls run one at a time.
 */
public class ReintegroOP_formatoQR implements PdfBuilder {

	/**
	 * Payment order taken from the refund at the start of each call; the header, detail and total
	 * steps read it.
	 */
	private static OrdenPagoVO datos;
	/**
	 * Refund being printed; the QR, signatures, print info, status label and watermark choices
	 * read it.
	 */
	private static ReintegroOPVO reintegro;

	/**
	 * Fixed font slots 0 to 7, refilled by Fuentes on every call; every drawing method picks fonts
	 * by these indexes.
	 */
	private static Font fonts[] = new Font[8];
	/**
	 * Spacing values, rebuilt by Espacios on every call.
	 */
	private static int spaces[];
	/**
	 * Number of pages, computed from the detail count before any page is drawn; GCPaginas prints
	 * it as the "de N" part.
	 */
	private static int pages_total;
	/**
	 * Number of the page being drawn; GCPaginas prints it and then advances it.
	 */
	private static int pag = 1;

	@Override
	public ByteArrayOutputStream createPdf(Object object) throws Exception {
		synchronized (ReintegroOP_formatoQR.class) {
		// A non-refund argument fails here with a ClassCastException, and a null argument fails on
		// getOrden.
		reintegro = (ReintegroOPVO) object;
		datos =	reintegro.getOrden();
		// PARÁMETROS: (TAMAÑO DE HOJA, MARGEN IZQ, MARGEN DER, MARGEN SUP, MRGN INF)
		Document document = new Document(PageSize.LETTER, 60f, 50f, 15f, 15f);
		// Mirroring swaps the 60 and 50 point side margins on alternate pages.
		document.setMarginMirroring(true);
		// Fonts and spacing must be filled before any content is built, because every later step
		// indexes into them.
		Fuentes();
		Espacios();
		// Restarts the counter so each document numbers its pages from 1.
		pag = 1;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		try {
			PdfWriter writer = PdfWriter.getInstance(document, baos);
			document.open();
			ROPInfoPDF(document);
			// Runs once, before the page loop, so the QR and digital string appear only on the
			// first page.
			getImagenQR(writer);
			Iterator it = datos.getDetalles().iterator();
			// Ceiling of details divided by 12. With 25 details, 25/12 is 2 with a remainder, so
			// there are 3 pages; with 24 details there are exactly 2.
			if (datos.getDetalles().size() % 12 == 0 ) {
				pages_total = datos.getDetalles().size() / 12;
			} else {
				pages_total = (datos.getDetalles().size() / 12) +1 ;
			}
			// Each pass takes the next chunk of up to 12 details and builds one full page from it.
			while (it.hasNext()) {
				Collection paquete = new ArrayList();
				for (int regs=0; regs < 12 && it.hasNext() ; regs++) {
					DetalleOPVO deta = (DetalleOPVO)it.next();
					paquete.add(deta);
				}
				tituloROP(document);
				ROPContenido(document);
				// The iterator is empty only after the last chunk, so only that page gets the
				// TOTAL row.
				if (!(it.hasNext()) )  {
					DetallesROP(document,paquete,true);
				} else {
					DetallesROP(document,paquete,false);
				}
				// Canvas steps run before newPage so they land on the page just filled; this order
				// paints the signature lines, then the signer text and images, then the footer
				// rules, the page number and the status.
				GCLineasFirmas(writer);
				GCFirmas(writer,document);
				GCLineas(writer);
				// Also advances pag, so it must run exactly once per page.
				GCPaginas(writer);
				ROPEstado(writer);				
				// After the last chunk this opens a page that gets no content, and iText does not
				// emit an empty page.
				document.newPage();
			}
			document.close();
		} catch (Exception e) {
			System.out.println("Error en createPdf. "+e.getMessage());
			throw e;
		}
		document.close();
		// Status 6 stamps the cancelled watermark.
		if (reintegro.getEstado() == 6) {
			System.out.println("Recibos: "+reintegro.getEstado());
			WaterMark2(baos,document);
		}
		// A watermark flag of 1 stamps the second watermark. Each stamp re-reads the current
		// bytes, so a refund with status 6 and flag 1 carries both texts.
		if (reintegro.getMarcaAgua() != 0 && reintegro.getMarcaAgua() == 1) {
			WaterMark(baos,document);
		}
		// Returns the same stream the writer used, possibly rewritten by the stamping steps.
		return baos;
		}
	}

	private static void Espacios (){
		// A fresh seven-slot array on each call; the detail table reads index 4 for its spacing
		// before.
		spaces = new int[7];
		spaces[0] = 10;
		spaces[1] = 5;
		spaces[2] = 5;
		spaces[3] = 10;
		spaces[4] = 10;
		spaces[5] = 10;
		spaces[6] = 10;
	}

	private static void ROPInfoPDF(Document document) {
		document.addTitle("Devolución a la Orden de Pago");
		document.addCreator("SECRETARÍA DE ADMINISTRACIÓN");
		document.addAuthor("DIRECCIÓN DE RECURSOS FINANCIEROS");
	}
	
	//INSERTAR IMAGENES
	private static void imagen(Document document){		
		try {		
			// Logo locations come from application properties, so a missing key or file only skips
			// the logos.
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
			// Absolute positions are in points from the bottom-left corner. Because tituloROP
			// calls this for every page, each page gets both logos.
			img.setAbsolutePosition(70, 695);
			img.scaleAbsolute(50, 80);
			document.add(img);
			img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
			img.setAbsolutePosition(500, 694);
			img.scaleAbsolute(48, 75);
			document.add(img);
			
	     }
	     catch (Exception e) {
	    	 // Failures are only printed, and the page continues without logos.
	    	 System.out.println("S"+e.toString()+"S");
	     }	
	}
	
	/**
	 * The QR image and the digital string are printed in the bottom-left area. If the QR string is
	 * null or empty, getQRCode returns null and only the image is left out.
	 */
	private static void getImagenQR(PdfWriter writer) {
		PdfContentByte cb = writer.getDirectContent();		
		ColumnText ct = new ColumnText(cb);
		Image imgQR;
		
		// Used as both the horizontal and vertical scale in the image matrix below, giving a 100
		// by 100 point QR.
		int tamanoImagen = 100;
	    try{
		   imgQR = getQRCode(reintegro.getCadenaQR());
		   if (imgQR != null) {
		   imgQR.setGrayFill(0.9f);
		   imgQR.setAlignment(Image.TEXTWRAP);
		   cb.saveState();
		   	   
	       // The matrix (100, 0, 0, 100) scales the image without rotation and puts its lower-left
	       // corner at x 50, y 55.
	       cb.addImage(imgQR,
	    			   tamanoImagen,(float) 0,(float) 0,tamanoImagen,50f, 55f       	   
	    			   );
	       cb.restoreState();
		   }
	       
	       
	       // The digital string is set in the 5-point font, in a strip from y 4 to y 20 that runs
	       // from x 20 to the full page width, so long strings wrap inside that strip.
	       ct.setSimpleColumn(new Phrase("Cadena digital: " + reintegro.getCadenaDigi(), fonts[5]), 
								  20f,			// Left
								  4f,			// Bot
								  PageSize.LETTER.getWidth(),	// Right
								  20f,			// Top
								  10f,			// Leading,
								  Element.ALIGN_LEFT);
							ct.go();
	       cb.stroke();
	       
	       cb.closePathStroke();
	       cb.closePath();
	      } catch (Exception e){
	    	  // Any drawing failure here is only logged, and the first page keeps whatever was
	    	  // drawn before it.
	    	  e.printStackTrace();
	    		 System.out.println("S"+e.toString()+"S");
	      }

	}
	
	/**
	 * Returns null for a null or empty string and also when building the image fails, so callers
	 * must check for null.
	 */
	public static Image getQRCode(String cadena){	
				
		if(cadena != null && !cadena.isEmpty()) {  
			BarcodeQRCode qrcode = new BarcodeQRCode(cadena, 1, 1, null);
			try {
				return qrcode.getImage();
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
			return null;
		}

	private static void Fuentes() {
		// Index meanings are shared with every drawing method; for example, slot 5 (5 pt) holds
		// the digital string and slot 4 (11 pt bold) holds the total row.
		fonts[0] = new Font(8, 9); // TD1
		fonts[1] = new Font(8, 10, Font.BOLD); // Títulos
		fonts[2] = new Font(8, 9, Font.BOLD); // TH1
		fonts[3] = new Font(8, 7); // TD2
		fonts[4] = new Font(8, 11, Font.BOLD); // TH2
		fonts[5] = new Font(8, 5); // TD3
		fonts[6] = new Font(8, 7, Font.BOLD);	//detalle clave presupuestal
		fonts[7] = new Font(8, 8);	//detalle título columnas
	}

	private static void tituloROP(Document document){
		// Logos are added first, then a one-cell bordered table that spans the full width and
		// stacks the three centred title paragraphs.
		imagen(document);
		try {
			
			PdfPTable table = new PdfPTable(1);
			table.setSpacingBefore(5f);
			table.setWidthPercentage(100);
			
			Paragraph titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL", fonts[1]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			PdfPCell cell = new PdfPCell(new Paragraph("\n"));
			cell.addElement(titulo);			
			titulo = new Paragraph("SECRETARÍA DE ADMINISTRACIÓN\n"
					+ "DIRECCIÓN DE RECURSOS FINANCIEROS\n\n", fonts[2]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo);
			
			titulo = new Paragraph("DEVOLUCIÓN A LA ORDEN DE PAGO\n\n", fonts[1]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			cell.addElement(titulo);			
			
			cell.setBorderWidth(1.2f);
			table.addCell(cell);
			
			document.add(table);		
		} catch (Exception e) {
			// Errors are only logged, so the page is built without its title block.
			System.out.println("Error en tituloROP. "+e.getMessage());
		}
	}

	private static void ROPContenido(Document document){
		try{
			// Builds two tables. The first is narrow and right-aligned, and holds the refund's
			// year, month and number. The second is full-width, and holds the order's year, month,
			// number and dependency.
			PdfPTable table = new PdfPTable(3);
			PdfPCell cell;
			float grayColor = 0.90f;
			// Relative widths 3:3:7 give the refund number column just over half of the narrow
			// table.
			float[] widths2 = {3f,3f,7f};
			float[] bG = {.01f, 1.2f, 1f};
			// WIDHTS DEFINIDOS, INDICAN LA PROPORCION QUE SE TIENE ENTRE LAS CELDAS FILA Y COLUMNA
			table.setWidths(widths2);
			table.setSpacingBefore(25f);
			table.setWidthPercentage(35f);
			table.setHorizontalAlignment(Element.ALIGN_RIGHT);

			cell = new PdfPCell(new Paragraph("AÑO", fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setPaddingTop(2f);
			cell.setPaddingBottom(4f);
			cell.setBorderWidth(bG[1]);
			cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell);


			cell = new PdfPCell(new Paragraph("MES", fonts[2])) ;
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setPaddingTop(2f);
			cell.setPaddingBottom(4f);
			cell.setBorderWidth(bG[1]);
			cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph("NÚMERO DE DEVOLUCIÓN", fonts[2])) ;
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setPaddingTop(2f);
			cell.setPaddingBottom(4f);
			cell.setBorderWidth(bG[1]);
			cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell);

			// Year and month in this table come from the refund's own closing record; the second
			// table uses the order's closing record instead.
			cell = new PdfPCell(new Paragraph(String.valueOf(reintegro.getCierre_rop().getAnio()), fonts[0]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setPaddingTop(2f);
			cell.setPaddingBottom(4f);
			cell.setBorderWidth(bG[1]);
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph(String.valueOf(reintegro.getCierre_rop().getMes()), fonts[0]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setPaddingTop(2f);
			cell.setPaddingBottom(4f);
			cell.setBorderWidth(bG[1]);
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph(reintegro.getNum_rop(), fonts[0])) ;
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBorderWidth(bG[1]);
			table.addCell(cell);

			
			document.add(table);
			table = new PdfPTable(4);
			float[] widthdep = {2f, 2f, 3f, 8f};
			table.setWidths(widthdep);
			table.setSpacingBefore(20f);
			table.setWidthPercentage(100f);

			cell = new PdfPCell(new Paragraph("AÑO", fonts[2]));
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(1.0f);
			cell.setPaddingBottom(3.0f);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph("MES", fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(1.0f);
			cell.setPaddingBottom(3.0f);
			cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph("NÚMERO DE ORDEN DE PAGO", fonts[2]));
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(1.0f);
			cell.setPaddingBottom(3.0f);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(new GrayColor(grayColor));			
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph("DEPENDENCIA", fonts[2]));
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(1.0f);
			cell.setPaddingBottom(3.0f);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph(String.valueOf(datos.getCierre().getAnio()), fonts[0]));
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4.0f);
			cell.setPaddingBottom(6.0f);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			table.addCell(cell);

			DependenciaVO depvo = datos.getDependencia();
			// A missing dependency is replaced by an empty object, so the name cell below does not
			// throw on a null dependency.
			if (depvo == null) {depvo = new DependenciaVO();}			
			cell = new PdfPCell(new Paragraph(datos.getCierre().getMes(), fonts[0])); 
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4.0f);
			cell.setPaddingBottom(6.0f);
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph(datos.getNum_op_p(),fonts[0]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4.0f);
			cell.setPaddingBottom(6.0f);
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph(depvo.getNombre(), fonts[0]));
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4.0f);
			cell.setPaddingBottom(6.0f);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			table.addCell(cell);

			document.add(table);
		}catch (Exception e) {
			System.out.println("Error en ROPContenido. "+e.getMessage());
		}
	}

	private static void DetallesROP(Document document, Collection paquete, boolean cantTotal){
		try{
			int x = 1;// índice del grosor de borde en bG
			int y = 4;
			// Nine columns: one header row, one row per detail in the chunk, then a closing row.
			PdfPTable table = new PdfPTable(9);
			PdfPCell cell;						
			String columNames[] = {"SEC.", "CLAVE\nPRESUPUESTAL","LEA","PROYECTO","ACTIVIDAD\nESPECÍFICA","PARTIDA\nPRESUPUESTAL","MES","IMPORTE\nORIGINAL", "IMPORTE\nDEVOLUCIÓN"};
			float[] widths2 = {1.3f,6.2f,1.2f,1.5f,2.5f,2.3f,3f,3f,3f};
			float grayColor = 0.90f;
			float[] bG = {0.5f, 1.2f};
			table.setWidths(widths2);
			table.setSpacingBefore(spaces[4]);
			table.setWidthPercentage(100);
			table.setHorizontalAlignment(Element.ALIGN_RIGHT);
			
			for (int i = 0; i < columNames.length; i++){				
				// Columns 1, 4, 7 and 8 use the 7-point font with tighter padding, and the rest
				// use 8 points with more padding. All header cells keep a fixed 24-point height.
				if (i == 1 || i == 4 || i == 7 || i == 8) {
					cell = new PdfPCell(new Paragraph(columNames[i], fonts[ 3 ]));
					cell.setPaddingTop(2f);
					cell.setPaddingBottom(3f);
					
				} else{
					cell = new PdfPCell(new Paragraph(columNames[i], fonts[ 7 ]));
					cell.setPaddingTop(5f);
					cell.setPaddingBottom(7f);
				}				
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setFixedHeight(24f);
				cell.setBorderWidth(bG[x]);
				cell.setBackgroundColor(new GrayColor(grayColor));
				table.addCell(cell);

			}
			Iterator it = paquete.iterator();
			
			while (it.hasNext()) {
				DetalleOPVO deta = (DetalleOPVO) it.next();
				
				cell = new PdfPCell(new Paragraph(deta.getSecuancia(), fonts[2]));
				// Only the sequence cell has a fixed height; the row grows to fit its tallest
				// cell, such as a wrapped budget key.
				cell.setFixedHeight(24f);
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setPaddingTop(3f);
				cell.setPaddingBottom(3f);
				cell.setBorderWidth(bG[x]);
				table.addCell(cell);
												
				cell = new PdfPCell(new Paragraph(deta.getClave_pres(), fonts[6]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setPaddingTop(3f);
				cell.setPaddingBottom(3f);
				cell.setBorderWidth(bG[x]);
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph(deta.getLea(), fonts[2]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setPaddingTop(3f);
				cell.setPaddingBottom(3f);
				cell.setBorderWidth(bG[x]);
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph(deta.getProyecto(), fonts[2]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setPaddingTop(3f);
				cell.setPaddingBottom(3f);
				cell.setBorderWidth(bG[x]);
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph(deta.getActividad(), fonts[2]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setPaddingTop(3f);
				cell.setPaddingBottom(3f);
				cell.setBorderWidth(bG[x]);
				table.addCell(cell);

				cell = new PdfPCell(new Paragraph(deta.getPartida(), fonts[2]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setPaddingTop(3f);
				cell.setPaddingBottom(3f);
				cell.setBorderWidth(bG[x]);
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph(deta.getMes(), fonts[2]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setPaddingTop(3f);
				cell.setPaddingBottom(3f);
				cell.setBorderWidth(bG[x]);
				table.addCell(cell);
				
				// The amount is concatenated with an empty string, so any value prints as text and
				// a null prints as the word null.
				cell = new PdfPCell(new Paragraph(deta.getBruto() + "", fonts[2]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell.setPaddingTop(3f);
				cell.setPaddingBottom(3f);
				cell.setBorderWidth(bG[x]);
				table.addCell(cell);
				
				cell = new PdfPCell(new Paragraph(deta.getImporteReintegro() + "", fonts[2]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell.setPaddingTop(3f);
				cell.setPaddingBottom(3f);
				cell.setBorderWidth(bG[x]);
				table.addCell(cell);
			}			
			if (cantTotal){
				// Seven borderless blanks followed by the label and amount fill all nine columns
				// of the row.
				for (int i = 0; i <7; i++){
					cell = new PdfPCell(new Paragraph("", fonts[2]));
					cell.setFixedHeight(24f);
					cell.setBorderWidth(0f);
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell.setPaddingTop(3f);
					cell.setPaddingBottom(3f);
					table.addCell(cell);
				}
								
				cell = new PdfPCell(new Paragraph("TOTAL :", fonts[4]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBorderWidth(bG[x]);
				table.addCell(cell);
				// The total is the order's overall amount as stored, not a sum of the rows on this
				// page.
				cell = new PdfPCell(new Paragraph(datos.getImporte().getCantidad(), fonts[4]));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell.setBorderWidth(bG[x]);
				table.addCell(cell);
				
			} else{
				// On other pages, two borderless empty cells take the place of the label and
				// amount.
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
		} catch (Exception e) {
			System.out.println("Error en DetallesROP. "+e.getMessage());
		}
	}
	
	private static void GCLineasFirmas(PdfWriter writer) {		
		// Two 160-point rules at y 110, from x 160 to 320 and from x 360 to 520, sit under the two
		// signature blocks.
		PdfContentByte cb = writer.getDirectContent();				
		cb.setLineWidth(1f);
		cb.moveTo(160f, 110f);
		cb.lineTo(320f, 110f);
		cb.moveTo(360f, 110f);
		cb.lineTo(520f, 110f);
		cb.stroke();
		cb.closePathStroke();
	    cb.closePath();	   
		
	}

	private static void GCLineas(PdfWriter writer) {
		// With letter width 612, the rules run from x 93 to 255 and from x 504 to 562 at y 37, and
		// a full-width rule runs from x 20 to 562 at y 16.
		PdfContentByte cb = writer.getDirectContent();
		cb.setLineWidth(0.5f);
		cb.moveTo(93f, 37f);
		cb.lineTo(255f, 37f);
	   
		cb.moveTo(PageSize.LETTER.getWidth()-108f, 37f);
		cb.lineTo(PageSize.LETTER.getWidth()-50f, 37f);
		
		cb.moveTo(20f, 16f);
		cb.lineTo(PageSize.LETTER.getWidth()-50f, 16f);
		cb.stroke();
		cb.closePathStroke();
	    cb.closePath();
	}

	private static void imagenFirmas(Document document, int x1, int y1, int x2, int y2) {		
		try {		
			Resources.getInstance();		
			// Each signer's image is scaled to 120 by 100 points. Any failure, including a missing
			// signer, is only logged, and once the first image fails the second is not tried.
			Image img = Image.getInstance( (reintegro.getElaboro()).geUrlFirma());
			img.setAbsolutePosition(x1, y1);
			img.scaleAbsolute(120, 100);
			document.add(img);
			img = Image.getInstance( (reintegro.getAutorizo()).geUrlFirma());	
			img.setAbsolutePosition(x2, y2);
			img.scaleAbsolute(120, 100);
			document.add(img);
	     }
	     catch (Exception e) {
	    	 System.out.println("S"+e.toString()+"S");
	     }
		
	}

	private static void GCFirmas(PdfWriter writer, Document document){
		PdfContentByte cb = writer.getDirectContent();
		try {
			

		// One ColumnText is reused: each setSimpleColumn starts a new box with its heading,
		// addText appends to it, and go renders it.
		ColumnText ct = new ColumnText(cb);
		
		// The left block spans x 160 to 306 (half of 612) and y 80 to 180. Its heading, the signer
		// name and position, and the role label are pushed down by six line breaks.
		ct.setSimpleColumn(new Phrase("ELABORÓ\n", fonts[2]),
						   160f,	// Left
						   80f,	// Bot
						   PageSize.LETTER.getWidth()/2,	// Right
						   180f,		// Top
						   10f,			// Leading,
						   Element.ALIGN_CENTER );
		
		EmpleadoVO elabora = reintegro.getElaboro();
		// A missing signer is replaced by an empty object, so the concatenation below prints
		// whatever its getters return instead of throwing.
		if (elabora == null) {elabora = new EmpleadoVO();}
		
		String datosFirmante = elabora.getTitulo() + " " + elabora.getNombre() + " " + elabora.getApellidoP() + " " + elabora.getApellidoM() +"\n" + elabora.getPuesto();
		ct.addText(new Phrase(datosFirmante, fonts[3]));
		ct.addText(new Phrase("\n\n\n\n\n\nRESPONSABLE ADMINISTRATIVO\n", fonts[0]));
		ct.go();
		
		// The right block mirrors the left, from x 306 to 572.
		ct.setSimpleColumn(new Phrase("AUTORIZÓ\n", fonts[2]),
				   PageSize.LETTER.getWidth()/2,	// Left
				   80f,	// Bot
				   PageSize.LETTER.getWidth()-40f,	// Right
				   180f,		// Top
				   10f,			// Leading,
				   Element.ALIGN_CENTER );
		EmpleadoVO autoriza = reintegro.getAutorizo();
		if (autoriza == null) {autoriza = new EmpleadoVO();}
		
		datosFirmante = autoriza.getTitulo() + " " + autoriza.getNombre() + " " + autoriza.getApellidoP() + " " + autoriza.getApellidoM() +"\n" + autoriza.getPuesto();
		ct.addText(new Phrase(datosFirmante, fonts[3]));
		ct.addText(new Phrase("\n\n\n\n\n\nTITULAR DEL AREA", fonts[0]));	
		ct.go();
		
		//INFORMACIÓN DE IMPRESIÓN EN LA HOJA -----------------------------------------------
		ct.setSimpleColumn(new Phrase("Imprimió: ", fonts[2]),
				   50f,		// Left
				   20f,		// Bot
				   200f,	// Right
				   50f,		// Top
				   10f,		// Leading,
				   Element.ALIGN_LEFT);
		ct.go();
		// The printer's name is centred in a wider box, from x 35 to 320, in the same band as the
		// label.
		ct.setSimpleColumn(new Phrase( reintegro.getImprimio() , fonts[0]),
				   35f,		// Left
				   20f,		// Bot
				   320f,	// Right
				   50f,		// Top
				   10f,		// Leading,
				   Element.ALIGN_CENTER);
		ct.go();
		
		// The print date box runs from x 412 to 562, with the date appended after its label.
		ct.setSimpleColumn(new Phrase("Fecha Impresión:   ", fonts[2]),
				   PageSize.LETTER.getWidth()-200f,// Left
				   20f,									// Bot
				   PageSize.LETTER.getWidth()-50f,		//Right 
				   50f,									// Top
				   10f,									// Leading,
				   Element.ALIGN_CENTER);

		ct.addText(new Phrase(reintegro.getFecha_impresion(), fonts[0]));	
		ct.go();

		cb.closePath();
		// Signature images go on last, at (180, 75) and (390, 75), over the signer text.
		imagenFirmas(document, 180, 75, 390, 75);
		} catch (Exception e) {
			System.out.println("Error en GCFirmas. "+e.getMessage());
		}
	}

	private static void GCPaginas(PdfWriter writer){
		try {
			PdfContentByte cb = writer.getDirectContent();			
			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);
			// Reads pag before advancing it, so the first page prints "Página 1 de N".
			String pagina = "Página " + String.valueOf(pag) + " de " + String.valueOf(pages_total);
			pag += 1;
			float tsize = 10;
			cb.setFontAndSize(bf, tsize);
			cb.saveState();
			//COORDENADAS PARA EL TEXTO 
			cb.beginText();
			// The text is placed at x 492 (612 minus 120) and y 5, in 10-point Helvetica.
			cb.moveText(PageSize.LETTER.getWidth()-120f, 5f);
			cb.showText(pagina);
			cb.endText();
			cb.restoreState();
		} catch (Exception e) {
			System.out.println("Error en GCPaginas. "+e.getMessage());
		}
	}

	private static void ROPEstado(PdfWriter writer)
	{
		try {
			PdfContentByte cb = writer.getDirectContent();
			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);
			EtiquetaEstadoVO eevo = new EtiquetaEstadoVO();
			// The label text comes from the status lookup for the "Compromiso" category and is
			// drawn at (60, 30) in 9-point Helvetica.
			String estado = eevo.getEtiqueta("Compromiso", reintegro.getEstado());
			float tsize = 9;//TAMAÑO LETRAS INFERIOR
			cb.setFontAndSize(bf, tsize);
			cb.saveState();

			//COORDENADAS PARA EL TEXTO IZQ-DER, ABAJO-ARRIBA
			cb.beginText();
			cb.moveText(60f, 30f);
			cb.showText(estado);
			cb.endText();
			cb.restoreState(); 
		} catch (Exception e) {
			System.out.println("Error en ROPEstado. "+e.getMessage());
		}
	 }
	
	//METODO PARA MOSTRAR MARCA DE AGUA EN DOCUMENTO
		private static void WaterMark(ByteArrayOutputStream baos ,Document document)
		{
			Color color = Color.GRAY;
	        // Letter page size is 612 by 792 points, so the page centre is (306, 396).
	        float width = document.getPageSize().getWidth();
	    	float height = document.getPageSize().getHeight();
	        try {
	            // The finished bytes are copied into the reader before reset empties the stream,
	            // and the stamper then writes the stamped copy back into that same stream.
	            PdfReader reader = new PdfReader(baos.toByteArray());
	            baos.reset();
	            PdfStamper stamper = new PdfStamper(reader,baos);
	            BaseFont letraBase = BaseFont.createFont("Helvetica",BaseFont.CP1252,BaseFont.NOT_EMBEDDED);
	            int numeroPagina = reader.getNumberOfPages();
	            PdfGState gstate = new PdfGState();
				gstate.setFillOpacity(0.3f);
				gstate.setStrokeOpacity(0.3f);
	            for (int i=1;i<=numeroPagina;i++){
		            // Over-content puts the text above the page at 30% opacity, on every page from
		            // 1 to the page count.
		            PdfContentByte contentunder = stamper.getOverContent(i);
	            	contentunder.saveState();
	            	contentunder.setGState(gstate);
	            	contentunder.setColorFill(color);
	            	contentunder.beginText();
		            contentunder.setFontAndSize(letraBase, 34);
		            // Both lines are rotated 50 degrees, centred near (316, 476) and (336, 436).
		            contentunder.showTextAligned(Element.ALIGN_CENTER, "ESTE DOCUMENTO", width / 2 + 10, height / 2+80, 50);
		            contentunder.showTextAligned(Element.ALIGN_CENTER, "CARECE DE VALIDEZ OFICIAL", width / 2 + 30, height / 2+40, 50);
		            contentunder.endText();  
	            	contentunder.restoreState();
	            }
	            // Closing the stamper writes the output. Any error is wrapped in an unchecked
	            // ExceptionConverter and leaves createPdf.
	            stamper.close();
	            reader.close();
	        } catch (Exception e)
	        {
	            throw new ExceptionConverter(e);
	        }
		}
		
		private static void WaterMark2(ByteArrayOutputStream baos ,Document document)
		{
			Color color = Color.GRAY;
	        // Same stamping steps as WaterMark, with one rotated word centred at (356, 396).
	        float width = document.getPageSize().getWidth();
	    	float height = document.getPageSize().getHeight();
	        try {
	            PdfReader reader = new PdfReader(baos.toByteArray());
	            baos.reset();
	            PdfStamper stamper = new PdfStamper(reader,baos);
	            BaseFont letraBase = BaseFont.createFont("Helvetica",BaseFont.CP1252,BaseFont.NOT_EMBEDDED);
	            int numeroPagina = reader.getNumberOfPages();
	            PdfGState gstate = new PdfGState();
				gstate.setFillOpacity(0.3f);
				gstate.setStrokeOpacity(0.3f);
	            for (int i=1;i<=numeroPagina;i++){
		            PdfContentByte contentunder = stamper.getOverContent(i);
	            	contentunder.saveState();
	            	contentunder.setGState(gstate);
	            	contentunder.setColorFill(color);
	            	contentunder.beginText();
		            contentunder.setFontAndSize(letraBase, 34);
		            contentunder.showTextAligned(Element.ALIGN_CENTER, "CANCELADO", width / 2 + 50, height / 2 + 0, 50);
		            contentunder.endText();  
	            	contentunder.restoreState();
	            }
	            stamper.close();
	            reader.close();
	        } catch (Exception e)
	        {
	            throw new ExceptionConverter(e);
	        }
		}

	public static void main(String[] args) {
		// Builds sample refund data and writes the resulting PDF to a local file.
		SolicitudGCVO gcVO = new SolicitudGCVO();
		ReintegroOPVO rgc = new ReintegroOPVO();
		DependenciaVO dep = new DependenciaVO();
		CantidadesVO importe = new CantidadesVO();
		EmpleadoVO firmanteE = new EmpleadoVO();
		EmpleadoVO firmanteA = new EmpleadoVO();
		EmpleadoVO firmanteV = new EmpleadoVO();
		OrdenPagoVO ordenpago = new OrdenPagoVO();
		DetalleOPVO detalle = new DetalleOPVO();
		CierreVO cierrerop=new CierreVO();
		
		detalle.setLea("6");
		detalle.setActividad("2");
		detalle.setConcepto("Conceptual");
		detalle.setPartida("26105");
		detalle.setSecuancia("1");
		detalle.setBruto("1000");
		detalle.setProyecto("35");
		detalle.setMes("DICIEMBRE");
		detalle.setImporteReintegro("20");
		detalle.setClave_pres("11-B00-2-0-04-00-006-E008-21101-1-1");
		ordenpago.addDetalles(detalle);
		
		gcVO.setNumGC("O100000");
		gcVO.setFechaE("22/05/2012");
		gcVO.setOficio("15");
		gcVO.setBeneficiario("JUANELAS PEREZ");
		gcVO.setConcepto("CONCEPTO");
		gcVO.setClabe("00000000022000000");
		gcVO.setEstado(5);
		dep.setNombre("Nombre Dependencia");
		ordenpago.setDependencia(dep);
		importe.setCantidad("15.00");
		importe.setCantidadLetra("quince pesos");
		// The QR and the digital string receive the same sample text.
		rgc.setCadenaQR("FECHAIMPRESION=05/06/2012||NUMREINTEGRO=K000009||IMPORTE=20||ORDEN=K000998||cadenaDigital=RkVDSEFJTVBSRVNJT049MDUvMDYvMjAxMnx8TlVNUkVJTlRFR1JPPUswMDAwMDl8fElNUE9SVEU9MjB8fE9SREVOPUswMDA5OTg=");
		rgc.setCadenaDigi("FECHAIMPRESION=05/06/2012||NUMREINTEGRO=K000009||IMPORTE=20||ORDEN=K000998||cadenaDigital=RkVDSEFJTVBSRVNJT049MDUvMDYvMjAxMnx8TlVNUkVJTlRFR1JPPUswMDAwMDl8fElNUE9SVEU9MjB8fE9SREVOPUswMDA5OTg=");
		firmanteE.setTitulo("Lic.");
		firmanteE.setNombre("Arturo");
		firmanteE.setApellidoP("Montiel");
		firmanteE.setApellidoM("Rojas");
		firmanteE.setRfc("rfc");
		firmanteE.setPuesto("carglo");
		gcVO.setElabora(firmanteE);
		
		firmanteA.setTitulo("Lic.");
		firmanteA.setNombre("Arturo");
		firmanteA.setApellidoP("Montiel");
		firmanteA.setApellidoM("Rojas");
		firmanteA.setRfc("rfc");
		firmanteA.setPuesto("Ex Gobernador Estado de México");
		firmanteA.setUrlFirma("C:\\Aqui\\firma.jpg");
		
		//LLENANDO EL SEGUNDO---------------
		gcVO.setAutoriza(firmanteA);
		
		
		firmanteV.setTitulo("Lic.");
		firmanteV.setNombre("Tomás");
		firmanteV.setApellidoP("Yarrington");
		firmanteV.setApellidoM("Alcazar");
		firmanteV.setRfc("rfc");
		firmanteV.setPuesto("Ex Gobernador Tamaulipas");
		firmanteV.setUrlFirma("C:\\Aqui\\firma.jpg");
		
		cierrerop.setAnio("2012");
		cierrerop.setMes("Junio");
		//LLENANDO EL TERCERO---------------
		gcVO.setVb(firmanteV);
		
		ordenpago.setAutorizo(firmanteA);
		ordenpago.setCierre(cierrerop);
		ordenpago.setImporte(importe);
		
		rgc.setCierre_rop(cierrerop);
		rgc.setOrden(ordenpago);
		// The refund's two signers are the only signers the PDF reads; the other sample objects
		// are not reachable from the refund.
		rgc.setElaboro(firmanteA);
		rgc.setAutorizo(firmanteV);
		rgc.setImprimio("MARIO GOMEZ LUNA");
		rgc.setFecha_impresion("15/20/2011");
		// Both flags are set, so the sample output carries both watermarks.
		rgc.setMarcaAgua(1);
		rgc.setEstado(6);
		ReintegroOP_formatoQR pdf = new ReintegroOP_formatoQR();
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream("C:\\Aqui\\reciboReinOPQRCvePresup.pdf");
			System.out.println("Comenzar a crear pdf.");
			// Any exception from createPdf is caught by the handlers below and printed.
			fos.write(pdf.createPdf(rgc).toByteArray());
			System.out.println("Creando pdf.");
			fos.close();
			System.out.println("Cerrando pdf.");
		} catch (IOException ioex) {
			ioex.printStackTrace();
		} catch (Exception ex){
			ex.printStackTrace();
		}
	}
}
