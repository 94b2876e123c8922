/*
 * Builds a Letter-size PDF for a refund against a payment order, using the com.lowagie (iText)
 * API, and returns its bytes in memory. createPdf stores the refund and its payment order in
 * static fields and fills the font and spacing arrays. It then pulls the order's details in chunks
 * and, for each chunk, lays out the header images and title, the period and number tables, and the
 * detail table through the document flow. After that it draws the signature lines, signer text,
 * printing footer, page counter and status label directly on the page canvas. Every helper reads
 * the shared statics, so createPdf must assign them first. When the refund's watermark flag is 1,
 * a second pass re-reads the finished bytes and stamps a translucent rotated warning over every
 * page.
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
import com.lowagie.tools.Executable;

import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.CantidadesVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.CierreVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.DependenciaVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.DetalleOPVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EtiquetaEstadoVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.OrdenPagoVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ReintegroOPVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ReintegroOPVOQR;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.SolicitudGCVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Genera el formato PDF de Reintegro a Orden de Pago.
 */
public class ReintegroOP_formato implements PdfBuilder{
	
	/**
	 * Shared static state that createPdf assigns before any helper runs; every helper reads these
	 * fields instead of taking parameters, so a helper called outside createPdf sees whatever the
	 * last call left here. createPdf holds the class lock for the whole build, so calls run one at
	 * a time.
	 */
	private static OrdenPagoVO datos; //** Este es el vo que contiene toda la informacion de la vista*/
    /**
     * The refund cast from createPdf's argument; it supplies the refund period and number, both
     * signers, the printing footer, the status code and the watermark flag.
     */
    private static ReintegroOPVO reintegro;
	/**
	 * Filled by Fuentes at the start of each build; a helper run before Fuentes would pass null
	 * fonts to its paragraphs.
	 */
	private static Font []fonts=new Font[5]; //*Estan las fuentes que se utilizaran dentro de todo el pdf*/
	/**
	 * Spacing values in points, rebuilt by Espacios on each build; index 4, the gap above the
	 * detail table, is the only entry read in this class.
	 */
	private static int space[];
	/**
	 * Ceiling of the detail count divided by 12, printed by GCPaginas as the N in "Página x de N".
	 */
	private static int pages_total;

