package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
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
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EjercicioPartGlobalP;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EjercicioPartGlobalPObj;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/** 
 *  Plantilla para crear un pdf del ejercicio del presupuesto
 * 
 */
public class EjercicioPartGlobalPPtl extends PdfPageEventHelper implements PdfBuilder
{
  private EjercicioPartGlobalPObj datos;
  private EmpleadoVO elabora;
  private EmpleadoVO reviso;
  private EmpleadoVO empVO;
  private String banderaDigito;
  private boolean banderaPie;
  private Font[] fonts = new Font[6];
  
  /**
   * Realiza el proceso de crear un pdf para el Ejercicio del presupuesto
   * @param object - Parametro del tipo Object el cual trae consigo todo lo que se mostrara en el pdf
   * @return Regresa un objecto perteneciente al flujo de datos para transportar un archivo desde un lugar
   *         hasta otro
   * @throws Exception
   */
  public ByteArrayOutputStream createPdf(Object object) throws Exception {
  
        // The cast assumes the argument is an EjercicioPartGlobalPObj. A null argument fails at
        // the getBanderaPie call below, before the later null checks are reached.
        datos = (EjercicioPartGlobalPObj) object;
        ArrayList arrayDatos =  new ArrayList();
        // A bottom margin of 120 points leaves room for the signature block on every page. When
        // banderaPie is "0" the margin shrinks to 14, and the signature table and the stamped
        // signatures are both skipped.
        float pieH = 120;
      if(datos.getBanderaPie().equals("0")){
          banderaPie = false;
          pieH = 14;
      }else{
          banderaPie = true;
      }
        String secretaria = "";
        String direccion = "";
        String titulo1 = "";
        String titulo2 = "";
        String titulo3 = "";
        String imprimio = "";
        int numDatos = 0;
        if(object != null)
          numDatos = datos.getEjercicioPartGlobalP().size();
       
        System.out.println("banderaDigito_______________");
 
      // With an empty list the signers are cleared. FirmasE then returns an empty table and the
      // body table gets no rows.
      if(numDatos > 0 && datos != null){
        secretaria = datos.getTitSecretaria();
        direccion = datos.getTitDireccion();
        titulo1 = datos.getTitTitulo1();
        titulo2 = datos.getTitTitulo2();
        titulo3 = datos.getTitTitulo3();
        imprimio =  datos.getEmpleadoImprimio();
        elabora = datos.getElaboro();
        reviso = datos.getReviso();
        empVO = datos.getEmpVO();
        // A banderaDigito of "1" adds the Dígito column, giving 11 columns instead of 10. The
        // header table, the body table and every row must all use this same flag, or the cells
        // will not line up.
        banderaDigito = datos.getBanderaDigito();
        System.out.println(banderaDigito);
        for(int i = 0; i < numDatos; i++){
          arrayDatos.add(datos.getEjercicioPartGlobalP().get(i));
        }
      }else{
        elabora = null;
        reviso = null;
        empVO = null;
        banderaDigito = "";      
      }
  
      float x = 0;
      float x2 = 0;
      float x3 = 0;

      /***** Configuracion del documento PDF ******/
     Document document = new Document(PageSize.LETTER.rotate(), 20, 14, 120, pieH);
      document.setMarginMirroring(true);
      Fuentes();
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      
      try
      {
        PdfPTable encabezadoT = null;
        PdfWriter writer = PdfWriter.getInstance(document, baos);
        
         // The header table is built before the page event is set, because the event takes it as
         // an argument.
         if("1".equals(banderaDigito))
              encabezadoT = getTablaContenidoConClave();
          else
              encabezadoT = getTablaContenidoSinDigito();
              if(banderaPie)
              writer.setPageEvent(new EventosHeaderFooter(secretaria, direccion, titulo1, 
                                                    titulo2, titulo3, FirmasE(), encabezadoT, PageSize.LETTER.rotate(), "horizontal"));
            else
              writer.setPageEvent(new EventosHeaderFooter(secretaria, direccion, titulo1, 
                                                    titulo2, titulo3, null, encabezadoT, PageSize.LETTER.rotate(), "horizontal"));

        document.open();
        CPInfoPDF(document);
       
        Contenido(writer, document, arrayDatos);
      }
      catch (Exception e)
      { 
            System.out.println("banderaDigito_______________444444");
          System.out.println(e);
          throw e;
      }
      // After close the bytes in baos form a finished PDF. Each step below reads those bytes with
      // a PdfReader and stamps text or images onto every page.
      document.close();
      // On landscape Letter this gives 792 / 2 - 20 = 376, so the page number starts near the
      // horizontal centre of the page.
      x = (PageSize.LETTER.getHeight() / 2) - 20;
      x2 = document.leftMargin();
      x3 = document.right();
      // The footer and page numbers are stamped before the signatures. pegarFirmas also applies
      // encryption, so it has to stay the last step.
      setFooterPagina(baos, x2, x3, 30, imprimio);
      setPageNumbers(baos, x, 30);
      if(banderaPie)
      pegarFirmas(baos);
      return baos;
    }
  
