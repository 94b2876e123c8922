/*
 * Builds a one-page US Letter receipt PDF in memory from a ReciboVO, using the com.lowagie iText
 * API. createPdf stores the value object in the static field datos and rebuilds the static fonts
 * array. It then runs the section builders in a fixed order. Metadata, header, main data block and
 * detail grid flow into the Document from the top. Signature lines, QR code, signatures, seal,
 * footer text, the document-type label and any watermark are drawn at absolute coordinates on the
 * writer's content layers. All helpers read that shared static state, so createPdf holds the class
 * lock for the whole build; main and getVO produce a sample file.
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
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ReciboDetalleVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ReciboVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;
import edu.ixlavel.sectecnica.utils.qrcode.BarcodeQRCode;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Collection;
import java.util.Iterator;

/**
 * All output comes from createPdf, which satisfies PdfBuilder; no page-event callback is
 * overridden or registered with the writer here.
 */
public class ReciboQRCorreo extends PdfPageEventHelper implements PdfBuilder{
    
    /**
     * Ten fonts indexed 0 to 9, rebuilt by Fuentes on every createPdf call; each section picks its
     * font by index, so reordering this array changes the look of every section.
     */
    private static Font[] fonts = new Font[10];
    /**
     * Receipt being rendered, written by createPdf and read by every static section method; it
     * keeps the last receipt after the call returns.
     */
    private static ReciboVO datos;
    
    /**
     * Casts obj to ReciboVO, so any other type fails with ClassCastException before anything is
     * built; null becomes an empty ReciboVO. The returned stream holds a complete PDF only because
     * close runs before the return.
     */
    public ByteArrayOutputStream createPdf(Object obj) 
            throws Exception
    {
        // datos and fonts are static and shared, so two unsynchronized calls could swap receipts
        // or fonts halfway through a build; locking on the class object serializes every build.
        synchronized (ReciboQRCorreo.class) {
        datos = (ReciboVO) obj;
        if(datos == null) datos = new ReciboVO();
        // Letter is 612 by 792 points; margins are 20 left and right, 10 top and bottom, which is
        // the area the flowing sections fill.
        Document document = new Document(PageSize.LETTER,20,20,10,10);
        // Mirroring swaps the left and right margins on even pages, and with both set to 20 the
        // layout is the same either way.
        document.setMarginMirroring(true);
        // Must run before any section below, since they all read fonts by index.
        Fuentes();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try{
            PdfWriter writer = PdfWriter.getInstance(document, baos);
            writer.setFullCompression();
            // The document has to be open before content is added and before the writer's direct
            // content layers are used.
            document.open();
            RInfoPDF(document);
            // The three flowing sections stack from the top in this order: title block, date and
            // receipt data block, then the detail grid with its total.
            tituloR(document);
            Contenido(document);
            Detalles(document);
            // The remaining sections draw at fixed points near the page bottom, between about y 5
            // and y 160, no matter where the flow ended, so flowed content that reached that band
            // would overlap them.
            LineasFirmas(writer);
            Firmas(writer);
            TipoDoc(writer,"ORIGINAL");
            // Estado 3 adds the large diagonal cancellation watermark and estado 1 the smaller
            // one; any other value, such as the 2 used by getVO, gets none.
            if( datos.getEstado() == 3 )
                WaterMark(writer);
            if( datos.getEstado() == 1 )
                WaterMark2(writer);
            document.newPage();
        }catch(Exception e){ throw e; }
        // Reached only when the build above did not throw; close writes the rest of the PDF
        // structure into baos.
        document.close();
        return baos;
        }
    }
    
       
    /** Se define la información general de los documentos en PDF con respecto a:
     * 1.- Tipo de documento
     * 2.- Dependencia
     * 3.- Título del trabajo que genera el documento
     */
    private static void RInfoPDF(Document document)  {
        // Fixed title, creator and author metadata, the same for every receipt.
        document.addTitle("RECIBO");
        document.addCreator("SECRETARÍA DE ADMINISTRACIÓN");
        document.addAuthor("DIRECCIÓN DE RECURSOS FINANCIEROS");
    }    
    /** Método para poder generar imagenes con formato QR*/
    public static Image getQRCode(String contenido)   {
        if(contenido != "") {
            BarcodeQRCode qrcode = new BarcodeQRCode(contenido, 1, 1, null);    
            try {
                return qrcode.getImage();
            } catch (Exception e) { e.printStackTrace(); return null; }
        } return null;
    }
    /** Metodo para insertar imagenes al PDF:
     * 1.- Logo Escudo Instituto Politecnico Nacional
     */
    private static void imagen(Document document){
        try {
             Resources r = Resources.getInstance();
            Image img = Image.getInstance(r.getProperty("url.img.escudo.ipn"));
            img.setAbsolutePosition(40,735);
            // scaleAbsolute sets width then height, so the image is stretched to exactly this box,
            // ignoring its aspect ratio.
            img.scaleAbsolute(35f,50f);
            document.add(img);
        } catch (Exception e) { }
    }
    /** Metodo para insertar imagenes al PDF:
     * 1.- Logo Escudo SEP
     */
    private static void imagen2(Document document){
        try {
            Resources r = Resources.getInstance();
            Image img = Image.getInstance(r.getProperty("url.img.escudo.sep"));
            img.setAbsolutePosition(530,735);
            img.scaleAbsolute(35f,45f);
            document.add(img);
        } catch (Exception e) { }
    }
    /** Metodo para insertar imagenes al PDF:
     * 1.- Sello
     */
    private static void imagenSello(PdfWriter writer, String imgUrl, int x, int y){
        try {
            // getDirectContentUnder is the layer beneath normal content; Firmas later writes the
            // SELLO label over this image.
            PdfContentByte cb = writer.getDirectContentUnder();
            PdfGState gstate = new PdfGState();
            gstate.setFillOpacity(1f);
            gstate.setStrokeOpacity(1f);
            Image image = Image.getInstance(imgUrl);
            // saveState/restoreState keep the opacity state from leaking into later drawing on the
            // same layer.
            cb.saveState();
            cb.setGState(gstate);
            // The matrix 80, 0, 0, 100 with translation x, y maps the image to an 80-wide,
            // 100-tall box with its lower-left corner at (x, y); for example (288, 98) covers x
            // 288 to 368 and y 98 to 198.
            cb.addImage(image, 80, 0, 0, 100, x, y);
            cb.restoreState();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("S"+e.toString()+"S");
        }
    }
    /** Metodo para insertar imagenes al PDF:
     * 1.- Firma
     */
    private static void imagenFirma(PdfWriter writer, String imgUrl, int x, int y){
        try {
            PdfContentByte cb = writer.getDirectContentUnder();
            PdfGState gstate = new PdfGState();
            gstate.setFillOpacity(1f);
            gstate.setStrokeOpacity(1f);
            Image image = Image.getInstance(imgUrl);
            cb.saveState();
            cb.setGState(gstate);
            cb.addImage(image, 120, 0, 0, 80, x, y);
            cb.restoreState();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("S"+e.toString()+"S");
        }
    }
    /**
     *  Funcion para crear la lista de fuentes, las cuales son usadas para dar formato al contenido de las celdas
     */
    private static void Fuentes(){
        // Each Font takes the family code 8 as given, then a size in points and, for some, a
        // style; sizes here run from 3.5 up to 12.
        fonts[0] = new Font(8, 8);            //Datos contenido (RELLENO)
        fonts[1] = new Font(8, 9, Font.BOLD);     //Dependecia Titulo 
        fonts[2] = new Font(8, 8, Font.BOLD);     //Direccion Titulo
        fonts[3] = new Font(8, 6);            //Dirección
        fonts[4] = new Font(8, 10, Font.BOLD);    //DATO RECIBO Y AÑO
        fonts[5] = new Font(8, 5);            //Justificativo
        fonts[6] = new Font(8, 12, Font.BOLD);
        fonts[7] = new Font(8, 7);
        fonts[8] = new Font(8, 7, Font.BOLD);
        // At 3.5 points the long digital string fits in the narrow band at the bottom of the page.
        fonts[9] = new Font(8, 3.5f);
    }
    
