/*
 * Builds a budget commitment (or budget sufficiency) PDF from a CompromisoPtalVO and returns it as
 * an in-memory, AES-128 encrypted byte stream where only printing is allowed. createPdf splits the
 * detail rows into pages of fixed capacity. For each page it draws, in order, the title box with
 * two logos, the number/year/month and dependency tables, the detail table, the signature lines,
 * the signer blocks and the page counter. The helpers read the current VO, the fonts and the page
 * counters from static fields that createPdf sets first, so they are only valid while createPdf
 * runs.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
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
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.CompromisoPtalVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.DependenciaVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.DetalleVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EtiquetaEstadoVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class CompromisoPtal extends PdfPageEventHelper implements PdfBuilder{

	
	/**
	 * State lives in static fields that each call overwrites. createPdf holds the class lock, so
	 * PDFs are built one at a time in one JVM.
	 */
	private static CompromisoPtalVO datos;	
	/**
	 * Filled by Fuentes on every call: index 0 is regular 8pt, 1 bold 10pt, 2 bold 9pt, 3 regular
	 * 7pt and 4 bold 11pt.
	 */
	private static Font[] fonts = new Font[5];
	/**
	 * pag is the 1-based page being drawn and pagtotal the page count. Both are read by
	 * DetallesComp and GCPaginas.
	 */
	private static int pagtotal = 1, pag = 1;
	
	/**
	 * The argument must be a CompromisoPtalVO, or the cast throws ClassCastException. The returned
	 * stream holds a complete PDF only because document.close runs before the return.
	 */
	public ByteArrayOutputStream createPdf(Object object) throws Exception{
		synchronized (CompromisoPtal.class) {

		datos = (CompromisoPtalVO) object;
		Document document = new Document(PageSize.LETTER, 50, 50, 20, 10);
		document.setMarginMirroring(true);
		// Must run before any drawing helper, since they all index into fonts.
		Fuentes();

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		// Copying into a local list turns null details into an empty list, so the paging code
		// below never sees null.
		Collection col;		
		if(datos.getDetalles() != null)
			col = new ArrayList(datos.getDetalles());
		else
			col = new ArrayList();
		
		// A long resource name takes more room, so fewer detail rows fit on a page
		int maxdetalles = 12; int enviar;
		// A null resource name throws here, before any PDF output is started.
		int tamRec = datos.getRecurso().length();
		int espacio = 0;
		if (tamRec > 17) {
			// Counts whole 34-character blocks in the resource name. It only feeds the default row
			// count enviar below. For example, a 40-character name gives 1.
			espacio = (tamRec / 34);
			// Each further 34 characters of the resource name costs four detail rows. A
			// 40-character name gives 40 / 34 = 1, so maxdetalles = 8. From 102 characters on,
			// one row per page is kept so the page count can still be computed.
			maxdetalles = Math.max(1, 12 - 4 * tamRec / 34);
		}	

		// Java integer division truncates toward zero, so an empty list gives (-1 / 12) + 1 = 1
		// page of blank rows. With 25 details and 12 per page it gives 24 / 12 + 1 = 3 pages.
		pagtotal = ((col.size()-1) / maxdetalles) + 1;
		
		try{

			PdfWriter writer = PdfWriter.getInstance(document, baos);			
			// iText accepts encryption only before document.open. The null passwords let anyone
			// open the file, while permissions are limited to printing.
			writer.setEncryption(null, null, PdfWriter.ALLOW_PRINTING, PdfWriter.ENCRYPTION_AES_128);
			
			document.open();

			CPInfoPDF(document);

			for (int i = 0; i < pagtotal; i++) { 
				
				// Set before the helpers run, because DetallesComp uses it for row numbering and
				// the totals footer, and GCPaginas prints it.
				pag = i+1;
				ArrayList al = new ArrayList();	
				int aux=1;
				enviar = 12 - espacio;
				
				// The whole list is rescanned for each page, keeping the 1-based positions
				// i*maxdetalles+1 through (i+1)*maxdetalles. At 12 per page, page 2 takes items 13
				// to 24.
				Iterator it = col.iterator();				
		        while(it.hasNext())
		        {
		            DetalleVO deVO = (DetalleVO) it.next();
		            if(aux>i*maxdetalles && aux<=i*maxdetalles+maxdetalles)                
		            	al.add(deVO);       

		            aux++;   
		        }
		        
		        // After the scan, aux equals size+1. With a 40-character name (espacio 1,
		        // maxdetalles 8), 5 details give aux 6, which is not above 6, so enviar stays 11.
		        // With 7 details, aux is 8 and enviar becomes 8.
		        if(aux > i*maxdetalles+maxdetalles-2)
		            enviar = maxdetalles;

				tituloCP(document);
				Contenido(document);
				// DetallesComp receives enviar as the number of rows to draw and maxdetalles as
				// the stride for numbering rows across pages.
				DetallesComp(document, al, enviar, maxdetalles);
				LineasFirmas(writer);
				Firmas(writer, document);
				GCPaginas(writer);
						
				// A new page is started only between pages, so nothing follows the last one.
				if(i<pagtotal-1)
					document.newPage();
			}
		}
		catch (Exception de){
			throw de;
		}
		
		document.close();
		return baos;
		}
	}

	/**
	 * Sets the info-dictionary title, creator and author shown by PDF viewers.
	 */
	private static void CPInfoPDF(Document document){
		document.addTitle("Compromiso Presupuestal");
		document.addCreator("SECRETARÍA DE ADMINISTRACIÓN");
		document.addAuthor("DIRECCIÓN DE RECURSOS FINANCIEROS");
	}
	
	/**
	 * Places the left logo, loaded from the path in the url.img.escudo.ipn property, at a fixed
	 * position near the top-left. Any failure is printed and swallowed, so the PDF is still built
	 * without the logo.
	 */
	private static void imagen(Document document) {
		
		try {
			
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
			img.setAbsolutePosition(70f, 705f); 
			img.scaleToFit(55.0f, 55.0f);
			document.add(img);

		} catch (Exception e) {System.out.println("S"+e.toString()+"S");}
	}
	
	/**
	 * Right-hand counterpart of imagen, at x 515 and scaled to 53 points. Failures are handled the
	 * same way.
	 */
	private static void imagen2(Document document) {
		
		try {
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
			img.setAbsolutePosition(515f, 705f);                                     
			img.scaleToFit(53.0f, 53.0f);                                       
			document.add(img);
		}
		catch (Exception e) {System.out.println("S"+e.toString()+"S");}
	}

	private static void Fuentes(){

		fonts[0] = new Font(8, 8f);
		fonts[1] = new Font(8, 10f, Font.BOLD);
		fonts[2] = new Font(8, 9f, Font.BOLD);
		fonts[3] = new Font(8, 7f);
		fonts[4] = new Font(8, 11f, Font.BOLD);
	}

	/**
	 * Draws both logos, then a single full-width bordered cell with the centred institution,
	 * department and document titles. Any exception drops the box, but the page carries on.
	 */
	private static void tituloCP(Document document) {

		imagen(document);
		imagen2(document);

		try {

			PdfPTable table = new PdfPTable(1);
			table.setSpacingBefore(5f);
			table.setWidthPercentage(100f);
			Paragraph titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL", fonts[1]);
			titulo.setAlignment(1);
			PdfPCell cell = new PdfPCell(new Paragraph("\n"));
			cell.addElement(titulo);

			titulo = new Paragraph("SECRETARÍA DE ADMINISTRACIÓN\n"+
					"DIRECCIÓN DE RECURSOS FINANCIEROS", fonts[2]);
			titulo.setAlignment(1);		
			cell.addElement(titulo);

			// A getCompro() value of 1 titles the document as a sufficiency; any other value
			// titles it as a commitment. DetallesComp checks the same flag for its status text.
			if(datos.getCompro()==1)
				titulo = new Paragraph("SUFICIENCIA PRESUPUESTAL", fonts[1]);

			else
				titulo = new Paragraph("COMPROMISO PRESUPUESTAL", fonts[1]);	

			titulo.setAlignment(1);
			titulo.setSpacingBefore(8f);
			titulo.setSpacingAfter(5f);
			cell.addElement(titulo);

			cell.setBorderWidth(1.2f);
			table.addCell(cell);

			document.add(table);
		}
		catch (Exception e){}
	}

	/**
	 * Draws a right-aligned box at 35% width with the number, year and month, then a full-width
	 * two-column table with the dependency name and commitment type. Exceptions are swallowed,
	 * leaving the page without these tables.
	 */
	private static void Contenido(Document document){
		
		try{
			PdfPTable table = new PdfPTable(3);
			float grayColor = 0.9f;
			// bG[0] is a 0.01 hairline for inner dividers and bG[1] a 1.2 outer border.
			float[] widths2 = new float[] { 3.0f, 3.0f, 3.0f}, bG ={0.01f, 1.2f};
			table.setWidths(widths2);
			table.setSpacingBefore(18f);
			table.setWidthPercentage(35f);
			// Horizontal alignment 2 is right alignment, which pushes the small box against the
			// right margin.
			table.setHorizontalAlignment(2);

			PdfPCell cell = new PdfPCell(new Paragraph("NÚMERO", fonts[2]));
			cell.setHorizontalAlignment(1);
			cell.setPaddingTop(2f); cell.setPaddingBottom(4f);
			cell.setBorderWidth(bG[1]);
			cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph("AÑO", fonts[2]));
			cell.setHorizontalAlignment(1);
			cell.setPaddingTop(2f); cell.setPaddingBottom(4f);
			// Each shared edge is drawn by one side only. NÚMERO keeps a thick right edge, this
			// cell zeroes its left, and the AÑO|MES edge becomes the hairline.
			cell.setBorderWidth(bG[1]); cell.setBorderWidthRight(bG[0]); 
			cell.setBorderWidthLeft(0f);
			cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph("MES", fonts[2]));	       
			cell.setHorizontalAlignment(1);
			cell.setPaddingTop(2f); cell.setPaddingBottom(4f);
			cell.setBorderWidth(bG[1]); cell.setBorderWidthLeft(0f);
			cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell);
			
			// Value cells have no top border, so the header cells' bottom edges act as the
			// divider. Vertical alignment 5 is middle.
			cell = new PdfPCell(new Paragraph(datos.getNumero(), fonts[4]));
			cell.setHorizontalAlignment(1);	cell.setVerticalAlignment(5);
			cell.setPaddingBottom(4f);
			cell.setBorderWidthBottom(bG[1]); cell.setBorderWidthLeft(bG[1]); 
			cell.setBorderWidthRight(bG[1]); cell.setBorderWidthTop(0);
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph(datos.getAnio()+"", fonts[0]));
			cell.setHorizontalAlignment(1);
			cell.setPaddingTop(2f); cell.setPaddingBottom(4f);
			cell.setBorderWidthBottom(bG[1]); cell.setBorderWidthLeft(0f);
			cell.setBorderWidthRight(0f); cell.setBorderWidthTop(0f);
			table.addCell(cell);
	   
			cell = new PdfPCell(new Paragraph(datos.getMes(), fonts[0]));	       
			cell.setHorizontalAlignment(1);
			cell.setPaddingTop(2f); cell.setPaddingBottom(4f);
			cell.setBorderWidthBottom(bG[1]); cell.setBorderWidthLeft(bG[0]); 
			cell.setBorderWidthRight(bG[1]); cell.setBorderWidthTop(0f);
			table.addCell(cell);

			document.add(table);

			table = new PdfPTable(2);
			float[] widthdep = new float[] { 9.0f, 4.0f};
			table.setWidths(widthdep);
			table.setSpacingBefore(18f);
			table.setWidthPercentage(100f);

			cell = new PdfPCell(new Paragraph("DEPENDENCIA POLITÉCNICA", fonts[2]));
			cell.setVerticalAlignment(5);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4f);
			cell.setPaddingBottom(6f);
			cell.setHorizontalAlignment(1);
			cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph("TIPO DE COMPROMISO", fonts[2]));
			cell.setHorizontalAlignment(1);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4f);
			cell.setPaddingBottom(6f);
			cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell);

			DependenciaVO depvo = datos.getDependencia();
			// A missing dependency is replaced with an empty object, so getNombre is not called on
			// null.
			if(depvo == null)
				depvo = new DependenciaVO();
			
			cell = new PdfPCell(new Paragraph(depvo.getNombre(), fonts[0]));
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4f);
			cell.setPaddingBottom(6f);
			cell.setHorizontalAlignment(1);
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph(datos.getTipo(), fonts[0]));
			cell.setHorizontalAlignment(1);
			cell.setVerticalAlignment(5);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4f);
			cell.setPaddingBottom(6f);
			table.addCell(cell);

			document.add(table);
		}
		catch (Exception e) {}
	}

	/**
	 * Here maxdetalles is the number of rows to draw (enviar in createPdf), and deto is the
	 * per-page capacity used to continue numbering across pages.
	 */
	private static void DetallesComp(Document document, ArrayList det, int maxdetalles, int deto){
		String total = datos.getTotal();
		String recurso = datos.getRecurso();
		EtiquetaEstadoVO eevo = new EtiquetaEstadoVO();
		// The status text comes from EtiquetaEstadoVO for state getEstado(). State 5 on a
		// sufficiency document is replaced with a fixed reservation message.
		String estado = eevo.getEtiqueta("Compromiso", datos.getEstado());

		if(datos.getEstado()==5 && datos.getCompro()==1)
			estado = "Presupuesto reservado para la dependencia politécnica";			

		try{

			PdfPTable table = new PdfPTable(7);
			// This local array shadows the static datos field inside the try block, so any VO
			// access added below must go through CompromisoPtal.datos.
			String[] datos = {"No.","TIPO DE RECURSO", "PROYECTO", "ACTIVIDAD", "PARTIDA", "MES DE AFECTACIÓN", "COMPROMETIDO"};

			float grayColor = 0.9f;
			float[] widths2 = new float[] { 0.9f, 3.9f, 2.8f, 2.8f, 2.8f, 5.0f, 3.8f}, bG ={0.5f, 1.2f};
			table.setWidths(widths2);
			table.setSpacingBefore(18f);
			table.setWidthPercentage(100f);
			table.setHorizontalAlignment(2);

			PdfPCell cell;

			for(int i=0; i<7; i++){

				cell = new PdfPCell(new Paragraph(datos[i], fonts[2]));
				cell.setHorizontalAlignment(1);
				cell.setPaddingTop(5f); cell.setPaddingBottom(7f);
				cell.setBorderWidth(bG[1]);
				cell.setBackgroundColor(new GrayColor(grayColor));
				table.addCell(cell);
			} 

			DetalleVO detalle;
			float grueso=0;

			// Always draws the requested number of rows. Rows past the page's details keep the
			// single-space values and appear as empty bordered rows, which keeps the table height
			// the same on every page.
			for(int i=0;i<maxdetalles;i++){

				String proyecto = " ", actividad = " ", partida = " ", ma = " ", comp = " ", numero = " ", recursot = " ";

				detalle = null;		
				if(i<det.size())
					detalle = (DetalleVO) det.get(i);

				if(detalle!=null){
					// Numbering continues across pages. On page 2 with a capacity of 12, the first
					// row shows 2 + 12 - 1 = 13.
					numero = (i+1+(pag-1)*deto)+"";
					proyecto = detalle.getProyecto();
					actividad = detalle.getActividad()+"";
					partida = detalle.getPartida()+"";
					ma = detalle.getMesAfectacion();
					comp = detalle.getComprometido();
					recursot = recurso;
				}

				// Only the last row gets a thick bottom border to close the box. Earlier rows have
				// no bottom edge and rely on the next row's hairline top.
				if(i==maxdetalles-1) grueso = bG[1];

				cell = new PdfPCell(new Paragraph(numero, fonts[0]));	    
				cell.setHorizontalAlignment(1);
				cell.setPaddingTop(5f); cell.setPaddingBottom(7f);
				cell.setBorderWidthTop(bG[0]); cell.setBorderWidthRight(0f);
				cell.setBorderWidthBottom(grueso); cell.setBorderWidthLeft(bG[1]);
				table.addCell(cell);

				cell = new PdfPCell(new Paragraph(recursot, fonts[0]));	    
				cell.setHorizontalAlignment(1);
				cell.setPaddingTop(5f); cell.setPaddingBottom(7f);
				cell.setBorderWidthTop(bG[0]); cell.setBorderWidthRight(0f);
				cell.setBorderWidthBottom(grueso); cell.setBorderWidthLeft(bG[0]);
				table.addCell(cell);

				cell = new PdfPCell(new Paragraph(proyecto, fonts[0]));
				cell.setHorizontalAlignment(1);
				cell.setPaddingTop(5f); cell.setPaddingBottom(7f);
				cell.setBorderWidthTop(bG[0]); cell.setBorderWidthRight(0f);
				cell.setBorderWidthBottom(grueso); cell.setBorderWidthLeft(bG[0]);
				table.addCell(cell);

				cell = new PdfPCell(new Paragraph(actividad, fonts[0]));
				cell.setHorizontalAlignment(1);
				cell.setPaddingTop(5f); cell.setPaddingBottom(7f);
				cell.setBorderWidthTop(bG[0]); cell.setBorderWidthRight(0f);
				cell.setBorderWidthBottom(grueso); cell.setBorderWidthLeft(bG[0]);
				table.addCell(cell);

				cell = new PdfPCell(new Paragraph(partida, fonts[0]));
				cell.setHorizontalAlignment(1);
				cell.setPaddingTop(5f); cell.setPaddingBottom(7f);
				cell.setBorderWidthTop(bG[0]); cell.setBorderWidthRight(0f);
				cell.setBorderWidthBottom(grueso); cell.setBorderWidthLeft(bG[0]);
				table.addCell(cell);

				cell = new PdfPCell(new Paragraph(ma, fonts[0]));
				cell.setHorizontalAlignment(0);
				cell.setPaddingTop(5f); cell.setPaddingLeft(20f); cell.setPaddingBottom(7f);
				cell.setBorderWidthTop(bG[0]); cell.setBorderWidthRight(0f);
				cell.setBorderWidthBottom(grueso); cell.setBorderWidthLeft(bG[0]);
				table.addCell(cell);

				cell.setPaddingLeft(2f);
				cell = new PdfPCell(new Paragraph(comp, fonts[0]));
				cell.setHorizontalAlignment(2);
				cell.setPaddingTop(5f); cell.setPaddingBottom(7f); cell.setPaddingRight(10f);
				cell.setBorderWidthTop(bG[0]); cell.setBorderWidthRight(bG[1]);
				cell.setBorderWidthBottom(grueso); cell.setBorderWidthLeft(bG[0]);
				table.addCell(cell);
				
			}

			// Only the last page shows the total. The status spans 5 columns, leaving 2 columns
			// for the label and the amount. Other pages give the status all 7 columns.
			if(pag==pagtotal){
				cell = new PdfPCell(new Paragraph(estado, fonts[0]));
				cell.setHorizontalAlignment(0);
				cell.setPaddingTop(5f); cell.setColspan(5); cell.setPaddingBottom(7f);
				cell.setBorderWidth(0f);
				table.addCell(cell);

				cell = new PdfPCell(new Paragraph("TOTAL COMPROMETIDO", fonts[2]));
				cell.setHorizontalAlignment(1);
				cell.setPaddingTop(4f);
				cell.setPaddingBottom(6f);
				cell.setBorderWidth(bG[1]);		         
				table.addCell(cell);

				cell = new PdfPCell(new Paragraph(total, fonts[2]));
				cell.setHorizontalAlignment(2);
				cell.setPaddingTop(4f);
				cell.setPaddingRight(10f);
				cell.setPaddingBottom(6f);
				cell.setBorderWidth(bG[1]);
				table.addCell(cell);
			}
			else{
				cell = new PdfPCell(new Paragraph(estado, fonts[0]));
				cell.setHorizontalAlignment(0);
				cell.setPaddingTop(5f); cell.setColspan(7); cell.setPaddingBottom(7f);
				cell.setBorderWidth(0f);
				table.addCell(cell);				
			}

			document.add(table);
		}
		catch (Exception e){}
	}

	/**
	 * Draws three signature lines at fixed page coordinates, whatever height the tables above
	 * reach. Two are at y 140 for the left and right signers and one at y 60 for the Vo.Bo.
	 * signer. A single stroke renders all three segments.
	 */
	private static void LineasFirmas(PdfWriter writer){
		
		PdfContentByte cb = writer.getDirectContent();

		cb.setLineWidth(1);

		cb.moveTo(70, 140);
		cb.lineTo(230, 140);
		
		cb.moveTo(390, 140);
		cb.lineTo(540, 140);
		cb.moveTo(220, 60);
		cb.lineTo(390, 60);

		cb.stroke();
		cb.closePathStroke();
		cb.closePath();
	}

	/**
	 * Adds a signature image at an absolute position, scaled to exactly 135 by 45 points. Any
	 * failure, including a null path, is silently ignored and leaves the space above the line
	 * empty.
	 */
	private static void imagenFirma(Document document,String imgUrl, int x,int y) {

		try {
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(imgUrl);
			img.setAbsolutePosition(x, y); 
			img.scaleAbsolute(135f,45f);
			document.add(img);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Draws the image into the under-content layer, so the text drawn by Firmas stays on top. The
	 * matrix 240,0,0,80 scales it to 240 by 80 points at (x, y). saveState and restoreState keep
	 * the graphics state from leaking into later drawing.
	 */
	private static void imagenFirmaVobo(PdfWriter writer,String imgUrl, int x,int y) {

		try {
			PdfContentByte cb = writer.getDirectContentUnder();
			
			PdfGState gstate = new PdfGState();
            gstate.setFillOpacity(1f);
            gstate.setStrokeOpacity(1f);	
			Image image = Image.getInstance(imgUrl);
			
			cb.saveState();	
			cb.setGState(gstate);
			cb.addImage(image, 240, 0, 0, 80, x, y);
			cb.restoreState();

		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("S"+e.toString()+"S");
		}
	}
	
	/**
	 * Writes three centred text columns, one per signer, reusing one ColumnText object by
	 * resetting its bounds before each go(). A null signer is replaced with an empty EmpleadoVO,
	 * so its getters are not called on null. Exceptions drop any remaining blocks.
	 */
	private static void Firmas(PdfWriter writer, Document document){

		PdfContentByte cb = writer.getDirectContent();

		try{
			ColumnText ct = new ColumnText(cb);
			// Letter is 612 points wide, so the left column spans x 50 to 256 and y 120 to 220,
			// with a leading of 10 and centred alignment.
			ct.setSimpleColumn(new Phrase("ELABORÓ\n", fonts[2]),50f, 120f, PageSize.LETTER.getWidth()/2-50, 220f, 10f, 1);
			
			EmpleadoVO elabora = datos.getElabora();
			
			if(elabora == null)
				elabora = new EmpleadoVO();
			
			imagenFirma(document, elabora.geUrlFirma(), 80, 145);
			
			String datosFirmante=elabora.getTitulo()+" "+elabora.getNombre()+" "+elabora.getApellidoP()+" "+elabora.getApellidoM()+"\n"+elabora.getPuesto();
			ct.addText(new Phrase(datosFirmante, fonts[3]));
			// With a leading of 10, the six line breaks move the role caption down past the line
			// that LineasFirmas draws at y 140.
			ct.addText(new Phrase("\n\n\n\n\n\nRESPONSABLE ADMINISTRATIVO\n", fonts[0]));
			ct.go();
			
			// The right column mirrors the left, spanning x 356 to 562. Its signature image sits
			// at x 390, above the right-hand line.
			ct.setSimpleColumn(new Phrase("AUTORIZÓ\n", fonts[2]), PageSize.LETTER.getWidth()/2+50, 120f, PageSize.LETTER.getWidth()-50, 220f, 10f, 1);
			
			EmpleadoVO autoriza = datos.getAutoriza();
			
			if(autoriza == null)
				autoriza = new EmpleadoVO();
			
			imagenFirma(document, autoriza.geUrlFirma(), 390, 145);
			
			datosFirmante=autoriza.getTitulo()+" "+autoriza.getNombre()+" "+autoriza.getApellidoP()+" "+autoriza.getApellidoM()+"\n"+autoriza.getPuesto();
			ct.addText(new Phrase(datosFirmante, fonts[3]));
			ct.addText(new Phrase("\n\n\n\n\n\nTITULAR DEL AREA", fonts[0]));
			ct.go();
			
			// The Vo.Bo. block is centred, spanning x 206 to 406 and y 40 to 140, above the line
			// drawn at y 60.
			ct.setSimpleColumn(new Phrase("Vo.Bo.\n", fonts[2]), PageSize.LETTER.getWidth()/2-100, 40f, PageSize.LETTER.getWidth()/2+100, 140f, 10f, 1);
			
			EmpleadoVO vobo = datos.getVoBo();
			
			if(vobo == null)
				vobo = new EmpleadoVO();
			
			imagenFirmaVobo(writer, vobo.geUrlFirma(), 185, 45);
			
			datosFirmante=vobo.getTitulo()+" "+vobo.getNombre()+" "+vobo.getApellidoP()+" "+vobo.getApellidoM()+"\n"+vobo.getPuesto();
			ct.addText(new Phrase(datosFirmante, fonts[3]));
			ct.addText(new Phrase("\n\n\n\n\n\nDIRECTOR DE RECURSOS FINANCIEROS", fonts[0]));
			ct.go();

			cb.closePath();
		}
		catch (Exception e) {}
	}

	/**
	 * Prints a counter such as "Pagina 2 de 3" in 8pt Helvetica at x 512, y 20. It works without a
	 * template because pagtotal is computed before any page is drawn.
	 */
	private static void GCPaginas(PdfWriter writer){
		try{
			PdfContentByte cb = writer.getDirectContent();

			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);
			String pagina="Pagina "+String.valueOf(pag)+" de "+String.valueOf(pagtotal);
			float tsize = 8f;
			cb.setFontAndSize(bf, tsize);

			cb.saveState();
			cb.beginText();

			cb.moveText(PageSize.LETTER.getWidth()-100f, 20f);
			cb.showText(pagina);
			cb.endText();
			cb.restoreState();
		}
		catch (Exception e) {}		
	}

	/**
	 * Writes the same status text as DetallesComp, including the state-5 sufficiency override,
	 * directly on the page at (60, 220) in 9pt Helvetica.
	 */
	private static void GCEstado(PdfWriter writer){

		try{
			PdfContentByte cb = writer.getDirectContent();

			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);
			EtiquetaEstadoVO eevo = new EtiquetaEstadoVO();
			String estado = eevo.getEtiqueta("Compromiso", datos.getEstado());

			if(datos.getEstado()==5 && datos.getCompro()==1)
				estado = "Presupuesto reservado para la dependencia politécnica";

			float tsize = 9f;
			cb.setFontAndSize(bf, tsize);

			cb.saveState();
			cb.beginText();
			cb.moveText(60f, 220f);
			cb.showText(estado);
			cb.endText();
			cb.restoreState();		
		}
		catch (Exception e) {}
	}
}
