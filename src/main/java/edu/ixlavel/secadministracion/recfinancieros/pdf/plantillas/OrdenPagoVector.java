/*
 * Renders a batch of payment orders into one landscape Letter PDF held in memory, in two passes.
 * createPdf first lays out each order as one large table through OPInicial, OPContenido,
 * DetallesOP and OPPie: general data, column titles, a footer with signatures and print data, and
 * a body cell holding the detail rows. It then hands the bytes to pagina, which reopens them with
 * a stamper and walks the orders again. On each page it draws signature rules and images, the
 * description, the title and page count, and an optional watermark; on each order's last page it
 * adds the column grid and total. Both passes read the static fields vector, datos, fonts and
 * spaces, and createPdf holds the class lock for the whole run so two of its calls cannot
 * interleave on them. The second pass works out pages from detail counts at DETXPAG rows per page,
 * not from the page breaks the first pass actually made.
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

/** Usado para generar un PDF con el formato de Orden de Pago, donde aparecen los diferentes documentos.
 * @see PdfBuilder
 */
public class OrdenPagoVector extends PdfPageEventHelper implements PdfBuilder {

    /** Numero maximo de detalles que se imprimen por pagina
     */
    final static int DETXPAG = 13;

    /** Fuentes usadas en las celdas y textos del PDF.
     * @see Font
     */
    private static Font[] fonts;

    /** Espacios previos de las tablas.
     */
    private static int[] spaces;

    /** Orden de pago que se está dibujando.
     * @see OrdenPagoVO
     */
    private static OrdenPagoVO datos;

    /** Conjunto de órdenes de pago recibido para generar el PDF.
     * @see ObjetosVO
     */
    private static ObjetosVO vector;

    /** Mapeo de datos en memoria a PDF usando Objetos de Transferencia.
     * El documento se genera en un recurso en memoria, ByteArrayOutputStream.
     * @param o objeto para realizar conversiones, que debe ser del tipo ObjetosVO,
     * y asistira a la clase como acarreador de datos.
     * @see ObjetosVO
     * @see ByteArrayOutputStream
     * @return flujo de memoria con el PDF generado.
     */
    public ByteArrayOutputStream createPdf(Object o) throws Exception {
        // Every helper reads and writes the static fields vector, datos, fonts and spaces, so the
        // whole two-pass build runs under the class lock; a second caller waits until the first
        // has its stamped bytes.
        synchronized (OrdenPagoVector.class) {
        //tomar lo cargado por objetosVO en datos.
        vector = (ObjetosVO) o;
        // Rotating LETTER gives a 792 by 612 point landscape page; the stamping coordinates in
        // OPLineas, TotalOP, Descripcion and GCLlenado are measured on this size, so changing the
        // page size means moving them too.
        Document documentoPDF = new Document(PageSize.LETTER.rotate(), 60, 50, 3, 15);
        // These margins replace the ones given to the constructor; with 10 points left and right
        // the content spans x from 10 to 782, the same edges OPLineas rules on the last page of
        // each order.
        documentoPDF.setMargins(10, 10, 2, 15);
        // Mirroring swaps the left and right margins on alternate pages; with both set to 10 the x
        // positions used by the stamping pass stay the same on every page.
        documentoPDF.setMarginMirroring(true);
        // Fonts and spacings are rebuilt on each call, so their static arrays are ready before
        // OPInicial builds any table.
        Fuentes();
        Espacios();
        // This stream is both the target of the first pass and the value returned; pagina later
        // empties it and writes the stamped version into it.
        ByteArrayOutputStream datosMemoria = new ByteArrayOutputStream();

        // Any exception in this block is passed on to the caller, and the stamping pass below
        // does not run.
        try {
            //se instancia directo hacia la memoria.
            PdfWriter.getInstance(documentoPDF, datosMemoria);
            // Title, creator and author go into the document information before any content is
            // written.
            OPInfoPDF(documentoPDF);
            documentoPDF.open();
            // OPInicial sets extendLastRow, so each order's table stretches to the bottom of its
            // last page and the next order begins on a fresh page, which is what lets pagina count
            // pages per order.
            Enumeration enumOrden = vector.getOrdenes();
            while (enumOrden.hasMoreElements()) {
                // datos must be set before OPInicial, since OPContenido, DetallesOP and OPPie all
                // read the current order from it rather than from a parameter.
                datos = (OrdenPagoVO) enumOrden.nextElement();
                OPInicial(documentoPDF); //mandamos el doc el OP
            }
            // Closing flushes the finished first-pass PDF into datosMemoria; pagina cannot read it
            // before this.
            documentoPDF.close();
        } catch (Exception e) {
            throw e;
        }
       // aquí se añaden las páginas.
        pagina(datosMemoria);
        // The same stream object now holds the encrypted, stamped PDF.
        return datosMemoria;
        }
    }

    /** Escribe las imagenes del escudo del ipn y la sep izquierda y derecha respectivamente.
     * @param imagenizq celda izquierda de la imagen del escudo del ipn.
     * @param imagendch celda derecha de la imagen del escudo de la sep.
     * @see PdfPTable
     * @see PdfPCell
     */
    private static void imagen(PdfPCell imagenizq, PdfPCell imagendch) {
        String file = "";
        // Any failure, such as a missing property or an unreadable image, is swallowed, so the
        // header is still built with one or both logo cells left empty.
        try {
            Resources r = Resources.getInstance();
            file = r.getProperty("url.img.escudo.ipn");
            // The path comes from the Resources properties and is loaded by Image.getInstance,
            // which accepts a file name or a URL.
            Image img = Image.getInstance(file);
            // scaleToFit keeps the aspect ratio, so each logo fits within a 50 by 60 point box.
            img.scaleToFit(50, 60);
            // Añadimos la imágen a la celda izquierda.
            imagenizq.addElement(img);
            imagenizq.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            // The second logo is loaded only if the first succeeded, since an exception above
            // skips the rest of the block.
            file = r.getProperty("url.img.escudo.sep");
            img = Image.getInstance(file);
            img.scaleToFit(50, 60);
            // Añadimos la imágen a la celda derecha.
            imagendch.addElement(img);
            imagendch.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
        } catch (Exception e) {
        }
    }

    /** Establecimiento de fuentes para la estilización del PDF. Contenidas en un arreglo global.
     */
    private static void Fuentes() {
        // Fonts are paired by size: even indexes are regular and odd ones bold, at 6, 7 and 8
        // points; callers pick by index, e.g. fonts[2] for 7 point detail text and fonts[5] for
        // bold headings.
        fonts = new Font[6];
        fonts[0] = new Font(8, 6);
        fonts[1] = new Font(8, 6, Font.BOLD);
        fonts[2] = new Font(8, 7);
        fonts[3] = new Font(8, 7, Font.BOLD);
        fonts[4] = new Font(8, 8);
        fonts[5] = new Font(8, 8, Font.BOLD);
    }

    /** Establece los espacios que deben contener las tablas.
     */
    private static void Espacios() {
        // Spacing in points placed before tables, picked by index: OPContenido uses 2 and 3,
        // DetallesOP uses 4, OPPie uses 5 and 6.
        spaces = new int[7];
        spaces[0] = 10;
        spaces[1] = 5;
        spaces[2] = 5;
        spaces[3] = 10;
        spaces[4] = 10;
        spaces[5] = 10;
        spaces[6] = 3;
    }