    /**
     * Builds the whole report in memory. The details are split into pages of 12 rows, and each
     * page repeats the header, signatures, lines, page number and status. Errors inside the main
     * block are printed and thrown to the caller.
     */
    public ByteArrayOutputStream createPdf(final Object object) throws Exception{
      synchronized (ReintegroOP_formato.class) {
        // A non-ReintegroOPVO argument throws ClassCastException here, before the try block, so
        // nothing is printed.
        reintegro=(ReintegroOPVO)object;
        // Every helper that prints order data reads this field; if it is null, the first access
        // inside the try throws, and the error is printed and rethrown.
        datos=reintegro.getOrden();
        // The margins are given in points as left 60, right 50, top 20, bottom 30; with mirroring
        // on, the left and right margins swap on even pages.
        final Document document=new Document(PageSize.LETTER, 60, 50, 20, 30);
        document.setMarginMirroring(true);
        
        // Both setup calls must come before any helper, because the helpers index fonts[] and
        // space[] without checks.
        Fuentes();
        Espacios();
        // The same stream is returned at the end; the watermark pass rewrites its contents in
        // place.
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            //Asignacion de writer al flujo
            PdfWriter writer = PdfWriter.getInstance(document, baos);
            
            document.open();
     
            //INFORMACION DEL PDF
            ROPInfoPDF(document);
            
            // One iterator is shared across all pages, so each outer pass continues where the
            // previous chunk stopped.
            Iterator it = datos.getDetalles().iterator();
      
            //*Definicion de lso numeros de paginas*/
            if ((datos.getDetalles().size()%12)==0){
            	// Example: 24 details give 24 % 12 = 0, so 2 pages; 25 give 25 / 12 + 1 = 3 pages.
            	// With no details the count is 0 and the loop below never adds a page.
            	pages_total=(datos.getDetalles().size()/12);
            }
            else{
            	pages_total=(datos.getDetalles().size()/12)+1;
            }
            // pag is static and keeps the value from the previous build, so it is reset here
            // before the first page.
            pag=1;
            
            //*Creacion de paginas dependiendo de los datos que se tengan que imprimir*/
            while(it.hasNext()){
	            // Holds up to 12 details. The inner loop breaks when the iterator runs dry, so
	            // only the last chunk can be shorter.
	            Collection paquete=new ArrayList();
	            for(int regs=0;regs<12;regs++){
	            	if(it.hasNext()){
		            	DetalleOPVO deta = (DetalleOPVO)it.next();	
		            	paquete.add(deta);
	            	}
	            	else
	            		break;
	            }
	            
	            //*CREACION DE ENCABEZADO, LINEAS, AREAS DE FIRMA, PAGINAS*/
				tituloROP(document);
				// Header and order tables are added again for every chunk, so each page carries
				// the full heading.
				ROPContenido(document);
				// The chunk is the last one exactly when the iterator is exhausted after filling
				// it. Example: with 12 details the first chunk is already last, so it gets the
				// total row.
				if (!it.hasNext())
					DetallesROP(document,paquete,true);
				else
					DetallesROP(document,paquete,false);
				
				
	            // Canvas drawing goes onto the current page, so it has to happen before newPage
	            // moves to the next one.
	            GCLineasFirmas(writer);
	            GCFirmas(writer,document);
	            GCLineas(writer);
	            GCPaginas(writer);
	            // Incremented after GCPaginas has printed, so the first page shows 1 and the next
	            // shows 2.
	            pag++;
	            ROPEstado(writer);
	            document.newPage();
            }
            
            document.close();
        }catch(final Exception e) {
            // The same exception is rethrown after printing, so the watermark step and the return
            // are skipped on failure.
            System.out.println("Error en createPdf. " + e.getMessage());
            throw e;
        }
        document.close();
        
        //*AGREGA LA LETRA DE AGUA*/
        if(reintegro.getMarcaAgua()!=0)
	        if(reintegro.getMarcaAgua()==1)
	        	WaterMark(baos,document);
        
        // When the flag is 1, WaterMark has already replaced this stream's bytes with the stamped
        // copy; any other flag value returns the plain PDF.
        return baos;
      }
    }
    
    private static void Espacios(){
    	// A new array is allocated on each call, so values set for one build never leak into the
    	// next.
    	space=new int[7];
    	space[0]=10;
    	space[1]=5;
    	space[2]=5;
    	space[3]=10;
    	space[4]=10;
    	space[5]=10;
    	space[6]=10;    		   	    	
    }

    //*METODO QUE AGREGA LA INFORMACION DEL PDF*/
    private static void ROPInfoPDF(Document document) {
        // Only PDF metadata is set here (title, creator and author); nothing is drawn on the page.
        document.addTitle("Reintegro a Orden de Pago");
        document.addCreator("SECRETARÍA DE ADMINISTRACIÓN");
        document.addAuthor("DIRECCIÓN DE RECURSOS FINANCIEROS");
    }

    /**
     * Places two crest images at fixed points near the top corners of the 612 by 792 point Letter
     * page. Load or add failures are printed and ignored, so the page still builds without them.
     */
    private static void imagen(Document document){
    	try
        {
    		Resources r = Resources.getInstance();
            // The image location comes from a property looked up through the Resources singleton.
            Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
            // Absolute positioning puts the image at x=70, y=715 from the bottom-left corner
            // without taking space in the text flow, and scaleAbsolute forces 40 by 55 points
            // whatever the source size is.
            img.setAbsolutePosition(70, 715);
            img.scaleAbsolute(40, 55);            
            document.add(img);
            
            img=Image.getInstance(r.getProperty("url.img.escudo.sep"));
            img.setAbsolutePosition(515, 715);
            img.scaleAbsolute(40, 55);
            document.add(img);           
            
        }
        catch(Exception e)
        {        
            System.out.println("S"+e.toString()+"S");
        }
    }
    
   //*Creacion de fuentes  */  
    private static void Fuentes(){
    	// Each call replaces all five entries. They share the same family code, with sizes 9, 10,
    	// 9, 7 and 11; entries 1, 2 and 4 are bold.
    	fonts[0]=new Font(8, 9);/*Para todos los datos de tablas*/
        fonts[1]=new Font(8, 10, Font.BOLD);/*Para los títulos más grandes*/
        fonts[2]=new Font(8, 9, Font.BOLD);/*Para títulos más pequeños y firmas*/
        fonts[3]=new Font(8, 7);/*subtitulos de las columnas*/
        fonts[4]=new Font(8, 11, Font.BOLD);/*TOTAL ROP*/
    }
    
    /*Agrega el titulo del encabezado*/
    private static void tituloROP(Document document){
       	// The crests are placed absolutely first, and the framed heading table then flows down
       	// from the top margin beside them.
       	imagen(document);
    	 
       	try {
            // we create a table of 1 column 
            PdfPTable table1 = new PdfPTable(1);
            table1.setSpacingBefore(5);
            table1.setWidthPercentage(100);

            Paragraph paragraph2 = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL",fonts[1]);
            paragraph2.setAlignment(Element.ALIGN_CENTER);
            // we add 2 paragraphs in cell nr 1
            PdfPCell  cell_column = new PdfPCell(new Paragraph("\n"));

            // Both institution paragraphs are stacked inside a single cell, so the 1.2-point
            // border frames them together.
            cell_column.addElement(paragraph2);

            paragraph2 = new Paragraph("SECRETARÍA DE ADMINISTRACIÓN\nDIRECCIÓN DE RECURSOS FINANCIEROS\n\n",fonts[2]);
            paragraph2.setAlignment(Element.ALIGN_CENTER);
            cell_column.addElement(paragraph2);
            cell_column.setBorderWidth((float) 1.2);

            
            table1.addCell(cell_column);

            document.add(table1);
            
            /*TITULO DEL TIPO DE FORMATO*/
            paragraph2= new Paragraph("REINTEGRO A ORDEN DE PAGO",fonts[1]);
            paragraph2.setAlignment(Element.ALIGN_CENTER);
            paragraph2.setSpacingBefore(20);
            document.add(paragraph2);
            
        }catch(Exception e) {
            System.out.println("Error en tituloROP. " + e.getMessage());
        }    	    	
    }
    
    /*Crea el contenido del encabezado, datos de la OP*/
    private static void ROPContenido(Document document){
    	// Creacion de los datos de la orden de pago
        try {
            // The first table is right-aligned at 35% of the width and has relative widths 3:3:7,
            // so the refund number gets 7/13 of that width. The refund period and number come from
            // the refund itself, not from the payment order.
            PdfPTable TB2 = new PdfPTable(3);
            PdfPCell cell;		
            float color=(float) 0.9;
            float ancho2[]={3.0f,3.0f,7.0f};
            // Only index 1 (1.2 points) is read in this method; every cell in both tables uses it.
            float borderWidth[]={(float) 0.01, (float) 1.2, 1};
        
            TB2.setWidths(ancho2);
            TB2.setSpacingBefore(25);
            TB2.setWidthPercentage(35);
            TB2.setHorizontalAlignment(Element.ALIGN_RIGHT);
        
           //Columna Año
                cell = new PdfPCell(new Paragraph("AÑO",fonts[2]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell.setPaddingTop(2);
                cell.setPaddingBottom(4);
                cell.setBorderWidth(borderWidth[1]);
                // A gray level of 0.9 gives the light shading that marks the label cells in both
                // tables.
                cell.setBackgroundColor(new GrayColor(color));
                TB2.addCell(cell);
           //Columna Mes
                cell = new PdfPCell(new Paragraph("MES",fonts[2]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell.setPaddingTop(2);
                cell.setPaddingBottom(4);
                cell.setBorderWidth(borderWidth[1]);
                cell.setBackgroundColor(new GrayColor(color));
                TB2.addCell(cell);
           //Columna Número de reintegro
                cell = new PdfPCell(new Paragraph("NÚMERO DE REINTEGRO",fonts[2]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER); 
                cell.setPaddingTop(2);
                cell.setPaddingBottom(4);
                cell.setBorderWidth(borderWidth[1]);
                cell.setBackgroundColor(new GrayColor(color));
                TB2.addCell(cell);
           
           //Datos columna Año
                cell = new PdfPCell(new Paragraph(String.valueOf(reintegro.getCierre_rop().getAnio()),fonts[0]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setPaddingTop(2);
                cell.setPaddingBottom(4);
                cell.setBorderWidth(borderWidth[1]);
                TB2.addCell(cell);
              
          //Datos columna Mes
              cell = new PdfPCell(new Paragraph(String.valueOf(reintegro.getCierre_rop().getMes()),fonts[0]));
              cell.setHorizontalAlignment(Element.ALIGN_CENTER);
              cell.setPaddingTop(2);
              cell.setPaddingBottom(4);
              cell.setBorderWidth(borderWidth[1]);
              TB2.addCell(cell);
        
         //Datos NUMERO DE  ROP
             cell = new PdfPCell(new Paragraph(reintegro.getNum_rop(),fonts[0]));
             cell.setHorizontalAlignment(Element.ALIGN_CENTER);
             cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
             cell.setBorderWidth(borderWidth[1]);
             TB2.addCell(cell);
           
          document.add(TB2); /*Agregado de Título y subtitulo de la parte de datos generales*/
          
          /*Creacion de tabla con los datos de la orden de pago*/		
            TB2 = new PdfPTable(4);
            float widthdep[]={2.0f,2.0f,3.0f,8.0f};
            TB2.setWidths(widthdep);
            TB2.setSpacingBefore(20);
            TB2.setWidthPercentage(100);
            
         
             cell = new PdfPCell(new Paragraph("AÑO",fonts[2]));
             cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
             cell.setBorderWidth(borderWidth[1]);
             cell.setPaddingTop(1);
             cell.setPaddingBottom(3);
             cell.setHorizontalAlignment(Element.ALIGN_CENTER);
             cell.setBackgroundColor(new GrayColor(color));
             TB2.addCell(cell);
             
             cell = new PdfPCell(new Paragraph("MES",fonts[2]));
             cell.setHorizontalAlignment(Element.ALIGN_CENTER);
             cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
             cell.setBorderWidth(borderWidth[1]);
             cell.setPaddingTop(1);
             cell.setPaddingBottom(3);
             cell.setBackgroundColor(new GrayColor(color));
             TB2.addCell(cell);
             
             cell = new PdfPCell(new Paragraph("NÚMERO DE ORDEN DE PAGO",fonts[2]));
             cell.setBorderWidth(borderWidth[1]);
             cell.setPaddingTop(1);
             cell.setPaddingBottom(3);
             cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
             cell.setHorizontalAlignment(Element.ALIGN_CENTER);
             cell.setBackgroundColor(new GrayColor(color));
             TB2.addCell(cell);
             
             cell = new PdfPCell(new Paragraph("DEPENDENCIA",fonts[2]));
             cell.setBorderWidth(borderWidth[1]);
             cell.setPaddingTop(1);
             cell.setPaddingBottom(3);
             cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
             cell.setHorizontalAlignment(Element.ALIGN_CENTER);
             cell.setBackgroundColor(new GrayColor(color));
             TB2.addCell(cell);
			 
             
             // Concatenating with an empty string turns the year value into text; a null reference
             // would print as "null".
             cell = new PdfPCell(new Paragraph(datos.getCierre().getAnio()+"",fonts[0]));
             cell.setBorderWidth(borderWidth[1]);
             cell.setPaddingTop(4);
             cell.setPaddingBottom(6);
             cell.setHorizontalAlignment(Element.ALIGN_CENTER);
             cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
             TB2.addCell(cell);
            
             DependenciaVO depvo=datos.getDependencia();
             // A missing dependency is swapped for a fresh VO, so getNombre is called without a
             // null check; the cell then shows whatever the empty VO returns.
             if(depvo==null)
            	 depvo=new DependenciaVO();
             
             /*Datos columna Mes*/
             cell = new PdfPCell(new Paragraph(datos.getCierre().getMes(),fonts[0]));
             cell.setHorizontalAlignment(Element.ALIGN_CENTER);
             cell.setVerticalAlignment(Element.ALIGN_MIDDLE);                   
             cell.setBorderWidth(borderWidth[1]);
             cell.setPaddingTop(4);
             cell.setPaddingBottom(6);
             TB2.addCell(cell);
             
             /*Numero de orden de pago*/
             cell = new PdfPCell(new Paragraph(datos.getNum_op_p(),fonts[0]));
             cell.setHorizontalAlignment(Element.ALIGN_CENTER);
             cell.setVerticalAlignment(Element.ALIGN_MIDDLE);                   
             cell.setBorderWidth(borderWidth[1]);
             cell.setPaddingTop(4);
             cell.setPaddingBottom(6);
             TB2.addCell(cell);
             
             
             /*DEPENDENCIA*/
             cell = new PdfPCell(new Paragraph(depvo.getNombre(),fonts[0]));
             cell.setBorderWidth(borderWidth[1]);
             cell.setPaddingTop(4);		
             cell.setPaddingBottom(6);
             cell.setHorizontalAlignment(Element.ALIGN_CENTER);
             TB2.addCell(cell);
             
             // Any exception before this line is printed and swallowed, so the page continues
             // without the unfinished table.
             document.add(TB2);            
          
       }catch(Exception e) {
           System.out.println("Error en ROPContenido. " + e.getMessage());
       }
    }
    
    /*Crea el contenido de cada ROP*/
    private static void DetallesROP(Document document,Collection paquete,boolean fin){
        try {            
            int n=1,filas=4;
            // The table has eight columns. It holds a header row, one row per detail in the chunk,
            // and then a footer row: the totals on the last chunk, or two empty borderless cells
            // otherwise.
            PdfPTable TB3 = new PdfPTable(8);
            PdfPCell cell;
            String columNames[] ={"SEC.", "LEA", "PROYECTO","ACTIVIDAD\nESPECÍFICA", "PARTIDA\nPRESUPUESTAL", "MES","IMPORTE\nORIGINAL", "IMPORTE\nREINTEGRO"};

            /* 
             * LA TABLA TIENE 8 COLUMNAS DIV. EN:
             * 1.-SEC., 2.- LEA, 3.-PROYECTO, 4.-ACTIVIDAD ESPECÍFICA, 5.-PARTIDA PRESUPUESTAL, 
             * 6.-MES, 7.-IMPORTE ORIGINAL, 8.-IMPORTE REINTEGRO. 
            */
           /*Creación de la tabla y alineación de las columnas de la tabla*/
            float color=(float) 0.9;
           // Creo la tabla con sus columnas y asigno el tamaño que va a tener esta.
           float ancho3[]={2.0f,3.0f,3.0f,3.0f,3.0f,3.0f,3.0f,3.0f};
           // Index 0 (0.5 points) is used for data cells; index 1 (1.2 points) is used for the
           // header and total cells.
           float borderWidth[]={(float) .5, (float) 1.2};

           TB3.setWidths(ancho3);//capas de mis columnas 
           TB3.setSpacingBefore(space[4]);
           TB3.setWidthPercentage(100);
           TB3.setHorizontalAlignment(Element.ALIGN_RIGHT);
           
          

           /*desarrollo de mis columnas*/

               for(int j=0;j<8;j++) {
                   /*encabezados de las columnas*/
                   if (j<6){
                         // The first six headers use the regular table font with padding 5/7. The
                         // two amount headers break onto two lines, so they use the 7-point font
                         // with padding 2/3 to fit the fixed 24-point height.
                         cell=new PdfPCell(new Paragraph(columNames[j],fonts[0]));
                         cell.setPaddingTop(5);
                         cell.setPaddingBottom(7);
                   }
                   else{
                   	cell=new PdfPCell(new Paragraph(columNames[j],fonts[3]));
                   	cell.setPaddingTop(2);
                   	cell.setPaddingBottom(3);
                   }
                   cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                   // All header cells share the same fixed 24-point height, so the header row
                   // stays uniform whatever the label length.
                   cell.setFixedHeight(24);
                   cell.setBorderWidth(borderWidth[1]);
                   cell.setBackgroundColor(new GrayColor(color));
                   TB3.addCell(cell);
               }
               
             
               //Datos de cada unas de las columnas
               Iterator it = paquete.iterator(); 
               while (it.hasNext()) {  
	               DetalleOPVO deta=(DetalleOPVO)it.next();
	               
	               // Only the sequence cell gets the fixed 24-point height, and the row takes its
	               // height from its tallest cell, so each data row is about as tall as the
	               // header.
	               cell = new PdfPCell(new Paragraph(deta.getSecuancia(),fonts[2]));
	               cell.setFixedHeight(24);
	               cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	           	   cell.setPaddingTop(3);
	               cell.setPaddingBottom(3);
	               cell.setBorderWidth(borderWidth[0]);
	               TB3.addCell(cell);
	               
	               cell = new PdfPCell(new Paragraph(deta.getLea(),fonts[2]));
	               cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	           	   cell.setPaddingTop(3);
	               cell.setPaddingBottom(3);
	               cell.setBorderWidth(borderWidth[0]);
	               TB3.addCell(cell);
	               
	               cell = new PdfPCell(new Paragraph(deta.getProyecto(),fonts[2]));
	               cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	           	   cell.setPaddingTop(3);
	               cell.setPaddingBottom(3);
	               cell.setBorderWidth(borderWidth[0]);
	               TB3.addCell(cell);
                 
	               cell = new PdfPCell(new Paragraph(deta.getActividad(),fonts[2]));
	               cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	           	   cell.setPaddingTop(3);
	               cell.setPaddingBottom(3);
	               cell.setBorderWidth(borderWidth[0]);
	               TB3.addCell(cell);
	               
	               cell = new PdfPCell(new Paragraph(deta.getPartida(),fonts[2]));
	               cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	           	   cell.setPaddingTop(3);
	               cell.setPaddingBottom(3);
	               cell.setBorderWidth(borderWidth[0]);
	               TB3.addCell(cell);
                 
	               cell = new PdfPCell(new Paragraph(deta.getMes(),fonts[2]));
	               cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	           	   cell.setPaddingTop(3);
	               cell.setPaddingBottom(3);
	               cell.setBorderWidth(borderWidth[0]);
	               TB3.addCell(cell);
                 
	               // The original amount and the refund amount are both converted by
	               // concatenation; a null value prints as the text "null".
	               cell = new PdfPCell(new Paragraph(deta.getBruto()+"",fonts[2]));
	               cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	           	   cell.setPaddingTop(3);
	               cell.setPaddingBottom(3);
	               cell.setBorderWidth(borderWidth[0]);
	               TB3.addCell(cell);
	               
	               cell = new PdfPCell(new Paragraph(deta.getReintegro()+"",fonts[2]));
	               cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	           	   cell.setPaddingTop(3);
	               cell.setPaddingBottom(3);
	               cell.setBorderWidth(borderWidth[0]);
	               TB3.addCell(cell);
   
               }
               
               
               if (fin){
	               // Six empty borderless cells fill the first six columns, so the label and
	               // amount fall under the two amount columns.
	               for(int j=0;j<6;j++) {
	            	   cell = new PdfPCell(new Paragraph("",fonts[2]));
	                   cell.setFixedHeight(24);
	                   cell.setBorderWidth(0);
	                   cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	                   cell.setPaddingTop(3);
	                   cell.setPaddingBottom(3);
	                   TB3.addCell(cell);
	               }
               
	            //*COLUMNAS DE TOTALES PARA EL IMPORTE ORIGINAL Y PARA EL IMPORTE DE REINTEGRO*/
	               cell=new PdfPCell(new Paragraph("TOTAL :",fonts[4]));
	               cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	               cell.setBorderWidth(borderWidth[1]);
	               TB3.addCell(cell);
	               
	               // The printed total is the payment order's own amount string, taken as given;
	               // it is not summed from the rows on the page.
	               cell=new PdfPCell(new Paragraph(datos.getImporte().getCantidad(),fonts[4]));
	               cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	               cell.setBorderWidth(borderWidth[1]);
	               TB3.addCell(cell);
               }
               else{
            	   // On pages that are not last, two empty borderless cells stand in for the total
            	   // row.
            	   cell=new PdfPCell();
                   cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                   cell.setBorderWidth(0);
                   TB3.addCell(cell);
                   
                   cell=new PdfPCell();
                   cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                   cell.setBorderWidth(0);
                   TB3.addCell(cell);
               }
           /*IMPRESION DE LA TABLA*/
          document.add(TB3);

        }catch(Exception e) {
            System.out.println("Error en DetallesROP. " + e.getMessage());
        }
    }

    /* LIENEAS DONDE VAN LA FIRMA DE ELABORA Y AUTORIZADO--------------------------------------------*/
    private static void GCLineasFirmas(PdfWriter writer) {
		
    	 // Signature lines are drawn in points from the bottom-left corner, both at y=110: x 110
    	 // to 260 for the preparer and x 360 to 520 for the authorizer.
    	 PdfContentByte cb = writer.getDirectContent();
         
    	 cb.setLineWidth(1f);                    
         /**Linea fima de Elabora**/
         cb.moveTo(110,110 );
         cb.lineTo(260, 110);
         /**Linea Fima de Autoriza**/
         cb.moveTo(360, 110);
         cb.lineTo(520, 110);
         // A single stroke paints both subpaths at once.
         cb.stroke();
         cb.closePathStroke();
         cb.closePath();
         
		
	}

    /* LIENEAS "FECHA Y HORA IMPRESION" Y "IMPRIM""   -------------------------------*/
    private static void GCLineas(PdfWriter writer) {
		
          // The footer underlines sit at y=37, in points from the bottom-left corner: x 93 to 255
          // under the printing user's name, and x 504 to 562 (page width 612 minus 108 and minus
          // 50) under the print date.
          PdfContentByte cb = writer.getDirectContent();
      	
          /**Linea del lado izquierdo**/
          cb.setLineWidth(.5f);
          cb.moveTo(93, 37);
          cb.lineTo(255, 37);
          
          /**Linea del lado derecho**/   
          cb.moveTo(PageSize.LETTER.getWidth()-108, 37 );
          cb.lineTo(PageSize.LETTER.getWidth()-50, 37);

          
          /* Incia el pintado de la lineas*/
          cb.stroke();
          cb.closePathStroke();
          cb.closePath();                  	
	}

    /* Agregar imagen a los campos de firmantes EL PRIMER VALOR PARA EL PRIMER FIRMANTE ELABORA Y SEGUNDO AUTORIZA */
    private static void imagenFirmas(Document document,int x1,int y1,int x2,int y2){
    	try
        {
    		Resources.getInstance();
            // If the preparer is null or its image fails, the catch skips the rest, so the
            // authorizer's image is also left out.
            Image img = Image.getInstance(reintegro.getElaboro().geUrlFirma());
          
            img.setAbsolutePosition(x1, y1);
            img.scaleAbsolute(120,145);            
            document.add(img);

            img=Image.getInstance(reintegro.getAutorizo().geUrlFirma());
            img.setAbsolutePosition(x2, y2);
            img.scaleAbsolute(120,145);
            document.add(img);           
                     

        }
        catch(Exception e)
        {        
            System.out.println("S"+e.toString()+"S");
        }
    }
  
    //-----------------------------------------------------------------------------
    /*ESTE ES EL AREA DONDE SE VAN A INCERTAR TODOS LOS DATOS DE LAS FIRMAS Y PIE DE PAGINA**/
    private static void GCFirmas(PdfWriter writer,Document document){
    	 // One ColumnText is reused for every block. Each setSimpleColumn starts a new rectangle,
    	 // using its phrase as the first text; addText appends to it, and go() renders it with a
    	 // 10-point leading.
    	 String datosFirmante;	//*Contendra los datos del firmante en una sola cadena*/
		
         final PdfContentByte cb = writer.getDirectContent();
         final Phrase titElabor=new Phrase("ELABORÓ\n", fonts[2]);
         
         final Phrase teutor=new Phrase("AUTORIZÓ\n", fonts[2]);
         final Phrase timpri=new Phrase("Imprimió: ", fonts[2]);
         
         try{         
             ColumnText ct = new ColumnText(cb);
             
             /**Titulo primer columna de elabora**/
             ct.setSimpleColumn(titElabor,60,80,PageSize.LETTER.getWidth()/2,180, 10,Element.ALIGN_CENTER);
             
             EmpleadoVO elabora=reintegro.getElaboro();
             // A null signer becomes an empty VO, so the string concatenation below never
             // dereferences null.
             if (elabora==null)
            	 elabora=new EmpleadoVO();
             
             /**Concatenación de los datos de los firmantes*/
             datosFirmante=elabora.getTitulo()+" "+elabora.getNombre()+" "+elabora.getApellidoP()+" "+elabora.getApellidoM()+"\n"+elabora.getPuesto();
             ct.addText(new Phrase(datosFirmante,fonts[3]));
             
             // The six line breaks, at a 10-point leading, push the role caption to about y=90,
             // below the signature line drawn at y=110.
             ct.addText(new Phrase("\n\n\n\n\n\nRESPONSABLE ADMINISTRATIVO\n", fonts[0]));
             ct.go();
             
             
             // The authorizer column mirrors the preparer's, running from the page middle at x=306
             // to x=572.
             ct.setSimpleColumn(teutor,PageSize.LETTER.getWidth()/2,80,PageSize.LETTER.getWidth()-40,180, 10,Element.ALIGN_CENTER);
                    
             EmpleadoVO autoriza=reintegro.getAutorizo();
             if (autoriza==null)
            	 autoriza= new EmpleadoVO();
             
             datosFirmante=autoriza.getTitulo()+" "+autoriza.getNombre()+" "+autoriza.getApellidoP()+" "+autoriza.getApellidoM()+"\n"+autoriza.getPuesto();
             ct.addText(new Phrase(datosFirmante,fonts[3]));

             ct.addText(new Phrase("\n\n\n\n\n\nTITULAR DEL AREA",fonts[0]));
             
             ct.go();                        
     
            //Imprimir
             ct.setSimpleColumn(timpri,50,20,200,50, 10,Element.ALIGN_LEFT);
             ct.go();
             
             // The user name is centered in the box from x 105 to 255, so it sits above the
             // underline GCLineas draws from 93 to 255; the "Imprimió:" label is left-aligned from
             // x 50.
             ct.setSimpleColumn(new Phrase(reintegro.getImprimio(),fonts[0]),105,20,255,50, 10,Element.ALIGN_CENTER);
             ct.go();
            //Fecha Impresión
             ct.setSimpleColumn(new Phrase("Fecha Impresión:   ",fonts[2]),PageSize.LETTER.getWidth()-200,20,PageSize.LETTER.getWidth()-50,50, 10,Element.ALIGN_CENTER);
             // The date is appended to the label's phrase in the same box, x 412 to 562, so both
             // render together above the right underline.
             ct.addText(new Phrase(reintegro.getFecha_impresion(),fonts[0]));
             
             ct.go();   
                        
             // Next, the signature images go at (130,45) and (390,45); at 145 points tall each one
             // reaches up to y=190 across its signer column.
             cb.closePath();
             
            /**Imagenes de las firmas de elabora y autoriza**/
             imagenFirmas(document, 130,45,390,45);
                      
         } catch (Exception e) {
        	 System.out.println("Error en GCFirmas. " + e.getMessage());
         }        
    }
    
    /*NUMEROS DEL 1 AL N DE LA FORMA "PAGINA 1 DE N"*/
    private static int pag=1;
    /**
     * Writes "Página pag de pages_total" at x=286 (half the page width minus 20), y=50, in
     * 10-point Helvetica. CP1252 encoding covers the accented "á".
     */
    private static void GCPaginas(PdfWriter writer){
    	
		try {
			String pagina;
           
		     PdfContentByte cb = writer.getDirectContent();
		     
		     BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);

		     // Example: the second page of a three-page build prints "Página 2 de 3".
		     pagina="Página "+String.valueOf(pag)+ " de "+String.valueOf(pages_total);
		        
		     float tsize=10;
		     
		     cb.setFontAndSize(bf, tsize);
		     cb.saveState();		        	
		     cb.beginText();
		     cb.moveText(PageSize.LETTER.getWidth()/2-20, 50);
		     cb.showText(pagina);
		     cb.endText();
		     cb.restoreState();              
		     
        }catch(final Exception e) {
            System.out.println("Error en GCPaginas. " + e.getMessage());
        }
    }
    
    
    /**
     * Prints a status label at x=60, y=30 in 9-point Helvetica, just below the printing footer.
     */
    private static void ROPEstado(PdfWriter writer){
    	
    	try {
    		EtiquetaEstadoVO eevo=new EtiquetaEstadoVO();
    		String estado;
           
		     PdfContentByte cb = writer.getDirectContent();
		     
		     BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);

		     // The label is looked up by the "Compromiso" category together with the refund's
		     // status code.
		     estado=eevo.getEtiqueta("Compromiso", reintegro.getEstado());
	        
		     float tsize=9;
		     
		     cb.setFontAndSize(bf, tsize);
		     cb.saveState();		        	
		     cb.beginText();
		     cb.moveText(60, 30);
		     cb.showText(estado);
		     cb.endText();
		     cb.restoreState(); 
		     
        }catch(final Exception e) {
            System.out.println("Error en ROPEstado. " + e.getMessage());
        }
    }
    //**Agregamos la letra de agua al recibo
    private static void WaterMark(ByteArrayOutputStream baos, Document document){
    	
    	   // Reads the finished PDF from baos, empties the stream, and lets a stamper write the
    	   // stamped copy back into it.
    	   Color color = Color.GRAY;
           float width=document.getPageSize().getWidth();
           System.out.println("width: " + width);
           
           float height=document.getPageSize().getHeight();
           System.out.println("height: " + height);

           try {
	        	// The reader takes its own byte copy, which is why the stream can be reset right
	        	// after without losing the document.
	        	PdfReader reader = new PdfReader(baos.toByteArray());
	        	 // el lector ya tiene una copia; el flujo recibe solo el documento marcado
	        	 baos.reset();
		         
		         PdfStamper stamper = new PdfStamper(reader, baos);
		         BaseFont letraBase = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);
		         
		         // PdfReader numbers pages from 1, so the loop runs from 1 through this count
		         // inclusive.
		         int numeroPagina = reader.getNumberOfPages();         
		         PdfContentByte contentunder;
		         PdfGState gstate = new PdfGState();		         
		         gstate.setFillOpacity(0.3f);           
		         gstate.setStrokeOpacity(0.3f);   
		
		         for (int i = 1; i <= numeroPagina; i++) {
		        	 // getOverContent draws above the existing page content, and the 0.3 opacity
		        	 // keeps the text underneath readable.
		        	 contentunder = stamper.getOverContent(i);
		             contentunder.saveState();
		             contentunder.setGState(gstate);
		             contentunder.setColorFill(color);
		             contentunder.beginText();
		             contentunder.setFontAndSize(letraBase, 34);
		             // The text is centered on a point shifted from the page center and rotated 50
		             // degrees. Example: on Letter, 612 by 792, that point is x=316, y=376.
		             contentunder.showTextAligned(Element.ALIGN_CENTER,
		                                      "ESTE DOCUMENTO CARECE DE VALIDEZ OFICIAL",
		                                      (width/2)+10, (height/2)-20, 50);
		             contentunder.endText();
		             contentunder.restoreState();
		         } 
		         // Closing the stamper writes the stamped PDF into baos; until then the reset
		         // stream is empty.
		         stamper.close();
		         reader.close();
			 }
			 catch (Exception e) {
			   // Errors are wrapped in an unchecked ExceptionConverter, so they pass out of
			   // createPdf without a checked exception.
			   throw new ExceptionConverter(e);
			}
    }
    
    
    /**
     * Sample driver: it builds test data, renders it and opens the result. Only the refund object
     * rgc is passed to createPdf.
     */
    public static void main(String[] args){ 
    	SolicitudGCVO gcVO=new SolicitudGCVO();
    	ReintegroOPVO rgc=new ReintegroOPVO(); 
    	DependenciaVO dep=new DependenciaVO();
    	CantidadesVO importe=new CantidadesVO();
    	EmpleadoVO firmanteE=new EmpleadoVO();
    	EmpleadoVO firmanteA=new EmpleadoVO();
    	EmpleadoVO firmanteV=new EmpleadoVO();

    	gcVO.setNumGC("O100000");
    	gcVO.setFechaE("22/05/2012");
    	gcVO.setOficio("15");
    	gcVO.setBeneficiario("JUANELAS PEREZ");
    	gcVO.setConcepto("CONCEPTO");
    	gcVO.setClabe("00000000022000000");
    	gcVO.setEstado(5);


    	dep.setNombre("Nombre Dependencia");
    	gcVO.setDependencia(dep);
    	importe.setCantidad("15.00");
    	importe.setCantidadLetra("quince pesos");
    	  
    	rgc.setCadenaQR("Esto es una prueba Qjrh7ljU9hr3Sv8jVw2Ptg8jr");
    	
    	firmanteE.setTitulo("titulo");
    	firmanteE.setNombre("Nombre");
    	firmanteE.setApellidoP("apellido paterno");
    	firmanteE.setApellidoM("apellido materno");
    	firmanteE.setRfc("rfc");
    	firmanteE.setPuesto("carglo");
    	gcVO.setElabora(firmanteE);
    	
    	firmanteA.setTitulo("titulo");
    	firmanteA.setNombre("Nombre");
    	firmanteA.setApellidoP("apellido paterno");
    	firmanteA.setApellidoM("apellido materno");
    	firmanteA.setRfc("rfc");
    	firmanteA.setPuesto("carglo");
    	gcVO.setAutoriza(firmanteA);
    	
    	firmanteV.setTitulo("titulo");
    	firmanteV.setNombre("Nombre");
    	firmanteV.setApellidoP("apellido paterno");
    	firmanteV.setApellidoM("apellido materno");
    	firmanteV.setRfc("rfc");
    	firmanteV.setPuesto("carglo");
    	gcVO.setVb(firmanteV);
    	
    	
    	
    	rgc.setImprimio("juan");
    	rgc.setFecha_impresion("15/20/2011");
    	// Flag value 1 makes createPdf run the watermark pass.
    	rgc.setMarcaAgua(1);
    	// The refund prints the payment order it returns to (dependency, amount, period, one
    	// detail line) and its own period and signers.
    	OrdenPagoVO orden=new OrdenPagoVO();
    	CierreVO cierre=new CierreVO();
    	cierre.setAnio("2012");
    	cierre.setMes("MAYO");
    	orden.setCierre(cierre);
    	orden.setDependencia(dep);
    	orden.setImporte(importe);
    	DetalleOPVO detalle=new DetalleOPVO();
    	detalle.setPartida("21101");
    	detalle.setBruto("15.00");
    	// With one detail, pages_total is 1 and the only chunk is also the last, so the single
    	// page carries the total row.
    	orden.addDetalles(detalle);
    	rgc.setOrden(orden);
    	rgc.setCierre_rop(cierre);
    	rgc.setElaboro(firmanteE);
    	rgc.setAutorizo(firmanteA);
    	ReintegroOP_formato pdf=new ReintegroOP_formato();
      	FileOutputStream fos = null;
        try{
        	fos=new FileOutputStream("d:\\recibo.pdf");
        	System.out.println("Comenzar a crear pdf.");
        	// The returned stream's bytes, watermarked by now, are written straight to the file.
        	fos.write((pdf.createPdf(rgc)).toByteArray());
        	System.out.println("Creando pdf.");
        	fos.close();
        	System.out.println("Cerrando pdf.");
        	// Opens the written file with the platform's default viewer through the com.lowagie
        	// tools helper.
        	Executable.openDocument("d:\\recibo.pdf");
        	
        }
        catch(final IOException ioex) {
        	// IOException is caught before the general Exception because it is the more specific
        	// type; both only print the stack trace.
        	ioex.printStackTrace();
        }
        catch(final Exception ex) {
        	ex.printStackTrace();
        }
        
        
    }
    


}
