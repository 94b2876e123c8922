/*
 * Builds an invoice as an A4 PDF of one or more pages and returns it as an in-memory byte stream.
 * createPdf opens the document, paints a background image beneath all page content, then adds
 * three tables in page order: a header, a body holding one row per concept, and a footer. Rounded
 * boxes and column rules are then stroked at absolute page coordinates. Those coordinates are
 * computed from the same static column proportions, heights and margins that size the tables, so
 * changing one of these arrays moves both the tables and the drawn lines. The helpers read the
 * instance fields documento and datos that createPdf sets, so they only work while a createPdf
 * call is in progress. Failures in the header, body or footer make createPdf return null; failures
 * in the background or the drawings are only printed.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfGState;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.InfoComprobanteFiscalDigital;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.awt.Color;
import java.io.ByteArrayOutputStream;

/**
 * Clase que define el formato de la factura como un pdf de 1 o mas paginas.
 * Produce el objeto de salida, inicializando y configurando el documento
 * pdf, fuente tipografica, areas, dimensiones y formatos para generacion
 * del archivo pdf en la seccion <i>content</i>. Aqui tambien se formatean
 * las fuentes tipograficas, se define las dimensiones de cada area y se genera
 * el contenido de cada uno de los espacios a imprimir.
 */
public class FacturaPdfMultiPaginas extends PdfPageEventHelper implements PdfBuilder {
    
    /*
     * Definicion de las fuentes tipograficas para 
     * los distintos tipos de texto
     */
    private static final Font[] font = new Font[12];

    /*
     * Proporcion de columnas en la seccion correspondiente
     */
    private static float[] encabezadoDimension = {0.17f,0.65f,0.18f},
    					   cuerpoDimension = {0.075f,0.075f,0.075f,0.475f,0.150f,0.150f},
    					   pieDimension = {0.225f,0.475f,0.300f},
    					   proporcion = {130f,380f}, // alto del encabezado y del cuerpo
    					   margenes = {15f,15f};
    
    
    /*
     * Estilo de borde de celda utilizado en el formato
     * 0 = sin borde
     * 1 = solo superior
     * 2 = solo inferior
     * 4 = solo izquierdo
     * 6 = izquierdo e inferior
     */
    private static final int[] cellBorderType = {0,1,2,4,6};
    
    /*
     * Variables que definen el espacio de trabajo
     * y los datos del comprobante
     */
    private Document documento;
    /**
     * Set by each createPdf call and read without null checks by encabezado, cuerpo and pie, so
     * those helpers are only valid after that assignment.
     */
    private InfoComprobanteFiscalDigital datos;
    /**
     * Source of the three image locations read through getProperty: the background, the header
     * image and the footer image.
     */
    private Resources recursos;
    
    /**
     * Constructor que asigna valores de fuente tipografica y sus caracteristicas
     */
    public FacturaPdfMultiPaginas() {
        synchronized (FacturaPdfMultiPaginas.class) {
        // The font array is static, so every new instance rewrites the same shared entries under
        // the class lock, which createPdf also holds while it builds.
        // Indexes 0 to 7 are filled; indexes 8 to 11 stay null and must not be used.
        font[0] = new Font(8, 15f);
        // The only Times Roman font and the only one with a colour; it is used solely for the
        // series-plus-folio value in the header. The colour is set on the shared static instance,
        // so every later build sees it.
        font[1] = new Font(Font.TIMES_ROMAN, 14f, Font.BOLD);
        font[1].setColor(new Color(159,0,0));
        // Roles as used below: 0 is the header title, 2 the italic line under it, 3 the folio
        // label, 4 the date cells, 5 the client section label, 6 the header data and body text,
        // and 7 the smallest size for spacers and the whole footer.
        font[2] = new Font(8, 11f, Font.ITALIC);
        font[3] = new Font(8, 11f, Font.BOLD);
        font[4] = new Font(8, 9f);
        font[5] = new Font(8, 8f, Font.BOLD);
        font[6] = new Font(8, 7f);
        font[7] = new Font(8, 5f);
        // Created per instance even though it is built inside the class lock; each builder reads
        // image paths from its own copy.
        recursos = new Resources();
        }
    }
    
