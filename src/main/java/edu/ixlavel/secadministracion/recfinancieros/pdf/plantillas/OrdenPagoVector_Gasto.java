/*
 * Builds one PDF holding one or more payment orders in two passes. First each order is laid out as
 * a single 11-column PdfPTable in a landscape Letter Document, and a page count per order is read
 * from a page-event helper after each table is added. Then the finished bytes are reopened with
 * PdfStamper, which draws at fixed coordinates on every page: grid lines, signature images,
 * titles, the page label, the description, an optional watermark and, on each order's last page,
 * the total. The static fonts and spaces arrays are rebuilt at the start of each call, and every
 * layout helper reads them. OPInicial assembles each order from OPContenido, DetallesOP and OPPie.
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
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.DetalleOPVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ObjetosVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.OrdenPagoVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

/**
 * Implements PdfBuilder through createPdf. Every helper is static and passes its state through
 * parameters or the two static arrays.
 */
public class OrdenPagoVector_Gasto extends PdfPageEventHelper implements PdfBuilder {
    /**
     * Detail rows per page, used only by determinarPaginas.
     */
    static final int DETXPAG = 13;
 
     /**
      * Static and rebuilt on every createPdf call, so createPdf holds the class lock for the
      * whole build.
      */
     private static Font[] fonts;
    
     /**
      * Spacing-before values in points, rebuilt by Espacios on every createPdf call. Index 2 goes
      * to the beneficiary section, 3 to the resource row, 4 to the detail table, 5 to the
      * signature footer and 6 to the date row.
      */
     private static int spaces[];
   
