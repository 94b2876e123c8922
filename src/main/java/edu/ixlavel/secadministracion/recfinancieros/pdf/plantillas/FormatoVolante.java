/*
 * Builds an A4 PDF in memory for a volante, printing the same form twice: the ORIGINAL in the
 * upper half and the COPIA in the lower half, with a dashed cut line between them. createPdf
 * prepares the shared static fonts and data, then Contenido calls PlantillaGeneral once per half.
 * PlantillaGeneral wraps the cell that Plantilla lays out (header with two logos and titles,
 * label/value body, up to three text lines, signatures) in a fixed-height table and adds it to the
 * document. Plantilla also draws the cut line and each half's border straight onto the page
 * through the writer's direct content, at coordinates derived from the page size. After the
 * document is closed, WaterMark can reread the bytes and stamp a translucent diagonal notice on
 * each page, writing the result back into the same stream. The builders read static state, so they
 * rely on createPdf's class-level lock and on the fonts and data being set first.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.ExceptionConverter;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfGState;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.RelacionVolanteVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.awt.Color;
import java.io.ByteArrayOutputStream;

/** 
 * Clase que genera el pdf del volante en formato ORIGINAL y COPIA
 */

public class FormatoVolante 
				   extends PdfPageEventHelper 
                   implements PdfBuilder{
	
	/**
	 * Shared by every call: Fuentes fills indices 0 to 5 on each createPdf run and the builders
	 * read them by index, so the array must be filled before any cell is built.
	 */
	private static Font[] fonts	= new Font[12];
	/**
	 * Set by createPdf and read by every builder method; getVolante() on it must not return null,
	 * since the folio, date, beneficiary, type and text fields are read through it without a
	 * check.
	 */
	private static RelacionVolanteVO datosVolante;
	
	public PdfTemplate cb;
	
	/**
	 * This builds one page with the ORIGINAL on the upper half and the COPIA on the lower half.
	 * Errors raised while building the content are printed and thrown to the caller.
	 */
	public ByteArrayOutputStream createPdf(Object obj) throws Exception {
		synchronized (FormatoVolante.class) {
		
		// On A4 (595 x 842 pt) the top margin of 10 and bottom margin of 15 leave 817 pt of usable
		// height, which the two fixed row heights in PlantillaGeneral (411 + 406) fill exactly.
		Document document = new Document(PageSize.A4, 15f, 15f, 10f, 15f);
		// Must run before Contenido, because every cell built below reads its font from the static
		// array.
		Fuentes();
		// The data is kept in a static field that the static builder methods read. Calls are
		// serialised on the class so that they do not overwrite each other's data.
		datosVolante = (RelacionVolanteVO) obj;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // The writer has to be bound to the document before open(), so that everything added
            // afterwards is written into baos.
            PdfWriter writer = PdfWriter.getInstance(document, baos);
            document.open();  

            Contenido(document, writer);
        } catch (Exception e) {
        	System.out.println("Error en el metodo createPdf. " + e.getMessage());
        	// On this path the document is not closed and no stream is returned; the exception
        	// reaches the caller after the message is printed.
        	throw e;
        }

        // Closing finishes the PDF bytes in baos; WaterMark reads those bytes back, so it can only
        // run after this call.
        document.close();
        // Only the value 1 adds the watermark; any other value returns the unstamped PDF.
        if (datosVolante.getMarcaAgua() == 1) {
        	WaterMark(baos, document);
        }
        return baos;
		}
	}
	
	
	/**
	 * Recreates the shared fonts on every call; it runs under createPdf's lock, so a parallel call
	 * cannot swap them during a layout. Index 3 serves all labels and values, index 4 the
	 * date-format hints.
	 */
	private static void Fuentes() {
		
		//texto títulos -> 0
		fonts[0] = new Font(8, 12, Font.BOLD);
		
		//texto títulos -> 1
		fonts[1] = new Font(8, 10, Font.BOLD);
		
		//texto título del volante -> 2
		fonts[2] = new Font(8, 8, Font.BOLD);
		
		//textos cuerpo -> 3
		fonts[3] = new Font(8, 8);
		
		//texto formato de la fecha -> 4
		fonts[4] = new Font(8, 6);
		
		//texto formato original/copia -> 5
		fonts[5] = new Font(Font.TIMES_ROMAN, 11, Font.BOLD);
		// Only fonts[5] gets a colour, so the ORIGINAL/COPIA tag is the only coloured text in the
		// form.
		fonts[5].setColor(new Color(0x9F, 0x00, 0x00));
	}

	 /**
     * Método que devuelve el contenido del encabezado
     */
    private static PdfPCell tituloGeneralVolante() {
    	// Builds the centre header cell with the two titles stacked and centred, the first at 12
    	// pt and the second at 10 pt. If reading the data fails, the message is printed and the
    	// cell is returned with whatever paragraphs were already added, so the header row is still
    	// built.
    	PdfPCell celda = new PdfPCell();

        try{
        	Paragraph tituloIPN = new Paragraph(datosVolante.getTituloIPN(), fonts[0]);
        	tituloIPN.setAlignment(Element.ALIGN_CENTER);
        	celda.addElement(tituloIPN);
        	
        	Paragraph tituloDeptoEGP = new Paragraph(datosVolante.getSecretaria(), fonts[1]);
        	tituloDeptoEGP.setAlignment(Element.ALIGN_CENTER);
        	celda.addElement(tituloDeptoEGP);
        	
        }catch(Exception e){
        	System.out.println("Error en el método encabezadoVolante. " + e.getMessage());
        }    
       
        return celda;
    }
    
    /**
	 * Método que agrega el logotipo del IPN a una celda para una tabla
	 */
	private static void imagenIPN(PdfPCell cell) {
		try {
    		Resources r = Resources.getInstance();
			// The image location comes from the resource key; scaleToFit keeps the aspect ratio,
			// so the longer side becomes 50 pt, matching the 50 pt fixed height of the header
			// cells.
			Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
			img.scaleToFit(50f, 50f);
			img.setAlignment(Image.ALIGN_CENTER);
			cell.addElement(img);
		} catch (Exception e) {
			// A missing or unreadable image only prints a message; the cell stays empty and the
			// page is still produced.
			System.out.println("Error en el método imagenIPN. " + e.getMessage());
		}
	}
	
	/**
	 * Método que agrega el logotipo de la SEP a una celda para una tabla
	 */
	private static void imagenSEP(PdfPCell cell) {
		try {
    		Resources r = Resources.getInstance();
			// Same sizing as the IPN logo, read from its own resource key; this cell is placed in
			// the left header column.
			Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
			img.scaleToFit(50f, 50f);
			img.setAlignment(Image.ALIGN_CENTER);
			cell.addElement(img);
		} catch (Exception e) {
			System.out.println("Error en el método imagenSEP. " + e.getMessage());
		}
	}
    
    /**
     * Método que devuelve el contenido del formato del PDF
     * @param document
     * @param writer
     */
    private void Contenido(Document document, PdfWriter writer){
    		
    	 try {
    		 String tipoFormato = "";
    		 
    		 /*
    		  * Ciclo que me repite la plantilla 2 veces, una del formato 
    		  * ORIGINAL y otro del formato COPIA
    		  */
    		 for (int i=0; i<2 ;i++){
    			 // The ORIGINAL must go first: its table flows into the top of the page and its
    			 // border is drawn above the cut line, so the COPIA added second takes the lower
    			 // half.
    			 if (i == 0) {
    			 	tipoFormato = "ORIGINAL";  
    			 	PlantillaGeneral(document, writer, tipoFormato);
    			 } else {
    			 	tipoFormato = "COPIA";
    			 	PlantillaGeneral(document, writer, tipoFormato);
    			 }
    		 }
		 } catch (Exception e) {
			 System.out.println("Error en el método Contenido. " + e.getMessage());
			 // ExceptionConverter is unchecked, so the failure reaches createPdf's catch block,
			 // which prints it again and rethrows it.
			 throw new ExceptionConverter(e);
		 }
    }
    
    /**
     * Wraps the cell from Plantilla in a one-column table and adds it to the document, so each
     * half is placed as a single row whose fixed height decides where the next half starts.
     */
    private void PlantillaGeneral (Document document, PdfWriter writer, String tipoFormato){
    	try{
    		
    		
    		PdfPTable tablaPrincipal = new PdfPTable(1);
        	tablaPrincipal.setWidthPercentage(98);
        	tablaPrincipal.setHorizontalAlignment(Element.ALIGN_CENTER);
     
        	// tipoFormato is compared with ==, so the branches below match only when the caller
        	// passes these same string literals, as Contenido does; with any other value the table
        	// is added with no cell.
        	PdfPCell celda = new PdfPCell();
        	
        	//Formato ORIGINAL
    		if(tipoFormato == "ORIGINAL"){
    			  
    			celda = Plantilla(document, writer, tipoFormato);
    			 
    			celda.setBorder(Rectangle.NO_BORDER);
    			celda.setPadding(1f);
    			// The 411 pt row starts at the top margin, so on A4 its bottom edge sits at 842 -
    			// 10 - 411 = 421 pt, exactly the height/2 where Plantilla draws the cut line.
    			celda.setFixedHeight(411);
    			celda.setVerticalAlignment(Element.ALIGN_TOP);
    			celda.setHorizontalAlignment(Element.ALIGN_CENTER);
    			tablaPrincipal.addCell(celda);
    	    		
            //Formato COPIA	
    		} else if(tipoFormato == "COPIA"){
    				
    			celda = Plantilla(document, writer, tipoFormato);
    			 
    			celda.setBorder(Rectangle.NO_BORDER);
    	    	celda.setPadding(2f);
    	    	// 406 pt is what remains below the cut line: 421 pt minus the 15 pt bottom margin,
    	    	// so the copy fills the lower half without spilling onto a new page.
    	    	celda.setFixedHeight(406);
    	    	celda.setVerticalAlignment(Element.ALIGN_TOP);
    	    	celda.setHorizontalAlignment(Element.ALIGN_CENTER);
    	    	tablaPrincipal.addCell(celda);
    	    
    		} 
    	    
    	    document.add(tablaPrincipal);  
        
	    }catch (Exception e) {
	   		System.out.println("Error en el método PlantillaGeneral. " + e.getMessage());
	   		throw new ExceptionConverter(e);
	   	}
   	}
    
    /**
     * Lays out one half of the form and returns it as a cell whose height the caller fixes.
     * Besides building the tables it draws onto the page directly, so those lines land on whatever
     * page the writer is on when it is called, not where the returned cell later appears.
     */
    private static PdfPCell Plantilla (Document document, PdfWriter writer, String tipoFormato){
	   	
    	PdfPCell celdaTablaGeneral = new PdfPCell();
    	
        //Variables para almacenar las 3 lineas para el motivo del rechazo o las observaciones según sea el caso
        String auxLinea1 = "", auxLinea2 = "", auxLinea3 = "";
        
    	try{
    		PdfContentByte cb = writer.getDirectContent();
    			
    		/*
    		 * Variables que guardas las medidas de la página
    		 * para hacer una ruta dependiente de los tamaños de la misa
    		 */
            float width = document.getPageSize().getWidth();
            float height = document.getPageSize().getHeight();
            System.out.println("Width: " + width + " Height: " + height);
            
            /*
             * Instrucciones para hacer la línea punteada (de corte)
             */
            cb.saveState();
            cb.setColorStroke(Color.black);
            cb.setLineWidth(1f);
			cb.setLineDash(4f, 2f);
			// The cut line runs at y = height/2 (421 pt on A4) from 15 pt inside the left edge to
			// 15 pt inside the right edge; both calls draw it at the same place.
			cb.moveTo(15, height/2);
			cb.lineTo(width - 15, height/2);
			cb.stroke();
			// Restoring the state drops the dash pattern and the 1 pt width, so the border
			// rectangles drawn later are solid.
			cb.restoreState();
			
    		PdfPTable tablaEncabezado = new PdfPTable(3);
    		tablaEncabezado.setWidthPercentage(96);
    		// Relative widths sum to 10, so each logo column takes 15% of the table and the titles
    		// take 70%.
    		float widthsRows[] = new float[] {1.5f, 7f, 1.5f};
    		tablaEncabezado.setWidths(widthsRows);
    		tablaEncabezado.setHorizontalAlignment(Element.ALIGN_CENTER);
    		
    		PdfPCell celda = new PdfPCell();

    		celda.setBorder(Rectangle.NO_BORDER);
    		celda.setPadding(1f);
    		// The SEP logo goes in the left column and the IPN logo in the right column.
    		imagenSEP(celda);
    		celda.setFixedHeight(50f);
        	celda.setVerticalAlignment(Element.ALIGN_TOP);
        	celda.setHorizontalAlignment(Element.ALIGN_CENTER);
        	tablaEncabezado.addCell(celda);
				
			celda = new PdfPCell();
			// The cell built by tituloGeneralVolante replaces the one created on the line above.
			celda = tituloGeneralVolante();	 
			celda.setBorder(Rectangle.NO_BORDER);
			celda.setPadding(1f);
			celda.setFixedHeight(50);
	    	celda.setVerticalAlignment(Element.ALIGN_TOP);
	    	celda.setHorizontalAlignment(Element.ALIGN_CENTER);
	    	tablaEncabezado.addCell(celda);
			
	    	celda = new PdfPCell();
			celda.setBorder(Rectangle.NO_BORDER);
			celda.setPadding(1f);
			celda.setFixedHeight(50);
			imagenIPN(celda);
	    	celda.setVerticalAlignment(Element.ALIGN_TOP);
	    	celda.setHorizontalAlignment(Element.ALIGN_RIGHT);
	    	tablaEncabezado.addCell(celda);
	    	
	    	PdfPTable tablaCuerpo = new PdfPTable(4);
	    	tablaCuerpo.setWidthPercentage(94);
			// Two label/value pairs per row: each label column gets 20% and each value column 30%.
			// Every row's colspans must add up to 4, or the following cells shift into the wrong
			// columns.
			float widthsRowsC[] = new float[] {2f, 3f, 2f, 3f};
			tablaCuerpo.setWidths(widthsRowsC);
			tablaCuerpo.setHorizontalAlignment(Element.ALIGN_CENTER);
			
			// The ORIGINAL or COPIA tag spans all four columns in the coloured font.
			celda = new PdfPCell(new Paragraph(tipoFormato, fonts[5]));
			celda.setBorder(Rectangle.NO_BORDER);
			celda.setColspan(4);
			celda.setHorizontalAlignment(Element.ALIGN_LEFT);
			tablaCuerpo.addCell(celda);
			
				
			// A null title prints an empty row of fixed 20 pt height.
			celda = new PdfPCell(new Paragraph((datosVolante.getTituloVolante() != null) ? datosVolante.getTituloVolante() : "", fonts[2]));
			celda.setBorder(Rectangle.NO_BORDER);
			celda.setPadding(2f);
			celda.setColspan(4);
			celda.setFixedHeight(20f);
			celda.setHorizontalAlignment(Element.ALIGN_CENTER);
			tablaCuerpo.addCell(celda);
			
			celda = new PdfPCell(new Paragraph("FOLIO:", fonts[3]));
			celda.setBorder(Rectangle.NO_BORDER);
			celda.setPadding(2f);
			celda.setHorizontalAlignment(Element.ALIGN_LEFT);
			tablaCuerpo.addCell(celda);
			
			/*
			 * SI EL FOLIO ES NULO SE PUEDE PRESENTAR UN MENSAJE EN UN CONDICIONAL
			 * O BIEN EN LA PANTALLA DEL FORMULARIO
			 */
			celda = new PdfPCell(new Paragraph((datosVolante.getVolante().getFolio() != null) ? 
					datosVolante.getVolante().getFolio() : "", fonts[3]));
			// Value cells draw only a bottom border, giving an underline like a form field; a null
			// folio prints an empty underline.
			celda.setBorder(Rectangle.BOTTOM);
			celda.setPadding(2f);
			celda.setHorizontalAlignment(Element.ALIGN_CENTER);
			tablaCuerpo.addCell(celda);
			
			celda = new PdfPCell(new Paragraph("FECHA DE ENTRADA:", fonts[3]));
			celda.setBorder(Rectangle.NO_BORDER);
			celda.setPadding(2f);
			celda.setHorizontalAlignment(Element.ALIGN_CENTER);
			tablaCuerpo.addCell(celda);
			
			/*
			 * SI LA FECHA DE ENTRADA ES NULA SE PUEDE PRESENTAR UN MENSAJE EN UN CONDICIONAL
			 * O BIEN EN LA PANTALLA DEL FORMULARIO
			 */
			celda = new PdfPCell(new Paragraph((datosVolante.getVolante().getFechaEntrada() != null) ? 
					datosVolante.getVolante().getFechaEntrada() : "", fonts[3]));
			celda.setBorder(Rectangle.BOTTOM);
			celda.setPadding(2f);
			celda.setHorizontalAlignment(Element.ALIGN_CENTER);
			tablaCuerpo.addCell(celda);
			
			celda = new PdfPCell();
			celda.setBorder(Rectangle.NO_BORDER);
			celda.setFixedHeight(30f);
			celda.setHorizontalAlignment(Element.ALIGN_LEFT);
			tablaCuerpo.addCell(celda);
			
			// This row is empty, hint, empty, hint, so the DD/MM/YYYY hint sits under both value
			// columns, the folio value and the entry date value.
			celda = new PdfPCell(new Paragraph("DD/MM/YYYY", fonts[4]));
			celda.setBorder(Rectangle.NO_BORDER);
			celda.setFixedHeight(30f);
			celda.setHorizontalAlignment(Element.ALIGN_CENTER);
			tablaCuerpo.addCell(celda);
			
			celda = new PdfPCell();
			celda.setBorder(Rectangle.NO_BORDER);
			celda.setFixedHeight(30F);
			celda.setHorizontalAlignment(Element.ALIGN_LEFT);
			tablaCuerpo.addCell(celda);
			
			celda = new PdfPCell(new Paragraph("DD/MM/YYYY", fonts[4]));
			celda.setBorder(Rectangle.NO_BORDER);
			celda.setFixedHeight(30F);
			celda.setHorizontalAlignment(Element.ALIGN_CENTER);
			tablaCuerpo.addCell(celda);
			
			celda = new PdfPCell(new Paragraph("BENEFICIARIO:", fonts[3]));
			celda.setBorder(Rectangle.NO_BORDER);
			celda.setPadding(2f);
			celda.setHorizontalAlignment(Element.ALIGN_LEFT);
			celda.setVerticalAlignment(Element.ALIGN_BOTTOM);
			tablaCuerpo.addCell(celda);
				
			// The beneficiary value spans the three remaining columns to complete the row.
			celda = new PdfPCell(new Paragraph(((datosVolante.getVolante().getBeneficiario() != null) ? 
					datosVolante.getVolante().getBeneficiario() : ""), fonts[3]));
			celda.setBorder(Rectangle.BOTTOM);
			celda.setPadding(2f);
			celda.setColspan(3);
			celda.setHorizontalAlignment(Element.ALIGN_LEFT);
			tablaCuerpo.addCell(celda);
			
			celda = new PdfPCell(new Paragraph("TIPO DE TRÁMITE:", fonts[3]));
			celda.setBorder(Rectangle.NO_BORDER);
			celda.setPadding(2f);
			celda.setFixedHeight(30f);
			celda.setHorizontalAlignment(Element.ALIGN_LEFT);
			celda.setVerticalAlignment(Element.ALIGN_BOTTOM);
			tablaCuerpo.addCell(celda);
			
			celda = new PdfPCell(new Paragraph((datosVolante.getVolante().getTipoTramite() != null) ? 
					datosVolante.getVolante().getTipoTramite() : "", fonts[3]));
			celda.setBorder(Rectangle.BOTTOM);
			celda.setPadding(2f);
			celda.setColspan(3);
			celda.setFixedHeight(30F);
			celda.setHorizontalAlignment(Element.ALIGN_LEFT);
			celda.setVerticalAlignment(Element.ALIGN_BOTTOM);
			tablaCuerpo.addCell(celda);
			
            int longitud, numeroLineas;
            float modulo;
            
			// Type 1 takes its text from the rejection reason and type 2 from the observations.
			// Any other type adds no label row and leaves all three lines empty, while the two
			// continuation rows after this block are still added.
			if(datosVolante.getVolante().getTipoVolante() == 1 ){
            	String motivos = ((datosVolante.getVolante().getMotivoRechazo() != null) ?  
            			datosVolante.getVolante().getMotivoRechazo() : "");
            	
            	/*
                 * Si la variable que contiene los motivos del rechazo no es vacio hacemos el siguiente procedimiento
                 */
                longitud = motivos.length();
                System.out.println("Longitud " + longitud );
                
                // With 270 or more characters the third line takes all the remaining text.
                if(longitud != 0){
                			
                	 	numeroLineas = longitud/90;
                	 	modulo = longitud % 90;
                	 		
                	 	System.out.println("numeroLineas " + numeroLineas );
                	 	System.out.println("modulo " + modulo );

                	 	//Validamos si son menos de 90 caracteres ó numeroLineas=0 y modulo > 0  
                	 	if(numeroLineas == 0 && modulo != 0){
                	 					auxLinea1 = motivos.substring(0,longitud);
                	 					//Validamos si son mas de 90 pero menos de 180 caracteres 
                	 	} else if((numeroLineas == 1) && (modulo != 0)){      			      			
                	 					// The cut falls after 89 characters, not 90, so the first
                	 					// line is 89 characters followed by " - ".
                	 					auxLinea1 = (motivos.substring(0,89)) + " - ";
                	 					auxLinea2 = motivos.substring(89,longitud);
                	 				//Validamos si son exactamente 90 caracteres
                	 	} else if ((numeroLineas == 1) && (modulo == 0)){
                	 					// Exactly 90 characters stay on the first line with no
                	 					// separator.
                	 					auxLinea1 = motivos.substring(0,longitud);
                         		
                	 				//Validamos si son mas de 180 caracteres
                	 	} else if((numeroLineas > 2) || ((numeroLineas == 2) && (modulo != 0))){
                	 					auxLinea1 = (motivos.substring(0,89)) + " - ";
                	 				    auxLinea2 = (motivos.substring(89,179)) + " - ";
                	 				    auxLinea3 = motivos.substring(179,longitud);
                	 				//Validamos si son exactamente 180 caracteres
                	 	} else if ((numeroLineas == 2) && (modulo == 0)){
                	 					auxLinea1 = (motivos.substring(0,89)) + " - ";
                	 					auxLinea2 = motivos.substring(89,longitud);
                	 	}
                }
                
            	celda = new PdfPCell(new Paragraph("MOTIVO DEL RECHAZO:", fonts[3]));
            	celda.setBorder(Rectangle.NO_BORDER);
            	celda.setPadding(2f);
            	celda.setFixedHeight(30f);
            	celda.setHorizontalAlignment(Element.ALIGN_LEFT);
            	celda.setVerticalAlignment(Element.ALIGN_BOTTOM);
            	tablaCuerpo.addCell(celda);
            		
            	celda = new PdfPCell(new Paragraph(auxLinea1, fonts[3]));
            	celda.setBorder(Rectangle.BOTTOM);
            	celda.setPadding(2f);
            	celda.setColspan(3);
            	celda.setFixedHeight(30f);
            	celda.setHorizontalAlignment(Element.ALIGN_LEFT);
            	celda.setVerticalAlignment(Element.ALIGN_BOTTOM);
            	tablaCuerpo.addCell(celda);
					
            } else if(datosVolante.getVolante().getTipoVolante() == 2){
            	
				// A null observations value becomes empty, so length 0 skips the split and all
				// three lines print blank.
				String observaciones = ((datosVolante.getVolante().getObservaciones() != null) ? 
						datosVolante.getVolante().getObservaciones() : "");
            	
            	/*
                 * Si la variable que contiene las observaciones no es vacio hacemos el siguiente procedimiento
                 */
                longitud = observaciones.length();
                if(longitud != 0){
                			
                	 	// The observaciones text uses the same rule of up to three lines of about
                	 	// 90 characters as the motivo del rechazo text. At 270 characters or more
                	 	// the third line takes the remaining text.
                	 	numeroLineas = longitud/90;
                	 	modulo = longitud % 90;
                	 		
                	 	System.out.println("numeroLineas " + numeroLineas );
                	 	System.out.println("modulo " + modulo );

                	 	//Validamos si son menos de 90 caracteres ó numeroLineas=0 y modulo > 0  
                	 	if(numeroLineas == 0 && modulo != 0){
                	 					auxLinea1 = observaciones.substring(0,longitud);
                	 					//Validamos si son mas de 90 pero menos de 180 caracteres 
                	 	} else if((numeroLineas == 1) && (modulo != 0)){      			      			
                	 					auxLinea1 = (observaciones.substring(0,89)) + " - ";
                	 					auxLinea2 = observaciones.substring(89,longitud);
                	 				//Validamos si son exactamente 90 caracteres
                	 	} else if ((numeroLineas == 1) && (modulo == 0)){
                	 					auxLinea1 = observaciones.substring(0,longitud);
                         		
                	 				//Validamos si son mas de 180 caracteres
                	 	} else if((numeroLineas > 2) || ((numeroLineas == 2) && (modulo != 0))){
                	 					auxLinea1 = (observaciones.substring(0,89)) + " - ";
                	 				    auxLinea2 = (observaciones.substring(89,179)) + " - ";
                	 				    auxLinea3 = observaciones.substring(179,longitud);
                	 				//Validamos si son exactamente 180 caracteres
                	 	} else if ((numeroLineas == 2) && (modulo == 0)){
                	 					auxLinea1 = (observaciones.substring(0,89)) + " - ";
                	 					auxLinea2 = observaciones.substring(89,longitud);
                	 	}
                }
                
                celda = new PdfPCell(new Paragraph("OBSERVACIONES:", fonts[3]));
                celda.setBorder(Rectangle.NO_BORDER);
                celda.setPadding(2f);
                celda.setFixedHeight(30f);
                celda.setHorizontalAlignment(Element.ALIGN_LEFT);
                celda.setVerticalAlignment(Element.ALIGN_BOTTOM);
                tablaCuerpo.addCell(celda);
                	
                celda = new PdfPCell(new Paragraph(auxLinea1, fonts[3]));
                celda.setBorder(Rectangle.BOTTOM);
                celda.setPadding(1f);
                celda.setColspan(3);
                celda.setFixedHeight(30f);
                celda.setHorizontalAlignment(Element.ALIGN_LEFT);
                celda.setVerticalAlignment(Element.ALIGN_BOTTOM);
                tablaCuerpo.addCell(celda);
            
            }
				
			// Each continuation row leaves the label column blank and puts its line in the three
			// value columns, lining the text up under the first line.
			celda = new PdfPCell(new Paragraph(""));
			celda.setBorder(Rectangle.NO_BORDER);
			celda.setColspan(1);
			celda.setFixedHeight(30f);
			celda.setHorizontalAlignment(Element.ALIGN_LEFT);
			tablaCuerpo.addCell(celda);
				
			celda = new PdfPCell(new Paragraph(auxLinea2, fonts[3]));
			celda.setBorder(Rectangle.BOTTOM);
			celda.setColspan(3);
			celda.setFixedHeight(30f);
			celda.setHorizontalAlignment(Element.ALIGN_LEFT);
			celda.setVerticalAlignment(Element.ALIGN_BOTTOM);
			tablaCuerpo.addCell(celda);
				
			celda = new PdfPCell(new Paragraph(""));
			celda.setBorder(Rectangle.NO_BORDER);
			celda.setColspan(1);
			celda.setFixedHeight(30f);
			celda.setHorizontalAlignment(Element.ALIGN_LEFT);
			tablaCuerpo.addCell(celda);
				
			celda = new PdfPCell(new Paragraph(auxLinea3, fonts[3]));
			celda.setBorder(Rectangle.BOTTOM);
			celda.setColspan(3);
			celda.setFixedHeight(30f);
			celda.setHorizontalAlignment(Element.ALIGN_LEFT);
			celda.setVerticalAlignment(Element.ALIGN_BOTTOM);
			tablaCuerpo.addCell(celda);
				
			// The three empty rows add 30 + 30 + 10 = 70 pt of space before the signature table.
			celda = new PdfPCell(new Paragraph(""));
			celda.setBorder(Rectangle.NO_BORDER);
			celda.setColspan(4);
			celda.setFixedHeight(30f);
			celda.setHorizontalAlignment(Element.ALIGN_LEFT);
			tablaCuerpo.addCell(celda);
									
			celda = new PdfPCell(new Paragraph(""));
			celda.setBorder(Rectangle.NO_BORDER);
			celda.setColspan(4);
			celda.setFixedHeight(30f);
			celda.setHorizontalAlignment(Element.ALIGN_LEFT);
			tablaCuerpo.addCell(celda);
			
			celda = new PdfPCell(new Paragraph(""));
			celda.setBorder(Rectangle.NO_BORDER);
			celda.setColspan(4);
			celda.setFixedHeight(10f);
			celda.setHorizontalAlignment(Element.ALIGN_LEFT);
			tablaCuerpo.addCell(celda);
				
			PdfPTable tablaFirmas = new PdfPTable(3);
			tablaFirmas.setWidthPercentage(94);
			// The two signature columns take 35% each with a 30% gap between them.
			float widthsRowsFirma[] = new float[] {3.5f, 3f, 3.5f};
			tablaFirmas.setWidths(widthsRowsFirma);
			tablaFirmas.setHorizontalAlignment(Element.ALIGN_CENTER);
					
			celda = new PdfPCell(new Paragraph(((datosVolante.getFirmaDeptoEjercicio() != null) ? 
					datosVolante.getFirmaDeptoEjercicio() : ""), fonts[3]));
			// The bottom border is the signature line: the name sits on it and the caption in the
			// next row sits under it.
			celda.setBorder(Rectangle.BOTTOM);
			celda.setHorizontalAlignment(Element.ALIGN_CENTER);
			tablaFirmas.addCell(celda);
			
			celda = new PdfPCell(new Paragraph(" "));
			celda.setBorder(Rectangle.NO_BORDER);
			celda.setHorizontalAlignment(Element.ALIGN_CENTER);
			tablaFirmas.addCell(celda);
							
			celda = new PdfPCell(new Paragraph(((datosVolante.getFirmaAreaResponsable() != null) ?
					datosVolante.getFirmaAreaResponsable() : ""), fonts[3]));
			celda.setBorder(Rectangle.BOTTOM);
			celda.setHorizontalAlignment(Element.ALIGN_CENTER);
			tablaFirmas.addCell(celda);
					
			celda = new PdfPCell(new Paragraph("FIRMA DEL DEPTO. EJERCICIO DEL PTO.", fonts[3]));
			celda.setBorder(Rectangle.NO_BORDER);
			celda.setHorizontalAlignment(Element.ALIGN_CENTER);
			tablaFirmas.addCell(celda);
			
			celda = new PdfPCell(new Paragraph(""));
			celda.setBorder(Rectangle.NO_BORDER);
			celda.setHorizontalAlignment(Element.ALIGN_CENTER);
			tablaFirmas.addCell(celda);
							
			celda = new PdfPCell(new Paragraph("FIRMA DEL ÁREA RESPONSABLE", fonts[3]));
			celda.setBorder(Rectangle.NO_BORDER);
			celda.setHorizontalAlignment(Element.ALIGN_CENTER);
			tablaFirmas.addCell(celda);
						
			celda = new PdfPCell();
			celda.setBorder(Rectangle.NO_BORDER);
			// The signature table is nested in a cell spanning all four columns, so it uses the
			// full body width and keeps the body rows complete.
			celda.setColspan(4);
			celda.addElement(tablaFirmas);
			tablaCuerpo.addCell(celda);
				
			
    		if(tipoFormato == "ORIGINAL"){
    				cb.saveState();
    				cb.setColorStroke(Color.black);
    				cb.setLineWidth(2f);
    				// Upper border: on A4 it starts at y = (842 + 30)/2 = 436 and is 842/2 - 30 =
    				// 391 pt tall, so it runs from 15 pt above the cut line to 15 pt below the
    				// page top, 565 pt wide with 15 pt left on each side.
    				cb.rectangle(15, ((height + 30)/2), width - 30, (height/2) - 30);
    				cb.stroke();
    				cb.restoreState();
					// The wrapper stacks a spacer row, the header, the body and another spacer,
					// all borderless.
					PdfPTable TablaContenidoOriginal = new PdfPTable(1);
					TablaContenidoOriginal.setWidthPercentage(98);
					TablaContenidoOriginal.setHorizontalAlignment(Element.ALIGN_CENTER);
					
					celda = new PdfPCell(new Paragraph(" "));
					celda.setBorder(Rectangle.NO_BORDER);
					celda.setPadding(3f);
					TablaContenidoOriginal.addCell(celda);
					
					celda = new PdfPCell();
					celda.setBorder(Rectangle.NO_BORDER);
					celda.setPadding(0f);
					celda.addElement(tablaEncabezado);
					TablaContenidoOriginal.addCell(celda);   
					
					celda = new PdfPCell();
					celda.setBorder(Rectangle.NO_BORDER);
					celda.setPadding(2f);
					celda.addElement(tablaCuerpo);
					TablaContenidoOriginal.addCell(celda);   
					
					celda = new PdfPCell(new Paragraph(" "));
					celda.setBorder(Rectangle.NO_BORDER);
					celda.setPadding(3f);
					TablaContenidoOriginal.addCell(celda);
					
					celdaTablaGeneral.addElement(TablaContenidoOriginal); 
            
            } else if(tipoFormato == "COPIA"){
            		
            		cb.saveState();
            		cb.setColorStroke(Color.black);
            		cb.setLineWidth(2f);
            		// Lower border: it starts at y = 15 and is 391 pt tall on A4, so its top is at
            		// 406, 15 pt below the cut line, mirroring the upper border.
            		cb.rectangle(15, 15, width - 30, (height/2) - 30);
            		cb.stroke();
            		cb.restoreState();
					
            		PdfPTable TablaContenidoCopia = new PdfPTable(1);
            		TablaContenidoCopia.setWidthPercentage(98);
            		TablaContenidoCopia.setHorizontalAlignment(Element.ALIGN_CENTER);
            		
            		celda = new PdfPCell(new Paragraph(" "));
					celda.setBorder(Rectangle.NO_BORDER);
					celda.setPadding(3f);
					TablaContenidoCopia.addCell(celda);
                    
					celda = new PdfPCell();
					celda.setBorder(Rectangle.NO_BORDER);
					celda.setPadding(0f);
					celda.addElement(tablaEncabezado);
					TablaContenidoCopia.addCell(celda);   
					
					celda = new PdfPCell();  
					celda.setBorder(Rectangle.NO_BORDER);
					celda.setPadding(2f);
					celda.addElement(tablaCuerpo);
					TablaContenidoCopia.addCell(celda);
					
					celda = new PdfPCell(new Paragraph(""));
					celda.setBorder(Rectangle.NO_BORDER);
					celda.setPadding(3f);
					TablaContenidoCopia.addCell(celda);
										
					celdaTablaGeneral.addElement(TablaContenidoCopia);
            }
    	} catch ( Exception e ) {
   			System.out.println("Error en el método Contenido. " + e.getMessage());
   			throw new ExceptionConverter(e);
    	}
    	return celdaTablaGeneral;        	       
    }
    
    /**
     * Método que escribe la marca de agua
     */
    private static void WaterMark(ByteArrayOutputStream baos, Document document){
		
        // Reads the finished PDF from baos and rewrites it there with a translucent grey diagonal
        // notice on every page. The page size is taken from the closed document and drives the
        // text positions.
        Color color = Color.GRAY;
    	float width = document.getPageSize().getWidth();
    	float height = document.getPageSize().getHeight();

    	 try{
    		 //Leemos el pdf generado
    		 PdfReader reader = new PdfReader(baos.toByteArray());
    		 //Se vacía el flujo para escribir el pdf con la marca de agua en el mismo sitio
    		 baos.reset();
    		 // reader already holds its own copy of the bytes from toByteArray, so resetting baos
    		 // first lets the stamper write the new PDF into the same stream the caller receives.
    		 PdfStamper stamper = new PdfStamper(reader, baos); 
    		 
    		 // A standard Helvetica font with Cp1252 encoding, not embedded in the file.
    		 BaseFont letraBase = BaseFont.createFont(BaseFont.HELVETICA, "Cp1252", false);
    		 
    		 int numeroPagina = reader.getNumberOfPages();	
			 
    		 /*
    		  * Se crea un nuevo estado en donde se establecen los parámetros de la marca de agua
    		  */
    		 PdfGState gstate = new PdfGState();
    		 // 30% opacity for fill and stroke keeps the form underneath readable through the
    		 // text.
    		 gstate.setFillOpacity(0.3f);
    		 gstate.setStrokeOpacity(0.3f);
    		 
			 //Recorrer todas las paginas y establecer las marcas de agua
			 for(int i = 1; i <= numeroPagina; i++){
				 // Pages are numbered from 1; the over-content layer draws on top of the existing
				 // page content.
				 PdfContentByte contentunder = stamper.getOverContent(i);
				 contentunder.saveState();
				 contentunder.setGState(gstate);//Establecemos los parametros necesarios
				 contentunder.setColorFill(color);
				 contentunder.beginText();
				 contentunder.setFontAndSize(letraBase, 26);// Asignamos la fuente de caracteres
				 // The text is centred and rotated 30 degrees; on A4 the two anchors are (302.5,
				 // 601) and (302.5, 180), one in each half of the page on either side of the cut
				 // line at 421.
				 contentunder.showTextAligned(Element.ALIGN_CENTER, "ESTE DOCUMENTO CARECE DE VALIDEZ OFICIAL", width/2 + 5, height/2 + 180, 30);
				 contentunder.showTextAligned(Element.ALIGN_CENTER, "ESTE DOCUMENTO CARECE DE VALIDEZ OFICIAL", width/2 + 5, 180, 30);
				 contentunder.endText();
				 contentunder.restoreState();
			 }	 
				
 			// Closing the stamper writes the stamped PDF into baos; until then the stream holds no
 			// complete document.
 			stamper.close();
			reader.close();	
			
		} catch (Exception e) {
			// If stamping fails after the reset, baos no longer holds the original PDF, and the
			// error reaches createPdf's caller unchecked.
			throw new ExceptionConverter(e);
	
	  	}
	 
 	}
    
    
}