    /**
     * Crea la factura en formato pdf.
     * Aqui se contiene el producto final del formato de pdf
     * @see edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder#createPdf(java.lang.Object)
     * @return objeto de tipo pdf en lenguaje binario, o null si ocurre un error
     */
    public ByteArrayOutputStream createPdf(Object objetoDatos) {
        // Because the lock is on the class rather than on this instance, concurrent calls on
        // different builders run strictly one after another, which also keeps the instance fields
        // of one build from being used by another.
        synchronized (FacturaPdfMultiPaginas.class) {
        // Filled only by the writer bound below. It is handed back on success and discarded when
        // any step fails.
        ByteArrayOutputStream documentoPdf = new ByteArrayOutputStream();
        
        try {
	        // Any argument of another type throws ClassCastException, which the catch below turns
	        // into a null result. A null argument passes the cast but fails later in encabezado,
	        // and the result is also null.
	        this.datos = (InfoComprobanteFiscalDigital)objetoDatos;
	
	        // The constructor arguments are left, right, top and bottom margins, so every margin
	        // is 15 points here. dibujos measures horizontally with margenes[1] and from the top
	        // with margenes[0], so its lines only match the tables while both entries hold the
	        // same value.
	        documento = new Document(PageSize.A4, margenes[0], margenes[1], margenes[1], margenes[1]);
	        // The writer must be bound to the document before open so that every page is written
	        // into documentoPdf.
	        PdfWriter pdfw = PdfWriter.getInstance(documento, documentoPdf);
	        // Opening creates the first page. fondo and dibujos draw on the current page, so they
	        // must run after this call.
	        documento.open();
	        
	        // Metadata is stored in the document information dictionary and does not appear on the
	        // page.
	        documento.addTitle("COMPROBANTE FISCAL DIGITAL");
	        documento.addCreator("SECRETARÍA DE ADMINISTRACIÓN");
	        documento.addAuthor("DIRECCIÓN DE RECURSOS FINANCIEROS");
	     
	        // Order matters: the background is drawn first, then the header, body and footer
	        // follow in page order. The background catches its own exceptions; a failure in the
	        // header, body or footer reaches the catch below, so no incomplete document is returned.
	        fondo(pdfw);
	        encabezado(pdfw);
	        cuerpo(pdfw);
	        pie(pdfw);
	        
	        // The stream holds a complete, readable PDF only after close has written the remaining
	        // pages and the trailer. Returning before this would give a truncated file.
	        documento.close();
	        
	        return documentoPdf;
        } catch (Exception e) {
        	// The exception is only printed. Callers can detect the failure solely through the
        	// null result.
        	e.printStackTrace();
        }
        
        // Reached only after an exception; the partly written buffer is dropped.
        return null;
        }
    }
    
    /**
     * Dibuja la imagen de fondo del documento pdf
	 * @param pdfw atributo del objeto documento pdf que contiene las dimensiones y objetos graficos a insertar
	 */
	private void fondo(PdfWriter pdfw) {
	    try {
		    // The size comes from the document through the writer: A4, which is 595 by 842 points.
		    float ancho = pdfw.getPageSize().getWidth();
		    float alto = pdfw.getPageSize().getHeight();
		    
		    // Obtiene y define la imagen de fondo
		    Image imgFondo = Image.getInstance(this.recursos.getProperty("url.img.escudo.fondo"));
		    // Applied before the image is placed into the template.
		    imgFondo.setGrayFill(0.75f);
	    	
		    // Obtiene las caracteristicas de la imagen
		    float anchoImagen = imgFondo.getWidth();
		    float altoImagen = imgFondo.getHeight();
	        // The image's right edge sits flush with the page's right edge, and its bottom edge is
	        // 100 points above the page bottom. For example, an image 200 points wide starts at x
	        // = 595 - 200 = 395.
	        float posicionX = ancho - anchoImagen;
	        float posicionY = 100f;
	        
	        // The under layer is painted before the page content, so the tables and text added
	        // later appear on top of the image.
	        PdfContentByte cb = pdfw.getDirectContentUnder();
            // estado grafico aplicado a la imagen de fondo
            PdfGState gs = new PdfGState();
		        
            // save the current state
            cb.saveState(); 
            // A default graphics state applied between saveState and restoreState, so nothing set
            // here carries over to later drawing on this layer.
            cb.setGState(gs);
            
            // The template covers the whole page, so any image position on the page fits inside
            // it.
            PdfTemplate pt = cb.createTemplate(ancho, alto);
	        // The matrix scales the unit image to its own width and height, with no rotation or
	        // skew, and moves its lower-left corner to (posicionX, posicionY).
	        pt.addImage(imgFondo, anchoImagen, 0, 0, altoImagen, posicionX, posicionY);
            
		    // Placing the template at the origin makes template coordinates equal page
		    // coordinates.
		    cb.addTemplate(pt, 0, 0);

		    // restore the state
		    cb.restoreState();
			
	    } catch (Exception ex) {
	    	// The exception is swallowed. If the image cannot be loaded, the document still
	    	// builds, only without a background.
	    	ex.printStackTrace();
	    }
    }
    
