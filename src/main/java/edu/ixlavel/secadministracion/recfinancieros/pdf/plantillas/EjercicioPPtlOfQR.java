/*
 * Builds a landscape A4 budget-execution report as PDF bytes from an EjercicioPObj, then rewrites
 * those bytes in up to three stamping passes. createPdf copies the titles, signers and flags into
 * fields. It registers an EventosHeaderFooterQR page event carrying the titles and, unless
 * banderaDigito is "1", a column-heading table. It then writes one row table through Contenido and
 * setLLenadoTabla and closes the document. The same ByteArrayOutputStream is then reread and
 * replaced by setFooterPagina, setPageNumbers and, when banderaPie is set, pegarFirmas. Fuentes
 * must fill the fonts array before any table method runs, because every cell reads it.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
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
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EjercicioP;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EjercicioPObj;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;
import edu.ixlavel.sectecnica.utils.qrcode.BarcodeQRCode;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Serves callers through createPdf(Object). The instance fields carry one build's data from
 * createPdf to the table and stamping helpers, so they hold per-call state rather than
 * configuration.
 */
public class EjercicioPPtlOfQR extends PdfPageEventHelper implements PdfBuilder{
	
	/**
	 * Assigned at the start of createPdf and read later by setFooterPagina, setQRCode and
	 * pegarFirmas, so those helpers depend on createPdf having set it.
	 */
	private EjercicioPObj datos;
	
	/**
	 * Signers shown by FirmasE; createPdf sets them to null when the input has no rows.
	 */
	private EmpleadoVO elabora;
	private EmpleadoVO reviso;
	private EmpleadoVO empVO;
	/**
	 * "1" selects the 22-column layout with a digit column and no heading table. Any other value,
	 * including "" and null, selects 21 columns plus the heading table, because every check is
	 * "1".equals(banderaDigito).
	 */
	private String banderaDigito;
	
	/**
	 * Indexes 0 to 5 are filled by Fuentes: 2 is the bold 8pt signature text, 3 and 4 are the 4pt
	 * row text, and 5 is the bold 5pt white heading text.
	 */
	private Font fonts[] = new Font[6];
	/**
	 * True unless the input flag is "0". It sets both the bottom margin (120 or 50) and whether
	 * pegarFirmas runs.
	 */
	private boolean  banderaPie;	 
	
	
	public EjercicioPPtlOfQR(){
	}
		
	/**
	 * The argument must be an EjercicioPObj. The cast comes before any null check, so a null
	 * argument fails with a NullPointerException at the getBanderaPie call.
	 */
	public ByteArrayOutputStream createPdf(Object object) throws Exception {
		
		datos =  (EjercicioPObj)object;
	
		ArrayList arrayDatos = new ArrayList();
		String secretaria = "";
		String direccion = "";
		String titulo1 = "";
		String titulo2 = "";
		String titulo3 = "";
		String imprimio = "";
		// The bottom margin keeps table rows out of the stamped zone: signatures are drawn at y 55
		// with height 40, reaching y 95, below the 120pt margin. Without signatures, 50pt still
		// clears the footer text, QR code and digital string.
		float pieH = 120;

		// Only the exact value "0" turns the signature block off; a null flag throws here.
		if(datos.getBanderaPie().equals("0")){
			banderaPie = false;
			pieH = 50;
		}
		else{
			banderaPie = true;
		}
		
		int numDatos = 0;
		
		
		if(object!=null )
		numDatos = datos.getEjercicioP().size();
		
		// With rows present, the titles, signers and digit flag come from the input. Otherwise the
		// titles stay empty and banderaDigito becomes "", which forces the 21-column layout with
		// the heading table.
		if( numDatos > 0 && datos!= null)
		{
		secretaria = datos.getTitSecretaria();
		direccion =  datos.getTitDireccion();
		titulo1 = datos.getTitTitulo1();
		titulo2 = datos.getTitTitulo2();
		titulo3 = datos.getTitTitulo3();
		imprimio = datos.getEmpleadoImprimio();
		elabora = datos.getElaboro();
		reviso = datos.getReviso();
		empVO = datos.getEmpVO();		
		banderaDigito = datos.getBanderaDigito();
		System.out.println(banderaDigito);
		// Rows are copied in input order; Contenido later draws them in this same order.
		for(int i = 0;i< numDatos ;i++)
		{
			arrayDatos.add(datos.getEjercicioP().get(i));
		}
		}	
		else
		{
			elabora = null;
			reviso = null;
			empVO = null;
			banderaDigito = "";
			}		
		
		float xPaginas = 0.0F;
		float margenIzq = 0.0F;
		float margenDer = 0.0F;		
		
		Rectangle rectanguloE = new Rectangle(2000,2000,2000,2000);
		// Rotated A4 is 842 wide by 595 high. The margins are left 20, right 14, top 97 and bottom
		// pieH.
		Document document = new Document(PageSize.A4.rotate(),20,14,97, pieH);
		
		
	
		// Mirroring swaps the left and right margins on even pages.
		document.setMarginMirroring(true);
		// This must run before getTablaContenidoSinDigito, whose heading cells use fonts[5].
		Fuentes();
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		try{
			PdfPTable encabezadoT = null;
			PdfWriter writer = PdfWriter.getInstance(document, baos);	
			
			if(!"1".equals(banderaDigito))
				encabezadoT = getTablaContenidoSinDigito();
			
			// The page event is registered before document.open, so the first page also receives
			// it. encabezadoT is null in the digit layout.
			writer.setPageEvent( new EventosHeaderFooterQR(secretaria, direccion,
					titulo1, titulo2, titulo3, null, encabezadoT,PageSize.A4.rotate(),
					"horizontal"));
			
			document.open();
			CPInfoPDF(document);	
			
			// PageSize.A4.getHeight() is 842, the landscape page width, so x = 842/2 - 20 = 401
			// places the page counter near the horizontal centre.
			xPaginas = ((PageSize.A4.getHeight()/2) - 20);
			// Read after open: leftMargin gives 20, and right() gives 842 - 14 = 828, the right
			// edge used to place the printer's name.
			margenIzq = document.leftMargin();
			margenDer = document.right();
			Contenido(writer, document, arrayDatos);
		}catch(Exception e){ throw e; }
		// The document is closed once the content is built, so the stream holds a PDF for the
		// post-processing passes.
		document.close();
		
		// Each pass rereads the current bytes and replaces the stream's content, so the order is
		// footer, then page numbers, then signatures with encryption. The y of 30 puts the
		// baselines at 18.
		setFooterPagina(baos,margenIzq, margenDer, 30, imprimio);
		setPageNumbers(baos, xPaginas, 30);
		if(banderaPie)
			pegarFirmas(baos);
		
		
		return baos;		
	}	
	
