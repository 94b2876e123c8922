/*
 * Builds a one-page letter-size PDF for a return against an advance, from a ReintegroGCVO and the
 * SolicitudGCVO it carries, and returns it as bytes. createPdf stores the input in static fields,
 * fills the shared font array, then calls the helpers in a fixed order. The title and content
 * tables flow down the page through the Document. Lines, the QR code, the signer blocks, the field
 * values, the status label and the signature images are drawn on the writer's direct content at
 * absolute coordinates, lined up with the blank space the flowing tables leave. After the document
 * closes, the bytes may be reread and restamped with gray watermark text, and the stamped result
 * replaces the buffer's contents.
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
 * Serves as a PdfBuilder whose createPdf takes a ReintegroGCVO passed as Object. The cast in
 * createPdf throws ClassCastException for any other type.
 */
public class ReintegroGC_formatoQR2013 extends PdfPageEventHelper implements PdfBuilder{
		
	/**
	 * These fields are static, so every call to createPdf overwrites them and all helpers read
	 * whatever the latest call stored. createPdf holds the class lock for the whole build, so two
	 * documents are never built at the same time.
	 */
	private static ReintegroGCVO reintegro;
	/**
	 * Holds the nested request taken from reintegro.getGasto(). Most helpers read the signers,
	 * dependency, beneficiary, concept and state from it.
	 */
	private static SolicitudGCVO datos;
	/**
	 * Set to 1 when the CLABE has exactly 16 characters. RGCFirmas reads it.
	 */
	private static int flagTipoOB = 0;
	/**
	 * Slots 0 to 4 are filled by Fuentes, so Fuentes must run before any helper that indexes this
	 * array.
	 */
	private static Font[] fonts = new Font[5];
	