	/**
	 * Adds the three-column header (an image, issuer and client data, then folio and date) and
	 * then strokes two rounded boxes around the folio and date area. Any exception is rethrown
	 * unchecked so createPdf returns null.
	 */
	private void encabezado(PdfWriter pdfw) {
		// The widths are relative, summing to 17.4: about 14% for labels, 57% for the first value,
		// 8% for the second label and 20% for the last value.
		float[] anchoColumnasMenor18 = {2.5f, 10f, 1.4f, 3.5f};
    	try {
            PdfPCell cel;
            Paragraph parrafo;
            
            // There are three columns, so cells fill rows in groups of three, and every cell added
            // below must keep that count.
            PdfPTable encabezado = new PdfPTable(3);
            encabezado.setWidthPercentage(100f);
            // With split-late off, a row that does not fit is split on the current page instead of
            // being moved whole to the next one.
            encabezado.setSplitLate(false);
            // The proportions sum to 1, so the columns take 17%, 65% and 18% of the 565-point
            // usable width. dibujos(1) uses the same values to place its boxes over the third
            // column.
            encabezado.setWidths(encabezadoDimension);
            
            /*
             *******************************************************
             * CELDA 2.1 - Primera
             *******************************************************
             */
            cel = new PdfPCell();
            // A minimum height of 130 points. The same proporcion[0] value is subtracted in
            // dibujos to find where the body box starts.
            cel.setMinimumHeight(proporcion[0]);
            cel.setBorder(cellBorderType[0]);

            // Image.getInstance throws when the location cannot be read. That exception becomes a
            // RuntimeException and createPdf returns null.
            Image imagenEscudo = Image.getInstance(this.recursos.getProperty("url.img.escudo.ipn"));
            // Scaling keeps the aspect ratio and fits the image inside a box 80 by 100 points.
            imagenEscudo.scaleToFit(80f, 100f);
            imagenEscudo.setGrayFill(1);
            imagenEscudo.setAlignment(PdfPCell.ALIGN_CENTER);
            cel.addElement(imagenEscudo);
            encabezado.addCell(cel);
            
            /*
             *******************************************************
             * CELDA 2.2 - Segunda
             *******************************************************
             */
            PdfPCell celTitulo = new PdfPCell();
            celTitulo.setBorder(cellBorderType[0]);
            celTitulo.setVerticalAlignment(PdfPCell.ALIGN_TOP);
            
            parrafo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL", font[0]);
            parrafo.setAlignment(PdfPCell.ALIGN_CENTER);
            celTitulo.addElement(parrafo);
            
            parrafo = new Paragraph("\"La técnica al servicio de la patria\"", font[2]);
            parrafo.setAlignment(PdfPCell.ALIGN_CENTER);
            celTitulo.addElement(parrafo);
            
            // A single space in the smallest font adds a thin blank line before the data table.
            parrafo = new Paragraph(" ", font[7]);
            parrafo.setAlignment(PdfPCell.ALIGN_CENTER);
            celTitulo.addElement(parrafo);
            
            /*
             * Tabla formato 4-columnas	
             */
            PdfPTable tabla = new PdfPTable(4);
            tabla.setWidthPercentage(100f);
            tabla.setWidths(anchoColumnasMenor18);
            
            // The two issuer address lines span all four columns and are right-aligned, each
            // filling a whole row.
            cel = new PdfPCell(new Paragraph(this.datos.getDomiciolioE(), font[6]));
            cel.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            cel.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            cel.setBorder(cellBorderType[0]);
            cel.setColspan(4);
            tabla.addCell(cel);
            
            cel = new PdfPCell(new Paragraph(this.datos.getDomiciolioEC(), font[6]));
            cel.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            cel.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            cel.setBorder(cellBorderType[0]);
            cel.setColspan(4);
            tabla.addCell(cel);
            
            // The leading spaces indent the section label inside its full-width row.
            cel = new PdfPCell(new Paragraph("  DATOS DEL CLIENTE", font[5]));
            cel.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            cel.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            cel.setBorder(cellBorderType[0]);
            cel.setColspan(4);
            tabla.addCell(cel);
            
            
            cel = new PdfPCell(new Paragraph("Razón Social", font[6]));
            cel.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            cel.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            cel.setBorder(cellBorderType[0]);
            tabla.addCell(cel);
            
            // Value cells use border index 2, a bottom line only, which draws an underline beneath
            // each value.
            cel = new PdfPCell(new Paragraph(this.datos.getNombreR(), font[6]));
            cel.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            cel.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cel.setBorder(cellBorderType[2]);
            tabla.addCell(cel);
            
            cel = new PdfPCell(new Paragraph("R.F.C.", font[6]));
            cel.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            cel.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            cel.setBorder(cellBorderType[0]);
            tabla.addCell(cel);
            
            cel = new PdfPCell(new Paragraph(this.datos.getRfcR(), font[6]));
            cel.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            cel.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cel.setBorder(cellBorderType[2]);
            tabla.addCell(cel);
            
            cel = new PdfPCell(new Paragraph("Domicilio", font[6]));
            cel.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            cel.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            cel.setBorder(cellBorderType[0]);
            tabla.addCell(cel);
            
            // A colspan of 3 fills the rest of the row after the "Domicilio" label.
            cel = new PdfPCell(new Paragraph(this.datos.getDomicioR(),font[6]));
            cel.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            cel.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            cel.setBorder(cellBorderType[2]);
            cel.setColspan(3);
            tabla.addCell(cel);
            
            // An empty label cell keeps the second client address line aligned under the first
            // address value rather than under the label column.
            cel = new PdfPCell(new Paragraph("", font[6]));
            cel.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            cel.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            cel.setBorder(cellBorderType[0]);
            tabla.addCell(cel);
            
            cel = new PdfPCell(new Paragraph(this.datos.getDomicioRC(),font[6]));
            cel.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            cel.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            cel.setBorder(cellBorderType[2]);
            cel.setColspan(3);
            tabla.addCell(cel);
            
            // The four-column data table is nested inside the middle header cell.
            celTitulo.addElement(tabla);
            encabezado.addCell(celTitulo);
            
            
            /*
             *******************************************************
             * CELDA 2.3 - Tercera
             *******************************************************
             */
            tabla = new PdfPTable(1);
            float[] ancho = {1f};
            
            tabla.setWidthPercentage(100f);
            tabla.setWidths(ancho);
            
            cel = new PdfPCell(new Paragraph(" ", font[4]));
            cel.setBorder(cellBorderType[0]);
            tabla.addCell(cel);
            
            cel = new PdfPCell(new Paragraph("FOLIO", font[3]));
            cel.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            cel.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cel.setBorder(cellBorderType[0]);
            
            tabla.addCell(cel);
            
            // This is plain string concatenation, so a null series or folio prints as the word
            // null in front of or after the other value.
            cel = new PdfPCell(new Paragraph(this.datos.getSerie()+this.datos.getFolio(), font[1]));
            cel.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            cel.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            // Border index 1 is a top line only, which separates the value from its label. The
            // surrounding rounded box comes from dibujos(1).
            cel.setBorder(cellBorderType[1]);
            
            tabla.addCell(cel);
            
            cel = new PdfPCell(new Paragraph(" ", font[4]));
            cel.setBorder(cellBorderType[0]);
            tabla.addCell(cel);
            
            cel = new PdfPCell(new Paragraph("México, D.F. a", font[4]));
            cel.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            cel.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cel.setBorder(cellBorderType[0]);
            
            tabla.addCell(cel);
            
            cel = new PdfPCell(new Paragraph(this.datos.getFecha(), font[4]));
            cel.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            cel.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cel.setBorder(cellBorderType[1]);
            
            tabla.addCell(cel);
            
            // The folio and date table is wrapped in a borderless cell so that it occupies the
            // third header column.
            cel = new PdfPCell();
            cel.addElement(tabla);
            cel.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            cel.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cel.setBorder(cellBorderType[0]);
            
            encabezado.addCell(cel);
				    
        	// The table is added before drawing so that the rounded boxes go onto the page that
        	// holds the header.
        	documento.add(encabezado);
        	// For A4 the first box starts at x = 15 + 565 × 0.82 + 2 = 480.3 and is 565 × 0.18 − 4
        	// = 97.7 points wide.
        	dibujos(pdfw, 1);
	    	
        } catch (Exception e) {
        	// The cause is wrapped unchanged, so the trace printed by createPdf shows the original
        	// failure.
        	throw new RuntimeException(e);
        }
    }
	