  /**
   * Asignar las fuentes de las letras, tipo de letra, tipo de tamaño y tipo de color.
   */
  private void Fuentes(){
            // fonts[5] is bold 7 point white text, used on the dark red header cells. fonts[3] is
            // used for summary rows and fonts[4] for detail rows.
            fonts[0] = new Font(8, 9f);
            fonts[1] = new Font(8, 10f, Font.BOLDITALIC);//titulonegritas
            fonts[2] = new Font(8, 8f, Font.BOLD);//sub_red
            fonts[3] = new Font(8, 7f, Font.BOLD);//tabla totales
            fonts[4] = new Font(8, 7f);
            fonts[5] = new Font(8, 7f, Font.BOLD, new Color(255,255,255));
    }
  
  /**
   * Se asigna un titulo al documento, autor y creador del documento PDF
   * @param document - Parametro de tipo Document en el cúal se trabaja la forma (PDF)
   */
    private void CPInfoPDF(Document document)
  	{
  	    document.addTitle("ESTADO DEL EJERCICIO DEL PRESUPUESTO");
        document.addCreator("SECRETARIA DE ADMINISTRACIÓN");
  	    document.addAuthor("DIRECCIÓN DE RECURSOS FINANCIEROS");
  	}
  
   /**
    * Funcion que asigna las celdas con las firmas de la persona que elaboro, reviso y vo.bo, dentro de un PdfPTable
    * @return Regresa un objeto PdfPTable 
    */
   public PdfPTable FirmasE()
   {
        // The table has three columns: elaboró, revisó and Vo.Bo. If any of the three signers is
        // null, the table is returned with no cells.
        PdfPTable table = new PdfPTable(3);
        
        String elab = "";
        String revi = "";
        String empvo = "";
       
       try{
       float grayColor = .90f;
       float[] widths2 = {3.3f, 3.4f, 3.3f};
       float[] bG = {.01f, 1.2f};
       
       table.setWidths(widths2);
       table.setWidthPercentage(100);
       table.setHorizontalAlignment(Element.ALIGN_CENTER);  
       
       if(elabora != null && reviso != null && empVO != null){
       
          elab = elabora.getTitulo() + " " +  elabora.getNombre() + " " + elabora.getApellidoP() + " " + elabora.getApellidoM();
          revi = reviso.getTitulo() + " " +  reviso.getNombre() + " " + reviso.getApellidoP() + " " + reviso.getApellidoM();
          empvo = empVO.getTitulo() + " " +  empVO.getNombre() + " " + empVO.getApellidoP() + " " + empVO.getApellidoM();
              
        PdfPTable tableElab = new PdfPTable(1);     
        
		if(!datos.getEjercicioPartGlobalP().isEmpty()){
        PdfPCell cell = new PdfPCell(new Paragraph("Elaboró", fonts[2])); 
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setBorder(Rectangle.NO_BORDER);
        tableElab.addCell(cell);
        
        
        cell = new PdfPCell();
       	try {
       		// If the signature image fails to load, the exception is ignored and the cell stays
       		// blank at its fixed 30 point height. The name and position are still printed below
       		// it.
       		Image imga = Image.getInstance(elabora.geUrlFirma());
       		// Scaling to fit 3 x 1 points makes the embedded image very small. The visible
       		// signatures are the ones stamped later by pegarFirmas.
       		imga.scaleToFit(3,1);
       		imga.setAlignment(Image.MIDDLE);
       		cell.addElement(imga);
      	     
      	}catch(Exception e1) {
      	}
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setPaddingTop(5);
        cell.setFixedHeight(30);
        cell.setBorder(Rectangle.NO_BORDER);
        tableElab.addCell(cell);

        Chunk subra= new Chunk(elab);
        subra.setFont(fonts[2]);
        Paragraph titulo = new Paragraph(subra);
        titulo.setAlignment(Paragraph.ALIGN_CENTER);
        cell = new PdfPCell(titulo);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setBorder(Rectangle.NO_BORDER);
        tableElab.addCell(cell);
        
        cell = new PdfPCell(new Paragraph(elabora.getPuesto(), fonts[2])); 
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setPaddingLeft(40);
        cell.setPaddingRight(40);
        tableElab.addCell(cell);
  
  
        cell = new PdfPCell(tableElab);
        cell.setBorder(Rectangle.NO_BORDER);
        table.addCell(cell);


     
        PdfPTable tableSuper = new PdfPTable(1); 
        
                
        cell = new PdfPCell(new Paragraph("Revisó", fonts[2])); 
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setBorder(Rectangle.NO_BORDER);
        tableSuper.addCell(cell);  
        
        cell =new PdfPCell();
       	try {
       		Image imgb = Image.getInstance(reviso.geUrlFirma());
       		imgb.scaleToFit(3,1);
       		imgb.setAlignment(Image.MIDDLE);
       		cell.addElement(imgb);
       	}catch(Exception e2) {
   	}
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setPaddingTop(5);
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setFixedHeight(30);
        tableSuper.addCell(cell);
  
        subra = new Chunk(revi);
        subra.setFont(fonts[2]);
        titulo = new Paragraph(subra);
        titulo.setAlignment(Paragraph.ALIGN_CENTER);
        cell = new PdfPCell(titulo);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setBorder(Rectangle.NO_BORDER);
        tableSuper.addCell(cell);
        
        cell = new PdfPCell(new Paragraph(reviso.getPuesto(), fonts[2])); 
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setPaddingLeft(40);
        cell.setPaddingRight(40);
        tableSuper.addCell(cell);
  
  
        cell = new PdfPCell(tableSuper);
        cell.setBorder(Rectangle.NO_BORDER);
        table.addCell(cell);

        
       PdfPTable tableAuto = new PdfPTable(1); 
        
                
        cell =new PdfPCell(new Paragraph("Vo.Bo.", fonts[2]));
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        tableAuto.addCell(cell);  
        
        cell =new PdfPCell();
       	try {
       		Image imgc = Image.getInstance(empVO.geUrlFirma());
       		imgc.scaleToFit(3,1);
       		imgc.setAlignment(Image.MIDDLE);
       		cell.addElement(imgc);
      	}catch(Exception e3) {
      	}
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setPaddingTop(5);
        cell.setFixedHeight(30);
        cell.setBorder(Rectangle.NO_BORDER);

        tableAuto.addCell(cell);

        subra = new Chunk(empvo);
        subra.setFont(fonts[2]);
        titulo = new Paragraph(subra);
        titulo.setAlignment(Paragraph.ALIGN_CENTER);
        cell = new PdfPCell(titulo);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setBorder(Rectangle.NO_BORDER);
        tableAuto.addCell(cell);
        
        
        cell = cell = new PdfPCell(new Paragraph(empVO.getPuesto(), fonts[2])); 
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setBorder(Rectangle.NO_BORDER);
         cell.setPaddingLeft(40);
        cell.setPaddingRight(40);
        tableAuto.addCell(cell);
  
  
        cell = new PdfPCell(tableAuto);
        cell.setBorder(Rectangle.NO_BORDER);
        // This cell spans two columns of the three-column table.
        cell.setColspan(2);
        table.addCell(cell);

		}else{
        // When the data list is empty, a single blank cell is added instead of the three signer
        // blocks.
        PdfPCell cell = new PdfPCell(new Paragraph("", fonts[2]));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setBorder(Rectangle.NO_BORDER);
        table.addCell(cell);
       }
        
      }
       }catch(Exception e){
           System.out.println("Error en firmas");
       }
       
       return table;
   }
    
