/*
 * Builds a one-page, encrypted, letter-size PDF for an expense-advance request from the
 * SolicitudGCVO passed to createPdf. createPdf first stores the data and a CLABE flag, then builds
 * the fonts. Next it adds flowing content: logos, headings, a header table, a labelled box, a
 * concept box and a notice. It then draws on the page's direct content: underlines, signature
 * lines, three signature blocks, the filled-in values and a state footer. The drawn values sit at
 * fixed coordinates matched to where the flowing labels land, and each drawing step reads the flag
 * and fonts, so those must be set first.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EtiquetaEstadoVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.SolicitudGCVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;

public class SolicitudGC extends PdfPageEventHelper implements PdfBuilder {
	
	 /**
	  * State lives in static fields that createPdf overwrites on every call, so createPdf holds the
	  * class lock and builds one document at a time.
	  */
	 private static SolicitudGCVO datos = null;
	 /**
	  * Set by createPdf to 1 when the CLABE string is exactly 18 characters, else 0; the line,
	  * signature and fill steps shift their layout on it.
	  */
	 private static int flagTipoOB = 0; //0 OTRO, 1 CLABE
	 
	/**
	 * Filled by Fuentes on each createPdf: index 0 is regular 9, 1 is bold 10, 2 is bold 9, 3 is
	 * regular 7; labels use 2, values 0, fine print 3.
	 */
	private static Font[] fonts = new Font[4];
	
	/**
	 * Casts the argument without checking, so anything but a SolicitudGCVO throws
	 * ClassCastException, and a null argument or a null CLABE throws before any document exists.
	 * Returns the stream holding the finished PDF bytes.
	 */
	public ByteArrayOutputStream createPdf(Object objecto) throws Exception {
		synchronized (SolicitudGC.class) {
		datos =(SolicitudGCVO)objecto;
		String clabe = datos.getClabe();
		// Example: an 18-character CLABE sets the flag to 1, which adds the CLABE label row, its
		// underline and its value and lowers the signatures by 20 points; a 16-character one
		// leaves 0.
		if(clabe.length()==18){
			flagTipoOB = 1;
		}else{
			flagTipoOB = 0;
		}
		
		// Letter page with margins left 60, right 50, top 30, bottom 30; mirroring swaps left and
		// right margins on even pages.
		Document documento = new Document(PageSize.LETTER,60,50,30,30);
		documento.setMarginMirroring(true); 
		// Fonts must exist before the title and content steps, which index into the array.
		Fuentes();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			PdfWriter writer = PdfWriter.getInstance(documento, baos);
			// Encrypts with AES 128 and grants only the printing permission; both passwords are
			// passed as null.
			writer.setEncryption(null,null, PdfWriter.ALLOW_PRINTING,PdfWriter.ENCRYPTION_AES_128);
			documento.open();
			// Flowing content comes first so the document cursor places the labels; the
			// direct-content steps after it draw at absolute points on the same page and must run
			// before close.
			GCTitulo(documento);
			GCInfoPDF(documento);
			GCContenido(documento);
			GCLineas(writer);
			GCLineasFirmas(writer);
			GCFirmas(writer,documento);
			GCLlenado(writer);
			GCEstado(writer);
			documento.close();
					
		}catch (Exception e) {
			throw e;
		}
		// close is called again after the normal path, where the document is already closed.
		documento.close();
		return baos;
		}
	}

	/**
	 * Places a logo whose location comes from a resource property at (60,700), scaled to fit
	 * 70x70; any failure prints the exception and the page goes on without the image.
	 */
	private static void imagen(Document documento) {
		try{
			Resources r = Resources.getInstance();			
			Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
			img.setAbsolutePosition(60, 700);				
			img.scaleToFit(70,70);			
			documento.add(img);				
		}catch(Exception e){
			System.out.println("S"+e.toString()+"S");
		}
	}

	/**
	 * Same as imagen, but for the right-hand logo at x 510.
	 */
	private static void imagen2(Document documento) {
		try{
			Resources r = Resources.getInstance();
			Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
			img.setAbsolutePosition(510, 700);				
			img.scaleToFit(70,70);			
			documento.add(img);				
		}catch(Exception e){
			System.out.println("S"+e.toString()+"S");
		}
	}

	private static void GCTitulo(Document documento) {
		imagen(documento); 
		imagen2(documento);
		try{
			Paragraph titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL", fonts[1]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			documento.add(titulo);

			titulo = new Paragraph("SECRETARÍA DE ADMINISTRACIÓN"+
									"\nDIRECCIÓN DE RECURSOS FINANCIEROS",
									fonts[2]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			documento.add(titulo);
		
			
			// 23 points of spacing before this heading push it below the 70-point logos.
			titulo = new Paragraph("S O L I C I T U D   D E  "
									+ "G A S T O S   P O R   C O M P R O B A R",
									fonts[2]);
			titulo.setAlignment(Element.ALIGN_CENTER);
			titulo.setSpacingBefore(23);
			documento.add(titulo);
		}catch(Exception e){}
	}
	
	private static void GCInfoPDF(Document documento) {
		
		documento.addTitle("Solicitud de Gastos por Comprobar");
		documento.addCreator("SECRETARÍA DE ADMINISTRACIÓN");
		documento.addAuthor("DIRECCIÓN DE RECURSOS FINANCIEROS");
	}
	/**
	 * Lays out a right-aligned three-column header table (47% width, columns 7:8:7) with request
	 * number, operation type and date. Below it come a full-width box whose labels later drawing
	 * steps fill in, a CONCEPTO heading, an empty box for the concept text, and the notice. Outer
	 * borders are 1.5 and inner ones 0.5, set cell by cell so the table reads as one framed block.
	 * Any failure is rethrown as RuntimeException, which createPdf passes on.
	 */
	private static void GCContenido(Document documento) {
		try{
			PdfPTable tabla = new PdfPTable(3); 
			float[] anchos = {7f,8f,7f};
			float[] bordes = {0.5f,1.5f};
			tabla.setWidths(anchos); 
			tabla.setSpacingBefore(40); 
			tabla.setWidthPercentage(47);
			tabla.setHorizontalAlignment(PdfPTable.ALIGN_RIGHT); 
			
			PdfPCell celda = new PdfPCell(new Paragraph("GASTO POR COMPROBAR", fonts[2]));
			celda.setHorizontalAlignment(Element.ALIGN_CENTER);
			celda.setPaddingTop(2f);
			celda.setPaddingBottom(4f);
			celda.setBorderWidthTop(bordes[1]);
			celda.setBorderWidthRight(bordes[0]);
			celda.setBorderWidthBottom(bordes[0]);
			celda.setBorderWidthLeft(bordes[1]);
			tabla.addCell(celda);
			
			celda = new PdfPCell(new Paragraph("TIPO DE OPERACIÓN", fonts[2]));
			celda.setHorizontalAlignment(Element.ALIGN_CENTER);
			celda.setPaddingTop(2f);
			celda.setPaddingBottom(4f);
			celda.setBorderWidthTop(bordes[1]);
			celda.setBorderWidthRight(bordes[0]);
			celda.setBorderWidthBottom(bordes[0]);
			celda.setBorderWidthLeft(0f);
			tabla.addCell(celda);
			
			celda = new PdfPCell(new Paragraph("FECHA DE ELABORACIÓN", fonts[2]));
			celda.setHorizontalAlignment(Element.ALIGN_CENTER);
			celda.setPaddingTop(2f);
			celda.setPaddingBottom(4f);
			celda.setBorderWidthTop(bordes[1]);
			celda.setBorderWidthRight(bordes[1]);
			celda.setBorderWidthBottom(bordes[0]);
			celda.setBorderWidthLeft(0f);
			tabla.addCell(celda);
			
			celda = new PdfPCell(new Paragraph(datos.getNumGC(), fonts[2]));
			celda.setHorizontalAlignment(Element.ALIGN_CENTER);
			celda.setPaddingTop(2f);
			celda.setPaddingBottom(4f);
			celda.setBorderWidthTop(0f);
			celda.setBorderWidthRight(bordes[0]);
			celda.setBorderWidthBottom(bordes[1]);
			celda.setBorderWidthLeft(bordes[1]);
			tabla.addCell(celda);

			celda = new PdfPCell(new Paragraph(datos.getTipoOB(),fonts[0]));
			celda.setHorizontalAlignment(Element.ALIGN_CENTER);
			celda.setPaddingTop(2f);
			celda.setPaddingBottom(4f);
			celda.setBorderWidthTop(0f);
			celda.setBorderWidthRight(bordes[0]);
			celda.setBorderWidthBottom(bordes[1]);
			celda.setBorderWidthLeft(0f);
			tabla.addCell(celda);

			celda = new PdfPCell(new Paragraph(datos.getFechaE(),fonts[0]));
			celda.setHorizontalAlignment(Element.ALIGN_CENTER);
			celda.setPaddingTop(2f);
			celda.setPaddingBottom(4f);
			celda.setBorderWidthTop(0f);
			celda.setBorderWidthRight(bordes[1]);
			celda.setBorderWidthBottom(bordes[1]);
			celda.setBorderWidthLeft(0f);
			tabla.addCell(celda);
			
			documento.add(tabla);

			// The last header cell is reused for the labelled box: it already has 1.5 right and
			// bottom borders, and these two lines make all four sides 1.5.
			celda.setBorderWidthLeft(bordes[1]);
			celda.setBorderWidthTop(bordes[1]);
			
			tabla = new PdfPTable(1); 
			tabla.setSpacingBefore(20);
			tabla.setWidthPercentage(100);
			
			//Celda Principal
			//renglón adicional cuando el destino es una CLABE
			String patchBug = "";
			if(flagTipoOB==1){
				patchBug+="CLABE DESTINO:\n\n";
			}
			
			// Blank lines between labels leave room for the values GCLlenado draws; the extra
			// empty line after BENEFICIARIO gives that value two lines (its column spans y 515 to
			// 554).
			String textoCelda = "UNIDAD:\n\n"
								+"BENEFICIARIO:\n\n"
								+"\n"
								+"IMPORTE:\n\n"
								+patchBug;
			
			Paragraph datosCelda = new Paragraph(textoCelda,fonts[2]);
								
			celda.addElement(datosCelda);
			
			tabla.addCell(celda);
			documento.add(tabla);
			
			datosCelda = new Paragraph("CONCEPTO:\n",fonts[2]);
		    documento.add(datosCelda);
			
			tabla = new PdfPTable(1);
			tabla.setSpacingBefore(5);
			tabla.setWidthPercentage(100);
			
			// Eleven newlines set the box height; GCLlenado writes the concept text into this
			// space.
			celda = new PdfPCell(new Paragraph("\n\n\n\n\n\n\n\n\n\n\n"));
			celda.setBorderWidth(bordes[1]);
			
			tabla.addCell(celda);
			documento.add(tabla);
			
			datosCelda = new Paragraph("ASUMIENDO LA RESPONSABILIDAD DE EFECTUAR " +
									   "LA COMPROBACIÓN DE LOS MISMOS, EN UN TERMINO NO MAYOR " +
									   "A 10 DÍAS, CONTADOS A PARTIR DE LA FECHA DE RECEPCIÓN DE " +
									   "LOS RECURSOS ANTE LA DIVISION DE FINANZAS.",
									   fonts[3]);
			documento.add(datosCelda);
		}catch(Exception e){ throw new RuntimeException(e); }
	}
	/**
	 * Strokes 0.5-point underlines beside each label in the box: UNIDAD at y 565, two BENEFICIARIO
	 * lines at 538 and 524, IMPORTE at 497, and CLABE at 470 only when the flag is set. GCLlenado
	 * draws unit and CLABE 2 points above their lines, for example the unit at 567 over 565.
	 */
	private static void GCLineas(PdfWriter writer) {		
		PdfContentByte canvas = writer.getDirectContent();		
		canvas.setLineWidth(0.5f);
		canvas.moveTo(110,565);
		canvas.lineTo(550,565);

		canvas.moveTo(140,538);
		canvas.lineTo(550,538);

		canvas.moveTo(140,524);
		canvas.lineTo(550,524);

		canvas.moveTo(115,497);
		canvas.lineTo(550,497);
		
		if(flagTipoOB!=0){
			canvas.moveTo(140,470);
			canvas.lineTo(550,470);
		}
		
		canvas.stroke();			
		
		canvas.closePathStroke();
		canvas.closePath();
	}
	
	/**
	 * Draws 1-point signature lines, two at y 200 (left and right) and one centred at y 100; with
	 * a CLABE all three move down 20, to 180 and 80.
	 */
	private static void GCLineasFirmas(PdfWriter writer) {		
		
		PdfContentByte canvas = writer.getDirectContent();
		//desplazamiento hacia abajo cuando se imprime la CLABE
		int patch=0;
		if(flagTipoOB!=0){patch=20;}
		canvas.setLineWidth(1f);
		canvas.moveTo(110,200-patch);
		canvas.lineTo(260,200-patch);

		canvas.moveTo(360,200-patch);
		canvas.lineTo(520,200-patch);

		canvas.moveTo(230,100-patch);
		canvas.lineTo(380,100-patch);
	
		canvas.stroke();			
		
		canvas.closePathStroke();
		canvas.closePath();
	}
	
	/**
	 * Draws a signature image stretched to exactly 120x40 at (x, y), so its bottom edge sits on
	 * the signature line at that y; any failure leaves the spot blank.
	 */
	private static void imagenFirma( Document documento,
			   						 String imgUrl, int x, int y) {
		
		try{
			Resources.getInstance();
			Image img = Image.getInstance(imgUrl);			
			img.setAbsolutePosition(x, y);				
			img.scaleAbsolute(120,40);			
			documento.add(img);	
			
		}catch(Exception e){
		}
	}
	/**
	 * Writes three signature blocks through one ColumnText. ELABORÓ goes in the left half (x 60 to
	 * 306 of the 612-point page) and AUTORIZÓ in the right half (306 to 572), both topped at 280;
	 * Vo.Bo. goes in the middle third (204 to 408), topped at 170. Each top drops 20 with a CLABE.
	 * Each block has a heading, then name and post in 7-point type, an RFC for the first two only,
	 * then five blank lines and FIRMA below the line. An exception such as a null signer ends the
	 * method, leaving later blocks undrawn.
	 */
	private static void GCFirmas(PdfWriter writer, Document documento) {
		
		PdfContentByte canvas = writer.getDirectContent();
		
		//desplazamiento hacia abajo cuando se imprime la CLABE
		int patch=0;
		if(flagTipoOB!=0){patch=20;}
		try{
			ColumnText ct = new ColumnText(canvas);
			
			ct.setSimpleColumn(new Phrase("ELABORÓ\n", fonts[2]), 60, 100, PageSize.LETTER.getWidth()/2, 280-patch, 10, Element.ALIGN_CENTER);
			
			EmpleadoVO firmante = datos.getElabora();			
			String datosFirmante = firmante.getTitulo()+" "
						  		  +firmante.getNombre()+" "
						  		  +firmante.getApellidoP()+" "
						  		  +firmante.getApellidoM()+"\n"
						  		  +firmante.getPuesto()+"\n"
						  		  +"RFC. "+firmante.getRfc();
			 			 
			// x 125 centres the 120-wide image over the line from 110 to 260.
			imagenFirma(documento, firmante.geUrlFirma(), 125, 200-patch);
			ct.addText(new Phrase(datosFirmante, fonts[3]));
			ct.addText(new Phrase("\n\n\n\n\nFIRMA", fonts[2]));		
			
			ct.go();
	
			ct.setSimpleColumn(new Phrase("AUTORIZÓ\n", fonts[2]), PageSize.LETTER.getWidth()/2, 100, PageSize.LETTER.getWidth()-40, 280-patch, 10, Element.ALIGN_CENTER);
			
			firmante = datos.getAutoriza();			
			imagenFirma(documento, firmante.geUrlFirma(), 375, 200-patch);
			datosFirmante = firmante.getTitulo()+" "
		  		  +firmante.getNombre()+" "
		  		  +firmante.getApellidoP()+" "
		  		  +firmante.getApellidoM()+"\n"
		  		  +firmante.getPuesto()+"\n"
		  		  +"RFC. "+firmante.getRfc();
			ct.addText(new Phrase(datosFirmante, fonts[3]));
			ct.addText(new Phrase("\n\n\n\n\nFIRMA", fonts[2]));		
			
			ct.go(); 

			firmante = datos.getVb();			
			imagenFirma(documento, firmante.geUrlFirma(),  245, 100-patch);
			datosFirmante = firmante.getTitulo()+" "
		  		  			+firmante.getNombre()+" "
		  		  			+firmante.getApellidoP()+" "
		  		  			+firmante.getApellidoM()+"\n"
		  		  			+firmante.getPuesto();
			
			ct.setSimpleColumn(new Phrase("Vo.Bo.\n", fonts[2]), PageSize.LETTER.getWidth()/3, 50, ((PageSize.LETTER.getWidth()*2)/3), 170-patch, 10, Element.ALIGN_CENTER);
			ct.addText(new Phrase(datosFirmante, fonts[3]));		
			ct.addText(new Phrase("\n\n\n\n\nFIRMA", fonts[2]));
			ct.go();
			
			canvas.closePath();
		}
		catch(Exception e){}
	}

	private static  void Fuentes(){
		fonts[0] = new Font(8,9f);
		fonts[1] = new Font(8,10f,Font.BOLD);
		fonts[2] = new Font(8,9f,Font.BOLD);
		fonts[3] = new Font(8,7f);
	}
	
	/**
	 * Writes the request values over the labelled and concept boxes. Unit name and CLABE go down
	 * as raw Helvetica text; beneficiary, amount and concept go through ColumnText columns in the
	 * 9-point regular font. The amount string joins the numeric amount with its wording in
	 * parentheses. Any exception is swallowed, so the values after it are missing.
	 */
	private static  void GCLlenado( PdfWriter writer ) {
		try{
			PdfContentByte canvas = writer.getDirectContent();
			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);
			String unidad = datos.getDependencia().getNombre();
			String importe = datos.getImporte().getCantidad()+" (" +
							 datos.getImporte().getCantidadLetra()+")";
			
			float tsize = 9f;
			float isize = 9f;
			// Long unit names shrink to stay on one line: 85 characters draw at 8.25, 90 at 7.5,
			// and 80 or fewer at 9.
			if(unidad.length()>80){
				if(unidad.length()<87){tsize=8.25f;}
				else{tsize=7.50f;}
			}
			//unidad
			canvas.setFontAndSize(bf, tsize);
		
			canvas.saveState();
			
			canvas.beginText();
			canvas.moveText(115,567);
			canvas.showText(unidad);
			canvas.endText();
		
			
			canvas.setFontAndSize(bf, isize);
			

			if(flagTipoOB!=0){
				canvas.setFontAndSize(bf, isize);
				canvas.beginText();
				canvas.moveText(145,472);
				canvas.showText(datos.getClabe());
				canvas.endText();
			}
			canvas.restoreState();
			
			ColumnText ct = new ColumnText(canvas);	
			
			Phrase frase = new Phrase(datos.getBeneficiario(), fonts[0]);			
			ct.setSimpleColumn(frase, 145,   515, 550, 554, 14,  Element.ALIGN_LEFT);
			ct.go(); 
			ct = new ColumnText(canvas);
		
			
			int ajuste = 0;
			
			// With the CLABE row present, the concept column's top drops 27 points, from 467 to
			// 440.
			if(flagTipoOB==1){
				ajuste=27;
			}
			frase = new Phrase(datos.getConcepto(), fonts[0]);			
			
			ct.setSimpleColumn(frase, 65,  325, 550, 467-ajuste, 12, Element.ALIGN_JUSTIFIED);
			ct.go(); 
			
			frase = new Phrase(importe, fonts[0]);			
			// The same ColumnText is reused for the amount, placed from y 485 to 511 just above
			// the IMPORTE line at 497.
			ct.setSimpleColumn(frase, 120, 485, 550, 511, 12,  Element.ALIGN_LEFT);
			ct.go(); 
			
			
		}catch(Exception e){
		}
	}
	/**
	 * Draws the footer: a state label, looked up from EtiquetaEstadoVO under the key Gasto a
	 * Comprobar and the request's state, at (60,30) in 9-point Helvetica, then the legend one line
	 * lower at (60,20). Errors are swallowed and the footer is left out.
	 */
	private static  void GCEstado( PdfWriter writer ) {
		try{
			PdfContentByte canvas = writer.getDirectContent();
			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);
			
			//datos del estado
			EtiquetaEstadoVO eevo = new EtiquetaEstadoVO();
			String estado = eevo.getEtiqueta("Gasto a Comprobar", datos.getEstado());
		 
			float tsize = 9f;
			//estado
			canvas.setFontAndSize(bf, tsize);
	
			canvas.saveState();
			
			canvas.beginText();
			canvas.moveText(60,30 );
			canvas.showText(estado);
			canvas.endText();

				// A null leyenda is skipped, so the footer keeps only the state line.
				if(datos.getLeyenda() != null && datos.getLeyenda().length()>0){
					canvas.beginText();
					estado = datos.getLeyenda();
					canvas.moveText(60,20);
					canvas.showText(estado);
					canvas.endText();
				}
			canvas.restoreState();
			
			
			
		}catch(Exception e){

		}
	}
}
