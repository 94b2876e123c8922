/*
 * Builds a landscape A4 budget report as a PDF in memory from an EjercicioPartGlobalPObj.
 * createPdf copies the header texts and rows and picks one of three column layouts from the digit
 * flag. It hands the titles and a matching heading table to a page event, then writes every row
 * into one body table. After the document is closed, the bytes are reopened twice with PdfStamper:
 * once to stamp the print date, the printer line, a QR code and the digital string on each page,
 * and once to add page numbers. The layout flag and the font array live in fields. They must be
 * set in createPdf before the heading builders, Contenido and setLLenadoTabla use them.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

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
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EjercicioPartGlobalP;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EjercicioPartGlobalPObj;
import edu.ixlavel.sectecnica.utils.qrcode.BarcodeQRCode;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class EjercicioPartidaGlobalPPtlOf_QR2014 extends PdfPageEventHelper implements PdfBuilder{
	
	/**
	 * Report data kept from createPdf; the stamping and QR methods read the seal legend, digital
	 * string and signature URLs from it, so they only work after createPdf has stored it.
	 */
	private EjercicioPartGlobalPObj datos;
	/**
	 * Layout flag taken from getBanderaDigito: "1" adds a digit column, "2" shows item and
	 * description, "3" shows the budget key. Any other value, or no rows, leaves it empty, and
	 * then no heading or body table is chosen.
	 */
	private String tipoEncabezado;
	/**
	 * Filled by Fuentes; index 3 is used for shaded rows, 4 for footer text, 5 for white heading
	 * text and 7 for ordinary rows.
	 */
	private Font[] fonts= new Font[8];
	/**
	 * Set from getBanderaPie in createPdf: false for "0", true for anything else.
	 */
	private boolean banderaPie;
	
	/**
	 * Returns the finished PDF bytes; the stream is rewritten in place by each stamping pass, so
	 * the caller gets the final stamped version.
	 */
	public ByteArrayOutputStream createPdf(Object object) throws Exception {
		datos=(EjercicioPartGlobalPObj)object;
		ArrayList arrayDatos= new ArrayList();
		String secretaria="", direccion="", titulo1="", titulo2="",titulo3="", imprimio="";
		// Bottom margin reserved for the footer area; it stays 120 pt unless the footer flag is
		// "0", which shrinks it to 45 pt.
		float pieH=120.0f;
		
		if(datos.getBanderaPie().equals("0")){
			banderaPie=false;
			pieH=45.0f;
		}
		else
			banderaPie=true;
		
		int numDatos=0;
		if(object!=null){
		numDatos=datos.getEjercicioPartGlobalP().size();
		}
		// Header texts, rows and layout flag are read only when there is at least one row;
		// otherwise all titles stay empty.
		if(numDatos>0 && datos!=null){
			secretaria=datos.getTitSecretaria();
			direccion=datos.getTitDireccion();
			titulo1=datos.getTitTitulo1();
			titulo2=datos.getTitTitulo2();
			titulo3=datos.getTitTitulo3();
			imprimio=datos.getEmpleadoImprimio();
			tipoEncabezado=datos.getBanderaDigito();
			for(int i=0;i<numDatos;i++ )
				arrayDatos.add(datos.getEjercicioPartGlobalP().get(i));
		}
		else{
			tipoEncabezado="";
		}
		
		float x=0;
		float x2=0,x3=0;
		// Top margin of 94 pt leaves room for the header that the page event draws; mirroring
		// swaps the left and right margins on even pages.
		Document document = new Document(PageSize.A4.rotate(), 20, 14, 94, pieH);
		document.setMarginMirroring(true);
		Fuentes();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			PdfPTable encabezadoT=null;
			// The writer must be created before open() so the page event and body content go to
			// baos.
			PdfWriter writer = PdfWriter.getInstance(document, baos);
			// Each flag value builds a heading whose leaf columns match the body table from
			// Contenido: 20 for "1", 19 for "2", 18 for "3".
			if("1".equals(tipoEncabezado))
				encabezadoT=getTablaContenidoConDigito();
			if("2".equals(tipoEncabezado))
				encabezadoT=getTablaContenidoSinDigito();
			if("3".equals(tipoEncabezado))
				encabezadoT=getTablaContenidoConClave();
			
			// The page event receives the titles and the chosen heading table, which is null when
			// the flag matched none of the three values.
			writer.setPageEvent(new EventosHeaderFooter_QR2014(secretaria, direccion, titulo1, titulo2, titulo3,
					null, encabezadoT, PageSize.A4.rotate(), "horizontal"));
			document.open();
			CPInfoPDF(document);
			
			Contenido(writer, document, arrayDatos);
		} catch (Exception e) {
			// Any failure while writing is printed and rethrown, so the stamping passes below
			// never run on a broken document.
			System.out.println("banderaDigito_______________444444");

			System.out.println(e);
			throw e;
		}

		// The document must be closed before the stamping passes, because PdfReader needs complete
		// PDF bytes.
		document.close();
		
		// Legal height is 1008 pt, so x = 504 - 20 = 484, and setPageNumbers places its text at
		// 384 pt from the left.
		x=PageSize.LEGAL.getHeight()/2-20;
		x2=document.leftMargin();
		x3=document.right();
		// Footer stamping runs before numbering; both passes read the current bytes and replace
		// them, so the numbers go on top of the already stamped pages.
		setFooterPagina(baos, x2, x3, 30, imprimio);
		
		setPageNumbers(baos, x, 30);

		return baos;
	}

	/**
	 * All fonts use the same family value and differ only in size, style and, for index 5, a white
	 * colour for text on the dark heading cells.
	 */
	private void Fuentes(){
		fonts[0]=new Font(8, 8);
		fonts[1]=new Font(8, 9, Font.BOLDITALIC);		
		fonts[2]=new Font(8, 6, Font.BOLD);
		fonts[3]=new Font(8, 5, Font.BOLD);
		fonts[4]=new Font(8, 4);
		fonts[5]=new Font(8, 5, Font.NORMAL,new Color(255, 255, 255));
		fonts[6]=new Font(8, 4);
		fonts[7]=new Font(8, 5.50f);
	}

	private void CPInfoPDF(Document document) {
		// metadata shown under the document properties, not on the pages
		document.addTitle("ESTADO DEL EJERCICIO DEL PRESUPUESTO");
		document.addCreator("SECRETARIA DE ADMINISTRACI\ufffdN");
		document.addAuthor("DIRECCI\ufffdN DE RECURSOS FINANCIEROS");
	}

	/**
	 * Returns null for an empty legend or when building the QR image throws; the callers in
	 * setFooterPagina check for null before drawing.
	 */
	public static Image getQRCode(String leyenda) {
		Image img;
		BarcodeQRCode qrcode;
		if(!"".equals(leyenda)){
			
			 // The legend text is encoded as-is into the QR image.
			 qrcode = new BarcodeQRCode(leyenda, 1, 1, null);
			try {
				  img = qrcode.getImage();
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			return img;
		} else {
			return null;
		}
	}
	/**
	 * Draws the QR code at 50 x 50 pt in the lower-left corner under the page content, then writes
	 * the label and the digital string beside it. A null image makes setGrayFill throw; the catch
	 * prints that error.
	 */
	private void imagenSello(PdfWriter writer){
		try {
			PdfContentByte cb = writer.getDirectContentUnder();
			PdfGState gstate = new PdfGState(); 
			gstate.setFillOpacity(1.0f); 
		    gstate.setStrokeOpacity(1.0f); 
		    Image imgQR = getQRCode(datos.getLeyendaSello());
			imgQR.setGrayFill(.9f);
			imgQR.setAlignment(Image.TEXTWRAP);
			cb.saveState();
			cb.setGState(gstate);
			// The matrix scales the image to 50 pt wide and 50 pt high and places its lower-left
			// corner at (20, 20).
			cb.addImage(imgQR, 50f, 0, 0, 50f, 20f, 20f);
			cb.restoreState();

			
			ColumnText ct= new ColumnText(cb);
			ct.setSimpleColumn (new Phrase("Cadena digital: ", fonts[4]),70f,32f,140f,10f,5f,Element.ALIGN_LEFT);
			ct.go();
			
			// The column runs from x 105 to A4 height plus 150, that is 991 pt, with a 5 pt
			// leading, so a long string wraps inside that band.
			ct.setSimpleColumn( new Phrase(datos.getCadOriginal(), fonts[4]),105,32f,PageSize.A4.getHeight()+150,10f,5f,Element.ALIGN_LEFT);
			ct.go();
			
			 cb.stroke();
			cb.closePathStroke();
			cb.closePath();
			 
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("S" + e.toString() + "S");
		}
		
	}
	
	/**
	 * Builds a two-column table whose first cell holds the QR image; any failure, including a null
	 * image, prints a message and returns the table without that cell.
	 */
	public PdfPTable setQRCode() {
		PdfPTable table = new PdfPTable(2);
		try {
			Image imgQR = getQRCode(datos.getLeyendaSello());
			imgQR.setGrayFill(.9f);
			imgQR.setAlignment(Image.TEXTWRAP);
			PdfPCell cell = new PdfPCell(imgQR);
			table.addCell(cell);
		} catch (Exception e) {
			System.out.println("Error en firmas");
		}
		return table;
	}	

	/**
	 * Loads an image from the given location at 10 percent of its size; it returns null when
	 * loading fails.
	 */
	public static Image imagen(String url) {
		Image img = null;
		try {
			img = Image.getInstance(url);
			img.scalePercent(10f);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return img;
	}
	/**
	 * Re-stamps the PDF with up to three signature images on every page and encrypts it so that
	 * only printing is allowed. Empty passwords are passed to setEncryption. baos is replaced only
	 * when the whole pass succeeds. Errors are printed and leave the input bytes as they were.
	 */
	public void pegarFirmas(ByteArrayOutputStream baos) {
		try {
			PdfReader reader = new PdfReader(baos.toByteArray());
			System.out.println("Genera el reader");
			ByteArrayOutputStream sellado = new ByteArrayOutputStream();
			PdfStamper stamper = new PdfStamper(reader, sellado);
			// Encryption must be set before any content is stamped, because the stamper applies it
			// when writing the output.
			stamper.setEncryption(null, null, PdfWriter.ALLOW_PRINTING, PdfWriter.ENCRYPTION_AES_128);
			int i = 0;
			int j = reader.getNumberOfPages();
			System.out.println(" N\ufffdmero de p\ufffdginas:"+j);
			String firma = "";
			while (i < j) {
				i++;
				firma = datos.getElaboro().geUrlFirma();
				System.out.println(i+" "+firma);
				// A URL of zero or one character counts as no signature, and that slot is left
				// blank.
				if (firma.length() > 1)
					imagenFirma(stamper, firma, 80, 55, i);
				
				firma = datos.getReviso().geUrlFirma();
				if (firma.length() > 1)
					imagenFirma(stamper, firma, 338, 55, i);
				
				firma = datos.getEmpVO().geUrlFirma();
				if (firma.length() > 1)
					imagenFirma(stamper, firma, 588, 55, i);
			}
			stamper.close();
			// The output is copied back only after stamper.close(), because the stamped bytes are
			// complete only then.
			baos.reset();
			sellado.writeTo(baos);
			reader.close();
			System.out.println("ACABO DE IMPRIMIR FIRMAS");
		} catch (Exception ex) {
			System.out.println("Error"+ex.toString());
		}
	}
	/**
	 * Draws one image under the page content, stretched to 120 pt wide and 40 pt high, with its
	 * lower-left corner at (x, y). Load or draw errors are printed and the page is left unchanged.
	 */
	private static void imagenFirma(PdfStamper stamper, String imgUrl, int x, int y, int pag) {
		try {
			System.out.println("Entro en la funcion imagenFirma");
			PdfContentByte cb = stamper.getUnderContent(pag);
			PdfGState gstate = new PdfGState();
			gstate.setFillOpacity(1.0f);
			gstate.setStrokeOpacity(1.0f);
			
			Image image = Image.getInstance(imgUrl);
			cb.saveState();
			cb.setGState(gstate);
			cb.addImage(image, 120, 0, 0, 40, x, y);
			cb.restoreState();
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("S" + e.toString() + "S");
		}
	}
	/**
	 * Writes "page i of n" at (x - 100, y - 12) on every page in 8 pt Helvetica; with the values
	 * from createPdf that is (384, 18). Any error is swallowed and the bytes stay unchanged.
	 */
	private  void setPageNumbers(ByteArrayOutputStream baos, float x, float y) {
		try {
			PdfReader reader = new PdfReader(baos.toByteArray());
			ByteArrayOutputStream sellado = new ByteArrayOutputStream();
			PdfStamper stamper = new PdfStamper(reader, sellado);
			
			
			
			// Helvetica with CP1252 is a built-in font, so it needs no font file and is not
			// embedded.
			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA,
					BaseFont.CP1252, false);
			int i = 0;
			int j = reader.getNumberOfPages();
			while (i < j) {
				i++;
				PdfContentByte over = stamper.getOverContent(i);
				over.beginText();
				over.setFontAndSize(bf, 8);
				over.setTextMatrix(x-100 , y-12);
				over.showText("P\ufffdgina "+i+" de "+j);
				over.endText();
			}
			stamper.close();
			baos.reset();
			sellado.writeTo(baos);
			reader.close();
		} catch (Exception de) {
			
		}
	}
	 /**
	  * On every page it stamps the print date near the left margin and the printer line ending
	  * near the right edge, both at y - 12. It also adds the QR code at the lower-left corner and
	  * the digital string in a thin band along the bottom. x and x2 are the left and right limits
	  * passed by createPdf. Errors are swallowed and leave baos as it was.
	  */
	 private  void setFooterPagina(ByteArrayOutputStream baos, float x,float x2,float y, String imprimio) {
			try {
				
				Rectangle pagesize=(PageSize.A4);
				Rectangle rect= new Rectangle(pagesize.getRight(72),pagesize.getTop(72) );
				
				PdfReader reader = new PdfReader(baos.toByteArray());
				ByteArrayOutputStream sellado = new ByteArrayOutputStream();
				PdfStamper stamper = new PdfStamper(reader, sellado);
				Date fecha = new Date();
				SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
			
				PdfContentByte over;
				BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA,
						BaseFont.CP1252, false);
				
				// The width is measured at 10 pt but the text is drawn at 8 pt. Starting at x2 -
				// width + 5, the text ends 0.2 × width - 5 pt short of x2; a 200 pt measure ends
				// it 35 pt short.
				String quienIm="IMPRIMI\ufffd:  "+imprimio;
				float tamQuien=bf.getWidthPoint(quienIm,10);
				float posQuien=x2-tamQuien;
				
				int i = 0;
				int j = reader.getNumberOfPages();
				while (i < j) {
					i++;
					over = stamper.getOverContent(i);
					over.beginText();
					over.setFontAndSize(bf, 8);
					over.setTextMatrix(x+35 , y-12);
					over.showText("FECHA DE IMPRESI\ufffdN: " + formato.format(fecha));
					over.endText();
					over.beginText();
					over.setFontAndSize(bf, 8);
					over.setTextMatrix(posQuien+5 , y-12);
					over.showText(quienIm);
					over.endText();
				
					 // The QR image is rebuilt for each page and drawn at 35 x 35 pt with its
					 // lower-left corner at (18, 17). A null image, from an empty legend, skips
					 // only the QR on that page.
					 Image imgQR = getQRCode(datos.getLeyendaSello());
					 if (imgQR != null) {
				     imgQR.setGrayFill(.9f);
				     imgQR.setAlignment(Image.TEXTWRAP);
				     imgQR.scaleAbsolute(35f, 35f);
				     imgQR.setAbsolutePosition(18,17);
				     over=stamper.getOverContent(i);
				     over.addImage(imgQR);
					 }
				     
					over = stamper.getOverContent(i);	
					// The label sits at (20, 12); the string is wrapped into the band from x 56 to
					// 822 pt (A4 height minus 20) and from y 5 to 17, with a 5 pt leading.
					ColumnText.showTextAligned(over, Element.ALIGN_LEFT, new Phrase("CADENA DIGITAL: ",fonts[4]), 20, 12, 0);
					ColumnText ct= new ColumnText(over);
					ct.setSimpleColumn (new Phrase(datos.getCadOriginal(), fonts[4]),56,5,PageSize.A4.getHeight()-20,17,5,Element.ALIGN_LEFT);
					ct.go();
					
				}
				stamper.close();
				baos.reset();
				sellado.writeTo(baos);
				reader.close();
			} catch (Exception ex) {
				
			}
		}
	
	/**
	 * Creates the body table with as many columns as the heading for the current layout, adds one
	 * row per entry and adds the table once to the document. A layout other than "1", "2" or "3"
	 * leaves table null; the resulting exception is caught and only a marker is printed, so no
	 * body is added.
	 */
	private void Contenido(PdfWriter writer, Document document, ArrayList arrayDatos) {
		EjercicioPartGlobalP ejerAux=new EjercicioPartGlobalP();
		
		try {
			PdfPTable table=null;
			// Relative widths: 20 values for layout "1", 19 for "2" (widths1) and 18 for "3"
			// (widths3). Every money column is 0.5, so they match the 0.5-per-sub-column share of
			// the nested heading cells.
			float[] widths2={0.25f,0.10f,0.65f,0.5f,0.5f,0.5f,0.5f,0.5f,0.5f,0.5f,0.5f,0.5f,0.5f,0.5f,0.5f,0.5f,0.5f,0.5f,0.5f,0.5f};
			float[] widths1={0.25f,0.70f,0.5f,0.5f,0.5f,0.5f,0.5f,0.5f,0.5f,0.5f,0.5f,0.5f,0.5f,0.5f,0.5f,0.5f,0.5f,0.5f,0.5f};
			float[] widths3={1f,0.5f,0.5f,0.5f,0.5f,0.5f,0.5f,0.5f,0.5f,0.5f,0.5f,0.5f,0.5f,0.5f,0.5f,0.5f,0.5f,0.5f};
			if("1".equals(tipoEncabezado)){
				table = new PdfPTable(20);
				table.setWidths(widths2);	
			}
			if("2".equals(tipoEncabezado)){
				table = new PdfPTable(19);
				table.setWidths(widths1);
			}
			if("3".equals(tipoEncabezado)){
				table = new PdfPTable(18);
				table.setWidths(widths3);
			}
			// Full width of the space between the margins, so the body lines up with the heading
			// table, which is also at 100 percent.
			table.setWidthPercentage(100f);
			float bG[]={.5f, 1.2f, 0f};
			
			for(int i=0; i<arrayDatos.size(); i++){
				ejerAux=(EjercicioPartGlobalP) arrayDatos.get(i);
				setLLenadoTabla(table,ejerAux);
			}
			table.setSpacingAfter(0);
			table.setSpacingBefore(0);
			document.add(table);	
			 	 
		} catch (Exception e1) {
			System.out.println("1111111_");
		}
	}
	
	/**
	 * Adds one full row of cells for an entry, so the cell count must equal the table's column
	 * count. Layout "1" adds 20 cells: item, digit, description and 17 amounts. Layout "2" drops
	 * the digit for 19, and layout "3" shows only the key plus the 17 amounts for 18. Any
	 * exception stops the row where it is, with no output.
	 */
	public void setLLenadoTabla(PdfPTable table, EjercicioPartGlobalP dato) {
		PdfPCell cell;
		float bG[] = { .5f, 1.2f, 0f };
		Font font=null;
		String encabezado="";
		Color color= new Color(255, 255, 255);
		try {
			

			// Estado "0" is an ordinary row with white background and the 5.5 pt font. Any other
			// value is a shaded summary row in the bold 5 pt font. Estado "2" gets gray 0.87, "3"
			// gets gray 0.78 with the label "Total", and all other values get gray 0.95.
			if ("0".equals(dato.getEstado())) {
				font = fonts[7];
				// This empty cell with a minimum height is kept only when the layout is none of
				// "1", "2" or "3"; the branches below replace it.
				cell=new PdfPCell();
				cell.setMinimumHeight(20);
				if("1".equals(tipoEncabezado) || "2".equals(tipoEncabezado)){					
					 cell = new PdfPCell(new Paragraph(dato.getPartida(),font));
				}
				if("3".equals(tipoEncabezado))
				     cell = new PdfPCell(new Paragraph(dato.getclavePresupuestaria(),font));
				
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBorderWidth(bG[1]);
				cell.setPaddingTop(0);
				cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
				table.addCell(cell);
			} else {
				 color= new GrayColor(0.95f);
				 // Summary rows always show the item text in the first column, even in layout "3",
				 // where ordinary rows show the budget key.
				 encabezado=dato.getPartida();
				if("2".equals(dato.getEstado())){
					 color= new GrayColor(0.87f);
				}
				if("3".equals(dato.getEstado())){
					encabezado="Total";
					color= new GrayColor(0.78f);
				}
				font = fonts[3];
				cell = new PdfPCell(new Paragraph(encabezado,font));
				cell.setMinimumHeight(20);
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBorderWidth(bG[1]);
				cell.setPaddingTop(4);
				cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
				cell.setBackgroundColor(color);
				table.addCell(cell);
			}
			
				
			 // The font and colour chosen above also apply to every following cell, so summary
			 // shading runs across the whole row.
			 cell = new PdfPCell(new Paragraph(dato.getDigito(),font));
			cell.setMinimumHeight(20);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4);
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(color);
			// The digit cell is built for every layout but added only for layout "1", where the
			// table has the extra digit column.
			if("1".equals(tipoEncabezado))
				table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(dato.getDescripcion(),font));
			cell.setVerticalAlignment(Element.ALIGN_JUSTIFIED_ALL);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4);
			cell.setBackgroundColor(color);
			// Layout "3" has no description column, so the description cell is not added there.
			if("1".equals(tipoEncabezado) || "2".equals(tipoEncabezado))
				table.addCell(cell);
			
			// These 17 amount cells are added in every layout, in the same order as the leaf
			// heading columns from getPresupEjerc: original, four movements, modified, three
			// accrued, four committed and two still to exercise.
			cell =  new PdfPCell(new Paragraph(dato.getOrigAutorizadoAnual(),font));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBackgroundColor(color);
			table.addCell(cell);
			
			cell =  new PdfPCell(new Paragraph(dato.getOrigAutorizado(),font));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBackgroundColor(color);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(dato.getAmpPresup(),font));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderWidth(bG[1]);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setPaddingTop(4);
			cell.setBackgroundColor(color);
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph(dato.getRedPresup(),font));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderWidth(bG[1]);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setPaddingTop(4);
			cell.setBackgroundColor(color);
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph(dato.getAmpExt(),font));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderWidth(bG[1]);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setPaddingTop(4);
			cell.setBackgroundColor(color);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(dato.getRedExt(),font));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderWidth(bG[1]);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setPaddingTop(4);
			cell.setBackgroundColor(color);
			table.addCell(cell);
			
			cell =  new PdfPCell(new Paragraph(dato.getModAnual(),font));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBackgroundColor(color);
			table.addCell(cell);
			
			cell =  new PdfPCell(new Paragraph(dato.getModAutor(),font));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBackgroundColor(color);
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph(dato.getPendientePago(),font));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBackgroundColor(color);
			table.addCell(cell);

			cell =  new PdfPCell(new Paragraph(dato.getPago(),font));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBackgroundColor(color);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(dato.getTotal(),font));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderWidth(bG[1]);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setPaddingTop(4);
			cell.setBackgroundColor(color);
			table.addCell(cell);
			
			cell =  new PdfPCell(new Paragraph(dato.getComprometido(),font));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBackgroundColor(color);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(dato.getComrpobadoPdte(),font));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderWidth(bG[1]);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setPaddingTop(4);
			cell.setBackgroundColor(color);
			table.addCell(cell);

			cell =  new PdfPCell(new Paragraph(dato.getComprobado(),font));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBackgroundColor(color);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(dato.getPorComprobar(),font));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderWidth(bG[1]);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setPaddingTop(4);
			cell.setBackgroundColor(color);
			table.addCell(cell);
			
			cell =  new PdfPCell(new Paragraph(dato.getPorEjercer(),font));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBackgroundColor(color);
			table.addCell(cell);

			cell =  new PdfPCell(new Paragraph(dato.getPorEjercerAnual(),font));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBackgroundColor(color);
			table.addCell(cell);

		} catch (Exception e) {
		}
	}

	