    /**
   * Obtiene una imagen a partir de su ruta, escalada al 10%
   * @param url - Ruta de la imagen
   * @return La imagen escalada, o null si no se pudo cargar
   */
  public static Image imagen(String url) 
        {
		Image img = null;
                try
                {
                    Resources.getInstance();
                    img = Image.getInstance(url);
                    // scalePercent(10) draws the image at one tenth of its natural size.
                    img.scalePercent(10);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
		return img;
	}
   
  /**
   * Se toman las rutas de las imagenes con las firmas de los datos, despues estas imagenes son guardadas en un 
   * stamper, donde a su vez este es asignado a un bytearray
   * @param baos - Objeto de tipo ByteArrayOutputStream
   */
  public void pegarFirmas(ByteArrayOutputStream baos) 
                {
		try
		{
			PdfReader reader = new PdfReader(baos.toByteArray());
			System.out.println("Genera el reader");
			ByteArrayOutputStream sellado = new ByteArrayOutputStream();
			PdfStamper stamper = new PdfStamper(reader, sellado);
                          
			// The output is encrypted with AES 128 and no passwords, and only printing is allowed.
			stamper.setEncryption(null, null, PdfWriter.ALLOW_PRINTING, PdfWriter.ENCRYPTION_AES_128);
			
                       
			int j = reader.getNumberOfPages(),i;

			System.out.println(" Número de páginas:" +j);
				 
			// Page numbers in PdfStamper start at 1, so the loop runs from 1 to the page count
			// inclusive.
			for(i = 1; i<=j; i++){
                        
				String firma = datos.getElaboro().geUrlFirma();
                                System.out.println(i+ " " + firma);
				// A signature URL of length 0 or 1 is treated as absent, and no image is stamped
				// for it. The getters are called on every page, so a null signer here throws and
				// ends stamping for the whole document.
				if(firma.length()>1){
                                        // The three signatures sit at x = 80, 338 and 588 points,
                                        // all at y = 55. These positions fall inside the 120 point
                                        // bottom margin reserved for the signature block.
                                        imagenFirma(stamper, firma, 80, 55, i);
				}
				firma = datos.getReviso().geUrlFirma();
				if(firma.length()>1){
					imagenFirma(stamper, firma, 338, 55, i);
                                        
				}
				firma = datos.getEmpVO().geUrlFirma();
				if(firma.length()>1){
					imagenFirma(stamper, firma, 588, 55, i);
                                        
				}
			}
                                        
			stamper.close();
			baos.reset();
			sellado.writeTo(baos);
			reader.close();
                        System.out.println("ACABO DE IMPRIMIR FIRMAS");
		}
		catch (Exception ex)
		{
			System.out.println("Error" + ex.toString());
		}
	}
  
  /**
   * Establce la imagen con las firmas en el PDF
   * @param stamper - Objeto stamper donde se almacenae los datos necesarios para crear un PDF con imagenes de firmas
   * @param imgUrl - Parametro de tipo string en donde se almacena la ruta de la imagen
   * @param x - Parametro de tipo entero el cual indica donde empieza la imagen dentro de lo ancho del PDF
   * @param y - Parametro de tipo entero el cual indica donde empieza la imagen de lo alto del PDF
   * @param pag - Parametro de tipo entero en el cual se indica la pagina en donde se colocará la imagen dentro del PDF
   */
  private static void imagenFirma(PdfStamper stamper, String imgUrl, int x, int y, int pag) 
                {
	    try{
            System.out.println("Entro en la funcion imagenFirma");
	        // Under-content is drawn beneath the page's existing content, so the signature image
	        // sits behind the names printed in the signature table.
	        PdfContentByte cb = stamper.getUnderContent(pag);
			PdfGState gstate = new PdfGState();
			gstate.setFillOpacity(1f);
			gstate.setStrokeOpacity(1f);
			Image image = Image.getInstance(imgUrl);
		
			// Saving and restoring the graphics state keeps the opacity settings from affecting
			// later drawing on the page.
			cb.saveState();
			cb.setGState(gstate);
			// The transform matrix scales the image to 120 x 40 points, whatever its pixel size,
			// and places its lower-left corner at (x, y).
			cb.addImage(image, 120, 0, 0, 40, x, y);
			cb.restoreState();
		}
		catch(Exception e){
			e.printStackTrace();
                        System.out.println("S" + e.toString() + "S");
		}	
	}
  
  /**
   * Establece el numero de página que se mostrara en el PDF
   * @param baos - Objeto de tipo ByteArrayOutputStream
   * @param x - Parametro de tipo float que indica la posicion horizontal donde empieza el mensaje del numero de pagina
   * @param y - Parametro de tipo float que indica la posicion vertical del mensaje (se le restan 20)
   */
  private void setPageNumbers(ByteArrayOutputStream baos, float x, float y)
		 
		{
		    try
		    {
			PdfReader reader = new PdfReader(baos.toByteArray());
			ByteArrayOutputStream sellado = new ByteArrayOutputStream();
			PdfStamper stamper = new PdfStamper(reader, sellado);
			// The CP1252 encoding lets the accented "Página" render with the standard Helvetica
			// font, which is not embedded.
			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA,BaseFont.CP1252,false);
	       
			int i,j = reader.getNumberOfPages();
			for (i = 1; i <= j; i++)
		    {
				PdfContentByte over = stamper.getOverContent(i);
				over.beginText();
				over.setFontAndSize(bf, 8);
				// With y = 30 the text baseline sits at 10 points from the bottom edge, inside the
				// page's bottom margin.
				over.setTextMatrix(x,y-20);
				// The total page count is known here because the document is already closed. That
				// is why numbering is stamped afterwards instead of drawn while the pages are
				// written.
				over.showText("Página "+i+ " de "+j);
				over.endText();
				
		    }
			
			 stamper.close();
			 baos.reset();
			 sellado.writeTo(baos);
			 reader.close();
			 
		}
       catch(Exception e){
       }
	}
	