	@Override
	public ByteArrayOutputStream createPdf(Object object) throws Exception{
		// Everything below reads and writes the static fields, so the whole build stays inside
		// this block.
		synchronized (ReintegroGC_formatoQR2013.class) {
		reintegro = (ReintegroGCVO)object;
		datos = reintegro.getGasto();
		
		String clabe = datos.getClabe();
		// A CLABE of length 16 sets the flag, and any other length leaves it unchanged. A null
		// CLABE throws NullPointerException before the document is created.
		if(clabe.length() == 16)
			flagTipoOB = 1;
		
		//Tamaño de pagina con margenes
		Document document = new Document(PageSize.LETTER,60,50,30,30);//izq,der,arriba,abajo
		// With mirroring, the left and right margins swap on even pages.
		document.setMarginMirroring(true);
		//Fuentes
		Fuentes();
		// Receives the finished PDF. The watermark methods later reset it and refill it with the
		// stamped copy.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			// The writer must exist before open, and open must come before any add or
			// direct-content drawing.
			PdfWriter writer = PdfWriter.getInstance(document, baos);
			document.open();
			
			GCTitulo(document);
			GCInfoPDF(document);
			GCContenido(document);
			imagen(document);
			// From here on, drawing uses absolute page coordinates with the origin at the
			// bottom-left. It does not depend on where the flowing content ended.
			GCLineas(writer);
			getImagenQR(writer);
			GCLineasFirmas(writer);
			RGCFirmas(writer, document);
			GCDatos(writer);
			GCEstado(writer);
			imagenFirmas(document,170,75,380,75);
			
			// Closing flushes the page into baos. WaterMark2 reads those bytes, so it has to run
			// after this.
			document.close();
			// State 6 stamps the word CANCELADO over every page.
			if(reintegro.getEstado() == 6)
				WaterMark2(baos, document);
		}catch(Exception e){
			// Any failure while building is printed and passed on to the caller.
			System.out.println("Exception en la creacion");
			throw e;
		}
		
		document.close();
		// Only a value of exactly 1 adds the "no official validity" stamp. It runs after the
		// cancel stamp, so a document with both settings carries both texts.
		if(reintegro.getMarcaAgua() != 0){
			if(reintegro.getMarcaAgua() == 1)
			{
				WaterMark(baos, document);
			}
		}
		// The same buffer is returned, holding the stamped bytes if any stamp ran.
		return baos;
		}
	}
	
	//Inserta las imagenes
	private static void imagen(Document document)
	{	
		// Both logo paths come from the Resources properties. A failure is only printed, so the
		// PDF is still produced without the logos.
		try
		{
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.sep2013"));
			// The absolute position is the image's lower-left corner. scaleToFit keeps the aspect
			// ratio inside the given box.
			img.setAbsolutePosition(70f, 707f);
			img.scaleToFit(160f,160f); 
			document.add(img);
			
			img =  Image.getInstance(r.getProperty("url.img.escudo.ipn"));
			img.setAbsolutePosition(515f, 705f);
			img.scaleToFit(50f,50f);
			document.add(img);
		}
		catch(Exception e)
		{ System.out.println("S"+e.toString()+"S"); }
	}
	
  //Inserta el codigo QR y la cadena digital//
  private static void getImagenQR(PdfWriter writer){
	  PdfContentByte cb = writer.getDirectContent();
	  ColumnText ct = new ColumnText(cb);	  		
	  // Side length in points of the drawn QR image.
	  int tamanoImagen = 100;
	  try
	  {
		  //imagen
		  Image imgQR=getQRCode(reintegro.getCadenaQR()); 
		  if(imgQR != null){
		  imgQR.setGrayFill(0.9f);
		  imgQR.setAlignment(Image.TEXTWRAP); 
		  cb.saveState();
		  // The matrix arguments scale the image to 100 by 100 points and place its lower-left
		  // corner at (50, 55). The square therefore spans x 50 to 150 and y 55 to 155.
		  cb.addImage(imgQR, tamanoImagen, 0, 0, tamanoImagen, 50, 55);
		  cb.restoreState();
		  }
		  
			//Texto
			ct.setSimpleColumn(new Phrase("Cadena Digital: " + reintegro.getCadenaDigi(), fonts[4]),
				/*posición izquierda horizontal,*/ 20, 
				/*posición inferior vertical,*/    4, 
				/*posición  derecha horizontal*/   PageSize.LETTER.getWidth(), 
				/*posición superior vertical*/     20, 
				10/*interlineado*/,
				0 /*=left*/
			);
			// The text column runs from x 20 to the page width and y 4 to 20, at 5-point type. It
			// sits just below the full-width rule GCLineas draws at y 16.
			ct.go();
			cb.stroke();			
			cb.closePathStroke();
			cb.closePath();	
	  }
	  catch (Exception ex){ex.printStackTrace();
	  System.out.println("S"+ex.toString()+"S");}
  }  
	
	//Inserta las imagenes de las firmas
	private static void imagenFirmas(Document document, int x1, int y1, int x2, int y2)
	{	
		try
		{
			Resources.getInstance();
			
			// Each signature image is forced to exactly 120 by 100 points, whatever its own
			// proportions.
			Image img = Image.getInstance(datos.getElabora().geUrlFirma());
			// With the call (170, 75, 380, 75), the first image covers x 170 to 290 and y 75 to
			// 175. That places it over the first signature line at y 110, which spans x 160 to
			// 320. The second image covers x 380 to 500 over the line from 360 to 520.
			img.setAbsolutePosition(x1, y1);
			img.scaleAbsolute(120,100);
			document.add(img);
			
			
			// Both images share one try block, so if the first fails to load, the second is not
			// added either.
			img =  Image.getInstance(datos.getAutoriza().geUrlFirma());
			img.setAbsolutePosition(x2, y2);
			img.scaleAbsolute(120,100); 
			document.add(img);
		}
		catch(Exception e)
		{ System.out.println("S"+e.toString()+"S"); }
	}
		
	//Inserta el titulo del documento//
	private static void GCTitulo(Document document)
	{
		imagen(document);
		// Every exception here is ignored, so a failure leaves the page without the header box or
		// the title.
		try
		{
			// A one-column, full-width table whose single cell gets a 1.2-point frame around the
			// institute name and the subheading lines.
			PdfPTable table = new PdfPTable(1);
			table.setSpacingBefore(5);
			table.setWidthPercentage(100f);
			
			// The leading spaces move the visible text to the right of the cell's centre.
			Paragraph titulo = new Paragraph("                                          INSTITUTO POLITÉCNICO NACIONAL", fonts[1]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			
			PdfPCell cell = new PdfPCell(new Paragraph("\n"));
			cell.addElement(titulo);
			
			titulo = new Paragraph("                                              SECRETARÍA DE ADMINISTRACIÓN\n"
				+ "                                               DIRECCIÓN DE RECURSOS FINANCIEROS\n\n", fonts[2]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			
			cell.addElement(titulo);
			cell.setBorderWidth(1.2f);
			table.addCell(cell);
			document.add(table);
						
			// The form title sits 20 points below the framed header, outside the table.
			titulo = new Paragraph("             DEVOLUCIÓN AL GASTO POR COMPROBAR", fonts[1]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			titulo.setSpacingBefore(20);
			document.add(titulo);
		} catch(Exception e){}
	}
		
	//Insertar informacion extra de pdf//
	private static void GCInfoPDF(Document document){
		document.addTitle("Devolución de Gasto por Comprobar");
        document.addCreator("SECRETARÍA DE ADMINISTRACIÓN");
        document.addAuthor("DIRECCIÓN DE RECURSOS FINANCIEROS");
	}
		
	//Contenido principal del PDF//
	private static void GCContenido(Document document){
		try{
			PdfPTable table;
			
			// The widths 7:8:7:8 make up 30 parts of a table 47% of 502, about 236 points wide.
			// That gives roughly 55 and 63 points per column, placed against the right margin.
			table = new PdfPTable(4);
			float[] widths = {7f, 8f, 7f, 8f};
			table.setWidths(widths);
			table.setSpacingBefore(40);
			table.setWidthPercentage(47f);
			table.setHorizontalAlignment(Element.ALIGN_RIGHT);
			
			//Grosores de borde: delgado y grueso
			float[] grosores = {0.5f, 1.5f};
			float colorGris = 0.9f;
			
			PdfPCell cell = new PdfPCell(new Paragraph("GASTO POR COMPROBAR", fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setPaddingTop(2f); cell.setPaddingBottom(4f);
			cell.setBorderWidthTop(grosores[1]); cell.setBorderWidthRight(grosores[1]);
			cell.setBorderWidthBottom(grosores[0]); cell.setBorderWidthLeft(grosores[1]);
			cell.setBackgroundColor(new GrayColor(colorGris));
			// The first row has two header cells, each spanning two columns. The second row has
			// four labels and the third row the four values, filled left to right.
			cell.setColspan(2);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("DEVOLUCIÓN", fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setPaddingTop(2f); cell.setPaddingBottom(4f);
			cell.setBorderWidthTop(grosores[1]); cell.setBorderWidthRight(grosores[1]);
			cell.setBorderWidthBottom(grosores[0]); cell.setBorderWidthLeft(grosores[0]);
			cell.setBackgroundColor(new GrayColor(colorGris));
			cell.setColspan(2);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("AÑO", fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setPaddingTop(2f); cell.setPaddingBottom(4f);
			cell.setBorderWidthTop(grosores[1]); cell.setBorderWidthRight(grosores[1]);
			cell.setBorderWidthBottom(grosores[1]); cell.setBorderWidthLeft(grosores[1]);
			cell.setBackgroundColor(new GrayColor(colorGris));
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("NÚMERO", fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setPaddingTop(2f); cell.setPaddingBottom(4f);
			cell.setBorderWidthTop(grosores[1]); cell.setBorderWidthRight(grosores[1]);
			cell.setBorderWidthBottom(grosores[1]); cell.setBorderWidthLeft(grosores[0]);
			cell.setBackgroundColor(new GrayColor(colorGris));
			table.addCell(cell);
	  
			cell = new PdfPCell(new Paragraph("AÑO", fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setPaddingTop(2f); cell.setPaddingBottom(4f);
			cell.setBorderWidthTop(grosores[1]); cell.setBorderWidthRight(grosores[1]);
			cell.setBorderWidthBottom(grosores[1]); cell.setBorderWidthLeft(grosores[0]);
			cell.setBackgroundColor(new GrayColor(colorGris));
			table.addCell(cell);
		
			cell = new PdfPCell(new Paragraph("NÚMERO", fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setPaddingTop(2f); cell.setPaddingBottom(4f);
			cell.setBorderWidthTop(grosores[1]); cell.setBorderWidthRight(grosores[1]);
			cell.setBorderWidthBottom(grosores[1]); cell.setBorderWidthLeft(grosores[0]);
			cell.setBackgroundColor(new GrayColor(colorGris));
			table.addCell(cell);
		
			// The year and number come as strings, from reintegro and datos alternately. The first
			// pair describes the advance and the second pair the return.
			cell = new PdfPCell(new Paragraph(reintegro.getAnio_gc(), fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setPaddingTop(2f); cell.setPaddingBottom(4f);
			cell.setBorderWidthTop(grosores[0]); cell.setBorderWidthRight(grosores[0]);
			cell.setBorderWidthBottom(grosores[1]); cell.setBorderWidthLeft(grosores[1]);
			table.addCell(cell);
	 	
			cell = new PdfPCell(new Paragraph(datos.getNumGC(), fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setPaddingTop(2f); cell.setPaddingBottom(4f);
			cell.setBorderWidthTop(grosores[0]); cell.setBorderWidthRight(grosores[0]);
			cell.setBorderWidthBottom(grosores[1]); cell.setBorderWidthLeft(grosores[0]);
			table.addCell(cell);
		
			cell = new PdfPCell(new Paragraph(reintegro.getAnio_rgc(), fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setPaddingTop(2f); cell.setPaddingBottom(4f);
			cell.setBorderWidthTop(grosores[0]); cell.setBorderWidthRight(grosores[0]);
			cell.setBorderWidthBottom(grosores[1]); cell.setBorderWidthLeft(grosores[0]);
			table.addCell(cell);
		
			cell = new PdfPCell(new Paragraph(reintegro.getNum_rgc(), fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setPaddingTop(2f); cell.setPaddingBottom(4f);
			cell.setBorderWidthTop(grosores[0]); cell.setBorderWidthRight(grosores[1]);
			cell.setBorderWidthBottom(grosores[1]); cell.setBorderWidthLeft(grosores[0]);
			table.addCell(cell);
			document.add(table);
			
			//NUEVO RECTANGULO
			cell.setBorderWidthLeft(grosores[1]);
			cell.setBorderWidthTop(grosores[1]);
			
			table = new PdfPTable(1);
			table.setSpacingBefore(15);
			table.setWidthPercentage(100f);
			// The blank lines after each label leave room for the values drawn later at fixed
			// positions by GCDatos, and for the underlines drawn by GCLineas.
			String text =
				" UNIDAD:\n\n\n "+
				"BENEFICIARIO:\n\n\n "+
				"CONCEPTO:\n\n\n\n\n\n\n\n "+
				"IMPORTE:\n\n\n";
			
			Paragraph p = new Paragraph(text, fonts[2]);
			cell.addElement(p);
			table.addCell(cell);
			document.add(table);
			p = new Paragraph("ASUMIENDO. LA RESPONSABILIDAD DE EFECTUAR LA COMPROBACIÓN DE LOS MISMOS, EN UN TERMINO NO MAYOR A 10 DÍAS, CONTADOS A PARTIR DE LA FECHA DE RECEPCIÓN DE LOS RECURSOS ANTE LA DIVISIÓN DE FINANZAS.", fonts[3]);
		}catch(Exception e){
			// ExceptionConverter wraps checked exceptions as unchecked ones, so createPdf's catch
			// prints the error and rethrows it.
			throw new ExceptionConverter(e);
		}
	}

	//Inserta las lineas//
	private static void GCLineas(PdfWriter writer){
		PdfContentByte cb = writer.getDirectContent();
		// The line width stays in effect on the direct content until GCLineasFirmas changes it.
		cb.setLineWidth(0.5f);
		// The underline at y 541 sits just below the unit text that GCDatos writes at y 546.
		cb.moveTo(110, 541);
		cb.lineTo(550, 541);
		
		// Underline for the beneficiary, just above the wrapping column that starts at y 514.
		cb.moveTo(140, 498);
		cb.lineTo(550, 498);
		
		// Underline for the amount text, which is written at y 356.
		cb.moveTo(118, 353);
		cb.lineTo(550,353);
		
		// Underline under the printer's name in the footer.
		cb.moveTo(93,37);
		cb.lineTo(255,37);
		
		// On a 612-point page this runs from x 504 to 562, under the print date column.
		cb.moveTo(PageSize.LETTER.getWidth()-108,37);
		cb.lineTo(PageSize.LETTER.getWidth()-50,37);
		
		cb.moveTo(20,16);
		cb.lineTo(PageSize.LETTER.getWidth()-50,16);
		
		// All the subpaths above are painted in one stroke at the 0.5 width.
		cb.stroke();
		cb.closePathStroke();
		cb.closePath();
	}

	//Inserta las lineas para las firmas de elaboro y autorizo
	private static void GCLineasFirmas(PdfWriter writer){
		PdfContentByte cb = writer.getDirectContent();
		cb.setLineWidth(1f); //grosor de la linea
		//Linea para el elaboro
		cb.moveTo(160, 110);
		cb.lineTo(320,110);
		//Linea para el autorizo
		cb.moveTo(360,110);
		cb.lineTo(520,110);
		
		cb.stroke();//genera la linea
		cb.closePathStroke();
		cb.closePath();
	}
	
	//Escribe los datos de quien elabora y autoriza, y los de impresion//
	private static void RGCFirmas(PdfWriter writer, Document document){
		PdfContentByte cb = writer.getDirectContent();
		int offset = 0;
		// The offset becomes 20 when the CLABE had 16 characters.
		if(flagTipoOB!=0)
			offset = 20;
		
		try{
			// One ColumnText is reused for every block. Each setSimpleColumn replaces the pending
			// text, and go() writes it out.
			ColumnText ct = new ColumnText(cb);
			//Columnas para escribir
			ct.setSimpleColumn(new Phrase("ELABORÓ\n", fonts[2]), 
					/*posición izquierda horizontal*/ 160, 
					/*posición inferior vertical*/ 80, 
					/*posición  derecha horizontal*/ PageSize.LETTER.getWidth()/2, 
					/*posición superior vertical*/ 195, 
					10,/*interlineado*/
					Element.ALIGN_CENTER);
			
			EmpleadoVO firmante = datos.getElabora();
			String datosFirmante = 
					firmante.getTitulo() + " " +
					firmante.getNombre() + " " +
					firmante.getApellidoP() + " " +
					firmante.getApellidoM() + "\n" +
					firmante.getPuesto();
			// addText appends to the heading set above, so the heading, the signer's name and
			// title, and the role line come out as one centred block.
			ct.addText(new Phrase(datosFirmante, fonts[3]));
			// With a 10-point leading, the six line breaks push the role label down below the
			// signature line.
			ct.addText(new Phrase("\n\n\n\n\n\nRESPONSABLE ADMINISTRATIVO\n", fonts[0]));
			ct.go();

			//Columnas para escribir
			ct.setSimpleColumn( new Phrase("AUTORIZÓ\n", fonts[2]), 
					/*posición izquierda horizontal*/ PageSize.LETTER.getWidth()/2, 
					/*posición inferior vertical*/ 80, 
					/*posición  derecha horizontal*/ PageSize.LETTER.getWidth()-40, 
					/*posición superior vertical*/ 195, 
					10,/*interlineado*/
					Element.ALIGN_CENTER);
			
			firmante = datos.getAutoriza();
			datosFirmante = 
				firmante.getTitulo() + " " +
				firmante.getNombre() + " " +
				firmante.getApellidoP() + " " +
				firmante.getApellidoM() + "\n" +
				firmante.getPuesto();
			ct.addText(new Phrase(datosFirmante, fonts[3]));
			ct.addText(new Phrase("\n\n\n\n\n\nTITULAR DEL ÁREA", fonts[0]));
			ct.go();
			
			//Imprime por
			ct.setSimpleColumn( new Phrase("Imprimió: ", fonts[2]), 
					/*posición izquierda horizontal*/ 50, 
					/*posición inferior vertical*/ 20, 
					/*posición  derecha horizontal*/ 200, 
					/*posición superior vertical*/ 50, 
					10,/*interlineado*/
					Element.ALIGN_LEFT);
			ct.go();
			
			//Nombre
			ct.setSimpleColumn( new Phrase(reintegro.getImprimio(), fonts[0]), 
					/*posición izquierda horizontal*/ 35, 
					/*posición inferior vertical*/ 20, 
					/*posición  derecha horizontal*/ 320,
					/*posición superior vertical*/ 50, 
					10,/*interlineado*/
					Element.ALIGN_CENTER);
			ct.go();
			
			//Fecha de impresion:
			ct.setSimpleColumn( new Phrase("Fecha Impresión:   ", fonts[2]), 
					/*posición izquierda horizontal*/ PageSize.LETTER.getWidth()-200, 
					/*posición inferior vertical*/ 20, 
					/*posición  derecha horizontal*/ PageSize.LETTER.getWidth()-50, 
					/*posición superior vertical*/ 50, 
					10,/*interlineado*/
					Element.ALIGN_CENTER);
			ct.addText(new Phrase(reintegro.getFecha_impresion(), fonts[0]));
			ct.go();
				
			cb.closePath();
		}catch(Exception e){
			// Failures are only printed, so any block already written stays on the page and the
			// rest is skipped.
			System.out.println("Error en GCFirmas. "  + e.getMessage() );
		}
	}
	
	//Genera la imagen del codigo QR
	public static Image getQRCode(String cadena){
		// An empty string gives null without building a barcode.
		if(!"".equals(cadena)){
			BarcodeQRCode qrcode;			
			qrcode = new BarcodeQRCode(cadena, 1,1, null);
			try {
				return qrcode.getImage();
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}else{
			return null;
		}
	}

	//Inicializador de fuentes
	private static void Fuentes()
	{
		// Sizes are 9 regular, 10 bold, 9 bold, 7 and 5 points. They are rebuilt on every
		// createPdf call.
		fonts[0] = new Font(8, 9);//normal
        fonts[1] = new Font(8, 10, Font.BOLD);//Bold
        fonts[2] = new Font(8, 9, Font.BOLD);//Pequela de bold
        fonts[3] = new Font(8, 7);//datos de los firmantes
        fonts[4] = new Font(8, 5);//cadena digital
	}
	 
	//Escribe unidad, importe, beneficiario y concepto
	private static void GCDatos(PdfWriter writer){
		try {
			PdfContentByte cb = writer.getDirectContent();
			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);
		
			String unidad = datos.getDependencia().getNombre();
			// Joins the numeric amount and the amount in words, for example "15.00 (quince
			// pesos)".
			String importe = reintegro.getImporte().getCantidad()+" ("+reintegro.getImporte().getCantidadLetra()+")";
			float tsize = 9;
			float isize = 9;
			
			// showText does not wrap, so a long unit name is shrunk instead. Up to 80 characters
			// keeps 9 points, 81 to 86 gives 8.25, and 87 or more gives 7.5. A name of 84
			// characters, for example, comes out at 8.25.
			if(unidad.length()>80){
				if(unidad.length()<87){
					tsize = (float)8.25;
				}else
					tsize = (float)7.5;
			}
			
			// The amount text uses the same length thresholds, applied independently.
			if(importe.length()>80){
				if(importe.length()<87){
					isize = (float)8.25;
				}else
					isize = (float)7.5;
			}
			
			//unidad//
			cb.setFontAndSize(bf, tsize);	
			// The save and restore bracket both text blocks, so the font and size set for them do
			// not affect the drawing that follows.
			cb.saveState();
			cb.beginText();
			// Text is placed at absolute coordinates, so a string longer than the page simply runs
			// past the right edge.
			cb.moveText(115,546); //mueve el valor para acomodarlo
			cb.showText(unidad);
			cb.endText();
			
			//importe//
			cb.setFontAndSize(bf, isize);
			cb.beginText();
			cb.moveText(120,356); //mueve el valor para acomodarlo
			cb.showText(importe);
			cb.endText();
			cb.restoreState();
			
			
			//beneficiario//
			ColumnText ct2 = new ColumnText(cb);
			Phrase frase2 = new Phrase(datos.getBeneficiario(), fonts[0]);
			// Unlike the unit and amount, the beneficiary wraps inside a column from x 140 to 500
			// and y 460 to 514, with a 12-point leading.
			ct2.setSimpleColumn(frase2, /*pos-izq-x*/140f, /*pos-izq-y*/460f, /*pos-der-x*/500f, /*pos-der-y*/514f, 12f, Element.ALIGN_LEFT);
			ct2.go();
			
			//concepto//
			ct2 = new ColumnText(cb);
			frase2 = new Phrase(datos.getConcepto(), fonts[0]);
			frase2.setLeading(100);
			// The concept gets the tall, justified column from y 176 to 473, which matches the
			// many blank lines left under its label in GCContenido.
			ct2.setSimpleColumn(frase2, /*pos-izq-x*/122f, /*pos-izq-y*/176f, /*pos-der-x*/550f, /*pos-der-y*/473f, 12f, Element.ALIGN_JUSTIFIED);
			ct2.go();
		} catch (Exception e){
			throw new ExceptionConverter(e);
		}
	}
	  
	//Inserta el estado del documento en el pie
	private static void GCEstado(PdfWriter writer){	
		try {
			PdfContentByte cb = writer.getDirectContent();	
			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);				
						
			EtiquetaEstadoVO eevo = new EtiquetaEstadoVO();
			// The label text comes from EtiquetaEstadoVO, built from the given prefix and the
			// request's state.
			String estado = eevo.getEtiqueta("Devolución ",datos.getEstado());
		
			float tsize = 9;		
			cb.setFontAndSize(bf, tsize);	
			cb.saveState();
			cb.beginText();
			// Placed at (60, 30) in 9-point Helvetica. Any exception is ignored, so the label is
			// simply missing.
			cb.moveText(60,30); //mueve el valor para acomodarlo
			cb.showText(estado);
			cb.endText();
			cb.restoreState();
		} catch (Exception e){}
	}
	
    //Marca de agua
    private static void WaterMark(ByteArrayOutputStream baos, Document document) {

        // Es el color del texto
        Color color = Color.GRAY;

        float width = 0;
        float height = 0;
        width = document.getPageSize().getWidth();
        height = document.getPageSize().getHeight();
 
        try {
            // Rereads the finished bytes so they can be stamped, since the original document is
            // already closed.
            PdfReader reader = new PdfReader(baos.toByteArray());
            ByteArrayOutputStream sellado = new ByteArrayOutputStream();
            PdfStamper stamper = new PdfStamper(reader, sellado);
 
            BaseFont letraBase = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);
            int numeroPagina = reader.getNumberOfPages();
 
            PdfGState gs1 = new PdfGState();
            // At 30% opacity the watermark text stays readable without hiding the form under it.
            gs1.setFillOpacity(0.3f);
            gs1.setStrokeOpacity(0.3f);
            // Ciclo para establcer las propiedades de cada pagina
            for (int i = 1; i <= numeroPagina; i++) {
                // The over-content layer is drawn above the existing page content.
                PdfContentByte over = stamper.getOverContent(i);
                over.saveState();
 
                // establecemos las transparencias
                over.setGState(gs1);
 
                // establecemos el color de las letras
                over.setColorFill(color);
 
                over.beginText();
 
                // en esta caso 34 es el tamaño de la letra
                over.setFontAndSize(letraBase, 34);
 
                // parrafo
                over.showTextAligned(Element.ALIGN_CENTER, "ESTE DOCUMENTO",
                        width /2 + 10, height / 2 + 80, 50);
                over.showTextAligned(Element.ALIGN_CENTER, "CARECE DE VALIDEZ OFICIAL",
                        width / 2 + 30, height / 2 + 40, 50);
                
                over.endText();
                over.restoreState();
            }
        
            // Closing the stamper writes the stamped PDF into sellado. It has to happen before the
            // copy back into baos.
            stamper.close();
            // reset empties the caller's buffer so the stamped bytes replace the original instead
            // of being appended.
            baos.reset();
            sellado.writeTo(baos);
            reader.close();

         } catch (Exception e) {
            throw new ExceptionConverter(e);
        }
    }

    //Marca de agua de cancelado
    private static void WaterMark2(ByteArrayOutputStream baos, Document document) {

        // Es el color del texto
        Color color = Color.GRAY;

        float width = 0;
        float height = 0;
        width = document.getPageSize().getWidth();
        height = document.getPageSize().getHeight();
 
        try {
            // Same stamping flow as WaterMark, but with a single word.
            PdfReader reader = new PdfReader(baos.toByteArray());
            ByteArrayOutputStream sellado = new ByteArrayOutputStream();
            PdfStamper stamper = new PdfStamper(reader, sellado);
 
            BaseFont letraBase = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);
            int numeroPagina = reader.getNumberOfPages();
 
            PdfGState gs1 = new PdfGState();
            gs1.setFillOpacity(0.3f);
            gs1.setStrokeOpacity(0.3f);
 
            // Ciclo para establcer las propiedades de cada pagina
            for (int i = 1; i <= numeroPagina; i++) {
                PdfContentByte over = stamper.getOverContent(i);
                over.saveState();
 
                // establecemos las transparencias
                over.setGState(gs1);
 
                // establecemos el color de las letras
                over.setColorFill(color);
 
                over.beginText();
 
                // en esta caso 34 es el tamaño de la letra
                over.setFontAndSize(letraBase, 34);
 
                // parrafo
                over.showTextAligned(Element.ALIGN_CENTER, "CANCELADO",
                        width /2 + 50, height / 2 + 0, 50);
                
                over.endText();
                over.restoreState();
            }
        
            stamper.close();
            baos.reset();
            sellado.writeTo(baos);
            reader.close();

         } catch (Exception e) {
            throw new ExceptionConverter(e);
        }
    }     
	
	/**
	 * Builds sample objects and writes the generated PDF to a local file.
	 */
	public static void main (String[] args){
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
		gcVO.setEstado(5);
		
		dep.setNombre("Nombre Dependencia");
		gcVO.setDependencia(dep);
		
		importe.setCantidad("15.00");
		importe.setCantidadLetra("quince pesos");
		rgc.setImporte(importe);
		
		rgc.setCadenaQR("FECHAIMPRESION=30/06/2012||NUMREINTEGRO=K000006||IMPORTE=1.05||ORDEN=K000001||cadenaDigital=RkVDSEFJTVBSRVNJT049MzAvMDYvMjAxMnx8TlVNUkVJTlRFR1JPPUswMDAwMDZ8fElNUE9SVEU9MS4wNXx8T1JERU49SzAwMDAwMQ== ");
			rgc.setCadenaDigi("RkVDSEFJTVBSRVNJT049MzAvMDYvMjAxMnx8TlVNUkVJTlRFR1JPPUswMDAwMDZ8fElNUE9SVEU9MS4wNXx8T1JERU49SzAwMDAwMQ==");
		// This second call replaces the QR text set above, so the QR code encodes this shorter
		// string.
		rgc.setCadenaQR("Esto es una prueba Qjrh7ljU9hr3Sv8jVw2Ptg8jr");
		
		firmanteE.setTitulo("C.");
		firmanteE.setNombre("PEDRO LUIS");
		firmanteE.setApellidoP("RAMIREZ");
		firmanteE.setApellidoM("SOTO");
		firmanteE.setRfc("rfc");
		firmanteE.setUrlFirma("C:\\Aqui\\firma.jpg");
		firmanteE.setPuesto("Un funcionario público es aquel trabajador que desempeña funciones en un organismo");
		gcVO.setElabora(firmanteE);

		firmanteA.setTitulo("C.");
		firmanteA.setNombre("CARLOS");
		firmanteA.setApellidoP("MENDEZ");
		firmanteA.setApellidoM("RUIZ");
		firmanteA.setRfc("rfc");
		firmanteA.setPuesto("Un funcionario público es aquel trabajador que desempeña funciones en un organismo,");
		firmanteA.setUrlFirma("C:\\Aqui\\firma.jpg");
		gcVO.setAutoriza(firmanteA);
		
		firmanteV.setTitulo("");
		firmanteV.setNombre("");
		firmanteV.setApellidoP("");
		firmanteV.setApellidoM("");
		firmanteV.setRfc("rfc");
		firmanteV.setPuesto("Un funcionario público es aquel trabajador que desempeña funciones en un organismo, ya sea el legislativo, el ejecutivo o el judicial");
		firmanteV.setUrlFirma("C:\\Aqui\\firma.jpg");
		gcVO.setVb(firmanteV);
		
		rgc.setGasto(gcVO);
		rgc.setImprimio("juan");
		rgc.setFecha_impresion("15/20/2011");
		rgc.setAnio_rgc("2011");
		rgc.setAnio_gc("2013");
		rgc.setNum_rgc("000001");
		// Setting both the watermark flag and state 6 makes the output carry the cancel stamp and
		// the validity stamp together.
		rgc.setMarcaAgua(1);
		rgc.setEstado(6);
		
		ReintegroGC_formatoQR2013 pdf = new ReintegroGC_formatoQR2013();
		FileOutputStream fos = null;
		try
		{
			fos = new FileOutputStream("D:\\reintegroGC_01042013.pdf");
			System.out.println("Comenzar a crear pdf.");
			// createPdf returns the buffer, and its bytes are written to the file in one call.
			fos.write(pdf.createPdf(rgc).toByteArray());
			System.out.println("Creando pdf.");
			fos.close();
			System.out.println("Cerrando pdf.");
		}
		catch(IOException ioex)
		{
			ioex.printStackTrace();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
}