    /**
     * Expects an ObjetosVO; any other argument fails the cast. The returned stream holds the
     * stamped PDF, not the first-pass layout, because pagina replaces its contents.
     */
    public ByteArrayOutputStream createPdf(Object object) throws Exception {
        synchronized (OrdenPagoVector_Gasto.class) {
    	ObjetosVO vector = (ObjetosVO)object;
        Vector paginas= new Vector();
        
        //Creacion inicial del documento
        Document document = new Document(PageSize.LETTER.rotate(),60,50,3,15);
        // The margins set here replace the ones passed to the constructor. The content width is
        // 792 − 10 − 10 = 772 points, the span from x=10 to x=782 that OPLineas frames.
        document.setMargins(10, 10, 2, 15);
        document.setMarginMirroring(true);
        // Must run before any layout method, because OPContenido, OPPie, DetallesOP, Descripcion
        // and TotalOP all index fonts and spaces.
        Fuentes();
        Espacios();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            /***ELEMENTOS PARA LA INICIALIZACION DE LAS PLANTILLAS***/
            OrdenPago_PdfEventos eventos = new OrdenPago_PdfEventos();
            // The writer streams into baos, and the page event is registered before open so its
            // callbacks see the first page.
            PdfWriter writer = PdfWriter.getInstance(document, baos);
            writer.setPageEvent(eventos);
            // Metadata is set before document.open(), the point up to which iText accepts Meta
            // elements.
            OPInfoPDF(document);
            document.open();
            /**CALCULO DEL TOTAL DE PAGINAS POR ORDEN DE PAGO*/
	        Enumeration e = vector.getOrdenes();
	        
	        // Each order becomes one table added to the same document. Its repeating header and
	        // footer rows appear on every page that table spans.
	        while (e.hasMoreElements()) {
	            OrdenPagoVO datos = (OrdenPagoVO)e.nextElement();
	            OPInicial(document,datos);
	            /** ADICION PARA NUMERO DEPAGINAS  ***/ 
	            paginas.add(eventos.numeroPaginas()); 
	        }
            // The document has to be closed so that baos holds a complete PDF that PdfReader can
            // parse.
            document.close();
        } catch (Exception e) {
            throw e;
	    }
	    
	    /**DETALLADO DE FECHAS E IMPRESION DE PAGINAS*/
	    
	    pagina(baos,vector,paginas);
        return baos;
        }
    }
    
    /**** SE REALIZA UNA COLOCACION DE CELDAS PARA IMAGENES(LOGOTIPOS)*/
    private static void imagen(PdfPCell logo , PdfPCell logo2 ){
	    // Any failure from the property lookup or image loading is caught here. Cells that were
	    // not filled yet stay empty and no error reaches the caller.
	    Image img = null;
	    try{        
	        Resources r = Resources.getInstance();
	        img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
	        // scaleToFit keeps the aspect ratio, so each logo fits inside a 50×60 point box
	        // without distortion.
	        img.scaleToFit(50, 60); 
	        logo.addElement(img);
	        logo.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
	        img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
	        img.scaleToFit(50, 60);
	        logo2.addElement(img);
	        logo2.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
	        
	    }catch(Exception e){}
	}
	
    /****FUENTES UTILIZADAS EN LA ORDEN DE PAGO**/
    private static  void Fuentes(){
        // Even indices are regular and odd indices bold, in pairs by size: 0/1 at 6 pt, 2/3 at 7
        // pt, 4/5 at 8 pt.
        fonts = new Font[6]; 
        fonts[0] = new Font(8, 6);
        fonts[1] = new Font(8, 6,Font.BOLD);
        fonts[2] = new Font(8, 7);
        fonts[3] = new Font(8, 7,Font.BOLD);
        fonts[4] = new Font(8, 8);
        fonts[5] = new Font(8, 8,Font.BOLD);
    }
    
    /****ESPACIOS ENTRE ELEMENTOS DE LA PAGINA ORDEN DE PAGO, EL 0 Y 1 NO SE UTILIZAN**/
    private  static void Espacios(){
        spaces  =new int[7]; 
        spaces[0] = 10;
        spaces[1] = 5;
        spaces[2] = 5;
        spaces[3] = 10;
        spaces[4] = 10;
        spaces[5] = 10;
        spaces[6] = 3;
    }
    /************************************************************/
    /***** SE ASIGNA LA INFORMACION DEL DOCUMENTO PDF **************/
    private static void OPInfoPDF(Document document) {                    
        document.addTitle("FORMATO DE ORDEN DE PAGO");
        document.addCreator("SECRETARÍA DE ADMINISTRACIÓN");
        document.addAuthor("DIRECCIÓN DE RECURSOS FINANCIEROS");
    }    
    /*** SE DETERMINA EL NUMERO DE PAGINAS QUE REQUIERE ESTA ORDEN
     * DE ACUERDO A LOS DETALLES QUE POSEE, AGREGANDO UNA PAGINA
     * PARA LOS DETALLES RESTANTES APARTE DE LOS DETXPAG POR PAGINA*/
    private static int determinarPaginas(int detalles){
        int pag;
        // Returns the whole pages plus one for any remainder. For 27 details, 27 % 13 = 1, 27 / 13
        // is integer division giving 2, Math.round keeps 2, and +1 gives 3. For 26 the result is
        // exactly 2, and for 0 it is 0.
        if(detalles%DETXPAG!=0){
            //DIVISION
            pag = Math.round(detalles/DETXPAG); 
            // RESTANTES
            pag +=1;
        }else{
            //DIVISION
            pag = detalles/DETXPAG;
        }
        return pag;
    }
  
    /******SE ESTAMPAN LINEAS, FIRMAS, TEXTOS Y TOTALES EN CADA PAGINA */
   
    private static void pagina(ByteArrayOutputStream baos,ObjetosVO vector, Vector paginas ){
	    try{ 
	        // toByteArray returns a copy, so the reader keeps its input even after baos is reset
	        // below.
	        PdfReader reader = new PdfReader(baos.toByteArray());
	        // EL DOCUMENTO ESTAMPADO REEMPLAZA AL ORIGINAL
	        baos.reset();
	        // The stamper writes the stamped document into the now-empty baos, so the first-pass
	        // bytes are discarded.
	        PdfStamper stamper = new PdfStamper(reader, baos);
	        BaseFont.createFont("Helvetica", "Cp1252", false);
	        // Absolute page number across the whole file, while i counts pages within the current
	        // order.
	        int paginaActual=1;
	        int i;
	        Enumeration pags = paginas.elements();
	        Enumeration e = vector.getOrdenes();
	        while (e.hasMoreElements()) {
	            OrdenPagoVO datos = (OrdenPagoVO)e.nextElement();
	            // Throws NoSuchElementException if there are fewer counts than orders. That
	            // exception is wrapped in ExceptionConverter below.
	            int j = ((Integer)pags.nextElement()).intValue(); 
	            // For orders of 2 and 1 pages, the first order stamps absolute pages 1–2 with
	            // i=1..2, and the second stamps page 3 with i=1, j=1. OPLineas draws the full
	            // detail grid only when i equals j.
	            for(i=1;i<=j;i++,paginaActual++){
	                // colocar lineas en plantilla
	                OPLineas(stamper,i,j,paginaActual);
		        // AGREGAR FIRMAS A LA PaGINA ESPECIFICA
	                String firma = datos.getElaboro().geUrlFirma();
	                // A null firma, or one of length 0 or 1, is treated as no signature and skipped.
	                if(firma != null && firma.length()>1)imagenFirma(stamper,firma,43,33,paginaActual);
	                firma = datos.getAutorizo().geUrlFirma();
	                if(firma != null && firma.length()>1)imagenFirma(stamper,firma,338,33,paginaActual);
	                // The description is stamped on every page of the order, not only the first.
	                Descripcion(stamper,paginaActual,datos);
	                // Passes the order-relative i and j, so numbering restarts for each order, for
	                // example PAGINA 2 DE 3.
	                GCLlenado(stamper,i,j,paginaActual,datos.getImprimio());
	                // Any positive getMarcaAgua() value turns the watermark on, for every page of
	                // that order.
	                if(datos.getMarcaAgua() > 0 )WaterMark(stamper,paginaActual,datos);
	                // The total text is stamped only on the order's last page, the same page where
	                // OPLineas draws the box around it.
	                if(i==j)TotalOP(stamper,paginaActual,datos);
	            }
	            
	        }
	        // Closing the stamper flushes the final PDF into baos, which createPdf then returns.
	        stamper.close();
	        reader.close();
	    }catch(Exception ex){
	        // Any failure during stamping becomes an unchecked ExceptionConverter, and createPdf
	        // propagates it.
	        throw new ExceptionConverter(ex);
	    }
    }
        /*************EN ESTA SE CREA LA TABLA PRINCIPAL DE LA ORDEN DE PAGO ******/
    private static void OPInicial(Document document,OrdenPagoVO datos){
        try{
           /** SE CREA UNA TABLA PRINCIPAL PARA UNIR LAS DIFERENTES PARTES QUE LA ORDEN REQUIERE **/
	    PdfPTable table = new PdfPTable(11);
	    // iText takes the footer rows from the last rows of the header block. Rows 1–3 (content
	    // block, spacer, column titles) therefore repeat at the top of each page, rows 4–5
	    // (declaration and signature footer) repeat at the bottom, and only row 6 carries the
	    // detail data.
	    table.setHeaderRows(5);
	    table.setFooterRows(2);
	    table.setWidthPercentage(100);
	    // These relative widths match the ones in DetallesOP. The column titles added straight
	    // into this table then line up with the nested detail rows.
	    float[] widths2 = {1f,4f,5f,3f,3f,3f,1.5f,1.5f,1.5f,1.5f,3f};
	    // primera seccion con detalles
	    PdfPCell cell = OPContenido(datos);
	    cell.setBorder(Rectangle.NO_BORDER);
	    cell.setColspan(11);
	    cell.setVerticalAlignment(Element.ALIGN_TOP);
	    // Row 1: the whole header block from OPContenido in one cell spanning all 11 columns.
	    table.addCell(cell);
	    PdfPCell cellIni = new PdfPCell();
	    cell  = new PdfPCell();
	    cellIni.setFixedHeight(10f);
	    cellIni.setBorder(Rectangle.NO_BORDER);
	    cellIni.setColspan(11);
	    // Row 2: a blank 10-point separator.
	    table.addCell(cellIni);
	    // agregar detalles
	    cellIni = new PdfPCell();
	    // DetallesOP fills three places. It adds the 11 title cells straight into table as row 3,
	    // puts the detail rows into cell, and puts the declaration/total footer into cellIni. The
	    // false flag leaves the total cells blank.
	    DetallesOP(cell,datos.getDetalles(),false,cellIni,table,datos);
	    cell.setPadding(0f);
	    cell.setPaddingBottom(0);
	    cell.setBorderWidthBottom(1.0f);
	    // Keeps the detail area at least 250 points tall even with few detail rows.
	    cell.setMinimumHeight(250f);
	    cell.setBorder(Rectangle.NO_BORDER);
	    cellIni.setBorder(Rectangle.NO_BORDER);
	    cellIni.setVerticalAlignment(Element.ALIGN_BOTTOM);
	    cellIni.setColspan(11);
	    // Row 4: the declaration footer built by DetallesOP.
	    table.addCell(cellIni);
	    // colocar PIE DE PAGINA
	    cellIni = new PdfPCell();
	    cellIni.setBorder(Rectangle.NO_BORDER);
	    // Row 5: signature blocks and date line.
	    OPPie(cellIni,datos);
	    cellIni.setPadding(0f);
	    cellIni.setColspan(11);
	    table.addCell(cellIni);
	     // seccion para terminar la tabla
	    cell.setColspan(11);
	    // Row 6, the only non-repeating row, holding the nested detail table.
	    table.addCell(cell);
	    table.setWidths(widths2);
	    // Stretches this last row to the bottom of the page, so the detail area fills whatever
	    // height the repeating rows leave.
	    table.setExtendLastRow(true);
	    // Any exception in this method, including one from a null OPContenido result, is rethrown
	    // as ExceptionConverter and stops the whole build.
	    document.add(table);
        }catch(Exception e){
            throw new ExceptionConverter(e);
        }
    }
    /*** ASIGNA CONTENIDO DE UNA ORDEN DE PAGO EN UNA CELDA ***/
    private static PdfPCell OPContenido(OrdenPagoVO datos){
        // Stacks four tables into one cell: logos beside a number/year/month grid, the amount row,
        // the dependency and beneficiary block, and the resource/type row.
        try{
	    // Top band: 16.5 parts for the logo strip and 9 parts for the number/year/month grid.
	    PdfPTable table2 = new PdfPTable(2);
	    PdfPTable table = new PdfPTable(3);
	    PdfPTable tableaux = new PdfPTable(2);
	    PdfPTable tableaux2 = new PdfPTable(2);
	    PdfPCell cellaux = new PdfPCell();
	    PdfPCell cellaux2 = new PdfPCell();
	    String textoLargo ="";
	    float widths3[];
	    float widths4[];
	    float grayColor = 0.9f;
	    float bG[]={0.01f,1.2f};
	    float[] widths2 = {3f,3f,3f};
	    widths4 = new float[]{16.5f,9f};
	    widths3 = new float[]{1.0f,20.0f,1.0f};
	    table.setWidths(widths2);
	    table2.setWidths(widths4);
	    table2.setWidthPercentage(100);
	    table.setWidthPercentage(100);
	    table.setHorizontalAlignment(Element.ALIGN_RIGHT);
	    // primero Imagenes con logos
	    PdfPCell cell = new PdfPCell();    
	    cell.setBorder(Rectangle.NO_BORDER);
	    PdfPTable tituloTable = new PdfPTable(3);
	    // Logo, empty title cell and logo in 1:20:1 proportions, so the logos sit at the far
	    // edges.
	    tituloTable.setWidths(widths3);
	    tituloTable.setWidthPercentage(95);
	    tituloTable.setHorizontalAlignment(Element.ALIGN_LEFT);
	    PdfPCell cellimg1 = new PdfPCell();
	    cellimg1.setBorder(Rectangle.NO_BORDER);
	    PdfPCell cellimg2 = new PdfPCell();
	    cellimg2.setBorder(Rectangle.NO_BORDER);
	    PdfPCell celltext = new PdfPCell(new Paragraph("", fonts[5]));
	    //SIN BORDER
	    celltext.setBorder(Rectangle.NO_BORDER);
	    imagen(cellimg1,cellimg2);
	    tituloTable.addCell(cellimg1);
	    tituloTable.addCell(celltext);
	    tituloTable.addCell(cellimg2);
	    cell.addElement(tituloTable);
	    table2.addCell(cell);
	    // SEGUNDA SECCION
	    cell = new PdfPCell(new Paragraph("NÚMERO",fonts[5]));
	    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	    cell.setPaddingTop(2f);
	    cell.setPaddingBottom(4f);
	    cell.setBorderWidth(bG[1]);
	    cell.setBackgroundColor(new GrayColor(grayColor));
	    table.addCell(cell);
	    cell = new PdfPCell(new Paragraph("AÑO",fonts[5]));
	    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	    cell.setPaddingTop(2f);
	    cell.setPaddingBottom(4f);
	    cell.setBorderWidth(bG[1]);
	    cell.setBackgroundColor(new GrayColor(grayColor));
	    table.addCell(cell);
	    cell = new PdfPCell(new Paragraph("MES",fonts[5]));
	    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	    cell.setPaddingTop(2f);
	    cell.setPaddingBottom(4f);
	    cell.setBorderWidth(bG[1]);
	    cell.setBackgroundColor(new GrayColor(grayColor));
	    table.addCell(cell);
	    // The newline padding around the order number makes that value cell taller than the year
	    // and month cells next to it.
	    cell = new PdfPCell(new Paragraph("\n"+datos.getNum_op_p()+"\n\n",fonts[4]));
	    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
	    cell.setBorderWidth(bG[1]);
	    table.addCell(cell);
	    cell = new PdfPCell(new Paragraph(datos.getCierre().getAnio(),fonts[2]));
	    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
	    cell.setPaddingTop(2f);
	    cell.setPaddingBottom(4f);
	    cell.setBorderWidth(bG[1]);   
	    table.addCell(cell);
	    cell = new PdfPCell(new Paragraph(datos.getCierre().getMes(),fonts[2]));
	    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
	    cell.setPaddingTop(2f);
	    cell.setPaddingBottom(4f);
	    cell.setBorderWidth(bG[1]);   
	    table.addCell(cell);
	    PdfPCell cell2 = new PdfPCell();
	    PdfPCell cellIni = new PdfPCell();
	    cell2.addElement(table);
	    cell2.setBorder(Rectangle.NO_BORDER);
	    cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
	    table2.addCell(cell2);
	    // AGREGANDO A LA PRIMERA SECCION LA TABLA 2
	    cellIni.addElement(table2);
	    // Amount row with columns in 2:1:8 proportions. The first row holds the label, a blank
	    // cell and the underlined amount. The second row puts the caption under the amount column.
	    table = new PdfPTable(3);
	    // Negative spacing pulls the amount row 3 points up against the top band.
	    table.setSpacingBefore(-3f);
	    table.setWidthPercentage(100);
	    widths2= new float[]{2f,1f,8f};
	    table.setWidths(widths2);
	    cell = new PdfPCell(new Paragraph("SIRVASE PAGAR EL IMPORTE NETO DE LA PRESENTE ORDEN DE PAGO",fonts[0]));
	    cell.setBorderWidth(0);
	    table.addCell(cell);    
	    cell =  new PdfPCell();    
	    cell.setBorderWidth(0);
	    table.addCell(cell);
	    // Builds the figure followed by the amount in words in parentheses, both from
	    // getImporte().
	    textoLargo = datos.getImporte().getCantidad()+"  ( "+datos.getImporte().getCantidadLetra()+" ) ";
	    
	    cell = new PdfPCell (new Paragraph(textoLargo,fonts[2]));  
	    cell.setBorderWidth(0);
	    cell.setBorderWidthBottom(0.5f);
	    table.addCell(cell);  
	    cell =  new PdfPCell();
	    cell.setBorderWidth(0);
	    table.addCell(cell);
	        
	    cell =  new PdfPCell();
	    cell.setBorderWidth(0);
	    table.addCell(cell);
	    cell = new PdfPCell(new Paragraph("(IMPORTE CON LETRA)" ,fonts[0]));    
	    cell.setBorderWidth(0);
	    cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
	    table.addCell(cell);  
	    cellIni.addElement(table);    
	    //seccion 3
	    table = new PdfPTable(2);
	    table.setSpacingBefore(spaces[2]);
	    table.setWidthPercentage(100);
	    cell = new PdfPCell(new Paragraph("DESCRIPCIÓN DE LA\nDEPENDENCIA POLITÉCNICA\n",fonts[0]));
	    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	    cell.setBorderWidth(bG[1]);
	    cell.setBackgroundColor(new GrayColor(grayColor));
	    table.addCell(cell);
	    //celdas verticales
	    tableaux = new PdfPTable(1);
	    tableaux.setWidthPercentage(100);
	    // primera celda encabezado
	    cellaux = new PdfPCell(new Paragraph("(BENEFICIARIO O PROVEEDOR)",fonts[0]));
	    cellaux.setHorizontalAlignment(Element.ALIGN_CENTER);
	    cellaux.setBackgroundColor(new GrayColor(grayColor));
	    tableaux.addCell(cellaux);
	    // segunda celda con informacion
	    tableaux2 = new PdfPTable(3);
	    tableaux2.setWidthPercentage(100);
	    widths2 = new float[]{2f,3f,5f};
	    tableaux2.setTotalWidth(widths2);
	    cellaux2= new PdfPCell(new Paragraph("CLAVE",fonts[0]));
	    cellaux2.setBackgroundColor(new GrayColor(grayColor));
	    cellaux2.setHorizontalAlignment(Element.ALIGN_CENTER);
	    tableaux2.addCell(cellaux2);
	    cellaux2= new PdfPCell(new Paragraph("CLABE",fonts[0]));
	    cellaux2.setBackgroundColor(new GrayColor(grayColor));
	    cellaux2.setHorizontalAlignment(Element.ALIGN_CENTER);
	    tableaux2.addCell(cellaux2);
	    cellaux2= new PdfPCell(new Paragraph("Nombre",fonts[0]));
	    cellaux2.setBackgroundColor(new GrayColor(grayColor));
	    cellaux2.setHorizontalAlignment(Element.ALIGN_CENTER);
	    tableaux2.addCell(cellaux2);
	    // Wrapping the 3-column header in a cell stacks it under the beneficiary heading inside
	    // the single-column tableaux.
	    cellaux = new PdfPCell(tableaux2);
	    tableaux.addCell(cellaux);
	    cell = new PdfPCell(tableaux);
	    cell.setBorderWidth(bG[1]);
	    table.addCell(cell);
	    //SEGUNDA PARTE DE LA TABLA
	    cell = new PdfPCell(new Paragraph(datos.getDependencia().getNombre(),fonts[4]));
	    cell.setFixedHeight(20f);
	    cell.setBorderWidth(bG[1]);
	    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
	    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	    table.addCell(cell);
	    //reiniciando tabla para colocar informacion
	    tableaux = new PdfPTable(3);
	    tableaux.setWidthPercentage(100);
	    widths2 = new float[]{2f,3f,5f};
	    tableaux.setWidths(widths2);
	    cellaux = new PdfPCell(new Paragraph(datos.getPersona_benef().getClave(),fonts[4]));
	    cellaux.setHorizontalAlignment(Element.ALIGN_CENTER);
	    tableaux.addCell(cellaux);
	    // For a CHEQUE operation (any case) the CLABE cell is left blank, while the key and name
	    // are still shown.
	    if(datos.getTipo_operacion().equalsIgnoreCase("CHEQUE")){
	        cellaux = new PdfPCell(new Paragraph("",fonts[4]));
	        cellaux.setHorizontalAlignment(Element.ALIGN_CENTER);
	        tableaux.addCell(cellaux);
	    }else{
	        cellaux = new PdfPCell(new Paragraph(datos.getPersona_benef().getCLABE(),fonts[4]));
	        cellaux.setHorizontalAlignment(Element.ALIGN_CENTER);
	        tableaux.addCell(cellaux);
	    }
	    cellaux = new PdfPCell(new Paragraph(datos.getPersona_benef().getNombre().toUpperCase(),fonts[4]));
	    cellaux.setHorizontalAlignment(Element.ALIGN_CENTER);
	    tableaux.addCell(cellaux);
	    cell = new PdfPCell(tableaux);
	    cell.setBorderWidth(bG[1]);
	    table.addCell(cell);
	    cellIni.addElement(table);
	    // With a gasto value the row holds four label/value groups plus three 0.2 gap columns, 4×2
	    // + 3 = 11. Without it there are three groups and two gaps, 3×2 + 2 = 8.
	    if(datos.getGasto() != null ){
	        table = new PdfPTable(11);
	        widths2 = new float[]{2f,2f,0.2f,2f,2f,0.2f,2f,2f,0.2f,2f,2f};
	    }else{
	    	table = new PdfPTable(8);
	    	widths2 = new float[]{2f,2f,0.2f,2f,2f,0.2f,2f,2f};
	    }
	    table.setWidths(widths2);
	    table.setSpacingBefore(spaces[3]);
	    table.setWidthPercentage(100);    
	    cell = new PdfPCell(new Paragraph("RECURSO\n",fonts[0]));
	    cell.setBorderWidth(bG[1]);
	    cell.setBackgroundColor(new GrayColor(grayColor));
	    cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
	    table.addCell(cell);
	    cell = new PdfPCell(new Paragraph(datos.getRecurso(),fonts[4]));
	    cell.setHorizontalAlignment(Element.ALIGN_CENTER);    
	    cell.setBorderWidth(bG[1]);
	    table.addCell(cell);
	    // Narrow gap cell with no top or bottom border, so it shows as a thin divider between
	    // label/value pairs.
	    cell = new PdfPCell();
	    cell.setBorderWidthTop(0);
	    cell.setBorderWidthBottom(0);
	    table.addCell(cell);
	    cell = new PdfPCell(new Paragraph("TIPO DE ORDEN DE PAGO\n",fonts[0]));
	    cell.setBorderWidth(bG[1]);
	    cell.setBackgroundColor(new GrayColor(grayColor));
	    cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
	    table.addCell(cell);
	    cell = new PdfPCell(new Paragraph(datos.getTipo_orden(),fonts[4]));
	    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	    cell.setBorderWidth(bG[1]);
	    table.addCell(cell);
	    cell = new PdfPCell();
	    cell.setBorderWidthTop(0);
	    cell.setBorderWidthBottom(0);
	    table.addCell(cell);
	    // TABLA DE GASTO
	    if(datos.getGasto() != null ){
	        cell = new PdfPCell(new Paragraph("GASTO A COMPROBAR\n",fonts[0]));
	        cell.setBorderWidth(bG[1]);
	        cell.setBackgroundColor(new GrayColor(grayColor));
	        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
	        table.addCell(cell);
	        cell = new PdfPCell(new Paragraph(datos.getGasto(),fonts[4]));
	        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	        cell.setBorderWidth(bG[1]);
	        table.addCell(cell);
	        cell = new PdfPCell();
	        cell.setBorderWidthTop(0);
	        cell.setBorderWidthBottom(0);
	        table.addCell(cell);
	    }
	    cell = new PdfPCell(new Paragraph("TIPO DE OPERACIÓN",fonts[0]));
	    cell.setBorderWidth(bG[1]);
	    cell.setBackgroundColor(new GrayColor(grayColor));
	    cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
	    table.addCell(cell);
	    cell = new PdfPCell(new Paragraph(datos.getTipo_operacion(),fonts[4]));    
	    cell.setBorderWidth(bG[1]);
	    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	    table.addCell(cell);
	    // Adding this row completes cellIni, which OPInicial places as row 1 of the main table.
	    cellIni.addElement(table);
	    return cellIni;
	}catch(Exception e){}
	// Reached only after an exception, for example a null value object. OPInicial then fails on
	// its first call on the null cell.
	return null;
    }/*** SE CREA EL PIE DE PAGINA PARA COLOCAR LAS FIRMAS INSTITUCIONALES*/
    
    /**
     * Fills cellPie with the signature table and the date line. Any exception, such as a null
     * getLeyenda(), stops the method and leaves only the tables already added.
     */
    private static void OPPie(PdfPCell cellPie,OrdenPagoVO datos){
        try{    
	    PdfPTable table = new PdfPTable(4);
	    PdfPCell cell =new PdfPCell();
	    String Texto = "";    
	    float widths[]; 
	    float grayColor = 0.9f;
	    float bG[]={0.01f,1.2f};
	    // Four columns: elaborated-by block, stamp area, authorized-by block and the description
	    // heading.
	    widths = new float[]{3f,2f,3f,5f};    
	    table.setSpacingBefore(spaces[5]);
	    table.setWidthPercentage(100);
	    table.setWidths(widths);
	    // primera elaboro
	    Texto = "ELABORÓ\n\n";
	    Texto += datos.getElaboro().getTitulo();
	    Texto += " "+datos.getElaboro().getNombre();
	    Texto += " "+datos.getElaboro().getApellidoP();
	    Texto += " "+datos.getElaboro().getApellidoM();
	    Texto += "\n"+datos.getElaboro().getPuesto();
	    // The run of blank lines leaves vertical room above the word Firma.
	    Texto += "\n\n\n\n\n\nFirma"+"\n";    
	    
	    cell = new PdfPCell(new Paragraph (Texto, fonts[0]));
	    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	    cell.setBorderWidthRight(0);
	    table.addCell(cell);    
	    // The stamp cell drops its right border to join the blocks on either side.
	    cell = new PdfPCell(new Paragraph ("\n\n\nSello",fonts[2]));
	    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	    cell.setBorderWidthRight(0);
	    cell.setBorderWidthLeft(0);
	    table.addCell(cell);
	    // autorizo
	    Texto = "AUTORIZÓ\n\n";
	    Texto += datos.getAutorizo().getTitulo();
	    Texto += " "+datos.getAutorizo().getNombre();
	    Texto += " "+datos.getAutorizo().getApellidoP();
	    Texto += " "+datos.getAutorizo().getApellidoM();
	    Texto += "\n"+datos.getAutorizo().getPuesto();
	    Texto += "\n\n\n\n\n\nFirma"+"\n";
	    
	    cell = new PdfPCell(new Paragraph (Texto, fonts[0]));
	    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	    cell.setBorderWidthLeft(0);
	    table.addCell(cell);    
	    // Only the heading is placed here. The description text itself is stamped later by
	    // Descripcion.
	    cell = new PdfPCell(new Paragraph ("DESCRIPCIÓN",fonts[2]));
	    table.addCell(cell);
	    cellPie.addElement(table);
	    // An empty leyenda gives five equal date columns. A non-empty one adds a sixth,
	    // left-aligned column at the start for the leyenda text.
	    if(datos.getLeyenda().length()== 0  ){
	        table = new PdfPTable(5);
	        widths = new float[]{3f,3f,3f,3f,3f};
	    }else{
	        table = new PdfPTable(6);
	        widths = new float[]{1.5f,2.5f,2f,3f,2f,2f};   
	        cell = new PdfPCell (new Paragraph(datos.getLeyenda(),fonts[2]));
	        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
	        cell.setBorderWidth(0);
	        table.addCell(cell);        
	    }
	    table.setSpacingBefore(spaces[6]);    
	    table.setWidthPercentage(100);    
	    table.setWidths(widths);
	    // Each date is concatenated as returned, so a null getter shows the text null.
	    cell = new PdfPCell(new Paragraph("FECHA DE IMPRESIÓN: " + datos.getFecha_impresion(),fonts[2]));
	    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	    cell.setBorderWidth(0);
	    table.addCell(cell);
	    cell = new PdfPCell(new Paragraph(" FECHA DE REGISTRO: "+ datos.getFechaRegistro(),fonts[2]));    
	    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	    cell.setBorderWidth(0);
	    table.addCell(cell);  
	    cell = new PdfPCell(new Paragraph(" FECHA DE FISCALIZACIÓN: "+ datos.getFechaFiscalizacion() ,fonts[2]));    
	    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	    cell.setBorderWidth(0);
	    table.addCell(cell);  
	    cell = new PdfPCell(new Paragraph(" FECHA EN FINANZAS: " + datos.getFechaFinanzas(),fonts[2]));    
	    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	    cell.setBorderWidth(0);
	    table.addCell(cell);  
	    cell = new PdfPCell(new Paragraph(" FECHA DE PAGO: "+ datos.getFechaPago()  ,fonts[2]));    
	    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	    cell.setBorderWidth(0);
	    table.addCell(cell);  
	    cellPie.addElement(table);
        }catch(Exception e){}
    }
    /** **  SE COLOCA LA IMAGEN DE UNA FIRMA EN LA PAGINA INDICADA   ***/
    
    private static void imagenFirma(PdfStamper stamper,String imgUrl,int x,int y,int pag){
	    // Failures are printed and swallowed, so a bad signature address leaves that page without
	    // the image and stamping continues.
	    try{
	        // Under-content draws behind the page's existing content.
	        PdfContentByte cb = stamper.getUnderContent(pag);
	        PdfGState gstate = new PdfGState();
	        gstate.setFillOpacity(1f);
	        gstate.setStrokeOpacity(1f);
	        //dibujando imagen
	        Image image = Image.getInstance( imgUrl );
	        cb.saveState();
	        cb.setGState(gstate); 
	        // The transform scales the image to 120×40 points with its lower-left corner at (x,y).
	        // At y=33 it spans up to y=73, across the signature line at y=42.
	        cb.addImage(image,120f, 0, 0, 40f,x,y);
	        cb.restoreState();
	        
	    }catch(Exception e){
	        e.printStackTrace();
	        System.out.println("S"+e.toString()+"S");
	    }
	}
    /**
     * 
     * DIBUJA LINEAS DE LA PLANTILLA, EN LA ULTIMA PAGINA TAMBIEN LAS DE LOS DETALLES Y EL TOTAL
     */
    
    private static void OPLineas(PdfStamper stamper,int pag,int pagFinal,int paginaActual) {
      
        // Draws on top of the page content, using the absolute page number for stamper access. pag
        // and pagFinal are order-relative and only choose the last-page case.
        PdfContentByte cb = stamper.getOverContent(paginaActual);
        cb.setLineWidth(0.5f);
        // lineas de firmas
        cb.moveTo(50,42);
        // Two 100-point signature lines at y=42, from x=50 to 150 and from x=347 to 447.
        cb.lineTo(150,42);
        cb.moveTo(347,42);
        cb.lineTo(447,42);
        
        
        // The ten verticals split 772 points in the 28-unit proportions of the detail widths: 10 +
        // 772×1/28 ≈ 38, plus 4 parts ≈ 148, plus 5 ≈ 286, and so on up to 699, then 3 parts to
        // 782.
        if(pag == pagFinal){
            cb.moveTo(38,124);
            cb.lineTo(38,412);
            cb.moveTo(148,124);
            cb.lineTo(148,412);
            cb.moveTo(286,124);
            cb.lineTo(286,412);
            cb.moveTo(368,124);
            cb.lineTo(368,412);
            cb.moveTo(451,124);
            cb.lineTo(451,412);
            cb.moveTo(534,124);
            cb.lineTo(534,412);            
            cb.moveTo(575,124);
            cb.lineTo(575,412);
            cb.moveTo(617,124);
            cb.lineTo(617,412);
            cb.moveTo(658,124);
            cb.lineTo(658,412);
            cb.moveTo(699,124);
            cb.lineTo(699,412);
            //LADOS
            cb.moveTo(10,124);
            // Closes the detail frame: bottom edge at y=124 and side edges from 124 up to 413.
            cb.lineTo(782,124);
            cb.moveTo(10,124);
            cb.lineTo(10,413);
            cb.moveTo(782,124);
	        cb.lineTo(782,413);
	        // dibujar linea complementarias
	        cb.moveTo(658,104);
            // Adds a small box under the last two columns, from x=658 to 782 between y=104 and
            // 124, where TotalOP writes TOTAL and the amount.
            cb.lineTo(658,124);
            cb.moveTo(699,104);
            cb.lineTo(699,124);
            cb.moveTo(782,104);
	        cb.lineTo(782,124);
	        // ultima linea
	        cb.moveTo(658,104);
	        cb.lineTo(782,104);
        }
	    // The path built by the moveTo/lineTo calls is drawn only here, in one stroke at width
	    // 0.5.
	    cb.stroke();
	    cb.closePathStroke();
	    cb.closePath(); 
    }
    
    /**
     * Same drawing as the four-argument version, but pag is used both as the stamper page and for
     * the last-page test. It also adds a horizontal line at y=530.
     */
    private static void OPLineas(PdfStamper stamper,int pag,int pagFinal) {
        PdfContentByte cb = stamper.getOverContent(pag);
        cb.setLineWidth(0.5f);
	    
        // A 600-point line across the upper part of the page, from x=140 to 740.
        cb.moveTo(140, 530);
        cb.lineTo(740, 530);
        //Lineas horizontales*
        cb.moveTo(50,42);
        cb.lineTo(150,42);
        cb.moveTo(347,42);
        cb.lineTo(447,42);
	        
        if(pag == pagFinal){
            cb.moveTo(38,124);
            cb.lineTo(38,412);
            cb.moveTo(148,124);
            cb.lineTo(148,412);
            cb.moveTo(286,124);
            cb.lineTo(286,412);
            cb.moveTo(368,124);
            cb.lineTo(368,412);
            cb.moveTo(451,124);
            cb.lineTo(451,412);
            cb.moveTo(534,124);
            cb.lineTo(534,412);            
            cb.moveTo(575,124);
            cb.lineTo(575,412);
            cb.moveTo(617,124);
            cb.lineTo(617,412);
            cb.moveTo(658,124);
            cb.lineTo(658,412);
            cb.moveTo(699,124);
            cb.lineTo(699,412);
            //LADOS
            cb.moveTo(10,124);
            cb.lineTo(782,124);
            cb.moveTo(10,124);
            cb.lineTo(10,413);
            cb.moveTo(782,124);
	        cb.lineTo(782,413);
	        // dibujar linea complementarias
	        cb.moveTo(658,104);
            cb.lineTo(658,124);
            cb.moveTo(699,104);
            cb.lineTo(699,124);
            cb.moveTo(782,104);
	        cb.lineTo(782,124);
	        // ultima linea
	        cb.moveTo(658,104);
	        cb.lineTo(782,104);
        }
	    cb.stroke();
	    cb.closePathStroke();
	    cb.closePath();
    }
	/*ESCRIBIENDO DESCRIPCION DE LA ORDEN*/
    private static void Descripcion(PdfStamper stamper,int pag,OrdenPagoVO datos){
        // Writes the order description into a fixed box from x=500 to 780 between y=40 and 80, at
        // 10-point leading. Any exception is ignored, so the page keeps no description text.
        PdfContentByte cb = stamper.getOverContent(pag);
        try{
	        ColumnText ct = new ColumnText(cb);
	        // Text that does not fit in the box is simply not drawn.
	        ct.setSimpleColumn(new Phrase(datos.getDescripcion(),fonts[2]),500,80,780,40,10,Element.ALIGN_LEFT);
	        ct.go();	
	        cb.closePath();
        }catch(Exception e){}
    }
    /****GUIA PARA DENOMINAR CADA PAGINA*/
    private static void GCLlenado(PdfStamper stamper,int pag,int pagFinal,int PaginaActual,String imprimio){
        try {
            // Writes the title, the "I.P.N." line, the page label and the printed-by line at fixed
            // positions. Any failure leaves this page without these texts.
            PdfContentByte cb = stamper.getOverContent(PaginaActual);
            // Cp1252 is the encoding that covers the accented letters in texts such as IMPRIMIÓ.
            BaseFont bf = BaseFont.createFont("Helvetica", "Cp1252", false);
            String a = "O R D E N   D E  P A G O";
	        float tsize = 12f;
	        float isize = 12f;
	        float psize = 7f;
	        // The 12-point size applies to the two title lines. The footer lines switch to 7
	        // points below.
	        cb.setFontAndSize(bf, tsize);
	        cb.saveState();
	        cb.beginText();
	        cb.moveText(115,580);
	        cb.showText(a);
	        cb.endText();
	        a = "I.P.N.";
	        cb.beginText();
	        cb.moveText(150,560);
	        cb.showText(a);
	        cb.endText();
	        cb.setFontAndSize(bf, psize);	        
	        // Uses the order-relative page and count, for example PAGINA 1 DE 3 on an order's
	        // first page.
	        a = "PAGINA "+Integer.toString( pag) +" DE "+Integer.toString(pagFinal);
	        cb.beginText();
	        cb.moveText(368,7);
	        cb.showText(a);
	        cb.endText();
	        a="IMPRIMIÓ: "+imprimio;
	        cb.beginText();
	        // Printed-by text on the same baseline as the page label (y=7), starting at x=550.
	        cb.moveText(550,7);
	        cb.showText(a);
	        cb.endText();
	        cb.restoreState();
	    
	    } catch (Exception e) {
	    }
    }
    /****GUIA PARA DENOMINAR CADA PAGINA*/
    private static void GCLlenado(PdfStamper stamper,int pag,int pagFinal){
        try {
            // Variant without the printed-by line. Its page label sits at y=17 instead of 7.
            PdfContentByte cb = stamper.getOverContent(pag);
            BaseFont bf = BaseFont.createFont("Helvetica", "Cp1252", false);
            String a = "O R D E N   D E  P A G O";
	        float tsize = 12f;
	        float isize = 12f;
	        float psize = 7f;
	        cb.setFontAndSize(bf, tsize);
	        cb.saveState();
	        cb.beginText();
	        cb.moveText(115,580);
	        cb.showText(a);
	        cb.endText();
	        a = "I.P.N.";
	        cb.beginText();
	        cb.moveText(150,560);
	        cb.showText(a);
	        cb.endText();
	        cb.setFontAndSize(bf, psize);	        
	        a = "PAGINA "+pag +" DE "+String.valueOf(pagFinal);
	        cb.beginText();
	        cb.moveText(368,17);
	        cb.showText(a);
	        cb.endText();
	        cb.restoreState();
	    
	    } catch (Exception e) {
	    }
    }
	/**
	 * Both texts start near the top edge (y=120) with 10-point leading, which puts the first
	 * baseline at about y=110, inside the 104–124 box drawn by OPLineas. TOTAL is centered in x
	 * 666–700 and the amount is right-aligned in x 700–780.
	 */
	private static void TotalOP(PdfStamper stamper,int pag, OrdenPagoVO datos){
	    try{            
	        PdfContentByte cb = stamper.getOverContent(pag);
	        
	        ColumnText ct = new ColumnText(cb);
	        ct.setSimpleColumn(new Phrase("TOTAL" ,fonts[2]),666,40,700,120,10,Element.ALIGN_CENTER);
	        ct.go();
	        
	        ct.setSimpleColumn(new Phrase(datos.getImporte().getCantidad(),fonts[2]),700,80,780,120,10,Element.ALIGN_RIGHT);
	        ct.go();
	        cb.closePath();
	    }catch(Exception e){}
	    
	}
    /*** ESCRIBE LOS DETALLES DE LOS ODP, EN LA SEGUNA SECCION DE LA 
     * PLANTILLA, SE GENERA RECORRIENDO SUS COLECCION**/
    private static void DetallesOP(PdfPCell cellDetalle,Collection paquete,boolean fin,PdfPCell cellDetalle2,PdfPTable tabIni,OrdenPagoVO datos) {
	    // The 11 title cells go straight into tabIni, so if the collection is null they are
	    // already added but neither the detail table nor the footer is placed. The x, y and tam
	    // values are never read.
	    try{
	        int x=1;
	        int y=4;
	        PdfPTable table = new PdfPTable(11);    
	        // Eleven titles, one per column. Their order must match the cell order in the row loop
	        // below.
	        String[] columNames= {"No.","CLAVE PRESUPUESTARIA","CONCEPTO","TIPO DOC.","FOLIOS","COMPROMISO (CONTRATO)","LEA","PY","AI","PTDA","BRUTO"};
	        float grayColor = 0.9f;
	        // Same proportions as the main table in OPInicial, so titles and data columns line up.
	        float[] widths2 = {1f,4f,5f,3f,3f,3f,1.5f,1.5f,1.5f,1.5f,3f};
	        float bG[]={0.5f,1.2f};
	        table.setWidths(widths2);
	        table.setSpacingBefore(spaces[4]);
	        table.setWidthPercentage(100);
	        table.setHorizontalAlignment(Element.ALIGN_RIGHT);
	        // LOS ENCABEZADOS SE AGREGAN A LA TABLA PRINCIPAL
	        for(int i = 0;i<11;i++){
	            PdfPCell cell = new PdfPCell(new Paragraph(columNames[i],fonts[0]));    
	            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	            cell.setFixedHeight(12f*2);
	            cell.setPaddingTop(5f); 
	            cell.setPaddingBottom(7f);
	            cell.setBorderWidth(bG[1]);
	            cell.setBackgroundColor(new GrayColor(grayColor));
	            tabIni.addCell(cell);
	        }
	        // termina ciclo con encabezado
	        Iterator it = paquete.iterator();
	        float tam = 0;
	        
	        // Each detail adds exactly 11 cells, one full row, in the column order of columNames.
	        while(it.hasNext()){
	            tam+=1;
	            DetalleOPVO deta = (DetalleOPVO)it.next();
		        PdfPCell cell  = new PdfPCell(new Paragraph(deta.getSecuancia(),fonts[2]));    
		        // Only the first cell has a fixed 24-point height. The row's height is still set
		        // by its tallest cell.
		        cell.setFixedHeight(12f*2);
		        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		        cell.setPaddingTop(3f);
		        cell.setPaddingBottom(3f);
		        cell.setBorderWidth(bG[0]);
		        table.addCell(cell);
		        cell  = new PdfPCell(new Paragraph(deta.getClave_pres(),fonts[2]));
		        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		        cell.setPaddingTop(3f);
		        cell.setPaddingBottom(3f);
		        cell.setBorderWidth(bG[0]);
		        table.addCell(cell);
		        cell  = new PdfPCell(new Paragraph(deta.getConcepto(),fonts[2]));
		        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		        cell.setPaddingTop(3f);
		        cell.setPaddingBottom(3f);
		        cell.setBorderWidth(bG[0]);
		        table.addCell(cell);
		        
		        cell  = new PdfPCell(new Paragraph(deta.getTipo_doc(),fonts[2]));
		        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		        cell.setPaddingTop(3f);
		        cell.setPaddingBottom(3f);
		        cell.setBorderWidth(bG[0]);
		        table.addCell(cell);
		        cell  = new PdfPCell(new Paragraph(deta.getFolios(),fonts[2]));
		        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		        cell.setPaddingTop(3f);
		        cell.setPaddingBottom(3f);
		        cell.setBorderWidth(bG[0]);
		        table.addCell(cell);
		        cell  = new PdfPCell(new Paragraph(deta.getCompromiso(),fonts[2]));
		        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		        cell.setPaddingTop(3f);
		        cell.setPaddingBottom(3f);
		        cell.setBorderWidth(bG[0]);
		        table.addCell(cell);
		        cell  = new PdfPCell(new Paragraph(deta.getLea(),fonts[2]));
		        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		        cell.setPaddingTop(3f);
		        cell.setPaddingBottom(3f);
		        cell.setBorderWidth(bG[0]);
		        table.addCell(cell);
		        cell  = new PdfPCell(new Paragraph(deta.getProyecto(),fonts[2]));
		        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		        cell.setPaddingTop(3f);
		        cell.setPaddingBottom(3f);
		        cell.setBorderWidth(bG[0]);
		        table.addCell(cell);
		        cell  = new PdfPCell(new Paragraph(deta.getActividad(),fonts[2]));
		        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		        cell.setPaddingTop(3f);
		        cell.setPaddingBottom(3f);
		        cell.setBorderWidth(bG[0]);
		        table.addCell(cell);
		        cell  = new PdfPCell(new Paragraph(deta.getPartida(),fonts[2]));
		        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		        cell.setPaddingTop(3f);
		        cell.setPaddingBottom(3f);
		        cell.setBorderWidth(bG[0]);
		        table.addCell(cell);
		        // String concatenation turns the amount into text whatever its type, including
		        // null.
		        cell  = new PdfPCell(new Paragraph(deta.getBruto()+"",fonts[2]));
		        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		        cell.setPaddingTop(3f);
		        cell.setPaddingBottom(3f);
		        cell.setBorderWidth(bG[0]);
		        table.addCell(cell);
	        }
	        /**HASTA AQUI TERMINA BUCLE***/
	        // tabla de pie
	        PdfPTable table2 = new PdfPTable(11);
	        table2.setWidthPercentage(100);
	        table2.setWidths(widths2);
	        PdfPCell cell  = new PdfPCell(new Paragraph("BAJO PROTESTA DE DECIR VERDAD, HAGO CONSTAR QUE LA DOCUMENTACIÓN ORIGINAL QUE AMPARA ESTA ORDEN DE PAGO OBRA EN PODER DE ESTA DEPENDENCIA POLITÉCNICA Y QUE ESTA A DISPOSICIÓN DE TODOS LOS ÓRGANOS FISCALIZADORES",fonts[1]));    
	        cell.setFixedHeight(12f*2);
	        cell.setVerticalAlignment(Element.ALIGN_TOP);
	        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
	        cell.setPaddingTop(5f);
	        cell.setPaddingBottom(7f);
	        cell.setBorderWidth(0.0f);
	        cell.setColspan(9);
	        table2.addCell(cell);
	        // When fin is true the last two cells show TOTAL and the amount. When false they are
	        // borderless empty cells that keep the row at 11 columns.
	        if(fin){        
		        cell = new PdfPCell(new Paragraph("TOTAL :" ,fonts[1]));    
		        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		        cell.setBorderWidth(bG[1]);
		        table2.addCell(cell);         
		        cell = new PdfPCell(new Paragraph("$"+ datos.getImporte().getCantidad(),fonts[1]));    
		        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		        cell.setBorderWidth(bG[1]);
		        table2.addCell(cell);        
	        }else{
	            cell = new PdfPCell();    
		        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		        cell.setBorderWidth(0.0f);
		        table2.addCell(cell);         
		        cell = new PdfPCell();    
		        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		        cell.setBorderWidth(0.0f);
		        table2.addCell(cell); 
	        }
	        // Detail rows go into cellDetalle (row 6 of the main table) and the footer into
	        // cellDetalle2 (row 4), so the footer repeats at the bottom of each page.
	        cellDetalle.addElement(table);
            cellDetalle2.addElement(table2);
	    }catch(Exception e ){}
    }
    private static void WaterMark(PdfStamper stamper,int pag, OrdenPagoVO datos){
        
        Color  color = Color.GRAY;
        BaseFont helv = null;
        
        try{
            // A font failure is rethrown unchecked. pagina wraps it again and stops the whole
            // stamping pass.
            helv = BaseFont.createFont("Helvetica", "Cp1252", false);
        }catch(Exception e){
            throw new ExceptionConverter(e);
        }
        
        PdfGState gstate = new PdfGState();
        // 30% opacity makes the gray text show faintly under the page content.
        gstate.setFillOpacity(0.3f);
        gstate.setStrokeOpacity(.3f);
        
        // Under-content, so tables and text drawn in the first pass cover the watermark.
        PdfContentByte contentunder = stamper.getUnderContent(pag);
        
        //font color gray and position
        contentunder.saveState();
        contentunder.setGState(gstate);
        contentunder.setColorFill(color);
        contentunder.beginText();
        contentunder.setFontAndSize(helv, 30);
        // Coordinates use the portrait Letter size: x = 612/2 + 80 = 386 and y = 792/3 + 10 = 274,
        // with the text rotated 20 degrees.
        contentunder.showTextAligned(
                Element.ALIGN_CENTER,
                "ESTE DOCUMENTO CARECE DE VALIDEZ OFICIAL",
                PageSize.LETTER.getWidth()/2+80,
                PageSize.LETTER.getHeight()/3+10, 20);
        // getEstado() is drawn 40 points lower, at y = 264 − 30 = 234, with the same center and
        // rotation.
        contentunder.showTextAligned(
                Element.ALIGN_CENTER,
                datos.getEstado(),
                PageSize.LETTER.getWidth()/2+80, 
                PageSize.LETTER.getHeight()/3-30, 20);
         contentunder.endText();
         contentunder.restoreState();
    }
     
}