    /**
     * Asigna la fecha del sistema del servidor, el mensaje de "Fecha de impresión" y el nombre de quien imprimio el documento
     * @param baos - Objeto de tipo ByteArrayOutputStream
     * @param x - Parametro de tipo float el cual indica la posicion horizontal donde empieza el mensaje de la fecha de impresion
     * @param x2 - Parametro de tipo float el cual indica donde termina el nombre de la persona que imprimio el documento
     * @param y - Parametro de tipo float el cual indica la posicion vertical de ambos mensajes (se le restan 20)
     * @param imprimio - Nombre de la persona que imprimio el documento
     */
	private void setFooterPagina(ByteArrayOutputStream baos, float x, float x2, float y, String imprimio)
	{
	    try
	    {
	        Rectangle pageSize = new Rectangle(PageSize.A4.getRight(72), PageSize.A4.getTop(72));
	        PdfReader reader = new PdfReader(baos.toByteArray());
	        ByteArrayOutputStream sellado = new ByteArrayOutputStream();
	        PdfStamper stamper = new PdfStamper(reader, sellado);
	        // The date is taken once, so every page shows the same print date in the dd/MM/yyyy
	        // format.
	        Date fecha = new Date();
	        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
	        BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA,BaseFont.CP1252,false);
	        String quienIm = "IMPRIMIÓ:  " + imprimio;
	        // The width is measured at 10 points, but the text is drawn at 8 points below.
	        float tamQuien =  bf.getWidthPoint(quienIm, 10);
	        // The name starts at x2 minus that measured width. With x2 from document.right(), it
	        // lies toward the right edge of the page.
	        float posQuien = x2 - tamQuien ;
	        int j = reader.getNumberOfPages();
	        for (int i = 1; i <= j; i++)
		{
		    PdfContentByte over = stamper.getOverContent(i);
		    over.beginText();
		    over.setFontAndSize(bf, 8);
		    // The print date starts at the left margin, on the same baseline as the "IMPRIMIÓ"
		    // text.
		    over.setTextMatrix(x, y - 20);
		    over.showText("FECHA DE IMPRESIÓN: " + formato.format(fecha));
		    over.endText();
		   


		    over.beginText();
		    over.setFontAndSize(bf, 8);
		    over.setTextMatrix(posQuien, y - 20);
		    over.showText(quienIm);
		    over.endText();
		}
	    stamper.close();
	    baos.reset();
	    sellado.writeTo(baos);
            reader.close();
        } catch(Exception ex){
                  
        }
               
    } 
   
  /**
   * Funcion en la cual se ordena los elementos necesarios para crear la forma PDF
   * @param writer - Variable de tipo PdfWriter  en donde se guarda todo lo que se dibujara en el PDF
   * @param document - Paramemtro de tipo Document en el cúal se trabaja la forma (PDF)
   * @param arrayDatos - Parametro de tipo ArrayList en donde se guarda una lista de objetos del tipo EjercicioPartGlobalP.
   */
    private void Contenido(PdfWriter writer, Document document, ArrayList arrayDatos) {
        EjercicioPartGlobalP ejerAux = new EjercicioPartGlobalP();
        try{ 
        PdfPTable table = null;
        float grayColor = .90f;
        // These widths must match the header table built in getTablaContenidoConClave or
        // getTablaContenidoSinDigito, so the body columns sit under their headers.
        float[] widths2 = { 0.5f, 0.4f,  0.8f, 0.9f, 0.9f, 0.8f, 0.8f, 0.9f, 0.8f, 0.8f, 0.8f};
        float[] widths1 = { 0.5f, 0.8f, 0.9f, 0.9f, 0.8f, 0.8f, 0.9f, 0.8f, 0.8f, 0.8f};
        
        if("1".equals(banderaDigito)){
            table = new PdfPTable(11);
            table.setWidths(widths2);
        }else{
            table = new PdfPTable(10);
            table.setWidths(widths1);
        }
        table.setWidthPercentage(100);    
        
        float[] bG = {.5f, 1.2f, 0.0f};
       
        
        // Rows are added in list order. Summary and total rows are expected to come already placed
        // in the list.
        for(int i=0; i<arrayDatos.size(); i++){
            ejerAux = (EjercicioPartGlobalP)arrayDatos.get(i);
            setLLenadoTabla(table, ejerAux);
        }
        
        // All rows go into one table, and iText splits it across pages.
        document.add(table);
        }catch(Exception e) {
        } 
    }
     
     /**
      * Funcion que llena los campos de los datos de "Estado del ejercicio del presupuesto", dentro de una tabla PdfPTable para
      * ser despues mostradas en el PDF
      * @param table - Parametro de Tipo PdfPTable
      * @param dato - Parametro de Tipo EjercicioPartGlobalP donde es recorrido para mostrar todos los valores que contiene
      */
    public void setLLenadoTabla(PdfPTable table, EjercicioPartGlobalP dato){
        float[] bG = {.5f, 1.2f, 0.0f};
        Font font = null;
        float grayColor = 1.0f;
        String encabezado = "";
        Color color = new Color(255,255,255);
        try{
        PdfPCell cell;
        // Estado "0" marks a detail row: white background, regular font, and separate Partida and
        // Dígito cells. Any other estado marks a summary row.
        if("0".equals(dato.getEstado())){
           font = fonts[4];
           cell = new PdfPCell(new Paragraph(dato.getPartida(), font)); 
           cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorderWidth(bG[1]);
           cell.setPaddingTop(2);
           cell.setVerticalAlignment(Element.ALIGN_CENTER);
           table.addCell(cell);
           
           if("1".equals(banderaDigito)){
            cell = new PdfPCell(new Paragraph(dato.getDigito(), font)); 
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(bG[1]);
            cell.setPaddingTop(2);
            cell.setVerticalAlignment(Element.ALIGN_CENTER);
            table.addCell(cell);
           }
            
        }else{
            // Summary rows are shaded gray: 0.95 by default, 0.87 for estado "2", and 0.78 for
            // estado "3". Estado "3" also replaces the partida label with "Total".
            color = new GrayColor(0.95f);
            encabezado = dato.getPartida();
            if("2".equals(dato.getEstado())){
               color = new GrayColor(0.87f);
            }
            if("3".equals(dato.getEstado())){
                encabezado = "Total";
                color = new GrayColor(0.78f);
            }
            font = fonts[3];
            cell = new PdfPCell(new Paragraph(encabezado, font)); 
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderWidth(bG[1]);
            cell.setPaddingTop(4);
            // Spanning two columns stands in for the Partida and Dígito pair. This keeps summary
            // rows the same width as detail rows, which use 11 cells with the digit column or 10
            // without it.
            if("1".equals(banderaDigito))
            cell.setColspan(2);
            else
            cell.setColspan(1);                
            cell.setVerticalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(color);
            table.addCell(cell);
        }
           // The nine value cells below are the same for every row type. They take their font and
           // background from the branch above.
           cell = new PdfPCell(new Paragraph(dato.getOrigAutorizado(), font)); 
           cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorderWidth(bG[1]);
           cell.setPaddingTop(4);
           cell.setVerticalAlignment(Element.ALIGN_CENTER);
           cell.setBackgroundColor(color);
           table.addCell(cell);
           
           cell = new PdfPCell(new Paragraph(dato.getAmpPresup(), font)); 
           cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorderWidth(bG[1]);
           cell.setPaddingTop(4);
           cell.setVerticalAlignment(Element.ALIGN_CENTER);
           cell.setBackgroundColor(color);
           table.addCell(cell);
           
           cell = new PdfPCell(new Paragraph(dato.getRedPresup(), font)); 
           cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorderWidth(bG[1]);
           cell.setPaddingTop(4);
           cell.setVerticalAlignment(Element.ALIGN_CENTER);
           cell.setBackgroundColor(color);
           table.addCell(cell);
           
           cell = new PdfPCell(new Paragraph(dato.getModAutor(), font)); 
           cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorderWidth(bG[1]);
           cell.setPaddingTop(4);
           cell.setVerticalAlignment(Element.ALIGN_CENTER);
           cell.setBackgroundColor(color);
           table.addCell(cell);
           
           cell = new PdfPCell(new Paragraph(dato.getComprometido(), font)); 
           cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorderWidth(bG[1]);
           cell.setPaddingTop(4);
           cell.setVerticalAlignment(Element.ALIGN_CENTER);
           cell.setBackgroundColor(color);
           table.addCell(cell);
           
           cell = new PdfPCell(new Paragraph(dato.getPendientePago(), font)); 
           cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorderWidth(bG[1]);
           cell.setPaddingTop(4);
           cell.setVerticalAlignment(Element.ALIGN_CENTER);
           cell.setBackgroundColor(color);
           table.addCell(cell);
           
           cell = new PdfPCell(new Paragraph(dato.getPago(), font)); 
           cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorderWidth(bG[1]);
           cell.setPaddingTop(4);
           cell.setVerticalAlignment(Element.ALIGN_CENTER);
           cell.setBackgroundColor(color);
           table.addCell(cell);
           
           cell = new PdfPCell(new Paragraph(dato.getTotal(), font)); 
           cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorderWidth(bG[1]);
           cell.setPaddingTop(4);
           cell.setVerticalAlignment(Element.ALIGN_CENTER);
           cell.setBackgroundColor(color);
           table.addCell(cell);
           
           cell = new PdfPCell(new Paragraph(dato.getPorEjercer(), font)); 
           cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorderWidth(bG[1]);
           cell.setPaddingTop(4);
           cell.setVerticalAlignment(Element.ALIGN_CENTER);
           cell.setBackgroundColor(color);
           table.addCell(cell);
           
        }catch(Exception ex){
            
        }
    }
     
    public PdfPTable getTablaContenidoConClave()
    {
        PdfPTable table = new PdfPTable(11);
        float grayColor = .90f;
        float[] widths2 = { 0.5f, 0.4f,  0.8f, 0.9f, 0.9f, 0.8f, 0.8f, 0.9f, 0.8f, 0.8f, 0.8f};
        String[] datos = {"Partida","Dígito","Original Autorizado", "Ampliaciones Presupuestarias", "Reducciones Presupuestarias", "Modificado Autorizado",
                "Comprometido", "Presupuesto Ejercido Devengado","Por Ejercer"};
        float[] bG = {.5f, 1.2f, 0.0f};
        PdfPCell cell;
        try
        {
            table.setWidths(widths2);
            table.setSpacingBefore(20);
            table.setWidthPercentage(100);    
            table.setHorizontalAlignment(Element.ALIGN_CENTER);  
          
            // There are 9 labels over 11 columns. Index 7 is replaced by the nested getPresupEjerc
            // table spanning 3 columns, so 8 single cells + 3 = 11. The label text at index 7
            // itself is never shown.
            for(int d=0;d<9;d++)
            {
                // The dark red header background (140, 33, 49) matches the white fonts[5] text.
                if(d == 7){
                    cell = new PdfPCell(getPresupEjerc());
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setBorderWidth(bG[1]);
                    cell.setColspan(3);
                    cell.setBackgroundColor(new Color(140,33,49));
                    table.addCell(cell);
                }else{
                    cell = new PdfPCell(new Paragraph(datos[d], fonts[5])); 
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setBorderWidth(bG[1]);
                    cell.setBackgroundColor(new Color(140,33,49));
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    table.addCell(cell);     
                }
           
            }
           
        } 
        catch (DocumentException ex)
        {
        }
        return table;
    }
    
    public PdfPTable getTablaContenidoSinDigito()
    {
        PdfPTable table = new PdfPTable(10);
        float grayColor = .90f;
        float[] widths2 = { 0.5f, 0.8f, 0.9f, 0.9f, 0.8f, 0.8f, 0.9f, 0.8f, 0.8f, 0.8f};
        String[] datos = {"Partida89","Original Autorizado", "Ampliaciones Presupuestarias", "Reducciones Presupuestarias", "Modificado Autorizado",
                "Comprometido", "Presupuesto Ejercido Devengado","Por Ejercer"};
        float[] bG = {.5f, 1.2f, 0.0f};
        PdfPCell cell;
        try
        {
            table.setWidths(widths2);
            table.setSpacingBefore(20);
            table.setWidthPercentage(100);    
            table.setHorizontalAlignment(Element.ALIGN_CENTER);  
          
            // There are 8 labels over 10 columns. Index 6 is replaced by the nested table spanning
            // 3 columns, so 7 single cells + 3 = 10.
            for(int d=0;d<8;d++)
            {
                if(d == 6){
                    cell = new PdfPCell(getPresupEjerc());
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setBorderWidth(bG[1]);
                    cell.setColspan(3);
                    cell.setBackgroundColor(new Color(140,33,49));
                    table.addCell(cell);
                }else{
                    cell = new PdfPCell(new Paragraph(datos[d], fonts[5])); 
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setBorderWidth(bG[1]);
                    cell.setBackgroundColor(new Color(140,33,49));
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    table.addCell(cell);     
                }
           
            }
           
        } 
        catch (DocumentException ex)
        {
            System.out.println("banderaDigito_______________falleeeeee");
            System.out.println(ex);
        }
        return table;
    }
    
    /**
     * This nested header has one title cell spanning all 3 columns, with three sub-headers below
     * it. Its width ratios are relative to the 3 columns it spans in the outer header.
     */
    public PdfPTable getPresupEjerc()
    {
        PdfPTable tabla = new PdfPTable(3);
        float[] widths2 = {3.15f, 3.6f, 3.2f};
        PdfPCell cell = null;
        try
        {   
          tabla.setWidths(widths2);
          cell = new PdfPCell(new Paragraph("Presupuesto Ejercido Devengado", fonts[5])); 
          cell.setHorizontalAlignment(Element.ALIGN_CENTER);
          cell.setBorderWidth(1.2f);
          cell.setBackgroundColor(new Color(140,33,49));
          cell.setColspan(3);
          cell.setVerticalAlignment(Element.ALIGN_RIGHT);
          tabla.addCell(cell);
          
          cell = new PdfPCell(new Paragraph("Pendiente de Pago", fonts[5])); 
          cell.setHorizontalAlignment(Element.ALIGN_CENTER);
          cell.setBorderWidth(1.2f);
          cell.setBackgroundColor(new Color(140,33,49));
          cell.setVerticalAlignment(Element.ALIGN_RIGHT);
          tabla.addCell(cell);
          
           cell = new PdfPCell(new Paragraph("Pagado", fonts[5])); 
          cell.setHorizontalAlignment(Element.ALIGN_CENTER);
          cell.setBorderWidth(1.2f);
          cell.setBackgroundColor(new Color(140,33,49));
          cell.setVerticalAlignment(Element.ALIGN_RIGHT);
          tabla.addCell(cell);
          
           cell = new PdfPCell(new Paragraph("Total", fonts[5])); 
          cell.setHorizontalAlignment(Element.ALIGN_CENTER);
          cell.setBorderWidth(1.2f);
          cell.setBackgroundColor(new Color(140,33,49));
          cell.setVerticalAlignment(Element.ALIGN_RIGHT);
          tabla.addCell(cell);
          
        }catch(Exception ex){
            
        }
        return tabla;
    }
    
    
    
}
