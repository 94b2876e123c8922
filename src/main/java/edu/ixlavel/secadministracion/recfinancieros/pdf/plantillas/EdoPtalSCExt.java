/*
 * Builds a landscape letter-size PDF of budget statements, one table per statement, and returns it
 * in an in-memory stream. createPdf reads header titles and three signer records from the input
 * and registers a header/footer page event. For each statement it stores the statement in the
 * static fields eSC and tableSC, then lets Contenido render a six-column table: a Partida cell,
 * its accumulated figures and four quarter cells of monthly figures. After the document is closed,
 * the bytes are re-read and stamped in turn with the print date and printer name, then "Página i
 * de j", then, when the signature flag is on, signature images plus encryption. The static helpers
 * enctable, enctable1 and datable each add four cells to a nested table, and they rely on Fuentes
 * having filled the shared fonts array first.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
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
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EdoPtalSCVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EdoPtalVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EdoPtalxDepVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.TableEdoPtalSCVOExt;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

/**  
 *  Esta clase permite generar un archivo PDF del Estado Presupuestal Calendarizado por Partida
 * @access public
 */
public class EdoPtalSCExt extends PdfPageEventHelper implements  PdfBuilder {

	/**
	 * Shared by all instances; Fuentes refills the seven entries on each createPdf call, and every
	 * cell builder picks a style by index, for example index 5 for white text on the dark red
	 * heading cells.
	 */
	private static Font[] fonts = new Font[7];
	/**
	 * Statement being rendered; createPdf's loop assigns it, and tituloCP and Contenido read it,
	 * so those methods only work after it is set.
	 */
	private static EdoPtalVO eSC;
	/**
	 * Rows of the current statement, held as a new ArrayList copy of eSC.getTabla(); Contenido
	 * iterates it to build the data rows.
	 */
	private static Collection tableSC;
	/**
	 * The three signers are read from the input in createPdf before the page event is registered.
	 * FirmasE later prints their names and positions from them, and pegarFirmas places their
	 * signature images.
	 */
	private EmpleadoVO elabora;
    private EmpleadoVO reviso;
    private EmpleadoVO empVO;
    /**
     * True unless the input flag is exactly "0". It decides the bottom margin, whether the page
     * event gets the signature table, and whether pegarFirmas runs.
     */
    private boolean banderaPie;
	/** Genera la forma General
	 *  Método de la interfase
	 *  @param Object object
	 *  @return ByteArrayOutputStream
	 *  @access public
	 */	    	
	public ByteArrayOutputStream createPdf(Object object) throws Exception {
		// Fonts must exist before any cell is built, including the signature table made when the
		// page event is registered.
		Fuentes();//Propiedades y colores de la fuente
		EdoPtalxDepVO ePxDep = (EdoPtalxDepVO)object;
		Collection edos = ePxDep.getEdosPtales();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();//genera el baos donde se escribe el pdf
		//Parametros para el tamaño carta con el margen escrito
		boolean pag=true;
		String secretaria ="";
		String direccion="";
		String titulo1="";
		String titulo2="";
		String titulo3="";
		String imprimio = "";
		float pieH = 120;
		// Only the exact value "0" turns the signature area off, shrinking the bottom margin from
		// 120 to 14 points; any other string keeps it. A null flag throws here, before the
		// document exists.
		if(ePxDep.getBanderaPie().equals("0")){
			banderaPie = false; 
			pieH = 14;
		}
		else{
			banderaPie = true;
		}
		// Landscape letter (792 by 612 points) with margins of left 20, right 14, top 120 and
		// bottom pieH, so content starts 120 points below the top edge of each page.
		Document document = new Document(PageSize.LETTER.rotate(), 20,14, 100+20, pieH);
          try {
          	
  			// All header strings and signers come from the same getfhvo() object. The signers must
  			// be assigned here, before FirmasE reads them while the page event is registered.
  			secretaria = ePxDep.getfhvo().getTitSecretaria();
  			direccion = ePxDep.getfhvo().getTitDireccion();
  			titulo1 = ePxDep.getfhvo().getTitTitulo1();
  			titulo2 = ePxDep.getfhvo().getTitTitulo2();
  			titulo3 = ePxDep.getfhvo().getTitTitulo3();
  			imprimio =ePxDep.getfhvo().getEmpleadoImprimio();
  			elabora = ePxDep.getfhvo().getElaboro();
        	reviso = ePxDep.getfhvo().getReviso();
        	empVO = ePxDep.getfhvo().getEmpVO();
  			//asociamos la salida al pdf
            PdfWriter writer = PdfWriter.getInstance(document, baos);
            
    		
            // With the flag on, FirmasE builds the signature table once and hands it to the page
            // event; otherwise null is passed in its place.
            if(this.banderaPie)
            	writer.setPageEvent(new EventosHeaderFooter(secretaria, direccion, titulo1, titulo2, titulo3,this.FirmasE(),null,PageSize.LETTER.rotate(),"horizontal"));
            else
            	writer.setPageEvent(new EventosHeaderFooter(secretaria, direccion, titulo1, titulo2, titulo3,null,null,PageSize.LETTER.rotate(),"horizontal"));

            //abrimos el contenedor
            document.open();
            Iterator it = edos.iterator();
            synchronized(EdoPtalSCExt.class){
            while(it.hasNext()){
            	// eSC and tableSC are static, so tituloCP and Contenido read the state left by the
            	// latest call; the class lock keeps two documents built at the same time on
            	// different instances from sharing these fields.
            	eSC = (EdoPtalVO)it.next();
				// The rows are copied into a new list, and Contenido iterates that list instead of
				// the statement's own collection.
				tableSC = new ArrayList(eSC.getTabla());
				Contenido(document);//Llena el pdf con la información
				// A page break is inserted only between statements, so no empty page follows the
				// last table.
				if(it.hasNext())
					document.newPage();
				pag=false;
            }
            }
         }
         catch(Exception e) { throw e; }
        // pag stays true only when no statement was added; a paragraph is added so the document
        // has at least one page before close().
        if(pag){
        	 Paragraph titulo = new Paragraph("\n", fonts[1]);
             document.add(titulo);
        }
        // Closing completes the PDF in baos. The passes below re-read these bytes, so they can
        // only run after this point.
        document.close();
      	float x=0;
	  	float x2=0,x3=0;
	  	// Horizontal start of the page counter: 792 / 2 - 20 = 376 points, near the middle of the
	  	// landscape width. The unrotated letter height equals the rotated page width.
	  	x= (float)(PageSize.LETTER.getHeight()/2.0)-20;
	  	// The left margin (20) and document.right(), which is 792 - 14 = 778 on this landscape
	  	// page, bound the print date on the left and the printer name on the right.
	  	x2= document.leftMargin();
	  	x3=document.right();
	  	// Each pass reads and rewrites baos in full. The order is date and printer, then page
	  	// numbers, then signatures; the signature pass is also the one that encrypts the file.
	  	this.setFooterPagina(baos,x2,x3, 30, imprimio);
	  	
        this.setPageNumbers(baos, x, 30);//Pone el numero de pagina y coloca el baos
        
      
        	if(this.banderaPie)
        		this.pegarFirmas(baos);
        
        return baos;
     
        
	}//Fin método createPdf