	/**
	 * The second argument is the point size, so rows print at 4pt and headings at 5pt; fonts[3]
	 * and fonts[4] are identical.
	 */
	private void Fuentes(){
		fonts[0] = new Font(8,9);
		fonts[1] = new Font(8,10,Font.BOLDITALIC);
		fonts[2] = new Font(8,8,Font.BOLD);
		//Fuentes para la tabla
		fonts[3] = new Font(8,4);
		fonts[4] = new Font(8,4);
		fonts[5] = new Font(8,5,Font.BOLD,new Color(255,255,255) );
		
	}
	/**
	 * Sets the PDF title, creator and author metadata shown in viewer document properties.
	 */
	private void CPInfoPDF(Document document){
		
		document.addTitle("ESTADO DEL EJERCICIO DEL PRESUPUESTO");
		document.addCreator("SECRETARIA DE ADMINISTRACIÓN");
		document.addAuthor("DIRECCIÓN DE RECURSOS FINANCIEROS");
	}

	
	/**
	 * Returns a 3-column table with one nested single-column block per signer: a label, a
	 * 30pt-high image cell, the full name and the post. Any exception prints a message and returns
	 * the table as built so far.
	 */
	public PdfPTable FirmasE(){

		PdfPTable table = new PdfPTable(3);
		PdfPCell cell;
		
		
		String elab = ""; 
		String revi = "";
		String empvo = "";

		Paragraph titulo;
		Chunk subra;
		
		try{
			float grayColor = 0.90f;
			float widths2[] = { 3.3f, 3.4f, 3.3f };
			float bG[] = { 0.01f, 1.2f};
			
			table.setWidths(widths2);
			table.setWidthPercentage(100);
			table.setHorizontalAlignment(Element.ALIGN_CENTER);
			
			
			// All three signers are required; if any is null the method returns a table with no
			// cells.
			if (elabora != null  && reviso != null && empVO != null )
			{
			/** Layout de las tablas tipo firmas */
				
				elab = elabora.getTitulo() +" "+elabora.getNombre()+" "+elabora.getApellidoP()+" "+elabora.getApellidoM();
				// Each name is the title, first name and both surnames joined by spaces; a null
				// part prints as "null" by Java string concatenation.
				revi = reviso.getTitulo() +" "+reviso.getNombre()+" "+reviso.getApellidoP()+" "+reviso.getApellidoM();
				empvo =  empVO.getTitulo() +" "+empVO.getNombre()+" "+empVO.getApellidoP()+" "+empVO.getApellidoM();
							
			PdfPTable tableElab =new PdfPTable(1);
								
			cell = new PdfPCell(new Paragraph("Elaboró",fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorder(PdfPCell.NO_BORDER);
			tableElab.addCell(cell);		

			
			cell = new PdfPCell();
			
			// If the signature image fails to load, the error is ignored and the cell keeps its
			// fixed 30pt height, so the block's layout does not change.
			try{
				Image imga = Image.getInstance(elabora.geUrlFirma());
				imga.scaleToFit(3f, 1f);
				imga.setAlignment(Element.ALIGN_CENTER);
				cell.addElement(imga);
			}catch(Exception e){}
			
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setPaddingTop(5f);
			cell.setFixedHeight(30f);
			cell.setBorder(PdfPCell.NO_BORDER);
			tableElab.addCell(cell);
			
			subra = new Chunk(elab);
			subra.setFont(fonts[2]);
				
			titulo = new Paragraph(subra);			
			titulo.setAlignment(Element.ALIGN_CENTER);
				
			cell = new PdfPCell(titulo);			
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorder(PdfPCell.NO_BORDER);
			tableElab.addCell(cell);
			
			cell =  new PdfPCell(new Paragraph(elabora.getPuesto(),fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorder(PdfPCell.NO_BORDER);				
			// The 40pt side padding narrows the post text so long titles wrap inside the block.
			cell.setPaddingLeft(40);
			cell.setPaddingRight(40);
			tableElab.addCell(cell);					
						
			cell =new PdfPCell(tableElab);			
			cell.setBorder( PdfPCell.NO_BORDER);
			table.addCell(cell);
			
			
			PdfPTable tableSuper =new PdfPTable(1);
			
			cell =  new PdfPCell(new Paragraph("Revisó",fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorder(PdfPCell.NO_BORDER);
			tableSuper.addCell(cell);
			
			cell = new PdfPCell();
			
			try{
				Image imgb = Image.getInstance(reviso.geUrlFirma());
				imgb.scaleToFit(3f, 1f);
				imgb.setAlignment(Element.ALIGN_CENTER);
				cell.addElement(imgb);
			}catch(Exception e){}
			
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setPaddingTop(5f);
			cell.setBorder(PdfPCell.NO_BORDER);
			cell.setFixedHeight(30);
			tableSuper.addCell(cell);
			
			subra = new Chunk(revi);
			subra.setFont(fonts[2]);
				
			titulo = new Paragraph(subra);						
			titulo.setAlignment(Element.ALIGN_CENTER);
				
			cell = new PdfPCell(titulo);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorder(PdfPCell.NO_BORDER);					
			tableSuper.addCell(cell);
			
			cell =  new PdfPCell(new Paragraph(reviso.getPuesto(),fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorder(PdfPCell.NO_BORDER);				
			cell.setPaddingLeft(40);
			cell.setPaddingRight(40);
			tableSuper.addCell(cell);	
			
			cell =new PdfPCell(tableSuper);			
			cell.setBorder( PdfPCell.NO_BORDER);
			table.addCell(cell);
									
			PdfPTable tableAuto =new PdfPTable(1);
			cell =  new PdfPCell(new Paragraph("Vo.Bo.",fonts[2]));
			cell.setBorder(PdfPCell.NO_BORDER);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			tableAuto.addCell(cell);
			
			cell = new PdfPCell();
			
			try{
				Image imgc = Image.getInstance(empVO.geUrlFirma());
				imgc.scaleToFit(3f, 1f);
				imgc.setAlignment(Element.ALIGN_CENTER);
				cell.addElement(imgc);				
			}catch(Exception e){}
			
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setPaddingTop(5f);
			cell.setFixedHeight(30);
			cell.setBorder(PdfPCell.NO_BORDER);
			tableAuto.addCell(cell);
			
			subra = new Chunk(empvo);
			subra.setFont(fonts[2]);
				
			titulo = new Paragraph(subra);						
			titulo.setAlignment(Element.ALIGN_CENTER);
				
			cell = new PdfPCell(titulo);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorder(PdfPCell.NO_BORDER);
			tableAuto.addCell(cell);
			
			cell = cell =  new PdfPCell(new Paragraph(empVO.getPuesto(),fonts[2]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorder(PdfPCell.NO_BORDER);			
			cell.setPaddingLeft(40);
			cell.setPaddingRight(40);
			tableAuto.addCell(cell);
			
			cell =new PdfPCell(tableAuto);						
			cell.setBorder( PdfPCell.NO_BORDER);
			cell.setColspan(2);
			table.addCell(cell);			
			
		}
		
	}catch(Exception e){
		System.out.println("Error en firmas");
	}
	
	return table;
		 
}
	
	/**
	 * Encodes valorQR with BarcodeQRCode and returns its image, or null when the check rejects the
	 * value or getImage throws. Callers must handle null, as setFooterPagina does.
	 */
	public static Image getQRCode(String valorQR){
		if (valorQR!="")
		{
			BarcodeQRCode qrcode = new BarcodeQRCode(valorQR,1,1,null);
			try {
				return qrcode.getImage();
				} catch (Exception e) {
				e.printStackTrace();
				return null;
				}
			}
		else{
			return null;
			}
		
	}
	
	/**
	 * Returns a 2-column table holding the QR image of the seal legend. If getQRCode returns null,
	 * the setGrayFill call throws, the exception is caught and an empty table comes back.
	 */
	public PdfPTable setQRCode(){
		
		PdfPTable table = new PdfPTable(2);
		
		try{
			
			Image imgQR = EjercicioPPtlOfQR.getQRCode(datos.getLeyendaSello());
			imgQR.setGrayFill(0.9f);
			imgQR.setAlignment(Image.TEXTWRAP);
			PdfPCell cell = new PdfPCell(imgQR);
			table.addCell(cell);			
			
	}
		catch(Exception e){
			System.out.println("Error en firmas");
		}
		
		return table;		
	}
	
	/**
	 * Loads an image from url scaled to 10 percent after initialising Resources; returns null if
	 * loading fails.
	 */
	public static Image imagen(String url){
		
		Image img = null;
		
		try{
		Resources.getInstance();
		img = Image.getInstance(url);
		img.scalePercent(10);
		
		}
		catch(Exception e){
			
			e.printStackTrace();
		}
		
		
		return img;
		
	}

	/**
	 * Stamps the three signer images on every page at x 80, 338 and 588, all at y 55, and encrypts
	 * the output. If an exception occurs after baos.reset(), it is only printed, and the stream
	 * keeps whatever the stamper wrote.
	 */
	public void pegarFirmas(ByteArrayOutputStream baos){

		try {
			String firma = "";
			System.out.println("ENTRO EN IMPRIMIR FIRMAS");
			System.out.println("ENTRO EN IMPRIMIR FIRMAS");
			PdfReader reader=new PdfReader(baos.toByteArray());
			
			System.out.println("Genera el reader");
			
			// the stamped document replaces the previous content
			baos.reset();
			PdfStamper stamper=new PdfStamper(reader,baos);
			// AES-128 with no user password, so viewers open the file without a prompt, while the
			// permissions allow printing only.
			stamper.setEncryption(null,null,PdfWriter.AllowPrinting,PdfWriter.ENCRYPTION_AES_128);

			int paginas = reader.getNumberOfPages();

			
              System.out.println(" Numero de paginas:"+paginas);
			// PdfReader pages are numbered from 1 to getNumberOfPages inclusive.
			for(int i=1; i<=paginas; i++){

				firma = datos.getElaboro() != null ? datos.getElaboro().geUrlFirma() : null;
				System.out.println(i+" "+firma);

				// A URL of length 0 or 1 is treated as "no signature" and that slot is left empty;
				// a missing signer or a null URL also leaves it empty.
				if(firma != null && firma.length()>1)
				imagenFirma(stamper,  firma, 80, 55 ,i );				

				firma =  datos.getReviso() != null ? datos.getReviso().geUrlFirma() : null;
				if(firma != null && firma.length()>1)
				imagenFirma(stamper,  firma, 338,  55,i );				

				firma = datos.getEmpVO() != null ? datos.getEmpVO().geUrlFirma() : null;
				if(firma != null && firma.length()>1)
				imagenFirma(stamper,  firma, 588, 55 ,i );				
				

				 }//fin del ciclo for
			stamper.close();
			reader.close();
		} catch (Exception ex) {

			System.out.println("Error"+ex.toString());}
	}

	/**
	 * Draws the image under the page content of page pag. The matrix 120,0,0,40 stretches it to
	 * 120 by 40 points whatever its aspect ratio, with its lower-left corner at (x, y). Errors are
	 * printed and that page is left without the image.
	 */
	private static void imagenFirma(PdfStamper stamper, String imgUrl, int x, int y, int pag){

		try{
			System.out.println("Entro en la funcion imagenFirma");
			PdfContentByte cb = stamper.getUnderContent(pag);
			PdfGState gstate = new PdfGState();

			gstate.setFillOpacity(1);
			gstate.setStrokeOpacity(1);

			Image image = Image.getInstance(imgUrl);

			// saveState and restoreState keep the full-opacity graphics state from affecting later
			// drawing on the same page.
			cb.saveState();
			cb.setGState(gstate);
		
			cb.addImage(image,120,0,0,40, x, y);

			cb.restoreState();

			}catch(Exception e){

			e.printStackTrace();
			System.out.println("S"+e.toString()+"S");
				}
		}


	/**
	 * Writes "Página i de n" in 8pt Helvetica on each page at (xPaginas, y - 12). With createPdf's
	 * values that is (401, 18). Any exception is silently ignored.
	 */
	private void setPageNumbers(ByteArrayOutputStream baos, float xPaginas, float y){
			
		try
		{
		PdfReader reader=new PdfReader(baos.toByteArray());
		// the stamped document replaces the previous content
		baos.reset();
		PdfStamper stamper=new PdfStamper(reader,baos);
		BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);
		
		int paginas = reader.getNumberOfPages();
		for(int i=1; i<=paginas; i++){
		PdfContentByte over = stamper.getOverContent(i);	
		over.beginText();
		over.setFontAndSize(bf, 8);
		over.setTextMatrix(1*(xPaginas), (y-12));		
		over.showText("Página "+i+" de "+paginas); 
		over.endText();
		
		}//fin del ciclo for
		stamper.close();
		reader.close();
		}
		catch(Exception e){
			
		}
		
	}

	/**
	 * Adds to every page the print date, the printer's name, the seal QR code and the digital
	 * string. Exceptions are silently ignored, and if one occurs after the reset the stream holds
	 * partial output.
	 */
	private void setFooterPagina(ByteArrayOutputStream baos, float margenIzq, float margenDer, float y, String imprimio){

		try
		{
		
          Rectangle letter = new Rectangle(PageSize.A4.getRight(72), PageSize.A4.getTop(72));
          	
          PdfReader reader=new PdfReader(baos.toByteArray());
          // the stamped document replaces the previous content
          baos.reset();
          PdfStamper stamper=new PdfStamper(reader,baos);	
          // The date is taken once, so every page shows the same print date, formatted as
          // day/month/year.
          Date fecha = new Date();
          SimpleDateFormat formato = new SimpleDateFormat ("dd/MM/yyyy");      
          BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);
          
          String quienIm = "IMPRIMIÓ:  "+imprimio;                
          // The name's width is measured at 10pt and its x is margenDer minus that width, plus 5.
          // For example, a width of 100 with margenDer 828 starts the text at 733.
          float tamQuien = bf.getWidthPoint(quienIm,10);          
          float posQuien = margenDer-tamQuien;
          
		int paginas = reader.getNumberOfPages();
		
		for(int i=1; i<=paginas; i++){

		PdfContentByte over = stamper.getOverContent(i);	
		over.beginText();		
		over.setFontAndSize(bf, 8);		
		// With margenIzq 20 the date starts at x 55, clear of the 35-point QR code drawn from x
		// 18.
		over.setTextMatrix((margenIzq+35), (y-12));
		over.showText("FECHA DE IMPRESIÓN: "+formato.format(fecha)); 
		over.endText();		
		
		over.beginText();		
		over.setFontAndSize(bf, 8);		
		over.setTextMatrix(posQuien+5, (y-12)); 
		over.showText(quienIm);
		over.endText();
		
		// The QR image is regenerated for every page and placed as a 35 by 35 square with its
		// lower-left corner at (18, 17). Pages get no QR code when getQRCode returns null.
		Image imgQR = EjercicioPPtlOfQR.getQRCode(datos.getLeyendaSello());		
		if(imgQR != null){
		imgQR.setGrayFill(0.9f);
		imgQR.setAlignment(Image.TEXTWRAP);
		imgQR.scaleAbsolute(35f, 35f);
		imgQR.setAbsolutePosition(18, 17);
		over = stamper.getOverContent(i);	    		
	    over.addImage(imgQR);	    								
		}
		
		over = stamper.getOverContent(i);							
		// The label sits at x 20, y 12, unrotated, left of where the digital string column starts
		// at x 56.
		ColumnText.showTextAligned(over,Element.ALIGN_LEFT,new Phrase("CADENA DIGITAL: ",fonts[4]), 20,12,0);		
		ColumnText ct = new ColumnText(over);							
		// The column spans x 56 to 822 (842 - 20) and y 5 to 17, with 5pt leading, so about two
		// lines of 4pt text fit; text beyond the column is not drawn.
		ct.setSimpleColumn(new Phrase(datos.getCadOriginal(),fonts[4]), 56, 5, PageSize.A4.getHeight()-20, 17,5, Element.ALIGN_LEFT);
		ct.go();
		
		}//fin del ciclo for
		stamper.close();
		reader.close();
		}
		catch(Exception e){
			
		}
		
	}
	/**
	 * Adds all rows to one 21-column table (22 with the digit column) and adds that table to the document once; iText splits
	 * it across pages.
	 */
	private void Contenido(PdfWriter writer, Document document, ArrayList arrayDatos) {
		
		//Variables datos
		EjercicioP ejerAux = new EjercicioP();
		
		// Any exception is swallowed, so a failure here produces a PDF without the row table.
		try{
			PdfPTable table = null;
			
			float grayColor = 0.90f;
			float widths2[] = { 0.25f, 0.25f, 0.25f, 0.25f,0.5f, 0.5f,0.5f, 0.5f,
					0.5f, 0.5f,0.5f, 0.5f,0.5f,  0.5f, 0.5f, 0.5f,0.5f, 0.5f,
					0.5f, 0.5f,0.5f };
			float widths1[] = { 3f, 0.3f, 0.3f, 0.3f,0.8f, 0.9f,0.9f, 0.8f,
					0.8f, 0.9f,0.8f, 0.8f,0.8f };
			
			// The 22 widths are five 0.25 key columns followed by seventeen 0.5 amount columns.
			// widths2 has four key columns, giving 21, which matches the cells setLLenadoTabla
			// adds per row.
			if("1".equals(banderaDigito))
			{//Con Digito
				System.out.println("Entro a llenar bandera");
					float widthsDigito[] = { 0.25f, 0.25f, 0.25f, 0.25f, 0.25f,0.5f, 0.5f,0.5f, 0.5f,
							0.5f, 0.5f,0.5f, 0.5f,0.5f,  0.5f, 0.5f, 0.5f,0.5f, 0.5f,
							0.5f, 0.5f,0.5f };
					table = new PdfPTable(22);
					table.setWidths(widthsDigito);
			}
			else
			{
				System.out.println("Entro a llenar sin bandera");
			    table = new PdfPTable(21);
				table.setWidths(widths2);				
			}
			
			table.setWidthPercentage(100);			
			float bG[] = {0.5f, 0.5f, 0.0f};
			 			
			
			if (arrayDatos.size() > 0)
			{
				for(int i = 0; i < arrayDatos.size() ; i++){
										
					ejerAux = (EjercicioP)arrayDatos.get(i);
					setLLenadoTabla(table, ejerAux);					
				}				
			}
			
			document.add(table);
		}catch(Exception e){
		}		
	}
	
	/**
	 * Adds exactly one table row per item: either four key cells (five with the digit flag) or one
	 * merged label cell, followed by 17 right-aligned amount cells. If an exception stops it
	 * partway, cells already added stay in the table.
	 */
	public void setLLenadoTabla(PdfPTable table,EjercicioP dato){
		
		float bG[] = {0.5f, 0.5f, 0.0f};
		PdfPCell cell;	
		Font font = null;
		float grayColor = 1.00f;
		String encabezado = "";
		// White is kept for detail rows (estado "0"); any other estado picks a gray shade below.
		Color color = new Color(255,255,255);
		try{
						
			if("0".equals(dato.getEstado()))
			{
				font=fonts[4];
				cell = new PdfPCell(new Paragraph(dato.getProy(),font));				
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBorderWidth(bG[1]);
				cell.setPaddingTop(2f);
				cell.setVerticalAlignment(Element.ALIGN_CENTER);
				table.addCell(cell);
					
				cell = new PdfPCell(new Paragraph(dato.getLEA(),font));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBorderWidth(bG[1]);
				cell.setPaddingTop(2f);
				cell.setVerticalAlignment(Element.ALIGN_CENTER);
				table.addCell(cell);
					
				cell = new PdfPCell(new Paragraph(dato.getPartida(),font));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBorderWidth(bG[1]);
				cell.setPaddingTop(2f);
				cell.setVerticalAlignment(Element.ALIGN_CENTER);
				table.addCell(cell);
								
				cell = new PdfPCell(new Paragraph(dato.getAE(),font));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBorderWidth(bG[1]);
				cell.setPaddingTop(2f);
				cell.setVerticalAlignment(Element.ALIGN_CENTER);
				table.addCell(cell);
				
				// The digit cell is added only in the 22-column layout, keeping rows aligned with
				// Contenido's column count.
				if ("1".equals(banderaDigito))
				{
										
					cell = new PdfPCell(new Paragraph(dato.getDigito(),font));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell.setBorderWidth(bG[1]);
					cell.setPaddingTop(2f);
					cell.setVerticalAlignment(Element.ALIGN_CENTER);					
					table.addCell(cell);
				}
				
			}
			else
			{
				
				// Any estado other than "0" is a summary row: gray 0.95 by default, 0.87 for "2",
				// and 0.78 with the label "Total" for "3".
				color = new GrayColor(0.95f);
				encabezado = dato.getProy();
				
				if("2".equals(dato.getEstado())){
					color = new GrayColor(0.87f);				
				}
				
				if("3".equals(dato.getEstado())){
					encabezado =  "Total";
					color = new GrayColor(0.78f);
				}	
				
				font=fonts[3];
				
				cell = new PdfPCell(new Paragraph(encabezado,font));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBorderWidth(bG[1]);
				cell.setPaddingTop(4f);
				// The merged label spans the key columns (5 or 4), so with the 17 amounts the row
				// fills 22 or 21 columns.
				if ("1".equals(banderaDigito))
					cell.setColspan(5);
			    else
			    	cell.setColspan(4);
				cell.setVerticalAlignment(Element.ALIGN_CENTER);
				cell.setBackgroundColor(color);
				table.addCell(cell);			
			}
				
			
	/** Setea los montos **/		
	
			cell = new PdfPCell(new Paragraph(dato.getOriginalAnual(),font));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4f);				
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(color);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(dato.getOrigAutorizado(),font));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4f);
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(color);
			table.addCell(cell);				
			
			cell = new PdfPCell(new Paragraph(dato.getAmpPresup(),font));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4f);
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(color);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(dato.getRedPresup(),font));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4f);
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(color);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(dato.getAmpExt(),font));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4f);
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(color);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(dato.getRedExt(),font));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4f);
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(color);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(dato.getModAnual(),font));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4f);
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(color);
			table.addCell(cell);
			
			
			cell = new PdfPCell(new Paragraph(dato.getModAutor(),font));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4f);
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(color);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(dato.getPendientePago(),font));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4f);
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(color);
			table.addCell(cell);
									
			cell = new PdfPCell(new Paragraph(dato.getPago(),font));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4f);
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(color);
			table.addCell(cell);
		
			cell = new PdfPCell(new Paragraph(dato.getTotal(),font));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4f);
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(color);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(dato.getComprometido(),font));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4f);
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(color);
			table.addCell(cell);
		
			cell = new PdfPCell(new Paragraph(dato.getComrpobadoPdte(),font));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4f);
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(color);
			table.addCell(cell);
		
			cell = new PdfPCell(new Paragraph(dato.getComprobado(),font));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4f);
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(color);
			table.addCell(cell);
		
			
			cell = new PdfPCell(new Paragraph(dato.getPorComprobar(),font));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4f);
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(color);
			table.addCell(cell);
							
			cell = new PdfPCell(new Paragraph(dato.getPorEjercer(),font));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4f);
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(color);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(dato.getPorEjercerAnual(),font));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4f);
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(color);
			table.addCell(cell);				
			
			
}catch(Exception e){}	
				
}
	
	/**
	 * Builds the 13-cell heading row for the 21-column layout. Positions 6, 9 and 10 are nested
	 * tables with 4, 3 and 4 subheadings, so the leaf columns total 4 + 2 + 4 + 2 + 3 + 4 + 2 =
	 * 21.
	 */
	public PdfPTable getTablaContenidoSinDigito(){
		PdfPTable table = null;
		float grayColor = 0.90f;
		// Group widths equal their sub-column count times 0.5 (2.0 = 4 × 0.5, 1.5 = 3 × 0.5), so
		// the heading lines up with the row table's 0.25 and 0.5 columns.
		float widths2[] = { 0.25f, 0.25f, 0.25f, 0.25f,  0.5f,0.5f,2.0f, 0.5f, 0.5f, 1.5f,2.0f, 0.5f,0.5f};
		// The labels at indexes 6, 9 and 10 are never printed from this array, because the nested
		// group tables take those positions.
		String datos[] = {"Proy","LEA","PDA","Act","Asignación Original Anual","Asignación Original al Periodo", "Movimientos Presupuestales",
						  "Asignación Modificada Anual" , "Asignación Modificada al Periodo", "Presupuesto Ejercido Devengado",
						  "Presupuesto Ejercido Comprometido", "Por Ejercer al Periodo", "Por Ejercer anual"}; 
		float bG[] = {0.5f, 0.5f, 0.0f};
		
		try {
			
			 table = new PdfPTable(13);
			 table.setWidths(widths2);						
			 table.setSpacingBefore(20.0f);  
			 table.setWidthPercentage(100);			
			 table.setHorizontalAlignment(Element.ALIGN_RIGHT);
	
			
			 for(int d = 0; d < 13; d++){	
				boolean bandera  = true;
				
				if(d==6){//Movimientos presupuestales
					// Subheading order matches the amount order in setLLenadoTabla: internal then
					// external increases and reductions. Later groups follow the same rule.
					String par [] = {"Ampliaciones Internas","Reducciones Internas","Ampliaciones Externas","Reducciones Externas"};
					PdfPCell cell =new PdfPCell(getPresupEjerc("Movimientos Presupuestales",par));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell.setBorderWidth(bG[1]);
					cell.setBackgroundColor(new Color(140,33,49));
					table.addCell(cell);
					bandera = false;
				}
				
				if(d==9){//Presupuesto Ejercido Devengado
					 String par [] = {"Pendiente de Pago","Pagado","Total"};
					 PdfPCell cell = new PdfPCell(getPresupEjerc("Presupuesto Ejercido Devengado",par));
					 cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					 cell.setBorderWidth(bG[1]);
					 cell.setBackgroundColor(new Color(140,33,49));					 					
					 table.addCell(cell);
					 bandera = false;
				}
				
				if(d==10){//Presupuesto Comprometido
					String par [] = {"Comprometido","Comprometido Pendiente","Comprobado","Por Comprobar"};
					PdfPCell cell = new PdfPCell(getPresupEjerc("Presupuesto Comprometido",par));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell.setBorderWidth(bG[1]);
					cell.setBackgroundColor(new Color(140,33,49));
					table.addCell(cell);
					bandera = false;
				}									
				
				if (bandera){
				PdfPCell cell = new PdfPCell(new Paragraph(datos[d],fonts[5]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBorderWidth(bG[1]);
				cell.setBackgroundColor(new Color(140,33,49));
				cell.setVerticalAlignment(Element.ALIGN_CENTER);
				// Key columns and position 8 get 5pt top padding; the other single headings get
				// 3pt.
				if( (d >=0 && d<4 ) ||d ==8 ||  d==10 )
					cell.setPaddingTop(5);
				else
					cell.setPaddingTop(3);
				table.addCell(cell);
				}
			}			
			return table;
		} catch (DocumentException e) {
		}
		 return table;
	}

	
	/**
	 * Returns a nested table whose title spans every column above one cell per subtitle. Three or
	 * four subtitles get equal widths; an empty array fails in the PdfPTable constructor, outside
	 * the try.
	 */
	public PdfPTable getPresupEjerc(String titulo, String subtitulos[])  {
		 	
		
		   int ct = subtitulos.length;
		PdfPTable tabla = new PdfPTable(ct);
		   float widths3[] = { 3f,3f,3f};
		   float widths4[] = {3f,3f,3f,3f};
		try {					
		
			if (ct == 3)
				tabla.setWidths(widths3);
				if (ct == 4)
					tabla.setWidths(widths4);					
					PdfPCell cell =new PdfPCell(new Paragraph(titulo,fonts[5]));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell.setBorderWidth(0.5f);
					cell.setBackgroundColor(new Color(140,33,49));
					cell.setColspan(ct);
					cell.setVerticalAlignment(Element.ALIGN_RIGHT);
					tabla.addCell(cell);
					
					  for(int ko = 0; ko <ct ; ko++){
						  cell = new PdfPCell(new Paragraph(subtitulos[ko],fonts[5]));
						  cell.setHorizontalAlignment(Element.ALIGN_CENTER);
						  cell.setBorderWidth(0.5f);
						  cell.setBackgroundColor(new Color(140,33,49));
						  cell.setVerticalAlignment(Element.ALIGN_RIGHT);
						  tabla.addCell(cell);
					  }
				  
			return tabla;
		} catch (Exception e) { }
		 return tabla;
	}
	/**
	 * Builds sample input with BanderaPie "0" (no signatures, 50pt bottom margin) and
	 * BanderaDigito "2" (21 columns with the heading table). It then writes the result to a local
	 * file.
	 */
	public static void main(String[] args) {
		EjercicioPPtlOfQR pdf = new EjercicioPPtlOfQR();
	        
	     
        EjercicioPObj pg = new EjercicioPObj();
        pg.setBanderaPie("0");
        pg.setTitSecretaria("SECRETARIA DE ADMINISTRACION");
        pg.setTitDireccion("DIRECCION DE RECURSOS FINANCIEROS");
        pg.setTitTitulo1("ESTADO PRESUPUESTAL POR CAPITULO, CONCEPTO Y PARTIDA");
        pg.setTitTitulo2(" AL CIERRE MENSUAL DE 15 DE 2055 ");
        pg.setTitTitulo3("CSII PRUEBAS");
      
        
        // One detail row (estado "0") is built once and passed to setEjercicioP 52 times.
        EjercicioP tpg = new EjercicioP();
        tpg.setEstado("0");
        tpg.setPartida("99999");
        tpg.setclavePresupuestal("");
        tpg.setDigito("");
        
        tpg.setOriginalAnual("11,792,481,609.00");
        tpg.setOrigAutorizado("11,792,481,609.00");
        tpg.setAmpPresup("11,792,481,609.00");
        tpg.setRedPresup("-3,829,742,025.76");
        tpg.setAmpExt("11,792,481,609.00");
        tpg.setRedExt("11,792,481,609.00");
        tpg.setModAnual("11,792,481,609.00");
        tpg.setModAutor("11,792,481,609.00");
        tpg.setComprometido("11,792,481,609.00");
        tpg.setComrpobadoPdte("11,792,481,609.00");
        tpg.setComprobado("11,792,481,609.00");
        tpg.setPorComprobar("11,792,481,609.00");
        tpg.setPendientePago("11,792,481,609.00");
        tpg.setTotal("11,792,481,609.00");
        tpg.setPorEjercerAnual("11,792,481,609.00");
        tpg.setPago("11,792,481,609.00");
        tpg.setPorEjercer("11,792,481,609.00");
        
        pg.setEjercicioP(tpg);
        pg.setEjercicioP(tpg);
        pg.setEjercicioP(tpg);
        pg.setEjercicioP(tpg);
        pg.setEjercicioP(tpg);
        pg.setEjercicioP(tpg);
        pg.setEjercicioP(tpg);
        pg.setEjercicioP(tpg);
        pg.setEjercicioP(tpg);
        pg.setEjercicioP(tpg);
        pg.setEjercicioP(tpg);
        pg.setEjercicioP(tpg);
        pg.setEjercicioP(tpg);
        pg.setEjercicioP(tpg);
        pg.setEjercicioP(tpg);
        pg.setEjercicioP(tpg);
        pg.setEjercicioP(tpg);
        pg.setEjercicioP(tpg);
        pg.setEjercicioP(tpg);
        pg.setEjercicioP(tpg);
        pg.setEjercicioP(tpg);
        pg.setEjercicioP(tpg);
        
        pg.setEjercicioP(tpg);
        pg.setEjercicioP(tpg);
        pg.setEjercicioP(tpg);
        pg.setEjercicioP(tpg);
        pg.setEjercicioP(tpg);
        pg.setEjercicioP(tpg);
        pg.setEjercicioP(tpg);
        pg.setEjercicioP(tpg);
        pg.setEjercicioP(tpg);
        pg.setEjercicioP(tpg);
        pg.setEjercicioP(tpg);
        pg.setEjercicioP(tpg);
        pg.setEjercicioP(tpg);
        pg.setEjercicioP(tpg);
        
        
        pg.setEjercicioP(tpg);
        pg.setEjercicioP(tpg);
        pg.setEjercicioP(tpg);
        pg.setEjercicioP(tpg);
        pg.setEjercicioP(tpg);
        pg.setEjercicioP(tpg);
        pg.setEjercicioP(tpg);
        pg.setEjercicioP(tpg);
        pg.setEjercicioP(tpg);
        pg.setEjercicioP(tpg);
        pg.setEjercicioP(tpg);
        pg.setEjercicioP(tpg);
        pg.setEjercicioP(tpg);
        pg.setEjercicioP(tpg);
        pg.setEjercicioP(tpg);
        pg.setEjercicioP(tpg);
        pg.setEmpleadoImprimio("Mario Torres");
        pg.setBanderaDigito("2");
	// The seal legend is the QR code text; the CadOriginal value below is printed as the footer's
	// digital string.
	pg.setLeyendaSello("CONCEPTO=Reintegro OP||NUMREIN=K000003||ANIOH=2011||FECHAIMPR=26/04/2012||"+
			   "FECHA=25/04/2012||DEPENDENCIA=ESCUELA SUPERIOR DE CÓMPUTO||US_RECIBIO=Luis Ortega Vega||"+
			 "IMPORTE=1000||US_REVISO=Sin valor||NUMREC=04411"+ "||cadenaDigital="+ "Q09OQ0VQVE89UmVpbnRlZ3JvIE9QfHxOVU1SRUlOPUswMDAwMDN8fEFOSU9IPTIwMTF8fEZFQ0hBSU1QUj0yNi8wNC8yMDEyfHxGRUNIQT0yNS8wNC8yMDEyfHxERVBFTkRFTkNJQT1FU0NVRUxBIFNVUEVSSU9SIERFIEPTTVBVVE98fFVTX1JFQ0lCSU89Q2FybG9zIFJlc2VuZGl6IENydXp8fElNUE9SVEU9MTAwMHx8VVNfUkVWSVNPPVNpbiB2YWxvcnx8TlVNUkVDPTA0NDEx"
);
	
    pg.setCadOriginal("Q09OQ0VQVE89UmVpbnRlZ3JvIE9QfHxOVU1SRUlOPUswMDAwMDN8fEFOSU9IPTIwMTF8fEZFQ0hBSU1QUj0yNi8wNC8yMDEyfHxGRUNIQT0yNS8wNC8yMDEyfHxERVBFTkRFTkNJQT1FU0NVRUxBIFNVUEVSSU9SIERFIEPTTVBVVE98fFVTX1JFQ0lCSU89Q2FybG9zIFJlc2VuZGl6IENydXp8fElNUE9SVEU9MTAwMHx8VVNfUkVWSVNPPVNpbiB2YWxvcnx8TlVNUkVDPTA0NDExMDEyfHxGRUNIQT0yNS8wNC8yMDEyfHxERVBFTkRFTkNJQT1FU0NVRUxBIFNVUEVSSU9SIERFIEPTTVBVVE98fFVTX1JFQ0lCSU89Q2FybG9zIFJlc2VuZGl6IENydXp8fElNUE9SVEU9MTAwMHx8VVNfUkVWSVNPPVNpbiB2YWxvcnx8TlVNUkVDPTA0NDEx");
		
		
		FileOutputStream fos = null;
		try {

			// Exceptions from createPdf or from writing are printed. If the write fails, close is
			// skipped and the stream is left open.
			fos = new FileOutputStream("d:\\formatoEjercicioPresup.pdf");
			System.out.println("Comenzar a crear pdf.");
			fos.write(pdf.createPdf(pg).toByteArray());					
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
