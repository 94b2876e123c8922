/*
 * Builds the PDF for a CFDI support document from a CFDIDocumentApoyo and returns it as an
 * in-memory byte stream. createPdf stores the data in datos, adds the body table from cuerpo
 * (which embeds the header built by encabezado) and then the footer from pie, and closes the
 * document. setPageNumbers then reopens the bytes to stamp "PÁGINA i DE n" on each page and hands
 * the result to pagina, which draws a translucent background image under every page through
 * WaterMark. The font table and recursos are static and are refilled by each constructor call, so
 * all instances share them. A failure in createPdf or in either post-processing pass prints its
 * stack trace and makes createPdf return null.
 */
package edu.ixlavel.secadministracion.cfdi.pdf.plantillas;
import edu.ixlavel.secadministracion.contabilidad.plantillas.RoundRectangle;

import com.lowagie.text.Cell;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.ExceptionConverter;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfEncryptor;
import com.lowagie.text.pdf.PdfGState;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.cfdi.objetos.CFDIDocumentApoyo;
import edu.ixlavel.secadministracion.cfdi.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Serves as a PdfBuilder through createPdf; it extends the page-event helper, but createPdf
 * registers no page event, so numbering and the background image come from the two stamping passes
 * over the finished bytes.
 */
public class FacturaPDFRecursosDeApoyo extends PdfPageEventHelper implements PdfBuilder {

	/**
	 * Indexed directly by the section builders, from index 0 at 14 points down to index 11 at 3
	 * points. Because the array is static, every instance reads the same Font objects and each
	 * constructor call replaces them.
	 */
	private static final Font[] font = new Font[13];
    /**
     * Relative widths of the header's three columns, summing to 1: logo 13%, issuer and client
     * block 65%, fiscal identifiers 22%.
     */
    private static float[] encabezadoDimension = {0.13f, 0.65f, 0.22f};
    /**
     * Relative widths of the five concept columns, summing to 1; the description column gets 55%
     * because it holds multi-line text.
     */
    private static float[] cuerpoDimension = {0.075f, 0.075f, 0.55f, 0.15f, 0.15f};
    /**
     * Shared by the legend row and the seal row of the footer, so both split the page the same
     * way: 22.5% for the image column, 47.5% for the centre text, 30% for the totals.
     */
    private static float[] pieDimension = {0.225f, 0.475f, 0.300f};
    /**
     * Only index 0 is read here, as the 130-point minimum height of the logo cell.
     */
    private static float[] proporcion = {130f, 380f};
    /**
     * Left and right page margins in points; index 1 is also used as the top margin, while the
     * bottom margin is fixed at 25.
     */
    private static float[] margenes = {15f, 15f};
    /**
     * Border masks passed to setBorder, using the library's bit values TOP=1, BOTTOM=2 and LEFT=4.
     * So index 0 draws nothing, index 2 only an underline, and index 4 (value 6) the bottom and
     * left sides.
     */
    private static final int[] cellBorderType = {0, 1, 2, 4, 6};
    
    /**
     * Held per builder instance. createPdf stores it and the section builders read it, which
     * means they only work after createPdf has set
     * it.
     */
    private CFDIDocumentApoyo datos;
    /**
     * Supplies the image paths, by property key, that encabezado and WaterMark load. It is static
     * and replaced by every constructor call.
     */
    private static Resources recursos;
	
	/**
	 * Rebuilds the shared fonts and resources. Constructing another instance while one is
	 * rendering swaps the Font objects that the running builder is reading.
	 */
	public FacturaPDFRecursosDeApoyo(){
        font[0] = new Font(8, 14);
        font[1] = new Font(Font.TIMES_ROMAN, 14, Font.BOLD);
        font[1].setColor(new Color(159, 0, 0));
        font[2] = new Font(8, 10, Font.ITALIC);
        font[3] = new Font(8, 11, Font.BOLD);
        font[4] = new Font(8, 9);
        font[5] = new Font(8, 8, Font.BOLD);
        font[6] = new Font(8, 7);
        font[7] = new Font(8, 5);
        font[8] = new Font(8, 5, Font.BOLD);
        font[9] = new Font(8, 6);
        font[10] = new Font(8, 6, Font.BOLD);
        font[11] = new Font(8, 3);
        font[12] = new Font(8, 4);
		recursos = new Resources();
    }

	/**
	 * Precondition: object must be a CFDIDocumentApoyo. Any other type, and any failure during
	 * layout or stamping, ends in the catch block and returns null, so callers must check for null
	 * instead of expecting an exception.
	 */
	@Override
	public ByteArrayOutputStream createPdf(Object object) {
		ByteArrayOutputStream pdfBytes = new ByteArrayOutputStream();
        // Letter page with 15-point left, right and top margins and a 25-point bottom margin. The
        // larger bottom margin leaves room for the page number that is later stamped 7.5 points
        // below the content area.
        Document document = new Document(PageSize.LETTER, margenes[0], margenes[1], margenes[1], 25);
        try{
        	// The cast is inside the try, so a wrong argument type leads to a null result rather
        	// than a ClassCastException reaching the caller.
        	datos = (CFDIDocumentApoyo)object;
            PdfWriter.getInstance(document, pdfBytes);
            document.open();
            document.addTitle("COMPROBANTE FISCAL DIGITAL POR INTERNET");
            document.addCreator("SECRETARÍA DE ADMINISTRACIÓN");
            document.addAuthor("DIRECCIÓN DE RECURSOS FINANCIEROS");
            // datos must already be set, because cuerpo, encabezado and pie all read it. The body
            // is added before the footer, so the footer follows the concept table in the flow.
            document.add(cuerpo());
            document.add(pie());
            // Closing here completes the PDF in pdfBytes, which the PdfReader in setPageNumbers
            // needs in order to parse it.
            document.close();
            // Worked numbers for the letter page (612 points wide): right() is 612 − 15 = 597, so
            // x = 554, and bottom() is 25, so y = 17.5. The page label therefore sits near the
            // lower right corner, inside the bottom margin.
            pdfBytes = setPageNumbers(pdfBytes, document.right() - 43, document.bottom() - 7.5f);
            pdfBytes.close();
            document.close();
            return pdfBytes;
        }catch(Exception e){
            e.printStackTrace();
            document.close();
        }
        return null;
	}
	