    /** Función para crear el titulo del documento en Administración (Elemento). */
    private static void tituloR(Document document) {
        imagen(document);
        try{            
            Paragraph titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL",fonts[1]);
            titulo.setAlignment(Element.ALIGN_CENTER);
            document.add(titulo);
            titulo = new Paragraph("SECRETARÍA DE ADMINISTRACIÓN\n"+"DIRECCIÓN DE RECURSOS FINANCIEROS",fonts[2]);
            titulo.setAlignment(Element.ALIGN_CENTER);
            document.add(titulo);
            titulo = new Paragraph("Calle Ficticia 100 Colonia Ejemplo, C.P.00000, Ciudad Ejemplo",fonts[3]);
            titulo.setAlignment(Element.ALIGN_CENTER);
            titulo.setSpacingBefore(5);
            document.add(titulo);
        }catch(Exception e){}
        imagen2(document);
    }
    /**
     * Función para construir los Datos principales (Fecha, Datos de Recibo) dentro del PDF
     */
    private static void Contenido(Document document){
        try {
            PdfPCell cell;
            PdfPTable table = new PdfPTable(2);     
            float grayColor= 0.9f;
            float[] widths2 = {1f, 1f};
            // Index 0 is a hairline used as an underline beneath each value; index 1 is the
            // heavier frame width.
            float[] bG = {0.01f,1.2f};
            table.setWidths(widths2);
            table.setSpacingBefore(15);
            // The box takes 35% of the usable width: (612 - 40) x 0.35, about 200 points, pushed
            // to the right margin.
            table.setWidthPercentage(35f);
            table.setHorizontalAlignment(Element.ALIGN_RIGHT);
            
            cell = new PdfPCell(new Paragraph("FECHA", fonts[2]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingTop(2);
            cell.setColspan(2);
            cell.setPaddingBottom(4);
            cell.setBorderWidth(bG[1]);
            cell.setBackgroundColor(new GrayColor(grayColor));
            table.addCell(cell);
            
            cell = new PdfPCell(new Paragraph(datos.getFecha(),fonts[4]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setColspan(2);
            cell.setBorderWidth(bG[1]);
            table.addCell(cell);
            cell.setColspan(1);
            
            cell = new PdfPCell(new Paragraph("RECIBO No.", fonts[2]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingTop(2);
            cell.setPaddingBottom(4);
            cell.setBorderWidth(bG[1]);
            cell.setBackgroundColor(new GrayColor(grayColor));
            table.addCell(cell);
            
            cell = new PdfPCell(new Paragraph("AÑO",fonts[2]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingTop(2);
            cell.setPaddingBottom(4);
            cell.setColspan(2);
            cell.setBorderWidth(bG[1]);
            cell.setBackgroundColor(new GrayColor(grayColor));
            table.addCell(cell);
            
            cell = new PdfPCell(new Paragraph(datos.getNumrec(),fonts[4]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setBorderWidth(bG[1]);
            table.addCell(cell);
            
            cell = new PdfPCell(new Paragraph(datos.getAnio(),fonts[4]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingTop(2);
            cell.setPaddingBottom(4);
            cell.setBorderWidth(bG[1]);
            table.addCell(cell);
            document.add(table);
            
            // Outer single-column table that wraps the framed inner table, so the 1.2 frame and
            // 7-point padding surround all rows.
            PdfPTable table2 = new PdfPTable(1); 
            table2.setWidthPercentage(100);
            table2.setSpacingBefore(20);     

            PdfPTable tableC;

            // Widths 1.5 : 0.1 : 3 : 0.1 : 1.2 : 0.1 : 1.2 sum to 7.2. The label column gets
            // 1.5/7.2, about 21%, the spacer column 0.1/7.2, and a value spanning the last five
            // columns gets 5.6/7.2, about 78%.
            table = new PdfPTable(7);     
            float[] widths = {1.5f, 0.1f, 3f, 0.1f, 1.2f, 0.1f, 1.2f};
            table.setWidths(widths);
            table.setHorizontalAlignment(Element.ALIGN_CENTER);

            String text = "\n";
            Paragraph p = new Paragraph(text, fonts[3]);
            // Reuses the last cell object, now without a border and spanning all 7 columns, as the
            // inner table's first full-width row holding a line break.
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setColspan(7);
            cell.addElement(p);
            table.addCell(cell);

            // Each label is a one-column nested table: a gray label cell over an empty borderless
            // cell. That gives the label a box of its own while the row height follows the value.
            tableC = new PdfPTable(1);  
            cell = new PdfPCell(new Paragraph("DEPENDENCIA:", fonts[0]));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell.setBackgroundColor(new GrayColor(grayColor));
            tableC.addCell(cell);

            cell = new PdfPCell();
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell.setBorder(Rectangle.NO_BORDER);
            tableC.addCell(cell);

            cell = new PdfPCell(tableC);
            cell.setBorder(Rectangle.NO_BORDER);
            table.addCell(cell);

            // Empty borderless cell filling the narrow spacer column between label and value.
            cell = new PdfPCell(new Paragraph("", fonts[0]));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell.setBorder(Rectangle.NO_BORDER);
            table.addCell(cell);

            // Value spans the remaining five columns; with all borders off except the hairline
            // bottom, it reads as an underlined field.
            cell = new PdfPCell(new Paragraph(datos.getDep(), fonts[0]));
            cell.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
            cell.setColspan(5);
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setBorderWidthBottom(bG[0]);
            table.addCell(cell);

            // Full-width blank row separating this entry from the next.
            cell = new PdfPCell(new Paragraph("\n", fonts[2]));
            cell.setColspan(7);
            cell.setBorder(Rectangle.NO_BORDER);
            table.addCell(cell);

            // The payer block is skipped only when getRecibi returns exactly the empty string;
            // comparing from the literal avoids a NullPointerException when it returns null.
            if(!"".equals(datos.getRecibi())){
                tableC = new PdfPTable(1);  
                cell = new PdfPCell(new Paragraph("RECIBÍ DE:", fonts[0]));
                cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                cell.setBackgroundColor(new GrayColor(grayColor));
                tableC.addCell(cell);

                cell = new PdfPCell();
                cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                cell.setBorder(Rectangle.NO_BORDER);
                tableC.addCell(cell);

                cell = new PdfPCell(tableC);
                cell.setBorder(Rectangle.NO_BORDER);
                table.addCell(cell);

                cell = new PdfPCell(new Paragraph("", fonts[0]));
                cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                cell.setBorder(Rectangle.NO_BORDER);
                table.addCell(cell);

                cell = new PdfPCell(new Paragraph(datos.getRecibi(), fonts[0]));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
                cell.setColspan(5);
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setBorderWidthBottom(bG[0]);
                table.addCell(cell);

                cell = new PdfPCell(new Paragraph("\n", fonts[2]));
                cell.setColspan(7);
                cell.setBorder(Rectangle.NO_BORDER);
                table.addCell(cell);
            }

            tableC = new PdfPTable(1);  
            cell = new PdfPCell(new Paragraph("EL IMPORTE DE:", fonts[0]));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell.setBackgroundColor(new GrayColor(grayColor));
            tableC.addCell(cell);

            cell = new PdfPCell();
            cell.setBorder(Rectangle.NO_BORDER);
            tableC.addCell(cell);

            cell = new PdfPCell(tableC);
            cell.setBorder(Rectangle.NO_BORDER);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph("", fonts[0]));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell.setBorder(Rectangle.NO_BORDER);
            table.addCell(cell);

            // Amount followed by the amount in words in parentheses, for example "$100.00   (CIEN
            // PESOS 00/100 M.N.)".
            cell = new PdfPCell(new Paragraph(datos.getImporte() + "   (" + datos.getImporteLetra() + ")", fonts[0]));
            cell.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
            cell.setColspan(5);
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setBorderWidthBottom(bG[0]);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph("\n", fonts[2]));
            cell.setColspan(7);
            cell.setBorder(Rectangle.NO_BORDER);
            table.addCell(cell);

            tableC = new PdfPTable(1);  
            cell = new PdfPCell(new Paragraph("POR CONCEPTO DE:", fonts[0]));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell.setBackgroundColor(new GrayColor(grayColor));
            tableC.addCell(cell);

            // A line break instead of an empty cell makes the concept label box taller, matching
            // the multi-line concept text beside it.
            cell = new PdfPCell(new Paragraph("\n", fonts[0]));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell.setBorder(Rectangle.NO_BORDER);
            tableC.addCell(cell);

            cell = new PdfPCell(tableC);
            cell.setBorder(Rectangle.NO_BORDER);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph("", fonts[0]));
            cell.setBorder(Rectangle.NO_BORDER);
            table.addCell(cell);

            // Unlike the other values, this cell keeps its default border, so the concept shows as
            // a boxed area rather than an underlined field.
            cell = new PdfPCell(new Paragraph(datos.getConcepto(), fonts[0]));
            cell.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell.setColspan(5);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph("\n", fonts[2]));
            cell.setColspan(14);
            cell.setBorder(Rectangle.NO_BORDER);
            table.addCell(cell);

            tableC = new PdfPTable(1);  
            cell = new PdfPCell(new Paragraph("REINTEGRO:", fonts[0]));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell.setBackgroundColor(new GrayColor(grayColor));
            tableC.addCell(cell);

            cell = new PdfPCell();
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell.setBorder(Rectangle.NO_BORDER);
            tableC.addCell(cell);

            cell = new PdfPCell(tableC);
            cell.setBorder(Rectangle.NO_BORDER);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph("", fonts[0]));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell.setBorder(Rectangle.NO_BORDER);
            table.addCell(cell);

            // The reintegro row shows getDocumento.
            cell = new PdfPCell(new Paragraph(datos.getDocumento(), fonts[0]));
            cell.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
            cell.setColspan(5);
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setBorderWidthBottom(bG[0]);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph("\n", fonts[2]));
            cell.setColspan(7);
            cell.setBorder(Rectangle.NO_BORDER);
            table.addCell(cell);
            
            // Wraps the whole inner table in one framed, padded cell.
            PdfPCell cell2 = new PdfPCell(table);
            cell2.setBorderWidth(bG[1]);
            cell2.setPadding(7);
            table2.addCell(cell2);
            // The last blank separator cell becomes a second, full-width row of the outer table
            // after the framed block.
            table2.addCell(cell);
            
            document.add(table2);
        } catch(Exception e){}  
    }
    /**
     * Función para crear Detalles y Total
     */
    private static void Detalles(Document document){
        // Both values are read from the static field before the local array below reuses the name
        // datos and hides it for the rest of the method.
        String total = datos.getImporte();
        Collection col = datos.getDetalles();
        try{
            // Column headers; from here on datos means this array, and its length 8 drives the
            // column count and the total row.
            String[] datos = {"MOTIVO","BANCO","CUENTA INSTITUCIONAL","CUENTA","FORMA DE PAGO","FECHA","REFERENCIA","IMPORTE"};            
            PdfPTable table = new PdfPTable(datos.length);
            float grayColor= 0.9f;
            float[] bG = {0.5f,1.2f};//0.5->linea simple	1.2f->Doble linea
            // Relative widths summing to 3.8; the MOTIVO column gets 0.7/3.8, about 18% of the
            // full width.
            float[] widths = { 0.7f,0.6f,0.5f,0.4f,0.5f,0.3f,0.35f,0.45f};
            // Zero bottom border on every data cell; each row is separated from the one above by
            // its own top border only.
            float grueso = 0;
            table.setWidthPercentage(100);
            table.setHorizontalAlignment(Element.ALIGN_RIGHT);
            table.setWidths(widths);
            
            PdfPCell cell;          //Escritura de nombres en las columnas
            for(int i=0; i<datos.length; i++){
                cell = new PdfPCell(new Paragraph(datos[i], fonts[8]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setBorderWidth(bG[1]);
                cell.setBackgroundColor(new GrayColor(grayColor));
                cell.setPaddingTop(3);
                cell.setPaddingBottom(5);
                cell.setBorderWidthTop(bG[1]);
                cell.setBorderWidthBottom(bG[1]);
                cell.setBorderWidthLeft(bG[1]);
                // Only the last header gets a right border, so neighbouring cells do not draw
                // doubled lines; each cell's left border supplies the divider.
                if( i == datos.length-1)
                    cell.setBorderWidthRight(bG[1]);
                else
                    cell.setBorderWidthRight(0);
                table.addCell(cell);
            }
            
            // A null detail collection throws here; the catch wraps it in ExceptionConverter, so
            // it escapes createPdf.
            Iterator it = col.iterator();
             //Para crear la plantilla se usa 15 lineas
            for(int i=0; i<15 ; i++){
                // Defaults of "\n" keep an empty row one text line high so the grid keeps its
                // shape.
                String motivoDet = "\n",banco= "\n",cuenta= "\n",cuentaInst= "\n",formaPago= "\n",fecha= "\n",referencia= "\n",importe= "\n";
                if(it.hasNext()){
                    ReciboDetalleVO recdet = (ReciboDetalleVO) it.next();
                    motivoDet = recdet.getMotivoDet();
                    banco = recdet.getBanco();
                    cuenta = recdet.getCuenta();
                    formaPago = recdet.getPago();
                    fecha = recdet.getFecha();
                    referencia = recdet.getReferencia();
                    importe = recdet.getImporte();
                    cuentaInst = recdet.getCuentaInst();
                }
                cell = new PdfPCell(new Paragraph(motivoDet, fonts[7]));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setPaddingTop(3);
                cell.setPaddingBottom(5);
                cell.setPaddingLeft(10);
                cell.setBorderWidthTop(bG[0]);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthBottom(grueso);
                // The outer left edge of the grid uses the heavier 1.2 width; inner column
                // dividers use 0.5.
                cell.setBorderWidthLeft(bG[1]);
                table.addCell(cell);
                cell = new PdfPCell(new Paragraph(banco, fonts[7]));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setPaddingTop(3);
                cell.setPaddingBottom(5);
                cell.setBorderWidthTop(bG[0]);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthBottom(grueso);
                cell.setBorderWidthLeft(bG[0]);
                table.addCell(cell);
                cell = new PdfPCell(new Paragraph(cuentaInst, fonts[0]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setPaddingTop(3);
                cell.setPaddingBottom(5);
                cell.setBorderWidthTop(bG[0]);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthBottom(grueso);
                cell.setBorderWidthLeft(bG[0]);
                table.addCell(cell);
                cell = new PdfPCell(new Paragraph(cuenta, fonts[0]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setPaddingTop(3);
                cell.setPaddingBottom(5);
                cell.setBorderWidthTop(bG[0]);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthBottom(grueso);
                cell.setBorderWidthLeft(bG[0]);
                table.addCell(cell);
                cell = new PdfPCell(new Paragraph(formaPago, fonts[0]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setPaddingTop(3);
                cell.setPaddingBottom(5);
                cell.setBorderWidthTop(bG[0]);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthBottom(grueso);
                cell.setBorderWidthLeft(bG[0]);
                table.addCell(cell);
                cell = new PdfPCell(new Paragraph(fecha, fonts[0]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setPaddingTop(3);
                cell.setPaddingBottom(5);
                cell.setBorderWidthTop(bG[0]);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthBottom(grueso);
                cell.setBorderWidthLeft(bG[0]);
                table.addCell(cell);
                cell = new PdfPCell(new Paragraph(referencia, fonts[0]));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setPaddingTop(3);
                cell.setPaddingBottom(5);
                cell.setPaddingLeft(10);
                cell.setBorderWidthTop(bG[0]);
                cell.setBorderWidthRight(0);
                cell.setBorderWidthBottom(grueso);
                cell.setBorderWidthLeft(bG[0]);
                table.addCell(cell);
                cell = new PdfPCell(new Paragraph(importe, fonts[0]));
                cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                cell.setPaddingTop(3);
                cell.setPaddingBottom(5);
                cell.setPaddingLeft(10);
                cell.setBorderWidthTop(bG[0]);
                // The last column carries the heavier right border, closing the grid's outer
                // frame.
                cell.setBorderWidthRight(bG[1]);
                cell.setBorderWidthBottom(grueso);
                table.addCell(cell);
            }
            // Six borderless cells with a heavy top border (8 - 2) close the bottom of the grid,
            // leaving the last two columns for TOTAL and its amount.
            for(int i=0; i<datos.length-2; i++){
                cell = new PdfPCell(new Paragraph(" ", fonts[0]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setPaddingTop(3);
                // Bottom padding is the header count minus one, 7 points, matching the TOTAL cells
                // beside it.
                cell.setPaddingBottom(datos.length-1);
                cell.setBorderWidth(0f);
                cell.setBorderWidthTop(bG[1]);
                table.addCell(cell);
            }
            
            cell = new PdfPCell(new Paragraph("TOTAL", fonts[2]));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingTop(3);
            cell.setPaddingBottom(datos.length-1);
            cell.setBorderWidth(bG[1]);
            cell.setBorderWidthTop(bG[1]);
            cell.setBorderWidthBottom(bG[1]);
            cell.setBorderWidthLeft(bG[1]);
            cell.setBorderWidthRight(bG[1]);
            table.addCell(cell);
            cell = new PdfPCell(new Paragraph(total, fonts[2]));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell.setPaddingTop(3);
            cell.setPaddingRight(10);
            cell.setPaddingBottom(datos.length-1);
            cell.setBorderWidth(bG[1]);
            cell.setBorderWidthTop(bG[1]);
            cell.setBorderWidthBottom(bG[1]);
            cell.setBorderWidthLeft(0);
            cell.setBorderWidthRight(bG[1]);
            table.addCell(cell);
            document.add(table);
        }catch(Exception e){ throw new ExceptionConverter(e); }     
    }
    /**
     * Funcion para crear las lineas de divición de nombres y firmas
     */
    private static void LineasFirmas(PdfWriter writer){
        PdfContentByte cb = writer.getDirectContent();
        cb.setLineWidth(0.5f);//Linea de las firmas
	cb.moveTo(150, 68);
        cb.lineTo(250, 68);
        
        cb.moveTo(390, 68);
        cb.lineTo(490, 68);
        
        cb.moveTo(125, 31);
        cb.lineTo (585, 31);
        
        cb.moveTo(85, 738);
        cb.lineTo (520, 738);
	// The single stroke renders all four subpaths built by the moveTo/lineTo pairs above.
	cb.stroke();
        cb.closePathStroke();
        cb.closePath();
    }
    /**
     * Funcion para crear los sellos y las firmas
     */
    private static void Firmas(PdfWriter writer){
        PdfContentByte cb = writer.getDirectContent();
        String firma,sello;
        try{
            PdfGState gstate = new PdfGState();
            gstate.setFillOpacity(1f);
            gstate.setStrokeOpacity(1f);
            ColumnText ct;
            
            // If getQRCode returns null, the QR code is skipped and the signature, seal and
            // footer blocks below are still drawn.
            Image imgQR = getQRCode(datos.getLeyendaSello());
            // The QR code is drawn as a 100 by 100 point square with its lower-left corner at (20,
            // 20), left of the signature blocks.
            if(imgQR != null){
            imgQR.setGrayFill(0.9f);
            imgQR.setAlignment(Image.TEXTWRAP);
            cb.saveState();
            cb.setGState(gstate);
            cb.addImage(imgQR, 100, 0, 0, 100, 20, 20);
            cb.restoreState();
            }
            
            // One ColumnText is reused; each setSimpleColumn replaces its text and rectangle, and
            // each go renders that block before the next is set up.
            ct = new ColumnText(cb);
            firma = datos.getUrlFirmaRecibio();
            if(firma != null && firma.length()>1)
                imagenFirma(writer,firma, 140, 60);
            // Left block spans x 100 to 306 (half the page width) and y 40 to 160 with 10-point
            // leading. The heading sits near the top and the added text follows it.
            ct.setSimpleColumn(new Phrase("\n\nRECIBIÓ\n",fonts[2]),100, 40, PageSize.LETTER.getWidth()/ 2, 160, 10, Element.ALIGN_CENTER);
            // Five line breaks push the name and caption down to the signature line at y 68, below
            // the signature image drawn at (140, 60).
            ct.addText(new Phrase("\n\n\n\n\n"+datos.getNombreRecibio()+"\nNOMBRE Y FIRMA\n",fonts[0]));
            ct.go();
            
            firma = datos.getUrlFirmaReviso();
            if(firma != null && firma.length()>1)
                imagenFirma(writer,firma, 380, 60); 
            // Right block mirrors the left one, from x 316 (306 + 10) to 572 (612 - 40), with its
            // signature image at (380, 60).
            ct.setSimpleColumn(new Phrase("\n\n REVISÓ\n",fonts[2]),PageSize.LETTER.getWidth()/2+10, 40, PageSize.LETTER.getWidth()-40, 160, 10, Element.ALIGN_CENTER);
            ct.addText(new Phrase("\n\n\n\n\n"+datos.getNombreReviso()+"\nNOMBRE Y FIRMA",fonts[0]));
            ct.go();
            
            sello = datos.getRutaSello();
            if(sello != null && sello.length()>1)
                imagenSello(writer,sello, 288, 98);
            // SELLO label in a 60-point-wide box at x 296 to 356, y 80 to 120, over the seal image
            // placed at (288, 98).
            ct.setSimpleColumn(new Phrase("\n\nSELLO\n",fonts[2]),PageSize.LETTER.getWidth()/2-10, 80, PageSize.LETTER.getWidth()/2+50, 120, 10, Element.ALIGN_CENTER);
            ct.go();
            
            // A 4-point-high box sitting just above the footer rule at y 31.
            ct.setSimpleColumn(new Phrase("SUPERVISOR:  "+datos.getNombreSupervisor(),fonts[0]),125, 32, 350, 36, 10, Element.ALIGN_LEFT);
            ct.go();
            
            String pie = "\nNOTA: ESTE RECIBO NO SERÁ VÁLIDO SI NO CUENTA CON EL SELLO DE LA DIVISIÓN Y FIRMA DE QUIEN RECIBE, SI PRESENTA TACHADURAS O ENMENDADURAS";
            // The lower y (45) is given above the upper (20); the box still covers y 20 to 45 from
            // x 125 to the page edge.
            ct.setSimpleColumn(new Phrase(pie,fonts[5]),125.0f, 45, PageSize.LETTER.getWidth(), 20, 10, Element.ALIGN_LEFT);
            ct.go();
        
            ct.setSimpleColumn(new Phrase("CADENA DIGITAL: ",fonts[9]),25f, 5, 59, 23, 5, Element.ALIGN_LEFT);
            ct.go();
            
            // Concatenating with "" turns a null digital string into the text "null" instead of
            // throwing; the same applies to the print date below.
            String cd = ""+datos.getCadOriginal();
            // The string runs from x 59, right after the label box, to 585 in 3.5-point text with
            // 5-point leading, wrapping over the band from y 5 to 23.
            ct.setSimpleColumn(new Phrase(cd,fonts[9]),59, 5, 585, 23, 5, Element.ALIGN_LEFT);
            ct.go();
            
            String fi = "Fecha de Impresion: "+datos.getFechaImpr();
            ct.setSimpleColumn(new Phrase(fi,fonts[5]),480, 33, 585, 43, 10, Element.ALIGN_CENTER);
            ct.go();
            cb.closePath();
        }catch(Exception e){}
    }
    /**
     * Funcion para crear el tipo de documento
     */
    private static void TipoDoc(PdfWriter writer,String tipo){
        PdfContentByte cb = writer.getDirectContent();
        try{
            ColumnText ct = new ColumnText(cb);
            ct.setSimpleColumn(new Phrase(tipo,fonts[6]),480, 40, 585, 50, 10, Element.ALIGN_CENTER);
            ct.go();
            cb.closePath();
        }catch(Exception e){}
    }    
    /**
     * Funcion para crear la marca de agua
     */
    private static void WaterMark(PdfWriter writer) {  
        Color color = Color.GRAY;
        BaseFont helv;
        // Built-in Helvetica with Cp1252 encoding, not embedded; a failure here is rethrown
        // unchecked.
        try { helv = BaseFont.createFont(BaseFont.HELVETICA, "Cp1252", false); }
        catch (Exception e) { throw new ExceptionConverter(e); }
        PdfGState gstate = new PdfGState();
        // 30% opacity for fill and stroke, so the gray text stays behind and readable under the
        // receipt.
        gstate.setFillOpacity(0.3f);
        gstate.setStrokeOpacity(0.3f);

        PdfContentByte contentunder = writer.getDirectContentUnder();//getDirectContentUnder() => Para que salga de fondo
        contentunder.saveState();
        contentunder.setGState(gstate);
        contentunder.setColorFill(color);
        contentunder.beginText();
        contentunder.setFontAndSize(helv, 80);
        // Centered at (356, 396): 612/2 + 50 horizontally and 792/2 vertically, rotated 45
        // degrees, at 80 points.
        contentunder.showTextAligned(Element.ALIGN_CENTER, "CANCELADO ", (PageSize.LETTER.getWidth()/ 2)+50 ,PageSize.LETTER.getHeight()/2,  45f);
        contentunder.endText();
        contentunder.restoreState();
    }
    /**
     * Funcion para crear la marca de agua
     */
     private static void WaterMark2(PdfWriter writer) {  
        Color color = Color.GRAY;
        BaseFont helv;
        try { helv = BaseFont.createFont(BaseFont.HELVETICA, "Cp1252", false); }
        catch (Exception e) { throw new ExceptionConverter(e); }
        PdfGState gstate = new PdfGState();
        gstate.setFillOpacity(0.3f);
        gstate.setStrokeOpacity(0.3f);

        PdfContentByte contentunder = writer.getDirectContentUnder();//getDirectContentUnder() => Para que salga de fondo
        contentunder.saveState();
        contentunder.setGState(gstate);
        contentunder.setColorFill(color);
        contentunder.beginText();
        contentunder.setFontAndSize(helv, 50);
        contentunder.showTextAligned(Element.ALIGN_CENTER, "RECIBO SIN VALIDEZ OFICIAL    ", (PageSize.LETTER.getWidth()/ 2)+50 ,PageSize.LETTER.getHeight()/2,  45f);
        contentunder.endText();
        contentunder.restoreState();
    }  
     
    /**
     * Writes the PDF built from getVO to a fixed local Windows path; errors are only printed.
     */
    public static void main ( String [] args ){
        FileOutputStream fos = null;
        try{
            fos = new FileOutputStream ("C:\\Aqui\\ReciboCorreo.pdf");
            ReciboQRCorreo cc = new ReciboQRCorreo ();
            fos.write(cc.createPdf(getVO()).toByteArray());
            fos.close();
        }catch( FileNotFoundException ex ){
            ex.printStackTrace();
        }catch( Exception ex ){
            ex.printStackTrace();
        }
    }
    
    /**
     * Sample receipt for main. It has estado 2, so no watermark, and one detail row, so the grid
     * shows it plus 14 blank rows.
     */
    public static ReciboVO getVO() {
        ReciboVO rvo = new ReciboVO();
        rvo.setAnio("2012");
        rvo.setConcepto("INTERESES CORRESPONDIENTES AL MES DE MARZO DEL 2012");
        rvo.setDocumento("documento");
        rvo.setImporte("$1,500,000.00");
        rvo.setImporteLetra("UN MILLON QUINIENTOS MIL PESOS 00/100 M.N.");
        rvo.setMotivo("motivo");
        rvo.setEstado(2);
        rvo.setDep("CENTRO DE INVESTIGACION EN COMPUTACION");
        rvo.setNumrec("01606");
        rvo.setRecibi("P0L000 - CENTRO DE INVESTIGACION EN COMPUTACION");
        rvo.setFecha("31/12/2011");
        rvo.setNombreSupervisor("PEDRO GOMEZ LARA");
        rvo.setNombreRecibio("MARTA SOLIS RUIZ");
        rvo.setFechaImpr("26-04-2012");
        // This text becomes the QR code content in Firmas.
        rvo.setLeyendaSello("CONCEPTO=Reintegro OP||NUMREIN=K000003||ANIOH=2011||FECHAIMPR=26/04/2012||FECHA=25/04/2012||DEPENDENCIA=ESCUELA SUPERIOR DE CÓMPUTO||US_RECIBIO=Pablo Ortega Luna||IMPORTE=1000||US_REVISO=Sin valor||NUMREC=04411||cadenaDigital=Q09OQ0VQVE89UmVpbnRlZ3JvIE9QfHxOVU1SRUlOPUswMDAwMDN8fEFOSU9IPTIwMTF8fEZFQ0hBSU1QUj0yNi8wNC8yMDEyfHxGRUNIQT0yNS8wNC8yMDEyfHxERVBFTkRFTkNJQT1FU0NVRUxBIFNVUEVSSU9SIERFIEPTTVBVVE98fFVTX1JFQ0lCSU89Q2FybG9zIFJlc2VuZGl6IENydXp8fElNUE9SVEU9MTAwMHx8VVNfUkVWSVNPPVNpbiB2YWxvcnx8TlVNUkVDPTA0NDEx");
        rvo.setCadOriginal("Q09OQ0VQVE89UmVpbnRlZ3JvIE9QfHxOVU1SRUlOPUswMDAwMDN8fEFOSU9IPTIwMTF8fEZFQ0hBSU1QUj0yNi8wNC8yMDEyfHxGRUNIQT0yNS8wNC8yMDEyfHxERVBFTkRFTkNJQT1FU0NVRUxBIFNVUEVSSU9SIERFIEPTTVBVVE98fFVTX1JFQ0lCSU89Q2FybG9zIFJlc2VuZGl6IENydXp8fElNUE9SVEU9MTAwMHx8VVNfUkVWSVNPPVNpbiB2YWxvcnx8TlVNUkVDPTA0NDExMDEyfHxGRUNIQT0yNS8wNC8yMDEyfHxERVBFTkRFTkNJQT1FU0NVRUxBIFNVUEVSSU9SIERFIEPTTVBVVE98fFVTX1JFQ0lCSU89Q2FybG9zIFJlc2VuZGl6IENydXp8fElNUE9SVEU9MTAwMHx8VVNfUkVWSVNPPVNpbiB2YWxvcnx8TlVNUkVDPTA0NDEx");
        rvo.setRuta("C:\\Aqui\\");
        rvo.setUrlFirmaRecibio("C:\\Aqui\\firma.jpg");
        rvo.setUrlFirmaReviso("C:\\Aqui\\firma.jpg");
        // Signature and seal paths are read as files by imagenFirma and imagenSello; a missing
        // file only prints an error.
        rvo.setRutaSello("d://ipn.jpg");
        
        ReciboDetalleVO rdvo = new ReciboDetalleVO();
        rdvo.setBanco("BBVA BANCOME");
        rdvo.setCuenta("0136086012");
        rdvo.setImporte("$1,500,000.00");
        rdvo.setPago("transferencia");
        rdvo.setFecha("11/04/2012");
        rdvo.setReferencia("049017030");
        rdvo.setCuentaInst("9100144721446");
        
        // Detalles reads the details back through getDetalles as a Collection.
        rvo.setDetalles(rdvo);
        
        return rvo;
    }
    
}