    /**
     * Adds the concept table (a label row, a fixed-height block of concept rows, then the amount
     * in words) and then draws its outline and column dividers.
     */
    private void cuerpo(PdfWriter pdfw) {
    	try {
            PdfPCell cel;
            
            // Six columns matching Clave, Cantidad, Unidad, Descripción, Precio and Importe.
            PdfPTable cuerpo = new PdfPTable(6);
            cuerpo.setWidthPercentage(100f);
            cuerpo.setSplitLate(false);
            // Widths of 7.5% each for the first three columns, 47.5% for the description and 15%
            // each for the two amounts.
            cuerpo.setWidths(cuerpoDimension);
            
            /*
             *******************************************************
             * CELDA 3.1 - Primera
             *******************************************************
             */
            cel = new PdfPCell(new Paragraph("Clave", font[6]));
            cel.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            cel.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cel.setBorder(cellBorderType[2]);
            cuerpo.addCell(cel);
            
            cel = new PdfPCell(new Paragraph("Cantidad", font[6]));
            cel.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            cel.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cel.setBorder(cellBorderType[4]);
            cuerpo.addCell(cel);
            
            cel = new PdfPCell(new Paragraph("Unidad", font[6]));
            cel.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            cel.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cel.setBorder(cellBorderType[4]);
            cuerpo.addCell(cel);
            
            cel = new PdfPCell(new Paragraph("Descripción", font[6]));
            cel.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            cel.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cel.setBorder(cellBorderType[4]);
            cuerpo.addCell(cel);
            
            cel = new PdfPCell(new Paragraph("Precio", font[6]));
            cel.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            cel.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cel.setBorder(cellBorderType[4]);
            cuerpo.addCell(cel);
            
            cel = new PdfPCell(new Paragraph("Importe", font[6]));
            cel.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            cel.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cel.setBorder(cellBorderType[4]);
            cuerpo.addCell(cel);
            
            /*
             *******************************************************
             * CELDA 3.2 - Segunda
             *******************************************************
             */
            cel = new PdfPCell();
            // A minimum height of 380 points reserves a fixed area for the concepts whether there
            // are none or a few. dibujos(2) draws its box and dividers from this same value.
            cel.setMinimumHeight(proporcion[1]);
            cel.setColspan(6);
            
            /*
             * Tabla con formato de conceptos
             */
            PdfPTable tabla = new PdfPTable(6);
            tabla.setWidthPercentage(100f);
            tabla.setSplitLate(false);
            tabla.setWidths(cuerpoDimension);
            
            // Each concept gives one row of six cells. When lenConceptos returns 0, the inner
            // table stays empty but the reserved height remains.
            for (int x=0;x < datos.lenConceptos(); x++){
            	// Each row must have at least six entries; entries beyond the sixth are ignored. A
            	// shorter row throws ArrayIndexOutOfBoundsException, which makes createPdf return
            	// null.
            	String row[] = datos.getConcepto(x);
	            for (int y = 0; y < 6; y++) {
	            	PdfPCell celConcepto = new PdfPCell(new Paragraph(row[y], font[6]));
	                celConcepto.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
	                celConcepto.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
	                celConcepto.setBorder(cellBorderType[0]);
	                // precio e importe alineados a la derecha
		            if (y == 4 | y == 5) {
		                celConcepto.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		            }
		            tabla.addCell(celConcepto);
		        }
            }
            
            // The nested table goes into the single cell that spans all six columns.
            cel.addElement(tabla);
            cuerpo.addCell(cel);
            /*
             *******************************************************
             * CELDA 3.3 - Tercera
             *******************************************************
             */
            cel = new PdfPCell(new Paragraph("Cantidad con letra", font[6]));
            cel.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            cel.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cel.setBorder(cellBorderType[1]);
            cel.setColspan(2);
            cuerpo.addCell(cel);
            
            cel = new PdfPCell(new Paragraph(this.datos.getTotalLetra(), font[6]));
            cel.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            cel.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            cel.setBorder(cellBorderType[1]);
            cel.setColspan(4);
            cuerpo.addCell(cel);
            
        	// The table is added before drawing so the outline lands on the page that is current
        	// once the body has been laid out.
        	documento.add(cuerpo);
        	// Its box starts 130 + 22 points below the top margin and is 380 + 22 points high, and
        	// the dividers follow the column boundaries.
        	dibujos(pdfw, 2);
	    	
        } catch (Exception e) {
        	throw new RuntimeException(e);
        }
    }
	    