/**
 * Heading for layout "2": 11 top-level cells. Positions 4, 7 and 8 hold nested tables of 4, 3 and
 * 4 sub-headings, giving 19 leaf columns that match the body. The widths total 9.45, the same as
 * widths1 in Contenido, so the columns line up.
 */
public PdfPTable getTablaContenidoSinDigito(){
		
		PdfPTable table = new PdfPTable(11);
		float[] widths2={0.25f,0.7f,0.5f,0.5f,2.0f,0.5f,0.5f,1.5f,2.0f,0.5f,0.5f};
		// Labels at indexes 4, 7 and 8 are not printed; the nested tables show their own titles
		// instead.
		String[] datos={"Partida","Descripci\ufffdn","Asignaci\ufffdn Original Anual","Asignaci\ufffdn Original al Periodo","Movimientos Presupuestales","Asignaci\ufffdn Modificada Anual","Asignaci\ufffdn Modificada al Periodo","Presupuesto Ejercido Devengado","Presupuesto Ejercido Comprometido","Por Ejercer al Periodo","Por Ejercer\nAnual"};
		String[] par;
		PdfPCell cell;
		float bG[] = { .5f, 1.2f, 0f };
		try {
		
			table.setWidths(widths2);	
			// The 20 pt space before the table separates the heading from the titles that the page
			// event draws above it.
			table.setSpacingBefore(20);
			table.setWidthPercentage(100f);
			table.setHorizontalAlignment(Element.ALIGN_CENTER);
			
			for(int d=0; d<11; d++){
				boolean bandera=true;
				if(d==4){
					par=new String[]{"Ampliaciones Internas","Reducciones Internas","Ampliaciones Externas","Reducciones Externas"};
					cell = new PdfPCell(getPresupEjerc("Movimientos Presupuestales", par));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell.setBorderWidth(bG[1]);
					cell.setBackgroundColor(new Color(140, 33, 49));
					table.addCell(cell);
					bandera=false;
				}
				if(d==7){
					par=new String[]{"Pendiente de Pago","Pagado","Total"};
					cell = new PdfPCell(getPresupEjerc("Presupuesto Ejercido Devengado", par));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell.setBorderWidth(bG[1]);
					cell.setBackgroundColor(new Color(140, 33, 49));
					table.addCell(cell);
					bandera=false;
				}
				if(d==8){
					par=new String[]{"Comprometido","Comprometido Pendiente","Comprobado","Por Comprobar"};
					cell = new PdfPCell(getPresupEjerc("Presupuesto Comprometido", par));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell.setBorderWidth(bG[1]);
					cell.setBackgroundColor(new Color(140, 33, 49));
					table.addCell(cell);
					bandera=false;
				}
				if(bandera){
					cell = new PdfPCell(new Paragraph(datos[d],fonts[5]));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell.setBorderWidth(bG[1]);
					cell.setBackgroundColor(new Color(140, 33, 49));
					cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
					table.addCell(cell);
				}	
			}			
		} catch (DocumentException ex) {
		}
	
	return table;
	}