	/**
	 * Builds the three-column header: logo, a centre block with the institution heading, issuer
	 * addresses and client data, and a right block of fiscal identifiers. Exceptions propagate to
	 * cuerpo, which wraps them unchecked.
	 */
	private PdfPTable encabezado() throws DocumentException, MalformedURLException, IOException{
		// Column weights for the centre block's label/value pairs. They total 17.5, so the first
		// value column takes about 10.3 / 17.5 ≈ 59% of the width.
		float[] widths = {2.5f, 10.3f, 1.3f, 3.4f};
    	float[] domicilios = {1.5f, 0.0f, 1.0f};
    	PdfPTable tablaN1 = new PdfPTable(3); //tabla con tres celdas
        tablaN1.setWidthPercentage(100);
        // With splitLate false, a row that does not fit is split on the current page instead of
        // first being pushed whole to the next page.
        tablaN1.setSplitLate(false);
        tablaN1.setWidths(encabezadoDimension);
        PdfPCell celdaN1 = new PdfPCell();
        celdaN1.setMinimumHeight(proporcion[0]);
        celdaN1.setBorder(0);
        celdaN1.setHorizontalAlignment(Cell.ALIGN_LEFT);
        celdaN1.setVerticalAlignment(Cell.ALIGN_MIDDLE);
        // The logo path comes from the resources under a property key. A missing key or an
        // unreadable image throws here, which ends the whole PDF with a null result.
        Image img = Image.getInstance(recursos.getProperty("url.img.escudo.ipn")); 
        // Scales proportionally so the image fits inside an 80 by 100 point box.
        img.scaleToFit(80, 100);
        img.setGrayFill(1);
        img.setAlignment(Image.ALIGN_CENTER);
        celdaN1.addElement(img);
        tablaN1.addCell(celdaN1); //celdaN1 fue añadida (1)
        celdaN1 = new PdfPCell(); //reutlizamos celdaN1
        celdaN1.setBorder(cellBorderType[0]);
        celdaN1.setVerticalAlignment(Cell.ALIGN_CENTER);
        Paragraph parrafo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL", font[0]);
        parrafo.setAlignment(Paragraph.ALIGN_CENTER);
        celdaN1.addElement(parrafo);
        parrafo = new Paragraph("\"La técnica al servicio de la patria\"", font[2]);
        parrafo.setAlignment(Paragraph.ALIGN_CENTER);
        celdaN1.addElement(parrafo);
        parrafo = new Paragraph(" ", font[7]);
        parrafo.setAlignment(Paragraph.ALIGN_CENTER);
        PdfPTable tablaN2 = new PdfPTable(4); //tabla con 4 columnas
        tablaN2.setWidthPercentage(100);
        tablaN2.setWidths(widths);
        //inicia la tabla para el domicilio
        PdfPTable tablaDomicilios = new PdfPTable(3);
        // Issuer address, its continuation and the place and time of issue go side by side in one
        // three-cell row, which is then placed as a full-width row of the four-column block.
        tablaDomicilios.setWidthPercentage(100);
        tablaDomicilios.setWidths(domicilios);
        //inicia mostrar la cadena de datos del emisor
        PdfPCell celdaN2 = new PdfPCell(new Paragraph(datos.getDomicilioE(), font[9]));
        celdaN2.setHorizontalAlignment(Cell.ALIGN_LEFT);
        celdaN2.setBorder(cellBorderType[0]);
        tablaDomicilios.addCell(celdaN2);
        celdaN2 = new PdfPCell(new Paragraph(datos.getDomicilioEC(), font[9]));
        celdaN2.setHorizontalAlignment(Cell.ALIGN_LEFT);
        celdaN2.setBorder(cellBorderType[0]);
        //termina mostrar la cadena de datos del emisor
        tablaDomicilios.addCell(celdaN2);
        //inicio lugar de expedicion
        celdaN2 = new PdfPCell(new Paragraph("LUGAR DE EXPEDICION:\n" + datos.getDomicilioExpEn() + 
        		"\n\nFECHA Y HORA DE EXPEDICIÓN:\n" + datos.getFechaExpedicion(), font[9]));
        celdaN2.setHorizontalAlignment(Cell.ALIGN_LEFT);
        celdaN2.setBorder(cellBorderType[0]);
        //fin lugar de expedicion
        tablaDomicilios.addCell(celdaN2);
        celdaN2 = new PdfPCell();
        celdaN2.addElement(tablaDomicilios);
        // Spanning all four columns puts the address table on its own row above the client data.
        celdaN2.setColspan(4);
        celdaN2.setBorder(Rectangle.NO_BORDER);
        //fin de la tabla para el domicilio
        tablaN2.addCell(celdaN2); //celdaN2 fue añadida (1)
        //inicio de datos del cliente
        celdaN2 = new PdfPCell(new Paragraph("DATOS DEL CLIENTE", font[5])); 
        celdaN2.setVerticalAlignment(Cell.ALIGN_CENTER);
        celdaN2.setHorizontalAlignment(Cell.ALIGN_LEFT);
        celdaN2.setBorder(cellBorderType[0]);
        celdaN2.setColspan(4);
        tablaN2.addCell(celdaN2); //celdaN2 fue añadida (2)
        //inicio razón social
        celdaN2 = new PdfPCell(new Paragraph("RAZÓN SOCIAL: ", font[9]));
        celdaN2.setVerticalAlignment(Cell.ALIGN_CENTER);
        celdaN2.setHorizontalAlignment(Cell.ALIGN_LEFT);
        celdaN2.setBorder(cellBorderType[0]);
        // The four cells from here to the R.F.C. value form one row: label, name, label, RFC. The
        // value cells use mask 2 so that only an underline is drawn.
        tablaN2.addCell(celdaN2); //celdaN2 fue añadida (3)
        
        celdaN2 = new PdfPCell(new Paragraph(datos.getNombreR(), font[9]));
        celdaN2.setVerticalAlignment(Cell.ALIGN_CENTER);
        celdaN2.setHorizontalAlignment(Cell.ALIGN_LEFT);
        celdaN2.setBorder(cellBorderType[2]);
        tablaN2.addCell(celdaN2); //celdaN2 fue añadida (4)
        celdaN2 = new PdfPCell(new Paragraph("R.F.C.: ", font[9]));
        celdaN2.setVerticalAlignment(Cell.ALIGN_CENTER);
        celdaN2.setHorizontalAlignment(Cell.ALIGN_LEFT);
        celdaN2.setBorder(cellBorderType[0]);
        tablaN2.addCell(celdaN2); //celdaN2 fue añadida (5)
        
        celdaN2 = new PdfPCell(new Paragraph(datos.getRfcR(), font[9]));
        celdaN2.setVerticalAlignment(Cell.ALIGN_CENTER);
        celdaN2.setHorizontalAlignment(Cell.ALIGN_CENTER);
        celdaN2.setBorder(cellBorderType[2]);
        tablaN2.addCell(celdaN2); //celdaN2 fue añadida (6)
        //fin razón social
        //inicio domicilio
        celdaN2 = new PdfPCell(new Paragraph("DOMICILIO: ", font[9]));
        celdaN2.setVerticalAlignment(Cell.ALIGN_CENTER);
        celdaN2.setHorizontalAlignment(Cell.ALIGN_LEFT);
        
        celdaN2.setBorder(cellBorderType[0]);
        tablaN2.addCell(celdaN2); //celdaN2 fue añadida (7)
        
        // getDomicilioR must not be null, since length() is called on it three times. When it is
        // non-empty the layout is two full rows: the DOMICILIO label plus the street spanning 3
        // columns, then a blank indent cell plus the second address line spanning 3.
        if(datos.getDomicilioR().length() > 0){
        	celdaN2 = new PdfPCell(new Paragraph(datos.getDomicilioR(), font[9]));
        	celdaN2.setVerticalAlignment(Cell.ALIGN_CENTER);
        	celdaN2.setHorizontalAlignment(Cell.ALIGN_LEFT);
        	celdaN2.setBorder(cellBorderType[2]);
        	celdaN2.setColspan(3);
        	tablaN2.addCell(celdaN2); //celdaN2 fue añadida (8)	
        }
        // Same condition as the test above (length > 0 and length != 0 agree for strings), so the
        // blank indent cell appears exactly when the street cell does.
        if(datos.getDomicilioR().length() != 0){
            celdaN2 = new PdfPCell(new Paragraph("", font[7]));
        	celdaN2.setVerticalAlignment(Cell.ALIGN_CENTER);
        	celdaN2.setHorizontalAlignment(Cell.ALIGN_LEFT);
        	celdaN2.setBorder(cellBorderType[0]);
            tablaN2.addCell(celdaN2); //celdaN2 fue añadida (9)
        }
        
        celdaN2 = new PdfPCell(new Paragraph(datos.getDomicilioRC(), font[9]));
    	celdaN2.setVerticalAlignment(Cell.ALIGN_CENTER);
    	celdaN2.setHorizontalAlignment(Cell.ALIGN_LEFT);
    	celdaN2.setBorder(cellBorderType[2]);
    	if(datos.getDomicilioR().length() > 0){
    		celdaN2.setColspan(3);    		
    	}else{
    		celdaN2.setColspan(5);
    	}
    	tablaN2.addCell(celdaN2); //celdaN2 fue añadida (10)
    	//fin domicilio
        celdaN1.addElement(tablaN2);
        tablaN1.addCell(celdaN1); //celdaN1 fue añadida (2)
        
        // Right header column: a one-column table where each label is followed by its value on the
        // next row, all right-aligned.
        tablaN2 = new PdfPTable(1); //reutilizamos tablaN2 con una sola celda
        float[] widths2 = {1f};
        tablaN2.setWidthPercentage(100);
        tablaN2.setWidths(widths2);
        // Empty first row as a spacer, so the document type starts slightly lower.
        celdaN2 = new PdfPCell(new Paragraph("", font[4]));//celda vacia
        celdaN2.setBorder(cellBorderType[0]);
        tablaN2.addCell(celdaN2);//celdaN2 fue añadida (1)
        celdaN2 = new PdfPCell(new Paragraph(datos.getTipoDeDocumento(), font[3]));
        celdaN2.setBorder(cellBorderType[0]);
        celdaN2.setVerticalAlignment(Cell.ALIGN_CENTER);
        celdaN2.setHorizontalAlignment(Cell.ALIGN_CENTER);
        tablaN2.addCell(celdaN2);//celdaN2 fue añadida (2)
        //leyenda tipo apoyo
        celdaN2 = new PdfPCell(new Paragraph(datos.getLeyendaTipoApoyo(), font[9]));
        celdaN2.setBorder(cellBorderType[0]);
        celdaN2.setVerticalAlignment(Cell.ALIGN_CENTER);
        celdaN2.setHorizontalAlignment(Cell.ALIGN_CENTER);
        tablaN2.addCell(celdaN2);//celdaN2 fue añadida (3)
        //fin leyenda tipo apoyo
        celdaN2 = new PdfPCell(new Paragraph("FOLIO FISCAL: ", font[10]));
        celdaN2.setHorizontalAlignment(Cell.ALIGN_RIGHT);
        celdaN2.setBorder(cellBorderType[0]);
        tablaN2.addCell(celdaN2); //celdaN2 fue añadida (4)
        celdaN2 = new PdfPCell(new Paragraph(datos.getFolioFiscal(), font[9]));
        celdaN2.setHorizontalAlignment(Cell.ALIGN_RIGHT);
        celdaN2.setBorder(cellBorderType[0]);
        tablaN2.addCell(celdaN2); //celdaN2 fue añadida (5)
        celdaN2 = new PdfPCell(new Paragraph("No. SERIE DEL CERTIFICADO DEL SAT: ", font[10])); 
        celdaN2.setHorizontalAlignment(Cell.ALIGN_RIGHT);
        celdaN2.setBorder(cellBorderType[0]);
        tablaN2.addCell(celdaN2); //celdaN2 fue añadida (6)        
        celdaN2 = new PdfPCell(new Paragraph(datos.getNoCertificadoSAT(), font[9]));
        celdaN2.setHorizontalAlignment(Cell.ALIGN_RIGHT);
        celdaN2.setBorder(cellBorderType[0]);
        tablaN2.addCell(celdaN2); //celdaN2 fue añadida (7)
        celdaN2 = new PdfPCell(new Paragraph("FECHA Y HORA DE CERTIFICACIÓN: ", font[10])); 
        celdaN2.setHorizontalAlignment(Cell.ALIGN_RIGHT);
        celdaN2.setBorder(cellBorderType[0]);
        tablaN2.addCell(celdaN2); //celdaN2 fue añadida (8)        
        celdaN2 = new PdfPCell(new Paragraph(datos.getFechaCertificacion(), font[9]));
        celdaN2.setHorizontalAlignment(Cell.ALIGN_RIGHT);
        celdaN2.setBorder(cellBorderType[0]);
        tablaN2.addCell(celdaN2); //celdaN2 fue añadida (9)
        celdaN2 = new PdfPCell(new Paragraph("No. CERTIFICADO DEL IPN:", font[10])); 
        celdaN2.setHorizontalAlignment(Cell.ALIGN_RIGHT);
        celdaN2.setBorder(cellBorderType[0]);
        tablaN2.addCell(celdaN2); //celdaN2 fue añadida (10)
        celdaN2 = new PdfPCell(new Paragraph(datos.getNoCertificado(), font[9]));
        celdaN2.setHorizontalAlignment(Cell.ALIGN_RIGHT);
        celdaN2.setBorder(cellBorderType[0]);
        tablaN2.addCell(celdaN2); //celdaN2 fue añadida (11)
        celdaN2 = new PdfPCell(new Paragraph("SECUENCIA IPN: ", font[10]));
        celdaN2.setHorizontalAlignment(Cell.ALIGN_RIGHT);
        celdaN2.setBorder(cellBorderType[0]);
        tablaN2.addCell(celdaN2);
        celdaN2 = new PdfPCell(new Paragraph(datos.getFolioIPN(), font[9]));
        celdaN2.setHorizontalAlignment(Cell.ALIGN_RIGHT);
        celdaN2.setBorder(cellBorderType[0]);
        tablaN2.addCell(celdaN2);
        // A fresh cell is needed because the previous celdaN1 is already in the outer table as its
        // second column.
        celdaN1 = new PdfPCell();
        celdaN1.addElement(tablaN2);
        celdaN1.setVerticalAlignment(Cell.ALIGN_RIGHT);
        celdaN1.setHorizontalAlignment(Cell.ALIGN_RIGHT);
        celdaN1.setBorder(cellBorderType[0]);
        tablaN1.addCell(celdaN1); //celdaN1 fue añadida (3)
        return tablaN1;
        
	}
	
