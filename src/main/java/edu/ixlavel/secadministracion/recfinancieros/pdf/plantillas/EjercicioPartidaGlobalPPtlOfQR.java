/*
 * Builds a landscape A4 budget-execution report as PDF bytes in memory. createPdf reads the data
 * object and picks one of three column layouts from the header flag: "1" with digit, "2" without
 * digit, "3" with budget key. It passes the matching header table to a page-event helper, then
 * adds one body table that setLLenadoTabla fills with one row per item. After the document closes,
 * the bytes are reopened twice with a stamper: first to overlay print date, printer, QR code and
 * digital string on every page, then to add "Página i de n". The fields datos, tipoEncabezado and
 * fonts are set in createPdf and read by the other instance methods, so createPdf has to run
 * before them.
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

/**
 * Serves as the PdfBuilder for this report; the header and page events in use come from the
 * EventosHeaderFooterQR instance registered in createPdf.
 */
public class EjercicioPartidaGlobalPPtlOfQR extends PdfPageEventHelper implements PdfBuilder {

	/**
	 * Data object cast in createPdf and kept for the footer, QR and signature methods that run
	 * after the document is closed.
	 */
	private EjercicioPartGlobalPObj datos;
	/**
	 * Layout flag copied from getBanderaDigito; "1", "2" and "3" each select a header and body
	 * table, and any other value, including the "" set when there are no rows, selects none.
	 */
	private String tipoEncabezado;
	/**
	 * Filled by Fuentes: index 3 is used for group rows, index 4 for detail rows and footer text,
	 * and index 5 (white) for header cells.
	 */
	private Font[] fonts = new Font[7];// total de tipos de fuentes
	/**
	 * False when getBanderaPie is "0", true otherwise; the same test also picks the bottom margin
	 * in createPdf.
	 */
	private boolean banderaPie;

	/** Método para generar el pdf de Ejercicio del Presupuesto con Partida General */
	@Override
	public ByteArrayOutputStream createPdf(Object object) throws Exception {
		// The argument must be an EjercicioPartGlobalPObj; any other type throws
		// ClassCastException out of createPdf before any PDF is started.
		datos = (EjercicioPartGlobalPObj) object;
		ArrayList arrayDatos = new ArrayList();
		String secretaria = "", direccion = "", titulo1 = "", titulo2 = "", titulo3 = "", imprimio = "";
		// Bottom margin in points: 120 by default, lowered to 60 when the footer flag is "0".
		float pieH=120;
		// equals is called on the flag itself, so the flag must be non-null here.
		if(datos.getBanderaPie().equals("0")){
			banderaPie = false;
			pieH=60;
		}else{
			banderaPie = true;
		}
		int numDatos = 0;
		if (object != null)
			numDatos = datos.getEjercicioPartGlobalP().size();

		// Titles and layout are copied only when there is at least one row; with zero rows the
		// titles stay empty and tipoEncabezado becomes "", so no table layout is chosen.
		if (numDatos > 0 && datos != null) {
			secretaria = datos.getTitSecretaria();
			direccion = datos.getTitDireccion();
			titulo1 = datos.getTitTitulo1();
			titulo2 = datos.getTitTitulo2();
			titulo3 = datos.getTitTitulo3();
			imprimio = datos.getEmpleadoImprimio();
			tipoEncabezado = datos.getBanderaDigito();
			// Rows are copied in list order, which is the order they appear in the body table.
			for (int i = 0; i < numDatos; i++)
				arrayDatos.add(datos.getEjercicioPartGlobalP().get(i));
		}else{
			tipoEncabezado = "";
		}
		
		float x=0;
        float x2=0;
        float x3=0;
        
        //Creamos el documento con página A4 horizontal
        Document document =  new Document(PageSize.A4.rotate(), 20, 14, 97, pieH);
        // With mirroring, the left and right margins swap on even pages.
        document.setMarginMirroring(true);
        //Configuramos las fuentes a usar en el documento
        Fuentes();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
			//Se declara la Información a modo de encabezado vacía
			PdfPTable encabezadoT = null;
            // The writer streams into baos, which later holds the finished document that the
            // stamping methods read back.
            PdfWriter writer = PdfWriter.getInstance(document, baos);
            // Se obtienen el tipo de Tabla dependiendo de la variable banderaDigito
            if("1".equals(tipoEncabezado)){
		        encabezadoT = getTablaContenidoConDigito();
		    }
            if("2".equals(tipoEncabezado)){
		        encabezadoT = getTablaContenidoSinDigito();
		    }
            if("3".equals(tipoEncabezado)){
		        encabezadoT = getTablaContenidoConClave();
		    }
            //Manejador de eventos especiales de PDF
            writer.setPageEvent(new EventosHeaderFooterQR(secretaria, direccion, titulo1, titulo2,
					     titulo3, null, encabezadoT, PageSize.A4.rotate(), "horizontal"));
            document.open();
            //información del documento
            CPInfoPDF(document);
            //pegar la información en el documento
            Contenido(writer, document, arrayDatos);
		}catch (Exception e) {
			// Errors while building are only printed; the method still closes the document and
			// stamps whatever was written.
			System.out.println("banderaDigito_______________444444");
			System.out.println(e);
		}
		// Closing must come before the stamping steps, since they read the complete PDF bytes out
		// of baos.
		document.close();
		// LEGAL is 612 x 1008 points, so x = 1008 / 2 - 20 = 484; setPageNumbers later writes at x
		// - 100 = 384.
		x=PageSize.LEGAL.getHeight()/2-20;
		// x2 is the left margin (20); x3 is the right edge minus the right margin, e.g. 842 - 14 =
		// 828, and is used as the right end of the printer's name.
		x2=document.leftMargin();
		x3=document.right();
		
