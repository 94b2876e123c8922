/*
 * Builds an access-request letter as an in-memory PDF with the com.lowagie PDF library. createPdf
 * stores the request, rebuilds the shared font table and opens a Letter-size document. It then
 * adds a logo and bordered heading block, document metadata and the addressee lines through the
 * normal document flow. Last, Llenado draws fixed-position text straight onto the page through the
 * writer's direct content. Other helpers draw a data table, rule lines, signature blocks and a
 * status label, reading the static fields and fonts. Titulo, imagen and Destino swallow their own
 * exceptions and leave that part blank, while Llenado's failures reach the caller.
 */
package edu.ixlavel.secadministracion.recfinancieros.pdf.plantillas;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.GrayColor;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;

import edu.ixlavel.secadministracion.recfinancieros.pdf.PdfBuilder;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EmpleadoVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.EtiquetaEstadoVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.ReintegroGCVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.SolicitudAccesoVO;
import edu.ixlavel.secadministracion.recfinancieros.pdf.objetos.SolicitudGCVO;
import edu.ixlavel.secadministracion.recfinancieros.utils.Resources.Resources;

import java.io.ByteArrayOutputStream;

/**
 * Builds the access-request letter as a PDF in memory. All state lives in static fields, so
 * createPdf holds the class lock and builds one letter at a time.
 */
public class SolicitudAcc extends PdfPageEventHelper implements PdfBuilder{

    /**
     * Read by Contenido and RGCFirmas; like datos and solicitud, it is shared by every call, so it
     * is only consistent while the class lock is held.
     */
    private static ReintegroGCVO reintegro;
    private static SolicitudGCVO datos;
    /**
     * Set from the createPdf argument on each call.
     */
    private static SolicitudAccesoVO solicitud;
    /**
     * Read only by RGCFirmas: any nonzero value lowers the tops of both signature columns by 20
     * points.
     */
    private static int flagTipoOB = 0;
    /**
     * Indexed 0 to 4 by every text helper and refilled by Fuentes, which must run before any
     * helper uses an entry.
     */
    private static Font[] fonts = new Font[5];