/**
 * Heading for layout "1": 12 top-level cells with the nested groups at 5, 8 and 9, giving 20 leaf
 * columns for the body. The widths total 9.5, the same total as widths2 in Contenido.
 */
public PdfPTable getTablaContenidoConDigito(){
	
	PdfPTable table = new PdfPTable(12);
	float[] widths2={0.20f,0.10f,0.65f,0.55f,0.5f,2.0f,0.5f,0.5f,1.5f,2.0f,0.5f,0.5f};
	String[] datos={"Partida","D\ufffd\ngi\nto","Descripci\ufffdn","Asignaci\ufffdn Original Anual","Asignaci\ufffdn Original al Periodo","Movimientos Presupuestales","Asignaci\ufffdn Modificada Anual","Asignaci\ufffdn Modificada al Periodo","Presupuesto Ejercido Devengado","Presupuesto Ejercido Comprometido","Por Ejercer al Periodo","Por Ejercer anual"};
	String[] par;
	PdfPCell cell;
	float bG[] = { .5f, 1.2f, 0f };
	try {
	
		table.setWidths(widths2);	
		table.setSpacingBefore(20);
		table.setWidthPercentage(100f);
		table.setHorizontalAlignment(Element.ALIGN_CENTER);
		
		for(int d=0; d<12; d++){
			boolean bandera=true;
			if(d==5){
				par=new String[]{"Ampliaciones Internas","Reducciones Internas","Ampliaciones Externas","Reducciones Externas"};
				cell = new PdfPCell(getPresupEjerc("Movimientos Presupuestales", par));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBorderWidth(bG[1]);
				cell.setBackgroundColor(new Color(140, 33, 49));
				table.addCell(cell);
				bandera=false;
			}
			if(d==8){
				par=new String[]{"Pendiente de Pago","Pagado","Total"};
				cell = new PdfPCell(getPresupEjerc("Presupuesto Ejercido Devengado", par));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBorderWidth(bG[1]);
				cell.setBackgroundColor(new Color(140, 33, 49));
				table.addCell(cell);
				bandera=false;
			}
			if(d==9){
				par=new String[]{"Comprometido","Comprometido Pendiente","Comprobado","Por Comprobar"};
				cell = new PdfPCell(getPresupEjerc("Presupuesto Comprometido", par));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBorderWidth(bG[1]);
				cell.setBackgroundColor(new Color(140, 33, 49));
				table.addCell(cell);
				bandera=false;
			}
			if(bandera){
				cell = new PdfPCell(new Paragraph(datos[d],fonts[5]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBorderWidth(bG[1]);
				cell.setBackgroundColor(new Color(140, 33, 49));
				cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
				table.addCell(cell);
			}	
		}		
				
	} catch (DocumentException ex) {
	}

return table;
}

/**
 * Heading for layout "3": 10 top-level cells with the nested groups at 3, 6 and 7, giving 18 leaf
 * columns. The widths total 9.5 and match widths3 in Contenido column for column.
 */
public PdfPTable getTablaContenidoConClave(){
	
	PdfPTable table = new PdfPTable(10);
	float[] widths2={1.0f,0.5f,0.5f,2.0f,0.5f,0.5f,1.5f,2.0f,0.5f,0.5f};
	String[] datos={"Clave Presupuestal","Asignaci\ufffdn Original Anual","Asignaci\ufffdn Original al Periodo","Movimientos Presupuestales","Asignaci\ufffdn Modificada Anual","Asignaci\ufffdn Modificada al Periodo","Presupuesto Ejercido Devengado","Presupuesto Ejercido Comprometido","Por Ejercer al Periodo","Por Ejercer anual",};
	String[] par;
	PdfPCell cell;
	float bG[] = { .5f, 1.2f, 0f };
	try {
	
		table.setWidths(widths2);	
		table.setSpacingBefore(20);
		table.setWidthPercentage(100f);
		table.setHorizontalAlignment(Element.ALIGN_CENTER);
		
		for(int d=0; d<10; d++){
			boolean bandera=true;
			if(d==3){
				par=new String[]{"Ampliaciones Internas","Reducciones Internas","Ampliaciones Externas","Reducciones Externas"};
				cell = new PdfPCell(getPresupEjerc("Movimientos Presupuestales", par));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBorderWidth(bG[1]);
				cell.setBackgroundColor(new Color(140, 33, 49));
				table.addCell(cell);
				bandera=false;
			}
			if(d==6){
				par=new String[]{"Pendiente de Pago","Pagado","Total"};
				cell = new PdfPCell(getPresupEjerc("Presupuesto Ejercido Devengado", par));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBorderWidth(bG[1]);
				cell.setBackgroundColor(new Color(140, 33, 49));
				table.addCell(cell);
				bandera=false;
			}
			if(d==7){
				par=new String[]{"Comprometido","Comprometido Pendiente","Comprobado","Por Comprobar"};
				cell = new PdfPCell(getPresupEjerc("Presupuesto Comprometido", par));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBorderWidth(bG[1]);
				cell.setBackgroundColor(new Color(140, 33, 49));
				table.addCell(cell);
				bandera=false;
			}
			if(bandera){
				cell = new PdfPCell(new Paragraph(datos[d],fonts[5]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBorderWidth(bG[1]);
				cell.setBackgroundColor(new Color(140, 33, 49));
				cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
				table.addCell(cell);
			}	
		}		
				
	} catch (DocumentException ex) {
	}

return table;
}
/**
 * Builds a nested heading: a title cell spanning all sub-columns above one cell per subtitle.
 * Three or four subtitles get equal widths, and any other count keeps the table's default equal
 * widths. Errors are swallowed and return whatever cells were added.
 */
public PdfPTable getPresupEjerc(String titulo, String[] subtitulos){
	int ct=subtitulos.length;
	PdfPTable tabla=new PdfPTable(ct);
	float[] widths3={3.0f,3.0f,3.0f};
	float[] widths4={3.0f,3.0f,3.0f,3.0f};
	PdfPCell cell;
	try {
		if(ct==3)
			tabla.setWidths(widths3);	
		if(ct==4)
			tabla.setWidths(widths4);
		cell = new PdfPCell(new Paragraph(titulo,fonts[5]));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setBorderWidth(1.2f);
		cell.setBackgroundColor(new Color(140, 33, 49));
		// Spanning all ct columns fills the first row, so the subtitles start on the second row.
		cell.setColspan(ct);
		cell.setVerticalAlignment( Element.ALIGN_RIGHT );
		tabla.addCell(cell);
		
		for(int ko=0; ko<ct ; ko++){
			cell = new PdfPCell(new Paragraph(subtitulos[ko],fonts[5]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorderWidth(1.2f);
			cell.setBackgroundColor(new Color(140, 33, 49));
			cell.setVerticalAlignment( Element.ALIGN_RIGHT );
			tabla.addCell(cell);
		}
		
	} catch (Exception e) {
	}
	return tabla;
}
	
	/**
	 * Sample run: a report with the smaller footer, layout "2" and the same row object passed
	 * eighteen times, written to a local file.
	 */
	public static void main(String args[]){
		
		EjercicioPartidaGlobalPPtlOf_QR2014 pdf = new EjercicioPartidaGlobalPPtlOf_QR2014();
		EjercicioPartGlobalPObj pg= new EjercicioPartGlobalPObj();
		// "0" selects the 45 pt bottom margin in createPdf.
		pg.setBanderaPie("0");
		pg.setTitSecretaria("SECRETARIA DE ADMINISTRACION");
		pg.setTitDireccion("DIRECCION DE RECURSOS FINANCIEROS");
		pg.setTitTitulo1("ESTADO PRESUPUESTAL POR CAPITULO, CONCEPTO Y PARTIDA");
		pg.setTitTitulo2(" AL CIERRE MENSUAL DE 15 DE 2055 ");
		pg.setTitTitulo3("CSII PRUEBAS");
		
		
		EjercicioPartGlobalP tpg= new EjercicioPartGlobalP();
		tpg.setEstado("0");
		tpg.setPartida("99999");
		tpg.setDescripcion(" VEH\ufffdCULOS Y EQUIPO TERRESTRES DESTINADOS A SERVICIOS P\ufffdBLICOS Y LA OPERACI\ufffdN DE PROGRAMAS P\ufffdBLICOS");
		tpg.setclavePresupuestal("");
		tpg.setDigito("");
		tpg.setOrigAutorizadoAnual("100,000.00");
		tpg.setOrigAutorizado("100,000.00");
		tpg.setAmpPresup("100,000.00");
		tpg.setRedPresup("100,000.00");
		tpg.setAmpExt("100,000.00");
		tpg.setRedExt("100,000.00");
		tpg.setModAnual("100,000.00");
		tpg.setModAutor("100,000.00");
		tpg.setComprometido("100,000.00");
		tpg.setComrpobadoPdte("100,000.00");
		tpg.setComprobado("100,000.00");
		tpg.setPorComprobar("100,000.00");
		tpg.setPendientePago("100,000.00");
		tpg.setTotal("100,000.00");
		tpg.setPorEjercerAnual("100,000.00");
		tpg.setPago("100,000.00");
		tpg.setPorEjercer("100,000.00");
		
		pg.setEjercicioPartGlobalP(tpg);
		pg.setEjercicioPartGlobalP(tpg);
		pg.setEjercicioPartGlobalP(tpg);
		pg.setEjercicioPartGlobalP(tpg);
		pg.setEjercicioPartGlobalP(tpg);
		pg.setEjercicioPartGlobalP(tpg);
		pg.setEjercicioPartGlobalP(tpg);
		pg.setEjercicioPartGlobalP(tpg);
		pg.setEjercicioPartGlobalP(tpg);
		pg.setEjercicioPartGlobalP(tpg);
		pg.setEjercicioPartGlobalP(tpg);
		pg.setEjercicioPartGlobalP(tpg);
		pg.setEjercicioPartGlobalP(tpg);
		pg.setEjercicioPartGlobalP(tpg);
		pg.setEjercicioPartGlobalP(tpg);
		pg.setEjercicioPartGlobalP(tpg);
		pg.setEjercicioPartGlobalP(tpg);
		pg.setEjercicioPartGlobalP(tpg);
		pg.setEmpleadoImprimio("Pedro Ejemplo");
		// Layout "2" gives the 19-column table without the digit column.
		pg.setBanderaDigito("2");
		pg.setLeyendaSello("CONCEPTO=Reintegro OP||NUMREIN=K000003||ANIOH=2011||FECHAIMPR=26/04/2012||FECHA=25/04/2012||DEPENDENCIA=ESCUELA SUPERIOR DE C\ufffdMPUTO||US_RECIBIO=Mario Prueba Muestra||IMPORTE=1000||US_REVISO=Sin valor||NUMREC=04411||cadenaDigital=Q09OQ0VQVE89UmVpbnRlZ3JvIE9QfHxOVU1SRUlOPUswMDAwMDN8fEFOSU9IPTIwMTF8fEZFQ0hBSU1QUj0yNi8wNC8yMDEyfHxGRUNIQT0yNS8wNC8yMDEyfHxERVBFTkRFTkNJQT1FU0NVRUxBIFNVUEVSSU9SIERFIEPTTVBVVE98fFVTX1JFQ0lCSU89Q2FybG9zIFJlc2VuZGl6IENydXp8fElNUE9SVEU9MTAwMHx8VVNfUkVWSVNPPVNpbiB2YWxvcnx8TlVNUkVDPTA0NDEx");
		pg.setCadOriginal("Q09OQ0VQVE89UmVpbnRlZ3JvIE9QfHxOVU1SRUlOPUswMDAwMDN8fEFOSU9IPTIwMTF8fEZFQ0hBSU1QUj0yNi8wNC8yMDEyfHxGRUNIQT0yNS8wNC8yMDEyfHxERVBFTkRFTkNJQT1FU0NVRUxBIFNVUEVSSU9SIERFIEPTTVBVVE98fFVTX1JFQ0lCSU89Q2FybG9zIFJlc2VuZGl6IENydXp8fElNUE9SVEU9MTAwMHx8VVNfUkVWSVNPPVNpbiB2YWxvcnx8TlVNUkVDPTA0NDExMDEyfHxGRUNIQT0yNS8wNC8yMDEyfHxERVBFTkRFTkNJQT1FU0NVRUxBIFNVUEVSSU9SIERFIEPTTVBVVE98fFVTX1JFQ0lCSU89Q2FybG9zIFJlc2VuZGl6IENydXp8fElNUE9SVEU9MTAwMHx8VVNfUkVWSVNPPVNpbiB2YWxvcnx8TlVNUkVDPTA0NDEx");
		
		FileOutputStream fos = null;
	try {
       fos = new FileOutputStream("d:\\pdfs\\InformePresupuestalPartidaGlobal_QR2014.pdf");
     // createPdf has already run both stamping passes, so the bytes written here are the final
     // report.
     fos.write((pdf.createPdf(pg)).toByteArray());
     fos.close();
 } catch (IOException ioex) {
     ioex.printStackTrace();
 } catch(Exception ex){
     ex.printStackTrace();
 }
		
	}	
}