    /**
     * Stamps two lines on every page, 10 points above the bottom edge: "FECHA DE IMPRESIÓN: " with
     * today's date at x, and "IMPRIMIÓ:  " plus the name ending near x2. Exceptions are swallowed,
     * so createPdf moves on to the next pass regardless.
     */
    private void setFooterPagina(ByteArrayOutputStream baos, float x, float x2, float y, String imprimio) {
		try {
			 Rectangle mediabox = new Rectangle(PageSize.A4.getRight(72), PageSize.A4.getTop(72));
			 // toByteArray returns a copy of the finished PDF. The stream can then be reset and
			 // reused as the stamper's output while the reader keeps the old bytes.
			 PdfReader reader = new PdfReader(baos.toByteArray());
			 baos.reset();
	         PdfStamper stamper = new PdfStamper(reader, baos);
	         
	         Date fecha = new Date();
	         // The current date is formatted once as dd/MM/yyyy in the default time zone, and the
	         // same text goes on every page.
	         SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
	         BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.WINANSI, false);
	         String quienIm = "IMPRIMIÓ:  "+imprimio;
	         // The name's width is measured at 10 points but the text is drawn at 8. Subtracting
	         // that width from x2 therefore leaves the drawn text ending at or left of x2.
	         float tamQuien = bf.getWidthPoint(quienIm, 10);
	         
	         float posQuien = x2-tamQuien;
	         
	         
	         String s = "FECHA DE IMPRESIÓN: ";
	         
	         // PdfReader and PdfStamper number pages from 1, hence the loop runs from 1 to the
	         // page count.
	         int j=reader.getNumberOfPages();
	         for (int i = 1; i <= j; i++) { 
	         	 PdfContentByte over = stamper.getOverContent(i);
	             over.beginText();
	             over.setFontAndSize(bf, 8);
	             // y is 30 when called from createPdf, so the baseline sits at 10 points.
	             over.setTextMatrix(x, y-20);
	             over.showText(s+formato.format(fecha));
	         	 over.endText(); 
	             
	         	 over.beginText();
	             over.setFontAndSize(bf, 8);
	             over.setTextMatrix(posQuien, y-20);
	             over.showText(quienIm);
	         	 over.endText(); 
	         }
	         
	         
	        
	        
	         // The stamped PDF is only complete in baos once the stamper is closed.
	         stamper.close();
	         reader.close();   
	        
	        
		}catch(Exception e){}
	}

	/** Método que pone el número de la página contra las paginas en el pdf
	 *  @param ByteArrayOutputStream baos
	 *  @param float x
	 *  @param float y
	 *  @access private
	 */	      	   
	private void setPageNumbers(ByteArrayOutputStream baos,float x, float y) {
		// Uses the same read, reset and stamp cycle as setFooterPagina. With x = 376 and y = 30,
		// each page gets a label such as "Página 2 de 5" at baseline 10. Failures are ignored.
		try {
			 PdfReader reader = new PdfReader(baos.toByteArray());
			 baos.reset();
	         PdfStamper stamper = new PdfStamper(reader, baos);
	         BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.WINANSI, false);
	         // The total is read once before the loop, so every label shows it: 1 de 3, 2 de 3, 3
	         // de 3.
	         int j=reader.getNumberOfPages();
	         for (int i = 1; i <= j; i++) { 
	         	 PdfContentByte over = stamper.getOverContent(i);
	             over.beginText();
	             over.setFontAndSize(bf, 8);
	             over.setTextMatrix(x, y-20);	             
	             over.showText("Página "+i+" de "+j);
	         	 over.endText(); 
	         }
	         stamper.close();
	         reader.close();   
		}catch(Exception e){}
	}	 
	
	 /** Encabezado donde ponemos la imagen escudo IPN
	   *  @param PdfPCell cell, Conjunto que incluye la imagen
	   *  @access private
	  */	

	private static void imagen(PdfPCell cell){
      	try {
      		// The image path comes from the resources key url.img.escudo.ipn. scaleToFit keeps the
      		// aspect ratio within 50 by 50 points, and any loading error leaves the cell
      		// unchanged.
      		Resources r = Resources.getInstance();
      		Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
			img.scaleToFit(50, 50);
			cell.addElement(img);
      	}
        catch(Exception e) {}
      	
      }
      /** Encabezado donde ponemos la imagen escudo SEP
        *  @param PdfPCell cell, Conjunto que incluye la imagen
        *  @access private
       */	

	private static void imagen2(PdfPCell cell){
       	try {
      		// Same as imagen but with the url.img.escudo.sep key: fit within 50 by 50 points, with
      		// errors ignored.
      		Resources r = Resources.getInstance();
           	Image img = Image.getInstance(r.getProperty("url.img.escudo.sep")); 
 			img.scaleToFit(50, 50);
 			cell.addElement(img);
      	}
        catch(Exception e) {}
      	
      }
	/**
	 * Puts up to three signature images on every page at x 80, 338 and 588, y 55, each 120 points
	 * wide, so their centres fall at 140, 398 and 648. A 758-point width split 3.3/3.4/3.3 has
	 * column centres near 145, 399 and 653. Errors are printed and otherwise ignored.
	 */
	public void pegarFirmas(ByteArrayOutputStream baos) {
		try{
			PdfReader reader = new PdfReader(baos.toByteArray());
			System.out.println("Genera el reader");
			baos.reset();
			PdfStamper stamper = new PdfStamper(reader, baos);
		    // Encryption is AES 128-bit with null passwords passed and printing as the only
		    // permission granted. It is set before any page is stamped.
		    stamper.setEncryption(null, null, PdfWriter.ALLOW_PRINTING , PdfWriter.ENCRYPTION_AES_128);
			int  j=reader.getNumberOfPages();
			System.out.println(" Número de páginas:"+j);
			for (int i = 1; i <= j; i++){ 
	          	//Firma del que elaboro	
				String firma = elabora!=null ? elabora.geUrlFirma() : null;
				System.out.println(i+" "+firma);
				// A URL of length 0 or 1 counts as absent, and a null signer is skipped; the same
				// check guards all three signers.
				if(firma!=null&&firma.length()>1)
					imagenFirma(stamper, firma, 80, 55,i);
           		//Firma del que reviso
           		firma = reviso!=null ? reviso.geUrlFirma() : null;
           		if(firma!=null&&firma.length()>1)
           			imagenFirma(stamper, firma, 338, 55,i);	
           		//Firma del que Vo.Bo.
           		firma = empVO!=null ? empVO.geUrlFirma() : null;
           		if(firma!=null&&firma.length()>1)
           			imagenFirma(stamper, firma, 588, 55,i);	
           		
	         }
			stamper.close();
		    reader.close(); 
			System.out.println("ACABO DE IMPRIMIR FIRMAS");
	    	 
		}catch(Exception ex){
			System.out.println("Error"+ex.toString());
		}
	}
	/**
	 * Draws the image under the page's existing content with the matrix (120,0,0,40,x,y). This
	 * stretches it to 120 by 40 points with its lower-left corner at (x,y), whatever its own
	 * aspect ratio. Failures are printed and leave the page as it was.
	 */
	private static void imagenFirma(PdfStamper stamper,String imgUrl, int x,int y,int pag) {
		try {
			System.out.println("Entro en la funcion imagenFirma");
			System.out.println(imgUrl);
			PdfContentByte cb = stamper.getUnderContent(pag);
			PdfGState gstate = new PdfGState();
			gstate.setFillOpacity(1f);
			gstate.setStrokeOpacity(1f);
			
			// The image is loaded again on each call, which happens once per page and signer.
			Image image = Image.getInstance(imgUrl);
				// saveState and restoreState keep the opacity state from carrying over into later
				// drawing on the same page.
				cb.saveState();
				cb.setGState(gstate);
				cb.addImage(image, 120, 0, 0, 40, x, y);
				cb.restoreState();
			
		
		}catch (Exception e){
			e.printStackTrace();
			System.out.println("S"+e.toString()+"S");
		}
	}
	/** Tabla con las firmas de Elaboró, Revisó y Vo.Bo.
	 *  @access public
	 */	
	public PdfPTable FirmasE(){
		// Three columns weighted 3.3/3.4/3.3 over the full width. The table stays without cells
		// unless all three signers are non-null.
		PdfPTable table = new PdfPTable(3);
		String elab="",revi="",empvo="";
      	try {
      		float grayColor=0.9f;
	    	float[] widths2 = {3.3f, 3.4f, 3.3f};
	    	float[] bG = {0.01f, 1.2f};
	    	
	    	table.setWidths(widths2);
	    	table.setWidthPercentage(100);
	    	table.setHorizontalAlignment(Element.ALIGN_CENTER);
	    	
            if(elabora!=null&&reviso!=null&&empVO!=null){
            	// String concatenation turns a null title or name part into the text "null".
            	elab = elabora.getTitulo()+" "+elabora.getNombre()+" "+elabora.getApellidoP()+" "+elabora.getApellidoM();
           		revi = reviso.getTitulo()+" "+reviso.getNombre()+" "+reviso.getApellidoP()+" "+reviso.getApellidoM();
           		empvo = empVO.getTitulo()+" "+empVO.getNombre()+" "+empVO.getApellidoP()+" "+empVO.getApellidoM();
           		// Each signer gets a one-column nested table: the label, a cell fixed at 30 points
           		// for the signature, the full name, then the position padded 40 points on each
           		// side.
           		PdfPTable tableElab = new PdfPTable(1);
          		PdfPCell cell=new PdfPCell(new Paragraph("Elaboró",fonts[6]));
          		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
          		cell.setBorder(0);
          		tableElab.addCell(cell);
          		cell = new PdfPCell();
	          	  	// A failure to load the signature is ignored, so the 30-point cell is still
	          	  	// added and the column layout is kept.
	          	  	try{
	           			Image imga = Image.getInstance(elabora.geUrlFirma());
	            		imga.scaleToFit(3, 1f);
	                	imga.setAlignment(Image.MIDDLE);
	                	
	          	  	}catch(Exception e){}
          		
          		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
          		cell.setPaddingTop(5f);
          		cell.setFixedHeight(30);
          		cell.setBorder(0);
          		tableElab.addCell(cell);
            	Chunk subra = new Chunk(elab);
	    		subra.setFont(fonts[6]);
	  			Paragraph titulo = new Paragraph(subra);
	  			titulo.setAlignment(Element.ALIGN_CENTER);
	  			cell = new PdfPCell(titulo);
          		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
          		cell.setBorder(0);
          		tableElab.addCell(cell);
          		cell = new PdfPCell(new Paragraph(elabora.getPuesto(),fonts[6]));
          		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
          		cell.setBorder(0);
          		cell.setPaddingLeft(40f);
          		cell.setPaddingRight(40f);
          		tableElab.addCell(cell);
          		cell = new PdfPCell(tableElab);
          		cell.setBorder(0);
          		table.addCell(cell);
          		
          		
          	//segunda firma 
          		PdfPTable tableSuper = new PdfPTable(1);
          		cell=new PdfPCell(new Paragraph("Revisó",fonts[6]));
          		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
          		cell.setBorder(0);
          		tableSuper.addCell(cell);
          		cell = new PdfPCell();
	          	  	try{
	           			Image imgb = Image.getInstance(reviso.geUrlFirma());
	           			// scaleToFit keeps the aspect ratio within 3 by 1 points, so an added
	           			// image is at most 3 points wide; the 120 by 40 images come from
	           			// pegarFirmas.
	           			imgb.scaleToFit(3, 1f);
	                	imgb.setAlignment(Image.MIDDLE);
	                	cell.addElement(imgb);
	          	  	}catch(Exception e){}
          		
          		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
          		cell.setPaddingTop(5f);
          		cell.setBorder(0);
          		cell.setFixedHeight(30);
          		tableSuper.addCell(cell);
          		subra = new Chunk(revi);
          		subra.setFont(fonts[6]);
		  		titulo = new Paragraph(subra);
		  		titulo.setAlignment(Element.ALIGN_CENTER);
		  		cell = new PdfPCell(titulo);
          		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
          		cell.setBorder(0);
          		tableSuper.addCell(cell);
          		cell = new PdfPCell(new Paragraph(reviso.getPuesto(),fonts[6]));
          		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
          		cell.setBorder(0);
          		cell.setPaddingLeft(40f);
          		cell.setPaddingRight(40f);
          		tableSuper.addCell(cell);
          		cell = new PdfPCell(tableSuper);
          		cell.setBorder(0);
          		table.addCell(cell);
          		
          	//tercera firma 
          		
          		PdfPTable tableAuto = new PdfPTable(1);
          		cell=new PdfPCell(new Paragraph("Vo.Bo.",fonts[6]));
          		cell.setBorder(0);
          		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
          		tableAuto.addCell(cell);
          		cell = new PdfPCell();
      	  	try{
       			Image imgc = Image.getInstance(empVO.geUrlFirma());
       			imgc.scaleToFit(3, 1f);
            	imgc.setAlignment(Image.MIDDLE);
            	cell.addElement(imgc);
      	  	}catch(Exception e){}
		
      		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
      		cell.setPaddingTop(5f);
      		cell.setFixedHeight(30);
      		cell.setBorder(0);
      		tableAuto.addCell(cell);
      		subra = new Chunk(empvo);
      		subra.setFont(fonts[6]);
	  		titulo = new Paragraph(subra);
	  		titulo.setAlignment(Element.ALIGN_CENTER);
	  		cell = new PdfPCell(titulo);
      		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
      		cell.setBorder(0);
      		tableAuto.addCell(cell);
      		cell = new PdfPCell(new Paragraph(empVO.getPuesto(),fonts[6]));
      		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
      		cell.setBorder(0);
      		cell.setPaddingLeft(40f);
      		cell.setPaddingRight(40f);
      		tableAuto.addCell(cell);
      		cell = new PdfPCell(tableAuto);
      		cell.setBorder(0);
      		cell.setColspan(2);
      		table.addCell(cell);
              		
          		
            }
      	}catch(Exception e){
      		// After an error the table is still returned, holding whatever cells were added before
      		// it.
      		System.out.println("Error en firmas");
      	}
      	return table;
      }
	 /** Encabezado donde se ponen los Fuentes
	  *  @access private
	  */	
	   
	   private static void Fuentes(){
		   
		    // Sizes are 7 for entries 0 and 1, 5 for entries 2 to 5, and 8 for entry 6. Entries 1,
		    // 2, 4 and 6 are bold, and entry 5 is drawn in white for the dark red headings.
		    fonts[0] = new Font(8, 7);
		   
			fonts[1] = new Font(8, 7, Font.BOLD);
			fonts[2] = new Font(8, 5, Font.BOLD);
			fonts[3] = new Font(8, 5);
			fonts[4] = new Font(8, 5, Font.BOLD);
			fonts[5] = new Font(8, 5, Font.NORMAL, new Color(255,255,255));
			fonts[6] = new Font(8, 8, Font.BOLD);
   }
   /** Encabezado donde se ponen los titulos del pdf
    *  @returns PdfPCell cell 
    *  @access private
    */	   
   
   private static PdfPCell tituloCP(){
	   // Builds a single cell from eSC, so eSC must be set first. When a year is present the
	   // period reads as a monthly close, otherwise as the start-to-end date range. Any exception
	   // returns the cell with whatever was added so far.
	   PdfPCell cell = new PdfPCell();
	   try{
           Paragraph titulo;
           //PONE TITULO
           titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL",fonts[1]);
           titulo.setAlignment(Element.ALIGN_CENTER);
           cell.addElement(titulo);
           //PONE SUBTITULO
           titulo = new Paragraph("SECRETARÍA DE ADMINISTRACIÓN\nDIRECCIÓN DE RECURSOS FINANCIEROS\n\n",fonts[2]);
           titulo.setAlignment(Element.ALIGN_CENTER);
           cell.addElement(titulo);
           //Pone el nombre del informa
           String fecha="";
           if(eSC.getAnio()!=null)
        	   fecha=" AL CIERRE MENSUAL DE "+eSC.getMes()+" DE "+eSC.getAnio();
           else
        	   fecha=" DEL "+eSC.getFechaIni()+" AL "+eSC.getFechaFin();
           titulo = new Paragraph("ESTADO PRESUPUESTAL CALENDARIZADO POR PARTIDA",fonts[2]);
           titulo.setAlignment(Element.ALIGN_CENTER);
           cell.addElement(titulo);
           // The values are joined with no separator, so any spacing or labels must already be
           // part of each getter's value; a null part appears as "null".
           String datoInforme=eSC.getRecurso()+fecha+"\n"+
           				eSC.getDep()+eSC.getNivel()+"\n"+eSC.getLea()+eSC.getProyecto()+
           				eSC.getActividad()+eSC.getPartida()+eSC.getConcepto()+
           				eSC.getCapitulo()+"\n\n\n";
           titulo = new Paragraph(datoInforme,fonts[2]);
           titulo.setAlignment(Element.ALIGN_CENTER);
           cell.addElement(titulo);
            	
              
	   }catch(Exception e){}
     
       return cell;
   }
   
   /** Llena el documento con la tabla del estado presupuestal por partida
    *  @param Document document
    *  @access private
    */	   
   
	private static void Contenido(Document document){
		// Builds one six-column table for the current statement from eSC and tableSC and adds it
		// to the document. Any error is rethrown as a RuntimeException and leaves createPdf.
		try {
	  	
        	PdfPCell cell = null;
        	String textoMes;
        	PdfPTable table = new PdfPTable(6);
        	// With a year and a month value M, the accumulated heading reads "Acumulado de Enero a
        	// M". Without a year, the upper-cased date range is appended instead.
        	if(eSC.getAnio()!=null)
        		textoMes=" Enero a "+eSC.getMes();
        	else{ 
        		textoMes="l "+eSC.getFechaIni()+" al "+eSC.getFechaFin();
           		textoMes = textoMes.toUpperCase();	
        	}
        	int e=4;
			float grayColor=0.9f;
	    	// The Partida column gets 0.2 of 5.2, about 4% of the width. The other five columns,
	    	// accumulated plus four quarters, get about 19% each.
	    	float[] widths = {0.2f,1f,1f,1f,1f,1f};
	    	float[] bG = {0.5f, 1.2f};
	    	
	    	table.setWidths(widths);
	    	table.setWidthPercentage(100);
	    	// The first row, the Partida cell plus the nested heading, is the header row and is
	    	// repeated on every page the table spans.
	    	table.setHeaderRows(1);

	    	cell = new PdfPCell();	    	
	    	cell= new PdfPCell(new Paragraph("Partida",fonts[5]));
	    	cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	    	cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
	    	cell.setBackgroundColor(new Color(140,33,49));
	    	table.addCell(cell);
	    	// The same four sub-headings are placed under the accumulated column and under each
	    	// quarter column.
	    	PdfPTable tableEnc = new PdfPTable(4);
	    	cell= new PdfPCell(new Paragraph("Modificado Autorizado",fonts[5]));
	    	cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	    	cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
	    	cell.setBackgroundColor(new Color(140,33,49));
	    	cell.setBorder(0);
	    	tableEnc.addCell(cell);
	    	cell= new PdfPCell(new Paragraph("Compromiso",fonts[5]));
	    	cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	    	cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
	    	cell.setBackgroundColor(new Color(140,33,49));
	    	cell.setBorder(0);
	    	cell.setBorderWidthLeft(bG[0]);
	    	tableEnc.addCell(cell);
	    	cell= new PdfPCell(new Paragraph("Total",fonts[5]));
	    	cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	    	cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
	    	cell.setBackgroundColor(new Color(140,33,49));
	    	cell.setBorder(0);
	    	cell.setBorderWidthLeft(bG[0]);
	    	tableEnc.addCell(cell);
	    	cell= new PdfPCell(new Paragraph("Por Ejercer",fonts[5]));
	    	cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	    	cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
	    	cell.setBackgroundColor(new Color(140,33,49));
	    	cell.setBorder(0);
	    	cell.setBorderWidthLeft(bG[0]);
	    	tableEnc.addCell(cell);
	    	
		    	// A five-column nested heading: the accumulated cell, then the month table
		    	// spanning four columns, then five copies of the sub-headings, one per column.
		    	PdfPTable enc1 = new PdfPTable(5);
		    	cell= new PdfPCell(new Paragraph("Acumulado de"+textoMes,fonts[5]));
		    	cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		    	cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		    	cell.setBackgroundColor(new Color(140,33,49));
		    	cell.setPaddingBottom(10f);
		    	cell.setPaddingTop(10f);
		    	enc1.addCell(cell);
		    	PdfPTable enc2 = new PdfPTable(4);
		    	// Months are added in rows of four, so each column of enc2 lists one quarter from
		    	// top to bottom: Enero, Febrero and Marzo under the first, through Octubre,
		    	// Noviembre and Diciembre under the last.
		    	enctable("Enero","Abril","Julio","Octubre",5,enc2);
		    	enctable("Febrero","Mayo","Agosto","Noviembre",5,enc2);
		    	enctable("Marzo","Junio","Septiembre","Diciembre",5,enc2);
		    	cell= new PdfPCell(enc2);
		    	cell.setColspan(4);
		    	enc1.addCell(cell);
		    	for(int i = 0 ; i < 5;i++){
		    		cell= new PdfPCell(tableEnc);
		    		enc1.addCell(cell);
			    }

		    	cell= new PdfPCell(enc1);
		    	// Spanning five columns completes the first row together with the Partida cell.
		    	cell.setColspan(5);
		    	table.addCell(cell);
	    	
			int contadorcito = 0;
			Iterator it = tableSC.iterator();
			//Agregamos los datos de cada fila
			while(it.hasNext()) {
				contadorcito++;
				EdoPtalSCVO tab =(EdoPtalSCVO)it.next();
				// Style depends on estado. A value of 0 uses the regular font 3 and any positive
				// value the bold font 4; 2 turns on full borders in datable, and 3 gives a gray
				// Partida cell and gray value cells from enctable1.
				int font=3;
				if(tab.getEstado()>0)
					font=4;
				cell= new PdfPCell(new Paragraph(tab.getPartida(),fonts[font]));
		    	cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		    	cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		    	boolean sinB=true;
		    	if(tab.getEstado()==2)
		    		sinB=false;
		    	if(tab.getEstado()==3)
		    		cell.setBackgroundColor(new GrayColor(grayColor));  	
		    	table.addCell(cell);     	
		    	enc1 = new PdfPTable(4);
		    	TableEdoPtalSCVOExt gen = tab.getDatoPExt(); 
		    	// The item's accumulated figures fill one four-column nested table in the second
		    	// column.
		    	if(tab.getEstado()<3)datable(gen.getModAutor(),gen.getComprometido(),gen.getTotal(),gen.getPorEjercer(),font,enc1,sinB);
		    	else enctable1(gen.getModAutor(),gen.getComprometido(),gen.getTotal(),gen.getPorEjercer(),font,enc1);
			    cell= new PdfPCell(enc1);
			    table.addCell(cell);      
			    
			    
				enc1 = new PdfPTable(4);
				// Monthly details are grouped three to a cell. Twelve entries yield four quarter
				// cells, which complete the six columns together with Partida and the accumulated
				// cell. Entries after the last full group of three are never added to the table.
				int i=0;
				Iterator it2 = tab.getTableDatosExt().iterator();
				while(it2.hasNext()) {
					TableEdoPtalSCVOExt det =(TableEdoPtalSCVOExt)it2.next();
					if(tab.getEstado()<3)datable(det.getModAutor(),det.getComprometido(),det.getTotal(),det.getPorEjercer(),font,enc1,sinB);
					else enctable1(det.getModAutor(),det.getComprometido(),det.getTotal(),det.getPorEjercer(),font,enc1);
					i++;
					//cada tres meses se cierra una celda
					if(i%3==0){
						cell= new PdfPCell(enc1);
						table.addCell(cell);
						enc1 = new PdfPTable(4);
					}//Fin if
				}
				
			}
			// A borderless, unpadded cell spanning all six columns is appended after the data
			// rows.
			cell = new PdfPCell();
			cell.setColspan(6);
			cell.setPadding(0);
			cell.setBorder(0);
			table.addCell(cell);
			//Añadimos la tabla al documento
			document.add(table);
		
		} catch(Exception e) { throw new RuntimeException(e); }
	}
	/**
	 * Adds four header cells in the dark header color; font is the index into fonts.
	 */
	private static void enctable(String m1, String m2, String m3,String m4,int font,PdfPTable enc1){
		float grayColor=0.9f;
  		float b =0.5f;
  		// Contenido passes font 5 (white) so the month names show on the dark red background.
  		PdfPCell cell= new PdfPCell(new Paragraph(m1,fonts[font]));
    	cell.setHorizontalAlignment(Element.ALIGN_CENTER);
    	cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
    	cell.setBackgroundColor(new Color(140,33,49));
    	enc1.addCell(cell);
    	cell= new PdfPCell(new Paragraph(m2,fonts[font]));
    	cell.setHorizontalAlignment(Element.ALIGN_CENTER);
    	cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
    	cell.setBackgroundColor(new Color(140,33,49));
    	enc1.addCell(cell);
    	cell= new PdfPCell(new Paragraph(m3,fonts[font]));
    	cell.setHorizontalAlignment(Element.ALIGN_CENTER);
    	cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
    	cell.setBackgroundColor(new Color(140,33,49));
    	enc1.addCell(cell);
    	cell= new PdfPCell(new Paragraph(m4,fonts[font]));
    	cell.setHorizontalAlignment(Element.ALIGN_CENTER);
    	cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
    	cell.setBackgroundColor(new Color(140,33,49));
    	enc1.addCell(cell);
		
	}