    /**
     * Returns the stream holding the built PDF; a failure while building is thrown to the caller.
     */
    public ByteArrayOutputStream createPdf(Object object) throws Exception {
      synchronized (SolicitudAcc.class) {

        // A non-SolicitudAccesoVO argument throws ClassCastException here, before the try, so it
        // reaches the caller directly.
        solicitud  = (SolicitudAccesoVO)object;

        // Margins are left 60, right 50, top 30 and bottom 30 points; mirroring swaps left and
        // right on even pages.
        Document document = new Document(PageSize.LETTER,60,50,30,30);
        document.setMarginMirroring(true);
        Fuentes();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        try{

            // The writer must be bound to the stream before open(), so the content added next is
            // written into baos.
            PdfWriter writer = PdfWriter.getInstance(document, baos);
            document.open();
            // Titulo and Destino go through the flow, so their order sets their vertical order;
            // Llenado draws at absolute coordinates and doesn't depend on the flow position.
            Titulo(document);
            InfoPDF(document);
            Destino(document);
            Llenado(writer);
            
            // Closing finishes the PDF; until then baos holds an incomplete file.
            document.close();
        }catch(Exception e){
            // The exception is logged and rethrown unchanged, so the caller gets no partial
            // stream.
            System.out.println("adios :(");
            throw e;
        }
        // Closing a second time after the close inside the try is harmless for a closed document.
        document.close();
        return baos;
      }
    }
    /**
     * Loads the logo from the path in the url.img.solicitud.gc property; a missing property or
     * file is printed and skipped, and the page is built without the logo.
     */
    private static void imagen(Document document){
        try{
                Resources resources = Resources.getInstance();

                Image img = Image.getInstance(resources.getProperty("url.img.solicitud.gc"));
                // Coordinates run up from the bottom-left corner: at y 707 with a 55-point height,
                // the image top sits at 762, which is 30 points below the 792-point Letter top,
                // matching the top margin.
                img.setAbsolutePosition(70,707);
                img.scaleAbsolute(40, 55);
                document.add(img);

        }catch(Exception e){ System.out.println("S"+e.toString()+"S");}
    }
    private static void Titulo(Document document)
    {
            imagen(document);

            try
            {
                // The single-column, full-width table draws the 1.2-point box around both heading
                // paragraphs.
                PdfPTable table = new PdfPTable(1);
                
                table.setSpacingBefore(5f);
                table.setWidthPercentage(100);

                Paragraph titulo = new Paragraph("INSTITUTO POLITÉCNICO NACIONAL",fonts[1]);
                titulo.setAlignment( Element.ALIGN_CENTER );
                PdfPCell cell = new PdfPCell(new Paragraph("\n"));
                cell.addElement(titulo);

                titulo = new Paragraph("SECRETARÍA DE ADMINISTRACIÓN\n" +
                                        "COORDINACIÓN DEL SISTEMA INTEGRAL DE GESTIÓN ADMINISTRATIVA\n\n",fonts[2]);
                titulo.setAlignment( Element.ALIGN_CENTER );
                cell.addElement(titulo);
                cell.setBorderWidth(1.2f);
                table.addCell(cell);
                document.add(table);

                // Built with its alignment and spacing but not added to the document here; Destino
                // adds its own copy of this heading.
                titulo = new Paragraph("SOLICITUD DE ACCESO AL SISTEMA",fonts[1]);
                titulo.setAlignment( Element.ALIGN_CENTER );
                titulo.setSpacingBefore(20f);
            }
            catch(Exception de)
            {
            }

    }
    /**
     * Sets the title, creator and author entries of the PDF's document information.
     */
    private static void InfoPDF(Document document){

        document.addTitle("Solicitud de acceso al sistema");
        document.addCreator("SECRETARÍA DE ADMINISTRACIÓN");
        document.addAuthor("COORDINACIÓN SIGA");
    }
    /**
     * Adds the addressee's name, post and greeting left-aligned, then the centered subject 20
     * points lower, all in the 7-point bold font.
     */
    private static void Destino(Document document)
    {
        try {
            Paragraph titulo = new Paragraph("ING. RAÚL MENDOZA CASTRO",fonts[4]);
            titulo.setAlignment( Element.ALIGN_LEFT );
            document.add(titulo);
            titulo = new Paragraph("COORDINADOR TÉCNICO EN LA\nSECRETARÍA ADMINISTRATIVA\nP R E S E N T E",fonts[4]);
            titulo.setAlignment( Element.ALIGN_LEFT );
            document.add(titulo);
            titulo = new Paragraph("SOLICITUD DE ACCESO AL SISTEMA",fonts[4]);
            titulo.setAlignment( Element.ALIGN_CENTER );
            titulo.setSpacingBefore(20f);
            document.add(titulo);

        } catch (Exception e) {}
    }