    /** Establece la información dada al pdf.
     * @param documentoPDF Se pasa directamente un documento a formatear.
     */
    private static void OPInfoPDF(Document documentoPDF) {
        documentoPDF.addTitle("FORMATO DE ORDEN DE PAGO");
        documentoPDF.addCreator("SECRETARÍA DE ADMINISTRACIÓN");
        documentoPDF.addAuthor("DIRECCIÓN DE RECURSOS FINANCIEROS");
    }

    /**
     * Returns how many pages an order with longitud details fills at DETXPAG rows per page,
     * rounding up: 27 details gives 27 % 13 = 1, so 27 / 13 = 2 plus 1 = 3 pages; 26 gives exactly
     * 2; 0 gives 0.
     */
    private static int determinarPaginas(int longitud) {
        int longitudProcesada;
        if ((longitud % DETXPAG) != 0) {
            // Integer division truncates first, so Math.round gets a whole number; the +1 counts
            // the partly filled last page.
            longitudProcesada = Math.round(longitud / DETXPAG) + 1;
        } else {
            longitudProcesada = longitud / DETXPAG;
        }
        return longitudProcesada;
    }

    /**
     * Second pass over the finished PDF: for each order it stamps determinarPaginas pages in
     * sequence, keeping totalPaginas as the absolute page index and pagL as the page number within
     * the order, so the stamps line up only while each order took exactly that many pages in the
     * first pass.
     */
    private static void pagina(ByteArrayOutputStream ruta) {
        PdfReader reader;
        PdfStamper stamper;
        int totalPaginas;   // total de páginas
        int pagL, totPag;

        try {
            // leer formato de página y añadir datos
            reader = new PdfReader(ruta.toByteArray());
            // The stamper reads from the bytes copied just above; its output then replaces them in
            // the ByteArrayOutputStream that createPdf returns.
            ByteArrayOutputStream sellado = new ByteArrayOutputStream();
            stamper = new PdfStamper(reader, sellado);
            // Null passwords are passed and printing is the only permission granted; the output is
            // encrypted with 128-bit AES.
            stamper.setEncryption(null, null, PdfWriter.AllowPrinting, PdfWriter.ENCRYPTION_AES_128);
            BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, "Cp1252", BaseFont.NOT_EMBEDDED);

            // iText page numbers start at 1, so the absolute page counter does too.
            totalPaginas = 1;
            // The orders enumeration is walked again in the same order as in createPdf, so datos
            // once more refers to the order whose pages are being stamped.
            Enumeration enumOrden = vector.getOrdenes();
            while (enumOrden.hasMoreElements()) {
                datos = (OrdenPagoVO) enumOrden.nextElement();
                // An order with no details gives zero pages here, so none of its pages are stamped
                // and the absolute counter does not move for it.
                totPag = determinarPaginas(datos.getDetalles().size());
                pagL = 1;
                while (pagL <= totPag) {
                    // Signature rules go on every page of the order; the column grid and total box
                    // only on its last page, when pagL equals totPag.
                    OPLineas(stamper, pagL, totPag, totalPaginas);
                    String imgUrl = datos.getElaboro().geUrlFirma();
                    // Signatures are drawn only when the URL has more than one character; a null
                    // URL means no signature.
                    if(imgUrl != null && imgUrl.length() > 1){
                        // These coordinates place the 120 by 40 image at x 43 to 163 and y 33 to
                        // 73, over the 50 to 150 signature rule that OPLineas draws at y 42 for
                        // the person who prepared the order.
                        imagenFirma(stamper, imgUrl, 43, 33, totalPaginas);
                    }

                    imgUrl = datos.getAutorizo().geUrlFirma();
                    if(imgUrl != null && imgUrl.length() > 1){
                        // At x 338 the image spans 338 to 458, over the authorizing signature rule
                        // from 347 to 447.
                        imagenFirma(stamper, imgUrl, 338, 33, totalPaginas);
                    }
                    // The description is repeated on every page of the order, not only the last.
                    Descripcion(stamper, totalPaginas);
                    GCLlenado(stamper, pagL, totPag, totalPaginas);
                    // Any positive marcaAgua value marks every page of the order.
                    if (datos.getMarcaAgua() > 0) {
                        WaterMark(stamper, totalPaginas);
                    }
                    if (pagL == totPag) {
                        // The total is stamped once, on the order's last page, inside the box
                        // OPLineas draws there.
                        TotalOP(stamper, totalPaginas);
                    }
                    pagL++;
                    totalPaginas++;
                }
            }
            // Closing the stamper writes the encrypted result into sellado; only after that can it
            // replace the contents of ruta.
            stamper.close();
            // reset empties ruta in place, so the stream object createPdf returns now carries the
            // stamped bytes instead of the first-pass ones.
            ruta.reset();
            sellado.writeTo(ruta);
            reader.close();
        } catch (Exception e) {
            // Errors leave pagina as an unchecked ExceptionConverter, so createPdf's caller sees
            // them even though they are not declared.
            throw new ExceptionConverter(e);
        }
    }

    /** Creación de la tabla de información general de la orden de pago.
     * @param documentoPDF Se pasa directamente un documento a formatear.
     */
    private static void OPInicial(Document documentoPDF) {
        try {
            // Creamos una tabla de 11 columnas.
            PdfPTable tabIni = new PdfPTable(11);
            // Rows 0 to 4 form the header; with two footer rows, iText repeats rows 0 to 2
            // (general data, spacer, column titles) at the top of each page and rows 3 and 4
            // (sworn statement and signature footer) at the bottom, so these five rows must be
            // added before the body cell.
            tabIni.setHeaderRows(5);
            tabIni.setFooterRows(2);
            tabIni.setWidthPercentage(100f);
            // Column weights sum to 28; across the 772 point content width one unit is about 27.6
            // points, which puts the column edges near 38, 148, 286, 368, 451, 534, 575, 617, 658
            // and 699, the x positions OPLineas rules on the last page.
            float[] widths2 = new float[]{1f, 4f, 5f, 3f, 3f, 3f, 1.5f, 1.5f, 1.5f, 1.5f, 3f};
            /* Primera fila: encabezado con los datos generales de la orden,
             * armado con pequeñas tablas internas.
             */
            PdfPCell encabezado_gral_cell;
            // If OPContenido fails it returns null, so the next line throws and the error is
            // passed on to the caller.
            encabezado_gral_cell = OPContenido(); 
            encabezado_gral_cell.setBorder(0);
            encabezado_gral_cell.setColspan(11);
            encabezado_gral_cell.setVerticalAlignment(Element.ALIGN_TOP);
            // Row 0: the general data block, one cell spanning all 11 columns.
            tabIni.addCell(encabezado_gral_cell);
            encabezado_gral_cell = new PdfPCell();
            PdfPCell encabezado_gral_cell2 = new PdfPCell();
            // Row 1: a 10 point empty spacer between the general data and the column titles.
            encabezado_gral_cell2.setFixedHeight(10.0f);
            encabezado_gral_cell2.setBorder(0);
            encabezado_gral_cell2.setColspan(11);
            tabIni.addCell(encabezado_gral_cell2);
            
            //mandar llamar el método de los detalles
            encabezado_gral_cell2 = new PdfPCell();
            // DetallesOP adds the 11 column titles straight into tabIni as row 2, puts the detail
            // rows into encabezado_gral_cell and the sworn statement into encabezado_gral_cell2;
            // passing false leaves the total cells blank for TotalOP to stamp later.
            DetallesOP(encabezado_gral_cell, datos.getDetalles(), false, encabezado_gral_cell2, tabIni);
            
            encabezado_gral_cell.setPadding(0f);
            encabezado_gral_cell.setPaddingBottom(0f);
            encabezado_gral_cell.setBorderWidthBottom(1.0f);
            // The body keeps at least 250 points of height even when an order has few details.
            encabezado_gral_cell.setMinimumHeight(250f);
            encabezado_gral_cell.setBorder(0);
            encabezado_gral_cell2.setBorder(0);
            encabezado_gral_cell2.setVerticalAlignment(Element.ALIGN_BOTTOM);
            encabezado_gral_cell2.setColspan(11);
            // Row 3: the sworn statement line, the first of the two footer rows.
            tabIni.addCell(encabezado_gral_cell2);

            // --- segunda celda
            encabezado_gral_cell2 = new PdfPCell();
            encabezado_gral_cell2.setBorder(0);
            // Row 4: signatures, seal, description label and print data, built by OPPie into this
            // cell.
            OPPie(encabezado_gral_cell2);
            encabezado_gral_cell2.setPadding(0f);
            encabezado_gral_cell2.setColspan(11);
            tabIni.addCell(encabezado_gral_cell2);
            
            //aquí se añade el detalle
            encabezado_gral_cell.setColspan(11);
            // Row 5 is the only body row, holding the whole detail table in one cell.
            tabIni.addCell(encabezado_gral_cell);
            tabIni.setWidths(widths2);
            // extendLastRow stretches the body row down the rest of the page, so the order's table
            // fills its last page and the next order starts on a new one.
            tabIni.setExtendLastRow(true);
            documentoPDF.add(tabIni);
        } catch (Exception e) {
            // Any failure here, including a null returned by OPContenido, stops the whole first
            // pass through createPdf.
            throw new ExceptionConverter(e);
        }
    }

    /**
     * Builds the general data block as one borderless cell stacking four tables: the logos beside
     * the number, year and month grid; the amount in figures and words; the dependency and
     * beneficiary data; and the resource, order type and operation type strip. Any exception is
     * swallowed and null is returned, which OPInicial then fails on.
     */
    private static PdfPCell OPContenido() {
        try {
            PdfPCell c;
            PdfPTable tabla1 = new PdfPTable(2);
            PdfPTable tabla2 = new PdfPTable(3);
            PdfPTable aux = new PdfPTable(2);
            PdfPTable aux2 = new PdfPTable(2);
            PdfPCell cellaux = new PdfPCell();
            PdfPCell cellaux2 = new PdfPCell();
            String txtAux = "";
            String grisClaro = ".9f";
            String NombreAux = "";
            // The string parses to 0.9, a light gray used as the fill of the label cells.
            float grayColor = Float.parseFloat(grisClaro);
            // Top row: the logo header takes 16.5 of 25.5 parts of the width and the number, year
            // and month grid the remaining 9.
            float[] widths4 = new float[]{16.5f, 9f};
            // The middle column, holding an empty bold paragraph, takes 20 of 22 parts, leaving
            // narrow outer columns for the two logos.
            float[] widths3 = new float[]{1f, 20f, 1f};
            float[] widths2 = new float[]{3f, 3f, 3f};
            float borderTable = 1.2f;

            tabla2.setWidths(widths2);
            tabla1.setWidths(widths4);
            tabla1.setWidthPercentage(100f);
            tabla2.setWidthPercentage(100f);
            tabla2.setHorizontalAlignment(Element.ALIGN_RIGHT);

            c = new PdfPCell();
            c.setBorder(0);
            PdfPTable Header = new PdfPTable(3);
            Header.setWidths(widths3);
            Header.setWidthPercentage(95f);
            Header.setHorizontalAlignment(Element.ALIGN_LEFT);
            PdfPCell logosizq = new PdfPCell();
            logosizq.setBorder(0);
            PdfPCell logosder = new PdfPCell();
            logosder.setBorder(0);
            PdfPCell cellnombrecolegio = new PdfPCell(new Paragraph("", fonts[5]));
            cellnombrecolegio.setBorder(0);
            // imagen fills the two logo cells; if loading fails they stay empty and the header
            // keeps its three columns.
            imagen(logosizq, logosder);
            Header.addCell(logosizq);
            Header.addCell(cellnombrecolegio);
            Header.addCell(logosder);
            c.addElement(Header);
            tabla1.addCell(c);

            Paragraph text = new Paragraph("NÚMERO", fonts[5]);
            c = new PdfPCell(text);
            c.setHorizontalAlignment(Element.ALIGN_CENTER);
            c.setPaddingTop(2.0f);
            c.setPaddingBottom(4.0f);
            c.setBorderWidth(borderTable);
            c.setBackgroundColor(new GrayColor(grayColor)); //gris claro
            tabla2.addCell(c);

            String NA = "AÑO";
            text = new Paragraph(NA, fonts[5]);
            c = new PdfPCell(text);
            c.setHorizontalAlignment(Element.ALIGN_CENTER);
            c.setPaddingTop(2.0f);
            c.setPaddingBottom(4.0f);
            c.setBorderWidth(borderTable);
            c.setBackgroundColor(new GrayColor(grayColor)); //gris claro
            tabla2.addCell(c);

            String NOM = "MES";
            text = new Paragraph(NOM, fonts[5]);
            c = new PdfPCell(text);
            c.setHorizontalAlignment(Element.ALIGN_CENTER);
            c.setPaddingTop(2.0f);
            c.setPaddingBottom(4.0f);
            c.setBorderWidth(borderTable);
            c.setBackgroundColor(new GrayColor(grayColor)); //gris claro
            tabla2.addCell(c);

            //Este es el Número
            txtAux = "\n" + datos.getNum_op_p() + "\n" + "\n";
            text = new Paragraph(txtAux, fonts[4]);
            c = new PdfPCell(text);
            c.setHorizontalAlignment(Element.ALIGN_CENTER);
            c.setVerticalAlignment(Element.ALIGN_MIDDLE);
            c.setBorderWidth(borderTable);
            tabla2.addCell(c);

            //Este es el Año
            text = new Paragraph(datos.getCierre().getAnio(), fonts[2]);
            c = new PdfPCell(text);
            c.setHorizontalAlignment(Element.ALIGN_CENTER);
            c.setVerticalAlignment(Element.ALIGN_MIDDLE);
            c.setPaddingTop(2.0f);
            c.setPaddingBottom(4.0f);
            c.setBorderWidth(borderTable);
            tabla2.addCell(c);

            //Este es el mes
            text = new Paragraph(datos.getCierre().getMes(), fonts[2]);
            c = new PdfPCell(text);
            c.setHorizontalAlignment(Element.ALIGN_CENTER);
            c.setVerticalAlignment(Element.ALIGN_MIDDLE);
            c.setPaddingTop(2.0f);
            c.setPaddingBottom(4.0f);
            c.setBorderWidth(borderTable);
            tabla2.addCell(c);

            // aqui termina --- tablas (1) y (2)---
            PdfPCell cellajust = new PdfPCell();
            PdfPCell IniciocellulaOrden = new PdfPCell();
            // The grid is wrapped in a borderless cell so it can sit as the right-hand column of
            // tabla1.
            cellajust.addElement(tabla2);   //Sube tabla2 a tabla1
            cellajust.setBorder(0);
            cellajust.setVerticalAlignment(Element.ALIGN_MIDDLE);
            tabla1.addCell(cellajust);

            IniciocellulaOrden.addElement(tabla1);

            tabla2 = new PdfPTable(3);
            tabla2.setSpacingBefore(-3.0f);
            tabla2.setWidthPercentage(100f);
            // Weights 2:1:8 give the instruction label, a blank gap and the amount; the second row
            // repeats the layout with the caption under the amount.
            widths2 = new float[]{2f, 1f, 8f};
            tabla2.setWidths(widths2);
            text = new Paragraph("SIRVASE PAGAR EL IMPORTE NETO DE LA PRESENTE ORDEN DE PAGO", fonts[0]);
            c = new PdfPCell(text);
            c.setBorderWidth(0.0f);
            tabla2.addCell(c);

            c = new PdfPCell();
            c.setBorderWidth(0.0f);
            tabla2.addCell(c);

            //Aquí está la letra del monto
            txtAux = datos.getImporte().getCantidad();
            txtAux += "  ( ";
            txtAux += datos.getImporte().getCantidadLetra();
            txtAux += " ) ";
            text = new Paragraph(txtAux, fonts[2]);
            c = new PdfPCell(text);
            c.setBorderWidth(0.0f);
            c.setBorderWidthBottom(0.5f);
            tabla2.addCell(c);

            c = new PdfPCell();
            c.setBorderWidth(0.0f);
            tabla2.addCell(c);
            c = new PdfPCell();
            c.setBorderWidth(0.0f);
            tabla2.addCell(c);
            text = new Paragraph("(IMPORTE CON LETRA)", fonts[0]);
            c = new PdfPCell(text);
            c.setBorderWidth(0.0f);
            c.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            tabla2.addCell(c);
            IniciocellulaOrden.addElement(tabla2);  //bloque

            // Two columns: left, the dependency label over its name; right, the beneficiary label
            // over a key, CLABE and name grid; cells go in label row first, then value row.
            tabla2 = new PdfPTable(2);
            tabla2.setSpacingBefore(spaces[2]);
            tabla2.setWidthPercentage(100f);
            text = new Paragraph("DESCRIPCIÓN DE LA\n" + "DEPENDENCIA POLITÉCNICA\n", fonts[0]);
            c = new PdfPCell(text);
            c.setHorizontalAlignment(Element.ALIGN_CENTER);
            c.setBorderWidth(borderTable);
            c.setBackgroundColor(new GrayColor(grayColor)); //gris claro
            tabla2.addCell(c);

            aux = new PdfPTable(1);
            aux.setWidthPercentage(100f);
            text = new Paragraph("(BENEFICIARIO O PROVEEDOR)", fonts[0]);
            cellaux = new PdfPCell(text);
            cellaux.setHorizontalAlignment(Element.ALIGN_CENTER);
            cellaux.setBackgroundColor(new GrayColor(grayColor)); //gris claro
            aux.addCell(cellaux);

            aux2 = new PdfPTable(3);
            aux2.setWidthPercentage(100f);
            widths2 = new float[]{2f, 3f, 5f};
            aux2.setTotalWidth(widths2);
            text = new Paragraph("CLAVE", fonts[0]);
            cellaux2 = new PdfPCell(text);
            cellaux2.setBackgroundColor(new GrayColor(grayColor)); //gris claro
            cellaux2.setHorizontalAlignment(Element.ALIGN_CENTER);
            aux2.addCell(cellaux2);
            text = new Paragraph("CLABE", fonts[0]);
            cellaux2 = new PdfPCell(text);
            cellaux2.setBackgroundColor(new GrayColor(grayColor)); //gris claro
            cellaux2.setHorizontalAlignment(Element.ALIGN_CENTER);
            aux2.addCell(cellaux2);

            text = new Paragraph("Nombre", fonts[0]);
            cellaux2 = new PdfPCell(text);
            cellaux2.setBackgroundColor(new GrayColor(grayColor)); //gris claro
            cellaux2.setHorizontalAlignment(Element.ALIGN_CENTER);
            aux2.addCell(cellaux2);
            // The three sub-headings are nested under the beneficiary label, so the right-hand
            // header cell holds a table within a table.
            cellaux = new PdfPCell(aux2);
            aux.addCell(cellaux);
            c = new PdfPCell(aux);
            c.setBorderWidth(borderTable);
            tabla2.addCell(c);

            NombreAux = (datos.getDependencia().getNombre());
            text = new Paragraph(NombreAux, fonts[4]);
            c = new PdfPCell(text);
            // The dependency name row is fixed at 20 points high whatever the name's length.
            c.setFixedHeight(20.0f);
            c.setBorderWidth(borderTable);
            c.setVerticalAlignment(Element.ALIGN_MIDDLE);
            c.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabla2.addCell(c);

            aux = new PdfPTable(3);
            aux.setWidthPercentage(100f);
            // Same 2:3:5 weights as the sub-headings, so key, CLABE and name line up under their
            // labels.
            widths2 = new float[]{2f, 3f, 5f};
            aux.setWidths(widths2);

            text = new Paragraph(datos.getPersona_benef().getClave(), fonts[4]);
            cellaux = new PdfPCell(text);
            cellaux.setHorizontalAlignment(Element.ALIGN_CENTER);
            aux.addCell(cellaux);
            //Ponemos la opción de la CLABE, condicionado si fue cheque.
            if (datos.getTipo_operacion().equalsIgnoreCase("CHEQUE")) {
                text = new Paragraph("", fonts[4]);
                cellaux = new PdfPCell(text);
                cellaux.setHorizontalAlignment(Element.ALIGN_CENTER);
                aux.addCell(cellaux);
            } else {
                //Ponemos la CLABE
                text = new Paragraph(datos.getPersona_benef().getCLABE(), fonts[4]);
                cellaux = new PdfPCell(text);
                cellaux.setHorizontalAlignment(Element.ALIGN_CENTER);
                aux.addCell(cellaux);
            }
            // The beneficiary name is upper-cased; the dependency name above is printed as given.
            NombreAux = (datos.getPersona_benef().getNombre().toUpperCase());
            text = new Paragraph(NombreAux, fonts[4]);
            cellaux = new PdfPCell(text);
            cellaux.setHorizontalAlignment(Element.ALIGN_CENTER);
            aux.addCell(cellaux);

            c = new PdfPCell(aux);
            c.setBorderWidth(borderTable);
            tabla2.addCell(c);

            IniciocellulaOrden.addElement(tabla2);  // añadimos tabla

            tabla2 = new PdfPTable(8);
            // The 0.2 columns are gaps between the three label and value pairs; their cells drop
            // the top and bottom borders so only thin vertical edges show.
            widths2 = new float[]{2f, 2f, 0.2f, 2f, 2f, 0.2f, 2f, 2f};
            tabla2.setWidths(widths2);
            tabla2.setSpacingBefore(spaces[3]);
            tabla2.setWidthPercentage(100f);
            text = new Paragraph("RECURSO\n", fonts[0]);
            c = new PdfPCell(text);
            c.setBorderWidth(borderTable);
            c.setBackgroundColor(new GrayColor(grayColor));
            c.setHorizontalAlignment(Element.ALIGN_RIGHT);
            tabla2.addCell(c);

            c = new PdfPCell(new Paragraph(datos.getRecurso(), fonts[4]));
            c.setHorizontalAlignment(Element.ALIGN_CENTER);
            c.setBorderWidth(borderTable);
            tabla2.addCell(c);

            c = new PdfPCell();
            c.setBorderWidthTop(0.0f);
            c.setBorderWidthBottom(0.0f);
            tabla2.addCell(c);
            // aqui creo otra columna para el tipo de orden
            c = new PdfPCell(new Paragraph("TIPO DE ORDEN DE PAGO\n", fonts[0]));
            c.setBorderWidth(borderTable);
            c.setBackgroundColor(new GrayColor(grayColor));
            c.setHorizontalAlignment(Element.ALIGN_RIGHT);
            tabla2.addCell(c);
            c = new PdfPCell(new Paragraph(datos.getTipo_orden(), fonts[4]));
            c.setHorizontalAlignment(Element.ALIGN_CENTER);
            c.setBorderWidth(borderTable);
            tabla2.addCell(c);

            c = new PdfPCell();
            c.setBorderWidthTop(0.0f);
            c.setBorderWidthBottom(0.0f);
            tabla2.addCell(c);

            //añado en otra columna el tipo de operación.
            c = new PdfPCell(new Paragraph("TIPO DE OPERACIÓN", fonts[0]));
            c.setBorderWidth(borderTable);
            c.setBackgroundColor(new GrayColor(grayColor));
            c.setHorizontalAlignment(Element.ALIGN_RIGHT);
            tabla2.addCell(c);
            //aquí se llena el dato
            c = new PdfPCell(new Paragraph(datos.getTipo_operacion(), fonts[4]));
            c.setBorderWidth(borderTable);
            c.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabla2.addCell(c);

            IniciocellulaOrden.addElement(tabla2);  // tercera tabla
            return IniciocellulaOrden;
        } catch (Exception e) {
        }
        return null;
    }

    /** Pie de la orden: firmas de quien elaboró y autorizó, sello, descripción,
     * leyenda, fecha de impresión y quién imprimió.
     * @param c celda a la que se añaden las tablas del pie.
     */
    private static void OPPie(PdfPCell c) {
        // Any exception is swallowed; if it happens after the first table was added, the footer
        // shows only part of its content.
        try {
            // First table, 3:2:3:5: the preparer's block, a seal space, the authorizer's block and
            // the description label, with no borders between the first three so they read as one
            // frame.
            PdfPTable tabla2 = new PdfPTable(4);
            String txtAux = "";
            String grisClaro = ".9f";
            float grayColor = Float.parseFloat(grisClaro);
            float[] widths2 = new float[]{3f, 2f, 3f, 5f};
            float borderTable = 0.5f;

            tabla2.setSpacingBefore(spaces[5]);
            tabla2.setWidthPercentage(100f);
            tabla2.setWidths(widths2);

            // Each block carries title, name, both surnames and post, then six blank lines before
            // the Firma caption, leaving empty space in the cell above it.
            String linea[] = {"ELABORÓ\n\n" + datos.getElaboro().getTitulo()
                    + " " + datos.getElaboro().getNombre()
                    + " " + datos.getElaboro().getApellidoP()
                    + " " + datos.getElaboro().getApellidoM()
                    + "\n" + datos.getElaboro().getPuesto()
                    + "\n\n\n\n\n\nFirma\n",
                "AUTORIZÓ\n\n" + datos.getAutorizo().getTitulo()
                    + " " + datos.getAutorizo().getNombre()
                    + " " + datos.getAutorizo().getApellidoP()
                    + " " + datos.getAutorizo().getApellidoM()
                    + "\n" + datos.getAutorizo().getPuesto()
                    + "\n\n\n\n\n\nFirma\n"};
            // The loop adds the preparer cell, then the seal cell only when salto is 0, then the
            // authorizer cell, filling columns 1 to 3 in order.
            int salto = 0;
            while (salto < linea.length) {

                Paragraph text = new Paragraph(linea[salto], fonts[0]);
                PdfPCell c2 = new PdfPCell(text);
                c2.setHorizontalAlignment(Element.ALIGN_CENTER);
                // la celda del sello queda entre las dos firmas sin bordes intermedios
                if (salto == 0) {
                    c2.setBorderWidthRight(0.0f);
                } else {
                    c2.setBorderWidthLeft(0.0f);
                }
                tabla2.addCell(c2);

                if (salto == 0) {

                    txtAux = "\n\n\nSello";
                    text = new Paragraph(txtAux, fonts[2]);
                    c2 = new PdfPCell(text);
                    c2.setHorizontalAlignment(Element.ALIGN_CENTER);
                    c2.setBorderWidthRight(0.0f);
                    c2.setBorderWidthLeft(0.0f);
                    tabla2.addCell(c2);
                }

                ++salto;
            }
            // The description label is the fourth column; the text itself is stamped later by
            // Descripcion into the box from x 500 to 780, inside this column, which starts near x
            // 485.
            txtAux = "DESCRIPCIÓN";
            Paragraph text = new Paragraph(txtAux, fonts[2]);
            PdfPCell c2 = new PdfPCell(text);
            tabla2.addCell(c2);

            c.addElement(tabla2);
            // Without a legend the print-data row has three equal columns; with one, a fourth
            // column comes first for the legend and the widths become 1.5:2.5:2:3. Either way the
            // cell count equals the column count, so the row is complete.
            if (datos.getLeyenda().length() == 0) {
                tabla2 = new PdfPTable(3);
                widths2 = new float[]{3f, 3f, 3f};
            } else {
                tabla2 = new PdfPTable(4);
                widths2 = new float[]{1.5f, 2.5f, 2f, 3f};
                text = new Paragraph(datos.getLeyenda(), fonts[2]);
                PdfPCell cell = new PdfPCell(text);
                cell.setHorizontalAlignment(0);
                cell.setBorderWidth(0.0f);
                tabla2.addCell(cell);
            }

            tabla2.setSpacingBefore(spaces[6]);
            tabla2.setWidthPercentage(100f);
            tabla2.setWidths(widths2);
            // The empty middle entry keeps the print date and the printing user apart in the outer
            // columns.
            String linea2[] = {"FECHA DE IMPRESIÓN:       " + datos.getFecha_impresion(),
                "",
                "IMPRIMIÓ:    " + datos.getImprimio()};

            int salto2 = 0;
            while (salto2 < linea2.length) {

                text = new Paragraph(linea2[salto2], fonts[2]);
                c2 = new PdfPCell(text);
                c2.setHorizontalAlignment(Element.ALIGN_CENTER);
                // Only the print date is left-aligned; the other cells stay centered.
                if (salto2 == 0) {
                    c2.setHorizontalAlignment(Element.ALIGN_LEFT);
                }
                c2.setBorderWidth(0.0f);
                tabla2.addCell(c2);
                ++salto2;
            }
            c.addElement(tabla2);
        } catch (Exception e) {
        }
    }

    /**
     * Draws a signature image under the content of page hoja, so text and rules stay on top of it.
     * The matrix 120, 0, 0, 40 scales the image to 120 by 40 points whatever its size, and x and y
     * are its lower left corner. Errors are printed and ignored, so a bad URL only leaves that
     * signature blank.
     */
    private static void imagenFirma(PdfStamper stamp, String imgUrl, int x, int y, int hoja) {
        try {
            PdfContentByte contentunder = stamp.getUnderContent(hoja);//Poner bajo el contenido
            //apoyos para transparencia
            PdfGState gstate = new PdfGState();
            gstate.setFillOpacity(1.0f);
            gstate.setStrokeOpacity(1.0f);
            Image image = Image.getInstance(imgUrl);
            // Saving and restoring the state around the image keeps the full opacity set here from
            // carrying over to later drawing on this layer.
            contentunder.saveState();
            contentunder.setGState(gstate);
            contentunder.addImage(image, 120, 0, 0, 40, x, y);
            contentunder.restoreState();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("S" + e.toString() + "S");
        }
    }
    
    /**
     * Rules lines over the content of absolute page hoja; pagL and totPag are the page's position
     * within its order and decide whether the last-page grid is drawn. The two signature rules at
     * y 42 go on every page.
     */
    private static void OPLineas(PdfStamper stamp, int pagL, int totPag, int hoja) {
        PdfContentByte cover = stamp.getOverContent(hoja);
        cover.setLineWidth(0.5f);
        cover.moveTo(50, 42); //línea de firma de quien elaboró
        cover.lineTo(150, 42);
        cover.moveTo(347, 42); //línea de firma de quien autorizó
        cover.lineTo(447, 42);

        // On the last page the vertical dividers run from y 124 to 412 at the column edges derived
        // from the 11 width weights, e.g. 10 + 27.6 ≈ 38 for the narrow No. column, followed by
        // the detail area's bottom and side edges and the total box from x 658 to 782, y 104 to
        // 124.
        if (pagL == totPag) {
            cover.moveTo(38, 124);
            cover.lineTo(38, 412);
            cover.moveTo(148, 124);
            cover.lineTo(148, 412);
            cover.moveTo(286, 124);
            cover.lineTo(286, 412);
            cover.moveTo(368, 124); //lineas verticales
            cover.lineTo(368, 412);
            cover.moveTo(451, 124);
            cover.lineTo(451, 412);
            cover.moveTo(534, 124);
            cover.lineTo(534, 412);
            cover.moveTo(575, 124);
            cover.lineTo(575, 412);
            cover.moveTo(617, 124);
            cover.lineTo(617, 412);
            cover.moveTo(658, 124);
            cover.lineTo(658, 412);
            cover.moveTo(699, 124);
            cover.lineTo(699, 412);
            // The bottom rule spans the full content width, 10 to 782, the margins set in
            // createPdf.
            cover.moveTo(10, 124);  //linea horizontal inferior de los detalles
            cover.lineTo(782, 124);
            cover.moveTo(10, 124);//líneas verticales
            cover.lineTo(10, 413);
            cover.moveTo(782, 124);
            cover.lineTo(782, 413);
            cover.moveTo(658, 104);  //recuadro del total
            cover.lineTo(658, 124);
            cover.moveTo(699, 104);
            cover.lineTo(699, 124);
            cover.moveTo(782, 104);
            cover.lineTo(782, 124);
            cover.moveTo(658, 104);
            cover.lineTo(782, 104);
        }
        // Nothing is painted until stroke, which draws all the path segments added above at once.
        cover.stroke();
        cover.closePathStroke();
        cover.closePath();
    }

    /**
     * Same ruling as the four-argument version, except that pag serves both as the page to stamp
     * and as the value compared with pagFinal, and a header line is also ruled at y 530 from x 140
     * to 740.
     */
    private static void OPLineas(PdfStamper stamp, int pag, int pagFinal) {
        PdfContentByte cover = stamp.getOverContent(pag);
        cover.setLineWidth(0.5f);
        cover.moveTo(140, 530); //línea del encabezado
        cover.lineTo(740, 530);
        cover.moveTo(50, 42); //línea de firma de quien elaboró
        cover.lineTo(150, 42);
        cover.moveTo(347, 42); //línea de firma de quien autorizó
        cover.lineTo(447, 42);

        if (pag == pagFinal) {
            cover.moveTo(38, 124);
            cover.lineTo(38, 412);
            cover.moveTo(148, 124);
            cover.lineTo(148, 412);
            cover.moveTo(286, 124);
            cover.lineTo(286, 412);
            cover.moveTo(368, 124); //lineas verticales
            cover.lineTo(368, 412);
            cover.moveTo(451, 124);
            cover.lineTo(451, 412);
            cover.moveTo(534, 124);
            cover.lineTo(534, 412);
            cover.moveTo(575, 124);
            cover.lineTo(575, 412);
            cover.moveTo(617, 124);
            cover.lineTo(617, 412);
            cover.moveTo(658, 124);
            cover.lineTo(658, 412);
            cover.moveTo(699, 124);
            cover.lineTo(699, 412);
            cover.moveTo(10, 124);  //linea horizontal inferior de los detalles
            cover.lineTo(782, 124);
            cover.moveTo(10, 124);//líneas verticales
            cover.lineTo(10, 413);
            cover.moveTo(782, 124);
            cover.lineTo(782, 413);
            cover.moveTo(658, 104);  //recuadro del total
            cover.lineTo(658, 124);
            cover.moveTo(699, 104);
            cover.lineTo(699, 124);
            cover.moveTo(782, 104);
            cover.lineTo(782, 124);
            cover.moveTo(658, 104);
            cover.lineTo(782, 104);
        }
        cover.stroke();
        cover.closePathStroke();
        cover.closePath();
    }

    /**
     * Writes the order's description into a box from x 500 to 780 and y 40 to 80 with 10 point
     * leading, inside the footer's DESCRIPCIÓN column; go() writes only what fits and is not
     * called again, so longer text is not shown. totPag here is the absolute page index, and
     * errors are ignored.
     */
    private static void Descripcion(PdfStamper stamp, int totPag) {
        PdfContentByte cover = stamp.getOverContent(totPag);
        try {
            ColumnText column = new ColumnText(cover);
            column.setSimpleColumn(new Phrase(datos.getDescripcion(), fonts[2]), 500, 80, 780, 40, 10, Element.ALIGN_LEFT);
            column.go();
            cover.closePath();
        } catch (Exception e) {
        }
    }

    /**
     * Writes the title, the I.P.N. line and the per-order page label on absolute page totalPag;
     * pagL and totPag only feed the label, e.g. the second page of a 27-detail order reads PAGINA
     * 2 DE 3. Errors are ignored.
     */
    private static void GCLlenado(PdfStamper stamp, int pagL, int totPag, int totalPag) {
        try {

            PdfContentByte cover = stamp.getOverContent(totalPag);
            // The Helvetica base font is created on each call, not embedded, with Cp1252 encoding.
            BaseFont Contenido = BaseFont.createFont(BaseFont.HELVETICA, "Cp1252", BaseFont.NOT_EMBEDDED);
            String titulo = "O R D E N   D E  P A G O";
            float tamTitulo = 12;
            float tamIPN = 12;
            float tamPag = 7;

            cover.setFontAndSize(Contenido, tamTitulo);
            cover.saveState();
            cover.beginText();
            // Each beginText starts from the text origin, so these are absolute positions: the
            // title at 115, 580 and the I.P.N. line at 150, 560, near the top of the 612 point
            // high page.
            cover.moveText(115, 580);
            cover.showText(titulo);
            cover.endText();
            titulo = "I.P.N.";
            cover.beginText();
            cover.moveText(150, 560);
            cover.showText(titulo);
            cover.endText();

            //pie de número de página
            cover.setFontAndSize(Contenido, tamPag);
            titulo = "PAGINA " + Integer.toString(pagL) + " DE "  + Integer.toString(totPag);
            cover.beginText();
            cover.moveText(368, 17);
            cover.showText(titulo);
            cover.endText();

            cover.beginText();
            cover.moveText(368, 17);
            cover.showText(titulo);
            cover.endText();
            cover.restoreState();
        } catch (Exception e) {
        }
    }

    /**
     * Same text as the four-argument version, with pagL used both as the page to stamp and in the
     * label.
     */
    private static void GCLlenado(PdfStamper stamp, int pagL, int totPag) {
        try {

            PdfContentByte cover = stamp.getOverContent(pagL);
            BaseFont Contenido = BaseFont.createFont(BaseFont.HELVETICA, "Cp1252", BaseFont.NOT_EMBEDDED);
            String titulo = "O R D E N   D E  P A G O";
            float tamTitulo = 12;
            float tamIPN = 12;
            float tamPag = 7;

            cover.setFontAndSize(Contenido, tamTitulo);
            cover.saveState();
            cover.beginText();
            cover.moveText(115, 580);
            cover.showText(titulo);
            cover.endText();
            titulo = "I.P.N.";
            cover.beginText();
            cover.moveText(150, 560);
            cover.showText(titulo);
            cover.endText();

            //pie de número de página
            cover.setFontAndSize(Contenido, tamPag);
            titulo = "PAGINA " + pagL + " DE "  + totPag + "";
            cover.beginText();
            cover.moveText(368, 17);
            cover.showText(titulo);
            cover.endText();

            cover.restoreState();
        } catch (Exception e) {
        }
    }

    /**
     * Stamps TOTAL and the order's amount into the box OPLineas draws on the last page: TOTAL
     * between x 666 and 700, the amount right-aligned between 700 and 780. Each column tops out at
     * y 120, so with 10 point leading the first baseline falls at 110, inside the 104 to 124 box.
     * Errors are ignored.
     */
    private static void TotalOP(PdfStamper stamp, int totalPag) {
        try {
            PdfContentByte cover = stamp.getOverContent(totalPag);
            ColumnText column = new ColumnText(cover);
            column.setSimpleColumn(new Phrase("TOTAL", fonts[2]), 666, 40, 700, 120, 10, Element.ALIGN_CENTER);
            column.go();
            column.setSimpleColumn(new Phrase(datos.getImporte().getCantidad(), fonts[2]), 700, 80, 780, 120, 10, Element.ALIGN_RIGHT);
            column.go();
            cover.closePath();
        } catch (Exception e) {
        }
    }

    /**
     * Builds the detail part of the current order: column titles go into tabla1, the outer table;
     * one row of 11 cells per DetalleOPVO goes into a new table placed in c; the sworn statement
     * row goes into cid. Any exception is swallowed, so c and cid stay empty while any titles
     * already added remain in the outer table.
     */
    private static void DetallesOP(PdfPCell c, Collection element, boolean ultima_orden, PdfPCell cid, PdfPTable tabla1) {
        try {
            int x = 1;
            int y = 4;
            PdfPTable tabla = new PdfPTable(11);  //aquí se crean los detalles
            
            // Titles follow the same 11-column order and weights as the detail cells and as tabIni
            // in OPInicial, so the titles in the outer table line up with the details in the
            // nested one.
            String titleDetalles[] =
                    {"No.", "CLAVE PRESUPUESTARIA", "CONCEPTO", "TIPO DOC.",
                        "FOLIOS", "COMPROMISO (CONTRATO)", "LEA", "PY", "AI",
                        "PTDA", "BRUTO"};
            String grisClaro = ".9f";
            float grayColor = Float.parseFloat(grisClaro);
            float[] widths2 = new float[]{1f, 4f, 5f, 3f, 3f, 3f, 1.5f, 1.5f, 1.5f, 1.5f, 3f};
            float borderTable = 0.5f;
            float borderTable2 = 1.2f;
            tabla.setWidths(widths2);
            // spaces[4] puts 10 points above the detail rows inside the body cell.
            tabla.setSpacingBefore(spaces[4]);
            tabla.setWidthPercentage(100f);
            tabla.setHorizontalAlignment(Element.ALIGN_RIGHT);

            // los títulos de columna van en la tabla principal como filas de encabezado
            for (int i = 0; i < 11; i++) {

                PdfPCell tituloTabla = new PdfPCell(new Paragraph(titleDetalles[i], fonts[0]));
                tituloTabla.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                tituloTabla.setFixedHeight(24.0f);
                tituloTabla.setPaddingTop(5.0f);
                tituloTabla.setPaddingBottom(7.0f);
                tituloTabla.setBorderWidth(borderTable2);  //ancho form
                tituloTabla.setBackgroundColor(new GrayColor(grayColor)); //gris claro
                // Titles go into tabla1 rather than tabla, so they form a header row of the outer
                // table and repeat at the top of each page.
                tabla1.addCell(tituloTabla);

            }

            Iterator it = element.iterator();
            float tam = 0;

            // Elements must be DetalleOPVO; the collection's iteration order is the printed row
            // order.
            while (it.hasNext()) {
                tam++;
                DetalleOPVO deta = (DetalleOPVO) it.next();
                
                PdfPCell detalleT = new PdfPCell(new Paragraph(deta.getSecuancia(), fonts[2]));
                detalleT.setFixedHeight(24.0f);
                detalleT.setHorizontalAlignment(Element.ALIGN_CENTER);
                detalleT.setPaddingTop(3.0f);
                detalleT.setPaddingBottom(3.0f);
                detalleT.setBorderWidth(borderTable);
                tabla.addCell(detalleT);

                detalleT = new PdfPCell(new Paragraph(deta.getClave_pres(), fonts[2]));
                detalleT.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                detalleT.setPaddingTop(3.0f);
                detalleT.setPaddingBottom(3.0f);
                detalleT.setBorderWidth(borderTable);
                tabla.addCell(detalleT);

                detalleT = new PdfPCell(new Paragraph(deta.getConcepto(), fonts[2]));
                detalleT.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                detalleT.setPaddingTop(3.0f);
                detalleT.setPaddingBottom(3.0f);
                detalleT.setBorderWidth(borderTable);
                tabla.addCell(detalleT);

                detalleT = new PdfPCell(new Paragraph(deta.getTipo_doc(), fonts[2]));
                detalleT.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                detalleT.setPaddingTop(3.0f);
                detalleT.setPaddingBottom(3.0f);
                detalleT.setBorderWidth(borderTable);
                tabla.addCell(detalleT);

                detalleT = new PdfPCell(new Paragraph(deta.getFolios(), fonts[2]));
                detalleT.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                detalleT.setPaddingTop(3.0f);
                detalleT.setPaddingBottom(3.0f);
                detalleT.setBorderWidth(borderTable);
                tabla.addCell(detalleT);

                detalleT = new PdfPCell(new Paragraph(deta.getCompromiso(), fonts[2]));
                detalleT.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                detalleT.setPaddingTop(3.0f);
                detalleT.setPaddingBottom(3.0f);
                detalleT.setBorderWidth(borderTable);
                tabla.addCell(detalleT);

                detalleT = new PdfPCell(new Paragraph(deta.getLea(), fonts[2]));
                detalleT.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                detalleT.setPaddingTop(3.0f);
                detalleT.setPaddingBottom(3.0f);
                detalleT.setBorderWidth(borderTable);
                tabla.addCell(detalleT);

                detalleT = new PdfPCell(new Paragraph(deta.getProyecto(), fonts[2]));
                detalleT.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                detalleT.setPaddingTop(3.0f);
                detalleT.setPaddingBottom(3.0f);
                detalleT.setBorderWidth(borderTable);
                tabla.addCell(detalleT);

                detalleT = new PdfPCell(new Paragraph(deta.getActividad(), fonts[2]));
                detalleT.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                detalleT.setPaddingTop(3.0f);
                detalleT.setPaddingBottom(3.0f);
                detalleT.setBorderWidth(borderTable);
                tabla.addCell(detalleT);

                detalleT = new PdfPCell(new Paragraph(deta.getPartida(), fonts[2]));
                detalleT.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                detalleT.setPaddingTop(3.0f);
                detalleT.setPaddingBottom(3.0f);
                detalleT.setBorderWidth(borderTable);
                tabla.addCell(detalleT);

                // Concatenating with an empty string turns the amount into text whatever getBruto
                // returns; it is right-aligned as a figure column.
                detalleT = new PdfPCell(new Paragraph(deta.getBruto() + "", fonts[2]));
                detalleT.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                detalleT.setPaddingTop(3.0f);
                detalleT.setPaddingBottom(3.0f);
                detalleT.setBorderWidth(borderTable);
                tabla.addCell(detalleT);
            }
            PdfPTable tabla2 = new PdfPTable(11);
            tabla2.setWidthPercentage(100f);
            tabla2.setWidths(widths2);

            // The statement spans the first 9 columns, leaving the PTDA and BRUTO columns, x 658
            // to 782, for the total.
            PdfPCell tabla2C1 = new PdfPCell(new Paragraph("BAJO PROTESTA DE DECIR VERDAD, HAGO CONSTAR QUE LA DOCUMENTACIÓN ORIGINAL QUE AMPARA ESTA ORDEN DE PAGO OBRA EN PODER DE ESTA DEPENDENCIA POLITÉCNICA Y QUE ESTA A DISPOSICIÓN DE TODOS LOS ÓRGANOS FISCALIZADORES", fonts[1]));
            tabla2C1.setFixedHeight(24.0f);
            tabla2C1.setVerticalAlignment(Element.ALIGN_TOP);
            tabla2C1.setHorizontalAlignment(Element.ALIGN_LEFT);
            tabla2C1.setPaddingTop(5.0f);
            tabla2C1.setPaddingBottom(7.0f);
            tabla2C1.setBorderWidth(0.0f);
            tabla2C1.setColspan(9);
            tabla2.addCell(tabla2C1);

            // OPInicial passes false, so two blank borderless cells hold the columns while TotalOP
            // stamps the total on the last page; true would print TOTAL and the amount with a
            // dollar sign here, on every page where this footer row repeats.
            if (ultima_orden) {
                tabla2C1 = new PdfPCell(new Paragraph("TOTAL :", fonts[1]));
                tabla2C1.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                tabla2C1.setBorderWidth(borderTable2);  //ancho form
                tabla2.addCell(tabla2C1);

                tabla2C1 = new PdfPCell(new Paragraph("$" + datos.getImporte().getCantidad(), fonts[1]));
                tabla2C1.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                tabla2C1.setBorderWidth(borderTable2);
                tabla2.addCell(tabla2C1);
            } else {
                tabla2C1 = new PdfPCell();
                tabla2C1.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                tabla2C1.setBorderWidth(0f);
                tabla2.addCell(tabla2C1);

                tabla2C1 = new PdfPCell();
                tabla2C1.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                tabla2C1.setBorderWidth(0f);
                tabla2.addCell(tabla2C1);
            }
            //añadir las tablas a sus bloques.
            c.addElement(tabla);
            cid.addElement(tabla2);
        } catch (Exception e) {
        }
    }

    /**
     * Writes two semi-transparent gray lines, a fixed notice and the order's status, under the
     * content of page pagina, rotated 20 degrees. Positions use the unrotated LETTER size: x = 612
     * / 2 + 80 = 386, near the middle of the 792 wide landscape page, and y = 792 / 3 + 10 = 274
     * for the notice and 264 - 30 = 234 for the status.
     */
    private static void WaterMark(PdfStamper stamp, int pagina) {
        Color gris = null;
        BaseFont helv;
        gris = Color.GRAY;
        try {
            // A font failure is rethrown unchecked and ends the whole stamping pass through
            // pagina's catch.
            helv = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, BaseFont.NOT_EMBEDDED);
        } catch (Exception e) {
            throw new ExceptionConverter(e);
        }
        // valores de transparencia.
        PdfGState gstate = new PdfGState();
        // Fill and stroke at 30% opacity let the page content show through the watermark text.
        gstate.setFillOpacity(0.3f);
        gstate.setStrokeOpacity(0.3f);
        // se escribe debajo del contenido de la página
        PdfContentByte contentunder = stamp.getUnderContent(pagina);
        contentunder.saveState();
        // establece los valores de transparencia
        contentunder.setGState(gstate);
        // establece un color gris semi transparente
        contentunder.setColorFill(gris);
        contentunder.beginText();
        //Tipo de letra y tamaño
        contentunder.setFontAndSize(helv, 30);
        //Texto de marca agua
        contentunder.showTextAligned(Element.ALIGN_CENTER, "ESTE DOCUMENTO CARECE DE VALIDEZ OFICIAL", PageSize.LETTER.getWidth() / 2 + 80, PageSize.LETTER.getHeight() / 3 + 10, 20);
        contentunder.showTextAligned(Element.ALIGN_CENTER, datos.getEstado(), PageSize.LETTER.getWidth() / 2 + 80, PageSize.LETTER.getHeight() / 3 - 30, 20);
        contentunder.endText();
        // Restaura el estado del texto.
        contentunder.restoreState();
    }
}