/**
 * Adds the same four cells as enctable but on a 0.9 gray background; it is used for rows whose
 * estado is 3, with that row's font.
 */
private static void enctable1(String m1, String m2, String m3,String m4,int font,PdfPTable enc1){
		float grayColor=0.9f;
  		float b =0.5f;
  		PdfPCell cell= new PdfPCell(new Paragraph(m1,fonts[font]));
    	cell.setHorizontalAlignment(Element.ALIGN_CENTER);
    	cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
    	cell.setBackgroundColor(new GrayColor(grayColor));
    	enc1.addCell(cell);
    	cell= new PdfPCell(new Paragraph(m2,fonts[font]));
    	cell.setHorizontalAlignment(Element.ALIGN_CENTER);
    	cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
    	cell.setBackgroundColor(new GrayColor(grayColor));
    	enc1.addCell(cell);
    	cell= new PdfPCell(new Paragraph(m3,fonts[font]));
    	cell.setHorizontalAlignment(Element.ALIGN_CENTER);
    	cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
    	cell.setBackgroundColor(new GrayColor(grayColor));
    	enc1.addCell(cell);
    	cell= new PdfPCell(new Paragraph(m4,fonts[font]));
    	cell.setHorizontalAlignment(Element.ALIGN_CENTER);
    	cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
    	cell.setBackgroundColor(new GrayColor(grayColor));
    	enc1.addCell(cell);
		
	}