    /**
     * Builds a three-column summary of year, expense number and refund number, then a full-width
     * box of field labels. A null reintegro or datos throws in the data row, which the catch
     * swallows, so nothing from this method is added.
     */
    private static void Contenido(Document document)
    {
        try
        {
            PdfPTable table = new PdfPTable(3);
            // Relative widths 7:8:8 split the 47% table width; the first column gets 7/23, about
            // 30% of it.
            float[] medidaCeldas = { 7f, 8f, 8f };
            // Index 1 (1.5 points) draws the outer frame and index 0 (0.5 points) the inner
            // dividers, as the per-side border calls below show.
            float[] medidaTabla = { 0.5f, 1.5f };
            float grayLevel = 0.9f;

            table.setWidths(medidaCeldas);
            table.setSpacingBefore(40f);
            table.setWidthPercentage(47f);
            // Alignment 2 places the narrow table at the right margin.
            table.setHorizontalAlignment(2);

            PdfPCell cell = new PdfPCell(new Paragraph("AÑO",fonts[2]));
            cell.setHorizontalAlignment(1);
            cell.setPaddingTop(2);
            cell.setPaddingBottom(4);
            cell.setBorderWidthTop(medidaTabla[1]);
            cell.setBorderWidthRight(medidaTabla[1]);
            cell.setBorderWidthBottom(medidaTabla[1]);
            cell.setBorderWidthLeft(medidaTabla[1]);
            cell.setBackgroundColor(new GrayColor(grayLevel));
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph("GASTO",fonts[2]));
            cell.setHorizontalAlignment(1);
            cell.setPaddingTop(2);
            cell.setPaddingBottom(4);
            cell.setBorderWidthTop(medidaTabla[1]);
            cell.setBorderWidthRight(medidaTabla[1]);
            cell.setBorderWidthBottom(medidaTabla[1]);
            cell.setBorderWidthLeft(medidaTabla[0]);
            cell.setBackgroundColor(new GrayColor(grayLevel));
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph("REINTEGRO",fonts[2]));
            cell.setHorizontalAlignment(1);
            cell.setPaddingTop(2);
            cell.setPaddingBottom(4);
            cell.setBorderWidthTop(medidaTabla[1]);
            cell.setBorderWidthRight(medidaTabla[1]);
            cell.setBorderWidthBottom(medidaTabla[1]);
            cell.setBorderWidthLeft(medidaTabla[0]);
            cell.setBackgroundColor(new GrayColor(grayLevel));
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph(reintegro.getAnio_rgc(),fonts[2]));
            cell.setHorizontalAlignment(1);
            cell.setPaddingTop(2);
            cell.setPaddingBottom(4);
            cell.setBorderWidthTop(medidaTabla[0]);
            cell.setBorderWidthRight(medidaTabla[0]);
            cell.setBorderWidthBottom(medidaTabla[1]);
            cell.setBorderWidthLeft(medidaTabla[1]);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph(datos.getNumGC(),fonts[0]));
            cell.setHorizontalAlignment(1);
            cell.setPaddingTop(2);
            cell.setPaddingBottom(4);
            cell.setBorderWidthTop(medidaTabla[0]);
            cell.setBorderWidthRight(medidaTabla[0]);
            cell.setBorderWidthBottom(medidaTabla[1]);
            cell.setBorderWidthLeft(medidaTabla[0]);
            table.addCell(cell);

            cell = new PdfPCell(new Paragraph(reintegro.getNum_rgc(),fonts[2]));
            cell.setHorizontalAlignment(1);
            cell.setPaddingTop(2);
            cell.setPaddingBottom(4);
            cell.setBorderWidthTop(medidaTabla[0]);
            cell.setBorderWidthRight(medidaTabla[1]);
            cell.setBorderWidthBottom(medidaTabla[1]);
            cell.setBorderWidthLeft(medidaTabla[0]);
            table.addCell(cell);
            document.add(table);

            // Reuses the last data cell for the label box: raising its left and top borders to 1.5
            // gives it a heavy border on all four sides, and its centering and padding carry over.
            cell.setBorderWidthLeft(medidaTabla[1]);
            cell.setBorderWidthTop(medidaTabla[1]);

            table = new PdfPTable(1);
            table.setSpacingBefore(15f);
            table.setWidthPercentage(100);

            Paragraph Ph;
            String cadena;

            // The blank lines reserve vertical room. Llenado and GCLineas place the unit text and
            // its rule at y 570 and 565 and the amount at 380 and 377, so changing this spacing or
            // the flow above moves the labels away from them.
            cadena = "UNIDAD:\n\n" +
                     "\n" +
                     "BENEFICIARIO:\n\n" +
                     "\n" +
                     "CONCEPTO:\n\n" +
                     "\n" +
                     "\n" +
                     "\n" +
                     "\n" +
                     "\n" +
                     "\n" +
                     "IMPORTE:\n\n" +
                     "\n";
            
            Ph = new Paragraph(cadena,fonts[2]);
            cell.addElement(Ph);
            table.addCell(cell);
            document.add(table);

            Ph = new Paragraph("ASUMIENDO LA RESPONSABILIDAD DE EFECTUAR LA COMPROBACIÓN DE LOS MISMOS, EN UN TERMINO NO MAYOR A 10 DÍAS, CONTADOS A PARTIR DE LA FECHA DE RECEPCIÓN DE LOS RECURSOS ANTE LA DIVISIÓN DE FINANZAS.",fonts[3]);

        } catch (Exception e) {}
    }
    /**
     * Each moveTo/lineTo pair adds one segment to a single path, and the one stroke() draws all of
     * them with 0.5-point lines.
     */
    private static void GCLineas(PdfWriter writer)
    {
            ///Gc
            PdfContentByte cb = writer.getDirectContent();
            cb.setLineWidth(0.5f);

            cb.moveTo(110, 565f);
            cb.lineTo(550, 565f);

            cb.moveTo(140, 522f);
            cb.lineTo(550, 522f);

            cb.moveTo(118, 377f);
            cb.lineTo(550, 377f);

            ////RGC

            cb.moveTo(105, 37f);
            cb.lineTo(255, 37f);

            // Letter is 612 points wide, so this bottom segment runs from x 504 to 562.
            cb.moveTo(PageSize.LETTER.getWidth()-108, 37f);
            cb.lineTo(PageSize.LETTER.getWidth()-50, 37f);

            cb.stroke();
            cb.closePathStroke();
            cb.closePath();

    }
    /**
     * Draws two 1-point signature lines at y 220, one from x 110 to 260 and one from 360 to 520.
     */
    private static void GCLineasFirmas(PdfWriter writer)
    {
            ///Gc
            PdfContentByte cb = writer.getDirectContent();
            cb.setLineWidth(1f);

            cb.moveTo(110, 220f);
            cb.lineTo(260, 220f);

            cb.moveTo(360, 220f);
            cb.lineTo(520, 220f);

            cb.stroke();
            cb.closePathStroke();
            cb.closePath();

    }
    private static void RGCFirmas(PdfWriter writer)
    {
        PdfContentByte cb = writer.getDirectContent();
        int var = 0;
        // Example: with flagTipoOB set, the column top drops from 300 to 280, lowering both
        // signature blocks by 20 points.
        if(flagTipoOB != 0) var = 20;
        try
        {
            ColumnText ct = new ColumnText(cb);
            // The left column spans x 60 to 306 (half of 612) and y 100 up to 300-var, with
            // 10-point leading and alignment 1 (centered).
            ct.setSimpleColumn(new Phrase("ELABORÓ\n",fonts[2]),60f,100f,(PageSize.LETTER.getWidth()/2),300-var,10f,1);
            EmpleadoVO firmante = datos.getElabora();
            // String concatenation turns any null part into the text null, so a missing surname
            // prints as the word; a null firmante itself throws and ends all drawing below.
            String datosFirmante = firmante.getTitulo()+" "+
                                firmante.getNombre()+" "+
                                firmante.getApellidoP()+" "+
                                firmante.getApellidoM()+"\n"+
                                firmante.getPuesto()+
                                "\nRFC. "+firmante.getRfc();
            ct.addText(new Phrase(datosFirmante,fonts[3]));
            ct.addText(new Phrase("\n\n\n\n\nFIRMA.",fonts[2])); ct.go();

            // The same ColumnText is reused; any text that did not fit the previous column is
            // still pending and is drawn ahead of this heading.
            ct.setSimpleColumn(new Phrase("AUTORIZÓ\n",fonts[2]),(PageSize.LETTER.getWidth()/2),100f,PageSize.LETTER.getWidth()-40f,300-var,10f,1);
            firmante = datos.getAutoriza();
            datosFirmante = firmante.getTitulo()+" "+
                            firmante.getNombre()+" "+
                            firmante.getApellidoP()+" "+
                            firmante.getApellidoM()+"\n"+
                            firmante.getPuesto()+
                            "\nRFC. "+firmante.getRfc();

            ct.addText(new Phrase(datosFirmante,fonts[3]));
            ct.addText(new Phrase("\n\n\n\n\nFIRMA.",fonts[2])); ct.go();

            //RGC
            ct.setSimpleColumn(new Phrase("Imprimió: ",fonts[2]),50f,20f,200f,50f,10f,1);
            // The footer columns are only 30 points high, so with 10-point leading about three
            // lines fit in each.
            ct.addText(new Phrase(reintegro.getImprimio(),fonts[0]));
            ct.go();
            ct.setSimpleColumn(new Phrase("Fecha Impresión:   ",fonts[2]),PageSize.LETTER.getWidth()-200,20f,PageSize.LETTER.getWidth()-50,50f,10f,1);
            ct.addText(new Phrase(reintegro.getFecha_impresion(),fonts[0]));
            ct.go();

            cb.closePath();

        }catch(Exception e) {}
    }
    /**
     * The inline markers give each font's index: 0 is 9-point regular, 1 is 10-point bold, 2 is
     * 9-point bold, 3 is 7-point regular and 4 is 7-point bold.
     */
    private static void Fuentes(){
        /**0*/fonts[0] = new Font(8,9f);
        /**1*/fonts[1] = new Font(8,10f,Font.BOLD);
        /**2*/fonts[2] = new Font(8,9f,Font.BOLD);
        /**3*/fonts[3] = new Font(8,7f);
        /**4*/fonts[4] = new Font(8,7f,Font.BOLD);
    }
    private static void Llenado(PdfWriter writer)
    {
        try
        {
            PdfContentByte cb = writer.getDirectContent();
            // Helvetica is a built-in PDF font, so it isn't embedded; CP1252 encoding covers the
            // Spanish accented letters.
            BaseFont bf = BaseFont.createFont("Helvetica", BaseFont.CP1252, false);

            String unidad = "esime";
            String importe = "15 (quince pesos)";
            float ysize = 9f;
            float xsize = 9f;

            // shrink the font for long texts so they fit on the line
            if(unidad.length()>80){
                if(unidad.length()<87) ysize = 8.25f;
                else ysize = 7.5f;
            }

            // Example: a 5-character value keeps 9 points, an 85-character one gets 8.25, and one
            // of 87 or more gets 7.5; ysize goes with unidad and xsize with importe.
            if(importe.length()>80){
                if(importe.length()<87) xsize = 8.25f;
                else xsize = 7.5f;
            }
            // The unit's size is set before saveState, so restoreState below returns to it and
            // undoes only the amount's size.
            cb.setFontAndSize(bf, ysize);
            cb.saveState();

            cb.beginText();
            // Each beginText starts a new text matrix, so moveText sets an absolute position: here
            // 5 points above the 565 rule that GCLineas draws.
            cb.moveText(115, 570);
            cb.showText(unidad);
            cb.endText();

            cb.setFontAndSize(bf, xsize);
            cb.beginText();
            cb.moveText(120, 380);
            cb.showText(importe);
            cb.endText();

            cb.restoreState();
            ColumnText ct = new ColumnText(cb);
            String con = "Un texto es la una composición de signos codificado en un sistema de escritura (como un alfabeto) que forma una unidad de sentido.  Su tamaño puede ser variable, desde una obra literaria como 'El Quijote' al mensaje de volcado de pila del kernel de Linux.También es texto una composición de caracteres imprimibles (con grafía) generados por un algoritmo de cifrado que, aunque no tienen sentido para cualquier persona, si puede ser descifrado por su  destinatario texto claro original.Detalle de texto en inglés En otras palabras un texto es un entramado de signos con una intención  comunicativa que adquiere sentido en determinado contexto.";
            Phrase comprobamos = new Phrase(con,fonts[0]);
            comprobamos.setLeading( 100 );
            // The column spans x 120 to 550 and y 200 to 495 with 12-point leading and alignment 3
            // (justified); about 24 lines fit in the 295-point height, and go() leaves any longer
            // text pending in ct, not drawn.
            ct.setSimpleColumn(comprobamos,120f,200f,550f,495f,12f,3);
            ct.go();

        }catch(Exception ex){ throw new RuntimeException(ex); }
    }
    /**
     * Writes a status label near the bottom-left corner; any failure, such as a null datos, leaves
     * the label off without an error.
     */
    private static void GCEstado(PdfWriter writer)
    {
        try
        {
            PdfContentByte cb = writer.getDirectContent();
            BaseFont bf = BaseFont.createFont("Helvetica", BaseFont.CP1252, false);
            // The label is looked up from the fixed context text and the status held in datos.
            EtiquetaEstadoVO eevo = new EtiquetaEstadoVO();
            String estado = eevo.getEtiqueta("Gasto a Comprobar", datos.getEstado());

            float ysize = 9f;
            cb.setFontAndSize(bf, ysize);
            cb.saveState();
            
            cb.beginText();
            // At y 30 the label sits on the bottom-margin line, outside the flow area, so flowed
            // content can't push it.
            cb.moveText(60, 30);
            cb.showText(estado);
            cb.endText();
            
            cb.restoreState();

        }catch(Exception ex){}
    }
}