	/**
	 * Builds the concept table and wraps it below the header in a single rounded-border table that
	 * is kept together. Any exception is rethrown unchecked through ExceptionConverter, so no
	 * partial table is returned.
	 */
	private PdfPTable cuerpo(){
    	PdfPTable tablaN1 = null;
    	PdfPCell celdaN1 = null;
    	RoundRectangle round = new RoundRectangle();
    	// Single-column wrapper: row 1 holds the header, row 2 the concept table with the rounded
    	// cell event.
    	PdfPTable tablaCuerpo = new PdfPTable(1);
    	try{
    		tablaN1 = new PdfPTable(5);//tabla para los conceptos
    		// The first row, made of the five column titles added below, is repeated at the top of
    		// each page if the concept table breaks across pages.
    		tablaN1.setHeaderRows(1);
    		tablaN1.setWidthPercentage(100);
    		tablaN1.setWidths(cuerpoDimension);
    			celdaN1 = new PdfPCell(new Paragraph("CLAVE", font[6])); //Celda 1
    			celdaN1.setVerticalAlignment(Cell.ALIGN_CENTER);
    			celdaN1.setHorizontalAlignment(Cell.ALIGN_CENTER);
    			celdaN1.setBorder(cellBorderType[2]);
    			celdaN1.setBorderWidth(0.5f);
    			celdaN1 = new PdfPCell(new Paragraph("CANTIDAD", font[6])); //Celda 2
    			celdaN1.setVerticalAlignment(Cell.ALIGN_CENTER);
    			celdaN1.setHorizontalAlignment(Cell.ALIGN_CENTER);
    			celdaN1.setBorder(cellBorderType[2]);
    			celdaN1.setBorderWidth(0.5f);
    			// First of the five title cells that fill the repeated header row.
    			tablaN1.addCell(celdaN1);
    			celdaN1 = new PdfPCell(new Paragraph("UNIDAD", font[6])); //Celda 3
    			celdaN1.setVerticalAlignment(Cell.ALIGN_CENTER);
    			celdaN1.setHorizontalAlignment(Cell.ALIGN_CENTER);
    			// Mask 6 (bottom and left) draws the underline of the title row and the vertical
    			// rule separating each column from the previous one.
    			celdaN1.setBorder(cellBorderType[4]);
    			tablaN1.addCell(celdaN1); //celda fue añadida (1)
    			celdaN1 = new PdfPCell(new Paragraph("DESCRIPCIÓN", font[6])); //Celda 4
    			celdaN1.setVerticalAlignment(Cell.ALIGN_CENTER);
    			celdaN1.setHorizontalAlignment(Cell.ALIGN_CENTER);
    			celdaN1.setBorder(cellBorderType[4]);
    			tablaN1.addCell(celdaN1); //celda fue añadida (3)
    			celdaN1 = new PdfPCell(new Paragraph("PRECIO", font[6])); //Celda 5
    			celdaN1.setVerticalAlignment(Cell.ALIGN_CENTER);
    			celdaN1.setHorizontalAlignment(Cell.ALIGN_CENTER);
    			celdaN1.setBorder(cellBorderType[4]);
    			tablaN1.addCell(celdaN1); //celdaN1 fue añadida (4)
    			celdaN1 = new PdfPCell(new Paragraph("IMPORTE", font[6])); //Celda 6
    			celdaN1.setVerticalAlignment(Cell.ALIGN_CENTER);
    			celdaN1.setHorizontalAlignment(Cell.ALIGN_CENTER);
    			celdaN1.setBorder(cellBorderType[4]);
    			celdaN1.setBorderWidth(0.5f);
    			tablaN1.addCell(celdaN1);//celdaN1 fue añadida (5)
    			
    			//saltos de linea en las descripciones, se descuentan de los renglones de relleno
    			int temp_Enters = 0;
    			char t = '\n';
    			// Each concept must provide at least five strings in column order. A shorter array
    			// throws ArrayIndexOutOfBoundsException, which is wrapped and ends in a null PDF.
    			for(int x=0; x < datos.lenConceptos(); x++){
    				String[] j = datos.getConcepto(x);
        			for(int y=0; y < 5; y++){
        				// Only the description column is scanned for line breaks, because that is
        				// the only column that takes extra lines.
        				if(y == 2){
        					celdaN1 = new PdfPCell(new Paragraph(j[y],font[6]));
        					char[] aCaracteres = j[y].toCharArray();
        					for(int yx=0; yx < aCaracteres.length; yx++){
        						t = aCaracteres[yx];
        						int ij = (int)t;
        						// Code 10 is the line-feed character, so each '\n' adds one to the
        						// count. A CR-LF pair counts once, and a lone CR counts as
        						// nothing.
        						if (ij == 10){
        							temp_Enters++;
        						}
        					}
        				}else{
        					celdaN1 = new PdfPCell(new Paragraph(j[y],font[6]));
        					
        				}
        				// Only the left border survives. That draws the vertical column rules,
        				// while the outer frame is left to the wrapper cell's event.
        				celdaN1.setBorderWidthBottom(0);
						celdaN1.setBorderWidthTop(0);
						celdaN1.setBorderWidthRight(0);
    					// The first column has no left rule because it touches the frame. The
    					// description is justified, and the last two (amount) columns are
    					// right-aligned.
    					if(y==0){
    						celdaN1.setVerticalAlignment(Cell.ALIGN_CENTER);
    						celdaN1.setHorizontalAlignment(Cell.ALIGN_CENTER);
    						celdaN1.setBorderWidthLeft(0);
    					}else if(y==1){
    	        			celdaN1.setVerticalAlignment(Cell.ALIGN_CENTER);
    	        			celdaN1.setHorizontalAlignment(Cell.ALIGN_CENTER);
    	        			celdaN1.setBorderWidthLeft(0.5f);
    					}else if(y==2){
    						celdaN1.setVerticalAlignment(Cell.ALIGN_CENTER);
    						celdaN1.setHorizontalAlignment(Cell.ALIGN_JUSTIFIED);
    						celdaN1.setBorderWidthLeft(0.5f);
    					}else if(y==3 || y==4){
							celdaN1.setVerticalAlignment(Cell.ALIGN_CENTER);
							celdaN1.setHorizontalAlignment(Cell.ALIGN_RIGHT);
							celdaN1.setBorderWidthLeft(0.5f);
    					}
    					tablaN1.addCell(celdaN1);	  		
    	    		}
    			}
    			// Pads the table toward a fixed height of 30 lines: every concept row and every
    			// extra description line uses one slot. For example, 3 concepts whose descriptions
    			// hold 4 line breaks in total give 30 − 3 − 4 = 23 blank rows. If the line breaks
    			// outweigh the slots, the count is zero or negative and no padding is added.
    			if(datos.lenConceptos() < 30){
    				int auxFicticio = (30 - datos.lenConceptos()) -temp_Enters;
    				for(int x = 0; x < auxFicticio; x++){
    					for(int y = 0; y < 5; y++){
    						// A single space rather than an empty string, so each padding row
    						// keeps one text line of height.
    						celdaN1 = new PdfPCell(new Paragraph(" ", font[6]));
    						celdaN1.setVerticalAlignment(Cell.ALIGN_CENTER);
    						celdaN1.setHorizontalAlignment(Cell.ALIGN_CENTER);
    						celdaN1.setBorderWidth(0.5f);
    						celdaN1.setBorderWidthBottom(0);
    						celdaN1.setBorderWidthTop(0);
    						celdaN1.setBorderWidthRight(0);
    						if(y==5){celdaN1.setBorderWidthRight(0);}
    						// Blank rows follow the same rule pattern as data rows: no left border
    						// on the first column, a left border elsewhere.
    						if(y==0){celdaN1.setBorderWidthLeft(0);}
    						if(y==4 | y==5){celdaN1.setHorizontalAlignment(Cell.ALIGN_RIGHT);}
	    			    	tablaN1.addCell(celdaN1);
    					}
    				}
    			}
			// The invoice legend is optional: null or empty skips the row, otherwise it spans all
			// five columns in the small font.
			if(datos.getLeyendaFactura() != null && !datos.getLeyendaFactura().equals("")){
    			celdaN1 = new PdfPCell(new Paragraph(datos.getLeyendaFactura(), font[7]));
    			celdaN1.setHorizontalAlignment(Cell.ALIGN_CENTER);
    			celdaN1.setColspan(5);
    			celdaN1.setBorderWidthBottom(0);
    			celdaN1.setBorderWidthRight(0);
    			celdaN1.setBorderWidthLeft(0);
    			tablaN1.addCell(celdaN1);
    		}
    		
    		// Text beginning with "Pago en" is treated as a single payment. Any other value gets
    		// the partial-payment block. A null value throws, and the outer catch rethrows it.
    		if(datos.getFormaDePago().startsWith("Pago en")){
    	    	// Single payment: one centred line spanning the table, with no side borders so
    	    	// that the frame stays unbroken.
    	    	celdaN1 = new PdfPCell(new Paragraph("Forma de pago: " + datos.getFormaDePago() , font[8]));
    	    	celdaN1.setHorizontalAlignment(Cell.ALIGN_CENTER);
    	    	celdaN1.setColspan(5);
    	    	celdaN1.setBorderWidthLeft(0);
    	    	celdaN1.setBorderWidthRight(0);
    	    	tablaN1.addCell(celdaN1);
    		}else{
    			celdaN1 = new PdfPCell(new Paragraph(" "));
    			celdaN1.setColspan(2);
    			celdaN1.setBorder(cellBorderType[0]);
    			//inicia forma de pago parcial
	    		celdaN1  = new PdfPCell();
	    		// Partial payment: one cell spanning all five columns holds a one-column table of
	    		// centred lines with payment number, total operation amount, VAT and total.
	    		celdaN1.setColspan(5);
	    		Paragraph parrafo = new Paragraph("Pago" + "\t\t" + datos.getNumeroPago() + " de " + datos.getTotalNumeroPagos(), font[7]);
	    		parrafo.setAlignment(Paragraph.ALIGN_CENTER);
	    		PdfPTable tablaN2 = new PdfPTable(1);
	    		PdfPCell celdaN_2 = new PdfPCell(parrafo);
	    		eliminaBordesCelda(celdaN_2);
	    		celdaN_2.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
	    		tablaN2.addCell(celdaN_2);
	    		parrafo = new Paragraph("Monto total de la operación" + "\t\t" + datos.getSubtotalCompra(), font[7]);
	    		parrafo.setAlignment(Paragraph.ALIGN_CENTER);
	    		celdaN_2 = new PdfPCell(parrafo);
	    		eliminaBordesCelda(celdaN_2);
	    		celdaN_2.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
	    		tablaN2.addCell(celdaN_2);
	    		parrafo = new Paragraph("IVA (del total)" + "\t\t" + datos.getIvaCompra(), font[7]);
	    		parrafo.setAlignment(Paragraph.ALIGN_CENTER);
	    		celdaN_2 = new PdfPCell(parrafo);
	    		eliminaBordesCelda(celdaN_2);
	    		celdaN_2.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
	    		tablaN2.addCell(celdaN_2);
	    		parrafo = new Paragraph("TOTAL" + "\t" + datos.getTotalCompra(), font[7]);
	    		parrafo.setAlignment(Paragraph.ALIGN_CENTER);
	    		celdaN_2 = new PdfPCell(parrafo);
	    		eliminaBordesCelda(celdaN_2);
	    		celdaN_2.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
	    		tablaN2.addCell(celdaN_2);
	    		// getNumeroPago must be a decimal integer or parseInt throws, which ends the PDF.
	    		// Only payments after the first get the reference line: "2" adds it, "1" does not.
	    		if(Integer.parseInt(datos.getNumeroPago()) > 1){
	    			parrafo = new Paragraph("La parcialidad ampara el pago a cuenta del CFDI " + datos.getFolioFiscalOrig() + " expedido el " + datos.getFechaFolioFiscalOrig(), font[7]);
	        		parrafo.setAlignment(Paragraph.ALIGN_CENTER);
	        		celdaN_2 = new PdfPCell(parrafo);
	        		eliminaBordesCelda(celdaN_2);
	        		celdaN_2.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
	        		tablaN2.addCell(celdaN_2);
	    		}
	    		// The nested table is added after all its lines are built, so the conditional
	    		// reference line appears last.
	    		celdaN1.addElement(tablaN2);
	    		celdaN1.setHorizontalAlignment(Cell.ALIGN_CENTER);
	    		celdaN1.setBorderWidthLeft(0);
	    		celdaN1.setBorderWidthRight(0);
	    		tablaN1.setWidthPercentage(100);
	    		tablaN1.addCell(celdaN1);
	    		//termina forma de pago parcial
    		}
    		celdaN1 = new PdfPCell(new Paragraph("Cantidad con letra: ", font[6]));
    		celdaN1.setVerticalAlignment(Cell.ALIGN_CENTER);
    		celdaN1.setHorizontalAlignment(Cell.ALIGN_CENTER);
    		celdaN1.setBorder(cellBorderType[1]);
			celdaN1.setBorderWidthTop(0);
    		celdaN1.setColspan(2);
    		tablaN1.addCell(celdaN1); //celdaN1 fue añadida (1)
    		// The amount in words is printed exactly as supplied. Nothing here derives it from the
    		// numeric total.
    		celdaN1 = new PdfPCell(new Paragraph(datos.getTotalLetra(), font[6]));
    		celdaN1.setVerticalAlignment(Cell.ALIGN_CENTER);
    		celdaN1.setHorizontalAlignment(Cell.ALIGN_LEFT);
    		celdaN1.setBorder(cellBorderType[1]);
			celdaN1.setBorderWidthTop(0);
    		celdaN1.setColspan(4);
    		tablaN1.addCell(celdaN1); //celdaN1 fue añadida (2)
    		
    		//se crea tabla del cuerpo
    		tablaCuerpo.setWidthPercentage(100);
    		// Lets a wrapper row split on the current page instead of moving whole to the next
    		// page before splitting.
    		tablaCuerpo.setSplitLate(false);
    		celdaN1 = new PdfPCell();
    		// The header is built here, so its exceptions also pass through this method's catch
    		// before reaching createPdf.
    		celdaN1.addElement(encabezado());
    		celdaN1.setBorder(Rectangle.NO_BORDER);
    		tablaCuerpo.addCell(celdaN1);
    		celdaN1 = new PdfPCell();
    		celdaN1.addElement(tablaN1); //celdaN1 fue añadida (1)
    		celdaN1.setBorder(Rectangle.NO_BORDER);
    		// The library calls this cell event after laying out the cell, passing its final
    		// position, so the concept table's frame comes from RoundRectangle rather than from
    		// cell borders.
    		celdaN1.setCellEvent(round);
    		tablaCuerpo.addCell(celdaN1); //celdaN1 fue añadida (2)
    		// Asks the library to move the whole body to a new page when it does not fit in the
    		// space left, instead of breaking it.
    		tablaCuerpo.setKeepTogether(true);
    		//se termina la tabla del cuerpo
    	}catch(Exception e){
    		throw new ExceptionConverter(e);
    	}
    	return tablaCuerpo;
    	
    }
    