		// Footer first, then page numbers; each pass replaces baos with its stamped copy, so the
		// second pass works on the output of the first.
		setFooterPagina(baos, x2, x3, 30, imprimio);
		setPageNumbers(baos, x, 30);
		
		return baos;
	}
	
	/**
	 * Sizes in points: 8, 9 bold italic, 6 bold, 5, 4, 5 in white, and 4; indices 4 and 6 are
	 * built alike.
	 */
	private void Fuentes() {
		// Este arreglo será usado para crear las fuentes que usaremos en el
		// resto de los métodos

		fonts[0] = new Font(8, 8);
		fonts[1] = new Font(8, 9, Font.BOLDITALIC);
		fonts[2] = new Font(8, 6, Font.BOLD);
		fonts[3] = new Font(8, 5);
		fonts[4] = new Font(8, 4);
		fonts[5] = new Font(8, 5, Font.NORMAL, new java.awt.Color(255, 255, 255));
		fonts[6] = new Font(8, 4);
	}

	/**
	 * Sets the PDF title, creator and author strings; createPdf calls it right after
	 * document.open.
	 */
	private void CPInfoPDF(Document document) {
		document.addTitle("ESTADO DEL EJERCICIO DEL PRESUPUESTO");
		document.addCreator("SECRETARIA DE ADMINISTRACIÓN");
		document.addAuthor("DIRECCIÓN DE RECURSOS FINANCIEROS");
	}
	/**
	 * Returns null for an empty string and also when image creation throws. The page footer then
	 * skips the code; the other callers call setGrayFill on the result right away, so in those
	 * cases their own catch block ends the drawing.
	 */
	public static Image getQRCode(String codigo) {
		if (!"".equals(codigo)) {
			BarcodeQRCode qrcode = new BarcodeQRCode(codigo, 1, 1, null);
			try {
				return qrcode.getImage();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			return null;
		}
		return null;
	}
	/**
	 * Draws the QR of the seal legend under the page content at the lower left, with the digital
	 * string beside it. A null QR throws at setGrayFill, and the catch then skips all of the
	 * drawing.
	 */
	private void imagenSello(PdfWriter writer) {
		try{
			PdfContentByte cb;
			cb = writer.getDirectContentUnder();
			PdfGState gstate = new PdfGState();
			gstate.setFillOpacity(1.0f);
			gstate.setStrokeOpacity(1.0f);
		    
		        Image imgQR = EjercicioPartidaGlobalPPtlOfQR.getQRCode(datos.getLeyendaSello());
		        imgQR.setGrayFill(0.90f);	
		        imgQR.setAlignment(Image.TEXTWRAP);
		    		    	    
			    cb.saveState();
			    cb.setGState(gstate);
			    // The matrix 50,0,0,50 with offsets 20,20 places a 50 x 50 point image with its
			    // lower-left corner at (20, 20).
			    cb.addImage(imgQR,50f,0,0,50,20,20);
			    cb.restoreState();
			    
			    ColumnText ct=new ColumnText(cb);
			    // Column box from x 70 to 140, between y 10 and 32, with 5-point leading, for the
			    // label only.
			    ct.setSimpleColumn(new Phrase("Cadena digital: ", fonts[4]),70,32,140,10f,5,Element.ALIGN_LEFT);
				ct.go();
				// The string starts at x 105, and its right limit is A4 height plus 150, about 992
				// points.
				ct.setSimpleColumn(new Phrase(datos.getCadOriginal(), fonts[4]),105,32,PageSize.A4.getHeight()+150,10f,5,Element.ALIGN_LEFT);
				ct.go();

			    cb.stroke();
			    cb.closePathStroke();
			    cb.closePath();
		}catch(Exception e){
    		   	 e.printStackTrace();
    		   	System.out.println("S" + e.toString() + "S");
    	}
	}
	
	/**
	 * Returns a two-column table with the QR image as its first cell; when the QR cannot be made,
	 * the catch prints a message and the empty table is returned.
	 */
	public PdfPTable setQRCode(){
		PdfPTable table = new PdfPTable(2);
		  try  {     
			  Image imgQR = EjercicioPartidaGlobalPPtlOfQR.getQRCode(datos.getLeyendaSello());
			  imgQR.setGrayFill(0.90f);	
			  imgQR.setAlignment(Image.TEXTWRAP);
			  PdfPCell cell = new PdfPCell(imgQR);
			  table.addCell(cell);
		  } catch (Exception e) {
		   System.out.println("Error en firmas");
		  }
		  return table;
	}
	
		 /**
		  * Loads an image from a path or URL and scales it to 10%; returns null if loading fails.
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
	   * Stamps up to three signature images on every page and encrypts the result so that printing
	   * is the only permission granted. Signatures are placed at x 80, 338 and 588, all at y 55.
	   * The stamped bytes replace the contents of baos; an exception before the reset leaves baos
	   * as it was.
	   */
	  public void pegarFirmas(ByteArrayOutputStream baos){
		  try {
	        	PdfReader reader=  new PdfReader(baos.toByteArray());  
	        	System.out.println("Genera el reader");
	        	ByteArrayOutputStream sellado = new ByteArrayOutputStream();
	        	PdfStamper stamper = new PdfStamper(reader, sellado);
	        	// Encryption is set before the stamper writes anything, so the whole stamped
	        	// output is AES-128 encrypted.
	        	stamper.setEncryption(null, null, PdfWriter.ALLOW_PRINTING, PdfWriter.ENCRYPTION_AES_128);
	        	int j=reader.getNumberOfPages();
	        	System.out.println(" Número de páginas:"+j);
	        	for( int i=1; i<=j; i++)        	
	        		{
	        		String firma = datos.getElaboro().geUrlFirma();
	        		System.out.println(i + " " + firma);
	        		// A length above 1 skips empty and one-character URLs, so a missing signature
	        		// leaves its slot blank.
	        		if(firma.length()>1)
	        			imagenFirma(stamper, firma, 80, 55, i);
	        		firma = datos.getReviso().geUrlFirma();
	        		if(firma.length()>1)
	        			imagenFirma(stamper, firma, 338, 55, i);
	        		firma = datos.getEmpVO().geUrlFirma();
	        		if(firma.length()>1)
	        			imagenFirma(stamper, firma, 588, 55, i);
	        		}
	        	stamper.close();
	        	baos.reset();
	        	sellado.writeTo(baos);
	            reader.close();
	            System.out.println("ACABO DE IMPRIMIR FIRMAS");

		  } catch (Exception ex) {
	        	System.out.println("Error" + ex.toString());
	        } 
	  }
	  
	  /**
	   * Draws one image under the existing page content, so any text on the page prints over it;
	   * failures are printed and the page is left unchanged.
	   */
	  private static void imagenFirma(PdfStamper stamper, String imgUrl, int x, int y, int pag){
		try{
			System.out.println("Entro en la funcion imagenFirma");
			PdfContentByte cb = stamper.getUnderContent(pag);
			PdfGState gstate = new PdfGState();
			gstate.setFillOpacity(1.0f);
			gstate.setStrokeOpacity(1.0f);
			Image image = Image.getInstance(imgUrl);
			cb.saveState();
			cb.setGState(gstate);
			// The matrix 120,0,0,40 stretches the image to 120 x 40 points, with its lower-left
			// corner at (x, y).
			cb.addImage(image,120,0,0,40,x,y);
			cb.restoreState();
	    } catch (Exception e) {
	    	e.printStackTrace();
	    	System.out.println("S" + e.toString() + "S");
	    }
	}
        
	/**
	 * Writes "Página i de n" on every page in 8-point Helvetica at (x - 100, y - 12); with
	 * createPdf's values that is (384, 18). Any exception is swallowed and baos keeps its previous
	 * bytes.
	 */
	private void setPageNumbers(ByteArrayOutputStream baos,float x, float y){
	   try {
        	PdfReader reader=  new PdfReader(baos.toByteArray());  
        	ByteArrayOutputStream sellado = new ByteArrayOutputStream();
        	PdfStamper stamper = new PdfStamper(reader, sellado);
        	BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252,BaseFont.NOT_EMBEDDED);
        	int j=reader.getNumberOfPages();
        	
        	// Stamper pages are 1-based, so the loop runs from 1 to the page count inclusive.
        	for( int i=1; i<=j; i++)        	{
        		PdfContentByte over = stamper.getOverContent(i);        		
        		over.beginText();
        		over.setFontAndSize(bf, 8);
        		over.setTextMatrix(x-100,y-12);
        		over.showText("Página " + i +" de "+ j);        		
        		over.endText();
        	}
        	// The stamper must be closed before sellado holds a complete PDF; baos is then cleared
        	// and refilled so the caller's stream carries the stamped copy.
        	stamper.close();
        	baos.reset();
        	sellado.writeTo(baos);
            reader.close();

       	} catch (Exception e) { }
    }
	
	/**
	 * On every page, stamps the print date at (x + 35, y - 12), i.e. (55, 18), and the printer's
	 * name ending near x2. It also adds a 35 x 35 QR at (18, 17) when one can be made, plus the
	 * digital-string label and text along the bottom. Errors are swallowed and baos keeps its
	 * previous bytes.
	 */
	private void setFooterPagina(ByteArrayOutputStream baos,float x, float x2, float y,String imprimio){
		try {
			Rectangle card = new Rectangle(PageSize.A4.getRight(72), PageSize.A4.getTop(72));
			PdfReader reader = new PdfReader(baos.toByteArray());
			ByteArrayOutputStream sellado = new ByteArrayOutputStream();
			PdfStamper stamper = new PdfStamper(reader, sellado);
			// The date is taken once, so every page shows the same print date.
			Date fecha=new Date();
			SimpleDateFormat formato= new SimpleDateFormat("dd/MM/yyyy");
			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252,BaseFont.NOT_EMBEDDED);
			String quienIm="IMPRIMIÓ:  "+imprimio;
			// The width is measured at 10 points but drawn at 8, so the text starts at x2 - w + 5
			// and ends near x2 - 0.2w + 5. For w = 100 it spans 905 to 985 when x2 is 1000.
			float tamQuien=bf.getWidthPoint(quienIm, 10.0f);
			float posQuien=x2-tamQuien;
			int j = reader.getNumberOfPages();

			for (int i = 1; i <= j; i++) {
				
				
				PdfContentByte over = stamper.getOverContent(i);

				over.beginText();
				over.setFontAndSize(bf, 8);
				over.setTextMatrix(x+35, y-12);
				over.showText("FECHA DE IMPRESIÓN: "+  formato.format(fecha));
				over.endText();

				over.beginText();
				over.setFontAndSize(bf, 8);
				over.setTextMatrix(posQuien+5, y-12);
				over.showText(quienIm);
				over.endText();
				
				// The QR is rebuilt for each page from the same legend; an empty legend yields
				// null and the image is skipped.
				Image imgQR = EjercicioPartidaGlobalPPtlOfQR.getQRCode(datos.getLeyendaSello());
				if (imgQR != null) {
				imgQR.setGrayFill(0.90f);				
				imgQR.setAlignment(Image.TEXTWRAP);
				
				// The image is scaled to 35 x 35 points with its lower-left corner at (18, 17), to
				// the left of the date that starts at x 55.
				imgQR.scaleAbsolute(35,35);
				imgQR.setAbsolutePosition(18, 17);
				
				over = stamper.getOverContent(i);
				over.addImage(imgQR);
				}
				
				over=stamper.getOverContent(i);
				// The label sits at baseline (20, 12) with no rotation, below the QR image.
				ColumnText.showTextAligned(over, Element.ALIGN_LEFT, new Phrase("CADENA DIGITAL: ", fonts[4]),20,12,0);
				
				ColumnText  ct=new ColumnText(over);
				// The column runs from x 56 to A4 height minus 20 (about 822), between y 5 and 17,
				// with 5-point leading; go is called once, so text that does not fit the box is
				// not drawn.
				ct.setSimpleColumn(new Phrase(datos.getCadOriginal(), fonts[4]),56,5,PageSize.A4.getHeight()-20,17,5,Element.ALIGN_LEFT);
				
				ct.go();
				
			}
			stamper.close();
			baos.reset();
			sellado.writeTo(baos);
			reader.close();
		} catch (Exception e) {}
	}
	
	/**
	 * Builds the body table with one column for each header leaf column. The header has 12/11/10
	 * cells, and three of them hold nested tables with 4, 3 and 4 subcolumns. That gives 12 - 3 +
	 * 11 = 20 for "1", 19 for "2" and 18 for "3", matching the widths arrays.
	 */
	private void Contenido(PdfWriter writer, Document document,ArrayList arrayDatos) {
		EjercicioPartGlobalP ejerAux=new EjercicioPartGlobalP();
		try {
			PdfPTable table =null;
			float widths2[]={.25f,.10f,.65f,.5f,.5f,.5f,.5f,.5f,.5f,.5f,.5f,.5f,.5f,.5f,.5f,.5f,.5f,.5f,.5f,.5f};
			float widths1[]={.25f,.70f,.5f,.5f,.5f,.5f,.5f,.5f,.5f,.5f,.5f,.5f,.5f,.5f,.5f,.5f,.5f,.5f,.5f};
			float widths3[]={1,.5f,.5f,.5f,.5f,.5f,.5f,.5f,.5f,.5f,.5f,.5f,.5f,.5f,.5f,.5f,.5f,.5f};
			if("1".equals(tipoEncabezado)){
				table =  new PdfPTable(20);
				table.setWidths(widths2);
			}if("2".equals(tipoEncabezado)){
				table =  new PdfPTable(19);
				table.setWidths(widths1);
			}if("3".equals(tipoEncabezado)){
				table =  new PdfPTable(18);
				table.setWidths(widths3);
			}
			// With no layout matched, table is null; the resulting exception is caught and
			// printed, so the document gets no body table, as happens with zero rows.
			table.setWidthPercentage(100f);
			float[] bG = {0.5f, 0.5f, 0};
			// Each item adds exactly one full table row, so rows never spill into the next one.
			for (int i = 0; i < arrayDatos.size(); i++) {
				ejerAux=(EjercicioPartGlobalP)arrayDatos.get(i);
				setLLenadoTabla(table,ejerAux);
			}
			// The table is added once; the page event repeats the header on each page it spans.
			document.add(table);
		} catch (Exception e) {
			System.out.println("1111111_");
		}
	} 
	/**Método para llenar la tabla*/
	public void setLLenadoTabla(PdfPTable table,EjercicioPartGlobalP dato){
		float[] bG = {0.5f, 0.5f, 0};
    	Font font=null;
		String encabezado="";
		PdfPCell cell;
		Color color=new Color(255,255,255);
		int bndCapitulo=0;
		try {
			if("0".equals(dato.getEstado())){
				// This empty cell is only used if neither branch below matches the layout.
				cell = new PdfPCell();
				cell.setMinimumHeight(15);
				font=fonts[4];
				if("1".equals(tipoEncabezado)||"2".equals(tipoEncabezado)){
					cell= new PdfPCell(new Paragraph(dato.getPartida(),font));
					// Item-number rows get double the minimum height (30) of the budget-key rows
					// (15).
					cell.setMinimumHeight(30);
				}
				if("3".equals(tipoEncabezado)){
					cell= new PdfPCell(new Paragraph(dato.getclavePresupuestaria(),font));
				}
				// 1 is Element.ALIGN_CENTER; later cells use 0 (left) and 2 (right).
				cell.setHorizontalAlignment(1);
				cell.setBorderWidth(bG[1]);
				cell.setPaddingTop(2f);
				cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
				table.addCell(cell);
			}else{
				color=new GrayColor(0.95f);
				encabezado=dato.getPartida();
				if("2".equals(dato.getEstado()))
					color=new GrayColor(0.87f);
				if("3".equals(dato.getEstado())){
					encabezado="Total";
					color=new GrayColor(0.78f);
				}
				font=fonts[3];
				cell = new PdfPCell(new Paragraph(encabezado,font));
				// Spans two columns under flags "1" and "2", and one (the budget key) under flag "3".
				// Under flag "2" it replaces item number and description; under
				// flag "1" it covers item number and digit, and the description is skipped below.
				cell.setColspan("3".equals(tipoEncabezado)?1:2);
				cell.setMinimumHeight(15);
				cell.setHorizontalAlignment(1);
				cell.setBorderWidth(bG[1]);
				cell.setPaddingTop(4f);
				cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
				cell.setBackgroundColor(color);
				table.addCell(cell);
				// Marks a group row so the description cell is not added below, keeping the column
				// count.
				bndCapitulo=1;
			}
			cell= new PdfPCell(new Paragraph(dato.getDigito(),font));
			cell.setMinimumHeight(10);
			cell.setHorizontalAlignment(1);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4f);
			cell.setVerticalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(color);
			// The digit column exists only in layout "1".
			if("1".equals(tipoEncabezado))
				table.addCell(cell);
			cell=new PdfPCell(new Paragraph(dato.getDescripcion(),font));
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setHorizontalAlignment(0);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4f);
			cell.setBackgroundColor(color);
			if(("1".equals(tipoEncabezado)||"2".equals(tipoEncabezado))&&bndCapitulo==0)
				table.addCell(cell);
			// The 17 amount cells are added in every layout, right-aligned. They follow the header
			// order: original annual and period, four movements, modified annual and period,
			// pending, paid, total, four commitment columns, then remaining for the period and the
			// year.
			cell = new PdfPCell(new Paragraph(dato.getOrigAutorizadoAnual(),font));
			cell.setHorizontalAlignment(2);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4f);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBackgroundColor(color);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph(dato.getOrigAutorizado(),font));
			cell.setHorizontalAlignment(2);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4f);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBackgroundColor(color);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph(dato.getAmpPresup(),font));
			cell.setHorizontalAlignment(2);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4f);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBackgroundColor(color);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph(dato.getRedPresup(),font));
			cell.setHorizontalAlignment(2);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4f);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBackgroundColor(color);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph(dato.getAmpExt(),font));
			cell.setHorizontalAlignment(2);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4f);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBackgroundColor(color);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph(dato.getRedExt(),font));
			cell.setHorizontalAlignment(2);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4f);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBackgroundColor(color);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph(dato.getModAnual(),font));
			cell.setHorizontalAlignment(2);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4f);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBackgroundColor(color);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph(dato.getModAutor(),font));
			cell.setHorizontalAlignment(2);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4f);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBackgroundColor(color);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph(dato.getPendientePago(),font));
			cell.setHorizontalAlignment(2);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4f);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBackgroundColor(color);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph(dato.getPago(),font));
			cell.setHorizontalAlignment(2);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4f);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBackgroundColor(color);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph(dato.getTotal(),font));
			cell.setHorizontalAlignment(2);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4f);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBackgroundColor(color);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph(dato.getComprometido(),font));
			cell.setHorizontalAlignment(2);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4f);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBackgroundColor(color);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph(dato.getComrpobadoPdte(),font));
			cell.setHorizontalAlignment(2);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4f);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBackgroundColor(color);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph(dato.getComprobado(),font));
			cell.setHorizontalAlignment(2);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4f);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBackgroundColor(color);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph(dato.getPorComprobar(),font));
			cell.setHorizontalAlignment(2);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4f);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBackgroundColor(color);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph(dato.getPorEjercer(),font));
			cell.setHorizontalAlignment(2);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4f);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBackgroundColor(color);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph(dato.getPorEjercerAnual(),font));
			cell.setHorizontalAlignment(2);
			cell.setBorderWidth(bG[1]);
			cell.setPaddingTop(4f);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBackgroundColor(color);
			table.addCell(cell);
		} catch (Exception e) {}
	}
	/**
	 * Header for layout "2": 11 top cells, with nested groups at indexes 4, 7 and 8, for 19 leaf
	 * columns.
	 */
	public PdfPTable getTablaContenidoSinDigito(){
		PdfPTable table =  new PdfPTable(11);
		float widths2[]={.25f,.7f,.5f,.5f,2,.5f,.5f,1.5f,2,.5f,.5f};
		String[] datos={"Partida","Descripción","Asignación Original Anual",
				"Asignación Original al Periodo","Movimientos Presupuestales",
				"Asignación Modificada Anual","Asignación Modificada al Periodo",
				"Presupuesto Ejercido Devengado","Presupuesto Ejercido Comprometido","Por Ejercer al Periodo","Por Ejercer\nAnual"};
		float[] bG = {0.5f, 0.5f, 0};
		PdfPCell cell;
	    try {
	    	table.setWidths(widths2);
	        table.setSpacingBefore(20f);
	        table.setWidthPercentage(100f);
	        table.setHorizontalAlignment(Element.ALIGN_CENTER);
	        // At group indexes the nested table replaces the plain label, so datos[d] is not shown
	        // there; bandera stops the plain cell from also being added.
	        for(int d=0; d < 11; d++){
	        	boolean bandera=true;
	        	if(d==4){
	        		String[] par={"Ampliaciones Internas","Reducciones Internas","Ampliaciones Externas","Reducciones Externas"};
	        		cell =  new PdfPCell(getPresupEjerc("Movimientos Presupuestales", par));
	        		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			        cell.setBorderWidth(bG[1]);
			        cell.setBackgroundColor(new Color(140, 33, 49));
			        table.addCell(cell);
			        bandera=false;
	        	}
	        	if(d==7){
	        		String[] par={"Pendiente de Pago","Pagado","Total"};
	        		cell =  new PdfPCell(getPresupEjerc("Presupuesto Ejercido Devengado", par));
	        		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			        cell.setBorderWidth(bG[1]);
			        cell.setBackgroundColor(new Color(140, 33, 49));
			        table.addCell(cell);
			        bandera=false;
	        	}
	        	if(d==8){
	        		String[] par={"Comprometido","Comprometido Pendiente","Comprobado","Por Comprobar"};
	        		cell =  new PdfPCell(getPresupEjerc("Presupuesto Comprometido", par));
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
	    }catch(DocumentException de) {}
		return table;
	}
	/**
	 * Header for layout "1": 12 top cells with groups at indexes 5, 8 and 9; cell borders are 1.2
	 * points against the 0.5 used in body rows.
	 */
	public PdfPTable getTablaContenidoConDigito() {
		PdfPTable table =  new PdfPTable(12);
		float widths2[]={.20f,.10f,.65f,.55f,.5f,2,.5f,.5f,1.5f,2,.5f,.5f};
		String[] datos={"Partida","Dí\ngi\nto","Descripción","Asignación Original Anual",
				"Asignación Original al Periodo","Movimientos Presupuestales",
				"Asignación Modificada Anual","Asignación Modificada al Periodo",
				"Presupuesto Ejercido Devengado","Presupuesto Ejercido Comprometido","Por Ejercer al Periodo","Por Ejercer anual"};
		float[] bG = {0.5f, 1.2f,0};
		PdfPCell cell;
	    try {
	    	table.setWidths(widths2);
	        table.setSpacingBefore(20f);
	        table.setWidthPercentage(100f);
	        table.setHorizontalAlignment(Element.ALIGN_CENTER);

	        for(int d=0; d < 12; d++){
	        	boolean bandera=true;
	        	if(d==5){
	        		String[] par={"Ampliaciones Internas","Reducciones Internas","Ampliaciones Externas","Reducciones Externas"};
	        		cell =  new PdfPCell(getPresupEjerc("Movimientos Presupuestales", par));
	        		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			        cell.setBorderWidth(bG[1]);
			        cell.setBackgroundColor(new Color(140, 33, 49));
			        table.addCell(cell);
			        bandera=false;
	        	}
	        	if(d==8){
	        		String[] par={"Pendiente de Pago","Pagado","Total"};
	        		cell =  new PdfPCell(getPresupEjerc("Presupuesto Ejercido Devengado", par));
	        		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			        cell.setBorderWidth(bG[1]);
			        cell.setBackgroundColor(new Color(140, 33, 49));
			        table.addCell(cell);
			        bandera=false;
	        	}
	        	if(d==9){
	        		String[] par={"Comprometido","Comprometido Pendiente","Comprobado","Por Comprobar"};
	        		cell =  new PdfPCell(getPresupEjerc("Presupuesto Comprometido", par));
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
	    }catch(DocumentException de) {}
		return table;
	}
	/**
	 * Header for layout "3": 10 top cells with groups at indexes 3, 6 and 7, for 18 leaf columns.
	 */
	public PdfPTable getTablaContenidoConClave() {
		PdfPTable table =  new PdfPTable(10);
		float widths2[]={1,.5f,.5f,2,.5f,.5f,1.5f,2,.5f,.5f};
		String[] datos={"Clave Presupuestal","Asignación Original Anual",
				"Asignación Original al Periodo","Movimientos Presupuestales",
				"Asignación Modificada Anual","Asignación Modificada al Periodo",
				"Presupuesto Ejercido Devengado","Presupuesto Ejercido Comprometido","Por Ejercer al Periodo","Por Ejercer anual"};
		float[] bG = {0.5f, 1.2f,0};
		PdfPCell cell;
	    try {
	    	table.setWidths(widths2);
	        table.setSpacingBefore(20f);
	        table.setWidthPercentage(100f);
	        table.setHorizontalAlignment(Element.ALIGN_CENTER);
	        for(int d=0; d < 10; d++){
	        	boolean bandera=true;
	        	if(d==3){
	        		String[] par={"Ampliaciones Internas","Reducciones Internas","Ampliaciones Externas","Reducciones Externas"};
	        		cell =  new PdfPCell(getPresupEjerc("Movimientos Presupuestales", par));
	        		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			        cell.setBorderWidth(bG[1]);
			        cell.setBackgroundColor(new Color(140, 33, 49));
			        table.addCell(cell);
			        bandera=false;
	        	}
	        	if(d==6){
	        		String[] par={"Pendiente de Pago","Pagado","Total"};
	        		cell =  new PdfPCell(getPresupEjerc("Presupuesto Ejercido Devengado", par));
	        		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			        cell.setBorderWidth(bG[1]);
			        cell.setBackgroundColor(new Color(140, 33, 49));
			        table.addCell(cell);
			        bandera=false;
	        	}
	        	if(d==7){
	        		String[] par={"Comprometido","Comprometido Pendiente","Comprobado","Por Comprobar"};
	        		cell =  new PdfPCell(getPresupEjerc("Presupuesto Comprometido", par));
	        		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			        cell.setBorderWidth(bG[1]);
			        cell.setBackgroundColor(new Color(140, 33, 49));
			        table.addCell(cell);
			        bandera=false;
	        	}
	        	if(bandera){
		        	cell =new PdfPCell(new Paragraph(datos[d],fonts[5]));
			        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			        cell.setBorderWidth(bG[1]);
			        cell.setBackgroundColor(new Color(140, 33, 49));
			        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			        table.addCell(cell);
	        	}
	        }	        
	    }catch(DocumentException de) {}

		return table;
	}
	/**Insertar grupo de columnas en tabla principal*/                                                                    
	public PdfPTable getPresupEjerc(String titulo , String[] subtitulos){
		int ct=subtitulos.length;
		PdfPTable tabla=new PdfPTable(ct);
		PdfPCell cell;
		float widths3[]={3,3,3};
		float widths4[]={3,3,3,3};
		try{
			if(ct==3)
				tabla.setWidths(widths3);
			if(ct==4)
				tabla.setWidths(widths4);
			cell= new PdfPCell(new Paragraph(titulo,fonts[5]));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	        cell.setBorderWidth(0.5f);
	        cell.setBackgroundColor(new Color(140, 33, 49));
	        // The title spans every subcolumn, so it fills the whole first row of the nested
	        // table.
	        cell.setColspan(ct);
			cell.setVerticalAlignment(Element.ALIGN_RIGHT);
	        tabla.addCell(cell);
			for(int ko=0 ; ko < ct; ko++){    	      	
				cell=new PdfPCell(new Paragraph(subtitulos[ko],fonts[5]));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		        cell.setBorderWidth(0.5f);
		        cell.setBackgroundColor(new Color(140, 33, 49));
		        cell.setVerticalAlignment(Element.ALIGN_RIGHT);
				tabla.addCell(cell);
			}
		} catch(Exception e){
		}
		return tabla;
	}
	/**
	 * Builds sample data with footer flag "0" and layout "2", adds the same row 18 times, and
	 * writes the resulting PDF to a local file.
	 */
	public static void main(String[] args){

		EjercicioPartidaGlobalPPtlOfQR pdf =new EjercicioPartidaGlobalPPtlOfQR();
		
		EjercicioPartGlobalPObj pg=new EjercicioPartGlobalPObj();
		pg.setBanderaPie("0");
		pg.setTitSecretaria("SECRETARIA DE ADMINISTRACION");
		pg.setTitDireccion("DIRECCION DE RECURSOS FINANCIEROS");
		pg.setTitTitulo1("ESTADO PRESUPUESTAL POR CAPITULO, CONCEPTO Y PARTIDA");
		pg.setTitTitulo2(" AL CIERRE MENSUAL DE 15 DE 2055 ");
		pg.setTitTitulo3("CSII PRUEBAS");
		
		EjercicioPartGlobalP tpg=new EjercicioPartGlobalP();
		tpg.setEstado("0");
		tpg.setPartida("99999");
		tpg.setDescripcion(" VEHÍCULOS Y EQUIPO TERRESTRES DESTINADOS A SERVICIOS PÚBLICOS Y LA OPERACIÓN DE PROGRAMAS PÚBLICOS");
		tpg.setclavePresupuestal("");
		tpg.setDigito("");
		tpg.setOrigAutorizadoAnual("11,792,481,609.00");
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
		pg.setEmpleadoImprimio("Pedro Muestra Ramos");
		// Layout "2" selects the 11-cell header and the 19-column body.
		pg.setBanderaDigito("2");

		pg.setLeyendaSello("CONCEPTO=Reintegro OP||NUMREIN=K000003||ANIOH=2011||FECHAIMPR=26/04/2012||FECHA=25/04/2012||DEPENDENCIA=ESCUELA SUPERIOR DE CÓMPUTO||US_RECIBIO=Luis Prueba Ortega||IMPORTE=1000||US_REVISO=Sin valor||NUMREC=04411||cadenaDigital=Q09OQ0VQVE89UmVpbnRlZ3JvIE9QfHxOVU1SRUlOPUswMDAwMDN8fEFOSU9IPTIwMTF8fEZFQ0hBSU1QUj0yNi8wNC8yMDEyfHxGRUNIQT0yNS8wNC8yMDEyfHxERVBFTkRFTkNJQT1FU0NVRUxBIFNVUEVSSU9SIERFIEPTTVBVVE98fFVTX1JFQ0lCSU89Q2FybG9zIFJlc2VuZGl6IENydXp8fElNUE9SVEU9MTAwMHx8VVNfUkVWSVNPPVNpbiB2YWxvcnx8TlVNUkVDPTA0NDEx");
		pg.setCadOriginal("Q09OQ0VQVE89UmVpbnRlZ3JvIE9QfHxOVU1SRUlOPUswMDAwMDN8fEFOSU9IPTIwMTF8fEZFQ0hBSU1QUj0yNi8wNC8yMDEyfHxGRUNIQT0yNS8wNC8yMDEyfHxERVBFTkRFTkNJQT1FU0NVRUxBIFNVUEVSSU9SIERFIEPTTVBVVE98fFVTX1JFQ0lCSU89Q2FybG9zIFJlc2VuZGl6IENydXp8fElNUE9SVEU9MTAwMHx8VVNfUkVWSVNPPVNpbiB2YWxvcnx8TlVNUkVDPTA0NDExMDEyfHxGRUNIQT0yNS8wNC8yMDEyfHxERVBFTkRFTkNJQT1FU0NVRUxBIFNVUEVSSU9SIERFIEPTTVBVVE98fFVTX1JFQ0lCSU89Q2FybG9zIFJlc2VuZGl6IENydXp8fElNUE9SVEU9MTAwMHx8VVNfUkVWSVNPPVNpbiB2YWxvcnx8TlVNUkVDPTA0NDEx");
	    
		FileOutputStream  fos = null;
        try {
        	fos = new FileOutputStream("d:\\formatoInfPresup.pdf");
        	System.out.println("Comenzar a crear pdf.");        	
			// createPdf returns the stamped stream; its bytes are written out in a single call.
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
