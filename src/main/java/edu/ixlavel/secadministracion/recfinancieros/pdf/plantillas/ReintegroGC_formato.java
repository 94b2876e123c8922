/*
 * Builds a one-page, letter-size reintegro form as a PDF from a ReintegroGCVO and its nested
 * SolicitudGCVO, and returns it as an in-memory byte stream. createPdf stores the input in static
 * fields and fills the font table. It then adds the flowing content through the Document: the
 * header box, the title, the number table and the labelled field box. After that it draws lines,
 * the QR code, signature blocks, field values and the status directly at absolute page
 * coordinates. Those absolute positions are tuned to the gaps the flowing content leaves. When the
 * watermark flag is 1, the finished bytes are re-read and stamped.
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
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.tools.Executable;

import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.CantidadesVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.DependenciaVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EtiquetaEstadoVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ReintegroGCVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.SolicitudGCVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;
import edu.ixlavel.sectecnica.utils.qrcode.BarcodeQRCode;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Every piece of state is static and shared by all instances. The drawing helpers read reintegro,
 * datos, flagTipoOB and fonts instead of taking parameters, which is why createPdf locks on the
 * class.
 */
public class ReintegroGC_formato extends PdfPageEventHelper implements PdfBuilder {
	
	private static ReintegroGCVO reintegro;
	private static SolicitudGCVO datos;
	/**
	 * Set to 1 when the CLABE string is exactly 16 characters long. RGCFirmas then lowers the top
	 * of both signature columns by 20 points.
	 */
	private static int flagTipoOB = 0;
	/**
	 * Index 0 is regular at size 9 and 1 is bold at size 10. Index 2 is bold at size 9, 3 is
	 * regular at size 7 and 4 is regular at size 5. Fuentes must fill the array before any helper
	 * that uses it runs.
	 */
	private static Font[] fonts = new Font[5];

	
	/**
	 * Throws ClassCastException if object is not a ReintegroGCVO. A null CLABE fails before any
	 * document is created. Exceptions from GCDatos or the watermark step reach the caller.
	 * Failures in the title, table, signature and status helpers are swallowed, leaving those
	 * parts blank.
	 */
	public ByteArrayOutputStream createPdf(Object object ) throws Exception {
		// Holding the class lock for the whole build keeps a second caller from replacing
		// reintegro, datos or fonts while another PDF is still being drawn.
		synchronized (ReintegroGC_formato.class) {
		reintegro = (ReintegroGCVO) object;
		datos = reintegro.getGasto(); 
		
		String trans = datos.getClabe();
		flagTipoOB = 0;
		// Example: the sample CLABE in main has 17 characters, so the flag stays 0 and the
		// signature columns top out at y 276.
		if( trans.length() == 16 ) flagTipoOB = 1;
		
		// The margins are 60 left, 50 right, 30 top and 30 bottom. Mirroring swaps the left and
		// right margins on even pages.
		Document document = new Document(PageSize.LETTER, 60.0f, 50.0f, 30.0f, 30.0f);
		document.setMarginMirroring(true);
		
		Fuentes();
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			PdfWriter writer = PdfWriter.getInstance(document, baos);
			document.open();
			
			// The flowing content must be added first. The direct-content drawing that follows
			// uses fixed y positions that assume the table and box have already occupied the top
			// of the first page.
			GCTitulo(document);
			GCInfoPDF(document);
			GCContenido(document);
			imagen( document );
			GCLineas(writer);
			getImagenQR(writer);
			GCLineasFirmas(writer);
			RGCFirmas(writer);
			GCDatos(writer);
			GCEstado(writer);
			imagenFirmas(document, 160, 190, 420, 190);
			document.close();
			
		} catch(Exception e) {System.out.println("Exception en la creacion"); throw e;}
		document.close();
		
		// Only the value 1 triggers the watermark. Zero and any other value return the unstamped
		// bytes.
		if( reintegro.getMarcaAgua() != 0 ){
			if( reintegro.getMarcaAgua() == 1 ){
				WaterMark( baos, document );
			}
		}
		
		return baos;
		}
	}
	
	/**
	 * Places two header images from configured locations at fixed positions on either side of the
	 * title box. Each is stretched to 40 by 55 points. A failure is printed and the PDF continues
	 * without the image.
	 */
	private static void imagen( Document document ){
		try {
			Resources r = Resources.getInstance();
			Image img = Image.getInstance( r.getProperty( "url.img.escudo.ipn" ) );
			img.setAbsolutePosition(70, 707);
			img.scaleAbsolute(40f, 55f);
			document.add(img);
			
			img = Image.getInstance( r.getProperty( "url.img.escudo.sep" ) );
			img.setAbsolutePosition(515, 705);
			img.scaleAbsolute(40f, 55f);
			document.add(img);
			
		} catch (Exception e) { 
			System.out.println("S"+e.toString()+"S"); 
		}
	}
	
	/**
	 * Draws the QR code for the reintegro's digital string in the lower-left corner, with the
	 * string itself as tiny text beneath it. If getQRCode returns null, the following call throws.
	 * The error is printed, and neither the code nor the text is drawn.
	 */
	private static void getImagenQR(PdfWriter writer){
		PdfContentByte cb = writer.getDirectContent();
		ColumnText ct = new ColumnText(cb);
		try {
			Image imgQR = getQRCode(reintegro.getCadenaQR());
			imgQR.setGrayFill(0.9f);
			imgQR.setAlignment(Image.TEXTWRAP);
			
			cb.saveState();
			// The matrix scales the image to 60 by 60 points with its lower-left corner at (20,
			// 25). It therefore spans y 25 to 85, just above the text strip at y 4 to 20.
			cb.addImage(imgQR, 60, 0, 0, 60, 20, 25);
			cb.restoreState();
			
			ct.setSimpleColumn(new Phrase("Cadena digital: "+reintegro.getCadenaQR(), fonts[4]), 20,4, PageSize.LETTER.getWidth(), 20, 10, Element.ALIGN_LEFT );
			ct.go();
		} catch (Exception e) { 
			e.printStackTrace();
			System.out.println("S"+e.toString()+"S"); 
		}
	}
	
	/**
	 * Places the scanned signatures of the preparer and the authorizer so that they overlap the
	 * signature lines drawn at y 196. With the call from createPdf, both images sit at y 190 and
	 * rise to 245, at x 160 and x 420. The URLs come from the signer objects.
	 */
	private static void imagenFirmas( Document document, int x1, int y1, int x2, int y2 ){
		try {
			@SuppressWarnings("unused")
			Resources r = Resources.getInstance();
			Image img = Image.getInstance( datos.getElabora().geUrlFirma() );
			img.setAbsolutePosition(x1, y1);
			img.scaleAbsolute(40f, 55f);
			document.add(img);
			
			img = Image.getInstance( datos.getAutoriza().geUrlFirma() );
			img.setAbsolutePosition(x2, y2);
			img.scaleAbsolute(44f, 55f);
			document.add(img);

		} catch (Exception e) { 
			System.out.println("S"+e.toString()+"S"); 
		}
	}
	
	/**
	 * Encabezado del formato Reintegro a Gasto por Comprobar
	 */
	private static void GCTitulo(Document document) {
		imagen( document );
		try {
			PdfPTable table = new PdfPTable(1);
			table.setSpacingBefore(5f);
			table.setWidthPercentage(100f);
			
			Paragraph p = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL", fonts[1]);
			// An alignment of 1 is Element.ALIGN_CENTER.
			p.setAlignment(1);
			PdfPCell cell = new PdfPCell(new Paragraph("\n"));
			cell.addElement(p);
			
			p = new Paragraph("SECRETARÍA DE ADMINISTRACIÓN\nDIRECCIÓN DE RECURSOS FINANCIEROS\n\n", fonts[2]);
			p.setAlignment(1);
			cell.addElement(p);
			cell.setBorderWidth(1.2f);
			table.addCell(cell);
			
			document.add(table);
			
			p = new Paragraph("REINTEGRO A GASTO POR COMPROBAR", fonts[1]);
			p.setAlignment(1);
			p.setSpacingBefore(20f);
			document.add(p);
		} catch (Exception e) {}
	}
	
	private static void GCInfoPDF(Document document) {
		document.addTitle("Reintegro de Gasto por Comprobar");
		document.addCreator("SECRETARÍA DE ADMINISTRACIÓN");
		document.addAuthor("DIRECCIÓN DE RECURSOS FINANCIEROS");
	}
	
	/**
	 * Builds the right-aligned number table and the tall bordered box of field labels below it.
	 * Outer edges use the 1.5-point border and inner edges the 0.5-point border. The four value
	 * cells are the year of the expense, its number, the year of the reintegro and the reintegro
	 * number.
	 */
	private static void GCContenido(Document document) {
		try {
			PdfPTable table = new PdfPTable(4);
			float[] widths2 = { 7.0f, 8f, 7f, 8f };
			float[] bG = { 0.5f, 1.5f };
			float grayColor = 0.9f;
			table.setWidths(widths2);
			table.setSpacingBefore(40f);
			// Columns in the ratio 7:8:7:8 across 47 percent of the text width. Each header spans
			// one year/number pair.
			table.setWidthPercentage(47f);
			table.setHorizontalAlignment(Element.ALIGN_RIGHT);
			
			//Encabezados
			PdfPCell cell = new PdfPCell(new Paragraph("GASTO POR COMPROBAR", fonts[2]));
			cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			cell.setPaddingTop(2);
			cell.setPaddingBottom(4);
			cell.setBorderWidthTop(bG[1]);
			cell.setBorderWidthRight(bG[1]);
			cell.setBorderWidthBottom(bG[0]);
			cell.setBorderWidthLeft(bG[1]);
			cell.setBackgroundColor(new GrayColor(grayColor));
			cell.setColspan(2); //Abarca dos columnas
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("REINTEGRO", fonts[2]));
			cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			cell.setPaddingTop(2);
			cell.setPaddingBottom(4);
			cell.setBorderWidthTop(bG[1]);
			cell.setBorderWidthRight(bG[1]);
			cell.setBorderWidthBottom(bG[0]);
			cell.setBorderWidthLeft(bG[0]);
			cell.setBackgroundColor(new GrayColor(grayColor));
			cell.setColspan(2); //Abarca dos columnas
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("AÑO", fonts[2]));
			cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			cell.setPaddingTop(2);
			cell.setPaddingBottom(4);
			cell.setBorderWidthTop(bG[1]);
			cell.setBorderWidthRight(bG[1]);
			cell.setBorderWidthBottom(bG[1]);
			cell.setBorderWidthLeft(bG[1]);
			cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("NÚMERO", fonts[2]));
			cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			cell.setPaddingTop(2);
			cell.setPaddingBottom(4);
			cell.setBorderWidthTop(bG[1]);
			cell.setBorderWidthRight(bG[1]);
			cell.setBorderWidthBottom(bG[1]);
			cell.setBorderWidthLeft(bG[0]);
			cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("AÑO", fonts[2]));
			cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			cell.setPaddingTop(2);
			cell.setPaddingBottom(4);
			cell.setBorderWidthTop(bG[1]);
			cell.setBorderWidthRight(bG[1]);
			cell.setBorderWidthBottom(bG[1]);
			cell.setBorderWidthLeft(bG[0]);
			cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("NÚMERO", fonts[2]));
			cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			cell.setPaddingTop(2);
			cell.setPaddingBottom(4);
			cell.setBorderWidthTop(bG[1]);
			cell.setBorderWidthRight(bG[1]);
			cell.setBorderWidthBottom(bG[1]);
			cell.setBorderWidthLeft(bG[0]);
			cell.setBackgroundColor(new GrayColor(grayColor));
			table.addCell(cell);
			
			//Valores
			cell = new PdfPCell(new Paragraph(reintegro.getAnio_gc(), fonts[2]));
			cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			cell.setPaddingTop(2);
			cell.setPaddingBottom(4);
			cell.setBorderWidthTop(bG[0]);
			cell.setBorderWidthRight(bG[0]);
			cell.setBorderWidthBottom(bG[1]);
			cell.setBorderWidthLeft(bG[1]);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(datos.getNumGC(), fonts[2]));
			cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			cell.setPaddingTop(2);
			cell.setPaddingBottom(4);
			cell.setBorderWidthTop(bG[0]);
			cell.setBorderWidthRight(bG[0]);
			cell.setBorderWidthBottom(bG[1]);
			cell.setBorderWidthLeft(bG[0]);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(reintegro.getAnio_rgc(), fonts[2]));
			cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			cell.setPaddingTop(2);
			cell.setPaddingBottom(4);
			cell.setBorderWidthTop(bG[0]);
			cell.setBorderWidthRight(bG[0]);
			cell.setBorderWidthBottom(bG[1]);
			cell.setBorderWidthLeft(bG[0]);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(reintegro.getNum_rgc(), fonts[2]));
			cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			cell.setPaddingTop(2);
			cell.setPaddingBottom(4);
			cell.setBorderWidthTop(bG[0]);
			cell.setBorderWidthRight(bG[1]);
			cell.setBorderWidthBottom(bG[1]);
			cell.setBorderWidthLeft(bG[0]);
			table.addCell(cell);
			
			document.add(table);
			
			// The last value cell is reused for the label box, so it keeps its padding and
			// centering. Its top and left are raised to 1.5, and its right and bottom already
			// were, giving a heavy border on all four sides.
			cell.setBorderWidthLeft(bG[1]);
			cell.setBorderWidthTop(bG[1]);
			
			table = new PdfPTable(1);
			table.setSpacingBefore(15f);
			table.setWidthPercentage(100f);
			
			// The blank lines only reserve vertical space. GCDatos and GCLineas write the
			// values and underlines into these gaps at fixed y positions.
			String p = "UNIDAD:\n\n\nBENEFICIARIO:\n\n\nCONCEPTO:\n\n\n\n\n\n\n\nIMPORTE:\n\n\n";
			Paragraph paragraph = new Paragraph(p, fonts[2]);
			cell.addElement(paragraph);
			table.addCell(cell);
			document.add(table);
			
			paragraph = new Paragraph("ASUMIENDO. LA RESPONSABILIDAD DE EFECTUAR LA COMPROBACIÓN DE LOS MISMOS, EN UN TERMINO NO MAYOR A 10 DÍAS, CONTADOS A PARTIR DE LA FECHA DE RECEPCIÓN DE LOS RECURSOS ANTE LA DIVISIÓN DE FINANZAS.", fonts[3]);
		} catch (Exception e) {}
	}
	
	/**
	 * Lineas del PDF
	 */
	private static void GCLineas(PdfWriter writer) {		
		// All five segments share one path and are painted by the single stroke below. From top to
		// bottom they underline unidad (y 541), beneficiario (y 498) and importe (y 353). Two
		// footer lines at y 37 sit under the printed-by name and the print date that RGCFirmas
		// writes.
		PdfContentByte cb = writer.getDirectContent();
		cb.setLineWidth(0.5f);
		cb.moveTo(110, 541); //LINEA UNIDAD
		cb.lineTo(550, 541);
		cb.moveTo(140, 498); //LINEA NUMERO BENEFICIARIO
		cb.lineTo(550, 498);
		cb.moveTo(118, 353); //LINEA IMPORTE
		cb.lineTo(550, 353);
		cb.moveTo(105, 37);
		cb.lineTo(255, 37);
		// On a letter page, 612 points wide, this spans x 504 to 562. That is the same horizontal
		// range as the print-date value column in RGCFirmas.
		cb.moveTo( ( PageSize.LETTER.getWidth() - 108 ), 37);
		cb.lineTo(( PageSize.LETTER.getWidth() - 50), 37);
		cb.stroke();
		cb.closePathStroke();
		cb.closePath();
	}
	/**
	 * Draws the two 1-point signature lines at y 196, from x 110 to 260 and from x 360 to 520.
	 * They lie under the FIRMA labels produced by RGCFirmas and under the images from
	 * imagenFirmas.
	 */
	private static void GCLineasFirmas(PdfWriter writer) {
		PdfContentByte cb = writer.getDirectContent();
		cb.setLineWidth(1f);
		cb.moveTo(110, 196);
		cb.lineTo(260, 196);
		cb.moveTo(360, 196);
		cb.lineTo(520, 196);
		cb.stroke();
		cb.closePathStroke();
		cb.closePath();
	}
	
	/**
	 * Firmas del formato Reintegro a Gasto por Comprobar
	 */
	private static void RGCFirmas(PdfWriter writer) {
		// Lays out two signature columns, each with a bold role heading, the signer's full name,
		// position and RFC at size 7, and then blank lines ending in FIRMA. Below them it writes
		// the footer with the printer's name and the print date.
		PdfContentByte cb = writer.getDirectContent();
		int offset = 0;
		
		if( flagTipoOB != 0 )
			offset = 20;
		
		try {
			// One ColumnText is reused throughout. Each setSimpleColumn replaces its text and its
			// rectangle before the next go.
			ColumnText ct = new ColumnText(cb);
			
			//Elaboro
			ct.setSimpleColumn(new Phrase("ELABORÓ\n", fonts[2] ), 60, 100, ( PageSize.LETTER.getWidth() / 2 ), ( 276 - offset ), 10, Element.ALIGN_CENTER);
			
			EmpleadoVO firmante = datos.getElabora();
			String datosFirmante = firmante.getTitulo()+" "+firmante.getNombre()+" "+firmante.getApellidoP()+" "+firmante.getApellidoM()+"\n"+firmante.getPuesto()+"\nRFC. "+firmante.getRfc(); 
			ct.addText(new Phrase(datosFirmante,fonts[3]));
			
			// The five line breaks push FIRMA down so it lands near the lines that GCLineasFirmas
			// draws at y 196.
			ct.addText(new Phrase("\n\n\n\n\nFIRMA.", fonts[2]));
			ct.go();
			
			//Autoriza
			ct.setSimpleColumn(new Phrase("AUTORIZÓ\n", fonts[2]), ( PageSize.LETTER.getWidth() / 2 ), 100, ( PageSize.LETTER.getWidth() - 40 ), ( 276 - offset ), 10, Element.ALIGN_CENTER);
			
			firmante = datos.getAutoriza();
			datosFirmante = firmante.getTitulo()+" "+firmante.getNombre()+" "+firmante.getApellidoP()+" "+firmante.getApellidoM()+"\n"+firmante.getPuesto()+"\nRFC. "+firmante.getRfc(); 
			ct.addText(new Phrase(datosFirmante,fonts[3]));
			
			ct.addText(new Phrase("\n\n\n\n\nFIRMA.", fonts[2]));
			ct.go();
			
			//Imprimio
			ct.setSimpleColumn(new Phrase("Imprimió: ", fonts[2]), 50, 20, 100, 50, 10, Element.ALIGN_CENTER);
			ct.go();
			
			ct.setSimpleColumn(new Phrase( reintegro.getImprimio() , fonts[0]), 105, 20, 255, 50, 10, Element.ALIGN_CENTER);
			ct.go();
			
			ct.setSimpleColumn(new Phrase("Fecha Impresión: ", fonts[2]), PageSize.LETTER.getWidth() - 200 , 20, PageSize.LETTER.getWidth() - 113, 50, 10, Element.ALIGN_CENTER);
			ct.go();
			
			ct.setSimpleColumn(new Phrase( reintegro.getFecha_impresion() , fonts[0]), PageSize.LETTER.getWidth() - 108, 20, PageSize.LETTER.getWidth() - 50, 50, 10, Element.ALIGN_CENTER);
			ct.go();
			
			cb.closePath();
		} catch(Exception e) {}
	}
	
	// @return Devuelve la imagen del codigo QR, o null si no se pudo generar
	public static Image getQRCode(String cadena) {
		if(cadena != "") {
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
	
	/**
	 * Fuentes utilizadas
	 */
	private static void Fuentes(){
		fonts[0] = new Font(8,9);
		fonts[1] = new Font(8,10,Font.BOLD);
		fonts[2] = new Font(8,9,Font.BOLD);
		fonts[3] = new Font(8,7);
		fonts[4] = new Font(8, 5);
	}
	
	/**
	 * Escribe unidad, importe, beneficiario y concepto sobre el formato
	 */
	private static void GCDatos( PdfWriter writer ) {
		try {
			PdfContentByte cb = writer.getDirectContent();
			BaseFont bf = BaseFont.createFont("Helvetica","Cp1252", false);
			String unidad= datos.getDependencia().getNombre();
			// Example: cantidad 15.00 with the amount in words quince pesos gives 15.00 (quince
			// pesos), which is 20 characters long and stays at size 9.
			String importe= reintegro.getImporte().getCantidad()+" ("+reintegro.getImporte().getCantidadLetra()+")";
			float tsize = 9, isize = 9;
			// Up to 80 characters keeps size 9. From 81 to 86 characters uses 8.25, and 87 or more
			// uses 7.5. An 85-character unidad is therefore drawn at 8.25.
			if( unidad.length() > 80 ){
				if( unidad.length() < 87 )
					tsize = 8.25f; 
				else
					tsize = 7.5f;
			}
			
			if( importe.length() > 80 ){
				if( importe.length() < 87 )
					isize = 8.25f;
				else
					isize = 7.5f;
			}
			
			cb.setFontAndSize( bf, tsize );
			cb.saveState();
			cb.beginText();
			// The baseline at y 546 sits 5 points above the unidad underline at 541. The importe
			// baseline at 356 likewise sits 3 points above its line at 353.
			cb.moveText(115, 546 );
			cb.showText(unidad );
			cb.endText();
			
			cb.setFontAndSize( bf, isize );
			cb.beginText();
			cb.moveText(120, 356 );
			cb.showText( importe );
			cb.endText();
			cb.restoreState();
			
			ColumnText ct = new ColumnText(cb);
			Phrase frase = new Phrase( datos.getBeneficiario(), fonts[0] );
			// The column spans y 460 to 514, so a short name starts above the beneficiario
			// underline at 498. A longer name wraps downward into the concepto area.
			ct.setSimpleColumn(frase, 140, 460 , 500, 514, 12, Element.ALIGN_LEFT);
			ct.go();
			
			//Concepto
			ct = new ColumnText(cb);
			frase = new Phrase( datos.getConcepto(), fonts[0] );
			frase.setLeading(100);
			// The concepto column runs down to y 176, which is below the signature lines at 196. A
			// very long concept can therefore overlap the signature area.
			ct.setSimpleColumn(frase, 120, 176, 550, 471, 12, Element.ALIGN_JUSTIFIED);
			ct.go();
			
		} catch (Exception e) { 
			throw new ExceptionConverter(e);
		}
	}
	
	/**
	 * Draws the status label in the footer at (60, 30), at size 9. The label is built from the
	 * prefix Reintegro and the request's status code. Any failure is swallowed, leaving no label.
	 */
	private static void GCEstado( PdfWriter writer ) {
		try {
			PdfContentByte cb = writer.getDirectContent();
			BaseFont bf = BaseFont.createFont("Helvetica","Cp1252", false);
			EtiquetaEstadoVO eevo = new EtiquetaEstadoVO();
			String estado = eevo.getEtiqueta("Reintegro ", datos.getEstado() );
			
			float tsize = 9;
			
			cb.setFontAndSize( bf, tsize );
			cb.saveState();
			cb.beginText();
			cb.moveText( 60, 30 );
			cb.showText(estado );
			cb.endText();
			cb.restoreState();
			
		} catch (Exception e) { 
		}
		
	}
	
	/**
	 * Re-reads the finished PDF, stamps a translucent warning text over every page, and replaces
	 * the contents of baos with the stamped result. The caller's stream thus holds only the
	 * watermarked version.
	 */
	private static void WaterMark(ByteArrayOutputStream baos, Document document){
		Color color = Color.GRAY;
		float width = document.getPageSize().getWidth();
		System.out.println("width: "+width);
		float height = document.getPageSize().getHeight();
		System.out.println("height: "+height);
		try {
		PdfReader reader = new PdfReader( baos.toByteArray() ); 
		ByteArrayOutputStream salida = new ByteArrayOutputStream();
		PdfStamper stamper = new PdfStamper( reader, salida );
		
	    BaseFont letraBase = BaseFont.createFont("Helvetica","Cp1252", false);
	    int numeroPagina = reader.getNumberOfPages(); 
	    
	    PdfGState gstate = new PdfGState();
	    	
	    // 30 percent opacity keeps the form readable under the overlay. The graphics state is
	    // applied after saveState so that restoreState undoes it for each page.
	    gstate.setFillOpacity(0.3f);
	    gstate.setStrokeOpacity(0.3f);
	    
	    //Agregamos a cada página
	    for( int i = 1 ; i <= numeroPagina ; i++ ) {
            // maneja el texto de marca de agua 
            PdfContentByte contentunder = stamper.getOverContent(i);
            contentunder.saveState();
            contentunder.setGState(gstate);
            
            contentunder.setColorFill (color); 
            contentunder.beginText(); 
            contentunder.setFontAndSize (letraBase, 34); 
            // The text is centered at (width/2 + 10, height/2 - 20), which is (316, 376) on a
            // letter page, and rotated 50 degrees. It is set in gray at 34 points.
            contentunder.showTextAligned (Element.ALIGN_CENTER, "ESTE DOCUMENTO CARECE DE VALIDEZ OFICIAL", ( width / 2 ) + 10 , ( height / 2 ) - 20 , 50); 
            contentunder.endText(); 
            contentunder.restoreState();
	    }
	    // The stamper must be closed before salida is read, because its output is only complete
	    // after close.
	    stamper.close();
	    reader.close();
	    // Sustituye el contenido original por el documento con marca de agua
	    baos.reset();
	    baos.write( salida.toByteArray() );
	    } catch(Exception e) {
	    	throw new ExceptionConverter( e );
	    }
	}
	
	/**
	 * Builds sample data with a 17-character CLABE and watermark flag 1, then writes the generated
	 * PDF to a fixed local file path. It then opens that file with the system viewer through
	 * Executable.openDocument.
	 */
	public static void main( String[] args ){
		SolicitudGCVO gcVO = new SolicitudGCVO();
		ReintegroGCVO rgc = new ReintegroGCVO();
		DependenciaVO dep = new DependenciaVO();
		CantidadesVO importe = new CantidadesVO();
		EmpleadoVO firmanteE = new EmpleadoVO();
		EmpleadoVO firmanteA = new EmpleadoVO();
		EmpleadoVO firmanteV = new EmpleadoVO();
		
		gcVO.setNumGC("O100000");
		gcVO.setFechaE("22/05/2012");
		gcVO.setOficio("15");
		gcVO.setBeneficiario("JUAN PEREZ");
		gcVO.setConcepto("CONCEPTO");
		gcVO.setClabe("00000000022000000");
		gcVO.setEstado( 5 );
		
		dep.setNombre("Nombre Dependencia");
		gcVO.setDependencia( dep );
		
		importe.setCantidad("15.00");
		importe.setCantidadLetra("quince pesos");
		rgc.setImporte( importe );
		rgc.setCadenaQR("Esto es una prueba Qjrh7ljU9hr3Sv8jVw2Ptg8jr");
		
		firmanteE.setTitulo("titulo");
		firmanteE.setNombre("Nombre");
		firmanteE.setApellidoP("apellido paterno");
		firmanteE.setApellidoM("apellido materno");
		firmanteE.setRfc("rfc");
		firmanteE.setPuesto("carglo");		
		
		firmanteA.setTitulo("titulo");
		firmanteA.setNombre("Nombre");
		firmanteA.setApellidoP("apellido paterno");
		firmanteA.setApellidoM("apellido materno");
		firmanteA.setRfc("rfc");
		firmanteA.setPuesto("carglo");		
		
		firmanteV.setTitulo("titulo");
		firmanteV.setNombre("Nombre");
		firmanteV.setApellidoP("apellido paterno");
		firmanteV.setApellidoM("apellido materno");
		firmanteV.setRfc("rfc");
		firmanteV.setPuesto("carglo");		
		
		gcVO.setElabora( firmanteE );
		gcVO.setAutoriza( firmanteA );
		gcVO.setVb( firmanteV );
		rgc.setGasto( gcVO );
		rgc.setImprimio("juan");
		rgc.setFecha_impresion("15/20/2011");
		rgc.setAnio_rgc("2011");
		rgc.setNum_rgc("000001");
		rgc.setMarcaAgua( 1 ); //Marca de agua
		
		ReintegroGC_formato pdf = new ReintegroGC_formato();
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream("d:\\recibo.pdf");
			System.out.println("Comenzar a crear pdf.");
			fos.write( pdf.createPdf( rgc ).toByteArray() );
			System.out.println("Creando pdf.");
			fos.close();
			System.out.println("Cerrando pdf.");
			
			Executable.openDocument("d:\\recibo.pdf");
		} catch (IOException ioex) {
			ioex.printStackTrace();
		}catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