    /**
     * Turns off each of the four sides in turn, which leaves the cell with no border at all.
     */
    private void eliminaBordesCelda(PdfPCell celda){
		celda.disableBorderSide(Rectangle.LEFT);
		celda.disableBorderSide(Rectangle.RIGHT);
		celda.disableBorderSide(Rectangle.TOP);
		celda.disableBorderSide(Rectangle.BOTTOM);
    }
    
    /**
     * Builds the footer as one column: observations, payment method, support legend, then seals,
     * QR code and totals, then the closing legal texts. Any exception is rethrown unchecked
     * through ExceptionConverter.
     */
    private PdfPTable pie(){ //pie del documento
    	PdfPTable pie = null;
    	PdfPCell celda = null;
    	try{
            PdfPCell celdaEs1 = null, celdaEs2 = null;
    		pie = new PdfPTable(1); //tabla para los valores e informacion de pie
    		// The first seven rows are declared header rows, so the library treats them as
    		// repeated headings if the footer table breaks across pages.
    		pie.setHeaderRows(7);
    		pie.setWidthPercentage(100);
    		celda = new PdfPCell();
    		// Empty 2-point row used as vertical spacing between footer blocks.
    		celda.setMinimumHeight(2);
    		celda.setBorder(Rectangle.NO_BORDER);
    		pie.addCell(celda); //celda fue añadida (1)
    		
    		celda = new PdfPCell();
    		eliminaBordesCelda(celda);
    		//inicio tabla de observaciones
    		PdfPTable tablaObservaciones = new PdfPTable(1);
    		tablaObservaciones.setWidthPercentage(100);
    		PdfPCell celda1 = new PdfPCell();
    		celda1.setBorder(PdfPCell.NO_BORDER);
    		eliminaBordesCelda(celda1);
    		celda1.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
    		celda1.addElement(new Paragraph("Observaciones:", font[8]));
    		tablaObservaciones.addCell(celda1); //celda1 fue añadida (1)
    		celda1 = new PdfPCell();
    		celda1.setBorder(PdfPCell.NO_BORDER);
    		eliminaBordesCelda(celda1);
    		celda1.addElement(new Paragraph(datos.getObservaciones(), font[7]));
    		tablaObservaciones.addCell(celda1); //celda1 fue añadida (2)
    		celda.addElement(tablaObservaciones);
    		//fin tabla de observaciones
    		RoundRectangle round = new RoundRectangle();
    		celda.setCellEvent(round);
    		pie.addCell(celda); //celda fue añadida (2)
    		celda = new PdfPCell();
    		celda.setMinimumHeight(2);
    		celda.setBorder(Rectangle.NO_BORDER);
    		pie.addCell(celda); //celda fue añadida (3)
    		//metodo de pago y, si existe, numero de cuenta de pago
    		if (datos.getNumCtaPago() != null && !datos.getNumCtaPago().trim().equals(""))
        		celda = new PdfPCell(new Paragraph("MÉTODO DE PAGO: " + datos.getMetodoPago() +"\n"+"NÚMERO DE CUENTA DE PAGO: "+datos.getNumCtaPago(), font[7])); 
    		else
    			celda = new PdfPCell(new Paragraph("MÉTODO DE PAGO: " + datos.getMetodoPago(), font[7])); 
    		// A payment account that is null or only whitespace leaves out the second line. The
    		// sample in main sets a single space, so it prints only the payment method.
    		celda.setBorder(0);
          	pie.addCell(celda); //celda fue añadida (4)
          	
            //inicia seccion de leyenda apoyo a investigador
          	celda = new PdfPCell();
        	celda.setBorder(Rectangle.NO_BORDER);
        	celdaEs1 = new PdfPCell();
        	celdaEs1.setBorder(Rectangle.NO_BORDER);
        	celda =  new PdfPCell(new Paragraph(datos.getLeyendaEspecificacionApoyo(), font[9]));
        	celda.setBorder(Rectangle.NO_BORDER);
        	celdaEs2 = new PdfPCell();
        	celdaEs2.setBorder(Rectangle.NO_BORDER);
        	
        	// The legend sits in the wide middle column between two empty borderless cells, which
        	// centres it using the same column split as the seal row below.
        	PdfPTable tablaLeyenda = new PdfPTable(3);
        	tablaLeyenda.setWidthPercentage(100);
        	tablaLeyenda.setWidths(pieDimension);
        	tablaLeyenda.addCell(celdaEs1);
        	tablaLeyenda.addCell(celda);
        	tablaLeyenda.addCell(celdaEs2);
          	celda = new PdfPCell();
          	celda.setBorder(Rectangle.NO_BORDER);
          	celda.addElement(tablaLeyenda);
          	pie.addCell(celda); //celda fue añadida (5)
          	//termina leyenda apoyo a investigador
          	celda = new PdfPCell();

          	//inicia tabla
          	PdfPTable tablaSelloIva = new PdfPTable(3);
          	tablaSelloIva.setWidthPercentage(100);
          	tablaSelloIva.setWidths(pieDimension);
          	PdfPCell celdaSello = new PdfPCell();
          	// The image path comes from the data. A missing or unreadable file throws here and
          	// ends the whole PDF with a null result.
          	Image img = Image.getInstance(datos.getRutaImagenCodigo());
			img.setGrayFill(1);
			img.setAlignment(Image.ALIGN_CENTER);
			celdaSello.addElement(img);
			celdaSello.setBorder(Rectangle.NO_BORDER);
			tablaSelloIva.addCell(celdaSello);
    		
					
    		PdfPCell celdaClaves = new PdfPCell();
    		celdaClaves.setBorder(Rectangle.NO_BORDER);
    		//inicia tabla con la informacion de los datos del CFDI
    		celdaClaves = new PdfPCell();
    		celdaClaves.setBorder(cellBorderType[0]);
      		celdaClaves.setVerticalAlignment(Cell.ALIGN_CENTER);
    		celdaClaves.setHorizontalAlignment(Cell.ALIGN_LEFT);	
    		Paragraph parrafo = null;
    		parrafo = new Paragraph("SELLO ORIGINAL CFDI: ", font[8]); 
    		celdaClaves.addElement(parrafo);
    		parrafo = new Paragraph(datos.getSelloCFDI(), font[7]); 
    		celdaClaves.addElement(parrafo);
    		parrafo = new Paragraph("SELLO DEL SAT: ", font[8]);
    		celdaClaves.addElement(parrafo);
    		parrafo = new Paragraph(datos.getSelloSAT(), font[7]); 
    		celdaClaves.addElement(parrafo);
    		parrafo = new Paragraph("CADENA ORIGINAL DEL COMPLEMENTO DEL SAT", font[8]);
    		celdaClaves.addElement(parrafo);
    		parrafo = new Paragraph(datos.getCadenaComplementoSAT(), font[7]); 
    		celdaClaves.addElement(parrafo);
    		celdaClaves.addElement(new Paragraph(" ", font[11])); //separacion del los datos del SAT y de la informacion del SAT
    		parrafo = new Paragraph("La reproducción apócrifa de este comprobante constituye un delito en los términos de las disposiciones fiscales.", font[7]); 
    		parrafo.setAlignment(PdfPCell.ALIGN_LEFT); 
    		celdaClaves.addElement(parrafo);
    		
    		//Vigencia de los folios asignados
	    	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    	SimpleDateFormat formatoFecha = new SimpleDateFormat("dd/MM/yyyy");
	    	Date fechaCer = null;
	    	String fechaCert = null;
	    	Calendar cal = Calendar.getInstance();
			// getFechaCertificacion must not be null, since replace is called on it directly.
			fechaCer = format.parse(datos.getFechaCertificacion().replace('T',' '));
			cal.setTime(fechaCer);
	    	// The Calendar round trip keeps the same instant, so formatting fechaCer directly
	    	// would give the same text.
	    	fechaCert = formatoFecha.format(cal.getTime());
    		
    		parrafo = new Paragraph("Este comprobante tendrá una vigencia de dos años contados a partir de la fecha de aprobación de la asignación de folios, la cual es: " + fechaCert, font[7]); 
    		parrafo.setAlignment(PdfPCell.ALIGN_LEFT); 
    		celdaClaves.addElement(parrafo); 
    		//termina la tabla de informacion de los datos del cfdi
    		
    		tablaSelloIva.addCell(celdaClaves); //celda 2 (1)
    		
    		PdfPCell celdaN1;
            float[] widths = {0.5f,0.5f};
            // Exactly 1 selects the single-VAT layout. Any other count, including 0 or 3, takes
            // the two-VAT layout.
            int noIvas = datos.getNoIvas();
            if(noIvas == 1){//Se carga este segmento si el comprobante tiene un solo IVA. 
	            celdaN1 = new PdfPCell();
	            celdaN1.setBorder(cellBorderType[0]);
	            celdaN1.setVerticalAlignment(Cell.ALIGN_TOP);
	            // Label/value pairs in two equal columns: SubTotal, VAT and Total, one per row.
	            PdfPTable tablaN2 = new PdfPTable(2);
	            tablaN2.setWidthPercentage(100);
	            tablaN2.setSplitLate(false);
	            tablaN2.setWidths(widths);
	            PdfPCell celdaN2 = new PdfPCell(new Paragraph("SubTotal", font[6]));
	            celdaN2.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
	            celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
	            celdaN2.setBorder(cellBorderType[0]);
				// Each label cell has a 15-point minimum height, which sets the height of its
				// whole row.
				celdaN2.setMinimumHeight(15f);
	            tablaN2.addCell(celdaN2);
	            celdaN2 = new PdfPCell(new Paragraph(datos.getSubTotal(), font[6]));
	            celdaN2.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
	            celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
	            celdaN2.setBorder(cellBorderType[4]);
	            tablaN2.addCell(celdaN2);
	            celdaN2 = new PdfPCell(new Paragraph("I.V.A. [" + datos.getIvaLetra() + " %]", font[6]));
	            celdaN2.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
	            celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
	            celdaN2.setBorder(cellBorderType[1]);
				celdaN2.setMinimumHeight(15f);
	            tablaN2.addCell(celdaN2);
	            celdaN2 = new PdfPCell(new Paragraph(datos.getTotalImpuestosTrasladados(), font[6]));
	            celdaN2.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
	            celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
	            celdaN2.setBorder(cellBorderType[4]);
	            tablaN2.addCell(celdaN2);
	            celdaN2 = new PdfPCell(new Paragraph("Total", font[6]));
	            celdaN2.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
	            celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
	            celdaN2.setBorder(cellBorderType[1]);
				celdaN2.setMinimumHeight(15f);
	            tablaN2.addCell(celdaN2);
	            celdaN2 = new PdfPCell(new Paragraph(datos.getTotal(),font[6]));
	            celdaN2.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
	            celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
	            celdaN2.setBorder(cellBorderType[3]);
	            tablaN2.addCell(celdaN2);
	            celdaN1.addElement(tablaN2);
	            //Fin de la tabla de subtotal, ivas y total
	            //Se ubica la tabla en una tabla que no tenga bordes
	            PdfPTable tablaRedonda = new PdfPTable(1);
	            // The same rounded-frame event used for the observations box outlines the totals
	            // box.
	            celdaN1.setCellEvent(round);
	            tablaRedonda.addCell(celdaN1);
	            
				// The same empty cell is added twice, adding two borderless rows beneath the
				// totals box inside its wrapper table.
				celdaN1 = new PdfPCell(); // celda vacia 1
				celdaN1.setBorder(Rectangle.NO_BORDER);
				tablaRedonda.addCell(celdaN1);
				tablaRedonda.addCell(celdaN1); // celdaN1 fue añadida (1)
				tablaRedonda.setWidthPercentage(100); //Para que la tabla ocupe un Ancho del 100% 
	            
	            // Wrapper cell placed as the third column of the seal row, next to the image and
	            // the seal texts.
	            celdaN1 = new PdfPCell(new Paragraph("", font[7]));
	            celdaN1.setBorder(Rectangle.NO_BORDER);
	            celdaN1.addElement(tablaRedonda);
	        }else{//Comprobante con dos IVA's
	        	// Two-VAT layout: SubTotal, first VAT, second VAT and Total rows, each rate shown
	        	// in brackets from its own getter.
	        	celdaN1 = new PdfPCell();
	            celdaN1.setBorder(cellBorderType[0]);
	            PdfPTable tablaN2 = new PdfPTable(2);
	            tablaN2.setWidthPercentage(100);
	            tablaN2.setSplitLate(false);
	            tablaN2.setWidths(widths);
	            PdfPCell celdaN2 = new PdfPCell(new Paragraph("SubTotal", font[6]));
	            celdaN2.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
	            celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
	            celdaN2.setBorder(cellBorderType[2]);
				celdaN2.setMinimumHeight(15f);
	            tablaN2.addCell(celdaN2);
	            celdaN2 = new PdfPCell(new Paragraph(datos.getSubTotal(), font[6]));
	            celdaN2.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
	            celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
	            celdaN2.setBorder(cellBorderType[4]);
	            tablaN2.addCell(celdaN2);
	            celdaN2 = new PdfPCell(new Paragraph("I.V.A. [" + datos.getIvaLetraUno() + " %]", font[6]));
	            celdaN2.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
	            celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
	            celdaN2.setBorder(0);
				celdaN2.setMinimumHeight(15f);
	            tablaN2.addCell(celdaN2);
	            celdaN2 = new PdfPCell(new Paragraph(datos.getImpuestosTrasladadosUno(), font[6]));
	            celdaN2.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
	            celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
	            celdaN2.setBorder(cellBorderType[3]);
	            tablaN2.addCell(celdaN2);
	            celdaN2 = new PdfPCell(new Paragraph("I.V.A. [" + datos.getIvaLetraDos() + " %]", font[6]));
	            celdaN2.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
	            celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
	            celdaN2.setBorder(0);
				celdaN2.setMinimumHeight(15f);
	            tablaN2.addCell(celdaN2);
	            celdaN2 = new PdfPCell(new Paragraph(datos.getImpuestosTrasladadosDos(), font[6]));
	            celdaN2.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
	            celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
	            celdaN2.setBorder(cellBorderType[4]);
	            tablaN2.addCell(celdaN2);
	            celdaN2 = new PdfPCell(new Paragraph("Total", font[6]));
	            celdaN2.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
	            celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
	            celdaN2.setBorder(cellBorderType[1]);
				celdaN2.setMinimumHeight(15f);
	            tablaN2.addCell(celdaN2);
	            celdaN2 = new PdfPCell(new Paragraph(datos.getTotal(),font[6]));
	            celdaN2.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
	            celdaN2.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
	            celdaN2.setBorder(cellBorderType[3]);
	            tablaN2.addCell(celdaN2);
	            celdaN1.addElement(tablaN2);
	            //Fin de la tabla de subtotal, ivas y total
	            //Se ubica la tabla en una tabla que no tenga bordes
	            PdfPTable tablaRedonda = new PdfPTable(1);
	            celdaN1.setCellEvent(round);
	            tablaRedonda.addCell(celdaN1);
	            
	            celdaN1 = new PdfPCell();
	            celdaN1.setBorder(Rectangle.NO_BORDER);
	            tablaRedonda.addCell(celdaN1);
	            tablaRedonda.addCell(celdaN1);
	            tablaRedonda.setWidthPercentage(100); //Para que la tabla ocupe un Ancho del 100% 
	            
	            celdaN1 = new PdfPCell(new Paragraph("", font[7]));
	            celdaN1.setBorder(Rectangle.NO_BORDER);
	            celdaN1.addElement(tablaRedonda);
	        }
            // Third cell of the seal row, so the row reads: image, seal texts, totals.
            tablaSelloIva.addCell(celdaN1);
			
    		
			// celda is the fresh cell created after the legend row, so the seal row becomes a
			// separate footer row.
			celda.addElement(tablaSelloIva);//Agrego la nueva tabla a la celda
    		celda.setBorder(Rectangle.NO_BORDER);
    		pie.addCell(celda); //celda fue añadida (6) 
    		// Fixed legal text printed verbatim under the seal row. It does not depend on the
    		// data.
    		String textoPie = "RECIBÍ A MI ENTERA CONFORMIDAD LA MERCANCÍA O EL SERVICIO CUYO IMPORTE APARECE AL CALCE, EL CUAL PAGARÉ INCONDICIONALMENTE A LA ORDEN DE INSTITUTO POLITÉCNICO NACIONAL "
    			+ "EN SU DOMICILIO SOLIDARIAMENTE CON LA PERSONA QUE FIRME A MI RUEGO O EN MI NOMBRE.";
    		celdaN1 = new PdfPCell();
			parrafo = new Paragraph(textoPie, font[7]);
			celdaN1.setBorder(cellBorderType[0]);
			celdaN1.addElement(parrafo);
			celdaN1.setColspan(2);
			pie.addCell(celdaN1); //celda fue añadida (7) 
			
			
			celdaN1 = new PdfPCell();
			// Last footer row: the centred statement that the page is a printed representation of
			// a CFDI.
			celdaN1.setBorder(cellBorderType[0]);
			parrafo = new Paragraph("Este documento es una representación impresa de un CFDI", font[8]);
			parrafo.setAlignment(Paragraph.ALIGN_CENTER);
			celdaN1.addElement(parrafo);
			celdaN1.setColspan(2);
			pie.addCell(celdaN1);
    	}catch(Exception e){
    		throw new ExceptionConverter(e);
    	}
    	return pie;
    }
	