    /**
     * Adds the footer: observations, an image with the legal text and payment terms, the totals,
     * the certificate data, the original string and the digital seal. Any exception is rethrown
     * unchecked.
     */
    private void pie(PdfWriter pdfw) {
        float[] anchoTotales = {0.5f, 0.5f};
        float[] anchoCertificado = {1f, 1f, 1f, 1f, 1f};
        // This text fills the middle footer column above the payment lines.
        String infoPie = "RECIBI A MI ENTERA CONFORMIDAD LA MERCANCIA "
			                  + "O EL SERVICIO CUYO IMPORTE APARECE AL CALCE, EL CUAL "
			                  + "PAGARE INCONDICIONALMENTE A LA ORDEN DE INSTITUTO POLITECNICO "
			                  + "NACIONAL EN SU DOMICILIO SOLIDARIAMENTE CON "
			                  + "LA PERSONA QUE FIRME A MI RUEGO O EN MI NOMBRE.";
        try {
      	  	
        	// Runs before the footer table is added. The coordinates are absolute, so the boxes
        	// are placed the same either way, but they go onto the page that is current at this
        	// point.
        	dibujos(pdfw, 3);
            
            // Objetos a utilizar
            PdfPCell cel;
            Paragraph parrafo;
            
            // The proportions 22.5%, 47.5% and 30% hold the image, the text and the totals.
            // dibujos(3) uses the sum of the first two to place the totals box.
            PdfPTable pie = new PdfPTable(3);
            pie.setWidthPercentage(100f);
            pie.setSplitLate(false);
            pie.setWidths(pieDimension);
            
            /*
             *******************************************************
             * CELDA 4.1 - Primera
             *******************************************************
             */
            cel = new PdfPCell(new Paragraph(" ", font[7]));
            cel.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            cel.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            cel.setBorder(cellBorderType[0]);
            cel.setColspan(3);
            pie.addCell(cel);
            
            cel = new PdfPCell(new Paragraph("     Observaciones", font[7]));
            cel.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            cel.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            cel.setBorder(cellBorderType[0]);
            cel.setColspan(3);
            pie.addCell(cel);
            
            // The leading spaces indent the value under its label. A null value prints as the word
            // null.
            cel = new PdfPCell(new Paragraph("     " + this.datos.getObservaciones(), font[7]));
            cel.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            cel.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            cel.setBorder(cellBorderType[0]);
            cel.setColspan(3);
            pie.addCell(cel);
            
            cel = new PdfPCell(new Paragraph(" ", font[7]));
            cel.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            cel.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            cel.setBorder(cellBorderType[0]);
            cel.setColspan(3);
            pie.addCell(cel);
            
            /*
             *******************************************************
             * CELDA 4.2 - Segunda
             *******************************************************
             */
            cel = new PdfPCell();
            // A minimum height of 80 points keeps the row tall enough for the image even if the
            // image is smaller.
            cel.setMinimumHeight(80f);
            cel.setBorder(cellBorderType[0]);
            // A failure to load the image ends the footer and makes createPdf return null.
            Image rfc = Image.getInstance(this.recursos.getProperty("url.img.rfc"));
            rfc.setGrayFill(1);
            rfc.setAlignment(PdfPCell.ALIGN_CENTER);
            cel.addElement(rfc);
    
            pie.addCell(cel);
            
            cel = new PdfPCell();
            cel.setBorder(cellBorderType[0]);
            cel.setVerticalAlignment(PdfPCell.ALIGN_TOP);
            
            parrafo = new Paragraph(infoPie, font[7]);
            parrafo.setAlignment(PdfPCell.ALIGN_LEFT);
            cel.addElement(parrafo);
            
            parrafo = new Paragraph(" ", font[7]);
            parrafo.setAlignment(PdfPCell.ALIGN_CENTER);
            cel.addElement(parrafo);
            
            // The values are shown inside quotes. A null value shows as null between the quotes.
            parrafo = new Paragraph("Forma de pago: \"" + this.datos.getFormaDePago() + "\"" , font[7]);
            parrafo.setAlignment(PdfPCell.ALIGN_CENTER);
            cel.addElement(parrafo);
            
            parrafo = new Paragraph("Método de pago: \"" + this.datos.getCondicionesDePago()+ "\"" , font[7]);
            parrafo.setAlignment(PdfPCell.ALIGN_CENTER);
            cel.addElement(parrafo);
            
            pie.addCell(cel);
            
            /*
             * Tabla de totales
             */
            cel = new PdfPCell();
            cel.setBorder(cellBorderType[0]);
            cel.setVerticalAlignment(PdfPCell.ALIGN_TOP);
            
            PdfPTable totales = new PdfPTable(2);
            totales.setWidthPercentage(100f);
            totales.setSplitLate(false);
            totales.setWidths(anchoTotales);
            
            // Blank rows at the top and bottom of the totals table have a minimum height of 15
            // points, like the label rows.
            PdfPCell celTotal = new PdfPCell(new Paragraph(" ", font[6]));
            celTotal.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            celTotal.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            celTotal.setBorder(cellBorderType[0]);
            celTotal.setColspan(2);
            celTotal.setMinimumHeight(15f);
            totales.addCell(celTotal);
            
            celTotal = new PdfPCell(new Paragraph("SubTotal", font[6]));
            celTotal.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            celTotal.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            celTotal.setBorder(cellBorderType[0]);
            celTotal.setMinimumHeight(15f);
            totales.addCell(celTotal);
            
            celTotal = new PdfPCell(new Paragraph(this.datos.getSubTotal(), font[6]));
            celTotal.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            celTotal.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            // Border index 4 (value 6) draws left and bottom lines, so each amount is separated
            // from its label and from the row below it.
            celTotal.setBorder(cellBorderType[4]);
            totales.addCell(celTotal);
            
            celTotal = new PdfPCell(new Paragraph("I.V.A. ["+this.datos.getIvaLetra() + "]", font[6]));
            celTotal.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            celTotal.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            // Labels after the first use a top line only, which divides them from the label above.
            celTotal.setBorder(cellBorderType[1]);
            celTotal.setMinimumHeight(15f);
            totales.addCell(celTotal);
            
            celTotal = new PdfPCell(new Paragraph(this.datos.getTotalImpuestosTrasladados(), font[6]));
            celTotal.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            celTotal.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            celTotal.setBorder(cellBorderType[4]);
            totales.addCell(celTotal);
            
            celTotal = new PdfPCell(new Paragraph("Total", font[6]));
            celTotal.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            celTotal.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            celTotal.setBorder(cellBorderType[1]);
            celTotal.setMinimumHeight(15f);
            totales.addCell(celTotal);
            
            celTotal = new PdfPCell(new Paragraph(this.datos.getTotal(), font[6]));
            celTotal.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            celTotal.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            // Index 3 is a left line only, because no rule is needed under the last amount.
            celTotal.setBorder(cellBorderType[3]);
            totales.addCell(celTotal);
            
            celTotal = new PdfPCell(new Paragraph(" ", font[6]));
            celTotal.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            celTotal.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            celTotal.setBorder(cellBorderType[0]);
            celTotal.setColspan(2);
            celTotal.setMinimumHeight(15f);
            totales.addCell(celTotal);
            
            cel.addElement(totales);
            pie.addCell(cel);
            
            
            /*
             * Informacion del certificado
             */
            totales = new PdfPTable(5);
            totales.setWidthPercentage(100f);
            totales.setSplitLate(false);
            totales.setWidths(anchoCertificado);
            
            celTotal = new PdfPCell(new Paragraph("No. de Serie del Certificado del Sello Digital", font[7]));
            celTotal.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            celTotal.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            celTotal.setBorder(cellBorderType[0]);
            totales.addCell(celTotal);
            
            celTotal = new PdfPCell(new Paragraph("Número de aprobación", font[7]));
            celTotal.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            celTotal.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            celTotal.setBorder(cellBorderType[0]);
            totales.addCell(celTotal);
            
            celTotal = new PdfPCell(new Paragraph("Año de aprobación", font[7]));
            celTotal.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            celTotal.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            celTotal.setBorder(cellBorderType[0]);
            totales.addCell(celTotal);
            
            celTotal = new PdfPCell(new Paragraph(" ", font[7]));
            celTotal.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            celTotal.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            celTotal.setBorder(cellBorderType[0]);
            celTotal.setColspan(2);
            totales.addCell(celTotal);
            

            celTotal = new PdfPCell(new Paragraph(this.datos.getNoCertificado(), font[7]));
            celTotal.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            celTotal.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            celTotal.setBorder(cellBorderType[0]);
            totales.addCell(celTotal);
            
            celTotal = new PdfPCell(new Paragraph(this.datos.getNoAprovacion(), font[7]));
            celTotal.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            celTotal.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            celTotal.setBorder(cellBorderType[0]);
            totales.addCell(celTotal);
            
            celTotal = new PdfPCell(new Paragraph(this.datos.getAnoAprovacion(), font[7]));
            celTotal.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            celTotal.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            celTotal.setBorder(cellBorderType[0]);
            totales.addCell(celTotal);
            
            celTotal = new PdfPCell(new Paragraph(" ", font[7]));
            celTotal.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            celTotal.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            celTotal.setBorder(cellBorderType[0]);
            celTotal.setColspan(2);
            totales.addCell(celTotal);
            
            // The certificate table is wrapped in one cell spanning all three footer columns.
            cel = new PdfPCell();
            cel.addElement(totales);
            cel.setBorder(cellBorderType[0]);
            cel.setColspan(3);
            pie.addCell(cel);
               
            
            cel = new PdfPCell(new Paragraph("Cadena Original", font[7]));
            cel.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            cel.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            cel.setBorder(cellBorderType[0]);
            cel.setColspan(3);
            pie.addCell(cel);
         
            // A long value wraps inside a single full-width cell. The 10-point minimum keeps the
            // row visible even when the value is empty.
            cel = new PdfPCell(new Paragraph(this.datos.getCadenaOriginal(), font[7]));
            cel.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            cel.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            cel.setBorder(cellBorderType[0]);
            cel.setMinimumHeight(10f);
            cel.setColspan(3);
            pie.addCell(cel);
            
            
            cel = new PdfPCell( new Paragraph("Sello Digital del Emisor ", font[7]));
            cel.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            cel.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            cel.setBorder(cellBorderType[0]);
            cel.setColspan(3);
            pie.addCell(cel);
            
            cel = new PdfPCell(new Paragraph(this.datos.getSelloDigital(), font[7]));
            cel.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            cel.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            cel.setBorder(cellBorderType[0]);
            cel.setColspan(3);
            pie.addCell(cel);
            
            cel = new PdfPCell( new Paragraph("Este documento es una impresión de un comprobante fiscal digital", font[7]));
            cel.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            cel.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            cel.setBorder(cellBorderType[0]);
            cel.setColspan(3);
            pie.addCell(cel);
            
            
        	// Once the footer is added, the document is complete and createPdf closes it.
        	documento.add(pie);
        	
	    } catch (Exception e) {
	    	// The cause is wrapped so createPdf's catch prints it and returns null.
	    	throw new RuntimeException(e);
	    }
    }
    
    
    /**
     * opcion 1 draws the header boxes, 2 the body outline and dividers, and 3 the footer boxes.
     * Any other value draws nothing. Everything goes on the current page at fixed page
     * coordinates.
     */
    private void dibujos(PdfWriter pdfw, int opcion){
    	try {
    		// On A4 these are 842 and 595 points. PDF coordinates grow upward from the bottom-left
    		// corner, so positions are measured down from alto.
    		float alto = pdfw.getPageSize().getHeight();
    		float ancho = pdfw.getPageSize().getWidth();
    		
    		// The direct layer is painted over the page content, so these lines show on top of the
    		// tables.
    		PdfContentByte cb = pdfw.getDirectContent();
    		
    		if (opcion == 1){
    			cb.setLineWidth(0.7f);
    			cb.setGrayStroke(0f);
    			// Worked example on A4: y = 842 − 15 − 48 = 779, so the first box spans heights
    			// 779 to 812.
    			float x = margenes[1] + (ancho - (margenes[1] * 2) ) * (encabezadoDimension[0] + encabezadoDimension[1]) + 2;
    			float y = alto - margenes[0] - 48;
    			float w = (ancho - (margenes[1] * 2) ) * encabezadoDimension[2] - 4f;
    			float h = 33f;
    			cb.roundRectangle(x, y, w, h, 8f);
    			cb.stroke();
    			
    			// The second box spans heights 738 to 768 with the same x and width as the first.
    			y = alto - margenes[0] - 89f;
    			h = 30f;
    			cb.roundRectangle(x, y, w, h, 8f);
    			cb.stroke();
    			cb.closePathStroke();
    			cb.closePath();
    			
    		}else if (opcion == 2){
    			cb.setLineWidth(0.7f);
    			cb.setGrayStroke(0f);
    			float x;
    			float y;
    			float w;
    			float h;
    			
    			x = margenes[1];
    			// Worked example: y = 842 − 15 − 130 − 22 − 380 = 295 and h = 402, so the body box
    			// runs from 295 to 697 across the full 565-point usable width.
    			y = (alto - margenes[0]) - proporcion[0] - 22 - proporcion[1];
    			w = (ancho - margenes[1] * 2);
    			h = proporcion[1] + 22;
				cb.roundRectangle(x, y, w, h, 8f);
				cb.stroke();
    			
    			/*
    			 * Divisiones verticales
    			 */
    			
    			// Primera division
    			x = margenes[1] + (ancho - margenes[1] * 2) * cuerpoDimension[0];
    			// The first divider is at x = 15 + 565 × 0.075 = 57.375. Every divider runs from
    			// height 306 up to 686, 11 points inside the box at each end.
    			y = alto - margenes[0] - proporcion[0] - proporcion[1] - 11f;
    			cb.moveTo(x, y);
    			y = alto - margenes[0] - proporcion[0] - 11f;
    			cb.lineTo(x, y);
    			cb.stroke();
    			
    			// Segunda division
    			x = margenes[1] + (ancho - margenes[1] * 2) * (cuerpoDimension[0]+cuerpoDimension[1]);
    			// Cumulative proportion 0.15, so x = 15 + 84.75 = 99.75.
    			y = alto - margenes[0] - proporcion[0] - proporcion[1] - 11f;
    			cb.moveTo(x, y);
    			y = alto - margenes[0] - proporcion[0] - 11f;
    			cb.lineTo(x, y);
    			cb.stroke();
    			
    			// Tercera division
    			x = margenes[1] + (ancho - margenes[1] * 2) * (cuerpoDimension[0]+cuerpoDimension[1]+cuerpoDimension[2]);
    			// Cumulative proportion 0.225, so x = 142.125.
    			y = alto - margenes[0] - proporcion[0] - proporcion[1] - 11f;
    			cb.moveTo(x, y);
    			y = alto - margenes[0] - proporcion[0] - 11f;
    			cb.lineTo(x, y);
    			cb.stroke();
    			
    			// Cuarta division
    			x = margenes[1] + (ancho - margenes[1] * 2) * (cuerpoDimension[0]+cuerpoDimension[1]+cuerpoDimension[2]+cuerpoDimension[3]);
    			// Cumulative proportion 0.7, so x = 410.5, the right edge of the description
    			// column.
    			y = alto - margenes[0] - proporcion[0] - proporcion[1] - 11f;
    			cb.moveTo(x, y);
    			y = alto - margenes[0] - proporcion[0] - 11f;
    			cb.lineTo(x, y);
    			cb.stroke();
    			
    			// Quinta division
    			x = margenes[1] + (ancho - margenes[1] * 2) * (cuerpoDimension[0]+cuerpoDimension[1]+cuerpoDimension[2]+cuerpoDimension[3]+cuerpoDimension[4]);
    			// Cumulative proportion 0.85, so x = 495.25. No divider is drawn at 1.0 because
    			// the box outline covers that edge.
    			y = alto - margenes[0] - proporcion[0] - proporcion[1] - 11f;
    			cb.moveTo(x, y);
    			y = alto - margenes[0] - proporcion[0] - 11f;
    			cb.lineTo(x, y);
    			cb.stroke();
    			cb.closePathStroke();
    			cb.closePath();
    			
    		}else if (opcion == 3){
    			cb.setLineWidth(0.7f);
    			cb.setGrayStroke(0f);
    			float x = margenes[1];
    			// Worked example: y = 842 − 15 − 130 − 380 − 49 = 268, so this strip spans heights
    			// 268 to 286.
    			float y = (alto - margenes[0]) - proporcion[0] - proporcion[1] - 49f;
    			float w = (ancho - margenes[1] * 2);
    			float h = 18f;
    			cb.roundRectangle(x, y, w, h, 8f);
    			cb.stroke();
    			
    			/*
    			 * Recuadro de la columna de totales
    			 */
    			x = margenes[1] + 2 + (ancho - (margenes[1] * 2)) * (pieDimension[0] + pieDimension[1]);
    			// Worked example: x = 15 + 2 + 565 × 0.7 = 412.5, y = 842 − 645 = 197 and w =
    			// 169.5 − 4 = 165.5, so the totals box spans heights 197 to 242. These offsets are
    			// constants and do not follow the actual height of the footer rows.
    			y = (alto - margenes[0]) - proporcion[0] - proporcion[1] - 22 - 36 - 45 - 17;
    			w = (ancho - (margenes[1] * 2)) * pieDimension[2] - 4;
    			h = 45;
    			cb.roundRectangle(x, y, w, h, 8f);
    			cb.stroke();
    			cb.closePathStroke();
    			cb.closePath();
    			
    		}
		    	
		} catch (Exception e) {
			// Drawing errors are printed and ignored, so the document is still produced, just
			// without these lines.
			e.printStackTrace();
		}
	}
}