/**
 * Adds four value cells with 0.1-point borders. When bor is true (estado other than 2), the first
 * three keep only their right border and the last has none, so values are separated by thin
 * vertical lines. When bor is false, every cell is fully boxed.
 */
private static void datable(String m1, String m2, String m3,String m4,int font,PdfPTable enc1,boolean bor){
  		float b =0.1f;
  		float b2 =0.1f;
  		PdfPCell cell= new PdfPCell(new Paragraph(m1,fonts[font]));
    	cell.setHorizontalAlignment(Element.ALIGN_CENTER);
    	cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
    	cell.setBorderWidth(b);
    	if(bor){
    		cell.setBorderWidthBottom(0f);	
        	cell.setBorderWidthTop(0f);
        	cell.setBorderWidthLeft(0f);
    	}
    	enc1.addCell(cell);
    	cell= new PdfPCell(new Paragraph(m2,fonts[font]));
    	cell.setHorizontalAlignment(Element.ALIGN_CENTER);
    	cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
    	cell.setBorderWidth(b);
    	if(bor){
    		cell.setBorderWidthBottom(0f);	
        	cell.setBorderWidthTop(0f);
        	cell.setBorderWidthLeft(0f);
    	}
    	enc1.addCell(cell);
    	cell= new PdfPCell(new Paragraph(m3,fonts[font]));
    	cell.setHorizontalAlignment(Element.ALIGN_CENTER);
    	cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
    	cell.setBorderWidth(b);
    	if(bor){
    		cell.setBorderWidthBottom(0f);	
        	cell.setBorderWidthTop(0f);
        	cell.setBorderWidthLeft(0f);
    	}
    	enc1.addCell(cell);
    	cell= new PdfPCell(new Paragraph(m4,fonts[font]));
    	cell.setHorizontalAlignment(Element.ALIGN_CENTER);
    	cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
    	cell.setBorderWidth(b);
    	if(bor)cell.setBorder(0);
    	enc1.addCell(cell);
		
	}

}