	/**
	 * Second pass: reads the finished PDF, stamps a 5-point page label at (x, y) on every page,
	 * then passes the result to pagina for the background image. Returns null if this pass or the
	 * watermark pass fails.
	 */
	private ByteArrayOutputStream setPageNumbers(ByteArrayOutputStream baos, float x, float y) {
        ByteArrayOutputStream BA = new ByteArrayOutputStream();
        try{
            // Works from a byte copy of the first pass. The stamper writes the modified PDF into
            // BA, never back into baos.
            PdfReader reader = new PdfReader(baos.toByteArray());
            PdfStamper stamper = new PdfStamper(reader, BA);
            // A standard Helvetica Bold font in WinAnsi encoding, not embedded. The encoding
            // covers the accented Á of "PÁGINA".
            BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.WINANSI, false); //se usa fuente a negrita
            PdfContentByte over;
            int j = reader.getNumberOfPages();
            // Pages are numbered from 1. With 3 pages the labels read "PÁGINA 1 DE 3" through
            // "PÁGINA 3 DE 3".
            for(int i = 1; i <= j; i++){
                over = stamper.getOverContent(i);
                over.beginText();
                over.setFontAndSize(bf, 5);
                // The same absolute position is used on every page, which assumes all pages share
                // the letter size.
                over.setTextMatrix(x, y);
                over.showText("PÁGINA " + i + " DE " + j);
                over.endText();
                over.closePath();
            }
            reader.close();
            baos.close();
            // Closing the stamper is what writes the complete PDF into BA, so it must happen
            // before BA is handed to pagina.
            stamper.close();
            // The caller receives the watermark pass's stream, or null if that pass fails.
            return pagina(BA);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Draws the background image on the under-content of page pag, so it sits beneath the page's
     * text. Any failure is rethrown unchecked, and pagina's catch turns it into a null result.
     */
    private void WaterMark(PdfStamper stamper,int pag)throws DocumentException {
    	PdfWriter writer = stamper.getWriter();
    	float width = 0;
    	try {
    	    width = writer.getPageSize().getWidth();
    	    Image img = Image.getInstance(recursos.getProperty("url.img.escudo.fondo"));
			img.setGrayFill(0.75f);
			float iWidth = img.getWidth();
			// Right-aligns the image with the page edge. For example, a 612-point page and a
			// 200-point-wide image give x = 412; y is fixed at 100 points above the bottom edge.
			float x = width - iWidth;
			int y = 100;
			img.setAbsolutePosition(x, y);
			PdfGState gstate = new PdfGState();
			// Fill and stroke opacity of 0.3 make the image faint enough that the text drawn over
			// it stays readable.
			gstate.setFillOpacity(0.3f);
			gstate.setStrokeOpacity(0.3f);
			// Under-content is drawn before the page's own content, so the image never covers
			// text.
			PdfContentByte contentunder = stamper.getUnderContent(pag);
			// saveState/restoreState confine the transparent graphics state to this image, so
			// later drawing on the same layer is unaffected.
			contentunder.saveState();
			contentunder.setGState(gstate);

			contentunder.addImage(img);
			contentunder.restoreState();
			
    	}catch(Exception e){
    		throw new ExceptionConverter(e);
    	}
    }
    
    /**
     * Third pass: reads the numbered PDF and adds the background image to every page, returning
     * the new bytes or null on any failure.
     */
    private ByteArrayOutputStream pagina(ByteArrayOutputStream baos){
    	ByteArrayOutputStream BA = new ByteArrayOutputStream();
    	try{
            PdfReader reader = new PdfReader(baos.toByteArray());
            PdfStamper stamper = new PdfStamper(reader, BA);
    		int j = reader.getNumberOfPages();
            // One WaterMark call per page, 1 through n, so each page gets its own image placement.
            for(int i = 1; i <= j; i++){
            	WaterMark(stamper, i);
            }
            baos.close();
            // As in setPageNumbers, closing the stamper completes BA before it is returned.
            stamper.close();
            reader.close();
            return BA;
    	}catch(Exception ex){
    		ex.printStackTrace();
    	}
		return null;
    }
    
    /**
     * Fills a sample CFDIDocumentApoyo, renders it and writes the bytes to a timestamped .pdf
     * file. Errors during rendering or writing are printed rather than rethrown.
     */
    public static void main(String[] args) throws Exception{
    	CFDIDocumentApoyo data = new CFDIDocumentApoyo();
    	// The shipped blank placeholder stands in for the QR image: a missing file stops the PDF.
    	data.setRutaImagenCodigo(FacturaPDFRecursosDeApoyo.class.getResource("/img/blanco.png").getPath());
        data.setFolio("1");
        data.setRfcE("IPN811229H26");
        data.setCalleE("AV. MIGUEL OTHON DE MENDIZABAL");
        data.setColoniaE("LA ESCALERA");
        data.setPaisE("MÉXICO");
        data.setEstadoE("DISTRITO FEDERAL");
        data.setCodigoPostalE("07320");
        data.setMunicipioE("GUSTAVO A. MADERO");
        data.setNoCertificado("00001000000104914474");
        data.setFecha("2012");
        data.setCalleExpEn("AV. JUAN DE DIOS BÁTIZ");
        data.setNoExteriorExpEn("S/N");
        data.setCodigoPostalExpEn("07738");
        data.setColoniaExpEn("ZACATENCO");
        data.setMunicipioExpEn("GUSTAVO A. MADERO");
        data.setEstadoExpEn("DISTRITO FEDERAL");
        data.setPaisExpEn("MÉXICO");
        data.setFolioIPN("F-O2G00058");
        data.setTipoDeComprobante("XXX");
        data.setFormaDePago("Pago en una sola exhibicion");
        data.setNumeroPago("1");
        data.setTotalNumeroPagos("2");
        data.setSubtotalCompra("3316.00");
        data.setIvaCompra("0");
        data.setTotalCompra("3316.00");
        data.setCondicionesDePago("---");
        data.setTipoDeDocumento("FACTURA");
        data.setSubTotal("456.50");
        data.setDescuento("0.00");
        data.setTotal("456.50");
        data.setRfcR("IPN811229H26");
        data.setNombreR("IPN ESCUELA SUPERIOR DE INGENIERIA Y ARQUITECTURA U. ZACATENCO");
        data.setCalleR("AV. JUAN DE DIOS BÁTIZ");
        data.setNoInteriorR(" ");
        data.setColoniaR("COL. ZACATENCO");
        data.setCodigoPostalR("07738");
        data.setLeyendaFactura("Esta factura contiene información de los recibos: O2G00468,O2G00469,O2G00470,O2G00471");
        
        data.setLocalidadR("GUSTAVO A. MADERO");
        data.setMunicipioR("DISTRITO FEDERAL");
        data.setFechaExpedicion("LUNES, ABRIL 16, 2012 19:56:59 HRS.");
        data.setPaisR("MÉXICO");
        data.setNoIvas(1);
        // Five values in the column order that cuerpo reads. The third is a long description whose
        // embedded line breaks reduce the number of padding rows.
        String[] conceptos = {"1","Pza","PY SEP CONACYT  165990\nTITULO\nFILOGEOGRAFIA Y VARIACION MORFOMETRICA DEL CARACOL HUMBOLDTIANA\nDURANGOENSIS GASTROPODA PULMONATA\nRESPONSABLE TECNICO\nDR JUAN PEREZ LOPEZ\nRESPONSABLE ADMINISTRATIVO\nM EN C ANA LUISA GOMEZ RUIZ\nETAPA UNO PRIMERA MINISTRACION\nGASTO CORRIENTE             25 000 00\nGASTO INVERSION            165 000 00\nTOTAL                                 190 000 00\n\nBANCO  BBVA BANCOMER\nTITULAR DE LA CUENTA\nIPN ESCUELA NACIONAL DE CIENCIAS BIOLOGICAS\nMANCOMUNADA \nANA LUISA GOMEZ RUIZ Y  JUAN PEREZ LOPEZ\nCUENTA No  0000 0000 00 0000000000\nCLABE ( 18 DIGITOS )  000000000000000000\nSUCURSAL 7684  GOBIERNO D F VALLE BEISTEGUI\nPLAZA  MEXICO D F \n","104.50","104.50"};
		data.setConceptoPDF(conceptos);
        data.setTotalImpuestoTrasladado("0.00");
        data.setFechaCertificacion("2012-04-16T19:56:59");
        data.setIvaLetra("0");
        data.setTotalLetra("CUATROCIENTOS CINCUENTA Y SEIS PESOS 50/100 M.N.");
        data.setIvaLetraUno("0");
        data.setIvaLetraDos("16");
        data.setImpuestosTrasladadosUno("0");
        data.setImpuestosTrasladadosDos("50");
        data.setObservaciones(" dnsundsuDSDSNJK");
        data.setSelloSAT("QnS0FPDX9M3CHvhaDPvOGCRUhqw7kViBR7cJLc2fsHwVvjIi7drVInReTOIdTReWWiyAswt/yoP7SgxD0llUcoHyYlTVPq+tS0UDWVcLPox72jv36gu6Ns3HyKnimo+g/iWVhxHspvdiOTeong/9SaWx/q6BsWNE2wn9cw7bVpo=");
        data.setSelloCFDI("DmainmfL5c7iwnUv7+tVsXeznFkiyySHRVpALiMkCcgATWeCoVvlCg1gbqSe486P7f+BZcQo1EV3P+7gPDFsuhzdIUNLi8uYYxbZymGdhpf0ZGUumXvdLlbtX2G3vOvJ5sVycViKjblOEaINbjomHtVWFbFRXNKWOJxPZsfWmnU="); 
        data.setFolioFiscal("116371e4-928f-470a-9176-f603d46ac059");
        data.setVersionTimbre("1.0");
        data.setNoCertificadoSAT("00001000000102993929");
        StringBuffer cadenaCompleta = new StringBuffer("||");
        cadenaCompleta.append("1.0|");
        cadenaCompleta.append("116371e4-928f-470a-9176-f603d46ac059|");
        cadenaCompleta.append("2012-04-16T19:56:59|");
        cadenaCompleta.append("QnS0FPDX9M3CHvhaDPvOGCRUhqw7kViBR7cJLc2fsHwVvjIi7drVInReTOIdTReWWiyAswt/yoP7SgxD0llUcoHyYlTVPq+tS0UDWVcLPox72jv36gu6Ns3HyKnimo+g/iWVhxHspvdiOTeong/9SaWx/q6BsWNE2wn9cw7bVpo=|");
        cadenaCompleta.append("00001000000102993929");  
        cadenaCompleta.append("||");
        data.setTotalNumeroPagos("2");
        // This second call replaces the earlier count of 1, so the sample renders the two-VAT
        // totals layout.
        data.setNoIvas(2);
        data.setNumCtaPago(" ");
        data.setLugarExpedicion("AV. JUAN DE DIOS BÁTIZ");
        data.setMetodoPago("EFECTIVO, CHEQUE,EFECTIVO, TRANSFERENCIA");
        data.setFolioFiscalOrig("1b2954b6-7168-49b1-9df1-47c81e639bcb");
        data.setFechaFolioFiscalOrig("2011-12-27T17:54:53");
        data.setLeyendaTipoApoyo("leyendaTipoApoyo");
        data.setLeyendaEspecificacionApoyo("leyenda especificaion apoyoleyenda especificaion apoyoleyenda especificaion apoyoleyenda especificaion apoyoleyenda especificaion apoyoleyenda especificaion apoyoleyenda especificaion apoyoleyenda especificaion apoyoleyenda especificaion apoyo");
    	FileOutputStream fos = null;
    	// The file name comes from the current time in milliseconds, so each run writes a new
    	// file.
    	String nombreArchivo = "C:\\Users\\usuario\\Desktop\\" + Calendar.getInstance().getTimeInMillis() + ".pdf";
		fos = new FileOutputStream(nombreArchivo);
    	FacturaPDFRecursosDeApoyo pdf = new FacturaPDFRecursosDeApoyo();
    	try {
    		System.out.println("Comenzar a crear pdf.");
			// createPdf returns null on failure. toByteArray then throws NullPointerException,
			// which the catch below prints.
			fos.write(pdf.createPdf(data).toByteArray());
			System.out.println("Creado pdf.");
			PdfReader reader = new PdfReader(nombreArchivo);
			PdfEncryptor.encrypt(reader, fos, PdfWriter.STANDARD_ENCRYPTION_128,"","",PdfWriter.ALLOW_PRINTING);
			fos.close();
			System.out.println("Cerrando pdf.");
		} catch (Exception e) {
			e.printStackTrace();
		}
    	
    	
    }

}
